package app.remote.command;

import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with a string in field 1 and an enum number in field 2; fields at their zero value are
 * left off the wire.
 */
public final class Item extends com.google.protobuf.GeneratedMessageLite<Item, Item.Builder> implements ItemOrBuilder {
    public static final Item defaultInstance = new Item();
    public static volatile Parser<Item> PARSER;

    public String name_ = "";

    public int kind_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Item, Builder> implements ItemOrBuilder {
        public Builder() {
            super(Item.defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The case numbers are ordinals of the method enum passed in, so their order must match
        // that enum's declaration.
        switch (method.ordinal()) {
            case 6:
                return new Item();
            case 7:
                return new Builder();
            case 1:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Item other = (Item) arg1;
                // A field counts as set only when non-empty, so merging never overwrites a value
                // with an empty string.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                // Zero counts as unset, so a zero kind from the other message never replaces this
                // one's kind.
                this.kind_ = visitor.visitInt(this.kind_ != 0, this.kind_, other.kind_ != 0, other.kind_);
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
                        // A tag is the field number shifted left by three, plus the wire type: 10
                        // is field 1 length-delimited, 16 is field 2 varint, and 0 means end of
                        // input.
                        int currentTag = input.readTag();
                        if (currentTag != 0) {
                            if (currentTag != 10) {
                                if (currentTag != 16) {
                                    // Unknown tags are kept by the base class; a false result
                                    // means the group or stream ended, which stops the loop.
                                    if (parseUnknownField(currentTag, input)) {
                                        continue;
                                    }
                                } else {
                                    // Enum numbers are stored raw, so values this build does not
                                    // know still survive a round trip.
                                    this.kind_ = input.readEnum();
                                    continue;
                                }
                            } else {
                                this.name_ = input.readStringRequireUtf8();
                                continue;
                            }
                        }
                        done = true;
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse failures are wrapped with the partly filled message attached, so
                        // callers can inspect what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After parsing, control falls through to the break and returns the default instance.
            case 8:
                break;
            case 9:
                // Double-checked locking on a volatile field creates exactly one parser even under
                // concurrent first use.
                if (PARSER == null) {
                    synchronized (Item.class) {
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
        if (!this.name_.isEmpty()) {
            output.writeString(1, this.name_);
        }
        // Skipping the zero value here must agree with getSerializedSize, or the cached size would
        // not match the bytes written.
        if (this.kind_ != Mode.UNDEFINED.getNumber()) {
            output.writeEnum(2, this.kind_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the cached size assumes the message is not changed after the
        // first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        if (!this.name_.isEmpty()) {
            size = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, this.name_);
        } else {
            size = 0;
        }
        if (this.kind_ != Mode.UNDEFINED.getNumber()) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, this.kind_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
