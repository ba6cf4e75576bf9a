/*
 * Contract between the screen and presenter of the agreement flow: the presenter checks and shows
 * agreements and handles guardian checks, and reports results back through View calls.
 */
package com.huawei.hwid20.unifyexport;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.huawei.hwid20.BasePresenter;

public interface UnifyExportContract {

    /**
     * Screen-side callbacks the presenter drives: progress, navigation, exit with an error code
     * and reporting.
     */
    interface View {

        void showProgressDialog();

        void dismissProgressDialog();

        void delGetUserAg(Bundle bundle, boolean isChild);

        void exitApp(int errorCode, String errorDes);

        void startUpdateAgreementActivity(boolean isChild, Bundle extras);

        void startVerifyGuardianPasswordActivity(Bundle extras, final String guardianUserId,
            final String guardianAccount, final String guardianAcctAnonymous, final boolean isFirstLogin, boolean isV2);

        void reportAgreeUpdate(int errorCode, String funcName, String stageName, String errorInfo);

        void reportAgreeShow(int errorCode, String funcName, String stageName, String errorInfo);

        void bIReport(String eventId);
    }

    /**
     * Presenter operations; the implementation reads the age-group flag of the HnAccount given to
     * the constructor.
     */
    abstract class Presenter extends BasePresenter {

        protected Presenter(HnAccount hwAccount) {
            super(hwAccount);
        }

        public abstract void showUserAgrs();

        public abstract void checkAgreement();

        public abstract void saveAgeGroupFlag();

        /**
         * The boolean form reports the verification result and exits on failure; the Bundle-only
         * form goes straight to the agreement update.
         */
        public abstract void onGuardianVerified(boolean validGuardianCode, Bundle bundle);

        public abstract void onGuardianVerified(Bundle bundle);

        public abstract boolean checkUserLoginState();

        public abstract boolean isChildOrUnderAge();
    }
}
