/*
 * Defines a protobuf-lite message with no declared fields; anything it parses is kept only as
 * unknown fields and written back unchanged. The runtime reaches every operation through
 * dynamicMethod, which creates instances and builders, parses a stream, and hands out the shared
 * default instance and a parser created once under a lock. Both the size calculation and the write
 * reduce to the unknown-field set.
 */
package app.proto.dialog;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class EmptyMessage2 extends GeneratedMessageLite<EmptyMessage2, EmptyMessage2.EmptyMessageBuilder> implements EmptyMessageOrBuilder2 {
    /**
     * Single shared empty instance from the static block, used as the builder base and the parser
     * template.
     */
    public static final EmptyMessage2 defaultInstance;
    /**
     * Filled lazily by GET_PARSER; volatile so the double-checked lock publishes it to other
     * threads.
     */
    public static volatile Parser<EmptyMessage2> parserCache;

    public static Parser<EmptyMessage2> parser() {
        return defaultInstance.getParserForType();
    }

    // Runs the message operation requested by the protobuf runtime.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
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
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                EmptyMessage2 other = (EmptyMessage2) arg2;
                // With no fields there is nothing for the visitor to combine, so the instance is
                // returned as is.
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Every nonzero tag goes to the unknown-field set; the loop ends on tag 0
                        // at end of input or when parseUnknownField returns false.
                        if (tag != 0 && parseUnknownField(tag, input)) {
                            continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with the partly parsed message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O errors are rewrapped as a parse error with the partial message
                        // attached, then thrown unchecked.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Reached by fall-through once parsing stops; the retained unknown fields stay in this
            // object.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Check, lock, recheck, so concurrent first calls still store a single parser.
                Parser<EmptyMessage2> parser = parserCache;
                if (parser == null) {
                    synchronized (EmptyMessage2.class) {
                        parser = parserCache;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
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
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        // Size is only the unknown fields, cached in memoizedSerializedSize.
        return memoizedSerializedSize = unknownFields.getSerializedSize() + 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes exactly the bytes counted by getSerializedSize: only the retained unknown fields.
        unknownFields.writeTo(output);
    }

    public static final class EmptyMessageBuilder
            extends GeneratedMessageLite.Builder<EmptyMessage2, EmptyMessageBuilder>
            implements EmptyMessageOrBuilder2 {

        /**
         * Starts from the default instance, which holds nothing.
         */
        public EmptyMessageBuilder() {
            super(defaultInstance);
        }
    }
}
