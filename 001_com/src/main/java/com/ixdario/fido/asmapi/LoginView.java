/*
 * Declares the operations a login screen offers to the code driving it. These include outcome
 * callbacks for password, SMS, fingerprint and recheck logins, and dialogs for SMS and
 * verification errors. It also carries accessors for site id, home zone and site and OAuth
 * domains, and reporting hooks for each request. Callers depend only on this interface, so any
 * screen implementing it can be driven the same way.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

public interface LoginView extends BaseView {

    void cancelTimeAndResetView();

    void dealAreaNotSupportLogin(Bundle bundle);

    void onLoginFinish(Bundle bundle);

    void addPassword(String phone, String acc, int siteId);

    /**
     * Receives the phone, password, site id, login token and carrier token data needed to send a
     * password login.
     */
    void loginByPassword(String phone, String pwd, int siteId, String loginToken, UpRspCarrierData tokenStruct);

    void loginGetUserAgrs(Bundle loginData, String phone, int siteId, String pwd, HnAccount account);

    /**
     * The recheck path receives the recheck Bundle together with the user id, phone number,
     * account type, carrier token data and password.
     */
    void loginByRecheck(Bundle recheckInfo, String userId, String phoneNumber, int accountType, UpRspCarrierData tokenStruct, String pwd);



    void loginBySmsFail();

    void loginByFingerFail();





    void getCloudTimeSuccess(String num, Bundle bundle);

    void showTooManyAttempts(Bundle responseData);
    void showPhoneNumberInValid(int errorCode);

    /**
     * Getter and setter for a site id kept separately from any logged-in account's site.
     */
    int getSiteIdNotLoginIn();
    void setSiteIdNotLoginIn(int siteId);

    void setHomeZone(int homeZone);
    int getHomeZone();

    TransInfo getTransInfo();
    HttpRequestExtraParams getHttpRequestExtraParams();

    String getSiteDomain();
    void setSiteDomain(String domain);
    String getOauthDomain();
    void setOauthDomain(String domain);

    String getLoginLevel();

    boolean isNewScene();
    boolean isSimpleLogin();


    /**
     * These four hooks cover one request: sending it, failure, exception, and success with the
     * encrypted response.
     */
    void loginReportSendRequest(String path, String siteCode);

    void loginReportRequestFail(Bundle data, int resultCode, String errorReason);

    void loginReportRequestException(Bundle data, int resultCode, String errorReason);

    void loginReportRequestSuccess(String respEncrypt, RequestInfo requestInfo, String path);

    /**
     * The three onReport overloads differ only in how much context they take: error code with site
     * and next step, error code with message, or request path alone.
     */
    void onReport(String errCode, String siteCode, String nextstep, String e);

    void onReport(String errCode, String message);

    /**
     * Takes the number of verification-code attempts still remaining.
     */
    void onVerifyCodeError(int retriesLeft);

    void onReport(String reqPath);

    void requestPhoneAuthCodeStart(String phone);

    void showGetSmsSuc(String phone);

    void showGetSmsErrorDialog(int errorCode);

    void showAuthCodeRefuseDialog(Bundle bundle, int errorCode);

    void showAuthCodeRefuseChangeDlg(Bundle bundle, int errorCode);

    void updatePhoneNumber(String phoneNumber);

    /**
     * Two ways to set the country: by country code, or by account name with a flag for whether a
     * session id is needed.
     */
    void updateCountry(SiteCountryInfo countryInfo, String countryCode);

    void updateCountryCode(SiteCountryInfo countryInfo, String accountName, boolean needSessionID);

    void processUserNotSupportArea();

    void onExistUneffectAccount(int siteID);

    void processUserNotExist(String userName);

    void jumpSetPasswordActivity(Bundle bundle, int loginType, String userId);

    void showBehaviorVarifyFail();

    void setIsOverseaSiteLogin(boolean isOversea);
}
