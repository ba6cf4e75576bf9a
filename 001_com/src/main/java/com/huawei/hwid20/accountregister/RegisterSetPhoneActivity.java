/*
 * Runs the registration step where the user enters a phone number. The activity inflates the form
 * and hands validation, country choice and code requests to a RegisterSetPhonePresenter. It reacts
 * to the presenter's callbacks by updating fields, showing dialogs or starting the verification
 * step. onCreate reads the intent into a RegisterData object and two start-way flags, builds and
 * attaches the presenter, inflates the views and only then calls presenter.init. submitPhoneNumber
 * stores "+" + code + number in that shared RegisterData and starts
 * RegisterAccountPhoneVerifyCodeActivity for a result, which onActivityResult either forwards to
 * the caller or turns into a resend or a refocus. Every analytics event shares one map, and a
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.constant.HwAccountConstants.StartActivityWay;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.account.listener.OnAuthCodeListener;
import app.core.account.register.BackClickListener;
import app.core.account.register.LoginClickListener;
import app.core.account.register.NextClickListener;
import app.core.account.register.PauseDelayTask;
import app.core.account.register.RegisterSetPhonePresenter;
import app.core.account.register.RegisterSetPhonePresenterImpl;
import app.core.account.register.RegisterSetPhoneView;
import app.core.common.ui.helper.DialogHelper;
import app.core.common.ui.helper.UiUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterSetPhoneActivity extends RegisterPhoneNumberCommonActivity implements RegisterSetPhoneView, OnAuthCodeListener {
    /**
     * Log tag used by every LogX call in this class and in the inner receiver.
     */
    public String TAG = "RegisterSetPhoneActivity";
    /**
     * Assigned in onCreate before initView; checkPhoneNumber, startGetAuthCode and
     * onConfigurationChanged use it without a null check, so they rely on onCreate having reached
     * that point.
     */
    public RegisterSetPhonePresenter presenter;

    public TextView titleView;
    public TextView tvSummary;
    public int startActivityWayIndex;
    public boolean isFromOOBE = false;
    public boolean isFromChildrenMgr = false;
    public boolean isChildRegisterFromStartUp = false;
    public String accountLoginLevel;
    /**
     * Set to true in onResume and never set back to false in this class; the receiver reports key
     * presses only while it is true.
     */
    public boolean isResumed = false;
    public boolean isChildrenAccount = false;
    /**
     * Registration state read from the intent in onCreate, updated by submitPhoneNumber and passed
     * on to the verify-code activity; the reporting paths skip their work while it is null.
     */
    public RegisterData accountStepsData;
    public String mRequestTokenType;
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    /**
     * One map reused for every analytics event: initHiAnalyticMap seeds two fixed keys, and
     * getHiAnalyticsMap adds or removes "errcode" before each report.
     */
    public HashMap<String, String> mHiAnalyticsMap = new HashMap();
    /**
     * Both listeners are built during field initialization with this activity; initButtons
     * attaches them to the next and back views.
     */
    public View.OnClickListener nextClickListener = new NextClickListener(this);
    public View.OnClickListener backClickListener = new BackClickListener(this);

    @Override
    public void setNextBtnStatus() {
        // Next is enabled exactly when isAreaSupported finds no missing or flagged input.
        setNextBtnEnabled(!isAreaSupported());
    }

    public void setNextBtnEnabled(boolean enable) {
        // The null check lets this run before initButtons has bound the button.
        if (this.nextButton != null) {
            this.nextButton.setEnabled(enable);
        }
    }

    @Override
    public int checkPhoneNumber(String number) {
        // With isTwRomAndSimcard the presenter first receives the area code text, so it validates
        // the number against the code on screen; startGetAuthCode follows the same order.
        if (PropertyUtils.isTwRomAndSimcard()) {
            this.presenter.setAreaCode(this.areaCodeText.getText().toString());
        }
        return this.presenter.checkPhoneNumber(number);
    }

    @Override
    public void onCountryCodeSelected(String telCode) {
        LogX.i(this.TAG, "Enter onSimPhoneNumberSelected", true);
        this.presenter.selectSimPhoneNumber(telCode);
    }

    /**
     * Returns true when the next button has to stay disabled.
     */
    @Override
    public boolean isAreaSupported() {
        boolean needInverseNextBtnTriggerVar = false;
        boolean isNeedInitRomScreen = PropertyUtils.isTwRomAndSimcard();
        // With isTwRomAndSimcard both fields count: each is flagged when its error is shown, or
        // when it is bound but empty, and either flag disables next. Example: phone "5550100",
        // area code empty, no errors shown gives areaCodeTriggerVar true, so the method returns
        // true and the button stays off.
        if (isNeedInitRomScreen) {
            boolean phoneNumberTriggerVar;
            boolean areaCodeTriggerVar;
            if (this.phoneNumberErrorShown) {
                phoneNumberTriggerVar = true;
            } else if (this.phoneNumberEdit == null || !TextUtils.isEmpty(this.phoneNumberEdit.getText())) {
                phoneNumberTriggerVar = false;
            } else {
                phoneNumberTriggerVar = true;
            }
            if (this.areaCodeErrorShown) {
                areaCodeTriggerVar = true;
            } else if (this.areaCodeText == null || !TextUtils.isEmpty(this.areaCodeText.getText())) {
                areaCodeTriggerVar = false;
            } else {
                areaCodeTriggerVar = true;
            }
            if (phoneNumberTriggerVar || areaCodeTriggerVar) {
                needInverseNextBtnTriggerVar = true;
            }
            return needInverseNextBtnTriggerVar;
        } else if (this.phoneNumberErrorShown) {
            return true;
        } else {
            if (this.phoneNumberEdit == null || !TextUtils.isEmpty(this.phoneNumberEdit.getText())) {
                return false;
            }
            return true;
        }
    }

    @Override
    public List<String> getCountryCodeList() {
        LogX.i(this.TAG, "Enter getPhoneNumberToShow", true);
        // A null Editable is passed on as null, not as an empty string, and the presenter decides
        // what to show.
        if (this.phoneNumberEdit.getText() != null) {
            return this.presenter.getPhoneNumberToShow(this.phoneNumberEdit.getText().toString());
        }
        return this.presenter.getPhoneNumberToShow(null);
    }

    @Override
    public void initCountryCodeView() {
        LogX.i(this.TAG, "Enter initPhoneCountryView", true);
        super.initCountryCodeView();
    }

    @Override
    public void initPhoneView() {
        // Reports only when registration data exists, then asks the presenter to open the country
        // choice.
        if (this.accountStepsData != null) {
            startReportAnalytic("HWID_CLICK_REGISTER_MOBILE_CHOOSE_COUNTRY", 0);
        }
        this.presenter.chooseCountry();
    }

    public final void clearHiAnalyticsMap() {
        if (this.mHiAnalyticsMap != null) {
            this.mHiAnalyticsMap.clear();
        }
    }

    public final void initButtons() {
        LogX.i(this.TAG, "Enter initButton", true);
        // nameText holds the back button view here. Next starts disabled with its label set, and
        // initView then calls setNextBtnStatus to apply the real state.
        this.nextButton = (TextView) findViewById(R.id.btn_next);
        this.nameText = (TextView) findViewById(R.id.btn_back);
        this.nextButton.setOnClickListener(this.nextClickListener);
        this.nameText.setOnClickListener(this.backClickListener);
        this.nextButton.setEnabled(false);
        this.nextButton.setText(R.string.CS_next);
    }

    public void requestPhoneFocus() {
        if (this.phoneNumberEdit != null) {
            this.phoneNumberEdit.requestFocus();
        }
    }

    public void onPhoneNumberInvalid() {
        // Shows the invalid-number text, re-enables input and recomputes the next button.
        showPhoneError(getString(R.string.hwid_phone_number_invalid));
        setPhoneInputEnabled(true);
        setNextBtnStatus();
    }

    public final void registerHomeKeyReceiver() {
        // An existing receiver object is reused. onDestroy unregisters it and clears the field, so
        // a second unregister call does nothing.
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        registerReceiver(this.homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    public final void unregisterHomeKeyReceiver() {
        if (this.homeKeyReceiver != null) {
            unregisterReceiver(this.homeKeyReceiver);
            this.homeKeyReceiver = null;
        }
    }

    @Override
    public void startGetAuthCode(boolean isResend) {
        LogX.i(this.TAG, "Enter startGetAuthCode", true);
        // Falls back to the empty string when the field is unbound, so the presenter never gets
        // null here; isResend is true when reached from the OK result of request 1003.
        String phoneNumber = "";
        if (this.phoneNumberEdit != null) {
            phoneNumber = this.phoneNumberEdit.getText().toString();
        }
        if (PropertyUtils.isTwRomAndSimcard()) {
            this.presenter.setAreaCode(this.areaCodeText.getText().toString());
        }
        this.presenter.getAuthCode(phoneNumber, isResend);
        if (this.accountStepsData != null) {
            startReportAnalytic("HWID_CLICK_REGISTER_MOBILE_NEXT_STEP", 0);
        }
    }

    public final void initStartWays(Intent intent) {
        LogX.i(this.TAG, "Enter initStartWays", true);
        Bundle bundle = intent.getExtras();
        // Without extras the page finishes. onCreate already finishes in the same case before
        // calling this.
        if (bundle == null) {
            finish();
            return;
        }
        int startActivityWayIndex = bundle.getInt("startactivitywayvalue");
        // The index is bounds-checked before values() is indexed, so a negative or too-large value
        // leaves isFromChildrenMgr false instead of throwing.
        if (startActivityWayIndex >= 0 && startActivityWayIndex < StartActivityWay.values().length && StartActivityWay.FromChildrenMgr == StartActivityWay.values()[startActivityWayIndex]) {
            this.isFromChildrenMgr = true;
        }
    }

    @Override
    public void getAuthCodeError(Bundle result) {
        LogX.i(this.TAG, "Enter getAuthCodeError", true);
        if (result == null) {
            LogX.i(this.TAG, "bundle is null", true);
            return;
        }
        // reportAuthCodeError runs even for a null status; only reportGetAuthCodeError needs the
        // code, so it is skipped when the status is null.
        ErrorStatus errResult = (ErrorStatus) result.getParcelable("requestError");
        reportAuthCodeError(errResult);
        if (errResult == null) {
            return;
        }
        reportGetAuthCodeError(errResult.getErrorCode());
    }

    public final Map<String, String> getHiAnalyticsMap(int errcode) {
        // An errcode of 0 removes any earlier code and a nonzero one is stored as text, so a code
        // from one event does not carry over to the next. Example:
        // reportGetAuthCodeError(70002030) stores "errcode"="70002030", and a later
        // startReportAnalytic(name, 0) removes it.
        if (errcode == 0 && this.mHiAnalyticsMap.containsKey("errcode")) {
            this.mHiAnalyticsMap.remove("errcode");
        } else if (errcode != 0) {
            this.mHiAnalyticsMap.put("errcode", errcode + "");
        }
        return this.mHiAnalyticsMap;
    }

    @Override
    public void showAccountPhoneTitle() {
        if (this.titleView != null) {
            this.titleView.setText(R.string.CloudSetting_account_phone);
        }
    }

    public void showGetAuthCodeError(int retCode) {
        LogX.i(this.TAG, "showGetAuthCodeError", true);
        setPhoneInputEnabled(true);
        int titleId = R.string.CS_title_tips;
        // Default title and message for any code not matched below, including the 0 passed from
        // onRegisterPhoneRequestResult.
        int msgID = R.string.CS_ERR_for_unable_get_data;
        if (70001102 == retCode) {
            msgID = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == retCode) {
            msgID = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == retCode) {
            msgID = R.string.CS_send_verification_error;
            titleId = R.string.CS_prompt_dialog_title;
        } else {
            // Only this fallback case re-enables next; for the three matched codes the button
            // keeps its current state.
            setNextBtnEnabled(true);
        }
        AlertDialog.Builder builder = DialogHelper.createTipDialogBuilder(this, msgID, titleId);
        AlertDialog mAlertDialog = builder.create();
        // Handed to addManagedDialog before it is shown, unlike the dialog built in
        // showRegisteredDialog.
        addManagedDialog(mAlertDialog);
        DialogHelper.prepareDialog(mAlertDialog);
        BaseUtil.showDiaglogWithoutNaviBar(mAlertDialog);
    }

    public final void initHiAnalyticMap() {
        // These two keys go with every event; onCreate calls this before its first report.
        this.mHiAnalyticsMap.put("Activity", RegisterSetPhoneActivity.class.getSimpleName());
        this.mHiAnalyticsMap.put("registermethod", "mobile");
    }

    public final void initView() {
        LogX.i(this.TAG, "Enter initView", true);
        setContentView(R.layout.hwid_layout_register_set_phone);
        this.titleView = (TextView) findViewById(R.id.register_set_phone_title);
        this.tvSummary = (TextView) findViewById(R.id.register_set_phone_summary);
        // The summary is formatted with the brand name string; the child start-up case below
        // replaces both the title and the summary.
        this.tvSummary.setText(getString(R.string.hwid_register_set_phone_tips_zj, new Object[]{getString(R.string.hwid_honor_brand_name)}));
        if (this.isChildRegisterFromStartUp) {
            this.titleView.setText(R.string.hwid_string_child_phone_number_title);
            this.tvSummary.setText(R.string.hwid_string_child_phone_number_tips);
        }
        // Fields and buttons are bound first, and setNextBtnStatus runs last so it reads the bound
        // phone and area fields.
        initCountryCodeView();
        initPhoneNumberView();
        initButtons();
        setNextBtnStatus();
    }

    public void onPhoneHasOtherAccount(String loginChallenge, String phoneNum) {
        this.presenter.handlePhoneHasOtherAccount(loginChallenge, phoneNum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(this.TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        // -1 is Activity.RESULT_OK. For other results, 9993, 9989 and 9988 are passed up without
        // data and 9999 with data, and each closes this page; any other code falls through to the
        // 1002 check below.
        if (resultCode != -1) {
            if (9993 == resultCode || 9989 == resultCode || 9988 == resultCode) {
                setResult(resultCode);
                finish();
            } else if (9999 == resultCode) {
                LogX.i(this.TAG, "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
                setResult(resultCode, data);
                finish();
            }
        } else if (1001 == requestCode) {
            setResult(resultCode, data);
            finish();
        } else if (1003 == requestCode) {
            startGetAuthCode(true);
        } else if (1004 == requestCode) {
            this.phoneErrorTip.setError("");
            this.presenter.onActivityResult(requestCode, resultCode, data);
        }
        // This check is separate from the chain above: result 9991 from the verify-code activity
        // (request 1002) returns focus to the phone field with its text selected.
        if (1002 == requestCode && resultCode == 9991) {
            this.phoneNumberEdit.requestFocus();
            this.phoneNumberEdit.selectAll();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.accountStepsData != null) {
            // The back-key event is reported before super.onBackPressed can close the page.
            startReportAnalytic("HWID_CLICK_REGISTER_MOBILE_BACK_KEY", 0);
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogX.i(this.TAG, "doConfigurationChange", true);
        super.onConfigurationChanged(newConfig);
        // After the configuration change the presenter adjusts the layout of its dialogs.
        this.presenter.changeDialogLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = null;
        LogX.i(this.TAG, "Enter onCreate", true);
        super.onCreate(savedInstanceState);
        initHiAnalyticMap();
        setAcctionBarHide();
        DialogHelper.beforeInitView(this);
        this.isFromOOBE = DataAnalyseUtil.isFromOOBE();
        // intent stays null when there is no intent or it has no extras, and the page then
        // finishes before any field is set; onDestroy handles the null presenter this leaves.
        if (!(getIntent() == null || getIntent().getExtras() == null)) {
            intent = getIntent();
        }
        if (intent == null) {
            finish();
            return;
        }
        initStartWays(getIntent());
        this.accountLoginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
        // The parcelable extra is preferred; otherwise the data is rebuilt from the loose extras.
        this.accountStepsData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        if (this.accountStepsData == null) {
            this.accountStepsData = RegisterData.fromBundle(new SafeBundle(intent.getExtras()));
        }
        this.isChildRegisterFromStartUp = intent.getBooleanExtra("mIsChildRegisterFromStartUp", false);
        this.startActivityWayIndex = getIntent().getIntExtra("startactivitywayvalue", StartActivityWay.Default.ordinal());
        this.mRequestTokenType = this.accountStepsData.requestTokenType;
        // An index below 0 or above values().length is reset to 0.
        this.startActivityWayIndex = (this.startActivityWayIndex < 0 || this.startActivityWayIndex > StartActivityWay.values().length) ? 0 : this.startActivityWayIndex;
        // An empty or missing token type falls back to a constant default type.
        this.mRequestTokenType = TextUtils.isEmpty(this.mRequestTokenType) ? HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE : this.mRequestTokenType;
        // Read from the "startActivityWay" key, not the "startactivitywayvalue" key used above.
        // Only this value sets isChildrenAccount, which changes the dialog built by
        // showRegisteredDialog.
        int scene = intent.getIntExtra("startActivityWay", 0);
        LogX.i(this.TAG, "onCreate mStartActivityWayIndex=" + this.startActivityWayIndex, true);
        if (scene >= 0 && scene < StartActivityWay.values().length && StartActivityWay.FromChildrenMgr == StartActivityWay.values()[scene]) {
            this.isChildrenAccount = true;
        }
        // The activity is passed as the view and as both listener arguments; attachView then binds
        // it.
        this.presenter = new RegisterSetPhonePresenterImpl(this, this.accountStepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, this);
        this.presenter.attachView(this);
        // initView runs before presenter.init, so any view callback made during init finds the
        // widgets already bound.
        initView();
        this.presenter.init(getIntent());
        startCheckUpdateAPK();
        DialogHelper.afterInitView(this);
        // The phone field gets focus only when UiUtil.getDisplayMode returns 0.
        if (UiUtil.getDisplayMode(this) == 0) {
            requestPhoneFocus();
        }
        registerHomeKeyReceiver();
        startReportAnalytic("HWID_ENTRY_REGISTER_MOBILE_ACTIVITY", 0);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        LogX.i(this.TAG, "Enter onDestroy", true);
        super.onDestroy();
        // presenter is still null when onCreate finished early.
        if (this.presenter != null) {
            this.presenter.destroy();
        }
        clearHiAnalyticsMap();
        unregisterHomeKeyReceiver();
    }

    @Override
    public void onPause() {
        LogX.i(this.TAG, "Enter onPause", true);
        super.onPause();
        // PauseDelayTask is posted to run one second after the pause, on a Handler bound to the
        // calling thread's looper.
        new Handler().postDelayed(new PauseDelayTask(this), 1000);
    }

    @Override
    public void onResume() {
        LogX.i(this.TAG, "Enter onResume", true);
        this.isResumed = true;
        super.onResume();
    }

    @Override
    public void requestPhoneAuthCodeStart(String countryCode) {
        initAuthCodeOplog(countryCode);
    }

    public void showPhoneHasExistError() {
        LogX.i(this.TAG, "Enter showPhoneHasExistError", true);
        setPhoneInputEnabled(true);
        setNextBtnStatus();
        LayoutInflater inflater = LayoutInflater.from(this);
        View registActivity = null;
        // The layout depends on BaseUtil.isEmui3Version. Either layout must contain
        // two_account_registered_content, which showRegisteredDialog looks up.
        if (BaseUtil.isEmui3Version(this)) {
            registActivity = inflater.inflate(R.layout.hwid_layout_two_release_account_3, null);
        } else {
            registActivity = inflater.inflate(R.layout.hwid_layout_two_release_account, null);
        }
        showRegisteredDialog(registActivity);
    }

    @Override
    public void startReportAnalytic(String opName, int errorCode) {
        if (this.accountStepsData != null) {
            // Each event carries transId, a scene description built from isFromOOBE and the token
            // type, and the shared map with its errcode entry adjusted for errorCode.
            HiAnalyticsUtil.getInstance().onEventReport(opName, this.accountStepsData.transId, AnaHelper.getScenceDes(this.isFromOOBE, this.accountStepsData.requestTokenType), true, getHiAnalyticsMap(errorCode));
        }
    }

    @Override
    public void updatePhoneNumber(String phoneNumber) {
        // An empty or null number clears the field; otherwise the cursor is moved to the end of
        // the new text.
        if (TextUtils.isEmpty(phoneNumber)) {
            this.phoneNumberEdit.setText("");
            return;
        }
        this.phoneNumberEdit.setText(phoneNumber);
        this.phoneNumberEdit.setSelection(phoneNumber.length());
    }

    public void reportGetAuthCodeError(int retCode) {
        if (this.accountStepsData != null) {
            startReportAnalytic("HWID_REGISTER_MOBILE_GET_AUTH_CODE_ERROR", retCode);
        }
    }

    @Override
    public void startFigureVerifyCodeView(Intent intent) {
        LogX.i(this.TAG, "Enter startFigureVerifyCodeView", true);
        // The result returns under request code 1003, and an OK result makes onActivityResult
        // request the code again.
        startActivityInView(1003, intent);
    }

    @Override
    public void startRegisterPhoneVerifyCodeActivity(String telCode, String realPhoneNumber) {
        LogX.i(this.TAG, "Enter startRegisterPhoneVerifyCodeActivity", true);
        Intent verifyCodeIntent = new Intent();
        // All incoming extras are copied first, then REGISTER_DATA is replaced by the current
        // data, which holds the number set by submitPhoneNumber.
        verifyCodeIntent.putExtras(new SafeBundle(getIntent().getExtras()).getBundle());
        verifyCodeIntent.putExtra("REGISTER_DATA", this.accountStepsData);
        LogX.i(this.TAG, "phone=" + this.accountStepsData.userName, false);
        verifyCodeIntent.putExtra("registerVerifyCodeFromType", 0);
        verifyCodeIntent.putExtra("registerTelCode", telCode);
        verifyCodeIntent.putExtra("registerRealPhoneNumber", realPhoneNumber);
        verifyCodeIntent.setPackage(HwAccountConstants.HWID_APPID);
        verifyCodeIntent.putExtra("mIsChildRegisterFromStartUp", this.isChildRegisterFromStartUp);
        verifyCodeIntent.putExtra("sL", this.accountLoginLevel);
        verifyCodeIntent.putExtra("registermethod", "mobile");
        verifyCodeIntent.setClass(this, RegisterAccountPhoneVerifyCodeActivity.class);
        verifyCodeIntent.putExtra("new_scene", getIntent().getBooleanExtra("new_scene", false));
        // The result returns under request code 1002 and is handled in onActivityResult.
        startActivityForResult(verifyCodeIntent, 1002);
    }

    @Override
    public void setCountryCode(String countryCode) {
        // With isTwRomAndSimcard the area code is set to "886" whatever the argument is; otherwise
        // an empty code closes the page.
        if (PropertyUtils.isTwRomAndSimcard()) {
            this.areaCodeText.setText("886");
        } else if (TextUtils.isEmpty(countryCode)) {
            LogX.e(this.TAG, "countryInfoslist empty finish and return", true);
            finish();
        } else {
            this.areaCodeText.setText(countryCode);
        }
    }

    public final void showRegisteredDialog(View view) {
        LogX.i(this.TAG, "Enter showRegisteredDialog", true);
        String content;
        String button1Text;
        String button2Text;
        LoginClickListener button2Listener;
        // A children account gets one acknowledge button: button2Text is empty, so no positive
        // button is added. Other accounts get a decline button and a positive button wired to
        // LoginClickListener.
        if (this.isChildrenAccount) {
            content = getString(R.string.CloudSetting_two_release_children_account_registered);
            button1Text = getString(R.string.hwid_Europe_know_btn);
            button2Listener = null;
            button2Text = "";
        } else {
            if (BaseUtil.isHonorBrand()) {
                content = getString(R.string.CS_phone_register_already_exist_520_zj);
            } else {
                content = getString(R.string.CloudSetting_two_release_account_registered);
            }
            button1Text = getString(R.string.hwid_not_allow);
            button2Text = getString(R.string.CS_log_in);
            button2Listener = new LoginClickListener(this);
        }
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this, "");
        TextView tvContent = (TextView) view.findViewById(R.id.two_account_registered_content);
        tvContent.setText(content);
        // 0 is View.VISIBLE.
        tvContent.setVisibility(0);
        builder.setView(view);
        if (!TextUtils.isEmpty(button1Text)) {
            builder.setNegativeButton(button1Text, null);
        }
        if (!TextUtils.isEmpty(button2Text)) {
            builder.setPositiveButton(button2Text, button2Listener);
        }
        AlertDialog mAlertDialog = builder.create();
        DialogHelper.prepareDialog(mAlertDialog);
        // The dialog is not shown once the activity is finishing, because its window may already
        // be going away.
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(mAlertDialog);
        }
    }

    @Override
    public void onRegisterPhoneRequestResult(Bundle result, String telCode, String phoneNumberInput, boolean skipOtherAccount) {
        if (result == null) {
            return;
        }
        // When the flag is true the error code picks the reaction; a null status or any unmatched
        // code falls to showGetAuthCodeError(0), which shows the generic message and re-enables
        // next.
        boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
        LogX.i(this.TAG, "isRegPhoneRequestSuccess: " + isRequestSuccess, true);
        if (isRequestSuccess) {
            ErrorStatus errorStatus = (ErrorStatus) result.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                if (70002002 == errorCode) {
                    showPhoneHasExistError();
                    return;
                } else if (70001102 == errorCode || 70001104 == errorCode || 70002030 == errorCode) {
                    showGetAuthCodeError(errorCode);
                    return;
                } else if (70009032 == errorCode) {
                    onPhoneNumberInvalid();
                    return;
                } else if (70002082 == errorCode && !skipOtherAccount) {
                    onPhoneHasOtherAccount(errorStatus.getErrorReason(), telCode + phoneNumberInput);
                    return;
                }
            }
            showGetAuthCodeError(0);
            return;
        }
        // When the flag is false, input is re-enabled and the failure dialog is built from the
        // result bundle.
        setPhoneInputEnabled(true);
        showRequestFailedDialog(result);
    }

    @Override
    public void submitPhoneNumber(String CountryCode, String phoneNumberInput) {
        String inCountryCode = CountryCode;
        if (PropertyUtils.isTwRomAndSimcard()) {
            // A leading "00" is stripped only when BaseUtil.isCurCountryNeedRegularPhone accepts
            // the code. Example: "00886" becomes "886".
            if (inCountryCode.startsWith("00") && BaseUtil.isCurCountryNeedRegularPhone(inCountryCode)) {
                inCountryCode = inCountryCode.replaceFirst("00", "");
            }
        } else {
            // Here the argument is ignored and the tel code comes from the presenter's selected
            // country entry. Example: code "44" with input "7700900123" gives "+447700900123".
            inCountryCode = this.presenter.countryInfoList.get(this.presenter.selectedCountryIndex).getmTelCode();
        }
        String phoneNumber = "+" + inCountryCode + phoneNumberInput;
        this.accountStepsData.setUserAccount(phoneNumber);
        startRegisterPhoneVerifyCodeActivity(inCountryCode, phoneNumberInput);
    }

    @Override
    public boolean handleErrorValid(boolean validRet, ErrorStatus phoneError) {
        // Always returns false, whatever the arguments are.
        return false;
    }

    /**
     * Reports home key and recent apps presses while this page is shown.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(RegisterSetPhoneActivity.this.TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(RegisterSetPhoneActivity.this.TAG, "onReceive:" + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                // The extra is read inside a try block; if reading it throws, only the exception
                // class name is logged and reason stays null.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(RegisterSetPhoneActivity.this.TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(RegisterSetPhoneActivity.this.TAG, "reason: " + reason, true);
                // Only the "homekey" and "recentapps" reasons are reported, and each only while
                // isResumed is true and registration data exists.
                if ("homekey".equals(reason)) {
                    LogX.i(RegisterSetPhoneActivity.this.TAG, "homekey", true);
                    if (RegisterSetPhoneActivity.this.isResumed
                            && RegisterSetPhoneActivity.this.accountStepsData != null) {
                        RegisterSetPhoneActivity.this.startReportAnalytic("HWID_CLICK_REGISTER_MOBILE_HOME_KEY", 0);
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(RegisterSetPhoneActivity.this.TAG, "long press home key or activity switch", true);
                    if (RegisterSetPhoneActivity.this.isResumed
                            && RegisterSetPhoneActivity.this.accountStepsData != null) {
                        RegisterSetPhoneActivity.this.startReportAnalytic("HWID_CLICK_REGISTER_MOBILE_MULTIWINDOW_KEY", 0);
                    }
                }
            }
        }
    }
}
