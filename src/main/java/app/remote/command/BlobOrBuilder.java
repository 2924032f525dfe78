package app.remote.command;

import c.g.b.i0;

/**
 * Read access shared by Blob and its Builder.
 */
public interface BlobOrBuilder extends i0 {
}
