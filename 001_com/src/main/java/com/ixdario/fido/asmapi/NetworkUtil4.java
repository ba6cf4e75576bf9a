/*
 * Reports whether any network is connected by scanning ConnectivityManager.getAllNetworkInfo for
 * an entry in the CONNECTED state. Every failure path returns false: a null context, a missing
 * service, an empty list, or any exception.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hihonor.hnid.common.util.log.LogX;

public class NetworkUtil4 {

    public static boolean isNetworkAvailable(Context context) {
        LogX.i("NetUtil", "enter networkIsAvaiable", true);
        if (context == null) {
            LogX.e("NetUtil", "context is null", true);
            return false;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        Object systemService = context.getSystemService("connectivity");
        if (systemService == null) {
            LogX.e("NetUtil", "connectivity is null,so networkIsAvaiable is unaviable", true);
            return false;
        }
        try {
            NetworkInfo[] allNetworkInfo = ((ConnectivityManager) systemService).getAllNetworkInfo();
            if (allNetworkInfo == null || allNetworkInfo.length == 0) {
                LogX.e("NetUtil", "NetworkInfo is null,so networkIsAvaiable is unaviable", true);
                return false;
            }
            for (int i = 0; i < allNetworkInfo.length; i++) {
                NetworkInfo networkInfo = allNetworkInfo[i];
                // The first CONNECTED entry returns true; null entries and other states such as
                // CONNECTING are skipped.
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            LogX.i("NetUtil", "NetworkInfo  state is unaviable", true);
            return false;
        } catch (Exception e) {
            // Only the exception's class name is logged, and the result is false.
            LogX.e("NetUtil", "Exception:" + e.getClass().getSimpleName(), true);
            return false;
        }
    }

}
