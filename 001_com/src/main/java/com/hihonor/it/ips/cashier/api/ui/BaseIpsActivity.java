/*
 * Base activity for the cashier screens, holding the shared window styling, loading spinner,
 * message dialogs and lifecycle instrumentation hooks. onCreate colors the status and navigation
 * bars, creates a non-cancelable loading dialog and hands the launch intent to dealIntent, which
 * onNewIntent also calls for later intents. The show and dismiss calls for the loading and tip
 * dialogs post to the UI thread and return early once the activity is finishing or destroyed.
 * Dialog results come back through DialogCallback2 or View.OnClickListener arguments, and the
 * latest tip callback is also kept for request code 10035 in onActivityResult.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.iap.core.utils.MagicUtil;
import com.ixdario.fido.asmapi.CashierTracker;
import com.ixdario.fido.asmapi.UiUtils;
import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.ProgressDialogFactory;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.it.ips.cashier.api.databean.BankRequestInfoDTO;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.iap.core.revicer.HomeKeyListener;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@NBSInstrumented
@Keep
public class BaseIpsActivity extends FragmentActivity {

    private static final String TAG = "BaseIpsActivity";
    /**
     * Wall-clock milliseconds taken at the start of onCreate; stays -1 until onCreate runs.
     */
    public long startTime = -1L;
    /**
     * Localized network and server error texts, filled in by onCreate; empty strings before that.
     */
    public String mNetError = "";
    public String mServerError = "";
    public HwTextView mTextView;
    /**
     * The last dialog built by showDialog or showErrorDialog; each call replaces it.
     */
    private AlertDialog tipDialog;
    /**
     * Created in onCreate and replaced by showLoadingDialog whenever it is not showing;
     * dismissLoading and onDestroy close whichever instance is current at that moment.
     */
    private AlertDialog loadingDialog = null;
    /**
     * showDialog, showErrorDialog and request code 10035 all share this one callback. Each show
     * call replaces it, so request code 10035 runs only the most recent dialog's callback.
     */
    private DialogCallback2 mDialogClick;
    private HomeKeyListener mHomeKeyListener;
    private HwImageView mNavigationIconView;
    /**
     * Shared by showConfirmDialog and showYesNoDialog; each call overwrites it, and their button
     * handlers dismiss through this field.
     */
    private AlertDialog alertDialog;

    /**
     * Gives the navigation bar the same card background color that setAppBarBackground gives the
     * status bar.
     */
    private void setAppNavigationBarColor() {
        int cardBackground = com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview;
        getWindow().setNavigationBarColor(getColor(cardBackground));
    }

    /**
     * Receives the launch intent from onCreate and each later intent from onNewIntent; it does
     * nothing here, so a subclass override sees both.
     */
    public void dealIntent(Intent intent) {

    }

    /**
     * Opens the DTO's submit URL in a Custom Tab with the page title shown and slide animations on
     * entry and exit; the string from getSubmitUrl goes to Uri.parse unchanged.
     */
    public void dealPayUrl(BankRequestInfoDTO bankRequestInfoDTO) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.setStartAnimations(BaseIpsActivity.this, android.R.anim.slide_in_left,
            android.R.anim.slide_out_right);
        builder.setExitAnimations(BaseIpsActivity.this, android.R.anim.slide_in_left,
            android.R.anim.slide_out_right);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(
            BaseIpsActivity.this,
            Uri.parse(bankRequestInfoDTO.getSubmitUrl()));
    }

    /**
     * Can be called from any thread: the isShowing check and the dismiss both run inside
     * runOnUiThread. Nothing is posted once the activity is finishing or destroyed.
     */
    public void dismissLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes every touch to the gesture instrumentation before normal dispatch; the returned
        // value is the framework's own.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void finishActivity() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Closes a loading dialog that is still showing before the window goes away, so the
        // framework does not report a leaked window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Always calls super first; only request code 10035 is handled here, and it runs whatever
        // callback the latest showDialog or showErrorDialog stored.
        super.onActivityResult(requestCode, resultCode, data);
        if (10035 == requestCode) {
            if (null == mDialogClick) {
                LogUtils2.logChunks("onActivityResult mDialogClick is null");
                return;
            }
            mDialogClick.onResult();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the fullscreen flag again, because configuration changes handled here do not
        // recreate the activity or rerun onCreate.
        UiUtils.applyFullscreenFlag(this, getWindow());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Taken before super.onCreate so the time spans the whole create path.
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Lets content draw behind the system bars; UiUtils then sets up the insets using the card
        // background color.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        UiUtils.setupWindowInsets(getWindow(), com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview);
        // requestWindowFeature only works before any content view is set, so it runs here, ahead
        // of dealIntent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setAppBarBackground();
        setAppNavigationBarColor();

        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        // Looks up a device-specific window extension by reflection and calls
        // setDisplaySideMode(1) on a wrapper built around the window attributes. Every failure,
        // including the class being absent on other devices, is only logged, so creation goes on.
        Class<?> windowManagerEx;
        try {
            windowManagerEx = Class.forName("com.hihonor.android.view.WindowManagerEx$LayoutParamsEx");
            Object layoutParamsEx = windowManagerEx.getDeclaredConstructor(WindowManager.LayoutParams.class).newInstance(attrs);
            Method method = windowManagerEx.getMethod("setDisplaySideMode", int.class);
            method.invoke(layoutParamsEx, 1);
        } catch (ClassNotFoundException e) {
            LogUtils2.logChunks("ClassNotFoundException setDisplaySideMode");
        } catch (NoSuchMethodException e) {
            LogUtils2.logChunks("NoSuchMethodException setDisplaySideMode");
        } catch (IllegalAccessException e) {
            LogUtils2.logChunks("IllegalAccessException setDisplaySideMode");
        } catch (InstantiationException e) {
            LogUtils2.logChunks("InstantiationException setDisplaySideMode");
        } catch (InvocationTargetException e) {
            LogUtils2.logChunks("InvocationTargetException setDisplaySideMode");
        } catch (Throwable e) {
            LogUtils2.logChunks("setDisplaySideMode--" + e.getClass().getSimpleName());
        }

        mNetError = getString(R.string.network_failed);
        mServerError = getString(R.string.service_unusual);
        // Always null on a new instance, so this builds the first spinner; neither back nor an
        // outside tap can cancel it.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogFactory.createProgressDialog(this, getString(R.string.ips_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        // Runs after the error strings and the loading dialog exist, so an override can show
        // either one straight away.
        dealIntent(getIntent());

        // Applied again at the end, after all the window flags above have been set.
        UiUtils.applyFullscreenFlag(this, getWindow());
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // The toolbar's up arrow acts as back. Both return paths call the exit hook, so every
        // enter hook is matched by an exit.
        if (item.getItemId() == android.R.id.home) {
            LogUtils2.logDebugChunks("onOptionsItemSelected");
            onBackPressed();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean optionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return optionsItemSelected;
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides wrap super in begin and end instrumentation calls; onStop makes
        // a single report call instead.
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

    public void setAppBarBackground() {
        // Colors the status bar and the action bar with the card background. Any Throwable is
        // logged by class name only and swallowed, so onCreate carries on.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int cardBackground = com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview;
            window.setStatusBarColor(getResources().getColor(cardBackground));
            UiUtils.setAppbarBackground(getActionBar(), getResources().getDrawable(cardBackground));
        } catch (Throwable e) {
            LogUtils2.logChunks("setAppBarBackground error: " + e.getClass().getSimpleName());
        }
    }

    public void setTitleBar(final HwToolbar mToolBar, final String title) {
        // setActionBar must come first; once it has run, getActionBar returns the toolbar's
        // wrapper for the calls below.
        setActionBar(mToolBar);
        getActionBar().setTitle(title);
        getActionBar().setHomeButtonEnabled(true);
        //设置返回按钮是否显示，可根据在不同的Activity来判断来过着是否显示true/false
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds a centered custom confirm dialog from ips_confirm_dialog_layout. Yes dismisses the
     * dialog and then calls clickYes with a null view, so that listener must not use its argument;
     * no and the close icon only dismiss. Outside taps do not close it.
     */
    public void showConfirmDialog(String title, String content, String hint_yes, String hint_no, final View.OnClickListener clickYes) {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.ips_confirm_dialog_layout, null);
        HwImageView ips_confirm_dialog_close = dialogView.findViewById(R.id.ips_dialog_close);
        HwTextView ips_confirm_dialog_title = dialogView.findViewById(R.id.ips_dialog_title);
        HwTextView ips_confirm_dialog_content = dialogView.findViewById(R.id.ips_dialog_content);
        HwButton dialog_yes = dialogView.findViewById(R.id.ips_choose_yes);
        HwButton dialog_no = dialogView.findViewById(R.id.ips_choose_no);

        // Shown only while the activity is alive; show() can still throw BadTokenException if the
        // window token is gone, and that exception is swallowed.
        if (!this.isFinishing() && !this.isDestroyed()) {
            try {
                alertDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.getMessage();
                if (LogUtils2.debugEnabled) {
                }
            }
        }
        // The window settings and setContentView come after show(), because an AlertDialog
        // installs its own layout when first shown and would replace a view set earlier.
        Window window = alertDialog.getWindow();
        window.setDimAmount(0.4f); // 设置窗口的浅灰度

        // 设置窗口透明
        window.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        // 20 px of side padding on the decor view keeps the dialog away from the screen edges.
        window.getDecorView().setPadding(20, 0, 20, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContentView(dialogView);
        window.setGravity(Gravity.CENTER);

        ips_confirm_dialog_title.setText(title);
        ips_confirm_dialog_content.setText(content);
        dialog_yes.setText(hint_yes);
        dialog_no.setText(hint_no);

        dialog_yes.setOnClickListener(view -> {
            alertDialog.dismiss();
            clickYes.onClick(null);
            NBSActionInstrumentation.onClickEventExit();
        });
        dialog_no.setOnClickListener(view -> {
            alertDialog.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
        );
        ips_confirm_dialog_close.setOnClickListener(view -> {
            alertDialog.dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
        );

    }

    /**
     * Tip dialog whose button does nothing beyond dismissing it.
     */
    public void showDialog(String msg, String buttonText) {
        showDialog(msg, buttonText, () -> {

        });
    }

    /**
     * Builds the message from the code in 【】 brackets followed by a text. The text comes from the
     * configured error-code groups, checked in order, and the first group that contains the code
     * wins. For example, code E1 in no group with subMsg "Card declined" gives "【E1】Card
     * declined"; the code CAS00SE001 or a null subMsg gives the generic payment-service text
     * instead.
     */
    public void showErrorDialog(final String errorCode, DialogCallback2 callback, String subMsg) {
        mDialogClick = callback;
        // Starts from the closing bracket, then inserts the code and the opening bracket at index
        // 0: "】" becomes "E1】" and then "【E1】".
        StringBuilder buffer = new StringBuilder("】");
        buffer.insert(0, errorCode);
        buffer.insert(0, "【");
        String errorMsg;
        // Up to seven group lists are tested, each through a fresh getErrorCodeConfig lookup,
        // before the two fallbacks.
        if (IPSConfigInstance.getInstance().getErrorCodeConfig(this).getAdvancedPositionError().contains(errorCode)) {
            buffer.append(getString(R.string.ips_error_parameter));
            errorMsg = buffer.toString();
        } else if (IPSConfigInstance.getInstance().getErrorCodeConfig(this).getRepeatSignError().contains(errorCode)) {
            buffer.append(getString(R.string.ips_error_sign_succ));
            errorMsg = buffer.toString();
        } else if (IPSConfigInstance.getInstance().getErrorCodeConfig(this).getOvertimeSignError().contains(errorCode)) {
            buffer.append(getString(R.string.ips_error_sign_time_out));
            errorMsg = buffer.toString();
        } else if (IPSConfigInstance.getInstance().getErrorCodeConfig(this).getRepeatPayError().contains(errorCode)) {
            buffer.append(getString(R.string.ips_error_order_is_paid));
            errorMsg = buffer.toString();
        } else if (IPSConfigInstance.getInstance().getErrorCodeConfig(this).getOvertimePayError().contains(errorCode)) {
            buffer.append(getString(R.string.ips_error_order_time_out));
            errorMsg = buffer.toString();
        } else if (IPSConfigInstance.getInstance().getErrorCodeConfig(this).getVersionTooLowError().contains(errorCode)) {
            buffer.append(getString(R.string.ips_error_version_low));
            errorMsg = buffer.toString();
        } else if (IPSConfigInstance.getInstance().getErrorCodeConfig(this).getPaymentChannelError().contains(errorCode)) {
            buffer.append(getString(R.string.ips_error_gateway));
            errorMsg = buffer.toString();
        } else if (!TextUtils.equals(errorCode, "CAS00SE001") && subMsg != null) {
            buffer.append(subMsg);
            errorMsg = buffer.toString();
        } else {
            buffer.append(getString(R.string.ips_error_payment_service));
            errorMsg = buffer.toString();
        }
        tipDialog = UiUtils.buildAlertDialog(
                BaseIpsActivity.this,
                errorMsg,
                "",
                getString(R.string.msg_got_it),
                "", (dialog, which) -> {
                    dialog.dismiss();
                    callback.onResult();
                }).create();
        // The dialog cannot be cancelled, so the "got it" button is the only way out. That button
        // dismisses the dialog and then runs its callback.
        tipDialog.setCancelable(false);
        // The dialog and stored callback exist even when the activity is finishing; the dialog
        // just never shows. The second check inside runOnUiThread covers finishing that starts
        // before the posted task runs.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        runOnUiThread(() -> {
            try {
                if (this.isFinishing() || this.isDestroyed()) {
                    return;
                }
                tipDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.getMessage();
                if (LogUtils2.debugEnabled) {
                }
            }
        });
    }

    public void showLoading(boolean cancelable) {
        // Uses the default loading text; the log line records which subclass made the call.
        LogUtils2.logDebugChunks("showLoading : " + this.getClass());
        showLoadingDialog(cancelable, R.string.ips_loading);
    }

    /**
     * Acts only when the current dialog exists and is hidden. It then builds a new dialog with the
     * given text resource and cancelable flag and replaces the field. A call while a spinner is
     * already showing changes neither its text nor whether it can be cancelled.
     */
    public void showLoadingDialog(final boolean cancelable, final int loadingText) {
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        runOnUiThread(() -> {
            try {
                if (this.isFinishing() || this.isDestroyed()) {
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog = ProgressDialogFactory.createProgressDialog(this, getString(loadingText));
                    loadingDialog.setCancelable(cancelable);
                    loadingDialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                e.getMessage();
                if (LogUtils2.debugEnabled) {
                }
            }
        });
    }

    public void showNoPassLoading(boolean able) {
        showLoadingDialog(able, R.string.ips_loading);
    }

    /**
     * Same path as showLoading, but with the paying text.
     */
    public void showPayLoading(boolean cancelable) {
        showLoadingDialog(cancelable, R.string.msg_yooMoneyPaying);
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Plain two-button AlertDialog. Both handlers dismiss through the alertDialog field, which is
     * assigned before show, and pass a null view to their listeners.
     */
    public void showYesNoDialog(String msg, String hint_yes, String hint_no, final View.OnClickListener clickYes, final View.OnClickListener clickNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);

        builder.setPositiveButton(hint_yes,
                (dialog, which) -> {
                    alertDialog.dismiss();
                    clickYes.onClick(null);
                    NBSActionInstrumentation.onClickEventExit();
                }
        );

        builder.setNegativeButton(
                hint_no,
                (dialog, which) -> {
                    alertDialog.dismiss();
                    clickNo.onClick(null);
                    NBSActionInstrumentation.onClickEventExit();
                }
        );

        alertDialog = builder.create();
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        try {
            alertDialog.show();
            // getButton returns the buttons only after show() has built the layout, so the styling
            // must follow it. The yes text is red; the no text gets the alert-button color only
            // when getMagicOSVersion() is 40 or more.
            final TextView yesButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            TextView noButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            yesButton.setAllCaps(false);
            noButton.setAllCaps(false);
            int color = ContextCompat.getColor(getApplicationContext(),
                    com.hihonor.uikit.hwresources.R.color.magic_functional_red);
            yesButton.setTextColor(color);
            int currentApiVersion = MagicUtil.getMagicOSVersion();
            boolean beyondEmui40 = (currentApiVersion >= 40);
            if (beyondEmui40) {
                color = ContextCompat.getColor(getApplicationContext(),
                        com.hihonor.uikit.hwresources.R.color.magic_dialog_alert_button_text);
                noButton.setTextColor(color);
            }

        } catch (WindowManager.BadTokenException e) {
            e.getMessage();
            if (LogUtils2.debugEnabled) {
            }
        }
    }

    /**
     * Each call creates and registers a new listener whose home and recent-apps callbacks both
     * report the same pay-home click with the given ids. stopHomeKeyListen unregisters it through
     * the application context.
     */
    public void startHomeKeyListen(String payMode, String tradeId, String refOrderId) {
        mHomeKeyListener = new HomeKeyListener(this);
        mHomeKeyListener.homeKeyCallback = () -> CashierTracker.reportPayHomeClick(payMode, tradeId, refOrderId);
        mHomeKeyListener.recentAppsCallback = () -> CashierTracker.reportPayHomeClick(payMode, tradeId, refOrderId);
        mHomeKeyListener.register();
    }

    /**
     * Does nothing if startHomeKeyListen was never called.
     */
    public void stopHomeKeyListen() {
        if (null != mHomeKeyListener) {
            mHomeKeyListener.context.getApplicationContext().unregisterReceiver(mHomeKeyListener);
        }
    }

    /**
     * Single-method callback run when a tip or error dialog's button is pressed, and by
     * onActivityResult for request code 10035.
     */
    public interface DialogCallback2 {
        void onResult();
    }

    /**
     * A null buttonText falls back to the got-it string. The callback is stored for
     * onActivityResult before anything else, even when the dialog then never shows.
     */
    public void showDialog(String msg, String buttonText, final DialogCallback2 callback) {
        mDialogClick = callback;
        if (null == buttonText) {
            buttonText = getString(R.string.msg_got_it);
        }
        tipDialog = UiUtils.buildAlertDialog(
                BaseIpsActivity.this,
                msg,
                "",
                buttonText,
                "", (dialog, which) -> {
                    dialog.dismiss();
                    callback.onResult();
                }).create();
        tipDialog.setCancelable(false);
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        runOnUiThread(() -> {
            try {
                if (this.isFinishing() || this.isDestroyed()) {
                    return;
                }
                tipDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.getMessage();
                if (LogUtils2.debugEnabled) {
                }
            }
        });
    }

    /**
     * Error dialog whose button only dismisses it; the empty callback also replaces mDialogClick.
     */
    public void showErrorDialog(final String errorCode, String subMsg) {
        showErrorDialog(errorCode, () -> {

        }, subMsg);
    }

}
