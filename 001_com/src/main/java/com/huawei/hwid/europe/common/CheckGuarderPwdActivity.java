/*
 * Runs a dialog-style screen that asks for the guardian's password before a child account can
 * continue. onCreate reads the account and guardian details from the intent. When all three
 * guardian values are present, it shows the password dialog at once; otherwise it fetches user
 * info in the background and either shows the dialog or finishes with isChildrenAccount set to
 * false. Confirming runs a public key check, then validation, encryption and a verify-password
 * request, whose callback shows an error in the dialog, locks the input, or finishes with the
 * encrypted password and guardian user id. The listener objects are built with this activity and
 * share its public fields.
 */
package com.huawei.hwid.europe.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.PasswordStyleAdapter;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.support.widget.HwErrorTipTextLayout;

import shared.account.base.core.crypto.PasswordEncryptor;
import shared.account.base.core.net.http.request.VerifyPasswordRequest;
import shared.account.base.core.ui.DialogHelper;
import shared.account.base.core.ui.ButtonStateHelper;
import shared.account.base.europe.common.DialogDismissListener;
import shared.account.base.europe.common.PublicKeyCallback;
import shared.account.base.europe.common.LegacyTextWatcher;
import shared.account.base.europe.common.EditTextWatcher;
import shared.account.base.europe.common.LogoutTipClickListener;
import shared.account.base.europe.common.DisplayPassClickListener;
import shared.account.base.europe.common.ForgetPwdClickListener;
import shared.account.base.europe.common.ConfirmClickListener;
import shared.account.base.europe.common.CancelClickListener;
import shared.account.base.europe.common.ObserverImpl;
import shared.account.base.europe.common.LogoutCallback;
import shared.account.base.europe.common.PasswordTextWatcher;
import shared.account.base.europe.common.ShowListener;
import shared.account.base.europe.common.KeyListener;
import shared.account.ui.UseCaseCallbackAdapter;
import shared.account.ui.util.DismissClickListener;
import shared.account.ui.util.KeyManager;
import shared.account.ui.util.WindowFlagHelper;

/**
 * Holds the dialog widgets and the request state that carry over between showing the dialog,
 * verifying the password and returning a result.
 */
public class CheckGuarderPwdActivity extends BaseActivity {

    /**
     * Used only as the format argument of the too-many-errors text in setOvertimeTipVisibility.
     */
    protected static final int MAX_LOCK_TIME = 24;

    /**
     * Created in initDialogView and null until then, which is why restorePasswordInput and
     * resetPasswordDialog check it before setting the title.
     */
    public CustomAlertDialog dialog;

    public TextView userNameView;

    public EditText passwordEdit;

    public HwErrorTipTextLayout errorTipLayout;

    /**
     * Read from the dialog only after setupDialog, so it stays null until the dialog exists; its
     * enabled state follows whether the current input may be sent.
     */
    public Button okButton;

    public TextView forgetPwdView;

    public TextView displayPassView;

    public FrameLayout displayPassLayout;

    public FrameLayout passwordDisplayLayout;

    /**
     * Shown only while input is locked; setOvertimeTipVisibility uses it without a null check, so
     * initDialogView must run first.
     */
    public TextView overtimeTipView;

    public String userId = "";

    public String userName = "";

    /**
     * Set on each confirm attempt and copied into the result by buildPasswordBundle, so a success
     * result carries the value from the latest attempt.
     */
    public String encryptedPassword = "";

    /**
     * Overwritten from the intent in onCreate, and set back to this default when the extra is
     * missing or empty.
     */
    public String tokenType = HwAccountConstants.HWID_APPID;

    /**
     * Passed unchanged to VerifyPasswordRequest.
     */
    public int authType = 7;

    /**
     * The guardian fields come either from intent extras or from the GetUserInfo result; the
     * dialog is shown only when all three are non-null.
     */
    public String guardianAccount = "";

    public String guardianUserId = "";

    public String guardianAnonymousAccount = "";

    /**
     * Class name that jumpToTopActivity starts; when empty, the activity finishes with RESULT_OK
     * instead.
     */
    public String topActivity;

