/*
 * Shows a password dialog for the account named in the launch intent, encrypts what the user types
 * and runs a login use case whose outcome goes to CloudLoginCallback. Server failures are mapped
 * by error code to follow-up screens: verify code, identity check or change password. Their
 * results come back through onActivityResult, which either logs in again or hands the returned
 * extras to the stored callback's success path. onCreate must finish first, because it builds the
 * dialog views, the use-case handler and the presenter that later methods rely on. Success or
 * failure ends in onLoginedComplete, which sets the activity result and sends broadcasts.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.SimChangeUtil;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.CommonLogin;
import com.huawei.hwid20.usecase.welmevia.UserLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.support.widget.HwErrorTipTextLayout;

import shared.modules.account.cloud.login.ChangePwdCheckTask;
import shared.modules.account.cloud.login.ConfirmClickListener;
import shared.modules.account.cloud.login.DelayedNotifyTask;
import shared.modules.account.cloud.login.DialogDismissListener;
import shared.modules.account.cloud.login.DialogShowListener;
import shared.modules.account.cloud.login.DisplayPassClickListener;
import shared.modules.account.cloud.login.FailDismissListener;
import shared.modules.account.cloud.login.ForgetPwdClickListener;
import shared.modules.account.cloud.login.ForgetPwdViewClickListener;
import shared.modules.account.cloud.login.LoginPresenter;
import shared.modules.account.cloud.login.LoginPresenterImpl;
import shared.modules.account.cloud.login.LoginView;
import shared.modules.account.cloud.login.PasswordDialogCallback;
import shared.modules.account.cloud.login.PasswordInputWatcher;
import shared.modules.account.cloud.login.PasswordLoginTask;
import shared.modules.account.cloud.login.ReUserLoginTask;
import shared.modules.account.cloud.login.RemoveAccountCallback;
import shared.modules.account.cloud.login.TimeoutCallback;
import shared.modules.account.cloud.login.VerifyCodeLoginTask;
import shared.modules.account.support.security.PasswordEncryptor;
import shared.modules.account.support.ui.AccountDeleter;
import shared.modules.account.support.ui.ButtonStateHelper;
import shared.modules.account.support.ui.CaptchaRiskChecker;
import shared.modules.account.support.ui.DialogHelper;
import shared.modules.account.support.ui.EmuiThemeHelper;
import shared.modules.login.AccountIntentFactory;
import shared.modules.login.BundleIntentFactory;
import shared.modules.login.UseCaseCallbackAdapter;
import shared.modules.login.helper.CloudLoginTask;
import shared.modules.login.helper.DismissClickListener;
import shared.modules.login.helper.PublicKeyChecker;
import shared.modules.login.helper.SentInfoParser;
import shared.modules.login.helper.WindowSecurityHelper;
import shared.modules.login.notify.NotificationHelper;

import java.util.ArrayList;

/**
 * Implements LoginView so the LoginPresenterImpl built in onCreate can drive progress dialogs and
 * re-login calls back into this activity.
 */
@SuppressLint({"NewApi"})
public class LoginByPasswordActivity extends BaseActivity implements LoginView {
    // Read once in onCreate from the "account_name" extra. The activity finishes if it is empty,
    // so later code assumes it is non-empty. It is the login name in every request, and the
    // account with this name is removed after a successful login.
    public String accountName;
    // The "" default is overwritten in onCreate by getStringExtra, which gives null when the extra
    // is absent. It is only passed to BaseUtil.isThirdAccount.
    public String accountType = "";
    // authCode, authType and authName are filled only by saveAuthResult on the 307 result path.
    // reUserLoginByNewPwd wraps them in AuthData, and they are null if that path never ran.
    public String authCode;
    public String authName;
    public String authType;
    // Positive button of the login dialog. It is disabled right after the dialog is shown and
    // again whenever an input or password error is displayed.
    public Button loginButton = null;
    public AlertDialog loginDialog = null;
    public EditText passwordEditText = null;
    public boolean progressAutoCancelable = true;
    // Holds the callback that handed a failure to another screen. Result handlers for requests 307
    // and 2 call onLoginSuccessCallback on it later. It is null until a handoff happens or a
    // re-login creates one.
    public CloudLoginCallback cloudLoginCallback;
    public TextView displayPassView;
    // Presenter created at the end of onCreate. It serves captcha checks, layout changes on
    // configuration change and teardown in onDestroy.
    public LoginPresenter dialogLayoutHelper;
    public HwErrorTipTextLayout passwordErrorLayout;
    // Refreshed on each manual login attempt in loginWithInput.
    public String simAccountStatus = "";
    // Defaults to -1 when the launch intent has no "site_id".
    public int siteId;
    // Created in onCreate. Every login method checks it for null and logs instead of executing
    // when it is missing.
    public UseCaseHandler useCaseHandler;
    public TextView userNameView;
    // Only compared against FromTrustCicleVerifyInterface to set the fromTrustCircle flag on login
    // data.
    public HwAccountConstants.StartActivityWay startWay = HwAccountConstants.StartActivityWay.Default;
    // Raw "token_type" extra. Callers should read it through getRequestTokenType, which supplies
    // the fallback.
    public String mRequestTokenType;
    // Extras returned by the two-step verification screen (request 2). They are handed to the
    // stored callback as a success bundle.
    public Bundle twoStepBundle;
    // Started by notifyLockPatternConfirm and cancelled by handleConnectTimeout or
    // cancelCloudLogin.
    public CloudLoginTask loginTask;
    // Notification id from the "NotifyId" extra, default 0. It is cancelled on every onResume.
    public int notifyId = 0;
    // Created together with the activity, so onCreate can attach it and onDestroy can detach it
    // without null checks on creation.
    public BroadcastReceiver loginBroadcastReceiver = new LoginByPasswordBrdReceiver();

