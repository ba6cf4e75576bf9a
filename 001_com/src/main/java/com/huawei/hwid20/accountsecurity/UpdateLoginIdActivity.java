/*
 * Screen where the user types a new login id, checks its format locally and turns the confirm
 * button on or off from the result. onCreate builds the presenter from the current HwAccount and
 * reads an optional "accountInfo" extra that pre-fills the field. It then inflates the layout, and
 * initView wires listener objects that reach back into the activity through the static accessors
 * below. setError is the one place that shows the error tip and decides the button state, so
 * checkLoginIdFormat drives the button through it. On success the id held in loginId goes back to
 * the caller with result code -1 (Activity.RESULT_OK).
 */
package com.huawei.hwid20.accountsecurity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseEditText;
import com.huawei.hwid20.Base20Activity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.support.widget.HwColumnLinearLayout;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.common.ui.util.DialogHelper;
import app.core.feature.loginid.ConfirmClickListener;
import app.core.feature.loginid.DeleteClickListener;
import app.core.feature.loginid.LoginIdInputBinder;
import app.core.feature.loginid.LoginIdTextWatcher;
import app.core.feature.loginid.UpdateLoginIdContract;
import app.core.feature.loginid.UpdateLoginIdView;
import app.core.feature.loginid.UpdateLoginIdPresenter;

import java.math.BigDecimal;

public class UpdateLoginIdActivity extends Base20Activity implements UpdateLoginIdView {
    private static final String TAG = "UpdateLoginIdActivity";

    public BaseEditText loginIdEditText;

    public HwErrorTipTextLayout errorTipLayout;

    /**
     * Last text passed to setError, so that a repeated non-empty error can be skipped.
     */
    public String errorMessage;

    public ImageView deleteButton;

    /**
     * Written through setLoginId, and sent back by onUpdateSuccess as the "newLoginId" extra.
     */
    public String loginId;

    public Button confirmButton;

    public HwColumnLinearLayout buttonLayout;

    public HwColumnLinearLayout userInfoMessageLayout;

    public HwColumnLinearLayout contentLayout;

    /**
     * Stays null when the intent has no "accountInfo" extra, and the field then starts empty.
     */
    public UserAccountInfo accountInfo = null;

    /**
     * Presenter for updating the login id
     */
    public UpdateLoginIdContract presenter;

    // Accessors used by the listener classes of this screen.
    public static BaseEditText getLoginIdEditText(UpdateLoginIdActivity activity) {
        return activity.loginIdEditText;
    }

    public static String getLoginId(UpdateLoginIdActivity activity) {
        return activity.loginId;
    }

    public static UpdateLoginIdContract getPresenter(UpdateLoginIdActivity activity) {
        return activity.presenter;
    }

    public static ImageView getDeleteButton(UpdateLoginIdActivity activity) {
        return activity.deleteButton;
    }

    public static boolean verifyLoginId(UpdateLoginIdActivity activity, String account) {
        return activity.checkLoginIdFormat(account);
    }

    /**
     * Returns its argument so a caller can assign and use the value in one expression.
     */
    public static String setLoginId(UpdateLoginIdActivity activity, String loginId) {
        activity.loginId = loginId;
        return loginId;
    }

    /**
     * getInputLoginId
     * @return the login id typed by the user
     */
    @Override
    public String getInputLoginId() {
        // Reads the live field text, which may differ from the loginId field.
        return loginIdEditText.getText().toString();
    }

    /**
     * Runs the checks in order, and the first failure sets its message and returns false. Passing
     * every check clears the tip, which also enables the button because the text is non-empty.
     * Example: a 5-character id that passes both pattern checks still fails the length test and
     * shows the range message with 6 and 30.
     */
    public final boolean checkLoginIdFormat(String account) {
        // Empty input clears the tip instead of showing an error, and setError then disables the
        // button because the field is empty.
        if (TextUtils.isEmpty(account)) {
            setError("");
            return false;
        }
        // A non-empty message from StringUtil means the id is rejected, and that message is put
        // into the hint text.
        String errorMsg = StringUtil.getErrorMessage(account);
        if (!TextUtils.isEmpty(errorMsg)) {
            setError(getString(R.string.hwid_login_id_start_with_hw_error_hint_2_508, errorMsg));
            return false;
        }

        if (!HwAccountConstants.PATTERN_LETTER.matcher(account).matches()) {
            setError(getString(R.string.hwid_login_id_first_character_error_hint_508));
            return false;
        }

        // Both bounds are inclusive: lengths 6 and 30 pass, while 5 and 31 fail.
        if (!HwAccountConstants.PATTERN_CHARACTER.matcher(account).matches()
                || account.length() < 6 || account.length() > 30) {
            setError(getString(R.string.hwid_login_id_setting_error_hint_508, Integer.valueOf(6), Integer.valueOf(30)));
            return false;
        }

        setError("");
        return true;
    }

    public final void addLoginIdWatcher() {
        TextWatcher loginTextWatcher = new LoginIdTextWatcher(this);
        loginIdEditText.addTextChangedListener(loginTextWatcher);
    }

    public final void disableLoginButton() {
        // 0.7 alpha marks the disabled state, and setLoginBtnEnable compares against this exact
        // value.
        confirmButton.setAlpha(0.7f);
        confirmButton.setEnabled(false);
    }

    public final void enableLoginButton() {
        confirmButton.setAlpha(1.0f);
        confirmButton.setEnabled(true);
    }

