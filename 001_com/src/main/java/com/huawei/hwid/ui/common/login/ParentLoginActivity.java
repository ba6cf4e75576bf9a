/*
 * Runs the guardian sign-in screen used while a child account is being created: the guardian
 * enters a username and password, proves control of a phone number or email address with a
 * one-time code, and is then sent on to an agreement or nickname screen. Next checks the public
 * key, encrypts the password and hands the username to ParentLoginVerifyPresenter, which calls
 * back into the ParentLoginContract.View methods here to pick a site, show dialogs or move on.
 * Every verify dialog re-inflates its layout and rebinds the shared code field, retrieve button
 * and error tip, so later calls act only on the newest dialog. mHandler drives the retrieve
 * countdown and receives codes read from SMS. initData must run before initResourceRefs, because
 * the agreement tip reads mLayoutID and the listeners use mPresenter.
 */
package com.huawei.hwid.ui.common.login;

import android.Manifest;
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
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.ClickSpan;
import com.huawei.hwid.ui.common.MultiCountrySiteAccountAdapter;
import com.huawei.hwid.ui.common.PasswordStyleAdapter;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.usecase.ParentAccountVerifyCase;
import com.huawei.hwid20.usecase.ParentCheckAuthCodeCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.hwid20.view.CardListView;
import com.huawei.support.widget.HwErrorTipTextLayout;

import app.core.base.util.crypto.PasswordEncryptor;
import app.core.base.util.helper.AccountDeleter;
import app.core.base.util.helper.AuthCodeOplogHelper;
import app.core.base.util.helper.CaptchaRiskChecker;
import app.core.base.util.helper.DialogHelper;
import app.core.ui.key.KeyManager;
import app.core.ui.card.CardItem2;
import app.core.ui.card.CardManager;
import app.core.ui.AgreementIntentFactory;
import app.core.ui.BundleIntentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view half of ParentLoginContract. The presenter runs the requests and reports back
 * through the overridden methods, while LoginBaseActivity supplies the shared login state, such as
 * mUsername, mAccountPwd, mSiteIdNotLoginIn and mLoginBasePresenter.
 */
public class ParentLoginActivity extends LoginBaseActivity implements ParentLoginContract.View {
    public static final String USER_ID = "userId";

    /**
     * Has two roles: it is the message code for a countdown tick, and it is a factor in the
     * countdown length, since SEND_TIME * 30 gives 60 seconds.
     */
    public static final int SEND_TIME = 2;

    /**
     * Passed to AccountDeleter.startForgetPwd. onActivityResult has no branch for this code, so
     * its result reaches only the 9999 check and the superclass.
     */
    public static final int REQ_CODE_FORGET_PASSWORD = 1020;

    public CardListView mListView = null;

    /**
     * Built at field initialisation with this activity as its context. updateFactorAdapter clears
     * it and refills it each time the factor list is rebuilt.
     */
    public CardManager mCardManager = new CardManager(this);

    public String mUserId;

    /**
     * Goes into the analytics scene description and into the bundle sent to the nickname screen.
     */
    public String mRequestTokenType = "";

    public TextView mNextButton = null;

    public TextView mBackButton = null;

    /**
     * Dialog that goes to the nickname screen on its positive button and finishes the activity on
     * its negative button. The button listener tells it apart by reference.
     */
    public CustomAlertDialog mAcctCreateAlertDialog;

    public CustomAlertDialog mChildAcctCreateDialog;

    /**
     * Reassigned each time a verify dialog is built. The button listeners compare the clicked
     * dialog against the current value, so only the newest verify dialog runs the verify branch.
     */
    public CustomAlertDialog mParentVerifyDialog;

    public CustomAlertDialog mParentVerifyFactorsDialog;

    /**
     * The verification target currently chosen. Its type sets the code field hint and the AuthData
     * type. When it is null, the first list entry and type "2" are used instead.
     */
    public UserAccountInfo mUserAccountInfo;

    public ArrayList<UserAccountInfo> mUserAccountInfos;

    /**
     * Holds the last bundle given to showCustomDialog or showCreateAlertDlg. It is reused when a
     * factor is picked and when jumping to the nickname screen.
     */
    public Bundle verifyBundle;

    public HwErrorTipTextLayout mAuthCodeEditErrorTip;

    public TextView mAccountText;

    public EditText mAuthCodeEditText;

    public TextView mRetrieveButton = null;

    public Button mConfirmButton;

    /**
     * Starts at "2" and is recomputed in goRetrieveButton. showErrorDialog passes it to the
     * presenter to choose the SMS or email wording, and checkFigureParentAccount sends it as the
     * AuthData type.
     */
    public String mAuthType = "2";

    /**
     * Created in requestPhoneAuthCodeStart and consumed by getAuthCodeError, which sets it back to
     * null.
     */
    public OpLogItem oplogAC = null;

    public TextView mChooseVerify;

    /**
     * Holds two kinds of value over time. initData stores the ISO code from the launch bundle, and
     * displayVerifyAuthCode then replaces it with "+" and the site's telephone code, which is the
     * value getAuthCode receives.
     */
    public String mCountryCode;

    /**
     * Starts true and is set true again only when offline. While it is false, the retrieve click
     * shows an overload toast and sends nothing.
     */
    public boolean mIsGetCode = true;

    /**
     * The base time for the countdown. startCountDown resets it, so each retrieve restarts the
     * full 60 seconds.
     */
    public long mRetrieveClickTime = System.currentTimeMillis();

    /**
     * The click timestamp handed to smsContentObserver, so only SMS messages arriving after the
     * click are considered.
     */
    public long retrieveClickTime = 0L;

    /**
     * While this is true, setRetrieveButtonEnabled keeps the button disabled whatever argument it
     * gets. The flag must be cleared first to re-enable the button.
     */
    public boolean mCountDownFlag = false;

    /**
     * Keyed by account type. If two entries share a type, the later one wins, and entries from an
     * earlier list stay until a new entry with the same type replaces them.
     */
    public Map<String, UserAccountInfo> mUserAccountMap = new HashMap<String, UserAccountInfo>();

    public ParentLoginVerifyPresenter mPresenter;

    public static final int REQUEST_PARENT_AGREEMENT_FRAGMENT = 1010;

    public static final int REQUEST_TO_NICKNAME = 1103;

    public RelativeLayout mStepLayout;

    public FrameLayout passwordDisplayLayout;

    public String parentIsoCountryCode;

    public String mAuthName;

    /**
     * Set as the login flag on every AuthData built in this class.
     */
    public static final String LOGIN_FLAG = "1";

    /**
     * Set from the site chosen in a type 2 multi-country dialog, and passed to the UserLoginData
     * builder as the phone number.
     */
    public String mLoginID = "";

    public static final String TAG = "ParentLoginActivity";

    public ArrayList<UserAccountInfo> mAuthcodeSendList;
    /**
     * Set by setVerifyCodeError and cleared by cleanErrorTip. While it is set, the focus check is
     * skipped and the confirm button stays disabled.
     */
    public boolean hasVerifyCodeEditError = false;
    public TextView parentAgreeTip;
    /**
     * Computed in initData from the launch country and site. showParentAgreeTip uses it to decide
     * whether the guardian agreement link appears.
     */
    public String mLayoutID;
    /**
     * The launch extras. They are merged into the bundles sent to the agreement and nickname
     * screens, and "guardianaccount" is written into them before each verify request. When they
     * are null, initData returns early and mPresenter stays null.
     */
    public Bundle mBundle;
    public AccountStepsData mAccountStepsData;

    public AccountDeleter.SmsContentObserver smsContentObserver;

    public CheckBox mAutoReadCheckBox;
    /**
     * Filled from message 1 of mHandler, which carries a code read from SMS. checkParentAccount
     * and checkFigureParentAccount send this value, while the dialog's positive button reads the
     * typed code instead.
     */
    public String mVerifyCode;
    /**
     * Passed to the UserLoginData builder as the device type.
     */
    public String mSmsCodeType;
    public boolean mIsLogin;
    public String mPhoneNumber;
    public LinearLayout mMainContentLayout;
    public HwErrorTipTextLayout mUserNameErrorTip;
    public HwErrorTipTextLayout mPasswordErrorTip;

