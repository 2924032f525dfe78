package app.proto.dialog;

import c.g.b.i0;

/**
 * Read view shared by IntPair and its builder.
 */
public interface IntPairOrBuilder
    extends i0 {

}
