/*
 * Serializes and parses a protobuf-lite message that carries an integer result code and a nested
 * Count dialog. writeTo and getSerializedSize use the same rules for skipping a field, so the
 * computed size matches the bytes written. Parsing runs through dynamicMethod's MERGE_FROM_STREAM
 * branch. It reads tags in a loop and folds a repeated dialog field into the dialog already held.
 * The builder, the parser and the default-instance lookup all share one static DEFAULT_INSTANCE.
 */
package app.proto.dialog;

import app.remote.command.Count;
import app.remote.command.ErrorCode2;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Message with a result code (field 1) and a dialog (field 2).
 */
public  final class DialogResponse extends
	GeneratedMessageLite<
		DialogResponse, DialogResponse.DialogResponseBuilder> implements
		DialogResponseOrBuilder {
public DialogResponse() {
}
/**
 * Raw enum number of the result code. Parsing stores whatever number it reads, including numbers
 * that ErrorCode2 may not list.
 */
public int resultCode_;
/**
 * Null means the dialog was never set. writeTo and getSerializedSize emit field 2 only when this
 * is non-null, even when the value equals the default dialog.
 */
public Count dialog_;
/**
 * Returns the dialog, or the default dialog when none is set.
 */
public Count getDialog() {
  return dialog_ == null ? Count.defaultInstance : dialog_;
}
/**
 * Sets the dialog of the given response; null is rejected.
 */
public static void setDialog(DialogResponse response, Count value) {
  // Rejecting null keeps null reserved for "not set", which the null checks in writeTo and
  // getSerializedSize rely on.
  if (value == null) {
    throw new NullPointerException();
  }
  response.dialog_ = value;
}
@Override
public void writeTo(CodedOutputStream output)
                    throws IOException {
  // A result code equal to the SUCCESS number is left off the wire, so a decoded copy leaves
  // resultCode_ at its initial value.
  if (resultCode_ != ErrorCode2.SUCCESS.getNumber()) {
    output.writeEnum(1, (int)resultCode_);
  }
  if (dialog_ != null) {
    output.writeMessage(2, getDialog());
  }
  // Fields that earlier parsing kept under tags this class does not handle are written back after
  // the known ones.
  unknownFields.writeTo(output);
}

@Override
public int getSerializedSize() {
  // A cached value of -1 means the size is not yet computed. Once stored, later calls return it
  // without looking at the fields again.
  int size = memoizedSerializedSize;
  if (size != -1) return size;
  size = 0;
  if (resultCode_ != ErrorCode2.SUCCESS.getNumber()) {
    size += CodedOutputStream.computeEnumSize(1, (int)resultCode_);
  }
  if (dialog_ != null) {
    size += CodedOutputStream.computeMessageSize(2, getDialog());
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
      return new DialogResponse();
    }
    case IS_INITIALIZED: {
      return DEFAULT_INSTANCE;
    }
    case MAKE_IMMUTABLE: {
      return null;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    case NEW_BUILDER: {
      return new DialogResponseBuilder();
    }
    case VISIT: {
      GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
      DialogResponse other = (DialogResponse) arg1;
      // The visitor decides how to combine the two codes. For either side, a nonzero code counts
      // as present.
      resultCode_ = visitor.visitInt(
          resultCode_ != 0, resultCode_,
          other.resultCode_ != 0, other.resultCode_);
      dialog_ = (Count) visitor.visitMessage(
          dialog_, other.dialog_);
      return this;
    }
    case MERGE_FROM_STREAM: {
      CodedInputStream input = (CodedInputStream) arg0;
      // A null extension registry is refused before any bytes are read.
      if (((ExtensionRegistryLite) arg1) == null) {
        throw new NullPointerException();
      }
      boolean done = false;
      while (!done) {
        try {
          // readTag returns 0 at the end of input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
  
              // field 1, varint
              case 8: {
                // Tag 8 is field 1 shifted left three bits with wire type 0: (1 << 3) | 0 = 8.
                int raw = input.readEnum();
                
                resultCode_ = raw;
                break;
              }
              // field 2, length-delimited; merged into an existing dialog
              case 18: {
                // Tag 18 is (2 << 3) | 2. The old dialog is captured as a builder first because
                // readMessage replaces dialog_. The newly read dialog is then merged onto that
                // builder, so a second occurrence of field 2 combines with the first instead of
                // discarding it.
                Count.Builder subBuilder = 
                        null;
                if (dialog_ != null) {
                  subBuilder = (Count.Builder) dialog_.toBuilder();
                }
                dialog_ = input.readMessage(
                    Count.parser(), (ExtensionRegistryLite) arg1);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(dialog_);
                  dialog_ = (Count) subBuilder.buildPartial();
                }
                break;
              }
            default: {
              // Other tags are kept in unknownFields by parseUnknownField. A false return stops
              // the loop.
              if (!parseUnknownField(
                  tag,  input)) {
                done = true;
              }
              break;
            }
          }
        } catch (InvalidProtocolBufferException ex) {
          // A parse error leaves dynamicMethod as a RuntimeException wrapping the protobuf
          // exception, with this partly filled message attached to it.
          throw new RuntimeException(
              ex.setUnfinishedMessage(this));
        } catch (IOException ex) {
          // Any other I/O failure is first turned into an InvalidProtocolBufferException that
          // carries the same message text.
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
      // Double-checked creation. The volatile PARSER is read once without the lock, then read
      // again inside it, so racing threads end up sharing a single parser.
      Parser<DialogResponse> parser = PARSER;
      if (parser == null) {
        synchronized (DialogResponse.class) {
          parser = PARSER;
          if (parser == null) {
            parser = 
                new GeneratedMessageLite.DefaultInstanceBasedParser<DialogResponse>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
  }
  // Any MethodToInvoke value not handled above ends here.
  throw new UnsupportedOperationException();
}

/**
 * Shared empty instance with resultCode_ 0 and no dialog. The builder and the parser both start
 * from it.
 */
public static final DialogResponse DEFAULT_INSTANCE;
static {
  DEFAULT_INSTANCE = new DialogResponse();
}

public static volatile Parser<DialogResponse> PARSER;

public static Parser<DialogResponse> parser() {
  // Goes through the default instance, whose GET_PARSER branch creates PARSER on first use.
  return DEFAULT_INSTANCE.getParserForType();
}

public static  final class DialogResponseBuilder extends
        GeneratedMessageLite.Builder<DialogResponse, DialogResponseBuilder> implements
        DialogResponseOrBuilder {
    public DialogResponseBuilder() {
        // Every new builder starts from the shared default instance.
        super(DEFAULT_INSTANCE);
    }
}

}
