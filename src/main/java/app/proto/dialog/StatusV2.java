/*
 * Encodes one enum number, status_, as protobuf field 1. Decoding goes through parser() into the
 * MERGE_FROM_STREAM branch of dynamicMethod, which fills this instance in place. Encoding through
 * getSerializedSize and writeTo omits the field when it matches ErrorCode2.SUCCESS's number, and
 * always appends the unknown fields kept from parsing.
 */
package app.proto.dialog;

import app.remote.command.ErrorCode2;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class StatusV2 extends GeneratedMessageLite<StatusV2, StatusV2.Builder> implements StatusV2OrBuilder {
    /**
     * Empty shared prototype for builders and the parser, and the answer to GET_DEFAULT_INSTANCE.
     */
    public static final StatusV2 defaultInstance = new StatusV2();
    public static volatile Parser<StatusV2> PARSER;
    /**
     * Stored as the raw wire number, so values ErrorCode2 does not define survive a round trip.
     */
    public int status_;

    public static final class Builder extends GeneratedMessageLite.Builder<StatusV2, StatusV2.Builder> implements StatusV2OrBuilder {
        public Builder() {
            super(StatusV2.defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Loop flag used only by the MERGE_FROM_STREAM branch.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StatusV2();
            case IS_INITIALIZED:
                return defaultInstance;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                StatusV2 other = (StatusV2) arg1;
                // Presence passed to the visitor is simply status_ being nonzero, for both sides.
                this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream cis = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // A null registry is refused up front, before any bytes are read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                while (!done) {
                    try {
                        int tag = cis.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Field 1 with the varint wire type gives tag (1 << 3) | 0 = 8; a
                            // repeated field 1 keeps the last value.
                            case 8:
                                this.status_ = cis.readEnum();
                                break;
                            default:
                                // Tags other than 0 and 8 go to parseUnknownField; a false return
                                // stops parsing.
                                if (parseUnknownField(tag, cis)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries this partly parsed instance, so fields read before
                        // the failure stay reachable.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Checked once without the lock and again inside it, so only one parser is stored.
                if (PARSER == null) {
                    synchronized (StatusV2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only by MERGE_FROM_STREAM after its loop ends.
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // A cached size other than -1 is reused without recomputing.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.status_ != ErrorCode2.SUCCESS.getNumber()) {
            // For example, status_ 2 gives 1 tag byte + 1 varint byte = 2, to which the unknown
            // fields' size is added below.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.status_);
        }
        this.memoizedSerializedSize = size + this.unknownFields.getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.status_ != ErrorCode2.SUCCESS.getNumber()) {
            output.writeEnum(1, this.status_);
        }
        this.unknownFields.writeTo(output);
    }

    public static Parser<StatusV2> parser() {
        return defaultInstance.getParserForType();
    }
}
