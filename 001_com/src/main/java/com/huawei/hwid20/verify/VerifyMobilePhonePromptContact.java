/*
 * Pairs the presenter and view of the phone verification prompt. The presenter requests and checks
 * codes or starts a phone change, and it reports back only through the View callbacks.
 */
package com.huawei.hwid20.verify;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;

public interface VerifyMobilePhonePromptContact {
    abstract class Presenter extends BasePresenter {

        protected Presenter(HnAccount account) {
            super(account);
        }

        abstract void goChangeMobileAccount();

        abstract void getAuthCode();

        abstract void checkAuthCode(String code);
    }

    interface View extends BaseView {

        void showInputError();

        void showGetAuthCodeSuccessToast(String phoneNumber, boolean isSuccess);

        void showVerifyMobilePhoneView(String phoneNumber);

        void getAuthCodeError(Bundle result);

        void showOverTimeDialog();

        void showDisabledDialog();

        /**
         * Callers pass an Activity result code such as RESULT_OK or RESULT_CANCELED.
         */
        void exit(int enterRequestCode);

        void requestPhoneAuthCodeStart(String phoneNumber);
    }
}
