/*
 * Shows a screen where the user enters a verification code sent to one of their bound accounts,
 * then hands the code to CheckMultiAuthCodePresenter, either to log in or to check it. initData
 * builds the account, login data and AccountStepsData from the memory cache and intent extras.
 * initEvents passes those fields to the presenter, so it must run after initData, and initView
 * wires the widgets to this activity's onClick. The presenter calls back through the view methods,
 * chiefly onUserAccountsReceived, which fills the spinner or the single-account label. It also
 * stores the account name and type that every later presenter call receives.
 */
package com.huawei.hwid20.accountsteps;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.huawei.hwid.core.datatype.selfservice.NoAuthCodeData;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.welmevia.UserLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserThirdLoginData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import hw.core.common.ui.util.AccountDeleter;
import hw.core.common.ui.util.ButtonStyler;
import hw.core.common.ui.util.DialogHelper;
import hw.core.app.steps.AccountItemSelectedListener;
import hw.core.app.steps.CheckMultiAuthCodePresenter;
import hw.core.app.steps.CheckMultiAuthCodeView;
import hw.core.app.steps.VerifyCodeTextWatcher;
import hw.core.app.steps.VerifyTypeUtils;

import java.util.ArrayList;

public class CheckMultiAuthCodeActivity extends AccountStepsBaseActivity implements CheckMultiAuthCodeView, View.OnClickListener {
    public View backButton;
    public View contentView;
    public UserThirdLoginData thirdLoginData;
    public String thirdLoginId;
    public AccountStepsData accountStepsData;
    /**
     * Null until onUserAccountsReceived or the spinner listener (through updateAccountName) sets
     * it, yet every presenter call in this class passes it.
     */
    public String accountName;
    public HwAccount hwAccount;
    public View loadingView;
    public Spinner accountSpinner;
    /**
     * Created in initEvents; every click path and onUserAccountsReceived dereference it, so none
     * may run before initEvents.
     */
    public CheckMultiAuthCodePresenter presenter5;
    public TextView accountNumView;
    public String thirdType;
    public TextView appealChangeView;
    public TextView cannotReceiveCodeView;
    /**
     * Copied from accountStepsData.getRequestCode(). The value 12 selects the login path in
     * submitAuthCode, and 9 stops onUserAccountsReceived from requesting a code on its own.
     */
    public int verifyType;
    public TextView warmTipsView;
    public String userId;
    public Button cancelButton;
    public Button submitButton2;
    public String opAccountType;
    public UserLoginData userLoginData;
    /**
     * String resource id taken from the "warmtips" extra; 0 means there is no tip, and
     * showWarmTips then hides the view.
     */
    public int warmTips = 0;
    public final AdapterView.OnItemSelectedListener accountSelectedListener = new AccountItemSelectedListener(this);
    public final TextWatcher verifyCodeWatcher = new VerifyCodeTextWatcher(this);
    /**
     * Never reassigned in this class. setUserAccountInfoList replaces only its contents, so the
     * reference returned by getUserAccountInfoList stays current.
     */
    public ArrayList<UserAccountInfo> userAccountInfoList = new ArrayList<>();
    /**
     * Read from the intent only on the rebuild path in initData; otherwise it stays false. Both
     * self-service launches forward it.
     */
    public boolean isFromChooseAccount = false;

    // Accessors used by the listener classes.
    public static void applyVerifyCodePadding(CheckMultiAuthCodeActivity activity, EditText text, TextView view) {
        activity.setVerifyCodePadding(text, view);
    }

    public static void updateAccountType(CheckMultiAuthCodeActivity activity, String type) {
        activity.setAccountType(type);
    }

    public static ArrayList getUserAccountInfoList(CheckMultiAuthCodeActivity activity) {
        return activity.userAccountInfoList;
    }

    public static void updateAccountName(CheckMultiAuthCodeActivity activity, String name) {
        activity.setAccountName(name);
    }

