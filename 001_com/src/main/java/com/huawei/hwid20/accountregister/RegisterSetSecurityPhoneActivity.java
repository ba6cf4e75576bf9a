/*
 * Runs the registration screen where the user enters a security phone number, with an extra area
 * code field when PropertyUtils.isTwRomAndSimcard() is true, or skips the step. onCreate reads
 * RegisterData from the intent, builds a SetSecurityPhonePresenterImpl, inflates the views and
 * hands the intent to the presenter. After that, text watchers and click listeners call back into
 * this activity, which passes validation and auth-code requests to the presenter. Child screens
 * report back through onActivityResult, where the request code picks the next step and certain
 * result codes end the flow. Every analytics event shares one map whose errcode entry is rewritten
 * on each report, and a receiver registered from onCreate to onDestroy reports home and
 * recent-apps presses.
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
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.Proguard;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.support.widget.HwErrorTipTextLayout;

import base.core.common.ui.dialog.DialogHelper;
import base.core.account.util.KeyManager;
import base.core.account.util.WindowFlagHelper;
import base.core.account.register.LoginHelper;
import base.core.account.register.PhoneNumberTextWatcher;
import base.core.account.register.TwAreaCodeTextWatcher;
import base.core.account.register.SetLaterClickListener;
import base.core.account.register.NextClickListener;
import base.core.account.register.BackClickListener;
import base.core.account.register.PauseDelayRunnable2;
import base.core.account.register.SetSecurityPhonePresenter;
import base.core.account.register.SetSecurityPhonePresenterImpl;
import base.core.account.register.RegisterSetSecurityPhoneView;
import base.core.account.BundleIntentFactory;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterSetSecurityPhoneActivity extends RegisterPhoneNumberCommonActivity implements RegisterSetSecurityPhoneView {
    public String TAG = RegisterSetSecurityPhoneActivity.class.getSimpleName();
    /**
     * 是否展示过区号错误提示
     */
    public boolean areaCodeErrorShown;
    public TextView setLaterButton;
    public EditText areaCodeEdit;
    public HwErrorTipTextLayout areaCodeErrorTip;
    /**
     * Set from DataAnalyseUtil.isFromOOBE() in onCreate and passed to AnaHelper.getScenceDes on
     * every analytics report.
     */
    public boolean isFromOobe = false;
    /**
     * Copied from registerData.tokenType in onCreate; an empty value is replaced by the default
     * token type constant from HwAccountConstants.
     */
    public String mRequestTokenType;
    public RegisterData registerData;
    public SetSecurityPhonePresenter presenter;
    /**
     * Becomes true only in parseIntent, when the start-way index maps to
     * StartActivityWay.FromChildrenMgr.
     */
    public boolean isChildRegister = false;
    public int startActivityWayIndex;
    /**
     * Set true in onResume and never reset in this class; the home-key receiver reports events
     * only once it is true.
     */
    public boolean resumed = false;
    /**
     * Created lazily in registerHomeKeyReceiver and set back to null on unregister, so a second
     * unregister call does nothing.
     */
    public HomeKeyListenerReceiver homeKeyReceiver = null;
    public LinearLayout phoneNumberInputLayout;
    public LinearLayout twPhoneNumberInputLayout;
    /**
     * When true, onLoginedComplete only returns result 9989 and finishes, skipping LoginHelper.
     */
    public boolean isLoginFromLoginOrRegister;
    /**
     * Stored from the 50002 result in handleLoginResultIntent and later handed to
     * onLoginedComplete when request 1007 or 1008 returns.
     */
    public Intent pendingIntent = null;
    /**
     * One map serves every analytics report; getHiAnalyticsMap edits its errcode key in place, so
     * each event carries the errcode from its own call.
     */
    public HashMap<String, String> mHiAnalyticsMap = new HashMap<>();
    /**
     * These listeners are built when the object is constructed and attached in initSetLaterButton
     * and initNextAndBackButtons.
     */
    public View.OnClickListener setLaterClickListener = new SetLaterClickListener(this);
    public View.OnClickListener nextClickListener = new NextClickListener(this);
    public View.OnClickListener backClickListener = new BackClickListener(this);

    /**
     * The null check covers calls made before initNextAndBackButtons has looked up the button.
     */
    public void setNextButtonEnabled(boolean isEnabled) {
        if (null != nextButton) {
            nextButton.setEnabled(isEnabled);
        }
    }

    /**
     * Called from onAreaCodeUnsupported to let the user correct the number again.
     */
    public final void setPhoneNumberEditEnabled(boolean enabled) {
        if (enabled) {
            phoneNumberEdit.setEnabled(true);
        } else {
            phoneNumberEdit.setEnabled(false);
        }
    }

    /**
     * 手机号校验，返回ErrorCode
     */
    @Override
    public int checkPhoneNumber(String phoneNumber) {
        // The presenter does the validation; the int it returns is an error code, not a boolean.
        return presenter.validatePhoneNumber(phoneNumber);
    }

    @Override
    public void onCountryCodeSelected(String countryName) {
        // Only forwards the chosen country name to the presenter's onSimPhoneNumberSelected.
        LogX.i(TAG, "Enter onSimPhoneNumberSelected", true);
        presenter.onSimPhoneNumberSelected(countryName);
    }

    @Override
    public boolean isAreaSupported() {
        // Returns true when a phone error is shown, or when the phone field exists and is empty.
        // Otherwise it returns false: for example, no error and text "1" gives false.
        // setNextBtnStatus treats true as a reason to disable Next.
        if (!phoneErrorShown) {
            if (phoneNumberEdit == null || !TextUtils.isEmpty(phoneNumberEdit.getText())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<String> getCountryCodeList() {
        LogX.i(TAG, "Enter getPhoneNumberToShow", true);
        // Passes the current phone text to the presenter, or null when the field's editable is
        // null.
        List<String> phoneNumberlist = null;
        if (phoneNumberEdit.getText() != null) {
            phoneNumberlist = presenter.getPhoneNumberToShow(phoneNumberEdit.getText().toString());
        } else {
            phoneNumberlist = presenter.getPhoneNumberToShow(null);
        }
        return phoneNumberlist;
    }

    @Override
    public void initCountryCodeView() {
        LogX.i(TAG, "Enter initPhoneCountryView", true);
        super.initCountryCodeView();
    }

    @Override
    public void initPhoneView() {
        // The country-chooser click is reported only when registerData exists, but the chooser
        // starts in both cases.
        if (null != registerData) {
            startReportAnalytic("HWID_CLICK_REGISTER_SECPHONE_CHOOSE_COUNTRY", 0);
        }
        presenter.startChooseCountry();
    }

    /**
     * 设置区号编辑框监听器
     */
    public final void addAreaCodeWatcher() {
        // The watcher is added only in the isTwRomAndSimcard layout, the only one where
        // areaCodeEdit is looked up.
        if (!PropertyUtils.isTwRomAndSimcard()) {
            return;
        }
        areaCodeEdit.addTextChangedListener(new TwAreaCodeTextWatcher(this));

    }


    public final boolean checkAreaCode() {
        // Without the area code field the check always passes; with it, the presenter validates
        // the field's current text.
        if (!PropertyUtils.isTwRomAndSimcard()) {
            return true;
        }
        if (!presenter.isAreaCodeValid(areaCodeEdit.getText().toString())) {
            return false;
        }
        return true;
    }


    private void showAreaCodeError(String text) {
        if (null == areaCodeErrorTip || areaCodeEdit == null) {
            LogX.i(TAG, "mAreaCodeErrorTip == null || mAreaCode == null", true);
            return;
        }

        // Empty text clears the tip and the flag. Any other text marks the error as shown, which
        // makes isAreaCodeEmpty return true and keeps Next disabled.
        if (TextUtils.isEmpty(text)) {
            areaCodeErrorShown = false;
            areaCodeErrorTip.setError(text);
        } else {
            areaCodeErrorShown = true;
            areaCodeErrorTip.setError(text);
        }
    }

    public final void clearHiAnalyticsMap() {
        if (mHiAnalyticsMap != null) {
            mHiAnalyticsMap.clear();
        }
    }

    /**
     * 区号是否为空或存在错误提示
     *
     * @return 为空或有错误提示时返回true
     */
    public boolean isAreaCodeEmpty() {
        // Outside the isTwRomAndSimcard layout the area code never blocks Next. Inside it, the
        // method returns true when an area code error is shown or the field exists and is empty;
        // no error plus some text gives false.
        if (!PropertyUtils.isTwRomAndSimcard()) {
            return false;
        }
        if (!areaCodeErrorShown && (areaCodeEdit == null
                || !TextUtils.isEmpty(areaCodeEdit.getText()))) {
            return false;
        }
        return true;
    }

    /**
     * 初始化下一步、返回Button
     */
    public final void initNextAndBackButtons() {
        LogX.i(TAG, "Enter initButton", true);
        nextButton = (TextView) findViewById(R.id.btn_next);
        // The back button is kept in the inherited nameText field and wired to backClickListener.
        nameText = (TextView) findViewById(R.id.btn_back);
        nextButton.setOnClickListener(nextClickListener);
        nameText.setOnClickListener(backClickListener);
        // 刚进入界面，默认灰色，手机号为空
        nextButton.setEnabled(false);
    }

    /**
     * 跳过set later Button
     */
    public final void initSetLaterButton() {
        setLaterButton = (TextView) findViewById(R.id.set_later);
        setLaterButton.setOnClickListener(setLaterClickListener);
    }


    public final void initPhoneNumberViews() {
        // Both input layouts are in the content view but only one is made visible. phoneNumberEdit
        // and phoneErrorTip are pointed at the visible one, so the rest of the class works the
        // same with either layout.
        selectLayout = (FrameLayout) findViewById(R.id.select_layout);
        phoneNumberInputLayout = findViewById(R.id.ll_phone_number_input);
        twPhoneNumberInputLayout = findViewById(R.id.ll_tw_phone_number_input);

        if (PropertyUtils.isTwRomAndSimcard()) {
            phoneNumberInputLayout.setVisibility(View.GONE);
            twPhoneNumberInputLayout.setVisibility(View.VISIBLE);
            phoneNumberEdit = (EditText)findViewById(R.id.tw_phone_number);
            phoneErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_error_tip_view);
            areaCodeEdit = (EditText) findViewById(R.id.tv_tw_area_code);
            areaCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
            // The area code is filled in before addAreaCodeWatcher attaches its watcher, so this
            // first setText does not fire the watcher.
            areaCodeEdit.setText("886");
            addAreaCodeWatcher();
        } else {
            twPhoneNumberInputLayout.setVisibility(View.GONE);
            phoneNumberInputLayout.setVisibility(View.VISIBLE);
            phoneNumberEdit = (EditText)findViewById(R.id.phone_number);
            phoneErrorTip = (HwErrorTipTextLayout) findViewById(R.id.user_error_tips);
        }

        // Attached after phoneNumberEdit has been chosen, so it watches whichever field is
        // visible.
        phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
    }

    public void requestPhoneNumberFocus() {
        if (phoneNumberEdit != null) {
            phoneNumberEdit.requestFocus();
        }
    }

    public void handlePhoneNumberInvalid() {
        // Once the error is shown, isAreaSupported returns true, so the setNextBtnStatus call
        // below keeps Next disabled while input is re-enabled for correction.
        showPhoneError(getString(R.string.hwid_phone_number_invalid));
        setPhoneInputEnabled(true);
        setNextBtnStatus();
    }

    @Override
    public void onAreaCodeUnsupported() {
        // This sets areaCodeErrorShown, so Next stays off until the tip is cleared; both fields
        // are re-enabled so the user can edit them.
        showAreaCodeError(getString(R.string.hwid_string_area_code_unsupport_tips));
        areaCodeEdit.setEnabled(true);
        setPhoneNumberEditEnabled(true);
    }

    public final void startLoginActivityForResult() {
        // The login screen gets the registration flowId; its result comes back as request 1007,
        // which completes login with pendingIntent.
        Intent loginIntent = BundleIntentFactory.createIntent((ArrayList) null, 0, "com.hihonor.id.login", registerData.flowId);
        startActivityForResult(loginIntent, 1007);
    }

    @Override
    public Map<String, String> getHiAnalyticsMap(int errcode) {
        // An errcode of 0 removes any leftover entry and a nonzero code is stored as a string. For
        // example, a report with 70001102 followed by one with 0 sends the second event without
        // errcode. The shared map itself is returned.
        if (errcode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errcode != 0) {
            mHiAnalyticsMap.put("errcode", errcode + "");
        }
        return mHiAnalyticsMap;
    }

    public final String getReLoginClassName() {
        // When the "topActivity" extra is empty or missing, a fixed class name is used; the result
        // is passed to LoginHelper.handleLoginComplete.
        String strClassName = getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(strClassName)) {
            strClassName = "com.huawei.hwid.manager.AccountManagerActivity";
            LogX.v(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
        } else {
            LogX.v(TAG, "mTopActivity:" + Proguard.getProguard(strClassName), true);
        }

        return strClassName;
    }

    public final void parseIntent(Intent intent) {
        LogX.i(TAG, "Enter initStartWays", true);
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            finish();
            return;
        }
        int startActivityWayValue = bundle.getInt("startactivitywayvalue");

        // The bounds check comes before indexing values(); getInt yields 0 when the key is absent.
        if (startActivityWayValue >= 0 && startActivityWayValue < HwAccountConstants.StartActivityWay.values().length
                && HwAccountConstants.StartActivityWay.FromChildrenMgr
                == HwAccountConstants.StartActivityWay.values()[startActivityWayValue]) {
            isChildRegister = true;
        }
    }

    @Override
    public boolean handleErrorValid(boolean needShowError, ErrorStatus errorStatus) {
        LogX.i(TAG, "handleErrorValid start.", true);
        // Each recognised server error code shows its own dialog and returns true, so the caller
        // knows the error was handled here.
        if (70002002 == errorStatus.getErrorCode()) {
            LogX.i(TAG, "account has exist.", true);
            int resId;
            if (BaseUtil.isHonorBrand()) {
                resId = R.string.CS_email_already_exist_content_520_zj;
            } else {
                resId = R.string.CS_email_already_exist_content;
            }
            showAccountExistErrorDialog(getString(resId));
            return true;
        } else if (70008002 == errorStatus.getErrorCode()
                || 70002067 == errorStatus.getErrorCode() || 70002068 == errorStatus.getErrorCode() || 70002069 == errorStatus.getErrorCode()) {
            // A background download of the global country site data starts before the
            // area-not-allowed dialog appears.
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));
            return true;
        } else if (70002004 == errorStatus.getErrorCode()) {
            LogX.e(TAG, "deal key error.", true);
            // The stored key is cleared before the retry message is shown.
            KeyManager.getInstance(getApplicationContext()).clearKey();
            int resId = R.string.CS_ERR_for_cannot_conn_service_retry;
            int resSureId = R.string.CS_i_known;
            showErrorDialog(resId, resSureId);
            return true;
        } else if (needShowError) {
            addManagedDialog(DialogHelper.createDialog(
                    DialogHelper.createErrorBuilder(this, R.string.CS_ERR_for_unable_get_data, 0, false)));
            return true;
        }
        return false;
    }

    public final void registerHomeKeyReceiver() {
        if (null == homeKeyReceiver) {
            homeKeyReceiver = new HomeKeyListenerReceiver();

        }
        // The system sends this broadcast on home and recent-apps presses; the receiver tells them
        // apart by the "reason" extra.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, homeFilter);

    }

    public final void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    public final void initHiAnalyticMap() {
        // These fixed keys are put once, in onCreate, and travel with every later event.
        mHiAnalyticsMap.put("Activity", RegisterSetSecurityPhoneActivity.class.getSimpleName());
        mHiAnalyticsMap.put("registermethod", "email");
    }

    public final void initView() {
        LogX.i(TAG, "Enter initView", true);
        // The content view comes first, then the base views, then initPhoneNumberViews, which
        // picks phoneNumberEdit. setNextBtnStatus runs last because it reads both the phone field
        // and the Next button.
        setContentView(R.layout.hwid_layout_register_set_security_phone);
        initCountryCodeView();
        initPhoneNumberView();
        initPhoneNumberViews();
        initSetLaterButton();
        initNextAndBackButtons();
        setNextBtnStatus();
    }

    @Override
    public void setLaterButtonVisibility(int visibility) {
        // setLaterButton exists only after initSetLaterButton; in onCreate, presenter.init runs
        // after initView.
        setLaterButton.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        // On RESULT_OK the request code picks the step. 1003 (figure verification) requests the
        // auth code again, 3 wraps the returned bundle for login completion, and 50002 stores the
        // result and opens login. 1007 completes login with pendingIntent, and 1004 clears the
        // phone error before the presenter handles it.
        if (resultCode == RESULT_OK) {
            if (1003 == requestCode) {
                startGetAuthCode(true);
            } else if (3 == requestCode) {
                Bundle checkBundle = intent.getBundleExtra("bundle");
                onLoginedComplete(true, new Intent().putExtra("bundle", checkBundle));
            } else if (50002 == requestCode) {
                handleLoginResultIntent(intent);
            } else if (1007 == requestCode) {
                onLoginedComplete(true, pendingIntent);
            } else if (1004 == requestCode) {
                phoneErrorTip.setError("");
                presenter.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (9999 == resultCode
                || 9993 == resultCode
                || 9989 == resultCode
                || 9988 == resultCode
                || 999 == resultCode) {
            setResult(resultCode);
            finish();
        }

        // Request 1008 completes login whatever its result code.
        if (1008 == requestCode) {
            onLoginedComplete(true, pendingIntent);
        }
        //停留在当前页面，重新选中手机号输入框
        if (1002 == requestCode && resultCode == 9990) {
            // 1002 is the verify-code screen started in startRegisterPhoneVerifyCodeActivity;
            // result 9990 means the user stays here to edit the number.
            phoneNumberEdit.requestFocus();
            phoneNumberEdit.selectAll();
        }

        //结束当前注册Flow
        if (resultCode == 9991) {
            // 9991 finishes the flow whatever the request code.
            setResult(resultCode);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // The event is reported before super.onBackPressed, which may finish the activity.
        startReportAnalytic("HWID_CLICK_REGISTER_SECPHONE_BACK_KEY", 0);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogX.i(TAG, "doConfigurationChange", true);
        super.onConfigurationChanged(newConfig);
        // The presenter re-lays out its open dialogs for the new configuration.
        presenter.changeDialogLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "Enter onCreate", true);
        super.onCreate(savedInstanceState);
        // The analytics keys must be in place before the first report, and the intent must be
        // checked before parseIntent reads it.
        initHiAnalyticMap();
        setAcctionBarHide();
        DialogHelper.prepareActivity(this);
        isFromOobe = DataAnalyseUtil.isFromOOBE();
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        parseIntent(getIntent());
        // The parcelable extra is preferred; otherwise RegisterData is rebuilt from the raw
        // extras.
        registerData = getIntent().getParcelableExtra("REGISTER_DATA");
        if (registerData == null) {
            SafeBundle bundle = new SafeBundle(intent.getExtras());
            registerData = RegisterData.fromBundle(bundle);
        }
        isLoginFromLoginOrRegister = intent.getExtras().getBoolean("loginFromLoginOrRegister");
        // Defaults to the Default ordinal when the extra is missing, and is reset to 0 when out of
        // range.
        startActivityWayIndex = getIntent().getIntExtra("startactivitywayvalue", HwAccountConstants.StartActivityWay.Default.ordinal());
        mRequestTokenType = registerData.tokenType;
        startActivityWayIndex = startActivityWayIndex >= 0 && startActivityWayIndex <= HwAccountConstants.StartActivityWay.values().length ? startActivityWayIndex : 0;
        mRequestTokenType = TextUtils.isEmpty(mRequestTokenType)
                ? HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE : mRequestTokenType;

        // The presenter needs registerData and runs its use cases on the shared thread-pool
        // scheduler; this activity is passed as its context and callbacks.
        presenter = new SetSecurityPhonePresenterImpl(this, registerData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, this);
        // initView must run before presenter.init, because the presenter calls back into views
        // such as setLaterButton and areaCodeText.
        initView();
        presenter.init(getIntent());
        startCheckUpdateAPK();
        DialogHelper.completeActivitySetup(this);
        requestPhoneNumberFocus();
        // The receiver is registered only after the early-finish checks; onDestroy unregisters it.
        registerHomeKeyReceiver();
        startReportAnalytic("HWID_ENTRY_REGISTER_SECPHONE_ACTIVITY", 0);
        setEMUI10StatusBarColor();
    }


    @Override
    public void onDestroy() {
        LogX.i(TAG, "Enter onDestroy", true);
        super.onDestroy();
        // presenter is still null when onCreate finished early, so the check avoids a crash.
        if (null != presenter) {
            presenter.destroy();
        }
        clearHiAnalyticsMap();
        // The null check inside lets this run even if onCreate never registered the receiver.
        unregisterHomeKeyReceiver();
    }

    public final void onLoginedComplete(boolean isSuccess, Intent intent) {
        LogX.i(TAG, "onLoginedComplete reg email", true);
        // 9989 is also one of the result codes onActivityResult passes straight back to its
        // caller.
        if (isLoginFromLoginOrRegister) {
            setResult(9989);
            finish();
        } else {
            // Otherwise LoginHelper handles completion with the top-activity class name, the
            // intent is started with request code -1 (no result expected), and this screen
            // finishes.
            LoginHelper.handleLoginComplete(this, isSuccess, intent, getReLoginClassName());
            LogX.i(TAG, "onLoginedComplete reg end", true);
            super.startActivityForResult(intent, -1);
            finish();
        }
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "Enter onPause", true);
        // Window flags are removed while paused and added again in onResume.
        WindowFlagHelper.clearWindowFlags(getWindow());
        super.onPause();
        // PauseDelayRunnable2 runs with this activity one second after the pause.
        new Handler().postDelayed(new PauseDelayRunnable2(this), 1000);
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "Enter onResume", true);
        WindowFlagHelper.addWindowFlags(getWindow());
        resumed = true;
        super.onResume();
    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {
        initAuthCodeOplog(phoneNumber);
    }

    @Override
    public void setNextBtnStatus() {
        // Next is enabled only when both checks are false. For example, phone text "1" with no
        // phone error and a non-empty area code without error gives false and false, so Next is
        // on.
        boolean isAreaSupported = isAreaSupported();
        boolean isAreaCodeEmpty = isAreaCodeEmpty();
        setNextButtonEnabled(!isAreaSupported && !isAreaCodeEmpty);
    }

    @Override
    public void startReportAnalytic(String opName, int errcode) {
        // Reports are skipped without registerData, because the flowId and token type come from
        // it.
        if (this.registerData != null) {
            HiAnalyticsUtil.getInstance().onEventReport(opName, this.registerData.flowId, AnaHelper.getScenceDes(this.isFromOobe, this.registerData.tokenType), true, getHiAnalyticsMap(errcode));
            return;
        }
        LogX.i(TAG, "registerData is null", true);
    }

    public void reportGetAuthCodeError(int errcode) {
        if (registerData != null) {
            startReportAnalytic("HWID_REGISTER_MOBILE_GET_AUTH_CODE_ERROR", errcode);
        }
    }

    @Override
    public void startGetAuthCode(boolean isEmail) {
        LogX.i(TAG, "Enter startGetAuthCode", true);
        // An empty string is sent when the field is missing, so the presenter never gets null from
        // here.
        String phoneNumber = phoneNumberEdit == null ? "" : phoneNumberEdit.getText().toString();
        presenter.getAuthCode(phoneNumber, isEmail);
        if (registerData != null) {
            startReportAnalytic("HWID_CLICK_REGISTER_SECPHONE_NEXT_STEP", 0);
        }
    }


    @Override
    public void startFigureVerifyCodeView(Intent intent) {
        LogX.i(TAG, "Enter startFigureVerifyCodeView", true);
        // Request 1003 comes back through onActivityResult, which calls startGetAuthCode(true).
        startActivityInView(1003, intent);
    }

    @Override
    public void showGetAuthCodeFailedDialog(Bundle bundle, boolean isEmail) {
        // The progress dialog is dismissed even when the bundle is null and nothing else happens.
        dismissProgressDialog();
        if (null == bundle) {
            return;
        }
        // When isRequestSuccess is false or there is no error status, the base class's generic
        // failure dialog is shown.
        boolean guaranteeRequstSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        // reportAuthCodeError runs for every non-null bundle; reportGetAuthCodeError then also
        // reports the specific code.
        reportAuthCodeError(errorStatus);
        if (guaranteeRequstSuccess) {
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                reportGetAuthCodeError(errorCode);
                // On the phone path, 70009032 is shown inline under the phone field instead of in
                // a dialog.
                if (70009032 == errorCode && !isEmail) {
                    handlePhoneNumberInvalid();
                    return;
                }
                // Defaults are used for codes not listed. 70001102 and 70001104 pick the 1h or 24h
                // overload text by isEmail, and 70002030 also changes the title.
                int message = R.string.CS_ERR_for_unable_get_data;
                int messageTitle = R.string.CS_title_tips;
                if (70001102 == errorCode) {
                    if (!isEmail) {
                        message = R.string.CS_verification_code_sms_overload_1h;
                    } else {
                        message = R.string.CS_verification_code_email_overload_1h;
                    }
                } else if (70001104 == errorCode) {
                    if (!isEmail) {
                        message = R.string.CS_verification_code_sms_overload_24h;
                    } else {
                        message = R.string.CS_verification_code_email_overload_24h;
                    }
                } else if (70002030 == errorCode) {
                    message = R.string.CS_send_verification_error;
                    messageTitle = R.string.CS_prompt_dialog_title;
                }

                AlertDialog dialog = DialogHelper.createMessageDialogBuilder(this, message, messageTitle).create();
                addManagedDialog(dialog);
                DialogHelper.prepareDialog(dialog);
                BaseUtil.showDiaglogWithoutNaviBar(dialog);
            } else {
                super.showRequestFailedDialog(bundle);
            }
        } else {
            super.showRequestFailedDialog(bundle);
        }
    }

    public final void handleLoginResultIntent(Intent data) {
        // The result is kept so onLoginedComplete can use it when the login screen returns under
        // 1007.
        pendingIntent = data;
        if (pendingIntent != null) {
            pendingIntent.getBooleanExtra("extra_guide_open_cloud", false);
            pendingIntent.getIntExtra("extra_joined_trust_circle", 0);
        }
        startLoginActivityForResult();
    }

    @Override
    public void setAreaCodeText(String countryInfosname) {
        // In the isTwRomAndSimcard layout the text is always fixed and the argument is ignored;
        // otherwise an empty name finishes the activity.
        if (PropertyUtils.isTwRomAndSimcard()) {
            areaCodeText.setText("886");
        } else if (!TextUtils.isEmpty(countryInfosname)) {
            areaCodeText.setText(countryInfosname);
        } else {
            LogX.e(TAG, "countryInfoslist empty finish and return", true);
            finish();
        }
    }

    /**
     * 启动注册短信验证码校验Activity
     */
    @Override
    public void startRegisterPhoneVerifyCodeActivity(String telCode, String rafPhoneNumberEditext) {
        LogX.i(TAG, "Enter startRegisterPhoneVerifyCodeActivity", true);
        Intent intent = new Intent();
        // All incoming extras are copied so the next screen sees the same start parameters, with
        // registerData and the phone values added on top.
        SafeBundle bundle = new SafeBundle(getIntent().getExtras());
        intent.putExtras(bundle.getBundle());
        intent.putExtra("REGISTER_DATA", registerData);
        LogX.i(TAG, "email=" + registerData.email, false);
        LogX.i(TAG, "sphone=" + registerData.securityPhone, false);
        intent.putExtra("registerVerifyCodeFromType", 1);
        intent.putExtra("registerTelCode", telCode);
        intent.putExtra("registerRealPhoneNumber", rafPhoneNumberEditext);

        intent.setPackage(HwAccountConstants.HWID_APPID);
        // The explicit class makes the target the verify-code activity; its 1002 result returns
        // focus to the phone field or ends the flow.
        intent.setClass(this, RegisterAccountPhoneVerifyCodeActivity.class);
        startActivityForResult(intent, 1002);
    }

    /**
     * An inner, non-static class, so it can read the activity's resumed flag and registerData and
     * call startReportAnalytic.
     */
    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (null == intent) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive:" + action, true);

            // 监听到系统 Home 回到桌面等情况
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = null;
                // Any exception while reading the extra is logged by class name and leaves reason
                // null, so no event is reported.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    // The event is sent only after the activity has resumed and while registerData
                    // exists.
                    if (resumed && registerData != null) {
                        startReportAnalytic("HWID_CLICK_REGISTER_MOBILE_HOME_KEY", 0);
                    }
                    //多窗口或首页菜单键
                } else if ("recentapps".equals(reason)) {
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (resumed && registerData != null) {
                        startReportAnalytic("HWID_CLICK_REGISTER_MOBILE_MULTIWINDOW_KEY", 0);
                    }
                }
            }
        }
    }
}
