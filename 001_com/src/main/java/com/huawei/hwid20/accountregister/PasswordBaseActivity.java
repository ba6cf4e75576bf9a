/*
 * Base screen for entering a new password and confirming it. It binds the two password fields,
 * their error tips, one show-password toggle and a strength bar, and reacts to their text and
 * focus events. Each edit of the first field goes through a public-key check, then a local check.
 * A locally valid password is encrypted and sent with the site id to CheckPwdComplexityPresenter,
 * whose answer returns through dealCheckPwdComplexityOnSuccess or dealCheckPwdComplexityOnError.
 * Each path records its outcome in mPwdFlag and then calls setBtnEnabled, and initPwdView needs a
 * layout holding the expected view ids.
 */
package com.huawei.hwid20.accountregister;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.password.CustomPasswordComplexRateView;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.base.common.util.crypto.PasswordEncryptor;
import app.base.common.util.ui.DialogHelper;
import app.base.common.util.ui.ButtonStateHelper;
import app.base.ui.security.KeyManager;
import app.base.ui.register.CheckPwdComplexityPresenter;
import app.base.ui.register.ConfirmPasswordRunnable;
import app.base.ui.register.DisplayPasswordListener;
import app.base.ui.register.InputPwdWatcher;
import app.base.ui.register.ConfirmPwdWatcher;
import app.base.ui.register.InputPwdAfterCheckTask;
import app.base.ui.register.NextButtonListener;
import app.base.ui.register.CheckPwdComplexityView;
import app.base.ui.listener.OnRegisterErrorListener;

public abstract class PasswordBaseActivity extends Base20Activity implements CheckPwdComplexityView, OnRegisterErrorListener {
    public static final int MIN_HINT_SIZE = 10;
    public static final int NORMAL_HINT_SIZE = 16;
    public static final String TAG = "PasswordBaseActivity";
    /**
     * Created in onCreate after the intent check, so it stays null when onCreate finishes early
     * for a null intent.
     */
    public CheckPwdComplexityPresenter checkPwdComplexityPresenter;
    public HwErrorTipTextLayout mConfirmErrorTip;
    public EditText mConfirmPwdEdit;
    public TextView mDisplayPassWord;
    public int mHomeZone = 0;
    /**
     * Cleared the first time the confirm field gains focus while the first password is in error,
     * so the extra click in onFocusChangeForConfirmPwd happens at most once per activity instance.
     */
    public boolean isFirstError = true;
    public String mLoginLevel;
    /**
     * Posted by confirmPasswordPerformClick on a main-looper Handler with a 50 ms delay.
     */
    public Runnable mRunnabel = new ConfirmPasswordRunnable(this);
    public CustomPasswordComplexRateView mPasswordComplexRateView;
    public EditText mPwdEdit;
    /**
     * Outcome codes set in this class: 0 after the local check passes or the score is not weak, 1
     * for a weak score, 2 when the local check fails, 3 for consecutive identical characters.
     */
    public int mPwdFlag;
    public HwErrorTipTextLayout mPwdInputErrorTip;
    public String mSiteDomain = "";
    /**
     * Snapshot of the first field's text taken just before each edit, compared after the edit to
     * tell whether the text really changed.
     */
    public String mStartContent = "";

    public String mOauthDomain = "";
    public boolean mFromChooseAccount = false;
    public View.OnClickListener mDisplayPasswordListener = new DisplayPasswordListener(this);
    public View.OnClickListener mNextButtonListener = new NextButtonListener(this);

    /**
     * Must run after the layout is set, because it calls setOnClickListener on the looked-up
     * display view and a null result would throw. Both password fields are bound to that same
     * toggle view, and the hint size is fitted last, once the fields exist.
     */
    public void initPwdView() {
        this.mConfirmPwdEdit = (EditText) findViewById(R.id.confirm_password_text);
        this.mPwdEdit = (EditText) findViewById(R.id.input_password_text);
        this.mPasswordComplexRateView = (CustomPasswordComplexRateView) findViewById(R.id.pwd_cpmplex_rate);
        this.mPwdInputErrorTip = (HwErrorTipTextLayout) findViewById(R.id.input_password_error_layout);
        this.mConfirmErrorTip = (HwErrorTipTextLayout) findViewById(R.id.confirm_password_error_layout);
        initPwdEdit();
        this.mDisplayPassWord = (TextView) findViewById(R.id.display_pass_textview);
        this.mDisplayPassWord.setOnClickListener(this.mDisplayPasswordListener);
        DialogHelper.bindPasswordDisplay(this, this.mPwdEdit, this.mDisplayPassWord, false);
        DialogHelper.bindPasswordDisplay(this, this.mConfirmPwdEdit, this.mDisplayPassWord, false);
        setEditTextHintSize((FrameLayout) findViewById(R.id.password_display_Framelayout));
    }

    public void confirmPasswordPerformClick() {
        new Handler(getMainLooper()).postDelayed(this.mRunnabel, 50);
    }

    public void initPwdEdit() {
        new InputPwdWatcher(this, this.mPwdEdit);
        new ConfirmPwdWatcher(this, this.mConfirmPwdEdit);
    }

