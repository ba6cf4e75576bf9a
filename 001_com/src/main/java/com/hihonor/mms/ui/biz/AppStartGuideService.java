/*
 * Shows a system-alert dialog that guides the user from an old app to its replacement, driven by a
 * bound client rather than by start commands. onBind validates the intent's AppStartConfig and the
 * dialog texts, shows the dialog, registers the home/recent key receiver and records the display,
 * then returns a binder through which the client registers a DialogStatusListener. The positive
 * button either launches the new app or installs a preinstalled package on a worker thread,
 * depending on the state that the ConfigProvider2 strategy sets. Closing by button, back, home or
 * recent keys goes through finish(), which stops the service and notifies the registered listener.
 */
package com.hihonor.mms.ui.biz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.ConfigProvider2;
import com.ixdario.fido.asmapi.DeviceKeyMonitor;
import com.ixdario.fido.asmapi.DialogStatusListener;
import com.ixdario.fido.asmapi.DialogUtil;
import com.ixdario.fido.asmapi.DisplayFrequencyHelper;
import com.ixdario.fido.asmapi.GuideServiceBinder;
import com.ixdario.fido.asmapi.KeyguardUtil;
import com.ixdario.fido.asmapi.PackageUtil;
import com.ixdario.fido.asmapi.StrategyFactory;
import com.hihonor.android.app.PackageManagerEx;
import com.hihonor.mms.ui.biz.bean.AppStartConfig;

/**
 * AppStartGuideService
 */
public class AppStartGuideService extends Service implements DeviceKeyMonitor.HomeKeyListener2 {
    private static final String TAG = "AppStartGuideService";

    // dialog status
    private static final int STATE_WAITING_FOR_NEW_APP = 1;
    private static final int STATE_INSTALLING_PRE_INSTALLED = 2;
    private static final int STATE_PRE_INSTALL_RUNNING = 3;
    private static final int STATE_INIT = 0;

    /**
     * Starts at STATE_INIT and is replaced by the strategy's saveValue result in
     * prepareDialogContent; handleButtonClick acts only in the waiting and installing states.
     */
    public int state = STATE_INIT;
    public AppStartConfig config;
    /**
     * Read when the client registers and on configuration changes to decide whether the service
     * should stay alive or rebuild the dialog.
     */
    public boolean dialogShowing = false;
    public String title;
    public String message;
    public String negativeText;
    public String positiveText;

    public AlertDialog dialog;
    public ConfigProvider2 helper;
    public BroadcastReceiver receiver;

    public DialogStatusListener callback;

    /**
     * If the dialog never showed or has already been closed when the client registers, the service
     * finishes at once, so the client still receives onDismiss.
     */
    public final GuideServiceBinder.Callback binder = new GuideServiceBinder.Callback() {
        @Override
        public void onRegister(DialogStatusListener listener) {
            callback = listener;
            if (!dialogShowing) {
                finish();
            }
        }
    };

    private void onNegativeClick(DialogInterface dialog, int which) {
        dismissDialog(true);
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        handleButtonClick(which);
    }

    /**
     * Returning false leaves the key event unconsumed, so the dialog's own key handling still runs
     * after the dismissal.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 返回键处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "on back press");
            dismissDialog(true);
        }
        return false;
    }

    /**
     * The dialog is only hidden here, not passed to DialogUtil, before the service finishes.
     */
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

    /**
     * With isFinish false the service keeps running and dialogShowing stays true; the install path
     * uses this so the same dialog's button can still be updated.
     */
    public final void dismissDialog(boolean isFinish) {
        if (dialog != null) {
            DialogUtil.setDialogShowing(dialog, isFinish);
        }
        if (isFinish) {
            dialogShowing = false;
            finish();
        }
    }

    /**
     * A click in STATE_PRE_INSTALL_RUNNING or STATE_INIT does nothing; a successful install moves
     * the state to waiting, so the next click launches the new app.
     */
    public final void handleButtonClick(int which) {
        switch (state) {
            case STATE_WAITING_FOR_NEW_APP:
                DialogUtil.setDialogShowing(dialog, true);
                dialogShowing = false;
                launchNewApp();
                break;
            case STATE_INSTALLING_PRE_INSTALLED:
                dismissDialog(false);
                installPreinstalled(which);
                break;
            default:
                break;
        }
    }

    /**
     * A failed remote callback is ignored so that finishing always completes after stopSelf has
     * been requested.
     */
    public final void finish() {
        stopSelf();
        if (callback != null) {
            try {
                callback.onDismiss();
            } catch (RemoteException e) {
                // do nothing
            }
        }
    }

