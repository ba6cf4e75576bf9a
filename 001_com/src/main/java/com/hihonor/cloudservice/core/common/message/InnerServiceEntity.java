/*
 * Base for requests that are built from a JSON string and answered over AIDL with a JSON string.
 * Subclasses read the message in parseEntity and reply through call, which forwards the string to
 * the IInnerAIDLCallback. The public callback field must be set before call runs; InnerAIDLInvoke
 * sets it just before parseEntity.
 */
package com.hihonor.cloudservice.core.common.message;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * jsonString转AIDL实体
 */
@NBSInstrumented
public abstract class InnerServiceEntity {
    /**
     * Taken from the runtime class, so log lines name the concrete request subclass.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * jsonString格式回调
     */
    public IInnerAIDLCallback callback;

    /**
     * 设置callback和参数,并执行call方法
     *
     * @param jsonString json字符串
     */
    public abstract void parseEntity(String jsonString);

    /**
     * 执行AIDL回调
     *
     * @param response 应答消息
     */
    public void call(String response) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A DeadObjectException means the remote side is gone, so it is only logged. Any other
        // exception gets a second attempt carrying a JSON failure code.
        try {
            callback.innerCallback(response);
        } catch (DeadObjectException e) {
            LogX.e(TAG, "DeadObjectException when calling AIDL callBack." + e.getMessage(), true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
            callWhenException();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Sends a single object holding only the auth_rtnCode key. Errors from this second attempt are
     * logged and not retried.
     */
    private void callWhenException() {
        JSONObject objRoot = new JSONObject();
        try {
            objRoot.put(InnerServiceJsonParam.Header.AUTH_RTN_CODE, 907135001);
            callback.innerCallback(objRoot.toString());
        } catch (JSONException e) {
            LogX.e(TAG, "build Json Exception", true);
        } catch (RemoteException e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
        }
    }
}
