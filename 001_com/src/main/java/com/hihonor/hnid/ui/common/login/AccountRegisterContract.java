/*
 * Declares the contract between the account register screen and its presenter. The view receives
 * bind results, the verification outcome, relogin requests and errors. The presenter stores the
 * user identity through init, then fetches user info or starts a login.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid20.AccountPresenter;

public interface AccountRegisterContract {
    interface View {
        void bindThird2Suc(Bundle bundle);

        void bindThird2Fail(Bundle result, String password);

        /**
         * Receives whether the fetched user info shows a verified account.
         */
        void setResultToCaller(boolean isVerified);

        void startActivityForRelogin(Intent intent, int result);

        void onError(Bundle arg);

        Context getContext();
    }

    /**
     * The account given to the constructor is handed to AccountPresenter.
     */
    abstract class Presenter extends AccountPresenter {
        public Presenter(HnAccount account) {
            super(account);
        }

        /**
         * Stores the user ID and, for a child account, the child's user ID that later requests
         * rely on.
         */
        public abstract void init(String userID, boolean isChild, String childUserID);
        public abstract void  executeGetUserInfo(int accountType, int siteId, String siteDomain, String oauthDomain,
                                                 boolean isFromChooseAccount);

        /**
         * Carries the site, domain, home zone and caller-flow flags that the login request needs.
         */
        public abstract void goToLogin(Context context, String accountName, int siteId, String accountPwd,
                                       boolean fromThirdAccAccount, BaseActivity.ForegroundRequestCallback foregroundRequestCallback,
                                       boolean isFromChooseAccount, String siteDomain, String oauthDomain, int homeZone);
    }
}
