// Stand-in for the older secure SDK's trust manager (com.huawei.secure.android.common, outside
// code that no registry serves): the same as the com.hihonor one, trusting the system's CAs.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

public class SecureX509TrustManager extends com.hihonor.secure.android.common.ssl.SecureX509TrustManager {

    public SecureX509TrustManager(Context context) {
        super(context);
    }
}
