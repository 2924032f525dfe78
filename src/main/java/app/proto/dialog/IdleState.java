/*
 * A protobuf-lite message with one enum field, state_, numbered by WorkState. dynamicMethod is the
 * single entry the runtime calls to make instances and builders, merge through a visitor, parse a
 * CodedInputStream and obtain a parser created on first use. All of these lean on the static
 * DEFAULT_INSTANCE. getSerializedSize and writeTo use the same IDLE skip test and both include
 * unknown fields, so the memoized size and the written bytes stay in step.
 */
package app.proto.dialog;

import app.remote.command.WorkState;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public  final class IdleState extends
        GeneratedMessageLite<IdleState,
                IdleState.Builder
                > implements
        IdleStateOrBuilder {

    /**
     * Null until the first GET_PARSER builds it. Being volatile, the double-checked locking below
     * hands every thread the same complete parser.
     */
    public static volatile com.google.protobuf.Parser<IdleState> PARSER;

    /**
     * Built once at class load and used as the template for builders, the parser and
     * GET_DEFAULT_INSTANCE.
     */
    public static final IdleState DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new IdleState();
    }

    // Field 1, a WorkState number; not written while it equals IDLE
    public int state_;

    /**
     * Resolves through getParserForType, which lands in the GET_PARSER case.
     */
    public static com.google.protobuf.Parser<IdleState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new IdleState();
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
                IdleState other = (IdleState) arg1;
                // visitInt gets "is nonzero" as the presence flag for both sides, and its answer
                // replaces state_.
                state_ = visitor.visitInt(state_ != 0, state_,
                        other.state_ != 0, other.state_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Rejects a null registry before reading, though the loop itself does not use it.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // A 0 tag means the input is exhausted. Field 1 with varint wire type has
                        // tag (1 << 3) | 0 = 8.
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

                                // The raw enum number is stored, including values WorkState does
                                // not list.
                                state_ = input.readEnum();
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The partially parsed instance rides along as the unfinished message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Plain I/O errors become InvalidProtocolBufferException with the same message
                    // text.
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
                // The volatile field is read once into a local on the fast path.
                com.google.protobuf.Parser<IdleState> parser = PARSER;
                if (parser == null) {
                    synchronized (IdleState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<IdleState>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Every instance reports 1, meaning initialized.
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
        // -1 means not yet computed. After the first computation the stored value is reused.
        if (size != -1) {
            return size;
        }
        size = 0;
        // This test must match the one in writeTo so the size agrees with the output.
        if (state_ != WorkState.IDLE.getNumber()) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, state_);
        }
        // Counts the unknown fields retained during parsing so they are written back out.
        size = unknownFields.getSerializedSize() + size;
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (state_ != WorkState.IDLE.getNumber()) {
            output.writeEnum(1, state_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Seeded from DEFAULT_INSTANCE and adds no setters of its own.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    IdleState, Builder> implements
            IdleStateOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
