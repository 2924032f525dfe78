package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Count and its Builder.
 */
public interface CountOrBuilder extends MessageLiteOrBuilder {
}
