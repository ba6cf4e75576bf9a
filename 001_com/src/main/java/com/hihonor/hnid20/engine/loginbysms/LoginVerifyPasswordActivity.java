/*
 * Second step of a login that began with an SMS code or a one-key flow: the user re-enters the
 * account password, and the activity sends it together with the earlier SMS code as one login
 * request. parseIntent reads the phone numbers, code and entry flags from the launching intent
 * into fields, and initView builds the screen from them. A Verify click checks the network,
 * fetches the server public key, encrypts the typed password and runs UserLoginCase with
 * useCaseCallback. onSuccess routes to a birthday step, an agreement update, a common error or
 * loginSuccessCallback, and onError maps server error codes to dialogs or results. How the
 * activity finishes, and with which result, depends on the entry flags (SMS, one-key, third-party,
 * OTA) that parseIntent copies into fields and into the presenter.
 */
package com.hihonor.hnid20.engine.loginbysms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginBasePresenter;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Fields with the m prefix that are used but not declared here, such as mPasswordEdit,
 * mLoginBasePresenter, mUseCaseHandler and mTransID, come from the LoginBaseActivity hierarchy and
 * are shared with it.
 */
@NBSInstrumented
public class LoginVerifyPasswordActivity extends LoginBaseActivity {
    private static final String TAG = "LoginVerifyPasswordActivity";

    /**
     * Only onActivityResult reads this code: a cancelled result for it, or for 301, finishes this
     * screen, and an OK result sets updateAgreementResult.
     */
    private static final int REQUEST_CODE_UPDATE_PRIVACY_POLICY = 305;

    /**
     * Any result for this request code is passed on unchanged to this activity's caller, and the
     * activity then finishes.
     */
    private static final int REQUEST_CODE_STARTCHANGEPWDACTIVITY_CHOOSE_ACCOUNT = 2026;

    /**
     * Result returned when the login was started from SMS login or register.
     */
    private static final int RESULT_LOGIN_BY_SMS = 9989;

    /**
     * Result returned after verification when started from one-key login during OTA.
     */
    private static final int RESULT_LOGIN_BY_SMS_FROM_ONEKEY = 9994;

    /**
     * Result returned when the one-key login session has expired.
     */
    private static final int RESULT_LOGIN_ONEKEY_FOR_SESSION_INVALID = 9995;

    /**
     * Account name read from "loginFullPhoneNumber". It is used for the already-logged-in check
     * and becomes mUsername, but a one-key login sends encryptedNum in the request in its place.
     */
    public String fullPhoneNumber;

    /**
     * Number as displayed. initView reformats it, and createUserAccountBundle compares it with
     * realPhoneNumber to decide whether an anonymous form must be sent.
     */
    public String showPhoneNumber;

    /**
     * SMS code from the previous step. It is sent in AuthData with every login request here and is
     * handed back as "smsCode" when finishWithResult runs during OTA.
     */
    public String verifyCode;

    /**
     * Only the main verify path passes this to the login builder; reUserLoginByNewPwd leaves it
     * out.
     */
    public String smsCodeType;

    /**
     * Unmasked number, used as the userName in the bundle passed to the forgot-password flow.
     */
    public String realPhoneNumber;

    /**
     * Defaults to true when the extra is missing. When false, Back and the common-error dialog
     * both go through finishWithResult, which asks the previous page to re-enable its button.
     */
    public boolean hasTwoFactor;

    /**
     * Enabled and dimmed only by updateVerifyButtonState. A null check guards every use, because
     * the current layout may lack btn_verify.
     */
    public HwButton mVerifyButton;

    /**
     * Becomes true only in onSuccess, before any branching, so every later result intent that
     * carries "isVerifyPwdFinish" reports true.
     */
    public boolean verifyPwdFinish = false;

    // Encrypted number used instead of the full phone number for one-key login
    public String encryptedNum;

    /**
     * Set when the privacy-policy request (305) returns OK. From then on onResume drops the
     * field's focus and keyboard whenever the field has focus.
     */
    public boolean updateAgreementResult = false;

