package com.hihonor.hnid.ui.extend.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.InactiveEmailLoginUtil;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid20.usecase.GetConfigurationFromServerCase;
import com.hihonor.hnid20.usecase.GetMyCenterInfoFromServerCase;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * <p>
 * StartUpGuideLoginActivity 登录页面
 * </p>
 * 
 */
@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity
        implements LoginCallback3 {
    private String mRequestTokenType = "";

    private int mLoginSiteId;

    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;

    private RequestType requestType = RequestType.Default;

    private Intent mIntent = new Intent();

    private boolean onlyRegisterPhone = false;

    private HwTextView mLoginBySmsTxt = null;

    private boolean isLoginBySMS = false;

    private boolean isReturnFromOnekey = false;

    private boolean isLoginByPWD = false;

    private boolean isFromFidoLogin;

    private String phoneNumber1;

    private String phoneNumber2;

    private ArrayList<HistoryAccountData> historyAccounts;

    private int mCurrentUiStatus = 0;

    private HwButton tvGetPhoneNumber;

    private UseCaseHandler mUseCaseHandler;

    private void emailAccountInactiveJump(Intent mIntent) {
        LogX.i("StartUpGuideLoginActivity", "enter emailAccountInactiveJump", true);
        if (getIntent() != null) {
            // The adjusted way is written back to the field, so every later use of
            // startActivityWay in this activity sees the adjusted value.
            startActivityWay = InactiveEmailLoginUtil.adjustStartWay(getPackageNameFromIntent(), startActivityWay);
        }
        // The parameter mIntent shadows the field of the same name. Default and FromSetting share
        // the setting request code and the split-second marking. Any other way is only logged and
        // starts nothing.
        switch (startActivityWay) {
            case Default:
            case FromSetting:
                LogX.i("StartUpGuideLoginActivity", "start from System Setting trigger EmailAccount Inactive", true);
                IntentSplitUtil.markSplitSecondMode(mIntent);
                InactiveEmailLoginUtil.startCenterActivityWithWay(this, startActivityWay,
                        HnAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal(),
                        mIntent);
                break;
            case FromApp:
                LogX.i("StartUpGuideLoginActivity", "start from App trigger EmailAccount Inactive", true);
                InactiveEmailLoginUtil.startCenterActivityWithWay(this, startActivityWay,
                        HnAccountConstants.RequestActivity.RequestCode_App_Email_Account_Acitivate.ordinal(),
                        mIntent);
                break;
            case FromFingerprint:
                LogX.i("StartUpGuideLoginActivity", "start from Fingerprint trigger EmailAccount Inactive", true);
                InactiveEmailLoginUtil.startCenterActivityWithWay(this, startActivityWay,
                        HnAccountConstants.RequestActivity.RequestCode_Fingerprint_Email_Account_Acitivate.ordinal(),
                        mIntent);
                break;
            default:
                LogX.i("StartUpGuideLoginActivity", "start from " + startActivityWay + " trigger EmailAccount Inactive", true);
                break;
        }
    }


    private void getMyCenterInfoFromServer() {
        LogX.i("StartUpGuideLoginActivity", "getMyCenterInfoFromServer", true);
        GetMyCenterInfoFromServerCase.RequestValues req =
                new GetMyCenterInfoFromServerCase.RequestValues("MyCenterV2",
                        mLoginSiteId);
        // The handler is created lazily here, before both requests, because
        // getConfigurationFromServer relies on it already existing.
        if (null == mUseCaseHandler) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        mUseCaseHandler.execute(new GetMyCenterInfoFromServerCase(), req, null);

        LogX.i("StartUpGuideLoginActivity", "getConfigurationFromServer enter StartUpGuideLoginActivity", true);
        getConfigurationFromServer(mLoginSiteId, null);

        HiAnalyticsUtil.getInstance()
                .report(907114730, 0,
                        "", "enter process " + "StartUpGuideLoginActivity" + ":getMyCenterInfoFromServer:" + mRequestTokenType,
                        mTransID);
    }

    private void getConfigurationFromServer(int siteId, final UseCase.UseCaseCallback callBack) {
        GetConfigurationFromServerCase.RequestValues req =
                new GetConfigurationFromServerCase.RequestValues("", "",
                        ConfigUtil.getInstance().getConfigurationTimeStampFromServer(),
                        siteId);
        // mUseCaseHandler is created only in getMyCenterInfoFromServer, so this method must not
        // run before that. Called anywhere else first, this line throws a NullPointerException.
        mUseCaseHandler.execute(new GetConfigurationFromServerCase(), req,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle data) {
                        LogX.i("StartUpGuideLoginActivity", "GetConfigurationRequestCallback false", true);
                        // The caller's callback runs before the analytics report, so its handling
                        // does not wait on reporting.
                        if (null != callBack) {
                            callBack.onError(data);
                        }
                        int result = -1;
                        String errorDesc = "";
                        // An ErrorStatus under "requestError" takes priority over the plain
                        // resultCode and errorDesc entries. With null data, the report carries -1
                        // and an empty description.
                        if (null != data) {
                            ErrorStatus error = data.getParcelable("requestError");
                            if (null != error) {
                                result = error.getErrorCode();
                                errorDesc = error.getErrorReason();
                            } else {
                                result = data.getInt("resultCode");
                                errorDesc = data.getString("errorDesc");
                            }
                        }
                        HiAnalyticsUtil.getInstance()
                                .report(907114731,
                                        result, errorDesc, null, mTransID);
                    }

                    @Override
                    public void onProcess(Bundle data) {
                        CallbackDefaults.dispatchResult(this, data);
                    }

                    @Override
                    public void onSuccess(Bundle data) {
                        LogX.i("StartUpGuideLoginActivity", "GetConfigurationRequestCallback true", true);
                        if (null != callBack) {
                            callBack.onSuccess(data);
                        }
                        int result = -1;
                        String errorDesc = "";
                        if (null != data) {
                            result = data.getInt("resultCode");
                            errorDesc = data.getString("errorDesc");
                        }
                        HiAnalyticsUtil.getInstance()
                                .report(907114731,
                                        result, errorDesc, mRequestTokenType,
                                        mTransID);
                    }

                });

    }

    private Bundle getRegisterBundle(String userName) {
        Bundle bundle = new Bundle();
        // Without a launching intent, the bundle comes back with no keys at all, not even transID.
        if (getIntent() == null) {
            return bundle;
        }
        bundle.putString("enterAgree", "1");
        bundle.putInt("startactivitywayvalue", startActivityWay.ordinal());
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putInt("requestCode", HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        bundle.putString("topActivity", getTopActivity());
        bundle.putBoolean("onlyRegisterPhone", onlyRegisterPhone);
        bundle.putString("businessPackageName", getBusinessPackageName());
        bundle.putBoolean("bundle_login_flag", true);
        bundle.putString("userName", userName);
        // The intent extras are read inside the try, so a failure there still lets transID be
        // added below.
        try {
            bundle.putBoolean("isFromManager", getIntent().getBooleanExtra("isFromManager", false));
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "getRegister : " + e.getClass().getSimpleName(), true);
        }

        bundle.putString("transID", mTransID);
        return bundle;
    }

    private String getErrorTip() {
        String errorTip = "";
        // Throwable is caught so that any failure while reading the error yields an empty tip
        // instead of propagating.
        try {
            if (pwdErrorTip.getError() != null) {
                errorTip = pwdErrorTip.getError().toString();
            }
        } catch (Throwable e) {
            LogX.i("StartUpGuideLoginActivity", "getErrorTip error", true);
        }
        return errorTip;
    }

    private int getLoginScene() {
        LogX.i("StartUpGuideLoginActivity", "isReturnFromOnekey is" + isReturnFromOnekey, true);
        LogX.i("StartUpGuideLoginActivity", "isLoginByPWD is" + isLoginByPWD, true);
        LogX.i("StartUpGuideLoginActivity", "isLoginByFido is" + isFromFidoLogin, true);
        LogX.i("StartUpGuideLoginActivity", "isLoginBySMS is" + isLoginBySMS, true);
        int loginScene = -1;
        // Returns 1 when returning from one-key login without a password login, and 0 for password
        // login with neither one-key nor SMS. Every other combination gives -1. isFromFidoLogin is
        // logged but does not affect the result.
        if (isReturnFromOnekey && !isLoginByPWD) {
            LogX.i("StartUpGuideLoginActivity", "oneKeyLogin scene", true);
            loginScene = 1;
        } else if (!isReturnFromOnekey && !isLoginBySMS && isLoginByPWD) {
            LogX.i("StartUpGuideLoginActivity", "pwdLogin scene", true);
            loginScene = 0;
        } else {
            LogX.i("StartUpGuideLoginActivity", "unknow scene", true);
        }
        return loginScene;
    }

    private String getTelCode(SiteCountryInfo targetCountryInfo,
            String telCode) {
        // A non-empty telCode is returned unchanged. When it is empty, a device country of CN
        // gives "86" and any other country uses targetCountryInfo. targetCountryInfo is
        // dereferenced only in that last case, so it must be non-null then.
        if (TextUtils.isEmpty(telCode)) {
            if ("CN".equalsIgnoreCase(BaseUtil.getCountry(this))) {
                telCode = "86";
            } else {
                telCode = targetCountryInfo.getmTelCode();
            }
        }
        return telCode;
    }

    private String getEventIDByLoginType(String thirdLoginType) {
        // mCurrentUiStatus 1 selects the input-account event names, and any other value selects
        // the SMS login names. An unrecognised login type yields null.
        if ("weixin".equals(thirdLoginType)) {
            return 1 == mCurrentUiStatus ? "HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_WECHAT_BUTTON"
                    : "HNID_CLICK_SIMPLE_LOGIN_SMS_WECHAT_BUTTON";
        }
        if ("hw".equals(thirdLoginType)) {
            return 1 == mCurrentUiStatus ? "HNID_CLICK_INPUT_ACCOUNT_ACTIVITY_HWID_BUTTON"
                    : "HNID_CLICK_SIMPLE_LOGIN_SMS_HWID_BUTTON";
        }
        return null;
    }

    private void forgetPwdClick() {
        // Nothing starts until the phone-state permission check passes.
        if (!checkReadPhoneStatePermission(10009)) {
            return;
        }
        String channel = "";
        // OOBE takes priority over OTA, and only when neither applies is the app channel for the
        // request token type used.
        if (DataAnalyseUtil.isFromOOBE()) {
            channel = "8000000";
        } else if (DataAnalyseUtil.isFromOTA()) {
            channel = getChannelId();
        } else {
            channel = AppInfoUtil.getAppChannel(this, getRequestTokenType());
        }
        Bundle mBundle = createUserAccountBundle();
        mBundle.putString("transID", mTransID);
        mBundle.putString("requestTokenType", mRequestTokenType);
        mBundle.putString("isForgetPwd", "1");
        mBundle.putString("callingpackage", getCallingPackageName());
        mBundle.putString("srcscenid", "100001");
        VerifyCodeUtil.startComplain(this, ForgetData
                        .create(this, channel, DialogHelper2.getSiteIdByLocale(this)), false,
                70001,
                mBundle);
    }

    private void fillPhoneNumber() {
        // The number is filled in only when exactly one of the two numbers is present. That also
        // disables the fetch button and moves focus to the password. When both are empty or both
        // are set, the choice is left to the dialog.
        if (TextUtils.isEmpty(phoneNumber1) && !TextUtils.isEmpty(phoneNumber2)) {
            mUserNameEdit.setText(phoneNumber2);
            tvGetPhoneNumber.setEnabled(false);
            mPasswordEdit.requestFocus();
        } else if (!TextUtils.isEmpty(phoneNumber1) && TextUtils.isEmpty(phoneNumber2)) {
            mUserNameEdit.setText(phoneNumber1);
            tvGetPhoneNumber.setEnabled(false);
            mPasswordEdit.requestFocus();
        } else {
            createPhoneNumberSelectDialog();
        }
    }

    private HistoryAccountData getCurrentAccount(String usName) {
        // An empty name returns null without touching historyAccounts. Any other name needs
        // historyAccounts to be non-null. The first entry whose userId matches is returned.
        if (TextUtils.isEmpty(usName)) {
            return null;
        }
        for (int index = 0; index < historyAccounts.size(); index++) {
            if (usName.equals(historyAccounts.get(index).getUserId())) {
                return historyAccounts.get(index);
            }
        }
        return null;
    }

    // 获取AuthAccount
    private String getAuthAccount() {
        // This reads the mIntent field, not getIntent(). The field starts as an empty Intent, so
        // the result is null unless that intent carries "authAccount".
        if (null == mIntent) {
            LogX.w("StartUpGuideLoginActivity", "getAuthAccount mIntent is null", true);
            return "";
        }
        String authAccount = "";
        try {
            authAccount = mIntent.getStringExtra("authAccount");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "getAuthAccount error", true);
        }
        return authAccount;
    }

    private void enableSmsLoginBtn(boolean isEnable) {
        DialogHelper2.setEnabledWithAlpha(mLoginBySmsTxt, isEnable);
    }

    /**
     * Only an index strictly between 0 and the number of RequestType constants replaces the field.
     * Zero, a negative value or one past the end leaves the previous requestType in place rather
     * than throwing. For example, with four constants, 4 and -1 are ignored, and index 0 is never
     * assigned here.
     */
    private RequestType getRequestType(Intent intent) {
        if (intent == null) {
            return requestType;
        }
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

    private void enableVirtualStatusBar(Context context) {
        try {
            LogX.i("StartUpGuideLoginActivity", "enter enableVirtualStatusBar:", true);
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            int disableNone = 0;
            // If the field cannot be read, disableNone stays 0 and the call below still goes ahead
            // with 0.
            try {
                Field dicableNoneField = statusBarManager.getField("disableNone");
                disableNone = dicableNoneField.getInt(null);
                LogX.i("StartUpGuideLoginActivity", "disableNone:" + disableNone, true);
            } catch (Throwable e) {
                LogX.w("StartUpGuideLoginActivity", "Throwable:" + e.getClass().getSimpleName(), true);
            }
            // Every reflection failure is logged and swallowed, so this method never throws to its
            // caller.
            Method enable = statusBarManager.getMethod("disable", int.class);
            enable.invoke(context.getSystemService("statusbar"), disableNone);
        } catch (ClassNotFoundException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (InvocationTargetException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (IllegalArgumentException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (LinkageError e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
    }

    private String getPackageNameFromIntent() {
        String packageName = "";
        // Returns "" if reading the intent throws. If the extra is absent, getStringExtra returns
        // null instead.
        try {
            packageName = getIntent().getStringExtra("KEY_PACKAGE_NAME");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "getPackageNameFromIntent : " + e.getClass().getSimpleName(), true);
        }
        return packageName;
    }

    private String getBusinessPackageName() {
        String businessPackageName = null;
        try {
            businessPackageName = getIntent().getStringExtra("cpPackageName");
            LogX.i("StartUpGuideLoginActivity", "getBusinessPackageName packageNameFromOtherActivity == "
                    + Proguard.getProguard(businessPackageName), true);
            // The lookup order is "cpPackageName", then "businessPackageName", then BaseUtil's
            // value. An exception while reading the extras falls through to the BaseUtil value.
            if (null != businessPackageName) {
                return businessPackageName;
            }
            businessPackageName = getIntent().getStringExtra("businessPackageName");
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "get business package name wrong", true);
        }
        if (null == businessPackageName) {
            LogX.i("StartUpGuideLoginActivity", "is not active from other activity", true);
            businessPackageName = BaseUtil.getBusinessPackageName(this);
        }
        return businessPackageName;
    }
}
