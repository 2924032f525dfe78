/*
 * Read-side type of EmptyMessage2 and its builder, adding nothing to MessageLiteOrBuilder.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EmptyMessageOrBuilder2
    extends MessageLiteOrBuilder {

}
