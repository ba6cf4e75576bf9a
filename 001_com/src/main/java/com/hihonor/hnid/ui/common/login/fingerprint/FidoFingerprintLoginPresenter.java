/*
 * Runs the fingerprint (FIDO) login for a saved account and the steps that follow it: site lookup,
 * login, birthday and agreement handling, and saving the account. `init` must run first, because
 * it sets the view and creates the three engines that every other method uses. `getSiteIdForLogin`
 * resolves the site and domains, then `authLoginStart` fills the password-login engine and starts
 * the fingerprint login. The engine reports back through `mLoginByPasswordListener`. On success,
 * `onCloudLoginSuccess` checks whether the common agreement needs updating, and then either ends
 * the login through `loginSuccessCallback` or hands over to the agreement-update flow. State
 * passed between these steps is held in fields: the login-success bundle, the merged agreement
 * bundle and the save result.
 */
package com.hihonor.hnid.ui.common.login.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AgreementPrefs;
import com.ixdario.fido.asmapi.TopActivityNavigator;
import com.ixdario.fido.asmapi.GetSiteIdEngine;
import com.ixdario.fido.asmapi.LoginByPasswordEngine;
import com.ixdario.fido.asmapi.AgreeStateUtil;
import com.ixdario.fido.asmapi.LoginByPasswordView;
import com.ixdario.fido.asmapi.ResultCallback9;
import com.ixdario.fido.asmapi.UpdateAgreeEngine;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HistoryAccountDataManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.QuickLoginAgrsCase;

import java.util.ArrayList;
import java.util.List;

public class FidoFingerprintLoginPresenter implements FidoFingerprintLoginContract.Presenter {
    private static final String TAG = "FidoFingerprintLoginPresenter";

    /**
     * Marks "no site id known from history". With this value, `handleCheckAccountCallbackBack`
     * takes the site ids returned by the server instead of overriding them.
     */
    private static final int INVALID_SITE_ID = 0;

    private FidoFingerprintLoginContract.View mView;

    private Context mContext;

    private Activity mActivity;

    private GetSiteIdEngine mGetSiteIdInfoEngine;

    private LoginByPasswordEngine mLoginByPasswordEngine;

    private UpdateAgreeEngine mUpdateAgreeEngine;

    /**
     * Set to true only in `judgeCommonAgreeNeedUpdate`, when a user with `userState` 0 still has
     * to accept updated common terms.
     */
    private boolean mNeedShowVerifyEmailDlgLater = false;

    /**
     * Written by `updateLoginType`, which the agreement-update branch calls with 1. Nothing shown
     * here reads it back.
     */
    private int mLoginType;

    /**
     * Reused across `getUserAgrs` calls and never cleared here, so keys from an earlier call stay
     * until a later `putAll` or `putString` overwrites them.
     */
    private Bundle mUpdateAgreementBundle = new Bundle();

    /**
     * Login result kept for later steps. It is set by `judgeCommonAgreeNeedUpdate`, merged into
     * the agreement bundle by `getUserAgrs`, and replayed by `dealAgreementUpdateSuccess`.
     */
    private Bundle mLoginSuccessBundle;

    /**
     * Runs use cases such as `QuickLoginAgrsCase` on the shared thread-pool scheduler.
     */
    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(
            UseCaseThreadPoolScheduler.getInstance());

    /**
     * Result of the latest `checkSaveAccount` call. `loginSuccessCallback` reads it right after
     * that call to decide whether the login can finish.
     */
    private boolean isSaveAccountSuccess;

    /**
     * 需要设置生日时暂存的登录结果
     */
    private Bundle mLoginSetBirthdaySaveBundle;

