package com.hihonor.hnid.ui.common.login;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * Contract between the email verification screen and its presenter. The presenter reads site data
 * through View and reports progress, errors and countdown state back.
 */
public interface VerifyEmailContract {
    /**
     * Screen side. Callers supply the site ID, site domain and choose-account flag, and show
     * dialogs or the countdown as told.
     */
    interface View {

        /**
         * cancel time count down
         */
        void cancelTimeCountDown();

        /**
         * get activate email URL fail dialog
         *
         * @param status errorStatus
         */
        void getActivateEMailURLFailDialog(ErrorStatus status);

        /**
         * get is from choose account
         *
         * @return fromChooseAccount
         */
        boolean getIsFromChooseAccount();

        /**
         * get siteDomain
         *
         * @return siteDomain
         */
        String getSiteDomain();

        /**
         * get siteid
         *
         * @return siteid
         */
        int getSiteId();

        /**
         * no network dialog
         */
        void showNoNetWorkDialog();

        /**
         * request failed dialog
         *
         * @param bundle bundle
         */
        void showRequestFailedDialog(Bundle bundle);

        /**
         * show request progress dialog
         *
         * @param msg msg
         */
        void showRequestProgressDialog(String msg);

        /**
         * dismiss request progress dialog
         */
        void dismissRequestProgressDialog();

        /**
         * Starts countDown
         *
         * @param isNeedFirstAutoSend is need first auto send
         */
        void startCountDown(boolean isNeedFirstAutoSend);
    }

    /**
     * Abstract class rather than interface, so implementations extend it. resendEmail receives the
     * device ID from the caller.
     */
    abstract class Presenter {

        /**
         * resend email
         *
         * @param deviceId deviceId
         */
        public abstract void resendEmail(String deviceId);
    }
}
