/*
 * Encodes a listen trigger as an enum-valued trigger type plus an optional nested TriggerInfo that
 * carries two unsigned counters, all in the protocol buffer lite wire format. Both message classes
 * route runtime requests through dynamicMethod, whose parse step reads tags in a loop and stores
 * each value by field number. The nested info_ is read with TriggerInfo's own parser and merged
 * into any earlier copy, so repeated occurrences combine. Sizes are cached after the first
 * getSerializedSize call, and writeTo must use the same skip rules so that the written bytes match
 * that size.
 */
package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ListenTrigger extends
    com.google.protobuf.GeneratedMessageLite<ListenTrigger, ListenTrigger.Builder> implements
    ListenTriggerOrBuilder {
  /**
   * These are the wire numbers for the trigger type. No constant uses 2, and UNRECOGNIZED (-1)
   * stands for any number this enum does not list.
   */
  public enum TriggerType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>NONE = 0;</code>
     */
    NONE(0),
    /**
     * <code>PRESS_AND_HOLD = 1;</code>
     */
    PRESS_AND_HOLD(1),
    /**
     * <code>TAP = 3;</code>
     */
    TAP(3),
    /**
     * <code>WAKEWORD = 4;</code>
     */
    WAKEWORD(4),
    UNRECOGNIZED(-1);

    /**
     * <code>NONE = 0;</code>
     */
    public static final int NONE_VALUE = 0;
    /**
     * <code>PRESS_AND_HOLD = 1;</code>
     */
    public static final int PRESS_AND_HOLD_VALUE = 1;
    /**
     * <code>TAP = 3;</code>
     */
    public static final int TAP_VALUE = 3;
    /**
     * <code>WAKEWORD = 4;</code>
     */
    public static final int WAKEWORD_VALUE = 4;


    @java.lang.Override
    public final int getNumber() {
      // UNRECOGNIZED has no wire number, so asking for one throws rather than returning -1.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static TriggerType valueOf(int value) {
      return forNumber(value);
    }

    public static TriggerType forNumber(int value) {
      // Unlisted numbers, including 2 and -1, yield null rather than UNRECOGNIZED, so callers must
      // check for null.
      switch (value) {
        case 0: return NONE;
        case 1: return PRESS_AND_HOLD;
        case 3: return TAP;
        case 4: return WAKEWORD;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<TriggerType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup table handed to the runtime. It delegates to forNumber, so it also returns null for
     * unknown numbers.
     */
    public static final com.google.protobuf.Internal.EnumLiteMap<
        TriggerType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TriggerType>() {
            public TriggerType findValueByNumber(int number) {
              return TriggerType.forNumber(number);
            }
          };

    public final int value;

    private TriggerType(int value) {
      this.value = value;
    }
  }

  public interface TriggerInfoOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class TriggerInfo extends
      com.google.protobuf.GeneratedMessageLite<
      TriggerInfo, TriggerInfo.Builder> implements
      TriggerInfoOrBuilder {
    /**
     * Both fields hold unsigned 32-bit values in signed ints. A wire value of 3000000000 reads
     * back as -1294967296, and writeUInt32 writes the same bits back out.
     */
    public int threshold_;
    public int windowMillis_;

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TriggerInfo, Builder> implements
        TriggerInfoOrBuilder {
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
          TriggerInfo other = (TriggerInfo) arg1;
          // Presence is judged by a non-zero value. The visitor picks between this object's value
          // and the other object's value.
          threshold_ = visitor.visitInt(threshold_ != 0, threshold_,
              other.threshold_ != 0, other.threshold_);
          windowMillis_ = visitor.visitInt(windowMillis_ != 0, windowMillis_,
              other.windowMillis_ != 0, other.windowMillis_);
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
              // The default label sits before cases 8 and 16, but Java matches labels by value, so
              // tags 8 and 16 still reach their own branches.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Tag 8 is field 1, encoded as a varint.
                  threshold_ = input.readUInt32();
                  break;
                }
                case 16: {

                  // Tag 16 is field 2, encoded as a varint.
                  windowMillis_ = input.readUInt32();
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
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
          return new TriggerInfo();
        }
        case 7: {
          return new Builder();
        }
        case 8: {
          break;
        }
        case 9: {
          // Double-checked locking on the volatile PARSER, so concurrent first calls build only
          // one parser.
          if (PARSER == null) {    synchronized (TriggerInfo.class) {
              if (PARSER == null) {
                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<TriggerInfo>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default:
          throw new UnsupportedOperationException();
      }
      // The parse step and case 8 end here and return the default instance.
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSerializedSize caches the size; -1 means not computed yet, so field changes after
      // the first call are not reflected.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // Zero values are omitted. For example, a threshold_ of 300 costs one tag byte plus a 2-byte
      // varint, 3 bytes in all.
      if (threshold_ != 0) {
        size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, threshold_);
      }
      if (windowMillis_ != 0) {
        size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, windowMillis_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
      // Uses the same zero checks and field order as getSerializedSize, so the bytes written match
      // the cached size.
      if (threshold_ != 0) {
        output.writeUInt32(1, threshold_);
      }
      if (windowMillis_ != 0) {
        output.writeUInt32(2, windowMillis_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * This instance is returned by case 0 and is the base for every TriggerInfo Builder and
     * parser.
     */
    public static final TriggerInfo DEFAULT_INSTANCE = new TriggerInfo();

    public static volatile Parser<TriggerInfo> PARSER;
  }

  /**
   * Holds the raw trigger type number. Parsing stores whatever number arrives, so this may hold a
   * value that forNumber maps to null.
   */
  public int triggerType_;
  /**
   * Null means absent. Any non-null value is serialized, even one holding only defaults.
   */
  public TriggerInfo info_;

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ListenTrigger, Builder> implements
      ListenTriggerOrBuilder {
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
        ListenTrigger other = (ListenTrigger) arg1;
        // The trigger type follows the non-zero presence rule. The nested info_ is combined by the
        // visitor's message merge, and either side may be null.
        triggerType_ = visitor.visitInt(triggerType_ != 0, triggerType_,
            other.triggerType_ != 0, other.triggerType_);
        info_ = visitor.visitMessage(info_, other.info_);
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
            // Tag 8 is field 1 as a varint. Tag 18 is field 2, length-delimited (2 << 3 | 2).
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                int rawValue = input.readEnum();

                triggerType_ = rawValue;
                break;
              }
              case 18: {
                // If info_ already holds a value, the newly read message is merged into a builder
                // of the old one. A field 2 seen twice therefore combines both copies rather than
                // keeping only the last.
                com.google.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                if (info_ != null) {
                  subBuilder = (TriggerInfo.Builder) info_.toBuilder();
                }
                info_ = input.readMessage(TriggerInfo.DEFAULT_INSTANCE.getParserForType(),
                    extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(info_);
                  info_ = (TriggerInfo) subBuilder.buildPartial();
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
        return new ListenTrigger();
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
        if (PARSER == null) {    synchronized (ListenTrigger.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ListenTrigger>(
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
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // The trigger type is skipped when it equals NONE's number, 0. A negative stored number takes
    // a 10-byte varint plus the tag.
    if (triggerType_ != TriggerType.NONE.getNumber()) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, triggerType_);
    }
    // An info_ holding only zeros still costs 2 bytes: the tag and a zero length.
    if (info_ != null) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, info_ == null ? TriggerInfo.DEFAULT_INSTANCE : info_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
    // Applies the same conditions and order as getSerializedSize, with unknown fields written
    // last.
    if (triggerType_ != TriggerType.NONE.getNumber()) {
      output.writeEnum(1, triggerType_);
    }
    if (info_ != null) {
      output.writeMessage(2, info_ == null ? TriggerInfo.DEFAULT_INSTANCE : info_);
    }
    unknownFields.writeTo(output);
  }

  public static final ListenTrigger DEFAULT_INSTANCE = new ListenTrigger();

  public static volatile Parser<ListenTrigger> PARSER;
}
