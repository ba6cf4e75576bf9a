/*
 * Declares the contract between the phone-number registration screen and its presenter.
 * RegisterPhoneView lists what the presenter may ask the screen to show or read. Presenter is an
 * abstract BasePresenter built with an HnAccount; the screen calls its methods on user actions,
 * and it also receives separate engine views for the password complexity, registration and auth
 * code steps. Some abstract methods have package access, so only classes in this package can call
 * or implement them.
 */
package com.huawei.hwid20.accountregister;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;
import com.huawei.hwid20.engine.CheckAuthCodeView;
import com.huawei.hwid20.engine.CheckPasswordComplexityView;
import com.huawei.hwid20.engine.GetPhoneAuthCodeView;
import com.huawei.hwid20.engine.RegisterAccountView;

public interface RegisterPhoneContact {

    /**
     * Screen side of the contract; besides its display methods, it supplies the typed phone number
     * and auth code through getInputPhoneNumber and getInputAuthCode.
     */
    interface RegisterPhoneView extends BaseView {

        void showCountryCode(String countryCodeFromNet);

        void showPhoneNumber(String phoneNumberFromNet);

        String getInputPhoneNumber();

        void showPhoneNumberInValid();

        void showAreaCodeInValid();

        String getInputAuthCode();

        void showCheckAuthCodeFailed();

        void showCheckAuthCodeTooManyTimes();

        void showWeakPwdTip(int tipResourceId, String userName);

        void startLoginActivity();

        void addThirdAccountToHwID(Bundle bundle);

        void startFigureVerifyCodeView(Intent intent);

        void reportAuthCodeError(int responseCode);

        void showCountryCodeDialog(String[] dialogItemNames);

        void finishPhoneRegLogin(Bundle bundle);

        void cancelTimeAndResetView();

        void updatePhoneNumber(String phoneNumberFromAccount);

        void startChildMgrActivity(Bundle bundle);

        void updateDialogHeaderPicView(String url);

        void showThirdRegisterView();

        void verifyJyCaptchaSuccess(Bundle result);

        void jyCaptchaReqSuccess(Bundle data, boolean isAgain);

        void showPhoneHasExistError();

        /**
         * The only view method that returns a result to the presenter; it takes the error status
         * and whether login is needed.
         */
        boolean handleErrorValid(boolean needLogin, ErrorStatus errorStatus);
    }

    abstract class Presenter extends BasePresenter {
        protected Presenter(HnAccount account) {
            super(account);
        }

        public abstract void onCountryIsoCodeClicked();

        public abstract void onCountryCodeSelected(int inCheckedItem);

        public abstract void onNextBtnClick(String userInputPhone, String userInputPhoneAuthCode, String userInputPwd);

        public abstract void setPhoneCountryCode(String countryCode);

        /**
         * Package-private, as are setCheckPasswordComplexityView and verifyJyCaptcha, so an
         * implementing subclass must live in this package.
         */
        abstract void checkPwdComplexity(final String userPwd);

        /**
         * This and the next three setters attach the engine views that receive each request's
         * outcome, separate from the main screen view.
         */
        abstract void setCheckPasswordComplexityView(CheckPasswordComplexityView view);

        public abstract void setRegisterAccountView(RegisterAccountView view);

        public abstract void setPhoneAuthCodeView(GetPhoneAuthCodeView view);

        public abstract void setCheckAuthCodeView(CheckAuthCodeView view);

        public abstract void registerAccount();

        public abstract int checkTelCodeInputValid(String telNumbers);

        /**
         * The country code check returns a boolean flag, while checkTelCodeInputValid returns an
         * int.
         */
        public abstract boolean checkCountryCodeInputValid(String countryCode);

        public abstract void onGetAuthCodeClick(String userInputPhone, boolean isFirstPressGetBtn);

        public abstract void checkAuthCodeBackground(String countryCode, String userInputPhone);

        public abstract void handlePhoneNumberLoseFocus(String phoneNumber);

        /**
         * The isAgain flag matches the isAgain parameter of jyCaptchaReqSuccess on the view, and
         * verifyJyCaptcha has the matching view method verifyJyCaptchaSuccess.
         */
        public abstract void getJyCaptchaRequest(boolean isAgain);

        abstract void verifyJyCaptcha(String jyCaptcha);
    }
}
