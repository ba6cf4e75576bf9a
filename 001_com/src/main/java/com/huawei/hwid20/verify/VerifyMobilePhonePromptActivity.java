/*
 * Drives an SMS-code check of the account's phone number. initData reads the account list from the
 * launching intent, and initEvents builds the presenter from the account context and that list, so
 * the list must already be read by then. initView wires the code field, the resend control and the
 * button row. Clicks are forwarded to the presenter. The activity is passed to the presenter and
 * implements the view callbacks: showing the masked number, input errors and the disabled dialog,
 * and finishing with a result.
 */
package com.huawei.hwid20.verify;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.accountsteps.AccountStepsBaseActivity;
import com.huawei.support.widget.HwErrorTipTextLayout;

import account.base.common.ui.dialog.DialogHelper;
import account.base.feature.verify.VerifyCodeTextWatcher;
import account.base.feature.verify.VerifyMobilePresenter;
import account.base.feature.verify.VerifyMobilePresenterImpl;
import account.base.feature.verify.VerifyPhoneView;

import java.util.ArrayList;

/**
 * Acitvity used for verify mobile phone, procedure included such as:
 * 1. click button to send verify code, update view;
 * 2. input verify code and submit, then show view next step
 *
 */
public class VerifyMobilePhonePromptActivity extends AccountStepsBaseActivity implements View.OnClickListener, VerifyPhoneView {
    private static final String TAG = "VerifyMobilePhonePromptActivity";

    /**
     * Root content view, made visible in showVerifyPhoneView.
     */
    public View baseView;

    public TextView accountNumText;

    public Button enterButton;
    public Button changePhoneButton;

