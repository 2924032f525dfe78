package app.remote.command;

import c.g.b.i0;

/**
 * Read access shared by Labels and its Builder.
 */
public interface LabelsOrBuilder extends i0 {
}
