/*
 * Runs the screen where a user signs in or registers with a phone number and an SMS code. onCreate
 * reads the launch extras into fields through parseIntentExtras, then builds a layout in
 * initContentView. It then creates the SmsLoginPresenter and wires views through initOverseaViews
 * or initLoginViews, depending on Features.isOverSeaVersion(), and finally calls
 * loginPresenter.initData. The presenter calls back through the SmsLoginView methods here
 * (processUserNotExist, onGetUserSiteIdSuccess, registerAccount, onLoginFinish and others), which
 * launch follow-up activities. Those activities report back through onActivityResult, keyed by
 * request codes 1001, 1008, 1013, 2026, 9 and the QR code. Country, phone and site state lives in
 * fields inherited from SmsBaseActivity, and refreshLoginView rebuilds the whole view tree from
 * that state.
 */
package com.hihonor.hnid20.login.loginbysms;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.SmsLoginView;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SmsLoginPresenter;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.usecase.push.PushTokenCase;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.PhoneChkReRegisterUseCase;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * LoginBySMSActivity
 */
@NBSInstrumented
public class LoginBySMSActivity extends SmsBaseActivity implements SmsLoginView {
    private static final String TAG = "LoginBySMSActivity";

    /**
     * Action of the local broadcast that onLoginFinish sends, only when the screen runs inside
     * OOBE.
     */
    private static final String BROADCAST_ACTION = "com.hihonor.id.innerLoginSuccess";

    /**
     * Used as both the extra key and its value in the login broadcast, so a receiver only needs to
     * test that the key is present.
     */
    private static final String INTENT_KEY = "login.broadcast.real.login";

    /**
     * Read from FLAG_IS_FROM_FINGER and handed to loginPresenter.setLoginFromFinger at the end of
     * onCreate.
     */
    public boolean isFromFinger;

    /**
     * Read from FLAG_FULL_ACCOUNT_NAME; it is the first argument of every loginPresenter.initData
     * call, both in onCreate and in refreshLoginView.
     */
    public String fullAccountName;

    /**
     * Looked up by initLoginViews; setBottomBarVisible null-checks it because the overseas path
     * never assigns it.
     */
    public RelativeLayout stepperLayout;

    public LinearLayout welcomeHeader;

    public LinearLayout welcomeOobeHeader;

    public ScrollView welcomePageScroll;

    public LinearLayout btnLoginLayout;

    /**
     * Set from the create_account extra and set again on every onNewIntent. It switches the header
     * to register mode, makes loginWithSmsCode register instead of log in, and makes
     * startRegisterFlowInternal use the FromOOBE start way.
     */
    public boolean isCreateAccount = false;

    /**
     * Hides the view_marginTop spacer and, in simple mode, the bottom bar and the toolbar title.
     */
    public boolean isFromOneKey = false;

    public boolean isFromStartUpGuide = false;

    /**
     * When true, the "other login" entry returns to the caller instead of opening the introduction
     * activity, and oobeSkip finishes with result code 9877.
     */
    public boolean isFromOobeIntroduction = false;

    /**
     * Lottie logo view. It is looked up again in several places after layout swaps, replayed after
     * canceled activity results and cancelled in onDestroy.
     */
    public LottieAnimationView logoAnimationView;

    /**
     * Set to true only by the overseas branch of refreshLoginView.
     */
    public boolean isOverseaSwitched = false;

    /**
     * From is_from_unit_login. It triggers loadHistoryAccounts and replaces the base class
     * handling in updatePhoneNumber.
     */
    public boolean isFromUnitLogin = false;

    public LinearLayout forgetHonorIdLayout;

    public HwTextView noOrForgetHonorIdText;

    public HwImageView logoNewImage;

    public HwTextView headerSubTitle;

    public HwButton backButton;

    /**
     * Created in parseIntentExtras and again in onCreate. updateCountry and updateCountryCode are
     * the members here that check it for null before use.
     */
    public SmsLoginPresenter loginPresenter;

    /**
     * Paired with fidoAuthType: onLoginFinish stores both in HnIDMemCache, and only when both are
     * non-empty.
     */
    public String historyCredentialId;

    /**
     * When historyCredentialId is also set, this must hold a decimal integer, because
     * onLoginFinish passes it to Integer.parseInt.
     */
    public String fidoAuthType;
    /**
     * The token type the caller asks for ("FLAG_RQUEST_TOKEN_TYPE", else "requestTokenType").
     */
    public String securityLevelToken;
    /**
     * From FLAG_IS_FROM_PASSWORD. When true, resolveAccountName ignores tempAccountName and the
     * toolbar home item exits through exitWithPhoneNumber.
     */
    public boolean isFromPassword;
    /**
     * ORed with isInitialized (fromSystemSetting) to decide whether initLoginViews switches to the
     * component layout.
     */
    public boolean isSupportCommon;
    /**
     * Read from the isOOBE extra; the layout decisions in this class call isOOBELogin() instead.
     */
    public boolean isOOBE;
    /**
     * The account has a password ("passwordStatus"): the password-login entry may show.
     */
    public boolean isCodeSentFlag;
    /**
     * Set to true when loginGetUserAgrs starts fetching user agreements.
     */
    public boolean isLoginAllowed;
    /**
     * If both appName and privacyUrl are empty, initOverseaViews hides the password-login button.
     * Both values also go to initOutMallLayout.
     */
    public String appName;
    public String privacyUrl;

    public HnListCardLayout phoneCountryHeaderLayout;

    public HwButton registerByEmailButton;

    public LinearLayout registerByEmailLayout;

