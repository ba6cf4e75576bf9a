/*
 * Holds the drawable resource id honor_wallet_toast_bg, resolved through Android resources.
 */
package com.hihonor.cloud.walletCommon;

public final class R$drawable {
    public static final int honor_wallet_toast_bg = 2131231632;

    private R$drawable() {

    }
}