    public final void bindClickListeners() {
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Window attribute sizes of zero or below, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2),
     * fall back to the display size in pixels. Each column layout that was found gets the same
     * width, height and density. This runs at creation and again on each configuration change.
     */
    public final void adjustColumnLayouts() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        float absScreenDensity = getResources().getDisplayMetrics().density;
        int
                absContentWidth = lp.width;
        if (lp.width <= 0) {
            absContentWidth = getResources().getDisplayMetrics().widthPixels;
        }
        int absContentHeight = lp.height;
        if (lp.height <= 0) {
            absContentHeight = getResources().getDisplayMetrics().heightPixels;
        }
        if (null != buttonLayout) {
            buttonLayout.a(absContentWidth, absContentHeight, absScreenDensity);
        }

        if (null != userInfoMessageLayout) {
            userInfoMessageLayout.a(absContentWidth, absContentHeight, absScreenDensity);
        }

        if (null != contentLayout) {
            contentLayout.a(absContentWidth, absContentHeight, absScreenDensity);
        }
    }

    public final void requestInputFocus() {
        loginIdEditText.setFocusable(true);
        loginIdEditText.setFocusableInTouchMode(true);
        loginIdEditText.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the keyboard when it gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public final void initView() {
        buttonLayout = findViewById(R.id.layout_hwcolmn_btn);
        userInfoMessageLayout = findViewById(R.id.update_userinfo_message_layout);
        contentLayout = findViewById(R.id.layout_update_content);
        loginIdEditText = findViewById(R.id.update_login_id_edit_text);
        errorTipLayout = findViewById(R.id.update_login_id_error_tips);
        deleteButton = findViewById(R.id.update_login_id_delete);

        confirmButton = findViewById(R.id.confirm_btn);
        // The pre-fill runs before addLoginIdWatcher, so this setText does not reach the text
        // watcher. setLoginBtnEnable enables the button only if it currently shows the 0.7
        // disabled alpha.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUserAccount())) {
            String uName = accountInfo.getUserAccount();
            loginIdEditText.setText(uName);
            setLoginBtnEnable();
        }

        new LoginIdInputBinder(this, loginIdEditText);
        bindClickListeners();
        addLoginIdWatcher();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        LogX.e(TAG, "onActivityResult resultCode " + resultCode + " requestCode " + requestCode, true);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        adjustColumnLayouts();
    }

    @Override
    public void onCreate(Bundle icicle) {
        LogX.i(TAG, "enter onCreate", true);

        super.onCreate(icicle);
        // mHwIDContext comes from the base class. Returning here happens before setContentView, so
        // none of the view fields are set.
        if (getIntent() == null || mHwIDContext == null || mHwIDContext.getHwAccount() == null) {
            LogX.e(TAG, "param is null.", true);
            finish();
            return;
        }

        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (DialogHelper.showHomeAsUp) {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // The presenter takes the account from HwIDContext.getInstance(this), not from the
        // mHwIDContext checked above.
        HwAccount hwAccount = HwIDContext.getInstance(this).getHwAccount();
        presenter = new UpdateLoginIdPresenter(hwAccount, this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), getApplicationContext());
        accountInfo = new SafeIntent(getIntent()).getParcelableExtra("accountInfo");
        setContentView(R.layout.hwid_layout_update_login_id);
        // The order matters. initView needs the inflated layout and accountInfo,
        // adjustColumnLayouts needs the layouts found in initView, and requestInputFocus needs
        // loginIdEditText.
        initView();
        adjustColumnLayouts();
        requestInputFocus();
        if (PropertyUtils.isHuaweiROM()) {
            getWindow().setBackgroundDrawableResource(R.drawable.cloudsetting_about_attrcolor_drawable);
        }
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);

        super.onDestroy();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onResume() {
        LogX.i(TAG, "enter onResume", true);
        super.onResume();
    }

    @Override
    public void setError(String error) {
        // A repeated non-empty error returns early, without touching the tip or the button. An
        // empty error is always applied. The button is enabled only when the error is empty and
        // the field has text, so setError("") with "abc" typed enables it.
        if (!TextUtils.isEmpty(error) && error.equals(errorMessage)) {
            return;
        }
        DialogHelper.setErrorTip(error, errorTipLayout);
        errorMessage = error;
        if (TextUtils.isEmpty(error) &&
                !TextUtils.isEmpty(loginIdEditText.getText())) {
            enableLoginButton();
        } else {
            disableLoginButton();
        }
    }

    public final void setLoginBtnEnable() {
        if (confirmButton != null) {
            if (loginIdEditText.getText().length() != 0) {
                // new BigDecimal(float) keeps the float's exact binary value, and 0.7f is
                // 0.699999988079071044921875. The difference is therefore about -1.19e-8 rather
                // than 0, and the 1e-7 tolerance absorbs it.
                BigDecimal bigDecimal = new BigDecimal(confirmButton.getAlpha());
                float myfloat = bigDecimal.subtract(new BigDecimal("0.7")).floatValue();
                // Check if the alpha is equal to 0.7.
                if (Math.abs(myfloat) < 0.0000001f) {
                    enableLoginButton();
                }
            } else {
                // An empty field disables the button and also clears any error tip.
                disableLoginButton();
                setError("");
            }
        }
    }

    @Override
    public void onUpdateSuccess() {
        LogX.i(TAG, "onUpdateLoginIdSuccess", true);

        Intent data = new Intent();
        data.putExtra("newLoginId", loginId);
        setResult(-1, data);
        finish();
    }

}
