/*
 * Shows one confirmation dialog built from an AppStartConfig passed in the launch Intent. The
 * dialog offers to open a configured new app or first install it from a preinstalled path.
 * onCreate validates the config, gets a strategy from StrategyFactory that supplies the dialog
 * texts and the starting state, shows the dialog and registers a home/recent-apps key receiver.
 * The int state decides what the positive button does: 1 opens the new app, 2 installs on a worker
 * thread and then switches state, and other values do nothing. Home or recent-apps presses hide
 * the dialog and finish.
 */
package com.hihonor.mms.ui.biz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.ConfigProvider2;
import com.ixdario.fido.asmapi.DeviceKeyMonitor;
import com.ixdario.fido.asmapi.DialogUtil;
import com.ixdario.fido.asmapi.DisplayFrequencyHelper;
import com.ixdario.fido.asmapi.PackageUtil;
import com.ixdario.fido.asmapi.StrategyFactory;
import com.ixdario.fido.asmapi.GuideActivityUtil;
import com.hihonor.android.app.PackageManagerEx;
import com.hihonor.mms.ui.biz.bean.AppStartConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AppStartGuideActivity extends Activity implements DeviceKeyMonitor.HomeKeyListener2 {

    private static final String TAG = "AppStartGuideActivity";

    /**
     * Created from the new-app package in loadAppInfo; it supplies all dialog texts and receives
     * every state change through setMode.
     */
    public ConfigProvider2 flowHelper;

    public AlertDialog dialog;

    public AppStartConfig config;

    public String message;

    public String title;

    public String negativeText;

    public String positiveText;

    /**
     * 0 until loadAppInfo sets it from the strategy; 1 makes the positive button open the new app,
     * 2 makes it start an install, and 3 is set while an install runs with the button disabled.
     */
    public int state = 0;

    public BroadcastReceiver receiver;

    private void onNegativeClick(DialogInterface dialog, int which) {
        dismissDialog(true);
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        handleButtonClick(which);
    }

    /**
     * Back finishes the activity, but returning false leaves the key unconsumed, so the dialog's
     * default handling still runs.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "on back press");
            dismissDialog(true);
        }
        return false;
    }

    @Override
    public void onHomeKey() {
        Log.i(TAG, "onHomeClick");
        hideDialog();
        finish();
    }

    @Override
    public void onRecentApps() {
        Log.i(TAG, "onRecentClick");
        hideDialog();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * The dialog field stays set afterwards, and finish() runs only when finishActivity is true.
     */
    public final void dismissDialog(boolean finishActivity) {
        if (dialog != null) {
            DialogUtil.setDialogShowing(dialog, finishActivity);
        }
        if (finishActivity) {
            finish();
        }
    }

    public final void handleButtonClick(int buttonId) {
        // For state 2, dismissDialog(false) skips finish() and the install starts; for state 1,
        // the activity finishes and launches the new app; 0 and 3 are ignored.
        switch (state) {
            case 2:
                dismissDialog(false);
                installPreinstalledApk(buttonId);
                break;
            case 1:
                dismissDialog(true);
                openNewApp();
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * 隐藏dialog
     */
    public final void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public final void loadAppInfo() {
        // The strategy must exist before setState so the starting state reaches it through
        // setMode; the four getters' results become the title, message, negative label and
        // positive label.
        flowHelper = StrategyFactory.createStrategy(config.getNewApp());
        setState(flowHelper.saveValue(this, config.getNewApp(), config.getOldApp()));
        title = flowHelper.getAppId(this);
        message = flowHelper.getSdkVersion(this);
        negativeText = flowHelper.getClientId(this);
        positiveText = flowHelper.getDeviceModel(this);
    }

    public final boolean isConfigInvalid(AppStartConfig config) {
        // Rejects a null config or an empty old app, new app or target activity; the preinstalled
        // path and display frequency are not checked.
        return config == null || TextUtils.isEmpty(config.getOldApp()) || TextUtils.isEmpty(config.getNewApp())
            || TextUtils.isEmpty(config.getTargetActivity());
    }

    public final boolean isDialogContentInvalid() {
        return TextUtils.isEmpty(title) || TextUtils.isEmpty(message) || TextUtils.isEmpty(negativeText) || TextUtils.isEmpty(positiveText);
    }

    public final void openNewApp() {
        String targetActivity = config.getTargetActivity();
        String newApp = config.getNewApp();
        if (TextUtils.isEmpty(targetActivity) || TextUtils.isEmpty(newApp)) {
            Log.i(TAG, "targetActivity or newApp is empty");
            return;
        }
        Intent intent = new Intent();
        // When PackageUtil.canResolveAction accepts the target it becomes the Intent action;
        // otherwise it is parsed as a URI and opened with ACTION_VIEW. Either way the Intent is
        // limited to the newApp package.
        if (PackageUtil.canResolveAction(this, newApp, targetActivity)) {
            intent.setAction(targetActivity);
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetActivity));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            intent.setPackage(newApp);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "open new app error!");
        } finally {
            // The launch is recorded and the activity finished even when startActivity throws, for
            // example ActivityNotFoundException when nothing in newApp matches.
            DisplayFrequencyHelper.recordAppLaunched(newApp, config.getDisplayFrequency());
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // requestWindowFeature must run before any content is added, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GuideActivityUtil.initActivity(this);
        super.onCreate(savedInstanceState);

        if (GuideActivityUtil.shouldFinish(this)) {
            // Each early exit pairs finish() with the end-of-create instrumentation call, so the
            // begin call at the top is always closed.
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // A missing or differently typed extra leaves config null, which isConfigInvalid rejects.
        Parcelable parcelable = intent.getParcelableExtra("app_start_config");
        if (parcelable instanceof AppStartConfig) {
            config = (AppStartConfig) parcelable;
        }
        if (isConfigInvalid(config)) {
            Log.i(TAG, "AppStartConfig data is Invalid");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        loadAppInfo();
        // Empty strategy texts abort before any dialog or receiver exists, so onDestroy then runs
        // with both still null.
        if (isDialogContentInvalid()) {
            Log.i(TAG, "dialog content data is Invalid");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        showDialog();
        // The returned receiver is kept for the unregister call in onDestroy.
        receiver = DeviceKeyMonitor.registerHomeKeyReceiver(this, this);
        Log.i(TAG, "onCreate");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (dialog != null) {
            DialogUtil.setDialogShowing(dialog, true);
        }
        DeviceKeyMonitor.unregisterHomeKeyReceiver(this, receiver);
        super.onDestroy();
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

    public final void installPreinstalledApk(int buttonId) {
        // Needs a shown dialog and a button for buttonId; state becomes 3 before the button
        // lookup, so a missing button leaves state at 3.
        if (dialog == null) {
            return;
        }
        setState(3);
        Button button = dialog.getButton(buttonId);
        if (button == null) {
            return;
        }
        // The label is read again from the strategy after setState(3) has passed the new state
        // through setMode.
        button.setText(flowHelper.getDeviceModel(this));
        button.setEnabled(false);

        // The scan runs on a worker thread while the button is disabled. Success selects 1, so
        // the next click opens the app; failure selects 2, so the next click retries the install.
        new Thread(() -> {
            boolean success = PackageManagerEx.scanInstallApk(config.getPreinstalledPath());
            // button.post returns to the UI thread before the view and state are touched.
            button.post(() -> {
                setState(success ? 1 : 2);
                button.setText(flowHelper.getDeviceModel(this));
                button.setEnabled(true);
            });
        }).start();
    }

    /**
     * Keeps the field and the strategy's mode in step; before loadAppInfo creates the strategy,
     * only the field changes.
     */
    public final void setState(int state) {
        this.state = state;
        if (flowHelper != null) {
            flowHelper.setMode(state);
        }
    }

    @SuppressLint({ "InlinedApi", "WrongConstant" })
    public final void showDialog() {
        dialog = new AlertDialog.Builder(this, DialogUtil.getPositiveButtonStyleId(this)).setCancelable(true)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeText, (dialogInterface, which) -> onNegativeClick(dialogInterface, which))
            .setPositiveButton(positiveText, (dialogInterface, which) -> onPositiveClick(dialogInterface, which))
            .create();
        dialog.setCanceledOnTouchOutside(false);

        final Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            // With overlay permission the dialog window becomes an application overlay and can
            // appear over other apps; without it the window keeps its default type.
            if (Settings.canDrawOverlays(this)) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            window.setAttributes(layoutParams);
        }
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onDialogKey(dialogInterface, keyCode, event));
        dialog.show();
        // Each show is recorded against the old app together with the configured display
        // frequency.
        DisplayFrequencyHelper.recordDialogShown(config.getOldApp(), config.getDisplayFrequency());
    }
}
