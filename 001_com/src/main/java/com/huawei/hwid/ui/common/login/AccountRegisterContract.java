/*
 * Defines the view and presenter pair for checking an account's state, binding a third-party
 * account and logging in. The presenter runs the use cases and reports back only through the View
 * methods, which keeps activity work such as starting activities and returning results on the view
 * side.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.ui.common.BaseActivity;

import hwid.core.presenter.BasePresenter;

public interface AccountRegisterContract {

    interface View {

        /**
         * Get context
         *
         * @return {@link Context} context
         */
        Context getContext();

        /**
         * Gets the error bundle from a failed user-info request, or null when the presenter has
         * already dealt with a frozen account.
         */
        void onError(Bundle bundle);

        /**
         * The presenter builds the relogin intent and the view starts it with the given request
         * code.
         */
        void startActivityForRelogin(Intent intent, int requestCode);

        /**
         * Receives whether the checked account or child account was found in the verified state.
         */
        void setResultToCaller(boolean isSuccess);

        /**
         * bindthird2account success view logics
         */
        void bindThird2Suc(Bundle bundle);

        /**
         * bindthird2account failed view logics
         */
        void bindThird2Fail(Bundle bundle, String info);
    }


    abstract class Presenter extends BasePresenter {
        public Presenter(HwAccount hwAccount) {
            super(hwAccount);
        }

        /**
         * Stores the user and child IDs and the child flag that the later calls rely on, so it
         * must be called first.
         */
        public abstract void init(String userID,boolean isChild,String childUserID);

        /**
         * The user ID for the request comes from init, not from this userId argument.
         */
        public abstract void executeGetUserInfo(int vistorType, int siteId, String siteDomain, String userId, boolean isShowAccFrozenDialog);

        /**
         * Go to loginUserCase
         *
         * @param accountname account Name
         * @param callback login call back
         */
        public abstract void goToLogin(Context context,String accountname,int retry,String authCode,boolean isTrustedLogin,BaseActivity.ForegroundRequestCallback callback,boolean bSiteIDLogin,String loginUrl,String tranid,int iLoginID);
    }
}
