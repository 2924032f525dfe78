/*
 * Serializes and parses a protobuf-lite message that holds a single transport type as a raw enum
 * number. writeTo and getSerializedSize both leave field 1 out when it equals the
 * BLUETOOTH_LOW_ENERGY number, and both then add any kept unknown fields. dynamicMethod handles
 * reading from a stream, merging with a visitor, and building one parser on demand from
 * DEFAULT_INSTANCE.
 */
package app.proto.dialog;

import app.remote.command.Category;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Message with a single transport type value (field 1).
 */
public  final class TransportTypeMessage extends
	GeneratedMessageLite<
		TransportTypeMessage, TransportTypeMessage.TransportTypeMessageBuilder> implements
	TransportTypeMessageOrBuilder {
/**
 * Raw enum number. It defaults to 0 when no value is set, and parsing accepts any number without
 * checking it against Category.
 */
public int transportType_;

@Override
public void writeTo(CodedOutputStream output)
                    throws IOException {
  // A value equal to BLUETOOTH_LOW_ENERGY's number is not written. getSerializedSize applies the
  // same test so that the sizes agree.
  if (transportType_ != Category.BLUETOOTH_LOW_ENERGY.getNumber()) {
    output.writeEnum(1, (int)transportType_);
  }
  unknownFields.writeTo(output);
}

@Override
public int getSerializedSize() {
  int size = memoizedSerializedSize;
  // -1 signals that no size is cached yet. Otherwise the cached size is returned without
  // recomputing it.
  if (size != -1) return size;

  size = 0;
  if (transportType_ != Category.BLUETOOTH_LOW_ENERGY.getNumber()) {
    size += CodedOutputStream
      .computeEnumSize(1, (int)transportType_);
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
      return new TransportTypeMessage();
    }
    case IS_INITIALIZED: {
      return DEFAULT_INSTANCE;
    }
    case MAKE_IMMUTABLE: {
      // There is nothing to freeze, because the only field is a plain int.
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
      return new TransportTypeMessageBuilder();
    }
    case VISIT: {
      GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
      TransportTypeMessage other = (TransportTypeMessage) arg1;
      // When the visitor merges the two messages, a nonzero transport type counts as set on either
      // side.
      transportType_ = visitor.visitInt(
          transportType_ != 0, transportType_,
          other.transportType_ != 0, other.transportType_);
      return this;
    }
    case MERGE_FROM_STREAM: {
      CodedInputStream input = (CodedInputStream) arg0;
      // A null extension registry is refused before any tag is read.
      if (((ExtensionRegistryLite) arg1) == null) {
        throw new NullPointerException();
      }
      boolean done = false;
      while (!done) {
        try {
          // A returned tag of 0 means the input is exhausted and ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
  
              // field 1, varint
              case 8: {
                // Tag 8 = (1 << 3) | 0, which is field 1 read as a varint. Numbers without a
                // Category constant are stored unchanged.
                int raw = input.readEnum();
  
                transportType_ = raw;
                break;
              }
            default: {
              // Other tags are retained in unknownFields. If parseUnknownField returns false, the
              // loop stops.
              if (!parseUnknownField(
                  tag,  input)) {
                done = true;
              }

  
              break;
            }
          }
        } catch (InvalidProtocolBufferException ex) {
          // A parse failure is rethrown as a RuntimeException that carries this partly filled
          // message.
          throw new RuntimeException(
              ex.setUnfinishedMessage(this));
        } catch (IOException ex) {
          // Other I/O failures are wrapped in an InvalidProtocolBufferException with the same
          // message before they are rethrown.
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
      // Lock-free read first, then a second read under the class lock. Together they ensure only
      // one parser is ever assigned to the volatile PARSER.
      Parser<TransportTypeMessage> parser = PARSER;
      if (parser == null) {
        synchronized (TransportTypeMessage.class) {
          parser = PARSER;
          if (parser == null) {
            parser = 
                new GeneratedMessageLite.DefaultInstanceBasedParser<TransportTypeMessage>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
  }
  throw new UnsupportedOperationException();
}

public static final TransportTypeMessage DEFAULT_INSTANCE;
static {
  // Shared instance with transportType_ 0, which the builder and the parser start from.
  DEFAULT_INSTANCE = new TransportTypeMessage();
}

public static volatile Parser<TransportTypeMessage> PARSER;

public static Parser<TransportTypeMessage> parser() {
  // Resolves through the default instance, whose GET_PARSER branch creates the parser on first
  // use.
  return DEFAULT_INSTANCE.getParserForType();
}

public static  final class TransportTypeMessageBuilder extends
        GeneratedMessageLite.Builder<TransportTypeMessage, TransportTypeMessageBuilder> implements
        TransportTypeMessageOrBuilder {
    public TransportTypeMessageBuilder() {
        // The builder starts as a copy of the shared default instance.
        super(DEFAULT_INSTANCE);
    }
}

}
