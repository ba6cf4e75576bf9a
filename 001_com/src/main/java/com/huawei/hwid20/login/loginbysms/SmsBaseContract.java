package com.huawei.hwid20.login.loginbysms;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.GetUserAgrsView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid20.engine.loginbysms.LoginBySMSView;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

/**
 * SMS base contracts, the base interface of login by sms, login or register, log in wirh uid by sms
 *
 */
public interface SmsBaseContract {
    /**
     * Screen contract shared by plain SMS login, login-or-register, and login with uid by SMS. It
     * extends LoginBySMSView and GetUserAgrsView because SmsBasePresenter hands this same view to
     * both LoginBySMSEngine and GetUserAgrsEngine. isOneKeyLogin is called while the presenter is
     * being constructed, so it must return a usable value before the presenter exists. It is read
     * again on every login click, so a change made later on screen is picked up. updateCountryCode
     * can receive a null country when a history account's telcode has no match. It receives a null
     * default phone when the country changes through a picker. updatePhoneNumber is called with an
     * empty string to clear the number field after a new country is chosen.
     */
    interface View extends LoginBySMSView, GetUserAgrsView {

        /**
         * process user not exist
         *
         * @param userAccount userAccount
         */
        void processUserNotExist(String userAccount);

        /**
         * process user not support area
         */
        void processUserNotSupportArea();

        /**
         * Show sms error dialog
         *
         * @param errorcode error code
         */
        void showGetSmsErrorDialog(int errorcode);

        /**
         * get http request extra params
         *
         * @return http request extra params
         */
        HttpRequestExtraParams getHttpRequestExtraParams();

        /**
         * loginbysms failed
         */
        void loginBySmsFail();

        /**
         * finger login failed
         */
        void loginByFingerFail();

        /**
         * cancel timer and reset view
         */
        void cancelTimeAndResetView();

        /**
         * update phone number
         *
         * @param phoneNumber phone number
         */
        void updatePhoneNumber(String phoneNumber);

        /**
         * process verify sms res
         *
         * @param errorCode error code
         */
        void onVerifyCodeError(int errorCode);

        /**
         * set home zone
         *
         * @param homeZoneLoginFlag homeZoneLoginFlag
         */
        void setHomeZone(int homeZoneLoginFlag);

        /**
         * set site id when not login in
         *
         * @param homeZoneLoginFlag homeZoneLoginFlag
         */
        void setSiteIdNotLoginIn(int homeZoneLoginFlag);

        /**
         * update country code
         *
         * @param siteCountryInfo country code info
         * @param defaultPhone default phone number
         */
        void updateCountryCode(SiteCountryInfo siteCountryInfo, String defaultPhone);

        /**
         * process show dialog
         *
         * @param args in info
         */
        void showTooManyAttempts(Bundle args);

        /**
         * process request phone auth code start
         *
         * @param phoneNumber phone number
         */
        void requestPhoneAuthCodeStart(String phoneNumber);

        /**
         * show dialog that sms send success
         *
         * @param curPhoneNumber phone number
         */
        void showGetSmsSuc(String curPhoneNumber);

        /**
         * @param errorCode error code
         */
        void showPhoneNumberInValid(int errorCode);

        /**
         * home zone
         *
         * @return home zone
         */
        int getHomeZone();

        /**
         * get site id when not login in
         *
         * @return site id when not login in
         */
        int getSiteIdNotLoginIn();

        /**
         * @return site domain
         */
        String getSiteDomain();

        /**
         * set site domain
         *
         * @param siteDomain site domain
         */
        void setSiteDomain(String siteDomain);

        /**
         * @return oauth domain
         */
        String getOauthDomain();

        /**
         * set oauth domain
         *
         * @param oauthDomain set oauth domain
         */
        void setOauthDomain(String oauthDomain);

        /**
         * loginbysms success
         *
         * @param data login info
         */
        void onLoginFinish(Bundle data);

        /**
         * login by password
         *
         * @param phone phone number
         * @param pass password
         * @param siteId site id
         * @param loginWay login way
         * @param carrierData carrierData
         */
        void loginByPassword(String phone, String pass, int siteId, String loginWay, UpRspCarrierData carrierData);

        /**
         * @param loginBySMSBundle info
         * @param userAccount userAccount
         * @param pass pass
         * @param siteID siteID
         * @param carrierData carrierData
         * @param oAuthDomain oAuthDomain
         */
        void loginByRecheck(Bundle loginBySMSBundle, String userAccount, String pass, int siteID, UpRspCarrierData carrierData, String oAuthDomain);

        /**
         * show verify pwd dialog
         *
         * @param needTwofactorType if need show two-factor dialog
         * @param userInfo user info
         * @param pass password
         * @param regionSite accountList
         * @param isKickOut kickout flag
         * @param extraFlag additional flag
         */
        void showVerifyPwdDialog(String needTwofactorType, String userInfo, String pass, HnAccount regionSite, boolean isKickOut, boolean extraFlag);

