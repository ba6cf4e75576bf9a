/*
 * Receives the result of a fingerprint authentication started for an account-security change. Each
 * result first dismisses the progress dialog. On error the activity falls back to its login flow,
 * using the type, account, list and extras captured at construction. On success the token from the
 * result bundle goes into either a set-email or a set-phone intent. Both intents carry the same
 * account data, device-token flag and redirect URL.
 */
package com.hihonor.hnid20.AccountCenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.BaseView;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * 指纹验证回调类
 */
public class FingerAuthCallback extends FingerAuthHelper.FingerAuthCallback {
    /**
     * These values are captured once and replayed unchanged into whichever follow-up flow runs.
     */
    private final int type;
    private final String userAccount;
    private final ArrayList list;
    private final Bundle extras;
    private final CenterActivity centerActivity;

    /**
     * 构造函数
     *
     * @param activity    CenterActivity实例
     * @param helper      传给父类的实例
     * @param type        类型
     * @param userAccount 用户账号
     * @param list        列表
     * @param extras      传递的额外参数
     */
    public FingerAuthCallback(CenterActivity activity, BaseView helper,
                              int type, String userAccount,
                              ArrayList list, Bundle extras) {
        super(helper);
        this.centerActivity = activity;
        this.type = type;
        this.userAccount = userAccount;
        this.list = list;
        this.extras = extras;
    }

    @Override
    public void fingerAuthError(Bundle bundle) {
        centerActivity.dismissProgressDialog();
        LogX.i("CenterActivity", "fingerAuthError", true);
        CenterActivity.invokeStartLoginFlow(centerActivity, type, userAccount, list, extras);
    }

    @Override
    public void fingerAuthSuccess(Bundle bundle) {
        centerActivity.dismissProgressDialog();
        LogX.i("CenterActivity", "fingerAuthSuccess", true);
        // A null bundle ends the flow quietly: the dialog is already dismissed and no screen is
        // opened.
        if (bundle == null) {
            return;
        }
        // getString returns null when the bundle has no "token" key, and that null is passed on
        // unchecked.
        String mIdToken = bundle.getString("token");
        LogX.i("CenterActivity", "fingerAuthSuccess mIdToken received", true);
        // Security-email deep links start the set-email screen with a plain startActivity and the
        // calling package. Otherwise the set-phone screen is started for result.
        if (centerActivity.getIntent() != null
                && centerActivity.getIntent().getBooleanExtra("deepLink_security_email",
                false)) {
            // The boolean argument is true only when getDeviceToken() equals "1". A null token
            // yields false without throwing, because equals is called on the literal.
            Intent intent = AccountIntents.createSetEmailIntent(type, 6, null,
                    userAccount, list, "1"
                            .equals(CenterActivity.getAccountStepsData(centerActivity).getDeviceToken()),
                    CenterActivity.getAccountStepsData(centerActivity).getRedirectUrl(), mIdToken);
            intent.putExtra("deepLink", true);
            intent.putExtra("callingpackage", CenterActivity.getCallingPackageNameOf(centerActivity));
            centerActivity.startActivity(intent);
        } else {
            Intent intent = AccountIntents.createSetPhoneNumberIntent(type, 6, null,
                    userAccount, list, "1"
                            .equals(CenterActivity.getAccountStepsData(centerActivity).getDeviceToken()),
                    CenterActivity.getAccountStepsData(centerActivity).getRedirectUrl(), 0, 0, mIdToken);
            intent.putExtra("deepLink", true);
            intent.putExtra("callingpackage", CenterActivity.getCallingPackageNameOf(centerActivity));
            // Only this branch waits for a result, under request code 11201.
            centerActivity.startActivityForResult(intent, 11201);
        }
    }
}
