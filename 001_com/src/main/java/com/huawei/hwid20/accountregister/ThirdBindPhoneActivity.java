/*
 * Runs the screen where a user enters a phone number, area or country code and an SMS verification
 * code to bind a new phone number. onCreate parses RegisterData from the intent extras, builds the
 * presenter and calls initView, which wires the inputs to watcher and click-listener classes.
 * Those classes and the presenter report back through the setters and view callbacks here. The
 * three has*Error flags plus the two text fields decide whether Next is enabled. A successful code
 * check leads to startVerifiedRegister or a dialog. Screens started with request codes 1001, 1002
 * or 1003 close this activity when they return an OK result.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.LogUpLoadUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.util.update.CheckUpdateVersionTools;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.account.AccountCenterConfigHelper;
import app.core.account.ActivityNavigator;
import app.core.account.ConfigurationChangeCallback;
import app.core.account.authcode.OnCheckAuthCodeListener;
import app.core.account.model.CheckAuthCodeParams;
import app.core.account.register.AgreePolicyClickListener;
import app.core.account.register.AreaCodeWatcher;
import app.core.account.register.AuthCodeHandler;
import app.core.account.register.BackClickListener;
import app.core.account.register.CountryClickListener;
import app.core.account.register.CountrySelectListener;
import app.core.account.register.NextClickListener;
import app.core.account.register.PhoneNumberWatcher;
import app.core.account.register.RegisterEmailClickListener;
import app.core.account.register.RetrieveClickListener;
import app.core.account.register.ThirdBindPhonePresenter;
import app.core.account.register.ThirdBindPhonePresenterImpl;
import app.core.account.register.ThirdBindPhoneView;
import app.core.account.register.TwoReleaseAccountCancelListener;
import app.core.account.register.TwoReleaseAccountListener;
import app.core.account.register.VerifyCodeWatcher;
import app.core.common.ui.helper.AccountDeleter;
import app.core.common.ui.helper.AuthCodeOplogHelper;
import app.core.common.ui.helper.DialogBuilderHelper;
import app.core.common.ui.helper.DialogHelper;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 第三方绑定新手机号界面
 */
public class ThirdBindPhoneActivity extends Base20Activity implements ThirdBindPhoneView, OnCheckAuthCodeListener {
    /**
     * Holds the most recent dialog built by showTwoReleaseAccountDialog, so code outside this
     * class can reach it after it is shown.
     */
    public AlertDialog twoReleaseAccountDialog;
    public TextView registerEmailView;
    public TextView emailTipsView;
    /**
     * Parsed from the launching intent's extras in onCreate. startVerifiedRegister changes its
     * type, user name and code before passing it to the next screen.
     */
    public RegisterData registerData;
    public EditText verifyCodeEdit;
    /**
     * Each error tip is paired with a has*Error flag that its setter keeps in step.
     */
    public HwErrorTipTextLayout verifyCodeErrorTip;
    public HwErrorTipTextLayout phoneInputErrorTip;
    /**
     * Looked up only on the isTwRomAndSimcard layout and otherwise stays null, which is why
     * setAreaCodeError checks it for null.
     */
    public HwErrorTipTextLayout areaCodeErrorTip;
    public LinearLayout receiveMsgLayout;
    public CheckBox agreePolicyCheckBox;
    public EditText areaCodeEdit;
    public LinearLayout phoneInputLayout;
    public LinearLayout twPhoneInputLayout;
    /**
     * Non-null only while registered with the content resolver. registerSmsObserver,
     * unregisterSmsObserver and onDestroy all keep that rule by nulling it after unregistering.
     */
    public AccountDeleter.SmsContentObserver smsObserver;
    public ThirdBindPhonePresenter presenter;
    public View mainContent;
    public String TAG = "RegisterPhoneActivity";
    /**
     * Computed in onCreate before initView, because initWindowTitle reads it before
     * setContentView.
     */
    public boolean hideTitle = false;
    public boolean isFromOobe = false;
    public TextView retrieveButton = null;
    public TextView nextButton = null;
    public TextView backButton = null;
    public EditText phoneNumberEdit = null;
    public TextView countryNameView = null;
    /**
     * Read from the "onlyRegisterPhone" extra. Together with registerData it decides in
     * initEmailViews whether the email option is hidden.
     */
    public boolean onlyRegisterPhone = false;
    /**
     * These three flags change only through setPhoneNumberError, setVerifyCodeError and
     * setAreaCodeError. setNextBtnStatus reads them.
     */
    public boolean hasPhoneError = false;
    public boolean hasVerifyCodeError = false;
    public boolean hasAreaCodeError = false;
    public long lastRetrieveTime = 0L;
    public View.OnClickListener backClickListener = new BackClickListener(this);
    public View.OnClickListener nextClickListener = new NextClickListener(this);
    /**
     * Created by initAuthCodeOplog when a code request starts. It is set back to null after
     * exactly one report, either a result or an error.
     */
    public OpLogItem authCodeOplog = null;
    /**
     * Also passed to the SMS observer. Several methods remove message 0 from it before resetting
     * the retrieve button.
     */
    public Handler handler = new AuthCodeHandler(this);

