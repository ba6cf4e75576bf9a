package com.hihonor.hnid20.AccountCenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.jh0;
import com.ixdario.fido.asmapi.lh0;
import com.ixdario.fido.asmapi.mr0;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

/**
 * 指纹验证回调类
 */
public class FingerAuthCallback extends mr0.c {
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
    public FingerAuthCallback(CenterActivity activity, jh0 helper,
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
        // On error the account flow is launched with the original arguments, without a fingerprint
        // token.
        centerActivity.dismissProgressDialog();
        LogX.i("CenterActivity", "fingerAuthError", true);
        CenterActivity.launchAccountFlowFrom(centerActivity, type, userAccount, list, extras);
    }

    @Override
    public void fingerAuthSuccess(Bundle bundle) {
        centerActivity.dismissProgressDialog();
        LogX.i("CenterActivity", "fingerAuthSuccess", true);
        // A null result bundle ends here with no navigation, after the progress dialog is already
        // dismissed.
        if (bundle == null) {
            return;
        }
        // The token itself is never logged, only the fact that it arrived.
        String mIdToken = bundle.getString("token");
        LogX.i("CenterActivity", "fingerAuthSuccess mIdToken received", true);
        // Security-email deep links use lh0.x with a plain startActivity and the calling package
        // id. Otherwise lh0.A is started for result with the calling package tag.
        if (centerActivity.getIntent() != null
                && centerActivity.getIntent().getBooleanExtra("deepLink_security_email",
                false)) {
            // The status flag becomes true only when it equals the string "1"; null or any other
            // value gives false.
            Intent intent = lh0.x(type, 6, null,
                    userAccount, list, "1"
                            .equals(CenterActivity.getAccountStepsData(centerActivity).getStatusFlag()),
                    CenterActivity.getAccountStepsData(centerActivity).getStepValue(), mIdToken);
            intent.putExtra("deepLink", true);
            intent.putExtra("callingpackage", CenterActivity.getCallingPackageId(centerActivity));
            centerActivity.startActivity(intent);
        } else {
            Intent intent = lh0.A(type, 6, null,
                    userAccount, list, "1"
                            .equals(CenterActivity.getAccountStepsData(centerActivity).getStatusFlag()),
                    CenterActivity.getAccountStepsData(centerActivity).getStepValue(), 0, 0, mIdToken);
            intent.putExtra("deepLink", true);
            intent.putExtra("callingpackage", CenterActivity.getCallingPackageTag(centerActivity));
            // The result comes back under request code 11201.
            centerActivity.startActivityForResult(intent, 11201);
        }
    }
}
