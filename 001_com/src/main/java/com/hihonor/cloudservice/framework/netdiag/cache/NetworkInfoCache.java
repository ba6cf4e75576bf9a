/*
 * Keeps a short history of network snapshots, each holding the network type, the status and a
 * timestamp read through NetworkUtil. updateCacheInfo takes a snapshot and stores it while the
 * history has fewer than two entries. After that it stores one only when the network becomes
 * connected or changes type while connected. searchNetInfo filters the history by time, while
 * getPeekLastInfo returns a new snapshot instead of a stored one.
 */
package com.hihonor.cloudservice.framework.netdiag.cache;

import android.net.NetworkInfo;

import com.hihonor.cloudservice.framework.netdiag.info.NetworkInfoImpl;
import com.hihonor.cloudservice.framework.netdiag.info.NetworkInfoMetrics;
import com.hihonor.cloudservice.framework.netdiag.util.ContextManager;
import com.hihonor.framework.common.LimitQueue;
import com.hihonor.framework.common.Logger;
import com.hihonor.framework.common.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * network type and connection state detect
 *
 */
public class NetworkInfoCache extends BaseCacheInfo<NetworkInfoMetrics, String> {
    private static final String TAG = NetworkInfoCache.class.getSimpleName();

    /**
     * Created eagerly, so every caller of getInstance shares this one cache.
     */
    private static volatile NetworkInfoCache instance = new NetworkInfoCache();

    /**
     * History in insertion order with the newest entry at the end, constructed with a limit of 16.
     */
    private LimitQueue<NetworkInfoMetrics> networkInfoList = new LimitQueue<>(16);

    private NetworkInfoCache() {
    }

    public static NetworkInfoCache getInstance() {
        return instance;
    }

    /**
     * True when the previous snapshot is missing or not CONNECTED and the new one is CONNECTED.
     * For example, DISCONNECTED then CONNECTED returns true, and CONNECTED then CONNECTED returns
     * false.
     */
    private boolean isChangeToConnected(NetworkInfoMetrics cache, NetworkInfoMetrics newCache) {
        //When it is first connected or the connection is changed to be connected
        if ((cache == null ||
                cache.getNetworkDetailState() != NetworkInfo.DetailedState.CONNECTED)
                &&
                newCache != null &&
                newCache.getNetworkDetailState() == NetworkInfo.DetailedState.CONNECTED) {
            Logger.v(TAG, "Find network state changed to connected");
            return true;
        }
        return false;
    }

    /**
     * True only when both snapshots are CONNECTED and their network types differ, so a type change
     * while either side is disconnected is not reported here.
     */
    private boolean isConnectTypeChange(NetworkInfoMetrics cache, NetworkInfoMetrics newCache) {
        //Status is connected, network type change
        if (cache != null && cache.getNetworkDetailState() == NetworkInfo.DetailedState.CONNECTED
                &&
                newCache != null &&
                newCache.getNetworkDetailState() == NetworkInfo.DetailedState.CONNECTED &&
                cache.getNetworkType() != newCache.getNetworkType()) {
            Logger.v(TAG, "Find network type changed");
            return true;
        }
        return false;
    }

    private boolean isNeedToUpdateCache(NetworkInfoMetrics cache, NetworkInfoMetrics newCache) {
        return (isChangeToConnected(cache, newCache) || isConnectTypeChange(cache, newCache));
    }

    @Override
    public void clearCacheInfo() {
        networkInfoList.clear();
    }

    @Override
    public void updateCacheInfo(String s) {
        long currentTimeStamp = System.currentTimeMillis();
        NetworkInfoImpl networkInfo = getNetworkInfo(currentTimeStamp);
        // The first two snapshots are stored unconditionally, which gives later calls a newest
        // entry to compare against. After that, a repeated unchanged state is dropped.
        if (networkInfoList.size() < 2) {
            networkInfoList.add(networkInfo);
        } else if (isNeedToUpdateCache(networkInfoList.get(networkInfoList.size() - 1),
                networkInfo)) {
            networkInfoList.add(networkInfo);
        }
    }

    public NetworkInfoImpl getNetworkInfo(long timeStamp) {
        NetworkInfoImpl networkInfo = new NetworkInfoImpl();
        networkInfo.setNetworkType(NetworkUtil.getNetworkType(ContextManager.getContext()));
        networkInfo
                .setNetworkStatus(NetworkUtil.networkStatus(ContextManager.getContext()));
        networkInfo.setNetworkTimeStamp(timeStamp);
        return networkInfo;
    }

    @Override
    public List<NetworkInfoMetrics> searchNetInfo(long timestamp) {
        List<NetworkInfoMetrics> networkInfoList = new ArrayList<>();
        if (this.networkInfoList == null) {
            return networkInfoList;
        }

        for (NetworkInfoMetrics item : this.networkInfoList) {
            if (item.getNetworkTimeStamp() >= timestamp) {
                networkInfoList.add(item);
            }
        }
        return networkInfoList;
    }

    @Override
    public NetworkInfoMetrics getPeekLastInfo(boolean isPeek) {
        return getNetworkInfo(System.currentTimeMillis());
    }
}
