/*
 * Holds the QA, DEV and PRO environment flag strings in a class that cannot be instantiated, with
 * a single INSTANCE.
 */
package com.hihonor.gamecenter.gamesdk.core.net;

import org.jetbrains.annotations.NotNull;

public final class EnvFlag {
    private EnvFlag() {
    }

    @NotNull
    public static final EnvFlag INSTANCE = new EnvFlag();

    @NotNull
    public static final String ACCOUNT_ENV_QA = "QA";

    @NotNull
    public static final String ACCOUNT_ENV_DEV = "DEV";

    @NotNull
    public static final String ACCOUNT_ENV_PRO = "PRO";
}