    public final void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Checks run in order: lock state, null intent, overlay permission, config, then dialog texts;
     * the texts are prepared only after the config check because prepareDialogContent dereferences
     * config.
     */
    public final boolean checkStartConditions(Intent intent) {
        if (KeyguardUtil.isDeviceLocked(this)) {
            Log.i(TAG, "device in lock status");
            return false;
        }
        if (intent == null) {
            Log.i(TAG, "intent is null");
            return false;
        }
        if (checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "no permission to show dialog");
            return false;
        }
        // An extra of any other type leaves config unchanged, and the validity check below then
        // decides.
        Parcelable data = intent.getParcelableExtra("app_start_config");
        if (data instanceof AppStartConfig) {
            config = (AppStartConfig) data;
        }
        if (isConfigInvalid(config)) {
            Log.i(TAG, "AppStartConfig data is Invalid");
            return false;
        }
        prepareDialogContent();
        if (isContentInvalid()) {
            Log.i(TAG, "dialog content data is Invalid");
            return false;
        }
        return true;
    }

    /**
     * The strategy is chosen by the new app's package name; its saveValue result becomes the
     * starting state, and its four getters supply the title, message and button texts. The
     * positive label is read again from getDeviceModel after each state change, so it follows the
     * mode that setState passes to the helper.
     */
    public final void prepareDialogContent() {
        // 创建ConfigProvider2对象
        helper = StrategyFactory.createStrategy(config.getNewApp());
        // 初始状态
        setState(helper.saveValue(this, config.getNewApp(), config.getOldApp()));
        // 标题内容
        title = helper.getAppId(this);
        // 消息内容
        message = helper.getSdkVersion(this);
        // 取消按钮内容
        negativeText = helper.getClientId(this);
        // 确定按钮内容
        positiveText = helper.getDeviceModel(this);
    }

    /**
     * The preinstalled path is not checked here; a config passes with only the old app, the new
     * app and the target activity non-empty.
     */
    public final boolean isConfigInvalid(AppStartConfig data) {
        return data == null ||
                TextUtils.isEmpty(data.getOldApp()) ||
                TextUtils.isEmpty(data.getNewApp()) ||
                TextUtils.isEmpty(data.getTargetActivity());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // When any check fails, no dialog is shown but the binder is still returned; the client's
        // registration then finds dialogShowing false and finishes the service.
        if (checkStartConditions(intent)) {
            showDialog();
            // 注册dialog中的home键点击事件
            receiver = DeviceKeyMonitor.registerHomeKeyReceiver(this, this);
            // 记录dialog显示
            DisplayFrequencyHelper.recordDialogShown(config.getOldApp(), config.getDisplayFrequency());
        }
        Log.i(TAG, "onBind");
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
        // Only the dialog window is rebuilt; the title and button texts are the ones cached when
        // the service was bound.
        if (dialog != null && dialogShowing) {
            // 配置变化时重建弹窗
            DialogUtil.setDialogShowing(dialog, true);
            dialogShowing = false;
            showDialog();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (dialog != null) {
            DialogUtil.setDialogShowing(dialog, true);
        }
        // 注销receiver
        DeviceKeyMonitor.unregisterHomeKeyReceiver(this, receiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    public final boolean isContentInvalid() {
        return TextUtils.isEmpty(title) ||
                TextUtils.isEmpty(message) ||
                TextUtils.isEmpty(negativeText) ||
                TextUtils.isEmpty(positiveText);
    }

    /**
     * Worked cases: if targetActivity equals newApp, the package's launcher intent is used; if
     * newApp can resolve targetActivity as an action, that action is used; otherwise
     * targetActivity is parsed as a URI and opened with ACTION_VIEW.
     */
    public final void launchNewApp() {
        String targetActivity = config.getTargetActivity();
        String newApp = config.getNewApp();
        if (TextUtils.isEmpty(targetActivity) || TextUtils.isEmpty(newApp)) {
            Log.i(TAG, "targetActivity or newApp is empty");
            return;
        }
        Intent intent = new Intent();
        if (TextUtils.equals(targetActivity, newApp)) {
            intent = getPackageManager().getLaunchIntentForPackage(newApp);
        } else if (PackageUtil.canResolveAction(this, newApp, targetActivity)) {
            intent.setAction(targetActivity);
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(targetActivity));
        }
        // Only the launcher-intent branch can produce null, for example when the package has no
        // launchable activity.
        if (intent == null) {
            finish();
            Log.i(TAG, "intent is null");
            return;
        }
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setPackage(newApp);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e(TAG, "open new app error!");
        } finally {
            // 记录app显示弹窗频率
            DisplayFrequencyHelper.recordAppLaunched(newApp, config.getDisplayFrequency());
            finish();
        }
    }

    // 安装预制件，并按安装结果更新状态和按钮文字
    public final void installPreinstalled(int which) {
        if (dialog == null) {
            return;
        }
        // The state, and with it the helper's mode, is set before the label is read, so
        // getDeviceModel returns the text for the running mode.
        setState(STATE_PRE_INSTALL_RUNNING);
        Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setText(helper.getDeviceModel(this));
        button.setEnabled(false);
        // scanInstallApk runs off the main thread; any Throwable it raises leaves success false.
        new Thread(() -> {
            boolean success = false;
            try {
                success = PackageManagerEx.scanInstallApk(config.getPreinstalledPath());
            } catch (Throwable e) {
                Log.e(TAG, "scan install apk error", e);
            }
            final boolean result = success;
            // Posting to the button brings the update back to the UI thread; success moves to the
            // waiting state so the next click launches the app, while failure returns to the
            // installing state so the user can retry.
            button.post(() -> {
                setState(result ? STATE_WAITING_FOR_NEW_APP : STATE_INSTALLING_PRE_INSTALLED);
                button.setText(helper.getDeviceModel(this));
                button.setEnabled(true);
            });
        }).start();
    }

    /**
     * Before the helper exists only the field changes; afterwards the helper's mode always mirrors
     * the state.
     */
    public final void setState(int state) {
        this.state = state;
        if (helper != null) {
            helper.setMode(state);
        }
    }

    /**
     * A service has no activity window, so the dialog uses a TYPE_SYSTEM_ALERT window, which
     * relies on the overlay permission checked in checkStartConditions; outside touches do not
     * cancel it, and the back key is handled by onDialogKey.
     */
    @SuppressLint({"InlinedApi", "WrongConstant"})
    public final void showDialog() {
        dialog = new AlertDialog.Builder(this, DialogUtil.getPositiveButtonStyleId(this))
                .setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, (dialog1, which) -> onNegativeClick(dialog1, which))
                .setPositiveButton(positiveText, (dialog1, which) -> onPositiveClick(dialog1, which))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // 如果点击back按钮，退出dialog
        dialog.setOnKeyListener((dialog1, keyCode, event) -> onDialogKey(dialog1, keyCode, event));
        dialog.show();
        dialogShowing = true;
    }
}
