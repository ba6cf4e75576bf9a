/*
 * Exposes two methods to JavaScript running in a WebView: one opens the system data privacy
 * screen, and one tells the page whether its link to that screen should be shown. The context,
 * site ID and policy ID given to the constructor are stored and read later by these calls.
 */
package com.huawei.hwid.ui.common.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

public class PrivacyJs {
    public static final String TAG = "HwPrivacyJs";

    public Context mContext;

    public int mSiteId;

    public String mPolicyId;

    public PrivacyJs(Context context, int siteId, String policyId) {
        mContext = context;
        mSiteId = siteId;
        mPolicyId = policyId;
    }

    /**
     * 数据隐私中心跳转
     */
    @JavascriptInterface
    public void agreementCheckMore() {
        LogX.i(TAG, " enter agreementCheckMore", true);
        if (mContext == null) {
            LogX.e(TAG, "findMorePrivacy context is null", true);
            return;
        }
        // The target is an explicit component whose package depends on the device brand check. If
        // that activity is missing, or the launch fails for any other reason, the error is only
        // logged and the page gets no signal.
        try {
            Intent intent = new Intent();
            intent.setClassName(BaseUtil.isHonorBrand() ? PrivacyUtils.X_DATA_PRIVACY_PACKAGE_NAME
                    : PrivacyUtils.DATA_PRIVACY_PACKAGE_NAME, PrivacyUtils.DATA_PRIVACY_ACTIVITY);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogX.i(TAG, "go to DataPrivacy, ActivityNotFoundException", true);
        } catch (Exception e) {
            LogX.i(TAG, "go to DataPrivacy, Exception", true);
        }
    }

    @JavascriptInterface
    public boolean needDisplay() {
        LogX.i(TAG, " enter needDisplay", true);
        // The answer depends entirely on the stored site ID, policy ID and context passed through
        // to PrivacyUtils.
        return PrivacyUtils.showViewMore(mContext, mSiteId, mPolicyId);
    }
}