    /**
     * Receives every callback from `LoginByPasswordEngine`. It must be a field, not a local,
     * because `init` passes it to the engine's constructor.
     */
    private final LoginByPasswordView mLoginByPasswordListener = new LoginByPasswordView() {
        @Override
        public void onLoginSuccess(Bundle bundle) {
            // Success continues through `loginSuccess`, which either stops for birthday setup or
            // goes on to the agreement checks.
            loginSuccess(bundle);
        }

        @Override
        public void onLoginFail(Bundle bundle) {
            // A null bundle is dropped without closing dialogs or reporting a failure.
            if (bundle == null) {
                return;
            }
            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);
            if (errorStatus != null) {
                // Known error codes each open a specific dialog. The generic handler still runs
                // afterwards, because `handleCommonFailed` at the end is reached whatever the code
                // is.
                if (70002006 == errorStatus.getErrorCode()) {
                    mView.showDeviceDeleteDialog();
                }
                else if (70002001 == errorStatus.getErrorCode()) {
                    mView.showAccountNotExistDialog();
                }
                else if (70002003 == errorStatus.getErrorCode()
                        || 70002404 == errorStatus.getErrorCode()
                        || 70002200 == errorStatus.getErrorCode()) {
                    mView.showAccountPhoneNumberErrorDialog();
                }
                else if (70002201 == errorStatus.getErrorCode()
                        || 70001201 == errorStatus.getErrorCode()) {
                    // 这种错误不处理
                    bundle.putBoolean("isRequestSuccess", false);
                }
                else if (HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus) && isRequestSuccess) {
                    mView.handleLoginError(errorStatus, bundle);
                }
            }
            mView.handleCommonFailed(mContext, bundle);
        }

        @Override
        public void onProcess(Bundle bundle) {
            // Status 1 closes the progress dialog and status 2 opens it with the logging-in text.
            // Any other value leaves the dialog as it is.
            int processStatus = bundle.getInt("key_fido_process_status");
            if (processStatus == 1) {
                mView.dismissProgressDialog();
            }
            else if (processStatus == 2) {
                mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
            }
        }

        @Override
        public void onLoginSuccess4NonActivated(Bundle bundle) {
            LogX.i(TAG, "onLoginSuccess4NonActivated", true);
            // A non-activated account counts as a failure here, so the shared failure handler
            // deals with it.
            mView.handleCommonFailed(mContext, bundle);
        }

        public void onPreHandlePhoneNumber(Bundle bundle) {
            mView.dismissProgressDialog();
        }

        public void onGetUserInfoFailed(Bundle bundle) {
            mView.handleCommonFailed(mContext, bundle);
        }

        public void displayHasBoundDialog(String userName) {
        }
    };

    /**
     * Stores only the activity. The view, context and engines stay unset until `init` is called.
     */
    public FidoFingerprintLoginPresenter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * `canAutoCheck` is not used. The login needs a cached current history account, because its
     * user id is sent along with the user name. Without one, the progress dialog is closed and
     * nothing is sent.
     */
    private void authLoginStart(String userName, boolean canAutoCheck) {
        LogX.i(TAG, "authLoginStart", true);
        HistoryAccountData historyAccountData = HistoryAccountDataManager.getInstance()
                .getCacheCurrentHistoryAccountData();
        if (historyAccountData == null) {
            LogX.i(TAG, "historyAccountData is null", true);
            mView.dismissProgressDialog();
            return;
        }
        // Fills the engine's request fields before `fingerprintLogin`, which uses whatever values
        // are set at that point.
        makeUserLoginData(userName);
        mLoginByPasswordEngine.fingerprintLogin(userName, historyAccountData.getUserId(), mActivity);
    }

    private void getUserInfoSuccess(Bundle transInfo, HnAccount hnAccount,
            boolean isFirstLoginByPhone, String guardianUserID, String guardianAccount,
            String guardianAcctAnonymous) {
        LogX.i(TAG, " getUserInfoSuccess --- ", true);
        // All three guardian fields must be present to take the child-account path. If any one is
        // null, the agreement-update activity starts directly.
        if (guardianUserID == null || guardianAccount == null || guardianAcctAnonymous == null) {
            mUpdateAgreeEngine.startUpdateAgreementActivity(transInfo, hnAccount);
        }
        else {
            LogX.i(TAG, "this account is child account", true);
            showVerifyPwdDialog(guardianAccount, guardianAcctAnonymous, guardianUserID,
                    hnAccount, isFirstLoginByPhone, false);
        }
    }

    /**
     * `siteID` is the history site id, or `INVALID_SITE_ID` if none is known. A known history id
     * wins over both server values. For example, history 5 and a server `siteID` of 7 give 5 for
     * the not-logged-in site. A first site in the list of 7 still leaves 5 as the site id. With
     * history 0, both become 7.
     */
    private void handleCheckAccountCallbackBack(Bundle bundle, String userName, int siteID) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            mView.dismissProgressDialog();
            return;
        }

        // List of sites found for the account. An empty or missing list means the account was not
        // found.
        ArrayList<SiteInfo> siteInfoList = bundle.getParcelableArrayList("siteInfoList");
        int siteIdFromInterface = bundle.getInt("siteID");

        if (siteID != INVALID_SITE_ID && siteIdFromInterface != siteID) {
            LogX.i(TAG, " handleCheckAccountCallbackBack -- from interface siteIdNotLoginIn = "
                    + siteIdFromInterface + "   historySiteId = " + siteID, true);
            siteIdFromInterface = siteID;
        }

        mView.setSiteIdNotLoginIn(siteIdFromInterface);

        LogX.i(TAG, "getSiteIdForLogin siteID" + siteIdFromInterface, true);
        if (siteInfoList == null || siteInfoList.size() < 1) {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            mView.dismissProgressDialog();
            mView.handleCommonFailed(mContext, bundle);
        }
        else {
            // Only the first site in the list is used, for both the domains and the site id.
            LogX.i(TAG, " has only one countryCode", true);
            setMultiActiveDomain(siteInfoList.get(0));
            int siteidFromName = ((SiteInfo) siteInfoList.get(0)).getSiteID();

            if (siteID != INVALID_SITE_ID && siteidFromName != siteID) {
                LogX.i(TAG,
                        " handleCheckAccountCallbackBack -- from interface siteIdFromInterface = "
                                + siteidFromName + "   historySiteId = " + siteID, true);
            }
            else {
                siteID = siteidFromName;
            }

            // The view needs the site and domains first, because `makeUserLoginData` reads them
            // back from the view when it builds the request.
            mView.setSiteId(siteID);
            userFingerPrintLogin(userName, true);

        }
    }

    private void judgeCommonAgreeNeedUpdate(Bundle bundle) {
        LogX.i(TAG, "judgeCommonAgreeNeedUpdate start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }

        // Defaults to -2 when the key is missing, so only an explicit `userState` of 0 takes the
        // first branch.
        int userState = bundle.getInt("userState", -2);

        LogX.i(TAG, "userState:" + userState, true);
        String agrFlags = bundle.getString("agrFlags");
        String countryISOcode = bundle.getString("countryIsoCode");

        bundle.getString("flag");

        if (userState == 0) {
            // For `userState` 0, the same agreement check decides whether the reminder is shown
            // now or put off until after the agreement update.
            if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryISOcode, true)) {
                mNeedShowVerifyEmailDlgLater = true;
            }
            else {
                mView.showNotification(mContext, mView.getUserName());
            }
        }
        if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryISOcode, true)) {
            LogX.i(TAG, "user need to agree new term after logined", true);
            // An Open SDK caller gets its login result at once, and the agreement terms are then
            // fetched through `getQuickLoginUserInfo`. Other callers store the bundle and go to
            // the agreement screen with request code 301.
            if (HnAccountConstants.StartActivityWay.FromOpenSDK == mView.getStartActivityWays()) {
                loginSuccessCallback(bundle);
                mView.getQuickLoginUserInfo(bundle);
            }
            else {
                updateLoginSuccessBundle(bundle);
                updateLoginType(1);
                String ageGroupFlag = bundle.getString("ageGroupFlag");
                mView.needUpdateAgreement(agrFlags, 301,
                        getLoginSuccessBundle(),ageGroupFlag);
            }
        }
        else {
            // No update needed: the bundle is stored and the login ends straight away.
            updateLoginSuccessBundle(bundle);
            loginSuccessCallback(bundle);
        }
    }

    private void loginSuccess(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle=null", true);
            mView.dismissProgressDialog();
            return;
        }

        String flag = bundle.getString("flag");
        bundle.getInt("siteId");
        // When a birthday must be set, the bundle is stored and the flow stops here. Nothing shown
        // here calls `onCloudLoginSuccess` afterwards.
        if (BaseUtil.isNeedSetBirthday(flag)) {
            LogX.i(TAG, "need SetBirthday", true);
            mLoginSetBirthdaySaveBundle = bundle;
            return;
        }
        onCloudLoginSuccess(bundle);

    }

    /**
     * Copies the account name and view values into the engine's setters. The remember flag is true
     * only for Open SDK starts, and fingerprint and auto-login are both switched off.
     */
    private void makeUserLoginData(String userAccount) {
        mLoginByPasswordEngine.setAccountName(userAccount);
        mLoginByPasswordEngine.setDeviceId(mView.obtainRequestTokenType());
        mLoginByPasswordEngine.setFingerprintFlag(false);
        mLoginByPasswordEngine.setAutoLoginFlag(false);
        mLoginByPasswordEngine.setUserName(mView.obtainAppId());
        mLoginByPasswordEngine.setPassword2(mView.obtainChannelId());
        mLoginByPasswordEngine.setAccountType(mView.getSiteIdNotLoginIn());
        mLoginByPasswordEngine.setChannelId(mView.getSiteDomain());
        mLoginByPasswordEngine.setClientId(mView.getOauthDomain());
        mLoginByPasswordEngine.setLoginFlag(mView.getHomeZone());
        mLoginByPasswordEngine.setRememberFlag(
                HnAccountConstants.StartActivityWay.FromOpenSDK == mView.getStartActivityWays());
        mLoginByPasswordEngine.setSmsCode(mView.getLoginLevel());
        // If the engine already has a `TransInfo` with a non-empty module name, it is kept
        // unchanged. If its module name is empty, the view's `TransInfo` replaces it, or the
        // module is set to "loginbyaccount" when the view has none.
        TransInfo transInfo = mLoginByPasswordEngine.getTransInfo();
        if (transInfo != null) {
            if (transInfo.getModuleName() == null || transInfo.getModuleName().isEmpty()) {
                if (mView.getTransInfo() != null) {
                    mLoginByPasswordEngine.setTransInfo(mView.getTransInfo());
                }
                else {
                    transInfo.setModuleName("loginbyaccount");
                    mLoginByPasswordEngine.setTransInfo(transInfo);
                }
            }
        }
        // This block is reached only when the engine had no `TransInfo`. It then uses the view's,
        // or builds a new one with an empty device id and the "loginbyaccount" module.
        if (transInfo == null) {
            if (mView.getTransInfo() != null) {
                mLoginByPasswordEngine.setTransInfo(mView.getTransInfo());
            }
            else {
                String deviceId = "";
                transInfo = new TransInfo(deviceId, "loginbyaccount", "");
                mLoginByPasswordEngine.setTransInfo(transInfo);
            }
        }
    }

    /**
     * Fetches user info to learn whether the account has a guardian. The `transInfo` bundle and
     * the phone flag are carried through to `getUserInfoSuccess`.
     */
    private void sendGetUserInfoRequest(final HnAccount hnAccount, final Bundle transInfo,
            final boolean isFirstLoginByPhone) {
        LogX.i(TAG, " sendGetUserInfoRequest --- ", true);
        mView.showProgressDialog();
        mUpdateAgreeEngine.getUserInfo(hnAccount, 3,
                hnAccount.getSiteDomain(),hnAccount.getSiteIdByAccount(),
                false, new ResultCallback9() {
                    @Override
                    public void onFail(Bundle bundle) {
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "getUserInfo fail", true);
                        // The flag is added so the shared failure handler closes the screen.
                        bundle.putBoolean("finishActivity", true);
                        mView.handleCommonFailed(mContext, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.handleCommonSuccessed(bundle);
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "onSuccess", true);
                        UserInfo userInfo = bundle.getParcelable("userInfo");

                        /*保存userInfo中字段 */
                        AgreeStateUtil.saveAgeGroupFlag2(hnAccount, userInfo);
                        // Guardian fields stay null when no `UserInfo` came back, which sends the
                        // flow to the normal agreement update.
                        String guardianUserID = null;
                        String guardianAccount = null;
                        String guardianAcctAnonymous = null;
                        if (userInfo != null) {
                            guardianUserID = userInfo.getGuardianUserID();
                            guardianAccount = userInfo.getGuardianAccount();
                            guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();
                        }

                        getUserInfoSuccess(transInfo, hnAccount, isFirstLoginByPhone,
                                guardianUserID, guardianAccount,guardianAcctAnonymous);
                    }
                });
    }

    /**
     * Opens the guardian-password check with request code 305. It prefers the activity inside the
     * `HNID_APPID` package. Otherwise it targets the package named by the account's token type,
     * and closes the UI if that token type is null or equals `HNID_APPID`.
     */
    private void showVerifyPwdDialog(String guardianAccount, String guardianAcctAnonymous,
            String guardianUserid, HnAccount hnAccount, boolean isFirstLoginByPhone,
            boolean guardianInfoFromSns) {
        LogX.i(TAG, "showVerifyPwdDialog", true);
        //打开CheckGuarderPwdActivity界面
        Intent intent = new Intent();
        String gID = HnAccountConstants.HNID_APPID;
        intent.setClassName(gID, "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        // The presence check decides which package and `tokenType` extra the intent carries.
        boolean hasExist = BaseUtil.hasActivityExist(mContext, intent);
        if (hasExist) {
            intent.putExtra("tokenType", gID);
            intent.setPackage(gID);
        }
        else {
            LogX.i(TAG, "check pwd  in sdk", true);
            if (hnAccount.getTokenType() == null || gID.equals(hnAccount.getTokenType())) {
                LogX.e(TAG, "finish", true);
                mView.finishUi();
                return;
            }
            intent.putExtra("tokenType", hnAccount.getTokenType());
            intent.setPackage(hnAccount.getTokenType());
        }
        intent.putExtra("isFromChooseAccount", false);
        intent.putExtra("siteId", hnAccount.getSiteIdByAccount());
        intent.putExtra("siteDomain", hnAccount.getSiteDomain());
        intent.putExtra("userName", hnAccount.getAccountName());
        intent.putExtra("userId", hnAccount.getUserIdByAccount());
        intent.putExtra("guardianaccount", guardianAccount);
        /* 标志提取孩子信息的来源 */
        intent.putExtra("guardianInfoFromSns", guardianInfoFromSns);
        intent.putExtra("loginFromOneKeyLoginOrRegister",
                false);
        intent.putExtra("loginFromLoginOrRegister", false);
        intent.putExtra("loginFromSMS", false);
        intent.putExtra("loginFromAgreement", false);
        // The re-login class is passed so the opened screen knows which activity to return to.
        intent.putExtra("topActivity", mView.obtainReLoginClassName());
        intent.putExtra("guardianUserid", guardianUserid);
        intent.putExtra("key_first_login_by_phone", isFirstLoginByPhone);
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        mView.jumpActivityForResult(intent, 305);
    }

    /**
     * `ageGroupFlag` "2" fetches user info first, so a guardian check can take place. Any other
     * value opens the agreement update at once. The country ISO code is cached before either path.
     */
    private void startUpdateAgrs(Bundle updateAgreementBundle, HnAccount acc,
            boolean isFirstLoginByPhone, String ageGroupFlag) {
        LogX.i(TAG, " startUpdateAgrs --- ", true);
        // 缓存站点国家码
        SiteCountryUtils.getInstance(mContext).saveCachedSiteCountryInfo(
                updateAgreementBundle.getString("countryIsoCode"));
        if ("2".equals(ageGroupFlag)) {
            LogX.i(TAG, "Get user information using getuserinfo", true);
            sendGetUserInfoRequest(acc, updateAgreementBundle, isFirstLoginByPhone);
        }
        else {
            mUpdateAgreeEngine.startUpdateAgreementActivity(updateAgreementBundle, acc);
        }
    }

    private void userFingerPrintLogin(String userAccount, boolean canAutoCheck) {
        authLoginStart(userAccount, canAutoCheck);
    }

    /**
     * A valid account that is already on the device counts as saved without a write. Otherwise,
     * the account is saved to the memory cache only when `needSave` is true. For example, an
     * invalid account with `needSave` false leaves the result false.
     */
    public void checkSaveAccount(final Bundle bundle, boolean needSave) {
        isSaveAccountSuccess = false;
        HnAccount account = HnAccount.buildHnAccount(bundle);
        if (account.isValidHnAccount() && BaseUtil.checkHasAccount(mContext)) {
            isSaveAccountSuccess = true;
        }
        if (!isSaveAccountSuccess && needSave) {
            isSaveAccountSuccess = HnIDMemCache.getInstance(mContext.getApplicationContext())
                    .saveHnAccount(account,
                            bundle.getBoolean("isFromChooseAccount", false));
        }
        LogX.i(TAG, "isSaveAccountSuccess:" + isSaveAccountSuccess, true);
    }

    @Override
    public void chooseHistoryAccount(final List<HistoryAccountData> historyAccountDataList, int position) {
        LogX.i(TAG, "Enter chooseHistoryAccount", true);
        if (historyAccountDataList == null || historyAccountDataList.isEmpty()) {
            LogX.i(TAG, "loginedNames isEmpty", true);
            return;
        }

        HistoryAccountData historyAccountData = historyAccountDataList.get(position);
        mView.chooseHistoryAccount(historyAccountData, position);
    }

    /**
     * Runs once the agreement update has finished. The cached account is written to the database
     * before the cache is cleared, and then the stored login bundle completes the login. If no
     * login bundle is stored, only an error is logged.
     */
    public void dealAgreementUpdateSuccess() {
        if (getLoginSuccessBundle() != null) {
            LogX.i(TAG, "dealAgreementUpdateSuccess -- enter", true);
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                    .saveCacheToDB();
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                    .clearCacheAccount();
            loginSuccessCallback(getLoginSuccessBundle());
        }
        else {
            LogX.e(TAG, "dealAgreementUpdateSuccess -- login success bundle is null", true);
        }
    }

    @Override
    public void onBtnFingerprintLoginClick(Activity activity) {
    }

    /**
     * Must be called before any other method. It creates new engines each time, so calling it
     * again drops the engine state built up so far.
     */
    @Override
    public void init(Context context, FidoFingerprintLoginContract.View view,
            TopActivityNavigator host) {
        LogX.i(TAG, "init", true);
        mContext = context;
        mView = view;
        mGetSiteIdInfoEngine = new GetSiteIdEngine();
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(),
                mLoginByPasswordListener);
        mUpdateAgreeEngine = new UpdateAgreeEngine(context);
        mUpdateAgreeEngine.setHost(host);

    }

    /**
     * Finishes a login. The success is reported, the account is saved if needed, and the stored
     * preference entry keyed by the user name is removed. `dealLoginFinish` is called only with a
     * non-null bundle and a saved account. Otherwise the progress dialog closes and the UI is
     * refreshed for the logged-in state.
     */
    public void loginSuccessCallback(Bundle bundle) {
        LogX.i(TAG, "enter loginSuccessCallback", true);
        mView.handleCommonSuccessed(bundle);
        checkSaveAccount(bundle, true);
        if (AccountInfoPreferences.getInstance(mContext)
                .containsKey(mView.getUserName())) {
            AccountInfoPreferences.getInstance(mContext).deleteKey(mView.getUserName());
        }
        LogX.i(TAG, "isSaveAccountSuccess:" + isSaveAccountSuccess + " isFromChooseAccount:"
                        + false,
                true);
        if (bundle != null && isSaveAccountSuccess) {
            mView.dealLoginFinish(bundle);

        }
        else {
            LogX.i(TAG, "save account fail", true);
            mView.dismissProgressDialog();
            mView.updateUiAfterLogin();
        }
    }

    @Override
    public void loginFinish(Bundle bundle, String siteId) {
        LogX.i(TAG, " loginFinish --- ", true);
        LogX.i(TAG, " isThirdAccLogin", true);
        mView.dismissProgressDialog();
        Intent data = new Intent();
        data.putExtra("bundle", bundle);
        mView.onSignInComplete(true, data);
    }

    public void onCloudLoginSuccess(Bundle bundle) {
        LogX.i(TAG, " onCloudLoginSuccess ---", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            mView.dismissProgressDialog();
            return;
        }
        /* 处理生日 */
        boolean isSetBirthdayNeedSaveAccount = bundle
                .getBoolean("setLoginBirthdayNeedSaveAccount");
        if (isSetBirthdayNeedSaveAccount) {
            LogX.i(TAG, "isSetBirthdayNeedSaveAccount:" + isSetBirthdayNeedSaveAccount, true);
            HnAccount account = HnIDMemCache.getInstance(mContext).getCachedHnAccount();
            HnIDMemCache.getInstance(mContext.getApplicationContext())
                    .saveHnAccount(account, false);
        }

        //处理协议升级
        judgeCommonAgreeNeedUpdate(bundle);
    }

    @Override
    public ArrayList<HistoryAccountData> initHistoryAccount(Context context) {
        ArrayList<HistoryAccountData> historyAccount = HistoryAccountDataManager.getInstance().getCacheHistoryAccountData(
                context);
        return historyAccount;
    }

    @Override
    public void quickLoginAgrs(Bundle bundle) {
        LogX.i(TAG, " quickLoginAgrs --- ", true);
        if (bundle == null) {
            return;
        }

        // The request is sent without a callback, so its result is not handled here.
        String userId = bundle.getString("userId");
        QuickLoginAgrsCase.RequestValues requestValues = new QuickLoginAgrsCase.RequestValues(
                userId, false, mView.getSiteIdNotLoginIn(), mView.getSiteDomain());
        mUseCaseHandler.execute(new QuickLoginAgrsCase(), requestValues, null);
    }

    @Override
    public void getSiteIdForLogin(final String userName, String loginAccout, final int siteID) {
        LogX.i(TAG, " getSiteIdForLogin --- ", true);
        mGetSiteIdInfoEngine.getSiteIdWithUserInfo(null, userName, loginAccout, "1", false,
                new ResultCallback9() {
                    @Override
                    public void onFail(Bundle bundle) {
                        LogX.i(TAG, "getSiteIdForLogin onFail bundle :" + bundle, true);
                        mView.dealOnFail(bundle);
                        mView.handleCommonFailed(mContext, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getSiteIdForLogin onSuccess", true);
                        handleCheckAccountCallbackBack(bundle, userName, siteID);
                    }
                });
        mView.showProgressDialog();
    }

    @Override
    public void getUserAgrs(String siteId, HnAccount curHnAccount, String mAgrFlags,
            String ageGroupFlag) {
        LogX.i(TAG, "getUserAgrs", true);
        String oauth = mView.getSiteDomain();
        int siteIdNotLoginIn = mView.getSiteIdNotLoginIn();
        mUpdateAgreeEngine.getAgrsForBaseLogin(siteId, false, oauth, siteIdNotLoginIn, curHnAccount,
                new ResultCallback9() {
                    @Override
                    public void onFail(Bundle bundle) {
                        LogX.i(TAG, "getUserAgrs onFail ", true);
                        mView.handleCommonFailed(mContext, bundle);
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        // `mAgrFlags` is the flag string passed in by the caller, not a field. It
                        // decides whether the advertising-agreement branch below runs.
                        boolean isAdvertInlued = UpdateAgreeEngine.isAdvertInclude(mAgrFlags);
                        LogX.i(TAG, "getUserAgrs onSuccess ", true);
                        mView.handleCommonSuccessed(bundle);
                        if (bundle == null) {
                            return;
                        }

                        ArrayList<Agreement> curServerAgreements = bundle
                                .getParcelableArrayList("useragrs");
                        // A missing age agreement is passed on as the `isFirstLoginByPhone`
                        // argument of `startUpdateAgrs`.
                        boolean isNeedUserInfo = AgreementPrefs
                                .isAgeAgreementMissing(curServerAgreements);

                        mUpdateAgreementBundle.putAll(getLoginSuccessBundle());

                        /* 判断是否包含广告协议升级场景 */
                        if (null != curServerAgreements && isAdvertInlued) {
                            LogX.i(TAG, "isAdvertInclude is true ", true);
                            String advertAgreeStatus = Agreement
                                    .getAdvertAgreeStatus(curServerAgreements);
                            // When the server agreements give no advertising status, the default
                            // for the account's country is used instead.
                            if (TextUtils.isEmpty(advertAgreeStatus)) {
                                advertAgreeStatus = SiteCountryDataManager.getInstance()
                                        .getDefaultAdvertState(
                                                curHnAccount.getIsoCountryCode());
                            }
                            mUpdateAgreementBundle.putString(
                                    "keyAdvertAgreeStatus",
                                    advertAgreeStatus);
                        }

                        bundle.putBoolean("loginFromAgreement", false);
                        // The server bundle is merged last, so its keys overwrite any matching
                        // keys from the login bundle.
                        mUpdateAgreementBundle.putAll(bundle);
                        mUpdateAgreeEngine.setUpdateAgreementBundle(mUpdateAgreementBundle);

                        // 开始更新协议
                        startUpdateAgrs(mUpdateAgreementBundle, curHnAccount, isNeedUserInfo,
                                ageGroupFlag);
                    }
                });
        mView.showProgressDialog();
    }

    @Override
    public void setMultiActiveDomain(SiteInfo siteInfo) {
        LogX.i(TAG, "setMultiActiveDomain start.", true);
        String siteDomain = siteInfo.getSiteDomain();
        if (!TextUtils.isEmpty(siteDomain)) {
            mView.setSiteDomain(siteDomain);
        }

        String oauthDomain = siteInfo.getOauthDomain();
        if (!TextUtils.isEmpty(oauthDomain)) {
            mView.setOauthDomain(oauthDomain);
        }

        mView.setHomeZone(siteInfo.getHomeZone());
    }

    public void updateLoginType(int type) {
        mLoginType = type;
    }

    public void updateLoginSuccessBundle(Bundle bundle) {
        LogX.i(TAG, "enter updateLoginSuccessBundle", true);
        mLoginSuccessBundle = bundle;
    }

    @Override
    public Bundle getLoginSuccessBundle() {
        LogX.i(TAG, "enter getLoginSuccessBundle", true);
        return mLoginSuccessBundle;
    }

}
