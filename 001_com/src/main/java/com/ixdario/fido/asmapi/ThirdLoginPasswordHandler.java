package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;

/**
 * A third-account login whose account has no password yet (70002401): the user is asked to set
 * one, and the add-password screen opens for the account.
 */
public final class ThirdLoginPasswordHandler {
    private static final String TAG = "ThirdLoginPasswordHandler";

    private ThirdLoginPasswordHandler() {
    }

    public static void handleAddPassword(final Activity activity, ErrorStatus errorStatus, final String accountName,
            final int siteId) {
        LogX.i(TAG, "handleAddPassword, error:" + (errorStatus == null ? "" : errorStatus.getErrorCode()), true);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogHelper2.createCustomDialog(activity, "", activity.getString(R.string.Cs_add_password),
                R.string.hnid_not_allow, R.string.cs_account_set, new DialogHelper2.DialogCallback2() {
                    @Override
                    public void performCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void performClick(DialogInterface dialog) {
                        dialog.dismiss();
                        String callingPackage = activity instanceof Base20Activity
                                ? ((Base20Activity) activity).getCallingPackageName() : activity.getPackageName();
                        Intent intent = AccountIntentFactory.getAddPasswordIntent(accountName, callingPackage, "7",
                                "", "", siteId, "");
                        // OTA uses request code 2026, otherwise 9, as the SMS login screens do.
                        activity.startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : 9);
                    }
                });
    }

    /**
     * The security phone the screen was started for (shown when the account's password is added), or "".
     */
    public static String getSecurityPhone(Activity activity) {
        Intent intent = activity.getIntent();
        String phone = intent == null ? null : intent.getStringExtra(HnAccountConstants.SHOW_PHONE_NUM);
        return phone == null ? "" : phone;
    }
}
