package app.remote.command;

import c.g.b.i0;

/**
 * Read accessor interface shared by ListenTrigger and its Builder.
 */
public interface ListenTriggerOrBuilder extends
    i0 {
}
