/*
 * Drives an SMS-code login that ends in binding a third-party account, and also offers direct SMS
 * registration. Each number's site comes from GetUserSiteIdCase before a code request or a
 * LoginBySMSCase login. A successful login may first pass a birthday step or an agreement update.
 * GetUserInfo then checks whether the third-party type is already bound; if not, the view gets the
 * bind data, and bindThirdAcc runs BindThird2AcctCase and finishes the login. Site ids per number,
 * both countries and the parked login bundles are shared across asynchronous callbacks, and
 * initData must run first.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.module.openapi.CallThirdInfoCacheAPI;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.BindThird2AcctCase;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.RegisterAccountCase;
import com.hihonor.hnid20.usecase.login.GetSMSCodeCase;
import com.hihonor.hnid20.usecase.login.GetUserSiteIdCase;
import com.hihonor.hnid20.usecase.login.LoginBySMSCase;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every use case runs through useCaseHandler with an anonymous or inner callback, and every
 * visible effect goes through loginView. getServiceDate is the one exception: it queues a raw
 * RequestTask on RequestAgent instead.
 */
public class ThirdLoginBySmsPresenter implements LoginCallback {

    private static final String TAG = "ThirdLoginBySmsPresenter";

    /**
     * Used for string resources, toasts and the memory cache. bindThirdAcc and
     * dealGetUserInfoFailed take their own context parameter, which shadows this field inside
     * them.
     */
    private Context context;

    /**
     * The single outlet for UI effects. It is also the store for per-session values that requests
     * read back: site domain, oauth domain, home zone, the not-logged-in site id and the login
     * level. setMultiActiveDomain writes those values into it.
     */
    private BindThirdAccountView loginView;

    /**
     * Login result parked by dealSetBirthday while the birthday step runs. GetCloudTimeCallback
     * hands it to the view, and onBirthdaySetSuccess resumes the login with it, so it must be set
     * before either of them fires.
     */
    private Bundle pendingBundle;

    /**
     * Last LoginBySMS success bundle that needed no birthday step. onBackUpdateAgreement reuses it
     * with agrFlags blanked, so it must already be set when an agreement update returns during a
     * bind.
     */
    private Bundle loginBundle;

    /**
     * Assigned only in initData and passed to GetSMSCodeCase and LoginBySMSCase, so initData must
     * run before any code request or login.
     */
    private String sourceAppId;

    /**
     * Overwritten on each successful request and only forwarded to the view's success reports.
     */
    private RequestInfo requestInfo;

    /**
     * userName -- siteId
     */
    private Map<String, Integer> siteIdMap = new HashMap<>();

    /**
     * Despite its name, it holds drawable resource ids keyed by the strings that initSiteIdMaps
     * puts in. getSiteIdForAccount reads it and yields 0 for any other key.
     */
    private Map<String, Integer> siteIdMapForBind = new HashMap<>();

    private List<String> phoneNumberList = new ArrayList<>();

    /**
     * Country taken from device and launch data and settled in initData; onBackChooseCountry
     * replaces it. executeGetSiteIdWithCheck reads its site id, and it stands in for
     * selectedCountry wherever that is null.
     */
    private SiteCountryInfo defaultCountry = null;

    /**
     * Country whose telephone code prefixes typed numbers. getFullPhoneNumber and the SMS success
     * message prefer it over defaultCountry and dereference the chosen one directly, so at least
     * one of the two must be non-null by then.
     */
    private SiteCountryInfo selectedCountry = null;

    private UseCaseHandler useCaseHandler;

    /**
     * Forwarded unchanged to LoginBySMSCase.
     */
    private String channelId;

    /**
     * When true, several steps change. Numbers are used as typed, and site lookup and SMS login
     * use registerData.mSiteID. The default number is not prefilled, and loginSuccessCallback
     * saves the account before checking it. initSiteIdMaps also picks different keys in overseas
     * builds.
     */
    private boolean isRegisterFlow;

    /**
     * Third fallback for defaultCountry in initData, after the CN rule and the isoCountryCode
     * argument of initData.
     */
    private String isoCountryCode;

    /**
     * Has an effect only together with isRegisterFlow: executeGetSmsCode then sends scene id "3",
     * or the int 3 when the view has no site domain.
     */
    private boolean useThreeStepVerify;

    /**
     * Supplies mSiteID in the register flow and is read there with no null check, so it must be
     * non-null whenever isRegisterFlow is true.
     */
    private RegisterData registerData;

    private String clientPackage;

    /**
     * Created from the view in the constructor. It checks agreement updates and supplies the
     * agreement bundle for the child agreement screen.
     */
    private AgreementHelper agreementHelper;

    /**
     * Holds the login bundle while an agreement update is pending. handleLoginSuccess copies into
     * it, and loginSuccessCallback either replaces it (isNeedActivate false) or reads it back
     * (true).
     */
    private Bundle loginResultBundle = new Bundle();

    /**
     * Sent with BindThird2AcctCase and with the register-start analytics report; defaults to empty
     * until the constructor sets it.
     */
    private String transactionId = "";

    /**
     * 构造方法
     */
    public ThirdLoginBySmsPresenter(Context context, BindThirdAccountView loginView,
                                    UseCaseHandler useCaseHandler, String clientId, String channelId,
                                    boolean isRegisterFlow, String isoCountryCode,
                                    boolean useThreeStepVerify, RegisterData registerData,
                                    String transactionId) {
        // Only stores collaborators and flags. The country fields and sourceAppId stay unset until
        // initData runs.
        this.context = context;
        this.loginView = loginView;
        this.useCaseHandler = useCaseHandler;
        this.channelId = channelId;
        this.isRegisterFlow = isRegisterFlow;
        this.isoCountryCode = isoCountryCode;
        this.useThreeStepVerify = useThreeStepVerify;
        this.registerData = registerData;

        this.agreementHelper = new AgreementHelper(loginView);
        this.transactionId = transactionId;
    }

    /**
     * 第三方登录请求成功的处理
     *
     */
    private void onThirdAccountSuccess(final Bundle loginResultBundle, Intent intent,
        Bundle responseBundle) {
        // 登录成功，把头像和昵称写到缓存中
        UserInfo userInfo = responseBundle.getParcelable("userInfo");
        // Runs as the HandNextCallback once the third-party type is known to be unbound. In the
        // shown call path, responseBundle is the same login bundle, so userInfo is read from the
        // login result. Head URL and nickname are cached only when it is present; binding then
        // uses the view's current intent.
        if (null != userInfo) {
            CallThirdInfoCacheAPI.setHonorAccoutHeadUrl(userInfo.getHeadPictureURL());
            CallThirdInfoCacheAPI.setHonorAccoutNickName(userInfo.getNickName());
        }
        Intent loginIntent = loginView.obtainIntent();
        bindThirdAccountFromIntent(loginIntent, loginResultBundle);
    }

