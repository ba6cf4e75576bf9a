/*
 * Holds the view id tv_toast, set in a static initializer.
 */
package com.hihonor.cloud.walletCommon;

public final class R$id {
    public static final int tv_toast;

    static {
        tv_toast = 2131300324;
    }

    private R$id() {

    }
}
