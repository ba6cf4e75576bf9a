/*
 * Holds the layout resource id honor_wallet_toast_layout, set statically.
 */
package com.hihonor.cloud.walletCommon;

public final class R$layout {
    public static final int honor_wallet_toast_layout;

    static {
        honor_wallet_toast_layout = 2131493737;
    }

    private R$layout() {

    }
}