    public void onFocusChangeForInputPwd(View view, boolean hasFocus) {
        LogX.i(TAG, "onFocusChangeForInputPwd", true);
    }

    public void beforeTextChangedForInputPwd(CharSequence s, int start, int count, int after) {
        LogX.i(TAG, "beforeTextChangedForInputPwd", true);
        this.mStartContent = s.toString();
    }

    public void onTextChangedForInputPwd(CharSequence s, int start, int before, int count) {
        LogX.i(TAG, "onTextChangedForInputPwd", true);
    }

    public void afterTextChangedForInputPwd(Editable s) {
        LogX.i(TAG, "afterTextChangedForInputPwd", true);
        // The rest of the work is not done here: it is wrapped in an InputPwdAfterCheckTask
        // holding this activity and the edited text and handed to KeyManager.checkPublicKey.
        KeyManager.getInstance(getApplicationContext()).checkPublicKey(new InputPwdAfterCheckTask(this, this, s));
    }

    public void afterTextChangedForInputPwdAfterCheckPublicKey(Editable s) {
        LogX.i(TAG, "afterTextChangedForInputPwdAfterCheckPublicKey", true);
        // Only a real change re-runs the local check, the complexity request and the strength bar.
        // Replacing "a" with "a" leaves the flag and tips as they were.
        if (!this.mStartContent.equals(s.toString())) {
            if (ButtonStateHelper.checkPassword(this.mPwdEdit, this.mPwdInputErrorTip, getApplicationContext(), false)) {
                LogX.i(TAG, "afterTextChanged ret", true);
                this.mPwdFlag = 0;
                // mPwdFlag is set to 0 before the asynchronous answer arrives, and a score of 1
                // later turns it to 1. The password is passed on only in encrypted form.
                checkPwdComplexityPresenter.checkPwdComplexity(PasswordEncryptor.getInstance(getApplicationContext()).encrypt(this.mPwdEdit.getText().toString()), getSiteId());
            } else {
                LogX.i(TAG, "afterTextChanged, ret is false", true);
                this.mPwdFlag = 2;
                setBtnEnabled();
                pwdInvalidAnalytics();
            }
            updateComplexRateView();
        }
        // The confirm field is re-checked on every call, even when the first field did not change,
        // since the match depends on both fields.
        ButtonStateHelper.checkConfirmPassword(this.mPwdEdit, this.mConfirmPwdEdit, this.mConfirmErrorTip, getApplicationContext());
        setBtnEnabled();
    }

    public void onFocusChangeForConfirmPwd(View view, boolean hasFocus) {
        boolean isValid = false;
        LogX.i(TAG, "onFocusChangeForConfirmPwd", true);
        if (this.mPwdEdit.getText().length() > 0) {
            LogX.i(TAG, "onFocusChange mConfirmPwdEdit", true);
            // isValid becomes true when the first field already shows an error or fails the local
            // check, so here it flags a problem.
            if (!TextUtils.isEmpty(this.mPwdInputErrorTip.getError()) || !ButtonStateHelper.checkPassword(this.mPwdEdit, this.mPwdInputErrorTip, getApplicationContext(), true)) {
                isValid = true;
            }
            // Only on gaining focus, with the first password in error, and only the first time:
            // the confirm field is clicked now and again through the delayed runnable.
            if (hasFocus && isValid && this.isFirstError) {
                this.mConfirmPwdEdit.performClick();
                confirmPasswordPerformClick();
                this.isFirstError = false;
            }
        }
        setBtnEnabled();
    }

    public void beforeTextChangedForConfirmPwd(CharSequence s, int start, int count, int after) {
        LogX.i(TAG, "beforeTextChangedForConfirmPwd", true);
    }

    public void onTextChangedForConfirmPwd(CharSequence s, int start, int before, int count) {
        LogX.i(TAG, "onTextChangedForConfirmPwd", true);
    }

    public void afterTextChangedForConfirmPwd(Editable s) {
        LogX.i(TAG, "afterTextChangedForConfirmPwd", true);
        // A mismatch is reported to analytics on every edit while it lasts, and the button state
        // is refreshed either way.
        if (!ButtonStateHelper.checkConfirmPassword(this.mPwdEdit, this.mConfirmPwdEdit, this.mConfirmErrorTip, getApplicationContext())) {
            pwdDifferentAnalytics();
        }
        setBtnEnabled();
    }

    public void setHomeZone(int value) {
        this.mHomeZone = value;
    }

    @Override
    public String getSiteDomain() {
        return this.mSiteDomain;
    }

    public void setSiteDomain(String domain) {
        this.mSiteDomain = domain;
    }

    public void setOauthDomain(String oauthDomain) {
        this.mOauthDomain = oauthDomain;
    }

    public int getHomeZone() {
        return this.mHomeZone;
    }

    public String getOauthDomain() {
        return this.mOauthDomain;
    }

    public void setFromChooseAccount(boolean isFromChooseAccount) {
        this.mFromChooseAccount = isFromChooseAccount;
    }

