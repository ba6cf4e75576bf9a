/*
 * Shows a prompt asking the user to confirm the account's bound phone number by typing an SMS
 * code. The screen has a confirm button, a change-phone button and a retrieve-code link. The
 * activity is the view side of a presenter made in initListeners: button clicks go to that
 * presenter, and the presenter calls back through the VerifyMobileView methods to show the
 * account, report input or risk errors, show dialogs or finish with a result. Requesting a code
 * first runs a behavior check through mBehaviorVerifier, and the code is sent only from that
 * check's callbacks. Lifecycle methods wrap their super calls in instrumentation hooks.
 */
package com.hihonor.hnid20.verify;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.BaseVerifyPresenter;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.VerifyMobileView;
import com.ixdario.fido.asmapi.VerifyMobilePhonePromptPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountsteps.AccountStepsBaseActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class VerifyMobilePhonePromptActivity extends AccountStepsBaseActivity implements View.OnClickListener, VerifyMobileView {
    private static final String TAG = "VerifyMobilePhonePromptActivity";
    /**
     * Accounts passed by the caller in the intent; read in initData and only forwarded to the
     * presenter.
     */
    public ArrayList<UserAccountInfo> accountInfoList;
    public HwButton btnChangePhone;
    public HwButton btnConfirm;
    /**
     * Null until initPresenter succeeds; onClick and onActivityResult use it without a check.
     */
    public BaseVerifyPresenter presenter;
    /**
     * Built in onCreate before super.onCreate. The retrieve click, onConfigurationChanged and
     * onDestroy all use it without null checks.
     */
    public BehaviorVerifyManager mBehaviorVerifier;
    /**
     * Root content view; made visible by showVerifyMobilePhoneView.
     */
    public View mBaseView;
    public HwTextView mAccountNum;

    @Override
    public void initData() {
        // Without phone binding support the screen closes at once and accountInfoList stays null.
        if (!mHnIDContext.isSupportBindPhone()) {
            LogX.e(TAG, "initData is not support phone", true);
            finish();
            return;
        }
        // May be null if the caller sent no list; it is handed unchanged to the presenter in
        // initListeners.
        this.accountInfoList = getIntent().getParcelableArrayListExtra("user_account_info_list");
    }

    @Override
    public void initView() {
        LogX.i(TAG, "initView", true);
        setContentView(R.layout.cloudsetting_verify_phone_prompt_layout);
        this.mBaseView = findViewById(R.id.baseView);
        HwTextView hwTextView = (HwTextView) findViewById(R.id.account_num);
        this.mAccountNum = hwTextView;
        if (hwTextView != null) {
            // A number with no strong characters still reads left to right under an RTL locale.
            hwTextView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        this.verifyCodeEditText = (HwEditText) findViewById(R.id.verifycode_edittext);
        this.retrieveButton = (HwTextView) findViewById(R.id.btn_retrieve);
        this.verifyCodeErrorLayout = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        // The auto-read checkbox and its layout are looked up only when the manifest declares the
        // SMS permission; otherwise those fields are left as they were.
        if (this.hasSmsPermInManifest) {
            this.smsAutoReadCheckBox = (HwCheckBox) findViewById(R.id.sms_autoread_cheakbox);
            this.checkBoxLayout = findViewById(R.id.checkbox_lay);
        }
        this.retrieveButton.setOnClickListener(this);
        // Each edit of the code re-evaluates the confirm button and clears any error tip, through
        // updateConfirmButton.
        this.verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                VerifyMobilePhonePromptActivity.this.updateConfirmButton();
            }
        });
        checkPermission();
        // Runs after verifyCodeEditText and verifyCodeErrorLayout are found, because initButtons
        // calls updateConfirmButton, which reads both.
        initButtons();
        setVerifyCodePaddingNew(this.verifyCodeEditText, this.retrieveButton);
    }

    /**
     * Rebuilds the button row from scratch. removeAllViews keeps a repeat call from stacking a
     * second row. The row is inflated without a parent, so its params are set by hand: full width
     * and wrapped height.
     */
    public final void initButtons() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.btn_layout);
        linearLayout.removeAllViews();
        View buttonRow = getLayoutInflater().inflate(R.layout.cloudsetting_verify_phone_button_layout, null);
        buttonRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(buttonRow);
        this.btnConfirm = (HwButton) linearLayout.findViewById(R.id.btn_enture);
        this.btnChangePhone = (HwButton) linearLayout.findViewById(R.id.btn_change_phone);
        this.btnConfirm.setOnClickListener(this);
        this.btnChangePhone.setOnClickListener(this);
        updateConfirmButton();
    }

    /**
     * Enables confirm only while the code field holds at least one character: typing "4" enables
     * it, and deleting it again disables it. The error tip is cleared on every call, so any edit
     * hides a shown error. If btnConfirm is still null, only the tip is cleared.
     */
    public final void updateConfirmButton() {
        HwButton hwButton = this.btnConfirm;
        if (hwButton != null) {
            if (this.verifyCodeEditText.getText().length() > 0) {
                this.btnConfirm.setEnabled(true);
            } else {
                hwButton.setEnabled(false);
            }
        }
        this.verifyCodeErrorLayout.setError("");
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        if (id == R.id.btn_enture) {
            // The typed code is passed as is, without trimming; checking it is left to the
            // presenter.
            this.presenter.verifyAuthCode(this.verifyCodeEditText.getText().toString());
        } else if (id == R.id.btn_change_phone) {
            this.presenter.onNextClick();
        } else if (id == R.id.btn_retrieve) {
            this.verifyCodeErrorLayout.setError("");
            // When offline, the retrieve label is reset and the pending countdown message removed,
            // but the behavior check below still starts.
            if (!BaseUtil.networkIsAvaiable(this)) {
                setRetrieveText(getString(R.string.CS_retrieve));
                removeCountdownMessage();
            }
            startBehaviorVerify();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void startBehaviorVerify() {
        Bundle bundle = new Bundle();
        // Operation code handed to the behavior verifier; its meaning lies in that manager.
        bundle.putInt("operation", 31);
        // Success and cancel both lead to sending the code. Only a failure shows the
        // request-failed dialog with the returned bundle, and a close does nothing.
        this.mBehaviorVerifier.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifyFail(Bundle result) {
                VerifyMobilePhonePromptActivity.this.showRequestFailedDialog(result);
            }

            @Override
            public void onVerifyCancel() {
                VerifyMobilePhonePromptActivity.this.presenter.sendAuthCode();
            }

            @Override
            public void onVerifySuccess() {
                VerifyMobilePhonePromptActivity.this.presenter.sendAuthCode();
            }

            @Override
            public void onClose(String message) {
            }
        });
    }

    @Override
    public void showVerifyMobilePhoneView(String accountName) {
        LogX.i(TAG, "showVerifyMobilePhoneView", true);
        // The content stays hidden until the presenter calls this; an empty account leaves the
        // previous text.
        this.mBaseView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(accountName)) {
            this.mAccountNum.setText(StringUtil.formatAccountDisplayName(accountName, true));
        }
    }

    @Override
    public void finishWithResult(int resultCode) {
        // The result is set before finish so the calling screen receives resultCode.
        setResult(resultCode);
        finish();
    }

    @Override
    public void showInputError() {
        this.verifyCodeErrorLayout.setError(getString(R.string.CS_input_right_verifycode));
        this.verifyCodeEditText.requestFocus();
        // Selecting the whole code lets the next keystroke replace the rejected input.
        this.verifyCodeEditText.selectAll();
    }

    /**
     * The base's setup step: the presenter is made here, as the sibling screens do.
     */
    @Override
    public void initListeners() {
        initPresenter();
    }

    @Override
    public void initPresenter() {
        HnAccount hnAccount = mHnIDContext.getHnAccount();
        UserInfo userInfo = mHnIDContext.getUserInfo();
        // Both the account and its user info are required. If either is missing, the screen
        // finishes and presenter stays null.
        if (hnAccount == null || userInfo == null) {
            LogX.e(TAG, "hwAccount or userinfo null return", true);
            finish();
            return;
        }
        // The activity is passed twice, once before userInfo and once last, along with a use-case
        // handler on the shared thread pool scheduler.
        VerifyMobilePhonePromptPresenter verifyMobilePhonePromptPresenter = new VerifyMobilePhonePromptPresenter(hnAccount, this, userInfo, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.accountInfoList, this);
        this.presenter = verifyMobilePhonePromptPresenter;
        // The presenter is stored in the field first, then initialised from the launch intent.
        verifyMobilePhonePromptPresenter.init(getIntent());
    }

    /**
     * Messages arriving through the view interface are ignored on this screen.
     */
    @Override
    public void onMessage(String message) {
    }

    @Override
    public void showDisabledDialog() {
        // The dialog is stored in the dialog field even when not shown; it is shown only if the
        // activity is not finishing.
        this.dialog = DialogHelper2.createTipsDialog(this, R.string.CS_pwd_disable_show_msg, 0).create();
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(this.dialog);
            this.dialog.show();
        }
    }

    @Override
    public void showBehaviorVarifyFail() {
        showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
    }

    @Override
    public void showRiskRefuseError() {
        // Resets the send state and retrieve label first so the user can ask for a code again,
        // then shows the refusal prompt.
        onRetrieveFailed();
        showRefuseChangeDlg();
    }

    @Override
    public void showRiskFigureError() {
        onRetrieveFailed();
        RiskHelper.handleRiskFigure(this);
    }

    /**
     * Shared by both risk errors: restores the send state and shows the retrieve label again.
     */
    public final void onRetrieveFailed() {
        resetSendState();
        setRetrieveText(getString(R.string.CS_retrieve));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded after super so the presenter handles every result this activity receives.
        this.presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touch events are reported to instrumentation before normal dispatch; the dispatch result
        // is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogX.i(TAG, "onConfigurationChanged", true);
        // The button row is rebuilt so it is inflated with the new configuration's resources. The
        // updateConfirmButton call inside restores the confirm button's enabled state from the
        // current code, and the verifier's layout is switched afterwards.
        initButtons();
        this.mBehaviorVerifier.changeLayout();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Created and initialised before super.onCreate, so it is in place before the base class's
        // creation runs.
        BehaviorVerifyManager behaviorVerifyManager = new BehaviorVerifyManager();
        this.mBehaviorVerifier = behaviorVerifyManager;
        behaviorVerifyManager.init(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The verifier is released after the base class's own teardown.
        this.mBehaviorVerifier.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
