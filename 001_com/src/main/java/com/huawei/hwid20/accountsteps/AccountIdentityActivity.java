/*
 * Identity check step that shows a dialog asking for a verification code sent to one of the
 * account's secondary contacts, either phone or email. initData picks the HwAccount (the cached
 * one when loginGuideStatus is 1), reads AccountStepsData and the password, and finishes early
 * when something required is missing. initEvents builds the AuthCodePresenter, and initView shows
 * the dialog. Listener classes reach back into the activity through the static accessors. Picking
 * another contact returns through request 10010, and results for 10008 or 10009 end this screen
 * through exit.
 */
package com.huawei.hwid20.accountsteps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.secure.android.common.intent.SafeIntent;

import app.core.common.ui.util.DialogHelper;
import app.core.common.ui.util.EmuiThemeHelper;
import app.core.feature.verify.DismissClickListener;
import app.core.feature.verify.SmsPermissionHelper;
import app.core.feature.identity.AccountIdentityView;
import app.core.feature.identity.AppealLinkSpan;
import app.core.feature.identity.AuthCodePresenter;
import app.core.feature.identity.AuthDialogCancelListener;
import app.core.feature.identity.AuthDialogShowListener;
import app.core.feature.identity.ChooseOthersLinkSpan;
import app.core.feature.identity.DialogCancelClickListener;
import app.core.feature.identity.DialogKeyListener;
import app.core.feature.identity.NetworkSettingClickListener;
import app.core.feature.identity.RetrieveClickListener;
import app.core.feature.identity.SendCodeClickListener;
import app.core.feature.identity.VerifyCodeWatcher;
import app.core.feature.identity.VerifyOptionClickListener;
import app.core.feature.identity.VerifyTypeUtils;
import app.core.feature.identity.ViewLayoutListener;

import java.util.ArrayList;

public class AccountIdentityActivity extends AccountStepsBaseActivity implements AccountIdentityView {
    private static final String TAG = "AccountIdentityActivity";

    /**
     * Set in initData, from the cached account when loginGuideStatus is 1 and the current account
     * otherwise.
     */
    public HwAccount hwAccount;

    public AuthCodePresenter authPresenter;

    /**
     * trigger AuthCode Watcher
     */
    public final TextWatcher verifyCodeWatcher = new VerifyCodeWatcher(this);

    public TextView accountNumView;

    /**
     * Read from the "transID" extra, then passed to the presenter and to every analytics report.
     */
    public String mTransID;

    public TextView appealChangeView;

    public String authCode;

    public CustomAlertDialog authDialog = null;

    public String accountName;

    public AccountStepsData stepsData;

    public ArrayList<UserAccountInfo> accountList;

    public int stepsStatus;

    /**
     * Read from the "extraLoginGuideStatus" extra, where 1 selects the cached HwAccount. It is
     * also passed to the presenter.
     */
    public int loginGuideStatus = 0;

    public boolean needVerifyPassword = false;

    public boolean fromFingerAuth = false;

    /**
     * Set through setNetworkSettingPending. onResume shows the dialog again while this is true,
     * then resets it.
     */
    public boolean networkSettingPending = false;

    /**
     * These listeners are built during construction, before onCreate, and each holds this
     * activity.
     */
    public View.OnClickListener sendCodeListener = new SendCodeClickListener(this);

    public View.OnClickListener verifyOptionListener = new VerifyOptionClickListener(this);

    public DialogInterface.OnCancelListener dialogCancelListener = new AuthDialogCancelListener(this);

   public View.OnClickListener retrieveListener = new RetrieveClickListener(this);

    // Accessors used by the listener classes of this screen.
    public static String getAccountName(AccountIdentityActivity activity) {
        return activity.accountName;
    }

    public static AuthCodePresenter getAuthPresenter(AccountIdentityActivity activity) {
        return activity.authPresenter;
    }

    public static int getLoginGuideStatus(AccountIdentityActivity activity) {
        return activity.loginGuideStatus;
    }

