/*
 * Re-prompts the user for the current account password and passes it, encrypted, to an
 * AccountStepsPresenter, with a route into the forgot-password flow. initData builds
 * AccountStepsData from intent extras and the context's HwAccount, initView binds the views, and
 * initEvents creates the presenter from hwAccount and accountStepsData, so initEvents needs
 * initData to have run first. The submit button starts a public-key check, and
 * checkPasswordAfterKeyCheck then validates, encrypts and submits the input. A forgot-password
 * result under request code 1020 re-enables the input and sends a service-token auth request. That
 * request's failure callback can open an account screen under request code 69999.
 */
package com.huawei.hwid20.accountsteps;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.modules.base.util.crypto.PasswordEncryptor;
import app.modules.base.util.ui.AccountDeleter;
import app.modules.base.util.ui.ButtonStyler;
import app.modules.base.util.ui.DialogHelper;
import app.modules.feature.BundleIntentFactory;
import app.modules.feature.accountsteps.AccountStepsPresenter;
import app.modules.feature.accountsteps.AccountStepsView;
import app.modules.feature.accountsteps.CheckPasswordPresenter;
import app.modules.feature.accountsteps.PasswordTextWatcher;
import app.modules.feature.accountsteps.PublicKeyCheckCallback;
import app.modules.feature.security.KeyManager;
import app.modules.feature.security.WindowFlagHelper;

import java.util.ArrayList;

/**
 * Acts as the presenter's AccountStepsView and as the single click listener for every button,
 * routing clicks by view id in onClick.
 */
