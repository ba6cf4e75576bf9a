/*
 * Routes an account-protection settings suggestion according to the account in the memory cache.
 * With no account it starts the login guide and finishes at once. When isThirdAccount is true it
 * opens the account centre. Otherwise it requests user info on a thread pool, and a
 * UserInfoCallback is given this activity and the retry value. Every activity result is copied
 * back with setResult and ends this activity, so it works as a pass-through in front of the screen
 * it launched.
 */
package com.huawei.hwid20.accountprotect;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity;
import com.huawei.hwid20.AccountCenter.CenterActivity;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.GetUserInfo;

import d.c.j.d.e.DialogHelper;
import d.c.j.d.e.EmuiThemeHelper;
import d.c.k.BundleIntentFactory;
import d.c.k.d.UserInfoCallback;

public class AccountProtectSettingsSuggestionActivity extends Base20Activity {
    private static final String TAG = "AccountProtectSettingsSuggestionActivity";
    public HwAccount hwAccount;

    /**
     * The explicit intent is limited to the HWID_APPID package, and its result returns with
     * request code 11003.
     */
    public final void startCenterActivity() {
        Intent intent = new Intent(this, CenterActivity.class);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        startActivityForResult(intent, 11003);
    }

    /**
     * The business package name is sent under two keys, together with flags that mark a push login
     * coming from settings advice. The result uses request code 11004.
     */
    public final void startLoginGuide() {
        LogX.i(TAG, "getBusinessPackageName():" + BaseUtil.getBusinessPackageName(this), false);
        Intent intent = new Intent(this, StartUpGuideLoginActivity.class);
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("push_login_type", true);
        intent.putExtra("KEY_PACKAGE_NAME", BaseUtil.getBusinessPackageName(this));
        intent.putExtra("isFromSettingAdvice", true);
        intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        startActivityForResult(intent, 11004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult: requestCode=" + requestCode + ",resultCode=" + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, null);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before any content is
        // set, hence before super.onCreate.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        DialogHelper.setupWindow(this);
        hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            LogX.i(TAG, "mHwAccount is null.has not login account", true);
            // With no cached account, the activity starts the login guide and then ends right
            // away.
            startLoginGuide();
            finish();
        } else if (hwAccount.isThirdAccount()) {
            startCenterActivity();
        } else {
            requestUserInfo(1);
        }
    }

    public final void launchBundleRequest(Bundle bundle) {
        // The intent comes from BundleIntentFactory, and its result arrives in onActivityResult
        // under request code 11001 like the others.
        startActivityForResult(BundleIntentFactory.createIntent(bundle), 11001);
    }

    public final void requestUserInfo(int retry) {
        LogX.i(TAG, "type = " + retry, true);
        // Runs GetUserInfo for the account's user id on the shared thread pool. retry goes into
        // both the request values and the callback, and 1011000000 is passed as it is.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1011000000, retry), new UserInfoCallback(this, retry));
    }

    /**
     * The static accessors let code holding this activity read the account and trigger the centre,
     * bundle and user-info steps.
     */
    public static HwAccount getHwAccount(AccountProtectSettingsSuggestionActivity activity) {
        return activity.hwAccount;
    }

    public static void startCenterActivity(AccountProtectSettingsSuggestionActivity activity) {
        activity.startCenterActivity();
    }

    public static void launchBundleRequest(AccountProtectSettingsSuggestionActivity activity, Bundle bundle) {
        activity.launchBundleRequest(bundle);
    }

    public static void requestUserInfo(AccountProtectSettingsSuggestionActivity activity, int retry) {
        activity.requestUserInfo(retry);
    }

}
