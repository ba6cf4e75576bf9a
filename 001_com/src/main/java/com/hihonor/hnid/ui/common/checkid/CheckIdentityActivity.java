/*
 * Runs an identity check in a dialog: it loads the user's verified accounts, then either starts an
 * external password or finger check, or shows a dialog where the user picks a phone or email
 * account, requests a code and types it in. onCreate reads the intent, gets the account list from
 * the intent or from a GetUserInfo request, and checkIdentity picks a mode (0 for password, 1 for
 * code). mHandler runs on the main looper and drives the 60-second resend countdown, the checkbox
 * refresh and auto-fill from SMS. The OK button sends the code by one of four requests, chosen by
 * the launch flags. Each callback ends the activity with a result, or marks the code as wrong.
 */
package com.hihonor.hnid.ui.common.checkid;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.hihonor.hnid20.login.loginbysms.SmsBaseActivity;
import com.ixdario.fido.asmapi.CheckAuthCodeRequest;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.ErrorStatusCodes;
import com.ixdario.fido.asmapi.GetEmailAuthCodeRequest;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.QrLoginRequest;
import com.ixdario.fido.asmapi.RequestUseCaseCallback;
import com.ixdario.fido.asmapi.RiskHelper;
import com.ixdario.fido.asmapi.SimpleRegisterRequest;
import com.ixdario.fido.asmapi.SmsAuthCodeRequest;
import com.hihonor.hnid.R;
import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwspinner.widget.HwSpinner;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Locale;

@NBSInstrumented
public class CheckIdentityActivity extends BaseActivity {
    /**
     * Request code for the READ_SMS runtime prompt; checkPermission passes the same value as the
     * literal 102.
     */
    private static final int CHECK_SMS_PERM = 102;

