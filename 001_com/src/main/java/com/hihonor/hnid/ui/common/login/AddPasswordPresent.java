/*
 * Runs the add-password screen's server work: it sets a password on an account and then logs in
 * with it, registers accounts, and binds third-party accounts. init copies the account name, site
 * id, device data and SMS auth code from the launching intent into fields, and creates the use
 * case handler that the later requests run on. A successful addPassword chains
 * getPublicKeyFromServer, then getSiteIdForLogin, then userLogin. Login failures and captcha
 * results lead back to reUserLogin, which reuses the stored SMS code. Third-party binding first
 * fetches user info, then stops if the account already has that type bound, and otherwise asks the
 * view to bind.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AgreementHelper;
import com.ixdario.fido.asmapi.BundleDispatcher;
import com.ixdario.fido.asmapi.CaptchaCallback;
import com.ixdario.fido.asmapi.CaptchaHelper;
import com.ixdario.fido.asmapi.CaptchaPresenter;
import com.ixdario.fido.asmapi.GetSiteIdEngine;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.LoginByPasswordEngine;
import com.ixdario.fido.asmapi.LoginByPasswordView;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.ixdario.fido.asmapi.ResultCallback9;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.module.openapi.CallThirdInfoCacheAPI;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.RegisterAccountCase;
import com.hihonor.hnid20.usecase.welmevia.AddPasswordCase;

import java.util.ArrayList;
import java.util.List;

/**
 * integration class of Add Password Process
 *
 */
public class AddPasswordPresent extends AddPasswordContract.Presenter
{
    private static final String TAG = "AddPasswordPresent";

    /**
     * Read only by the captcha listener, to look up the logging-in progress message.
     */
    private Context mContext;

    private AddPasswordContract.View mView;

    /**
     * Created once in the constructor and reused by every getSiteIdForLogin call.
     */
    private GetSiteIdEngine mGetSiteIdInfoEngine;

    private boolean isFromDeeplink = false;

    private boolean isFromDeeplinkBirthday = false;

    /**
     * The constructor builds a first instance, and each userLogin call replaces it. reUserLogin
     * acts on whichever instance is current, so a second-auth retry continues the most recent
     * login attempt.
     */
    private LoginByPasswordEngine mLoginByPasswordEngine;

    /**
     * Takes over after a login whose agreement flags say the common agreements must be updated, in
     * place of loginSuccess.
     */
    private AgreementHelper mGetUserAgrsEngine;

    private CaptchaPresenter mJyCaptchaEngine;

    /**
     * Taken from the "callingpackage" extra and passed on only to the third-party bind request.
     */
    private String mCallPackage;

    /**
     * Taken from the "account_name" extra. It is the account used by addPassword, the site id
     * lookup, login, the captcha retries and the figure verify intent.
     */
    private String mUserAccount;

    /**
     * Defaults to 1 when the intent has no "site_id" extra. Used by addPassword and by both
     * verification paths.
     */
    private int mSiteId;

    private String mDeviceID;

    private String mDeviceType;

    /**
     * Taken from the "authcode" extra. It is sent with the add-password request and again as
     * "authcode" in every reUserLogin.
     */
    private String mSmsAuthCode;

    /**
     * One-shot guard: error 70002080 triggers at most one automatic reUserLogin for the life of
     * this presenter, because the shown code only ever sets it to true.
     */
    private boolean hasTowVerify = false;

