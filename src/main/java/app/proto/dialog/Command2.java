/*
 * Holds one protobuf-lite message made of a command type number in field 1 and a one-of payload
 * that is either absent or one of 24 nested messages, each on its own field number from 9 to 103.
 * The two fields payloadCaseNumber and payload are the shared state: the number says which case is
 * active, and every getting, sizing, writing and parsing path reads that number first and casts
 * payload to the type it implies. getSerializedSize and writeTo walk the same fields in the same
 * order under the same conditions, so the computed size matches the bytes written. dynamicMethod
 * is the single entry the protobuf-lite runtime calls for parsing, merging, default-instance
 * lookup, builder creation and parser creation, and both the builder and the parser start from
 * DEFAULT_INSTANCE.
 */
package app.proto.dialog;

import app.remote.command.AssistantCommand;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Extends GeneratedMessageLite, which supplies memoizedSerializedSize, unknownFields, toBuilder
 * and parseUnknownField used below; the per-field work for this message is done here and in
 * dynamicMethod.
 */
public final class Command2 extends GeneratedMessageLite<Command2, Command2.Builder>
    implements ResponseV2OrBuilder {
  /**
   * Number of the active payload case, 0 meaning no payload. It must always name the case whose
   * type payload actually has, because getSerializedSize and writeTo cast payload by this number
   * and would throw ClassCastException on a mismatch.
   */
  public int payloadCaseNumber = 0;
  /**
   * Object of the active case. When payloadCaseNumber is 0 whatever sits here is neither sized nor
   * written. Setting one case replaces the object of any earlier case, so at most one payload
   * exists at a time.
   */
  public java.lang.Object payload;

  /**
   * Maps case numbers to names; each value equals the wire field number writeTo uses for that
   * case, for example KEEP_ALIVE is 55 and is written as field 55.
   */
  public enum PayloadCase
      implements Internal.EnumLite {
    /**
     * Cases 9 to 14 form one block and 20 to 25 another; numbers in the gaps, such as 15 to 19,
     * have no case, and forNumber gives null for them.
     */
    RESPONSE(9),
    PROVIDE_SPEECH(10),
    START_SPEECH(11),
    STOP_SPEECH(12),
    ENDPOINT_SPEECH(13),
    NOTIFY_SPEECH_STATE(14),
    GET_DEVICE_INFORMATION(20),
    GET_DEVICE_CONFIGURATION(21),
    OVERRIDE_ASSISTANT(22),
    START_SETUP(23),
    COMPLETE_SETUP(24),
    NOTIFY_DEVICE_CONFIGURATION(25),
    UPGRADE_TRANSPORT(30),
    SWITCH_TRANSPORT(31),
    FORWARD_AT_COMMAND(40),
    INCOMING_CALL(41),
    SYNCHRONIZE_SETTINGS(50),
    RESET_CONNECTION(51),
    KEEP_ALIVE(55),
    ISSUE_MEDIA_CONTROL(60),
    GET_STATE(100),
    SET_STATE(101),
    SYNCHRONIZE_STATE(102),
    GET_CENTRAL_INFORMATION(103),
    /**
     * Zero stands for no payload and matches the initial value of payloadCaseNumber.
     */
    PAYLOAD_NOT_SET(0);
    /**
     * Exposed through getNumber to meet the Internal.EnumLite contract.
     */
    public final int value;
    private PayloadCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PayloadCase valueOf(int value) {
      // Same lookup as forNumber, so an unknown number also gives null here.
      return forNumber(value);
    }

    /**
     * Switch from wire number to constant; any number outside the 25 listed, such as 15 or 99,
     * returns null rather than throwing, so callers must handle a null case.
     */
    public static PayloadCase forNumber(int value) {
      switch (value) {
        case 9: return RESPONSE;
        case 10: return PROVIDE_SPEECH;
        case 11: return START_SPEECH;
        case 12: return STOP_SPEECH;
        case 13: return ENDPOINT_SPEECH;
        case 14: return NOTIFY_SPEECH_STATE;
        case 20: return GET_DEVICE_INFORMATION;
        case 21: return GET_DEVICE_CONFIGURATION;
        case 22: return OVERRIDE_ASSISTANT;
        case 23: return START_SETUP;
        case 24: return COMPLETE_SETUP;
        case 25: return NOTIFY_DEVICE_CONFIGURATION;
        case 30: return UPGRADE_TRANSPORT;
        case 31: return SWITCH_TRANSPORT;
        case 40: return FORWARD_AT_COMMAND;
        case 41: return INCOMING_CALL;
        case 50: return SYNCHRONIZE_SETTINGS;
        case 51: return RESET_CONNECTION;
        case 55: return KEEP_ALIVE;
        case 60: return ISSUE_MEDIA_CONTROL;
        case 100: return GET_STATE;
        case 101: return SET_STATE;
        case 102: return SYNCHRONIZE_STATE;
        case 103: return GET_CENTRAL_INFORMATION;
        case 0: return PAYLOAD_NOT_SET;
        // Null reaches getPayloadCase whenever payloadCaseNumber holds an unlisted value.
        default: return null;
      }
    }
    @java.lang.Override
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Derives the enum from the stored int on every call; no enum is kept, so the int stays the
   * single source of truth.
   */
  public PayloadCase getPayloadCase() {
    return PayloadCase.forNumber(payloadCaseNumber);
  }

  /**
   * Raw number of the command type, field 1. It stores whatever int readEnum returns, including
   * numbers with no AssistantCommand constant, and it is left out of the encoding when it equals
   * the number of AssistantCommand.NONE.
   */
  public int type_;

  /**
   * Static form that forwards to the instance setter, so both paths share one null check.
   */
  public static void setType(Command2 message, AssistantCommand value) {
    message.setType(value);
  }

  /**
   * Rejects null with NullPointerException before touching type_, so a failed call keeps the old
   * value. Only the number is kept; passing NONE makes field 1 drop out of the encoded output.
   */
  public final void setType(AssistantCommand value) {
    if (value == null) {
      throw new NullPointerException();
    }
    
    type_ = value.getNumber();
    
  }

  /**
   * Returns the stored envelope only while case 9 is active; for any other case, including 0, it
   * returns ResponseEnvelope.DEFAULT_INSTANCE instead of null, so this getter alone cannot tell an
   * empty envelope from an absent one.
   */
  public ResponseEnvelope getResponse() {
    if (payloadCaseNumber == 9) {
       return (ResponseEnvelope) payload;
    }
    return ResponseEnvelope.DEFAULT_INSTANCE;
  }

  /**
   * Stores the envelope and switches the case to 9, dropping any payload of another case. Null is
   * rejected first, so the message is unchanged on failure.
   */
  public static void setResponse(Command2 message, ResponseEnvelope value) {
    if (value == null) {
      throw new NullPointerException();
    }
    message.payload = value;
    message.payloadCaseNumber = 9;
  }

  /**
   * Same pattern as setResponse, for case 10 with a Response2 payload.
   */
  public static void setProvideSpeech(Command2 message, Response2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    message.payload = value;
    message.payloadCaseNumber = 10;
  }

  /**
   * Same pattern for case 12; DialogResponse is also the type getSerializedSize, writeTo and the
   * tag-98 parse use for that case.
   */
  public static void setStopSpeech(Command2 message, DialogResponse value) {
    if (value == null) {
      throw new NullPointerException();
    }
    message.payload = value;
    message.payloadCaseNumber = 12;
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Field 1 is omitted when it holds the NONE number, as proto3 omits default values; a type
    // number of 3 would cost one tag byte plus one varint byte, 2 bytes in all.
    if (type_ != AssistantCommand.NONE.getNumber()) {
      size += CodedOutputStream.computeEnumSize(1, type_);
    }
    // At most one of the following checks matches because payloadCaseNumber holds one value; each
    // adds the tag, the length prefix and the body size of the nested message.
    if (payloadCaseNumber == 9) {
      size += CodedOutputStream.computeMessageSize(9, (ResponseEnvelope) payload);
    }
    if (payloadCaseNumber == 10) {
      size += CodedOutputStream.computeMessageSize(10, (Response2) payload);
    }
    if (payloadCaseNumber == 11) {
      size += CodedOutputStream.computeMessageSize(11, (SessionConfig) payload);
    }
    if (payloadCaseNumber == 12) {
      size += CodedOutputStream.computeMessageSize(12, (DialogResponse) payload);
    }
    if (payloadCaseNumber == 13) {
      size += CodedOutputStream.computeMessageSize(13, (DialogEnvelope) payload);
    }
    if (payloadCaseNumber == 14) {
      size += CodedOutputStream.computeMessageSize(14, (IdleState) payload);
    }
    // From field 16 upward the tag exceeds 127 once shifted (20 << 3 = 160), so these fields pay 2
    // tag bytes instead of the 1 byte used for fields 9 to 14.
    if (payloadCaseNumber == 20) {
      size += CodedOutputStream.computeMessageSize(20, (EmptyMessage2) payload);
    }
    if (payloadCaseNumber == 21) {
      size += CodedOutputStream.computeMessageSize(21, (EmptyRequest) payload);
    }
    if (payloadCaseNumber == 22) {
      size += CodedOutputStream.computeMessageSize(22, (Status) payload);
    }
    if (payloadCaseNumber == 23) {
      size += CodedOutputStream.computeMessageSize(23, (EmptyPayload) payload);
    }
    if (payloadCaseNumber == 24) {
      size += CodedOutputStream.computeMessageSize(24, (StatusV2) payload);
    }
    if (payloadCaseNumber == 25) {
      size += CodedOutputStream.computeMessageSize(25, (ContainerMessage) payload);
    }
    if (payloadCaseNumber == 30) {
      size += CodedOutputStream.computeMessageSize(30, (ConnectionState) payload);
    }
    if (payloadCaseNumber == 31) {
      size += CodedOutputStream.computeMessageSize(31, (TransportTypeMessage) payload);
    }
    if (payloadCaseNumber == 40) {
      size += CodedOutputStream.computeMessageSize(40, (TextMessage) payload);
    }
    if (payloadCaseNumber == 41) {
      size += CodedOutputStream.computeMessageSize(41, (TextMessage2) payload);
    }
    if (payloadCaseNumber == 50) {
      size += CodedOutputStream.computeMessageSize(50, (IntPair) payload);
    }
    if (payloadCaseNumber == 51) {
      size += CodedOutputStream.computeMessageSize(51, (StatusWithFlag) payload);
    }
    if (payloadCaseNumber == 55) {
      size += CodedOutputStream.computeMessageSize(55, (EmptyReply) payload);
    }
    if (payloadCaseNumber == 60) {
      size += CodedOutputStream.computeMessageSize(60, (PlayModeMessage) payload);
    }
    if (payloadCaseNumber == 100) {
      size += CodedOutputStream.computeMessageSize(100, (IntValue) payload);
    }
    if (payloadCaseNumber == 101) {
      size += CodedOutputStream.computeMessageSize(101, (StateMessage) payload);
    }
    if (payloadCaseNumber == 102) {
      size += CodedOutputStream.computeMessageSize(102, (StateMessage2) payload);
    }
    if (payloadCaseNumber == 103) {
      size += CodedOutputStream.computeMessageSize(103, (EmptyMessage) payload);
    }
    // Unknown fields kept from parsing are counted last, matching writeTo, which writes them last.
    size += unknownFields.getSerializedSize();
    // Caches the total so later calls, including the length prefix written when this message is
    // nested in another, skip the walk.
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (type_ != AssistantCommand.NONE.getNumber()) {
      output.writeEnum(1, type_);
    }
    // Only the branch for the active case runs; case 0 writes no payload at all.
    if (payloadCaseNumber == 9) {
      output.writeMessage(9, (ResponseEnvelope) payload);
    }
    if (payloadCaseNumber == 10) {
      output.writeMessage(10, (Response2) payload);
    }
    if (payloadCaseNumber == 11) {
      output.writeMessage(11, (SessionConfig) payload);
    }
    if (payloadCaseNumber == 12) {
      output.writeMessage(12, (DialogResponse) payload);
    }
    if (payloadCaseNumber == 13) {
      output.writeMessage(13, (DialogEnvelope) payload);
    }
    if (payloadCaseNumber == 14) {
      output.writeMessage(14, (IdleState) payload);
    }
    if (payloadCaseNumber == 20) {
      output.writeMessage(20, (EmptyMessage2) payload);
    }
    if (payloadCaseNumber == 21) {
      output.writeMessage(21, (EmptyRequest) payload);
    }
    if (payloadCaseNumber == 22) {
      output.writeMessage(22, (Status) payload);
    }
    if (payloadCaseNumber == 23) {
      output.writeMessage(23, (EmptyPayload) payload);
    }
    if (payloadCaseNumber == 24) {
      output.writeMessage(24, (StatusV2) payload);
    }
    if (payloadCaseNumber == 25) {
      output.writeMessage(25, (ContainerMessage) payload);
    }
    if (payloadCaseNumber == 30) {
      output.writeMessage(30, (ConnectionState) payload);
    }
    if (payloadCaseNumber == 31) {
      output.writeMessage(31, (TransportTypeMessage) payload);
    }
    if (payloadCaseNumber == 40) {
      output.writeMessage(40, (TextMessage) payload);
    }
    if (payloadCaseNumber == 41) {
      output.writeMessage(41, (TextMessage2) payload);
    }
    if (payloadCaseNumber == 50) {
      output.writeMessage(50, (IntPair) payload);
    }
    if (payloadCaseNumber == 51) {
      output.writeMessage(51, (StatusWithFlag) payload);
    }
    if (payloadCaseNumber == 55) {
      output.writeMessage(55, (EmptyReply) payload);
    }
    if (payloadCaseNumber == 60) {
      output.writeMessage(60, (PlayModeMessage) payload);
    }
    if (payloadCaseNumber == 100) {
      output.writeMessage(100, (IntValue) payload);
    }
    if (payloadCaseNumber == 101) {
      output.writeMessage(101, (StateMessage) payload);
    }
    if (payloadCaseNumber == 102) {
      output.writeMessage(102, (StateMessage2) payload);
    }
    if (payloadCaseNumber == 103) {
      output.writeMessage(103, (EmptyMessage) payload);
    }
    // Re-emits unknown fields from parsing, so fields this class does not recognise survive a
    // parse-then-write round trip.
    unknownFields.writeTo(output);
  }

  /**
   * The builder comes from the default instance through toBuilder.
   */
  public static Builder newBuilder() {
    // The cast holds because NEW_BUILDER in dynamicMethod returns this class's Builder; the
    // builder is then filled from DEFAULT_INSTANCE, so it starts with no type and no payload.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Declares no typed setters of its own and relies on the inherited builder methods.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Command2, Builder> implements
      ResponseV2OrBuilder {
    /**
     * Seeds the builder with DEFAULT_INSTANCE so every new builder starts from an empty message.
     */
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  /**
   * Single dispatch point the protobuf-lite runtime calls for each operation; arg0 and arg1 mean
   * different things per case, and any operation not handled ends at the
   * UnsupportedOperationException below.
   */
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      // A non-null result reports the message as initialized; no field is checked here.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case VISIT: {
        // arg0 is the visitor and arg1 the other message whose fields are visited into this one.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Command2 other = (Command2) arg1;
        // visitInt receives whether each side is set, judged by a non-zero number, and returns the
        // value to keep; under the merge visitor a non-zero type in other wins, so 0 merged with 4
        // gives 4 and 4 merged with 0 stays 4.
        type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
        // The switch runs on the other message's case. The boolean passed says whether this
        // message already holds that same case, which lets the merge visitor merge the two
        // payloads rather than replace one with the other.
        switch (other.getPayloadCase()) {
          // For RESPONSE, if this message also has case 9 the two envelopes are merged; otherwise
          // the other message's envelope is taken.
          case RESPONSE:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 9, payload, other.payload);
            break;
          case PROVIDE_SPEECH:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 10, payload, other.payload);
            break;
          case START_SPEECH:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 11, payload, other.payload);
            break;
          case STOP_SPEECH:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 12, payload, other.payload);
            break;
          case ENDPOINT_SPEECH:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 13, payload, other.payload);
            break;
          case NOTIFY_SPEECH_STATE:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 14, payload, other.payload);
            break;
          case GET_DEVICE_INFORMATION:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 20, payload, other.payload);
            break;
          case GET_DEVICE_CONFIGURATION:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 21, payload, other.payload);
            break;
          case OVERRIDE_ASSISTANT:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 22, payload, other.payload);
            break;
          case START_SETUP:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 23, payload, other.payload);
            break;
          case COMPLETE_SETUP:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 24, payload, other.payload);
            break;
          case NOTIFY_DEVICE_CONFIGURATION:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 25, payload, other.payload);
            break;
          case UPGRADE_TRANSPORT:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 30, payload, other.payload);
            break;
          case SWITCH_TRANSPORT:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 31, payload, other.payload);
            break;
          case FORWARD_AT_COMMAND:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 40, payload, other.payload);
            break;
          case INCOMING_CALL:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 41, payload, other.payload);
            break;
          case SYNCHRONIZE_SETTINGS:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 50, payload, other.payload);
            break;
          case RESET_CONNECTION:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 51, payload, other.payload);
            break;
          case KEEP_ALIVE:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 55, payload, other.payload);
            break;
          case ISSUE_MEDIA_CONTROL:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 60, payload, other.payload);
            break;
          case GET_STATE:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 100, payload, other.payload);
            break;
          case SET_STATE:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 101, payload, other.payload);
            break;
          case SYNCHRONIZE_STATE:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 102, payload, other.payload);
            break;
          case GET_CENTRAL_INFORMATION:
            payload = visitor.visitOneofMessage(payloadCaseNumber == 103, payload, other.payload);
            break;
          // The other message has no payload, so this payload stays; the flag only tells the
          // visitor whether this side had one.
          case PAYLOAD_NOT_SET:
            visitor.visitOneofNotSet(payloadCaseNumber != 0);
            break;
          default:
            break;
        }
        // When merging, the other message's payload case wins if it has one.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          // The case number is copied after payload was set in the switch above, so the two agree
          // again once this returns; when other has case 0, this message keeps its own case.
          int otherCase = other.payloadCaseNumber;
          if (otherCase != 0) {
            payloadCaseNumber = otherCase;
          }
        }
        // Returns this so the runtime receives the merged message.
        return this;
      }
      case MERGE_FROM_STREAM: {
        // arg0 is the input stream and arg1 the extension registry, which is required because
        // every nested readMessage passes it on.
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          // Reads tags until end of input, where readTag returns 0, or until parseUnknownField
          // reports an end-group tag by returning false.
          while (!done) {
            // Each tag packs field number and wire type as (field << 3) | type, so 8 is field 1 as
            // a varint and 74 is field 9 length-delimited, 9 * 8 + 2.
            int tag = input.readTag();
            // A nested message read for the case already set is merged into the existing one.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // Takes the raw enum number without checking it against AssistantCommand, so
                // unknown command numbers are kept as they are.
                type_ = input.readEnum();
                break;
              }
              case 74: {
                // Stays null unless case 9 is already active, for example when field 9 appears
                // twice in one stream.
                ResponseEnvelope.ResponseEnvelopeBuilder subBuilder = null;
                if (payloadCaseNumber == 9) {
                  subBuilder = (ResponseEnvelope.ResponseEnvelopeBuilder) ((ResponseEnvelope) payload).toBuilder();
                }
                // readMessage parses the nested bytes into a fresh object that first replaces
                // payload; a captured builder then merges that new value over the older one below.
                payload = input.readMessage(ResponseEnvelope.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ResponseEnvelope) payload);
                  // Repeated occurrences of field 9 merge into one ResponseEnvelope instead of the last
                  // one replacing the others. buildPartial skips the required-field check.
                  payload = subBuilder.buildPartial();
                }
                // The case is set after payload, so if readMessage throws, neither payload nor the
                // case changes for this tag.
                payloadCaseNumber = 9;
                break;
              }
              // Field 10, tag 10 * 8 + 2 = 82, follows the same read, merge and set-case steps as
              // field 9, with Response2.
              case 82: {
                Response2.Builder subBuilder = null;
                if (payloadCaseNumber == 10) {
                  subBuilder = (Response2.Builder) ((Response2) payload).toBuilder();
                }
                payload = input.readMessage(Response2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Response2) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 10;
                break;
              }
              case 90: {
                SessionConfig.Builder subBuilder = null;
                if (payloadCaseNumber == 11) {
                  subBuilder = (SessionConfig.Builder) ((SessionConfig) payload).toBuilder();
                }
                payload = input.readMessage(SessionConfig.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((SessionConfig) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 11;
                break;
              }
              // Field 12, tag 98; the parser used is DialogResponse, matching setStopSpeech and
              // the writing code.
              case 98: {
                DialogResponse.DialogResponseBuilder subBuilder = null;
                if (payloadCaseNumber == 12) {
                  subBuilder = (DialogResponse.DialogResponseBuilder) ((DialogResponse) payload).toBuilder();
                }
                payload = input.readMessage(DialogResponse.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((DialogResponse) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 12;
                break;
              }
              case 106: {
                DialogEnvelope.Builder subBuilder = null;
                if (payloadCaseNumber == 13) {
                  subBuilder = (DialogEnvelope.Builder) ((DialogEnvelope) payload).toBuilder();
                }
                payload = input.readMessage(DialogEnvelope.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((DialogEnvelope) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 13;
                break;
              }
              case 114: {
                IdleState.Builder subBuilder = null;
                if (payloadCaseNumber == 14) {
                  subBuilder = (IdleState.Builder) ((IdleState) payload).toBuilder();
                }
                payload = input.readMessage(IdleState.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((IdleState) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 14;
                break;
              }
              // Field 20 takes two bytes on the wire, 20 * 8 + 2 = 162, but readTag returns the
              // decoded int, so the case label is simply 162.
              case 162: {
                EmptyMessage2.EmptyMessageBuilder subBuilder = null;
                if (payloadCaseNumber == 20) {
                  subBuilder = (EmptyMessage2.EmptyMessageBuilder) ((EmptyMessage2) payload).toBuilder();
                }
                payload = input.readMessage(EmptyMessage2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((EmptyMessage2) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 20;
                break;
              }
              case 170: {
                EmptyRequest.Builder subBuilder = null;
                if (payloadCaseNumber == 21) {
                  subBuilder = (EmptyRequest.Builder) ((EmptyRequest) payload).toBuilder();
                }
                payload = input.readMessage(EmptyRequest.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((EmptyRequest) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 21;
                break;
              }
              case 178: {
                Status.Builder subBuilder = null;
                if (payloadCaseNumber == 22) {
                  subBuilder = (Status.Builder) ((Status) payload).toBuilder();
                }
                payload = input.readMessage(Status.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((Status) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 22;
                break;
              }
              case 186: {
                EmptyPayload.Builder subBuilder = null;
                if (payloadCaseNumber == 23) {
                  subBuilder = (EmptyPayload.Builder) ((EmptyPayload) payload).toBuilder();
                }
                payload = input.readMessage(EmptyPayload.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((EmptyPayload) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 23;
                break;
              }
              case 194: {
                StatusV2.Builder subBuilder = null;
                if (payloadCaseNumber == 24) {
                  subBuilder = (StatusV2.Builder) ((StatusV2) payload).toBuilder();
                }
                payload = input.readMessage(StatusV2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((StatusV2) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 24;
                break;
              }
              case 202: {
                ContainerMessage.ContainerMessageBuilder subBuilder = null;
                if (payloadCaseNumber == 25) {
                  subBuilder = (ContainerMessage.ContainerMessageBuilder) ((ContainerMessage) payload).toBuilder();
                }
                payload = input.readMessage(ContainerMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ContainerMessage) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 25;
                break;
              }
              // Field 30, tag 242; from here on the same steps repeat for each remaining case with
              // its own message type.
              case 242: {
                ConnectionState.Builder subBuilder = null;
                if (payloadCaseNumber == 30) {
                  subBuilder = (ConnectionState.Builder) ((ConnectionState) payload).toBuilder();
                }
                payload = input.readMessage(ConnectionState.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ConnectionState) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 30;
                break;
              }
              case 250: {
                TransportTypeMessage.TransportTypeMessageBuilder subBuilder = null;
                if (payloadCaseNumber == 31) {
                  subBuilder = (TransportTypeMessage.TransportTypeMessageBuilder) ((TransportTypeMessage) payload).toBuilder();
                }
                payload = input.readMessage(TransportTypeMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TransportTypeMessage) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 31;
                break;
              }
              case 322: {
                TextMessage.Builder subBuilder = null;
                if (payloadCaseNumber == 40) {
                  subBuilder = (TextMessage.Builder) ((TextMessage) payload).toBuilder();
                }
                payload = input.readMessage(TextMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TextMessage) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 40;
                break;
              }
              case 330: {
                TextMessage2.TextMessageBuilder subBuilder = null;
                if (payloadCaseNumber == 41) {
                  subBuilder = (TextMessage2.TextMessageBuilder) ((TextMessage2) payload).toBuilder();
                }
                payload = input.readMessage(TextMessage2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((TextMessage2) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 41;
                break;
              }
              case 402: {
                IntPair.IntPairBuilder subBuilder = null;
                if (payloadCaseNumber == 50) {
                  subBuilder = (IntPair.IntPairBuilder) ((IntPair) payload).toBuilder();
                }
                payload = input.readMessage(IntPair.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((IntPair) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 50;
                break;
              }
              case 410: {
                StatusWithFlag.Builder subBuilder = null;
                if (payloadCaseNumber == 51) {
                  subBuilder = (StatusWithFlag.Builder) ((StatusWithFlag) payload).toBuilder();
                }
                payload = input.readMessage(StatusWithFlag.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((StatusWithFlag) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 51;
                break;
              }
              case 442: {
                EmptyReply.Builder subBuilder = null;
                if (payloadCaseNumber == 55) {
                  subBuilder = (EmptyReply.Builder) ((EmptyReply) payload).toBuilder();
                }
                payload = input.readMessage(EmptyReply.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((EmptyReply) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 55;
                break;
              }
              // Field 60, tag 60 * 8 + 2 = 482, read as a PlayModeMessage.
              case 482: {
                PlayModeMessage.PlayModeMessageBuilder subBuilder = null;
                if (payloadCaseNumber == 60) {
                  subBuilder = (PlayModeMessage.PlayModeMessageBuilder) ((PlayModeMessage) payload).toBuilder();
                }
                payload = input.readMessage(PlayModeMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((PlayModeMessage) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 60;
                break;
              }
              // Fields 100 to 103 use tags 802, 810, 818 and 826, each 8 apart because consecutive
              // field numbers differ by one before the shift by three.
              case 802: {
                IntValue.Builder subBuilder = null;
                if (payloadCaseNumber == 100) {
                  subBuilder = (IntValue.Builder) ((IntValue) payload).toBuilder();
                }
                payload = input.readMessage(IntValue.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((IntValue) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 100;
                break;
              }
              case 810: {
                StateMessage.StateMessageBuilder subBuilder = null;
                if (payloadCaseNumber == 101) {
                  subBuilder = (StateMessage.StateMessageBuilder) ((StateMessage) payload).toBuilder();
                }
                payload = input.readMessage(StateMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((StateMessage) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 101;
                break;
              }
              case 818: {
                StateMessage2.StateMessageBuilder subBuilder = null;
                if (payloadCaseNumber == 102) {
                  subBuilder = (StateMessage2.StateMessageBuilder) ((StateMessage2) payload).toBuilder();
                }
                payload = input.readMessage(StateMessage2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((StateMessage2) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 102;
                break;
              }
              case 826: {
                EmptyMessage.Builder subBuilder = null;
                if (payloadCaseNumber == 103) {
                  subBuilder = (EmptyMessage.Builder) ((EmptyMessage) payload).toBuilder();
                }
                payload = input.readMessage(EmptyMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((EmptyMessage) payload);
                  payload = subBuilder.buildPartial();
                }
                payloadCaseNumber = 103;
                break;
              }
              // Any other tag, including field 1 sent with a non-varint wire type, goes to
              // parseUnknownField, which keeps it in unknownFields so writeTo can emit it again; a
              // false return ends the loop.
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches this partly filled message to the exception and rethrows it unchecked,
          // because dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O errors are first turned into InvalidProtocolBufferException with the same
          // message, so both failures surface in the same form.
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // Reached both by direct request and after a successful MERGE_FROM_STREAM falls into it;
        // the parsed data lives in this instance, not in the returned value.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze: the fields of this class hold no collections of their own.
        return null;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always reports initialized, consistent with IS_INITIALIZED, so no memo needs storing.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        // Nothing to store since the answer above is fixed.
        return null;
      }
      case NEW_MUTABLE_INSTANCE: {
        // Fresh instance with type 0 and no payload, used as the target that parsing fills.
        return new Command2();
      }
      case NEW_BUILDER: {
        // Builder seeded from DEFAULT_INSTANCE; toBuilder and newBuilder reach it through here.
        return new Builder();
      }
      case GET_PARSER: {
        // Creates the parser lazily with double-checked locking: the first read of the volatile
        // PARSER skips the lock once set, and the second read inside the lock stops two threads
        // from each creating one.
        Parser<Command2> parser = PARSER;
        if (parser == null) {
          synchronized (Command2.class) {
            parser = PARSER;
            if (parser == null) {
              // The parser builds each new message from DEFAULT_INSTANCE, so parsing runs through
              // NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM above.
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Command2>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    // Reached by any MethodToInvoke value not handled in the switch.
    throw new UnsupportedOperationException();
  }


  /**
   * Shared empty message with type 0 and no payload; every Builder and the parser are seeded from
   * it.
   */
  public static final Command2 DEFAULT_INSTANCE = new Command2();

  /**
   * Null until GET_PARSER first runs; volatile so a parser set by one thread is seen fully built
   * by others.
   */
  public static volatile Parser<Command2> PARSER;
}
