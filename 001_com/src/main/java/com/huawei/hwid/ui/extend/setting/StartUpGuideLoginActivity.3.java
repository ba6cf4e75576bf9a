/*
 * Runs a login screen activity that offers SMS, third-account, history-account and registration
 * entry points. init reads the launching intent to settle startActivityWay and whether back
 * navigation is allowed; initContentView picks a layout; handlePostCreate may start open-SDK login
 * or an agreement dialog before content is shown. Server requests go through mUseCaseHandler,
 * which getConfigurationFromServer expects to exist already and getMyCenterInfoFromServer creates
 * on demand, and their outcomes are reported to analytics under mTransID. SMS login and
 * registration build bundles and intents from the activity's fields and start them for result,
 * using RequestActivity ordinals as request codes.
 */
package com.huawei.hwid.ui.extend.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccount;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.constant.HwAccountConstants.RequestActivity;
import com.huawei.hwid.common.constant.HwAccountConstants.StartActivityWay;
import com.huawei.hwid.common.constant.HwAccountConstants.ThirdAccountType;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity.RequestType;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import com.huawei.hwid.ui.common.login.LoginUserNameEditor;
import com.huawei.hwid20.usecase.GetConfigurationFromServerCase;
import com.huawei.hwid20.usecase.GetMyCenterInfoFromServerCase;
import sdk.core.ui.widget.util.DialogHelper;
import sdk.core.ui.widget.util.ButtonStyler;
import sdk.core.login.AgreementIntentFactory;
import sdk.core.login.BundleIntentFactory;
import sdk.core.listener.LoginCallback;
import java.util.ArrayList;

