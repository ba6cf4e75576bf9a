/*
 * Drives the screen where a child account is registered with an email address: the user enters an
 * email, requests a verification code, types the code and moves to the next step. Clicks are
 * checked by checkParams and passed to a RegisterEmailPresenter, which answers through the
 * RegisterEmailView callbacks such as onVerifyCodeSent, onRequestError, onEmailExists,
 * onEmailInvalid and onVerifySuccess. A Handler gets count-down messages with codes 0 and 1 and a
 * focus message with code 99, and the pendingMessage flag keeps the retrieve button disabled while
 * it is set. onCreate must call initView before initResource, because initResource adds listeners
 * to the views that initView looks up and builds the presenter. A receiver for closed system
 * dialogs reports home and recent-apps presses to analytics once onResume has set isResumed.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseEditText;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.common.ui.helper.DialogHelper;
import app.core.common.ui.helper.CountryHelper;
import app.core.register.email.ChildEmailHandler;
import app.core.register.email.ChildEmailTextWatcher;
import app.core.register.email.ChildEmailPauseRunnable;
import app.core.register.email.RegisterEmailView;
import app.core.register.email.RegisterEmailPresenter;

import java.util.HashMap;

/**
 * create account for child
 */
public class RegisterChildEmailActivity extends Base20Activity implements View.OnClickListener, RegisterEmailView {
    private static final String TAG = "RegisterChildEmailActivity";

    /**
     * Message code removed together with count-down code 0 in onResendDelayed, cleanSelectMsg and
     * initResource.
     */
    private static final int MAIL_NOT_RESEND = 1;

    /**
     * Message code posted 200 ms after onResendDelayed removes both count-down messages.
     */
    private static final int MSG_EDIT_FOCUS_VIEW = 99;

    public BaseEditText emailEdit;

    public BaseEditText verifyCodeEdit;

    public View nextButton;

    public View backButton;

    public TextView retrieveButton;

    public TextWatcher textWatcher;

    public HwErrorTipTextLayout errorTipLayout;

    public HwErrorTipTextLayout verifyCodeErrorTip;

    public RegisterEmailPresenter presenter;

    /**
     * While true, setRetrieveButtonEnabled disables the retrieve button whatever value it is
     * given; onEmailInvalid, cleanSelectMsg and initResource reset it to false.
     */
    public boolean pendingMessage = false;

    /**
     * Time of the latest startCountDown call; it is also set at construction, so it holds a real
     * time before the first count-down.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * Read by startReportAnalytic, so it must be set in initResource before any event is reported.
     */
    public RegisterData registerData;

    /**
     * Set to true in onResume; the home-key receiver reports its analytics events only once this
     * is true.
     */
    public boolean isResumed = false;

    public HomeKeyListenerReceiver homeKeyReceiver = null;

    /**
     * Extra parameters sent with every analytics event from this screen; filled by
     * initHiAnalyticMap and emptied in onDestroy.
     */
    public HashMap<String, String> mHiAnalyticsMap = new HashMap<String, String>();

    public String savedPath;

    /**
     * Takes the count-down (0), not-resend (1) and focus (99) messages and is built with a
     * reference to this activity.
     */
    public Handler mHandler = new ChildEmailHandler(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setAcctionBarHide();

        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Without a launch intent the screen closes before any setup, so initResource, which reads
        // the intent extras, never runs on a null intent.
        if (getIntent() == null) {
            finish();
            return;
        }
        // Order matters: initResource adds watchers and listeners to the views that initView
        // finds.
        initView();
        initResource();
        registerHomeKeyReceiver();
    }

