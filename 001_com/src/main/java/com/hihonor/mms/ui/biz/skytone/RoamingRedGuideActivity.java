/*
 * Activity that shows one alert dialog offering either to open the roaming app or, when that
 * package is missing, to install a bundled APK. onCreate quits early unless the label lookup for a
 * resolved package name gives a non-empty string; otherwise it records install state, builds the
 * dialog from that state and registers for home and recent-apps keys. The int state field ties
 * loadRoamingState, getButtonText, handleButtonClick and refreshButton together, so button text
 * and click behaviour always follow the latest state. Each lifecycle override wraps its super call
 * in performance instrumentation hooks.
 */
package com.hihonor.mms.ui.biz.skytone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.DeviceKeyMonitor;
import com.ixdario.fido.asmapi.DialogUtil;
import com.ixdario.fido.asmapi.GuideActivityUtil;
import com.ixdario.fido.asmapi.NameResolver;
import com.ixdario.fido.asmapi.PackageUtil;
import com.hihonor.android.app.PackageManagerEx;
import com.hihonor.mms.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RoamingRedGuideActivity extends Activity implements DeviceKeyMonitor.HomeKeyListener2 {
    private static final String TAG = "RoamingRedGuideActivity";

    private static final int STATE_NOT_INSTALL = 2;

    private static final int STATE_INSTALL = 1;

    private static final int STATE_REFRESHING = 3;

    /**
     * Null until showDialog runs, since onCreate can finish before that; every user checks for
     * null first.
     */
    public AlertDialog dialog;

    public BroadcastReceiver broadcastReceiver;

    /**
     * Zero has no constant: before loadRoamingState runs, getButtonText gives an empty string and
     * handleButtonClick does nothing.
     */
    public int state = 0;

    /**
     * Filled by loadRoamingState and inserted into both the dialog message and the positive button
     * text.
     */
    public String appName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each begin hook is paired with activityCreateEndIns, which is why each early return
        // below calls the end hook first.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Android only accepts window feature requests before content is added, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GuideActivityUtil.initActivity(this);
        super.onCreate(savedInstanceState);
        if (GuideActivityUtil.shouldFinish(this)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // An empty label ends the activity without showing any dialog or registering the key
        // receiver.
        String sniSender = PackageUtil.getAppLabel(this, NameResolver.resolve("hiskytone"));
        if (TextUtils.isEmpty(sniSender)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Must precede showDialog: the message needs appName and the button text needs state, and
        // in state 0 the positive button would read as an empty string.
        loadRoamingState();
        showDialog(sniSender);
        // Registered only after the dialog exists, so onHomeKey and onRecentApps always have a
        // dialog to hide.
        broadcastReceiver = DeviceKeyMonitor.registerHomeKeyReceiver(this, this);
        Log.i(TAG, "onCreate");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (dialog != null) {
            DialogUtil.setDialogShowing(dialog, true);
        }
        DeviceKeyMonitor.unregisterHomeKeyReceiver(this, broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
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

    // Home key pressed
    @Override
    public void onHomeKey() {
        // Hides instead of dismissing; onDestroy passes the dialog to DialogUtil.setDialogShowing afterwards.
        Log.i(TAG, "onHomeClick");
        hideDialog();
        finish();
    }

    // Recent apps key pressed
    @Override
    public void onRecentApps() {
        Log.i(TAG, "onRecentClick");
        hideDialog();
        finish();
    }

    /**
     * The Cancel button ignores which button was pressed and both dismisses the dialog and ends
     * the activity.
     */
    private void onNegativeClick(DialogInterface dialog, int whichButton) {
        dismissDialog(true);
    }

    /**
     * The button id is forwarded so refreshButton can look up and update this exact button.
     */
    private void onPositiveClick(DialogInterface dialog, int whichButton) {
        handleButtonClick(whichButton);
    }

    /**
     * Returning false leaves the key unconsumed, so the dialog's own back handling still runs
     * after dismissDialog.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "on back press");
            dismissDialog(true);
        }
        return false;
    }

    /**
     * Passing false keeps the activity alive; handleButtonClick does that while a reinstall is in
     * progress.
     */
    public final void dismissDialog(boolean finish) {
        if (dialog != null) {
            DialogUtil.setDialogShowing(dialog, finish);
        }
        if (finish) {
            finish();
        }
    }

    @SuppressLint({"InlinedApi", "WrongConstant"})
    public final void showDialog(String sniSender) {
        String msg = getString(R.string.hnid_id_global_tour_tips_msg, sniSender, appName);
        int themeResId = DialogUtil.getPositiveButtonStyleId(this);
        // The lambda parameters shadow the dialog field; the handlers ignore them.
        dialog =
                new AlertDialog.Builder(this, themeResId)
                        .setCancelable(true)
                        .setTitle(R.string.hnid_id_global_tour_tips_title)
                        .setMessage(msg)
                        .setNegativeButton(android.R.string.cancel,
                                (dialog, whichButton) -> onNegativeClick(dialog, whichButton))
                        .setPositiveButton(getButtonText(),
                                (dialog, whichButton) -> onPositiveClick(dialog, whichButton))
                        .create();
        // With outside touches disabled, the buttons and the back key are the ways to close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The overlay window type is set only when overlay permission is granted; otherwise
            // the window keeps its default type.
            if (Settings.canDrawOverlays(this)) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            window.setAttributes(params);
        }
        dialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
        dialog.show();
    }

    public final void loadRoamingState() {
        boolean share =
                PackageUtil.isPackageInstalled(this, "com.hihonor.redteamobile.roaming");
        // When the app is installed, appName is its label. Otherwise it falls back to a string
        // resource.
        state = share ? STATE_INSTALL : STATE_NOT_INSTALL;
        if (share) {
            appName =
                    PackageUtil.getAppLabel(this, "com.hihonor.redteamobile.roaming");
        } else {
            appName = getString(R.string.hnid_id_global_tour);
        }
    }

    /**
     * In state 3 or 0 a click does nothing; the button is also disabled during a refresh.
     */
    public final void handleButtonClick(int whichButton) {
        switch (state) {
            case STATE_NOT_INSTALL:
                // The activity stays open so the user can see the refresh outcome on the same
                // button.
                dismissDialog(false);
                refreshButton(whichButton);
                break;
            case STATE_INSTALL:
                dismissDialog(true);
                openRoamingApp();
                break;
            default:
                break;
        }
    }

    public final void openRoamingApp() {
        Intent intent =
                new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                                "redtearoaming://home" + "?import_s=skytone_update_notify"));
        // Required because the intent may start an activity outside this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Pinning the package stops other apps from handling the deep link; if it cannot be
            // started, the exception is caught and only logged.
            intent.setPackage("com.hihonor.redteamobile.roaming");
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "open Global Tour error!");
        } finally {
            // Runs whether or not the launch succeeded, so the activity always ends here.
            finish();
        }
    }

    /**
     * Example: state 2 with appName "X" gives the recover text with X inserted; state 3 takes no
     * argument.
     */
    public final String getButtonText() {
        switch (state) {
            case STATE_NOT_INSTALL:
                return getString(R.string.hnid_id_global_tour_tips_btn_recover, appName);
            case STATE_INSTALL:
                return getString(R.string.hnid_id_global_tour_tips_btn_open, appName);
            case STATE_REFRESHING:
                return getString(R.string.hnid_id_global_tour_tips_btn_recovering);
            default:
                return "";
        }
    }

    public final void refreshButton(int whichButton) {
        if (dialog != null) {
            // Set before reading the text so the button shows the in-progress string.
            state = STATE_REFRESHING;
            Button button = dialog.getButton(whichButton);
            if (button != null) {
                button.setText(getButtonText());
                button.setEnabled(false);
                // The install scan runs off the main thread so the dialog stays responsive.
                new Thread(() -> {
                    boolean success = PackageManagerEx.scanInstallApk(
                            "/product_h/region_comm/china/app/HnRoamingRed");
                    // Posting back to the button's thread makes the state change and text update
                    // happen on the UI thread.
                    button.post(() -> {
                        // Success moves to state 1, so the next click opens the app; failure
                        // returns to state 2, so the next click retries the install.
                        state = success ? STATE_INSTALL : STATE_NOT_INSTALL;
                        button.setText(getButtonText());
                        button.setEnabled(true);
                    });
                }).start();
            }
        }
    }

    /**
     * Hiding keeps the dialog object, which onDestroy later passes to DialogUtil.setDialogShowing.
     */
    public final void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }
}
