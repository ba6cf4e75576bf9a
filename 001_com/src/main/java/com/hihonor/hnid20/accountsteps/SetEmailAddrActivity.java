/*
 * Screen where the user types an e-mail address and a verification code, then either asks for a
 * code or submits both through an EmailPresenter. initData reads the AccountStepsData from the
 * intent or builds it, then derives opType, the address already bound and, for op types 6 and 7,
 * the account name. initListeners passes that step data to the presenter, so it relies on initData
 * having filled it. initView inflates a portrait or landscape layout, rebinds the input fields
 * held by the base class and writes back the text they held before, which lets the configuration
 * callback rebuild the screen without losing input. Click handling checks the address with
 * checkParams and checkNotSameAsAccount before any presenter call.
 */
package com.hihonor.hnid20.accountsteps;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.CallbackListener;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.EmailPresenter;
import com.ixdario.fido.asmapi.LayoutDirectionUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for entering an e-mail address and its verification code.
 */
@NBSInstrumented
public class SetEmailAddrActivity extends AccountStepsBaseActivity implements View.OnClickListener,
        CallbackListener {

    private static final String TAG = "SetEmailAddrActivity";

    /**
     * Created in initListeners; the dialog listener, the submit path and the send path all call
     * it, so they assume initListeners has already run.
     */
    public EmailPresenter presenter;

    /**
     * Address already bound to the account, looked up in initData with type "1" for op types 3 and
     * 4 and type "5" otherwise; pressing retrieve with exactly this text shows the account-exists
     * error instead of requesting a code.
     */
    public String boundEmail;

    /**
     * Filled only for op types 6 and 7; checkNotSameAsAccount compares the typed address with it.
     */
    public String accountName;

    /**
     * Step data from the "account_steps_data" extra, or built from other intent extras in initData
     * when that extra is absent.
     */
    public AccountStepsData accountStepsData;

    /**
     * Scene of the step data, copied in initData; it selects which code request sendVerifyCode
     * uses and whether the same-as-account check applies.
     */
    public int opType = 0;

    public View accountLayout;

    /**
     * Binds whatever address is in the input field when the dialog button is pressed, not the text
     * present when this listener was created.
     */
    public DialogInterface.OnClickListener bindEmailListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            presenter.bindEmail(accountEditText.getText().toString());
        }
    };

    @Override
    public void onInputChanged() {
        // Any edit clears the address error; checkParams rejects input while an error is showing,
        // so without this a corrected address could never pass.
        accountErrorLayout.setError("");
    }

    @Override
    public void setRetrieveEnabled(boolean enabled) {
        super.setRetrieveEnabled(enabled);
        // While a countdown runs the address field is locked, so the address a code was sent to
        // cannot be changed until the countdown ends.
        if (accountEditText != null) {
            if (countingDown) {
                accountEditText.setEnabled(false);
            } else {
                accountEditText.setEnabled(true);
            }
        }
    }

    @Override
    public void onStateChanged(boolean isBindSecurityEmail) {
        // Switches the action bar title between the security-email and the new-email title; with
        // no action bar nothing changes.
        if (isBindSecurityEmail) {
            if (getActionBar() != null) {
                getActionBar().setTitle(R.string.CS_bind_security_emailaddr_title);
            }
        } else {
            if (getActionBar() != null) {
                getActionBar().setTitle(R.string.CS_new_email_title);
            }
        }
    }
    public final boolean checkNotSameAsAccount(String beBindAccount) {
        if ((6 != this.opType) && (7 != this.opType)) {
            LogX.i(TAG, "accountName  mOpType==" + this.opType, true);
        } else {

            if (!TextUtils.isEmpty(accountName)) {
                if (accountName.equals(beBindAccount)) {
                    accountErrorLayout.setError(getString(R.string.hnid_unable_bind_security_email_same_as_account));
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Every return below calls onClickEventExit first, so each instrumentation enter is
        // matched by exactly one exit.
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        // Submit path: format checks, then the same-as-account check, then the code length, before
        // the presenter is called.
        if (id == R.id.btn_next) {
            LogX.i(TAG, "id == R.id.btn_next", true);
            if (!checkParams()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!checkNotSameAsAccount(accountEditText.getText().toString())) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String authCodeInput = getAuthCodeInput();
            // An empty code passes here; only a non-empty code shorter than six characters is
            // rejected, e.g. "1234" shows the input error while "" goes on to submission.
            if (!TextUtils.isEmpty(authCodeInput) && authCodeInput.length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                showInputError();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The address is trimmed only for submission; the checks above ran on the untrimmed
            // text.
            submitEmailAndCode(accountEditText.getText().toString().trim(), authCodeInput);
        } else if (id == R.id.btn_retrieve) {
            // Retrieve first rejects the address already bound, comparing untrimmed text, and does
            // so before the format checks run.
            if (!TextUtils.isEmpty(boundEmail) && boundEmail.equals(accountEditText.getText().toString())) {
                showAccountExistError(false, true, opType);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!checkParams()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!checkNotSameAsAccount(accountEditText.getText().toString())) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Network state is passed along so sendVerifyCode can reset the retrieve button and
            // countdown when offline; the request is still made in that case.
            sendVerifyCode(accountEditText.getText().toString().trim(), BaseUtil.networkIsAvaiable(this));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        DialogHelper2.requestEditFocus(accountEditText);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The leave event is reported only when isSmsVerifiable holds for the step data, matching
        // the enter event sent from initData.
        if (isSmsVerifiable(accountStepsData)) {
            reportSuccessEvent("HNID_LEAVE_ACCOUNT_PROTECT_BIND_SECURITY_EMAIL_ACTIVITY");
        }
    }

    /**
     * Reports the event with the outcome "Success" and an empty parameter map.
     */
    public void reportSuccessEvent(String eventName) {
        HashMap<String, String> eventParam = new HashMap<>();
        reportAnalytic(eventName, "Success", eventParam);
    }

    public final void submitEmailAndCode(String email, String code) {
        presenter.submitEmailAuthCode(email, code);
    }

    public final void sendVerifyCode(String account, boolean isOnline) {
        if (!TextUtils.isEmpty(account)) {
            int currentOpType = opType;
        }
        // When offline the retrieve label is reset and any pending countdown message removed, so
        // the button does not keep counting down for a request that cannot go out.
        if (!isOnline) {
            setRetrieveTextRes(R.string.CS_retrieve);
            removeCountdownMessage();
        }
        // The account type of the step data serves as the auth type, falling back to "5" when
        // empty; op types 3 and 4 ask for a security-email code, every other type for a plain code
        // with a null third argument.
        String authType = accountStepsData.getAccountType();
        if (TextUtils.isEmpty(authType)) {
            authType = "5";
        }
        if ((3 == opType) || (4 == opType)) {
            presenter.requestSecurityEmailAuthCode(account, authType);
        } else {
            presenter.requestAuthCode(account, authType, null);
        }
    }

    /**
     * Restores inputs after a layout rebuild. Both buttons start disabled; a non-empty saved
     * address is written back, which re-enables them through setInputText. With no saved address
     * and op type 11, the address comes from the refreshed step data instead. A saved verification
     * code is restored last without changing the buttons.
     */
    public final void setupFields(String verifyCode, String account) {
        setRetrieveEnabled(false);
        setNextEnabled(false);
        if (!TextUtils.isEmpty(account)) {
            setInputText(account);
        } else if (11 == opType) {
            if (accountStepsData != null) {
                accountStepsData.updateUserAccount();
                String mailAddr = accountStepsData.getUserAccount();
                if (!TextUtils.isEmpty(mailAddr)) {
                    setInputText(mailAddr);
                }
            }
        }
        if (!TextUtils.isEmpty(verifyCode) && verifyCodeEditText != null) {
            verifyCodeEditText.setText(verifyCode);
        }
    }

    /**
     * The cursor is placed at the end of the text, so text must not be null. Both buttons are
     * enabled even when the field is null.
     */
    public final void setInputText(String text) {
        if (accountEditText != null) {
            accountEditText.setText(text);
            accountEditText.setSelection(text.length());
        }
        setRetrieveEnabled(true);
        setNextEnabled(true);
    }

    /**
     * On a configuration change the view is rebuilt, the presenter is reinitialised from the same
     * intent and a running countdown is resumed; initView carries the typed text across the
     * rebuild.
     */
    public class ConfigurationChangeCallback implements ConfigChangeListener {
        @Override
        public void doConfigurationChange(Activity activity) {
            LogX.i(TAG, "doConfigurationChange", true);
            initView();
            if (presenter != null) {
                presenter.init(getIntent());
            }
            resumeCountdownIfStarted();
        }
    }

    /**
     * Looks up the string resource with this id and shows it as the address error.
     */
    public void showErrorById(int layout) {
        String error = getResources().getString(layout);
        accountErrorLayout.setError(error);
    }

    /**
     * Any result from a started activity is passed on unchanged as this screen's result and the
     * screen closes, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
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

    /**
     * An empty or missing field fails without showing an error. The username check runs before the
     * e-mail check, so text failing both shows the username error. Even valid text fails while an
     * earlier error is still displayed; onInputChanged clears it on the next edit.
     */
    public final boolean checkParams() {
        if (accountEditText == null || accountEditText.getText() == null
                || TextUtils.isEmpty(accountEditText.getText().toString())) {
            LogX.i(TAG, "checkParams false1", true);
            return false;
        }
        if (!StringUtil.isValidUsername(accountEditText.getText().toString())) {
            showErrorById(R.string.CS_login_username_error);
            setNextEnabled(false);
            LogX.i(TAG, "checkParams false2", true);
            return false;
        } else if (!StringUtil.isValidEmail(accountEditText.getText().toString())) {
            showErrorById(R.string.CS_email_address_error);
            setNextEnabled(false);
            LogX.i(TAG, "checkParams false3", true);
            return false;
        }

        if (accountErrorLayout != null && !TextUtils.isEmpty(accountErrorLayout.getError())) {
            LogX.v(TAG, "the username has error", true);
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        LogX.i(TAG, "init data.", true);
        accountStepsData = getIntent().getParcelableExtra("account_steps_data");
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e(TAG, "intent is null.", true);
            finish();
            return;
        }

        // Without step data it is built from the intent extras and the logged-in account; with no
        // account the screen closes.
        if (accountStepsData == null) {
            HnAccount account = mHnIDContext.getHnAccount();
            if (account == null) {
                finish();
                return;
            }
            String sessionId = account.getUserIdByAccount();
            int accountProtectType = intent.getIntExtra("accountProtectType", 0);

            int pageOrOptType = intent.getIntExtra("optype", 0);

            ArrayList userAccountInfoList = intent.getParcelableArrayListExtra("user_account_info_list");
            String type = intent.getStringExtra("opAccountType");
            String name = intent.getStringExtra("opAccountName");
            String riskfreeKey = intent.getStringExtra("extraRiskfreeKey");
            // The boolean extra is carried on as the string "1" or "0".
            final String frequentlyDev = intent.getBooleanExtra("extraFrequentlyDev", false) ? "1" : "0";

            int preSceneType = intent.getIntExtra("from_account_center", 0);
            accountStepsData = new AccountStepsData.Builder(accountProtectType, pageOrOptType,
                    userAccountInfoList).withUserAccount(name, type).withSessionId(sessionId)
                    .withRedirectUrl(riskfreeKey).withDeviceToken(frequentlyDev).build();
            accountStepsData.setSceneType(preSceneType);
            accountStepsData.setIdentity(account.getAccountName(), account.getAccountType(), "");
        }

        // An auth type already set in the step data takes precedence over the "password" extra.
        if (TextUtils.isEmpty(accountStepsData.getAuthType())) {
            accountStepsData.setAuthType(intent.getStringExtra("password"));
        }

        String sessionToken = intent.getStringExtra("token");
        // The "token" extra always replaces the token, with null when the extra is absent.
        accountStepsData.setToken(sessionToken);

        opType = accountStepsData.getScene();

        // Op types 3 and 4 look up the bound address with type "1", all others with type "5".
        if ((3 == opType) || (4 == opType)) {
            boundEmail = getBindNumber("1", accountStepsData);
        } else {
            boundEmail = getBindNumber("5", accountStepsData);
        }
        if ((6 == opType) || (7 == opType)) {
            accountName = getAccountName4("1", HnIDMemCache.getInstance(this).getUserAccountInfo());
        }
        // Enter event, paired with the leave event reported in onDestroy under the same condition.
        if (isSmsVerifiable(accountStepsData)) {
            reportSuccessEvent("HNID_ENTER_ACCOUNT_PROTECT_BIND_SECURITY_EMAIL_ACTIVITY");
        }
    }

    @Override
    public void initView() {
        LogX.i(TAG, "initView", true);
        // Text of both fields is saved before setContentView replaces the views and is written
        // back by setupFields; on first creation the fields are null and empty strings are used.
        String verifyCode = "";
        if (verifyCodeEditText != null) {
            verifyCode = verifyCodeEditText.getText().toString();
        }

        String account = "";
        if (accountEditText != null) {
            account = accountEditText.getText().toString();
        }
        if (dotViewHelper != null) {
            dotViewHelper = null;
        }
        // Portrait or large screens use the portrait layout; other landscape screens use the land
        // variant.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreen(this)) {
            setContentView(R.layout.cloudsetting_accountprotect_safe_email);
        } else {
            setContentView(R.layout.cloudsetting_accountprotect_safe_email_land);
        }
        // Buttons get the default column layout when columns are allowed or the flow comes from
        // OTA; otherwise they are centred.
        if (ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())
                || DataAnalyseUtil.isFromOTA()) {
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.hcll_button));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.hcll_button));
        }

        nextButton = findViewById(R.id.btn_next);
        accountErrorLayout = findViewById(R.id.error_tip_view);
        accountEditText = findViewById(R.id.email_edit);

        verifyCodeEditText = findViewById(R.id.verifycode_edittext);
        verifyCodeEditText.setHint(R.string.CS_email_verification_code);
        verifyCodeErrorLayout = findViewById(R.id.verifycode_error_tip);

        retrieveButton = findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(this);

        accountLayout = findViewById(R.id.verify_input);

        // When the next button is an HwButton its label becomes the platform OK text.
        if (nextButton instanceof HwButton) {
            HwButton button;
            button = (HwButton) nextButton;
            button.setText(getString(android.R.string.ok));
        }
        nextButton.setOnClickListener(this);
        // One text watcher serves both fields.
        accountEditText.addTextChangedListener(textWatcher);
        verifyCodeEditText.addTextChangedListener(textWatcher);
        // In right-to-left layouts the address field keeps left-to-right text direction.
        if (LayoutDirectionUtil.isRtlLayout(this)) {
            accountEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        setupFields(verifyCode, account);
        DialogHelper2.fixErrorLayoutHeight(accountErrorLayout);
        DialogHelper2.fixErrorLayoutHeight(verifyCodeErrorLayout);
        setMagic10StatusBarColor();
        setAppBarBackground();
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public boolean isNeedSoftKeyboardUp() {
        return true;
    }

    @Override
    public void initConfigurationCallback() {
        setOnConfigurationChangeCallback(new ConfigurationChangeCallback());
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void initListeners() {
        LogX.i(TAG, "init presenter.", true);

        // Without a context the screen closes before any presenter exists.
        if (mHnIDContext == null) {
            LogX.e(TAG, "mHwIDContext is null.", true);
            finish();
            return;
        }

        // The presenter gets the step data from initData, a thread-pool use-case handler and this
        // activity as its callback; init then reads the intent, and setPresenter hands it to the
        // base class.
        presenter = new EmailPresenter(mHnIDContext.getHnAccount(),
                accountStepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        presenter.init(getIntent());
        setPresenter(presenter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
