package app.remote.command;

import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with a single int in field 1, left off the wire when it is zero.
 */
public final class Count extends com.google.protobuf.GeneratedMessageLite<Count, Count.Builder> implements CountOrBuilder {
    public static final Count defaultInstance = new Count();
    public static volatile Parser<Count> PARSER;

    public int value_;

    public static Builder newBuilder() {
        // Builds a Builder through the base class's dispatch from the default instance.
        return (Builder) defaultInstance.toBuilder();
    }

    public static Parser<Count> parser() {
        return defaultInstance.getParserForType();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Count, Builder> implements CountOrBuilder {
        public Builder() {
            super(Count.defaultInstance);
        }

        public Builder setValue(int value) {
            // Called before writing so the builder's message can be changed, since it may still be
            // shared.
            copyOnWrite();
            instance.value_ = value;
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 6:
                return new Count();
            case 7:
                return new Builder();
            case 1:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Count other = (Count) arg1;
                this.value_ = visitor.visitInt(this.value_ != 0, this.value_, other.value_ != 0, other.value_);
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
                            if (currentTag != 8) {
                                if (parseUnknownField(currentTag, input)) {
                                    continue;
                                }
                            } else {
                                // Read with a different decoder from Item's enum; it must match
                                // the size and write methods used for field 1.
                                this.value_ = input.readUInt32();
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
                    synchronized (Count.class) {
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
        // Zero is skipped on write to match getSerializedSize and the merge rule.
        if (this.value_ != 0) {
            output.writeUInt32(1, this.value_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Cached size: -1 means it has not been computed yet.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.value_ != 0) {
            size = 0 + com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.value_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
