/*
 * Callback taking a Bundle, plus constants naming a userId key and a LOGOUT type value.
 */
package com.huawei.hms.hwid.inner;

import android.os.Bundle;

public interface HwIDCallback {

    public interface KEY {
        public static final String USERID = "userId";
    }

    public interface TYPE {
        public static final int LOGOUT = 0;
    }

    void callback(Bundle bundle);
}
