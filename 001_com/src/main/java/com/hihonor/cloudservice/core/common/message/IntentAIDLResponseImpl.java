/*
 * Sends intent results back over IInnerAIDLCallback.intentCallback. call(Intent) sends status 0
 * with the intent, and failure sends the given code with a null intent. InnerAIDLInvoke builds one
 * instance per incoming intent call.
 */
package com.hihonor.cloudservice.core.common.message;

import android.content.Intent;
import android.os.DeadObjectException;

import com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 服务端回调接口实现
 */
@NBSInstrumented
public class IntentAIDLResponseImpl implements IntentAIDLResponse {
    private static final String TAG = "IntentAIDLResponseImpl";

    private final IInnerAIDLCallback callBack;

    public IntentAIDLResponseImpl(IInnerAIDLCallback callback) {
        this.callBack = callback;
    }

    @Override
    public void call(Intent securityIntent) {
        NBSRunnableInstrumentation.preRunMethod(this);
        call(0, securityIntent);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    @Override
    public void failure(int statusCode) {
        call(statusCode, null);
    }

    /**
     * A DeadObjectException is only logged, since the peer process is gone. Any other exception
     * triggers one more attempt that carries a failure code and a null intent.
     */
    public void call(int statusCode, Intent securityIntent) {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            callBack.intentCallback(statusCode, securityIntent);
        } catch (DeadObjectException e) {
            LogX.e(TAG, "DeadObjectException when calling AIDL callBack." + e.getMessage(), true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
            callWhenException();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Any exception here is only logged, so a single result makes at most two callback attempts.
     */
    private void callWhenException() {
        try {
            callBack.intentCallback(907135001, null);
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
        }
    }
}
