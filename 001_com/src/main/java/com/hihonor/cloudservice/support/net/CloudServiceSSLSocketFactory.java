/*
 * Supplies the SSL socket factory for network code by asking SecureSSLSocketFactory for one built
 * on the core base context from AppContext. Any exception during creation is logged and rethrown
 * as a checked CloudServiceSecurityException that keeps the cause, so callers must handle the
 * failure explicitly.
 */
package com.hihonor.cloudservice.support.net;

import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.support.logs.CloudServiceLogh;

import javax.net.ssl.SSLSocketFactory;

import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory;

public final class CloudServiceSSLSocketFactory {
    private static final String TAG = "CloudServiceSSLSocketFactory";

    /**
     * The method modifier and the inner block both lock on the class object, so lookups run one at
     * a time.
     */
    public static synchronized SSLSocketFactory getDefault() throws CloudServiceSecurityException {
        SSLSocketFactory secureSocketFactory;
        synchronized (CloudServiceSSLSocketFactory.class) {
            try {
                secureSocketFactory = SecureSSLSocketFactory.getSecureSocketFactory(
                    AppContext.getCoreBaseContext());
            } catch (Exception e) {
                CloudServiceLogh.e(TAG, "Failed to get SecureSSLSocketFactory instance, " + e);
                StringBuilder sb = new StringBuilder();
                sb.append("Failed to get SecureSSLSocketFactory instance, ");
                sb.append(e);
                throw new CloudServiceSecurityException(sb.toString(), e);
            }
        }
        return secureSocketFactory;
    }
}
