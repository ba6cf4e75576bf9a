/*
 * Holds compile-time int handles for two color resources, referenced by field name.
 */
package com.hihonor.iap.core.ui;

public final class R$color
{
    private R$color() {
    }
    
    public static final int free_banner_selector = 2131100186;
    public static final int preferential_tip_bg_selector = 2131102717;
}
