/*
 * Marker interface shared by StreamConfig and its Builder; it adds no methods.
 */
package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StreamConfigOrBuilder extends
    MessageLiteOrBuilder {
}
