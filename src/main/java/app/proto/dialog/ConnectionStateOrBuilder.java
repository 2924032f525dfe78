/*
 * Marker interface shared by ConnectionState and its Builder, adding no members.
 */
package app.proto.dialog;

public interface ConnectionStateOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
