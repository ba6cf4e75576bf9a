/*
 * Declares one method returning an environment flag string, possibly null.
 */
package com.hihonor.gamecenter.gamesdk.core.net;

import org.jetbrains.annotations.Nullable;

public interface IGameSdkGrs {

    /**
     * 获取环境标识
     *
     * @return String
     */
    @Nullable
    String getEnvFlag();

}
