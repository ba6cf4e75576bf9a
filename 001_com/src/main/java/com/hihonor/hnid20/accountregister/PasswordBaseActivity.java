/*
 * Base screen for entering a new password and its confirmation, with validation, a strength meter
 * and a next button. Each edit to the password field first fetches a public key from the server.
 * On success the text is checked locally, encrypted and sent through the presenter for a
 * complexity check, whose callback sets mPwdFlag. The next-button listener submits only when the
 * fields are filled and allowed, mPwdFlag is 0 and the network is up. Subclasses must call
 * initPwdView after setting their layout, so the views and text watchers exist before any callback
 * runs.
 */
package com.hihonor.hnid20.accountregister;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PasswordCheckView;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.PasswordBasePresenter;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PasswordInputUtils;
import com.ixdario.fido.asmapi.CheckPasswordComplexityView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.password.CustomPasswordComplexRateView;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public abstract class PasswordBaseActivity extends Base20Activity implements PasswordCheckView,
    CheckPasswordComplexityView {
    public static final int NORMAL_HINT_SIZE = 16;
    private static final int MIN_HINT_SIZE = 10;

    private static final String TAG = "PasswordBaseActivity";

    /**
     * Created in onCreate with a thread-pool use-case handler; its results come back to
     * dealCheckPwdComplexityOnSuccess and dealCheckPwdComplexityOnError.
     */
    private PasswordBasePresenter checkPwdComplexityPresenter;

    protected HwEditText mPwdEdit; //密码输入框

    protected HwErrorTipTextLayout mPwdInputErrorTip; //密码提示框

    protected CustomPasswordComplexRateView mPasswordComplexRateView; //密码强度

    protected HwEditText mConfirmPwdEdit; //确认密码输入框

    protected HwErrorTipTextLayout mConfirmErrorTip; // 确认密码提示框

    protected HwTextView mDisplayPassWord;

    protected HwTextView mDisplayConfirmPassWord;

    /**
     * Holds the confirmation text on each edit, so initPwdView can put it back when the views are
     * rebuilt.
     */
    protected String sTempConfirmPwd; //确认密码

    /**
     * Holds the password text on each edit, so initPwdView can put it back when the views are
     * rebuilt.
     */
    protected String sTemPwd; //临时密码

    /**
     * Set to 0 when the password passed the checks, 1 when it is weak, 2 when it fails local
     * validation, and 3 when it has consecutive identical characters. The next button refuses any
     * value but 0.
     */
    protected int mPwdFlag; //密码校验flag

    /**
     * Password text captured in beforeTextChanged, so the key callback can skip validation when an
     * edit left the text unchanged.
     */
    protected String mStartContent = "";

    /**
     * Makes the confirm-field focus redirect in onFocusChangeForConfirmPwd happen only once per
     * activity instance.
     */
    protected boolean isFirstError = true;

    protected String mLoginLevel;

    public String mSiteDomain = "";

    public String mOauthDomain = "";

    public int mHomeZone = 0;

    // 标识从帐号某项报错，到修改密码界面
    private boolean mFromChooseAccount = false;

    /**
     * Recorded in onConfigurationChanged; initPwdView uses it to restore focus. 0 means nothing
     * was recorded, and then the password field gets focus.
     */
    protected int mLastFocusedViewId; //获得焦点的id

    protected String mTopActivity = "";

    /**
     * Posted by confirmPasswordPerformClick to move focus back to the password field and simulate
     * a tap on it.
     */
    protected Runnable mRunnabel = new Runnable() {
        public void run() {
            mPwdEdit.requestFocus();
            mPwdEdit.performClick();
        }
    };

    @Override
    public String getSiteDomain() {
        return mSiteDomain;
    }

    public void setSiteDomain(String siteDomain) {
        this.mSiteDomain = siteDomain;
    }

    public String getOauthDomain() {
        return mOauthDomain;
    }

    public void setOauthDomain(String oauthDomain) {
        this.mOauthDomain = oauthDomain;
    }

    public int getHomeZone() {
        return mHomeZone;
    }

    public void setHomeZone(int homeZone) {
        this.mHomeZone = homeZone;
    }

    /**
     * Picks between two helpers: the one based on the edit fields' own errors, or the one based on
     * the error-tip layouts when BaseUtil.isMagic5 is true. The button is enabled or disabled from
     * those error states.
     */
    public void setBtnEnabled(HwTextView btnNext) {
        if (!BaseUtil.isMagic5() && DataAnalyseUtil.isFromOOBE()) {
            PasswordInputUtils.setBtnEnabledByEditError(mPwdEdit, mPwdEdit.getError(), mConfirmPwdEdit,
                mConfirmPwdEdit.getError(), btnNext);
        } else if (!BaseUtil.isMagic5()) {
            PasswordInputUtils.setBtnEnabledByEditError(mPwdEdit, mPwdEdit.getError(), mConfirmPwdEdit,
                mConfirmPwdEdit.getError(), btnNext);
        } else {
            PasswordInputUtils.setBtnEnabledByErrorTip(mPwdEdit, mPwdInputErrorTip, mConfirmPwdEdit,
                mConfirmErrorTip, btnNext);
        }
    }

    protected boolean isDisplayPassword = false;

    protected boolean isDisplayConfirmPassword = false;

    /**
     * check onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        intent = getIntent();
        // Without an intent, none of the extras or setup below can run, so the activity closes at
        // once.
        if (intent == null) {
            LogX.e(TAG, "intent is null, finish LoginBaseActivity", true);
            finish();
            return;
        }
        mTopActivity = intent.getStringExtra("topActivity");
        // When the token type is not the package name and no caller was passed, this class's name
        // is used as the top activity.
        if (!getPackageName().equals(getRequestTokenType()) && mTopActivity == null) {
            mTopActivity = getClass().getName();
        }
        // Both calls act on this window because it shows password input.
        DialogHelper2.markWindowPrivate(this);
        DialogHelper2.setSecureWindow(this);
        if (!hasActionBar()) {
            setMagic10StatusBarColor();
        }
        setAppBarBackground();
        // The presenter calls back into this activity as both its view and its model callback.
        checkPwdComplexityPresenter = new PasswordBasePresenter(
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        checkPwdComplexityPresenter.setModelCallback(this);
    }

    public boolean hasActionBar() {
        return false;
    }

    /**
     * defult RequestTokenType
     */
    public String getRequestTokenType() {
        // Uses the requested token type when one is set; otherwise it falls back to the constant
        // default type.
        if (!TextUtils.isEmpty(mRequestTokenType)) {
            return mRequestTokenType;
        }
        return HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    /**
     * check onWindowFocusChanged
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The strength meter is refreshed when the window regains focus, since the password text
        // may have changed while the window was not focused.
        if (hasFocus) {
            updateComplexRateView();
        }
    }

    /**
     * update onConfigurationChanged
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The focused id is saved before super runs, so a later initPwdView can focus the same
        // field again.
        View view = getCurrentFocus();
        if (view != null) {
            mLastFocusedViewId = view.getId();
        }
        updateComplexRateView();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * update updateComplexRateView
     */
    public void updateComplexRateView() {
        // Does nothing before initPwdView has found the meter view; both rates are read from the
        // current password text.
        if (null != mPasswordComplexRateView) {
            mPasswordComplexRateView.setPwdComplexRate1(PasswordInputUtils.getPwdComplexRate1(mPwdEdit));
            mPasswordComplexRateView.setPwdComplexRate2(PasswordInputUtils.getPwdComplexRate2(mPwdEdit));
        }
    }

    /**
     * init PwdView
     */
    public void initPwdView() {
        mConfirmPwdEdit = findViewById(R.id.confirm_password_text);
        mPwdEdit = findViewById(R.id.input_password_text);

        mPasswordComplexRateView = findViewById(R.id.pwd_cpmplex_rate);
        mPwdInputErrorTip = findViewById(R.id.input_password_error_layout);
        mConfirmErrorTip = findViewById(R.id.confirm_password_error_layout);
        // Watchers are attached only after all five views are found, because the callbacks read
        // the error tips and both edit fields.
        initPwdEdit();

        mDisplayPassWord = findViewById(R.id.display_pass_textview);
        mDisplayPassWord.setOnClickListener(mDisplayPasswordListener);
        mDisplayConfirmPassWord = findViewById(R.id.display_confirm_pass_textview);
        // The confirm toggle can be missing from a layout, so it is attached only when present.
        // The password toggle, by contrast, is dereferenced without a check.
        if (mDisplayConfirmPassWord != null) {
            mDisplayConfirmPassWord.setOnClickListener(mDisplayConfirmPasswordListener);
        }
        if (mPwdEdit != null) {
            mPwdEdit.setTypeface(Typeface.SANS_SERIF);
            mPwdEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            // Setting restored text fires the text watchers, so a restored password starts a key
            // fetch and validation just as typing would.
            if (!TextUtils.isEmpty(sTemPwd)) {
                mPwdEdit.setText(sTemPwd);
            }
            if (mLastFocusedViewId == 0 || mLastFocusedViewId == R.id.input_password_text) {
                mPwdEdit.requestFocus();
            }
        }
        if (mConfirmPwdEdit != null) {
            mConfirmPwdEdit.setTypeface(Typeface.SANS_SERIF);
            mConfirmPwdEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
            if (!TextUtils.isEmpty(sTempConfirmPwd)) {
                mConfirmPwdEdit.setText(sTempConfirmPwd);
            }
            if (mLastFocusedViewId == R.id.confirm_password_text) {
                mConfirmPwdEdit.requestFocus();
            }
        }
        // The visibility mode is applied again from the saved flags, so a rebuild keeps each field
        // shown or hidden as before.
        changeInputType(mPwdEdit, mDisplayPassWord, isDisplayPassword);
        changeInputType(mConfirmPwdEdit, mDisplayConfirmPassWord, isDisplayConfirmPassword);
    }

    public void setPwdFlag(int pwdFlag) {
        mPwdFlag = pwdFlag;
    }

    /**
     * initPwdEdit
     */
    public void initPwdEdit() {
        // Each adapter forwards the four text and focus events to overridable methods, after its
        // own handling runs first.
        new TextEditStyleAdapter(mPwdEdit) {

            @Override
            public void afterTextChanged(Editable pwd) {
                super.afterTextChanged(pwd);
                PasswordBaseActivity.this.afterTextChangedForInputPwd(pwd);
            }

            @Override
            public void onTextChanged(CharSequence pwd, int start, int before, int count) {
                super.onTextChanged(pwd, start, before, count);
                PasswordBaseActivity.this.onTextChangedForInputPwd(pwd, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence pwd, int start, int before, int count) {
                super.beforeTextChanged(pwd, start, before, count);
                PasswordBaseActivity.this.beforeTextChangedForInputPwd(pwd, start, before, count);
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                super.onFocusChange(view, hasFocus);
                PasswordBaseActivity.this.onFocusChangeForInputPwd(view, hasFocus);
            }


        };
        // Same forwarding for the confirmation field, routed to the ...ConfirmPwd methods.
        new TextEditStyleAdapter(mConfirmPwdEdit) {

            @Override
            public void afterTextChanged(Editable pwd) {
                super.afterTextChanged(pwd);
                PasswordBaseActivity.this.afterTextChangedForConfirmPwd(pwd);
            }

            @Override
            public void onTextChanged(CharSequence pwd, int start, int before, int count) {
                super.onTextChanged(pwd, start, before, count);
                PasswordBaseActivity.this.onTextChangedForConfirmPwd(pwd, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence pwd, int start, int before, int count) {
                super.beforeTextChanged(pwd, start, before, count);
                PasswordBaseActivity.this.beforeTextChangedForConfirmPwd(pwd, start, before, count);
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                super.onFocusChange(view, hasFocus);
                PasswordBaseActivity.this.onFocusChangeForConfirmPwd(view, hasFocus);
            }
        };
    }

    public void afterTextChangedForInputPwd(Editable pwd) {
        LogX.i(TAG, "afterTextChangedForInputPwd", true);
        sTemPwd = pwd.toString();
        // A key fetch starts on every edit, and validation runs only in its success callback. So
        // mPwdFlag and the error tip update asynchronously, while setBtnEnabled below runs at once
        // on the previous state and runs again once validation completes. On failure a retry dialog
        // is shown and the flag keeps its value.
        PublicKeyUtils.getInstance(getApplicationContext())
            .getPublicKeyFromServer(new RequestCallback(this) {
                @Override
                public void onFail(Bundle data) {
                    LogX.i(TAG, "get key onFail.", true);
                    showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                        R.string.CS_i_known);
                }

                @Override
                public void onSuccess(Bundle data) {
                    LogX.i(TAG, "get key onSuccess.", true);
                    afterTextChangedForInputPwdAfterCheckPublicKey(pwd);
                }
            });
        setBtnEnabled();
    }

    private void afterTextChangedForInputPwdAfterCheckPublicKey(Editable pwd) {
        LogX.i(TAG, "afterTextChangedForInputPwdAfterCheckPublicKey", true);
        // An edit that leaves the text unchanged skips validation and keeps mPwdFlag; the match
        // check and the button refresh below still run.
        if (!mStartContent.equals(pwd.toString())) {
            if (PasswordInputUtils.checkPwdValid(mPwdEdit, mPwdInputErrorTip, getApplicationContext(),
                false)) {
                LogX.i(TAG, "afterTextChanged ret", true);
                // Set to 0 for now; the complexity result may later change it to 1 in
                // reportWeakPwd.
                mPwdFlag = 0;
                // The password is sent for the complexity check only in encrypted form, under the
                // site id.
                String enPwd = PublicKeyManager.getInstance(getApplicationContext()).encryptPassword(
                    mPwdEdit.getText().toString());
                checkPwdComplexityPresenter.checkPassword(enPwd, getSiteId());
            } else {
                LogX.i(TAG, "afterTextChanged, ret is false", true);
                // 2 marks a locally invalid password; no server check is made for it.
                mPwdFlag = 2;
                pwdInvalidAnalytics();
            }
            updateComplexRateView();
        }
        // Runs on every callback, because a changed password can make an earlier matching
        // confirmation wrong.
        PasswordInputUtils.checkConfirmPwdSame(mPwdEdit, mConfirmPwdEdit, mConfirmErrorTip,
            getApplicationContext());
        setBtnEnabled();
    }

    @Override
    public void dealCheckPwdComplexityOnSuccess(int ret, String desc) {
        // ret 1 marks the password weak and sets mPwdFlag to 1; any other value clears the flag to
        // 0.
        if (ret == 1) { // 弱密码
            reportWeakPwd();
        } else {
            setPwdFlag(0);
        }
        setBtnEnabled();
    }

    @Override
    public void dealCheckPwdComplexityOnError() {
    }

    /**
     * Sets mPwdFlag to 1 even if the views are missing; only the error message depends on them.
     */
    public void reportWeakPwd() {
        pwdWeakAnalytics();
        mPwdFlag = 1;
        if (mPwdEdit != null && mPwdInputErrorTip != null) {
            mPwdInputErrorTip.setError(getString(R.string.CS_password_weak));
        }
    }

    public void reportConsecutiveIdenticalCharsPwd() {
        // The message is formatted with the count 3.
        mPwdFlag = 3;
        if (mPwdEdit != null && mPwdInputErrorTip != null) {
            mPwdInputErrorTip.setError(getString(
                R.string.hnid_password_consecutive_identical_chars, 3));
        }
    }

    public void onTextChangedForInputPwd(CharSequence pwd, int start, int before, int count) {
        LogX.i(TAG, "onTextChangedForInputPwd", true);
    }

    public void beforeTextChangedForInputPwd(CharSequence pwd, int start, int before, int count) {
        LogX.i(TAG, "beforeTextChangedForInputPwd", true);
        // Runs before the edit is applied, so it holds the old text for the comparison in
        // afterTextChangedForInputPwdAfterCheckPublicKey.
        mStartContent = pwd.toString();
    }

    public void onFocusChangeForInputPwd(View view, boolean hasFocus) {
        LogX.i(TAG, "onFocusChangeForInputPwd", true);
        setBtnEnabled();
    }

    public void afterTextChangedForConfirmPwd(Editable pwd) {
        LogX.i(TAG, "afterTextChangedForConfirmPwd", true);
        sTempConfirmPwd = pwd.toString();
        // Shows or clears the mismatch error on the confirm tip and returns whether the two texts
        // are equal.
        boolean equal = PasswordInputUtils
            .checkConfirmPwdSame(mPwdEdit, mConfirmPwdEdit, mConfirmErrorTip, getApplicationContext());
        if (!equal) {//密码不一致上报error日志
            pwdDifferentAnalytics();
        }
        setBtnEnabled();
    }

    public void onTextChangedForConfirmPwd(CharSequence pwd, int start, int before, int count) {
        LogX.i(TAG, "onTextChangedForConfirmPwd", true);
    }

    public void beforeTextChangedForConfirmPwd(CharSequence pwd, int start, int before, int count) {
        LogX.i(TAG, "beforeTextChangedForConfirmPwd", true);
    }

    /**
     * Empty here; the no-argument calls made throughout this class change the button only if a
     * subclass overrides this method.
     */
    public void setBtnEnabled() {
    }

    public void onFocusChangeForConfirmPwd(View view, boolean hasFocus) {
        LogX.i(TAG, "onFocusChangeForConfirmPwd", true);
        // 1 means the password still has a problem; it becomes 0 only when the tip shows no error
        // and the password passes the check.
        int confirmPass = 1;
        if (mPwdEdit.getText().length() > 0) {
            LogX.i(TAG, "onFocusChange mConfirmPwdEdit", true);
            if ((TextUtils.isEmpty(mPwdInputErrorTip.getError()) && PasswordInputUtils
                .checkPwdValid(mPwdEdit, mPwdInputErrorTip, getApplicationContext(), true))) {
                confirmPass = 0;
            }
            // If the confirm field gains focus while the password is bad, focus is sent back to
            // the password field once. For example, a short password followed by a tap on confirm
            // returns the cursor to the password field.
            if (hasFocus && confirmPass != 0 && isFirstError) {
                mConfirmPwdEdit.performClick();
                confirmPasswordPerformClick();
                isFirstError = false;
            }
        }
        setBtnEnabled();
    }

    protected View.OnClickListener mDisplayPasswordListener =
        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDisplayPassword = !isDisplayPassword;
                changeInputType(mPwdEdit, mDisplayPassWord, isDisplayPassword);
            }
        };

    protected View.OnClickListener mDisplayConfirmPasswordListener =
        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDisplayConfirmPassword = !isDisplayConfirmPassword;
                changeInputType(mConfirmPwdEdit, mDisplayConfirmPassWord,
                    isDisplayConfirmPassword);
            }
        };

    private void changeInputType(HwEditText hwEditText, HwTextView textView,
        boolean value) {
        // The flag decides the shown or hidden mode; the text view is the toggle that goes with
        // the field.
        DialogHelper2.togglePasswordVisibility(this, hwEditText, textView, value);
    }

    public void confirmPasswordPerformClick() {
        // The 50 ms delay lets the current focus change finish before mRunnabel moves focus to the
        // password field.
        new Handler(getMainLooper()).postDelayed(mRunnabel, 50);
    }

    protected View.OnClickListener mNextButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // A second tap on the same view within 2000 ms is ignored.
            if (ClickUtils.isDoubleClick(view.getId(), 2000L)) {
                return;
            }
            hideSoftKeyboard();
            // The checks run in order, and the first failure stops submission: empty fields, then
            // disallowed passwords (given the user name), then a nonzero mPwdFlag.
            if (!PasswordInputUtils.checkPwdNotEmpty(mPwdEdit, mPwdInputErrorTip, mConfirmPwdEdit,
                mConfirmErrorTip, PasswordBaseActivity.this, false)) {
                LogX.i(TAG, "checkPwdNotEmpty the pwd is null", true);
                return;
            }

            if (!PasswordInputUtils.checkPwdAllowed(getUserName(), mPwdEdit, mPwdInputErrorTip, mConfirmPwdEdit,
                mConfirmErrorTip, PasswordBaseActivity.this)) {
                LogX.i(TAG, "the ***** is not allow", true);
                return;
            }
            // mPwdFlag may still hold a value from before the last asynchronous check finished, so
            // a submit can be refused or allowed on older state.
            if (0 != mPwdFlag) {
                LogX.i(TAG, "the pwd is weak", true);
                return;
            }

            // 无网络提示
            if (!BaseUtil.networkIsAvaiable(PasswordBaseActivity.this)) {
                // Without a network, a dialog is shown and kept as a managed dialog. If the
                // builder is null, the code falls through and submits anyway.
                LogX.i(TAG, "network unavaiable", true);
                //无网络
                AlertDialog.Builder builder = DialogHelper2.createNoNetworkDialog(PasswordBaseActivity.this,
                    PasswordBaseActivity.this.getString(R.string.CS_network_connect_error), false);
                // 用标准的提示弹窗
                if (builder != null) {
                    Dialog dialog = DialogHelper2.showDialogSafely(builder);
                    addManagedDialog(dialog);
                    return;
                }
            }
            startNextOrSubmitStep();
        }
    };

    /**
     * True when the user came to this screen after an error on an account they chose; subclasses
     * set it through setFromChooseAccount.
     */
    @Override
    public boolean isFromChooseAccount() {
        return mFromChooseAccount;
    }

    public void setFromChooseAccount(boolean isFrom) {
        mFromChooseAccount = isFrom;
    }
}
