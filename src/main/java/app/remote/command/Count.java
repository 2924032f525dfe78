package app.remote.command;

import c.g.b.p0;

import java.io.IOException;

/**
 * Message with a single int in field 1, left off the wire when it is zero.
 */
public final class Count extends c.g.b.u<Count, Count.Builder> implements CountOrBuilder {
    public static final Count defaultInstance = new Count();
    public static volatile p0<Count> PARSER;

    public int value_;

    public static Builder newBuilder() {
        // Builds a Builder through the base class's dispatch from the default instance.
        return (Builder) defaultInstance.a();
    }

    public static p0<Count> parser() {
        return defaultInstance.getParserForType();
    }

    public static final class Builder extends c.g.b.u.a_2<Count, Builder> implements CountOrBuilder {
        public Builder() {
            super(Count.defaultInstance);
        }

        public Builder setValue(int value) {
            // Called before writing so the builder's message can be changed, since it may still be
            // shared.
            a();
            ((Count) b).value_ = value;
            return this;
        }

        public Builder(EnumSwitchMaps enumSwitchMaps) {
            this();
        }
    }

    @Override
    public final Object a(c.g.b.u.i_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 6:
                return new Count();
            case 7:
                return new Builder(null);
            case 1:
                c.g.b.u.k visitor = (c.g.b.u.k) arg0;
                Count other = (Count) arg1;
                this.value_ = visitor.a(this.value_ != 0, this.value_, other.value_ != 0, other.value_);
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
                            if (currentTag != 8) {
                                if (a(currentTag, input)) {
                                    continue;
                                }
                            } else {
                                // Read with a different decoder from Item's enum; it must match
                                // the size and write methods used for field 1.
                                this.value_ = input.s();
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
                    synchronized (Count.class) {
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
        // Zero is skipped on write to match getSerializedSize and the merge rule.
        if (this.value_ != 0) {
            output.d(1, this.value_);
        }
        this.a_5.a(output);
    }

    @Override
    public int getSerializedSize() {
        // Cached size: -1 means it has not been computed yet.
        int size = this.b;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.value_ != 0) {
            size = 0 + c.g.b.j_2.h(1, this.value_);
        }
        size += this.a_5.a();
        this.b = size;
        return size;
    }
}
