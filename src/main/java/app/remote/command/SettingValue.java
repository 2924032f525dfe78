/*
 * Holds one setting as a protobuf lite message: an unsigned field 1 in number_ plus a oneof that
 * carries either a bool as field 2 or an unsigned int as field 3. valueCase_ records which oneof
 * member is set (0 none, 2 bool, 3 int) and value_ holds it boxed. dynamicMethod answers the
 * runtime's requests by ordinal: default instance, merge, parse, new instance, builder and parser.
 * getSerializedSize and writeTo skip the same default fields in the same order, so the memoized
 * size matches the bytes written.
 */
package app.remote.command;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;

public final class SettingValue
        extends GeneratedMessageLite<SettingValue, SettingValue.Builder> implements SettingValueOrBuilder {
    /**
     * Built lazily in dynamicMethod case 9; volatile so a parser published by one thread is seen
     * fully built by others.
     */
    public static volatile Parser<SettingValue> PARSER;
    /**
     * All fields at their defaults with valueCase_ 0; it is what case 0 returns and the prototype
     * that Builder and the parser start from.
     */
    public static final SettingValue DEFAULT_INSTANCE = new SettingValue();
    /**
     * A Boolean when valueCase_ is 2 and an Integer when it is 3; the casts in getSerializedSize
     * and writeTo depend on that pairing.
     */
    public Object value_;
    public int number_;
    /**
     * Must stay 0, 2 or 3, because the merge path switches on ValueCase.forNumber of it, and any
     * other value gives null there.
     */
    public int valueCase_ = 0;

    public static Parser<SettingValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Dispatches on the ordinal of the library's method enum.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return DEFAULT_INSTANCE;
            }

            case 1: {
                // Merges another instance through the visitor.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SettingValue other = (SettingValue) arg1;
                // The presence flags treat zero as unset, so merging an instance whose number_ is
                // 0 does not overwrite a nonzero number_ here.
                this.number_ = visitor.visitInt(this.number_ != 0, this.number_,
                        other.number_ != 0, other.number_);
                switch (ValueCase.forNumber(other.valueCase_)) {
                    case BOOLEAN: {
                        this.value_ = visitor.visitOneofBoolean((this.valueCase_ == 2),
                                this.value_, other.value_);
                        break;
                    }
                    case INTEGER: {
                        this.value_ = visitor.visitOneofInt(this.valueCase_ == 3,
                                this.value_, other.value_);
                        break;
                    }
                    case VALUE_NOT_SET: {
                        visitor.visitOneofNotSet(this.valueCase_ != 0);
                        break;
                    }

                }
                // Only a merge-from copies the oneof case, and only when the other instance has a
                // member set, so merging an empty instance keeps this one's member.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    if (other.valueCase_ != 0) {
                        this.valueCase_ = other.valueCase_;
                    }

                }

                return this;

            }

            case 2: {
                // Reads fields until tag 0 or a tag that cannot be skipped.
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                // A null registry fails here, before any bytes are read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }

                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by three, OR the wire type: 8 is
                        // field 1 varint, 16 is field 2 varint, 24 is field 3 varint.
                        int tag = input.readTag();

                        boolean unknown;
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.number_ = input.readUInt32();
                                break;
                            case 16:
                                // Case and value are set together, so if both field 2 and field 3
                                // appear, whichever comes last in the stream wins.
                                this.valueCase_ = 2;
                                this.value_ = input.readBool();
                                break;
                            case 24:
                                this.valueCase_ = 3;
                                this.value_ = input.readUInt32();
                                break;
                            default:
                                // The unknown field is handed to the base class; a false result
                                // ends the read loop.
                                unknown = this.parseUnknownField(tag, input);

                                if (!unknown) {
                                    done = true;
                                }
                                break;
                        }

                    } catch (com.google.protobuf.InvalidProtocolBufferException k2) {
                        // Parse errors leave the method as unchecked exceptions carrying the
                        // partly filled message.
                        throw new RuntimeException(k2.setUnfinishedMessage(this));

                    } catch (IOException ex) {
                        throw new RuntimeException((new com.google.protobuf.InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this));
                    }
                }
                break;
            }

            case 3: {
                return null;
            }

            case 4: {
                return Byte.valueOf((byte) 1);
            }

            case 5: {
                return null;
            }

            case 6: {
                return new SettingValue();
            }

            case 7: {
                return new Builder();
            }

            case 8:
                break;

            case 9: {
                // The parser is read once without the lock, then read again inside it, so racing
                // threads still create only one.
                Parser<SettingValue> parser = PARSER;

                if (parser == null) {
                    synchronized (SettingValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }

                }


                return parser;
            }

            default:
                throw new UnsupportedOperationException();
        }

        // Cases 2 and 8 break to here, so a parse also returns DEFAULT_INSTANCE rather than this.
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet; the cached total assumes the fields no longer change after
        // the first call.
        int size = this.memoizedSerializedSize;

        if (size != -1) {
            return size;
        }
        size = 0;
        // A zero number_ costs no bytes; number_ 5 adds one tag byte plus one value byte, 2 in
        // all.
        if (this.number_ != 0) {
            size += CodedOutputStream.computeUInt32Size(1, this.number_);
        }


        if (this.valueCase_ == 2) {
            // A set bool always takes 2 bytes, one for the tag and one for the value.
            size += CodedOutputStream.computeBoolSize(2, ((Boolean) this.value_).booleanValue());
        }


        if (this.valueCase_ == 3) {
            // The int is encoded as unsigned; 300, for example, needs one tag byte plus two varint
            // bytes, 3 in all.
            size += CodedOutputStream.computeUInt32Size(3,
                    ((Integer) this.value_).intValue());
        }


        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Conditions and field order match getSerializedSize exactly, which keeps the cached size
        // equal to the output length.
        if (this.number_ != 0) {
            output.writeUInt32(1, this.number_);
        }


        if (this.valueCase_ == 2) {
            output.writeBool(2, ((Boolean) this.value_).booleanValue());
        }


        if (this.valueCase_ == 3) {
            output.writeUInt32(3,
                    ((Integer) this.value_).intValue());
        }


        this.unknownFields.writeTo(output);
    }

    /**
     * Names the oneof states; each number equals the field number of the member it stands for,
     * with 0 meaning none.
     */
    public enum ValueCase
            implements Internal.EnumLite {
        BOOLEAN(2),
        INTEGER(3),
        VALUE_NOT_SET(0);

        public final int value;

        ValueCase(int value) {
            this.value = value;
        }


        /**
         * Any value other than 0, 2 or 3 gives null.
         */
        public static ValueCase forNumber(int value) {
            switch (value) {
                case 2:
                    return BOOLEAN;
                case 3:
                    return INTEGER;
                case 0:
                    return VALUE_NOT_SET;
            }

            return null;
        }


        @Override
        public int getNumber() {
            return this.value;
        }

        @Deprecated
        public static ValueCase valueOf(int value) {
            return forNumber(value);
        }
    }

    /**
     * Starts from DEFAULT_INSTANCE and adds no setters, so it only offers what the base builder
     * class provides.
     */
    public static final class Builder
            extends GeneratedMessageLite.Builder<SettingValue, Builder>
            implements SettingValueOrBuilder {
        public Builder() {
            super(SettingValue.DEFAULT_INSTANCE);
        }

    }


}
