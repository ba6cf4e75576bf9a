/*
 * Defines what the add-password screen and its presenter expect of each other. View lists the
 * callbacks the presenter uses to report registration, login and failures, and to read the
 * encrypted password and transaction info.
 */
package com.huawei.hwid.ui.common.login;

import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datatype.TransInfo;

import base.account.app.BasePresenter;
import base.account.app.BaseView;

public interface AddPasswordContract {
    interface View extends BaseView {
        void registSuccess(Bundle opReturn);

        void addPwdError(Bundle bundle);

        void setLoginSuccess(Bundle bundle);

        void showNoNetworkDialog(Bundle bundle);

        void handleCommonFailed(Bundle bundle);

        String getAccountPwd();

        void setHasPasswordFlag(HwAccount hwAccount);

        void showErrorDialog(int msg, int resId);

        TransInfo getTransInfo();
    }

    /**
     * Subclasses get the account through the constructor. They implement addPassword, which
     * receives a password that is already encrypted, as getAccountPwd produces it.
     */
    public abstract class Presenter extends BasePresenter {
        public Presenter(HwAccount aHwAccount) {
            super(aHwAccount);
        }
        /**
         * addPassword
         *
         * @param encryptPassword password for add
         */
        public abstract void addPassword(String encryptPassword);
    }
}
