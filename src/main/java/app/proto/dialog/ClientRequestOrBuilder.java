/*
 * Marker interface for client request messages and builders, adding nothing to the lite accessor
 * contract.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ClientRequestOrBuilder extends
        MessageLiteOrBuilder {
}
