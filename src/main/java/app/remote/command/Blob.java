package app.remote.command;

import c.g.b.p0;

import java.io.IOException;

/**
 * Message holding one bytes field, number 1.
 */
public final class Blob extends c.g.b.u<Blob, Blob.Builder> implements BlobOrBuilder {
    public static final Blob defaultInstance = new Blob();
    public static volatile p0<Blob> PARSER;

    public c.g.b.h_2 data_ = c.g.b.h_2.EMPTY;

    public static final class Builder extends c.g.b.u.a_2<Blob, Builder> implements BlobOrBuilder {
        public Builder() {
            super(Blob.defaultInstance);
        }

        public Builder(EnumSwitchMaps enumSwitchMaps) {
            this();
        }
    }

    @Override
    public final Object a(c.g.b.u.i_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 6:
                return new Blob();
            case 7:
                return new Builder(null);
            case 1:
                c.g.b.u.k visitor = (c.g.b.u.k) arg0;
                Blob other = (Blob) arg1;
                // Compared by reference to EMPTY, so an empty buffer that is not that same
                // instance still counts as set when merging.
                this.data_ = visitor.a(this.data_ != c.g.b.h_2.EMPTY, this.data_, other.data_ != c.g.b.h_2.EMPTY, other.data_);
                return this;
            case 0:
                return defaultInstance;
            case 3:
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
                        int currentTag = input.r();
                        if (currentTag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type.
                            if (currentTag != 10) {
                                if (a(currentTag, input)) {
                                    continue;
                                }
                            } else {
                                this.data_ = input.c();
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
            // Falls through so a finished parse ends at the shared return of the default instance.
            case 8:
                break;
            case 9:
                if (PARSER == null) {
                    synchronized (Blob.class) {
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
        // Empty data is not written, which keeps this in step with getSerializedSize.
        if (!this.data_.isEmpty()) {
            output.a(1, this.data_);
        }
        this.a_5.a(output);
    }

    @Override
    public int getSerializedSize() {
        // Reuses the cached size unless it is still -1.
        int size = this.b;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.data_.isEmpty()) {
            size = 0 + c.g.b.j_2.c(1, this.data_);
        }
        size += this.a_5.a();
        this.b = size;
        return size;
    }
}
