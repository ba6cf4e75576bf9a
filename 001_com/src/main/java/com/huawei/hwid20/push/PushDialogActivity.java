/*
 * Shows account-security dialogs opened from a push notification: a login confirmation, a
 * password-reset request, a live verification code, or a notice that a phone number is bound to a
 * new account. onCreate reads the intent extras and registers the activity with AccountSyncHelper
 * as its VerifyCodeListener. It then picks a dialog from the DialogType extra, or goes straight to
 * the code dialog when showVerifyDialog is set. Listener classes from another package reach back
 * into the activity through the static access methods. Each CustomAlertDialog is kept in
 * mCurrentDialog, and the code dialog owns a Timer, so onDestroy can tear both down. Results from
 * the password screens come back through onActivityResult, which either exits or shows the prompt
 * again.
 */
package com.huawei.hwid20.push;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.BaseTransparentActivity;
import com.huawei.hwid20.usecase.OpLogUseCase;

import app.core.common.ui.dialog.DialogHelper;
import app.core.account.push.AccountSyncHelper;
import app.core.account.push.ChangePwdKeyListener;
import app.core.account.push.AllowClickListener;
import app.core.account.push.NotAllowClickListener;
import app.core.account.push.ResetPwdKeyListener;
import app.core.account.push.BindPhoneClickListener;
import app.core.account.push.VerifyCodeViewUpdater;
import app.core.account.push.VerifyCodeRefreshTask;
import app.core.account.push.RetryClickListener;
import app.core.account.push.VerifyButtonClickListener;
import app.core.account.push.VerifyKeyListener;
import app.core.account.push.OpLogCallback;
import app.core.account.push.NotChangePwdClickListener;
import app.core.account.push.ChangePwdClickListener;
import app.core.account.push.VerifyCodeListener;
import app.core.account.AccountIntentBuilder;
import app.core.account.AccountIntentFactory;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements VerifyCodeListener so AccountSyncHelper can call onLoginCancel on this instance once
 * onCreate has registered it.
 */
public class PushDialogActivity extends BaseTransparentActivity implements VerifyCodeListener {
    /**
     * Set only by showResetPwdDialog and read back by handleResetPwdChoice to rebuild the prompt;
     * onCreate's local accountName shadows this field, so it stays null until a reset dialog is
     * shown.
     */
    public String accountName;
    /**
     * Status strings handed to the dialog listeners through accessErrorStatus and
     * accessSuccessStatus.
     */
    public String errorStatus = "error";
    /**
     * Latest CustomAlertDialog built by a show method; each one overwrites it, onDestroy dismisses
     * it, and showBindNewPhoneDialog does not store its dialog here.
     */
    public Dialog mCurrentDialog;
    /**
     * Taken from the NotifyId extra, default 0; the same id is passed to canShowDialog and
     * cancelNotify.
     */
    public int notifyId = 0;
    public String successStatus = "success";
    /**
     * Timer and task are created together in showVerifyView and cancelled and nulled together in
     * closeTimer.
     */
    public Timer verifyCodeTimer;
    public TimerTask verifyCodeTask;

