/*
 * Runs a one-off re-verification of the signed-in account, by password or by SMS code in a dialog
 * fragment, and returns the outcome to the caller as an activity result. onCreate reads the
 * account and intent extras, registers for LoginEvent bus messages and builds the presenter. It
 * then shows the password dialog if the account has a password that is not yet verified, and the
 * code dialog otherwise. A password success fetches a public key and then calls
 * presenter.getSiteIdForLogin, which can read the typed password back through getAccountPwd. A
 * code success either starts the add-password screen or calls presenter.reLogin, and most failure
 * callbacks end in onCancel with RESULT_CANCELED.
 */
package com.huawei.hwid.ui.common.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid.core.datatype.selfservice.UnfreezeAccountData;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.observer.ForgetPwdNotifier;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.welmevia.UpRspCarrierData;

import lib.hwid.eventbus.EventBus;
import lib.hwid.eventbus.Subscribe;
import lib.hwid.eventbus.ThreadMode;
import lib.hwid.eventbus.events.login.LoginEvent;
import lib.hwid.common.ui.helper.AccountDeleter;
import lib.hwid.common.ui.helper.ChildManageIntents;
import lib.hwid.common.ui.helper.DialogHelper;
import lib.hwid.common.ui.helper.EmuiThemeHelper;
import lib.hwid.common.login.callback.LoginCallback;
import lib.hwid.account.BundleIntentFactory;
import lib.hwid.account.manager.KeyManager;
import lib.hwid.account.manager.LogoutDialogHelper;
import lib.hwid.account.view.callback.LoginViewCallback;
import lib.hwid.account.log.Logger2;

/**
 * Serves as the presenter's view and as the callback target for the password and code fragments,
 * so it holds the state those pieces share: which dialog is showing, the entered password and the
 * forgot-password flag.
 */
public class ChangeLoginLevelActivity extends Base20Activity implements LoginCallback, ChangeLoginLevelContract.View, LoginViewCallback {
    public static final String TAG = "ChangeLoginLevelActivity";
    /**
     * Both tags are used as fragment tags and as values of state, which the 886 branch of
     * onActivityResult reads to choose the fragment that receives onClickLogout.
     */
    public static final String TAG_PWD = "tagPwd";
    public static final String TAG_SMS_CODE = "tagSmsCode";
    /**
     * Result handling: RESULT_OK with non-null data hands its extras straight back to the caller;
     * any other result exits.
     */
    public static final int REQUEST_CODE_ADD_PWD = 9;
    /**
     * Request code for the forgot-password flow started in onForgetPwd; its return always clears
     * mVerifySuccess.
     */
    public static final int FIND_SECRET = 100;
    public static final int REQUEST_CODE_LOGOUT = 0x65;
    /**
     * Only compared with 3 in onForgetPwd; with this default, that comparison passes true to
     * AccountDeleter.startForgetPassword.
     */
    public int mStartWay = 3;
    public DialogFragment mLoginLevelFragment;
    public DialogFragment mLoginLevelCodeFragment;
    public HwIDContext mHwIDContext;
    public HwAccount mHwAccount;
    public String mCallPackage;
    public int mChannel;
    /**
     * Filled by doVerifySuccess from the password fragment's result bundle and exposed to the
     * presenter through getAccountPwd.
     */
    public String mPwd;
    public ChangeLoginLevelPresenter mPresenter;
    public String state;
    public String mReqClientType;
    public String mLoginLevel;
    public String mUserId;
    /**
     * Set true when the forgot-password flow starts and false when it returns; while true,
     * onPwdSuccess only finishes the activity. Read and written only through the synchronized
     * accessors below.
     */
    public boolean mVerifySuccess = false;
    public int mSiteIdNotLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate", true);
        mHwIDContext = HwIDContext.getInstance(this);
        mHwAccount = mHwIDContext.getHwAccount();
        // Must run before any content view is set, so it comes right after super.onCreate and
        // before the theme and dialog styling calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        DialogHelper.initActivityStyle(this);

