/*
 * Runs an email sign-up screen. The user enters an email address and a password, may add a
 * security phone number with an SMS code, and in the children-management flow also confirms an
 * email code; the presenter then submits the registration. When SiteCountryDataManager says the
 * site and country need no security phone, the form splits into two steps toggled by isSecondStep,
 * and Next leads to the phone page; otherwise email, password and phone share one page. onCreate
 * reads RegisterData from the launch intent and builds a RegisterEmailPresenter around it, and the
 * presenter then talks back through the view callbacks. The error flags, the tip layouts and
 * selectedCountryCode are shared state that setNextBtnStatus reads to decide whether Next is
 * enabled, and results of the screens it starts are routed by request code in onActivityResult.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.CheckPasswordComplexityView;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.PhoneAuthView2;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view of RegisterEmailPresenter through three interfaces: phone-code callbacks,
 * account-registration callbacks and password-complexity callbacks. Many overrides only report
 * analytics or forward to the presenter, and fields such as registerData, phoneNumberEdit,
 * verifyCodeEdit and mSubmitBtn are inherited.
 */
@NBSInstrumented
public class RegisterEmailActivity extends RegisterBaseActivity implements PhoneAuthView2,
        RegisterAccountView, CheckPasswordComplexityView {
    private static final String TAG = "RegisterEmailActivity";
    /**
     * Created lazily in registerHomeKeyReceiver and set back to null in unregisterHomeKeyReceiver,
     * so null means it is not registered.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * Intent returned by the request-code-1 screen, kept so that the later request-1005 and
     * request-1006 results can complete the login with it.
     */
    public Intent savedIntent = null;

    /**
     * True when the launch data already carries a user name; the email field is then prefilled and
     * locked, and the switch to phone registration is hidden.
     */
    public boolean isNickNameFixed = false;

    public HwEditText edittext = null;

    public HwErrorTipTextLayout errorTip = null;

    public RegisterEmailPresenter presenter;

    /**
     * Read from the launch extras in onCreate and written into the failure bundle by
     * dealLoginError; analytics use registerData.mTransID instead.
     */
    public String transID;

    /**
     * Trimmed email text captured when Next is pressed; submitEmailRegister sends this value
     * rather than reading the field again.
     */
    public String currentEmail = null;

    public HwTextView addSafePhoneButton = null;

    /**
     * Back button: on the second step of the two-step layout it returns to the first step instead
     * of closing; otherwise it reports the event and finishes. The keyboard is hidden first in
     * both paths, and each return path calls the exit hook so the enter and exit instrumentation
     * calls stay paired.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            hideSoftKeyboard();
            if (isSecondStep && securityMobileUnbound) {
                toggleStep();
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_STEP2_BACK_STEP",
                        registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                registerData.mReqeustTokenType), true, new String[] {
                                RegisterEmailActivity.class.getSimpleName() });
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (registerData != null) {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_BACK_STEP",
                        registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                registerData.mReqeustTokenType), true, new String[] {
                                RegisterEmailActivity.class.getSimpleName() });
            }

            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * When true, onCreate starts the update check; openPhoneRegister forwards false under the same
     * CheckUpdateAPK key.
     */
    public boolean checkUpdateApk = true;

    /**
     * Hides the inherited field of the same name. Here it tracks the email verification code and
     * is set by showPhoneHint, while super.verifyCodeError, read in submitEmailRegister and
     * errorCheckVerifyCodeParams, tracks the SMS code.
     */
    public boolean verifyCodeError = false;

    /**
     * Set when the email fails a local check or is reported as taken; the email-code focus
     * listener skips verification while it is true.
     */
    public boolean emailError = false;

    /**
     * True from onResume until one second after onPause; the home-key receiver reports events only
     * while it is true.
     */
    public boolean resumed = false;

    /**
     * Posts the delayed reset of resumed; onResume clears its pending callbacks, so a quick pause
     * and resume keeps resumed true.
     */
    private final Handler resetResumedHandler = new Handler();

    /**
     * False on the first step; applyStepChange flips it after the views have been updated.
     */
    public boolean isSecondStep = false;

    /**
     * Set in updatePageItems when no security phone is required; it enables the two-step behaviour
     * of goToNextStep and backClickListener.
     */
    public boolean securityMobileUnbound = false;

    public HwTextView useOtherButton;

    public HwTextView otherTipsView;

    /**
     * Next button: captures the email, then advances or submits when the form passes; otherwise it
     * only recomputes the button state, which may also write a fresh error into the email tip.
     */
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            currentEmail = getPhoneNumber();

            if (canSubmitPhoneForm() && !isVerifyCodeIncomplete()) {
                hideSoftKeyboard();
                goToNextStep();
            } else {
                setNextBtnStatus();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public LinearLayout addSafePhoneLayout;

    public LinearLayout emailSetLayout;

    public LinearLayout useOtherRegLayout;

    public RelativeLayout pageIndicatorLayout;

    public HwTextView pageOneText;

    public HwTextView pageTwoText;

    public HwEditText emailVerifyCodeEdit;

    public HwErrorTipTextLayout emailVerifyErrorTip;

    public HwTextView retrieveEmailButton;

    public View greyLine;

    public View mainContentView;

    /**
     * Display labels parallel to the sorted countryInfoList, filled at the end of
     * initVerifyCodeLayout; stays null if that method returns early.
     */
    public String[] countryNames = null;

    /**
     * Countries offered for phone numbers on this site, sorted by localized name in
     * initVerifyCodeLayout.
     */
    public List<SiteCountryInfo> countryInfoList = null;

    /**
     * Selected calling code with a leading plus, such as "+44"; getFullPhoneNumber and
     * getPhoneNumberErrorCode turn the plus into "00".
     */
    public String selectedCountryCode = null;

    /**
     * Country picker: reports an analytics event for the current step when registerData exists,
     * then hands the click to the presenter in either step.
     */
    public View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);

            if (registerData != null) {
                if (isSecondStep) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_STEP2_CHOOSE_COUNTRY",
                            registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                    registerData.mReqeustTokenType), true, new String[] {
                                    RegisterEmailActivity.class.getSimpleName() });
                } else {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_CHOOSE_COUNTRY",
                            registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                    registerData.mReqeustTokenType), new String[] {
                                    RegisterEmailActivity.class.getSimpleName() });
                }
            }

            presenter.onCountryCodeClicked();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Orders countries by the display name of their ISO code, using a Collator for the default
     * locale so that the list follows local alphabet rules rather than raw character codes. A new
     * Collator is fetched for every comparison.
     */
    public static Comparator<SiteCountryInfo> mCountryComparator = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(SiteCountryInfo first, SiteCountryInfo second) {
            Collator collator = Collator.getInstance(Locale.getDefault());
            String firstName = PropertyUtils.getDisplayCountryByCountryISOCode(
                    first.getISOCode());
            String secondName = PropertyUtils.getDisplayCountryByCountryISOCode(second.getISOCode());
            return collator.compare(firstName, secondName);
        }
    };

    /**
     * Recomputed on each registerCallBackSuccess; it chooses between finishing the registration
     * and sending the user to login.
     */
    public boolean isSaveAccountSuccess = false;

    /**
     * Only feeds the touch event to the instrumentation hook; dispatch itself is left to the
     * superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Next stays disabled while the email is invalid, the password entry is incomplete or the
     * children-flow email code is incomplete. Past that, a missing registerData or a site that
     * needs no security phone enables it; otherwise the phone number and SMS code must also pass.
     * Example: valid email and password, phone required, SMS code empty:
     * errorCheckVerifyCodeParams returns true, so Next is disabled.
     */
    @Override
    public void setNextBtnStatus() {
        if (isPasswordFormatInvalid() || isPasswordEntryIncomplete() || isVerifyCodeIncomplete()) {
            setSubmitButtonEnabled(false);
        } else if (registerData == null || !SiteCountryDataManager.getInstance()
                .registerBindSecurityMobile(registerData.mISOCountrycode, registerData.mSiteID)) {
            setSubmitButtonEnabled(true);
        } else {
            setSubmitButtonEnabled(!(isPhoneFormatInvalid() || errorCheckVerifyCodeParams()));
        }
    }

    /**
     * Matters only when the site requires a security phone; then an error flag or fewer than four
     * characters in the phone field makes it invalid, so "123" fails and "1234" passes.
     * registerData must be non-null here.
     */
    @Override
    public boolean isPhoneFormatInvalid() {
        return SiteCountryDataManager.getInstance()
                .registerBindSecurityMobile(registerData.mISOCountrycode, registerData.mSiteID)
                && (phoneNumberError || phoneNumberEdit.getText().length() < 4);
    }

    /**
     * Checks the email field, not a password. It returns true while the email tip already shows an
     * error, when the field is empty, or when the text fails StringUtil.isValidUsername or
     * isValidEmail; those last two also write their message into errorTip. That message stays
     * until the email text changes and onTextChanged clears it, so later calls keep returning
     * true.
     */
    @Override
    public boolean isPasswordFormatInvalid() {
        if (!TextUtils.isEmpty(getEmailErrorMessage())) {
            return true;
        }
        if (edittext == null || edittext.getText() == null
                || edittext.getText().length() == 0) {
            return true;
        } else {
            if (!StringUtil.isValidUsername(edittext.getText().toString())) {
                DialogHelper2.setErrorText(getString(R.string.CS_login_username_error),
                        errorTip);
                return true;
            } else if (!StringUtil.isValidEmail(edittext.getText().toString())) {
                DialogHelper2.setErrorText(getString(R.string.CS_email_address_error),
                        errorTip);
                return true;
            } else if (!TextUtils.isEmpty(getEmailErrorMessage())) {
                LogX.v(TAG, "the email has error", true);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Passes the captcha result string from the challenge dialog straight to
     * presenter.verifyJyCaptcha.
     */
    @Override
    public void onGeetestDialogResult(String captcha) {
        presenter.verifyJyCaptcha(captcha);
    }

    /**
     * Called after the bind-full error: stops the SMS countdown, restores the retrieve label,
     * clears the SMS code and selects the whole phone number so it can be retyped.
     */
    public final void requestPhoneFocus() {
        LogX.e(TAG, "requestPhoneFocus", true);
        cancelTimeAndResetView();
        setRetrieveText(getString(R.string.CS_retrieve));
        verifyCodeEdit.setText("");
        phoneNumberEdit.requestFocus();
        phoneNumberEdit.selectAll();
    }

    /**
     * Handles the request-code-1 result: keeps the returned intent in savedIntent, then opens the
     * next screen with request code 1005, whose OK result hands savedIntent to onLoginedComplete.
     * A null data is kept as null, and onLoginedComplete then starts from a new Intent.
     */
    public final void handleTrustCircleResult(Intent data) {
        savedIntent = data;
        if (null != data) {
            data.getIntExtra("extra_joined_trust_circle", 0);
        }
        startAccountLoginForResult();
    }

    /**
     * Only registrations with a third-party open id go on to the bind-success screen; without one
     * it only logs.
     */
    public final void handleEmailRegisterFinish(HnAccount account,
                                                Bundle bundle) {
        if (!TextUtils.isEmpty(registerData.mThirdopenid)) {
            startBindThirdAccountSuccess(bundle);
        } else {
            LogX.i(TAG, "emailRegisterFinish openid is null", true);
        }
    }

    /**
     * Builds the bind-success intent from the launch extras third_account_type and third_openid;
     * request code 3 makes its OK result reach onLoginedComplete with the returned bundle.
     */
    public final void startBindThirdAccountSuccess(Bundle bundle) {
        startActivityForResult(AccountIntentFactory.getBindThirdAccountSuccessIntent(
                (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra(
                        "third_account_type"),
                getIntent().getStringExtra("third_openid"),
                registerData.mTransID,
                "", false, bundle), 3);
    }

    /**
     * Entry point used by the Next and Back listeners, which call it only when
     * securityMobileUnbound is true.
     */
    public final void toggleStep() {
        applyStepChange();
    }

    /**
     * Collects the codes and the phone number and sends them to the presenter. Children-management
     * registrations go through checkEmailAuthCodeRegister and all others through registerEmail;
     * both carry the email code.
     */
    public final void submitEmailRegister() {
        LogX.i(TAG, "emailSubmitRegister start.", true);
        String emailVerifyCode = getEmailVerifyCode();
        // Children flow: an empty email code aborts without a message; the Next listener's
        // isVerifyCodeIncomplete check normally stops this earlier.
        if (isChildrenMgrFlow) {
            if (TextUtils.isEmpty(emailVerifyCode)) {
                LogX.i(TAG, "error isFromChildrenMgr email code must not be  null", true);
                return;
            }
        }
        // Defaults to requiring a security phone when registerData is null, which applies the
        // stricter code-length check below.
        boolean isBindSecurityMobile = true;
        if (registerData != null) {
            isBindSecurityMobile = SiteCountryDataManager.getInstance()
                    .registerBindSecurityMobile(registerData.mISOCountrycode,
                            registerData.mSiteID);
        }
        // When the phone is optional, an SMS code already flagged as wrong is sent as an empty
        // string instead.
        String authCode = getAuthCodeInput();
        if (!isBindSecurityMobile && super.verifyCodeError) {
            authCode = "";
        }
        String phoneNumber = getNormalizedPhone();
        // The condition reduces to "phone optional and phoneNumberError set", so only an invalid
        // optional number is blanked. Example: optional phone with phoneNumberError true sends ""
        // as the number.
        if (!(isBindSecurityMobile
                || !phoneNumberError)) {
            phoneNumber = "";
        }
        // A required phone needs a code that passes checkVerifyCodeLength; otherwise nothing is
        // sent.
        if (isBindSecurityMobile) {
            boolean result = checkVerifyCodeLength();
            if (!result) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                return;
            }
        }
        if (isChildrenMgrFlow) {
            presenter.checkEmailAuthCodeRegister(currentEmail, passwordEdit.getText().toString(),
                    phoneNumber, authCode, emailVerifyCode);
        } else {
            presenter.registerEmail(currentEmail, passwordEdit.getText().toString(),
                    phoneNumber, authCode, emailVerifyCode);
        }
    }

    /**
     * Only the children-management flow has an email code, so elsewhere this is false. There the
     * code is incomplete when the field is missing, flagged by showPhoneHint, empty or shorter
     * than six characters: "12345" returns true and "123456" false.
     */
    public boolean isVerifyCodeIncomplete() {
        if (!isChildrenMgrFlow) {
            return false;
        } else if (emailVerifyCodeEdit == null) {
            return true;
        } else {
            if (verifyCodeError || TextUtils.isEmpty(emailVerifyCodeEdit.getText())
                    || emailVerifyCodeEdit.getText().toString().length() < 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the number as the selected calling code in "00" form plus the local part. Example:
     * selectedCountryCode "+44" and input "+441234" become "0044" and "00441234";
     * stripCountryPrefix removes the leading "0044", and the result is "0044" + "1234".
     */
    public final String getFullPhoneNumber() {
        if (phoneNumberEdit == null) {
            return "";
        }
        String input = phoneNumberEdit.getText().toString();
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // A typed plus becomes "00" so that the input and the country code use the same prefix
        // form before they are compared.
        if (input.contains("+")) {
            input = input.replace("+", "00");
        }
        String countryCode = selectedCountryCode;
        if (!TextUtils.isEmpty(countryCode) && countryCode.contains("+")) {
            countryCode = countryCode.replace("+", "00");
        }
        String stripped = stripCountryPrefix(countryCode, input);
        return countryCode + stripped;
    }

    /**
     * Whenever isTwRomAndSimcard holds, the area code row keeps its listener but is made
     * non-clickable, so the area code cannot be changed.
     */
    @Override
    public void initAreaCode() {
        super.initAreaCode();

        countryCodeLayout.setOnClickListener(countryClickListener);
        if (PropertyUtils.isTwRomAndSimcard()) {
            countryCodeLayout.setClickable(false);
        }
    }

    /**
     * Loads the countries offered for phone numbers on this site, picks the label of the add-phone
     * option, sorts the list and selects a default country. When isTwRomAndSimcard holds, the ISO
     * code for the required-phone check comes from the area code already shown, and an unknown
     * area code shows an error and returns before sorting or filling countryNames.
     */
    @Override
    public void initVerifyCodeLayout() {
        super.initVerifyCodeLayout();
        addSafePhoneButton = (HwTextView) findViewById(R.id.add_safe_phone_optional);
        String iosCountryCode = registerData.mISOCountrycode;
        countryInfoList = SiteCountryDataManager.getInstance()
                .getRegPhoneNumberCountryListBySiteID(
                        registerData.mSiteID, iosCountryCode, isChildrenMgrFlow);
        if (PropertyUtils.isTwRomAndSimcard()) {
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(
                    areaCodeText.getText().toString(), countryInfoList);
            if (index == -1) {
                setAreaNumError();
                return;
            } else {
                iosCountryCode = countryInfoList.get(index).getISOCode();
            }
        }
        boolean bindSecurityMobile = SiteCountryDataManager.getInstance()
                .registerBindSecurityMobile(iosCountryCode, registerData.mSiteID);
        // The same string takes a suffix argument: empty when a phone is required and the
        // "optional" text when it is not.
        if (bindSecurityMobile) {
            addSafePhoneButton.setText(
                    getString(R.string.hnid_string_register_add_safephone, ""));
        } else {
            addSafePhoneButton.setText(
                    getString(R.string.hnid_string_register_add_safephone,
                            getString(R.string.hnid_string_register_add_safephone_optional)));
        }
        // Sorting comes before the empty check and before the default index, so that index and
        // countryNames refer to sorted positions. An empty list closes the screen.
        Collections.sort(countryInfoList, mCountryComparator);
        if (countryInfoList.isEmpty()) {
            finish();
            return;
        }
        // Example: if the entry matching registerData.mISOCountrycode has tel code "44",
        // selectedCountryCode becomes "+44" and the area text shows that entry's name and code.
        // With isTwRomAndSimcard the shown area code is kept and only prefixed with a plus.
        int index = getDefaultCountryIndex();
        if (PropertyUtils.isTwRomAndSimcard()) {
            selectedCountryCode = '+' + areaCodeText.getText().toString();
        } else {
            selectedCountryCode = '+' + countryInfoList.get(index).getmTelCode();
            areaCodeText.setText(countryInfoList.get(index).getCountryNameAndCode());
        }
        this.countryNames = new String[countryInfoList.size()];

        for (int i = 0; i < countryInfoList.size(); i++) {
            SiteCountryInfo countryInfo = countryInfoList.get(i);
            countryNames[i] = countryInfo.getCountryNameAndCode();
        }
    }

    /**
     * Position of the first entry whose ISO code equals registerData.mISOCountrycode, ignoring
     * case. Null entries are skipped but still counted, and with no match it returns 0, the first
     * sorted country.
     */
    public final int getDefaultCountryIndex() {
        int index = 0;
        for (SiteCountryInfo countryInfo : countryInfoList) {
            if (countryInfo != null && countryInfo.getISOCode() != null
                    && countryInfo.getISOCode().equalsIgnoreCase(registerData.mISOCountrycode)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Marks the email as taken: sets emailError, unlocks the field, shows the already-exists
     * message and selects the text for replacement.
     */
    @Override
    public void resetInput() {
        emailError = true;
        setEmailEnabled(true);
        DialogHelper2.setErrorText(getString(R.string.CS_email_already_exist), errorTip);
        edittext.requestFocus();
        edittext.selectAll();
    }

    @Override
    public void onPasswordFormatError() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_PWD_INVALID",
                    registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                            registerData.mReqeustTokenType), true, new String[] {
                            RegisterEmailActivity.class.getSimpleName() });
        }
    }

    /**
     * A non-empty code shorter than six characters is rejected locally with the incorrect-code
     * hint; an empty or longer code goes to the presenter. Example: "123" shows the hint, while ""
     * and "123456" reach checkEmailAuthCode.
     */
    public void verifyAuthCode(String email, String authcode) {
        if (!TextUtils.isEmpty(authcode) && authcode.length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            showPhoneHint(getString(R.string.CS_incorrect_verificode));
            return;
        }
        presenter.checkEmailAuthCode(registerData, email, authcode);
    }

    /**
     * With isTwRomAndSimcard the passed area code is checked; otherwise the argument is ignored
     * and the presenter's current selection is checked. Either way an unknown code shows the area
     * error and returns false.
     */
    @Override
    public boolean isAreaSelectedAllowed(String areaCode) {
        if (PropertyUtils.isTwRomAndSimcard()) {
            if (!presenter.containsTelCode(areaCode)) {
                setAreaNumError();
                return false;
            }
        } else {
            String telCode = presenter.getSelectedTelCode();
            if (!presenter.containsTelCode(telCode)) {
                setAreaNumError();
                return false;
            }
        }
        return true;
    }

    /**
     * Handles the outcome of a code request. Both analytics reports run first. A result with
     * isRequestSuccess and an ErrorStatus picks a message by code; any other result falls back to
     * the base failure dialog.
     */
    @Override
    public void showResult(Bundle bundle, boolean isResend) {
        dismissProgressDialog();
        if (bundle == null) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean(
                "isRequestSuccess", false);
        ErrorStatus error = (ErrorStatus) bundle
                .getParcelable("requestError");
        reportAuthCodeError(error);
        reportAuthCodeError2(error);
        if (isRequestSuccess) {
            if (error != null) {
                int errorCode = error.getErrorCode();
                int errorDescId = 0;
                int errorShowDesc = 0;
                // Example: 70009032 on a first request marks the phone invalid, but the same code
                // with isResend true matches no branch and shows the generic unable-to-get-data
                // tip. For 70001102 and 70001104 the SMS text is used when isResend is false and
                // the email text when it is true.
                if (70009032 == errorCode && !isResend) {
                    showPhoneInvalid();
                    return;
                } else if (70001102 == errorCode) {
                    errorDescId = !isResend ? R.string.CS_verification_code_sms_overload_1h
                            : R.string.CS_verification_code_email_overload_1h;
                    errorShowDesc = R.string.CS_title_tips;
                } else if (70001104 == errorCode) {
                    errorDescId = !isResend ? R.string.CS_verification_code_sms_overload_24h
                            : R.string.CS_verification_code_email_overload_24h;
                    errorShowDesc = R.string.CS_title_tips;
                } else {
                    if (70002030 == errorCode) {
                        errorDescId = R.string.CS_send_verification_error;
                        errorShowDesc = R.string.CS_prompt_dialog_title;
                    } else {
                        errorDescId = R.string.CS_ERR_for_unable_get_data;
                        errorShowDesc = R.string.CS_title_tips;
                    }
                }
                // The dialog is registered with addManagedDialog before it is shown, and cutout
                // mode is applied to its window.
                Dialog dialog = DialogHelper2.createTipsDialog(this, errorDescId,
                        errorShowDesc)
                        .create();
                addManagedDialog(dialog);
                DialogHelper2.enableDialogCutoutMode(dialog);
                dialog.show();
                return;
            } else {
                super.showRequestFailedDialog(bundle);
                return;
            }
        } else {
            super.showRequestFailedDialog(bundle);
            return;
        }
    }

    /**
     * Confirms that an email code was sent; the address is formatted by
     * StringUtil.formatAccountDisplayName with false, and 30 is passed as the second format
     * argument.
     */
    @Override
    public void showTitle(String email) {
        DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                getString(R.string.CS_verification_code_email_send_tips,
                        StringUtil.formatAccountDisplayName(email, false), 30),
                getResources().getString(R.string.CS_i_known)));
    }

    /**
     * With isTwRomAndSimcard the area text is set to the fixed "886" when the registration country
     * is "tw", and to message otherwise. Elsewhere an empty message closes the screen.
     */
    @Override
    public void showMessage(String message) {
        if (PropertyUtils.isTwRomAndSimcard()) {
            if ("tw".equalsIgnoreCase(registerData.mISOCountrycode)) {
                areaCodeText.setText("886");
            } else {
                areaCodeText.setText(message);
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                areaCodeText.setText(message);
            } else {
                LogX.e(TAG, "countryInfoslist empty finish and return", true);
                finish();
            }
        }
    }

    /**
     * Checks the form and then requests a phone code. The email text is first copied into
     * data.mUserName. An email with a shown error, an empty email or one that fails
     * isPasswordFormatInvalid stops here, and the first two cases show the email error again.
     * Otherwise the calling code is settled and presenter.checkAndRequestPhoneAuthCode is called
     * with the normalized phone number.
     */
    @Override
    public void onRegisterVerified(RegisterData data, String emial, boolean isResend) {

        data.mUserName = getPhoneNumber();

        if (!TextUtils.isEmpty(getEmailErrorMessage())) {
            showEmailError(getEmailErrorMessage());
            return;
        }
        if (TextUtils.isEmpty(getPhoneNumber())) {
            showEmailError("");
            return;
        } else {
            if (!isPasswordFormatInvalid()) {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_GET_AUTH_CODE",
                        data.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                data.mReqeustTokenType), new String[]{
                                RegisterEmailActivity.class.getSimpleName()});
            } else {
                return;
            }
        }

        // With isTwRomAndSimcard the shown area code must exist in countryInfoList, and it is
        // given to the presenter as the SIM country code before the request.
        if (PropertyUtils.isTwRomAndSimcard()) {
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(
                    areaCodeText.getText().toString(), countryInfoList);
            if (index == -1) {
                setAreaNumError();
                return;
            } else {
                selectedCountryCode = '+' + areaCodeText.getText().toString();
                presenter.setSimCountryCode(selectedCountryCode);
                presenter.checkAndRequestPhoneAuthCode(data, selectedCountryCode, getNormalizedPhone(), isResend);
            }
        } else {
            // The presenter's selection replaces the cached value, so a country picked after
            // initVerifyCodeLayout is reflected in selectedCountryCode here.
            String curCountryCode = '+' + presenter.getSelectedTelCode();
            if (!curCountryCode.equals(selectedCountryCode)) {
                selectedCountryCode = curCountryCode;
            }
            presenter.checkAndRequestPhoneAuthCode(data, selectedCountryCode, getNormalizedPhone(), isResend);
        }
        // The step-two report is sent after the request has been issued, with the scene taken from
        // the OOBE flag.
        if (isSecondStep) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_STEP2_GET_AUTH_CODE",
                    data.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                            data.mReqeustTokenType), true, new String[]{
                            RegisterBaseActivity.class.getSimpleName()});
        }
    }

    /**
     * Applies the same email checks as onRegisterVerified, but a valid email leads to
     * presenter.checkEmailAccount with the given address.
     */
    public void requestEmailAuthCode(RegisterData data, String email) {
        data.mUserName = getPhoneNumber();
        if (!TextUtils.isEmpty(getEmailErrorMessage())) {
            showEmailError(getEmailErrorMessage());
        } else if (TextUtils.isEmpty(getPhoneNumber())) {
            showEmailError("");
        } else if (!isPasswordFormatInvalid()) {
            presenter.checkEmailAccount(email);
        }
    }

    /**
     * The page number of the step being left is disabled and drawn in CS_black_circle, and the
     * other is enabled in CS_background. applyStepChange passes the flag before flipping it.
     */
    public final void toggleStepButtons(boolean isSecondStep) {
        if (!isSecondStep) {
            pageOneText.setEnabled(false);
            pageOneText.setTextColor(ContextCompat.getColor(
                    this, R.color.CS_black_circle));
            pageTwoText.setEnabled(true);
            pageTwoText.setTextColor(ContextCompat.getColor(
                    this, R.color.CS_background));
        } else {
            pageTwoText.setEnabled(false);
            pageTwoText.setTextColor(ContextCompat.getColor(
                    this, R.color.CS_black_circle));
            pageOneText.setEnabled(true);
            pageOneText.setTextColor(ContextCompat.getColor(
                    this, R.color.CS_background));
        }
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and reports a home-key or recent-apps event based on
     * the reason extra, only while resumed is true and registerData exists. Other reasons and
     * actions are only logged.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "HomeKeyListenerReceiver onReceive: action: " + action, true);
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                String reason = null;
                // The extra is read inside a try block so that a failing read is only logged;
                // reason then stays null and matches no branch.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                   LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    // 短按Home键
                    LogX.i(TAG, "homekey", true);
                    if (resumed && registerData != null) {
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_HOME_KEY",
                                registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                        registerData.mReqeustTokenType), true, new String[] {
                                        RegisterEmailActivity.class.getSimpleName() });
                    }
                } else if ("recentapps".equals(reason)) {
                    // 长按Home键 或者 activity切换键
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (resumed && registerData != null) {
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_MULTIWINDOW_KEY",
                                registerData.mTransID,
                                AnaHelper.getScenceDes(sceneFlag,
                                        registerData.mReqeustTokenType),
                                true,
                                new String[] {
                                        RegisterEmailActivity.class.getSimpleName() });
                    }
                }
            }
        }
    }

    /**
     * Email registration has no account code check here; the interface method only logs.
     */
    @Override
    public void checkAuthCode(String account, String authCode) {
        LogX.i(TAG, "email  check auth code do nothing", true);
    }

    @Override
    public void dealCheckPwdComplexityOnError() {
        LogX.i(TAG, "checkPwdComplexity error", true);

    }

    /**
     * A successful complexity check hands the type and password on to handlePasswordWeak.
     */
    @Override
    public void dealCheckPwdComplexityOnSuccess(int type, String password) {
        LogX.i(TAG, "checkPwdComplexity success", true);
        handlePasswordWeak(type, password);
    }

    /**
     * Handles a registration failure that is flagged as a login error. A bundle without an
     * ErrorStatus shows the base failure dialog, and an error with isRequestSuccess false sends
     * the user to login. With isRequestSuccess true only 70002071 is acted on, and other codes do
     * nothing.
     */
    public final void dealLoginError(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean(
                "isRequestSuccess", false);
        ErrorStatus error = (ErrorStatus) bundle
                .getParcelable("requestError");
        // transID is added before the bundle is forwarded, so the next screen receives it.
        bundle.putString("transID", transID);
        LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
        if (error != null) {
            if (isRequestSuccess) {
                if (70002071 == error.getErrorCode()) {
                    LogX.i(TAG, " RegisterResetVerifyEmailActivity ", true);
                    Intent intent = new Intent();
                    intent.setClassName(this,
                            "com.hihonor.hnid.ui.common.login.RegisterResetVerifyEmailActivity");
                    intent.putExtra("isFromSetting",
                            isFromSetting);
                    intent.putExtra("isFromRegister", true);
                    intent.putExtra("bundle", bundle);
                    if (registerData != null) {
                        intent.putExtra("emailName", registerData.mUserName);
                    } else {
                        LogX.e(TAG, "mRegisterData is null", true);
                    }

                    // putExtras copies every launch extra over the ones set above, so a launch
                    // extra with the same key, such as isFromRegister, replaces the value set
                    // here.
                    intent.putExtras(getIntent());
                    // Request code 3 makes an OK result complete login with the returned bundle;
                    // request code 1 goes through handleTrustCircleResult.
                    if (null != registerData && registerData.isTypeThreeOrTwo()) {
                        startActivityForResult(intent, 3);
                    } else {
                        startActivityForResult(intent, 1);
                    }
                }
            } else {
                startLoginActivity();
            }
        } else {
            super.showRequestFailedDialog(bundle);
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(
                keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The startup order matters: registerData must exist before the presenter is built, the
     * content view must exist before the presenter reads the area code or runs init, and
     * updatePageItems needs the layouts found by initContentView. Any Throwable in that block is
     * logged, and the screen closes only if registerData is still null; otherwise it goes on with
     * whatever views were set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        DialogHelper2.markWindowPrivate(this);
        try {
            parseStartActivityWay(getIntent());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                final SafeBundle safeBundle = new SafeBundle(bundle);
                transID = safeBundle.getString(
                        "transID");
                // A parcelled RegisterData takes precedence; it is rebuilt from the extras only
                // when none was passed.
                registerData = getIntent().getParcelableExtra(
                        "REGISTER_DATA");
                if (registerData == null) {
                    registerData = RegisterData.createFromBundle(safeBundle);
                }
                // The children-management flow attaches two fixed guardian agreement version
                // strings to the registration data.
                if (isChildrenMgrFlow) {
                    String[] agrVers = new String[] {"7", "13"};
                    registerData.setGuardianAgrVers(agrVers);
                }
                checkUpdateApk = safeBundle.getBoolean("CheckUpdateAPK", true);
                // A user name already in the data locks the email field; see initEmailInput.
                if (!TextUtils.isEmpty(registerData.mUserName)) {
                    isNickNameFixed = true;
                } else {
                    isNickNameFixed = false;
                }
            } else {
                LogX.e(TAG, "bundle is null", true);
            }
            if (registerData == null) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            presenter = new RegisterEmailPresenter(
                    new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                    registerData,
                    bundle, this, this);
            if (registerData.isTypeThreeOrTwo()) {
                showBindNewEmailTitle();
            }
            presenter.setRegisterAccountView(this);
            presenter.setPasswordComplexityCallback(this);
            initContentView();
            if (PropertyUtils.isTwRomAndSimcard()) {
                presenter.setSimCountryCode(areaCodeText.getText().toString());
            }
            presenter.init(getIntent());
            initConfigurationChange();
            initTitleView();
            recordRegisterOpLog();
            initUseOtherRegister();
            updatePageItems();

            if (checkUpdateApk) {
                startCheckUpdateAPK();
            }
        } catch (Throwable e) {
            LogX.i(TAG, "oncreate error " + e.getClass().getSimpleName(), true);
            if (registerData == null) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }

        // The secure window flag, the home-key receiver and the entry report come after the try
        // block, so they also run when that block failed but registerData exists.
        DialogHelper2.setSecureWindow(this);
        registerHomeKeyReceiver();
        HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_EMAIL_ACTIVITY",
                registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                        registerData.mReqeustTokenType), true, new String[] {
                        RegisterEmailActivity.class.getSimpleName() });
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Merges the launch extras into the returned bundle, then closes through exit with result -1
     * and no data.
     */
    @Override
    public void onCreateChildSuccess(Bundle bundle) {
        LogX.i(TAG, "onCreateChildSuccess ==", true);
        if (bundle != null && getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        exit(-1, null);
    }

    /**
     * The order matters: initEmailInput sets edittext, which later checks read;
     * initSafePhoneLayout sets up the phone views and countries; initNavButtons wires mSubmitBtn,
     * which starts disabled.
     */
    public final void initContentView() {
        setContentView(R.layout.register_email_new);
        LogX.i(TAG, "start  initEmailView", true);
        initEmailInput();
        initPwdEdit();
        initSafePhoneLayout();
        initNavButtons();
        initPageIndicator();
        showTitleChildView();
    }

    /**
     * Finds the email views, applies a fixed user name and attaches the watcher, then sets up the
     * email-code row and focuses the email field.
     */
    public final void initEmailInput() {
        emailSetLayout = findViewById(R.id.cs_set_email_ll);
        edittext = findViewById(R.id.eMail_name);
        if (isNickNameFixed) {
            edittext.setText(registerData.mUserName);
            edittext.setEnabled(false);
        }
        errorTip = findViewById(R.id.error_tips);
        mainContentView = findViewById(R.id.main_content);
        new TextEditStyleAdapter(edittext) {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString() != null && s.toString().startsWith(" ")
                        && s.toString().trim() != null && s.toString().trim().length() > 0
                        && edittext != null) {
                    edittext.setText(s.toString().trim());
                    edittext.setSelection(s.toString().trim().length());
                }
            }

            @Override
            public void onFocusChangeCheck(View v, boolean hasFocus) {
                onEmailFocusChange(v, hasFocus);
            }

            // Each edit clears the email error tip, which removes the message left by
            // isPasswordFormatInvalid; the submit and retrieve buttons then follow whether the
            // field is empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                DialogHelper2.setErrorText(null, errorTip);
                if (edittext.getText() != null && !TextUtils.isEmpty(edittext.getText())) {
                    setSubmitButtonEnabled(canSubmitPasswordForm());
                    setRetrieveEnabled2(true);
                } else {
                    setSubmitButtonEnabled(false);
                    setRetrieveEnabled2(false);
                }
            }
        };
        initEmailVerifyCode();
        requestEmailFocus();
    }

    public void requestEmailFocus() {
        if (edittext != null) {
            edittext.requestFocus();
        }
    }

    /**
     * The title view is shown only in the OOBE flow and only when BaseUtil.isMagic5 is false.
     */
    public final void initTitleView() {
        if (DataAnalyseUtil.isFromOOBE()) {
            if (!BaseUtil.isMagic5()) {
                HwTextView titleView = findViewById(R.id.title_view);
                if (titleView != null) {
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the switch-to-phone option only when the email is not fixed, the site offers phone
     * registration and this screen was not started for a result by RegisterPhoneActivity. The last
     * check means a phone screen that opened this one is not opened again on top of it.
     */
    public final void initUseOtherRegister() {
        useOtherButton = this.findViewById(R.id.hwid_register_use_other);
        otherTipsView = this.findViewById(R.id.other_tips);
        useOtherRegLayout = findViewById(R.id.use_other_reg_layout);
        boolean phoneEnable = !SiteCountryDataManager.getInstance()
                .getRegPhoneNumberCountryListBySiteID(registerData.mSiteID,
                        registerData.mISOCountrycode, isChildrenMgrFlow).isEmpty();

        String className = RegisterPhoneActivity.class.getName();

        if (!isNickNameFixed
                && phoneEnable
                && (getCallingActivity() == null
                || !getCallingActivity().getClassName().equalsIgnoreCase(className))) {
            useOtherRegLayout.setVisibility(View.VISIBLE);
            otherTipsView.setVisibility(View.GONE);
            useOtherButton.setText(getResources().getString(
                    R.string.hnid_string_register_use_phone_new));
            // When DeviceUtils3.isPad and MagicUtil.isAboveMagic90 both hold, the button gets
            // margin_l side margins and selector-based text colour and background.
            if (DeviceUtils3.isPad(this) && MagicUtil.isAboveMagic90()) {
                if (useOtherButton != null && otherTipsView != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                            useOtherButton.getLayoutParams();

                    layoutParams.leftMargin = getResources()
                            .getDimensionPixelSize(R.dimen.margin_l);
                    layoutParams.rightMargin = getResources()
                            .getDimensionPixelSize(R.dimen.margin_l);
                    useOtherButton.setTextColor(getResources()
                            .getColorStateList(R.color.cs_text_selector));
                    useOtherButton.setBackground(getResources()
                            .getDrawable(R.drawable.cs_text_backgrand_selector));
                }
            }
            useOtherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    openPhoneRegister();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            useOtherRegLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A site that needs no security phone shows the page indicator, hides the phone layout and
     * grey line, and turns on the two-step mode; otherwise the phone layout is shown on the single
     * page. It needs initContentView to have run.
     */
    public final void updatePageItems() {
        LogX.i(TAG, "enter showPageItem", true);
        boolean isBindSecurityPhone = SiteCountryDataManager.getInstance()
                .registerBindSecurityMobile(
                        registerData.mISOCountrycode, registerData.mSiteID);
        LogX.i(TAG, "isBindSecurityPhone=" + isBindSecurityPhone, true);
        if (!isBindSecurityPhone) {
            pageIndicatorLayout.setVisibility(View.VISIBLE);
            addSafePhoneLayout.setVisibility(View.GONE);
            greyLine.setVisibility(View.GONE);

            securityMobileUnbound = true;
        } else {
            pageIndicatorLayout.setVisibility(View.GONE);
            addSafePhoneLayout.setVisibility(View.VISIBLE);
        }
        LogX.i(TAG, "out showPageItem", true);
    }

    /**
     * String.format with Locale.ROOT keeps the digits as ASCII "1" and "2" whatever the device
     * locale. Page two starts disabled, which matches the first step.
     */
    public final void initPageIndicator() {
        pageIndicatorLayout = findViewById(R.id.cs_set_point_rl);
        pageOneText = findViewById(R.id.cs_set_page_one);
        pageTwoText = findViewById(R.id.cs_set_page_two);
        pageOneText.setText(String.format(Locale.ROOT, "%d", 1));
        pageTwoText.setText(String.format(Locale.ROOT, "%d", 2));
        pageTwoText.setEnabled(false);
    }

    /**
     * The phone input, area code, SMS code layout and SMS reading are set up only when the site
     * has phone countries; otherwise the layout is hidden and those steps are skipped.
     */
    public final void initSafePhoneLayout() {
        greyLine = findViewById(R.id.cs_register_greyline);
        addSafePhoneLayout = (LinearLayout) findViewById(R.id.add_safe_phone_layout);
        boolean hasPhone = !SiteCountryDataManager.getInstance()
                .getRegPhoneNumberCountryListBySiteID(registerData.mSiteID,
                        registerData.mISOCountrycode, isChildrenMgrFlow).isEmpty();
        if (!hasPhone) {
            addSafePhoneLayout.setVisibility(View.GONE);
        } else {
            initPhoneInputLayer();
            initAreaCode();
            initVerifyCodeLayout();
            initReadSmsRefs();
        }
    }

    /**
     * Next starts disabled until setNextBtnStatus or the email watcher enables it.
     */
    public final void initNavButtons() {
        mSubmitBtn = (HwTextView) findViewById(R.id.btn_next);
        tipText = (HwTextView) findViewById(R.id.btn_back);
        mSubmitBtn.setOnClickListener(nextClickListener);
        tipText.setOnClickListener(backClickListener);
        mSubmitBtn.setEnabled(false);
    }

    /**
     * Reports an event for the current step. In the two-step mode the first Next only switches to
     * the phone page, and every other Next submits.
     */
    public final void goToNextStep() {
        if (registerData != null) {
            if (isSecondStep) {
                HiAnalyticsUtil.getInstance()
                        .onEventReport("HNID_CLICK_REGISTER_EMAIL_STEP2_NEXT_STEP",
                                registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                        registerData.mReqeustTokenType), true,
                                new String[] { RegisterEmailActivity.class.getSimpleName() });
            } else {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_NEXT_STEP",
                        registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                registerData.mReqeustTokenType), true, new String[] {
                                RegisterEmailActivity.class.getSimpleName() });
            }
        }

        if (!isSecondStep && securityMobileUnbound) {
            hideSoftKeyboard();
            toggleStep();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_REGISTER_EMAIL_STEP2_ACTIVITY",
                    registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                            registerData.mReqeustTokenType), true, new String[] {
                            RegisterEmailActivity.class.getSimpleName() });
        } else {
            submitEmailRegister();
        }
    }

    /**
     * Returns the trimmed SMS code, or "" when the field is missing or blank; "  123456 " gives
     * "123456".
     */
    public final String getAuthCodeInput() {
        if (verifyCodeEdit == null || verifyCodeEdit.getText() == null) {
            LogX.i(TAG, "mVerificationcodeEditText is null", true);
            return "";
        }
        String verifyCodeString = verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(verifyCodeString.trim())) {
            LogX.i(TAG, "authCode is empty", true);
            return "";
        }
        return verifyCodeString.trim();
    }

    /**
     * Returns the trimmed email text, not a phone number, or "" when the field or its text is
     * missing.
     */
    @Override
    public String getPhoneNumber() {
        if (edittext != null && edittext.getText() != null) {
            return edittext.getText().toString().trim();
        }
        return "";
    }

    /**
     * When the field loses focus with a non-empty email, it runs the same local checks as
     * isPasswordFormatInvalid, setting emailError and refreshing Next on failure. A locally valid
     * address with no shown error clears emailError and asks the presenter to validate the
     * account. An empty field triggers nothing.
     */
    public final void onEmailFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (edittext != null) {
                if (edittext.getText() != null && edittext.getText().length() != 0) {
                    if (!StringUtil.isValidUsername(edittext.getText().toString())) {
                        emailError = true;
                        DialogHelper2.setErrorText(getString(R.string.CS_login_username_error),
                                errorTip);
                        setNextBtnStatus();
                    } else if (!StringUtil.isValidEmail(edittext.getText().toString())) {
                        emailError = true;
                        DialogHelper2.setErrorText(getString(R.string.CS_email_address_error),
                                errorTip);
                        setNextBtnStatus();
                    } else if (TextUtils.isEmpty(getEmailErrorMessage())) {
                        emailError = false;
                        presenter.checkAccountValidate(getPhoneNumber(), false);
                    }
                }
            }
        }
    }

    /**
     * The email tip counts as an error only when it is visible and holds error text; otherwise
     * this returns null, which TextUtils.isEmpty treats as no error.
     */
    public final String getEmailErrorMessage() {
        if (errorTip != null && errorTip.getVisibility() == View.VISIBLE
                && errorTip.getError() != null) {
            return errorTip.getError().toString();
        }
        return null;
    }

    /**
     * Registers the pad configuration listener on the main content view and runs it once, so the
     * current configuration applies without waiting for a change.
     */
    public final void initConfigurationChange() {
        ConfigChangeListener configHandler = new PadConfigChangeListener(mainContentView);
        setOnConfigurationChangeCallback(configHandler);
        configHandler.doConfigurationChange(this);
    }

    /**
     * 2 is the phone-register screen, whose result is
     * passed up before closing. 1004 is the auth-code screen and triggers a fresh verification
     * code request. 9999 closes this screen with that result. 1006 completes the login whatever
     * the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult, resultCode=" + resultCode + ", requestCode=" + requestCode, true);
        if (RESULT_OK == resultCode) {
            if (2 == requestCode) {
                setResult(resultCode, data);
                finish();
            } else if (3 == requestCode) {
                // The bind-success and reset-verify screens use request 3; the returned bundle
                // extra goes to onLoginedComplete, and a null data gives a null bundle.
                Bundle bundle = (null == data) ? null : data
                        .getBundleExtra("bundle");
                onLoginedComplete(true, new Intent().putExtra(
                        "bundle", bundle));
            } else if (1004 == requestCode) {
                requestVerifyCode(true);
            } else if (1 == requestCode) {
                // The reset-verify screen uses request 1 when isTypeThreeOrTwo is false; its
                // result continues through handleTrustCircleResult.
                handleTrustCircleResult(data);
            } else if (1005 == requestCode) {
                // Request 1005 completes the login with the intent saved from the request-1
                // result.
                onLoginedComplete(true, savedIntent);
            } else if (1007 == requestCode) {
                // Request 1007 is handled entirely by the presenter.
                presenter.onActivityResult(requestCode, resultCode, data);
            }
        } else if (9999 == resultCode) {
            setResult(resultCode);
            finish();
        }
        if (1006 == requestCode) {
            onLoginedComplete(true, savedIntent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the re-login screen with the outcome and closes this one. The passed intent is reused
     * and retargeted, so its extras travel along. With isCompleted and a nested bundle, a
     * LogInRegRetInfo is built from userName and token, and loginUserName and countryIsoCode are
     * copied with "" as default; otherwise a default LogInRegRetInfo is added.
     */
    public final void onLoginedComplete(boolean isCompleted, Intent data) {
        LogX.i(TAG, "onLoginedComplete reg email", true);
        final Intent intent = (null == data) ? new Intent() : data;
        intent.setClassName(this, getReLoginClassName());
        if (isCompleted) {
            LogX.i(TAG, "onLoginedComplete reg completed true", true);
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String userName = bundle.getString("userName");
                String token = bundle.getString("token");
                LogInRegRetInfo logInRegRetInfo = new LogInRegRetInfo(true, userName,
                        HnAccountConstants.HONOR_ACCOUNT_TYPE, token);
                Bundle newBundle = logInRegRetInfo.toBundle();
                newBundle.putString("loginUserName",
                        bundle.getString("loginUserName", ""));
                newBundle.putString("countryIsoCode",
                        bundle.getString("countryIsoCode", ""));
                intent.putExtras(newBundle);
            }

        } else {
            LogInRegRetInfo logInRegRetInfo = new LogInRegRetInfo();
            intent.putExtras(logInRegRetInfo.toBundle());
        }
        intent.putExtra("isFromRegister", true);

        // FLAG_ACTIVITY_CLEAR_TOP clears screens above an existing instance of the target. Request
        // code -1 makes startActivityForResult act like startActivity, so no result comes back
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LogX.i(TAG, "onLoginedComplete reg end", true);
        super.startActivityForResult(intent, -1);
        finish();
    }

    @Override
    public void requestPhoneAuthCodeStart(String countryCode) {
        initAuthCodeOplog(countryCode);
    }

    /**
     * Sends the failing code as a decimal string together with the transaction id; nothing is sent
     * when registerData is null.
     */
    public void reportAuthCodeError2(final ErrorStatus errorStatus) {
        if (errorStatus == null) {
            return;
        }
        final int errorCode = errorStatus.getErrorCode();
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_GET_AUTH_CODE_ERROR",
                    registerData.mTransID, errorCode + "",
                    new String[] { RegisterEmailActivity.class.getSimpleName() });
        }
    }

    /**
     * resumed is cleared one second later instead of at once, so a home-key broadcast that arrives
     * shortly after onPause is still reported; onResume cancels the pending reset.
     */
    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        WindowHelper.onWindowPause(getWindow());
        resetResumedHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                resumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000L);
        super.onPause();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Decides between finishing and login after a successful registration call. The flag is set
     * when the returned account is valid and BaseUtil.checkHasAccount finds an account, and it is
     * set in every case when isTypeThreeOrTwo holds; when it stays false the user is sent to
     * login.
     */
    @Override
    public void registerCallBackSuccess(Bundle bundle) {
        LogX.i(TAG, "reg email dealLoginSuccess", true);
        dismissProgressDialog();
        isSaveAccountSuccess = false;
        HnAccount account = HnAccount.buildHnAccount(bundle);
        if (account.isValidHnAccount() && BaseUtil.checkHasAccount(this)) {
            isSaveAccountSuccess = true;
        }
        if (registerData.isTypeThreeOrTwo()) {
            isSaveAccountSuccess = true;
        }
        LogX.i(TAG, "reg email dealLoginSuccess isSaveAccountSuccess " + isSaveAccountSuccess, true);
        if (isSaveAccountSuccess) {
            LogX.i(TAG, "entry dealLoginSuccess", true);
            handleEmailRegisterFinish(account, bundle);

        } else {
            startLoginActivity();
        }

    }

    @Override
    public void registerCallBackError(Bundle bundle) {
        handleRegisterFailure(bundle);
    }

    /**
     * Failure path: dismisses the progress dialog, sends login errors to dealLoginError, then lets
     * handleErrorValid take known codes; anything left shows the base failure dialog. A null
     * bundle only dismisses the progress dialog.
     */
    public void handleRegisterFailure(final Bundle bundle) {
        LogX.e(TAG, "reg email showRegisterAccountCaseFailedDialog ", true);
        dismissProgressDialog();
        if (null == bundle) {
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean(
                "isRequestSuccess", false);
        ErrorStatus error = (ErrorStatus) bundle
                .getParcelable("requestError");
        boolean isLoginError = bundle.getBoolean("isLoginError", false);
        LogX.e(TAG, "reg email isLoginError ", true);
        if (isLoginError) {
            dealLoginError(bundle);
            return;
        }
        if (error != null) {
            LogX.e(TAG, "reg email handleErrorValid ", true);
            if (handleErrorValid(isRequestSuccess, error)) {
                return;
            }
        }
        super.showRequestFailedDialog(bundle);
    }

    /**
     * Maps known error codes to a reaction and returns true when it handled one. Unmapped codes
     * return true with a generic dialog when isRequestSuccess holds, and false otherwise so that
     * the caller shows the base dialog.
     */
    public final boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus error) {
        if (70002002 == error.getErrorCode()) {
            showAreaNotAllowDialog(getString(R.string.CS_email_already_exist));
            return true;
        } else if (70006007 == error.getErrorCode()) {
            // 70006007 shows the bind-full dialog and resets the phone input through
            // requestPhoneFocus.
            showBindFullDialog();
            requestPhoneFocus();
            return true;
        } else if (70002039 == error.getErrorCode()) {
            // 70002039 flags the SMS code and refreshes Next, which stays disabled while a
            // required code is in error.
            if (registerData != null) {
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_VERIFY_CODE_INVALID",
                        registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                                registerData.mReqeustTokenType));
            }
            int resId = R.string.CS_incorrect_verificode;
            setVerifyCodeError(getString(resId));
            setNextBtnStatus();
            return true;
        } else if (70008002 == error.getErrorCode()
                || 70002067 == error.getErrorCode()
                || 70002068 == error.getErrorCode()
                || 70002069 == error.getErrorCode()) {
            // These four codes start a background refresh of the country-site data before the area
            // dialog is shown.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
            return true;
        } else if (70008001 == error.getErrorCode()
                || 70002070 == error.getErrorCode()) {
            // Both weak-password codes call handlePasswordWeak with type 1 and the current
            // password before showing the tip.
            handlePasswordWeak(1, getPasswordText());
            showAreaNotAllowDialog(getString(R.string.hnid_string_pwd_weak_tip));
            return true;
        } else if (70002120 == error.getErrorCode()) {
            // 70002120 passes 3 both to handlePasswordConsecutive and as the format argument of
            // the message.
            handlePasswordConsecutive(3, getPasswordText());
            showAreaNotAllowDialog(getString(
                    R.string.hnid_password_consecutive_identical_chars,
                    3));
            return true;
        } else if (70007001 == error.getErrorCode()) {
            LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
            addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2
                    .createMessageDialogWithCancel(this, R.string.hnid_child_account_over_max, 0, false)));
            return true;
        } else if (70002004 == error.getErrorCode()) {
            // 70002004 removes the stored public key, hides the keyboard and shows the retry
            // dialog.
            LogX.e(TAG, "deal key error.", true);
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        }
        if (isRequestSuccess) {
            addManagedDialog(DialogHelper2.showDialogSafely(DialogHelper2
                    .createMessageDialogWithCancel(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
        return false;
    }

    /**
     * Starts the given intent with request 1004; an OK result asks for a new verification code
     * through requestVerifyCode(true).
     */
    @Override
    public void handleIntent(Intent intent) {
        startActivityInView(1004, intent);
    }

    /**
     * Drops pending messages with what 0 from the inherited handler, shows the message or the
     * default invalid-email text, unlocks phone input and refreshes Next.
     */
    public final void showEmailError(String message) {
        handler.removeMessages(0);
        DialogHelper2.setErrorText(TextUtils.isEmpty(message)
                ? getString(R.string.CS_email_address_error) : message, errorTip);
        setPhoneInputEnabled(true);
        setNextBtnStatus();
    }

    /**
     * Resets the form in the same way for an invalid phone, but also disables the retrieve button.
     */
    public final void showPhoneInvalid() {
        handler.removeMessages(0);
        setPhoneNumberError(getString(R.string.hnid_phone_number_invalid));
        setPhoneInputEnabled(true);
        setRetrieveButtonEnabled(false);
        setNextBtnStatus();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Cancels any pending reset of resumed from onPause before marking the screen resumed.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        WindowHelper.onWindowResume(getWindow());
        resetResumedHandler.removeCallbacksAndMessages(null);
        resumed = true;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The receiver is unregistered after super.onDestroy, and the keyboard is hidden last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterHomeKeyReceiver();
        hideSoftKeyboard();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reuses an existing receiver instance and registers it for ACTION_CLOSE_SYSTEM_DIALOGS
     * through BroadcastUtils.
     */
    public void registerHomeKeyReceiver() {
        if (null == homeKeyReceiver) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, homeFilter);
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void unregisterHomeKeyReceiver() {
        if (null != homeKeyReceiver) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    /**
     * Opens phone registration with the launch extras, with CheckUpdateAPK set to false in the
     * forwarded bundle. Request 2 makes an OK result pass up through this screen, which then
     * closes.
     */
    public final void openPhoneRegister() {
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            bundle.putBoolean("CheckUpdateAPK", false);
            intent.putExtras(bundle);
        }
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_USE_MOBILE",
                    registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                            registerData.mReqeustTokenType), new String[] {
                            RegisterEmailActivity.class.getSimpleName() });
        }
        startActivityForResult(intent, 2);
    }

    /**
     * Children-management only: shows the email-code row and wires it. Losing focus verifies the
     * code when email and code are present and no error is flagged; typing clears the hint and
     * refreshes Next; the retrieve button resends only when the email passes the checks of
     * isPasswordFormatInvalid.
     */
    public void initEmailVerifyCode() {
        if (!isChildrenMgrFlow) {
            return;
        }
        findViewById(R.id.verify_email_input).setVisibility(View.VISIBLE);
        emailVerifyCodeEdit = findViewById(R.id.verifycode_email_edittext);
        retrieveEmailButton = findViewById(R.id.btn_email_retrieve);
        setRetrieveEnabled2(false);
        emailVerifyErrorTip = findViewById(R.id.verifycode_email_error_tip);
        emailVerifyCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String email = (edittext == null) ? "" : edittext.getText().toString();
                    String verifyCode = (emailVerifyCodeEdit == null) ? "" :
                            emailVerifyCodeEdit.getText().toString();
                    if (!emailError && !verifyCodeError
                            && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(verifyCode)) {
                        verifyAuthCode(email, verifyCode);
                    } else {
                        LogX.e(TAG, "null or error exist", true);
                        setNextBtnStatus();
                    }
                }
            }
        });
        emailVerifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (emailVerifyCodeEdit != null) {
                    showPhoneHint(null);
                    setNextBtnStatus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        retrieveEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (isPasswordFormatInvalid()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                resendEmailCode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setVerifyCodePaddings(emailVerifyCodeEdit, retrieveEmailButton);
    }

    /**
     * Locks the email field and clears the old code before requesting a new one; showCountdown
     * unlocks the field on status 99 or when the countdown reaches zero.
     */
    public void resendEmailCode() {
        setEmailEnabled(false);
        emailVerifyCodeEdit.setText("");
        String email = edittext.getText().toString();
        requestEmailAuthCode(registerData, email);
    }

    /**
     * Children flow only. Status 99 ends the countdown with the retry-again label. Status 0 shows
     * the remaining value in the retry label while it is above zero; at zero or below it
     * re-enables email and retrieve and switches the label to retry-again unless it still reads
     * the plain retrieve text. Other statuses do nothing.
     */
    @Override
    public void showCountdown(long millisUntilFinished, int phoneEditStatus) {
        if (!isChildrenMgrFlow) {
            return;
        }
        switch (phoneEditStatus) {
            case 99:
                setRetrieveButtonText(getString(R.string.CS_retrieve_again));
                setEmailEnabled(true);
                setRetrieveEnabled2(true);
                break;
            case 0:
                if (millisUntilFinished > 0) {
                    setRetrieveButtonText(
                            getString(R.string.CS_retry_count_down_modify, millisUntilFinished));
                    setRetrieveEnabled2(false);
                } else {
                    if (!TextUtils.equals(retrieveEmailButton.getText()
                            .toString(), getString(R.string.CS_retrieve))) {
                        setRetrieveButtonText(getString(R.string.CS_retrieve_again));
                    }
                    setEmailEnabled(true);
                    setRetrieveEnabled2(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void hideCountdown() {
        super.cancelTimeAndResetView();
    }

    public void setEmailEnabled(boolean flag) {
        if (flag) {
            edittext.setEnabled(true);
        } else {
            edittext.setEnabled(false);
        }
    }

    /**
     * The paddings of the code field and button are recomputed after each label change, so they
     * follow the new label.
     */
    public void setRetrieveButtonText(String text) {
        if (retrieveEmailButton != null) {
            retrieveEmailButton.setText(text);
            setVerifyCodePaddings(emailVerifyCodeEdit, retrieveEmailButton);
        }
    }

    /**
     * Children flow only: the email retrieve button is enabled at full opacity only when flag is
     * true and the email field has text; otherwise it is disabled at 0.3 alpha.
     */
    public void setRetrieveEnabled2(boolean flag) {
        if (!isChildrenMgrFlow) {
            return;
        }
        if (TextUtils.isEmpty(edittext.getText().toString()) || !flag) {
            retrieveEmailButton.setEnabled(false);
            retrieveEmailButton.setAlpha(0.3f);
        } else {
            retrieveEmailButton.setEnabled(true);
            retrieveEmailButton.setAlpha(1.0f);
        }
    }

    /**
     * True only when a security phone is required and the SMS code is flagged by the inherited
     * verifyCodeError or is empty.
     */
    @Override
    public boolean errorCheckVerifyCodeParams() {
        boolean bindSecurityPhone = SiteCountryDataManager.getInstance()
                .registerBindSecurityMobile(
                        registerData.mISOCountrycode, registerData.mSiteID);
        return bindSecurityPhone && (super.verifyCodeError ||
                TextUtils.isEmpty((verifyCodeEdit == null) ? "" : verifyCodeEdit.getText()));
    }

    /**
     * Trims the email code in the same way as getAuthCodeInput trims the SMS code, giving "" when
     * the field is missing or blank.
     */
    public final String getEmailVerifyCode() {
        if (emailVerifyCodeEdit == null || emailVerifyCodeEdit.getText() == null) {
            LogX.i(TAG, "mVerificationEmailcodeEditText is null", true);
            return "";
        }
        String verifyCodeString = emailVerifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(verifyCodeString.trim())) {
            LogX.i(TAG, "authCode is empty", true);
            return "";
        }
        return verifyCodeString.trim();
    }

    /**
     * Order matters: both view updates read isSecondStep before it flips, so they act on the step
     * being left. From step one, updateStepViews shows the phone layout and hides email, password
     * and the switch option, and the flag then becomes true.
     */
    public final void applyStepChange() {
        toggleStepButtons(isSecondStep);
        updateStepViews();
        isSecondStep = !isSecondStep;
    }

    public final void updateStepViews() {
        if (isSecondStep) {
            addSafePhoneLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            emailSetLayout.setVisibility(View.VISIBLE);
            useOtherRegLayout.setVisibility(View.VISIBLE);
        } else {
            addSafePhoneLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            emailSetLayout.setVisibility(View.GONE);
            useOtherRegLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens login by user name with type "1" and the launch extra accountName as authAccount,
     * clears screens above it and closes this one.
     */
    public final void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", getIntent().getStringExtra("accountName"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_REGISTER_EMAIL_BACK_KEY",
                    registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                            registerData.mReqeustTokenType), true, new String[] {
                            RegisterEmailActivity.class.getSimpleName() });
        }
        super.onBackPressed();
    }

    /**
     * Request 1005 makes an OK result complete the login with savedIntent.
     */
    public final void startAccountLoginForResult() {
        startActivityForResult(AccountIntentFactory.getEmergencyContactIntent(
                null, 0, "com.hihonor.id.login",
                registerData.mTransID), 1005);
    }

    /**
     * Makes sure no plus remains and trims the result; getFullPhoneNumber already converts both
     * parts, so "00441234" comes back unchanged.
     */
    public final String getNormalizedPhone() {
        String fullNumber = getFullPhoneNumber();
        if (!TextUtils.isEmpty(fullNumber) && fullNumber.contains("+")) {
            return fullNumber.replace("+", "00").trim();
        }
        return fullNumber;
    }

    /**
     * Classifies the typed number against the selected code in "00" form: 0 means fine or not
     * checkable, 1 another international prefix, 2 the selected prefix followed by fewer than four
     * characters. With "+44": "0033123456" gives 1, "0044123" gives 2, "00441234" and "1234" give
     * 0, and an empty text or no selection gives 0.
     */
    @Override
    public int getPhoneNumberErrorCode(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(selectedCountryCode)) {
            return 0;
        }
        String countryCode = selectedCountryCode.replace("+", "00");
        if (text.startsWith("00") && !text.startsWith(countryCode)) {
            return 1;
        } else if (text.startsWith(countryCode)) {
            String phoneNum = text.replaceFirst(countryCode, "");
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 4) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * A single leading zero is dropped when BaseUtil.isCurCountryNeedRegularPhone(countryCode) is
     * true; otherwise a leading copy of the country code is removed. With "0044": "07123" becomes
     * "7123" when that check holds, "00447123" becomes "7123", and "7123" is unchanged.
     * replaceFirst takes a regular expression, and digit-only codes match literally.
     */
    public final String stripCountryPrefix(String countryCode, String input) {
        if (input.startsWith("0") && !input.startsWith("00")
                && BaseUtil.isCurCountryNeedRegularPhone(countryCode)) {
            return input.replaceFirst("0", "");
        } else if (input.startsWith(countryCode)) {
            return input.replaceFirst(countryCode, "");
        }
        return input;
    }

    /**
     * Passes the raw field text and the selected code to presenter.checkChinesePhoneNumber.
     */
    @Override
    public void onPhoneNumberChanged() {
        LogX.i(TAG, "handlePhoneNumberLoseFocus ignore ", true);
        String phoneNumber = phoneNumberEdit.getText().toString();
        presenter.checkChinesePhoneNumber(selectedCountryCode, phoneNumber);
    }

    /**
     * Confirms that an SMS was sent: the number is formatted by formatAccountDisplayName with true
     * and 10 is passed as the second argument, then startCountDown is called.
     */
    @Override
    public void showPhoneError(String mobile) {
        DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this,
                getString(R.string.CS_verification_code_sms_send_tips,
                        StringUtil.formatAccountDisplayName(mobile, true), 10),
                getResources().getString(R.string.CS_i_known)));
        startCountDown();
    }

    /**
     * Writes to the email-code tip, not a phone tip. An empty text clears the tip and this class's
     * verifyCodeError; a non-empty one sets both and refreshes Next.
     */
    @Override
    public void showPhoneHint(String verifyCodeHintText) {
        if (TextUtils.isEmpty(verifyCodeHintText)) {
            verifyCodeError = false;
            emailVerifyErrorTip.setError(verifyCodeHintText);
            emailVerifyErrorTip.setErrorEnabled(false);
        } else {
            verifyCodeError = true;
            emailVerifyErrorTip.setErrorEnabled(true);
            emailVerifyErrorTip.setError(verifyCodeHintText);
            setNextBtnStatus();
        }
    }

    /**
     * Records a register op-log entry of type "7" that carries the OOBE flag.
     */
    public final void recordRegisterOpLog() {
        OpLogUtil.recordOpLog(new OpLogItem.Builder(this, "7")
                        .setRegister(DataAnalyseUtil.isFromOOBE(),
                                "stdRigister").builder(),
                this);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Builds the bind-full dialog, choosing between two message resources with a brand check; it
     * is tracked with addManagedDialog and shown only while the screen is not finishing.
     */
    public final void showBindFullDialog() {
        LogX.e(TAG, "reg email showBindFullDialog ", true);
        String message = getString(BaseUtil.isHonorBrand()
                ? R.string.CS_bind_phone_full_account_zj : R.string.CS_bind_phone_full_account);
        Dialog dialog = UIUtil.createCommonDialog(this,
                R.string.CS_notification, message, false).create();
        if (null != dialog && !isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    @Override
    public void onPasswordMismatch() {
        if (registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_PWD_DIFFERENT",
                    registerData.mTransID, AnaHelper.getScenceDes(sceneFlag,
                            registerData.mReqeustTokenType), new String[] {
                            RegisterEmailActivity.class.getSimpleName() });
        }
    }

    /**
     * The complexity check runs in the presenter, and results come back through
     * dealCheckPwdComplexityOnSuccess or dealCheckPwdComplexityOnError.
     */
    @Override
    public void checkPasswordFormat(String password) {
        presenter.checkPwdComplexity(registerData, password);
    }

    /**
     * useOtherButton is assigned in initUseOtherRegister; until then the null check leaves the
     * button alone.
     */
    public final void showBindNewEmailTitle() {
        setTitle(R.string.CS_bind_new_email);
        if (useOtherButton != null) {
            useOtherButton.setText(R.string.CS_bind_new_phone);
        }
    }

}
