/*
 * Read-only view type shared by StatusV2 and its Builder; adds no members.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StatusV2OrBuilder extends MessageLiteOrBuilder {
}
