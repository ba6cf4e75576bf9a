/*
 * Builds a SecureX509TrustManager from the core base context in AppContext and returns it as a
 * plain X509TrustManager. Each call constructs a new instance. Creation errors are logged and
 * wrapped in CloudServiceSecurityException with the original exception as cause, so callers get a
 * checked failure instead of a runtime one.
 */
package com.hihonor.cloudservice.support.net;

import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.support.logs.CloudServiceLogh;

import javax.net.ssl.X509TrustManager;

import com.hihonor.secure.android.common.ssl.SecureX509TrustManager;

public final class CloudServiceX509TrustManager {
    private static final String TAG = "CloudServiceX509TrustManager";

    public static synchronized X509TrustManager getDefault() throws CloudServiceSecurityException {
        X509TrustManager secureX509TrustManager;
        synchronized (CloudServiceX509TrustManager.class) {
            try {
                secureX509TrustManager = new SecureX509TrustManager(AppContext.getCoreBaseContext());
            } catch (Exception e) {
                CloudServiceLogh.e(TAG, "Failed to get SecureX509TrustManager instance, " + e);
                StringBuilder sb = new StringBuilder();
                sb.append("Failed to get SecureX509TrustManager instance, ");
                sb.append(e);
                throw new CloudServiceSecurityException(sb.toString(), e);
            }
        }
        return secureX509TrustManager;
    }
}
