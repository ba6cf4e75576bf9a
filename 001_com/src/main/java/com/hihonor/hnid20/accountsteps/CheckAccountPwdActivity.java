/*
 * An Android screen that asks the user to re-enter the account password during an
 * account-protection step and returns the outcome to its caller. initData builds AccountStepsData
 * from intent extras and the current account. initView binds the views, and initListeners creates
 * the CheckAccountPwdPresenter. Tapping Next fetches a server public key, checks the typed text,
 * encrypts it and hands it to the presenter. The presenter answers through showInputError,
 * closePage (which locks the input) or setResult (which finishes the screen). A forget-password
 * flow started with request code 1020 sends a service-token request on return and unlocks the
 * input when it reports success.
 */
package com.hihonor.hnid20.accountsteps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AppUpdateView;
import com.ixdario.fido.asmapi.BaseAccountStepTask;
import com.ixdario.fido.asmapi.CheckAccountPwdPresenter;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.utils.HnIdResUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class CheckAccountPwdActivity extends AccountStepsBaseActivity implements AppUpdateView, View.OnClickListener {
    /**
     * Built once in initData and handed to the presenter in initListeners.
     */
    public AccountStepsData accountStepsData;
    /**
     * Taken from mHnIDContext in initData and may be null. When it is null, showUpdateDialog
     * finishes the screen and onActivityResult skips the service-token request.
     */
    public HnAccount hnAccount;
    public HwTextView accountNumView;
    public HwEditText passwordInput;
    public HwErrorTipTextLayout errorTipLayout;
    public View backButton;
    public FrameLayout displayPassLayout;
    public HwTextView displayPassView;
    public HwTextView forgetPasswordView;

    /**
     * Every edit clears the current error. Next is enabled exactly when the field is non-empty, so
     * an error shown by checkParams disappears as soon as the user types again.
     */
    public final TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            errorTipLayout.setError("");
            if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                setNextEnabled(false);
            } else {
                setNextEnabled(true);
            }
        }
    };

    /**
     * Handles the service-token request sent after the forget-password flow returns. onSuccess
     * only logs. onFail acts only when the request itself completed, carried an ErrorStatus, and
     * that status holds one of the two listed error codes.
     */
    public class BindDeviceCallback extends RequestCallback {
        public BindDeviceCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle resultBundle) {
            LogX.i("CheckAccountPwdActivity", "TgcRequestCallback", true);
        }

        @Override
        public void onFail(Bundle resultBundle) {
            if (resultBundle == null) {
                return;
            }
            boolean isSuccRequest = resultBundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = resultBundle.getParcelable("requestError");

            if (isSuccRequest && errorStatus != null) {
                if (70002015 != errorStatus.getErrorCode() && 70002016 != errorStatus.getErrorCode()) {
                    return;
                }
                // A bundle without bindDeviceFlag yields 2, which matches neither branch and only
                // logs "else". With 0 or 1 the password-login screen opens with request code
                // 69999, which onActivityResult here does not handle and passes to super.
                int bindFlag = resultBundle.getInt("bindDeviceFlag", 2);
                LogX.i("CheckAccountPwdActivity",
                    "bindFlag = " + bindFlag, true);
                if (bindFlag == 1 || bindFlag == 0) {
                    Intent intentBindAccount = AccountIntentFactory.getLoginByPwdIntent(
                            hnAccount.getAccountName(), hnAccount.getAccountType(),
                            hnAccount.getSiteIdByAccount());
                    startActivityForResult(intentBindAccount,
                            69999);
                } else if (bindFlag == 70002076) {
                    LogX.i("CheckAccountPwdActivity", "ACCOUNT_FORZEN", true);
                } else {
                    LogX.i("CheckAccountPwdActivity", "else", true);
                }
            }
        }
    }

    /**
     * Runs on the Next tap. Verification waits for the server key: only onSuccess continues to
     * verifyPassword, while onFail shows a retry dialog and nothing reaches the presenter.
     */
    public final void fetchPublicKey() {
        LogX.i("CheckAccountPwdActivity", "enter checkPassword.", true);
        PublicKeyUtils.getInstance(getApplicationContext())
            .getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i("CheckAccountPwdActivity", "get key onSuccess.", true);
                verifyPassword();
            }

            @Override
            public void onFail(Bundle resultBundle) {
                LogX.i("CheckAccountPwdActivity", "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }
        });
    }

    @Override
    public void onPause() {
        LogX.i("CheckAccountPwdActivity", "onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
    }

    @Override
    public void showUpdateDialog() {
        if (hnAccount == null) {
            finish();
            return;
        }
        String accountName = hnAccount.getAccountName();
        if (!TextUtils.isEmpty(accountName)) {
            accountNumView.setText(StringUtil.formatAccountDisplayName(accountName, true));
        }
    }

    /**
     * Called from the key callback. The presenter receives the value returned by
     * PublicKeyManager.encrypt, not the raw field text, and receives nothing when checkParams
     * fails.
     */
    public final void verifyPassword() {
        LogX.i("CheckAccountPwdActivity",
            "enter checkPasswordAfterCheckPublicKey.", true);
        if (!checkParams()) {
            LogX.i("CheckAccountPwdActivity", "param error.", true);
            return;
        }
        String oldPasswordEncrypted = PublicKeyManager.getInstance(getApplicationContext()).encrypt(
                passwordInput.getText().toString());
        presenter.onResult(oldPasswordEncrypted);
    }

    /**
     * getCallingPackage is checked first; the referrer is used only when that returns null. Request
     * code 1020 ties the result back to onActivityResult.
     */
    public final void startForgetPassword() {
        mCallingPackageName = getCallingPackage();
        if (null == mCallingPackageName) {
            mCallingPackageName = BaseUtil.reflectGetReferrer(this);
        }
        String appId = String.valueOf(AppInfoUtil.getAppChannel(this, HnAccountConstants.HNID_APPID));
        Bundle bundle = new Bundle();
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", mCallingPackageName);
        bundle.putString("srcscenid", "100002");
        // The site ID comes from the device locale here, not from hnAccount.
        ForgetData forgetData = ForgetData.create(this, appId,
                DialogHelper2.getSiteIdByLocale(this));
        VerifyCodeUtil.startComplain(this, forgetData, false,
                1020, bundle);
    }

    /**
     * Undoes closePage: it re-enables the field, restores full opacity and the eye toggle, and
     * clears the error. It first notifies ForgetPwdNotifier with 1001. Next is not re-enabled
     * here; closePage emptied the field, so textWatcher2 enables Next once the user types.
     */
    public final void resetPasswordInputState() {
        ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
        passwordInput.setEnabled(true);
        passwordInput.setAlpha(1.0f);
        displayPassLayout.setClickable(true);
        displayPassView.setAlpha(1.0f);
        errorTipLayout.setError("");
        // On Magic5 devices the background swapped in by closePage is put back to the normal
        // drawable.
        if (BaseUtil.isMagic5()) {
            passwordInput.setBackgroundResource(R.drawable.cs_textview_normal);
        }
    }

    /**
     * false means the password starts hidden. initView applies this value before any click can
     * toggle it.
     */
    public boolean displayPassword = false;

    /**
     * Flips the flag and reapplies the visibility to both the field and the eye icon. The null
     * check covers a call before initView has bound displayPassView.
     */
    public final void toggleDisplayPassword() {
        LogX.i("CheckAccountPwdActivity", "showDisplayPwd", true);
        if (displayPassView == null) {
            LogX.i("CheckAccountPwdActivity", "mDisplayPwd is null", true);
            return;
        }
        displayPassword = !displayPassword;
        DialogHelper2.togglePasswordVisibility(this, passwordInput, displayPassView, displayPassword);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Three outcomes. A null or empty field returns false with no message, since Next is normally
     * disabled then. Text that fails isAllInuptAllowed sets the special-symbol error, disables
     * Next and returns false. Any other text returns true.
     */
    public final boolean checkParams() {
        boolean result = false;
        if (passwordInput != null && passwordInput.getText() != null) {
            if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                if (StringCommonUtil.isAllInuptAllowed(passwordInput.getText().toString())) {
                    result = true;
                } else {
                    errorTipLayout.setError(getString(R.string.CS_error_have_special_symbol));
                    setNextEnabled(false);
                }
            }
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // Missing extras default to 0. valList is null when the list extra is absent.
        int accountProtectType = getIntent().getIntExtra("accountProtectType", 0);
        int optype = getIntent().getIntExtra("optype", 0);
        ArrayList valList = getIntent()
                .getParcelableArrayListExtra("user_account_info_list");
        hnAccount = mHnIDContext.getHnAccount();
        String userId = "";
        if (hnAccount != null) {
            userId = hnAccount.getUserIdByAccount();
        }
        // The frequently-used-device extra is turned into "1" or "0" and stored as the device
        // token; an absent extra gives "0".
        String sign = getIntent().getBooleanExtra("extraFrequentlyDev", false) ? "1" : "0";

        accountStepsData = new AccountStepsData.Builder(accountProtectType, optype, valList)
            .withSessionId(userId).withDeviceToken(sign).build();
    }

    @Override
    public void initView() {
        // Window flags are applied around setContentView by DialogHelper2. This is the first step,
        // before any view lookup.
        DialogHelper2.markWindowPrivate(this);
        LogX.i("CheckAccountPwdActivity", "initView", true);
        setContentView(R.layout.cloudsetting_accountprotect_input_password_layout);
        DialogHelper2.setSecureWindow(this);
        if (DeviceUtils3.isPad(this)) {
            adjustCurrentViewPadding();
        }

        // The header is optional in the layout, hence the null check. The later views are
        // dereferenced without checks and must exist.
        HwTextView welcomeHeaderText = findViewById(R.id.welcome_header_text);
        if (welcomeHeaderText != null) {
            welcomeHeaderText.setText(BaseUtil.getBrandString(this,
                    R.string.CS_app_name_zj));
        }
        passwordInput = findViewById(R.id.input_password);
        backButton = findViewById(R.id.btn_back);
        nextButton = findViewById(R.id.btn_next);
        forgetPasswordView = findViewById(R.id.forget_passw);
        accountNumView = findViewById(R.id.account_num);
        if (accountNumView != null) {
            accountNumView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        displayPassLayout = findViewById(R.id.display_pass_layout);
        errorTipLayout = findViewById(R.id.password_error);

        displayPassView = findViewById(R.id.display_pass);
        // Applies the initial hidden state to the field before listeners are attached.
        DialogHelper2.togglePasswordVisibility(this, passwordInput, displayPassView, displayPassword);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        displayPassView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        displayPassLayout.setOnClickListener(this);
        passwordInput.addTextChangedListener(textWatcher2);
        // Next starts disabled until textWatcher2 sees input.
        setNextEnabled(false);
        setMagic10StatusBarColor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1020 is the request code used by startForgetPassword. The service-token request is sent
        // whenever an account exists, whatever resultCode is; only the input unlock depends on
        // RESULT_OK.
        if (requestCode == 1020) {
            if (hnAccount != null) {
                HttpRequest serTokenReq = new ServiceTokenAuthRequest(this,
                        HnAccountConstants.HNID_APPID, hnAccount.getTokenOrST(),
                        hnAccount.getSiteIdByAccount());
                serTokenReq.setCallingPackageName(getCallingPackageName());
                // The callback is a BindDeviceCallback, so a failure may open the password-login
                // screen.
                RequestAgent.get(this)
                    .addTask(new RequestTask.Builder(this, serTokenReq,
                            new BindDeviceCallback(this)).build());
            }
            // The locked input is restored only when the forget-password flow reports success.
            if (resultCode == RESULT_OK) {
                resetPasswordInputState();
                LogX.i("CheckAccountPwdActivity",
                    "onActivityResult REQ_CODE_FORGET_PASSWORD OK", true);
            }

        }
        // Always reached, so other request codes such as 69999 go to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Instrumentation enter and exit calls bracket the click dispatch; a new branch must stay
        // between them.
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        if (id == R.id.btn_next) {
            fetchPublicKey();
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.forget_passw) {
            startForgetPassword();
        } else if (id == R.id.display_pass_layout || id == R.id.display_pass) {
            toggleDisplayPassword();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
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
        LogX.v("CheckAccountPwdActivity", "onResume", true);
        WindowHelper.onWindowResume(getWindow());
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

    /**
     * Null until initListeners runs. verifyPassword dereferences it, so a Next tap must not happen
     * earlier.
     */
    public BaseAccountStepTask presenter = null;

    /**
     * Passes hnAccount and accountStepsData as they are at call time; if initData has not run yet,
     * both are null. The same task is kept in presenter and registered through setPresenter after
     * init reads the intent.
     */
    @Override
    public void initListeners() {
        BaseAccountStepTask task = new CheckAccountPwdPresenter(
                hnAccount, accountStepsData,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                this, this.mRequestTokenType);
        this.presenter = task;
        presenter.init(getIntent());
        setPresenter(task);
    }

    /**
     * Called by the presenter on success. The given intent is returned only when the business
     * package equals HNID_APPID; any other caller gets an empty Intent. Both paths report
     * RESULT_OK and finish the screen.
     */
    @Override
    public void setResult(Intent intent) {
        if (HnAccountConstants.HNID_APPID.equals(BaseUtil.getBusinessPackageName(this))) {
            setResult(RESULT_OK, intent);
        } else {
            Intent result = new Intent();
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * Shows the wrong-password message but leaves the field and Next usable, unlike closePage.
     */
    @Override
    public void showInputError() {
        errorTipLayout.setError(getString(R.string.CS_error_login_pwd_message));
    }

    /**
     * Locks the input: it disables and dims the field, clears it, dims the eye toggle and resets
     * its icon to closed, and disables Next. resetPasswordInputState reverses this after a
     * successful forget-password flow.
     */
    @Override
    public void closePage() {
        passwordInput.setEnabled(false);
        passwordInput.setAlpha(0.3f);
        // Clearing the text fires textWatcher2, which wipes the error and disables Next. The
        // too-many-attempts error is therefore set after this line so it is not erased.
        passwordInput.setText(null);
        displayPassLayout.setClickable(false);
        displayPassView.setAlpha(0.3f);
        displayPassView.setBackground(HnIdResUtil.getEyeClosedIcon(this));
        setNextEnabled(false);
        // The number 24 is passed as the format argument of the string resource.
        errorTipLayout.setError(getString(R.string.hnid_string_password_error_toomany,
                24));
        // On Magic5 devices the field also gets the error background, which
        // resetPasswordInputState later replaces.
        if (BaseUtil.isMagic5()) {
            passwordInput.setBackgroundResource(R.drawable.cs_edittext_bg_error);
        }
    }
}
