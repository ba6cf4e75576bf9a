package com.hihonor.hnid.ui.common.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.FileConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.GetConfigurationFromServerCase;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.ixdario.fido.asmapi.DialogHelper2;

import java.util.ArrayList;

/**
 * Base of the password login screens (LoginActivity, ParentLoginActivity, StartUpGuideLoginActivity,
 * LoginVerifyPasswordActivity): their shared views, the login state they fill in, and the login reports.
 */
public abstract class LoginBaseActivity extends Base20Activity {
    private static final String TAG = "LoginBaseActivity";

    protected AlertDialog mDialog;
    protected EditText mPasswordEdit;
    protected LoginUserNameEditor mUserNameEdit;
    protected TextView mDisplayPassWord;
    protected FrameLayout mDisplayPassWordLayout;
    protected TextView mErrorTipMAGIC8;
    protected TextView mForgetPwd;
    protected Button mRegisterHnID;
    protected FrameLayout mSelectLayout;
    protected HwErrorTipTextLayout pwdErrorTip;
    protected HwErrorTipTextLayout userErrorTip;
    protected LoginBasePresenter mLoginBasePresenter;
    protected HnAccount mSysHnAccount;
    protected RequestInfo mRequestInfo;
    protected HistoryAccountData mHistoryAccount;
    protected ArrayList<HistoryAccountData> mLoginedNames = new ArrayList<>();
    protected SiteInfo mTwoReleaseSiteInfo;
    protected String mTwoReleaseFullPhoneNumber;
    protected String mLoginLevel;
    protected String mOriUsername;
    protected String mUsername;
    protected String mAccountPwd = "";
    protected String mAppId;
    protected String mTopActivity;
    protected String mSiteDomain = "";
    protected String mOauthDomain = "";
    protected String mOperateDes = "";
    protected int mChannelId;
    protected int mHomeZone = 0;
    protected int mSiteIdNotLoginIn = 0;
    protected int mSiteId = 1;
    private boolean isAutoInput = false;
    protected boolean isDisplay = false;
    protected boolean isFromChooseAccount = false;
    protected boolean isFromAccountMgr = false;
    protected boolean isFromGuide = false;
    protected boolean isAllowChangeAccount = true;
    protected boolean isLandSplitScreen = false;
    protected boolean isNewSCENE = false;
    protected boolean isFidoLoginRiskControl = false;
    protected boolean isFromBio = false;
    protected boolean isThirdLoginNeedUpdate = false;
    protected boolean mIsHistoryAccount = false;
    protected boolean mIsTwoReleaseAccount = false;
    protected boolean mIsFromSmsLoginOrRegister = false;
    protected boolean mIsFromOnekeyLoginOrRegister = false;
    protected boolean mIsFromLoginBySMS = false;
    protected HnAccountConstants.StartActivityWay startActivityWay = HnAccountConstants.StartActivityWay.Default;
    private boolean mIsProgressDialogAutoCancelable = false;

