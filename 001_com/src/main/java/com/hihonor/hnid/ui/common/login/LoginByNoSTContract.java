/*
 * Declares the two sides of a view–presenter split for a login that runs without an active ST. The
 * presenter runs the login call, the email code request and the agreement, birthday and
 * secure-phone steps. It drives the view through progress, dialog, report and activity-launch
 * callbacks. The view also supplies the HTTP extra parameters the presenter's requests need. Only
 * constants and signatures live here, so the order of calls is left to the implementations.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

public interface LoginByNoSTContract {
    /**
     * These are the values for the callType argument of userLoginByNoActiveST, and each names the
     * trigger that started the login.
     */
    String CALLTYPE_CLICK_NOTIFICATION = "clickNotification";
    String CALLTYPE_ON_CLICK = "onClick";
    String CALLTYPE_ON_CREATE = "onCreate";
    String CALLTYPE_TURN_VERIFY = "turnVerify";
    /**
     * These integer codes are all distinct, so a result handler can tell the follow-up screens
     * apart.
     */
    int REQUEST_LOGIN_NO_ST_BIND_SEC_PHONE = 316;
    int REQUEST_LOGIN_NO_ST_EMAIL_CODE = 333;
    int REQUEST_LOGIN_NO_ST_SET_BIRTHDAY = 314;
    int REQUEST_LOGIN_NO_ST_UPDATE_AGREEMENT = 315;
    int AGREEMENT_FOR_ADVERT_REGISTER_CENTER = 8002;

    public interface View {
        void startReport(String typeStr);

        void startReport(String typeSt, String type);

        void dealWithUnVerifiedView(boolean isEmailInactive);

        void dealWithLoginByNoActiveSTVerify();

        void dealWithLoginByNoActiveSTUnVerify(String type, UserLoginData userLoginData);

        void dealWithLoginByNoActiveSTExpired();

        void showProgressBarLoading(boolean isLoading);

        void showGetEmailAuthCodeFailTip(int type, int bizCode);

        void startUpdateAgreementActivity(boolean agreementFlag, Bundle outState, int extra);

        void startVerifyEmailCodeActivity(UserLoginData loginUserData);

        void startBindSecActivity(Bundle extra);

        void processUserNotSupportArea();

        HttpRequestExtraParams getHttpRequestExtraParams();

        void showRequestFailedDialog(Bundle bundle);

        void startActivityInView(int type, Intent intent);

        void dealAfterGuideView(Bundle bundle);

        void showProgressDialog();

        void showProgressDialog(String info);

        void dismissProgressDialog();

        void finish();

        void hideSoftKeyboard();
    }

    public interface Presenter {
        void dealAgreementForAdvert(Bundle bundle);

        void dealWithAfterLoginJump(Bundle bundle);

        void dealWithAgreementUpdate();

        void dealWithBindSecPhone();

        void dealWithSetBirthday(Bundle bundle);

        boolean needShowMarketAgreement(Bundle bundle);

        void startAgreementForAdvertActivity(Bundle bundle);

        /**
         * The login data, the auth data, tgc and loginID all arrive together, and callType carries
         * one of the CALLTYPE_ strings above.
         */
        void userLoginByNoActiveST(UserLoginData userLoginData, AuthData authData, String tgc, String loginID, String callType);

        void getEmailAuthCode(String emailNeedAuthcode, UserLoginData myData);

        void saveBirthdayData();

        UserLoginData generateUserLoginDataFromSP(Bundle dataSP);
    }
}
