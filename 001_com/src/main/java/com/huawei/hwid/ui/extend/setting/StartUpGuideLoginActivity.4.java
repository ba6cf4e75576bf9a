/*
 * Prepares a start-up login screen. It reads the launch intent to work out how the activity was
 * started, and it may finish early when an account already exists. It then looks up the layout's
 * views, sets their visibility for the launch mode and attaches the click listeners. initParams
 * and initParamsData fill shared fields such as mRequestTokenType, the launch flags and the start
 * way. The view setup later reads these fields (setPageUI(startActivityWay), the third-party login
 * bundle), so its output depends on the parameter step having already run. Side paths start the QR
 * login, third-party login, the account center or an OOBE skip, each through an Intent or an
 * activity result.
 */
package com.huawei.hwid.ui.extend.setting;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HistoryAccount;
import com.huawei.hwid.common.account.HistoryAccountData;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.env.EnvDataBase;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.third.ThirdAccountLogin;
import com.huawei.hwid.third.ThirdAccountManager;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import com.huawei.hwid.ui.common.login.LoginUserNameEditor;
import com.huawei.support.widget.HwErrorTipTextLayout;

import support.core.common.base.widget.AccountDialogs;
import support.core.common.ui.helper.DialogHelper;
import support.core.common.ui.helper.ButtonStyler;
import support.core.account.util.PhoneNumberUtil;
import support.core.account.util.PublicKeyManager;
import support.core.account.settings.HwIdSettingsHelper;
import support.core.account.BundleIntentFactory;
import support.core.callback.LoginCallback;
import java.util.ArrayList;

