/*
 * Collects a new password and its confirmation during registration and hands the encrypted
 * password to a presenter, which reports back through the view callbacks below. onCreate reads a
 * RegisterData parcel from the intent, builds the layout, and creates a
 * BindAccount2ThirdPasswordPresenter only for isTypeFour or isTypeFive data; otherwise it
 * finishes. Each edit of the first field fetches the server public key, then validates and
 * encrypts the text and passes it to the presenter. The Next button fetches the key again,
 * encrypts the password into mRegisterData and calls onSave. Results return through
 * onUpgradeSuccess, handleErrorValid and onActivityResult, which start follow-up screens or finish
 * with a result.
 */
package com.hihonor.hnid20.accountregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.ixdario.fido.asmapi.BindAccount2ThirdPasswordPresenter;
import com.ixdario.fido.asmapi.BindAccountView;
import com.ixdario.fido.asmapi.CheckPasswordComplexityView;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PasswordInputUtils;
import com.ixdario.fido.asmapi.ProfileEditPresenter;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.WindowHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid.ui.common.login.AccountRegisterContract;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.password.CustomPasswordComplexRateView;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Acts as the view for three contracts: binding results, registration errors and
 * password-complexity checks. Most callbacks read mRegisterData or call mPresenter, and onCreate
 * either sets both of them or finishes.
 */