    /**
     * Opens the forgot-password flow with the current account data. The instrumentation enter and
     * exit calls bracket the click on every path.
     */
    public View.OnClickListener forgetPwdListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "mForgetPwdListener, onClick", true);
            HiAnalyticsUtil.getInstance().onLoginBySMSReport("HNID_CLICK_LOGIN_SMS_VERIFY_PWD_FORGOT_PWD",
                mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()),
                false, new String[]{LoginVerifyPasswordActivity.class.getSimpleName()});
            // During OOBE a fixed channel constant is used; otherwise the channel comes from
            // AppInfoUtil for the requesting token type.
            String appChannel;
            if (DataAnalyseUtil.isFromOOBE()) {
                appChannel = "8000000";
            } else {
                appChannel = AppInfoUtil.getAppChannel(LoginVerifyPasswordActivity.this,
                    getRequestTokenType());
            }

            // Starts from the same account bundle the base class uses (userName, accountType,
            // loginStatus) and adds the transaction and site details the forgot-password flow
            // needs.
            Bundle bundle = createUserAccountBundle();
            bundle.putString("transID", mTransID);
            bundle.putString("requestTokenType",getRequestTokenType());
            bundle.putString("isForgetPwd","1");
            bundle.putString("siteDomain", getSiteDomain());
            bundle.putString("callingpackage", getRequestTokenType());

            bundle.putString("srcscenid", "100002");
            // Launches the complaint or forgot-password flow with request code 100, passing a
            // ForgetData built for the site that matches the current locale.
            VerifyCodeUtil.startComplain(
                    LoginVerifyPasswordActivity.this,
                    ForgetData.create(LoginVerifyPasswordActivity.this,
                            appChannel,
                            DialogHelper2.getSiteIdByLocale(LoginVerifyPasswordActivity.this)),
                    isFromChooseAccount, 100, bundle);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Runs a password verification on click, unless there is no network.
     */
    public View.OnClickListener verifyBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "mVerifyBtnListener, onClick", true);
            loginProcessReport("click " + "Verify button");
            loginProcessReport("enter process " + "Verify account password");

            // When offline, a managed no-network dialog is shown and the click ends there. If the
            // dialog builder comes back null, the click goes on to doVerify.
            if (!BaseUtil.networkIsAvaiable(LoginVerifyPasswordActivity.this)) {
                AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(
                        LoginVerifyPasswordActivity.this,
                        LoginVerifyPasswordActivity.this.getString(
                                R.string.CS_network_connect_error), false);
                if (builder != null) {
                    AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
                    addManagedDialog(dialog);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }
            // doVerify only starts an asynchronous key fetch, so the report that follows is sent
            // when the request begins, before any result arrives.
            doVerify();

            HiAnalyticsUtil.getInstance().onLoginBySMSReport(
                "HNID_CLICK_LOGIN_SMS_VERIFY_PWD_VERIFY",
                mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()),
                false, new String[]{LoginVerifyPasswordActivity.class.getSimpleName()});
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * After a configuration change initView rebuilds the whole layout. initView keeps the typed
     * password and the display-password state across the rebuild.
     */
    public ConfigChangeListener configChangeListener = new ConfigChangeListener() {
        @Override
        public void doConfigurationChange(Activity activity) {
            initView();
        }
    };

    /**
     * Receives the result of every UserLoginCase run, both from doVerifyAfterCheckPublicKey and
     * from reUserLoginByNewPwd, so both paths share this success and error handling.
     */
    public UseCase.UseCaseCallback useCaseCallback = new UseCase.UseCaseCallback() {
        // Completes a verified login once no birthday or agreement step is pending. It saves the
        // account first, then finishes in a way that depends on the entry flags.
        public void loginSuccessCallback(Bundle bundle) {
            LogX.i(TAG, "enter loginSuccessCallback", true);
            // The verify path made the progress dialog non-cancelable, so it is made cancelable
            // again before it is dismissed.
            setProgressDialogAutoCancelable(true);
            dismissProgressDialog();
            // checkSaveAccount must run before isSaveAccountSuccess is read below, because that
            // flag reports the outcome of this call.
            mLoginBasePresenter.checkSaveAccount(bundle);
            // Clears any AccountInfoPreferences entry stored under this account name.
            if (AccountInfoPreferences.getInstance(LoginVerifyPasswordActivity.this)
                    .containsKey(getAccountName())) {
                AccountInfoPreferences.getInstance(LoginVerifyPasswordActivity.this)
                        .deleteKey(getAccountName());
            }
            // A failed save counts only outside choose-account mode: the user sees the
            // already-logged-in message with a cleared password and stays on this screen.
            if (!mLoginBasePresenter.isSaveAccountSuccess() && !isFromChooseAccount) {
                LogX.i(TAG, "save account fail", true);
                setError(BaseUtil.getBrandString(LoginVerifyPasswordActivity.this,
                        R.string.CS_username_already_login_zj));
                mPasswordEdit.setText("");
            } else {
                LogX.i(TAG, "save account success", true);
                IHnAccountManager accountManager =
                        HnAccountManagerBuilder.getInstance(LoginVerifyPasswordActivity.this);
                // The fingerprint binding is moved to mUsername only when the account's stored
                // userId equals the "bindFingetUserId" property, both are non-empty, and
                // BaseUtil.isAPKByPackageName passes.
                String userId = accountManager.getUserData(LoginVerifyPasswordActivity.this, mUsername,
                        "userId", false, false);
                String bindFingerUserId = FileUtil.getProperties(LoginVerifyPasswordActivity.this,
                        "bindFingetUserId");
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(bindFingerUserId)
                        && userId.equals(bindFingerUserId)
                        && BaseUtil.isAPKByPackageName(LoginVerifyPasswordActivity.this)) {
                    FileUtil.setBindFinger(LoginVerifyPasswordActivity.this, mUsername);
                }
                // Branches are tested in order (third-party, SMS, one-key, other), so when several
                // entry flags are set, the first match decides how the login finishes.
                if (isThirdAccLogin()) {
                    Intent intent = getIntent();
                    // Without the launching intent the third-party credentials can't be read, so
                    // the login completes without binding.
                    if (intent == null) {
                        LogX.i(TAG, "data is null", true);
                        onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
                        return;
                    }
                    String thirdOpenId = intent.getStringExtra("third_openid");
                    String thirdAccessToken = intent.getStringExtra("third_access_token");
                    String accessTokenSecret = intent.getStringExtra("access_token_secret");
                    if (bundle != null) {
                        String bundleUserId = bundle.getString("userId");
                        HnAccountConstants.ThirdAccountType thirdAccountType =
                                (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra(
                                        "third_account_type");
                        // Converts the third-party enum into the string type that bindThirdAcc
                        // expects. bindThird2Suc later opens the find-device service and dismisses
                        // the progress dialog.
                        String thirdType = PropertyUtils.revertThirdAccountType(thirdAccountType);
                        bindThirdAcc(thirdAccountType, thirdType, thirdOpenId, thirdAccessToken,
                                bundleUserId, bundle, accessTokenSecret);
                    }
                } else if (mIsFromSmsLoginOrRegister) {
                    LogX.i(TAG, "enter mIsFromSmsLoginOrRegister", true);
                    // The SMS login page that launched this screen receives RESULT_LOGIN_BY_SMS
                    // with no data and finishes the login itself.
                    setResult(RESULT_LOGIN_BY_SMS);
                    finish();
                } else if (mIsFromOnekeyLoginOrRegister) {
                    LogX.i(TAG, "enter mIsFromOnekeyLoginOrRegister", true);
                    // During OTA the one-key caller gets RESULT_LOGIN_BY_SMS_FROM_ONEKEY and only
                    // the verify flag, not the login bundle, and onLoginedComplete is skipped.
                    if (DataAnalyseUtil.isFromOTA()) {
                        Intent intent = new Intent();
                        intent.putExtra("isVerifyPwdFinish", verifyPwdFinish);
                        setResult(RESULT_LOGIN_BY_SMS_FROM_ONEKEY, intent);
                        finish();
                        return;
                    }
                    // Outside OTA, a one-key login completes here with the login bundle plus the
                    // verify flag.
                    Intent intent = new Intent().putExtra("bundle", bundle);
                    intent.putExtra("isVerifyPwdFinish", verifyPwdFinish);
                    onLoginedComplete(true, intent);
                } else {
                    LogX.i(TAG, "enter other situation", true);
                    onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
                }
            }
        }

        @Override
        public void onProcess(Bundle bundle) {
            CallbackDefaults.dispatchResult(this, bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A null bundle from the login case is logged and ignored.
            if (bundle == null) {
                LogX.i(TAG, "LoginCallback, onSuccess, but bundle is null", true);
                return;
            }
            loginProcessReport("out process " + "login " + "SUCCESS");
            loginReportRequestSuccess(bundle, "login " + "SUCCESS");

            HiAnalyticsUtil.getInstance().onLoginBySMSReport(
                "HNID_LOGIN_SMS_VERIFY_PWD_VERIFY_SUCCESS",
                mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()),
                false, new String[]{LoginVerifyPasswordActivity.class.getSimpleName()});

            LogX.i(TAG, "LoginCallback, onSuccess", true);
            String agrFlags = bundle.getString("agrFlags");
            String countryCode = bundle.getString("countryIsoCode");
            // siteId defaults to 0 and is used only by the birthday step.
            int siteId = bundle.getInt("siteId", 0);
            verifyPwdFinish = true;
            // The static find-device reopen flag is raised for every successful password
            // verification except third-party logins.
            if (!isThirdAccLogin()) {
                FindDeviceUtil.reopenOnInvalidPwd = true;
            }
            // Stored in the bundle as well, so flows that resume later from the saved bundle
            // (birthday, agreement) also see the verification as done.
            bundle.putBoolean("isVerifyPwdFinish", true);
            String regFlag = bundle.getString("flag");
            // A required birthday takes priority: the presenter keeps the bundle and resumes the
            // login after that step, so nothing further happens here.
            if (BaseUtil.isNeedSetBirthday(regFlag)) {
                LogX.i(TAG, "need SetBirthday", true);
                mLoginSetBirthdaySaveBundle = bundle;
                mLoginBasePresenter.setLoginSetBirthdaySaveBundle(mLoginSetBirthdaySaveBundle);
                mLoginBasePresenter.dealSetBirthday(siteId);
                return;
            }

            // The presenter must know about one-key origin before the agreement step, which
            // finishes the login later through the presenter.
            mLoginBasePresenter.setmIsFromOnekeyLoginOrRegister(mIsFromOnekeyLoginOrRegister);
            // An updated agreement is required only when BaseUtil says so and the activity was not
            // started from the open SDK. The entry flags are written into the bundle so they
            // survive the agreement screen, and the result returns under request code 301.
            if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryCode, true)
                && (HnAccountConstants.StartActivityWay.FromOpenSDK != getStartActivityWay())) {
                LogX.i(TAG, "user need to agree new term after logined", true);
                bundle.putBoolean("loginFromLoginOrRegister", mIsFromSmsLoginOrRegister);
                bundle.putBoolean("loginFromOneKeyLoginOrRegister",mIsFromOnekeyLoginOrRegister);
                bundle.putBoolean("loginFromSMS",mIsFromLoginBySMS);

                mLoginBasePresenter.updateLoginSuccessBundle(bundle);
                mLoginBasePresenter.updateLoginType(1);

                String ageGroupFlag = bundle.getString("ageGroupFlag");
                needUpdateAgreement(agrFlags, 301,
                        mLoginBasePresenter.getLoginSuccessBundle(), ageGroupFlag);
            } else if (BaseUtil.isNeedForceBindPhone(regFlag, false, false)) {
                showCommonRequestError(bundle);
            } else {
                // The normal path stores the bundle in the presenter first, because
                // loginSuccessCallback passes the same bundle to checkSaveAccount.
                mLoginBasePresenter.updateLoginSuccessBundle(bundle);
                loginSuccessCallback(bundle);
            }
        }

        @Override
        public void onError(Bundle data) {
            // A null error bundle is logged and ignored.
            if (data == null) {
                LogX.i(TAG, "LoginCallback, onFail, bundle is null", true);
                return;
            }

            LogX.w(TAG, "LoginCallback, onFail", true);
            // isRequestSuccess defaults to false. The per-code handling below runs only when an
            // error is present, HttpStatusCodeUtil accepts it as non-generic, and the request
            // itself went through; every other failure goes to showCommonRequestError.
            boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
            ErrorStatus error =
                data.getParcelable("requestError");
            // The error code is added to the report when an ErrorStatus is present; otherwise null
            // is sent.
            HiAnalyticsUtil.getInstance().onLoginBySMSReport(
                "HNID_LOGIN_SMS_VERIFY_PWD_VERIFY_FAIL",
                mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()), false,
                new String[]{LoginVerifyPasswordActivity.class.getSimpleName(),
                    error == null ? null : String.valueOf(error.getErrorCode())});
            LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
            if (null != error && HttpStatusCodeUtil.dealOnFailedNongeneric(error) && isRequestSuccess) {
                dismissProgressDialog();
                int errorCode = error.getErrorCode();
                // For the code logged as ERROR_PASSWORD a dialog with cancel is shown. Other
                // dialogs are cleared first so that only this one stays managed, and the user
                // stays on the screen to retry.
                if (70002003 == errorCode) {
                    AlertDialog.Builder builder = DialogHelper2
                        .createMessageDialogWithCancel(
                            LoginVerifyPasswordActivity.this, R.string.hnid_password_inputerror, 0, false);
                    cleanUpAllDialogs();
                    if (builder != null) {
                        AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
                        addManagedDialog(dialog);
                    }
                    loginReportRequestException(data, error.getErrorCode(), " ERROR_PASSWORD ");
                    return;
                } else if (70002057 == errorCode) {
                    if (mPasswordEdit != null) {
                        DialogHelper2.hideSoftInput(LoginVerifyPasswordActivity.this,
                                mPasswordEdit.getWindowToken());
                    }
                    String retrieve = getString(R.string.hnid_account_password_inputerror_retrieve);
                    showLoginExceptionDialog(retrieve);
                    loginReportRequestException(data, error.getErrorCode(), " PASSWORD_ERROR_WARNING ");
                    return;
                } else if (70002058 == errorCode) {
                    // For the code logged as PASSWORD_ERROR_DISABLED the presenter loads the
                    // content to show for the disabled password, and no dialog is built here.
                    mLoginBasePresenter.getResourceRequestForErrorPwd();
                    loginReportRequestException(data, error.getErrorCode(), " PASSWORD_ERROR_DISABLED ");
                    return;
                } else if (70002081 == errorCode) {
                    // For the code logged as RISK_CHANGE_PWD the change-password screen opens. The
                    // warm-tips flag it receives was reset to false in doVerifyAfterCheckPublicKey
                    // before this request.
                    startChangePwdActivity(mLoginBasePresenter.isShowWarmTips());
                    loginReportRequestException(data, error.getErrorCode(), " RISK_CHANGE_PWD ");
                    return;
                } else if (70002039 == errorCode) {
                    // For the code logged as VERIFY_FAILED the activity returns to SMS login with
                    // a flag that tells the caller why.
                    backToSmsLogin();
                    loginReportRequestException(data, error.getErrorCode(), " VERIFY_FAILED ");
                    return;
                } else if (70001106 == errorCode) {
                    // The report is sent for this code in every flow, even though only the one-key
                    // flow handles it here.
                    loginReportRequestException(data, error.getErrorCode(), " ONE_KEY_SESSION_INVALID ");
                    // Only a one-key login session can expire; otherwise fall through to the common error
                    if (mIsFromOnekeyLoginOrRegister) {
                        dismissProgressDialog();
                        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(
                            LoginVerifyPasswordActivity.this,
                            LoginVerifyPasswordActivity.this.getString(R.string.hnid_string_account_protect_overtime_msg),
                            "", LoginVerifyPasswordActivity.this.getString(R.string.CS_i_known),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    LogX.i(TAG, "session invalid", true);
                                    finishWithSessionInvalid();
                                }
                            });
                        cleanUpAllDialogs();
                        AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
                        addManagedDialog(dialog);
                        return;
                    }
                } else if (70002004 == errorCode) {
                    LogX.i(TAG, "key error", true);
                    // For the key error the stored public key is removed, and the user sees a
                    // connection error to retry with. The progress dialog was already dismissed
                    // above.
                    PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
                    hideSoftKeyboard();
                    showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                            R.string.CS_i_known);
                    return;
                }
            }
            // Covers codes with no match above, generic or transport failures, and the
            // session-expired code outside the one-key flow.
            showCommonRequestError(data);
        }
    };

    /**
     * parseIntent must run before initView, because initView shows showPhoneNumber, which
     * parseIntent fills. The configuration listener is registered only after the first layout
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        LogX.i(TAG, "onCreate", true);
        setBackEnabled(true);

        parseIntent();
        initView();
        setOnConfigurationChangeCallback(configChangeListener);
        setMagic10StatusBarColor();

        HiAnalyticsUtil.getInstance().onLoginBySMSReport(
            "HNID_ENTRY_LOGIN_SMS_VERIFY_PWD_ACTIVITY",
            mTransID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()), false,
            new String[]{LoginVerifyPasswordActivity.class.getSimpleName()});

        // Reports an entry event by numeric id with the current transaction info.
        HiAnalyticsUtil.getInstance().report(907114721,
            getTransInfo(), mOperateDes);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Column layout is applied through updateColumnLayout so that initView uses the same rules on
     * each rebuild.
     */
    public final void setupColumnLayout() {
        updateColumnLayout();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * OOBE-capable column devices and OTA always get the default column layout. Otherwise
     * landscape uses the default layout and portrait uses the centered one.
     */
    public void updateColumnLayout() {
        if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE()) ||
                DataAnalyseUtil.isFromOTA()) {
            ColumnLayoutUtil.layoutColumnsDefault(this,
                    findViewById(R.id.column_content_layout),
                    findViewById(R.id.hcll_verify));
            return;
        }
        if (ColumnLayoutUtil.isColumnLandscape(this)) {
            ColumnLayoutUtil.layoutColumnsDefault(this,
                    findViewById(R.id.column_content_layout),
                    findViewById(R.id.hcll_verify));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this,
                    findViewById(R.id.column_content_layout),
                    findViewById(R.id.hcll_verify));
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        // The field keeps focus after the agreement screen returns, so its focus and keyboard are
        // dropped on resume, and only after an accepted agreement.
        if (mPasswordEdit != null && mPasswordEdit.hasFocus() && updateAgreementResult) {
            mPasswordEdit.clearFocus();
            DialogHelper2.hideSoftInput(LoginVerifyPasswordActivity.this,
                mPasswordEdit.getWindowToken());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void registAccountStrategy(ErrorStatus error, Bundle data) {
    }

    @Override
    public void dealRequestCodeCountryCodeResult(int requestCode, int resultCode, final Intent data) {
    }

    /**
     * Logs in again with the password set in the change-password flow, and only when that flow
     * returned RESULT_OK.
     */
    @Override
    public void reUserLoginByNewPwd(int resultcode, Intent data) {
        if (RESULT_OK == resultcode) {
            final String newPwd = data.getStringExtra("newPassword");
            showProgressDialog(getString(R.string.CS_logining_message));
            // The plain new password is kept in ApplicationContext and passed to the builder as
            // is. Unlike the main path, there is no PublicKeyManager encryption here, and
            // fullPhoneNumber is used even for one-key logins.
            ApplicationContext.getInstance().setPassword(newPwd);

            UserLoginData logininfo = new UserLoginData.UserLoginDataBuilder(fullPhoneNumber, newPwd)
                .setSiteID(mSiteIdNotLoginIn).setLoginID("")
                .setReqTokenType(getRequestTokenType())
                .setFromChooseAccount(isFromChooseAccount)
                .setFromThirdAccAccount(isThirdAccountLogin())
                .setFromQuickLogin(HnAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay())
                .setClientAndChannel(getAppId(), getChannelId())
                .setSiteDomain(getSiteDomain())
                .setOauthDomain(getOauthDomain())
                .setHomeZone(getHomeZone())
                .build();
            // Same AuthData values and flag as in doVerifyAfterCheckPublicKey, so the server
            // treats this as the same SMS-plus-password verification.
            AuthData authData = new AuthData(fullPhoneNumber, verifyCode, "2");
            authData.setFlag("1");

            UserLoginCase.RequestValues
                    reqValues = new UserLoginCase.RequestValues.LoginRequestBuilder(logininfo)
                    .setAuthData(authData).build();

            reqValues.setExtraParams(new HttpRequestExtraParams.Builder()
                            .addSrcAppName(getCallingPackageName()).build());
            // Reuses useCaseCallback, so this retry finishes through the same onSuccess and
            // onError routing.
            mUseCaseHandler.execute(new UserLoginCase(), reqValues, useCaseCallback);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindThird2Suc(Bundle data) {
        // Called after a third-party account has been bound; it opens the find-device service and
        // then closes the progress dialog.
        openFindDeviceService();
        dismissProgressDialog();
    }

    @Override
    public void showLoginedDialog(String tips) {
    }

    @Override
    public void addPasswordStrategy(ErrorStatus error, Bundle data) {

    }

    /**
     * Builds the account bundle for the forgot-password flow and the base class. When the shown
     * and real numbers differ, the masked one goes under "anonymousUserAccount" and the real one
     * is kept as userName; when they are equal (both null included), userName is the real number
     * run through usernameCorrect.
     */
    @Override
    public Bundle createUserAccountBundle() {
        Bundle bundle = new Bundle();

        if (TextUtils.equals(realPhoneNumber, showPhoneNumber)) {
            bundle.putString("userName",
                    BaseUtil.usernameCorrect(realPhoneNumber));
            bundle.putString("accountType",
                    BaseUtil.checkAccountType(realPhoneNumber));
        } else {
            bundle.putString("anonymousUserAccount",
                    showPhoneNumber);
            bundle.putString("userName",
                    realPhoneNumber);
            bundle.putString("accountType",
                    BaseUtil.checkAccountType(realPhoneNumber));
        }

        // loginStatus "0" is set in both branches.
        bundle.putString("loginStatus", "0");

        return bundle;
    }

    /**
     * Biometric authentication is never offered from this screen.
     */
    @Override
    public boolean isSupportBioAuth(String from, String callingPkg) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first. The branches below are checked in order, and a
        // request code that matches none of them gets no handling here.
        super.onActivityResult(requestCode, resultCode, data);

        LogX.i(TAG, "onActivityResult:" + requestCode + "/" + resultCode, true);

        // A cancelled agreement screen, from either the privacy request (305) or the update
        // request (301), ends this activity with RESULT_CANCELED. The returned data is wrapped in
        // a SafeIntent and marked with "updateAgreement".
        if ((requestCode == REQUEST_CODE_UPDATE_PRIVACY_POLICY
                || requestCode == 301) && (resultCode == RESULT_CANCELED)) {
            LogX.i(TAG, "is update agreement result canceled", true);
            Intent baseIntent = new SafeIntent(data);
            baseIntent.putExtra("updateAgreement", true);
            setResult(RESULT_CANCELED, baseIntent);
            finish();
        } else if (requestCode == REQUEST_CODE_STARTCHANGEPWDACTIVITY_CHOOSE_ACCOUNT) {
            setResult(resultCode, data);
            finish();
        } else if (mIsFromOnekeyLoginOrRegister && resultCode == RESULT_CANCELED) {
            LogX.i(TAG, "result_cancel mIsFromOnekeyLoginOrRegister: true", true);
            setResult(resultCode);
            finish();
        } else if (requestCode == REQUEST_CODE_UPDATE_PRIVACY_POLICY
                && resultCode == RESULT_OK) {
            updateAgreementResult = true;
        }
    }

    /**
     * Any non-null result from forgot-password clears the old password and puts the cursor back in
     * the field.
     */
    @Override
    public void dealFindPwdResult(Intent data) {
        if (null != data) {
            mPasswordEdit.setText("");
            mPasswordEdit.requestFocus();
        }
    }

    /**
     * Runs on create and again on every configuration change. It re-inflates the layout for the
     * current orientation (pads always use the portrait layout) and marks the window private and
     * secure around setContentView.
     */
    public final void initView() {
        LogX.i(TAG, "init view.", true);
        DialogHelper2.markWindowPrivate(this);
        if (BaseUtil.isScreenOriatationPortrait(LoginVerifyPasswordActivity.this)
            || DeviceUtils3.isPadDevice(this)) {
            setContentView(R.layout.cs_login_verify_password_activity);
        } else {
            setContentView(R.layout.cs_login_verify_password_activity_land);
        }
        DialogHelper2.setSecureWindow(LoginVerifyPasswordActivity.this);

        HwTextView welcomeHeaderView = findViewById(R.id.welcome_header_text);
        if (welcomeHeaderView != null) {
            welcomeHeaderView.setText(
                BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }

        mVerifyButton = findViewById(R.id.btn_verify);
        if (mVerifyButton != null) {
            mVerifyButton.setOnClickListener(verifyBtnListener);
        }

        HwTextView verifyTextView = findViewById(R.id.verify_phone_number);

        showPhoneNumber = StringUtil.processMobileUserAccount(showPhoneNumber);
        // The LRE and PDF marks make the number render left to right inside right-to-left text.
        String num = "\u202a" + showPhoneNumber + "\u202c";
        verifyTextView.setText(num);

        // The old field still holds the typed text, so it is read before findViewById swaps in the
        // new view. On the first call there is no field yet, so empty text is used.
        String etPwd = null;
        if (mPasswordEdit != null) {
            etPwd = mPasswordEdit.getText().toString();
        } else {
            etPwd = "";
        }
        mPasswordEdit = findViewById(R.id.input_password);
        mPasswordEdit.setText(etPwd);
        // The watcher attaches itself to the field in its constructor, so no reference to it is
        // kept.
        new PasswordInputWatcher(this, mPasswordEdit);
        mPasswordEdit.setTypeface(Typeface.SANS_SERIF);
        mPasswordEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);

        mForgetPwd = findViewById(R.id.forget_pwd);
        mForgetPwd.setOnClickListener(forgetPwdListener);

        mDisplayPassWord = findViewById(R.id.display_pass);
        mDisplayPassWordLayout = findViewById(R.id.display_pass_layout);
        mDisplayPassWord.setOnClickListener(mDisplayPasswordListener);

        // Applies the current isDisplay state to the new field so that show or hide survives a
        // rebuild.
        DialogHelper2.togglePasswordVisibility(LoginVerifyPasswordActivity.this,
            mPasswordEdit, mDisplayPassWord, isDisplay);

        pwdErrorTip = findViewById(R.id.password_error);

        // Runs after the text is restored, so a rebuilt screen with a kept password gets an
        // enabled button.
        updateVerifyButtonState();
        setupColumnLayout();

        if (DataAnalyseUtil.isFromOOBE() || DataAnalyseUtil.isFromOTA()) {
            BaseUtil.disableVirtualStatusBar(this);
        }

        DialogHelper2.fixErrorLayoutHeight(pwdErrorTip);
    }

    /**
     * Copies the launch extras into fields and the presenter. Missing extras default to siteId 0,
     * hasTwoFactor true and all entry flags false. mTransInfo is guaranteed non-null afterwards,
     * even with no intent at all.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fullPhoneNumber = intent.getStringExtra("loginFullPhoneNumber");
            smsCodeType = intent.getStringExtra("smsCodeType");
            realPhoneNumber = intent.getStringExtra("loginRealPhoneNumber");
            verifyCode = intent.getStringExtra("loginVerifyCode");
            mSiteIdNotLoginIn = intent.getIntExtra("loginVerifySiteID", 0);
            mTransID = intent.getStringExtra("transID");
            showPhoneNumber = intent.getStringExtra("loginVerifyShowPhoneNumber");
            hasTwoFactor = intent.getBooleanExtra("loginVerifyHasTwoFactor", true);
            mIsFromSmsLoginOrRegister = intent.getBooleanExtra("loginFromLoginOrRegister", false);
            mIsFromOnekeyLoginOrRegister = intent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false);
            mIsFromLoginBySMS = intent.getBooleanExtra("loginFromSMS", false);

            // One-key origin also tells the presenter to show the verify-email dialog later.
            mLoginBasePresenter.setmIsFromOnekeyLoginOrRegister(mIsFromOnekeyLoginOrRegister);
            mLoginBasePresenter.setIsNeedShowVerifyEmailDlgLater(mIsFromOnekeyLoginOrRegister);
            mLoginBasePresenter.setmIsFromSmsLoginOrRegister(mIsFromSmsLoginOrRegister);
            mLoginBasePresenter.setmIsFromLoginBySMS(mIsFromLoginBySMS);

            // The extra key is read exactly as "encyptedNum".
            encryptedNum = intent.getStringExtra("encyptedNum");
            mLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
            if (intent.getSerializableExtra("transinfo") != null) {
                mTransInfo = (TransInfo) intent.getSerializableExtra("transinfo");
            }
            String domain = intent.getStringExtra("siteDomain");
            if (!TextUtils.isEmpty(domain)) {
                setSiteDomain(domain);
            }
            String oauthDomain = intent.getStringExtra("oauthDomain");
            if (!TextUtils.isEmpty(oauthDomain)) {
                setOauthDomain(oauthDomain);
            }

            // The home zone is always set, as 0 when the extra is absent, so a value from an
            // earlier step is replaced.
            int homeZone = intent.getIntExtra("homeZone", 0);
            setHomeZone(homeZone);
        }

        // Handles both a null intent and an intent without "transinfo", then stamps the calling
        // package on whichever TransInfo is in use.
        if (null == mTransInfo) {
            mTransInfo = new TransInfo("", "", "");
        }
        mTransInfo.setCallingPackage(getRequestTokenType());

        if (DataAnalyseUtil.isFromOOBE()) {
            mTopActivity = "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity";
        }
    }

    /**
     * openedByInvalidPwd is set only if the service call does not throw, while reopenOnInvalidPwd
     * is set in every case. Exceptions are only logged.
     */
    public final void openFindDeviceService() {
        try {
            FindDeviceUtil.tryOpenFindDeviceService(ApplicationContext.getInstance().getContext());
            FindDeviceUtil.openedByInvalidPwd = true;
            LogX.i(TAG, "sms-pwdlogin-OpenFindDeviceService", true);
        } catch (Exception e) {
            LogX.i(TAG, "exceptionOpenFindDeviceService:" + e.getMessage(), true);
        }
        FindDeviceUtil.reopenOnInvalidPwd = true;
    }

    /**
     * Finishes with RESULT_CANCELED and a flag telling the SMS login page to take the user back to
     * code entry.
     */
    public final void backToSmsLogin() {
        Intent intent = new Intent();
        intent.putExtra("FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN", true);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Text must be present for the button to be usable; mPasswordEdit must already be bound, which
     * initView ensures before calling this.
     */
    public final void updateVerifyButtonState() {
        if (mVerifyButton != null) {
            int pwdInputLength = mPasswordEdit.getText().length();
            // Empty text dims the button to 0.7 alpha and disables it.
            if (pwdInputLength == 0) {
                mVerifyButton.setAlpha(0.7F);
                mVerifyButton.setEnabled(false);
            } else {
                // The button is enabled only when it is still in the dimmed 0.7 state set above.
                // Typing the first character moves alpha from 0.7 to 1; a second character finds a
                // difference of 0.3 and changes nothing.
                if (Math.abs(mVerifyButton.getAlpha()
                    - 0.7F) < 1e-07F) {
                    mVerifyButton.setAlpha(1);
                    mVerifyButton.setEnabled(true);
                }
            }
        }
    }

    public final void finishWithSessionInvalid() {
        // Returns RESULT_LOGIN_ONEKEY_FOR_SESSION_INVALID without data so that the one-key caller
        // can start over.
        setResult(RESULT_LOGIN_ONEKEY_FOR_SESSION_INVALID);
        finish();
    }

    /**
     * Returns to the previous page, telling it that login by password was chosen and whether its
     * button should be enabled again; during OTA the SMS code is handed back as well.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
        // The previous page re-enables its button only when this screen had no two-factor
        // requirement.
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", !hasTwoFactor);
        int resultCode = RESULT_CANCELED;
        // During OTA the result code becomes 400 instead of RESULT_CANCELED, and the SMS code is
        // returned so that the caller can reuse it.
        if (DataAnalyseUtil.isFromOTA()) {
            resultCode = 400;
            intent.putExtra("smsCode", verifyCode);
        }
        setResult(resultCode, intent);
        finish();
    }

    /**
     * The public key must be fetched before the password can be encrypted. On failure the user
     * gets a retry dialog and no login request is sent; on success the verification continues.
     */
    public final void doVerify() {
        LogX.i(TAG, "doVerify", true);
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                doVerifyAfterCheckPublicKey();
            }
        });
    }

    /**
     * Runs after the key fetch succeeds. It validates the input, blocks accounts that are already
     * logged in on the device, and then sends the encrypted password with the SMS code.
     */
    public final void doVerifyAfterCheckPublicKey() {
        LogX.i(TAG, "doVerifyAfterCheckPublicKey", true);
        // When checkParamsPwd fails, only a report is sent here, and nothing else happens on this
        // screen.
        boolean result = checkParamsPwd();
        if (!result) {
            LogX.w(TAG, "doVerify, checkParamsPwd error", true);
            loginReportSendRequest("doVerify, checkParamsPwd error");
            return;
        }

        boolean isAccountLogin = HnAccountManagerBuilder.getInstance(
            LoginVerifyPasswordActivity.this).isAccountAlreadyLogin(
            LoginVerifyPasswordActivity.this, fullPhoneNumber);
        // An account that is already on the device gets an inline error and no request.
        if (isAccountLogin) {
            String accountHasLogin = BaseUtil.getBrandString(LoginVerifyPasswordActivity.this,
                R.string.CS_username_already_login_zj);
            setPwdErrorTip(accountHasLogin);

            LogX.w(TAG, "has already login", true);
            loginReportSendRequest("has already login");
        } else {
            // The progress dialog can't be cancelled while the request runs; loginSuccessCallback
            // makes it cancelable again.
            setProgressDialogAutoCancelable(false);
            showProgressDialog(getString(R.string.CS_logining_message));

            mUsername = fullPhoneNumber;
            // The typed password is encrypted with the fetched public key before it is stored in
            // mAccountPwd and sent.
            mAccountPwd = PublicKeyManager.getInstance(getApplicationContext()).encryptPassword(mPasswordEdit.getText().toString());
            String num = fullPhoneNumber;
            // One-key logins identify the account by encryptedNum in both UserLoginData and
            // AuthData, while mUsername keeps the full number for local account checks.
            if (mIsFromOnekeyLoginOrRegister) {
                num = encryptedNum;
            }

            UserLoginData logininfo = new UserLoginData
                .UserLoginDataBuilder(num, mAccountPwd)
                .setSiteID(mSiteIdNotLoginIn).setLoginID("")
                .setSmsCodeType(smsCodeType)
                .setReqTokenType(getRequestTokenType())
                .setFromChooseAccount(isFromChooseAccount)
                .setFromThirdAccAccount(isThirdAccountLogin())
                .setFromQuickLogin(HnAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay())
                .setClientAndChannel(getAppId(), getChannelId())
                .setSiteDomain(getSiteDomain())
                .setOauthDomain(getOauthDomain())
                .setHomeZone(getHomeZone())
                .build();

            AuthData authData = new AuthData(num, verifyCode, "2");
            authData.setFlag("1");
            LogX.i(TAG, "start verify", true);

            // The warm-tips flag is reset before each request; the RISK_CHANGE_PWD error path
            // reads it.
            mLoginBasePresenter.setShowWarmTips(false);
            UserLoginCase.RequestValues
                    reqValues = new UserLoginCase.RequestValues.LoginRequestBuilder(logininfo)
                    .setAuthData(authData).build();

            reqValues.setExtraParams(new HttpRequestExtraParams.Builder()
                            .addSrcAppName(getCallingPackageName()).build());
            loginReportSendRequest("LoginRequest");
            mUseCaseHandler.execute(new UserLoginCase(), reqValues, useCaseCallback);
            // Hides the keyboard of whatever view has focus, after the request has been handed to
            // the use-case handler.
            DialogHelper2.hideSoftInputForView(this, getWindow().getDecorView().findFocus());

            // Starts the background site-image download and initialises log upload once a login
            // request is under way.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), null);
            LogUpLoadUtil.init(LoginVerifyPasswordActivity.this);
        }
    }

    /**
     * Shows a single generic error dialog whose acknowledgement ends the activity through
     * finishWithResult. A null bundle leaves the screen unchanged.
     */
    public final void showCommonRequestError(Bundle data) {
        if (data == null) {
            return;
        }
        ErrorStatus error =
            data.getParcelable("requestError");
        // A failure report is sent only when the bundle carries an ErrorStatus; the dialog is
        // shown either way.
        if (error != null) {
            loginReportRequestFail(data, error.getErrorCode(), " Other error ");
        }

        dismissProgressDialog();
        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(
            LoginVerifyPasswordActivity.this,
            getString(R.string.CS_ERR_for_unable_get_data), "",
            getString(R.string.CS_i_known), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    LogX.i(TAG, "handleCommonRequestFailed", true);
                    finishWithResult();
                }
            });
        // Other managed dialogs are cleared first, so only this error dialog stays tracked.
        cleanUpAllDialogs();
        AlertDialog dialog = DialogHelper2.showDialogSafely(builder);
        addManagedDialog(dialog);
    }

    @Override
    public void onBackPressed() {
        // With two-factor the default Back behavior applies; without it, Back returns the same
        // result as finishWithResult so that the caller can re-enable its button.
        if (hasTwoFactor) {
            super.onBackPressed();
        } else {
            finishWithResult();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch event is recorded for instrumentation first and then dispatched as usual.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Validates the password field as the user types and keeps the Verify button in step with it.
     * textView is the field that PasswordStyleAdapter was given.
     */
    public class PasswordInputWatcher extends PasswordStyleAdapter {
        public PasswordInputWatcher(Context context, HwEditText passwordEdit) {
            super(context, passwordEdit);
        }

        @Override
        public void onFocusChangeCheck(View v, boolean hasFocus) {
            // On focus change, a disallowed character shows the special-symbol error; only
            // afterTextChanged clears it again.
            if (textView != null) {
                String input = textView.getText().toString();
                if (!StringCommonUtil.isAllInuptAllowed(input)) {
                    setError(getString(R.string.CS_error_have_special_symbol));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // deleteExtraText from the adapter runs first, so validation sees the text as it
            // stands after that step.
            deleteExtraText(editable);
            if (textView != null) {
                String input = textView.getText().toString();

                if (!StringCommonUtil.isAllInuptAllowed(input)) {
                    setError(getString(R.string.CS_error_have_special_symbol));
                } else {
                    setError(null);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The adapter's own handling runs first, then the button state is recomputed from the
            // field's current length.
            super.onTextChanged(s, start, before, count);
            updateVerifyButtonState();
        }
    }

}
