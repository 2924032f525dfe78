/*
 * Marker interface shared by IdleState and its Builder, adding no members.
 */
package app.proto.dialog;

public interface IdleStateOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
