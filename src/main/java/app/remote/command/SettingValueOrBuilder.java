package app.remote.command;

import c.g.b.i0;

/**
 * Read access shared by the message and its builder.
 */
public interface SettingValueOrBuilder
        extends i0 {

}
