/*
 * Static helpers used by PrivacyJs. One checks whether the data privacy activity can be resolved,
 * and the other decides whether a read-more control is shown.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

public class PrivacyUtils {
    static final String X_DATA_PRIVACY_PACKAGE_NAME = "com.hihonor.systemmanager";

    static final String DATA_PRIVACY_ACTIVITY = "com.hihonor.dataprivacycenter.MainActivity";

    /**
     * A public JavaScript interface name constant for callers. Nothing in this class reads it.
     */
    public static final String PRIVACY_JS_NAME = "hicareJsInterface";

    private static final String TAG = "PrivacyUtils";

    private PrivacyUtils() {
    }

    /**
     * Resolves an explicit intent for the activity with no flags. A null context, a null package
     * manager or no matching activity gives false.
     */
    public static boolean isDataPrivacyActivityExist(Context context) {
        if (context == null) {
            return false;
        }
        boolean isExist = false;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName(X_DATA_PRIVACY_PACKAGE_NAME, DATA_PRIVACY_ACTIVITY);
        if (packageManager != null && packageManager.resolveActivity(intent, 0) != null) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Logs diagnostic state, then returns true only when the policy id equals 16, the site id is 0
     * or 1, the ROM is a China ROM, the device is provisioned, and the flow came from neither OOBE
     * nor OTA. A null policy id yields false because equals is called on the literal. isAppInstall
     * is only logged.
     */
    public static boolean showViewMore(Context mContext, int mSiteID, String termsOrPolicy) {
        boolean isAppInstall = BaseUtil.isAppInstall(mContext, PrivacyUtils.X_DATA_PRIVACY_PACKAGE_NAME);

        LogX.i(TAG, "Enter setButtonVisible", true);
        LogX.i(TAG, "termsOrPolicy=" + termsOrPolicy, true);
        LogX.i(TAG, "mSiteID=" + mSiteID + ",isHwROM=" + PropertyUtils.isHwROM(), true);
        LogX.i(TAG, "isAboveMAGIC100=" + MagicUtil.isAboveMAGIC100(), true);
        LogX.i(TAG, "isAppInstall=" + isAppInstall, true);
        LogX.i(TAG, "isOobe=" + !DataAnalyseUtil.isDeviceProvisioned(mContext), true);
        LogX.i(TAG, "isOobeFromStartUp=" + DataAnalyseUtil.isFromOOBE(), true);
        return "16".equals(termsOrPolicy) && (mSiteID == 1 || mSiteID == 0)
                && PropertyUtils.isChinaROM() && DataAnalyseUtil.isDeviceProvisioned(mContext)
                && !DataAnalyseUtil.isFromOOBE() && !DataAnalyseUtil.isFromOTA();
    }
}
