package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;

import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * RegisterStepBase.
 */
public abstract class RegisterStepBase extends RegisterPresenterBase {

    /**
     * Registerstepbase.
     *
     * @param loginAccountPresenter LoginAccountPresenter
     * @param accountIntentData RegisterData
     * @param useCaseHandler UseCaseHandler
     * @param context Context
     * @param activity Activity
     */
    public RegisterStepBase(LoginAccountPresenter loginAccountPresenter, RegisterData accountIntentData, UseCaseHandler useCaseHandler
            , Context context, Activity activity) {
        // All arguments are passed unchanged to RegisterPresenterBase.
        super(loginAccountPresenter, accountIntentData, useCaseHandler, context, activity);
    }

    /**
     * Each concrete step defines how its auth code is requested.
     */
    public abstract void requestAuthCode(AuthCodeListener listener);
}
