package com.hihonor.gamecenter.gamesdk.core.monitor;

import androidx.annotation.Keep;

/**
 * INetworkStat.
 *
 */
@Keep
public interface INetworkStat {
    /**
     * Whether network use is allowed.
     *
     * @return true if network use is allowed
     */
    boolean isAllowNetwork();
}
