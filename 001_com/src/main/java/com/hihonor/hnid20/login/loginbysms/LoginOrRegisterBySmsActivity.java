/*
 * Runs a screen where a user signs in with a phone number and an SMS code, or is offered
 * registration, and hands validation and network work to a RegisterPresenter. onCreate reads the
 * launch intent into fields, builds the layout for the device, creates the presenter and asks it
 * to send the SMS code. The presenter then calls back through the RegisterView and LoginCallback3
 * methods. The SMS, QR, third-party and verification paths all end in
 * processRegisterOrLoginSuccess, which exits only once BaseUtil.checkHasAccount reports an
 * account. onActivityResult routes child-screen results by request code, and refreshLoginView
 * rebuilds the layout while keeping typed text, error texts and the agreement checkbox.
 */
package com.hihonor.hnid20.login.loginbysms;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.ixdario.fido.asmapi.LoginOrRegisterBySmsPre;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterPresenter;
import com.ixdario.fido.asmapi.RegisterView;
import com.ixdario.fido.asmapi.ThirdLoginPasswordHandler;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.module.openapi.CallThirdAccountAPI;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnInvoke;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.EncounterProblemData;
import com.hihonor.hnid.core.datatype.selfservice.ThirdPartyAppChecker;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the launch options parsed in onCreate (the FIDO, finger and one-key flags and the
 * preselected history name), the third-party login handles and the agreement dialog builder. Other
 * state it uses, such as phoneEditText, countryIsoCode, transId, userId and historyAccounts, is
 * not declared in this class and is inherited from SmsBaseActivity or above.
 */
@NBSInstrumented
public class LoginOrRegisterBySmsActivity extends SmsBaseActivity implements RegisterView, LoginCallback3 {
    private static final String TAG = "LoginOrRegisterBySmsActivity";

