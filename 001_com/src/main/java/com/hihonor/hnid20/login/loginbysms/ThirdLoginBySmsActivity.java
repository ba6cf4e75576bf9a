/*
 * Runs the SMS-code screen that binds a third-party sign-in to an account, or registers a new
 * phone account for that sign-in. onCreate first calls initIntentData, which turns the launch
 * extras into registerData and a set of mode flags (isThirdRegisterOverseas, isRegisterMode,
 * isFromRegisteredEmail). init then inflates a layout and runs initTitle, initViews and
 * initPresenter in that order. After that, user actions go through the inherited SmsBaseActivity
 * widgets to ThirdLoginBySmsPresenter, which calls back through the BindThirdAccountView methods
 * here. Activities started for a result are routed back by request code in onActivityResult.
 * extrasBundle and registerData are shared mutable state: updateCountry and the register paths
 * rewrite them before they are packed into later intents.
 */
package com.hihonor.hnid20.login.loginbysms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.AgreementUtil;
import com.ixdario.fido.asmapi.BindThirdAccountView;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.ThirdLoginBySmsPresenter;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.EncounterProblemData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid.ui.common.login.ThirdAccountCheckActivity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.PhoneChkReRegisterUseCase;
import com.hihonor.hnid20.util.JumpActivityUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Phone, verify-code, country and login-button widgets used here (phoneEditText,
 * verifyCodeEditText, loginButton, countryCodeTextView, countryTelCode, countryIsoCode and
 * similar) are inherited, because this class does not declare them. The NBS calls at the start and
 * end of the handlers are instrumentation brackets, and each early return closes its bracket too.
 */
@NBSInstrumented
public class ThirdLoginBySmsActivity extends SmsBaseActivity implements BindThirdAccountView {

    private static final String TAG = "ThirdLoginBySmsActivity";

    /**
     * Request code for the telephone-code picker. No explicit branch in onActivityResult matches
     * it, so its result goes to dispatchActivityResult.
     */
    private static final int REQUEST_CODE_COUNTRY = 1001;

    /**
     * Request code for the country-name picker. Like REQUEST_CODE_COUNTRY, its result falls
     * through to dispatchActivityResult.
     */
    private static final int REQUEST_CODE_REGISTER = 1008;

    /**
     * Used only when goToRegisterFlow runs in the OTA case. onActivityResult copies the child's
     * result code and finishes this screen, so the registration outcome closes the bind screen as
     * well.
     */
    private static final int FINISH_BIND_LOGIN_ACTIVITY = 3005;

    public HwTextView bindDescription;

    public HwTextView registerTypeTip;

    public HwImageView bindThirdLogo;

    public HwTextView headerSubTitle;

    public LinearLayout bindLayout;

    public LinearLayout registerSetPhoneLayout;

    public HwImageView arrowImage;

    public HwTextView registerSetPhoneTitle;

    public HwButton loginByPwdButton;

    public LinearLayout loginByPwdLayout;

    public HwButton cancelButton;

    public boolean shouldSkipCheck = false;

    public int loginAttemptCount = 0;

    /**
     * Set to true each time refreshLoginView rebuilds the screen after a configuration change.
     */
    public boolean isInputChanged = false;

    public HnIdToolbar toolbar2;

    /**
     * Extras of the launch intent, captured by initIntentData. A null value makes onCreate finish,
     * so later code reads it without checks. updateCountry writes "countryIsoCode" into it, and
     * goToRegisterWithCode writes "enterAgree" and "isEmotionIntroduce".
     */
    public Bundle extrasBundle;

    /**
     * Comes from the REGISTER_DATA parcelable or, failing that, is rebuilt from the extras, so it
     * is non-null once initIntentData returns true. updateCountry keeps mSiteID and
     * mISOCountrycode equal to the selected country, and goToRegisterFlow changes its type and
     * flag before forwarding it.
     */
    public RegisterData registerData;

    /**
     * Chosen in initPresenter. The overseas-register flow takes registerData.mThiredaccountType,
     * and every other flow takes the "delthirdtype" extra. updateBindLogo and hasBindLogo ask the
     * presenter for a logo using this value.
     */
    public String thirdAccountType;

    public String deleteThirdType;

    public boolean isFromGuide;

    /**
     * True only when the "third_from_type" extra equals "24". It changes the layout, the button
     * texts and what setProgressVisible does.
     */
    public boolean isRegisterMode;

    /**
     * Computed once in initIntentData. Among other things, it decides whether phone numbers are
     * sent with a "00"+telephone-code prefix.
     */
    public boolean isThirdRegisterOverseas;

    public boolean isFromRegisteredEmail;

    public ThirdLoginBySmsPresenter presenter;

    public String topActivityName;

    public String requestTokenType;

    /**
     * Read from "start_activity_way" in initViews, with StartActivityWay.Default when the extra is
     * absent.
     */
    public HnAccountConstants.StartActivityWay startActivityWay;

    /**
     * Login level from the launch intent, with "1" as the default. It is passed to
     * presenter.registerAccount and as the "sL" extra of register intents, and
     * checkAuthCodeRegister uses it to choose between its register paths.
     */
    public String accountLoginLevel;

    /**
     * Set to true only when the landscape overseas register layout is inflated. adjustTitleLayout
     * acts only while it is true.
     */
    public boolean isLandOversea = false;

    public String thirdFromType;
    /**
     * The "third_openid" extra. On an overseas build, a non-empty value makes
     * isThirdRegisterOverseas true. On a domestic build, it makes configureSoftInputMode show the
     * keyboard.
     */
    public String thirdOpenId;

    public HwTextView reportProblemView;

