/*
 * Encodes and decodes the DMA speech messages with protobuf lite. DmaMessage is the outer frame: a
 * raw command number, a request id, an optional DmaResponse and one of three speech payloads, each
 * of which holds a Dialog with a numeric id. Every message type follows the same pattern. A shared
 * DEFAULT_INSTANCE is copied by builders before their first change, and setters refuse null.
 * writeTo and getSerializedSize skip zero or unset fields by the same tests. dynamicMethod is how
 * the library parses, merges, builds and fetches the parser. Bytes from the headset enter through
 * DmaMessage.parseFrom.
 */
package app.dma.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * DMA messages exchanged with the headset. A DmaMessage carries a command, a request id, an
 * optional response and at most one speech payload (fields 21, 22 and 23).
 */
public final class DmaProtocol {

    /**
     * Holds nested types only and is never instantiated.
     */
    private DmaProtocol() {
    }

    /**
     * Command numbers; each request is followed by its ack (PROVIDE_SPEECH 0, ack 1, START_SPEECH
     * 2, ack 3, STOP_SPEECH 4, ack 5). Only the two requests the app sends are named.
     */
    public enum Command
            implements Internal.EnumLite {
        /**
         * Number 0 is the proto3 default, so DmaMessage does not write this command, and a frame
         * without field 1 reads back as PROVIDE_SPEECH.
         */
        PROVIDE_SPEECH(0),
        /**
         * Numbers 1, 2, 3 and 5 have no constant, but DmaMessage still keeps them through
         * getCommandValue and setCommandValue.
         */
        STOP_SPEECH(4);

        public final int value;

        private Command(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }
    }

    /**
     * Error codes of a DmaResponse; SUCCESS is the zero default. Any other number reads back as
     * UNRECOGNIZED, whose number is -1.
     */
    public enum ErrorCode
            implements Internal.EnumLite {
        SUCCESS(0),
        UNRECOGNIZED(-1);

        public final int value;

        private ErrorCode(int value) {
            this.value = value;
        }

        /**
         * Returns null for numbers with no constant.
         */
        public static ErrorCode forNumber(int value) {
            // Only 0 has a case; even -1, UNRECOGNIZED's own number, gives null.
            switch (value) {
                case 0:
                    return SUCCESS;
            }
            return null;
        }

        @Override
        public final int getNumber() {
            return value;
        }
    }

    /**
     * One uint32 field, the dialog id (field 1); zero is not written.
     */
    public static final class Dialog extends GeneratedMessageLite<Dialog, Dialog.Builder> {

        /**
         * Shared instance with id 0. The payload getters return it for an unset dialog. Builders
         * start from it and copy it before their first change, so it keeps id 0.
         */
        public static final Dialog DEFAULT_INSTANCE = new Dialog();

        /**
         * Created on the first GET_PARSER under the class lock. It is volatile so that other
         * threads see it only when fully built.
         */
        public static volatile Parser<Dialog> PARSER;

        /**
         * Holds a uint32 in a Java int: values above 2147483647 read back negative, so 4294967295
         * is held as -1.
         */
        public int id_;

        /**
         * Returns the raw int; Integer.toUnsignedLong turns a negative result back into the
         * unsigned value that was sent.
         */
        public int getId() {
            return id_;
        }

        public void setId(int value) {
            // Changes this message in place. The Builder calls it only on its own copy, after
            // copyOnWrite.
            id_ = value;
        }

