/*
 * Declares the view and presenter of the login flow behind userLoginByNoActiveST, plus the request
 * codes and report call types they share. The presenter sends the login with user data, auth data,
 * verify code and email, and fetches email codes. It also handles follow-up steps such as setting
 * a birthday, updating agreements and binding a secondary phone. The view starts the matching
 * activities, shows progress and errors, and sends reports.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;

public interface LoginByNoSTContract {
    /**
     * Request codes for this flow's follow-up activities. All five values are distinct: 314 to 316
     * are consecutive, and the email code and advert agreement use 333 and 8002.
     */
    int REQUEST_LOGIN_NO_ST_SET_BIRTHDAY = 314;
    int REQUEST_LOGIN_NO_ST_UPDATE_AGREEMENT = 315;
    int REQUEST_LOGIN_NO_ST_BIND_SEC_PHONE = 316;
    int REQUEST_LOGIN_NO_ST_EMAIL_CODE = 333;
    int AGREEMENT_FOR_ADVERT_REGISTER_CENTER = 8002;
    /**
     * Fixed labels, matching the callType parameter that startReport takes.
     */
    String CALLTYPE_CLICK_NOTIFICATION = "clickNotification";
    String CALLTYPE_ON_CLICK = "onClick";
    String CALLTYPE_ON_CREATE = "onCreate";
    String CALLTYPE_TURN_VERIFY = "turnVerify";

    interface Presenter {
        void userLoginByNoActiveST(UserLoginData data, AuthData authData, String userID, String verifyCode, String verifyEmail);

        void getEmailAuthCode(String emailAddr, UserLoginData data);

        void saveBirthdayData();

        void dealWithAgreementUpdate();

        void dealWithBindSecPhone();

        void dealWithSetBirthday(Bundle bundle);

        void dealWithAfterLoginJump(Bundle bundle);

        void startAgreementForAdvertActivity(Bundle bundle);

        void dealAgreementForAdvert(Bundle bundle);

        /**
         * Builds UserLoginData from stored preferences, using the given bundle.
         */
        UserLoginData generateUserLoginDataFromSP(Bundle bundle);

        boolean needShowMarketAgreement(Bundle bundle);
    }

    interface View {
        void dealWithLoginByNoActiveSTVerify();

        void dealWithLoginByNoActiveSTUnVerify(String accountType, UserLoginData userData);

        void startVerifyEmailCodeActivity(UserLoginData data);

        void dealWithLoginByNoActiveSTExpired();

        void startUpdateAgreementActivity(boolean showBacklight, Bundle bundle, int requestCode);

        void startBindSecActivity(Bundle bundle);

        void startActivityInView(int requestCode, Intent intent);

        void finish();

        void processUserNotSupportArea();

        void hideSoftKeyboard();

        void dealWithUnVerifiedView(boolean isInputData);

        void showRequestFailedDialog(Bundle bundle);

        void dealAfterGuideView(Bundle bundle);

        void startReport(String callType);

        /**
         * This overload adds a tag alongside the call type.
         */
        void startReport(String callType, String tag);

        void showProgressDialog(String accountType);

        void showProgressDialog();

        void dismissProgressDialog();

        void showProgressBarLoading(boolean showFirstAnimation);

        /**
         * Takes two int codes so the tip can tell a child protection error apart from the
         * request's return code.
         */
        void showGetEmailAuthCodeFailTip(int childProtectError, int retCode);

        HttpRequestExtraParams getHttpRequestExtraParams();
    }
}
