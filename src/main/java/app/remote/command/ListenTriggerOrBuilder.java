/*
 * Marker interface shared by ListenTrigger and its Builder; it adds no methods.
 */
package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ListenTriggerOrBuilder extends
    MessageLiteOrBuilder {
}
