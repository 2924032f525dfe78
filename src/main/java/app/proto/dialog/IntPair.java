/*
 * Defines a protobuf-lite message carrying two integers as fields 1 and 2, both encoded as
 * unsigned 32-bit varints. dynamicMethod serves the runtime's requests for instances, builders,
 * visitor merges, stream parsing, the default instance and a lazily created parser.
 * getSerializedSize and writeTo both leave out zero values, so a message with both fields zero and
 * no unknown fields serializes to zero bytes.
 */
package app.proto.dialog;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class IntPair extends GeneratedMessageLite<IntPair, IntPair.IntPairBuilder> implements IntPairOrBuilder {

    public static final IntPair defaultInstance;
    public static volatile Parser<IntPair> parserCache;
    /**
     * Field 1; zero means unset and is never written.
     */
    public int first;
    /**
     * Field 2; the same zero-means-unset rule as first.
     */
    public int second;

    public static Parser<IntPair> parser() {
        return defaultInstance.getParserForType();
    }

    // Runs the message operation requested by the protobuf runtime.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        boolean done = false;

        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IntPair();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_BUILDER:
                return new IntPairBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                IntPair other = (IntPair) arg2;
                // The presence flags passed to the visitor are plain nonzero tests, since a zero
                // int cannot be told apart from an absent one.
                first = visitor.visitInt(first != 0, first, other.first != 0, other.first);
                second = visitor.visitInt(second != 0, second, other.second != 0, other.second);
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
                            // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8; tag 16
                            // is field 2, 2 << 3 = 16. A repeated occurrence overwrites the
                            // earlier value.
                            if (tag == 8) {
                                // readUInt32 returns the raw 32 bits, so a value above
                                // Integer.MAX_VALUE arrives here as a negative int.
                                first = input.readUInt32();

                            } else if (tag == 16) {
                                second = input.readUInt32();
                            } else if (!parseUnknownField(tag, input)) {
                                // parseUnknownField returning false ends parsing, just as tag 0
                                // does.
                                done = true;
                            }
                            continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are thrown unchecked with the partly parsed message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Parsing falls through to here and answers with the default instance; the parsed
            // values stay in this object.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked lock on the volatile cache, so the parser is stored at most once.
                Parser<IntPair> parser = parserCache;
                if (parser == null) {
                    synchronized (IntPair.class) {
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
        defaultInstance = new IntPair();
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks an uncomputed size; once set it is returned as is.
        if (size != -1) return size;

        int first = this.first;
        // Example: first = 150 needs a one-byte tag plus a two-byte varint, giving 3; a zero value
        // contributes 0.
        size = 0 + (first == 0 ? 0 : CodedOutputStream.computeUInt32Size(1, first));
        int second = this.second;
        size += second == 0 ? 0 : CodedOutputStream.computeUInt32Size(2, second);
        return memoizedSerializedSize = size + unknownFields.getSerializedSize();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Same zero checks as getSerializedSize, so the written length matches the cached size.
        int first = this.first;
        if (first != 0) {
            output.writeUInt32(1, first);
        }
        int second = this.second;
        if (second != 0) {
            output.writeUInt32(2, second);
        }
        unknownFields.writeTo(output);
    }

    public static final class IntPairBuilder
            extends GeneratedMessageLite.Builder<IntPair, IntPairBuilder>
            implements IntPairOrBuilder {
        /**
         * Builders start from the default instance, with both fields zero.
         */
        public IntPairBuilder() {
            super(defaultInstance);
        }
    }

}