        // With no account there is nothing to verify, so the caller gets RESULT_CANCELED and none
        // of the setup below runs.
        if (null == mHwAccount) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        initData();
        // Registration is what routes LoginEvent progress and error messages to onMessageEvent on
        // the main thread.
        EventBus.getDefault().register(this);
        initPresent();
        // Example: an account with a password that setLoginSuccess has already marked verified
        // takes the code path, and so does an account without a password; that second case later
        // reaches the add-password screen in onAuthCodeSuccess.
        if ((!mHwAccount.isPasswordVerified()) && mHwAccount.hasPassword()) {
            startPwdVerify();
        } else {
            startCodeVerify();
        }
    }

    private void initData() {
        mUserId = mHwAccount.getUserIdByAccount();
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        mTransInfo = (TransInfo) getIntent().getExtras().getSerializable("transinfo");
        mCallPackage = getIntent().getStringExtra("callingpackage");
        mReqClientType = getIntent().getStringExtra("FLAG_RQUEST_TOKEN_TYPE");
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        // Falls back to 7000000 when the intent has no loginChannel extra.
        mChannel = getIntent().getIntExtra("loginChannel", 7000000);
    }

    private void initPresent() {
        // The activity fills both the view role and the second constructor argument; initData must
        // run first because init works from the same intent.
        mPresenter = new ChangeLoginLevelPresenter(mHwAccount, this, this);
        mPresenter.init(getIntent());
    }

    /**
     * Returns null when context is null. The buttons depend on DataAnalyseUtil.isFromOOBE: in that
     * mode Cancel only closes the dialog and the positive button opens Wi-Fi setup. Otherwise both
     * buttons finish the activity and send a finger-cancel broadcast targeted at the
     * mRequestTokenType package, and the positive button opens network settings first.
     */
    private AlertDialog.Builder createNoNetDialog(final Context context, String msg) {
        if (null == context) {
            Logger2.error(TAG, "createNoNetDialog context is null", true);

            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogHelper.getDialogTheme(context));
        builder.setMessage(msg);
        final boolean isFromOobe = DataAnalyseUtil.isFromOOBE();
        if (!isFromOobe) {
            builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                        Intent intent = new Intent();
                        intent.setPackage(mRequestTokenType);
                        BroadcastUtil.sendFingerCancelBroadcast(context, intent);
                    }
                });
        } else {
            builder.setNegativeButton(android.R.string.cancel,
                null);

        }

        builder.setPositiveButton(R.string.hwid_CloudSetting_btn_network_setting,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isFromOobe) {
                        BaseUtil.intentToWifiSetupActivity(context);
                    } else {
                        BaseUtil.gotoNetSettings(context);
                        // The positive button checks the context type before casting; the cancel
                        // listener casts without this check.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                            Intent intent = new Intent();
                            intent.setPackage(mRequestTokenType);
                            BroadcastUtil.sendFingerCancelBroadcast(context, intent);
                        }
                    }
                }
            });

        return builder;
    }

    /**
     * OK first checks connectivity: when offline it shows the no-network dialog and stops, but if
     * that builder is null it falls through and tries anyway. The unfreeze screen is then started
     * with channel 7000000 and the global site ID, and any exception is logged by class name only.
     * Both buttons send the finger-cancel broadcast.
     */
    private AlertDialog.Builder createUnfreezeAccountDialog(final Context context) {
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!BaseUtil.networkIsAvaiable(context)) {
                    AlertDialog.Builder builder = createNoNetDialog(context,
                        context.getString(R.string.CS_network_connect_error));
                    if (null != builder) {
                        DialogHelper.showDialog(builder);
                        return;
                    }
                }
                try {
                    UnfreezeAccountData entity = UnfreezeAccountData.create(context, String.valueOf(7000000),
                            BaseUtil.getGlobalSiteId(context), "");
                    context.startActivity(ChildManageIntents.buildIntent(entity, null));
                    Intent intent = new Intent();
                    intent.setPackage(mRequestTokenType);
                    BroadcastUtil.sendFingerCancelBroadcast(context, intent);
                } catch (Exception e) {
                    Logger2.info(TAG, "UnfreezeAccounts e = " + e.getClass().getSimpleName(), true);
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setPackage(mRequestTokenType);
                BroadcastUtil.sendFingerCancelBroadcast(context, intent);
            }
        };
        // Builds a dialog with the frozen-account text as its message, no title, and OK and Cancel
        // buttons.
        return DialogHelper.createDialogBuilder(context, context.getResources().getString(R.string.hwid_string_account_frozen),
                null, context.getResources().getString(R.string.hwid_string_ok),
                context.getResources().getString(android.R.string.cancel), okListener, cancelListener);
    }

    @Override
    public void onPwdSuccess(Bundle pwdSuccess) {
        Logger2.info(TAG, "onPwdSuccess start.", true);
        // After onForgetPwd has set the flag, a late password success finishes the activity
        // without fetching a key or logging in.
        if (isVerifySuccess()) {
            Logger2.info(TAG, "verify success." ,true);
            finish();
            return;
        }
        doVerifySuccess(pwdSuccess);
    }

    private void doVerifySuccess(Bundle bundle) {
        // A missing "password" entry becomes an empty string, and getPublicKeyFromServer then
        // drives the rest of the login.
        mPwd = bundle.getString("password", "");
        getPublicKeyFromServer();
    }

    @Override
    public void onBackPressed() {
        Logger2.info(TAG, "onBackPressed", true);
        // The canceled result is set and finish is called before super runs, so an exception from
        // super.onBackPressed is only logged.
        onCancel();
        try {
            super.onBackPressed();
        } catch (Exception e) {
            Logger2.warn(TAG, "catch Exception!", true);
        }
    }

    @Override
    public void setLoginSuccess(Bundle loginSuccess) {
        // Marking the password verified means a later launch skips the password dialog and goes to
        // the code dialog (see onCreate).
        mHwAccount.setPasswordVerified();
        setResultData(loginSuccess);
    }

    private void setResultData(Bundle loginSuccess) {
        // The whole success bundle is passed back to the caller as extras of a new intent.
        setResult(Activity.RESULT_OK, new Intent().putExtras(loginSuccess));
        finish();
    }

    @Override
    public void onCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * The following LoginCallback and view members, up to showFragmentDialog, either do nothing or
     * return fixed values; only the success, cancel and error callbacks affect the result.
     */
    @Override
    public boolean isNewScene() {
        return false;
    }

    @Override
    public void jumpSetPasswordActivity(Bundle bundle, int i, String s) {

    }

    @Override
    public boolean isFromThird(int i) {
        return false;
    }

    @Override
    public void onReport(String optName) {

    }

    @Override
    public void onReport(String optName, String errCode) {

    }

    @Override
    public void cancelTimeAndResetView() {

    }

    @Override
    public HttpRequestExtraParams getHttpRequestExtraParams() {
        // Callers get null here rather than an empty params object.
        return null;
    }

    @Override
    public TransInfo getTransInfo() {
        // mTransInfo is read from the "transinfo" extra in initData.
        return mTransInfo;
    }

    @Override
    public void setHomeZone(int zone) {

    }

    @Override
    public void setSiteDomain(String domain) {

    }

    @Override
    public void setOauthDomain(String domain) {

    }

    @Override
    public void loginReportRequestSuccess(String seqID, RequestInfo requestInfo, String reqType) {

    }

    @Override
    public void loginReportSendRequest(String reqURL, String reqType) {

    }

    @Override
    public void loginReportRequestFail(Bundle failBundle, int optName, String errCode) {

    }

    @Override
    public void loginReportRequestException(Bundle exceptionBundle, int optName, String errCode) {

    }

    @Override
    public void updateCountryCode(SiteCountryInfo siteInfo, String callType) {

    }

    @Override
    public void updatePhoneNumber(String phoneNumber) {

    }

    @Override
    public void requestPhoneAuthCodeStart(String phoneNumber) {

    }

    @Override
    public void showGetSmsSuc(String telNum) {

    }

    @Override
    public void showGetSmsErrorDialog(int errID) {

    }

    @Override
    public void processUserNotExist(String errCode) {
        Logger2.info(TAG, "processUserNotExist", true);
        onCancel();
    }

    @Override
    public void processUserNotSupportArea() {
        Logger2.info(TAG, "processUserNotSupportArea", true);
        onCancel();
    }

    @Override
    public void showFragmentDialog() {

    }

    @Override
    public void onLoginFinish(Bundle bundle) {
        // Success on the SMS-code path marks the phone as verified, where the password path marks
        // the password instead.
        mHwAccount.setPhoneVerified();
        setResultData(bundle);
    }

    @Override
    public void onExistUneffectAccount(int i) {
        Logger2.info(TAG, "onExistUneffectAccount", true);
        onCancel();
    }

    @Override
    public void loginGetUserAgrs(Bundle bundle, String s, int i, String s1, HwAccount hwAccount) {

    }

    @Override
    public void showPhoneNumberInValid(int errorCode) {
    }

    @Override
    public void getCloudTimeSuccess(String serverTime, Bundle bundle) {

    }

    @Override
    public void onVerifyCodeError(int errorCode) {
        Logger2.info(TAG, "onVerifyCodeError", true);
        // Only the code fragment shows this error, and only when it has been created and has the
        // expected type.
        if (null != mLoginLevelCodeFragment
                && mLoginLevelCodeFragment instanceof LoginLevelCodeFragment) {
            ((LoginLevelCodeFragment) mLoginLevelCodeFragment).setVerifyCodeError(this.getString(R.string.CS_incorrect_verificode));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (FIND_SECRET == requestCode) {
            // Cleared for any result, so a password success that arrives later is processed again.
            setDummyVerifyFlag(false);
            if (Activity.RESULT_OK == resultCode) {
                // Listeners are notified with 1001 only when the flow reports RESULT_OK.
                ForgetPwdNotifier.getInstance().notifyDataChanged(1001);
            }
        } else if (REQUEST_CODE_LOGOUT == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                HiAnalyticsUtil.getInstance().onAppExitReport();
                exit(0, new Intent());
            }
        } else if (REQUEST_CODE_ADD_PWD == requestCode) {
            // Example: RESULT_OK with data returns those extras as a success, while
            // RESULT_CANCELED, or OK with null data, exits.
            if ((Activity.RESULT_OK == resultCode) && (null != data)) {
                setResultData(data.getExtras());
            } else {
                exit(0, new Intent());
            }
        } else if (886 == requestCode) {
            // LogoutDialogHelper interprets the result; when it calls otherWay, the fragment
            // matching the current state handles the logout click.
            LogoutDialogHelper.handleLogoutResult(data, new LogoutDialogHelper.OtherWayListener() {
                @Override
                public void otherWay() {
                    if (TAG_PWD.equals(state)) {
                        if (null != mLoginLevelFragment
                                && mLoginLevelFragment instanceof LoginLevelPwdFragment) {
                            ((LoginLevelPwdFragment) mLoginLevelFragment).onClickLogout();
                        }
                    } else if (TAG_SMS_CODE.equals(state)) {
                        if (null != mLoginLevelCodeFragment
                                && mLoginLevelCodeFragment instanceof LoginLevelCodeFragment) {
                            ((LoginLevelCodeFragment) mLoginLevelCodeFragment).onClickLogout();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loginByPassword(String userIdOrAccount, String loginType, int siteId, String pwd,
                                UpRspCarrierData carrierData) {
        Logger2.info(TAG, "loginByPassword", true);
        // Like most failure callbacks below, this one only logs and cancels the whole activity.
        onCancel();
    }

    @Override
    public void addPassword(String siteID, String countryCode, int creatType) {
        // Only logs; the add-password screen is started from onAuthCodeSuccess instead.
        Logger2.info(TAG, "addPassword", true);
    }

    @Override
    public void loginBySmsFail() {
        Logger2.info(TAG, "loginBySmsFail", true);
        onCancel();
    }

    @Override
    public void showTooManyAttempts(Bundle resultBundle) {
        Logger2.info(TAG, "showTooManyAttempts", true);
        onCancel();
    }

    @Override
    public void loginByFingerFail() {
        Logger2.info(TAG, "loginByFingerFail", true);
        onCancel();
    }

    @Override
    public boolean isSimpleLogin() {
        return false;
    }

    @Override
    public void setError(Bundle pwdFailResult) {
        Logger2.info(TAG, "setError bundle", true);
        onCancel();
    }

    @Override
    public void setError(String errorMsg) {
        Logger2.info(TAG, "setError errorMsg", true);
        onCancel();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent iEvent) {
        Logger2.info(TAG, "onMessageEvent flag:" +  iEvent.getFlag(), false);
        if (3 == iEvent.getFlag()) {
            dismissProgressDialog();
            Logger2.info(TAG, "UIDVerifyPasswordV2Callback -- onSuccess:进度条消失结束", true);
        } else if (2 == iEvent.getFlag()) {
            // 显示进度条
            String message1 = getString(R.string.CS_verify_waiting_progress_message);
            showProgressDialog(message1);
        } else if (4 == iEvent.getFlag()) {
            Logger2.info(TAG, "key error, show retry dialog.", true);
            KeyManager.getInstance(getApplicationContext()).clearKey();
            hideSoftKeyboard();
            showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known, true);
        } else if (1 == iEvent.getFlag()) {
            showErrorDialog(R.string.CS_ERR_for_unable_get_data, R.string.CS_i_known, true);
        } else if (6 == iEvent.getFlag()) {
            showAccountFreezeDialog();
        } else if (5 == iEvent.getFlag()) {
            String eventMsg = iEvent.getMessage();
            showNetWorkErrorDialog(eventMsg);
        }
    }

    private void showNetWorkErrorDialog(String eventMsg) {
        // A null or empty event message falls back to the generic network-connection error text.
        String message = TextUtils.isEmpty(eventMsg) ? getResources().getString(R.string.CS_network_connect_error) : eventMsg;
        AlertDialog.Builder builder = createNoNetDialog(ChangeLoginLevelActivity.this, message);
        AlertDialog dialog = builder.create();
        // However the dialog closes, the activity ends with RESULT_CANCELED.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onCancel();
            }
        });
        // Registering the dialog with the base activity lets cleanUpAllDialogs close it later, for
        // example when showErrorDialog runs.
        addManagedDialog(dialog);
        DialogHelper.applyDialogStyle(dialog);
        if (!isFinishing()) {
            dialog.show();
        }
    }


    private synchronized boolean isVerifySuccess() {
        return mVerifySuccess;
    }

    private synchronized void setDummyVerifyFlag(boolean verifySucc) {
        mVerifySuccess = verifySucc;
    }

    @Override
    public void setSiteIdNotLoginIn(int siteId) {
        mSiteIdNotLogin = siteId;
    }

    /**
     * Shows the progress dialog, then asks KeyManager for the public key. On failure, error code
     * 1007 in the "requestError" parcelable goes to setError and cancels the activity, while any
     * other failure shows a retry error dialog that keeps the activity open. On success the
     * presenter continues with getSiteIdForLogin.
     */
    private void getPublicKeyFromServer() {
        showProgressDialog();
        Logger2.info(TAG, "getPublicKeyFromServer start.", true);
        KeyManager.getInstance(getApplicationContext()).getPublicKey(new RequestCallback(this) {
            @Override
            public void onFail(Bundle bundle) {
                Logger2.info(TAG, "get key onFail.", true);

                if ((null != bundle) && (null != bundle.getParcelable("requestError"))
                        && 1007 == ((ErrorStatus) bundle.getParcelable("requestError")).getErrorCode()) {
                    ChangeLoginLevelActivity.this.setError(bundle);
                } else {
                    ChangeLoginLevelActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                            R.string.CS_i_known);
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                Logger2.info(TAG, "get key onSuccess.", true);
                mPresenter.getSiteIdForLogin();
            }
        });
    }

    /**
     * Records the state and then, in one transaction, removes any fragment already under the same
     * tag and shows a new instance. DialogFragment.show adds and commits, so both changes apply
     * together; startPwdVerify follows the same pattern.
     */
    private void startCodeVerify() {
        this.state = TAG_SMS_CODE;
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        Fragment oldFragment = getFragmentManager().findFragmentByTag(TAG_SMS_CODE);
        if (null != oldFragment) {
            fragmentTransaction.remove(oldFragment);
        }
        mLoginLevelCodeFragment = LoginLevelCodeFragment.newInstance(mReqClientType);
        if (!mLoginLevelCodeFragment.isAdded() && !mLoginLevelCodeFragment.isVisible()
                && !mLoginLevelCodeFragment.isRemoving()) {
            mLoginLevelCodeFragment.show(fragmentTransaction, TAG_SMS_CODE);
        }
    }

    private void startPwdVerify() {
        this.state = TAG_PWD;
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        Fragment oldFragment = getFragmentManager().findFragmentByTag(TAG_PWD);
        if (null != oldFragment) {
            fragmentTransaction.remove(oldFragment);
        }
        // The password fragment gets the account's name, user ID and site ID, plus the calling
        // package and channel read in initData.
        mLoginLevelFragment = LoginLevelPwdFragment.newInstance(mHwAccount.getAccountName(),
                mHwAccount.getUserIdByAccount(), mCallPackage, mChannel,
                getSiteIdNotLoginIn(), mTransID, mCallPackage);
        if (!mLoginLevelFragment.isAdded() && !mLoginLevelFragment.isVisible()
                && !mLoginLevelFragment.isRemoving()) {
            mLoginLevelFragment.show(fragmentTransaction, TAG_PWD);
        }
    }

    @Override
    public int getSiteIdNotLoginIn() {
        // Reads the site ID from the account each time; mSiteIdNotLogin, set by
        // setSiteIdNotLoginIn, is not consulted.
        return mHwAccount.getSiteIdByAccount();
    }

    @Override
    public String getSiteDomain() {
        return mHwAccount.getSiteDomain();
    }

    @Override
    public String getAccountPwd() {
        return mPwd;
    }

    @Override
    public void onAuthCodeSuccess(String authCode) {
        // An account without a password is sent to the add-password screen with the auth code, and
        // its result comes back under REQUEST_CODE_ADD_PWD. Otherwise the code is handed to
        // presenter.reLogin.
        if (!mHwAccount.hasPassword()) {
            Intent intent = BundleIntentFactory.createAddPasswordIntent(mHwAccount.getAccountName(), mCallPackage, mReqClientType,
                            mHwAccount.getDeviceIdByAccount(), mHwAccount.getDeviceType(),
                            mHwAccount.getSiteIdByAccount(), authCode);
            startActivityForResult(intent, REQUEST_CODE_ADD_PWD);
        } else {
            mPresenter.reLogin(authCode);
        }
    }

    @Override
    public int getHomeZone() {
        return mHwAccount.getHomeZone();
    }

    @Override
    public String getOauthDomain() {
        return mHwAccount.getOauthDomain();
    }

    @Override
    public String getLoginLevel() {
        return mLoginLevel;
    }

    @Override
    public void onForgetPwd() {
        Logger2.info(TAG, "onForgetPwd", true);
        // Set before launching the flow, so a password success arriving meanwhile is ignored until
        // onActivityResult clears the flag.
        setDummyVerifyFlag(true);
        String channelID;
        // Uses channel "8000000" in OOBE mode; otherwise uses the app channel resolved for
        // mRequestTokenType.
        if (DataAnalyseUtil.isFromOOBE()) {
            channelID = "8000000";
        } else {
            channelID = String.valueOf(AppInfoUtil.getAppChannel(this, mRequestTokenType));
        }
        String siteUserID = "";
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount != null) {
            siteUserID = hwAccount.getUserIdByAccount();
        }
        Bundle bundle = new Bundle();
        // Example: if the cached account's user ID is "A" and mUserId is "A", isSystemForgetPwd is
        // added; if there is no cached account, siteUserID stays empty and the flag is left out.
        if (!TextUtils.isEmpty(siteUserID) && siteUserID.equals(mUserId)) {
            bundle.putBoolean("isSystemForgetPwd", true);
        }
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", mCallingPackageName);
        bundle.putString("srcscenid", "100002");
        AccountDeleter.startForgetPassword(this, ForgetData.create(this, channelID),
                (mStartWay == 3), FIND_SECRET, bundle);
    }

    public void showAccountFreezeDialog() {
        // Once the activity is finishing, nothing is shown. Any dismissal, including the one after
        // OK starts the unfreeze screen, cancels the activity.
        if (!isFinishing()) {
            AlertDialog.Builder builder = createUnfreezeAccountDialog(ChangeLoginLevelActivity.this);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onCancel();
                }
            });
            final AlertDialog alertDialog = builder.create();
            addManagedDialog(alertDialog);
            DialogHelper.applyDialogStyle(alertDialog);
            alertDialog.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go only to the code fragment, which startCodeVerify creates.
        mLoginLevelCodeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showErrorDialog(int messageID, int buttonID, boolean isExit) {
        // Closes every managed dialog first so error dialogs do not stack. isExit decides whether
        // the button also cancels the activity, and the dialog is shown only while the activity is
        // not finishing.
        cleanUpAllDialogs();
        AlertDialog.Builder builder = UIUtil.createCommonDialog(this, messageID, 0);
        builder.setPositiveButton(
                buttonID,
                (dialogInterface, i) -> {
                    if (isExit) {
                        onCancel();
                    }
                }
        );

        AlertDialog alertDialog = builder.create();
        addManagedDialog(alertDialog);
        UIUtil.setDialogCutoutMode(alertDialog);
        if (!isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        }
    }

    @Override
    public void loginByRecheck(Bundle recheckResult, String userIdOrAccount, String loginType, int siteId, UpRspCarrierData carrierData, String timeStamp) {
        Logger2.info(TAG, "loginByRecheck", true);
        // Like the other alternate-login callbacks, this one only logs and cancels.
        onCancel();
    }
}
