/*
 * Sends a lock-screen password check through EnhancedCircleManager's remote auth when that class
 * exists at runtime, and passes the Bundle it returns to the LockScreenPwdVerifyView. When the
 * class is absent, the request Bundle itself is handed to the view unchanged as the result, so the
 * view gets a callback on both paths.
 */
package com.hihonor.hnid20.engine.trustcircle;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.android.trustcircle.EnhancedCircleManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class LockScreenPwdVerifyEngine {

    private static final String COM_HIHONOR_ANDROID_TRUSTCIRCLE_ENHANCED_CIRCLE_MANAGER
            = "com.hihonor.android.trustcircle.EnhancedCircleManager";

    private static final String TAG = "LockScreenPwdVerifyEngine";

    private Context mContext;
    private LockScreenPwdVerifyView mVerifyView;

    public LockScreenPwdVerifyEngine(Context context, LockScreenPwdVerifyView lockScreenPwdVerifyView) {
        mContext = context;
        mVerifyView = lockScreenPwdVerifyView;
    }

    /**
     * Both branches of doLockScreenPawVerify end here, so the view has one entry point for the
     * result.
     */
    private void dealVerifyPwdResult(Bundle bundle) {
        mVerifyView.onLookScreenPwdVerifyResult(bundle);
    }

    public void doLockScreenPawVerify(Bundle bundle) {
        LogX.i(TAG, "doLockScreenPawVerify", true);
        // The runtime check keeps the code from touching EnhancedCircleManager on devices without
        // it, where loading the class would fail.
        if (BaseUtil.isExsitOfClass(COM_HIHONOR_ANDROID_TRUSTCIRCLE_ENHANCED_CIRCLE_MANAGER)) {
            EnhancedCircleManager.getInstance(mContext).remoteAuth(bundle, new EnhancedCircleManager.IResultListener() {
                @Override
                public void onResult(Bundle bundle) {
                    // The view gets the Bundle produced by remote auth, not the one that was sent.
                    dealVerifyPwdResult(bundle);
                }
            });
        } else {
            dealVerifyPwdResult(bundle);
            LogX.i(TAG, "doLockScreenPawVerify", true);
        }
    }
}