    /**
     * Request code for the password or finger check started by checkByPassword; an OK result there
     * is turned into the AUTH_* result extras.
     */
    private static final int REQ_CODE_CHK_PASSWD = 2001;
    /**
     * Request code for the complaint screen opened from the appeal link; onActivityResult returns
     * early for it, so this activity stays open afterwards.
     */
    private static final int REQ_CODE_SELF_SERVICE = 2002;
    /**
     * SEND_TIME and UPDATE_VIEW name the handler message codes 2 (countdown tick) and 3 (checkbox
     * refresh); handleMessage also takes code 1, which carries a code read from an SMS.
     */
    private static final int SEND_TIME = 2;
    private static final String TAG = "CheckIdentityActivity";
    /**
     * Request code for the change-password screen opened after a login failure; an OK result from
     * it starts the code login again.
     */
    private static final int TWO_STEP_MODIFY_PWD = 308;
    private static final int UPDATE_VIEW = 3;
    private BehaviorVerifyManager behaviorVerifyManager;
    private boolean isFromAccMng;
    private boolean isFromAccMngRelogin;
    private boolean isFromQrLogin;
    private boolean isFromStLogin;
    private boolean isThirdBind;
    private boolean isWeixinBind;
    private HwTextView mAccountText;
    private String mAccountType;
    private HwTextView mAppealChangeView;
    private String mAuthAccount;
    private String mAuthAccountType;
    /**
     * 0 means the account list is empty and the password check is used; 1 means the code dialog is
     * shown. Set by getAuthMode and copied into AUTH_MODE in the result.
     */
    private int mAuthmode;
    HwErrorTipTextLayout mCodeErrorTip;
    private LinearLayout mCodeReceiveMsgLayout;
    private String mGetCodeAccount;
    /**
     * Read from the intent with a default of true; it picks CheckAuthCodeRequest over a full
     * login, and it also sets the dialog title, the account masking and the "3"/"6" auth type.
     */
    private boolean mIsLogin;
    private String mLoginChannel;
    private String mQrCode;
    private String mReqClientType;
    private String mReqTokenType;
    private int mSiteID;
    private String mThirdATSecret;
    private String mThirdOpenAT;
    private String mThirdOpenId;
    private String mThirdTokenType;
    private String mUserId;
    private String mUserName;
    /**
     * When set, the OK button sends a SimpleRegisterRequest ahead of every other flow, even the QR
     * and login branches.
     */
    private boolean misThirdLoginTwoStep;
    Button okButton;
    private VerifyCodeUtil.SmsObserver smsContentObserver;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
    /**
     * Stays null until it is filled from the intent or by GetUserAcctInfoCallBack; after that,
     * account4CodeIndex indexes into it, so it must not be empty once the dialog is built.
     */
    private ArrayList<UserAccountInfo> mActivedAccountList = null;
    private String mSiteDomain = "";
    private String mOauthDomain = "";
    private int mHomeZone = 0;
    /**
     * Started by getAuthCodeByPhone and reported, then set to null, by reportAuthCodeOplog, so
     * each SMS request is logged at most once.
     */
    private OpLogItem oplogAC = null;
    private boolean isFromChooseAccount = false;
    HwCheckBox mAgreeCheckBox = null;
    private CustomAlertDialog mDialog = null;
    private HwSpinner mAccountSpinner = null;
    /**
     * Index into mActivedAccountList of the account the code is sent to; the spinner updates it,
     * and it starts at 0, which is the first entry after the security-first sort.
     */
    private int account4CodeIndex = 0;
    HwEditText mAuthCodeEdit = null;
    /**
     * Set once in onCreate; when false, the auto-read checkbox and the SMS observer paths are
     * never used, and checkPermission goes straight to the dialog.
     */
    boolean hasSmsPermInManifest = false;
    /**
     * Keeps the OK button tied to the input: any edit clears the error tip, and the button is
     * enabled only while the field holds text.
     */
    private final TextWatcher mAuthCodeEditWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (mAuthCodeEdit != null) {
                // The error tip is cleared first, because checkParams refuses to submit while it
                // shows an error; typing after a rejection therefore makes OK usable again.
                mCodeErrorTip.setError("");
                if (okButton != null) {
                    if (!TextUtils.isEmpty(mAuthCodeEdit.getText().toString())) {
                        okButton.setEnabled(true);
                    } else {
                        okButton.setEnabled(false);
                    }
                }
            }
        }
    };
    HwTextView mRetrieveButton = null;
    /**
     * False while the 60-second resend countdown runs; the retrieve button's listener shows a
     * toast instead of sending another request.
     */
    boolean mIsGetCode = true;
    /**
     * Time of the last successful code request; each countdown tick measures against it, so
     * delayed ticks still show the right number of seconds.
     */
    long retrieveClickTime = 0;
    /**
     * Most recent code delivered by the SMS observer; it is kept even when auto-fill is off, so
     * checking the agree box later can insert it.
     */
    String mVerifyCode = "";
    private LinearLayout showLayout = null;
    private HwTextView cannot_receive_code = null;
    /**
     * Opens the complaint flow with the user name, account type and site, and uses request code
     * 2002, whose result onActivityResult ignores.
     */
    private View.OnClickListener startSelfComplainActivityListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            Bundle bundle = new Bundle();
            bundle.putString("userName", mUserName);
            bundle.putString("accountType", mAccountType);
            bundle.putInt("siteId", mSiteID);
            String channel;
            // A fixed channel is used for the out-of-box setup flow; otherwise the channel comes
            // from the requesting token type.
            if (DataAnalyseUtil.isFromOOBE()) {
                channel = "8000000";
            } else {
                channel = AppInfoUtil.getAppChannel(CheckIdentityActivity.this, mReqTokenType);
            }
            VerifyCodeUtil.startComplain(CheckIdentityActivity.this, ApplyChangeAccountCodeData.create(CheckIdentityActivity.this, channel, mSiteID, ""), isFromChooseAccount, 2002, bundle);
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Runs on the main looper, so the SMS observer and the countdown can touch the dialog views
     * from here; onDestroy removes all pending messages.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            int what = message.what;
            // Message codes: 1 carries a code read from an SMS in obj, 2 is a countdown tick, and
            // 3 refreshes the checkbox visibility after an account change.
            if (what != 1) {
                if (what != 2) {
                    if (what == 3) {
                        dynamicShowCheckBox();
                    }
                } else {
                    // Whole seconds left in the 60-second window; for example, a click 12.5
                    // seconds ago gives 60 - 12500 / 1000 = 60 - 12 = 48.
                    long remainingSeconds = 60 - ((System.currentTimeMillis() - retrieveClickTime) / 1000);
                    if (remainingSeconds > 0) {
                        mIsGetCode = false;
                        // Ticks are scheduled every 200 ms rather than every second, so the shown
                        // count changes close to each second boundary.
                        mHandler.sendEmptyMessageDelayed(2, 200);
                        mRetrieveButton.setText(String.format(Locale.ROOT, getResources().getString(R.string.CS_retry_count_down_modify, Long.valueOf(remainingSeconds))));
                        CheckIdentityActivity.this.setRetrieveButtonEnabled(false);
                        CheckIdentityActivity.this.setAccountSelectEnable(false);
                    } else {
                        // When the countdown expires, retry and account choice come back, and an
                        // oplog still open is reported with "1" (no code was auto-filled in time).
                        mIsGetCode = true;
                        mRetrieveButton.setText(getString(R.string.CS_retrieve_again));
                        CheckIdentityActivity.this.setRetrieveButtonEnabled(true);
                        CheckIdentityActivity.this.setAccountSelectEnable(true);
                        reportAuthCodeOplog("1");
                    }
                }
            } else {
                // Stored before the checks below, so a code that arrives while the checkbox is off
                // or hidden is not lost.
                mVerifyCode = (String) message.obj;
                // The code is only written into the field when the manifest declares the SMS
                // permission and the agree checkbox is visible and checked. Otherwise it stays
                // in mVerifyCode, and checking the box later fills it in.
                if (hasSmsPermInManifest && mAgreeCheckBox != null && !TextUtils.isEmpty(mVerifyCode) && mAgreeCheckBox.getVisibility() == View.VISIBLE && mAgreeCheckBox.isChecked() && okButton != null) {
                    mAuthCodeEdit.setText(mVerifyCode);
                    mAuthCodeEdit.setSelection(mVerifyCode.length());
                    mCodeErrorTip.setError("");
                    okButton.setEnabled(true);
                    // A successful auto-fill closes the SMS oplog with "0".
                    reportAuthCodeOplog("0");
                }
            }
            super.handleMessage(message);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
    /**
     * Handles the retrieve-code button: during a countdown it only shows a toast, otherwise it
     * sends a new code request.
     */
    private View.OnClickListener mRreviousBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (!mIsGetCode) {
                DialogHelper2.showToast(CheckIdentityActivity.this, R.string.CS_overload_message);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Offline: the flag is reset and any pending tick is removed, so the request below
            // fails through its callback instead of leaving a countdown running.
            if (!BaseUtil.networkIsAvaiable(CheckIdentityActivity.this)) {
                mIsGetCode = true;
                mHandler.removeMessages(2);
            }
            if (smsContentObserver != null) {
                // Gives the SMS observer the time of this click before the new request is sent.
                smsContentObserver.setMidTime(System.currentTimeMillis());
            }
            getAuthCode();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Used in login mode: it verifies the typed code for the selected account on the server, and
     * CheckAuthCodeCallBack either returns the AUTH_* extras or marks the code as wrong.
     */
    private void checkAuthCode() {
        LogX.i(TAG, "checkAuthCode", true);
        // With no selected account type, nothing is sent and no progress dialog appears.
        if (!TextUtils.isEmpty(mAuthAccountType)) {
            showRequestProgressDialog(null);
            boolean checkHasAccount = BaseUtil.checkHasAccount(this);
            CheckAuthCodeRequest checkAuthCodeRequest = new CheckAuthCodeRequest(this, mAuthAccount, mAuthAccountType, mAuthCodeEdit.getText().toString(), mSiteID, mUserId, checkHasAccount);
            // The task is tied to the signed-in account only when its user id matches mUserId;
            // otherwise getUserName passes null.
            RequestAgent.get(this).addTask(new RequestTask.Builder(this, checkAuthCodeRequest, new CheckAuthCodeCallBack(this)).addHnAccount(getUserName(mUserId), mSiteID).build());
        }
    }

    /**
     * Shows the code dialog at once when the manifest lacks READ_SMS; otherwise it asks for the
     * runtime permission first, and onRequestPermissionsResult shows the dialog whatever the user
     * chose.
     */
    @TargetApi(23)
    private void checkPermission() {
        if (!hasSmsPermInManifest) {
            showAuthCodeDlg();
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission still
        // has to be requested.
        if (checkSelfPermission("android.permission.READ_SMS") != 0) {
            requestPermissions(new String[]{"android.permission.READ_SMS"}, 102);
        } else {
            showAuthCodeDlg();
        }
    }

    /**
     * Shows a timeout dialog whose only button ends the activity; callbacks that call this return
     * at once and skip the base failure handling.
     */
    private void dealRiskSessionError() {
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setTitle(getResources().getString(R.string.hnid_string_account_protect_overtime_msg))
                .setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        finish();
                    }
                }).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Used by the Cancel button, by dialog cancel, and when the intent gives no user id or name.
     */
    private void doCancel() {
        LogX.i(TAG, "doCancel", true);
        // No data is returned.
        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * Shows the agree checkbox and the receive-message layout only when the selected account is a
     * phone account and READ_SMS is granted; otherwise setViewVisableDefault hides them.
     */
    final void dynamicShowCheckBox() {
        if (!hasSmsPermInManifest) {
            return;
        }
        if (isPhone(mActivedAccountList.get(account4CodeIndex).getAccountType()) && BaseUtil.isPermissionGranted(getPackageManager(), "android.permission.READ_SMS", getPackageName())) {
            setViewVisablePhone();
        } else {
            setViewVisableDefault();
        }
    }

    /**
     * Phone accounts go through the behavior check before the SMS request; email accounts request
     * the code directly. Any other type only logs, and no countdown starts.
     */
    private void getAuthCode() {
        LogX.v(TAG, "getAuthCode", true);
        if (isPhone(mAuthAccountType)) {
            startBehaviorVerify(mAuthAccount, new GetAuthCodeCodeCallback(this, true));
        } else if (isEmail(mAuthAccountType)) {
            getAuthCodeByEmail(mAuthAccount, new GetAuthCodeCodeCallback(this, false));
        } else {
            LogX.i(TAG, "Unsupported account type", true);
        }
    }

    /**
     * Returns 0 (password check) for an empty list and 1 (code dialog) otherwise; callers make
     * sure the list is not null first.
     */
    private int getAuthMode() {
        if (mActivedAccountList.isEmpty()) {
            return 0;
        }
        return 1;
    }

    /**
     * Result extras for a code verified in login mode; AUTH_PWDORCODE holds the typed code, and
     * the account and type are those chosen in the spinner.
     */
    private Bundle getResultBundleAfterChkCode() {
        Bundle bundle = new Bundle();
        bundle.putInt("AUTH_MODE", mAuthmode);
        bundle.putString("AUTH_PWDORCODE", mAuthCodeEdit.getText().toString());
        bundle.putString("AUTH_USER_ACCOUNT", mAuthAccount);
        bundle.putString("AUTH_ACCOUNT_TYPE", mAuthAccountType);
        return bundle;
    }

    /**
     * Builds the result for an OK from the password screen: its extras are copied, and the
     * password (null if absent) is added under AUTH_PWDORCODE together with the account, type and
     * mode. A null intent gives an empty result intent.
     */
    private Intent getResultBundleAfterChkPasswd(Intent intent) {
        LogX.i(TAG, "getResultAfterChkPasswd", true);
        Intent resultIntent = new Intent();
        if (intent == null) {
            return resultIntent;
        }
        Bundle extras = intent.getExtras();
        Bundle resultBundle = intent.getExtras();
        String password = extras != null && extras.containsKey("password") ? extras.getString("password") : null;
        if (resultBundle != null) {
            resultBundle.putString("AUTH_PWDORCODE", password);
            resultBundle.putString("AUTH_USER_ACCOUNT", mAuthAccount);
            resultBundle.putString("AUTH_ACCOUNT_TYPE", mAuthAccountType);
            resultBundle.putInt("AUTH_MODE", mAuthmode);
            resultIntent.putExtras(resultBundle);
        }
        return resultIntent;
    }


    /**
     * Returns the name of the first account of the app's account type, but only when that
     * account's user id equals userId; null in every other case, including an empty userId.
     */
    private String getUserName(String userId) {
        ArrayList<HnAccount> accountsByType = HnAccountManagerBuilder.getInstance(this).getAccountsByType(this, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accountsByType == null || accountsByType.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(userId) || !userId.equals(accountsByType.get(0).getUserIdByAccount())) {
            return null;
        }
        return accountsByType.get(0).getAccountName();
    }

    /**
     * One display string per account, in list order, so spinner positions match
     * mActivedAccountList indexes.
     */
    private ArrayList<String> hiddenAccount() {
        ArrayList<String> hiddenAccounts = new ArrayList<>(mActivedAccountList.size());
        for (int i = 0; i < mActivedAccountList.size(); i++) {
            hiddenAccounts.add(hideAccount(mActivedAccountList.get(i)));
        }
        return hiddenAccounts;
    }

    /**
     * An account that already contains '*' is shown as it is; otherwise it is formatted, with the
     * mIsLogin flag chosen by mode.
     */
    private String hideAccount(UserAccountInfo userAccountInfo) {
        String userAccount = userAccountInfo.getUserAccount();
        if (userAccount.contains("*")) {
            return userAccount;
        }
        if (mIsLogin) {
            return StringUtil.formatAccountDisplayName(userAccountInfo.getUserAccount(), true);
        }
        return StringUtil.formatAccountDisplayName(userAccountInfo.getUserAccount(), false);
    }

    /**
     * Without a network, it shows a toast and calls finish before the intent is read.
     */
    private void init() {
        if (!BaseUtil.networkIsAvaiable(this)) {
            LogX.i(TAG, "network unavaiable", true);
            DialogHelper2.showToast(this, R.string.CS_network_connect_error);
            finish();
            return;
        }
        getInfoFromIntent();
    }

    /**
     * Fills the account spinner from the masked list; with one account the spinner is replaced by
     * a plain label. It also finds mCodeErrorTip, which later watchers and callbacks use.
     */
    private void initAccountButton(View view) {
        mCodeErrorTip = (HwErrorTipTextLayout) view.findViewById(R.id.verifycode_error_tip);
        mAccountText = (HwTextView) view.findViewById(R.id.account_user);
        if (mAccountText != null) {
            mAccountText.setTextDirection(6);
        }
        ArrayList<String> hiddenAccount = hiddenAccount();
        mAccountSpinner = (HwSpinner) view.findViewById(R.id.chkid_account_select_btn);
        mAccountSpinner.setTextDirection(6);
        mAccountSpinner.setSelection(account4CodeIndex);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.hnid_simple_spinner_item, hiddenAccount);
        arrayAdapter.setDropDownViewResource(17367049);
        mAccountSpinner.setAdapter(arrayAdapter);
        // Fills the auth account fields for the current index at once, so they are set before any
        // selection event arrives.
        updateAuthAccount();
        mAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                NBSActionInstrumentation.onItemSelectedEnter(view, position);
                account4CodeIndex = position;
                updateAuthAccount();
                initAuthCodeTextHint();
                // Sends message 3 with a 200 ms delay so the checkbox visibility follows the new
                // account.
                CheckIdentityActivity.this.mHandler.sendEmptyMessageDelayed(3, 200);
                NBSActionInstrumentation.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // With exactly one account, a plain text label replaces the spinner.
        if (hiddenAccount.size() == 1) {
            mAccountText.setVisibility(View.VISIBLE);
            mAccountText.setText(hiddenAccount.get(0));
            mAccountSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the SMS code oplog for this account, recording whether auto-read is on at that
     * moment.
     */
    private void initAuthCodeOplog(String loginName) {
        LogX.i(TAG, "initAuthCodeOplog()", true);
        oplogAC = SmsBaseActivity.initAuthCodeOplog(loginName, isAutoReadAuthCode());
    }

    /**
     * The hint follows the selected account: SMS code for phone types, email code for all others.
     */
    private void initAuthCodeTextHint() {
        if (isPhone(mActivedAccountList.get(account4CodeIndex).getAccountType())) {
            mAuthCodeEdit.setHint(R.string.CS_sms_verification_code);
        } else {
            mAuthCodeEdit.setHint(R.string.CS_email_verification_code);
        }
    }

    /**
     * Sets the OK and Cancel actions of the code dialog. OK checks the input, then sends one of
     * four requests chosen by the flow flags; Cancel cleans up the dialog and ends with
     * RESULT_CANCELED.
     */
    private void initBtnRes(final CustomAlertDialog customAlertDialog) {
        if (customAlertDialog != null) {
            customAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(17039370), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    try {
                        // Keep the dialog open after the positive button is clicked
                        AccessController.doPrivileged(new PrivilegedAction<Object>() {
                            @Override
                            public Object run() {
                                try {
                                    // Looks up the field two superclasses above the dialog's class
                                    // and sets it to false; any failure here is only logged, and
                                    // the request is still sent below.
                                    Field declaredField = customAlertDialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                                    declaredField.setAccessible(true);
                                    declaredField.set(customAlertDialog, Boolean.FALSE);
                                } catch (RuntimeException e) {
                                    LogX.e(CheckIdentityActivity.TAG, ": " + e.getClass().getSimpleName(), true);
                                } catch (Exception e2) {
                                    LogX.e(CheckIdentityActivity.TAG, "Exception: " + e2.getClass().getSimpleName(), true);
                                }
                                return null;
                            }
                        });
                    } catch (Exception e) {
                        LogX.e(CheckIdentityActivity.TAG, "Exception: " + e.getClass().getSimpleName(), true);
                    }
                    // Order of precedence: third-party two-step login, then QR login, then code
                    // check in login mode, and otherwise a full login with the code attached.
                    if (!checkParams()) {
                        LogX.e(TAG, "checkParams fail", true);
                    } else if (misThirdLoginTwoStep) {
                        startVerifyCodeLoginForThird("");
                    } else if (isFromQrLogin) {
                        sendQrLogin();
                    } else if (mIsLogin) {
                        checkAuthCode();
                    } else {
                        startVerifyCodeLogin();
                    }
                }
            });
            customAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.CS_check_identity_btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    customAlertDialog.cleanupDialog(true);
                    doCancel();
                }
            });
        }
    }

    /**
     * Sets up the auto-read area: complaint link, cannot-receive text, hint and checkbox
     * visibility. When READ_SMS is granted, the box starts checked and toggling it starts or stops
     * the SMS observer.
     */
    private void initCheckBoxRes(View view) {
        mCodeReceiveMsgLayout = (LinearLayout) view.findViewById(R.id.code_receive_msg);
        mAgreeCheckBox = (HwCheckBox) view.findViewById(R.id.code_agree_policy);
        if (hasSmsPermInManifest && !MagicUtil.isMagic()) {
            mAgreeCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        showLayout = (LinearLayout) view.findViewById(R.id.receive_msg);
        cannot_receive_code = (HwTextView) view.findViewById(R.id.cannot_receive_code);
        mAppealChangeView = (HwTextView) view.findViewById(R.id.appeal_change);
        // The cannot-receive text is made visible before DialogHelper2 fills it from the account
        // list.
        cannot_receive_code.setVisibility(View.VISIBLE);
        DialogHelper2.initCannotReceiveCodeView(cannot_receive_code, mActivedAccountList);
        mAppealChangeView.setOnClickListener(startSelfComplainActivityListener);
        initAuthCodeTextHint();
        dynamicShowCheckBox();
        if (hasSmsPermInManifest && BaseUtil.isPermissionGranted(getPackageManager(), "android.permission.READ_SMS", getPackageName())) {
            mAgreeCheckBox.setChecked(true);
            mAgreeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // Unchecking stops the SMS observer and shuts down the reading executor, so
                    // later SMS no longer reach the handler.
                    if (!mAgreeCheckBox.isChecked()) {
                        if (smsContentObserver != null) {
                            getContentResolver().unregisterContentObserver(smsContentObserver);
                        }
                        VerifyCodeUtil.shutdownExecutor();
                    } else {
                        // Checking registers a new observer and, if a code already arrived, puts
                        // it into the field and enables OK.
                        initMsgReceiver();
                        if (!TextUtils.isEmpty(mVerifyCode)) {
                            mAuthCodeEdit.setText(mVerifyCode);
                            mAuthCodeEdit.setSelection(mVerifyCode.length());
                            okButton.setEnabled(true);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Links the code field to the text watcher and the retrieve button to its listener; this must
     * run before the dialog buttons are used, since they read mAuthCodeEdit.
     */
    private void initCodeEdit(View view) {
        mAuthCodeEdit = (HwEditText) view.findViewById(R.id.verifycode_edittext);
        mAuthCodeEdit.addTextChangedListener(mAuthCodeEditWatcher);
        mRetrieveButton = (HwTextView) view.findViewById(R.id.btn_retrieve);
        mRetrieveButton.setOnClickListener(mRreviousBtnListener);
    }

    /**
     * Registers an SMS observer that posts read codes to mHandler, but only when READ_SMS is
     * granted; otherwise it only logs.
     */
    private void initMsgReceiver() {
        if (BaseUtil.isPermissionGranted(getPackageManager(), "android.permission.READ_SMS", getPackageName())) {
            LogX.i(TAG, "has read sms permission, begin to register observer.", true);
            if (smsContentObserver != null) {
                // The old observer is removed first, so repeated calls from the checkbox do not
                // leave two observers posting codes.
                getContentResolver().unregisterContentObserver(smsContentObserver);
            }
            smsContentObserver = new VerifyCodeUtil.SmsObserver(mHandler);
            getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver);
            return;
        }
        LogX.i(TAG, "don't have read sms permission", true);
    }

    /**
     * True only when the manifest declares READ_SMS and the agree checkbox is visible and checked;
     * the oplog calls use this as the auto-read flag.
     */
    private boolean isAutoReadAuthCode() {
        View view;
        if (hasSmsPermInManifest && (view = mAgreeCheckBox) != null && view.getVisibility() == View.VISIBLE && mAgreeCheckBox.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * Reports the pending SMS oplog with the given result code and clears it, so later reports in
     * the same round do nothing with it.
     */
    private void reportAuthCodeOplog(String errorCode) {
        SmsBaseActivity.reportAuthCodeOplog(oplogAC, errorCode, isAutoReadAuthCode());
        oplogAC = null;
    }

    /**
     * Stops the countdown and restores the retrieve button text, the button and the account
     * spinner; used when a phone code request is refused.
     */
    private void resetTimer() {
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeMessages(2);
        }
        TextView textView = mRetrieveButton;
        if (textView != null) {
            textView.setText(getString(R.string.CS_retrieve_again));
            setRetrieveButtonEnabled(true);
            setAccountSelectEnable(true);
        }
    }

    /**
     * Fetches the account list in the background; GetUserAcctInfoCallBack fills
     * mActivedAccountList and continues with checkIdentity. The progress dialog can be cancelled
     * by the user.
     */
    private void sendGetAcctInfoRequest() {
        LogX.i(TAG, "sendGetAcctInfoRequest start.", true);
        showRequestProgressDialog(null);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), new GetUserInfo.RequestValues(mUserId, "1001", 3, mSiteDomain, mSiteID, isFromChooseAccount), new RequestUseCaseCallback(new GetUserAcctInfoCallBack(this)));
        setRequestProgressDialogCancelable(true);
    }

    /**
     * A list from the intent skips the network fetch. Without one, only login mode fetches it; any
     * other mode ends the activity.
     */
    private void sendGetUserInfoRequest() {
        if (mActivedAccountList != null) {
            mAuthmode = getAuthMode();
            checkIdentity();
        } else if (mIsLogin) {
            sendGetAcctInfoRequest();
        } else {
            LogX.i(TAG, "sendGetUserInfoRequest mActivedAccountList is null mIsLogin false", true);
            finish();
        }
    }

    /**
     * Sends the QR login with the cached account's token and site plus the typed code and chosen
     * account, both trimmed; with no cached account it returns and nothing is sent.
     */
    private void sendQrLogin() {
        LogX.i(TAG, "sendQrLogin", true);
        HnAccount hnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
        if (hnAccount == null) {
            return;
        }
        String tokenOrST = hnAccount.getTokenOrST();
        int siteIdByAccount = hnAccount.getSiteIdByAccount();
        QrLoginRequest qrLoginRequest = new QrLoginRequest(this, "", tokenOrST, siteIdByAccount, mReqClientType, mQrCode, mLoginChannel, null, null, mAuthCodeEdit.getText().toString().trim(), mAuthAccountType, mAuthAccount.trim(), null);
        QrLoginRequest qrLoginRequest2 = qrLoginRequest;
        qrLoginRequest.setPackageName(getCallingPackageName());
        // The site domain is attached only when the intent supplied one.
        if (!TextUtils.isEmpty(mSiteDomain)) {
            qrLoginRequest2.setGlobalSiteId(siteIdByAccount, mSiteDomain);
        }
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, qrLoginRequest2, new QrLoginCallBack(this)).build());
    }

    /**
     * Disabled while the countdown runs, so the selected account stays the one the last code was
     * sent to.
     */
    final void setAccountSelectEnable(boolean enable) {
        if (mAccountSpinner != null) {
            mAccountSpinner.setEnabled(enable);
        }
    }

    /**
     * Requests started from the choose-account flow are marked as such and use only the site id;
     * other requests use the site id plus the domain whenever a domain is known.
     */
    private void setRequestDomain(HttpRequest httpRequest) {
        LogX.i(TAG, "setRequestDomain start.", true);
        if (isFromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(mSiteDomain) || isFromChooseAccount) {
            httpRequest.setGlobalSiteId(mSiteID);
        } else {
            httpRequest.setGlobalSiteId(mSiteID, mSiteDomain);
        }
    }

    /**
     * Besides the enabled state, the button is drawn at 30 % opacity while disabled and fully
     * opaque when enabled.
     */
    final void setRetrieveButtonEnabled(boolean enabled) {
        mRetrieveButton.setEnabled(enabled);
        if (enabled) {
            mRetrieveButton.setAlpha(1.0f);
        } else {
            mRetrieveButton.setAlpha(0.3f);
        }
    }

    /**
     * Used for email accounts, or when SMS cannot be read: the receive area stays visible but the
     * agree checkbox and receive-message row are hidden.
     */
    private void setViewVisableDefault() {
        if (showLayout != null) {
            showLayout.setVisibility(View.VISIBLE);
            if (hasSmsPermInManifest) {
                mAgreeCheckBox.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = mCodeReceiveMsgLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used for phone accounts when READ_SMS is granted: it shows the checkbox and receive-message
     * row and sets the complaint link again.
     */
    private void setViewVisablePhone() {
        if (showLayout != null) {
            showLayout.setVisibility(View.VISIBLE);
            mAppealChangeView.setOnClickListener(startSelfComplainActivityListener);
            View view = mAgreeCheckBox;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout = mCodeReceiveMsgLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds and shows the code dialog. The views are set up first, because initBtnRes and the
     * watcher use mAuthCodeEdit, mCodeErrorTip and the checkbox. Touches outside are ignored, and
     * cancel ends with RESULT_CANCELED.
     */
    private void showAuthCodeDlg() {
        LogX.v(TAG, "ShowAuthCodeDialog", true);
        View inflate = View.inflate(this, R.layout.cs_check_identity_authcode_dialog_5, null);
        initAccountButton(inflate);
        initCodeEdit(inflate);
        initCheckBoxRes(inflate);
        mDialog = new CustomAlertDialog(this);
        // In login mode the summary layout is hidden and the title asks only for the code;
        // otherwise the account-protection title is used.
        if (mIsLogin) {
            mDialog.setTitle(R.string.CS_enter_verification_code);
            View findViewById = inflate.findViewById(R.id.chk_identity_summary_layout);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
        } else {
            mDialog.setTitle(R.string.CloudSetting_account_protect);
        }
        mDialog.setView(inflate);
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.CS_check_identity_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                mDialog.cleanupDialog(true);
                doCancel();
            }
        });
        initBtnRes(mDialog);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                doCancel();
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        DialogHelper2.enableDialogCutoutMode(mDialog);
        BaseUtil.showDiaglogWithoutNaviBar(mDialog);
        // The OK button is read after the dialog is shown and starts disabled; the text watcher or
        // SMS auto-fill enables it.
        okButton = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setEnabled(false);
        // The SMS observer is registered only when the checkbox starts checked, that is, when the
        // permission is declared and already granted.
        if (hasSmsPermInManifest && mAgreeCheckBox != null && mAgreeCheckBox.isChecked()) {
            initMsgReceiver();
        }
    }

    private void showPasswordErrorDialog() {
        AlertDialog dialog = DialogHelper2.createTipsDialog(this, R.string.CS_pwd_disable_show_msg, 0).create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Marks the code as wrong inline: it shows the error tip, disables OK and selects the whole
     * code, so the next typing replaces it and the watcher clears the error.
     */
    private void showVerifyCodeErrorDialog() {
        mCodeErrorTip.setError(getString(R.string.CS_input_right_verifycode));
        okButton.setEnabled(false);
        mAuthCodeEdit.requestFocus();
        mAuthCodeEdit.selectAll();
    }

    /**
     * Runs the behavior check before an SMS request; both success and user cancel go on to request
     * the SMS code, and only a failure shows the error dialog instead.
     */
    private void startBehaviorVerify(final String authAccount, final BaseActivity.ForegroundRequestCallback foregroundRequestCallback) {
        Bundle bundle = new Bundle();
        bundle.putInt("operation", 31);
        this.behaviorVerifyManager.verify(bundle, new BehaviorVerifyManager.VerifyCallback() {
            @Override
            public void onClose(String message) {
            }

            @Override
            public void onVerifyCancel() {
                getAuthCodeByPhone(authAccount, foregroundRequestCallback);
            }

            @Override
            public void onVerifyFail(Bundle bundle) {
                CheckIdentityActivity.this.showRequestFailedDialog(bundle);
            }

            @Override
            public void onVerifySuccess() {
                getAuthCodeByPhone(authAccount, foregroundRequestCallback);
            }
        });
    }

    /**
     * Opens change password with the stored password, user name, site, and the domains and home
     * zone when known; an OK result resumes the code login in onActivityResult.
     */
    private void startChangePwdActivity() {
        LogX.i(TAG, "startChangePwdActivity.", true);
        Intent intent = IntentFactory.getChangePasswordIntent(4, R.string.hnid_change_password_top_tip, ApplicationContext.getInstance().getPassword(), true, mUserName, mSiteID);
        if (!TextUtils.isEmpty(mSiteDomain)) {
            intent.putExtra("siteDomain", mSiteDomain);
        }
        if (!TextUtils.isEmpty(mOauthDomain)) {
            intent.putExtra("oauthDomain", mOauthDomain);
        }
        intent.putExtra("homeZone", mHomeZone);
        // An OK result resumes the code login in onActivityResult.
        startActivityForResult(intent, TWO_STEP_MODIFY_PWD);
    }

    /**
     * Records the click time and posts the first tick at once; the handler then reschedules itself
     * until 60 seconds have passed.
     */
    private void startCountDown() {
        retrieveClickTime = System.currentTimeMillis();
        mHandler.sendEmptyMessageDelayed(2, 0);
    }

    /**
     * Full login with the user name and stored password plus the typed code for the selected
     * account; CloudLoginCallBack takes the outcome, and the calling package goes in as the source
     * app.
     */
    private void startVerifyCodeLogin() {
        String password = ApplicationContext.getInstance().getPassword();
        UserLoginData loginData = new UserLoginData.UserLoginDataBuilder(mUserName.trim(), password).setReqTokenType(mReqTokenType).setSiteID(mSiteID).setFromThirdAccAccount(isWeixinBind).setSiteDomain(mSiteDomain).setOauthDomain(mOauthDomain).setHomeZone(mHomeZone).build();
        UserLoginCase.RequestValues requestValues = new UserLoginCase.RequestValues.LoginRequestBuilder(loginData).setAuthData(new AuthData(mAuthAccount.trim(), mAuthCodeEdit.getText().toString().trim(), mAuthAccountType)).build();
        requestValues.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getCallingPackageName()).build());
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new UserLoginCase(), requestValues, new RequestUseCaseCallback(new CloudLoginCallBack(this)));
        showRequestProgressDialog(getString(R.string.CS_logining_message));
    }

    /**
     * Third-party two-step login: registers or signs in with the third-party open id and tokens
     * plus the typed code; ThirdAuthRequestCallback takes the outcome.
     */
    private void startVerifyCodeLoginForThird(String extraInfo) {
        SimpleRegisterRequest simpleRegisterRequest = new SimpleRegisterRequest(this, mAccountType, mThirdOpenId, mThirdOpenAT, mThirdTokenType, mAuthCodeEdit.getText().toString().trim(), mAuthAccountType, mAuthAccount.trim(), mSiteID, mThirdATSecret, "", "", extraInfo);
        setRequestDomain(simpleRegisterRequest);
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, simpleRegisterRequest, new ThirdAuthRequestCallback(this)).addHnAccount(mThirdOpenId, 0).build());
        showRequestProgressDialog(getString(R.string.CS_logining_message));
    }

    /**
     * Copies the selected list entry into the auth fields used by requests and results, and the
     * masked form used in the send toast.
     */
    private void updateAuthAccount() {
        LogX.v(TAG, "updateAuthAccount", true);
        UserAccountInfo userAccountInfo = mActivedAccountList.get(account4CodeIndex);
        mAuthAccount = userAccountInfo.getUserAccount();
        mAuthAccountType = userAccountInfo.getAccountType();
        mGetCodeAccount = hideAccount(userAccountInfo);
    }

    /**
     * Requests an email code for the chosen address with the current user id, name and account
     * type; the callback starts the countdown on success.
     */
    public void getAuthCodeByEmail(String email, BaseActivity.ForegroundRequestCallback foregroundRequestCallback) {
        GetEmailAuthCodeRequest getEmailAuthCodeRequest = new GetEmailAuthCodeRequest(this, mUserId, mUserName, mAccountType, email, getEmailAuthType(), false);
        setRequestDomain(getEmailAuthCodeRequest);
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, getEmailAuthCodeRequest, foregroundRequestCallback).addHnAccount(getUserName(mUserId), mSiteID).build());
    }

    /**
     * Starts the SMS oplog, then requests an SMS code for the chosen number, routed by site and
     * domain through setRequestDomain.
     */
    public void getAuthCodeByPhone(String authAccount, BaseActivity.ForegroundRequestCallback foregroundRequestCallback) {
        LogX.v(TAG, "getAuthCodeByPhone", true);
        initAuthCodeOplog(authAccount);
        SmsAuthCodeRequest smsAuthCodeRequest = new SmsAuthCodeRequest(this, getSMSAuthUser(authAccount), authAccount, getSMSAuthType(), mAccountType, mSiteID, false);
        setRequestDomain(smsAuthCodeRequest);
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, smsAuthCodeRequest, foregroundRequestCallback).addHnAccount(mUserName, mSiteID).build());
    }

    /**
     * Types "1" and "5" count as email; callers pass a non-null type.
     */
    public boolean isEmail(String accountType) {
        if (accountType.equals("1") || accountType.equals("5")) {
            return true;
        }
        return false;
    }

    /**
     * Types "2" and "6" count as phone; these decide the SMS path, the hint and the checkbox
     * visibility.
     */
    public boolean isPhone(String accountType) {
        if (accountType.equals("2") || accountType.equals("6")) {
            return true;
        }
        return false;
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (2002 == requestCode) {
            return;
        }
        if (RESULT_OK == resultCode && requestCode == 2001) {
            intent = getResultBundleAfterChkPasswd(intent);
        } else if (RESULT_OK == resultCode && 308 == requestCode) {
            startVerifyCodeLogin();
            return;
        }
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        behaviorVerifyManager = new BehaviorVerifyManager();
        behaviorVerifyManager.init(this);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(bundle);
        LogX.i(TAG, "onCreate", true);
        hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(ApplicationContext.getInstance().getContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
        sendGetUserInfoRequest();
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        if (smsContentObserver != null) {
            getContentResolver().unregisterContentObserver(smsContentObserver);
        }
        VerifyCodeUtil.shutdownExecutor();
        mHandler.removeCallbacksAndMessages(null);
        Dialog dialog = mDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        behaviorVerifyManager.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        showAuthCodeDlg();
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
        LogX.i(TAG, "onResume", true);
        super.onResume();
        if (HnAccountConstants.HNID_APPID.equals(getPackageName()) && BaseUtil.checkHasAccount(this) && !mIsLogin && ((!isFromAccMng || isFromAccMngRelogin) && !isThirdBind && !isWeixinBind && !isFromStLogin && !isFromQrLogin)) {
            if ("com.hihonor.android.ds".equals(mReqTokenType)) {
                setResult(1);
                finish();
            } else {
                showLoginedDialog(getString(R.string.CS_account_exists));
            }
        }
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
        LogX.i(TAG, "onStop", true);
        super.onStop();
    }

    /**
     * Shows a message whose dismissal, by any means, sets result 1 and ends the activity.
     */
    public void showLoginedDialog(String message) {
        LogX.i(TAG, "showLoginedDialog", true);
        Dialog dialog = UIUtil.createCommonDialog(this, 0, message, false).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setResult(1);
                finish();
            }
        });
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * Like the string overload, but it uses the server error code as the oplog result.
     */
    private void reportAuthCodeOplog(ErrorStatus errorStatus) {
        SmsBaseActivity.reportAuthCodeOplog(oplogAC, String.valueOf(errorStatus.getErrorCode()), isAutoReadAuthCode());
        oplogAC = null;
    }

    /**
     * Outcome of the full code login. On success, the login extras go back with RESULT_OK; on
     * failure, known error codes get their own handling before the base class runs.
     */
    public class CloudLoginCallBack extends BaseActivity.ForegroundRequestCallback {
        public CloudLoginCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // A null bundle is ignored, and the base failure handling is skipped as well.
            if (bundle == null) {
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            LogX.i(CheckIdentityActivity.TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
            if (errorStatus != null && isRequestSuccess) {
                // These four codes mark the code as wrong in place, like
                // showVerifyCodeErrorDialog, and the user can correct it in the same dialog.
                if (70002039 == errorStatus.getErrorCode() || 70001201 == errorStatus.getErrorCode() || 70002003 == errorStatus.getErrorCode() || 70002057 == errorStatus.getErrorCode()) {
                    mCodeErrorTip.setError(getString(R.string.CS_input_right_verifycode));
                    okButton.setEnabled(false);
                    mAuthCodeEdit.requestFocus();
                    mAuthCodeEdit.selectAll();
                } else if (70002081 == errorStatus.getErrorCode()) {
                    // This code opens change password; when it returns OK, onActivityResult
                    // retries the login.
                    startChangePwdActivity();
                } else if (70002058 == errorStatus.getErrorCode()) {
                    showPasswordErrorDialog();
                } else if (70008804 == errorStatus.getErrorCode()) {
                    // Only the risk-session timeout returns early; the other branches still fall
                    // through to super.onFail.
                    dealRiskSessionError();
                    return;
                }
            }
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The login result extras are passed straight back to the caller.
            CheckIdentityActivity.this.setResult(RESULT_OK, intent);
            mDialog.cleanupDialog(true);
            finish();
        }
    }

    /**
     * Outcome of the code check in login mode; success returns the AUTH_* extras built from the
     * current input and the chosen account.
     */
    public class CheckAuthCodeCallBack extends BaseActivity.ForegroundRequestCallback {
        public CheckAuthCodeCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(CheckIdentityActivity.TAG, "check FAILED,isRequestSuccess:" + isRequestSuccess, true);
            // Specific codes are handled only when the request reached the server; transport
            // failures go straight to the base handler.
            if (isRequestSuccess) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                if (errorStatus != null) {
                    if (70002039 == errorStatus.getErrorCode() || 70001201 == errorStatus.getErrorCode() || 70002003 == errorStatus.getErrorCode() || 70002057 == errorStatus.getErrorCode()) {
                        showVerifyCodeErrorDialog();
                    } else if (70002058 == errorStatus.getErrorCode()) {
                        showPasswordErrorDialog();
                    } else if (70008804 == errorStatus.getErrorCode()) {
                        CheckIdentityActivity.this.dealRiskSessionError();
                        return;
                    }
                }
            }
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            Intent intent = new Intent();
            intent.putExtras(CheckIdentityActivity.this.getResultBundleAfterChkCode());
            CheckIdentityActivity.this.setResult(RESULT_OK, intent);
            mDialog.cleanupDialog(true);
            finish();
        }
    }

    /**
     * Outcome of a code request. isPhone picks the SMS or email wording and whether the oplog and
     * timer are touched; success shows a toast and starts the countdown.
     */
    public class GetAuthCodeCodeCallback extends BaseActivity.ForegroundRequestCallback {
        private boolean isPhone;

        public GetAuthCodeCodeCallback(Context context, boolean isPhone) {
            super(context);
            this.isPhone = isPhone;
        }

        @Override
        public void onFail(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            if (isPhone) {
                // Phone requests close their oplog with the server error code before any other
                // handling.
                reportAuthCodeOplog((ErrorStatus) bundle.getParcelable("requestError"));
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            LogX.i(CheckIdentityActivity.TAG, "onFail:isRequestSuccess=" + isRequestSuccess, true);
            if (isRequestSuccess) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                // Only errors that dealOnFailedNongeneric accepts are mapped here; the others go
                // straight to the base handler.
                if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                    int messageRes = R.string.CS_ERR_for_unable_get_data;
                    int titleRes = 0;
                    int errorCode = errorStatus.getErrorCode();
                    // The 24-hour and 1-hour limit codes keep the generic fallback path but swap
                    // in a title and an SMS or email limit message.
                    if (70001104 == errorCode) {
                        titleRes = R.string.CS_title_tips;
                        if (isPhone) {
                            messageRes = R.string.CS_verification_code_sms_overload_24h;
                        } else {
                            messageRes = R.string.CS_verification_code_email_overload_24h;
                        }
                    } else if (70001102 == errorCode) {
                        titleRes = R.string.CS_title_tips;
                        if (isPhone) {
                            messageRes = R.string.CS_verification_code_sms_overload_1h;
                        } else {
                            messageRes = R.string.CS_verification_code_email_overload_1h;
                        }
                    } else if (70008804 == errorCode) {
                        CheckIdentityActivity.this.dealRiskSessionError();
                        return;
                    } else if (ErrorStatusCodes.isAnyCode70008800Set(errorStatus) || ErrorStatusCodes.isCode70002080(errorStatus)) {
                        if (isPhone) {
                            CheckIdentityActivity.this.resetTimer();
                        }
                        CheckIdentityActivity.this.showRefuseChangeDlg();
                        return;
                    } else if (ErrorStatusCodes.isCode70002082(errorStatus)) {
                        if (isPhone) {
                            CheckIdentityActivity.this.resetTimer();
                        }
                        RiskHelper.handleRiskError(CheckIdentityActivity.this);
                        return;
                    } else if (70008806 == errorStatus.getErrorCode()) {
                        CheckIdentityActivity.this.showErrorDialog(R.string.hnid_behavior_verify_failed, R.string.CS_i_known);
                        return;
                    }
                    // Codes not matched above fall through here with the unable-to-get-data
                    // message and title 0.
                    AlertDialog create = DialogHelper2.createTipsDialog(CheckIdentityActivity.this, messageRes, titleRes).create();
                    CheckIdentityActivity.this.addManagedDialog(create);
                    DialogHelper2.enableDialogCutoutMode(create);
                    BaseUtil.showDiaglogWithoutNaviBar(create);
                }
            }
            // The base handler is asked to end the activity after any failure that reaches this
            // point.
            bundle.putBoolean("finishActivity", true);
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            if (isPhone) {
                DialogHelper2.showToast(CheckIdentityActivity.this, CheckIdentityActivity.this.getString(R.string.CS_verification_code_sms_send_tips, new Object[]{BaseUtil.fomatPhoneNumberToPlus(CheckIdentityActivity.this.mGetCodeAccount), 10}), 1);
            } else {
                DialogHelper2.showToast(CheckIdentityActivity.this, CheckIdentityActivity.this.getString(R.string.CS_verification_code_email_send_tips, new Object[]{CheckIdentityActivity.this.mGetCodeAccount, 30}));
            }
            // The countdown starts only after the server accepts the request; a failed request
            // leaves the retrieve button usable.
            startCountDown();
        }
    }

    /**
     * Outcome of the account-list fetch; success moves on to checkIdentity, failure dismisses the
     * progress dialog and asks the base handler to end the activity.
     */
    public class GetUserAcctInfoCallBack extends BaseActivity.ForegroundRequestCallback {
        public GetUserAcctInfoCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            CheckIdentityActivity.this.dismissRequestProgressDialog();
            LogX.i(CheckIdentityActivity.TAG, "getUserInfo fail", true);
            bundle.putBoolean("finishActivity", true);
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            ArrayList accountsInfo;
            super.onSuccess(bundle);
            if (bundle == null) {
                return;
            }
            LogX.i(CheckIdentityActivity.TAG, "onSuccess", true);
            if (mIsLogin) {
                accountsInfo = bundle.getParcelableArrayList("accountsInfo");
            } else {
                accountsInfo = bundle.getParcelableArrayList("accountsInfo");
                // Outside login mode the user id also comes from the response, so later requests
                // use the server's value.
                mUserId = bundle.getString("userID");
            }
            // Normalized and sorted security-first, in the same way getInfoFromIntent treats a
            // list from the intent, so index 0 is the preferred account.
            mActivedAccountList = UserAccountInfo.initUserAccountInfo(accountsInfo, true);
            UserAccountInfo.sortAccountInfoAsSecurityFirst(mActivedAccountList);
            mAuthmode = getAuthMode();
            checkIdentity();
        }
    }

    /**
     * Outcome of the QR login; success returns RESULT_OK with no extras, and a QR timeout ends
     * with RESULT_CANCELED and is_qr_login_timeout set.
     */
    public class QrLoginCallBack extends BaseActivity.ForegroundRequestCallback {
        public QrLoginCallBack(Context context) {
            super(context);
        }

        /**
         * The wrong-code codes keep the dialog open for a new entry; the QR timeout code ends the
         * activity; codes not matched here get no extra handling beyond the base class.
         */
        private void handleError(ErrorStatus errorStatus) {
            if (70002039 == errorStatus.getErrorCode() || 70001201 == errorStatus.getErrorCode() || 70002003 == errorStatus.getErrorCode() || 70002057 == errorStatus.getErrorCode()) {
                mCodeErrorTip.setError(getString(R.string.CS_input_right_verifycode));
                okButton.setEnabled(false);
                mAuthCodeEdit.requestFocus();
                mAuthCodeEdit.selectAll();
            } else if (70002058 == errorStatus.getErrorCode()) {
                showPasswordErrorDialog();
            } else if (70008201 == errorStatus.getErrorCode()) {
                Intent intent = new Intent();
                intent.putExtra("is_qr_login_timeout", true);
                CheckIdentityActivity.this.setResult(RESULT_CANCELED, intent);
                finish();
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            // Unlike the other callbacks, the base handler runs first, even when the bundle is
            // null.
            super.onFail(bundle);
            if (bundle == null) {
                return;
            }
            LogX.i(CheckIdentityActivity.TAG, "QrLoginCallBack failed", true);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                handleError(errorStatus);
            }
            dismissRequestProgressDialog();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            Intent intent = new Intent();
            CheckIdentityActivity.this.setResult(RESULT_OK, intent);
            mDialog.cleanupDialog(true);
            dismissRequestProgressDialog();
            finish();
        }
    }

    /**
     * Outcome of the third-party two-step login; it extends RequestCallback, so it dismisses the
     * progress dialog itself on both paths.
     */
    public class ThirdAuthRequestCallback extends RequestCallback {
        public ThirdAuthRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            AlertDialog.Builder builder;
            LogX.i(CheckIdentityActivity.TAG, "userThirdLogin failed", true);
            dismissRequestProgressDialog();
            if (bundle == null) {
                return;
            }
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                // Same wrong-code set as the other callbacks; a frozen-account code shows an
                // unfreeze dialog for the site domain.
                if (70002039 == errorCode || 70001201 == errorCode || 70002003 == errorCode || 70002057 == errorCode) {
                    showVerifyCodeErrorDialog();
                } else if (70002058 == errorCode) {
                    showPasswordErrorDialog();
                } else if (70002076 == errorCode) {
                    AlertDialog create = UIUtil.createUnfreezeAccountDialog(CheckIdentityActivity.this, CheckIdentityActivity.this.mSiteDomain, false).create();
                    CheckIdentityActivity.this.addManagedDialog(create);
                    DialogHelper2.enableDialogCutoutMode(create);
                    BaseUtil.showDiaglogWithoutNaviBar(create);
                } else if (70008804 == errorStatus.getErrorCode()) {
                    CheckIdentityActivity.this.dealRiskSessionError();
                } else if (!((builder = AccountErrorHandler.getErrorDialogBuilder(CheckIdentityActivity.this, bundle)) == null || CheckIdentityActivity.this.isFinishing())) {
                    cleanUpAllDialogs();
                    addManagedDialog(DialogHelper2.showDialogSafely(builder));
                }
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            CheckIdentityActivity.this.setResult(RESULT_OK, intent);
            mDialog.cleanupDialog(true);
            dismissRequestProgressDialog();
            finish();
        }
    }


    /**
     * Copies every launch parameter into fields. Missing extras get defaults (login mode true,
     * site and home zone 0, flags false). With no intent and no user id or name, the activity is
     * cancelled.
     */
    private void getInfoFromIntent() {
        LogX.i(TAG, "getInfoFromIntent", true);
        Intent intent = getIntent();
        if (intent != null) {
            mIsLogin = intent.getBooleanExtra("isLogin", true);
            misThirdLoginTwoStep = intent.getBooleanExtra("thirdlogintwostep", false);
            mUserId = intent.getStringExtra("userId");
            mUserName = intent.getStringExtra("userName");
            mReqTokenType = intent.getStringExtra("RequestTokenType");
            mSiteID = intent.getIntExtra("siteId", 0);
            ArrayList<UserAccountInfo> parcelableArrayListExtra = intent.getParcelableArrayListExtra("userinfolist");
            mActivedAccountList = parcelableArrayListExtra;
            // Only in login mode is a non-empty list normalized and sorted security-first;
            // otherwise the list is used as given, or stays null and leads to a fetch or finish.
            if (mIsLogin && parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                mActivedAccountList = UserAccountInfo.initUserAccountInfo(mActivedAccountList, true);
                UserAccountInfo.sortAccountInfoAsSecurityFirst(mActivedAccountList);
            }
            isFromAccMng = intent.getBooleanExtra("isFromManager", false);
            isFromAccMngRelogin = intent.getBooleanExtra("isFromManagerRelogin", false);
            isThirdBind = intent.getBooleanExtra("BindNewHnAccount", false);
            isWeixinBind = intent.getBooleanExtra("third_account_type", false);
            mAccountType = intent.getStringExtra("accountType");
            mThirdOpenId = intent.getStringExtra("THIRD_OPENID");
            mThirdOpenAT = intent.getStringExtra("THIRD_OPENAT");
            mThirdTokenType = intent.getStringExtra("THIRD_REQUESTTOKENTYPE");
            mThirdATSecret = intent.getStringExtra("THIRD_AT_SECRET");
            isFromStLogin = intent.getBooleanExtra("is_st_relogin", false);
            isFromQrLogin = intent.getBooleanExtra("is_qr_relogin", false);
            mLoginChannel = intent.getStringExtra("loginChannel");
            mReqClientType = intent.getStringExtra("reqClientType");
            mQrCode = intent.getStringExtra("qrCode");
            isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
            mSiteDomain = intent.getStringExtra("siteDomain");
            mOauthDomain = intent.getStringExtra("oauthDomain");
            mHomeZone = intent.getIntExtra("homeZone", 0);
        } else if (this.mUserId == null && this.mUserName == null) {
            LogX.i(TAG, "init, intent is null or lack some prams", true);
            doCancel();
            return;
        }
        // A missing user name is filled from the signed-in account, but only when its user id
        // matches; otherwise it stays empty.
        if (TextUtils.isEmpty(this.mUserName)) {
            this.mUserName = getUserName(this.mUserId);
        }
    }


    /**
     * Chooses the check from mAuthmode: 0 starts the external password or finger check, 1 shows
     * the code dialog, after the permission prompt if needed; other values do nothing.
     */
    private void checkIdentity() {
        int authMode = this.mAuthmode;
        if (authMode == 0) {
            checkByPassword();
        } else if (authMode == 1) {
            checkPermission();
        }
    }

    /**
     * Starts the account app's finger-auth screen for the user, and its result comes back under
     * REQ_CODE_CHK_PASSWD. If no activity handles that action, it only logs.
     */
    private void checkByPassword() {
        LogX.v(TAG, "checkByPassword", true);
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        if (BaseUtil.hasActionInHnIDActivitys(this, "com.hihonor.id.FINGER_AUTH")) {
            intent.setAction("com.hihonor.id.FINGER_AUTH");
            intent.putExtra("userId", this.mUserId);
            intent.putExtra("startway", 4);
            intent.putExtra("requestTokenType", HnAccountConstants.HNID_APPID);
            startActivityForResult(intent, REQ_CODE_CHK_PASSWD);
            return;
        }
        LogX.i(TAG, "check pwd activity is null", true);
    }

    /**
     * Allows submission only when the code field is non-empty and no error tip is showing; the
     * watcher clears the tip, so editing a rejected code makes it valid again.
     */
    private boolean checkParams() {
        LogX.v(TAG, "checkParams", true);
        EditText editText = this.mAuthCodeEdit;
        if (editText != null && editText.getText() != null) {
            if (TextUtils.isEmpty(this.mAuthCodeEdit.getText().toString())) {
                LogX.v(TAG, "the verify code is null", true);
            } else if (TextUtils.isEmpty(this.mCodeErrorTip.getError())) {
                return true;
            } else {
                LogX.v(TAG, "error is not null", true);
            }
        }
        return false;
    }

    /**
     * The SMS request uses the current user name as the auth user, whatever number is passed in.
     */
    private String getSMSAuthUser(String authAccount) {
        return this.mUserName;
    }

    /**
     * Both code types send "3" in login mode and "6" otherwise.
     */
    private String getSMSAuthType() {
        return this.mIsLogin ? "3" : "6";
    }

    private String getEmailAuthType() {
        return this.mIsLogin ? "3" : "6";
    }
}
