package com.huawei.hwid.ui.common.login;

import android.os.Bundle;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

/**
 * Contract between the email verification screen and its presenter. The View handles dialogs, the
 * resend countdown and site data. The Presenter starts the resend.
 */
public interface VerifyEmailContract {

    interface View {

        /**
         * cancel resend time countdown
         */
        void cancelTimeCountDown();

        /**
         * get site domain
         */
        String getSiteDomain();

        /**
         * get ActivateEmail URL Failed
         */
        void getActivateEMailURLFailDialog(ErrorStatus errorStatus);


        /**
         * get site id
         */
        int getSiteId();

        /**
         * get calling activity mode
         */
        boolean getIsFromChooseAccount();

        /**
         * show no network dialog
         */
        void showNoNetWorkDialog();

        /**
         * dismiss RequestProgressDialog
         */
        void dismissRequestProgressDialog();

        /**
         * show RequestProgressDialog
         */
        void showRequestProgressDialog(String accountName);

        /**
         * start countdown
         */
        void startCountDown(boolean isPlayTttsVoice);

        /**
         * show RequestFailedDialog
         */
        void showRequestFailedDialog(Bundle extra);
    }

    /**
     * This is an abstract class, not an interface, so an implementation must extend it and cannot
     * extend another class.
     */
    abstract class Presenter {
        /**
         * resend email
         */
        public abstract void resendEmail(String accountName);
    }
}
