/*
 * Runs the guardian-password check in a child registration flow and hands the encrypted password
 * back to the calling activity. onCreate reads userId and userName from the intent, falling back
 * to the stored account's name, then builds the screen through initRes and reports an entry event.
 * Pressing next first fetches a public key from the server. verifyPasswordAfterCheckPublicKey then
 * validates the input with checkParams, encrypts it and queues a UidVerifyPasswordV2Request. On
 * success, ForegroundVerifyCallback turns the stored cipher in encryptedPassword into a result
 * bundle holding only "password" and finishes with RESULT_OK.
 */
package com.hihonor.hnid.europe.apk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.GoneViewHelper;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.UidVerifyPasswordV2Request;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ChildRegisterCheckGuarderPwdActivity extends BaseActivity {
    private static final String TAG = "ChildRegisterCheckGuarderPwdActivity";

    public HwTextView backButton;
    /**
     * Registered in onCreate through setConfigChangedCallBack, so the gone-view layout from
     * setActivityGoneView is applied again after each configuration change, as well as once in
     * initRes.
     */
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            ChildRegisterCheckGuarderPwdActivity.this.setActivityGoneView();
        }
    };
    /**
     * Attached to both displayPassLayout and displayPassView, so one passwordVisible flag tracks
     * the state for both targets. It starts false, matching the hidden state initRes sets, and
     * each click flips it and reapplies the visibility.
     */
    public View.OnClickListener displayPassClickListener = new View.OnClickListener() {
        public boolean passwordVisible = false;

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ChildRegisterCheckGuarderPwdActivity.this.displayPassView == null) {
                LogX.i(ChildRegisterCheckGuarderPwdActivity.TAG, "mDisplayPwd is null", true);
                // The early return repeats the exit call so every onClickEventEnter is matched.
                // The flag is not flipped here, so it stays in step with what the field shows.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            this.passwordVisible = !this.passwordVisible;
            DialogHelper2.togglePasswordVisibility(ChildRegisterCheckGuarderPwdActivity.this, ChildRegisterCheckGuarderPwdActivity.this.passwordEdit, ChildRegisterCheckGuarderPwdActivity.this.displayPassView, this.passwordVisible);
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    public HwEditText passwordEdit;
    public HwErrorTipTextLayout passwordErrorLayout;
    public HwTextView userNameView;
    public HwTextView displayPassView;
    public FrameLayout displayPassLayout;
    /**
     * Read from the "requestTokenType" extra in onCreate. It is passed into the verify request and
     * into every analytics scene description.
     */
    public String requestTokenType;
    /**
     * Stays null until onCreate copies the intent extras. A null value there ends the activity
     * before any view exists.
     */
    public Bundle extras = null;
    /**
     * Reports the cancel event and finishes without calling setResult. The caller therefore gets
     * the platform default RESULT_CANCELED, unlike the back key, which sets it explicitly through
     * doCancel.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_VERIFY_PARENT_PWD_CANCEL", ChildRegisterCheckGuarderPwdActivity.this.transId, AnaHelper.getScenceDes(ChildRegisterCheckGuarderPwdActivity.this.fromOobe, ChildRegisterCheckGuarderPwdActivity.this.requestTokenType), new String[]{ChildRegisterCheckGuarderPwdActivity.class.getSimpleName()});
            ChildRegisterCheckGuarderPwdActivity.this.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Set in onCreate from DataAnalyseUtil.isFromOOBE(). It is used only to build the analytics
     * scene description.
     */
    public boolean fromOobe = false;
    public String appId = HnAccountConstants.HNID_APPID;
    /**
     * Empty until verifyPasswordAfterCheckPublicKey stores the cipher. It holds null if encryption
     * returned null. buildPasswordBundle reads it after a successful verification.
     */
    public String encryptedPassword = "";
    /**
     * Passed unchanged as the auth type argument of UidVerifyPasswordV2Request.
     */
    public int authType = 7;
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            ChildRegisterCheckGuarderPwdActivity.this.verifyPasswordOnClick();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    public HwTextView nextButton;
    /**
     * Read from the "transID" extra in onCreate. It is only attached to analytics events.
     */
    public String transId;
    /**
     * Required: an empty userId cancels the activity in onCreate. userName may come from the
     * intent or from the account looked up by this id.
     */
    public String userId = "";
    public String userName = "";

    /**
     * Returns false silently for a missing or empty field. A password under 8 characters (e.g.
     * "abc1234", length 7) gets the too-short error and disables next. Disallowed characters get
     * the invalid-input error. An error already shown, such as a special-symbol warning, is kept
     * and also yields false. The next edit re-enables next through the text watcher set in
     * initRes.
     */
    public final boolean checkParams() {
        if (this.passwordEdit == null || this.passwordEdit.getText() == null || TextUtils.isEmpty(this.passwordEdit.getText().toString())) {
            return false;
        }
        if (this.passwordEdit.getText().toString().length() < 8) {
            this.passwordErrorLayout.setError(getString(R.string.CS_password_too_short_new));
            this.nextButton.setEnabled(false);
        } else if (!StringCommonUtil.isAllInuptAllowed(this.passwordEdit.getText().toString())) {
            this.passwordErrorLayout.setError(getString(R.string.CS_password_input_invalid));
            this.nextButton.setEnabled(false);
        } else if (!TextUtils.isEmpty(this.passwordErrorLayout.getError())) {
            LogX.v(TAG, "the password has error", true);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null bundle returns without setting a result or finishing, so the screen stays open.
     * Otherwise only the "password" entry is passed back with RESULT_OK.
     */
    public void doVerifySuccess(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "doVerifySuccess bundle is null err", true);
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(buildResultBundle(bundle));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Used by the back key and by onCreate when no usable user id or name is found.
     */
    public final void doCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Views must be looked up before setEditTextListener and updateUserNameText run. The first
     * returns early if userNameView or passwordEdit is null, and the second dereferences
     * userNameView directly.
     */
    public final void initRes() {
        LogX.i(TAG, "init resource.", true);
        setActivityGoneView();
        this.passwordEdit = (HwEditText) findViewById(R.id.input_password);
        this.passwordErrorLayout = (HwErrorTipTextLayout) findViewById(R.id.password_error);
        this.userNameView = (HwTextView) findViewById(R.id.user_name);
        HwTextView hwTextView = this.userNameView;
        if (hwTextView != null) {
            // An account name with no strong-direction characters still reads left to right.
            hwTextView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        this.passwordEdit.setHint(R.string.CS_old_pwd);
        this.displayPassView = (HwTextView) findViewById(R.id.display_pass);
        // The field starts masked. This matches the false initial value of passwordVisible in
        // displayPassClickListener.
        DialogHelper2.togglePasswordVisibility(this, this.passwordEdit, this.displayPassView, false);
        this.displayPassLayout = (FrameLayout) findViewById(R.id.display_pass_layout);
        this.displayPassLayout.setOnClickListener(this.displayPassClickListener);
        this.displayPassView.setOnClickListener(this.displayPassClickListener);
        setEditTextListener(this);
        updateUserNameText();
        this.nextButton = (HwTextView) findViewById(R.id.btn_next);
        this.backButton = (HwTextView) findViewById(R.id.btn_back);
        this.nextButton.setOnClickListener(this.nextClickListener);
        // Next stays disabled until the text watcher below sees non-empty input.
        this.nextButton.setEnabled(false);
        this.backButton.setOnClickListener(this.cancelClickListener);
        // The adapter instance is not kept. Its override enables next whenever the field holds
        // text, disables it when empty, and clears any error on every change, so a failed check is
        // undone by typing.
        new TextEditStyleAdapter(this.passwordEdit) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(ChildRegisterCheckGuarderPwdActivity.this.passwordEdit.getText().toString())) {
                    ChildRegisterCheckGuarderPwdActivity.this.nextButton.setEnabled(true);
                } else {
                    ChildRegisterCheckGuarderPwdActivity.this.nextButton.setEnabled(false);
                }
                ChildRegisterCheckGuarderPwdActivity.this.passwordErrorLayout.setError("");
                super.onTextChanged(s, start, before, count);
            }
        };
    }

    /**
     * Copies every key the server returned, then adds or overwrites "password" with the current
     * cipher from encryptedPassword.
     */
    public final Bundle buildPasswordBundle(Bundle bundle) {
        Bundle resultBundle = new Bundle();
        resultBundle.putAll(bundle);
        resultBundle.putString("password", this.encryptedPassword);
        return resultBundle;
    }

    /**
     * Keeps only the "password" entry, so the other server keys copied by buildPasswordBundle
     * never reach the caller. A null input yields an empty bundle.
     */
    public final Bundle buildResultBundle(Bundle bundle) {
        Bundle resultBundle = new Bundle();
        if (bundle == null) {
            return resultBundle;
        }
        resultBundle.putString("password", bundle.getString("password"));
        return resultBundle;
    }

    /**
     * Focus goes to the password field first. On devices where BaseUtil.isMagic5() is true, the
     * adapter also flags special symbols when focus changes and after each edit, once
     * deleteExtraText has run. It clears the error when the text is allowed again. Other devices
     * use the plain adapter.
     */
    public final void setEditTextListener(final Context context) {
        if (this.userNameView == null || this.passwordEdit == null) {
            LogX.i(TAG, "setEditTextListener error, editText is null", true);
            return;
        }
        this.passwordEdit.requestFocus();
        if (!BaseUtil.isMagic5()) {
            new PasswordInputAdapter(context, this.passwordEdit) {
            };
        } else {
            new PasswordInputAdapter(context, this.passwordEdit) {
                @Override
                public void onFocusChangeCheck(View v, boolean hasFocus) {
                    if (this.textView != null && !StringCommonUtil.isAllInuptAllowed(this.textView.getText().toString())) {
                        ChildRegisterCheckGuarderPwdActivity.this.passwordErrorLayout.setError(ChildRegisterCheckGuarderPwdActivity.this.getString(R.string.CS_error_have_special_symbol));
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    deleteExtraText(s);
                    if (this.textView != null && !StringCommonUtil.isAllInuptAllowed(this.textView.getText().toString())) {
                        ChildRegisterCheckGuarderPwdActivity.this.passwordErrorLayout.setError(ChildRegisterCheckGuarderPwdActivity.this.getString(R.string.CS_error_have_special_symbol));
                    } else if (this.textView != null) {
                        ChildRegisterCheckGuarderPwdActivity.this.passwordErrorLayout.setError("");
                    }
                }
            };
        }
    }

    /**
     * Inserts the formatted display name of userName into the parent-password prompt. It must run
     * after userNameView is found, since no null check guards the setText call.
     */
    public void updateUserNameText() {
        this.userNameView.setText(getString(R.string.hnid_string_input_parent_password_zj, StringUtil.formatAccountDisplayName(BaseUtil.getDisplayAccountName(getApplicationContext(), this.userName), true)));
    }

    /**
     * doCancel sets RESULT_CANCELED and calls finish before super runs, so the result is fixed
     * before the default back handling.
     */
    @Override
    public void onBackPressed() {
        doCancel();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait only where the device is not listed as supporting
        // rotation.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = getIntent();
        // A null intent skips all setup and just finishes. Both the null-intent path and the
        // missing-extras path leave the result unset.
        if (intent != null) {
            this.extras = intent.getExtras();
            if (this.extras == null) {
                LogX.i(TAG, "CheckGuarderPwdActivity intent is null", true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // Called before any user data is read or content is set. setSecureWindow is applied
            // separately after initRes.
            DialogHelper2.markWindowPrivate(this);
            this.userId = intent.getStringExtra("userId");
            this.userName = intent.getStringExtra("userName");
            if (TextUtils.isEmpty(this.userId)) {
                LogX.i(TAG, "mUserId is null", true);
                doCancel();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // The account is looked up when the extra is absent or empty.
            if (TextUtils.isEmpty(this.userName)) {
                HnAccount account = BaseUtil.getHnAccountByUserID(this, this.userId);
                if (account != null) {
                    this.userName = account.getAccountName();
                }
                if (TextUtils.isEmpty(this.userName)) {
                    doCancel();
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
            // The content view is only set once userId and userName are known, because initRes and
            // updateUserNameText depend on both.
            setContentView(R.layout.europe_registe_child_check_guardian_pwd);
            setConfigChangedCallBack(this.configChangedCallback);
            initRes();
            DialogHelper2.setSecureWindow(this);
            // Extras are read through SafeBundle here. userId and userName are read straight from
            // the intent above.
            SafeBundle bunlde = new SafeBundle(this.extras);
            this.transId = bunlde.getString("transID");
            this.requestTokenType = bunlde.getString("requestTokenType");
            this.fromOobe = DataAnalyseUtil.isFromOOBE();
            setMAGIC10StatusBarColor();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_ENTRY_VERIFY_PARENT_PWD_NEXT", this.transId, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), new String[]{ChildRegisterCheckGuarderPwdActivity.class.getSimpleName()});
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        LogX.i(TAG, "CheckGuarderPwdActivity intent is null", true);
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        LogX.i(TAG, "ChildRegisterCheckGuarderPwdActivity onPause", true);
        // Paired with WindowHelper.onWindowResume in onResume, so the window helper sees each
        // pause and resume of this screen.
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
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
        LogX.i(TAG, "ChildRegisterCheckGuarderPwdActivity onResume", true);
        WindowHelper.onWindowResume(getWindow());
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
     * Shows the progress dialog before queuing the request. ForegroundVerifyCallback handles the
     * outcome. The "1" and null arguments are passed to UidVerifyPasswordV2Request as they stand.
     */
    public final void startPasswordVerify(String logName, String userId, String encryptedPassword) {
        LogX.i(TAG, "verifyPassword", true);
        showRequestProgressDialog(getString(R.string.CS_verify_waiting_progress_message));
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, new UidVerifyPasswordV2Request(this, userId, this.appId, encryptedPassword, this.authType, this.requestTokenType, "1", null), new ForegroundVerifyCallback(this)).build());
    }

    /**
     * onSuccess lets the superclass handle the response first, then finishes through
     * doVerifySuccess with the cipher added. onFail reacts only when the request itself completed
     * and carries an ErrorStatus.
     */
    public class ForegroundVerifyCallback extends BaseActivity.ForegroundRequestCallback {
        public ForegroundVerifyCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(ChildRegisterCheckGuarderPwdActivity.TAG, "onSuccess", true);
            super.onSuccess(bundle);
            ChildRegisterCheckGuarderPwdActivity.this.doVerifySuccess(ChildRegisterCheckGuarderPwdActivity.this.buildPasswordBundle(bundle));
        }

        @Override
        public void onFail(Bundle bundle) {
            // A null bundle returns before the superclass handler, so no base failure handling
            // runs for it.
            if (bundle == null) {
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus mError = (ErrorStatus) bundle.getParcelable("requestError");
            if (isRequestSuccess && mError != null) {
                // Any of these three codes shows the wrong-password error inline, disables next
                // and selects the whole field so the next keystroke replaces it. Code 70002058
                // opens a managed dialog instead. Other codes get no screen-specific handling.
                if (mError.getErrorCode() == 70002003 || 70002057 == mError.getErrorCode() || mError.getErrorCode() == 70001201) {
                    ChildRegisterCheckGuarderPwdActivity.this.passwordErrorLayout.setError(ChildRegisterCheckGuarderPwdActivity.this.getString(R.string.CS_error_login_pwd_message));
                    ChildRegisterCheckGuarderPwdActivity.this.nextButton.setEnabled(false);
                    ChildRegisterCheckGuarderPwdActivity.this.passwordEdit.selectAll();
                } else if (mError.getErrorCode() == 70002058) {
                    ChildRegisterCheckGuarderPwdActivity activity = ChildRegisterCheckGuarderPwdActivity.this;
                    activity.addManagedDialog(DialogHelper2.createPwdErrorDialog(activity, null));
                }
            }
            // Runs for every non-null bundle, whichever branch above was taken or skipped.
            super.onFail(bundle);
        }
    }

    /**
     * The key fetch comes before any input check. On failure, a retryable connection error dialog
     * is shown and the password is neither validated nor encrypted.
     */
    public final void verifyPasswordOnClick() {
        LogX.i(TAG, "verifyPasswordOnClick", true);
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                LogX.i(ChildRegisterCheckGuarderPwdActivity.TAG, "get key onFail.", true);
                ChildRegisterCheckGuarderPwdActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(ChildRegisterCheckGuarderPwdActivity.TAG, "get key onSuccess.", true);
                ChildRegisterCheckGuarderPwdActivity.this.verifyPasswordAfterCheckPublicKey();
            }
        });
    }

    /**
     * Encrypts only input that passed checkParams. A null cipher is logged and no request is sent,
     * but the next-click analytics event is still reported whenever validation passed.
     */
    public final void verifyPasswordAfterCheckPublicKey() {
        LogX.i(TAG, "verifyPasswordOnclickAfterCheckPublicKey", true);
        if (checkParams()) {
            String passwordCipher = PublicKeyManager.getInstance(getApplicationContext()).encrypt(this.passwordEdit.getText().toString());
            this.encryptedPassword = passwordCipher;
            if (passwordCipher != null) {
                startPasswordVerify(this.userName, this.userId, this.encryptedPassword);
            } else {
                LogX.i(TAG, "mPasswdEnc is null err", true);
            }
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_VERIFY_PARENT_PWD_NEXT", this.transId, AnaHelper.getScenceDes(this.fromOobe, this.requestTokenType), new String[]{ChildRegisterCheckGuarderPwdActivity.class.getSimpleName()});
        }
    }

    /**
     * Gives a nameable type for the anonymous adapters in setEditTextListener. Their overrides
     * rely on the inherited textView field and deleteExtraText method.
     */
    public static class PasswordInputAdapter extends PasswordStyleAdapter {
        public PasswordInputAdapter(Context context, HwEditText text) {
            super(context, text);
        }
    }

    /**
     * Called from initRes and from configChangedCallback. GoneViewHelper applies the layout
     * adjustment to this activity.
     */
    @Override
    public void setActivityGoneView() {
        GoneViewHelper.setGoneView(this);
    }

}
