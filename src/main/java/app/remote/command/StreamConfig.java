/*
 * Bundles an AudioFormat and a Count as two optional nested messages and converts them to and from
 * the protocol buffer lite wire format. dynamicMethod serves the runtime's requests. Its parse
 * loop hands each nested field to that type's parser and merges repeats into the earlier value.
 * getSerializedSize and writeTo apply the same null checks in field order, 1 then 2, so the cached
 * size matches the bytes written.
 */
package app.remote.command;

import com.google.protobuf.Parser;

import java.io.IOException;

public final class StreamConfig extends
    com.google.protobuf.GeneratedMessageLite<StreamConfig, StreamConfig.Builder> implements
    StreamConfigOrBuilder {
  /**
   * Null means unset. getFormat substitutes AudioFormat's default instance so that callers never
   * receive null.
   */
  public AudioFormat format_;

  public AudioFormat getFormat() {
    return format_ == null ? AudioFormat.DEFAULT_INSTANCE : format_;
  }

  /**
   * Null means unset. It is parsed with Count.parser() and merged the same way as format_.
   */
  public Count metadata_;

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        StreamConfig, Builder> implements
      StreamConfigOrBuilder {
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
        StreamConfig other = (StreamConfig) arg1;
        // Both nested messages are combined by the visitor, and either side may be null.
        format_ = visitor.visitMessage(format_, other.format_);
        metadata_ = visitor.visitMessage(metadata_, other.metadata_);
        return this;
      }
      case 2: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (field << 3 | 2).
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // If format_ is already set, the new message is merged into a builder of the old
                // one, so repeated field 1 entries combine rather than replace.
                com.google.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                if (format_ != null) {
                  subBuilder = (AudioFormat.Builder) format_.toBuilder();
                }
                format_ = input.readMessage(AudioFormat.DEFAULT_INSTANCE.getParserForType(),
                    extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(format_);
                  format_ = (AudioFormat) subBuilder.buildPartial();
                }

                break;
              }
              case 18: {
                com.google.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                if (metadata_ != null) {
                  subBuilder = (Count.Builder) metadata_.toBuilder();
                }
                // Count is read through its own parser() rather than through a default instance,
                // and is merged below in the same way as format_.
                metadata_ = input.readMessage(Count.parser(),
                    extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(metadata_);
                  metadata_ = (Count) subBuilder.buildPartial();
                }

                break;
              }
              default: {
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
        return new StreamConfig();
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
        if (PARSER == null) {    synchronized (StreamConfig.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<StreamConfig>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    // The parse step and case 8 finish here with the default instance.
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
    // Each nested field costs a tag, a length varint and its body. An AudioFormat with every field
    // at its default still adds 2 bytes.
    if (format_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getFormat());
    }
    if (metadata_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, metadata_ == null ? Count.defaultInstance : metadata_);
    }
    size += unknownFields.getSerializedSize();
    // Cached in memoizedSerializedSize; later changes to the fields are not reflected in the returned size.
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
    // Applies the same null checks and order as getSerializedSize, with unknown fields appended
    // last.
    if (format_ != null) {
      output.writeMessage(1, getFormat());
    }
    if (metadata_ != null) {
      output.writeMessage(2, metadata_ == null ? Count.defaultInstance : metadata_);
    }
    unknownFields.writeTo(output);
  }

  public static final StreamConfig DEFAULT_INSTANCE = new StreamConfig();

  public static volatile Parser<StreamConfig> PARSER;
}
