package com.hihonor.hnid.ui.extend.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.login.loginbysms.LoginBySMSActivity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StartUpGuideOobeHonorIntroductionActivity extends Base20Activity implements View.OnClickListener {
    public static final int REQUEST_CODE_TO_EMAIL_LOGIN = 9888;
    public static final int REQUEST_CODE_TO_PSW_LOGIN = 9866;
    public static final int REQUEST_CODE_TO_CREATE_ACCOUNT = 9855;
    public static final String TAG_NO_USE_HONOR_ID_DIALOG = "tag_no_use_honor_id_dialog";
    public static final int RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID = 9877;
    public static final String TAG = StartUpGuideOobeHonorIntroductionActivity.class.getSimpleName();
    private HwButton btSetting;
    private LinearLayout linearLayoutFindDevice;
    private HnListCardLayout rlCreateHonorId;
    private HnListCardLayout rlForgetPwd;
    private HnListCardLayout rlLoginPwd;
    private HnListCardLayout code_login_relative;
    private NoUseHonorIDDialogFragment dialogFragment;
    private HnIdToolbar mHnIdToolbar;
    private boolean isNewScene = false;//是否是新场景
    private boolean isCodeLogin = false;//是否是新版验证码登录
    private String mLoginLevel;
    private LottieAnimationView logoView;
    private boolean isFromOneKey = false;
    private boolean isFromStartUpGuideOobePre = false;//是否是启动引导过来的
    private boolean isFromOverseaOobePre = false;//是否是海外OOBE过来的
    /**
     * Same value as RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID, so any check in onActivityResult
     * written against either name also matches results of the SMS login page started with this
     * code.
     */
    public static final int REQUEST_CODE_TO_MSG_LOGIN = 9877;// 验证码登录页

    @Override
    public boolean isOpenHnBlur() {
        // Blur is turned off while running inside OOBE.
        return !DataAnalyseUtil.isFromOOBE();
    }

    private void setStatusBarColor(int colorID) {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(colorID));
            if (isColorDark(getResources().getColor(colorID))) {
                window.getDecorView()
                        .setSystemUiVisibility(0);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(getResources().getDrawable(colorID));
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarColor error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Large and extra-large screens may rotate; smaller screens are locked to portrait.
        if (isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (DataAnalyseUtil.isFromOOBE()) {
            setContentView(R.layout.activity_honor_id_oobe_introduction);
        } else {
            setContentView(R.layout.activity_honor_id_introduction);
        }
        HwColumnLinearLayout layoutIntroduction = findViewById(R.id.hnid_id_layout_introduction);
        initOObeHwColumn(layoutIntroduction);
        // Extras are read before initView because it uses isNewScene, isCodeLogin and
        // isFromOverseaOobePre to choose which cards are visible.
        isNewScene = getIntent().getBooleanExtra("new_scene", false);
        isCodeLogin = getIntent().getBooleanExtra("code_login", false);
        // Login level falls back to "1" when the intent does not carry one; it is reported with
        // every click and passed on as "sL".
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        mRequestTokenType = getIntent().getStringExtra("requestTokenType");
        isFromOneKey = getIntent().getBooleanExtra("isfromonekey", false);
        isFromStartUpGuideOobePre = getIntent().getBooleanExtra("is_from_start_up_guide_oobepre", false);
        isFromOverseaOobePre = getIntent().getBooleanExtra("is_from_oversea_oobepre", false);
        setAppBarBackground();
        initView();
        startReport("HNID_ENTRY_OOBE_INTRODUCTION_ACTIVITY");
        // The suggested column width depends on the current screen size, so the width is
        // recomputed after every configuration change.
        setOnConfigurationChangeCallback(new ConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                HwColumnLinearLayout layout = findViewById(R.id.hnid_id_layout_introduction);
                initOObeHwColumn(layout);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Width is the column system's suggested width plus the start padding on each side, e.g. 360px
     * suggested and 24px padding gives 408px. Height 0 with weight 1 lets the parent give its
     * leftover space to this layout. A missing layout is ignored.
     */
    private void initOObeHwColumn(HwColumnLinearLayout layoutIntroduction) {
        if (layoutIntroduction == null) {
            return;
        }
        HwColumnSystem hwColumnSystem = new HwColumnSystem(this, 0);
        int padding = getResources().getDimensionPixelOffset(R.dimen.magic_dimens_max_start);
        int width = hwColumnSystem.getSuggestWidth() + padding + padding;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutIntroduction.setLayoutParams(layoutParams);
    }

    public boolean isPad() {
        Configuration config = getResources().getConfiguration();

        // SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE both count as pad; SMALL and NORMAL
        // do not.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration
                .SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The oversea branch applies to oversea builds, and to builds allowing global login whose GRS
     * default is not China.
     */
    private void createAccount() {
        LogX.i(TAG, "enter createAccount", true);
        Intent intent = null;
        // Request code is 9888 for the oversea register page and 9877 for SMS login; from OTA both
        // are replaced by 2026 so the OTA branch of onActivityResult handles the result.
        int requestCode = REQUEST_CODE_TO_MSG_LOGIN;
        if (Features.isOverSeaVersion() || (BaseUtil.isChinaSupportGlobalLogin() && !BaseUtil.isGrsDefaultChina(this))) {
            LogX.i(TAG, "createAccount oversea", true);
            requestCode = REQUEST_CODE_TO_EMAIL_LOGIN;
            SafeBundle bundle = createOverseaParam();
            intent = AccountIntentFactory2.createRegisterIntent(StartUpGuideOobeHonorIntroductionActivity.this
                    , HnAccountConstants.StartActivityWay.FromOOBE, false
                    , mCallingPackageName, StartUpGuideOobeHonorIntroductionActivity.class
                            .getName(), bundle, false, false);
        } else {
            LogX.i(TAG, "createAccount cn", true);
            requestCode = REQUEST_CODE_TO_MSG_LOGIN;
            intent = new Intent(this, LoginBySMSActivity.class);
            // From OTA the start way is left as it is and new_scene is not set.
            if (!DataAnalyseUtil.isFromOTA()) {
                DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
                intent.putExtra("new_scene", true);
            }
            intent.putExtra("transID", mTransID);
            intent.putExtra("sL", "0");
            intent.putExtra("requestTokenType", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            // The SMS login page is opened in account-creation mode rather than as a plain login.
            intent.putExtra("create_account", true);
            intent.putExtra("KEY_PACKAGE_NAME", "oobe");
            intent.putExtra("isOOBE", true);
            intent.putExtra("isfromonekey", isFromOneKey);
            intent.putExtra("is_from_start_up_guide_oobepre", isFromStartUpGuideOobePre);
            intent.putExtra("loginChannel", getIntent().getStringExtra("loginChannel"));
        }
        startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : requestCode);
    }

    /**
     * With global login allowed the global default site is used, otherwise the device's own site;
     * the site id also selects the QR server domain put into the bundle.
     */
    private SafeBundle createOverseaParam() {
        SiteCountryInfo mSiteCountryInfo = null;
        if (BaseUtil.isChinaSupportGlobalLogin()) {
            mSiteCountryInfo = BaseUtil.getGlobalDefaultSiteInfo(this);
        } else {
            mSiteCountryInfo = BaseUtil.getSiteCountryInfo(this);
        }
        int siteId = mSiteCountryInfo.getmSiteID();
        String isoCode = mSiteCountryInfo.getISOCode();

        Bundle bundle = new Bundle();
        bundle.putInt("startactivitywayvalue",
                HnAccountConstants.StartActivityWay.FromOOBE.ordinal());
        bundle.putString("requestTokenType", mCallingPackageName);
        bundle.putInt("requestCode",
                HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        bundle.putBoolean("onlyRegisterPhone", false);
        bundle.putString("transID", mTransID);
        bundle.putSerializable("third_account_type",
                HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
        bundle.putBoolean("isRegisterFromStartUp", false);
        bundle.putInt("isRegisteredOverseas", 1);
        bundle.putInt("siteId", siteId);
        bundle.putString("countryIsoCode", isoCode);
        bundle.putString("siteDomain",
                SiteCountryDataManager.getInstance().getQrServerDomainBySiteID(siteId));
        bundle.putBoolean("is_from_oversea_oobepre",
                isFromOverseaOobePre);
        return new SafeBundle(bundle);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Accepts null. The find-device entry is shown only when the find-device app is installed.
     */
    private void AboutFindDevice(View findDeviceView) {
        if (findDeviceView == null) {
            return;
        }
        if (!FindDeviceUtil.isFindDeviceAppInstalled()) {
            findDeviceView.setVisibility(View.GONE);
        } else {
            findDeviceView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        setTitle("");
        linearLayoutFindDevice = (LinearLayout) findViewById(R.id.ll_find_device);
        AboutFindDevice(linearLayoutFindDevice);
        btSetting = (HwButton) findViewById(R.id.bt_setting);
        btSetting.setOnClickListener(this);

        rlCreateHonorId = (HnListCardLayout) findViewById(R.id.rl_create_honor_id);
        rlCreateHonorId.setOnClickListener(this);

        rlForgetPwd = (HnListCardLayout) findViewById(R.id.rl_forget_pwd);
        rlForgetPwd.setOnClickListener(this);
        // The forget-password card is always hidden here.
        rlForgetPwd.setVisibility(View.GONE);
        rlLoginPwd = (HnListCardLayout) findViewById(R.id.rl_login_pwd);
        rlLoginPwd.setOnClickListener(this);
        // Password login is offered only in the new scene or when coming from OTA.
        if (isNewScene || DataAnalyseUtil.isFromOTA()) {
            rlLoginPwd.setVisibility(View.VISIBLE);
        } else {
            rlLoginPwd.setVisibility(View.GONE);
        }

        code_login_relative = (HnListCardLayout) findViewById(R.id.code_login_relative);
        code_login_relative.setOnClickListener(this);
        if (isCodeLogin) {
            code_login_relative.setVisibility(View.VISIBLE);
        } else {
            code_login_relative.setVisibility(View.GONE);
        }
        mHnIdToolbar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);
        if (mHnIdToolbar != null) {
            mHnIdToolbar.initActionBarTitleOnly(this, true);
            mHnIdToolbar.setBackground(null);
            // The icon shows only when mIsShowNavigation is false; navigationValueChange keeps the
            // same inverted mapping.
            mHnIdToolbar.setNavigationIconVisibility(mIsShowNavigation ? View.GONE : View.VISIBLE);
        }
        logoView = (LottieAnimationView) findViewById(R.id.hwid_logo_id);
        // Oversea OOBE shows the health, smart home and theme entries and the health divider, and
        // hides the mall entry.
        if (isFromOverseaOobePre) {
            View healthView = findViewById(R.id.hnid_id_layout_oobe_introduction_honor_health);
            View magichomeView = findViewById(R.id.hnid_id_layout_oobe_introduction_magichome);
            View themeView = findViewById(R.id.hnid_id_layout_oobe_introduction_theme);
            View growthView = findViewById(R.id.hnid_id_layout_oobe_introduction_honor_vmall);
            View healthLine = findViewById(R.id.hnid_id_layout_oobe_introduction_honor_health_line);
            healthView.setVisibility(View.VISIBLE);
            magichomeView.setVisibility(View.VISIBLE);
            themeView.setVisibility(View.VISIBLE);
            growthView.setVisibility(View.GONE);
            healthLine.setVisibility(View.VISIBLE);
        }
        // The logo animation is loaded only when entering from OOBE.
        if (DataAnalyseUtil.isFromOOBE()) {
            logoView.setAnimation(HnIdResUtil.getLogoAnimPath());
        }
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    /**
     * Only the extras read below are refreshed. isFromOverseaOobePre keeps its onCreate value, and
     * getIntent() still returns the starting intent, so later loginChannel reads use the first
     * intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Coming from oversea OOBE, any new intent ends this page with RESULT_OK and hands the new
        // intent back as result data.
        if (isFromOverseaOobePre) {
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // With global login allowed and an account already cached, the page reports 9877 and
        // closes instead of showing the entry cards again.
        if (BaseUtil.isChinaSupportGlobalLogin()) {
            if (HnIDMemCache.getInstance(this).getHnAccount() != null) {
                setResult(REQUEST_CODE_TO_MSG_LOGIN);
                finish();
                return;
            }
        }
        isNewScene = intent.getBooleanExtra("new_scene", false);
        isCodeLogin = intent.getBooleanExtra("code_login", false);
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        mRequestTokenType = intent.getStringExtra("requestTokenType");
        isFromOneKey = intent.getBooleanExtra("isfromonekey", false);
        isFromStartUpGuideOobePre = intent.getBooleanExtra("is_from_start_up_guide_oobepre", false);
        // initView is rerun, so it must stay safe to call twice: it only looks up views, sets
        // listeners again and recomputes visibility.
        initView();
    }

    /**
     * Texts stay empty when resources are missing. The fragment is built once and reused, so later
     * calls show the same instance with the texts from its first creation.
     */
    private void showTipDialog() {
        String title = "";
        String message = "";
        String okMessage = "";
        String cancelMessage = "";
        if (getResources() != null) {
            title = getResources().getString(R.string.hnid_string_oobe_no_use_honor_id);
            message = getResources().getString(R.string.hnid_string_oobe_honor_id_bind_mall_device);
            okMessage = getResources().getString(R.string.hnid_oobe_dialog_not_use);
            cancelMessage = getResources().getString(R.string.hnid_oobe_dialog_use_account_zj);
        }
        if (dialogFragment == null) {
            dialogFragment = NoUseHonorIDDialogFragment.newInstance(title, message, okMessage, cancelMessage);
        }
        dialogFragment.show(getFragmentManager(), TAG_NO_USE_HONOR_ID_DIALOG);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // Pages opened from the start-up guide or oversea OOBE leave the shared start way as it
        // is; all other entries reset it to Default here.
        if (!isFromStartUpGuideOobePre && !isFromOverseaOobePre) {
            DataAnalyseUtil.setFromWay(HnAccountConstants.StartActivityWay.Default, 0);
        }
        if (logoView != null) {
            logoView.h();
        }
    }

    @Override
    public void exit(int type, Intent res) {
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Only the "set later" button is guarded against double clicks; every return path must
        // call onClickEventExit so the enter/exit instrumentation stays paired.
        if (v != null && v.getId() == R.id.bt_setting) {
            if (ClickUtils.isDoubleClick()) {
                LogX.i(TAG, "setting isDoubleClick", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            startReport("HNID_CLICK_OOBE_INTRODUCTION_ACTIVITY_SET_LATER_BUTTON", new HiAnalyticsUtil.BuildParams()
                    .addSecurityLevel(mLoginLevel)
                    .build());
            showTipDialog();
        } else if (v != null && v.getId() == R.id.rl_create_honor_id) {
            startReport("HNID_CLICK_OOBE_INTRODUCTION_ACTIVITY_CREATE_ID_BUTTON", new HiAnalyticsUtil.BuildParams()
                    .addSecurityLevel(mLoginLevel)
                    .build());
            createAccount();
        } else if (v != null && v.getId() == R.id.rl_login_pwd) {
            loginPsw();
        } else if (v != null && v.getId() == R.id.code_login_relative) {
            loginCode();
        } else if (v != null && v.getId() == R.id.rl_forget_pwd) {
            goForgetPwd();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * From OTA the channel comes from the starting intent; otherwise a fixed channel value is
     * used.
     */
    private void goForgetPwd() {
        if (!DataAnalyseUtil.isFromOTA()) {
            DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
        }
        String loginChannel = "";
        if (DataAnalyseUtil.isFromOTA()) {
            loginChannel = getIntent().getStringExtra("loginChannel");
        } else {
            loginChannel = "8000000";
        }
        Bundle bundle = new Bundle();
        bundle.putString("loginStatus", "0");
        bundle.putString("transID", mTransID);
        bundle.putBoolean("isfromonekey", isFromOneKey);
        bundle.putBoolean("is_from_start_up_guide_oobepre", isFromStartUpGuideOobePre);
        bundle.putBoolean("isOOBE", true);// 是否从oobe进入
        bundle.putString("KEY_PACKAGE_NAME", "oobe");
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", getCallingPackageName());
        bundle.putString("srcscenid", "100001");
        VerifyCodeUtil.startComplain(this, ForgetData.create(this, loginChannel, DialogHelper2.getSiteIdByLocale(this))
                , false, 70001, bundle);
    }

    private void loginCode() {
        // From the start-up guide this page simply closes, with no result set, instead of opening
        // SMS login.
        if (isFromStartUpGuideOobePre) {
            finish();
            return;
        }
        if (!DataAnalyseUtil.isFromOTA()) {
            DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
        }
        startReport("HNID_CLICK_OOBE_INTRODUCTION_ACTIVITY_SMS_LOGIN_BUTTON", new HiAnalyticsUtil.BuildParams()
                .addSecurityLevel(mLoginLevel)
                .build());
        Intent intent = new Intent(this, LoginBySMSActivity.class);
        intent.putExtra("isfromonekey", isFromOneKey);
        intent.putExtra("is_from_start_up_guide_oobepre", isFromStartUpGuideOobePre);
        intent.putExtra("isOOBE", true);// 是否从oobe进入
        intent.putExtra("KEY_PACKAGE_NAME", "oobe");
        intent.putExtra("transID", mTransID);
        if (isCodeLogin) {
            intent.putExtra("new_scene", true);
        }
        intent.putExtra("requestTokenType", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        intent.putExtra("is_from_start_up_oobe_introduction", true);
        intent.putExtra("is_from_oversea_oobepre", isFromOverseaOobePre);
        startActivityForResult(intent, REQUEST_CODE_TO_MSG_LOGIN);
    }

    private void loginPsw() {
        if (!DataAnalyseUtil.isFromOTA()) {
            DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
        }
        startReport("HNID_CLICK_OOBE_INTRODUCTION_ACTIVITY_PWD_LOGIN_BUTTON", new HiAnalyticsUtil.BuildParams()
                .addSecurityLevel(mLoginLevel)
                .build());
        Intent intent = new Intent(this, StartUpGuideLoginActivity.class);
        intent.putExtra("is_from_start_up_guide_oobepre", isFromStartUpGuideOobePre);
        intent.putExtra("isfromonekey", isFromOneKey);
        intent.putExtra("isOOBE", true);// 是否从oobe进入
        intent.putExtra("transID", mTransID);
        intent.putExtra("KEY_PACKAGE_NAME", "oobe");
        intent.putExtra("new_scene", isNewScene);
        intent.putExtra("is_from_start_up_oobe_introduction", true);
        intent.putExtra("sL", mLoginLevel);
        intent.putExtra("loginChannel", getIntent().getStringExtra("loginChannel"));
        // Password login uses 9866, or 2026 when coming from OTA.
        startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ? 2026 : REQUEST_CODE_TO_PSW_LOGIN);
    }

    private void goCreateHonorId() {
        Bundle mBundle = new Bundle();
        try {
            mBundle.putBoolean("isFromManager"
                    , getIntent().getBooleanExtra("isFromManager", false));
            mBundle.putString("KEY_APP_ID"
                    , getIntent().getStringExtra("KEY_APP_ID"));
            mBundle.putString("businessPackageName",
                    getIntent().getStringExtra("businessPackageName"));
        } catch (Exception e) {
            LogX.w(TAG, "registerClick : " + e.getClass().getSimpleName(), true);
        }

        mBundle.putString("enterAgree", "1");
        mBundle.putString("requestTokenType", mRequestTokenType);//使用HonorID外部传进来的值
        mBundle.putString("topActivity", StartUpGuideLoginActivity.class.getName());
        mBundle.putInt("requestCode", HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        mBundle.putString("transID", mTransID);
        mBundle.putBoolean("isRegisterFromStartUp", true);
        mBundle.putBoolean("isEmotionIntroduce", DataAnalyseUtil.isFromOOBE());
        mBundle.putString("enterAgree", "1");
        String customCountry = "";
        int siteID = 0;
        String iso = "";
        if (!TextUtils.isEmpty(customCountry)) {
            SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode(customCountry);
            if (siteCountryInfo != null) {
                siteID = siteCountryInfo.getmSiteID();
                iso = siteCountryInfo.getISOCode();
            }
        }
        Intent intent = IntentFactory.getRegisterFirstAgreementIntent(this, siteID, iso, mBundle);
        if (intent == null) {
            return;
        }
        intent.putExtra("sL", mLoginLevel);
        mBundle.getInt("requestCode", 0);
        startActivityForResult(intent, REQUEST_CODE_TO_CREATE_ACCOUNT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes handled here are 9866 (password login), 9855, 9877 (SMS login or no/forget
        // ID), 9888 (oversea register) and 2026 (any start made while from OTA).
        LogX.i(TAG, "onActivityResult resultCode = " + resultCode + "requestCode = " + requestCode, true);
        // Because 9877 is listed here, SMS login results also take this path: RESULT_OK or a 9877
        // result is passed on upward as 9877 with the same data, and this page finishes. The
        // blocks below still run afterwards on the finishing activity.
        if (REQUEST_CODE_TO_PSW_LOGIN == requestCode || REQUEST_CODE_TO_CREATE_ACCOUNT == requestCode || RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID == requestCode || REQUEST_CODE_TO_EMAIL_LOGIN == requestCode) {
            if (resultCode == Activity.RESULT_OK) {//创建或登录成功
                setResult(RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID, data);
                finish();
            } else if (resultCode == RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID) {//从登录页面过来的
                setResult(RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID, data);
                finish();
            }
        }
        // Because the two 9877 constants are equal, a 9877 result carrying from_pw_back passes
        // this check and the one below; the later block runs last, so password login ends up
        // shown.
        if ((REQUEST_CODE_TO_PSW_LOGIN == requestCode && data != null && data.getBooleanExtra("from_pw_back", false))
                || (REQUEST_CODE_TO_MSG_LOGIN == requestCode && data != null && data.getBooleanExtra("from_pw_back", false))) {//由登录页过来的，切换到验证码登录
            isCodeLogin = true;
            code_login_relative.setVisibility(View.VISIBLE);
            rlLoginPwd.setVisibility(View.GONE);
        }
        if ((RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID == requestCode && data != null && data.getBooleanExtra("from_pw_back", false))
                || (RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID == requestCode && data != null && data.getBooleanExtra("from_sm_back", false))) {//由登录页过来的，切换到密码登录
            isCodeLogin = false;
            code_login_relative.setVisibility(View.GONE);
            rlLoginPwd.setVisibility(View.VISIBLE);
        }
        // 2026 replaces the normal request code whenever the flow came from OTA. Any result other
        // than RESULT_CANCELED is forwarded unchanged and ends this page; a cancel only switches
        // the entry cards.
        if (requestCode == 2026) {//OTA进来的
            if (resultCode != Activity.RESULT_CANCELED) {
                setResult(resultCode);
                finish();
            } else {
                if (data != null && data.getBooleanExtra("from_pw_back", false)) {//由登录页过来的，切换到验证码登录
                    isCodeLogin = true;
                    code_login_relative.setVisibility(View.VISIBLE);
                    rlLoginPwd.setVisibility(View.GONE);
                }
            }
        }
        // Runs after every result, including ones that just finished this page.
        playOobeLottieAnimation();
    }

    /**
     * 海外OOBE进入时，logo可见则播放动画
     */
    private void playOobeLottieAnimation() {
        if (isFromOverseaOobePre && logoView != null) {
            if(logoView.getVisibility() == View.VISIBLE){
                logoView.t();
            }
        }
    }

    @Override
    public void navigationValueChange(boolean isShowNavigation) {
        super.navigationValueChange(isShowNavigation);
        if (mHnIdToolbar != null) {
            mHnIdToolbar.setNavigationIconVisibility(mIsShowNavigation ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
