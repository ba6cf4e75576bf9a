package com.hihonor.hnid.ui.extend.setting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.DeviceUtils;
import com.ixdario.fido.asmapi.DialogHelper;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.LoginCallback;
import com.ixdario.fido.asmapi.SimInfoUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.env.EnvDataBase;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.third.ThirdAccountLogin;
import com.hihonor.hnid.third.ThirdAccountManager;
import com.hihonor.hnid.ui.common.login.LoginBaseActivity;
import com.hihonor.hnid.ui.common.login.LoginUserNameEditor;
import com.hihonor.hnid20.env.ChangeEnvDialogFragment;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;

@NBSInstrumented
public class StartUpGuideLoginActivity extends LoginBaseActivity implements LoginCallback {
    private HnBubbleView agreementTipPopupWindow;

    private HwTextView changeEnv;

    private boolean hideLoginBySmsTxtFlag;

    private ArrayList<HistoryAccountData> historyAccounts;

    private LinearLayout llGetPhoneNumber;

    private HwButton mBtnLoginByGoogle;

    private LinearLayout mCheckAccountContent;

    private LoginUserNameEditor mCheckAccountEdit;

    private LinearLayout mGoogleLoginLayout;

    private HnIdToolbar mHnIdToolbar;

    private LinearLayout mLineReportProblem;

    private HwTextView mOverseaRegisterAccount;

    private LinearLayout mOverseaRegisterAccountLayout;

    private HwTextView mRegisterAccount;

    private HwColumnLinearLayout mRegisterIdLayout;

    private LinearLayout mRegisterLayout;

    private LinearLayout mThirdAccountView;

    private HwTextView mTvNoOrForgetHonorId;

    private View mWelcomeContent;

    private String phoneNumber1;

    private String phoneNumber2;

    private ThirdAccountLogin thirdAccountLogin;

    private ThirdAccountManager thirdAccountManager;

    private HwButton tvGetPhoneNumber;

    private HwButton mSkipBtn = null;

    private HwButton loginBtn = null;

    private HwButton nextBtn = null;

    private boolean mIsFromLoginOrRegisterBySms = false;

    private HwTextView mReportProblem = null;

    /**
     * Stays empty until isGoToAccountCenter finds no signed-in account.
     */
    private String mRequestTokenType = "";

    private HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;

    private boolean mIsFromOneKeyLogin = false;

    private boolean isFromOnekeyNotBackHome = false;

    private HwTextView mLoginBySmsTxt = null;

    /**
     * 0 means no status chosen yet and is displayed as status 1.
     */
    private int mCurrentUiStatus = 0;

    boolean isFromStartUpOobeIntroduction;

    private View.OnClickListener noOrForgetHonorIDListener;

    private View.OnClickListener mReportProblemListener;

    private View.OnClickListener loginBtnListener;

    private View.OnClickListener mLoginBySmsTxtListener;

    private View.OnClickListener mCheckAccountStatusListener;

    private View.OnClickListener mRegisterListener;

    private View.OnClickListener mShowHidePasswordListener;

    private View.OnClickListener mQrListener;

    private View.OnClickListener mGetPhoneNumberListener;

    final void initQrView() {
        if (mHnIdToolbar != null) {
            // The scan entry appears only when the scan SDK config allows it. Otherwise the end
            // icon is cleared so none is left from an earlier state.
            if (IpCountryUtil.getScanSdkCfg()) {
                mHnIdToolbar.setEndIconWithDescription(HnIdResUtil.getQrCodeIcon(this), R.string.CS_scan_login, mQrListener);
            } else {
                mHnIdToolbar.setEndIcon(null, "", null);
            }
        }
    }