    /**
     * Selects the five-argument GetUserInfo request values, sets isVerifyPIN to 1, and flags the
     * verify request through setRequestDomain.
     */
    public boolean fromChooseAccount = false;

    public String mTransID;

    public String mRequestTokenType = "";

    /**
     * siteId and siteDomain are applied to the request only when siteDomain is non-empty.
     */
    public int siteId = 0;

    public String siteDomain = "";

    /**
     * Chooses the child-mode title and prompt text wherever the dialog title or prompt is set.
     */
    public boolean fromOpenChildMode = false;

    /**
     * Typed password kept across recreation; it may become null when the saved state has no key,
     * since onSaveInstanceState skips empty input.
     */
    public String savedPassword = "";

    /**
     * These listeners are built when the instance is constructed and receive this activity, so
     * they act on its fields.
     */
    public View.OnClickListener displayPassClickListener = new DisplayPassClickListener(this);

    public View.OnClickListener forgetPwdClickListener = new ForgetPwdClickListener(this);

    public View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    public View.OnClickListener cancelClickListener = new CancelClickListener(this);

    /**
     * Registered with ForgetPwdNotifier in setupDialog; onActivityResult notifies that notifier,
     * which reaches this observer.
     */
    public IObserver observer = new ObserverImpl(this);

    /**
     * The order matters: initDialogView creates the views and the dialog, and setupDialog must
     * install the buttons before getButton can return the positive button, because an
     * AlertDialog's buttons exist only once it has been created.
     */
    public final void showPasswordDialog() {
        initDialogView();
        String promptInfo;
        // Child mode adds the brand string to the prompt; both branches show only the anonymized
        // guardian account, never the plain one.
        if (fromOpenChildMode) {
            promptInfo = getString(R.string.hwid_string_child_mode_input_password2_zj,
                    BaseUtil.getBrandString(this),
                    guardianAnonymousAccount);
        } else {
            promptInfo = getString(R.string.hwid_string_input_password_to_verify_parent_indentity_zj, guardianAnonymousAccount);
        }
        userNameView.setText(promptInfo);
        setupDialog();
        okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Starts in the unlocked state, and enables OK right away when a restored password already
        // fills the edit.
        restorePasswordInput();
        new PasswordTextWatcher(this, passwordEdit);
    }

    /**
     * Reverses the locked state that resetPasswordDialog sets: it hides the lock tip, shows the
     * prompt, and re-enables the edit and the show-password toggle at full opacity.
     */
    public final void restorePasswordInput() {
        setOvertimeTipVisibility(View.GONE);
        setUserNameVisibility(View.VISIBLE);
        passwordEdit.setEnabled(true);
        passwordEdit.setAlpha(1.0f);
        displayPassLayout.setClickable(true);
        displayPassView.setAlpha(1.0f);
        if (okButton != null) {
            okButton.setText(android.R.string.ok);
            // OK is enabled only when there is text; an empty edit leaves it disabled.
            okButton.setEnabled(!TextUtils.isEmpty(passwordEdit.getText().toString()));
        }
        if (dialog != null) {
            if (fromOpenChildMode) {
                dialog.setTitle(getString(R.string.hwid_string_verify_parent_password_title));
            } else {
                dialog.setTitle(getString(R.string.hwid_input_account_password));
            }
        }
    }

