/*
 * Drives the set-password step of one-key phone registration through a RegisterAccountEngine built
 * from the same RegisterData the presenter keeps. init runs first and captures the launching
 * intent's extras, or closes the screen when the intent or data is missing. setRegisterAccountView
 * gives the engine its own view for results. registerPhone then shows a progress dialog, tags the
 * bundle and starts registration.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.RegisterAccountEngine;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.accountregister.RegisterSetPwdActivity;

public class OneKeyRegisterSetPwdPresenter extends OneKeyRegisterSetPwdContract.Presenter {
    private static final String TAG = OneKeyRegisterSetPwdPresenter.class.getSimpleName();
    private OneKeyRegisterSetPwdContract.View view;

    /**
     * register presenter
     * */
    private RegisterAccountEngine mRegisterAccountEngine;


    /**
     * Bundle
     * */
    private Bundle mBundle;

    /**
     * RegisterData
     * */
    private RegisterData mRegisterData;

    /**
     * Passes a null account to AccountPresenter. The engine shares the RegisterData object whose
     * type checks registerPhone reads later.
     */
    public OneKeyRegisterSetPwdPresenter(OneKeyRegisterSetPwdContract.View view, RegisterData registerData) {
        super(null);
        this.view = view;
        mRegisterData = registerData;
        mRegisterAccountEngine = new RegisterAccountEngine(registerData);
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init pwd pre", true);
        // A null intent or null RegisterData exits with result code 0 and no result intent, and
        // mBundle stays null.
        if (intent != null && mRegisterData != null) {
            mBundle = intent.getExtras();
        } else {
            view.exit(0, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void registerPhone() {
        view.showProgressDialog();
        // Phone adding is requested only when the register data is type zero, two or four; every
        // other type passes false.
        boolean isNeedAddPhone = (mRegisterData.isTypeZero() || mRegisterData.isTypeTwo() ||
                mRegisterData.isTypeFour());

        // Covers an intent without extras, or init never running, so the "Activity" tag below can
        // still be sent.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // Writes the set-password activity's simple name into the same bundle taken from the
        // intent extras, so those extras are changed in place.
        mBundle.putString("Activity",
                RegisterSetPwdActivity.class.getSimpleName());
        // Starts registration with -1 and two empty strings for the engine's other arguments, plus
        // the add-phone flag worked out above.
        mRegisterAccountEngine.startRegister(mBundle, -1, "", "", isNeedAddPhone);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume pwd pre", true);
    }

    @Override
    public void setRegisterAccountView(RegisterAccountView registerAccountView) {
        // The engine reports to this RegisterAccountView, which is separate from the contract View
        // held in view.
        mRegisterAccountEngine.setView(registerAccountView);
    }
}