    /**
     * Opens the country picker in the "LOGIN_BY_SMS" scene with country names hidden, preselecting
     * the current countryIsoCode. The analytics event name depends on isSimpleLogin.
     */
    public View.OnClickListener telCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "mCountryNameAndCodeListener onClick", true);
            String analyseEvent = isSimpleLogin()
                    ? "HNID_CLICK_SIMPLE_LOGIN_SMS_SELECT_TELCODE"
                    : "HNID_CLICK_LOGIN_SMS_SELECT_TELCODE";
            onReport(analyseEvent);
            // The field is read at click time, so the picker preselects whatever country the
            // screen shows right now.
            final String defaultCountryCode = countryIsoCode;
            Intent intent = SmsBaseActivity.getChooseCountryIntent(false,
                    "LOGIN_BY_SMS",
                    defaultCountryCode);
            intent.putExtra("isShowCountryName", false);
            ThirdLoginBySmsActivity.this.startActivityForResult(intent, REQUEST_CODE_COUNTRY);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Opens the picker in the "REGISTER" scene with country names shown.
     * setCountryContainerClickListener always installs this listener, whatever argument it
     * receives.
     */
    public View.OnClickListener countryNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "mCountryNameListener onClick", true);
            String analyseEvent = isSimpleLogin()
                    ? "HNID_CLICK_SIMPLE_LOGIN_SMS_SELECT_TELCODE"
                    : "HNID_CLICK_LOGIN_SMS_SELECT_TELCODE";
            onReport(analyseEvent);

            Intent intent = SmsBaseActivity
                    .getChooseCountryIntent(true,
                            "REGISTER", countryIsoCode);
            intent.putExtra("isShowCountryName", true);
            // With the global-login switch off, the picker opens without the "isShowCnCountry"
            // flag.
            if (!BaseUtil.isGlobalLoginSwitchOpen()) {
                startActivityForResult(intent, REQUEST_CODE_REGISTER);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // An overseas build with a third-party open id also leaves "isShowCnCountry" unset.
            if (Features.isOverSeaVersion() && !TextUtils.isEmpty(getActivityThirdOpenId(ThirdLoginBySmsActivity.this))) {
                startActivityForResult(intent, REQUEST_CODE_REGISTER);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Only the remaining case, global login on and not an overseas open-id flow, asks the
            // picker to include the China entry.
            intent.putExtra("isShowCnCountry", true);
            startActivityForResult(intent, REQUEST_CODE_REGISTER);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Starts the complaint flow through VerifyCodeUtil. It passes a bundle with the current
     * account name, its account type and loginStatus "0", plus the calling package.
     */
    public View.OnClickListener reportProblemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mReportProblemListener", true);
            ThirdLoginBySmsActivity.this.startReport("HNID_CLICK_LOGIN_REPORT_ISSUES");
            Bundle bundle = createActivityAccountBundle(ThirdLoginBySmsActivity.this);
            bundle.putString("callingpackage", ThirdLoginBySmsActivity.this.getCallingPackageName());
            VerifyCodeUtil.startComplain(ThirdLoginBySmsActivity.this,
                    EncounterProblemData.create(ThirdLoginBySmsActivity.this,
                            "7000800",
                            0, ""),
                    false, 2002, bundle);
            loginProcessReport("click ".concat("report problem"));
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Wired only by setupInputWatchers, that is, in overseas register mode. The checks run in
     * order (double click, code length, agreement), and any failure stops the submit before a
     * request goes out.
     */
    private void onConfirmClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // A second click on the same view within 1000 ms is dropped.
        if (ClickUtils.isDoubleClick(v.getId(), 1000L)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        String authCode = verifyCodeEditText.getText().toString().trim();
        // The trimmed code must be exactly 6 characters. For example, "12345" shows the error,
        // while " 123456 " trims to six characters and passes.
        if (TextUtils.isEmpty(authCode) || authCode.length() != 6) {
            setVerifyCodeError(getString(R.string.CS_input_right_verifycode));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A non-null bubble from the agreement check is kept in bubbleView and stops the submit
        // here.
        HnBubbleView agreementBubble = DialogHelper2.checkAgreementBubble(this, agreementLayout, agreementCheckBox,
                bubbleView);
        if (null != agreementBubble) {
            bubbleView = agreementBubble;
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A registered-email flow on a China global-login device with any selected site other than
        // 1 shows the oversea register dialog instead of checking the code.
        if (BaseUtil.isChinaSupportGlobalLogin() && isFromRegisteredEmail && 1 != countrySiteId) {
            showOverseaRegisterDialog();
        } else {
            checkAuthCodeRegister(phoneEditText.getText().toString().trim());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * setProgressVisible is overridden below to open the next screen, so this click leads to
     * password login, the registered-phone login screen, or a finish, depending on the mode.
     */
    private void onLoginByPasswordClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        setProgressVisible(false);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shares onLoginByPasswordClick's path: the cancel button is relabelled as password login in
     * initViews.
     */
    private void onCancelClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        setProgressVisible(false);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing when loginButton is null.
     */
    public final void setConfirmEnabled(boolean enabled) {
        if (null != loginButton) {
            loginButton.setEnabled(enabled);
        }
    }

    /**
     * The width is read inside a posted Runnable so that it runs after the row has been measured.
     * For example, a 720 px phone-input row caps the country-code text at 360 px.
     */
    public final void adjustPhoneInputWidth() {
        if (null != countryCodeTextView) {
            countryCodeTextView.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LinearLayout phoneNumberInput = findViewById(R.id.ll_phone_number_input);
                    if (phoneNumberInput != null) {
                        int totalWidth = phoneNumberInput.getMeasuredWidth();
                        int halfWidth = totalWidth / 2;
                        countryCodeTextView.setMaxWidth(halfWidth);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * A null or empty number leaves the field and the retrieve button as they are. Otherwise it
     * fills the field and enables sending a code.
     */
    public final void fillPhoneNumber(String registeredPhone) {
        if (!TextUtils.isEmpty(registeredPhone)) {
            phoneEditText.setText(registeredPhone);
            setRetrieveEnabled(true);
        }
    }

    public final void setLoginByPwdVisible(boolean enable) {
        if (loginByPwdButton != null) {
            loginByPwdButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens LoginActivity by class name to log in with a password while carrying the third-party
     * credentials. A null startActivityWay only logs and starts nothing.
     */
    public final void startLoginActivity(HnAccountConstants.StartActivityWay startActivityWay,
                                    String topActivity, boolean isFromGuide, String requestTokenType,
                                    int requestCode, Bundle bundleExtra, String userName, boolean isVerifyPwdFinish) {
        if (startActivityWay == null) {
            LogX.e(TAG, "StartActivityWay is null!", true);
            return;
        }
        Intent intent = new Intent();
        // The caller's extras are added first, so the explicit putExtra calls below replace any
        // keys with the same names.
        if (bundleExtra != null) {
            intent.putExtras(bundleExtra);
        }
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        // The enum is passed as its ordinal, so the receiver must map it back through
        // StartActivityWay.values().
        intent.putExtra("startActivityWay", startActivityWay.ordinal());
        intent.putExtra("isFromGuide", isFromGuide);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("isThirdLogin", true);
        intent.putExtra("isFromThirdBind", true);
        intent.putExtra("registerRealPhoneNumber", userName);
        // The open id, access token and token secret are copied from this activity's own launch
        // intent, not taken from bundleExtra.
        String openId = getIntent().getStringExtra("third_openid");
        String accessToken = getIntent().getStringExtra("third_access_token");
        String accessTokenSecert = getIntent().getStringExtra("access_token_secret");
        intent.putExtra("third_openid", openId);
        intent.putExtra("third_access_token", accessToken);
        intent.putExtra("access_token_secret", accessTokenSecert);
        // The account type is forwarded only when the extra exists and casts to a non-null
        // ThirdAccountType.
        if (getIntent().hasExtra("third_account_type")) {
            HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent()
                    .getSerializableExtra("third_account_type");
            if (thirdAccountType != null) {
                intent.putExtra("third_account_type", thirdAccountType);
            }
        }
        intent.putExtra("VERIFY_PWD", isVerifyPwdFinish);
        // Only a finished password verification also carries the current trimmed SMS code as
        // "authcode".
        if (isVerifyPwdFinish) {
            intent.putExtra("authcode", verifyCodeEditText.getText().toString().trim());
        }
        startActivityForResult(intent, requestCode);
        // The analytics event is sent after the activity start request, under the
        // ENTER_THIRD_LOGIN_BY_PASSWORD scene.
        HiAnalyticsUtil.getInstance().onEvent("881802010031",
                new HiAnalyticsUtil.BuildParams()
                        .addTransId(mTransID)
                        .addActivity(ThirdAccountCheckActivity.class.getSimpleName())
                        .addAppId(mCallingPackageName).addPublicParam().addAgreementChecked(true)
                        .addDetail("")
                        .addScene("ENTER_THIRD_LOGIN_BY_PASSWORD")
                        .build(), true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Landscape phones (non-pad and not portrait) pin the six bottom views. Every other case uses
     * the base list.
     */
    @Override
    public int[] bottomFixedView() {
        if (!BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isPadDevice(this)) {
            return new int[]{R.id.ll_bottom, R.id.ll_bottom_left, R.id.not_agreement_layout, R.id.v_bottom_left,
                    R.id.v_bottom_right, R.id.ll_bottom_right};
        }
        return super.bottomFixedView();
    }

    /**
     * On pads or in portrait, and only in blur mode, the agreement layout serves as the bottom
     * pattern view.
     */
    @Override
    public int getHnBottomPatternId() {
        if ((DeviceUtils3.isPadDevice(this) || BaseUtil.isScreenOriatationPortrait(this))
                && isBlurMode()) {
            return R.id.agreement_layout;
        }
        return super.getHnBottomPatternId();
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    /**
     * Returns the activity that receives the login result. With no topActivity, it falls back to
     * AccountManagerActivity. topActivity is the inherited field that initPresenter fills from the
     * intent.
     */
    public String getReLoginClassName() {
        String topActivity = "com.hihonor.hnid.manager.AccountManagerActivity";
        if (TextUtils.isEmpty(this.topActivity)) {
            LogX.e(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
        } else {
            LogX.i(TAG, "mTopActivity:" + Proguard.getProguard(this.topActivity), true);
            topActivity = this.topActivity;
        }
        return topActivity;
    }

    @Override
    public boolean isToolbarBackEnabled() {
        return false;
    }

    /**
     * Returns true for every request code.
     */
    @Override
    public boolean isThirdLoginCheck(int requestCode) {
        return true;
    }

    /**
     * Picks one of five layouts: the OOBE layout, the portrait layout (also used on any pad), or
     * one of three landscape variants by build type and register mode. initTitle, initViews and
     * initPresenter then run in this order, because the views need the inflated layout and the
     * presenter reads countryCodeTextView and registerData. refreshLoginView calls this again, so
     * every step must cope with running twice, including building a new presenter.
     */
    public final void init() {
        final int portraitLayout = R.layout.activity_third_sms_login;
        if (DataAnalyseUtil.isFromOOBE()) {
            setContentView(R.layout.activity_third_sms_login_oobe);
            bindScrollView((ScrollView) findViewById(R.id.id_nested_scrollview));
            if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())) {
                ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.column_content_layout));
            } else {
                ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.column_content_layout));
            }
            // The OOBE layout contains both a China and an oversea view, and exactly one is shown,
            // chosen by Features.isOverSeaVersion.
            View chinaView = findViewById(R.id.v_china);
            View overseaView = findViewById(R.id.v_oversea);
            if (Features.isOverSeaVersion()) {
                if (chinaView != null) {
                    chinaView.setVisibility(View.GONE);
                }
                if (overseaView != null) {
                    overseaView.setVisibility(View.VISIBLE);
                }
            } else {
                if (chinaView != null) {
                    chinaView.setVisibility(View.VISIBLE);
                }
                if (overseaView != null) {
                    overseaView.setVisibility(View.GONE);
                }
            }
        } else if (DeviceUtils3.isPadDevice(this) || BaseUtil.isScreenOriatationPortrait(this)) {
            setContentView(portraitLayout);
            bindScrollView((ScrollView) findViewById(R.id.id_nested_scrollview));
            if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())) {
                ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.column_content_layout));
            } else {
                ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.column_content_layout));
            }
        } else if (Features.isOverSeaVersion()) {
            if (isRegisterMode) {
                setContentView(R.layout.activity_third_sms_login_land_oversea);
                bindScrollableViews(findViewById(R.id.left_layout_scroll), findViewById((R.id
                        .id_nested_scrollview)));
                isLandOversea = true;
                setScrollableViewPaddingBottom(0);
            } else {
                setContentView(R.layout.activity_third_sms_login_oversea);
                bindScrollableViews(findViewById(R.id.left_layout_scroll), findViewById(
                        R.id.id_nested_scrollview));
                setScrollableViewPaddingBottom(0);
            }
        } else {
            setContentView(R.layout.activity_third_sms_login_land);
            bindScrollableViews(findViewById(R.id.left_layout_scroll), findViewById(
                    R.id.id_nested_scrollview));
            setScrollableViewPaddingBottom(0);
        }
        initTitle();
        initViews();
        initPresenter();
        setAppBarBackground();
        navigationValueChange(mIsShowNavigation);
        adjustTitleLayout();
    }

    /**
     * The title is left blank in the overseas OOBE flow and in overseas-register register mode.
     * Every other case shows the bind title.
     */
    public final void initTitle() {
        if (isOverseaOobe || (isThirdRegisterOverseas && isRegisterMode)) {
            setTitle("");
        } else {
            setTitle(getString(R.string.third_bind_honor_account), 0);
        }
    }

    /**
     * Binds views, reads the launch options, and sets button texts and click paths for one of
     * three cases: overseas register mode, overseas non-register mode, or the plain bind flow. It
     * returns early, after finishing, when there is no intent.
     */
    public final void initViews() {
        initViewLayout(true);

        toolbar2 = findViewById(R.id.hn_id_toolbar);
        if (toolbar2 != null) {
            toolbar2.setVisibility(View.VISIBLE);
            toolbar2.setActionBar(this);
            toolbar2.setNavigationIconVisibility(mIsShowNavigation
                    ? View.GONE : View.VISIBLE);
        }

        bindThirdLogo = findViewById(R.id.iv_bind_third_logo);
        bindDescription = findViewById(R.id.tv_bind_description);
        registerTypeTip = findViewById(R.id.select_regist_type_tip);
        headerSubTitle = findViewById(R.id.header_sub_title);
        // The sub title is shown for the registered-email flow or any overseas build. Otherwise it
        // keeps its layout visibility.
        if (isFromRegisteredEmail || Features.isOverSeaVersion()) {
            headerSubTitle.setVisibility(View.VISIBLE);
        }

        // A domestic registered-email flow with register data shows the agreement right away. The
        // checks further down may call showAgreement again.
        if (isFromRegisteredEmail && !Features.isOverSeaVersion() && registerData != null) {
            showAgreement();
        }

        registerSetPhoneTitle = findViewById(R.id.register_set_phone_title);
        bindLayout = findViewById(R.id.ll_bind);
        registerSetPhoneLayout = findViewById(R.id.register_set_phone_layout);
        countryCodeTextView = findViewById(R.id.tv_country_code);

        updateCountryCodeMaxLines();

        loginByPwdButton = findViewById(R.id.tv_login_by_pwd);
        loginByPwdLayout = findViewById(R.id.layout_login_by_pwd);
        cancelButton = findViewById(R.id.btn_third_cancel);

        reportProblemView = findViewById(R.id.report_problem);

        // Only a BaseEditText gets its IME action set to Done.
        if (verifyCodeEditText instanceof BaseEditText) {
            ((BaseEditText) verifyCodeEditText).setImeOptionsActionDone();
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing or non-enum "start_activity_way" falls back to Default.
        startActivityWay = (HnAccountConstants.StartActivityWay) intent
                .getSerializableExtra("start_activity_way");
        if (startActivityWay == null) {
            startActivityWay = HnAccountConstants.StartActivityWay.Default;
        }
        existAccountName = intent.getStringExtra("exist");
        topActivityName = intent.getStringExtra("topActivity");
        isFromGuide = intent.getBooleanExtra("isFromGuide", false);
        requestTokenType = intent.getStringExtra("requestTokenType");

        // An existing account name that calls for registration always shows the agreement. On
        // China global-login devices it also hides the cancel button. Otherwise the agreement
        // appears only when AgreementUtil requires it.
        if (LoginLevelUtils.shouldUserRegister(existAccountName)) {
            showAgreement();
            if (BaseUtil.isChinaSupportGlobalLogin()) {
                cancelButton.setVisibility(View.GONE);
            }
        } else if (AgreementUtil.isAgreementRequired(this)) {
            showAgreement();
        }

        // Writes GOOGLEPLUS into this activity's own intent. Later reads of "third_account_type"
        // in startLoginActivity, addPassword and onLoginFinish therefore see that type in this
        // flow.
        if (isThirdRegisterOverseas) {
            intent.putExtra("third_account_type",
                    HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
            fillPhoneNumber(intent.getStringExtra("registerRealPhoneNumber"));
            cancelButton.setVisibility(View.GONE);
            // Register mode swaps the bind header for the set-phone header, relabels the buttons,
            // and installs the watchers that gate loginButton and route it to onConfirmClick.
            if (isRegisterMode) {
                loginByPwdButton.setText(R.string.CS_register_email_new);
                loginButton.setText(R.string.CS_welcome_view_register);
                bindLayout.setVisibility(View.GONE);
                registerSetPhoneLayout.setVisibility(View.VISIBLE);
                registerSetPhoneTitle.setVisibility(View.VISIBLE);
                bindDescription.setVisibility(View.GONE);
                arrowImage = findViewById(R.id.arrow_img);
                arrowImage.setVisibility(View.VISIBLE);
                HwTextView countryText = findViewById(R.id.country_name);
                countryText.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
                setupInputWatchers();
            } else {
                loginButton.setText(R.string.hnid_login_or_register);
                arrowImage = findViewById(R.id.arrow_img);
                arrowImage.setVisibility(View.VISIBLE);
                HwTextView countryText = findViewById(R.id.country_name);
                countryText.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
            }
            loginByPwdButton.setOnClickListener(view -> onLoginByPasswordClick(view));
        } else {
            loginByPwdButton.setVisibility(View.GONE);
            if (loginByPwdLayout != null) {
                loginByPwdLayout.setVisibility(View.GONE);
            }
            cancelButton.setOnClickListener(view -> onCancelClick(view));
            cancelButton.setText(R.string.hnid_login_by_password);
        }

        countryCodeTextView.setOnClickListener(telCodeClickListener);
        reportProblemView.setOnClickListener(reportProblemClickListener);

        // Installs the country-row listener only in the overseas register flow. The override
        // ignores the argument in any case.
        if (isThirdRegisterOverseas) {
            setCountryContainerClickListener(countryNameClickListener);
            if (null != countryNameView) {
                countryNameView.setTextColor(getResources().getColor(R.color.magic_color_text_primary));
            }
        }

        // The "enter phone to create account" tip is shown only in the overseas register flow.
        if (isThirdRegisterOverseas) {
            registerTypeTip.setText(R.string.enter_phone_create_account);
            registerTypeTip.setVisibility(View.VISIBLE);
        } else {
            registerTypeTip.setVisibility(View.GONE);
        }

        adjustPhoneInputWidth();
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
        return false;
    }

    /**
     * Blur is turned off when the screen is reached from OOBE.
     */
    @Override
    public boolean isOpenHnBlur() {
        return !DataAnalyseUtil.isFromOOBE();
    }

    @Override
    public boolean isTwRomAndSimcard() {
        return false;
    }

    /**
     * Opens a screen instead of toggling a progress spinner. In register mode, a default register
     * method of "mobile" (case-insensitive) opens the registered-phone login with request code
     * 333, and onActivityResult finishes when that returns 10023. Any other register mode just
     * finishes. Outside register mode it opens password login, and showProgress becomes
     * isVerifyPwdFinish, so true also forwards the typed SMS code.
     */
    @Override
    public void setProgressVisible(boolean showProgress) {
        if (isRegisterMode && registerData != null
                && "mobile".equalsIgnoreCase(registerData.getDefaultRegMethod())) {
            Intent intent = AccountIntentFactory2.getLoginIntent(this,
                    startActivityWay, false, requestTokenType,
                    topActivityName, new SafeBundle(extrasBundle));

            intent.putExtra("isFromRegisteredPhone", true);
            startActivityForResult(intent, 333);
        } else if (isRegisterMode) {
            finish();
        } else {
            startLoginActivity(startActivityWay, topActivityName, isFromGuide,
                    requestTokenType, HnAccountConstants.RequestActivity.RequestCode_LoginActivity
                            .ordinal(),
                    obtainIntent().getExtras(), getAccountName(), showProgress);
        }
    }

    /**
     * Ignores its argument and always calls setProgressVisible(false), which opens the next screen
     * or finishes as described there.
     */
    @Override
    public void setLoginButtonEnabled(boolean isVerifyPwd) {
        setProgressVisible(false);
    }

    /**
     * Ignores the given listener, so the country container always opens the country-name picker.
     */
    @Override
    public void setCountryContainerClickListener(View.OnClickListener listener) {
        super.setCountryContainerClickListener(countryNameClickListener);
    }

    /**
     * Queries agreements with site id 1 when there is no account. Otherwise it uses the account's
     * own site id.
     */
    @Override
    public void loginGetUserAgrs(Bundle bundle, String userName, int pwdMsgLevel, String authcode,
                                 HnAccount account) {
        int queryOS = 1;
        if (account != null) {
            queryOS = account.getSiteIdByAccount();
        }
        presenter.getUserAgreements(bundle, userName, queryOS, authcode, account);
    }

    /**
     * Calls the base report first, then reports the failed result with success flag "0" under the
     * "thirdLoginBySMS" type.
     */
    @Override
    public void loginReportRequestException(Bundle bundle, int errorCode, String userName) {
        super.loginReportRequestException(bundle, errorCode, userName);
        HiAnalyticsUtil.getInstance().reportUserLoginResult(mTransID, mCallingPackageName,
                String.valueOf(errorCode), userName,
                "thirdLoginBySMS", "0",
                "LOGIN:thirdSmsLogin",
                getClass().getSimpleName());
    }

    /**
     * Reports the start of the request with code "0000", and appends the login account to the
     * scene string.
     */
    @Override
    public void loginReportSendRequest(String accountName, String loginAccount) {
        super.loginReportSendRequest(accountName, loginAccount);
        HiAnalyticsUtil.getInstance().reportReq("REQUEST:THIRD_LOGIN_START",
                "1", accountName,
                "0000", getClass().getSimpleName(),
                mCallingPackageName, mTransID,
                "LOGIN:thirdSmsLogin:" + loginAccount);
    }

    /**
     * The navigation icon is hidden when mIsShowNavigation is true and shown when it is false. The
     * title is refreshed on each change. toolbar2 is null until initViews binds it.
     */
    @Override
    public void navigationValueChange(boolean isShowNavigation) {
        super.navigationValueChange(isShowNavigation);
        if (null != toolbar2) {
            toolbar2.setNavigationIconVisibility(mIsShowNavigation
                    ? View.GONE : View.VISIBLE);
            toolbar2.setTitle(getActivityTitle());
        }
    }

    @Override
    public Intent obtainIntent() {
        return getIntent();
    }

    /**
     * super runs first for every result. Next, 201 (the bind-success screen from onLoginFinish)
     * completes the login, 9 (add password from addPassword) reports SMS success on RESULT_OK, 333
     * finishes only on 10023, and FINISH_BIND_LOGIN_ACTIVITY passes its result on and finishes.
     * Every other code, including 2026 from addPassword in the OTA case, goes to
     * dispatchActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            // The returned extras are wrapped under "bundle", the key onLoginedComplete reads. A
            // result without extras is only logged.
            if (data != null && data.getExtras() != null) {
                onLoginedComplete(true, new Intent().putExtra("bundle", data.getExtras()));
            } else {
                LogX.i(TAG, "bind data is null", true);
            }
        } else if (9 == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                presenter.onLoginBySmsSuccess(data.getExtras());
            }
        } else if (requestCode == 333) {
            if (resultCode == 10023) {
                finish();
            }
        } else if (requestCode == FINISH_BIND_LOGIN_ACTIVITY) {
            setResult(resultCode);
            finish();
        } else {
            dispatchActivityResult(requestCode, resultCode, data, presenter);
        }
    }

    /**
     * initIntentData must succeed before init, because init reads extrasBundle and registerData
     * without null checks. A missing intent or extras finishes the activity without building the
     * UI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        if (!initIntentData()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        configureSoftInputMode();
        init();
        setOnConfigurationChangeCallback(new ConfigurationChangeListener());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With a third-party open id, it opens the bind-success screen under request code 201, and
     * onActivityResult turns that result into onLoginedComplete. A null bundleValue in that case
     * starts nothing. Without an open id, the login completes directly.
     */
    @Override
    public void onLoginFinish(Bundle bundleValue) {
        String openId = getIntent().getStringExtra("third_openid");
        String accessToken = getIntent().getStringExtra("third_access_token");
        if (!TextUtils.isEmpty(openId)) {
            if (bundleValue != null) {
                HnAccountConstants.ThirdAccountType type = (HnAccountConstants.ThirdAccountType)
                        getIntent()
                                .getSerializableExtra("third_account_type");
                Intent intentValue = AccountIntentFactory.getBindThirdAccountSuccessIntent(type, openId,
                        transId, accessToken, false, bundleValue);
                startActivityForResult(intentValue, 201);
            }
        } else {
            onLoginedComplete(true, new Intent().putExtra("bundle", bundleValue));
        }
    }

    /**
     * Sends the login result to the activity named by getReLoginClassName with
     * FLAG_ACTIVITY_CLEAR_TOP. On success, it rebuilds a LogInRegRetInfo bundle from the nested
     * "bundle" extra and adds loginUserName, countryIsoCode and NEW_USER_ACCOUNT, each defaulting
     * to "". A failure sends an empty LogInRegRetInfo.
     */
    public void onLoginedComplete(boolean result, Intent data) {
        LogX.i(TAG, "enter logined complete = " + result, true);
        LogX.i(TAG, "It is not from Notification!", true);
        // The caller's intent is reused, so its existing extras, including the nested "bundle",
        // travel to the target as well.
        Intent intent = (data == null) ? new Intent() : data;
        intent.setClassName(this, getReLoginClassName());
        intent.putExtra("has_bind_success", true);
        LogX.i(TAG, "onLoginComplete getReLoginClassName" + getReLoginClassName(), true);
        boolean isVerifyPwdFinish = false;

        if (result) {
            LogX.i(TAG, "onLoginComplete completed true", true);
            Bundle tempBundle = intent.getBundleExtra("bundle");
            if (tempBundle != null) {
                // isVerifyPwdFinish stays false unless the nested bundle sets it.
                isVerifyPwdFinish = tempBundle.getBoolean("isVerifyPwdFinish", false);
                String userName = tempBundle.getString("userName");
                String token = tempBundle.getString("token");
                String newAccount = tempBundle.getString(
                        "NEW_USER_ACCOUNT",
                        "");
                String accountType = tempBundle.getString("accountType");
                LogInRegRetInfo retInfo = new LogInRegRetInfo(true, userName, accountType, token);
                Bundle bundleTemp = retInfo.toBundle();
                bundleTemp.putString("loginUserName",
                        tempBundle.getString("loginUserName",
                                ""));
                bundleTemp.putString("countryIsoCode",
                        tempBundle.getString("countryIsoCode", ""));
                bundleTemp.putString(
                        "NEW_USER_ACCOUNT", newAccount);
                intent.putExtras(bundleTemp);
            }
        } else {
            LogInRegRetInfo retInfo = new LogInRegRetInfo();
            intent.putExtras(retInfo.toBundle());
        }
        // setFlags replaces any flags the reused intent already had.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isFromRegister", false);
        intent.putExtra("isfromonekey", false);
        intent.putExtra("isVerifyPwdFinish", isVerifyPwdFinish);
        intent.putExtra("check_account_login", true);
        JumpActivityUtil.startActivityOnLoginComplete(this, intent, -1);
    }

    @Override
    public void onReport(String eventValue, String loginAccount) {
        LogX.i(TAG, "Enter onReport", true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(eventValue, transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), false,
                ThirdLoginBySmsActivity.class.getSimpleName(), loginAccount);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * On every resume, it stores agreement tag 1 when the existing account should register and 0
     * otherwise.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        final int agreeState = LoginLevelUtils.shouldUserRegister(existAccountName)
                ? 1 : 0;
        HnIDMemCache.getInstance(getApplicationContext()).saveUserChooseAgreementTag(agreeState);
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
     * The overseas-register flow goes into local registration. Every other flow opens the register
     * screen with the verify-code text as typed, untrimmed.
     */
    @Override
    public void processUserNotExist(String userAccount) {

        if (isThirdRegisterOverseas) {
            goToRegisterFlow();
        } else {
            goToRegisterWithCode(verifyCodeEditText.getText().toString());
        }
    }

    @Override
    public void processUserNotSupportArea() {
        LogX.i(TAG, "Enter processUserNotSupportArea", true);
        showErrorDialog(R.string.cs_err_account_no_support_login, R.string.CS_i_known);
    }

    /**
     * Adds the account login level read at start-up to the presenter call.
     */
    @Override
    public void registerAccount(RegisterData registerData, Bundle extras, int siteID,
                                String countryIso, String authCode, boolean isOversea) {
        presenter.registerAccount(registerData, extras, siteID, countryIso, authCode,
                isOversea, accountLoginLevel);
    }

    public void onGetVerifyCode(String userAccount, String loginAccount) {
        LogX.i(TAG, "Enter onGetVerifyCode", true);
        presenter.onGetVerifyCode(userAccount, false, loginAccount);
    }

    /**
     * Returns null when the launch intent has no extras. With the global-login switch off, site 1
     * and "cn" replace whatever siteId and iso were passed.
     */
    public final Intent buildRegisterIntent(String phoneNumber, String smsCode, int siteId, String iso) {
        // transID, enterAgree and accountType "2" are written into this extras bundle before it
        // goes to the factory.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putString("transID", transId);
            bundle.putString("enterAgree", "1");
            bundle.putString("accountType", "2");
            if (!BaseUtil.isGlobalLoginSwitchOpen()) {
                siteId = 1;
                iso = "cn";
            }
            final Intent intentAccount = IntentFactory.getRegisterFirstAgreementIntent(this,
                    siteId, iso, bundle);

            intentAccount.putExtra("sL", accountLoginLevel);
            intentAccount.putExtra("authcode", smsCode);
            intentAccount.putExtra("userName", phoneNumber);
            return intentAccount;
        }
        return null;
    }

    /**
     * Shows the soft keyboard only for domestic builds reached with a third-party open id.
     */
    public final void configureSoftInputMode() {
        if (!TextUtils.isEmpty(thirdOpenId) && !Features.isOverSeaVersion()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Builds the register intent from extrasBundle after writing enterAgree "1" and
     * isEmotionIntroduce false into it. The stored "startactivitywayvalue" is used as an index
     * into StartActivityWay.values(), so it must be a valid ordinal.
     */
    public final void goToRegisterWithCode(String authCode) {
        extrasBundle.putString("enterAgree", "1");
        extrasBundle.putBoolean("isEmotionIntroduce", false);
        SafeBundle safeBundle = new SafeBundle(extrasBundle);
        Bundle registerBundle = new Bundle();
        registerBundle.putAll(safeBundle.getBundle());
        String topActivity = safeBundle.getString("topActivity");
        int startWayValue = safeBundle.getInt("startactivitywayvalue");
        Intent intent = AccountIntentFactory2.getRegisterIntent(this,
                HnAccountConstants.StartActivityWay.values()[startWayValue], true, mRequestTokenType, topActivity,
                new SafeBundle(registerBundle), false);
        // Prefers the REGISTER_DATA parcelable from the intent and rebuilds it from the extras
        // only when that is absent.
        RegisterData data = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        if (data == null) {
            data = RegisterData.createFromBundle(safeBundle);
        }
        data.mPhoneAuthCode = authCode;
        // Overseas builds send the account name as typed. Domestic builds send the presenter's
        // full phone number form.
        if (Features.isOverSeaVersion()) {
            data.mUserName = getAccountName();
        } else {
            data.mUserName = presenter.getFullPhoneNumber(getAccountName());
        }
        intent.putExtra("REGISTER_DATA", data);
        intent.putExtra("mIsChildRegisterFromStartUp", false);
        startActivity(intent);
    }

    /**
     * Registers a phone account for the overseas flow. A visible, unchecked agreement shows a
     * toast and stops the flow first, even for a valid number. Only a validation result of 0
     * proceeds, and any other value goes to showPhoneNumberInValid.
     */
    public final void goToRegisterFlow() {
        String accountName = getAccountName();
        int resultFlag = validatePhoneNumber(accountName);
        if (agreementCheckBox != null && !agreementCheckBox.isChecked() &&
                agreementLayout.getVisibility() == View.VISIBLE) {
            checkToastVisible();
            return;
        }
        if (resultFlag == 0) {
            hideSoftKeyboard();
            Intent intent = getIntent();
            // The site id is looked up from registerData's ISO code as it was before the
            // extrasBundle value replaces it below. updateCountry normally keeps the two equal.
            SiteCountryInfo countryInfo = SiteCountryDataManager.getInstance().
                    getSiteCountryInfoByISOCode(registerData.mISOCountrycode);
            // For example, telephone code "44" and phone "7700900123" give "00447700900123".
            String userName = "00" + countryTelCode + accountName;
            String authCode = verifyCodeEditText.getText().toString();
            Intent registerIntent = AccountIntentFactory2.getRegisterIntentWithAccount(intent, userName,
                    authCode, registerData);
            // registerData is changed after it is passed to the factory and before it is stored
            // again as REGISTER_DATA, so the REGISTER_DATA extra carries these values.
            registerData.setType(4);
            registerIntent.putExtra("third_account_type",
                    HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
            registerData.mFlag = "1";
            registerData.mISOCountrycode = extrasBundle.getString("countryIsoCode");
            registerData.mSiteID = countryInfo.getmSiteID();
            if (isFromRegisteredEmail) {
                registerIntent.putExtra("is_use_topactivity_callback", true);
            }
            registerIntent.putExtra("REGISTER_DATA", registerData);
            registerIntent.putExtra("is_from_oversea_oobepre",
                    isOverseaOobe);
            // In the OTA case, the register screen is opened for a result so that its outcome
            // finishes this screen too.
            if (DataAnalyseUtil.isFromOTA()) {
                startActivityForResult(registerIntent, FINISH_BIND_LOGIN_ACTIVITY);
            } else {
                startActivity(registerIntent);
            }
        } else {
            showPhoneNumberInValid(resultFlag);
        }
    }

    /**
     * Returns the account to submit. If the field shows exactly the formatted display form of
     * cachedPhoneNumber and input is not locked, it returns the raw cached number. Other non-empty
     * text is returned trimmed. An empty field falls back to the chosen history account when
     * auto-fill is on, and otherwise returns the empty trimmed text.
     */
    private String getAccountName() {
        String userName;
        if (!TextUtils.isEmpty(phoneEditText.getText().toString())) {
            if (isPhoneInputLocked || TextUtils.isEmpty(cachedPhoneNumber)
                    || !phoneEditText.getText().toString()
                    .equals(StringUtil.formatAccountDisplayName(cachedPhoneNumber, true))) {
                userName = phoneEditText.getText().toString().trim();
            } else {
                userName = cachedPhoneNumber;
            }
        } else if (isAccountAutoFill && null != selectedHistoryAccount) {
            userName = selectedHistoryAccount.getmAccountName();
        } else {
            userName = phoneEditText.getText().toString().trim();
        }
        return userName;
    }

    /**
     * Derives the third account type, tokens and transaction id from extrasBundle, then builds and
     * primes the presenter. Because initViews runs first, countryCodeTextView can be locked here,
     * and the FLAG_RQUEST_TOKEN_TYPE extra (or, if absent, "requestTokenType") overwrites the
     * value initViews read.
     */
    public final void initPresenter() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String fullAccountName = extrasBundle
                .getString("FLAG_FULL_ACCOUNT_NAME");

        deleteThirdType = extrasBundle.getString("delthirdtype");
        thirdAccountType = registerData.mThiredaccountType;
        if (isThirdRegisterOverseas) {
            SiteCountryInfo countryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(
                    registerData.mISOCountrycode);
            // An overseas-register flow that has not registered overseas and has no telephone code
            // takes one from the country of registerData's ISO code.
            if (!registerData.isRegisteredOverseas() &&
                    TextUtils.isEmpty(countryTelCode)) {
                countryTelCode = countryInfo.getmTelCode();
            }
        } else {
            thirdAccountType = deleteThirdType;
        }
        requestTokenType = extrasBundle.getString("FLAG_RQUEST_TOKEN_TYPE");
        transId = extrasBundle.getString("transID");
        topActivity = intent.getStringExtra("topActivity");

        if (requestTokenType == null) {
            requestTokenType = extrasBundle.getString("requestTokenType");
        }
        // A TransInfo is created only when none exists yet.
        if (null == mTransInfo) {
            mTransInfo = new TransInfo("", "", requestTokenType);
        }

        presenter = new ThirdLoginBySmsPresenter(this, this,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                verifyAccount, verifyCodeValue,
                isThirdRegisterOverseas, registerData.mISOCountrycode,
                isRegisterMode, registerData, mCallingPackageName);
        // initReadSmsRefs runs after the presenter exists and before initData starts filling the
        // screen.
        initReadSmsRefs();

        // The SIM MCC is read with -999 passed to getMCCforSIM, together with the default country
        // and area.
        presenter.initData(fullAccountName, countryTelCode,
                countryIsoCode, TerminalInfo.getMCCforSIM(this,
                        -999),
                BaseUtil.getDefaultCountryAndArea(this), requestTokenType);

        // A full account name passed in from outside locks the country code, except in the
        // overseas register flow.
        if (!TextUtils.isEmpty(fullAccountName) && !isThirdRegisterOverseas) {
            if (null != countryCodeTextView) {
                countryCodeTextView.setEnabled(false);
            }
        }

        DialogHelper2.setSecureWindow(this);
        setMagic10StatusBarColor();
        onReport("HNID_ENTRY_LOGIN_SMS_ACTIVITY");
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo,
                "enter page ".concat(TAG));
    }

    /**
     * Returns false, so that onCreate finishes, when the launch intent or its extras are missing.
     * Otherwise it fills registerData and every mode flag used by init.
     */
    public final boolean initIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        extrasBundle = intent.getExtras();
        if (extrasBundle == null) {
            return false;
        }

        registerData = intent.getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            registerData = RegisterData.createFromBundle(new SafeBundle(extrasBundle));
        }
        isOverseaAccountBinding = registerData.isTypeThreeOrTwo();

        countryTelCode = intent.getStringExtra("telCode");
        countryIsoCode = intent.getStringExtra("countryIsoCode");

        thirdFromType = intent.getStringExtra("third_from_type");
        thirdOpenId = intent.getStringExtra("third_openid");
        isFromRegisteredEmail = extrasBundle.getBoolean("isFromRegisteredEmail", false);
        // By Java precedence, this is (overseas build AND (open id present OR registered
        // overseas)) OR isFromRegisteredEmail. A domestic build reached from a registered email is
        // therefore true.
        isThirdRegisterOverseas =
                Features.isOverSeaVersion() && (!TextUtils.isEmpty(thirdOpenId)
                        || registerData.isRegisteredOverseas()) ||
                isFromRegisteredEmail;
        isRegisterMode = "24".equals(thirdFromType);
        isOverseaOobe = extrasBundle.getBoolean(
                "is_from_oversea_oobepre", false);

        accountLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent,
                "1");

        return true;
    }

    /**
     * Shows the agreement area and hides the no-agreement layout. The checkbox is bound fresh from
     * the current layout.
     */
    @Override
    public void showAgreement() {
        agreementToastView = findViewById(R.id.agreement_toast);
        oneKeyAgreementTextView = findViewById(R.id.login_by_one_key_agreement);
        agreementLayout = findViewById(R.id.agreement_layout);
        agreementLayout.setVisibility(View.VISIBLE);
        View notAgreementLayout = findViewById(R.id.not_agreement_layout);
        if (notAgreementLayout != null) {
            notAgreementLayout.setVisibility(View.GONE);
        }
        View llBottomView = findViewById(R.id.ll_bottom);
        if (llBottomView != null) {
            llBottomView.setVisibility(View.VISIBLE);
        }
        // The old checkbox is read before findViewById replaces it. After a rebuild by
        // refreshLoginView, a box that was checked stays checked even if nothing was saved.
        boolean defaultCheckboxValue = false;
        if (agreementCheckBox != null) {
            defaultCheckboxValue = agreementCheckBox.isChecked();
        }
        agreementCheckBox = findViewById(R.id.agreement_checkbox);
        if (defaultCheckboxValue || AgreementUtil.isAgreementChecked(this)) {
            defaultCheckboxValue = true;
        } else {
            defaultCheckboxValue = false;
        }
        agreementCheckBox.setChecked(defaultCheckboxValue);
        // Each change is saved through AgreementUtil, and checking the box also updates the toast.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkToastVisible();
                }
                onAgreeCheckedChanged(buttonView, isChecked);
                AgreementUtil.saveAgreementChecked(ThirdLoginBySmsActivity.this, isChecked);
            }
        });
        // Site 1 gets the full agreement layout. Any other site gets the register approval tip.
        if (1 == registerData.mSiteID) {
            showAgreementLayout();
        } else {
            initRegisterAgreementApproveTip();
        }
        DialogHelper2.setSoftInputMode(this, 2);
    }

    /**
     * Ignores the bundle and the code, and hands over to RiskHelper.
     */
    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle bundle, int ret) {
        RiskHelper.handleRefuseChange(this);
    }

    @Override
    public void handleVerifyResult(Intent intent) {
    }

    /**
     * For overseas registration with error code 70002002, it resets the retrieve button and offers
     * two choices. The first sets result 10023 and finishes, and the second only dismisses. Every
     * other case uses the base dialog.
     */
    @Override
    public void showGetSmsErrorDialog(int errorCode) {
        if ((isThirdRegisterOverseas || registerData.isRegisteredOverseas())
                && 70002002
                == errorCode) {
            resetRetrieveButton(true);
            AlertDialog dialog = DialogHelper2.createTwoButtonMessageDialog(this,
                    getString(R.string.CS_phone_register_already_exist_520_zj),
                    "",
                    getString(R.string.CS_log_in),
                    getString(R.string.hnid_comeback),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != dialog) {
                                dialog.dismiss();
                            }
                            ThirdLoginBySmsActivity.this.setResult(
                                    10023);
                            ThirdLoginBySmsActivity.this.finish();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != dialog) {
                                dialog.dismiss();
                            }
                        }
                    }).create();

            showDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            // If the dialog is not showing after showDialog and the activity is not finishing, it
            // is shown through showDiaglogWithoutNaviBar.
            if (null != dialog && !dialog.isShowing() && !isFinishing()) {
                BaseUtil.showDiaglogWithoutNaviBar(dialog);
            }
        } else {
            super.showGetSmsErrorDialog(errorCode);
        }
    }

    /**
     * In the overseas register flow, a requestError with code 70002407 continues into
     * goToRegisterFlow instead of showing a dialog.
     */
    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        if (isThirdRegisterOverseas && null != bundle) {
            ErrorStatus error = bundle.getParcelable("requestError");
            if (null != error && 70002407
                    == error.getErrorCode()) {
                goToRegisterFlow();
                return;
            }
        }
        super.showRequestFailedDialog(bundle);
    }

    /**
     * msg names the third-party type already bound to this account. The cached account is cleared
     * and removed from the account manager before the phone error shows that type's title.
     */
    @Override
    public void showError(String msg) {
        dismissProgressDialog();

        String curAccount = getAccountName();
        LogX.i(TAG, "enter cannotBindThirdDlg", true);
        HnIDMemCache.getInstance(this).clearCacheAccount();
        HnAccountManagerBuilder.getInstance(this).removeAccount(this, curAccount,
                HnAccountConstants.HONOR_ACCOUNT_TYPE);
        setPhoneError(String.format(getString(R.string.honor_account_has_bind_other_third_account),
                HeadPicUtil.getThirdAccountTitle(this, msg)));
        if (isThirdRegisterOverseas) {
            phoneEditText.setEnabled(true);
        }
    }

    /**
     * A null bundle returns after clearing the cache and skips the account-manager removal below.
     * When the request succeeded and its error passes dealOnFailedNongeneric, a generic "unable to
     * get data" tip is shown. Otherwise AccountErrorHandler builds the dialog, which is shown only
     * while the activity is not finishing.
     */
    @Override
    public void bindThird2Fail(Bundle data, String account) {
        dismissProgressDialog();
        HnIDMemCache.getInstance(this).clearCacheAccount();
        if (data == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        boolean isQueryOk = data.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) data
                .getParcelable("requestError");
        if (isQueryOk && errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
            AlertDialog.Builder builderError = DialogHelper2.createTipsDialog(this,
                    R.string.CS_ERR_for_unable_get_data, 0);
            AlertDialog dialog = builderError.create();
            showDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        } else {
            AlertDialog.Builder builder = AccountErrorHandler.buildErrorDialog(this, data);
            if (null != builder && !isFinishing()) {
                cleanUpAllDialogs();
                showDialog(DialogHelper2.showDialogSafely(builder));
            }
        }
        HnAccountManagerBuilder.getInstance(this).removeAccount(this,
                account, HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    /**
     * Sends the current account name and the raw verify-code text with the transaction id.
     */
    @Override
    public void bindThirdAcc(HnAccountConstants.ThirdAccountType type, String openId, String accessToken,
                             String tokenSecret, String thirdUserInfo, Bundle bundle, String thirdExtra) {
        presenter.bindThirdAcc(this, getAccountName(), verifyCodeEditText.getText().toString(), type,
                openId, accessToken, tokenSecret, thirdUserInfo, bundle, thirdExtra, transId);
    }

    /**
     * Opens the add-password screen with the third-party credentials from this activity's intent.
     * The request code is 2026 in the OTA case and 9 otherwise, and only 9 has its own branch in
     * onActivityResult.
     */
    @Override
    public void addPassword(String account, String serviceToken, int siteId) {
        Intent intent = AccountIntentFactory.getAddPasswordIntent(account,
                mCallingPackageName, "7",
                "", "", siteId, serviceToken);
        String openId = getIntent().getStringExtra("third_openid");
        String accessToken = getIntent().getStringExtra("third_access_token");
        String accessTokenSecert = getIntent().getStringExtra("access_token_secret");
        intent.putExtra("isFromThirdBind", true);
        intent.putExtra("third_openid", openId);
        intent.putExtra("third_access_token", accessToken);
        intent.putExtra("access_token_secret", accessTokenSecert);
        intent.putExtra("topActivity", getIntent().getStringExtra("topActivity"));
        if (getIntent().hasExtra("third_account_type")) {
            HnAccountConstants.ThirdAccountType type =
                    (HnAccountConstants.ThirdAccountType) getIntent()
                            .getSerializableExtra("third_account_type");
            if (type != null) {
                intent.putExtra("third_account_type", type);
            }
        }
        startActivityForResult(intent, DataAnalyseUtil.isFromOTA() ?
                2026 :
                9);
    }

    /**
     * Outside the overseas register flow, a leading "00" is stripped from the telephone code
     * ("0086" becomes "86"). The overseas register flow passes the code unchanged.
     */
    @Override
    public int validatePhoneNumber(String phoneNumber) {
        LogX.i(TAG, "Enter checkPhoneNumberValid", true);
        final String telCode;
        if (!isThirdRegisterOverseas && !TextUtils.isEmpty(countryTelCode)
                && countryTelCode.startsWith("00")) {
            telCode = countryTelCode.substring(2);
        } else {
            telCode = countryTelCode;
        }
        return presenter.checkPhoneNumberValid(phoneNumber, telCode);
    }

    /**
     * A return of 0 from the presenter leaves the logo and description unchanged. Any other value
     * is used as the image resource.
     */
    @Override
    public void updateBindLogo() {
        int accountLogo = presenter.getSiteIdForAccount(thirdAccountType);
        if (accountLogo == 0) {
            return;
        }
        bindThirdLogo.setImageResource(accountLogo);
        String content = getString(R.string.only_once_bind_then_login_by);
        bindDescription.setText(String.format(content,
                HeadPicUtil.getThirdAccountTitle(this, thirdAccountType)));
    }

    @Override
    public boolean isBindFlowRunning() {
        return true;
    }

    /**
     * Replaces the selected country before applying it. A domestic build with a bind logo always
     * uses "CN", and an overseas build with a bind logo swaps any Chinese site for "my". The
     * choice is then written into extrasBundle, the site cache, registerData and the presenter,
     * and the phone field may be prefilled.
     */
    @Override
    public void updateCountry(SiteCountryInfo countryInfo, String phoneNumber) {
        if (!Features.isOverSeaVersion() && hasBindLogo()) {
            countryInfo = SiteCountryDataManager.getInstance().
                    getSiteCountryInfoByISOCode("CN");
        }
        if (countryInfo != null && Features.isOverSeaVersion() && hasBindLogo()
                && PropertyUtils.isChineseSite(countryInfo.getmSiteID())) {
            countryInfo = SiteCountryDataManager.getInstance().
                    getSiteCountryInfoByISOCode("my");
        }
        super.updateCountry(countryInfo, phoneNumber);
        // A Chinese site hides password login. Overseas register mode shows it for other sites.
        if (countryInfo != null) {
            if (PropertyUtils.isChineseSite(countryInfo.getmSiteID())) {
                setLoginByPwdVisible(false);
            } else if (isThirdRegisterOverseas && isRegisterMode) {
                setLoginByPwdVisible(true);
            }
        }
        // On China global-login devices without a bind logo, the agreement form follows the site.
        if (BaseUtil.isChinaSupportGlobalLogin() && !hasBindLogo()) {
            if (PropertyUtils.isChineseSite(countrySiteId)) {
                showAgreementLayout();
            } else {
                initRegisterAgreementApproveTip();
            }
        }
        // These use the inherited countryIsoCode and countrySiteId as they stand after
        // super.updateCountry.
        extrasBundle.putString("countryIsoCode", countryIsoCode);
        SiteCountryUtils.getInstance(this).saveCachedSiteCountryInfo(countryIsoCode);
        registerData.mSiteID = countrySiteId;
        registerData.mISOCountrycode = countryIsoCode;
        presenter.setDefaultCountry(countryInfo);
        // The overseas-registered path fills the phone from "fillRegisteredAccount", except in the
        // registered-email flow. For example, telephone code "44" and "00447700900123" fill
        // "7700900123". A telephone code that is null or already starts with "00" strips nothing.
        if (isThirdRegisterOverseas && registerData.isRegisteredOverseas()) {
            if (!isFromRegisteredEmail) {
                Intent intent = getIntent();
                String fillAccount =
                        intent.getStringExtra("fillRegisteredAccount");
                if (!TextUtils.isEmpty(fillAccount) && phoneEditText != null) {
                    if (BaseUtil.isCurCountryNeedRegularPhone(countryTelCode)) {
                        String prefixParser = countryTelCode;
                        if (null == prefixParser || prefixParser.startsWith("00")) {
                            prefixParser = "";
                        } else {
                            prefixParser = "00" + countryTelCode;
                        }
                        if (!TextUtils.isEmpty(prefixParser) && fillAccount.startsWith(prefixParser)) {
                            fillAccount = fillAccount.replaceFirst(prefixParser,
                                    "");
                        }
                    }
                    phoneEditText.setText(BaseUtil.usernameCorrect(fillAccount.trim()));
                }
            }

        } else if (!isFromRegisteredEmail && phoneEditText != null && !TextUtils.isEmpty(phoneNumber)) {
            if (BaseUtil.isCurCountryNeedRegularPhone(countryTelCode)) {
                String prefixParser = "";
                if (!TextUtils.isEmpty(countryTelCode)
                        && !countryTelCode.startsWith("00")) {
                    prefixParser = "00" + countryTelCode;
                }
                if (!TextUtils.isEmpty(prefixParser) && phoneNumber.startsWith(prefixParser)) {
                    phoneNumber = phoneNumber.replaceFirst(prefixParser, "");
                }
            }
            phoneEditText.setText(BaseUtil.usernameCorrect(phoneNumber.trim()));
        }
    }

    public static Bundle createActivityAccountBundle(ThirdLoginBySmsActivity activity) {
        return activity.createUserAccountBundle();
    }

    /**
     * The bundle holds the current account name, its type from BaseUtil.checkAccountType, and
     * loginStatus "0".
     */
    public final Bundle createUserAccountBundle() {
        Bundle bundle = new Bundle();
        String account = getAccountName();
        bundle.putString("userName", account);
        bundle.putString("accountType", BaseUtil.checkAccountType(account));
        bundle.putString("loginStatus", "0");
        return bundle;
    }

    @Override
    public void updateCountryCode(SiteCountryInfo countryInfo, String userName,
                                  boolean isFillHistoryAccount) {
        super.updateCountryCode(countryInfo, userName, isFillHistoryAccount);
        // The presenter is told only after initPresenter has created it and only for a non-null
        // country.
        if (null != presenter && null != countryInfo) {
            presenter.setSelectedCountry(countryInfo);
        }
    }

    /**
     * In the overseas register flow the account gets "00"+telephone code in front, and other flows
     * send the number as given. The background download of global country data starts before the
     * request.
     */
    @Override
    public void loginWithSmsCode(String phoneNumber, String smsCode) {
        LogX.i(TAG, "Enter onLoginBtnClick", true);
        hideSoftKeyboard();
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo,
                "click ".concat("login"));
        HiAnalyticsUtil.getInstance().onEvent("881802010029",
                new HiAnalyticsUtil.BuildParams()
                        .addTransId(mTransID)
                        .addActivity(ThirdAccountCheckActivity.class.getSimpleName())
                        .addAppId(mCallingPackageName).addPublicParam().addAgreementChecked(true)
                        .addDetail("")
                        .addScene("CLICK_THIRD_SMS_LOGIN")
                        .build(), true);
        String account = phoneNumber;
        if (isThirdRegisterOverseas) {
            account = "00" + countryTelCode + account;
        }
        presenter.onLoginBySms(account, smsCode, false, null);

    }

    @Override
    public void selectCountry(SiteCountryInfo countryInfo) {
        LogX.i(TAG, "Enter onProcessTelCode", true);
        presenter.onProcessTelCode(countryInfo);
    }

    /**
     * Rebuilds the screen by calling init again. It first saves the phone, the code, the country
     * name, the country-code enabled state and the checkbox, then puts them back, because init
     * re-inflates every view and builds a new presenter.
     */
    @Override
    public void refreshLoginView() {
        isInputChanged = true;
        String phone = phoneEditText != null ? phoneEditText.getText().toString() : "";
        String smsCode = verifyCodeEditText != null ? verifyCodeEditText.getText().toString() : "";
        String countryName = this.countryName;
        // On such ROMs, an empty country name view is replaced with the literal "886".
        if (PropertyUtils.isTwRomAndSimcard()) {
            if (countryNameView != null) {
                countryName = TextUtils.isEmpty(countryNameView.getText().toString()) ?
                        "886" :
                        countryNameView.getText().toString();
            }
        }
        boolean countryEnable = true;
        if (countryCodeTextView != null) {
            countryEnable = countryCodeTextView.isEnabled();
        }
        saveCheckBoxStatus();
        init();
        if (phoneEditText != null) {
            phoneEditText.setText(phone);
        }
        if (verifyCodeEditText != null) {
            verifyCodeEditText.setText(smsCode);
        }
        if (countryNameView != null) {
            countryNameView.setText(countryName);
        }
        if (countryCodeTextView != null) {
            countryCodeTextView.setEnabled(countryEnable);
        }
        restoreCheckBoxStatus();
    }

    /**
     * Returns false until initPresenter has created the presenter, so updateCountry called earlier
     * skips the bind-logo substitutions.
     */
    public final boolean hasBindLogo() {
        if (presenter == null) {
            return false;
        }
        return presenter.getSiteIdForAccount(thirdAccountType) != 0;
    }

    /**
     * The static accessors below give the anonymous callbacks in checkAuthCodeRegister and
     * setupInputWatchers access to this activity's state.
     */
    public static void setActivityConfirmEnabled(ThirdLoginBySmsActivity activity, boolean enable) {
        activity.setConfirmEnabled(enable);
    }

    public static String getActivityLoginLevel(ThirdLoginBySmsActivity activity) {
        return activity.accountLoginLevel;
    }

    public static RegisterData getActivityRegisterData(ThirdLoginBySmsActivity activity) {
        return activity.registerData;
    }

    public static Intent buildActivityIntent(ThirdLoginBySmsActivity activity, String phoneNumber,
                                              String smsCode, int siteId, String iso) {
        return activity.buildRegisterIntent(phoneNumber, smsCode, siteId, iso);
    }

    public static void startRegisterFlowOf(ThirdLoginBySmsActivity activity) {
        activity.goToRegisterFlow();
    }

    public static String getActivityThirdOpenId(ThirdLoginBySmsActivity activity) {
        return activity.thirdOpenId;
    }

    /**
     * Keeps loginButton enabled only while both the phone and the code field have text. It starts
     * disabled, onTextChanged disables it when a field empties, and afterTextChanged re-enables it
     * once both fields have text.
     */
    public final void setupInputWatchers() {
        setConfirmEnabled(false);
        loginButton.setOnClickListener(view -> onConfirmClick(view));
        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence chars, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence chars, final int start, final int before, final int count) {
                // Each keystroke clears the previous verify-code error.
                if (verifyCodeErrorLayout != null) {
                    verifyCodeErrorLayout.setError("");
                }
                if (verifyCodeEditText.getText() != null && !TextUtils.isEmpty(verifyCodeEditText.getText())) {
                    return;
                }
                setActivityConfirmEnabled(ThirdLoginBySmsActivity.this, false);
            }

            @Override
            public void afterTextChanged(final Editable editabler) {
                if (verifyCodeEditText.getText() == null ||
                        TextUtils.isEmpty(verifyCodeEditText.getText().toString()) || phoneEditText.getText() == null
                        || TextUtils.isEmpty(phoneEditText.getText())) {
                    return;
                }
                setActivityConfirmEnabled(ThirdLoginBySmsActivity.this, true);
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence chars, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence chars, final int start, final int before, final int count) {
                if (phoneEditText.getText() == null || TextUtils.isEmpty(phoneEditText.getText())) {
                    setActivityConfirmEnabled(ThirdLoginBySmsActivity.this, false);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (verifyCodeEditText.getText() == null ||
                        TextUtils.isEmpty(verifyCodeEditText.getText().toString()) || phoneEditText.getText() == null
                        || TextUtils.isEmpty(phoneEditText.getText())) {
                    return;
                }
                setActivityConfirmEnabled(ThirdLoginBySmsActivity.this, true);

            }
        });
    }

    /**
     * Checks the SMS code against the phone number, built as "00"+telephone code+account, on the
     * use-case thread pool. The handler is created on first use. On success, a low login level
     * goes into one of two register paths and any other level goes to goToRegisterFlow. Any error
     * shows the invalid-code message.
     */
    public final void checkAuthCodeRegister(final String account) {
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }

        final String userName = "00" + countryTelCode + account;
        LogX.i(TAG, "checkAuthCodeRegisterRequest", true);
        mUseCaseHandler.execute(new PhoneChkReRegisterUseCase(),
                new PhoneChkReRegisterUseCase.RequestValues(
                        userName, verifyCodeEditText.getText().toString(),
                        registerData.mSiteID, "2", registerData.mISOCountrycode,
                        "4"), new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle resposeValue) {
                        LogX.i(TAG, "checkAuthCodeRegisterRequest onSuccess", true);
                        String accountLoginLevel = ThirdLoginBySmsActivity
                                .getActivityLoginLevel(ThirdLoginBySmsActivity.this);
                        if (LoginLevelUtils.shouldLowLogin(accountLoginLevel)) {
                            Bundle bundle = buildActivityIntent(ThirdLoginBySmsActivity.this, userName,
                                    verifyCodeEditText.getText().toString(),
                                    getActivityRegisterData(ThirdLoginBySmsActivity.this).mSiteID,
                                    getActivityRegisterData(ThirdLoginBySmsActivity.this).mISOCountrycode)
                                    .getExtras();
                            // This local registerData, built from the register intent's extras, is
                            // what the dialog and the intent below use, not the field.
                            RegisterData registerData = RegisterData
                                    .createFromBundle(new SafeBundle(bundle));
                            hideSoftKeyboard();
                            // An overseas build on a Chinese site asks for policy consent first.
                            // Accepting registers with site -1, empty ISO and code, and the
                            // oversea flag set.
                            if (Features.isOverSeaVersion() && PropertyUtils
                                    .isChineseSite(getActivityRegisterData(ThirdLoginBySmsActivity.this).mSiteID)) {
                                showAgreementDialog(getString(R.string.CS_agree_new_policy),
                                        getString(R.string.hnid_not_allow),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ThirdLoginBySmsActivity.this.registerAccount(
                                                        registerData, bundle,
                                                        -1,
                                                        "", "",
                                                        true);
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            } else if (!PropertyUtils
                                    .isChineseSite(getActivityRegisterData(ThirdLoginBySmsActivity.this).mSiteID)) {
                                Intent intentAccount = new Intent();
                                intentAccount.putExtras(resposeValue);
                                Intent intent = AccountIntentFactory2
                                        .getRegisterIntentWithAccount(intentAccount, userName,
                                                verifyCodeEditText.getText().toString(),
                                                registerData);
                                intent.putExtra("transID", transId);
                                intent.putExtra("REGISTER_DATA", registerData);

                                if (isOverseaOobe) {
                                    intent.putExtra("topActivity",
                                            "com.hihonor.hnid.ui.extend.setting."
                                                    + "StartUpGuideOobeHonorIntroductionActivity");
                                    intent.putExtra("is_from_oversea_oobepre",
                                            isOverseaOobe);
                                }
                                SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance()
                                        .getSiteCountryInfoByISOCode(getActivityRegisterData(
                                                ThirdLoginBySmsActivity.this).mISOCountrycode);
                                int childAge = siteCountryInfo.getChildAge();
                                intent.putExtra("childAge", childAge);
                                startAccountActivity(intent);
                            }
                        } else {
                            startRegisterFlowOf(ThirdLoginBySmsActivity.this);
                        }
                    }

                    @Override
                    public void onError(Bundle error) {
                        setVerifyCodeError(getString(R.string.CS_input_right_verifycode));
                    }

                    @Override
                    public void onProcess(Bundle response) {
                        CallbackDefaults.dispatchResult(this, response);
                    }
                });
    }

    /**
     * Only the landscape overseas register layout changes. With the agreement visible, the phone
     * title is top-aligned and its spacer shown. Otherwise it is vertically centred and the spacer
     * removed.
     */
    public final void adjustTitleLayout() {
        if (isLandOversea) {
            LinearLayout layout = findViewById(R.id.ll_phone_title);
            View topView = findViewById(R.id.v_phone_title_top);
            if (layout != null) {
                if (agreementLayout != null && agreementLayout.getVisibility() == View.VISIBLE) {
                    layout.setGravity(Gravity.TOP);
                    if (topView != null) {
                        topView.setVisibility(View.VISIBLE);
                    }
                } else {
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    if (topView != null) {
                        topView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Ignores the flag and re-checks the trimmed phone with the current SMS code.
     */
    @Override
    public void startRegisterSetPwdActivity(boolean comeform) {
        checkAuthCodeRegister(phoneEditText.getText().toString().trim());
    }

    /**
     * The register intent goes to presenter.getServiceDate, not straight to startActivity.
     */
    @Override
    public void startAccountActivity(Intent intent) {
        presenter.getServiceDate(this, intent);
    }

    /**
     * Dialogs are handed to addManagedDialog, so the base activity tracks them, and
     * cleanUpAllDialogs in bindThird2Fail acts on that set.
     */
    @Override
    public void showDialog(AlertDialog dialog) {
        super.addManagedDialog(dialog);
    }

    @Override
    public boolean isRegisterAllowed() {
        return false;
    }

    /**
     * Runs behaviour verification (operation 33) before requesting the SMS code. Both success and
     * cancel go on to onGetVerifyCode, and a failure goes to showRequestFailedDialog, which can
     * redirect to registration. In the overseas register flow, the site id returned here replaces
     * registerData.mSiteID.
     */
    @Override
    public void onGetUserSiteIdSuccess(final String userName, final int siteId, final String authCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 33);
        bundle.putString("userAccount", userName);
        bundle.putString("requestTokenType", requestTokenType);
        bundle.putString("loginChannel", verifyCodeValue);
        bundle.putInt("siteIdNotLoginIn", siteId);
        if (isThirdRegisterOverseas) {
            registerData.mSiteID = siteId;
        }
        behaviorTracker.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onClose(String scopeCode) {
            }

            @Override
            public void onVerifySuccess() {
                onGetVerifyCode(userName, authCode);
            }

            @Override
            public void onVerifyFail(Bundle error) {
                showRequestFailedDialog(error);
            }

            @Override
            public void onVerifyCancel() {
                onGetVerifyCode(userName, authCode);
            }
        });
    }

    @Override
    public void onReport(String eventStr) {
        LogX.i(TAG, "Enter onReport", true);
        HiAnalyticsUtil.getInstance().onLoginBySMSReport(eventStr, transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestTokenType), false,
                ThirdLoginBySmsActivity.class.getSimpleName());
    }

    /**
     * The success flag is "1" only when resultCode equals "0000", and "0" otherwise.
     */
    @Override
    public void onReport(String loginType, String loginScene, String resultCode, String resultDetail) {
        HiAnalyticsUtil.getInstance().reportUserLoginResult(mTransID, mCallingPackageName, resultCode,
                resultDetail, loginType, TextUtils.equals(resultCode, "0000") ? "1" : "0", loginScene,
                getClass().getSimpleName());
    }

}
