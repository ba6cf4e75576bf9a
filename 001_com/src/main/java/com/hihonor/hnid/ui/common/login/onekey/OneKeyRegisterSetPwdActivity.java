/*
 * Lets a user set a password to finish a one-key phone registration, and optionally bind a
 * third-party account afterwards. onCreate reads the launch flags and the RegisterData extra, then
 * builds the set-password presenter and a third-login presenter that share that data. Submitting
 * first fetches a public key from the server, then encrypts the typed password into RegisterData
 * and asks the presenter to register. The presenter answers through registerCallBackSuccess or
 * registerCallBackError. Each outcome is turned into a dialog, a follow-up login screen, a
 * third-account bind, or a setResult code returned to the caller before finish.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid.ui.common.login.onekey.utils.LoginUtil;
import com.hihonor.hnid20.accountregister.PasswordBaseActivity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view for both the set-password presenter and the third-login presenter. The password
 * fields, error tips, mPwdFlag, mTransID and the next-button listener it uses are inherited from
 * the base activity.
 */
@NBSInstrumented
public class OneKeyRegisterSetPwdActivity extends PasswordBaseActivity implements
    OneKeyRegisterSetPwdContract.View, ConfigChangeListener,
    RegisterAccountView, OneKeyThirdLoginContract.View {
    private static final String TAG = OneKeyRegisterSetPwdActivity.class.getSimpleName();
    private HwButton finishBtn;
    private HwTextView mNextButton = null;
    private HwTextView mPreButton = null;
    private RelativeLayout stepperLayout;
    private SafeBundle mSafeBundle;
    private OneKeyRegisterSetPwdPresenter mPresenter;
    private RegisterData mRegisterData;
    private HwTextView mPwdTitle;
    /**
     * True only when the calling package name equals "oobe", ignoring case. It swaps the toolbar
     * and finish button for the stepper layout and changes which login request code is used.
     */
    private boolean isFromOobe;
    /**
     * Resolved in onCreate from FLAG_RQUEST_TOKEN_TYPE, then requestTokenType, then a default
     * constant, and forwarded to the password-login screen.
     */
    private String requestTokenType;
    /**
     * This flag and the next two are read from the intent only so startLoginActivity can pass them
     * on unchanged in the non-OOBE path.
     */
    private boolean isGoToAccountCenterLoginSuc;
    private boolean isStartForGoToAccountCenter;
    private boolean isFromSystemSetting;
    /**
     * When true, a successful registration goes on to bind the third-party account instead of
     * finishing at once.
     */
    private boolean isFromThird;
    /**
     * Selects the reminder tip text and sets the migrate flag in every analytics report sent from
     * this screen.
     */
    private boolean isExistingUsers;
    private HwTextView mPwdTips;
    private HnIdToolbar oneKeyLoginBar;
    /**
     * One map is reused by every analytics report. getHiAnalyticsMap adds or removes its errcode
     * entry per call, and onDestroy clears it.
     */
    private HashMap<String, String> mHiAnalyticsMap = new HashMap<String, String>();
    private OneKeyThirdLoginContract.Presenter oneKeyThirdPresenter;

    /**
     * Uses the plain column layout when a sub-window column layout is allowed or the flow is OTA,
     * and the centered variant otherwise, over the same five views. It must run after
     * setContentView so findViewById resolves views in the freshly inflated layout.
     */
    private void columnContentLayout() {
        boolean isSubWindow = ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE());
        if (isSubWindow || DataAnalyseUtil.isFromOTA()) {
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.right_content),
                findViewById(R.id.hn_pwd_base), findViewById(R.id.hcll_finish),
                findViewById(R.id.hnid_hcll_pwd_cpmplex_rate), findViewById(R.id.hwcl_pwd_title));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.right_content),
                findViewById(R.id.hn_pwd_base), findViewById(R.id.hcll_finish),
                findViewById(R.id.hnid_hcll_pwd_cpmplex_rate), findViewById(R.id.hwcl_pwd_title));
        }
    }

    /**
     * Shared by the stepper back button and the toolbar navigation icon. In the OTA flow it
     * returns result 400 before finishing; otherwise it finishes without setting a result here.
     */
    private View.OnClickListener mBackBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Instrumentation enter and exit bracket the handler, so the exit call has to stay
            // last.
            NBSActionInstrumentation.onClickEventEnter(v);
            startReport("HNID_CLICK_QUICK_LOGIN_SET_PASSWORD_ACTIVITY_BACK_BUTTON");
            hideSoftKeyboard();
            if (DataAnalyseUtil.isFromOTA()) {
                setResult(400);
            }
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Required by the view contract; nothing needs doing here.
     */
    @Override
    public void onCreateChildSuccess(Bundle bundle) {
    }

    /**
     * Applies the base enable rule to both the finish button and the stepper next button, because
     * either one may be the visible submit control.
     */
    @Override
    public void setBtnEnabled() {
        setBtnEnabled(finishBtn);
        setBtnEnabled(mNextButton);
    }

    /**
     * Large-screen devices use the portrait layout even in landscape. The method runs again on
     * every configuration change, so all view references and listeners are rebound to the new
     * layout. isFromOobe must already be set, and the OTA block comes after the OOBE visibility
     * settings so that it overrides them.
     */
    private void initResourceRefs() {
        if (BaseUtil.isScreenOriatationPortrait(this)
            || DeviceUtils3.isLargeScreenDevice(this)) {
            // 竖屏
            setContentView(R.layout.hwid_layout_onekey_register_set_password);
        } else {
            // 横屏
            setContentView(R.layout.hwid_layout_onekey_register_set_password_horizontal);
        }

        ScrollView scrollView = findViewById(R.id.register_setpwd_scrollview);
        bindScrollView(scrollView);
        columnContentLayout();
        this.oneKeyLoginBar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);

        mPwdTitle = (HwTextView) findViewById(R.id.set_pwd_title);
        mPwdTips = (HwTextView) findViewById(R.id.set_pwd_tips);
        finishBtn = (HwButton) findViewById(R.id.btn_finish);
        stepperLayout = (RelativeLayout) findViewById(R.id.stepper_layout);
        mNextButton = (HwTextView) findViewById(R.id.btn_next);
        mPreButton = (HwTextView) findViewById(R.id.btn_back);

        if (null != oneKeyLoginBar) {
            oneKeyLoginBar.setVisibility(isFromOobe ? View.GONE : View.VISIBLE);
        }
        // In OOBE the stepper's next/back pair replaces the finish button.
        finishBtn.setVisibility(isFromOobe ? View.GONE : View.VISIBLE);
        stepperLayout.setVisibility(isFromOobe ? View.VISIBLE : View.GONE);

        // Both submit controls share one listener, so the stepper and non-stepper flows reach the
        // same submit path.
        mNextButton.setOnClickListener(mNextButtonListener);
        finishBtn.setOnClickListener(mNextButtonListener);
        mPreButton.setOnClickListener(mBackBtnListener);

        initPwdView();
        if (isExistingUsers) {
            mPwdTips.setText(R.string.password_reminder_for_existing_users);
        } else {
            mPwdTips.setText(R.string.hnid_please_set_pwd);
        }
        // OTA forces the toolbar and finish button on and the stepper buttons off, whatever the
        // OOBE settings above chose.
        if (DataAnalyseUtil.isFromOTA()) {
            oneKeyLoginBar.setVisibility(View.VISIBLE);
            mPreButton.setVisibility(View.GONE);
            mNextButton.setVisibility(View.GONE);
            finishBtn.setVisibility(View.VISIBLE);
            mPwdTips.setText(R.string.hnid_set_password_for_find_device);
        }
        // The title and back navigation are bound only if the toolbar is still visible after both
        // the OOBE and OTA adjustments.
        if (null != oneKeyLoginBar && oneKeyLoginBar.getVisibility() == View.VISIBLE) {
            oneKeyLoginBar.initActionBarTitleOnly(this, true);
            oneKeyLoginBar.setNavigationOnClickListener(mBackBtnListener);
        }
        // 重置密码输入错误栏高度
        DialogHelper2.fixErrorLayoutHeight(mPwdInputErrorTip);
        DialogHelper2.fixErrorLayoutHeight(mConfirmErrorTip);
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    /**
     * Every early exit calls activityCreateEndIns so that the begin/end instrumentation stays
     * paired. A null intent, null extras or a missing REGISTER_DATA each finish the activity
     * before any view is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        if (null == getIntent()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setOnConfigurationChangeCallback(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSafeBundle = new SafeBundle(bundle);
            // Must be set before initResourceRefs, which reads it to choose the visible controls.
            isFromOobe = "oobe".equalsIgnoreCase(getCallingPackageName());
            isGoToAccountCenterLoginSuc =
                getIntent().getBooleanExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", false);
            isStartForGoToAccountCenter =
                getIntent().getBooleanExtra("START_FOR_GOTO_ACCOUNTCENTER", false);
            isFromSystemSetting = getIntent().getBooleanExtra("fromSystemSetting", false);
            // Fallback chain: an empty FLAG_RQUEST_TOKEN_TYPE extra leads to the requestTokenType
            // extra, and if that is also empty the default constant is used.
            requestTokenType = getIntent().getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
            if (TextUtils.isEmpty(requestTokenType)) {
                requestTokenType = getIntent().getStringExtra("requestTokenType");
            }
            if (TextUtils.isEmpty(requestTokenType)) {
                requestTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
            }
            isFromThird= getIntent().getBooleanExtra("isFromThird", false);
            isExistingUsers = getIntent().getBooleanExtra("isExistingUsers", false);
            mRegisterData = getIntent().getParcelableExtra("REGISTER_DATA");
            if (null == mRegisterData) {
                LogX.e(TAG, "RegisterData is null", true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // The presenter is created and initialised with the intent before the views exist, and
            // holds the same RegisterData instance that receives the encrypted password later.
            mPresenter = new OneKeyRegisterSetPwdPresenter(this, mRegisterData);
            mPresenter.setRegisterAccountView(this);
            mPresenter.init(getIntent());
            oneKeyThirdPresenter = new OneKeyThirdLoginPresenter(this,mCallingPackageName);
            // Caches the site country from the registration's ISO country code before any request
            // is made.
            SiteCountryUtils.getInstance(this).saveCachedSiteCountryInfo(
                mRegisterData.mISOCountrycode);
            initResourceRefs();
            startReport("HNID_ENTRY_QUICK_LOGIN_SET_PASSWORD_ACTIVITY",
                new HiAnalyticsUtil.BuildParams().addIsRegisterNewAccount(mRegisterData == null ? false : true).addSecurityLevel(mLoginLevel).addMigrateFlag(isExistingUsers).build());
            NBSAppInstrumentation.activityCreateEndIns();
        } else {
            LogX.e(TAG, "bundle is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    /**
     * Called through the callback registered in onCreate. It rebuilds the layout for the new
     * configuration.
     */
    @Override
    public void doConfigurationChange(Activity activity) {
        initResourceRefs();
    }

    /**
     * Sends result 9991 to the caller and closes the screen.
     */
    private DialogInterface.OnClickListener accountExistListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            setResult(9991);
            finish();
        }
    };

    /**
     * Sends result 9995 and closes the screen. It is shared by two of the error codes in
     * handleErrorValid.
     */
    private DialogInterface.OnClickListener oneKeyTimeOutListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            setResult(9995);
            finish();
        }
    };

    /**
     * Returns true when it has handled the error itself, and false to make registerCallBackError
     * show the generic failure dialog. Codes are matched in order. An unmatched code gets the
     * unable-to-get-data dialog if isRequestSuccess is true, and falls through to false otherwise.
     */
    @Override
    public boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus error) {
        // Shows the phone-already-exists message; tapping the button ends with result 9991.
        if (70002002 == error.getErrorCode()) {
            showErrorDialog(getString(R.string.CS_phone_already_exist), accountExistListener);
            return true;
        } else if (70002039 == error.getErrorCode()) {
            showErrorDialog(false, getString(R.string.CS_login_information_has_expired),
                oneKeyTimeOutListener);
            return true;
        } else if (70007001 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            AlertDialog.Builder builder =
                DialogHelper2.createSingleButtonDialog(this,
                    getString(R.string.hnid_child_account_over_max),
                    getResources().getString(R.string.CS_i_known));
            addManagedDialog(DialogHelper2.showDialogSafely(builder));

            return true;
        }
        else if(70001106 == error.getErrorCode()) {
            showErrorDialog(getString(R.string.hnid_string_account_protect_overtime_msg), oneKeyTimeOutListener);
            return true;
        }
        else if (70008002 == error.getErrorCode()
            || 70002067 == error.getErrorCode()
            || 70002068 == error.getErrorCode()
            || 70002069 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid downloadGlobalCountrySiteBackgroundImmediately", true);
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showErrorDialog(getString(R.string.CS_area_not_support_service_newest),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(error.getErrorCode());
                        finish();
                    }
                });
            return true;
        } else if (70008001 == error.getErrorCode() || 70002070 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid PASSWORD_WEAK", true);
            showErrorDialog(getString(R.string.hnid_string_pwd_weak_tip), null);
            mPwdFlag = 1;
            reportWeakPwd();
            return true;
        } else if (70002120 == error.getErrorCode()) {
            mPwdFlag = 3;
            reportConsecutiveIdenticalCharsPwd();
            return true;
        } else if (70002004 == error.getErrorCode()) {
            LogX.e(TAG, "deal key error.", true);
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        }

        if (isRequestSuccess) {
            AlertDialog.Builder builder =
                DialogHelper2.createMessageDialogWithCancel(OneKeyRegisterSetPwdActivity.this,
                    R.string.CS_ERR_for_unable_get_data, 0, false);
            addManagedDialog(DialogHelper2.showDialogSafely(builder));
            return true;
        }
        return false;
    }

    /**
     * Mutates and returns the shared map itself, not a copy. Code 0 removes any earlier errcode so
     * it does not leak into later reports; any other code is stored as its decimal string, for
     * example 70002004 becomes "70002004".
     */
    public Map<String, String> getHiAnalyticsMap(int errcode) {
        if (errcode == 0) {
            if (mHiAnalyticsMap.containsKey("errcode")) {
                mHiAnalyticsMap.remove("errcode");
            }
        } else {
            String errCodeStr = "" + errcode;
            mHiAnalyticsMap.put("errcode",errCodeStr);
        }
        return mHiAnalyticsMap;
    }

    /**
     * Records the key press for instrumentation, then defers to the normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands each touch to gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        // Clears the shared analytics map after the base teardown.
        mHiAnalyticsMap.clear();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Reached from dealLoginError when registration reported a login error without a successful
     * request. The intent is bound to the account app's package. OOBE uses request code 8227 with
     * a fixed calling package, while other callers use 8228 and forward the saved launch flags;
     * both results come back in onActivityResult.
     */
    @Override
    public void startLoginActivity() {
        LogX.i(TAG, "Enter goToPasswordLogin", true);
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("isfromonekey", true);
        if (isFromOobe) {
            intent.putExtra("callingpackage", "com.hihonor.hnstartupguide");
            startActivityForResult(intent, 8227);
        } else {
            intent.putExtra("callingpackage", getCallingPackageName());
            intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
            intent.putExtra("transID", mTransID);
            intent.putExtra("requestTokenType", requestTokenType);
            intent.putExtra("GOTO_ACCOUNTCENTER_LOGINSUCCESS", isGoToAccountCenterLoginSuc);
            intent.putExtra("START_FOR_GOTO_ACCOUNTCENTER", isStartForGoToAccountCenter);
            intent.putExtra("fromSystemSetting", isFromSystemSetting);
            startActivityForResult(intent, 8228);
        }
    }

    /**
     * Sends nothing when there is no RegisterData. The scene description comes from the OOBE flag
     * and the registration's token type.
     */
    @Override
    public void startReportAnalytic(String action, int errcode) {
        if(null != mRegisterData) {
            HiAnalyticsUtil.getInstance()
                    .onEventReport(action, mRegisterData.mTransID,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType), true, getHiAnalyticsMap(errcode));
        }
    }

    /**
     * This report and the two below pass errcode 0, so any errcode left from an earlier failure is
     * removed first.
     */
    @Override
    public void pwdDifferentAnalytics() {
        startReportAnalytic("HNID_REGISTER_PWD_DIFFERENT", 0);
    }

    @Override
    public void pwdWeakAnalytics() {
        startReportAnalytic("HNID_REGISTER_PWD_SET_PASSWORD_INVALID", 0);
    }

    @Override
    public void pwdInvalidAnalytics() {
        startReportAnalytic("HNID_REGISTER_PWD_INVALID", 0);
    }

    /**
     * Falls back to an empty name when there is no registration data.
     */
    @Override
    public String getUserName() {
        return mRegisterData == null ? "" : mRegisterData.mUserName;
    }

    /**
     * Falls back to site 0 when there is no registration data.
     */
    @Override
    public int getSiteId() {
        return mRegisterData == null ? 0 : mRegisterData.mSiteID;
    }

    /**
     * Reports the click, then requests a public key asynchronously. Only a successful fetch
     * continues to encryption and registration; a failure shows a retry dialog and sends nothing.
     */
    @Override
    public void startNextOrSubmitStep() {
        startReport("HNID_CLICK_QUICK_LOGIN_SET_PASSWORD_ACTIVITY_OK_BUTTON",
                new HiAnalyticsUtil.BuildParams().addMigrateFlag(isExistingUsers).addIsRegisterNewAccount(true).build());
        LogX.i(TAG, "startNextOrSubmitStep start.", true);
        // 查询公钥
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(
            new RequestCallback(this) {
                @Override
                public void onFail(Bundle bundle) {
                    LogX.i(TAG, "get key onFail.", true);
                    OneKeyRegisterSetPwdActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(TAG, "get key onSuccess.", true);
                    // 获取公钥成功后，继续处理
                    OneKeyRegisterSetPwdActivity.this.startNextOrSubmitStepAfterCheckPublicKey();
                }
            });
    }

    /*
     * 执行注册或提交操作
     */
    private void startNextOrSubmitStepAfterCheckPublicKey() {
        // Reads the password field only now, after the key is available, and encrypts it. The
        // ciphertext is stored on the RegisterData instance the presenter was built with, just
        // before registerPhone is called.
        LogX.i(TAG, "startNextOrSubmitStepAfterCheckPublicKey start.", true);
        String encryptedPassword =
            PublicKeyManager.getInstance(getApplicationContext()).encrypt(mPwdEdit.getText().toString());
        mRegisterData.setPassword(encryptedPassword);
        mPresenter.registerPhone();
    }

    /**
     * The lifecycle overrides from here to onResume wrap the base call in begin/end
     * instrumentation.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other lifecycle hooks, stop has a single instrumentation call made before the
        // base call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * For 8227 (OOBE login), result 9877 triggers the skip flow, and RESULT_OK passes the result
     * and data through to this activity's caller. For 8228, RESULT_OK finishes without setting a
     * result. Any other result leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        if (requestCode == 8227) {
            if (resultCode == 9877) {
                oobeSkip();
            } else if (Activity.RESULT_OK == resultCode) {
                setResult(resultCode, data);
                finish();
            }
        } else if (requestCode == 8228) {
            if (Activity.RESULT_OK == resultCode) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Like the back button, the OTA flow returns 400; other flows use the default back
        // handling.
        startReport("HNID_CLICK_SET_PASSWORD_ACTIVITY_BACK_BUTTON");
        if (DataAnalyseUtil.isFromOTA()) {
            setResult(400);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns RESULT_CANCELED but with isSuccess set to true. The skip event is reported only when
     * the flow came from OOBE.
     */
    public void oobeSkip() {
        LogX.i(TAG, "enter oobeSkip", true);
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        if (isFromOobe) {
            // OOBE下上报跳过事件
            LogX.i(TAG, "isOOBELogin", true);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_SKIP",mTransID,AnaHelper.getScenceDes(true, null));
        }
        LogX.i(TAG, "finish BaseOneKeyLoginActivity", true);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();

    }

    /**
     * Dismisses the progress dialog before anything else, so a null bundle still clears it. A
     * failure event with the error code is reported whenever an error is present. Login errors go
     * to dealLoginError; otherwise a null error, or one handleErrorValid does not handle, shows
     * the generic failure dialog.
     */
    @Override
    public void registerCallBackError(Bundle data) {
        LogX.i(TAG, "registerCallBackError", true);
        dismissProgressDialog();

        if (null == data) {
            LogX.i(TAG, "bundle == null", true);
            return;
        }
        boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRequestSuccess " + isRequestSuccess, true);

        ErrorStatus error = data.getParcelable("requestError");
        boolean isLoginError = data.getBoolean("isLoginError", false);
        LogX.i(TAG, "isLoginError " + isLoginError, true);
        if (null != error) {
            startReport("HNID_QUICK_LOGIN_SET_PASSWORD_FAILED", new HiAnalyticsUtil.BuildParams().addMigrateFlag(isExistingUsers).addErrorCode(error.getErrorCode() + "").build());
        }
        if (isLoginError) {
            dealLoginError(data);
        } else {
            if (null == error || !handleErrorValid(isRequestSuccess, error)) {
                showRequestFailedDialog(data);
            }
        }

    }

    /**
     * An error with an unsuccessful request sends the user to password login, while a successful
     * request or a missing error shows the failure dialog. Each present error code is also
     * reported.
     */
    private void dealLoginError(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus error = bundle.getParcelable("requestError");

        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (error != null) {
            // 统计注册登录失败
            startReportAnalytic("HNID_REGISTER_LOGIN_FAIL", error.getErrorCode());
            if (isRequestSuccess) {
                LogX.e(TAG, "isRequestSuccess, but showRequestFailedDialog ", true);
                showRequestFailedDialog(bundle);
            } else {
                startLoginActivity();
            }
        } else {
            LogX.i(TAG, "showRequestFailedDialog ", true);
            showRequestFailedDialog(bundle);
        }
    }

    /**
     * Only a migrated value of exactly "1" shows the welcome-back toast and sets the migrate flag;
     * null, empty or any other value sets it false. The phone and password are marked verified
     * before the validity check.
     */
    @Override
    public void registerCallBackSuccess(Bundle data) {
        if (null == data) {
            dismissProgressDialog();
            return;
        }
        HiAnalyticsUtil.BuildParams buildParams = new HiAnalyticsUtil.BuildParams();
        String migrated = data.getString("migrated");
        if (!TextUtils.isEmpty(migrated) && migrated.equals("1")) {
            // migrated = 1， 表示为老用户，老用户弹出Toast；新用户不弹
            DialogHelper2.showToastByResource(this, R.string.welcome_back_and_start_your_journey_to_new_glory);
            buildParams.addMigrateFlag(true);
            LogX.i(TAG, "registerCallBackSuccess migrated:" + migrated, true);

        } else {
            buildParams.addMigrateFlag(false);
        }
        startReport("HNID_SET_PASSWORD_SUCCESS_REGISTER_USER",buildParams.build());
        HnAccount hnAccount = HnAccount.buildHnAccount(data);
        hnAccount.setPhoneVerified();
        hnAccount.setPasswordVerified();
        // A valid account is cached, then either bound to the third-party account or returned with
        // 200 in OTA and RESULT_OK otherwise. An invalid account shows an error dialog and stays
        // on this screen.
        if (hnAccount.isValidHnAccount()) {
            startReport("HNID_QUICK_LOGIN_SET_PASSWORD_SUCCESS",
                    new HiAnalyticsUtil.BuildParams().addIsRegisterNewAccount(true).addSecurityLevel(hnAccount.getLoginLevel()).addMigrateFlag(isExistingUsers).build());
            HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(hnAccount, false);
            LogX.i(TAG, "jumpAccountCenter", true);
            if (isFromThird) {
                oneKeyThirdPresenter.addThirdAccountToHnId(getIntent(), data);
            } else {
                dismissProgressDialog();
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                intent.putExtra("isFromRegisterSetPsw", true);
                setResult(DataAnalyseUtil.isFromOTA() ? 200 : Activity.RESULT_OK, intent);
                finish();
            }
        }
        else {
            dismissProgressDialog();
            showErrorDialog(R.string.hnid_fido_login_fido_sdk_error_tips, R.string.CS_i_known);
        }
    }

    /**
     * Shows a toast, updates the third-party icon from cached data, and returns RESULT_OK with
     * isSuccess true.
     */
    @Override
    public void bindAccountThirdSuccess(Bundle bundle) {
        DialogHelper2.showToastByResource(this,
            R.string.third_account_bind_success);
        setThirdBindIcon();
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows a dialog only when one was built and the activity is not finishing. Other managed
     * dialogs are cleared first, so this one stands alone.
     */
    @Override
    public void bindAccountThirdFail(Bundle bundle) {
        AlertDialog.Builder builder = LoginUtil.showRequestFailed(this, bundle);
        if (builder != null && !isFinishing()) {
            cleanUpAllDialogs();
            addManagedDialog(DialogHelper2.showDialogSafely(builder));
        }
    }

    /**
     * Looks up cached third-party info by the third_openid extra. The icon and account type
     * properties change only when that info has a non-empty head URL; otherwise nothing is
     * changed.
     */
    private void setThirdBindIcon() {
        LogX.i(TAG, "setThirdBindIcon", true);
        Intent intent = getIntent();
        if (intent != null) {
            String openId = intent.getStringExtra("third_openid");
            if (!TextUtils.isEmpty(openId)) {
                ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(openId);
                if (thirdAuthInfo != null && !TextUtils.isEmpty(thirdAuthInfo.getHeadUrl())) {
                    LogX.i(TAG, "setThirdBindIcon success", true);
                    PropertyUtils.setThirdIcon(thirdAuthInfo.getHeadUrl());
                    PropertyUtils.setmThirdAccountType(thirdAuthInfo.getThirdType());
                }
            }
        }
    }
}
