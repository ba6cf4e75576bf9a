/*
 * Base screen for phone-number registration. It wires the phone, area-code, verification-code and
 * password fields and validates them, leaving the form-specific checks and the next-button state
 * to subclasses through abstract methods. Requesting a code first runs a behavior captcha through
 * mCaptchaHelper and then hands off to onRegisterVerified; a Geetest flow through mGtUtils and
 * mGtConfig can also trigger the request. A RegisterMessageHandler on the main looper shares state
 * with this class: it drives the 60-second retry countdown from countDownStartTime, fills codes
 * read from SMS and runs the debounced password check. Reading codes from SMS needs the manifest
 * permission, the runtime READ_SMS grant and a checked box, and it registers a content observer
 * that is removed on uncheck and in onDestroy.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.ixdario.fido.asmapi.CaptchaRiskChecker;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.Gt3CaptchaListener;
import com.ixdario.fido.asmapi.OplogUtil;
import com.ixdario.fido.asmapi.PasswordInputUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public abstract class RegisterBaseActivity extends Base20Activity {
    /**
     * When true, turning SMS auto-read off or denying the permission shows a warning dialog; it
     * also feeds the scene description sent with the weak-password analytics event.
     */
    public boolean sceneFlag = false;

    public HwTextView mSubmitBtn = null;

    public HwTextView tipText = null;

    public FrameLayout passwordDisplayLayout;

    public FrameLayout confirmPassDisplayLayout;

    public HwTextView passwordDisplayToggle;

    public HwTextView confirmPassDisplayToggle;

    public HwEditText passwordEdit;

    public HwEditText confirmPasswordEdit;

    public HwErrorTipTextLayout passwordErrorTip;

    public HwErrorTipTextLayout confirmPasswordErrorTip;

    public LinearLayout passwordLayout;

    /**
     * Set and cleared only by setPhoneNumberError; while it is true, checkPhoneNumber fails at
     * once and the verify-code focus listener skips checkAuthCode.
     */
    public boolean phoneNumberError = false;

    public String logTag = "RegisterBaseActivity";

    /**
     * Mirrors whether verifyCodeErrorTip currently shows an error; only setVerifyCodeError
     * maintains it.
     */
    public boolean verifyCodeError = false;

    public boolean isChildrenMgrFlow = false;

    public boolean isFromSetting = false;

    public GT3GeetestUtils mGtUtils;

    public GT3ConfigBean mGtConfig;

    public VerifyCodeUtil.SmsObserver mSmsObserver;

    public HwCheckBox mReadSmsCheckBox;

    public LinearLayout mCodeReceiveMsgLayout;

    /**
     * Set in onCreate from whether READ_SMS is declared in the manifest, not from the runtime
     * grant; every SMS auto-read path returns early when it is false.
     */
    public boolean hasReadSmsPerm = false;

    /**
     * Maintained by setAreaCodeError; it stays false when the area-code error view was never
     * found, because that method then returns early.
     */
    public boolean areaCodeError = false;

    public BehaviorVerifyManager mCaptchaHelper;

    /**
     * Last bundle passed to onCaptchaRequestSuccess; startGeetestVerify builds the Geetest API1
     * JSON from it, so it must be set before a verify starts.
     */
    public Bundle captchaRequestBundle;

    public RegisterData registerData;

    public HwTextView retrieveButton = null;

    public HwEditText verifyCodeEdit;

    public HwErrorTipTextLayout verifyCodeErrorTip;

    public HwEditText phoneNumberEdit = null;

    public HwErrorTipTextLayout phoneNumberErrorTip;

    public LinearLayout phoneNumberLayout = null;

    public LinearLayout countryCodeLayout;

    public HwTextView areaCodeText = null;

    public HwErrorTipTextLayout areaCodeErrorTip;

    /**
     * Pending log entry for the current code request; reporting it or calling showLoading resets
     * it to null.
     */
    public OpLogItem authCodeOplog = null;

    /**
     * Wall-clock start of the retry countdown, read by RegisterMessageHandler to compute the
     * seconds left.
     */
    public long countDownStartTime = 0L;

    /**
     * Shared main-thread handler; the message codes posted to it must match the case labels in
     * RegisterMessageHandler.
     */
    public Handler handler = new RegisterMessageHandler(this, Looper.getMainLooper());

    private static final int REQUEST_READ_SMS_PERMISSION = 10001;

    protected static final int RESULT_ACTIVITY_REF = 3001;

    /**
     * Password text captured just before each edit, so afterTextChanged can skip validation when
     * the text did not actually change.
     */
    public String lastPassword = "";

    /**
     * Codes 0, 1, 99 and 100 are handled by RegisterMessageHandler through their literal values,
     * not these constants.
     */
    private static final int MSG_SMS_VERIFYCODE = 1;

    private static final int MSG_UPDATE_TIMING = 0;
    private static final int MSG_PASSWORDISWEAK = 100;

    private static final int MSG_CHANGE_GO_RETRY = 99;

    /**
     * Delay in milliseconds before cancelTimeAndResetView delivers the retry-state message.
     */
    private static final int TIME_MILLISECOND_HANDLER = 200;

    /**
     * One-shot flag: the confirm-field focus listener sends focus back to an invalid password at
     * most once and then clears it.
     */
    public boolean isAutoFocus = true;

    /**
     * The Geetest button starts a verify with the stored request bundle, closing dismisses the
     * progress dialog, and the dialog result reaches the subclass before the library's own
     * handling.
     */
    public Gt3CaptchaListener geetestListener = new Gt3CaptchaListener() {
        @Override
        public void onButtonClick() {
            startGeetestVerifyStatic(RegisterBaseActivity.this);
        }

        @Override
        public void onClosed(int finalCode) {
            super.onClosed(finalCode);
            RegisterBaseActivity.this.dismissProgressDialog();
        }

        @Override
        public void onDialogResult(String result) {
            RegisterBaseActivity.this.onGeetestDialogResult(result);
            super.onDialogResult(result);
        }
    };

    /**
     * Toggles whether the password is shown in plain text.
     */
    public View.OnClickListener passwordToggleListener = new View.OnClickListener() {
        // Starts false to match the hidden state that initPwdEdit applies; each click flips it and
        // reapplies the display mode.
        private boolean isPasswordVisible = false;

        @Override
        public void onClick(View view) {
            isPasswordVisible = !isPasswordVisible;
            DialogHelper2.togglePasswordVisibility(RegisterBaseActivity.this, passwordEdit, passwordDisplayToggle, isPasswordVisible);
        }
    };

    /**
     * Toggles whether the confirmed password is shown in plain text.
     */
    public View.OnClickListener confirmPasswordToggleListener = new View.OnClickListener() {
        // Kept separate from the password toggle's flag, so each field can be shown or hidden on
        // its own.
        private boolean isPasswordVisible = false;

        @Override
        public void onClick(View view) {
            isPasswordVisible = !isPasswordVisible;
            DialogHelper2.togglePasswordVisibility(RegisterBaseActivity.this, confirmPasswordEdit, confirmPassDisplayToggle, isPasswordVisible);
        }
    };

    /**
     * These static accessors let inner listeners and RegisterMessageHandler reach this activity's
     * members through an explicit reference.
     */
    public static void reportAuthCode(RegisterBaseActivity activity, String authCodeResult) {
        activity.reportAuthCodeResult(authCodeResult);
    }

    public static String getLogTag(RegisterBaseActivity activity) {
        return activity.logTag;
    }

    public static boolean isPhoneInputValid(RegisterBaseActivity activity) {
        return activity.checkPhoneNumber();
    }

    public static void fillVerifyCodeStatic(RegisterBaseActivity activity, String verificationCode) {
        activity.fillVerifyCode(verificationCode);
    }

    public static void startGeetestVerifyStatic(RegisterBaseActivity activity) {
        activity.startGeetestVerify();
    }

    public static String getLastPassword(RegisterBaseActivity activity) {
        return activity.lastPassword;
    }

    /**
     * Returns the stored value so the assignment can be used inline.
     */
    public static String setLastPassword(RegisterBaseActivity activity, String lastPassword) {
        activity.lastPassword = lastPassword;
        return lastPassword;
    }

    public static void checkPasswordMatchStatic(RegisterBaseActivity activity) {
        activity.checkPasswordMatch();
    }

    public static boolean isAutoFocusPending(RegisterBaseActivity activity) {
        return activity.isAutoFocus;
    }

    public static boolean setAutoFocusPending(RegisterBaseActivity activity, boolean autoFocus) {
        activity.isAutoFocus = autoFocus;
        return autoFocus;
    }

    public static void unregisterSmsObserverStatic(RegisterBaseActivity activity) {
        activity.unregisterSmsObserver();
    }

    public static void showVerifyCodeWarnStatic(RegisterBaseActivity activity) {
        activity.showVerifyCodeWarn();
    }

    public static void setAreaCodeErrorTip(RegisterBaseActivity activity, String verifyCodeText) {
        activity.setAreaCodeError(verifyCodeText);
    }

    /**
     * Binds the confirm-password field watcher; an invalid password pulls the focus back to the password field once.
     */
    public final void bindConfirmPasswordWatcher() {
        new TextEditStyleAdapter(confirmPasswordEdit) {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit of the confirm field rechecks the match with the password and
                // refreshes the next button.
                checkPasswordMatchStatic(RegisterBaseActivity.this);
                setNextBtnStatus();
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only runs when a password has been entered; an error already shown on the edit
                // text or its tip counts as invalid without a recheck.
                if (getPasswordText().length() > 0) {
                    CharSequence editErrorTip = passwordEdit.getError();
                    boolean passwordIsInvalid = true;
                    if (editErrorTip == null && TextUtils.isEmpty(passwordErrorTip.getError())) {
                        // The full check (last argument true) runs only when no error is showing,
                        // and its result is inverted into passwordIsInvalid.
                        passwordIsInvalid = !PasswordInputUtils.checkPwdValid(passwordEdit,
                                passwordErrorTip, getApplicationContext(), true);
                    }

                    // When the confirm field gains focus while the password is invalid, focus
                    // returns to the password field, but only the first time, because the pending
                    // flag is cleared afterwards.
                    if (hasFocus && passwordIsInvalid && isAutoFocusPending(RegisterBaseActivity.this)) {
                        confirmPasswordEdit.performClick();
                        refocusPasswordField();
                        setAutoFocusPending(RegisterBaseActivity.this, false);
                    }
                }
                setNextBtnStatus();
            }

            private void refocusPasswordField() {
                // Posted on the main looper with a 50 ms delay, so the focus request runs after
                // this focus callback has returned.
                new Handler(RegisterBaseActivity.this.getMainLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                passwordEdit.requestFocus();
                                passwordEdit.performClick();
                            }
                        }, 50L);
            }
        };
    }

    /**
     * Binds the password field watcher; a valid password triggers a delayed format check.
     */
    public final void bindPasswordWatcher() {
        new TextEditStyleAdapter(passwordEdit) {
            @Override
            public void afterTextChanged(Editable editable) {
                // lastPassword holds the text captured in beforeTextChanged; equal text means no
                // real change, so validation is skipped, but the match check and the button
                // refresh still run.
                if (!getLastPassword(RegisterBaseActivity.this).equals(editable.toString())) {
                    // Passes false as the last argument, unlike the focus-loss and submit checks,
                    // which pass true.
                    boolean isValid = PasswordInputUtils.checkPwdValid(passwordEdit, passwordErrorTip, getApplicationContext(), false);
                    LogX.i(getLogTag(RegisterBaseActivity.this), "ret " + isValid, true);
                    if (isValid) {
                        // Debounce: removing any pending message and posting a new one 1000 ms
                        // later means checkPasswordFormat runs once, a second after the last valid
                        // edit. For example, valid edits at 0 ms and 400 ms produce a single check
                        // at about 1400 ms.
                        RegisterBaseActivity.this.handler.removeMessages(MSG_PASSWORDISWEAK);
                        RegisterBaseActivity.this.handler.sendEmptyMessageDelayed(MSG_PASSWORDISWEAK, 1000L);
                    } else if (!TextUtils.isEmpty(passwordErrorTip.getError())) {
                        LogX.i(getLogTag(RegisterBaseActivity.this), "error pass", true);
                        onPasswordFormatError();
                    }
                }
                checkPasswordMatchStatic(RegisterBaseActivity.this);
                setNextBtnStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                super.beforeTextChanged(sequence, start, count, after);
                setLastPassword(RegisterBaseActivity.this, sequence.toString());
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus, a non-empty password with no error yet gets the full check; if
                // an error is already shown, nothing runs.
                if (!hasFocus && TextUtils.isEmpty(passwordErrorTip.getError())
                        && !TextUtils.isEmpty(getPasswordText())) {
                    boolean isValid = PasswordInputUtils.checkPwdValid(passwordEdit, passwordErrorTip, getApplicationContext(), true);
                    LogX.i(getLogTag(RegisterBaseActivity.this), "ret " + isValid, true);
                    if (!isValid) {
                        LogX.i(getLogTag(RegisterBaseActivity.this), "error pass", true);
                        onPasswordFormatError();
                    }
                    setNextBtnStatus();
                }
            }
        };
    }

    /**
     * Request a verification code for the entered phone number.
     */
    public void requestVerifyCode(boolean fromMsgReceiver) {
        // The inputs stay locked until the captcha closes, the countdown ends, the retry message
        // arrives or an error path unlocks them.
        setPhoneInputEnabled(false);
        verifyCodeEdit.setText("");
        String phoneNumber = phoneNumberEdit.getText().toString();
        if (mSmsObserver != null) {
            mSmsObserver.setMidTime(System.currentTimeMillis());
        }
        sendVerifyCodeRequest(phoneNumber, fromMsgReceiver);
    }

    public void focusPhoneNumber() {
        if (phoneNumberEdit != null) {
            phoneNumberEdit.requestFocus();
        }
    }

    public void initSmsObserver() {
        LogX.i(logTag, "initMsgReceiver", true);
        // Any previous observer is unregistered first, so at most one is registered at a time.
        unregisterSmsObserver();
        mSmsObserver = new VerifyCodeUtil.SmsObserver(handler);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mSmsObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract void onGeetestDialogResult(String result);

    public final void startGeetestVerify() {
        // Either member may be null: mGtUtils if its constructor threw in onCreate, and mGtConfig
        // until initGeetest runs; each step is skipped when its member is missing.
        if (mGtConfig != null) {
            mGtConfig.setApi1Json(CaptchaRiskChecker.buildApi1Json(captchaRequestBundle));
        }
        if (mGtUtils != null) {
            mGtUtils.getGeetest();
        }
    }

    /**
     * @param tip error tip, empty to clear it
     */
    public final void setAreaCodeError(String tip) {
        // The area-code error view is only found in the alternate branch of initAreaCode, so in
        // the default layout this logs and returns with areaCodeError unchanged.
        if (areaCodeErrorTip == null || areaCodeText == null) {
            LogX.i(logTag, "mAreaCodeErrorTip == null || mAreaCode == null", true);
            return;
        }
        // Null or empty clears the flag; both branches pass the same value to the tip.
        if (TextUtils.isEmpty(tip)) {
            areaCodeError = false;
            areaCodeErrorTip.setError(tip);
        } else {
            areaCodeError = true;
            areaCodeErrorTip.setError(tip);
        }
    }

    public void initAreaCode() {
        // When PropertyUtils.isTwRomAndSimcard() is true, the default country views are hidden,
        // the alternate row is shown with the text preset to 886 and the watcher is bound;
        // otherwise the default views are used and no watcher or error tip is set up.
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.header_view).setVisibility(View.GONE);
            findViewById(R.id.country_code).setVisibility(View.GONE);
            findViewById(R.id.country_name).setVisibility(View.GONE);
            countryCodeLayout = findViewById(R.id.ll_tw_phone_number_input);
            areaCodeText = findViewById(R.id.tv_tw_area_code);

            areaCodeErrorTip = findViewById(R.id.tw_area_code_error_tip);
            areaCodeText.setText("886");
            countryCodeLayout.setVisibility(View.VISIBLE);
            areaCodeText.setVisibility(View.VISIBLE);
            bindAreaCodeWatcher();
        } else {
            countryCodeLayout = findViewById(R.id.country_code);
            areaCodeText = findViewById(R.id.country_name);
        }
    }

    public final void bindAreaCodeWatcher() {
        areaCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any change invalidates the previous request: errors are cleared, the countdown
                // message is cancelled, the code field is emptied and the label is reset. The
                // button is then enabled only if both the area code and the phone number are
                // non-empty, because setRetrieveButtonEnabled also checks the phone field.
                if (areaCodeText != null) {
                    setAreaCodeErrorTip(RegisterBaseActivity.this, null);
                    setPhoneNumberError(null);
                    handler.removeMessages(MSG_UPDATE_TIMING);
                    verifyCodeEdit.setText("");
                    setRetrieveText(getString(R.string.CS_retrieve));
                    if (TextUtils.isEmpty(areaCodeText.getText().toString())) {
                        setRetrieveButtonEnabled(false);
                        setNextBtnStatus();
                    } else {
                        setRetrieveButtonEnabled(true);
                        setNextBtnStatus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * The retrieve button is only enabled when a phone number is entered.
     */
    public void setRetrieveButtonEnabled(boolean enabled) {
        // Example: passing true while the phone field is empty still disables the button; only
        // true together with a non-empty number enables it.
        if (TextUtils.isEmpty(phoneNumberEdit.getText().toString()) || !enabled) {
            retrieveButton.setEnabled(false);
        } else {
            retrieveButton.setEnabled(true);
        }
    }

    public void setPhoneInputEnabled(boolean enabled) {
        if (enabled) {
            areaCodeText.setEnabled(true);
            phoneNumberEdit.setEnabled(true);
        } else {
            areaCodeText.setEnabled(false);
            phoneNumberEdit.setEnabled(false);
        }
    }

    public void setSubmitButtonEnabled(boolean enable) {
        if (mSubmitBtn != null) {
            mSubmitBtn.setEnabled(enable);
        }
    }

    public void showTitleChildView() {
        if (isChildrenMgrFlow) {
            findViewById(R.id.title_child_view).setVisibility(View.VISIBLE);
        }

    }

    public void handlePasswordConsecutive(int errorType, String pwd) {
        // The result applies only when it was computed for the password currently in the field and
        // errorType is 3; results for older text are ignored.
        if (getPasswordText().equals(pwd) && errorType == 3) {
            setPasswordConsecutiveError(passwordEdit, passwordErrorTip, getApplicationContext());
            setNextBtnStatus();
        }
    }

    public final void setPasswordConsecutiveError(HwEditText editText, HwErrorTipTextLayout errorLayout, Context context) {
        if (editText == null || errorLayout == null) {
            return;
        }
        if (context != null) {
            // The string is formatted with the count 3; nothing is shown when context is null.
            String error = context.getString(R.string.hnid_password_consecutive_identical_chars, 3);
            errorLayout.setError(error);
        }
    }

    public void setAreaNumError() {
        // Marks the area code as unsupported, stops the countdown, disables retrieval and unlocks
        // both inputs so the user can correct them.
        setAreaCodeError(getString(R.string.hnid_string_area_code_unsupport_tips));
        handler.removeMessages(MSG_UPDATE_TIMING);
        setRetrieveButtonEnabled(false);
        areaCodeText.setEnabled(true);
        phoneNumberEdit.setEnabled(true);
    }

    /**
     * Strips the international prefix and a leading trunk zero before validating the number.
     */
    public final boolean checkPhoneNumber() {
        // A phone error that is already showing fails fast without revalidating; editing the
        // number clears it through the phone text watcher.
        if (phoneNumberError) {
            return false;
        }
        if (phoneNumberEdit == null) {
            return false;
        }
        String phoneNumber = phoneNumberEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // Example: "+86 1380" becomes "0086 1380" and keeps its double zero, while "0123" loses
        // its single leading zero, leaving "123", which is shorter than 4 and fails.
        phoneNumber = phoneNumber.replace("+", "00").trim();
        if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.replaceFirst("0", "");
        }
        if (phoneNumber.length() < 4) {
            setPhoneNumberError(getString(R.string.hnid_phone_number_invalid));
            return false;
        }
        // The subclass receives the normalized number; any code other than 1 or 2 is accepted.
        int phoneLengthError = getPhoneNumberErrorCode(phoneNumber);

        if (1 == phoneLengthError) {
            // country and region code do not match
            setPhoneNumberError(getString(R.string.hnid_phone_tel_code_invalid));
            return false;
        } else if (2 == phoneLengthError) {
            // phone format is incorrect
            setPhoneNumberError(getString(R.string.hnid_phone_number_invalid));
            return false;
        }

        return true;
    }

    public abstract int getPhoneNumberErrorCode(String phoneNum);

    /**
     * @param error error content, empty to clear it
     */
    public void setPhoneNumberError(String error) {
        // Returns without touching phoneNumberError when any of the views is missing, for example
        // before initPhoneInputLayer has run.
        if (phoneNumberErrorTip == null || phoneNumberLayout == null || phoneNumberEdit == null) {
            LogX.i(logTag, "mPhoneNumberErrorTip == null || phonenumberlayout == null", true);
            return;
        }
        if (TextUtils.isEmpty(error)) {
            phoneNumberError = false;
            phoneNumberErrorTip.setError(error);
        } else {
            phoneNumberError = true;
            phoneNumberErrorTip.setError(error);
        }
    }

    /**
     * @param hintText retrieve button text
     */
    public void setRetrieveText(String hintText) {
        // The code field's paddings are recomputed after every label change, including each
        // countdown tick.
        if (retrieveButton != null) {
            retrieveButton.setText(hintText);
            setVerifyCodePaddings(verifyCodeEdit, retrieveButton);
        }
    }

    public void setVerifyCodeError(String error) {
        // Null or empty clears the error and disables the error area; otherwise the area is
        // enabled before the text is set.
        if (TextUtils.isEmpty(error)) {
            verifyCodeError = false;
            verifyCodeErrorTip.setError(error);
            verifyCodeErrorTip.setErrorEnabled(false);
        } else {
            verifyCodeError = true;
            verifyCodeErrorTip.setErrorEnabled(true);
            verifyCodeErrorTip.setError(error);
        }
    }

    /**
     * @param errorString error
     */
    public void setVerifyCodeErrorAndFocus(String errorString) {
        setVerifyCodeError(errorString);
        verifyCodeEdit.requestFocus();
        // Selecting the whole code lets the user overwrite a wrong code directly.
        verifyCodeEdit.selectAll();
        setNextBtnStatus();
    }

    public abstract void setNextBtnStatus();

    public abstract boolean isAreaSelectedAllowed(String countryIsoCode);

    public void showAreaNotAllowDialog(String countryIsoCode) {
        LogX.i(logTag, "show area not allow dialog", true);
        // The passed string is used as the dialog message as is; the dialog is registered through
        // addManagedDialog before it is shown.
        AlertDialog areaErrorDialog =
                new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                        .setMessage(countryIsoCode)
                        .setTitle(getString(R.string.CS_title_tips))
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
        areaErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogX.i(getLogTag(RegisterBaseActivity.this), "onDismiss: ", true);
                dialog.dismiss();
            }
        });
        addManagedDialog(areaErrorDialog);
        DialogHelper2.enableDialogCutoutMode(areaErrorDialog);
        areaErrorDialog.show();
    }

    public void showPhoneHasExistError() {
        // Stops the countdown and unlocks the inputs but leaves retrieval disabled; the phone text
        // watcher enables it again once the number is edited.
        handler.removeMessages(MSG_UPDATE_TIMING);
        setRetrieveText(getString(R.string.CS_retrieve_again));
        setPhoneInputEnabled(true);
        setRetrieveButtonEnabled(false);
        setNextBtnStatus();
    }

    public void startCountDown() {
        // The first tick comes after 10 ms; RegisterMessageHandler then reposts every 200 ms until
        // 60 seconds have passed since this timestamp.
        countDownStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(MSG_UPDATE_TIMING, 10L);
    }

    public boolean canSubmitPhoneForm() {
        // Short-circuits: each later check runs only if every earlier one passed.
        return !(isPhoneFormatInvalid() || isPasswordFormInvalid()
                || isPasswordFormatInvalid() || errorCheckVerifyCodeParams());
    }

    public abstract boolean isPhoneFormatInvalid();

    public abstract boolean isPasswordFormatInvalid();

    public final boolean isPasswordFormInvalid() {
        // Invalid if the entry is incomplete, the password fails the full check, or the
        // confirmation differs, checked in that order.
        return isPasswordEntryIncomplete()
                || !PasswordInputUtils.checkPwdValid(passwordEdit, passwordErrorTip, getApplicationContext(), true)
                || !PasswordInputUtils.checkConfirmPwdSame(passwordEdit, confirmPasswordEdit, confirmPasswordErrorTip, getApplicationContext());
    }

    public abstract boolean errorCheckVerifyCodeParams();

    public final void setPasswordWeakError(HwEditText editText, HwErrorTipTextLayout errorLayout, Context context) {
        if (editText == null || errorLayout == null) {
            return;
        }
        if (context != null) {
            String error = context.getString(R.string.CS_password_weak);
            errorLayout.setError(error);
        }
    }

    public void handlePasswordWeak(int errorType, String pwd) {
        // Ignored unless the result was computed for the current text and errorType is 1; when
        // registerData exists, an analytics event with its transaction ID is sent before the error
        // is shown.
        if (getPasswordText().equals(pwd) && errorType == 1) {
            if (registerData != null) {
                HiAnalyticsUtil.getInstance().onEventReport(
                        "HNID_CLICK_REGISTER_SET_PASSWORD_INVALID", registerData.mTransID,
                        AnaHelper.getScenceDes(sceneFlag, registerData.mReqeustTokenType));
            }
            setPasswordWeakError(passwordEdit, passwordErrorTip, getApplicationContext());
            setNextBtnStatus();
        }
    }

    public boolean canSubmitPasswordForm() {
        // Unlike canSubmitPhoneForm, this skips the phone check and the full password and match
        // checks.
        return !isPasswordEntryIncomplete() && !isPasswordFormatInvalid() && !errorCheckVerifyCodeParams();
    }

    public boolean isPasswordEntryIncomplete() {
        // True when either error tip is showing or either field is empty; a missing confirm field
        // counts as empty.
        return !(TextUtils.isEmpty(passwordErrorTip.getError())
                && TextUtils.isEmpty(confirmPasswordErrorTip.getError())
                && !TextUtils.isEmpty(getPasswordText())
                && !TextUtils.isEmpty(confirmPasswordEdit == null ? "" : confirmPasswordEdit.getText()));
    }

    public String getReLoginClassName() {
        // Falls back to the account manager class name when the intent has no topActivity extra.
        String loginClassName = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(loginClassName)) {
            LogX.v(getLogTag(this), "mTopActivity isEmpty AccountManagerActivity", true);
            return "com.hihonor.hnid.manager.AccountManagerActivity";
        } else {
            LogX.v(getLogTag(this), "mTopActivity:" + Proguard.getProguard(loginClassName), true);
        }
        return loginClassName;
    }

    public boolean checkVerifyCodeLength() {
        // A missing or empty code passes here; only 1 to 5 characters fail. Example: "12345" sets
        // the incorrect-code error and returns false, while "123456" returns true.
        if ((verifyCodeEdit != null) && (!TextUtils.isEmpty(verifyCodeEdit.getText()))) {
            int verifyCodeEditTextLength = verifyCodeEdit.getText().length();
            if (verifyCodeEditTextLength < 6) {
                LogX.i(logTag, "error verify code leng Less than six", true);
                setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
                return false;
            }
        }
        return true;
    }

    /**
     * init operation log item
     */
    public void initAuthCodeOplog(String phoneNum) {
        LogX.i(logTag, "initAuthCodeOplog()", true);
        // isAutoReadAuthCode is evaluated here and again when the entry is reported.
        authCodeOplog = OplogUtil.createAuthCodeOplog(phoneNum, isAutoReadAuthCode(), logTag);
    }

    public final void reportAuthCodeResult(String result) {
        OplogUtil.reportAuthCodeOplog(authCodeOplog, result, isAutoReadAuthCode(), logTag);
        // The entry is dropped after reporting, so the next result needs a new initAuthCodeOplog.
        authCodeOplog = null;
    }

    public void reportAuthCodeError(ErrorStatus error) {
        OplogUtil.reportAuthCodeOplog(authCodeOplog, error, isAutoReadAuthCode(), logTag);
        authCodeOplog = null;
    }

    public final boolean isAutoReadAuthCode() {
        // Auto-read counts only with the manifest permission and a checkbox that was found, is
        // checked and is visible.
        return hasReadSmsPerm && mReadSmsCheckBox != null
                && mReadSmsCheckBox.isChecked() && mReadSmsCheckBox.getVisibility() == View.VISIBLE;
    }

    public void initPwdEdit() {
        // The password toggle layout must exist in the layout; the confirm toggle layout is
        // optional.
        passwordLayout = findViewById(R.id.cs_setpassword_ll);
        passwordEdit = findViewById(R.id.input_password);
        passwordEdit.setHint(R.string.CS_old_pwd);
        confirmPasswordEdit = findViewById(R.id.confirm_password);
        passwordErrorTip = findViewById(R.id.input_password_error);
        confirmPasswordErrorTip = findViewById(R.id.confirm_password_error);
        passwordDisplayLayout = findViewById(R.id.display_pass_layout);
        passwordDisplayLayout.setOnClickListener(passwordToggleListener);
        confirmPassDisplayLayout = findViewById(R.id.display_confirm_pass_layout);
        if (confirmPassDisplayLayout != null) {
            confirmPassDisplayLayout.setOnClickListener(confirmPasswordToggleListener);
        }
        passwordDisplayToggle = findViewById(R.id.display_pass);
        confirmPassDisplayToggle = findViewById(R.id.display_confirm_pass);
        // Both fields start hidden, matching the false initial state of the two toggle listeners.
        DialogHelper2.togglePasswordVisibility(this, passwordEdit, passwordDisplayToggle, false);
        DialogHelper2.togglePasswordVisibility(this, confirmPasswordEdit, confirmPassDisplayToggle, false);
        // The button state is computed from the fields' initial contents before the watchers are
        // bound.
        setNextBtnStatus();
        bindPasswordWatcher();
        bindConfirmPasswordWatcher();
    }

    public final void checkPasswordMatch() {
        // Only a mismatch notifies the subclass; a match leaves onPasswordMismatch uncalled.
        if (!PasswordInputUtils.checkConfirmPwdSame(passwordEdit, confirmPasswordEdit, confirmPasswordErrorTip, getApplicationContext())) {
            onPasswordMismatch();
        }
    }

    public void initPhoneInputLayer() {
        // Same mode switch as initAreaCode; in the alternate mode phoneNumberLayout is the same
        // row that initAreaCode uses for countryCodeLayout.
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.phone_number).setVisibility(View.GONE);
            findViewById(R.id.error_tip_view).setVisibility(View.GONE);
            phoneNumberEdit = findViewById(R.id.tw_phone_number);
            phoneNumberErrorTip = findViewById(R.id.tw_error_tip_view);
            phoneNumberLayout = findViewById(R.id.ll_tw_phone_number_input);
            phoneNumberEdit.setVisibility(View.VISIBLE);
            phoneNumberErrorTip.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
        } else {
            phoneNumberEdit = findViewById(R.id.phone_number);
            phoneNumberErrorTip = findViewById(R.id.error_tip_view);
            phoneNumberLayout = findViewById(R.id.phone_number_layout);
        }
        phoneNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving a non-empty phone field lets the subclass react to the final number.
                if (!hasFocus && !TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
                    onPhoneNumberChanged();
                }
            }
        });
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same reset as the area-code watcher: any edit clears the phone error, cancels
                // the countdown and the code and restores the label, and the button follows
                // whether the field is empty.
                if (phoneNumberEdit != null) {
                    setPhoneNumberError(null);
                    handler.removeMessages(MSG_UPDATE_TIMING);
                    verifyCodeEdit.setText("");
                    setRetrieveText(getString(R.string.CS_retrieve));
                    if (TextUtils.isEmpty(phoneNumberEdit.getText().toString())) {
                        setRetrieveButtonEnabled(false);
                        setNextBtnStatus();
                    } else {
                        setRetrieveButtonEnabled(true);
                        setNextBtnStatus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    public abstract void onPhoneNumberChanged();

    /**
     * show dialog to warn user alert content is verify code before open swich
     */
    public final void showVerifyCodeWarn() {
        // Does nothing unless sceneFlag is true.
        if (sceneFlag) {
            DialogHelper2.showDialogSafely(DialogHelper2.createSingleButtonDialog(this, getString(R.string.hnid_read_verify_code_warn),
                    this.getResources().getString(R.string.CS_i_known)));
        }
    }

    public void showReadSmsCheckBox() {
        LogX.i(logTag, " showCheckBoxLayout", true);
        // Reached from initReadSmsRefs once the checkbox was found and READ_SMS is granted; the
        // box starts checked and an observer is registered at once.
        mCodeReceiveMsgLayout = findViewById(R.id.code_receive_msg);

        if (hasReadSmsPerm && mCodeReceiveMsgLayout != null && mReadSmsCheckBox != null) {
            mCodeReceiveMsgLayout.setVisibility(View.VISIBLE);
            mReadSmsCheckBox.setChecked(true);
            initSmsObserver();
            mReadSmsCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogX.i(getLogTag(RegisterBaseActivity.this), "isChecked:" + mReadSmsCheckBox.isChecked(), true);
                    // Unchecking unregisters the observer, shuts down VerifyCodeUtil's executor
                    // and may warn; checking again registers a fresh observer.
                    if (mReadSmsCheckBox.isChecked()) {
                        initSmsObserver();
                    } else {
                        unregisterSmsObserverStatic(RegisterBaseActivity.this);
                        VerifyCodeUtil.shutdownExecutor();
                        showVerifyCodeWarnStatic(RegisterBaseActivity.this);
                    }
                }
            });
        }

    }

    public final void sendVerifyCodeRequest(String phoneNumber, final boolean fromMsgReceiver) {
        // The bundle carries operation 4, the number, the inherited mRequestTokenType and the
        // channel from registerData, which must be non-null here.
        Bundle input = new Bundle();
        input.putInt("operation", 4);
        input.putString("userAccount", phoneNumber);
        input.putString("requestTokenType", mRequestTokenType);
        input.putString("loginChannel", registerData.mChannelId);
        final String phoneNum = phoneNumber;
        // Success and cancel both continue registration. Failure shows a dialog, and close unlocks
        // the phone input.
        mCaptchaHelper.verify(input, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifySuccess() {
                onRegisterVerified(registerData, phoneNum, fromMsgReceiver);
            }

            @Override
            public void onVerifyCancel() {
                onRegisterVerified(registerData, phoneNum, fromMsgReceiver);
            }

            @Override
            public void onVerifyFail(Bundle error) {
                showRequestFailedDialog(error);
            }

            @Override
            public void onClose(String reason) {
                // Closing the captcha unlocks the inputs that requestVerifyCode locked.
                setPhoneInputEnabled(true);
            }
        });
    }

    public abstract void onRegisterVerified(RegisterData registerData, String phoneNum, boolean fromMsgReceiver);

    public final void initGeetest(String geetestGt, String geetestChallenge, String geetestNewCaptcha) {
        // The config is built and given the listener first; initialization and the custom flow
        // start only if mGtUtils was created.
        mGtConfig = CaptchaRiskChecker.createConfigBean(geetestGt, geetestChallenge, geetestNewCaptcha);
        mGtConfig.setListener(geetestListener);

        if (mGtUtils != null) {
            mGtUtils.init(mGtConfig);
            mGtUtils.startCustomFlow();
        }
    }

    /**
     * Fills in a code read from SMS, unless the user switched auto-read off meanwhile.
     */
    public final void fillVerifyCode(String sms) {
        // Needs both the manifest permission and a checked box at fill time; the cursor is then
        // moved to the end of the filled code.
        if (!hasReadSmsPerm) {
            return;
        }

        if (!TextUtils.isEmpty(sms)) {
            if (mReadSmsCheckBox != null && mReadSmsCheckBox.isChecked()) {
                setVerifyCodeError(null);
                verifyCodeEdit.setText(sms);
                verifyCodeEdit.setSelection(sms.length());
                setNextBtnStatus();
            }
        }
    }

    public final void unregisterSmsObserver() {
        // Nulling the field makes a second call a no-op.
        if (mSmsObserver != null) {
            getContentResolver().unregisterContentObserver(mSmsObserver);
            mSmsObserver = null;
        }
    }

    /**
     * cancel the phone number count down and reset the view information
     */
    public void cancelTimeAndResetView() {
        // Drops pending countdown and SMS-code messages; 200 ms later, message 99 restores the
        // retry label and unlocks the inputs and the button.
        handler.removeMessages(MSG_UPDATE_TIMING);
        handler.removeMessages(MSG_SMS_VERIFYCODE);
        handler.sendEmptyMessageDelayed(MSG_CHANGE_GO_RETRY, TIME_MILLISECOND_HANDLER);
    }

    public void showLoading() {
        // Stops the countdown, shows the phone-number error formatted with 11, unlocks the inputs,
        // disables retrieval and drops the pending oplog without reporting it.
        handler.removeMessages(MSG_UPDATE_TIMING);
        setPhoneNumberError(getString(R.string.CS_enter_right_phonenumber, 11));
        setPhoneInputEnabled(true);
        setRetrieveButtonEnabled(false);
        setNextBtnStatus();
        authCodeOplog = null;
    }

    public String getPasswordText() {
        // Never returns null: a missing field or text yields the empty string, so callers can use
        // equals and length directly.
        if (passwordEdit == null || passwordEdit.getText() == null) {
            return "";

        }
        return passwordEdit.getText().toString();
    }

    @Override
    public void setOnConfigurationChangeCallback(ConfigChangeListener mConfigurationChangeCallback) {
        super.setOnConfigurationChangeCallback(mConfigurationChangeCallback);
        // mCaptchaHelper must already exist; onCreate creates it before calling super.onCreate.
        mCaptchaHelper.changeLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result for request code 3001 ends this activity through exit with -1, passing the
        // returned intent along.
        if (requestCode == RESULT_ACTIVITY_REF) {
            exit(-1, intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (mGtUtils != null) {
            mGtUtils.changeDialogLayout();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The captcha helper is created and initialized before super.onCreate, so it already
        // exists if an override that uses it, such as setOnConfigurationChangeCallback, runs
        // during the superclass's creation.
        mCaptchaHelper = new BehaviorVerifyManager();
        mCaptchaHelper.init(this);
        super.onCreate(bundle);
        hasReadSmsPerm = BaseUtil.hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());
        try {
            // If the Geetest constructor throws, mGtUtils stays null and every Geetest step in
            // this class is skipped.
            mGtUtils = new GT3GeetestUtils(this);
        } catch (Exception e) {
            LogX.e(logTag, "new GT3GeetestUtils exception = " + e.getMessage(), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGtUtils != null) {
            mGtUtils.destory();
        }
        // Same cleanup as unregisterSmsObserver, so the observer does not outlive the activity.
        if (mSmsObserver != null) {
            getContentResolver().unregisterContentObserver(mSmsObserver);
            mSmsObserver = null;
        }
        mCaptchaHelper.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogX.i(logTag, "onRequestPermissionsResult", true);
        if (requestCode == REQUEST_READ_SMS_PERMISSION) {
            // 0 is PackageManager.PERMISSION_GRANTED; on a grant, initReadSmsRefs runs again and
            // now reaches showReadSmsCheckBox, otherwise the user may be warned.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                LogX.i(logTag, "onRequestPermissionsResult", true);
                initReadSmsRefs();
            } else {
                showVerifyCodeWarn();
            }
        }
    }

    /**
     * Handles the captcha verification result; requests the code on success.
     */
    public void onGeetestVerifyResult(Bundle bundle) {
        // Only a successFlag of "1" counts as success; a null bundle or any other value shows the
        // library's failure dialog.
        if (bundle != null && "1".equals(bundle.getString("successFlag"))) {
            // The true flag travels through sendVerifyCodeRequest to onRegisterVerified.
            requestVerifyCode(true);
            if (mGtUtils != null) {
                mGtUtils.dismissGeetestDialog();
            }
            return;
        }
        if (mGtUtils != null) {
            mGtUtils.showFailedDialog();
        }
    }

    public void onCaptchaRequestSuccess(Bundle bundle, boolean isInitialized) {
        // Stored before branching, so startGeetestVerify, whether it runs now or later, builds its
        // JSON from this bundle.
        captchaRequestBundle = bundle;
        LogX.i(logTag, "getJyCaptchaRequest success", true);
        if (isInitialized) {
            startGeetestVerify();
        } else {
            // Without a bundle there are no init values, so Geetest initialization is skipped.
            if (bundle == null) {
                return;
            }
            // The three extras are passed positionally as initGeetest's arguments.
            initGeetest(bundle.getString("hwType"), bundle.getString("apiServer"), bundle.getString("staticServer"));
        }
    }

    public void initReadSmsRefs() {
        if (!hasReadSmsPerm) {
            return;
        }
        LogX.i(logTag, "initReadSMSRefs ", true);
        mReadSmsCheckBox = findViewById(R.id.code_agree_policy);
        // Only on API 23 or later with the checkbox present; without the runtime grant it requests
        // READ_SMS and returns, and onRequestPermissionsResult resumes the flow.
        if (Build.VERSION.SDK_INT >= 23 && mReadSmsCheckBox != null) {
            if (checkSelfPermission("android.permission.READ_SMS") != 0) {
                LogX.i(logTag, "checkSelfPermission", true);
                requestPermissions(new String[]{"android.permission.READ_SMS"}, REQUEST_READ_SMS_PERMISSION);
                return;
            }
            showReadSmsCheckBox();
        }
    }

    public void parseStartActivityWay(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        int wayIndex = new SafeBundle(extras).getInt("startactivitywayvalue");
        int length = HnAccountConstants.StartActivityWay.values().length;
        // With N defined ways, any index outside 0 to N-1 falls back to 0, the first way.
        if (wayIndex < 0 || wayIndex >= length) {
            wayIndex = 0;
        }
        // Only FromChildrenMgr and FromSetting set a flag; any other way leaves both false.
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[wayIndex]) {
            isChildrenMgrFlow = true;
        } else if (HnAccountConstants.StartActivityWay.FromSetting == HnAccountConstants.StartActivityWay.values()[wayIndex]) {
            isFromSetting = true;
        }
    }

    public void initVerifyCodeLayout() {
        verifyCodeEdit = findViewById(R.id.verifycode_edittext);
        retrieveButton = findViewById(R.id.btn_retrieve);
        // Disabled until the phone watcher sees a number.
        setRetrieveButtonEnabled(false);
        verifyCodeErrorTip = findViewById(R.id.verifycode_error_tip);
        verifyCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String phoneNum = phoneNumberEdit == null ? "" : phoneNumberEdit.getText().toString();
                    String authCode = verifyCodeEdit == null ? "" : verifyCodeEdit.getText().toString();
                    // The code is checked on leaving the field only when no area, phone or code
                    // error is flagged and both the number and the code are non-empty; otherwise
                    // only the button state is refreshed.
                    if (!areaCodeError && !phoneNumberError && !verifyCodeError
                            && !TextUtils.isEmpty(phoneNumSafe(phoneNum)) && !TextUtils.isEmpty(authCode)) {
                        checkAuthCode(phoneNum, authCode);
                    } else {
                        LogX.e(getLogTag(RegisterBaseActivity.this), "null or error exist", true);
                        setNextBtnStatus();
                    }
                }
            }

            private String phoneNumSafe(String phoneNum) {
                return phoneNum;
            }
        });
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (verifyCodeEdit != null) {
                    // Typing clears any code error before the button state is recomputed.
                    setVerifyCodeError(null);
                    setNextBtnStatus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        retrieveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the alternate mode the subclass must allow the area code and the number must
                // be valid; otherwise only the number is checked. A pass requests a code with
                // false.
                if (PropertyUtils.isTwRomAndSimcard()) {
                    String areaCode = areaCodeText.getText().toString();
                    if (!isAreaSelectedAllowed(areaCode) || !isPhoneInputValid(RegisterBaseActivity.this)) {
                        return;
                    }
                } else if (!isPhoneInputValid(RegisterBaseActivity.this)) {
                    return;
                }
                requestVerifyCode(false);
            }
        });
        // Sets the initial paddings from the button's starting label.
        setVerifyCodePaddings(verifyCodeEdit, retrieveButton);
    }

    /**
     * Called when the code field loses focus with no error flagged.
     */
    public abstract void checkAuthCode(String phoneNum, String authCode);

    /**
     * Empty hook, called by checkPasswordMatch when the confirmation differs.
     */
    public void onPasswordMismatch() {
    }

    /**
     * Empty hook, called when a password check leaves a format error on the tip.
     */
    public void onPasswordFormatError() {
    }

    /**
     * Called by RegisterMessageHandler a second after the last valid password edit.
     */
    public abstract void checkPasswordFormat(String password);

}