    @Override
    public boolean isFromChooseAccount() {
        return this.mFromChooseAccount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        DialogHelper.applyWindowStyle(this);
        DialogHelper.applyThemeStyle(this);
        if (!hasActionBar()) {
            setEMUI10StatusBarColor();
        }
        // The presenter runs its use cases on the shared thread-pool scheduler and reports back to
        // this activity as its CheckPwdComplexityView.
        this.checkPwdComplexityPresenter = new CheckPwdComplexityPresenter(new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        this.checkPwdComplexityPresenter.init(this);
    }

    public void updateComplexRateView() {
        this.mPasswordComplexRateView.setPwdComplexRate1(ButtonStateHelper.getComplexRate1(this.mPwdEdit));
        this.mPasswordComplexRateView.setPwdComplexRate2(ButtonStateHelper.getComplexRate2(this.mPwdEdit));
    }

    public boolean hasActionBar() {
        return false;
    }

    /**
     * Fits the confirm field's hint into editTextWidth pixels by trying sp sizes from 15 down to
     * 10 and remeasuring after each setTextSize. If the hint already fits, the loop never runs and
     * i stays 15. At most six sizes are tried, leaving i at 9. The final i is used for both hints.
     */
    public void setPasswordHintSize(int editTextWidth) {
        TextPaint textPaint = this.mConfirmPwdEdit.getPaint();
        int hintWidth = (int) Layout.getDesiredWidth(this.mConfirmPwdEdit.getHint().toString(), 0, this.mConfirmPwdEdit.getHint().length(), textPaint);
        LogX.i(TAG, "editTextWidth=" + editTextWidth + ",hintWidth=" + hintWidth, false);
        int i = 15;
        // Shrink the text size step by step while the hint is wider than the edit text
        while (hintWidth > editTextWidth && i >= 10) {
            this.mConfirmPwdEdit.setTextSize(2, (float) i);
            hintWidth = (int) Layout.getDesiredWidth(this.mConfirmPwdEdit.getHint().toString(), 0, this.mConfirmPwdEdit.getHint().length(), this.mConfirmPwdEdit.getPaint());
            LogX.i(TAG, "i=" + i + ",hintWidth=" + hintWidth, false);
            i--;
        }
        DialogHelper.setEditTextHint(this, this.mConfirmPwdEdit, getResources().getString(R.string.CS_make_sure_passwd), i);
        if (this.mPwdEdit != null) {
            DialogHelper.setEditTextHint(this, this.mPwdEdit, getResources().getString(R.string.CS_old_pwd), i);
        }
    }

    /**
     * Room for the hint is the window width minus twice the start margin, minus the show-password
     * icon width when the frame is not GONE (8). In landscape the action bar and status bar
     * heights are also taken off. For example, 1080 px with a 48 px margin and a 72 px icon gives
     * 1080 - 96 - 72 = 912 px.
     */
    public void setEditTextHintSize(FrameLayout frameLayout) {
        LogX.i(TAG, "Enter setEditTextHintSize", true);
        int emuiMargin = getResources().getDimensionPixelSize(R.dimen.emui_dimens_max_start) * 2;
        int windowWidth = DialogHelper.getWindowWidth(this, 2);
        if (frameLayout != null && frameLayout.getVisibility() != 8) {
            emuiMargin += BitmapDecodeUtil.decodeResource(getResources(), R.drawable.cs_pass_display).getWidth();
        }
        if (!BaseUtil.isScreenOriatationPortrait(this)) {
            windowWidth = (windowWidth - getActionBarHeight()) - getStatusBarHeight();
        }
        setPasswordHintSize(windowWidth - emuiMargin);
    }

    public void setPwdFlag(int mPwdFlag) {
        this.mPwdFlag = mPwdFlag;
    }

    @Override
    public void dealCheckPwdComplexityOnError() {
        // A failed request leaves mPwdFlag as the local check set it and only refreshes the
        // button.
        setBtnEnabled();
    }

    @Override
    public void dealCheckPwdComplexityOnSuccess(int score, String warningcode) {
        // Score 1 goes to reportWeakPwd (flag 1, error tip, analytics), and any other score sets
        // flag 0.
        if (score == 1) {
            reportWeakPwd();
        } else {
            setPwdFlag(0);
        }
        setBtnEnabled();
    }

    public void reportWeakPwd() {
        pwdWeakAnalytics();
        this.mPwdFlag = 1;
        // The tip is set only when both the field and its tip exist, while the flag and the button
        // refresh happen regardless.
        if (!(this.mPwdEdit == null || this.mPwdInputErrorTip == null)) {
            this.mPwdInputErrorTip.setError(getString(R.string.CS_password_weak));
        }
        setBtnEnabled();
    }

    public void reportConsecutiveIdenticalCharsPwd() {
        this.mPwdFlag = 3;
        if (!(this.mPwdEdit == null || this.mPwdInputErrorTip == null)) {
            // The message is formatted with the count 3.
            this.mPwdInputErrorTip.setError(getString(R.string.hwid_password_consecutive_identical_chars, new Object[]{Integer.valueOf(3)}));
        }
        setBtnEnabled();
    }
}
