/*
 * Parses and writes a message with no declared fields, so its whole wire content consists of
 * unknown fields carried through unchanged. dynamicMethod dispatches on the operation ordinal: it
 * hands out the shared default instance, fresh instances and builders, runs the read loop, and
 * lazily creates the cached parser. The default instance must be set by the static initializer
 * before any of these paths run.
 */
package app.proto.dialog;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class EmptyRequest extends GeneratedMessageLite<EmptyRequest, EmptyRequest.EmptyRequestBuilder> implements EmptyOrBuilder
{
    /**
     * Shared no-field instance used as the builder prototype and the parser template.
     */
    public static final EmptyRequest DEFAULT_INSTANCE;
    public static volatile Parser<EmptyRequest> PARSER;
    public static Parser<EmptyRequest> parser()
    {
        return EmptyRequest.DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        // Each case returns its own result; the visitor case returns this unchanged because there
        // are no fields to combine.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EmptyRequest other = (EmptyRequest) arg1;
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Throws NullPointerException for a null registry before reading anything.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag packs a field number and wire type; with no known fields, every
                        // non-zero tag goes to the default branch.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // parseUnknownField keeps the field's bytes in unknownFields; when
                                // it returns false the loop stops.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain IOExceptions become an InvalidProtocolBufferException carrying the
                        // partial message, then are wrapped unchecked like the case above.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case 3:
                return null;
            case 4:
                return (byte) 1;
            case 5:
                return null;
            case 6:
                return new EmptyRequest();
            case 7:
                return new EmptyRequestBuilder();
            case 8:
                return DEFAULT_INSTANCE;
            case 9: {
                Parser<EmptyRequest> tmp;
                if ((tmp = PARSER) == null) {
                    synchronized (EmptyRequest.class) {
                        if ((tmp = PARSER) == null) {
                            // The parser is built from the default instance and published through
                            // the volatile field only once.
                            PARSER = tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return tmp;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int serialized = 0;
        // Only unknown fields contribute, so a message parsed from an empty stream has size 0.
        serialized += unknownFields.getSerializedSize();
        return memoizedSerializedSize = serialized;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException
    {
        // Re-emits the unknown fields as parsed and writes nothing else.
        unknownFields.writeTo(output);
    }

    public static final class EmptyRequestBuilder extends GeneratedMessageLite.Builder<EmptyRequest, EmptyRequestBuilder> implements EmptyOrBuilder
    {
        public EmptyRequestBuilder()
        {
            // The builder starts from the shared default instance as its prototype.
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new EmptyRequest();
    }
}
