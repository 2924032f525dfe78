package app.remote.command;

import c.g.b.j_2;
import c.g.b.p0;
import c.g.b.u;
import c.g.b.x;

import java.io.IOException;

/**
 * Message with an int setting number and a one-of value that is either a boolean (case 2) or an
 * int (case 3).
 */
public final class SettingValue
        extends u<SettingValue, SettingValue.Builder> implements SettingValueOrBuilder {
    public static volatile p0<SettingValue> PARSER;
    public static final SettingValue DEFAULT_INSTANCE = new SettingValue();
    public Object value_;
    public int number_;
    /**
     * 0 means no value is set; value_ is then unused.
     */
    public int valueCase_ = 0;

    public static p0<SettingValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Dispatches on the ordinal of the library's method enum.
    @Override
    public final Object a(u.i_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return DEFAULT_INSTANCE;
            }

            case 1: {
                // Merges another instance through the visitor.
                u.k visitor = (u.k) arg0;
                SettingValue other = (SettingValue) arg1;
                // Visitor merges number_ using nonzero as presence, so a zero from the other side
                // does not overwrite.
                this.number_ = visitor.a(this.number_ != 0, this.number_,
                        other.number_ != 0, other.number_);
                // Dispatch is on the other message's case; an unknown case value returns null here
                // and the switch throws NullPointerException.
                switch (ValueCase.forNumber(other.valueCase_)) {
                    case BOOLEAN: {
                        this.value_ = visitor.b((this.valueCase_ == 2),
                                this.value_, other.value_);
                        break;
                    }
                    case INTEGER: {
                        this.value_ = visitor.a(this.valueCase_ == 3,
                                this.value_, other.value_);
                        break;
                    }
                    case VALUE_NOT_SET: {
                        visitor.a(this.valueCase_ != 0);
                        break;
                    }

                }
                // Only this visitor adopts the other's case; others leave valueCase_ as is.
                if (visitor == u.h_2.a) {
                    if (other.valueCase_ != 0) {
                        this.valueCase_ = other.valueCase_;
                    }

                }

                return this;

            }

            case 2: {
                // Reads fields until tag 0 or a tag that cannot be skipped.
                c.g.b.i_2 input = (c.g.b.i_2) arg0;
                c.g.b.r extensionRegistry = (c.g.b.r) arg1;
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }

                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 marks end of input.
                        int tag = input.r();

                        boolean unknown;
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as varint, 16 field 2, 24 field 3; each value tag
                            // also switches the one-of, so the last one read wins.
                            case 8:
                                this.number_ = input.s();
                                break;
                            case 16:
                                this.valueCase_ = 2;
                                this.value_ = input.b();
                                break;
                            case 24:
                                this.valueCase_ = 3;
                                this.value_ = input.s();
                                break;
                            default:
                                // Unknown fields are kept; a false return ends parsing.
                                unknown = this.a(tag, input);

                                if (!unknown) {
                                    done = true;
                                }
                                break;
                        }

                    } catch (c.g.b.y k2) {
                        throw new RuntimeException(k2.setUnfinishedMessage(this));

                    } catch (IOException ex) {
                        // IO failures are wrapped so the partial message is attached before
                        // rethrowing.
                        throw new RuntimeException((new c.g.b.y(ex.getMessage())).setUnfinishedMessage(this));
                    }
                }
                break;
            }

            case 3: {
                return null;
            }

            case 4: {
                // Reports the message as always initialized since there are no required fields.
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
                p0<SettingValue> parser = PARSER;

                // Double-checked locking on the volatile field so only one parser is created.
                if (parser == null) {
                    synchronized (SettingValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new u.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }

                }


                return parser;
            }

            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; the cached value is reused until reset.
        int size = this.b;

        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.number_ != 0) {
            size += j_2.h(1, this.number_);
        }


        // Field sizes are counted only when present, matching exactly what writeTo emits.
        if (this.valueCase_ == 2) {
            size += j_2.b(2, ((Boolean) this.value_).booleanValue());
        }


        if (this.valueCase_ == 3) {
            size += j_2.h(3,
                    ((Integer) this.value_).intValue());
        }


        // Includes retained unknown fields.
        size += this.a_5.a();
        this.b = size;
        return size;
    }

    @Override
    public void writeTo(j_2 output) throws IOException {
        // Fields are written in ascending number order; number_ is skipped when zero.
        if (this.number_ != 0) {
            output.d(1, this.number_);
        }


        if (this.valueCase_ == 2) {
            output.a(2, ((Boolean) this.value_).booleanValue());
        }


        if (this.valueCase_ == 3) {
            output.d(3,
                    ((Integer) this.value_).intValue());
        }


        this.a_5.a(output);
    }

    public enum ValueCase
            implements x.a_2 {
        BOOLEAN(2),
        INTEGER(3),
        VALUE_NOT_SET(0);

        public final int value;

        ValueCase(int value) {
            this.value = value;
        }


        /**
         * Returns null for any number other than 0, 2 or 3.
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

    public static final class Builder
            extends u.a_2<SettingValue, Builder>
            implements SettingValueOrBuilder {
        public Builder() {
            super(SettingValue.DEFAULT_INSTANCE);
        }

    }


}
