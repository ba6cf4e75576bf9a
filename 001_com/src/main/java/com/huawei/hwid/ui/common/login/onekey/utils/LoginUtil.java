/*
 * Builds the error dialog for a failed request from a Bundle that carries an ErrorStatus under
 * requestError and an optional finishActivity flag.
 */
package com.huawei.hwid.ui.common.login.onekey.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import support.ui.dialog.AccountFrozenHelper;

/**
 * 登录相关工具类
 */
public final class LoginUtil {
    public static AlertDialog.Builder showRequestFailed(Context context, Bundle bundle) {
        AlertDialog.Builder builder = null;
        if (null != bundle) {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                boolean finishActivity = bundle.getBoolean("finishActivity", false);
                // Two specific error codes get their own string resources and honour
                // finishActivity. Every other code goes to AccountFrozenHelper, whose result is
                // still checked for null below.
                if (70002003 == errorCode) {
                    builder = UIUtil.createCommonDialog(context,
                            R.string.hwid_password_inputerror, 0, finishActivity);
                } else if (70002057 == errorCode) {
                    builder = UIUtil.createCommonDialog(context,
                            R.string.hwid_account_password_inputerror_retrieve, 0, finishActivity);
                } else {
                    builder = AccountFrozenHelper.createDialog(context, bundle);
                }
            }
        }
        // Reached when the bundle or its ErrorStatus is missing or the helper gave null. The
        // generic dialog then passes false for finishing the activity, whatever the bundle asked.
        if (builder == null) {
            return UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, false);
        }
        return builder;
    }
}
