package app.remote.command;

import c.g.b.p0;

import java.io.IOException;

/**
 * Message with two booleans, fields 1 and 2; false is the default and is never written.
 */
public final class Flags extends c.g.b.u<Flags, Flags.Builder> implements FlagsOrBuilder {
    public static final Flags defaultInstance = new Flags();
    public static volatile p0<Flags> PARSER;

    public boolean enabled_;

    public boolean active_;

    public static final class Builder extends c.g.b.u.a_2<Flags, Builder> implements FlagsOrBuilder {
        public Builder() {
            super(Flags.defaultInstance);
        }

        public Builder(EnumSwitchMaps enumSwitchMaps) {
            this();
        }
    }

    @Override
    public final Object a(c.g.b.u.i_2 method, Object arg0, Object arg1) {
        // Starts true and is cleared only when the other message's active_ is false, which gives
        // the same result as using other.active_ directly.
        boolean otherActive = true;
        switch (method.ordinal()) {
            case 6:
                return new Flags();
            case 7:
                return new Builder(null);
            case 1:
                c.g.b.u.k visitor = (c.g.b.u.k) arg0;
                Flags other = (Flags) arg1;
                boolean mine = this.enabled_;
                boolean theirs = other.enabled_;
                // A boolean's own value is its has-value flag, so false never overwrites true.
                this.enabled_ = visitor.a(mine, mine, theirs, theirs);
                mine = this.active_;
                if (!other.active_) {
                    otherActive = false;
                }
                this.active_ = visitor.a(mine, mine, otherActive, other.active_);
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
                            // Tag 8 is field 1 and tag 16 is field 2, both varints.
                            if (currentTag != 8) {
                                if (currentTag != 16) {
                                    if (a(currentTag, input)) {
                                        continue;
                                    }
                                } else {
                                    this.active_ = input.b();
                                    continue;
                                }
                            } else {
                                this.enabled_ = input.b();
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
                    synchronized (Flags.class) {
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
        // Only true values are written, matching the size computed below.
        if (this.enabled_) {
            output.a(1, this.enabled_);
        }
        if (this.active_) {
            output.a(2, this.active_);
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
        if (this.enabled_) {
            size = 0 + c.g.b.j_2.b(1, this.enabled_);
        }
        if (this.active_) {
            size += c.g.b.j_2.b(2, this.active_);
        }
        size += this.a_5.a();
        this.b = size;
        return size;
    }
}
