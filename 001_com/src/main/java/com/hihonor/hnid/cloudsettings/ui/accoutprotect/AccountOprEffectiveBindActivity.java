/*
 * Shows a security phone or email change that takes effect after a delay, and lets the user cancel
 * it. onCreate checks the network and the intent, reads the account info, effectiveTime and
 * delayTime, then builds the title and layout and loads the user id from the memory cache. The
 * cancel button opens a confirmation dialog whose OK runs CancelPhoneEmailUserCase on a
 * thread-pool scheduler. Its callback either finishes with a result, shows an error or
 * confirmation dialog, or shows a generic failure dialog. Every exit that reports back goes
 * through setActivityResult, which packs effectiveTime and an account object into a RESULT_OK
 * intent.
 */
package com.hihonor.hnid.cloudsettings.ui.accoutprotect;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.hihonor.hnid.R;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid20.usecase.CancelPhoneEmailUserCase;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AccountOprEffectiveBindActivity extends BaseActivity {
    private static final String TAG = "AccountOprEffectiveBindActivity";

    /**
     * Read from the intent. Set to "0" when a cancel succeeds or when the
     * showCancelEffectiveDialog button is pressed, then returned as EFFECTIVE_TIME.
     */
    private String effectiveTime;
    /**
     * Read from the intent with a default of 0. onCreate finishes when it is zero or negative, and
     * initResourceRefs formats it into the description text.
     */
    private long delayTime = 0L;
    /**
     * Filled by loadUserId and sent with the cancel request.
     */
    private String userId;
    private UserAccountInfo accountInfo;
    /**
     * After a configuration change the layout is inflated again, so the views and the button
     * listener must be rebuilt by initResourceRefs.
     */
    private DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            setContentView(R.layout.cloudsetting_protect_opr_effective_bind);
            AccountOprEffectiveBindActivity.this.initResourceRefs();
        }
    };
    private HwButton cancelButton;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    /*

     * Method:      cancelEmailPhone

     * Description: 取消在线变更手机邮箱

     */

    private void cancelEmailPhone() {

        LogX.i("AccountOprEffectiveBindActivity", "handleCancelEmailPhone", true);

        // On success with data the activity finishes without dismissing this dialog; a null
        // success bundle and every error dismiss it first.
        showRequestProgressDialog(null);

        // A new handler is created for each request and runs the use case on the shared
        // thread-pool scheduler.
        UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

        CancelPhoneEmailUserCase cancelUserCase = new CancelPhoneEmailUserCase();

        // accountInfo is non-null here because the cancel button only exists after onCreate has
        // checked it.
        CancelPhoneEmailUserCase.RequestValues requestValues = new CancelPhoneEmailUserCase.RequestValues(userId,

                accountInfo.getUserAccount(), accountInfo.getAccountType());

        mUseCaseHandler.execute(cancelUserCase, requestValues,

                new UseCase.UseCaseCallback() {

                    @Override

                    public void onSuccess(Bundle requestData) {
                        LogX.i(TAG, "cancelEmailPhone success", true);
                        // A null bundle leaves the page open, with no result set.
                        if (null == requestData) {
                            dismissRequestProgressDialog();
                            return;
                        }
                        // A successful cancel returns effectiveTime "0" with a null account.
                        effectiveTime = "0";
                        setActivityResult(null);
                        finish();
                    }

                    @Override
                    public void onProcess(Bundle processBundle) {
                        // Intermediate bundles are handed to CallbackDefaults.dispatchResult along
                        // with this callback.
                        CallbackDefaults.dispatchResult(this, processBundle);
                    }

                    @Override

                    public void onError(Bundle requestData) {
                        LogX.i(TAG, "cancelEmailPhone error", true);
                        dismissRequestProgressDialog();

                        // The ErrorStatus value is inspected only when isRequestSuccess is true;
                        // otherwise the generic failure dialog is shown. For example, 70002108
                        // opens showCancelEffectiveDialog, and 70002055 finishes with a null
                        // account but keeps effectiveTime as read from the intent.
                        boolean isRequestSuccess = requestData.getBoolean("isRequestSuccess", false);

                        if (isRequestSuccess) {

                            ErrorStatus errorStatus = requestData.getParcelable("requestError");

                            LogX.i(TAG, "errorStatus " + errorStatus, true);
                            if (errorStatus != null && errorStatus.c() == 70002109) {
                                showErrorMessage(getString(R.string.hnid_string_cancel_setting_failed));
                            } else if (errorStatus != null && errorStatus.c() == 70002108) {
                                showCancelEffectiveDialog();
                            }else if (errorStatus != null && errorStatus.c() == 70002055) {
                                setActivityResult(null);
                                finish();
                            } else {

                                showRequestFailedDialog(requestData);

                            }

                        } else {

                            showRequestFailedDialog(requestData);

                        }

                    }

                });

    }

    /**
     * 从内存缓存获取Account,userid
     */
    private void loadUserId() {
        // With no cached account the activity finishes and userId stays null.
        HnAccount mHnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (null == mHnAccount) {
            LogX.i(TAG, "not login", true);
            finish();
            return;
        }
        userId = mHnAccount.getUserIdByAccount();
    }

    /**
     * 初始化界面控件
     */
    private void initResourceRefs() {
        HwImageView accountImage = (HwImageView) findViewById(R.id.image_high_value_delay_bind);
        HwTextView accountName = (HwTextView) findViewById(R.id.text_high_value_account_name_delay_bind);
        HwTextView title = (HwTextView) findViewById(R.id.text_high_value_delay_bind_description1);

        title.setText(getString(R.string.hnid_string_delay_valdated_message_days));

        accountName.setText(accountInfo.getUserAccount());
        // The default body is kept for phone accounts and for any other type; only email accounts
        // switch to the cancel_set string.
        String canelhasffectiveBody = getString(R.string.hnid_string_delay_valdated_message_cancel_bind);

        if (isPhoneAccount()) {
            accountImage.setImageResource(R.drawable.high_value_ic_wait_phone);
            canelhasffectiveBody = getString(R.string.hnid_string_delay_valdated_message_cancel_bind);
        } else if (isEmailAccount()) {

            accountImage.setImageResource(R.drawable.high_value_ic_wait_email);
            canelhasffectiveBody = getString(R.string.hnid_string_delay_valdated_message_cancel_set);
        }
        // Final description: the delay formatted by SentInfoParser, followed by the
        // account-specific body.
        title.setText(SentInfoParser.formatDelayTime(this, delayTime) + canelhasffectiveBody);
        cancelButton = (HwButton) findViewById(R.id.btn_cancel_setting);
        // A click only asks for confirmation; the request is sent from the dialog's OK button.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                showCancelSettingDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    private boolean isEmailAccount() {
        // The account type is compared as a string; a null accountInfo yields false.
        return null != accountInfo && "5".equals(accountInfo.getAccountType());
    }

    private boolean isPhoneAccount() {
        return null != accountInfo && "6".equals(accountInfo.getAccountType());
    }


    @Override
    public void onBackPressed() {
        // Back returns the unchanged account info and the intent's effectiveTime, still with
        // RESULT_OK.
        setActivityResult(accountInfo);
        super.onBackPressed();
    }

    /**
     * The result code is always RESULT_OK, so callers tell outcomes apart by the extras. The cast
     * selects the Parcelable overload of putExtra, and a null account is stored as a null extra.
     */
    private void setActivityResult(UserAccountInfo userAccountInfo) {
        LogX.i(TAG, "setResultData effectiveTime" + effectiveTime, true);
        Intent data = new Intent();
        data.putExtra("EFFECTIVE_TIME", effectiveTime);
        data.putExtra("accountEffectiveInfo", (Parcelable) userAccountInfo);
        setResult(Activity.RESULT_OK, data);
    }

    /**
     * 设置Title
     */
    private void updateTitle() {
        LogX.i(TAG, "setTitle", true);
        // Any non-phone type, including unknown ones, gets the email title.
        if (isPhoneAccount()) {
            setTitle(R.string.CloudSetting_account_protect_security_phonenumber,
                    R.drawable.cs_account_icon_honor_id);
        } else {
            setTitle(R.string.CloudSetting_account_protect_security_emailaddr,
                    R.drawable.cs_account_icon_honor_id);
        }
    }

    private void showErrorMessage(String message) {
        Dialog errorDialog = DialogHelper2.createMessageButtonDialog(this, message, "",
                getString(R.string.CS_know), null).create();
        // The dialog is shown and registered with addManagedDialog only while the activity is not
        // finishing.
        if(errorDialog != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(errorDialog);
            errorDialog.show();
            addManagedDialog(errorDialog);
        }
    }

    private void showCancelEffectiveDialog() {
        LogX.i(TAG, "showCancelPhoneEmailHasEffectiveDlg ", true);

        // The single button ends the flow the same way as a successful cancel: effectiveTime "0",
        // null account, finish.
        AlertDialog cancelEffectiveDialog = new AlertDialog.Builder(
                this, DialogHelper2.getDialogThemeId(this))
                .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        effectiveTime = "0";
                        setActivityResult(null);
                        finish();
                    }
                }).create();
        if (null != cancelEffectiveDialog) {
            // Any non-phone account gets the email message.
            if (isPhoneAccount()) {
                cancelEffectiveDialog.setMessage(getResources().getString(R.string.hnid_string_cancel_changing_phone_failed));
            } else {
                cancelEffectiveDialog.setMessage(getResources().getString(R.string.hnid_string_cancel_changing_email_failed));
            }
        }
        if (null != cancelEffectiveDialog && !cancelEffectiveDialog.isShowing() && !isFinishing()) {
            addManagedDialog(cancelEffectiveDialog);
            DialogHelper2.enableDialogCutoutMode(cancelEffectiveDialog);
            cancelEffectiveDialog.show();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);

        // Each early return calls activityCreateEndIns so it pairs with activityCreateBeginIns.
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i(TAG, "network unavaiable", true);
            DialogHelper2.showToastByResource(this, R.string.CS_network_connect_error);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The screen is locked to portrait when BaseUtil reports that orientation changes are not
        // supported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ActionBar bar = getActionBar();
        if (PropertyUtils.isHwROM() && bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }

        // Both the parcelable and its user account must be present; otherwise the activity
        // finishes.
        accountInfo = getIntent().getParcelableExtra("accountEffectiveInfo");
        if (null != accountInfo && null != accountInfo.getUserAccount()){
            effectiveTime = getIntent().getStringExtra("effectiveTime");
            delayTime = getIntent().getLongExtra("delayTime", 0);

            // A non-positive delay finishes the activity before any layout is set and without
            // setting a result.
            if (delayTime <= 0) {
                LogX.i(TAG, "delayTime <=0 has effective", true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }

            // The config callback is registered before initResourceRefs, and loadUserId runs last
            // so that a missing account can finish the activity after the views exist.
            updateTitle();
            setContentView(R.layout.cloudsetting_protect_opr_effective_bind);
            setConfigChangedCallBack(configChangedCallback);
            initResourceRefs();
            loadUserId();
            setMAGIC10StatusBarColor();
        } else {
            LogX.i(TAG, "AccountInfo == null or mSafeBundle== null", true);
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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

    private void showCancelSettingDialog(){
        AlertDialog accountOprNotEffectiveDialog = new AlertDialog.Builder(
                this, DialogHelper2.getDialogThemeId(this)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelEmailPhone();
            }
        }).setNegativeButton(android.R.string.cancel, null).setCancelable(true).create();
        accountOprNotEffectiveDialog.setTitle(getResources().getString(R.string.hnid_string_cancel_setting));
        // For types other than phone or email, the dialog shows only its title, with no message.
        if (isPhoneAccount()) {
            accountOprNotEffectiveDialog.setMessage(getResources().getString(R.string.hnid_string_cancel_setting_security_phone, accountInfo.getUserAccount()));
        } else if (isEmailAccount()) {

            accountOprNotEffectiveDialog.setMessage(getResources().getString(R.string.hnid_string_cancel_setting_security_email, accountInfo.getUserAccount()));

        }
        if (!isFinishing()) {
            addManagedDialog(accountOprNotEffectiveDialog);
            DialogHelper2.enableDialogCutoutMode(accountOprNotEffectiveDialog);
            accountOprNotEffectiveDialog.show();
        }
    }
}
