/*
 * Read interface for StateMessage and its builder, adding no members.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StateMessageOrBuilder extends MessageLiteOrBuilder
{
}
