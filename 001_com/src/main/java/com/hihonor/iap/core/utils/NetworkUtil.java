package com.hihonor.iap.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * Network state of the device as the purchase screens and requests need it.
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    /** Network state: none, Wi-Fi, mobile. */
    public static final int NETWORK_NONE = 0;

    public static final int NETWORK_WIFI = 1;

    public static final int NETWORK_MOBILE = 2;

    /** Request timeouts in seconds: a mobile network gets longer than Wi-Fi. */
    private static final int TIMEOUT_WIFI = 10;

    private static final int TIMEOUT_MOBILE = 20;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            IapLogUtils.printlnError(TAG, "activeNetwork error: " + e.getMessage());
            return null;
        }
    }

    private static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Emits once whether a network is connected, when subscribed (the screens check it off the
     * main thread).
     */
    public static Observable<Boolean> isNetAvailable(Context context) {
        return Observable.fromCallable(() -> isConnected(context));
    }

    public static boolean checkNetworkAvailable(Context context) {
        boolean available = isConnected(context);
        if (!available) {
            IapLogUtils.printlnInfo(TAG, "network not available");
        }
        return available;
    }

    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static int getHttpTimeOut(Context context) {
        return getNetworkState(context) == NETWORK_WIFI ? TIMEOUT_WIFI : TIMEOUT_MOBILE;
    }
}
