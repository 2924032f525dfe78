/*
 * Marker interface shared by SettingValue and its Builder; declares nothing.
 */
package app.remote.command;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SettingValueOrBuilder
        extends MessageLiteOrBuilder {

}
