/*
 * Shows a security phone or email change that is still waiting to take effect, and lets the user
 * cancel it. onCreate checks the network, reads the account info, effective time and delay from
 * the launching intent, and finishes early when any of them is missing or not usable. It then
 * builds the title and views and looks up the signed-in user ID. The static access* helpers
 * forward to the dialog, cancel-request, effective-time and result methods, so the listener and
 * callback objects built here can drive the flow. setResultData returns the current effectiveTime
 * and account info as the result, and onBackPressed calls it first.
 */
package com.huawei.hwid.cloudsettings.ui.accoutprotect;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid20.usecase.CancelPhoneEmailUserCase;

import app.core.account.cloud.ui.protect.ConfigChangedCallback;
import app.core.account.cloud.ui.protect.CancelButtonClickListener;
import app.core.account.cloud.ui.protect.CancelSettingConfirmListener;
import app.core.account.cloud.ui.protect.CancelPhoneEmailCallback;
import app.core.account.cloud.ui.protect.HasEffectiveConfirmListener;
import app.core.account.base.ui.DialogHelper;
import app.core.widget.time.SentInfoParser;

public class AccountOprEffectiveBindActivity extends BaseActivity {
    /**
     * Read from the "accountEffectiveInfo" extra, and onCreate requires it and its account string
     * to be non-null. It supplies dialog text and the cancel request, and is returned in the
     * result.
     */
    public UserAccountInfo accountInfo;
    /**
     * Set by initUserId from the in-memory account and sent with the cancel request.
     */
    public String userId;
    /**
     * Taken from the "effectiveTime" extra and may be null. accessSetEffectiveTime can replace it,
     * and setResultData returns it under a different key, "EFFECTIVE_TIME".
     */
    public String effectiveTime;
    /**
     * Must be positive or onCreate finishes. SentInfoParser.getDelayTimeText formats it at the
     * start of the description text.
     */
    public long delayTime = 0;
    public Button cancelButton;
    /**
     * Registered with the base activity in onCreate, after setContentView.
     */
    public DoOnConfigChanged configChangedCallback = new ConfigChangedCallback(this);

    public static void accessInitResourceRefs(AccountOprEffectiveBindActivity activity) {
        activity.initResourceRefs();
    }

    public static void accessShowCancelSettingDialog(AccountOprEffectiveBindActivity activity) {
        activity.showCancelSettingDialog();
    }

    public static void accessHandleCancelEmailPhone(AccountOprEffectiveBindActivity activity) {
        activity.handleCancelEmailPhone();
    }

    public static void accessShowCancelPhoneEmailHasEffectiveDlg(AccountOprEffectiveBindActivity activity) {
        activity.showCancelPhoneEmailHasEffectiveDlg();
    }

    /**
     * Chooses the phone message only for account type "6", and the email message for every other
     * type. The dialog is registered and shown only when it is not already showing and the
     * activity is not finishing.
     */
    public final void showCancelPhoneEmailHasEffectiveDlg() {
        LogX.i("AccountOprEffectiveBindActivity", "showCancelPhoneEmailHasEffectiveDlg ", true);
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setPositiveButton(R.string.CS_know, new HasEffectiveConfirmListener(this)).create();
        if (dialog != null) {
            if (isPhoneAccount()) {
                dialog.setMessage(getResources().getString(R.string.hwid_string_cancel_changing_phone_failed));
            } else {
                dialog.setMessage(getResources().getString(R.string.hwid_string_cancel_changing_email_failed));
            }
        }
        if (!(dialog == null || dialog.isShowing() || isFinishing())) {
            addManagedDialog(dialog);
            DialogHelper.setDialogStyle(dialog);
            dialog.show();
        }
    }

