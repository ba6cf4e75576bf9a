/*
 * Hosts a dialog that collects a six-character verification code for a third-party account bind
 * and returns it to the caller. onCreate loads the current account, builds a
 * ThirdBindSmsPresenter, shows the code dialog, asks for READ_SMS and opens a reporting session.
 * One main-looper handler drives a 60-second session poll (message 0) and a separate 60-second
 * resend countdown (message 2), and it receives codes read from SMS (message 1). Tapping the
 * retrieve link runs behavior verification and then asks the presenter for a new code; the
 * presenter reports back through hideProgress, which starts the countdown, and through setError.
 * OK returns the code as the "authcode" extra with RESULT_OK, while cancelling or a missing
 * account returns RESULT_CANCELED.
 */
package com.hihonor.hnid20.accountsecurity;

import android.Manifest;
import com.ixdario.fido.asmapi.DialogHelper2;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.OplogUtil;
import com.ixdario.fido.asmapi.ThirdBindSmsPresenter;
import com.ixdario.fido.asmapi.ThirdBindSmsView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.welmevia.verify.AuthCodeInputLayout;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Locale;

@NBSInstrumented
public class ThirdBindSMsActivity extends Base20Activity implements ThirdBindSmsView {
    private static final String TAG = "ThirdBindSMsActivity";

    /**
     * Copied from the current account by loadAccountInfo, together with siteId, accountType and
     * siteDomain, and passed into the appeal flow's arguments.
     */
    public String accountName;

    public String accountType;

    public String siteDomain;

    public HnAccount hnAccount;

    public int siteId;

    /**
     * Runs on the main looper, so every message it handles may touch the dialog's views; onDestroy
     * removes all of its pending messages.
     */
    public Handler handler = new ThirdBindSMsHandler(Looper.getMainLooper());

    public LinearLayout receiveMsgLayout;

    /**
     * Start of the SMS reporting session, set by startAuthCodeRequest; checkCountDown measures 60
     * seconds from it.
     */
    public long lastSendTime = 0;

    /**
     * Start of the resend countdown, set by startCountDown; it is kept apart from lastSendTime so
     * the two 60-second timers run independently.
     */
    public long countDownStartTime = 0;

    public VerifyCodeUtil.SmsObserver smsObserver;

    /**
     * Last code delivered by the SMS observer. It is kept even while the checkbox is unchecked, so
     * that re-checking the box can fill the input.
     */
    public String smsAuthCode = "";

    public HwTextView retrieveButton = null;

    public LinearLayout authCodeLayout;

    public FrameLayout verifyInputContainer;

    public HwEditText authCodeEdit;

    public HwErrorTipTextLayout errorTipLayout;

    public HwTextView deviceText;

    public HwTextView errorTip;

    public HwTextView notReceiveText;

    public HwTextView accountUserText = null;

    public HwCheckBox agreePolicyCheckBox = null;

    public AuthCodeInputLayout authCodeInputLayout;

    public CustomAlertDialog verifyDialog = null;

    public BehaviorVerifyManager behavior;

    /**
     * Reporting item for the current SMS session; openSmsSession creates it and closeSmsSession
     * reports it and clears it.
     */
    public OpLogItem opLog = null;

    /**
     * False while the resend countdown runs; during that time the retrieve listener shows a toast
     * instead of requesting a code.
     */
    public boolean canRetrieve = true;

    public ThirdBindSmsPresenter presenter;

    public Button confirmButton;

