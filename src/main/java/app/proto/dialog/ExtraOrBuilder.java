package app.proto.dialog;

import c.g.b.i0;

/**
 * Read view for the Extra message type.
 */
public interface ExtraOrBuilder
    extends i0 {

}
