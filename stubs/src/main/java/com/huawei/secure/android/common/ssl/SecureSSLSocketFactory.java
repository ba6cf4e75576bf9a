// Stand-in for the older secure SDK's socket factory (com.huawei.secure.android.common, outside
// code that no registry serves): the same as the com.hihonor one (getInstance included).
package com.huawei.secure.android.common.ssl;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.X509TrustManager;

public class SecureSSLSocketFactory extends com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory {

    public SecureSSLSocketFactory(X509TrustManager trustManager)
            throws NoSuchAlgorithmException, KeyManagementException {
        super(trustManager);
    }
}
