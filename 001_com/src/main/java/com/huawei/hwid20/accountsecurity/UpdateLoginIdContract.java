/*
 * Pairs a login-ID update presenter with its view: the presenter handles the confirm click and the
 * update, and the view supplies the typed ID and shows success or an error.
 */
package com.huawei.hwid20.accountsecurity;

import com.hihonor.hnid.common.account.HnAccount;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;

public interface UpdateLoginIdContract {
    public static abstract class Presenter extends BasePresenter {
        /**
         * Both abstract methods are package-private, so only presenters in this package can
         * implement them.
         */
        abstract void onConfirmBtnClick();

        abstract void updateLoginId(String loginId);

        protected Presenter(HnAccount hwAccount) {
            super(hwAccount);
        }
    }

    public interface View extends BaseView {
        void exitApp();

        String getInputLoginId();

        void onUpdateLoginIdSuccess();

        void setError(String errorText);
    }
}