    /**
     * The positive button runs CancelSettingConfirmListener, and the negative button only closes
     * the dialog. A message with the account string is set only for phone or email types, so any
     * other type gets a title-only dialog.
     */
    public final void showCancelSettingDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme((Context) this)).setPositiveButton(17039370, new CancelSettingConfirmListener(this)).setNegativeButton(17039360, null).setCancelable(true).create();
        dialog.setTitle(getResources().getString(R.string.hwid_string_cancel_setting));
        if (isPhoneAccount()) {
            dialog.setMessage(getResources().getString(R.string.hwid_string_cancel_setting_security_phone, new Object[]{this.accountInfo.getUserAccount()}));
        } else if (isEmailAccount()) {
            dialog.setMessage(getResources().getString(R.string.hwid_string_cancel_setting_security_email, new Object[]{this.accountInfo.getUserAccount()}));
        }
        if (!isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper.setDialogStyle(dialog);
            dialog.show();
        }
    }

    public final void showErrorDialog(String str) {
        // Uses an empty second text and a single acknowledge button with no listener.
        AlertDialog create = DialogHelper.createAlertDialogBuilder(this, str, "", getString(R.string.CS_know), null).create();
        if (create != null && !isFinishing()) {
            DialogHelper.setDialogStyle(create);
            create.show();
            addManagedDialog(create);
        }
    }

    /**
     * Needs setContentView and a non-null accountInfo first, which onCreate guarantees before
     * calling it.
     */
    public final void initResourceRefs() {
        ImageView imageView = (ImageView) findViewById(R.id.image_high_value_delay_bind);
        TextView textView = (TextView) findViewById(R.id.text_high_value_account_name_delay_bind);
        TextView textView2 = (TextView) findViewById(R.id.text_high_value_delay_bind_description1);
        textView2.setText(getString(R.string.hwid_string_delay_valdated_message_days));
        textView.setText(this.accountInfo.getUserAccount());
        // Default suffix, kept for account types that are neither phone nor email.
        String string = getString(R.string.hwid_string_delay_valdated_message_cancel_bind);
        if (isPhoneAccount()) {
            imageView.setImageResource(R.drawable.high_value_ic_wait_phone);
            string = getString(R.string.hwid_string_delay_valdated_message_cancel_bind);
        } else if (isEmailAccount()) {
            imageView.setImageResource(R.drawable.high_value_ic_wait_email);
            string = getString(R.string.hwid_string_delay_valdated_message_cancel_set);
        }
        // Replaces the text set above with the formatted delay followed by the type-specific
        // suffix.
        textView2.setText(SentInfoParser.getDelayTimeText(this, this.delayTime) + string);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel_setting);
        this.cancelButton.setOnClickListener(new CancelButtonClickListener(this));
    }

    /**
     * Sets the result before super so the finishing activity carries the effective time and
     * account back.
     */
    @Override
    public void onBackPressed() {
        setResultData(this.accountInfo);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i("AccountOprEffectiveBindActivity", "onCreate", true);
        if (BaseUtil.networkIsAvaiable(this)) {
            if (getIntent() == null) {
                finish();
                return;
            } else if (BaseUtil.isSupportOrientation(this)) {
                ActionBar actionBar = getActionBar();
                if (DialogHelper.showHomeAsUp && actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                this.accountInfo = (UserAccountInfo) getIntent().getParcelableExtra("accountEffectiveInfo");
                if (this.accountInfo == null || this.accountInfo.getUserAccount() == null) {
                    LogX.i("AccountOprEffectiveBindActivity", "AccountInfo == null or mSafeBundle== null", true);
                    finish();
                    return;
                }
                this.effectiveTime = getIntent().getStringExtra("effectiveTime");
                // The default of 0 makes a missing extra count as already effective, so the
                // activity finishes.
                this.delayTime = getIntent().getLongExtra("delayTime", 0);
                if (this.delayTime <= 0) {
                    LogX.i("AccountOprEffectiveBindActivity", "delayTime <=0 has effective", true);
                    finish();
                    return;
                }
                // Order matters: the layout must be set before initResourceRefs looks up views.
                // initUserId runs last and may still finish the activity when no account is signed
                // in.
                initTitle();
                setContentView(R.layout.cloudsetting_protect_opr_effective_bind);
                setConfigChangedCallBack(this.configChangedCallback);
                initResourceRefs();
                initUserId();
                setEMUI10StatusBarColor();
                return;
            } else {
                setRequestedOrientation(1);
                ActionBar actionBar2 = getActionBar();
                if (DialogHelper.showHomeAsUp && actionBar2 != null) {
                    actionBar2.setDisplayHomeAsUpEnabled(true);
                }
                this.accountInfo = (UserAccountInfo) getIntent().getParcelableExtra("accountEffectiveInfo");
                if (this.accountInfo == null || this.accountInfo.getUserAccount() == null) {
                    LogX.i("AccountOprEffectiveBindActivity", "AccountInfo == null or mSafeBundle== null", true);
                    finish();
                    return;
                }
                this.effectiveTime = getIntent().getStringExtra("effectiveTime");
                this.delayTime = getIntent().getLongExtra("delayTime", 0);
                if (this.delayTime <= 0) {
                    LogX.i("AccountOprEffectiveBindActivity", "delayTime <=0 has effective", true);
                    finish();
                    return;
                }
                initTitle();
                setContentView(R.layout.cloudsetting_protect_opr_effective_bind);
                setConfigChangedCallBack(this.configChangedCallback);
                initResourceRefs();
                initUserId();
                setEMUI10StatusBarColor();
                return;
            }
        }
        LogX.i("AccountOprEffectiveBindActivity", "network unavaiable", true);
        DialogHelper.showToast(this, R.string.CS_network_connect_error);
        finish();
    }

    /**
     * Shows a progress dialog, then runs CancelPhoneEmailUserCase on the shared thread-pool
     * scheduler with the user ID, account and type. CancelPhoneEmailCallback receives the outcome.
     */
    public final void handleCancelEmailPhone() {
        LogX.i("AccountOprEffectiveBindActivity", "handleCancelEmailPhone", true);
        showRequestProgressDialog(null);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new CancelPhoneEmailUserCase(), new CancelPhoneEmailUserCase.RequestValues(this.userId, this.accountInfo.getUserAccount(), this.accountInfo.getAccountType()), new CancelPhoneEmailCallback(this));
    }

    /**
     * Finishes the activity when no account is cached, which leaves userId null.
     */
    public final void initUserId() {
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            LogX.i("AccountOprEffectiveBindActivity", "not login", true);
            finish();
            return;
        }
        this.userId = hwAccount.getUserIdByAccount();
    }

    public final boolean isEmailAccount() {
        // True only when accountInfo is present and its type is exactly "5". A null type gives
        // false.
        return this.accountInfo != null && "5".equals(this.accountInfo.getAccountType());
    }

    public final boolean isPhoneAccount() {
        return this.accountInfo != null && "6".equals(this.accountInfo.getAccountType());
    }

    /**
     * Every non-phone type gets the email title.
     */
    public final void initTitle() {
        LogX.i("AccountOprEffectiveBindActivity", "setTitle", true);
        if (isPhoneAccount()) {
            setTitle(R.string.CloudSetting_account_protect_security_phonenumber, R.drawable.cs_account_icon_honor_id);
        } else {
            setTitle(R.string.CloudSetting_account_protect_security_emailaddr, R.drawable.cs_account_icon_honor_id);
        }
    }

    /**
     * Returns the value it stores, so a caller can use it in an expression.
     */
    public static String accessSetEffectiveTime(AccountOprEffectiveBindActivity activity, String effectiveTime) {
        activity.effectiveTime = effectiveTime;
        return effectiveTime;
    }

    public static void accessShowErrorDialog(AccountOprEffectiveBindActivity activity, String message) {
        activity.showErrorDialog(message);
    }

    public static void accessSetResultData(AccountOprEffectiveBindActivity activity, UserAccountInfo info) {
        activity.setResultData(info);
    }

    public final void setResultData(UserAccountInfo userAccountInfo) {
        String str = "AccountOprEffectiveBindActivity";
        LogX.i(str, "setResultData effectiveTime" + this.effectiveTime, true);
        Intent intent = new Intent();
        intent.putExtra("EFFECTIVE_TIME", this.effectiveTime);
        intent.putExtra("accountEffectiveInfo", (Parcelable) userAccountInfo);
        // Result code -1 (Activity.RESULT_OK), with effectiveTime and the given info, which may
        // differ from accountInfo.
        setResult(-1, intent);
    }
}
