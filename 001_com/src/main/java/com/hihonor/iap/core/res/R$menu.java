package com.hihonor.iap.core.res;

/**
 * Auto-generated Class, Please do not modify!
 */
public final class R$menu {
    private R$menu() {
    }

    /**
     * Menu resource ID from the resource build; regenerate, never edit by hand.
     */
    public static final int payment_menu = 2131558406;
}
