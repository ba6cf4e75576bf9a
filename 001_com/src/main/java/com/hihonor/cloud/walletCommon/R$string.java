/*
 * Holds the string resource id honor_wallet_set_network, resolved through Resources.
 */
package com.hihonor.cloud.walletCommon;

public final class R$string {
    public static final int honor_wallet_set_network = 2131823103;

    private R$string() {

    }
}
