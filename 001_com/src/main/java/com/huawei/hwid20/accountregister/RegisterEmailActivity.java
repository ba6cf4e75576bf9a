/*
 * Runs an account registration screen built around an email address, with an optional second page
 * for a security phone number and its SMS auth code. onCreate reads RegisterData from the launch
 * intent and builds a RegisterPresenter3 that takes this activity as its view. It then inflates
 * the layout and decides which sections are visible. Listener objects created in the field
 * initializers get this activity and reach its state through the static accessors. The flags
 * emailInvalid, codeError, stepTwo and securityPhoneBound are shared state that setNextBtnStatus
 * and handleNextClick read to enable the next button and to choose between switching pages and
 * submitting. Presenter callbacks and onActivityResult then route to login, third-party binding or
 * finishing with a result.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.dataanalysis.OpLogUtil;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.LogInRegRetInfo;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.support.widget.HwErrorTipTextLayout;

import d.c.j.d.e.DialogHelper;
import d.c.j.d.e.ButtonStyler;
import d.c.k.AccountCenterConfigHelper;
import d.c.k.M.KeyManager;
import d.c.k.M.WindowFlagHelper;
import d.c.k.e.RetrieveCodeClickListener;
import d.c.k.e.CountryInfoComparator;
import d.c.k.e.EmailClickListener;
import d.c.k.e.NextButtonClickListener;
import d.c.k.e.BackButtonClickListener;
import d.c.k.e.UseMobileClickListener;
import d.c.k.e.EmailInputWatcher;
import d.c.k.e.PauseDelayRunnable;
import d.c.k.e.VerifyFocusChangeListener;
import d.c.k.e.VerifyTextWatcher;
import d.c.k.e.EmailRegisterView;
import d.c.k.e.RegisterPresenter3;
import d.c.k.o.OnRegisterErrorListener;
import d.c.k.o.AccountLoginView;
import d.c.k.BundleIntentFactory;
import d.c.k.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RegisterEmailActivity extends RegisterBaseActivity implements EmailRegisterView, AccountLoginView, OnRegisterErrorListener {
    /**
     * Shared by all instances; initCountryList sorts the phone country list with it before it
     * picks the default index, so positions in countryList and countryNames follow this order.
     */
    public static Comparator<SiteCountryInfo> countryComparator = new CountryInfoComparator();
    public TextView useOtherRegText;
    public TextView otherTipsView;
    public RegisterPresenter3 registerPresenter;
    public View mainContentView;
    public EditText verifyCodeEdit;
    public TextView retrieveButton;
    public HwErrorTipTextLayout verifyCodeErrorTip;
    public RelativeLayout setPointLayout;
    public TextView pageOneView;
    public TextView pageTwoView;
    public LinearLayout addSafePhoneLayout;
    public LinearLayout setEmailLayout;
    public View greyLineView;
    public LinearLayout useOtherRegLayout;
    /**
     * Taken from the "transID" launch extra; dealLoginError copies it into the failure bundle it
     * forwards.
     */
    public String mTransID;
    /**
     * Created on first registration and reset to null on unregistration, so
     * unregisterHomeKeyReceiver does nothing on a second call.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    /**
     * Stored by handleAuthResult and later handed to onLoginedComplete when request 1005 or 1006
     * returns; it stays null if that path never ran.
     */
    public Intent savedIntent = null;
    /**
     * True when the incoming RegisterData already carries a userName; initEmailInput then fills
     * and locks the email field, and initUseOtherRegister hides the switch to phone registration.
     */
    public boolean emailPrefilled = false;
    public EditText emailEdit = null;
    public HwErrorTipTextLayout emailErrorTip = null;
    public TextView addSafePhoneOptionalView = null;
    /**
     * Written only through setLastAuthCode by the listener classes; passed as the first argument
     * of both submit calls in submitEmailRegister.
     */
    public String lastAuthCode = null;
    /**
     * Read from the "CheckUpdateAPK" extra with default true; openPhoneRegisterActivity passes
     * false so the next screen skips the update check.
     */
    public boolean checkUpdateApk = true;
    /**
     * Set by showVerifyCodeError; while true, shouldDisableNext keeps the next button off in the
     * children-manager flow.
     */
    public boolean codeError = false;
    /**
     * Set on an invalid or already-registered email and cleared when onEmailFocusChanged sees a
     * valid address.
     */
    public boolean emailInvalid = false;
    /**
     * Set true in onResume; the home-key receiver reports events only while this is true.
     */
    public boolean resumed = false;
    /**
     * Flipped by toggleStep after the views are updated, so during updateStepViews it still holds
     * the page being left.
     */
    public boolean stepTwo = false;
    /**
     * Set true by showPageItems when registerBindSecurityMobile returns false; handleNextClick
     * then switches pages on the first press instead of submitting.
     */
    public boolean securityPhoneBound = false;
    /**
     * Filled by initCountryList in the same sorted order as countryList, one display string per
     * entry.
     */
    public String[] countryNames = null;
    public List<SiteCountryInfo> countryList = null;
    /**
     * Holds "+" followed by the dialing code; getFullPhoneNumber and checkPhoneInputStatus turn
     * the "+" into "00" before comparing or joining.
     */
    public String telCode = null;
    /**
     * Attached to countrySelectView by initPhoneButtonListener.
     */
    public View.OnClickListener sendCodeClickListener = new EmailClickListener(this);
    /**
     * Recomputed on every registerCallBackSuccess; it decides between finishing the email flow and
     * opening the login screen.
     */
    public boolean saveAccountSuccess = false;
    /**
     * Bound to the next button (channelId) in initNextBackButtons.
     */
    public View.OnClickListener nextBtnListener = new NextButtonClickListener(this);
    /**
     * Bound to the back button (resultStatus) in initNextBackButtons.
     */
    public View.OnClickListener backBtnListener = new BackButtonClickListener(this);

    // Accessors used by the listener classes.
    public static boolean isStepTwo(RegisterEmailActivity activity) {
        return activity.stepTwo;
    }

    public static RegisterPresenter3 getRegisterPresenter(RegisterEmailActivity activity) {
        return activity.registerPresenter;
    }

    public static boolean hasResumed(RegisterEmailActivity activity) {
        return activity.resumed;
    }

    public static EditText getVerifyCodeEdit(RegisterEmailActivity activity) {
        return activity.verifyCodeEdit;
    }

    public static boolean isEmailInvalid(RegisterEmailActivity activity) {
        return activity.emailInvalid;
    }

    public static boolean isCodeError(RegisterEmailActivity activity) {
        return activity.codeError;
    }

    public static void performNextClick(RegisterEmailActivity activity) {
        activity.handleNextClick();
    }

    public static boolean isSecurityPhoneBound(RegisterEmailActivity activity) {
        return activity.securityPhoneBound;
    }

    public static void performToggleStepTwo(RegisterEmailActivity activity) {
        activity.toggleStepTwo();
    }

    public static void performOpenPhoneRegister(RegisterEmailActivity activity) {
        activity.openPhoneRegisterActivity();
    }

    public static EditText getEmailEdit(RegisterEmailActivity activity) {
        return activity.emailEdit;
    }

    public static HwErrorTipTextLayout getEmailErrorTip(RegisterEmailActivity activity) {
        return activity.emailErrorTip;
    }

    /**
     * Returns the value it stored so a caller can use the assignment inside an expression.
     */
    public static boolean setResumed(RegisterEmailActivity activity, boolean resumed) {
        activity.resumed = resumed;
        return resumed;
    }

    /**
     * Returns the stored code for the same reason as setResumed.
     */
    public static String setLastAuthCode(RegisterEmailActivity activity, String authCode) {
        activity.lastAuthCode = authCode;
        return authCode;
    }

    public static void performEmailFocusChanged(RegisterEmailActivity activity, View view, boolean isFocus) {
        activity.onEmailFocusChanged(view, isFocus);
    }

    /**
     * Receives system-dialog close broadcasts and sends an analytics event for home presses and
     * for recent-apps presses. It reports only while the activity is resumed and registerData is
     * set.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // A null intent is logged and ignored, so the action check below never dereferences
            // it.
            if (intent == null) {
                LogX.i("RegisterEmailActivity", "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i("RegisterEmailActivity", "HomeKeyListenerReceiver onReceive: action: " + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                // getStringExtra can throw when the extras cannot be unparcelled; the exception is
                // logged and reason stays null, which matches neither branch below.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e("RegisterEmailActivity", e.getClass().getSimpleName(), true);
                }
                LogX.i("RegisterEmailActivity", "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i("RegisterEmailActivity", "homekey", true);
                    if (RegisterEmailActivity.hasResumed(RegisterEmailActivity.this) && RegisterEmailActivity.this.registerData != null) {
                        HiAnalyticsUtil instance2 = HiAnalyticsUtil.getInstance();
                        RegisterBaseActivity registerBaseActivity2 = RegisterEmailActivity.this;
                        RegisterData registerData2 = registerBaseActivity2.registerData;
                        String str2 = registerData2.transId;
                        String scenceDes2 = AnaHelper.getScenceDes(registerBaseActivity2.sceneType, registerData2.requestTokenType);
                        String[] strArr2 = {RegisterEmailActivity.class.getSimpleName()};
                        instance2.onEventReport("HWID_CLICK_REGISTER_EMAIL_HOME_KEY", str2, scenceDes2, true, strArr2);
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i("RegisterEmailActivity", "long press home key or activity switch", true);
                    if (RegisterEmailActivity.hasResumed(RegisterEmailActivity.this) && RegisterEmailActivity.this.registerData != null) {
                        HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
                        RegisterBaseActivity registerBaseActivity = RegisterEmailActivity.this;
                        RegisterData registerData = registerBaseActivity.registerData;
                        String str = registerData.transId;
                        String scenceDes = AnaHelper.getScenceDes(registerBaseActivity.sceneType, registerData.requestTokenType);
                        String[] strArr = {RegisterEmailActivity.class.getSimpleName()};
                        instance.onEventReport("HWID_CLICK_REGISTER_EMAIL_MULTIWINDOW_KEY", str, scenceDes, true, strArr);
                    }
                }
            }
        }
    }

    /**
     * The switch to phone registration is hidden in three cases: the email was prefilled, the site
     * has no phone-registration countries, or the caller is RegisterPhoneActivity. The last case
     * keeps the screen from offering a route back to the activity that opened it.
     */
    public final void initUseOtherRegister() {
        this.useOtherRegText = (TextView) findViewById(R.id.hwid_register_use_other);
        this.otherTipsView = (TextView) findViewById(R.id.other_tips);
        this.useOtherRegLayout = (LinearLayout) findViewById(R.id.use_other_reg_layout);
        SiteCountryDataManager instance = SiteCountryDataManager.getInstance();
        RegisterData registerData = this.registerData;
        // The XOR with true negates isEmpty, so the flag is true when at least one country
        // supports phone registration.
        boolean isAvailableMoblieSite = instance.getRegPhoneNumberCountryListBySiteID(registerData.siteId, registerData.countryIsoCode, this.isFromChildrenMgr).isEmpty() ^ true;
        if (this.emailPrefilled || !isAvailableMoblieSite || (getCallingActivity() != null && getCallingActivity().getClassName().equalsIgnoreCase(RegisterPhoneActivity.class.getName()))) {
            this.useOtherRegLayout.setVisibility(8);
            return;
        }
        this.useOtherRegLayout.setVisibility(0);
        this.otherTipsView.setVisibility(8);
        this.useOtherRegText.setText(getResources().getString(R.string.hwid_string_register_use_phone_new));
        // The margin and selector styling applies only when ButtonStyler enables styling and
        // EmuiUtil's version check passes; otherwise the layout defaults stay.
        if (ButtonStyler.isStyleEnabled(this) && EmuiUtil.isAboveEMUI90()) {
            TextView textView = this.useOtherRegText;
            if (textView != null && this.otherTipsView != null) {
                ViewGroup.MarginLayoutParams otherLP = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                otherLP.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_l);
                otherLP.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_l);
                this.useOtherRegText.setTextColor(getResources().getColorStateList(R.color.cs_text_selector));
                this.useOtherRegText.setBackground(getResources().getDrawable(R.drawable.cs_text_backgrand_selector));
            }
        }
        this.useOtherRegText.setOnClickListener(new UseMobileClickListener(this));
    }

    /**
     * Forwards the launch extras with CheckUpdateAPK forced to false and starts the phone screen
     * with request code 2. If that screen returns RESULT_OK, onActivityResult passes the same
     * result up and finishes this one. The analytics event is skipped when registerData is null.
     */
    public final void openPhoneRegisterActivity() {
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putBoolean("CheckUpdateAPK", false);
            intent.putExtras(bundle);
        }
        if (this.registerData != null) {
            HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
            RegisterData registerData = this.registerData;
            String str = registerData.transId;
            String scenceDes = AnaHelper.getScenceDes(this.sceneType, registerData.requestTokenType);
            instance.onEventReport("HWID_CLICK_REGISTER_USE_MOBILE", str, scenceDes, new String[]{RegisterEmailActivity.class.getSimpleName()});
        }
        startActivityForResult(intent, 2);
    }

    /**
     * Order matters here. registerData must exist before the presenter is built. The layout must
     * be inflated before telCodeEdit is read and before initUseOtherRegister and showPageItems
     * look up their views. setupEmailTitle runs before inflation, so at that point only the window
     * title changes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("RegisterEmailActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Without an intent there is no RegisterData to read, so the activity ends at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        DialogHelper.beginCreate(this);
        try {
            initFromIntent(getIntent());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                SafeBundle extras = new SafeBundle(bundle);
                this.mTransID = extras.getString("transID");
                this.registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
                // Falls back to rebuilding RegisterData from the plain extras when no parcelable
                // "REGISTER_DATA" was sent.
                if (this.registerData == null) {
                    this.registerData = RegisterData.fromBundle(extras);
                }
                if (this.isFromChildrenMgr) {
                    this.registerData.setGuardianAgrVersions(new String[]{"7", "13"});
                }
                this.checkUpdateApk = extras.getBoolean("CheckUpdateAPK", true);
                this.emailPrefilled = !TextUtils.isEmpty(this.registerData.userName);
            } else {
                LogX.e("RegisterEmailActivity", "bundle is null", true);
            }
            if (this.registerData != null) {
                this.registerPresenter = new RegisterPresenter3(new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.registerData, bundle, this, this);
                if (this.registerData.isPhoneOrThirdRegister()) {
                    setupEmailTitle();
                }
                this.registerPresenter.setRegisterAccountView(this);
                this.registerPresenter.attachView(this);
                initContentView();
                if (PropertyUtils.isTwRomAndSimcard()) {
                    this.registerPresenter.setTelCode(this.telCodeEdit.getText().toString());
                }
                this.registerPresenter.init(getIntent());
                initConfigChange();
                updateTitleView();
                recordRegisterOpLog();
                initUseOtherRegister();
                showPageItems();
                if (this.checkUpdateApk) {
                    startCheckUpdateAPK();
                }
            } else {
                finish();
                return;
            }
        } catch (Throwable e) {
            LogX.i("RegisterEmailActivity", "oncreate error " + e.getClass().getSimpleName(), true);
            if (this.registerData == null) {
                finish();
                return;
            }
        }
        DialogHelper.endCreate(this);
        registerHomeKeyReceiver();
        // registerData is non-null here, because every path that leaves it null has already
        // returned after finish.
        HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
        RegisterData registerData = this.registerData;
        String str = registerData.transId;
        String scenceDes = AnaHelper.getScenceDes(this.sceneType, registerData.requestTokenType);
        String[] strArr = {RegisterEmailActivity.class.getSimpleName()};
        instance.onEventReport("HWID_ENTRY_REGISTER_EMAIL_ACTIVITY", str, scenceDes, true, strArr);
        setEMUI10StatusBarColor();
    }

    /**
     * Builds the sections top to bottom. initSafePhoneLayout runs before initNextBackButtons, so
     * the phone-related fields it sets up exist before any listener on the buttons can fire.
     */
    public final void initContentView() {
        setContentView(R.layout.register_email_new);
        LogX.i("RegisterEmailActivity", "start  initEmailView", true);
        initEmailInput();
        initPwdEdit();
        initSafePhoneLayout();
        initNextBackButtons();
        initPageIndicator();
        initFlowViews();
    }

    public final void initEmailInput() {
        this.setEmailLayout = (LinearLayout) findViewById(R.id.cs_set_email_ll);
        this.emailEdit = (EditText) findViewById(R.id.eMail_name);
        // A prefilled address is shown and locked so the user registers exactly that name.
        if (this.emailPrefilled) {
            this.emailEdit.setText(this.registerData.userName);
            this.emailEdit.setEnabled(false);
        }
        this.emailErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_tips);
        this.mainContentView = findViewById(R.id.main_content);
        new EmailInputWatcher(this, this.emailEdit);
        initVerifyCodeViews();
        focusEmailInput();
    }

    /**
     * Only the children-manager flow uses an emailed verification code. Elsewhere this returns at
     * once, leaving verifyCodeEdit, retrieveButton and verifyCodeErrorTip null, so their users
     * check isFromChildrenMgr or null first.
     */
    public void initVerifyCodeViews() {
        if (!this.isFromChildrenMgr) {
            return;
        }
        findViewById(R.id.verify_email_input).setVisibility(0);
        this.verifyCodeEdit = (EditText) findViewById(R.id.verifycode_email_edittext);
        this.retrieveButton = (TextView) findViewById(R.id.btn_email_retrieve);
        // The retrieve button starts disabled; onCountDownTick and updateRetrieveButton enable it
        // later.
        updateRetrieveButton(false);
        this.verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_email_error_tip);
        this.verifyCodeEdit.setOnFocusChangeListener(new VerifyFocusChangeListener(this));
        this.verifyCodeEdit.addTextChangedListener(new VerifyTextWatcher(this));
        this.retrieveButton.setOnClickListener(new RetrieveCodeClickListener(this));
        // Padding is set from the button width so typed code does not run under the button.
        setVerifyCodePadding(this.verifyCodeEdit, this.retrieveButton);
    }

    public final void initPageIndicator() {
        this.setPointLayout = (RelativeLayout) findViewById(R.id.cs_set_point_rl);
        this.pageOneView = (TextView) findViewById(R.id.cs_set_page_one);
        this.pageTwoView = (TextView) findViewById(R.id.cs_set_page_two);
        // Formatting with Locale.ROOT keeps the digits ASCII "1" and "2" whatever the device
        // locale is.
        this.pageOneView.setText(String.format(Locale.ROOT, "%d", new Object[]{Integer.valueOf(1)}));
        this.pageTwoView.setText(String.format(Locale.ROOT, "%d", new Object[]{Integer.valueOf(2)}));
        // Page two starts disabled; updateStepIndicator switches the enabled page on each toggle.
        this.pageTwoView.setEnabled(false);
    }

    public final void updateTitleView() {
        // The title is shown only when entered from OOBE and BaseUtil.isEmui5 is false.
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isEmui5()) {
            TextView titleView = (TextView) findViewById(R.id.title_view);
            if (titleView != null) {
                titleView.setVisibility(0);
            }
        }
    }

    public final void recordRegisterOpLog() {
        OpLogItem item = new OpLogItem.Builder(this, "7").setRegister(DataAnalyseUtil.isFromOOBE(), "stdRigister").builder();
        OpLogUtil.recordOpLog(item, this);
    }

    /**
     * Registers the callback for later configuration changes and applies it once now, so the
     * current configuration is applied at creation.
     */
    public final void initConfigChange() {
        ConfigurationChangeCallback configHelper = new AccountCenterConfigHelper(this.mainContentView);
        setOnConfigurationChangeCallback(configHelper);
        configHelper.doConfigurationChange(this);
    }

    /**
     * On a TW ROM with a SIM card, an ISO code of "tw" forces "886" and any other code uses the
     * given value. Otherwise an empty value finishes the activity, because no country list could
     * supply a code.
     */
    @Override
    public void setCountryCodeText(String tele) {
        if (PropertyUtils.isTwRomAndSimcard()) {
            if ("tw".equalsIgnoreCase(this.registerData.countryIsoCode)) {
                this.telCodeEdit.setText("886");
            } else {
                this.telCodeEdit.setText(tele);
            }
        } else if (!TextUtils.isEmpty(tele)) {
            this.telCodeEdit.setText(tele);
        } else {
            LogX.e("RegisterEmailActivity", "countryInfoslist empty finish and return", true);
            finish();
        }
    }

    /**
     * Loads the site's phone countries, sets the add-safe-phone label, sorts the list and fills
     * telCode and countryNames. Example: if the sorted list is [A, B, C] and B's ISO code matches
     * registerData, pos is 1 and telCode becomes "+" plus B's tel code.
     */
    @Override
    public void initCountryList() {
        super.initCountryList();
        this.addSafePhoneOptionalView = (TextView) findViewById(R.id.add_safe_phone_optional);
        String curCountryIso = this.registerData.countryIsoCode;
        List<SiteCountryInfo> regPhoneNumberCountryListBySiteID = SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(this.registerData.siteId, curCountryIso, this.isFromChildrenMgr);
        this.countryList = regPhoneNumberCountryListBySiteID;
        if (PropertyUtils.isTwRomAndSimcard()) {
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(this.telCodeEdit.getText().toString(), this.countryList);
            // The typed dial code matches no country, so the error is shown and the method returns
            // early; countryNames then stays null and telCode keeps its old value.
            if (index == -1) {
                showInvalidPhone();
                return;
            }
            curCountryIso = this.countryList.get(index).getISOCode();
        }
        // When binding is required, the placeholder is filled with an empty string; otherwise it
        // gets the "optional" text.
        if (SiteCountryDataManager.getInstance().registerBindSecurityMobile(curCountryIso, this.registerData.siteId)) {
            this.addSafePhoneOptionalView.setText(getString(R.string.hwid_string_register_add_safephone, new Object[]{""}));
        } else {
            this.addSafePhoneOptionalView.setText(getString(R.string.hwid_string_register_add_safephone, new Object[]{getString(R.string.hwid_string_register_add_safephone_optional)}));
        }
        Collections.sort(this.countryList, countryComparator);
        // Checked after the label is set; an empty list finishes the activity before
        // findCountryIndex could read entry 0.
        if (this.countryList.isEmpty()) {
            finish();
            return;
        }
        int pos = findCountryIndex();
        // On a TW ROM the user-typed code is kept. Elsewhere the code and the edit text both come
        // from the country at pos.
        if (PropertyUtils.isTwRomAndSimcard()) {
            this.telCode = "+" + this.telCodeEdit.getText();
        } else {
            this.telCode = "+" + this.countryList.get(pos).getmTelCode();
            this.telCodeEdit.setText(this.countryList.get(pos).getCountryNameAndCode());
        }
        this.countryNames = new String[this.countryList.size()];
        for (int index2 = 0; index2 < this.countryList.size(); index2++) {
            this.countryNames[index2] = this.countryList.get(index2).getCountryNameAndCode();
        }
    }

    @Override
    public void initPhoneButtonListener() {
        super.initPhoneButtonListener();
        this.countrySelectView.setOnClickListener(this.sendCodeClickListener);
        // On a TW ROM the dial code is typed directly, so the country picker is made unclickable.
        if (PropertyUtils.isTwRomAndSimcard()) {
            this.countrySelectView.setClickable(false);
        }
    }

    /**
     * With no phone-registration countries for the site, the whole safe-phone section is hidden
     * and none of the phone inputs, listeners or country list are set up.
     */
    public final void initSafePhoneLayout() {
        this.greyLineView = findViewById(R.id.cs_register_greyline);
        this.addSafePhoneLayout = (LinearLayout) findViewById(R.id.add_safe_phone_layout);
        SiteCountryDataManager instance = SiteCountryDataManager.getInstance();
        RegisterData registerData = this.registerData;
        if (instance.getRegPhoneNumberCountryListBySiteID(registerData.siteId, registerData.countryIsoCode, this.isFromChildrenMgr).isEmpty()) {
            this.addSafePhoneLayout.setVisibility(8);
            return;
        }
        initPhoneInput();
        initPhoneButtonListener();
        initCountryList();
        initTelCodeWatcher();
    }

    /**
     * The base-class fields channelId and resultStatus serve as the next and back buttons. Next
     * starts disabled until setNextBtnStatus finds the input acceptable.
     */
    public final void initNextBackButtons() {
        this.channelId = (TextView) findViewById(R.id.btn_next);
        this.resultStatus = (TextView) findViewById(R.id.btn_back);
        this.channelId.setOnClickListener(this.nextBtnListener);
        this.resultStatus.setOnClickListener(this.backBtnListener);
        this.channelId.setEnabled(false);
    }

    /**
     * The verify section may be absent, so a null button is skipped. Padding is recomputed because
     * the button's text width changes with each countdown value.
     */
    public void setRetryCountText(String text) {
        TextView textView = this.retrieveButton;
        if (textView != null) {
            textView.setText(text);
            setVerifyCodePadding(this.verifyCodeEdit, this.retrieveButton);
        }
    }

    /**
     * Codes of one to five characters are rejected here. Empty codes and codes of six or more go
     * to the presenter. Example: "123" shows the incorrect-code tip, "123456" is checked remotely.
     */
    public void checkVerifyCode(String mail, String code) {
        if (TextUtils.isEmpty(code) || code.length() >= 6) {
            this.registerPresenter.checkVerifyCode(this.registerData, mail, code);
            return;
        }
        LogX.i("RegisterEmailActivity", "error verify code leng Less than six", true);
        showVerifyCodeError(getString(R.string.CS_incorrect_verificode));
    }

    /**
     * An empty message clears the error and codeError but does not recompute the next button; a
     * caller that clears must do that itself. A non-empty message enables the tip before setting
     * its text and then recomputes the button.
     */
    @Override
    public void showVerifyCodeError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            this.codeError = false;
            this.verifyCodeErrorTip.setError(errorMsg);
            this.verifyCodeErrorTip.setErrorEnabled(false);
            return;
        }
        this.codeError = true;
        this.verifyCodeErrorTip.setErrorEnabled(true);
        this.verifyCodeErrorTip.setError(errorMsg);
        setNextBtnStatus();
    }

    @Override
    public void showVerifyCodeEmailSent(String mail) {
        DialogHelper.showDialog(DialogHelper.createMessageDialogBuilder(this, getString(R.string.CS_verification_code_email_send_tips, new Object[]{StringUtil.formatAccountDisplayName(mail, false)}), getResources().getString(R.string.CS_i_known)));
    }

    @Override
    public void showVerifyCodeSmsSent(String mail) {
        DialogHelper.showDialog(DialogHelper.createMessageDialogBuilder(this, getString(R.string.CS_verification_code_sms_send_tips, new Object[]{StringUtil.formatAccountDisplayName(mail, true)}), getResources().getString(R.string.CS_i_known)));
    }

    @Override
    public boolean validateEmailInput() {
        // Returns true when the email is not usable: an error tip already showing, an empty field,
        // or a failed username or email format check. It returns false only when the text passes
        // both checks and no error is shown.
        boolean isEmailErrorEmpty = TextUtils.isEmpty(getEmailErrorText());
        boolean shouldDisablePhoneRegister = true;
        if (!isEmailErrorEmpty) {
            return true;
        }
        EditText editText = this.emailEdit;
        if (editText != null && editText.getText() != null && this.emailEdit.getText().length() != 0) {
            // Each failing check shows its own tip. Example: "abc" passes the username check but
            // fails isValidEmail and gets the address-error tip.
            if (!StringUtil.isValidUsername(this.emailEdit.getText().toString())) {
                DialogHelper.showErrorTip(getString(R.string.CS_login_username_error), this.emailErrorTip);
            } else if (!StringUtil.isValidEmail(this.emailEdit.getText().toString())) {
                DialogHelper.showErrorTip(getString(R.string.CS_email_address_error), this.emailErrorTip);
            } else if (!TextUtils.isEmpty(getEmailErrorText())) {
                LogX.v("RegisterEmailActivity", "the email has error", true);
            } else {
                shouldDisablePhoneRegister = false;
            }
        }
        return shouldDisablePhoneRegister;
    }

    public final void toggleStepTwo() {
        toggleStep();
    }

    /**
     * Converts "+" to "00" in both the number and the code, then strips a duplicated code or a
     * trunk zero. Example: code "+44" and number "+447700900123" give "0044" and "00447700900123".
     * The prefix is removed, leaving "7700900123", and the result is "00447700900123". An empty
     * number returns "" and not the code alone.
     */
    public final String getFullPhoneNumber() {
        EditText editText = this.phoneEdit;
        if (editText == null) {
            return "";
        }
        String phoneNum = editText.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            return "";
        }
        if (phoneNum.contains("+")) {
            phoneNum = phoneNum.replace("+", "00");
        }
        String phoneCode = this.telCode;
        if (!TextUtils.isEmpty(phoneCode) && phoneCode.contains("+")) {
            phoneCode = phoneCode.replace("+", "00");
        }
        return phoneCode + stripCountryPrefix(phoneCode, phoneNum);
    }

    @Override
    public void checkAuthCode(String telephone, String authCode) {
        LogX.i("RegisterEmailActivity", "email  check auth code do nothing", true);
    }

    @Override
    public void dealCheckPwdComplexityOnError() {
        LogX.i("RegisterEmailActivity", "checkPwdComplexity error", true);
    }

    @Override
    public void dealCheckPwdComplexityOnSuccess(int complexity, String password) {
        LogX.i("RegisterEmailActivity", "checkPwdComplexity success", true);
        showPwdWeakTip(complexity, password);
    }

    /**
     * Compares ISO codes case-insensitively and skips null entries. When nothing matches it
     * returns 0, so the first entry of the sorted list becomes the default.
     */
    public final int findCountryIndex() {
        int index = 0;
        for (SiteCountryInfo countryInfo : this.countryList) {
            if (countryInfo != null && countryInfo.getISOCode() != null && countryInfo.getISOCode().equalsIgnoreCase(this.registerData.countryIsoCode)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Returns getFullPhoneNumber's result, with any remaining "+" replaced by "00" and the ends
     * trimmed. Empty results are returned unchanged.
     */
    public final String getNormalizedPhone() {
        String fullNumber = getFullPhoneNumber();
        if (TextUtils.isEmpty(fullNumber) || !fullNumber.contains("+")) {
            return fullNumber;
        }
        return fullNumber.replace("+", "00").trim();
    }

    /**
     * Both updates run against the current value of stepTwo before it flips. Flipping first would
     * make updateStepViews show the sections of the wrong page.
     */
    public final void toggleStep() {
        updateStepIndicator(this.stepTwo);
        updateStepViews();
        this.stepTwo ^= true;
    }

    /**
     * The argument is the page being left. false dims page one and highlights page two; true does
     * the reverse.
     */
    public final void updateStepIndicator(boolean isStepTwo) {
        if (!isStepTwo) {
            this.pageOneView.setEnabled(false);
            this.pageOneView.setTextColor(c.h.b.a_2.a(this, R.color.CS_black_circle));
            this.pageTwoView.setEnabled(true);
            this.pageTwoView.setTextColor(c.h.b.a_2.a(this, R.color.CS_background));
            return;
        }
        this.pageTwoView.setEnabled(false);
        this.pageTwoView.setTextColor(c.h.b.a_2.a(this, R.color.CS_black_circle));
        this.pageOneView.setEnabled(true);
        this.pageOneView.setTextColor(c.h.b.a_2.a(this, R.color.CS_background));
    }

    /**
     * Leaving page two (stepTwo true) shows the phone, email and use-other sections and hides
     * add-safe-phone. Leaving page one hides those three and shows add-safe-phone.
     */
    public final void updateStepViews() {
        if (this.stepTwo) {
            this.addSafePhoneLayout.setVisibility(8);
            this.phoneLayout.setVisibility(0);
            this.setEmailLayout.setVisibility(0);
            this.useOtherRegLayout.setVisibility(0);
            return;
        }
        this.addSafePhoneLayout.setVisibility(0);
        this.phoneLayout.setVisibility(8);
        this.setEmailLayout.setVisibility(8);
        this.useOtherRegLayout.setVisibility(8);
    }

    /**
     * Drops any pending what=0 message on the shared handler before showing the error. It then
     * reopens phone input, disables sending and recomputes the next button.
     */
    public final void handlePhoneInvalid() {
        this.handler.removeMessages(0);
        showErrorMessage(getString(R.string.hwid_phone_number_invalid));
        setPhoneEnabled(true);
        setSendEnabled(false);
        setNextBtnStatus();
    }

    /**
     * A null status sends nothing. Otherwise the numeric error code is sent as a string in the
     * event's scene field.
     */
    public void reportAuthCodeError(ErrorStatus errorStatus) {
        if (errorStatus == null) {
            return;
        }
        int errorCode = errorStatus.getErrorCode();
        if (this.registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_EMAIL_GET_AUTH_CODE_ERROR", this.registerData.transId, "" + errorCode, new String[]{RegisterEmailActivity.class.getSimpleName()});
        }
    }

    /**
     * Runs only when focus leaves a non-empty email field. A format failure marks the email
     * invalid and shows a tip. A valid address with no tip showing clears the flag and asks the
     * presenter to check it. A valid address that still shows an earlier tip changes nothing.
     */
    public final void onEmailFocusChanged(View view, boolean isFocus) {
        if (!isFocus && this.emailEdit != null && this.emailEdit.getText() != null && this.emailEdit.getText().length() != 0) {
            if (!StringUtil.isValidUsername(this.emailEdit.getText().toString())) {
                this.emailInvalid = true;
                DialogHelper.showErrorTip(getString(R.string.CS_login_username_error), this.emailErrorTip);
                setNextBtnStatus();
            } else if (!StringUtil.isValidEmail(this.emailEdit.getText().toString())) {
                this.emailInvalid = true;
                DialogHelper.showErrorTip(getString(R.string.CS_email_address_error), this.emailErrorTip);
                setNextBtnStatus();
            } else if (TextUtils.isEmpty(getEmailErrorText())) {
                this.emailInvalid = false;
                this.registerPresenter.checkEmailInput(getEmailText(), false);
            }
        }
    }

    /**
     * Only the children-manager flow gates on the email code. It disables next when the field is
     * missing, flagged wrong, empty or shorter than six characters.
     */
    public boolean shouldDisableNext() {
        if (!this.isFromChildrenMgr) {
            return false;
        }
        EditText editText = this.verifyCodeEdit;
        if (editText == null || this.codeError || TextUtils.isEmpty(editText.getText()) || this.verifyCodeEdit.getText().toString().length() < 6) {
            return true;
        }
        return false;
    }

    /**
     * Next stays off when the email is unusable, when isPhoneInputValid returns true, or when the
     * children-code gate applies. If the site does not require a security phone, next is enabled.
     * Otherwise it also needs isSecurityPhoneRequired and errorCheckVerifyCodeParams to both
     * return false.
     */
    @Override
    public void setNextBtnStatus() {
        boolean isStatus = true;
        boolean isContinue = validateEmailInput() || isPhoneInputValid();
        boolean isNextDisble = shouldDisableNext();
        if (isContinue || isNextDisble) {
            setNextEnabled(false);
            return;
        }
        RegisterData registerData = this.registerData;
        if (registerData == null || !SiteCountryDataManager.getInstance().registerBindSecurityMobile(registerData.countryIsoCode, this.registerData.siteId)) {
            setNextEnabled(true);
            return;
        }
        if (isSecurityPhoneRequired() || errorCheckVerifyCodeParams()) {
            isStatus = false;
        }
        setNextEnabled(isStatus);
    }

    @Override
    public boolean isSecurityPhoneRequired() {
        return SiteCountryDataManager.getInstance().registerBindSecurityMobile(this.registerData.countryIsoCode, this.registerData.siteId) && (this.noSecurityCodeRequired || this.phoneEdit.getText().length() < 4);
    }

    @Override
    public boolean errorCheckVerifyCodeParams() {
        // False when binding is not required. When binding is required, it returns false only if
        // an auth code is expected and the auth-code field is non-empty; a null field counts as
        // empty.
        if (!SiteCountryDataManager.getInstance().registerBindSecurityMobile(this.registerData.countryIsoCode, this.registerData.siteId)) {
            return false;
        }
        if (!this.noAuthCodeRequired) {
            EditText editText = this.authCodeEdit;
            if (!TextUtils.isEmpty(editText == null ? "" : editText.getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the trimmed auth code, or "" when the field is missing or blank, so callers never
     * get null.
     */
    public final String getInputAuthCode() {
        EditText editText = this.authCodeEdit;
        if (editText != null && editText.getText() != null) {
            String authCode = this.authCodeEdit.getText().toString();
            if (TextUtils.isEmpty(authCode.trim())) {
                LogX.i("RegisterEmailActivity", "authCode is empty", true);
                return "";
            }
            return authCode.trim();
        }
        LogX.i("RegisterEmailActivity", "mVerificationcodeEditText is null", true);
        return "";
    }

    /**
     * The children-manager flow stops here when no email code was entered. When registerData is
     * null, binding is assumed required.
     */
    public final void submitEmailRegister() {
        LogX.i("RegisterEmailActivity", "emailSubmitRegister start.", true);
        String emailCode = getEmailVerifyCode();
        if (!this.isFromChildrenMgr || !TextUtils.isEmpty(emailCode)) {
            boolean isBindSecurity = true;
            if (this.registerData != null) {
                isBindSecurity = SiteCountryDataManager.getInstance().registerBindSecurityMobile(this.registerData.countryIsoCode, this.registerData.siteId);
            }
            String phoneAuthCode = getInputAuthCode();
            String touristCode = phoneAuthCode;
            // When binding is not required, the auth code and phone number are each blanked if
            // their "not required" flag is set, so nothing optional is sent.
            if (!isBindSecurity && this.noAuthCodeRequired) {
                touristCode = "";
            }
            String submitPhoneNumber = getNormalizedPhone();
            if (!isBindSecurity && this.noSecurityCodeRequired) {
                submitPhoneNumber = "";
            }
            // The code-length check applies only when binding is required; otherwise submission
            // goes ahead directly.
            if (!isBindSecurity || isVerifyCodeLengthOk()) {
                // The children-manager flow and the normal flow call different presenter entry
                // points with the same arguments.
                if (this.isFromChildrenMgr) {
                    this.registerPresenter.submitRegister(this.lastAuthCode, this.accountEdit.getText().toString(), submitPhoneNumber, touristCode, emailCode);
                } else {
                    this.registerPresenter.submitRegisterNormal(this.lastAuthCode, this.accountEdit.getText().toString(), submitPhoneNumber, touristCode, emailCode);
                }
            } else {
                LogX.i("RegisterEmailActivity", "error verify code leng Less than six", true);
            }
        } else {
            LogX.i("RegisterEmailActivity", "error isFromChildrenMgr email code must not be  null", true);
        }
    }

    /**
     * Same contract as getInputAuthCode, applied to the emailed verification code.
     */
    public final String getEmailVerifyCode() {
        EditText editText = this.verifyCodeEdit;
        if (editText != null && editText.getText() != null) {
            String emailCode = this.verifyCodeEdit.getText().toString();
            if (TextUtils.isEmpty(emailCode.trim())) {
                LogX.i("RegisterEmailActivity", "authCode is empty", true);
                return "";
            }
            return emailCode.trim();
        }
        LogX.i("RegisterEmailActivity", "mVerificationEmailcodeEditText is null", true);
        return "";
    }

    /**
     * Returns the trimmed address, or "" when the field or its text is missing.
     */
    @Override
    public String getEmailText() {
        EditText editText = this.emailEdit;
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return this.emailEdit.getText().toString().trim();
    }

    /**
     * Returns null unless the tip view exists, is visible (0) and holds an error, so callers can
     * test the result with TextUtils.isEmpty.
     */
    public final String getEmailErrorText() {
        LinearLayout linearLayout = this.emailErrorTip;
        if (linearLayout == null || linearLayout.getVisibility() != 0 || this.emailErrorTip.getError() == null) {
            return null;
        }
        return this.emailErrorTip.getError().toString();
    }

    /**
     * Locks the email field and clears any old code. It then passes the current email text as
     * submitEmailForAuth's second argument, which becomes the presenter's sendEmailVerifyCode
     * argument. It expects the children-manager views to exist.
     */
    public void resetEmailAndSubmit() {
        setEmailEnabled(false);
        this.verifyCodeEdit.setText("");
        submitEmailForAuth(this.registerData, this.emailEdit.getText().toString());
    }

    /**
     * Merges the launch extras into the given bundle when both exist, then exits with RESULT_OK
     * (-1).
     */
    @Override
    public void onCreateChildSuccess(Bundle bundle) {
        LogX.i("RegisterEmailActivity", "onCreateChildSuccess ==", true);
        if (bundle != null && getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        exit(-1, null);
    }

    public void setEmailEnabled(boolean isSetEnable) {
        if (isSetEnable) {
            this.emailEdit.setEnabled(true);
        } else {
            this.emailEdit.setEnabled(false);
        }
    }

    /**
     * Used only in the children-manager flow. Code 0 with seconds left shows the countdown and
     * keeps retrieve disabled. Code 0 at or below zero seconds restores the retrieve-again text
     * unless the button already reads retrieve, and reopens the email field and the button. Code
     * 99 does that reset at once. Code 1 and any other value change nothing.
     */
    @Override
    public void onCountDownTick(long jumpTimeSecond, int millsecond) {
        if (this.isFromChildrenMgr) {
            if (millsecond == 0) {
                if (jumpTimeSecond > 0) {
                    setRetryCountText(getString(R.string.CS_retry_count_down_modify, new Object[]{Long.valueOf(jumpTimeSecond)}));
                    updateRetrieveButton(false);
                    return;
                }
                if (!TextUtils.equals(this.retrieveButton.getText().toString(), getString(R.string.CS_retrieve))) {
                    setRetryCountText(getString(R.string.CS_retrieve_again));
                }
                setEmailEnabled(true);
                updateRetrieveButton(true);
            } else if (millsecond != 1) {
                if (millsecond == 99) {
                    setRetryCountText(getString(R.string.CS_retrieve_again));
                    setEmailEnabled(true);
                    updateRetrieveButton(true);
                }
            }
        }
    }

    /**
     * Retrieve is enabled only after the countdown ends and when the email field is not empty;
     * alpha 0.3 gives the disabled look and 1.0 restores it.
     */
    public void updateRetrieveButton(boolean isFinish) {
        if (this.isFromChildrenMgr) {
            if (TextUtils.isEmpty(this.emailEdit.getText().toString()) || !isFinish) {
                this.retrieveButton.setEnabled(false);
                this.retrieveButton.setAlpha(0.3f);
                return;
            }
            this.retrieveButton.setEnabled(true);
            this.retrieveButton.setAlpha(1.0f);
        }
    }

    /**
     * Stops the countdown, restores the retrieve label, clears the typed auth code and selects the
     * whole phone number so the user can retype it; handleErrorValid calls it after the bind-full
     * dialog.
     */
    public final void requestPhoneFocus() {
        LogX.e("RegisterEmailActivity", "requestPhoneFocus", true);
        cancelTimeAndResetView();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        this.authCodeEdit.setText("");
        this.phoneEdit.requestFocus();
        this.phoneEdit.selectAll();
    }

    /**
     * Sends the back-key event only when registerData exists, then lets the base class handle
     * navigation.
     */
    @Override
    public void onBackPressed() {
        if (this.registerData != null) {
            HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
            RegisterData registerData2 = this.registerData;
            String str = registerData2.transId;
            String scenceDes = AnaHelper.getScenceDes(this.sceneType, registerData2.requestTokenType);
            String[] strArr = {RegisterEmailActivity.class.getSimpleName()};
            instance.onEventReport("HWID_CLICK_REGISTER_EMAIL_BACK_KEY", str, scenceDes, true, strArr);
        }
        super.onBackPressed();
    }

    public void focusEmailInput() {
        EditText editText = this.emailEdit;
        if (editText != null) {
            editText.requestFocus();
        }
    }

    @Override
    public void resetView() {
        super.resetView();
    }

    /**
     * Started with request code 1004; a RESULT_OK return re-enables input in onActivityResult.
     */
    @Override
    public void startInViewForResult(Intent intent) {
        startActivityInView(1004, intent);
    }

    /**
     * Writes the email into regData.userName first, whatever the result. A showing error tip or an
     * empty field shows an error and stops. Only input that validateEmailInput accepts goes on to
     * request an auth code for the security phone.
     */
    @Override
    public void sendEmailAuthCode(RegisterData regData, String curText, boolean isSerndSms) {
        regData.userName = getEmailText();
        if (!TextUtils.isEmpty(getEmailErrorText())) {
            showEmailError(getEmailErrorText());
        } else if (TextUtils.isEmpty(getEmailText())) {
            showEmailError("");
        } else if (!validateEmailInput()) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_GET_AUTH_CODE", regData.transId, AnaHelper.getScenceDes(this.sceneType, regData.requestTokenType), new String[]{RegisterEmailActivity.class.getSimpleName()});
            // On a TW ROM the dial code comes from the typed field and must match a country.
            // Elsewhere it comes from the presenter. In both paths telCode ends up as "+" plus
            // that code before sendAuthCode.
            if (PropertyUtils.isTwRomAndSimcard()) {
                int pos = SiteCountryInfo.getIndexOfCountryListByTelCode(this.telCodeEdit.getText().toString(), this.countryList);
                if (pos == -1) {
                    showInvalidPhone();
                    return;
                }
                this.telCode = "+" + this.telCodeEdit.getText().toString();
                this.registerPresenter.setTelCode(this.telCode);
                this.registerPresenter.sendAuthCode(regData, this.telCode, getNormalizedPhone(), isSerndSms);
            } else {
                String code = "+" + this.registerPresenter.getTelCode();
                if (!code.equals(this.telCode)) {
                    this.telCode = code;
                }
                this.registerPresenter.sendAuthCode(regData, this.telCode, getNormalizedPhone(), isSerndSms);
            }
            // Page two adds a second event, whose scene is built from isFromOOBE instead of
            // sceneType.
            if (this.stepTwo) {
                HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
                String str = regData.transId;
                String scenceDes = AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), regData.requestTokenType);
                String[] strArr = {RegisterBaseActivity.class.getSimpleName()};
                instance.onEventReport("HWID_CLICK_REGISTER_EMAIL_STEP2_GET_AUTH_CODE", str, scenceDes, true, strArr);
            }
        }
    }

    /**
     * Dismisses the progress dialog first so every outcome, including an early return, clears it.
     * A null bundle returns quietly. Both error reporters run before the dialog is chosen.
     */
    @Override
    public void handleAuthCodeResult(Bundle retInfo, boolean isSendSms) {
        dismissProgressDialog();
        if (retInfo == null) {
            return;
        }
        boolean isRequestSuccess = retInfo.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) retInfo.getParcelable("requestError");
        reportErrorStatus(errorStatus);
        reportAuthCodeError(errorStatus);
        if (isRequestSuccess) {
            // A success flag with no error status has no code to map, so the base failure dialog
            // is used.
            if (errorStatus == null) {
                super.showRequestFailedDialog(retInfo);
                return;
            }
            int errorCode = errorStatus.getErrorCode();
            // This code, when no SMS was being sent, goes to the invalid-phone handling instead of
            // a dialog.
            if (70009032 == errorCode && !isSendSms) {
                handlePhoneInvalid();
                return;
            }
            // Starts from the generic texts. Two codes pick an overload message whose wording
            // depends on isSendSms, and one code swaps in a send-failure message and a different
            // title.
            int content = R.string.CS_ERR_for_unable_get_data;
            int title2 = R.string.CS_title_tips;
            if (70001102 == errorCode) {
                if (isSendSms) {
                    content = R.string.CS_verification_code_email_overload_1h;
                } else {
                    content = R.string.CS_verification_code_sms_overload_1h;
                }
            } else if (70001104 == errorCode) {
                if (isSendSms) {
                    content = R.string.CS_verification_code_email_overload_24h;
                } else {
                    content = R.string.CS_verification_code_sms_overload_24h;
                }
            } else if (70002030 == errorCode) {
                content = R.string.CS_send_verification_error;
                title2 = R.string.CS_prompt_dialog_title;
            }
            AlertDialog addCaseFailedDialog = DialogHelper.createTipDialogBuilder(this, content, title2).create();
            addManagedDialog(addCaseFailedDialog);
            DialogHelper.setDialogButtonStyle(addCaseFailedDialog);
            addCaseFailedDialog.show();
            return;
        }
        super.showRequestFailedDialog(retInfo);
    }

    /**
     * When binding is not required, the page indicator is shown, the add-safe-phone block and grey
     * line are hidden, and securityPhoneBound is set, which turns on the two-page flow. When
     * binding is required, a single page shows the add-safe-phone block.
     */
    public final void showPageItems() {
        LogX.i("RegisterEmailActivity", "enter showPageItem", true);
        SiteCountryDataManager instance = SiteCountryDataManager.getInstance();
        RegisterData registerData2 = this.registerData;
        boolean isBindSecurityPhone = instance.registerBindSecurityMobile(registerData2.countryIsoCode, registerData2.siteId);
        LogX.i("RegisterEmailActivity", "isBindSecurityPhone=" + isBindSecurityPhone, true);
        if (!isBindSecurityPhone) {
            this.setPointLayout.setVisibility(0);
            this.addSafePhoneLayout.setVisibility(8);
            this.greyLineView.setVisibility(8);
            this.securityPhoneBound = true;
        } else {
            this.setPointLayout.setVisibility(8);
            this.addSafePhoneLayout.setVisibility(0);
        }
        LogX.i("RegisterEmailActivity", "out showPageItem", true);
    }

    /**
     * Sends the step-one or step-two analytics event. It then submits when already on page two, or
     * when securityPhoneBound is false and there is no second page. Otherwise it hides the
     * keyboard, moves to page two and reports that entry.
     */
    public final void handleNextClick() {
        if (this.registerData != null) {
            if (this.stepTwo) {
                HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
                RegisterData registerData2 = this.registerData;
                String str = registerData2.transId;
                String scenceDes = AnaHelper.getScenceDes(this.sceneType, registerData2.requestTokenType);
                String[] strArr = {RegisterEmailActivity.class.getSimpleName()};
                instance.onEventReport("HWID_CLICK_REGISTER_EMAIL_STEP2_NEXT_STEP", str, scenceDes, true, strArr);
            } else {
                HiAnalyticsUtil instance2 = HiAnalyticsUtil.getInstance();
                RegisterData registerData3 = this.registerData;
                String str2 = registerData3.transId;
                String scenceDes2 = AnaHelper.getScenceDes(this.sceneType, registerData3.requestTokenType);
                String[] strArr2 = {RegisterEmailActivity.class.getSimpleName()};
                instance2.onEventReport("HWID_CLICK_REGISTER_EMAIL_NEXT_STEP", str2, scenceDes2, true, strArr2);
            }
        }
        if (this.stepTwo || !this.securityPhoneBound) {
            submitEmailRegister();
            return;
        }
        hideSoftKeyboard();
        toggleStepTwo();
        HiAnalyticsUtil instance3 = HiAnalyticsUtil.getInstance();
        RegisterData registerData4 = this.registerData;
        String str3 = registerData4.transId;
        String scenceDes3 = AnaHelper.getScenceDes(this.sceneType, registerData4.requestTokenType);
        String[] strArr3 = {RegisterEmailActivity.class.getSimpleName()};
        instance3.onEventReport("HWID_ENTRY_REGISTER_EMAIL_STEP2_ACTIVITY", str3, scenceDes3, true, strArr3);
    }

    /**
     * A single leading zero is dropped only when BaseUtil's country rule asks for it; a "00"
     * prefix is never treated as a trunk zero. Otherwise a leading copy of the code is removed
     * once. Example: code "0044" with "07700" gives "7700" if the rule applies, and "00447700"
     * gives "7700".
     */
    public final String stripCountryPrefix(String countryCode, String phoneNum) {
        if (phoneNum.startsWith("0") && !phoneNum.startsWith("00") && BaseUtil.isCurCountryNeedRegularPhone(countryCode)) {
            return phoneNum.replaceFirst("0", "");
        } else if (phoneNum.startsWith(countryCode)) {
            return phoneNum.replaceFirst(countryCode, "");
        } else {
            return phoneNum;
        }
    }

    /**
     * Only a registration carrying a third-party open id goes on, to the binding screen; with an
     * empty id the call just logs.
     */
    public final void finishEmailRegister(HwAccount account, Bundle retInfo) {
        if (TextUtils.isEmpty(this.registerData.thirdOpenId)) {
            LogX.i("RegisterEmailActivity", "emailRegisterFinish openid is null", true);
        } else {
            startThirdAccountActivity(retInfo);
        }
    }

    /**
     * Launched with request code 3; onActivityResult wraps the returned "bundle" extra and
     * completes login.
     */
    public final void startThirdAccountActivity(Bundle loginResultBundle) {
        startActivityForResult(BundleIntentFactory.createThirdAccountIntent((HwAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type"), getIntent().getStringExtra("third_openid"), this.registerData.transId, "", false, loginResultBundle), 3);
    }

    /**
     * Uses the same gating as sendEmailAuthCode: the email is written into regData, any error or
     * an empty field is shown, and only validated input asks the presenter to send the email code.
     */
    public void submitEmailForAuth(RegisterData regData, String authCode) {
        regData.userName = getEmailText();
        if (!TextUtils.isEmpty(getEmailErrorText())) {
            showEmailError(getEmailErrorText());
        } else if (TextUtils.isEmpty(getEmailText())) {
            showEmailError("");
        } else if (!validateEmailInput()) {
            this.registerPresenter.sendEmailVerifyCode(authCode);
        }
    }

    @Override
    public void saveAuthCode(String authCode) {
        this.registerPresenter.saveAuthCode(authCode);
    }

    /**
     * Keeps the returned intent so onLoginedComplete can forward it when the login started next
     * returns.
     */
    public final void handleAuthResult(Intent intent) {
        this.savedIntent = intent;
        Intent intent2 = this.savedIntent;
        if (intent2 != null) {
            intent2.getIntExtra("extra_joined_trust_circle", 0);
        }
        startHonorLogin();
    }

    /**
     * Started with request code 1005; onActivityResult completes login with savedIntent on
     * RESULT_OK.
     */
    public final void startHonorLogin() {
        startActivityForResult(BundleIntentFactory.createLoginIntent((ArrayList) null, 0, "com.hihonor.id.login", this.registerData.transId), 1005);
    }

    @Override
    public void reportPwdDifferent() {
        if (this.registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_EMAIL_PWD_DIFFERENT", this.registerData.transId, AnaHelper.getScenceDes(this.sceneType, this.registerData.requestTokenType), new String[]{RegisterEmailActivity.class.getSimpleName()});
        }
    }

    @Override
    public void reportPwdInvalid() {
        if (this.registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_EMAIL_PWD_INVALID", this.registerData.transId, AnaHelper.getScenceDes(this.sceneType, this.registerData.requestTokenType), true, new String[]{RegisterEmailActivity.class.getSimpleName()});
        }
    }

    /**
     * Opens the login screen with the launch extra "accountName" prefilled. 67108864 is Android's
     * FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing login instance are cleared, and
     * this activity finishes.
     */
    public final void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.huawei.hwid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", getIntent().getStringExtra("accountName"));
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("RegisterEmailActivity", "onActivityResult, resultCode=" + resultCode + ", requestCode=" + requestCode, true);
        // -1 is RESULT_OK, and each request code chosen in this class has its own route. 9999
        // passes straight up to the caller and finishes; other result codes fall through.
        if (-1 == resultCode) {
            if (2 == requestCode) {
                setResult(resultCode, data);
                finish();
            } else if (3 == requestCode) {
                Bundle registerResult = data == null ? null : data.getBundleExtra("bundle");
                Intent intent = new Intent();
                intent.putExtra("bundle", registerResult);
                onLoginedComplete(true, intent);
            } else if (1004 == requestCode) {
                enableInput(true);
            } else if (1 == requestCode) {
                handleAuthResult(data);
            } else if (1005 == requestCode) {
                onLoginedComplete(true, this.savedIntent);
            } else if (1007 == requestCode) {
                this.registerPresenter.onActivityResult(requestCode, resultCode, data);
            }
        } else if (9999 == resultCode) {
            setResult(resultCode);
            finish();
        }
        // Request 1006 completes login whatever the result code was, even when the child was
        // cancelled.
        if (1006 == requestCode) {
            onLoginedComplete(true, this.savedIntent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered after the base teardown; since the field is nulled, a
        // repeated call is harmless.
        super.onDestroy();
        unregisterHomeKeyReceiver();
        hideSoftKeyboard();
    }

    /**
     * The account counts as saved when the built account is valid and the device already has one,
     * or when the registration is a phone or third-party one. Saved accounts go to
     * finishEmailRegister; otherwise the login screen opens and this activity finishes.
     */
    @Override
    public void registerCallBackSuccess(Bundle loginResultBundle) {
        LogX.i("RegisterEmailActivity", "reg email dealLoginSuccess", true);
        dismissProgressDialog();
        this.saveAccountSuccess = false;
        HwAccount account = HwAccount.buildHwAccount(loginResultBundle);
        if (account.isValidHwAccount() && BaseUtil.checkHasAccount(this)) {
            this.saveAccountSuccess = true;
        }
        if (this.registerData.isPhoneOrThirdRegister()) {
            this.saveAccountSuccess = true;
        }
        LogX.i("RegisterEmailActivity", "reg email dealLoginSuccess isSaveAccountSuccess " + this.saveAccountSuccess, true);
        if (this.saveAccountSuccess) {
            LogX.i("RegisterEmailActivity", "entry dealLoginSuccess", true);
            finishEmailRegister(account, loginResultBundle);
        } else {
            startLoginActivity();
        }
    }

    @Override
    public void registerCallBackError(Bundle retInfo) {
        showRegisterFailedDialog(retInfo);
    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {
        initAuthCodeOplog(phoneNumber);
    }

    /**
     * Reuses the given intent or makes a new one and points it at getReLoginClassName. On
     * completion it copies user name, token, login name and country from the "bundle" extra, using
     * "" defaults. A negative request code means no result comes back, and this activity then
     * finishes.
     */
    public final void onLoginedComplete(boolean isCompleted, Intent intent) {
        LogX.i("RegisterEmailActivity", "onLoginedComplete reg email", true);
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName(this, getReLoginClassName());
        if (isCompleted) {
            LogX.i("RegisterEmailActivity", "onLoginedComplete reg completed true", true);
            Bundle extras = intent.getBundleExtra("bundle");
            if (extras != null) {
                LogInRegRetInfo logInRegRetInfo = new LogInRegRetInfo(true, extras.getString("userName"), HwAccountConstants.HUAWEI_ACCOUNT_TYPE, extras.getString("token"));
                Bundle bundle = logInRegRetInfo.toBundle();
                bundle.putString("loginUserName", extras.getString("loginUserName", ""));
                bundle.putString("countryIsoCode", extras.getString("countryIsoCode", ""));
                intent.putExtras(bundle);
            }
        } else {
            intent.putExtras(new LogInRegRetInfo().toBundle());
        }
        intent.putExtra("isFromRegister", true);
        intent.setFlags(67108864);
        LogX.i("RegisterEmailActivity", "onLoginedComplete reg end", true);
        super.startActivityForResult(intent, -1);
        finish();
    }

    /**
     * Marks the email invalid and reopens the field, then selects its text so the user can type a
     * different address right away.
     */
    @Override
    public void onEmailAlreadyExists() {
        this.emailInvalid = true;
        setEmailEnabled(true);
        DialogHelper.showErrorTip(getString(R.string.CS_email_already_exist), this.emailErrorTip);
        this.emailEdit.requestFocus();
        this.emailEdit.selectAll();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Returns 0 for no problem, 1 when the number starts with "00" but not this country's code,
     * and 2 when only the code or fewer than four digits follow it. Example with telCode "+86":
     * "0044…" gives 1, "0086123" gives 2, "008612345" gives 0 and "13800" gives 0.
     */
    @Override
    public int checkPhoneInputStatus(String telNumberText) {
        if (TextUtils.isEmpty(telNumberText) || TextUtils.isEmpty(this.telCode)) {
            return 0;
        }
        String telCodeText = this.telCode.replace("+", "00");
        if (telNumberText.startsWith("00") && !telNumberText.startsWith(telCodeText)) {
            return 1;
        }
        if (!telNumberText.startsWith(telCodeText)) {
            return 0;
        }
        String remainNumber = telNumberText.replaceFirst(telCodeText, "");
        if (TextUtils.isEmpty(remainNumber) || remainNumber.length() < 4) {
            return 2;
        }
        return 0;
    }

    /**
     * Registers on each call, reusing the same receiver object; onCreate calls it once after the
     * views are ready.
     */
    public void registerHomeKeyReceiver() {
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter f = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.homeKeyReceiver, f);
    }

    public void unregisterHomeKeyReceiver() {
        HomeKeyListenerReceiver homeKeyListenerReceiver = this.homeKeyReceiver;
        if (homeKeyListenerReceiver != null) {
            unregisterReceiver(homeKeyListenerReceiver);
            this.homeKeyReceiver = null;
        }
    }

    @Override
    public void onResume() {
        LogX.i("RegisterEmailActivity", "onResume", true);
        // Window flags are applied and resumed is set before super.onResume, so the receiver sees
        // the resumed state right away.
        WindowFlagHelper.applyWindowFlags(getWindow());
        this.resumed = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        LogX.i("RegisterEmailActivity", "onPause", true);
        WindowFlagHelper.clearWindowFlags(getWindow());
        // The Handler binds to the main looper, and PauseDelayRunnable runs one second after the
        // pause.
        new Handler().postDelayed(new PauseDelayRunnable(this), 1000L);
        super.onPause();
    }

    @Override
    public void onInputChanged(String inputText) {
        this.registerPresenter.updateEmailInput(this.registerData, inputText);
    }

    @Override
    public boolean isValidAccountInput(String mAccountUserName) {
        // On a TW ROM the given account name is checked as a phone number. Elsewhere the
        // presenter's tel code is checked instead of the argument. Either failure shows the
        // invalid-phone error.
        if (PropertyUtils.isTwRomAndSimcard()) {
            if (!this.registerPresenter.checkPhoneInput(mAccountUserName)) {
                showInvalidPhone();
                return false;
            }
        } else {
            String telCode2 = this.registerPresenter.getTelCode();
            if (!this.registerPresenter.checkPhoneInput(telCode2)) {
                showInvalidPhone();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPhoneFocusLost() {
        LogX.i("RegisterEmailActivity", "handlePhoneNumberLoseFocus ignore ", true);
        // Asks the presenter to validate the typed number together with the current telCode
        // whenever the phone field loses focus.
        this.registerPresenter.checkPhoneNumber(this.telCode, this.phoneEdit.getText().toString());
    }

    /**
     * An empty message falls back to the generic invalid-email text. Pending what=0 messages are
     * dropped, phone input is reopened and the next button is recomputed.
     */
    public final void showEmailError(String errorMsg) {
        this.handler.removeMessages(0);
        DialogHelper.showErrorTip(TextUtils.isEmpty(errorMsg) ? getString(R.string.CS_email_address_error) : errorMsg, this.emailErrorTip);
        setPhoneEnabled(true);
        setNextBtnStatus();
    }

    public final void setupEmailTitle() {
        setTitle(R.string.CS_bind_new_email);
        // Before the layout is inflated this view is still null, so only the title changes.
        TextView textView = this.useOtherRegText;
        if (textView != null) {
            textView.setText(R.string.CS_bind_new_phone);
        }
    }

    /**
     * Login failures go to dealLoginError. Other failures go to handleErrorValid when a status
     * exists, and the generic dialog is used when there is no status or the code is not handled. A
     * null bundle shows nothing beyond dismissing the progress dialog.
     */
    public void showRegisterFailedDialog(Bundle retInfo) {
        LogX.e("RegisterEmailActivity", "reg email showRegisterAccountCaseFailedDialog ", true);
        dismissProgressDialog();
        if (retInfo != null) {
            boolean isRequestSuccess = retInfo.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) retInfo.getParcelable("requestError");
            boolean isLoginError = retInfo.getBoolean("isLoginError", false);
            LogX.e("RegisterEmailActivity", "reg email isLoginError ", true);
            if (isLoginError) {
                dealLoginError(retInfo);
            } else if (errorStatus == null || !handleErrorValid(isRequestSuccess, errorStatus)) {
                super.showRequestFailedDialog(retInfo);
            }
        }
    }

    /**
     * With a success flag, one specific code opens the reset-verify-email screen, using request 3
     * for phone or third-party registration and 1 otherwise; any other code does nothing. A failed
     * request opens the login screen, and a missing status shows the generic dialog.
     */
    public final void dealLoginError(Bundle retInfo) {
        if (retInfo == null) {
            return;
        }
        boolean isRequestSuccess = retInfo.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) retInfo.getParcelable("requestError");
        retInfo.putString("transID", this.mTransID);
        LogX.i("RegisterEmailActivity", "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (errorStatus != null) {
            if (isRequestSuccess) {
                if (70002071 == errorStatus.getErrorCode()) {
                    LogX.i("RegisterEmailActivity", " RegisterResetVerifyEmailActivity ", true);
                    Intent intent = new Intent();
                    intent.setClassName(this, "com.huawei.hwid.ui.common.login.RegisterResetVerifyEmailActivity");
                    intent.putExtra("isFromSetting", this.isFromSetting);
                    intent.putExtra("isFromRegister", true);
                    intent.putExtra("bundle", retInfo);
                    RegisterData regData = this.registerData;
                    if (regData != null) {
                        intent.putExtra("emailName", regData.userName);
                    } else {
                        LogX.e("RegisterEmailActivity", "mRegisterData is null", true);
                    }
                    // putExtras(Intent) copies the launch extras last, so any launch extra with
                    // one of the keys set above replaces that value.
                    intent.putExtras(getIntent());
                    RegisterData regData2 = this.registerData;
                    if (regData2 != null && regData2.isPhoneOrThirdRegister()) {
                        startActivityForResult(intent, 3);
                    } else {
                        startActivityForResult(intent, 1);
                    }
                }
            } else {
                startLoginActivity();
            }
        } else {
            super.showRequestFailedDialog(retInfo);
        }
    }

    /**
     * Returns true when the error was handled here. Recognized codes are handled whatever
     * isRequestSuccess is. An unrecognized code returns false only for a failed request; for a
     * successful one it shows the generic error dialog and returns true.
     */
    public final boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus errorStatus) {
        if (70002002 == errorStatus.getErrorCode()) {
            showAreaNotAllowDialog(getString(R.string.CS_email_already_exist));
            return true;
        } else if (70006007 == errorStatus.getErrorCode()) {
            showBindFullAccountDialog();
            requestPhoneFocus();
            return true;
        } else if (70002039 == errorStatus.getErrorCode()) {
            if (this.registerData != null) {
                HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_REGISTER_EMAIL_VERIFY_CODE_INVALID", this.registerData.transId, AnaHelper.getScenceDes(this.sceneType, this.registerData.requestTokenType));
            }
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
            setNextBtnStatus();
            return true;
        } else if (70008002 == errorStatus.getErrorCode() || 70002067 == errorStatus.getErrorCode() || 70002068 == errorStatus.getErrorCode() || 70002069 == errorStatus.getErrorCode()) {
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
            return true;
        } else if (70008001 == errorStatus.getErrorCode() || 70002070 == errorStatus.getErrorCode()) {
            showPwdWeakTip(1, getPwdText());
            showAreaNotAllowDialog(getString(R.string.hwid_string_pwd_weak_tip));
            return true;
        } else if (70002120 == errorStatus.getErrorCode()) {
            showPwdRepeatTip(3, getPwdText());
            // The 3 passed to showPwdRepeatTip matches the character count shown in the message.
            showAreaNotAllowDialog(getString(R.string.hwid_password_consecutive_identical_chars, new Object[]{3}));
            return true;
        } else if (70007001 == errorStatus.getErrorCode()) {
            LogX.e("RegisterEmailActivity", "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper.showDialog(DialogHelper.createErrorDialogBuilder(this, R.string.hwid_child_account_over_max, 0, false)));
            return true;
        } else if (70002004 == errorStatus.getErrorCode()) {
            LogX.e("RegisterEmailActivity", "deal key error.", true);
            // The stored key is reset before the retry dialog, so the next request starts with a
            // new key.
            KeyManager.getInstance(getApplicationContext()).resetKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        } else if (!isRequestSuccess) {
            return false;
        } else {
            addManagedDialog(DialogHelper.showDialog(DialogHelper.createErrorDialogBuilder(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
    }

    public final void showBindFullAccountDialog() {
        LogX.e("RegisterEmailActivity", "reg email showBindFullDialog ", true);
        String msg = getString(R.string.CS_bind_phone_full_account);
        // When BaseUtil's brand check passes, the alternate notice text is used.
        if (BaseUtil.isHonorBrand()) {
            msg = getString(R.string.CS_bind_phone_full_account_zj);
        }
        AlertDialog fullDialog = DialogHelper.createNoticeDialogBuilder(this, R.string.CS_notification, msg).create();
        // The dialog is not shown once the activity is finishing, and a null dialog is skipped.
        if (fullDialog != null && !isFinishing()) {
            addManagedDialog(fullDialog);
            DialogHelper.setDialogButtonStyle(fullDialog);
            fullDialog.show();
        }
    }
}
