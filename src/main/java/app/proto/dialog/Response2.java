/*
 * Holds one optional nested Count as field 1 and moves it to and from the protobuf wire format
 * through the lite runtime. setPayload fills the field, getSerializedSize and writeTo emit it, and
 * parser() drives the MERGE_FROM_STREAM branch of dynamicMethod, which fills an instance in place.
 * The size is cached on first computation, so later changes to payload_ are not reflected in it.
 */
package app.proto.dialog;

import app.remote.command.Count;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class Response2 extends GeneratedMessageLite<Response2, Response2.Builder> implements ResponseOrBuilder {
    /**
     * Shared empty prototype for builders and the lazily created parser, also returned for
     * GET_DEFAULT_INSTANCE.
     */
    public static final Response2 defaultInstance = new Response2();
    public static volatile Parser<Response2> PARSER;
    /**
     * Null means field 1 is absent, and writeTo and getSerializedSize then skip it.
     */
    public Count payload_;

    public static final class Builder extends GeneratedMessageLite.Builder<Response2, Response2.Builder> implements ResponseOrBuilder {
        public Builder() {
            super(Response2.defaultInstance);
        }
    }

    /**
     * Rejects null, so this setter can never clear the field once it holds a Count.
     */
    public static void setPayload(Response2 message, Count value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.payload_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.payload_ != null) {
            output.writeMessage(1, this.payload_ == null ? Count.defaultInstance : this.payload_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Every branch returns or throws except MERGE_FROM_STREAM, which fills this instance in
        // place and falls through to the final return.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Response2();
            case IS_INITIALIZED:
                return defaultInstance;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                this.payload_ = (Count) visitor.visitMessage(this.payload_, ((Response2) arg1).payload_);
                return this;
            case MERGE_FROM_STREAM:
                Count.Builder tmp;
                boolean done = false;
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
                            case 10:
                                // A repeated field 1 is merged rather than replaced: the earlier
                                // Count becomes a builder and the newly read one is laid over it.
                                if (this.payload_ != null) {
                                    tmp = (Count.Builder) this.payload_.toBuilder();
                                } else {
                                    tmp = null;
                                }
                                this.payload_ = (Count) codedInputStream.readMessage(Count.parser(), extensionRegistry);
                                if (tmp != null) {
                                    tmp.mergeFrom(this.payload_);
                                    this.payload_ = (Count) tmp.buildPartial();
                                    break;
                                }
                                break;
                            default:
                                // Unknown tags are kept by parseUnknownField and written back out
                                // by writeTo; a false return ends the loop.
                                if (parseUnknownField(tag, codedInputStream)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave the loop wrapped in RuntimeException, carrying the
                        // partly filled message so callers can see what was read before the
                        // failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER: later calls skip the lock, and
                // the inner check stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (Response2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM reaches here; the parsed data lives in this instance, not in the
        // returned object.
        return defaultInstance;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks that no size is cached yet; any other value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.payload_ != null) {
            // Tag byte, length prefix and nested bytes; for example, a 3-byte Count costs 1 + 1 +
            // 3 = 5.
            size = 0 + CodedOutputStream.computeMessageSize(1, this.payload_ == null ? Count.defaultInstance : this.payload_);
        }
        this.memoizedSerializedSize = size + this.unknownFields.getSerializedSize();
        return this.memoizedSerializedSize;
    }

    public static Parser<Response2> parser() {
        return defaultInstance.getParserForType();
    }
}
