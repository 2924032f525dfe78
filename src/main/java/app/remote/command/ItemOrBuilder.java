package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Item and its Builder.
 */
public interface ItemOrBuilder extends MessageLiteOrBuilder {
}
