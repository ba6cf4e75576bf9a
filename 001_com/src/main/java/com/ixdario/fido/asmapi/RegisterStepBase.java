package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;

import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * RegisterStepBase.
 */
public abstract class RegisterStepBase extends RegisterPhoneNumberCommonPresenter {

    /**
     * Registerstepbase.
     *
     * @param registerView RegisterPhoneNumberCommonContract
     * @param accountIntentData RegisterData
     * @param useCaseHandler UseCaseHandler
     * @param context Context
     * @param activity Activity
     */
    public RegisterStepBase(RegisterPhoneNumberCommonContract registerView, RegisterData accountIntentData, UseCaseHandler useCaseHandler
            , Context context, Activity activity) {
        // All arguments are passed unchanged to RegisterPhoneNumberCommonPresenter.
        super(registerView, accountIntentData, useCaseHandler, context, activity);
    }

    /**
     * Each concrete step defines how its auth code is requested.
     */
    public abstract void requestAuthCode(AuthCodeListener listener);

    /**
     * The name of the chosen country ("" before the country list is known).
     */
    public String getCountryName() {
        if (selectedCountryIndex < 0 || selectedCountryIndex >= supportCountryList.size()) {
            return "";
        }
        return supportCountryList.get(selectedCountryIndex).getCountryName();
    }
}
