package com.hihonor.iap.core.utils;

import com.ixdario.fido.asmapi.AppContextHolder2;

/**
 * Network check of the purchase pages, on the application context.
 */
public class WebUtil {
    public static boolean isNetworkConnected() {
        return NetworkUtil.checkNetworkAvailable(AppContextHolder2.getInstance().getContext());
    }
}