    // 1: verification code read from SMS, 2: countdown tick, 99: reset the retrieve button
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The countdown re-posts itself every 200 ms until the remaining time reaches zero, so
            // it stops by itself. Message 99 re-enables the code field, and message 1 is only
            // accepted while READ_SMS is still granted.
            switch (msg.what) {
                case SEND_TIME:
                    // The elapsed time is truncated to whole seconds. For example, 15.7 s after
                    // the click gives 60 - 15 = 45, and at 60 s or later the value is 0 or less,
                    // so the else branch restores the button.
                    final int remainTime = SEND_TIME * 30
                            - (int) ((System.currentTimeMillis() - mRetrieveClickTime) / 1000);
                    if (remainTime > 0) {
                        // The flag is set before setRetrieveButtonEnabled(false) so that the
                        // button reads as locked for the whole countdown.
                        mCountDownFlag = true;
                        mHandler.sendEmptyMessageDelayed(SEND_TIME, 200);
                        setRetrieveButtonText(getResources().getString(R.string.CS_retry_count_down_modify, remainTime));
                        setRetrieveButtonEnabled(false);
                    } else {
                        // The flag is cleared before the button is enabled, because
                        // setRetrieveButtonEnabled ignores its argument while the flag is true.
                        mCountDownFlag = false;
                        setRetrieveButtonEnabled(true);
                        setRetrieveButtonText(getString(R.string.CS_retrieve_again));
                    }
                    break;
                case 99:
                    mRetrieveButton.setText(getString(R.string.CS_retrieve_again));
                    mAuthCodeEditText.setEnabled(true);
                    break;
                case 1:
                    if (BaseUtil.isPermissionGranted(getPackageManager(), Manifest.permission.READ_SMS,
                            getPackageName())) {
                        mVerifyCode = (String) msg.obj;
                        // A non-empty code from SMS clears any error shown on the code field.
                        if (!TextUtils.isEmpty(mVerifyCode)) {
                            cleanErrorTip();
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public View.OnClickListener mNextBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            verifyParentInfos();
        }
    };

    /**
     * Reports a cancel event and closes the screen without sending a result.
     */
    public View.OnClickListener mBackBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            startReportAnalytic("HWID_CLICK_VERIFY_PARENT_V1_CANCEL");
            finish();
        }
    };

    /**
     * Runs only when the code field loses focus. If there is no error and the field has text,
     * checkAuthCode checks the length. Otherwise the confirm button is recomputed, which leaves it
     * disabled while the error flag is set or the field is empty.
     */
    public View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus == false) {
                String authCode = mAuthCodeEditText == null ? "" : mAuthCodeEditText.getText().toString();
                if (!hasVerifyCodeEditError && !TextUtils.isEmpty(authCode)) {
                    // check account
                    checkAuthCode(null, authCode);
                } else {
                    LogX.e(TAG, "null or error exist", true);
                    setConfirmBtnStatus(false);
                }
            }
        }
    };

    /**
     * The retrieve button of the verify dialog. When online, a countdown tick is posted at once.
     * The SMS observer is given the click time, and goRetrieveButton then sends the code request
     * and, when online, restarts the countdown base.
     */
    public View.OnClickListener mReviousBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            startReportAnalytic("HWID_CLICK_VERIFY_PARENT_V2_GET_AUTH_CODE");
            if (!mIsGetCode) {
                DialogHelper.showToast(ParentLoginActivity.this, R.string.CS_overload_message);
                return;
            }
            retrieveClickTime = System.currentTimeMillis();
            if (BaseUtil.networkIsAvaiable(ParentLoginActivity.this)) {
                mHandler.sendEmptyMessageDelayed(SEND_TIME, 0);
            } else {
                mIsGetCode = true;
                mHandler.removeMessages(SEND_TIME);
            }
            long lastClickTime = retrieveClickTime;
            if (smsContentObserver != null) {
                smsContentObserver.setStartTime(lastClickTime);
            }
            goRetrieveButton();
        }
    };

    /**
     * Picks the map entry of type "2" if one exists, otherwise keeps the current selection. It
     * then rebuilds and shows the verify dialog before dismissing the factor list.
     */
    public View.OnClickListener mTwoStepPhoneVerifyClick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // phone verify
            if (mUserAccountMap != null && mUserAccountMap.get("2") != null) {
                mUserAccountInfo = mUserAccountMap.get("2");
            }
            showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
            if (mParentVerifyFactorsDialog != null) {
                mParentVerifyFactorsDialog.dismiss();
            }
        }
    };

    /**
     * Same as the phone choice, but for the map entry of type "6".
     */
    public View.OnClickListener mTwoStepSecPhoneVerifyClick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // secondary phone verify
            if (mUserAccountMap != null && mUserAccountMap.get("6") != null) {
                mUserAccountInfo = mUserAccountMap.get("6");
            }
            showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
            if (mParentVerifyFactorsDialog != null) {
                mParentVerifyFactorsDialog.dismiss();
            }
        }
    };

    /**
     * Same as the phone choice, but for the map entry of type "1".
     */
    public View.OnClickListener mTwoStepEmailVerifyClick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // email verify
            if (mUserAccountMap != null && mUserAccountMap.get("1") != null) {
                mUserAccountInfo = mUserAccountMap.get("1");
            }
            showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
            if (mParentVerifyFactorsDialog != null) {
                mParentVerifyFactorsDialog.dismiss();
            }
        }
    };

    /**
     * Same as the phone choice, but for the map entry of type "5". updateFactorAdapter also routes
     * every type other than 2, 6 and 1 to this listener.
     */
    public View.OnClickListener mTwoStepSecEmailVerifyClick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // secondary email verify
            if (mUserAccountMap != null && mUserAccountMap.get("5") != null) {
                mUserAccountInfo = mUserAccountMap.get("5");
            }
            showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
            if (mParentVerifyFactorsDialog != null) {
                mParentVerifyFactorsDialog.dismiss();
            }
        }
    };

    /**
     * Calls goRetrieveButton directly, without the overload check, the analytics event or the SMS
     * observer update done by mReviousBtnListener.
     */
    public View.OnClickListener mRetrieveButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            goRetrieveButton();
        }
    };

    /**
     * The dialog cannot be closed by touching outside it. Its buttons are added later by
     * setDlgOnClickAndKeyListener or setFactorDlgOnClickAndKeyListener.
     */
    private CustomAlertDialog createCustomDialog(View view, String title) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * Uses the same layout and binding as the parent verify dialog and stores the result in
     * mParentVerifyDialog, so its positive button runs the verify branch. It passes a null list,
     * so the shown account comes only from mUserAccountInfo.
     */
    private void initCreateAcctDialog(Bundle bundle) {
        View dialogView = View.inflate(this, R.layout.parent_verify_dialog, null);
        displayVerifyAuthCode(bundle, dialogView, null, false);
        mParentVerifyDialog = createCustomDialog(dialogView, getString(R.string.hwid_string_continue_child_create));
    }

    /**
     * The parameter has the same name as the field, so the new dialog is stored through
     * this.mChildAcctCreateDialog. The bundle is not read.
     */
    private void initChildAcctDialog(Bundle bundle, CustomAlertDialog mChildAcctCreateDialog) {
        View dialogView = View.inflate(this, R.layout.cloudsetting_create_child_dialog_step1, null);
        this.mChildAcctCreateDialog = createCustomDialog(dialogView,
                                                    getString(R.string.hwid_string_continue_child_create));
    }

    private void initParentVerifyDialog(Bundle bundle, ArrayList<UserAccountInfo> accountInfos, boolean isFromList) {
        View dialogView = View.inflate(this, R.layout.parent_verify_dialog, null);
        displayVerifyAuthCode(bundle, dialogView, accountInfos, isFromList);
        mParentVerifyDialog = createCustomDialog(dialogView,
                                                 getString(R.string.hwid_string_parent_verify_dialog_title));
    }

    /**
     * Rebinds the shared fields mAccountText, mAuthCodeEditText, mAuthCodeEditErrorTip,
     * mRetrieveButton and mChooseVerify to the newly inflated view, and attaches the focus, text
     * and retrieve listeners to it.
     */
    private void displayVerifyAuthCode(Bundle bundle, View dialogView,
                                       final ArrayList<UserAccountInfo> accountInfos, boolean isFromList) {
        mAccountText = dialogView.findViewById(R.id.account_num);
        mAuthCodeEditText = dialogView.findViewById(R.id.verifycode_edittext);
        // The telephone code comes from the site chosen for login, for example "+" followed by
        // that site's code.
        mCountryCode = "+" + SiteCountryDataManager.getInstance()
                .getSiteCountryInfoBySiteID(mSiteIdNotLoginIn).getmTelCode();
        // When the dialog is opened from the list, the entry whose type matches the type derived
        // from mUsername becomes the selection. If several match, the last one wins, and if none
        // match, the earlier selection is kept.
        if (isFromList) {
            String accountName = BaseUtil.checkAccountType(mUsername);
            for (UserAccountInfo info : accountInfos) {
                if (accountName.equals(info.getAccountType())) {
                    mUserAccountInfo = info;
                }
            }
        }
        // The first list entry is the default account to show, and a non-null selection overrides
        // it.
        String userAccount = "";
        if (accountInfos != null) {
            userAccount = accountInfos.get(0).getUserAccount();
        }
        if (mUserAccountInfo != null) {
            userAccount = mUserAccountInfo.getUserAccount();
        }
        mAccountText.setText(userAccount);
        // Types "2" and "6" get the SMS code hint, and every other type gets the email code hint.
        // When nothing is selected, the layout's own hint stays.
        if (mUserAccountInfo != null) {
            String authType = mUserAccountInfo.getAccountType();
            if (!"2".equalsIgnoreCase(authType)
                    && !"6".equalsIgnoreCase(authType)) {
                mAuthCodeEditText.setHint(R.string.CS_email_verification_code);
            } else {
                mAuthCodeEditText.setHint(R.string.CS_sms_verification_code);
            }
        }
        // From API 23 the account text uses the first strong direction and falls back to
        // left-to-right, so a phone number or email keeps its order in right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAccountText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        mAuthCodeEditErrorTip = dialogView.findViewById(R.id.verifycode_error_tip);
        mRetrieveButton = dialogView.findViewById(R.id.btn_retrieve);
        mAuthCodeEditText.setOnFocusChangeListener(mFocusChangeListener);
        mAuthCodeEditText.addTextChangedListener(mTextWatcher);
        mRetrieveButton.setOnClickListener(mReviousBtnListener);
        setVerifyCodePadding(mAuthCodeEditText, mRetrieveButton);
        mChooseVerify = dialogView.findViewById(R.id.choose_verify_method);
        // The choose-method link is hidden only when the list holds exactly one entry and that
        // entry is the account being shown.
        if (accountInfos != null && accountInfos.size() == 1 && accountInfos.get(0).getUserAccount().equals(userAccount)) {
            mChooseVerify.setVisibility(View.GONE);
        }
        // Before the factor list opens, this dialog is cleaned up, the retrieve label and error
        // tip are reset, and pending countdown ticks are removed, so a later dialog starts from a
        // clean state.
        mChooseVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentVerifyDialog != null) {
                    mParentVerifyDialog.cleanupDialog(true);
                }
                startReportAnalytic("HWID_CLICK_VERIFY_PARENT_V2_CHOOSE_VERIFY_METHOD");
                setRetrieveButtonText(getString(R.string.CS_retrieve));
                cleanErrorTip();
                stopCountDown();
                showFactorListDialog(bundle, accountInfos);
            }
        });
    }

    /**
     * Attached to the code field. Each edit clears the error tip and recomputes the confirm
     * button, so an old error is removed as soon as the user types.
     */
    public TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            setNextButStatus();
        }
    };

    /**
     * Set true when the positive button submits a code and false on cancel. The presenter reads it
     * through isParentVerifyDialogShow.
     */
    public boolean isVerifyDialogShow = false;

    /**
     * Attached only to the username field. The password field reaches setNextBtnStatus through the
     * adapter's onTextChanged in setPwdAdapter.
     */
    public TextWatcher mBaseEditWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            setNextBtnStatus();
        }
    };

    private void initResourceRefs() {
        setContentView(R.layout.cloudsetting_child_register_guide);
        setEMUI10StatusBarColor();
        mMainContentLayout = (LinearLayout) findViewById(R.id.main_content);
        // After each layout pass, the bottom padding of the main content is set to the height of
        // the agreement area, so the content is not covered by it.
        findViewById(R.id.hwid_agree).addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            LogX.i(TAG, "hwid_agree height >>> " + v.getHeight(), true);
            mMainContentLayout.setPadding(0, 0, 0, v.getHeight());
        });
        DialogHelper.initActivityStyle(this);
        mUserNameEdit = (LoginUserNameEditor) findViewById(R.id.input_username);
        mPasswordEdit = (EditText) findViewById(R.id.input_password);
        mUserNameErrorTip = findViewById(R.id.username_error);
        mPasswordErrorTip = findViewById(R.id.password_error);
        mStepLayout = findViewById(R.id.stepper_layout);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mStepLayout.setLayoutParams(linearLayoutParams);
        // mSelectLayout and isLandSplitScreen come from the base activity and are used to size the
        // hints of both fields.
        setEditTextHintSize(mSelectLayout, isLandSplitScreen, mUserNameEdit, mPasswordEdit);
        DialogHelper.initUserNameEditor(mUserNameEdit);
        setPwdAdapter();
        mDisplayPassWord = (TextView) findViewById(R.id.display_pass);
        mDisplayPassWord.setOnClickListener(mDisplayPasswordListener);
        DialogHelper.bindPasswordDisplay(ParentLoginActivity.this, mPasswordEdit, mDisplayPassWord, false);
        showForgetPwd();
        showParentAgreeTip();
        mNextButton = (TextView) findViewById(R.id.btn_next);
        mBackButton = (TextView) findViewById(R.id.btn_back);
        // Next starts disabled. setNextBtnStatus enables it only when both the username and the
        // password are non-empty.
        mNextButton.setEnabled(false);
        mUserNameEdit.addTextChangedListener(mBaseEditWatcher);
        mNextButton.setOnClickListener(mNextBtnListener);
        mBackButton.setOnClickListener(mBackBtnListener);
    }

    /**
     * The public key is checked before any credential is read. If the check fails, a retry dialog
     * is shown and the flow goes no further.
     */
    @Override
    public void verifyParentInfos() {
        LogX.i(TAG, "verifyParentInfos start.", true);
        // get key
        KeyManager.getInstance(super.getApplicationContext())
                .checkPublicKey(new RequestCallback(ParentLoginActivity.this) {
                    @Override
                    public void onFail(Bundle phoneSiteInfoBundle) {
                        LogX.i(TAG, "get key onFail.", true);
                        showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                    }

                    @Override
                    public void onSuccess(Bundle phoneSiteInfoBundle) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        verifyParentInfosAfterCheckPublicKey();
                    }
                });
    }

    /**
     * The username is trimmed and passed through usernameCorrect, while the password is read
     * untrimmed and only its encrypted form is stored in mAccountPwd. The presenter then looks up
     * the site for this username, and its callbacks continue the flow.
     */
    private void verifyParentInfosAfterCheckPublicKey() {
        LogX.i(TAG, "verifyParentInfosAfterCheckPublicKey start.", true);
        startReportAnalytic("HWID_CLICK_VERIFY_PARENT_V1_NEXT");
        String username = "";
        if (mUserNameEdit != null) {
            username = BaseUtil.usernameCorrect(mUserNameEdit.getText().toString().trim());
        }
        String oriUsername = BaseUtil.usernameCorrectNoRegular(username);
        String pwd = "";
        if (mPasswordEdit != null) {
            pwd = mPasswordEdit.getText().toString();
        }
        mAccountPwd = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(pwd);
        hideSoftInput();
        mUsername = username;
        mOriUsername = oriUsername;
        mPresenter.getSiteIdForLogin(mUsername, mOriUsername);
    }

    /**
     * Checks only the length. An empty code is not flagged, "12345" is flagged as incorrect, and
     * any code of six or more characters passes. The account argument is not read.
     */
    @Override
    public void checkAuthCode(String account, String authCode) {
        if (!TextUtils.isEmpty(authCode) && authCode.length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            setVerifyCodeError(getString(R.string.CS_incorrect_verificode));
        }
    }

    /**
     * Sends the code from SMS as type "2" for mUsername. It is reached when a login country is
     * picked in a type 2 multi-country dialog.
     */
    @Override
    public void checkParentAccount() {
        // start verify
        UserLoginData userLoginData = getUserLoginData();
        String authCode1 = mVerifyCode;
        String authType = "2";
        AuthData authData = new AuthData(mUsername, authCode1, authType);
        authData.setLoginFlag(LOGIN_FLAG);
        LogX.i(TAG, "start verify", true);
        mLoginBasePresenter.setShowWarmTips(false);
        mBundle.putString("guardianaccount", mUsername);
        ParentAccountVerifyCase.RequestValues.Builder builder = new ParentAccountVerifyCase.RequestValues.Builder(userLoginData);
        builder.setAuthData(authData);
        ParentAccountVerifyCase.RequestValues requestValues = builder.build();
        mPresenter.checkParentAccount(requestValues, userLoginData.getSiteId(), true);
    }

    /**
     * Built from the current field and base-class state. mSiteIdNotLoginIn and mLoginID should
     * already reflect the chosen site, otherwise the request targets the earlier site.
     */
    private UserLoginData getUserLoginData() {
        UserLoginData.UserLoginDataBuilder dataBuilder = new UserLoginData.UserLoginDataBuilder(mUsername,
                                                                                                mAccountPwd);
        dataBuilder.setSiteId(mSiteIdNotLoginIn);
        dataBuilder.setPhoneNumber("");
        dataBuilder.setDeviceType(mSmsCodeType);
        dataBuilder.setPhoneNumber(mLoginID);
        dataBuilder.setTransactionId(getRequestTokenType());
        dataBuilder.setAutoLogin(isFromChooseAccount);
        dataBuilder.setTrusted(isThirdAccountLogin());
        dataBuilder.setFirstLogin(HwAccountConstants.StartActivityWay.FromOpenSDK == getStartActivityWay());
        dataBuilder.setEmailAddressAndSecondary(getAppId(), getChannelId());
        dataBuilder.setLoginUrl(getSiteDomain());
        dataBuilder.setSessionKey(getOauthDomain());
        dataBuilder.setLoginType(getHomeZone());
        return dataBuilder.build();
    }

    /**
     * When CaptchaRiskChecker selects the in-app captcha, the presenter requests it. Otherwise a
     * captcha screen is opened with request code 306, which onActivityResult sends on to
     * reUserLogin.
     */
    @Override
    public void startFigureVerifyCode(Bundle bundle, String siteIDLogin) {
        if (bundle == null) {
            return;
        }
        String flag = bundle.getString("riskFlag");
        boolean isPushMessage = CaptchaRiskChecker.useJyCaptcha(siteIDLogin);
        if (isPushMessage) {
            if (mPresenter != null) {
                mPresenter.getJyCaptchaRequest(false, mSiteIdNotLoginIn);
            }
        } else {
            int warmTipsRes = R.string.hwid_warm_tips_verify_code;
            // Only the fourth character of riskFlag is examined. For example, "0001" picks the
            // change-password tip, while "001" is too short and keeps the default tip.
            if (!TextUtils.isEmpty(flag) && flag.length() >= 4 && flag.charAt(3) == '1') {
                warmTipsRes = R.string.hwid_warm_tips_verify_change_pwd;
            }
            startActivityForResult(BundleIntentFactory.createIntent(mUsername, mSiteIdNotLoginIn, warmTipsRes), 306);
        }
    }

    @Override
    public void registAccountStrategy(ErrorStatus status, Bundle bundle) {

    }

    @Override
    public void addPasswordStrategy(ErrorStatus status, Bundle bundle) {

    }

    /**
     * The bundle is captured in a final local so the asynchronous key callback can pass it on.
     */
    @Override
    public void jumpToAgreement(Bundle bundle) {
        final Bundle b = bundle;
        LogX.i(TAG, "jumpToAgreement start.", true);
        // get key
        KeyManager.getInstance(super.getApplicationContext())
                .checkPublicKey(new RequestCallback(ParentLoginActivity.this) {

                    @Override
                    public void onFail(Bundle phoneSiteInfoBundle) {
                        LogX.i(TAG, "get key onFail.", true);
                        showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                    }

                    @Override
                    public void onSuccess(Bundle phoneSiteInfoBundle) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        jumpToAgreementAfterCheckPublicKey(b);
                    }

                });
    }

    /**
     * putAll(mBundle) overwrites keys of the same name in the incoming bundle, and the explicit
     * puts that follow overwrite both. tmpST is read after the merge, and a missing or non-numeric
     * userId makes Long.parseLong throw NumberFormatException.
     */
    private void jumpToAgreementAfterCheckPublicKey(Bundle bundle) {
        LogX.i(TAG, "jumpToAgreementAfterCheckPublicKey start.", true);
        Intent intent = new Intent();
        intent.setClassName(HwAccountConstants.HWID_APPID,
                            "com.huawei.hwid20.agreement.ParentAgreementForAspiegelActvity");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        bundle.putAll(mBundle);
        bundle.putString("countryIsoCode", parentIsoCountryCode);
        bundle.putInt("siteId", mSiteIdNotLoginIn);
        bundle.putString("guardianpassword",
                         PasswordEncryptor.getInstance(getApplicationContext()).encrypt(bundle.getString("tmpST")));
        bundle.putLong("guardianUserid", Long.parseLong(bundle.getString("userId")));
        bundle.putInt("guardianTokenType", 2);
        // These agreement version strings are sent as given under guardianAgrVers, identical to
        // the nickname path.
        String[] agreeVer = new String[]{"7", "13"};
        bundle.putStringArray("guardianAgrVers", agreeVer);
        intent.putExtras(bundle);
        // This request code makes onActivityResult finish the activity with the agreement screen's
        // result.
        startActivityForResult(intent, REQUEST_PARENT_AGREEMENT_FRAGMENT);
    }

    @Override
    public void jumpToNickNameIntent(Bundle bundle) {
        final Bundle b = bundle;
        LogX.i(TAG, "jumpToNickNameIntent start.", true);
        // get key
        KeyManager.getInstance(super.getApplicationContext())
                .checkPublicKey(new RequestCallback(ParentLoginActivity.this) {

                    @Override
                    public void onFail(Bundle phoneSiteInfoBundle) {
                        LogX.i(TAG, "get key onFail.", true);
                        showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                    }

                    @Override
                    public void onSuccess(Bundle phoneSiteInfoBundle) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        jumpToNickNameIntentAfterCheckPublicKey(b);
                    }

                });
    }

    /**
     * Unlike the agreement path, tmpST is encrypted before mBundle is merged in, so the incoming
     * bundle's value is used. requestTokenType is added only on this path.
     */
    private void jumpToNickNameIntentAfterCheckPublicKey(Bundle bundle) {
        LogX.i(TAG, "jumpToNickNameIntentAfterCheckPublicKey start.", true);
        Intent intent = new Intent();
        String pwd = PasswordEncryptor.getInstance(getApplicationContext()).encrypt(bundle.getString("tmpST"));
        bundle.putAll(mBundle);
        bundle.putString("guardianpassword", pwd);
        bundle.putLong("guardianUserid", Long.parseLong(bundle.getString("userId")));
        bundle.putInt("guardianTokenType", 2);
        bundle.putString("countryIsoCode", parentIsoCountryCode);
        bundle.putInt("siteId", mSiteIdNotLoginIn);
        String[] agreeVer = new String[]{"7", "13"};
        bundle.putStringArray("guardianAgrVers", agreeVer);
        bundle.putString("requestTokenType", mRequestTokenType);
        intent.putExtras(bundle);
        intent.setClassName(this, "com.huawei.hwid20.accountregister.RegisterChildNicknameActivity");
        startActivityForResult(intent, REQUEST_TO_NICKNAME);
    }

    /**
     * The three checks are separate ifs, so more than one can apply to the same result. A 9999
     * result is passed back with its data, any agreement result finishes the screen, and a
     * successful captcha result (306) retries the login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "resultCode = " + resultCode + ";requestCode = " + requestCode, true);
        if (9999 == resultCode) {
            LogX.i(TAG, "onActivityResult SEC_RELEASE_NUM_GIVE_UP_REGISTER" + resultCode, true);
            setResult(resultCode, data);
            finish();
        }

        if (requestCode == REQUEST_PARENT_AGREEMENT_FRAGMENT) {
            setResult(resultCode);
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == 306) {
            this.reUserLogin(resultCode, null);
        }
    }

    /**
     * A new transaction ID is created for each launch. Without extras, the presenter, country code
     * and layout ID are all left unset.
     */
    public void initData() {
        mHwIDContext = HwIDContext.getInstance(this);
        mTransID = BaseUtil.createNewTransID(ParentLoginActivity.this);
        mBundle = getIntent().getExtras();
        if (mBundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        mPresenter = new ParentLoginVerifyPresenter(mBundle, this,
                                                    new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        mCountryCode = mBundle.getString("countryIsoCode");
        mSiteId = mBundle.getInt("siteId");
        mLayoutID = SiteCountryDataManager.getInstance().getLayoutId(mCountryCode, mSiteId);
    }

    /**
     * initData runs before initResourceRefs, because the layout setup reads mLayoutID and attaches
     * listeners that use mPresenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        initData();
        initHiAnalyticMap();
        HiAnalyticsUtil.getInstance().setRegisterFrom("childregisterdirect");
        startReportAnalytic("HWID_ENTRY_VERIFY_PARENT_V1_ACTIVITY");
        // initialize the page control
        initResourceRefs();
    }

    private void initHiAnalyticMap() {
        mHiAnalyticsMap.put("Activity",
                            ParentLoginActivity.class.getSimpleName());

    }

    /**
     * Reports the cancel event with error code 0, which clears any errcode left in the shared
     * analytics map.
     */
    @Override
    public void onBackPressed() {
        startReportAnalytic("HWID_CLICK_VERIFY_PARENT_V1_CANCEL", 0);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.changeDialogLayout();
    }

    /**
     * oplogAC is set to null after reporting so the same log item is not reported twice.
     */
    @Override
    public void getAuthCodeError(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        AuthCodeOplogHelper.reportError(oplogAC, errorStatus, isAutoReadAuthCode(), ParentLoginActivity.TAG);
        oplogAC = null;

    }

    /**
     * Picks the message: "not exist" when the account is missing, otherwise "phone exists" or
     * "email exists". The error is written straight to the tip, so hasVerifyCodeEditError stays
     * false.
     */
    @Override
    public void showAccountInputError(boolean isPhone, boolean isExist) {
        if (mRetrieveButton == null) {
            return;
        }
        String errorMsg = !isExist ? getString(R.string.CS_username_not_exist)
                : (isPhone ? getString(R.string.CS_phone_already_exist)
                : getString(R.string.hwid_email_already_exist_zj));
        cleanSelectMsg();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        cleanErrorTip();
        mAuthCodeEditErrorTip.setError(errorMsg);
        mAuthCodeEditText.requestFocus();
        mAuthCodeEditText.selectAll();
    }

    /**
     * Clears the flag before enabling the button, because the flag would otherwise keep it
     * disabled. It also drops pending countdown ticks and any SMS code message not yet handled.
     */
    public void cleanSelectMsg() {
        mCountDownFlag = false;
        mHandler.removeMessages(SEND_TIME);
        mHandler.removeMessages(1);
        setRetrieveButtonEnabled(true);
    }

    /**
     * Resets the SMS observer start time so only messages after this request count, then starts a
     * new log item for the code request.
     */
    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {
        if (smsContentObserver != null) {
            smsContentObserver.setStartTime(System.currentTimeMillis());
        }
        initAuthCodeOplog(phoneNumber);
    }

    private void initAuthCodeOplog(String phoneNumber) {
        LogX.i("ParentLoginActivity", "initAuthCodeOplog()", true);
        oplogAC = AuthCodeOplogHelper.createOplog(phoneNumber, false, "ParentLoginActivity");
    }

    /**
     * 70001104 and 70001102 pick the 24-hour and 1-hour overload messages, in their SMS or email
     * form depending on mAuthType. Any other code shows a generic message with title resource 0.
     */
    @Override
    public void showErrorDialog(int errorCode, boolean flag) {
        int titleRes = R.string.CS_title_tips;
        int messageRes;
        if (70001104 == errorCode) {
            messageRes = mPresenter.isPhone(mAuthType) ? R.string.CS_verification_code_sms_overload_24h
                    : R.string.CS_verification_code_email_overload_24h;
        } else if (70001102 == errorCode) {
            messageRes = mPresenter.isPhone(mAuthType) ? R.string.CS_verification_code_sms_overload_1h
                    : R.string.CS_verification_code_email_overload_1h;
        } else {
            messageRes = R.string.CS_ERR_for_unable_get_data;
            titleRes = 0;
        }
        mDialog = DialogHelper.createAlertBuilder(this, messageRes, titleRes).create();
        if (mDialog != null && !isFinishing()) {
            DialogHelper.prepareDialog(mDialog);
            mDialog.show();
        }
    }

    /**
     * The negative button always dismisses. It also finishes the activity for the create-account
     * dialog and resets the verify dialog's state.
     */
    private void setDlgOnClickAndKeyListener(final CustomAlertDialog dialog) {
        mDialog = dialog;
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startReportAnalytic("HWID_CLICK_VERIFY_PARENT_V2_CANCEL");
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
                });

        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(android.R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The clicked dialog is compared at click time, so the branch taken
                        // depends on which dialog the button belongs to.
                        if (dialog == mParentVerifyDialog) {
                            startReportAnalytic("HWID_CLICK_VERIFY_PARENT_V2_NEXT");
                            mParentVerifyDialog.cleanupDialog(false);
                            // getInputAuthCode returns an empty string while an error is showing,
                            // so the button does nothing until the user edits the code.
                            String authCode = getInputAuthCode();
                            if (TextUtils.isEmpty(authCode)) {
                                return;
                            }
                            // For example, "12345" shows the input error and no request is sent.
                            if (authCode.length() < 6) {
                                LogX.i(TAG, "error verify code leng Less than six", true);
                                showInputError();
                                return;
                            }
                            isVerifyDialogShow = true;
                            // start verify
                            String account = mUserAccountInfo != null ? mUserAccountInfo.getUserAccount()
                                    : mAccountText.getText().toString();
                            String verificationType = mUserAccountInfo != null ? mUserAccountInfo.getAccountType()
                                    : "2";
                            UserLoginData loginData = getUserLoginData();
                            AuthData authData = new AuthData(account, authCode, verificationType);
                            authData.setLoginFlag(LOGIN_FLAG);
                            LogX.i(TAG, "start verify", true);
                            mLoginBasePresenter.setShowWarmTips(false);
                            mBundle.putString("guardianaccount", mUsername);
                            ParentAccountVerifyCase.RequestValues.Builder builder = new ParentAccountVerifyCase.RequestValues.Builder(loginData);
                            builder.setAuthData(authData);
                            ParentAccountVerifyCase.RequestValues requestValues = builder.build();
                            mPresenter.checkParentAccount(requestValues, loginData.getSiteId(), true);
                            // The dialog is dismissed only after the verify request has been
                            // handed to the presenter.
                            dialog.dismiss();
                        }
                        if (dialog == mAcctCreateAlertDialog) {
                            // jump to nickname page
                            jumpToNickNameIntent(verifyBundle);
                            dialog.dismiss();
                        }
                    }
                });
        DialogHelper.setDialogKeyListener(mDialog);
        DialogHelper.prepareDialog(mDialog);
        mDialog.show();
    }

    /**
     * The factor list has only a cancel button. Cancel rebuilds the verify dialog from the current
     * mUserAccountInfos.
     */
    private void setFactorDlgOnClickAndKeyListener(final CustomAlertDialog dialog) {
        mDialog = dialog;
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        showTwoStepCustomDialog(verifyBundle, mUserAccountInfos, false);
                    }
                });
        DialogHelper.setDialogKeyListener(mDialog);
        DialogHelper.prepareDialog(mDialog);
        mDialog.show();
    }

    /**
     * Returns an empty string when the field is missing, empty or showing an error. The text is
     * trimmed only after the emptiness check, so "   " passes that check, trims to an empty
     * string, and the caller then sends nothing.
     */
    private String getInputAuthCode() {
        if (mAuthCodeEditText == null) {
            LogX.i(TAG, "mVerificationcodeEditText is null", true);
            return "";
        }
        Editable authCodeEdit = mAuthCodeEditText.getText();
        if (authCodeEdit == null) {
            LogX.i(TAG, "editable is null", true);
            return "";
        }
        String authCode = authCodeEdit.toString();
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

    /**
     * Changes the shared mHiAnalyticsMap in place. Error code 0 removes any old errcode, so a
     * value such as "5" from an earlier event is not sent with the next one.
     */
    private Map<String, String> getHiAnalyticsMap(int errorCode) {
        if (errorCode == 0 && mHiAnalyticsMap.containsKey("errcode")) {
            mHiAnalyticsMap.remove("errcode");
        } else if (errorCode != 0) {
            mHiAnalyticsMap.put("errcode", "" + errorCode);
        }
        return mHiAnalyticsMap;
    }

    @Override
    public void setMultiActiveDomain(SiteInfo siteInfo) {
        mLoginBasePresenter.setMultiActiveDomain(siteInfo);
    }

    @Override
    public void showInputError() {
        mAuthCodeEditErrorTip.setError(getString(R.string.CS_input_right_verifycode));
        mAuthCodeEditText.requestFocus();
        mAuthCodeEditText.selectAll();
    }

    /**
     * Does nothing if the activity is finishing. Confirming closes the screen as cancelled, with
     * the isOverTime extra set.
     */
    @Override
    public void showOverTimeDialog() {
        if (isFinishing()) {
            return;
        }
        mDialog = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this))
                .setTitle(getResources()
                                  .getString(R.string.hwid_string_account_protect_overtime_msg))
                .setPositiveButton(R.string.CS_know,
                                   new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int whichButton) {
                                           Intent intent = new Intent();
                                           intent.putExtra("isOverTime", true);
                                           exit(RESULT_CANCELED, intent);
                                       }
                                   }).show();
        addManagedDialog(mDialog);
        DialogHelper.prepareDialog(mDialog);
    }

    /**
     * Clears the countdown, resets the retrieve label and error tip, and moves focus back to the
     * code field.
     */
    public void resetAccountInputState() {
        cleanSelectMsg();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        cleanErrorTip();
        mAuthCodeEditText.requestFocus();
    }

    /**
     * Clears the flag only when the tip view exists, so before any dialog is built the flag stays
     * as it was.
     */
    @Override
    public void cleanErrorTip() {
        if (mAuthCodeEditErrorTip != null) {
            hasVerifyCodeEditError = false;
            mAuthCodeEditErrorTip.setError("");
        }
    }

    /**
     * Returns true when confirming must be blocked, either because an error is flagged or because
     * the code field is empty or absent.
     */
    @Override
    public boolean errorCheckVerifyCodeParams() {
        if (hasVerifyCodeEditError) {
            return true;
        }
        CharSequence authCode = mAuthCodeEditText == null ? "" : mAuthCodeEditText.getText();
        if (TextUtils.isEmpty(authCode)) {
            return true;
        }
        return false;
    }

    /**
     * Called after every edit of the code field. The error tip is cleared first, so the confirm
     * check below sees no error flag.
     */
    public void setNextButStatus() {
        cleanErrorTip();
        setConfirmBtnStatus(!TextUtils.isEmpty(mAuthCodeEditText.getText().toString()));
    }

    /**
     * Only the username is trimmed. A password made only of spaces still enables Next.
     */
    private void setNextBtnStatus() {
        mNextButton.setEnabled(!TextUtils.isEmpty(mUserNameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(mPasswordEdit.getText().toString()));
    }

    /**
     * Returns true only when the manifest declares SMS permission and the auto-read checkbox
     * exists, is visible and is checked.
     */
    private boolean isAutoReadAuthCode() {
        return hasSmsPermInManifest && mAutoReadCheckBox != null
                && mAutoReadCheckBox.getVisibility() == View.VISIBLE && mAutoReadCheckBox.isChecked();
    }

    /**
     * Hides the keyboard first. An empty description shows no dialog.
     */
    @Override
    public void showLoginExceptionDialog(Bundle bundle, String errorDesc) {
        if (mPasswordEdit != null) {
            DialogHelper.hideKeyboard(ParentLoginActivity.this, mPasswordEdit.getWindowToken());
        }
        if (!TextUtils.isEmpty(errorDesc)) {
            showLoginExceptionDialog(errorDesc);
        }
    }

    /**
     * The padding of the code field is recomputed each time, because the button text, such as the
     * countdown, changes the button's width.
     */
    public void setRetrieveButtonText(String text) {
        if (mRetrieveButton != null) {
            mRetrieveButton.setText(text);
            setVerifyCodePaddingNew(mAuthCodeEditText, mRetrieveButton);
        }
    }

    /**
     * The argument is replaced by errorCheckVerifyCodeParams, so the button is enabled only when
     * no error is flagged and the field has text.
     */
    @Override
    public void setConfirmBtnStatus(boolean isEnabled) {
        isEnabled = errorCheckVerifyCodeParams();
        if (mConfirmButton != null) {
            mConfirmButton.setEnabled(!isEnabled);
        }
    }

    @Override
    public void setVerifyCodeError(int errorResid) {
        String error = getString(errorResid);
        setVerifyCodeError(error);
    }

    /**
     * An empty message clears the flag and turns the error display off. Any other message sets the
     * flag and turns the display on before the text is set.
     */
    private void setVerifyCodeError(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            hasVerifyCodeEditError = false;
            mAuthCodeEditErrorTip.setError(errorMsg);
            mAuthCodeEditErrorTip.setErrorEnabled(false);
        } else {
            hasVerifyCodeEditError = true;
            mAuthCodeEditErrorTip.setErrorEnabled(true);
            mAuthCodeEditErrorTip.setError(errorMsg);
        }
    }

    /**
     * Resets the code input first, then shows the account-exists dialog.
     */
    @Override
    public void showPhoneHasExistError() {
        resetAccountInputState();
        Dialog accountOrPhoneExistDlg = DialogHelper.createAccountExistBuilder(this).create();
        DialogHelper.prepareDialog(accountOrPhoneExistDlg);
        accountOrPhoneExistDlg.show();
    }

    /**
     * Does nothing before a verify dialog has bound the retrieve button. Otherwise it resets the
     * countdown, label and error tip.
     */
    @Override
    public void showPhoneNumberInvalid() {
        if (mRetrieveButton == null) {
            return;
        }
        cleanSelectMsg();
        setRetrieveButtonText(getString(R.string.CS_retrieve));
        cleanErrorTip();
    }

    @Override
    public boolean isParentVerifyDialogShow() {
        LogX.i(TAG, "isParentVerifyDialogShow isVerifyDialogShow = " + isVerifyDialogShow, true);
        return isVerifyDialogShow;
    }

    @Override
    public void setParentIsoCountryCode(String parentIsoCountryCode) {
        this.parentIsoCountryCode = parentIsoCountryCode;
    }

    /**
     * Sends a new verify request with the account, code and type of the earlier check request,
     * using fresh login data.
     */
    @Override
    public void reCheckParentAccount(ParentCheckAuthCodeCase.RequestValues requestValues) {
        UserLoginData userLoginData = getUserLoginData();
        AuthData authData = new AuthData(requestValues.getAccount(),
                                         requestValues.getAuthCode(), requestValues.getAuthType());
        authData.setLoginFlag(LOGIN_FLAG);

        LogX.i(TAG, "start verify", true);
        mLoginBasePresenter.setShowWarmTips(false);
        mBundle.putString("guardianaccount", mUsername);
        ParentAccountVerifyCase.RequestValues.Builder builder = new ParentAccountVerifyCase.RequestValues.Builder(userLoginData);
        builder.setAuthData(authData);
        ParentAccountVerifyCase.RequestValues newRequestValues = builder.build();
        mPresenter.checkParentAccount(newRequestValues, userLoginData.getSiteId(), true);
    }

    /**
     * Called from onActivityResult with null data after a successful captcha. The base presenter
     * handles the result first, then verification is sent again with mVerifyCode and mAuthType.
     */
    @Override
    public void reUserLogin(int resultCode, Intent data) {
        mLoginBasePresenter.reCheckParentAccount(resultCode, data);
        checkFigureParentAccount(data, getAccountPwd());
    }

    /**
     * Always returns false, so biometric sign-in is never offered on this screen.
     */
    @Override
    public boolean isSupportBioAuth(String userName, String siteIdNotLoginIn) {
        return false;
    }

    public void checkFigureParentAccount(Intent data, String pwd) {
        UserLoginData userLoginData = getUserLoginData();
        AuthData authData = new AuthData(mUsername, mVerifyCode, mAuthType);
        authData.setLoginFlag(LOGIN_FLAG);

        LogX.i(TAG, "start verify", true);
        mLoginBasePresenter.setShowWarmTips(false);
        mBundle.putString("guardianaccount", mUsername);
        ParentAccountVerifyCase.RequestValues.Builder builder = new ParentAccountVerifyCase.RequestValues.Builder(userLoginData);
        builder.setAuthData(authData);
        ParentAccountVerifyCase.RequestValues requestValues = builder.build();
        mPresenter.checkParentAccount(requestValues, userLoginData.getSiteId(), true);
    }


    /**
     * A disabled button is drawn at 30% opacity. While the countdown runs, the button is forced
     * disabled whatever the argument.
     */
    public void setRetrieveButtonEnabled(boolean isEnable) {
        if (mRetrieveButton == null) {
            return;
        }
        if (mCountDownFlag) {
            mRetrieveButton.setEnabled(false);
            mRetrieveButton.setAlpha(0.3f);
        } else {
            mRetrieveButton.setEnabled(isEnable);
            mRetrieveButton.setAlpha(isEnable ? 1.0f : 0.3f);
        }
    }

    /**
     * The code request is sent in both branches. Only the countdown depends on the network check.
     */
    private void goRetrieveButton() {
        if (BaseUtil.networkIsAvaiable(ParentLoginActivity.this)) {
            startCountDown();
        } else {
            setRetrieveButtonText(getString(R.string.CS_retrieve));
            cleanErrorTip();
            stopCountDown();
        }
        // The target is the selection when there is one, otherwise the first non-null list entry.
        // If neither exists, the previous mAuthName is kept.
        if (mUserAccountInfo != null) {
            mAuthName = mUserAccountInfo.getUserAccount();
        } else if (mUserAccountInfos != null && mUserAccountInfos.size() > 0 && mUserAccountInfos.get(0) != null) {
            mAuthName = mUserAccountInfos.get(0).getUserAccount();
        }
        // The type comes from checkAccountType, with "0" mapped to "2". For example, a result of
        // "0" sends "2", and any other result is sent as it is.
        mAuthType = BaseUtil.checkAccountType(mAuthName)
                .equals("0") ? "2" : BaseUtil.checkAccountType(mAuthName);
        mPresenter.getAuthCode(mUserId, mAuthName, mUsername, mAuthType,
                               mCountryCode, mSiteIdNotLoginIn, mSiteDomain);
    }

    public void startCountDown() {
        mRetrieveClickTime = System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(SEND_TIME, 0);
    }


    /**
     * The map is filled but not cleared first, so keys from an earlier list remain unless a new
     * entry of the same type replaces them.
     */
    private void getUserAccountMap() {
        if (mUserAccountInfos == null) {
            return;
        }
        for (UserAccountInfo info : mUserAccountInfos) {
            mUserAccountMap.put(info.getAccountType(), info);
        }
    }

    /**
     * Falls back to the referrer found by reflection only if getPackageName returns null. The
     * extras mark this as a forgot-password start from this scene.
     */
    private void gotoForgetPwd() {
        mCallingPackageName = getPackageName();
        if (mCallingPackageName == null) {
            mCallingPackageName = reflectGetReferrer(this);
        }
        String thirdAppId = String.valueOf(AppInfoUtil.getAppChannel(this, HwAccountConstants.HWID_APPID));
        ForgetData forgetData = ForgetData.create(this, thirdAppId);
        String isForgetPwd = "1";
        Bundle extBundle = new Bundle();
        extBundle.putString("isForgetPwd", isForgetPwd);
        extBundle.putString("callingpackage", mCallingPackageName);
        extBundle.putString("srcscenid", "100002");
        AccountDeleter.startForgetPwd(ParentLoginActivity.this, forgetData, false,
                         REQ_CODE_FORGET_PASSWORD, extBundle);
    }

    /**
     * The anonymous subclass is not stored in a field. It reports special symbols in the password
     * on each edit and on focus change, and updates Next on every change.
     */
    private void setPwdAdapter() {
        new LoginPasswordStyleAdapter(this, mPasswordEdit) {

            @Override
            public void afterTextChanged(Editable editable) {
                // deleteExtraText runs before the symbol check, so the check sees the text after
                // that cleanup.
                deleteExtraText(editable);
                if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText()
                                                                                    .toString())) {
                    DialogHelper.setErrorTip(getString(R.string.CS_error_have_special_symbol),
                            mPasswordErrorTip);
                } else {
                    if (textView != null) {
                        DialogHelper.setErrorTip("", mPasswordErrorTip);
                    }
                }
            }

            @Override
            public void onFocusChangeCheck(View view, boolean hasFocus) {
                if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText()
                                                                                    .toString())) {
                    DialogHelper.setErrorTip(getString(R.string.CS_error_have_special_symbol),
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

    private void showForgetPwd() {
        mForgetPwd = (TextView) findViewById(R.id.forget_pwd);
        mForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoForgetPwd();
            }
        });
    }

    /**
     * The scene description is built in two steps: the inner call uses the OOBE state and the
     * token type, and the outer call wraps it with false.
     */
    public void startReportAnalytic(String event, int errorCode) {
        HiAnalyticsUtil.getInstance().onEventReport(event, mTransID, AnaHelper.getScenceDes(false,
                                                                                           AnaHelper.getScenceDes(isOOBELogin(), mRequestTokenType)), true,getHiAnalyticsMap(errorCode));
    }

    private void startReportAnalytic(String event) {
        startReportAnalytic(event, 0);
    }

    /**
     * Countries are de-duplicated first. More than one country opens a sorted type 0 choice
     * dialog, exactly one continues directly, and none only stops the progress dialog.
     */
    @Override
    public void dealMultiSiteIdInfoList(ArrayList<SiteInfo> siteInfoList) {
        LogX.i(TAG, "dealMultiSiteIdInfoList start.", true);
        ArrayList<SiteInfo> uniqueSiteInfoList = mLoginBasePresenter.getUniqueCySiteInfoList(
                siteInfoList);
        ArrayList<SiteInfo> phoneCountryInfoList = SiteCountryDataManager.getInstance()
                .updateSiteInfoISOCodeByCountryCode(uniqueSiteInfoList);
        LogX.i(TAG, " has more siteid:" + phoneCountryInfoList.size(), true);
        if (phoneCountryInfoList.size() > 1) {
            // show dialog
            dismissProgressDialog();
            Collections.sort(phoneCountryInfoList, LoginBasePresenter.PHONE_CY_COMPARATOR);
            showMultiCountrySiteAndAccountDialog(0,
                                                 phoneCountryInfoList, siteInfoList);
        } else if (phoneCountryInfoList.size() == 1) {
            handledSelectPhoneCountrySuccess(siteInfoList, phoneCountryInfoList.get(0), false);
            LogX.i(TAG, "only has one phone country:", true);
        } else {
            setDialogAutoCancelable(true);
            dismissProgressDialog();
            LogX.e(TAG, "exception phoneCountryInfoList == null or size <=0", true);
        }
    }

    /**
     * The tip appears only for layouts 1 and 4. The same phrase is made clickable twice, once
     * without underline and once with it, and both open agreement "7".
     */
    private void showParentAgreeTip() {
        parentAgreeTip = (TextView) findViewById(R.id.parent_agree);
        if (SiteCountryDataManager.isLayoutID1(mLayoutID) || SiteCountryDataManager.isLayoutID4(mLayoutID)) {
            String language = getResources().getString(R.string.hwid_string_parent_agree_zj,
                                                       getResources().getString(
                                                               R.string.CS_hwid_parent_agree),
                                                       getResources().getString(
                                                               R.string.CS_hwid_parent_agree));
            parentAgreeTip.setText(language);
            setSpanClick(parentAgreeTip, getResources().getString(R.string.CS_hwid_parent_agree), "7",
                         false);
            setSpanClick(parentAgreeTip, getResources().getString(R.string.CS_hwid_parent_agree), "7",
                         true);
        } else {
            parentAgreeTip.setVisibility(View.GONE);
        }
    }

    private void setSpanClick(TextView parentAgree, String field, final String agreeID,
                              boolean isUnderlined) {
        DialogHelper.applyClickSpan(parentAgree, field, new ClickSpan(getApplicationContext()) {
            @Override
            public void onClick(View widget) {
                LogX.i(TAG, "onClick guardian agreement", true);
                onSpanClick(agreeID);
                reportChileModeEvent("HWID_CLICK_OPEN_CHILDMODE_ACTIVITY_PARENT_CONSENT");
            }
        }, isUnderlined);
    }

    /**
     * Uses mSiteId and the country from the launch bundle, not the site chosen for login.
     */
    private void onSpanClick(String id) {
        LogX.i(TAG, "enter onSpanClick", true);
        String countryIsoCode = mBundle.getString("countryIsoCode");
        int siteId = mSiteId;
        startActivity(AgreementIntentFactory.createIntent(id, siteId, countryIsoCode));
    }

    /**
     * The event is sent only when the cached user's national code is "cn", ignoring case. With no
     * cached user, nothing is sent.
     */
    private void reportChileModeEvent(String eventID) {
        LogX.i(TAG, "Report the chileMode event", true);
        UserInfo userInfo = HwIDMemCache.getInstance(ParentLoginActivity.this).getUserInfo();
        if (userInfo != null && "cn".equalsIgnoreCase(userInfo.getNationalCode())) {
            LogX.i(TAG, "Report the chileMode event", true);
            HiAnalyticsUtil.getInstance()
                    .onEventReport(eventID,
                            mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRequestTokenType),
                                   new String[]{ParentLoginActivity.class.getSimpleName()});
        }
    }

    /**
     * Closing the dialog clears the password and disables Next, so the guardian has to enter it
     * again.
     */
    @Override
    public void showDiffSiteIdDialog() {
        LogX.i(TAG, "showDiffSiteIdDialog. ", true);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LogX.i(TAG, "showDiffSiteIdDialog dismiss", true);
                mPasswordEdit.setText("");
                mNextButton.setEnabled(false);
            }
        };
        AlertDialog.Builder builder = DialogHelper.createAlertBuilder(this,
                R.string.hwid_string_child_create_desc_honor, 0);
        builder.setPositiveButton(R.string.CS_i_known, listener);
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper.prepareDialog(dialog);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void showDisabledDialog() {
        // The dialog is created even while the activity is finishing, but it is only shown when
        // the activity is not finishing.
        mDialog = DialogHelper.createTextAlertBuilder(ParentLoginActivity.this,
                                 getString(R.string.CS_pwd_disable_show_msg), getString(R.string.CS_know)).create();

        if (!isFinishing()) {
            DialogHelper.prepareDialog(mDialog);
            mDialog.show();
        }
    }

    /**
     * Count 2 shows the child-account dialog and count 3 shows the create-account verify dialog.
     * Any other count saves the bundle but shows nothing.
     */
    @Override
    public void showCustomDialog(Bundle bundle, int dialogCount) {

        if (bundle == null) {
            return;
        }
        verifyBundle = bundle;
        switch (dialogCount) {
            case 2:
                initChildAcctDialog(bundle, mChildAcctCreateDialog);
                setDlgOnClickAndKeyListener(mChildAcctCreateDialog);
                break;
            case 3:
                initCreateAcctDialog(bundle);
                setDlgOnClickAndKeyListener(mParentVerifyDialog);
                break;
            default:
                break;
        }
    }

    /**
     * Shown through BaseUtil without the navigation bar and not kept in mDialog.
     */
    @Override
    public void showVerifyCodeErrorManyTimesDialog() {
        AlertDialog dialog = DialogHelper.createTextAlertBuilder(ParentLoginActivity.this,
                getString(R.string.CS_pwd_disable_show_msg), getString(R.string.CS_know)).create();

        DialogHelper.prepareDialog(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * The country name in the text is taken from the ISO code. Confirming goes to the nickname
     * screen with this bundle, and cancelling finishes the activity.
     */
    @Override
    public void showCreateAlertDlg(Bundle bundle, String phoneCountryISOCode) {
        verifyBundle = bundle;
        View dialogView = View.inflate(this, R.layout.cloudsetting_create_child_dialog_step1, null);
        TextView contentDesc = dialogView.findViewById(R.id.child_create_step1_desc);
        String countryName = PropertyUtils.getDisplayCountryByCountryISOCode(phoneCountryISOCode);
        contentDesc.setText(getString(R.string.hwid_string_child_create_desc, countryName));
        mAcctCreateAlertDialog = createCustomDialog(dialogView,
                                                    getString(R.string.hwid_string_continue_child_create));
        setDlgOnClickAndKeyListener(mAcctCreateAlertDialog);

    }

    /**
     * A phone number is passed through formatAccountDisplayName before it is shown, while an email
     * address is shown as it is.
     */
    @Override
    public void showGetAuthCodeSuccessToast(String account, boolean isPhone) {
        if (isPhone) {
            DialogHelper.showToastText(this,
                    getString(R.string.CS_verification_code_sms_send_tips,
                            StringUtil.formatAccountDisplayName(account, false)), 1);
        } else {
            DialogHelper.showToastText(this, getString(R.string.CS_verification_code_email_send_tips, account), 1);
        }
    }

    @Override
    public ArrayList<SiteInfo> getAllSiteInfoListByCyAndRegCy(ArrayList<SiteInfo> siteInfoList,
                                                              String homeZone, String defaultHomeZone) {
        return mLoginBasePresenter.getAllSiteInfoListByCyAndRegCy(siteInfoList, homeZone,
                defaultHomeZone);
    }

    /**
     * Keeps only sites in the chosen country. With one site, either the different-site dialog is
     * shown when BaseUtil's brand and site check matches, or the presenter continues. With
     * several, a sorted type 1 dialog is shown. With none, nothing happens.
     */
    private void handledSelectPhoneCountrySuccess(ArrayList<SiteInfo> siteInfoList,
                                                  SiteInfo phoneInfo,
                                                  boolean isShowSureDialog) {
        LogX.i(TAG, "handledSelectPhoneCountrySuccess:", true);
        ArrayList<SiteInfo> sameCountrySiteInfoList = mLoginBasePresenter.getUniqueSiteInfoListByCy(
                siteInfoList, phoneInfo.getCy());
        if (sameCountrySiteInfoList.size() == 1) {
            SiteInfo siteInfo = sameCountrySiteInfoList.get(0);
            if (BaseUtil.isHonorBrandAndNoSiteId1(siteInfo.getSiteID())) {
                LogX.i(TAG, "enter target device siteID:" + siteInfo.getSiteID(), true);
                dismissProgressDialog();
                showDiffSiteIdDialog();
            } else {
                mPresenter.handledSelectRegCountry(siteInfoList, siteInfo, isShowSureDialog);
            }

        } else if (sameCountrySiteInfoList.size() > 1) {
            Collections.sort(sameCountrySiteInfoList, LoginBasePresenter.PHONE_REG_COMPARATOR);
            setDialogAutoCancelable(true);
            dismissProgressDialog();
            showMultiCountrySiteAndAccountDialog(1,
                                                 sameCountrySiteInfoList, siteInfoList);

        }
    }

    /**
     * The three dialog types form a chain: 0 picks the phone country, 1 picks the region through
     * the presenter, and 2 picks the login site and starts verification with the SMS code.
     */
    @Override
    public void showMultiCountrySiteAndAccountDialog(final int dialogType, final ArrayList<SiteInfo> siteInfoList,
                                                     final ArrayList<SiteInfo> backupSiteInfoList) {
        LogX.i(TAG, "showMultiCountrySiteAndAccountDialog start.", true);
        MultiCountrySiteAccountAdapter multiCountryAdapter = new MultiCountrySiteAccountAdapter(siteInfoList,
                dialogType);
        final Dialog dialog = mLoginBasePresenter.createMultiCountrySiteAndAccountDialog(dialogType,
                multiCountryAdapter);
        multiCountryAdapter.setMultiCountryAccountItemClickListener(i -> {
            dialog.dismiss();
            SiteInfo siteInfoItem = siteInfoList.get(i);
            LogX.i(TAG, "onMultiCountryAccountItemClick:" + dialogType, true);
            mOperateDes = "click multi country account item";
            HiAnalyticsUtil.getInstance().report(907114720, mTransInfo, mOperateDes);
            switch (dialogType) {
                case 0:
                    // phone country
                    handledSelectPhoneCountrySuccess(backupSiteInfoList, siteInfoItem, true);
                    break;
                case 1:
                    // regionCountry
                    mPresenter.handledSelectRegCountry(backupSiteInfoList, siteInfoItem, true);
                    break;
                case 2:
                    // loginCountry
                    mSiteIdNotLoginIn = siteInfoItem.getSiteID();
                    mLoginID = siteInfoItem.getLoginID();
                    if (!isFromChooseAccount) {
                        mLoginBasePresenter.setMultiActiveDomain(siteInfoItem);
                    }
                    checkParentAccount();
                    break;
                default:
                    break;
            }
        });

        addManagedDialog(dialog);
        DialogHelper.prepareDialog(dialog);
        dialog.show();
    }

    /**
     * A new list view is inflated each time, and mListView is repointed to it before
     * updateFactorAdapter fills it.
     */
    public void showFactorListDialog(Bundle bundle, ArrayList<UserAccountInfo> accountInfos) {
        View dialogView = View.inflate(this, R.layout.parent_verify_factor_list, null);
        //Add account item list
        mListView = (CardListView) dialogView.findViewById(R.id.hwid_risk_recheck_other_ways_list);
        mListView.clearFocus();
        updateFactorAdapter(bundle, accountInfos);
        if (mCardManager != null) {
            mListView.setCardManager(mCardManager);
        }
        mParentVerifyFactorsDialog = createCustomDialog(dialogView,
                                                        getString(R.string.hwid_string_choose_verify_method_dialog_title));
        setFactorDlgOnClickAndKeyListener(mParentVerifyFactorsDialog);
    }

    /**
     * Every entry goes into one CardItem2, and that card is added once at the end. A null list
     * leaves the manager empty and adds no card.
     */
    @Override
    public void updateFactorAdapter(Bundle bundle, ArrayList<UserAccountInfo> accountInfos) {
        mCardManager.clear();
        CardItem2 item = new CardItem2(this);
        if (accountInfos == null) {
            return;
        }
        for (UserAccountInfo info : accountInfos) {
            if ("2".equals(info.getAccountType())) {
                mCardManager.addCardItem(item,
                               getString(R.string.hwid_identity_choose_msg,
                                         info.getUserAccount()),
                               mTwoStepPhoneVerifyClick,
                               "");
            } else if ("6".equals(info.getAccountType())) {
                mCardManager.addCardItem(item,
                               getString(R.string.hwid_identity_choose_msg,
                                         info.getUserAccount()),
                               mTwoStepSecPhoneVerifyClick,
                               "");
            } else if ("1".equals(info.getAccountType())) {
                mCardManager.addCardItem(item,
                               getString(R.string.hwid_identity_choose_msg,
                                         info.getUserAccount()),
                               mTwoStepEmailVerifyClick,
                               "");
            } else {
                mCardManager.addCardItem(item,
                               getString(R.string.hwid_identity_choose_msg,
                                         info.getUserAccount()),
                               mTwoStepSecEmailVerifyClick,
                               "");
            }
        }

        mCardManager.addCard(item);
        if (mListView != null) {
            mListView.setCardManager(mCardManager);
        }
    }

    /**
     * The list is stored and the map filled before the dialog is built, because the factor
     * listeners and displayVerifyAuthCode read them. The confirm button is fetched after
     * setDlgOnClickAndKeyListener has shown the dialog, and it starts disabled until a code is
     * typed.
     */
    @Override
    public void showTwoStepCustomDialog(Bundle bundle, ArrayList<UserAccountInfo> accountInfos, boolean isFromList) {
        startReportAnalytic("HWID_ENTRY_VERIFY_PARENT_V2_ACTIVITY");
        // init dialog
        this.mUserAccountInfos = accountInfos;
        getUserAccountMap();
        initParentVerifyDialog(bundle, accountInfos, isFromList);
        setDlgOnClickAndKeyListener(mParentVerifyDialog);
        mConfirmButton = mParentVerifyDialog.getButton(Dialog.BUTTON_POSITIVE);
        mConfirmButton.setEnabled(false);
    }

    /**
     * Only pending ticks are removed. mCountDownFlag and the button label are left as they are, so
     * callers reset them themselves.
     */
    public void stopCountDown() {
        mHandler.removeMessages(SEND_TIME);
    }

    /**
     * A thin subclass of PasswordStyleAdapter. setPwdAdapter overrides its hooks anonymously.
     */
    public static class LoginPasswordStyleAdapter extends PasswordStyleAdapter {
        public LoginPasswordStyleAdapter(Context context, EditText text) {
            super(context, text);
        }
    }
}