    @Override
    public void onRequestError(Bundle bundle, boolean isEmail) {
        dismissProgressDialog();
        if (bundle == null) {
            return;
        }

        // A tip dialog is built only when isRequestSuccess is true and an ErrorStatus is present:
        // two codes map to one-hour and 24-hour overload texts, one code to a send-error text with
        // a different title, and any other code to the generic no-data text. In every other case
        // the base class dialog is shown.
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        if (isRequestSuccess) {
            if (null != errorStatus) {
                int requestStatus = errorStatus.getErrorCode();
                int tipTitle = R.string.CS_title_tips;
                int tipContent;
                if (70001102 == requestStatus) {
                    tipContent = isEmail ? R.string.CS_verification_code_email_overload_1h : R.string.CS_verification_code_sms_overload_1h;

                } else if (70001104 == requestStatus) {
                    tipContent = isEmail ? R.string.CS_verification_code_email_overload_24h : R.string.CS_verification_code_sms_overload_24h;

                } else if (70002030 == requestStatus) {
                    tipContent = R.string.CS_send_verification_error;
                    tipTitle = R.string.CS_prompt_dialog_title;
                } else {
                    tipContent = R.string.CS_ERR_for_unable_get_data;
                }

                AlertDialog dialog = DialogHelper.createTipDialogBuilder(this, tipContent, tipTitle).create();
                addManagedDialog(dialog);
                DialogHelper.prepareDialog(dialog);
                dialog.show();
            } else {
                super.showRequestFailedDialog(bundle);
            }
        } else {
            super.showRequestFailedDialog(bundle);
        }
    }

    @Override
    public void onVerifyCodeSent(String verifyCodeAcount) {
        // Shows the address the code was sent to, formatted by formatAccountDisplayName, then
        // disables the email field so the address cannot change after a code was sent for it.
        String emailAccount = getString(R.string.CS_verification_code_email_send_tips,
                StringUtil.formatAccountDisplayName(verifyCodeAcount, false));
        DialogHelper.showDialog(DialogHelper.createTipDialog(this, emailAccount, getResources().getString(R.string.CS_i_known)));
        this.emailEdit.setEnabled(false);
    }

    @Override
    public void showErrorTip(String content) {
        DialogHelper.setErrorTip(content, this.verifyCodeErrorTip);
    }

    public void setNextButtonEnabled(boolean enabled) {
        if (null != this.nextButton) {
            this.nextButton.setEnabled(enabled);
        }
    }

    @Override
    public void showRiskRefuseDialog() {
        AlertDialog dialog = DialogHelper.createAlertDialogBuilder(this, getString(R.string.hwid_risk_refuse_req), "",
                getString(R.string.hwid_string_ok), null).create();
        if (null != dialog && !dialog.isShowing() && !isFinishing()) {
            addManagedDialog(dialog);
            DialogHelper.prepareDialog(dialog);
            dialog.show();
        }
    }

    @Override
    public void onEmailExists() {
        // Message text depends on the brand check; focus and select-all let the user retype the
        // address straight away.
        DialogHelper.setErrorTip(getString(BaseUtil.isHonorBrand() ? R.string.CS_email_already_exist_520_zj : R.string.CS_email_already_exist),
                this.errorTipLayout);
        this.emailEdit.requestFocus();
        this.emailEdit.selectAll();
    }

    @Override
    public void onEmailInvalid() {
        // Besides the error tip, this resets the whole send state: the retrieve label returns to
        // its default text and count-down message 0 is removed.
        DialogHelper.setErrorTip(getString(R.string.hwid_register_set_ueevalid_email), this.errorTipLayout);
        this.emailEdit.requestFocus();
        this.emailEdit.selectAll();
        setRetrieveButtonText(getString(R.string.CS_retrieve));

        stopCountDown();
        // pendingMessage is cleared before setRetrieveButtonEnabled, otherwise the button would
        // stay disabled despite the true argument.
        this.pendingMessage = false;
        setRetrieveButtonEnabled(true);
        this.emailEdit.setEnabled(true);
        this.verifyCodeEdit.setEnabled(true);
    }

    @Override
    public void onVerifySuccess(String userName, String authCode, boolean riskCode) {
        // Stores the verified user name and auth code in registerData, then starts the screen the
        // presenter picks from this screen's extras, passing the risk flag, the updated data and
        // source type 1 with request code 0.
        Bundle bundle = getIntent().getExtras();
        this.registerData.userName = userName;
        this.registerData.authCode = authCode;
        LogX.i(TAG, "finish verify ,jump to setPasswordActivity", true);
        Intent intent = this.presenter.getNextIntent(bundle);
        intent.putExtra("registereEmailRisk", riskCode);
        intent.putExtra("REGISTER_DATA", this.registerData);
        intent.putExtra("registerVerifyCodeFromType", 1);
        startActivityForResult(intent, 0);
    }

