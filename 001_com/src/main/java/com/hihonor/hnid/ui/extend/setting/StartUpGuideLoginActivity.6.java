package com.hihonor.hnid.ui.extend.setting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.ClearCacheUseCase;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.InactiveEmailLoginUtil;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ThirdLoginAuthFactory2;
import com.ixdario.fido.asmapi.UpdateChecker;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.login.setting.text.SettingTextManager;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback3 {

    private View llContent;

    protected String mAppName;

    private LinearLayout mGoogleLoginLayout;

    private boolean mIsFidoFingerprintClearAccount;

    private boolean mIsNeedShowBackIcon;

    private String mOperateDes;

    private LinearLayout mOverseaRegisterAccountLayout;

    protected String mPrivacyURL;

    private LinearLayout mRegisterLayout;

    protected String mClientId = "";

    private boolean mIsFromLoginOrRegisterBySms = false;

    private String mRequestTokenType = "";

    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;

    private RequestType requestType = RequestType.Default;



    private boolean onlyRegisterPhone = false;

    private boolean pushLoginType = false;

    private boolean isStartForGoToAccountCenter = true;

    private HnIDDialogBuilder.Builder mNetAccBuilder;

    private boolean mSupportComponent;

    private boolean isGoToAccountCenterLoginSuc = true;

    private boolean mIsFromAboveMAGIC80 = false;

    private LinearLayout mThirdAccountView;

    private boolean isFromFidoLogin;

    private boolean mIsFormFidoFingerprintLogin;


    private UseCaseHandler mUseCaseHandler;

    private boolean mIsSupportGoogle = true;

    private boolean mIsFromOneKeyLogin = false;

    private boolean isFromOnekeyNotBackHome = false;

    private boolean isLoadHistory = true;

    private int which = 0;

    private boolean isFromOOBELogin = false;

    boolean isFromStartUpGuideOobePre;

    boolean isFromOverseaOobePre;

    boolean isFromStartUpOobeIntroduction;

    private ConfigChangeListener configChangedCallBack;

    private int mCurrentUiStatus = 0;


    private boolean hasIntentExSplitSecondMode;

    /**
     * Reads launch extras and runs the rest of page setup. While the phone is still in lock mode
     * it returns at once, so every field keeps its declared default.
     */
    private void iniData() {
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        Intent intent = getIntent();

        // Without an intent there is nothing to set up, so the page finishes.
        if (null == intent) {
            LogX.e("StartUpGuideLoginActivity", "getIntent is null, finish StartUpGuideLoginActivity", true);
            finish();
            return;
        }

        hasIntentExSplitSecondMode = IntentSplitUtil.isSplitSecondMode(intent);
        mLoginBasePresenter.setIsFromLoginPwd(true);
        mSupportComponent = intent.getBooleanExtra("isSupportCommon", true);
        isNewSCENE = intent.getBooleanExtra("new_scene", false);
        mCallingPackageName = intent.getStringExtra("callingpackage");

        // If the caller sent no "callingpackage" extra, the business package name is used, so
        // later code can assume this is set.
        if (null == mCallingPackageName) {
            mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        }

        mIsFromOneKeyLogin = intent.getBooleanExtra("isfromonekey", false);
        isFromStartUpGuideOobePre = intent.getBooleanExtra("is_from_start_up_guide_oobepre", false);
        isFromStartUpOobeIntroduction = intent.getBooleanExtra("is_from_start_up_oobe_introduction", false);

        isFromOnekeyNotBackHome = intent.getBooleanExtra("is_from_onekey_not_back_home", false);

        isFromOverseaOobePre = intent.getBooleanExtra("is_from_oversea_oobepre", false);
        // This only has an effect if the view was bound before this method runs. Otherwise the
        // one-key flag is just stored.
        if (mThirdAccountView != null && mIsFromOneKeyLogin) {
            mThirdAccountView.setVisibility(View.GONE);
        }
        // The site id is overwritten from the device's site country info only for the oversea OOBE
        // entry.
        if (isFromOverseaOobePre) {
            mSiteId = BaseUtil.getSiteCountryInfo(this).getmSiteID();
        }

        mClientId = intent.getStringExtra("KEY_APP_ID");
        mAppName = intent.getStringExtra("appName");
        mPrivacyURL = intent.getStringExtra("privacyURL");

        LogX.i("StartUpGuideLoginActivity", "onCreate mCallingPackageName = " + mCallingPackageName, true);
        DialogHelper2.markWindowPrivate(this);

        initPublicKey();
        intent.putExtra("businessPackageName", getBusinessPackageName());
        // Fills in this class as the top activity and writes it back into the intent, so later
        // readers of "topActivity" see the same value.
        if (TextUtils.isEmpty(mTopActivity)) {
            mTopActivity = StartUpGuideLoginActivity.this.getClass().getName();
            getIntent().putExtra("topActivity", mTopActivity);
        }

        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Prepare Twitter login when it is supported
        if (ThirdUtil.isTwitterSupport(getApplicationContext())) {
            ThirdLoginAuthFactory2.getThirdLoginAuth("25");
        }
        // A false result means initParams stopped setup. It may already have finished the page
        // (OOBE app with an existing account) or left it to the account-center check, so nothing
        // below may run.
        if (!initParams()) {
            return;
        }
        mLoginBasePresenter.sendLogoutInfoToUP();
        mIsSupportGoogle = ThirdUtil.isChinaRomGoogleLoginSupport(this);
        Intent intent2 = InactiveEmailLoginUtil.makeIntentFromMemCache(this);

        isFromFidoLogin = getIntent().getBooleanExtra("fromFidoLogin", false);
        mIsFormFidoFingerprintLogin =
            intent.getBooleanExtra("fromFidoFingerprintLogin", false);
        mIsFidoFingerprintClearAccount =
            intent.getBooleanExtra("fromFidoFingerprintClearLogin", false);
        mIsNeedShowBackIcon = intent.getBooleanExtra("isNeedShowBackIcon", false);
        // This index picks from mLoginedNames in initHistoryUI and defaults to 0. Out-of-range
        // values are ignored there.
        which = StartUpGuideLoginActivity.this.getIntent().getIntExtra("selectHistoryWhich", 0);

        // An inactive email account cached in memory takes priority. The one-key check runs only
        // when there is no such account and the page was not opened from FIDO login.
        if (intent2 != null) {
            emailAccountInactiveJump(intent2);
        } else if (!isFromFidoLogin) {
            checkNeedJumpOnekeyLogin();
        }

        setTransInfo();

        setTitle(R.string.CS_app_Empty, R.drawable.cs_account_icon_honor_id);
        setAppBarBackground();

        setOnConfigurationChangeCallback(configChangedCallBack);
        // If root view listener setup fails, only the exception class is logged and the rest of
        // setup still runs.
        try {
            setListenerToRootView();
        } catch (Exception e1) {
            LogX.w("StartUpGuideLoginActivity", e1.getClass().getSimpleName(), true);
        }
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // Runs on the shared thread pool with no request and no callback, so nothing here waits
        // for the cache clear.
        mUseCaseHandler.execute(new ClearCacheUseCase(), null, null);
        LogX.i("StartUpGuideLoginActivity", " ENTRY_STARTUP", true);

        HiAnalyticsUtil.getInstance().setRegisterFrom("");

        Map<String, String> map = new HashMap<>();
        map.put("Activity", this.getClass().getSimpleName());
        map.put("loginChannel", getChannelId());
        // reqClientType goes into the report only when it is non-empty.
        if (!TextUtils.isEmpty(getReqClientType())) {
            map.put("reqClientType", getReqClientType());
        }
        HiAnalyticsUtil.getInstance().onEventReport(
            "HNID_ACTIVITY_ENTRY_STARTUP", mTransID,
            AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType), false, map);
        mOperateDes = "enter page StartUpGuideLoginActivity";
        if (isOOBELogin()) {
            isFromOOBELogin = true;
        }
        // "1" is the login level used when the intent carries none.
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        LogX.i("StartUpGuideLoginActivity", " loginLevel is " + mLoginLevel, true);
        loginProcessReport(mOperateDes);
        setMagic10StatusBarColor();
        startCheckUpdateAPK();
        SettingTextManager.getInstance(this).startBackgroundSync();
        UpdateChecker.getInstance().startCheck();
    }

    /**
     * Sets the back button and may settle startActivityWay from the request type. The back button
     * is enabled only when the page is opened to go to the account center.
     */
    private void init() {
        LogX.i("StartUpGuideLoginActivity", "init.", true);
        Intent intent = getIntent();

        if (null == intent) {
            LogX.e("StartUpGuideLoginActivity", "intent is null.", true);
            return;
        }

        requestType = getRequestType(intent);
        // Account detail and notification launches keep their way and only disable back.
        if (HnAccountConstants.StartActivityWay.FromAccountDetail == startActivityWay
            || HnAccountConstants.StartActivityWay.FromNotifyCation == startActivityWay) {
            setBackEnabled(false);
        } else if (RequestType.FromFingerprint == requestType) {
            startActivityWay = HnAccountConstants.StartActivityWay.FromFingerprint;
            setBackEnabled(false);
        } else if (RequestType.FromOpenSDK == requestType) {
            startActivityWay = HnAccountConstants.StartActivityWay.FromOpenSDK;
            setBackEnabled(false);
        } else {
            if (isStartForGoToAccountCenter) {
                startActivityWay = HnAccountConstants.StartActivityWay.FromSetting;
                // Only this branch passes the new way to the base class.
                super.setStartActivityWay(startActivityWay);
                setBackEnabled(true);
            } else {
                if (HnAccountConstants.StartActivityWay.FromApp == startActivityWay) {
                    LogX.i("StartUpGuideLoginActivity", "startFromApp", true);
                    setBackEnabled(false);
                } else {
                    if (DataAnalyseUtil.isFromOTA()) {
                        LogX.i("StartUpGuideLoginActivity", "isFromOTA", true);
                        startActivityWay = HnAccountConstants.StartActivityWay.FromOTA;
                        setBackEnabled(false);
                    } else {
                        // Any launch not matched above is reset to Default with back disabled.
                        startActivityWay = HnAccountConstants.StartActivityWay.Default;
                        setBackEnabled(false);
                        LogX.i("StartUpGuideLoginActivity", "wrong way", true);
                    }

                }
            }
        }
    }

    private void initAgr(Activity activity) {
        // When mCurrentUiStatus is 1, the agreement dialog is always shown. The returned builder
        // is stored back so the next call reuses it. In any other status the dialog is shown only
        // when agreements are required.
        if (mCurrentUiStatus == 1) {
            mNetAccBuilder = AgreementUtil.showAgreementDialog(this, mCallingPackageName, mNetAccBuilder);
            handlerAgrView(false);
        } else {
            boolean isFroceShowAgr = AgreementUtil.isAgreementRequired(this);
            if (isFroceShowAgr) {
                showAgreement();
            }
        }
    }

    private void initContentView() {
        // OTA is checked before OOBE, so when both hold the OTA layout wins.
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- OOBE & v10", true);

            if (DataAnalyseUtil.isFromOTA()) {
                setContentView(R.layout.hnid_layout_ota_welcome_view_magic10);
            } else {
                if (Features.isOverSeaVersion()) {
                    setContentView(R.layout.hnid_layout_oobe_welcome_view_magic10_oversea);
                } else {
                    setContentView(R.layout.hnid_layout_oobe_welcome_view_magic10);
                    // Hides the soft keyboard on open, only for the domestic OOBE layout.
                    WindowManager.LayoutParams attribute = getWindow().getAttributes();
                    attribute.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
                    getWindow().setAttributes(attribute);
                }
            }

            addKeyBoardChangeListener();

            // OOBE and OTA layouts never count as land split screen. The other two branches set it
            // to true.
            isLandSplitScreen = false;
            // OTA always uses the full column layout. OOBE uses it only when the column layout is
            // available.
            if (ColumnLayoutUtil.canUseColumnLayout(this, isOOBELogin()) || DataAnalyseUtil.isFromOTA()) {
                ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.hcl_card),
                        findViewById(R.id.hnid_hcl_login_btn), findViewById(R.id.hnid_id_linear_forget_honor_id));
            } else {
                ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.hcl_card),
                        findViewById(R.id.hnid_hcl_login_btn), findViewById(R.id.hnid_id_linear_forget_honor_id));
            }
        } else if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPortraitLayoutPreferred(this)) {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- isScreenOriatationPortrait", true);

            setContentView(R.layout.cloudsetting_welcome_view_portrait);

            ColumnLayoutUtil.layoutColumnsCenteredDefault(this,
                findViewById(R.id.hcll_check_user),
                findViewById(R.id.hcll_check_account),
                findViewById(R.id.hcll_user_login),
                findViewById(R.id.hcll_login),
                findViewById(R.id.hcll_regiest),
                findViewById(R.id.hcll_google_login_regiest),
                findViewById(R.id.hcll_forget_pwd),
                    findViewById(R.id.hcll_out_privacy),
                findViewById(R.id.agr_ll),
                findViewById(R.id.hnid_id_linear_forget_honor_id));

            isLandSplitScreen = true;

            DialogHelper2.setSoftInputMode(this, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            LogX.i("StartUpGuideLoginActivity", "initContentView ---- other", true);
            if (Features.isOverSeaVersion()) {
                setContentView(R.layout.cloudsetting_welcome_view_oversea);
            } else {
                setContentView(R.layout.cloudsetting_welcome_view);
            }
            llContent = findViewById(R.id.ll_content);
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, llContent,
                findViewById(R.id.hcll_forget_pwd),
                findViewById(R.id.hcll_login),
                findViewById(R.id.hcll_regiest),
                findViewById(R.id.hcll_google_login_regiest),
                findViewById(R.id.hcll_check_account),
                    findViewById(R.id.hcll_out_privacy),
                findViewById(R.id.agr_ll));

            isLandSplitScreen = true;
        }
        setMarginTop();
        initLogoAndText();
    }

    /**
     * Update UI according to whether there is a historical account or not
     */
    final void initHistoryUI() {

        if ((!Features.isOverSeaVersion()) && isFromOpenSDK(StartUpGuideLoginActivity.this)
                && NetworkAgreementManager.getInstance().canShowDefaultAccount(this)) {
            if ((null != mUserNameEdit)
                    && (View.VISIBLE == mUserNameEdit.getVisibility()) && (null != mUserNameEdit.getText())
                    && !mUserNameEdit.getText().toString().isEmpty()) {
                showAccount(mUserNameEdit.getText().toString());
                return;
            }

            // Otherwise fall back to the device's default phone number
            String userAccount = PhoneUtil.getPhoneNumberDefault();
            if (!TextUtils.isEmpty(userAccount)) {
                showAccount(userAccount);
                return;
            }
        }

        // A false flag skips exactly one load. It is reset to true so the next call loads history
        // again.
        if (!isLoadHistory) {
            LogX.i("StartUpGuideLoginActivity", "history not need load", true);
            isLoadHistory = true;
            return;
        }

        // historical account
        if ((!mLoginedNames.isEmpty()) && (which >= 0) && (which < mLoginedNames.size())
                && mLoginedNames.get(which) != null) {
            if (null != mSelectLayout) {
                mSelectLayout.setOnClickListener(mSelectListener);
            }
            boolean supportComponent = LoginLevelUtils.supportComponent(mIsFromAboveMAGIC80 || mSupportComponent);
            // Both branches hide the selector. Only without component support, or on OTA, is the
            // history account filled in.
            if (supportComponent && !DataAnalyseUtil.isFromOTA()) {
                mSelectLayout.setVisibility(View.GONE);
            } else {
                mSelectLayout.setVisibility(View.GONE);
                setHistoryAccount(mLoginedNames.get(which));

                // In the oversea version only one register entry is shown. The oversea entry
                // appears when Google login is visible, and the normal one otherwise.
                if (Features.isOverSeaVersion()) {
                    if (null != mGoogleLoginLayout && View.VISIBLE == mGoogleLoginLayout.getVisibility()) {
                        // Google login is shown: use the oversea register entry
                        if (null != mRegisterLayout) {
                            mRegisterLayout.setVisibility(View.GONE);
                        }
                        if (null != mOverseaRegisterAccountLayout) {
                            mOverseaRegisterAccountLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (null != mRegisterLayout) {
                            mRegisterLayout.setVisibility(View.VISIBLE);
                        }
                        if (null != mOverseaRegisterAccountLayout) {
                            mOverseaRegisterAccountLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    private void initLogoAndText() {
        HwImageView hwIdLogo = findViewById(R.id.hwid_logo_id_new);
        if (Features.isOverSeaVersion()) {
            HwTextView mOtherWayLogin = findViewById(R.id.other_way_login);
            mOtherWayLogin.setText(getString(R.string.third_account_login));
        }
        if (hwIdLogo != null) {
            hwIdLogo.setVisibility(View.VISIBLE);
            hwIdLogo.setImageResource(R.drawable.hnid_ic_hornorid_logo);
        }
    }

    /**
     * @return true to continue, false to stop
     */
    private boolean initParams() {
        LogX.i("StartUpGuideLoginActivity", "init params.", true);

        SiteCountryDataManager.getInstance().initSiteCountryProp(getApplicationContext(), false);
        ComponentName componentName = getCallingActivity();
        String callingPackage = BaseUtil.getBusinessPackageName(this);

        // getCallingActivity is non-null only when this page was started for a result. The class
        // name is compared ignoring case.
        if (null != componentName
            && "com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity"
            .equalsIgnoreCase(componentName.getClassName())) {
            mIsFromLoginOrRegisterBySms = true;
        }
        // Both values are StartActivityWay ordinals and stay Default when the intent has no extras
        // or parsing fails.
        int startActivityWayInt = HnAccountConstants.StartActivityWay.Default.ordinal();
        int localRegionType = HnAccountConstants.StartActivityWay.Default.ordinal();
        if (getIntent() != null) {
            try {
                mRequestTokenType = getIntent().getStringExtra("requestTokenType");
                LogX.i("StartUpGuideLoginActivity", "initParams requestTokenType : " + mRequestTokenType, true);
                startActivityWayInt = getIntent().getIntExtra("startActivityWay",
                    HnAccountConstants.StartActivityWay.Default.ordinal());
                localRegionType = getIntent().getIntExtra("locale_region_type",
                    HnAccountConstants.StartActivityWay.Default.ordinal());

                // Must run before the branch below, because it sets isStartForGoToAccountCenter,
                // which that branch reads.
                initParamsData();

                String startAction = getIntent().getAction();
                LogX.i("StartUpGuideLoginActivity", "startAction = " + Proguard.getProguard(startAction), true);
                if (DataAnalyseUtil.isFromOOBEApp()
                    || "com.hihonor.id.action.START_BY_OOBE_APP".equals(startAction)) {
                    // An OOBE app launch on a device that already has an account cancels and
                    // closes the page.
                    if (BaseUtil.checkHasAccount(StartUpGuideLoginActivity.this)) {
                        LogX.i("StartUpGuideLoginActivity",
                            "checkHasAccount is true and finish StartUpGuideLoginActivity", true);
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        return false;
                    }
                    startActivityWayInt = HnAccountConstants.StartActivityWay.FromOOBEApp.ordinal();
                } else if (DataAnalyseUtil.isFromOOBE()) {
                    startActivityWayInt = HnAccountConstants.StartActivityWay.FromOOBE.ordinal();
                } else {
                    if (isStartForGoToAccountCenter) {
                        if (!isGoToAccountCenter()) {
                            return false;
                        }

                    } else {
                        // Only a Settings caller changes the way here. Other callers keep the
                        // value from the intent.
                        if (mCallingPackageName.equals("com.android.settings")) {
                            startActivityWayInt = HnAccountConstants.StartActivityWay.FromSetting.ordinal();
                        }
                    }
                }

            } catch (Throwable e1) {
                LogX.w("StartUpGuideLoginActivity", e1.getClass().getSimpleName(), true);
            }
        }
        startActivityWayProcess(startActivityWayInt, componentName, callingPackage);
        if (!checkHasAccountFromFinger()) {
            return false;
        }
        // The from-way is not recorded for OTA launches.
        if (!DataAnalyseUtil.isFromOTA()) {
            DataAnalyseUtil.setFromWay(startActivityWay, localRegionType);
        }

        LogX.i("StartUpGuideLoginActivity", "startActivityWay is: " + startActivityWay, true);
        return true;
    }

    private void initParamsData() {
        LogX.i("StartUpGuideLoginActivity", "initParamsData start.", true);

        Intent intent = getIntent();
        if (null == intent) {
            LogX.e("StartUpGuideLoginActivity", "intent is null.", true);
            return;
        }
        try {
            onlyRegisterPhone = intent.getBooleanExtra("onlyRegisterPhone", false);
            LogX.v("StartUpGuideLoginActivity", "-----onlyRegisterPhone:" + onlyRegisterPhone, true);

            pushLoginType = intent.getBooleanExtra("push_login_type", false);

            // Replaces the field's default of true. The flag stays true only for ACTION_VIEW
            // launches or when the extra is set, and is false otherwise.
            isStartForGoToAccountCenter = Intent.ACTION_VIEW.equals(intent.getAction())
                    || intent.getBooleanExtra("START_FOR_GOTO_ACCOUNTCENTER", false);
            LogX.i("StartUpGuideLoginActivity", "isStartForGoToAccountCenter=" + isStartForGoToAccountCenter, true);
            // Defaults to false when the extra is missing, unlike the field's declared default of
            // true.
            isGoToAccountCenterLoginSuc =
                intent.getBooleanExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", false);
            LogX.i("StartUpGuideLoginActivity", "isGoToAccountCenterLoginSuc=" + isGoToAccountCenterLoginSuc, true);

            mIsFromAboveMAGIC80 = intent.getBooleanExtra("fromSystemSetting", false);

        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", "initParamsData error", true);
        }
    }

    private void initPublicKey() {
        LogX.i("StartUpGuideLoginActivity", "enter initPublicKey", true);
        PublicKeyUtils.getInstance(getApplicationContext()).fetchPublicKey();
    }

}
