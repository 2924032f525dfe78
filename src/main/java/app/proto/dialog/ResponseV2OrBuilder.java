/*
 * Read-only view type adding no members beyond MessageLiteOrBuilder.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ResponseV2OrBuilder extends MessageLiteOrBuilder {
}
