/*
 * Read-only view interface for session configuration; declares no accessors.
 */
package app.proto.dialog;

public interface SessionConfigOrBuilder extends com.google.protobuf.MessageLiteOrBuilder
{
}