    /**
     * Both buttons first get DismissClickListener; the show, key and dismiss listeners all receive
     * this activity.
     */
    public final void setupDialog() {
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getText(android.R.string.cancel), new DismissClickListener());
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(android.R.string.ok), new DismissClickListener());
        // Registering here means forget-password notifications reach this screen only after the
        // dialog has been set up.
        ForgetPwdNotifier.getInstance().registerObserver(observer);
        DialogHelper.applyDialogStyle(dialog);
        DialogHelper.applyDialogWindowStyle(dialog);
        dialog.setOnShowListener(new ShowListener(this));
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        dialog.setOnKeyListener(new KeyListener(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    /**
     * Puts the dialog into the locked state. It hides the keyboard, flags the notifier so this
     * observer's dialog gets refreshed, hides the prompt, shows the lock tip (which disables and
     * clears the edit), and disables OK.
     */
    public final void resetPasswordDialog() {
        if (null != passwordEdit) {
            DialogHelper.hideSoftInput(this, passwordEdit.getWindowToken());
        }
        ForgetPwdNotifier.getInstance().setRefreshPwdDialog(observer, true);
        setUserNameVisibility(View.GONE);
        // The tip is shown only when the edit exists, because setOvertimeTipVisibility uses
        // passwordEdit and the display views without null checks.
        if (null != passwordEdit) {
            setOvertimeTipVisibility(View.VISIBLE);
        }
        if (okButton != null) {
            okButton.setEnabled(false);
        }
        if (null != dialog) {
            if (fromOpenChildMode) {
                dialog.setTitle(getString(R.string.hwid_string_verify_parent_password_title));
            } else {
                dialog.setTitle(getString(R.string.hwid_input_account_password));
            }
        }
    }

    /**
     * 提示窗口中的按钮点击监听事件
     */
    public final void verifyPasswordOnClick() {
        LogX.i("CheckGuarderPwdActivity", "enter verifyPasswordOnClick.", true);
        // Nothing else runs here; validation, encryption and the request are left to what
        // PublicKeyCallback does with this activity.
        KeyManager keyManager = KeyManager.getInstance(getApplicationContext());
        keyManager.checkPublicKey(new PublicKeyCallback(this, this));
    }

    /**
     * Returns silently when checkParams fails; checkParams has already shown any message.
     */
    public final void verifyPasswordAfterCheckPublicKey() {
        LogX.i("CheckGuarderPwdActivity", "enter verifyPasswordOnClickAfterCheckPublicKey.", true);
        if (!checkParams()) {
            return;
        }
        encryptedPassword = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(passwordEdit.getText().toString());
        // A null encryption result only logs a warning and no request is sent.
        if (encryptedPassword != null) {
            verifyPassword(guardianAccount, guardianUserId, encryptedPassword);
        } else {
            LogX.w("CheckGuarderPwdActivity", "mPasswdEnc is null err", true);
        }
        // The OK event is reported whenever validation passed, even when encryption returned null.
        reportChildModeEvent("HWID_CLICK_GUARD_PWD_ACTIVITY_OK");
    }

    /**
     * Checks run in this order. A null or empty edit returns false with no message. Disallowed
     * characters come next, then a length under 8, and each shows an error and disables OK. Last,
     * any error text already shown blocks sending. For example, "abc12" gives the too-short
     * message, while an empty edit just returns false.
     */
    public final boolean checkParams() {
        if (passwordEdit == null || passwordEdit.getText() == null || TextUtils.isEmpty(passwordEdit.getText().toString())) {
            return false;
        }
        // The character check comes before the length check, so a short input that also holds a
        // disallowed character shows the invalid-input message.
        if (!StringCommonUtil.isAllInuptAllowed(passwordEdit.getText().toString())) {
            ButtonStateHelper.showError(getString(R.string.CS_password_input_invalid), errorTipLayout);
            okButton.setEnabled(false);
            return false;
        } else if (passwordEdit.getText().toString().length() < 8) {
            ButtonStateHelper.showError(getString(R.string.CS_password_too_short_new), errorTipLayout);
            okButton.setEnabled(false);
            return false;
        } else if (!TextUtils.isEmpty(errorTipLayout.getError())) {
            LogX.v("CheckGuarderPwdActivity", "the password has error", true);
            return false;
        }
        return true;
    }

    /**
     * Used by onCreate when the user id or the account name cannot be found.
     */
    public final void doCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Falls back to the cloud auth token type when the intent gave no request token type or an
     * empty one.
     */
    public final String getRequestTokenType() {
        if (!TextUtils.isEmpty(mRequestTokenType)) {
            return mRequestTokenType;
        }
        return HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("CheckGuarderPwdActivity", "requestCode: " + requestCode + " resultCode: " + resultCode, true);
        // Only request code 10001 with RESULT_OK forwards 1001 to ForgetPwdNotifier; every other
        // result is just logged.
        if (10001 == requestCode && resultCode == RESULT_OK) {
            ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
        }
    }

    @Override
    public void onBackPressed() {
        // quitAccount runs before the default back handling.
        quitAccount();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate, so it is in place before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DialogHelper.setupActivityWindow(this);
        LogX.i("CheckGuarderPwdActivity", "CheckGuarderPwdActivity onCreate", true);
        try {
            // Failures while locking to portrait are caught and only logged, so onCreate
            // continues.
            if (!BaseUtil.isSupportOrientation(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (RuntimeException e) {
            LogX.i("CheckGuarderPwdActivity", "RuntimeException", true);
        } catch (Exception e) {
            LogX.i("CheckGuarderPwdActivity", "Exception", true);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Read before the dialog is built, so initDialogView can put the typed password back
            // into the edit.
            if (savedInstanceState != null) {
                savedPassword = savedInstanceState.getString("extraUserPassword");
            }
            userId = intent.getStringExtra("userId");
            // Without a user id the screen cannot work, so it ends with RESULT_CANCELED.
            if (TextUtils.isEmpty(userId)) {
                LogX.i("CheckGuarderPwdActivity", "mUserId is null", true);
                doCancel();
                return;
            }
            userName = intent.getStringExtra("userName");
            tokenType = intent.getStringExtra("tokenType");
            if (TextUtils.isEmpty(tokenType)) {
                tokenType = HwAccountConstants.HWID_APPID;
            }
            fromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
            siteId = intent.getIntExtra("siteId", 0);
            siteDomain = intent.getStringExtra("siteDomain");
            mRequestTokenType = getIntent().getStringExtra("requestTokenType");
            fromOpenChildMode = intent.getBooleanExtra("isFromOpenChildMode", false);
            mTransID = intent.getStringExtra("transID");

            // The lookup runs only when the extra is missing (null); an empty userName from the
            // intent skips it and is kept.
            if (null == userName) {
                HwAccount hwAccount = BaseUtil.getHwAccountByUserID(this, userId);
                if (null != hwAccount) {
                    userName = hwAccount.getAccountName();
                }
                if (TextUtils.isEmpty(userName)) {
                    doCancel();
                    return;
                }
            }
            topActivity = intent.getStringExtra("topActivity");
            guardianAccount = intent.getStringExtra("guardianaccount");
            guardianAnonymousAccount = intent.getStringExtra("guardianAcctAnonymous");
            guardianUserId = intent.getStringExtra("guardianUserid");
            // Any missing guardian value, for example no anonymized account, sends a GetUserInfo
            // request instead of showing the dialog.
            if (guardianAccount != null && guardianUserId != null && guardianAnonymousAccount != null) {
                showPasswordDialog();
            } else {
                sendGetUserInfoRequest();
            }
            // The status bar color and the entry event run in both branches, whether the dialog
            // shows now or after the lookup.
            setEMUI10StatusBarColor();
            reportChildModeEvent("HWID_ENTRY_GUARD_PWD_ACTIVITY");
        } else {
            // A null intent finishes without setting a result.
            LogX.i("CheckGuarderPwdActivity", "CheckGuarderPwdActivity intent is null", true);
            finish();
        }
    }

    @Override
    public void onPause() {
        LogX.i("CheckGuarderPwdActivity", "CheckGuarderPwdActivity onPause", true);
        // Flags are applied in onResume and cleared here, so they are in force only while the
        // screen is in the foreground.
        WindowFlagHelper.clearWindowFlags(getWindow());
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogX.i("CheckGuarderPwdActivity", "onRestoreInstanceState", true);
        savedPassword = savedInstanceState.getString("extraUserPassword");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        LogX.i("CheckGuarderPwdActivity", "CheckGuarderPwdActivity onResume", true);
        WindowFlagHelper.applyWindowFlags(this.getWindow());
        super.onResume();
    }

    /**
     * Saves the typed text under "extraUserPassword", the key onCreate and onRestoreInstanceState
     * read back; empty input is not stored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogX.i("CheckGuarderPwdActivity", "onSaveInstanceState", true);
        String pinInput = "";
        if (null != passwordEdit) {
            pinInput = passwordEdit.getText().toString();
        }
        if (!TextUtils.isEmpty(pinInput)) {
            outState.putString("extraUserPassword", pinInput);
        }
    }

    /**
     * Shows a progress dialog and runs GetUserInfo on the use case thread pool. isVerifyPIN is 1
     * when coming from account choice, otherwise 0, and that case also passes a fifth argument of
     * true. The progress dialog becomes cancelable only after the task has been handed off.
     */
    public final void sendGetUserInfoRequest() {
        showRequestProgressDialog(null);
        int isVerifyPIN = (fromChooseAccount) ? 1 : 0;
        GetUserInfoCallback requestCallback = new GetUserInfoCallback(this);
        GetUserInfo.RequestValues requestValues;
        if (fromChooseAccount) {
            requestValues = new GetUserInfo.RequestValues(userId,
                    "1000", 3, isVerifyPIN, true);
        } else {
            requestValues = new GetUserInfo.RequestValues(userId,
                    "1000", 3, isVerifyPIN);

        }
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), requestValues,
                new UseCaseCallbackAdapter(requestCallback));
        setRequestProgressDialogCancelable(true);
    }

    /**
     * Handles the guardian lookup started by sendGetUserInfoRequest.
     */
    private class GetUserInfoCallback extends BaseActivity.ForegroundRequestCallback {
        public GetUserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            dismissRequestProgressDialog();
            LogX.i("CheckGuarderPwdActivity", "getUserInfo fail", true);
            bundle.putBoolean("finishActivity", true);
            DialogHelper.showDialog(buildLogoutTipDialog());
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(final Bundle bundle) {
            super.onSuccess(bundle);
            LogX.i("CheckGuarderPwdActivity", "onSuccess", true);
            if (null == bundle) {
                LogX.i("CheckGuarderPwdActivity", "bundle is null", true);
                return;
            }
            UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
            if (userInfo != null) {
                guardianUserId = userInfo.getGuardianUserID();
                guardianAccount = userInfo.getGuardianAccount();
                guardianAnonymousAccount = userInfo.getGuardianAcctAnonymous();
                // All three guardian values must be non-null to treat the account as a child
                // account. A null userInfo, or any null value, finishes with RESULT_OK and
                // isChildrenAccount set to false.
                if (guardianAccount != null && guardianUserId != null && guardianAnonymousAccount != null) {
                    LogX.i("CheckGuarderPwdActivity", "this account is child account", true);
                    showPasswordDialog();
                    return;
                }
            }
            LogX.i("CheckGuarderPwdActivity", "this account is  not child account", true);
            Intent intent = new Intent();
            intent.putExtra("isChildrenAccount", false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Shows a waiting message and builds the request from the guardian user id, the token type,
     * the encrypted password, authType and siteId. It applies the domain settings and queues the
     * task on RequestAgent, so VerifyPasswordCallback receives the outcome.
     */
    public final void verifyPassword(String account, String guardianUserid, String guardianEncPasswd) {
        LogX.i("CheckGuarderPwdActivity", "start verifyPassword.", true);
        showRequestProgressDialog(getString(R.string.CS_verify_waiting_progress_message));
        VerifyPasswordRequest request = new VerifyPasswordRequest(this, guardianUserid, tokenType,
                guardianEncPasswd, "1", authType, siteId, "");

        setRequestDomain(request);
        VerifyPasswordCallback requestCallback = new VerifyPasswordCallback(this);
        RequestAgent agent = RequestAgent.get(this);
        RequestTask requestTask = new RequestTask.Builder(this, request, requestCallback).build();
        agent.addTask(requestTask);
    }

    /**
     * Each setting is applied only when it is set: the choose-account flag only when true, and the
     * global site only when siteDomain is non-empty.
     */
    public final void setRequestDomain(HttpRequest request) {
        LogX.i("CheckGuarderPwdActivity", "setRequestDomain start.", true);
        if (fromChooseAccount) {
            request.setFromChooseAccount(fromChooseAccount);
        }
        if (!TextUtils.isEmpty(siteDomain)) {
            request.setGlobalSiteId(siteId, siteDomain);
        }
    }

    /**
     * Handles the server answer to verifyPassword.
     */
    private class VerifyPasswordCallback extends BaseActivity.ForegroundRequestCallback {
        public VerifyPasswordCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // A null bundle returns without calling the base onFail.
            if (null == bundle) {
                LogX.i("CheckGuarderPwdActivity", "bundle is null", true);
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            // Error codes are examined only when the request reached the server and an error
            // status came back; other failures go straight to the base handling.
            if (true == isRequestSuccess && errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                // codes answered with the wrong-password message
                if (70002003 == errorCode || 70002057 == errorCode
                        || 70001201 == errorCode) {
                    ButtonStateHelper.showError(getString(R.string.CS_error_login_pwd_message),
                            errorTipLayout);
                    okButton.setEnabled(false);
                    // Selecting the wrong password means the next typing replaces it.
                    passwordEdit.selectAll();
                } else if (70002058 == errorCode) {
                    // input is locked after too many wrong attempts
                    resetPasswordDialog();
                } else {
                    // Any other code is only logged here, and the base class handles it.
                    LogX.i("CheckGuarderPwdActivity", "verifyPassword errorCode: " + errorCode, true);
                }
            }
            // Every non-null failure bundle gets the site domain and the choose-account flag
            // before the base class handles it.
            bundle.putString("siteDomain", siteDomain);
            bundle.putBoolean("isFromChooseAccount", fromChooseAccount);
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("CheckGuarderPwdActivity", "onSuccess", true);
            // The base handling runs first, then the keyboard is hidden, and then the result is
            // built.
            super.onSuccess(bundle);
            if (null != passwordEdit) {
                DialogHelper.hideSoftInput(CheckGuarderPwdActivity.this,
                        passwordEdit.getWindowToken());
            }
            verifySucceeded(buildPasswordBundle(bundle));
        }
    }

    /**
     * Copies the response and then writes the local encrypted password and guardian user id over
     * it, so response keys with the same names are replaced.
     */
    public final Bundle buildPasswordBundle(Bundle bundle) {
        Bundle passwordBundle = new Bundle();
        passwordBundle.putAll(bundle);
        passwordBundle.putString("password", encryptedPassword);
        passwordBundle.putString("guardianUserid", guardianUserId);
        return passwordBundle;
    }

    /**
     * Checks six boolean extras in a fixed order and returns true at the first one set; with none
     * set, or a null intent, it returns false.
     */
    public final boolean isLoginFromOtherSource() {
        Intent intent = getIntent();
        if (intent == null) {
            LogX.i("CheckGuarderPwdActivity", "isaFromOtherLogin intent is null", true);
            return false;
        }
        if (intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false)) {
            LogX.i("CheckGuarderPwdActivity", "click cancel mIsFromOnekeyLoginOrRegister: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromLoginOrRegister", false)) {
            LogX.i("CheckGuarderPwdActivity", "click cancel mIsFromSmsLoginOrRegister: true", true);
            return true;
        } else if (intent.getBooleanExtra(
                "loginFromSMS", false)) {
            LogX.i("CheckGuarderPwdActivity", "click cancel mIsFromLoginBySMS: true", true);
            return true;
        } else if (intent.getBooleanExtra(
                "loginFromFido", false)) {
            LogX.i("CheckGuarderPwdActivity", "click cancel mIsFromLoginByFido: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromQr", false)) {
            LogX.i("CheckGuarderPwdActivity", "click cancel mIsFromLoginByQr: true", true);
            return true;
        } else if (intent.getBooleanExtra("loginFromAgreement", false)) {
            LogX.i("CheckGuarderPwdActivity", "click cancel mIsFromLoginAgreement: true", true);
            return true;
        }
        LogX.i("CheckGuarderPwdActivity", "click cancel other", true);
        return false;
    }

    /**
     * An empty topActivity finishes with RESULT_OK. Otherwise the named class in this app's
     * package is started with CLEAR_TOP, so the activities above an existing instance of it are
     * removed.
     */
    public final void jumpToTopActivity() {
        if (TextUtils.isEmpty(topActivity)) {
            LogX.i("CheckGuarderPwdActivity",
                    "EuropeManageAgreementActivity mTopActivity is null", true);
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClassName(this, topActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i("CheckGuarderPwdActivity", "onLoginComplete :", true);
            super.startActivityForResult(intent, RESULT_OK);
        }
    }

    /**
     * Handles three outcomes. A logged-in account is removed, with LogoutCallback handling the
     * rest. A caller from another login path gets RESULT_CANCELED. In every other case, control
     * goes to jumpToTopActivity.
     */
    public final void quitAccount() {
        LogX.i("CheckGuarderPwdActivity", "child not update, need to quit account", true);
        IHwAccountManager accountManager = HwAccountManagerBuilder.getInstance(this);
        if (accountManager.isAccountAlreadyLogin(this, userName)) {
            // The remove-account broadcast flag is set to false before the removal starts.
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            accountManager.removeAccount(this, userName, null,
                    new LogoutCallback(this, this, false, false));
        } else {
            if (isLoginFromOtherSource()) {
                LogX.i("CheckGuarderPwdActivity",
                        "click cancel childUpdateBack", true);
                setResult(RESULT_CANCELED);
                finish();
            } else {
                jumpToTopActivity();
            }
        }
    }

    /**
     * The ok label is null, so CS_i_known is the only button label supplied;
     * LogoutTipClickListener is passed as the positive listener.
     */
    public final AlertDialog.Builder buildLogoutTipDialog() {
        LogoutTipClickListener positiveClickListener = new LogoutTipClickListener(this);
        String title = getResources().getString(R.string.hwid_europe_hwid_logout_tip);
        String cancel = getResources().getString(R.string.CS_i_known);
        String ok = null;
        return DialogHelper.createDialogBuilder(this, title, null, cancel, ok, positiveClickListener, null);
    }

    /**
     * Inflates one of two layouts depending on the version check and looks up the views. It
     * restores any saved password, wires the show-password and forget-password clicks, and
     * attaches the edit watcher. Last, it creates the dialog, which does not close on an outside
     * touch.
     */
    public final void initDialogView() {
        LogX.i("CheckGuarderPwdActivity", "init grandInfo dialog.", true);
        View dialogView;
        if (BaseUtil.isEmui3Version(this)) {
            dialogView = View.inflate(this, R.layout.europe_check_guardian_pwd_3, null);
        } else {
            dialogView = View.inflate(this, R.layout.europe_check_guardian_pwd, null);

        }
        passwordEdit = (EditText) dialogView.findViewById(R.id.input_password);
        errorTipLayout = (HwErrorTipTextLayout) dialogView.findViewById(R.id.password_error);
        passwordDisplayLayout = (FrameLayout) dialogView.findViewById(R.id.password_display_layout);
        userNameView = (TextView) dialogView.findViewById(R.id.user_name);
        // First-strong text direction exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (userNameView != null) {
                userNameView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            }
        }
        // savedPassword can be null after a restore from state saved without a password, so it is
        // checked before use.
        if (savedPassword != null) {
            passwordEdit.setText(savedPassword);
        }
        passwordEdit.setHint(R.string.CS_old_pwd);
        overtimeTipView = (TextView) dialogView.findViewById(R.id.error_overtime_tip_5);

        displayPassView = (TextView) dialogView.findViewById(R.id.display_pass);
        // The text view and its surrounding layout share one listener, so tapping either one
        // toggles the password display.
        displayPassView.setOnClickListener(displayPassClickListener);
        displayPassLayout = (FrameLayout) dialogView.findViewById(R.id.display_pass_layout);
        displayPassLayout.setOnClickListener(displayPassClickListener);
        DialogHelper.initPasswordDisplay(this, passwordEdit, displayPassView, false);
        forgetPwdView = (TextView) dialogView.findViewById(R.id.forget_pwd);
        forgetPwdView.setOnClickListener(forgetPwdClickListener);

        if (!BaseUtil.isEmui5()) {
            forgetPwdView.setTextColor(getResources().getColor(R.color.CS_textview_jump_color));
        }
        // Must come after the lookups above, because setEditTextListener needs userNameView and
        // passwordEdit to be non-null.
        setEditTextListener(this);
        dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(dialogView);
        if (fromOpenChildMode) {
            dialog.setTitle(getString(R.string.hwid_string_verify_parent_password_title));
        } else {
            dialog.setTitle(getString(R.string.hwid_input_account_password));
        }
    }

    /**
     * 验证密码成功后处理
     */
    public final void verifySucceeded(Bundle bundle) {
        // A null bundle only logs, and the activity stays open.
        if (null == bundle) {
            LogX.i("CheckGuarderPwdActivity", "doVerifySuccess bundle is null err", true);
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(buildVerifyBundle(bundle));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Keeps only two keys from the input; guardianUserid falls back to the field when the key is
     * absent. A null input gives an empty bundle.
     */
    public final Bundle buildVerifyBundle(Bundle bundle) {
        Bundle b = new Bundle();
        if (bundle == null) {
            return b;
        }
        b.putString("password", bundle.getString("password"));
        b.putString("guardianUserid", bundle.getString("guardianUserid", guardianUserId));
        return b;
    }

    /**
     * The password layout is always made visible, whatever visibility is passed for the prompt.
     */
    public final void setUserNameVisibility(int visibility) {
        setViewVisibility(userNameView, visibility);
        setViewVisibility(passwordDisplayLayout, View.VISIBLE);
    }

    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The lock text is set even when the tip is being hidden. Showing it disables and dims the
     * edit and the toggle, resets the toggle icon, blocks toggling and clears the text. Hiding it
     * only re-enables the edit, and restorePasswordInput restores opacity and clickability.
     */
    public final void setOvertimeTipVisibility(int visibility) {
        setViewVisibility(overtimeTipView, visibility);
        overtimeTipView.setText(getString(R.string.hwid_string_password_error_toomany,
                MAX_LOCK_TIME));
        if (visibility == View.VISIBLE) {
            passwordEdit.setEnabled(false);
            passwordEdit.setAlpha(0.2f);
            displayPassView.setAlpha(0.2f);
            displayPassView.setBackgroundResource(R.drawable.cs_pass_display);
            displayPassLayout.setClickable(false);
            passwordEdit.setText(null);
        } else {
            passwordEdit.setEnabled(true);
        }

    }

    /**
     * update edittext listener
     */
    public final void setEditTextListener(Context context) {
        // Both views must exist. The edit takes focus, and the watcher class is picked by the
        // version check, with context passed through to it.
        if (userNameView != null && passwordEdit != null) {
            passwordEdit.requestFocus();
            if (!BaseUtil.isEmui5()) {
                new LegacyTextWatcher(this, context, passwordEdit);
            } else {
                new EditTextWatcher(this, context, passwordEdit);
            }
        } else {
            LogX.i("CheckGuarderPwdActivity", "setEditTextListener error, mGuardianAccountName or mPwdEdit is null", true);
        }
    }

    /**
     * Adds nothing to PasswordStyleAdapter; the constructor only forwards its arguments.
     */
    public static class PasswordAdapter extends PasswordStyleAdapter {
        public PasswordAdapter(Context context, EditText textView) {
            super(context, textView);
        }
    }

    /**
     * Reports only when the cached user info has national code "cn", compared without case. The
     * report carries the transaction id, a scene built from the OOBE flag and the request token
     * type, and this class's simple name.
     */
    public final void reportChildModeEvent(String eventName) {
        LogX.i("CheckGuarderPwdActivity", "Report the chileMode event", true);
        UserInfo userInfo = HwIDMemCache.getInstance(this).getUserInfo();
        if (userInfo != null
                && "cn".equalsIgnoreCase(userInfo.getNationalCode())) {
            LogX.i("CheckGuarderPwdActivity", "Report the chileMode event", true);
            HiAnalyticsUtil.getInstance().onEventReport(eventName,
                    mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRequestTokenType),
                    new String[]{CheckGuarderPwdActivity.class.getSimpleName()});
        }
    }
}
