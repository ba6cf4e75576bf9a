/*
 * Shows a dialog that asks the signed-in account for a six-character verification code sent by SMS
 * or email, then hands the code to the host activity through LoginLevelListener. onCreate loads
 * the account once from HnIDContext, and onCreateDialog builds the dialog and wires the OK, cancel
 * and log-out buttons. Asking for a code first runs a behavior check. A send use case follows, and
 * its success starts a 60-second retrieve countdown that LoginLevelHandler ticks on mHandler. If
 * the account has a password, OK hands the code straight over; otherwise the server checks the
 * code first and the code is handed over on success. When READ_SMS is granted and the agree box is
 * checked, an SMS observer posts received codes to mHandler, which fills the input.
 */
package com.hihonor.hnid.ui.common.login;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.LoginLevelListener;
import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ErrorStatusCodes;
import com.ixdario.fido.asmapi.LayoutDirectionUtil;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.datatype.selfservice.ThirdPartyAppChecker;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.BaseDialogFragment;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.welmevia.verify.AuthCodeInputLayout;
import com.hihonor.hnid20.usecase.CheckAuthCodeCase;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.login.GetSMSCodeCase;
import com.hihonor.hnid20.util.HnCloudHelper;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Locale;

/**
 * 验证码输入界面
 */
@NBSInstrumented
public class LoginLevelCodeFragment extends BaseDialogFragment
{
    /**
     * Message what-code handled by LoginLevelHandler, which only clears the error tip for it;
     * mHandler is handed to mAuthCodeEdit in createPwdDialog.
     */
    public static final int AUTHCODE_NOT_HAVE_SIX = 5;

    /**
     * Argument key for the caller package; onCreateDialog copies its value into both
     * mRequestTokenType and mCallPackage.
     */
    private static final String KEY_TOKEN_TYPE = "tokenType";

    /**
     * Handler what-code routed to mgsSendTime; cancelCountDown removes pending messages of this
     * code only.
     */
    private static final int MSG_SEND_TIME = 0;

    /**
     * Handler what-code routed to sendTime, which re-posts it every 200 ms until 60 seconds have
     * passed since retrieveClickTime.
     */
    private static final int SEND_TIME = 2;

    /**
     * Request code for the READ_SMS runtime request; onRequestPermissionsResult does not compare
     * it and always re-runs initCheckBoxRes.
     */
    private static final int CHECK_SMS_PERM = 102;

    private static final int SECSEND_ACTIVITY_CODE = 1000;

    /**
     * Request code passed to VerifyCodeUtil.startComplain when the appeal link in the "not
     * received" text is tapped.
     */
    private static final int REQ_CODE_SELF_SERVICE = 2002;

    private static final int SHOW_SOFT_INPUT = 6;

    public static final int AUTHCODE_HAVE_SIX = 4;

    private static final String TAG = "LoginLevelCodeFragment";

    private LinearLayout mSeccodeVerifyLayout;

    /**
     * 用户账号名
     */
    private String mUserName;

    /**
     * 国家代码
     */
    private int mSiteID;

    /**
     * 账号类型
     */
    private String mAccountType;

    /**
     * 服务器域名
     */
    private String mSiteDomain;

    /**
     * Reference time in epoch milliseconds from which mgsSendTime measures its 60-second window.
     */
    private long countdown = 0L;

    /**
     * Set by startCountDown after a code has been sent; sendTime counts its 60 seconds from this
     * value.
     */
    private long retrieveClickTime = 0L;

    /**
     * 验证码错误提示信息
     */
    private HwErrorTipTextLayout mCodeErrorTip;

    /**
     * 验证码编辑框
     */
    private HwEditText mCodeInput;

    /**
     * 验证码输入框
     */
    private AuthCodeInputLayout mAuthCodeEdit;

    /**
     * Last code delivered by the SMS observer. It is kept even while the agree box is unchecked,
     * so checking the box again can refill the input.
     */
    private String mVerifyCode = "";

    private HwTextView mDeviceInfo;

    private HwTextView mErrorTips;
    private HwTextView mRetrieveButton = null;

    private HwTextView mUserText = null;

    private VerifyCodeUtil.SmsObserver smsContentObserver;

    private String mCallPackage;

    /**
     * Auto-fill applies only while this box is visible and checked; it is hidden for account type
     * "1" and otherwise pre-checked once READ_SMS is granted.
     */
    private HwCheckBox mAgreeCheckBox = null;

    private AlertDialog mDialog = null;

    private HnAccount mHwAccount;

    private FrameLayout mVerifyLayout;

    /**
     * Package-private so LoginLevelHandler can enable it for what-code 4; assigned from the dialog
     * in createPwdDialog.
     */
    Button mOkButton;

    private Button mCancelButton;

    private Button exitAccountButton;

    private HwTextView mNotReceiveAutocodeText;

    /**
     * Set in onCreate from the manifest. While false, the permission request, SMS auto-fill,
     * checkbox setup and auto-read flag all return early.
     */
    private boolean hasSmsPermInManifest = false;

    /**
     * Created in onCreate; reportAuthCodeOplog passes it on once and then sets it to null.
     */
    private OpLogItem codeOplog = null;
    /**
     * The host activity, cast in onAttach; receives onCancel and onAuthCodeSuccess.
     */
    private LoginLevelListener mListener;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * fragment. Countdown ticks, SMS codes and input-length messages all pass through it to
     * LoginLevelHandler.
     */
    private Handler mHandler = new LoginLevelHandler(this);
    /**
     * Hides or shows the log-out button; read from arguments in onCreateDialog with a default of
     * true, and it stays false if there are no arguments.
     */
    private boolean showExitBtn;
    /**
     * Built lazily by showProgressDialog and set to null only when dismissProgressDialog actually
     * dismisses it, so the next show builds a fresh dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 是否允许重新获取验证码（倒计时结束后为 true）
     */
    private boolean mIsGetCode = true;
    /**
     * Created in onCreateView and destroyed in onDestroyView; startBehaviorVerify relies on it
     * existing, so code requests must come after onCreateView.
     */
    private BehaviorVerifyManager behaviorVerifyManager;