    public static AccountStepsData getStepsData(AccountIdentityActivity activity) {
        return activity.stepsData;
    }

    public static CustomAlertDialog getAuthDialog(AccountIdentityActivity activity) {
        return activity.authDialog;
    }

    public static void performCancel(AccountIdentityActivity activity) {
        activity.doCancel();
    }

    public static void performRequestAuthCode(AccountIdentityActivity activity) {
        activity.requestAuthCode();
    }

    public static View.OnClickListener getSendCodeListener(AccountIdentityActivity activity) {
        return activity.sendCodeListener;
    }

    public static View.OnClickListener getVerifyOptionListener(AccountIdentityActivity activity) {
        return activity.verifyOptionListener;
    }

    public static boolean setNetworkSettingPending(AccountIdentityActivity activity, boolean pending) {
        activity.networkSettingPending = pending;
        return pending;
    }

    /**
     * Writes the base-class field mDiaLogViewWidth and returns the value that was stored.
     */
    public static int setDialogViewWidth(AccountIdentityActivity activity, int dialogViewWidth) {
        activity.mDiaLogViewWidth = dialogViewWidth;
        return dialogViewWidth;
    }

    public static void applyVerifyCodePadding(AccountIdentityActivity activity, EditText text, TextView view) {
        activity.setVerifyCodePaddingNew(text, view);
    }

    @Override
    public void initEvents() {
        // Depends on hwAccount, stepsData, mTransID and loginGuideStatus, which initData fills.
        // The "senceID" extra defaults to 0.
        authPresenter = new AuthCodePresenter(hwAccount, stepsData, getIntent().getIntExtra("senceID", 0),
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, mHwIDContext.isSupportBindPhone(), mTransID, loginGuideStatus);
        setPresenter(authPresenter);
    }

    public final void clearVerifyCode() {
        if (verifyCodeEditText != null) {
            //clear input
            verifyCodeEditText.setText("");
        }
    }

