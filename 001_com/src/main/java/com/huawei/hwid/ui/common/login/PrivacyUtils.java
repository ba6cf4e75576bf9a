/*
 * Helpers for the data privacy center link. One decides whether the privacy activity can be
 * resolved on the device, and the other decides whether the link should be shown for a given site
 * and policy. The package name is chosen by the brand check, while the activity class name is the
 * same for both packages.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

/**
 * 隐私权限工具类
 */
public class PrivacyUtils {
    public static final String DATA_PRIVACY_PACKAGE_NAME = "com.huawei.systemmanager";

    public static final String X_DATA_PRIVACY_PACKAGE_NAME = "com.hihonor.systemmanager";

    public static final String DATA_PRIVACY_ACTIVITY = "com.huawei.dataprivacycenter.MainActivity";

    public static final String PRIVACY_JS_NAME = "checkMore";
    public static final String TAG = "PrivacyUtils";

    /**
     * 检查隐私中心是否存在
     *
     * @param context 上下文
     * @return true:可以存在 false:不存在
     */
    public static boolean isDataPrivacyActivityExist(Context context) {
        if (context == null) {
            return false;
        }

        // Returns false for a null context or a null package manager. It also returns false when
        // no activity matches the explicit component, since resolveActivity with flags 0 returns
        // null when nothing is found.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName(BaseUtil.isHonorBrand() ? PrivacyUtils.X_DATA_PRIVACY_PACKAGE_NAME
                : PrivacyUtils.DATA_PRIVACY_PACKAGE_NAME, PrivacyUtils.DATA_PRIVACY_ACTIVITY);
        return packageManager != null && packageManager.resolveActivity(intent, 0) != null;
    }

    /**
     * 让 数据隐私中心超链接显示
     *
     * @param context 上下文
     * @param siteId 站点ID
     * @param policyId 协议ID
     * @return true:显示 false:不显示
     */
    public static boolean showViewMore(Context context, int siteId, String policyId) {
        boolean isAppInstall = BaseUtil.isAppInstall(context, PrivacyUtils.X_DATA_PRIVACY_PACKAGE_NAME);
        LogX.i(TAG, "Enter setButtonVisible", true);
        LogX.i(TAG, "termsOrPolicy=" + policyId, true);
        LogX.i(TAG, "mSiteID=" + siteId + ",isHuaweiROM=" + PropertyUtils.isHuaweiROM(), true);
        LogX.i(TAG, "isAboveEMUI100=" + EmuiUtil.isAboveEMUI100(), true);
        LogX.i(TAG, "isAppInstall=" + isAppInstall, true);
        LogX.i(TAG, "isOobe=" + !DataAnalyseUtil.isDeviceProvisioned(context), true);
        LogX.i(TAG, "isOobeFromStartUp=" + DataAnalyseUtil.isFromOOBE(), true);
        // The result depends only on the policy ID, the site ID and device provisioning; the
        // values logged above do not change it. For example, policyId "16" with siteId 1 on a
        // provisioned device gives true. Site ID 2, a null policyId, or an unprovisioned device
        // gives false.
        boolean condition = "16".equals(policyId) && siteId == 1;
        return  condition && DataAnalyseUtil.isDeviceProvisioned(context);
    }
}
