/*
 * Declares the presenter and view contract for a screen that changes the login level. Presenter
 * extends AccountPresenter with a HnAccount and leaves the login steps abstract for subclasses:
 * finding the site, fetching agreements, re-login, finishing the login and the child agreement
 * update. The view combines BaseView2 and GetUserAgrsView and adds the callbacks the presenter
 * uses to report errors, success, sites and reports and to start activities.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.BaseView2;
import com.ixdario.fido.asmapi.GetUserAgrsView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountPresenter;

public interface ChangeLoginLevelContract {
    abstract class Presenter extends AccountPresenter {

        /**
         * Passes the account straight to AccountPresenter; subclasses must call this constructor.
         */
        public Presenter(HnAccount hnAccount){
            super(hnAccount);
        }
        public abstract void getSiteIdForLogin();

        public abstract void loginGetUserAgrs(Bundle bundle, String userId, int siteID, String siteDomain,
                                              HnAccount hnAccount);

        public abstract void reLogin(String reLoginUserName);

        public abstract void loginFinish(HnAccount hnAccount, Bundle bundle);

        public abstract boolean startUpdateChildAgreementActivity(Bundle bundle);

        public abstract void reUserLogin(int resultCode, Intent data);

        /**
         * resume, init and onActivityResult do nothing here, so a subclass overrides only the ones
         * its flow needs.
         */
        @Override
        public void resume() {

        }

        @Override
        public void init(Intent intent) {

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }
    }

    interface View extends BaseView2, GetUserAgrsView {

        void initBindPhone(Bundle bundle);

        TransInfo getTransInfo();

        String getAccountPwd();

        boolean isFromChooseAccount();

        void startUpdateChildAgreementActivity(Bundle bundle, String userName, String token);

        @Override
        void onReqResEventReport(String interfaceType, String reqResType, String errresaon, String method,
                                 String eventType);

        @Override
        void startActivityInView(int requestCode, Intent intent);

        void jumpActivityForResult(Intent intent, int requestCode);

        /**
         * Two overloads: one takes an alias account string, the other a result bundle.
         */
        void setError(String aliasAccount);

        void setError(Bundle bundle);

        void setSiteIdNotLoginIn(int siteId);

        /**
         * Receives the login result bundle once the presenter has finished the login.
         */
        void setLoginSuccess(Bundle bundle);

        void onUserOpEventReport(String user_login, String page_login, String exception);

        void dealRiskTwoStepVerifyStrategy(ErrorStatus errorStatus, Bundle bundle);

        @Override
        void dismissProgressDialog();

        @Override
        void exit(int resultCode, Intent intent);

        @Override
        void onChildGetGuardianFailedHandle(Bundle bundle, HnAccount hnAccount);

        @Override
        void onChildGetGuardianSuccessHandle(Bundle bundle, HnAccount hnAccount, UserInfo userInfo, boolean isFirst,
                                             boolean isSecond);

        @Override
        void onChildGetUserInfoFailedHandle(Bundle bundle, HnAccount hnAccount);

        @Override
        void onNonChildAccountHandle(Bundle bundle, HnAccount hnAccount);

        @Override
        void showProgressDialog();

        @Override
        void showProgressDialog(String message);

        @Override
        void showRequestFailedDialog(Bundle bundle);

        @Override
        void startReport(String eventId);
    }
}
