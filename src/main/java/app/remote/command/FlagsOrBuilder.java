package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Flags and its Builder.
 */
public interface FlagsOrBuilder extends MessageLiteOrBuilder {
}
