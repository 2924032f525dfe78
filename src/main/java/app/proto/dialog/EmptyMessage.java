/*
 * Defines a protobuf-lite message with no declared fields. Every tag read while parsing is kept as
 * an unknown field, and serialization writes back only those unknown fields. One shared default
 * instance, built in the static initializer, backs the builder, the parser and several branches of
 * dynamicMethod, so it must exist before any parse or build. The parser is created lazily once and
 * cached in a volatile field.
 */
package app.proto.dialog;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class EmptyMessage extends GeneratedMessageLite<EmptyMessage, EmptyMessage.EmptyMessageBuilder> implements EmptyMessageOrBuilder
{
    /**
     * Shared instance with no fields set, assigned once in the static block at the end of the
     * class.
     */
    public static final EmptyMessage DEFAULT_INSTANCE;
    public static volatile Parser<EmptyMessage> PARSER;
    /**
     * Returns the parser the library hands out for this type through the shared default instance.
     */
    public static Parser<EmptyMessage> parser()
    {
        return EmptyMessage.DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        // Picks the behaviour from the ordinal of the requested operation; any ordinal not listed
        // falls through to UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                EmptyMessage other = (EmptyMessage) arg1;
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // A null registry is rejected before any bytes are read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input, which ends the loop normally.
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unrecognized tags are stored in unknownFields so writeTo can
                                // emit them again; a false result also stops reading.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partially read message is attached to the exception before it is
                        // rethrown as unchecked.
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
                return new EmptyMessage();
            case 7:
                return new EmptyMessageBuilder();
            case 8:
                return DEFAULT_INSTANCE;
            case 9: {
                Parser<EmptyMessage> tmp;
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second check inside the lock keeps two threads from each creating one.
                if ((tmp = PARSER) == null) {
                    synchronized (EmptyMessage.class) {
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
        // -1 marks a size not yet computed; after the first call the cached value is returned
        // without recounting.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int serialized = 0;
        serialized += unknownFields.getSerializedSize();
        return memoizedSerializedSize = serialized;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException
    {
        unknownFields.writeTo(output);
    }

    public static final class EmptyMessageBuilder extends GeneratedMessageLite.Builder<EmptyMessage, EmptyMessageBuilder> implements EmptyMessageOrBuilder
    {
        public EmptyMessageBuilder()
        {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new EmptyMessage();
    }
}