    /**
     * Created in onCreate only after the intent has been parsed. onCreate returns early in lock
     * mode or after a third-party bind result, and in those cases this stays null. Any method that
     * calls the presenter directly, such as startAccountActivity, validatePhoneNumber or
     * onHistoryAccountChanged, relies on creation having completed. updateCountry and
     * updateCountryCode test it for null first.
     */
    public RegisterPresenter presenter;
    /**
     * The caller's privacy statement address ("privacyURL"), shown in the oversea store layout.
     */
    public String savedPhoneNumber;
    /**
     * Opaque handle returned by CallThirdAccountAPI.getThirdAccountManager. initThirdAccountView
     * replaces it on every call. Activity results and permission results for the third-party
     * request codes are forwarded to it only when it is non-null.
     */
    public Object thirdAccountManager;
    /**
     * Created lazily, once, in initThirdAccountView and then kept across layout rebuilds. It is
     * handed to the manager, receives the typed account in putUserAccInfoToThirdLogin, and
     * completes the login when the agreement is accepted in handleUpdateAgreementResult.
     */
    public Object thirdAccountLogin;
    /**
     * Read from FLAG_IS_FROM_FINGER, which defaults to false. Its only use is to be passed to the
     * presenter through setLoginFromFinger.
     */
    public boolean isFromFinger;
    /**
     * Read from isfromonekey. When true, initResource hides the third-party account row. The value
     * is also sent on to the password login screen.
     */
    public boolean isFromOneKey;
    /**
     * Name of the history account to preselect. Only the two FIDO branches of initHistoryUI read
     * it.
     */
    public String selectHistoryAccountName;
    /**
     * The plain FIDO flag is tested before the fingerprint flag in initHistoryUI. When both are
     * true, only the plain FIDO branch runs.
     */
    public boolean isFromFidoLogin;
    public boolean isFromFidoFingerprintLogin;
    /**
     * Looked up again on every initResource call, because refreshLoginView replaces the whole
     * layout.
     */
    public LinearLayout thirdAccountView;
    public HwTextView headerSubTitle;
    /**
     * Builder for the agreement dialog. AgreementConfigurationListener replaces it on each
     * configuration change, and onDestroy dismisses it and sets it to null.
     */
    public HnIDDialogBuilder.Builder builder;
    /**
     * Keeps the last keyboard-watch listener added by setListenerToRootView, so that the next call
     * can remove it before adding a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener rootViewLayoutListener;

    /**
     * Reports the back-button event and then finishes. No result is set here, so the caller
     * receives whatever result was set earlier, or the default.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_BACK_BUTTON");
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 跳转到密码登录
     */
    public View.OnClickListener pwdLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The double-click guard returns early but still calls onClickEventExit, so every
            // enter call stays paired with an exit call.
            if (ClickUtils.isDoubleClick()) {
                LogX.i(TAG, "password login doubleClick", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_PWD_LOGIN_BUTTON");
            LogX.i(TAG, "Enter password login onClick", true);
            // Opens the password login screen inside the app package. Request code 2003 routes its
            // result to handleSelectHistoryResult.
            Intent intent = new Intent();
            intent.setClassName(LoginOrRegisterBySmsActivity.this,
                    "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity");
            intent.putExtra("callingpackage", mCallingPackageName);
            intent.putExtra("isfromonekey", isFromOneKey);
            intent.putExtra("businessPackageName",
                    getIntent().getStringExtra("businessPackageName"));
            intent.putExtra("sL", securityLevel);
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.putExtra("transID", transId);
            intent.putExtra("requestTokenType", userId);
            // This second callingpackage extra replaces the one taken from mCallingPackageName, so
            // the screen receives the value of getCallingPackageName().
            intent.putExtra("callingpackage", getCallingPackageName());
            intent.putExtra("isSupportCommon", false);
            // startActivityWay falls back to the ordinal of StartActivityWay.Default when the
            // caller did not supply one. KEY_PACKAGE_NAME is copied only if the launch intent has
            // it.
            if (getIntent() != null) {
                intent.putExtra("startActivityWay",
                        getIntent().getIntExtra("startActivityWay",
                                HnAccountConstants.StartActivityWay.Default.ordinal()));
                if (getIntent().hasExtra("KEY_PACKAGE_NAME")) {
                    intent.putExtra("KEY_PACKAGE_NAME",
                            getIntent().getStringExtra("KEY_PACKAGE_NAME"));
                }
            }
            // Sends the index set by findHistoryAccountByName on a match, or otherwise the
            // selectHistoryWhich launch extra, which defaults to 0.
            intent.putExtra("selectHistoryWhich", selectedHistoryIndex);
            startActivityForResult(intent, 2003);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "Enter privacy statement onClick", true);
            Intent intent = new Intent();
            intent.setClassName(LoginOrRegisterBySmsActivity.this,
                    "com.hihonor.hnid.ui.common.login.PrivacyPolicyActivity");
            // The extras default to the current ISO country and its site id. When the brand check
            // passes they are overwritten with "cn" and site 1. If a lookup throws, the exception
            // is only logged and the screen still starts with whatever extras were already set.
            try {
                intent.putExtra("isEmotionIntroduce", false);
                intent.putExtra("privacyType", "16");
                intent.putExtra("agreementCountryCode", countryIsoCode);
                intent.putExtra("siteId", SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode));
                if (BaseUtil.isHonorBrand()) {
                    LogX.i(TAG, "brand is target for privacy", true);
                    intent.putExtra("agreementCountryCode", "cn");
                    intent.putExtra("siteId", 1);
                }
            } catch (Exception e) {
                LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            }
            startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener reportProblemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "Enter mReportProblemListener onClick", true);
            // The bundle carries the account the user sees (see createUserAccountBundle) plus the
            // calling package. Request code 2002 matches no branch in onActivityResult, so its
            // result reaches dispatchActivityResult.
            Bundle bundle = createUserAccountBundle();
            bundle.putString("callingpackage", getCallingPackageName());
            VerifyCodeUtil.startComplain(LoginOrRegisterBySmsActivity.this, EncounterProblemData
                            .create(LoginOrRegisterBySmsActivity.this, "7000800", 0, ""),
                    false, 2002, bundle);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener countryAreaListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "mCountryAreaListener onClick", true);
            // Opens the country chooser for the REGISTER scene, starting at the current ISO code.
            // isShowCnCountry is added only when global login is on. Request code 1008 also falls
            // through to dispatchActivityResult.
            Intent intent = getChooseCountryIntent(true, "REGISTER", countryIsoCode);
            if (BaseUtil.isGlobalLoginSwitchOpen()) {
                intent.putExtra("isShowCnCountry", true);
            }
            intent.putExtra("isShowCountryName", true);
            startActivityForResult(intent, 1008);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Sends the exit broadcast before finishing. sendExitLocalBrd skips the broadcast when
            // an account is already logged in.
            sendExitLocalBrd();
            finish();
        }
    };

    public DialogInterface.OnClickListener retryDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Puts the agreement checkbox back to its saved state and leaves the screen open.
            restoreCheckBoxStatus();
        }
    };

    public final void handleSelectHistoryResult(int resultCode, Intent intent) {
        // Handles request 2003 from the password screen. RESULT_OK exits with the intent from the
        // memory cache. RESULT_CANCELED exits only while the inactive-email bundle is still valid,
        // and then passes the returned intent through. Any other result code is only logged, and
        // the screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            exit(Activity.RESULT_OK, getIntentFromMemCache());
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (HnIDMemCache.getInstance(getApplicationContext()).isInactiveEmailBundleValid()) {
                exit(Activity.RESULT_CANCELED, intent);
            }
        } else {
            LogX.e(TAG, "do nothing on resultCode:" + resultCode, true);
        }
    }

    public final void handleUpdateAgreementResult(int resultCode) {
        // Runs only for request 1003 while isUserAgreeState is true, which thirdLoginGetUserArgs
        // sets and loginGetUserAgrs clears. Acceptance with a login object completes that
        // third-party login. A refusal, or acceptance with no login object, clears the cached
        // account.
        if (Activity.RESULT_OK == resultCode && thirdAccountLogin != null) {
            LogX.i(TAG, "processUpdateAgreementRequest agree", true);
            CallThirdAccountAPI.loginAgreementSuccess(thirdAccountLogin);
        } else {
            LogX.i(TAG, "processUpdateAgreementRequest refused", true);
            // 用户拒绝协议，清空缓存账号
            HnIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
        }
    }

    public final void updateLoginButtonState(String phoneNumName, String verifyNum, String prevPhoneError,
                                        String preVerifyCodeErr) {
        LogX.i(TAG, "SetLoginButtonEnable start!", true);
        // Enables the button when both fields have text, then disables it if either error text is
        // non-empty. The error check runs second, so it wins. If a field is empty and no error is
        // shown, the button keeps its current state. Example: ("13800000000", "123456", "", "")
        // enables it, while the same input with a phone error disables it.
        if (!TextUtils.isEmpty(phoneNumName) && !TextUtils.isEmpty(verifyNum)) {
            LogX.i(TAG, "SetLoginButton Enable", true);
            loginButton.setEnabled(true);
        }
        if (!TextUtils.isEmpty(prevPhoneError) || !TextUtils.isEmpty(preVerifyCodeErr)) {
            LogX.i(TAG, "SetLoginButton not Enable", true);
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onLoginStateUpdated(boolean isSuccess) {
        // On success the history dropdown can open and its arrow is tinted with the primary
        // colour. On failure the click listener is removed and the arrow uses the tertiary colour.
        // Both branches do nothing when historyContainer has not been found.
        if (isSuccess) {
            if (historyContainer != null) {
                historyContainer.setOnClickListener(historySelectListener);
                setSpinnerImage(R.color.magic_color_primary);
            }
        } else {
            if (historyContainer != null) {
                historyContainer.setOnClickListener(null);
                setSpinnerImage(R.color.magic_color_tertiary);
            }
        }
    }

    @Override
    public boolean isRegisterAllowed() {
        return false;
    }

    @Override
    public void startAccountActivity(Intent intent) {
        // Passes the intent to the presenter together with this activity instead of starting it
        // directly.
        presenter.getServiceDate(this, intent);
    }

    @Override
    public void setLoginButtonEnabled(boolean isEnableButton) {
        // Opens the password login screen with the two-factor flag. The boolean argument is passed
        // through as FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON. Request code 2003 routes the
        // outcome to handleSelectHistoryResult, the same as the password link.
        LogX.i(TAG, "Enter goToPasswordLogin", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity");
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", isEnableButton);
        intent.putExtra("transID", transId);
        intent.putExtra("requestTokenType", userId);
        intent.putExtra("callingpackage", getCallingPackageName());
        intent.setPackage(HnAccountConstants.HNID_APPID);
        startActivityForResult(intent, 2003);
    }

    @Override
    public void loginWithSmsCode(String vscode, String supportIsoCountryCode) {
        LogX.i(TAG, "Enter onLoginBtnClick", true);
        // Without the phone-state permission, the attempt is reported and abandoned. The check
        // uses request code 10016, and onRequestPermissionsResult performs a click on loginButton
        // once the permission is granted.
        if (!checkReadPhoneStatePermission(10016)) {
            HiAnalyticsUtil.getInstance().reportUserLoginResult(transId,
                    mCallingPackageName,
                    "0007",
                    "UN_CHECK_READ_PHONE_STATE_PERMISSION",
                    "simpleLoginOrRegisterBySMS", "0", "", getClass().getSimpleName());
            return;
        }
        // The keyboard is hidden before the presenter takes the code and ISO country. After that,
        // the global country-site data download is triggered and log upload is initialised.
        hideSoftKeyboard();
        presenter.onLoginBySms(vscode, supportIsoCountryCode, true, null);
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), null);
        LogUpLoadUtil.init(this);
    }

    @Override
    public void processUserNotExist(String phoneNumer) {
        LogX.i(TAG, "Enter processUserNotExist", true);
        // Set before the dialog is shown so that onLoginFinish can report whether the registration
        // prompt appeared.
        isRegisterDialogShown = true;
        String formatPhone = StringUtil.formatAccountDisplayName(phoneNumer, false);
        // U+202A (left-to-right embedding) and U+202C (pop directional formatting) wrap the
        // formatted number so its digits keep left-to-right order inside right-to-left text.
        String msg = getString(R.string.hnid_register_account_notice_new_zj, "\u202a" + formatPhone + "\u202c",
                BaseUtil.getBrandString(this));
        // Registration is offered only when isRegisterSupported passes for the current ISO
        // country. Otherwise the same dialog shows the not-supported message, and isSimpleRegister
        // is set to false.
        if (isRegisterSupported(countryIsoCode)) {
            isSimpleRegister = true;
        } else {
            isSimpleRegister = false;
            msg = BaseUtil.getBrandString(this, R.string.hnid_this_phone_not_support_register_zj);
        }
        isFromLoginOrRegisterBySms = true;
        showRegisterDialog(BaseUtil.getBrandString(this, R.string.hnid_go_to_register_title_zj),
                msg, 0);
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i(TAG, "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    public final void processInactiveEmail() {
        LogX.i(TAG, "enter processInactiveEmail", true);
        // Handles the result of request 331, the account centre opened from onCreate. With a
        // logged-in account it exits with RESULT_OK and the cached data. Otherwise it exits with
        // RESULT_CANCELED and an empty intent.
        if (AccountTools.isLoginAccount(this)) {
            LogX.i(TAG, "login account", true);
            exit(Activity.RESULT_OK, getIntentFromMemCache());
        } else {
            LogX.i(TAG, "not login account", true);
            exit(Activity.RESULT_CANCELED, new Intent());
        }
    }

    public final boolean isLoginResultCode(int requestCode, int resultCode) {
        // True only for result 9989 on requests 1006, 2004 or 90000. Example: (1006, 9989) gives
        // true, while (1006, RESULT_OK) and (2003, 9989) give false.
        return (requestCode == 1006
                || requestCode == 2004
                || requestCode == 90000)
                && resultCode == 9989;
    }

    @Override
    public void onLoginFinish(Bundle bundle) {
        HiAnalyticsUtil.BuildParams params = new HiAnalyticsUtil.BuildParams();
        // bundle must be non-null, because getString is called on it directly. The new-account
        // flag starts from isRegisterDialogShown. A migrated value of "1" adds the welcome-back
        // toast, sets the migrate flag, and calls the new-account flag again with true.
        String migrated = bundle.getString("migrated");
        params.addIsRegisterNewAccount(isRegisterDialogShown);
        if (!TextUtils.isEmpty(migrated) && migrated.equals("1")) {
            DialogHelper2.showToastByResource(LoginOrRegisterBySmsActivity.this,
                    R.string.welcome_back_and_start_your_journey_to_new_glory);
            params.addMigrateFlag(true);
            params.addIsRegisterNewAccount(true);

            LogX.i(TAG, "registerCallBackSuccess migrated:" + migrated, true);
        } else {
            params.addMigrateFlag(false);
        }
        startReport("HNID_SIMPLE_LOGIN_SMS_SUCCESS", params.build());
        // The success event is reported first. The screen exits only if
        // processRegisterOrLoginSuccess then finds an account.
        processRegisterOrLoginSuccess();
    }

    public final void processRegisterOrLoginSuccess() {
        LogX.i(TAG, "Enter processRegisterOrLoginSuccess", true);
        // Without an account nothing below runs, so calls made before login completes only log.
        boolean isCompleted = BaseUtil.checkHasAccount(this);
        if (isCompleted) {
            // After a low-level login, if this request's securityLevel calls for low login, the
            // calling package is recorded as a low-login package.
            if ((LoginLevelUtils.isHonorAccountLowLogged(this)) && (LoginLevelUtils.shouldLowLogin(securityLevel))) {
                LoginLevelUtils.addLowLoginLevelPackage(this, mCallingPackageName);
            }
        }
        if (isCompleted) {
            LogX.i(TAG, "isCompleted", true);
            // The anonymous-success broadcast and the in-app innerLoginSuccess broadcast are sent
            // before the history list is reloaded.
            BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this, false, userId);
            Intent broadCastIntent = new Intent("com.hihonor.id.innerLoginSuccess");
            broadCastIntent.putExtra("login.broadcast.real.login",
                    "login.broadcast.real.login");
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent);
            // History is reloaded so the account just saved can be found by the user id held in
            // the memory cache.
            historyAccounts = HistoryAccount.initLoginedNames(this);
            final HistoryAccountData currentAccount = getCurrentAccount(
                    HnIDMemCache.getInstance(this).getHnAccount().getUserIdByAccount());
            if (currentAccount != null) {
                String fidoStatusStr = currentAccount.getFidoStatus();
                String credentialIdStr = currentAccount.getCredentialId();
                // FIDO status and credential id are copied into the memory cache only when both
                // are present. The status text goes through Integer.parseInt, so it must be
                // numeric.
                if (!TextUtils.isEmpty(fidoStatusStr) && !TextUtils.isEmpty(credentialIdStr)) {
                    HnIDMemCache.getInstance(this).setFidoStatus(Integer.parseInt(fidoStatusStr));
                    HnIDMemCache.getInstance(this).setCredentialId(credentialIdStr);
                }
            }
            Intent dataIntent = getIntentFromMemCache();
            // Picks the exit code. From OTA it is 201 when the account is low-level logged and 200
            // otherwise. Any other entry gets RESULT_OK. Example: an OTA entry with a normal login
            // exits with 200.
            exit(DataAnalyseUtil.isFromOTA()
                    ? (LoginLevelUtils.isHonorAccountLowLogged(this) ? 201 : 200)
                    : Activity.RESULT_OK, dataIntent);
        } else {
            LogX.i(TAG, "login is not completed", true);
        }
    }

    @Override
    public void cloneLoginSuccess(Bundle bundle) {
        // The bundle is not used. The shared success check decides whether the screen exits.
        processRegisterOrLoginSuccess();
    }

    @Override
    public void checkLogin(Intent intent) {
        // The intent is not read here. onNewIntent and handleThirdBindResult rely on this to run
        // the shared success check.
        processRegisterOrLoginSuccess();
    }

    @Override
    public void registerAccount(RegisterData registerData, Bundle bundle, int requestType, String newPwd,
                                String jumpType, boolean isSms) {
        // The registration start is reported with the calling package and transId before the
        // presenter sends the request.
        HiAnalyticsUtil.getInstance().reportReq("REQUEST:SIMPLE_REGISTER_START",
                "1", "registerAccount", "0000",
                this.getClass().getSimpleName(), mCallingPackageName, transId,
                "REGISTER:simpleRegister:registerAccount");
        presenter.registerAccount(registerData, bundle, requestType, newPwd, jumpType, isSms);
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public void initHistoryUI() {
        // Domestic builds called from the open SDK with network access allowed prefer a phone
        // number. They use the text already typed first, then the device's default number with its
        // derived country code. Only when both are empty does the code fall through to the history
        // accounts.
        if (!Features.isOverSeaVersion() && isFromOpenSDK(this) && NetworkAgreementManager.getInstance().isNetworkAllowed(this)) {
            if (phoneEditText != null && phoneEditText.getText() != null && !phoneEditText.getText().toString().isEmpty()) {
                updatePhoneNumber(phoneEditText.getText().toString());
                return;
            }
            String localPhoneNumber = PhoneUtil.getPhoneNumberDefault();
            if (!TextUtils.isEmpty(localPhoneNumber)) {
                presenter.updatePhoneNumber(localPhoneNumber, BaseUtil.getCountryCode(localPhoneNumber), "");
                return;
            }
        }
        HistoryAccountData currentNameAccount;
        // The FIDO path skips the lookup when selectHistoryAccountName is empty and ignores an
        // unmatched result. The FIDO fingerprint path below requires the name to be non-empty.
        if (isFromFidoLogin) {
            currentNameAccount = TextUtils.isEmpty(selectHistoryAccountName) ? null
                    : findHistoryAccountByName(selectHistoryAccountName);
            // A FIDO account is used only if it is found in history and has a non-empty name. In
            // that case the dropdown is shown, its arrow tinted and landscape padding applied.
            if (!historyAccounts.isEmpty() && currentNameAccount != null
                    && !TextUtils.isEmpty(currentNameAccount.getmAccountName())) {
                if (historyContainer != null) {
                    historyContainer.setVisibility(View.VISIBLE);
                    historyContainer.setOnClickListener(historySelectListener);
                    setSpinnerImage(R.color.magic_color_primary);
                    setLandscapePadding(true);
                }
                selectedHistoryAccount = currentNameAccount;
                // The field is prefilled only when isAccountAutoFill is true. Otherwise the
                // account is still selected, but the phone field is left unchanged.
                if (isAccountAutoFill) {
                    presenter.updatePhoneNumber(currentNameAccount.getmAccountName(),
                            selectedHistoryAccount.getmCountryCode(), selectedHistoryAccount.getISOCode());
                }
            }
        } else if (isFromFidoFingerprintLogin && !TextUtils.isEmpty(selectHistoryAccountName)) {
            currentNameAccount = findHistoryAccountByName(selectHistoryAccountName);
            if (!historyAccounts.isEmpty() && currentNameAccount != null) {
                if (historyContainer != null) {
                    historyContainer.setVisibility(View.VISIBLE);
                    historyContainer.setOnClickListener(historySelectListener);
                    setSpinnerImage(R.color.magic_color_primary);
                    setLandscapePadding(true);
                }
                selectedHistoryAccount = currentNameAccount;
                if (isAccountAutoFill) {
                    presenter.updatePhoneNumber(currentNameAccount.getmAccountName(),
                            selectedHistoryAccount.getmCountryCode(), selectedHistoryAccount.getISOCode());
                }
            }
        } else if (!historyAccounts.isEmpty() && historyAccounts.get(0) != null) {
            if (historyContainer != null) {
                historyContainer.setVisibility(View.VISIBLE);
                historyContainer.setOnClickListener(historySelectListener);
                setSpinnerImage(R.color.magic_color_primary);
                setLandscapePadding(true);
            }
            currentNameAccount = historyAccounts.get(0);
            selectedHistoryAccount = currentNameAccount;
            if (isAccountAutoFill) {
                presenter.updatePhoneNumber(currentNameAccount.getmAccountName(),
                        selectedHistoryAccount.getmCountryCode(), selectedHistoryAccount.getISOCode());
            }
        }

    }

    @Override
    public void putUserAccInfoToThirdLogin() {
        // Pushes the typed number into the third-party login object only when
        // BaseUtil.checkAccountType returns "2". createUserAccountBundle sends the same type code.
        if (TextUtils.isEmpty(phoneEditText.getText())) {
            return;
        }
        boolean accountTypeValid =
                "2".equals(BaseUtil.checkAccountType(phoneEditText.getText().toString().trim()));
        if (!accountTypeValid) {
            return;
        }
        String userAccount = phoneEditText.getText().toString().trim();
        // countryCode is non-empty only when the number matches exactly one country code. It only
        // decides whether the second call runs, and that call passes the field countryTelCode.
        String countryCode = BaseUtil.isMatchOnlyOneCountryCode(userAccount) ? BaseUtil.getCountryCode(userAccount) : "";
        if (!TextUtils.isEmpty(userAccount)) {
            CallThirdAccountAPI.putUserNameToThirdLogin(thirdAccountLogin, userAccount);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            CallThirdAccountAPI.putUserCountryToThirdLogin(thirdAccountLogin, countryTelCode);
        }
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public int getHnBottomPatternId() {
        // Uses the agreement column as the bottom pattern only in blur mode, and only on a pad or
        // in portrait. A phone in landscape, or non-blur mode, falls back to the base pattern.
        if ((!DeviceUtils3.isPadBySW(this) && !BaseUtil.isScreenOriatationPortrait(this)) || !isBlurMode()) {
            return super.getHnBottomPatternId();
        }
        return R.id.hcll_agreement;
    }

    @Override
    public int[] bottomFixedView() {
        // The three bottom views are fixed only in blur mode on a non-pad device in landscape.
        // That is exactly the case in which getHnBottomPatternId falls back to the base pattern.
        if ((DeviceUtils3.isPadBySW(this) || BaseUtil.isScreenOriatationPortrait(this)) || !isBlurMode()) {
            return super.bottomFixedView();
        }
        return new int[]{R.id.ll_bottom, R.id.v_bottom_left, R.id.v_bottom_right};
    }

    public final HistoryAccountData getCurrentAccount(String userId) {
        // Linear scan that returns the first history entry with this user id, or null. userId must
        // not be null, because equals is called on it.
        for (int i = 0; i < historyAccounts.size(); i++) {
            if (userId.equals(historyAccounts.get(i).getUserId())) {
                return historyAccounts.get(i);
            }
        }
        return null;
    }

    public String getRequestTokenType() {
        // Fallback order: mRequestTokenType, then userId, then the default cloud auth token type.
        // Example: with both empty, the result is HONOR_CLOUND_AUTHTOKEN_TYPE.
        if (!TextUtils.isEmpty(mRequestTokenType)) {
            return mRequestTokenType;
        }
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        return HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    public Bundle createUserAccountBundle() {
        LogX.i(TAG, "Enter createUserAccountBundle", true);
        Bundle bundle = new Bundle();
        // With autofill on and a selected history account, the bundle gets the display form from
        // getPhoneNumberForDisplay and the stored account name. Otherwise the name is added only
        // if the phone field has text. loginStatus is always "0".
        if (isAccountAutoFill && selectedHistoryAccount != null) {
            bundle.putString("anonymousUserAccount", getPhoneNumberForDisplay());
            bundle.putString("userName", selectedHistoryAccount.getmAccountName());
            bundle.putString("accountType", "2");
        } else {
            String userName = getReportProblemUserName();
            if (!TextUtils.isEmpty(userName)) {
                bundle.putString("userName", userName);
                bundle.putString("accountType", "2");
            }
        }
        bundle.putString("loginStatus", "0");
        return bundle;
    }

    public final String getReportProblemUserName() {
        LogX.i(TAG, "Enter getReportProblemUserName", true);
        // Numbers for "cn" are returned as typed. Other countries get "00" plus the dialling code
        // in front. Example: code 44 with "7700900000" gives "00447700900000". An empty field
        // gives "".
        if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
            return "";
        }
        return "cn".equalsIgnoreCase(countryIsoCode) ? phoneEditText.getText().toString()
                : "00" + countryTelCode + phoneEditText.getText().toString();
    }

    @Override
    public void reportLoginSuccess(String social) {
    }

    @Override
    public void reportLoginClick(String social) {
        // Only the "weixin" and "hw" types map to an event id. Any other type yields null, and
        // nothing is reported.
        String loginTypeEventId = getEventIDByLoginType(social);
        if (!TextUtils.isEmpty(loginTypeEventId)) {
            LogX.i(TAG, "third button click type = " + loginTypeEventId, true);
            startReport(loginTypeEventId);
        }
    }

    @Override
    public void reportLoginFailed(String errorCode, String desc) {
        HiAnalyticsUtil.getInstance().onLoginBySMSReport("HNID_SIMPLE_LOGIN_SMS_LOGIN_FAIL", transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), userId), errorCode, false,
                LoginOrRegisterBySmsActivity.class.getSimpleName(), desc);
    }

    public final void initThirdAccountView() {
        // The login object is created once and reused. The manager is rebuilt on every call with
        // the current transId, app id, channel, calling package and top activity, and is then
        // asked to update the third-party display.
        if (thirdAccountLogin == null) {
            thirdAccountLogin = CallThirdAccountAPI.getThirdAccountLogin(this, this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("transID", transId);
        bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        bundle.putString("loginChannel", verifyCodeValue);
        bundle.putString("callingpackage", getCallingPackageName());
        bundle.putString("topActivity", LoginOrRegisterBySmsActivity.class.getName());
        bundle.putString("businessPackageName",
                getIntent().getStringExtra("businessPackageName"));
        thirdAccountManager = CallThirdAccountAPI.getThirdAccountManager(this, this, userId, isEmotionIntroduce,
                thirdAccountLogin, bundle);
        CallThirdAccountAPI.checkThirdDisplay(thirdAccountManager, false);
    }

    @Override
    public void handleVerifyResult(Intent data) {
        // The returned data is not read. The shared success check decides.
        processRegisterOrLoginSuccess();
    }

    @Override
    public void setIsThirdLoginViewClicked(boolean isThirdLoginViewClicked) {
        // Has no effect until initThirdAccountView has created the manager.
        if (thirdAccountManager != null) {
            CallThirdAccountAPI.setIsThirdLoginViewClicked(thirdAccountManager, isThirdLoginViewClicked);
        }
    }

    @Override
    public void thirdLoginGetUserArgs(Bundle bundle, String userId, HnAccount cacheAccount) {
        LogX.i(TAG, "thirdLoginGetUserArgs start.", true);
        // A null cached account ends the flow and closes the progress dialog left open by the
        // caller.
        if (cacheAccount == null) {
            dismissProgressDialog();
            LogX.i(TAG, "thirdLoginGetUserArgs cacheAccount is null.", true);
            return;
        }
        // Marks the agreement request as coming from a third-party login, so that a later 1003
        // result reaches handleUpdateAgreementResult. The agreement choice tag is reset to 0, and
        // the account's site domain and id are applied before the agreements are requested.
        isUserAgreeState = true;
        HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(0);
        setSiteDomain(cacheAccount.getSiteDomain());
        setSiteIdNotLoginIn(cacheAccount.getSiteIdByAccount());
        presenter.getUserAgreements(bundle, cacheAccount.getUserIdByAccount(), cacheAccount.getSiteIdByAccount(),
                cacheAccount.getSiteDomain(), cacheAccount);
    }

    @Override
    public boolean isLoginOrRegisterBySmsActivity() {
        return true;
    }

    @Override
    public boolean isThirdLoginCheck(int resultCode) {
        // Accepts the same seven codes that onRequestPermissionsResult forwards to the third-party
        // manager. Every other value returns false.
        boolean ret = false;
        switch (resultCode) {
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
            case 10022:
                ret = true;
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    @Override
    public void thirdLoginAddPassword(ErrorStatus errorStatus, String userAccount, int encAccountType) {
        ThirdLoginPasswordHandler.handleAddPassword(this, errorStatus, userAccount, encAccountType);
    }

    @Override
    public String getSecurityPhone() {
        return ThirdLoginPasswordHandler.getSecurityPhone(this);
    }

    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle bundle, int errorCode) {
        RiskHelper.showAuthCodeRefuseChangeDialog(this);
    }

    @Override
    public void loginGetUserAgrs(Bundle bundle, String userId, int countryId, String siteDomain, HnAccount cacheAccount) {
        LogX.i(TAG, "loginGetUserAgrs start.", true);
        // Clearing isUserAgreeState makes onActivityResult pass a later 1003 result to
        // dispatchActivityResult instead of handleUpdateAgreementResult.
        isFromLoginOrRegisterBySms = true;
        isUserAgreeState = false;
        presenter.getUserAgreements(bundle, userId, countryId, siteDomain, cacheAccount);
    }

    @Override
    public boolean isFromOneKeyLogin() {
        return false;
    }

    @Override
    public void loginReportRequestException(Bundle bundle, int showErrorCode, String showErrorMsg) {
        super.loginReportRequestException(bundle, showErrorCode, showErrorMsg);
        // Adds a login-result report using mTransID after the base handling. The other report
        // methods here use transId.
        HiAnalyticsUtil.getInstance().reportUserLoginResult(mTransID, mCallingPackageName,
                String.valueOf(showErrorCode), showErrorMsg, "simpleLoginOrRegisterBySMS", "0",
                "LOGIN:simpleLogin", getClass().getSimpleName());
    }

    @Override
    public void loginReportSendRequest(String accountBehavior, String urlDescribe) {
        LogX.i(TAG, "loginReportSendRequest", true);
        HiAnalyticsUtil.getInstance().reportReq(
                "REQUEST:SIMPLE_LOGIN_START",
                "1", accountBehavior, "0000",
                this.getClass().getSimpleName(), mCallingPackageName, mTransID,
                "LOGIN:simpleLogin:" + urlDescribe);
    }

    @Override
    public void onGetUserSiteIdSuccess(String userAccount, int countryId, String loginChannel) {
        Bundle bundle = new Bundle();
        // Builds the behaviour-verification request with operation 3. The bundle's loginChannel is
        // the field verifyCodeValue, while the code request below uses the loginChannel argument.
        bundle.putInt("operation", 3);
        bundle.putString("userAccount", userAccount);
        bundle.putString("requestTokenType", userId);
        bundle.putString("loginChannel", verifyCodeValue);
        bundle.putInt("siteIdNotLoginIn", countryId);
        // Verification success and cancellation both go on to request the SMS code. Failure shows
        // the request-failed dialog, and onClose does nothing.
        behaviorTracker.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifySuccess() {
                requestVerifyCode(userAccount, loginChannel);
            }

            @Override
            public void onVerifyCancel() {
                requestVerifyCode(userAccount, loginChannel);
            }

            @Override
            public void onVerifyFail(Bundle bundle) {
                showRequestFailedDialog(bundle);
            }

            @Override
            public void onClose(String TicketInfo) {
            }
        });
    }

    @Override
    public void onHistoryAccountChanged() {
        super.onHistoryAccountChanged();
        // selectedHistoryAccount must be non-null at this point. Its name, dialling code and ISO
        // code are pushed to the presenter so the fields follow the new choice.
        presenter.updatePhoneNumber(selectedHistoryAccount.getmAccountName(),
                selectedHistoryAccount.getmCountryCode(), selectedHistoryAccount.getISOCode());
    }

    public final void columnContentLayout() {
        // Sets column type 0 on the content column and on the agreement column, where each is
        // present. setContentViewByDevice calls this only for pads with a large screen or in
        // landscape.
        HwColumnLinearLayout left = findViewById(R.id.column_content_layout);
        if (left != null) {
            left.setColumnType(0);
        }
        HwColumnLinearLayout agreement = findViewById(R.id.hcll_agreement);
        if (agreement != null) {
            agreement.setColumnType(0);
        }
    }

    public final void sendExitLocalBrd() {
        // The exit broadcast is sent only while no account is logged in.
        if (!AccountTools.isLoginAccount(this)) {
            Intent intent = new Intent("com.hihonor.id.exitapp");
            intent.setPackage(HnAccountConstants.HNID_APPID);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * 针对初始化的Activity布局和自适应
     */
    public final void setContentViewByDevice() {
        // Pads use the pad layout and switch to the column layout on a large screen or in
        // landscape. Phones in landscape bind two side-by-side scroll areas with zero bottom
        // padding. Calling this replaces the whole content view, so any view looked up before it
        // must be looked up again, which is what initResource does.
        if (DeviceUtils3.isPadBySW(this)) {
            LogX.i(TAG, "initContentView ---- isPadBySW", false);
            setContentView(R.layout.hnid_layout_login_or_register_by_sms_pad);
            if (DeviceUtils3.isLargeScreen(
                    DialogHelper2.getScreenDimension(this, Configuration.ORIENTATION_PORTRAIT),
                    DialogHelper2.getScreenDimension(this, Configuration.ORIENTATION_LANDSCAPE))
                    || BaseUtil.isScreenOrientationLandScape(this)) {
                columnContentLayout();
            }
            bindScrollView((ScrollView) findViewById(R.id.content_scroll));
        } else {
            setContentView(R.layout.hnid_layout_login_or_register_by_sms);
            if (BaseUtil.isScreenOrientationLandScape(this)) {
                bindScrollableViews(findViewById(R.id.hs_left_content_layout),
                        findViewById(R.id.hs_right_content_layout));
                setScrollableViewPaddingBottom(0);
            } else {
                // 绑定竖屏
                bindScrollView((ScrollView) findViewById(R.id.content_scroll));
            }
        }

        // The columns are centred in both the pad and the phone layout.
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.right_layout),
                findViewById(R.id.hcll_login));
    }

    public final void initResource() {
        // Every view is looked up again here, because refreshLoginView calls this right after
        // replacing the layout.
        countryCodeTextView = (HwTextView) findViewById(R.id.tv_country_and_code);
        countryCodeTextView.setVisibility(View.VISIBLE);
        countryCodeTextView.setOnClickListener(countryCodeClickListener);

        headerSubTitle = (HwTextView) findViewById(R.id.header_sub_title);
        headerSubTitle.setVisibility(View.VISIBLE);
        updateCountryCodeMaxLines();
        thirdAccountView = (LinearLayout) findViewById(R.id.third_account_view);
        initViewLayout(true);
        // When global login is on, the country row shows an arrow, uses the primary text colour
        // and opens the country chooser.
        if (BaseUtil.isGlobalLoginSwitchOpen()) {
            clearIconView = (HwImageView) findViewById(R.id.arrow_img);
            clearIconView.setVisibility(View.VISIBLE);
            HwTextView countryName = (HwTextView) findViewById(R.id.country_name);
            countryName.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
            setCountryContainerClickListener(countryAreaListener);
        }
        if (null != toolbar) {
            if (IpCountryUtil.getScanSdkCfg()) {
                toolbar.setEndIconWithDescription(
                        HnIdResUtil.getQrCodeIcon(this),
                        R.string.CS_scan_login,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                // Each QR click creates a fresh transaction id, used for both the
                                // intent and the report. The result returns under the
                                // RequestCode_QR_Login ordinal, and onActivityResult passes it to
                                // onLoginFinish on RESULT_OK with data.
                                String transid = BaseUtil.createNewTransID(LoginOrRegisterBySmsActivity.this);
                                TransInfo stransinfo = new TransInfo(transid, "loginbyqrcode",
                                        userId);
                                Intent intent = AccountIntentFactory.getLoginByQrIntent(getRequestTokenType(),
                                        topActivity, transid, "", "0", Boolean.FALSE, false);

                                HiAnalyticsUtil.getInstance().onEventReport("HNID_START_UP_CLICK_QR_CODE",
                                        transid, AnaHelper.getScenceDes(false, getRequestTokenType()),
                                        LoginOrRegisterBySmsActivity.class.getSimpleName());

                                intent.putExtra("transinfo", stransinfo);
                                startActivityForResult(intent, HnAccountConstants.RequestActivity.RequestCode_QR_Login.ordinal());
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
            } else {
                // Clears the end icon when the scan feature is off.
                toolbar.setEndIcon(null, "", null);
            }
            toolbar.setNavigationOnClickListener(backClickListener);
        }
        // initViewListeners finds historyContainer before initHistoryAccount starts loading
        // history in the background.
        phoneEditText.requestFocus();
        initViewListeners();
        initHistoryAccount();
        showAgreement();
        // Runs after showAgreement, so a one-key entry ends with the third-party row hidden.
        if (isFromOneKey) {
            thirdAccountView.setVisibility(View.GONE);
        }
        // Oversea builds add the store privacy layout built from the appName extra, the app id and
        // savedPhoneNumber.
        if (Features.isOverSeaVersion()) {
            initOutMallLayout((HwTextView) findViewById(R.id.out_privacy), tempAccountName, verifyAccount,
                    savedPhoneNumber);
        }
    }

    /**
     * Returns null when nothing matches. On a match it also updates selectedHistoryIndex, which
     * the password login screen later receives. accountName must not be null.
     */
    public final HistoryAccountData findHistoryAccountByName(String accountName) {
        HistoryAccountData dataDefault = null;
        HistoryAccountData data;
        // The scan stops at the first equal name, so with duplicate names the lowest index is the
        // one returned and stored.
        for (int i = 0; i < historyAccounts.size(); i++) {
            if (accountName.equals(historyAccounts.get(i).getmAccountName())) {
                data = historyAccounts.get(i);
                selectedHistoryIndex = i;
                return data;
            }
        }
        return dataDefault;
    }

    /**
     * 设置下拉选择框图标颜色
     */
    public final void setSpinnerImage(int colorId) {
        // Tinting happens only when HeadPicUtil.alwaysAllowed returns true. A failed lookup or
        // cast is only logged.
        if (HeadPicUtil.alwaysAllowed()) {
            try {
                HeadPicUtil.setTintedBackground(this, (HwImageView) findViewById(R.id.select_image),
                        R.drawable.ic_finger_login_activity_spinner, colorId);
            } catch (Exception e) {
                LogX.i(TAG, "findViewById error", true);
            }
        }
    }

    public final void setMagicStatusBar() {
        try {
            Window window = getWindow();
            // Drawing system bar backgrounds must be enabled for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.CS_background));
            if (!MagicUtil.isMagic()) {
                // 状态栏文字图标颜色适配
                int bgTopColor = getResources().getColor(R.color.CS_background);
                boolean isDarkColor = isColorDark(bgTopColor);
                if (isDarkColor) {
                    //flag为0,status bar的文字颜色设为白色
                    window.getDecorView().setSystemUiVisibility(0);
                } else {
                    //flag为8192,status bar的文字颜色设为黑色
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setMAGIC6Bar error " + e.getClass().getSimpleName(), true);
        }
    }

    public final void initPublicKey() {
        LogX.i(TAG, "enter initPublicKey", true);
        // The public key fetch is started in onCreate before the layout and the presenter are set
        // up.
        PublicKeyUtils.getInstance(getApplicationContext()).fetchPublicKey();
    }

    /**
     * 流程入口
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onCreate", true);
        // Cleared before super.onCreate runs, so the base setup sees it as false.
        isRegisterExitBroadcast = false;
        super.onCreate(savedInstanceState);
        setCountryLocked(true);
        // In lock mode, creation stops right after super.onCreate, leaving the layout and the
        // presenter unset. onDestroy makes the same check.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // A launch that carries a successful third-party bind runs the success check and skips the
        // rest of setup.
        if (handleThirdBindResult(getIntent())) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        initPublicKey();
        // While the inactive-email bundle is valid, the account centre is opened with request 331,
        // and processInactiveEmail handles its result. Setup below still continues.
        if (HnIDMemCache.getInstance(getApplicationContext()).isInactiveEmailBundleValid()) {
            Intent toCenterIntent = new Intent();
            toCenterIntent.setClass(this, HnInvoke.getClass("com.hihonor.hnid20.AccountCenter.CenterActivity"));
            if (getIntent() != null) {
                toCenterIntent.putExtra("startActivityWay", getIntent()
                        .getIntExtra("startActivityWay", HnAccountConstants.StartActivityWay.Default.ordinal()));
            }
            startActivityForResult(toCenterIntent, 331);
        }
        DialogHelper2.markWindowPrivate(this);
        setMagicStatusBar();

        // When the package checked by isTwitterInstalled is present,
        // CallThirdAccountAPI.makeLoginAuth is called with "25".
        if (isTwitterInstalled()) {
            CallThirdAccountAPI.makeLoginAuth("25");
        }
        // The content view is set before the intent is parsed, so a null intent or failed parsing
        // finishes a screen that already has a layout.
        setContentViewByDevice();

        String accountName;
        String accountTelCode;
        try {
            Intent intent = getIntent();
            // A null intent, or any exception while reading extras, logs and finishes, and the
            // presenter is never created.
            if (intent == null) {
                LogX.e(TAG, "intent is null.", true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // 获取callingpackage
            setCallingPackageName(intent.getStringExtra("callingpackage"));
            // 已存的账号名
            selectHistoryAccountName = intent.getStringExtra("selectHistoryAccountName");
            selectedHistoryIndex = intent.getIntExtra("selectHistoryWhich", 0);
            isFromFidoLogin = getIntent().getBooleanExtra("fromFidoLogin", false);
            isFromFidoFingerprintLogin = intent.getBooleanExtra("fromFidoFingerprintLogin", false);

            accountName = intent.getStringExtra("FLAG_FULL_ACCOUNT_NAME");
            accountTelCode = intent.getStringExtra("FLAG_TEL_CODE");

            isFromFinger = intent.getBooleanExtra("FLAG_IS_FROM_FINGER", false);
            isFromOneKey = intent.getBooleanExtra("isfromonekey", false);
            userId = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
            topActivity = intent.getStringExtra("topActivity");
            verifyAccount = intent.getStringExtra("KEY_APP_ID");
            verifyCodeValue = intent.getStringExtra("loginChannel");
            isEmotionIntroduce = false;
            // Defaults to true when the extra is absent.
            isPhoneInputLocked = intent.getBooleanExtra("FLAG_IS_FROM_PASSWORD", true);

                // A missing transId gets a fresh id here. That id goes into mTransInfo and later
                // into the presenter.
                if (TextUtils.isEmpty(transId)) {
                    transId = BaseUtil.createNewTransID(this);
                }
                mTransInfo = new TransInfo(transId, "simpleloginbysms",
                        BaseUtil.getCallAppPackageName(getIntent(), this));

            // The login level defaults to "1" when the intent does not carry one.
            securityLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
            tempAccountName = intent.getStringExtra("appName");
            savedPhoneNumber = intent.getStringExtra("privacyURL");
            LogX.i(TAG, " loginLevel is " + securityLevel, true);
        } catch (Exception e) {
            LogX.e(TAG, "exception = " + e.getClass().getSimpleName(), true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The presenter needs the app id, channel, transId and calling package parsed above, so it
        // can only be created after the parsing.
        presenter = new LoginOrRegisterBySmsPre(this,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), verifyAccount, verifyCodeValue,
                transId, mCallingPackageName);
        restoreCheckBoxStatus();

        // The listener is registered and also run once right away, so the agreement dialog is
        // shown at start and shown again after each configuration change.
        ConfigChangeListener configChangeListener = new AgreementConfigurationListener(LoginOrRegisterBySmsActivity.this);
        setOnConfigurationChangeCallback(configChangeListener);
        configChangeListener.doConfigurationChange(LoginOrRegisterBySmsActivity.this);
        // initData receives the prefilled account, dialling code, ISO country, SIM MCC and
        // global-login country. The finger flag and sendSmsCode follow in that order.
        presenter.initData(accountName, accountTelCode, countryIsoCode,
                TerminalInfo.getMCCforSIM(this, -999),
                BaseUtil.getCountryIfSupportGlobalLogin(this), userId);
        presenter.setLoginFromFinger(isFromFinger);
        presenter.sendSmsCode(this);
        DialogHelper2.setSecureWindow(this);
        setMagic10StatusBarColor();
        startReport("HNID_ENTRY_SIMPLE_LOGIN_SMS_ACTIVITY",
                new HiAnalyticsUtil.BuildParams()
                        .addMobileData().addSimState()
                        .initNetWorkParam()
                        .build());
        startCheckUpdateAPK();
        HiAnalyticsUtil.getInstance().report(907114721,
                mTransInfo, "enter page " + LoginOrRegisterBySmsActivity.TAG);
        LogX.i(TAG, "LifeCircle done onCreate", true);
        setAppBarBackground();
        UIUtil.setActionBarBackground(getActionBar(), null);
        // loginAfterClone runs last, after the entry reports and the app bar styling.
        loginAfterClone();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent with a bind success is handled as in onCreate. Any other new intent still
        // runs the success check, which exits only if an account exists.
        super.onNewIntent(intent);
        LogX.i(TAG, "Enter onNewIntent", true);
        if (handleThirdBindResult(intent)) {
            return;
        }
        checkLogin(intent);
    }

    /**
     * 监听键盘弹出
     */
    public final void setListenerToRootView() {
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: an action bar of 56, a status bar of 24 and a navigation bar of 48 give
                // keyBoardMaxHeight 128 and a threshold of 128 + 24 + 48 = 200. If the root view
                // is 600 taller than the content, the keyboard counts as open and the welcome
                // header is hidden.
                int keyBoardMaxHeight = getActionBarHeight()
                        + getStatusBarHeight() + BaseUtil.getNavigationBarHeight(
                        LoginOrRegisterBySmsActivity.this);

                View key = findViewById(R.id.welcome_header);
                int rootInvisibleHeight = contentView.getRootView().getHeight() - contentView.getHeight();
                if (rootInvisibleHeight > keyBoardMaxHeight + getStatusBarHeight()
                        + BaseUtil.getNavigationBarHeight(LoginOrRegisterBySmsActivity.this)) {
                    if (key != null) {
                        key.setVisibility(View.GONE);
                    }
                } else {
                    if (key != null) {
                        key.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // The previous listener is removed first, so repeated calls through refreshLoginView do
        // not stack listeners.
        if (rootViewLayoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(rootViewLayoutListener);
        }
        rootViewLayoutListener = l;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(l);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onStart", true);
        super.onStart();
        LogX.i(TAG, "LifeCircle done onStart", true);
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onRestart", true);
        super.onRestart();
        LogX.i(TAG, "LifeCircle done onRestart", true);
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "LifeCircle enter onResume", true);
        super.onResume();
        // If an account already exists the screen finishes, but the rest of onResume still runs.
        if (BaseUtil.checkHasAccount(this)) {
            LogX.i(TAG, "hasAccount: " + BaseUtil.checkHasAccount(this), true);
            finish();
        }
        // A pending code triggers doWeiXinLogin, which clears the stored code before broadcasting,
        // so the same code is not used again on the next resume.
        String wexXinCode = ApplicationContext.getInstance().getWexXinCode();
        if (!TextUtils.isEmpty(wexXinCode)) {
            doWeiXinLogin(wexXinCode);
        }
        LogX.i(TAG, "LifeCircle done onResume", true);
        // Saves the agreement choice as 1 when the checkbox exists and is checked, and 0
        // otherwise.
        HnIDMemCache.getInstance(getApplicationContext())
                .saveUserChooseAgreementTag(agreementCheckBox != null && agreementCheckBox.isChecked() ? 1 : 0);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "LifeCircle enter onPause", true);
        super.onPause();
        LogX.i(TAG, "LifeCircle done onPause", true);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        LogX.i(TAG, "LifeCircle enter onStop", true);
        super.onStop();
        LogX.i(TAG, "LifeCircle done onStop", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult resultCode "
                + resultCode
                + " requestCode "
                + requestCode, true);
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs for every request code except 1006, 2004 and 90000, before the dispatch
        // below. For those three requests the login-result branch below handles a 9989 result.
        if (resultCode == 9989 && !isLoginResultCode(requestCode, resultCode)) {
            processRegisterOrLoginSuccess();
        }
        // Third-party request codes go to the manager only if it exists. Results that arrive
        // before initThirdAccountView has run are dropped.
        if (64206 == requestCode
                || 9001 == requestCode
                || 32973 == requestCode
                || 80000 == requestCode
                || 11101 == requestCode
                || 15 == requestCode
                || 8888 == requestCode
                || HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal() == requestCode
                || HnAccountConstants.RequestActivity.RequestCode_Third_CheckIdentity.ordinal() == requestCode
                || HnAccountConstants.RequestActivity.RequestCode_Third_Bind_Verify_Phone.ordinal() == requestCode) {
            if (thirdAccountManager != null) {
                CallThirdAccountAPI.onActivityResult(thirdAccountManager, requestCode, resultCode, data);
            }
        } else if (HnAccountConstants.RequestActivity.RequestCode_QR_Login.ordinal() == requestCode) {
            // A QR result is used only on RESULT_OK with data present.
            if (RESULT_OK == resultCode) {
                if (data != null) {
                    onLoginFinish(data.getExtras());
                }
            }
        } else if (requestCode == 331) {
            processInactiveEmail();
        } else if (isLoginResultCode(requestCode, resultCode)) {
            processRegisterOrLoginSuccess();
        } else if (requestCode == 1004) {
            processRegisterOrLoginSuccess();
        } else if (requestCode == 2003) {
            handleSelectHistoryResult(resultCode, data);
        } else if (requestCode == 2004
                && resultCode == 999) {
            setResult(Activity.RESULT_CANCELED, data);
            finish();
        } else if (requestCode == 1003 && isUserAgreeState) {
            handleUpdateAgreementResult(resultCode);
        } else if (9 == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                onLoginFinish(data.getExtras());
            }
        } else {
            // Remaining codes, such as 1008 from the country chooser and 2002 from the problem
            // report, go to the base dispatcher together with the presenter.
            dispatchActivityResult(requestCode, resultCode, data, presenter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogX.i(TAG, "onRequestPermissionsResult", true);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 10010 to 10015 and 10022 are forwarded to the third-party manager.
        switch (requestCode) {
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
            case 10022:
                if (thirdAccountManager != null) {
                    CallThirdAccountAPI.onRequestPermissionsResult(thirdAccountManager, requestCode, permissions,
                            grantResults);
                }
                break;
            case 10016:
                // 10016 comes from the permission check in loginWithSmsCode. Granting it performs
                // a click on loginButton.
                LogX.i(TAG, "permissions_request loginBtn", true);
                doPermissionResult(grantResults, loginButton);
                break;
            default:
                LogX.i(TAG, "onRequestPermissionsResult", true);
                break;
        }
    }

    public final void doWeiXinLogin(String code) {
        // Shows the logging-in progress, clears the stored code, then broadcasts a RESULT_OK
        // response with the code for the in-app third-party receiver.
        showProgressDialog(getString(R.string.CS_logining_message));
        ApplicationContext.getInstance().setWeiXinCode("");
        Intent it = new Intent();
        it.setAction("com.hihonor.hnid.third.ACTION_WEIXIN_LOGIN_RESP");
        it.putExtra("third_account_type", HnAccountConstants.ThirdAccountType.WEIXIN);
        it.putExtra("resultCode", Activity.RESULT_OK);
        it.putExtra("code", code);
        LocalBroadcastManager.getInstance(this).sendBroadcast(it);
    }

    public final void handleClick(View view) {
        if (view != null) {
            view.performClick();
        } else {
            LogX.i(TAG, "v is null", true);
        }
    }

    public final void doPermissionResult(int[] grantResults, View view) {
        // Only the first grant result is checked. A null or empty array counts as denied and shows
        // the tip dialog.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleClick(view);
        } else {
            showPermissionTipDialog();
        }
    }

    @Override
    public void startReport(String key, Map<String, String> otherTypeMap) {
        LogX.i(TAG, "startReport, type=" + key, true);
        Map<String, String> map = new HashMap<>();
        // The Activity entry is added first, so a caller map with the same key replaces it.
        map.put("Activity", getClass().getSimpleName());
        if (otherTypeMap != null) {
            map.putAll(otherTypeMap);
        }
        HiAnalyticsUtil.getInstance().onEventReport(key, transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), userId), true, map);
    }

    @Override
    public void onReport(String key) {
        LogX.i(TAG, "startReport type = " + key, true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(key, transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), userId), false,
                LoginOrRegisterBySmsActivity.class.getSimpleName());
    }

    @Override
    public void onReport(String key, String desc) {
        LogX.i(TAG, "startReport type = " + key, true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(key, transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), userId), false,
                LoginOrRegisterBySmsActivity.class.getSimpleName(), desc);
    }

    @Override
    public void onReport(String desc, String networkType, String code, String message) {
        // The success flag is "1" exactly when the code equals "0000", and "0" otherwise,
        // including for a null code.
        HiAnalyticsUtil.getInstance().reportUserLoginResult(mTransID, mCallingPackageName,
                code, message, desc, TextUtils.equals(code, "0000") ? "1" : "0",
                networkType, getClass().getSimpleName());
    }


    @Override
    public void onDestroy() {
        LogX.i(TAG, "LifeCircle enter onDestory", true);
        super.onDestroy();
        // Matches the lock-mode return in onCreate, so in lock mode the agreement dialog cleanup
        // below is skipped.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        LogX.i(TAG, "LifeCircle done onDestory", true);
        AgreementUtil.dismissDialog(builder);
        builder = null;
    }

    public final void initViewListeners() {
        // The third-party view is set up first. A failure while installing the keyboard listener
        // is only logged, so the remaining click listeners are still attached.
        initThirdAccountView();// 初始化三方账号view
        historyContainer = (FrameLayout) findViewById(R.id.select_layout);

        try {
            setListenerToRootView();
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }

        HwTextView reportProblemTxt = (HwTextView) findViewById(R.id.report_problem);
        reportProblemTxt.setOnClickListener(reportProblemListener);

        HwTextView loginByPwdTxt = (HwTextView) findViewById(R.id.login_by_pwd_txt);
        loginByPwdTxt.setOnClickListener(pwdLoginClickListener);

        HwTextView privacyStatementTxt = (HwTextView) findViewById(R.id.privacy_statement);
        privacyStatementTxt.setOnClickListener(privacyClickListener);

        initLogoAndText();
        limitCountryCodeWidth();
    }

    @Override
    public void refreshLoginView() {
        String account = "";
        String verifiCode = "";
        // Text and error values are captured before the layout is rebuilt. Missing fields or error
        // layouts leave them as empty strings.
        if (phoneEditText != null && verifyCodeEditText != null) {
            account = phoneEditText.getText().toString();
            verifiCode = verifyCodeEditText.getText().toString();
        }
        String phoneError = "";
        String verCodeError = "";
        if (phoneErrorLayout != null && verifyCodeErrorLayout != null) {
            phoneError = phoneErrorLayout.getError().toString();
            verCodeError = verifyCodeErrorLayout.getError().toString();
        }
        // The checkbox state is saved before the rebuild and restored at the end, after the new
        // views are in place.
        saveCheckBoxStatus();
        setContentViewByDevice();
        initResource();
        countryNameView.setText(countryName);
        countryCodeTextView.setText(countryNameAndCode);
        phoneEditText.setText(account);
        // The cursor goes to the end of the text, capped at 24. Example: 30 characters put it at
        // position 24.
        phoneEditText.setSelection(Math.min(account.length(), 24));
        verifyCodeEditText.setText(verifiCode);
        setPhoneError(phoneError);
        setVerifyCodeError(verCodeError);
        // The button state is recomputed from the captured values, since the new button starts
        // with its layout default.
        updateLoginButtonState(account, verifiCode, phoneError, verCodeError);
        restoreCheckBoxStatus();
    }

    public final void initLogoAndText() {
        HwImageView mHeaderIcon = (HwImageView) findViewById(R.id.hwid_logo_id_new);
        HwTextView mHeaderTextView = (HwTextView) findViewById(R.id.welcome_header_text);
        if (mHeaderIcon != null) {
            mHeaderIcon.setVisibility(View.VISIBLE);
            mHeaderIcon.setImageResource(R.drawable.hnid_ic_hornorid_logo);
        }
        if (mHeaderTextView != null) {
            mHeaderTextView.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }
    }

    @Override
    public void selectCountry(SiteCountryInfo siteCountryInfo) {
        LogX.i(TAG, "Enter onProcessTelCode", true);
        presenter.onProcessTelCode(siteCountryInfo);
    }

    @Override
    public void updateCountry(SiteCountryInfo siteCountryInfo, String value) {
        super.updateCountry(siteCountryInfo, value);
        // In China with global login, Chinese sites show the normal agreement layout and other
        // sites show the registration approval tip. The default country is pushed to the presenter
        // only in that case.
        if (BaseUtil.isChinaSupportGlobalLogin() && siteCountryInfo != null) {
            if (PropertyUtils.isChineseSite(countrySiteId)) {
                showAgreementLayout();
            } else {
                initRegisterAgreementApproveTip();
            }
            if (presenter != null) {
                presenter.setDefaultCountry(siteCountryInfo);
            }
        }
    }

    @Override
    public void updateCountryCode(SiteCountryInfo siteCountryInfo, String value, boolean isUpdate) {
        super.updateCountryCode(siteCountryInfo, value, isUpdate);
        if (BaseUtil.isChinaSupportGlobalLogin() && siteCountryInfo != null) {
            if (PropertyUtils.isChineseSite(countrySiteId)) {
                showAgreementLayout();
            } else {
                initRegisterAgreementApproveTip();
            }
        }
        // Unlike updateCountry, the selected country is pushed whenever the presenter and the site
        // info both exist.
        if (presenter != null && siteCountryInfo != null) {
            presenter.setSelectedCountry(siteCountryInfo);
        }
        limitCountryCodeWidth();
    }

    @Override
    public void updatePhoneNumber(String phoneNumber) {
        super.updatePhoneNumber(phoneNumber);
        // Reports the same entry event as onCreate, adding whether a number was autofilled.
        startReport("HNID_ENTRY_SIMPLE_LOGIN_SMS_ACTIVITY",
                new HiAnalyticsUtil.BuildParams()
                        .addMobileData().addSimState()
                        .addAutoFillPhoneNum(!TextUtils.isEmpty(phoneNumber))
                        .initNetWorkParam()
                        .build());
    }

    @Override
    public boolean isNeedSoftKeyboardUp() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查电话号码有效性
     *
     * @param phoneNumber phoneNumber
     * @return 校验结果
     */
    @Override
    public int validatePhoneNumber(String phoneNumber) {
        LogX.i(TAG, "Enter checkPhoneNumberValid", true);
        // The presenter performs the check and returns its result code, so this must not run
        // before onCreate has created it.
        return presenter.checkPhoneNumberValid(phoneNumber);
    }

    @Override
    public boolean isNewScene() {
        return false;
    }

    @Override
    public boolean isSimpleLogin() {
        return true;
    }

    /**
     * 联网获取验证码
     *
     * @param phoneNum phoneNum
     */
    public void requestVerifyCode(String phoneNum, String verifyCodeValue) {
        LogX.i(TAG, "Enter onGetVerifyCode", true);
        // The verifyCodeValue parameter hides the field of the same name, so the channel passed is
        // the argument.
        presenter.onGetVerifyCode(phoneNum, true, verifyCodeValue);
    }

    @Override
    public void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uses the same 1/0 tag that onResume saves.
        HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(isChecked ? 1 : 0);
    }

    public final boolean isRegisterSupported(String currentCurrencyCode) {
        // All four site checks must pass. The argument receives an ISO country code, for example
        // countryIsoCode from processUserNotExist.
        boolean isSupport = SiteCountryUtils.isSupportHnId(currentCurrencyCode)
                && SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(currentCurrencyCode)
                && !SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(currentCurrencyCode)
                && SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(currentCurrencyCode);
        return isSupport;
    }

    @Override
    public void showAgreement() {
        super.showAgreement();
        // After the base class shows the agreement, the bottom bar is made visible and its left
        // spacer is hidden.
        View llBottom = findViewById(R.id.ll_bottom);
        if (llBottom != null) {
            llBottom.setVisibility(View.VISIBLE);
        }
        View vBottomLeft = findViewById(R.id.v_bottom_left);
        if (vBottomLeft != null) {
            vBottomLeft.setVisibility(View.GONE);
        }
    }

    public final void initHistoryAccount() {
        LogX.i(TAG, "Enter initHistoryAccount", true);
        // History is loaded on the core thread pool, and the results come back through
        // timerHandler.
        if (HistoryAccount.isNeedShowHistroyChoose(this, false, true)) {
            CoreThreadPool.getInstance().execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    HistoryAccount.initLoginedPhoneNumbers(LoginOrRegisterBySmsActivity.this, timerHandler);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    public final String getEventIDByLoginType(String social) {
        if ("weixin".equals(social)) {
            return "HNID_CLICK_SIMPLE_LOGIN_SMS_WECHAT_BUTTON";
        } else if ("hw".equals(social)) {
            return "HNID_CLICK_SIMPLE_LOGIN_SMS_HWID_BUTTON";
        }
        return null;
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    private String getPhoneNumberForDisplay() {
        String phoneNumToDisplay;
        // Example: "cn" shows the typed text as it is, while dialling code 44 with "7700900000"
        // shows "+44 7700900000".
        if ("cn".equalsIgnoreCase(countryIsoCode)) {
            phoneNumToDisplay = phoneEditText.getText().toString();
        } else {
            phoneNumToDisplay = "+" + countryTelCode + " " + phoneEditText.getText().toString();
        }
        return phoneNumToDisplay;
    }

    /**
     * 新弹窗逻辑相关处理在onConfigurationChanged横竖屏切换中重新弹出协议弹窗
     */
    private class AgreementConfigurationListener extends SmsBaseActivity.ConfigurationChangeListener {
        /**
         * Outer activity passed in explicitly and used as the host of the agreement dialog.
         */
        private final LoginOrRegisterBySmsActivity activity;

        public AgreementConfigurationListener(LoginOrRegisterBySmsActivity loginOrRegisterBySmsActivity) {
            activity = loginOrRegisterBySmsActivity;
        }

        @Override
        public void doConfigurationChange(Activity context) {
            super.doConfigurationChange(context);
            // The current builder is passed in and the returned one is stored, so onDestroy
            // dismisses the latest dialog.
            builder = AgreementUtil.showAgreementDialog(activity,
                    mCallingPackageName,
                    builder);
        }
    }

    /**
     * 第三方绑定回调处理
     *
     * @return true 已处理
     */
    public final boolean handleThirdBindResult(Intent intent) {
        // A null intent is treated as not handled.
        if (intent == null) {
            return false;
        }
        boolean isLoginSuccess = intent.getBooleanExtra("has_bind_success", false);
        if (isLoginSuccess) {
            // The toast appears only when a bind type was recorded, and the type is then cleared
            // so the toast shows once.
            if (!TextUtils.isEmpty(PropertyUtils.getThirdBindType())) {
                DialogHelper2.showToastByResource(this, R.string.third_account_bind_success);
                PropertyUtils.setThirdBindType("");
            }
            checkLogin(intent);
            // Returning true tells onCreate and onNewIntent to stop further handling.
            return true;
        }
        return false;
    }

    /**
     * 判断是否安装了Twitter应用。
     *
     * @return 如果已安装返回true，否则返回false。
     */
    public final boolean isTwitterInstalled() {
        // onCreate uses this check to decide whether to call makeLoginAuth.
        return ThirdPartyAppChecker.isPackageInstalled(getApplicationContext(), "com.twitter.android");
    }
}