public class CheckAccountPwdActivity extends AccountStepsBaseActivity
        implements AccountStepsView, View.OnClickListener {
    private static final String TAG = "CheckAccountPwdActivity";

    /**
     * Set in initData from mHwIDContext and may be null; showAccountName then closes the screen,
     * and onActivityResult skips the auth request.
     */
    public HwAccount hwAccount;

    public EditText passwordInput;

    public HwErrorTipTextLayout errorTipLayout;

    public View backButton;

    public TextView forgetPwdView;

    public FrameLayout displayPassLayout;

    public TextView displayPassView;

    /**
     * Starts false and only toggleDisplayPassword flips it; initView applies the starting state
     * once before any click.
     */
    public boolean passwordVisible = false;

    public AccountStepsData accountStepsData;

    /**
     * Stays null until initEvents runs, and checkPasswordAfterKeyCheck dereferences it without a
     * check.
     */
    public AccountStepsPresenter presenter = null;
    /**
     * Built with this activity at construction but attached to passwordInput only in initView.
     */
    public final TextWatcher passwordTextWatcher = new PasswordTextWatcher(this);

    public TextView accountNumView;

    @Override
    public void showAccountName() {
        // Without an account there is nothing to show, so the screen closes instead of showing an
        // empty label.
        if (hwAccount == null ) {
            finish();
            return;
        }
        String accountName = hwAccount.getAccountName();
        // An empty name leaves the label as the layout defined it.
        if (!TextUtils.isEmpty(accountName)) {
            accountNumView.setText(StringUtil.formatAccountDisplayName(accountName, true));
        }
    }

    @Override
    public void initEvents() {
        // The presenter captures hwAccount and accountStepsData as they stand now, so later
        // changes to those fields do not reach it.
        presenter = new CheckPasswordPresenter(hwAccount, accountStepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        presenter.init(getIntent());
        setPresenter(presenter);
    }

    /**
     * check password
     */
    public final void startPasswordCheck() {
        LogX.i(TAG, "enter checkPassword.", true);
        // Only starts the key check; reading and encrypting the input happens later, in
        // checkPasswordAfterKeyCheck.
        KeyManager.getInstance(getApplicationContext()).checkPublicKey(new PublicKeyCheckCallback(this, this));
    }

    /**
     * checkPasswordAfterCheckPublicKey
     */
    public final void checkPasswordAfterKeyCheck() {
        LogX.i(TAG, "enter checkPasswordAfterCheckPublicKey.", true);
        // checkParams is false for empty input, which sends nothing and shows no error, and for
        // disallowed characters, where it has already set an error.
        if (!checkParams()) {
            LogX.i(TAG, "param error.", true);
            return;
        }
        // The presenter never gets the plain text: the raw input goes through PasswordEncryptor
        // first.
        presenter.checkPassword(PasswordEncryptor.getInstance(getApplicationContext()).encrypt(passwordInput.getText().toString()));
    }

    /**
     * Reverses lockPasswordInput after a successful forgot-password flow and notifies
     * ForgetPwdNotifier observers with 1001.
     */
    public final void onForgetPwdReset() {
        ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
        passwordInput.setEnabled(true);
        passwordInput.setAlpha(1.0F);
        displayPassLayout.setClickable(true);
        displayPassView.setAlpha(1.0F);
        errorTipLayout.setError("");
        // The background reset runs only when BaseUtil.isEmui5() is true, the same condition under
        // which lockPasswordInput set the error background.
        if (!BaseUtil.isEmui5()) {
            return;
        }
        passwordInput.setBackgroundResource(R.drawable.cs_textview_normal);
    }

    /**
     * show display password
     */
    public final void toggleDisplayPassword() {
        LogX.i(TAG, "showDisplayPwd", true);
        if (displayPassView == null) {
            LogX.i(TAG, "mDisplayPwd is null", true);
            return;
        }
        // The flag flips before the display update, so the helper always receives the new state.
        passwordVisible = !passwordVisible;
        DialogHelper.updatePasswordDisplay(this, passwordInput, displayPassView, passwordVisible);
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0 for both the protect type and the operation type.
        int accountProtectType = getIntent().getIntExtra("accountProtectType", 0);
        int optype = getIntent().getIntExtra("optype", 0);
        ArrayList accountList = getIntent().getParcelableArrayListExtra("user_account_info_list");
        hwAccount = mHwIDContext.getHwAccount();
        // With no account, the builder receives an empty user id rather than null.
        String currentUserId = hwAccount != null ? hwAccount.getUserIdByAccount() : "";
        boolean extraFrequentlyDev = getIntent().getBooleanExtra("extraFrequentlyDev", false);
        // The boolean extra is stored as the string "1" or "0", and a missing extra gives "0".
        String bindFlag = extraFrequentlyDev ? "1" : "0";
        AccountStepsData.Builder builder = new AccountStepsData.Builder(accountProtectType, optype, accountList);
        builder.setUserId(currentUserId);
        builder.setFrequentlyDevice(bindFlag);
        accountStepsData = builder.build();
    }

    @Override
    public void initView() {
        // setContentView must sit between these two DialogHelper calls, so keep the order when
        // moving code.
        DialogHelper.beforeSetContentView(this);
        LogX.i(TAG, "initView", true);
        setContentView(R.layout.cloudsetting_accountprotect_input_password_layout);
        DialogHelper.afterSetContentView(this);
        if (ButtonStyler.shouldAdjustContentPadding(this)) {
            adjustContentPadding();
        }
        TextView brandTextView = (TextView) findViewById(R.id.welcome_header_text);
        if (brandTextView != null) {
            String brandName = BaseUtil.getBrandString(this, R.string.CS_app_name_zj);
            brandTextView.setText(brandName);
        }
        passwordInput = (EditText) findViewById(R.id.input_password);
        backButton = findViewById(R.id.btn_back);
        submitButton = findViewById(R.id.btn_next);
        forgetPwdView = (TextView) findViewById(R.id.forget_passw);
        accountNumView = (TextView) findViewById(R.id.account_num);
        // Text direction is set only on SDK 23 and later, and only when the layout has the account
        // view.
        if (Build.VERSION.SDK_INT >= 23 && accountNumView != null) {
            accountNumView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        displayPassLayout = (FrameLayout) findViewById(R.id.display_pass_layout);
        errorTipLayout = (HwErrorTipTextLayout) findViewById(R.id.password_error);
        displayPassView = (TextView) findViewById(R.id.display_pass);
        DialogHelper.updatePasswordDisplay(this, passwordInput, displayPassView, passwordVisible);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Both the eye icon and its surrounding layout toggle visibility, because onClick handles
        // the two ids alike.
        displayPassView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        displayPassLayout.setOnClickListener(this);
        passwordInput.addTextChangedListener(this.passwordTextWatcher);
        // Submit starts disabled; lockPasswordInput and invalid characters in checkParams also
        // disable it.
        setSubmitButtonEnabled(false);
        setEMUI10StatusBarColor();
    }

    /**
     * Lock password input
     */
    @Override
    public void lockPasswordInput() {
        passwordInput.setEnabled(false);
        passwordInput.setAlpha(0.3F);
        // Clearing the text also fires passwordTextWatcher, which is attached in initView.
        passwordInput.setText(null);
        displayPassLayout.setClickable(false);
        displayPassView.setAlpha(0.3F);
        displayPassView.setBackgroundResource(R.drawable.cs_pass_display);
        setSubmitButtonEnabled(false);
        // The too-many-attempts string is formatted with the fixed number 24.
        errorTipLayout.setError(getString(R.string.hwid_string_password_error_toomany, Integer.valueOf(24)));
        if (!BaseUtil.isEmui5()) {
            return;
        }
        passwordInput.setBackgroundResource(R.drawable.cs_edittext_bg_error);
    }

    /**
     * Checking for input parameters
     *
     * @return boolean
     */
    public final boolean checkParams() {
        // Example: "" returns false with no message; text with a character that isAllInuptAllowed
        // rejects sets the special-symbol error, disables submit and returns false; any other text
        // returns true.
        boolean isPasswordInputLegal = false;
        if (passwordInput != null && passwordInput.getText() != null
                && !TextUtils.isEmpty(passwordInput.getText().toString())) {
            if (!StringCommonUtil.isAllInuptAllowed(passwordInput.getText().toString())) {
                errorTipLayout.setError(getString(R.string.CS_error_have_special_symbol));
                setSubmitButtonEnabled(false);
                return isPasswordInputLegal;
            }
            isPasswordInputLegal = true;
        }
        return isPasswordInputLegal;
    }

    public final void gotoForgetPwd() {
        // Falls back to the referrer from BaseUtil.reflectGetReferrer when the activity was not
        // started for a result, because getCallingPackage is then null.
        mCallingPackageName = getCallingPackage();
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.reflectGetReferrer(this);
        }
        Context context = this;
        String appChannel = String.valueOf(AppInfoUtil.getAppChannel(context, HwAccountConstants.HWID_APPID));
        Bundle forgotPwdBundle = new Bundle();
        forgotPwdBundle.putString("isForgetPwd", "1");
        forgotPwdBundle.putString("callingpackage", mCallingPackageName);
        forgotPwdBundle.putString("srcscenid", "100002");
        ForgetData forgetData = ForgetData.create(this, appChannel);
        // Request code 1020 must match the check in onActivityResult, or the reset and auth
        // request never run.
        AccountDeleter.startForgetPassword(this, forgetData, false,
                1020, forgotPwdBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "onPause", true);
        // Window flags are set in onResume and cleared in onPause, so they apply only while the
        // screen is in the foreground.
        WindowFlagHelper.clearWindowFlags(getWindow());
        super.onPause();
    }

    @Override
    public void onResume() {
        LogX.v(TAG, "onResume", true);
        WindowFlagHelper.setWindowFlags(getWindow());
        super.onResume();
    }

    @Override
    public void showInputError() {
        errorTipLayout.setError(getString(R.string.CS_error_login_pwd_message));
    }

    @Override
    public void returnResult(Intent data) {
        // -1 is Activity.RESULT_OK; the presenter's data is returned only when
        // BaseUtil.getBusinessPackageName equals HWID_APPID, and other callers get an empty
        // Intent.
        if (HwAccountConstants.HWID_APPID.equals(BaseUtil.getBusinessPackageName(this))) {
            setResult(-1, data);
        } else {
            setResult(-1, new Intent());
        }
        finish();
    }

    @Override
    public void onAccountInfoUpdated(String accountName) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1020) {
            // The auth request is sent whenever an account exists, whatever resultCode the
            // forgot-password flow returned.
            if (hwAccount != null) {
                ServiceTokenAuthRequest serviceTokenAuthRequest =
                        new ServiceTokenAuthRequest(this, HwAccountConstants.HWID_APPID,
                                hwAccount.getTokenOrST(), hwAccount.getSiteIdByAccount());
                RequestTask requestTask = new RequestTask.Builder(this,
                        serviceTokenAuthRequest, new ServiceTokenAuthCallback(this)).build();
                RequestAgent.get(this).addTask(requestTask);
            }

            // Only RESULT_OK unlocks the input; a cancelled flow leaves any lock in place.
            if (resultCode == -1) {
                onForgetPwdReset();
                LogX.i(TAG, "onActivityResult REQ_CODE_FORGET_PASSWORD OK", true);
            }
        }
        // super still runs for every request code, including 69999, which this method does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner, not static: it reads the outer hwAccount and calls the outer startActivityForResult.
     */
    class ServiceTokenAuthCallback extends RequestCallback {
        public ServiceTokenAuthCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "TgcRequestCallback", true);
        }

        @Override
        public void onFail(Bundle bundle) {
            // Without a bundle there is no error to inspect, so the failure is ignored.
            if (bundle == null) {
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            // Acts only when the bundle reports isRequestSuccess and carries an ErrorStatus; every
            // other failure is dropped silently.
            if (isRequestSuccess) {
                if (errorStatus != null) {
                    final int retCode = errorStatus.getErrorCode();
                    // Only error codes 70002015 and 70002016 go on to the bind-flag check.
                    if (70002015 != retCode && 70002016 != retCode) {
                        return;
                    }
                    // A missing flag defaults to 2, which goes to the final else branch and
                    // returns without starting anything.
                    int bindFlag = bundle.getInt("bindDeviceFlag", 2);
                    LogX.i(TAG, "bindFlag = " + bindFlag, true);
                    // Only bind flags 0 and 1 reach the account intent; 70002076 and all other
                    // values just log and return.
                    if (bindFlag != 1 && bindFlag != 0) {
                        if (bindFlag == 70002076) {
                            LogX.i(TAG, "ACCOUNT_FORZEN", true);
                            return;
                        } else {
                            LogX.i(TAG, "else", true);
                            return;
                        }
                    }
                    // hwAccount is read when the callback runs; it was non-null when the request
                    // was built in onActivityResult.
                    Intent intent = BundleIntentFactory.createAccountIntent(hwAccount.getAccountName(),
                            hwAccount.getAccountType(), hwAccount.getSiteIdByAccount());
                    startActivityForResult(intent, 69999);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any id not matched below is ignored.
        int viewId = v.getId();
        if(viewId == R.id.btn_next) {
            startPasswordCheck();
        } else if (viewId == R.id.btn_back) {
            finish();
        } else if (viewId == R.id.forget_passw) {
            gotoForgetPwd();
        } else if (viewId == R.id.display_pass_layout
                || viewId == R.id.display_pass) {
            toggleDisplayPassword();
        }
    }


}
