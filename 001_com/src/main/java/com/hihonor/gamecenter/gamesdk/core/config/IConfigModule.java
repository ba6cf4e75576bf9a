/*
 * Contract for the three config requests. Each one reports only success or failure through the
 * given listener, and loginData also takes an oauthCode.
 */
package com.hihonor.gamecenter.gamesdk.core.config;

import org.jetbrains.annotations.NotNull;

public interface IConfigModule {
    void config(@NotNull ConfigAllowNextListener configAllowNextListener);

    void configLogin(@NotNull ConfigAllowNextListener configAllowNextListener);

    void loginData(@NotNull ConfigAllowNextListener configAllowNextListener, @NotNull String oauthCode);
}