/**
 * Serves as the screen and also as the LoginCallback that it passes to ThirdAccountLogin and
 * ThirdAccountManager, so third-party login results come back to this instance.
 */
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback {
    public TextView changeEnv;

    /**
     * Filled by isSupportFidoLogin from HistoryAccount.initLoginedNames and may be empty.
     */
    public ArrayList<HistoryAccountData> historyAccounts;

    public LinearLayout llBtnLogin;

    public LinearLayout mCheckAccountContent;

    public LoginUserNameEditor mCheckAccountEdit;

    public LinearLayout mLineReportProblem;

    public ImageView mQrView;

    public LinearLayout mRegisterLayout;

    public LinearLayout mThirdAccountView;

    public TextView mTvNoOrForgetHonorId;

    public LinearLayout mWelcomeContent;

    /**
     * phoneNumber1 and phoneNumber2 hold the numbers read for slots 0 and 1, and they are set only
     * in OOBE login.
     */
    public String phoneNumber1;

    public String phoneNumber2;

    public ThirdAccountLogin thirdAccountLogin;

    public ThirdAccountManager thirdAccountManager;

    public TextView tvGetPhoneNumber;

    public TextView tvNoOrForgetHonorId;

    public TextView mSkipBtn = null;

    public RelativeLayout mStepperLayout = null;

    public TextView mBackBtn = null;

    public Button loginBtn = null;

    public Button nextBtn = null;

    /**
     * Set only when the calling activity's class name matches the SMS login/register activity,
     * ignoring case; when true, isSupportSimpleLogin returns false.
     */
    public boolean mIsFromLoginOrRegisterBySms = false;

    public TextView mReportProblem = null;

    /**
     * Starts empty and is replaced by the "requestTokenType" extra, which can be null when that
     * extra is absent. isGoToAccountCenter then replaces it again with the account-center token
     * type constant.
     */
    public String mRequestTokenType = "";

    public HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.Default;

    public boolean onlyRegisterPhone = false;
    
    public boolean pushLoginType = false;

    /**
     * The initial true matters only if initParamsData never runs, because initParamsData
     * recomputes this flag from the intent.
     */
    public boolean isStartForGoToAccountCenter = true;

    public boolean isGoToAccountCenterLoginSuc = true;

    public boolean mIsFromAboveEMUI80 = false;

    public TextView mLoginBySmsTxt = null;

    /**
     * Zero means no status has been chosen yet, and initResourceRefsView then shows status 1
     * instead.
     */
    public int mCurrentUiStatus = 0;

    public View.OnClickListener noOrForgetHonorIDListener;

    public View.OnClickListener mReportProblemListener;

    public View.OnClickListener loginBtnListener;

    public View.OnClickListener mLoginBySmsTxtListener;

    public View.OnClickListener mCheckAccountStatusListener;

    public View.OnClickListener mGetPhoneNumberListener;

    /**
     * Returns false when setup should stop. This happens when an OOBE-app launch finds an existing
     * account, when isGoToAccountCenter has redirected and finished, or when
     * checkHasAccountFromFinger returns false. In the first two cases the activity is already
     * finishing.
     */
    private boolean initParams() {
        LogX.i("StartUpGuideLoginActivity", "init params.", true);
        SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
        siteCountryDataManager.initSiteCountryProp(getApplicationContext(), false);

        ComponentName componentNameCaller = getCallingActivity();
        String cpPackname01 = BaseUtil.getBusinessPackageName(this);
        if (null != componentNameCaller) {
            if ("com.huawei.hwid20.login.loginbysms.LoginOrRegisterBySmsActivity"
                    .equalsIgnoreCase(componentNameCaller.getClassName())) {
                mIsFromLoginOrRegisterBySms = true;
            }
        }
        // These fallbacks apply when there is no intent or an extra is missing. Both use the
        // Default ordinal, so a missing locale_region_type reads as the same number as Default.
        int startWay = HwAccountConstants.StartActivityWay.Default.ordinal();
        int localeRegionType = HwAccountConstants.StartActivityWay.Default.ordinal();

        if (getIntent() != null) {
            try {
                mRequestTokenType = getIntent().getStringExtra("requestTokenType");
                startWay = getIntent().getIntExtra(
                        "startActivityWay", HwAccountConstants.StartActivityWay.Default.ordinal());
                localeRegionType = getIntent().getIntExtra(
                        "locale_region_type", HwAccountConstants.StartActivityWay.Default.ordinal());
                // initParamsData has to run before the branches below, because it sets
                // isStartForGoToAccountCenter, which the third branch reads.
                initParamsData();
                String action = getIntent().getAction();
                LogX.i("StartUpGuideLoginActivity", "startAction = " + Proguard.getProguard(action), true);
                // The branch order sets priority: OOBE app, then OOBE, then account center, then
                // settings. For example, a VIEW action sent from settings takes the account-center
                // branch and never gets FromSetting.
                if (DataAnalyseUtil.isFromOOBEApp() || "com.hihonor.id.action.START_BY_OOBE_APP".equals(action)) {
                    //来自于OOBE_APP的拉起
                    if (BaseUtil.checkHasAccount(this)) {
                        LogX.i("StartUpGuideLoginActivity", "checkHasAccount is true and finish StartUpGuideLoginActivity", true);
                        // 0 is Activity.RESULT_CANCELED, so the caller sees a cancel while the
                        // account already exists.
                        setResult(0);
                        finish();
                        return false;
                    }
                    startWay = HwAccountConstants.StartActivityWay.FromOOBEApp.ordinal();
                } else if (DataAnalyseUtil.isFromOOBE() || "com.hihonor.id.START_BY_OOBE".equals(action)) {
                    //来自于OOBE的拉起
                    startWay = HwAccountConstants.StartActivityWay.FromOOBE.ordinal();
                } else if (isStartForGoToAccountCenter) {
                    //判断是否要进入华为账号服务界面
                    if (!isGoToAccountCenter()) {
                        return false;
                    }
                } else {
                    //从设置界面拉起
                    if (mCallingPackageName.equals("com.android.settings")) {
                        startWay = HwAccountConstants.StartActivityWay.FromSetting.ordinal();
                    }
                }
            } catch (Throwable e) {
                LogX.w("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
            }
        }
        // This runs even without an intent, and startWay is then the Default ordinal.
        startActivityWayProcess(startWay, componentNameCaller, cpPackname01);
        if (!checkHasAccountFromFinger()) {
            return false;
        }
        // Records the startActivityWay field, not the local startWay, together with the locale
        // region type.
        DataAnalyseUtil.setFromWay(startActivityWay, localeRegionType);
        LogX.i("StartUpGuideLoginActivity", "startActivityWay is: " + startActivityWay, true);
        return true;
    }

    /**
     * Copies the launch flags from the intent. An exception partway leaves the flags read before
     * it and keeps the field initializers for the rest.
     */
    private void initParamsData() {
        LogX.i("StartUpGuideLoginActivity", "initParamsData start.", true);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e("StartUpGuideLoginActivity", "intent is null.", true);
            return;
        }

        try {
            onlyRegisterPhone = intent.getBooleanExtra("onlyRegisterPhone", false);
            LogX.v("StartUpGuideLoginActivity", "-----onlyRegisterPhone:" + onlyRegisterPhone, true);
            pushLoginType = intent.getBooleanExtra("push_login_type", false);
            // The flag is true for the VIEW action or when the START_FOR_GOTO_ACCOUNTCENTER extra
            // is true. For example, a non-VIEW action without that extra makes it false.
            isStartForGoToAccountCenter = "android.intent.action.VIEW".equals(intent.getAction());
            isStartForGoToAccountCenter = isStartForGoToAccountCenter
                    || intent.getBooleanExtra("START_FOR_GOTO_ACCOUNTCENTER", false);
            LogX.i("StartUpGuideLoginActivity", "isStartForGoToAccountCenter=" + isStartForGoToAccountCenter, true);
            // The default of false here overrides the field initializer of true whenever the
            // intent exists.
            isGoToAccountCenterLoginSuc = intent.getBooleanExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", false);
            LogX.i("StartUpGuideLoginActivity", "isGoToAccountCenterLoginSuc=" + isGoToAccountCenterLoginSuc, true);
            mIsFromAboveEMUI80 = intent.getBooleanExtra("fromSystemSetting", false);
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", "initParamsData error", true);
        }
    }

    /**
     * Asks PublicKeyManager to load the public key, using the application context.
     */
    private void initPublicKey() {
        LogX.i("StartUpGuideLoginActivity", "enter initPublicKey", true);
        PublicKeyManager.getInstance(getApplicationContext()).loadPublicKey();
    }

    /**
     * All five steps share one try. An exception in any of them is only logged and skips the steps
     * after it, so a failed view lookup leaves the later listeners and the OOBE colour handling
     * unapplied.
     */
    private void initResourceRefs() {
        try {
            initResourceRefsView();
            setUserNameTextStyle();
            setClickListener();
            loginOptimization();            
            oobeTextColorHandle();
        } catch (RuntimeException e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
        }
    }
    
    /**
     * Finds the layout's views and hides those that do not apply. It then shows the UI status
     * chosen by mCurrentUiStatus, with special handling for OOBE login and for the new-scene
     * landscape split screen.
     */
    private void initResourceRefsView(){
        // These views are looked up only in OOBE login, so llBtnLogin stays null otherwise, and
        // measureAndPdAdapt then does nothing.
        if (isOOBELogin()) {
            llBtnLogin = (LinearLayout)findViewById(R.id.ll_btn_login);
            tvNoOrForgetHonorId = (TextView)findViewById(R.id.tv_no_or_forget_honor_id);
            tvNoOrForgetHonorId.setOnClickListener(noOrForgetHonorIDListener);
        }
        // The back button, the skip button and the stepper are labelled or found here but start
        // hidden.
        mBackBtn = (TextView)findViewById(R.id.btn_back);
        if (null != mBackBtn) {
            mBackBtn.setText(R.string.CS_webview_goback);
            mBackBtn.setVisibility(View.GONE);
        }

        mSkipBtn = (TextView)findViewById(R.id.btn_next);
        if (null != mSkipBtn) {
            mSkipBtn.setText(R.string.CS_skip);
            mSkipBtn.setVisibility(View.GONE);
        }

        mStepperLayout = (RelativeLayout)findViewById(R.id.stepper_layout);
        if (null != mStepperLayout) {
            mStepperLayout.setVisibility(View.GONE);
        }

        userErrorTip = (HwErrorTipTextLayout)findViewById(R.id.user_error_tips);
        pwdErrorTip = (HwErrorTipTextLayout)findViewById(R.id.password_error);
        mErrorTipEMUI8 = (TextView)findViewById(R.id.error_tip);
        // setPageUI reads startActivityWay, so initParams must already have set it.
        setPageUI(startActivityWay);
        loginBtn = (Button)findViewById(R.id.btn_login);
        mCheckAccountContent = (LinearLayout)findViewById(R.id.check_account_content);
        mWelcomeContent = (LinearLayout)findViewById(R.id.welcome_content);
        mRegisterHwID = (Button)findViewById(R.id.register_hwid);
        nextBtn = (Button)findViewById(R.id.btn_check_account);
        // The null check covers layouts that have no check-account button.
        if (null != nextBtn) {
            nextBtn.setOnClickListener(mCheckAccountStatusListener);
        }
        mCheckAccountEdit = (LoginUserNameEditor)findViewById(R.id.check_user_name);

        if (isOOBELogin()) {
            mRegisterHwID.setVisibility(View.GONE);
        }
        mLoginBySmsTxt = (TextView)findViewById(R.id.login_by_sms_txt);
        loginBtn.setOnClickListener(loginBtnListener);

        if (isOOBELogin()) {
            // Reads the numbers for slots 0 and 1 so the get-number link can offer them.
            phoneNumber1 = PhoneNumberUtil.getPhoneNumber(this, 0);
            LogX.i("StartUpGuideLoginActivity", "phoneNO1 :" + phoneNumber1, false);
            phoneNumber2 = PhoneNumberUtil.getPhoneNumber(this, 1);
            LogX.i("StartUpGuideLoginActivity", "phoneNO2 :" + phoneNumber2, false);

            tvGetPhoneNumber = (TextView)findViewById(R.id.btn_get_phone_number);
            tvGetPhoneNumber.setOnClickListener(mGetPhoneNumberListener);
            // The link is hidden only when both slots are empty, so one number is enough to keep
            // it visible.
            if (TextUtils.isEmpty(phoneNumber1) && TextUtils.isEmpty(phoneNumber2)) {
                tvGetPhoneNumber.setVisibility(View.GONE);
            }
        }
        // 荣耀定制色
        if (isOOBELogin() && BaseUtil.isHonorBrand()) {
            loginBtn.setBackgroundResource(R.drawable.oobe_honor_login_btn_bg);
        }
        setBtnWidth();
        mLoginBySmsTxt.setOnClickListener(mLoginBySmsTxtListener);

        initThirdAccountView();
        mUserNameEdit = (LoginUserNameEditor)findViewById(R.id.email_name);
        mUserNameEdit.setTypeface(Typeface.SANS_SERIF);
        // TEXT_DIRECTION_FIRST_STRONG_LTR exists only from API 23, hence the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mUserNameEdit != null) {
                mUserNameEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            }
        }
        if (AccountDialogs.shouldTintDrawable()) {
            final TextView areaSpinner = (TextView)findViewById(R.id.select_image);
            AccountDialogs.setTintedDrawable(StartUpGuideLoginActivity.this, areaSpinner,
                    R.drawable.cs_spinner_normal, R.color.emui_color_primary);
        }
        changeEnv = (TextView) findViewById(R.id.change_env);
        // The environment switch appears only in debug builds. A click parses the stored
        // environment value as an int and passes it to newEnvDialog.
        if (null != changeEnv && BaseUtil.isDebug(StartUpGuideLoginActivity.this)) {
                changeEnv.setVisibility(View.VISIBLE);
                changeEnv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HwIdSettingsHelper.newEnvDialog(
                                Integer.parseInt(EnvDataBase.getEnv(StartUpGuideLoginActivity.this))
                        ).show(
                                StartUpGuideLoginActivity.this.getFragmentManager(),
                                ""
                        );
                    }
                });
        }

        mThirdAccountView = (LinearLayout)findViewById(R.id.third_account_view);
        mLineReportProblem = (LinearLayout)findViewById(R.id.line_report_problem);
        mRegisterLayout =(LinearLayout)findViewById(R.id.register_layout);
        // In the new scene with a landscape split screen, this hides third-party login, problem
        // reporting, registration, the SMS link and the QR view. It shows the no-or-forget-id link
        // with its listener and swaps the welcome header for the new one.
        if (isNewSCENE && isLandSplitScreen) {
            mThirdAccountView.setVisibility(View.GONE);
            mLineReportProblem.setVisibility(View.GONE);
            mRegisterLayout.setVisibility(View.GONE);
            mLoginBySmsTxt.setVisibility(View.GONE);
            mTvNoOrForgetHonorId = (TextView) findViewById(R.id.tv_no_or_forget_honor_id);
            mTvNoOrForgetHonorId.setVisibility(View.VISIBLE);
            tvNoOrForgetHonorId = (TextView) findViewById(R.id.tv_no_or_forget_honor_id);
            tvNoOrForgetHonorId.setOnClickListener(noOrForgetHonorIDListener);           
            ((LinearLayout)findViewById(R.id.welcome_header_new)).setVisibility(View.VISIBLE);
            ((LinearLayout)findViewById(R.id.welcome_header)).setVisibility(View.GONE);
            if (null != mQrView) {
                mQrView.setVisibility(View.GONE);
            }
        }
        
        // A status of 0 becomes 1. The SMS flag is read after the split-screen block, so in that
        // mode it is always false.
        showViewByStatus(mCurrentUiStatus == 0 ? 1 : mCurrentUiStatus,
                mLoginBySmsTxt.getVisibility() == View.VISIBLE);
    }


    /**
     * Builds the bundle that ThirdAccountManager uses and lets the manager decide whether
     * third-party entries show. If the intent is null, it returns before creating the manager, so
     * thirdAccountManager stays unset.
     */
    private void initThirdAccountView() {
        // An existing ThirdAccountLogin is reused, so this method and loginThirdAccount share one
        // instance.
        if (thirdAccountLogin == null) {
            thirdAccountLogin = new ThirdAccountLogin(this, this);
        }

        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("transID", mTransID);
        intent = getIntent();
        if (intent == null) {
            return;
        }
        // KEY_APP_ID is read in its own try, so a failure only leaves that key out and the
        // remaining keys are still added.
        try {
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "initThirdAccount : " + e.getClass().getSimpleName(), true);
        }
        bundle.putString("loginChannel", getChannelId());
        bundle.putString("businessPackageName", getBusinessPackageName());
        bundle.putString("callingpackage", getCallingPackageName());

        thirdAccountManager = new ThirdAccountManager(this, this, mRequestTokenType,
                isOOBELogin(), thirdAccountLogin, bundle);

        // 从指纹拉起时不显示三方登录
        if (HwAccountConstants.StartActivityWay.FromFingerprint == startActivityWay) {
            thirdAccountManager.hideThirdDisplay();
        } else {
            thirdAccountManager.checkThirdDisplay(isOOBELogin());
        }
    }

    /**
     * When an account already exists, this opens the account center, finishes and returns false so
     * initParams stops. Otherwise it switches the request token type to the account-center one and
     * returns true.
     */
    private boolean isGoToAccountCenter() {
        if (BaseUtil.checkHasAccount(this)) {
            LogX.i("StartUpGuideLoginActivity", "checkHasAccount is true, jump my center and finish StartUpGuideLoginActivity", true);
            startAccountCenter();
            finish();
            return false;
        }
        mRequestTokenType = HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
        return true;
    }

    private boolean isSupportFidoLogin() {
        LogX.i("StartUpGuideLoginActivity", "enter isSupportFidoLogin", true);
        historyAccounts = HistoryAccount.initLoginedNames(this);
        if (CollectionUtil.isEmpty(historyAccounts)) {
            LogX.i("StartUpGuideLoginActivity", "history account is null", true);
        }
        return false;
    }

    /**
     * Asks SiteCountryDataManager about quick-login support for the ISO code "cn".
     */
    private boolean isSupportQuickLogin() {
        String siteCountry = "cn";
        return SiteCountryDataManager.getInstance().isSupportQuickLoginByCountryISOCode(siteCountry);
    }

    /**
     * Returns true only when a business package name is present, the caller is not the SMS login
     * activity, that package is a known register app, and the register method is by phone. For
     * example, an empty package name returns false at once.
     */
    private boolean isSupportSimpleLogin() {
        String cpPackName = getBusinessPackageName();
        if (TextUtils.isEmpty(cpPackName)) {
            LogX.i("StartUpGuideLoginActivity", "isSupportSimpleLogin cpPackageName is isEmpty", true);
            return false;
        }
        if (mIsFromLoginOrRegisterBySms || !SiteCountryDataManager.getInstance().containRegisterApp(cpPackName)
                || !SiteCountryDataManager.getInstance().registerMethodIsPhone(this)) {
            return false;
        }
        return true;
    }

    /**
     * Compares the code against the ordinals of the three email-account-activate requests: app,
     * setting and fingerprint.
     */
    private boolean isUnActivateRequest(int requestCode) {

        if (requestCode == HwAccountConstants.RequestActivity.RequestCode_App_Email_Account_Acitivate.ordinal()
                || requestCode == HwAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal()
                || requestCode == HwAccountConstants.RequestActivity.RequestCode_Fingerprint_Email_Account_Acitivate.ordinal()) {
            return true;
        }
        return false;
    }
    
    /**
     * The brand check chooses which launcher action and package to target. If startActivity
     * throws, for example when no activity matches, it falls back to startAccountCenter.
     */
    private void jumpMyCenter() {
        try {
            Intent intent;
            if (BaseUtil.isHonorBrand()) {
                intent = new Intent("com.hihonor.mycenter.launcher");
                intent.setPackage("com.hihonor.mycenter");
            } else {
                intent = new Intent("com.huawei.mycenter.launcher");
                intent.setPackage("com.huawei.mycenter");
            }
            startActivity(intent);
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
            startAccountCenter();
        }
    }
        
    /**
     * Each QR attempt gets a fresh transaction id, which is used in the TransInfo, the intent and
     * the analytics event. The QR_Login ordinal is the request code, so the result can be matched
     * when it comes back.
     */
    private void jumpQrLogin(boolean isOOBE) {
        String transId = BaseUtil.createNewTransID(this);
        TransInfo transinfo = new TransInfo(transId, "loginbyqrcode",
                BaseUtil.getCallAppPackageName(getIntent(), this));
        // Passes both isOOBELogin() and the isOOBE argument, so the caller can set the second
        // independently of the activity's mode.
        Intent intent = BundleIntentFactory.buildQrLoginIntent(getRequestTokenType(),
                mTopActivity, transId, getAppId(), getChannelId(), isOOBELogin(), isOOBE);
        HiAnalyticsUtil.getInstance().onEventReport("HWID_START_UP_CLICK_QR_CODE", transId,
                AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()),
                new String[]{StartUpGuideLoginActivity.class.getSimpleName()});
        intent.putExtra("transinfo", transinfo);
        startActivityForResult(intent, HwAccountConstants.RequestActivity.RequestCode_QR_Login.ordinal());
    }

    /**
     * Wires problem reporting and the password-visibility toggle. It applies the current isDisplay
     * state to the password field before updating whether the login button is enabled.
     */
    private void loginOptimization() {
        mReportProblem = (TextView)findViewById(R.id.report_problem);
        mReportProblem.setOnClickListener(mReportProblemListener);
        mSelectLayout = (FrameLayout)findViewById(R.id.select_layout);
        mDisplayPassWord = (TextView)findViewById(R.id.display_pass);
        mDisplayPassWordLayout = (FrameLayout)findViewById(R.id.display_pass_layout);
        mDisplayPassWord.setOnClickListener(mDisplayPasswordListener);
        //代码中控制密码框行为
        DialogHelper.setPasswordDisplay(this, mPasswordEdit,
                mDisplayPassWord, isDisplay);
        setLoginBtnEnable();
    }

    /**
     * Builds a fresh bundle for each login. Unlike initThirdAccountView, it takes the app id from
     * mAppId and not from the intent extra, and it adds the account type and request token type.
     */
    private void loginThirdAccount(HwAccountConstants.ThirdAccountType thirdAccountType) {
        if (thirdAccountLogin == null) {
            thirdAccountLogin = new ThirdAccountLogin(this, this);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("third_account_type", thirdAccountType);
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putString("transID", mTransID);
        bundle.putString("KEY_APP_ID", mAppId);
        bundle.putString("loginChannel", getChannelId());
        bundle.putString("callingpackage", getCallingPackageName());
        thirdAccountLogin.loginThirdAccount(bundle);
    }

    /**
     * On pad layouts this sets the button row's top margin so that margin plus height totals 90
     * dp. For example, a measured height of 40 dp gives a 50 dp margin, which is converted back to
     * pixels.
     */
    private void measureAndPdAdapt() {
        if (null != llBtnLogin) {
            HwCommonUtil.measureHwWidthAndHeight(llBtnLogin);
            int btnLoginHeight = BaseUtil.px2dip(getApplicationContext(), llBtnLogin.getMeasuredHeight());
            if (ButtonStyler.isPadLayout(ApplicationContext.getInstance().getContext())) {
                BaseUtil.setMargins(llBtnLogin, 0, dip2px(getApplicationContext(), 90 - btnLoginHeight), 0, 0);
            }
        }
    }
    
    /**
     * Finishes with result 0 but puts isSuccess=true in the data. A skip analytics event is sent
     * only in OOBE login.
     */
    private void oobeSkip(){
        LogX.i("StartUpGuideLoginActivity", "enter oobeSkip", true);
        Intent rstIntent = new Intent();
        rstIntent.putExtra("isSuccess", true);
        if (isOOBELogin()) {
            LogX.i("StartUpGuideLoginActivity", "isOOBELogin", true);
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_SKIP", mTransID,
                    AnaHelper.getScenceDes(true, null));
        }
        LogX.i("StartUpGuideLoginActivity", "finish StartUpGuideLoginActivity", true);
        setResult(0, rstIntent);
        finish();
    }
}
