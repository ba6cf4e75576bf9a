/*
 * Watches connectivity broadcasts and refreshes the DNS caches in two cases: when the device goes
 * from no connection to connected, or when a connected network switches between the wifi and
 * mobile families. registerNetworkState creates one receiver per call and registers it for
 * CONNECTIVITY_ACTION. Each receiver keeps the last readable NetworkInfo and compares every new
 * one against it. When HTTP DNS is enabled, the shared CacheManager is cleared and the HTTP DNS
 * cache is told of the new network; otherwise only CacheManager is told.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.DNManager;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.cache.CacheManager;
import com.hihonor.cloudservice.framework.network.util.ContextUtil;
import com.hihonor.framework.common.Logger;
import com.hihonor.framework.common.NetworkUtil;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * NetworkStateReceiver: net state change receiver
 */
public class NetworkStateReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";

    /**
     * Network state of the last readable broadcast; it starts as the state seen when the
     * receiver is created.
     */
    private NetworkInfo lastActivityNetInfo;

    public NetworkStateReceiver() {
        // Seeded with the current state so that a broadcast repeating the same connected network
        // causes no cache update; a null here counts as not connected in isChangeToConnected.
        lastActivityNetInfo = NetworkUtil.getNetworkInfo(ContextUtil.getContext());
        Logger.v(TAG, "lastActivityNetInfo: %s",
            lastActivityNetInfo == null ? "null" : lastActivityNetInfo.toString());
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        Logger.v(TAG, "Capture network state change");
        NetworkInfo networkInfo = NetworkUtil.getNetworkInfo(context);
        // An unreadable state returns before lastActivityNetInfo is touched, so the next broadcast
        // is still compared with the last readable state.
        if (networkInfo == null) {
            Logger.v(TAG, "Get NetworkInfo failed");
            return;
        }

        Logger.v(TAG, "networkInfo: %s", networkInfo);

        if (isNeedToUpdateDnsMemoryCache(lastActivityNetInfo, networkInfo)) {
            if (DNManager.getInstance().isHttpDnsEnabled()) {
                CacheManager.clear();
                DNManager.getInstance().getHttpDnsClient().getHttpDnsCache().onNetworkChange(networkInfo);
            } else {
                CacheManager.onNetworkChange(networkInfo);
            }
        }
        // The stored state follows every readable broadcast, disconnected ones included. Example:
        // wifi, then lost, then wifi again updates the caches on the reconnect.
        lastActivityNetInfo = networkInfo;
    }

    /**
     * The two checks cannot both be true, since one needs a disconnected previous state and the
     * other a connected one; a change from connected to disconnected triggers neither.
     */
    private boolean isNeedToUpdateDnsMemoryCache(NetworkInfo previousNetInfo, NetworkInfo currentNetInfo) {
        return isChangeToConnected(previousNetInfo, currentNetInfo)
            || isConnectTypeChange(previousNetInfo, currentNetInfo);
    }

    private boolean isChangeToConnected(NetworkInfo previousNetInfo, NetworkInfo currentNetInfo) {
        if ((previousNetInfo == null || !previousNetInfo.isConnected()) && currentNetInfo.isConnected()) {
            Logger.v(TAG, "Find network state changed to connected");
            return true;
        }
        return false;
    }

    private boolean isConnectTypeChange(NetworkInfo previousNetInfo, NetworkInfo currentNetInfo) {
        // Example: wifi connected before (getNetworkType gives TYPE_WIFI) and mobile connected now
        // (TYPE_MOBILE) returns true, while two different mobile codes both map to TYPE_MOBILE and
        // return false.
        if ((previousNetInfo != null && previousNetInfo.isConnected()) && currentNetInfo.isConnected()
            && (getNetworkType(previousNetInfo) != getNetworkType(currentNetInfo))) {
            Logger.v(TAG, "Find activity network changed");
            return true;
        }
        return false;
    }

    /**
     * Any NetworkUtil code outside 1 to 4 becomes TYPE_UNKNOWN, so two unrecognised networks
     * compare as the same type and cause no update.
     */
    private int getNetworkType(NetworkInfo networkInfo) {
        int type = NetType.TYPE_UNKNOWN;
        // NetworkUtil reports 1 for wifi and 2 to 4 for mobile networks
        switch (NetworkUtil.getNetworkType(networkInfo)) {
            case 1:
                type = NetType.TYPE_WIFI;
                break;
            case 2:
            case 3:
            case 4:
                type = NetType.TYPE_MOBILE;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Register Network State Listen
     *
     * @param context is the param
     */
    public static void registerNetworkState(Context context) {
        // With no context nothing is registered and the caller gets only a warning in the log.
        if (context == null) {
            Logger.w(TAG, "invalid parameter");
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // A new receiver is built per call, so calling this twice registers two receivers,
            // each with its own stored state, and both react to the same broadcast.
            NetworkStateReceiver netStateReceiver = new NetworkStateReceiver();
            // The overload that takes an export flag exists from API 33 (TIRAMISU); older releases
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(netStateReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(netStateReceiver, filter);
            }
            Logger.v(TAG, "Register Network State Listen Success!");
        } catch (Exception ex) {
            Logger.e(TAG, "registerReceiver ex " + ex.getMessage());
        }
    }

    /**
     * These are the values getNetworkType maps to; within this receiver only equality between them
     * matters.
     */
    public interface NetType {
        /**
         * NetType define
         *
         * type WIFI
         * type MOBILE
         * type UNKNOWN
         */
        int TYPE_WIFI = 1;
        int TYPE_MOBILE = 2;
        int TYPE_UNKNOWN = 0;
    }
}
