/*
 * Wire-format response message on the protobuf lite runtime holding an enum error code at field 1
 * and a oneof payload whose seven alternatives are nested messages at fields 3, 7, 8, 10, 13, 14
 * and 15. payloadCase records which alternative payload currently holds, and every write, size
 * count, merge and parse branches on it before casting payload to the matching type. Only the
 * field 14 Count alternative has typed access here, through assignDialog and getDialog. writeTo
 * and getSerializedSize walk the same fields in the same order and cache the size, while
 * dynamicMethod merges through a visitor, parses from a stream and lazily creates the shared
 * parser.
 */
package app.proto.dialog;

import app.remote.command.Blob;
import app.remote.command.Count;
import app.remote.command.ErrorCode2;
import app.remote.command.Flags;
import app.remote.command.Item;
import app.remote.command.Labels;
import app.remote.command.SettingValue;
import app.remote.command.StreamConfig;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class ResponseEnvelope extends
        GeneratedMessageLite<
                ResponseEnvelope, ResponseEnvelope.ResponseEnvelopeBuilder> implements
        ExtraMessageOrBuilder {

    /**
     * Field number of the alternative stored in payload, or 0 when none is set; it must agree with
     * payload's runtime type, since writeTo and getSerializedSize cast payload according to this
     * number.
     */
    public int payloadCase = 0;
    public Object payload;

    /**
     * Names the oneof alternatives; each constant's value is its field number, with
     * PAYLOAD_NOT_SET as 0.
     */
    public enum PayloadCase implements com.google.protobuf.Internal.EnumLite {
        DEVICE_INFORMATION(3),
        STATE(7),
        CONNECTION_DETAILS(8),
        DEVICE_CONFIGURATION(10),
        CENTRAL_INFORMATION(13),
        DIALOG(14),
        SPEECH_PROVIDER(15),
        PAYLOAD_NOT_SET(0);
        public final int value;

        private PayloadCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PayloadCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside the eight listed, for example 5 or 9.
         */
        public static PayloadCase forNumber(int value) {
            switch (value) {
                case 3:
                    return DEVICE_INFORMATION;
                case 7:
                    return STATE;
                case 8:
                    return CONNECTION_DETAILS;
                case 10:
                    return DEVICE_CONFIGURATION;
                case 13:
                    return CENTRAL_INFORMATION;
                case 14:
                    return DIALOG;
                case 15:
                    return SPEECH_PROVIDER;
                case 0:
                    return PAYLOAD_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    /**
     * Raw enum number from field 1, kept as an int so that numbers unknown to ErrorCode2 survive a
     * parse and can be read back through getErrorCodeValue.
     */
    public int errorCode_;

    /**
     * Static entry that forwards to setErrorCode on the given envelope.
     */
    public static void assignErrorCode(ResponseEnvelope envelope, ErrorCode2 value) {
        envelope.setErrorCode(value);
    }

    /**
     * Stores the enum's number; null throws NullPointerException before errorCode_ changes.
     */
    public final void setErrorCode(ErrorCode2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        errorCode_ = value.getNumber();
    }

    /**
     * Makes the Count the payload and switches the case to 14 (DIALOG), replacing whatever
     * alternative was there; null is rejected before either field changes.
     */
    public static void assignDialog(ResponseEnvelope envelope, Count value) {
        if (value == null) {
            throw new NullPointerException();
        }
        envelope.payload = value;
        envelope.payloadCase = 14;
    }

    public int getErrorCodeValue() {
        return errorCode_;
    }

    /**
     * When another alternative or none is set, returns Count.defaultInstance rather than null.
     */
    public Count getDialog() {
        if (payloadCase == 14) {
            return (Count) payload;
        }
        return Count.defaultInstance;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Field 1 is written only when it differs from SUCCESS's number, so a SUCCESS code adds no
        // bytes.
        if (errorCode_ != ErrorCode2.SUCCESS.getNumber()) {
            output.writeEnum(1, errorCode_);
        }
        // At most one of the payload branches runs because payloadCase holds a single number;
        // fields go out in ascending field-number order.
        if (payloadCase == 3) {
            output.writeMessage(3, (Labels) payload);
        }
        if (payloadCase == 7) {
            output.writeMessage(7, (SettingValue) payload);
        }
        if (payloadCase == 8) {
            output.writeMessage(8, (Blob) payload);
        }
        if (payloadCase == 10) {
            output.writeMessage(10, (Flags) payload);
        }
        if (payloadCase == 13) {
            output.writeMessage(13, (Item) payload);
        }
        if (payloadCase == 14) {
            output.writeMessage(14, (Count) payload);
        }
        if (payloadCase == 15) {
            output.writeMessage(15, (StreamConfig) payload);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 marks a size not yet computed; a cached value is returned without
        // rechecking the fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Mirrors writeTo branch for branch, so the computed size matches the bytes actually
        // written.
        if (errorCode_ != ErrorCode2.SUCCESS.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, errorCode_);
        }
        if (payloadCase == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (Labels) payload);
        }
        if (payloadCase == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (SettingValue) payload);
        }
        if (payloadCase == 8) {
            size += CodedOutputStream
                    .computeMessageSize(8, (Blob) payload);
        }
        if (payloadCase == 10) {
            size += CodedOutputStream
                    .computeMessageSize(10, (Flags) payload);
        }
        if (payloadCase == 13) {
            size += CodedOutputStream
                    .computeMessageSize(13, (Item) payload);
        }
        if (payloadCase == 14) {
            size += CodedOutputStream
                    .computeMessageSize(14, (Count) payload);
        }
        if (payloadCase == 15) {
            size += CodedOutputStream
                    .computeMessageSize(15, (StreamConfig) payload);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static final class ResponseEnvelopeBuilder extends
            GeneratedMessageLite.Builder<
                    ResponseEnvelope, ResponseEnvelopeBuilder> implements
            ExtraMessageOrBuilder {
        /**
         * Builder that starts from DEFAULT_INSTANCE and adds no setters beyond the base lite
         * builder.
         */
        public ResponseEnvelopeBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Cases follow the ordinal order of MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // Merge the other message's fields through the visitor.
                Visitor visitor = (Visitor) arg0;
                ResponseEnvelope other = (ResponseEnvelope) arg1;
                // Presence of the error code is judged as nonzero on each side, and the visitor
                // picks the resulting value.
                errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_, other.errorCode_ != 0, other.errorCode_);
                // Dispatches on the incoming message's case; each boolean tells the visitor
                // whether this message already holds the same alternative, so it can combine the
                // two instead of only taking the other's value.
                switch (PayloadCase.forNumber(other.payloadCase)) {
                    case DEVICE_INFORMATION:
                        payload = visitor.visitOneofMessage(payloadCase == 3, payload, other.payload);
                        break;
                    case STATE:
                        payload = visitor.visitOneofMessage(payloadCase == 7, payload, other.payload);
                        break;
                    case CONNECTION_DETAILS:
                        payload = visitor.visitOneofMessage(payloadCase == 8, payload, other.payload);
                        break;
                    case DEVICE_CONFIGURATION:
                        payload = visitor.visitOneofMessage(payloadCase == 10, payload, other.payload);
                        break;
                    case CENTRAL_INFORMATION:
                        payload = visitor.visitOneofMessage(payloadCase == 13, payload, other.payload);
                        break;
                    case DIALOG:
                        payload = visitor.visitOneofMessage(payloadCase == 14, payload, other.payload);
                        break;
                    case SPEECH_PROVIDER:
                        payload = visitor.visitOneofMessage(payloadCase == 15, payload, other.payload);
                        break;
                    // When the other has no payload, the visitor is only told whether this one has
                    // one, and payload is left untouched.
                    case PAYLOAD_NOT_SET:
                        visitor.visitOneofNotSet(payloadCase != 0);
                        break;
                    default:
                        break;
                }
                // Only for the merge visitor is the case copied afterwards, and only when the
                // other has a payload: this at case 7 merged with another at case 14 ends at case
                // 14, while merging an empty other leaves case 7.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    int otherCase = other.payloadCase;
                    if (otherCase != 0) {
                        payloadCase = otherCase;
                    }
                }
                return this;
            }
            case 2: {
                // Read fields from the stream until the end tag.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // A null registry is rejected before any bytes are read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which falls through to done = true.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8), a varint enum
                            // stored as its raw number.
                            if (tag == 8) {
                                errorCode_ = input.readEnum();
                                continue;
                            }
                            // Tag 26 is field 3 as a length-delimited message (3 << 3 | 2 = 26);
                            // the later tags follow the same rule: 58 for 7, 66 for 8, 82 for 10,
                            // 106 for 13, 114 for 14 and 122 for 15.
                            if (tag == 26) {
                                Labels.Builder subBuilder = null;
                                // The old value is kept for merging only when payload already
                                // holds this same alternative; a payload of another alternative is
                                // simply replaced.
                                if (payloadCase == 3) {
                                    subBuilder = ((Labels) payload).toBuilder();
                                }
                                payload = input.readMessage(Labels.defaultInstance.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((Labels) payload);
                                    payload = subBuilder.buildPartial();
                                }
                                // The case changes only after readMessage has returned, so a
                                // failed read leaves payload and payloadCase still matching each
                                // other.
                                payloadCase = 3;
                                continue;
                            }
                            if (tag == 58) {
                                SettingValue.Builder subBuilder = null;
                                if (payloadCase == 7) {
                                    subBuilder = ((SettingValue) payload).toBuilder();
                                }
                                payload = input.readMessage(SettingValue.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((SettingValue) payload);
                                    payload = subBuilder.buildPartial();
                                }
                                payloadCase = 7;
                                continue;
                            }
                            if (tag == 66) {
                                Blob.Builder subBuilder = null;
                                if (payloadCase == 8) {
                                    subBuilder = ((Blob) payload).toBuilder();
                                }
                                payload = input.readMessage(Blob.defaultInstance.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((Blob) payload);
                                    payload = subBuilder.buildPartial();
                                }
                                payloadCase = 8;
                                continue;
                            }
                            if (tag == 82) {
                                Flags.Builder subBuilder = null;
                                if (payloadCase == 10) {
                                    subBuilder = ((Flags) payload).toBuilder();
                                }
                                payload = input.readMessage(Flags.defaultInstance.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((Flags) payload);
                                    payload = subBuilder.buildPartial();
                                }
                                payloadCase = 10;
                                continue;
                            }
                            if (tag == 106) {
                                Item.Builder subBuilder = null;
                                if (payloadCase == 13) {
                                    subBuilder = ((Item) payload).toBuilder();
                                }
                                payload = input.readMessage(Item.defaultInstance.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((Item) payload);
                                    payload = subBuilder.buildPartial();
                                }
                                payloadCase = 13;
                                continue;
                            }
                            if (tag == 114) {
                                Count.Builder subBuilder = null;
                                if (payloadCase == 14) {
                                    subBuilder = ((Count) payload).toBuilder();
                                }
                                payload = input.readMessage(Count.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((Count) payload);
                                    payload = subBuilder.buildPartial();
                                }
                                // Example: a stream with field 7 followed by field 14 ends with
                                // the Count as payload and payloadCase 14, and the SettingValue is
                                // dropped.
                                payloadCase = 14;
                                continue;
                            }
                            if (tag == 122) {
                                StreamConfig.Builder subBuilder = null;
                                if (payloadCase == 15) {
                                    subBuilder = ((StreamConfig) payload).toBuilder();
                                }
                                payload = input.readMessage(StreamConfig.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((StreamConfig) payload);
                                    payload = subBuilder.buildPartial();
                                }
                                payloadCase = 15;
                                continue;
                            }
                            // Any other tag is kept as an unknown field; a false result ends the
                            // loop just as end of input does.
                            if (parseUnknownField(tag, input)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as unchecked exceptions that carry this partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed fields stay in this instance and control falls through to return
                // DEFAULT_INSTANCE.
                break;
            }
            case 3:
                return null;
            case 4:
                // Answers the constant byte 1 whatever the field values are.
                return (byte) 1;
            case 5:
                return null;
            case 6:
                return new ResponseEnvelope();
            case 7:
                return new ResponseEnvelopeBuilder();
            case 8:
                break;
            case 9: {
                // Double-checked locking: PARSER is volatile so a non-null read sees a fully built
                // parser, and the recheck inside the lock keeps two threads from each creating
                // one.
                com.google.protobuf.Parser<ResponseEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<ResponseEnvelope>(
                                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty instance created once at class load, with error code 0 and no payload; the
     * builder and the parser are based on it.
     */
    public static final ResponseEnvelope DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ResponseEnvelope();
    }

    public static volatile com.google.protobuf.Parser<ResponseEnvelope> PARSER;

    /**
     * Obtains the parser through the base class's getParserForType on the default instance.
     */
    public static com.google.protobuf.Parser<ResponseEnvelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
