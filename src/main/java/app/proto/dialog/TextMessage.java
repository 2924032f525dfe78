/*
 * Holds one UTF-8 string in field 1 of a protobuf-lite message. The constructor sets the text to
 * empty, so every isEmpty check in merging, sizing and writing runs without a null test, and an
 * empty text is treated as unset and not written. Parsing requires valid UTF-8 for field 1 and
 * keeps other tags as unknown fields. The parser is created once from the shared default instance.
 */
package app.proto.dialog;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class TextMessage extends GeneratedMessageLite<TextMessage, TextMessage.TextMessageBuilder> implements TextMessageOrBuilder
{
    public static final TextMessage DEFAULT_INSTANCE;
    public static volatile Parser<TextMessage> PARSER;
    public static Parser<TextMessage> parser()
    {
        return TextMessage.DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * The empty start value keeps text_ non-null in every instance, including the default one.
     */
    public TextMessage()
    {
        text_ = "";
    }

    public String text_;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextMessage other = (TextMessage) arg1;
                // The visitor receives a has-flag for each side, true when that text is non-empty,
                // and its result becomes the new text.
                text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 * 8 + 2).
                            case 10:
                                // field 1, length-delimited
                                String s = input.readStringRequireUtf8();
                                // A later occurrence of field 1 overwrites an earlier one instead
                                // of merging with it.
                                this.text_ = s;
                                break;
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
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
                return new TextMessage();
            case 7:
                return new TextMessageBuilder();
            case 8:
                return DEFAULT_INSTANCE;
            case 9: {
                Parser<TextMessage> tmp;
                if ((tmp = PARSER) == null) {
                    // Second check under the class lock stops two threads that both saw null from
                    // each installing a parser.
                    synchronized (TextMessage.class) {
                        if ((tmp = PARSER) == null) {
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
        // -1 means no size has been computed yet; otherwise the stored total is returned at once.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int serialized = 0;
        if (!text_.isEmpty())
            serialized += CodedOutputStream.computeStringSize(1, text_);
        serialized += unknownFields.getSerializedSize();
        return memoizedSerializedSize = serialized;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException
    {
        // Uses the same empty check as the size computation, so the counted size and the written
        // bytes stay equal.
        if (!text_.isEmpty()) output.writeString(1, text_);
        unknownFields.writeTo(output);
    }

    public static final class TextMessageBuilder extends GeneratedMessageLite.Builder<TextMessage, TextMessageBuilder> implements TextMessageOrBuilder
    {
        public TextMessageBuilder()
        {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs once at class initialization, after the constructor has set text_ to empty.
        DEFAULT_INSTANCE = new TextMessage();
    }
}
