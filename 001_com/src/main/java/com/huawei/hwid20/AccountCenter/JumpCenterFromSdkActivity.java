/*
 * Entry activity reached from an SDK caller. It closes at once when there is neither a logged-in
 * account nor a valid inactive-email bundle. Otherwise it opens MyCenter or the in-app account
 * center for the calling package and starts the server fetches. Its result and closing come from
 * the base class's onActivityResult.
 */
package com.huawei.hwid20.AccountCenter;

import android.os.Bundle;

import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.BaseCenterActivity;

public class JumpCenterFromSdkActivity extends BaseCenterActivity {
    private static final String TAG = "JumpCenterFromSdkActivitys";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        if (!AccountTools.isLoginAccount(this) && !HwIDMemCache.getInstance(this).isInactiveEmailBundleValid()) {
            LogX.i(TAG, "onCreate account not login and email account bundle invalid", true);
            finish();
            return;
        }
        // Created before the calls below, because the base class's server fetches do nothing while
        // the handler is null.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // Without a cached account the country code stays empty.
        if (mHwAccount != null) {
            mServiceCountryCode = mHwAccount.getServiceCountryCode();
        }
        mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        LogX.i(TAG, "onCreate mCallingPackageName = " + mCallingPackageName, false);
        checkAndOpenMyCenter(true, mCallingPackageName);
        getMyCenterInfoFromServer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(TAG, "onDestroy", true);
    }


}
