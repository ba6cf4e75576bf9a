/*
 * Declares the callbacks that SMS login logic calls on its view. They report SMS, password,
 * fingerprint and verification-code failures, show SMS results, errors and invalid numbers, and
 * move on to password, recheck, set-password or agreement steps. The interface also has getter and
 * setter pairs for home zone, OAuth domain, site domain and the not-logged-in site id, so the
 * caller can keep these session values on the view. These members come on top of those inherited
 * from BaseView.
 */
package com.huawei.hwid20.engine.loginbysms;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.ixdario.fido.asmapi.BaseView;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

public interface LoginBySMSView extends BaseView {
    void loginBySmsFail();

    void getCloudTimeSuccess(String cloudTime, Bundle bundle);

    void updatePhoneNumber(String phoneNumber);

    void updateCountryCode(SiteCountryInfo siteCountryInfo, String countryCode);

    void loginByFingerFail();

    TransInfo getTransInfo();

    boolean isSimpleLogin();

    void onLoginFinish(Bundle bundle);

    void loginByPassword(String address, String password, int handleType, String siteCountryName, UpRspCarrierData upRspCarrierData);

    void jumpSetPasswordActivity(Bundle bundle, int siteId, String phoneNumber);

    void onVerifyCodeError(int errorCode);

    int getHomeZone();

    HttpRequestExtraParams getHttpRequestExtraParams();

    String getOauthDomain();

    String getSiteDomain();

    /**
     * Pairs with setSiteIdNotLoginIn below; what the view returns here is whatever the caller last
     * stored, as the interface keeps no state itself.
     */
    int getSiteIdNotLoginIn();

    void setHomeZone(int homeZone);

    void setOauthDomain(String oauthDomain);

    void setSiteDomain(String siteDomain);

    void setSiteIdNotLoginIn(int siteId);

    void cancelTimeAndResetView();

    void loginByRecheck(Bundle bundle, String requestType, String phone, int siteId, UpRspCarrierData upRspCarrierData, String entrance);

    void showGetSmsErrorDialog(int errorCode);

    void showGetSmsSuc(String phoneNumber);

    void requestPhoneAuthCodeStart(String phoneAccountName);

    void showPhoneNumberInValid(int i);

    /**
     * Two overloads: this one takes only an event id, the next one also takes a log type.
     */
    void onReport(String eventId);

    void onReport(String eventId, String logType);

    void loginReportSendRequest(String process, String requestName);

    /**
     * The request-report hooks split outcomes: success gets the RequestInfo, while exception and
     * failure each get the response Bundle with an error code and description.
     */
    void loginReportRequestSuccess(String str, RequestInfo requestInfo, String str2);

    void loginReportRequestException(Bundle bundle, int errorCode, String errorDesc);

    void loginReportRequestFail(Bundle bundle, int errorCode, String errorDesc);

    void loginGetUserAgrs(Bundle bundle, String userId, int siteId, String siteDomain, HnAccount hwAccount);

    void onExistUneffectAccount(int i);

    void processUserNotExist(String userName);

    void processUserNotSupportArea();

    void showTooManyAttempts(Bundle bundle);
}
