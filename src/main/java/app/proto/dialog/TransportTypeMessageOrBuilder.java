/*
 * Marker interface for TransportTypeMessage and its builder; it adds no methods.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TransportTypeMessageOrBuilder extends
    MessageLiteOrBuilder {
}
