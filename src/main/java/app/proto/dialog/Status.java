/*
 * Carries one enum-valued error code as protobuf field 1. Parsing through parser() runs the
 * MERGE_FROM_STREAM branch of dynamicMethod, which stores the raw number into this instance.
 * writeTo and getSerializedSize skip the field whenever it equals ErrorCode2.SUCCESS's number, so
 * a message holding that value encodes to nothing but its unknown fields.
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

public final class Status extends GeneratedMessageLite<Status, Status.Builder> implements StatusOrBuilder {
    /**
     * Shared empty prototype used by builders, the parser and GET_DEFAULT_INSTANCE.
     */
    public static final Status defaultInstance = new Status();
    public static volatile Parser<Status> PARSER;
    /**
     * Raw enum number, not checked against ErrorCode2; numbers the enum lacks are kept as read.
     */
    public int code_;

    public static final class Builder extends GeneratedMessageLite.Builder<Status, Status.Builder> implements StatusOrBuilder {
        public Builder() {
            super(Status.defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Status();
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
                Status other = (Status) arg1;
                // The visitor is told a side is present exactly when its code is nonzero.
                this.code_ = visitor.visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                CodedInputStream cis = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // The registry must be non-null even though this message reads no extensions.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop just as an
                        // unknown tag that parseUnknownField refuses does.
                        int tag = cis.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as a varint: (1 << 3) | 0; a repeated field 1 keeps
                            // the last value.
                            case 8:
                                this.code_ = cis.readEnum();
                                break;
                            default:
                                if (parseUnknownField(tag, cis)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse and I/O errors both surface as RuntimeException wrapping
                        // InvalidProtocolBufferException, with the partly filled message attached.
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
                // Built once under the class lock; the volatile field lets later callers skip the
                // lock.
                if (PARSER == null) {
                    synchronized (Status.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM falls through here; its results live in this instance.
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // -1 means no size is cached yet; once a size is cached, later code_ changes go unnoticed.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.code_ != ErrorCode2.SUCCESS.getNumber()) {
            // One tag byte plus the varint; for example, code_ 3 takes 2 bytes, while 300 needs a
            // two-byte varint and takes 3.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.code_);
        }
        this.memoizedSerializedSize = size + this.unknownFields.getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.code_ != ErrorCode2.SUCCESS.getNumber()) {
            output.writeEnum(1, this.code_);
        }
        this.unknownFields.writeTo(output);
    }

    public static Parser<Status> parser() {
        return defaultInstance.getParserForType();
    }
}
