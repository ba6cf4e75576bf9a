/*
 * Supplies the SSLSocketFactory that SecureSSLSocketFactory gives for the core base context. Any
 * exception is logged and rethrown as HmsSecurityException with the original as its cause, so
 * callers handle a single checked type.
 */
package com.huawei.hms.support.net;

import com.huawei.hms.context.AppContext;
import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import javax.net.ssl.SSLSocketFactory;

public final class HmsSSLSocketFactory {
    private static final String TAG = "HmsSSLSocketFactory";

    public static synchronized SSLSocketFactory getDefault() throws HmsSecurityException {
        try {
            return SecureSSLSocketFactory.getInstance(AppContext.getCoreBaseContext());
        } catch (Exception e) {
            HMSLogh.e(TAG, "Failed to get SecureSSLSocketFactory instance, " + e);
            throw new HmsSecurityException("Failed to get SecureSSLSocketFactory instance, " + e, e);
        }
    }
}
