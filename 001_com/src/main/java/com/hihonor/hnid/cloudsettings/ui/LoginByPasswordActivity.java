/*
 * Asks the user to re-enter the password for a known account in an alert dialog, signs in again
 * with it and returns a login result to the caller. onCreate reads the account name and options
 * from the launching intent and shows the dialog. On OK, a server public key is fetched, the typed
 * text is encrypted and a UserLoginCase runs through mUseCaseHandler with a VerifyLoginCallback.
 * That callback either completes the login, replacing the stored account and reporting the result,
 * or sends certain error codes to follow-up screens (verification code, captcha, two-step check,
 * password change) started for a result. Before such a screen starts, hidePasswordDialog keeps the
 * typed text and dismisses the dialog without finishing; onActivityResult restores the dialog and
 * retries or completes the login, and a local broadcast with the action this activity listens for
 * carries the final result and finishes it.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.CaptchaHelper;
import com.hihonor.hnid20.accountsteps.EmptyClickListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DialogLayoutController;
import com.ixdario.fido.asmapi.DialogLayoutControllerImpl;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.ForgetPasswordListener;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ReUserLoginCallback;
import com.ixdario.fido.asmapi.RequestUseCaseCallback;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.push.PushPresenter;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.CommonLogin;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.util.ServiceStartTimer;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

/**
 * Activity with no title whose visible UI is the password dialog. The ReUserLoginCallback
 * overrides (reUserLogin, showProgressDialog, dismissProgressDialog, startActivityInView, exit)
 * map straight onto this activity's own methods.
 */
@NBSInstrumented
@SuppressLint({"NewApi"})
public class LoginByPasswordActivity extends BaseActivity implements ReUserLoginCallback {

    private static final String TAG = "LoginByPasswordActivity";

    // Auth values copied by saveAuthData from a RESULT_OK verification result; reUserLoginByNewPwd
    // later sends them as AuthData with the new password.
    public String authCode;

    public String authType;

    public String authName;

    // Visibility toggle of the latest dialog; createPasswordDialog replaces it each time it builds
    // a dialog.
    public HwTextView mDisplayPwd;

    public HwTextView userNameView;

    // Taken from the account_name extra; onCreate finishes when it is empty, so the login paths
    // can use it without a check.
    public String mAccountName;

    // From the token_type extra; read through getRequestTokenType, which substitutes the default
    // for null or empty.
    public String tokenType;

    // From the site_id extra, -1 when missing. userLogin takes its site from the cached account
    // instead; retries and follow-up screens send this value.
    public int siteId;

    // Extras of a successful two-step result, assigned inside the condition in
    // handleTwoStepVerifyResult.
    public Bundle loginBundle;

    // Callback of the login waiting on a follow-up screen. handleVerifyError stores the callback
    // that met the error here, so the screen's result can complete or retry that same login; the
    // retry paths create one when it is still null.
    public VerifyLoginCallback mVerifyLoginCallback;

    // Error tip area of the latest dialog; rebound by createPasswordDialog.
    public HwErrorTipTextLayout pwdErrorLayout;

    // Created in onCreate after the dialog is shown; each login method logs and returns without
    // sending when it is still null.
    public UseCaseHandler mUseCaseHandler;

    // Timer started by doNotifyLockPatternConfirm; cancelled from handleConnectTimeout.
    public ServiceStartTimer serviceStartTimer;

    // Created in onCreate with siteId; adjusts the dialog layout on configuration changes and runs
    // the captcha check in startFigureVerifyCode.
    public DialogLayoutController dialogLayoutController;

    // Text typed before the dialog was hidden; createPasswordDialog puts it back into the field of
    // the rebuilt dialog so a retry can re-encrypt it.
    public String savedPassword;

    // Account status read in login and saved against the new account name once the old account has
    // been removed.
    public String accountStatus = "";

    // Password field of the latest dialog; replaced on every rebuild, so listeners read it through
    // the activity rather than holding their own copy.
    public HwEditText passwordEdit = null;

    // The dialog currently built; a hidden dialog is replaced, not reused, by
    // restorePasswordDialog.
    public AlertDialog pwdDialog = null;

    // From the account_type extra; its isThirdAccount result goes into the login data and the
    // verify screen intent.
    public String accountType = "";

    // Finish the activity when the wrong-password dialog is dismissed.
    public boolean finishOnErrorDialogDismiss = true;

    // Positive button of the shown dialog, looked up after show. It is enabled while the field
    // holds text, and disabled by a special-symbol or wrong-password tip until the text changes.
    public Button okButton = null;

    // Notification id from the NotifyId extra, 0 when absent; onResume clears that notification
    // each time the activity resumes.
    public int mNotifyId = 0;

    // Registered for the login action in onCreate and unregistered in onDestroy; a broadcast
    // carrying that action becomes the activity result.
    public BroadcastReceiver loginReceiver = new LoginByPasswordReceiver();

    // Stays Default unless the intent gives an ordinal inside the enum's range; compared by
    // ordinal to pick the ignore-TCIS-config flag.
    public HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;

    // Time of the last accepted OK click, in milliseconds since the epoch.
    public long lastClickTime = 0L;

    // Password dialog was hidden while another activity is shown and has to be restored.
    public boolean pwdDialogHidden = false;

    // When true the dialog's dismiss listener finishes the activity. hidePasswordDialog clears it
    // so hiding the dialog for another screen keeps the activity; restorePasswordDialog sets it
    // again before rebuilding.
    public boolean finishOnPwdDialogDismiss = true;

