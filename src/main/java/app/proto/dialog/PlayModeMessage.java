/*
 * Serializes and parses a one-field protobuf-lite message that holds a play mode as a raw enum
 * number. writeTo and getSerializedSize both omit field 1 when it equals the PLAY number, and both
 * append any retained unknown fields. dynamicMethod handles stream parsing, visitor-driven
 * merging, and lazy creation of one parser that reads into copies of DEFAULT_INSTANCE.
 */
package app.proto.dialog;

import app.remote.command.MediaAction;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Message with a single play mode value (field 1).
 */
public  final class PlayModeMessage extends
	GeneratedMessageLite<
		PlayModeMessage, PlayModeMessage.PlayModeMessageBuilder> implements
	ExtraOrBuilder {
/**
 * Raw enum number. With no explicit constructor it starts at 0, and parsing stores any number it
 * reads.
 */
public int mode_;

@Override
public void writeTo(CodedOutputStream output)
                    throws IOException {
  // A mode equal to PLAY's number is not written, so the size computed below must skip it the same
  // way.
  if (mode_ != MediaAction.PLAY.getNumber()) {
    output.writeEnum(1, (int)mode_);
  }
  unknownFields.writeTo(output);
}

@Override
public int getSerializedSize() {
  int size = memoizedSerializedSize;
  // -1 marks a size that has not been computed yet. A stored size is returned as is on later
  // calls.
  if (size != -1) return size;

  size = 0;
  if (mode_ != MediaAction.PLAY.getNumber()) {
    size += CodedOutputStream
      .computeEnumSize(1, (int)mode_);
  }
  size += unknownFields.getSerializedSize();
  memoizedSerializedSize = size;
  return size;
}

@Override
public final Object dynamicMethod(
    GeneratedMessageLite.MethodToInvoke method,
    Object arg0, Object arg1) {
  switch (method) {
    case NEW_MUTABLE_INSTANCE: {
      return new PlayModeMessage();
    }
    case IS_INITIALIZED: {
      return DEFAULT_INSTANCE;
    }
    case MAKE_IMMUTABLE: {
      // There is nothing to freeze, because the message holds no list or map fields.
      return null;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Reports the message as initialized without checking any field.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    case NEW_BUILDER: {
      return new PlayModeMessageBuilder();
    }
    case VISIT: {
      GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
      PlayModeMessage other = (PlayModeMessage) arg1;
      // When the visitor combines the two modes, a nonzero mode counts as set on either side.
      mode_ = visitor.visitInt(
          mode_ != 0, mode_,
          other.mode_ != 0, other.mode_);
      return this;
    }
    case MERGE_FROM_STREAM: {
      CodedInputStream input = (CodedInputStream) arg0;
      // A null extension registry is refused before the stream is touched.
      if (((ExtensionRegistryLite) arg1) == null) {
        throw new NullPointerException();
      }
      boolean done = false;
      while (!done) {
        try {
          // A tag of 0 marks the end of input and stops the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
  
              // field 1, varint
              case 8: {
                // Tag 8 = (1 << 3) | 0, which is field 1 with the varint wire type. The number is
                // kept even if MediaAction has no matching constant.
                int raw = input.readEnum();
  
                mode_ = raw;
                break;
              }
            default: {
              // Tags other than 8 go to unknownFields. A false return from parseUnknownField ends
              // the loop.
              if (!parseUnknownField(
                  tag,  input)) {
                done = true;
              }

  
              break;
            }
          }
        } catch (InvalidProtocolBufferException ex) {
          // A parse error is rethrown unchecked, with this partly parsed message attached.
          throw new RuntimeException(
              ex.setUnfinishedMessage(this));
        } catch (IOException ex) {
          // A plain IOException is first converted to an InvalidProtocolBufferException that
          // carries the same message.
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  ex.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
    }
    // after parsing, the default instance is returned
    case GET_DEFAULT_INSTANCE: {
      return DEFAULT_INSTANCE;
    }
    case GET_PARSER: {
      // The first read happens without the lock, and the second read happens under it. This way
      // only one DefaultInstanceBasedParser is ever stored in the volatile PARSER.
      Parser<PlayModeMessage> parser = PARSER;
      if (parser == null) {
        synchronized (PlayModeMessage.class) {
          parser = PARSER;
          if (parser == null) {
            parser = 
                new GeneratedMessageLite.DefaultInstanceBasedParser<PlayModeMessage>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
  }
  throw new UnsupportedOperationException();
}

public static final PlayModeMessage DEFAULT_INSTANCE;
static {
  // Shared instance with mode_ 0, used as the builder's starting point and as the parser's
  // template.
  DEFAULT_INSTANCE = new PlayModeMessage();
}

public static volatile Parser<PlayModeMessage> PARSER;

public static Parser<PlayModeMessage> parser() {
  // Triggers the GET_PARSER branch, which creates the shared parser on first use.
  return DEFAULT_INSTANCE.getParserForType();
}

public static  final class PlayModeMessageBuilder extends
        GeneratedMessageLite.Builder<PlayModeMessage, PlayModeMessageBuilder> implements
        ExtraOrBuilder {
    public PlayModeMessageBuilder() {
        // A builder begins as a copy of DEFAULT_INSTANCE.
        super(DEFAULT_INSTANCE);
    }
}

}
