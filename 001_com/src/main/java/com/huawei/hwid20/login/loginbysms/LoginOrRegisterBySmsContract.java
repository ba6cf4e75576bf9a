package com.huawei.hwid20.login.loginbysms;

import android.content.Context;

public class LoginOrRegisterBySmsContract {
    interface View extends SmsBaseContract.View {
    }

    /**
     * Adds two things to the shared SMS presenter: prefilling a remembered account and sending the
     * logout notice.
     */
    interface Presenter extends SmsBaseContract.Presenter {
        /**
         * set the history account
         *
         * @param phone history phone
         * @param telCode histroy telCode
         */
        void setHistoryAccount(String phone, String telCode);


        /**
         * Send logout info to UP.
         *
         * @param context .
         */
        void sendLogoutInfoToUP(Context context);
    }
}
