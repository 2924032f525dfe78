/*
 * Shared read type of IntPair and its builder; it declares nothing beyond MessageLiteOrBuilder.
 */
package app.proto.dialog;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IntPairOrBuilder
    extends MessageLiteOrBuilder {

}
