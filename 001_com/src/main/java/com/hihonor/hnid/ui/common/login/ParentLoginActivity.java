/*
 * Signs a guardian in so a child account can be created. The guardian types a username and
 * password, and the password is encrypted with a public key fetched from the server. mPresenter
 * (ParentLoginVerifyPresenter) then calls back through the ParentLoginContract.View methods to
 * show the next dialog: a multi-site picker, a verification-code dialog with a retrieve countdown
 * driven by RetrieveHandler, a list of verification factors, or a create-account confirmation.
 * Confirming a code builds a UserLoginData and an AuthData and passes them to
 * mPresenter.checkParentAccount. Later callbacks open the agreement or nickname screen with the
 * launch extras and the encrypted guardian credential. Earlier steps fill shared fields such as
 * mUsername, mAccountPwd, mSiteIdNotLoginIn, mUserAccountInfo, verifyBundle and the dialog fields,
 * and later steps read them, so the order of the steps matters.
 */
package com.hihonor.hnid.ui.common.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.CaptchaHelper;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.ListCard;
import com.ixdario.fido.asmapi.OplogUtil;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.RiskHelper;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid20.view.CardManager;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ForgetData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.MultiCountrySiteAccountAdapter;
import com.hihonor.hnid.ui.common.PasswordStyleAdapter;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.usecase.ParentAccountVerifyCase;
import com.hihonor.hnid20.usecase.ParentCheckAuthCodeCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.view.CardListView;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements ParentLoginContract.View so ParentLoginVerifyPresenter can drive it. It inherits
 * login state such as mUsername, mAccountPwd, mSiteIdNotLoginIn, mDialog and mLoginBasePresenter
 * from LoginBaseActivity, and the methods here read and write that state.
 */
@NBSInstrumented
@Deprecated
public class ParentLoginActivity extends LoginBaseActivity implements ParentLoginContract.View {
    private static final String TAG = "ParentLoginActivity";

    /**
     * Request code for the forget-password flow that gotoForgetPwd starts through
     * VerifyCodeUtil.startComplain.
     */
    private static final int REQ_CODE_FORGET_PASSWORD = 0x3fc;

    /**
     * Request code for the child nickname screen that jumpToNickNameIntentAfterCheckPublicKey
     * starts.
     */
    private static final int REQUEST_TO_NICKNAME = 0x44f;

    /**
     * Flag set on every AuthData this class builds, before the request goes to
     * mPresenter.checkParentAccount.
     */
    private static final String LOGIN_FLAG = "1";

    /**
     * Bundle key for the guardian user id, stored as a string. Long.parseLong throws
     * NumberFormatException when the value is missing or not numeric.
     */
    private static final String USER_ID = "userId";

    /**
     * Request code for the parent agreement screen. onActivityResult copies that screen's result
     * code onto this activity and finishes.
     */
    private static final int REQUEST_PARENT_AGREEMENT_FRAGMENT = 0x3f2;

    public NBSTraceUnit _nbs_trace;

    private CardListView mListView = null;

    private CardManager mCardManager = new CardManager(this);

    private LinearLayout mMainContentLayout;

    /**
     * Passed to the analytics scene descriptions and sent to the nickname screen as
     * requestTokenType.
     */
    private String mRequestTokenType = "";

    public HwTextView mNextButton = null;

    public HwTextView mBackButton = null;

    public HwTextView mRetrieveButton = null;

    /**
     * Account type that code requests target. goRetrieveButton recomputes it from mAuthName before
     * each request, and showErrorDialog reads it to choose SMS or email wording for overload
     * errors.
     */
    public String mAuthType = "2";

    private OpLogItem oplogAC = null;

    /**
     * Country supplied by the presenter through setParentIsoCountryCode. Both jump methods write
     * it into their outgoing bundle as countryIsoCode.
     */
    private String parentIsoCountryCode;

    /**
     * Launch extras. When they are null, initData returns early and mPresenter, mCountryCode and
     * mLayoutID stay unset. The jump methods copy all of these extras into their outgoing bundles,
     * and confirm steps add guardianaccount to them.
     */
    private Bundle mBundle;

    private boolean mIsLogin;

    // start time of the retrieve countdown
    long mRetrieveClickTime = System.currentTimeMillis();

    /**
     * True while countdown ticks are running. Whatever setRetrieveButtonEnabled is asked to do, it
     * keeps the retrieve button disabled while this flag is set.
     */
    public boolean mCountDownFlag = false;

    /**
     * Accounts keyed by account type, filled by getUserAccountMap. A later entry with the same
     * type replaces an earlier one, and entries are never removed.
     */
    private Map<String, UserAccountInfo> mUserAccountMap = new HashMap<String, UserAccountInfo>();

    private ArrayList<UserAccountInfo> mUserAccountInfos;

    private ArrayList<UserAccountInfo> mAuthcodeSendList;

    /**
     * Login id chosen in the multi-site dialog. getUserLoginData copies it into every verify
     * request.
     */
    public String mLoginID = "";

    /**
     * True while the code field shows an error. setVerifyCodeError sets it, cleanErrorTip clears
     * it, and errorCheckVerifyCodeParams and onAuthCodeFocusChange read it.
     */
    public boolean hasVerifyCodeEditError = false;

    /**
     * Wall-clock time of the last retrieve click. onGetAuthCodeClick passes it to the SMS observer
     * as the mid time.
     */
    public long retrieveClickTime = 0L;

    // mobile or email account display
    private HwTextView mAccountText;

    // auth code input
    public HwEditText mAuthCodeEditText;

    public HwErrorTipTextLayout mAuthCodeEditErrorTip;

    // show auto read auth code check box
    public HwCheckBox mAutoReadCheckBox;

    // choose verify method entry
    public HwTextView mChooseVerify;

    /**
     * Dialog built by initChildAcctDialog when showCustomDialog receives type 2.
     */
    private CustomAlertDialog mChildAcctCreateDialog;

    /**
     * Create-account confirmation from showCreateAlertDlg. Its Yes opens the nickname screen, and
     * its Cancel finishes the activity.
     */
    private CustomAlertDialog mAcctCreateAlertDialog;

    // parent verify dialog
    private CustomAlertDialog mParentVerifyDialog;

    /**
     * Factor choice list. Each option handler reopens the verify dialog and then dismisses this
     * list.
     */
    private CustomAlertDialog mParentVerifyFactorsDialog;

    private AccountStepsData mAccountStepsData;

    private static final int SEND_TIME = 2;

    /**
     * Positive button of the verify dialog, captured in showTwoStepCustomDialog. Until then it is
     * null and setConfirmBtnStatus leaves everything unchanged.
     */
    private Button mConfirmButton;

    /**
     * When non-null, its mid time is moved to each code request time, both when the request starts
     * and when retrieve is clicked.
     */
    private VerifyCodeUtil.SmsObserver smsContentObserver;

    private RelativeLayout mStepLayout;

    /**
     * Created and initialized before super.onCreate and destroyed in onDestroy. Its verify call
     * gates every code request in startBehaviorVerify, and configuration changes relayout it.
     */
    private BehaviorVerifyManager behaviorVerifyManager;

    /**
     * Passed as the first argument of every mPresenter.getAuthCode call.
     */
    private String mUserId;

    private String mAuthName;

    private String mCountryCode;

    private HwTextView parentAgreeTip;

    private FrameLayout passwordDisplayLayout;

    private ParentLoginVerifyPresenter mPresenter;

    /**
     * Copied into every UserLoginData through setSmsCodeType.
     */
    private String mSmsCodeType;

    public HwErrorTipTextLayout mUserNameErrorTip;

    public HwErrorTipTextLayout mPasswordErrorTip;

    /**
     * Account the code dialog currently targets. It is set by matching the username's type or by a
     * factor option, and it takes precedence over the first list entry for display, for code
     * requests and for the confirm request.
     */
    private UserAccountInfo mUserAccountInfo;

    /**
     * Layout id derived from the launch country and site. showParentAgreeTip uses it to decide
     * whether the guardian agreement tip is shown.
     */
    private String mLayoutID;

    /**
     * Guard for code requests. While it is false, a retrieve click only shows the overload toast.
     */
    private boolean mIsGetCode = true;

    private String mPhoneNumber;

    /**
     * Code stored by RetrieveHandler message 1 after an SMS is read. checkFigureParentAccount and
     * checkParentAccount send it as the auth code.
     */
    String mVerifyCode;

    /**
     * Set to true once a code of at least six characters is submitted, and back to false when the
     * verify dialog is cancelled. The presenter reads it through isParentVerifyDialogShow.
     */
    public boolean isVerifyDialogShow = false; // 标记二次确认弹窗是否弹出

