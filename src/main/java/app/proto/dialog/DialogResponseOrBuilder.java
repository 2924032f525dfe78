/*
 * Marker interface for DialogResponse and its builder; it adds no methods.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DialogResponseOrBuilder extends
        MessageLiteOrBuilder {

}
