package app.proto.dialog;

import app.remote.command.SettingValue;
import c.g.b.j_2;
import c.g.b.p0;
import c.g.b.r;
import c.g.b.u;
import c.g.b.y;
import java.io.IOException;

/**
 * Message with one nested SettingValue field, state, as field 1; null means unset.
 */
public final class StateMessage2 extends u<StateMessage2, StateMessage2.StateMessageBuilder> implements StateMessageOrBuilder2 {

    public static final StateMessage2 defaultInstance;
    public static volatile p0<StateMessage2> parserCache;
    public SettingValue state;

    public static p0<StateMessage2> parser() {
        return defaultInstance.getParserForType();
    }

    // Runs the message operation requested by the protobuf runtime.
    @Override
    public final Object a(u.i_2 method, Object arg1, Object arg2) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StateMessage2();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_BUILDER:
                return new StateMessageBuilder();
            case VISIT:
                u.k visitor = (u.k) arg1;
                StateMessage2 other = (StateMessage2) arg2;
                state = visitor.a(state, other.state);
                return this;
            case MERGE_FROM_STREAM:
                c.g.b.i_2 input = (c.g.b.i_2) arg1;
                r extensionRegistry = (r) arg2;
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                while (!done) {
                    try {
                        int tag = input.r();
                        if (tag != 0) {
                            // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2).
                            if (tag != 10) {
                                if (a(tag, input)) {
                                    continue;
                                }
                            } else {
                                // When state is already set, the new value is merged into it
                                // instead of replacing it, so a repeated field 1 in the stream
                                // combines both.
                                u.a_2 builder = state != null ? (SettingValue.SettingValueBuilder) state.toBuilder() : null;
                                state = input.a(SettingValue.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.a(state);
                                    // The merged result is built and stored back as state.
                                    state = (SettingValue) builder.T();
                                }
                                continue;
                            }
                        }
                        done = true;
                    } catch (y e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new y(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Falls through from the stream loop to return the default instance.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Built once under the class lock; the volatile read avoids locking after that.
                p0<StateMessage2> parser = parserCache;
                if (parser == null) {
                    synchronized (StateMessage2.class) {
                        parser = parserCache;
                        if (parser == null) {
                            parser = new u.b_2(defaultInstance);
                            parserCache = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }

    static {
        defaultInstance = new StateMessage2();
    }

    @Override
    public int getSerializedSize() {
        int size = b;
        if (size != -1) return size;
        size = 0;
        // An unset state adds nothing; a set one counts its tag, length and body.
        if (state != null) {
            size += j_2.e(1, getState());
        }
        return b = size + a_5.a();
    }

    public SettingValue getState() {
        // Never returns null; an unset state reads as the SettingValue default.
        return state == null ? SettingValue.DEFAULT_INSTANCE : state;
    }

    @Override
    public void writeTo(j_2 output) throws IOException {
        // Writes only when set, matching getSerializedSize.
        if (state != null) {
            output.b(1, getState());
        }
        a_5.a(output);
    }

    public static final class StateMessageBuilder
            extends u.a_2<StateMessage2, StateMessageBuilder>
            implements StateMessageOrBuilder2 {

        public StateMessageBuilder() {
            super(defaultInstance);
        }

    }

}
