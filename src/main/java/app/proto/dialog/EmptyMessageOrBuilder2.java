package app.proto.dialog;

import c.g.b.i0;

/**
 * Read view shared by EmptyMessage2 and its builder.
 */
public interface EmptyMessageOrBuilder2
    extends i0 {

}
