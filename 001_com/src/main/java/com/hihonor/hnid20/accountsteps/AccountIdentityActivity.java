/*
 * Runs a dialog-based identity check: it picks one of the user's bound accounts, sends a
 * verification code to it and submits the code the user types to AccountIdentityPresenter.
 * initData reads the account and step data from the intent and memory cache, and finishes early if
 * any of them is missing. initView then builds the dialog, whose views are wired in initViews. The
 * OK, Cancel, retrieve and link handlers feed the presenter, and onActivityResult takes results
 * back from the account picker and the follow-up steps. The selected account and accountType, the
 * dialog and the netSettingPending flag are shared by these handlers and by the lifecycle
 * callbacks.
 */
package com.hihonor.hnid20.accountsteps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AccountIdentityPresenter;
import com.ixdario.fido.asmapi.AccountStepsNavigator;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ErrorDisplayView;
import com.ixdario.fido.asmapi.NetworkAccessChecker;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.tts.TTSUtils;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class AccountIdentityActivity extends AccountStepsBaseActivity implements ErrorDisplayView {
    /**
     * Log tag passed to every LogX call in this activity.
     */
    private static final String TAG = "AccountIdentityActivity";
    /**
     * Bundle key under which onSaveInstanceState stores the typed code and onCreate reads it back.
     */
    private static final String VERIFY_CODE_CONTENT = "save_auth_code";
    public String account;
    public String transId;
    public int operationType;
    public AccountIdentityPresenter identityPresenter;
    public HwTextView accountNumView;
    public HwTextView appealChangeView;
    public AccountStepsData accountStepsData;
    public HnAccount hnAccount;
    public BehaviorVerifyManager identityBehaviorHelper;
    /**
     * List of accounts a code can be sent to, taken from accountStepsData in initData. When it has
     * more than one entry, initViews shows a "choose others" link instead of the appeal link.
     */
    public ArrayList<UserAccountInfo> authCodeSendList;
    /**
     * Read from the "token" extra in initData and added to every intent started through
     * startActivityInView when it is non-empty.
     */
    public String token;
    public String verifyToken;
    /**
     * Keeps the OK button in step with the input: it is enabled only while the field holds text,
     * and any earlier error tip is cleared on each edit.
     */
    public final TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the error on each keystroke removes a stale "wrong code" tip as soon as the
            // user starts correcting it.
            verifyCodeErrorLayout.setError("");
            // Reads the field itself rather than the s parameter, so the result is the same even
            // if other code changed the text.
            if (TextUtils.isEmpty(verifyCodeEditText.getText().toString())) {
                setNextEnabled(false);
            } else {
                setNextEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public CustomAlertDialog identityDialog = null;

    /**
     * Holds the "extraLoginGuideStatus" extra. A value of 1 makes initData and the appeal link
     * read the cached account instead of the current one; the value is also passed to the
     * presenter and the account picker.
     */
    public int loginGuideStatus = 0;

    /**
     * Read from the intent; only when it and fromFingerAuth are both true is the password taken
     * from ApplicationContext instead of from the "password" extra.
     */
    public boolean needVerifyPassword = false;

    public boolean fromFingerAuth = false;

    /**
     * Set when the user leaves for network settings from the network dialog. onResume then shows
     * the identity dialog again once and clears the flag.
     */
    public boolean netSettingPending = false;

    /**
     * Builds the presenter from hnAccount, accountStepsData, transId and loginGuideStatus. These
     * are all assigned in initData, so if this ran first they would still be null or zero.
     */
    @Override
    public void initListeners() {
        // The "senceID" extra defaults to 0 and "extraIsColumnScreenExpand" defaults to false when
        // they are absent.
        identityPresenter = new AccountIdentityPresenter(hnAccount, accountStepsData,
                getIntent().getIntExtra("senceID", 0),
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this,
                mHnIDContext.isSupportBindPhone(), transId, loginGuideStatus
                , getIntent().getBooleanExtra("extraIsColumnScreenExpand", false));
        setPresenter(identityPresenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The theme flags are set before super.onCreate so they are in place before the base class
        // builds its window.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();

        // The behavior verifier is created before super.onCreate because sendAuthCode and
        // onDestroy both use it.
        identityBehaviorHelper = new BehaviorVerifyManager();
        identityBehaviorHelper.init(this);
        super.onCreate(savedInstanceState);
        // The code typed before a configuration change is restored after super.onCreate, since
        // verifyCodeEditText is only assigned once the dialog views are inflated.
        if (savedInstanceState != null && verifyCodeEditText != null) {
            LogX.i(TAG, "onCreate mAuthCodeEditText setText", true);
            verifyCodeEditText.setText(savedInstanceState.getString(VERIFY_CODE_CONTENT));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        super.onResume();
        LogX.i(TAG, "onResume isSetNetWork: " + netSettingPending, true);
        // The dialog is shown again only after a return from network settings (netSettingPending),
        // and only if it is not already visible and the activity is not finishing. The flag is
        // then cleared so later resumes do not show it again.
        if (identityDialog != null && !identityDialog.isShowing() && netSettingPending && !isFinishing()) {
            identityDialog.show();
            netSettingPending = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
        LogX.i(TAG, "onStop", true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (identityDialog != null && identityDialog.isShowing()) {
            identityDialog.dismiss();
        }
        super.onDestroy();
        identityBehaviorHelper.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // requestWindowFeature must be called before any content is added to the window, which is
        // why it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        loginGuideStatus = getIntent().getIntExtra("extraLoginGuideStatus", 0);
        // With login-guide status 1 the cached account is used; every other value uses the current
        // account from the same memory cache.
        if (1 == loginGuideStatus) {
            hnAccount = HnIDMemCache.getInstance(getApplicationContext()).getCachedHnAccount();
        } else {
            hnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
        }
        fromFingerAuth = getIntent().getBooleanExtra("fromFingerAuth", false);
        needVerifyPassword = getIntent().getBooleanExtra("needVerifyPassword", false);
        accountStepsData = (AccountStepsData) getIntent().getParcelableExtra("account_steps_data");
        // On the fingerprint path the password is held in ApplicationContext. It is copied into
        // the step data and then cleared at once, so it is not left in the shared context.
        if (fromFingerAuth && needVerifyPassword) {
            if (accountStepsData != null) {
                accountStepsData.setAuthType(ApplicationContext.getInstance().getPassword());
            }
            ApplicationContext.getInstance().clear();
        } else if (accountStepsData != null) {
            accountStepsData.setAuthType(getIntent().getStringExtra("password"));
        }
        // Without an account or step data nothing can be verified. The activity finishes with no
        // transition animation, and the return skips the rest of setup.
        if (hnAccount == null || accountStepsData == null) {
            LogX.e(TAG, "mHwAccount or mAccountStepsData is null", true);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // The session id is the account's user id, and updateUserAccount is called after it is
        // set.
        accountStepsData.setSessionId(hnAccount.getUserIdByAccount());
        accountStepsData.updateUserAccount();
        // The scene type and verify type are overwritten only when their extras are present, so
        // any values already in the parcelled step data are kept otherwise.
        if (getIntent().hasExtra("from_account_center")) {
            int accountCenter = getIntent().getIntExtra("from_account_center", 0);
            accountStepsData.setSceneType(accountCenter);
        }
        if (getIntent().hasExtra("SceneId")) {
            accountStepsData.setVerifyType(new SafeIntent(getIntent())
                    .getIntExtra("SceneId", 0));
        }
        token = new SafeIntent(getIntent()).getStringExtra("token");
        // A null list here finishes the activity as well, because initViews and selectAccount need
        // it.
        authCodeSendList = accountStepsData.getNewAccountList();
        if (authCodeSendList == null) {
            LogX.e(TAG, "mAuthCodeSendList is null", true);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        transId = getIntent().getStringExtra("transID");
        // operationType holds the step data's scene; sendAuthCode uses it to pick the operation
        // code for behavior verification.
        operationType = accountStepsData.getScene();
        // showErrorMessage only reports an analytics event, so this records that the code-check
        // screen was entered; nothing is shown to the user.
        if (isPhoneNumberType(accountStepsData)) {
            showErrorMessage("HNID_ENTER_ACCOUNT_PROTECT_CHECK_AUTHCODE_ACTIVITY");
        }
    }

    @Override
    public void initView() {
        showAuthCodeDialog();
    }

    /**
     * Binds the inflated dialog layout to the inherited view fields and chooses the first account.
     * It then shows that account and sets the hint and SMS options before attaching the watcher.
     * selectAccount must run before the three calls after it, because they all read account and
     * accountType.
     */
    public final void initViews(View root) {
        accountNumView = (HwTextView) root.findViewById(R.id.account_num);
        accountNumView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        verifyCodeEditText = root.findViewById(R.id.verifycode_edittext);
        verifyCodeErrorLayout = root.findViewById(R.id.verifycode_error_tip);
        retrieveButton = (HwTextView) root.findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(retrieveClickListener);
        appealChangeView = (HwTextView) root.findViewById(R.id.appeal_change);
        // The SMS auto-read checkbox is looked up only when the manifest declares the SMS
        // permission; otherwise those fields stay unset.
        if (hasSmsPermInManifest) {
            smsAutoReadCheckBox = root.findViewById(R.id.code_agree_policy);
            checkBoxLayout = root.findViewById(R.id.code_receive_msg);
        }
        if (verifyCodeEditText != null) {
            verifyCodeEditText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        selectAccount();
        showAccountNumber();
        updateCodeHint();
        checkPermissionOrSend();
        verifyCodeEditText.addTextChangedListener(verifyCodeWatcher);

        // More than one account means the user can pick another one, so the link opens the picker.
        // With a single account the link text depends on whether accountType is "2" or "6", and
        // both single-account forms open the appeal flow.
        if (authCodeSendList.size() > 1) {
            appealChangeView.setText(getString(R.string.hnid_identity_choose_others));
            appealChangeView.setBackgroundResource(R.color.CS_black_0_percent);
            setupChooseOthersLink(appealChangeView);

        } else if ("2".equals(accountType)
                || "6".equals(accountType)) {
            String displayMsg = getAppealLinkText(R.string.hnid_identity_phone_unavailable_link,
                    R.string.hnid_identity_account_appeal);
            appealChangeView.setText(displayMsg);
            appealChangeView.setBackgroundResource(R.color.CS_black_0_percent);
            setupAppealLink(appealChangeView);
        } else {
            String displayMsg = getAppealLinkText(R.string.hnid_identity_email_unavailable_link,
                    R.string.hnid_identity_account_appeal);
            appealChangeView.setText(displayMsg);
            appealChangeView.setBackgroundResource(R.color.CS_black_0_percent);
            setupAppealLink(appealChangeView);
        }
        // The checkbox text colour is set to black only outside the magic UI and only when the
        // checkbox exists.
        if (!MagicUtil.isMagic() && hasSmsPermInManifest && smsAutoReadCheckBox != null) {
            smsAutoReadCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
    }

    /**
     * For account types that isLoginGuideStatus accepts, checkPermission runs; for any other type
     * only the SMS checkbox layout is updated. The same test picks the SMS or email hint in
     * updateCodeHint.
     */
    public final void checkPermissionOrSend() {
        if (AccountStepsNavigator.isLoginGuideStatus(accountType)) {
            checkPermission();
        } else {
            updateSmsCheckBoxLayout();
        }
    }

    public final void updateCodeHint() {
        if (AccountStepsNavigator.isLoginGuideStatus(accountType)) {
            if (verifyCodeEditText != null) {
                verifyCodeEditText.setHint(R.string.CS_sms_verification_code);
            }
        } else {
            if (verifyCodeEditText != null) {
                verifyCodeEditText.setHint(R.string.CS_email_verification_code);
            }
        }
    }

    /**
     * Accounts of type "2" or "6" are shown through formatAccountDisplayName; other accounts are
     * shown as they are. readWordByWord is then applied to the view for the screen reader.
     */
    public final void showAccountNumber() {
        if (accountNumView != null) {
            if ("2".equals(accountType)
                    || "6".equals(accountType)) {
                accountNumView.setText(StringUtil.formatAccountDisplayName(account, true));
            } else {
                accountNumView.setText(account);
            }
            TTSUtils.readWordByWord(accountNumView);
        }
    }

    /**
     * Shows the link in the functional blue colour and sends taps to onChooseOtherAccount.
     */
    public final void setupChooseOthersLink(HwTextView targetView) {
        targetView.setTextColor(getResources().getColor(R.color.magic_functional_blue));
        targetView.setOnClickListener(v -> {
            onChooseOtherAccount(v);
        });
    }

    /**
     * Makes only the appeal words inside the link text clickable. A tap starts the complaint flow
     * with request code 2002, passing the account's name, site id, type and the calling package in
     * a bundle.
     */
    public final void setupAppealLink(HwTextView targetView) {
        String appealPlainText = getString(R.string.hnid_identity_account_appeal);
        DialogHelper2.setClickableSpan(targetView, appealPlainText, new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                Bundle tokenData = new Bundle();
                HnAccount hwAccount;
                // The account is read again from the memory cache on every tap, using the same
                // login-guide rule as initData, rather than from the hnAccount field.
                if (1 == loginGuideStatus) {
                    hwAccount = HnIDMemCache.getInstance(AccountIdentityActivity.this).getCachedHnAccount();
                } else {
                    hwAccount = HnIDMemCache.getInstance(AccountIdentityActivity.this).getHnAccount();
                }
                tokenData.putString("userName", hwAccount.getAccountName());
                tokenData.putInt("siteId", hwAccount.getSiteIdByAccount());
                tokenData.putString("accountType", hwAccount.getAccountType());
                tokenData.putString("requestTokenType", mCallingPackageName);
                // When the flow comes from the setup wizard, a fixed channel string is used;
                // otherwise the app's channel for the auth-token type is used.
                String channel = DataAnalyseUtil.isFromOOBE() ? "8000000"
                        : AppInfoUtil.getAppChannel(AccountIdentityActivity.this, HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                VerifyCodeUtil.startComplain(AccountIdentityActivity.this,
                        ApplyChangeAccountCodeData.create(AccountIdentityActivity.this, channel,
                                hwAccount.getSiteIdByAccount(), ""), false,
                        2002,
                        tokenData);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * Handles the OK button. An empty code does nothing, because the watcher already keeps OK
     * disabled for empty input. A code under six characters, for example "12345", shows an input
     * error. Only input of six or more characters goes to the presenter with the current account
     * and type.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            String inputVerifyCode = getAuthCodeInput();
            if (TextUtils.isEmpty(inputVerifyCode)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else if (inputVerifyCode.length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                showInputError();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            identityPresenter.checkAuthCode(account, accountType, inputVerifyCode);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Cancel cleans up the dialog and then ends the activity with RESULT_CANCELED.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            identityDialog.cleanupDialog(true);
            doCancel();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Runs when the dialog is cancelled by back press, since cancelling by touching outside is
     * turned off. It takes the same path as the Cancel button.
     */
    public DialogInterface.OnCancelListener dialogCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            identityDialog.cleanupDialog(true);
            doCancel();
        }
    };

    /**
     * Finishes with RESULT_CANCELED and no result intent, and turns off the closing animation.
     */
    public final void doCancel() {
        LogX.i(TAG, "doCancel", true);
        setResult(Activity.RESULT_CANCELED, null);
        finish();
        overridePendingTransition(0, 0);
    }

    public View.OnClickListener retrieveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            retrieveAuthCode();
            NBSActionInstrumentation.onClickEventExit();
        }

    };

    /**
     * Requests a new code. A double tap is ignored. When the network is up but
     * NetworkAccessChecker reports it restricted, nothing is sent. When there is no network at
     * all, the retrieve text and countdown are reset, and the send is still tried. After sending,
     * an SMS observer is registered if the auto-read checkbox is selected or checked.
     */
    public final void retrieveAuthCode() {
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        if (BaseUtil.networkIsAvaiable(this)) {
            if (NetworkAccessChecker.isNetworkRestricted(this, true)) {
                return;
            }
        } else {
            setRetrieveText(getString(R.string.CS_retrieve));
            removeCountdownMessage();
        }
        sendAuthCode();
        if (smsAutoReadCheckBox != null && (smsAutoReadCheckBox.isSelected() || smsAutoReadCheckBox.isChecked())) {
            registerSmsObserver();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the account picker with request code 10010. The chosen account comes back in
     * onActivityResult.
     */
    private void onChooseOtherAccount(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        Intent intent = AccountIdentitySelectActivity.createIdentitySelectIntent(
                accountStepsData.getNewAccountList(), accountType, loginGuideStatus);
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityInView(10010, intent);
        overridePendingTransition(0, 0);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Picks the first account by a fixed type priority: "6", then "5", then "2", then "1". Both
     * account and accountType are set, and the account is returned. If no type matches, or the
     * list is null, it returns "" and leaves both fields unchanged. For example, a list holding
     * types "1" and "2" selects the type "2" account.
     */
    public final String selectAccount() {
        ArrayList<UserAccountInfo> accountslist = accountStepsData.getNewAccountList();
        if (accountslist == null) {
            return "";
        }

        UserAccountInfo accountInfo = UserAccountInfo.getAccountByType(accountslist, "6");
        if (accountInfo != null) {
            account = accountInfo.getUserAccount();
            accountType = "6";
            return account;
        }

        accountInfo = UserAccountInfo.getAccountByType(accountslist, "5");
        if (accountInfo != null) {
            account = accountInfo.getUserAccount();
            accountType = "5";
            return account;
        }

        accountInfo = UserAccountInfo.getAccountByType(accountslist, "2");
        if (accountInfo != null) {
            account = accountInfo.getUserAccount();
            accountType = "2";
            return account;
        }

        accountInfo = UserAccountInfo.getAccountByType(accountslist, "1");
        if (accountInfo != null) {
            account = accountInfo.getUserAccount();
            accountType = "1";
            return account;
        }

        return "";
    }

    /**
     * Types "1" and "5" request the code directly. Every other type first passes behavior
     * verification with operation 34 when operationType is 18, and 31 otherwise.
     */
    public final void sendAuthCode() {
        if (TextUtils.equals(accountType, "1")
                || TextUtils.equals(accountType, "5")) {
            identityPresenter.getAuthCode(account, accountType, verifyToken);
        } else {
            Bundle extraInfo = new Bundle();
            if (operationType == 18) {
                extraInfo.putInt("operation", 34);
            } else {
                extraInfo.putInt("operation", 31);
            }
            identityBehaviorHelper.verify(extraInfo, new BehaviorVerifyManager.VerifyCallback() {

                // Both a successful verification and a cancelled one go on to request the code.
                // Only a failure stops the request and shows the failure dialog.
                @Override
                public void onVerifySuccess() {
                    identityPresenter.getAuthCode(account, accountType, verifyToken);
                }

                @Override
                public void onClose(String resultCode) {

                }

                @Override
                public void onVerifyCancel() {
                    identityPresenter.getAuthCode(account, accountType, verifyToken);
                }

                @Override
                public void onVerifyFail(Bundle bundle) {
                    showRequestFailedDialog(bundle);
                }
            });
        }
    }

    /**
     * Request 10010 is the account picker. A RESULT_OK with data replaces the account and
     * refreshes the display, hint and SMS setup, and the typed code is cleared whatever the
     * result. Requests 10008 and 10009 end this activity with the same result code, passing the
     * data on only for RESULT_OK.
     */
    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode, true);
        if (10010 == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                account = data.getStringExtra("resultAccountName");
                accountType = data.getStringExtra("resultAccountType");

                showAccountNumber();
                updateCodeHint();
                checkPermissionOrSend();
            }
            clearAuthCodeInput();
            return;
        }

        if (resultCode == Activity.RESULT_CANCELED && (10008 == requestCode || 10009 == requestCode)) {
            exit(Activity.RESULT_CANCELED, null);
        }
        if (Activity.RESULT_OK == resultCode && (10008 == requestCode || 10009 == requestCode)) {
            exit(Activity.RESULT_OK, data);
        }
    }

    /**
     * The dialog is cleaned up before the base exit runs.
     */
    @Override
    public void exit(int method, Intent data) {
        if (identityDialog != null) {
            identityDialog.cleanupDialog(true);
        }
        super.exit(method, data);
    }

    /**
     * While a countdown runs, the retrieve button stays disabled whatever value is passed in.
     */
    @Override
    public void setRetrieveEnabled(boolean enable) {
        if (retrieveButton != null) {
            if (countingDown) {
                retrieveButton.setEnabled(false);
            } else {
                retrieveButton.setEnabled(enable);
            }
        }
    }

    /**
     * The dialog is kept in the inherited dialog field and shown only if the activity is not
     * finishing.
     */
    @Override
    public void showDisabledDialog() {
        AlertDialog.Builder builder = DialogHelper2.createTipsDialog(this, R.string.CS_pwd_disable_show_msg,
                0);
        dialog = builder.create();
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * Changes a network dialog only when both its buttons exist and its positive button reads the
     * network-settings label; any other dialog is left as it is. It then hides the keyboard and
     * the identity dialog, and rewires the buttons so that leaving the network dialog brings the
     * identity dialog back.
     */
    @Override
    public void reSetDialogListen(AlertDialog dialogAccountScrap) {
        Button butNetWorkCancle;
        Button butSetNetWork;
        if (dialogAccountScrap == null || isFinishing()) {
            LogX.i(TAG, "dialogNetWork or AccountIdentityActivity is null", true);
        } else {
            butNetWorkCancle = (Button) dialogAccountScrap.getButton(DialogInterface.BUTTON_NEGATIVE);
            butSetNetWork = (Button) dialogAccountScrap.getButton(DialogInterface.BUTTON_POSITIVE);
            if (butNetWorkCancle == null || butSetNetWork == null
                    || TextUtils.equals(butSetNetWork.getText(),
                    getString(R.string.hnid_CloudSetting_btn_network_setting)) != true) {
                LogX.i(TAG, "cancle or setNet is null", true);
            } else {
                if (null != identityDialog && null != verifyCodeEditText) {
                    DialogHelper2.hideSoftInput(AccountIdentityActivity.this,
                            verifyCodeEditText.getWindowToken());
                    identityDialog.dismiss();
                }

                butNetWorkCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        dialogAccountScrap.dismiss();
                        LogX.i(TAG, "cancle is click", true);
                        if (!isFinishing() && null != identityDialog) {
                            identityDialog.show();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                butSetNetWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        dialogAccountScrap.dismiss();
                        LogX.i(TAG, "setNet is click", true);
                        if (DataAnalyseUtil.isFromOOBE()) {
                            BaseUtil.intentToWifiSetupActivity(AccountIdentityActivity.this);
                        } else {
                            BaseUtil.gotoNetSettings(AccountIdentityActivity.this);
                        }
                        netSettingPending = true;
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dialogAccountScrap.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            LogX.i(TAG, "keycode_back is click", true);
                            dialogAccountScrap.dismiss();
                            if (!isFinishing()) {
                                identityDialog.show();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Saves the typed code so onCreate can put it back after the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (verifyCodeEditText != null) {
            LogX.i(TAG, "onSaveInstanceState", true);
            outState.putString(VERIFY_CODE_CONTENT, verifyCodeEditText.getText().toString());
        }
    }

    /**
     * Inflates the dialog layout and binds it with initViews, then shows the dialog with
     * placeholder buttons. The real button listeners are attached in onShow. If inflation returns
     * null, the activity finishes instead.
     */
    public final void showAuthCodeDialog() {
        LogX.i(TAG, "ShowAuthCodeDialog", true);
        View dailogView = View.inflate(this, R.layout.hnid_layout_identity_dialog, null);
        if (dailogView == null) {
            LogX.e(TAG, "dialogView is null.", true);
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        initViews(dailogView);

        identityDialog = new CustomAlertDialog(this);
        identityDialog.setTitle(R.string.hnid_identity_dialog_title);
        identityDialog.setView(dailogView);
        identityDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.ok),
                new EmptyClickListener());
        identityDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                new EmptyClickListener());
        identityDialog.setOnCancelListener(dialogCancelListener);
        // Replace the default button handlers so the dialog is not dismissed automatically
        identityDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                identityDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(confirmClickListener);
                identityDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setOnClickListener(cancelClickListener);
            }
        });
        // Cancelling by touching outside is turned off, so only back press or Cancel can close the
        // dialog.
        identityDialog.setCanceledOnTouchOutside(false);

        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(identityDialog);
            identityDialog.show();
        }

        // The OK button is taken as nextButton after show(), and it starts disabled until the
        // watcher sees input.
        nextButton = (Button) identityDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        setNextEnabled(false);
    }

    /**
     * Reports errorltag as an analytics event with the transaction id and this class name; nothing
     * is displayed.
     */
    @Override
    public void showErrorMessage(String errorltag) {
        HiAnalyticsUtil.getInstance().onEventReport(errorltag, transId,
                AnaHelper.getScenceDes(false, null), new String[]{AccountIdentityActivity.class.getSimpleName()});
    }

    /**
     * Every intent started through here gets the caller's package and, if present, the token
     * before the base class starts it. A null intent is passed on unchanged.
     */
    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        if (intent != null) {
            intent.putExtra("callingpackage",
                    getIntent().getStringExtra("callingpackage"));
            if (!TextUtils.isEmpty(token)) {
                intent.putExtra("token", token);
            }
        }
        super.startActivityInView(requestCode, intent);
    }

    public final void clearAuthCodeInput() {
        if (verifyCodeEditText != null) {
            verifyCodeEditText.setText("");
        }
    }

    /**
     * Joins the two string resources with a single space. For example, prefix "Phone unavailable?"
     * and suffix "Appeal" give "Phone unavailable? Appeal". setupAppealLink then makes the suffix
     * part clickable.
     */
    public String getAppealLinkText(int prefix, int suffix) {
        String text = getResources().getString(prefix) + "%s"
                + getResources().getString(suffix);
        return String.format(text, " ");
    }
}
