/*
 * Shows a dialog that asks the cached signed-in account for an SMS verification code and hands the
 * six-character code to the host activity's LoginCallback. onAttach takes the callback, onCreate
 * loads the account from the HwIDContext cache and asks for READ_SMS, and onCreateDialog inflates
 * and shows the dialog. One Handler, mHandler, drives the work. It runs the 60 second countdown on
 * the retrieve button, receives codes that the SMS content observer reads, and takes code-length
 * messages from the input layout. When READ_SMS is granted and the agree box is checked, a code
 * read from SMS is filled in automatically. A single auth-code oplog record is created in onCreate
 * and reported at most once.
 */
package com.huawei.hwid.ui.common.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseDialogFragment;
import com.huawei.hwid.ui.common.ClickSpan;
import com.huawei.hwid20.welmevia.verify.AuthCodeInputLayout;
import com.huawei.hwid20.usecase.login.GetSMSCodeCase;
import com.huawei.support.widget.HwErrorTipTextLayout;

import support.account.common.ui.helper.DialogHelper;
import support.account.common.ui.helper.AccountDeleter;
import support.account.common.ui.helper.AuthCodeOplogHelper;
import support.account.common.login.callback.LoginCallback;
import support.account.business.logout.LogoutDialogHelper;
import support.account.business.BundleIntentFactory;

import java.util.Locale;

/**
 * Dialog fragment whose host is expected to implement LoginCallback; when it does not, cancel
 * paths finish the activity and OK forwards nothing.
 */
public class LoginLevelCodeFragment extends BaseDialogFragment {
    /**
     * Message what for mHandler: enables the OK button and clears the error tip.
     */
    public static final int AUTHCODE_HAVE_SIX = 4;

    /**
     * Message what for mHandler: only clears the error tip.
     */
    public static final int AUTHCODE_NOT_HAVE_SIX = 5;

    /**
     * Request code for the runtime READ_SMS request; its result re-runs initCheckBoxRes.
     */
    public static final int CHECK_SMS_PERM = 102;

    /**
     * Message what for the oplog timer ticks; cancelCountDown removes only this one when an SMS
     * code arrives.
     */
    public static final int MSG_SEND_TIME = 0;

    /**
     * Request code passed to the apply-change-account flow started from the appeal link.
     */
    public static final int REQ_CODE_SELF_SERVICE = 2002;

    public static final int SECSEND_ACTIVITY_CODE = 1000;

    /**
     * Message what for the retrieve-button countdown, which re-posts itself every 200 ms.
     */
    public static final int SEND_TIME = 2;

    public static final int SHOW_SOFT_INPUT = 6;

    public static final String TAG = "LoginLevelCodeFragment";

    public static final String KEY_TOKEN_TYPE = "tokenType";

    public Button exitAccountButton;

    /**
     * Start time in epoch milliseconds from which mgsSendTime measures its 60 second window.
     */
    public long countdown = 0;

    /**
     * Time of the last retrieve click; sendTime counts 60 seconds from it, and the SMS observer
     * also receives it.
     */
    public long retrieveClickTime = 0;

    /**
     * Last code delivered from SMS, kept so it can be refilled when the agree box is checked again
     * later.
     */
    public String mVerifyCode = "";

    /**
     * Site id filled by initDataFormCache; the appeal link sends it together with the user name,
     * account type and site domain.
     */
    public int mSiteID;

    public LoginCallback mListener;

    public AuthCodeInputLayout mAuthCodeEdit;

    public FrameLayout mVerifyLayout;

    public LinearLayout mSeccodeVerifyLayout;

    public HwErrorTipTextLayout mCodeErrorTip;


    public EditText mCodeInput;

    public Button mCancelButton;

    public Button mOkButton;

    public TextView mRetrieveButton = null;

    public String mUserName;

    public String mAccountType;

    public TextView mUserText = null;

    public TextView mDeviceInfo;

    public TextView mErrorTips;

    /**
     * Cached account; when it is null, onCreate cancels through doCancel and the other fields stay
     * unset.
     */
    public HwAccount mHwAccount;

    public LinearLayout mAgreeBar;

