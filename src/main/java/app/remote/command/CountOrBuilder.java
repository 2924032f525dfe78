package app.remote.command;

import c.g.b.i0;

/**
 * Read access shared by Count and its Builder.
 */
public interface CountOrBuilder extends i0 {
}
