package com.huawei.hwid20.engine.loginbysms;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.ixdario.fido.asmapi.BaseView;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

/**
 * Screen-side callbacks for the SMS login flow. It covers results, site and domain state, dialogs,
 * navigation and reporting.
 */
public interface LoginBySMSView extends BaseView {
    void loginBySmsFail();

    void getCloudTimeSuccess(String str, Bundle bundle);

    void updatePhoneNumber(String str);

    void updateCountryCode(SiteCountryInfo siteCountryInfo, String str);

    void loginByFingerFail();

    TransInfo getTransInfo();

    boolean isSimpleLogin();

    void onLoginFinish(Bundle bundle);

    void loginByPassword(String str, String str2, int i, String str3, UpRspCarrierData upRspCarrierData);

    void jumpSetPasswordActivity(Bundle bundle, int i, String str);

    void onVerifyCodeError(int i);

    int getHomeZone();

    HttpRequestExtraParams getHttpRequestExtraParams();

    String getOauthDomain();

    String getSiteDomain();

    int getSiteIdNotLoginIn();

    /**
     * The setters pair with the getters above, so site and domain state lives in the view
     * implementation and not in the caller.
     */
    void setHomeZone(int i);

    void setOauthDomain(String str);

    void setSiteDomain(String str);

    void setSiteIdNotLoginIn(int i);

    void cancelTimeAndResetView();

    void loginByRecheck(Bundle bundle, String str, String str2, int i, UpRspCarrierData upRspCarrierData, String str3);

    void showGetSmsErrorDialog(int i);

    void showGetSmsSuc(String str);

    void requestPhoneAuthCodeStart(String str);

    void showPhoneNumberInValid(int i);

    /**
     * Overloaded: the two-argument form carries one extra string alongside the report.
     */
    void onReport(String str);

    void onReport(String str, String str2);

    void loginReportSendRequest(String str, String str2);

    void loginReportRequestSuccess(String str, RequestInfo requestInfo, String str2);

    void loginReportRequestException(Bundle bundle, int i, String str);

    void loginReportRequestFail(Bundle bundle, int i, String str);

    void loginGetUserAgrs(Bundle bundle, String str, int i, String str2, HnAccount hwAccount);

    void onExistUneffectAccount(int i);

    void processUserNotExist(String str);

    void processUserNotSupportArea();

    /**
     * The bundle is handed over as is; its contents are defined by the caller.
     */
    void showTooManyAttempts(Bundle bundle);
}
