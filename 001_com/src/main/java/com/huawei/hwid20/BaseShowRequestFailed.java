/*
 * Static helpers that inspect the result Bundle of a failed request and decide how the UI
 * responds. Error codes come from the ErrorStatus parcelable stored under "requestError".
 * Frozen-account and ST handling read the int "bindDeviceFlag", which defaults to 2 when it is
 * absent. showRequestFailed only builds a dialog, and onSTcheckFailed only returns an Intent, so
 * the caller must show or start the result.
 */
package com.huawei.hwid20;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.util.GetCommonIntent;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class BaseShowRequestFailed {
    private static final String TAG = "BaseShowRequestFailed";

    /**
     * Returns true only for error codes 4099, 70002015 and 70002016. In that case it first clears
     * authorization info on the application-wide context. A missing bundle or ErrorStatus gives
     * false.
     */
    public static boolean isSTInvalid(Bundle bundle) {
        if (bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                LogX.i(TAG, "isSTInvalid errorCode:" + errorCode, true);
                if (4099 == errorCode || 70002015 == errorCode || 70002016 == errorCode) {
                    HnIDApplicationContext.clearAuthorizationInfo(ApplicationContext.getInstance().getContext());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true whenever bindDeviceFlag equals 70002076, even if starting the activity throws,
     * so callers treat the case as handled. A null context or bundle returns false.
     */
    public static boolean isShowAccountFrozenDialog(Context ctx, Bundle bundle) {
        if (ctx == null) {
            return false;
        }
        LogX.i(TAG, "isShowAccountFrozenDialog ==", true);
        if (bundle == null || 70002076 != bundle.getInt("bindDeviceFlag", 2)) {
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(HnAccountConstants.HNID_APPID, "com.huawei.hwid20.accountfrozen.AccountFrozenActivity");
            intent.putExtra("siteDomain", bundle.getString("siteDomain"));
            intent.putExtra("isFromChooseAccount", bundle.getBoolean("isFromChooseAccount", false));
            // An Activity starts the screen with request code 69997, so its onActivityResult can
            // recognise the return. Any other context starts it without a result.
            if (ctx instanceof Activity) {
                ((Activity) ctx).startActivityForResult(intent, 69997);
            } else {
                ctx.startActivity(intent);
            }
        } catch (Exception e) {
            LogX.i(TAG, "AccountFrozenActivity e = " + e.getClass().getSimpleName(), true);
        }
        return true;
    }

    /**
     * Applies the same flag test as the other overload, but resolves the screen by action string
     * and lets the caller choose the request code.
     */
    public static boolean isShowAccountFrozenDialog(Activity ctx, Bundle bundle, int requestCode) {
        if (bundle != null && 70002076 == bundle.getInt("bindDeviceFlag", 2)) {
            try {
                Intent intent = new Intent();
                intent.setAction("com.huawei.hwid.action.ACCOUNT_FROZEN");
                ctx.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                LogX.i(TAG, "AccountFrozenActivity e = " + e.getClass().getSimpleName(), true);
            }
            return true;
        }
        return false;
    }

    /**
     * The builder comes back unshown. A null bundle or ErrorStatus returns null, and any code not
     * listed falls through to the generic unable-to-get-data dialog.
     */
    public static AlertDialog.Builder showRequestFailed(Context context, Bundle bundle) {
        if (bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errCode = errorStatus.getErrorCode();
                String errDesc = errorStatus.getErrorReason();
                // finishActivity defaults to false and goes to most dialogs, while code 70008800
                // always passes true.
                boolean finishActivity = bundle.getBoolean("finishActivity", false);
                if (1007 == errCode) {
                    // For code 1007, an empty server reason is replaced by the local network-error
                    // string.
                    if (TextUtils.isEmpty(errDesc)) {
                        errDesc = context.getString(R.string.CS_network_connect_error);
                    }
                    return UIUtil.createNoNetDialog(context, errDesc, finishActivity);
                } else if (4098 == errCode || 3008 == errCode) {
                    return UIUtil.createCommonDialog(context, 0, errDesc, finishActivity);
                } else {
                    if (4097 == errCode) {
                        return UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
                    }
                    if (70002076 == errorStatus.getErrorCode()) {
                        return UIUtil.createUnfreezeAccountDialog(context);
                    }
                    if (7009999 == errorStatus.getErrorCode()) {
                        // The message comes from the bundle's "errorDesc" string, defaulting to
                        // empty, rather than from the ErrorStatus reason.
                        return UIUtil.createAlertDialog(context, bundle.getString("errorDesc", ""), "", context.getString(R.string.CS_i_known), null);
                    }
                    if (70002083 == errorStatus.getErrorCode()) {
                        return UIUtil.createAlertDialog(context, context.getString(R.string.hwid_overload_retrieve), "", context.getString(R.string.hwid_string_ok), null);
                    }
                    if (70008800 == errorStatus.getErrorCode()) {
                        return UIUtil.createCommonDialog(context, R.string.hwid_risk_refuse_req, 0, true);
                    }
                    if (70002044 == errCode) {
                        return UIUtil.createDeviceOverDialog(context, errDesc, finishActivity);
                    }
                    return UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null account or bundle, an empty account name, or any bindDeviceFlag
     * other than 0 or 1. Otherwise it builds the password-login Intent from the account's name,
     * type and site id.
     */
    public static Intent onSTcheckFailed(Context context, Bundle bundle, HnAccount hwAccount) {
        LogX.i(TAG, "handle ST failed:", true);
        if (hwAccount == null || bundle == null) {
            return null;
        }
        if (!TextUtils.isEmpty(hwAccount.getAccountName())) {
            int bindFlag = bundle.getInt("bindDeviceFlag", 2);
            StringBuilder append = new StringBuilder().append("bindFlag=");
            // The logged label is a two-way split. Flag 0 logs NOT_BIND_DEVICE, and every other
            // value logs BIND_DEVICE, including the default 2, which is then rejected below.
            String bindState = 0 == bindFlag ? "NOT_BIND_DEVICE" : "BIND_DEVICE";
            LogX.i(TAG, append.append(bindState).toString(), true);
            if (1 != bindFlag && bindFlag != 0) {
                return null;
            }
            LogX.i(TAG, "show loginByPassword", true);
            Intent intent = GetCommonIntent.getLoginByPasswordIntent(hwAccount.getAccountName(), hwAccount.getAccountType(), hwAccount.getSiteIdByAccount());
            intent.putExtra("isAccountCancellation", bundle.getBoolean("isAccountCancellation", false));
            return intent;
        }
        return null;
    }
}
