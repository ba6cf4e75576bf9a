/*
 * Contract for binding a third-party account after registration: the presenter takes the launch
 * intent and registration bundle, and the view exposes progress, success and failure callbacks
 * plus its activity.
 */
package com.huawei.hwid.ui.common.login.onekey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface OneKeyThirdLoginContract {
    interface View {
        void dismissProgressDialog();

        void showProgressDialog(String msg);

        Intent getIntent();

        void bindAccountThirdSuccess(Bundle result);

        void bindAccountThirdFail(Bundle result);

        Activity getActivity();
    }


    interface Presenter {
        void addThirdAccountToHnId(Intent intent, Bundle bundle);
    }
}
