/*
 * Marker interface for TextMessage2 and its builder; it declares no methods.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TextMessageOrBuilder2 extends
        MessageLiteOrBuilder {

}
