/*
 * Message view interface that declares nothing beyond MessageLiteOrBuilder.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UnusedMessageOrBuilder extends
        MessageLiteOrBuilder {


}