    /**
     * Runs on the main looper. Message 1 carries an SMS-read code, message 2 is a countdown tick
     * that reposts itself, and message 99 resets the retrieve button. cleanSelectMsg and
     * stopCountDown remove the queued messages by these codes.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new RetrieveHandler(this, Looper.getMainLooper());

    private View.OnClickListener mRetrieveButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            goRetrieveButton();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Attached to the code field in displayVerifyAuthCode. After each edit it clears the code
     * error and refreshes the confirm button.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            setNextButStatus();
        }
    };

    /**
     * Retrieve button listener attached in displayVerifyAuthCode. It runs onGetAuthCodeClick,
     * which goes on to behavior verification and then to the code request.
     */
    private View.OnClickListener mReviousBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            onGetAuthCodeClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Attached to the code field. Only focus loss triggers the length check in
     * onAuthCodeFocusChange.
     */
    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            onAuthCodeFocusChange(view, hasFocus);
        }
    };

    /**
     * The four option listeners below are passed to the factor list cards by updateFactorAdapter.
     * Each picks the account of one type from mUserAccountMap and reopens the verify dialog.
     */
    private View.OnClickListener mTwoStepPhoneVerifyClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            onPhoneVerifyOptionClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private View.OnClickListener mTwoStepEmailVerifyClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            onEmailVerifyOptionClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private View.OnClickListener mTwoStepSecPhoneVerifyClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            onSecPhoneVerifyOptionClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private View.OnClickListener mTwoStepSecEmailVerifyClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            onSecEmailVerifyOptionClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Next on the login form. It starts verifyParentInfos, which fetches the public key before
     * reading the password.
     */
    private View.OnClickListener mNextBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            onNextButtonClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private void onNextButtonClick(View view){
        verifyParentInfos();
    }

    private View.OnClickListener mBackBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            onBackButtonClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Reports the same cancel event as onBackPressed, then finishes without setting a result.
     */
    private void onBackButtonClick(View view){
        startReportAnalytic("HNID_CLICK_VERIFY_PARENT_V1_CANCEL");
        finish();
    }

    /**
     * The steps run in a fixed order. The behavior verifier is initialized before super.onCreate.
     * initData runs before the first report, because startReportAnalytic needs mTransID. initData
     * also runs before initResourceRefs, because showParentAgreeTip reads mLayoutID.
     * initHiAnalyticMap runs before the entry event, so that event carries the activity name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        behaviorVerifyManager = new BehaviorVerifyManager();
        behaviorVerifyManager.init(this);
        super.onCreate(savedInstanceState);
        setAcctionBarHide(); // 隐藏标题栏
        initData();
        initHiAnalyticMap();
        HiAnalyticsUtil.getInstance().setRegisterFrom("childregisterdirect");
        startReportAnalytic("HNID_ENTRY_VERIFY_PARENT_V1_ACTIVITY");
        initResourceRefs();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        behaviorVerifyManager.destroy();
    }

    /**
     * init Data
     */
    public void initData() {
        // The context and a new transaction id are set before the extras check, so analytics gets
        // a transaction id even when the activity is launched without extras.
        mHnIDContext = HnIDContext.getInstance(this);
        mTransID = BaseUtil.createNewTransID(this);
        mBundle = getIntent().getExtras();
        if (mBundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        mPresenter = new ParentLoginVerifyPresenter(mBundle, this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        mCountryCode = mBundle.getString("countryIsoCode");
        mSiteId = mBundle.getInt("siteId");
        // The layout id is taken from the launch country ISO code and site id. Later,
        // displayVerifyAuthCode replaces mCountryCode with a telephone code.
        mLayoutID = SiteCountryDataManager.getInstance().getLayoutId(mCountryCode, mSiteId);
    }

    private void onForgetPwdClick(View view){
        NBSActionInstrumentation.onClickEventEnter(view);
        gotoForgetPwd();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initHiAnalyticMap() {
        mHiAnalyticsMap.put("Activity", ParentLoginActivity.class.getSimpleName());
    }

    /**
     * Subclassed anonymously in setPwdAdapter, which overrides its afterTextChanged, focus and
     * onTextChanged hooks for the password field.
     */
    public static class LoginPasswordStyleAdapter extends PasswordStyleAdapter {
        public LoginPasswordStyleAdapter(Context context, HwEditText editText) {
            super(context, editText);
        }
    }

    /**
     * Builds the login form. It binds the username and password fields and their error tips, sets
     * up password masking, the forget-password link and the agreement tip, and leaves Next
     * disabled until both fields contain text.
     */
    private void initResourceRefs() {
        setContentView(R.layout.cloudsetting_child_register_guide);
        setMagic10StatusBarColor();
        mMainContentLayout = (LinearLayout) findViewById(R.id.main_content);

        View view = findViewById(R.id.hwid_agree);
        // The main content's bottom padding follows the height of the agreement block on every
        // layout pass, so the content is not covered by it.
        view.addOnLayoutChangeListener(this::onAgreeLayoutChange);

        DialogHelper2.markWindowPrivate(this);
        mUserNameEdit = (LoginUserNameEditor) findViewById(R.id.input_username);
        mPasswordEdit = (HwEditText) findViewById(R.id.input_password);
        mUserNameErrorTip = (HwErrorTipTextLayout) findViewById(R.id.username_error);
        mPasswordErrorTip = (HwErrorTipTextLayout) findViewById(R.id.password_error);
        mStepLayout = (RelativeLayout) findViewById(R.id.stepper_layout);
        // Makes the stepper span the full width and wrap its height inside its parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mStepLayout.setLayoutParams(layoutParams);

        setEditTextHintSize(mSelectLayout, isLandSplitScreen, mUserNameEdit, mPasswordEdit);

        DialogHelper2.setupUserNameEdit(mUserNameEdit);
        // Found before the password views are set up: showing the password masked already counts as a text change,
        // which updates the next button.
        mNextButton = (HwTextView) findViewById(R.id.btn_next);
        mBackButton = (HwTextView) findViewById(R.id.btn_back);
        setPwdAdapter();
        mDisplayPassWord = (HwTextView) findViewById(R.id.display_pass);
        mDisplayPassWord.setOnClickListener(mDisplayPasswordListener);
        DialogHelper2.togglePasswordVisibility(this, mPasswordEdit, mDisplayPassWord, false);
        showForgetPwd();
        showParentAgreeTip();
        // Next starts disabled. The username watcher and the password adapter's onTextChanged both
        // call setNextBtnStatus to enable it.
        mNextButton.setEnabled(false);

        mUserNameEdit.addTextChangedListener(mBaseEditWatcher);
        mNextButton.setOnClickListener(mNextBtnListener);
        mBackButton.setOnClickListener(mBackBtnListener);
    }

    /**
     * Only the new height of the agreement view is used. All the coordinate arguments are ignored.
     */
    private void onAgreeLayoutChange(
        View v,
        int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LogX.i(TAG, "hnid_agree height >>> " + v.getHeight(), true);
        mMainContentLayout.setPadding(0, 0, 0, v.getHeight());
    }

    /**
     * The anonymous adapter wraps mPasswordEdit. On each text change it rechecks the allowed
     * characters and re-evaluates Next.
     */
    private void setPwdAdapter(){
        new LoginPasswordStyleAdapter(this, mPasswordEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                deleteExtraText(s);
                // check for characters that are not allowed
                if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                    DialogHelper2.setErrorTip(ParentLoginActivity.this.getString(R.string.CS_error_have_special_symbol),
                        mPasswordErrorTip);
                } else {
                    if (null != textView) {
                        DialogHelper2.setErrorTip("", mPasswordErrorTip);
                    }
                }
            }
            @Override
            public void onFocusChangeCheck(View v, boolean hasFocus) {
                // check for characters that are not allowed
                if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
                    DialogHelper2.setErrorTip(ParentLoginActivity.this.getString(R.string.CS_error_have_special_symbol),
                        mPasswordErrorTip);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setNextBtnStatus();
            }
        };
    }

    private void showForgetPwd(){
        mForgetPwd = (HwTextView) findViewById(R.id.forget_pwd);
        mForgetPwd.setOnClickListener(this::onForgetPwdClick);
    }

    /**
     * When isLayoutID1 or isLayoutID4 matches mLayoutID, the same link text fills both
     * placeholders of the format string. Two spans are then attached, one without underline and
     * one with, and both open agreement id "7". For any other layout the tip is hidden.
     */
    private void showParentAgreeTip() {
        parentAgreeTip = (HwTextView) findViewById(R.id.parent_agree);
        if (SiteCountryDataManager.isLayoutID1(mLayoutID) || SiteCountryDataManager.isLayoutID4(mLayoutID)) {
            String parentAgreeContent = getString(R.string.hnid_string_parent_agree_zj, getString(R.string.CS_hnid_parent_agree),
                getString(R.string.CS_hnid_parent_agree));
            parentAgreeTip.setText(parentAgreeContent);
            setSpanClick(parentAgreeTip, getString(R.string.CS_hnid_parent_agree), "7", false);
            setSpanClick(parentAgreeTip, getString(R.string.CS_hnid_parent_agree), "7", true);
        } else {
            parentAgreeTip.setVisibility(View.GONE);
        }
    }


    /**
     * Watches the username field. Password changes reach setNextBtnStatus through the adapter's
     * onTextChanged instead.
     */
    private TextWatcher mBaseEditWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            setNextBtnStatus();
        }
    };

    /**
     * Used by the code dialog. Each edit clears the code error first, so afterwards the confirm
     * button is enabled exactly when the code field is non-empty.
     */
    public void setNextButStatus() {
        cleanErrorTip();
        setConfirmBtnStatus(!TextUtils.isEmpty((mAuthCodeEditText.getText().toString())));
    }

    /**
     * The enabled state comes from errorCheckVerifyCodeParams: the button is disabled when an
     * error is flagged or the field is empty. Nothing happens before the verify dialog has
     * supplied mConfirmButton.
     */
    @Override
    public void setConfirmBtnStatus(boolean isEnable) {
        boolean isError = errorCheckVerifyCodeParams();
        if (mConfirmButton != null) {
            mConfirmButton.setEnabled(!isError);
        }
    }

    @Override
    public void cleanErrorTip() {
        if (mAuthCodeEditErrorTip != null) {
            hasVerifyCodeEditError = false;
            mAuthCodeEditErrorTip.setError("");
        }
    }

    /**
     * The username is trimmed and the password is not. A password of only spaces therefore still
     * enables Next, while a username of only spaces does not.
     */
    private void setNextBtnStatus() {
        mNextButton.setEnabled((!TextUtils.isEmpty(mUserNameEdit.getText().toString().trim())) && !TextUtils.isEmpty(
            mPasswordEdit.getText().toString()));
    }

    /**
     * Dialogs built here ignore touches outside their bounds. Buttons, key handling and show come
     * later, from setDlgOnClickAndKeyListener or setFactorDlgOnClickAndKeyListener.
     */
    private CustomAlertDialog createCustomDialog(View view, String title) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(view);
        alertDialog.setTitle(title);
        return alertDialog;
    }

    /**
     * display auth code input
     *
     * @param view 布局
     */
    private void displayVerifyAuthCode(Bundle outerBundle, View view, ArrayList<UserAccountInfo> mAccountList,
        boolean isNeedjudgeUserName) {
        // Binds the views of the freshly inflated code dialog into the activity fields and chooses
        // which account is shown. With isNeedjudgeUserName, the last list entry whose type matches
        // the type of mUsername wins. Otherwise an account chosen earlier stays in
        // mUserAccountInfo and takes precedence over the first entry of the list.
        mAccountText = (HwTextView) view.findViewById(R.id.account_num);
        mAuthCodeEditText = (HwEditText) view.findViewById(R.id.verifycode_edittext);
        // Overwrites the ISO code read in initData with "+" plus the telephone code of the
        // not-logged-in site. startBehaviorVerify later sends this value to getAuthCode.
        mCountryCode = "+" + SiteCountryDataManager.getInstance().getSiteCountryInfoBySiteID(mSiteIdNotLoginIn).getmTelCode();
        //获取对应account类型
        if (isNeedjudgeUserName) {
            String accountType = BaseUtil.checkAccountType(mUsername);
            // The loop does not stop at the first match, so when two entries share the username's
            // type, the later one is kept.
            for (UserAccountInfo info : mAccountList) {
                if (accountType.equals(info.getAccountType())) {
                    mUserAccountInfo = info;
                }
            }
        }
        String accountText = "";
        // With no list (the create-account dialog) and no earlier choice, the account text stays
        // empty.
        if (mAccountList != null) {
            accountText = mAccountList.get(0).getUserAccount();
        }

        if (mUserAccountInfo != null) {
            accountText = mUserAccountInfo.getUserAccount();
        }
        mAccountText.setText(accountText);
        if (mUserAccountInfo != null) {
            final String accountType = mUserAccountInfo.getAccountType();
            // edit hint
            if ("2".equalsIgnoreCase(accountType) || "6".equalsIgnoreCase(accountType)) {
                mAuthCodeEditText.setHint(R.string.CS_sms_verification_code);
            } else {
                mAuthCodeEditText.setHint(R.string.CS_email_verification_code);
            }
        }
        // Weak characters such as "+" and digits fall back to left-to-right, so a phone number
        // keeps its order in right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAccountText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        mAuthCodeEditErrorTip = (HwErrorTipTextLayout) view.findViewById(R.id.verifycode_error_tip);
        // retrieveButton
        mRetrieveButton = (HwTextView) view.findViewById(R.id.btn_retrieve);

        // 设置获取验证码的监听
        mAuthCodeEditText.setOnFocusChangeListener(mFocusChangeListener);
        mAuthCodeEditText.addTextChangedListener(mTextWatcher);
        mRetrieveButton.setOnClickListener(mReviousBtnListener);
        setVerifyCodePaddings(mAuthCodeEditText, mRetrieveButton);
        mChooseVerify = (HwTextView) view.findViewById(R.id.choose_verify_method);
        // The choose-method link is hidden only when there is exactly one account and it is the
        // one displayed. Otherwise it opens the factor list.
        if (mAccountList != null && mAccountList.size() == 1 && mAccountList.get(0).getUserAccount().equals(accountText)) {
            mChooseVerify.setVisibility(View.GONE);
        }
        mChooseVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                onChooseVerifyMethodClick(outerBundle, mAccountList, view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Cleans up the open verify dialog and resets the retrieve button before showing the factor
     * list. Stopping the countdown removes queued ticks, which would otherwise keep updating the
     * old retrieve button.
     */
    private void onChooseVerifyMethodClick(Bundle outerBundle, ArrayList<UserAccountInfo> mAccountList, View view) {
        if (mParentVerifyDialog != null) {
            mParentVerifyDialog.cleanupDialog(true);
        }
        startReportAnalytic("HNID_CLICK_VERIFY_PARENT_V2_CHOOSE_VERIFY_METHOD");
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        cleanErrorTip();
        stopCountDown();
        showFactorListDialog(outerBundle, mAccountList);
    }

    /**
     * auth code Focus Change
     */
    private void onAuthCodeFocusChange(View view, boolean hasFocus) {
        // On focus loss, a non-empty code with no current error goes to the length check. An empty
        // code, or one that already shows an error, only refreshes the confirm button.
        if (!hasFocus) {
            String authCode = "";
            if (mAuthCodeEditText != null) {
                authCode = mAuthCodeEditText.getText().toString();
            }

            if (!hasVerifyCodeEditError && !TextUtils.isEmpty(authCode)) {
                checkAuthCode(null, authCode);
            } else {
                LogX.e(TAG, "null or error exist", true);
                setConfirmBtnStatus(false);
            }
        }
    }

    @Override
    public void checkAuthCode(String userAccount, String authCode) {
        // Checks length alone, and only for non-empty input. For example, "12345" sets the
        // incorrect-code error, while "123456" passes without changing anything.
        if (!TextUtils.isEmpty(authCode) && authCode.length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        }
    }

    /**
     * Called when a code request starts. It moves the SMS observer's mid time and opens a fresh
     * operation log, which getAuthCodeError later reports and then drops.
     */
    @Override
    public void requestPhoneAuthCodeStart(String event) {
        if (smsContentObserver != null) {
            smsContentObserver.setMidTime(System.currentTimeMillis());
        }
        initAuthCodeOplog(event);
    }

    /**
     * initAuthCodeOplog
     *
     * @param event {@link String}
     */
    private void initAuthCodeOplog(String event) {
        LogX.i(TAG, "initAuthCodeOplog()", true);
        oplogAC = OplogUtil.createAuthCodeOplog(event, false, "ParentLoginActivity");
    }

    /**
     * The shared map is changed for each report. A non-zero code sets errcode, and zero removes
     * any errcode left from an earlier report. For example, a report with code 5 followed by one
     * with code 0 sends errcode only the first time.
     */
    private Map<String, String> getHiAnalyticsMap(int errCode) {
        if (errCode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errCode != 0) {
            mHiAnalyticsMap.put("errcode", errCode + "");
        }
        return mHiAnalyticsMap;
    }

    /**
     * Returns "" when the field is missing, its text is null or empty, or an error tip is showing,
     * so callers treat a visible error as no input. Otherwise it returns the trimmed text.
     */
    private String getInputAuthCode() {
        if (mAuthCodeEditText == null) {
            LogX.i(TAG, "mVerificationcodeEditText is null", true);
            return "";
        }
        Editable editable = mAuthCodeEditText.getText();
        if (editable == null) {
            LogX.i(TAG, "editable is null", true);
            return "";
        }
        String authCode = editable.toString();
        if (TextUtils.isEmpty(authCode)) {
            LogX.i(TAG, "authCode is empty", true);
            return "";
        }
        if (!TextUtils.isEmpty(mAuthCodeEditErrorTip.getError())) {
            LogX.i(TAG, "error is not empty", true);
            return "";
        }

        return authCode.trim();
    }

    @Override
    public void setMultiActiveDomain(SiteInfo siteinfo) {
        mLoginBasePresenter.setMultiActiveDomain(siteinfo);
    }


    /**
     * When offline, the button text, the error and the countdown are reset, but the flow still
     * continues into behavior verification. The target is the chosen account, or else the first
     * list entry. If checkAccountType returns "0", the type "2" is sent instead.
     */
    private void goRetrieveButton() {
        if (!BaseUtil.networkIsAvaiable(this)) {
            setRetrieveButtonText(getString(R.string.CS_retrieve));
            cleanErrorTip();
            stopCountDown();
        }
        if (mUserAccountInfo != null) {
            mAuthName = mUserAccountInfo.getUserAccount();
        } else if(mUserAccountInfos != null && mUserAccountInfos.size() > 0 && mUserAccountInfos.get(0) != null){
            mAuthName = mUserAccountInfos.get(0).getUserAccount();
        }
        mAuthType = BaseUtil.checkAccountType(mAuthName);
        if (mAuthType.equals("0")) {
            mAuthType = "2";
        } else {
            mAuthType = BaseUtil.checkAccountType(mAuthName);
        }
        startBehaviorVerify();
    }

    /**
     * Runs behavior verification with operation 3 before any code request. Success and cancel both
     * go on to mPresenter.getAuthCode with the current fields. Failure shows the request-failed
     * dialog built from the returned bundle, and close does nothing.
     */
    private void startBehaviorVerify() {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 3);
        behaviorVerifyManager.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onVerifyFail(Bundle bundle) {
                showRequestFailedDialog(bundle);
            }

            @Override
            public void onClose(String errorCode) {

            }

            @Override
            public void onVerifySuccess() {
                mPresenter.getAuthCode(mUserId, mAuthName, mUsername, mAuthType, mCountryCode, mSiteIdNotLoginIn, mSiteDomain);
            }

            @Override
            public void onVerifyCancel() {
                mPresenter.getAuthCode(mUserId, mAuthName, mUsername, mAuthType, mCountryCode, mSiteIdNotLoginIn, mSiteDomain);
            }
        });
    }

    /**
     * goto forget password
     */
    private void gotoForgetPwd() {
        mCallingPackageName = getCallingPackage();
        // Falls back to the referrer when the calling package is unavailable.
        if (mCallingPackageName == null) {
            mCallingPackageName = reflectGetReferrer(this);
        }
        // The forget-password flow receives the app channel, a site id derived from the locale,
        // and marker extras including the calling package. Its result comes back under
        // REQ_CODE_FORGET_PASSWORD.
        String appChanle = String.valueOf(AppInfoUtil.getAppChannel(this, HnAccountConstants.HNID_APPID));
        Bundle bundle = new Bundle();
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", mCallingPackageName);
        bundle.putString("srcscenid", "100002");

        VerifyCodeUtil.startComplain(this,
            ForgetData.create(ParentLoginActivity.this, appChanle, DialogHelper2.getSiteIdByLocale(ParentLoginActivity.this)),
            false, REQ_CODE_FORGET_PASSWORD, bundle);
    }

    /**
     * retrieve button click event
     */
    private void onGetAuthCodeClick(View view) {
        // The click is reported before the mIsGetCode guard, so clicks blocked by the overload
        // toast are still counted.
        startReportAnalytic("HNID_CLICK_VERIFY_PARENT_V2_GET_AUTH_CODE");
        if(!mIsGetCode){
            DialogHelper2.showToastByResource(this, R.string.CS_overload_message);
            return;
        }
        retrieveClickTime = System.currentTimeMillis();
        // When online, a tick is posted at once so the countdown label starts updating. When
        // offline, queued ticks are removed and requests stay allowed.
        if (BaseUtil.networkIsAvaiable(this)) {
            mHandler.sendEmptyMessageDelayed(2, 0);
        } else {
            mIsGetCode = true;
            mHandler.removeMessages(2);
        }

        if (smsContentObserver != null) {
            smsContentObserver.setMidTime(retrieveClickTime);
        }
        goRetrieveButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        // The checks below do not exclude each other. A 9999 result from any request passes its
        // data back and finishes. The agreement request passes its result code back and finishes.
        // A successful request 306, the figure code screen from startFigureVerifyCode, reruns the
        // parent check.
        if (9999 == resultCode) {
            LogX.i(TAG, "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            setResult(resultCode, data);
            finish();
        }
        if (requestCode == REQUEST_PARENT_AGREEMENT_FRAGMENT) {
            setResult(resultCode);
            finish();
        }
        // result of the risk verification page
        if (resultCode == RESULT_OK && requestCode == 306) {
            reUserLogin(RESULT_OK, null);
        }
    }

    @Override
    public void getAuthCodeError(Bundle resultBundle) {
        // A null bundle reports nothing and leaves the open log in place.
        if (resultBundle == null) {
            return;
        }
        ErrorStatus respError = resultBundle.getParcelable("requestError");
        // Reports the failure against the log opened by initAuthCodeOplog, then drops it so the
        // next request opens a new one.
        OplogUtil.reportAuthCodeOplog(oplogAC, respError, isAutoReadAuthCode(), "ParentLoginActivity");
        oplogAC = null;
    }

    /**
     * Only removes queued ticks. mCountDownFlag and the button text stay as they are, and callers
     * reset them separately.
     */
    public void stopCountDown() {
        mHandler.removeMessages(2);
    }

    /**
     * Resets the start time before posting the first tick, so RetrieveHandler counts down again
     * from 60 seconds.
     */
    public void startCountDown() {
        mRetrieveClickTime = System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(2, 0);
    }

    /**
     * With no retrieve button bound, nothing changes, including the paddings. Otherwise the
     * paddings are adjusted after every text change, because the countdown and retrieve texts
     * differ in length.
     */
    public void setRetrieveButtonText(String text) {
        if (mRetrieveButton != null) {
            mRetrieveButton.setText(text);
        } else {
            return;
        }
        //调整字符底部高度
        setVerifyCodePaddingNew(mAuthCodeEditText, mRetrieveButton);
    }

    /**
     * While a countdown is running, the request is overridden: the button stays disabled at 0.3
     * alpha. Otherwise the alpha is 1.0 when enabled and 0.3 when disabled.
     */
    public void setRetrieveButtonEnabled(boolean enabled) {
        if (mRetrieveButton == null) {
            return;
        }
        if (mCountDownFlag) {
            mRetrieveButton.setEnabled(false);
            mRetrieveButton.setAlpha(0.3f);
        } else {
            mRetrieveButton.setEnabled(enabled);
            mRetrieveButton.setAlpha(enabled ? 1.0f : 0.3f);
        }
    }

    /**
     * The flag is cleared before the enable call, so setRetrieveButtonEnabled(true) is not
     * overridden. Queued SMS messages are dropped along with the ticks.
     */
    public void cleanSelectMsg() {
        mCountDownFlag = false;
        mHandler.removeMessages(2);
        mHandler.removeMessages(1);
        setRetrieveButtonEnabled(true);
    }

    @Override
    public void onBackPressed() {
        startReportAnalytic("HNID_CLICK_VERIFY_PARENT_V1_CANCEL");
        super.onBackPressed();
    }

    private void resetGetAuthCodeButtonState() {
        cleanSelectMsg();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
    }

    private void jumpToAgreementAfterCheckPublicKey(final Bundle bundle){
        LogX.i(TAG, "jumpToAgreementAfterCheckPublicKey start.", true);
        Intent parentAgreementIntent = new Intent();
        String packageName = HnAccountConstants.HNID_APPID;
        String className = "com.hihonor.hnid20.agreement.ParentAgreementForAspiegelActvity";
        parentAgreementIntent.setClassName(packageName, className);
        parentAgreementIntent.setPackage(packageName);
        // putAll runs before the overrides below. Launch extras therefore replace same-named keys
        // in the incoming bundle, including tmpST and userId, and the following puts replace both.
        bundle.putAll(mBundle);
        bundle.putString("countryIsoCode", parentIsoCountryCode);
        bundle.putInt("siteId", mSiteIdNotLoginIn);
        // The value under "tmpST" is encrypted with the public key fetched just before. The
        // agreement screen also receives token type 2 and agreement versions "7" and "13".
        bundle.putString("guardianpassword",
            PublicKeyManager.getInstance(getApplicationContext()).encrypt(bundle.getString("tmpST")));
        bundle.putLong("guardianUserid", Long.parseLong(bundle.getString(USER_ID)));
        bundle.putInt("guardianTokenType", 2);
        bundle.putStringArray("guardianAgrVers", new String[] {"7", "13"});
        parentAgreementIntent.putExtras(bundle);
        startActivityForResult(parentAgreementIntent, REQUEST_PARENT_AGREEMENT_FRAGMENT);
    }

    /**
     * jump To Agreement
     */
    @Override
    public void jumpToAgreement(final Bundle bundle) {
        LogX.i(TAG, "jumpToAgreement start.", true);
        // The public key is fetched first because the next step encrypts with it. On failure a
        // retry error dialog is shown and the activity stays put.
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "get key onSuccess.", true);
                jumpToAgreementAfterCheckPublicKey(bundle);
            }

            @Override
            public void onFail(Bundle errInfo) {
                LogX.i(TAG, "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }
        });
    }


    private void jumpToNickNameIntentAfterCheckPublicKey(final Bundle bundle) {
        LogX.i(TAG, "jumpToNickNameIntentAfterCheckPublicKey start.", true);
        Intent intent = new Intent();
        // Unlike the agreement path, the credential is encrypted before putAll, so it comes from
        // the presenter's bundle. The user id is read after the merge, so it may come from the
        // launch extras.
        String rsaPwd = PublicKeyManager.getInstance(getApplicationContext()).encrypt(bundle.getString("tmpST"));
        bundle.putAll(mBundle);
        bundle.putString("guardianpassword", rsaPwd);
        bundle.putLong("guardianUserid", Long.parseLong(bundle.getString(USER_ID)));
        bundle.putInt("guardianTokenType", 2);
        bundle.putString("countryIsoCode", parentIsoCountryCode);
        bundle.putInt("siteId", mSiteIdNotLoginIn);
        bundle.putStringArray("guardianAgrVers", new String[] {"7", "13"});
        // Only the nickname screen receives requestTokenType. Its result returns under
        // REQUEST_TO_NICKNAME.
        bundle.putString("requestTokenType", mRequestTokenType);
        intent.putExtras(bundle);
        intent.setClassName(this, "com.hihonor.hnid20.accountregister.RegisterChildNicknameActivity");
        startActivityForResult(intent, REQUEST_TO_NICKNAME);
    }

    /**
     * Jump To NickNameIntent
     */
    @Override
    public void jumpToNickNameIntent(final Bundle bundle) {
        LogX.i(TAG, "jumpToNickNameIntent start.", true);
        // Same public-key fetch and failure dialog as jumpToAgreement, so the nickname screen
        // always receives a freshly encrypted credential.
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "get key onSuccess.", true);
                jumpToNickNameIntentAfterCheckPublicKey(bundle);
            }

            @Override
            public void onFail(Bundle errInfo) {
                LogX.i(TAG, "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }
        });
    }


    /**
     * show get auth code ok
     */
    @Override
    public void showGetAuthCodeSuccessToast(String name, boolean isPhoneNum) {
        String vercodePrompt;
        // Phone targets get a formatted display name and a long toast with the number 10 filled
        // into the template. Email targets keep the raw name and use 30. In both cases the name is
        // passed through handleReverseOrderValue, and the countdown restarts.
        if (isPhoneNum) {
            name = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(),
                StringUtil.formatAccountDisplayName(name, false));
            vercodePrompt = getString(R.string.CS_verification_code_sms_send_tips, name, 10);
            DialogHelper2.showToast(this, vercodePrompt, Toast.LENGTH_LONG);
        } else {
            name = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), name);
            vercodePrompt = getString(R.string.CS_verification_code_email_send_tips, name, 30);
            DialogHelper2.showToast(this, vercodePrompt);
        }
        startCountDown();
    }

    private void initChildAcctDialog(Bundle outerBundle, CustomAlertDialog mDialog) {
        // Assigns mChildAcctCreateDialog, which showCustomDialog then wires up and shows.
        View view = View.inflate(this, R.layout.cloudsetting_create_child_dialog_step1, null);
        mChildAcctCreateDialog = createCustomDialog(view, getString(R.string.hnid_string_continue_child_create));
    }

    private void initParentVerifyDialog(Bundle outerBundle, ArrayList<UserAccountInfo> mAccountList,
        boolean isNeedjudgeUserName) {
        // Each call inflates a new view and replaces mParentVerifyDialog, so the code field, the
        // retrieve button and the error tip fields are rebound to the new views.
        View view = View.inflate(this, R.layout.parent_verify_dialog, null);
        displayVerifyAuthCode(outerBundle, view, mAccountList, isNeedjudgeUserName);
        mParentVerifyDialog = createCustomDialog(view, getString(R.string.hnid_string_parent_verify_dialog_title));
    }

    private void initCreateAcctDialog(Bundle outerBundle) {
        // Reuses the verify layout with no account list, so the account text stays empty unless an
        // account was chosen earlier. The code is then confirmed with type "2".
        View view = View.inflate(this, R.layout.parent_verify_dialog, null);
        displayVerifyAuthCode(outerBundle, view, null, false);
        mParentVerifyDialog = createCustomDialog(view, getString(R.string.hnid_string_continue_child_create));
    }

    @Override
    public void showCreateAlertDlg(Bundle outerBundle, String countryIsoCode) {
        // Keeps the bundle so that Yes can pass it to jumpToNickNameIntent. The description names
        // the country from its ISO code.
        this.verifyBundle = outerBundle;
        View view = View.inflate(this, R.layout.cloudsetting_create_child_dialog_step1, null);
        TextView descView = (HwTextView) view.findViewById(R.id.child_create_step1_desc);
        String displayCountry = PropertyUtils.getDisplayCountryByCountryISOCode(countryIsoCode);
        descView.setText(getString(R.string.hnid_string_child_create_desc, displayCountry));
        mAcctCreateAlertDialog = createCustomDialog(view, getString(R.string.hnid_string_continue_child_create));
        setDlgOnClickAndKeyListener(mAcctCreateAlertDialog);
    }

    @Override
    public void showCustomDialog(Bundle outerBundle, int Dialog_type) {
        // A null bundle shows nothing. Type 2 shows the child-account dialog, type 3 shows the
        // code dialog without accounts, and any other type only stores the bundle.
        if (outerBundle == null) {
            return;
        }
        this.verifyBundle = outerBundle;
        if (Dialog_type == 2) {
            initChildAcctDialog(outerBundle, mChildAcctCreateDialog);
            setDlgOnClickAndKeyListener(mChildAcctCreateDialog);
        } else if (Dialog_type == 3) {
            initCreateAcctDialog(outerBundle);
            setDlgOnClickAndKeyListener(mParentVerifyDialog);
        }
    }

    /**
     * Last bundle received from the presenter. It is used again when an option handler or the
     * factor list's cancel reopens the verify dialog, and Yes on the create alert sends it to the
     * nickname screen.
     */
    private Bundle verifyBundle;

    @Override
    public void showTwoStepCustomDialog(final Bundle outerBundle, final ArrayList<UserAccountInfo> mAccountList,
        boolean isNeedjudgeUserName) {
        // Rebuilds the account map from the new list before the dialog, so the option handlers can
        // look up accounts by type. The confirm button is captured after the buttons are added and
        // starts disabled until a code is typed.
        startReportAnalytic("HNID_ENTRY_VERIFY_PARENT_V2_ACTIVITY");
        mUserAccountInfos = mAccountList;
        getUserAccountMap();
        initParentVerifyDialog(outerBundle, mAccountList, isNeedjudgeUserName);
        setDlgOnClickAndKeyListener(mParentVerifyDialog);
        mConfirmButton = mParentVerifyDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        mConfirmButton.setEnabled(false);
    }

    private void getUserAccountMap() {
        // Without a list the map keeps its earlier entries. Entries are added and never cleared,
        // so types from an earlier list stay when the new list lacks them.
        if (mUserAccountInfos == null) {
            return;
        }
        for (UserAccountInfo info : mUserAccountInfos) {
            mUserAccountMap.put(info.getAccountType(), info);
        }
    }

    /**
     * setFactorDlgOnClickAndKeyListener
     */
    private void setFactorDlgOnClickAndKeyListener(CustomAlertDialog dialog) {
        // The factor list has only a Cancel button. Cancelling dismisses it and reopens the verify
        // dialog with the stored list and bundle.
        mDialog = dialog;
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), (dialog1, which) ->{
            onFactorDialogCancel(dialog1, which);
        });
        DialogHelper2.setDialogKeyListener(mDialog);
        DialogHelper2.enableDialogCutoutMode(mDialog);
        mDialog.show();
    }

    private void onFactorDialogCancel(DialogInterface dialog, int which){
        mDialog.dismiss();
        showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
    }

    /**
     * setDlgOnClickAndKeyListener
     */
    private void setDlgOnClickAndKeyListener(CustomAlertDialog dialog) {
        // mDialog always points to the last dialog wired here. The shared cancel and confirm
        // handlers tell the dialogs apart by comparing identity with the dialog fields.
        mDialog = dialog;
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel), (dialog1, which) ->{
            onVerifyDialogCancel(dialog1, which);
        });
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.yes), (dialog1, which) ->{
            onVerifyDialogConfirm(dialog1, which);
        });
        DialogHelper2.setDialogKeyListener(mDialog);
        DialogHelper2.enableDialogCutoutMode(mDialog);
        mDialog.show();
    }

    /**
     * Cancelling the create alert ends the activity. Cancelling the verify dialog cleans it up and
     * clears isVerifyDialogShow. Any other dialog is only dismissed.
     */
    private void onVerifyDialogCancel(DialogInterface dialog, int which){
        startReportAnalytic("HNID_CLICK_VERIFY_PARENT_V2_CANCEL");
        dialog.dismiss();
        if (dialog == mAcctCreateAlertDialog) {
            finish();
        }

        if (mParentVerifyDialog == dialog) {
            mParentVerifyDialog.cleanupDialog(true);
            mParentVerifyDialog.dismiss();
            isVerifyDialogShow = false;
        }
    }

    /**
     * Empty input, or input with an error tip showing, returns silently and leaves the dialog
     * open. A code shorter than 6 characters, such as "1234", shows the input error. Otherwise the
     * account and its type come from the chosen account, or else from the displayed text with type
     * "2". The request is sent with a fresh UserLoginData, and then the dialog closes.
     */
    private void onVerifyDialogConfirm(DialogInterface dialog, int which) {
        if (dialog == mParentVerifyDialog) {
            startReportAnalytic("HNID_CLICK_VERIFY_PARENT_V2_NEXT");
            mParentVerifyDialog.cleanupDialog(false);
            String authcode = getInputAuthCode();
            if (TextUtils.isEmpty(authcode)) {
                return;
            }
            if (authcode.length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                showInputError();
                return;
            }
            isVerifyDialogShow = true;

            String userAccount;
            String accountType;
            if (mUserAccountInfo != null) {
                userAccount = mUserAccountInfo.getUserAccount();
            } else {
                userAccount = mAccountText.getText().toString();
            }

            if (mUserAccountInfo != null) {
                accountType = mUserAccountInfo.getAccountType();
            } else {
                accountType = "2";
            }

            UserLoginData userLoginData = getUserLoginData();
            AuthData authData = new AuthData(userAccount, authcode, accountType);
            authData.setFlag(LOGIN_FLAG);
            LogX.i(TAG, "start verify", true);
            // not show warm tips after login
            mLoginBasePresenter.setShowWarmTips(false);
            // guardianaccount is written into the launch bundle, so the later jumps, which copy
            // mBundle, carry the guardian's username.
            mBundle.putString("guardianaccount", mUsername);
            ParentAccountVerifyCase.RequestValues.ParentAccountVerifyRequestBuilder requestBuilder =
                new ParentAccountVerifyCase.RequestValues.ParentAccountVerifyRequestBuilder(userLoginData);
            requestBuilder.setAuthData(authData);
            ParentAccountVerifyCase.RequestValues requestValues = requestBuilder.build();
            mPresenter.checkParentAccount(requestValues, userLoginData.getSiteID(), true);
            dialog.dismiss();
        }
        // Yes on the create alert goes on to the nickname screen using the bundle stored by
        // showCreateAlertDlg.
        if (dialog == mAcctCreateAlertDialog) {
            jumpToNickNameIntent(verifyBundle);
            dialog.dismiss();
        }
    }

    @Override
    public boolean errorCheckVerifyCodeParams() {
        // Returns true, meaning not ready, when an error is flagged or the field is missing or
        // empty. For example, no error with "123" returns false, so the length check happens later
        // at confirm.
        if (!hasVerifyCodeEditError) {
            CharSequence vercode = mAuthCodeEditText == null ? "" : mAuthCodeEditText.getText();
            if (!TextUtils.isEmpty(vercode)) {
                return false;
            }
        }
        return true;
    }

    public void resetAccountInputState() {
        // Resets the countdown and the retrieve text and clears the error, then focuses the code
        // field. The code dialog views must already be bound.
        cleanSelectMsg();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        cleanErrorTip();
        mAuthCodeEditText.requestFocus();
    }

    @Override
    public void verifyParentInfos() {
        LogX.i(TAG, "verifyParentInfos start.", true);
        // Entry point from Next. The public key is fetched first because the password is encrypted
        // with it immediately afterwards.
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "get key onSuccess.", true);
                verifyParentInfosAfterCheckPublicKey();
            }

            @Override
            public void onFail(Bundle errInfo) {
                LogX.i(TAG, "get key onFail.", true);
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }
        });
    }


    private void verifyParentInfosAfterCheckPublicKey(){
        LogX.i(TAG, "verifyParentInfosAfterCheckPublicKey start.", true);
        startReportAnalytic("HNID_CLICK_VERIFY_PARENT_V1_NEXT");
        // 得到用户输入的用户名
        String correctedUserName = "";
        if (mUserNameEdit != null) {
            // The username is normalized in two ways. The corrected form becomes mUsername, and
            // the same text without the regular correction becomes mOriUsername. Both go to
            // getSiteIdForLogin.
            correctedUserName = BaseUtil.usernameCorrect(mUserNameEdit.getText().toString().trim());
        }
        String correctedUserNameNoRegular = BaseUtil.usernameCorrectNoRegular(correctedUserName);
        // 得到用户输入的密码
        String password = "";
        if (mPasswordEdit != null) {
            password = mPasswordEdit.getText().toString();
        }
        // The password is encrypted untrimmed and kept in mAccountPwd, which getUserLoginData
        // reads for every later verify request.
        mAccountPwd = PublicKeyManager.getInstance(getApplicationContext()).encrypt(password);
        hideSoftInput();
        mUsername = correctedUserName;
        mOriUsername = correctedUserNameNoRegular;
        mPresenter.getSiteIdForLogin(mUsername, mOriUsername);

    }


    /**
     * showDiffSiteIdDialog
     */
    @Override
    public void showDiffSiteIdDialog() {
        LogX.i(TAG, "showDiffSiteIdDialog. ", true);
        // Acknowledging clears the password and disables Next, so the user has to type it again.
        DialogInterface.OnClickListener dialogOnClickListener = (dialog, which) ->{
            onDiffSiteIdDialogConfirm(dialog, which);
        };
        AlertDialog.Builder builder =
            DialogHelper2.createTipsDialog(ParentLoginActivity.this, R.string.hnid_string_child_create_desc_honor, 0);
        builder.setPositiveButton(R.string.CS_i_known, dialogOnClickListener);
        AlertDialog mDialog = builder.create();
        addManagedDialog(mDialog);
        DialogHelper2.enableDialogCutoutMode(mDialog);
        // The dialog is registered as managed even when it is not shown because the activity is
        // finishing.
        if (!isFinishing()) {
            mDialog.show();
        }
    }

    private void onDiffSiteIdDialogConfirm(DialogInterface dialog, int which){
        dialog.dismiss();
        LogX.i(TAG, "showDiffSiteIdDialog dismiss", true);
        mPasswordEdit.setText("");
        mNextButton.setEnabled(false);
    }

    @Override
    public void showDisabledDialog() {
        // Replaces mDialog, and the dialog is not shown once the activity is finishing.
        mDialog = DialogHelper2.createSingleButtonDialog(this,
            getString(R.string.CS_pwd_disable_show_msg), getString(R.string.CS_know)).create();
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(mDialog);
            mDialog.show();
        }
    }

    /**
     * is auth code input error
     *
     * @param type type
     */
    @Override
    public void setVerifyCodeError(int type) {
        // Resolves the resource id to text. An empty string therefore clears the error, while any
        // non-empty message sets it.
        String errStr = getString(type);
        setVerifyCodeError(errStr);
    }

    private void setVerifyCodeError(String errorStr) {
        // An empty string clears the flag and disables the tip. Otherwise the flag is set, and the
        // tip is enabled before its text is set. The flag is what keeps the confirm button
        // disabled.
        if (TextUtils.isEmpty(errorStr)) {
            hasVerifyCodeEditError = false;
            mAuthCodeEditErrorTip.setError(errorStr);
            mAuthCodeEditErrorTip.setErrorEnabled(false);
        } else {
            hasVerifyCodeEditError = true;
            mAuthCodeEditErrorTip.setErrorEnabled(true);
            mAuthCodeEditErrorTip.setError(errorStr);
        }
    }

    /**
     * show account input error
     *
     * @param isPhone       whether the account is a phone number
     * @param isPhoneOrMail whether the account is a phone number or an email
     */
    @Override
    public void showAccountInputError(boolean isPhone, boolean isPhoneOrMail) {
        // Without a retrieve button there is no code dialog, so nothing is shown. When the account
        // is neither a phone number nor an email, the message says the username does not exist. A
        // phone number gets the phone-exists message, and anything else the email-exists message.
        if (mRetrieveButton == null) {
            return;
        }
        String errorTips;
        if (!isPhoneOrMail) {
            errorTips = getString(R.string.CS_username_not_exist);
        } else if (isPhone) {
            errorTips = getString(R.string.CS_phone_already_exist);
        } else {
            errorTips = getString(R.string.hnid_email_already_exist_zj);
        }
        // Resets the countdown and clears the old error before setting the new tip, then selects
        // the code so the user can retype it.
        cleanSelectMsg();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        cleanErrorTip();
        mAuthCodeEditErrorTip.setError(errorTips);
        mAuthCodeEditText.requestFocus();
        mAuthCodeEditText.selectAll();
    }

    @Override
    public void setParentIsoCountryCode(String countryIsoCode) {
        this.parentIsoCountryCode = countryIsoCode;
    }

    /**
     * show behavior verify fail
     */
    @Override
    public void showBehaviorVarifyFail() {
        // Shows the behavior-verification failure message with a single acknowledge button.
        showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
    }

    @Override
    public void showPhoneNumberInvalid() {
        // Without a retrieve button, nothing is reset. Otherwise the countdown, the retrieve text
        // and the code error are cleared.
        if (mRetrieveButton == null) {
            return;
        }
        cleanSelectMsg();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        cleanErrorTip();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Lets the presenter and the behavior verifier lay out their open dialogs again for the
        // new configuration.
        super.onConfigurationChanged(newConfig);
        if (mPresenter != null) {
            mPresenter.changeDialogLayout();
        }
        behaviorVerifyManager.changeLayout();
    }

    @Override
    public boolean isSupportBioAuth(String userAccount, String site) {
        // Biometric authentication is never offered on this screen, whatever the account or site.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void startFigureVerifyCode(Bundle outerBundle, String countryCode) {
        // A null bundle starts nothing. Countries needing a captcha go to the presenter's captcha
        // request. Otherwise the figure code screen opens under request 306, and a riskFlag whose
        // fourth character is '1' switches the title. For example, "0001" gives the
        // change-password title, while "000" is too short and keeps the default.
        if (outerBundle == null) {
            return;
        }
        String riskFlag = outerBundle.getString("riskFlag");
        if (CaptchaHelper.needsCaptcha(countryCode)) {
            if (mPresenter != null) {
                mPresenter.getJyCaptchaRequest(false, mSiteIdNotLoginIn);
            }
        } else {
            int titleRes = R.string.hnid_warm_tips_verify_code;
            if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 4 && riskFlag.charAt(3) == '1') {
                titleRes = R.string.hnid_warm_tips_verify_change_pwd;
            }
            startActivityForResult(AccountIntentFactory.getFigureVerifyCodeIntent(mUsername, mSiteIdNotLoginIn, titleRes), 306);
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    // 如果有短信权限并且多选框选中，则读取验证码
    private boolean isAutoReadAuthCode() {
        // The auto-read check box must also be visible. A hidden but checked box does not count as
        // auto-read.
        return (hasSmsPermInManifest && null != mAutoReadCheckBox && mAutoReadCheckBox.getVisibility() == View.VISIBLE
            && mAutoReadCheckBox.isChecked());
    }

    @Override
    public void addPasswordStrategy(ErrorStatus status, Bundle outerBundle) {

    }

    @Override
    public void registAccountStrategy(ErrorStatus status, Bundle outerBundle) {

    }


    @Override
    public void reUserLogin(int result, Intent data) {
        // Runs the base presenter's recheck and then submits a new parent check, so both requests
        // are issued for the same result.
        mLoginBasePresenter.reCheckParentAccount(result, data);

        checkFigureParentAccount(data, getAccountPwd());
    }

    public void checkFigureParentAccount(Intent data, String accountPwd) {
        // Uses mUsername with the SMS-read mVerifyCode and mAuthType. The encrypted password
        // reaches the request through getUserLoginData's mAccountPwd.
        UserLoginData userLoginData = getUserLoginData();
        AuthData authData = new AuthData(mUsername, mVerifyCode, mAuthType);
        authData.setFlag(LOGIN_FLAG);
        LogX.i(TAG, "start verify", true);
        // not show warm tips after login
        mLoginBasePresenter.setShowWarmTips(false);
        mBundle.putString("guardianaccount", mUsername);
        ParentAccountVerifyCase.RequestValues.ParentAccountVerifyRequestBuilder requestBuilder =
                new ParentAccountVerifyCase.RequestValues.ParentAccountVerifyRequestBuilder(userLoginData);
        requestBuilder.setAuthData(authData);
        ParentAccountVerifyCase.RequestValues requestValues = requestBuilder.build();
        mPresenter.checkParentAccount(requestValues, userLoginData.getSiteID(), true);
    }

    @Override
    public void checkParentAccount(){
        // Same request as checkFigureParentAccount but with the account type fixed at "2". A type
        // 2 selection in the multi-site dialog calls it once the site and login id are stored.
        UserLoginData userLoginData = getUserLoginData();
        AuthData authData = new AuthData(mUsername, mVerifyCode, "2");
        authData.setFlag(LOGIN_FLAG);
        LogX.i(TAG, "start verify", true);
        // not show warm tips after login
        mLoginBasePresenter.setShowWarmTips(false);
        mBundle.putString("guardianaccount", mUsername);
        ParentAccountVerifyCase.RequestValues.ParentAccountVerifyRequestBuilder requestBuilder =
                new ParentAccountVerifyCase.RequestValues.ParentAccountVerifyRequestBuilder(userLoginData);
        requestBuilder.setAuthData(authData);
        ParentAccountVerifyCase.RequestValues requestValues = requestBuilder.build();
        mPresenter.checkParentAccount(requestValues, userLoginData.getSiteID(), true);
    }

    private UserLoginData getUserLoginData() {
        // Built fresh on each call from the current fields, so the site and login id must be
        // stored before a request. The second setLoginID replaces the empty one set just before
        // it.
        UserLoginData.UserLoginDataBuilder builder = new UserLoginData.UserLoginDataBuilder(mUsername, mAccountPwd);
        builder.setSiteID(mSiteIdNotLoginIn);
        builder.setLoginID("");
        builder.setSmsCodeType(mSmsCodeType);
        builder.setLoginID(mLoginID);
        builder.setReqTokenType(getRequestTokenType());
        builder.setFromChooseAccount(isFromChooseAccount);
        builder.setFromThirdAccAccount(isThirdAccountLogin());
        builder.setFromQuickLogin(HnAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay());
        builder.setClientAndChannel(getAppId(), getChannelId());
        builder.setSiteDomain(getSiteDomain());
        builder.setOauthDomain(getOauthDomain());
        builder.setHomeZone(getHomeZone());
        return builder.build();
    }

    @Override
    public void showRiskFigureError() {
        // Resets the retrieve button and the countdown before handing the risk result to
        // RiskHelper.
        resetGetAuthCodeButtonState();
        RiskHelper.handleRiskFigure(this);
    }

    @Override
    public boolean isParentVerifyDialogShow() {
        LogX.i(TAG, "isParentVerifyDialogShow isVerifyDialogShow = " + isVerifyDialogShow, true);
        return isVerifyDialogShow;
    }

    @Override
    public void dealRequestCodeCountryCodeResult(int resultCode, int requestCode, Intent data) {

    }

    @Override
    public void showRiskRefuseError() {
        // Resets the retrieve button and the countdown, then shows the refuse-change dialog.
        resetGetAuthCodeButtonState();
        showRefuseChangeDlg();
    }

    @Override
    public void reCheckParentAccount(ParentCheckAuthCodeCase.RequestValues requestValues) {
        // Copies the account, code and type from the presenter's request into a new verify request
        // that uses this activity's login data.
        UserLoginData userLoginData = getUserLoginData();
        AuthData authData = new AuthData(requestValues.getUserAccount(), requestValues.getAuthCode(),
            requestValues.getAccountType());
        authData.setFlag(LOGIN_FLAG);
        LogX.i(TAG, "start verify", true);
        // not show warm tips after login
        mLoginBasePresenter.setShowWarmTips(false);
        mBundle.putString("guardianaccount", mUsername);
        ParentAccountVerifyCase.RequestValues.ParentAccountVerifyRequestBuilder requestBuilder =
                new ParentAccountVerifyCase.RequestValues.ParentAccountVerifyRequestBuilder(userLoginData);
        requestBuilder.setAuthData(authData);
        ParentAccountVerifyCase.RequestValues requestValues1 = requestBuilder.build();
        mPresenter.checkParentAccount(requestValues1, userLoginData.getSiteID(), true);
    }

    @Override
    public void showPhoneHasExistError() {
        // Resets the code input and focuses it before showing the phone-exists dialog.
        resetAccountInputState();
        Dialog dialog = DialogHelper2.createPhoneExistDialogBuilder(this).create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    @Override
    public void showOverTimeDialog() {
        // Nothing is shown once the activity is finishing. Acknowledging exits with result 0 and
        // an isOverTime extra, and the dialog is registered after it is shown.
        if (isFinishing()) {
            return;
        }
        mDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setTitle(getResources().getString(R.string.hnid_string_account_protect_overtime_msg))
                .setPositiveButton(R.string.CS_know,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("isOverTime", true);
                        exit(0, intent);
                    }
                })
                .show();
        addManagedDialog(mDialog);
        DialogHelper2.enableDialogCutoutMode(mDialog);
    }

    @Override
    public void dealMultiSiteIdInfoList(ArrayList<SiteInfo> siteInfos) {
        LogX.i(TAG, "dealMultiSiteIdInfoList start.", true);
        // More than one phone country gives a sorted picker of type 0. Exactly one goes straight
        // on to the registration-country step. None makes the progress dialog cancelable and
        // dismisses it.
        ArrayList<SiteInfo> phoneCountryInfoList = mLoginBasePresenter.getUniqueCySiteInfoList(siteInfos);
        ArrayList<SiteInfo> uniquePhoneSiteInfoList = SiteCountryDataManager.getInstance()
                .updateSiteInfoISOCodeByCountryCode(phoneCountryInfoList);
        LogX.i(TAG, " has more siteid:" + uniquePhoneSiteInfoList.size(), true);
        if (uniquePhoneSiteInfoList.size() > 1) {
            dismissProgressDialog();
            Collections.sort(uniquePhoneSiteInfoList, LoginBasePresenter.PHONE_CY_COMPARATOR);
            // dialog listing phone countries
            int type = 0;
            showMultiCountrySiteAndAccountDialog(type, uniquePhoneSiteInfoList, siteInfos);
        } else if (uniquePhoneSiteInfoList.size() == 1) {
            handledSelectPhoneCountrySuccess(siteInfos, uniquePhoneSiteInfoList.get(0),false);
            LogX.i(TAG, "only has one phone country:", true);
        } else {
            setDialogAutoCancelable(true);
            dismissProgressDialog();
            LogX.e(TAG, "exception phoneCountryInfoList == null or size <=0", true);
        }
    }

    @Override
    public void showMultiCountrySiteAndAccountDialog(int type,
                    ArrayList<SiteInfo> siteInfoArrayList, ArrayList<SiteInfo> siteInfos) {
        LogX.i(TAG, "showMultiCountrySiteAndAccountDialog start.", true);
        // type selects the list content and what a tap does: 0 phone country, 1 registration
        // country, 2 account. The tap is handled in onMultiCountryAccountItemClick.
        MultiCountrySiteAccountAdapter mAdapter = new MultiCountrySiteAccountAdapter(siteInfoArrayList, type);
        //create dialog
        final Dialog dialog = mLoginBasePresenter.createMultiCountrySiteAndAccountDialog(type, mAdapter);
        //set listener
        mAdapter.setMultiCountryAccountItemClickListener(position -> onMultiCountryAccountItemClick(dialog, siteInfoArrayList, type, siteInfos, position));
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
    }

    /**
     * position indexes siteInfoArrayList, the list that was shown. siteInfos is the full list,
     * which is passed on for further narrowing.
     */
    private void onMultiCountryAccountItemClick(Dialog dialog, ArrayList<SiteInfo> siteInfoArrayList, int type, ArrayList<SiteInfo> siteInfos, int position){
        dialog.dismiss();
        SiteInfo user = siteInfoArrayList.get(position);
        LogX.i(TAG, "onMultiCountryAccountItemClick:" + type, true);
        mOperateDes = "click multi country account item";
        HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, mOperateDes);
        switch (type) {
            // country, site and account selected
            case 2:
                // Type 2 stores the site and login id before the check, because getUserLoginData
                // reads both. The domain is updated only when the user did not come from choosing
                // an account.
                mSiteIdNotLoginIn = user.getSiteID();
                mLoginID = user.getLoginID();
                if (!isFromChooseAccount) {
                    setMultiActiveDomain(user);
                }
                checkParentAccount();
                break;

            // registration country selected
            case 1:
                mPresenter.handledSelectRegCountry(siteInfos, user, true);
                break;

            // phone country selected
            case 0:
                handledSelectPhoneCountrySuccess(siteInfos, user,true);
                break;

            default:
                break;
        }
    }

    /**
     * Narrows the full list to the registration sites of one phone country. With exactly one site,
     * a passing isHonorBrandAndNoSiteId1 check shows the different-site dialog, and otherwise the
     * site goes to the presenter. Several sites show a sorted type 1 picker. An empty result does
     * nothing, and the progress dialog stays.
     */
    private void handledSelectPhoneCountrySuccess(ArrayList<SiteInfo> siteInfos, SiteInfo siteInfo,boolean isSelectDialog) {
        LogX.i(TAG, "handledSelectPhoneCountrySuccess:", true);
        ArrayList<SiteInfo> regCyList = mLoginBasePresenter.getUniqueSiteInfoListByCy(siteInfos, siteInfo.getCy());
        if (regCyList.size() == 1) {
            SiteInfo siteInfoNew = regCyList.get(0);
            if (BaseUtil.isHonorBrandAndNoSiteId1(siteInfoNew.getSiteID())) {
                LogX.i(TAG, "enter target device siteID:" + siteInfoNew.getSiteID(), true);
                dismissProgressDialog();
                showDiffSiteIdDialog();
            } else {
                mPresenter.handledSelectRegCountry(siteInfos, siteInfoNew, isSelectDialog);
            }
        } else if (regCyList.size() > 1) {
            // show regCy select dialog
            Collections.sort(regCyList, LoginBasePresenter.PHONE_REG_COMPARATOR);
            setDialogAutoCancelable(true);
            dismissProgressDialog();

            int siteCountType = 1;
            showMultiCountrySiteAndAccountDialog(siteCountType, regCyList, siteInfos);
        }
    }

    @Override
    public ArrayList<SiteInfo> getAllSiteInfoListByCyAndRegCy(ArrayList<SiteInfo> allSiteInfoList, String countryCode,
                    String regCountryCode) {
        return mLoginBasePresenter.getAllSiteInfoListByCyAndRegCy(allSiteInfoList, countryCode, regCountryCode);
    }

    @Override
    public void showErrorDialog(int errorCode, boolean isChinese) {
        int errorStrId;
        // The two overload codes keep the tips title and choose phone or email wording through
        // mPresenter.isPhone(mAuthType). Any other code uses the generic message with 0 as the
        // title argument.
        int defaultString = R.string.CS_title_tips;
        // verification code requests overloaded within 24 hours
        if (70001104 == errorCode) {
            errorStrId = mPresenter.isPhone(mAuthType) ?
                    R.string.CS_verification_code_sms_overload_24h :
                    R.string.CS_verification_code_email_overload_24h;
        // verification code requests overloaded within 1 hour
        } else if (70001102 == errorCode) {
            errorStrId = mPresenter.isPhone(mAuthType) ?
                    R.string.CS_verification_code_sms_overload_1h :
                    R.string.CS_verification_code_email_overload_1h;
        } else {
            errorStrId = R.string.CS_ERR_for_unable_get_data;
            defaultString = 0;
        }

        // Replaces mDialog. It is shown only when it was created and the activity is not
        // finishing.
        mDialog = DialogHelper2.createTipsDialog(this, errorStrId, defaultString).create();
        if (mDialog != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(mDialog);
            mDialog.show();
        }
    }

    @Override
    public void showInputError() {
        // Sets the tip text without setting hasVerifyCodeEditError, then focuses and selects the
        // code so it can be retyped.
        mAuthCodeEditErrorTip.setError(getString(R.string.CS_input_right_verifycode));
        mAuthCodeEditText.requestFocus();
        mAuthCodeEditText.selectAll();
    }

    @Override
    public void showVerifyCodeErrorManyTimesDialog() {
        // Reuses the disabled-password message, shown with the navigation bar hidden. The dialog
        // is not kept in mDialog.
        AlertDialog dialog = DialogHelper2.createSingleButtonDialog(this,
            getString(R.string.CS_pwd_disable_show_msg), getString(R.string.CS_know)).create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    @Override
    public void showLoginExceptionDialog(Bundle errInfo, String errMsg) {
        // Hides the keyboard first. The message dialog appears only when errMsg is non-empty, and
        // errInfo is ignored.
        if (mPasswordEdit != null) {
            DialogHelper2.hideSoftInput(this, mPasswordEdit.getWindowToken());
        }
        if (!TextUtils.isEmpty(errMsg)) {
            showLoginExceptionDialog(errMsg);
        }
    }

    private void setSpanClick(HwTextView textView, String linkStr, String agreeID, boolean isAddUnderLine) {
        // Tapping the span opens agreement agreeID and then reports the parent-consent child-mode
        // event.
        DialogHelper2.setClickableSpan(textView, linkStr, new ClickSpan(getApplicationContext()) {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i(TAG, "onClick guardian agreement", true);
                onSpanClick(agreeID);
                reportChileModeEvent("HNID_CLICK_OPEN_CHILDMODE_ACTIVITY_PARENT_CONSENT");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, isAddUnderLine);
    }

    private void onSpanClick(String agreeID){
        LogX.i(TAG, "enter onSpanClick", true);
        // Uses mSiteId and the launch country, not the site chosen during login.
        Intent webAgree = IntentFactory.getPrivacyPolicyIntent(agreeID, mSiteId,
            getIntent().getStringExtra("countryIsoCode"));
        startActivity(webAgree);
    }

    private void onPhoneVerifyOptionClick(View view){
        // If the map has no account of type "2", the previous choice stays. The verify dialog is
        // rebuilt before the factor list is dismissed.
        if (null != mUserAccountMap && null != mUserAccountMap.get("2")) {
            mUserAccountInfo = mUserAccountMap.get("2");
        }
        showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
        if (null != mParentVerifyFactorsDialog) {
            mParentVerifyFactorsDialog.dismiss();
        }
    }

    private void onEmailVerifyOptionClick(View view){
        // Same as the phone option but for type "1". A missing entry keeps whatever account was
        // targeted before.
        if (null != mUserAccountMap && null != mUserAccountMap.get("1")) {
            mUserAccountInfo = mUserAccountMap.get("1");
        }
        showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
        if (null != mParentVerifyFactorsDialog) {
            mParentVerifyFactorsDialog.dismiss();
        }
    }

    private void onSecPhoneVerifyOptionClick(View view){
        // Same as the phone option but for type "6", the type that also gets the SMS hint in the
        // code dialog.
        if (null != mUserAccountMap && null != mUserAccountMap.get("6")) {
            mUserAccountInfo = mUserAccountMap.get("6");
        }
        showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
        if (null != mParentVerifyFactorsDialog) {
            mParentVerifyFactorsDialog.dismiss();
        }
    }

    private void onSecEmailVerifyOptionClick(View view){
        // Same as the phone option but for type "5". updateFactorAdapter also sends every
        // unrecognized type to this handler.
        if (null != mUserAccountMap && null != mUserAccountMap.get("5")) {
            mUserAccountInfo = mUserAccountMap.get("5");
        }
        showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
        if (null != mParentVerifyFactorsDialog) {
            mParentVerifyFactorsDialog.dismiss();
        }
    }

    public void showFactorListDialog(Bundle outerBundle, ArrayList<UserAccountInfo> mAccountList) {
        // Fills the card list before the dialog is created. The dialog's only button, Cancel,
        // returns to the verify dialog.
        View view = View.inflate(this, R.layout.parent_verify_factor_list, null);
        mListView = (CardListView) view.findViewById(R.id.hwid_risk_recheck_other_ways_list);
        mListView.clearFocus();
        updateFactorAdapter(outerBundle, mAccountList);
        if (mCardManager != null) {
            mListView.setCardManager(mCardManager);
        }
        mParentVerifyFactorsDialog = createCustomDialog(view, getString(R.string.hnid_string_choose_verify_method_dialog_title));
        setFactorDlgOnClickAndKeyListener(mParentVerifyFactorsDialog);
    }

    @Override
    public void updateFactorAdapter(Bundle bundle, ArrayList<UserAccountInfo> mAccountList) {
        // Clears the old cards first. A null list therefore leaves the manager empty with no
        // container added.
        mCardManager.clear();
        ListCard greenLineView = new ListCard(this);

        if (mAccountList == null) {
            return;
        }
        // Types "2", "6" and "1" map to their own handlers, and any other type uses the type "5"
        // handler. All lines share one card, added as a single container after the loop.
        for (UserAccountInfo info : mAccountList) {
            if ("2".equals(info.getAccountType())) {
                mCardManager.addCardLine(greenLineView,
                    getString(R.string.hnid_identity_choose_msg, info.getUserAccount()),
                     mTwoStepPhoneVerifyClick, "");
            } else if ("6".equals(info.getAccountType())) {
                mCardManager.addCardLine(greenLineView,
                    getString(R.string.hnid_identity_choose_msg, info.getUserAccount()),
                    mTwoStepSecPhoneVerifyClick, "");
            } else if ("1".equals(info.getAccountType())) {
                mCardManager.addCardLine(greenLineView,
                    getString(R.string.hnid_identity_choose_msg, info.getUserAccount()),
                    mTwoStepEmailVerifyClick, "");
            } else {
                mCardManager.addCardLine(greenLineView,
                    getString(R.string.hnid_identity_choose_msg, info.getUserAccount()),
                     mTwoStepSecEmailVerifyClick, "");
            }
        }
        mCardManager.addContainer(greenLineView);
        if (mListView != null) {
            mListView.setCardManager(mCardManager);
        }
    }

    private void reportChileModeEvent(String event){
        LogX.i(TAG, "Report the chileMode event", true);
        UserInfo userInfo = HnIDMemCache.getInstance(this).getUserInfo();
        // Reports only when the cached user exists and its national code is "cn", ignoring case.
        if (null != userInfo && "cn".equalsIgnoreCase(userInfo.getNationalCode())) {
            LogX.i(TAG, "Report the chileMode event", true);
            HiAnalyticsUtil.getInstance().onEventReport(event, mTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRequestTokenType),
                new String[]{ParentLoginActivity.class.getSimpleName()});
        }
    }

    private void startReportAnalytic(String event) {
        // Reports with error code 0, which also removes any errcode left in the shared map.
        startReportAnalytic(event, 0);
    }

    public void startReportAnalytic(String event, int errCode) {
        // The scene description is nested: the inner call uses the OOBE state and the token type,
        // and the outer call wraps that result with false.
        HiAnalyticsUtil.getInstance().onEventReport(event, mTransID,
            AnaHelper.getScenceDes(false, AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType)), true,
            getHiAnalyticsMap(errCode));
    }
}
