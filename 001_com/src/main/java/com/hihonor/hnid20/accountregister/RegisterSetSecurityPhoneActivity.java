/*
 * Runs the registration step where the user enters a security phone number, sends it off for a
 * verification code, and moves on to the code-entry screen. The activity acts as the presenter's
 * view. onCreate builds a RegisterSetSecurityPhonePresenter and lays out the views in initView,
 * and doConfigurationChange calls initView again while keeping the typed text and the next-button
 * state. Each edit recomputes the next button from shared error flags. A next click first goes
 * through behavior verification and then asks the presenter for an auth code, and the presenter
 * answers through handleAuthCodeResult, startFigureVerifyCodeView or startPhoneVerifyCode.
 * onActivityResult routes child results by request code, and every analytics event goes through
 * startReportAnalytic using the shared analyticsMap.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RegisterNavigator;
import com.ixdario.fido.asmapi.BaseSecurityPhonePresenter;
import com.ixdario.fido.asmapi.RegisterSetSecurityPhonePresenter;
import com.ixdario.fido.asmapi.SecurityPhoneView;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class RegisterSetSecurityPhoneActivity extends RegisterPhoneNumberCommonActivity
        implements SecurityPhoneView,
        ConfigChangeListener {
    /**
     * Log tag used by every log call in the activity, including the home-key receiver.
     */
    public String logTag = RegisterSetSecurityPhoneActivity.class.getSimpleName();

    /**
     * Set in onCreate from DataAnalyseUtil.isFromOOBE() and passed to AnaHelper.getScenceDes when
     * an analytics event is reported.
     */
    public boolean isFromOobe = false;

    /**
     * Set to true only by initStartWays, when the start-way extra maps to FromChildrenMgr.
     */
    public boolean isFromChildrenMgr = false;

    /**
     * True from onResume until one second after onPause. The home-key receiver reports key events
     * only while this is true.
     */
    public boolean isResumed = false;

    /**
     * Posts the delayed reset of isResumed in onPause. onResume removes every pending callback, so
     * a quick pause/resume never leaves the flag false.
     */
    private final Handler resetResumedHandler = new Handler();

    /**
     * Created lazily by registerHomeKeyReceiver. unregisterHomeKeyReceiver sets it back to null,
     * so a second unregister does nothing.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * Holds the intent from the guide-cloud result (request 50002). onLoginedComplete later
     * receives it for request codes 1007 and 1008.
     */
    public Intent resultIntent = null;

    /**
     * Shared parameter map for every analytics report. putDefaultAnalytics seeds it,
     * getHiAnalyticsMap adds or drops "errcode", and onDestroy clears it.
     */
    public HashMap<String, String> analyticsMap = new HashMap();

    public LinearLayout phoneNumberInputLayout;
    public LinearLayout twPhoneNumberInputLayout;
    public HwErrorTipTextLayout areaCodeErrorTip;
    public HwEditText areaCodeEdit;
    /**
     * Tracks whether the area-code error tip shows text. isAreaCodeMissing reads it, so while it
     * is true the next button stays disabled.
     */
    public boolean hasAreaCodeError;
    public HwTextView setLaterView;
    /**
     * Read from the "is_from_oversea_oobepre" extra. Together with isOverseaThirdParty it decides
     * whether showCountryCode strips parentheses.
     */
    public boolean isFromOverseaOobePre;
    public boolean isOverseaThirdParty;
    /**
     * Created in onCreate before initView and presenter.init. Click handlers forward to it, and it
     * calls back through the SecurityPhoneView methods below.
     */
    public BaseSecurityPhonePresenter presenter;
    /**
     * Comes from LoginLevelUtils with "1" as the default, and is forwarded to the verify-code
     * screen as the "sL" extra.
     */
    public String loginLevel;
    public boolean isLoginFromLoginOrRegister;

    public boolean isThirdQuickRegister;

    /**
     * Taken from the REGISTER_DATA parcelable, or rebuilt from the intent extras when that is
     * absent. The many null checks keep analytics from running without it.
     */
    public RegisterData registerData;

    /**
     * Read from "startactivitywayvalue" and reset to 0 in onCreate when it is negative or greater
     * than the enum's value count.
     */
    public int startActivityWay;

    /**
     * Starts as the register data's request token type. onCreate replaces an empty value with the
     * HnAccountConstants default.
     */
    public String tokenType;

    /**
     * Created and initialised in onCreate before super.onCreate. It gates each auth-code request,
     * is re-laid out on configuration change, and is destroyed in onDestroy.
     */
    public BehaviorVerifyManager behaviorVerifier;

    /**
     * Re-fetched on each initView, because setContentView replaces the view tree. It may be null
     * if a layout has no toolbar.
     */
    public HnIdToolbar toolbar;

    public RegisterSetSecurityPhoneActivity() {
    }

    /**
     * Handles "set later": it ignores repeat taps and hands the decision to the presenter. The
     * analytics event is sent only when registerData exists.
     */
    public View.OnClickListener mSetLaterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(logTag, "onClick Set Later, begin register", true);
            // A tap within 2000 ms of the last one is dropped. The exit hook is still called, so
            // the instrumentation enter/exit calls stay paired.
            if (ClickUtils.isDoubleClick(2000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            presenter.onSetLaterClicked();
            if (registerData != null) {
                startReportAnalytic("HNID_CLICK_REGISTER_SECPHONE_SET_LATER", 0);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Next-button handler that either starts behavior verification before the code request, or
     * only refreshes the button state.
     */
    public View.OnClickListener mNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(logTag, "onClick NextBtn", true);
            if (ClickUtils.isDoubleClick(2000L)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // When isAreaCodeInvalid() is true, both the Taiwan area code and the phone number
            // must pass before verification starts. Otherwise onPhoneNumberChanged re-evaluates
            // the button.
            if (isAreaCodeInvalid()) {
                if (!isTwAreaCodeValid() || !checkPhoneNumberValid()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // False here means no image verification code has been passed yet. The true path
                // comes from onActivityResult after request 1003 succeeds.
                verifyAndRequestAuthCode(false);
            } else {
                onPhoneNumberChanged();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Back-arrow handler: it hides the soft keyboard, reports the back-step event, and finishes
     * the activity.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(logTag, "onClick BackBtn", true);
            InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (input != null) {
                View view = getCurrentFocus();
                // hideSoftInputFromWindow needs a window token, so the step is skipped when
                // nothing has focus or the focused view is not attached.
                if (view != null && view.getWindowToken() != null) {
                    input.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            if (registerData != null) {
                startReportAnalytic("HNID_CLICK_REGISTER_SECPHONE_BACK_STEP", 0);
            }
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 进入手机验证码界面
     */
    @Override
    public void startPhoneVerifyCode(String telCode, String realPhoneNumber) {
        LogX.i(logTag, "Enter startRegisterPhoneVerifyCodeActivity", true);
        // Builds the intent for the verify-code screen. The result returns under request 1002,
        // where result code 9990 refocuses and selects the phone number.
        Intent intent = new Intent();

        // Copies every incoming extra first, so flags from the caller reach the next screen. The
        // keys added after it override any duplicates.
        intent.putExtras(new SafeBundle(getIntent().getExtras()).getBundle());
        // The registerData object is sent as "REGISTER_DATA". That is the same key onCreate reads,
        // so the next screen can restore the same registration state.
        intent.putExtra("REGISTER_DATA", registerData);
        LogX.i(logTag, "email=" + registerData.mUserName, false);
        LogX.i(logTag, "sphone=" + registerData.mSecurityVerifyCode, false);

        intent.putExtra("registerVerifyCodeFromType", 1);
        // 区域号
        intent.putExtra("registerTelCode", telCode);
        // 手机号
        intent.putExtra("registerRealPhoneNumber", realPhoneNumber);

        // 把当前登录等级传递到RegisterPhoneVerifyCodeActivity
        intent.putExtra("sL", loginLevel);
        // 是否快速注册
        intent.putExtra("thirdQuickRegister", isThirdQuickRegister);
        // Package and class together make the intent explicit, so only the verify-code activity
        // inside this app can receive it.
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClass(this, RegisterPhoneVerifyCodeActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * The area-code field is editable only on a Taiwan ROM with a Taiwan SIM, so the watcher is
     * attached only then.
     */
    public final void setupTwAreaCodeWatcher() {
        if (!PropertyUtils.isTwRomAndSimcard()) {
            return;
        }
        areaCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (areaCodeEdit == null) {
                    return;
                }
                // Changing the area code can make a flagged phone number valid again, so both
                // error flags and both tips are reset before the button is recomputed.
                mPhoneNumberError = false;
                // 当区域号码改变时，相应的号码正确性校验应该被改变
                hasAreaCodeError = false;
                showCountryCodeError(null);
                showPhoneNumberError(null);
                onPhoneNumberChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // nothing
            }
        });
    }

    /**
     * Outside the Taiwan case the area code is fixed, so the method returns true. Otherwise the
     * presenter's checkTelCode decides on the field's current text.
     */
    public final boolean isTwAreaCodeValid() {
        if (!PropertyUtils.isTwRomAndSimcard()) {
            return true;
        }
        if (!presenter.checkTelCode(areaCodeEdit.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Called from onDestroy. The null check covers a map that was never assigned.
     */
    public final void clearAnalyticsMap() {
        if (analyticsMap != null) {
            analyticsMap.clear();
        }
    }

    /**
     * Keeps the returned intent in resultIntent for when phone login returns, then starts that
     * login. The two extras are read without being kept.
     */
    public final void onGuideCloudResult(Intent data) {
        resultIntent = data;

        if (data != null) {
            data.getBooleanExtra("extra_guide_open_cloud", false);
            data.getIntExtra("extra_joined_trust_circle", 0);
        }
        startPhoneLoginForResult();
    }

    /**
     * Uses the registration transaction id in the intent. A RESULT_OK reply under request 1007
     * ends in onLoginedComplete with the stored resultIntent.
     */
    public final void startPhoneLoginForResult() {
        Intent intent = AccountIntentFactory.getEmergencyContactIntent(null, 0,
                "com.hihonor.id.login", registerData.mTransID);
        startActivityForResult(intent, 1007);
    }

    /**
     * Returns true when the phone field is flagged or empty, and onPhoneNumberChanged treats true
     * as blocking. Example: an empty field gives true, so the next button is disabled.
     */
    @Override
    public boolean isAreaCodeValid() {
        return mPhoneNumberError
                || (mPhoneNumberEditText != null
                && TextUtils.isEmpty(mPhoneNumberEditText.getText()));
    }

    /**
     * Always false outside the Taiwan case. Otherwise it is true when an area-code error is
     * showing or the area-code field is empty.
     */
    public boolean isAreaCodeMissing() {
        boolean isTwAreaCode = PropertyUtils.isTwRomAndSimcard();
        if (!isTwAreaCode) {
            return false;
        }
        return hasAreaCodeError
                || (areaCodeEdit != null
                && TextUtils.isEmpty(areaCodeEdit.getText()));
    }


    /**
     * Reads the number from the phone field, or uses an empty string when the field is absent.
     * isAuthCode tells the presenter whether an image verification code was already passed.
     */
    public final void startGetAuthCode(boolean isAuthCode) {
        LogX.i(logTag, "Enter startGetAuthCode", true);
        String number =
                mPhoneNumberEditText == null
                        ? ""
                        : mPhoneNumberEditText.getText().toString();
        presenter.onNextBtnClick(number, isAuthCode);
        if (registerData != null) {
            startReportAnalytic("HNID_CLICK_REGISTER_SECPHONE_NEXT_STEP", 0);
        }
    }

    /**
     * The enabled state passed in is the one captured before the layout rebuild, so a rotation
     * does not reset the button.
     */
    public final void initNextButton(boolean buttonState) {
        LogX.i(logTag, "Enter initButton", true);
        mNextButton = findViewById(R.id.btn_next);
        mNextButton.setOnClickListener(mNextClickListener);
        // 非海外版本设置按钮文字
        if (!Features.isOverSeaVersion()) {
            mNextButton.setText(R.string.CS_next);
        }
        mNextButton.setEnabled(buttonState);
    }

    /**
     * Null-safe because presenter callbacks may arrive before initNextButton has run.
     */
    public void setNextButtonEnabled(boolean isButtonEnable) {
        if (mNextButton != null) {
            mNextButton.setEnabled(isButtonEnable);
        }
    }

    /**
     * Shows the inline invalid-number tip and sets mPhoneNumberError. The following
     * onPhoneNumberChanged then sees the flag through isAreaCodeValid and disables the next
     * button.
     */
    public void showPhoneInvalid() {
        String errorTips = getString(R.string.hnid_phone_number_invalid);
        showPhoneNumberError(errorTips);
        mPhoneNumberError = true;
        onPhoneNumberChanged();
    }

    /**
     * Seeds the entries that go with every analytics event from this screen. The map keeps them
     * until onDestroy clears it.
     */
    public final void putDefaultAnalytics() {
        analyticsMap.put(
                "Activity",
                RegisterSetSecurityPhoneActivity.class.getSimpleName());
        analyticsMap.put("registermethod", "email");
    }

    /**
     * Re-run on each initView because setContentView creates a new TextView, which needs its text
     * and listener set again.
     */
    public final void initSetLaterView() {
        setLaterView = (HwTextView) findViewById(R.id.set_later);
        setLaterView.setText(R.string.hnid_oobe_set_later);
        setLaterView.setOnClickListener(mSetLaterClickListener);
    }

    /**
     * setLaterView is assigned in initView, which onCreate runs before presenter.init.
     */
    @Override
    public void setSetLaterVisibility(int visibility) {
        setLaterView.setVisibility(visibility);
    }

    /**
     * Finishes the activity when there are no extras. The bounds check comes before indexing
     * values(), so an out-of-range ordinal such as -1 or values().length is simply ignored.
     */
    public final void initStartWays(final Intent intent) {
        LogX.i(logTag, "Enter initStartWays", true);
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            return;
        }

        int startWayValue = bundle.getInt("startactivitywayvalue");
        if ((startWayValue >= 0)
                && (startWayValue < HnAccountConstants.StartActivityWay.values().length)
                && (HnAccountConstants.StartActivityWay.FromChildrenMgr
                == HnAccountConstants.StartActivityWay.values()[startWayValue])) {
            isFromChildrenMgr = true;
        }
    }

    @Override
    public void showCountryCode(String countryNames) {
        // Strips parentheses only for overseas third-party flows that did not come from the
        // oversea OOBE and are not registered overseas. Example: "Name (Region)" becomes "Name
        // Region".
        String displayCountryName = countryNames;
        if (isOverseaThirdParty && !isFromOverseaOobePre) {
            // 非海外归属地注册时去掉国家名称中的括号
            if (registerData != null && !registerData.isRegisteredOverseas()) {
                displayCountryName = displayCountryName.replace("(", "");
                displayCountryName = displayCountryName.replace(")", "");
            }
        }
        // In the Taiwan case the fixed code 886 is shown whatever name the presenter supplied.
        if (PropertyUtils.isTwRomAndSimcard()) {
            // 设置886这个区域号
            mCountryNameText.setText("886");
        } else if (!TextUtils.isEmpty(displayCountryName)) {
            mCountryNameText.setText(displayCountryName);
        } else {
            // With an empty name the screen has no usable country, so the activity finishes.
            LogX.e(logTag, "countryInfoslist empty finish and return", true);
            finish();
        }
    }

    @Override
    public void handleAuthCodeResult(Bundle bundle, boolean isEmail) {
        // The progress dialog is dismissed first so it never stays up, even when the bundle is
        // null and nothing else happens.
        dismissProgressDialog();

        if (bundle == null) {
            return;
        }

        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errStatus = bundle.getParcelable("requestError");
        // The oplog is reported for every outcome, before the branch on success.
        reportAuthCodeOplog(errStatus);
        if (isRequestSuccess) {
            // A successful request that still carries an ErrorStatus means the server returned a
            // business error code.
            if (errStatus != null) {
                // 如果服务端的请求成功，但是返回的结果有code
                // 存在业务错误码,如请求过程过频繁
                int errorCode = errStatus.getErrorCode();
                reportAuthCodeError(errorCode);
                // For phone requests only, this code shows the inline invalid-number tip instead
                // of a dialog. Email requests fall through to the tips dialog.
                if (errorCode == 70009032 && !isEmail) {
                    showPhoneInvalid();
                    return;
                }
                // Generic message and title by default. 70001102 selects the one-hour overload
                // text, 70001104 the 24-hour text (email or SMS wording each), and 70002030
                // selects a different message and title.
                int msgId = R.string.CS_ERR_for_unable_get_data;
                int titleId = R.string.CS_title_tips;
                if (errorCode == 70001102) {
                    if (isEmail) {
                        msgId = R.string.CS_verification_code_email_overload_1h;
                    } else {
                        msgId = R.string.CS_verification_code_sms_overload_1h;
                    }
                } else if (errorCode == 70001104) {
                    if (isEmail) {
                        msgId = R.string.CS_verification_code_email_overload_24h;
                    } else {
                        msgId = R.string.CS_verification_code_sms_overload_24h;
                    }
                } else if (errorCode == 70002030) {
                    msgId = R.string.CS_send_verification_error;
                    titleId = R.string.CS_prompt_dialog_title;
                }
                // The dialog is registered through addManagedDialog and shown without the
                // navigation bar, in cutout mode.
                AlertDialog dialog = DialogHelper2.createTipsDialog(this, msgId, titleId).create();
                addManagedDialog(dialog);
                DialogHelper2.enableDialogCutoutMode(dialog);
                BaseUtil.showDiaglogWithoutNaviBar(dialog);
            } else {
                // 使用默认的错误信息
                super.showRequestFailedDialog(bundle);
            }
        } else {
            // A failed request uses the superclass's generic failure dialog, built from the same
            // bundle.
            super.showRequestFailedDialog(bundle);
        }
    }

    /**
     * 上报故障
     */
    public void reportAuthCodeError(int errorCode) {
        // startReportAnalytic checks for null again. This outer check only skips the call.
        if (registerData != null) {
            startReportAnalytic("HNID_REGISTER_MOBILE_GET_AUTH_CODE_ERROR", errorCode);
        }
    }

    public final void initPhoneViews() {
        // Chooses between the Taiwan and standard input rows and binds mPhoneNumberEditText and
        // mPhoneNumberErrorTipLayout to the visible one. Later code uses these fields without
        // knowing which row was chosen.
        mSelectLayout = findViewById(R.id.select_layout);
        phoneNumberInputLayout = findViewById(R.id.ll_phone_number_input);
        twPhoneNumberInputLayout = findViewById(R.id.ll_tw_phone_number_input);

        if (PropertyUtils.isTwRomAndSimcard()) {
            phoneNumberInputLayout.setVisibility(View.GONE);
            twPhoneNumberInputLayout.setVisibility(View.VISIBLE);
            mPhoneNumberEditText = findViewById(R.id.tw_phone_number);
            mPhoneNumberErrorTipLayout = findViewById(R.id.tw_error_tip_view);
            areaCodeEdit = findViewById(R.id.tv_tw_area_code);
            areaCodeErrorTip = findViewById(R.id.tw_area_code_error_tip);
            // 886 is set before setupTwAreaCodeWatcher attaches its watcher, so this initial text
            // does not clear errors or trigger a recompute.
            areaCodeEdit.setText("886");
            setupTwAreaCodeWatcher();
        } else {
            twPhoneNumberInputLayout.setVisibility(View.GONE);
            phoneNumberInputLayout.setVisibility(View.VISIBLE);
            mPhoneNumberEditText = findViewById(R.id.phone_number);
            mPhoneNumberErrorTipLayout = findViewById(R.id.user_error_tips);
        }
        mPhoneNumberEditText.setTypeface(Typeface.SANS_SERIF);
        // The number is shown in sans-serif and laid out left to right when its first strong
        // character is LTR, which keeps digits in order in RTL locales.
        mPhoneNumberEditText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        mPhoneNumberEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (mPhoneNumberEditText != null) {
                            // Any edit clears the inline tip and recomputes the button. The null
                            // check covers a callback arriving after the field reference has been
                            // dropped.
                            showPhoneNumberError(null);
                            onPhoneNumberChanged();
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // nothing
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // nothing
                    }
                });
    }

    /**
     * Called at the end of onCreate so input starts in the phone field.
     */
    public void focusPhoneInput() {
        if (mPhoneNumberEditText != null) {
            mPhoneNumberEditText.requestFocus();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        NBSGestureInstrument.dispatchTouchEvent(ev);
        boolean result = super.dispatchTouchEvent(ev);

        return result;
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        // initView rebuilds the content view, so the column views found below belong to the new
        // layout.
        initView();
        View loRightLand;
        // Column layout is used when the device allows it or when coming from OTA. Otherwise the
        // same three views are laid out centered.
        if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())
                || DataAnalyseUtil.isFromOTA()) {
            loRightLand = findViewById(R.id.ll_right_land);
            View loLeftLand = findViewById(R.id.hnid_id_layout_set_security_phone);
            View loNext = findViewById(R.id.hcll_next);
            ColumnLayoutUtil.layoutColumnsDefault(this, loRightLand, loLeftLand, loNext);
        } else {
            loRightLand = findViewById(R.id.ll_right_land);
            View loLeftLand = findViewById(R.id.hnid_id_layout_set_security_phone);
            View loNext = findViewById(R.id.hcll_next);
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, loRightLand, loLeftLand, loNext);
        }
        // Dialogs owned by the presenter and the behavior verifier are re-laid out for the new
        // configuration.
        presenter.changeDialogLayout();
        behaviorVerifier.changeLayout();
    }

    @Override
    public void showAreaCodeUnsupported() {
        // Shows the tip on the country-code error layout (no-op if it is absent) and re-enables
        // both inputs so the user can correct the entry.
        String errorTips = getString(R.string.hnid_string_area_code_unsupport_tips);
        showCountryCodeError(errorTips);
        areaCodeEdit.setEnabled(true);
        setPhoneInputEnabled(true);
    }

    public final void setPhoneInputEnabled(boolean isEnable) {
        // Only the phone field changes here. The area-code field is handled by callers such as
        // showAreaCodeUnsupported.
        if (isEnable) {
            mPhoneNumberEditText.setEnabled(true);
        } else {
            mPhoneNumberEditText.setEnabled(false);
        }
    }

    @Override
    public void onCountryCodeClick() {
        // Reports the country-chooser click before the presenter opens the country picker.
        if (registerData != null) {
            startReportAnalytic("HNID_CLICK_REGISTER_SECPHONE_CHOOSE_COUNTRY", 0);
        }
        presenter.onCountryIsoCodeClicked();
    }

    @Override
    public List<String> getContextMenuItems() {
        // Passes the current text, or null when the editable is null, so the presenter can build
        // the list of numbers to offer.
        LogX.i(logTag, "Enter getPhoneNumberToShow", true);
        if (mPhoneNumberEditText.getText() != null) {
            String curNumber = mPhoneNumberEditText.getText().toString();
            return presenter.getPhoneNumberToShow(curNumber);
        } else {
            return presenter.getPhoneNumberToShow(null);
        }
    }

    @Override
    public void onContextMenuItemSelected(String number) {
        // The presenter fills in the selected SIM number.
        LogX.i(logTag, "Enter onSimPhoneNumberSelected", true);
        presenter.onSimPhoneNumberSelected(number);
    }

    @Override
    public Map<String, String> getHiAnalyticsMap(int errCode) {
        // A zero code removes any "errcode" left from an earlier report. A non-zero code is stored
        // as text, for example 70001102 becomes "70001102". The shared map itself is returned.
        if (errCode == 0 && analyticsMap.containsKey("errcode")) {
            analyticsMap.remove("errcode");
        } else if (errCode != 0) {
            analyticsMap.put(
                    "errcode",
                    "" + errCode);
        }
        return analyticsMap;
    }

    @Override
    public int getHnTopPatternId() {
        // Gives the superclass the id of the toolbar view.
        return R.id.hn_id_toolbar;
    }

    @Override
    public int getPhoneNumberErrorCode(String number) {
        // The error code for a number comes from the presenter's telephone-code check.
        return presenter.checkTelCodeInputValid(number);
    }

    @Override
    public void startFigureVerifyCodeView(Intent intent) {
        // The result returns under request code 1003, where RESULT_OK repeats the request with
        // isAuthCode true.
        LogX.i(logTag, "Enter startFigureVerifyCodeView", true);
        startActivityInView(
                1003, intent);
    }

    public final void showCountryCodeError(String content) {
        // The error views exist only in the Taiwan layout. Elsewhere the call logs and returns,
        // leaving hasAreaCodeError unchanged.
        if (areaCodeErrorTip == null || areaCodeEdit == null) {
            LogX.i(logTag, "mAreaCodeErrorTip == null || mAreaCode == null", true);
            return;
        }
        // Both branches pass content to setError. The flag records whether the tip now holds text,
        // which is what isAreaCodeMissing reads.
        if (TextUtils.isEmpty(content)) {
            hasAreaCodeError = false;
            areaCodeErrorTip.setError(content);
        } else {
            hasAreaCodeError = true;
            areaCodeErrorTip.setError(content);
        }
    }

    @Override
    public void startReportAnalytic(String funcInfo, int errorCode) {
        // Each event carries the registration transaction id, a scene description from the OOBE
        // flag and the request token type, and the shared map with the error code applied. Without
        // registerData it only logs.
        if (registerData != null) {
            HiAnalyticsUtil.getInstance()
                    .onEventReport(
                            funcInfo,
                            registerData.mTransID,
                            AnaHelper.getScenceDes(
                                    isFromOobe, registerData.mReqeustTokenType),
                            true,
                            getHiAnalyticsMap(errorCode));
        } else {
            LogX.i(logTag, "registerData is null", true);
        }
    }

    public final String getReLoginClassName() {
        // Falls back to the account manager activity's class name when the caller supplied no
        // "topActivity". onLoginedComplete passes the result on.
        String acc = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(acc)) {
            LogX.v(logTag, "mTopActivity isEmpty AccountManagerActivity", true);
            acc = "com.hihonor.hnid.manager.AccountManagerActivity";
        } else {
            LogX.v(logTag, "mTopActivity:" + Proguard.getProguard(acc), true);
        }
        return acc;
    }

    @Override
    public boolean handleErrorValid(boolean isShowDialog, ErrorStatus errorStatus) {
        LogX.i(logTag, "handleErrorValid start.", true);
        // errorStatus must be non-null, because getErrorCode is called on it directly.
        if (70002002 == errorStatus.getErrorCode()) {
            LogX.i(logTag, "account has exist.", true);
            String errorMsg = getString(
                    BaseUtil.isHonorBrand()
                            ? R.string.CS_email_already_exist_content_520_zj
                            : R.string.CS_email_already_exist_content);
            showAccountExistErrorDialog(errorMsg);
            return true;
        } else if (70008002 == errorStatus.getErrorCode()
                || 70002067 == errorStatus.getErrorCode()
                || 70002068 == errorStatus.getErrorCode()
                || 70002069 == errorStatus.getErrorCode()) {
            // Before the region-not-supported dialog, the global country site background is
            // downloaded, and any of the four codes leads to the same dialog.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(
                    this, null);
            showAreaNotAllowDialog(
                    getString(R.string.CS_area_not_support_service_newest));
            return true;
        } else if (70002004 == errorStatus.getErrorCode()) {
            LogX.e(logTag, "deal key error.", true);
            // The cached public key is removed before the retry message, so the next request does
            // not reuse it.
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
            showErrorDialog(
                    R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        } else {
            // Codes not handled above show a dialog only when the caller asked for one. Returning
            // false lets the caller handle the error instead.
            if (!isShowDialog) {
                return false;
            }
            addManagedDialog(DialogHelper2.showDialogSafely(
                    DialogHelper2.createMessageDialogWithCancel(
                            this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(logTag, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        // RESULT_OK is routed by request code. 1003 repeats the code request, 3 and 1007 complete
        // login, 50002 goes to the cloud guide, and 1004 goes to the presenter.
        if (Activity.RESULT_OK == resultCode) {
            if (1003 == requestCode) {
                // 图片验证码验证成功
                verifyAndRequestAuthCode(true);
            } else if (3 == requestCode) {
                // data must be non-null for request 3. Its "bundle" extra is wrapped in a fresh
                // intent for onLoginedComplete.
                Bundle modifyPwdBackBundle = data.getBundleExtra("bundle");
                onLoginedComplete(true, new Intent().putExtra("bundle", modifyPwdBackBundle));
            } else if (50002 == requestCode) {
                onGuideCloudResult(data);
            } else if (1007 == requestCode) {
                onLoginedComplete(true, resultIntent);
            } else if (1004 == requestCode) {
                // The stale phone-number tip is cleared before the presenter handles the result of
                // request 1004.
                mPhoneNumberErrorTipLayout.setError("");
                presenter.onActivityResult(requestCode, resultCode, data);
            }
        } else if (9999 == resultCode
                || 9993 == resultCode
                || 9989 == resultCode
                || 9988 == resultCode
                || 999 == resultCode) {
            setResult(resultCode);
            finish();
        }

        // Request 1008 completes login whatever the result code, using the intent kept by
        // onGuideCloudResult.
        if (1008 == requestCode) {
            onLoginedComplete(true, resultIntent);
        }
        if (1002 == requestCode) {
            // 9990 from the verify-code screen brings the user back to the number with its text
            // selected, ready to retype.
            if (resultCode == 9990) {
                mPhoneNumberEditText.requestFocus();
                mPhoneNumberEditText.selectAll();
            }
        }

        // 9991 is also passed up with finish, for any request code.
        if (resultCode == 9991) {
            setResult(resultCode);
            finish();
        }
        // The agreement result for request 8005 is handed to RegisterNavigator for any result
        // code.
        if (requestCode == 8005) {
            RegisterNavigator.afterAgreementForAdvert(RegisterSetSecurityPhoneActivity.this, data);
        }
    }

    public final void onLoginedComplete(boolean isNeedEdmEnforced, Intent returnIntent) {
        LogX.i(logTag, "onLoginedComplete reg email", true);
        // When launched from login or register, the activity returns 9989 to its caller instead of
        // starting the next screen.
        if (isLoginFromLoginOrRegister) {
            setResult(9989);
            finish();
        } else {
            // RegisterNavigator fills returnIntent for the next screen. It is started with request
            // code -1, so no result comes back, and then this activity finishes.
            RegisterNavigator.setRegisterEmailLoginCompleteIntent(this,
                    isNeedEdmEnforced, returnIntent, getReLoginClassName());
            LogX.i(logTag, "onLoginedComplete reg end", true);
            returnIntent.putExtra("ignoreFrequentlyCalledForSplit", true);
            super.startActivityForResult(returnIntent, -1);
            finish();
        }
    }

    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle bundle, int iErrorCode) {
        // Both refuse callbacks ignore the bundle and error code and only show a dialog.
        RiskHelper.showRefuseChangeDialog(this);
    }

    @Override
    public void showAuthCodeRefuseDialog(Bundle bundle, int iErrorCode) {
        showRefuseChangeDlg();
    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {
        // Starts the auth-code oplog. handleAuthCodeResult reports it when the result arrives.
        initAuthCodeOplog(phoneNumber);
    }

    @Override
    public void onBackPressed() {
        LogX.i(logTag, "onBackPressed", true);
        // Reported on every back press. Without registerData, startReportAnalytic only logs.
        startReportAnalytic("HNID_CLICK_REGISTER_SECPHONE_BACK_KEY", 0);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The behavior verifier is created and initialised before super.onCreate. onDestroy calls
        // destroy on it without a null check, so it has to exist even when onCreate finishes
        // early.
        behaviorVerifier = new BehaviorVerifyManager();
        behaviorVerifier.init(this);
        LogX.i(logTag, "Enter onCreate", true);
        super.onCreate(savedInstanceState);
        putDefaultAnalytics();
        DialogHelper2.markWindowPrivate(this);
        isFromOobe = DataAnalyseUtil.isFromOOBE();
        Intent intent = this.getIntent();
        // Without extras the screen cannot work: it finishes, and the end instrumentation call is
        // still made before returning.
        if (intent == null || intent.getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initStartWays(getIntent());
        isFromOverseaOobePre = getIntent().getBooleanExtra("is_from_oversea_oobepre", false);
        registerData = getIntent().getParcelableExtra("REGISTER_DATA");
        loginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        isThirdQuickRegister = intent.getBooleanExtra("thirdQuickRegister", false);
        // When no REGISTER_DATA parcelable was passed, the register data is rebuilt from the raw
        // extras.
        if (registerData == null) {
            registerData = RegisterData.createFromBundle(new SafeBundle(intent.getExtras()));
        }
        // True only in the overseas version, and then only when a third-party openid is present or
        // the registration is overseas.
        isOverseaThirdParty = Features.isOverSeaVersion() ? !TextUtils.isEmpty(
                registerData.mThirdopenid) || registerData.isRegisteredOverseas() : false;
        isLoginFromLoginOrRegister = intent.getExtras().getBoolean("loginFromLoginOrRegister");
        startActivityWay = intent.getIntExtra("startactivitywayvalue",
                HnAccountConstants.StartActivityWay.Default.ordinal());
        tokenType = registerData.mReqeustTokenType;
        // Out-of-range ordinals collapse to 0. Example: -1 becomes 0, while a value inside the
        // range is kept.
        startActivityWay =
                ((startActivityWay < 0)
                        || (startActivityWay > HnAccountConstants.StartActivityWay.values().length))
                        ? 0
                        : startActivityWay;
        tokenType =
                TextUtils.isEmpty(tokenType)
                        ? HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE
                        : tokenType;
        // The activity is passed in several roles: as the context, as the view, and as the two
        // listener parameters.
        presenter = new RegisterSetSecurityPhonePresenter(this, registerData,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this,
                this);
        // The views must exist before presenter.init, because the presenter calls back into them,
        // for example setSetLaterVisibility or showCountryCode.
        initView();
        presenter.init(getIntent());
        startCheckUpdateAPK();
        DialogHelper2.setSecureWindow(this);
        focusPhoneInput();

        // The receiver is registered in onCreate and unregistered in onDestroy.
        registerHomeKeyReceiver();
        setOnConfigurationChangeCallback(this);
        // Registers for configuration changes, then runs the same layout routine once so first
        // layout matches later ones.
        doConfigurationChange(this);
        startReportAnalytic("HNID_ENTRY_REGISTER_SECPHONE_ACTIVITY", 0);

        setMagic10StatusBarColor();
        setAppBarBackground();
        navigationValueChange(mIsShowNavigation);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initCountryViews() {
        LogX.i(logTag, "Enter initPhoneCountryView", true);
        super.initCountryViews();
    }

    public final void initView() {
        // Saves the country text, phone text and button state before setContentView replaces the
        // views, and restores them afterwards. Example: "12345" typed before a rotation is still
        // there after it.
        LogX.i(logTag, "Enter initView", true);
        String country = "";
        if (mCountryNameText != null && mCountryNameText.getText() != null) {
            country = mCountryNameText.getText().toString();
        }
        String curPhoneNum = "";
        if (mPhoneNumberEditText != null && mPhoneNumberEditText.getText() != null) {
            curPhoneNum = mPhoneNumberEditText.getText().toString();
        }

        boolean nextButtonEnable = false;
        if (mNextButton != null) {
            nextButtonEnable = mNextButton.isEnabled();
        }
        // The OOBE layout comes first. Otherwise portrait or large screens use the single-scroll
        // layout, and landscape uses two scroll views with zero top and bottom padding.
        if (DataAnalyseUtil.isFromOOBE()) {
            setContentView(R.layout.hnid_layout_register_set_security_phone_oobe);
        } else if (BaseUtil.isScreenOriatationPortrait(this)
                || DeviceUtils3.isLargeScreen(this)) {
            setContentView(R.layout.hnid_layout_register_set_security_phone);
            bindScrollView(findViewById(R.id.register_set_phone_scroll));
        } else {
            setContentView(
                    R.layout.hnid_layout_register_set_security_phone_landscape);
            bindScrollableViews(
                    findViewById(R.id.register_set_phone_scroll_left),
                    findViewById(R.id.register_set_phone_scroll));
            setScrollableViewPaddingTop(0);
            setScrollableViewPaddingBottom(0);
        }
        toolbar = findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            // The navigation icon is hidden when mIsShowNavigation is true. navigationValueChange
            // applies the same rule later.
            toolbar.initActionBarTitleOnly(this, true);
            toolbar.setNavigationOnClickListener(backClickListener);
            toolbar.setNavigationIconVisibility(
                    mIsShowNavigation ? View.GONE : View.VISIBLE);
        }
        initCountryViews();
        initPhoneNumberViews();
        initPhoneViews();
        initSetLaterView();
        initNextButton(nextButtonEnable);
        // Computes the button state for the fresh views. Restoring the phone text below fires the
        // field's watcher, which recomputes it again.
        onPhoneNumberChanged();
        if (!TextUtils.isEmpty(country)) {
            mCountryNameText.setText(country);
        }
        if (!TextUtils.isEmpty(curPhoneNum)) {
            mPhoneNumberEditText.setText(curPhoneNum);
        }
    }

    @Override
    public void navigationValueChange(boolean isShowNavigation) {
        // Re-applies the toolbar icon rule whenever the navigation flag changes. The null check
        // covers calls made before initView.
        super.navigationValueChange(isShowNavigation);
        if (toolbar != null) {
            toolbar.setNavigationIconVisibility(
                    mIsShowNavigation ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(logTag, "Enter onDestroy", true);
        super.onDestroy();
        // presenter is non-null only when onCreate got past its extras check, so the cached public
        // key is removed only after a real session.
        if (presenter != null) {
            PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
        }
        clearAnalyticsMap();
        unregisterHomeKeyReceiver();
        // The verifier is destroyed last, after the receiver has been unregistered.
        behaviorVerifier.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        LogX.i(logTag, "Enter onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
        // isResumed is cleared one second after pausing rather than at once, so a home-key
        // broadcast arriving just after the pause is still reported.
        resetResumedHandler
                .postDelayed(
                        new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                isResumed = false;
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        },
                        1 * 1000L);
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
        LogX.i(logTag, "Enter onResume", true);
        WindowHelper.onWindowResume(getWindow());
        // Cancels a pending reset from an earlier onPause before marking the activity resumed.
        resetResumedHandler.removeCallbacksAndMessages(null);
        isResumed = true;
        super.onResume();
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

    public final void registerHomeKeyReceiver() {
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        // Listens for the close-system-dialogs broadcast, whose "reason" extra tells home-key and
        // recent-apps presses apart.
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, filter);
    }

    public final void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            // Unregisters and clears the reference, so a later call does nothing.
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    @Override
    public boolean isNeedSoftKeyboardUp() {
        return true;
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    /**
     * oobe下关闭
     */
    @Override
    public boolean isOpenHnBlur() {
        // The blur effect is turned off for the OOBE flow and on everywhere else.
        return !DataAnalyseUtil.isFromOOBE();
    }

    /**
     * 监听Home键和最近任务键，用于打点上报
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {

        /**
         * Reports home-key and recent-apps presses, but only while the screen is resumed (or
         * paused for under a second) and registerData exists.
         */
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(logTag, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(logTag, "onReceive:" + action, true);

            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                // Reading the extra is guarded: a failure is logged and reason stays null, so
                // nothing is reported.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(logTag, e.getClass().getSimpleName(), true);
                }
                LogX.i(logTag, "reason: " + reason, true);

                if ("homekey".equals(reason)) {
                    LogX.i(logTag, "homekey", true);
                    if (isResumed && (registerData != null)) {
                        startReportAnalytic("HNID_CLICK_REGISTER_MOBILE_HOME_KEY", 0);
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(logTag, "long press home key or activity switch", true);
                    if (isResumed && (registerData != null)) {
                        startReportAnalytic("HNID_CLICK_REGISTER_MOBILE_MULTIWINDOW_KEY", 0);
                    }
                }
            }
        }
    }

    @Override
    public boolean isAutoBindView() {
        // Views are bound by hand in initView, not automatically.
        return false;
    }

    @Override
    public void onPhoneNumberChanged() {
        // The next button is enabled only when both checks are false. Example: a typed number with
        // no error and, in the Taiwan case, a non-empty area code with no error.
        boolean noCountryCode = isAreaCodeValid();
        boolean missTwAreaCode = isAreaCodeMissing();
        setNextButtonEnabled(!noCountryCode && !missTwAreaCode);
    }

    @Override
    public void showBehaviorVarifyFail() {
        // Shown with a single acknowledge button.
        this.showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
    }

    @Override
    public void verifyAndRequestAuthCode(boolean isAuthCode) {
        // Every auth-code request goes through behavior verification first.
        verifyBehaviorThenAct(isAuthCode);
    }

    public final void verifyBehaviorThenAct(final boolean isAuthCode) {
        // The verifier receives a bundle with "operation" set to 19.
        Bundle data = new Bundle();
        data.putInt("operation", 19);
        behaviorVerifier.verify(
                data,
                new BehaviorVerifyManager.VerifyCallback() {
                    // Success and cancel both go on to request the code. Only an explicit failure
                    // stops the request and shows the failure dialog, and closing does nothing.
                    @Override
                    public void onVerifySuccess() {
                        startGetAuthCode(isAuthCode);
                    }

                    @Override
                    public void onVerifyFail(Bundle verifyResult) {
                        showRequestFailedDialog(verifyResult);
                    }

                    @Override
                    public void onClose(String status) {}

                    @Override
                    public void onVerifyCancel() {
                        startGetAuthCode(isAuthCode);
                    }
                });
    }

}
