package app.remote.command;

import c.g.b.p0;

import java.io.IOException;

/**
 * Three enum fields stored as raw wire numbers so values this code does not recognize are kept.
 */
public final class AudioFormat extends
    c.g.b.u<AudioFormat, AudioFormat.Builder> implements
    AudioFormatOrBuilder {
  /**
   * Holds the raw ActivationMode number, even one with no matching constant.
   */
  public int activation_;
  public int encoding_;
  public int delivery_;

  public static final class Builder extends
      c.g.b.u.a_2<
        AudioFormat, Builder> implements
      AudioFormatOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final Object a(
      c.g.b.u.i_2 operation, Object arg0, Object arg1) {
    // Operations are selected by the ordinal of the library's operation enum
    switch (operation.ordinal()) {
      case 0: {
        return DEFAULT_INSTANCE;
      }
      case 1: {
        c.g.b.u.k visitor = (c.g.b.u.k) arg0;
        AudioFormat other = (AudioFormat) arg1;
        // Merge treats zero as unset, so only a nonzero value from other replaces the current one.
        activation_ = visitor.a(activation_ != 0, activation_,
            other.activation_ != 0, other.activation_);
        encoding_ = visitor.a(encoding_ != 0, encoding_,
            other.encoding_ != 0, other.encoding_);
        delivery_ = visitor.a(delivery_ != 0, delivery_,
            other.delivery_ != 0, other.delivery_);
        return this;
      }
      case 2: {
        c.g.b.i_2 input = (c.g.b.i_2) arg0;
        c.g.b.r extensionRegistry =
            (c.g.b.r) arg1;
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.r();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type: field << 3.
              case 8: {
                // Assigned without checking it against the enum, so an unknown mode survives a
                // round trip.
                int rawValue = input.e();

                activation_ = rawValue;
                break;
              }
              case 16: {
                int rawValue = input.e();

                encoding_ = rawValue;
                break;
              }
              case 24: {
                int rawValue = input.e();

                delivery_ = rawValue;
                break;
              }
              default: {
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          } catch (c.g.b.y e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new c.g.b.y(e.getMessage()).setUnfinishedMessage(this));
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
        if (PARSER == null) {    synchronized (AudioFormat.class) {
            if (PARSER == null) {
              PARSER = new c.g.b.u.b_2<AudioFormat>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public int getSerializedSize() {
    int size = b;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Each field is skipped when it equals its enum's default constant; the merge step treats 0 as
    // unset, so this only matches if those constants are number 0.
    if (activation_ != ActivationMode.CLOSE_TALK.getNumber()) {
      size += c.g.b.j_2.e(1, activation_);
    }
    if (encoding_ != AudioEncoding.PCM_L16_16KHZ_MONO.getNumber()) {
      size += c.g.b.j_2.e(2, encoding_);
    }
    if (delivery_ != DeliveryMode.STREAM.getNumber()) {
      size += c.g.b.j_2.e(3, delivery_);
    }
    size += a_5.a();
    b = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(c.g.b.j_2 output) throws IOException {
    // Write order and skip conditions mirror getSerializedSize exactly, keeping the cached size
    // consistent.
    if (activation_ != ActivationMode.CLOSE_TALK.getNumber()) {
      output.b(1, activation_);
    }
    if (encoding_ != AudioEncoding.PCM_L16_16KHZ_MONO.getNumber()) {
      output.b(2, encoding_);
    }
    if (delivery_ != DeliveryMode.STREAM.getNumber()) {
      output.b(3, delivery_);
    }
    a_5.a(output);
  }

  public static final AudioFormat DEFAULT_INSTANCE = new AudioFormat();

  public static volatile p0<AudioFormat> PARSER;
}
