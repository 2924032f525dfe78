package app.remote.command;

import c.g.b.p0;

import java.io.IOException;
import java.util.List;

/**
 * Message with three strings (fields 1, 2 and 4) and a repeated enum list in field 3, written in
 * packed form.
 */
public final class Labels extends c.g.b.u<Labels, Labels.Builder> implements LabelsOrBuilder {
    public static final Labels defaultInstance = new Labels();
    // Maps the stored numbers of codes_ to Category values.
    public static final c.g.b.x.d_2.a_2<Integer, Category> codesConverter = new c.g.b.x.d_2.a_2<Integer, Category>() {
        @Override
        public Category convert(Integer num) {
            Category result = Category.forNumber(num.intValue());
            return result == null ? Category.UNRECOGNIZED : result;
        }
    };

    public int bitField0_;
    public String firstName_ = "";
    public String lastName_ = "";
    public c.g.b.x.c_2 codes_ = c.g.b.w.d;
    public int codesMemoizedSerializedSize;
    public String note_ = "";
    public static volatile p0<Labels> PARSER;

    public static final class Builder extends c.g.b.u.a_2<Labels, Builder> implements LabelsOrBuilder {
        public Builder() {
            super(Labels.defaultInstance);
        }

        public Builder(EnumSwitchMaps enumSwitchMaps) {
            this();
        }
    }

    @Override
    public final Object a(c.g.b.u.i_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 6:
                return new Labels();
            case 7:
                return new Builder(null);
            case 1:
                c.g.b.u.k visitor = (c.g.b.u.k) arg0;
                Labels other = (Labels) arg1;
                this.firstName_ = visitor.a(this.firstName_.isEmpty() ^ true, this.firstName_, other.firstName_.isEmpty() ^ true, other.firstName_);
                this.lastName_ = visitor.a(this.lastName_.isEmpty() ^ true, this.lastName_, other.lastName_.isEmpty() ^ true, other.lastName_);
                // Lists are merged by the visitor rather than through a has-value flag, so an
                // empty list never counts as set.
                this.codes_ = visitor.a(this.codes_, other.codes_);
                this.note_ = visitor.a(this.note_.isEmpty() ^ true, this.note_, other.note_.isEmpty() ^ true, other.note_);
                // Only the merge visitor combines presence bits; other visitors leave bitField0_
                // alone.
                if (visitor == c.g.b.u.h_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case 0:
                return defaultInstance;
            case 3:
                ((c.g.b.d_2) this.codes_).a = false;
                return null;
            case 2:
                c.g.b.i_2 input = (c.g.b.i_2) arg0;
                c.g.b.r registry = (c.g.b.r) arg1;
                if (registry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.r();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.firstName_ = input.q();
                                continue;
                            } else if (tag != 18) {
                                // Starting capacity when copying an empty list; a list that is not
                                // empty doubles, for example 6 becomes 12.
                                int capacity = 10;
                                // Tag 24 is a single unpacked varint for field 3; both encodings
                                // must be accepted when reading.
                                if (tag == 24) {
                                    if (!((c.g.b.d_2) this.codes_).a) {
                                        List codesList = this.codes_;
                                        int size = codesList.size();
                                        this.codes_ = ((c.g.b.w) codesList).f(size == 0 ? capacity : size * 2);
                                    }
                                    c.g.b.w codes = (c.g.b.w) this.codes_;
                                    int value = input.e();
                                    // Appends at the current end of the list.
                                    codes.a(codes.c_4, value);
                                    continue;
                                } else if (tag == 26) {
                                    if (!((c.g.b.d_2) this.codes_).a) {
                                        List codesList = this.codes_;
                                        int size = codesList.size();
                                        this.codes_ = ((c.g.b.w) codesList).f(size == 0 ? capacity : size * 2);
                                    }
                                    // packed values: read until the pushed limit is reached
                                    int oldLimit = input.c(input.k());
                                    // The pushed limit stops reading at the packed length; the old
                                    // limit must be restored afterwards or later fields would be
                                    // cut off.
                                    while (input.a() > 0) {
                                        c.g.b.w codes = (c.g.b.w) this.codes_;
                                        int value = input.e();
                                        codes.a(codes.c_4, value);
                                    }
                                    input.b(oldLimit);
                                    continue;
                                } else if (tag != 34) {
                                    if (a(tag, input)) {
                                        continue;
                                    }
                                } else {
                                    this.note_ = input.q();
                                    continue;
                                }
                            } else {
                                this.lastName_ = input.q();
                                continue;
                            }
                        }
                        done = true;
                    } catch (c.g.b.y e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new c.g.b.y(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The Labels parse breaks out explicitly instead of falling through.
                break;
            case 8:
                break;
            case 9:
                if (PARSER == null) {
                    synchronized (Labels.class) {
                        if (PARSER == null) {
                            PARSER = new c.g.b.u.b_2<>(defaultInstance);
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
    public void writeTo(c.g.b.j_2 output) throws IOException {
        // Must run first: it sets codesMemoizedSerializedSize, which is used below as the packed
        // length.
        getSerializedSize();
        if (!this.firstName_.isEmpty()) {
            output.a(1, this.firstName_);
        }
        if (!this.lastName_.isEmpty()) {
            output.a(2, this.lastName_);
        }
        c.g.b.x.d_2 codes = new c.g.b.x.d_2(this.codes_, codesConverter);
        if (codes.size() > 0) {
            // 26 is the packed tag for field 3, written just once before all the values.
            output.c(26);
            output.c(this.codesMemoizedSerializedSize);
        }
        // Values are written raw, with no tags, after the length prefix; an empty list writes
        // nothing.
        for (int i = 0; i < this.codes_.size(); i++) {
            output.b(((c.g.b.w) this.codes_).d(i));
        }
        if (!this.note_.isEmpty()) {
            output.a(4, this.note_);
        }
        this.a_5.a(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.b;
        if (size != -1) {
            return size;
        }
        if (this.firstName_.isEmpty()) {
            size = 0;
        } else {
            size = 0 + c.g.b.j_2.b(1, this.firstName_);
        }
        if (!this.lastName_.isEmpty()) {
            size += c.g.b.j_2.b(2, this.lastName_);
        }
        int dataSize = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= this.codes_.size()) {
                break;
            }
            // dataSize counts only the varint bytes of the values, for example 1, 2 and 300 give
            // 1+1+2 = 4.
            dataSize += c.g.b.j_2.d(((c.g.b.w) this.codes_).d(i2));
            i2++;
        }
        size += dataSize;
        c.g.b.x.d_2 codes = new c.g.b.x.d_2(this.codes_, codesConverter);
        if (!codes.isEmpty()) {
            // Adds one byte for tag 26 and the varint size of the length; with 4 data bytes that
            // is 1+1+4 = 6.
            size = (size + 1) + c.g.b.j_2.h(dataSize);
        }
        // remembered for the packed length prefix written in writeTo
        this.codesMemoizedSerializedSize = dataSize;
        if (!this.note_.isEmpty()) {
            size += c.g.b.j_2.b(4, this.note_);
        }
        size += this.a_5.a();
        this.b = size;
        return size;
    }
}