    /**
     * bindThirdAccountFromIntent
     */
    private void bindThirdAccountFromIntent(Intent intent, Bundle loginResultBundle) {
        // Reads the open id, access token, token secret and account type from the intent extras
        // and the userId from the login bundle. It converts the type to its string form through
        // PropertyUtils and passes everything to the view's bindThirdAcc. With a null login bundle
        // nothing is bound.
        LogX.i(TAG, "addWeixinAccountToHwdId ---", true);

        String thirdOpenId = intent.getStringExtra("third_openid");
        String accessToken = intent.getStringExtra("third_access_token");
        String accessTokenSecret = intent.getStringExtra("access_token_secret");
        String thirdAccountId = loginResultBundle == null ? null : loginResultBundle.getString("userId");
        if (null != loginResultBundle) {
            HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType)intent
                    .getSerializableExtra("third_account_type");
            String thridAccountStr = PropertyUtils.revertThirdAccountType(thirdAccountType);
            loginView.bindThirdAcc(thirdAccountType, thridAccountStr, thirdOpenId, accessToken, thirdAccountId,
                    loginResultBundle, accessTokenSecret);
        }
    }

    /**
     * 处理登录成功
     *
     * @param bundle 服务请求数据
     */
    private void handleLoginSuccess(Bundle bundle) {
        // Finishing step after a bind succeeds. saveAccounts persists the account only when no
        // birthday or agreement step is due. Then either the view fetches agreements or
        // loginSuccessCallback runs at once. The SMS login result is reported as "0" and the
        // request success is reported in both cases.
        boolean isSaved = saveAccounts(context, bundle);
        if (isSaved) {
            LogX.i(TAG, "sava account fail", true);
        }

        String userId = bundle.getString("userId");
        String agrFlags = bundle.getString("agrFlags");
        String countryIsoCode = bundle.getString("countryIsoCode");
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        // Same agreement test as in saveAccounts. The bundle is first merged into
        // loginResultBundle so that a later loginSuccessCallback with isNeedActivate true can
        // rebuild the account from it.
        if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)) {
            loginResultBundle.putAll(bundle);
            loginView.loginGetUserAgrs(bundle, userId, loginView.getSiteIdNotLoginIn(),
                    loginView.getSiteDomain(), hnAccount);
        } else {
            loginSuccessCallback(bundle, false);
        }
        reportEvent("HNID_CLICK_LOGIN_SMS_LOGIN_RESULT", "0");
        requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, " login success ");
        loginView.loginReportRequestSuccess("out process ", requestInfo, "login");
    }

    /**
     * 绑定第三方账号
     */
    public void bindThirdAcc(final Activity context, String serviceToken,
                             String openId, HnAccountConstants.ThirdAccountType extraInfo,
                             final String userName, String countryInfo, String userNickName,
                             final String headPicUrl, final Bundle bundle,
                             final String password, final String accessTokenSecret) {

        // Links the third-party credentials to the logged-in account, using the site id and domain
        // carried in the login bundle (site id 0 when absent). Server error 70005006 is taken as
        // success. Any other failure goes to the view's bindThird2Fail together with the service
        // token.
        LogX.i(TAG, "enter bindThirdAcc", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        final String siteDomain = bundle.getString("siteDomain");
        final int siteId = bundle.getInt("siteId", 0);
        BindThird2AcctCase bindThird2AcctCase = new BindThird2AcctCase(
                serviceToken, headPicUrl);

        BindThird2AcctCase.RequestValues bindThirdValues = new BindThird2AcctCase.RequestValues(userName, countryInfo,
                userNickName, password,
                "", siteId, siteDomain, transactionId);

        useCaseHandler.execute(bindThird2AcctCase,
                bindThirdValues, new UseCase.UseCaseCallback() {

                    @Override
                    public void onError(Bundle resultBundle) {
                        LogX.i(TAG, "bindThirdAcc onError", true);
                        // A null error bundle only clears the progress dialog, and no failure is
                        // shown.
                        if (resultBundle == null) {
                            loginView.dismissProgressDialog();
                            LogX.i(TAG, "bundle is null", true);
                            return;
                        }

                        ErrorStatus errorStatus = resultBundle.getParcelable("requestError");
                        boolean isRequestSuccess = resultBundle.getBoolean("isRequestSuccess", false);

                        // This branch and onSuccess both pass the outer login bundle, not
                        // resultBundle, to handleLoginSuccess. So what gets saved and reported is
                        // the login data, not the bind response.
                        if (errorStatus != null && errorStatus.getErrorCode() == 70005006) {
                            LogX.i(TAG, "bindThirdAcc onSuccess", true);
                            handleLoginSuccess(bundle);
                        } else {
                            loginView.bindThird2Fail(resultBundle, serviceToken);
                        }
                    }

                    @Override
                    public void onSuccess(Bundle resultBundle) {
                        LogX.i(TAG, "bindThirdAcc onSuccess", true);
                        handleLoginSuccess(bundle);
                    }
                });
    }

    /**
     * Handles a GetUserInfo failure. Progress is always cleared first, and the unable-to-get-data
     * tips dialog appears only when an error bundle arrived. A null bundle ends silently, and the
     * bind does not continue either way.
     */
    private void dealGetUserInfoFailed(final Context context, Bundle bundle) {
        LogX.i(TAG, "dealGetUserInfoFailed ---", true);

        loginView.dismissProgressDialog();

        if (null == bundle) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }

        AlertDialog dialog = DialogHelper2.createTipsDialog(context,
                R.string.CS_ERR_for_unable_get_data, 0).create();
        loginView.showDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * checkPhoneNumber
     *
     * @param userName
     * @param username
     * @param countryCode
     * @return int
     */
    private int checkPhoneNumber(String userName, String username, String countryCode) {
        // Returns 0 when the number is valid and 2 when it is too short: under 4 characters
        // overall, or after the 00-plus-country prefix. Returns 1 when a 00 prefix names another
        // country. Returns 3 for country 86 unless 11 digits follow 0086 or the raw input is 11
        // characters long. username is the normalized form and userName the raw input.
        LogX.i(TAG, "Enter checkPhoneNumber", true);
        if (username.length() < 4) {
            return 2;
        }

        // Example: with country 86 the prefix is 0086, so a normalized 0044123456 starts with 00
        // but not 0086 and returns 1.
        String internaCode = "00" + countryCode;
        if (username.startsWith("00") && !username.startsWith(internaCode)) {
            return 1;
        }

        if (username.startsWith(internaCode)) {
            // Example: 0086123 leaves 123 after the prefix is removed; that is under 4 characters,
            // so it returns 2.
            String phoneNumber = username.replaceFirst(internaCode, "");
            if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 4) {
                return 2;
            }
        }

        // Example: raw 12345 with country 86 has no 0086 prefix and is not 11 characters, so it
        // returns 3. 008612345678901 has 11 digits after 0086 and passes.
        if ("86".equals(countryCode) && !((username.startsWith("0086") && username.substring(4).length() == 11) ||
                ("86".equals(countryCode) && (userName.length() == 11)))) {
            return 3;
        }
        return 0;
    }

    /**
     * checkUserSiteStatus
     *
     * @param userName
     * @param siteId
     * @param siteInfos
     */
    private void checkUserSiteStatus(String userName, int siteId, List<SiteInfo> siteInfos,
                                     String authCode) {
        // Continues executeGetSiteId. With several sites, the first entry's id replaces siteId and
        // is cached under the number. With none, the number is treated as unknown and dialog
        // 70002030 is shown. Otherwise the first site sets the view's domains and a code is
        // requested for siteId.
        LogX.i(TAG, "Enter checkUserSiteStatus", true);

        // 判断账号同时有多个站点
        if (siteInfos != null && siteInfos.size() > 1) {
            SiteInfo siteInfo = siteInfos.get(0);
            siteId = siteInfo.getSiteID();
            siteIdMap.put(userName, siteId);
            loginView.setSiteIdNotLoginIn(siteId);
        }

        if (siteInfos == null || siteInfos.size() < 1) {
            // 账号没有站点,手机号不存在。
            LogX.e(TAG, " has no sited ,account does not exist", true);
            loginView.dismissProgressDialog();
            loginView.showGetSmsErrorDialog(70002030);
            return;
        }

        // Always true once the empty case has returned, so the first SiteInfo decides the domains
        // whether there is one site or several.
        if (siteInfos.size() >= 1) {
            LogX.i(TAG, " has only one countryCode", true);
            SiteInfo siteInfo = siteInfos.get(0);
            setMultiActiveDomain(siteInfo);
            executeGetSmsCode(userName, siteId);
        }
    }

    /**
     * Same site handling as checkUserSiteStatus, except that withCode decides the next step:
     * request a code, or log in at once with authCode and flag "0". executeGetSiteIdWithCheck is
     * its only caller here, and it passes false.
     */
    private void checkUserSiteStatusWithFlag(String userName, int siteId,
                                             List<SiteInfo> siteInfos, boolean withCode, String authCode) {
        LogX.i(TAG, "Enter checkUserSiteStatus", true);

        // 判断账号同时有多个站点
        if (siteInfos != null && siteInfos.size() > 1) {
            SiteInfo siteInfo = siteInfos.get(0);
            siteId = siteInfo.getSiteID();
            siteIdMap.put(userName, siteId);
            loginView.setSiteIdNotLoginIn(siteId);
        }

        if (siteInfos == null || siteInfos.size() < 1) {
            // 账号没有站点,手机号不存在。
            LogX.e(TAG, " has no sited ,account does not exist", true);
            loginView.dismissProgressDialog();
            loginView.showGetSmsErrorDialog(70002030);
            return;
        }

        if (siteInfos.size() >= 1) {
            LogX.i(TAG, " has only one countryCode", true);
            SiteInfo siteInfo = siteInfos.get(0);

            setMultiActiveDomain(siteInfo);

            if (withCode) {
                executeGetSmsCode(userName, siteId);
            } else {
                loginBySms(userName, authCode, "0", null);
            }

        }

    }

    /**
     * The birthday screen came back set: the login that dealSetBirthday parked goes on.
     */
    @Override
    public void onBirthdaySetSuccess() {
        onLoginBySmsSuccess(pendingBundle);
    }

    /**
     * Parks the login bundle in pendingBundle and asks GetCloudTime for the server time on the
     * given site and the view's domain. GetCloudTimeCallback then gives the time and the parked
     * bundle to the view, and onBirthdaySetSuccess later resumes the login with that bundle.
     */
    private void dealSetBirthday(Bundle bundle, final int siteId) {
        LogX.i(TAG, "dealSetBirthday", true);
        pendingBundle = bundle;

        GetCloudTimeCallback getCloudTimeCallback = new GetCloudTimeCallback();
        GetCloudTime getCloudTime = new GetCloudTime();
        GetCloudTime.RequestValues request = new GetCloudTime.RequestValues(
                1, siteId, loginView.getSiteDomain(), false);
        useCaseHandler.execute(getCloudTime, request,
                getCloudTimeCallback);
    }

    /**
     * Maps a LoginBySMS failure to a view reaction. With isRequestSuccess false only the generic
     * request-failed dialog appears. With it true and an error status present, the code selects
     * the reaction. With it true and no error status, nothing is shown. The bundle must be
     * non-null, because transinfo is written into it before any branch.
     */
    private void dealRequestError(Bundle bundle, String userName, String authCode,
                                  int siteId, String flag, UpRspCarrierData upRspCarrierData) {
        LogX.i(TAG, "Enter dealRequestError", true);
        bundle.putSerializable("transinfo", loginView.getTransInfo());
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        // For one-key login the carrier data's encrypted number replaces the one typed, so the error
        // screens show the account that was actually used.
        if (null != upRspCarrierData) {
            userName = upRspCarrierData.getEncryptedPhoneNum();
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        // The exception report runs for any error status before the isRequestSuccess branch, so a
        // transport failure that carries a status is reported as well.
        if (null != errorStatus) {
            loginView.loginReportRequestException(bundle, errorStatus.getErrorCode(),
                    errorStatus.getErrorReason());
        }
        if (isRequestSuccess) {
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                LogX.i(TAG, "dealRequestError, errorCode is: " + errorCode, true);
                loginView.onReport("HNID_CLICK_LOGIN_SMS_LOGIN_RESULT",
                        String.valueOf(errorCode));

                if (70002039 == errorCode) {
                    LogX.i(TAG, "dealVerifyFailed", true);
                    loginView.onVerifyCodeError(errorCode);
                } else if (70001206 == errorCode) {
                    LogX.i(TAG, "dealNotSupportArea", true);
                    loginView.processUserNotSupportArea();
                } else if (70002001 == errorCode) {
                    LogX.i(TAG, "dealUsernameNotExist", true);

                    loginView.processUserNotExist(userName);

                } else if (70002003 == errorCode
                        || 70002057 == errorCode
                        || 70002058 == errorCode) {
                    LogX.i(TAG, "dealPasswordError", true);
                    loginView.onVerifyCodeError(errorCode);
                } else if (70002083 == errorCode) {
                    LogX.i(TAG, "dealRefuseLogin", true);
                    loginView.showTooManyAttempts(bundle);
                } else if (70012072 == errorCode) {
                    // 70012072 shows a toast and sets progress visible again; no further request
                    // is made from here.
                    LogX.i(TAG, "dealNeedTwoStepVerify", true);
                    String twoStepVerifyContent = context
                            .getString(R.string.hnid_risk_recheck_dialog_pwdlogin_first_302_zj);
                    DialogHelper2.showToast(context, twoStepVerifyContent);
                    loginView.setProgressVisible(true);
                } else if (70002402 == errorCode) {
                    // 70002402 clears progress and gives the number, code and site id to the
                    // view's add-password step. For one-key login that number is the carrier's
                    // encrypted number.
                    loginView.dismissProgressDialog();
                    loginView.addPassword(userName, authCode, siteId);
                } else if (70002106 == errorCode) {
                    loginView.dealAreaNotSupportLogin(bundle);
                } else {
                    loginView.loginReportRequestFail(bundle, errorCode,
                            "fatal error");
                    // The flag is set to false before the bundle reaches the dialog, so the dialog
                    // receives the same flag value as in the outer else branch.
                    bundle.putBoolean("isRequestSuccess", false);
                    loginView.showRequestFailedDialog(bundle);
                }
            }
        } else {
            loginView.showRequestFailedDialog(bundle);
        }
    }

    /**
     * Maps a GetSMSCode failure that carries an error status to a dialog and a reason string, then
     * reports the code and reason as an exception. Codes not listed show dialog 0 and are also
     * reported as a failed request. The event name depends on isSimpleLogin. A null status shows
     * dialog 0 and reports nothing.
     */
    private void dealSmsCodeFailed(ErrorStatus errorStatus, Bundle bundle) {
        if (errorStatus != null) {
            String errorReason;
            LogX.i(TAG, "dealSmsCodeFailed start.", true);
            int errorCode = errorStatus.getErrorCode();
            reportEvent(loginView.isSimpleLogin() ? "HNID_CLICK_SIMPLE_LOGIN_SMS_OBTAIN_VERIFY_CODE_FAIL"
                            : "HNID_CLICK_LOGIN_SMS_OBTAIN_VERIFY_CODE_RESULT",
                    String.valueOf(errorCode));
            if (70009032 == errorCode) {
                loginView.showPhoneNumberInValid(2);
                errorReason = "PHONE_NUMBER_INVALID";
            } else if (70002003 == errorCode
                    || 70002057 == errorCode
                    || 70002001 == errorCode) {
                loginView.showGetSmsErrorDialog(errorCode);
                errorReason = "ERROR_PASSWORD || PASSWORD_ERROR_WARNING || USERNAME_NOT_EXIST";
            } else if (70001102 == errorCode
                    || 70001104 == errorCode
                    || 70002030 == errorCode) {
                loginView.showGetSmsErrorDialog(errorCode);
                errorReason = "IP_NOT_MATCH || REQUST_OVER_TIMES || SMS_CODE_ERROR";
            } else if (70002111 == errorCode) {
                LogX.i(TAG, "dealExistUneffectAccount", true);
                loginView.onExistUneffectAccount(errorCode);
                errorReason = "EXIST_UNEFFECT_ACCOUNT";
            } else if (70001206 == errorCode) {
                loginView.showGetSmsErrorDialog(errorCode);
                errorReason = "ERROR_X_DEVICE_NO_SUPPORT_LOGIN";
            } else if (70002002 == errorCode) {
                loginView.showGetSmsErrorDialog(errorCode);
                errorReason = "ERROR_X_DEVICE_USERNAME_EXIST";
            } else if (ErrorStatusCodes.isAnyCode70008800Set(errorCode) || ErrorStatusCodes.isCode70002080(errorCode)) {
                loginView.showAuthCodeRefuseDialog(bundle, errorCode);
                errorReason = "RISK_REFUSE_LOGIN";
            } else if (ErrorStatusCodes.isCode70002082(errorCode)) {
                loginView.showAuthCodeRefuseChangeDlg(bundle, errorCode);
                errorReason = "RISK_REFUSE_LOGIN_FOR_PIC";
            } else if (70008806 == errorCode) {
                loginView.showBehaviorVarifyFail();
                errorReason = "BEHAVIOR_VERIFY_FAIL";
            } else {
                String resultType = "The server returned an unrecognized error code";
                loginView.showGetSmsErrorDialog(0);
                loginView.loginReportRequestFail(bundle, errorCode, resultType);
                errorReason = resultType;
            }
            loginView.loginReportRequestException(bundle, errorCode, errorReason);
        } else {
            loginView.showGetSmsErrorDialog(0);
        }
    }

    /**
     * Looks up the number's site through GetUserSiteIdCase, with type "2". In the register flow
     * the request is pinned to registerData.mSiteID and marked as coming from account choice. On
     * success the returned siteID is cached and set on the view, then checkUserSiteStatus may
     * overwrite both with the first listed site.
     */
    private void executeGetSiteId(String userName, final String smsCode) {
        LogX.i(TAG, "executeGetSiteID start.", true);
        GetUserSiteIdCase getUserSiteIdCase = new GetUserSiteIdCase();

        GetUserSiteIdCase.RequestValues request = null;
        if (isRegisterFlow) {
            request = new GetUserSiteIdCase.RequestValues.Builder(userName, "", "2")
                    .setSiteId(registerData.mSiteID)
                    .setFromChooseAccount(true).build4();
        } else {
            request = new GetUserSiteIdCase.RequestValues.Builder(userName, "", "2").build4();
        }
        loginView.loginReportSendRequest("enter process ",
                "GetUserSiteIdRequest");
        useCaseHandler.execute(getUserSiteIdCase, request,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getUserSiteIdCase onError.", true);

                        int errorCode = BaseUtil
                                .getErrorCodeFromBundle(bundle);
                        loginView.loginReportRequestException(bundle,
                                errorCode, "network error");
                        loginView.showRequestFailedDialog(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getUserSiteIdCase onSuccess.", true);
                        requestInfo = BaseUtil.getRequestInfoFromBundle(
                                bundle, " request success ");
                        loginView.loginReportRequestSuccess("out process ",
                                requestInfo, "request");
                        List<SiteInfo> siteInfos = bundle
                                .getParcelableArrayList("siteInfoList");
                        int siteId = bundle.getInt("siteID");
                        // The key is the number exactly as passed in. onLoginBySms looks up the
                        // full 00 form outside the register flow, and when it misses it runs the
                        // lookup again.
                        siteIdMap.put(userName, siteId);
                        loginView.setSiteIdNotLoginIn(siteId);
                        checkUserSiteStatus(userName, siteId, siteInfos,
                                smsCode);
                    }
                });
    }

    /**
     * Site lookup used at login time. When BaseUtil's brand check passes, the request carries the
     * default country's site id, or 1 when there is no default. Otherwise it carries that id only
     * when setCode70002061 is true and a default exists, and no id in any other case. On success,
     * a China/overseas mismatch stops the flow with loading on; otherwise
     * checkUserSiteStatusWithFlag continues.
     */
    public void executeGetSiteIdWithCheck(String userName, final boolean withCode,
                                          final String smsCode, final boolean setCode70002061) {
        LogX.i(TAG, "executeGetSiteID start.", true);
        GetUserSiteIdCase getUserSiteIdCase = new GetUserSiteIdCase();

        GetUserSiteIdCase.RequestValues request;
        if (BaseUtil.isHonorBrand()) {
            request = new GetUserSiteIdCase.RequestValues.Builder(userName, "", "2")
                    .setSiteId(defaultCountry == null ? 1 : defaultCountry.getmSiteID())
                    .build4();
            LogX.i(TAG, "executeGetSiteID force request siteID 1", true);
        } else if (setCode70002061 && defaultCountry != null) {
            request = new GetUserSiteIdCase.RequestValues.Builder(userName, "", "2")
                    .setSiteId(defaultCountry.getmSiteID())
                    .build4();
        } else {
            request = new GetUserSiteIdCase.RequestValues.Builder(
                    userName,
                    "", "2").build4();
        }
        loginView.loginReportSendRequest("enter process ", "GetUserSiteIdRequest");
        useCaseHandler.execute(getUserSiteIdCase, request,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getUserSiteIdCase onError.", true);

                        int errorCode = BaseUtil
                                .getErrorCodeFromBundle(bundle);
                        loginView.loginReportRequestException(bundle,
                                errorCode, "network error");
                        loginView.showRequestFailedDialog(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getUserSiteIdCase onSuccess.", true);
                        requestInfo = BaseUtil.getRequestInfoFromBundle(
                                bundle, " request success ");
                        loginView.loginReportRequestSuccess("out process ",
                                requestInfo, "request");
                        List<SiteInfo> siteInfos = bundle
                                .getParcelableArrayList("siteInfoList");
                        int siteId = bundle.getInt("siteID");
                        if (checkChinaOverseaLogin(siteId)) {
                            loginView.setLoading(true);
                        } else {
                            siteIdMap.put(userName, siteId);
                            loginView.setSiteIdNotLoginIn(siteId);
                            checkUserSiteStatusWithFlag(userName, siteId, siteInfos, withCode, smsCode);
                        }
                    }
                });
    }

    /**
     * Returns true after clearing progress and showing a message in two cases: a China third-party
     * login meets a site that PropertyUtils does not judge Chinese, or an overseas third-party
     * login meets a Chinese site. Callers then set loading and go no further. When neither view
     * flag is set it returns false.
     */
    private boolean checkChinaOverseaLogin(int siteId) {
        if (loginView.isChinaThirdAccountLogin() && !PropertyUtils.isChineseSite(siteId)) {
            loginView.dismissProgressDialog();
            loginView.showErrorMessage(context
                    .getString(R.string.CS_can_not_bind_haiwai_account_zj));
            return true;
        }
        if (loginView.isOverSeaThirdAccountLogin() && PropertyUtils.isChineseSite(siteId)) {
            loginView.dismissProgressDialog();
            loginView.showErrorMessage(context
                    .getString(R.string.hnid_can_not_bind_china_account));
            return true;
        }
        return false;
    }

    /**
     * executeGetSMSCode
     *
     * @param userName
     * @param siteId
     */
    private void executeGetSmsCode(final String userName, int siteId) {
        // Requests an SMS code for the number on the given site, passing the number as both the
        // first and the fourth argument. When the view has a site domain, the domain form carries
        // the scene id: empty, or "3" in a three-step register flow. Without a domain, an overload
        // takes 3 as an int for that flow, or no scene at all.
        LogX.i(TAG, "Enter executeGetSmsCode", true);
        loginView.requestPhoneAuthCodeStart(userName);
        GetSMSCodeCase getSmsCodeCase = new GetSMSCodeCase();
        String sceneId ="";
        if (isRegisterFlow && useThreeStepVerify) {
            sceneId = "3";
        }

        GetSMSCodeCase.RequestValues request;
        if (!TextUtils.isEmpty(loginView.getSiteDomain())) {
            request = new GetSMSCodeCase.RequestValues(userName, siteId, sourceAppId, userName, loginView.getSiteDomain(), sceneId);
        } else {
            if (isRegisterFlow && useThreeStepVerify) {
                request = new GetSMSCodeCase.RequestValues(userName, siteId, sourceAppId, userName, 3);
            } else {
                request = new GetSMSCodeCase.RequestValues(userName, siteId, sourceAppId, userName);
            }
        }
        loginView.loginReportSendRequest("core process ",
                "GetSMSCodeV3Request");
        useCaseHandler.execute(getSmsCodeCase, request,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getPhoneAuthCode onError", true);
                        loginView.dismissProgressDialog();
                        // A null error bundle only dismisses progress, and the countdown is not
                        // reset in that case.
                        if (bundle != null) {
                            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                            loginView.cancelTimeAndResetView();
                            // True routes the error status to dealSmsCodeFailed; false shows the
                            // generic request-failed dialog instead.
                            if (isRequestSuccess) {
                                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                                dealSmsCodeFailed(errorStatus, bundle);
                            } else {
                                loginView.showRequestFailedDialog(bundle);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getPhoneAuthCode onSuccess", true);
                        loginView.dismissProgressDialog();

                        // The shown prefix is 00 plus the tel code of the selected country, else
                        // the default one. For tel code 44 it is 0044, and processIfChinaPhoneUser
                        // formats it with the number for the message. Both countries null would
                        // fail here.
                        String numberStr = "00";

                        SiteCountryInfo curSiteCountryInfo = selectedCountry != null ? selectedCountry : defaultCountry;
                        String telCodeNumberStr = numberStr
                                + curSiteCountryInfo.getmTelCode();
                        String infoStr = BaseUtil.processIfChinaPhoneUser(
                                telCodeNumberStr, userName);
                        loginView.showGetSmsSuc(infoStr);
                        reportEvent("HNID_CLICK_LOGIN_SMS_OBTAIN_VERIFY_CODE_RESULT", "0");
                        requestInfo = BaseUtil.getRequestInfoFromBundle(
                                bundle, " request success ");
                        loginView.loginReportRequestSuccess("core process ",
                                requestInfo, "request");
                    }
                });
    }

    /*
     * 获取当前手机号
     */
    public String getFullPhoneNumber(String userName) {
        // Prepends 00 and the selected, else default, country's tel code unless the input already
        // starts with that prefix, then passes the result through BaseUtil.usernameCorrect.
        // Example: tel code 86 and 12345678901 give 008612345678901; 008612345678901 is kept as it
        // is. One of the two countries must be non-null.
        LogX.i(TAG, "Enter getCurPhoneNumber", true);
        String fullPhoneNumber;

        String headStr = "00" + (selectedCountry != null ? selectedCountry : defaultCountry).getmTelCode();
        if (userName.startsWith("00") && userName.startsWith(headStr)) {
            fullPhoneNumber = userName;
        } else {
            fullPhoneNumber = "00"
                    + (selectedCountry != null ? selectedCountry : defaultCountry).getmTelCode() + userName;
        }

        fullPhoneNumber = BaseUtil.usernameCorrect(fullPhoneNumber);

        return fullPhoneNumber;
    }

    /**
     * checkPhoneNumberValid
     *
     * @param username    username
     * @param countryCode countryCode
     * @return int
     */
    public int checkPhoneNumberValid(String username, String countryCode) {
        // Normalizes the input before checkPhoneNumber. A + becomes 00 and whitespace is trimmed;
        // a single leading 0 is dropped when it is not 00, and a null country code defaults to 86.
        // Empty input returns 2 at once. Example: +8612345678901 becomes 008612345678901, with 11
        // digits after 0086, so the result is 0. 0123 becomes 123, which returns 2.
        LogX.i(TAG, "Enter checkPhoneNumberValid", true);
        if (TextUtils.isEmpty(username)) {
            return 2;
        }

        String userName = username.replace("+", "00").trim();
        if (userName.startsWith("0") && !userName.startsWith("00")) {
            userName = userName.replaceFirst("0", "");
        }
        String code = countryCode;
        if (code == null) {
            code = "86";
        }
        // The raw input goes in as the first argument; checkPhoneNumber uses it only for the
        // 11-character test under code 86.
        return checkPhoneNumber(username, userName, code);
    }

    /**
     * Returns the drawable id stored under the key by initSiteIdMaps, or 0 for any other key and
     * before initData has run.
     */
    public int getSiteIdForAccount(String username) {
        if (siteIdMapForBind.containsKey(username)) {
            return siteIdMapForBind.get(username);
        }
        return 0;
    }

    /**
     * True only when a positive site id is cached under this exact key. A missing, zero or
     * negative id makes onLoginBySms run a site lookup first.
     */
    private boolean isGetSiteSuccess(String userName) {

        LogX.i(TAG, "Enter isGetSiteSuc", true);

        Integer siteIdNow = siteIdMap.get(userName);
        if (siteIdNow != null && siteIdNow > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindTimeout() {

    }

    private void reportEvent(String eventType, String eventValue) {
        loginView.onReport(eventType, eventValue);
    }

    /**
     * Writes a JSON agree state built from "1" when isUpdate is true, else "0". It goes to the
     * persistent preferences under key_agree_info_v1, using the application context rather than
     * the presenter's context.
     */
    private void updateSpAgreeState(boolean isUpdate) {
        LogX.i(TAG, "enter updateSPAgreeState", true);
        String agreeState = isUpdate ? "1" : "0";
        LogX.i(TAG, "update Local, agreeState = " + agreeState, true);
        String agreeStateJson = AgreeStateUtil.buildAgreeStateJson(agreeState);
        PersistentPreferenceDataHelper.getInstance().saveString2File(ApplicationContext.getInstance().getContext(), "0", "key_agree_info_v1",
                agreeStateJson);
    }

    /**
     * Replaces defaultCountry without touching selectedCountry or the view. If this runs before
     * initData, the value survives only when the CN rule there does not apply and the country has
     * an ISO code.
     */
    public void setDefaultCountry(SiteCountryInfo defaultCountryInfo) {
        defaultCountry = defaultCountryInfo;
    }

    /**
     * Sets sourceAppId, fills siteIdMapForBind, then resolves defaultCountry and selectedCountry;
     * each later step only fills a value that is still null. Finally it shows the number and both
     * countries on the view. Either country can stay null if every lookup returns null.
     */
    @Override
    public void initData(String defaultPhoneNumber, String defaultCountryCode,
                  String isoCountryCode, String defaultCountryName, String defaultIsoCode, String sourceAppId) {
        LogX.i(TAG, "init data.", true);
        this.sourceAppId = sourceAppId;
        initSiteIdMaps();

        loginView.updateBindLogo();

        String defaultPhoneNumber2 = BaseUtil.fomatPhoneNumberToStartWith00(defaultPhoneNumber);
        // Outside overseas builds, and with the global login switch off, the default is forced to
        // CN, which overrides any value from setDefaultCountry.
        if (!(Features.isOverSeaVersion() || BaseUtil.isGlobalLoginSwitchOpen())) {
            defaultCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
        }
        // Fallbacks in order: the isoCountryCode argument first, then the isoCountryCode given to
        // the constructor.
        if (defaultCountry == null && !TextUtils.isEmpty(isoCountryCode)) {
            defaultCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(isoCountryCode);
        }
        if (defaultCountry == null && !TextUtils.isEmpty(this.isoCountryCode)) {
            defaultCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(this.isoCountryCode);
        }
        // A telcode from the caller decides selectedCountry, and it also fills the default when
        // that is still unset.
        if (!TextUtils.isEmpty(defaultCountryCode)) {
            selectedCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode(defaultCountryCode);
            if (defaultCountry == null) {
                defaultCountry = selectedCountry;
            }
        }
        if (selectedCountry == null && !TextUtils.isEmpty(defaultPhoneNumber)) {
            if (defaultPhoneNumber2.startsWith("00")) {
                // A number in 00 form is looked up by the digits after 00; for example,
                // 008612345678901 is looked up by 8612345678901.
                selectedCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByFullName(defaultPhoneNumber2.substring(2));
                if (defaultCountry == null) {
                    defaultCountry = selectedCountry;
                }
            } else {
                if (PropertyUtils.isTwRomAndSimcard()) {
                    selectedCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("TW");
                    if (defaultCountry == null) {
                        defaultCountry = selectedCountry;
                    }
                } else {
                    if (BaseUtil.isGlobalLoginSwitchOpen()) {
                        selectedCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(defaultIsoCode);
                    } else {
                        selectedCountry = BaseUtil.getSiteCountryInfo(defaultCountryName, defaultIsoCode);
                    }
                    if (defaultCountry == null) {
                        defaultCountry = selectedCountry;
                    }
                }
            }
        }
        // This last resort also replaces a default that has no ISO code, even when an earlier step
        // found one.
        if (defaultCountry == null || TextUtils.isEmpty(defaultCountry.getISOCode())) {
            if (BaseUtil.isGlobalLoginSwitchOpen()) {
                defaultCountry = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(defaultIsoCode);
            } else {
                defaultCountry = BaseUtil.getSiteCountryInfo(defaultCountryName, defaultIsoCode);
            }
        }
        if (selectedCountry == null) {
            selectedCountry = defaultCountry;
        }
        // Outside the register flow, a non-empty default number is shown. For the 00 form, 00 and
        // the tel code are cut off: 008612345678901 with tel code 86 shows 12345678901. A value
        // shorter than 2 plus the code length, such as 008, is shown unchanged.
        if (!(TextUtils.isEmpty(defaultPhoneNumber2) || isRegisterFlow)) {
            if (!defaultPhoneNumber2.startsWith("00")) {
                loginView.updatePhoneNumber(defaultPhoneNumber2);
            } else if (selectedCountry != null) {
                if (defaultPhoneNumber2.length() < selectedCountry.getmTelCode().trim().length() + 2) {
                    loginView.updatePhoneNumber(defaultPhoneNumber2);
                } else {
                    loginView.updatePhoneNumber(defaultPhoneNumber2.substring(2 + selectedCountry.getmTelCode().trim().length()));
                }
            } else {
                loginView.updatePhoneNumber(defaultPhoneNumber2);
            }
        }

        loginView.updateCountryCode(selectedCountry, defaultPhoneNumber2, false);
        loginView.updateCountry(defaultCountry, defaultPhoneNumber2);
    }

    /**
     * Caches the logged-in account in memory, then runs the bind check, whose continuation binds
     * with this same bundle. A null bundle does nothing, which also covers onBirthdaySetSuccess
     * when no bundle was parked.
     */
    public void onLoginBySmsSuccess(Bundle bundle) {

        LogX.i(TAG, "onLoginBySMSSuccess", true);

        if (null == bundle) {
            return;
        }
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        HnIDMemCache.getInstance(context).setCachedHnAccount(hnAccount);
        this.handleThirdAccountBind(bundle, (intent, responseBundle) -> onThirdAccountSuccess(bundle, intent, responseBundle));
    }

    /**
     * 继续运行绑定流程
     */
    public void handleThirdAccountBind(Bundle bundle, HandNextCallback continueCallback) {

        // Fetches the user's account list through GetUserInfo, using the view's site domain and
        // not-logged-in site id. continueCallback runs only when this third-party type is not yet
        // bound; an already bound type shows an error and stops. A failure goes to
        // dealGetUserInfoFailed.
        LogX.i(TAG, "third login, need to check hnid account", true);
        if (bundle == null) {
            return;
        }

        String userId = bundle.getString("userId");
        GetUserInfo.RequestValues getUserInfoRequstValue = new GetUserInfo.RequestValues(userId,
                "1001", 3, 3, loginView.getSiteDomain(),
                loginView.getSiteIdNotLoginIn(), false);

        useCaseHandler.execute(new GetUserInfo(bundle),
                getUserInfoRequstValue, new UseCase.UseCaseCallback() {

                    @Override
                    public void onError(Bundle errorBundle) {
                        LogX.i(TAG, "handThirdAccountBind onError", true);
                        dealGetUserInfoFailed(context, errorBundle);

                    }

                    @Override
                    public void onSuccess(Bundle userInfoBundle) {
                        LogX.i(TAG, "handThirdAccountBind onSuccess", true);
                        Intent newIntent = loginView.obtainIntent();
                        boolean isBind = handleGetUserInfoForThird(newIntent, userInfoBundle);
                        // 第三方账号没有绑定，继续绑定流程
                        if (!isBind && continueCallback != null) {
                            // The original login bundle, not userInfoBundle, is handed on, so
                            // onThirdAccountSuccess reads userId and userInfo from the login
                            // result.
                            continueCallback.handNext(newIntent, bundle);
                        }
                    }
                });
    }

    /**
     * Returns true when the intent's third-party type, in its string form, equals the account type
     * of an entry in accountsInfo, and then shows the view's error for it. A null bundle also
     * returns true, so the bind stops. A missing type extra or a missing list returns false.
     */
    private boolean handleGetUserInfoForThird(Intent intent, Bundle bundle) {
        LogX.i(TAG, "handleGetUserInfoForThird ---", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return true;
        }
        String bindedStr = "";
        boolean bindedFlag = false;
        List<UserAccountInfo> listInfos = bundle
                .getParcelableArrayList("accountsInfo");

        if (intent.hasExtra("third_account_type")) {
            HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) intent
                    .getSerializableExtra("third_account_type");
            String thirdAccount = PropertyUtils
                    .revertThirdAccountType(thirdAccountType);

            if (listInfos != null) {
                for (UserAccountInfo userAccountInfo : listInfos) {
                    String revert = userAccountInfo.getAccountType();
                    // 检查当前第三方账号是否已经绑定获取所有账号信息去判断
                    if (thirdAccount.equals(revert)) {
                        bindedStr = thirdAccount;
                        bindedFlag = true;
                        break;
                    }
                }
            }
        }
        if (bindedFlag && !TextUtils.isEmpty(bindedStr)) {
            loginView.showError(bindedStr);
        }
        return bindedFlag;
    }

    /**
     * 获取服务器时间
     */
    @Override
    public void getServiceDate(final Context context, final Intent intent) {
        // Fetches the CloudTime resource for the view's site and puts year, month and day into the
        // intent through putDateExtras. A null bundle, an unparseable date and a failed request
        // all fall back to local time, so the intent reaches handleIntentResult on every outcome.
        LogX.i(TAG, "getServiceDate", true);
        loginView.showProgressDialog();
        HttpRequest launchADReq = new GetResourceRequest(context, "CloudTime", null);
        launchADReq.setGlobalSiteId(loginView.getSiteIdNotLoginIn());
        RequestCallback requestCallback = new RequestCallback(context) {
            @Override
            public void onSuccess(final Bundle bundle) {
                loginView.dismissProgressDialog();
                LogX.i(TAG, "onSuccess", true);
                if (bundle == null) {
                    LogX.i(TAG, "bundle is null, use local time", true);
                    Calendar calendar = BaseUtil.getCalendarNow();
                    putDateExtras(calendar, intent);
                    return;
                }
                Date d = BaseUtil.stringToDate(bundle.getString("ResourceContent"));
                if (d != null) {
                    LogX.i(TAG, "date is not null", true);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(d);
                    putDateExtras(calendar, intent);
                } else {
                    LogX.i(TAG, "date is null, use local time", true);
                    Calendar calendar = BaseUtil.getCalendarNow();
                    putDateExtras(calendar, intent);
                }
            }

            @Override
            public void onFail(final Bundle bundle) {
                LogX.i(TAG, "getServiceDate onFail", true);
                loginView.dismissProgressDialog();
                Calendar calendar = BaseUtil.getCalendarNow();
                putDateExtras(calendar, intent);
            }
        };
        RequestTask t = new RequestTask.Builder(context, launchADReq,
                requestCallback).build();
        RequestAgent.get(context).addTask(t);
    }

    /**
     * 填充日期到intent
     */
    public void putDateExtras(Calendar calendarNow, Intent intent) {
        // Calendar.MONTH counts from 0, hence the +1: a date of 15 March gives monthNow 3 and
        // dayNow 15. The filled intent then goes straight to the view's handleIntentResult.
        LogX.i(TAG, "getCalendarDateNow", true);
        int yearNow = calendarNow.get(Calendar.YEAR);
        int monthNow = calendarNow.get(Calendar.MONTH) + 1;
        int dayNow = calendarNow.get(Calendar.DATE);
        intent.putExtra("yearNow", yearNow);
        intent.putExtra("monthNow", monthNow);
        intent.putExtra("dayNow", dayNow);
        loginView.handleIntentResult(intent);
    }

    /**
     * 获取验证码取siteId初始化
     */
    @Override
    public void onGetVerifyCode(final String userName, boolean setCode70002061, String authCode) {
        // Shows progress and starts the site lookup that ends in executeGetSmsCode. The number is
        // used as typed, so siteIdMap gets that exact form as its key.
        LogX.i(TAG, "onGetVerifyCode ==", true);
        loginView.showProgressDialog();
        executeGetSiteId(userName, "");
    }

    /**
     * When isRegisterAllowed is true, the carrier data supplies the site id and login runs at once
     * with flag "1", with no code length check. Otherwise the full number is used outside the
     * register flow, and a code that is non-empty but too short is rejected. A cached site id must
     * then pass the China/overseas check before a login with flag "0"; without one, the site is
     * looked up first.
     */
    @Override
    public void onLoginBySms(final String userName, final String smsCode, boolean setCode70002061,
                  final UpRspCarrierData upRspCarrierData) {
        if (loginView.isRegisterAllowed()) {
            LogX.i(TAG, "isOneKeyLogin situation", true);
            // upRspCarrierData must be non-null here; its site id is cached under the number as
            // typed, which is the same key loginBySms looks up.
            siteIdMap.put(userName, upRspCarrierData.getSiteId());
            loginBySms(userName, smsCode, "1", upRspCarrierData);
        } else {
            String finalUserName;
            if (isRegisterFlow) {
                finalUserName = userName;
            } else {
                finalUserName = getFullPhoneNumber(userName);
            }

            // Example: 12345 is rejected with 70002039, while an empty code passes this check and
            // goes on to the server.
            if (!TextUtils.isEmpty(smsCode) && smsCode.length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                loginView.onVerifyCodeError(70002039);
                loginView.onReport("thirdLoginBySMS", "",
                        String.valueOf(70002039), "error verify code leng Less than six");
                return;
            }

            if (isGetSiteSuccess(finalUserName)) {
                LogX.i(TAG, "send logingbysms request", true);
                Integer siteId = siteIdMap.get(finalUserName);
                // -1 stands in for a missing id, although isGetSiteSuccess has already ensured one
                // is present.
                if (checkChinaOverseaLogin(siteId == null ? -1 : siteId)) {
                    loginView.setLoading(true);
                    loginView.onReport("thirdLoginBySMS", "", "0008",
                            "ERROR_SITE_ID");
                } else {
                    loginBySms(finalUserName, smsCode, "0", upRspCarrierData);
                }
            } else {
                // The lookup continues with withCode false, so the login runs directly once the
                // site is known; the carrier data is not carried along.
                executeGetSiteIdWithCheck(finalUserName, false, smsCode, setCode70002061);
            }

        }

    }

    /**
     * 注册操作
     *
     * @param registerData      输入框的数据
     * @param transinfo         transinfo
     * @param step              step
     * @param nickPicUri        nickPicUri
     * @param hnIdPwd           hnIdPwd
     * @param isEmailRegister   是否邮箱注册
     * @param pwdEncryptVersion pwdEncryptVersion
     */
    public void registerAccount(RegisterData registerData, Bundle transinfo,
                                int step, String nickPicUri, String hnIdPwd,
                                boolean isEmailRegister, String pwdEncryptVersion) {

        // Registers directly with the given data. A code shorter than 6 stops before any request.
        // The agreement ids for the country and site are used minus 7 and 13, and minus 10 for
        // children-management registrations. On success, a zero flag while
        // DataAnalyseUtil.isFromOTA() is true leads to the add-password step; any other result
        // finishes through the view.
        if (checkVerifyCodeLength(registerData, transinfo)) {
            return;
        }

        if (loginView != null) {
            loginView.showProgressDialog();
        }
        LogX.i(TAG, "execute registerAccount", true);

        // The removals below edit the list returned here.
        ArrayList<String> agIdList = SiteCountryDataManager.getInstance()
                .getAgreementIds(registerData.mISOCountrycode,
                        registerData.mSiteID);

        // remove drops only the first match, so an id listed twice would keep one copy in the
        // request.
        if (agIdList.contains("10") && registerData.isFromChildrenMgr()) {
            agIdList.remove("10");
        }

        if (agIdList.contains("7")) {
            agIdList.remove("7");
        }

        if (agIdList.contains("13")) {
            agIdList.remove("13");
        }

        // toArray fills the exactly sized array, so the request gets only the remaining ids, in
        // list order.
        String[] agreementIds = new String[agIdList.size()];
        agreementIds = agIdList.toArray(agreementIds);

        LogX.i(TAG, "registerAccount start exe RegisterAccountCase", true);
        HiAnalyticsUtil.getInstance().reportReq("REQUEST:SMS_REGISTER_START",
                "1",
                "register direct", "0000",
                getClass().getSimpleName(), transactionId, registerData.mTransID, "REQUEST:SMS_REGISTER_START:registerAccount");
        RegisterAccountCase.RequestValues registerrequest = new RegisterAccountCase.RequestValues(
                agreementIds,
                registerData.mSiteID,
                registerData.mISOCountrycode,
                registerData.mPwd,
                registerData.mReqeustTokenType,
                registerData.mUserName,
                registerData.mStartActitityWay,
                step,
                nickPicUri,
                hnIdPwd,
                registerData.mBirthday, registerData.mNickname, registerData.mGuardianAccount, registerData.mGuardianpwd,
                registerData.mPhoneAuthCode, registerData.mThiredaccountType, registerData.mThirdopenid,
                registerData.mThirdAccountToken, registerData.mAccessTokenSecret, transinfo, isEmailRegister, registerData.mClientId, registerData.mChannelId,
                registerData.mFirstName, registerData.mLastName, registerData.mFlag, registerData.mSmsCodeType,
                registerData.mRegisterSourceApp,
                registerData.mGuardianAgrVers, registerData.mGuardianTokenType, registerData.mGuardianUserid, pwdEncryptVersion);

        useCaseHandler.execute(new RegisterAccountCase(), registerrequest,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "registerAccount error.", true);

                        ErrorStatus errorStatus = bundle
                                .getParcelable("requestError");

                        if (errorStatus != null) {
                            int errorCode = errorStatus.getErrorCode();
                            String resultType = errorStatus.getErrorReason();
                            loginView.onReport("smsLoginOrRegister", "REGISTER:smsRegister",
                                    String.valueOf(errorCode), resultType);
                        }
                        loginView.dismissProgressDialog();
                        loginView.handleBundle(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "registerAccount success.", true);
                        if (null == bundle) {
                            return;
                        }
                        // A missing or non-numeric flag becomes -1, and that takes the
                        // onLoginFinish branch below.
                        int flag = -1;
                        try {
                            flag = Integer.parseInt(bundle.getString("flag"));
                        } catch (NumberFormatException e) {
                            flag = -1;
                            LogX.i(TAG,
                                    "VerifyCarrierToken: flag NumberFormatException",
                                    true);
                        }

                        loginView.dismissProgressDialog();
                        if (DataAnalyseUtil.isFromOTA()
                                && flag == 0) {
                            loginView.onReport("smsLoginOrRegister", "REGISTER:smsRegister",
                                    "0009", "NEED_ADD_PASSWORD");
                            loginView.addPassword(registerData.mUserName,
                                    registerData.mPhoneAuthCode, registerData.mSiteID);
                        } else {
                            loginView.onLoginFinish(bundle);
                            loginView.onReport("smsLoginOrRegister", "REGISTER:smsRegister",
                                    "0000", "NO_ERROR");
                        }
                    }
                });
    }

    /**
     * Takes the code from registerData, or from transinfo's authcode when that is empty. It
     * returns true after showing the incorrect-code message when the code is non-empty but shorter
     * than 6. An empty code passes: 12345 fails, and 123456 or an empty code returns false.
     */
    private boolean checkVerifyCodeLength(RegisterData registerData, Bundle transinfo) {
        String authCode = "";
        if (null != registerData) {
            authCode = registerData.mPhoneAuthCode;
        }
        if (TextUtils.isEmpty(authCode) && transinfo != null) {
            authCode = transinfo.getString("authcode", "");
        }
        if (!TextUtils.isEmpty(authCode) && authCode.length() < 6) {
            LogX.i(TAG, "error verify code leng Less than six", true);
            loginView.showErrorMessage(ApplicationContext.getInstance()
                    .getContext()
                    .getString(R.string.CS_incorrect_verificode));
            return true;
        }
        return false;
    }

    /**
     * 保存账号，返回账号是否已保存到数据库
     */
    private boolean saveAccounts(Context ctx, Bundle bundle) {
        // For a valid account, the agreement state is always written to preferences. The account
        // is saved through saveHnAccount, and true returned, only when neither a birthday nor an
        // agreement update is due. Otherwise, and for a null bundle or an invalid account, it is
        // only cached in memory. The site country for countryIsoCode is cached when a bundle
        // exists, and false is returned.
        LogX.i(TAG, "enter saveAccounts", true);
        boolean needActivateVip = true;
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        if (bundle != null && hnAccount.isValidHnAccount()) {
            String agrFlags = bundle.getString("agrFlags");
            boolean agreeNeedUpdated = BaseUtil.isCommonAgreeNeedUpdate(agrFlags, hnAccount.getIsoCountryCode(), true);
            updateSpAgreeState(agreeNeedUpdated);
            String flag = bundle.getString("flag");
            boolean needBirthday = BaseUtil.isNeedSetBirthdayLoginBySMS(flag);
            boolean needUpdateAgreement = agreeNeedUpdated;
            boolean needUpdateBirthday = needBirthday;
            needActivateVip = needUpdateBirthday || needUpdateAgreement;
            if (!needActivateVip) {
                HnIDMemCache.getInstance(ctx.getApplicationContext())
                        .saveHnAccount(hnAccount, false);
            }
        } else {
            needActivateVip = true;
        }
        if (needActivateVip) {
            HnIDMemCache.getInstance(ctx.getApplicationContext())
                    .setCachedHnAccount(hnAccount);
            if (bundle != null) {
                String isoCountryCode = bundle.getString("countryIsoCode");

                SiteCountryUtils.getInstance(ctx).saveCachedSiteCountryInfo(
                        isoCountryCode);
            }
        }
        return !needActivateVip;
    }

    /**
     * With isNeedActivate false, the given bundle becomes loginResultBundle; with true, the bundle
     * argument is not read and the one stored earlier is used. The login finishes only when the
     * account is valid and BaseUtil.checkHasAccount returns true; otherwise loginBySmsFail runs.
     * The register flow saves the account first.
     */
    public void loginSuccessCallback(Bundle bundle, boolean isNeedActivate) {
        LogX.i(TAG, "Enter loginSuccessCallback", true);
        if (!isNeedActivate) {
            loginResultBundle = bundle;
        }
        HnAccount hnAccount = HnAccount.buildHnAccount(loginResultBundle);
        if (isRegisterFlow) {
            HnIDMemCache.getInstance(context).saveHnAccount(hnAccount, false);
        }
        boolean isActivate = hnAccount.isValidHnAccount()
                && BaseUtil.checkHasAccount(ApplicationContext.getInstance()
                .getContext());
        loginView.dismissProgressDialog();

        if (isActivate) {
            LogX.i(TAG, "needActivateVip is false!", true);
            loginFinish(hnAccount, loginResultBundle);
        } else {
            loginView.loginBySmsFail();
        }
    }

    /**
     * loginFinish
     *
     * @param hnAccount   登录的账号
     * @param loginResult 已登录登录信息
     */
    private void loginFinish(HnAccount hnAccount, Bundle loginResult) {
        // When the account's user id equals the stored bindFingetUserId property and
        // BaseUtil.isAPKByPackageName holds, the account name is written back through
        // FileUtil.setBindFinger. A non-null result bundle is then passed to the view's
        // onLoginFinish.
        LogX.i(TAG, "Enter loginFinish", true);
        String hnAccountId = hnAccount.getUserIdByAccount();
        String lastHnAccountId = FileUtil.getProperties(ApplicationContext.getInstance().getContext(), "bindFingetUserId");
        if (!TextUtils.isEmpty(hnAccountId) && !TextUtils.isEmpty(lastHnAccountId)) {
            if (hnAccountId.equals(lastHnAccountId)
                    && BaseUtil.isAPKByPackageName(ApplicationContext
                    .getInstance().getContext())) {
                String accountName = hnAccount.getAccountName();
                FileUtil.setBindFinger(ApplicationContext
                        .getInstance().getContext(), accountName);
            }
        }
        int siteId = hnAccount.getSiteIdByAccount();
        if (null != loginResult ) {
            String flag = loginResult.getString("flag");
            String riskfreeKey = loginResult.getString("riskfreeKey");
            loginView.onLoginFinish(loginResult);
        }
    }

    /**
     * After parental verification succeeds, opens the child agreement screen with the helper's
     * agreement bundle, the entered password and the guardian user id. A failed or empty result
     * does nothing.
     */
    @Override
    public void onBackVerifyParentPwd(boolean backSuc, Bundle upDataUserInfo) {
        LogX.i(TAG, "Enter onBackVerifyParentPwd", true);
        if (backSuc && upDataUserInfo != null) {
            String verifyParentPwd = upDataUserInfo.getString("password");
            String guardianUserid = upDataUserInfo.getString("guardianUserid");
            loginView.startUpdateChildAgreementActivity(agreementHelper.getAgreementBundle(), verifyParentPwd, guardianUserid);
        }
    }

    /**
     * On a successful agreement update in a running bind flow, the stored loginBundle resumes the
     * bind with agrFlags emptied; loginBundle must already be set. Otherwise the memory cache is
     * flushed to the database and loginSuccessCallback finishes with the bundle saved earlier. A
     * failed update does nothing.
     */
    @Override
    public void onBackUpdateAgreement(boolean backSuc, Bundle upDataUserInfo) {

        LogX.i(TAG, "Enter onBackUpdateAgreement", true);
        if (backSuc) {
            if (loginView.isBindFlowRunning()) {
                loginBundle.putString("agrFlags", "");
                onLoginBySmsSuccess(loginBundle);
            } else {
                HnIDMemCache.getInstance(
                        ApplicationContext.getInstance().getContext())
                        .saveCacheToDB();
                loginSuccessCallback(upDataUserInfo, true);
            }

        }
    }

    /**
     * Hands the server data, account, site id, code and account object to agreementHelper for its
     * update check.
     */
    @Override
    public void getUserAgreements(Bundle upRspData, String account, final int siteIdNotLoginIn,
                  final String authCode, HnAccount hnAccount) {
        if (null != agreementHelper) {
            agreementHelper.checkAgreementUpdate(upRspData, account, siteIdNotLoginIn, authCode, hnAccount);
        }
    }

    /**
     * 设置当前站点URL
     */
    private void setMultiActiveDomain(SiteInfo siteInfo) {
        // Always copies the site id and home zone to the view. The site and oauth domains are
        // copied only when non-empty, so an empty domain keeps the earlier value. loginBySms and
        // executeGetSmsCode later choose their request form from these values.
        LogX.i(TAG, "setMultiActiveDomain start.", true);

        String siteDomain = siteInfo.getSiteDomain();
        int siteId = siteInfo.getSiteID();
        loginView.setSiteIdNotLoginIn(siteId);
        if (!TextUtils.isEmpty(siteDomain)) {
            loginView.setSiteDomain(siteDomain);
        }

        String oauthDomain = siteInfo.getOauthDomain();
        if (!TextUtils.isEmpty(oauthDomain)) {
            loginView.setOauthDomain(oauthDomain);
        }

        loginView.setHomeZone(siteInfo.getHomeZone());
    }

    /**
     * 根据短信验证码登录
     */
    private void loginBySms(String userName, final String smsCode,
                            final String nikeName, UpRspCarrierData upRspCarrierData) {
        // Logs in with the code, using the site id cached for this exact number, or -1 when there
        // is none. The register flow uses registerData.mSiteID instead. With no site and no oauth
        // domain the short request is sent; otherwise the domains and home zone go too. nikeName
        // carries the flag from callers ("0", or "1" on the isRegisterAllowed path). Every request
        // is marked as a third-party login.
        LogX.i(TAG, "Enter loginBySms", true);
        Integer storedSiteId = siteIdMap.get(userName);
        LogX.i(TAG, "loginBySms siteId = " + storedSiteId, true);
        final Integer siteId = storedSiteId == null ? -1 : storedSiteId;
        final String flag = nikeName;
        final String account = userName;
        final UpRspCarrierData upRspCarrierDataF = upRspCarrierData;
        LoginBySMSCase loginBySMSCase = new LoginBySMSCase();
        LoginBySMSCase.RequestValues values;
        loginView.showProgressDialog();

        if (isRegisterFlow) {
            values = new LoginBySMSCase.RequestValues(userName, registerData.mSiteID,
                    sourceAppId, smsCode, userName, clientPackage,
                    channelId, "", "", nikeName, loginView.getLoginLevel());
        } else if (TextUtils.isEmpty(loginView.getSiteDomain()) &&
                TextUtils.isEmpty(loginView.getOauthDomain())) {
            values = new LoginBySMSCase.RequestValues(userName, siteId,
                    sourceAppId, smsCode, userName, clientPackage,
                    channelId, "", "", nikeName, loginView.getLoginLevel());
        } else {
            values = new LoginBySMSCase.RequestValues(userName,
                    siteId, sourceAppId, smsCode, userName,
                    clientPackage, channelId, "",
                    "", nikeName, loginView.getSiteDomain(),
                    loginView.getOauthDomain(), loginView.getHomeZone(), loginView.getLoginLevel());

        }
        values.setThirdLogin(true);

        loginView.loginReportSendRequest("core process ",
                "LoginBySMSRequest");

        // Extra params are optional: without them the request is still sent, only without
        // setExtraParams.
        HttpRequestExtraParams extraParams = loginView.getHttpRequestExtraParams();
        if (extraParams == null) {
            LogX.i(TAG, "HttpRequestExtraParams is null, cannot get callPackageName", true);
        } else {
            values.setExtraParams(extraParams);
        }

        useCaseHandler.execute(loginBySMSCase, values,
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "loginBySms onError", true);
                        loginView.dismissProgressDialog();
                        // The final copies made above let the error path use the same number, code
                        // and site id as the request.
                        dealRequestError(bundle, account, smsCode, siteId, flag, upRspCarrierDataF);
                    }

                    @Override
                    public void onSuccess(final Bundle bundle) {
                        LogX.i(TAG, "loginBySms onSuccess", true);

                        if (loginView.isSimpleLogin()) {
                            loginView.onReport("HNID_SIMPLE_LOGIN_SMS_SUCCESS");
                        } else {
                            loginView.onReport("HNID_LOGIN_SMS_SUCCESS");
                            loginView.onReport("thirdLoginBySMS", "LOGIN:thirdSmsLogin",
                                    "0000", "NO_ERROR");
                        }

                        // 是否需要设置生日
                        String flag = bundle.getString("flag");
                        // The birthday step comes first: the bundle is parked, and no caching or
                        // agreement check happens until onBirthdaySetSuccess sends it straight to
                        // onLoginBySmsSuccess.
                        if (BaseUtil.isNeedSetBirthdayLoginBySMS(flag)) {
                            // 需要先设置生日
                            dealSetBirthday(bundle, bundle.getInt("siteId"));
                        } else {
                            // Kept for onBackUpdateAgreement, which resumes the bind from it.
                            loginBundle = bundle;
                            if (loginView.isBindFlowRunning()) {
                                String userId = bundle.getString("userId");
                                String agrFlags = bundle.getString("agrFlags");
                                String countryIsoCode = bundle.getString("countryIsoCode");
                                // 登陆成功后，立刻缓存账号信息
                                HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
                                HnIDMemCache.getInstance(context).setCachedHnAccount(hnAccount);
                                // Only in a running bind flow is a pending agreement update
                                // handled before the bind. The account is cached beforehand, so
                                // both branches start with it in memory.
                                if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)) {
                                    LogX.i(TAG, "Protocol update exists", true);
                                    loginView.loginGetUserAgrs(bundle, userId, loginView.getSiteIdNotLoginIn(),
                                            loginView.getSiteDomain(), hnAccount);
                                } else {
                                    onLoginBySmsSuccess(bundle);
                                }
                            } else {
                                onLoginBySmsSuccess(bundle);
                            }
                        }
                    }
                });
    }

    /**
     * Fills siteIdMapForBind, mapping each key to a drawable: only key 24 for an overseas build in
     * the register flow, otherwise keys 22 and 32. Entries are only ever added, so repeated
     * initData calls keep the earlier keys.
     */
    private void initSiteIdMaps() {
        boolean overSea = Features.isOverSeaVersion();
        if (overSea && isRegisterFlow) {
            siteIdMapForBind.put("24", R.drawable.bind_ic_google);
        } else {
            siteIdMapForBind.put("22", R.drawable.bind_ic_weixin);
            siteIdMapForBind.put("32", R.drawable.bind_ic_honor);
        }
    }

    /**
     * 第三方登录设置生日时获取云端时间的回调
     *
     */
    public class GetCloudTimeCallback implements UseCase.UseCaseCallback {

        /**
         * Ends the time fetch started by dealSetBirthday. A failure clears progress and fails the
         * login. Success passes KEY_CLOUDTIME and the parked pendingBundle to the view, while a
         * null result bundle only clears progress.
         */
        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onError", true);
            loginView.dismissProgressDialog();
            loginView.loginBySmsFail();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onSuccess", true);
            loginView.dismissProgressDialog();
            if (bundle != null) {
                String cloudTime = bundle.getString("KEY_CLOUDTIME");
                loginView.getCloudTimeSuccess(cloudTime, pendingBundle);
            }
        }
    }

    /**
     * Continuation that handleThirdAccountBind calls only when GetUserInfo succeeded and the
     * third-party type is not yet bound. It receives the view's intent and the original login
     * bundle.
     */
    public interface HandNextCallback {
        /**
         * 回传数据，继续绑定流程
         * @param intent intent
         * @param bundle 原始数据
         */
        void handNext(Intent intent, Bundle bundle);
    }

    /**
     * Sets the code country without updating the view, unlike onProcessTelCode.
     */
    @Override
    public void setSelectedCountry(SiteCountryInfo countryInfo) {
        selectedCountry = countryInfo;
    }

    /**
     * Same as setSelectedCountry, but also refreshes the view's code display, passing no number.
     */
    @Override
    public void onProcessTelCode(SiteCountryInfo selectedCountryInfo) {
        LogX.i(TAG, "onProcessTelCode ==", true);
        selectedCountry = selectedCountryInfo;
        loginView.updateCountryCode(selectedCountry, null, false);
    }

    /**
     * A successful country choice replaces defaultCountry, refreshes the country display and
     * clears the number field. selectedCountry and its tel code stay as they were.
     */
    @Override
    public void onBackChooseCountry(boolean backSuc, Bundle upDataUserInfo) {
        LogX.i(TAG, "Enter onBackChooseCountry", true);
        if (backSuc && upDataUserInfo != null) {
            if (upDataUserInfo.getParcelable("CHOOSE_COUNTRY") != null) {
                defaultCountry = upDataUserInfo.getParcelable("CHOOSE_COUNTRY");
                loginView.updateCountry(defaultCountry, null);
                loginView.updatePhoneNumber("");
            }
        }
    }

    /**
     * Counterpart of onBackChooseCountry for the code country: it replaces selectedCountry, whose
     * tel code then prefixes later numbers and messages, and it clears the number field.
     */
    @Override
    public void onBackChooseCountryCode(boolean backSuc, Bundle upDataUserInfo) {
        LogX.i(TAG, "Enter onBackChooseCountryCode", true);
        if (backSuc && upDataUserInfo != null) {
            if (upDataUserInfo.getParcelable("CHOOSE_COUNTRY") != null) {
                selectedCountry = upDataUserInfo.getParcelable("CHOOSE_COUNTRY");
                loginView.updateCountryCode(selectedCountry, null, false);
                loginView.updatePhoneNumber("");
            }
        }
    }

}
