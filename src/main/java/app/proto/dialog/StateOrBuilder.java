/*
 * Declares no members beyond those inherited from MessageLiteOrBuilder.
 */
package app.proto.dialog;

public interface StateOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
