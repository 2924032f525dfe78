/*
 * Wraps a single optional SettingValue in field 1 of a protobuf-lite message. Parsing reads that
 * field with SettingValue's parser and merges repeated occurrences into the earlier value, while
 * other tags become unknown fields. Size and output include field 1 only when state is non-null,
 * and getState substitutes SettingValue's default instance for null. The shared default instance,
 * set in the static block, serves as the builder prototype and parser template, and the parser is
 * cached lazily.
 */
package app.proto.dialog;

import app.remote.command.SettingValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class StateMessage extends GeneratedMessageLite<StateMessage, StateMessage.StateMessageBuilder> implements StateMessageOrBuilder
{
    public static final StateMessage DEFAULT_INSTANCE;
    public static volatile Parser<StateMessage> PARSER;
    public static Parser<StateMessage> parser()
    {
        return StateMessage.DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Null means field 1 is absent and is skipped on output; readers go through getState instead.
     */
    public SettingValue state;

    public SettingValue getState()
    {
        // Falls back to SettingValue's shared default instance so callers get a usable value when
        // the field is unset.
        return state == null? SettingValue.DEFAULT_INSTANCE:state;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                StateMessage other = (StateMessage) arg1;
                // The visitor decides how this state and the other message's state combine, and
                // its result replaces this.state.
                state = visitor.visitMessage(this.state, other.state);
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
                            // Tag 10 = (1 << 3) | 2, that is field number 1 with the
                            // length-delimited wire type.
                            case 10:
                                // field 1, length-delimited; merged into an already present value
                                SettingValue.Builder builder = null;
                                // Without this copy a second occurrence of field 1 would replace
                                // the first. With it, fields set in the later value win and the
                                // earlier value's other fields are kept.
                                if (state != null) {
                                    builder = state.toBuilder();
                                }
                                state = input.readMessage(SettingValue.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(state);
                                    // buildPartial skips the initialization check that build would
                                    // run on the merged value.
                                    state = (SettingValue) builder.buildPartial();
                                }

                                break;
                            default:
                                // Unrecognized tags are kept in unknownFields; a false result ends
                                // the loop.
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
                return new StateMessage();
            case 7:
                return new StateMessageBuilder();
            case 8:
                return DEFAULT_INSTANCE;
            case 9: {
                Parser<StateMessage> tmp;
                // Double-checked locking on the volatile field, so only one parser is ever stored
                // even under concurrent first calls.
                if ((tmp = PARSER) == null) {
                    synchronized (StateMessage.class) {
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
        // -1 means not yet computed; later calls reuse the cached total.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int serialized = 0;
        if (state != null)
            serialized += CodedOutputStream.computeMessageSize(1, getState());
        serialized += unknownFields.getSerializedSize();
        return memoizedSerializedSize = serialized;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException
    {
        if (state != null)
            output.writeMessage(1, getState());
        unknownFields.writeTo(output);
    }

    public static final class StateMessageBuilder extends GeneratedMessageLite.Builder<StateMessage, StateMessageBuilder> implements StateMessageOrBuilder
    {
        public StateMessageBuilder()
        {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        // Set once when the class initializes, before parser() or any builder can use it.
        DEFAULT_INSTANCE = new StateMessage();
    }
}