    /**
     * Any exception stops the remaining setup steps, so a failure in the view lookup also skips
     * the text style, listeners and colour handling. Only the exception class name is logged.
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

    private void initResourceRefsView() {
        // btn_next is reused as the skip button and starts hidden.
        mSkipBtn = findViewById(R.id.btn_next);
        if (mSkipBtn != null) {
            mSkipBtn.setText(R.string.CS_skip);
            mSkipBtn.setVisibility(View.GONE);
        }
        userErrorTip = findViewById(R.id.user_error_tips);
        pwdErrorTip = findViewById(R.id.password_error);
        DialogHelper.fixErrorLayoutHeight(userErrorTip);
        DialogHelper.fixErrorLayoutHeight(pwdErrorTip);
        mErrorTipMAGIC8 = findViewById(R.id.error_tip);
        loginBtn = findViewById(R.id.btn_login);
        mCheckAccountContent = findViewById(R.id.check_account_content);
        mWelcomeContent = findViewById(R.id.welcome_content);
        mRegisterHnID = findViewById(R.id.register_hwid);
        mRegisterIdLayout = findViewById(R.id.register_hwid_layout);
        if (mRegisterHnID != null) {
            mRegisterHnID.setOnClickListener(mRegisterListener);
        }
        mGoogleLoginLayout = findViewById(R.id.google_login_layout);
        mBtnLoginByGoogle = findViewById(R.id.btn_google_login);
        nextBtn = findViewById(R.id.btn_check_account);
        if (nextBtn != null) {
            nextBtn.setOnClickListener(mCheckAccountStatusListener);
        }
        mRegisterAccount = findViewById(R.id.register_account);
        mOverseaRegisterAccountLayout = findViewById(R.id.oversea_register_inlet);
        mOverseaRegisterAccount = findViewById(R.id.oversea_register_account);
        refreshRegisterAccount();
        refreshOverseaRegisterAccount();
        mCheckAccountEdit = findViewById(R.id.check_user_name);
        if (mCheckAccountEdit != null) {
            // Text direction follows the first strong character and falls back to left-to-right
            // when there is none.
            mCheckAccountEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            if (Features.isOverSeaVersion()) {
                mCheckAccountEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                mCheckAccountEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
        // OOBE and OTA flows hide both register entries.
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            if (mRegisterHnID != null) {
                mRegisterHnID.setVisibility(View.GONE);
            }
            if (mRegisterIdLayout != null) {
                mRegisterIdLayout.setVisibility(View.GONE);
            }
        }
        mLoginBySmsTxt = findViewById(R.id.login_by_sms_txt);
        if (loginBtn != null) {
            loginBtn.setOnClickListener(loginBtnListener);
        }

        // Both SIM slots, 0 and 1, are read. The get-phone-number row is hidden only when neither
        // slot returns a number.
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            phoneNumber1 = SimInfoUtil.getPhoneNumber(this, 0);
            phoneNumber2 = SimInfoUtil.getPhoneNumber(this, 1);
            tvGetPhoneNumber = findViewById(R.id.btn_get_phone_number);
            llGetPhoneNumber = findViewById(R.id.ll_get_phone_number);
            if (tvGetPhoneNumber != null) {
                tvGetPhoneNumber.setOnClickListener(mGetPhoneNumberListener);
                if (TextUtils.isEmpty(phoneNumber1) && TextUtils.isEmpty(phoneNumber2)) {
                    llGetPhoneNumber.setVisibility(View.GONE);
                }
            }
        }

        if (mLoginBySmsTxt != null) {
            mLoginBySmsTxt.setOnClickListener(mLoginBySmsTxtListener);
        }
        initThirdAccountView();
        mUserNameEdit = findViewById(R.id.email_name);
        if (mUserNameEdit != null) {
            mUserNameEdit.setTypeface(Typeface.SANS_SERIF);
            if (mUserNameEdit != null) {
                mUserNameEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            }
            if (Features.isOverSeaVersion()) {
                mUserNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                mUserNameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
        // The tinted selector background is applied only when HeadPicUtil allows it.
        if (HeadPicUtil.alwaysAllowed()) {
            HwImageView imageView = this.findViewById(R.id.select_image);
            HeadPicUtil.setTintedBackground(this, imageView,
                    R.drawable.ic_finger_login_activity_spinner,
                    R.color.magic_color_primary);
        }

        changeEnv = findViewById(R.id.change_env);
        // The environment switch is shown only in debug builds. The stored environment value is
        // parsed as an integer for the dialog.
        if (changeEnv != null && BaseUtil.isDebug(this)) {
            changeEnv.setVisibility(View.VISIBLE);
            changeEnv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    ChangeEnvDialogFragment changeEnvDf = ChangeEnvDialogFragment
                            .newInstance(Integer.parseInt(EnvDataBase.getEnv(StartUpGuideLoginActivity.this)));
                    changeEnvDf.show(getFragmentManager(), "");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        mThirdAccountView = findViewById(R.id.third_account_view);
        // One-key login hides third-party and Google entries.
        if (mIsFromOneKeyLogin) {
            mThirdAccountView.setVisibility(View.GONE);
            if (mGoogleLoginLayout != null) {
                mGoogleLoginLayout.setVisibility(View.GONE);
            }
        }
        mLineReportProblem = findViewById(R.id.line_report_problem);
        mRegisterLayout = findViewById(R.id.register_layout);
        // New-scene, OTA and OOBE-introduction starts hide every other entry and show only the "no
        // or forgot ID" link.
        if (isNewSCENE || DataAnalyseUtil.isFromOTA() || isFromStartUpOobeIntroduction) {
            mThirdAccountView.setVisibility(View.GONE);
            mLineReportProblem.setVisibility(View.GONE);
            if (mRegisterLayout != null) {
                mRegisterLayout.setVisibility(View.GONE);
            }
            if (mGoogleLoginLayout != null) {
                mGoogleLoginLayout.setVisibility(View.GONE);
            }
            setLoginBySmsTxtVisibility(View.GONE);
            mTvNoOrForgetHonorId = findViewById(R.id.tv_no_or_forget_honor_id);
            mTvNoOrForgetHonorId.setVisibility(View.VISIBLE);
            mTvNoOrForgetHonorId.setOnClickListener(noOrForgetHonorIDListener);
        }
        // A status of 0 is shown as status 1. The second argument is whether the SMS login text is
        // visible, and the flag forces it to false. Without the flag, mLoginBySmsTxt must have
        // been found.
        if (hideLoginBySmsTxtFlag) {
            showViewByStatus(mCurrentUiStatus == 0 ? 1 :
                            mCurrentUiStatus,
                    false);
        } else {
            showViewByStatus(mCurrentUiStatus == 0 ? 1 :
                            mCurrentUiStatus,
                    mLoginBySmsTxt.getVisibility() == View.VISIBLE);
        }
        // The user name passed in the intent goes into the check-account editor in status 1, and
        // into the user name editor in every other status.
        Intent intent = getIntent();
        if (intent != null) {
            String userName = intent.getStringExtra("extraUserName");
            if (!TextUtils.isEmpty(userName)) {
                if (1 == mCurrentUiStatus) {
                    mCheckAccountEdit.setText(userName);
                } else {
                    mUserNameEdit.setText(userName);
                }
            }
        }
    }

    /**
     * ThirdAccountLogin is created once and reused. With no intent this returns before the manager
     * is built, so thirdAccountManager keeps its earlier value.
     */
    private void initThirdAccountView() {
        if (thirdAccountLogin == null) {
            thirdAccountLogin = new ThirdAccountLogin(this, this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("transID", mTransID);
        if (getIntent() == null) {
            return;
        }
        // A failure reading the app ID is only logged, and the bundle is still passed on without
        // it.
        try {
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
        } catch (Exception e) {
            LogX.w("StartUpGuideLoginActivity", "initThirdAccount : " + e.getClass().getSimpleName(), true);
        }
        bundle.putString("loginChannel", getChannelId());
        bundle.putString("businessPackageName", getBusinessPackageName());
        bundle.putString("callingpackage", getCallingPackageName());

        thirdAccountManager = new ThirdAccountManager(this, this,
                mRequestTokenType, isOOBELogin(), thirdAccountLogin, bundle, mLoginLevel);
        // A fingerprint start hides all third-party entries. Otherwise the Google layout is shown
        // only when the manager reports Google login support.
        if (HnAccountConstants.StartActivityWay.FromFingerprint == startActivityWay) {
            thirdAccountManager.hideThirdDisplay();
        } else {
            thirdAccountManager.checkThirdDisplay(isOOBELogin(), false);
            // google帐号登录
            if (thirdAccountManager.isSupportGoogleLogin(isOOBELogin())) {
                if (mGoogleLoginLayout != null) {
                    mGoogleLoginLayout.setVisibility(View.VISIBLE);
                }
                if (mBtnLoginByGoogle != null) {
                    thirdAccountManager.setGoogleBtnClickListener(mBtnLoginByGoogle);
                }
            }
        }
    }

    /**
     * Returns false when an account is already signed in, after starting the account center and
     * finishing this screen. Otherwise it sets the cloud token type and returns true, so a true
     * result means this screen stays.
     */
    private boolean isGoToAccountCenter() {
        if (BaseUtil.checkHasAccount(this)) {
            // 如果已有登录帐号，则直接跳转到帐号中心页面
            LogX.i("StartUpGuideLoginActivity", "checkHasAccount is true, jump my center and finish StartUpGuideLoginActivity", true);
            startAccountCenter();
            finishActToCenter();
            return false;
        }
        mRequestTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        return true;
    }

    /**
     * Always returns false. Its only effect is loading the history accounts into the field, and an
     * empty list is just logged.
     */
    private boolean isSupportFidoLogin() {
        LogX.i("StartUpGuideLoginActivity", "enter isSupportFidoLogin", true);
        historyAccounts = HistoryAccount.initLoginedNames(this);
        if (CollectionUtil.isEmpty(historyAccounts)) {
            LogX.i("StartUpGuideLoginActivity", "history account is null", true);
        }
        return false;
    }

    private boolean isSupportQuickLogin() {
        // Support is checked for the "cn" code, whatever the current site country is.
        return SiteCountryDataManager.getInstance().isSupportQuickLoginByCountryISOCode("cn");
    }

    /**
     * An empty package name or this app's own package gives false. Otherwise all four conditions
     * must hold: not the overseas version, not arriving from SMS login or register, the package is
     * a listed register app, and the register method is phone.
     */
    private boolean isSupportSimpleLogin() {
        String cpPackageName = getBusinessPackageName();
        if (TextUtils.isEmpty(cpPackageName) || TextUtils.equals(cpPackageName, "com.hihonor.id")) {
            LogX.i("StartUpGuideLoginActivity", "isSupportSimpleLogin cpPackageName is isEmpty", true);
            return false;
        }
        return !Features.isOverSeaVersion() && !mIsFromLoginOrRegisterBySms && SiteCountryDataManager.getInstance().containRegisterApp(cpPackageName) && SiteCountryDataManager.getInstance().registerMethodIsPhone(this);
    }

    /**
     * Only these seven codes count: 10010 to 10015 and 10022. Any other code returns false.
     */
    private boolean isThirdLoginCheck(int errCode) {
        switch (errCode) {
            case 10010:
            case 10011:
            case 10012:
            case 10013:
            case 10014:
            case 10015:
            case 10022:
                return true;
            default:
                return false;
        }
    }

    /**
     * Navigates home only when all four hold, and returns true only in that case. The caller did
     * not come from one-key login with the no-home flag, the status is 0 or 1, the device is
     * supported, and split mode is off.
     */
    private boolean isToHome() {
        boolean isSplitMode = IntentSplitUtil.isNewSplitMode();
        if (!isFromOnekeyNotBackHome
                && (mCurrentUiStatus == 1 || mCurrentUiStatus == 0)
                && DeviceUtils.isDeviceSupported(this)
                && !isSplitMode) {
            JumpActivityUtil.navigateToHome(this);
            return true;
        }
        return false;
    }

    /**
     * Request codes are enum ordinals. They match only if the same constants' ordinals were used
     * to start the activation screen.
     */
    private boolean isUnActivateRequest(int requestCode) {
        return requestCode == HnAccountConstants.RequestActivity.RequestCode_App_Email_Account_Acitivate.ordinal()
                || requestCode == HnAccountConstants.RequestActivity.RequestCode_Setting_Email_Account_Acitivate.ordinal()
                || requestCode == HnAccountConstants.RequestActivity.RequestCode_Fingerprint_Email_Account_Acitivate.ordinal();
    }

    /**
     * The intent names its package explicitly. If starting it throws, the account center is opened
     * instead, and finish() runs only after a successful start.
     */
    private void jumpMyCenter() {
        try {
            Intent myCenterAction;
            if (BaseUtil.isHonorBrand()) {
                myCenterAction = new Intent("com.hihonor.mycenter.launcher");
                myCenterAction.setPackage("com.hihonor.mycenter");
            } else {
                myCenterAction = new Intent("com.hihonor.mycenter.launcher");
                myCenterAction.setPackage("com.hihonor.mycenter");
            }
            startActivity(myCenterAction);
            finish();
        } catch (Exception e) {
            LogX.e("StartUpGuideLoginActivity", e.getClass().getSimpleName(), true);
            startAccountCenter();
            finishActToCenter();
        }
    }

    /**
     * Each QR attempt gets a fresh transID. The same ID goes to the intent, the TransInfo and the
     * analytics event, so the three can be joined.
     */
    private void jumpQrLogin(boolean isQrScan) {
        String transID = BaseUtil.createNewTransID(this);
        TransInfo transInfo = new TransInfo(transID, "loginbyqrcode",
                mRequestTokenType);
        Intent intent = AccountIntentFactory.getLoginByQrIntent(getRequestTokenType(),
                mTopActivity, transID, getAppId(), getChannelId(), isOOBELogin(), isQrScan);
        // Only the overseas version passes the site ID to the QR screen.
        if (Features.isOverSeaVersion()) {
            intent.putExtra("qrCodeSiteId", BaseUtil.getSiteCountryInfo(this).getmSiteID());
        }

        HiAnalyticsUtil.getInstance().onEventReport("HNID_START_UP_CLICK_QR_CODE", transID, AnaHelper.getScenceDes(isOOBELogin(), getRequestTokenType()), new String[]{StartUpGuideLoginActivity.class.getSimpleName()});
        intent.putExtra("transinfo", transInfo);
        intent.putExtra("topActivity", getTopActivity());
        // The result comes back under the RequestCode_QR_Login ordinal.
        startActivityForResult(intent, HnAccountConstants.RequestActivity.RequestCode_QR_Login.ordinal());
    }

    /**
     * Checking the box closes the tip bubble and drops the reference so it is not shown again. The
     * checked state is saved on every change, including unchecking.
     */
    private void onAgreementCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && agreementTipPopupWindow != null && agreementTipPopupWindow.isShowing()) {
            agreementTipPopupWindow.dismiss();
            agreementTipPopupWindow = null;
        }
        AgreementUtil.saveAgreementChecked(this, isChecked);
    }

