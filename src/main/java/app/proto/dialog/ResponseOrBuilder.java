/*
 * Read-only view type shared by Response2 and its Builder; declares no members.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ResponseOrBuilder extends MessageLiteOrBuilder {
}
