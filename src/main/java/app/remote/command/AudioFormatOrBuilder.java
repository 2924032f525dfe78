package app.remote.command;

import c.g.b.i0;

/**
 * Read accessor interface shared by AudioFormat and its Builder.
 */
public interface AudioFormatOrBuilder extends
    i0 {
}
