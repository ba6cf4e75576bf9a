/*
 * Opens a transparent screen that only shows a frozen-account dialog. Confirming first checks the
 * network: offline, it shows a no-network dialog whose cancel closes the screen; online, it starts
 * the self-service unfreeze screen for a result, passing siteDomain and isFromChooseAccount. A
 * result with the matching request code and RESULT_OK saves device status 1 before the code is
 * forwarded, and the screen finishes after any result. Cancel and the negative button both close
 * it; a configuration change rebuilds the dialog and onDestroy dismisses both dialogs.
 */
package com.hihonor.hnid20.accountfrozen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.UnfreezeAccountData;
import com.hihonor.hnid20.BaseTransparentActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AccountFrozenActivity extends BaseTransparentActivity {
    private static final String TAG = "AccountFrozenActivity";

    /**
     * Request code for the unfreeze screen; onActivityResult forwards a result only for this code.
     */
    private static final int FROZEN_ACTIVITY_RESULT_CODE = 69997;

    /**
     * The frozen dialog currently shown; showFrozenDialog replaces it and onConfigurationChanged
     * and onDestroy dismiss it.
     */
    public AlertDialog dialog = null;

    public AlertDialog noNetworkDialog = null;

    /**
     * Starts as "" but initData sets null when the extra is missing; either way it is left out of
     * the unfreeze bundle.
     */
    public String siteDomain = "";

    public boolean isFromChooseAccount = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void initData() {
        LogX.i(TAG, "initData", true);
        // Any exception, such as a null intent, is logged and the defaults are kept, so the dialog
        // still opens.
        try {
            Intent intent = getIntent();
            siteDomain = intent.getStringExtra("siteDomain");
            isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
        } catch (Exception e) {
            LogX.i(TAG, "intent is null.", true);
        }
    }

    /**
     * Returns true after showing the no-network dialog, so the caller stops. Cancelling that
     * dialog finishes the activity through cancelListener.
     */
    public final boolean checkNetworkAndShowDialog() {
        if (!BaseUtil.networkIsAvaiable(this)) {
            noNetworkDialog = DialogHelper2.createNoNetworkDialog(this, getString(R.string.CS_network_connect_error), true)
                    .create();
            noNetworkDialog.setOnCancelListener(cancelListener);
            DialogHelper2.enableDialogCutoutMode(noNetworkDialog);
            noNetworkDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "request: " + requestCode + ",resultCode: " + resultCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a RESULT_OK with request code 69997 saves device status 1 and then passes
        // RESULT_OK to the caller. Any other result code is forwarded without saving.
        if (FROZEN_ACTIVITY_RESULT_CODE == requestCode) {
            if (RESULT_OK == resultCode) {
                AccountTools.saveDeviceStatus(this, 1);
            }
            setResult(resultCode);
        }
        // The screen exists only for this flow, so it closes after any result, including results
        // for other request codes.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old dialog is dismissed before a new one is built, so only one frozen dialog is left
        // after the change.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        showFrozenDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        // Both settings come before super.onCreate so they are already in place while the base
        // onCreate runs.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        initData();
        // The dialog is shown after initData so that the positive listener can read siteDomain and
        // isFromChooseAccount.
        showFrozenDialog();
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(TAG, "onDestroy", true);
        // Dismissing here keeps the dialogs from outliving the activity window they belong to.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (noNetworkDialog != null) {
            noNetworkDialog.dismiss();
            noNetworkDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Builds the dialog with the frozen message, no title, an OK button and a cancel button, and
     * assigns the result to dialog.
     */
    public final void showFrozenDialog() {
        LogX.i(TAG, "showFrozenDialog", true);
        dialog =
            DialogHelper2.createTwoButtonMessageDialog(this, getResources().getString(R.string.hnid_string_account_frozen), null,
                getResources().getString(R.string.hnid_string_ok), getResources().getString(android.R.string.cancel), positiveListener,
                negativeListener).create();
        // Cancelling with back or an outside touch closes the screen, as the negative button does.
        dialog.setOnCancelListener(cancelListener);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    /**
     * negative click
     */
    public DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            LogX.i(TAG, "onNegBtnClickListener", true);
            dialogInterface.dismiss();
            finish();
        }
    };

    /**
     * cancel click
     */
    public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            LogX.i(TAG, "onCancel", true);
            finish();
        }
    };

    /**
     * positive click
     */
    public DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            LogX.i(TAG, "onPosBtnClickListener", true);
            // When the device is offline, the unfreeze screen is not started and the no-network
            // dialog takes over.
            if (checkNetworkAndShowDialog()) {
                LogX.i(TAG, "ShowNoNetWorkDialog", true);
                return;
            }
            try {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(siteDomain)) {
                    bundle.putString("siteDomain", siteDomain);
                }
                // isFromChooseAccount is always passed, unlike siteDomain, so the unfreeze screen
                // always receives it.
                bundle.putBoolean("isFromChooseAccount", isFromChooseAccount);
                UnfreezeAccountData data = UnfreezeAccountData.createInstance(AccountFrozenActivity.this,
                        String.valueOf(7000000), BaseUtil.getGlobalSiteId(AccountFrozenActivity.this), "");
                Intent intent = UIUtil.getSelfServiceIntent(data, bundle);
                startActivityForResult(intent, FROZEN_ACTIVITY_RESULT_CODE);
            } catch (Exception e) {
                LogX.i(TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                finish();
            }
        }
    };
}
