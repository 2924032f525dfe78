/*
 * Declares a single integer constant identifying a plurals resource.
 */
package com.quavidex.cvoice2;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131623936;
    
    public R$plurals() {
        super();
    }
}
