/*
 * Base for request handlers. A subclass reads its request in parseEntity and answers through call,
 * which sends the JSON over the callback binder attached by HnidInnerAIDLInvoke.
 */
package com.hihonor.hnid.common.innercall.server;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.hihonor.hnid.common.innercall.common.ParseJson;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 针对不同功能的请求，基于该类进行实现各个功能
 */
public abstract class HnidInnerServiceEntity {

    public static final String TAG = "HnidInnerServiceEntity";

    public IHnidInnerAIDLCallback callback;

    /**
     * 解析json中的参数
     *
     * @param strJson astring type json
     */
    public abstract void parseEntity(String strJson);

    private void callWhenException() {
        if (callback == null) {
            return;
        }
        try {
            // After a failed callback, sends one response with result code 5002, giving
            // {"header":{"resultCode":"5002"},"body":{}}. If this also fails, the failure is only
            // logged.
            String errorJsonStr = ParseJson.buildRespJsonStr(String.valueOf(5002));
            callback.innerCallback(errorJsonStr);
        } catch (RemoteException e) {
            LogX.e(TAG, "Exception when calling AIDL callBack.", true);
        }
    }

    /**
     * 回调AIDL接口
     *
     * @param resultJsonStr 回调的json字符串
     */
    public void call(String resultJsonStr) {
        if (callback == null) {
            return;
        }
        try {
            callback.innerCallback(resultJsonStr);
        } catch (DeadObjectException e) {
            LogX.e(TAG, "DeadObjectException when calling AIDL callBack.", true);
        } catch (RemoteException e) {
            LogX.e(TAG, "RemoteException when calling AIDL callBack.", true);
            callWhenException();
        }
    }
}
