/*
 * Declares the contract for exchanging an authorization code: a set of integer result codes, the
 * callbacks a View must implement, and an abstract Presenter. The Presenter passes its HnAccount
 * to AccountPresenter. Concrete presenters must provide init and innerConnect, and the View
 * methods are the paths through which results come back.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.security.SecurityIntentClientImpl;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

/**
 * 交换授权码
 **/
public interface WebAuthorizationContract {

    /**
     * CP应用处理msg返回码
     */
    public interface MsgCodeWebAuth {
        int MSG_GET_CODE_SUCCESS = 0;

        int MSG_NO_NETWORK = -1;

        int MSG_TIMEOUT = 1;

        int MSG_SSL_TIMEOUT = 2;

        int MSG_SERVER_FAILED = 3;

        int MSG_ST_INVALID = 5;

    }

    /**
     * 授权码view接口
     */
    interface View {

        /**
         * 显示webView视图
         */
        void showWebView();

        /**
         * 获取授权码回调处理
         *
         * @param errString error码
         */
        void getCodeSucceed(String errString);

        void setCanceledResult(String errCode);

        void onClosePage();

        void onTimeOut(int timeOut);

        void onPwdChanged();

        void onAccForzen();

        void onSecIntentSucc();

        void handleDataSuccess(Bundle bundle);

        void onSTCheckSuccess();

        void onGetATSucc();

        void reLoginAndBack();
    }

    /**
     * 授权码presenter接口
     *
     */
    abstract class Presenter extends AccountPresenter {
        public Presenter(HnAccount account) {
            super(account);
        }

        /**
         * The three arguments are handed to the implementation unchanged; how enableLogoutService
         * and callType are read is left to the subclass.
         */
        public abstract void init(String enableLogoutService, boolean showAlertDlgFlag, String callType);

        /**
         * Receives the caller's Intent together with the security client that the connection runs
         * through.
         */
        public abstract void innerConnect(Intent mIntent, SecurityIntentClientImpl centerClient);
    }
}
