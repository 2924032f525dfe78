/*
 * Marker interface that extends MessageLiteOrBuilder and declares no members of its own.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ExtraOrBuilder
    extends MessageLiteOrBuilder {

}