    /**
     * Returns RESULT_CANCELED with no data intent.
     */
    public final void doCancel() {
        LogX.i(TAG, "doCancel", true);

        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * Tries the types in the fixed order "6", "5", "2", "1", and the first match sets accountName
     * and accountType. Example: a list holding types "2" and "5" picks "5". With a null list or no
     * match it returns "" and leaves accountName and accountType as they were.
     */
    public final String pickDefaultAccount() {
        ArrayList<UserAccountInfo> accountList = stepsData.getSecondaryAccountInfos();
        if (accountList == null) {
            return "";
        }
        UserAccountInfo userInfo = UserAccountInfo.getAccountByType(accountList, "6");
        if (userInfo != null) {
            accountName = userInfo.getUserAccount();
            accountType = "6";
            return accountName;
        }

        userInfo = UserAccountInfo.getAccountByType(accountList, "5");
        if (userInfo != null) {
            accountName = userInfo.getUserAccount();
            accountType = "5";
            return accountName;
        }

        userInfo = UserAccountInfo.getAccountByType(accountList, "2");
        if (userInfo != null) {
            accountName = userInfo.getUserAccount();
            accountType = "2";
            return accountName;
        }

        userInfo = UserAccountInfo.getAccountByType(accountList, "1");
        if (userInfo != null) {
            accountName = userInfo.getUserAccount();
            accountType = "1";
            return accountName;
        }

        return "";
    }

    /**
     * With network, a true result from SmsPermissionHelper returns before any code is sent;
     * otherwise the countdown starts. Without network, the countdown stops and the retrieve text
     * resets, but sendAuthCode is still called.
     */
    public final void requestAuthCode() {
        if (BaseUtil.networkIsAvaiable(this)) {
            if (SmsPermissionHelper.interceptAuthCodeRequest(this, true)) {
                return;
            }
            startCountDown();
        } else {
            setRetrieveButtonText(getString(R.string.CS_retrieve));
            stopCountDown();
        }

        authPresenter.sendAuthCode(accountName, accountType, authCode);
        // After a send, an auto-read box that is selected or checked is switched off through
        // disableAutoRead.
        if (autoReadCheckBox != null && (autoReadCheckBox.isSelected() || autoReadCheckBox.isChecked())) {
            disableAutoRead();
        }
    }

    public final void updateVerifyCodeHint() {
        // Phone types show the auto-read row and the SMS hint, but only when both views exist.
        // Other types hide the row and show the email hint, checking each view on its own.
        if (VerifyTypeUtils.isPhoneType(accountType)) {
            if (autoReadLayout != null && verifyCodeEditText != null) {
                autoReadLayout.setVisibility(View.VISIBLE);
                verifyCodeEditText.setHint(R.string.CS_sms_verification_code);
            }
        } else {
            if (autoReadLayout != null) {
                autoReadLayout.setVisibility(View.GONE);
            }
            if (verifyCodeEditText != null) {
                verifyCodeEditText.setHint(R.string.CS_email_verification_code);
            }
        }
    }

    public final void showAuthCodeDialog() {
        LogX.i(TAG, "ShowAuthCodeDialog", true);
        View dialogView = View.inflate(this, R.layout.hwid_layout_identity_dialog, null);
        // If the layout cannot be inflated, the activity finishes instead of showing an empty
        // dialog.
        if (dialogView == null) {
            LogX.e(TAG, "dialogView is null.", true);
            finish();
            return;
        }

        bindDialogViews(dialogView);

        authDialog = new CustomAlertDialog(this);
        authDialog.setTitle(R.string.hwid_identity_dialog_title);
        authDialog.setView(dialogView);
        // Both buttons use DismissClickListener. Tapping outside does not cancel, while a cancel
        // by other means goes to dialogCancelListener.
        authDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.ok), new DismissClickListener());
        authDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), new DismissClickListener());
        authDialog.setOnCancelListener(dialogCancelListener);
        authDialog.setOnShowListener(new AuthDialogShowListener(this));
        authDialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown on a finishing activity, because the window would no longer be
        // valid.
        if (!this.isFinishing()) {
            DialogHelper.prepareDialog(authDialog);
            authDialog.show();
        }
        // The positive button is read after show() and kept as submitButton, starting disabled.
        submitButton = authDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        setSubmitButtonEnabled(false);

        //SMS permission compat,check target
        if (VerifyTypeUtils.isPhoneType(accountType) && Build.VERSION.SDK_INT > 22) {
            checkSmsPermission();
        } else {
            showAutoReadCheckBoxLayout();
        }
    }

    @Override
    public void initData() {
        // requestWindowFeature must run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }

        loginGuideStatus = getIntent().getIntExtra("extraLoginGuideStatus", 0);
        if (1 == loginGuideStatus) {
            hwAccount = HwIDMemCache.getInstance(getApplicationContext()).getCachedHwAccount();
        } else {
            hwAccount = HwIDMemCache.getInstance(getApplicationContext()).getHwAccount();
        }

        fromFingerAuth = getIntent().getBooleanExtra("fromFingerAuth", false);
        needVerifyPassword = getIntent().getBooleanExtra("needVerifyPassword", false);
        // The password comes either from ApplicationContext or from the "password" extra.
        // ApplicationContext is cleared straight after the fingerprint path reads from it.
        stepsData = getIntent().getParcelableExtra("account_steps_data");
        // The authentication of fingerprint, password credentials is stored in ApplicationContext.
        if (fromFingerAuth && needVerifyPassword) {
            if (stepsData != null) {
                stepsData.setPassword(ApplicationContext.getInstance().getPassword());
            }
            ApplicationContext.getInstance().clear();
        } else if (stepsData != null) {
            stepsData.setPassword(getIntent().getStringExtra("password"));
        }

        // A null hwAccount or stepsData finishes the screen here, so later steps can use both
        // without null checks.
        if (hwAccount == null || stepsData == null) {
            LogX.e(TAG, "mHwAccount or mAccountStepsData is null", true);
            finish();
            return;
        }
        stepsData.setPageName(hwAccount.getUserIdByAccount());
        stepsData.updateAccountValue();

        // hasExtra guards keep the existing step index and login flag when those extras are
        // absent.
        if (getIntent().hasExtra("from_account_center")) {
            int step = getIntent().getIntExtra("from_account_center", 0);
            stepsData.setStepIndex(step);
        }
        if (getIntent().hasExtra("SceneId")) {
            stepsData.setLoginFlag(new SafeIntent(getIntent()).getIntExtra("SceneId", 0));
        }

        // The same list is read again by pickDefaultAccount, and a null list ends the screen here.
        accountList = stepsData.getSecondaryAccountInfos();

        if (accountList == null) {
            LogX.e(TAG, "mAuthCodeSendList is null", true);
            finish();
            return;
        }

        mTransID = getIntent().getStringExtra("transID");

        stepsStatus = stepsData.getRequestCode();
        if (isSupportedAccountType(stepsData)) {
            reportAnalyticsEvent("HWID_ENTER_ACCOUNT_PROTECT_CHECK_AUTHCODE_ACTIVITY");
        }
    }

    @Override
    public void initView() {
        showAuthCodeDialog();
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode, true);
        if(10010 == requestCode){
            if (RESULT_OK == resultCode && data != null) {
                accountName = data.getStringExtra("resultAccountName");
                accountType = data.getStringExtra("resultAccountType");
                updateVerifyCodeHint();
            }
            clearVerifyCode();
        } else {
            // For 10008 and 10009, a result of 0 (RESULT_CANCELED) exits with no data and
            // RESULT_OK passes the data on. Any other pair is ignored.
            if (0 == resultCode &&
                    (10008 == requestCode || 10009 == requestCode)) {
                exit(0, null);
            }
            if (RESULT_OK == resultCode &&
                    (10008 == requestCode || 10009 == requestCode)) {
                exit(RESULT_OK, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        // Dismissing a dialog that is still showing avoids leaking its window when the activity is
        // destroyed.
        if (authDialog != null && authDialog.isShowing()) {
            authDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        super.onResume();
        // The shown account can change through request 10010, so the label is refreshed on every
        // resume.
        if (accountNumView != null) {
            accountNumView.setText(accountName);
        }
        LogX.i(TAG, "onResume isSetNetWork: " + networkSettingPending, true);
        // Shows the code dialog again when coming back from the network settings flow, and only
        // once per pending flag.
        if (authDialog != null && !authDialog.isShowing() && networkSettingPending && !this.isFinishing()) {
            authDialog.show();
            networkSettingPending = false;
        }
    }

    @Override
    public void onStop() {
        LogX.i(TAG, "onStop", true);
        super.onStop();
    }

    @Override
    public void reSetDialogListen(AlertDialog dialogNetWork) {
        // Acts only when the network dialog has both buttons and its positive label is the network
        // setting text. It then hides the keyboard, dismisses the code dialog and replaces the
        // button click and key handlers.
        if (dialogNetWork == null || this.isFinishing()) {
            LogX.i(TAG, "dialogNetWork or AccountIdentityActivity is null", true);
            return;
        }

        Button cancel = dialogNetWork.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button setNet = dialogNetWork.getButton(AlertDialog.BUTTON_POSITIVE);
        if (cancel == null || setNet == null || !TextUtils.equals(setNet.getText(), this.getString(R.string.hwid_CloudSetting_btn_network_setting))) {
            LogX.i(TAG, "cancle or setNet is null", true);
            return;
        }

        if (authDialog != null && verifyCodeEditText != null) {
            DialogHelper.hideSoftInput(this, verifyCodeEditText.getWindowToken());
            authDialog.dismiss();
        }

        cancel.setOnClickListener(new DialogCancelClickListener(this, dialogNetWork));
        setNet.setOnClickListener(new NetworkSettingClickListener(this, dialogNetWork));
        dialogNetWork.setOnKeyListener(new DialogKeyListener(this, dialogNetWork));
    }

    @Override
    public void showDisabledDialog() {
        // dialog is a base-class field, and it is shown only when the activity is not finishing.
        dialog = DialogHelper.createMessageDialogBuilder(this, R.string.CS_pwd_disable_show_msg, 0).create();
        if (!this.isFinishing()) {
            DialogHelper.prepareDialog(dialog);
            dialog.show();
        }
    }

    public final void setupAppealLink(TextView appealTxt) {
        DialogHelper.setLinkText(appealTxt, getString(R.string.hwid_identity_account_appeal),
                new AppealLinkSpan(this, this), false);
    }

    public final void setupChooseOthersLink(TextView otherTxt) {
        DialogHelper.setLinkText(otherTxt, getString(R.string.hwid_identity_choose_others),
                new ChooseOthersLinkSpan(this, this), false);
    }

    public final void bindDialogViews(View dialogView) {
        accountNumView = dialogView.findViewById(R.id.account_num);
        // TEXT_DIRECTION_FIRST_STRONG_LTR exists from API 23, so older versions keep the default
        // direction.
        if (Build.VERSION.SDK_INT >= 23) {
            accountNumView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }

        verifyCodeEditText = dialogView.findViewById(R.id.verifycode_edittext);
        authCodeErrorTip = dialogView.findViewById(R.id.verifycode_error_tip);
        retrieveButton = dialogView.findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(retrieveListener);
        appealChangeView = dialogView.findViewById(R.id.appeal_change);

        // The auto-read views are looked up only when the manifest declares SMS permission.
        // Otherwise they keep their earlier values, and later code null-checks them.
        if (hasSmsPermInManifest) {
            autoReadCheckBox = dialogView.findViewById(R.id.code_agree_policy);
            autoReadLayout = dialogView.findViewById(R.id.code_receive_msg);
        }

        // pickDefaultAccount must run first because it sets the accountType that
        // updateVerifyCodeHint reads.
        accountNumView.setText(pickDefaultAccount());
        updateVerifyCodeHint();
        verifyCodeEditText.addTextChangedListener(verifyCodeWatcher);
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, dialogView));
        // More than one contact offers the "choose others" link. A single phone-type contact ("2"
        // or "6") gets the phone appeal text, and any other gets the email text.
        if (accountList.size() > 1) {
            appealChangeView.setText(getString(R.string.hwid_identity_choose_others));
            appealChangeView.setBackgroundResource(R.color.CS_black_0_percent);
            setupChooseOthersLink(appealChangeView);
        } else if ("2".equals(accountType) || "6".equals(accountType)) {
            appealChangeView.setText(getString(R.string.hwid_identity_appeal_msg,
                    new String[]{getString(R.string.hwid_identity_phone_unavailable_link), getString(R.string.hwid_identity_account_appeal)}));
            appealChangeView.setBackgroundResource(R.color.CS_black_0_percent);
            setupAppealLink(appealChangeView);
        } else {
            appealChangeView.setText(getString(R.string.hwid_identity_appeal_msg,
                    new String[]{getString(R.string.hwid_identity_email_unavailable_link), getString(R.string.hwid_identity_account_appeal)}));
            appealChangeView.setBackgroundResource(R.color.CS_black_0_percent);
            setupAppealLink(appealChangeView);
        }

        if (!EmuiUtil.isEMUI() && autoReadCheckBox != null && hasSmsPermInManifest) {
            autoReadCheckBox.setTextColor(this.getResources().getColor(R.color.CS_black));
        }
    }

    @Override
    public void reportAnalyticsEvent(String eventValue) {
        // Each event carries the transaction id and this class's simple name.
        HiAnalyticsUtil.getInstance().onEventReport(eventValue, mTransID, AnaHelper.getScenceDes(false, null),
                new String[] {AccountIdentityActivity.class.getSimpleName()});
    }

}
