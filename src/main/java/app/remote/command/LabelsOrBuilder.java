package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by Labels and its Builder.
 */
public interface LabelsOrBuilder extends MessageLiteOrBuilder {
}