    @Override
    public void setSubmitButtonEnabled(boolean enabled) {
        super.setSubmitButtonEnabled(enabled);
        if (enabled) {
            this.submitButton2.setAlpha(1.0f);
        } else {
            this.submitButton2.setAlpha(0.3f);
        }
    }

    @Override
    public void showContentView() {
        this.loadingView.setVisibility(8);
        this.contentView.setVisibility(0);
    }

    @Override
    public void initEvents() {
        this.presenter5 = new CheckMultiAuthCodePresenter(this.hwAccount, this.accountStepsData, getIntent().getStringExtra("secAccount"), getIntent().getStringExtra("secAccountType"), getIntent().getIntExtra("senceID", 0), new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), new UserLoginCase(), new UserThirdLoginCase(), this, this.userId);
        this.presenter5.init(getIntent());
        setPresenter(this.presenter5);
    }

    @Override
    public void initData() {
        // The cached account is used unless it is missing or the operation type forces the rebuild
        // below.
        this.hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        int type = getIntent().getIntExtra("optype", 0);
        // Optype 12 takes the rebuild path even when a cached account exists.
        boolean isClOUDPwdSet = type == 12;
        if (this.hwAccount == null || isClOUDPwdSet) {
            this.isFromChooseAccount = getIntent().getBooleanExtra("isFromChooseAccount", false);
            String userName = getIntent().getStringExtra("userName");
            int siteId = getIntent().getIntExtra("siteId", 0);
            this.thirdType = getIntent().getStringExtra("third_type");
            // Builds a temporary account from the intent's user name, site id and third_type, so
            // later code such as the appeal click always has a non-null hwAccount.
            this.hwAccount = new HwAccount.Buidler().setParam("accountName", userName).setParam("siteId", siteId)
                    .setParam("accountType", this.thirdType).create();
            // A non-empty third_type means third-party login: the parcelable login data and its
            // open id are kept for getAuthCode. Otherwise password login data is built from the
            // password held in ApplicationContext.
            if (!TextUtils.isEmpty(this.thirdType)) {
                this.thirdLoginData = (UserThirdLoginData) getIntent().getParcelableExtra("userthirdlogindata");
                if (this.thirdLoginData != null) {
                    this.thirdLoginId = this.thirdLoginData.getOpenId();
                }
            } else {
                UserLoginData.Builder builder = new UserLoginData.Builder(userName, ApplicationContext.getInstance().getPassword());
                builder.setSiteId(siteId);
                builder.setAuthCode(HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
                this.userLoginData = builder.build();
            }
        } else {
            // With a cached account, the login data comes straight from it together with the fixed
            // auth-token-type constant.
            this.userLoginData = new UserLoginData(this.hwAccount, HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        }
        this.opAccountType = getIntent().getStringExtra("opAccountType");
        this.accountStepsData = (AccountStepsData) getIntent().getParcelableExtra("account_steps_data");
        // When no parcelable steps data was passed, it is assembled from the loose extras instead.
        if (this.accountStepsData == null) {
            int accountProtectType = getIntent().getIntExtra("accountProtectType", 0);
            int optType = getIntent().getIntExtra("optype", 0);
            String opAccountName = getIntent().getStringExtra("opAccountName");
            ArrayList userList = getIntent().getParcelableArrayListExtra("user_account_info_list");
            AccountStepsData.Builder builder2 = new AccountStepsData.Builder(accountProtectType, optType, userList);
            builder2.setOpAccount(opAccountName, this.opAccountType);
            builder2.setUserId(getIntent().getStringExtra("userId"));
            this.accountStepsData = builder2.build();
        }
        // The hasExtra check leaves the existing step index alone when the extra is absent,
        // instead of overwriting it with the default 0.
        if (getIntent().hasExtra("from_account_center")) {
            this.accountStepsData.setStepIndex(getIntent().getIntExtra("from_account_center", 0));
        }
        this.userId = getIntent().getStringExtra("userId");
        this.verifyType = this.accountStepsData.getRequestCode();
        this.warmTips = getIntent().getIntExtra("warmtips", 0);
    }

    @Override
    public void initView() {
        LogX.i("CheckMultiAuthCodeActivity", "initView", true);
        setContentView(R.layout.cloudsetting_accountprotect_verificationcode_layout);
        if (ButtonStyler.shouldAdjustLayout(this)) {
            adjustContentPadding();
        }
        this.contentView = findViewById(R.id.multauthcode_view);
        this.loadingView = findViewById(R.id.hwid_linearLayout_loading);
        this.accountNumView = (TextView) findViewById(R.id.account_num);
        // setTextDirection exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= 23 && this.accountNumView != null) {
            this.accountNumView.setTextDirection(6);
        }
        this.verifyCodeEditText = (EditText) findViewById(R.id.verifycode_edittext);
        this.accountSpinner = (Spinner) findViewById(R.id.account_spinner);
        this.accountSpinner.setOnItemSelectedListener(this.accountSelectedListener);
        this.authCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        this.retrieveButton = (TextView) findViewById(R.id.btn_retrieve);
        this.retrieveButton.setOnClickListener(this);
        this.cannotReceiveCodeView = (TextView) findViewById(R.id.cannot_receive_code);
        this.appealChangeView = (TextView) findViewById(R.id.appeal_change);
        // The agreement checkbox and receive-message view are looked up only when
        // hasSmsPermInManifest is set; otherwise these fields keep whatever the base class holds.
        if (this.hasSmsPermInManifest) {
            this.agreePolicyCheckBox = (CheckBox) findViewById(R.id.code_agree_policy);
            this.receiveMsgView = findViewById(R.id.code_receive_msg);
        }
        this.warmTipsView = (TextView) findViewById(R.id.warm_tips);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.submitButton2 = (Button) findViewById(R.id.btn_submit);
        this.cancelButton.setOnClickListener(this);
        this.submitButton2.setOnClickListener(this);
        this.nextButton = findViewById(R.id.btn_next);
        this.backButton = findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.appealChangeView.setOnClickListener(this);
        this.cannotReceiveCodeView.setOnClickListener(this);
        // Submit starts disabled; verifyCodeWatcher, added next, is what can re-enable it once
        // input arrives.
        setSubmitButtonEnabled(false);
        this.verifyCodeEditText.addTextChangedListener(this.verifyCodeWatcher);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back || id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.btn_next) {
            submitAuthCode();
        } else if (id == R.id.btn_retrieve) {
            requestAuthCode();
        } else if (id == R.id.cannot_receive_code) {
            openNoAuthCodePage();
        } else if (id == R.id.btn_submit) {
            // An empty code does nothing. Unlike submitAuthCode, this path applies no length check
            // before verifyAuthCode.
            String verifyCode = getInputAuthCode();
            if (!TextUtils.isEmpty(verifyCode)) {
                this.presenter5.verifyAuthCode(this.accountName, this.accountType, verifyCode);
            } else {
                return;
            }
        } else if (id == R.id.appeal_change) {
            Bundle bundle = new Bundle();
            bundle.putString("userName", this.hwAccount.getAccountName());
            bundle.putInt("siteId", this.hwAccount.getSiteIdByAccount());
            bundle.putString("accountType", this.hwAccount.getAccountType());
            // Sends the current account's name, site id and type in a bundle. The channel argument
            // is the fixed value when DataAnalyseUtil.isFromOOBE() is true, and otherwise the app
            // channel. The request code is 2002.
            AccountDeleter.startSelfService(this, ApplyChangeAccountCodeData.newInstance(this, DataAnalyseUtil.isFromOOBE() ? "8000000" : AppInfoUtil.getAppChannel(this, HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE), this.hwAccount.getSiteIdByAccount(), ""), this.isFromChooseAccount, 2002, bundle);
        }
    }

    /**
     * Empty input does nothing. With verifyType 12 any non-empty code goes to login. Otherwise
     * "12345" (5 characters) shows the input error, while "123456" goes to checkAuthCode.
     */
    public final void submitAuthCode() {
        String verifyCode = getInputAuthCode();
        if (!TextUtils.isEmpty(verifyCode)) {
            if (12 == this.verifyType) {
                // An empty thirdType selects password login with userLoginData. Otherwise
                // third-party login receives thirdLoginData, which stays null if that extra was
                // absent.
                if (TextUtils.isEmpty(this.thirdType)) {
                    this.presenter5.loginWithAuthCode(this.accountName, this.accountType, verifyCode, this.userLoginData);
                } else {
                    this.presenter5.thirdLoginWithAuthCode(this.accountName, this.accountType, verifyCode, this.thirdLoginData);
                }
            } else if (verifyCode.length() < 6) {
                LogX.i("CheckMultiAuthCodeActivity", "error verify code leng Less than six", true);
                showInputError();
            } else {
                this.presenter5.checkAuthCode(this.accountName, this.accountType, verifyCode);
            }
        }
    }

    /**
     * The countdown starts only when the network is available. Without a network the button text
     * is reset and the countdown stopped, but the presenter is still asked for a code in both
     * cases.
     */
    public final void requestAuthCode() {
        if (BaseUtil.networkIsAvaiable(this)) {
            startCountDown();
        } else {
            setRetrieveButtonText(getString(R.string.CS_retrieve));
            stopCountDown();
        }
        this.presenter5.getAuthCode(this.accountName, this.accountType, this.thirdLoginId);
    }

    public final void openNoAuthCodePage() {
        // Same channel choice as the appeal path, but with a fixed number in the non-OOBE case,
        // request code 70001 and no bundle.
        AccountDeleter.startSelfService(this, NoAuthCodeData.create(this, DataAnalyseUtil.isFromOOBE() ? "8000000" : String.valueOf(7000000), 0, ""), this.isFromChooseAccount, 70001, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the combination of resultCode -1 and requestCode 69999 reaches the presenter.
        // Results for the 2002 and 70001 launches made here go only to super.
        if (-1 == resultCode && 69999 == requestCode) {
            this.presenter5.onVerifyResultOk();
        }
    }

    @Override
    public void showDisabledDialog() {
        // The dialog is built unconditionally but shown only while the activity is not finishing,
        // since showing a dialog on a finishing activity can fail with a window-token error.
        this.disabledDialog = DialogHelper.createMessageDialog(this, R.string.CS_pwd_disable_show_msg, 0).create();
        if (!isFinishing()) {
            DialogHelper.applyDialogStyle(this.disabledDialog);
            this.disabledDialog.show();
        }
    }

    @Override
    public void onUserAccountsReceived(ArrayList<UserAccountInfo> userAccountInfoList2) {
        // A null or empty list is ignored entirely: no view changes, and the stored account name,
        // type and list stay as they were.
        if (userAccountInfoList2 != null && userAccountInfoList2.size() > 0) {
            DialogHelper.updateCannotReceiveTip(this.cannotReceiveCodeView, userAccountInfoList2);
            this.verifyCodeEditText.requestFocus();
            this.verifyCodeEditText.selectAll();
            // The first entry is the default account for both branches below.
            String userAccount = ((UserAccountInfo) userAccountInfoList2.get(0)).getUserAccount();
            String accountType2 = ((UserAccountInfo) userAccountInfoList2.get(0)).getAccountType();
            // With two or more accounts, the spinner replaces the label and is set to position 0;
            // no code is requested in this branch.
            if (userAccountInfoList2.size() > 1) {
                this.accountNumView.setVisibility(8);
                this.accountSpinner.setVisibility(0);
                ArrayAdapter<String> spAdapter = new ArrayAdapter<>(this, 17367048, UserAccountInfo.getAccountNames(userAccountInfoList2));
                this.accountSpinner.setAdapter(spAdapter);
                spAdapter.setDropDownViewResource(17367049);
                this.accountSpinner.setSelection(0);
            } else if (1 == userAccountInfoList2.size()) {
                this.accountNumView.setVisibility(0);
                this.accountSpinner.setVisibility(8);
                if (VerifyTypeUtils.isPhoneType(accountType2)) {
                    this.verifyCodeEditText.setHint(R.string.CS_sms_verification_code);
                } else {
                    this.verifyCodeEditText.setHint(R.string.CS_email_verification_code);
                }
                this.accountNumView.setText(StringUtil.formatAccountDisplayName(userAccount, true));
                // With exactly one account, a code is requested immediately and the countdown
                // started, unless verifyType is 9.
                if (9 != this.verifyType) {
                    this.presenter5.getAuthCode(userAccount, accountType2, this.thirdLoginId);
                    startCountDown();
                }
            }
            // Stored after the branches, so both cases save the first entry until the spinner
            // listener changes it.
            setAccountName(userAccount);
            setAccountType(accountType2);
            setUserAccountInfoList(userAccountInfoList2);
            // Non-phone accounts, and API 22 or lower where runtime permissions do not exist, go
            // straight to the auto-read layout; phone accounts on newer versions check the SMS
            // permission first.
            if (!VerifyTypeUtils.isPhoneType(accountType2) || Build.VERSION.SDK_INT <= 22) {
                showAutoReadCheckBoxLayout();
            } else {
                checkSmsPermission();
            }
        }
    }

    public final void setUserAccountInfoList(ArrayList<UserAccountInfo> userAccountInfoList2) {
        // Clearing and refilling keeps the same list object that the listener classes read through
        // getUserAccountInfoList.
        this.userAccountInfoList.clear();
        this.userAccountInfoList.addAll(userAccountInfoList2);
    }

    @Override
    public void showGetAuthCodeSuccessToast(String address, boolean smsOrMail) {
        String displayName = address;
        // An address already containing "*" is treated as masked and shown as is, for example
        // "a***@x.com". Any other address, including an empty one, goes through
        // formatAccountDisplayName.
        if (TextUtils.isEmpty(displayName) || !displayName.contains("*")) {
            displayName = StringUtil.formatAccountDisplayName(displayName, true);
        }
        if (smsOrMail) {
            DialogHelper.showToast(this, getString(R.string.CS_verification_code_sms_send_tips, new Object[]{displayName}), 1);
        } else {
            DialogHelper.showToast(this, getString(R.string.CS_verification_code_email_send_tips, new Object[]{displayName}), 1);
        }
    }

    @Override
    public void showLoading() {
        this.loadingView.setVisibility(0);
        this.contentView.setVisibility(8);
    }

    @Override
    public void showWarmTips() {
        this.loadingView.setVisibility(8);
        this.contentView.setVisibility(0);
        ((TextView) findViewById(R.id.btn_back)).setText(getResources().getString(R.string.hwid_not_allow));
        if (this.warmTips != 0) {
            this.warmTipsView.setVisibility(0);
            this.warmTipsView.setText(getString(this.warmTips));
            // Only the IP-area tip also changes the title and greys the tip text; other non-zero
            // tips just show their text.
            if (R.string.hwid_warm_tips_ip_area == this.warmTips) {
                setTitle(getString(R.string.hwid_warm_tips_title));
                this.warmTipsView.setTextColor(getResources().getColor(R.color.cloudsetting_black_50_percent));
                return;
            }
            return;
        }
        this.warmTipsView.setVisibility(8);
    }

    public final void setAccountName(String accountName2) {
        this.accountName = accountName2;
    }

    public final void setAccountType(String accountType2) {
        this.accountType = accountType2;
    }

    @Override
    public void onAccountChanged(String account) {
    }
}