    /**
     * Closes this screen with RESULT_CANCELED, handing back the trimmed typed number, the tel code
     * and the ISO code together with fromSystemSetting=true.
     */
    public View.OnClickListener loginByPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mLoginByPasswordListener", true);
            startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_PWD_LOGIN_BUTTON");
            Intent intent = new Intent();
            intent.putExtra("fromSystemSetting", true);
            intent.putExtra("userName", phoneEditText.getText().toString().trim());
            intent.putExtra("FLAG_TEL_CODE", countryTelCode);
            intent.putExtra("countryIsoCode", countryIsoCode);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Opens the country picker with country names shown, using request code 1008;
     * initCountrySelector binds it to the country container.
     */
    public View.OnClickListener countryNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mCountryNameListener onClick", true);
            onReport(isSimpleLogin() ? "HNID_CLICK_SIMPLE_LOGIN_SMS_SELECT_TELCODE"
                    : "HNID_CLICK_LOGIN_SMS_SELECT_TELCODE");
            Intent i =
                    SmsBaseActivity.getChooseCountryIntent(true, "REGISTER", countryIsoCode);
            i.putExtra("isShowCountryName", true);
            // Only when the global-login switch is open does the picker get isShowCnCountry.
            if (BaseUtil.isGlobalLoginSwitchOpen()) {
                i.putExtra("isShowCnCountry", true);
            }
            startActivityForResult(i, 1008);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Bound to the country-and-code text only by initOverseaViews.
     */
    public View.OnClickListener countryNameAndCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mCountryNameAndCodeListener onClick", true);
            onReport(isSimpleLogin() ? "HNID_CLICK_SIMPLE_LOGIN_SMS_SELECT_TELCODE"
                    : "HNID_CLICK_LOGIN_SMS_SELECT_TELCODE");
            // The preselected entry is the current ISO code. The picker result returns under
            // request code 1001 with country names hidden.
            Intent i = SmsBaseActivity.getChooseCountryIntent(
                    false,
                    "LOGIN_BY_SMS",
                    countryIsoCode);
            if (BaseUtil.isGlobalLoginSwitchOpen()) {
                i.putExtra("isShowCnCountry", true);
            }
            i.putExtra("isShowCountryName", false);
            startActivityForResult(i, 1001);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * In the OOBE-introduction flow it returns to the caller with a back flag. Otherwise it opens
     * the introduction activity, copying the current login context into extras.
     */
    public View.OnClickListener otherLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_OTHER_LOGIN_BUTTON");
            if (isFromOobeIntroduction) {
                Intent intent = new Intent();
                // The flag name tells the caller which entry it came back from: from_sm_back for
                // the overseas OOBE, from_pw_back otherwise.
                if (isOverseaOobe) {
                    intent.putExtra("from_sm_back", true);
                } else {
                    intent.putExtra("from_pw_back", true);
                }
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            } else {
                Intent intent = new Intent();
                // CLEAR_TOP brings an existing instance of the introduction activity forward
                // instead of stacking a new one.
                intent.setComponent(new ComponentName("com.hihonor.id",
                        "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity"));
                intent.putExtra("sL", securityLevel);
                intent.putExtra("requestTokenType", getRequestTokenType());
                intent.putExtra("isfromonekey", isFromOneKey);
                intent.putExtra("is_from_start_up_guide_oobepre", isFromStartUpGuide);
                intent.putExtra("new_scene", isSimpleMode);
                intent.putExtra("callingpackage", getCallingPackageForIntent(LoginBySMSActivity.this));
                intent.putExtra("transID", transId);
                intent.putExtra("loginChannel", verifyCodeValue);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Only OTA launches use request code 2026; onActivityResult then logs in with a
                // returned smsCode or forwards the result code. Any other launch uses 0 and falls
                // into the generic dispatch.
                int requestCode = 0;
                if (DataAnalyseUtil.isFromOTA()) {
                    requestCode = 2026;
                }
                startActivityForResult(intent, requestCode);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Goes through the static launchRegisterFlow helper into startRegisterFlowInternal, which
     * starts phone registration under request code 1013.
     */
    public View.OnClickListener registerByEmailListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            launchRegisterFlow(LoginBySMSActivity.this);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Takes the first non-empty of mRequestTokenType, the calling package name and the default
     * cloud token type. Example: an empty token type with caller "a.b.c" returns "a.b.c".
     */
    public String getRequestTokenType() {
        if (!TextUtils.isEmpty(mRequestTokenType)) {
            return mRequestTokenType;
        }
        if (!TextUtils.isEmpty(mCallingPackageName)) {
            return mCallingPackageName;
        }
        return HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    /**
     * Does nothing unless HeadPicUtil.alwaysAllowed() is true. If the select_image lookup or the
     * tint fails, the error is only logged and the spinner keeps its look.
     */
    public final void setFingerSpinnerColor(int colorId) {
        if (!HeadPicUtil.alwaysAllowed()) {
            return;
        }

        try {
            HwImageView imageView = (HwImageView) findViewById(R.id.select_image);
            HeadPicUtil.setTintedBackground(this, imageView, R.drawable.ic_finger_login_activity_spinner, colorId);
        } catch (Exception e) {
            LogX.i(TAG, "findViewById error", true);
        }
    }

    @Override
    public int validatePhoneNumber(String phone) {
        LogX.i(TAG, "Enter checkPhoneNumberValid", true);
        // The int result comes unchanged from the presenter's check.
        return loginPresenter.checkPhoneNumberValid(phone);
    }

    @Override
    public boolean isRegisterAllowed() {
        return false;
    }

    /**
     * super is expected to have updated selectedHistoryAccount; that account's name, country code
     * and ISO code are then pushed into the presenter, so it must not be null here.
     */
    @Override
    public void onHistoryAccountChanged() {
        super.onHistoryAccountChanged();
        loginPresenter.onPhoneNumberChanged(selectedHistoryAccount.getmAccountName(),
                selectedHistoryAccount.getmCountryCode(), selectedHistoryAccount.getISOCode());
    }

    /**
     * Does not start the intent directly: the presenter's getServiceDate receives it and decides
     * how to continue.
     */
    @Override
    public void startAccountActivity(Intent intent) {
        loginPresenter.getServiceDate(this, intent);
    }

    /**
     * No button changes here. The screen closes with RESULT_CANCELED, and the extras ask the
     * caller for two-factor password login, carrying the requested enable state.
     */
    @Override
    public void setLoginButtonEnabled(boolean enable) {
        Intent intent = new Intent();
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", true);
        intent.putExtra("FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON", enable);
        setResult(Activity.RESULT_CANCELED, intent);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Runs behavior verification before the SMS code is sent, with operation 3 and the
     * site-not-logged-in type. Success and cancel both request the code; failure shows the
     * request-failed dialog.
     */
    @Override
    public void onGetUserSiteIdSuccess(String userAccount, int verifyType, String siteId) {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 3);
        bundle.putString("userAccount", userAccount);
        bundle.putString("requestTokenType", securityLevelToken);
        bundle.putString("loginChannel", verifyCodeValue);
        bundle.putInt("siteIdNotLoginIn", verifyType);
        behaviorTracker.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifySuccess() {
                // Request type "3" only when the site id is empty, an account is being created and
                // China global login is supported. Example: siteId "" with both flags true sends
                // "3"; siteId "5" sends "".
                requestVerifyCode(userAccount,
                        (TextUtils.isEmpty(siteId) && isCreateAccount && BaseUtil.isChinaSupportGlobalLogin()) ? "3"
                                : "");
            }

            @Override
            public void onVerifyFail(Bundle resultBundle) {
                showRequestFailedDialog(resultBundle);
            }

            @Override
            public void onVerifyCancel() {
                requestVerifyCode(userAccount,
                        (TextUtils.isEmpty(siteId) && isCreateAccount && BaseUtil.isChinaSupportGlobalLogin()) ? "3"
                                : "");
            }

            @Override
            public void onClose(String extParams) {
                // Only a user close re-enables the phone field and login button; other close
                // reasons leave them as they are.
                if (TextUtils.equals("USER_CLOSE", extParams) && phoneEditText != null) {
                    phoneEditText.setEnabled(true);
                    loginButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public int[] bottomFixedView() {
        // Only in landscape, with blur on and not on a column device, are the four split bottom
        // views pinned; every other case uses the base list.
        if (!DeviceUtils3.isColumnDevice(this)
                && !BaseUtil.isScreenOriatationPortrait(this)
                && isBlurMode()) {
            return new int[] {
                    R.id.ll_bottom_left, R.id.v_bottom_left,
                    R.id.ll_bottom_right, R.id.v_bottom_right
            };
        }
        return super.bottomFixedView();
    }

    @Override
    public void startRegisterActivity(UpRspCarrierData data) {
        // The overseas build ignores the carrier data and goes through the third-account
        // registration path.
        if (Features.isOverSeaVersion()) {
            startThirdAccountRegister();
        } else {
            super.startRegisterActivity(data);
        }
    }

    public final void columnContentLayout() {
        // The centered variant is used only when column layout is unavailable, the launch is not
        // from OTA and the screen is not large. Otherwise the default column layout applies to the
        // same five views.
        if (!ColumnLayoutUtil.canUseColumnLayout(this, isOOBELogin()) && !DataAnalyseUtil.isFromOTA()
                && !DeviceUtils3.isLargeScreen(this)) {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.hcll_verify_input),
                    findViewById(R.id.hnid_hcll_login),
                    findViewById(R.id.agreement_layout),
                    findViewById(R.id.column_login_register),
                    findViewById(R.id.column_email_register));
        } else {
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.hcll_verify_input),
                    findViewById(R.id.hnid_hcll_login),
                    findViewById(R.id.agreement_layout),
                    findViewById(R.id.column_login_register),
                    findViewById(R.id.column_email_register));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture instrumentation sees every touch before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getHnBottomPatternId() {
        // Operator precedence makes this (not column and not portrait) or (blur off). Example: a
        // phone in portrait with blur gets ll_bottom; a non-column device in landscape gets -1, as
        // does any device with blur off.
        if (!DeviceUtils3.isColumnDevice(this) && !BaseUtil.isScreenOriatationPortrait(this) || !isBlurMode()) {
            return -1;
        }
        return R.id.ll_bottom;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public boolean isThirdLoginCheck(int requestCode) {
        return false;
    }

    public static Intent createLoginIntent(LoginBySMSActivity instance, String phoneNumber, String smsCode, int siteId,
                                           String countryCode) {
        // May return null, because buildOobeLoginIntent returns null when the launch intent
        // carries no extras.
        return instance.buildOobeLoginIntent(phoneNumber, smsCode, siteId, countryCode);
    }

    /**
     * Static accessor so the anonymous listeners can read mCallingPackageName.
     */
    public static String getCallingPackageForIntent(LoginBySMSActivity loginBySMSActivity) {
        return loginBySMSActivity.mCallingPackageName;
    }

    public static void launchRegisterFlow(LoginBySMSActivity loginBySMSActivity) {
        loginBySMSActivity.startRegisterFlowInternal();
    }

    public static String getCallingPackageForQr(LoginBySMSActivity loginBySMSActivity) {
        return loginBySMSActivity.mCallingPackageName;
    }

    public static boolean isCreatingAccount(LoginBySMSActivity loginBySMSActivity) {
        return loginBySMSActivity.isCreateAccount;
    }

    /**
     * Picks the account name to register with. tempAccountName is used only when the field still
     * shows exactly formatAccountDisplayName(tempAccountName, true), the field is non-empty and
     * the screen was not opened from password login. Once the user edits the field the text stops
     * matching and the typed text wins. An empty field with auto-fill on falls back to the
     * selected history account.
     */
    private String resolveAccountName() {
        if (TextUtils.isEmpty(phoneEditText.getText().toString())
                || isFromPassword
                || TextUtils.isEmpty(tempAccountName)
                || !phoneEditText.getText()
                .toString()
                .equals(StringUtil.formatAccountDisplayName(tempAccountName, true))) {
            if (TextUtils.isEmpty(phoneEditText.getText().toString()) && isAccountAutoFill && selectedHistoryAccount != null) {
                return selectedHistoryAccount.getmAccountName();
            }
            return phoneEditText.getText().toString();
        }
        return tempAccountName;
    }

    private void requestAccountFocus() {
        // Posted from initContentView so focus is requested after the new layout is attached.
        phoneEditText.requestFocus();
    }

    private void requestAccountFocusDelayed() {
        phoneEditText.requestFocus();
    }

    /**
     * Shows the arrow and makes the whole country container open the name picker (request 1008) in
     * the primary text color.
     */
    public final void initCountrySelector() {
        clearIconView = (HwImageView) findViewById(R.id.arrow_img);
        clearIconView.setVisibility(View.VISIBLE);
        HwTextView countryName = (HwTextView) findViewById(R.id.country_name);
        countryName.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
        setCountryContainerClickListener(countryNameListener);
    }

    public final void setRegisterByEmailVisible(boolean visible) {
        // registerByEmailButton must already be looked up by initLoginViews or initOverseaViews;
        // only its wrapper layout is optional.
        registerByEmailButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (registerByEmailLayout != null) {
            registerByEmailLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setForgetHonorIdVisibility(int visibility) {
        // Looks the view up on every call, so it still works after refreshLoginView swaps the
        // layout.
        forgetHonorIdLayout = findViewById(R.id.hnid_id_linear_forget_honor_id);
        if (forgetHonorIdLayout != null) {
            forgetHonorIdLayout.setVisibility(visibility);
        }
    }

    @Override
    public void registerAccount(RegisterData registerData, Bundle bundle, int loginRequestCode, String userName,
                                String accountName, boolean shouldEncryptPassword) {
        // The presenter handles registration unless all three hold: creating an account, China
        // global login supported and site id above 1. Example: countrySiteId 1 goes to the
        // presenter; 5 with both flags goes through the re-register check.
        if (isCreateAccount
                && BaseUtil.isChinaSupportGlobalLogin()
                && (countrySiteId > 1)) {
            // The check path needs the current login level on the register data before it runs.
            registerData.mLoginLevel = securityLevel;
            checkRegisterAndProceed(resolveAccountName(), registerData);
        } else {
            loginPresenter.registerAccount(this, registerData, bundle, loginRequestCode, userName, accountName,
                    shouldEncryptPassword);
        }
    }

    /**
     * Picks the overseas layout in this order: OOBE, then column device, then landscape, then the
     * default portrait layout. Each branch binds the scroll view that its layout contains.
     */
    public final void setupContentLayout() {
        if (isOOBELogin()) {
            setContentView(R.layout.hnid_login_by_sms_layout_oobe_oversea);
            // The OOBE layout adds hcll_verify_input to the columned views; the column-device
            // branch arranges only three.
            if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())) {
                ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.column_content_layout),
                        findViewById(R.id.hnid_id_linear_forget_honor_id),
                        findViewById(R.id.hnid_hcll_login),
                        findViewById(R.id.hcll_verify_input));
            } else {
                ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.column_content_layout),
                        findViewById(R.id.hnid_id_linear_forget_honor_id),
                        findViewById(R.id.hnid_hcll_login),
                        findViewById(R.id.hcll_verify_input));
            }
            bindScrollView((ScrollView) findViewById(R.id.hs_content_layout));
        } else if (DeviceUtils3.isColumnDevice(this)) {
            setContentView(R.layout.hnid_login_by_sms_layout_oversea);
            if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())) {
                ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.column_content_layout),
                        findViewById(R.id.hnid_id_linear_forget_honor_id),
                        findViewById(R.id.hnid_hcll_login));
            } else {
                ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.column_content_layout),
                        findViewById(R.id.hnid_id_linear_forget_honor_id),
                        findViewById(R.id.hnid_hcll_login));
            }
            bindScrollView((ScrollView) findViewById(R.id.hs_content_layout));
        } else if (BaseUtil.isScreenOrientationLandScape(this)) {
            setContentView(R.layout.hnid_login_by_sms_layout_oversea_land);
            // Landscape keeps two scrollable panes, and their bottom padding is reset to 0.
            bindScrollableViews(findViewById(R.id.welcome_page_scroll),
                    findViewById(R.id.hs_right_content_layout));
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.right_layout),
                    findViewById(R.id.hnid_hcll_login));
            setScrollableViewPaddingBottom(0);
        } else {
            setContentView(R.layout.hnid_login_by_sms_layout_oversea);
            bindScrollView((ScrollView) findViewById(R.id.hs_content_layout));
        }
    }

    /**
     * Called at the end of initLoginViews and from onNewIntent. It relies on noOrForgetHonorIdText
     * already being looked up, and onNewIntent only reaches it outside the overseas build.
     */
    public final void updateHeaderForCreateAccount() {
        if (isCreateAccount) {
            loginRegisterButton.setText(R.string.CS_welcome_view_register);
            setBottomBarVisible(false);
            // The no/forget HONOR ID entry is hidden while creating an account
            noOrForgetHonorIdText.setVisibility(View.INVISIBLE);
            if (toolbar != null) {
                // Clearing the end icon removes the QR scan entry while an account is being
                // created.
                toolbar.setEndIcon(null, "", null);
            }
        }
        View viewMarginTop = findViewById(R.id.view_marginTop);
        if (viewMarginTop != null) {
            // The top spacer shows only when neither account creation nor one-key entry is active.
            viewMarginTop.setVisibility((isCreateAccount || isFromOneKey) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The toolbar is always set opposite to the bottom bar: shown bar means hidden toolbar.
     */
    public final void setBottomBarVisible(boolean isVisible) {
        if (stepperLayout != null) {
            stepperLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        // bottom bar
        View viewBottom = findViewById(R.id.navigation_bar_button_ll);
        if (viewBottom != null) {
            viewBottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        View llBottomRight = findViewById(R.id.ll_bottom_right);
        // ll_bottom_right is never toggled in the overseas build.
        if (llBottomRight != null && !Features.isOverSeaVersion()) {
            llBottomRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        View vBottomRight = findViewById(R.id.v_bottom_right);
        // v_bottom_right is only hidden, when the bar is shown; hiding the bar leaves it
        // unchanged.
        if (vBottomRight != null && isVisible) {
            vBottomRight.setVisibility(View.GONE);
        }
        if (toolbar != null) {
            toolbar.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Wires the non-overseas views in three passes. The first sets the base state; a simple/OTA
     * pass shows the OOBE-style header, the register button and a back button. A component pass
     * driven by LoginLevelUtils.supportComponent can then override those choices, and
     * updateHeaderForCreateAccount runs last.
     */
    public final void initLoginViews() {
        nextButton = (HwButton) findViewById(R.id.login_by_pwd_txt);
        nextButton.setOnClickListener(loginByPwdListener);
        noOrForgetHonorIdText = (HwTextView) findViewById(R.id.tv_no_or_forget_honor_id);
        setForgetHonorIdVisibility(View.GONE);
        registerByEmailButton = (HwButton) findViewById(R.id.register_by_email);
        registerByEmailButton.setOnClickListener(registerByEmailListener);
        registerByEmailLayout = (LinearLayout) findViewById(R.id.register_by_email_layout);
        stepperLayout = (RelativeLayout) findViewById(R.id.stepper_layout);
        welcomeOobeHeader = (LinearLayout) findViewById(R.id.welcome_oobe_header);
        welcomeHeader = (LinearLayout) findViewById(R.id.welcome_header);
        btnLoginLayout = (LinearLayout) findViewById(R.id.btn_login_layout);
        bottomView = findViewById(R.id.login_by_pwd_layout);
        welcomePageScroll = (ScrollView) findViewById(R.id.welcome_page_scroll);
        headerSubTitle = (HwTextView) findViewById(R.id.header_sub_title);
        welcomeHeader.setVisibility(View.VISIBLE);

        historyContainer = (FrameLayout) findViewById(R.id.select_layout);
        // Full mode (neither simple nor OTA) only clears the toolbar title; every other case gets
        // the simplified guide layout below.
        if (!isSimpleMode && !DataAnalyseUtil.isFromOTA()) {
            if (toolbar != null) {
                toolbar.setTitle("");
            }
        } else {
            headerSubTitle.setVisibility(View.VISIBLE);
            if (BaseUtil.isGlobalLoginSwitchOpen()) {
                initCountrySelector();
            }
            nextButton.setVisibility(View.GONE);
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
            }
            noOrForgetHonorIdText.setVisibility(View.VISIBLE);
            setForgetHonorIdVisibility(View.VISIBLE);
            noOrForgetHonorIdText.setOnClickListener(otherLoginListener);

            welcomeOobeHeader.setVisibility(View.VISIBLE);
            welcomeHeader.setVisibility(View.GONE);
            loginRegisterButton.setVisibility(View.VISIBLE);
            loginRegisterButton.setOnClickListener(registerLoginClickListener);
            loginButton.setVisibility(View.GONE);
            btnLoginLayout.setVisibility(View.GONE);
            // The bar shown here is hidden again below for one-key and start-up-guide entries.
            setBottomBarVisible(true);
            HwButton btnNext = findViewById(R.id.btn_next);
            btnNext.setVisibility(View.GONE);
            backButton = (HwButton) findViewById(R.id.btn_back);
            backButton.setText(R.string.CS_webview_goback);
            backButton.setVisibility(View.VISIBLE);
            // In OOBE the back button sets from_honor_id_back=false, so the caller's logo replay
            // in onActivityResult still runs.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (isOOBELogin()) {
                        Intent intent = new Intent();
                        intent.putExtra("from_honor_id_back", false);
                        setResult(Activity.RESULT_CANCELED, intent);
                    }
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Show the agreement by default
            showAgreement();
            if (isFromOneKey || isFromStartUpGuide) {
                setBottomBarVisible(false);
                if (toolbar != null) {
                    toolbar.setTitle("");
                }
            }
        }
        logoAnimationView = findViewById(R.id.hwid_logo_id);
        logoAnimationView.setVisibility(View.VISIBLE);
        if (isOOBELogin()) {
            welcomeOobeHeader.setVisibility(View.VISIBLE);
            welcomeHeader.setVisibility(View.GONE);
            logoAnimationView.setAnimation(HnIdResUtil.getLogoAnimPath());
        }
        // isInitialized holds fromSystemSetting, so a launch from system settings or with
        // isSupportCommon asks for component mode.
        boolean supportComponent = isInitialized || isSupportCommon;
        if (LoginLevelUtils.supportComponent(supportComponent)) {
            noOrForgetHonorIdText.setVisibility(View.GONE);
            setBottomBarVisible(false);
            loginRegisterButton.setVisibility(View.VISIBLE);
            loginRegisterButton.setOnClickListener(registerLoginClickListener);
            loginButton.setVisibility(View.GONE);
            btnLoginLayout.setVisibility(View.GONE);
            if (LoginLevelUtils.shouldUserRegister(existAccountName)) { // not registered yet
                showAgreement();
                headerSubTitle.setVisibility(View.VISIBLE);
                if (BaseUtil.isGlobalLoginSwitchOpen()) {
                    initCountrySelector();
                }
            } else {
                // A registered account changes the button text to log in; the agreement then shows
                // only if AgreementUtil says it is required.
                loginRegisterButton.setText(R.string.CS_log_in);
                if (AgreementUtil.isAgreementRequired(this)) {
                    showAgreement();
                }
            }
            LogX.i(TAG,
                    "showViewByStartWay -- mLoginLevel:" + securityLevel + "  mPasswordExit:" + isCodeSentFlag,
                    true);
            // The password-login entry can show only if either (deviceUsedStatus is non-empty and
            // not "0" and exist is "1") or the login level is "0"; isCodeSentFlag must then be
            // true too. Example: deviceUsedStatus "2", exist "1", passwordStatus true shows it;
            // passwordStatus false hides it.
            if ((!TextUtils.isEmpty(cachedCode) && !"0".equals(cachedCode)
                            && "1".equals(existAccountName))
                        || ("0").equals(securityLevel)) {
                if (isCodeSentFlag) {
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    if (bottomView != null) {
                        bottomView.setVisibility(View.VISIBLE);
                    }

                    if (phoneCountryHeaderLayout != null) {
                        // While the password entry shows, the phone-country header is kept only
                        // when the global-login switch is open.
                        if (!BaseUtil.isGlobalLoginSwitchOpen()) {
                            phoneCountryHeaderLayout.setVisibility(View.GONE);
                        }
                    }

                    LinearLayout layout = findViewById(R.id.hnid_id_layout_account_pwd);

                    // Only inside OOBE does the account/password block get the larger top margin.
                    if (layout != null && isOOBELogin()) {
                        float height = getResources().getDimension(R.dimen.magic_dimens_element_vertical_large_2);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                        params.topMargin = (int) height;
                        layout.setLayoutParams(params);
                    }
                } else {
                    nextButton.setVisibility(View.GONE);
                    if (bottomView != null) {
                        bottomView.setVisibility(View.GONE);
                    }
                }
            } else {
                nextButton.setVisibility(View.GONE);
                if (bottomView != null) {
                    bottomView.setVisibility(View.GONE);
                }
            }
        }
        updateHeaderForCreateAccount();
    }

    /**
     * Picks a layout for the overseas build, OOBE, column device, portrait or landscape, then
     * wires the widgets shared by all of them. refreshLoginView calls it again, so every lookup
     * below runs against the new layout.
     */
    public final void initContentView() {
        // The window is marked private before any content exists; the secure-window flag is
        // applied again after layout setup.
        DialogHelper2.markWindowPrivate(this);
        if (Features.isOverSeaVersion()) {
            setupContentLayout();
            DialogHelper2.setSecureWindow(this);
            setMagic10StatusBarColor();
        } else if (isOOBELogin()) {
            setContentView(R.layout.hnid_login_by_sms_oobe_layout);
            if (ColumnLayoutUtil.canUseColumnLayout(this, true)) {
                ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.hcll_verify_input),
                        findViewById(R.id.agreement_layout),
                        findViewById(R.id.column_login_register),
                        findViewById(R.id.hnid_hcll_login),
                        findViewById(R.id.hnid_id_linear_forget_honor_id));
            } else {
                ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.hcll_verify_input),
                        findViewById(R.id.agreement_layout),
                        findViewById(R.id.column_login_register),
                        findViewById(R.id.hnid_hcll_login),
                        findViewById(R.id.hnid_id_linear_forget_honor_id));
            }
            bindScrollView((ScrollView) findViewById(R.id.welcome_page_scroll));
            // The OOBE layout hides system navigation; outside OOBE only OTA launches do.
            hideNavigationUI();
        } else {
            if (DataAnalyseUtil.isFromOTA()) {
                hideNavigationUI();
            }
            if (DeviceUtils3.isColumnDevice(this)) {
                setContentView(R.layout.hnid_login_by_sms_vertical_layout);
                columnContentLayout();
                bindScrollView((ScrollView) findViewById(R.id.welcome_page_scroll));
            } else {
                setContentView(R.layout.hnid_login_by_sms_layout);
                if (BaseUtil.isScreenOriatationPortrait(this)) {
                    bindScrollView((ScrollView) findViewById(R.id.welcome_page_scroll));
                    columnContentLayout();
                } else {
                    ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.right_layout),
                            findViewById(R.id.hnid_hcll_login_regist),
                            findViewById(R.id.hnid_id_linear_forget_honor_id));
                    bindScrollableViews(findViewById(R.id.welcome_page_scroll),
                            findViewById(R.id.hs_right_content_layout));
                    setScrollableViewPaddingBottom(0);
                }
            }
        }
        // initView must run before the lookups below, since phoneEditText and the toolbar used
        // here are bound there.
        initView();
        countryCodeTextView = (HwTextView) findViewById(R.id.tv_country_and_code);
        countryCodeTextView.setVisibility(View.VISIBLE);
        countryCodeTextView.setOnClickListener(countryCodeClickListener);
        updateCountryCodeMaxLines();
        phoneCountryHeaderLayout = (HnListCardLayout) findViewById(R.id.phone_country_header_layout);
        setupToolbar();
        // Posting defers focus until the view is attached, so the keyboard targets the phone
        // field.
        phoneEditText.post(() -> requestAccountFocus());
        DialogHelper2.setSecureWindow(this);
        setMagic10StatusBarColor();
        limitCountryCodeWidth();
    }

    /**
     * For a domestic open-SDK launch with network allowed, it fills the number from the typed
     * text, then from the device phone number. Otherwise, or if neither exists, it uses the most
     * recent history account.
     */
    @Override
    public void initHistoryUI() {
        if (!Features.isOverSeaVersion()
                && isFromOpenSDK(this)
                && NetworkAgreementManager.getInstance().isNetworkAllowed(this)) {
            if (phoneEditText != null
                    && phoneEditText.getText() != null
                    && !phoneEditText.getText().toString().isEmpty()) {
                // Text already typed wins, and the history list is skipped.
                updatePhoneNumber(phoneEditText.getText().toString());
                return;
            }
            String phoneNumber = PhoneUtil.getPhoneNumberDefault();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // The country code is derived from the number itself; the ISO code is left empty.
                loginPresenter.onPhoneNumberChanged(phoneNumber,
                        BaseUtil.getCountryCode(phoneNumber), "");
                return;
            }
        }
        // Index 0 is the newest history entry; an empty list or a null head leaves the picker
        // hidden.
        if (!historyAccounts.isEmpty() && historyAccounts.get(0) != null) {
            if (this.historyContainer != null) {
                this.historyContainer.setVisibility(View.VISIBLE);

                this.historyContainer.setOnClickListener(historySelectListener);

                setFingerSpinnerColor(R.color.magic_color_primary);
                setLandscapePadding(true);
            }
            selectedHistoryAccount = historyAccounts.get(0);
            if (isAccountAutoFill) {
                // Auto-fill decides whether the selected history account is pushed into the
                // presenter right away.
                loginPresenter.onPhoneNumberChanged(selectedHistoryAccount.getmAccountName(),
                        selectedHistoryAccount.getmCountryCode(), selectedHistoryAccount.getISOCode());
            }
        }
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public boolean isNewScene() {
        // Simple mode counts as the new scene only outside the overseas OOBE.
        return isSimpleMode && !isOverseaOobe;
    }

    public boolean isOOBELogin() {
        // OOBE detection comes from DataAnalyseUtil, not from the isOOBE field.
        return DataAnalyseUtil.isFromOOBE();
    }

    @Override
    public boolean isOpenHnBlur() {
        return !isOOBELogin();
    }

    @Override
    public void loginGetUserAgrs(Bundle bundle, String userName, int countryId, String isoCountry, HnAccount account) {
        LogX.i(TAG, "loginGetUserAgrs start.", true);
        // Marks login as allowed and clears the agreed state before the presenter fetches the
        // user's agreements.
        isLoginAllowed = true;
        isUserAgreeState = false;
        loginPresenter.getUserAgreements(bundle, userName, countryId, isoCountry, account);
    }

    @Override
    public void loginReportRequestException(Bundle bundle, int failCode, String exceptionStack) {
        super.loginReportRequestException(bundle, failCode, exceptionStack);
        // Reports the failure with result "0" and the SMS login scene tag, after the base class
        // report.
        HiAnalyticsUtil.getInstance()
                .reportUserLoginResult(mTransID, mCallingPackageName, String.valueOf(failCode), exceptionStack,
                        "smsLoginOrRegister", "0", "LOGIN:smsLogin",
                        getClass().getSimpleName());
    }

    @Override
    public void loginReportSendRequest(String requestId, String suffix) {
        super.loginReportSendRequest(requestId, suffix);
        // Reports the SMS login request start with success "1" and code "0000", adding the suffix
        // to the scene tag.
        HiAnalyticsUtil.getInstance()
                .reportReq("REQUEST:SMS_LOGIN_START", "1", requestId,
                        "0000", getClass().getSimpleName(), mCallingPackageName,
                        mTransID, "LOGIN:smsLogin:" + suffix);
    }

    /**
     * Reuses the launch extras, adding transID, enterAgree=1 and accountType=2, to build the
     * first-agreement register intent. It returns null when the launch intent has no extras.
     */
    public final Intent buildOobeLoginIntent(String phoneNumber, String smsCode, int countrySiteId, String countryCode) {
        Intent intent = null;
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            bundle.putString("transID", transId);
            bundle.putString("enterAgree", "1");
            bundle.putString("accountType", "2");
            // With the global-login switch closed the site is forced to 1 and "cn". Example: site
            // 5 and "de" become 1 and "cn".
            if (!BaseUtil.isGlobalLoginSwitchOpen()) {
                countrySiteId = 1;
                countryCode = "cn";
            }
            intent = IntentFactory.getRegisterFirstAgreementIntent(this, countrySiteId, countryCode, bundle);
            intent.putExtra("sL", securityLevel);
            intent.putExtra("authcode", smsCode);
            intent.putExtra("userName", phoneNumber);
        }
        return intent;
    }

    @Override
    public void navigationValueChange(boolean status) {
        super.navigationValueChange(status);
        if (toolbar != null) {
            // The navigation icon is hidden while mIsShowNavigation is true, and shown otherwise.
            toolbar.setNavigationIconVisibility(mIsShowNavigation ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Asks the server whether the phone number with this SMS code can register again, then either
     * opens account registration or shows the overseas register dialog.
     */
    public final void checkRegisterAndProceed(String accountName, RegisterData registerData) {
        // The handler is created lazily and then kept for later calls.
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }

        // Builds the international form. Example: tel code "49" and account "1701234567" give
        // "00491701234567".
        String phoneNumber = "00" + countryTelCode + accountName;

        LogX.i(TAG, "checkAuthCodeRegisterRequest", true);
        mUseCaseHandler.execute(
                new PhoneChkReRegisterUseCase(),
                new PhoneChkReRegisterUseCase.RequestValues(
                        phoneNumber,
                        verifyCodeEditText.getText().toString(),
                        registerData.mSiteID,
                        "2",
                        registerData.mISOCountrycode,
                        "4"),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        LogX.i(TAG, "checkAuthCodeRegisterRequest onSuccess", true);
                        // Only when the login level allows a low login is the account intent
                        // built; otherwise the overseas register dialog is shown.
                        if (LoginLevelUtils.shouldLowLogin(securityLevel)) {
                            // The OOBE register intent supplies the extras; RegisterData is
                            // rebuilt from them, and they are merged into the account intent after
                            // it is created.
                            Bundle oobeBundle = createLoginIntent(LoginBySMSActivity.this, phoneNumber,
                                    verifyCodeEditText.getText().toString(), registerData.mSiteID,
                                    registerData.mISOCountrycode).getExtras();
                            RegisterData regData =
                                    RegisterData.createFromBundle(new SafeBundle(oobeBundle));
                            Intent intent = new Intent();
                            intent.putExtras(result);
                            Intent accountIntent = AccountIntentFactory2.getRegisterIntentWithAccount(
                                    intent,
                                    phoneNumber,
                                    verifyCodeEditText.getText().toString(),
                                    regData);
                            accountIntent.putExtra("transID", transId);
                            accountIntent.putExtra("REGISTER_DATA", regData);
                            if (oobeBundle != null) {
                                accountIntent.putExtras(oobeBundle);
                            }
                            // The overseas OOBE gets the introduction activity as its top
                            // activity, so registration returns there.
                            if (isOverseaOobe) {
                                accountIntent.putExtra("topActivity",
                                        "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity");
                                accountIntent.putExtra("is_from_oversea_oobepre",
                                        isOverseaOobe);
                            }
                            // The child age limit comes from the site data for the register ISO
                            // code.
                            accountIntent.putExtra("childAge", SiteCountryDataManager.
                                    getInstance().getSiteCountryInfoByISOCode(
                                            regData.mISOCountrycode).getChildAge());
                            startAccountActivity(accountIntent);
                        } else {
                            showOverseaRegisterDialog();
                        }
                    }

                    @Override
                    public void onError(Bundle error) {
                        // Any error from the check is shown as a wrong verification code.
                        setVerifyCodeError(getString(R.string.CS_input_right_verifycode));
                    }

                    @Override
                    public void onProcess(Bundle resultBundle) {
                        CallbackDefaults.dispatchResult(this, resultBundle);
                    }
                });
    }

    /**
     * Handles results in order. First a canceled result replays the logo, unless it was a back
     * from the ID screen, and 9877 skips OOBE. Then registration (1013) is handled, then the main
     * dispatch by request code; the OOBE Lottie is replayed at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG,
                "onActivityResult resultCode " + resultCode + " requestCode " + requestCode,
                true);
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_CANCELED) {
            if (!data.getBooleanExtra("from_honor_id_back", false)) {
                logoAnimationView = findViewById(R.id.hwid_logo_id);
                if (logoAnimationView != null) {
                    logoAnimationView.playAnimation();
                }
            }
        }
        // 9877 means the started activity skipped OOBE; oobeSkip finishes this screen as well.
        if (resultCode == 9877) {
            oobeSkip();
        }
        if (1013 == requestCode) {
            // From OTA, any non-canceled registration result is passed straight to the caller.
            if (DataAnalyseUtil.isFromOTA() && resultCode != Activity.RESULT_CANCELED) {
                setResult(resultCode);
                finish();
                return;
            }
            if (DataAnalyseUtil.isFromOOBE()
                    && resultCode == 9899) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
        // Request 1004 and results 9989 or 9994 skip the dispatch below and exit with the SMS
        // login success bundle cached in HnIDMemCache.
        if ((requestCode != 1004)
                && (resultCode != 9989)
                && (resultCode != 9994)) {
            // Request 9 and the QR login code finish login only when the result is RESULT_OK with
            // data.
            if ((9 == requestCode)
                    || (HnAccountConstants.RequestActivity.RequestCode_QR_Login.ordinal() == requestCode)) {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    onLoginFinish(data.getExtras());
                }
            } else if (2026 == requestCode) {
                // For 2026 a returned smsCode is used to log in; without one the result code is
                // passed on. Canceled and 10023 results leave the screen open.
                if (resultCode != Activity.RESULT_CANCELED && resultCode != 10023) {
                    if (data != null) {
                        String authcode = data.getStringExtra("smsCode");
                        if (!TextUtils.isEmpty(authcode)) {
                            loginAndFinish(authcode);
                            return;
                        }
                    }
                    setResult(resultCode);
                    finish();
                }
            } else {
                // Everything else, including the country pickers (1001, 1008), goes to the shared
                // dispatcher together with the presenter.
                dispatchActivityResult(requestCode, resultCode, data, loginPresenter);
            }
        } else {
            Bundle loginBySMSSuccessBundle = HnIDMemCache.getInstance(this).getLoginBySMSSuccessBundle();
            exit(Activity.RESULT_OK, new Intent().putExtra("bundle", loginBySMSSuccessBundle));
        }

        playOobeLottieAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the toolbar home action when opened from password
        // login.
        exitWithPhoneNumber();
    }

    /**
     * The order matters: extras must be parsed before the layout is chosen, and the presenter must
     * exist before initOverseaViews, which uses its registerInfo. initData runs only after the
     * views are wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "Enter onCreate", true);
        super.onCreate(savedInstanceState);

        LogX.e(TAG, "callingPackageName == " + getCallingPackageName(), true);
        DialogHelper2.markWindowPrivate(this);
        Intent intent = getIntent();
        // Without a launch intent nothing can be set up, so the screen closes at once.
        if (intent == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        parseIntentExtras(intent);
        if (isFromUnitLogin) {
            // History loading starts before the layout exists; its results arrive later through
            // timerHandler.
            loadHistoryAccounts();
        }
        initContentView();
        initReadSmsRefs();
        setAppBarBackground();
        loginPresenter = new SmsLoginPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                userId, verifyCodeValue, transId, mCallingPackageName);
        setOnConfigurationChangeCallback(new SmsBaseActivity.ConfigurationChangeListener());
        if (Features.isOverSeaVersion()) {
            initOverseaViews();
        } else {
            initLoginViews();
        }
        // The SIM MCC read uses -999 as its default value.
        loginPresenter.initData(fullAccountName,
                countryTelCode,
                countryIsoCode,
                TerminalInfo.getMCCforSIM(this, -999),
                BaseUtil.getCountryIfSupportGlobalLogin(this),
                securityLevelToken);
        loginPresenter.setLoginFromFinger(isFromFinger);
        DialogHelper2.setSecureWindow(this);
        startReport("HNID_ENTRY_SIMPLE_LOGIN_SMS_ACTIVITY");
        HiAnalyticsUtil.getInstance()
                .report(907114721, mTransInfo, "enter page " + TAG);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the Lottie logo so it doesn't keep animating after the screen is gone.
        if (logoAnimationView != null) {
            logoAnimationView.cancelAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * extras must not be null. The method reports success, stores the FIDO state when present,
     * sends the OOBE broadcast, registers push and exits with the bundle.
     */
    @Override
    public void onLoginFinish(Bundle extras) {
        if (DataAnalyseUtil.isFromOTA() && LoginLevelUtils.isHonorAccountMidLogged(this)) {
            FindDeviceUtil.openFindDeviceOnInvalidPassword(this);
        }
        HiAnalyticsUtil.BuildParams params = new HiAnalyticsUtil.BuildParams();
        // Counts as a new registration when the exist flag says the user must register or the
        // register dialog was shown.
        params.addIsRegisterNewAccount(LoginLevelUtils.shouldUserRegister(existAccountName) || isRegisterDialogShown);
        // A migrated value of "1" shows the welcome-back toast and marks the report as both
        // migrated and new.
        if (!TextUtils.isEmpty(extras.getString("migrated"))
                && extras.getString("migrated")
                .equals("1")) {
            Toast.makeText(this, R.string.welcome_back_and_start_your_journey_to_new_glory, Toast.LENGTH_LONG).show();
            params.addMigrateFlag(true);
            params.addIsRegisterNewAccount(true);
        } else {
            params.addMigrateFlag(false);
        }
        startReport("HNID_SIMPLE_LOGIN_SMS_SUCCESS", params.build());

        if (!TextUtils.isEmpty(fidoAuthType) && !TextUtils.isEmpty(historyCredentialId)) {
            HnIDMemCache.getInstance(this).setFidoStatus(BaseUtil.transAuthType2FidoStatus(Integer.parseInt(fidoAuthType)));
            HnIDMemCache.getInstance(this).setCredentialId(historyCredentialId);
        }
        Intent intent = new Intent();
        intent.putExtra("isFromRegisterSetPsw", true);
        intent.putExtra("bundle", extras);
        // -1 equals Activity.RESULT_OK. From OTA it becomes 201 for a low-level login and 200
        // otherwise.
        int exitCode = -1;
        if (DataAnalyseUtil.isFromOTA()) {
            exitCode = LoginLevelUtils.isHonorAccountLowLogged(this)
                    ? 201 : 200;
        }
        if (isOOBELogin()) {
            Intent loginBroadcast = new Intent(BROADCAST_ACTION);
            loginBroadcast.putExtra(INTENT_KEY, INTENT_KEY);
            loginBroadcast.putExtra("isFromOOBE", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(loginBroadcast);
        }
        PushTokenCase.getInstance().registerPush();
        exit(exitCode, intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The overseas build ignores new intents after the base class sees them.
        super.onNewIntent(intent);
        if (Features.isOverSeaVersion()) {
            return;
        }
        // activity_clear_top means another screen cleared the stack to here; oobeSkip then closes
        // this screen.
        if (intent.getBooleanExtra("activity_clear_top", false)) {
            LogX.i(TAG, "onNewIntent---", true);
            oobeSkip();
        }
        // A missing create_account extra resets the flag to false before the header is refreshed.
        isCreateAccount = intent.getBooleanExtra("create_account", false);
        updateHeaderForCreateAccount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        LogX.i(TAG, "Enter onOptionsItemSelected", true);
        if (item.getItemId() == android.R.id.home) {
            // From password login, home hides the keyboard and returns the typed number instead of
            // the default up navigation; a keyboard hide failure is only logged.
            if (isFromPassword) {
                try {
                    DialogHelper2.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
                } catch (Exception e) {
                    LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
                }
                exitWithPhoneNumber();
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            }
            boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return onOptionsItemSelected;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void onReport(String eventName, String eventId) {
        LogX.i(TAG, "startReport type = " + eventName, true);
        HiAnalyticsUtil.getInstance()
                .onLoginBySMSReport(eventName, transId,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                mCallingPackageName),
                        false, new String[] {LoginBySMSActivity.class.getSimpleName(),
                        eventId});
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
        // Saves 1 or 0 on every resume, depending on whether the agreement is shown.
        HnIDMemCache.getInstance(getApplicationContext())
                .saveUserChooseAgreementTag(isAgreementShown ? 1 : 0);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * With China global login in OOBE, account creation or an introduction entry finishes with
     * 9877. Every other case finishes with RESULT_CANCELED and isSuccess=true.
     */
    public final void oobeSkip() {
        if (BaseUtil.isChinaSupportGlobalLogin() && isOOBELogin()) {
            LogX.i(TAG, "oobe skip", true);
            if (isCreateAccount || isFromOobeIntroduction) {
                setResult(9877);
                finish();
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Picks the site for overseas registration: "tw" when both ROM and SIM are TW, then the device
     * country if it supports registration, then "de".
     */
    public final SiteCountryInfo resolveDefaultSiteCountry() {
        LogX.i(TAG, "initSiteCountryInfo start.", true);
        String isoCode = BaseUtil.getCountry(this);
        SiteCountryInfo siteCountryInfo = null;
        if (isTwRomAndSimcard()) {
            siteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSupportRegSiteCountryInfoByISOCode("tw");
        }
        if (siteCountryInfo == null) {
            siteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSupportRegSiteCountryInfoByISOCode(isoCode);
        }
        return siteCountryInfo == null ? SiteCountryDataManager.getInstance()
                .getSiteCountryInfoByISOCode("de")
                : siteCountryInfo;
    }

    public final void playOobeLottieAnimation() {
        // Plays only for the overseas OOBE, and only while the logo view is visible.
        if (isOverseaOobe && logoAnimationView != null && logoAnimationView.getVisibility() == View.VISIBLE) {
            logoAnimationView.playAnimation();
        }
    }

    @Override
    public void processUserNotExist(String phoneNumber) {
        LogX.i(TAG, "Enter processUserNotExist", true);
        // U+202A and U+202C wrap the number so it stays left-to-right inside right-to-left text.
        String displayName = "\u202a" + StringUtil.formatAccountDisplayName(phoneNumber, false) + "\u202c";
        String msg = getString(
                R.string.hnid_register_account_notice_new_zj,
                (Object) displayName,
                (Object) BaseUtil.getBrandString(this));
        String title = "";
        // The dialog has an empty title, and type 1 is passed on to showRegisterDialog.
        showRegisterDialog(title, msg, 1);
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i(TAG, "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    /**
     * Starts phone registration under request code 1013, which onActivityResult handles. Account
     * creation uses the FromOOBE start way and the introduction activity as top activity;
     * otherwise Default and the stored topActivity.
     */
    public final void startRegisterFlowInternal() {
        Bundle bundle = new Bundle();
        HnAccountConstants.StartActivityWay startActivityType = HnAccountConstants.StartActivityWay.Default;

        if (isCreateAccount) {
            startActivityType = HnAccountConstants.StartActivityWay.FromOOBE;
            bundle.putInt("startactivitywayvalue", startActivityType.ordinal());
            bundle.putString("topActivity",
                    "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity");
        } else {
            startActivityType = HnAccountConstants.StartActivityWay.Default;
            bundle.putInt("startactivitywayvalue", startActivityType.ordinal());
            LogX.i(TAG, "startActivityType" + startActivityType, true);
            bundle.putString("topActivity", topActivity);
        }

        bundle.putString("requestTokenType", getRequestTokenType());
        bundle.putInt("requestCode", HnAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        bundle.putBoolean("onlyRegisterPhone", false);
        bundle.putString("transID", mTransID);
        bundle.putSerializable("third_account_type", HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
        bundle.putString("loginChannel", verifyCodeValue);
        bundle.putBoolean("isRegisterFromStartUp", false);
        bundle.putInt("isRegisteredOverseas", 1);
        // Site id, ISO code and QR server domain all come from the currently selected country.
        bundle.putInt("siteId", countrySiteId);
        bundle.putString("countryIsoCode", countryIsoCode);
        bundle.putString("siteDomain",
                SiteCountryDataManager.getInstance().getQrServerDomainBySiteID(countrySiteId));
        bundle.putString("defaultRegMethod", "mobile");
        SafeBundle safeBundle = new SafeBundle(bundle);
        Intent intent =
                AccountIntentFactory2.getPhoneRegisterIntent(
                        this,
                        startActivityType,
                        false,
                        getRequestTokenType(),
                        isCreateAccount
                                ? "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity"
                                : topActivity,
                        safeBundle,
                        false);
        startActivityForResult(intent, 1013);
    }

    /**
     * Opens overseas registration for the typed number, with no result expected. The site comes
     * from the presenter's country or, failing that, from resolveDefaultSiteCountry. RegisterData
     * comes from the REGISTER_DATA extra or is rebuilt from the launch extras.
     */
    public final void startThirdAccountRegister() {
        Intent lastIntent = this.getIntent();
        Bundle extras = lastIntent.getExtras();
        SiteCountryInfo siteCountryInfo = loginPresenter.countryInfo;
        if (siteCountryInfo == null) {
            siteCountryInfo = resolveDefaultSiteCountry();
        }
        extras.putInt("siteId", siteCountryInfo.getmSiteID());
        extras.putString(
                "countryIsoCode", siteCountryInfo.getISOCode());
        extras.putString(
                "siteDomain",
                SiteCountryDataManager.getInstance()
                        .getQrServerDomainBySiteID(siteCountryInfo.getmSiteID()));
        extras.putInt("isRegisteredOverseas", 1);
        RegisterData registerData =
                (RegisterData) lastIntent.getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            registerData = RegisterData.createFromBundle(new SafeBundle(extras));
        }
        String accountName = resolveAccountName();
        // Same "00" + tel code + account form as the re-register check.
        String phoneNumber = "00" + countryTelCode + accountName;
        Intent registerIntent = AccountIntentFactory2.getRegisterIntentWithAccount(
                lastIntent, phoneNumber,
                verifyCodeEditText.getText().toString(), registerData);
        // Type, flag, ISO and site on registerData are set after the intent is built; the object
        // is attached again below with those values.
        registerData.setType(4);
        registerIntent.putExtra("third_account_type", HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
        registerData.mFlag = "1";
        registerData.mISOCountrycode = extras.getString("countryIsoCode");
        registerData.mSiteID = siteCountryInfo.getmSiteID();
        registerIntent.putExtra("transID", transId);
        registerIntent.putExtra("REGISTER_DATA", registerData);
        if (isOverseaOobe) {
            registerIntent.putExtra("topActivity",
                    "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity");
            registerIntent.putExtra(
                    "is_from_oversea_oobepre",
                    isOverseaOobe);
        }
        startActivity(registerIntent);
    }

    /**
     * Wires back navigation and, outside OTA, a QR scan icon; in OTA the end icon is cleared.
     */
    public final void setupToolbar() {
        // The toolbar may be missing from the layout
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        startReport("HNID_CLICK_SIMPLE_LOGIN_SMS_BACK_BUTTON");
                        // Inside OOBE, back sets from_honor_id_back=false before finishing.
                        if (isOOBELogin()) {
                            Intent intent = new Intent();
                            intent.putExtra("from_honor_id_back", false);
                            setResult(Activity.RESULT_CANCELED, intent);
                        }
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        if (!DataAnalyseUtil.isFromOTA()) {
            toolbar.setEndIconWithDescription(
                    HnIdResUtil.getQrCodeIcon(this),
                    R.string.CS_scan_login,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            // A transaction id is created on first QR use, if none came with the
                            // launch intent, and is kept in transId.
                            if (TextUtils.isEmpty(transId)) {
                                transId = BaseUtil.createNewTransID(LoginBySMSActivity.this);
                            }
                            TransInfo transInfo =
                                    new TransInfo(
                                            transId,
                                            "loginbyqrcode",
                                            getRequestTokenType());
                            Intent intent =
                                    AccountIntentFactory.getLoginByQrIntent(
                                            getRequestTokenType(),
                                            topActivity,
                                            transId,
                                            "",
                                            "0",
                                            isOOBELogin(),
                                            false);
                            startReport("HNID_SIMPLE_LOGIN_SMS_CLICK_QRCODE_BUTTON");
                            intent.putExtra("transinfo", transInfo);
                            intent.putExtra(
                                    "callingpackage",
                                    getCallingPackageForQr(LoginBySMSActivity.this));
                            // The QR result returns under RequestCode_QR_Login, and
                            // onActivityResult finishes login with it on RESULT_OK.
                            startActivityForResult(
                                    intent,
                                    HnAccountConstants.RequestActivity.RequestCode_QR_Login.ordinal());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
        } else {
            toolbar.setEndIcon(null, "", null);
        }
    }

    @Override
    public void showAgreement() {
        super.showAgreement();
        // The left bottom part holds the agreement, so it is made visible with it.
        View ll = findViewById(R.id.ll_bottom_left);
        if (ll != null) {
            ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle bundle, int requestId) {
        // The bundle and request id are not used; RiskHelper handles the refusal.
        RiskHelper.handleRiskRefuse(this);
    }

    /**
     * Rebuilds the screen after a configuration or mode change, then restores the typed text with
     * the cursor at its end.
     */
    @Override
    public void refreshLoginView() {
        if (Features.isOverSeaVersion()) {
            // The agreement checkbox state is saved before the layout swap and restored
            // afterwards, since the checkbox view is recreated.
            saveCheckBoxStatus();
            setupContentLayout();
            initOverseaViews();
            setupToolbar();
            restoreCheckBoxStatus();
            isOverseaSwitched = true;
            loginPresenter.initData(fullAccountName, countryTelCode, countryIsoCode,
                    TerminalInfo.getMCCforSIM(this, -999),
                    BaseUtil.getCountryIfSupportGlobalLogin(this), securityLevelToken);
        } else {
            // Remembers whether the country code could be tapped, assuming true when the view
            // doesn't exist yet.
            boolean isEnabled = countryCodeTextView != null ? countryCodeTextView.isEnabled() : true;
            initContentView();
            initLoginViews();
            if (isFromUnitLogin) {
                loadHistoryAccounts();
            }
            loginPresenter.initData(fullAccountName, countryTelCode, countryIsoCode,
                    TerminalInfo.getMCCforSIM(this, -999),
                    BaseUtil.getCountryIfSupportGlobalLogin(this), securityLevelToken);
            if (countryCodeTextView != null) {
                // A user who must register under China global login can always change the country;
                // others keep the previous enabled state.
                if (LoginLevelUtils.shouldUserRegister(existAccountName)
                        && BaseUtil.isChinaSupportGlobalLogin()) {
                    countryCodeTextView.setEnabled(true);
                } else {
                    countryCodeTextView.setEnabled(isEnabled);
                }
            }
        }
        if (phoneEditText != null && lastInputText != null) {
            phoneEditText.setText(lastInputText);
            phoneEditText.setSelection(lastInputText.length());
        }
    }

    /**
     * Reads stored phone numbers on the core thread pool, only when HistoryAccount says the
     * chooser should show; the results come back through timerHandler.
     */
    public final void loadHistoryAccounts() {
        LogX.i(TAG, "Enter initHistoryAccount", true);
        if (HistoryAccount.isNeedShowHistroyChoose(this, false, true)) {
            CoreThreadPool.getInstance()
                    .execute(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            HistoryAccount.initLoginedPhoneNumbers(LoginBySMSActivity.this, timerHandler);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
        }
    }

    @Override
    public boolean isCountDownRunning() {
        // The countdown counts as running until isCountdownFinished is set.
        return !isCountdownFinished;
    }

    @Override
    public void handleVerifyResult(Intent intent) {
        // A successful verification is reported, then the screen exits with RESULT_OK and the
        // given intent.
        startReport("HNID_SIMPLE_LOGIN_SMS_VERIFY_SUCCESS");
        exit(Activity.RESULT_OK, intent);
    }

    /**
     * Overseas counterpart of initLoginViews. It needs loginPresenter, and it ends by calling
     * setOverseaLogin and limitCountryCodeWidth.
     */
    public final void initOverseaViews() {
        // initView binds phoneEditText, loginButton and verifyCodeEditText, which are used just
        // below.
        initView();
        if (loginButton != null) {
            loginButton.setText(getResources().getString(R.string.hnid_login_or_register));
        }
        if (verifyCodeEditText instanceof BaseEditText) {
            ((BaseEditText) verifyCodeEditText).setImeOptionsActionDone();
        }
        phoneEditText.post(() -> requestAccountFocusDelayed());
        nextButton = (HwButton) findViewById(R.id.login_by_pwd_txt);
        bottomView = findViewById(R.id.login_by_pwd_layout);
        registerByEmailButton = (HwButton) findViewById(R.id.register_by_email);
        registerByEmailButton.setOnClickListener(registerByEmailListener);
        setForgetHonorIdVisibility(View.GONE);
        if (nextButton != null) {
            // Without an app name or privacy URL the password-login button and its layout stay
            // hidden.
            if (TextUtils.isEmpty(appName) && TextUtils.isEmpty(privacyUrl)) {
                nextButton.setVisibility(View.GONE);
                if (bottomView != null) {
                    bottomView.setVisibility(View.GONE);
                }
            } else {
                nextButton.setOnClickListener(loginByPwdListener);
            }
        }
        countryCodeTextView = (HwTextView) findViewById(R.id.tv_country_and_code);
        updateCountryCodeMaxLines();
        // The overseas OOBE shows the "other login" entry and the animated logo, hides the
        // phone-country header and adds top margin.
        if (isOverseaOobe) {
            if (DataAnalyseUtil.isFromOOBE()) {
                hideNavigationUI();
            }
            noOrForgetHonorIdText = (HwTextView) findViewById(R.id.tv_no_or_forget_honor_id);
            noOrForgetHonorIdText.setVisibility(View.VISIBLE);
            setForgetHonorIdVisibility(View.VISIBLE);
            noOrForgetHonorIdText.setOnClickListener(otherLoginListener);
            phoneCountryHeaderLayout = (HnListCardLayout) findViewById(R.id.phone_country_header_layout);
            phoneCountryHeaderLayout.setVisibility(View.GONE);
            LinearLayout layout = findViewById(R.id.hnid_id_layout_account_pwd);
            if (layout != null) {
                float height = getResources().getDimension(R.dimen.magic_dimens_element_vertical_large_2);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                params.topMargin = (int) height;
                layout.setLayoutParams(params);
            }
            HwTextView honorTitle = (HwTextView) findViewById(R.id.hnid_id_honor_title);
            honorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.magic_text_size_headline6));
            logoAnimationView = findViewById(R.id.hwid_logo_id);
            logoAnimationView.setVisibility(View.VISIBLE);
            logoNewImage = (HwImageView) findViewById(R.id.hwid_logo_id_new);
            logoNewImage.setVisibility(View.GONE);
            setupToolbar();
            logoAnimationView.setAnimation(HnIdResUtil.getLogoAnimPath());
        }
        // The code text opens the code picker (1001) and the container opens the name picker
        // (1008) through initCountrySelector.
        countryCodeTextView.setVisibility(View.VISIBLE);
        countryCodeTextView.setOnClickListener(countryNameAndCodeListener);
        initCountrySelector();
        initReadSmsRefs();
        HwTextView outPrivacy = (HwTextView) findViewById(R.id.out_privacy);
        initOutMallLayout(outPrivacy, appName, userId, privacyUrl);
        welcomeHeader = (LinearLayout) findViewById(R.id.welcome_header);
        // The header is centered when the out-of-mall privacy text is hidden, so out_privacy must
        // exist in the layout.
        if (welcomeHeader != null && outPrivacy.getVisibility() == View.GONE) {
            welcomeHeader.setGravity(Gravity.CENTER);
        }
        // Marks the presenter's register info as overseas login; this needs loginPresenter to
        // exist already.
        loginPresenter.registerInfo.setOverseaLogin(true);
        limitCountryCodeWidth();
        if (isOOBELogin() && toolbar != null) {
            toolbar.setTitle("");
            toolbar.setNavigationIconVisibility(!mIsShowNavigation ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateCountry(SiteCountryInfo siteCountryInfo, String countryName) {
        super.updateCountry(siteCountryInfo, countryName);
        // Under China global login, a Chinese site hides email registration and shows the
        // agreement layout. Any other site offers email registration to new accounts and shows the
        // approve tip.
        if (BaseUtil.isChinaSupportGlobalLogin() && siteCountryInfo != null) {
            if (PropertyUtils.isChineseSite(countrySiteId)) {
                setRegisterByEmailVisible(false);
                showAgreementLayout();
            } else {
                if (isCreateAccount || LoginLevelUtils.shouldUserRegister(existAccountName)) {
                    setRegisterByEmailVisible(true);
                }
                initRegisterAgreementApproveTip();
            }
        }
        if (loginPresenter != null && siteCountryInfo != null) {
            // The chosen country also becomes the presenter's default.
            loginPresenter.setDefaultCountry(siteCountryInfo);
        }
    }

    @Override
    public void updateCountryCode(SiteCountryInfo siteCountryInfo, String countryCode, boolean isSelected) {
        super.updateCountryCode(siteCountryInfo, countryCode, isSelected);
        if (loginPresenter != null && siteCountryInfo != null) {
            loginPresenter.setSelectedCountry(siteCountryInfo);
        }
        // The code text width is limited again because the newly chosen code can be longer.
        limitCountryCodeWidth();
    }

    @Override
    public void updatePhoneNumber(String phoneNumber) {
        if (!isFromUnitLogin) {
            super.updatePhoneNumber(phoneNumber);
        } else {
            // The watcher is removed during the set so that setting the text doesn't fire it.
            // tempAccountName records the number so resolveAccountName can map the displayed text
            // back to it.
            phoneEditText.removeTextChangedListener(phoneTextWatcher);
            tempAccountName = phoneNumber;
            setPhoneError("");
            setPhoneNumberText(phoneNumber);
            countryCodeTextView.setEnabled(true);
            phoneEditText.addTextChangedListener(phoneTextWatcher);
            updateLoginButtons(true);
        }
        // Reports page entry with the mobile data, SIM and network parameters, and whether a
        // number was auto-filled.
        startReport("HNID_ENTRY_SIMPLE_LOGIN_SMS_ACTIVITY",
                new HiAnalyticsUtil.BuildParams().addMobileData().addSimState()
                        .addAutoFillPhoneNum(!TextUtils.isEmpty(phoneNumber)).initNetWorkParam().build());
    }

    @Override
    public void loginWithSmsCode(String phoneNumber, String smsCode) {
        LogX.i(TAG, "Enter onLoginBtnClick", true);
        hideSoftKeyboard();
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, "click login");
        // Overseas sends "00" + tel code + number. Example: "44" and "7700900123" become
        // "00447700900123".
        if (Features.isOverSeaVersion()) {
            String fullPhoneNumber = "00" + countryTelCode + phoneNumber;
            loginPresenter.onLoginBySms(fullPhoneNumber, smsCode, false, null);
        } else if (isCreateAccount) {
            // Only reached outside the overseas build, so the number always goes through
            // formatPhoneWithCountryCode before the register extras are built.
            Bundle extras = buildOobeLoginIntent(!Features.isOverSeaVersion() ? formatPhoneWithCountryCode(phoneNumber)
                    : phoneNumber, smsCode, countrySiteId, countryIsoCode).getExtras();
            registerAccount(RegisterData.createFromBundle(new SafeBundle(extras)), extras, -1, "", "", true);
        } else {
            loginPresenter.onLoginBySms(phoneNumber, smsCode, false, null);
        }
    }

    /**
     * 进行Intent相关的配置
     *
     * @param intent Intent
     */
    public final void parseIntentExtras(Intent intent) {
        // Copies every launch extra into fields. If reading fails, the error is logged and finish
        // is called, while the update check and presenter creation below still run.
        try {
            fullAccountName = intent.getStringExtra("FLAG_FULL_ACCOUNT_NAME");
            countryTelCode = intent.getStringExtra("FLAG_TEL_CODE");
            countryIsoCode = intent.getStringExtra("countryIsoCode");
            isFromFinger = intent.getBooleanExtra("FLAG_IS_FROM_FINGER", false);

            // The FLAG_ key is read first; requestTokenType is the fallback.
            securityLevelToken = intent.getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
            if (TextUtils.isEmpty(securityLevelToken)) {
                securityLevelToken = intent.getStringExtra("requestTokenType");
            }
            isSupportCommon = intent.getBooleanExtra("isSupportCommon", false);
            topActivity = intent.getStringExtra("topActivity");
            transId = intent.getStringExtra("transID");
            userId = intent.getStringExtra("KEY_APP_ID");
            verifyCodeValue = intent.getStringExtra("loginChannel");
            isOOBE = intent.getBooleanExtra("isOOBE", false);
            isFromPassword =
                    intent.getBooleanExtra("FLAG_IS_FROM_PASSWORD", false);
            fidoAuthType = intent.getStringExtra("fidoAuthType");
            historyCredentialId = intent.getStringExtra("historyCredentialId");
            // The login level defaults to "1" when the intent doesn't carry one.
            securityLevel =
                    LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
            existAccountName = intent.getStringExtra("exist");
            isInitialized =
                    intent.getBooleanExtra("fromSystemSetting", false);
            cachedCode =
                    intent.getStringExtra("deviceUsedStatus");
            isCodeSentFlag = intent.getBooleanExtra("passwordStatus", false);
            isSimpleMode = intent.getBooleanExtra("new_scene", false);
            isCreateAccount = intent.getBooleanExtra("create_account", false);
            isFromOneKey = intent.getBooleanExtra("isfromonekey", false);
            isFromStartUpGuide =
                    intent.getBooleanExtra("is_from_start_up_guide_oobepre", false);
            isFromOobeIntroduction =
                    intent.getBooleanExtra(
                            "is_from_start_up_oobe_introduction", false);
            appName = intent.getStringExtra("appName");
            privacyUrl = intent.getStringExtra("privacyURL");
            isOverseaOobe = intent.getBooleanExtra("is_from_oversea_oobepre", false);

            // Index into the history list, defaulting to 0, the first entry.
            selectedHistoryIndex =
                    intent.getIntExtra("selectHistoryWhich", 0);
            // A passed TransInfo is reused; otherwise a new one is made with the loginbysms scene
            // and the calling app package.
            if (intent.getSerializableExtra("transinfo")
                    != null) {
                mTransInfo =
                        (TransInfo)
                                intent.getSerializableExtra("transinfo");
            } else {
                mTransInfo =
                        new TransInfo(
                            transId,
                            "loginbysms",
                            BaseUtil.getCallAppPackageName(intent, this));
            }

            isFromUnitLogin = intent.getBooleanExtra(
                    "is_from_unit_login", false);

        } catch (Exception e) {
            LogX.e(TAG, "exception = " + e.getClass().getSimpleName(), true);
            finish();
        }
        startCheckUpdateAPK();
        loginPresenter = new SmsLoginPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                userId, verifyCodeValue, transId, mCallingPackageName);
    }

    @Override
    public void selectCountry(SiteCountryInfo siteCountryInfo) {
        LogX.i(TAG, "Enter onProcessTelCode", true);
        loginPresenter.onProcessTelCode(siteCountryInfo);
    }

    @Override
    public void startOverseaRegister(Bundle bundle) {
        // A null bundle falls back to the launch extras, which are then modified in place.
        Bundle bundleAll = (bundle == null) ? getIntent().getExtras() : bundle;
        SiteCountryInfo siteCountryInfo = loginPresenter.countryInfo;
        if (siteCountryInfo == null) {
            siteCountryInfo = resolveDefaultSiteCountry();
        }
        bundleAll.putInt("siteId", siteCountryInfo.getmSiteID());
        bundleAll.putString(
                "countryIsoCode", siteCountryInfo.getISOCode());
        bundleAll.putString(
                "siteDomain",
                SiteCountryDataManager.getInstance()
                        .getQrServerDomainBySiteID(siteCountryInfo.getmSiteID()));
        String accountName = resolveAccountName();
        // Stored as "00" + tel code + account, both as the returned phone number and as userName.
        accountName = "00" + countryTelCode + accountName;
        bundleAll.putString("FLAG_RETURN_PHONE_NUMBER", accountName);
        bundleAll.putString("userName", accountName);
        RegisterData registerData =
                RegisterData.createFromBundle(new SafeBundle(bundleAll));
        registerData.mISOCountrycode = bundleAll.getString("countryIsoCode");
        registerData.mSiteID = siteCountryInfo.getmSiteID();
        registerData.mLoginLevel = securityLevel;
        // A Chinese not-logged-in site registers directly; other sites open account registration
        // through startAccountActivity, that is, the presenter.
        if (PropertyUtils.isChineseSite(getSiteIdNotLoginIn())) {
            registerAccount(registerData, bundleAll, -1, "", "", true);
        } else {
            Intent intent = new Intent();
            intent.putExtras(bundleAll);
            Intent accountIntent = AccountIntentFactory2.getRegisterIntentWithAccount(
                    intent, accountName, verifyCodeEditText.getText().toString(), registerData);
            accountIntent.putExtra("transID", transId);
            accountIntent.putExtra("REGISTER_DATA", registerData);
            if (isOverseaOobe) {
                accountIntent.putExtra("topActivity",
                        "com.hihonor.hnid.ui.extend.setting.StartUpGuideOobeHonorIntroductionActivity");
                accountIntent.putExtra(
                        "is_from_oversea_oobepre",
                        isOverseaOobe);
            }
            accountIntent.putExtra("childAge", siteCountryInfo.getChildAge());
            startAccountActivity(accountIntent);
        }
    }

    public final void exitWithPhoneNumber() {
        LogX.i(TAG, "Enter onBackWithPhoneNumber", true);
        // Inside OOBE it finishes without setting a result; elsewhere RESULT_CANCELED carries a
        // flag when the register dialog had been shown.
        if (!DataAnalyseUtil.isFromOOBE()) {
            Intent intent = new Intent();
            if (isRegisterDialogShown) {
                intent.putExtra("LOGIN_BY_SMS_USERNAME_NOT_EXIST", true);
            }
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }

    public void requestVerifyCode(String phoneNumber, String requestType) {
        LogX.i(TAG, "Enter onGetVerifyCode", true);
        // The second argument to the presenter is always false here.
        loginPresenter.onGetVerifyCode(phoneNumber, false, requestType);
    }

    @Override
    public void onReport(String event) {
        LogX.i(TAG, "startReport type = " + event, true);
        // Unlike the two-argument onReport, the scene is described with securityLevelToken, not
        // the calling package.
        HiAnalyticsUtil.getInstance()
                .onLoginBySMSReport(event, transId,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                securityLevelToken),
                        false, new String[] {LoginBySMSActivity.class.getSimpleName()});
    }

    @Override
    public void onReport(String event, String reqId, String resultCode, String message) {
        // The success flag is "1" only when resultCode is "0000"; any other code reports "0".
        HiAnalyticsUtil.getInstance().reportUserLoginResult(mTransID, mCallingPackageName, resultCode,
                message, event,
                TextUtils.equals(resultCode, "0000") ? "1" : "0",
                reqId, getClass().getSimpleName());
    }
}
