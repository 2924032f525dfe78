/*
 * Read-side interface for the envelope message, adding no accessors of its own.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DialogEnvelopeOrBuilder extends
        MessageLiteOrBuilder {
}
