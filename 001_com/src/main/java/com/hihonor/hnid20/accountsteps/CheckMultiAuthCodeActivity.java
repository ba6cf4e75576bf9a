/*
 * Activity in which the user picks one of their bound accounts, receives a verification code for
 * it and submits the code, either for a login or for an account-protection check. initData builds
 * the account, login data and step data from the cached account and the launching intent, initView
 * binds the views, and initListeners creates the presenter. The presenter then calls back through
 * the view methods here, such as showAccountList, showLoading and showGetAuthCodeSuccessToast. The
 * selected userAccount and accountType fields are shared state: spinner selection and
 * showAccountList write them, and the request, submit and complaint paths read them.
 */
package com.hihonor.hnid20.accountsteps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixdario.fido.asmapi.AccountListView;
import com.ixdario.fido.asmapi.AccountStepsNavigator;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.MultiAuthCodePresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.datatype.selfservice.NoAuthCodeData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginData;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwspinner.widget.HwSpinner;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class CheckMultiAuthCodeActivity extends AccountStepsBaseActivity implements AccountListView, View.OnClickListener {
    /**
     * Request code passed to the complaint screen opened from the appeal link.
     */
    private static final int COMPLAIN_REQUEST_CODE = 2002;

    private String userAccount;
    private String thirdType;
    /**
     * Scene taken from accountStepsData in initData. 12 routes submission to login, and 9 stops
     * the automatic code request for a single account.
     */
    private int operationType;
    private HnAccount hnAccount;
    private AccountStepsData accountStepsData;
    private String thirdPartyToken;
    /**
     * String resource id of the warm tip from the intent extra "warmtips". 0 means no tip, and
     * showLoading then hides the tip view.
     */
    private int warmTipsResId = 0;
    private HwTextView warmTipsView;
    /**
     * Set in initData either for password login or when a cached account exists. Left null on the
     * third-party path, where thirdLoginData is used instead.
     */
    private UserLoginData loginData;
    private UserThirdLoginData thirdLoginData;
    private String userId;
    private String opAccountType;

    private HwTextView accountNumView;
    private HwTextView cannotReceiveCodeView;
    private HwTextView appealChangeView;
    private HwSpinner accountSpinner;
    private MultiAuthCodePresenter presenter;
    private View contentView;
    private View loadingView;
    private View backButton;
    private BehaviorVerifyManager behaviorHelper;
    private static final String TAG = "CheckMultiAuthCodeActivity";

    /**
     * Read from the intent only when there is no cached account or optype is 12, and passed on to
     * both complaint screens.
     */
    private boolean fromChooseAccount = false;

    private HwButton cancelButton;
    private HwButton submitButton;

    /**
     * Local copy of the list the presenter supplied, indexed by spinner position in
     * itemSelectedListener.
     */
    private ArrayList<UserAccountInfo> accountList = new ArrayList<>();

    public void onAuthCodeSent(String str) {

    }

    /**
     * Spinner listener that makes a new selection the current account. It resets any send state,
     * re-enables retrieval, clears the typed code and error, and stores the new account and type
     * so the next request or submit targets it.
     */
    private final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            NBSActionInstrumentation.onItemSelectedEnter(view, position);
            resetSendState();
            retrieveButton.setText(getString(R.string.CS_retrieve));
            retrieveButton.setEnabled(true);
            verifyCodeEditText.setText("");
            verifyCodeErrorLayout.setError("");
            setUserAccount(accountList.get(position).getUserAccount());
            String type = accountList.get(position).getAccountType();
            // Account types "6" and "2" get the SMS hint and every other type gets the email hint.
            // Note that showAccountList picks its hint with isLoginGuideStatus instead.
            if ("6".equals(type) || "2".equals(type)) {
                verifyCodeEditText.setHint(R.string.CS_sms_verification_code);
            } else {
                verifyCodeEditText.setHint(R.string.CS_email_verification_code);
            }
            setAccountType(type);

            // Types that pass isLoginGuideStatus go through checkPermission. Others only refresh
            // the SMS auto-read checkbox layout.
            if (AccountStepsNavigator.isLoginGuideStatus(type)) {
                checkPermission();
            } else {
                updateSmsCheckBoxLayout();
            }
            NBSActionInstrumentation.onItemSelectedExit();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Keeps the next button in step with the input: it is enabled only while the code field is
     * non-empty, and any earlier error is cleared on each edit.
     */
    private final TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            verifyCodeErrorLayout.setError("");
            boolean isShowNextButton = TextUtils.isEmpty(verifyCodeEditText.getText().toString());
            if (isShowNextButton) {
                setNextEnabled(false);
            } else {
                setNextEnabled(true);
            }

        }
    };

    /**
     * Extends the base enable logic by fading the submit button to 30% opacity when disabled.
     * submitButton must already be bound by initView.
     */
    @Override
    public void setNextEnabled(boolean enabled) {
        super.setNextEnabled(enabled);
        if (enabled) {
            submitButton.setAlpha(1F);
        } else {
            submitButton.setAlpha(0.3F);
        }
    }

    /**
     * Switches from the loading view to the content, relabels the back button, and shows the warm
     * tip when warmTipsResId is non-zero. The IP-area tip also changes the title and dims the tip
     * text to 50% black.
     */
    @Override
    public void showLoading() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        HwTextView btnBack = findViewById(R.id.btn_back);
        btnBack.setText(getResources().getString(R.string.hnid_not_allow));

        if (0 != warmTipsResId) {
            warmTipsView.setVisibility(View.VISIBLE);
            warmTipsView.setText(getString(warmTipsResId));
            if (R.string.hnid_warm_tips_ip_area == warmTipsResId) {
                setTitle(getString(R.string.hnid_warm_tips_title));
                warmTipsView.setTextColor(getResources().getColor(R.color.cloudsetting_black_50_percent));
            }
        } else {
            warmTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoAccountTip() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * While a countdown is running the retrieve button stays disabled whatever the presenter asks
     * for, so a new code cannot be requested before the timer ends.
     */
    @Override
    public void setRetrieveEnabled(boolean enabled) {
        if (null != retrieveButton) {
            if (countingDown) {
                retrieveButton.setEnabled(false);
            } else {
                retrieveButton.setEnabled(enabled);
            }
        }
    }

    /**
     * Handler for the retrieve button. Without a network it restores the retrieve label and
     * removes the pending countdown message, and then it always goes on to verifyAndRequestCode
     * for the current account and type.
     */
    private void requestAuthCode() {
        if (!BaseUtil.networkIsAvaiable(this)) {
            setRetrieveText(getString(R.string.CS_retrieve));
            removeCountdownMessage();
        }

        verifyAndRequestCode(userAccount, accountType, thirdPartyToken);
    }

    /**
     * Submits the typed code. Empty input does nothing. In scene 12 it completes a third-party
     * login when thirdType is set and a password login otherwise. In other scenes codes shorter
     * than six characters are rejected before reaching the presenter, so "12345" shows the input
     * error and "123456" goes to checkAuthCode.
     */
    private void submitVerifyCode() {
        String code = getAuthCodeInput();
        if (TextUtils.isEmpty(code)) {
            return;
        }

        if (12 == operationType) {
            if(!TextUtils.isEmpty(thirdType)) {
                presenter.submitThirdLogin(userAccount, accountType, code,thirdLoginData);
            }else {
                presenter.submitUserLogin(userAccount, accountType, code, loginData);
            }
        } else {
            if (code.length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                showInputError();
                return;
            }
            presenter.checkAuthCode(userAccount, accountType, code);
        }
    }

    /**
     * Opens the complaint flow for not receiving a code. The channel string depends on whether the
     * flow started from OOBE, and the request code is 70001.
     */
    private void openNoAuthCodeDialog() {
        NoAuthCodeData noAuthCodeData = NoAuthCodeData.createInstance(this,
                DataAnalyseUtil.isFromOOBE() ? "8000000" : String.valueOf(
                        7000000), 0,
                "");
        VerifyCodeUtil.startComplain(this, noAuthCodeData, fromChooseAccount,
                70001, null);
    }

    /**
     * Clears first so repeated calls from showAccountList replace the list instead of appending to
     * it.
     */
    private void setAccountList(ArrayList<UserAccountInfo> accountList) {
        this.accountList.clear();
        this.accountList.addAll(accountList);
    }

    private void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    private void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /* Account types other than "1" and "5" pass behavior verification before the code is requested. */
    private void verifyAndRequestCode(final String account, final String type, String thirdToken) {
        // Only types "1" and "5" request the code directly. Any other type first runs a behavior
        // check with operation 31: success requests the code, failure shows the request-failed
        // dialog, and cancel or close does nothing.
        if (!TextUtils.equals(type, "1") && !TextUtils.equals(type, "5")) {
            Bundle bundle = new Bundle();
            bundle.putInt("operation", 31);
            behaviorHelper.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
                @Override
                public void onClose(String s) {

                }

                @Override
                public void onVerifyCancel() {

                }

                @Override
                public void onVerifyFail(Bundle bundle) {
                    showRequestFailedDialog(bundle);
                }

                @Override
                public void onVerifySuccess() {
                    presenter.getAuthCode(account, type, thirdPartyToken);
                }
            });
            return;
        }
        presenter.getAuthCode(account, type, thirdPartyToken);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        // An optype of 12 forces the account to be rebuilt from the intent even when a cached
        // account exists.
        int OPERATION_LOGIN = getIntent().getIntExtra("optype", 0);
        boolean isTrustAccount = (OPERATION_LOGIN == 12) ? true : false;
        // With no cached account or in scene 12, the account is assembled from the userName,
        // siteId and third_type extras. A non-empty third_type selects third-party login, whose
        // open id becomes thirdPartyToken. Otherwise password login data is built with the
        // password held in ApplicationContext.
        if (hnAccount == null || isTrustAccount) {
            fromChooseAccount = getIntent().getBooleanExtra("isFromChooseAccount",
                    false);
            String userName = getIntent().getStringExtra("userName");
            int siteId = getIntent().getIntExtra("siteId", 0);
            thirdType = getIntent().getStringExtra("third_type");
            hnAccount = new HnAccount.Buidler()
                    .setParam("accountName", userName)
                    .setParam("siteId", siteId)
                    .setParam("accountType", thirdType)
                    .create();
            if (!TextUtils.isEmpty(thirdType)) {
                thirdLoginData = getIntent().getParcelableExtra("userthirdlogindata");
                if (null != thirdLoginData) {
                    thirdPartyToken = thirdLoginData.getThirdOpenId();
                }
            } else {
                loginData = new UserLoginData.UserLoginDataBuilder(userName, ApplicationContext.getInstance().getPassword())
                        .setSiteID(siteId)
                        .setReqTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE)
                        .build();
            }
        } else {
            loginData = new UserLoginData(hnAccount, HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        }

        opAccountType = getIntent().getStringExtra("opAccountType");
        accountStepsData = getIntent().getParcelableExtra("account_steps_data");
        // If no step data came with the intent, it is built from the separate protect-type,
        // optype, account and account-list extras, with the userId extra as session id.
        if (null == accountStepsData) {
            int protectType = getIntent().getIntExtra("accountProtectType",
                    0);
            int scene = getIntent().getIntExtra("optype", 0);
            String opAccount = getIntent().getStringExtra("opAccountName");
            ArrayList<UserAccountInfo> userAccountInfoList = getIntent().getParcelableArrayListExtra(
                    "user_account_info_list");
            accountStepsData = new AccountStepsData.Builder(protectType, scene,
                    userAccountInfoList).withUserAccount(opAccount, opAccountType)
                .withSessionId(getIntent().getStringExtra("userId")).build();
        }
        // A from_account_center extra overrides the scene type of whichever step data was chosen
        // above.
        if (getIntent().hasExtra("from_account_center")) {
            accountStepsData.setSceneType(getIntent().getIntExtra("from_account_center", 0));
        }

        userId = getIntent().getStringExtra("userId");
        // Read after the fallback build, so operationType equals the optype extra whenever no
        // account_steps_data was passed.
        operationType = accountStepsData.getScene();
        warmTipsResId = getIntent().getIntExtra("warmtips", 0);
    }

    @Override
    public void initView() {
        LogX.i(TAG, "initView", true);
        setContentView(R.layout.cloudsetting_accountprotect_verificationcode_layout);
        // Tablets get extra padding around the current view.
        if (DeviceUtils3.isPad(this)) {
            adjustCurrentViewPadding();
        }
        contentView = findViewById(R.id.multauthcode_view);
        loadingView = findViewById(R.id.hwid_linearLayout_loading);

        accountNumView = (HwTextView) findViewById(R.id.account_num);
        // First-strong-LTR direction keeps phone numbers and emails ordered correctly in
        // right-to-left locales.
        if (null != accountNumView) {
            accountNumView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }

        verifyCodeEditText = (HwEditText) findViewById(R.id.verifycode_edittext);
        accountSpinner = (HwSpinner) findViewById(R.id.account_spinner);
        accountSpinner.setOnItemSelectedListener(itemSelectedListener);
        verifyCodeErrorLayout = findViewById(R.id.verifycode_error_tip);
        retrieveButton = (HwTextView) findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(this);

        cannotReceiveCodeView = (HwTextView) findViewById(R.id.cannot_receive_code);
        appealChangeView = (HwTextView) findViewById(R.id.appeal_change);
        // The SMS auto-read checkbox and its layout are bound only when the manifest declares the
        // SMS permission. Otherwise those base fields stay as they were.
        if (hasSmsPermInManifest) {
            smsAutoReadCheckBox = (HwCheckBox) findViewById(R.id.code_agree_policy);
            checkBoxLayout = findViewById(R.id.code_receive_msg);
        }
        warmTipsView = findViewById(R.id.warm_tips);

        cancelButton = (HwButton) findViewById(R.id.btn_cancel);
        submitButton = (HwButton) findViewById(R.id.btn_submit);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.btn_back);

        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        appealChangeView.setOnClickListener(this);
        // Next starts disabled, and the watcher added after it enables the button once a code is
        // typed.
        setNextEnabled(false);
        verifyCodeEditText.addTextChangedListener(verifyCodeWatcher);
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    /**
     * Presenter callback with the accounts that can receive a code. An empty or null list leaves
     * the screen untouched. Several accounts use the spinner, whose selection of entry 0 goes
     * through itemSelectedListener. A single account is shown as a masked name, and its code is
     * requested and the countdown started at once unless the scene is 9. In both cases the first
     * entry becomes the current account before the permission or checkbox update.
     */
    @Override
    public void showAccountList(ArrayList<UserAccountInfo> accountList) {
        if ((accountList == null) || (accountList.size() <= 0)) {
            return;
        }
        DialogHelper2.initCannotReceiveCodeView(cannotReceiveCodeView, accountList);
        verifyCodeEditText.requestFocus();
        verifyCodeEditText.selectAll();

        String userAccount = accountList.get(0).getUserAccount();
        String type = accountList.get(0).getAccountType();

        if (accountList.size() > 1) {
            accountNumView.setVisibility(View.GONE);
            accountSpinner.setVisibility(View.VISIBLE);

            ArrayList<String> accountNames = UserAccountInfo.getAccountNames(accountList, getApplicationContext());
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountNames);
            accountSpinner.setAdapter(adapter);
            adapter.setDropDownViewResource(R.layout.hwspinner_dropdown_item);
            accountSpinner.setSelection(0);

        } else if (1 == accountList.size()) {

            accountNumView.setVisibility(View.VISIBLE);
            accountSpinner.setVisibility(View.GONE);

            if (AccountStepsNavigator.isLoginGuideStatus(type)) {
                verifyCodeEditText.setHint(R.string.CS_sms_verification_code);
            } else {
                verifyCodeEditText.setHint(R.string.CS_email_verification_code);
            }

            String result = StringUtil.formatAccountDisplayName(userAccount, true);
            accountNumView.setText(result);

            if (9 != operationType) {
                verifyAndRequestCode(userAccount, type, thirdPartyToken);
                startCountDown();
            }
        }

        setUserAccount(userAccount);
        setAccountType(type);
        setAccountList(accountList);

        if (AccountStepsNavigator.isLoginGuideStatus(accountType)) {
            checkPermission();
        } else {
            updateSmsCheckBoxLayout();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 69999 makes the presenter reload. Every other
        // result is ignored here.
        if (Activity.RESULT_OK == resultCode) {
            if (69999 == requestCode) {
                presenter.onResumeLoad();
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        int id = v.getId();
        if (id == R.id.btn_back || id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.btn_next) {
            submitVerifyCode();
        } else if (id == R.id.btn_retrieve) {
            requestAuthCode();
        } else if (id == R.id.cannot_receive_code) {
            openNoAuthCodeDialog();
        } else if (id == R.id.btn_submit) {
            String code = getAuthCodeInput();
            if (TextUtils.isEmpty(code)) {
                // The early return still closes the click instrumentation so enter and exit calls
                // stay paired.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            presenter.submitAuthCodeInput(userAccount, accountType, code);
        } else if (id == R.id.appeal_change) {
            // The appeal flow gets the name, site and type of the current account. The channel is
            // "8000000" from OOBE and the app channel otherwise.
            Bundle bundle = new Bundle();
            bundle.putString("userName", hnAccount.getAccountName());
            bundle.putInt("siteId", hnAccount.getSiteIdByAccount());
            bundle.putString("accountType", hnAccount.getAccountType());
            VerifyCodeUtil.startComplain(this,
                    ApplyChangeAccountCodeData.create(this,
                            DataAnalyseUtil.isFromOOBE() ? "8000000" : AppInfoUtil.getAppChannel(this, HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE),
                            hnAccount.getSiteIdByAccount(), ""),
                    fromChooseAccount, COMPLAIN_REQUEST_CODE, bundle);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Lets the behavior check relayout after rotation or other configuration changes.
        behaviorHelper.changeLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Created before super.onCreate, so it is already set when onConfigurationChanged,
        // verifyAndRequestCode or onDestroy use it.
        behaviorHelper = new BehaviorVerifyManager();
        behaviorHelper.init(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown runs.
        behaviorHelper.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Builds the presenter from state that initData set up (hnAccount, accountStepsData, userId)
     * plus more intent extras, so it must run after initData. init reads the intent, and
     * setPresenter registers it with the base activity.
     */
    @Override
    public void initListeners() {
        presenter = new MultiAuthCodePresenter(hnAccount,
                accountStepsData,
                getIntent().getStringExtra("secAccount"),
                getIntent().getStringExtra("secAccountType"),
                getIntent().getIntExtra("senceID", 0),
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                new UserLoginCase(),
                new UserThirdLoginCase(),
                this, userId);

        presenter.init(getIntent());
        setPresenter(presenter);
    }

    @Override
    public void showDisabledDialog() {
        AlertDialog.Builder builder = DialogHelper2.createTipsDialog(this,
                R.string.CS_pwd_disable_show_msg, 0);
        dialog = builder.create();
        // The dialog is shown only while the activity is not finishing, since showing a window on
        // a finishing activity fails.
        if (! isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    @Override
    public void showGetAuthCodeSuccessToast(String accountName, boolean isSmsAccount) {
        // Names that are empty or have no '*' are masked first, so an already masked name from the
        // presenter is shown as it is.
        if (TextUtils.isEmpty(accountName) || ! accountName.contains("*")) {
            accountName = StringUtil.formatAccountDisplayName(accountName, true);
        }
        // SMS accounts get a themed toast with 10 as its second format argument. Others get a
        // plain toast with 30. Either way the resend countdown then starts.
        if (isSmsAccount) {
            DialogHelper2.showToastWithTheme(this,
                    getString(R.string.CS_verification_code_sms_send_tips, accountName, 10),
                    1);
        } else {
            DialogHelper2.showToast(this,
                    getString(R.string.CS_verification_code_email_send_tips, accountName, 30));
        }
        startCountDown();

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

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
