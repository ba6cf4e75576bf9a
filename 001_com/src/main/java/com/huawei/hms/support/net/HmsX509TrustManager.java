/*
 * Builds a new SecureX509TrustManager for the core base context on each call. Any exception from
 * the constructor, checked or not, is logged and wrapped in HmsSecurityException with its cause
 * kept.
 */
package com.huawei.hms.support.net;

import com.huawei.hms.context.AppContext;
import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import javax.net.ssl.X509TrustManager;

public final class HmsX509TrustManager {
    private static final String TAG = "HmsX509TrustManager";

    public static synchronized X509TrustManager getDefault() throws HmsSecurityException {
        try {
            return new SecureX509TrustManager(AppContext.getCoreBaseContext());
        } catch (Exception e) {
            HMSLogh.e(TAG, "Failed to get SecureX509TrustManager instance, " + e);
            throw new HmsSecurityException("Failed to get SecureX509TrustManager instance, " + e, e);
        }
    }
}
