/*
 * Runs third-party account sign-in into HnID for a hosting activity. loginThirdAccount stores the
 * caller's bundle and account type, and login() then starts the provider-specific auth. A
 * successful auth caches the provider profile in ThirdInfoCacheManager under the openID and calls
 * getSiteIdForThirdLogin. GetSiteIDCallback then either routes an account with no HnID into the
 * bind, register or quick-login pages, or sends userThirdLogin. Its ThirdAuthRequestCallback
 * handles risk errors, birthday setup and success; handleThirdLoginSuccess builds mHnAccount and
 * finishes through agreement checks, saving and loginFinish. Pages are opened with
 * startActivityForResult and report back through onActivityResult, and the steps share the site
 * domains, mBundle and mHnAccount, so loginThirdAccount must run first.
 */
package com.hihonor.hnid.third;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.util.UIUtil;
import com.ixdario.fido.asmapi.GetUserSiteIdRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixdario.fido.asmapi.LoginCallback3;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.ixdario.fido.asmapi.SimpleRegisterRequest;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.auth.HnLoginAuth;
import com.hihonor.hnid.auth.IThirdLoginAuth;
import com.hihonor.hnid.auth.WeixinAuth;
import com.hihonor.hnid.auth.google.GoogleLogin;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.constant.HnAccountConstants.ThirdAccountType;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.core.utils.RegBirthday;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdAuthInfoCallBack;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid.datatype.WeixinAuthInfoCallBack;
import com.hihonor.hnid.ui.OpenWexinFastLoginActivity;
import com.hihonor.hnid.ui.ThirdAccountContract;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.login.LogInRegRetInfo;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.CheckPhoneCase;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.welmevia.ThirdLogin;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * third account Login Processing Class
 */
