/*
 * Read interface for TextMessage and its builder, adding no members.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TextMessageOrBuilder extends MessageLiteOrBuilder
{
}
