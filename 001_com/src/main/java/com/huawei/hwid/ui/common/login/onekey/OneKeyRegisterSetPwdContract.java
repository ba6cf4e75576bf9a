/*
 * Defines the MVP contract for the set-password page. View adds error handling, analytics and the
 * login fallback on top of password-complexity checks. Presenter adds phone registration and a way
 * to route the engine's login callbacks to a view.
 */
package com.huawei.hwid.ui.common.login.onekey;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import base.account.module.password.CheckPwdComplexityView;
import base.account.module.BasePresenter;
import base.account.module.register.AccountLoginView;

/**
 * interface for setting password activity
 *
 */
public interface OneKeyRegisterSetPwdContract {
    interface View extends CheckPwdComplexityView {
        boolean handleErrorValid(boolean isRequestSuccess, ErrorStatus error);

        void startReportAnalytic(String eventID, int errorCode);

        void startLoginActivity();
    }

    abstract class Presenter extends BasePresenter {
        public Presenter(HwAccount account) {
            super(account);
        }

        public abstract void registerPhone();

        /**
         * Sets the view that receives the registration engine's success and error callbacks.
         */
        public abstract void setRegisterAccountView(AccountLoginView view);
    }
}
