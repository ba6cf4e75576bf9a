/*
 * Supplies RegionConfig values: the country comes from Utils.INSTANCE.getDeviceAddress(), and
 * customUrl always returns an empty string.
 */
package com.hihonor.gamecenter.gamesdk.core.net;

import com.ixdario.fido.asmapi.RegionConfig;
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils;

import org.jetbrains.annotations.NotNull;

public final class CountryProvider implements RegionConfig {
    /**
     * Provider定制化
     */
    @Override
    @NotNull
    public final String country() {
        return Utils.INSTANCE.getDeviceAddress();
    }


    /**
     * 地址定制化
     */
    @Override
    @NotNull
    public final String customUrl() {
        return "";
    }

}
