/*
 * Shared base for the operator clients: it holds the config, the listener for the local-number
 * lookup and a main-looper Handler. Subclasses store the listener, start an asynchronous SDK call,
 * and from its callback call sendGetPhoneFinishMessage. That method wraps the number in a Bundle
 * and posts it to the Handler, which hands it to the listener on the main thread. onDestroy drops
 * any pending message and nulls the Handler, after which further sends are silently ignored.
 */
package com.hihonor.hnid.ui.common.login.onekey.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.onekey.OnOneKeyGetPhoneNumFinish;
import com.hihonor.hnid.ui.common.login.onekey.client.api.IOneKeyLoginClient;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.hihonor.hnid.ui.common.login.onekey.entity.Result;

abstract class BaseOneKeyLoginClient implements IOneKeyLoginClient {
    /**
     * 获取本地号码返回常量
     */
    protected static final int MSG_GET_PHONE_FINISH = 1;
    /**
     * 获取预取号结果
     */
    protected Result sCacheResult;
    private static final String TAG = "BaseOneKeyLoginClient";

    /**
     * 配置
     */
    protected final OneKeyLoginConfig config;

    /**
     * 获取本地手机号结束回调接口
     */
    protected OnOneKeyGetPhoneNumFinish sOnOneKeyGetPhoneNumFinish;

    /**
     * constructor
     *
     * @param config OneKeyLoginConfig
     */
    public BaseOneKeyLoginClient(OneKeyLoginConfig config) {
        // A null config is replaced by a default built one, so config is never null for subclasses
        // that read its app id, key and timeout.
        if (config == null) {
            LogX.i(TAG, "BaseOneKeyLoginClient:config is null", true);
            this.config = OneKeyLoginConfig.newBuilder().build();
        } else {
            this.config = config;
        }
    }

    /**
     * 获取配置
     *
     * @return OneKeyLoginConfig
     */
    @Override
    public OneKeyLoginConfig getConfig() {
        return config;
    }

    /**
     * Bound to the main looper so the listener always runs on the main thread, whatever thread the
     * SDK callback arrived on.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // 获取本地手机号结束通知业务方结束本地手机号流程
            if (msg.what == MSG_GET_PHONE_FINISH) {
                // If no listener was stored, the message is consumed without effect.
                if (sOnOneKeyGetPhoneNumFinish != null) {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        sOnOneKeyGetPhoneNumFinish.onGetPhoneNumFinish(bundle.getString("showPhoneNum"));
                    } else {
                        // Without a Bundle the listener still gets a call, with an empty string
                        // instead of a number.
                        sOnOneKeyGetPhoneNumFinish.onGetPhoneNumFinish("");
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        // Removing pending messages first keeps a queued result from reaching the listener after
        // destruction; nulling the field then turns later sends into no-ops.
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_GET_PHONE_FINISH)) {
                mHandler.removeMessages(MSG_GET_PHONE_FINISH);
            }
            mHandler = null;
        }
    }

    /**
     * Posts the display number to the main thread, where the
     * get-phone-number listener is notified.
     *
     * @param showMobile the show mobile
     */
    public void sendGetPhoneFinishMessage(String showMobile) {
        // Reading the field once into a local keeps the null check and the use on the same object
        // even if onDestroy nulls the field in between.
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage(MSG_GET_PHONE_FINISH);
            Bundle bundle = new Bundle();
            bundle.putString("showPhoneNum", showMobile);
            msg.setData(bundle);
            // The message goes to mHandler's main-thread queue, so delivery happens later, not
            // inside this call.
            msg.sendToTarget();
        }
    }
}
