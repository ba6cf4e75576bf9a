/*
 * Contract for a child account's logout: the presenter tests a birth date against a site's child
 * age rule, deletes the account, and tells the view when to show the dialog and when logout
 * succeeded.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Context;

import com.huawei.hwid.common.account.HwAccount;

import app.core.ui.BasePresenter;

public interface ChildLogoutContract {

    interface View {

        public void showChildLogoutDialog();

        public Context getContext();

        public void childLogoutSuccessed();
    }

    abstract class Presenter extends BasePresenter {

        public Presenter(HwAccount hwAccount) {
            super(hwAccount);
        }

        public abstract void deleteUserAccount();

        /**
         * Returns whether the date counts as a child's for the given site country.
         */
        public abstract boolean checkChildAge(String strYear, String strMonth, String strDay, int siteCountry);

    }
}
