/*
 * Server-side Binder stub for cross-process calls. innerInvoke uses InnerMessageCenter to pick the
 * request entity named by the uri in the message header, gives the entity the caller's callback,
 * and lets it parse and run the message. The intent methods delegate to SecurityIntent and reply
 * through IntentAIDLResponseImpl, sending a failure code with a null intent when no intent comes
 * out.
 */
package com.hihonor.cloudservice.core.common.message;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback;
import com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke;
import com.hihonor.cloudservice.security.SecurityIntent;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 跨进程AIDL调用接口
 */
public class InnerAIDLInvoke extends IInnerAIDLInvoke.Stub {

    private static final String TAG = "InnerAIDLInvoke";

    private final InnerMessageCenter center = InnerMessageCenter.getInstance();

    /**
     * 跨进程AIDL调用
     *
     * @param message  请求消息
     * @param callback 回调接口
     * @throws RemoteException AIDL远程调用异常
     */
    @Override
    public void innerInvoke(String message, IInnerAIDLCallback callback) throws RemoteException {
        // An empty or null message returns without calling the callback, so the remote caller gets
        // no reply at all.
        if (TextUtils.isEmpty(message)) {
            LogX.e(TAG, "authService interface, input jsonString invalid", true);
            return;
        }

        InnerServiceEntity entity = center.getRequestEntity(message);
        // Null covers both malformed JSON and an unknown or missing uri name. As with an empty
        // message, no reply is sent.
        if (entity == null) {
            LogX.e(TAG, "RequestEntity is null, authNaming is invalid", true);
            return;
        }
        // The callback must be in place before parseEntity, because the entity answers through
        // InnerServiceEntity.call, which invokes this callback.
        entity.callback = callback;
        entity.parseEntity(message);
    }

    @Override
    public void newIntent(int validPeriod, IInnerAIDLCallback callback) throws RemoteException {
        Intent intent = SecurityIntent.newIntent(validPeriod).get();
        // On success the reply carries status 0 and the new intent, because
        // IntentAIDLResponseImpl.call(Intent) sends 0.
        IntentAIDLResponseImpl response = new IntentAIDLResponseImpl(callback);
        if (intent == null) {
            LogX.e(TAG, "newIntent rtnIntent is null", true);
            response.call(907135001, null);
        } else {
            response.call(intent);
        }
    }

    @Override
    public void fromIntent(Intent intent, int validPeriod, IInnerAIDLCallback callback) throws RemoteException {
        Intent rtnIntent = SecurityIntent.fromIntent(intent).setValidPeriod(validPeriod).get();
        IntentAIDLResponseImpl response = new IntentAIDLResponseImpl(callback);
        if (rtnIntent == null) {
            LogX.e(TAG, "fromIntent rtnIntent is null", true);
            response.call(907135001, null);
        } else {
            response.call(rtnIntent);
        }
    }

    @Override
    public void getAndRemove(Intent intent, IInnerAIDLCallback callback) throws RemoteException {
        // The response is built before the lookup so that both null cases below can report the
        // same failure code.
        IntentAIDLResponseImpl response = new IntentAIDLResponseImpl(callback);
        SecurityIntent securityIntent = SecurityIntent.getAndRemove(intent);
        if (securityIntent == null) {
            LogX.e(TAG, "getAndRemove securityIntent is null", true);
            response.call(907135001, null);
            return;
        }
        Intent rtnIntent = securityIntent.get();
        if (rtnIntent == null) {
            LogX.e(TAG, "getAndRemove rtnIntent is null", true);
            response.call(907135001, null);
        } else {
            response.call(rtnIntent);
        }
    }

    @Override
    public boolean checkAndRemove(Intent intent) throws RemoteException {
        // Unlike the other intent methods, the result goes back directly as the Binder return
        // value instead of through the callback.
        return SecurityIntent.checkAndRemove(intent);
    }
}
