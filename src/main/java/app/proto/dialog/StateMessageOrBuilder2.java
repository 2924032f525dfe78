/*
 * Common type of StateMessage2 and its builder, with nothing beyond MessageLiteOrBuilder.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StateMessageOrBuilder2
    extends MessageLiteOrBuilder {

}