@NBSInstrumented
public class RegisterSetPasswordActivity extends Base20Activity
    implements BindAccountView, AccountRegisterContract.View, CheckPasswordComplexityView
{
    private HwTextView mNextButton = null;

    /**
     * Read from the "REGISTER_DATA" extra. It supplies the user name, country code and token type,
     * and savePassword stores the encrypted password in it. If it is null, onCreate finishes at
     * once.
     */
    private RegisterData mRegisterData;

    private HwTextView mBackButton = null;

    private HwErrorTipTextLayout mPasswordErrorLayout;

    private CustomPasswordComplexRateView mComplexRateView;

    private HwEditText mPwdEdit;

    private HwErrorTipTextLayout mConfirmPasswordErrorLayout;

    private HwEditText mConfirmPwdEdit;

    private FrameLayout mDisplayPassWordLayout;

    private FrameLayout mDisplayConfirmPassWordLayout;

    private HwTextView mDisplayPassWord;

    private HwTextView mDisplayConfirmPassWord;

    /**
     * Field text as captured in beforeTextChanged. dealWithPasswordTextChanged uses it to skip
     * validation and encryption when the text has not changed. It starts empty, so a first edit
     * that yields non-empty text is processed.
     */
    private String mLastPwd = "";

    /**
     * Declared as ProfileEditPresenter, but onCreate only ever assigns a
     * BindAccount2ThirdPasswordPresenter.
     */
    private ProfileEditPresenter mPresenter;

    /**
     * One-shot flag that lets the confirm field's focus handler move focus back to the first field
     * only once. After it becomes false it stays false for the life of the activity.
     */
    private boolean mIsCheckOnFocus = true;

    private View mMainContent;

    /**
     * Main-looper handler, used only to post the delayed refocus of the password field.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private View.OnClickListener mPassWordListenerClickListener =
        new View.OnClickListener()
        {
            // Starts false, matching the hidden state that initResourceRefs applies. Each click
            // flips it and reapplies visibility to the first field only.
            private boolean isShowPassWord;
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                isShowPassWord = !isShowPassWord;
                DialogHelper2.togglePasswordVisibility(
                    RegisterSetPasswordActivity.this, mPwdEdit, mDisplayPassWord, isShowPassWord);
                NBSActionInstrumentation.onClickEventExit();
            }
        };

    private View.OnClickListener mConfirmPassWordListenerClickListener =
        new View.OnClickListener()
        {
            // Separate state from the first field's toggle, so the two fields can be shown or
            // hidden independently.
            private boolean isShowPassWord;
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                isShowPassWord = !isShowPassWord;
                DialogHelper2.togglePasswordVisibility(
                    RegisterSetPasswordActivity.this,
                    mConfirmPwdEdit, mDisplayConfirmPassWord, isShowPassWord);
                NBSActionInstrumentation.onClickEventExit();
            }
        };

    private View.OnClickListener mNextListener =
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // A null parcel ends the click without any network call. The instrumentation exit
                // is called before each return so that enter and exit stay paired.
                if (null == mRegisterData) {
                    LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                        "mRegisterData is null", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Passes the user name together with both fields and both error layouts. If it
                // returns false, the click ends here and no public-key fetch starts.
                if (!PasswordInputUtils.checkPwdAllowed(mRegisterData.mUserName, mPwdEdit,
                    mPasswordErrorLayout, mConfirmPwdEdit,
                        mConfirmPasswordErrorLayout, getApplicationContext())) {
                    LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                        "the email is not allow", true);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Registration continues asynchronously. registerAccount fetches a key first and
                // only then encrypts and saves.
                registerAccount();
                NBSActionInstrumentation.onClickEventExit();
            }
        };

    private View.OnClickListener mBackListener =
        new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Hides the soft keyboard for the focused view before going back. Each null check
                // skips the hide when there is no input manager, no focused view or no window
                // token.
                InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (null != imm) {
                    View view = getCurrentFocus();
                    if (null != view) {
                        IBinder binder = view.getWindowToken();
                        if (binder != null) {
                            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        // requestWindowFeature has to run before setContentView, which initResourceRefs calls
        // later in this method, so this check comes first.
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isMagic5()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // Covers reading the parcel, building the views and creating the presenter. Any Throwable
        // is logged by class name only, and the activity finishes instead of crashing.
        try {
            mRegisterData = getIntent().getParcelableExtra("REGISTER_DATA");
            if (null == mRegisterData) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            DialogHelper2.setSecureWindow(this);
            initResourceRefs();
            initConfigurationCallback();
            // Marks this activity's own intent. startVerifyEmailActivity and onUpgradeSuccess
            // later copy these extras into the intents they start.
            getIntent().putExtra("isFromRegister", true);
            // Only these two types get a presenter. Any other type logs an error and finishes, so
            // no later code runs without mPresenter.
            if (mRegisterData.isTypeFour()|| mRegisterData.isTypeFive()) {
                mPresenter = new BindAccount2ThirdPasswordPresenter(
                    mHnIDContext.getHnAccount(),
                    new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this,
                    mRegisterData, getIntent().getExtras());
            } else {
                LogX.e("RegisterSetPasswordActivity", "mPresenter not init", true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        } catch (Throwable value) {
            LogX.i("RegisterSetPasswordActivity",
                "onCreate error " + value.getClass().getSimpleName(), true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Reached only after the presenter exists, because every failure path above returns early.
        mPresenter.onProfileResult(this);
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i("RegisterSetPasswordActivity",
            "RegisterSetPasswordActivity onResume", true);
        WindowHelper.onWindowResume(getWindow());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        LogX.i("RegisterSetPasswordActivity",
            "RegisterSetPasswordActivity onPause", true);
        WindowHelper.onWindowPause(getWindow());
        super.onPause();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * setContentView must come first because every lookup below depends on it. The text watchers
     * are attached here, before the visibility toggles are wired.
     */
    private void initResourceRefs() {
        setContentView(R.layout.cs_set_register_pwd);
        initTitleView();
        mMainContent = findViewById(R.id.main_content);
        // The rule view is optional in the layout. When present it is hidden.
        View passWordRule = findViewById(R.id.password_rule);
        if (null != passWordRule) {
            passWordRule.setVisibility(View.GONE);
        }
        mConfirmPwdEdit = findViewById(R.id.confirm_password);
        mPwdEdit = findViewById(R.id.input_password);
        mPwdEdit.setHint(R.string.hnid_set_pwd_tips);
        mComplexRateView = findViewById(R.id.pwd_cpmplex_rate);
        mPasswordErrorLayout = findViewById(R.id.input_password_error);
        mConfirmPasswordErrorLayout = findViewById(R.id.confirm_password_error);
        mPwdEdit.requestFocus();
        setupTextWatchers(mHandler);

        mDisplayPassWordLayout = findViewById(R.id.display_pass_layout);
        mDisplayPassWordLayout.setOnClickListener(mPassWordListenerClickListener);

        mDisplayConfirmPassWordLayout = findViewById(R.id.display_confirm_pass_layout);
        mDisplayConfirmPassWordLayout.setOnClickListener(mConfirmPassWordListenerClickListener);

        mDisplayPassWord = findViewById(R.id.display_pass);
        mDisplayConfirmPassWord = findViewById(R.id.display_confirm_pass);
        // Both fields start hidden, which matches the false initial state held in each toggle
        // listener.
        DialogHelper2.togglePasswordVisibility(this, mPwdEdit, mDisplayPassWord, false);
        DialogHelper2.togglePasswordVisibility(this, mConfirmPwdEdit, mDisplayConfirmPassWord, false);
        initButtons();
    }

    /**
     * Runs on every afterTextChanged of the first field and fetches the public key from the server
     * before anything else. On failure it shows a retry dialog, and that edit is not validated.
     * The Editable is the field's live text buffer, so the later comparison uses whatever the
     * field holds when the callback runs.
     */
    private void fetchKeyThenDealTextChanged(final Editable editable) {
        LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
            "dealWithTextChanged start.", true);
        PublicKeyUtils publicKeyUtils = PublicKeyUtils.getInstance(getApplicationContext());
        publicKeyUtils.getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                    "get key onSuccess.", true);
                dealWithPasswordTextChanged(editable);
            }

            @Override
            public void onFail(Bundle errorStatus) {
                LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                    "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                    R.string.CS_i_known);
            }
        });
    }

    /**
     * Only text that differs from mLastPwd is validated. If checkPwdValid passes (called with
     * false), the text is encrypted, setLoading(false) is called and the result goes to
     * onNameChanged; otherwise setLoading(true) is called and the weak-password error is shown.
     * For example, typing "d" after "abc" compares "abcd" against "abc" and proceeds. The rate
     * view is then refreshed.
     */
    private void dealWithPasswordTextChanged(final Editable editable) {
        LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
            "dealWithTextChanged start.", true);
        if (!mLastPwd.equals(editable.toString())) {
            if (PasswordInputUtils.checkPwdValid(mPwdEdit, mPasswordErrorLayout,
                getApplicationContext(), false)) {
                String pwdText = mPwdEdit.getText().toString();
                LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                    "afterTextChanged ret", true);
                String ret =
                    PublicKeyManager.getInstance(getApplicationContext()).encrypt(pwdText);
                mPresenter.setLoading(false);
                mPresenter.onNameChanged(ret);
            } else {
                LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                    "setProgressBarRate", true);
                mPresenter.setLoading(true);
                mComplexRateView.showWeakPasswordError(mPwdEdit, mPasswordErrorLayout);
            }
            updateComplexRateView();
        }

        // Runs even when the text is unchanged, so the confirm field's mismatch error keeps
        // tracking edits to either field.
        PasswordInputUtils.checkConfirmPwdSame(mPwdEdit, mConfirmPwdEdit,
            mConfirmPasswordErrorLayout, getApplicationContext());
    }

    /**
     * Both adapters are created without being stored. Each overrides only the callbacks it needs
     * for its own field.
     */
    private void setupTextWatchers(final Handler handler) {
        new TextEditStyleAdapter(mPwdEdit) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Calls super first, then records the text as it was before the edit for the
                // comparison in dealWithPasswordTextChanged.
                mLastPwd = s.toString();
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                fetchKeyThenDealTextChanged(editable);
            }
        };

        new TextEditStyleAdapter(mConfirmPwdEdit) {

            // Posts a Runnable to the main-looper handler that runs 50 ms later. It gives focus to
            // the password field and clicks it, moving the user back from the confirm field.
            private void refocusConfirmPassword() {
                handler.postDelayed(
                    new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                                "mPwdEdit.requestFocus", true);
                            mPwdEdit.requestFocus();
                            mPwdEdit.performClick();
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    },
                    50);
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Acts only when the first field has text and the confirm field is gaining focus.
                // checkPwdValid is called with true here, unlike the watcher's false. For example,
                // if the user enters a password that checkPwdValid rejects and taps confirm, focus
                // returns once; a second tap leaves them in the confirm field because the flag is
                // now false.
                if (mPwdEdit.getText().length() > 0) {
                    LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                        "onFocusChange mConfirmPwdEdit", true);
                    if (hasFocus) {
                        if (!PasswordInputUtils.checkPwdValid(mPwdEdit,
                            mPasswordErrorLayout, getApplicationContext(), true)) {
                            if (mIsCheckOnFocus) {
                                mConfirmPwdEdit.performClick();
                                refocusConfirmPassword();
                                mIsCheckOnFocus = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                    "afterTextChanged mConfirmPwdEdit", true);
                // Rechecks that the two fields match after every edit of the confirm field.
                PasswordInputUtils.checkConfirmPwdSame(mPwdEdit, mConfirmPwdEdit,
                    mConfirmPasswordErrorLayout, getApplicationContext());
            }
        };
    }

    /**
     * Fetches the key again, even though typing already fetched it. savePassword runs only in the
     * success callback. On failure a retry dialog is shown and nothing is saved.
     */
    private void registerAccount() {
        LogX.i(RegisterSetPasswordActivity.class.getSimpleName(), "enter registerAccount.", true);
        PublicKeyUtils publicKeyUtils =
            PublicKeyUtils.getInstance(getApplicationContext());
        publicKeyUtils.getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                    "get key onSuccess.", true);
                savePassword();
            }

            @Override
            public void onFail(Bundle errorStatus) {
                LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                    "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                    R.string.CS_i_known);
            }
        });
    }

    /**
     * Encrypts the field's current text and sets it on mRegisterData, the object handed to the
     * presenter in onCreate, before onSave is called.
     */
    private void savePassword() {
        String pwdText = mPwdEdit.getText().toString();
        String encryptPwd = PublicKeyManager.getInstance(getApplicationContext()).encrypt(pwdText);
        mRegisterData.setPassword(encryptPwd);
        mPresenter.onSave();
    }

    private void initButtons() {
        mNextButton = findViewById(R.id.btn_next);
        mBackButton = findViewById(R.id.btn_back);

        mNextButton.setOnClickListener(mNextListener);
        mBackButton.setOnClickListener(mBackListener);
    }

    private void initTitleView() {
        // Uses the same condition as the no-title window feature in onCreate, so the in-layout
        // title appears exactly when the window title is removed.
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isMagic5()) {
            HwTextView titleView = findViewById(R.id.title_view);
            if (null != titleView) {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers the listener for later configuration changes and also applies it once right away.
     * It needs mMainContent, so it is called after initResourceRefs.
     */
    private void initConfigurationCallback() {
        ConfigChangeListener configChangeListener = new PadConfigChangeListener(mMainContent);
        setOnConfigurationChangeCallback(configChangeListener);
        configChangeListener.doConfigurationChange(this);
    }

    /**
     * Both rates are recomputed from the field's current text, once per changed edit.
     */
    private void updateComplexRateView() {
        mComplexRateView.setPwdComplexRate1(PasswordInputUtils.getPwdComplexRate1(mPwdEdit));
        mComplexRateView.setPwdComplexRate2(PasswordInputUtils.getPwdComplexRate2(mPwdEdit));
    }

    /**
     * The only caller is onActivityResult for request code 3, which passes true. On success,
     * userName and token from the nested "bundle" go into a LogInRegRetInfo, and loginUserName and
     * countryIsoCode default to "". On failure a default LogInRegRetInfo is added. If anything
     * throws, the error is logged and the activity stays open.
     */
    private void onLoginedComplete(boolean loginSuccess, Intent data) {
        try {
            if (null == data) {
                data = new Intent();
            }

            if (loginSuccess) {
                Bundle retBundle = data.getBundleExtra("bundle");
                if (null != retBundle) {
                    String accountName = retBundle.getString("userName");
                    String token = retBundle.getString("token");
                    LogX.i(RegisterSetPasswordActivity.class.getSimpleName(), "retBundle", true);
                    LogInRegRetInfo retInfo =
                        new LogInRegRetInfo(true, accountName, HnAccountConstants.HONOR_ACCOUNT_TYPE,
                            token);
                    Bundle resultBundle = retInfo.toBundle();
                    resultBundle.putString("loginUserName", retBundle.getString("loginUserName", ""));
                    resultBundle.putString("countryIsoCode", retBundle.getString("countryIsoCode", ""));
                    data.putExtras(resultBundle);
                }
            } else {
                LogInRegRetInfo retInfo = new LogInRegRetInfo();
                data.putExtras(retInfo.toBundle());
            }
            data.setClassName(this, getReLoginClassName());
            data.putExtra("isFromRegister", true);
            data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                "onLoginComplete", true);
            // A negative request code means no result is delivered back. The call then acts as a
            // plain start, and this activity finishes.
            super.startActivityForResult(data, -1);
            finish();
        } catch (Exception e) {
            LogX.i(RegisterSetPasswordActivity.class.getSimpleName(),
                "onLoginedComplete error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Reads the "topActivity" extra. A missing or empty value falls back to the fixed account
     * manager class name; otherwise the extra is logged only through Proguard.getProguard.
     */
    private String getReLoginClassName()
    {
        String reLoginClassName =
            getIntent().getStringExtra("topActivity");
        if (TextUtils.isEmpty(reLoginClassName)) {
            reLoginClassName =
                "com.hihonor.hnid.manager.AccountManagerActivity";
            LogX.v(RegisterSetPasswordActivity.class.getSimpleName(),
                "mTopActivity isEmpty AccountManagerActivity", true);
        } else {
            LogX.v(RegisterSetPasswordActivity.class.getSimpleName(),
                "mTopActivity:" + Proguard.getProguard(reLoginClassName), true);
        }
        return reLoginClassName;
    }

    /**
     * Shared message dialog used for every error code that handleErrorValid handles, not only area
     * errors. The OK button has a null listener, so it just closes the dialog. addManagedDialog
     * passes the dialog to the base activity.
     */
    private void showAreaNotAllowDialog(String msg) {
        LogX.i("RegisterSetPasswordActivity",
            "show area not allow dialog !!",true);
        Dialog areaNotAllowDialog = new AlertDialog.Builder(this,
            DialogHelper2.getDialogThemeId(this))
            .setMessage(msg)
            .setTitle(getString(R.string.CS_title_tips))
            .setPositiveButton(android.R.string.ok, null).create();
        areaNotAllowDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dismiss listener reads mRegisterData, which is non-null by the time any
                // error callback can fire.
                LogX.i("RegisterSetPasswordActivity", "onDismiss: "
                    + mRegisterData.mISOCountrycode, false);
                dialog.dismiss();
            }
        });
        addManagedDialog(areaNotAllowDialog);
        DialogHelper2.enableDialogCutoutMode(areaNotAllowDialog);
        areaNotAllowDialog.show();
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Forwards the event to instrumentation, then keeps default dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onUpgradeSuccess(Bundle data) {
        dismissProgressDialog();
        Intent intent = new Intent("com.hihonor.third.ACTION_UPGRADE_SUCCESS");
        intent.putExtra("requestTokenType", mRegisterData.mReqeustTokenType);
        intent.putExtras(getIntent());
        intent.putExtras(data);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("displayName", BaseUtil.getChinaPhoneNum(mRegisterData.mUserName));
        if (mRegisterData.isOnlyBindPhoneForThird()) {
            startActivityForResult(intent, 100);
        } else {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void bindThird2Suc(Bundle data) {
        dismissProgressDialog();
    }

    @Override
    public void bindThird2Fail(Bundle errorStatus, String accountName) {
        dismissProgressDialog();
        showRequestFailedDialog(errorStatus);
        HnAccountManagerBuilder.getInstance(this)
            .removeAccount(this, accountName, HnAccountConstants.HONOR_ACCOUNT_TYPE);
    }

    /**
     * Opens login with the user name prefilled from the "accountName" extra and clears activities
     * above it, then finishes this screen.
     */
    public void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("loginWithUserName", true);
        intent.putExtra("loginWithUserType", "1");
        intent.putExtra("authAccount", getIntent().getStringExtra("accountName"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void startActivityForRelogin(Intent intent, int requestCode) {
    }

    @Override
    public void startVerifyEmailActivity(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.RegisterResetVerifyEmailActivity");
        intent.putExtra("isFromRegister", true);
        intent.putExtra("bundle", bundle);
        intent.putExtra("emailName", mRegisterData.mUserName);

        intent.putExtras(getIntent());
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void setResultToCaller(boolean isSuccess) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (3 == requestCode) {
            Bundle result = data.getExtras();
            onLoginedComplete(true, new Intent().putExtra("bundle", result));
        } else if (mRegisterData.isTypeFive()
            || ((mRegisterData.isTypeFour()) && 1 == requestCode)) {
            LogX.i("RegisterSetPasswordActivity", "return from UpgradeSuccessActivity not only bind phone", true);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (100 == requestCode) {
            LogX.i("RegisterSetPasswordActivity", "return from UpgradeSuccessActivity", true);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(Bundle errorStatus) {
    }

    @Override
    public boolean handleErrorValid(boolean isSilentLogin, ErrorStatus errorStatus) {
        if (70002002 == errorStatus.getErrorCode()) {
            if (mRegisterData.isEmailAccount() || mRegisterData.isTypeOne()
                || mRegisterData.isTypeFive()) {
                showAreaNotAllowDialog(getString(R.string.CS_email_already_exist));
            } else {
                showAreaNotAllowDialog(getString(R.string.CS_phone_already_exist));
            }

            return true;
        } else if (70008002 == errorStatus.getErrorCode()
            || 70002067 == errorStatus.getErrorCode()
            || 70002068 == errorStatus.getErrorCode()
            || 70002069 == errorStatus.getErrorCode()) {
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(this, null);
            showAreaNotAllowDialog(getString(R.string.CS_area_not_support_service_newest));

            return true;
        } else if (70008001 == errorStatus.getErrorCode()
            || 70002070 == errorStatus.getErrorCode()) {
            showAreaNotAllowDialog(getString(R.string.hnid_string_pwd_weak_tip));
            mPresenter.setLoading(true);
            return true;
        } else if (70002120 == errorStatus.getErrorCode()) {
            showAreaNotAllowDialog(getString(R.string.hnid_password_consecutive_identical_chars,
                Integer.valueOf(3)));
            mPresenter.setEditable(true);
            return true;
        } else if (70002004 == errorStatus.getErrorCode()) {
            LogX.e("RegisterSetPasswordActivity", "deal key error.", true);
            PublicKeyUtils publicKeyUtils =
                PublicKeyUtils.getInstance(getApplicationContext());
            publicKeyUtils.removePublicKey();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void dealCheckPwdComplexityOnSuccess(int code, String msg) {
        if (code == 1) {
            mPresenter.setLoading(true);
        } else {
            mPresenter.setLoading(false);
        }
    }

    @Override
    public void dealCheckPwdComplexityOnError() {
        mPresenter.setLoading(false);
    }
}
