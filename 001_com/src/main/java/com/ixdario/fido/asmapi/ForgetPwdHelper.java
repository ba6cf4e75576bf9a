package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 忘记支付密码：先校验账号密码，校验通过后拉取绑卡参数和已绑卡列表，再打开换卡绑卡界面
 * (ForgetPwdCallback)。
 */
public final class ForgetPwdHelper {
    private static final String TAG = "ForgetPwdDialog";

    /**
     * The bind-card scene of the forget-password flow (as ForgetPayPwdMethodsActivity binds it).
     */
    private static final String SCENE_FORGET_PWD = "1";

    public static final Companion Companion = new Companion();

    /**
     * The bind-card request of the current verification; null when none runs.
     */
    private CommonBindCardOperation operation;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the account password check; its result comes back to onActivityResult with requestCode.
         */
        public final boolean verifyIdentity(Activity activity, int requestCode) {
            if (activity == null) {
                return false;
            }
            return ServiceLocator.getDefault().get(LoginService.class).startLogin(activity, requestCode);
        }
    }

    /**
     * A passed check (its token non-empty) starts the bind-card request; anything else is only logged.
     */
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LoginService.LoginResult loginResult = ServiceLocator.getDefault().get(LoginService.class)
                .handleActivityResult(resultCode, data);
        IapLogUtils.printlnInfo(TAG, "onActivityResult requestCode: " + requestCode + ", success: " + loginResult.success);
        if (!loginResult.success || TextUtils.isEmpty(loginResult.message) || isActivityInvalid(activity)) {
            return;
        }
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).showLoading(false);
        }
        operation = new CommonBindCardOperation();
        operation.verifyToken = loginResult.message;
        operation.listener = new ForgetPwdCallback(this, activity);
        operation.requestNativeBindParam(activity, true, SCENE_FORGET_PWD, loginResult.message);
    }

    public final boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Ends the current verification: its bind-card request no longer reports here.
     */
    public final void dismissDialog(Activity activity) {
        IapLogUtils.printlnInfo(TAG, "dismissDialog, activity invalid: " + isActivityInvalid(activity));
        if (operation != null) {
            operation.listener = null;
            operation = null;
        }
    }
}
