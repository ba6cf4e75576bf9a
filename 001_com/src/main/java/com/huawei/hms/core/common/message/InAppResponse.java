package com.huawei.hms.core.common.message;

import com.hihonor.hms.bridge.ResponseEntity;

import sdk.hms.base.common.Status;
import sdk.hms.base.support.api.transport.MessageEntity;
import sdk.hms.base.support.api.transport.Transport;
import sdk.hms.base.support.log.Logger;

/**
 * In-App response impl
 *
 */

public class InAppResponse implements AIDLResponse {
    public final Transport.Callback callback;

    public static final String TAG = "InAppResponse";

    public final String uri;

    /**
     * constructor
     *
     * @param callback callback
     * @param uri uri
     */
    public InAppResponse(Transport.Callback callback, String uri) {
        // callback is not checked here. It must be non-null before any response is delivered.
        this.callback = callback;
        this.uri = uri;
    }

    /**
     * set session id, do nothing here
     *
     * @param sessionId sessionId
     */
    @Override
    public void setSessionId(String sessionId) {
        // do nothing
    }

    /**
     * pass a response entity to the callback with its status code
     *
     * @param responseEntity responseEntity
     * @return 0
     */
    @Override
    public int callJson(ResponseEntity responseEntity) {
        Status status = responseEntity.getStatus();
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "In-App Response, uri: " + uri
                + ", statusCode: " + status.getStatusCode() + ", errorCode: " + status.getErrorCode());
        } else {
            Logger.info(TAG, "In-App Response, uri: " + uri
                + ", statusCode: " + status.getStatusCode() + ", errorCode: " + status.getErrorCode());
        }
        // The status code from the entity's Status becomes the callback code, and the whole entity
        // is passed as the result.
        callback.onResult(status.getStatusCode(), responseEntity);
        return 0;
    }

    /**
     * call directly
     *
     * @param body data instance
     * @return 0
     */
    @Override
    public int call(MessageEntity body) {
        // The success path always reports status code 0.
        return call(0, body);
    }

    /**
     * failure callback
     *
     * @param errorCode error code
     */
    @Override
    public void failure(int errorCode) {
        // A failure reaches the callback with the error code and a null body, so callbacks must
        // accept a null result.
        call(errorCode, null);
    }

    /**
     * The body is logged only at debug level; info logging omits it. This method always returns 0.
     */
    public int call(int statusCode, MessageEntity body) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "In-App Response, uri: " + uri
                + ", statusCode: " + statusCode + ", body: " + body);
        } else {
            Logger.info(TAG, "In-App Response, uri: " + uri
                + ", statusCode: " + statusCode);
        }
        callback.onResult(statusCode, body);
        return 0;
    }
}