    /**
     * Created in initEvents. It stays null when the account or user info is missing, and in that
     * case the activity finishes.
     */
    public VerifyMobilePresenter presenter8;
    /**
     * Read from the "user_account_info_list" intent extra and handed to the presenter constructor.
     */
    public ArrayList<UserAccountInfo> accountInfoList;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btn_enture == id) {
            presenter8.submitVerifyCode(verifyCodeEditText.getText().toString());
        }
        if (R.id.btn_change_phone == id) {
            presenter8.changePhone();
        }
        // Resend clears any shown error. The countdown runs only with a network; offline, the
        // label is reset and the countdown stopped. The presenter still receives the resend
        // request in both cases.
        if (R.id.btn_retrieve == id) {
            authCodeErrorTip.setError("");
            if (BaseUtil.networkIsAvaiable(this)) {
                startCountDown();
            } else {
                setRetrieveButtonText(getString(R.string.CS_retrieve));
                stopCountDown();
            }
            presenter8.retrieveSmsCode();
        }
    }

    @Override
    public void initData() {
        // finish() does not stop this method, so the return is what skips reading the intent,
        // leaving accountInfoList null.
        if (!mHwIDContext.isSupportBindPhone()) {
            LogX.e(TAG, "initData is not support phone", true);
            finish();
            return;
        }
        Intent intent = getIntent();
        accountInfoList = intent.getParcelableArrayListExtra("user_account_info_list");
    }

    @Override
    public void initEvents() {
        HwAccount hwAccount = mHwIDContext.getHwAccount();
        UserInfo userInfo = mHwIDContext.getUserInfo();
        if (hwAccount == null || userInfo == null) {
            LogX.e(TAG, "hwAccount or userinfo null return", true);
            finish();
            return;
        }
        // Built with the current account, the user info, a handler on the shared thread-pool
        // scheduler and the account list; init then reads its start data from the same launching
        // intent.
        presenter8 = new VerifyMobilePresenterImpl(hwAccount, this, userInfo, new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance()), accountInfoList, this);
        presenter8.init(getIntent());
    }

    @Override
    public void initView() {
        LogX.i(TAG, "initView", true);
        setContentView(R.layout.cloudsetting_verify_phone_prompt_layout);
        baseView = findViewById(R.id.baseView);
        accountNumText = (TextView) findViewById(R.id.account_num);
        // The account text direction is changed only on API 23 and later, and only if the layout
        // contains that view.
        if (Build.VERSION.SDK_INT >= 23) {
            if (accountNumText != null) {
                accountNumText.setTextDirection(6);
            }

        }
        verifyCodeEditText = (EditText) findViewById(R.id.verifycode_edittext);
        retrieveButton = (TextView) findViewById(R.id.btn_retrieve);
        authCodeErrorTip = (HwErrorTipTextLayout) findViewById(R.id.verifycode_error_tip);
        // The auto-read checkbox and its layout are looked up only when hasSmsPermInManifest is
        // set; otherwise those fields keep whatever they held.
        if (hasSmsPermInManifest) {
            autoReadCheckBox = (CheckBox) findViewById(R.id.sms_autoread_cheakbox);
            autoReadLayout = findViewById(R.id.checkbox_lay);
        }
        retrieveButton.setOnClickListener(this);
        verifyCodeEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));
        // API 23 and later grant permissions at runtime, so the SMS permission is checked first
        // there; older versions show the auto-read option directly.
        if (Build.VERSION.SDK_INT > 22) {
            checkSmsPermission();
        } else {
            showAutoReadCheckBoxLayout();
        }
        // Must follow the lookup of verifyCodeEditText and authCodeErrorTip, because
        // setupButtonLayout ends in updateNextButtonState, which reads both.
        setupButtonLayout();
        setVerifyCodePaddingNew(verifyCodeEditText, retrieveButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result after the base class has handled it.
        presenter8.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogX.i(TAG, "onConfigurationChanged", true);
        // Re-inflating the button row makes it use resources for the new configuration; the
        // enabled state is then recomputed from the current code text.
        setupButtonLayout();
    }

    @Override
    public void onAccountChanged(String account) {

    }

    @Override
    public void showDisabledDialog() {
        // The dialog is built on every call but shown only while the activity is not finishing.
        dialog = DialogHelper.createBuilder(this, R.string.CS_pwd_disable_show_msg, 0).create();
        if (!isFinishing()) {
            DialogHelper.prepareDialog(dialog);
            dialog.show();
        }
    }

    @Override
    public void showInputError() {
        // The whole entered code is selected, so the next input replaces it.
        authCodeErrorTip.setError(getString(R.string.CS_input_right_verifycode));
        verifyCodeEditText.requestFocus();
        verifyCodeEditText.selectAll();
    }

    @Override
    public void finishWithResult(int resultCode) {
        // The result is set before finish so the calling activity receives it.
        this.setResult(resultCode);
        this.finish();
    }

    @Override
    public void showVerifyPhoneView(String maskedPhoneNum) {
        LogX.i(TAG, "showVerifyMobilePhoneView", true);
        baseView.setVisibility(View.VISIBLE);
        // An empty masked number leaves the previous account text in place.
        if (!TextUtils.isEmpty(maskedPhoneNum)) {
            accountNumText.setText(StringUtil.formatAccountDisplayName(maskedPhoneNum, true));
        }
    }

    public final void setupButtonLayout() {
        LinearLayout buttonlayout = (LinearLayout) findViewById(R.id.btn_layout);
        // Clearing first keeps repeated calls, at start-up and on each configuration change, from
        // stacking several button rows.
        buttonlayout.removeAllViews();

        LayoutInflater inflater = getLayoutInflater();
        View mView = inflater.inflate(R.layout.cloudsetting_verify_phone_button_layout, null);

        mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        buttonlayout.addView(mView);

        // The buttons are looked up again in the new row, so the fields point at the current views
        // and get their listeners again.
        enterButton = (Button) buttonlayout.findViewById(R.id.btn_enture);
        changePhoneButton = (Button) buttonlayout.findViewById(R.id.btn_change_phone);
        enterButton.setOnClickListener(this);
        changePhoneButton.setOnClickListener(this);
        updateNextButtonState();
    }

    /**
     * Enter is enabled only when at least one character is typed: "" disables it and "1" enables
     * it. The null check covers calls before setupButtonLayout. Every call also clears the error
     * tip, so editing after a wrong code removes the message.
     */
    public final void updateNextButtonState() {
        if (null != enterButton) {
            if (verifyCodeEditText.getText().length() > 0) {
                enterButton.setEnabled(true);
            } else {
                enterButton.setEnabled(false);
            }
        }
        authCodeErrorTip.setError("");
    }

    /**
     * Static wrapper that runs updateNextButtonState on the given activity.
     */
    public static void refreshNextButtonState(VerifyMobilePhonePromptActivity activity) {
        activity.updateNextButtonState();
    }
}
