/*
 * A base activity for the password screens. On create it registers a local receiver for the exit
 * action, and on destroy it unregisters it. It manages a single progress dialog that is shown,
 * reused and dismissed through synchronized methods. It hands out the launching intent wrapped as
 * a SafeIntent and forwards configuration changes to a registered callback only where orientation
 * is supported. It also shows the pad side margins only in landscape.
 */
package com.hihonor.hnid.fingerprint.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.ExitBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

public class PwdBaseActivity extends BaseActivity {
    public ProgressDialog progressDialog;
    /**
     * Taken from the application context once per instance, so registration in onCreate and
     * unregistration in onDestroy use the same manager.
     */
    public final LocalBroadcastManager localBroadcastManager2 =
        LocalBroadcastManager.getInstance(ApplicationContext.getInstance().getContext());

    /**
     * 密码输入最大次数
     */
    public int retryCount = 3;

    public BroadcastReceiver exitReceiver = new ExitBroadcastReceiver(this);

    /**
     * When true, Back on the progress dialog finishes the activity. When false, Back is swallowed.
     */
    public boolean finishOnBack = false;
    public DoOnConfigChanged configChangedCallback = null;

    /**
     * 取消指纹接口
     */
    public synchronized void cancelFingerVerify() {
        // The cancel broadcast is aimed at the package named by mRequestTokenType.
        Intent cancelIntent = new Intent();
        cancelIntent.setPackage(mRequestTokenType);
        BroadcastUtil.sendFingerCancelBroadcast(this, cancelIntent);
    }

    /**
     * 隐藏等待框
     */
    @Override
    public synchronized void dismissRequestProgressDialog() {
        // When the dialog is not showing, or the activity is finishing, the reference is kept and
        // reused by the next show.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // 将intent包装为SafeIntent，解决intent的安全问题
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        // The instanceof check prevents wrapping twice. After the first call the stored intent is
        // already a SafeIntent and is returned as is. A null intent is passed through.
        if (intent == null || intent instanceof SafeIntent) {
            return intent;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        setIntent(safeIntent);
        return safeIntent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Where orientation is not supported the callback is never run, even if one is set.
        if (!BaseUtil.isSupportOrientation(this)) {
            LogX.i("PwdBaseActivity", "not support Orientation", true);
            return;
        }
        if (configChangedCallback != null) {
            configChangedCallback.doOnConfigChanged();
        }

    }

    /**
     * 显示等待框
     *
     * @param message 提示信息
     */
    @Override
    public synchronized void showRequestProgressDialog(String message) {
        // A null or empty message falls back to the loading string.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.CloudSetting_loading);
        }
        // The dialog is built once and then reused. The message is set again on every show, so a
        // new text replaces the old one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this) {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    // The search key is always swallowed. For example, with finishOnBack true,
                    // Back finishes the activity and then gets default dialog handling.
                    if ((KeyEvent.KEYCODE_BACK == keyCode && !finishOnBack) || KeyEvent.KEYCODE_SEARCH == keyCode) {
                        return true;
                    }
                    if (finishOnBack) {
                        PwdBaseActivity.this.finish();
                    }
                    return super.onKeyDown(keyCode, event);
                }
            };
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
        }

        // Showing is skipped while already shown or when the activity is finishing, since a
        // finishing activity's window may be gone.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.setMessage(message);
            DialogHelper2.enableDialogCutoutMode(progressDialog);
            progressDialog.show();
        }
    }

    /**
     * 标准DestroyActivity
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike dismissRequestProgressDialog, this closes the dialog even while the activity is
        // finishing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        cleanUpAllDialogs();
        if (localBroadcastManager2 != null) {
            localBroadcastManager2.unregisterReceiver(exitReceiver);
        }
        hideSoftKeyboard();
    }

    /**
     * 标准 onCreate
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter2 = new IntentFilter();
        // Registered with the local manager, so only senders in this process can reach
        // exitReceiver.
        filter2.addAction("com.hihonor.id.exitapp");
        localBroadcastManager2.registerReceiver(exitReceiver, filter2);
        DialogHelper2.markWindowPrivate(this);
    }

    @Override
    public void setActivityGoneView() {
        View actGoneLeftView = findViewById(R.id.pad_12_3_left);
        View actGoneRightView = findViewById(R.id.pad_12_3_right);
        View tipGoneLeftView = findViewById(R.id.tips_left_margin);
        View tipGoneRightView = findViewById(R.id.tips_right_margin);
        // The four margin views appear only on a pad that is not in portrait. Each lookup is
        // null-checked because a layout may lack any of these ids.
        if (DeviceUtils3.isPad(this) && !BaseUtil.isScreenOriatationPortrait(this)) {
            if (actGoneLeftView != null) {
                actGoneLeftView.setVisibility(View.VISIBLE);
            }

            if (actGoneRightView != null) {
                actGoneRightView.setVisibility(View.VISIBLE);
            }
            if (tipGoneLeftView != null) {
                tipGoneLeftView.setVisibility(View.VISIBLE);
            }
            if (tipGoneRightView != null) {
                tipGoneRightView.setVisibility(View.VISIBLE);
            }
        } else {
            if (actGoneLeftView != null) {
                actGoneLeftView.setVisibility(View.GONE);
            }

            if (actGoneRightView != null) {
                actGoneRightView.setVisibility(View.GONE);
            }
            if (tipGoneLeftView != null) {
                tipGoneLeftView.setVisibility(View.GONE);
            }
            if (tipGoneRightView != null) {
                tipGoneRightView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setConfigChangedCallBack(DoOnConfigChanged callback) {
        this.configChangedCallback = callback;
    }


    /**
     * An inner class, so onFail can hide the enclosing activity's progress dialog. Subclasses that
     * override onFail must call super to keep that behavior.
     */
    public abstract class DismissProgressCallback extends RequestCallback {
        public DismissProgressCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            dismissRequestProgressDialog();
        }
    }
}
