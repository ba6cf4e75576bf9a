package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * Account register view.
 */
public interface AccountRegisterView extends LoginView, GetUserAgrsView {
    /**
     * Is simple login boolean.
     */
    @Override
    boolean isSimpleLogin();

    /**
     * Is third account login boolean.
     * @return Is third account login boolean.
     */
    boolean isChinaThirdAccountLogin();

    /**
     * Is third account login boolean.
     * @return Is third account login boolean.
     */
    boolean isOverSeaThirdAccountLogin();

    /**
     * Start update child agreement activity.
     * @param bundle bundle
     * @param agreementVersion agreement version
     * @param guardianName guardian name
     */
    void startUpdateChildAgreementActivity(Bundle bundle, String agreementVersion, String guardianName);

    /**
     * Is phone number valid.
     *
     * @return Is phone number valid.
     */
    boolean isInputValid();

    /**
     * Show get sms error dialog.
     * @param errorCount error count
     */
    @Override
    void showGetSmsErrorDialog(int errorCount);

    /**
     * Request phone auth code start.
     *
     * @param verifyCode verify code.
     */
    @Override
    void requestPhoneAuthCodeStart(String verifyCode);

    /**
     * Show error message.
     *
     * @param msg Message
     */
    void showErrorMessage(String msg);

    /**
     * Show get sms success.
     * @param message Message
     */
    @Override
    void showGetSmsSuc(String message);

    /**
     * Show out of limit error.
     * @param error   Error
     */
    @Override
    void showTooManyAttempts(Bundle error);

    /**
     * Process user not exist.
     */
    @Override
    void processUserNotExist(String accountName);

    /**
     * Is register new account boolean.
     *
     * @return The boolean.
     */
    boolean isRegisterAllowed();

    void handleBundle(Bundle bundle);

    /**
     * Starts registration with the collected account name, password, home zone and country code
     * setting.
     */
    void registerAccount(RegisterData registerData, Bundle bundle, int homeZone, String passWord, String accountName,
        boolean isCountryCodeEnabled);

    @Override
    void onLoginFinish(Bundle bundle);

    @Override
    void processUserNotSupportArea();

    @Override
    HttpRequestExtraParams getHttpRequestExtraParams();

    @Override
    void onReport(String status);

    /**
     * Overload of onReport that also carries a url.
     */
    @Override
    void onReport(String status, String url);

    @Override
    void loginReportSendRequest(String content, String info);

    @Override
    void loginReportRequestSuccess(String reportType, RequestInfo requestInfo, String params);

    @Override
    void loginReportRequestException(final Bundle bundle, final int code, String params);

    /**
     * Show phone number invalid tips.
     *
     * @param result Get TimeStamp result
     */
    @Override
    void showPhoneNumberInValid(int result);

    /**
     * Cancel time and reset view.
     */
    @Override
    void cancelTimeAndResetView();

    @Override
    int getHomeZone();

    @Override
    void setHomeZone(int homeZone);

    @Override
    void updateCountry(SiteCountryInfo siteCountryInfo, String accountName);

    @Override
    void getCloudTimeSuccess(String timeStamp, Bundle bundle);

    /**
     * Declared only here, for showing or hiding the loading state during registration.
     */
    void setLoading(boolean isLoading);

    @Override
    void onVerifyCodeError(int errorCount);

    @Override
    void updateCountryCode(SiteCountryInfo countryCodeList, String homeZone, boolean isSmsLogin);
    /**
     * The site id and domain accessors apply before the user is logged in.
     */
    @Override
    int getSiteIdNotLoginIn();

    @Override
    void setSiteIdNotLoginIn(int siteIdNotLoginIn);

    @Override
    void setSiteDomain(String siteDomain);

    @Override
    String getSiteDomain();

    @Override
    void setOauthDomain(String oauthDomain);

    @Override
    String getOauthDomain();

    @Override
    TransInfo getTransInfo();

    /**
     * handle data activity.
     *
     * @param intent data
     */
    void handleIntentResult(Intent intent);

    @Override
    void loginBySmsFail();

    @Override
    void updatePhoneNumber(String phoneNumber);

    /**
     * Declared only here and not inherited, like setLoading.
     */
    void setAgreementChecked(boolean agreementChecked);
}