    public CheckBox mAgreeCheckBox = null;

    public String mSiteDomain;
    /**
     * The dialog built by createPwdDialog; onDestroyView dismisses it and sets it to null.
     */
    public AlertDialog mDialog = null;

    /**
     * Whether the manifest declares READ_SMS; this gates the runtime request, the agree bar and
     * the handling of SMS codes.
     */
    public boolean hasSmsPermInManifest = false;

    public TextView mNotReceiveAutocodeText;

    /**
     * The registered SMS observer; initMsgReceiver unregisters the old one before it registers a
     * new one, so one instance is live at a time.
     */
    public AccountDeleter.SmsContentObserver smsContentObserver;

    /**
     * Oplog record created in onCreate; reportAuthCodeOplog sets it to null after reporting.
     */
    public OpLogItem codeOplog = null;
    /**
     * True when a new code may be requested; it stays false while the retrieve countdown runs.
     */
    public boolean mIsGetCode = true;

    public static Bundle buildArgsBundle(String tokenType) {
        Bundle args = new Bundle();
        args.putString(KEY_TOKEN_TYPE, tokenType);
        return args;
    }

    /**
     * @param tokenType token type passed to the fragment as an argument
     *
     * @return a new fragment instance
     */
    public static DialogFragment newInstance(String tokenType) {
        DialogFragment fragment = new LoginLevelCodeFragment();
        // onCreateDialog reads this argument back into mRequestTokenType, and getAuthCode then
        // sends it with the request.
        fragment.setArguments(buildArgsBundle(tokenType));
        return fragment;
    }

    /**
     * State "0" comes from an SMS autofill and "1" from a countdown that ran out; clearing the
     * field means later calls pass the helper null rather than the same record.
     */
    private void reportAuthCodeOplog(String state) {
        AuthCodeOplogHelper.reportAuthCodeOplog(codeOplog, state, isAutoReadAuthCode(), TAG);
        codeOplog = null;
    }