        /**
         * start update agreement
         *
         * @param updateData data
         * @param accountList region account list
         */
        void startUpdateAgreementActivity(Bundle updateData, HnAccount accountList);

        /**
          * start updateChildAgreementActivity
          *
          * @param updateData data
          * @param pass pass
          * @param guardianUserId guardian user id
          */
        void startUpdateChildAgreementActivity(Bundle updateData, String pass, String guardianUserId);

        /**
         * jump to set pwd activity
         *
         * @param bd result
         * @param retCode error code
         * @param statusFlag status
         */
        void jumpSetPasswordActivity(Bundle bd, int retCode, String statusFlag);

        /**
         * onDealRecheckTwoFactorSuccess
         *
         * @param intent info
         */
        void onDealRecheckTwoFactorSuccess(Intent intent);

        /**
         * isSimpleLogin
         *
         * @return true or false
         */
        boolean isSimpleLogin();

        /**
         * isOneKeyLogin
         *
         * @return true or false
         */
        boolean isOneKeyLogin();

        /**
         * loginProcessReport
         * @param errorcode errorcode
         */
        void loginProcessReport(String errorcode);

        /**
         * loginReportRequestSuccess
         *
         * @param processId processId
         * @param reqInfo requestinfo
         * @param scene scene
         */
        void loginReportRequestSuccess(String processId, RequestInfo reqInfo, String scene);

        /**
         * loginReportRequestException
         *
         * @param reqInfo reqInfo
         * @param scene scene
         * @param errorCode errorCode
         */
        void loginReportRequestException(Bundle reqInfo, int scene, String errorCode);

        /**
         * loginReportSendRequest
         *
         * @param processId processId
         * @param reqInfo reqInfo
         */
        void loginReportSendRequest(String processId, String reqInfo);

        /**
         * report
         *
         * @param errorcode errorcode
         */
        void onReport(String errorcode);

        /**
         * report
         *
         * @param str the string to report
         * @param errorcode errorcode
         */
        void onReport(String str, String errorcode);

        /**
         * get transInfo
         *
         * @return transInfo
         */
        TransInfo getTransInfo();

    }

    /**
     * Actions the SMS screens forward to the presenter. The onBack methods do nothing unless
     * success is true. onBackChooseCountryCode and onBackVerifyParentPwd also need a non-null
     * bundle. The numbers passed to onGetVerifyCode are reformatted with getCurPhoneNumber before
     * the request is sent. onBackVerifyParentPwd reuses the agreement bundle that the agreement
     * engine kept from its earlier getUserAgrs call, so that call must come first.
     * checkPhoneNumberValid returns the engine's error code as it is.
     */
    interface Presenter  {
        /**
         * initData
         *
         * @param bundleData login info
         * @param siteId siteId
         * @param countryIso countryIso
         * @param smsContent smsContent
         * @param type type
         */
        void initData(String bundleData, String siteId, String countryIso, String smsContent, String type);

        /**
         * get user agreement
         *
         * @param bundle info
         * @param userId userId
         * @param siteId siteId
         * @param countryIso countryIso
         * @param accountList region account list
         */
        void getUserAgrs(Bundle bundle, String userId, int siteId, String countryIso, HnAccount accountList);

        /**
         * Check user input phone valid or not.
         *
         * @param phone user input
         * @return error code
         */
        int checkPhoneNumberValid(String phone);

        /**
         * Getting verification code
         *
         * @param userAccount user phone number
         * @param isReqOTP if send otp
         */
        void onGetVerifyCode(String userAccount, boolean isReqOTP);

        /**
         * process the selected tel code
         *
         * @param siteCountryInfo country code info
         */
        void onProcessTelCode(SiteCountryInfo siteCountryInfo);

        /**
         * process result from choose country code
         *
         * @param success flag
         * @param args info
         */
        void onBackChooseCountryCode(boolean success, Bundle args);

        /**
         *  update agreement back
         *
         * @param success flag
         * @param bundle info
         */
        void onBackUpdateAgreement(boolean success, Bundle bundle);

        /**
          * updateChildAgreement back
          *
          * @param success flag
          * @param args info
          */
        void onBackVerifyParentPwd(boolean success, Bundle args);

        /**
         * loginbysms finger flag
         *
         * @param loginFromFinger login from finger flag
         */
        void setLoginFromFinger(boolean loginFromFinger);

        /**
         * onLoginBtnClick
         *
         * @param phoneNumber user phone number
         * @param password user password
         * @param isCheckBox checkbox flag
         * @param carrierData carrier data
         */
        void onLoginBtnClick(String phoneNumber, String password, boolean isCheckBox, UpRspCarrierData carrierData);

        /**
         * setBirthday success and processing the logic of successful login
         */
        void onSetBirthdaySuccess();

        /**
         * get cur phone number
         *
         * @param phoneNumbr phone number
         * @return the formated phone number
         */
        String getCurPhoneNumber(String phoneNumbr);
    }

}