public class StartUpGuideLoginActivity extends LoginBaseActivity
    implements LoginCallback
{
    /**
     * Searched by getCurrentAccount, which reads it without a null check, so it must be set before
     * that method gets a non-empty id.
     */
    public ArrayList<HistoryAccountData> historyAccounts;
    public boolean isFinishToLoginBySms;
    public boolean isFromFidoLogin;
    public LoginUserNameEditor mCheckAccountEdit;
    public String mDeviceUsedStatus;
    public LinearLayout mLineReportProblem;
    public int mLoginSiteId;
    public String mOperateDes;
    public LinearLayout mRegisterLayout;
    public boolean mSupportComponent;
    public LinearLayout mThirdAccountView;
    public UseCaseHandler mUseCaseHandler;
    public String mUserAccountExit;
    /**
     * When true, goToLoginBySmsActivity finishes this activity instead of opening the SMS screen.
     */
    public boolean mIsFromLoginOrRegisterBySms = false;
    /**
     * Empty by default; copied into the register bundle and used to build analytics scene
     * descriptions for SMS clicks.
     */
    public String mRequestTokenType = "";
    /**
     * Its ordinal is written into outgoing bundles and intents, so the value init settles here
     * decides what the next screen receives.
     */
    public StartActivityWay startActivityWay = StartActivityWay.Default;
    /**
     * Stays Default until getRequestType finds a valid ordinal in the launching intent.
     */
    public RequestType requestType = RequestType.Default;
    public boolean onlyRegisterPhone = false;
    /**
     * Because it defaults to true, init's fallback branch picks FromSetting and enables back
     * unless this flag is cleared first.
     */
    public boolean isStartForGoToAccountCenter = true;
    public boolean mIsFromAboveEMUI80 = false;
    /**
     * One-shot skip switch: initHistoryUI returns early when it is false and sets it back to true,
     * so only the next call is skipped.
     */
    public boolean isLoadHistory = true;
    public boolean isLoginBySMS = false;
    public boolean isReturnFromOnekey = false;
    public boolean isLoginByPWD = false;
    /**
     * When set, handleRegisterBtn marks the registration source as "loginsmsregister" after
     * starting the agreement screen.
     */
    public boolean isLoginBySmsUserNameNotExist = false;
    /**
     * Index into mLoginedNames; initHistoryUI uses it only after checking it is in range and
     * points to a non-null entry.
     */
    public int which = 0;

    /**
     * Runs the configuration use case for siteId with the locally stored configuration timestamp,
     * passes the result on to callBack when one is given, then reports event 907114731 with the
     * outcome code and description.
     */
    private void getConfigurationFromServer(int siteId, UseCase.UseCaseCallback callBack) {
        GetConfigurationFromServerCase.RequestValues requestValues = new GetConfigurationFromServerCase.RequestValues("", "", ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), siteId);
        GetConfigurationFromServerCase configurationFromServerCase = new GetConfigurationFromServerCase();
        mUseCaseHandler.execute(configurationFromServerCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle errorData) {
                LogX.i("StartUpGuideLoginActivity", "GetConfigurationRequestCallback false", true);
                if (callBack != null) {
                    callBack.onError(errorData);
                }
                // These defaults (-1 and empty text) are what gets reported when no error bundle
                // arrives.
                int errorCode = -1;
                String errorDes = "";
                if (errorData != null) {
                    // An ErrorStatus stored under "requestError" takes precedence; otherwise the
                    // plain "resultCode" and "errorDesc" entries are used, and Bundle.getInt
                    // yields 0 when the key is absent.
                    ErrorStatus errorStatus = (ErrorStatus) errorData.getParcelable("requestError");
                    if (errorStatus != null) {
                        errorCode = errorStatus.getErrorCode();
                        errorDes = errorStatus.getErrorReason();
                    } else {
                        errorCode = errorData.getInt("resultCode");
                        errorDes = errorData.getString("errorDesc");
                    }
                }
                HiAnalyticsUtil.getInstance().report(907114731, errorCode, errorDes, null, mTransID);
            }

            @Override
            public void onSuccess(Bundle successData) {
                LogX.i("StartUpGuideLoginActivity", "GetConfigurationRequestCallback true", true);
                if (callBack != null) {
                    callBack.onSuccess(successData);
                }
                // Same reporting as the error path: -1 when successData is null, otherwise the
                // bundle's resultCode, which is 0 if the key is missing.
                int errorCode = -1;
                String errorDes = "";
                if (successData != null) {
                    errorCode = successData.getInt("resultCode");
                    errorDes = successData.getString("errorDesc");
                }
                HiAnalyticsUtil.getInstance().report(907114731, errorCode, errorDes, null, mTransID);
            }
        });
    }

    /**
     * Linear scan that returns the first history entry whose user id equals the argument; returns
     * null for null or empty input or when nothing matches.
     */
    private HistoryAccountData getCurrentAccount(String currentExistPhoneUnified) {
        if (TextUtils.isEmpty(currentExistPhoneUnified)) {
            return null;
        } else {
            for (int i = 0; i < historyAccounts.size(); i++) {
                if (currentExistPhoneUnified.equals(historyAccounts.get(i).getUserId())) {
                    return historyAccounts.get(i);
                }
            }

            return null;
        }
    }

    /**
     * Reads the text of the password field's error; any Throwable, including pwdErrorTip being
     * null, falls back to an empty string.
     */
    private String getErrorTip() {
        String errorTip = "";
        String s = errorTip;
        try {
            if (pwdErrorTip.getError() != null) {
                s = pwdErrorTip.getError().toString();
            }
        } catch (Throwable t) {
            s = errorTip;
            LogX.i("StartUpGuideLoginActivity", "getErrorTip error", true);
        }
        return s;
    }

    /**
     * Example: onekey true and pwd false gives 1 whatever isLoginBySMS is; onekey false, SMS false
     * and pwd true gives 0; anything else, such as all three false or onekey and pwd both true,
     * gives -1. isFromFidoLogin is only logged and does not affect the result.
     */
    private int getLoginScene() {
        int loginScene;
        LogX.i("StartUpGuideLoginActivity", (new StringBuilder("isReturnFromOnekey is")).append(String.valueOf(isReturnFromOnekey)).toString(), true);
        LogX.i("StartUpGuideLoginActivity", (new StringBuilder("isLoginByPWD is")).append(String.valueOf(isLoginByPWD)).toString(), true);
        LogX.i("StartUpGuideLoginActivity", (new StringBuilder("isLoginByFido is")).append(String.valueOf(isFromFidoLogin)).toString(), true);
        LogX.i("StartUpGuideLoginActivity", (new StringBuilder("isLoginBySMS is")).append(String.valueOf(isLoginBySMS)).toString(), true);
        if (isReturnFromOnekey && !isLoginByPWD) {
            LogX.i("StartUpGuideLoginActivity", "oneKeyLogin scene", true);
            loginScene = 1;
        } else if (!isReturnFromOnekey && !isLoginBySMS && isLoginByPWD) {
            LogX.i("StartUpGuideLoginActivity", "pwdLogin scene", true);
            loginScene = 0;
        } else {
            LogX.i("StartUpGuideLoginActivity", "unknow scene", true);
            loginScene = -1;
        }
        return loginScene;
    }

    /**
     * Fires the my-center request with no callback, so its result is not observed here, then the
     * configuration request with no callback, then an entry analytics event 907114730 naming this
     * method.
     */
    private void getMyCenterInfoFromServer() {
        LogX.i("StartUpGuideLoginActivity", "getMyCenterInfoFromServer", true);
        GetMyCenterInfoFromServerCase.RequestValues requestValues = new GetMyCenterInfoFromServerCase.RequestValues("MyCenterV2", mLoginSiteId);
        // Creating the handler lazily here also satisfies getConfigurationFromServer, which uses
        // mUseCaseHandler without a null check.
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        mUseCaseHandler.execute(new GetMyCenterInfoFromServerCase(), requestValues, null);
        LogX.i("StartUpGuideLoginActivity", (new StringBuilder("getConfigurationFromServer enter ")).append("StartUpGuideLoginActivity").toString(), true);
        getConfigurationFromServer(mLoginSiteId, null);
        StringBuilder loginEntery = new StringBuilder();
        loginEntery.append("enter process ");
        loginEntery.append("StartUpGuideLoginActivity");
        loginEntery.append(":");
        loginEntery.append("getMyCenterInfoFromServer");
        HiAnalyticsUtil.getInstance().report(907114730, 0, "", loginEntery.toString(), mTransID);
    }

    /**
     * Returns the KEY_PACKAGE_NAME extra, which is null when the extra is absent; an empty string
     * is returned only if reading the intent throws.
     */
    private String getPackageNameFromIntent() {
        String pkgName = "";
        String associateId = pkgName;
        try {
            associateId = getIntent().getStringExtra("KEY_PACKAGE_NAME");
        } catch (Exception ex) {
            // pkgName is reused here only as the log message prefix.
            pkgName = "getPackageNameFromIntent : ";
            LogX.w("StartUpGuideLoginActivity", (new StringBuilder()).append(pkgName).append(ex.getClass().getSimpleName()).toString(), true);
        }
        return associateId;
    }

    /**
     * Returns an empty bundle when there is no intent; otherwise builds the shared extras for the
     * agreement and registration flow, with phoneNumber as "userName" and the agreement request
     * code as "requestCode".
     */
    private Bundle getRegisterBundle(String phoneNumber) {
        Bundle bundle = new Bundle();
        if (getIntent() == null) {
            return bundle;
        }

        bundle.putString("typeEnterAgree", "1");
        bundle.putInt("startactivitywayvalue", startActivityWay.ordinal());
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putInt("requestCode", RequestActivity.RequestCode_Agree.ordinal());
        bundle.putString("topActivity", "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity");
        bundle.putBoolean("onlyRegisterPhone", onlyRegisterPhone);
        bundle.putString("businessPackageName", getBusinessPackageName());
        bundle.putBoolean("bundle_login_flag", true);
        bundle.putString("userName", phoneNumber);
        // Guarded separately so a failure reading these two extras only drops them; the keys
        // before and transID after are still written.
        try {
            bundle.putBoolean("isFromManager", getIntent().getBooleanExtra("isFromManager", false));
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "getRegister : " + e.getClass().getSimpleName(), true);
        }
        bundle.putString("transID", mTransID);
        return bundle;
    }

    /**
     * Only ordinals from 1 to values().length - 1 are accepted. An extra of 0 (Default), a
     * negative value or one equal to values().length leaves requestType as it was, and that
     * current value is what gets returned.
     */
    private RequestType getRequestType(Intent intent) {
        if (intent == null) {
            return requestType;
        } else {
            try {
                int type = intent.getIntExtra("requestType", RequestType.Default.ordinal());
                if (type > 0 && type < RequestType.values().length) {
                    requestType = RequestType.values()[type];
                }
            } catch (Exception e) {
                LogX.e("StartUpGuideLoginActivity", "init intent exception", true);
            }
            return requestType;
        }
    }

    /**
     * Order matters: the flag is reset, a caller already coming from the SMS flow just finishes,
     * and on API levels above 22 the flow stops until the phone-state permission check (request
     * code 10017) passes.
     */
    private void goToLoginBySmsActivity(String login) {
        isFinishToLoginBySms = false;
        if (mIsFromLoginOrRegisterBySms) {
            LogX.i("StartUpGuideLoginActivity", "mIsFromLoginOrRegisterBySms and finish StartUpGuideLoginActivity.", true);
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT > 22 && !checkReadPhoneStatePermission(10017)) {
            return;
        }
        boolean isSms = false;
        String exitPhoneString = "";
        String countryCode = "";
        String phoneNum;
        // The phone number source is chosen by priority: a selected history account, then the
        // typed user name, then mCheckAccountEdit; each must classify as account type "2", and if
        // none does the number stays empty.
        if (mUserNameEdit.isHistory() && mHistoryAccount != null && !TextUtils.isEmpty(mHistoryAccount.getmAccountName()) && "2".equals(BaseUtil.checkAccountType(mHistoryAccount.getmAccountName()))) {
            phoneNum = mHistoryAccount.getmAccountName();
            // History accounts keep isSms false and take their stored country code.
            countryCode = mHistoryAccount.getmCountryCode();
        } else if (!mUserNameEdit.isHistory() && !TextUtils.isEmpty(mUserNameEdit.getText()) && "2".equals(BaseUtil.checkAccountType(mUserNameEdit.getText().toString().trim()))) {
            phoneNum = mUserNameEdit.getText().toString().trim();
            // The country code is filled only when the number matches exactly one country code;
            // otherwise it stays empty.
            if (BaseUtil.isMatchOnlyOneCountryCode(phoneNum)) {
                countryCode = BaseUtil.getCountryCode(phoneNum);
            }
            isSms = true;
        } else if (mCheckAccountEdit != null && !TextUtils.isEmpty(mCheckAccountEdit.getText()) && "2".equals(BaseUtil.checkAccountType(mCheckAccountEdit.getText().toString().trim()))) {
            phoneNum = mCheckAccountEdit.getText().toString().trim();
            if (BaseUtil.isMatchOnlyOneCountryCode(phoneNum)) {
                countryCode = BaseUtil.getCountryCode(phoneNum);
            }
            isSms = true;
        } else {
            phoneNum = exitPhoneString;
        }
        // A fresh transaction id goes to the click event and the SMS intent, while the TransInfo
        // report below still uses mTransID.
        String transID = BaseUtil.createNewTransID(this);
        if (isOOBELogin()) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_SMS", transID, AnaHelper.getScenceDes(true, mRequestTokenType));
        } else {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_SMS", transID, AnaHelper.getScenceDes(false, mRequestTokenType));
        }
        LogX.i("StartUpGuideLoginActivity", "username=" + phoneNum + ",countrycode=" + countryCode, false);
        mOperateDes = "click SMS login";
        TransInfo transInfo = new TransInfo(mTransID, "loginbysms", BaseUtil.getCallAppPackageName(getIntent(), this));
        HiAnalyticsUtil.getInstance().report(907114721, transInfo, mOperateDes);
        // getRegisterBundle's extras are merged after the factory builds the intent, so any
        // same-named keys are replaced by the bundle's values, and the individual extras that
        // follow override in turn.
        Intent smsLoginIntent = BundleIntentFactory.createIntent(phoneNum, countryCode, startActivityWay == StartActivityWay.FromFingerprint, getRequestTokenType(), mTopActivity, transID, getAppId(), getChannelId(), isOOBELogin(), isSms);
        smsLoginIntent.putExtras(getRegisterBundle(phoneNum));
        smsLoginIntent.putExtra("transinfo", transInfo);
        smsLoginIntent.putExtra("startActivityWay", startActivityWay.ordinal());
        smsLoginIntent.putExtra("sL", login);
        smsLoginIntent.putExtra("exist", mUserAccountExit);
        smsLoginIntent.putExtra("fromSystemSetting", mIsFromAboveEMUI80);
        smsLoginIntent.putExtra("deviceUsedStatus", mDeviceUsedStatus);
        smsLoginIntent.putExtra("isSupportCommon", mSupportComponent);
        smsLoginIntent.putExtra("callingpackage", getCallingPackageName());
        startActivityForResult(smsLoginIntent, RequestActivity.RequestCode_SMS_Login.ordinal());
    }

    /**
     * Simulates a user click on the view so its listener runs; a null view is only logged.
     */
    private void handleClick(View view) {
        if (view != null) {
            view.performClick();
        } else {
            LogX.i("StartUpGuideLoginActivity", "v is null", true);
        }
    }

    /**
     * On API levels above 22 the phone-state permission check (request code 10010) must pass
     * before the third-account login starts.
     */
    private void handleClickGoogleLogin() {
        if (Build.VERSION.SDK_INT > 22) {
            if (!checkReadPhoneStatePermission(10010)) {
                return;
            }
        }
        loginThirdAccount(ThirdAccountType.GOOGLEPLUS);
    }

    /**
     * Open-SDK quick login runs only on a fresh creation, when savedInstanceState is null, so a
     * recreated activity does not start it again.
     */
    private void handlePostCreate(Bundle savedInstanceState, boolean showView) {
        if (savedInstanceState == null && StartActivityWay.FromOpenSDK == startActivityWay && isSupportQuickLogin()) {
            openSDKLogin();
        }
        boolean showAgreement = false;
        // The agreement dialog is never offered in OOBE; content is set only when no agreement was
        // shown and showView is true.
        if (!isOOBELogin()) {
            showAgreement = DialogHelper.showAgreementIfNeeded(this, "com.huawei.hwid.ui.extend.setting.StartUpGuideLoginActivity", RequestActivity.RequestCode_Agree.ordinal(), null);
        }
        if (!showAgreement && showView) {
            setContentView();
        }
    }

    /**
     * Copies requestDataBundle and overrides the agreement keys, then derives the site from the
     * user name's country code. Example: if no site info matches that code, siteId stays 0 and
     * isoCode stays empty. The agreement screen starts with the bundle's "requestCode", or 0 if
     * absent.
     */
    private void handleRegisterBtn(Activity activity, Bundle requestDataBundle, String userName, boolean isFlag) {
        Bundle innerData = new Bundle();
        innerData.putAll(requestDataBundle);
        innerData.putBoolean("isEmotionIntroduce", isOOBELogin());
        innerData.putString("typeEnterAgree", "1");
        innerData.putString("FLAG_RETURN_PHONE_NUMBER", userName);
        innerData.putBoolean("bundle_login_flag", false);
        int siteId = 0;
        String countryCode = "";
        String isoCode = countryCode;
        // Despite its name this holds the country code taken from userName, used as the
        // telephone-code lookup key.
        String unifiedPhone = isoCode;
        if (!TextUtils.isEmpty(userName)) {
            unifiedPhone = BaseUtil.getCountryCode(userName);
        }
        if (!TextUtils.isEmpty(unifiedPhone)) {
            SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode(unifiedPhone);
            if (siteCountryInfo != null) {
                siteId = siteCountryInfo.getmSiteID();
                isoCode = siteCountryInfo.getISOCode();
            }
        }
        Intent agreeIntent = AgreementIntentFactory.createIntent(activity, siteId, isoCode, innerData);
        // A null intent from the factory ends the method silently, so nothing starts and the
        // registration source is not recorded.
        if (agreeIntent == null) {
            return;
        } else {
            agreeIntent.putExtra("sL", mLoginLevel);
            activity.startActivityForResult(agreeIntent, innerData.getInt("requestCode", 0));
            if (isLoginBySmsUserNameNotExist) {
                HiAnalyticsUtil.getInstance().setRegisterFrom("loginsmsregister");
            }
            return;
        }
    }

    /**
     * 8 is View.GONE; mThirdAccountView is not null-checked, so it must already be bound, unlike
     * the two optional layouts.
     */
    private void hideBottomView() {
        mThirdAccountView.setVisibility(8);
        if (mLineReportProblem != null) {
            mLineReportProblem.setVisibility(8);
        }
        if (mRegisterLayout != null) {
            mRegisterLayout.setVisibility(8);
        }
    }

    /**
     * Without a launching intent the method returns and leaves every start-way field at its
     * current value.
     */
    private void init() {
        LogX.i("StartUpGuideLoginActivity", "init.", true);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e("StartUpGuideLoginActivity", "intent is null.", true);
            return;
        }
        requestType = getRequestType(intent);
        // FromAccountDetail and FromNotifyCation take precedence over the intent's request type;
        // only the settings branch passes the way to the superclass and enables back.
        if (StartActivityWay.FromAccountDetail == startActivityWay || StartActivityWay.FromNotifyCation == startActivityWay) {
            setBackEnabled(false);
        } else if (RequestType.FromFingerprint == requestType) {
            startActivityWay = StartActivityWay.FromFingerprint;
            setBackEnabled(false);
        } else if (RequestType.FromOpenSDK == requestType) {
            startActivityWay = StartActivityWay.FromOpenSDK;
            setBackEnabled(false);
        } else {
            if (isStartForGoToAccountCenter) {
                startActivityWay = StartActivityWay.FromSetting;
                super.setStartActivityWay(startActivityWay);
                setBackEnabled(true);
            } else if (StartActivityWay.FromApp == startActivityWay) {
                LogX.i("StartUpGuideLoginActivity", "startFromApp", true);
                setBackEnabled(false);
            } else {
                startActivityWay = StartActivityWay.Default;
                setBackEnabled(false);
                LogX.i("StartUpGuideLoginActivity", "wrong way", true);
            }
        }
    }

    /**
     * Picks one of three layouts; isLandSplitScreen is true only for the default phone layout and
     * is later passed to setEditTextHintSize.
     */
    private void initContentView() {
        if (isOOBELogin()) {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- OOBE & v10", false);
            setContentView(R.layout.hwid_layout_oobe_welcome_view_emui10);
            addKeyBoardChangeListener();
            isLandSplitScreen = false;
        } else if (ButtonStyler.isPadBySW(this)) {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- isPadBySW", false);
            setContentView(R.layout.cloudsetting_welcome_view9_pad);
            isLandSplitScreen = false;
        } else {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- other", false);
            setContentView(R.layout.cloudsetting_welcome_view);
            isLandSplitScreen = true;
        }
        setMarginTop();
        initLogoAndText();
        // Extra pad sizing applies only to a pad layout on the newer system version when the
        // window is not a freedom window.
        if (ButtonStyler.isPadBySW(this) && EmuiUtil.isAboveEMUI90() && !BaseUtil.isFreedomWindow(this)) {
            setEMUI9PadSize();
        }
    }

    /**
     * Fills the user name field from the history list only when which indexes a non-null entry; an
     * empty list or a bad index leaves the UI unchanged.
     */
    private void initHistoryUI() {
        boolean supportComponent = false;
        if (!isLoadHistory) {
            LogX.i("StartUpGuideLoginActivity", "history not need load", true);
            isLoadHistory = true;
            return;
        }
        if (!mLoginedNames.isEmpty()) {
            if (which >= 0 && which < mLoginedNames.size() && mLoginedNames.get(which) != null) {
                HistoryAccount.showHistoryClickLayout(this, mUserNameEdit, mSelectLayout);
                if (mSelectLayout != null) {
                    mSelectLayout.setOnClickListener(mSelectListener);
                }
                // Either the system-setting launch or the component flag turns on component mode,
                // which is also passed to LoginLevelUtils.
                if (mIsFromAboveEMUI80 || mSupportComponent) {
                    supportComponent = true;
                }
                LoginLevelUtils.supportComponent(supportComponent);
                // Both branches hide the select layout; only the non-component branch prefills the
                // chosen history account.
                if (supportComponent) {
                    mSelectLayout.setVisibility(8);
                } else {
                    mSelectLayout.setVisibility(8);
                    setHistoryAccount(mLoginedNames.get(which));
                }
                setEditTextHintSize(mSelectLayout, isLandSplitScreen, mUserNameEdit, mPasswordEdit);
            }
        }
    }

    /**
     * Both views are looked up and null-checked, so a layout without the logo or header text is
     * left as it is.
     */
    private void initLogoAndText() {
        ImageView logoNew = (ImageView) findViewById(R.id.hwid_logo_id_new);
        TextView welcomeTxt = (TextView) findViewById(R.id.welcome_header_text);
        if (logoNew != null) {
            logoNew.setVisibility(View.VISIBLE);
            logoNew.setImageResource(R.drawable.hwid_ic_hornorid_logo);
        }
        if (welcomeTxt != null) {
            welcomeTxt.setText(BaseUtil.getBrandString(this, R.string.CS_app_name_zj));
        }
    }
}
