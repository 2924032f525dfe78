package app.proto.dialog;

import c.g.b.i0;

/**
 * Read view shared by StateMessage2 and its builder.
 */
public interface StateMessageOrBuilder2
    extends i0 {

}