    private final TextWatcher mAuthCodeEditWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // Any edit clears the error tip at once, so a stale "wrong code" message never stays
            // over new input.
            setErrorString("");
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            if (TextUtils.isEmpty(s))
            {
                return;
            }

            // Six or more characters enable OK: "12345" disables it and "123456" enables it. The
            // OK handler still rejects any length other than exactly 6.
            if (s.length() >= 6)
            {
                mOkButton.setEnabled(true);
            }
            else
            {
                if (mOkButton.isEnabled())
                {
                    mOkButton.setEnabled(false);
                }
            }

            setErrorString(null);
        }
    };

    private void initMsgReceiver()
    {
        // The observer is registered only when READ_SMS is already granted; without the permission
        // nothing is read and the user types the code.
        if (BaseUtil.isPermissionGranted(getmActivity().getPackageManager(),
            Manifest.permission.READ_SMS, getmActivity().getPackageName()))
        {
            LogX.i(TAG, "has read sms permission, begin to register observer.", true);
            // Unregistering the previous observer first stops repeated calls from checkbox toggles
            // and permission results from stacking duplicate observers.
            if (smsContentObserver != null)
            {
                getmActivity().getContentResolver().unregisterContentObserver(smsContentObserver);
            }
            smsContentObserver = new VerifyCodeUtil.SmsObserver(mHandler);
            getmActivity().getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, smsContentObserver);
        }
        else
        {
            LogX.i(TAG, "don't have read sms permission", true);
        }
    }

    private View.OnClickListener mOkButtonClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, " PositiveButton onClick", true);
            // Despite its name, checkAuthCodeLengthInvalid returns true when the length is valid;
            // a false result has already shown the error tip.
            if (!checkAuthCodeLengthInvalid())
            {
                LogX.i(TAG, "checkParams failed", true);
                // Every early return calls onClickEventExit, so the instrumentation enter and exit
                // calls stay paired on all paths.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (mCodeInput == null)
            {
                LogX.i(TAG, "mAuthCodeEdit is null", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (mHwAccount == null)
            {
                LogX.i(TAG, "mHwAccount is null", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // An account with a password skips the server check and hands the typed code over
            // directly. Otherwise checkAuthCodeInvalid asks the server and calls setDataResult
            // only on success.
            if (mHwAccount.hasPassword())
            {
                setDataResult();
            }
            else
            {
                checkAuthCodeInvalid(mUserName, mSiteID, mCodeInput.getText().toString().trim());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private View.OnClickListener mExitButtonClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (TextUtils.isEmpty(mHwAccount.getUserIdByAccount()))
            {
            }

            LogX.i(TAG, " ExitAccount HwButton onClick", true);

            // 隐藏键盘
            DialogHelper2.hideSoftInput(getActivity(), mAuthCodeEdit.getWindowToken());

            // In child mode, a parent-password confirmation activity is started from the host
            // activity with request code 8232, and the click ends without calling extHnCloud; if
            // no such intent is returned, the normal exit flow runs.
            if (ThirdPartyAppChecker.isChildModeEnabled(getmActivity())) {
                Intent intent = ThirdPartyAppChecker.getParentControlConfirmPasswordIntent(getmActivity());
                if (intent != null) {
                    getmActivity().startActivityForResult(intent, 8232);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            }

            extHnCloud();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Runs the exit flow through HnCloudHelper. Both handle and otherWay log out, but only while
     * the fragment is still added, because the callback can arrive after detach; cancel only logs.
     */
    public void extHnCloud() {
        HnCloudHelper.exitHnCloud(getActivity(), new HnCloudHelper.HnCloudListener() {
            @Override
            public void cancel() {
                LogX.i(TAG, " ExitAccount HwButton onClick cancel", true);
            }

            @Override
            public void handle() {
                if (isAdded()) {
                    onClickLogout();
                }
            }

            @Override
            public void otherWay() {
                if (isAdded()) {
                    onClickLogout();
                }
            }
        });
    }

    public void onClickLogout() {
        // The logout intent is started from the host activity with request code 101, so its result
        // goes to the activity and not to this fragment.
        Intent intent = AccountIntentFactory.getLogoutForAppUserIdIntent(mHwAccount.getUserIdByAccount());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getmActivity().startActivityForResult(intent, 101);
    }

    private View.OnClickListener mCancelButtonClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, " NegativeButton onClick", true);
            // 隐藏键盘
            DialogHelper2.hideSoftInput(getActivity(), mAuthCodeEdit.getWindowToken());
            if (mListener != null)
            {
                mListener.onCancel();
            }
            else
            {
                LogX.i(TAG, " mListener is null", true);
                getmActivity().finish();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 验证码校验，以及错误输出
     *
     * @return true：校验成功；false：校验失败
     */
    private boolean checkAuthCodeLengthInvalid()
    {
        if (mCodeInput == null || mCodeErrorTip == null
                || TextUtils.isEmpty(mCodeInput.getText().toString())
                || mCodeInput.getText().length() != 6)
        {
            LogX.i(TAG, "error verify code leng Less than six", true);
            mCodeErrorTip.setError(getString(R.string.CS_input_right_verifycode));
            return false;
        }
        return true;
    }

    /**
     * Asks for READ_SMS at runtime only when the manifest declares it and it is not yet granted;
     * checkSelfPermission and requestPermissions need API 23.
     */
    @TargetApi(23)
    private void checkPermission()
    {
        if (!hasSmsPermInManifest)
        {
            return;
        }

        if (getmActivity().checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[] {Manifest.permission.READ_SMS}, CHECK_SMS_PERM);
        }
    }

    private void cancelCountDown()
    {
        // Removes only what-code 0; the retrieve-button countdown on SEND_TIME keeps running.
        if (mHandler != null)
        {
            mHandler.removeMessages(MSG_SEND_TIME);
        }
    }

    /**
     * Applies the theme id chosen by DialogHelper2 for this context to every dialog this fragment
     * builds.
     */
    private AlertDialog.Builder getAlertDialogBuilder(Context context, View view)
    {
        return new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context)).setView(view);
    }

    /**
     * 重新获取验证码按钮响应
     */
    private View.OnClickListener mRreviousBtnListener = new View.OnClickListener()
    {
        /**
         * 重新获取验证码按钮响应
         *
         * @param view 该参数没有使用
         */
        @Override
        public void onClick(View view)
        {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (!mIsGetCode)  //当前界面正在倒计时，不需要重复发送验证码
            {
                DialogHelper2.showToastByResource(getmActivity().getApplicationContext(), R.string.CS_overload_message);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // With no network, the countdown flag is reset and pending retrieve ticks are removed;
            // the click still goes on to behavior verification below.
            if (!BaseUtil.networkIsAvaiable(getmActivity()))
            {
                mIsGetCode = true;
                mHandler.removeMessages(SEND_TIME);
            }

            if (smsContentObserver != null)
            {
                // The observer gets the current time through setMidTime before a new code is
                // requested.
                smsContentObserver.setMidTime(System.currentTimeMillis());
            }

            // The code is requested only from the behavior-verify callbacks, on success or cancel.
            startBehaviorVerify();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Read by onKeyDownWhenDialog to decide whether back presses are swallowed; changed through
     * setRequestProgressDialogCancelable.
     */
    private boolean mIsProgressDialogCancelable = false;

    /**
     * Handles what-code 1, whose obj must be a String code. The code is stored before the checkbox
     * test, so with the box unchecked it waits in mVerifyCode; with it checked, both input views
     * are filled, OK is enabled and the oplog is reported as "0".
     */
    final void msgSmsVerifyCode(Message msg)
    {
        cancelCountDown();
        if (!hasSmsPermInManifest)
        {
            return;
        }

        mVerifyCode = (String)msg.obj;

        if (mAgreeCheckBox == null)
        {
            return;
        }

        if (TextUtils.isEmpty(mVerifyCode) || !mAgreeCheckBox.isChecked())
        {
            return;
        }
        mAuthCodeEdit.setAuthCode(mVerifyCode);
        mCodeInput.setText(mVerifyCode);
        mCodeInput.setSelection(mVerifyCode.length());
        mOkButton.setEnabled(true);
        reportAuthCodeOplog("0");
    }

    final void mgsSendTime()
    {
        // Integer seconds elapsed since countdown: for example, 59.9 s gives timeDiff 59 and
        // sendTime 1, so the tick is re-posted after 200 ms; once 60 s have passed, the oplog is
        // reported as "1".
        long timeDiff = (System.currentTimeMillis() - countdown) / 1000;
        long sendTime = 60 - timeDiff;
        if (sendTime > 0)
        {
            mHandler.sendEmptyMessageDelayed(MSG_SEND_TIME, 200L);
        }
        else
        {
            reportAuthCodeOplog("1");
        }
    }

    /**
     * Ticks every 200 ms while the retrieve button is locked. For example, 12.5 s after
     * retrieveClickTime, timeDiff is 12 and the label shows 48; at 60 s it turns back to "retrieve
     * again", is re-enabled and reports the oplog as "1".
     */
    final void sendTime()
    {
        long timeDiff = (System.currentTimeMillis() - retrieveClickTime) / 1000;
        long sendTime = 60 - timeDiff;
        if (sendTime > 0)
        {
            mIsGetCode = false;
            mHandler.sendEmptyMessageDelayed(SEND_TIME, 200L);
            // Integer division means the label changes once per second, even though it is redrawn
            // on every 200 ms tick.
            mRetrieveButton.setText(String.format(Locale.ROOT,
                getmActivity().getResources().getString(R.string.CS_retry_count_down_modify, sendTime)));
            setRetrieveButtonEnabled(false);
        }
        else
        {
            mIsGetCode = true;
            mRetrieveButton.setText(getString(R.string.CS_retrieve_again));
            setRetrieveButtonEnabled(true);
            reportAuthCodeOplog("1");
        }
    }

    private void setRetrieveButtonEnabled(boolean bEnabled)
    {
        mRetrieveButton.setEnabled(bEnabled);
    }

    /**
     * Records the send time and posts the first tick with no delay, so the button locks straight
     * away after a successful send.
     */
    private void startCountDown()
    {
        retrieveClickTime = System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(SEND_TIME, 0);
    }

    private void initAuthCodeTextHint(int strId)
    {
        if (mCodeInput != null)
        {
            mCodeInput.setHint(strId);
        }
    }

    /**
     * Builds the code-entry AlertDialog, binds every view field and wires the three buttons. It
     * runs from onCreateDialog after the arguments are read, so showExitBtn and mRequestTokenType
     * are already set.
     */
    private Dialog createPwdDialog(Context context)
    {
        View dialogView = View.inflate(getmActivity(), R.layout.dialog_verifycode, null);

        mVerifyLayout = dialogView.findViewById(R.id.verify_input);
        mSeccodeVerifyLayout = dialogView.findViewById(R.id.authcode_layout);

        // Only the FrameLayout code input is used; the other code layout is hidden.
        mSeccodeVerifyLayout.setVisibility(View.GONE);
        mVerifyLayout.setVisibility(View.VISIBLE);

        mCodeErrorTip = dialogView.findViewById(R.id.verifycode_error_tip);

        mCodeInput = dialogView.findViewById(R.id.verifycode_edittext);
        mAuthCodeEdit = (AuthCodeInputLayout)dialogView.findViewById(R.id.authcode_edit_layout);
        mDeviceInfo = (HwTextView)dialogView.findViewById(R.id.auth_device_text);
        mErrorTips = dialogView.findViewById(R.id.error_tip);

        mNotReceiveAutocodeText = (HwTextView)dialogView.findViewById(R.id.not_receive_autocode_text);

        mRetrieveButton = dialogView.findViewById(R.id.btn_retrieve);
        mRetrieveButton.setOnClickListener(mRreviousBtnListener);
        mUserText = (HwTextView)dialogView.findViewById(R.id.account_user);
        // The agree bar starts hidden; initCheckBoxRes shows it only once READ_SMS is granted.
        mAgreeBar = dialogView.findViewById(R.id.code_receive_msg);
        if (mAgreeBar != null)
        {
            mAgreeBar.setVisibility(View.GONE);
        }
        mAgreeCheckBox = (HwCheckBox)dialogView.findViewById(R.id.code_agree_policy);
        if (hasSmsPermInManifest && !MagicUtil.isMagic())
        {
            mAgreeCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }

        initCodeEdit();
        initSentInfo();

        // Account type "1" gets the email variant with no auto-read checkbox; every other type
        // gets checkbox setup plus SMS hint and link text.
        if (mHwAccount != null && "1".equals(mHwAccount.getAccountType()))
        {
            mAgreeCheckBox.setVisibility(View.GONE);
            initAuthCodeTextHint(R.string.CS_email_verification_code);
            initNotReceive(getString(R.string.hnid_identity_email_unavailable_link));
        }
        else
        {
            initCheckBoxRes();
            initAuthCodeTextHint(R.string.CS_sms_verification_code);
            initNotReceive(getString(R.string.hnid_identity_phone_unavailable_link));
        }

        AlertDialog.Builder dialogBuilder = getAlertDialogBuilder(getmActivity(), dialogView);

        // Buttons get null listeners here and real ones after getButton below. Click handling then
        // replaces the builder's dismiss-on-click behavior, so a wrong code leaves the dialog
        // open.
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        dialogBuilder.setNeutralButton(android.R.string.cancel, null);
        dialogBuilder.setNegativeButton(R.string.CS_logout_account, null);
        dialogBuilder.setTitle(R.string.hnid_identity_dialog_title);

        mDialog = dialogBuilder.create();
        DialogHelper2.enableDialogCutoutMode(mDialog);
        showDiaglogWithoutNaviBar(mDialog);

        // AlertDialog.getButton only returns buttons once the dialog has been created, which is
        // why these lookups follow showDiaglogWithoutNaviBar.
        mOkButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        exitAccountButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        mCancelButton = mDialog.getButton(AlertDialog.BUTTON_NEUTRAL);

        mOkButton.setOnClickListener(mOkButtonClick);
        exitAccountButton.setOnClickListener(mExitButtonClick);
        mCancelButton.setOnClickListener(mCancelButtonClick);
        mOkButton.setEnabled(false);
        DialogHelper2.setDialogSecureWindow(mDialog);
        mDialog.setCanceledOnTouchOutside(false);
        DialogHelper2.enableDialogCutoutMode(mDialog);
        // Gives the code input layout this fragment's handler, through which what-codes 4 and 5
        // reach LoginLevelHandler.
        mAuthCodeEdit.setHandler(mHandler);
        exitAccountButton.setVisibility(showExitBtn ? View.VISIBLE : View.GONE);
        // The OTA check runs after the showExitBtn visibility is applied, so on that path the
        // log-out button is always hidden and cancel is relabelled.
        if (DataAnalyseUtil.isFromOTA())
        {
            mDeviceInfo.setText(R.string.hnid_finddevice_ota_safety_security_verify);
            exitAccountButton.setVisibility(View.GONE);
            mCancelButton.setText(getResources().getString(R.string.pf_tips_start_not_now));
        }

        return mDialog;
    }

    private void initCodeEdit()
    {
        if (mCodeInput != null)
        {
            mCodeInput.addTextChangedListener(mAuthCodeEditWatcher);
        }
    }

    /**
     * Fills the header with the formatted account name. In right-to-left layouts the name is
     * reordered and the text direction is forced to RTL so that it reads correctly.
     */
    private void initSentInfo()
    {
        Context context = getmActivity().getApplicationContext();
        String displayName =
                StringUtil.formatAccountDisplayName(BaseUtil.getDisplayAccountName(context, mUserName), true);
        String sendInfo = getString(R.string.hnid_input_auth_on_account);
        mDeviceInfo.setText(sendInfo);
        if (LayoutDirectionUtil.isRtl(mActivity))
        {
            displayName = BaseUtil.handleReverseOrderValue(mActivity, displayName);
            mUserText.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        mUserText.setText(displayName);
        mUserText.setVisibility(View.VISIBLE);
    }

    /**
     * @param textView 文本框
     */
    private void setSpanClick(HwTextView textView)
    {
        DialogHelper2.setClickableSpan(textView, getString(R.string.hnid_identity_account_appeal),
                new ClickSpan(getmActivity())
                {
                    @Override
                    public void onClick(View widget)
                    {
                        NBSActionInstrumentation.onClickEventEnter(widget);
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", mUserName);
                        bundle.putInt("siteId", mSiteID);
                        bundle.putString("accountType", mAccountType);
                        bundle.putString("siteDomain", mSiteDomain);
                        bundle.putString("requestTokenType", mRequestTokenType);
                        String channel;
                        if (DataAnalyseUtil.isFromOOBE())
                        {
                            channel = "8000000";
                        }
                        else
                        {
                            channel = AppInfoUtil.getAppChannel(getmActivity(), HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                        }
                        VerifyCodeUtil.startComplain(getmActivity(),
                                ApplyChangeAccountCodeData.create(getmActivity(), channel, mSiteID, ""), false,
                                REQ_CODE_SELF_SERVICE, bundle);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, false);
    }

    /**
     * The formatted message contains the appeal string as its second argument; setSpanClick finds
     * and links that same substring, so both must use the same resource.
     */
    private void initNotReceive(String notReceiveStr)
    {
        String accountAppealStr = getString(R.string.hnid_identity_account_appeal);
        mNotReceiveAutocodeText
                .setText(getString(R.string.hnid_identity_appeal_msg, notReceiveStr, accountAppealStr));
        mNotReceiveAutocodeText
                .setTextColor(getResources().getColor(R.color.magic_color_text_primary));
        setSpanClick(mNotReceiveAutocodeText);
    }

    /**
     * The email code is sent only for account type "1" without a password; every other case,
     * including type "1" with a password, requests an SMS code.
     */
    private void getAuthCode()
    {
        if ("1".equals(mHwAccount.getAccountType()) && !mHwAccount.hasPassword())
        {
            sendEmailSecCode("1");
        }
        else
        {
            sendPhoneSecCode();
        }
    }

    /**
     * With no cached account, the fragment cancels at once and the account fields stay null or 0.
     */
    private void initDataFormCache()
    {
        mHwAccount = HnIDContext.getInstance(getmActivity()).getHnAccount();
        if (mHwAccount == null)
        {
            doCancel();
            return;
        }
        mUserName = mHwAccount.getAccountName();
        mSiteID = mHwAccount.getSiteIdByAccount();
        mAccountType = mHwAccount.getAccountType();
        mSiteDomain = mHwAccount.getSiteDomain();
    }

    /**
     * 初始化 验证码 TOKEN 参数信息埋点
     *
     * @param userName String
     */
    private void initAuthCodeOplog(String userName)
    {
        codeOplog = SmsBaseActivity.initAuthCodeOplog(userName, isAutoReadAuthCode());
    }

    /**
     * Each started oplog is reported once; later calls pass null because the field is cleared
     * here.
     */
    private void reportAuthCodeOplog(String type)
    {
        SmsBaseActivity.reportAuthCodeOplog(codeOplog, type, isAutoReadAuthCode());
        codeOplog = null;
    }

    private void doCancel()
    {
        if (mListener != null)
        {
            mListener.onCancel();
        }
        else
        {
            LogX.i(TAG, " mListener is null", true);
            getmActivity().finish();
        }
    }

    /**
     * True only when the manifest declares READ_SMS and the agree box exists, is visible and is
     * checked.
     */
    private boolean isAutoReadAuthCode()
    {
        if (hasSmsPermInManifest)
        {
            return mAgreeCheckBox != null && mAgreeCheckBox.getVisibility() == View.VISIBLE
                    && mAgreeCheckBox.isChecked();
        }
        return false;
    }

    /**
     * Called from createPwdDialog and again after every permission result. When READ_SMS is
     * granted, it shows the agree bar, registers the SMS observer, pre-checks the box and wires
     * the toggle.
     */
    private void initCheckBoxRes()
    {
        try
        {
            if (!hasSmsPermInManifest || mAgreeBar == null)
            {
                return;
            }

            if (BaseUtil.isPermissionGranted(getmActivity().getPackageManager(),
                    Manifest.permission.READ_SMS, getmActivity().getPackageName()))
            {
                mAgreeBar.setVisibility(View.VISIBLE);
                initMsgReceiver();
                mAgreeCheckBox.setChecked(true);
                mAgreeCheckBox.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        // Unchecking stops auto-read by unregistering the observer and shutting
                        // down the VerifyCodeUtil executor; checking again registers a new
                        // observer and refills any stored code.
                        if (!mAgreeCheckBox.isChecked())
                        {
                            if (smsContentObserver != null)
                            {
                                getmActivity().getContentResolver().unregisterContentObserver(smsContentObserver);
                            }
                            VerifyCodeUtil.shutdownExecutor();
                        }
                        else
                        {
                            initMsgReceiver();
                            if (!TextUtils.isEmpty(mVerifyCode))
                            {
                                mAuthCodeEdit.setAuthCode(mVerifyCode);
                                mCodeInput.setText(mVerifyCode);
                                mOkButton.setEnabled(true);
                            }
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
        catch (Throwable e)
        {
            LogX.i(TAG, "initCheckBoxRes error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Runs behavior verification before any code is sent. Success and cancel both go on to
     * getAuthCode, a failure goes through setError, and onClose does nothing.
     */
    private void startBehaviorVerify()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 32);
        behaviorVerifyManager.verify(bundle, new BehaviorVerifyManager.VerifyCallback()
        {
            @Override
            public void onVerifySuccess()
            {
                getAuthCode();
            }

            @Override
            public void onVerifyFail(Bundle error)
            {
                setError(error);
            }

            @Override
            public void onVerifyCancel()
            {
                getAuthCode();
            }

            @Override
            public void onClose(String tokenType)
            {
            }
        });
    }

    private LinearLayout mAgreeBar;

    /**
     * Packs the caller package under KEY_TOKEN_TYPE and the exit-button flag, which onCreateDialog
     * reads back.
     */
    private static Bundle buildArgsBundle(String callerPackage, boolean showExitBtn)
    {
        Bundle args = new Bundle();
        args.putString(KEY_TOKEN_TYPE, callerPackage);
        args.putBoolean("showExitBtn", showExitBtn);
        return args;
    }

    /**
     * Action for login page dialog
     *
     * @param callerPackage String
     * @param isShowExitBtn boolean
     * @return LoginLevelCodeFragment
     */
    public static DialogFragment newInstance(String callerPackage, boolean isShowExitBtn)
    {
        LoginLevelCodeFragment fragment = new LoginLevelCodeFragment();
        fragment.setArguments(buildArgsBundle(callerPackage, isShowExitBtn));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        NBSFragmentSession.fragmentOnCreateViewBegin(this,container);
        LogX.i(TAG, "onCreateView", true);
        // The behavior manager is created before the dialog can be clicked, and it is paired with
        // destroy in onDestroyView.
        behaviorVerifyManager = new BehaviorVerifyManager();
        behaviorVerifyManager.init(getActivity());
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        LogX.i(TAG, "onActivityCreated", true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity)
    {
        LogX.i(TAG, "onAttach", true);
        try
        {
            // An activity that does not implement LoginLevelListener leaves mListener null. Cancel
            // then finishes the activity, and a successful code is not delivered.
            mListener = (LoginLevelListener)activity;
        }
        catch (Exception e)
        {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters: the manifest flag must be set before checkPermission, and the account
        // must be loaded before initAuthCodeOplog reads mUserName.
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(getmActivity());
        initDataFormCache();
        checkPermission();
        initAuthCodeOplog(mUserName);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // If there are no arguments, mRequestTokenType stays null and showExitBtn keeps its field
        // default of false; the default of true applies only when arguments exist without the key.
        Bundle data = getArguments();
        if (data != null)
        {
            mRequestTokenType = data.getString(KEY_TOKEN_TYPE);
            showExitBtn = data.getBoolean("showExitBtn", true);
            mCallPackage = mRequestTokenType;
        }
        return createPwdDialog(getmActivity());
    }

    @Override
    public void onDestroyView()
    {
        LogX.i(TAG, "onDestroyView", true);
        // Dismisses and clears the dialog and the SMS observer before super; the behavior manager
        // is destroyed last.
        DialogHelper2.resetDialogShowing(mDialog, true);
        if (mDialog != null)
        {
            mDialog.dismiss();
            mDialog = null;
        }
        if (smsContentObserver != null)
        {
            getmActivity().getContentResolver().unregisterContentObserver(smsContentObserver);
            smsContentObserver = null;
        }
        super.onDestroyView();
        behaviorVerifyManager.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Re-runs checkbox setup for any request code or result; initCheckBoxRes checks the grant
        // itself, so a denial leaves auto-read off.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initCheckBoxRes();
    }

    /**
     * Requests an email code on the use-case thread pool. Callbacks touch the UI only while the
     * fragment is added, and success shows the sent tip and starts the retrieve countdown.
     */
    private void sendEmailSecCode(String sendWay)
    {
        final GetAuthCode useCase = new GetAuthCode(mUserName,
                mSiteID, sendWay, mUserName, mSiteDomain, false);
        LogX.i(TAG, "sendEmailSecCode start.", true);
        GetAuthCode.RequestValues requestValues = new GetAuthCode.RequestValues(mUserName,
                mAccountType, mAccountType, true, "1", false);
        UseCaseThreadPoolScheduler mUseCaseScheduler = UseCaseThreadPoolScheduler.getInstance();
        UseCaseHandler useCaseHandler = new UseCaseHandler(mUseCaseScheduler);
        useCaseHandler.execute(useCase, requestValues, new UseCase.UseCaseCallback()
        {
            @Override
            public void onProcess(Bundle data)
            {
                CallbackDefaults.dispatchResult(this, data);
            }

            @Override
            public void onError(Bundle data)
            {
                LogX.i(TAG, "get msg fail", true);
                if (isAdded())
                {
                    setError(data);
                }
            }

            @Override
            public void onSuccess(Bundle data)
            {
                if (isAdded())
                {
                    showGetAuthCodeTips(mHwAccount.getAccountType(), mHwAccount.getAccountName());
                }

                LogX.i(TAG, "sendEmailSecCode success", true);
            }
        });
    }

    private void sendPhoneSecCode()
    {
        GetSMSCodeCase mUseCase = new GetSMSCodeCase();
        // The scene flag is false for accounts with a password and true otherwise; the request
        // also passes the caller's token type.
        if (mHwAccount.hasPassword())
        {
            mUseCase.setSceneFlag(false);
        }
        else
        {
            mUseCase.setSceneFlag(true);
        }
        GetSMSCodeCase.RequestValues mRequestValues = new GetSMSCodeCase.RequestValues(mHwAccount.getAccountName(),
                mHwAccount.getSiteIdByAccount(), mRequestTokenType, mHwAccount.getAccountName(),
                mHwAccount.getSiteDomain());
        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(mUseCase, mRequestValues, new UseCase.UseCaseCallback()
        {
            @Override
            public void onProcess(Bundle data)
            {
                CallbackDefaults.dispatchResult(this, data);
            }

            @Override
            public void onError(Bundle data)
            {
                LogX.i(TAG, "get msg fail", true);
                if (isAdded())
                {
                    setError(data);
                }
            }

            @Override
            public void onSuccess(Bundle data)
            {
                if (isAdded())
                {
                    showGetAuthCodeTips(mHwAccount.getAccountType(), mHwAccount.getAccountName());
                }
                LogX.i(TAG, "sendPhoneSecCode success", true);
            }
        });
    }

    /**
     * Hands the trimmed code to the listener. With no listener nothing is delivered and the dialog
     * stays open.
     */
    private void setDataResult()
    {
        if (mCodeInput == null)
        {
            LogX.i(TAG, "mAuthCodeEdit is null", true);
            return;
        }
        if (mListener != null)
        {
            mListener.onAuthCodeSuccess(mCodeInput.getText().toString().trim());
        }
    }

    private void showGetAuthCodeTips(String accountType, String account)
    {
        String displayAccount =
                BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), StringUtil.formatAccountDisplayName(account, true));
        // Account type "2" gets the SMS tip with 10 minutes; any other type gets the email tip
        // with 30.
        int minute = "2".equals(accountType) ? 10 : 30;
        String messageByThirdApk = "2".equals(accountType)
                ? getString(R.string.CS_verification_code_sms_send_tips, displayAccount, minute)
                : getString(R.string.CS_verification_code_email_send_tips, displayAccount, minute);

        DialogHelper2.showToast(getActivity(), messageByThirdApk);
        // The countdown starts only here, after a successful send, so failed requests leave the
        // retrieve button enabled.
        startCountDown();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart()
    {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * onCancel
     *
     * @param dialog DialogInterface
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Dismissing the dialog by back or cancel notifies the listener, or finishes the activity,
        // before the default handling.
        doCancel();
        super.onCancel(dialog);
    }

    /**
     * 错误处理
     *
     * @param data error内容
     */
    private void setError(Bundle data)
    {
        LogX.i(TAG, "setError start.", true);
        if (data == null)
        {
            LogX.i("LoginLevelCodeFragment", "bundle is null", true);
            return;
        }
        final ErrorStatus mErrorStatus = data.getParcelable("requestError");
        // Both close flags are written into the caller's bundle before the error is read,
        // including when no ErrorStatus is present.
        data.putBoolean("is_close_activity", true);
        data.putBoolean("finishActivity", true);
        if (mErrorStatus == null)
        {
            return;
        }
        int errorCode = mErrorStatus.getCode();
        // The branches are tried in order and the first match wins. Codes matched by the
        // ErrorStatusCodes helpers never reach the comparisons after them, and unmatched codes end
        // in a generic toast.
        if (70002039 == errorCode || 70001201 == errorCode
                || 70002003 == errorCode
                || 70002057 == errorCode)
        {
            setErrorString(getString(R.string.CS_input_right_verifycode));
            LogX.i(TAG, "onError ERROR_PASSWORD", true);
        }
        else if (70002058 == errorCode)
        {
            setErrorString(getString(R.string.CS_pwd_disable_show_msg));
        }
        else if (70001104 == errorCode)
        {
            setErrorString(getString(R.string.hnid_code_over_time_without_account));
        }
        else if (70001102 == errorCode)
        {
            setErrorString(getString(R.string.CS_verification_code_sms_overload_1h));
        }
        else if (ErrorStatusCodes.isAnyCode70008800Set(errorCode)
                || ErrorStatusCodes.isCode70002080(errorCode))
        {
            showRefuseDialog();
        }
        else if (ErrorStatusCodes.isCode70002082(errorCode))
        {
            RiskHelper.handleRisk(getmActivity());
        }
        else if (70008806 == mErrorStatus.getCode())
        {
            showBehaviorFailedDialog();
        }
        else if (10000000 == mErrorStatus.getCode()
                || 10000001 == mErrorStatus.getCode())
        {
            // Dialog branches check that the activity exists and the fragment is added, because
            // this can run from an async callback.
            if (getmActivity() == null || !isAdded())
            {
                return;
            }
            DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(getmActivity(),
                    R.string.CS_ERR_for_unable_get_data, 0, true));
        }
        else
        {
            DialogHelper2.showToast(getmActivity(), getmActivity().getString(R.string.CS_send_verification_error));
        }
    }

    /**
     * Both null and "" reach here from the text watcher; each is passed straight to the error tip
     * to clear it.
     */
    final void setErrorString(String error)
    {
        if (mCodeErrorTip == null)
        {
            return;
        }
        mCodeErrorTip.setError(error);
    }

    private void showRefuseDialog()
    {
        if (getmActivity() == null || !isAdded())
        {
            return;
        }
        DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(getmActivity(),
                R.string.hnid_risk_refuse_req, 0, true));
    }

    private void showBehaviorFailedDialog()
    {
        if (getmActivity() == null || !isAdded())
        {
            return;
        }
        DialogHelper2.showDialogSafely(DialogHelper2.createMessageDialogWithCancel(getmActivity(),
                R.string.hnid_behavior_verify_failed, 0, true));
    }

    /**
     * 校验输入的验证码
     *
     * @param userName         String
     * @param siteID           int
     * @param inputVerifyCode  String
     */
    public void checkAuthCodeInvalid(String userName, int siteID,String inputVerifyCode)
    {
        showProgressDialog();
        CheckAuthCodeCase.RequestValues requestValues = new CheckAuthCodeCase.RequestValues(userName, mAccountType,
                inputVerifyCode, 0, mHwAccount.getUserIdByAccount(), 0,false);
        if (!mHwAccount.hasPassword() && "1".equals(mAccountType))
        {
            requestValues.setAuthOprType("1");
        }
        else
        {
            requestValues.setAuthOprType("1");
        }

        UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        useCaseHandler.execute(new CheckAuthCodeCase(userName, siteID), requestValues,
                new UseCase.UseCaseCallback()
                {
                    @Override
                    public void onProcess(Bundle data)
                    {
                        CallbackDefaults.dispatchResult(this, data);
                    }

                    @Override
                    public void onError(Bundle data)
                    {
                        LogX.i(TAG, "checkAuthCodeInvalid error", true);
                        if (!isAdded())
                        {
                            return;
                        }
                        // Error codes map to inline text here: 70002082 shows an inline message
                        // instead of the risk handler used by setError, and unknown codes ask for
                        // the code again.
                        ErrorStatus mErrorStatus = data.getParcelable("requestError");
                        if (mErrorStatus != null)
                        {
                            int errorCode = mErrorStatus.getCode();
                            if (70002039 == errorCode)
                            {
                                setErrorString(getString(R.string.CS_input_right_verifycode));
                                LogX.i(TAG, "onError incorrect", true);
                            }
                            else if (70002058 == errorCode)
                            {
                                setErrorString(getString(R.string.CS_pwd_disable_show_msg));
                            }
                            else if (70001104 == errorCode)
                            {
                                setErrorString(getString(R.string.hnid_code_over_time_without_account));
                                LogX.i(TAG, "onError too many incorrect", true);
                            }
                            else if (70001102 == errorCode)
                            {
                                setErrorString(getString(R.string.CS_verification_code_sms_overload_1h));
                            }
                            else if (70002082 == errorCode)
                            {
                                setErrorString(getString(R.string.hnid_risk_refuse_req));
                            }
                            else
                            {
                                setErrorString(getString(R.string.CS_input_right_verifycode));
                                LogX.i(TAG, "onError other", true);
                            }
                            // Both error branches dismiss the progress dialog so the user can type
                            // a new code.
                            dismissProgressDialog();
                        }
                        else
                        {
                            LogX.i(TAG, "checkAuthCodeInvalid error is null", true);
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Bundle data)
                    {
                        LogX.i(TAG, "checkAuthCodeInvalid success", true);
                        if (!isAdded())
                        {
                            return;
                        }
                        dismissProgressDialog();
                        setDataResult();
                    }
                });
    }

    /**
     * On Magic5 the error is shown through the tip layout; otherwise it is set on the EditText. An
     * empty string clears it.
     */
    public void setVerifyCodeError(String errorString)
    {
        if (mCodeErrorTip != null)
        {
            if (TextUtils.isEmpty(errorString))
            {
                if (BaseUtil.isMagic5())
                {
                    DialogHelper2.setErrorText(null, mCodeErrorTip);
                    mCodeErrorTip.setErrorEnabled(false);
                }
                else
                {
                    mCodeInput.setError(null);
                }
            }
            else
            {
                mCodeErrorTip.setErrorEnabled(true);
                if (BaseUtil.isMagic5())
                {
                    DialogHelper2.setErrorText(errorString, mCodeErrorTip);
                }
                else
                {
                    mCodeInput.setError(errorString);
                }
            }
        }
    }

    public void setRequestProgressDialogCancelable(boolean cancelable)
    {
        mIsProgressDialogCancelable = cancelable;
    }

    /**
     * The search key is always swallowed, and back is swallowed while not cancelable. When
     * cancelable, every other key finishes the host activity and then falls through to default
     * handling.
     */
    private boolean onKeyDownWhenDialog(int keyCode, KeyEvent event)
    {
        if (KeyEvent.KEYCODE_BACK == keyCode && !mIsProgressDialogCancelable
                || KeyEvent.KEYCODE_SEARCH == keyCode)
        {
            return true;
        }
        if (mIsProgressDialogCancelable)
        {
            getmActivity().finish();
        }
        return false;
    }

    /**
     * showProgressDialog
     *
     * @param message String
     */
    public void showProgressDialog(String message)
    {
        LogX.i(TAG, "showProgressDialog", true);
        if (TextUtils.isEmpty(message))
        {
            message = getString(R.string.CloudSetting_loading);
        }
        int themeId = DialogHelper2.getThemeIdForRom(getmActivity());
        LogX.i(TAG, "oobe Login, showRequestProgressDialog theme id is " + themeId, true);
        if (mProgressDialog == null)
        {
            if (themeId == 0 || !DataAnalyseUtil.isUniversal())
            {
                mProgressDialog = new ProgressDialog(getmActivity())
                {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event)
                    {
                        if (onKeyDownWhenDialog(keyCode, event))
                        {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            }
            else
            {
                mProgressDialog = new ProgressDialog(getmActivity(), themeId)
                {
                    @Override
                    public boolean onKeyDown(int keyCode, KeyEvent event)
                    {
                        if (onKeyDownWhenDialog(keyCode, event))
                        {
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                };
            }
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
        }
        LogX.i(TAG, "this.isFinishing():" + getmActivity().isFinishing(), true);
        if (!mProgressDialog.isShowing() && !getmActivity().isFinishing())
        {
            mProgressDialog.setMessage(message);
            DialogHelper2.enableDialogCutoutMode(mProgressDialog);
            BaseUtil.showDiaglogWithoutNaviBar(mProgressDialog);
        }
    }

    /**
     * showProgressDialog
     */
    public void showProgressDialog()
    {
        // Posting to mHandler defers the show to the handler's looper; a RuntimeException is
        // logged and not rethrown.
        mHandler.post(new Runnable()
        {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run()
            {
                NBSRunnableInstrumentation.preRunMethod(this);
                String msg = getString(R.string.CloudSetting_loading);
                try
                {
                    showProgressDialog(msg);
                }
                catch (RuntimeException e)
                {
                    LogX.e(TAG, "show progress dialog exception", true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * dismissRequestProgressDialog
     */
    public void dismissProgressDialog()
    {
        LogX.i(TAG, "dismissRequestProgressDialog", true);
        // The dialog is dismissed and cleared only when it is showing and the activity is not
        // finishing; otherwise the reference is kept.
        if (mProgressDialog != null && mProgressDialog.isShowing() && !getmActivity().isFinishing())
        {
            LogX.i(TAG, "dismiss", true);
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