public class ThirdAccountLogin implements ThirdAccountContract.View,
        HnLoginAuth.ThridAccountLoginCallback {
    private static final String TAG = "ThirdAccountLogin";
    /**
     * Request codes come from ordinal() of the RequestActivity enum, so reordering that enum
     * changes the codes that activityResultThirdLogin compares against.
     */
    private static final int BIND_WEIXIN_ACCOUNT_REQUEST_CODE =
            HnAccountConstants.RequestActivity.RequestCode_WeixinActivity.ordinal();
    private static final int BIND_WEIBO_ACCOUNT_REQUEST_CODE =
            HnAccountConstants.RequestActivity.RequestCode_SinaActivity.ordinal();
    private static final int BIND_QQ_ACCOUNT_REQUEST_CODE =
            HnAccountConstants.RequestActivity.RequestCode_TencentActivity.ordinal();
    /**
     * Sent by goToCheckIdentity; a RESULT_OK with this code makes activityResultThirdLogin replay
     * handleThirdLoginSuccess with the returned extras.
     */
    private static final int REQUEST_CHECK_IDENTITY_CODE =
            HnAccountConstants.RequestActivity.RequestCode_Third_CheckIdentity.ordinal();
    /**
     * Sent by executeGetUserInfo; any result with this code finishes the login once mHnAccount is
     * set, whatever the result code.
     */
    private static final int REQUEST_BIND_VERIFY_PHONE_CODE =
            HnAccountConstants.RequestActivity.RequestCode_Third_Bind_Verify_Phone.ordinal();
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    //Facebook
    private static final String FB_BIRTHDAY = "birthday";
    private static final String FB_EMAIL = "email";
    private static final String FB_TOKEN_FOR_BUSINESS = "token_for_business";
    private static final String FB_FILELDS = "fields";
    private static final String FB_GETPARMS = "id,name,email,token_for_business,birthday";
    private static final String GOOGLE_PERSON_FIELD_BIRTHDAY = "birthdays";
    private static final String GOOGLE_GET_CONTENT = "people/me";
    private static final int HEAD_SIZE = 1080;
    private static final int NEED_TWO_STEP = 1;
    /**
     * Callback of the most recent userThirdLogin request; setBirthdaySuccess reads its openID, so
     * a login request must have been sent before that call.
     */
    ThirdAuthRequestCallback mLogincallBack;
    /**
     * Reset to null by every login() call; only a non-null value sends the FACEBOOK type through
     * sendGetDateNowRequest before the not-registered flow.
     */
    private RegBirthday mThirdAccountBirthday = null;
    /**
     * Filled by GetDateNowCallBack from the server date as year, 1-based month and day, and passed
     * on next to the third account birthday.
     */
    private RegBirthday mThirdServerDay = null;
    /**
     * Login result held by dealSetBirthday while the birthday page is open; setBirthdaySuccess
     * feeds it back into handleThirdLoginSuccess.
     */
    private Bundle mLoginSetBidthdaySaveBundle;
    private UseCaseHandler mUseCaseHandler;
    private BroadcastReceiver mWeixinLoginRespBroadcastReceiver;
    private HnAccount mHnAccount;
    private Activity mActivity;
    /**
     * Result bundle of the last successful third login; loginFinish, saveAccountAfterLogin and
     * loginAgreementSuccess read flag, accountType and userName from it.
     */
    private Bundle mLoginedAccountBundle;
    /**
     * Numeric type code sent with the email lookup in handleInvalidUserID; only GOOGLEPLUS,
     * FACEBOOK and TWITTER assign it, and other types keep the previous value.
     */
    private String thirdAccountType = "-1";
    /**
     * Site domain, OAuth domain and home zone come from the first SiteInfo of the site lookup and
     * are applied to later requests by setRequestDomain.
     */
    private String mSiteDomain = "";
    private String mOauthDomain = "";
    private int mHomeZone = 0;
    private String mFullUserName;
    /**
     * Caller bundle from loginThirdAccount; its extras are merged into every page intent, so its
     * keys override extras set earlier on the same intent.
     */
    private Bundle mBundle;
    /**
     * mCallingPackageName not null
     */
    private String mCallingPackageName = "com.hihonor.id";
    private String mTransID;
    /**
     * Read from the intent's start_activity_way extra with Default as fallback, and forwarded to
     * the next page as an ordinal.
     */
    private HnAccountConstants.StartActivityWay mStartActivityWay;
    private String mTopActivity;
    private HnAccountConstants.ThirdAccountType mThirdAccountType;
    private String mCountryCode;
    private String mRequestTokenType;
    private HttpRequestExtraParams extraParams;
    private String mLoginLevel;
    private AlertDialog nodataDLg;
    private WeixinAuth mWeiXinAuth;
    LoginCallback3 iStartupGuide;
    /**
     * Starts as an empty TransInfo so loginReport can report before loginThirdAccount replaces it
     * from the transinfo extra.
     */
    protected TransInfo mTransInfo = new TransInfo("", "", "");

    /**
     * One UseCaseHandler on the shared thread-pool scheduler runs the CheckPhoneCase and
     * GetCloudTime use cases for this instance.
     */
    public ThirdAccountLogin(Activity activity, LoginCallback3 callback) {
        this.mActivity = activity;
        iStartupGuide = callback;
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
    }

    /**
     * Dialogs are registered only with the two known host base classes; for any other host the
     * dialog is still shown by the caller but not managed.
     */
    private void addManagedDialog(Dialog dialog) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).addManagedDialog(dialog);
        } else if (mActivity instanceof Base20Activity) {
            ((Base20Activity) mActivity).addManagedDialog(dialog);
        }
    }

    /**
     * Checks whether the third account's email is already a HnID. An unregistered email leads to
     * the register page after the GOOGLEPLUS birthday lookup, a registered one to
     * ThirdQuickLoginActivity, and other failures to the not-bound flow.
     */
    private void checkAccountStatus(final Bundle bundle, final int siteID, final String strAccessToken, final String strAccessTokenSecret, final String strOpenID, final HnAccountConstants.ThirdAccountType thirdAccountType, final String nickName, final String
            thirdEmail) {
        // Without an activity there is no context for the device info of the check, so the flow
        // goes straight to the not-bound handling.
        if (mActivity == null) {
            LogX.i(TAG, "checkAccountStatus mActivity is null", true);
            thirdNotBindAccount(bundle, siteID, strAccessToken, strAccessTokenSecret, strOpenID, thirdAccountType);
            return;
        }
        // check whether the third account email already exists as a HnID

        final CheckPhoneCase.RequestValues checkIsExsitValues = new CheckPhoneCase.RequestValues(
                DeviceInfo.getDeviceInfo(mActivity), "1", thirdEmail, true);
        // The check runs on the use-case thread pool; the callbacks below decide the next page
        // from the exist flag or the error code.
        mUseCaseHandler.execute(new CheckPhoneCase(), checkIsExsitValues, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle bundle) {
                // LoginLevelUtils.shouldUserRegister decides from this exist value whether the
                // email still needs a HnID registered.
                String exist = bundle.getString("exist");
                // Both outcomes carry the tokens, nickname and email, with third_account_status 1
                // and isFromThirdBind set for the next page.
                final Intent intentTemp = getPramsIntent(strAccessToken, strAccessTokenSecret, strOpenID, thirdAccountType);
                intentTemp.putExtra("nickName", nickName);
                intentTemp.putExtra("extraUserAccount", thirdEmail);
                intentTemp.putExtra("third_eamil_address", thirdEmail);
                intentTemp.setPackage("com.hihonor.id");
                intentTemp.putExtra("isFromThirdBind", true);
                intentTemp.putExtra("third_account_status", 1);

                if (LoginLevelUtils.shouldUserRegister(exist)) {
                    //not a HnId yet, need register hnId first.
                    getGoogleAccountBirthday(intentTemp, thirdEmail);
                } else {
                    // The progress dialog is closed here because the quick-login page opens
                    // directly; the register path closes it after the birthday lookup.
                    dismissDialog();
                    intentTemp.setClassName(mActivity, "com.hihonor.hnid.ui.common.login.ThirdQuickLoginActivity");
                    goToQuickLoginOrRegisterActivity(intentTemp);
                }
            }

            @Override
            public void onError(Bundle errorBundle) {
                if (errorBundle != null) {
                    ErrorStatus errorStatus = errorBundle.getParcelable("requestError");
                    if (errorStatus != null && 70002409 == errorStatus.getErrorCode()) {
                        //Account not register need register HnId
                        final Intent intent = getPramsIntent(strAccessToken, strAccessTokenSecret, strOpenID, thirdAccountType);
                        intent.putExtra("nickName", nickName);
                        intent.setPackage("com.hihonor.id");
                        intent.putExtra("third_eamil_address", thirdEmail);
                        intent.putExtra("third_account_status", 1);
                        intent.putExtra("isFromThirdBind", true);
                        getGoogleAccountBirthday(intent, thirdEmail);
                        return;
                    }
                }
                // A null error bundle or any other error code, including an ErrorStatus-less
                // failure, continues as a third account not bound to a HnID.
                LogX.i(TAG, "checkAccountStatus onError", true);
                thirdNotBindAccount(errorBundle, siteID, strAccessToken, strAccessTokenSecret, strOpenID, thirdAccountType);
            }

            @Override
            public void onProcess(Bundle bundle) {
                // Intermediate results go to CallbackDefaults, which dispatches them on this
                // callback.
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });

    }

    /**
     * Opens the page that binds the third account to a HnID.
     *
     * @param intent                   request intent
     * @param isAccountExistInChineseWap false marks the third account status as not logged in
     */
    private void commonBindHnID(Intent intent, boolean isAccountExistInChineseWap) {

        // Status 3 is written only for accounts not found as existing; with true, the caller's
        // status value stays in the intent.
        if (!isAccountExistInChineseWap) {
            intent.putExtra("third_account_status", 3);
        }
        // Same fallback as goToQuickLoginOrRegisterActivity: with no start_activity_way extra the
        // Default way is used, so the ordinal below cannot fail on null.
        mStartActivityWay = (HnAccountConstants.StartActivityWay) intent.getSerializableExtra("start_activity_way");
        if (mStartActivityWay == null) {
            mStartActivityWay = HnAccountConstants.StartActivityWay.Default;
        }

        // From one-key login the bind goes to OneKeyThirdLoginActivity with the security phone,
        // and the site is taken from the site table entry for the CN ISO code.
        if (iStartupGuide.isFromOneKeyLogin()) {
            intent.setClassName(mActivity, "com.hihonor.hnid.ui.common.login.onekey.OneKeyThirdLoginActivity");
            String securityPhone = iStartupGuide.getSecurityPhone();
            intent.putExtra("showPhoneNum", securityPhone);
            intent.putExtra("isFromThird", true);
            intent.putExtra("isFromThirdBind", true);

            String isoCode = "CN";
            int siteId = 1;

            SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(isoCode);
            if (siteCountryInfo != null) {
                // A stored site ID of 0 keeps the default 1, for example site 0 gives siteId 1
                // while site 5 gives 5; an empty ISO code keeps CN. Neither extra is put when no
                // table entry exists.
                siteId = (siteCountryInfo.getmSiteID() == 0) ? siteId : siteCountryInfo.getmSiteID();
                intent.putExtra("siteId", siteId);
                isoCode = TextUtils.isEmpty(siteCountryInfo.getISOCode()) ? isoCode : siteCountryInfo.getISOCode();
                intent.putExtra("countryIsoCode", isoCode);
            }
        } else {
            // An overseas build with a GOOGLEPLUS, TWITTER or FACEBOOK login opens LoginActivity
            // as a third login; every other case opens ThirdAccountCheckActivity.
            if (Features.isOverSeaVersion() && isOverSeaThirdAccountLogin()) {
                intent.putExtra("delthirdtype", mThirdAccountType);
                intent.putExtra("isThirdLogin", true);
                intent.setClassName(mActivity, "com.hihonor.hnid.ui.common.login.LoginActivity");
            } else {
                intent.setClassName(mActivity, "com.hihonor.hnid.ui.common.login.ThirdAccountCheckActivity");
            }
        }
        // These common extras match those of goToQuickLoginOrRegisterActivity; topActivity falls
        // back to StartUpGuideLoginActivity when the caller gave none.
        intent.putExtra("isFromGuide",false);
        intent.putExtra("transID", mTransID);
        intent.putExtra("startActivityWay", mStartActivityWay.ordinal());
        intent.putExtra("requestTokenType", mRequestTokenType);
        intent.putExtra("topActivity", TextUtils.isEmpty(mTopActivity)? "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity" : mTopActivity);
        // mBundle is merged last, so any of its keys replace the values written above.
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // The page is started for the RequestCode_LoginActivity result; activityResultThirdLogin
        // does not match that code, so its result only dismisses the progress dialog.
        mActivity.startActivityForResult(intent, HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());
    }

    /**
     * login succes and need to set Birthday,
     * send request to get server
     * time to set.
     *
     * @param bundle
     */
    private void dealSetBirthday(Bundle bundle, int siteid) {
        // The flow pauses here: GetCloudTimeCallBack opens SetLoginBirthdayActivity with the
        // server time, and setBirthdaySuccess later resumes handleThirdLoginSuccess with the saved
        // bundle.
        LogX.i(TAG, "dealSetBirthday", true);
        // Cache the logged-in account first; the result data is taken from here after the birthday is set.

        HnAccount setBirthDayHnAccount = HnAccount.buildHnAccount(bundle);

        // Only a valid account is cached, so later steps that read the memory cache see the new
        // login while the birthday page is open.
        if (setBirthDayHnAccount.isValidHnAccount()) {
            HnIDMemCache.getInstance(((Activity) mActivity).getApplicationContext()).setCachedHnAccount(setBirthDayHnAccount);
        }
        mLoginSetBidthdaySaveBundle = bundle;

        // Cloud time is requested for the login's site and the domain from the site lookup; the
        // callback keeps the site ID to pass to the birthday page.
        GetCloudTime.RequestValues cloudTimeRequest = new GetCloudTime.RequestValues(1, siteid, mSiteDomain, false);
        mUseCaseHandler.execute(new GetCloudTime(), cloudTimeRequest, new GetCloudTimeCallBack(siteid));
    }

    private void doFaceBookLogin() {
    }

    /**
     * Starts with isCheck true; error codes -2 and 4 restart the login with isCheck false, 12501
     * ends it without a dialog, and any other code shows the generic error dialog.
     */
    private void doGoogleLogin(final boolean isCheck) {
        GoogleLogin.doGoogleLogin(mActivity, isCheck, new GoogleLogin.GoogleCallback() {
            @Override
            public void call(ThirdAuthInfo thirdAuthInfo) {
                // A success without auth info is treated as a failure and shows the
                // unable-to-get-data dialog.
                if (thirdAuthInfo != null) {
                    handleGoogleAuthSuccess(thirdAuthInfo);
                } else {
                    LogX.i(TAG, "doGoogleLogin thirdAuthInfo is null. --->>> ", true);
                    showErrorDialog();
                }
            }

            @Override
            public void error(int errorCode) {
                LogX.i(TAG, "doGoogleLogin onError. --->>> " + errorCode, true);

                if (errorCode == -2) {
                    doGoogleLogin(false);
                    return;
                }
                if (errorCode == 12501) {
                    return;
                }
                if (errorCode == 4) {
                    doGoogleLogin(false);
                    return;
                }
                showErrorDialog();
            }
        });
    }

    /**
     * The auth result returns through onActivityResult with request code 8888, which hands it to a
     * new HnLoginAuth with this object as its callback.
     */
    private void doHWLogin() {
        HnLoginAuth accountCommAgent = new HnLoginAuth();
        accountCommAgent.login(mActivity);
    }

    private void doSinaLogin() {
    }

    private void doTencentLogin() {
    }

    /**
     * Auth runs through the factory login for type 22; on success the profile is cached and the
     * site lookup runs with the union ID, while cancel and the error callbacks only close the
     * progress dialog.
     */
    private void doWeiXinLogin() {
        IThirdLoginAuth loginAuth = ThirdLoginAuthFactory.makeLoginAuth("22");
        loginAuth.login(mActivity, new WeixinAuthInfoCallBack() {
            @Override
            public void onSuccess(ThirdAuthInfo thirdAuthInfo) {
                loginReport("weiXin authentication success");
                String openID = thirdAuthInfo.getOpenID();
                String unionID = thirdAuthInfo.getUnionID();
                String accessToken = thirdAuthInfo.getAccessToken();
                String accessTokenSecret = thirdAuthInfo.getAccessTokenSecret();
                String nickName = thirdAuthInfo.getNickName();
                String headUrl = thirdAuthInfo.getHeadUrl();
                String thirdEmail = thirdAuthInfo.getThirdEmail();

                // Without an openID there is no key for the profile cache or the site lookup, so
                // the login stops here.
                if (TextUtils.isEmpty(openID)) {
                    LogX.i(TAG, "doWeiXinLogin openId is null", true);
                    return;
                }

                // The cached entry, tagged with type 22, is what later steps read for nickname and
                // email by openID.
                ThirdInfoCacheManager.getInstance().setThirdUserInfo(openID, new ThirdAuthInfo.Builder(openID, accessToken, accessTokenSecret, openID)
                        .addExtendInfo(nickName, headUrl, thirdEmail).addThirdType("22").build());

                // The union ID is passed in the strUinionID slot, which becomes the account key of
                // GetUserSiteIdRequest.
                getSiteIdForThirdLogin("22", openID, accessToken, unionID, accessTokenSecret);
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
            }

            @Override
            public boolean isHandleAuthCodeBySelf() {
                // Returning false leaves auth-code handling to the auth library, so
                // handleAuthCodeBySelf only closes the dialog.
                return false;
            }

            @Override
            public void handleAuthCodeBySelf(Intent intent) {
                dismissDialog();
            }

            @Override
            public void authCodeRespSuccess() {
            }

            @Override
            public void authCodeRespError() {
                dismissDialog();
            }
        });
    }

    /**
     * Loads the account list of the logged-in user. With no phone in it the login finishes at
     * once; otherwise VerifyMobilePhonePromptActivity opens, and its result under
     * REQUEST_BIND_VERIFY_PHONE_CODE finishes the login.
     */
    private void executeGetUserInfo() {
        LogX.i(TAG, "executeGetUserInfo init.", true);
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(mHnAccount.getUserIdByAccount(), 1001000000, 3);

        showProgressDialog(mActivity.getString(R.string.CS_logining_message));

        UseCaseHandler handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        handler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                dismissDialog();
                ArrayList<UserAccountInfo> accountInfoList = bundle.getParcelableArrayList("accountsInfo");
                // UserAccountInfo.hasPhone decides between finishing with the account name and
                // asking the user to verify a phone.
                if (!UserAccountInfo.hasPhone(accountInfoList)) {
                    loginFinish(mHnAccount.getAccountName());
                    return;
                }
                Intent intent = new Intent();
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.verify.VerifyMobilePhonePromptActivity");
                intent.putExtra("user_account_info_list", accountInfoList);
                mActivity.startActivityForResult(intent, REQUEST_BIND_VERIFY_PHONE_CODE);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getUserInfo error", true);
                // On failure the request error bundle is shown through the host's failed-request
                // dialog, and the login is not finished.
                dismissDialog();
                showFailedDialog(bundle);
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

        });
    }

    /**
     * Returns the host's account name: a BaseActivity is asked directly, a Base20Activity reads
     * the memory-cached account, and any other host or a missing cached account gives an empty
     * string.
     */
    private String getAccountName() {

        if (mActivity instanceof BaseActivity) {
            return  ((BaseActivity) mActivity).getAccountName();
        } else if (mActivity instanceof Base20Activity) {
            HnAccount hnAccount = HnIDMemCache.getInstance(mActivity.getApplicationContext()).getHnAccount();
            if (hnAccount != null) {
                return hnAccount.getAccountName();
            }
        }
        return "";
    }

    /*
     * get Google Account Birthday infos
     */
    private void getGoogleAccountBirthday(final Intent intent, String accountName) {
        // The progress dialog is closed first; birth year, month and day are copied only when a
        // bundle arrives, but ThirdQuickRegisterActivity opens in either case with the login level
        // in sL.
        GoogleLogin.getGoogleAccountDate(mActivity, accountName, bundle -> {
            dismissDialog();
            if (bundle != null) {
                int year = bundle.getInt("yearBirth");
                int month = bundle.getInt("monthBirth");
                int day = bundle.getInt("dayBirth");
                intent.putExtra("yearBirth", year);
                intent.putExtra("monthBirth", month);
                intent.putExtra("dayBirth", day);
            }
            intent.setClassName(mActivity, "com.hihonor.hnid20.accountregister.ThirdQuickRegisterActivity");
            intent.putExtra("sL", mLoginLevel);
            goToQuickLoginOrRegisterActivity(intent);
        });
    }

    /**
     * Maps the account type to the label used in login success and failure reports; types not
     * listed give null.
     */
    private String getLoginType(HnAccountConstants.ThirdAccountType thirdAccountType) {
        if (ThirdAccountType.FACEBOOK == thirdAccountType) {
            return "facebook";
        } else if (ThirdAccountType.QQ == thirdAccountType) {
            return "qq";
        } else if (ThirdAccountType.WEIBO == thirdAccountType) {
            return "weibo";
        } else if (ThirdAccountType.WEIXIN == thirdAccountType) {
            return "weixin";
        } else if (ThirdAccountType.TWITTER == thirdAccountType) {
            return "twitter";
        } else if (ThirdAccountType.GOOGLEPLUS == thirdAccountType) {
            return "google";
        } else if (ThirdAccountType.HW == thirdAccountType) {
            return "hw";
        }
        return null;
    }

    /**
     * Base intent for the bind and register pages; email and status start as empty strings, and
     * callers that put an int status replace that value.
     */
    @NonNull
    private Intent getPramsIntent(String strAccessToken, String strAccessTokenSecret, String strOpenID, HnAccountConstants.ThirdAccountType thirdAccountType) {
        final Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.putExtra("third_access_token", strAccessToken);
        intent.putExtra("access_token_secret", strAccessTokenSecret);
        intent.putExtra("third_openid", strOpenID);
        intent.putExtra("third_account_type", thirdAccountType);
        intent.putExtra("third_eamil_address", "");
        intent.putExtra("third_account_status", "");
        intent.putExtra("transID", mTransID);
        return intent;
    }

    /**
     * Site ID for the device country from the sites that support registration; 0 when the country
     * has no entry. Only the type 24 site lookup uses it.
     */
    private int getSiteId() {
        int siteId = 0;
        final String isoCode  = BaseUtil.getCountry(mActivity);
        // An unsupported country, for example, finds no entry and leaves the 0 default as the
        // global site ID.
        SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance().getSupportRegSiteCountryInfoByISOCode(isoCode);
        if (siteCountryInfo != null) {
            siteId = siteCountryInfo.getmSiteID();
        }
        return siteId;
    }

    /**
     * Token of the current account: a BaseActivity returns its auth token, a Base20Activity the
     * cached account's token or ST, and other hosts an empty string.
     */
    private String getToken() {
        if (mActivity instanceof BaseActivity) {
            return ((BaseActivity) mActivity).getAuthToken();
        } else if (mActivity instanceof Base20Activity) {
            HnAccount hnAccount = HnIDMemCache.getInstance(mActivity.getApplicationContext())
                    .getHnAccount();
            if (hnAccount != null) {
                return hnAccount.getTokenOrST();
            }
        }
        return "";
    }

    /**
     * Opens the two-step verification page for a third login, carrying everything needed to resend
     * it in UserThirdLoginData; the result returns under REQUEST_CHECK_IDENTITY_CODE.
     */
    private void goToCheckIdentity(int siteId, String userId, String accountName,
            String accountType,
            ArrayList<UserAccountInfo> checkIdentityUserAccountInfoList, String thirdOpenId,
            String thirdOpenAt, String allSentlist, String accessTokenSecret) {
        LogX.i(TAG, "userThirdLogin goToCheckIdentity", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.welmevia.verify.VerifyWelmeViaActivity");
        intent.putExtra("login_type_flag", new ThirdLogin());
        intent.putExtra("allsentlist", allSentlist);
        intent.putExtra("isLogin", false);
        intent.putExtra("siteId", siteId);
        intent.putExtra("thirdlogintwostep", true);
        // The site, auth values and domains from the site lookup travel with the page so the
        // verified login goes to the same site.
        intent.putExtra("userthirdlogindata",
                new UserThirdLoginData(siteId, accountType, thirdOpenId,
                        thirdOpenAt, mRequestTokenType, accessTokenSecret, mSiteDomain, mOauthDomain, mHomeZone));
        intent.putExtra("userName", userId);
        intent.putExtra("accountType", accountType);
        intent.putExtra("userId", accountName);
        intent.putExtra("THIRD_OPENID", thirdOpenId);
        intent.putExtra("THIRD_OPENAT", thirdOpenAt);
        intent.putExtra("THIRD_REQUESTTOKENTYPE", mRequestTokenType);
        intent.putExtra("THIRD_AT_SECRET", accessTokenSecret);
        intent.putExtra("userinfolist",
                checkIdentityUserAccountInfoList);
        intent.putExtra("transID", mTransID);
        // The host intent's extras are merged last and replace any extras of the same name set
        // above.
        intent.putExtras(mActivity.getIntent());
        /**
         *  Input email code page for Google Account creation
         */
        if (Features.isOverSeaVersion() && !TextUtils.isEmpty(thirdOpenId)) {
            intent.putExtra("google_get_email_code_type", true);
        }
        mActivity.startActivityForResult(intent, REQUEST_CHECK_IDENTITY_CODE);
    }

    /**
     * Adds the common third-login extras to an intent whose target class the caller has already
     * set, then starts it for the RequestCode_LoginActivity result.
     */
    private void goToQuickLoginOrRegisterActivity(Intent intent) {
        mStartActivityWay = (HnAccountConstants.StartActivityWay) intent.getSerializableExtra("start_activity_way");
        if (mStartActivityWay == null) {
            mStartActivityWay = HnAccountConstants.StartActivityWay.Default;
        }
        // delthirdtype and isThirdLogin mark the page as a third login for the account type chosen
        // in loginThirdAccount.
        intent.putExtra("delthirdtype", mThirdAccountType);
        intent.putExtra("isThirdLogin", true);
        intent.putExtra("requestTokenType", mRequestTokenType);
        intent.putExtra("startActivityWay", mStartActivityWay.ordinal());
        intent.putExtra("transID", mTransID);
        intent.putExtra("isFromGuide",false);
        intent.putExtra("topActivity", TextUtils.isEmpty(mTopActivity)? "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity" : mTopActivity);
        if(mBundle != null){
            intent.putExtras(mBundle);
        }
        mActivity.startActivityForResult(intent, HnAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());
    }

    /**
     * Caches the authorized profile under the openID with type 24, then looks up the site by the
     * union ID.
     */
    private void handleGoogleAuthSuccess(ThirdAuthInfo thirdAuthInfo) {
        final String openID = thirdAuthInfo.getOpenID();
        String uinionID = thirdAuthInfo.getUnionID();
        final String accessToken = thirdAuthInfo.getAccessToken();
        String accessTokenSecret = thirdAuthInfo.getAccessTokenSecret();
        String nickName = thirdAuthInfo.getNickName();
        String headUrl = thirdAuthInfo.getHeadUrl();
        String thirdEmail = thirdAuthInfo.getThirdEmail();

        ThirdInfoCacheManager.getInstance().setThirdUserInfo(openID, new ThirdAuthInfo.Builder(openID, accessToken, accessTokenSecret, openID)
                .addExtendInfo(nickName, headUrl, thirdEmail).addThirdType("24").build());

        getSiteIdForThirdLogin("24", openID, accessToken, uinionID, accessTokenSecret);

    }

    /**
     * Handles a third account that is not registered as a HnID. <br>
     *
     * @param goToAccountCheck  intent for the next page
     * @param strOpenID         OpenId
     * @param siteID            site ID
     * @param bundle            result bundle used for reporting
     */
    private void handleInvalidUserID(Intent goToAccountCheck, String strOpenID,
            int siteID, Bundle bundle) {
        // Handles a third account with no HnID: it reports the event, then either checks the
        // cached email for an existing HnID or opens the bind page with status 3.
        LogX.i(TAG, "third account not registered", true);
        // A result without accountType takes it from the current mHnAccount so the report carries
        // a type.
        if (bundle != null) {
            if (TextUtils.isEmpty(bundle.getString("accountType")) && mHnAccount != null) {
                bundle.putString("accountType", mHnAccount.getAccountType());
            }
        }
        HiAnalyticsUtil.getInstance().OMReport("881802010033", mCallingPackageName,
                "0", "0011", "third account not registered", "0",
                "thirdAccountLogin", "HonorID_APK/thirdAccountLogin", "", bundle);

        // Only non-China account types with a cached, non-empty email go to the email lookup; all
        // others bind straight away.
        if(!PropertyUtils.isChinaThirdAccount(mThirdAccountType) && ThirdInfoCacheManager.getInstance().getThirdInfo(strOpenID) != null
                && !TextUtils.isEmpty(ThirdInfoCacheManager.getInstance().getThirdInfo(strOpenID).getThirdEmail())) {
            LogX.i(TAG, "thirdAccountEmail was not empty,GetUserSiteIdRequest", true);
            // The lookup uses numeric codes: GOOGLEPLUS sends 24, FACEBOOK 27 and TWITTER 25.
            if(ThirdAccountType.GOOGLEPLUS == mThirdAccountType) {
                thirdAccountType = "24";
            } else if (ThirdAccountType.FACEBOOK == mThirdAccountType) {
                thirdAccountType = "27";
            } else if(ThirdAccountType.TWITTER == mThirdAccountType) {
                thirdAccountType = "25";
            }
            // The email is the lookup key; CheckAccountCallBack receives the pending intent and
            // email to pick the next page.
            HttpRequest httpRequest = new GetUserSiteIdRequest(ThirdInfoCacheManager.getInstance().getThirdInfo(strOpenID).getThirdEmail(), "", thirdAccountType, "", "", "");
            // The lookup is pinned to the site of the original result.
            httpRequest.setGlobalSiteId(siteID);
            RequestAgent.get(mActivity).addTask(new RequestTask.Builder(mActivity,
                    httpRequest, new CheckAccountCallBack(mActivity, goToAccountCheck,
                    ThirdInfoCacheManager.getInstance().getThirdInfo(strOpenID).getThirdEmail())).build());
        } else {
            // The progress dialog is closed before commonBindHnID opens the bind page.
            dismissDialog();
            LogX.i(TAG, "thirdAccountEmail was empty", true);
            commonBindHnID(goToAccountCheck, false);
        }
    }

    /**
     * check third account Login Success
     */
    private void handleThirdLoginSuccess(Context mActivity, String strOpenID, Bundle resultBundle) {
        // Entry for a finished third login, whether from the request callback, the birthday resume
        // or the identity check result. A userId of -1 means no HnID is bound; any other value
        // completes the login.
        LogX.i(TAG, "userThirdLogin success", true);
        // A missing result only closes the progress dialog and ends the flow.
        if (resultBundle == null) {
            dismissDialog();
            return;
        }
        // Kept for the later steps, which read flag, accountType and userName from it.
        mLoginedAccountBundle = resultBundle;

        String token = resultBundle.getString("token");
        String userId = resultBundle.getString("userId");
        String cookie = resultBundle.getString("cookie");
        int siteID = resultBundle.getInt("siteId");
        String userName = resultBundle.getString("userName");
        String tokenType = resultBundle.getString("tokenType");
        String deviceId = resultBundle.getString("deviceId");
        String subDeviceId = resultBundle.getString("subDeviceId");
        String deviceType = resultBundle.getString("deviceType");
        String accountType = resultBundle.getString("accountType");
        String accountName = resultBundle.getString("accountName");
        String loginUserName = resultBundle.getString("loginUserName");
        String countryIsoCode = resultBundle.getString("countryIsoCode");
        String uuid = resultBundle.getString("uuid");
        String strAccessToken = resultBundle.getString("thirdAccessToken");
        String strAccessTokenSecret = resultBundle.getString("accessTokenSecret");
        String strOpenID3 = resultBundle.getString("thirdOpenID");
        String auDeviceId = resultBundle.getString("udid");
        String siteDomain = resultBundle.getString("siteDomain");
        String oauthDomain = resultBundle.getString("oauthDomain");
        String ageGroupFlag = resultBundle.getString("ageGroupFlag");
        String totpK = resultBundle.getString("totpK");
        String timeStep = resultBundle.getString("timeStep");
        int homeZone = resultBundle.getInt("homeZone", 0);

        // Cache the third account info under the returned openID
        if (!TextUtils.isEmpty(strOpenID)) {
            // The profile cached under the openID used for auth is stored again under the openID
            // the server returned. An empty openID, as the activity-result path passes, skips this
            // step.
            ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(
                    strOpenID);
            ThirdInfoCacheManager.getInstance()
                    .setThirdUserInfo(strOpenID3, thirdAuthInfo);
        }
        // Stored preferences for the host's current account name are cleared before the new
        // account is built.
        if (AccountInfoPreferences.getInstance(mActivity).containsKey(getAccountName())) {
            AccountInfoPreferences.getInstance(mActivity).deleteKey(getAccountName());
        }
        // The display name comes from userName but is replaced when accountName is present; for
        // the non-third account type 2 it is formatted as a China phone number.
        String thirdName = StringCommonUtil.checkThirdName(userName, accountType);
        if (!TextUtils.isEmpty(accountName)) {
            thirdName = StringCommonUtil.checkThirdName(accountName, accountType);
        }
        if (!BaseUtil.isThirdAccount(accountType)) {
            if ("2".equals(accountType)) {
                thirdName = BaseUtil.getChinaPhoneNum(thirdName);
            }
        }
        String homeCountry = resultBundle.getString("homeCountry");
        String appBrand = resultBundle.getString("appBrand");
        String realName = resultBundle.getString("realName");
        if (!TextUtils.isEmpty(realName)) {
            // The real name arrives URL-encoded; if UTF-8 decoding throws, the encoded text is
            // kept.
            try {
                realName = URLDecoder.decode(realName, "UTF-8");
            } catch (UnsupportedEncodingException exception) {
                LogX.i(TAG, "ThirdAccountLogin error:" + exception.getMessage(), true);
            }
        }
        String idCardCode = resultBundle.getString("idCardCode");
        String verifyResult = resultBundle.getString("verifyResult");
        String idCardExpiryDate = resultBundle.getString("idCardExpiryDate");
        // A result without a login level defaults to 1.
        String sl = resultBundle.getString("sL", "1");
        // mHnAccount is rebuilt from the result for each login; the rest of the flow saves and
        // finishes with this object.
        mHnAccount = HnAccount.buildHnAccount(thirdName, tokenType,
                token, userId, siteID, cookie,
                deviceId, subDeviceId, deviceType,
                accountType, loginUserName,
                thirdName, countryIsoCode, uuid, totpK, timeStep, auDeviceId,
                homeCountry, siteDomain, oauthDomain, homeZone, appBrand,
                sl, "00000", resultBundle.getBoolean("hasPwd", true), realName, idCardCode,
                verifyResult, idCardExpiryDate);
        mHnAccount.setAgeGroupFlag(ageGroupFlag);
        mHnAccount.setFamilyGroupFlag(resultBundle.getString("familyGroupFlag"));
        // Login levels that LoginLevelUtils treats as mid-level mark the account with login method
        // 11000.
        if (LoginLevelUtils.shouldMidLogin(sl)) {
            mHnAccount.setLoginMethod("11000");
        }
        // A userId of -1 means the server found no HnID bound to this third account.
        if ("-1".equals(userId)) {
            // On overseas builds, a GOOGLEPLUS login with a cached email is first checked as an
            // existing HnID by email.
            if (Features.isOverSeaVersion() && ThirdAccountType.GOOGLEPLUS == mThirdAccountType) {
                ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(
                        strOpenID3);
                if (thirdAuthInfo != null && !TextUtils.isEmpty(thirdAuthInfo.getThirdEmail())) {
                    checkAccountStatus(resultBundle, siteID, strAccessToken, strAccessTokenSecret, strOpenID3,
                            mThirdAccountType, thirdAuthInfo.getNickName(), thirdAuthInfo.getThirdEmail());
                    return;
                }
            }
            //Third account not registry HnID
            final Intent intent = new Intent();
            // The intent merges mBundle, the third auth values and finally the whole result
            // bundle, whose keys win over the earlier ones.
            intent.putExtras(mBundle);
            intent.putExtra("third_access_token", strAccessToken);
            intent.putExtra("third_openid", strOpenID3);
            intent.putExtra("access_token_secret", strAccessTokenSecret);
            intent.putExtra("third_account_type", mThirdAccountType);
            intent.putExtra("third_eamil_address", "");
            intent.putExtra("third_account_status", "");
            intent.putExtra("transID", mTransID);
            intent.putExtras(resultBundle);
            // A FACEBOOK login with a birthday first fetches the server date so both dates reach
            // the next page; otherwise the not-registered handling runs directly.
            if (ThirdAccountType.FACEBOOK == mThirdAccountType && mThirdAccountBirthday != null) {
                sendGetDateNowRequest(intent, siteID, strOpenID3);
            } else {
                handleInvalidUserID(intent, strOpenID3, siteID, resultBundle);
            }
        } else {
            //have hnid account
            String agrFlags = resultBundle.getString("agrFlags");
            // When the common agreement must be updated, the account is cached and the startup
            // guide asks the user before loginAgreementSuccess; with no guide the login completes
            // directly.
            boolean isCommonAgreeNeedUpdate = BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode,true);
            if (isCommonAgreeNeedUpdate && iStartupGuide != null) {
                HnIDMemCache.getInstance(mActivity).setCachedHnAccount(mHnAccount);
                iStartupGuide.thirdLoginGetUserArgs(resultBundle, agrFlags, mHnAccount);
            } else {
                loginAgreementSuccess();
            }
        }
    }

    /**
     * Each of these host checks returns false when the host is not a Base20Activity.
     */
    private boolean isLoginOrRegisterBySmsActivity() {
        Base20Activity activity = toBase20Activity();
        if (activity == null) {
            return false;
        }
        return activity.isLoginOrRegisterBySmsActivity();
    }

    private boolean isOneKeyLoginActivity() {
        Base20Activity activity = toBase20Activity();
        if (activity == null) {
            return false;
        }
        return activity.isOneKeyLoginActivity();
    }

    private boolean isStartUpGuideLoginActivity() {
        Base20Activity activity = toBase20Activity();
        if (activity == null) {
            return false;
        }
        return activity.isStartUpGuideLoginActivity();
    }

    /**
     * user choose to use a Third Account to login
     */
    private void login(HnAccountConstants.ThirdAccountType thirdAccountType) {
        // The birthday is cleared on every new attempt so a previous FACEBOOK birthday cannot
        // reach this login.
        mThirdAccountBirthday = null;
        switch (thirdAccountType) {
            case QQ: {
                doTencentLogin();
                break;
            }
            case WEIXIN: {
                doWeiXinLogin();
                break;
            }
            case WEIBO: {
                doSinaLogin();
                break;
            }
            case GOOGLEPLUS: {
                doGoogleLogin(true);
                break;
            }
            case TWITTER: {
                doTwitterLogin();
                break;
            }
            case FACEBOOK: {
                doFaceBookLogin();
                break;
            }
            case HW: {
                doHWLogin();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * login third user account to HnID
     */
    private void loginFinish(String account) {
        // Builds the result intent with the login bundle, the account and a LogInRegRetInfo
        // bundle. Startup-guide, SMS and one-key hosts receive it through
        // iStartupGuide.checkLogin; any other host starts StartUpGuideLoginActivity with it.
        LogX.i(TAG, "loginFinish start.", true);

        Intent intent = new Intent();
        intent.putExtra("bundle", mLoginedAccountBundle);
        intent.putExtra("authAccount", account);
        // CLEAR_TOP matters only for the fallback start below, which brings an existing guide page
        // to the top instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // LogInRegRetInfo takes the name and token from the host, as resolved by getAccountName
        // and getToken.
        intent.putExtras(new LogInRegRetInfo(true, getAccountName(),
                HnAccountConstants.HONOR_ACCOUNT_TYPE, getToken()).toBundle());

        if (isStartUpGuideLoginActivity()) {
            iStartupGuide.checkLogin(intent);
        } else if (isLoginOrRegisterBySmsActivity()) {
            iStartupGuide.checkLogin(intent);
        } else if (isOneKeyLoginActivity()) {
            iStartupGuide.checkLogin(intent);
        } else {
            intent.setClassName(mActivity, "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity");
            mActivity.startActivity(intent);
        }
    }

    /**
     * after user Login
     * if success, save hnid account info, user info and set some configs
     * if fail, log it
     */
    private void saveAccountAfterLogin(HnAccount hnAccount, String flag) {
        // Saves the logged-in account and its third name, then either finishes or first asks for
        // phone verification depending on the flag. Without an activity or account, or with an
        // invalid account, it only logs.
        if (mActivity == null) {
            LogX.w(TAG, "mActivity is null", true);
            return;
        }
        if(hnAccount == null) {
            LogX.w(TAG, "param invalid", true);
            return;
        }
        // The memory cache receives the mHnAccount field, which is the object
        // loginAgreementSuccess passes in.
        if(hnAccount.isValidHnAccount()){
            //Update the HnID account information in memory
            HnIDMemCache.getInstance(mActivity).saveHnAccount(mHnAccount,false);

            //update userData
            String accountType = hnAccount.getAccountType();
            String userName = hnAccount.getAccountName();
            // Type and name from the login result bundle take precedence over those of the account
            // object.
            if(mLoginedAccountBundle != null) {
                accountType = mLoginedAccountBundle.getString("accountType");
                userName = mLoginedAccountBundle.getString("userName");
            }

            String thirdName = StringCommonUtil.checkThirdName(userName, accountType);
            HnAccountManagerBuilder.getInstance(mActivity).setUserData(mActivity, userName,
                    "thirdName", thirdName, false, false);

            // When the flag calls for a phone change, executeGetUserInfo runs and finishes later;
            // otherwise the login finishes here.
            if (BaseUtil.isNeedChangePhone(false, flag,
                    false, DataAnalyseUtil.isFromOOBE())) {//get account info need auth phone
                executeGetUserInfo();
            } else {
                loginFinish(hnAccount.getAccountName());
            }
        } else {
            LogX.w(TAG, "not valid account", true);
        }
    }

    /**
     * Fetches the server date for the FACEBOOK birthday check; GetDateNowCallBack continues the
     * not-registered flow whether the fetch succeeds or fails.
     */
    private void sendGetDateNowRequest(final Intent intent, int siteId, String openid) {
        LogX.i(TAG, "sendGetDateNowRequest", true);
        HttpRequest httpRequest = new GetResourceRequest(mActivity, "CloudTime", null);
        // With every error code handed to the UI callback, a failed request reaches onFail and the
        // flow still moves on.
        httpRequest.setIsUIHandlerAllErrCode(true);
        httpRequest.setGlobalSiteId(siteId);
        RequestAgent.get(mActivity).addTask(new RequestTask.Builder(mActivity, httpRequest,
                new GetDateNowCallBack(mActivity, intent, openid, siteId)).build());
    }

    //Set site URl
    private void setRequestDomain(int siteID, HttpRequest request) {
        // Applies the domains from the site lookup; empty domains leave the request's defaults,
        // while the home zone is always set, 0 if no lookup ran.
        LogX.i(TAG, "setRequestDomain start.", true);
        if (!TextUtils.isEmpty(mSiteDomain)) {
            request.setGlobalSiteId(siteID, mSiteDomain);
        }
        if (!TextUtils.isEmpty(mOauthDomain)) {
            request.setOauthDomain(mOauthDomain);
        }
        request.setHomeZone(mHomeZone);
    }

    /**
     * Shows the host's generic unable-to-get-data dialog; for a host of another type nothing is
     * shown.
     */
    private void showErrorDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showErrorDialog(R.string.CS_ERR_for_unable_get_data,
                    R.string.ql_btn_ok);
        } else if (mActivity instanceof Base20Activity) {
            ((Base20Activity) mActivity).showErrorDialog(R.string.CS_ERR_for_unable_get_data,
                    R.string.ql_btn_ok);
        }
    }

    /**
     * Closes the progress dialog, then shows a managed tips dialog with the given message.
     */
    private void showErrorDialog(int resId) {
        dismissDialog();
        AlertDialog.Builder builder = DialogHelper2.createTipsDialog(mActivity, resId,
                0);
        AlertDialog dialog = builder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }


    /**
     * Shows the host's failed-request dialog for the error bundle.
     */
    private void showFailedDialog(Bundle bundle) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showRequestFailedDialog(bundle);
        } else if (mActivity instanceof Base20Activity) {
            ((Base20Activity) mActivity).showRequestFailedDialog(bundle);
        }
    }

    /**
     * The two host base classes show progress through differently named methods.
     */
    private void showProgressDialog(String message) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showRequestProgressDialog(message);
        } else if (mActivity instanceof Base20Activity) {
            ((Base20Activity) mActivity).showProgressDialog(message);
        }
    }

    /*
     * Jump to wechat's login interface for weixin login
     */
    private void startOpenWexinFastLoginActivity(final Intent intent) {
        // Both branches start with request code 2004; only the SMS login-or-register host adds
        // loginFromLoginOrRegister so that page knows where it came from.
        if (isLoginOrRegisterBySmsActivity()) {
            intent.putExtra("loginFromLoginOrRegister", true);
            mActivity.startActivityForResult(intent, 2004);
        } else {
            mActivity.startActivityForResult(intent, 2004);
        }
    }

    /**
     * Builds the bind intent and continues the not-registered flow, fetching the server date first
     * for a FACEBOOK login with a birthday.
     */
    private void thirdNotBindAccount(Bundle bundle, int siteID, String strAccessToken, String strAccessTokenSecret, String strOpenID, HnAccountConstants.ThirdAccountType thirdAccountType) {
        Intent intentTemp = getPramsIntent(strAccessToken, strAccessTokenSecret, strOpenID, thirdAccountType);
        if (ThirdAccountType.FACEBOOK == mThirdAccountType && mThirdAccountBirthday != null) {
            sendGetDateNowRequest(intentTemp, siteID, strOpenID);
        } else {
            handleInvalidUserID(intentTemp, strOpenID, siteID, bundle);
        }
    }

    /**
     * Null for a missing host or a host that is not a Base20Activity, so the callers' host checks
     * return false.
     */
    private Base20Activity toBase20Activity() {
        if (mActivity != null && mActivity instanceof Base20Activity) {
            return (Base20Activity) mActivity;
        }
        return null;
    }

    /**
     * Sends the third login request for a found account with the site and auth values;
     * ThirdAuthRequestCallback handles the result.
     */
    private void userThirdLogin(final String accountType, final int siteId, final String openId, final String accessToken
            , final String unionId, final String userName, final String pwd, final String promptCode
            , final String accessTokenSecret, String extraSign) {
        /**
         * log for third login
         */
        LogX.i(TAG, "userThirdLogin start.", true);

        // Without a host there is no context for the request, and a finishing host gets no
        // request, only a closed progress dialog.
        if (mActivity == null) {
            LogX.i(TAG, "mActivity is null when userThirdLogin", true);
            return;
        }
        if (mActivity.isFinishing()) {
            LogX.i(TAG, "mActivity is isFinishing", true);
            dismissDialog();
            return;
        }
        /**
         * default request token type for the third login request
         */
        if (TextUtils.isEmpty(mRequestTokenType)) {
            // An empty token type defaults to the HnID app ID, and the field keeps it for later
            // pages.
            mRequestTokenType = HnAccountConstants.HNID_APPID;
            LogX.i(TAG, "userThirdLogin  reqeustTokenType:" + mRequestTokenType, true);
        }

        // appId and loginChannel stay empty strings without a bundle, but become null when the
        // bundle lacks the keys.
        String appId = "";
        String loginChannel = "";
        if (mBundle != null) {
            appId = mBundle.getString("KEY_APP_ID");
            loginChannel = mBundle.getString("loginChannel");
        }

        HttpRequest httpRequest = null;
        // On overseas builds GOOGLEPLUS logins send mLoginLevel; all other logins send a fixed
        // level of 1.
        if(Features.isOverSeaVersion() && ThirdAccountType.GOOGLEPLUS == mThirdAccountType) {
            httpRequest = new SimpleRegisterRequest(mActivity,
                accountType, openId, accessToken, mRequestTokenType, userName, pwd, promptCode,
                siteId, accessTokenSecret, appId, loginChannel, extraSign, mLoginLevel, "0",
                mBundle != null ? mBundle.getString("callingpackage") : "");
        }else {
            httpRequest = new SimpleRegisterRequest(mActivity,
                accountType, openId, accessToken, mRequestTokenType, userName, pwd, promptCode,
                siteId, accessTokenSecret, appId, loginChannel, extraSign,
                "1", "0",
                mBundle != null ? mBundle.getString("callingpackage") : "");
        }

        // extraParams comes from loginThirdAccount; its source app name also becomes the package
        // used in later reports.
        if (extraParams != null) {
            httpRequest.setExtraParams(extraParams);
            if (extraParams.getSrcAppName() != null) {
                mCallingPackageName = extraParams.getSrcAppName();
            }
        }
        // Domains must be set after building the request so it goes to the site from the lookup.
        setRequestDomain(siteId, httpRequest);
        // The callback is kept in a field because setBirthdaySuccess needs its openID later.
        mLogincallBack = new ThirdAuthRequestCallback(mActivity, siteId,
                accountType, openId, accessToken, unionId, accessTokenSecret);
        // The request task is tied to the openID and site through addHnAccount.
        RequestAgent.get(mActivity).addTask(new RequestTask.Builder(mActivity, httpRequest,
                mLogincallBack).addHnAccount(openId, siteId).build());
    }

    @Override
    public boolean activityResultThirdLogin(int requestCode, int resultCode, Intent data) {
        // Request 80000 or the identity check with RESULT_OK replays handleThirdLoginSuccess with
        // the returned extras and an empty openID. A successful identity check returns true even
        // when data is missing.
        if (80000 == requestCode
                || REQUEST_CHECK_IDENTITY_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (mActivity != null && data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        handleThirdLoginSuccess(mActivity, "", extras);
                    }
                }
                return true;
            }
        } else if (REQUEST_BIND_VERIFY_PHONE_CODE == requestCode && mHnAccount != null) {
            // The phone verification page's result finishes the login whatever its result code, as
            // long as an account was built.
            loginFinish(mHnAccount.getAccountName());
            return true;
        }
        // Every unhandled case, including a cancelled identity check, closes the progress dialog
        // and reports the result as not consumed.
        dismissDialog();
        return false;
    }

    /**
     * Builds a dialog prompting an update; it returns null for a null context, and the caller must
     * create and show the builder.
     */
    @TargetApi(17)
    public AlertDialog.Builder createVersionLowDialog(Context context) {
        if (context == null) {
            LogX.w(TAG, "activity is null", true);
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                DialogHelper2.getDialogThemeId(context));
        builder.setMessage(R.string.CS_google_version_too_low);
        builder.setTitle("");
        // Dismiss and both buttons reset the third login clicked flag so the login button works
        // again; only the update button also opens the store update.
        builder.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        iStartupGuide.setIsThirdLoginViewClicked(false);
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int id) {
                        iStartupGuide.setIsThirdLoginViewClicked(false);
                    }
                });

        builder.setPositiveButton(context
                .getString(R.string.CS_update),
                new DialogInterface.OnClickListener() {

                    public void onClick(
                            DialogInterface dialog,
                            int id) {
                        iStartupGuide.setIsThirdLoginViewClicked(false);
                        ThirdUtil.startUpdateViaGooglePlayMaket(mActivity);
                    }
                });
        return builder;
    }

    /**
     * Closes the progress dialog through the host's own method; for other hosts it does nothing.
     */
    @Override
    public void dismissDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissRequestProgressDialog();
        } else if (mActivity instanceof Base20Activity) {
            ((Base20Activity) mActivity).dismissProgressDialog();
        }
    }

    /**
     * TWITTER login through the factory auth for type 25. It returns quietly when the host or auth
     * is missing, and failures only report without closing any dialog.
     */
    public void doTwitterLogin() {
        loginReport("twitter start authentication ");
        IThirdLoginAuth loginAuth = ThirdLoginAuthFactory.makeLoginAuth("25");
        if (mActivity == null || loginAuth == null) {
            return;
        }
        loginAuth.login(mActivity, new ThirdAuthInfoCallBack() {
            @Override
            public void onCancel() {
                loginReport("twitter authentication fail,user cancel");
            }

            @Override
            public void onError(int errorCode) {
                loginReport("twitter authentication fail");
            }

            @Override
            public void onSuccess(ThirdAuthInfo info) {
                loginReport("twitter authentication success");
                String openID = info.getOpenID();
                String accessToken = info.getAccessToken();
                String accessTokenSecret = info.getAccessTokenSecret();
                String nickName = info.getNickName();
                String headUrl = info.getHeadUrl();
                String thirdEmail = info.getThirdEmail();
                // Unlike the other providers, the cached entry gets no type tag.
                ThirdInfoCacheManager.getInstance().setThirdUserInfo(openID, new ThirdAuthInfo.Builder(openID, accessToken, accessTokenSecret, openID).addExtendInfo(nickName, headUrl, thirdEmail).build());
                getSiteIdForThirdLogin("25", openID, accessToken, openID, accessTokenSecret);// openID is also passed as the union ID
            }

        });

    }

    /**
     * Variant that passes a country ISO code to the site lookup and sets no global site ID; it
     * otherwise matches the overridden version below.
     */
    public void getSiteIdForThirdLogin(String thirdAccountType, final String strOpenID, final String strAccessToken, final String strUinionID, final String strAccessTokenSecret, String countryISO) {
        LogX.i(TAG, "getSiteIdForThirdLogin", true);
        loginReport("sent GetUserSiteIdRequest");
        // The union ID is the lookup key, and 1 with the country sets the lookup mode and region.
        HttpRequest getSiteIdRequest = new GetUserSiteIdRequest(strUinionID, "", thirdAccountType, "1", countryISO, "");
        if (!thirdAccountType.equals("22"))//no progress dialog for WeChat login
            showProgressDialog(mActivity.getString(R.string.CS_logining_message));
        RequestAgent.get(mActivity).addTask(new RequestTask.Builder(mActivity,
                getSiteIdRequest, new GetSiteIDCallback(mActivity, thirdAccountType,
                strOpenID, strAccessToken, strUinionID, strAccessTokenSecret)).build());
        LogX.i(TAG, "getSiteIdForThirdLogin", true);
        // The country-site download is started after the lookup is queued and does not wait for
        // it.
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(mActivity, null);
    }

    /**
     * Asks which site holds the third account; GetSiteIDCallback then decides between login and
     * the not-registered flow. For type 24 the lookup is pinned to the device country's site from
     * getSiteId().
     */
    @Override
    public void getSiteIdForThirdLogin(String thirdAccountType, final String strOpenID, final String strAccessToken, final String strUinionID, final String strAccessTokenSecret) {
        LogX.i(TAG, "getSiteIdForThirdLogin", true);
        loginReport("sent GetUserSiteIdRequest");
        HttpRequest getSiteIdRequest = new GetUserSiteIdRequest(strUinionID, "", thirdAccountType, "1", "", "");
        if ("24".equals(thirdAccountType)) {
            getSiteIdRequest.setGlobalSiteId(getSiteId());
        }
        if (!thirdAccountType.equals("22"))//no progress dialog for WeChat login
            showProgressDialog(mActivity.getString(R.string.CS_logining_message));
        RequestAgent.get(mActivity).addTask(new RequestTask.Builder(mActivity,
                getSiteIdRequest, new GetSiteIDCallback(mActivity, thirdAccountType,
                strOpenID, strAccessToken, strUinionID, strAccessTokenSecret)).build());
        LogX.i(TAG, "getSiteIdForThirdLogin", true);
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(mActivity, null);
    }

    /**
     * Uses the type stored by loginThirdAccount.
     */
    public boolean isOverSeaThirdAccountLogin() {
        return isOverSeaThirdAccountLogin(mThirdAccountType);
    }

    /**
     * Last step of a successful login: it fills a missing accountType, reports success, closes the
     * progress dialog and saves the account, which may finish or ask for a phone.
     */
    public void loginAgreementSuccess() {
        if (mLoginedAccountBundle != null) {
            if (TextUtils.isEmpty(mLoginedAccountBundle.getString("accountType")) && mHnAccount != null) {
                mLoginedAccountBundle.putString("accountType", mHnAccount.getAccountType());
            }
        }
        // Reported with the same event ID as the failure reports, with result 1 and code 0000
        // marking success.
        HiAnalyticsUtil.getInstance().OMReport("881802010033", mCallingPackageName,
                "1", "0000", "no error", "0",
                "thirdAccountLogin", "HonorID_APK/thirdAccountLogin", "", mLoginedAccountBundle);
        dismissDialog();
        LogX.i(TAG, "loginAgreementSuccess start", true);
        String flag = "";
        if(mLoginedAccountBundle != null) {
            flag = mLoginedAccountBundle.getString("flag");
        }

        // The flag from the login result decides in saveAccountAfterLogin whether a phone
        // verification is needed.
        saveAccountAfterLogin(mHnAccount, flag);

        // Inside the SMS login-or-register host with a guide, success is reported through the
        // guide and the click-success analytics event is skipped.
        if (isLoginOrRegisterBySmsActivity()) {
            if(iStartupGuide != null) {
                iStartupGuide.reportLoginSuccess(getLoginType(mThirdAccountType));
                return;
            }
        }
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_SUCCESS",
                mTransID, AnaHelper.getScenceDes(false, mRequestTokenType));
    }

    /**
     * report a login step
     * @param operateDes
     */
    @Override
    public void loginReport(String operateDes) {
        // Reports only with trans info and a non-empty description; otherwise it logs.
        if (mTransInfo != null && !TextUtils.isEmpty(operateDes)) {
            HiAnalyticsUtil.getInstance().report(907114721,
                    mTransInfo, operateDes);
        } else {
            LogX.i(TAG, "mTransinfo or operateDes is null", true);
        }
    }

    /**
     * login with ThirdAccount
     *
     */
    @Override
    public void loginThirdAccount(Bundle bundle) {
        // Entry point: it stores the caller's bundle and per-login fields, then starts the chosen
        // provider's auth. setUserName and setCurrentCountryCode must run first for their values
        // to reach mBundle.
        if(bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        // The caller's bundle object itself is written to, so the added keys are also visible to
        // the caller.
        mBundle = bundle;
        mBundle.putString("FLAG_FULL_ACCOUNT_NAME", mFullUserName);
        mBundle.putString("FLAG_TEL_CODE", mCountryCode);
        mBundle.putString("userName", mFullUserName);
        // requestTokenType may be null here; userThirdLogin later defaults it.
        mRequestTokenType = bundle.getString("requestTokenType");
        mTopActivity = bundle.getString("topActivity", "");
        String callingpackage = bundle.getString("callingpackage");
        // The calling package becomes the source app name of extraParams, which userThirdLogin
        // attaches to its request.
        HttpRequestExtraParams.Builder builder = new HttpRequestExtraParams.Builder();
        builder.addSrcAppName(callingpackage);
        extraParams = builder.build();
        mTransID = bundle.getString("transID");
        mThirdAccountType = (HnAccountConstants.ThirdAccountType) bundle.getSerializable("third_account_type");
        // delthirdtype is written before the null check, so it is set even when the login stops
        // for a missing type.
        mBundle.putString("delthirdtype",
                PropertyUtils.revertThirdAccountType(mThirdAccountType));
        // The trans info is replaced only when the bundle carries one; otherwise the previous
        // value is kept.
        if (null != bundle.getSerializable("transinfo")) {
            mTransInfo = (TransInfo) bundle.getSerializable("transinfo");
        }
        // With no account type nothing is started, and no dialog is closed.
        if (null == mThirdAccountType) {
            LogX.e(TAG, "mThirdAccountType is invalid", true);
            return;
        }

        LogX.i(TAG, "ready to login with " + mThirdAccountType.name(), true);
        login(mThirdAccountType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "enter onActivityResult(requestCode:" + requestCode + " resultCode:" + resultCode, true);
        // Request 8888 carries the HnLoginAuth result, handled by a new HnLoginAuth with this
        // object as its login callback.
        if (requestCode == 8888) {
            HnLoginAuth accountCommAgent = new HnLoginAuth();
            accountCommAgent.setThridAccountLoginCallback(this);
            accountCommAgent.onThridLoginActivityResult(data, mActivity);
        } else {
            // All other codes go to activityResultThirdLogin; its boolean result is not used here.
            activityResultThirdLogin(requestCode, resultCode, data);
        }
    }

    /**
     * onDestroy
     * remove
     */
    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy.", true);
        // The receiver is unregistered once and the field cleared, so repeated onDestroy calls
        // skip it.
        if (mWeixinLoginRespBroadcastReceiver != null && mActivity != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mWeixinLoginRespBroadcastReceiver);
            mWeixinLoginRespBroadcastReceiver = null;
        }
        if (nodataDLg != null && nodataDLg.isShowing()) {
            nodataDLg.dismiss();
        }
    }

    /**
     * Called after the birthday page to resume the paused login with the saved bundle and the
     * openID of the last login request.
     */
    public void setBirthdaySuccess() {
        handleThirdLoginSuccess(mActivity, mLogincallBack.mStrOpenID, mLoginSetBidthdaySaveBundle);
    }

    /**
     * Written into mBundle as FLAG_TEL_CODE when loginThirdAccount runs.
     */
    public void setCurrentCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    /**
     * set the login level
     *
     * @param loginLevel
     */
    public void setLoginLevel(String loginLevel) {
        // Sent with overseas GOOGLEPLUS logins and as sL to the quick register page.
        mLoginLevel = loginLevel;
    }

    /**
     * Written into mBundle as both FLAG_FULL_ACCOUNT_NAME and userName.
     */
    public void setUserName(String hnSsr) {
        mFullUserName = hnSsr;
    }

    /**
     * check ThirdAccount They are not in China
     *
     * @param thirdAccountType login account type
     * @return true false
     */
    public boolean isOverSeaThirdAccountLogin(HnAccountConstants.ThirdAccountType thirdAccountType) {
        // True only for GOOGLEPLUS, TWITTER and FACEBOOK; the constant is the receiver of equals,
        // so a null type gives false.
        return ThirdAccountType.GOOGLEPLUS.equals(thirdAccountType) || ThirdAccountType.TWITTER.equals(thirdAccountType)
                || ThirdAccountType.FACEBOOK.equals(thirdAccountType);
    }

    /**
     * Handles the email lookup from handleInvalidUserID and opens the bind or fast-login page for
     * the pending intent, with status and email set by whether the email is registered and where.
     */
    public class CheckAccountCallBack extends RequestCallback {
        private Intent mIntent;
        private String mThirdEmail;

        public CheckAccountCallBack(Context context, Intent intent, String thirdEmail) {
            super(context);
            mIntent = intent;
            mThirdEmail = thirdEmail;
        }

        /**
         * A failed lookup shows the failed-request dialog and opens no page.
         */
        @Override
        public void onFail(Bundle resultBundle) {
            dismissDialog();
            showFailedDialog(resultBundle);
        }

        @Override
        public void onSuccess(Bundle checkAccountResult) {
            dismissDialog();
            // A null result only closes the progress dialog.
            if (checkAccountResult == null) {
                return;
            }

            LogX.i(TAG, "dispose Success msg ", true);
            onCheckAccountValidateSuccess(checkAccountResult);
        }

        /**
         * An unregistered email gives status 1, and a registered email on a Chinese site goes to
         * binding with status 3. Otherwise overseas types bind with status 1, and other types use
         * existThirdAccount: 0 gives status 2 with the email, any other value status 3.
         */
        private void onCheckAccountValidateSuccess(Bundle resultBundle){
            if (resultBundle == null) {
                return;
            }

            String isAccountExist = resultBundle.getString("isAccountExist");
            int siteId = resultBundle.getInt("siteID");
            // A missing existThirdAccount key reads as 0 and takes the status 2 branch.
            int existThirdAccount = resultBundle.getInt("existThirdAccount");
            if ("0".equals(isAccountExist)) {
                //thirdAccountEmail not exist.
                LogX.i(TAG, "thirdAccountEmail was not register hnid", true);
                // Overseas builds with an overseas account type bind through commonBindHnID with
                // true, so the status 1 set here is kept.
                if (Features.isOverSeaVersion() && isOverSeaThirdAccountLogin()) {
                    //Over Sea Version with an over sea third account
                    mIntent.putExtra("third_eamil_address", mThirdEmail);
                    mIntent.putExtra("third_account_status", 1);
                    commonBindHnID(mIntent, true);
                } else {
                    dismissDialog();
                    mIntent.setClass(mActivity, OpenWexinFastLoginActivity.class);
                    mIntent.putExtra("third_eamil_address", mThirdEmail);
                    mIntent.putExtra("third_account_status", 1);
                    startOpenWexinFastLoginActivity(mIntent);
                }
            } else {
                // A Chinese site binds with status 3 through commonBindHnID with false.
                if (PropertyUtils.isChineseSite(siteId)) {
                    dismissDialog();
                    LogX.i(TAG, "thirdAccountEmail was register in china", true);
                    commonBindHnID(mIntent, false);
                } else {
                    LogX.i(TAG, "thirdAccountEmail was registered hnid", true);
                    // Status 2 below means a HnID exists but no third account is bound to it;
                    // status 3 is sent without the email.
                    if (Features.isOverSeaVersion() && isOverSeaThirdAccountLogin()) {
                        mIntent.putExtra("third_eamil_address", mThirdEmail);
                        mIntent.putExtra("third_account_status", 1);
                        commonBindHnID(mIntent, true);
                    } else {
                        dismissDialog();
                        mIntent.setClass(mActivity, OpenWexinFastLoginActivity.class);
                        if (existThirdAccount == 0) {
                            LogX.i(TAG, "exist third account: " + existThirdAccount, true);
                            mIntent.putExtra("third_eamil_address", mThirdEmail);
                            mIntent.putExtra("third_account_status", 2);
                            startOpenWexinFastLoginActivity(mIntent);
                        } else {
                            mIntent.putExtra("third_account_status", 3);
                            startOpenWexinFastLoginActivity(mIntent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Result of the cloud time use case started by dealSetBirthday; on success it opens the
     * birthday page with the server time and site, and on error it shows the failed-request
     * dialog.
     */
    public class GetCloudTimeCallBack implements UseCase.UseCaseCallback {
        private int mSiteId;

        public GetCloudTimeCallBack(int siteid) {
            mSiteId = siteid;
        }

        @Override
        public void onError(Bundle bundle) {
            dismissDialog();
            showFailedDialog(bundle);
        }

        @Override
        public void onProcess(Bundle bundle) {
            // Intermediate results are dispatched through CallbackDefaults as in the other
            // use-case callbacks.
            CallbackDefaults.dispatchResult(this, bundle);
        }

        /**
         * A null bundle closes the dialog and opens nothing, which leaves the login paused.
         */
        @Override
        public void onSuccess(Bundle bundle) {
            dismissDialog();
            if (bundle != null) {
                String cloudTime = bundle.getString("KEY_CLOUDTIME");
                // The soft keyboard is hidden before the birthday page opens over the current
                // view.
                DialogHelper2.hideSoftInputForView(mActivity, mActivity.getCurrentFocus());
                Intent intent = new Intent();
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.setClassName(mActivity, "com.hihonor.hnid.ui.common.login.SetLoginBirthdayActivity");
                intent.putExtra("KEY_CLOUDTIME", cloudTime);
                intent.putExtra("siteDomain", mSiteDomain);
                intent.putExtra("siteId", mSiteId);
                // The birthday page returns under RequestCode_Set_Login_Birthday;
                // setBirthdaySuccess resumes the flow.
                mActivity.startActivityForResult(intent,
                        HnAccountConstants.RequestActivity.RequestCode_Set_Login_Birthday.ordinal());
            }
        }
    }

    /**
     * Continues the not-registered flow after the server date fetch, adding the third account
     * birthday and the current server day when a birthday exists.
     */
    public class GetDateNowCallBack extends RequestCallback {
        private Intent mIntent;
        private String mOpenid;
        private int mSiteId;

        public GetDateNowCallBack(Context context, Intent intent, String openid, int siteid) {
            super(context);
            mIntent = intent;
            mOpenid = openid;
            mSiteId = siteid;
        }

        /**
         * Without the server date the not-registered flow continues, but no birthday extras are
         * added.
         */
        @Override
        public void onFail(Bundle bundle) {
            //on failure, continue with the third account not registered flow
            handleInvalidUserID(mIntent, mOpenid, mSiteId, bundle);
            LogX.e(TAG, "GetDateNowCallBack error", true);
        }

        @Override
        public void onSuccess(Bundle result) {
            if (result != null) {
                String bodyString = result.getString("ResourceContent");
                LogX.i(TAG, "GetDateNowCallBack onSuccess", true);
                // An unparseable date leaves mThirdServerDay unchanged, so the previous value, or
                // null, is sent.
                Date nowDate = BaseUtil.stringToDate(bodyString);
                if (nowDate != null) {
                    Calendar now = Calendar.getInstance();
                    now.setTime(nowDate);
                    // Calendar.MONTH is zero-based, so the +1 gives a calendar month: March reads
                    // as 2 and is stored as 3.
                    mThirdServerDay = new RegBirthday(now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
                }

                //Facebook
                if (mThirdAccountBirthday != null) {
                    // Both dates go to the next page together so it can compare the birthday with
                    // the server day.
                    mIntent.putExtra("third_account_birthday", mThirdAccountBirthday);
                    mIntent.putExtra("third_account_currentday", mThirdServerDay);
                }

                // The success result is used as the report bundle of the not-registered handling.
                handleInvalidUserID(mIntent, mOpenid, mSiteId, result);
            }
        }
    }

    /**
     * Handles the site lookup for a third account and keeps the auth values for the next request.
     * A found account continues to userThirdLogin, and an unknown one to the not-registered flow.
     */
    public class GetSiteIDCallback extends RequestCallback {
        private String mThirdType;
        private String mOpenID;
        private String mAccessToken;
        private String mUnionId;
        private String mAccessTokenSecret;

        public GetSiteIDCallback(Context context, String thirdType, String openID,
                                 String accessToken, String unionId,
                                 String strAccessTokenSecret) {
            super(context);
            mThirdType = thirdType;
            mOpenID = openID;
            mAccessToken = accessToken;
            mUnionId = unionId;
            mAccessTokenSecret = strAccessTokenSecret;
        }

        /**
         * A failure ends the login with an unable-to-get-data tips dialog, unless the host is
         * finishing.
         */
        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "getSiteIdForThirdLogin fail", true);
            dismissDialog();
            loginReport("GetUserSiteIdRequest fail,Unable to obtain data. Please try again later");
            // No dialog is shown over a finishing host.
            if (mActivity != null && mActivity.isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = DialogHelper2.createTipsDialog(mActivity,
                    R.string.CS_ERR_for_unable_get_data, 0);
            AlertDialog dialog = builder.create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }

        /**
         * The login decision rests on isAccountExist, and the site and domains are kept for later
         * requests.
         */
        @Override
        public void onSuccess(Bundle result) {
            loginReport("GetUserSiteIdRequest success");
            LogX.i(TAG, "getSiteIdForThirdLogin success", true);
            // A null result only closes the progress dialog.
            if (result == null) {
                dismissDialog();
                return;
            }
            String isAccountExist = result.getString("isAccountExist");
            int siteId = result.getInt("siteID");
            ArrayList<SiteInfo> siteInfoList = result.getParcelableArrayList("siteInfoList");
            // Only the first SiteInfo of the list sets the domain fields that setRequestDomain and
            // later pages use.
            if (siteInfoList != null) {
                SiteInfo siteInfo = siteInfoList.get(0);
                mSiteDomain = siteInfo.getSiteDomain();
                mOauthDomain = siteInfo.getOauthDomain();
                mHomeZone = siteInfo.getHomeZone();
            }
            // Any value other than 0, including a missing one, is treated as an existing account
            // and sent to userThirdLogin.
            if ("0".equals(isAccountExist)) {
                // 0 is not exist account
                LogX.i(TAG, "ACCOUNT_NOT_EXIST", true);
                // On overseas builds a GOOGLEPLUS login with a cached email first checks that
                // email as a HnID.
                if (Features.isOverSeaVersion() && ThirdAccountType.GOOGLEPLUS == mThirdAccountType) {
                    //Not register and exist third account info
                    ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager
                            .getInstance().getThirdInfo(mOpenID);
                    if (thirdAuthInfo != null && !TextUtils.isEmpty(thirdAuthInfo.getThirdEmail())) {
                        checkAccountStatus(result, siteId, mAccessToken, mAccessTokenSecret,
                                mOpenID, mThirdAccountType, thirdAuthInfo.getNickName(),
                                thirdAuthInfo.getThirdEmail());
                        return;
                    }
                }
                // Other unregistered accounts continue as not bound, with the lookup result as the
                // report bundle.
                thirdNotBindAccount(result, siteId, mAccessToken, mAccessTokenSecret,
                        mOpenID, mThirdAccountType);
            } else {
                // A third login sends empty user name, password, prompt code and extra sign; the
                // union ID becomes the callback's strUinionID.
                userThirdLogin(mThirdType, siteId, mOpenID, mAccessToken, mUnionId, "", "", "",
                        mAccessTokenSecret, "");
            }
        }
    }

    /**
     * loginRequest Callback
     * get user account info
     * dispatch fail/success result
     */
    public class ThirdAuthRequestCallback extends RequestCallback {

        /**
         * Holds the values of one login request for the failure handling and the two-step
         * verification page.
         */
        private String mStrOpenID;
        private String mStrAccessToken;
        private String mStrAccountType;
        private String mStrUinionID;
        private int mSiteID;
        private String mAccessTokenSecret;

        public ThirdAuthRequestCallback(Context context, int siteID, String strAccountType,
                                        String strOpenID, String strAccessToken,
                                        String strUinionID, String strAccessTokenSecret) {
            super(context);
            mSiteID = siteID;
            mStrOpenID = strOpenID;
            mStrAccountType = strAccountType;
            mStrAccessToken = strAccessToken;
            mStrUinionID = strUinionID;
            mAccessTokenSecret = strAccessTokenSecret;
        }

        /**
         * Reports the failure, then shows a dialog chosen by error code: destroyed, unsupported,
         * frozen, refused and password-needed accounts each get their own handling. Two-step risk
         * opens identity verification, other codes get the generic error dialog.
         */
        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "userThirdLogin failed", true);
            // A missing accountType is filled from the request so the report carries the type.
            if (bundle != null) {
                if (TextUtils.isEmpty(bundle.getString("accountType"))) {
                    bundle.putString("accountType", mStrAccountType);
                }
            }
            HiAnalyticsUtil.getInstance().OMReport("881802010033", mCallingPackageName,
                    "0", BaseUtil.getErrorCode(bundle), BaseUtil.getErrorReason(bundle), String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                    "userThirdAuthV2", "IUserInfoMng/userThirdAuthV2", "", bundle);

            // A null bundle stops after the report, before the error handling.
            if (bundle == null) {
                return;
            }

            // The ErrorStatus decides the dialog; without one the generic unable-to-get-data
            // dialog is shown.
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            dismissDialog();
            if (errorStatus != null) {

                int errorCode = errorStatus.getErrorCode();
                String errorReason = errorStatus.getErrorReason();
                // The SMS login-or-register host also reports the failure with its login type
                // label and error code.
                if (isLoginOrRegisterBySmsActivity() && iStartupGuide!=null)  {
                    iStartupGuide.reportLoginFailed(getLoginType(mThirdAccountType), String.valueOf(errorCode));
                }
                if (4098 == errorCode) {
                    //HnID had been destroyed.
                    AlertDialog.Builder builder = UIUtil.createCommonDialog(
                            mActivity, 0, errorReason, false);
                    AlertDialog dialog = builder.create();
                    addManagedDialog(dialog);
                    DialogHelper2.enableDialogCutoutMode(dialog);
                    BaseUtil.showDiaglogWithoutNaviBar(dialog);
                } else if (70001206
                        == errorCode) {
                    // the account does not support login
                    AlertDialog.Builder builder = DialogHelper2.createTipsDialog(mActivity,
                            R.string.cs_err_account_no_support_login, 0);
                    // Tapping the acknowledge button only closes this tips dialog.
                    builder.setPositiveButton(R.string.CS_i_known, null);
                    AlertDialog dialog = builder.create();
                    addManagedDialog(dialog);
                    DialogHelper2.enableDialogCutoutMode(dialog);
                    BaseUtil.showDiaglogWithoutNaviBar(dialog);
                } else if (70002076 == errorCode) {
                    //signal RISK_HWID_ACCOUNT_IS_FROZEN
                    AlertDialog dialog = UIUtil.createUnfreezeAccountDialog(mActivity,
                            mSiteDomain, false).create();
                    // The unfreeze dialog uses the site domain from the site lookup.
                    addManagedDialog(dialog);
                    DialogHelper2.enableDialogCutoutMode(dialog);
                    BaseUtil.showDiaglogWithoutNaviBar(dialog);
                } else if (70002080 == errorCode) {
                    // two step verification: go to check identity
                    ArrayList<UserAccountInfo> sentAccountInfoList = SentInfoParser
                            .parseUserAccountInfoList(errorStatus.getErrorReason());
                    // The error reason carries the sent-info list parsed above; when the initial
                    // account filter yields nothing, the phone and email entries of that list are
                    // used.
                    ArrayList<UserAccountInfo> checkIdentityUserAccountInfoList = UserAccountInfo
                            .initUserAccountInfo(sentAccountInfoList, true);
                    if (checkIdentityUserAccountInfoList.isEmpty()) {
                        // AccountType: 1---phone; 5---email
                        checkIdentityUserAccountInfoList = UserAccountInfo.getAccountByType(
                                sentAccountInfoList, false, false, "1", "5");//phone and email
                    }
                    // The union ID goes into the userId slot and the account name stays empty; the
                    // raw error reason is passed as the sent list.
                    goToCheckIdentity(mSiteID, mStrUinionID, "", mStrAccountType,
                            checkIdentityUserAccountInfoList, mStrOpenID, mStrAccessToken,
                            errorStatus.getErrorReason(), mAccessTokenSecret);
                } else if (70002082 == errorCode) {
                    // These two risk codes are only logged; no dialog is shown and the progress
                    // dialog is already closed.
                    LogX.e(TAG, "error : ThirdLogin not support RISK_TWO_STEP_VERIFY_PICCODE_LOGIN", true);
                } else if (70002081 == errorCode) {
                    LogX.e(TAG, "error : ThirdLogin not support RISK_CHANGE_PWD", true);
                } else if (70002083 == errorCode) {
                    //signal RISK_REFUSE_LOGIN
                    LogX.i(TAG, "error : ThirdLogin  RISK_REFUSE_LOGIN", true);
                    // A refused login closes the progress dialog and shows the refuse tip through
                    // showErrorDialog.
                    showErrorDialog(R.string.hnid_risk_refuse_req);
                } else if (70002401 == errorCode) {
                    /**
                     * a password must be set first
                     */
                    if(iStartupGuide != null) {
                        // With a guide and a cached profile, the guide takes over password setup
                        // with the third email and site; otherwise a generic error dialog is
                        // shown.
                        ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(mStrOpenID);
                        if(thirdAuthInfo != null) {
                            iStartupGuide.thirdLoginAddPassword(errorStatus,thirdAuthInfo.getThirdEmail(),mSiteID);
                        } else {
                            // The error dialog is built from the request bundle and shown only
                            // over a host that is not finishing.
                            AlertDialog.Builder errorBuilder = AccountErrorHandler.buildErrorDialog(
                                    mActivity, bundle);
                            if (errorBuilder != null && !mActivity.isFinishing()) {
                                DialogHelper2.showDialogSafely(errorBuilder);
                            }
                        }
                    } else {
                        AlertDialog.Builder errorBuilder = AccountErrorHandler.buildErrorDialog(
                                mActivity, bundle);
                        if (errorBuilder != null && !mActivity.isFinishing()) {
                            DialogHelper2.showDialogSafely(errorBuilder);
                        }
                    }
                } else {
                    // Other codes get the dialog that AccountErrorHandler builds from the bundle,
                    // if it builds one.
                    AlertDialog.Builder builder = AccountErrorHandler
                            .buildErrorDialog(mActivity, bundle);
                    if (builder != null && !mActivity.isFinishing()) {
                        DialogHelper2.showDialogSafely(builder);
                    }
                }
            } else {
                // Without an ErrorStatus the error cannot be classified, so the generic
                // unable-to-get-data dialog is shown.
                showErrorDialog(R.string.CS_ERR_for_unable_get_data);
            }
        }

        /**
         * Reports the result, then pauses for birthday setup when the flag asks for it, or
         * otherwise completes through handleThirdLoginSuccess.
         */
        @Override
        public void onSuccess(Bundle resultBundle) {
            // A missing accountType is filled from the request, both for the report and for the
            // later steps that read it.
            if (resultBundle != null) {
                if (TextUtils.isEmpty(resultBundle.getString("accountType"))) {
                    resultBundle.putString("accountType", mStrAccountType);
                }
            }
            HiAnalyticsUtil.getInstance().OMReport("881802010033", mCallingPackageName,
                    "1", BaseUtil.getErrorCode(resultBundle), BaseUtil.getErrorReason(resultBundle), String.valueOf(BaseUtil.getHttpResponseCode(resultBundle)),
                    "userThirdAuthV2", "IUserInfoMng/userThirdAuthV2", "", resultBundle);

            // A null result is reported, then ends the flow with the progress dialog closed.
            if (resultBundle == null) {
                dismissDialog();
                return;
            }

            /**
             * need set birthday after login success
             */
            if (BaseUtil.isNeedSetBirthday(resultBundle.getString("flag"))) {
                // dealSetBirthday keeps the result; setBirthdaySuccess resumes from it after the
                // birthday page.
                dealSetBirthday(resultBundle, mSiteID);
                return;
            }

            // mContext comes from RequestCallback; the openID is the one sent with this request,
            // which handleThirdLoginSuccess re-keys in the profile cache.
            handleThirdLoginSuccess(mContext, mStrOpenID, resultBundle);
        }
    }
}
