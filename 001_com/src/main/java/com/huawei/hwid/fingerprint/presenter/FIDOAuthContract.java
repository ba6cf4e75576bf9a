/*
 * Defines the contract for FIDO authentication: a presenter that starts authentication or finishes
 * registration, and a view that receives result bundles or shows dialogs.
 */
package com.huawei.hwid.fingerprint.presenter;

import android.os.Bundle;

public interface FIDOAuthContract {
    interface View {
        void dealStartFidoAuthSuccess(Bundle bundle, int mAuthType);

        void doVerifySuccess(Bundle bundle);

        void showFragmentDialog();

        void showFailedDialog(Bundle bundle);
    }

    abstract class Presenter {
        public abstract void startFidoAuth(final int mAuthType, int scenceID);

        public abstract void finishFidoRegister(String userName, String username, final int mAuthType, int scenceID);
    }
}
