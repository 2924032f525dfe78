/*
 * Marker interface shared by AudioFormat and its Builder; it adds no methods.
 */
package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AudioFormatOrBuilder extends
    MessageLiteOrBuilder {
}
