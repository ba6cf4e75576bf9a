/*
 * Writes an int version tag into an Intent extra, reads it back, and compares it against a
 * minimum. A null Intent or a missing extra counts as 0.
 */
package com.huawei.hms.hwid.api.utils;

import android.content.Intent;

public class HwIdVersionUtils {
    public static final String HUAWEIIDSIGNXXREQUESTVERSION = "HUAWEIID_SIGNXX_REQUEST_VERSION";

    public static void addVersionTag(Intent intent, int i) {
        if (intent != null) {
            intent.putExtra(HUAWEIIDSIGNXXREQUESTVERSION, i);
        }
    }

    public static int getVersionTag(Intent intent) {
        if (intent == null) {
            return 0;
        }
        return intent.getIntExtra(HUAWEIIDSIGNXXREQUESTVERSION, 0);
    }

    /**
     * The check is inclusive despite the name: a tag equal to i returns true, so exactly 30000000
     * passes isHwidVersionV3.
     */
    public static boolean isHwidVersionHigherThan(Intent intent, int i) {
        return getVersionTag(intent) >= i;
    }

    public static boolean isHwidVersionV3(Intent intent) {
        return isHwidVersionHigherThan(intent, 30000000);
    }
}
