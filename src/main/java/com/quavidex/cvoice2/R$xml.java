/*
 * Holds integer identifiers for five XML resources as compile-time constants, running one apart
 * from 2131951616 to 2131951620 in alphabetical order of their names.
 */
package com.quavidex.cvoice2;

public final class R$xml {
    public static final int standalone_badge = 2131951616;
    public static final int standalone_badge_gravity_bottom_end = 2131951617;
    public static final int standalone_badge_gravity_bottom_start = 2131951618;
    public static final int standalone_badge_gravity_top_start = 2131951619;
    public static final int standalone_badge_offset = 2131951620;
    
    public R$xml() {
        super();
    }
}
