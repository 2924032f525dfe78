/*
 * Read-only view type shared by Status and its Builder; adds no members.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StatusOrBuilder extends MessageLiteOrBuilder {
}