    /**
     * Fills the code only when the inherited hasSmsPermInManifest flag is set and the agree
     * checkbox exists and is checked. It clears any old code error first so Next can turn on. It
     * then puts the cursor at the end, re-checks Next and reports result "0" for the pending
     * oplog.
     */
    public final void autoFillVerifyCode(String verifyCode) {
        if (!hasSmsPermInManifest) {
            return;
        }
        if (!TextUtils.isEmpty(verifyCode) && this.agreePolicyCheckBox != null && this.agreePolicyCheckBox.isChecked()) {
            setVerifyCodeError(null);
            this.verifyCodeEdit.setText(verifyCode);
            this.verifyCodeEdit.setSelection(verifyCode.length());
            setNextBtnStatus();
            finishAuthCodeOplog("0");
        }
    }

    /**
     * Empty input and codes of six or more characters pass. For example, "12345" fails: the code
     * error is set, the field is focused and selected for retyping, and Next is disabled because
     * the error flag is now true.
     */
    public final boolean checkVerifyCodeLength(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() >= 6) {
            return true;
        }
        LogX.i(this.TAG, "error verify code leng Less than six", true);
        setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        this.verifyCodeEdit.requestFocus();
        this.verifyCodeEdit.selectAll();
        setNextBtnStatus();
        return false;
    }

    /**
     * Nulling the oplog after reporting stops a later success or error from reporting the same
     * request twice.
     */
    public final void finishAuthCodeOplog(String result) {
        AuthCodeOplogHelper.reportAuthCodeResult(this.authCodeOplog, result, isAutoReadAuthCode(), this.TAG);
        this.authCodeOplog = null;
    }

    /**
     * Registers the callback for later configuration changes and also applies it once at once for
     * the current configuration.
     */
    public final void initContentConfigChange() {
        this.mainContent = findViewById(R.id.main_content);
        ConfigurationChangeCallback callback = new AccountCenterConfigHelper(this.mainContent);
        setOnConfigurationChangeCallback(callback);
        callback.doConfigurationChange(this);
    }

    public final void registerSmsObserver() {
        LogX.i(this.TAG, "initMsgReceiver", true);
        unregisterSmsObserver();
        this.smsObserver = new AccountDeleter.SmsContentObserver(this.handler);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this.smsObserver);
    }

    /**
     * Needs at least 4 characters and a non-empty country code. For example, "138" fails on length
     * whatever the code is, and "13800" with an empty code fails on the code.
     */
    public final boolean checkPhoneInput(EditText editText, String countryCode) {
        if (editText.getText().length() < 4) {
            LogX.v(this.TAG, "the phone number is not long enough", true);
            return false;
        } else if (!TextUtils.isEmpty(countryCode)) {
            return true;
        } else {
            LogX.v(this.TAG, "the country code is empty", true);
            return false;
        }
    }

    /**
     * A value of 0 is View.VISIBLE. The checkbox is assigned only in showCheckBoxLayout, so before
     * that call this always returns false.
     */
    public final boolean isAutoReadAuthCode() {
        return hasSmsPermInManifest && this.agreePolicyCheckBox != null && this.agreePolicyCheckBox.getVisibility() == 0 && this.agreePolicyCheckBox.isChecked();
    }

    /**
     * A null edit counts as empty text, so this can run before the views exist and simply keeps
     * Next disabled.
     */
    public final void setNextBtnStatus() {
        if (!this.hasPhoneError && !this.hasVerifyCodeError && !this.hasAreaCodeError
                && !TextUtils.isEmpty(this.verifyCodeEdit == null ? "" : this.verifyCodeEdit.getText())
                && !TextUtils.isEmpty(this.phoneNumberEdit == null ? "" : this.phoneNumberEdit.getText())) {
            setNextButtonEnabled(true);
            return;
        }
        setNextButtonEnabled(false);
    }

    public final void setPhoneNumberEditEnabled(boolean enabled) {
        this.phoneNumberEdit.setEnabled(enabled);
    }

    /**
     * Enables the button only when the caller asks for it and the phone field is not empty.
     * Otherwise the button is disabled and dimmed to 30% alpha. phoneNumberEdit must already be
     * set by initPhoneInputViews.
     */
    public final void setRetrieveButtonEnabled(boolean enabled) {
        if (TextUtils.isEmpty(this.phoneNumberEdit.getText().toString()) || !enabled) {
            this.retrieveButton.setEnabled(false);
            this.retrieveButton.setAlpha(0.3f);
            return;
        }
        this.retrieveButton.setEnabled(true);
        this.retrieveButton.setAlpha(1.0f);
    }

    public final void setNextButtonEnabled(boolean enabled) {
        TextView textView = this.nextButton;
        if (textView != null) {
            textView.setEnabled(enabled);
        }
    }

    /**
     * Null or empty text clears both the flag and the tip. Callers run setNextBtnStatus afterwards
     * so the Next button follows the flag.
     */
    public final void setVerifyCodeError(String error) {
        if (TextUtils.isEmpty(error)) {
            this.hasVerifyCodeError = false;
        } else {
            this.hasVerifyCodeError = true;
        }
        this.verifyCodeErrorTip.setError(error);
    }

    public final void initVerifyCodeViews() {
        this.verifyCodeEdit = (EditText) findViewById(R.id.verifycode_edittext);
        this.verifyCodeEdit.addTextChangedListener(new VerifyCodeWatcher(this));
        this.retrieveButton = (TextView) findViewById(R.id.btn_retrieve);
        this.retrieveButton.setOnClickListener(new RetrieveClickListener(this));
        this.verifyCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
    }

    /**
     * Only the isFromOobe flow gets a toast and an uploaded log. In other flows a denied READ_SMS
     * request shows nothing.
     */
    public final void showReadSmsPermWarn() {
        if (this.isFromOobe) {
            DialogHelper.showToastRes(this, R.string.hwid_read_verify_code_warn);
            LogUpLoadUtil.autoUpLoadLogLocal(this.TAG, 907114301, this, "3501", "RegisterViaPhoneNumVerificationActivity oobe without  read sms permission");
        }
    }

    /**
     * In the isTwRomAndSimcard case the country header is hidden and the area code is fixed to
     * "886". This needs areaCodeEdit from initPhoneInputViews, and setting the text fires the
     * AreaCodeWatcher added there. countryNameView then stays null, so setCountryName checks the
     * same condition before using it.
     */
    public final void initCountryViews() {
        if (PropertyUtils.isTwRomAndSimcard()) {
            findViewById(R.id.phone_country_header_layout).setVisibility(8);
            this.areaCodeEdit.setText("886");
            return;
        }
        this.countryNameView = (TextView) findViewById(R.id.country_name);
        this.countryNameView.setOnClickListener(new CountryClickListener(this));
    }

    /**
     * Dismisses the progress dialog started for the code check, then marks the code as wrong and
     * selects it for retyping.
     */
    public void onVerifyCodeIncorrect() {
        dismissProgressDialog();
        setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        this.verifyCodeEdit.requestFocus();
        this.verifyCodeEdit.selectAll();
        setNextBtnStatus();
    }

    /**
     * The email option is hidden only when isChinaROM is true and either
     * registerData.isOnlyPhoneRegister() or onlyRegisterPhone is true. For example, a non-China
     * ROM always shows it with the click listener, even if onlyRegisterPhone is set.
     */
    public final void initEmailViews() {
        this.registerEmailView = (TextView) findViewById(R.id.register_email);
        this.registerEmailView.setText(getResources().getString(R.string.CS_register_email));
        this.emailTipsView = (TextView) findViewById(R.id.email_tips);
        if (!PropertyUtils.isChinaROM() || (!this.registerData.isOnlyPhoneRegister() && !this.onlyRegisterPhone)) {
            this.registerEmailView.setOnClickListener(new RegisterEmailClickListener(this));
        } else {
            this.registerEmailView.setVisibility(8);
        }
    }

    /**
     * Picks one of two phone layouts and hides the other. Both branches use the same area code
     * field, and its watcher is attached even when its layout is hidden. The phone watcher goes on
     * whichever number field was chosen.
     */
    public final void initPhoneInputViews() {
        this.areaCodeEdit = (EditText) findViewById(R.id.tv_tw_area_code);
        this.phoneInputLayout = (LinearLayout) findViewById(R.id.ll_phone_number_input);
        this.twPhoneInputLayout = (LinearLayout) findViewById(R.id.ll_tw_phone_number_input);
        if (PropertyUtils.isTwRomAndSimcard()) {
            this.phoneInputLayout.setVisibility(8);
            this.twPhoneInputLayout.setVisibility(0);
            this.phoneNumberEdit = (EditText) findViewById(R.id.tw_phone_number);
            this.phoneInputErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_error_tip_view);
            this.areaCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.tw_area_code_error_tip);
        } else {
            this.twPhoneInputLayout.setVisibility(8);
            this.phoneInputLayout.setVisibility(0);
            this.phoneNumberEdit = (EditText) findViewById(R.id.phone_number);
            this.phoneInputErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_tip_view);
        }
        this.phoneNumberEdit.addTextChangedListener(new PhoneNumberWatcher(this));
        this.areaCodeEdit.addTextChangedListener(new AreaCodeWatcher(this));
    }

    /**
     * Does nothing when the tip or field is null, as on the non-isTwRomAndSimcard layout, so
     * hasAreaCodeError stays false there.
     */
    public final void setAreaCodeError(String error) {
        if (this.areaCodeErrorTip == null || this.areaCodeEdit == null) {
            LogX.i(this.TAG, "mAreaCodeErrorTip == null || mAreaCode == null", true);
            return;
        }
        if (TextUtils.isEmpty(error)) {
            this.hasAreaCodeError = false;
            this.areaCodeErrorTip.setError(error);
        } else {
            this.hasAreaCodeError = true;
            this.areaCodeErrorTip.setError(error);
        }
    }

    /**
     * Next starts disabled. initView later re-checks it with setNextBtnStatus.
     */
    public final void initNextAndBackButtons() {
        this.nextButton = (TextView) findViewById(R.id.btn_next);
        this.backButton = (TextView) findViewById(R.id.btn_back);
        this.nextButton.setOnClickListener(this.nextClickListener);
        this.backButton.setOnClickListener(this.backClickListener);
        this.nextButton.setEnabled(false);
        this.nextButton.setText(R.string.CS_next);
    }

    /**
     * Skipped silently if the views are not initialised, leaving hasPhoneError unchanged.
     */
    public final void setPhoneNumberError(String error) {
        if (this.phoneInputErrorTip == null || this.phoneNumberEdit == null) {
            LogX.i(this.TAG, "mPhoneInputErrorTip == null || mPhoneNumberEdit == null", true);
            return;
        }
        if (TextUtils.isEmpty(error)) {
            this.hasPhoneError = false;
            this.phoneInputErrorTip.setError(error);
        } else {
            this.hasPhoneError = true;
            this.phoneInputErrorTip.setError(error);
        }
    }

    /**
     * The checkbox starts checked, so the SMS observer is registered right away and auto-fill is
     * active until the user unchecks it.
     */
    public final void showCheckBoxLayout() {
        LogX.i(this.TAG, "showCheckBoxLayout", true);
        this.receiveMsgLayout = (LinearLayout) findViewById(R.id.code_receive_msg);
        this.agreePolicyCheckBox = (CheckBox) findViewById(R.id.code_agree_policy);
        if (!EmuiUtil.isEMUI()) {
            this.agreePolicyCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        if (this.receiveMsgLayout != null && this.agreePolicyCheckBox != null) {
            this.receiveMsgLayout.setVisibility(0);
            this.agreePolicyCheckBox.setChecked(true);
            registerSmsObserver();
            this.agreePolicyCheckBox.setOnClickListener(new AgreePolicyClickListener(this));
        }
    }

    /**
     * Runtime permissions only exist from API 23. Below that, or when already granted (0), the
     * checkbox is shown at once. Otherwise the request uses code 10001, which
     * onRequestPermissionsResult matches.
     */
    public final void checkReadSmsPermission() {
        if (!hasSmsPermInManifest) {
            return;
        }
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission("android.permission.READ_SMS") == 0) {
            showCheckBoxLayout();
            return;
        }
        LogX.i(this.TAG, "checkSelfPermission", true);
        requestPermissions(new String[]{"android.permission.READ_SMS"}, 10001);
    }

    public final void unregisterSmsObserver() {
        if (this.smsObserver != null) {
            getContentResolver().unregisterContentObserver(this.smsObserver);
            this.smsObserver = null;
        }
    }

    /**
     * Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which
     * initView calls next.
     */
    public final void initWindowTitle() {
        if (this.hideTitle) {
            requestWindowFeature(1);
        } else {
            setTitle(R.string.CS_register_via_phone_number);
        }
    }

    /**
     * Like finishAuthCodeOplog, it clears the oplog so each request is reported only once.
     */
    public final void reportAuthCodeError(ErrorStatus errorStatus) {
        AuthCodeOplogHelper.reportAuthCodeError(this.authCodeOplog, errorStatus, isAutoReadAuthCode(), this.TAG);
        this.authCodeOplog = null;
    }

    /**
     * With a null bundle nothing is reported and the pending oplog stays in place.
     */
    @Override
    public void getAuthCodeError(Bundle bundle) {
        if (bundle != null) {
            reportAuthCodeError((ErrorStatus) bundle.getParcelable("requestError"));
        }
    }

    /**
     * The order matters: the title is set before setContentView, and the phone inputs come before
     * the country views, which use areaCodeEdit. Next must exist before setNextBtnStatus. The
     * retrieve button and phone field must exist before setRetrieveButtonEnabled.
     */
    public final void initView() {
        initWindowTitle();
        setContentView(R.layout.cloudsetting_old_third_bind_account);
        initPhoneInputViews();
        initVerifyCodeViews();
        initCountryViews();
        initEmailViews();
        initNextAndBackButtons();
        checkReadSmsPermission();
        initContentConfigChange();
        setRetrieveButtonEnabled(false);
        setNextBtnStatus();
    }

    /**
     * -1 is RESULT_OK. Request codes 1001, 1002 and 1003 are the email registration, verified
     * registration and third-party email binding screens started here. Their OK result is passed
     * up and this screen closes. Any other result leaves the user here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1 && (requestCode == 1001 || requestCode == 1002 || requestCode == 1003)) {
            setResult(resultCode, intent);
            finish();
        }
    }

    /**
     * Without extras there is no RegisterData, so the activity closes at once. The presenter is
     * initialised only after initView, so its callbacks such as setCountryName find the views
     * already in place.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        this.registerData = RegisterData.fromBundle(new SafeBundle(intent.getExtras()));
        this.isFromOobe = DataAnalyseUtil.isFromOOBE();
        // The title is hidden only for the isFromOobe flow when BaseUtil.isEmui5() is false.
        this.hideTitle = this.isFromOobe && !BaseUtil.isEmui5();
        this.onlyRegisterPhone = getIntent().getBooleanExtra("onlyRegisterPhone", false);
        this.presenter = new ThirdBindPhonePresenterImpl(this, this.registerData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), HwIDMemCache.getInstance(this).getHwAccount(), this);
        initView();
        this.presenter.init(getIntent());
        this.presenter.attach(this);
        startCheckUpdateAPK();
        setEMUI10StatusBarColor();
    }

    /**
     * The update check and its broadcast registration are skipped during the isFromOOBE flow.
     */
    @Override
    public void startCheckUpdateAPK() {
        if (!DataAnalyseUtil.isFromOOBE()) {
            registerNewVersionBrd();
            CheckUpdateVersionTools.getInstance(this).startCheckUpdateAPK(false);
        }
    }

    /**
     * Releases the observer the same way unregisterSmsObserver does, then calls the static
     * AccountDeleter.release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.smsObserver != null) {
            getContentResolver().unregisterContentObserver(this.smsObserver);
            this.smsObserver = null;
        }
        AccountDeleter.release();
    }

    /**
     * A missing, empty or denied (non-zero) result shows the warning. A grant runs
     * checkReadSmsPermission again, which now shows the checkbox and starts the SMS observer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10001) {
            if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0) {
                showReadSmsPermWarn();
            } else {
                LogX.i(this.TAG, "onRequestPermissionsResult", true);
                checkReadSmsPermission();
            }
        }
    }

    /**
     * Restores the inputs after a request ends. The retrieve button is left disabled even when a
     * number is present.
     */
    public final void stopCountDown() {
        this.handler.removeMessages(0);
        this.retrieveButton.setText(getString(R.string.CS_retrieve_again));
        setPhoneNumberEditEnabled(true);
        this.areaCodeEdit.setEnabled(true);
        setRetrieveButtonEnabled(false);
        setNextBtnStatus();
    }

    /**
     * Resets the inputs first, then maps the error code to a message and title. 70001102 and
     * 70001104 choose the 1-hour and 24-hour overload messages under the tips title. 70002030
     * chooses the send-error message under the prompt title. Any other code is only logged and no
     * dialog appears, though the inputs are already reset.
     */
    @Override
    public void showGetAuthCodeError(int errorCode) {
        LogX.i(this.TAG, "showGetAuthCodeError", true);
        this.handler.removeMessages(0);
        this.retrieveButton.setText(getString(R.string.CS_retrieve_again));
        setPhoneNumberEditEnabled(true);
        setRetrieveButtonEnabled(false);
        this.areaCodeEdit.setEnabled(true);
        int titleRes = R.string.CS_title_tips;
        int messageRes = R.string.CS_verification_code_sms_overload_1h;
        if (70001102 == errorCode) {
            messageRes = R.string.CS_verification_code_sms_overload_1h;
        } else if (70001104 == errorCode) {
            messageRes = R.string.CS_verification_code_sms_overload_24h;
        } else if (70002030 == errorCode) {
            titleRes = R.string.CS_prompt_dialog_title;
            messageRes = R.string.CS_send_verification_error;
        } else {
            String tag = this.TAG;
            LogX.e(tag, "un  Handler errorCode:" + errorCode, true);
            return;
        }
        AlertDialog create = DialogHelper.createMessageDialogBuilder(this, messageRes, titleRes).create();
        addManagedDialog(create);
        DialogHelper.prepareDialog(create);
        create.show();
    }

    /**
     * Sets the area code error and unlocks both fields so the user can change the code.
     */
    @Override
    public void onAreaCodeUnsupported() {
        setAreaCodeError(getString(R.string.hwid_string_area_code_unsupport_tips));
        this.areaCodeEdit.setEnabled(true);
        this.phoneNumberEdit.setEnabled(true);
    }

    /**
     * Unlike stopCountDown, this re-enables the retrieve button if a number is present, so the
     * user can retry before the base class shows the failure dialog.
     */
    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        LogX.i(this.TAG, "showRequestFailedDialog", true);
        this.handler.removeMessages(0);
        this.retrieveButton.setText(getString(R.string.CS_retrieve_again));
        setPhoneNumberEditEnabled(true);
        setRetrieveButtonEnabled(true);
        this.areaCodeEdit.setEnabled(true);
        super.showRequestFailedDialog(bundle);
    }

    /**
     * Passes this screen's extras on with CheckUpdateAPK forced to false. If there are no extras,
     * the email screen starts with none.
     */
    @Override
    public void openRegisterEmail() {
        Intent intent = new Intent(this, RegisterEmailActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.putBoolean("CheckUpdateAPK", false);
            intent.putExtras(extras);
        }
        startActivityForResult(intent, 1001);
    }

    @Override
    public void requestPhoneAuthCodeStart(String userName) {
        initAuthCodeOplog(userName);
    }

    /**
     * Records whether auto-read is active at request time. The same flag is read again when the
     * result is reported.
     */
    public final void initAuthCodeOplog(String userName) {
        LogX.i(this.TAG, "initAuthCodeOplog()", true);
        this.authCodeOplog = AuthCodeOplogHelper.createAuthCodeOplog(userName, isAutoReadAuthCode(), this.TAG);
    }

    /**
     * Ends the pending request state before telling the user the number is already registered.
     */
    @Override
    public void showPhoneHasExistError() {
        stopCountDown();
        Dialog create = DialogHelper.createPhoneExistDialogBuilder(this).create();
        DialogHelper.prepareDialog(create);
        create.show();
    }

    @Override
    public void ignoreSiteListResult(CheckAuthCodeParams checkAuthCodeParams, ArrayList<SiteInfo> siteList, List<String> list) {
    }

    /**
     * Moves focus to the code field so the user can type the SMS code while the toast shows the
     * formatted number.
     */
    @Override
    public void showAuthCodeSentTips(String userName) {
        this.verifyCodeEdit.requestFocus();
        DialogHelper.showToast(this, getString(R.string.CS_verification_code_sms_send_tips, new Object[]{StringUtil.formatAccountDisplayName(userName, false)}), 1);
    }

    /**
     * Chooses the registration type in priority order: binding an account wins over phone or
     * third-party registration, and anything else gets the default type. After starting the next
     * screen with request code 1002, it drops message 0 and posts message 99 after 200 ms.
     */
    public void startVerifiedRegister(String userName, String authCode) {
        dismissProgressDialog();
        if (this.registerData.isBindingAccount()) {
            this.registerData.setBindNewAccount();
        } else if (this.registerData.isPhoneOrThirdRegister()) {
            this.registerData.setThirdAccountRegister();
        } else {
            this.registerData.setDefaultType();
        }
        this.registerData.setUserNameAndAuthCode(userName, authCode);
        Intent registerIntent = ActivityNavigator.getRegisterIntent(getIntent(), userName, authCode, this.registerData);
        registerIntent.putExtra("REGISTER_DATA", this.registerData);
        startActivityForResult(registerIntent, 1002);
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(99, 200);
    }

    /**
     * Uses 0 as the title resource, so the dialog is built with its message only.
     */
    public void showPwdDisabledDialog() {
        dismissProgressDialog();
        AlertDialog create = DialogHelper.createMessageDialogBuilder(this, R.string.CS_pwd_disable_show_msg, 0).create();
        addManagedDialog(create);
        DialogHelper.prepareDialog(create);
        create.show();
    }

    /**
     * The error text is formatted with the number 11 and the retrieve button is disabled until the
     * number changes.
     */
    @Override
    public void onPhoneNumberInvalid() {
        this.handler.removeMessages(0);
        setPhoneNumberError(getString(R.string.CS_enter_right_phonenumber, new Object[]{11}));
        setPhoneNumberEditEnabled(true);
        setRetrieveButtonEnabled(false);
        setNextBtnStatus();
    }

    /**
     * Changes the title and email link text for the binding flow and leaves the email tips
     * visible, unlike showBindNewPhoneTitle.
     */
    @Override
    public void showBindEmailTitle() {
        setTitle(R.string.CS_bind_new_phone);
        TextView textView = this.registerEmailView;
        if (textView != null) {
            textView.setText(R.string.CS_bind_new_email);
        }
    }

    /**
     * The positive button continues registration with the code currently typed, or an empty string
     * if the field is null. The negative button only logs.
     */
    public final void showTwoReleaseAccountNotice(String phoneNumber, SiteInfo siteInfo) {
        LogX.i(this.TAG, "showTwoReleaseAccountNoticeDialog", true);
        DialogBuilderHelper.AccountNoticeParams accountNoticeParams = new DialogBuilderHelper.AccountNoticeParams();
        accountNoticeParams.title = getResources().getString(R.string.CloudSetting_has_bound_important_hint);
        accountNoticeParams.avatarUrl = siteInfo.getAvatarUrl();
        accountNoticeParams.nickName = siteInfo.getNickName();
        accountNoticeParams.summary = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_summary_zj);
        accountNoticeParams.firstItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item1_zj, new Object[]{BaseUtil.getBrandString(this)});
        accountNoticeParams.secondItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_notice_item2);
        accountNoticeParams.setPositiveListener((dialog, which) -> {
            LogX.i(this.TAG, "twoReleaseAccountNoticeDialog positive click", true);
            dialog.dismiss();
            startVerifiedRegister(phoneNumber, this.verifyCodeEdit == null ? "" : this.verifyCodeEdit.getText().toString());
        });
        accountNoticeParams.setNegativeListener((dialog, which) -> LogX.i(this.TAG, "twoReleaseAccountNoticeDialog negative click", true));
        AlertDialog noticeDialog = DialogBuilderHelper.createNoticeDialog(this, accountNoticeParams);
        BaseUtil.showDiaglogWithoutNaviBar(noticeDialog);
        LogX.i(this.TAG, "showTwoReleaseAccountNoticeDialog success", true);
    }

    /**
     * The number is normalised once by getChinaPhoneOverseaNoChange and used in both the nickname
     * and the summary. Locale.ROOT keeps the formatting the same in every locale. The positive
     * listener gets the find-phone/payment flag, the number and the site.
     */
    @Override
    public void showTwoReleaseAccountDialog(String phoneNumber, SiteInfo siteInfo, boolean isFindPhoneEnableOrPayUsed) {
        LogX.i(this.TAG, "show twoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + isFindPhoneEnableOrPayUsed, true);
        DialogBuilderHelper.AccountDialogParams accountDialogParams = new DialogBuilderHelper.AccountDialogParams();
        int summaryRes = R.string.CloudSetting_two_release_account_v1_summary_zj;
        String chinaPhoneOverseaNoChange = BaseUtil.getChinaPhoneOverseaNoChange(phoneNumber);
        accountDialogParams.title = getResources().getString(R.string.CloudSetting_two_release_account_v1_title);
        accountDialogParams.avatarUrl = siteInfo.getAvatarUrl();
        accountDialogParams.nickName = DialogBuilderHelper.formatNickName(siteInfo.getNickName(), chinaPhoneOverseaNoChange);
        accountDialogParams.summary = String.format(Locale.ROOT, getString(summaryRes), new Object[]{chinaPhoneOverseaNoChange});
        accountDialogParams.firstItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_item1);
        accountDialogParams.secondItem = getResources().getString(R.string.CloudSetting_two_release_account_v1_item2);
        accountDialogParams.setPositiveListener(new TwoReleaseAccountListener(this, isFindPhoneEnableOrPayUsed, phoneNumber, siteInfo));
        accountDialogParams.setNegativeListener(new TwoReleaseAccountCancelListener(this));
        this.twoReleaseAccountDialog = DialogBuilderHelper.createAccountDialog(this, accountDialogParams);
        BaseUtil.showDiaglogWithoutNaviBar(this.twoReleaseAccountDialog);
        LogX.i(this.TAG, "show twoReleaseAccountDialog isFindPhoneEnableOrPayUsed:" + isFindPhoneEnableOrPayUsed + " success", true);
    }

    /**
     * getIntent().getExtras() is non-null here because onCreate finishes the activity when the
     * extras are missing.
     */
    @Override
    public void openThirdBindEmail() {
        Intent intent = new Intent();
        intent.setClass(this, ThirdBindEmailActivity.class);
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("REGISTER_DATA", this.registerData);
        startActivityForResult(intent, 1003);
    }

    /**
     * Same as showBindEmailTitle, except the email tips view is also hidden.
     */
    @Override
    public void showBindNewPhoneTitle() {
        setTitle(R.string.CS_bind_new_phone);
        TextView textView = this.registerEmailView;
        if (textView != null) {
            textView.setText(R.string.CS_bind_new_email);
        }
        TextView tipsView = this.emailTipsView;
        if (tipsView != null) {
            tipsView.setVisibility(8);
        }
    }

    /**
     * Ignored on the isTwRomAndSimcard layout, where countryNameView is null. An empty name closes
     * the screen because no country can be chosen.
     */
    @Override
    public void setCountryName(String countryName) {
        if (!PropertyUtils.isTwRomAndSimcard()) {
            if (!TextUtils.isEmpty(countryName)) {
                this.countryNameView.setText(countryName);
                return;
            }
            LogX.e(this.TAG, "country list empty finish and return", true);
            finish();
        }
    }

    /**
     * Shows the countries as a list dialog. A tap is handled by CountrySelectListener, and the
     * dialog is added to the managed dialogs after it is shown.
     */
    @Override
    public void showTelveRia(String[] countries) {
        AlertDialog create = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this)).setAdapter(new ArrayAdapter(this, R.layout.cs_listview_item, R.id.id_txt, countries), new CountrySelectListener(this)).create();
        DialogHelper.prepareDialog(create);
        create.show();
        addManagedDialog(create);
    }

    @Override
    public void ignoreAuthCodeResult(Bundle bundle, boolean isRequestError, String userName, String authCode) {
    }

    /**
     * Only request errors that carry an ErrorStatus are inspected. Codes 70002039, 70001201,
     * 70002003 and 70002057 mark the code as wrong, and 70002058 shows the password-disabled
     * dialog. Every other case, including a null bundle or status, falls through to the generic
     * failure dialog.
     */
    @Override
    public void dealCheckAuthCodeError(Bundle bundle, boolean isRequestError, String userName, String authCode) {
        LogX.i(this.TAG, "dealCheckAuthCodeError", true);
        if (isRequestError && bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                LogX.i(this.TAG, "errorCode=" + errorCode, true);
                if (70002039 == errorCode || 70001201 == errorCode || 70002003 == errorCode || 70002057 == errorCode) {
                    onVerifyCodeIncorrect();
                    return;
                } else if (70002058 == errorCode) {
                    showPwdDisabledDialog();
                    return;
                }
            }
        }
        showRequestFailedDialog(bundle);
    }

    /**
     * resultFlag "1" with sites shows the two-release dialog for the first site. "1" with an empty
     * list only dismisses progress. An empty flag or no sites goes on to registration. Any other
     * flag with sites shows the phone-exists error. For example, flag "0" with two sites shows the
     * error, and a null flag registers.
     */
    @Override
    public void dealCheckAuthCodeSuccess(String resultFlag, String accountFlags, ArrayList<SiteInfo> siteList, String userName, String authCode) {
        LogX.i(this.TAG, "dealCheckAuthCodeSuccess", true);
        if ("1".equals(resultFlag)) {
            dismissProgressDialog();
            if (siteList != null && siteList.size() > 0) {
                SiteInfo siteInfo = siteList.get(0);
                String fomatPhoneNumberToPlus = BaseUtil.fomatPhoneNumberToPlus(userName);
                boolean isFindPhoneEnableOrPayUsed = DialogBuilderHelper.isFindPhoneEnableOrPayUsed(accountFlags);
                showTwoReleaseAccountDialog(fomatPhoneNumberToPlus, siteInfo, isFindPhoneEnableOrPayUsed);
            }
        } else if (TextUtils.isEmpty(resultFlag) || siteList == null || siteList.size() <= 0) {
            startVerifiedRegister(userName, authCode);
        } else {
            dismissProgressDialog();
            showPhoneHasExistError();
        }
    }
}
