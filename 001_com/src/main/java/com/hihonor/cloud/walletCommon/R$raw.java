/*
 * Holds the raw resource id wallet, for opening through Android resources.
 */
package com.hihonor.cloud.walletCommon;

public final class R$raw {
    public static final int wallet;

    static {
        wallet = 2131755033;
    }

    private R$raw() {

    }
}
