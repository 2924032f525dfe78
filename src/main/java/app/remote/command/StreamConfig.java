package app.remote.command;

import c.g.b.p0;

import java.io.IOException;

/**
 * Message with two optional nested messages: audio format as field 1 and a Count as field 2.
 */
public final class StreamConfig extends
    c.g.b.u<StreamConfig, StreamConfig.Builder> implements
    StreamConfigOrBuilder {
  public AudioFormat format_;

  public AudioFormat getFormat() {
    // Callers never get null; an unset format reads as the shared default instance, which is why
    // presence checks use format_ directly.
    return format_ == null ? AudioFormat.DEFAULT_INSTANCE : format_;
  }

  public Count metadata_;

  public static final class Builder extends
      c.g.b.u.a_2<
        StreamConfig, Builder> implements
      StreamConfigOrBuilder {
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
        StreamConfig other = (StreamConfig) arg1;
        // Nested messages merge through the visitor, letting a set field in other combine with
        // this one.
        format_ = visitor.a(format_, other.format_);
        metadata_ = visitor.a(metadata_, other.metadata_);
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
              // Tag 10 is field 1, length-delimited: (1 << 3) | 2 = 10; tag 18 is field 2.
              case 10: {
                c.g.b.u.a_2 subBuilder = null;
                // A repeated occurrence of field 1 is merged into the value already read, matching
                // how nested messages combine when parsed.
                if (format_ != null) {
                  subBuilder = (AudioFormat.Builder) format_.toBuilder();
                }
                format_ = input.a(AudioFormat.DEFAULT_INSTANCE.getParserForType(),
                    extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.a(format_);
                  format_ = (AudioFormat) subBuilder.T();
                }

                break;
              }
              case 18: {
                c.g.b.u.a_2 subBuilder = null;
                if (metadata_ != null) {
                  subBuilder = (Count.Builder) metadata_.toBuilder();
                }
                // Parsed with Count's own parser; a second occurrence is merged just like the
                // format field.
                metadata_ = input.a(Count.parser(),
                    extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.a(metadata_);
                  metadata_ = (Count) subBuilder.T();
                }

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
        return new StreamConfig();
      }
      case 7: {
        return new Builder();
      }
      case 8: {
        break;
      }
      case 9: {
        if (PARSER == null) {    synchronized (StreamConfig.class) {
            if (PARSER == null) {
              PARSER = new c.g.b.u.b_2<StreamConfig>(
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
    // Presence depends on the raw field, not getFormat, so a field set to an all-default format is
    // still written as an empty message.
    if (format_ != null) {
      size += c.g.b.j_2.e(1, getFormat());
    }
    if (metadata_ != null) {
      size += c.g.b.j_2.e(2, metadata_ == null ? Count.DEFAULT_INSTANCE : metadata_);
    }
    size += a_5.a();
    // Cached in b; later changes to the fields are not reflected in the returned size.
    b = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(c.g.b.j_2 output) throws IOException {
    // Field order and conditions must match getSerializedSize so the cached size agrees with the
    // bytes written.
    if (format_ != null) {
      output.b(1, getFormat());
    }
    if (metadata_ != null) {
      output.b(2, metadata_ == null ? Count.DEFAULT_INSTANCE : metadata_);
    }
    a_5.a(output);
  }

  public static final StreamConfig DEFAULT_INSTANCE = new StreamConfig();

  public static volatile p0<StreamConfig> PARSER;
}
