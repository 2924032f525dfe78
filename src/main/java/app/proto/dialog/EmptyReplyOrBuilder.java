/*
 * Read-only view interface for an empty reply; adds no accessors.
 */
package app.proto.dialog;

public interface EmptyReplyOrBuilder extends com.google.protobuf.MessageLiteOrBuilder
{
}
