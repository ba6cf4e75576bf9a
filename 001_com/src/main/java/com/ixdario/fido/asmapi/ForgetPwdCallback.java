/*
 * Handles the result of a card-binding operation started from a forgotten-password dialog. Before
 * each UI call it checks that the activity is still valid and is a BaseIapActivity. On success
 * with type 2, it hides the loading indicator, opens the bind-card screen with the received
 * params, and then dismisses the dialog. Other success types are only logged. On failure it hides
 * loading, dismisses the dialog, and shows the error description in a dialog on the same activity.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 处理忘密时的绑卡结果
 */
public final class ForgetPwdCallback implements CommonBindCardOperation.BindCardCallback {

    public final ForgetPwdHelper dialog;
    public final Activity activity;

    public ForgetPwdCallback(ForgetPwdHelper dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onSuccess2(int type, CommonBindCardOperation.BindCardParams bindCardParams) {
        IapLogUtils.printlnInfo("ForgetPwdDialog", "onSuccess type:" + type);
        // Only type 2 leads to navigation; every other type has no effect beyond the log line.
        switch (type) {
            case 2:
                if (!dialog.isActivityInvalid(activity) && activity instanceof BaseIapActivity) {
                    ((BaseIapActivity) activity).dismissLoading();
                }
                CommonBindCardOperation.showBindCardActivity(activity, "forget_pwd", bindCardParams);
                dialog.dismissDialog(activity);
                break;
            default:
                // Has no effect except throwing a NullPointerException when dialog is null.
                dialog.getClass();
                break;
        }
    }

    @Override
    public final void onFailure2(int type, ErrorDataBean errorBean) {
        // errorBean must not be null, since toString is called on it here before anything else.
        IapLogUtils.printlnInfo("ForgetPwdDialog", "onFail type:" + type + ",errorBean:" + errorBean.toString());
        if (!dialog.isActivityInvalid(activity) && activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).dismissLoading();
        }
        dialog.dismissDialog(activity);
        String errorDesc = errorBean.desc;
        Activity currentActivity = activity;
        // The activity is checked again before the error dialog, and desc is passed through
        // unchanged.
        if (!dialog.isActivityInvalid(currentActivity) && currentActivity instanceof BaseIapActivity) {
            ((BaseIapActivity) currentActivity).showDialog(errorDesc, null);
        }
    }
}
