package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Blob and its Builder.
 */
public interface BlobOrBuilder extends MessageLiteOrBuilder {
}
