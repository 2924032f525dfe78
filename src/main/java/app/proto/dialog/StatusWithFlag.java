/*
 * Encodes two scalar fields: an unsigned 32-bit code_ as field 1 and a flag dir_ as field 2. The
 * MERGE_FROM_STREAM branch of dynamicMethod reads them from a CodedInputStream into this instance.
 * getSerializedSize and writeTo emit each field only when it differs from its default of 0 or
 * false, followed by the unknown fields kept from parsing. The size is cached on its first
 * computation.
 */
package app.proto.dialog;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class StatusWithFlag extends GeneratedMessageLite<StatusWithFlag, StatusWithFlag.Builder> implements ClientRequestOrBuilder {
    /**
     * Shared prototype with code_ 0 and dir_ false, used by builders and the parser.
     */
    public static final StatusWithFlag defaultInstance = new StatusWithFlag();
    /**
     * Read and written as uint32, so a negative int here encodes as a 5-byte varint.
     */
    public int code_;
    public boolean dir_;
    public static volatile Parser<StatusWithFlag> PARSER;

    /**
     * Builder starting from the shared default instance, with no setters of its own.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<StatusWithFlag, StatusWithFlag.Builder> implements ClientRequestOrBuilder {
        public Builder() {
            super(StatusWithFlag.defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Only MERGE_FROM_STREAM uses this loop flag.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StatusWithFlag();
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
                StatusWithFlag other = (StatusWithFlag) arg1;
                this.code_ = visitor.visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                // For the flag, value and presence are the same: true counts as set and false as
                // absent on both sides.
                this.dir_ = visitor.visitBoolean(this.dir_, this.dir_, other.dir_, other.dir_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream cis = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // A null registry is refused before any bytes are read.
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
                            // Tag 8 is field 1 as a varint, (1 << 3) | 0, and is read as uint32.
                            case 8:
                                this.code_ = cis.readUInt32();
                                break;
                            // Tag 16 is field 2 as a varint, (2 << 3) | 0; any nonzero varint
                            // reads as true.
                            case 16:
                                this.dir_ = cis.readBool();
                                break;
                            default:
                                // Unknown tags go to parseUnknownField; a false return ends the
                                // loop just as tag 0 does.
                                if (parseUnknownField(tag, cis)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both error paths wrap an InvalidProtocolBufferException in
                        // RuntimeException and attach this partly filled instance.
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
                // Created lazily under the class lock; the volatile PARSER lets every caller after
                // the first skip the lock.
                if (PARSER == null) {
                    synchronized (StatusWithFlag.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM gets here; the result is in this instance.
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // The cached size is reused unless it is still -1.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.code_ != 0) {
            // For example, code_ 5 and dir_ true give 1 + 1 bytes for field 1 and 1 + 1 for field
            // 2, so 4 bytes before unknown fields.
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.code_);
        }
        if (this.dir_) {
            size += CodedOutputStream.computeBoolSize(2, this.dir_);
        }
        this.memoizedSerializedSize = size + this.unknownFields.getSerializedSize();
        return this.memoizedSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.code_ != 0) {
            output.writeUInt32(1, this.code_);
        }
        if (this.dir_) {
            output.writeBool(2, this.dir_);
        }
        this.unknownFields.writeTo(output);
    }

    public static Parser<StatusWithFlag> parser() {
        return defaultInstance.getParserForType();
    }
}
