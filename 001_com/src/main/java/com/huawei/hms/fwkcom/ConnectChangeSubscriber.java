package com.huawei.hms.fwkcom;

import android.net.NetworkInfo;

/**
 * Implementations receive the NetworkInfo that is current when connectivity changes.
 */
public interface ConnectChangeSubscriber {
    /**
     * notify service call this method when connect is changed
     *
     * @param networkInfo info of current network
     */
    void notify(NetworkInfo networkInfo);
}
