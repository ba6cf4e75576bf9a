/*
 * Drives registration for the set-password page. It keeps the RegisterData shared with the
 * activity and a RegisterAccountEngine built on that same object, stores the launch extras in
 * init, and on registerPhone shows progress and asks the engine to register. Engine callbacks
 * reach whatever view setRegisterAccountView supplied.
 */
package com.huawei.hwid.ui.common.login.onekey;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.accountregister.RegisterData;
import com.huawei.hwid20.accountregister.RegisterSetPwdActivity;

import base.account.module.register.RegisterAccountEngine;
import base.account.module.register.AccountLoginView;

/**
 * presenter for the one-key register set-password page
 *
 */
public class OneKeyRegisterSetPwdPresenter extends OneKeyRegisterSetPwdContract.Presenter {
    public static final String TAG = OneKeyRegisterSetPwdPresenter.class.getSimpleName();

    public OneKeyRegisterSetPwdContract.View view;

    public RegisterData mRegisterData;

    public Bundle mBundle;

    public RegisterAccountEngine mRegisterAccountEngine;

    public OneKeyRegisterSetPwdPresenter(OneKeyRegisterSetPwdContract.View view,
                                  RegisterData registerData) {
        // The base presenter receives a null account.
        super(null);
        this.view = view;
        this.mRegisterData = registerData;
        this.mRegisterAccountEngine = new RegisterAccountEngine(registerData);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume pwd pre", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init pwd pre", true);
        if (intent != null) {
            if(mRegisterData == null) {
                view.exit(0, null);
                return;
            }
            mBundle = intent.getExtras();
        } else {
            view.exit(0, null);
        }
    }


    @Override
    public void registerPhone() {
        view.showProgressDialog();
        boolean addAutoVerify = mRegisterData.isDefaultType() ||
                mRegisterData.isThirdAccountRegister() || mRegisterData.isBindNewAccount();
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putString("Activity", RegisterSetPwdActivity.class.getSimpleName());
        mRegisterAccountEngine.register(mBundle,
                -1, "", "", addAutoVerify);
        }

    @Override
    public void setRegisterAccountView(AccountLoginView view) {
        mRegisterAccountEngine.setAccountLoginView(view);
    }


}
