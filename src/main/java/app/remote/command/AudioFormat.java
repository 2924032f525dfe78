/*
 * Holds three enum-valued settings as raw ints and converts them to and from the protocol buffer
 * lite wire format. The runtime calls dynamicMethod for every generic request: default instance,
 * merging, parsing, builder and parser creation. getSerializedSize and writeTo must apply the same
 * skip rules in the same field order (1, 2, 3), so that the cached size matches the bytes written.
 * The lazily built PARSER is created once and then reused on every later request.
 */
package app.remote.command;

import com.google.protobuf.Parser;

import java.io.IOException;

public final class AudioFormat extends
    com.google.protobuf.GeneratedMessageLite<AudioFormat, AudioFormat.Builder> implements
    AudioFormatOrBuilder {
  /**
   * These fields store raw enum numbers rather than enum objects. Numbers that the local enum
   * types do not list survive a parse and are written back unchanged.
   */
  public int activation_;
  public int encoding_;
  public int delivery_;

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AudioFormat, Builder> implements
      AudioFormatOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke operation, Object arg0, Object arg1) {
    // Operations are selected by the ordinal of the library's operation enum
    switch (operation.ordinal()) {
      case 0: {
        return DEFAULT_INSTANCE;
      }
      case 1: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        AudioFormat other = (AudioFormat) arg1;
        // For each scalar, presence is judged by a non-zero value. The visitor receives both
        // presence flags and both values, and decides which value to keep.
        activation_ = visitor.visitInt(activation_ != 0, activation_,
            other.activation_ != 0, other.activation_);
        encoding_ = visitor.visitInt(encoding_ != 0, encoding_,
            other.encoding_ != 0, other.encoding_);
        delivery_ = visitor.visitInt(delivery_ != 0, delivery_,
            other.delivery_ != 0, other.delivery_);
        return this;
      }
      case 2: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // Each tag is the field number shifted left by three, plus the wire type. Here 8 is
            // field 1, 16 is field 2 and 24 is field 3, all varints. Tag 0 marks the end of input.
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                int rawValue = input.readEnum();

                activation_ = rawValue;
                break;
              }
              case 16: {
                int rawValue = input.readEnum();

                encoding_ = rawValue;
                break;
              }
              case 24: {
                int rawValue = input.readEnum();

                delivery_ = rawValue;
                break;
              }
              default: {
                // Tags not listed above go to the runtime's unknown-field store, which writeTo
                // emits last. A false result ends the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Failures are rethrown unchecked and carry this partially filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        break;
      }
      case 3: {
        return null;
      }
      case 4: {
        return (byte) 1;
      }
      case 5: {
        return null;
      }
      case 6: {
        return new AudioFormat();
      }
      case 7: {
        return new Builder();
      }
      case 8: {
        break;
      }
      case 9: {
        // Double-checked locking on the volatile PARSER, so concurrent first calls build only one
        // parser.
        if (PARSER == null) {    synchronized (AudioFormat.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<AudioFormat>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    // The parse step and case 8 leave the switch and return the default instance from here.
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public int getSerializedSize() {
    // A cached value of -1 means the size has not been computed yet.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // A field equal to its enum default number is skipped, matching writeTo. A non-default value
    // below 128 costs 2 bytes (one tag byte, one varint byte); a negative value costs 11.
    if (activation_ != ActivationMode.CLOSE_TALK.getNumber()) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, activation_);
    }
    if (encoding_ != AudioEncoding.PCM_L16_16KHZ_MONO.getNumber()) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, encoding_);
    }
    if (delivery_ != DeliveryMode.STREAM.getNumber()) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(3, delivery_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
    // Uses the same skip conditions and field order as getSerializedSize, with unknown fields
    // appended last.
    if (activation_ != ActivationMode.CLOSE_TALK.getNumber()) {
      output.writeEnum(1, activation_);
    }
    if (encoding_ != AudioEncoding.PCM_L16_16KHZ_MONO.getNumber()) {
      output.writeEnum(2, encoding_);
    }
    if (delivery_ != DeliveryMode.STREAM.getNumber()) {
      output.writeEnum(3, delivery_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * This instance is returned by case 0 and seeds every Builder and the parser.
   */
  public static final AudioFormat DEFAULT_INSTANCE = new AudioFormat();

  public static volatile Parser<AudioFormat> PARSER;
}