    /**
     * Given as the second click listener to createConfirmBuilder in showBindNewPhoneDialog, next
     * to the CS_bind_account label.
     */
    private class StartIntentClickListener implements DialogInterface.OnClickListener {
        public StartIntentClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent stdLoginIntent = AccountIntentBuilder.createLoginIntent(0, "2", false, 2);
            // Launches the login screen before dismissing and finishing, so the new activity is
            // started while this context is still alive.
            PushDialogActivity.this.startActivity(stdLoginIntent);
            dialog.dismiss();
            PushDialogActivity.this.finish();
        }
    }

    /**
     * First click listener passed to the bind-phone confirm builder.
     */
    public DialogInterface.OnClickListener dialogClickListener = new BindPhoneClickListener(this);

    // Accessors used by the dialog listeners.
    public static String accessErrorStatus(PushDialogActivity activity) {
        return activity.errorStatus;
    }

    public static String accessSuccessStatus(PushDialogActivity activity) {
        return activity.successStatus;
    }

    public static void accessShowVerifyLoadDialog(PushDialogActivity activity) {
        activity.showVerifyLoadDialog();
    }

    public static void accessCloseTimer(PushDialogActivity activity) {
        activity.closeTimer();
    }

    public static void accessExitActivity(PushDialogActivity activity) {
        activity.exitActivity();
    }

    public static void accessShowLoginVerifyCodeDialog(PushDialogActivity activity) {
        activity.showLoginVerifyCodeDialog();
    }

    public static void accessShowLoadErrorDialog(PushDialogActivity activity) {
        activity.showLoadErrorDialog();
    }

    public static void accessStartSelectAccount(PushDialogActivity activity) {
        activity.startSelectAccount();
    }

    public static void accessDealAllow(PushDialogActivity activity, String dialogType, CustomAlertDialog dialog) {
        activity.dealAllow(dialogType, dialog);
    }

    public static void accessDealNotAllow(PushDialogActivity activity, String dialogType, CustomAlertDialog dialog) {
        activity.dealNotAllow(dialogType, dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("PushDialogActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Every extra defaults to an empty string or false, so an extra missing from the intent
        // leaves a defined value for the dispatch below.
        String dialogVerifyCode = "";
        String deviceNameStr = "";
        String dialogType = "";
        String accountName = "";
        Intent intent = getIntent();
        boolean showVerifyDialog = false;
        String phoneNumber = "";
        // Any Throwable while reading extras closes the activity before a dialog or listener is
        // set up.
        try {
            if (intent.hasExtra("DialogType")) {
                dialogType = intent.getStringExtra("DialogType");
            }
            if (intent.hasExtra("DeviceName")) {
                deviceNameStr = intent.getStringExtra("DeviceName");
            }
            if (intent.hasExtra("VerifyCode")) {
                dialogVerifyCode = intent.getStringExtra("VerifyCode");
            }
            if (intent.hasExtra("AccountName")) {
                accountName = intent.getStringExtra("AccountName");
            }
            if (intent.hasExtra("NotifyId")) {
                this.notifyId = intent.getIntExtra("NotifyId", 0);
            }
            if (intent.hasExtra("showVerifyDialog")) {
                showVerifyDialog = intent.getBooleanExtra("showVerifyDialog", false);
            }
            if (intent.hasExtra("PhoneNumber")) {
                phoneNumber = intent.getStringExtra("PhoneNumber");
            }
        } catch (Throwable th) {
            LogX.i("PushDialogActivity", "intent error " + th.getClass().getSimpleName(), true);
            exitActivity();
            return;
        }
        // Registration comes before any branch, so even the showVerifyDialog path can receive
        // onLoginCancel.
        AccountSyncHelper.getInstance(getApplicationContext(), null, null).setVerifyCodeListener((VerifyCodeListener) this);
        // This path skips the canShowDialog check, the DialogType dispatch and the status-bar call
        // at the end of onCreate.
        if (showVerifyDialog) {
            showLoginVerifyCodeDialog();
            return;
        }
        // canShowDialog is keyed by notifyId; when it returns false the activity closes at once.
        if (!AccountSyncHelper.getInstance(getApplicationContext(), null, null).canShowDialog(this.notifyId)) {
            LogX.i("PushDialogActivity", "Activity has created " + this.notifyId, true);
            exitActivity();
            return;
        }
        if ("verifyCode".equals(dialogType)) {
            // The VerifyCode extra is passed as showVerifyCodeDialog's first argument, which
            // accepts only "1" or "0".
            showVerifyCodeDialog(dialogVerifyCode, deviceNameStr, dialogType, accountName);
        } else if ("resetPwd".equals(dialogType)) {
            showResetPwdDialog(dialogType, accountName);
        } else if ("bindNewPhone".equals(dialogType)) {
            showBindNewPhoneDialog(phoneNumber);
        } else {
            LogX.i("PushDialogActivity", "intent parmas error", true);
            exitActivity();
        }
        // Also runs after the else branch has called exitActivity, because finishing does not
        // return from onCreate.
        setEMUI10StatusBarColor();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the login-confirm text from a template. Example: isNewDevice "0" with deviceName
     * "Tablet" fills accountName, "Tablet" and the content_sub string; "1" fills the last slot
     * with "". A deviceName of exactly "unknown" switches to the template without a device name,
     * and null counts as a named device.
     */
    public final void showVerifyCodeDialog(String isNewDevice, String deviceName, String dialogType, String accountName) {
        String content;
        if ("1".equals(isNewDevice)) {
            if (deviceName == null || !deviceName.equals("unknown")) {
                content = getString(R.string.hwid_string_push_login_dialog_content_zj, new Object[]{accountName, deviceName, ""});
            } else {
                content = getString(R.string.hwid_string_push_login_dialog_content_no_devicename_zj, new Object[]{accountName, ""});
            }
        } else if ("0".equals(isNewDevice)) {
            if (deviceName == null || !deviceName.equals("unknown")) {
                content = getString(R.string.hwid_string_push_login_dialog_content_zj, new Object[]{accountName, deviceName, getString(R.string.hwid_string_push_login_dialog_content_sub)});
            } else {
                content = getString(R.string.hwid_string_push_login_dialog_content_no_devicename_zj, new Object[]{accountName, getString(R.string.hwid_string_push_login_dialog_content_sub)});
            }
        } else {
            // Any flag other than "1" or "0" closes the activity without showing a dialog.
            LogX.i("PushDialogActivity", "showVerifyCodeDialog error", true);
            exitActivity();
            return;
        }
        showConfirmDialog(content, dialogType, getString(R.string.hwid_string_push_login_title));
    }

    public final void showResetPwdDialog(String dialogType, String accountName) {
        // Kept so handleResetPwdChoice can show the same prompt again after the forget-password
        // screen returns.
        this.accountName = accountName;
        showConfirmDialog(getString(R.string.hwid_string_push_restpwd_dialog_content_zj, new Object[]{this.accountName}), dialogType, getString(R.string.hwid_string_push_restpwd_title_zj));
    }

    /**
     * Shared by the login-confirm and reset-password prompts; both button listeners get dialogType
     * so dealAllow and dealNotAllow can branch on "resetPwd".
     */
    public final void showConfirmDialog(String content, String dialogType, String title) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        // Outside touches are ignored, so only the buttons or the key listener can close the
        // prompt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.cleanupDialog(false);
        dialog.setTitle(title);
        dialog.setMessage(content);
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE: allow and not allow.
        dialog.setButton(-1, getString(R.string.hwid_allow), new AllowClickListener(this, dialogType, dialog));
        dialog.setButton(-2, getString(R.string.hwid_not_allow_2), new NotAllowClickListener(this, dialogType, dialog));
        dialog.setOnKeyListener(new ResetPwdKeyListener(this, dialog));
        DialogHelper.setDialogStyle(dialog);
        // Stored before the isFinishing check, so a dialog that never showed is still dismissed in
        // onDestroy.
        this.mCurrentDialog = dialog;
        // Showing a dialog on a finishing activity would attach a window to a token that is going
        // away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Reset requests go to the forget-password flow. Any other type dismisses the prompt and, when
     * there is no network and the builder is non-null, shows a network error and stops. Otherwise
     * it opens the loading dialog.
     */
    public final void dealAllow(String dialogType, CustomAlertDialog dialog) {
        LogX.i("PushDialogActivity", "dealAllow start.", true);
        if ("resetPwd".equals(dialogType)) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_RESET_PASSWORD_REQUEST_CLICK_ALLOW", mTransID, AnaHelper.getScenceDes(false, null), new String[]{PushDialogActivity.class.getSimpleName()});
            dealResetPwdAllow(dialog);
            return;
        }
        dialog.dismiss();
        AlertDialog.Builder cb = null;
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i("PushDialogActivity", "BUTTON_POSITIVE no networkIsAvaiable", true);
            cb = DialogHelper.createMessageBuilder(this, getString(R.string.CS_network_connect_error), true);
            // If createMessageBuilder returns null, control falls through to showVerifyLoadDialog
            // even though the network check failed.
            if (cb != null) {
                addManagedDialog(DialogHelper.createDialog(cb));
                return;
            }
        }
        showVerifyLoadDialog();
    }

    /**
     * Opens the forget-password screen with request code 10002; its result reaches
     * handleResetPwdChoice.
     */
    public final void dealResetPwdAllow(CustomAlertDialog dialog) {
        LogX.i("PushDialogActivity", "dealPushResetPwdAllow start.", true);
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", BaseUtil.getBusinessPackageName(this));
        bundle.putString("srcscenid", "100002");
        // The channel passed to ForgetData is a fixed value during OOBE and otherwise the app
        // channel for the cloud auth-token type.
        startActivityForResult(AccountIntentFactory.createForgetPwdIntent(ForgetData.create(this, DataAnalyseUtil.isFromOOBE() ? "8000000" : String.valueOf(AppInfoUtil.getAppChannel(this, HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE))), bundle), 10002);
    }

    /**
     * The dialog is dismissed before branching: a declined reset reports analytics and exits, and
     * any other declined type leads to the change-password suggestion.
     */
    public final void dealNotAllow(String dialogType, CustomAlertDialog dialog) {
        LogX.i("PushDialogActivity", "dealNotAllow start.", true);
        dialog.dismiss();
        if ("resetPwd".equals(dialogType)) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_RESET_PASSWORD_REQUEST_CLICK_NOT_ALLOW", mTransID, AnaHelper.getScenceDes(false, null), new String[]{PushDialogActivity.class.getSimpleName()});
            finishActivity();
            return;
        }
        showChangePwdDialog();
    }

    public final void finishActivity() {
        exitActivity();
    }

    @Override
    public void onDestroy() {
        // The timer is stopped first so no refresh task runs against a destroyed activity; errors
        // are only logged, so super.onDestroy always runs.
        try {
            closeTimer();
            if (this.mCurrentDialog != null) {
                this.mCurrentDialog.dismiss();
                this.mCurrentDialog = null;
            }
        } catch (Throwable th) {
            LogX.i("PushDialogActivity", "onDestroy error " + th.getClass().getSimpleName(), true);
        }
        super.onDestroy();
    }

    @Override
    public void onLoginCancel() {
        LogX.i("PushDialogActivity", "loginCancel:cleanVerifyCode", true);
        AccountSyncHelper.getInstance(getApplicationContext(), null, null).cancelNotify(this.notifyId);
        exitActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the notification that opened this activity is cleared as soon
        // as the activity returns to the foreground.
        AccountSyncHelper.getInstance(getApplicationContext(), null, null).cancelNotify(this.notifyId);
    }

    /**
     * Uses the same layout as the code dialog, but shows load_layout (0 is View.VISIBLE) and hides
     * verify_code_layout (8 is View.GONE) while the operation log uploads.
     */
    public final void showVerifyLoadDialog() {
        LogX.i("PushDialogActivity", "showVerifyLoadDialog start.", true);
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.cleanupDialog(false);
        dialog.setTitle(BaseUtil.getBrandFitString(this, R.string.hwid_string_push_login_verify_title, R.string.hwid_string_push_login_verify_title_zj));
        View loginVerifyView = LayoutInflater.from(this).inflate(R.layout.cloudsetting_layout_verifycode_dialog, null);
        dialog.setView(loginVerifyView);
        View loadView = loginVerifyView.findViewById(R.id.load_layout);
        View verifyCodeView = loginVerifyView.findViewById(R.id.verify_code_layout);
        loadView.setVisibility(0);
        verifyCodeView.setVisibility(8);
        setVerifyCodeButton(dialog, loginVerifyView, true, false);
        DialogHelper.setDialogStyle(dialog);
        this.mCurrentDialog = dialog;
        if (!isFinishing()) {
            dialog.show();
            // The upload starts only after the dialog is shown and gets the dialog so that
            // OpLogCallback can act on it.
            uploadOpLogVersion(dialog);
        }
    }

    public final void uploadOpLogVersion(CustomAlertDialog customAlertDialog) {
        LogX.i("PushDialogActivity", "upLoadOpLogVer init.", true);
        // Operation type "202" with the site id of the account held in mHwIDContext; the use case
        // runs on the shared thread-pool scheduler.
        OpLogUseCase.RequestValues mRequestValues = new OpLogUseCase.RequestValues(this, "202", "pushDialogAllow", this.mHwIDContext.getHwAccount().getSiteIdByAccount());
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new OpLogUseCase(), mRequestValues, new OpLogCallback(this, customAlertDialog));
    }

    /**
     * showUnknowBtn picks the negative label (true gives CS_check_identity_btn_cancel, false gives
     * CS_i_known), and isError adds a retry positive button. The loading dialog passes (true,
     * false), the error dialog (true, true) and the code dialog (false, false).
     */
    public final void setVerifyCodeButton(CustomAlertDialog dialog, View loginVerifyView, boolean showUnknowBtn, boolean isError) {
        int i;
        String unknowBtnContent;
        if (!showUnknowBtn) {
            i = R.string.CS_i_known;
        } else {
            i = R.string.CS_check_identity_btn_cancel;
        }
        unknowBtnContent = getString(i);
        LogX.i("PushDialogActivity", "setVerifyCodeButton " + isError + ":" + showUnknowBtn, true);
        if (isError) {
            dialog.setButton(-1, getString(R.string.hwid_string_revokeauth_list_loadretry), new RetryClickListener(this, dialog));
        }
        dialog.setButton(-2, unknowBtnContent, new VerifyButtonClickListener(this, showUnknowBtn, dialog));
        dialog.setOnKeyListener(new VerifyKeyListener(this, showUnknowBtn, dialog));
    }

    /**
     * Shows the current code straight away and starts the refresh timer through showVerifyView
     * before the dialog is shown.
     */
    public final void showLoginVerifyCodeDialog() {
        LogX.i("PushDialogActivity", "showLoginVerifyCodeDialog start.", true);
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.cleanupDialog(false);
        dialog.setTitle(BaseUtil.getBrandFitString(this, R.string.hwid_string_push_login_verify_title, R.string.hwid_string_push_login_verify_title_zj));
        View loginVerifyView = LayoutInflater.from(this).inflate(R.layout.cloudsetting_layout_verifycode_dialog, null);
        dialog.setView(loginVerifyView);
        showVerifyView(loginVerifyView);
        setVerifyCodeButton(dialog, loginVerifyView, false, false);
        DialogHelper.setDialogStyle(dialog);
        this.mCurrentDialog = dialog;
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public final void showLoadErrorDialog() {
        LogX.i("PushDialogActivity", "showLoadErrorDialog start.", true);
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.cleanupDialog(false);
        dialog.setTitle(BaseUtil.getBrandFitString(this, R.string.hwid_string_push_login_verify_title, R.string.hwid_string_push_login_verify_title_zj));
        View loginVerifyView = LayoutInflater.from(this).inflate(R.layout.cloudsetting_layout_verifycode_dialog, null);
        dialog.setView(loginVerifyView);
        ((TextView) loginVerifyView.findViewById(R.id.vercode_des)).setText(getString(R.string.CS_ERR_for_unable_get_data));
        setVerifyCodeButton(dialog, loginVerifyView, true, true);
        DialogHelper.setDialogStyle(dialog);
        this.mCurrentDialog = dialog;
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Reads the current code synchronously so it is visible at once, then schedules
     * VerifyCodeRefreshTask to run after 30 s and then every 30 s.
     */
    public final void showVerifyView(View loginVerifyView) {
        LogX.i("PushDialogActivity", "showVerifyView start.", true);
        ((TextView) loginVerifyView.findViewById(R.id.vercode_des)).setText(getString(R.string.hwid_string_push_login_verify_content_my_device));
        TextView verifyCodeTv = (TextView) loginVerifyView.findViewById(R.id.login_verify_code);
        // Unlike the other AccountSyncHelper.getInstance calls here, this one passes the account
        // from HwIDMemCache.
        verifyCodeTv.setText(AccountSyncHelper.getInstance(getApplicationContext(), HwIDMemCache.getInstance(this).getHwAccount(), null).getVerifyCode());
        VerifyCodeViewUpdater verifyCodeViewUpdater = new VerifyCodeViewUpdater(this, verifyCodeTv);
        // A new Timer is created on each call and replaces the fields, so closeTimer cancels only
        // the most recent pair.
        this.verifyCodeTimer = new Timer();
        this.verifyCodeTask = new VerifyCodeRefreshTask(this, verifyCodeViewUpdater);
        this.verifyCodeTimer.schedule(this.verifyCodeTask, 30000, 30000);
    }

    /**
     * Builds a plain AlertDialog with two listeners; it is neither stored in mCurrentDialog nor
     * guarded by isFinishing.
     */
    public final void showBindNewPhoneDialog(String phoneNumber) {
        LogX.i("PushDialogActivity", "showBindNewPhoneDialog", true);
        AlertDialog.Builder cb = DialogHelper.createConfirmBuilder(this, getString(R.string.CloudSetting_has_bound_important_hint), getString(R.string.hwid_not_allow), getString(R.string.CS_bind_account), this.dialogClickListener, new StartIntentClickListener());
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewRoot;
        // The "_3" layout variant is used when BaseUtil.isEmui3Version returns true; both layouts
        // must contain the three TextView ids read below.
        if (BaseUtil.isEmui3Version(this)) {
            viewRoot = inflater.inflate(R.layout.hwid_layout_phone_bound_3, null);
        } else {
            viewRoot = inflater.inflate(R.layout.hwid_layout_phone_bound, null);
        }
        TextView tvSubtitle = (TextView) viewRoot.findViewById(R.id.phone_bind_subtitle);
        TextView tvBody1 = (TextView) viewRoot.findViewById(R.id.phone_bind_body_1);
        TextView tvBody2 = (TextView) viewRoot.findViewById(R.id.phone_bind_body_2);
        // Formatting with Locale.ROOT keeps the substitution independent of the device locale; the
        // phone number first passes through getChinaPhoneOverseaNoChange.
        tvSubtitle.setText(String.format(Locale.ROOT, getResources().getString(R.string.CloudSetting_has_bound_subtitle), new Object[]{BaseUtil.getChinaPhoneOverseaNoChange(phoneNumber)}));
        tvBody1.setText(getResources().getString(R.string.CloudSetting_has_bound_content_item1));
        tvBody2.setText(getResources().getString(R.string.CloudSetting_has_bound_content_item2));
        cb.setView(viewRoot);
        AlertDialog dialog = cb.create();
        DialogHelper.setDialogStyle(dialog);
        dialog.show();
        LogX.i("PushDialogActivity", "showBindNewPhoneDialog success", true);
    }

    /**
     * Shown after the user declines a login request; request code 10001 results are routed through
     * handleChangePwdChoice, which shows this dialog again.
     */
    public final void showChangePwdDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.cleanupDialog(false);
        dialog.setTitle(BaseUtil.getBrandFitString(this, R.string.hwid_string_push_login_change_pwd_title, R.string.hwid_string_push_login_change_pwd_title_zj));
        dialog.setMessage(getString(R.string.hwid_string_push_login_change_pwd_content));
        dialog.setButton(-2, getString(R.string.hwid_string_push_login_not_change_pwd_btn), new NotChangePwdClickListener(this, dialog));
        dialog.setButton(-1, getString(R.string.hwid_string_push_login_change_pwd_btn), new ChangePwdClickListener(this));
        dialog.setOnKeyListener(new ChangePwdKeyListener(this, dialog));
        DialogHelper.setDialogStyle(dialog);
        this.mCurrentDialog = dialog;
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public final void startSelectAccount() {
        // Opens the user-info screen with no preset user or list; its result arrives as request
        // code 10001.
        startActivityForResult(AccountIntentFactory.createUserInfoIntent((UserInfo) null, (ArrayList) null), 10001);
    }

    /**
     * Cancelling the Timer stops later runs and ends its thread; nulling both fields lets
     * onDestroy and the listeners call this repeatedly.
     */
    public final void closeTimer() {
        try {
            if (this.verifyCodeTimer != null) {
                this.verifyCodeTimer.cancel();
            }
            if (this.verifyCodeTask != null) {
                this.verifyCodeTask.cancel();
            }
            this.verifyCodeTimer = null;
            this.verifyCodeTask = null;
        } catch (Throwable th) {
            LogX.i("PushDialogActivity", "closeTimer error " + th.getClass().getSimpleName(), true);
        }
    }

    public final void exitActivity() {
        try {
            // finishAndRemoveTask exists from API 21 and also removes the task from recents; older
            // versions can only finish.
            if (Build.VERSION.SDK_INT >= 21) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        } catch (Throwable th) {
            LogX.i("PushDialogActivity", "exitActivity error " + th.getClass().getSimpleName(), true);
        }
    }

    /**
     * -1 is Activity.RESULT_OK and ends the flow; any other result, e.g. 0 after the user backs
     * out, shows the change-password dialog again.
     */
    public final void handleChangePwdChoice(int result) {
        if (result == -1) {
            exitActivity();
        } else {
            showChangePwdDialog();
        }
    }

    /**
     * Same rule for the forget-password screen: RESULT_OK exits, and anything else shows the reset
     * prompt again with the stored accountName.
     */
    public final void handleResetPwdChoice(int result) {
        if (result == -1) {
            exitActivity();
        } else {
            showResetPwdDialog("resetPwd", this.accountName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two request codes used in this class are handled; any other code is passed to
        // super only.
        if (requestCode == 10001) {
            handleChangePwdChoice(resultCode);
        } else if (requestCode == 10002) {
            handleResetPwdChoice(resultCode);
        }
    }
}
