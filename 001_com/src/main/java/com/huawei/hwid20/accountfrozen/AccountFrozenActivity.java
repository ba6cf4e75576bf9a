/*
 * Shows a frozen-account confirmation dialog as soon as the activity is created, after reading a
 * site domain and a choose-account flag from the launching intent. The three listener fields hold
 * a reference to this activity, and the static accessors expose the network check, the site domain
 * and the flag to code that holds such a reference. checkNetworkAndShowError shows a separate
 * error dialog when no network is available. Cancelling either dialog goes to the same cancel
 * listener. onActivityResult ends the activity whatever result arrives, and onDestroy dismisses
 * any dialog still held.
 */
package com.huawei.hwid20.accountfrozen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.BaseTransparentActivity;

import d.c.j.d.e.DialogHelper;
import d.c.k.c.FrozenCancelListener;
import d.c.k.c.FrozenOkListener;
import d.c.k.c.FrozenPosBtnListener;

public class AccountFrozenActivity extends BaseTransparentActivity {

    private static final String TAG = "AccountFrozenActivity";

    public AlertDialog frozenDialog = null;

    /**
     * network check dialog
     */
    public AlertDialog networkErrorDialog = null;

    public String siteDomain = "";

    public boolean isFromChooseAccount = false;

    /**
     * Created during field initialisation with this activity, so all three listeners exist before
     * onCreate builds the dialogs that use them.
     */
    public DialogInterface.OnClickListener dialogButtonListener = new FrozenOkListener(this);

    public DialogInterface.OnCancelListener dialogCancelListener = new FrozenCancelListener(this);

    public DialogInterface.OnClickListener onPosBtnClickListener = new FrozenPosBtnListener(this);

    public static boolean checkNetwork(AccountFrozenActivity activity) {
        return activity.checkNetworkAndShowError();
    }

    public static String getSiteDomain(AccountFrozenActivity activity) {
        return activity.siteDomain;
    }

    public static boolean isFromChooseAccount(AccountFrozenActivity activity) {
        return activity.isFromChooseAccount;
    }

    /**
     * Returns true after showing the error dialog when the network is unavailable. When the
     * network is available it returns false and shows nothing, so callers should go on only on
     * false.
     */
    public final boolean checkNetworkAndShowError() {
        if (!BaseUtil.networkIsAvaiable(this)) {
            networkErrorDialog = DialogHelper.createMessageDialogBuilder(this, getString(R.string.CS_network_connect_error), true).create();
            networkErrorDialog.setOnCancelListener(dialogCancelListener);
            DialogHelper.applyDialogStyle(networkErrorDialog);
            networkErrorDialog.show();
            return true;
        }
        return false;
    }

    /**
     * If reading fails, both fields keep their previous values and only a log line is written. A
     * missing siteDomain extra makes siteDomain null rather than the empty default.
     */
    public final void initData() {
        LogX.i(TAG, "initData", true);
        try {
            Intent intent = getIntent();
            siteDomain = intent.getStringExtra("siteDomain");
            isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
        } catch (Exception e) {
            LogX.i(TAG, "intent is null.", true);
        }
    }

    @Override
    public void onActivityResult(int request, int resultCode, Intent data) {
        LogX.i(TAG, "request: " + request + ",resultCode: " + resultCode, true);
        super.onActivityResult(request, resultCode, data);
        // Only request code 69997 is forwarded with setResult, and a RESULT_OK for it first saves
        // device status 1. Other request codes still finish the activity, but without setting a
        // result.
        if (69997 == request) {
            if (Activity.RESULT_OK == resultCode) {
                AccountTools.saveDeviceStatus(this, 1);
            }

            setResult(resultCode);
        }

        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // initData runs first so that siteDomain and isFromChooseAccount are set before the dialog
        // and its listeners can be used.
        initData();
        AlertDialog.Builder builder = DialogHelper.createConfirmDialogBuilder(this, getResources().getString(R.string.hwid_string_account_frozen), null, getResources().getString(R.string.hwid_string_ok),
                getResources().getString(android.R.string.cancel), onPosBtnClickListener, dialogButtonListener);
        frozenDialog = builder.create();
        frozenDialog.setOnCancelListener(dialogCancelListener);
        DialogHelper.applyDialogStyle(frozenDialog);
        frozenDialog.show();
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(TAG, "onDestroy", true);
        // Each field is cleared after dismissal so that a later pass sees null and does not touch
        // the released dialog.
        if (null != frozenDialog) {
            frozenDialog.dismiss();
            frozenDialog = null;
        }

        if (null != networkErrorDialog) {
            networkErrorDialog.dismiss();
            networkErrorDialog = null;
        }
    }
}
