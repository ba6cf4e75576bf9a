/*
 * Lets the user enter a new login id, checks it as they type, and on confirm passes it to an
 * UpdateLoginIdPresenter, returning the id to the caller when the presenter reports success.
 * onCreate builds the presenter and runs the configuration-change listener once, so the routine
 * that rebuilds the screen after a configuration change also builds it the first time: it reads
 * the old text, calls initView, restores the text, lays out columns and requests focus, in that
 * order. Each validation result goes through setError, which shows the message and decides whether
 * the confirm button is enabled. The activity also serves as the presenter's
 * ErrorReportingCallback, receiving notifyDone and cancel.
 */
package com.hihonor.hnid20.accountsecurity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.BasePresenter6;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.UpdateLoginIdPresenter;
import com.ixdario.fido.asmapi.ErrorReportingCallback;
import com.ixdario.fido.asmapi.FeatureFlags;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseEditText;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;

@NBSInstrumented
public class UpdateLoginIdActivity extends Base20Activity implements ErrorReportingCallback {
    private static final String TAG = "UpdateLoginIdActivity";

    private static final String EXTRA_ACCOUNT_INFO = "accountInfo";

    private static final String EXTRA_NEW_LOGIN_ID = "newLoginId";

    private BasePresenter6 presenter;

    private HwButton loginButton;

    private HwErrorTipTextLayout errorTipLayout;

    /**
     * Last message passed to setError; null or empty means no error is shown. setError compares
     * against it to skip repeating an identical message.
     */
    private String errorMessage;

    private BaseEditText loginIdEdit;

    /**
     * Text captured at the most recent confirm click; notifyDone returns this value, not whatever
     * the editor holds later.
     */
    private String loginId;

    private HwImageView deleteButton;

    /**
     * Taken from the launching intent's "accountInfo" extra and may be null, in which case
     * first-time setup skips the hint and button reset.
     */
    private UserAccountInfo accountInfo;