    @Override
    public String getInputEmail() {
        // Returns the trimmed email, or an empty string when the field or its text is null, so
        // callers never receive null.
        if (this.emailEdit != null && null != this.emailEdit.getText()) {
            return this.emailEdit.getText().toString().trim();
        }
        return "";
    }

    @Override
    public void cleanErrorTip() {
        if (this.verifyCodeErrorTip != null) {
            this.verifyCodeErrorTip.setError("");
        }
        if (this.errorTipLayout != null) {
            this.errorTipLayout.setError("");
        }
    }

    @Override
    public void startCountDown() {
        // Records the start time and posts message 0 at once; scheduleCountDownStep posts the same
        // message again 10 ms later each time it is called.
        this.startTime = System.currentTimeMillis();
        this.mHandler.sendEmptyMessageDelayed(0, 0L);
    }

    @Override
    public void scheduleCountDownStep() {
        this.mHandler.sendEmptyMessageDelayed(0, 10L);
    }

    @Override
    public void onResendDelayed() {
        // Cancels both count-down messages, then posts the focus message 99 after 200 ms.
        this.mHandler.removeMessages(0);
        this.mHandler.removeMessages(MAIL_NOT_RESEND);
        this.mHandler.sendEmptyMessageDelayed(MSG_EDIT_FOCUS_VIEW, 200L);
    }

    public void stopCountDown() {
        this.mHandler.removeMessages(0);
    }

