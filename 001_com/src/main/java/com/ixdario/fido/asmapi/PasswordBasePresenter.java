/*
 * Presenter that forwards password complexity checks to a CheckPasswordComplexityEngine. It adds
 * the site domain and the visitor flag read from the page view to each check. Check results go to
 * whatever view setModelCallback registered on the engine. The lifecycle overrides only log.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;

public class PasswordBasePresenter extends AccountBaseTask {
    public CheckPasswordComplexityEngine passwordModel;

    public UseCaseHandler useCaseHandler;

    public PasswordCheckView pageInfo;

    public PasswordBasePresenter(UseCaseHandler useCaseHandler, PasswordCheckView view) {
        // The base task gets null.
        super(null);
        this.useCaseHandler = useCaseHandler;
        this.pageInfo = view;
        passwordModel = new CheckPasswordComplexityEngine();
    }

    public void checkPassword(String password, int startWithNumeric) {
        // startWithNumeric is logged as the site and passed to the engine unchanged.
        LogX.i("PasswordBasePresenter", "site is " + startWithNumeric, true);
        String domain = pageInfo.getSiteDomain();
        boolean isVisitor = pageInfo.isFromChooseAccount();
        // The domain and visitor flag are read again on every call, so the current page state is
        // used.
        passwordModel.checkPasswordComplexityForSite(password, startWithNumeric, domain, isVisitor);
    }

    public void setModelCallback(CheckPasswordComplexityView callback) {
        passwordModel.setView(callback);
    }

    @Override
    public void init(Intent intent) {
        LogX.i("PasswordBasePresenter", "init pwd pre", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("PasswordBasePresenter", "onActivityResult", true);
    }

    @Override
    public void resume() {
        LogX.i("PasswordBasePresenter", "resume pwd pre", true);
    }
}
