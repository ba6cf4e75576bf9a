/*
 * Holds two array resource IDs as int constants in a class that cannot be instantiated.
 */
package com.hihonor.wallet.business.loan;

public final class R$array {
    public static final int env_items = 2130903051;

    public static final int honor_wallet_sys_web_urls = 2130903075;

    private R$array() {
    }
}
