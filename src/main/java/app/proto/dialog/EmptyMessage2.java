package app.proto.dialog;

import c.g.b.j_2;
import c.g.b.p0;
import c.g.b.r;
import c.g.b.u;
import c.g.b.y;
import java.io.IOException;

/**
 * Message with no fields; only unknown fields from parsing are carried through.
 */
public final class EmptyMessage2 extends u<EmptyMessage2, EmptyMessage2.EmptyMessageBuilder> implements EmptyMessageOrBuilder2 {
    public static final EmptyMessage2 defaultInstance;
    public static volatile p0<EmptyMessage2> parserCache;

    public static p0<EmptyMessage2> parser() {
        return defaultInstance.getParserForType();
    }

    // Runs the message operation requested by the protobuf runtime.
    @Override
    public final Object a(u.i_2 method, Object arg1, Object arg2) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyMessage2();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_BUILDER:
                return new EmptyMessageBuilder();
            case VISIT:
                u.k visitor = (u.k) arg1;
                EmptyMessage2 other = (EmptyMessage2) arg2;
                // No fields to merge, so the visitor leaves this message as it is.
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
                        // Every tag goes to unknown-field handling; a tag of 0 or a false result
                        // ends the loop.
                        if (tag != 0 && a(tag, input)) {
                            continue;
                        }
                        done = true;
                    } catch (y e) {
                        // Errors are wrapped with this partly parsed message attached.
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
                p0<EmptyMessage2> parser = parserCache;
                if (parser == null) {
                    synchronized (EmptyMessage2.class) {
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
        defaultInstance = new EmptyMessage2();
    }

    @Override
    public int getSerializedSize() {
        int size = b;
        if (size != -1) return size;
        // Size is only the unknown fields, cached in b.
        return b = a_5.a() + 0;
    }

    @Override
    public void writeTo(j_2 output) throws IOException {
        a_5.a(output);
    }

    public static final class EmptyMessageBuilder
            extends u.a_2<EmptyMessage2, EmptyMessageBuilder>
            implements EmptyMessageOrBuilder2 {

        public EmptyMessageBuilder() {
            super(defaultInstance);
        }
    }
}
