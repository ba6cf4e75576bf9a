/*
 * Base screen for the fingerprint password flow that ties shared concerns to the activity
 * lifecycle. onCreate registers an exit receiver on the app-wide local broadcast manager, and
 * onDestroy unregisters it after dismissing any progress dialog and cleaning up dialogs, so the
 * two must stay paired. A single lazily created progress dialog is shown and dismissed through
 * synchronized methods, and request callbacks of the inner class close it on failure. The activity
 * also wraps its launch intent in a SafeIntent and shows or hides tablet padding views by
 * orientation. It forwards configuration changes to a registered callback and sends a
 * finger-cancel broadcast to a named package.
 */
package com.huawei.hwid.fingerprint.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwid.R$id;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.ui.common.ExitBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import hwid.core.account.ui.utils.ButtonStyler;
import hwid.core.account.ui.utils.DialogHelper;
import hwid.core.account.view.dialog.RequestProgressDialog;

public class PwdBaseActivity extends BaseActivity {
    public String mRequestTokenType;
    /**
     * Bound to the application context rather than this activity, which is why onDestroy must
     * unregister LBRExitApp itself.
     */
    public final LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ApplicationContext.getInstance().getContext());
    public int retryLimit = 3;

    public BroadcastReceiver LBRExitApp = new ExitBroadcastReceiver(this);
    public boolean mIsProgressDialogCancelable = false;
    public ProgressDialog mProgressDialog;
    public DoOnConfigChanged mOnConfigChangeCallback = null;

    /**
     * Static read of the cancelable flag, which is false from construction.
     */
    public static boolean isProgressDialogCancelable(PwdBaseActivity activity) {
        return activity.mIsProgressDialogCancelable;
    }

    /**
     * Request callback that closes this activity's progress dialog when a request fails.
     */
    public class DismissOnFailCallback extends RequestCallback {
        public DismissOnFailCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            PwdBaseActivity.this.dismissRequestProgressDialog();
        }
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        // Wrapping happens once: setIntent stores the SafeIntent, so later calls pass the
        // instanceof check and return it unchanged.
        if (intent == null || (intent instanceof SafeIntent)) {
            return intent;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        setIntent(safeIntent);
        return safeIntent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Without orientation support the registered callback is never invoked.
        if (!BaseUtil.isSupportOrientation(this)) {
            LogX.i("PwdBaseActivity", "not support Orientation", true);
            return;
        }
        DoOnConfigChanged doOnConfigChanged = this.mOnConfigChangeCallback;
        if (doOnConfigChanged != null) {
            doOnConfigChanged.doOnConfigChanged();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hihonor.id.exitapp");
        this.lbm.registerReceiver(this.LBRExitApp, intentFilter);
        DialogHelper.initDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressDialog progressDialog = this.mProgressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
            this.mProgressDialog = null;
        }
        cleanUpAllDialogs();
        LocalBroadcastManager lbm = this.lbm;
        if (lbm != null) {
            lbm.unregisterReceiver(this.LBRExitApp);
        }
        hideSoftKeyboard();
    }

    @Override
    public synchronized void showRequestProgressDialog(String message) {
        // A null or empty message falls back to the generic loading text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R$string.CloudSetting_loading);
        }
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new RequestProgressDialog(this, this);
            this.mProgressDialog.setCanceledOnTouchOutside(false);
            this.mProgressDialog.setMessage(message);
        }
        // The message is set again because a reused dialog still holds the text of its earlier
        // show; a finishing activity gets no dialog.
        if (!this.mProgressDialog.isShowing() && !isFinishing()) {
            this.mProgressDialog.setMessage(message);
            DialogHelper.styleDialog(this.mProgressDialog);
            this.mProgressDialog.show();
        }
    }

    @Override
    public synchronized void dismissRequestProgressDialog() {
        // Clearing the field makes the next show build a fresh dialog; while the activity is
        // finishing the dialog is left for onDestroy to dismiss.
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing() && !isFinishing()) {
            this.mProgressDialog.dismiss();
            this.mProgressDialog = null;
        }
    }

    @Override
    public void setActivityGoneView() {
        View padLeft = findViewById(R$id.pad_12_3_left);
        View padRight = findViewById(R$id.pad_12_3_right);
        View tipsLeftMargin = findViewById(R$id.tips_left_margin);
        View tipsRightMargin = findViewById(R$id.tips_right_margin);
        // 0 and 8 are View.VISIBLE and View.GONE: the side pads and tip margins appear only on a
        // pad in landscape and are hidden in every other case.
        if (ButtonStyler.isPadDevice(this) && !BaseUtil.isScreenOriatationPortrait(this)) {
            if (padLeft != null) {
                padLeft.setVisibility(0);
            }
            if (padRight != null) {
                padRight.setVisibility(0);
            }
            if (tipsLeftMargin != null) {
                tipsLeftMargin.setVisibility(0);
            }
            if (tipsRightMargin != null) {
                tipsRightMargin.setVisibility(0);
            }
        } else {
            if (padLeft != null) {
                padLeft.setVisibility(8);
            }
            if (padRight != null) {
                padRight.setVisibility(8);
            }
            if (tipsLeftMargin != null) {
                tipsLeftMargin.setVisibility(8);
            }
            if (tipsRightMargin != null) {
                tipsRightMargin.setVisibility(8);
            }
        }
    }

    @Override
    public void setConfigChangedCallBack(DoOnConfigChanged doOnConfigChanged) {
        this.mOnConfigChangeCallback = doOnConfigChanged;
    }

    public synchronized void sendFingerCancelBroadcast() {
        Intent intent = new Intent();
        // Restricts delivery to the package whose name is held in mRequestTokenType.
        intent.setPackage(this.mRequestTokenType);
        BroadcastUtil.sendFingerCancelBroadcast(this, intent);
    }
}
