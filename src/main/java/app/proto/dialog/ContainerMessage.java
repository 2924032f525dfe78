/*
 * Defines a protobuf-lite message with one embedded message field, number 1, holding a Flags
 * value. The protobuf runtime drives it through dynamicMethod, asking for new instances and
 * builders, visitor merges, stream parsing, the shared default instance and a parser built once on
 * demand. getSerializedSize caches its total, and writeTo emits the same field followed by any
 * unknown fields kept from parsing, so the two must count and write the same things.
 */
package app.proto.dialog;

import app.remote.command.Flags;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ContainerMessage extends GeneratedMessageLite<ContainerMessage, ContainerMessage.ContainerMessageBuilder> implements StateOrBuilder {

    /**
     * Shared empty instance created in the static block; builders start from it and the parser is
     * built from it.
     */
    public static final ContainerMessage defaultInstance;
    /**
     * Filled on the first GET_PARSER request; volatile so the double-checked lock below publishes
     * a fully built parser to other threads.
     */
    public static volatile Parser<ContainerMessage> parserCache;
    /**
     * Field 1; null means absent, and then it is neither sized nor written.
     */
    public Flags item;

    /**
     * Asks the default instance for its parser, which routes to the GET_PARSER case below.
     */
    public static Parser<ContainerMessage> parser() {
        return defaultInstance.getParserForType();
    }

    // Runs the message operation requested by the protobuf runtime.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        // Stops the parse loop once the stream gives tag 0 at end of input or parseUnknownField
        // returns false.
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
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                ContainerMessage other = (ContainerMessage) arg2;
                // The visitor picks the resulting item from this message's value and the other's,
                // and the result is stored in place.
                item = visitor.visitMessage(item, other.item);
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
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 =
                            // 10. Any other nonzero tag is kept as an unknown field so it can be
                            // written back out.
                            if (tag != 10) {
                                if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            } else {
                                // If field 1 already appeared in the stream, the earlier value
                                // becomes a builder so a repeated occurrence merges into it
                                // instead of replacing it.
                                GeneratedMessageLite.Builder builder = item != null ? (Flags.Builder) item.toBuilder() : null;
                                item = input.readMessage(Flags.defaultInstance.getParserForType(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(item);
                                    item = (Flags) builder.buildPartial();
                                }
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors carry this partly filled message and are rethrown
                        // unchecked, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into a protobuf parse error, so
                        // callers see one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // When the loop ends, control falls through here and the merge answers with the
            // default instance; the parsed data stays in this object.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Read the volatile once, then recheck inside the class lock, so concurrent first
                // calls still store only one parser.
                Parser<ContainerMessage> parser = parserCache;
                if (parser == null) {
                    synchronized (ContainerMessage.class) {
                        parser = parserCache;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            parserCache = parser;
                        }
                    }
                }
                return parser;
        }
        // Any method kind not handled above is rejected.
        throw new UnsupportedOperationException();
    }

    static {
        defaultInstance = new ContainerMessage();
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until computed; later calls return the stored value without
        // looking at item again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (item != null) {
            size += CodedOutputStream.computeMessageSize(1, item == null ? Flags.defaultInstance : item);
        }
        // Total includes unknown fields and is cached in memoizedSerializedSize.
        return memoizedSerializedSize = size + unknownFields.getSerializedSize();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes field 1 only when set, matching the count in getSerializedSize, then echoes the
        // unknown fields.
        if (item != null) {
            output.writeMessage(1, item == null ? Flags.defaultInstance : item);
        }
        unknownFields.writeTo(output);
    }

    public static final class ContainerMessageBuilder
            extends GeneratedMessageLite.Builder<ContainerMessage, ContainerMessageBuilder>
            implements StateOrBuilder {

        /**
         * New builders copy from the default instance, so they start with item unset.
         */
        public ContainerMessageBuilder() {
            super(defaultInstance);
        }
    }

}
