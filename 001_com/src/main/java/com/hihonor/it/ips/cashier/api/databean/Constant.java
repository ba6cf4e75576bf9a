package com.hihonor.it.ips.cashier.api.databean;

/**
 * Keys of the cashier's bundles.
 */
public final class Constant {
    /**
     * Whether the cashier's screens may be captured (the purchase code's Constants.IS_ALLOW_SCREEN_SHOT).
     */
    public static final String ALLOW_SCREEN_SHOT = "is_allow_screen_shot";

    private Constant() {
    }
}