    public void cleanSelectMsg() {
        // Unlike stopCountDown, this also removes message 1 and clears pendingMessage, so
        // setRetrieveButtonEnabled follows its argument again.
        this.pendingMessage = false;

        this.mHandler.removeMessages(0);
        this.mHandler.removeMessages(MAIL_NOT_RESEND);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode, true);
        // Result code 9991 empties the verification code field; any other result leaves both
        // fields as they are.
        if(9991 == resultCode) {
            LogX.i(TAG, "onActivityResult REGISTER_ACCOUNT_EXIST", true);
            verifyCodeEdit.setText("");
        }
    }

    @Override
    public void onStop() {
        LogX.i(TAG, "onStop", true);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A new Handler on the current thread posts a ChildEmailPauseRunnable holding this
        // activity one second after each pause.
        Handler myHandler = new Handler();
        myHandler.postDelayed(new ChildEmailPauseRunnable(this), 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered and empties the analytics map.
        unregisterHomeKeyReceiver();
        clearHiAnalyticsMap();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key reports its own event after the base handling; the on-screen Back button in
        // onClick reports a different event and calls exit instead.
        startReportAnalytic("HWID_CLICK_REGISTER_CHILD_EMAIL_BACK_KEY");
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for every click, before the view id is checked.
        hideSoftKeyboard();
        int viewId = view.getId();
        if (viewId == R.id.btn_next) {
            LogX.i(TAG, "go next to new activity", true);
            // When checkParams finds an error, the click stops here and no analytics event is
            // sent; otherwise the presenter checks the trimmed email and code.
            if (checkParams()) {
                return;
            }
            this.presenter.checkVerifyCode(this.emailEdit.getText().toString().trim(), this.verifyCodeEdit.getText().toString().trim());
            startReportAnalytic("HWID_CLICK_REGISTER_CHILD_EMAIL_NEXT_STEP");
        } else if (viewId == R.id.btn_back) {
            LogX.i(TAG, "go back to previous activity", true);
            startReportAnalytic("HWID_CLICK_REGISTER_CHILD_EMAIL_BACK_STEP");
            exit(0, null);
        } else if (viewId == R.id.child_email_retrieve) {
            // The same check guards the retrieve button, so a code is only requested for an
            // address that passed both rules.
            if (checkParams()) {
                return;
            }
            LogX.i(TAG, "check email risk is valid", true);
            requestVerifyCode();
        }
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "onResume", true);
        this.isResumed = true;
        super.onResume();
    }

    public final void initHiAnalyticMap() {
        // Both entries travel with every analytics event this screen reports.
        this.mHiAnalyticsMap.put("Activity", RegisterChildEmailActivity.class.getSimpleName());
        this.mHiAnalyticsMap.put("registermethod", "email");
    }

    public final void clearHiAnalyticsMap() {
        if (null != this.mHiAnalyticsMap) {
            this.mHiAnalyticsMap.clear();
        }
    }

    public final void initResource() {
        // One watcher instance serves both fields; Next and retrieve start disabled until the user
        // enters text.
        this.textWatcher = new ChildEmailTextWatcher(this);
        this.nextButton.setEnabled(false);
        this.retrieveButton.setEnabled(false);
        this.emailEdit.addTextChangedListener(this.textWatcher);
        if (CountryHelper.isRtlLayout(this)) {
            this.emailEdit.setTextDirection(3);
        }
        this.verifyCodeEdit.addTextChangedListener(this.textWatcher);
        DialogHelper.setupEditText(this.emailEdit);

        // Data passed in the REGISTER_DATA extra is preferred; if it is absent, registerData is
        // built from the intent extras instead.
        this.registerData = (RegisterData) getIntent().getParcelableExtra("REGISTER_DATA");
        if (null == this.registerData) {
            this.registerData = RegisterData.createFromBundle(new d.c.n.a.a.c.b_2(getIntent().getExtras()));
        }

        UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // The presenter keeps the same registerData object that onVerifySuccess later fills in.
        this.presenter = new RegisterEmailPresenter(handler, this, this, this.registerData);

        this.registerData.setNormalType();

        // Starts with no count-down in progress: the flag is cleared and both count-down messages
        // are removed.
        this.pendingMessage = false;
        this.mHandler.removeMessages(0);
        this.mHandler.removeMessages(MAIL_NOT_RESEND);

        setVerifyCodePadding(this.verifyCodeEdit, this.retrieveButton);
        initHiAnalyticMap();
        // The entry event is reported after the map is filled, so it carries the activity and
        // method entries.
        startReportAnalytic("HWID_ENTRY_REGISTER_CHILD_EMAIL_ACTIVITY");
    }

    public void registerHomeKeyReceiver() {
        // An existing receiver instance is reused; unregisterHomeKeyReceiver sets the field to
        // null, so a later call creates a new one.
        if (this.homeKeyReceiver == null) {
            this.homeKeyReceiver = new HomeKeyListenerReceiver();
        }
        IntentFilter homekeyFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.homeKeyReceiver, homekeyFilter);
    }

    public void unregisterHomeKeyReceiver() {
        if (this.homeKeyReceiver != null) {
            unregisterReceiver(this.homeKeyReceiver);
            this.homeKeyReceiver = null;
        }
    }

    public final void initView() {
        // Must run before initResource; it finds every view and sets this activity as the click
        // listener for Back, Next and retrieve.
        setContentView(R.layout.hwid_layout_account_child_email_register);
        this.nextButton = findViewById(R.id.btn_next);
        this.backButton = findViewById(R.id.btn_back);
        this.errorTipLayout = findViewById(R.id.error_tip_view);
        this.verifyCodeErrorTip = findViewById(R.id.verifycode_error_tip);
        this.retrieveButton = findViewById(R.id.child_email_retrieve);
        this.emailEdit = findViewById(R.id.child_register_email_addr);
        this.verifyCodeEdit = findViewById(R.id.verifycode_edittext);
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.retrieveButton.setOnClickListener(this);
        setEMUI10StatusBarColor();
    }

    /**
     * Returns true when the entered email is missing or invalid.
     */
    public final boolean checkParams() {
        boolean hasError = false;
        // An empty or null field counts as an error but shows no tip. Otherwise the user-name rule
        // is checked before the email rule, so only the first failing rule's message is shown, and
        // either failure disables Next.
        if (null == this.emailEdit || null == this.emailEdit.getText() || TextUtils.isEmpty(this.emailEdit.getText().toString())) {
            LogX.i(TAG, "checkParams false1", true);
            hasError = true;
        } else {
            if (!StringUtil.isValidUsername(this.emailEdit.getText().toString())) {
                DialogHelper.setErrorTip(this.getResources().getString(R.string.CS_login_username_error), this.errorTipLayout);
                setNextButtonEnabled(false);
                hasError = true;
                LogX.i(TAG, "checkParams false2", true);
            } else if (!StringUtil.isValidEmail(this.emailEdit.getText().toString())) {
                DialogHelper.setErrorTip(this.getResources().getString(R.string.CS_email_address_error), this.errorTipLayout);
                setNextButtonEnabled(false);
                hasError = true;
                LogX.i(TAG, "checkParams false3", true);
            }
        }
        return hasError;
    }

    public final void requestVerifyCode() {
        // With no network nothing is sent: the retrieve label is reset to its default text and
        // count-down message 0 is removed.
        if (BaseUtil.networkIsAvaiable(this)) {
            String email = this.emailEdit.getText().toString().trim();
           this.presenter.sendVerifyCode(email);
        } else {
            setRetrieveButtonText(getString(R.string.CS_retrieve));
            stopCountDown();
        }
    }

    public final void clearVerifyCodeError() {
        this.verifyCodeErrorTip.setError("");
    }

    public void setNextButStatus() {
        // Clears both error tips, then enables retrieve when the email is non-empty and Next only
        // when both fields have text. For example, email filled and code empty gives retrieve
        // enabled and Next disabled, though pendingMessage can still keep retrieve off.
        cleanErrorTip();
        String strEmail = this.emailEdit.getText().toString();
        if (TextUtils.isEmpty(strEmail)) {
            setRetrieveButtonEnabled(false);
        } else {
            setRetrieveButtonEnabled(true);
        }

        String strCode = this.verifyCodeEdit.getText().toString();

        if (!TextUtils.isEmpty(strEmail) && !TextUtils.isEmpty(strCode)) {
            setNextButtonEnabled(true);
        } else {
            setNextButtonEnabled(false);
        }
    }

    public void setRetrieveButtonEnabled(boolean enabled) {
        if (this.retrieveButton != null) {
            // pendingMessage overrides the argument: while it is true the button stays disabled
            // even when enabled is true.
            if (this.pendingMessage) {
                this.retrieveButton.setEnabled(false);
            }else{
               this.retrieveButton.setEnabled(enabled);
            }

        }
    }

    public final void setRetrieveButtonText(String text) {
        if (null != this.retrieveButton) {
            this.retrieveButton.setText(text);
            // The code field's padding is recalculated against the button after every label
            // change.
            setVerifyCodePaddingNew(this.verifyCodeEdit, this.retrieveButton);
        }
    }

    public class HomeKeyListenerReceiver extends SafeBroadcastReceiver {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null) {
                LogX.i(TAG, "intent is null", true);
                return;
            }
            String action = intent.getAction();
            LogX.i(TAG, "onReceive: action: " + action, true);
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = null;
                // If reading the extra throws, the exception class is logged and reason stays
                // null, so no event is reported.
                try {
                    reason = intent.getStringExtra("reason");
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                LogX.i(TAG, "reason: " + reason, true);
                if ("homekey".equals(reason)) {
                    LogX.i(TAG, "homekey", true);
                    if (RegisterChildEmailActivity.this.isResumed) {
                        RegisterChildEmailActivity.this.startReportAnalytic("HWID_CLICK_REGISTER_CHILD_EMAIL_HOME_KEY");
                    }
                } else if ("recentapps".equals(reason)) {
                    LogX.i(TAG, "long press home key or activity switch", true);
                    if (RegisterChildEmailActivity.this.isResumed) {
                        RegisterChildEmailActivity.this.startReportAnalytic("HWID_CLICK_REGISTER_CHILD_EMAIL_MULTIWINDOW_KEY");
                    }
                }
            }
        }
    }



    public final void startReportAnalytic(String event) {
        // Sends the event with registerData's analytics id, a scene description built from the
        // OOBE flag and scene type, and the extra parameter map.
        HiAnalyticsUtil.getInstance().onEventReport(event, this.registerData.analyticsId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.registerData.sceneType), true, this.mHiAnalyticsMap);
    }
}
