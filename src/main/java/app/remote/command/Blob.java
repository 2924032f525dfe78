package app.remote.command;

import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message holding one bytes field, number 1.
 */
public final class Blob extends com.google.protobuf.GeneratedMessageLite<Blob, Blob.Builder> implements BlobOrBuilder {
    public static final Blob defaultInstance = new Blob();
    public static volatile Parser<Blob> PARSER;

    public com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Blob, Builder> implements BlobOrBuilder {
        public Builder() {
            super(Blob.defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 6:
                return new Blob();
            case 7:
                return new Builder();
            case 1:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Blob other = (Blob) arg1;
                // Compared by reference to EMPTY, so an empty buffer that is not that same
                // instance still counts as set when merging.
                this.data_ = visitor.visitByteString(this.data_ != com.google.protobuf.ByteString.EMPTY, this.data_, other.data_ != com.google.protobuf.ByteString.EMPTY, other.data_);
                return this;
            case 0:
                return defaultInstance;
            case 3:
                return null;
            case 2:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                if (registry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        int currentTag = input.readTag();
                        if (currentTag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type.
                            if (currentTag != 10) {
                                if (parseUnknownField(currentTag, input)) {
                                    continue;
                                }
                            } else {
                                this.data_ = input.readBytes();
                                continue;
                            }
                        }
                        done = true;
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Falls through so a finished parse ends at the shared return of the default instance.
            case 8:
                break;
            case 9:
                if (PARSER == null) {
                    synchronized (Blob.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            case 4:
                return Byte.valueOf((byte) 1);
            case 5:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Empty data is not written, which keeps this in step with getSerializedSize.
        if (!this.data_.isEmpty()) {
            output.writeBytes(1, this.data_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Reuses the cached size unless it is still -1.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.data_.isEmpty()) {
            size = 0 + com.google.protobuf.CodedOutputStream.computeBytesSize(1, this.data_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
