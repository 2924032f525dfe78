/*
 * Holds integer identifiers for six raw resources as compile-time constants, numbered one apart
 * from 2131689472 to 2131689477 in alphabetical order of their names.
 */
package com.quavidex.cvoice2;

public final class R$raw {
    public static final int error = 2131689472;
    public static final int explore_begin = 2131689473;
    public static final int explore_end = 2131689474;
    public static final int med_ui_endpointing_touch = 2131689475;
    public static final int med_ui_wakesound_touch = 2131689476;
    public static final int sound_overtimes = 2131689477;
    
    public R$raw() {
        super();
    }
}