    // 0: SMS wait check, 1: SMS code read, 2: resend countdown, 4/5: clear input error
    @NBSInstrumented
    public class ThirdBindSMsHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public ThirdBindSMsHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            try {
                switch (msg.what) {
                    case 0:
                        checkCountDown();
                        break;
                    case 1:
                        handleSmsMessage(msg);
                        break;
                    case 2:
                        updateCountDownText();
                        break;
                    case 4:
                        confirmButton.setEnabled(true);
                        updateErrorText(null);
                        break;
                    case 5:
                        updateErrorText(null);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            } catch (Throwable e) {
                LogX.i(TAG, "mHandler error " + e.getClass().getSimpleName(), true);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit clears the inline error, so a message set by validateVerifyCode or
            // setError disappears once the user types.
            updateErrorText("");
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public final void clearErrors(){

    }

    public final void checkCountDown() {
        long curTime = System.currentTimeMillis();
        // Whole seconds since lastSendTime, from integer division. After 10,000 ms leftTime is 50
        // and the check reposts in 200 ms; after 59,999 ms it is 1; at 60,000 ms it is 0 and the
        // session is reported.
        long leftTime = 60L - (curTime - lastSendTime) / 1000L;
        if (leftTime > 0) {
            handler.sendEmptyMessageDelayed(0, 200L);
        } else {
            // Reports the session as ended without a code filled from SMS; handleSmsMessage
            // reports "0" instead when a code arrives.
            closeSmsSession("1");
        }
    }

    public final void returnAuthCode() {
        if (authCodeEdit == null) {
            LogX.i(TAG, "mAuthCodeEdit is null", true);
            return;
        }
        Intent intent = new Intent();
        // Whitespace is trimmed before the code is returned; the caller reads it from the
        // "authcode" extra.
        intent.putExtra("authcode", authCodeEdit.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final boolean validateVerifyCode() {
        // Accepts only non-empty text of exactly six characters; the length check counts any
        // character, not only digits.
        if (authCodeEdit == null || errorTipLayout == null ||
                TextUtils.isEmpty(authCodeEdit.getText().toString()) ||
                authCodeEdit.getText().length() != 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            errorTipLayout.setError(getString(R.string.CS_input_right_verifycode));
            return false;
        }

        return true;
    }

    public final void cancelAndFinish() {
        LogX.i(TAG, "doCancel", true);
        Intent intent = null;
        // No result intent is set, so the caller sees RESULT_CANCELED with null data.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    public final void updateErrorText(String info) {
        // Does nothing while errorTipLayout is unset; passing null or an empty string clears the
        // shown error.
        if(errorTipLayout != null) {
            errorTipLayout.setError(info);
        }
    }

    public final void loadAccountInfo() {
        // Without a current account the activity ends with RESULT_CANCELED, and the name, site and
        // type fields stay unset.
        hnAccount = HnIDContext.getInstance(this).getHnAccount();
        if (hnAccount == null) {
            cancelAndFinish();
            return;
        }

        accountName = hnAccount.getAccountName();
        siteId = hnAccount.getSiteIdByAccount();
        accountType = hnAccount.getAccountType();
        siteDomain = hnAccount.getSiteDomain();
    }

    public final void registerSmsObserver() {
        // The observer is installed only when READ_SMS is granted; otherwise smsObserver keeps any
        // earlier value.
        if (!BaseUtil.isPermissionGranted(getPackageManager(), Manifest.permission.READ_SMS, getPackageName())) {
            LogX.i(TAG, "don't have read sms permission", true);
            return;
        }
        LogX.i(TAG, "has read sms permission, begin to register observer.", true);

        // Unregistering the previous observer first stops repeated calls from stacking observers
        // on the SMS provider. Such repeats come from a permission result or a checkbox toggle.
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        smsObserver = new VerifyCodeUtil.SmsObserver(handler);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    public final void setRetrieveEnabled(boolean isEnabled) {
        // Called after each countdown text change, so the edit field's padding is recomputed
        // against the retrieve button every time.
        retrieveButton.setEnabled(isEnabled);
        setVerifyCodePaddingNew(authCodeEdit, retrieveButton);
    }

    public final void setAppealLink(HwTextView labelText) {
        // Tapping the appeal span starts the complaint flow with request code 2002 and the
        // account's name, site and type; the flow's result then ends this activity through
        // onActivityResult.
        ClickSpan sp = new ClickSpan(this) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                Bundle args = new Bundle();
                args.putString("userName", accountName);
                args.putInt("siteId", siteId);
                args.putString("accountType", accountType);
                args.putString("siteDomain", siteDomain);
                args.putBoolean("isFromChooseAccount", false);
                String channel;
                if (DataAnalyseUtil.isFromOOBE()) {
                    // fixed channel when started from OOBE
                    channel = "8000000";
                } else {
                    channel = AppInfoUtil.getAppChannel(ThirdBindSMsActivity.this,
                            HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                }
                VerifyCodeUtil.startComplain(ThirdBindSMsActivity.this, ApplyChangeAccountCodeData.create(
                        ThirdBindSMsActivity.this, channel, siteId, ""), false,
                        2002, args);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        DialogHelper2.setClickableSpan(labelText, getString(R.string.hnid_identity_account_appeal), sp, false);
    }

    @Override
    public void hideProgress() {
        // View callback after the presenter's code request; the resend countdown starts only here,
        // not when the activity opens.
        dismissProgressDialog();
        startCountDown();
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void setError(Bundle bundle) {
        LogX.i(TAG, "setError start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        // Both close flags are set before the null check, so the bundle carries them into
        // showRequestFailedDialog.
        bundle.putBoolean("is_close_activity", true);
        bundle.putBoolean("finishActivity", true);
        if (errorStatus == null) {
            return;
        }
        int errorCode = errorStatus.getErrorCode();
        // Four codes only mark the input as wrong and leave the activity open. Three others each
        // show a tips dialog with their own message, and any other code goes to the generic
        // request-failed dialog.
        if (70002039 == errorCode
                || 70001201 == errorCode
                || 70002003 == errorCode
                || 70002057 == errorCode) {
            updateErrorText(getString(R.string.CS_input_right_verifycode));
            LogX.i(TAG, "onError ERROR_PASSWORD", true);
        } else if (70002058 == errorCode) {
            showErrorDialog6(R.string.CS_pwd_disable_show_msg);
        } else if (70001104 == errorCode) {
            showErrorDialog6(R.string.hnid_code_over_time_without_account);
        } else if (70001102 == errorCode) {
            showErrorDialog6(R.string.CS_verification_code_sms_overload_1h);
        } else {
            showRequestFailedDialog(bundle);
        }
    }

    public final void showErrorDialog6(int resId) {
        // Tips dialog built from one string resource and shown with cutout mode enabled and the
        // navigation bar hidden; unlike verifyDialog, it is not added to the managed dialogs.
        AlertDialog.Builder builder = DialogHelper2.createTipsDialog(ThirdBindSMsActivity.this, resId, 0);
        AlertDialog dialog = builder.create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    public final void startCountDown() {
        // Message 2 is posted with no delay, so the first countdown text appears on the next pass
        // of the main loop.
        countDownStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(2, 0);
    }

    public final void startVerify() {
        Bundle extras = new Bundle();
        extras.putInt("operation", 33);
        // Success and cancel both go on to request a new code through the presenter. Only a
        // failure stops, showing the request-failed dialog, and onClose does nothing.
        behavior.verify(extras, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifySuccess() {
                notifyPresenter();
            }

            @Override
            public void onVerifyFail(Bundle bundle) {
                showRequestFailedDialog(bundle);
            }

            @Override
            public void onVerifyCancel() {
                notifyPresenter();
            }

            @Override
            public void onClose(String memeberId) {

            }
        });
    }

    public final void initPresenter() {
        // Needs hnAccount, so loadAccountInfo must run first. The activity itself is passed twice,
        // and use cases run through a handler on the shared thread-pool scheduler.
        presenter = new ThirdBindSmsPresenter(hnAccount, this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        // The launching intent is handed to the presenter for its own setup.
        presenter.init(getIntent());
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPermission() {
        // Without READ_SMS declared in the manifest no runtime request is made, and the SMS row
        // stays hidden.
        if (!hasSmsPermInManifest) {
            return;
        }
        if (isSmsMode() && checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The request uses code 102.
            requestPermissions(new String[]{Manifest.permission.READ_SMS}, 102);
        }
    }

    public final void notifyPresenter() {
        presenter.getAuthCode();
    }

    public final void startAuthCodeRequest() {
        clearErrors();
        // Opens the reporting session and starts the 60-second poll 10 ms later. No code is
        // requested here, and the retrieve countdown is not started.
        openSmsSession(accountName);
        lastSendTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(0, 10L);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void openSmsSession(String accountName) {
        // The item is given whether the SMS checkbox is visible and checked at the moment the
        // session opens.
        opLog = OplogUtil.createAuthCodeOplog(accountName, isSmsCheckedAndVisible(), TAG);
    }

    public final boolean isSmsCheckedAndVisible() {
        // True only when the manifest declares READ_SMS and the checkbox exists, is visible and is
        // checked; only initSmsCheckBox makes the checkbox row visible.
        return hasSmsPermInManifest && agreePolicyCheckBox != null && agreePolicyCheckBox.getVisibility() == View.VISIBLE
                && agreePolicyCheckBox.isChecked();
    }

    public final void updateVerifyCodeHint() {
        if(authCodeEdit != null) {
            if (isSmsMode()) {
                authCodeEdit.setHint(R.string.CS_sms_verification_code);
            } else {
                authCodeEdit.setHint(R.string.CS_email_verification_code);
            }
        }
    }

    public final void initSmsCheckBox() {
        try {
            // All four conditions must hold; otherwise the SMS row stays hidden, no observer is
            // registered and no checkbox listener is set.
            if (hasSmsPermInManifest && null != receiveMsgLayout && isSmsMode()
                    && BaseUtil.isPermissionGranted(getPackageManager(), Manifest.permission.READ_SMS, getPackageName())) {
                receiveMsgLayout.setVisibility(View.VISIBLE);
                registerSmsObserver();
                // The box starts checked, so codes from incoming SMS fill the input by default.
                agreePolicyCheckBox.setChecked(true);
                agreePolicyCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        // Unchecking stops SMS reading: the observer is removed and the shared
                        // executor is shut down. Re-checking registers a fresh observer and fills
                        // in any code already read, which enables OK.
                        if (!agreePolicyCheckBox.isChecked()) {
                            if (smsObserver != null) {
                                getContentResolver().unregisterContentObserver(smsObserver);
                            }
                            VerifyCodeUtil.shutdownExecutor();
                        } else {
                            registerSmsObserver();
                            if (!TextUtils.isEmpty(smsAuthCode)) {
                                authCodeInputLayout.setAuthCode(smsAuthCode);
                                confirmButton.setEnabled(true);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        } catch (Throwable e) {
            // A failure here is only logged, and the dialog stays usable for manual entry.
            LogX.i(TAG, "initCheckBoxRes error " + e.getClass().getSimpleName(), true);
        }
    }

    // isSmsMode always return true.
    public final boolean isSmsMode(){
        return true;
    }

    public final void addVerifyCodeWatcher() {
        if(authCodeEdit != null){
            authCodeEdit.addTextChangedListener(textWatcher);
        }
    }

    public final void setupAccountHint() {
        deviceText.setText(getString(R.string.hnid_input_auth_on_account));
        // Masking keeps the first three and last four characters, so at least seven are needed for
        // them not to overlap; "abcdefghij" becomes "abc****ghij". Shorter names leave
        // accountUserText as laid out.
        if (TextUtils.isEmpty(accountName) || accountName.length() < 7) {
            return;
        }
        String acctBegin = accountName.substring(0, 3);
        String acctFind = accountName.substring(accountName.length() - 4);
        String resultAcct = acctBegin + "****" + acctFind;
        accountUserText.setText(resultAcct);
        accountUserText.setVisibility(View.VISIBLE);
    }

    public final void setupAppealHint(){
        if (isSmsMode()) {
            notReceiveText.setText(getString(R.string.hnid_identity_appeal_msg,
                    getString(R.string.hnid_identity_phone_unavailable_link), getString(R.string.hnid_identity_account_appeal)));
        }
        notReceiveText.setTextColor(getResources().getColor(R.color.magic_color_gray_10));
        setAppealLink(notReceiveText);
    }

    public final void handleSmsMessage(Message msg) {
        clearErrors();
        // Without READ_SMS in the manifest, observer messages are ignored and smsAuthCode is not
        // updated.
        if (!hasSmsPermInManifest) {
            return;
        }
        // The code is cached before the checkbox test, so an unchecked box still keeps it for a
        // later re-check.
        smsAuthCode = (String) msg.obj;
        if (agreePolicyCheckBox == null || TextUtils.isEmpty(smsAuthCode) || !agreePolicyCheckBox.isChecked()) {
            return;
        }
        // Both input views receive the code and OK is enabled; the session is then reported with
        // result "0".
        authCodeInputLayout.setAuthCode(smsAuthCode);
        authCodeEdit.setText(smsAuthCode);
        confirmButton.setEnabled(true);
        closeSmsSession("0");
    }

    public final void closeSmsSession(String result) {
        OplogUtil.reportAuthCodeOplog(opLog, result, isSmsCheckedAndVisible(), TAG);
        // After reporting, later calls pass a null item until openSmsSession creates a new one.
        opLog = null;
    }

    public final void updateCountDownText() {
        long curTime = System.currentTimeMillis();
        // Same arithmetic as checkCountDown, but measured from countDownStartTime. At 15,400 ms
        // leftTime is 60 - 15 = 45, and the text is redrawn every 200 ms.
        long leftTime = 60L - (curTime - countDownStartTime) / 1000L;
        if (leftTime > 0) {
            canRetrieve = false;
            handler.sendEmptyMessageDelayed(2, 200L);
            retrieveButton.setText(String.format(Locale.ROOT, getResources().getString(R.string.CS_retry_count_down_modify, leftTime)));
            setRetrieveEnabled(false);
        } else {
            // At zero the retrieve link becomes usable again, and the session is reported with
            // result "1".
            canRetrieve = true;
            retrieveButton.setText(getString(R.string.CS_retrieve_again));
            setRetrieveEnabled(true);
            closeSmsSession("1");
        }
    }

    public final void showAuthCodeDialog() {
        // Builds every view field that the handler, the text watcher and the listeners use, so it
        // must run before any handler message or permission result touches them.
        final View inputView = View.inflate(this, R.layout.cloudsetting_layout_authcode_dialog, null);
        verifyInputContainer = inputView.findViewById(R.id.verify_input);
        authCodeLayout = inputView.findViewById(R.id.authcode_layout);
        authCodeLayout.setVisibility(View.GONE);
        verifyInputContainer.setVisibility(View.VISIBLE);
        errorTipLayout = inputView.findViewById(R.id.verifycode_error_tip);
        authCodeEdit = inputView.findViewById(R.id.verifycode_edittext);
        authCodeInputLayout = inputView.findViewById(R.id.authcode_edit_layout);
        deviceText = inputView.findViewById(R.id.auth_device_text);
        errorTip = inputView.findViewById(R.id.error_tip);
        notReceiveText = inputView.findViewById(R.id.not_receive_autocode_text);
        retrieveButton = inputView.findViewById(R.id.btn_retrieve);
        retrieveButton.setOnClickListener(retrieveClickListener);

        accountUserText = (HwTextView) inputView.findViewById(R.id.account_user);
        if (null != accountUserText) {
            accountUserText.setTextDirection(6);
        }

        receiveMsgLayout = (LinearLayout) inputView.findViewById(R.id.code_receive_msg);
        if (null != receiveMsgLayout) {
            receiveMsgLayout.setVisibility(View.GONE);
        }
        agreePolicyCheckBox = (HwCheckBox) inputView.findViewById(R.id.code_agree_policy);
        // Black checkbox text is applied only when the manifest declares READ_SMS and
        // MagicUtil.isMagic() is false.
        if (hasSmsPermInManifest && !MagicUtil.isMagic()) {
            agreePolicyCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        // Must come after the lookups above, since it reads receiveMsgLayout and
        // agreePolicyCheckBox.
        initSmsCheckBox();
        updateVerifyCodeHint();
        addVerifyCodeWatcher();

        setupAccountHint();

        setupAppealHint();

        verifyDialog = new CustomAlertDialog(this);
        verifyDialog.setView(inputView);
        verifyDialog.setTitle(R.string.hnid_identity_dialog_title);
        verifyDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.CS_check_identity_btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verifyDialog.cleanupDialog(true);
                        cancelAndFinish();
                    }
                });
        verifyDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearErrors();
                        verifyDialog.cleanupDialog(false);
                        // With no network, a no-network dialog is shown and the click ends there.
                        // If no builder is returned, the code is still validated and returned.
                        if (!BaseUtil.networkIsAvaiable(ThirdBindSMsActivity.this)) {
                            LogX.i(TAG, "BUTTON_POSITIVE no networkIsAvaiable", true);
                            AlertDialog.Builder builder =
                                    DialogHelper2.createNoNetworkDialog(ThirdBindSMsActivity.this,
                                            getString(R.string.CS_network_connect_error), false);
                            if (null != builder) {
                                addManagedDialog(DialogHelper2.showDialogSafely(builder));
                                return;
                            }
                        }
                        LogX.i(TAG, "start login", true);
                        // On a bad code the error is shown and the activity is not finished; only
                        // a valid code ends it with RESULT_OK.
                        if (!validateVerifyCode()) {
                            return;
                        }
                        returnAuthCode();
                    }
                });

        ViewTreeObserver viewTreeObserver = inputView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the width is read only
                // once, after the dialog's first layout.
                inputView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The content width is stored before the edit field's padding is computed.
                mDiaLogViewWidth = inputView.getWidth();
                setVerifyCodePaddingNew(authCodeEdit, retrieveButton);
            }
        });

        verifyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling, which setCanceledOnTouchOutside(false) limits to paths such as the
                // back key, also returns RESULT_CANCELED.
                cancelAndFinish();
            }
        });

        verifyDialog.setCanceledOnTouchOutside(false);
        // The input layout receives this handler, so it can post messages into handleMessage.
        authCodeInputLayout.setHandler(handler);
        DialogHelper2.enableDialogCutoutMode(verifyDialog);
        BaseUtil.showDiaglogWithoutNaviBar(verifyDialog);
        addManagedDialog(verifyDialog);
        // Read after the dialog is shown. handleSmsMessage, the checkbox listener and message 4
        // enable OK through this field.
        confirmButton = verifyDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public View.OnClickListener retrieveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (!canRetrieve) {
                DialogHelper2.showToastByResource(ThirdBindSMsActivity.this, R.string.CS_overload_message);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Without a network, the flag is reset and pending countdown messages are removed, so
            // the link stays tappable; verification still starts.
            if (!BaseUtil.networkIsAvaiable(ThirdBindSMsActivity.this)) {
                canRetrieve = true;
                handler.removeMessages(2);
            }
            if (smsObserver != null) {
                // Passes the time of this resend request to the SMS observer.
                smsObserver.setMidTime(System.currentTimeMillis());
            }
            startVerify();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity ends this one, passing on its result code and the returned data.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The behavior manager redoes its layout for the new configuration.
        behavior.changeLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Created first so that onConfigurationChanged and onDestroy, which use it without a null
        // check, find it.
        behavior = new BehaviorVerifyManager();
        behavior.init(this);

        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());
        isNeedSetGeneralTheme = false;

        setTranslucentThemeForFiveMagic();

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }

        // Order matters here. The presenter needs the account, the permission result reruns
        // initSmsCheckBox on views built by the dialog, and the session opened last reads the
        // dialog's checkbox state.
        loadAccountInfo();

        initPresenter();

        showAuthCodeDialog();

        checkPermission();

        startAuthCodeRequest();

        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
        }
        // A fresh transaction id is stored and sent with the analytics event on each destroy.
        mTransID = BaseUtil.createNewTransID(this);
        HiAnalyticsUtil.getInstance().report(907114701,
                0, "disconnect Begin.TransID:" + mTransID, HnAccountConstants.HNID_APPID);
        // The SMS executor is shut down and all handler messages are removed, so no poll,
        // countdown or SMS message reaches the destroyed views.
        VerifyCodeUtil.shutdownExecutor();
        clearErrors();
        behavior.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code, granted or not; initSmsCheckBox shows the SMS row only if
        // READ_SMS is now granted.
        initSmsCheckBox();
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
}
