/*
 * Wire-format message on the protobuf lite runtime holding one optional nested Count at field 1.
 * writeTo and getSerializedSize emit that field only when dialog_ is non-null, then append any
 * unknown fields kept from parsing, and the size is cached in memoizedSerializedSize.
 * dynamicMethod is the single entry the runtime calls, selected by the ordinal of MethodToInvoke,
 * to return the default instance, merge through a visitor, parse a stream, make new instances or
 * builders, or hand out the lazily created shared PARSER.
 */
package app.proto.dialog;

import app.remote.command.Count;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

public final class DialogEnvelope extends
        GeneratedMessageLite<
        DialogEnvelope, DialogEnvelope.DialogEnvelopeBuilder> implements
        DialogEnvelopeOrBuilder {

    /**
     * Nested message for field 1; null means absent, so it is neither written nor counted in the
     * size, and being public it can be set directly by callers.
     */
    public Count dialog_;

    /**
     * Field 1 goes out before the unknown fields, so fields skipped by an earlier parse are
     * written back out after the known one.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (dialog_ != null) {
            output.writeMessage(1, dialog_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 marks a size not yet computed; once stored, the cached size is returned on
        // later calls without rechecking dialog_.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (dialog_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested Count's own
            // bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, dialog_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Builder that starts from DEFAULT_INSTANCE and adds no members beyond the base lite builder.
     */
    public static final class DialogEnvelopeBuilder extends
            GeneratedMessageLite.Builder<
                    DialogEnvelope, DialogEnvelopeBuilder> implements
            DialogEnvelopeOrBuilder {
        public DialogEnvelopeBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Cases follow the ordinal order of MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                // Merge the other message's field through the visitor.
                Visitor visitor = (Visitor) arg0;
                DialogEnvelope other = (DialogEnvelope) arg1;
                // The visitor receives the current and incoming nested messages and returns the
                // value to keep; how they combine depends on which visitor is passed.
                dialog_ = visitor.visitMessage(dialog_, other.dialog_);
                return this;
            }
            case 2: {
                // Read fields from the stream until the end tag.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // A null registry is rejected before any bytes are read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which falls through to done = true.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a
                            // length-delimited nested Count.
                            if (tag == 10) {
                                Count.Builder subBuilder = null;
                                // When field 1 appears more than once, the earlier Count is
                                // captured here and the newly read one is merged into it, so
                                // fields set only in the first occurrence survive.
                                if (dialog_ != null) {
                                    subBuilder = dialog_.toBuilder();
                                }
                                dialog_ = input.readMessage(Count.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(dialog_);
                                    dialog_ = subBuilder.buildPartial();
                                }
                                continue;
                            }
                            // Any other tag is kept as an unknown field; a false result ends the
                            // loop just as end of input does.
                            if (parseUnknownField(tag, input)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as unchecked exceptions that carry this partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed fields stay in this instance and control falls through to return
                // DEFAULT_INSTANCE.
                break;
            }
            case 3:
                return null;
            case 4:
                // Answers the constant byte 1 whatever the field values are.
                return (byte) 1;
            case 5:
                return null;
            case 6:
                return new DialogEnvelope();
            case 7:
                return new DialogEnvelopeBuilder();
            case 8:
                break;
            case 9: {
                // Double-checked locking: PARSER is volatile so a non-null read sees a fully built
                // parser, and the recheck inside the lock keeps two threads from each creating
                // one.
                com.google.protobuf.Parser<DialogEnvelope> parser = PARSER;
                if (parser == null) {
                    synchronized (DialogEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<DialogEnvelope>(
                                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty instance created once at class load; the builder and the parser are based on
     * it.
     */
    public static final DialogEnvelope DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DialogEnvelope();
    }

    public static volatile com.google.protobuf.Parser<DialogEnvelope> PARSER;

    /**
     * Obtains the parser through the base class's getParserForType on the default instance.
     */
    public static com.google.protobuf.Parser<DialogEnvelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
