/*
 * Base class for inner request handlers: a subclass parses the request in parseEntity and sends
 * its JSON answer through call, which forwards it to the callback. The caller must set callback
 * before parseEntity runs. If delivery throws anything other than DeadObjectException,
 * callWhenException sends a fallback JSON object with auth_rtnCode set to an error code.
 */
package com.huawei.hms.core.common.message;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.huawei.hms.core.aidl.IInnerAIDLCallback;

import sdk.hms.base.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inner service entity
 *
 */

public abstract class InnerServiceEntity {
    /**
     * Holds the concrete subclass's simple name, so log lines name the actual handler.
     */
    public final String TAG = getClass().getSimpleName();

    public IInnerAIDLCallback callback;

    /**
     * Parse the request
     * @param jString request json string
     */
    public abstract void parseEntity(String jString);

    /**
     * Builds {"auth_rtnCode": code} and sends it through the same callback; a second failure is
     * only logged.
     */
    private void callWhenException() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(
                    "auth_rtnCode",
                    907135001);
            callback.innerCallback(jsonObject.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "build Json Exception");
        } catch (RemoteException e) {
            Logger.error(TAG, "Exception when calling AIDL callBack.", e);
        }
    }

    public void call(String response) {
        try {
            callback.innerCallback(response);
        } catch (DeadObjectException e) {
            // A dead remote peer cannot receive a fallback either, so this case is only logged.
            Logger.error(TAG, "DeadObjectException when calling AIDL callBack.", e);
        } catch (Exception e) {
            Logger.error(TAG, "Exception when calling AIDL callBack.", e);
            callWhenException();
        }
    }
}
