/*
 * Collects login parameters through setters and turns them into a UserLoginData request for
 * UserLoginCase, run on the use-case thread pool. userLogin, reUserLogin and reUserLoginByNewPwd
 * each build that data from the current fields via makeUserLoginData and send it through
 * userSignIn. userSignIn reports the request start and success to HiAnalyticsUtil and passes
 * results to LoginByPasswordListener. Fields are read when the request is built, so setters must
 * run before a login call. getUserInfoForSecReleaseNumber separately looks up the account's bound
 * phone number and formats it for a dialog.
 */
package com.huawei.hwid20.engine.loginbypassword;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.utils.FindDeviceUtil;
import com.huawei.hwid20.engine.IEngine;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.util.ArrayList;

public class LoginByPasswordEngine implements IEngine {
    private static final String TAG = "LoginByPasswordEngine";

    /**
     * Set by userLogin from its argument, trimmed; reUserLogin and reUserLoginByNewPwd reuse
     * whatever value is already here.
     */
    private String mUserName;

    private int mSiteID;

    private String mLoginID;

    /**
     * Attached to the request only by userLogin; the two re-login paths build requests without it.
     */
    private HttpRequestExtraParams extraParams;

    private String mReqTokenType;

    /**
     * Sent together with mAppChannel through addExtInfo; both default to "".
     */
    private String mClientID = "";

    private String mAppChannel = "";

    private boolean fromQuickLogin = false;

    private boolean fromChooseAccount = false;

    private boolean fromThirdAccAccount = false;

    private String mSiteDomain = "";

    private String mOauthDomain = "";

    private int mHomeZone;

    /**
     * Passed to every analytics report as well as returned by getTransInfo.
     */
    private TransInfo transInfo;

    private LoginByPasswordListener mLoginByPasswordListener;

    private String mRiskToken = "";

    /**
     * Shared between the two report methods: the send report creates it, and the success report
     * replaces it from the response bundle when one is present.
     */
    private RequestInfo requestInfo;

    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public LoginByPasswordEngine(TransInfo transInfo, LoginByPasswordListener loginByPasswordListener) {
        this.transInfo = transInfo;

        mLoginByPasswordListener = loginByPasswordListener;
    }