    // Reacts to a single action, the one sendLocalLoginBroadcast stamps on the result intent. It
    // closes this activity with the received intent as its result.
    private class LoginByPasswordBrdReceiver extends SafeBroadcastReceiver {
        public LoginByPasswordBrdReceiver() {
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            LogX.i("LoginByPasswordActivity", "LoginByPasswordBrdReceiver onReceive", true);
            // A null intent or an empty action is ignored. Any other action is dropped by the
            // equality check below.
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if ("com.hihonor.id.loginbypassword".equals(action)) {
                    // -1 is Activity.RESULT_OK. The broadcast intent itself becomes the result
                    // data, then the activity finishes.
                    LoginByPasswordActivity.this.setResult(-1, intent);
                    LoginByPasswordActivity.this.finish();
                }
            }
        }
    }

    // Result handler for UserLoginCase. It turns server error codes into UI reactions or handoffs.
    // On success it clears locally stored data for the account and removes it through
    // RemoveAccountCallback.
    public class CloudLoginCallback extends BaseLoginedCallback {
        /**
         * Passed to startChangePwdAfterCheck when error 70002081 arrives.
         * handleCheckedPublicKeyResult sets it to false before a re-login.
         */
        public boolean cancelable = true;

        public CloudLoginCallback(Context context, IHwAccountManager iHwAccountManager) {
            super(context, iHwAccountManager);
        }

        @Override
        public void onFail(Bundle bundle) {
            // A null bundle returns before super.onFail, so the base callback sees no failure at
            // all.
            if (bundle == null) {
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            LogX.i("LoginByPasswordActivity", "onFail isRequestSuccess " + isRequestSuccess, true);
            // Only errors accepted by HttpStatusCodeUtil.dealOnFailedNongeneric get specific
            // handling here. Every non-null bundle still reaches super.onFail at the end.
            if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                // When the request itself did not succeed, only 70002076 is acted on, by clearing
                // the password field without an error message.
                if (isRequestSuccess) {
                    int errorCode = errorStatus.getErrorCode();
                    // 70002058 clears the password with the inline error and hides the keyboard.
                    // It then shows a password error dialog that the activity registers through
                    // addManagedDialog.
                    if (70002058 == errorCode) {
                        LoginByPasswordActivity.this.clearPasswordAndShowError(true);
                        LoginByPasswordActivity.this.progressAutoCancelable = true;
                        AlertDialog dialog = DialogHelper.createPasswordErrorDialog(LoginByPasswordActivity.this, LoginByPasswordActivity.this.accountName, false, false, "", new PasswordDialogCallback(this));
                        dialog.setOnDismissListener(new FailDismissListener(this));
                        LoginByPasswordActivity.this.addManagedDialog(dialog);
                    } else if (70002071 == errorCode) {
                        LoginByPasswordActivity.this.setProgressDialogAutoCancelable(false);
                        LogX.i("LoginByPasswordActivity", "onFail: EMAIL_ACCOUNT_NOTVERYFIED ", true);
                        LoginByPasswordActivity.this.showConnectServiceError();
                    } else if (70002002 == errorCode) {
                        LoginByPasswordActivity.this.setProgressDialogAutoCancelable(false);
                        LogX.i("LoginByPasswordActivity", "onFail: USERNAME_EXIST ", true);
                        LoginByPasswordActivity.this.showConnectServiceError();
                    } else if (70002004 == errorCode) {
                        LogX.i("LoginByPasswordActivity", "close pwd dialog, show error dialog. ", true);
                        PublicKeyChecker.getInstance(LoginByPasswordActivity.this.getApplicationContext()).reset();
                        LoginByPasswordActivity.this.hideSoftKeyboard();
                        LoginByPasswordActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                    } else if (!handleErrorStatus(errorStatus, bundle)) {
                        LoginByPasswordActivity.this.clearPasswordAndShowError(false);
                    }
                } else if (errorStatus.getErrorCode() == 70002076) {
                    LoginByPasswordActivity.this.passwordEditText.setText("");
                }
            }
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A null success bundle is ignored entirely, including the base onSuccess, so
            // loginedAccount stays unset.
            if (bundle != null) {
                LogX.i("LoginByPasswordActivity", "userState:" + bundle.getInt("userState", -2), true);
                onLoginSuccessCallback(bundle);
            }
        }

        /**
         * Also reached from onActivityResult (request 307) and from handleTwoStepVerifyResult with
         * extras from other screens. It locks the progress dialog and lets the base class build
         * loginedAccount. It then deletes the preference entry keyed by the account name and
         * removes the account from the account manager. RemoveAccountCallback continues the flow
         * and receives the same bundle in both bundle arguments.
         */
        public void onLoginSuccessCallback(Bundle bundle) {
            LogX.i("LoginByPasswordActivity", "loginSuccessCallback start.", true);
            LoginByPasswordActivity.this.setProgressDialogAutoCancelable(false);
            super.onSuccess(bundle);
            AccountInfoPreferences info = AccountInfoPreferences.getInstance(this.mContext);
            if (info.containsKey(LoginByPasswordActivity.this.getAccountName())) {
                info.deleteKey(LoginByPasswordActivity.this.getAccountName());
            }
            // The remove-account broadcast setting is turned off before removeAccount runs below.
            BaseUtil.setSendRemoveAccountBroadcast(LoginByPasswordActivity.this.getApplicationContext(), false);
            HwAccountManagerBuilder.getInstance(LoginByPasswordActivity.this).removeAccount(LoginByPasswordActivity.this, LoginByPasswordActivity.this.accountName, null, new RemoveAccountCallback(this, LoginByPasswordActivity.this, true, false, bundle, bundle));
        }

        /**
         * Returns true when it takes over the failure. 70002080 starts verify-code login with the
         * account list sent in the error description, 70002082 goes to captcha or verify-code
         * checks, and 70002081 starts the change-password flow. Each branch stores this callback
         * in the activity so that later activity results reach it. Any other code returns false.
         */
        public boolean handleErrorStatus(ErrorStatus errorStatus, Bundle bundle) {
            if (70002080 == errorStatus.getErrorCode()) {
                if (BaseUtil.checkHasAccount(LoginByPasswordActivity.this)) {
                    LogX.i("LoginByPasswordActivity", "verify login has already account", true);
                    HiAnalyticsUtil.getInstance().report(907114721, 0, "verify login has already account", HwAccountConstants.HWID_APPID, "");
                }
                // The error description is parsed into accounts. If initUserAccountInfo keeps
                // none, the list is rebuilt from the same parsed entries, filtered by types "1"
                // and "5".
                ArrayList<UserAccountInfo> sentAccountList = SentInfoParser.parse(errorStatus.getErrorDesc());
                ArrayList<UserAccountInfo> accountInfoList = UserAccountInfo.initUserAccountInfo(sentAccountList, true);
                if (accountInfoList.isEmpty()) {
                    accountInfoList = UserAccountInfo.getAccountByType(sentAccountList, false, false, "1", "5");
                }
                // userId is null here. startVerifyCodeLogin only queues a public key check, so the
                // result arrives asynchronously.
                LoginByPasswordActivity.this.startVerifyCodeLogin(null, accountInfoList, errorStatus.getErrorDesc(), bundle);
                LoginByPasswordActivity.this.cloudLoginCallback = this;
            } else if (70002082 == errorStatus.getErrorCode()) {
                LoginByPasswordActivity.this.cloudLoginCallback = this;
                LoginByPasswordActivity.this.checkVerifyCode(bundle, errorStatus.getErrorDesc());
            } else if (70002081 != errorStatus.getErrorCode()) {
                return false;
            } else {
                LoginByPasswordActivity.this.cloudLoginCallback = this;
                LoginByPasswordActivity.this.startChangePwdAfterCheck(this.cancelable);
            }
            return true;
        }
    }

    // Extends the foreground request callback and keeps the account built from the success bundle.
    // getLoginedHwAccount returns null until onSuccess has run.
    public class BaseLoginedCallback extends BaseActivity.ForegroundRequestCallback {
        public HwAccount loginedAccount;

        public BaseLoginedCallback(Context context, IHwAccountManager iHwAccountManager) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            LogX.i("LoginByPasswordActivity", "BaseLoginedCallback onSuccess", true);
            // Built after super.onSuccess, from the same bundle.
            this.loginedAccount = HwAccount.buildHwAccount(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            super.onFail(bundle);
            LogX.i("LoginByPasswordActivity", "BaseLoginedCallback onFail", true);
        }

        public HwAccount getLoginedHwAccount() {
            return this.loginedAccount;
        }
    }

    // The bundle only gates the work; its contents are not read. A new transaction id is created
    // and reported, then a CloudLoginTask is started with 1000 and a TimeoutCallback.
    // SecurityException and RuntimeException are logged and swallowed, and then loginTask keeps
    // its previous value.
    public final void notifyLockPatternConfirm(Bundle bundle) {
        LogX.i("LoginByPasswordActivity", "doNotifyLockPatternComfirm", true);
        if (bundle != null) {
            try {
                this.mTransID = BaseUtil.createNewTransID(this);
                HiAnalyticsUtil.getInstance().report(907114701, 0, "connect Begin.TransID:" + this.mTransID, HwAccountConstants.HWID_APPID);
                this.loginTask = new CloudLoginTask(1000, new Bundle(), new TimeoutCallback(this));
                this.loginTask.start();
            } catch (SecurityException e) {
                LogX.i("LoginByPasswordActivity", "SecurityException", true);
            } catch (RuntimeException e2) {
                LogX.i("LoginByPasswordActivity", "RuntimeException", true);
            }
        }
    }

    @Override
    public void onCreate(Bundle mag) {
        super.onCreate(mag);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before any content is added, hence
        // right after super.onCreate.
        requestWindowFeature(1);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        Intent intent = getIntent();
        // Without extras there is no account to verify, so the activity closes immediately.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        if (!BaseUtil.isSupportOrientation(this)) {
            // 1 is SCREEN_ORIENTATION_PORTRAIT, used when BaseUtil reports that rotation is
            // unsupported.
            setRequestedOrientation(1);
        }
        // Reading an extra can throw when the intent's extras fail to unparcel. Only the exception
        // class name is logged before finishing.
        try {
            this.accountName = intent.getStringExtra("account_name");
        } catch (Exception e) {
            LogX.e("LoginByPasswordActivity", "Intent serialiaze error: " + e.getClass().getSimpleName(), true);
            finish();
            return;
        }
        if (TextUtils.isEmpty(this.accountName)) {
            LogX.e("LoginByPasswordActivity", "mAccountName is null", true);
            finish();
            return;
        }
        DialogHelper.configureActivity(this);
        this.accountType = intent.getStringExtra("account_type");
        this.mRequestTokenType = intent.getStringExtra("token_type");
        this.siteId = intent.getIntExtra("site_id", -1);
        this.notifyId = intent.getIntExtra("NotifyId", 0);
        // Ordinals outside 1 to values().length - 1 keep Default. For example, with four enum
        // constants a value of 4 or -1 is rejected and 2 is accepted. A value of 0 also keeps
        // Default.
        int startWayValue = intent.getIntExtra("startActivityWay", HwAccountConstants.StartActivityWay.Default.ordinal());
        if (startWayValue > 0 && startWayValue < HwAccountConstants.StartActivityWay.values().length) {
            this.startWay = HwAccountConstants.StartActivityWay.values()[startWayValue];
        }
        // Creating the dialog fills passwordEditText, displayPassView, userNameView and
        // passwordErrorLayout. The watcher and error handling below depend on those fields.
        this.loginDialog = createPasswordDialog();
        this.loginDialog.setOnShowListener(new DialogShowListener(this));
        this.loginDialog.setCanceledOnTouchOutside(false);
        configureDialog(this.loginDialog);
        DialogHelper.showDialog(this.loginDialog);

        DialogHelper.adjustDialog(this.loginDialog);
        this.loginDialog.show();
        // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard opens with the password dialog.
        this.loginDialog.getWindow().setSoftInputMode(5);
        // AlertDialog.getButton returns null until the dialog has been created, so this lookup
        // must follow show(). -1 is BUTTON_POSITIVE.
        this.loginButton = this.loginDialog.getButton(-1);
        this.loginButton.setEnabled(false);
        // The filter holds only the action that LoginByPasswordBrdReceiver checks.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hihonor.id.loginbypassword");
        this.lbm.a(this.loginBroadcastReceiver, intentFilter);
        // The watcher is constructed with the edit text and not kept in a field.
        new PasswordInputWatcher(this, this.passwordEditText);
        // The handler and the presenter are built last. Login calls that run before this point see
        // a null useCaseHandler and return.
        this.useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        this.dialogLayoutHelper = new LoginPresenterImpl(this, this, this.siteId);
        setEMUI10StatusBarColor();
    }

    public final void configureDialog(AlertDialog loginDialog) {
        loginDialog.setCanceledOnTouchOutside(false);
        // Dismissal of the password dialog is reported to DialogDismissListener.
        loginDialog.setOnDismissListener(new DialogDismissListener(this));
    }

    // A null or empty token_type extra falls back to
    // HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE.
    public final String getRequestTokenType() {
        if (!TextUtils.isEmpty(this.mRequestTokenType)) {
            return this.mRequestTokenType;
        }
        return HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
    }

    public final AlertDialog createPasswordDialog() {
        String canel;
        // Picks one of two layouts based on a version check in BaseUtil. Both layouts must provide
        // every view id looked up below.
        View view = BaseUtil.isEmui3Version(this) ? View.inflate(this, R.layout.cs_login_pwd_3, null) : View.inflate(this, R.layout.cs_login_pwd, null);
        TextView verifyAccountText = (TextView) view.findViewById(R.id.verify_account_text);
        TextView appNameText = (TextView) view.findViewById(R.id.CS_app_name_text);
        verifyAccountText.setText(getString(R.string.hwid_system_verify_account_zj));
        appNameText.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        TextView forgetPwdText = (TextView) view.findViewById(R.id.forget_pwd);
        if (!BaseUtil.isEmui5()) {
            forgetPwdText.setTextColor(getResources().getColor(R.color.CS_textview_jump_color));
        }
        forgetPwdText.setOnClickListener(new ForgetPwdViewClickListener(this));
        this.passwordEditText = (EditText) view.findViewById(R.id.input_password);
        this.displayPassView = (TextView) view.findViewById(R.id.display_pass);
        DialogHelper.initPasswordVisibility(this, this.passwordEditText, this.displayPassView, false);
        // displayPassClickListener is a field initializer, so it already exists when onCreate
        // calls this method.
        this.displayPassView.setOnClickListener(this.displayPassClickListener);
        this.userNameView = (TextView) view.findViewById(R.id.user_name);
        if (Build.VERSION.SDK_INT >= 23) {
            // 6 is TEXT_DIRECTION_FIRST_STRONG_LTR, which needs API 23. The account name's
            // direction comes from its first strong character, with left-to-right as the fallback.
            this.userNameView.setTextDirection(6);
        }
        this.passwordErrorLayout = (HwErrorTipTextLayout) view.findViewById(R.id.password_error);
        this.userNameView.setText(StringUtil.formatAccountDisplayName(this.accountName, true));
        int hwid_input_account_password = R.string.hwid_input_account_password;
        String okText = getString(17039370);
        canel = getString(R.string.CS_check_identity_btn_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this));
        builder.setView(view);
        builder.setTitle(hwid_input_account_password);
        builder.setPositiveButton(okText, new DismissClickListener());
        builder.setNegativeButton(canel, new DismissClickListener());
        return builder.create();
    }

    // These listeners capture the activity during construction, before onCreate runs.
    public View.OnClickListener displayPassClickListener = new DisplayPassClickListener(this);
    public View.OnClickListener forgetPwdClickListener = new ForgetPwdClickListener(this);
    public View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    // Force-dismisses the password dialog, then builds the result. Success with a "bundle" extra
    // copies the user name, token and extra keys from it. Success without one falls back to
    // accountName and getAuthToken(). Failure uses an empty LogInRegRetInfo. The result code is
    // RESULT_OK in every case, so callers must read success from the extras.
    public final void onLoginedComplete(boolean success, Intent intent) {
        if (this.loginDialog != null) {
            if (this.loginDialog.isShowing()) {
                this.loginDialog.setCanceledOnTouchOutside(true);
                // setDialogCanDismiss(true) is set before dismiss() so the dialog actually closes.
                DialogHelper.setDialogCanDismiss(this.loginDialog, true);
                this.loginDialog.dismiss();
            }

        }

        if (intent == null) {
            intent = new Intent();
        }
        LogX.i("LoginByPasswordActivity", "onLoginComplete", true);
        if (success) {
            Bundle bundleExtra = intent.getBundleExtra("bundle");
            if (bundleExtra != null) {
                LogX.i("LoginByPasswordActivity", "bundle != null", true);
                String userName = bundleExtra.getString("userName");
                String token = bundleExtra.getString("token");
                String flag = bundleExtra.getString("flag");
                String allowTCISToken = bundleExtra.getString("allowTCISToken");
                LogInRegRetInfo logInRegRetInfo = new LogInRegRetInfo(true, userName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, token);
                Bundle bundle = logInRegRetInfo.toBundle();
                // Missing loginUserName or countryIsoCode becomes "" rather than null.
                bundle.putString("loginUserName", bundleExtra.getString("loginUserName", ""));
                bundle.putString("countryIsoCode", bundleExtra.getString("countryIsoCode", ""));
                bundle.putString("flag", flag);
                bundle.putString("allowTCISToken", allowTCISToken);
                intent.putExtras(bundle);
            } else {
                LogX.e("LoginByPasswordActivity", " budle is null after login", true);
                intent.putExtras(new LogInRegRetInfo(true, getAccountName(), HwAccountConstants.HUAWEI_ACCOUNT_TYPE, getAuthToken()).toBundle());
            }
        } else {
            intent.putExtras(new LogInRegRetInfo().toBundle());
        }
        setResult(-1, intent);
        Intent loginSuccessIntent = new Intent("com.hihonor.id.innerLoginSuccess");
        loginSuccessIntent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        c.r.a.b_2.a(this).a(loginSuccessIntent);
        // sendLocalLoginBroadcast stamps this same intent with the action
        // LoginByPasswordBrdReceiver reacts to.
        sendLocalLoginBroadcast(intent);
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this);
    }

    @Override
    public void reUserLogin(int requestCode, Intent intent) {
        LogX.i("LoginByPasswordActivity", "enter reUserLogin", true);
        PublicKeyChecker.getInstance(getApplicationContext()).checkPublicKey(new ReUserLoginTask(this, this, requestCode, intent));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("LoginByPasswordActivity", "onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode, true);
        if (requestCode == 1) {
            if (resultCode == -1) {
                // Only an OK result from forget password notifies ForgetPwdNotifier with 1001, and
                // the dialog stays open. Any other result closes the dialog and the activity.
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
            } else {
                if (this.loginDialog != null) {
                    DialogHelper.setDialogCanDismiss(this.loginDialog, true);
                    this.loginDialog.setCanceledOnTouchOutside(true);
                    this.loginDialog.dismiss();
                }
                finish();
            }
        } else if (307 == requestCode && resultCode == -1 && data != null) {
            if (data.getIntExtra("errorcode", 0) == 70002081) {
                saveAuthResult(resultCode, data);
                startChangePwdAfterCheck(false);
            } else {
                this.cloudLoginCallback.onLoginSuccessCallback(data.getExtras());
            }
        } else if (306 == requestCode) {
            reUserLogin(resultCode, data);
        } else if (308 == requestCode) {
            reUserLoginByNewPwd(resultCode, data);
        } else if (requestCode == 2) {
            handleTwoStepVerifyResult(resultCode, data);
        }
    }

    // RESULT_OK with extras and a stored callback shows progress and runs the success path. Result
    // 1 (RESULT_FIRST_USER) completes as a failure. Other codes, such as a cancel, leave the
    // password dialog as it is.
    public final void handleTwoStepVerifyResult(int resultCode, Intent data) {
        if (-1 == resultCode) {
            LogX.i("LoginByPasswordActivity", "FINISH TWO_STEP_VERIFY_LOGIN", true);
            if (data != null && (this.twoStepBundle = data.getExtras()) != null && this.cloudLoginCallback != null) {
                LogX.i("LoginByPasswordActivity", "TWO_STEP_UPDATE_AGREEMENT mCloudLogincallBack", true);
                showRequestProgressDialog(getString(R.string.CS_logining_message));
                this.cloudLoginCallback.onLoginSuccessCallback(this.twoStepBundle);
            }
        } else if (1 == resultCode) {
            onLoginedComplete(false, null);
        }
    }

    // The first argument is compared with -1 (RESULT_OK). The 307 branch passes its result code
    // here.
    public final void saveAuthResult(int requestCode, Intent data) {
        if (-1 == requestCode) {
            this.authCode = data.getStringExtra("authcode");
            this.authType = data.getStringExtra("authtype");
            this.authName = data.getStringExtra("authname");
        }
    }

    // A null bundle does nothing. When CaptchaRiskChecker reports a captcha is needed for the
    // error description, the presenter runs captcha verification and no screen is started here.
    // Otherwise the verify-code screen opens with request 306. For example, riskFlag "0001"
    // selects the change-password tip, while "001" or null keeps the default tip.
    public final void checkVerifyCode(Bundle bundle, String str) {
        if (bundle != null) {
            String riskFlag = bundle.getString("riskFlag");
            if (CaptchaRiskChecker.isCaptchaRequired(str)) {
                if (this.dialogLayoutHelper != null) {
                    this.dialogLayoutHelper.startCaptchaVerify(false);
                    return;
                }
                return;
            }
            int hwid_warm_tips_verify_code = R.string.hwid_warm_tips_verify_code;
            // A '1' at index 3 of the risk flag marks a risky password.
            if (!(TextUtils.isEmpty(riskFlag) || riskFlag.length() < 4 || riskFlag.charAt(3) != '1')) {
                hwid_warm_tips_verify_code = R.string.hwid_warm_tips_verify_change_pwd;
            }
            startActivityForResult(BundleIntentFactory.createVerifyCodeIntent(this.accountName, this.siteId, hwid_warm_tips_verify_code), 306);
        }
    }

    // Handles the result of request 308. The new password from the result is stored in
    // ApplicationContext and used for a fresh login together with any auth data saved by
    // saveAuthResult. The stored callback is reused, or one is created so the failure mapping
    // still applies.
    public final void reUserLoginByNewPwd(int requestCode, Intent data) {
        LogX.i("LoginByPasswordActivity", "reUserLoginByNewPwd start.", true);
        if (-1 == requestCode) {
            String newPassword = data.getStringExtra("newPassword");
            showRequestProgressDialog(getString(R.string.CS_logining_message));
            ApplicationContext.getInstance().setPassword(newPassword);
            ApplicationContext.getInstance().setmPasswordForSim(newPassword);
            boolean fromTrustCircle = this.startWay.ordinal() == HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal();
            UserLoginData.Builder userLoginDataBuilder = new UserLoginData.Builder(this.accountName, newPassword);
            userLoginDataBuilder.setSiteId(this.siteId);
            userLoginDataBuilder.setTokenType(getRequestTokenType());
            userLoginDataBuilder.setVerifyPassword(true);
            userLoginDataBuilder.setFromTrustCircle(fromTrustCircle);
            UserLoginData loginData = userLoginDataBuilder.build();
            AuthData authData = new AuthData(this.authName, this.authCode, this.authType);
            if (this.cloudLoginCallback == null) {
                this.cloudLoginCallback = new CloudLoginCallback(this, HwAccountManagerBuilder.getInstance(this));
            }
            UserLoginCase.RequestValues.Builder builder = new UserLoginCase.RequestValues.Builder(loginData);
            builder.setAuthData(authData);
            UseCase.RequestValues requestValues = builder.build();
            requestValues.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
            if (this.useCaseHandler == null) {
                LogX.e("LoginByPasswordActivity", "reUserLoginByNewPwd mUseCaseHandler == null", true);
                return;
            }
            this.useCaseHandler.execute(new UserLoginCase(), requestValues, new UseCaseCallbackAdapter(this.cloudLoginCallback));
        }
    }

    // Ignores non-OK results. A null intent leaves the auth fields as "". The password is re-read
    // from the edit text and encrypted again. cancelable is forced to false, so a later 70002081
    // starts a password change that cannot be cancelled.
    public final void handleCheckedPublicKeyResult(int resultCode, Intent intent) {
        LogX.i("LoginByPasswordActivity", "reUserLoginAfterCheckPublicKey start.", true);
        if (-1 != resultCode) {
            LogX.i("LoginByPasswordActivity", "result code is not ok.", true);
            return;
        }
        String authCodeExtra = "";
        String authNameExtra = "";
        String authTypeExtra = "";
        showRequestProgressDialog(getString(R.string.CS_logining_message));
        if (intent != null) {
            authCodeExtra = intent.getStringExtra("authcode");
            authTypeExtra = intent.getStringExtra("authtype");
            authNameExtra = intent.getStringExtra("authname");
        }
        if (this.cloudLoginCallback == null) {
            this.cloudLoginCallback = new CloudLoginCallback(this, HwAccountManagerBuilder.getInstance(this));
        }
        this.cloudLoginCallback.cancelable = false;
        String encryptedPassword = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.passwordEditText.getText().toString());
        boolean fromTrustCircle = this.startWay.ordinal() == HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal();
        UserLoginData.Builder userLoginDataBuilder = new UserLoginData.Builder(this.accountName, encryptedPassword);
        userLoginDataBuilder.setTokenType(getRequestTokenType());
        userLoginDataBuilder.setSiteId(this.siteId);
        userLoginDataBuilder.setVerifyPassword(true);
        userLoginDataBuilder.setFromTrustCircle(fromTrustCircle);
        UserLoginData loginData = userLoginDataBuilder.build();
        AuthData authData = new AuthData(authNameExtra, authCodeExtra, authTypeExtra);
        UserLoginCase.RequestValues.Builder builder = new UserLoginCase.RequestValues.Builder(loginData);
        builder.setAuthData(authData);
        UseCase.RequestValues requestValues = builder.build();
        requestValues.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
        if (this.useCaseHandler == null) {
            LogX.e("LoginByPasswordActivity", "reUserLogin mUseCaseHandler == null", true);
        } else {
            this.useCaseHandler.execute(new UserLoginCase(), requestValues, new UseCaseCallbackAdapter(this.cloudLoginCallback));
        }
    }

    // Empties the field, shows the inline login password error and disables the login button. The
    // keyboard is hidden only on request. Nothing happens before the dialog views exist.
    public final void clearPasswordAndShowError(boolean hideKeyboard) {
        if (this.passwordEditText != null) {
            this.passwordEditText.setText("");
            ButtonStateHelper.showError(getString(R.string.CS_error_login_pwd_message), this.passwordErrorLayout);
            this.loginButton.setEnabled(false);
            if (hideKeyboard) {
                DialogHelper.hideSoftInput(this, this.passwordEditText.getWindowToken());
            }
        }
    }

    public final void hidePasswordKeyboard() {
        if (this.passwordEditText != null) {
            DialogHelper.hideSoftInput((Context) this, this.passwordEditText.getWindowToken());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.dialogLayoutHelper != null) {
            this.dialogLayoutHelper.changeDialogLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogX.i("LoginByPasswordActivity", "onResume cleanNotifyById " + this.notifyId, true);
        // The secure window flag is added on each resume and cleared in onPause. The launch
        // notification with notifyId is cancelled every time the activity returns.
        WindowSecurityHelper.addSecureFlag(getWindow());
        NotificationHelper.getInstance(ApplicationContext.getInstance().getContext(), null, null).cancelNotify(this.notifyId);
    }

    @Override
    public void onPause() {
        LogX.i("LoginByPasswordActivity", "onPause", true);
        // Cleared before super.onPause, mirroring onResume.
        WindowSecurityHelper.clearSecureFlag(getWindow());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogX.i("LoginByPasswordActivity", isFinishing() ? "finish trigger onDestroy" : "system recycle onDestroy", true);
        super.onDestroy();
        if (this.loginDialog != null) {
            this.loginDialog.setCanceledOnTouchOutside(true);
            DialogHelper.setDialogCanDismiss(this.loginDialog, true);
            this.loginDialog.dismiss();
        }
        if (!(this.lbm == null || this.loginBroadcastReceiver == null)) {
            this.lbm.a(this.loginBroadcastReceiver);
        }
        if (this.dialogLayoutHelper != null) {
            this.dialogLayoutHelper.destroy();
        }
    }

    // Builds an account from the bundle and caches it in HwIDMemCache only when isValidHwAccount
    // passes.
    public static void saveHwAccount(Context context, Bundle bundle) {
        HwAccount account = HwAccount.buildHwAccount(bundle);
        if (account.isValidHwAccount()) {
            HwIDMemCache.getInstance(context.getApplicationContext()).saveHwAccount(account, false);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        showRequestProgressDialog(msg);
    }

    @Override
    public void dismissProgressDialog() {
        dismissRequestProgressDialog();
    }

    // The password must already be encrypted (loginWithInput does this) and is also stored in
    // ApplicationContext. siteId here comes from mSysHwAccount, not the siteId field. A fresh
    // CloudLoginCallback is created on every call, and cloudLoginCallback is set only if a failure
    // hands off. The progress dialog appears after the use case has been queued.
    public final void userLogin(String accountName, String password, boolean showDialog) {
        LogX.i("LoginByPasswordActivity", "userLogin start.", true);
        ApplicationContext.getInstance().setPassword(password);
        ApplicationContext.getInstance().setmPasswordForSim(password);
        boolean fromTrustCircle = this.startWay.ordinal() == HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal();
        UserLoginData.Builder userLoginDataBuilder = new UserLoginData.Builder(accountName, password);
        userLoginDataBuilder.setTokenType(getRequestTokenType());
        userLoginDataBuilder.setThirdAccount(BaseUtil.isThirdAccount(this.accountType));
        userLoginDataBuilder.setVerifyPassword(true);
        userLoginDataBuilder.setSiteId(this.mSysHwAccount.getSiteIdByAccount());
        userLoginDataBuilder.setFromTrustCircle(fromTrustCircle);
        UserLoginData loginData = userLoginDataBuilder.build();
        CloudLoginCallback LoginCallback = new CloudLoginCallback(this, HwAccountManagerBuilder.getInstance(this));
        UseCase.RequestValues requestValues = new UserLoginCase.RequestValues.Builder(loginData).build();
        requestValues.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
        if (this.useCaseHandler == null) {
            LogX.e("LoginByPasswordActivity", "userLogin mUseCaseHandler == null", true);
            return;
        }

        useCaseHandler.execute(new UserLoginCase(), requestValues, new UseCaseCallbackAdapter(LoginCallback));
        if (showDialog) {
            showRequestProgressDialog(getString(R.string.CS_logining_message));
        }
    }

    // Invalid or empty input stops here. Otherwise the text is encrypted, the SIM account status
    // is recorded and the keyboard hidden before userLogin runs with a progress dialog.
    public final void loginWithInput(EditText editText) {
        LogX.i("LoginByPasswordActivity", "enter login.", true);
        if (isPasswordValid(editText)) {
            String encryptedPassword = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(editText.getText().toString());
            this.simAccountStatus = SimChangeUtil.getAccountStatus(this);
            hidePasswordKeyboard();
            userLogin(this.accountName, encryptedPassword, true);
        }
    }

    public final void startChangePwdAfterCheck(boolean cancelable) {
        LogX.i("LoginByPasswordActivity", "enter startChangePwdActivity.", true);
        // The public key is checked before ChangePwdCheckTask runs, and cancelable is passed
        // through to it.
        PublicKeyChecker.getInstance(getApplicationContext()).checkPublicKey(new ChangePwdCheckTask(this, this, cancelable));
    }

    // Closes progress and the keyboard. When the stored "userId" for the account equals the
    // "bindFingetUserId" property and BaseUtil.isAPKByPackageName holds, the finger binding is set
    // for the account. A DelayedNotifyTask is posted 1000 ms later, with exceptions swallowed. The
    // bundle is then wrapped under "bundle", the key onLoginedComplete reads.
    public final void onAccountLoginSuccess(HwAccount account, Bundle bundle) {
        dismissRequestProgressDialog();
        hidePasswordKeyboard();
        String userData = HwAccountManagerBuilder.getInstance(this).getUserData(this, this.accountName, "userId", false, false);
        String properties = FileUtil.getProperties(this, "bindFingetUserId");
        if (!(TextUtils.isEmpty(userData) || TextUtils.isEmpty(properties) || !userData.equals(properties) || !BaseUtil.isAPKByPackageName(this))) {
            FileUtil.setBindFinger(this, this.accountName);
        }
        if (bundle != null) {
            try {
                new Handler().postDelayed(new DelayedNotifyTask(this, bundle), 1000L);
            } catch (Exception e) {
                LogX.e("LoginByPasswordActivity", "doNotifyLockPatternComfirm exception", true);
            }
        }
        onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
    }

    public final void showConnectServiceError() {
        DialogHelper.showDialog(DialogHelper.createMessageDialog(this, getString(R.string.CS_ERR_for_cannot_conn_service), getResources().getString(R.string.CS_i_known)));
    }

    // Empty input returns false without any message. Text that StringCommonUtil rejects shows the
    // special-symbol error and disables the button. Only allowed, non-empty text returns true.
    public final boolean isPasswordValid(EditText editText) {
        boolean valid = false;
        if (editText == null || editText.getText() == null || TextUtils.isEmpty(editText.getText().toString())) {
            return false;
        }
        if (!StringCommonUtil.isAllInuptAllowed(editText.getText().toString())) {
            ButtonStateHelper.showError(getString(R.string.CS_error_have_special_symbol), this.passwordErrorLayout);
            if (this.loginButton != null) {
                this.loginButton.setEnabled(false);
            }
        } else {
            valid = true;
        }
        return valid;
    }

    public final void startForgetPassword() {
        LogX.i("LoginByPasswordActivity", "onForgetPwd", true);
        // Outside OOBE the channel comes from the app info for the requested token type. Request
        // code 1, passed below, is what onActivityResult treats as forget password.
        String channel = DataAnalyseUtil.isFromOOBE() ? "8000000" : String.valueOf(AppInfoUtil.getAppChannel(this, getRequestTokenType()));
        Bundle bundle = new Bundle();
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", BaseUtil.getBusinessPackageName(this));
        bundle.putString("srcscenid", "100004");
        bundle.putString("callingpackage", getCallingPackageName());
        AccountDeleter.startForgetPassword(this, ForgetData.create(this, channel), false, 1, bundle);
    }

    public final void startVerifyCodeLogin(String userId, ArrayList<UserAccountInfo> userInfolist, String allSentList, Bundle bundle) {
        LogX.i("LoginByPasswordActivity", "enter startVerifyCodeLogin", true);
        // The public key is checked first. VerifyCodeLoginTask carries the user id, account list,
        // raw sent list and bundle onward.
        PublicKeyChecker.getInstance(getApplicationContext()).checkPublicKey(new VerifyCodeLoginTask(this, this, userId, userInfolist, allSentList, bundle));
    }

    // Opens the in-app identity check screen with request 2, handled by handleTwoStepVerifyResult.
    // riskPassword follows the same index-3 rule as checkVerifyCode: "1001" gives true, and a
    // missing or short flag gives false. The login data uses the password held in
    // ApplicationContext, and the typed password is added encrypted under "password".
    public final void startCheckLoginIdentity(String userId, ArrayList<UserAccountInfo> userinfolist, String allSentList, Bundle bundle) {
        Intent intent = new Intent();
        String riskFlag = bundle != null ? bundle.getString("riskFlag") : "";
        boolean riskPassword = (TextUtils.isEmpty(riskFlag) || riskFlag.length() < 4 || riskFlag.charAt(3) != '1') ? false : true;
        intent.setAction("com.hihonor.id.CHECK_LOGIN_IDENTITY");
        boolean fromTrustCircle = this.startWay.ordinal() == HwAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal();
        UserLoginData.Builder userLoginDataBuilder = new UserLoginData.Builder(this.accountName, ApplicationContext.getInstance().getPassword());
        userLoginDataBuilder.setSiteId(this.siteId);
        userLoginDataBuilder.setTokenType(getRequestTokenType());
        userLoginDataBuilder.setFromTrustCircle(fromTrustCircle);
        intent.putExtra("userlogindata", userLoginDataBuilder.build());
        intent.putExtra("login_type_flag", new CommonLogin());
        intent.putExtra("allsentlist", allSentList);
        intent.putExtra("risk_pwd", riskPassword);
        // setPackage limits resolution of the action to this application.
        intent.setPackage(getPackageName());
        intent.putExtra("isLogin", false);
        intent.putExtra("userName", this.accountName);
        intent.putExtra("accountType", BaseUtil.checkAccountType(this.accountName));
        intent.putExtra("RequestTokenType", getRequestTokenType());
        intent.putExtra("userId", userId);
        if (this.passwordEditText != null) {
            intent.putExtra("password", PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.passwordEditText.getText().toString()));
        }
        intent.putExtra("siteId", this.siteId);
        intent.putExtra("userinfolist", userinfolist);
        intent.putExtra("isFromManager", false);
        intent.putExtra("isFromManagerRelogin", true);
        intent.putExtra("BindNewHwAccount", false);
        intent.putExtra("is_st_relogin", true);
        intent.putExtra("third_account_type", BaseUtil.isThirdAccount(this.accountType));
        intent.putExtra("otherInfo", HwIDMemCache.getInstance(getApplicationContext()).getOtherInfo());
        intent.putExtra("startactivitywayvalue", this.startWay.ordinal());
        startActivityForResult(intent, 2);
    }

    public final void requestSecurityCheck(EditText editText) {
        // The public key is checked first. PasswordLoginTask then continues the login with the
        // given edit text.
        PublicKeyChecker.getInstance(getApplicationContext()).checkPublicKey(new PasswordLoginTask(this, this, editText));
    }

    public final void startChangePwdActivity(boolean showTip) {
        // trustedPublicKey holds the encrypted current password. showTip chooses the
        // change-password tip or 0, and the 308 result leads to reUserLoginByNewPwd.
        String trustedPublicKey = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.passwordEditText.getText().toString());
        startActivityForResult(AccountIntentFactory.createChangePwdIntent(4, showTip ? R.string.hwid_warm_tips_change_pwd : 0, trustedPublicKey, true, this.accountName, this.siteId), 308);
    }

    // Creates and reports a new transaction id for the timeout, then cancels any running login
    // task.
    public final void handleConnectTimeout() {
        LogX.i("LoginByPasswordActivity", "timeOut", true);
        this.mTransID = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance().report(907114701, 0, "connectTimeout.TransID:" + this.mTransID, HwAccountConstants.HWID_APPID);
        cancelCloudLogin();
    }

    public final void cancelCloudLogin() {
        // Does nothing when notifyLockPatternConfirm never started a task.
        if (this.loginTask != null) {
            this.loginTask.cancel();
        }
    }

    public final void sendLocalLoginBroadcast(Intent intent) {
        // Changes the action of the intent it is given, the same intent onLoginedComplete passed
        // to setResult.
        intent.setAction("com.hihonor.id.loginbypassword");
        this.lbm.a(intent);
        LogX.i("LoginByPasswordActivity", "sendLocalBroadcast", true);
    }
}
