package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * The presenter of the password step of a third-party account's upgrade (RegisterSetPasswordActivity, register
 * data of type four or five). It keeps the verdict on the new password (weak: the local format check or the
 * server's complexity check; consecutive identical characters: the server's refusal 70002120), asks the server
 * for the complexity of each new password (CheckPasswordComplexityEngine), and sends the bind (start(), in the
 * subclass) only for a password with neither verdict.
 */
public abstract class BindAccountBasePresenter extends ProfileEditPresenter {
    private static final String TAG = "BindAccountBasePresenter";

    protected UseCaseHandler useCaseHandler;

    protected BindAccountView view;

    protected RegisterData registerData;

    protected Bundle extras;

    protected UseCase.UseCaseCallback bindCallback;

    private final CheckPasswordComplexityEngine complexityEngine = new CheckPasswordComplexityEngine();

    private boolean isPwdWeak;

    private boolean isPwdConsecutive;

    public BindAccountBasePresenter(HnAccount hnAccount, UseCaseHandler useCaseHandler, BindAccountView view,
                                    RegisterData registerData, Bundle extras) {
        super(hnAccount);
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        this.registerData = registerData;
        this.extras = extras;
    }

    /**
     * Sends the bind of the register data's account and password.
     */
    public abstract void start();

    @Override
    public void init(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void resume() {
    }

    /**
     * The screen that receives the server's complexity verdicts.
     */
    @Override
    public void onProfileResult(CheckPasswordComplexityView complexityView) {
        complexityEngine.setView(complexityView);
    }

    /**
     * The password is weak (true) or passed (false).
     */
    @Override
    public void setLoading(boolean isLoading) {
        isPwdWeak = isLoading;
    }

    /**
     * The server refused the password for consecutive identical characters.
     */
    @Override
    public void setEditable(boolean editable) {
        isPwdConsecutive = editable;
    }

    /**
     * A new password (encrypted) that passed the local check: the server's verdict on it is asked for.
     */
    @Override
    public void onNameChanged(String name) {
        isPwdConsecutive = false;
        complexityEngine.checkPasswordComplexity(registerData, name);
    }

    /**
     * The next step: the password that the screen put into the register data is bound, unless it is weak or
     * was refused.
     */
    @Override
    public void onSave() {
        if (isPwdWeak || isPwdConsecutive) {
            LogX.i(TAG, "password refused, weak: " + isPwdWeak + ", consecutive: " + isPwdConsecutive, true);
            return;
        }
        start();
    }

    /**
     * A failed bind: an error code the screen handles ends there, else the screen shows the failure and removes
     * the local account.
     */
    public void onBindError(Bundle result) {
        view.dismissProgressDialog();
        ErrorStatus status = result == null ? null : (ErrorStatus) result.getParcelable("requestError");
        if (status != null && view.handleErrorValid(false, status)) {
            return;
        }
        view.bindThird2Fail(result, hnAccount.getAccountName());
    }
}
