/*
 * Sends a request to a handler in the same process rather than over AIDL. post runs the call on
 * MessageExecutor, while send runs it on the calling thread; both wrap the caller's callback in an
 * InAppResponse tied to the uri. syncCall looks up the handler in MessageCenter by uri, builds a
 * ClientIdentity from the ApiClient's app id and the context's package name, attaches the identity
 * and response, and executes the stored entity. Each failure path reports an error code to the
 * callback through the response.
 */
package com.huawei.hms.core.common.message;

import android.content.Context;

import sdk.hms.base.report.EventReporter;
import sdk.hms.base.support.api.client.ApiClient;
import sdk.hms.base.support.api.transport.MessageEntity;
import sdk.hms.base.support.api.transport.Transport;
import sdk.hms.base.support.log.Logger;

import java.util.concurrent.Callable;

/**
 * In-App Transport impl
 *
 */
public class InAppTransport implements Transport {
    public static final String TAG = "InAppTransport";

    public MessageEntity entity;

    public final String uri;

    /**
     * Constructor
     *
     * @param uri uri
     * @param body request entity
     * @param responseType responseType
     */
    public InAppTransport(String uri,
            MessageEntity body,
            Class<? extends MessageEntity> responseType) {
        // responseType is accepted but not stored; only the uri and the request body are kept.
        this.uri = uri;
        this.entity = body;
    }

    @Override
    public final void post(final ApiClient api,
            final Transport.Callback callback) {
        // post returns at once, and the result reaches the callback from the executor's thread.
        MessageExecutor.execute(new Callable<Void>() {
            @Override
            public Void call() {
                syncCall(api, new InAppResponse(callback, uri));
                return null;
            }
        });
    }

    /**
     * send Api  request
     *
     * @param api api client
     * @param callback when got response, it would be called
     */
    public final void send(ApiClient api, Transport.Callback callback) {
        syncCall(api, new InAppResponse(callback, uri));
    }

    private void syncCall(ApiClient api, InAppResponse callback) {
        // With no handler registered for the uri, the callback gets a failure code and nothing
        // else runs.
        AIDLRequest request = MessageCenter.getInstance().makeRequest(uri);
        if (request == null) {
            callback.failure(907135002);
            Logger.error(TAG,
                    "AIDLRequest not found, Failed to create AIDLRequest instance, uri: " + uri);
            return;
        }
        Context context = api.getContext();

        // Checked before getPackageName is called on the context.
        if (context == null) {
            Logger.info(TAG, "invalidate call, context is null.");
            callback.failure(907135000);
            return;
        }

        String appID = api.getAppID();
        String packageName = context.getPackageName();

        // The two-argument constructor makes the host app id equal to appID, so this identity is
        // never a sub-app.
        ClientIdentity identity = new ClientIdentity(appID, packageName);
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "In-App Request, uri: " + uri
                + ", clientIdentity: " + identity + ", body: " + entity);
        } else {
            Logger.info(TAG, "In-App Request, uri: " + uri
                + ", clientIdentity: " + identity);
        }
        // The identity and response are attached before execute is called on the request.
        try {
            request.clientIdentity = identity;
            request.response = callback;
            request.execute(entity, uri);
        } catch (Exception e) {
            // The callback gets a failure code first, then the exception is logged and reported
            // with the app id.
            callback.failure(907135001);
            Logger.debug(TAG,
                    "In-App Request, uri: " + uri + ", exception: " + e);
            EventReporter.getInstance()
                    .reportError(
                    907135001,
                    appID,
                    "",
                    10001,
                    TAG,
                    "In-App Request, uri: " + uri + ", exception: " + e);
        }
    }
}