    /**
     * Reports the touch to gesture instrumentation first, then returns the framework's normal
     * dispatch result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the clear button only while the field holds text; GONE also removes it from the layout
     * when empty.
     */
    private void addLoginIdWatcher() {
        loginIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    /**
     * Binds views from the layout just set by setContentView, so it must run after every
     * setContentView or the fields would point at discarded views.
     */
    private void initView() {
        loginIdEdit = (BaseEditText) findViewById(R.id.update_login_id_edit_text);
        errorTipLayout = (HwErrorTipTextLayout) findViewById(R.id.update_login_id_error_tips);
        deleteButton = findViewById(R.id.update_login_id_delete);
        loginButton = findViewById(R.id.confirm_btn);
        DialogHelper2.fixErrorLayoutHeight(errorTipLayout);
        // Validation runs on each text change and again when the field loses focus, so a value
        // left invalid is still reported.
        new TextEditStyleAdapter(loginIdEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                validateLoginId(result);
            }

            @Override
            public void onFocusChangeCheck(View v, boolean focus) {
                LogX.e(TAG, "onFocusChangeCheck  " + focus, true);
                if (!focus) {
                    String result = loginIdEdit.getText().toString();
                    validateLoginId(result);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String result = loginIdEdit.getText().toString();
                validateLoginId(result);
            }
        };
        setClickListeners();
        addLoginIdWatcher();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time: empty, then a reported fragment error, then the first-character pattern, then the
     * allowed-character pattern and length.
     */
    private boolean validateLoginId(String loginId) {
        if (TextUtils.isEmpty(loginId)) {
            setError("");
            return false;
        } else if (!TextUtils.isEmpty(StringUtil.getErrorMessage(loginId))) {
            // The fragment from StringUtil.getErrorMessage is passed through
            // BaseUtil.handleReverseOrderValue before it fills the hint's placeholder.
            String lastError = BaseUtil.handleReverseOrderValue(this, StringUtil.getErrorMessage(loginId));
            setError(getString(R.string.hnid_login_id_start_with_hw_error_hint_2_508, lastError));
            return false;
        } else if (!HnAccountConstants.PATTERN_LETTER.matcher(loginId).matches()) {
            String errorMessage = getString(R.string.hnid_login_id_first_character_error_hint_508);
            setError(errorMessage);
            return false;
        } else if (!HnAccountConstants.PATTERN_CHARACTER.matcher(loginId).matches()
                || loginId.length() < 6
                || loginId.length() > 30) {
            // Example: a 5-character id that passes both patterns still lands here because 5 < 6;
            // lengths 6 and 30 are accepted, and the same bounds fill the hint.
            String errorMessage = getString(R.string.hnid_login_id_setting_error_hint_508, 6, 30);
            setError(errorMessage);
            return false;
        }
        // A valid id clears the error, which through setError enables the button when the field
        // has text.
        setError("");
        return true;
    }

    /**
     * Alpha 0.7 is the disabled look; setLoginBtnEnable tests for exactly this alpha.
     */
    private void disableLoginButton() {
        loginButton.setAlpha(0.7F);
        loginButton.setEnabled(false);
    }

    private void enableLoginButton() {
        loginButton.setAlpha(1.0F);
        loginButton.setEnabled(true);
    }

    private void setClickListeners() {
        // The id is validated again at click time; loginId is stored even when invalid, but only a
        // valid value reaches presenter.submit.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i(TAG, "mConfirmBtn onClick", true);
                loginId = loginIdEdit.getText().toString();
                boolean isValidate = validateLoginId(loginId);
                if (isValidate) {
                    presenter.submit();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i(TAG, "mLoginIdDelete onClick", true);
                // Clearing the text fires the text watcher, which hides the clear button.
                loginIdEdit.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * After a configuration change the typed text is put back into the new editor; on first
     * creation only the hint and button state are set.
     */
    private void restoreLoginId(boolean isEditorRestored, String text) {
        if (isEditorRestored) {
            // Cleared first so setError's duplicate check cannot skip a message that the freshly
            // inflated error layout has never shown.
            errorMessage = null;
            loginIdEdit.setText(text);
            if (TextUtils.isEmpty(errorMessage)) {
                setLoginBtnEnable();
            }
            return;
        }
        // On first creation the field is empty, so setLoginBtnEnable disables the button and
        // clears any error.
        if (accountInfo != null) {
            deleteButton.setVisibility(View.GONE);
            loginIdEdit.setHint(getResources().getString(R.string.hnid_login_id_508));
            setLoginBtnEnable();
        }
    }

    private void applyContentLayout() {
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this,
                findViewById(R.id.update_userinfo_message_layout),
                findViewById(R.id.layout_hwcolmn_btn),
                findViewById(R.id.layout_update_content));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.e(TAG, "onActivityResult resultCode " + resultCode
                + " requestCode " + requestCode, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation begin and end calls bracket the method, which is why the early return
        // also closes it.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "enter onCreate", true);
        super.onCreate(savedInstanceState);
        // Without an intent, context or account there is nothing to update, so the screen closes
        // before any view is built.
        if (getIntent() == null || mHnIDContext == null || mHnIDContext.getHnAccount() == null) {
            LogX.e(TAG, "param is null.", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (FeatureFlags.isEnabled()) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        // The presenter receives the account from HnIDContext.getInstance, not from the
        // mHnIDContext field checked above.
        HnAccount account = HnIDContext.getInstance(this).getHnAccount();
        presenter = new UpdateLoginIdPresenter(account, this, new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance()), getApplicationContext());
        SafeIntent safeIntent = new SafeIntent(getIntent());
        accountInfo = (UserAccountInfo) safeIntent.getParcelableExtra(EXTRA_ACCOUNT_INFO);
        // Rebuilds the layout and keeps the typed login id across configuration changes.
        ConfigChangeListener mConfigChangeListener = new ConfigChangeListener() {
            @Override
            public void doConfigurationChange(Activity activity) {
                setContentView(R.layout.hnid_layout_update_login_id);
                // Null only on the first call from onCreate, which therefore starts with empty
                // text; later calls capture the text before initView replaces the editor.
                boolean isEditorRestored = loginIdEdit != null;
                String oldAccountEditText = isEditorRestored
                        ? loginIdEdit.getText().toString() : "";
                initView();
                restoreLoginId(isEditorRestored, oldAccountEditText);
                applyContentLayout();
                requestEditFocus();
            }
        };
        setOnConfigurationChangeCallback(mConfigChangeListener);
        // Run once directly so the initial layout is built through the same path as later
        // configuration changes.
        mConfigChangeListener.doConfigurationChange(this);
        if (PropertyUtils.isHwROM()) {
            getWindow().setBackgroundDrawableResource(R.drawable.cloudsetting_about_attrcolor_drawable);
        }
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy", true);
        super.onDestroy();
    }

    /**
     * Reports the key to instrumentation, then defers to normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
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
        LogX.i(TAG, "enter onResume", true);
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

    /**
     * Makes the field focusable in touch mode before requesting focus, and asks the window to keep
     * the keyboard shown.
     */
    private void requestEditFocus() {
        loginIdEdit.setFocusable(true);
        loginIdEdit.setFocusableInTouchMode(true);
        loginIdEdit.requestFocus();
        Activity activity = this;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void setError(String errorMsg) {
        // Repeating the same non-empty message returns early, leaving tip and button untouched; an
        // empty message always goes through so the button state is refreshed.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.equals(errorMessage)) {
            return;
        }
        DialogHelper2.setErrorText(errorMsg, errorTipLayout);
        errorMessage = errorMsg;
        // Example: an empty message with text "abcdef" enables the button; an empty message with
        // an empty field still disables it.
        if (TextUtils.isEmpty(errorMsg) && !TextUtils.isEmpty(loginIdEdit.getText())) {
            enableLoginButton();
        } else {
            disableLoginButton();
        }
    }

    /**
     * Does nothing before initView has bound the button; a non-empty field only flips a
     * disabled-looking button back on.
     */
    private void setLoginBtnEnable() {
        if (loginButton != null) {
            if (loginIdEdit.getText().length() != 0) {
                // Re-enable only when the button is currently shown as disabled.
                float alphaValue = new BigDecimal(loginButton.getAlpha())
                        .subtract(new BigDecimal("0.7")).floatValue();
                // 0.7F widened to double is about 0.69999999, so its difference from exact 0.7 is
                // about -1.2e-8, inside the 1e-7 tolerance; an enabled button at alpha 1.0 gives
                // 0.3 and is left alone.
                if (Math.abs(alphaValue) < 0.0000001f) {
                    enableLoginButton();
                }
            } else {
                disableLoginButton();
                // An empty field clears any shown error; since the field is empty, setError keeps
                // the button disabled.
                setError("");
            }
        }
    }

    /**
     * Returns RESULT_OK with the id from the last confirm click under the "newLoginId" extra, then
     * closes.
     */
    @Override
    public void notifyDone() {
        LogX.i(TAG, "onUpdateLoginIdSuccess", true);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NEW_LOGIN_ID, loginId);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Closes without setting a result.
     */
    @Override
    public void cancel() {
        finish();
    }

    /**
     * Returns the current editor text, not the errorMessage field.
     */
    @Override
    public String getErrorMessage() {
        return loginIdEdit.getText().toString();
    }
}