    private void loginOptimization() {
        mReportProblem = findViewById(R.id.report_problem);
        if (mReportProblem != null) {
            mReportProblem.setOnClickListener(mReportProblemListener);
        }
        mSelectLayout = findViewById(R.id.select_layout);
        mDisplayPassWord = findViewById(R.id.display_pass);
        //密码可见性layout
        mDisplayPassWordLayout = findViewById(R.id.display_pass_layout);
        if (mDisplayPassWord != null) {
            mDisplayPassWord.setOnClickListener(mShowHidePasswordListener);
        }
        // Password visibility is applied with the current isDisplay value before the login button
        // state is recomputed.
        DialogHelper.togglePasswordVisibility(this, mPasswordEdit, mDisplayPassWord, isDisplay);
        setLoginBtnEnable();
    }

    /**
     * A new bundle is built on each call, carrying the current token type and transID.
     */
    private void loginThirdAccount(HnAccountConstants.ThirdAccountType thirdAccountType) {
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

    private void measureAndPdAdapt() {
    }

    /**
     * With global login support and OOBE, the screen finishes with result 9877 and no extras.
     * Otherwise it returns RESULT_CANCELED with isSuccess set to true, and the skip event is
     * reported only in OOBE.
     */
    private void oobeSkip() {
        LogX.i("StartUpGuideLoginActivity", "enter oobeSkip", true);
        if (BaseUtil.isChinaSupportGlobalLogin() && isOOBELogin()) {
            setResult(9877);
            finish();
        } else {
            Intent intentSkip = new Intent();
            intentSkip.putExtra("isSuccess", true);
            if (isOOBELogin()) {
                LogX.i("StartUpGuideLoginActivity", "isOOBELogin", true);
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_SKIP", mTransID, AnaHelper.getScenceDes(true, null));
            }
            LogX.i("StartUpGuideLoginActivity", "finish StartUpGuideLoginActivity", true);
            setResult(RESULT_CANCELED, intentSkip);
            finish();
        }
    }
}
