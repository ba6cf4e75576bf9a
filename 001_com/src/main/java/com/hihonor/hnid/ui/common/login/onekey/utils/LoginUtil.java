/*
 * Turns a failed request's Bundle into text or a dialog for the user. The Bundle carries an
 * ErrorStatus under "requestError". getRequestFailedString handles a few login codes itself and
 * hands every other code to getRequestFailedTips, which holds the general code table.
 * showRequestFailed repeats the login cases as dialogs and sends the rest to AccountErrorHandler.
 * Every public path falls back to the generic "unable to get data" string or dialog when the
 * bundle, the ErrorStatus or the looked-up text is missing.
 */
package com.hihonor.hnid.ui.common.login.onekey.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public final class LoginUtil {

    /**
     * Returns the generic fallback string for a null bundle, a missing ErrorStatus, or a null
     * result from getRequestFailedTips, so it returns a null string only if getString does.
     */
    public static String getRequestFailedString(Context context, Bundle bundle) {
        String message = null;
        if (bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                if (70002003 == errorCode) {
                    message = context.getString(R.string.CS_error_login_pwd_message);
                } else if (70002057 == errorCode) {
                    message = context.getString(R.string.hnid_account_password_inputerror_retrieve);
                } else if (70005004 == errorCode) {
                    // A missing "third_account_type" is read as "", and the title derived from it
                    // becomes the format argument of the message.
                    message = context.getString(R.string.honor_account_has_bind_other_third_account,
                            HeadPicUtil.getThirdAccountTitle(context, bundle.getString("third_account_type", "")));
                } else if (70002039 == errorCode) {
                    message = context.getString(R.string.hnid_string_account_protect_overtime_msg);
                } else {
                    // Any code not matched above goes through the general table; for example, 429
                    // gives the rate-limit prompt and 1007 gives the server description or the
                    // network error text.
                    message = getRequestFailedTips(context, bundle);
                }
            }
        }
        // Reached with null for a null bundle, a missing ErrorStatus, or a null tip, such as 4098
        // or 3008 with no error description.
        if (message == null) {
            return context.getString(R.string.CS_ERR_for_unable_get_data);
        }
        return message;
    }

    /**
     * Unlike getRequestFailedString, this can return null: for a null bundle, a missing
     * ErrorStatus, or a raw description that is itself null.
     */
    public static String getRequestFailedTips(Context context, Bundle bundle) {
        String tips;
        String message = null;
        if (bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                String errorDesc = errorStatus.getErrorDesc();
                // For 1007, the server's own description wins, and only a null or empty one is
                // replaced by the network connect error text.
                if (1007 == errorCode) {
                    if (TextUtils.isEmpty(errorDesc)) {
                        message = context.getString(R.string.CS_network_connect_error);
                    } else {
                        message = errorDesc;
                    }
                } else if (4098 != errorCode && 3008 != errorCode) {
                    if (4097 == errorCode) {
                        message = context.getString(R.string.CS_ERR_for_unable_get_data);
                    } else if (70002076 == errorStatus.getErrorCode()) {
                        message = context.getString(R.string.hnid_string_account_frozen);
                    } else if (7009999 == errorStatus.getErrorCode()) {
                        // Code 7009999 reads the text from the bundle's "errorDesc" key rather
                        // than from ErrorStatus, and a missing key yields "".
                        message = bundle.getString("errorDesc", "");
                    } else if (70002083 == errorStatus.getErrorCode()) {
                        // Codes 70002083 and 70008800 map to the same string.
                        message = context.getString(R.string.hnid_risk_refuse_req);
                    } else if (70008800 == errorStatus.getErrorCode()) {
                        message = context.getString(R.string.hnid_risk_refuse_req);
                    } else if (70002044 == errorCode) {
                        // Passes the ErrorStatus description straight through, so the result may
                        // be null.
                        message = errorDesc;
                    } else if (429 == errorCode) {
                        message = context.getString(R.string.hnid_request_current_limiting_prompt);
                    } else {
                        // Any code not listed gets the generic message.
                        message = context.getString(R.string.CS_ERR_for_unable_get_data);
                    }
                } else {
                    return errorDesc;
                }
            }
            tips = message;
        } else {
            tips = null;
        }
        return tips;
    }

    /**
     * Always returns a builder. The three login codes are built here with the bundle's
     * "finishActivity" flag, which defaults to false. Every other code is sent to
     * AccountErrorHandler. The generic dialog is used when that result is null or the input is
     * missing. For 70002003 it shows hnid_password_inputerror, not the CS_error_login_pwd_message
     * used by getRequestFailedString.
     */
    public static AlertDialog.Builder showRequestFailed(Context context, Bundle bundle) {
        AlertDialog.Builder errorDialog = null;
        if (bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                boolean isFinishActivity = bundle.getBoolean("finishActivity", false);
                if (70002003 == errorCode) {
                    errorDialog = UIUtil.createCommonDialog(context, R.string.hnid_password_inputerror, 0, isFinishActivity);
                } else if (70002057 == errorCode) {
                    errorDialog = UIUtil.createCommonDialog(context, R.string.hnid_account_password_inputerror_retrieve, 0, isFinishActivity);
                } else if (70005004 == errorCode) {
                    errorDialog = UIUtil.createCommonDialog(context, context.getString(R.string.honor_account_has_bind_other_third_account,
                            HeadPicUtil.getThirdAccountTitle(context, bundle.getString("third_account_type", ""))), 0, isFinishActivity);
                } else {
                    // A null builder from here falls through to the generic dialog below, which
                    // always passes false for finishing the activity.
                    errorDialog = AccountErrorHandler.buildErrorDialog(context, bundle);
                }
            }
        }
        if (errorDialog != null) {
            return errorDialog;
        }
        return UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0, false);
    }
}