    /**
     * Only the oplog timer is stopped; the SEND_TIME countdown on the retrieve button keeps
     * running.
     */
    private void cancelCountDown() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SEND_TIME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogX.i(TAG, "onCreateView", true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.i(TAG, "onActivityCreated", true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        LogX.i(TAG, "onAttach", true);
        // The cast fails when the activity does not implement LoginCallback; mListener then stays
        // null and the failure is only logged.
        try {
            mListener = (LoginCallback) activity;
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        // The manifest flag is set first because checkPermission and the dialog setup read it;
        // initDataFormCache must run before initAuthCodeOplog because it supplies mUserName.
        hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(getmActivity());
        initDataFormCache();
        checkPermission();
        initAuthCodeOplog(mUserName);
    }




    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The token type is read again each time the dialog is created, before createPwdDialog
        // uses it.
        Bundle args = getArguments();
        if (args != null) {
            this.mRequestTokenType = args.getString(KEY_TOKEN_TYPE);
        }
        return createPwdDialog(getmActivity());
    }

    @Override
    public void onDestroyView() {
        LogX.i(TAG, "onDestroyView", true);
        // The observer is unregistered here so it stops posting into mHandler once the view is
        // gone.
        DialogHelper.setDialogDismissFlag(mDialog, true);
        if (smsContentObserver != null) {
            getmActivity().getContentResolver().unregisterContentObserver(smsContentObserver);
        }
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or outside cancel follows the same path as the cancel button: notify the listener,
        // or finish the activity when there is none.
        doCancel();
        super.onCancel(dialog);
    }

    @TargetApi(23)
    private void checkPermission() {
        // No runtime request is made when the manifest lacks the permission; on API 22 and below
        // it is granted at install time.
        if (!hasSmsPermInManifest) {
            return;
        }
        int sdkVersionInt = Build.VERSION.SDK_INT;
        if (sdkVersionInt <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        Activity mActivity = getmActivity();
        if (mActivity.checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The result arrives in onRequestPermissionsResult.
            this.requestPermissions(new String[]{Manifest.permission.READ_SMS}, CHECK_SMS_PERM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initCheckBoxRes runs whatever the request code or grant result, because it checks the
        // permission again itself and shows the agree bar only when it is granted.
        initCheckBoxRes();
    }



    /**
     * Returns true only when the input holds exactly six characters; for example "12345" returns
     * false and shows the enter-right-code tip, and "123456" returns true.
     */
    private boolean checkAuthCodeLengthInvalid() {
        if (mCodeInput == null || mCodeErrorTip == null || TextUtils.isEmpty(mCodeInput.getText().toString())
                || mCodeInput.getText().length() != 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            mCodeErrorTip.setError(getString(R.string.CS_input_right_verifycode));
            return false;
        }
        return true;
    }

    private AlertDialog.Builder getAlertDialogBuilder(Context context,
                                                      View contentView) {

        // The dialog theme comes from DialogHelper for this context, and the inflated view is the
        // whole content.
        return new AlertDialog.Builder(context, DialogHelper.getDialogTheme(context))
                .setView(contentView);
    }

    /**
     * init data form cache
     */
    private void initDataFormCache() {
        // Copies the account fields once; the appeal link and getAuthCode read them later.
        mHwAccount = HwIDContext.getInstance(getmActivity()).getHwAccount();
        if (mHwAccount == null) {
            doCancel();
            return;
        }
        mUserName = mHwAccount.getAccountName();
        mSiteID = mHwAccount.getSiteIdByAccount();
        mAccountType = mHwAccount.getAccountType();
        mSiteDomain = mHwAccount.getSiteDomain();
    }

    /**
     * @param context context
     * @return Dialog
     */
    private Dialog createPwdDialog(Context context) {
        View view = View.inflate(getmActivity(), R.layout.dialog_verifycode,
                null);
        mVerifyLayout = (FrameLayout) view
                .findViewById(R.id.verify_input);
        mSeccodeVerifyLayout = (LinearLayout) view
                .findViewById(R.id.authcode_layout);

        // Only the verification-code input is shown; the other code layout stays hidden.
        mSeccodeVerifyLayout.setVisibility(View.GONE);
        mVerifyLayout.setVisibility(View.VISIBLE);

        mCodeErrorTip = (HwErrorTipTextLayout) view
                .findViewById(R.id.verifycode_error_tip);
        mCodeInput = (EditText) view.findViewById(R.id.verifycode_edittext);
        mAuthCodeEdit = (AuthCodeInputLayout) view
                .findViewById(R.id.authcode_edit_layout);

        mDeviceInfo = (TextView) view.findViewById(R.id.auth_device_text);
        mErrorTips = (TextView) view.findViewById(R.id.error_tip);
        mNotReceiveAutocodeText = (TextView) view.findViewById(R.id.not_receive_autocode_text);

        mRetrieveButton = (TextView) view.findViewById(R.id.btn_retrieve);
        // Clicking retrieve starts the countdown and sends a new SMS code request.
        mRetrieveButton.setOnClickListener(mRreviousBtnListener);
        mUserText = (TextView) view.findViewById(R.id.account_user);

        mOkButton = (Button) view.findViewById(R.id.dialog_ok);
        mCancelButton = (Button) view.findViewById(R.id.dialog_cancel);
        exitAccountButton = (Button) view.findViewById(R.id.dialog_logout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mUserText != null) {
            // FIRST_STRONG_LTR takes the direction from the first strong character of the account
            // name and falls back to left-to-right; it needs API 23.
            mUserText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        mAgreeBar = (LinearLayout) view.findViewById(R.id.code_receive_msg);
        if (mAgreeBar != null) {
            // The agree bar stays hidden until initCheckBoxRes finds READ_SMS granted.
            mAgreeBar.setVisibility(View.GONE);
        }
        mAgreeCheckBox = (CheckBox) view.findViewById(R.id.code_agree_policy);
        if (hasSmsPermInManifest && !EmuiUtil.isEMUI()) {
            mAgreeCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        // Must run after mAgreeBar and mAgreeCheckBox are found, since it shows the bar and sets
        // up the box.
        initCheckBoxRes();

        initAuthCodeTextHint();
        initCodeEdit();
        initSentInfo();
        initNotReceive();


        AlertDialog.Builder builder = getAlertDialogBuilder(getmActivity(), view);
        mDialog = builder.create();
        mDialog.setTitle(R.string.hwid_identity_dialog_title);
        // The button listeners are attached only when the dialog shows.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (dialog instanceof AlertDialog) {
                    mOkButton.setOnClickListener(mOkButtonClick);
                    mCancelButton.setOnClickListener(mCancelButtonClick);
                    exitAccountButton.setOnClickListener(mExitButtonClick);

                }
            }
        });
        DialogHelper.applyDialogStyle(mDialog);

        mDialog.setCanceledOnTouchOutside(false);
        DialogHelper.adjustDialogWindow(mDialog);
        // The dialog is shown before it is returned, and the input layout then gets the same
        // Handler that the countdowns and SMS observer use.
        mDialog.show();
        mAuthCodeEdit.setHandler(mHandler);
        return mDialog;
    }

    private void initCodeEdit() {
        if (mCodeInput != null) {
            // Each edit clears the error tip through mAuthCodeEditWatcher.
            mCodeInput.addTextChangedListener(mAuthCodeEditWatcher);
        }
    }

    private void initAuthCodeTextHint() {
        if (mCodeInput != null) {
            mCodeInput.setHint(R.string.CS_sms_verification_code);
        }
    }

    /**
     * init auth code oplog
     *
     * @param accountName accountName
     */
    private void initAuthCodeOplog(String accountName) {
        // Runs from onCreate before the dialog exists, so mAgreeCheckBox is still null and the
        // auto-read flag passed here is false.
        codeOplog = AuthCodeOplogHelper.createAuthCodeOplog(accountName, isAutoReadAuthCode(), TAG);
    }

    private boolean isAutoReadAuthCode() {

        // True only when all four hold: READ_SMS is declared, the box exists, it is visible and it
        // is checked.
        if (hasSmsPermInManifest && mAgreeCheckBox != null && mAgreeCheckBox.getVisibility() == View.VISIBLE
                && mAgreeCheckBox.isChecked()) {
            return true;
        }
        return false;

    }

    private void initCheckBoxRes() {
        try {
            // When permission is granted, shows the bar, registers the observer and checks the box
            // by default; any Throwable from the permission lookup or view setup is logged rather
            // than thrown.
            if (hasSmsPermInManifest && mAgreeBar != null &&
                    BaseUtil.isPermissionGranted(getmActivity().getPackageManager(), Manifest.permission.READ_SMS, getmActivity().getPackageName())) {
                mAgreeBar.setVisibility(View.VISIBLE);
                initMsgReceiver();
                mAgreeCheckBox.setChecked(true);
                mAgreeCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecking unregisters the observer and resets it; checking again
                        // re-registers and refills a code that arrived earlier, enabling OK.
                        if (!mAgreeCheckBox.isChecked()) {
                            if (smsContentObserver != null) {
                                getmActivity().getContentResolver().unregisterContentObserver(smsContentObserver);
                            }
                            AccountDeleter.resetSmsObserver();
                        } else {
                            initMsgReceiver();
                            if (!TextUtils.isEmpty(mVerifyCode)) {
                                mAuthCodeEdit.setAuthCode(mVerifyCode);
                                mCodeInput.setText(mVerifyCode);
                                mOkButton.setEnabled(true);
                            }
                        }
                    }
                });

            }
        }catch (Throwable error){
            LogX.i(TAG, "initCheckBoxRes error " + error.getClass().getSimpleName(), true);
        }
    }

    private void initMsgReceiver() {
        if (BaseUtil.isPermissionGranted(getmActivity().getPackageManager(), Manifest.permission.READ_SMS, getmActivity().getPackageName())) {
            LogX.i(TAG, "has read sms permission, begin to register observer.", true);
            // The previous observer is removed first so repeated calls, such as a check after an
            // uncheck, do not stack registrations.
            if (smsContentObserver != null) {
                getmActivity().getContentResolver().unregisterContentObserver(smsContentObserver);
            }
            smsContentObserver = new AccountDeleter.SmsContentObserver(mHandler);
            getmActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver);
        } else {
            LogX.i(TAG, "don't have read sms permission", true);
        }
    }

    private void initNotReceive(){
        // The message takes two formatted strings; setSpanClick then makes the account-appeal part
        // clickable.
        mNotReceiveAutocodeText.setText(getString(R.string.hwid_identity_appeal_msg,getString(R.string.hwid_identity_phone_unavailable_link),
                getString(R.string.hwid_identity_account_appeal)));
        mNotReceiveAutocodeText.setTextColor(getResources().getColor(R.color.emui_color_gray_10));
        setSpanClick(mNotReceiveAutocodeText);
    }

    private void initSentInfo() {

        // The display name is formatted from the cached account name, with true passed as the
        // underway flag.
        String username = BaseUtil.getDisplayAccountName(getmActivity().getApplicationContext(), mUserName);
        boolean isUnderwayName = true;
        String displayName = StringUtil.formatAccountDisplayName(username, isUnderwayName);

        mDeviceInfo.setText(getString(R.string.hwid_input_auth_on_account));
        mUserText.setText(displayName);
        mUserText.setVisibility(View.VISIBLE);
    }

    public View.OnClickListener mRreviousBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While a countdown runs, a click shows the overload toast and sends nothing.
            if (!mIsGetCode) {
                DialogHelper.showToast(getmActivity().getApplicationContext(), R.string.CS_overload_message);
                return ;
            }
            retrieveClickTime = System.currentTimeMillis();
            if (BaseUtil.networkIsAvaiable(getmActivity())) {
                mIsGetCode = false;
                // With network the countdown starts at once; without it any pending countdown is
                // removed. In both cases the request below is still sent.
                mHandler.sendEmptyMessageDelayed(SEND_TIME, 0);
            } else {
                mIsGetCode = true;
                mHandler.removeMessages(SEND_TIME);
            }
            if (smsContentObserver!=null) {
                // The observer gets the click time as well as the countdown.
                smsContentObserver.setRetrieveClickTime(retrieveClickTime);
            }
            getAuthCode();
        }
    };


    private void getAuthCode() {
        GetSMSCodeCase getcase = new GetSMSCodeCase();
        // The sending flag is false for an account with a password and true for one without.
        if (mHwAccount.hasPassword()) {
            getcase.setSending(false);
        } else {
            getcase.setSending(true);
        }
        GetSMSCodeCase.RequestValues requestValue = new GetSMSCodeCase.RequestValues(mHwAccount.getAccountName(), mHwAccount.getSiteIdByAccount(),
                this.mRequestTokenType, mHwAccount.getAccountName(), mHwAccount.getSiteDomain());
        // Runs on the use-case thread pool; a failure goes to setError, and success only logs
        // because the countdown already started in the click listener.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(getcase, requestValue, new UseCase.UseCaseCallback() {

            @Override
            public void onError(Bundle args) {
                LogX.i(TAG, "get msg fail", true);
                setError(args);
            }

            @Override
            public void onSuccess(Bundle args) {
                LogX.i(TAG, "getAuthCode success", true);
            }
        });

    }

    private void doCancel() {
        if (null != mListener) {
            // The listener decides what cancel means; without one, the activity is finished
            // directly.
            mListener.onCancel();
        } else {
            LogX.i(TAG, " mListener is null", true);
            getmActivity().finish();
        }
    }

    private void setError(Bundle bundle) {
        LogX.i(TAG, "setError start.", true);
        if (null == bundle) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // The error status is read from the "requestError" parcelable; the two close flags are put
        // into the same bundle before the null check on that status.
        ErrorStatus errorStatus = bundle
                .getParcelable("requestError");
        bundle.putBoolean("is_close_activity", true);
        bundle.putBoolean("finishActivity", true);
        if (null == errorStatus) {
            return;
        }
        int errorReason = errorStatus.getErrorCode();
        // Four codes show the enter-right-code tip, two show the disabled message, one shows the
        // hourly-limit message, and any other code shows a send-failed toast.
        if (70002039 == errorReason
                || 70001201 == errorReason
                || 70002003 == errorReason
                || 70002057 == errorReason) {
            setErrorString(getString(R.string.CS_input_right_verifycode));
            LogX.i(TAG, "onError ERROR_PASSWORD", true);
        } else if (70002058 == errorReason
                || 70001104 == errorReason) {
            setErrorString(getString(R.string.CS_pwd_disable_show_msg));
        } else if (70001102 == errorReason) {
            setErrorString(getString(R.string.CS_verification_code_sms_overload_1h));
        } else {
            DialogHelper
                    .showToastMessage(getmActivity(), getmActivity().getString(R.string.CS_send_verification_error));
        }

    }

    private void setSpanClick(TextView textView) {
        // Only the account-appeal substring is clickable; clicking it packs the account fields
        // into a bundle and starts the apply-change-account flow with REQ_CODE_SELF_SERVICE.
        DialogHelper.setClickableSpan(textView, getString(R.string.hwid_identity_account_appeal),
                new ClickSpan(getmActivity()) {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", mUserName);
                        bundle.putInt("siteId", mSiteID);
                        bundle.putString("accountType", mAccountType);
                        bundle.putString("siteDomain", mSiteDomain);
                        // A fixed channel string is used when the flow is flagged as from OOBE;
                        // otherwise the app channel for the cloud token type is used.
                        String channel = DataAnalyseUtil.isFromOOBE() ? "8000000" :
                                AppInfoUtil.getAppChannel(getmActivity(), HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
                        ApplyChangeAccountCodeData data = ApplyChangeAccountCodeData.newInstance(getmActivity(),
                                channel, mSiteID, "");
                        AccountDeleter.startApplyChangeAccount(getmActivity(), data, false,
                                REQ_CODE_SELF_SERVICE, bundle);
                    }
                }, false);
    }

    private void setErrorString(String errorString) {
        // Null-safe because callers can run before createPwdDialog has found the tip view.
        if (mCodeErrorTip != null) {
            mCodeErrorTip.setError(errorString);
        }
    }

    public View.OnClickListener mOkButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, " PositiveButton onClick", true);
            // setDataResult runs only for a six-character code; otherwise
            // checkAuthCodeLengthInvalid has already shown the error tip.
            if (checkAuthCodeLengthInvalid()) {
                setDataResult();
            } else {
                LogX.i(TAG, "checkParams failed", true);
            }
        }
    };

    public View.OnClickListener mCancelButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.i(TAG, " NegativeButton onClick", true);
            // Hides the keyboard first, then does the same as doCancel.
            DialogHelper.hideSoftInput(getActivity(), mAuthCodeEdit.getWindowToken());
            if (null != mListener) {
                mListener.onCancel();
            } else {
                LogX.i(TAG, " mListener is null", true);
                getmActivity().finish();
            }
        }
    };

    public View.OnClickListener mExitButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean onlyCache = TextUtils.isEmpty(mHwAccount.getUserIdByAccount());
            LogX.i(TAG, " ExitAccount Button onClick", true);
            DialogHelper.hideSoftInput(getActivity(), mAuthCodeEdit.getWindowToken());
            // The logout dialog's other-way choice leads to onClickLogout.
            LogoutDialogHelper.showLogoutDialog(getActivity(), new LogoutDialogHelper.OtherWayListener() {
                @Override
                public void otherWay() {
                    onClickLogout();
                }
            });
        }
    };

    public final TextWatcher mAuthCodeEditWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Any edit clears the error tip, so a stale server error does not stay on screen.
            setErrorString("");
        }
    };

    /**
     * Handles countdown ticks, codes read from SMS and code input length changes.
     */
    public Handler mHandler = new Handler() {
        // Each case runs inside a try block, so a Throwable from a message is logged instead of
        // crashing the main thread.
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_SEND_TIME:
                        mgsSendTime();
                        break;
                    case 1:
                        // verification code read from an incoming SMS
                        msgSmsVerifyCode(msg);
                        break;
                    case AUTHCODE_HAVE_SIX:
                        mOkButton.setEnabled(true);
                        setErrorString(null);
                        break;
                    case SEND_TIME:
                        sendTime();
                        break;
                    case AUTHCODE_NOT_HAVE_SIX:
                        setErrorString(null);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }catch (Throwable error){
                LogX.i(TAG, "mHandler error " + error.getClass().getSimpleName(), true);
            }
        }
    };

    /**
     * Fills in the verification code read from an SMS when auto-read is agreed.
     *
     * @param msg Message carrying the code
     */
    private void msgSmsVerifyCode(Message msg) {
        // Stops the oplog timer so no timeout report follows, and keeps the code even when the box
        // is unchecked so a later check can fill it in.
        cancelCountDown();
        if (!hasSmsPermInManifest) {
            return;
        }
        mVerifyCode = (String) msg.obj;

        if (mAgreeCheckBox != null && !TextUtils.isEmpty(mVerifyCode)
                && mAgreeCheckBox.isChecked()) {
            mAuthCodeEdit.setAuthCode(mVerifyCode);
            mCodeInput.setText(mVerifyCode);
            mOkButton.setEnabled(true);
            // Reports the oplog with state "0" after a successful autofill.
            reportAuthCodeOplog("0");
        }
    }

    /**
     * Keeps ticking while the 60 second window lasts, then reports the oplog.
     */
    private void mgsSendTime() {
        // Integer division gives whole seconds; for example 59,999 ms elapsed gives 59, so
        // remaining is 1 and another poll is posted 200 ms later.
        long remaining = (60 - (System.currentTimeMillis() - countdown)/(1000));
        if (remaining > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_SEND_TIME, 200);
        } else {
            reportAuthCodeOplog("1");
        }
    }

    /**
     * Updates the retrieve button countdown.
     */
    private void sendTime() {
        // For example, a click 12,400 ms ago gives 12 whole seconds, so the button shows 48; from
        // 60,000 ms on, waitTime is 0 or less and the button is enabled again.
        long waitTime = 60 - (System.currentTimeMillis() - retrieveClickTime)/(1000);
        if (waitTime > 0) {
            mIsGetCode = false;
            mHandler.sendEmptyMessageDelayed(SEND_TIME, 200);
            // Locale.ROOT keeps the number format independent of the device locale.
            mRetrieveButton.setText(String.format(Locale.ROOT,
                    getmActivity().getResources().getString(R.string.CS_retry_count_down_modify, waitTime)));
            setRetrieveButtonEnabled(false);
        } else {
            mIsGetCode = true;
            mRetrieveButton.setText(getString(R.string.CS_retrieve_again));
            setRetrieveButtonEnabled(true);
            // When the window ends, the oplog is reported with state "1".
            reportAuthCodeOplog("1");
        }
    }

    /**
     * Enables or disables the retrieve button.
     *
     * @param enabled boolean
     */
    private void setRetrieveButtonEnabled(boolean enabled) {
        mRetrieveButton.setEnabled(enabled);
    }


    private void setDataResult() {
        if (mCodeInput == null) {
            LogX.i(TAG, "mAuthCodeEdit is null", true);
            return;
        }
        if (null != mListener) {
            // The trimmed input goes to the listener; when there is no listener nothing happens.
            mListener.onAuthCodeSuccess(mCodeInput.getText().toString().trim());
        }
    }

    public void setVerifyCodeError(String error) {
        if (mCodeErrorTip == null) {
            return;
        }

        // An empty error clears the tip, and any other text shows it; on EMUI 5 the tip layout
        // displays it, elsewhere the EditText's own error does.
        if (TextUtils.isEmpty(error)) {
            if (BaseUtil.isEmui5()) {
                DialogHelper.setErrorTip((String) null, mCodeErrorTip);
                mCodeErrorTip.setErrorEnabled(false);
            } else {
                mCodeInput.setError(null);
            }
        } else {
            mCodeErrorTip.setErrorEnabled(true);
            if (BaseUtil.isEmui5()) {
                DialogHelper.setErrorTip(error, mCodeErrorTip);
            } else {
                mCodeInput.setError(error);
            }
        }
    }

    public void onClickLogout() {
        Intent intent = BundleIntentFactory.createLogoutIntent(mHwAccount.getUserIdByAccount());
        // CLEAR_TOP is set and the activity is started with request code 101, so its result
        // returns to this fragment.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 101);
    }
}