        public static Parser<Dialog> parser() {
            // getParserForType ends in dynamicMethod's GET_PARSER case.
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            // Gives a Builder over the default instance; the Builder's first setter call copies
            // it.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Dialog, Builder> {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setId(int value) {
                // copyOnWrite swaps in a private copy on the first change, so a message already
                // built from this builder is not changed by later setters.
                copyOnWrite();
                instance.setId(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Zero is skipped, as proto3 does for scalars, so id 0 and an absent field read the
            // same. Unknown fields kept by parsing go out after the known ones.
            if (id_ != 0) {
                output.writeUInt32(1, id_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The first call stores the result, and later calls return
            // it without reading id_.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Uses the same test as writeTo, so the length an enclosing message writes matches the
            // bytes. Id 5 takes 1 tag byte and 1 varint byte, 2 in all; id -1, which is 4294967295
            // as uint32, takes 1 plus 5.
            if (id_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, id_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // This is the single hook through which the library works on this type. The library
            // passes one MethodToInvoke and up to two arguments, and interprets the returned
            // object according to the case.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Dialog();
                // There are no required fields: a non-null answer marks every instance as
                // initialized, and the memoized case below agrees by returning 1.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There are no list or map fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Both merging and equality checks come here. The visitor chooses from the two
                // presence flags, where 0 counts as absent. Merging id 7 into id 5 gives 7;
                // merging 0 into 5 keeps 5.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Dialog other = (Dialog) arg1;
                    id_ = visitor.visitInt(id_ != 0, id_, other.id_ != 0, other.id_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // A null registry is refused before any byte is read, even though no extension
                    // field exists.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag gives 0 at the end of input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with wire type 0: 1 << 3 | 0. A repeated field
                                // 1 overwrites, so the last value wins.
                                case 8:
                                    id_ = input.readUInt32();
                                    break;
                                default:
                                    // Other tags are kept as unknown fields and written back by
                                    // writeTo. false comes back only for an end-group tag, which
                                    // stops the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so they travel wrapped.
                        // The library's parse methods unwrap the InvalidProtocolBufferException,
                        // which carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Double-checked: one unlocked read, then a second read under the class lock,
                    // so only one parser is ever stored.
                    Parser<Dialog> parser = PARSER;
                    if (parser == null) {
                        synchronized (Dialog.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<Dialog>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    // The initialized answer never changes, so it is always 1, and the SET case
                    // below stores nothing.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            // Reached only for a MethodToInvoke value that has no case above.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * One ErrorCode number (field 1), not written while it is SUCCESS.
     */
    public static final class DmaResponse extends GeneratedMessageLite<DmaResponse, DmaResponse.Builder> {

        /**
         * Shared instance with errorCode_ 0. DmaMessage.getResponse returns it while no response
         * is set, so an absent response reads as SUCCESS.
         */
        public static final DmaResponse DEFAULT_INSTANCE = new DmaResponse();

        public static volatile Parser<DmaResponse> PARSER;

        /**
         * Raw number from the wire, kept even when ErrorCode has no constant for it.
         */
        public int errorCode_;

        public ErrorCode getErrorCode() {
            // A stored 3 reads as UNRECOGNIZED, but errorCode_ keeps the 3, so writeTo sends 3
            // back unchanged.
            ErrorCode result = ErrorCode.forNumber(errorCode_);
            return result == null ? ErrorCode.UNRECOGNIZED : result;
        }

        public void setErrorCode(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Passing UNRECOGNIZED stores -1, which differs from SUCCESS and is therefore written.
            errorCode_ = value.getNumber();
        }

        public static Parser<DmaResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DmaResponse, Builder> {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setErrorCode(ErrorCode value) {
                // The copy happens before the null check inside setErrorCode, so a null argument
                // throws after the builder already holds its own copy.
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // int32 encoding sign-extends negatives to ten varint bytes, so -1 makes this field 11
            // bytes long; SUCCESS takes none.
            if (errorCode_ != ErrorCode.SUCCESS.getNumber()) {
                output.writeEnum(1, errorCode_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Same test as writeTo; change the two together.
            if (errorCode_ != ErrorCode.SUCCESS.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, errorCode_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DmaResponse();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DmaResponse other = (DmaResponse) arg1;
                    // 0 counts as absent here too, so merging a SUCCESS response into one with
                    // code 3 keeps 3.
                    errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_,
                            other.errorCode_ != 0, other.errorCode_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // readEnum returns the raw number, unknown values included, so
                                    // nothing the device sends is lost here.
                                    errorCode_ = input.readEnum();
                                    break;
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Same lazy, locked creation as Dialog's parser, under this class's own lock.
                    Parser<DmaResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (DmaResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<DmaResponse>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The provide-speech payload: one Dialog (field 1); null means unset.
     */
    public static final class ProvideSpeech extends GeneratedMessageLite<ProvideSpeech, ProvideSpeech.Builder> {

        /**
         * Shared instance without a dialog; DmaMessage.getProvideSpeech returns it whenever field
         * 21 is not the set payload.
         */
        public static final ProvideSpeech DEFAULT_INSTANCE = new ProvideSpeech();

        public static volatile Parser<ProvideSpeech> PARSER;

        /**
         * Presence means non-null, unlike the scalar fields: a set Dialog with id 0 is still
         * written.
         */
        public Dialog dialog_;

        public Dialog getDialog() {
            // Never returns null. An unset dialog reads as Dialog's default, id 0, which looks the
            // same as a set empty Dialog, so check dialog_ to tell them apart.
            return dialog_ == null ? Dialog.DEFAULT_INSTANCE : dialog_;
        }

        public void setDialog(Dialog value) {
            // No method of this class sets dialog_ back to null once it holds a value.
            if (value == null) {
                throw new NullPointerException();
            }
            dialog_ = value;
        }

        public static Parser<ProvideSpeech> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ProvideSpeech, Builder> {
            /**
             * Starts from DEFAULT_INSTANCE; on the first setDialog the shared instance is copied,
             * not changed.
             */
            public Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setDialog(Dialog value) {
                copyOnWrite();
                instance.setDialog(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // An empty Dialog still costs 2 bytes here: tag 10 and length 0.
            if (dialog_ != null) {
                output.writeMessage(1, dialog_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (dialog_ != null) {
                // A dialog with id 5 takes 1 tag byte, 1 length byte and 2 bytes of Dialog, 4 in
                // all.
                size += CodedOutputStream.computeMessageSize(1, dialog_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ProvideSpeech();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ProvideSpeech other = (ProvideSpeech) arg1;
                    // The visitor combines the two dialogs when both are set, and otherwise keeps
                    // whichever is present.
                    dialog_ = visitor.visitMessage(dialog_, other.dialog_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 |
                                // 2.
                                case 10: {
                                    Dialog.Builder subBuilder = null;
                                    // A second occurrence merges into the first instead of
                                    // replacing it. Id 5 then id 7 gives 7, while id 5 then an
                                    // empty Dialog keeps 5.
                                    if (dialog_ != null) {
                                        subBuilder = dialog_.toBuilder();
                                    }
                                    dialog_ = input.readMessage(Dialog.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(dialog_);
                                        // buildPartial skips the initialized check, which could
                                        // not fail here anyway because no field is required.
                                        dialog_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial ProvideSpeech travels with the exception, holding whatever
                        // was read before the bad byte.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<ProvideSpeech> parser = PARSER;
                    if (parser == null) {
                        synchronized (ProvideSpeech.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<ProvideSpeech>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The start-speech payload: one Dialog (field 1); null means unset.
     */
    public static final class StartSpeech extends GeneratedMessageLite<StartSpeech, StartSpeech.Builder> {

        /**
         * Shared instance without a dialog; DmaMessage.getStartSpeech hands it out unless field 22
         * holds the payload.
         */
        public static final StartSpeech DEFAULT_INSTANCE = new StartSpeech();

        public static volatile Parser<StartSpeech> PARSER;

        public Dialog dialog_;

        public Dialog getDialog() {
            // An unset dialog reads as Dialog's default, so compare dialog_ with null to tell
            // unset from id 0.
            return dialog_ == null ? Dialog.DEFAULT_INSTANCE : dialog_;
        }

        public void setDialog(Dialog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Replaces any dialog set before; no method here clears it.
            dialog_ = value;
        }

        public static Parser<StartSpeech> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StartSpeech, Builder> {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setDialog(Dialog value) {
                copyOnWrite();
                instance.setDialog(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Written whenever a Dialog is set, whatever its id. Inside DmaMessage, this message
            // then sits behind the 2-byte tag of field 22.
            if (dialog_ != null) {
                output.writeMessage(1, dialog_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Mirrors writeTo; both need the same change when a field is added.
            if (dialog_ != null) {
                size += CodedOutputStream.computeMessageSize(1, dialog_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StartSpeech();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StartSpeech other = (StartSpeech) arg1;
                    // Same merge rule as ProvideSpeech: if both dialogs are set they are combined,
                    // otherwise the present one is kept.
                    dialog_ = visitor.visitMessage(dialog_, other.dialog_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // This is field 1 again, so the same byte 10 opens it, and a
                                // repeated dialog merges with the earlier one in the same way.
                                case 10: {
                                    Dialog.Builder subBuilder = null;
                                    if (dialog_ != null) {
                                        subBuilder = dialog_.toBuilder();
                                    }
                                    dialog_ = input.readMessage(Dialog.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(dialog_);
                                        dialog_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The wrapped exception carries this partly parsed StartSpeech along with
                        // it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<StartSpeech> parser = PARSER;
                    if (parser == null) {
                        synchronized (StartSpeech.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<StartSpeech>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The stop-speech payload: one Dialog (field 1); null means unset.
     */
    public static final class StopSpeech extends GeneratedMessageLite<StopSpeech, StopSpeech.Builder> {

        /**
         * Shared instance without a dialog; DmaMessage.getStopSpeech hands it out unless field 23
         * holds the payload.
         */
        public static final StopSpeech DEFAULT_INSTANCE = new StopSpeech();

        public static volatile Parser<StopSpeech> PARSER;

        public Dialog dialog_;

        public Dialog getDialog() {
            // Never returns null, like the other payload getters.
            return dialog_ == null ? Dialog.DEFAULT_INSTANCE : dialog_;
        }

        public void setDialog(Dialog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            dialog_ = value;
        }

        public static Parser<StopSpeech> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<StopSpeech, Builder> {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setDialog(Dialog value) {
                copyOnWrite();
                instance.setDialog(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // A dialog with id 300 is 3 bytes long, so this writes 1 + 1 + 3 = 5 bytes.
            if (dialog_ != null) {
                output.writeMessage(1, dialog_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Keeps the same condition as writeTo, so the cached size matches the bytes written.
            if (dialog_ != null) {
                size += CodedOutputStream.computeMessageSize(1, dialog_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StopSpeech();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StopSpeech other = (StopSpeech) arg1;
                    // As in the other payloads, a dialog present on either side survives a merge.
                    dialog_ = visitor.visitMessage(dialog_, other.dialog_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Field numbers belong to each message, so this tag 10 does not
                                // clash with DmaMessage's own tags.
                                case 10: {
                                    Dialog.Builder subBuilder = null;
                                    if (dialog_ != null) {
                                        subBuilder = dialog_.toBuilder();
                                    }
                                    dialog_ = input.readMessage(Dialog.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(dialog_);
                                        dialog_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    // Fields this class does not know are kept, so they survive a
                                    // parse followed by writeTo.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Built on first request, under StopSpeech's own class lock.
                    Parser<StopSpeech> parser = PARSER;
                    if (parser == null) {
                        synchronized (StopSpeech.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<StopSpeech>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            // Only an unhandled MethodToInvoke value gets here.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Command (field 1), request id (field 2), response (field 3) and a oneof payload:
     * provide speech (21), start speech (22) or stop speech (23).
     */
    public static final class DmaMessage extends GeneratedMessageLite<DmaMessage, DmaMessage.Builder> {

        /**
         * Shared empty frame: command 0 (PROVIDE_SPEECH), empty request id, no response and no
         * payload.
         */
        public static final DmaMessage DEFAULT_INSTANCE = new DmaMessage();

        public static volatile Parser<DmaMessage> PARSER;

        public static DmaMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Parses one whole frame. Malformed bytes, such as a request id that is not valid
            // UTF-8, throw InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Raw command number; any int is kept, including numbers that have no Command constant.
         */
        public int command_;
        /**
         * Starts empty and is never null: setRequestId refuses null, and parsing always yields a
         * string.
         */
        public String requestId_ = "";
        /**
         * Null until set or parsed; presence is tested by null, not by content.
         */
        public DmaResponse response_;
        /**
         * Field number of the payload held in payload_, or 0 when none is set.
         */
        public int payloadCase_ = 0;
        /**
         * Holds the one payload, a ProvideSpeech, StartSpeech or StopSpeech that matches
         * payloadCase_. The getters and writeTo cast according to the case, so both fields must be
         * set together, as the setters do.
         */
        public Object payload_;

        public int getCommandValue() {
            // A frame that carries number 1, which has no Command constant, returns 1 here.
            return command_;
        }

        public void setCommandValue(int value) {
            command_ = value;
        }

        /**
         * Stores only the number. getCommandValue is the way to read it back, because no getter
         * here maps it to a Command.
         */
        public void setCommand(Command value) {
            if (value == null) {
                throw new NullPointerException();
            }
            command_ = value.getNumber();
        }

        public String getRequestId() {
            return requestId_;
        }

        public ByteString getRequestIdBytes() {
            // Encodes to UTF-8 on every call; nothing is cached.
            return ByteString.copyFromUtf8(requestId_);
        }

        /**
         * Null throws. An empty string is allowed and is the same as unset on the wire.
         */
        public void setRequestId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            requestId_ = value;
        }

        public DmaResponse getResponse() {
            // Unset reads as DmaResponse's default, SUCCESS, so a missing response and a
            // successful one look alike here.
            return response_ == null ? DmaResponse.DEFAULT_INSTANCE : response_;
        }

        /**
         * Null throws. Setting a SUCCESS response still writes field 3, as an empty message of 2
         * bytes.
         */
        public void setResponse(DmaResponse value) {
            if (value == null) {
                throw new NullPointerException();
            }
            response_ = value;
        }

        public ProvideSpeech getProvideSpeech() {
            // A payload that is not the set case reads as that type's default, never as null or a
            // failed cast.
            return payloadCase_ == 21 ? (ProvideSpeech) payload_ : ProvideSpeech.DEFAULT_INSTANCE;
        }

        public void setProvideSpeech(ProvideSpeech value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Setting any payload replaces the one held before: StartSpeech set after
            // ProvideSpeech leaves only case 22.
            payload_ = value;
            payloadCase_ = 21;
        }

        public StartSpeech getStartSpeech() {
            return payloadCase_ == 22 ? (StartSpeech) payload_ : StartSpeech.DEFAULT_INSTANCE;
        }

        public void setStartSpeech(StartSpeech value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 22;
        }

        public StopSpeech getStopSpeech() {
            return payloadCase_ == 23 ? (StopSpeech) payload_ : StopSpeech.DEFAULT_INSTANCE;
        }

        public void setStopSpeech(StopSpeech value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 23;
        }

        public static Parser<DmaMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Every setter copies the message once before its first change, so the shared default and
         * any message the builder came from stay as they were.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DmaMessage, Builder> {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setCommand(Command value) {
                copyOnWrite();
                instance.setCommand(value);
                return this;
            }

            /**
             * Accepts any int, for example 5 for an ack, which setCommand cannot express with its
             * two constants.
             */
            public Builder setCommandValue(int value) {
                copyOnWrite();
                instance.setCommandValue(value);
                return this;
            }

            public Builder setRequestId(String value) {
                copyOnWrite();
                instance.setRequestId(value);
                return this;
            }

            public Builder setResponse(DmaResponse value) {
                copyOnWrite();
                instance.setResponse(value);
                return this;
            }

            public Builder setProvideSpeech(ProvideSpeech value) {
                copyOnWrite();
                instance.setProvideSpeech(value);
                return this;
            }

            public Builder setStartSpeech(StartSpeech value) {
                copyOnWrite();
                instance.setStartSpeech(value);
                return this;
            }

            public Builder setStopSpeech(StopSpeech value) {
                copyOnWrite();
                instance.setStopSpeech(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Command 0 is omitted; STOP_SPEECH costs 2 bytes, tag 8 and value 4.
            if (command_ != Command.PROVIDE_SPEECH.getNumber()) {
                output.writeEnum(1, command_);
            }
            // An empty id is omitted; "ab" costs 4 bytes: tag 18, length 2 and the two characters.
            if (!requestId_.isEmpty()) {
                output.writeString(2, requestId_);
            }
            if (response_ != null) {
                output.writeMessage(3, response_);
            }
            // At most one of the three payload writes happens, picked by payloadCase_. Fields go
            // out in field-number order, with unknown fields last.
            if (payloadCase_ == 21) {
                output.writeMessage(21, (ProvideSpeech) payload_);
            }
            if (payloadCase_ == 22) {
                output.writeMessage(22, (StartSpeech) payload_);
            }
            if (payloadCase_ == 23) {
                output.writeMessage(23, (StopSpeech) payload_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Same tests as writeTo, field for field.
            if (command_ != Command.PROVIDE_SPEECH.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, command_);
            }
            if (!requestId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, requestId_);
            }
            if (response_ != null) {
                size += CodedOutputStream.computeMessageSize(3, response_);
            }
            // Tags for field 16 and above need 2 bytes, so a ProvideSpeech holding dialog id 5
            // adds 2 + 1 + 4 = 7.
            if (payloadCase_ == 21) {
                size += CodedOutputStream.computeMessageSize(21, (ProvideSpeech) payload_);
            }
            if (payloadCase_ == 22) {
                size += CodedOutputStream.computeMessageSize(22, (StartSpeech) payload_);
            }
            if (payloadCase_ == 23) {
                size += CodedOutputStream.computeMessageSize(23, (StopSpeech) payload_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Same hook as in Dialog, extended with the oneof handling in VISIT and the payload
            // tags in parsing.
            switch (method) {
                // Returns a fresh instance with every field at its zero value, which the library
                // then fills by parsing or merging.
                case NEW_MUTABLE_INSTANCE:
                    return new DmaMessage();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DmaMessage other = (DmaMessage) arg1;
                    // Scalars treat zero as absent, so merging a frame with command 0 keeps this
                    // command.
                    command_ = visitor.visitInt(command_ != 0, command_, other.command_ != 0, other.command_);
                    // An empty request id counts as absent: merging a frame without one keeps this
                    // id.
                    requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_,
                            !other.requestId_.isEmpty(), other.requestId_);
                    // Responses merge the way the dialogs do: if both are set they are combined,
                    // otherwise the present one is kept.
                    response_ = visitor.visitMessage(response_, other.response_);
                    // Only the other message's payload is visited; the flag says whether this
                    // message holds the same case, so the visitor can merge into it.
                    if (other.payloadCase_ != 0) {
                        payload_ = visitor.visitOneofMessage(payloadCase_ == other.payloadCase_,
                                payload_, other.payload_);
                    } else {
                        // The visitor is told whether this frame has a payload. A merge keeps it,
                        // while an equality check treats a payload on one side only as a
                        // difference.
                        visitor.visitOneofNotSet(payloadCase_ != 0);
                    }
                    // Only a merge takes over the other frame's case. Any other visitor, such as
                    // the equality check, leaves this frame's case alone, and an empty other
                    // payload keeps the current one.
                    if (visitor == MergeFromVisitor.INSTANCE && other.payloadCase_ != 0) {
                        payloadCase_ = other.payloadCase_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Tag 8: field 1, varint.
                                    command_ = input.readEnum();
                                    break;
                                case 18:
                                    // Tag 18 is field 2, length-delimited (2 << 3 | 2); bytes that
                                    // are not valid UTF-8 fail the parse.
                                    requestId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 26 is field 3 (3 << 3 | 2). A second response merges into
                                // the first, so a later SUCCESS does not erase an earlier error
                                // code.
                                case 26: {
                                    DmaResponse.Builder subBuilder = null;
                                    if (response_ != null) {
                                        subBuilder = response_.toBuilder();
                                    }
                                    response_ = input.readMessage(DmaResponse.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(response_);
                                        response_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 170 is field 21, length-delimited: 21 << 3 | 2 = 170. An
                                // earlier payload is merged only if it is the same case; any other
                                // payload is replaced.
                                case 170: {
                                    ProvideSpeech.Builder subBuilder = null;
                                    if (payloadCase_ == 21) {
                                        subBuilder = ((ProvideSpeech) payload_).toBuilder();
                                    }
                                    // readMessage reads the length prefix and parses exactly that
                                    // many bytes as a ProvideSpeech.
                                    payload_ = input.readMessage(ProvideSpeech.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((ProvideSpeech) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    // Set after the read, so a read that throws leaves payload_
                                    // and payloadCase_ as the pair they were.
                                    payloadCase_ = 21;
                                    break;
                                }
                                // Tag 178: field 22 (22 << 3 | 2).
                                case 178: {
                                    StartSpeech.Builder subBuilder = null;
                                    if (payloadCase_ == 22) {
                                        subBuilder = ((StartSpeech) payload_).toBuilder();
                                    }
                                    payload_ = input.readMessage(StartSpeech.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((StartSpeech) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 22;
                                    break;
                                }
                                // Tag 186: field 23 (23 << 3 | 2). If case 22 is already set, this
                                // replaces it and the case becomes 23.
                                case 186: {
                                    StopSpeech.Builder subBuilder = null;
                                    if (payloadCase_ == 23) {
                                        subBuilder = ((StopSpeech) payload_).toBuilder();
                                    }
                                    payload_ = input.readMessage(StopSpeech.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((StopSpeech) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 23;
                                    break;
                                }
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: merging returns the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    // Created lazily under DmaMessage's class lock, as in the other messages.
                    Parser<DmaMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (DmaMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<DmaMessage>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            // Reached only for a MethodToInvoke value that has no case above.
            throw new UnsupportedOperationException();
        }
    }
}
