/*
 * Analytics data record that puts a fixed sdk_version entry into its data at construction.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.framework.common.hianalytics.HianalyticsBaseData;

public class SdkVersionData2 extends HianalyticsBaseData {
    public static final String TAG = HianalyticsBaseData.class.getSimpleName();

    public SdkVersionData2() {
        super();
        put("sdk_version","5.0.2.310");
    }
}
