/*
 * Runs phone-number sign-up: the user picks a country code, types a number, an SMS code and a
 * password, and the screen hands sending, checking and registering to RegisterPresenter, which
 * reports back through the view and listener callbacks implemented here. When the code check
 * succeeds, the phone is checked for an existing account: a dialog is shown if one exists, and
 * registration starts if not. After a successful registration the success bundle may pass through
 * a user-name update screen (request 1003) and an emergency-contact screen (request 1005), kept in
 * pendingBundle between the round trips, before onLoginedComplete launches the re-login activity
 * and finishes. startActivityWayIndex picks these follow-up steps, and registerData carries
 * transId, siteId and country for both requests and analytics. onCreate must build registerData
 * and the presenter before initView and registerPresenter.init run.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.AccountRegisterContract;
import com.huawei.hwid.ui.common.login.AccountRegisterPresenter;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.account.AccountCenterConfigHelper;
import app.core.account.BundleIntentFactory;
import app.core.account.ConfigurationChangeCallback;
import app.core.account.callback.AccountLoginView;
import app.core.account.callback.OnAuthCodeListener;
import app.core.account.callback.OnCheckAuthCodeListener;
import app.core.account.callback.OnRegisterErrorListener;
import app.core.account.helper.KeyManager;
import app.core.account.helper.WindowFlagHelper;
import app.core.account.model.CheckAuthCodeParams;
import app.core.account.register.BackClickListener3;
import app.core.account.register.DelayedFinishRunnable;
import app.core.account.register.LoginDialogClickListener;
import app.core.account.register.NextClickListener4;
import app.core.account.register.RegisterPresenter;
import app.core.account.register.RegisterPresenterImpl;
import app.core.account.register.RegisterView;
import app.core.account.register.SiteCountryComparator;
import app.core.account.register.TwRomClickListener;
import app.core.common.ui.util.AccountDeleter;
import app.core.common.ui.util.CaptchaRiskChecker;
import app.core.common.ui.util.DialogBuilderHelper;
import app.core.common.ui.util.DialogHelper;
import app.core.common.ui.util.EmuiThemeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The same instance is handed to RegisterPresenterImpl as its view and as each of its four
 * listeners in onCreate, so presenter results come back as calls on this class.
 */
