/*
 * Analytics data record that starts with sdk_version preset to a fixed string.
 */
package com.ixdario.fido.asmapi;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

public class SdkVersionData extends HianalyticsBaseData {
    public SdkVersionData() {
        put("sdk_version", "5.0.8.301");
    }
}
