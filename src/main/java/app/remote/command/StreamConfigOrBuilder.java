package app.remote.command;

import c.g.b.i0;

/**
 * Read accessor interface shared by StreamConfig and its Builder.
 */
public interface StreamConfigOrBuilder extends
    i0 {
}
