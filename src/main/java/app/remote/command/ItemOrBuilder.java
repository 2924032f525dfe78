package app.remote.command;

import c.g.b.i0;

/**
 * Read access shared by Item and its Builder.
 */
public interface ItemOrBuilder extends i0 {
}
