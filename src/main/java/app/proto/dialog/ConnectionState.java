/*
 * A protobuf-lite message holding one enum field, state_, whose number comes from Category. The
 * runtime drives the object through dynamicMethod, which creates instances and builders, merges
 * field values through a visitor, parses from a CodedInputStream and hands out a parser built on
 * first use. All of these rely on the shared DEFAULT_INSTANCE. getSerializedSize and writeTo apply
 * the same skip rule to field 1, and both add the unknown fields kept during parsing, so the
 * computed size matches the bytes written.
 */
package app.proto.dialog;

import app.remote.command.Category;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public  final class ConnectionState extends
        GeneratedMessageLite<ConnectionState,
                ConnectionState.Builder
                > implements
        ConnectionStateOrBuilder {

    /**
     * Starts null and is filled on the first GET_PARSER. It is volatile so that the double-checked
     * locking there publishes one fully built parser to every thread.
     */
    public static volatile com.google.protobuf.Parser<ConnectionState> PARSER;

    /**
     * Created in the static block, so builders, the parser and GET_DEFAULT_INSTANCE all share one
     * template before any call.
     */
    public static final ConnectionState DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConnectionState();
    }

    // Field 1, a Category number; not written while it equals BLUETOOTH_LOW_ENERGY
    public int state_;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case below.
     */
    public static com.google.protobuf.Parser<ConnectionState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ConnectionState();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ConnectionState other = (ConnectionState) arg1;
                // The presence flags given to visitInt only test for nonzero, on this instance and
                // on other, and the visitor's result becomes the new state_.
                state_ = visitor.visitInt(state_ != 0, state_,
                        other.state_ != 0, other.state_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // A null registry is rejected up front, though the loop never uses it.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at end of input, which ends the loop. Field 1 as a
                        // varint arrives as tag (1 << 3) | 0 = 8.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Other fields are kept as unknown fields
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                // readEnum returns the raw number, so a value that Category does
                                // not define is still stored unchanged.
                                state_ = input.readEnum();
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // A parse failure carries this partly filled instance as the unfinished
                    // message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O errors are rewrapped as InvalidProtocolBufferException with the
                    // same message.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
                // falls through: merging returns the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // A local copy lets the fast path read the volatile field only once.
                com.google.protobuf.Parser<ConnectionState> parser = PARSER;
                if (parser == null) {
                    synchronized (ConnectionState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ConnectionState>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Reports 1, meaning initialized, for every instance.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not computed yet. Once stored, the cached value is returned without
        // recomputing.
        if (size != -1) {
            return size;
        }
        size = 0;
        // This condition must stay identical to the one in writeTo, or the reported size would
        // differ from the bytes written.
        if (state_ != Category.BLUETOOTH_LOW_ENERGY.getNumber()) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, state_);
        }
        // Unknown fields kept by parseUnknownField are counted, so they survive re-serialization.
        size = unknownFields.getSerializedSize() + size;
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (state_ != Category.BLUETOOTH_LOW_ENERGY.getNumber()) {
            output.writeEnum(1, state_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Starts from DEFAULT_INSTANCE and declares no setters of its own.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ConnectionState, Builder> implements
            ConnectionStateOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
