package com.huawei.hms.core.common.message;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.core.aidl.IInnerAIDLCallback;
import com.huawei.hms.core.aidl.IInnerAIDLInvoke;
import com.huawei.hms.security.SecurityIntent;

import sdk.hms.base.support.log.Logger;

/***
 * Inner interface server
 *
 */
public class InnerAIDLInvoke extends IInnerAIDLInvoke.Stub {

    public static final String TAG = "InnerAIDLInvoke";

    public final InnerMessageCenter center = InnerMessageCenter.getInstance();

    /**
     * parse 3rd app request, and generate ActivityAIDL protocol
     * @param jsonReq jsonRequest
     * @param  cb callback
     * @throws RemoteException
     */
    @Override
    public void innerInvoke(String jsonReq, IInnerAIDLCallback cb) throws RemoteException {
        // An empty request returns without calling cb, so the caller gets no reply.
        if (TextUtils.isEmpty(jsonReq)) {
            Logger.error(TAG, "authService interface, input jsonString invalid");
            return;
        }
        InnerServiceEntity entity = center.getRequestEntity(jsonReq);
        // A missing or unknown uri_name also returns without any reply on cb.
        if (entity == null) {
            Logger.error(TAG, "RequestEntity is null, authNaming is invalid");
            return;
        }
        // The callback must be attached before parseEntity, because the entity replies through it.
        entity.callback = cb;
        entity.parseEntity(jsonReq);
    }

    /**
     * Create intent.
     * @param options options
     * @throws RemoteException
     */
    @Override
    public void newIntent(int options, IInnerAIDLCallback cb) throws RemoteException {
        // When newIntent yields no intent, the callback gets 907135001 with null data instead of
        // an intent.
        SecurityIntent securityIntent = SecurityIntent.newIntent(options);
        Intent data = securityIntent.get();
        IntentAIDLResponseImpl response = new IntentAIDLResponseImpl(cb);
        if (null == data) {
            Logger.error(TAG, "newIntent rtnIntent is null");
            response.call(907135001, null);
        } else {
            response.call(data);
        }
    }

    /**
     * Create intent.
     * @param intent Source intent
     * @throws RemoteException
     */
    @Override
    public void fromIntent(Intent intent, int options, IInnerAIDLCallback cb) throws RemoteException {
        SecurityIntent securityIntent = SecurityIntent.fromIntent(intent);
        // options is used here as the valid period, not as creation options as in newIntent.
        Intent data = securityIntent.setValidPeriod(options).get();
        IntentAIDLResponseImpl response = new IntentAIDLResponseImpl(cb);
        if (null == data) {
            Logger.error(TAG, "fromIntent rtnIntent is null");
            response.call(907135001, null);
        } else {
            response.call(data);
        }
    }

    /**
     * Check whether the input intent is from SecurityIntent.
     *
     * @param intent Intent.
     * @return Result of SecurityIntent.
     * @throws RemoteException
     */
    @Override
    public boolean checkAndRemove(Intent intent) throws RemoteException {
        // The result goes straight back to the binder caller; cb is not involved.
        return SecurityIntent.checkAndRemove(intent);
    }

    /**
     * Get the security intent and pass its intent to the callback.
     *
     * @param intent Source intent.
     * @param cb callback
     * @throws RemoteException
     */
    @Override
    public void getAndRemove(Intent intent, IInnerAIDLCallback cb) throws RemoteException {
        IntentAIDLResponseImpl response = new IntentAIDLResponseImpl(cb);
        SecurityIntent securityIntent = SecurityIntent.getAndRemove(intent);
        // A missing SecurityIntent and one without an intent both reply with 907135001 and null
        // data.
        if (null == securityIntent) {
            Logger.error(TAG, "getAndRemove securityIntent is null");
            response.call(907135001, null);
            return;
        }
        Intent data = securityIntent.get();
        if (null == data) {
            Logger.error(TAG, "getAndRemove rtnIntent is null");
            response.call(907135001, null);
        } else {
            response.call(data);
        }
    }
}