    /**
     * Receives the results of each LoginByPasswordEngine this presenter creates, whether from
     * userLogin or from reUserLogin.
     */
    private LoginByPasswordView mLoginByPasswordListener = new LoginByPasswordView() {

        @Override
        public void onPreHandlePhoneNumber(Bundle args) {
            mView.dismissProgressDialog();
        }

        @Override
        public void onProcess(Bundle args) {
            BundleDispatcher.dispatch(this, args);
        }

        @Override
        public void onLoginSuccess(Bundle resultBundle) {
            // When HnAccount cannot be built from the result, the agreement check falls back to
            // site id 1 and an empty site domain.
            String userId = resultBundle.getString("userId");
            String agrFlags = resultBundle.getString("agrFlags");
            String countryCode = resultBundle.getString("countryIsoCode");
            HnAccount userData = HnAccount.buildHnAccount(resultBundle);
            if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryCode, true)) {
                int siteId = userData != null ? userData.getSiteIdByAccount() : 1;
                String siteDomain = userData != null ? userData.getSiteDomain() : "";

                mGetUserAgrsEngine.checkAgreementUpdate(resultBundle, userId, siteId, siteDomain, userData);
            } else {
                loginSuccess(resultBundle);
            }
        }

        @Override
        public void onLoginSuccess4NonActivated(Bundle resultBundle) {
            LogX.i(TAG, "onLoginSuccess4NonActivated", true);
        }

        @Override
        public void displayHasBoundDialog(String bindUserName) {
        }

        @Override
        public void onLoginFail(Bundle args) {
            boolean isRequestSuccess = args.getBoolean("isRequestSuccess", false);
            final ErrorStatus errorStatus = args.getParcelable("requestError");

            // The first 70002080 error retries as a second-auth login, using the account from init
            // and whatever password the view holds now. A second 70002080 falls through to the
            // common failure handling.
            if (errorStatus != null && 70002080 == errorStatus.getErrorCode() && !hasTowVerify) {
                hasTowVerify = true;
                String accountName = mUserAccount;
                String accountPwd = mView.getAccountPwd();
                reUserLogin(accountName, accountPwd);
                return;
            }
            LogX.i(TAG, "onFail: isRequestSuccess " + isRequestSuccess, true);

            if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)
                    && isRequestSuccess) {
                mView.handleCommonFailed(args);
                return;
            }

            mView.handleCommonFailed(args);
        }

        @Override
        public void onGetUserInfoFailed(Bundle bundle) {
            mView.handleCommonFailed(bundle);
        }
    };

    /**
     * Both the captcha success callback and onJyCaptchaDown retry through reUserLogin with the
     * stored account and the view's current password. The pre-request callbacks only show or
     * dismiss the progress dialog.
     */
    private CaptchaCallback mJyCaptchaListener = new CaptchaCallback() {
        @Override
        public void onVerifyJyCaptchaSuccess() {
            reUserLogin(mUserAccount, mView.getAccountPwd());
        }

        @Override
        public void onPreVerifyJyCaptcha() {
            mView.showProgressDialog(mContext.getString(R.string.CS_logining_message));
        }

        @Override
        public void onPreJyCaptchaRequestSuccess() {
            mView.dismissProgressDialog();
        }

        @Override
        public void onPreJyCaptchaRequestFail() {
            mView.dismissProgressDialog();
        }

        @Override
        public void onJyCaptchaDown() {
            reUserLogin(mUserAccount, mView.getAccountPwd());
        }

    };

    /**
     * The engines are built once here. The captcha engine starts with the view's site domain, and
     * getJyCaptchaRequest may replace that domain later.
     */
    public AddPasswordPresent(Context context, HnAccount account, AddPasswordContract.View view) {
        super(account);
        mContext = context;
        mView = view;
        mGetSiteIdInfoEngine = new GetSiteIdEngine();
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(), mLoginByPasswordListener);

        mGetUserAgrsEngine = new AgreementHelper(view);

        mJyCaptchaEngine = new CaptchaPresenter(view, context, mJyCaptchaListener, view.getSiteDomain(), false);
    }

    @Override
    public void addPassword(String password) {

        mView.showProgressDialog();

        // BaseUtil.checkAccountType derives the account type from the account name. The request
        // also carries the init values, the fixed "0" and mSiteId.
        String accountType = BaseUtil.checkAccountType(mUserAccount);
        AddPasswordCase.RequestValues values = new AddPasswordCase.RequestValues(accountType, mUserAccount,
                password, mSmsAuthCode, mDeviceType, mDeviceID,
                "0", mSiteId);

        // On success the view first records that the account now has a password, then the key,
        // site id and login chain starts. The progress dialog shown above is not dismissed on this
        // path, so it stays up while that chain runs.
        mUseCaseHandler.execute(new AddPasswordCase(), values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "addPassword onSuccess", true);
                mView.setHasPasswordFlag(hnAccount);
                getPublicKeyFromServer();
            }

            @Override
            public void onProcess(Bundle processBundle) {
                // Intermediate bundles are forwarded to CallbackDefaults.dispatchResult together
                // with this callback. The other use case callbacks here do the same.
                CallbackDefaults.dispatchResult(this, processBundle);
            }

            @Override
            public void onError(Bundle errorBundle) {
                LogX.i(TAG, "addPassword onError", true);
                // A failed add-password request ends the flow here, and the error bundle goes to
                // the view.
                mView.dismissProgressDialog();
                mView.addPwdError(errorBundle);
            }
        });
    }

    @Override
    public void bindThirdAcc(final Activity activity, String accountName,
            final HnAccountConstants.ThirdAccountType accountType,
            final String thirdTypeName, final String thirdOpenID, String thirdAccessToken, String pwd,
            final String transID, Bundle resultBundle, final int requestCode, String bindCode, boolean isFromRegister) {
        LogX.i(TAG, "enter bindThirdAcc", true);
        // A null result bundle ends the call after logging, with no request sent and nothing
        // reported to the view.
        if (null == resultBundle) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }

        // Final alias so the callbacks below can pass the original result bundle into the success
        // intent.
        final Bundle thirdBundle = resultBundle;
        String siteDomain = resultBundle.getString("siteDomain");
        // Site id defaults to 0 when the bundle lacks "siteId".
        int siteId = resultBundle.getInt("siteId", 0);
        BindThird2AcctCase.RequestValues values = new BindThird2AcctCase.RequestValues(thirdTypeName, thirdOpenID,
                thirdAccessToken, bindCode, "", siteId, siteDomain, mCallPackage);

        BindThird2AcctCase bindThird2AcctCase = new BindThird2AcctCase(accountName, pwd);
        mUseCaseHandler.execute(bindThird2AcctCase, values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bindResult) {
                LogX.i(TAG, "bindThirdAcc onSuccess", true);
                mView.dismissProgressDialog();
                Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(accountType,
                        thirdOpenID, transID, thirdAccessToken, false, thirdBundle);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onProcess(Bundle processBundle) {
                CallbackDefaults.dispatchResult(this, processBundle);
            }

            @Override
            public void onError(Bundle errorBundle) {
                LogX.i(TAG, "bindThirdAcc onError", true);
                if (null == errorBundle) {
                    LogX.i(TAG, "bundle is null", true);
                    return;
                }
                ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                boolean isRequestSuccess = errorBundle.getBoolean("isRequestSuccess", false);
                // Error 70005004 is treated as success only for registration flows, and only when
                // the request itself reached the server. The activity then opens the same success
                // intent as onSuccess, with the caller's request code.
                if (isFromRegister && errorStatus != null && isRequestSuccess
                        && 70005004 == errorStatus.getErrorCode()) {
                    mView.dismissProgressDialog();
                    Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(accountType,
                            thirdOpenID, transID, thirdAccessToken, false, thirdBundle);
                    activity.startActivityForResult(intent, requestCode);
                    return;
                }
                if (null != errorStatus) {
                    // Error 70005006 opens the success intent for every caller, whether or not the
                    // flow came from registration.
                    if (errorStatus.getErrorCode() == 70005006) {

                        LogX.i(TAG, "bindThirdAcc onSuccess", true);

                        mView.dismissProgressDialog();
                        Intent intent = AccountIntentFactory.getBindThirdAccountSuccessIntent(accountType,
                                thirdOpenID, transID, thirdAccessToken, false, thirdBundle);
                        activity.startActivityForResult(intent, requestCode);
                        return;
                    }
                }

                // Any other error, or an error bundle with no ErrorStatus, is reported with the
                // account name so the view can show the bind failure.
                mView.bindThird2Fail(errorBundle, accountName);

            }
        });

    }

    private void loginSuccess(Bundle resultBundle) {
        mView.setLoginSuccess(resultBundle);
    }

    /**
     * A fresh engine is built for each call, so later reUserLogin calls act on this attempt. The
     * SMS code is set to "1", the account type slot receives the site id, and the login is sent as
     * a "loginId" login.
     */
    private void userLogin(String accountName, String accountPwd, int siteId) {
        mLoginByPasswordEngine = new LoginByPasswordEngine(mView.getTransInfo(), mLoginByPasswordListener);

        mLoginByPasswordEngine.setSmsCode("1");

        mLoginByPasswordEngine.setAccountType(siteId);

        mLoginByPasswordEngine.userLogin(accountName, accountPwd, "loginId");

    }

    /**
     * The user name fills both lookup arguments. The resolved bundle goes to
     * handleCheckAccountCallbackBack, and a failure goes straight to the view's common failure
     * handler.
     */
    private void getSiteIdForLogin() {
        final String userName = mUserAccount;

        GetSiteIdEngine getSiteIdEngine = mGetSiteIdInfoEngine;

        getSiteIdEngine.getSiteIdWithUserInfo(null, userName, userName, "1", false,
                new ResultCallback9() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        handleCheckAccountCallbackBack(bundle);
                    }

                    @Override
                    public void onFail(Bundle args) {
                        mView.handleCommonFailed(args);
                    }
                });
    }

    /**
     * Falls back to 0 when no account was passed to the presenter. Used only by the user-info
     * request for third-party binding.
     */
    private int getSiteIdNotLoginIn() {
        return hnAccount != null ? hnAccount.getSiteIdByAccount() : 0;
    }

    /**
     * Falls back to an empty domain when there is no account.
     */
    private String getSiteDomain() {
        return hnAccount != null ? hnAccount.getSiteDomain() : "";
    }

    private void handleCheckAccountCallbackBack(Bundle resultBundle) {
        if (null == resultBundle) {
            LogX.i(TAG, "bundle is empty", true);
            mView.dismissProgressDialog();
            return;
        }
        // Bundle.getInt returns 0 when "siteID" is absent, so the login then runs with site id 0.
        int siteID = resultBundle.getInt("siteID");
        LogX.i(TAG, "getSiteIdForLogin siteID" + siteID, true);
        // The password comes from the view at this moment, not from the value given to
        // addPassword.
        userLogin(mUserAccount, mView.getAccountPwd(), siteID);
    }

    /**
     * reLogin with secondAuth
     *
     * @param userName accountName
     * @param password accountPwd
     */
    @Override
    public void reUserLogin(String userName, String password) {
        // The Intent only carries the second-auth parameters to the engine: the stored SMS code,
        // the derived account type and the user name.
        Intent i = new Intent();
        String accountType = BaseUtil.checkAccountType(userName);

        i.putExtra("authcode", mSmsAuthCode);

        i.putExtra("authtype", accountType);
        i.putExtra("authname", userName);

        // smsCodeType "0" is added for every account type except "1". For type "1" the extra is
        // left out.
        if (!"1".equals(accountType)) {
            i.putExtra("smsCodeType", "0");
        }

        mLoginByPasswordEngine.reUserLogin(i, password);
    }

    /**
     * registerAccount
     *
     * @param data register data
     */
    @SuppressWarnings({"checkstyle:ParameterNumber"})
    public void registerAccount(RegisterData data,
            Bundle params, int caller, String channelID, String extraChannelData,
            boolean receiveSmsCode) {
        // Only this call checks mView for null. The callbacks below use it unchecked.
        if (mView != null) {
            mView.showProgressDialog();
        }
        LogX.i(TAG, "execute registerAccount", true);

        // Agreement ids come from the country and site of the registration data. "10" is dropped
        // only for children-manager registrations, while "7" and "13" are always dropped. Example:
        // ids 1, 7, 10, 13 become 1 for a children-manager registration and 1, 10 otherwise.
        // ArrayList.remove(Object) removes only the first matching entry.
        ArrayList<String> countryAgreeList = SiteCountryDataManager.getInstance()
                .getAgreementIds(data.mISOCountrycode, data.mSiteID);
        if (countryAgreeList.contains("10") && data.isFromChildrenMgr()) {
            countryAgreeList.remove("10");
        }

        if (countryAgreeList.contains("7")) {
            countryAgreeList.remove("7");
        }
        if (countryAgreeList.contains("13")) {
            countryAgreeList.remove("13");
        }

        String[] countryAgreeListArray = countryAgreeList.toArray(
                new String[countryAgreeList.size()]);
        LogX.i(TAG, "registerAccount start exe RegisterAccountCase", true);

        RegisterAccountCase.RequestValues values = new RegisterAccountCase.RequestValues(
                countryAgreeListArray, data.mSiteID, data.mISOCountrycode,
                data.mPwd, data.mReqeustTokenType, data.mUserName,
                data.mStartActitityWay, caller, channelID,
                extraChannelData, data.mBirthday,
                data.mNickname, data.mGuardianAccount, data.mGuardianpwd,
                data.mPhoneAuthCode,
                data.mThiredaccountType,
                data.mThirdopenid,
                data.mThirdAccountToken,
                data.mAccessTokenSecret,
                params,
                receiveSmsCode,
                data.mClientId,
                data.mChannelId,
                data.mFirstName,
                data.mLastName,
                data.mFlag,
                data.mSmsCodeType,
                data.mRegisterSourceApp,
                data.mGuardianAgrVers,
                data.mGuardianTokenType,
                data.mGuardianUserid,

                "0");
        mUseCaseHandler.execute(new RegisterAccountCase(), values, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i(TAG, "registerAccount success.", true);
                // A null success bundle returns at once, so the progress dialog stays shown and
                // the view gets no success call.
                if (null == resultBundle) {
                    return;
                }
                mView.dismissProgressDialog();
                mView.registSuccess(resultBundle);
            }

            @Override
            public void onProcess(Bundle processBundle) {
                CallbackDefaults.dispatchResult(this, processBundle);
            }

            @Override
            public void onError(Bundle errorBundle) {
                LogX.i(TAG, "registerAccount error.", true);
                mView.dismissProgressDialog();
                mView.handleCommonFailed(errorBundle);
            }
        });
    }

    /**
     * setFromDeeplink
     *
     * @param isFromDeeplink isFromDeeplink
     */
    public void setFromDeeplink(boolean isFromDeeplink) {
        this.isFromDeeplink = isFromDeeplink;
    }

    /**
     * setFromDeeplinkBirthday
     *
     * @param isFromDeeplinkBirthday isFromDeeplinkBirthday
     */
    public void setFromDeeplinkBirthday(boolean isFromDeeplinkBirthday) {
        this.isFromDeeplinkBirthday = isFromDeeplinkBirthday;
    }

    /**
     * 获取加密密码硬文件
     *
     */
    public void getPublicKeyFromServer() {
        LogX.i(TAG, "getPublicKeyFromServer start.", true);
        // The application context is used here instead of the presenter's context. Success
        // continues to the site id lookup and then to login.
        PublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext())
                .getPublicKeyFromServer(new RequestCallback(ApplicationContext.getInstance().getContext()) {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        getSiteIdForLogin();
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        // The dialog is dismissed before any error dialog appears.
                        mView.dismissProgressDialog();
                        LogX.i(TAG, "get key onFail.", true);
                        // A missing bundle or missing ErrorStatus shows the generic retry dialog.
                        if (bundle == null || bundle
                                .getParcelable("requestError") == null) {
                            mView.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                                    R.string.CS_i_known);
                            return;
                        }

                        ErrorStatus errorStatus = bundle
                                .getParcelable("requestError");
                        // Code 1007 shows the no-network dialog with the failure bundle. Every
                        // other code shows the generic retry dialog.
                        if (1007 == errorStatus.getErrorCode()) {
                            mView.showNoNetworkDialog(bundle);
                        } else {
                            mView.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry,
                                    R.string.CS_i_known);
                        }
                    }
                });
    }

    /**
     *
     * @param jumpCode 跳转code
     */
    @Override
    public void startFigureVerifyCode(Bundle modifyinfoBundle, String jumpCode) {

        LogX.i(TAG, "enter startFigureVerifyCode.", true);
        // A null bundle ends the call with no captcha and no activity started.
        if (null == modifyinfoBundle) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String riskFlag = modifyinfoBundle.getString("riskFlag");
        // CaptchaHelper decides from jumpCode. The captcha branch uses the site id from init, and
        // its listener later retries the login.
        if (CaptchaHelper.needsCaptcha(jumpCode)) {
            LogX.i(TAG, "getJyCaptchaRequest--", true);
            getJyCaptchaRequest(false, mSiteId);
        } else {
            LogX.i(TAG, "else", true);
            mView.dismissProgressDialog();
            int resid = R.string.hnid_warm_tips_verify_code;
            // The tip changes only when riskFlag has at least four characters and its fourth is
            // '1'. Example: "0001" selects the change-password tip, while "001" is too short and
            // keeps the default verify-code tip.
            if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 4
                    && riskFlag.charAt(3) == '1') {
                resid = R.string.hnid_warm_tips_verify_change_pwd;
            }
            Intent figureCodeI = AccountIntentFactory.getFigureVerifyCodeIntent(
                    mUserAccount,
                    mSiteId, resid);
            figureCodeI.putExtra("isFromChooseAccount", false);
            figureCodeI.putExtra("siteDomain", mView.getSiteDomain());
            // The activity is started with request code 306. This presenter's onActivityResult is
            // empty, so the view is the one that handles the result.
            mView.jumpActivityForResult(figureCodeI, 306);
        }
    }

    /**
     * getJyCaptchaRequest
     *
     * @param isCancelable isCancelable
     */
    private void getJyCaptchaRequest(boolean isCancelable, int siteIdFromAc) {

        LogX.i(TAG, "getJyCaptchaRequest", true);
        // The site id is set before every request. The domain is replaced only when the view now
        // reports a non-empty one, otherwise the constructor's domain is kept.
        mJyCaptchaEngine.setSiteId(siteIdFromAc);

        if (!TextUtils.isEmpty(mView.getSiteDomain())) {
            mJyCaptchaEngine.setSiteDomain(mView.getSiteDomain());
        }

        mJyCaptchaEngine.getJyCaptchaRequest(false);
    }

    @Override
    public void init(Intent intent) {
        // A null intent closes the screen as cancelled, before any field or the handler is set.
        if (intent == null) {
            mView.exit(Activity.RESULT_CANCELED, null);
            return;
        }
        // Every use case method in this presenter runs on this handler, so init must come before
        // them.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        mCallPackage = intent.getStringExtra("callingpackage");
        mUserAccount = intent.getStringExtra("account_name");
        mSiteId = intent.getIntExtra("site_id", 1);
        mDeviceID = intent.getStringExtra("deviceID");
        mDeviceType = intent.getStringExtra("deviceType");
        mSmsAuthCode = intent.getStringExtra("authcode");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void resume() {

    }

    /**
     * handThirdAccountBind
     *
     * @param data data
     * @param bundle bundle
     */
    public void handThirdAccountBind(Intent data, Bundle bundle) {
        LogX.i(TAG, "handThirdAccountBind", true);
        if (null == bundle) {
            return;
        }
        // The default next step caches the fetched head picture URL and nickname, if any, for
        // third-party display. It then starts the bind with the original bundle, not the fetched
        // one.
        HandThirdAccountBindCallback cb = (intent, bindBundle) -> {
            UserInfo userInfo = bindBundle
                    .getParcelable("userInfo");
            if (userInfo != null) {
                CallThirdInfoCacheAPI.setHonorAccoutHeadUrl(userInfo.getHeadPictureURL());
                CallThirdInfoCacheAPI.setHonorAccoutNickName(userInfo.getNickName());
            }
            addThirdAccountToHwdId(data, bundle);
        };
        handThirdAccountBind(data, bundle, cb);
    }

    public void handThirdAccountBind(Intent data, Bundle bundle,
            HandThirdAccountBindCallback callback) {
        LogX.i(TAG, "third login, need to check hnid account", true);
        if (null == bundle) {
            return;
        }
        // The user id comes from the caller's bundle. Site domain and id come from the account
        // given to the constructor, with the empty-domain and 0 fallbacks.
        String userId = bundle.getString("userId");
        String tag = "1001";
        GetUserInfo.RequestValues values = new GetUserInfo.RequestValues(userId,
                tag,
                3,
                3,
                getSiteDomain(),
                getSiteIdNotLoginIn(),
                false);
        mUseCaseHandler.execute(new GetUserInfo(bundle), values,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(final Bundle resultBundle) {
                        LogX.i(TAG, "handThirdAccountBind onSuccess", true);
                        mView.dismissProgressDialog();

                        // The callback runs only when the check returns false. That means the
                        // result bundle exists and no bound account of this third-party type was
                        // found.
                        if (!handleGetUserInfoForThird(data, resultBundle)) {
                            if (callback != null) {
                                callback.handNext(data, resultBundle);
                            }
                        }
                    }

                    @Override
                    public void onProcess(Bundle processBundle) {
                        CallbackDefaults.dispatchResult(this, processBundle);
                    }

                    @Override
                    public void onError(Bundle errorBundle) {
                        LogX.i(TAG, "handThirdAccountBind onError", true);
                        mView.dismissProgressDialog();
                        // A failed user-info request goes to the view's own handler instead of the
                        // common failure handler.
                        mView.dealGetUserInfoFailed(errorBundle);
                    }
                });
    }

    // CPD-OFF
    private boolean handleGetUserInfoForThird(Intent data, Bundle resultBundle) {
        LogX.i(TAG, "handleGetUserInfoForThird ---", true);

        // Returning true makes the caller skip the bind, but no dialog is shown in this case.
        if (null == resultBundle) {
            LogX.i(TAG, "bundle is empty", true);
            return true;
        }

        // The intent's third-party type enum is turned into the type name that the account list
        // uses.
        String thirdAccountTypeNameValue =
                PropertyUtils.revertThirdAccountType((HnAccountConstants.ThirdAccountType) data.getSerializableExtra(
                        "third_account_type"));

        List<UserAccountInfo> listAccInfo = resultBundle
                .getParcelableArrayList("accountsInfo");
        boolean bIsBound = false;
        // 取出第三方帐号字符串类型(如QQ、sina、facebook、twitter、wechat等)，没有绑定过，则Flag为false
        if (data.hasExtra("third_account_type")
                && listAccInfo != null) {
            for (UserAccountInfo accInfo : listAccInfo) {
                if (thirdAccountTypeNameValue.equals(accInfo.getAccountType())) {
                    bIsBound = true;
                    break;
                }
            }
        }

        // A match means this type is already bound to the account. The view shows the cannot-bind
        // dialog, and the true result stops the flow.
        if (bIsBound) {
            mView.cannotBindThirdDlg(thirdAccountTypeNameValue);
        }

        return bIsBound;
    }
    // CPD-ON

    private void addThirdAccountToHwdId(Intent data, Bundle bundle) {
        LogX.i(TAG, "addWeixinAccountToHwdId ---", true);

        // The open id, access token and token secret come from the third-party login intent. The
        // user id comes from the bundle.
        String thirdOpenId = data.getStringExtra("third_openid");
        String thirdAccessToken = data.getStringExtra("third_access_token");
        String thirdAccessTokenSecret = data
                .getStringExtra("access_token_secret");

        // A null bundle means the view is never asked to bind.
        if (null != bundle) {
            String userId = bundle.getString("userId");
            HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) data
                    .getSerializableExtra("third_account_type");
            String thirdAccountTypeNameValue =
                    PropertyUtils.revertThirdAccountType(thirdAccountType);
            mView.bindThirdAcc(thirdAccountType, thirdAccountTypeNameValue, thirdOpenId, thirdAccessToken,
                    userId, bundle, thirdAccessTokenSecret);
        }
    }

    private String getAccountType() {
        // Falls back to an empty string when there is no account.
        return hnAccount != null ? hnAccount.getAccountType() : "";
    }

    /**
     * Lets callers of the three-argument handThirdAccountBind supply the step that runs after user
     * info is fetched and the type is found unbound. It receives the original intent and the
     * fetched bundle.
     */
    public interface HandThirdAccountBindCallback {
        void handNext(Intent data, Bundle resultBundle);
    }
}
