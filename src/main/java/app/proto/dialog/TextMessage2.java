/*
 * Serializes and parses a protobuf-lite message that holds one UTF-8 text string. An empty string
 * stands for unset. In that case writeTo and getSerializedSize omit field 1, and the visitor
 * treats the text as absent. dynamicMethod parses tag 10 into text_, keeps other tags as unknown
 * fields, and lazily builds one parser shared by all callers.
 */
package app.proto.dialog;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Message with a single text field (field 1).
 */
public  final class TextMessage2 extends
	GeneratedMessageLite<
		TextMessage2, TextMessage2.TextMessageBuilder> implements
		TextMessageOrBuilder2 {
public TextMessage2() {
  // Starting at the empty string keeps text_ non-null. The isEmpty checks in writeTo,
  // getSerializedSize and VISIT can then run on a fresh instance.
  text_ = "";
}
public String text_;

@Override
public void writeTo(CodedOutputStream output)
                    throws IOException {
  // Empty text is not written, so serializing "" produces no field 1 at all.
  if (!text_.isEmpty()) {
    output.writeString(1, text_);
  }
  unknownFields.writeTo(output);
}

@Override
public int getSerializedSize() {
  int size = memoizedSerializedSize;
  // -1 means not yet computed. After the first call the cached size is returned.
  if (size != -1) return size;

  size = 0;
  if (!text_.isEmpty()) {
    size += CodedOutputStream
      .computeStringSize(1, text_);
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
      return new TextMessage2();
    }
    case IS_INITIALIZED: {
      return DEFAULT_INSTANCE;
    }
    case MAKE_IMMUTABLE: {
      // There is nothing to freeze, because the message holds no list or map fields.
      return null;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    case NEW_BUILDER: {
      return new TextMessageBuilder();
    }
    case VISIT: {
      GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
      TextMessage2 other = (TextMessage2) arg1;
      // For either side, empty text counts as absent when the visitor picks the resulting value.
      text_ = visitor.visitString(
          !text_.isEmpty(), text_,
          !other.text_.isEmpty(), other.text_);
      return this;
    }
    case MERGE_FROM_STREAM: {
      CodedInputStream input = (CodedInputStream) arg0;
      // A null extension registry is refused before parsing starts.
      if (((ExtensionRegistryLite) arg1) == null) {
        throw new NullPointerException();
      }
      boolean done = false;
      while (!done) {
        try {
          // readTag gives 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
  
              // field 1, length-delimited
              case 10: {
                // Tag 10 = (1 << 3) | 2, which is field 1 as a length-delimited value.
                // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are
                // not valid UTF-8, and the catch below wraps that exception.
                String s = input.readStringRequireUtf8();
  
                text_ = s;
                break;
              }
            default: {
              // Unhandled tags are stored in unknownFields. A false return ends the loop.
              if (!parseUnknownField(
                  tag,  input)) {
                done = true;
              }
              break;
            }
          }
        } catch (InvalidProtocolBufferException ex) {
          // Parse errors escape as a RuntimeException wrapping the protobuf exception, with this
          // message attached as unfinished.
          throw new RuntimeException(
              ex.setUnfinishedMessage(this));
        } catch (IOException ex) {
          // Other I/O errors become an InvalidProtocolBufferException with the same message before
          // they are wrapped.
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
      // The volatile PARSER is checked without locking and then rechecked inside the class lock,
      // so concurrent first calls create only one parser.
      Parser<TextMessage2> parser = PARSER;
      if (parser == null) {
        synchronized (TextMessage2.class) {
          parser = PARSER;
          if (parser == null) {
            parser = 
                new GeneratedMessageLite.DefaultInstanceBasedParser<TextMessage2>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
  }
  throw new UnsupportedOperationException();
}

public static final TextMessage2 DEFAULT_INSTANCE;
static {
  // Shared instance whose text is the empty string.
  DEFAULT_INSTANCE = new TextMessage2();
}

public static volatile Parser<TextMessage2> PARSER;

public static Parser<TextMessage2> parser() {
  // Reaches the lazily created PARSER through the default instance.
  return DEFAULT_INSTANCE.getParserForType();
}

public static  final class TextMessageBuilder extends
        GeneratedMessageLite.Builder<TextMessage2, TextMessageBuilder> implements
        TextMessageOrBuilder2 {
    public TextMessageBuilder() {
        // A new builder copies its state from the shared default instance.
        super(DEFAULT_INSTANCE);
    }
}

}
