/*
 * Relays intent results to a cross-process callback: a success sends code 0 with the intent, and a
 * failure sends the error code with a null intent. If the callback throws anything other than
 * DeadObjectException, a second call reports a fixed error code with no intent. A
 * DeadObjectException means the remote process has died, so it is only logged.
 */
package com.huawei.hms.core.common.message;

import android.content.Intent;
import android.os.DeadObjectException;

import com.huawei.hms.core.aidl.IInnerAIDLCallback;

import platform.core.service.framework.log.Logger;

public class IntentAIDLResponseImpl implements IntentAIDLResponse {
    public static final String TAG = "IntentAIDLResponseImpl";

    public final IInnerAIDLCallback callBack;

    public IntentAIDLResponseImpl(IInnerAIDLCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void call(Intent intent) {
        call(0, intent);
    }

    @Override
    public void failure(int errorCode) {
        call(errorCode, null);
    }

    public void call(int errorCode, Intent intent) {
        try {
            callBack.intentCallback(errorCode, intent);
        } catch (DeadObjectException e) {
            Logger.error(TAG, "DeadObjectException when calling AIDL callBack.", e);
        } catch (Exception e) {
            Logger.error(TAG, "Exception when calling AIDL callBack.", e);
            callWhenException();
        }
    }

    /**
     * Any failure of this second call is logged and dropped, so each result leads to at most two
     * callback calls.
     */
    private void callWhenException() {
        try {
            callBack.intentCallback(907135001, null);
        } catch (Exception e) {
            Logger.error(TAG, "Exception when calling AIDL callBack.", e);
        }
    }
}