    /**
     * Nothing is held that needs release; pending use cases are not cancelled.
     */
    @Override
    public void destroy() {
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setSiteID(int siteID) {
        mSiteID = siteID;
    }

    public void setLoginID(String loginID) {
        mLoginID = loginID;
    }

    public HttpRequestExtraParams getHttpRequestExtraParams() {
        return extraParams;
    }

    public void setHttpRequestExtraParams(HttpRequestExtraParams httpRequestExtraParams) {
        extraParams = httpRequestExtraParams;
    }

    public void setReqTokenType(String type) {
        mReqTokenType = type;
    }

    public void setClientID(String clientId) {
        mClientID = clientId;
    }

    public void setAppChannel(String appChannel) {
        mAppChannel = appChannel;
    }

    public void setFromQuickLogin(boolean fromQuickLogin) {
        this.fromQuickLogin = fromQuickLogin;
    }

    public void setFromChooseAccount(boolean fromChooseAccount) {
        this.fromChooseAccount = fromChooseAccount;
    }

    public void setFromThirdAccAccount(boolean fromThirdAccAccount) {
        this.fromThirdAccAccount = fromThirdAccAccount;
    }

    public void setSiteDomain(String siteDomain) {
        mSiteDomain = siteDomain;
    }

    public void setOauthDomain(String oauthDomain) {
        mOauthDomain = oauthDomain;
    }

    public void setHomeZone(int homeZone) {
        mHomeZone = homeZone;
    }

    public void setTransInfo(TransInfo transInfo) {
        this.transInfo = transInfo;
    }

    public void setRiskToken(String riskToken) {
        mRiskToken = riskToken;
    }

    public TransInfo getTransInfo() {
        return transInfo;
    }

    /**
     * Reads every field at call time, so later setter calls affect only later requests.
     */
    private UserLoginData makeUserLoginData(String password) {
        UserLoginData userLoginData = new UserLoginData.Builder(mUserName, password)
                .addSiteIDInfo(mSiteID).addLoginIDInfo(mLoginID).addReqTokenTypeInfo(mReqTokenType)
                .addFromChooseAccLoginFlag(fromChooseAccount).addFromThirdLoginFlag(fromThirdAccAccount)
                .addFromQuckLoginFlag(fromQuickLogin).addExtInfo(mClientID, mAppChannel)
                .addSiteDomain(mSiteDomain).addOauthDomain(mOauthDomain).addHomeZone(mHomeZone)
                .addRiskToken(mRiskToken).build();
        return userLoginData;
    }

    /**
     * A null user name becomes "", and any other is trimmed, e.g. "  abc " becomes "abc"; the
     * password is put into ApplicationContext before the request is built.
     */
    public void userLogin(String userName, String password, String loginId) {
        LogX.i(TAG, " userLogin --- ", true);
        String userNameString = userName;
        if (userName == null) {
            userNameString = "";
        } else {
            userNameString = userName.trim();
        }
        ApplicationContext.getInstance().setPassword(password);
        setUserName(userNameString);
        setLoginID(loginId);
        UserLoginData userLoginData = makeUserLoginData(password);
        UserLoginCase.RequestValues requestValues =
                new UserLoginCase.RequestValues.Builder(userLoginData).build();
        requestValues.setExtraParams(getHttpRequestExtraParams());
        userSignIn(requestValues);
    }

    /**
     * Auth values come from the intent extras "authcode", "authtype" and "authname", or stay ""
     * when the intent is null; user name and login id keep their earlier values.
     */
    public void reUserLogin(Intent data, String pwd) {
        LogX.i(TAG, "reUserLogin start.", true);
        AuthData authData = null;
        String authCode = "";
        String authType = "";
        String authName = "";
        if (data != null) {
            authCode = data.getStringExtra("authcode");
            authType = data.getStringExtra("authtype");
            authName = data.getStringExtra("authname");
        }
        UserLoginData userLoginData = makeUserLoginData(pwd);
        authData = new AuthData(authName, authCode, authType);
        userSignIn(new UserLoginCase.RequestValues.Builder(userLoginData).addAuthParms(authData).build());
    }

    /**
     * The intent must be non-null because "newPassword" is read from it directly; unlike
     * reUserLogin, the AuthData name here comes from the userName argument.
     */
    public void reUserLoginByNewPwd(Intent data, String userName, String authCode, String authType) {
        LogX.i(TAG, " reUserLoginByNewPwd --- ", true);
        String newPassword = data.getStringExtra("newPassword");
        ApplicationContext.getInstance().setPassword(newPassword);
        UserLoginData userLoginData = makeUserLoginData(newPassword);
        AuthData authData = new AuthData(userName, authCode, authType);
        userSignIn(new UserLoginCase.RequestValues.Builder(userLoginData).addAuthParms(authData).build());
    }

    private void userSignIn(UserLoginCase.RequestValues requestValues) {
        // The start report is sent before the request is queued, so every attempt is reported even
        // if it fails.
        loginReportSendRequest();
        mUseCaseHandler.execute(new UserLoginCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The success report and the find-device call run before the null check, so they
                // happen even for a null bundle.
                loginReportLoginSuccess(bundle);

                // 开启查找手机功能
                try {
                    // Any exception from FindDeviceUtil is logged and swallowed, so the login
                    // result is still delivered.
                    FindDeviceUtil.open(ApplicationContext.getInstance().getContext());
                } catch (Exception exp) {
                    LogX.i(TAG, "openFindDeviceService:" + exp.getMessage(), true);
                }

                LogX.i(TAG, "userSignIn onSuccess()", true);
                if (bundle == null) {
                    LogX.i(TAG, "bundle is null", true);
                    return;
                }

                // userState defaults to -2 when absent, so only an explicit -1 is treated as a
                // non-activated account; any other value goes to onLoginSuccess.
                if (-1 == bundle.getInt("userState", -2)) {
                    LogX.i(TAG, "account is not activated", true);
                    mLoginByPasswordListener.onLoginSuccess4NonActivated(bundle);
                } else {
                    LogX.i(TAG, "normal account", true);
                    mLoginByPasswordListener.onLoginSuccess(bundle);
                }
            }

            @Override
            public void onError(Bundle bundle) {
                // Errors go straight to the listener with no analytics report.
                mLoginByPasswordListener.onLoginFail(bundle);
            }
        });
    }

    private void loginReportSendRequest() {
        String processInfo = "core process ";
        // A fresh RequestInfo is marked as started; loginReportLoginSuccess later uses it or
        // replaces it.
        requestInfo = new RequestInfo();
        String operatorName = processInfo.concat(" send loginV3");
        String processState = "1";
        String requestState = " send request ";
        requestInfo.setStatusStart();
        HiAnalyticsUtil.getInstance().requestReport(907114721,
                transInfo, operatorName, processState, requestState, requestInfo);
    }

    private void loginReportLoginSuccess(Bundle bundle) {
        if (bundle != null) {
            // With a null bundle, the RequestInfo from the preceding send report is reused for the
            // success report.
            requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "success");
        }
        String processInfo = "core process ";
        String requestInfo1 = processInfo.concat(requestInfo.getRequestName()).concat(" login success ");
        HiAnalyticsUtil.getInstance().requestReport(907114723,
                transInfo, requestInfo1, "0", " login success ", requestInfo);
    }

    public void getUserInfoForSecReleaseNumber(final Bundle responseBundle) {
        LogX.i(TAG, " dealChangePhoneForSecReleaseNumber --- ", true);
        if (responseBundle == null) {
            LogX.i(TAG, " getUserInfoForSecReleaseNumber bundle is empty", true);
            return;
        }

        // The user id comes from the login response; the GetUserInfo use case also receives the
        // whole response bundle.
        String userId = responseBundle.getString("userId");
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(userId,
                "1111001000", 3,
                3, mSiteDomain, mSiteID, fromChooseAccount);
        mUseCaseHandler.execute(new GetUserInfo(responseBundle), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // Called before the account list is parsed, even when the list later turns
                        // out to be missing.
                        mLoginByPasswordListener.onPreHandlePhoneNumber(bundle);
                        ArrayList<UserAccountInfo> userAccountInfoList =
                                bundle.getParcelableArrayList("accountsInfo");
                        if (userAccountInfoList == null) {
                            LogX.e(TAG, "GetUserInfoForSecReleaseNumber userAccountInfoList == null", true);
                            return;
                        }
                        // Stays "" when no entry has type "2"; the first matching entry wins.
                        String userAccount = "";
                        // account type "2" is a phone number
                        for (UserAccountInfo userAccountInfo : userAccountInfoList) {
                            if (userAccountInfo != null
                                    && "2".equals(
                                    userAccountInfo.getAccountType())) {
                                userAccount = userAccountInfo.getUserAccount();
                                break;
                            }
                        }
                        int siteId = bundle.getInt("siteId");
                        // For site id 1 the number is taken through getChinaPhoneNum and prefixed
                        // with "0086" before plus formatting; any other site formats the stored
                        // account directly.
                        if (1 == siteId) {
                            String formatPhoneNumber =
                                    "0086"
                                            + BaseUtil.getChinaPhoneNum(userAccount);
                            String hasBoundPlusPhone = BaseUtil.fomatPhoneNumberToPlus(formatPhoneNumber);
                            mLoginByPasswordListener.displayHasBoundDialog(hasBoundPlusPhone);
                        } else {
                            String hasBoundPlusPhone = BaseUtil.fomatPhoneNumberToPlus(userAccount);
                            mLoginByPasswordListener.displayHasBoundDialog(hasBoundPlusPhone);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        // Lookup failures go straight to the listener.
                        mLoginByPasswordListener.onGetUserInfoFailed(bundle);
                    }
                });
    }
}
