/*
 * Contract for binding a third-party account during one-key login: the presenter starts the bind,
 * and the view supplies context, toggles progress and receives the result.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface OneKeyThirdLoginContract {
    interface View {
        Intent getIntent();

        Activity getActivity();

        void showProgressDialog(String showText);

        void dismissProgressDialog();

        void bindAccountThirdSuccess(Bundle bundle);

        void bindAccountThirdFail(Bundle bundle);
    }

    interface Presenter {
        void addThirdAccountToHnId(Intent intent, Bundle bundle);
    }
}