    // Flips password visibility on each click, with the state tied to one toggle view. A click
    // from a different view, such as the toggle of a rebuilt dialog, first resets visible to
    // false, so that first click shows the text, matching the hidden state createPasswordDialog
    // sets up.
    public View.OnClickListener displayPwdClickListener = new View.OnClickListener() {
        public boolean visible = false;

        // The toggle view of the dialog this state belongs to. A rebuilt dialog starts hidden.
        private View stateView = null;

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (LoginByPasswordActivity.this.mDisplayPwd == null) {
                LogX.i(TAG, "mDisplayPwd is null", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Example: after a rebuild the saved view differs, visible becomes false, then the
            // flip makes it true and the text is shown.
            if (view != this.stateView) {
                this.stateView = view;
                this.visible = false;
            }
            this.visible = !this.visible;
            DialogHelper2.togglePasswordVisibility(LoginByPasswordActivity.this, LoginByPasswordActivity.this.passwordEdit,
                    LoginByPasswordActivity.this.mDisplayPwd, this.visible);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    // Set as the positive button's handler in onShow, which replaces AlertDialog's own handler, so
    // pressing OK does not dismiss the dialog; the dialog stays up for error tips and retries.
    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // Clicks within 1000 ms of the last accepted one are dropped; e.g. an accepted click
            // at t=5000 blocks one at t=5800 (800 <= 1000) but not one at t=6001.
            if (System.currentTimeMillis() - LoginByPasswordActivity.this.lastClickTime <= 1000L) {
                LogX.i(TAG, "multiple executions in 1s, okbutton do not respond", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            LoginByPasswordActivity.this.lastClickTime = System.currentTimeMillis();
            LogX.i(TAG, " PositiveButton onClick", true);
            DialogHelper2.cleanupDialogShowing(LoginByPasswordActivity.this.pwdDialog, false);
            // Nothing is sent until the public key has been fetched; login then encrypts with it.
            LoginByPasswordActivity.this.fetchKeyAndLogin(LoginByPasswordActivity.this.passwordEdit);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    // Set as the negative button's handler in onShow; it ends the activity with RESULT_CANCELED.
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, " NegativeButton onClick", true);
            if (LoginByPasswordActivity.this.pwdDialog != null) {
                LoginByPasswordActivity.this.pwdDialog.dismiss();
            }
            LoginByPasswordActivity.this.finish();
            LoginByPasswordActivity.this.setResult(RESULT_CANCELED);
            LogX.i(TAG, "RESULT_CANCELED", true);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    // Builds an account from the login result bundle and caches it only when isValidHnAccount
    // accepts it; an invalid bundle leaves the cache unchanged. Called after the old account has
    // been removed.
    public static void saveHnAccount(Context context, Bundle bundle) {
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        if (hnAccount.isValidHnAccount()) {
            HnIDMemCache.getInstance(context.getApplicationContext()).saveHnAccount(hnAccount, false);
        }
    }

    public final void cancelServiceStartTimer() {
        ServiceStartTimer timer = this.serviceStartTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    // Returns false with no tip for a null field or empty text. Returns false, shows the
    // special-symbol tip and disables OK when isAllInuptAllowed rejects the text. Otherwise
    // returns true; the tip stays until the next text change clears it.
    public final boolean checkPasswordInput(HwEditText hwEditText) {
        if (hwEditText == null || hwEditText.getText() == null || TextUtils.isEmpty(hwEditText.getText().toString())) {
            return false;
        }
        if (StringCommonUtil.isAllInuptAllowed(hwEditText.getText().toString())) {
            return true;
        }
        DialogHelper2.setErrorTip(getString(R.string.CS_error_have_special_symbol), this.pwdErrorLayout);
        if (this.okButton != null) {
            this.okButton.setEnabled(false);
        }
        return false;
    }

    // Callback of the timer started in doNotifyLockPatternConfirm: issues a new transaction id,
    // reports the timeout event with it, then cancels the timer.
    public final void handleConnectTimeout() {
        LogX.i(TAG, "timeOut", true);
        this.mTransID = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance().report(907114701, 0, "connectTimeout.TransID:" + this.mTransID, HnAccountConstants.HNID_APPID);
        cancelServiceStartTimer();
    }

    // Builds a new dialog on every call and rebinds passwordEdit, mDisplayPwd, userNameView and
    // pwdErrorLayout to its views, so those fields always follow the latest dialog. Buttons get
    // placeholder listeners here; showPasswordDialog sets the real ones.
    public final AlertDialog createPasswordDialog() {
        View dialogView = View.inflate(this, R.layout.cs_login_pwd, null);
        HwTextView verifyAccountText = (HwTextView) dialogView.findViewById(R.id.verify_account_text);
        HwTextView appNameText = (HwTextView) dialogView.findViewById(R.id.CS_app_name_text);
        verifyAccountText.setText(getString(R.string.hnid_system_verify_account_zj));
        appNameText.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        HwTextView forgetPwdText = (HwTextView) dialogView.findViewById(R.id.forget_pwd);
        if (!BaseUtil.isMagic5()) {
            forgetPwdText.setTextColor(getResources().getColor(R.color.oobe_honor_color));
        }
        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LoginByPasswordActivity.this.onForgetPwd();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.passwordEdit = (HwEditText) dialogView.findViewById(R.id.input_password);
        // Puts back text kept by hidePasswordDialog, so a restored dialog can resend the same
        // password.
        if (!TextUtils.isEmpty(this.savedPassword)) {
            this.passwordEdit.setText(this.savedPassword);
        }
        this.mDisplayPwd = (HwTextView) dialogView.findViewById(R.id.display_pass);
        // Starts hidden; the toggle listener resets its own state when it sees this new view.
        DialogHelper2.togglePasswordVisibility(this, this.passwordEdit, this.mDisplayPwd, false);
        this.mDisplayPwd.setOnClickListener(this.displayPwdClickListener);
        this.userNameView = (HwTextView) dialogView.findViewById(R.id.user_name);
        // The account name keeps a stable direction.
        this.userNameView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        this.pwdErrorLayout = (HwErrorTipTextLayout) dialogView.findViewById(R.id.password_error);
        this.userNameView.setText(StringUtil.formatAccountDisplayName(this.mAccountName, true));
        int titleRes = R.string.hnid_input_account_password;
        String okText = getString(android.R.string.ok);
        String cancelText = getString(R.string.CS_check_identity_btn_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this));
        builder.setView(dialogView);
        // The OTA entry changes the tip, title, cancel text and forgot-password text from the
        // defaults chosen above.
        if (isFromOTA()) {
            verifyAccountText.setText(R.string.hnid_finddevice_ota_safety_security_verify);
            titleRes = R.string.hnid_account_safety_security_verify;
            cancelText = getString(R.string.pf_tips_start_not_now);
            forgetPwdText.setText(R.string.hnid_forget_password_new);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 5 is Gravity.RIGHT, moving the forgot-password link to the right in this case.
            layoutParams.gravity = 5;
            forgetPwdText.setLayoutParams(layoutParams);
        }
        builder.setTitle(titleRes);
        // Placeholders only: the buttons exist after show, when onShow replaces these with
        // okClickListener and cancelClickListener.
        builder.setPositiveButton(okText, new EmptyClickListener());
        builder.setNegativeButton(cancelText, new EmptyClickListener());
        return builder.create();
    }

    // Only RESULT_OK results overwrite the stored auth data.
    public final void saveAuthData(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            this.authCode = data.getStringExtra("authcode");
            this.authType = data.getStringExtra("authtype");
            this.authName = data.getStringExtra("authname");
        }
    }

    // Runs 1000 ms after finishLogin when there is a login bundle; a null bundle does nothing. A
    // new transaction id is reported as the start of the connection, then a ServiceStartTimer is
    // built with 1000 and started, with handleConnectTimeout as its callback. Security and runtime
    // exceptions from this are only logged.
    public final void doNotifyLockPatternConfirm(Bundle bundle) {
        LogX.i(TAG, "doNotifyLockPatternComfirm", true);
        if (bundle == null) {
            return;
        }
        try {
            this.mTransID = BaseUtil.createNewTransID(this);
            HiAnalyticsUtil.getInstance().report(907114701, 0, "connect Begin.TransID:" + this.mTransID, HnAccountConstants.HNID_APPID);
            this.serviceStartTimer = new ServiceStartTimer(1000, new Bundle(), new ServiceStartTimer.ServiceStartCallback() {
                @Override
                public void onResult(Bundle result) {
                    LoginByPasswordActivity.this.handleConnectTimeout();
                }
            });
            this.serviceStartTimer.start();
        } catch (SecurityException e) {
            LogX.i(TAG, "SecurityException", true);
        } catch (RuntimeException e2) {
            LogX.i(TAG, "RuntimeException", true);
        }
    }

    // Opens the complaint flow for a forgotten password from the dialog's link. The wrong-password
    // dialog in VerifyLoginCallback builds a similar request but with scene id 100001 instead of
    // 100004.
    public final void onForgetPwd() {
        LogX.i(TAG, "onForgetPwd", true);
        // OOBE uses the fixed channel 8000000; otherwise the app channel for the requested token
        // type is used.
        String channel = DataAnalyseUtil.isFromOOBE() ? "8000000"
                : String.valueOf(AppInfoUtil.getAppChannel(this, getRequestTokenType()));
        Bundle bundle = new Bundle();
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", BaseUtil.getBusinessPackageName(this));
        bundle.putString("srcscenid", "100004");
        bundle.putString("callingpackage", getCallingPackageName());
        VerifyCodeUtil.startComplain(this, ForgetData.create(this, channel, DialogHelper2.getSiteIdByLocale(this)), false, 1, bundle);
    }

    // Both RESULT_OK and 200 count as success. 1 completes the login without account data but
    // still returns an OK/202 result. Any other code finishes the activity. On success, nothing
    // happens if there are no extras or no callback.
    public final void handleTwoStepVerifyResult(int resultCode, Intent data) {
        if (RESULT_OK != resultCode && 200 != resultCode) {
            if (1 == resultCode) {
                onLoginedComplete(false, null);
            } else {
                finish();
            }
        } else {
            LogX.i(TAG, "FINISH TWO_STEP_VERIFY_LOGIN", true);
            // The extras are stored in loginBundle even if the callback is null; login completes
            // only when extras and callback both exist.
            if (data != null && (this.loginBundle = data.getExtras()) != null && this.mVerifyLoginCallback != null) {
                LogX.i(TAG, "TWO_STEP_UPDATE_AGREEMENT mCloudLogincallBack", true);
                showRequestProgressDialog(getString(R.string.CS_logining_message));
                this.mVerifyLoginCallback.loginSuccessCallback(this.loginBundle);
            }
        }
    }

    // Keeps the typed text, clears finishOnPwdDialogDismiss before dismissing so the dismiss
    // listener does not finish the activity, and marks the dialog hidden. Each follow-up screen
    // start calls this just before startActivityForResult.
    public final void hidePasswordDialog() {
        if (this.pwdDialog != null) {
            HwEditText hwEditText = this.passwordEdit;
            if (hwEditText != null && hwEditText.getText() != null) {
                this.savedPassword = this.passwordEdit.getText().toString();
            }
            // Must come before dismiss: the dismiss listener reads this flag when the dialog goes
            // away.
            this.finishOnPwdDialogDismiss = false;
            DialogHelper2.cleanupDialogShowing(this.pwdDialog, true);
            this.pwdDialog.dismiss();
        }
        // Set even when no dialog exists, so restorePasswordDialog will still build one.
        this.pwdDialogHidden = true;
    }

    // Builds and shows a new dialog and wires its behaviour. Dismissing it finishes the activity
    // while finishOnPwdDialogDismiss is true. OK starts enabled only when restored text is
    // present.
    public final void showPasswordDialog() {
        this.pwdDialog = createPasswordDialog();
        this.pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Button listeners are set here because AlertDialog creates its buttons during
                // show.
                LoginByPasswordActivity.this.pwdDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(LoginByPasswordActivity.this.okClickListener);
                LoginByPasswordActivity.this.pwdDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(LoginByPasswordActivity.this.cancelClickListener);
            }
        });
        this.pwdDialog.setCanceledOnTouchOutside(false);
        setDialogDismissListener(this.pwdDialog);
        this.pwdDialog.show();
        DialogHelper2.enableDialogCutoutMode(this.pwdDialog);
        DialogHelper2.setDialogSecureWindow(this.pwdDialog);
        // Valid only after show; earlier getButton gives no button.
        this.okButton = this.pwdDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        HwEditText hwEditText = this.passwordEdit;
        if (hwEditText != null && hwEditText.getText() != null && !TextUtils.isEmpty(this.passwordEdit.getText().toString())) {
            this.okButton.setEnabled(true);
        } else {
            this.okButton.setEnabled(false);
        }
        // The adapter is built for passwordEdit and only overrides the text-change hook: each
        // change clears the error tip and enables OK only for non-empty text, which re-enables OK
        // after an error tip.
        new TextEditStyleAdapter(this.passwordEdit) {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                super.onTextChanged(text, start, before, count);
                if (LoginByPasswordActivity.this.passwordEdit != null) {
                    DialogHelper2.setErrorTip("", LoginByPasswordActivity.this.pwdErrorLayout);
                    if (!TextUtils.isEmpty(LoginByPasswordActivity.this.passwordEdit.getText().toString())) {
                        LoginByPasswordActivity.this.okButton.setEnabled(true);
                    } else {
                        LoginByPasswordActivity.this.okButton.setEnabled(false);
                    }
                }
            }
        };
    }

    // Gets the server public key first; on failure a retry error dialog is shown and nothing is
    // sent, on success login runs with the same field.
    public final void fetchKeyAndLogin(final HwEditText passwordText) {
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "onFail.", true);
                LoginByPasswordActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "onSuccess.", true);
                LoginByPasswordActivity.this.login(passwordText);
            }
        });
    }

    // Stops silently on invalid input (checkPasswordInput shows any tip). Otherwise the text is
    // encrypted with PublicKeyManager and passed to userLogin with the progress dialog on.
    public final void login(HwEditText hwEditText) {
        LogX.i(TAG, "enter login.", true);
        if (!checkPasswordInput(hwEditText)) {
            return;
        }
        String password = PublicKeyManager.getInstance(getApplicationContext()).encrypt(hwEditText.getText().toString());
        // Read before the request so loginSuccessCallback can save it for the new account after
        // removal.
        this.accountStatus = SimChangeUtil.getAccountStatus(this);
        hideSoftInput();
        userLogin(this.mAccountName, password, true);
    }

    // Final step of a successful login, called after the old account is removed and the new one
    // cached.
    public final void finishLogin(HnAccount hnAccount, Bundle bundle) {
        dismissRequestProgressDialog();
        hideSoftInput();
        String userId = HnAccountManagerBuilder.getInstance(this).getUserData(this, this.mAccountName, "userId", false, false);
        String boundFingerUserId = FileUtil.getProperties(this, "bindFingetUserId");
        // Rebinds fingerprint to this account only when the stored userId equals the saved
        // bindFingetUserId property and the package check passes; an empty value on either side
        // skips it.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(boundFingerUserId) && userId.equals(boundFingerUserId) && BaseUtil.isAPKByPackageName(this)) {
            FileUtil.setBindFinger(this, this.mAccountName);
        }
        if (bundle != null) {
            try {
                // Uses a Handler on the calling thread's looper to run doNotifyLockPatternConfirm
                // 1000 ms later; the login result below is set first without waiting.
                new Handler().postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        LogX.i(TAG, "begin notify trustcircle", true);
                        LoginByPasswordActivity.this.doNotifyLockPatternConfirm(bundle);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 1000L);
            } catch (Exception e) {
                LogX.e(TAG, "doNotifyLockPatternComfirm exception", true);
            }
        }
        // The login bundle travels under the bundle extra, where onLoginedComplete reads it back.
        onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
    }

    // Retries the login after a verification screen (request 306) once the key is fetched. A
    // non-OK result returns with no retry and leaves the restored dialog showing.
    public final void reUserLoginAfterCheckKey(int resultCode, Intent data) {
        LogX.i(TAG, "reUserLoginAfterCheckPublicKey start.", true);
        if (RESULT_OK != resultCode) {
            LogX.i(TAG, "result code is not ok.", true);
            return;
        }
        showRequestProgressDialog(getString(R.string.CS_logining_message));
        String authCode;
        String authType;
        String authName;
        // Auth values come straight from the result; with no data all three become empty strings.
        if (data != null) {
            authCode = data.getStringExtra("authcode");
            authType = data.getStringExtra("authtype");
            authName = data.getStringExtra("authname");
        } else {
            authCode = "";
            authName = "";
            authType = "";
        }
        if (this.mVerifyLoginCallback == null) {
            this.mVerifyLoginCallback = new VerifyLoginCallback(this, HnAccountManagerBuilder.getInstance(this));
        }
        // With this false, a later 70002081 error opens the password change screen without the top
        // tip, since cancelable is passed as showTopTip.
        this.mVerifyLoginCallback.cancelable = false;
        // Reads the rebuilt field, which restorePasswordDialog refilled with the saved text just
        // before this retry.
        String password = PublicKeyManager.getInstance(getApplicationContext()).encrypt(this.passwordEdit.getText().toString());
        boolean ignoreTcisConfig = this.startActivityWay.ordinal() == HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal();
        // Unlike userLogin, this retry sends siteId from the intent.
        UserLoginData loginData = new UserLoginData.UserLoginDataBuilder(this.mAccountName, password).setReqTokenType(getRequestTokenType())
                .setSiteID(this.siteId).setFromLoginByPassword(true).setIgnoreTCISConfig(ignoreTcisConfig).build();
        AuthData authData = new AuthData(authName, authCode, authType);
        UserLoginCase.RequestValues values = new UserLoginCase.RequestValues.LoginRequestBuilder(loginData).setAuthData(authData).build();
        values.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
        UseCaseHandler useCaseHandler = this.mUseCaseHandler;
        if (useCaseHandler == null) {
            LogX.e(TAG, "reUserLogin mUseCaseHandler == null", true);
            return;
        }
        useCaseHandler.execute(new UserLoginCase(), values, new RequestUseCaseCallback(this.mVerifyLoginCallback));
    }

    // Handles the password change result (request 308). On RESULT_OK the newPassword extra becomes
    // the stored password and is given to the login builder as received, together with the auth
    // values saved earlier by saveAuthData. Other results leave the restored dialog showing.
    public final void reUserLoginByNewPwd(int resultCode, Intent intent) {
        LogX.i(TAG, "reUserLoginByNewPwd start.", true);
        if (RESULT_OK == resultCode) {
            String newPassword = intent.getStringExtra("newPassword");
            showRequestProgressDialog(getString(R.string.CS_logining_message));
            ApplicationContext.getInstance().setPassword(newPassword);
            ApplicationContext.getInstance().setmPasswordForSim(newPassword);
            boolean ignoreTcisConfig = this.startActivityWay.ordinal() == HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal();
            UserLoginData loginData = new UserLoginData.UserLoginDataBuilder(this.mAccountName, newPassword).setSiteID(this.siteId)
                    .setReqTokenType(getRequestTokenType()).setFromLoginByPassword(true).setIgnoreTCISConfig(ignoreTcisConfig).build();
            AuthData authData = new AuthData(this.authName, this.authCode, this.authType);
            if (this.mVerifyLoginCallback == null) {
                this.mVerifyLoginCallback = new VerifyLoginCallback(this, HnAccountManagerBuilder.getInstance(this));
            }
            UserLoginCase.RequestValues b = new UserLoginCase.RequestValues.LoginRequestBuilder(loginData).setAuthData(authData).build();
            b.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
            UseCaseHandler useCaseHandler = this.mUseCaseHandler;
            if (useCaseHandler == null) {
                LogX.e(TAG, "reUserLoginByNewPwd mUseCaseHandler == null", true);
                return;
            }
            useCaseHandler.execute(new UserLoginCase(), b, new RequestUseCaseCallback(this.mVerifyLoginCallback));
        }
    }

    // Sets the action that loginReceiver listens for, so this activity's own receiver takes the
    // intent as its result and finishes.
    public final void sendLocalBroadcast(Intent intent) {
        intent.setAction("com.hihonor.id.loginbypassword");
        this.lbm.sendBroadcast(intent);
        LogX.i(TAG, "sendLocalBroadcast", true);
    }

    // While finishOnPwdDialogDismiss is true, any dismissal of this dialog finishes the activity;
    // touches outside never cancel it.
    public final void setDialogDismissListener(AlertDialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (LoginByPasswordActivity.this.finishOnPwdDialogDismiss) {
                    LoginByPasswordActivity.this.finish();
                }
            }
        });
    }

    // Shows the wrong-password tip and disables OK until the text changes; without a field nothing
    // happens.
    public final void showPasswordError(boolean hideKeyboard) {
        if (this.passwordEdit != null) {
            DialogHelper2.setErrorTip(getString(R.string.CS_error_login_pwd_message), this.pwdErrorLayout);
            this.okButton.setEnabled(false);
            if (hideKeyboard) {
                DialogHelper2.hideSoftInput(this, this.passwordEdit.getWindowToken());
            }
        }
    }

    public final void showCannotConnectError() {
        DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this, getString(R.string.CS_ERR_for_cannot_conn_service),
                getResources().getString(R.string.CS_i_known)));
    }

    // Acts only after hidePasswordDialog. Rebuilds and shows the dialog when it is not showing,
    // turning finish-on-dismiss back on first so cancelling the restored dialog closes the
    // activity.
    public final void restorePasswordDialog() {
        if (this.pwdDialogHidden) {
            Dialog dialog = this.pwdDialog;
            if (dialog == null || !dialog.isShowing()) {
                this.finishOnPwdDialogDismiss = true;
                showPasswordDialog();
                DialogHelper2.cleanupDialogShowing(this.pwdDialog, false);
            }
            // Cleared whether or not a rebuild was needed, so a second call does nothing.
            this.pwdDialogHidden = false;
        }
    }

    // ReUserLoginCallback methods forward to the activity's progress dialog helpers.
    @Override
    public void dismissProgressDialog() {
        dismissRequestProgressDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void fetchKeyAndStartChangePwd(final boolean showTopTip) {
        LogX.i(TAG, "enter startChangePwdActivity.", true);
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "onFail.", true);
                LoginByPasswordActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "onSuccess.", true);
                LoginByPasswordActivity.this.startChangePwdActivity(showTopTip);
            }
        });
    }

    // Builds the change-password intent from 4, the top-tip resource or 0, the encrypted current
    // text, true, the account and siteId. The text is read before hidePasswordDialog, and the
    // result comes back as request 308.
    public final void startChangePwdActivity(boolean showTopTip) {
        Intent intent = IntentFactory.getChangePasswordIntent(4, showTopTip ? R.string.hnid_change_password_top_tip : 0,
                PublicKeyManager.getInstance(getApplicationContext()).encrypt(this.passwordEdit.getText().toString()), true,
                this.mAccountName, this.siteId);
        hidePasswordDialog();
        startActivityForResult(intent, 308);
    }

    // Opens the verification code screen for an account list returned with error 70002080; its
    // result comes back as request 2 and goes to handleTwoStepVerifyResult.
    public final void startVerifySecCodeActivity(String userId, ArrayList<UserAccountInfo> arrayList, String allSentList, Bundle bundle) {
        Intent intent = new Intent();
        boolean isRiskPwd = false;
        if (bundle != null) {
            String riskFlag = bundle.getString("riskFlag");
            // Risk flag needs at least four characters with '1' at index 3; e.g. "0001" sets it,
            // while "001" or "0010" do not.
            if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 4 && riskFlag.charAt(3) == '1') {
                isRiskPwd = true;
            }
        }
        intent.setClassName(getPackageName(), "com.hihonor.hnid20.welmevia.verify.VerifyWelmeViaActivity");
        boolean ignoreTcisConfig = this.startActivityWay.ordinal() == HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal();
        // Carries the password last stored in ApplicationContext; on the usual path userLogin set
        // it to the encrypted text.
        intent.putExtra("userlogindata", new UserLoginData.UserLoginDataBuilder(this.mAccountName, ApplicationContext.getInstance().getPassword())
                .setSiteID(this.siteId).setReqTokenType(getRequestTokenType()).setIgnoreTCISConfig(ignoreTcisConfig).build());
        intent.putExtra("login_type_flag", new CommonLogin());
        intent.putExtra("allsentlist", allSentList);
        intent.putExtra("risk_pwd", isRiskPwd);
        intent.putExtra("isLogin", false);
        intent.putExtra("userName", this.mAccountName);
        intent.putExtra("accountType", BaseUtil.checkAccountType(this.mAccountName));
        intent.putExtra("RequestTokenType", getRequestTokenType());
        intent.putExtra("userId", userId);
        if (this.passwordEdit != null) {
            intent.putExtra("password", PublicKeyManager.getInstance(getApplicationContext()).encrypt(this.passwordEdit.getText().toString()));
        }
        intent.putExtra("siteId", this.siteId);
        intent.putExtra("userinfolist", arrayList);
        intent.putExtra("isFromManager", false);
        intent.putExtra("isFromManagerRelogin", true);
        intent.putExtra("BindNewHnAccount", false);
        intent.putExtra("is_st_relogin", true);
        intent.putExtra("third_account_type", BaseUtil.isThirdAccount(this.accountType));
        intent.putExtra("otherInfo", HnIDMemCache.getInstance(getApplicationContext()).getOtherInfo());
        intent.putExtra("startactivitywayvalue", this.startActivityWay.ordinal());
        hidePasswordDialog();
        // Hiding first keeps the activity alive while the screen runs, and the dialog is restored
        // on return only by the request codes that call restorePasswordDialog.
        startActivityForResult(intent, 2);
    }

    // Falls back to the default token type when none was given.
    public final String getRequestTokenType() {
        if (!TextUtils.isEmpty(this.tokenType)) {
            return this.tokenType;
        }
        return HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    // Stores the password in ApplicationContext for later screens and sends the request through
    // mUseCaseHandler. Every call makes a new VerifyLoginCallback; it becomes mVerifyLoginCallback
    // only if handleVerifyError routes an error.
    public final void userLogin(String userName, String password, boolean showProgress) {
        LogX.i(TAG, "userLogin start.", true);
        ApplicationContext.getInstance().setPassword(password);
        ApplicationContext.getInstance().setmPasswordForSim(password);
        boolean ignoreTcisConfig = this.startActivityWay.ordinal() == HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal();
        // Loads the cached account once; later calls reuse it.
        if (this.mSysHnAccount == null) {
            this.mSysHnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
        }
        HnAccount hnAccount = this.mSysHnAccount;
        // Site comes from that account, or 0 when no account is cached.
        int accountSiteId = hnAccount != null ? hnAccount.getSiteIdByAccount() : 0;
        UserLoginData loginData = new UserLoginData.UserLoginDataBuilder(userName, password).setReqTokenType(getRequestTokenType())
                .setThirdAccLogin(BaseUtil.isThirdAccount(this.accountType)).setFromLoginByPassword(true).setSiteID(accountSiteId)
                .setIgnoreTCISConfig(ignoreTcisConfig).build();
        VerifyLoginCallback verifyLoginCallback = new VerifyLoginCallback(this, HnAccountManagerBuilder.getInstance(this));
        UserLoginCase.RequestValues values = new UserLoginCase.RequestValues.LoginRequestBuilder(loginData).build();
        values.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
        UseCaseHandler useCaseHandler = this.mUseCaseHandler;
        if (useCaseHandler == null) {
            LogX.e(TAG, "userLogin mUseCaseHandler == null", true);
            return;
        }
        useCaseHandler.execute(new UserLoginCase(), values, new RequestUseCaseCallback(verifyLoginCallback));
        // The progress dialog appears only after the request has been handed to the handler; the
        // null-handler return skips it.
        if (showProgress) {
            showRequestProgressDialog(getString(R.string.CS_logining_message));
        }
    }

    public final void hideSoftInput() {
        HwEditText hwEditText = this.passwordEdit;
        if (hwEditText != null) {
            DialogHelper2.hideSoftInput(this, hwEditText.getWindowToken());
        }
    }

    // Dispatches on request code: 1 (forgot-password flow), 307 (only with RESULT_OK and data),
    // 306 (verification code), 308 (password change), 2 (two-step screen). Other codes are
    // ignored. For 306, 307 and 308 the dialog is restored before anything reads passwordEdit.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode, true);
        // RESULT_OK notifies ForgetPwdNotifier with 1001 and keeps the activity; any other result
        // closes the dialog and finishes.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
            } else {
                AlertDialog alertDialog = this.pwdDialog;
                if (alertDialog != null) {
                    DialogHelper2.cleanupDialogShowing(alertDialog, true);
                    this.pwdDialog.setCanceledOnTouchOutside(true);
                    this.pwdDialog.dismiss();
                }
                finish();
            }
        } else if (307 == requestCode && resultCode == RESULT_OK && data != null) {
            restorePasswordDialog();
            if (data.getIntExtra("errorcode", 0) == 70002081) {
                saveAuthData(resultCode, data);
                fetchKeyAndStartChangePwd(false);
            } else {
                this.mVerifyLoginCallback.loginSuccessCallback(data.getExtras());
            }
        } else if (306 == requestCode) {
            restorePasswordDialog();
            reUserLogin(resultCode, data);
        } else if (308 == requestCode) {
            restorePasswordDialog();
            reUserLoginByNewPwd(resultCode, data);
        } else if (requestCode == 2) {
            handleTwoStepVerifyResult(resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        HwEditText hwEditText = this.passwordEdit;
        if (hwEditText != null) {
            hwEditText.setInputType(hwEditText.getInputType());
        }
        DialogLayoutController layoutController = this.dialogLayoutController;
        if (layoutController != null) {
            layoutController.changeDialogLayout();
        }
    }

    // Sets up the window, validates the intent and shows the dialog. Any early return finishes the
    // activity before the receiver, handler or layout controller exist.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // It must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set before super.onCreate, which runs BaseActivity's own setup.
        this.isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        Intent intent = getIntent();
        // Without extras there is no account to verify, so the activity ends at once.
        if (intent == null || intent.getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (!BaseUtil.isSupportOrientation(this)) {
            // 1 is SCREEN_ORIENTATION_PORTRAIT, used when the device lacks orientation support.
            setRequestedOrientation(1);
        }
        // Reading an extra unparcels the intent's extras, which can throw on bad data; the
        // activity then finishes.
        try {
            this.mAccountName = intent.getStringExtra("account_name");
        } catch (Exception e) {
            LogX.e(TAG, "Intent serialiaze error: " + e.getClass().getSimpleName(), true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (TextUtils.isEmpty(this.mAccountName)) {
            LogX.e(TAG, "mAccountName is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        DialogHelper2.markWindowPrivate(this);
        this.accountType = intent.getStringExtra("account_type");
        this.tokenType = intent.getStringExtra("token_type");
        this.siteId = intent.getIntExtra("site_id", -1);
        this.mNotifyId = intent.getIntExtra("NotifyId", 0);
        int intExtra = intent.getIntExtra("startActivityWay", HnAccountConstants.StartActivityWay.Default.ordinal());
        // Only ordinals from 1 up to values().length - 1 are taken; 0, negatives and larger values
        // keep Default. E.g. with six constants, 5 is used and 6 ignored.
        if (intExtra > 0 && intExtra < HnAccountConstants.StartActivityWay.values().length) {
            this.startActivityWay = HnAccountConstants.StartActivityWay.values()[intExtra];
        }
        showPasswordDialog();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hihonor.id.loginbypassword");
        // lbm comes from BaseActivity; the receiver listens for the action sendLocalBroadcast
        // sets.
        this.lbm.registerReceiver(this.loginReceiver, intentFilter);
        // The handler exists only after this point; an OK press before it is reached sends
        // nothing.
        this.mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        this.dialogLayoutController = new DialogLayoutControllerImpl(this, this, this.siteId);
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // Closes any dialog and releases the receiver and layout controller whether the activity
    // finished or was reclaimed.
    @Override
    public void onDestroy() {
        LogX.i(TAG, isFinishing() ? "finish trigger onDestroy" : "system recycle onDestroy", true);
        super.onDestroy();
        Dialog dialog = this.pwdDialog;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            DialogHelper2.cleanupDialogShowing(this.pwdDialog, true);
            this.pwdDialog.dismiss();
        }
        LocalBroadcastManager broadcastManager = this.lbm;
        // Skipped when lbm was never set, so destroying an activity that finished early is
        // harmless.
        if (broadcastManager != null && this.loginReceiver != null) {
            broadcastManager.unregisterReceiver(this.loginReceiver);
        }
        DialogLayoutController layoutController = this.dialogLayoutController;
        if (layoutController != null) {
            layoutController.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    // Closes a showing dialog, then builds the result: with flag and a bundle, from the bundle's
    // user name, token and flags; with flag but no bundle, from getAccountName and getAuthToken;
    // without flag, an empty LogInRegRetInfo.
    public final void onLoginedComplete(boolean flag, Intent data) {
        Dialog dialog = this.pwdDialog;
        if (dialog != null && dialog.isShowing()) {
            this.pwdDialog.setCanceledOnTouchOutside(true);
            DialogHelper2.cleanupDialogShowing(this.pwdDialog, true);
            this.pwdDialog.dismiss();
        }
        // A null data is replaced by an empty intent, so the false path still returns an intent.
        Intent intent = data == null ? new Intent() : data;
        LogX.i(TAG, "onLoginComplete", true);
        if (flag) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                LogX.i(TAG, "bundle != null", true);
                String userName = bundle.getString("userName");
                String token = bundle.getString("token");
                String loginFlag = bundle.getString("flag");
                String allowTcisToken = bundle.getString("allowTCISToken");
                // Missing loginUserName or countryIsoCode become empty strings; flag and
                // allowTCISToken are copied even when null.
                Bundle loginResult = new LogInRegRetInfo(true, userName, HnAccountConstants.HONOR_ACCOUNT_TYPE, token).toBundle();
                loginResult.putString("loginUserName", bundle.getString("loginUserName", ""));
                loginResult.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                loginResult.putString("flag", loginFlag);
                loginResult.putString("allowTCISToken", allowTcisToken);
                intent.putExtras(loginResult);
            } else {
                LogX.e(TAG, " budle is null after login", true);
                intent.putExtras(new LogInRegRetInfo(true, getAccountName(), HnAccountConstants.HONOR_ACCOUNT_TYPE, getAuthToken()).toBundle());
            }
        } else {
            intent.putExtras(new LogInRegRetInfo().toBundle());
        }
        // 202 when started from OTA, RESULT_OK otherwise; the receiver uses the same rule.
        setResult(DataAnalyseUtil.isFromOTA() ? 202 : RESULT_OK, intent);
        // Sent before sendLocalBroadcast, whose receiver finishes the activity.
        Intent loginSuccessIntent = new Intent("com.hihonor.id.innerLoginSuccess");
        loginSuccessIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        LocalBroadcastManager.getInstance(this).sendBroadcast(loginSuccessIntent);
        // The result intent itself is broadcast; loginReceiver sets it as the result again and
        // finishes.
        sendLocalBroadcast(intent);
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this);
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
    }

    // Adds the activity class name, calling package and current transaction id to each
    // request-result event.
    @Override
    public void onReqResEventReport(String parseId, String countryIsoCode, String serviceCode, String errorCode, String errorDesc) {
        HiAnalyticsUtil.getInstance().onReqResEventReport(parseId, countryIsoCode, serviceCode, errorCode,
                getClass().getSimpleName(), mCallingPackageName, mTransID, errorDesc);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    // Clearing runs on every resume, including returns from follow-up screens.
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        LogX.i(TAG, "onResume cleanNotifyById " + this.mNotifyId, true);
        WindowHelper.onWindowResume(getWindow());
        // With mNotifyId 0 this still calls cleanNotifyById with 0.
        PushPresenter.getInstance(ApplicationContext.getInstance().getContext(), null, null).cleanNotifyById(this.mNotifyId);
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

    // Entry for request 306 results: fetch the key, then reUserLoginAfterCheckKey, or show a retry
    // error on failure.
    @Override
    public void reUserLogin(final int resultCode, final Intent data) {
        LogX.i(TAG, "enter reUserLogin", true);
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                LoginByPasswordActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                LoginByPasswordActivity.this.reUserLoginAfterCheckKey(resultCode, data);
            }
        });
    }

    @Override
    public void showProgressDialog() {
        showRequestProgressDialog(null);
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void exit(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

    // Null bundle does nothing. When CaptchaHelper.needsCaptcha accepts errorDesc, the layout
    // controller runs the captcha and the dialog stays up; otherwise the dialog is hidden and the
    // figure code screen starts for request 306.
    public final void startFigureVerifyCode(Bundle bundle, String errorDesc) {
        if (bundle == null) {
            return;
        }
        String riskFlag = bundle.getString("riskFlag");
        if (CaptchaHelper.needsCaptcha(errorDesc)) {
            DialogLayoutController layoutController = this.dialogLayoutController;
            if (layoutController != null) {
                layoutController.startCaptchaVerify(false);
            }
        } else {
            int tipResId = R.string.hnid_warm_tips_verify_code;
            // Same fourth-character rule as in startVerifySecCodeActivity; e.g. "1101" picks the
            // change-password tip, "1100" the plain one.
            if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 4 && riskFlag.charAt(3) == '1') {
                tipResId = R.string.hnid_warm_tips_verify_change_pwd;
            }
            Intent intent = AccountIntentFactory.getFigureVerifyCodeIntent(this.mAccountName, this.siteId, tipResId);
            hidePasswordDialog();
            startActivityForResult(intent, 306);
        }
    }

    // Fetches the key before opening the verification code screen, so that screen's intent can
    // carry the encrypted password.
    public final void startVerifyCodeLogin(final String userId, final ArrayList<UserAccountInfo> arrayList, final String allSentList, final Bundle extraBundle) {
        LogX.i(TAG, "enter startVerifyCodeLogin", true);
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "onFail.", true);
                LoginByPasswordActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "onSuccess.", true);
                LoginByPasswordActivity.this.startVerifySecCodeActivity(userId, arrayList, allSentList, extraBundle);
            }
        });
    }

    @Override
    public void showProgressDialog(String tips) {
        showRequestProgressDialog(tips);
    }

    // Handles only the login action; null or empty actions are ignored.
    public class LoginByPasswordReceiver extends SafeBroadcastReceiver {
        public LoginByPasswordReceiver() {
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            LogX.i(TAG, "LoginByPasswordBrdReceiver onReceive", true);
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.hihonor.id.loginbypassword".equals(action)) {
                // Uses the received intent itself as the result data, so its extras reach the
                // caller.
                int resultCode = DataAnalyseUtil.isFromOTA() ? 202 : RESULT_OK;
                LoginByPasswordActivity.this.setResult(resultCode, intent);
                LoginByPasswordActivity.this.finish();
            }
        }
    }

    // Base of the login callbacks; keeps the account built from the last success bundle for
    // getAccount.
    public class LoginedCallback extends BaseActivity.ForegroundRequestCallback {
        public HnAccount mAccount;

        public LoginedCallback(Context context, IHnAccountManager iHnAccountManager) {
            super(context);
        }

        public HnAccount getAccount() {
            return this.mAccount;
        }

        /**
         * For error 70002076 with a dialog present, the base failure handling waits until the
         * dialog has dismissed and then runs with both close flags set. The new dismiss listener
         * replaces the finish-on-dismiss one, so this dismissal does not call finish itself.
         */
        @Override
        public void onFail(final Bundle bundle) {
            if (bundle != null) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                // Checked with a null-safe errorStatus; any other case goes to the base handling
                // right away.
                if (errorStatus != null && errorStatus.getErrorCode() == 70002076
                        && LoginByPasswordActivity.this.pwdDialog != null) {
                    LoginByPasswordActivity.this.pwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            bundle.putBoolean("is_close_activity", true);
                            bundle.putBoolean("finishActivity", true);
                            LoginedCallback.super.onFail(bundle);
                        }
                    });
                    // Dismissing here triggers the listener just set, which calls super.onFail.
                    DialogHelper2.cleanupDialogShowing(LoginByPasswordActivity.this.pwdDialog, true);
                    LoginByPasswordActivity.this.pwdDialog.dismiss();
                    return;
                }
            }
            super.onFail(bundle);
            LogX.i(TAG, "BaseLoginedCallback onFail", true);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            LogX.i(TAG, "BaseLoginedCallback onSuccess", true);
            // Set after the base success handling; loginSuccessCallback relies on this before
            // account removal.
            this.mAccount = HnAccount.buildHnAccount(bundle);
        }
    }

    // Callback for every login request here; turns error codes into follow-up screens or tips and
    // turns success into an account replacement.
    public class VerifyLoginCallback extends LoginedCallback {
        /**
         * Sent as showTopTip when error 70002081 opens the password change screen;
         * reUserLoginAfterCheckKey sets it false.
         */
        public boolean cancelable = true;

        public VerifyLoginCallback(Context context, IHnAccountManager iHnAccountManager) {
            super(context, iHnAccountManager);
        }

        /**
         * Returns true and stores this callback as mVerifyLoginCallback when the code is 70002080
         * (verification code list), 70002082 (captcha or figure code) or 70002081 (password
         * change); any other code returns false and changes nothing.
         */
        public boolean handleVerifyError(ErrorStatus errorStatus, Bundle bundle) {
            if (70002080 == errorStatus.getErrorCode()) {
                if (BaseUtil.checkHasAccount(LoginByPasswordActivity.this)) {
                    LogX.i(TAG, "verify login has already account", true);
                    HiAnalyticsUtil.getInstance().report(907114721, 0, "verify login has already account", HnAccountConstants.HNID_APPID, "");
                }
                ArrayList<UserAccountInfo> sentList = SentInfoParser.parseUserAccountInfoList(errorStatus.getErrorDesc());
                ArrayList<UserAccountInfo> filteredAccounts = UserAccountInfo.initUserAccountInfo(sentList, true);
                // Uses the accounts chosen by initUserAccountInfo; when that list is empty, falls
                // back to getAccountByType over the parsed list with types "1" and "5".
                ArrayList<UserAccountInfo> accountInfos = filteredAccounts.isEmpty()
                        ? UserAccountInfo.getAccountByType(sentList, false, false, "1", "5") : filteredAccounts;
                LoginByPasswordActivity.this.startVerifyCodeLogin(null, accountInfos, errorStatus.getErrorDesc(), bundle);
                // Stored after the key fetch is queued; the callback only matters once the screen
                // returns.
                LoginByPasswordActivity.this.mVerifyLoginCallback = this;
            } else if (70002082 == errorStatus.getErrorCode()) {
                LoginByPasswordActivity.this.mVerifyLoginCallback = this;
                LoginByPasswordActivity.this.startFigureVerifyCode(bundle, errorStatus.getErrorDesc());
            } else {
                if (70002081 != errorStatus.getErrorCode()) {
                    return false;
                }
                LoginByPasswordActivity.this.mVerifyLoginCallback = this;
                LoginByPasswordActivity.this.fetchKeyAndStartChangePwd(this.cancelable);
            }
            return true;
        }

        /**
         * Completes a login: progress can't be cancelled, the account's preference entry is
         * deleted, the remove-account broadcast is turned off and the old account is removed. Only
         * after removal is the new account cached, its status saved, the find-device service
         * opened and finishLogin called.
         */
        public void loginSuccessCallback(final Bundle bundle) {
            LogX.i(TAG, "loginSuccessCallback start.", true);
            LoginByPasswordActivity.this.setProgressDialogAutoCancelable(false);
            // This is LoginedCallback.onSuccess, which sets the account that afterRemoved reads
            // through getAccount.
            super.onSuccess(bundle);
            if (AccountInfoPreferences.getInstance(this.mContext).containsKey(LoginByPasswordActivity.this.getAccountName())) {
                AccountInfoPreferences.getInstance(this.mContext).deleteKey(LoginByPasswordActivity.this.getAccountName());
            }
            BaseUtil.setSendRemoveAccountBroadcast(LoginByPasswordActivity.this.getApplicationContext(), false);
            IHnAccountManager accountManager = HnAccountManagerBuilder.getInstance(LoginByPasswordActivity.this);
            // Work that needs the old account gone runs in afterRemoved, not after this call
            // returns.
            accountManager.removeAccount(LoginByPasswordActivity.this, LoginByPasswordActivity.this.mAccountName, null,
                    new HnIDAccountRemoveCallback(LoginByPasswordActivity.this, true, false) {
                @Override
                public void afterRemoved() {
                    LoginByPasswordActivity.saveHnAccount(LoginByPasswordActivity.this, bundle);
                    HnAccount account = VerifyLoginCallback.this.getAccount();
                    // Saves the status read in login under the new account's name.
                    SimChangeUtil.saveAccountStatus(LoginByPasswordActivity.this, account.getAccountName(),
                            LoginByPasswordActivity.this.accountStatus);
                    VerifyLoginCallback.this.openFindDevice();
                    LoginByPasswordActivity.this.finishLogin(account, bundle);
                }
            });
        }

        /**
         * Tries to open the find-device service and then sets both static flags; if the call
         * throws, the exception is only logged and the flags are left unchanged.
         */
        public final void openFindDevice() {
            try {
                FindDeviceUtil.tryOpenFindDeviceService(ApplicationContext.getInstance().getContext());
                // Set only after tryOpenFindDeviceService returns normally.
                FindDeviceUtil.openedByInvalidPwd = true;
                FindDeviceUtil.reopenOnInvalidPwd = true;
                LogX.i(TAG, "ST-INVALID-PWD-OPEN-FindDeviceService-Over", true);
            } catch (Exception e) {
                LogX.i(TAG, "ST-INVALID-PWD-OPEN-FindDeviceService-Exception:" + e.getMessage(), true);
            }
        }

        /**
         * Null bundle returns without the base handling. Error codes are examined only when
         * dealOnFailedNongeneric returns true. The base onFail runs afterwards in every non-null
         * case, including after a dialog or follow-up screen was started.
         */
        @Override
        public void onFail(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            // Defaults to false when missing; the code table below runs only when it is true.
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            LogX.i(TAG, "onFail isRequestSuccess " + isRequestSuccess, true);
            // errorStatus is checked first, so a bundle with no requestError skips straight to the
            // base handling.
            if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                if (isRequestSuccess) {
                    int errorCode = errorStatus.getErrorCode();
                    // 70002058 shows the tip with the keyboard hidden and a managed error dialog
                    // whose dismissal closes the password dialog and finishes, unless its
                    // forgot-password link was used.
                    if (70002058 == errorCode) {
                        LoginByPasswordActivity.this.showPasswordError(true);
                        LoginByPasswordActivity.this.finishOnErrorDialogDismiss = true;
                        Dialog dialog = DialogHelper2.createPwdErrorDialog(LoginByPasswordActivity.this, new ForgetPasswordListener() {
                            @Override
                            public void onForgetPwdClick() {
                                String channel;
                                if (DataAnalyseUtil.isFromOOBE()) {
                                    channel = "8000000";
                                } else {
                                    channel = String.valueOf(AppInfoUtil.getAppChannel(LoginByPasswordActivity.this,
                                            LoginByPasswordActivity.this.getRequestTokenType()));
                                }
                                Bundle forgetBundle = new Bundle();
                                forgetBundle.putString("isForgetPwd", "1");
                                forgetBundle.putString("callingpackage", LoginByPasswordActivity.this.getCallingPackageName());
                                forgetBundle.putString("srcscenid", "100001");
                                VerifyCodeUtil.startComplain(LoginByPasswordActivity.this,
                                        ForgetData.create(LoginByPasswordActivity.this, channel,
                                                DialogHelper2.getSiteIdByLocale(LoginByPasswordActivity.this)),
                                        false, 1, forgetBundle);
                                // Keeps the activity open when the error dialog then dismisses, so
                                // the complaint flow can run.
                                LoginByPasswordActivity.this.finishOnErrorDialogDismiss = false;
                            }
                        });
                        // Dismissal closes a showing password dialog before finishing; that
                        // dialog's own listener may also call finish.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (LoginByPasswordActivity.this.finishOnErrorDialogDismiss) {
                                    if (LoginByPasswordActivity.this.pwdDialog != null && LoginByPasswordActivity.this.pwdDialog.isShowing()) {
                                        DialogHelper2.cleanupDialogShowing(LoginByPasswordActivity.this.pwdDialog, true);
                                        LoginByPasswordActivity.this.pwdDialog.dismiss();
                                    }
                                    LoginByPasswordActivity.this.finish();
                                }
                            }
                        });
                        // addManagedDialog from BaseActivity receives the error dialog.
                        LoginByPasswordActivity.this.addManagedDialog(dialog);
                    } else if (70002071 == errorCode) {
                        LoginByPasswordActivity.this.setProgressDialogAutoCancelable(false);
                        LogX.i(TAG, "onFail: EMAIL_ACCOUNT_NOTVERYFIED ", true);
                        LoginByPasswordActivity.this.showCannotConnectError();
                    } else if (70002002 == errorCode) {
                        LoginByPasswordActivity.this.setProgressDialogAutoCancelable(false);
                        LogX.i(TAG, "onFail: USERNAME_EXIST ", true);
                        LoginByPasswordActivity.this.showCannotConnectError();
                    } else if (70002004 == errorCode) {
                        LogX.i(TAG, "close pwd dialog, show error dialog. ", true);
                        // 70002004 removes the cached public key, hides the keyboard and shows the
                        // retry error.
                        PublicKeyUtils.getInstance(LoginByPasswordActivity.this.getApplicationContext()).removePublicKey();
                        LoginByPasswordActivity.this.hideSoftKeyboard();
                        LoginByPasswordActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                    } else if (!handleVerifyError(errorStatus, bundle)) {
                        LoginByPasswordActivity.this.showPasswordError(false);
                    }
                } else if (errorStatus.getErrorCode() == 70002076) {
                    LoginByPasswordActivity.this.passwordEdit.setText("");
                }
            }
            // Runs for every non-null bundle after the case handling above.
            super.onFail(bundle);
        }

        /**
         * A null bundle is ignored; userState is logged as -2 when absent, then the login
         * completes through loginSuccessCallback.
         */
        @Override
        public void onSuccess(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            LogX.i(TAG, "userState:" + bundle.getInt("userState", -2), true);
            loginSuccessCallback(bundle);
        }
    }
}
