package app.remote.command;

import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with two booleans, fields 1 and 2; false is the default and is never written.
 */
public final class Flags extends com.google.protobuf.GeneratedMessageLite<Flags, Flags.Builder> implements FlagsOrBuilder {
    public static final Flags defaultInstance = new Flags();
    public static volatile Parser<Flags> PARSER;

    public boolean enabled_;

    public boolean active_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Flags, Builder> implements FlagsOrBuilder {
        public Builder() {
            super(Flags.defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Starts true and is cleared only when the other message's active_ is false, which gives
        // the same result as using other.active_ directly.
        boolean otherActive = true;
        switch (method.ordinal()) {
            case 6:
                return new Flags();
            case 7:
                return new Builder();
            case 1:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Flags other = (Flags) arg1;
                boolean mine = this.enabled_;
                boolean theirs = other.enabled_;
                // A boolean's own value is its has-value flag, so false never overwrites true.
                this.enabled_ = visitor.visitBoolean(mine, mine, theirs, theirs);
                mine = this.active_;
                if (!other.active_) {
                    otherActive = false;
                }
                this.active_ = visitor.visitBoolean(mine, mine, otherActive, other.active_);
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
                            // Tag 8 is field 1 and tag 16 is field 2, both varints.
                            if (currentTag != 8) {
                                if (currentTag != 16) {
                                    if (parseUnknownField(currentTag, input)) {
                                        continue;
                                    }
                                } else {
                                    this.active_ = input.readBool();
                                    continue;
                                }
                            } else {
                                this.enabled_ = input.readBool();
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
                    synchronized (Flags.class) {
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
        // Only true values are written, matching the size computed below.
        if (this.enabled_) {
            output.writeBool(1, this.enabled_);
        }
        if (this.active_) {
            output.writeBool(2, this.active_);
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
        if (this.enabled_) {
            size = 0 + com.google.protobuf.CodedOutputStream.computeBoolSize(1, this.enabled_);
        }
        if (this.active_) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, this.active_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
