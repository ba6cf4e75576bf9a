/*
 * Declares the result-handling contract that a view adds on top of BaseView, with one method for
 * each kind of returned screen result. Every deal method except one receives the request code, the
 * result code and the returned Intent, so the implementer decides from those three values what to
 * do with that result.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

public interface ActivityResultHandler extends BaseView {
    void dealBindHnIDSuccessResult(int requestCode, int resultCode, Intent data);
    void dealChildUpdateCheckPwdResult(int requestCode, int resultCode, Intent data);
    void dealFigureTwoStepResult(int requestCode, int resultCode, Intent data);
    void dealFindPasswordResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeActiviateEmailAccountResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeBindPhoneStepOneResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeBindPhoneStepTwoResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeChangePhoneStepOneResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeChangePhoneStepTwoResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeCountryCodeResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeOpenBioAuthResult(int requestCode, int resultCode, Intent data);
    void dealRequestCodeSetLoginBirthdayResult(int requestCode, int resultCode, Intent data);
    /**
     * Unlike its sibling above, this takes no arguments, so the cancel path for the
     * birthday-setting result carries no request code, result code or Intent.
     */
    void dealRequestCodeSetLoginBirthdayResultCancel();
    void dealTwoStepModifyPasswordResult(int requestCode, int resultCode, Intent data);
    void dealTwoStepUpdateAgreementResult(int requestCode, int resultCode, Intent data);
    void dealTwoStepVerifyLoginResult(int requestCode, int resultCode, Intent data);
    void dealTwoStepVerifyResult(int requestCode, int resultCode, Intent data);
    void dealUpdateAgreementResult(int requestCode, int resultCode, Intent data);
    void dealVerifyEmailAccountResult(int requestCode, int resultCode, Intent data);
}
