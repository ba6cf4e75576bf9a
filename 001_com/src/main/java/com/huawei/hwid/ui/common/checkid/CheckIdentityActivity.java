/*
 * Verifies the user's identity, either through a separate screen started for a checked action or
 * through a code sent to one of the account's phone numbers or email addresses. onCreate reads the
 * intent extras and then uses either the account list passed in or one fetched through the
 * GetUserInfo use case; a non-empty list selects the code dialog and an empty one the other
 * screen. In the dialog, account4CodeIndex picks the account whose value and type every request
 * uses, the retrieve button requests a code, and mHandler runs a 60-second countdown and fills in
 * codes posted by an SMS content observer. The OK button validates the field and dispatches to a
 * third-party, QR, code-check or code-login request, whose callbacks set the activity result and
 * finish.
 */
package com.huawei.hwid.ui.common.checkid;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.huawei.hwid.R$color;
import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ApplyChangeAccountCodeData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginCase;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.support.widget.HwErrorTipTextLayout;

import vendor.account.core.base.model.http.request.CheckAuthCodeRequest;
import vendor.account.core.base.model.http.request.EmailAuthCodeRequest;
import vendor.account.core.base.model.http.request.QrLoginRequest2;
import vendor.account.core.base.model.http.request.SmsAuthCodeRequest;
import vendor.account.core.base.model.http.request.ThirdAuthRequest;
import vendor.account.core.base.helper.AccountDeleter;
import vendor.account.core.base.helper.AuthCodeOplogHelper;
import vendor.account.core.base.helper.DialogHelper;
import vendor.account.login.AccountFrozenHelper;
import vendor.account.login.AccountIntentFactory;
import vendor.account.login.UseCaseCallbackAdapter;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Locale;

public class CheckIdentityActivity extends BaseActivity
{
  public static final String TAG = "CheckIdentityActivity";
  /**
   * Request code for the checked-action screen; checkByPassword passes the same value as the
   * literal 2001, and onActivityResult turns an OK result for it into an AUTH_* bundle.
   */
  public static final int REQ_CODE_CHK_PASSWD = 2001;
  /**
   * Results for this request code are ignored in onActivityResult, so returning from self-service
   * leaves this activity and its dialog open.
   */
  public static final int REQ_CODE_SELF_SERVICE = 2002;
  /**
   * Same value as the request code checkPermission passes to requestPermissions;
   * onRequestPermissionsResult does not check it.
   */
  public static final int CHECK_SMS_PERM = 102;
  /**
   * Handler message that ticks the resend countdown; the retrieve listener posts it as the literal
   * 2.
   */
  public static final int SEND_TIME = 2;
  /**
   * Handler message that re-evaluates checkbox visibility 200 ms after the spinner selection
   * changes.
   */
  public static final int UPDATE_VIEW = 3;
  /**
   * Request code for the change-password screen; an OK result for it retries the verification-code
   * login instead of finishing.
   */
  public static final int TWO_STEP_MODIFY_PWD = 308;
  public String mUserId;
  public String mUserName;
  public String mReqTokenType;
  public int mSiteID;
  /**
   * 0 selects the checked-action screen and 1 the code dialog; set by getAuthMode from whether the
   * account list is empty, and copied into the AUTH_MODE result.
   */
  public int mAuthmode;
  /**
   * Full value and type code of the spinner's current account, refreshed by updateAuthAccount;
   * type "2" or "6" is treated as a phone, "1" or "5" as email.
   */
  public String mAuthAccount;
  public String mAuthAccountType;
  /**
   * Accounts that can receive a code; spinner positions index this list directly, so hiddenAccount
   * must keep its order and length.
   */
  public ArrayList<UserAccountInfo> mActivedAccountList = null;
  public String mAccountType;
  public boolean mIsLogin;
  public String mSiteDomain = "";
  public String mOauthDomain = "";
  public int mHomeZone = 0;
  public CheckBox mAgreeCheckBox = null;
  public String mThirdOpenId;
  /**
   * Pending log entry for an SMS code request, created in getAuthCodeByPhone and set back to null
   * by either reportAuthCodeOplog overload, so each entry is reported at most once.
   */
  public OpLogItem oplogAC = null;
  public String mThirdOpenAT;
  public String mThirdATSecret;
  public String mThirdTokenType;
  public String mLoginChannel;
  public String mReqClientType;
  public String mQrCode;
  /**
   * Masked form of the selected account, shown in the toast after a code is sent.
   */
  public String mGetCodeAccount;
  public boolean isFromStLogin;
  public boolean isFromQrLogin;
  public boolean isFromChooseAccount = false;
  public boolean isFromAccMng;
  public boolean isFromAccMngRelogin;
  public boolean isThirdBind;
  public boolean misThirdLoginTwoStep;
  public boolean isWeixinBind;
  public CustomAlertDialog mDialog = null;
  public Spinner mAccountSpinner = null;
  /**
   * Current spinner position; updateAuthAccount, initAuthCodeTextHint and dynamicShowCheckBox all
   * index mActivedAccountList with it, so it must stay below the list size.
   */
  public int account4CodeIndex = 0;
  public EditText mAuthCodeEdit = null;
  /**
   * Set in onCreate from the manifest; when false the auto-read checkbox, the SMS observer and the
   * permission request are all skipped.
   */
  public boolean hasSmsPermInManifest = false;
  /**
   * Keeps the OK button enabled only while the code field is non-empty, and clears any inline
   * error on every edit so a code that was rejected earlier does not keep checkParams failing.
   */
  public final TextWatcher mAuthCodeEditWatcher = new TextWatcher()
  {
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      if (mAuthCodeEdit != null)
      {
        mCodeErrorTip.setError("");
        if (okButton != null)
        {
          if (!TextUtils.isEmpty(mAuthCodeEdit.getText().toString()))
          {
            okButton.setEnabled(true);
          }
          else
          {
            okButton.setEnabled(false);
          }
        }
      }
    }

