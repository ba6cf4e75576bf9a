/*
 * Shows a screen for entering an email address, requesting a code for it and binding it through
 * SetEmailAddrPresenter. initData rebuilds AccountStepsData from intent extras and the logged-in
 * account when none is passed. It also derives actionType and the email already bound, which the
 * retrieve click compares against. initView depends on both, and initEvents creates the presenter
 * that the retrieve and next clicks call, so both must run after initData. Request codes 3 and 4
 * use the security-email send path and bound type "1"; all others use type "5".
 */
package com.huawei.hwid20.accountsteps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import hw.core.common.ui.util.CountryHelper;
import hw.core.common.ui.util.DialogHelper;
import hw.core.app.ConfigurationChangeCallback;
import hw.core.app.steps.EmailDialogClickListener;
import hw.core.app.steps.SetEmailAddrPresenter;
import hw.core.app.steps.SetEmailAddrView;

import java.util.ArrayList;

public class SetEmailAddrActivity extends AccountStepsBaseActivity implements View.OnClickListener, SetEmailAddrView {
    /**
     * Request code from accountStepsData. Values 3 and 4 pick the security-email path, and 11
     * pre-fills the address in initView.
     */
    public int actionType = 0;
    public AccountStepsData accountStepsData;
    /**
     * Built at construction. Its presenter lookup through presenterOf returns null until
     * initEvents has run.
     */
    public DialogInterface.OnClickListener dialogClickListener = new EmailDialogClickListener(this);
    public SetEmailAddrPresenter presenter6;
    /**
     * The email already bound for this operation. A retrieve click on exactly this text shows the
     * same-account tip instead of sending a code.
     */
    public String retrieveCheckEmail;

    // Accessor used by the dialog listener class.
    public static SetEmailAddrPresenter presenterOf(SetEmailAddrActivity activity) {
        return activity.presenter6;
    }

    @Override
    public void initEvents() {
        LogX.i("SetEmailAddrActivity", "init presenter.", true);
        // Without a context there is no account to build the presenter from, so the screen closes
        // before creating it.
        if (this.mHwIDContext == null) {
            LogX.e("SetEmailAddrActivity", "mHwIDContext is null.", true);
            finish();
            return;
        }
        // The presenter takes the account from the context and the steps data prepared by
        // initData.
        this.presenter6 = new SetEmailAddrPresenter(this.mHwIDContext.getHwAccount(), this.accountStepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        this.presenter6.init(getIntent());
        setPresenter(this.presenter6);
    }

    @Override
    public void initData() {
        LogX.i("SetEmailAddrActivity", "init data.", true);
        this.accountStepsData = (AccountStepsData) getIntent().getParcelableExtra("account_steps_data");
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e("SetEmailAddrActivity", "intent is null.", true);
            finish();
            return;
        }
        // Fallback when no parcelable steps data was passed: rebuild it from loose extras and the
        // logged-in account, or close if no one is logged in.
        if (this.accountStepsData == null) {
            HwAccount hwAccount = this.mHwIDContext.getHwAccount();
            if (hwAccount == null) {
                finish();
                return;
            }
            String userId = hwAccount.getUserIdByAccount();
            int accountProtectType = intent.getIntExtra("accountProtectType", 0);
            int optType = intent.getIntExtra("optype", 0);
            ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("user_account_info_list");
            String opAccountType = intent.getStringExtra("opAccountType");
            String opAccountName = intent.getStringExtra("opAccountName");
            String riskFreeKey = intent.getStringExtra("extraRiskfreeKey");
            // The boolean extra is stored as the string "1" or "0".
            String frequentlyDev = intent.getBooleanExtra("extraFrequentlyDev", false) ? "1" : "0";
            int startStep = intent.getIntExtra("from_account_center", 0);
            AccountStepsData.Builder builder = new AccountStepsData.Builder(accountProtectType, optType, parcelableArrayListExtra);
            builder.setOpAccount(opAccountName, opAccountType);
            builder.setUserId(userId);
            builder.setRiskFreeKey(riskFreeKey);
            builder.setFrequentlyDev(frequentlyDev);
            this.accountStepsData = builder.build();
            // A missing from_account_center extra gives step index 0; the login account is always
            // taken from the current account here.
            this.accountStepsData.setStepIndex(startStep);
            this.accountStepsData.setLoginAccount(hwAccount.getAccountName(), hwAccount.getAccountType(), "");
        }
        // The intent's password is used only when the steps data has none.
        if (TextUtils.isEmpty(this.accountStepsData.getPassword())) {
            this.accountStepsData.setPassword(intent.getStringExtra("password"));
        }
        this.actionType = this.accountStepsData.getRequestCode();
        // The bound account type read depends on the request code: "1" for 3 and 4, "5" for all
        // others.
        if (3 == this.actionType || 4 == this.actionType) {
            this.retrieveCheckEmail = getBoundAccountName("1", this.accountStepsData);
        } else {
            this.retrieveCheckEmail = getBoundAccountName("5", this.accountStepsData);
        }
    }