public class RegisterPhoneActivity extends RegisterBaseActivity implements RegisterView, AccountRegisterContract.View,
    OnAuthCodeListener, AccountLoginView, OnCheckAuthCodeListener, OnRegisterErrorListener {
    /**
     * Used by setCountryCodeText to order the country list before looking up the index, and only
     * when the list has more than one entry.
     */
    public static final Comparator<SiteCountryInfo> siteCountryComparator = new SiteCountryComparator();

    /**
     * Stays null until startBindThirdAccount creates it, so only the third-party bind path uses
     * it.
     */
    public AccountRegisterPresenter accountRegisterPresenter;

    /**
     * Created by registerHomeKeyReceiver in onCreate and reset to null by
     * unregisterHomeKeyReceiver, so a second unregister does nothing.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * Assigned in onCreate before initView. Password checks, code sending, code checks and
     * registration all go through it, so it must be set before any of those view callbacks fire.
     */
    public RegisterPresenter registerPresenter;

    /**
     * Token type from registerData. onCreate replaces an empty value with the default token-type
     * constant, and the value is passed on to startStartUpGuideLogin.
     */
    public String mRequestTokenType;

    /**
     * Log tag, also read by the inner receiver through getLogTag.
     */
    public String TAG = "RegisterPhoneActivity";

    /**
     * True only when the launch comes from OOBE and BaseUtil.isEmui5 returns false. It then
     * removes the window title in initTitle and shows the in-layout title in initTitleView.
     */
    public boolean isLowerEmui4OOBE = false;

    /**
     * Read from the "onlyRegisterPhone" launch extra, false when absent.
     */
    public boolean onlyRegisterPhone = false;

    /**
     * Set in onCreate when the "startActivityWay" extra maps to FromChildrenMgr. It switches the
     * dialog texts and buttons, and is passed to the country-list query in setCountryCodeText.
     */
    public boolean isFromChildrenMgr = false;

    /**
     * Holds the registration success bundle while a child screen (1003 or 1005) is open, so
     * onActivityResult can resume with the same data.
     */
    public Bundle pendingBundle;

    /**
     * Kept as a field so the children-flow button listener in buildPhoneExistDialog can dismiss
     * the dialog it belongs to.
     */
    public AlertDialog dialog;

    /**
     * Set to true in onResume. The home-key receiver reports its events only while this is true.
     */
    public boolean isResumed = false;

    public int errorCount = 0;

    /**
     * Ordinal into HwAccountConstants.StartActivityWay.values(). Each method that indexes with it
     * first checks 0 <= index < values().length and skips its work when the index is out of range.
     */
    public int startActivityWayIndex;

    public View mainContentView;

    /**
     * Set to true when the adult phone-exists dialog is built and reset to false by each
     * requestAuthCode. While it is true and the success bundle has a "loginID",
     * handleSuccessBundle goes to the user-name update screen instead of finishing.
     */
    public boolean mIsNeedUpdateUserNameAndLoginId;

    public View.OnClickListener nextClickListener = new NextClickListener4(this);

    public View.OnClickListener backClickListener = new BackClickListener3(this);

    /**
     * Set to true only in registerCallBackSuccess, for a valid account whose result has
     * HAS_ACCOUNT. Nothing in this class sets it back to false.
     */
    public boolean isSaveAccountSuccess = false;

    public boolean hasPendingCheck = false;

    @Override
    public void getAuthCodeError(Bundle result) {
        if (result == null) {
            return;
        }

        ErrorStatus errorStatus = (ErrorStatus) result.getParcelable("requestError");
        showErrorStatus(errorStatus);
        if (errorStatus == null) {
            return;
        }
        reportAuthCodeError(errorStatus.getErrorCode());
    }

    /**
     * Sends the error code as a string, e.g. 70001102 becomes "70001102". Nothing is sent while
     * registerData is null.
     */
    public void reportAuthCodeError(int errorCode) {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance()
                .onEventReport("HWID_REGISTER_MOBILE_GET_AUTH_CODE_ERROR", registerData.transId, "" + errorCode,
                    true, RegisterPhoneActivity.class.getSimpleName());
        }
    }

    /**
     * The incorrect-code message is shown only if the code and phone the check was made for still
     * equal the current inputs, so a late reply about older input does not flag what the user
     * typed since. Otherwise an analytics event is sent. Every path returns true, so
     * handleVerifyCodeError reports these codes as handled and registration is not started.
     */
    public final boolean verifyAuthCode(String verifyCode, String phoneNumber) {
        if (verifyCode != null && verifyCode.equals(getInputAuthCode()) && phoneNumber != null && phoneNumber
            .equals(getInputPhoneNumber())) {
            showCheckAuthCodeFailed();
            dismissProgressDialog();
        } else {
            if (registerData == null) {
                return true;
            }
            HiAnalyticsUtil.getInstance()
                .onEventReport("HWID_CLICK_REGISTER_MOBILE_VERIFY_CODE_INVALID", registerData.transId,
                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), registerData.requestTokenType));
        }
        return true;
    }

    /**
     * With the update flag set and a non-empty "loginID", the user-name screen opens and the flow
     * resumes in onActivityResult 1003. Otherwise the flow finishes only when
     * startActivityWayIndex is in range; if neither holds, nothing happens and the progress dialog
     * stays up.
     */
    public void handleSuccessBundle(Bundle bundle) {
        LogX.i(TAG, "mIsNeedUpdateUserNameAndLoginId = " + mIsNeedUpdateUserNameAndLoginId, true);
        if (mIsNeedUpdateUserNameAndLoginId && !TextUtils.isEmpty(bundle.getString("loginID"))) {
            dismissProgressDialog();
            startUpdateUserNameActivity(bundle, 1003);
        } else if (startActivityWayIndex >= 0 && startActivityWayIndex < HwAccountConstants.StartActivityWay.values().length) {
            dismissProgressDialog();
            startPhoneRegLogin(bundle);
        }
    }

    /**
     * The OOBE and normal variants get the same "loginID" extra. data is stored in pendingBundle
     * so a RESULT_OK for requestCode (1003 from handleSuccessBundle) can continue with it.
     */
    public final void startUpdateUserNameActivity(Bundle data, int requestCode) {
        Intent intent;
        if (DataAnalyseUtil.isFromOOBE()) {
            intent = UpdateUserNameAndLoginIdOobeActivity.createIntent();
        } else {
            intent = UpdateUserNameAndLoginIdActivity.buildLaunchIntent();
        }
        intent.putExtra("loginID", data.getString("loginID"));
        startActivityForResult(intent, requestCode);
        pendingBundle = data;
    }

    public final void startPhoneRegLogin(Bundle bundle) {
        finishPhoneRegLogin(bundle);
    }

    /**
     * pendingBundle is saved before launch because the 1005 result only carries the outcome, and
     * onActivityResult completes the login with the saved bundle. registerData must be non-null
     * here for its transId.
     */
    public final void startAddEmergencyActivity(Bundle bundle, int requestCode) {
        LogX.i(TAG, "startAddEmergencyActivity.", true);
        pendingBundle = bundle;
        Intent intent = BundleIntentFactory.createEmergencyContactIntent(null, 0, "com.hihonor.id.login",
            registerData.transId);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Maps the index to a StartActivityWay. Ways that need an emergency contact detour through
     * request 1005. All others complete the login at once, with the data wrapped under "bundle",
     * the key onLoginedComplete reads.
     */
    public final void finishPhoneRegLogin(Bundle data) {
        Intent intent;
        if (startActivityWayIndex >= 0 && startActivityWayIndex < HwAccountConstants.StartActivityWay.values().length) {
            HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.values()[startActivityWayIndex];
            LogX.i(TAG, "finishPhoneRegLogin, startActivityWay=" + startActivityWay, true);
            if (EmuiThemeHelper.isNeedEmergencyContact(startActivityWay)) {
                startAddEmergencyActivity(data, 1005);
            } else {
                intent = new Intent().putExtra("bundle", data);
                onLoginedComplete(true, intent);
            }
        }
    }

    /**
     * requestWindowFeature(1), Window.FEATURE_NO_TITLE, only works before content is set, which is
     * why onCreate calls this before initView.
     */
    public final void initTitle() {
        if (isLowerEmui4OOBE) {
            LogX.i(TAG, "setTitle isLowerEmui4OOBE", true);
            requestWindowFeature(1);
            return;
        }
        LogX.i(TAG, "setTitle", true);
        setTitle(R.string.hwid_string_register_use_phone_new);
    }

    /**
     * The order matters: each init step looks up views from the layout set on the first line, and
     * setNextBtnStatus runs last so it reads the inputs the earlier steps prepared.
     */
    public final void initView() {
        setContentView(R.layout.cloudsetting_register_phone_layout);
        initPhoneInput();
        initTitleView();
        initAuthCodeInput();
        initPhoneNumberView();
        initAreaSelector();
        initPwdEdit();
        initButtons();
        initLayoutListeners();
        initPadConfiguration();
        setNextBtnStatus();
    }

    /**
     * Since initTitle removed the window title in the older OOBE case, the layout's own title view
     * is made visible (0 is View.VISIBLE) to take its place.
     */
    public final void initTitleView() {
        if (!isLowerEmui4OOBE) {
            return;
        }
        TextView titleView = (TextView) findViewById(R.id.title_view);
        if (titleView != null) {
            titleView.setVisibility(0);
        }
    }

    /**
     * Next starts disabled and is enabled only later by setNextBtnStatus, once phone, code and
     * account input pass their checks.
     */
    public final void initButtons() {
        nextButton = (TextView) findViewById(R.id.btn_next);
        backButton = (TextView) findViewById(R.id.btn_back);

        nextButton.setOnClickListener(nextClickListener);
        backButton.setOnClickListener(backClickListener);
        nextButton.setEnabled(false);
        nextButton.setText(R.string.CS_next);
    }

    @Override
    public void initLayoutListeners() {
        super.initLayoutListeners();
    }

    /**
     * When isTwRomAndSimcard is true the selector keeps its listener but is made not clickable.
     */
    @Override
    public void initAreaSelector() {
        super.initAreaSelector();
        countryCodeView.setOnClickListener(new TwRomClickListener(this));
        if (PropertyUtils.isTwRomAndSimcard()) {
            countryCodeView.setClickable(false);
        }
    }

    /**
     * Registers the configuration helper for later changes and also applies it once now, so the
     * first layout already has the adjusted sizes.
     */
    public final void initPadConfiguration() {
        LogX.i(TAG, "setPadConfiguration", true);
        mainContentView = findViewById(R.id.main_content);
        ConfigurationChangeCallback configurationChangeCallback = new AccountCenterConfigHelper(mainContentView);
        setOnConfigurationChangeCallback(configurationChangeCallback);
        LogX.i(TAG, "doConfigurationChange", true);
        configurationChangeCallback.doConfigurationChange(this);
    }

    public void setResendEnabled(boolean isEnabled) {
        registerPresenter.updateResendState(isEnabled);
    }

    @Override
    public void setCountryCodeText(String tel) {
        if (PropertyUtils.isTwRomAndSimcard()) {
            if ("tw".equalsIgnoreCase(registerData.countryIsoCode)) {
                countryCodeText.setText("886");
                return;
            }
            List<SiteCountryInfo>
                countryList = SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(
                registerData.siteId, registerData.countryIsoCode, isFromChildrenMgr);
            if (!countryList.isEmpty()) {
                if (countryList.size() > 1) {
                    Collections.sort(countryList, siteCountryComparator);
                }
                int index = getCountryIndex(registerData.countryIsoCode, countryList);
                countryCodeText.setText(countryList.get(index).getmTelCode());
                return;
            }
            LogX.i(TAG, "CountryList is empty", true);
        } else if (!TextUtils.isEmpty(tel)) {
            countryCodeText.setText(tel);
        } else {
            LogX.e(TAG, "countryInfoslist empty finish and return", true);
            finish();
        }
    }

    public int getCountryIndex(String countryIsoCode, List<SiteCountryInfo> countryInfoslist) {
        return SiteCountryInfo.getIndexOfCountryListForRegister(countryIsoCode, countryInfoslist);
    }

    @Override
    public boolean errorCheckVerifyCodeParams() {
        String verifyCode = "";

        if (!skipAuthCodeCheck) {
            verifyCode = authCodeEditText == null ? "" : authCodeEditText.getText().toString();
        }
        return (TextUtils.isEmpty(verifyCode));
    }

    @Override
    public boolean isPhoneInputIncomplete() {
        if (!skipPhoneLengthCheck) {
            if (phoneEditText == null || phoneEditText.getText().length() >= 4) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the login screen set to user-name login with type "1", pre-filled from the
     * "accountName" launch extra. 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, the same flag
     * onLoginedComplete sets by name. This activity then finishes.
     */
    public void startLoginActivity() {
        LogX.i(TAG, "startLoginActivity start", true);
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", getIntent().getStringExtra("accountName"));
        intent.setFlags(67108864);
        startActivity(intent);
        LogX.i(TAG, "startLoginActivity end", true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.setupActivityTheme(this);
        isOobe = DataAnalyseUtil.isFromOOBE();
        isLowerEmui4OOBE = (isOobe && !BaseUtil.isEmui5());
        initTitle();
        Intent intent = getIntent();
        // Without extras there is nothing to build registerData from, so the activity closes
        // before any presenter or view exists.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        parseIntent(getIntent());
        // Every later step reads transId, siteId, countryIsoCode or requestTokenType from this
        // object, so it has to be built before the presenter and the views.
        registerData = RegisterData.createFromBundle(new d.c.n.a.a.c.b_2(intent.getExtras()));
        onlyRegisterPhone = getIntent().getBooleanExtra("onlyRegisterPhone", false);
        // An absent "startactivitywayvalue" extra falls back to the Default ordinal.
        startActivityWayIndex = getIntent().getIntExtra("startactivitywayvalue", HwAccountConstants.StartActivityWay.Default.ordinal());
        mRequestTokenType = registerData.requestTokenType;
        // In the guardian flow the agreement versions are fixed to the two shown values.
        if (isGuardianFlow) {
            registerData.setGuardianAgrVersions(new String[]{"7", "13"});
        }
        // Replaces a negative or too-large index with 0.
        startActivityWayIndex = (startActivityWayIndex >= 0
            && startActivityWayIndex <= HwAccountConstants.StartActivityWay.values().length)
            ? startActivityWayIndex : 0;
        mRequestTokenType = TextUtils.isEmpty(mRequestTokenType) ? HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE
            : mRequestTokenType;
        // This reads a different extra ("startActivityWay") from the one above. It is
        // bounds-checked separately and used only to detect the children-manager launch.
        int startActivityWayValue = intent.getIntExtra("startActivityWay", 0);
        LogX.i(TAG, "onCreate mStartActivityWayIndex=" + startActivityWayIndex, true);
        if (startActivityWayValue >= 0
            && startActivityWayValue < HwAccountConstants.StartActivityWay.values().length
            && HwAccountConstants.StartActivityWay.FromChildrenMgr == HwAccountConstants.StartActivityWay
            .values()[startActivityWayValue]) {
            isFromChildrenMgr = true;
        }

        // The presenter is given this activity both as its view and, through the setters below, as
        // each callback listener.
        registerPresenter = new RegisterPresenterImpl(this, registerData,
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        registerPresenter.setAuthCodeListener(this);
        registerPresenter.setRegisterAccountView(this);
        registerPresenter.setCheckAuthCodeListener(this);
        registerPresenter.setRegisterErrorListener(this);

        initView();
        // Runs after initView so the presenter can act on views that already exist.
        registerPresenter.init(getIntent());
        startCheckUpdateAPK();
        DialogHelper.setupActivityWindow(this);
        initWindowParams();
        // Paired with unregisterHomeKeyReceiver in onDestroy.
        registerHomeKeyReceiver();
        HiAnalyticsUtil.getInstance()
            .onEventReport("HWID_ENTRY_REGISTER_MOBILE_ACTIVITY", registerData.transId,
                AnaHelper.getScenceDes(isOobe, registerData.requestTokenType), true, RegisterPhoneActivity.class.getSimpleName());
        setEMUI10StatusBarColor();
    }

    /**
     * Listens for the system CLOSE_SYSTEM_DIALOGS broadcast and reads its "reason" extra.
     * "homekey" and "recentapps" each send their own analytics event, but only while the activity
     * is resumed and registerData exists. Any other reason is only logged.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(getLogTag(RegisterPhoneActivity.this), "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(getLogTag(RegisterPhoneActivity.this), "Receive: " + action, true);
            if (action == null || !action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                return;
            }
            String reason = null;
            // Reading an extra from a system broadcast can throw while the extras are unparceled.
            // The exception is logged by class name only and reason stays null, so neither branch
            // below runs.
            try {
                reason = intent.getStringExtra("reason");
            } catch (Exception e) {
                LogX.e(getLogTag(RegisterPhoneActivity.this), e.getClass().getSimpleName(), true);
            }
            LogX.i(getLogTag(RegisterPhoneActivity.this), "reason: " + reason, true);
            if ("homekey".equals(reason)) {
                LogX.i(getLogTag(RegisterPhoneActivity.this), "homekey", true);
                if (RegisterPhoneActivity.isActivityResumed(RegisterPhoneActivity.this) && RegisterPhoneActivity.this.registerData != null) {
                    HiAnalyticsUtil.getInstance()
                        .onEventReport("HWID_CLICK_REGISTER_MOBILE_HOME_KEY",
                            RegisterPhoneActivity.this.registerData.transId, AnaHelper
                                .getScenceDes(RegisterPhoneActivity.this.isOobe,
                                    RegisterPhoneActivity.this.registerData.requestTokenType), true, RegisterPhoneActivity.class.getSimpleName());
                }
            } else if ("recentapps".equals(reason)) {
                LogX.i(getLogTag(RegisterPhoneActivity.this), "long press home key or activity switch", true);
                if (RegisterPhoneActivity.isActivityResumed(RegisterPhoneActivity.this) && RegisterPhoneActivity.this.registerData != null) {
                    HiAnalyticsUtil.getInstance()
                        .onEventReport("HWID_CLICK_REGISTER_MOBILE_MULTIWINDOW_KEY",
                            RegisterPhoneActivity.this.registerData.transId, AnaHelper
                                .getScenceDes(RegisterPhoneActivity.this.isOobe,
                                    RegisterPhoneActivity.this.registerData.requestTokenType), true, RegisterPhoneActivity.class.getSimpleName());
                }
            }
        }
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    /**
     * Called from handleCheckAuthCodeResult with the server's error reason as targetMobile. A
     * risk-controlled number only loses the resend button. Otherwise the countdown is reset and a
     * tips screen opens under request 1004, whose RESULT_OK re-enables verification.
     */
    public void dealGetSmsCodeError(String targetMobile, String toastContent) {
        LogX.i(TAG, "dealGetSmsCodeError", true);
        if (CaptchaRiskChecker.isRiskControlled(targetMobile)) {
            setResendEnabled(false);
        } else {
            cancelTimeAndResetView();
            startIntentInView(
                BundleIntentFactory.createWarmTipsIntent(toastContent, registerData.siteId, R.string.hwid_warm_tips_verify_code));
        }
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "RegisterPhoneActivity onResume", true);
        WindowFlagHelper.addFlags(getWindow());
        isResumed = true;
        super.onResume();
    }

    /**
     * Reuses an existing receiver instance and registers it only for CLOSE_SYSTEM_DIALOGS.
     */
    public void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter homeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(homeKeyReceiver, homeFilter);
    }

    @Override
    public void setBindNewPhoneTitle() {
        setTitle(R.string.CS_bind_new_phone);
    }

    /**
     * Static accessor so the inner receiver can read the outer tag.
     */
    public static String getLogTag(RegisterPhoneActivity activity) {
        return activity.TAG;
    }

    public void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    public static boolean isActivityResumed(RegisterPhoneActivity activity) {
        return activity.isResumed;
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setActivityResumed(RegisterPhoneActivity activity, boolean isResumed) {
        activity.isResumed = isResumed;
        return isResumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        if (resultCode == -1) {
            if (requestCode == 1001) {
                setResult(resultCode, data);
                finish();
            } else if (3 == requestCode) {
                // Precondition: a RESULT_OK for request 3 must come with a data intent, since its
                // extras become the login bundle.
                Bundle bundle = data.getExtras();
                onLoginedComplete(true, new Intent().putExtra("bundle", bundle));
            } else if (requestCode == 1004) {
                setVerifyEnabled(true);
            } else if (requestCode == 1002) {
                setResult(resultCode, data);
                finish();
            } else if (1003 == requestCode && startActivityWayIndex >= 0
                && startActivityWayIndex < HwAccountConstants.StartActivityWay.values().length) {
                // The resolved way is only logged here. startPhoneRegLogin does its own lookup
                // again.
                HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay
                    .values()[startActivityWayIndex];
                LogX.i(TAG, "Return startActivityWay=" + startActivityWay, true);
                startPhoneRegLogin(pendingBundle);
            } else if (1005 == requestCode) {
                LogX.i(TAG, "Return from emergency.", true);
                onLoginedComplete(true, new Intent().putExtra("bundle", pendingBundle));
            } else if (1007 == requestCode) {
                registerPresenter.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (1006 == requestCode) {
            // The 1006 path takes its bundle from HwIDMemCache rather than from pendingBundle or
            // the result intent.
            finishPhoneRegLogin(HwIDMemCache.getInstance(this).getPhoneRegisterBundle());
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The guide-login screen is started with request code 1002, whose RESULT_OK makes
     * onActivityResult pass the result back and finish this activity. An out-of-range index starts
     * nothing.
     */
    public final void startStartUpGuideLogin(String mRequestTokenType2, Bundle bundle, int startActivityWayIndex) {
        if (startActivityWayIndex >= 0 && startActivityWayIndex < HwAccountConstants.StartActivityWay.values().length) {
            BundleIntentFactory.startActivityByWay(this, HwAccountConstants.StartActivityWay.values()[startActivityWayIndex],
                "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity", false,
                mRequestTokenType2, 1002, bundle);
        }
    }

    /**
     * Every screen opened here uses request 1004, so returning with RESULT_OK re-enables
     * verification.
     */
    public void startIntentInView(Intent mIntent) {
        startActivityInView(1004, mIntent);
    }

    /**
     * Returns true only when the request succeeded, the response has an ErrorStatus, and
     * handleVerifyCodeError takes that code. A failed request or a missing status returns false.
     */
    public final boolean handleRegisterError(Bundle response, boolean isRegPhoneRequestSuccess, String verifyCode,
        String phoneNumber) {
        boolean isError = false;
        if (isRegPhoneRequestSuccess && response != null) {
            ErrorStatus errorStatus = (ErrorStatus) response.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                LogX.i(TAG, "errorCode=" + errorCode, true);
                isError = handleVerifyCodeError(errorCode, verifyCode, phoneNumber);
            }
        }
        return isError;
    }

    /**
     * The four codes in the first test always end up true through verifyAuthCode. 70002058 is
     * handled only when the inputs still equal verifyCode and phoneNumber. If they differ, like
     * any other code, the result is false.
     */
    public final boolean handleVerifyCodeError(int errorCode, String verifyCode, String phoneNumber) {
        if (70002039 == errorCode || 70001201 == errorCode || 70002003 == errorCode
            || 70002057 == errorCode) {
            return verifyAuthCode(verifyCode, phoneNumber);
        } else if (70002058 == errorCode && verifyCode != null && verifyCode.equals(getInputAuthCode())
            && phoneNumber != null && phoneNumber.equals(getInputPhoneNumber())) {
            dismissProgressDialog();
            showAuthCodeTooMany();
            return true;
        }
        return false;
    }

    @Override
    public void handleSendAuthCodeError(Bundle response, boolean isRegPhoneRequestSuccess, String verifyCode,
        String phoneNumber) {
        if (!handleRegisterError(response, isRegPhoneRequestSuccess, verifyCode, phoneNumber)) {
            registerPresenter.startRegister();
        }
    }

    @Override
    public void dealOtherCheckAuthCodeSuccess(Bundle res, boolean isRequestSuccess,
        String verifyCode, String phoneNumber) {
        handleRegisterError(res, isRequestSuccess, verifyCode, phoneNumber);
    }

    @Override
    public boolean isPasswordValid(String password) {
        if (isPwdBlocked) {
            return false;
        }
        if (password == null) {
            return false;
        }
        if (!registerPresenter.checkPassword(password)) {
            resetState();
            return false;
        }
        return true;
    }

    @Override
    public void checkPwdComplexity(String password) {
        LogX.i(TAG, "checkPwdComplexity", true);
        registerPresenter.verifyPwdComplexity(password);
    }

    @Override
    public void checkAuthCode(String phoneNumber, String authCode) {
        if (!TextUtils.isEmpty(authCode) && authCode.length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        } else {
            registerPresenter.submitAuthCode(phoneNumber, authCode);
        }
    }

    @Override
    public void updatePhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            phoneEditText.setText("");
        } else {
            phoneEditText.setText(number);
            phoneEditText.setSelection(number.length());
        }
    }

    /**
     * Two variants. In the children flow the right button sets result 9999, dismisses and
     * finishes, and the left button has no listener. In the adult flow the left button opens guide
     * login with the existing account's details, the right button has no listener, and the
     * user-name update flag is set for a later success. mSiteInfo must be non-null, since its
     * avatar and nick name are read.
     */
    public final void buildPhoneExistDialog(View view, final String mProcessPhoneNumber, final SiteInfo mSiteInfo) {
        String dataName;
        String tvItem1Dialog;
        String tvItem1TextDialog;
        String tvItem2TextDialog;
        String tvPositiveButtonText;
        String tvNegativeButtonText;
        View.OnClickListener leftbtnClickListener = null;
        View.OnClickListener rightbtnClickListener = null;

        // 1 in the children flow and 0 otherwise. It only controls the red button colouring after
        // the dialog is shown.
        int isEMUI3 = 1;
        final String mProcessPhone = BaseUtil.getChinaPhoneOverseaNoChange(mProcessPhoneNumber);
        if (isFromChildrenMgr) {
            dataName = getString(R.string.CloudSetting_two_release_children_account_title_zj);
            tvItem1Dialog = String.format(Locale.ROOT,
                getResources().getString(R.string.CloudSetting_two_release_children_account_content_zj),
                mProcessPhone);
            tvItem1TextDialog = "";
            tvItem2TextDialog = "";
            tvPositiveButtonText = getString(R.string.CloudSetting_two_release_children_account_drop_register_404);
            tvNegativeButtonText = getString(
                R.string.CloudSetting_two_release_account_continue_register_404);
            rightbtnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(9999);
                    dialog.dismiss();
                    finish();
                }
            };
        } else {
            mIsNeedUpdateUserNameAndLoginId = true;
            dataName = getString(R.string.CloudSetting_two_release_account_v1_title);
            tvItem1Dialog = String.format(Locale.ROOT,
                getResources().getString(R.string.CloudSetting_two_release_account_content_zj),
                mProcessPhone);
            tvItem1TextDialog = getResources().getString(R.string.CloudSetting_two_release_account_v1_item1);
            tvItem2TextDialog = getResources().getString(R.string.CloudSetting_two_release_account_v1_item2);

            tvPositiveButtonText = getString(R.string.CloudSetting_two_release_account_continue_register);
            tvNegativeButtonText = getString(R.string.CloudSetting_two_release_account_to_login);

            leftbtnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adds the phone, site info, calling package and a "two_release_account"
                    // marker to the launch extras before starting guide login. Without launch
                    // extras it only logs.
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        bundle.putBoolean("two_release_account", true);
                        bundle.putString("phone_number", mProcessPhoneNumber);
                        bundle.putString("callingpackage", getCallingPackageName());
                        bundle.putParcelable("site_info", mSiteInfo);
                        startStartUpGuideLogin(mRequestTokenType, bundle, startActivityWayIndex);
                    } else {
                        LogX.e(TAG, "postClickListener bundle == null", true);
                    }
                }
            };
            isEMUI3 = 0;
        }
        DialogBuilderHelper.DialogParams dialogParams = new DialogBuilderHelper.DialogParams();
        dialogParams.title = dataName;
        dialogParams.avatarUrl = mSiteInfo.getAvatarUrl();
        dialogParams.displayName = DialogBuilderHelper.getDisplayName(mSiteInfo.getNickName(), mProcessPhone);
        dialogParams.content = tvItem1Dialog;
        dialogParams.firstItem = tvItem1TextDialog;
        dialogParams.secondItem = tvItem2TextDialog;

        dialogParams.setLeftButtonText(tvNegativeButtonText);
        dialogParams.setRightButtonText(tvPositiveButtonText);
        dialogParams.setLeftButtonListener(leftbtnClickListener);
        dialogParams.setRightButtonListener(rightbtnClickListener);

        // Stored in the field before showing so the children-flow listener can dismiss it.
        dialog = DialogBuilderHelper.createDialog(this, dialogParams);

        BaseUtil.showDiaglogWithoutNaviBar(dialog);
        // In the children flow the drop-register button is highlighted in red.
        if ((isEMUI3 != 0) && (dialog.isShowing()) && (null != dialog.getButton(AlertDialog.BUTTON_NEGATIVE))) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.emui_functional_red));
        }
    }

    /**
     * Buttons with empty text are not added, so the children flow gets a single acknowledge button
     * with no listener. The adult flow adds a log-in button handled by LoginDialogClickListener.
     * The dialog is not shown once the activity is finishing.
     */
    public final void showTwoReleaseAccountDialog(View viewDialog) {
        String dataName;
        String tvvNegativeButtonText;
        String tvvPositiveButtonText;
        LoginDialogClickListener
            dialogListener;
        if (isFromChildrenMgr) {
            dataName = getString(
                R.string.CloudSetting_two_release_children_account_registered_404_zj);
            tvvNegativeButtonText = getString(R.string.hwid_Europe_know_btn);
            tvvPositiveButtonText = "";
            dialogListener = null;
        } else {
            dataName = getString(R.string.CloudSetting_two_release_account_registered);
            tvvNegativeButtonText = getString(R.string.hwid_not_allow);
            tvvPositiveButtonText = getString(R.string.CS_log_in);
            dialogListener = new LoginDialogClickListener(this);
        }
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, "");
        TextView showcont = (TextView) viewDialog.findViewById(R.id.two_account_registered_content);
        showcont.setText(dataName);
        showcont.setVisibility(View.VISIBLE);
        builder.setView(viewDialog);
        if (!TextUtils.isEmpty(tvvNegativeButtonText)) {
            builder.setNegativeButton(tvvNegativeButtonText, null);
        }
        if (!TextUtils.isEmpty(tvvPositiveButtonText)) {
            builder.setPositiveButton(tvvPositiveButtonText, dialogListener);
        }
        AlertDialog dialog = builder.create();
        DialogHelper.applyDialogStyle(dialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    @Override
    public void showPhoneHasExistError() {
        super.showPhoneHasExistError();
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewDialog = (BaseUtil.isEmui3Version(this))
            ? inflater.inflate(R.layout.hwid_layout_two_release_account_3, null)
            : inflater.inflate(R.layout.hwid_layout_two_release_account, null);
        showTwoReleaseAccountDialog(viewDialog);
    }

    @Override
    public void showRequestFailedDialog(Bundle result) {
        LogX.i(TAG, "showRequestFailedDialog", true);
        handler.removeMessages(0);
        setResendText(getString(R.string.CS_retrieve_again));
        setInputEnabled(true);
        setProgressVisible(true);
        super.showRequestFailedDialog(result);
    }

    /**
     * Maps codes to messages: 70001102 and 70001104 to the two overload texts, 70002030 to the
     * send error with its own title. Any other code, including the 0 that callers pass as a
     * generic value, shows the unable-to-get-data text and turns progress visibility back to true.
     */
    public void showGetAuthCodeError(int errorCode) {
        LogX.i(TAG, "showGetAuthCodeError", true);
        handler.removeMessages(0);
        setResendText(getString(R.string.CS_retrieve_again));
        setInputEnabled(true);
        setProgressVisible(false);
        int titleID = R.string.CS_title_tips;
        int messageID;
        if (70001102 == errorCode) {
            messageID = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == errorCode) {
            messageID = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == errorCode) {
            messageID = R.string.CS_send_verification_error;
            titleID = R.string.CS_prompt_dialog_title;
        } else {
            messageID = R.string.CS_ERR_for_unable_get_data;
            setProgressVisible(true);
        }
        AlertDialog alertDialog = DialogHelper.createTipDialogBuilder(this, messageID, titleID).create();
        addManagedDialog(alertDialog);
        DialogHelper.applyDialogStyle(alertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
    }

    @Override
    public void requestPhoneAuthCodeStart(String countryIsoCode) {
        initAuthCodeOplog(countryIsoCode);
    }

    @Override
    public void setNextBtnStatus() {
        setNextEnabled(!isPhoneInputIncomplete() && !errorCheckVerifyCodeParams()
            && !hasAccountInputError());
    }

    @Override
    public void resetViews() {
        super.resetViews();
    }

    @Override
    public void onBackPressed() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance()
                .onEventReport("HWID_CLICK_REGISTER_MOBILE_BACK_KEY", registerData.transId,
                    AnaHelper.getScenceDes(isOobe, registerData.requestTokenType), true,
                    RegisterPhoneActivity.class.getSimpleName());
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "RegisterPhoneActivity onPause", true);
        WindowFlagHelper.clearFlags(getWindow());
        super.onPause();
        new Handler().postDelayed(new DelayedFinishRunnable(this), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountDeleter.release();
        unregisterHomeKeyReceiver();
        hideSoftKeyboard();
    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();
        if (bundle != null) {
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            boolean isLoginError = bundle.getBoolean("isLoginError", false);
            LogX.i(TAG, "isLoginError " + isLoginError, true);
            if (isLoginError) {
                dealLoginError(bundle);
                return;
            }
            if (errorStatus == null || !handleErrorValid(isRequestSuccess, errorStatus)) {
                showRequestFailedDialog(bundle);
            }
        } else {
            LogX.i(TAG, "bundle == null", true);
        }
    }

    /**
     * A failed request with an ErrorStatus sends the user to the login screen. A successful
     * request with a status is only logged. A missing status shows the generic failure dialog.
     */
    public final void dealLoginError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (errorStatus != null) {
            if (isRequestSuccess) {
                LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);
            } else {
                startLoginActivity();
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    /**
     * Each recognised code shows its own UI and returns true. Any other code returns true with a
     * generic error dialog when the request itself succeeded, and false otherwise, so
     * registerCallBackError then shows the failure dialog.
     */
    public boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus) {
        if (70002002 == errorStatus.getErrorCode()) {
            LogX.i(TAG, "handleErrorValid 70002002", true);
            showPhoneHasExistError();
            return true;
        }
        if (70002039 == errorStatus.getErrorCode()) {
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            setNextBtnStatus();
            return true;
        }
        if (70008002 == errorStatus.getErrorCode() || 70002067 == errorStatus.getErrorCode() || 70002068 == errorStatus
            .getErrorCode() || 70002069 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            // Country and site data are downloaded again in the background before the
            // area-not-supported dialog is shown.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
            return true;
        }
        if (70008001 == errorStatus.getErrorCode() || 70002070 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid PASSWORD_WEAK", true);
            showAreaNotAllowDialog(getString(R.string.hwid_string_pwd_weak_tip));
            showPwdComplexityError(1, getPwdErrorSource());
            return true;
        }
        if (70002120 == errorStatus.getErrorCode()) {
            // The 3 fills the message's placeholder and is also passed to showPwdErrorTip.
            showAreaNotAllowDialog(getString(R.string.hwid_password_consecutive_identical_chars, Integer.valueOf(3)));
            showPwdErrorTip(3, getPwdErrorSource());
            return true;
        }
        if (70007001 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper.showDialog(DialogHelper.createErrorDialog(this,
                R.string.hwid_child_account_over_max, 0, false)));
            return true;
        }
        if (70002004 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "deal key error.", true);
            // The stored key is reset before the user is asked to retry, so the next request does
            // not reuse it.
            KeyManager.getInstance(getApplicationContext()).resetKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                R.string.CS_i_known);
            return true;
        }
        if (isRequestSuccess) {
            addManagedDialog(DialogHelper.showDialog(DialogHelper
                .createErrorDialog(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
        return false;
    }

    @Override
    public void bindThird2Suc(Bundle bundle) {
        dismissProgressDialog();
    }

    @Override
    public void bindThird2Fail(Bundle bundle, String nickName) {
        LogX.i(TAG, "bindThird2Fail", true);
        dismissProgressDialog();
        super.showRequestFailedDialog(bundle);
        HwAccountManagerBuilder.getInstance(this).removeAccount(this, nickName,
            HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    }

    @Override
    public void onAccountChanged() {

    }

    @Override
    public boolean isEmailRegister() {
        return false;
    }

    @Override
    public void dealCheckPwdComplexityOnError() {

    }

    @Override
    public void dealCheckPwdComplexityOnSuccess(int complexDegreeVerifyResult,
        String schedule) {
        showPwdComplexityError(complexDegreeVerifyResult, schedule);
    }

    @Override
    public int getPwdComplexity(String password) {
        return registerPresenter.calculatePwdComplexity(password);
    }

    @Override
    public void onPasswordInput(String pwd) {
        registerPresenter.onPasswordChanged(pwd);
    }

    @Override
    public void reportPwdDifferent() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_MOBILE_PWD_DIFFERENT",
                registerData.transId, AnaHelper.getScenceDes(isOobe, registerData.requestTokenType),
                true, RegisterPhoneActivity.class.getSimpleName());
        }
    }

    @Override
    public void reportPwdInvalid() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_MOBILE_PWD_INVALID",
                registerData.transId, AnaHelper.getScenceDes(isOobe, registerData.requestTokenType),
                true, RegisterPhoneActivity.class.getSimpleName());
        }
    }

    @Override
    public void requestAuthCode(RegisterData data, String mProcessPhoneNumber,
        boolean mIsResend) {
        mIsNeedUpdateUserNameAndLoginId = false;
        if (registerData != null) {
            HiAnalyticsUtil.getInstance()
                .onEventReport("HWID_CLICK_REGISTER_MOBILE_GET_AUTH_CODE", registerData.transId,
                    AnaHelper.getScenceDes(isOobe, registerData.requestTokenType), true,
                    RegisterPhoneActivity.class.getSimpleName());
        }

        if (PropertyUtils.isTwRomAndSimcard()) {
            registerPresenter.setCountryCallingCode(countryCodeText.getText().toString());
        }
        registerPresenter.sendAuthCode(mProcessPhoneNumber, mIsResend);
    }

    @Override
    public void handleCheckAuthCodeResult(Bundle result,
        String mProcessPhoneNumber, String verifyCode , boolean mIsResend) {
        if (result == null) {
            return;
        }
        boolean isRegPhoneRequestSuccess = result.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRegPhoneRequestSuccess: " + isRegPhoneRequestSuccess, true);
        if (isRegPhoneRequestSuccess) {
            ErrorStatus errorStatus = (ErrorStatus) result.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                if (errorCode == 70002002) {
                    showPhoneHasExistError();
                } else if (70001102 == errorCode || 70001104 == errorCode
                    || 70002030 == errorCode) {
                    showGetAuthCodeError(errorCode);
                } else if ((70009032 == errorCode)) {
                    showPhoneInvalid();
                } else if ((70002082 == errorCode) && (!mIsResend)) {
                    // The tips text is the phone number and code joined directly, e.g. "+100" and
                    // "123456" give "+100123456". On a resend this code falls through to the
                    // generic message.
                    dealGetSmsCodeError(errorStatus.getErrorReason(), mProcessPhoneNumber + verifyCode);
                } else {
                    showGetAuthCodeError(0);
                }
            } else {
                showGetAuthCodeError(0);
            }
        } else {
            cancelTimeAndResetView();
            showRequestFailedDialog(result);
        }
    }

    /**
     * Puts the screen back into an editable state with the invalid-number message, and re-checks
     * Next since the error text may change what is allowed.
     */
    public void showPhoneInvalid() {
        handler.removeMessages(0);
        setResendText(getString(R.string.CS_retrieve_again));
        setPhoneErrorText(getString(R.string.hwid_phone_number_invalid));
        setInputEnabled(true);
        setProgressVisible(false);
        setNextBtnStatus();
    }

    @Override
    public void setResultToCaller(boolean result) {

    }

    public void showAuthCodeTooMany() {
        LogX.i(TAG, "showCheckAuthCodeTooManyTimes", true);
        super.showErrorMessage(getString(R.string.CS_pwd_disable_show_msg));
    }

    /**
     * Returns "" when the field or its text is missing, so verifyAuthCode's equals check fails
     * instead of throwing.
     */
    public String getInputAuthCode() {
        return authCodeEditText != null && authCodeEditText.getText() != null
            ? authCodeEditText.getText().toString() : "";
    }

    public String getInputPhoneNumber() {
        return (phoneEditText != null && !TextUtils.isEmpty(phoneEditText.getText()))
            ? phoneEditText.getText().toString() : "";
    }

    public void showCheckAuthCodeFailed() {
        LogX.i(TAG, "showCheckAuthCodeFailed", true);
        super.showErrorMessage(getString(R.string.CS_incorrect_verificode));
    }

    @Override
    public void showVerifyCodeSent(String phoneNumber, String countryIsoCode) {
        String processPhoneNumber = BaseUtil.processIfChinaPhoneUser(phoneNumber, countryIsoCode);
        authCodeEditText.requestFocus();
        DialogHelper
            .showDialog(DialogHelper.createConfirmDialog(this,
                getString(R.string.CS_verification_code_sms_send_tips,
                    StringUtil.formatAccountDisplayName(processPhoneNumber, true)),
                getResources().getString(R.string.CS_i_known)));
    }

    @Override
    public void showPhoneExistDialog(
        String mProcessPhoneNumber, SiteInfo mSiteInfo, boolean mIsDuplicate) {
        super.showPhoneHasExistError();
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewDialog = (BaseUtil.isEmui3Version(this))
            ? inflater.inflate(R.layout.hwid_layout_two_release_account_3, null)
            : inflater.inflate(R.layout.hwid_layout_two_release_account, null);

        buildPhoneExistDialog(viewDialog, mProcessPhoneNumber, mSiteInfo);

    }

    public void addThirdAccountToHwId(Bundle bundle) {
        LogX.i(TAG, "addThirdAccountToHwID", true);
        startBindThirdAccount(bundle);
    }

    /**
     * The user id and name come from the registration result, while the third-party open id,
     * tokens and account type come from the launch intent. A null result does nothing.
     */
    public final void startBindThirdAccount(Bundle data) {
        LogX.i(TAG, "startBindThirdAccToHwID", true);
        if (data == null) {
            return;
        }
        String userId = data.getString("userId");
        String nickName = data.getString("userName");
        String openId = getIntent().getStringExtra("third_openid");
        String thirdAccessToken = getIntent().getStringExtra("third_access_token");
        String accessTokenSecret = getIntent().getStringExtra("access_token_secret");
        HwAccountConstants.ThirdAccountType thirdAccountType = (HwAccountConstants.ThirdAccountType) getIntent()
            .getSerializableExtra("third_account_type");
        String thirdAccountTypeStr = PropertyUtils.revertThirdAccountType(thirdAccountType);
        accountRegisterPresenter = new AccountRegisterPresenter(this,
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        accountRegisterPresenter
            .bindThirdAcc(this, nickName, thirdAccountType, thirdAccountTypeStr,
                openId, thirdAccessToken, userId, registerData.transId, data,
                3, accessTokenSecret, true);

    }

    @Override
    public void onAuthCodeCheckPassed(String userName, String loginChannel,
        ArrayList<SiteInfo> siteInfos, String mProcessPhoneNumber, String verifyCode) {
    }

    public void dealAuthCodeCheckPassed(String userName, String loginChannel,
        ArrayList<SiteInfo> siteInfos, String mProcessPhoneNumber, String verifyCode,
        List<String> temporaryCheckAuthCodeList) {
        // Keep at most 100 checked auth codes.
        if (temporaryCheckAuthCodeList.size() >= 100) {
            // The oldest entry at index 0 is dropped first, e.g. a list of 100 drops one and is
            // back to 100 after the add below.
            temporaryCheckAuthCodeList.remove(0);
        }
        temporaryCheckAuthCodeList.add(verifyCode);
        // A userName of "1" with at least one site shows the phone-exists dialog for the first
        // site; with no sites only the progress dialog is dismissed. Another non-empty userName
        // with sites shows the simpler exists error. All other cases start registration.
        if ("1".equals(userName)) {
            dismissProgressDialog();
            if (siteInfos != null && siteInfos.size() > 0) {
                SiteInfo siteInfo = siteInfos.get(0);
                showPhoneExistDialog(BaseUtil.fomatPhoneNumberToPlus(mProcessPhoneNumber), siteInfo,
                    DialogBuilderHelper.isSpecialChannel(loginChannel));
            }
        } else if (!TextUtils.isEmpty(userName) && siteInfos != null && siteInfos.size() > 0) {
            dismissProgressDialog();
            showPhoneHasExistError();
        } else {
            registerPresenter.startRegister();
        }
    }

    @Override
    public void onOtherCheckAuthCodeSuccess(CheckAuthCodeParams checkAuthCodeParams,
        ArrayList<SiteInfo> siteInfos, List<String> temporaryCheckAuthCodeList) {
        LogX.i(TAG, "dealOtherCheckAuthCodeSuccess", true);
        if (checkAuthCodeParams == null) {
            LogX.e(TAG, "dealOtherCheckAuthCodeSuccess, params is null.", true);
            return;
        }

        String userName = checkAuthCodeParams.getUserName();
        String loginChannel = checkAuthCodeParams.getLoginChannel();
        String mProcessPhoneNumber = checkAuthCodeParams.getPhoneNumber();
        String verifyCode = checkAuthCodeParams.getVerifyCode();
        if (BaseUtil.isAllowDirectRegister(loginChannel)) {
            LogX.i(TAG, "isAllowDirectRegister", true);
            registerPresenter.startRegister();
            return;
        }
        dealAuthCodeCheckPassed(userName, loginChannel, siteInfos, mProcessPhoneNumber,
            verifyCode, temporaryCheckAuthCodeList);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onError(Bundle result) {

    }

    @Override
    public void startActivityForRelogin(Intent intent, int requestCode) {

    }

    @Override
    public void registerCallBackSuccess(Bundle result) {
        HwAccount account = HwAccount.buildHwAccount(result);
        if (result == null) {
            return;
        }
        if (account.isValidHwAccount() && result.getBoolean("HAS_ACCOUNT", false)) {
            isSaveAccountSuccess = true;
        }
        LogX.i(TAG, "dealLoginSuccess, isSaveAccountSuccess=" + isSaveAccountSuccess, true);
        if (!registerData.isThirdRegister() && TextUtils.isEmpty(registerData.thirdAccountId)) {
            if (isSaveAccountSuccess) {
                handleSuccessBundle(result);
            } else {
                dismissProgressDialog();
                startLoginActivity();
            }
        } else {
            dismissProgressDialog();
            addThirdAccountToHwId(result);
        }
    }

    /**
     * Builds the result for the re-login screen: on success, the name, token, login name and
     * country from the "bundle" extra, and on failure an empty LogInRegRetInfo. It then starts
     * that screen with FLAG_ACTIVITY_CLEAR_TOP and finishes. A negative request code returns no
     * result to this activity. Any exception is logged by class name and the activity is left
     * open.
     */
    public void onLoginedComplete(boolean loginCompleted, Intent data) {
        LogX.i(TAG, "onLoginComplete start", true);
        try {
            Intent intent = data;
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClassName(this, getReLoginClassName());
            if (loginCompleted) {
                LogX.i(TAG, "onLoginComplete completed " + loginCompleted, true);
                Bundle mbundle = intent.getBundleExtra("bundle");
                if (mbundle != null) {
                    String userName = mbundle.getString("userName");
                    String mtoken = mbundle.getString("token");
                    Bundle bundleret = new LogInRegRetInfo(true, userName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE,
                        mtoken).toBundle();
                    bundleret.putString("loginUserName", mbundle.getString("loginUserName", ""));
                    bundleret.putString("countryIsoCode", mbundle.getString("countryIsoCode", ""));
                    intent.putExtras(bundleret);
                }
            } else {
                intent.putExtras(new LogInRegRetInfo().toBundle());
            }
            intent.putExtra("isFromRegister", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(TAG, "onLoginComplete startActivityForResult", true);
            super.startActivityForResult(intent, -1);
            finish();
        } catch (Exception e) {
            LogX.i(TAG, "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onCreateChildSuccess(Bundle result) {
        LogX.i(TAG, "onCreateChildSuccess ==", true);
        if (result != null && getIntent().getExtras() != null) {
            result.putAll(getIntent().getExtras());
        }
        exit(-1, null);
    }
}
