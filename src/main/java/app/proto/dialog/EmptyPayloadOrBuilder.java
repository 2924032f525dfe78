/*
 * Read-only view interface for an empty message; declares no accessors.
 */
package app.proto.dialog;

public interface EmptyPayloadOrBuilder extends com.google.protobuf.MessageLiteOrBuilder
{
}
