/*
 * Defines a protobuf-lite message with one embedded message field, number 1, holding a
 * SettingValue. dynamicMethod answers the runtime's requests for instances, builders, visitor
 * merges, stream parsing, the default instance and a lazily built parser. getState hides the null
 * case by substituting SettingValue's default instance, and getSerializedSize and writeTo use it
 * only after checking that state is set, so an absent field costs no bytes.
 */
package app.proto.dialog;

import app.remote.command.SettingValue;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class StateMessage2 extends GeneratedMessageLite<StateMessage2, StateMessage2.StateMessageBuilder> implements StateMessageOrBuilder2 {

    /**
     * Shared empty instance from the static block; builders and the parser start from it.
     */
    public static final StateMessage2 defaultInstance;
    /**
     * Built on the first GET_PARSER request; volatile for the double-checked lock below.
     */
    public static volatile Parser<StateMessage2> parserCache;
    /**
     * Field 1; null means absent. Read it through getState to avoid handling null.
     */
    public SettingValue state;

    public static Parser<StateMessage2> parser() {
        return defaultInstance.getParserForType();
    }

    // Runs the message operation requested by the protobuf runtime.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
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
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                StateMessage2 other = (StateMessage2) arg2;
                // The visitor picks the resulting state from this message and the other, and the
                // result is stored in place.
                state = visitor.visitMessage(state, other.state);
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
                            // Tag 10 is field 1, length-delimited: 1 << 3 | 2 = 10. Other nonzero
                            // tags are kept as unknown fields.
                            if (tag != 10) {
                                if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            } else {
                                // When state was already read, later copies of field 1 are merged
                                // into it field by field rather than replacing it.
                                GeneratedMessageLite.Builder builder = state != null ? (SettingValue.Builder) state.toBuilder() : null;
                                // Reads one length-prefixed embedded message, passing the registry
                                // through for any extensions.
                                state = input.readMessage(SettingValue.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(state);
                                    state = (SettingValue) builder.buildPartial();
                                }
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors escape unchecked, carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Parsing falls through here; the decoded state remains in this object.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking keeps a single parser even when several threads ask at
                // once.
                Parser<StateMessage2> parser = parserCache;
                if (parser == null) {
                    synchronized (StateMessage2.class) {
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
        defaultInstance = new StateMessage2();
    }

    @Override
    public int getSerializedSize() {
        // Cached after the first call; -1 means not yet computed.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (state != null) {
            size += CodedOutputStream.computeMessageSize(1, getState());
        }
        return memoizedSerializedSize = size + unknownFields.getSerializedSize();
    }

    /**
     * Never returns null: an unset state reads as SettingValue.DEFAULT_INSTANCE.
     */
    public SettingValue getState() {
        return state == null ? SettingValue.DEFAULT_INSTANCE : state;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Emits field 1 only when set, matching the size count, followed by the unknown fields.
        if (state != null) {
            output.writeMessage(1, getState());
        }
        unknownFields.writeTo(output);
    }

    public static final class StateMessageBuilder
            extends GeneratedMessageLite.Builder<StateMessage2, StateMessageBuilder>
            implements StateMessageOrBuilder2 {

        /**
         * Builders begin from the default instance, so state starts unset.
         */
        public StateMessageBuilder() {
            super(defaultInstance);
        }

    }

}