    public void afterTextChanged(Editable s)
    {
    }
  };
  public TextView mAccountText;
  public TextView mRetrieveButton = null;
  /**
   * False while the countdown is running; the retrieve listener then shows an overload toast
   * instead of requesting another code.
   */
  public boolean mIsGetCode = true;
  public TextView mAppealChangeView;
  /**
   * Wall-clock time of the last retrieve click; the countdown measures from it and the SMS
   * observer receives the same value.
   */
  public long retrieveClickTime = 0L;
  /**
   * Last code posted by the SMS observer, kept even when not written into the field so that
   * checking the box later can fill it.
   */
  public String mVerifyCode = "";
  public LinearLayout showLayout = null;
  public TextView cannot_receive_code = null;
  public AccountDeleter.SmsContentObserver smsContentObserver;
  public HwErrorTipTextLayout mCodeErrorTip;
    
  public Button okButton;
  /**
   * Opens the self-service account change flow with this account's name, type and site id; its
   * result comes back under REQ_CODE_SELF_SERVICE and is ignored.
   */
  public View.OnClickListener startSelfComplainActivityListener
    = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      Bundle args = new Bundle();
      args.putString("userName", mUserName );
      args.putString("accountType", mAccountType );
      args.putInt("siteId", mSiteID );

      String channelNo;
      // When DataAnalyseUtil.isFromOOBE() is true a fixed channel number is used; otherwise the
      // channel is looked up for the requesting token type.
      if (DataAnalyseUtil.isFromOOBE()) {
        channelNo = "8000000";
      } else {
        channelNo = AppInfoUtil.getAppChannel(CheckIdentityActivity.this, mReqTokenType);
      }

      AccountDeleter.startIntentForResult(CheckIdentityActivity.this,
        ApplyChangeAccountCodeData.newInstance(CheckIdentityActivity.this, channelNo, mSiteID, ""),
          isFromChooseAccount,REQ_CODE_SELF_SERVICE, args);
    }
  };

  /**
   * Runs on the thread that created the activity and handles three messages: a code from the SMS
   * observer (what 1), the checkbox refresh and the countdown tick.
   */
  public Handler mHandler = new Handler(){
    public void handleMessage(Message msg) {

      switch (msg.what){
        case 1:
          // Message 1 carries the code string in obj; this handler is the one given to the SMS
          // observer in initMsgReceiver. The code is always stored, but written into the field
          // only when auto-read is declared and the checkbox is visible and checked; a fill
          // reports the pending oplog with result "0".
          mVerifyCode = (String)msg.obj;
          if (hasSmsPermInManifest
                  && (mAgreeCheckBox != null && !TextUtils.isEmpty(mVerifyCode) &&
                  mAgreeCheckBox.getVisibility() == View.VISIBLE
                  && mAgreeCheckBox.isChecked())
                  && okButton != null) {
            mAuthCodeEdit.setText(mVerifyCode);
            mAuthCodeEdit.setSelection(mVerifyCode.length());
            mCodeErrorTip.setError("");
            okButton.setEnabled(true);
            reportAuthCodeOplog("0");
          }
          break;
        case UPDATE_VIEW:
          dynamicShowCheckBox();
          break;
        case SEND_TIME:
          // Integer seconds left of a 60-second window. Example: 12,500 ms after the click, 12,500
          // / 1000 = 12 and 60 - 12 = 48 is shown; at 60,000 ms it reaches 0 and the else branch
          // re-enables retrieval.
          long diffTime = 60 - (System.currentTimeMillis() - retrieveClickTime) / 1000;
          if (diffTime > 0) {
            mIsGetCode = false;
            // refresh the countdown again shortly
            mHandler.sendEmptyMessageDelayed(SEND_TIME, 200);
            mRetrieveButton.setText(String.format(Locale.ROOT,
              getResources()
              .getString(R$string.CS_retry_count_down_modify, Long.valueOf(diffTime))));
            // Both the retrieve button and the account spinner stay locked while the countdown
            // runs, and are unlocked together when it ends.
            setRetrieveButtonEnabled(false);
            setAccountSelectEnable(false);
          } else {
            mIsGetCode = true;
            mRetrieveButton.setText(getString(R$string.CS_retrieve_again));
            setRetrieveButtonEnabled(true);
            setAccountSelectEnable(true);
            // Reaching the end of the window reports the pending oplog with result "1"; if a fill
            // already reported it, oplogAC is null at this point.
            reportAuthCodeOplog("1");
          }
      }

      super.handleMessage(msg);
    }
  };

  /**
   * Copies the launch extras into fields. Missing extras take their defaults: isLogin true, the
   * flags false, site id and home zone 0, strings null.
   */
  private void getInfoFromIntent() {
    LogX.i("CheckIdentityActivity", "getInfoFromIntent", true);

    Intent intent = getIntent();

    if (intent != null)
    {
      this.mIsLogin = intent.getBooleanExtra("isLogin", true);
      this.misThirdLoginTwoStep = intent.getBooleanExtra("thirdlogintwostep", false);
      this.mUserId = intent.getStringExtra("userId");
      this.mUserName = intent.getStringExtra("userName");
      this.mReqTokenType = intent.getStringExtra("RequestTokenType");
      this.mSiteID = intent.getIntExtra("siteId", 0);

      this.mActivedAccountList = intent.getParcelableArrayListExtra("userinfolist");
      // In the login flow a passed-in list is re-initialized and sorted with
      // sortAccountInfoAsSecurityFirst, so the spinner's default position 0 is the first account
      // after sorting.
      if ((this.mIsLogin) && (this.mActivedAccountList != null) && (this.mActivedAccountList.size() > 0))
      {
        this.mActivedAccountList = UserAccountInfo.initUserAccountInfo(this.mActivedAccountList, true);
        UserAccountInfo.sortAccountInfoAsSecurityFirst(this.mActivedAccountList);
      }
      this.isFromAccMng = intent.getBooleanExtra("isFromManager", false);
      this.isFromAccMngRelogin = intent.getBooleanExtra("isFromManagerRelogin", false);
      this.isThirdBind = intent.getBooleanExtra("BindNewHwAccount", false);
      this.isWeixinBind = intent.getBooleanExtra("third_account_type", false);
      this.mAccountType = intent.getStringExtra("accountType");
      this.mThirdOpenId = intent.getStringExtra("THIRD_OPENID");
      this.mThirdOpenAT = intent.getStringExtra("THIRD_OPENAT");
      this.mThirdTokenType = intent.getStringExtra("THIRD_REQUESTTOKENTYPE");
      this.mThirdATSecret = intent.getStringExtra("THIRD_AT_SECRET");
      this.isFromStLogin = intent.getBooleanExtra("is_st_relogin", false);
      this.isFromQrLogin = intent.getBooleanExtra("is_qr_relogin", false);
      this.mLoginChannel = intent.getStringExtra("loginChannel");
      this.mReqClientType = intent.getStringExtra("reqClientType");
      this.mQrCode = intent.getStringExtra("qrCode");
      this.isFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
      this.mSiteDomain = intent.getStringExtra("siteDomain");
      this.mOauthDomain = intent.getStringExtra("oauthDomain");
      this.mHomeZone = intent.getIntExtra("homeZone", 0);
    }
    else if ((this.mUserId == null) && (this.mUserName == null))
    {
      // Reached only when there is no intent; with neither id known the activity cancels with
      // result 0.
      LogX.i("CheckIdentityActivity", "init, intent is null or lack some prams", true);
      doCancel();
      return;
    }

    // A missing user name is looked up from the device account, which succeeds only when that
    // account's user id matches mUserId; otherwise it stays null.
    if (TextUtils.isEmpty(this.mUserName))
    {
      this.mUserName = getUserName(this.mUserId);
    }
  }

  /**
   * Request type sent with an SMS code request: "3" in the login flow and "6" otherwise.
   * getEmailAuthType returns the same values for email.
   */
  private String getSMSAuthType()
  {
    if (this.mIsLogin)
    {
      return "3";
    }
    return "6";
  }

  private String getSMSAuthUser(String accountName)
  {
    if (this.mIsLogin)
    {
      return this.mUserName;
    }
    return this.mUserName;
  }

  private String getEmailAuthType()
  {
    if (this.mIsLogin)
    {
      return "3";
    }
    return "6";
  }

  /**
   * Returns the display form of an account. A value that already contains '*' is returned
   * unchanged; otherwise StringUtil formats it, with the flag set from mIsLogin.
   */
  private String hideAccount(UserAccountInfo account)
  {
    String userAccount = account.getUserAccount();
    if (userAccount.contains("*"))
    {
      return userAccount;
    }
    if (this.mIsLogin)
    {
      return StringUtil.formatAccountDisplayName(account.getUserAccount(), true);
    }
    return StringUtil.formatAccountDisplayName(account.getUserAccount(), false);
  }

  /**
   * Builds the spinner items one for one with mActivedAccountList, so spinner position i shows
   * account i; the list must be non-null.
   */
  private ArrayList<String> hiddenAccount() {
    ArrayList accounts = new ArrayList(this.mActivedAccountList.size());
    for (int i = 0; i < this.mActivedAccountList.size(); i++)
    {
      String showAccount = hideAccount((UserAccountInfo)this.mActivedAccountList.get(i));
      accounts.add(showAccount);
    }
    return accounts;
  }
  
  /**
   * Chooses the request by the selected account's type code; a type that is neither phone nor
   * email only logs, and no code is sent.
   */
  private void getAuthCode()
  {
    LogX.v("CheckIdentityActivity", "getAuthCode", true);

    if (isPhone(this.mAuthAccountType)) {

      getAuthCodeByPhone(this.mAuthAccount, new GetAuthCodeCodeCallback(this, true));

    } else if (isEmail(this.mAuthAccountType)) {

      getAuthCodeByEmail(this.mAuthAccount, new GetAuthCodeCodeCallback(this, false));

    }  else {
      LogX.i("CheckIdentityActivity", "Unsupported account type", true);
    }

  }
  /**
   * Sends the email code request through RequestAgent; the task is tied to the device account name
   * from getUserName, which may be null.
   */
  public void getAuthCodeByEmail(final String emailAccount, BaseActivity.ForegroundRequestCallback callback)
  {
    EmailAuthCodeRequest request = new EmailAuthCodeRequest(this
    		, this.mUserId
    		, this.mUserName
    		, this.mAccountType
    		, emailAccount
    		, getEmailAuthType()
    		, false);
    
    setRequestDomain(request);
    RequestAgent agent = RequestAgent.get(this);
    RequestTask task = new RequestTask.Builder(this, request, callback).addHwAccount(getUserName(this.mUserId),
            this.mSiteID).build();
    agent.addTask(task);
  }

  /**
   * Starts a new oplog entry keyed by the phone number before sending, so GetAuthCodeCodeCallback
   * or the handler can report its outcome.
   */
  public void getAuthCodeByPhone(final String phoneNum, BaseActivity.ForegroundRequestCallback callback) {
    LogX.v("CheckIdentityActivity", "getAuthCodeByPhone", true);
    initAuthCodeOplog(phoneNum);
    SmsAuthCodeRequest request = new SmsAuthCodeRequest(this
    		, getSMSAuthUser(phoneNum)
    		, phoneNum
    		, getSMSAuthType()
    		, this.mAccountType
    		, this.mSiteID
    		, false);
    setRequestDomain(request);
    RequestAgent agent = RequestAgent.get(this);
    RequestTask task = new RequestTask.Builder(this, request, callback).addHwAccount(this.mUserName, this.mSiteID).build();
    agent.addTask(task);
  }
  
  /**
   * Looks only at the first account of the device account type. Returns its name when that
   * account's user id equals userID, and null for no accounts, an empty userID or a mismatch.
   */
  private String getUserName(String userID)
  {
	  ArrayList<HwAccount> maccounts =
	  HwAccountManagerBuilder.getInstance(this).getAccountsByType(this, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);

    if ((maccounts == null) || (maccounts.isEmpty())) {
      return null;
    }

    if (TextUtils.isEmpty(userID)) {
      return null;
    }

    if (!userID.equals(((HwAccount)maccounts.get(0)).getUserIdByAccount())) {
      return null;
    }
    return ((HwAccount)maccounts.get(0)).getAccountName();
  }

  /**
   * A non-empty list means code verification (1) and an empty list the checked-action screen (0);
   * the list must be non-null.
   */
  private int getAuthMode()
  {
    if (!this.mActivedAccountList.isEmpty())
    {
      return 1;
    }

    return 0;
  }

  /**
   * Without network the activity shows a toast and finishes; otherwise it reads the intent.
   */
  private void init() {
    if (!BaseUtil.networkIsAvaiable(this))
    {
      LogX.i("CheckIdentityActivity", "network unavaiable", true);
      DialogHelper.showToast(this, R$string.CS_network_connect_error);
      finish();
      return;
    }

    getInfoFromIntent();
  }

  /**
   * A list from the intent is used directly. In the login flow without one, the list is fetched
   * asynchronously and GetUserAcctInfoCallBack resumes at checkIdentity; the non-login flow
   * without a list just finishes.
   */
  private void sendGetUserInfoRequest() {
    if (this.mActivedAccountList != null)
    {
      this.mAuthmode = getAuthMode();
      checkIdentity();
    }
    else if (this.mIsLogin)
    {
      sendGetAcctInfoRequest();
    }
    else
    {
      LogX.i("CheckIdentityActivity", "sendGetUserInfoRequest mActivedAccountList is null mIsLogin false", true);
      finish();
    }
  }

  /**
   * API 22 and lower grant READ_SMS at install time, so the dialog opens directly; newer versions
   * go through checkPermission. Mode values other than 0 and 1 do nothing.
   */
  private void checkIdentity()
  {
    if (this.mAuthmode == 0)
    {
      checkByPassword();
    }
    else if (this.mAuthmode == 1)
    {
      if (Build.VERSION.SDK_INT <= 22)
      {
        showAuthCodeDlg();
      }
      else
      {
        checkPermission();
      }
    }
  }

  /**
   * Starts the screen registered for the checked action inside the HWID_APPID package, with
   * request code 2001; onActivityResult handles its result. If the action does not resolve, only a
   * log is written and the activity stays open with nothing shown.
   */
  private void checkByPassword() {
    LogX.v("CheckIdentityActivity", "checkByPassword", true);

    Intent intent = new Intent();
    intent.setPackage(HwAccountConstants.HWID_APPID);

    if (BaseUtil.hasActionInHwIDActivitys(this, "com.hihonor.id.FINGER_AUTH"))
    {
      intent.setAction("com.hihonor.id.FINGER_AUTH");
      intent.putExtra("userId", this.mUserId);
      intent.putExtra("startway", 4);
      intent.putExtra("requestTokenType", HwAccountConstants.HWID_APPID);
      startActivityForResult(intent, 2001);
    } else {
      LogX.i("CheckIdentityActivity", "check pwd activity is null", true);
    }
  }

  /**
   * Ends the activity with result 0 (canceled) and no data; used by the cancel buttons, a back
   * cancel of the dialog and a missing intent.
   */
  private void doCancel() {
    LogX.i("CheckIdentityActivity", "doCancel", true);
    setResult(0, null);
    finish();
  }

  /**
   * Fetches the account list through the GetUserInfo use case on the thread-pool scheduler behind
   * a progress dialog the user may cancel; GetUserAcctInfoCallBack continues the flow.
   */
  private void sendGetAcctInfoRequest() {
    LogX.i("CheckIdentityActivity", "sendGetAcctInfoRequest start.", true);
    showRequestProgressDialog(null);

    GetUserAcctInfoCallBack getUserInfoCallBack = new GetUserAcctInfoCallBack(this);

    GetUserInfo.RequestValues requestValues =
      new GetUserInfo.RequestValues(this.mUserId,
        "1001",
        3,
        this.mSiteDomain,
        this.mSiteID,
        this.isFromChooseAccount);

    new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
      .execute(new GetUserInfo(), requestValues, new UseCaseCallbackAdapter(
        getUserInfoCallBack));

    setRequestProgressDialogCancelable(true);
  }

  /**
   * Receives the account list for sendGetAcctInfoRequest. On failure it marks the bundle to finish
   * the activity before the base handling; on success it rebuilds and sorts the list, in the
   * non-login flow also takes the user id from the reply, and proceeds with checkIdentity.
   */
  class GetUserAcctInfoCallBack extends BaseActivity.ForegroundRequestCallback
  {
    public GetUserAcctInfoCallBack(Context context)
    {
      super(context);
    }

    public void onFail(Bundle bundle)
    {
      dismissRequestProgressDialog();
      LogX.i("CheckIdentityActivity", "getUserInfo fail", true);
      bundle.putBoolean("finishActivity", true);
      super.onFail(bundle);
    }

    public void onSuccess(Bundle bundle)
    {
      super.onSuccess(bundle);

      if (bundle == null) {
        return;
      }
      LogX.i("CheckIdentityActivity", "onSuccess", true);

      ArrayList tempAccInfoList = null;
      if (CheckIdentityActivity.this.mIsLogin) {
        tempAccInfoList = bundle.getParcelableArrayList("accountsInfo");
      } else {
        tempAccInfoList = bundle.getParcelableArrayList("accountsInfo");

        CheckIdentityActivity.this.mUserId = bundle.getString("userID");
      }

      mActivedAccountList = UserAccountInfo.initUserAccountInfo(tempAccInfoList, true);
      UserAccountInfo.sortAccountInfoAsSecurityFirst(mActivedAccountList);
      mAuthmode = getAuthMode();
      checkIdentity();
    }
  }

  /**
   * The only caller reaches this on API 23 and above, where READ_SMS must be granted at runtime.
   * The dialog opens here if it is already granted or the manifest does not declare it; otherwise
   * it opens from onRequestPermissionsResult.
   */
  @TargetApi(23)
  private void checkPermission()
  {
    if (!this.hasSmsPermInManifest) {
      showAuthCodeDlg();
      return;
    }

    if (checkSelfPermission("android.permission.READ_SMS") != 0)
    {
      // Request code 102 is CHECK_SMS_PERM; onRequestPermissionsResult opens the dialog whether or
      // not the user grants the permission.
      requestPermissions(new String[]{"android.permission.READ_SMS"}, 102);
    }
    else
    {
      showAuthCodeDlg();
    }
  }

  /**
   * Builds and shows the code dialog. initAccountButton runs first because it sets mAuthAccount
   * and the error tip the text watcher uses; initCodeEdit must precede initCheckBoxRes, which sets
   * the hint through mAuthCodeEdit.
   */
  private void showAuthCodeDlg()
  {
    LogX.v("CheckIdentityActivity", "ShowAuthCodeDialog", true);
    View view = View.inflate(this, R$layout.cs_check_identity_authcode_dialog_5, null);

    initAccountButton(view);

    initCodeEdit(view);

    initCheckBoxRes(view);

    this.mDialog = new CustomAlertDialog(this);

    // In the login flow the dialog title is set and the summary block in the layout is hidden.
    if (this.mIsLogin)
    {
      this.mDialog.setTitle(R$string.CS_enter_verification_code);
      View titleView = view.findViewById(R$id.chk_identity_summary_layout);

      if (titleView != null) {
        titleView.setVisibility(8);
      }
    }
    else
    {
      this.mDialog.setTitle(R$string.CloudSetting_account_protect);
    }

    this.mDialog.setView(view);

    this.mDialog.setButton(-2,
      getText(R$string.CS_check_identity_btn_cancel),
      new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        CheckIdentityActivity.this.mDialog.cleanupDialog(true);
        doCancel();
      }
    });

    // initBtnRes adds the OK button and sets the cancel button again with the same behaviour.
    initBtnRes(this.mDialog);

    // Back or other cancel ends the activity as canceled, like the cancel button; touches outside
    // the dialog are ignored.
    this.mDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      public void onCancel(DialogInterface dialog)
      {
        doCancel();
      }
    });
    this.mDialog.setCanceledOnTouchOutside(false);

    DialogHelper.applyDialogStyle(this.mDialog);
    BaseUtil.showDiaglogWithoutNaviBar(this.mDialog);

    // OK starts disabled; the text watcher and the SMS fill enable it once a code is present.
    this.okButton = this.mDialog.getButton(-1);
    this.okButton.setEnabled(false);

    // When the box starts checked, which initCheckBoxRes does only with READ_SMS granted, the SMS
    // observer is registered right away.
    if ((this.hasSmsPermInManifest) && (this.mAgreeCheckBox != null) &&
            (this.mAgreeCheckBox.isChecked()))
      initMsgReceiver();
  }

  private void initAuthCodeOplog(String transactionID)
  {
    LogX.i("CheckIdentityActivity", "initAuthCodeOplog()", true);

    this.oplogAC = AuthCodeOplogHelper.createOplog( transactionID,
      isAutoReadAuthCode(), TAG);
  }

  /**
   * True only when auto-read is declared in the manifest and the checkbox exists, is visible and
   * is checked; the result goes into every oplog call.
   */
  private boolean isAutoReadAuthCode()
  {
    if (this.hasSmsPermInManifest) {
      if(this.mAgreeCheckBox != null &&
              (this.mAgreeCheckBox.getVisibility() == View.VISIBLE) &&
              (this.mAgreeCheckBox.isChecked())) {
        return true;
      }
    }
    else {
      return false;
    }
    return false;
  }

  /**
   * Both overloads hand the pending entry to AuthCodeOplogHelper with the current auto-read state
   * and then drop it.
   */
  private void reportAuthCodeOplog(String result)
  {
    AuthCodeOplogHelper.reportOplog(this.oplogAC, result, isAutoReadAuthCode(), TAG);
    this.oplogAC = null;
  }

  private void reportAuthCodeOplog(ErrorStatus errorStatus) {
    AuthCodeOplogHelper.reportErrorOplog(
      this.oplogAC, errorStatus,
      isAutoReadAuthCode(), TAG);
    this.oplogAC = null;
  }

  /**
   * Besides the spinner, binds the inline error tip used by the text watcher and checkParams.
   * updateAuthAccount runs before the listener is set, so mAuthAccount matches position
   * account4CodeIndex even before any selection callback fires.
   */
  private void initAccountButton(View view)
  {
    this.mCodeErrorTip = ((HwErrorTipTextLayout)view.findViewById(R$id.verifycode_error_tip));
    this.mAccountText = ((TextView)view.findViewById(R$id.account_user));

    if ((Build.VERSION.SDK_INT >= 23) && (this.mAccountText != null)) {
      this.mAccountText.setTextDirection(6);
    }

    ArrayList accounts = hiddenAccount();

    this.mAccountSpinner = ((Spinner)view.findViewById(R$id.chkid_account_select_btn));
    if (Build.VERSION.SDK_INT >= 23) {
      this.mAccountSpinner.setTextDirection(6);
    }
    this.mAccountSpinner.setSelection(this.account4CodeIndex);

    ArrayAdapter adapter = new ArrayAdapter(this, 17367048, accounts);
    adapter.setDropDownViewResource(17367049);
    this.mAccountSpinner.setAdapter(adapter);
    updateAuthAccount();
    this.mAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      // On each selection the auth account and hint follow the new item, and checkbox visibility
      // is refreshed 200 ms later through UPDATE_VIEW.
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
      {
        account4CodeIndex = position;
        updateAuthAccount();
        initAuthCodeTextHint();
        mHandler.sendEmptyMessageDelayed(UPDATE_VIEW, 200);
      }

      public void onNothingSelected(AdapterView<?> parent)
      {
      }
    });
    // With a single account the spinner is hidden and the masked account is shown as plain text;
    // the spinner still holds that one item, so account4CodeIndex stays 0.
    if (accounts.size() == 1) {
      this.mAccountText.setVisibility(0);
      this.mAccountText.setText((CharSequence)accounts.get(0));
      this.mAccountSpinner.setVisibility(8);
    }
  }

  /**
   * Binds the auto-read checkbox, the cannot-receive text and the appeal link, then sets the hint
   * and the checkbox visibility for the current account.
   */
  private void initCheckBoxRes(View view)
  {
    this.mAgreeCheckBox = ((CheckBox)view.findViewById(R$id.code_agree_policy));
    if ((this.hasSmsPermInManifest) && (!EmuiUtil.isEMUI()))
      this.mAgreeCheckBox.setTextColor(getResources().getColor(R$color.CS_black));
    this.showLayout = ((LinearLayout)view.findViewById(R$id.receive_msg));
    this.cannot_receive_code = ((TextView)view.findViewById(R$id.cannot_receive_code));
    this.mAppealChangeView = ((TextView)view.findViewById(R$id.appeal_change));
    this.cannot_receive_code.setVisibility(0);
    DialogHelper.setupCannotReceiveText(this.cannot_receive_code,
      this.mActivedAccountList);
    this.mAppealChangeView.setOnClickListener(this.startSelfComplainActivityListener);
    initAuthCodeTextHint();
    dynamicShowCheckBox();
    // The checkbox starts checked only when READ_SMS is both declared and granted, and only in
    // that case does clicking it toggle the observer.
    if ((this.hasSmsPermInManifest) && (BaseUtil.isPermissionGranted(
      getPackageManager(), "android.permission.READ_SMS", getPackageName()))) {
      this.mAgreeCheckBox.setChecked(true);
      this.mAgreeCheckBox.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // Unchecking stops reading SMS and clears AccountDeleter state; checking registers the
          // observer again and fills any code already received while it was unchecked.
          if (!mAgreeCheckBox.isChecked()) {
            if (smsContentObserver != null) {
              getContentResolver()
                .unregisterContentObserver(smsContentObserver);
            }
            AccountDeleter.clearState();
          } else {
            initMsgReceiver();
            if (!TextUtils.isEmpty(mVerifyCode)) {
              mAuthCodeEdit.setText(mVerifyCode);
              mAuthCodeEdit.setSelection(mVerifyCode.length());
              okButton.setEnabled(true);
            }
          }
        }
      });
    }
  }

  private void initCodeEdit(View view)
  {
    this.mAuthCodeEdit = ((EditText)view.findViewById(R$id.verifycode_edittext));
    this.mAuthCodeEdit.addTextChangedListener(this.mAuthCodeEditWatcher);
    // The retrieve button requests codes through mRreviousBtnListener.
    this.mRetrieveButton = ((TextView)view.findViewById(R$id.btn_retrieve));
    this.mRetrieveButton.setOnClickListener(this.mRreviousBtnListener);
  }

  public View.OnClickListener mRreviousBtnListener = new View.OnClickListener()
  {
    // Requests a code unless a countdown is running. With network it posts SEND_TIME to start the
    // countdown from this click; without network the countdown is skipped and retrieval stays
    // allowed, and getAuthCode still runs. The observer gets the same click time.
    public void onClick(View v) {
      if (!mIsGetCode) {
        DialogHelper.showToast(CheckIdentityActivity.this,
          R$string.CS_overload_message);
        return;
      }

      retrieveClickTime = System.currentTimeMillis();
      if (BaseUtil.networkIsAvaiable(CheckIdentityActivity.this)) {
        mHandler.sendEmptyMessageDelayed(2, 0L);
      } else {
        mIsGetCode = true;
        mHandler.removeMessages(2);
      }
      if (smsContentObserver != null) {
        smsContentObserver.setRetrieveClickTime(retrieveClickTime);
      }
      getAuthCode();
    }
  };

  /**
   * Installs the OK handler, which first keeps the dialog open, then requires checkParams, then
   * dispatches in this order: third-party two-step, QR relogin, code check in the login flow,
   * otherwise verification-code login.
   */
  private void initBtnRes(final CustomAlertDialog mDialog)
  {
    if (mDialog != null) {
      mDialog.setButton(-1, getText(17039370), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          try
          {
            // mark the dialog as not showing so that this click does not dismiss it
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
              public Object run() {
                try {
                  Field field = mDialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
                  field.setAccessible(true);
                  field.set(mDialog, Boolean.valueOf(false));
                }
                catch (RuntimeException e) {
                  LogX.e("CheckIdentityActivity", ": " + e.getClass().getSimpleName(), true);
                }
                catch (Exception e) {
                  LogX.e("CheckIdentityActivity", "Exception: " + e.getClass().getSimpleName(), true);
                }
                return null;
              }
            });
          }catch (Exception e){
            LogX.e("CheckIdentityActivity", "Exception: " + e.getClass().getSimpleName(), true);
          }

          // A failed check leaves the dialog up so the user can correct the code.
          if (!checkParams()) {
            LogX.e("CheckIdentityActivity", "checkParams fail", true);
            return;
          }
          if (misThirdLoginTwoStep)
          {
            startVerifyCodeLoginForThird("");
            return;
          }
          if (isFromQrLogin)
          {
            sendQrLogin();
            return;
          }
          if (mIsLogin)
          {
            checkAuthCode();
          }
          else
          {
            startVerifyCodeLogin();
          }
        }
      });
      mDialog.setButton(-2,
        getText(R$string.CS_check_identity_btn_cancel),
        new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          mDialog.cleanupDialog(true);
          doCancel();
        }
      });
    }
  }

  /**
   * Type codes "2" and "6" count as phone; type must be non-null, since equals is called on it.
   */
  public boolean isPhone(String type)
  {
    return (type.equals("2")) || (type.equals("6"));
  }

  /**
   * Passes only when the code field has text and the inline error is empty; any edit clears the
   * error through the text watcher.
   */
  private boolean checkParams()
  {
    LogX.v("CheckIdentityActivity", "checkParams", true);

    boolean isOK = false;
    if ((this.mAuthCodeEdit != null) && (this.mAuthCodeEdit.getText() != null))
    {
      if (TextUtils.isEmpty(this.mAuthCodeEdit.getText().toString()))
      {
        LogX.v("CheckIdentityActivity", "the verify code is null", true);
      }
      else if (!TextUtils.isEmpty(this.mCodeErrorTip.getError()))
      {
        LogX.v("CheckIdentityActivity", "error is not null", true);
      }
      else
      {
        isOK = true;
      }
    }

    return isOK;
  }

  /**
   * Builds login data from intent fields, and auth data from the selected account, type and
   * trimmed code, then runs UserLoginCase on the thread pool behind a progress dialog;
   * CloudLoginCallBack handles the outcome. onActivityResult also calls this after a successful
   * password change.
   */
  private void startVerifyCodeLogin()
  {
    String userName = ApplicationContext.getInstance().getPassword();
    UserLoginData.UserLoginDataBuilder builder = new UserLoginData.UserLoginDataBuilder(this.mUserName.trim(), userName);
    builder.setAuthCode(this.mReqTokenType);
    builder.setSiteId(this.mSiteID);
    builder.setTrusted(this.isWeixinBind);
    builder.setLoginUrl(this.mSiteDomain);
    builder.setSessionKey(this.mOauthDomain);
    builder.setRetryCount(this.mHomeZone);
    UserLoginData userLoginData = builder.build();

    AuthData authData = new AuthData(this.mAuthAccount.trim(), this.mAuthCodeEdit.getText().toString().trim(), this.mAuthAccountType);
    CloudLoginCallBack callBack = new CloudLoginCallBack(this);

    UserLoginCase.RequestValues.Builder valuesBuilder = new UserLoginCase.RequestValues.Builder(userLoginData);
    valuesBuilder.setAuthData(authData);
    UserLoginCase.RequestValues requestValues = valuesBuilder.build();

    new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new UserLoginCase(), requestValues,
            new UseCaseCallbackAdapter(callBack));
    showRequestProgressDialog(getString(R$string.CS_logining_message));
  }

  private void startVerifyCodeLoginForThird(String extra)
  {
    // Sends the third-party open id, token, token type and secret with the selected account and
    // trimmed code; ThirdAuthRequestCallback handles the reply. The OK button passes an empty
    // extra.
    ThirdAuthRequest request = new ThirdAuthRequest(this, this.mAccountType, this.mThirdOpenId, this.mThirdOpenAT,
            this.mThirdTokenType, this.mAuthCodeEdit.getText().toString().trim(), this.mAuthAccountType,
            this.mAuthAccount.trim(), this.mSiteID, this.mThirdATSecret, "", "", extra);
    setRequestDomain(request);
    ThirdAuthRequestCallback callback = new ThirdAuthRequestCallback(this);
    RequestAgent agent = RequestAgent.get(this);
    RequestTask task = new RequestTask.Builder(this, request, callback).addHwAccount(this.mThirdOpenId, 0).build();
    agent.addTask(task);
    showRequestProgressDialog(getString(R$string.CS_logining_message));
  }

  /**
   * Needs an account type from updateAuthAccount; without one it returns before showing progress.
   * The code is sent as typed, without trimming.
   */
  private void checkAuthCode()
  {
    LogX.i("CheckIdentityActivity", "checkAuthCode", true);
    if (TextUtils.isEmpty(this.mAuthAccountType))
    {
      return;
    }

    showRequestProgressDialog(null);

    // Tells the request whether an account already exists on the device.
    boolean isLoginedInPackage = BaseUtil.checkHasAccount(this);

    CheckAuthCodeRequest request = new CheckAuthCodeRequest(this,
      this.mAuthAccount,
      this.mAuthAccountType,
      this.mAuthCodeEdit.getText().toString(),
      this.mSiteID,
      this.mUserId,
      isLoginedInPackage);

    RequestAgent agent = RequestAgent.get(this);
    RequestTask task = new RequestTask.Builder(this, request, new CheckAuthCodeCallBack(this)).addHwAccount(
            getUserName(this.mUserId), this.mSiteID).build();
    agent.addTask(task);
  }

  /**
   * The hint follows the selected account: SMS code for phone types, email code for any other
   * type.
   */
  private void initAuthCodeTextHint() {
    if (isPhone(((UserAccountInfo)this.mActivedAccountList.get(this.account4CodeIndex)).getAccountType()))
      this.mAuthCodeEdit.setHint(R$string.CS_sms_verification_code);
    else
      this.mAuthCodeEdit.setHint(R$string.CS_email_verification_code);
  }

  /**
   * Shows the checkbox only for a phone account with READ_SMS granted; email accounts or a missing
   * permission hide it, while showLayout stays visible either way.
   */
  private void dynamicShowCheckBox()
  {
    if (!this.hasSmsPermInManifest) {
      return;
    }
    if ((isPhone(((UserAccountInfo)this.mActivedAccountList.get(this.account4CodeIndex)).getAccountType())) &&
      (BaseUtil.isPermissionGranted(getPackageManager(),
      "android.permission.READ_SMS", getPackageName())))
    {
      setViewVisablePhone();
    }
    else
    {
      setViewVisableDefault();
    }
  }

  private void setViewVisablePhone()
  {
    if (this.showLayout == null)
      return;
    this.showLayout.setVisibility(0);
    this.mAppealChangeView.setOnClickListener(this.startSelfComplainActivityListener);
    if (this.mAgreeCheckBox != null)
      this.mAgreeCheckBox.setVisibility(0);
  }

  private void setViewVisableDefault()
  {
    if (this.showLayout == null) {
      return;
    }
    this.showLayout.setVisibility(0);

    if (this.hasSmsPermInManifest)
      this.mAgreeCheckBox.setVisibility(8);
  }

  /**
   * Turns the checked-action screen's result into this activity's result. Its extras are reused,
   * with the password (null if absent) put under AUTH_PWDORCODE next to the selected account, type
   * and mode; no extras yields an empty Intent.
   */
  private Intent getResultBundleAfterChkPasswd(Intent param)
  {
    LogX.i("CheckIdentityActivity", "getResultAfterChkPasswd", true);
    Intent result = new Intent();

    if (param == null)
    {
      return result;
    }

    Bundle resultBundle = null;
    String pwd = null;

    Bundle bundle = param.getExtras();
    resultBundle = param.getExtras();

    if ((bundle != null) && (bundle.containsKey("password")))
    {
      pwd = bundle.getString("password");
    }

    if (resultBundle != null)
    {
      resultBundle.putString("AUTH_PWDORCODE", pwd);
      resultBundle.putString("AUTH_USER_ACCOUNT", this.mAuthAccount);
      resultBundle.putString("AUTH_ACCOUNT_TYPE", this.mAuthAccountType);
      resultBundle.putInt("AUTH_MODE", this.mAuthmode);
      result.putExtras(resultBundle);
    }

    return result;
  }

  public synchronized void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Self-service returns are ignored. An OK from the checked-action screen is rewritten into
    // AUTH_* data; an OK from the change-password screen retries verification-code login and keeps
    // the activity open. Any other result is passed through unchanged and the activity finishes.
    super.onActivityResult(requestCode, resultCode, data);

    if (REQ_CODE_SELF_SERVICE == requestCode) {
      return;
    }
    if ((-1 == resultCode) && (requestCode == 2001))
    {
      data = getResultBundleAfterChkPasswd(data);
    }
    else if ((-1 == resultCode) && (308 == requestCode)) {
      startVerifyCodeLogin();
      return;
    }

    setResult(resultCode, data);
    finish();
  }

  private void setRequestDomain(HttpRequest request)
  {
    LogX.i("CheckIdentityActivity", "setRequestDomain start.", true);

    // Choose-account requests are flagged and use the site id alone; otherwise a non-empty site
    // domain from the intent is paired with the site id.
    if (this.isFromChooseAccount) {
      request.setFromChooseAccount(true);
    }

    if ((!TextUtils.isEmpty(this.mSiteDomain)) && (!this.isFromChooseAccount))
    {
      request.setGlobalSiteId(this.mSiteID, this.mSiteDomain);
    }
    else
    {
      request.setGlobalSiteId(this.mSiteID);
    }
  }

  /**
   * Opens the change-password screen with the password held by ApplicationContext and this
   * account; domains and home zone from the intent are forwarded. Its result returns under
   * TWO_STEP_MODIFY_PWD.
   */
  private void startChangePwdActivity() {
    LogX.i("CheckIdentityActivity", "startChangePwdActivity.", true);

    String pwd = ApplicationContext.getInstance().getPassword();

    Intent intent = AccountIntentFactory.createChangePwdIntent(4,
      R$string.hwid_warm_tips_change_pwd, pwd, true, this.mUserName, this.mSiteID);
    if (!TextUtils.isEmpty(this.mSiteDomain)) {
      intent.putExtra("siteDomain", this.mSiteDomain);
    }
    if (!TextUtils.isEmpty(this.mOauthDomain)) {
      intent.putExtra("oauthDomain", this.mOauthDomain);
    }
    intent.putExtra("homeZone", this.mHomeZone);

    startActivityForResult(intent, TWO_STEP_MODIFY_PWD);
  }

  /**
   * Type codes "1" and "5" count as email; isPhone and isEmail cover disjoint codes, so other
   * types match neither.
   */
  public boolean isEmail(String type)
  {
    return (type.equals("1")) || (type.equals("5"));
  }

  /**
   * Result of a successful code check: mode, the entered code as typed, and the selected account
   * and type.
   */
  private Bundle getResultBundleAfterChkCode() {
      Bundle result = new Bundle();
    
      result.putInt("AUTH_MODE", this.mAuthmode);
      result.putString("AUTH_PWDORCODE", this.mAuthCodeEdit.getText().toString());
      result.putString("AUTH_USER_ACCOUNT", this.mAuthAccount);
      result.putString("AUTH_ACCOUNT_TYPE", this.mAuthAccountType);
      return result;
  }
  
  /**
   * Copies the full value and type of the account at account4CodeIndex, plus its masked form for
   * the toast; the index must be within the list.
   */
  private void updateAuthAccount() {
  	LogX.v("CheckIdentityActivity", "updateAuthAccount", true);
    UserAccountInfo mAccountInfo = (UserAccountInfo)this.mActivedAccountList.get(this.account4CodeIndex);
    this.mAuthAccount = mAccountInfo.getUserAccount();
    this.mAuthAccountType = mAccountInfo.getAccountType();
    this.mGetCodeAccount = hideAccount(mAccountInfo);
  }

  /**
   * Keeps at most one observer on the SMS content URI, child URIs included: any earlier one is
   * unregistered first. Without READ_SMS granted it only logs.
   */
  private void initMsgReceiver() {
    if (BaseUtil.isPermissionGranted(getPackageManager(),
    		"android.permission.READ_SMS", getPackageName()))
    {
      LogX.i("CheckIdentityActivity", "has read sms permission, begin to register observer.", true);

      if (this.smsContentObserver != null) {
        getContentResolver().unregisterContentObserver(
          this.smsContentObserver);
      }
      this.smsContentObserver = new AccountDeleter.SmsContentObserver(this.mHandler);

      getContentResolver().registerContentObserver(
        Uri.parse("content://sms/"), true,
        this.smsContentObserver);
    } else {
      LogX.i("CheckIdentityActivity", "don't have read sms permission", true);
    }
  }

  private void setAccountSelectEnable(boolean enabled)
  {
    if (this.mAccountSpinner != null) {
      this.mAccountSpinner.setEnabled(enabled);
    }
  }

  /**
   * Marks the code as wrong inline, disables OK and selects the text so typing replaces it; the
   * watcher clears the error on the next edit.
   */
  private void showVerifyCodeErrorDialog() {
    this.mCodeErrorTip.setError(getString(R$string.CS_input_right_verifycode));
    this.okButton.setEnabled(false);
    this.mAuthCodeEdit.requestFocus();
    this.mAuthCodeEdit.selectAll();
  }

  private void showPasswordErrorDialog() {
    AlertDialog dialog = DialogHelper.createErrorDialogBuilder(this, R$string.CS_pwd_disable_show_msg, 0).create();
    addManagedDialog(dialog);

    DialogHelper.applyDialogStyle(dialog);
    BaseUtil.showDiaglogWithoutNaviBar(dialog);
  }

  /**
   * Runs on every resume. When this app is HWID_APPID, an account already exists, and the flow is
   * non-login and not from account management (unless relogin), binding, or ST or QR relogin, one
   * token type returns result 1 at once and any other sees an account-exists dialog.
   */
  public void onResume()
  {
    LogX.i("CheckIdentityActivity", "onResume", true);
    super.onResume();

    if ((HwAccountConstants.HWID_APPID
      .equals(getPackageName())) &&
      (BaseUtil.checkHasAccount(this)) &&
      (!this.mIsLogin) &&
      ((!this.isFromAccMng) || (this.isFromAccMngRelogin)) &&
      (!this.isThirdBind) && (!this.isWeixinBind) &&
      (!this.isFromStLogin) && (!this.isFromQrLogin))
      {
        // This branch sets the result and finishes with no dialog.
        if ("com.huawei.android.ds".equals(this.mReqTokenType)) {
          setResult(1);
          finish();
        } else {
          showLoginedDialog(getString(R$string.CS_account_exists));
        }
      }

  }

  public void onStop()
  {
    LogX.i("CheckIdentityActivity", "onStop", true);
    super.onStop();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LogX.i("CheckIdentityActivity", "onCreate", true);
    // hasSmsPermInManifest is read before init and the account step, since the permission check
    // and the dialog setup read it.
    this.hasSmsPermInManifest = BaseUtil.hasReadSmsPermInManifest(
      ApplicationContext.getInstance().getContext());
    requestWindowFeature(1);

    init();

    sendGetUserInfoRequest();
    setEMUI10StatusBarColor();
  }

  /**
   * Ignores the request code and the grant results: the dialog is shown either way, and later
   * checks of the granted state decide whether auto-read is offered.
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    showAuthCodeDlg();
  }

  /**
   * Releases the SMS observer and AccountDeleter state and dismisses the code dialog before the
   * base teardown.
   */
  public void onDestroy()
  {
    if (this.smsContentObserver != null) {
      getContentResolver().unregisterContentObserver(this.smsContentObserver);
    }
    AccountDeleter.clearState();
    if (this.mDialog != null) {
      this.mDialog.dismiss();
    }
    super.onDestroy();
  }

   /**
    * The disabled state is also shown by dimming the button to 30% opacity.
    */
   private void setRetrieveButtonEnabled(boolean enabled){
     mRetrieveButton.setEnabled(enabled);
     if(enabled){
       mRetrieveButton.setAlpha(1);
     }else {
       mRetrieveButton.setAlpha((float) 0.3);
     }
   }


   /**
    * Handles the code check. Codes in the first group mark the field, 70002058 shows
    * showPasswordErrorDialog, and 70008804 opens dealRiskSessionError and skips base handling;
    * every other failure goes to the base callback. Success returns OK with the AUTH_* bundle.
    */
   class CheckAuthCodeCallBack extends BaseActivity.ForegroundRequestCallback {
    public CheckAuthCodeCallBack(Context context) {
        super(context);
    }

    public void onFail(Bundle failBundle) {
      if (failBundle == null) {
        return;
      }
      boolean requestStatus = failBundle.getBoolean("isRequestSuccess", false);
      LogX.i("CheckIdentityActivity", "check FAILED,isRequestSuccess:" + requestStatus, true);

      // Only replies where isRequestSuccess is true have their error code inspected.
      if (requestStatus) {
          ErrorStatus error = (ErrorStatus)failBundle.getParcelable("requestError");

          if (error != null){
              if ((70002039 == error.getErrorCode()) || (70001201 == error.getErrorCode()) || (70002003 == error.getErrorCode()) || (70002057 == error.getErrorCode())) {
                  showVerifyCodeErrorDialog();
              } else if (70002058 == error.getErrorCode()) {
                  showPasswordErrorDialog();
              } else if (70008804 == error.getErrorCode()) {
                  dealRiskSessionError();
                  return;
              }
          }

      }
      super.onFail(failBundle);
    }

    public void onSuccess(Bundle callBack) {
      super.onSuccess(callBack);
      Intent authCodeData = new Intent();
      authCodeData.putExtras(getResultBundleAfterChkCode());
      CheckIdentityActivity.this.setResult(-1, authCodeData);
      mDialog.cleanupDialog(true);
      finish();
    }
  }

  /**
   * Handles verification-code login with the same error mapping as CheckAuthCodeCallBack, plus
   * 70002081, which opens change-password; an OK result from that screen retries this login.
   * Success returns OK with the reply bundle as extras.
   */
  class CloudLoginCallBack extends BaseActivity.ForegroundRequestCallback {
    public CloudLoginCallBack(Context context) {
      super(context);
    }


    public void onFail(Bundle failBundle) {
      if (failBundle == null) {
        return;
      }

      boolean requestStatus = failBundle.getBoolean("isRequestSuccess", false);
      ErrorStatus error = (ErrorStatus)failBundle.getParcelable("requestError");
      LogX.i("CheckIdentityActivity", "onFail: isRequestSuccess " + requestStatus, true);
      if ((error != null) && (requestStatus)) {

        if ((70002039 == error.getErrorCode()) || (70001201 == error.getErrorCode()) || (70002003 == error.getErrorCode()) || (70002057 == error.getErrorCode())) {
          CheckIdentityActivity.this.showVerifyCodeErrorDialog();
        } else if (70002081 == error.getErrorCode()) {
          startChangePwdActivity();
        } else if (70002058 == error.getErrorCode()) {
          showPasswordErrorDialog();
        }else if (70008804 == error.getErrorCode()) {
          dealRiskSessionError();
          return;
        }
      }

      super.onFail(failBundle);
    }

    public void onSuccess(Bundle callBack) {
      super.onSuccess(callBack);

      Intent data = new Intent();
      data.putExtras(callBack);
      CheckIdentityActivity.this.setResult(-1, data);
      mDialog.cleanupDialog(true);
      finish();
    }
  }

  /**
   * Shows a dialog whose only button finishes the activity; callers return right after it, so the
   * base fail handling is skipped.
   */
  private void dealRiskSessionError() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, DialogHelper.getDialogTheme(this));
    builder.setTitle(getResources().getString(R$string.hwid_string_account_protect_overtime_msg))
            .setPositiveButton(R$string.CS_know, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog,
                                  int which) {
                finish();
              }
            });

    AlertDialog dialog = builder.create();
    addManagedDialog(dialog);
    DialogHelper.applyDialogStyle(dialog);
    BaseUtil.showDiaglogWithoutNaviBar(dialog);
  }

  /**
   * Extends RequestCallback and dismisses the progress dialog itself. 70002076 shows a site dialog
   * for mSiteDomain; unmapped errors go to AccountFrozenHelper, whose dialog replaces all managed
   * dialogs unless the activity is finishing.
   */
  private class ThirdAuthRequestCallback extends RequestCallback {
    public ThirdAuthRequestCallback(Context context) {
      super(context);
    }

    public void onFail(Bundle failBundle) {
      LogX.i("CheckIdentityActivity", "userThirdLogin failed", true);

      CheckIdentityActivity.this.dismissRequestProgressDialog();
      if (failBundle == null) {
        return;
      }
      ErrorStatus error = (ErrorStatus)failBundle.getParcelable("requestError");
      if (error != null) {
        int errorCode = error.getErrorCode();
        if ((70002039 == errorCode) || (70001201 == errorCode) || (70002003 == errorCode) || (70002057 == errorCode)) {
          CheckIdentityActivity.this.showVerifyCodeErrorDialog();
        } else if (70002058 == errorCode) {
          CheckIdentityActivity.this.showPasswordErrorDialog();
        } else if (70002076 == errorCode) {
          AlertDialog dialog = DialogHelper.createSiteDialogBuilder(CheckIdentityActivity.this, mSiteDomain, false).create();
          CheckIdentityActivity.this.addManagedDialog(dialog);
          DialogHelper.applyDialogStyle(dialog);
          BaseUtil.showDiaglogWithoutNaviBar(dialog);
        } else if (70008804 == error.getErrorCode()) {
          dealRiskSessionError();
          return;
        } else {
          AlertDialog.Builder builder = AccountFrozenHelper.buildErrorDialog(CheckIdentityActivity.this, failBundle);
          if ((builder != null) && (!CheckIdentityActivity.this.isFinishing())) {
            CheckIdentityActivity.this.cleanUpAllDialogs();
            CheckIdentityActivity.this.addManagedDialog(DialogHelper.createDialog(builder));
          }
        }
      }
    }

    public void onSuccess(Bundle callBack) {
      Intent data = new Intent();
      data.putExtras(callBack);
      CheckIdentityActivity.this.setResult(-1, data);
      mDialog.cleanupDialog(true);

      CheckIdentityActivity.this.dismissRequestProgressDialog();
      finish();
    }
  }

  /**
   * On phone failures it first reports the pending oplog with the error. 70001104 and 70001102
   * pick 24-hour or 1-hour overload messages for SMS or email; other errors passing
   * dealOnFailedNongeneric use the generic message with no title. Except for 70008804, the bundle
   * is marked to finish before base handling.
   */
  class GetAuthCodeCodeCallback extends BaseActivity.ForegroundRequestCallback {
    public boolean isPhone = true;

    public GetAuthCodeCodeCallback(Context context, boolean isPhone) { super(context);
      this.isPhone = isPhone;
    }

    public void onFail(Bundle failBundle)
    {
      if (failBundle == null) {
        return;
      }
      if (this.isPhone) {
        ErrorStatus errorStatus = (ErrorStatus)failBundle.getParcelable("requestError");
        CheckIdentityActivity.this.reportAuthCodeOplog(errorStatus);
      }
      boolean requestStatus = failBundle.getBoolean("isRequestSuccess", false);
      LogX.i("CheckIdentityActivity", "onFail:isRequestSuccess=" + requestStatus, true);
      if (requestStatus)
      {
        ErrorStatus error = (ErrorStatus)failBundle.getParcelable("requestError");
        if ((error != null) && (HttpStatusCodeUtil.dealOnFailedNongeneric(error)))
        {
          int msgId = R$string.CS_ERR_for_unable_get_data;
          int title = R$string.CS_title_tips;
          int errorCode = error.getErrorCode();
          if (70001104 == errorCode) {
            msgId = this.isPhone ? R$string.CS_verification_code_sms_overload_24h : R$string.CS_verification_code_email_overload_24h;
          }
          else if (70001102 == errorCode) {
            msgId = this.isPhone ? R$string.CS_verification_code_sms_overload_1h : R$string.CS_verification_code_email_overload_1h;
          }
          else if (70008804 == errorCode) {
            dealRiskSessionError();
            return;
          }
          else {
            title = 0;
          }

          AlertDialog dialog = DialogHelper.createErrorDialogBuilder(CheckIdentityActivity.this, msgId, title).create();
          CheckIdentityActivity.this.addManagedDialog(dialog);
          DialogHelper.applyDialogStyle(dialog);
          BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
      }
      failBundle.putBoolean("finishActivity", true);
      super.onFail(failBundle);
    }

    /**
     * Toasts which account the code went to, using the masked mGetCodeAccount; for phones it is
     * passed through BaseUtil.fomatPhoneNumberToPlus first.
     */
    public void onSuccess(Bundle callBack)
    {
      super.onSuccess(callBack);

      if (this.isPhone) {
        DialogHelper.showToastMessage(CheckIdentityActivity.this,
          CheckIdentityActivity.this.getString(R$string.CS_verification_code_sms_send_tips,
          new Object[] { BaseUtil.fomatPhoneNumberToPlus(CheckIdentityActivity.this.mGetCodeAccount) }),
          1);
      } else {
        DialogHelper.showToastMessage(CheckIdentityActivity.this,
          CheckIdentityActivity.this.getString(R$string.CS_verification_code_email_send_tips, new Object[] { CheckIdentityActivity.this.mGetCodeAccount }), 1);
      }
    }
  }

  /**
   * Needs the cached account for its token or ST and site id; with none cached nothing is sent. A
   * non-empty site domain from the intent is paired with that site id.
   */
  private void sendQrLogin() {
    LogX.i("CheckIdentityActivity", "sendQrLogin", true);

    HwIDMemCache mMemCache = HwIDMemCache.getInstance(this.getApplicationContext());

    HwAccount mHwAccount = mMemCache.getHwAccount();
    if (mHwAccount == null) {
      return;
    }

    String st = mHwAccount.getTokenOrST();
    QrLoginRequest2 qrLoginRequest = new QrLoginRequest2(
            this,
            "",
            st,
            mHwAccount.getSiteIdByAccount(),
            mReqClientType,
            mQrCode,
            mLoginChannel,
            null,
            null,
            mAuthCodeEdit.getText().toString().trim(),
            mAuthAccountType,
            mAuthAccount.trim(),
            null);
    // The calling package name is attached to the request.
    qrLoginRequest.setPackageName(getCallingPackageName());
    if (!TextUtils.isEmpty(mSiteDomain)) {
      qrLoginRequest.setGlobalSiteId(mHwAccount.getSiteIdByAccount(), mSiteDomain);
    }

    QrLoginCallBack qrLoginCallBack = new QrLoginCallBack(this);

    RequestAgent agent = RequestAgent.get(this);
    RequestTask task = new RequestTask.Builder(this, qrLoginRequest, qrLoginCallBack).build();
    agent.addTask(task);
  }

  /**
   * Dismissing the dialog by any means sets result 1 and finishes.
   */
  public void showLoginedDialog(String message) {
    LogX.i("CheckIdentityActivity", "showLoginedDialog", true);

    AlertDialog dialog = DialogHelper.createLoginedDialogBuilder(this, 0, message, false).create();
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
    {
      public void onDismiss(DialogInterface dialog)
      {
        setResult(1);
        finish();
      }
    });

    addManagedDialog(dialog);
    DialogHelper.applyDialogStyle(dialog);
    BaseUtil.showDiaglogWithoutNaviBar(dialog);
  }

  /**
   * Handles QR relogin. Code and password errors behave as in the other callbacks; 70008201 ends
   * the activity as canceled with is_qr_login_timeout set to true. The base failure handling runs
   * first here, before the error is inspected.
   */
  protected class QrLoginCallBack extends BaseActivity.ForegroundRequestCallback {
    public QrLoginCallBack(Context context) {
      super(context);
    }

    public void onSuccess(Bundle callBack) {
      super.onSuccess(callBack);
      Intent data = new Intent();
      setResult(-1, data);
      mDialog.cleanupDialog(true);
      dismissRequestProgressDialog();
      finish();
    }

    private void handleError(ErrorStatus error) {
      if ((70002039 == error.getErrorCode()) || (70001201 == error.getErrorCode()) || (70002003 == error.getErrorCode()) || (70002057 == error.getErrorCode())) {
        showVerifyCodeErrorDialog();
      } else if (70002058 == error.getErrorCode()) {
        showPasswordErrorDialog();
      } else if (70008201 == error.getErrorCode()) {
        Intent data = new Intent();
        data.putExtra("is_qr_login_timeout", true);
        setResult(0, data);
        finish();
      }
    }

    public void onFail(Bundle failBundle) {
      super.onFail(failBundle);
      if (failBundle == null) {
        return;
      }
      LogX.i("CheckIdentityActivity", "QrLoginCallBack failed", true);
      ErrorStatus error = (ErrorStatus)failBundle.getParcelable("requestError");
      if (error != null) {
        handleError(error);
      }
      dismissRequestProgressDialog();
    }
  }
}
