/*
 * Reports whether any network is connected by asking ConnectivityManager for every NetworkInfo and
 * returning true at the first one in the CONNECTED state. A null context, a missing service, an
 * empty list or any exception all yield false, so a false result doesn't say which of these
 * happened.
 */
package com.huawei.hwid20.homecountry;

import com.hihonor.hnid.common.util.log.LogX;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    private static final String TAG = "NetUtil";

    /**
     * 判断是否存在已连接的网络
     */
    public static boolean networkIsAvaiable(Context ctx) {

        LogX.i(TAG, "enter networkIsAvaiable", true);

        if (ctx == null) {
            LogX.e(TAG, "context is null", true);
            return false;
        }
        Object tempConnectivity = ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (tempConnectivity == null) {
            LogX.e(TAG, "connectivity is null,so networkIsAvaiable is unaviable", true);
            return false;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) tempConnectivity;
            NetworkInfo[] infos = connectivity.getAllNetworkInfo();
            if (infos == null || infos.length == 0) {
                LogX.e(TAG, "NetworkInfo is null,so networkIsAvaiable is unaviable", true);
                return false;
            }
            for (int i = 0; i < infos.length; i++) {
                // CONNECTING or SUSPENDED entries fall through, so a network still coming up
                // reports false; null slots are skipped.
                if (null != infos[i] && NetworkInfo.State.CONNECTED == infos[i].getState()) {
                    return true;
                }
            }
        } catch (Exception ex) {
            // Only the exception's class name is logged.
            String exceptionStr = ex.getClass().getSimpleName();
            LogX.e(TAG, "Exception:" + exceptionStr, true);
            return false;
        }
        LogX.i(TAG, "NetworkInfo  state is unaviable", true);
        return false;
    }
}
