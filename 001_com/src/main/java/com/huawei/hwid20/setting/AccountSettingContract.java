/*
 * Declares the two sides of the account settings screen. View lists what the presenter can ask the
 * screen to do: build the list, show dialogs, open pages, refresh the adapter and remove the
 * account. Presenter is the abstract base with one handler for each settings item click. Its
 * constructor passes the account up to BasePresenter.
 */
package com.huawei.hwid20.setting;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;

public interface AccountSettingContract {

    interface View extends BaseView {

        void initListViewItem(boolean isChinaSite, boolean isSuportFinger, boolean isAdultAccount);

        boolean hasThirdBoundHwAccount();

        void deleteUserAccount(int reqCode);

        void delGetUserAg(Bundle data, boolean isChildAccount);

        void updateAdapter();

        void showBindDialog(String tittle, String userName, int reqCode);

        void startCheckUpdateAPK();

        void startCalreToWebView(Bundle data);

        void removeAccount();

        void updateCountryName(String country);

        void showCommonDialog(int res);
    }

    abstract class Presenter extends BasePresenter {

        protected Presenter(HnAccount account) {
            super(account);
        }

        /**
         * resume is left empty so subclasses without resume work need not override it.
         */
        @Override
        public void resume() {
        }

        /**
         * Subclasses implement each click handler, usually by launching a page or starting a
         * background request.
         */
        protected abstract void onNoticeClick();

        protected abstract void onBindFingerPrintClick();

        protected abstract void onChildListClick();

        protected abstract void onDataRequestClick();

        protected abstract void onUserAgreementClick();

        protected abstract void onDeleteAccountClick();

        protected abstract void onCheckUpdateClick();

        protected abstract void onAccountAboutClick();
    }
}