    protected View.OnClickListener mDisplayPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isDisplay = !isDisplay;
            DialogHelper2.togglePasswordVisibility(LoginBaseActivity.this, mPasswordEdit, mDisplayPassWord,
                    isDisplay);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSysHnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        Intent intent = getIntent();
        if (intent == null) {
            LogX.e(TAG, "intent is null, finish LoginBaseActivity", true);
            finish();
            return;
        }
        mTopActivity = intent.getStringExtra("topActivity");
        mRequestTokenType = intent.getStringExtra("requestTokenType");
        if (!getPackageName().equals(getRequestTokenType()) && mTopActivity == null) {
            mTopActivity = getClass().getName();
        }
        isFromAccountMgr = intent.getBooleanExtra("isFromManager", false);
        isFromGuide = intent.getBooleanExtra("isFromGuide", false);
        int ordinal = intent.getIntExtra("startActivityWay", HnAccountConstants.StartActivityWay.Default.ordinal());
        if (ordinal > 0 && ordinal < HnAccountConstants.StartActivityWay.values().length) {
            startActivityWay = HnAccountConstants.StartActivityWay.values()[ordinal];
        }
        mAppId = intent.getStringExtra("KEY_APP_ID");
        mChannelId = intent.getIntExtra("loginChannel", 0);
    }

    protected View.OnClickListener mSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mLoginedNames == null || mLoginedNames.isEmpty()) {
                mSelectLayout.setVisibility(View.GONE);
                return;
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            final String[] names = getLoginedNameStrs();
            String currentName = mUserNameEdit.getText().toString().trim();
            int choicePosition = 0;
            for (int i = 0; i < names.length; i++) {
                if (currentName.equals(names[i])) {
                    choicePosition = i;
                    break;
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginBaseActivity.this,
                    R.layout.cs_simple_list_item_single_choice_dialog, android.R.id.text1, names);
            mDialog = new AlertDialog.Builder(LoginBaseActivity.this, DialogHelper2.getDialogThemeId(
                    LoginBaseActivity.this)).setSingleChoiceItems(adapter, choicePosition,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == names.length - 1) {
                                removeAllHistory();
                            } else {
                                chooseHistoryAccount(names, which);
                            }
                        }
                    }).create();
            BaseUtil.showDiaglogWithoutNaviBar(mDialog);
            addManagedDialog(mDialog);
        }
    };

    private String[] getLoginedNameStrs() {
        ArrayList<String> loginedNames = new ArrayList<>();
        for (HistoryAccountData historyAccountData : mLoginedNames) {
            if (historyAccountData != null) {
                loginedNames.add(StringUtil.formatAccountDisplayName(historyAccountData.getmAccountName(), true));
            }
        }
        // the last entry clears the whole history
        loginedNames.add(getString(R.string.CS_clear_all_history));
        return loginedNames.toArray(new String[0]);
    }

    private void chooseHistoryAccount(String[] names, int position) {
        if (position < 0 || position >= names.length) {
            return;
        }
        String name = names[position];
        mUserNameEdit.setHistory(false);
        mIsHistoryAccount = false;
        mUserNameEdit.setText(name);
        mUserNameEdit.setSelection(mUserNameEdit.getText().length());
        mUserNameEdit.selectAll();
        setError(null);
        mUserNameEdit.setHistory(true);
        mIsHistoryAccount = true;
        mHistoryAccount = mLoginedNames.get(position);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void removeAllHistory() {
        HistoryAccount.revertAccountNameEdit(this, mUserNameEdit, mSelectLayout);
        mLoginedNames.clear();
        HistoryAccount.removeAllAccountFromFile(getApplicationContext(),
                FileConstants.HistoryAccountsXML.HISTORYACCOUNTS_FILE_NAME1);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mUserNameEdit.setText("");
    }

    public boolean isThirdAccLogin() {
        return isThirdAccountLogin();
    }

    public boolean isThirdAccountLogin() {
        return isChinaThirdAccountLogin() || isOverSeaThirdAccountLogin();
    }

    private HnAccountConstants.ThirdAccountType getThirdAccountType() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("third_account_type")) {
            return null;
        }
        return (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
    }

    private boolean isChinaThirdAccountLogin() {
        HnAccountConstants.ThirdAccountType type = getThirdAccountType();
        return HnAccountConstants.ThirdAccountType.WEIXIN == type || HnAccountConstants.ThirdAccountType.QQ == type
                || HnAccountConstants.ThirdAccountType.WEIBO == type || HnAccountConstants.ThirdAccountType.HW == type;
    }

    public boolean isOverSeaThirdAccountLogin() {
        HnAccountConstants.ThirdAccountType type = getThirdAccountType();
        return HnAccountConstants.ThirdAccountType.GOOGLEPLUS == type
                || HnAccountConstants.ThirdAccountType.TWITTER == type
                || HnAccountConstants.ThirdAccountType.FACEBOOK == type;
    }

    public String getChannelId() {
        return String.valueOf(mChannelId);
    }

    public String getAuthToken() {
        return mSysHnAccount == null ? "" : mSysHnAccount.getTokenOrST();
    }

    public String getAccountName() {
        return mSysHnAccount == null ? "" : mSysHnAccount.getAccountName();
    }

    protected void getConfigurationFromServer() {
        LogX.i(TAG, "getConfigurationFromServer from doLoginClick", true);
        GetConfigurationFromServerCase.RequestValues requestValues = new GetConfigurationFromServerCase.RequestValues(
                "", "", ConfigUtil.getInstance().getConfigurationTimeStampFromServer(), BaseUtil.getGlobalSiteId(this));
        mUseCaseHandler.execute(new GetConfigurationFromServerCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "GetConfigurationRequestCallback true", true);
                int retCode = bundle == null ? -1 : bundle.getInt("resultCode");
                String retMsg = bundle == null ? "" : bundle.getString("errorDesc");
                HiAnalyticsUtil.getInstance().report(907114731, retCode, retMsg, null, mTransID);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "GetConfigurationRequestCallback false", true);
                int retCode = -1;
                String retMsg = "";
                if (bundle != null) {
                    ErrorStatus errorStatus = bundle.getParcelable("requestError");
                    retCode = errorStatus != null ? errorStatus.getErrorCode() : bundle.getInt("resultCode");
                    retMsg = errorStatus != null ? errorStatus.getErrorReason() : bundle.getString("errorDesc");
                }
                HiAnalyticsUtil.getInstance().report(907114731, retCode, retMsg, null, mTransID);
            }
        });
        HiAnalyticsUtil.getInstance().report(907114730, 0, "", "click login", mTransID);
    }

    public HnAccountConstants.StartActivityWay getStartActivityWay() {
        return startActivityWay;
    }

    public void setStartActivityWay(HnAccountConstants.StartActivityWay startActivityWay) {
        this.startActivityWay = startActivityWay;
    }

    public String getRequestTokenType() {
        return !TextUtils.isEmpty(mRequestTokenType) ? mRequestTokenType
                : HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getUserName() {
        return mUsername;
    }

    public String getAccountPwd() {
        return mAccountPwd;
    }

    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    public boolean isOOBEAppLogin() {
        return DataAnalyseUtil.isFromOOBEApp();
    }

    public Bundle createUserAccountBundle() {
        Bundle bundle = new Bundle();
        String input = mUserNameEdit == null ? "" : mUserNameEdit.getText().toString().trim();
        if (mIsTwoReleaseAccount && !TextUtils.isEmpty(mTwoReleaseFullPhoneNumber)) {
            String userName = BaseUtil.usernameCorrect(mTwoReleaseFullPhoneNumber);
            bundle.putString("userName", userName);
            bundle.putString("accountType", BaseUtil.checkAccountType(userName));
        } else if (mUserNameEdit != null && mUserNameEdit.isHistory() && mHistoryAccount != null) {
            bundle.putString("anonymousUserAccount", input);
            bundle.putString("userName", mHistoryAccount.getmAccountName());
            bundle.putString("accountType", BaseUtil.checkAccountType(mHistoryAccount.getmAccountName()));
        } else if (!TextUtils.isEmpty(input)) {
            String userName = BaseUtil.usernameCorrect(input);
            bundle.putString("userName", userName);
            bundle.putString("accountType", BaseUtil.checkAccountType(userName));
        }
        bundle.putString("loginStatus", "0");
        return bundle;
    }

    protected boolean checkParamsAccount() {
        if (mIsTwoReleaseAccount) {
            return !TextUtils.isEmpty(mTwoReleaseFullPhoneNumber)
                    && StringUtil.isValidUsername(mTwoReleaseFullPhoneNumber);
        }
        if (mUserNameEdit == null || mUserNameEdit.getText() == null
                || TextUtils.isEmpty(mUserNameEdit.getText().toString().trim())) {
            return false;
        }
        if (!StringUtil.isValidUsername(mUserNameEdit.getText().toString().trim())) {
            DialogHelper2.setErrorTip(getString(R.string.CS_login_username_error), userErrorTip);
            return false;
        }
        return true;
    }

    public boolean checkParamsPwd() {
        if (mPasswordEdit == null || mPasswordEdit.getText() == null
                || TextUtils.isEmpty(mPasswordEdit.getText().toString())) {
            return false;
        }
        if (StringCommonUtil.isAllInuptAllowed(mPasswordEdit.getText().toString())) {
            return true;
        }
        setPwdErrorTip(getString(R.string.CS_error_have_special_symbol));
        return false;
    }

    public void loginReportSendRequest(String requestName) {
        mOperateDes = "core process ".concat(" send ".concat(requestName));
        mRequestInfo = new RequestInfo();
        mRequestInfo.setStatusStart();
        HiAnalyticsUtil.getInstance().requestReport(907114721, getTransInfo(), mOperateDes, "1", " send request ",
                mRequestInfo);
    }

    public void loginProcessReport(String operateDes) {
        HiAnalyticsUtil.getInstance().report(907114721, mTransInfo, operateDes);
    }

    public void loginReportRequestFail(Bundle bundle, int retCode, String errorReason) {
        if (bundle != null) {
            mRequestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "fail");
        }
        if (mRequestInfo == null) {
            mRequestInfo = new RequestInfo();
        }
        mOperateDes = "out process ".concat(String.valueOf(mRequestInfo.getRequestName())).concat(" request error ");
        HiAnalyticsUtil.getInstance().requestReport(907114723, mTransInfo, mOperateDes, String.valueOf(retCode),
                " request error ".concat(String.valueOf(errorReason)), mRequestInfo);
    }

    public void dealLoginPwdError() {
        if (mPasswordEdit != null) {
            DialogHelper2.hideSoftInput(this, mPasswordEdit.getWindowToken());
        }
        showLoginExceptionDialog(getString(R.string.hnid_account_password_inputerror_retrieve));
    }

    public void showLoginExceptionDialog(String message) {
        AlertDialog.Builder builder = DialogHelper2.createMessageButtonDialog(this, message, null,
                getString(android.R.string.ok), null);
        cleanUpAllDialogs();
        addManagedDialog(DialogHelper2.showDialogSafely(builder));
    }

    /**
     * True on the quick-login variant of the login screen (ThirdQuickLoginActivity), which says so itself.
     */
    public boolean isQuickLogin() {
        return false;
    }

    public TransInfo getTransInfo() {
        return mTransInfo;
    }

    public void setSiteDomain(String siteDomain) {
        mSiteDomain = siteDomain;
    }

    public String getSiteDomain() {
        return mSiteDomain;
    }

    public void setOauthDomain(String oauthDomain) {
        mOauthDomain = oauthDomain;
    }

    public String getOauthDomain() {
        return mOauthDomain;
    }

    public int getHomeZone() {
        return mHomeZone;
    }

    public void setHomeZone(int zone) {
        mHomeZone = zone;
    }

    public boolean isAllowChangeAccount() {
        return isAllowChangeAccount;
    }

    public void setAllowChangeAccount(boolean isAllowChangeAccount) {
        this.isAllowChangeAccount = isAllowChangeAccount;
    }

    public String getReLoginClassName() {
        if (TextUtils.isEmpty(mTopActivity)) {
            LogX.e(TAG, "mTopActivity isEmpty AccountManagerActivity", true);
            return HnAccountConstants.ACCOUNTMANAGERACTIVITY_FILE_PATH;
        }
        LogX.i(TAG, "mTopActivity:" + Proguard.getProguard(mTopActivity), true);
        return mTopActivity;
    }

    public String getTopActivity() {
        return getReLoginClassName();
    }

    public void setDialogAutoCancelable(boolean autoCancelable) {
        setProgressDialogAutoCancelable(autoCancelable);
    }

    public void setProgressDialogAutoCancelable(boolean isProgressDialogAutoCancelable) {
        mIsProgressDialogAutoCancelable = isProgressDialogAutoCancelable;
    }

    public void setPwdErrorTip(String str) {
        DialogHelper2.setErrorTip(str, pwdErrorTip);
    }

    public boolean getFromAccountMgr() {
        return isFromAccountMgr;
    }

    public boolean getFromGuide() {
        return isFromGuide;
    }

    public void setInputEditError(String str) {
        if (str != null && !str.isEmpty()) {
            if (userErrorTip != null) {
                userErrorTip.setError(str);
            }
            if (mUserNameEdit != null && mUserNameEdit.isFocusableInTouchMode()) {
                mUserNameEdit.requestFocus();
                mUserNameEdit.selectAll();
            }
            isAutoInput = true;
            mPasswordEdit.setText("");
        } else if (isAutoInput && BaseUtil.isMagic5()) {
            isAutoInput = false;
            return;
        } else if (userErrorTip != null) {
            userErrorTip.setError(str);
        }
        if (!mLoginedNames.isEmpty()) {
            HistoryAccount.showHistoryClickLayout(this, mUserNameEdit, mSelectLayout);
        }
    }

    public void setError(String str) {
        if ((str == null || str.isEmpty()) && isAutoInput && BaseUtil.isMagic5()) {
            isAutoInput = false;
            return;
        }
        if (pwdErrorTip != null) {
            pwdErrorTip.setError(str);
        }
        if (!mLoginedNames.isEmpty()) {
            HistoryAccount.showHistoryClickLayout(this, mUserNameEdit, mSelectLayout);
        }
    }

    public void onLoginedComplete(boolean isComplete, Intent data) {
        LogX.i(TAG, "enter logined complete = " + isComplete, true);
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr == startActivityWay) {
            LogX.i(TAG, "back to children management", true);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.setAction("com.hihonor.id.ACTION_CHILD_MNG");
            intent.putExtra("userId", mSysHnAccount == null ? "" : mSysHnAccount.getUserIdByAccount());
            startActivity(intent);
            return;
        }
        Intent result = data == null ? new Intent() : data;
        result.setClassName(this, getReLoginClassName());
        boolean isVerifyPwdFinish = false;
        if (isComplete) {
            Bundle bundle = result.getBundleExtra("bundle");
            if (bundle != null) {
                isVerifyPwdFinish = bundle.getBoolean("isVerifyPwdFinish", false);
                Bundle retBundle = new LogInRegRetInfo(true, bundle.getString("userName"),
                        bundle.getString("accountType"), bundle.getString("token")).toBundle();
                retBundle.putString("loginUserName", bundle.getString("loginUserName", ""));
                retBundle.putString("countryIsoCode", bundle.getString("countryIsoCode", ""));
                retBundle.putString("NEW_USER_ACCOUNT", bundle.getString("NEW_USER_ACCOUNT", ""));
                result.putExtras(retBundle);
            } else {
                LogX.e(TAG, "uncatch, budle is null after login", true);
                result.putExtras(new LogInRegRetInfo(true, getAccountName(), HnAccountConstants.HONOR_ACCOUNT_TYPE,
                        getAuthToken()).toBundle());
            }
        } else {
            result.putExtras(new LogInRegRetInfo().toBundle());
        }
        result.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        result.putExtra("isfromonekey", mIsFromOnekeyLoginOrRegister);
        result.putExtra("isVerifyPwdFinish", isVerifyPwdFinish);
        startActivityForResult(result, -1);
        if (!isFromChooseAccount) {
            LogX.i(TAG, "isFromChooseAccount is false and finish LoginBaseActivity", true);
            finish();
        }
    }

    public void hideSoftInput() {
        LogX.i(TAG, "hideSoftInput", true);
        hideSoftKeyboard();
    }
}
