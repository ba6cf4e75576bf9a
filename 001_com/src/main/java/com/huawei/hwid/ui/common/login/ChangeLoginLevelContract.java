/*
 * Defines the view-presenter pair for the login-level change screen. The view receives success,
 * error and site-ID callbacks and supplies the entered password and trans info. The presenter
 * gives empty defaults for init, resume and onActivityResult, and subclasses must supply reLogin
 * and getSiteIdForLogin.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datatype.TransInfo;

import lib.hwid.account.BasePresenter;
import lib.hwid.account.BaseView;

public interface ChangeLoginLevelContract {
    public interface View extends BaseView {
        /**
         * Set success callback
         */
        void setLoginSuccess(Bundle result);

        /**
         * Set failed callback
         */
        void setError(Bundle result);

        /**
         * Set failed callback
         */
        void setError(String errMsg);

        String getAccountPwd();

        TransInfo getTransInfo();

        void setSiteIdNotLoginIn(int siteIdNotLogin);

    }

    public abstract class Presenter extends BasePresenter {
        public Presenter(HwAccount hwaccount) {
            super(hwaccount);
        }
        @Override
        public void init(Intent intent) {

        }
        @Override
        public void resume() {

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        }

        /**
         * The activity calls this with the SMS auth code from onAuthCodeSuccess, whatever the
         * parameter name says.
         */
        public abstract void reLogin(String pwd);

        /**
         * Called once the public key has been fetched after a password success.
         */
        public abstract void getSiteIdForLogin();

    }

}