    @Override
    public void initView() {
        LogX.i("SetEmailAddrActivity", "initView", true);
        setContentView(R.layout.cloudsetting_accountprotect_safe_email);
        this.nextButton = findViewById(R.id.btn_next);
        this.accountErrorTip = (HwErrorTipTextLayout) findViewById(R.id.error_tip_view);
        this.accountEditText = (EditText) findViewById(R.id.email_edit);
        this.verifyCodeEditText = (EditText) findViewById(R.id.verifycode_edittext);
        this.verifyCodeEditText.setHint(R.string.CS_email_verification_code);
        this.authCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        this.retrieveButton = (TextView) findViewById(R.id.btn_retrieve);
        this.retrieveButton.setOnClickListener(this);
        // nextButton is a plain View, so its label is set only when it really is a Button.
        if (this.nextButton instanceof Button) {
            ((Button) this.nextButton).setText(getString(android.R.string.ok));
        }
        DialogHelper.configureEditText(this.accountEditText);
        this.nextButton.setOnClickListener(this);
        this.accountEditText.addTextChangedListener(this.textWatcher);
        this.verifyCodeEditText.addTextChangedListener(this.textWatcher);
        // Only in right-to-left layouts is the email field's text direction overridden.
        if (CountryHelper.isRtlLayout(this)) {
            this.accountEditText.setTextDirection(3);
        }
        // The prefill for type 11 enables both buttons instead of disabling them.
        boolean isPrefilled = false;
        // For type 11 with a non-empty stored address, the field is pre-filled with the cursor at
        // its end, and both buttons are enabled instead of disabled. An empty address falls
        // through to the disabled state below.
        if (11 == this.actionType && this.accountStepsData != null) {
            this.accountStepsData.updateAccountValue();
            String accountValue = this.accountStepsData.getAccountValue();
            if (!TextUtils.isEmpty(accountValue)) {
                this.accountEditText.setText(accountValue);
                this.accountEditText.setSelection(accountValue.length());
                setRetrieveButtonEnabled(true);
                setSubmitButtonEnabled(true);
                isPrefilled = true;
            }
        }
        if (!isPrefilled) {
            setRetrieveButtonEnabled(false);
            setSubmitButtonEnabled(false);
        }
        // The handler is registered and then run once at once, so the label is set now and again
        // after each configuration change.
        ConfigChangeHandler mConfigChangeHandler = new ConfigChangeHandler();
        setOnConfigurationChangeCallback(mConfigChangeHandler);
        mConfigChangeHandler.doConfigurationChange(this);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed back unchanged to this screen's
        // caller, and the screen closes.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        String emailStr;
        String verifyCode;
        int id = v.getId();
        if (id == R.id.btn_next) {
            LogX.i("SetEmailAddrActivity", "id == R.id.btn_next", true);
            // The address must pass checkParams before the code is looked at.
            if (!checkParams()) {
                return;
            }
            verifyCode = getInputAuthCode();
            // An empty code passes, because only a non-empty code shorter than 6 is rejected:
            // "12345" shows the input error, while "" is submitted as is.
            if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() < 6) {
                LogX.i("SetEmailAddrActivity", "error verify code leng Less than six", true);
                showInputError();
                return;
            }
            // The address is trimmed here, while checkParams validated the untrimmed text.
            submitEmail(this.accountEditText.getText().toString().trim(), verifyCode);
        } else if (id == R.id.btn_retrieve) {
            emailStr = this.accountEditText.getText().toString();
            // The comparison is exact and untrimmed. If the field equals the bound email, no code
            // is sent and the same-account tip is shown; any other text must pass checkParams
            // before a code is sent.
            if (TextUtils.isEmpty(this.retrieveCheckEmail) || !this.retrieveCheckEmail.equals(emailStr)) {
                if (!checkParams()) {
                    return;
                }
                sendAuthCode(this.accountEditText.getText().toString().trim(), BaseUtil.networkIsAvaiable(this));
                return;
            }
            showSameAccountTip(false, true, this.actionType);
        }
    }

    /**
     * Returns true only for a valid user name that is also a valid email, with no error already
     * showing. An empty field fails silently. The two format failures show a tip and disable
     * submit. An error left standing blocks the check until onNextStatusChanged clears it.
     */
    public final boolean checkParams() {
        if (this.accountEditText == null || this.accountEditText.getText() == null || TextUtils.isEmpty(this.accountEditText.getText().toString())) {
            LogX.i("SetEmailAddrActivity", "checkParams false1", true);
            return false;
        } else if (!StringUtil.isValidUsername(this.accountEditText.getText().toString())) {
            showErrorTip(R.string.CS_login_username_error);
            setSubmitButtonEnabled(false);
            LogX.i("SetEmailAddrActivity", "checkParams false2", true);
            return false;
        } else if (StringUtil.isValidEmail(this.accountEditText.getText().toString())) {
            if (this.accountErrorTip != null && !TextUtils.isEmpty(this.accountErrorTip.getError())) {
                LogX.v("SetEmailAddrActivity", "the username has error", true);
                return false;
            }
            return true;
        } else {
            showErrorTip(R.string.CS_email_address_error);
            setSubmitButtonEnabled(false);
            LogX.i("SetEmailAddrActivity", "checkParams false3", true);
            return false;
        }
    }

    public final void sendAuthCode(String emailAddr, boolean isNetworkAvailable) {
        if (!TextUtils.isEmpty(emailAddr)) {
            int type = this.actionType;
        }
        // The countdown runs only with a network; otherwise the button text is reset and the
        // countdown stopped. The presenter is called in either case.
        if (isNetworkAvailable) {
            startCountDown();
        } else {
            setRetrieveButtonTextRes(R.string.CS_retrieve);
            stopCountDown();
        }
        // A missing auth-code type in the steps data falls back to "5".
        String verifyType = this.accountStepsData.getAuthCodeType();
        if (TextUtils.isEmpty(verifyType)) {
            verifyType = "5";
        }
        // Types 3 and 4 use the security-email request; all other types use the plain email
        // request with a null third argument.
        if (3 == this.actionType || 4 == this.actionType) {
            this.presenter6.sendSecurityEmailAuthCode(emailAddr, verifyType);
        } else {
            this.presenter6.sendEmailAuthCode(emailAddr, verifyType, null);
        }
    }

    public final void submitEmail(String emailAddr, String code) {
        this.presenter6.bindEmail(emailAddr, code);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showErrorTip(int resId) {
        this.accountErrorTip.setError(getResources().getString(resId));
    }

    @Override
    public void setRetrieveButtonEnabled(boolean enabled) {
        super.setRetrieveButtonEnabled(enabled);
        if (this.isRetrieving) {
            this.accountEditText.setEnabled(false);
        } else {
            this.accountEditText.setEnabled(true);
        }
    }

    @Override
    public void setEmailTitle(boolean isBindAccountProtectEmail) {
        if (isBindAccountProtectEmail) {
            setTitle(R.string.CS_bind_security_emailaddr_title);
        } else {
            setTitle(R.string.CS_new_email_title);
        }
    }

    @Override
    public void onEmailCodeSent(String email) {
    }

    @Override
    public void onNextStatusChanged() {
        // Clearing the error lets checkParams pass its pending-error check again.
        this.accountErrorTip.setError("");
    }

    /**
     * Resets the next button's label to the system OK string after a configuration change,
     * matching what initView sets.
     */
    private class ConfigChangeHandler implements ConfigurationChangeCallback {
        public ConfigChangeHandler() {
        }

        @Override
        public void doConfigurationChange(Activity activity) {
            LogX.i("SetEmailAddrActivity", "doConfigurationChange", true);
            if (SetEmailAddrActivity.this.nextButton instanceof Button) {
                ((Button) SetEmailAddrActivity.this.nextButton).setText(SetEmailAddrActivity.this.getString(android.R.string.ok));
            }
        }
    }
}
