package app.proto.dialog;

import app.remote.command.Flags;
import c.g.b.j_2;
import c.g.b.p0;
import c.g.b.r;
import c.g.b.u;
import c.g.b.y;
import java.io.IOException;

/**
 * Message with one nested Flags field, item, as field 1; null means unset.
 */
public final class ContainerMessage extends u<ContainerMessage, ContainerMessage.ContainerMessageBuilder> implements StateOrBuilder {

    public static final ContainerMessage defaultInstance;
    public static volatile p0<ContainerMessage> parserCache;
    public Flags item;

    public static p0<ContainerMessage> parser() {
        return defaultInstance.getParserForType();
    }

    // Runs the message operation requested by the protobuf runtime.
    @Override
    public final Object a(u.i_2 method, Object arg1, Object arg2) {
        boolean done = false;

        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContainerMessage();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_BUILDER:
                return new ContainerMessageBuilder();
            case VISIT:
                u.k visitor = (u.k) arg1;
                ContainerMessage other = (ContainerMessage) arg2;
                item = visitor.a(item, other.item);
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
                                // A repeated field 1 merges into the current item rather than
                                // replacing it.
                                u.a_2 builder = item != null ? (Flags.FlagsBuilder) item.toBuilder() : null;
                                item = input.a(Flags.defaultInstance.getParserForType(), extensionRegistry);
                                if (builder != null) {
                                    builder.a(item);
                                    // The merged result is built and stored back as item.
                                    item = (Flags) builder.T();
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
                p0<ContainerMessage> parser = parserCache;
                if (parser == null) {
                    synchronized (ContainerMessage.class) {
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
        defaultInstance = new ContainerMessage();
    }

    @Override
    public int getSerializedSize() {
        int size = b;
        if (size != -1) return size;
        size = 0;
        // An unset item adds nothing; inside this branch item is non-null, so the default fallback
        // is never used.
        if (item != null) {
            size += j_2.e(1, item == null ? Flags.defaultInstance : item);
        }
        // Total includes unknown fields and is cached in b.
        return b = size + a_5.a();
    }

    @Override
    public void writeTo(j_2 output) throws IOException {
        // Writes only when set, matching getSerializedSize.
        if (item != null) {
            output.b(1, item == null ? Flags.defaultInstance : item);
        }
        a_5.a(output);
    }

    public static final class ContainerMessageBuilder
            extends u.a_2<ContainerMessage, ContainerMessageBuilder>
            implements StateOrBuilder {

        public ContainerMessageBuilder() {
            super(defaultInstance);
        }
    }

}
