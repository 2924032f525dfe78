package app.remote.command;

import c.g.b.i0;

/**
 * Read access shared by Flags and its Builder.
 */
public interface FlagsOrBuilder extends i0 {
}
