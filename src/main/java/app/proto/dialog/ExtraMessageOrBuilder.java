/*
 * Declares no members of its own beyond those of MessageLiteOrBuilder.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExtraMessageOrBuilder extends MessageLiteOrBuilder
{
}
