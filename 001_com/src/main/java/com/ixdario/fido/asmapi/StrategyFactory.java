/*
 * Chooses a ConfigProvider2 by exact package id. Two known ids get their own strategies, and any
 * other id gets AppStartDialogConfig. A null id throws NullPointerException in the switch.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public final class StrategyFactory {

    public static ConfigProvider2 createStrategy(@NonNull String packageId) {
        switch (packageId) {
            case "com.hihonor.wallet":
                return new HonorWalletDialogUiCase();
            case "com.hihonor.redteamobile.roaming":
                return new RoamingStrategy();
            default:
                return new AppStartDialogConfig();

        }
    }
}
