package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.util.GetCommonIntent;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * What the screens do with a failed account request (its result bundle: "requestError", "isRequestSuccess",
 * "bindDeviceFlag", "siteDomain", "isFromChooseAccount", "finishActivity"): tell a rejected service token (the
 * user must log in again) and a frozen account apart, and build the error dialog of any other failure.
 */
public final class AccountErrorHandler {
    private static final String TAG = "AccountErrorHandler";

    /** HttpStatusCode.ERROR_TOKEN_INVALIDATED and DEL_SSO_FAILED: the service token is no longer valid. */
    private static final int ERROR_TOKEN_INVALIDATED = 4099;

    private static final int ERROR_SSO_FAILED = 70002016;

    private static final int ERROR_ACCOUNT_FROZEN = 70002076;

    /** HttpStatusCode.RISK_SESSION_ERROR: the verification took too long. */
    private static final int ERROR_OVERTIME = 70008804;

    private static final int NO_NETWORK = 1007;

    private static final int ERROR_SSL = 3008;

    private static final int ERROR_NETWORK_UNAVAILABLE = 4098;

    private static final int ERROR_DEVICE_OVER_LIMIT = 70002044;

    private static final int HTTP_TOO_MANY_REQUESTS = 429;

    private AccountErrorHandler() {
    }

    private static int errorCode(Bundle bundle) {
        if (bundle == null) {
            return -1;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        return errorStatus == null ? -1 : errorStatus.getErrorCode();
    }

    /**
     * Whether the server rejected the account's service token, so that the user must log in again.
     */
    public static boolean isSTCheckFailed(Bundle bundle) {
        int code = errorCode(bundle);
        return code == ERROR_TOKEN_INVALIDATED || code == ERROR_SSO_FAILED;
    }

    public static boolean isServiceTokenInvalid(Bundle bundle) {
        return isSTCheckFailed(bundle);
    }

    public static boolean isReloginError(Bundle bundle) {
        return isSTCheckFailed(bundle);
    }

    public static boolean isReloginRequired(Bundle bundle) {
        return isSTCheckFailed(bundle);
    }

    public static boolean isAccountError(Bundle bundle) {
        return isSTCheckFailed(bundle);
    }

    public static boolean isOvertimeError(Bundle bundle) {
        return errorCode(bundle) == ERROR_OVERTIME;
    }

    /**
     * For a frozen account, shows the dialog that leads to unfreezing it, and answers true; else false.
     */
    public static boolean handleAccountFrozen(Context context, Bundle bundle) {
        if (context == null || errorCode(bundle) != ERROR_ACCOUNT_FROZEN) {
            return false;
        }
        LogX.i(TAG, "account is frozen", true);
        UIUtil.showAlertDialog(UIUtil.createUnfreezeAccountDialog(context, bundle.getString("siteDomain"),
            bundle.getBoolean("isFromChooseAccount", false)));
        return true;
    }

    public static boolean isAccountFrozen(Context context, Bundle bundle) {
        return handleAccountFrozen(context, bundle);
    }

    public static boolean checkAccountFrozen(Context context, Bundle bundle) {
        return handleAccountFrozen(context, bundle);
    }

    public static boolean showFrozenDialogIfNeeded(Context context, Bundle bundle) {
        return handleAccountFrozen(context, bundle);
    }

    public static boolean showAccountFrozenDialogIfNeeded(Context context, Bundle bundle) {
        return handleAccountFrozen(context, bundle);
    }

    /**
     * The login that renews the service token: with the password, for an account whose device is bound
     * ("bindDeviceFlag" 0 or 1); null for any other, whose account is removed instead.
     */
    public static Intent getReloginIntent(Context context, Bundle bundle, HnAccount hnAccount) {
        if (bundle == null || hnAccount == null || TextUtils.isEmpty(hnAccount.getAccountName())) {
            return null;
        }
        int bindFlag = bundle.getInt("bindDeviceFlag", 2);
        if (bindFlag != 0 && bindFlag != 1) {
            return null;
        }
        Intent intent = GetCommonIntent.getLoginByPasswordIntent(hnAccount.getAccountName(),
            hnAccount.getAccountType(), hnAccount.getSiteIdByAccount());
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * The dialog of a failed request: no network, the server's reason for a network or SSL failure, the frozen
     * account, too many devices, too many requests, or that the data could not be had.
     */
    public static AlertDialog.Builder createErrorDialog(Context context, Bundle bundle) {
        if (context == null || bundle == null) {
            return null;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        boolean isFinish = bundle.getBoolean("finishActivity", false);
        if (errorStatus == null) {
            return UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, isFinish);
        }
        String reason = errorStatus.getErrorReason();
        switch (errorStatus.getErrorCode()) {
            case NO_NETWORK:
                return UIUtil.createNoNetDialog(context, reason, isFinish);
            case ERROR_NETWORK_UNAVAILABLE:
            case ERROR_SSL:
                return UIUtil.createCommonDialog(context, reason, 0, isFinish);
            case ERROR_ACCOUNT_FROZEN:
                return UIUtil.createUnfreezeAccountDialog(context, bundle.getString("siteDomain"),
                    bundle.getBoolean("isFromChooseAccount", false));
            case ERROR_DEVICE_OVER_LIMIT:
                return UIUtil.createDeviceOverDialog(context, reason, isFinish);
            case HTTP_TOO_MANY_REQUESTS:
                return UIUtil.createCommonDialog(context, R.string.hnid_request_current_limiting_prompt, 0, isFinish);
            default:
                return UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, isFinish);
        }
    }

    public static AlertDialog.Builder createErrorDialogBuilder(Context context, Bundle bundle) {
        return createErrorDialog(context, bundle);
    }

    public static AlertDialog.Builder buildErrorDialog(Context context, Bundle bundle) {
        return createErrorDialog(context, bundle);
    }

    public static AlertDialog.Builder getErrorDialogBuilder(Context context, Bundle bundle) {
        return createErrorDialog(context, bundle);
    }

    /**
     * After too many wrong codes or passwords.
     */
    public static AlertDialog.Builder createTooManyAttemptsDialog(Context context, Bundle bundle) {
        if (context == null) {
            return null;
        }
        return UIUtil.createCommonDialog(context, R.string.hnid_inputerror_too_many_retrieve, 0,
            bundle != null && bundle.getBoolean("finishActivity", false));
    }
}
