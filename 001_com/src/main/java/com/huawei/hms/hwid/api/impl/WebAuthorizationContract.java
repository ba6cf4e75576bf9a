/*
 * Defines the view callbacks, result codes and abstract presenter that a web authorization screen
 * and its presenter share.
 */
package com.huawei.hms.hwid.api.impl;

import android.content.Intent;
import android.os.Bundle;

import app.account2.BaseAccountPresenter;

import com.huawei.hms.security.SecurityIntentClientImpl;
import com.huawei.hwid.common.account.HwAccount;

public interface WebAuthorizationContract {
    interface View {

        void handleDataSuccess(Bundle data);

        void showWebView();

        void onGetATSucc();

        void onTimeOut(int id);

        void onAccForzen();

        void onPwdChanged();

        void setCanceledResult(String res);

        void onClosePage();

        void onSecIntentSucc();

        void onSTCheckSuccess();

        void reLoginAndBack();
    }

    /**
     * Result codes: 0 success, -1 no network, 1 timeout, 2 SSL timeout, 3 server failure, 5
     * invalid ST; no constant here takes 4.
     */
    interface MsgCodeWebAuth {
        int MSG_NO_NETWORK = -1;

        int MSG_TIMEOUT = 1;

        int MSG_GET_CODE_SUCCESS = 0;

        int MSG_SSL_TIMEOUT = 2;

        int MSG_SERVER_FAILED = 3;

        int MSG_ST_INVALID = 5;
    }

    /**
     * Each presenter is bound to one HwAccount through the BaseAccountPresenter constructor.
     */
    abstract class Presenter extends BaseAccountPresenter {
        public Presenter(HwAccount hwAccount) {
            super(hwAccount);
        }

        public abstract void innerConnect(Intent intent, SecurityIntentClientImpl securityIntentClient);

        public abstract void init(String slaveServerCountry, boolean isInternationalAccount, String mobile);
    }
}
