/*
 * Runs the phone-number step of account registration: the user enters a number, the Next button
 * enables only for non-empty, error-free input, and a behavior verification runs before the
 * presenter is asked for an SMS or voice code. onCreate builds RegisterData from the intent and
 * creates a RegisterSetPhonePresenter with this activity as both view and auth-code listener. The
 * presenter's callbacks drive the UI: showCountryCode and updatePhoneNumber fill the fields,
 * requestPhoneAuthCodeSuccess opens RegisterPhoneVerifyCodeActivity, and
 * requestPhoneAuthCodeFailed maps error codes to dialogs. Every analytics event goes through
 * startReportAnalytic with one shared analyticsParams map. A home-key receiver is registered in
 * onCreate and unregistered in onDestroy, and it reports only while isResumed holds.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ErrorStatusCodes;
import com.ixdario.fido.asmapi.AuthCodeListener;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.RegisterStepBase;
import com.ixdario.fido.asmapi.ScreenReaderUtils;
import com.ixdario.fido.asmapi.RegisterSetPhoneView;
import com.ixdario.fido.asmapi.RegisterSetPhonePresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册绑定手机号码页面
 */
@NBSInstrumented
public class RegisterSetPhoneActivity extends RegisterPhoneNumberCommonActivity implements
        RegisterSetPhoneView, AuthCodeListener {
    /**
     * Request code for launching RegisterPhoneVerifyCodeActivity; onActivityResult pairs it with
     * result 9991 to put the cursor back in the phone field.
     */
    private static final int GET_ACCOUNT_COUNTRY_LIST= 1002;

    /**
     * Request code handled in onActivityResult: on RESULT_OK the phone error tip is cleared and
     * the result is forwarded to the presenter.
     */
    private static final int CHECK_PHONE_NUMBER = 1004;

    public String TAG = "RegisterSetPhoneActivity";

    /**
     * Declared as RegisterStepBase but always assigned a RegisterSetPhonePresenter;
     * onPhoneNumberConfirmed reads its supportCountryList and selectedCountryIndex fields
     * directly. Stays null if onCreate exits early, which onDestroy checks.
     */
    public RegisterStepBase presenter;

    public HwTextView titleView;

    public HwTextView summaryView;

    /**
     * Taken from the REGISTER_DATA parcelable or rebuilt from the extras; it stays null only when
     * onCreate finished early, so the listeners and reporters check it before use.
     */
    public RegisterData registerData;

    public boolean isFromOobe = false;

    public boolean isFromChildrenMgr = false;

    /**
     * Read from the intent and forwarded to the verify-code screen; when true, initView replaces
     * both the title and the summary with the child-account texts.
     */
    public boolean isChildRegisterFromStartUp = false;

    /**
     * True from onResume until one second after onPause; the home-key receiver reports events only
     * while it is true.
     */
    public boolean isResumed = false;

    /**
     * Holds the delayed reset of isResumed posted in onPause; onResume removes it.
     */
    private final Handler resetResumedHandler = new Handler();

    /**
     * Set from the "startActivityWay" extra, not from the "startactivitywayvalue" key that
     * parseStartWays reads; it picks the child-account text and the single-button layout in
     * showRegisteredDialog.
     */
    public boolean isChildrenMgrRegister = false;

    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * Created before anything else in onCreate, so it is never null in onDestroy and
     * onConfigurationChanged, even after an early finish.
     */
    public BehaviorVerifyManager behaviorHelper;

    /**
     * Defaults to "1" when the intent carries no level, and is forwarded to the verify-code screen
     * as "sL".
     */
    public String accountLoginLevel;

    /**
     * One map shared by every analytics report: initAnalyticsParams fills "Activity" and
     * "registermethod", and getHiAnalyticsMap adds or removes "errcode" on each call.
     */
    public HashMap<String, String> analyticsParams = new HashMap<>();

    /**
     * Clamped to 0 in onCreate when negative or too large, so a stray value such as -1 becomes 0.
     */
    public int startActivityWayIndex;

    /**
     * Falls back to HONOR_CLOUND_AUTHTOKEN_TYPE when RegisterData has no token type.
     */
    public String authTokenType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each exit from onCreate must call activityCreateEndIns to close this begin call, which
        // is why the early-return branch calls it too.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Built before super.onCreate and before the extras check, because onDestroy calls
        // behaviorHelper.destroy() with no null check.
        behaviorHelper = new BehaviorVerifyManager();
        behaviorHelper.init(this);
        LogX.i(TAG, "Enter onCreate", true);
        super.onCreate(savedInstanceState);

        // Fills the base analytics keys before the first report at the end of onCreate.
        initAnalyticsParams();

        setAcctionBarHide();
        DialogHelper2.markWindowPrivate(this);
        isFromOobe = DataAnalyseUtil.isFromOOBE();

        Intent intent = getIntent();
        // With no extras there is no RegisterData to build, so the screen closes without creating
        // the presenter or the views.
        if (intent == null || intent.getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        parseStartWays(getIntent());

        accountLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");

        // The parcelable copy comes first; otherwise the fields are rebuilt from the raw extras
        // wrapped in a SafeBundle.
        registerData = getIntent().getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            registerData = RegisterData.createFromBundle(new SafeBundle(intent.getExtras()));
        }
        isChildRegisterFromStartUp = intent.getBooleanExtra("mIsChildRegisterFromStartUp", false);

        startActivityWayIndex = getIntent().getIntExtra("startactivitywayvalue",
                HnAccountConstants.StartActivityWay.Default.ordinal());
        authTokenType = registerData.mReqeustTokenType;
        // Out-of-range indexes reset to 0; the field is only logged in the shown code.
        if (startActivityWayIndex < 0
                || startActivityWayIndex > HnAccountConstants.StartActivityWay.values().length) {
            startActivityWayIndex = 0;
        }
        if (TextUtils.isEmpty(authTokenType)) {
            authTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }

        // A local of the same name, read from the "startActivityWay" key with default 0, decides
        // isChildrenMgrRegister; the field is not changed, and the log below prints the field
        // through this.
        int startActivityWayIndex = intent.getIntExtra("startActivityWay", 0);
        LogX.i(TAG, "onCreate mStartActivityWayIndex=" + this.startActivityWayIndex, true);
        // The bounds check comes before values()[index] so a bad extra cannot throw
        // ArrayIndexOutOfBoundsException.
        if (startActivityWayIndex >= 0
            && startActivityWayIndex < HnAccountConstants.StartActivityWay.values().length &&
            HnAccountConstants.StartActivityWay.FromChildrenMgr ==
                HnAccountConstants.StartActivityWay.values()[startActivityWayIndex]) {
            isChildrenMgrRegister = true;
        }
        // The presenter gets this activity as view and as listener, plus a UseCaseHandler backed
        // by the shared thread-pool scheduler for its background requests.
        presenter = new RegisterSetPhonePresenter(this, registerData, new UseCaseHandler(
            UseCaseThreadPoolScheduler.getInstance()), this, this);
        presenter.requestAuthCode(this);

        // initView runs before presenter.init, so any view callback the presenter makes during
        // init finds the widgets already created.
        initView();
        presenter.init(getIntent());
        // Only overseas builds show the presenter's country name here and start the APK update
        // check.
        if (Features.isOverSeaVersion()) {
            super.showCountryName(presenter.getCountryName());
            startCheckUpdateAPK();
        }

        DialogHelper2.setSecureWindow(this);
        // The phone field takes focus only when getTalkBackState returns 0.
        if (ScreenReaderUtils.getTalkBackState(this) == 0) {
            requestPhoneFocus();
        }
        // Paired with unregisterHomeKeyReceiver in onDestroy.
        registerHomeKeyReceiver();
        startReportAnalytic("HNID_ENTRY_REGISTER_MOBILE_ACTIVITY", 0);
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void requestPhoneFocus() {
        if (mPhoneNumberEditText != null) {
            mPhoneNumberEditText.requestFocus();
        }
    }

    public final void initView() {
        LogX.i(TAG, "Enter initView", true);
        setContentView(R.layout.hnid_layout_register_set_phone);

        titleView = (HwTextView) findViewById(R.id.register_set_phone_title);
        summaryView = (HwTextView) findViewById(R.id.register_set_phone_summary);

        // Default summary text; the child-register branch below replaces it.
        summaryView.setText(getString(R.string.hnid_register_set_phone_tips_zj,
            getString(R.string.hnid_honor_brand_name)));

        if (isChildRegisterFromStartUp) {
            titleView.setText(R.string.hnid_string_child_phone_number_title);
            summaryView.setText(R.string.hnid_string_child_phone_number_tips);
        }
        initCountryViews();

        initPhoneNumberViews();
        initButtons();

        // Called last so the Next button's first enabled state matches whatever the fields hold
        // after setup.
        onPhoneNumberChanged();
    }

    @Override
    public void initCountryViews() {
        LogX.i(TAG, "Enter initPhoneCountryView", true);
        super.initCountryViews();
    }

    public final void initButtons() {
        LogX.i(TAG, "Enter initButton", true);
        mNextButton = (HwButton) findViewById(R.id.btn_next);
        // The btn_back view is stored in mConfirmButton and wired to backClickListener.
        mConfirmButton = (HwButton)findViewById(R.id.btn_back);

        mNextButton.setOnClickListener(nextClickListener);
        mConfirmButton.setOnClickListener(backClickListener);

        // Start with button disabled
        mNextButton.setEnabled(false);
        mNextButton.setText(R.string.CS_next);
    }

    @Override
    public void onPhoneNumberChanged() {
        // isAreaCodeValid returns true when the input is unusable (error flag set or field empty),
        // so the negation enables Next only for usable input; an empty field gives true, then
        // false, so Next stays disabled.
        boolean isValid = !isAreaCodeValid();
        setNextButtonEnabled(isValid);
    }

    public void setNextButtonEnabled(boolean isValid) {
        if (mNextButton != null) {
            mNextButton.setEnabled(isValid);
        }
    }

    @Override
    public void updatePhoneNumber(String phone) {
        // A null or empty phone clears the field; otherwise the cursor goes to the end of the new
        // text.
        if (TextUtils.isEmpty(phone)) {
            mPhoneNumberEditText.setText("");
        } else {
            mPhoneNumberEditText.setText(phone);
            mPhoneNumberEditText.setSelection(phone.length());
        }
    }

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "onClick NextBtn", true);
            // Every return path calls onClickEventExit to match the onClickEventEnter above.
            hideSoftKeyboard();
            // When isAreaCodeInvalid returns false, only the button state is refreshed and no
            // request is made.
            if (!isAreaCodeInvalid()) {
                onPhoneNumberChanged();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (!checkPhoneNumberValid()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                // Next always uses the SMS path (isVoice false); the voice path starts from the
                // 1003 result in onActivityResult.
                verifyAndRequestAuthCode(false);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public final void startGetAuthCode(boolean isVoice) {
        LogX.i(TAG, "Enter startGetAuthCode", true);
        // Stays empty if the field is missing, and the presenter receives an empty string.
        String mPhoneNumber = "";
        if (mPhoneNumberEditText != null) {
            mPhoneNumber = mPhoneNumberEditText.getText().toString();
        }

        // In TW mode the telephone code is taken from the country text field before each request,
        // not from a list selection.
        if (PropertyUtils.isTwRomAndSimcard()) {
            presenter.setTelCode(mCountryNameText.getText().toString());
        }
        // Reached only after behavior verification succeeds (see verifyBehavior).
        presenter.onNextBtnClick(mPhoneNumber, isVoice);

        if (null != registerData) {
            startReportAnalytic("HNID_CLICK_REGISTER_MOBILE_NEXT_STEP", 0);
        }
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "onClick BackBtn", true);
            hideSoftKeyboard();
            // Beyond hideSoftKeyboard, the keyboard is also hidden through the focused view's
            // window token, when both the service and the token exist.
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View curFocus = getCurrentFocus();
                if (curFocus != null && curFocus.getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(curFocus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            if (null != registerData) {
                startReportAnalytic("HNID_CLICK_REGISTER_MOBILE_BACK_STEP", 0);
            }
            // No setResult is called, so the caller receives Android's default RESULT_CANCELED.
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public List<String> getContextMenuItems() {
        LogX.i(TAG, "Enter getPhoneNumberToShow", true);
        // A null Editable is passed to the presenter as null, not as an empty string.
        if (mPhoneNumberEditText.getText() != null) {
            return presenter.getPhoneNumberToShow(
                mPhoneNumberEditText.getText().toString());
        } else {
            return presenter.getPhoneNumberToShow(null);
        }
    }

    @Override
    public void showCountryName(String countryName) {
        super.showCountryName(countryName);
    }

    @Override
    public void onCountryCodeClick() {
        if(null != registerData) {
            startReportAnalytic("HNID_CLICK_REGISTER_MOBILE_CHOOSE_COUNTRY", 0);
        }
        presenter.onCountryIsoCodeClicked();
    }

    @Override
    public void onContextMenuItemSelected(String phoneNumber) {
        LogX.i(TAG, "Enter onSimPhoneNumberSelected", true);
        presenter.onSimPhoneNumberSelected(phoneNumber);
    }

    @Override
    public void showCountryCode(String countryCode) {
        // In TW mode the field always shows "886", whatever code is passed; otherwise a non-empty
        // code clears the typed number first.
        if (PropertyUtils.isTwRomAndSimcard()) {
            mCountryNameText.setText("886");
        } else if (!TextUtils.isEmpty(countryCode)) {
            mPhoneNumberEditText.setText("");
            mCountryNameText.setText(countryCode);
        } else {
            // An empty code means no country list is available, so the screen closes.
            LogX.e(TAG, "countryInfoslist empty finish and return", true);
            finish();
        }
    }

    @Override
    public int getPhoneNumberErrorCode(String phoneNumber) {
        // The same TW-mode sync as in startGetAuthCode, so validation checks the code in the
        // country field.
        if (PropertyUtils.isTwRomAndSimcard()) {
            presenter.setTelCode(mCountryNameText.getText().toString());
        }
        return presenter.checkTelCodeInputValid(phoneNumber);
    }

    @Override
    public void showPhoneTitle() {
        if (titleView != null) {
            titleView.setText(R.string.CloudSetting_account_phone);
        }
    }

    @Override
    public void onPhoneNumberConfirmed(String phone, String dialCode) {
        // By the time the parts are joined, phone holds the country dial code and dialCode the
        // local number; the parameter names do not follow that.
        String countryCode;
        String phoneNumber;
        if(!PropertyUtils.isTwRomAndSimcard()) {
           // Outside TW mode the incoming value is replaced by the telephone code of the
           // presenter's selected country.
           phone = presenter.supportCountryList.get(presenter.selectedCountryIndex).getmTelCode();
        } else if (phone.startsWith("00") && BaseUtil.isCurCountryNeedRegularPhone(phone)) {
            // In TW mode a leading "00" is dropped when BaseUtil.isCurCountryNeedRegularPhone
            // agrees, so "0012" becomes "12" and the user name becomes "+12" followed by the local
            // number.
            phone = phone.replaceFirst("00", "");
        }
        countryCode = "+" + phone;
        phoneNumber = dialCode;
        String fullPhone = countryCode + phoneNumber;
        registerData.setUserName(fullPhone);
        // The stripped code and the local number go on to the verify-code screen as telCode and
        // phoneNumber.
        requestPhoneAuthCodeSuccess(phone, dialCode);
    }

    @Override
    public void requestPhoneAuthCodeSuccess(String telCode, String phoneNumber) {
        LogX.i(TAG, "Enter startRegisterPhoneVerifyCodeActivity", true);
        Intent intent = new Intent();
        // All incoming extras are copied first, so the puts below override any keys with the same
        // name.
        intent.putExtras(new SafeBundle(getIntent().getExtras()).getBundle());

        // Carries the RegisterData whose user name onPhoneNumberConfirmed just set to the full
        // number.
        intent.putExtra("REGISTER_DATA", registerData);

        LogX.i(TAG, "phone=" + registerData.mUserName, false);

        int registerRequestFrom = 0;
        // Always 0 from this screen.
        intent.putExtra("registerVerifyCodeFromType", registerRequestFrom);
        intent.putExtra("registerTelCode", telCode);
        intent.putExtra("registerRealPhoneNumber", phoneNumber);
        // Both the package and the class are set, so the intent targets
        // RegisterPhoneVerifyCodeActivity explicitly.
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("mIsChildRegisterFromStartUp", isChildRegisterFromStartUp);
        intent.putExtra("sL", accountLoginLevel);
        intent.putExtra("registermethod", "mobile");
        intent.setClass(this, RegisterPhoneVerifyCodeActivity.class);
        intent.putExtra("new_scene",
            getIntent().getBooleanExtra("new_scene", false));
        // The result returns under GET_ACCOUNT_COUNTRY_LIST, which onActivityResult checks for
        // 9991.
        startActivityForResult(intent, GET_ACCOUNT_COUNTRY_LIST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        // The result code is checked first; for RESULT_OK the request code then picks the action.
        switch (resultCode) {
            case RESULT_OK:
                // A successful 1001 request passes its result and data up to this screen's caller
                // and closes.
                if (requestCode == 1001) {
                    setResult(resultCode, data);
                    finish();
                } else if(1003 == requestCode) {
                    boolean isVoice = true;
                    verifyAndRequestAuthCode(isVoice);
                } else if (requestCode == CHECK_PHONE_NUMBER) {
                    // The error tip is cleared before the presenter handles the returned data.
                    mPhoneNumberErrorTipLayout.setError("");
                    presenter.onActivityResult(requestCode, resultCode, data);
                }
                break;
            // These result codes are passed up without data, and the screen closes.
            case 9993:
            case 9989:
            case 9988:
                setResult(resultCode);
                finish();
                break;
            // 9999 is passed up with its data; showRegisteredDialog's login button sets the same
            // code.
            case 9999:
                LogX.i(TAG, "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER"
                        + resultCode, true);
                setResult(resultCode, data);
                finish();
                break;
            default:
                break;
        }

        // Runs apart from the switch: 9991 from the verify-code screen puts focus back in the
        // number field with all text selected, so typing replaces it.
        if ((GET_ACCOUNT_COUNTRY_LIST == requestCode)
                && resultCode == 9991) {
            mPhoneNumberEditText.requestFocus();
            mPhoneNumberEditText.selectAll();
        }
    }

    @Override
    public void startFigureVerifyCodeView(Intent intent) {
        LogX.i(TAG, "Enter startFigureVerifyCodeView", true);
        // Uses request code 1003, which onActivityResult handles above.
        startActivityInView(1003, intent);
    }

    @Override
    public void onBackPressed() {
        if (null != registerData) {
            startReportAnalytic("HNID_CLICK_REGISTER_MOBILE_BACK_KEY", 0);
        }
        super.onBackPressed();
    }


    /**
     * Sends the error code as "errcode"; getHiAnalyticsMap removes it again on the next report
     * with code 0.
     */
    public void reportAuthCodeError(int errorCode) {
        if (null != registerData) {
            startReportAnalytic("HNID_REGISTER_MOBILE_GET_AUTH_CODE_ERROR",
                    errorCode);
        }
    }

    @Override
    public void getAuthCodeError(Bundle bundle) {
        LogX.i(TAG, "Enter getAuthCodeError", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // The operation log is reported even when no ErrorStatus is present; the analytics event
        // needs one.
        ErrorStatus requestError = bundle.getParcelable("requestError");
        reportAuthCodeOplog(requestError);
        if (requestError == null) {
            return;
        }
        int mErrorCode = requestError.getErrorCode();
        reportAuthCodeError(mErrorCode);
    }

    public final void clearAnalyticsParams() {
        if(analyticsParams != null) {
            analyticsParams.clear();
        }

    }

    public final void initAnalyticsParams() {
        analyticsParams.put("Activity", RegisterSetPhoneActivity.class.getSimpleName());
        analyticsParams.put("registermethod", "mobile");
    }

    @Override
    public void startReportAnalytic(String event, int errorCode) {
        // No event is sent without RegisterData; the scene label comes from isFromOobe and the
        // requested token type.
        if (null == registerData) {
            return;
        }
        HiAnalyticsUtil.getInstance().onEventReport(event, registerData.mTransID,
                AnaHelper.getScenceDes(isFromOobe, registerData.mReqeustTokenType),true, getHiAnalyticsMap(errorCode));

    }

    public final Map<String, String> getHiAnalyticsMap(int errorCode) {
        // Returns the shared field itself after updating it in place: reporting 70001102 stores
        // "errcode"="70001102", and a later report with 0 removes that key so it does not carry
        // over.
        if(errorCode == 0 && analyticsParams.containsKey("errcode")) {
            analyticsParams.remove("errcode");
        } else if(errorCode != 0) {
            analyticsParams.put("errcode", errorCode + "");
        }
        return analyticsParams;
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        // presenter is null when onCreate finished early; behaviorHelper is always set because it
        // is built first.
        if (presenter != null) {
            presenter.releaseCaptcha();
        }

        clearAnalyticsParams();
        // Unregistering sets the receiver to null, so a second call does nothing.
        unregisterHomeKeyReceiver();
        behaviorHelper.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogX.i(TAG, "doConfigurationChange", true);
        super.onConfigurationChanged(newConfig);
        // The presenter and the behavior helper redo the layout of their open dialogs for the new
        // configuration.
        presenter.changeDialogLayout();
        behaviorHelper.changeLayout();
    }

    public final void parseStartWays(Intent intent) {
        LogX.i(TAG, "Enter initStartWays", true);
        BaseBundle bundle = intent.getExtras();
        // Without extras the activity finishes, the same rule onCreate applies after this call.
        if (bundle == null) {
            finish();
            return;
        }
        // BaseBundle.getInt returns 0 when the key is missing, so a missing value is treated as
        // index 0.
        int startActivityWayValue = bundle.getInt("startactivitywayvalue");
        if (startActivityWayValue >= 0
            && startActivityWayValue < HnAccountConstants.StartActivityWay.values().length &&
            HnAccountConstants.StartActivityWay.FromChildrenMgr ==
                HnAccountConstants.StartActivityWay.values()[startActivityWayValue]) {
            isFromChildrenMgr = true;
        }
    }

    @Override
    public boolean isAreaCodeValid() {
        // 台湾国家
        if (PropertyUtils.isTwRomAndSimcard()) {
            // && binds tighter than ||, so each check reads: error flag set OR (field exists AND
            // is empty); the method returns true when the input is unusable.
            boolean mPhoneNumberInvalid = mPhoneNumberError
                || mPhoneNumberEditText != null
                && TextUtils.isEmpty(mPhoneNumberEditText.getText());
            // In TW mode the country field must also be non-empty and free of errors; phone "123"
            // with an empty country field still returns true, so Next stays disabled.
            boolean mCountryNameInvalid = mCountryCodeError
                || mCountryNameText != null && TextUtils.isEmpty(mCountryNameText.getText());
            return mPhoneNumberInvalid || mCountryNameInvalid;
        }
        // Outside TW mode only the phone field counts.
        return mPhoneNumberError || mPhoneNumberEditText != null && TextUtils.isEmpty(
            mPhoneNumberEditText.getText());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the touch to the instrumentation hook, then to normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation before default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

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

        LogX.i(TAG, "Enter onResume", true);
        // Removing the pending reset keeps isResumed true across a quick pause and resume.
        resetResumedHandler.removeCallbacksAndMessages(null);
        isResumed = true;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "Enter onPause", true);
        super.onPause();
        // isResumed is cleared one second after pausing, so a home-key broadcast that arrives just
        // after onPause still finds it true and is reported.
        resetResumedHandler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                isResumed = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 1000L);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);

        super.onStop();
    }

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and reads its "reason" extra: "homekey" and
     * "recentapps" each report a separate event, and only while isResumed is true and RegisterData
     * exists.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive:" + action, true);
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                // Any exception while reading the extra is logged by class name only; reason stays
                // null and matches neither branch.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception ex) {
                    LogX.e(TAG, ex.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    if (isResumed) {
                        if (null != registerData) {
                            startReportAnalytic("HNID_CLICK_REGISTER_MOBILE_HOME_KEY", 0);
                        }
                    }
                } else if ("recentapps".equals(reason)) {
                    // recentapps为长按Home键或activity切换键
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (isResumed) {
                        if (null != registerData) {
                            startReportAnalytic("HNID_CLICK_REGISTER_MOBILE_MULTIWINDOW_KEY", 0);
                        }
                    }
                }
            }
        }
    }

    public final void registerHomeKeyReceiver() {
        // An existing receiver is reused; a new one is created only when none is held.
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        BroadcastUtils.registerReceiver(this, homeKeyReceiver, intentFilter);
    }

    public final void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    @Override
    public void requestPhoneAuthCodeFailed(Bundle data, String telCode, final String phoneNum, final boolean isRetry) {
        if (data == null) {
            return;
        }
        // "isRequestSuccess" true means the request completed but returned an error status; false
        // means the request itself failed, which re-enables Next and shows the generic failure
        // dialog.
        boolean isGetAuthCodeSuccess = data.getBoolean("isRequestSuccess", false);
        LogX.i(TAG, "isRegPhoneRequestSuccess: " + isGetAuthCodeSuccess, true);
        if (isGetAuthCodeSuccess) {
            ErrorStatus requestError = data
                    .getParcelable("requestError");
            // Each matched code returns after its own handling; a null ErrorStatus or an unmatched
            // code ends in showGetAuthCodeError(0).
            if (requestError != null) {
                int errCode = requestError.getErrorCode();
                if (errCode == 70002002) {
                    showPhoneHasExistError();
                    return;
                } else if (errCode == 70001102
                        || errCode == 70001104
                        || errCode == 70002030) {
                    showGetAuthCodeError(errCode);
                    return;
                } else if (errCode == 70009032) {
                    showPhoneInvalid();
                    return;
                } else if (ErrorStatusCodes.isAnyCode70008800Set(errCode)
                        || ErrorStatusCodes.isCode70002080(errCode)) {
                    showAuthCodeRefuseDialog(data, errCode);
                    return;
                } else if (errCode == 70002082 && !isRetry) {
                    handleTokenError(requestError.getErrorReason(), telCode + phoneNum);
                    return;
                } else if (ErrorStatusCodes.isCode70002082(errCode)) {
                    showAuthCodeRefuseChangeDlg(data, errCode);
                    return;
                } else if (70008806 == errCode) {
                    // Shows the same dialog as showBehaviorVarifyFail.
                    showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
                    return;
                }
            }
            showGetAuthCodeError(0);
        } else {
            setNextButtonEnabled(true);
            showRequestFailedDialog(data);
        }
    }

    public void handleTokenError(String errorMessage, String fullPhoneNumber) {
        // Hands the error reason and the full number to the presenter, which may retry with
        // isRetry set.
        presenter.dealGetSmsCodeError(errorMessage, fullPhoneNumber);
    }

    public void showGetAuthCodeError(int errorCode) {
        LogX.i(TAG, "showGetAuthCodeError", true);
        setNextButtonEnabled(true);
        int titleRes = R.string.CS_title_tips;
        int messageRes;
        // 70001102 and 70001104 pick the two overload messages, 70002030 also changes the title,
        // and any other code, including 0, shows the generic data error.
        if (70001102 == errorCode) {
            messageRes = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == errorCode) {
            messageRes = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == errorCode) {
            messageRes = R.string.CS_send_verification_error;
            titleRes = R.string.CS_prompt_dialog_title;
        } else {
            messageRes = R.string.CS_ERR_for_unable_get_data;
            setNextButtonEnabled(true);
        }
        AlertDialog dialog = DialogHelper2.createTipsDialog(this, messageRes, titleRes).create();
        // Registered as a managed dialog before being shown without the navigation bar.
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    public void showPhoneInvalid() {
        // The error text is shown first; onPhoneNumberChanged then sets the final Next state from
        // the error flag and field content.
        showPhoneNumberError(getString(R.string.hnid_phone_number_invalid));
        setNextButtonEnabled(true);
        onPhoneNumberChanged();
    }

    @Override
    public void showBehaviorVarifyFail() {
        showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
    }

    @Override
    public void showAuthCodeRefuseDialog(Bundle data, int errCode) {
        showRefuseChangeDlg();
    }

    @Override
    public void showAuthCodeRefuseChangeDlg(Bundle data, int errCode) {
        RiskHelper.showRiskDialog(this);
    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {
        initAuthCodeOplog(phoneNumber);
    }

    public void showPhoneHasExistError() {
        LogX.i(TAG, "Enter showPhoneHasExistError", true);
        setNextButtonEnabled(true);
        onPhoneNumberChanged();
        // Inflated with no parent because it becomes the dialog's content view.
        View registerView = LayoutInflater.from(this)
                .inflate(R.layout.hnid_layout_two_release_account, null);
        showRegisteredDialog(registerView);
    }

    public final void showRegisteredDialog(View registerView) {
        LogX.i(TAG, "Enter showRegisteredDialog", true);
        String message = "";
        String cancelTxt = "";
        String confirmTxt = "";
        DialogInterface.OnClickListener confirmListener = null;
        // Child-account registration gets only a dismiss button; otherwise a login button is added
        // as well.
        if (isChildrenMgrRegister) {
            message = getString(R.string.CloudSetting_two_release_children_account_registered);
            cancelTxt = getString(R.string.hnid_Europe_know_btn);
        } else {
            message = getString(
                BaseUtil.isHonorBrand() ? R.string.CS_phone_register_already_exist_520_zj
                    : R.string.CloudSetting_two_release_account_registered);

            cancelTxt = getString(R.string.hnid_not_allow);
            confirmTxt = getString(R.string.CS_log_in);
            confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The typed number is returned as "registerRealPhoneNumber" when present; in
                    // both cases the caller receives 9999 and this screen closes.
                    if (!TextUtils.isEmpty(mPhoneNumberEditText.getText().toString())) {
                        Intent intent = new Intent();
                        intent.putExtra("registerRealPhoneNumber",
                            mPhoneNumberEditText.getText().toString());
                        setResult(9999, intent);
                    } else {
                        setResult(9999);
                    }
                    finish();
                }
            };
        }
        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, null, "", null, null);
        final HwTextView registView = (HwTextView) registerView.findViewById(R.id.two_account_registered_content);
        registView.setText(message);
        registView.setVisibility(View.VISIBLE);
        builder.setView(registerView);
        // Empty button texts skip the button, so the child-account dialog has no positive button.
        if (!TextUtils.isEmpty(cancelTxt)) {
            builder.setNegativeButton(cancelTxt, null);
        }
        if (!TextUtils.isEmpty(confirmTxt)) {
            builder.setPositiveButton(confirmTxt, confirmListener);
        }
        AlertDialog dialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        // The dialog is built but not shown while the activity is finishing.
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    @Override
    public boolean handleErrorValid(boolean below, ErrorStatus errorStatus) {
        // Always returns false.
        return false;
    }

    @Override
    public void verifyAndRequestAuthCode(boolean isVoice) {
        verifyBehavior(isVoice);
    }

    public final void verifyBehavior(final boolean isVoice) {
        // 创建Bundle
        Bundle bundle = new Bundle();
        // The operation value 4 is passed to the behavior verifier unchanged.
        bundle.putInt("operation", 4);
        // 调用二次行为验证
        behaviorHelper.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifyFail(Bundle callback) {
                // A failed verification shows the request-failed dialog built from the callback
                // bundle.
                showRequestFailedDialog(callback);
            }

            @Override
            public void onVerifySuccess() {
                // Only a successful verification reaches startGetAuthCode, keeping the voice or
                // SMS choice made by the caller.
                startGetAuthCode(isVoice);
            }

            @Override
            public void onVerifyCancel() {
                LogX.i(TAG, "behavior verify cancelled", true);
                // Cancelling re-enables Next so the user can try again.
                setNextButtonEnabled(true);
            }

            @Override
            public void onClose(String token) {
                // 关闭时不做处理
            }
        });
    }
}
