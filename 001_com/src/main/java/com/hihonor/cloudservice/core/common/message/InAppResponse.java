package com.hihonor.cloudservice.core.common.message;

import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.support.api.transports.DatagramTransport;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * The response class of in-app transport layer. This include two types of method:
 *
 * <ul>
 *     <li>{@link #call(IMessageEntity)} sync method
 * and {@link #call(int, IMessageEntity)} supports response body message;</li>
 * <li>{@link #failure(int)} sync method supports response error code.</li>
 * </ul>
 *
 */
@NBSInstrumented
public class InAppResponse implements AIDLResponse {
    /**
     * Each response from this object goes to the one callback and is logged under the one uri,
     * both fixed at construction.
     */
    private static final String TAG = "InAppResponse";

    private final String uri;

    private final DatagramTransport.CallBack callback;

    public InAppResponse(DatagramTransport.CallBack callback, String uri) {
        this.callback = callback;
        this.uri = uri;
    }

    /**
     * The {@link DatagramTransport.CallBack} onCallback proxy method.
     *
     * @param messageEntity the response message entity.
     * @return the status code of callback method.
     */
    @Override
    public int call(IMessageEntity messageEntity) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A body response is always reported with status code 0.
        int result = call(0, messageEntity);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    /**
     * Call with response entity object.
     *
     * @param responseEntity the concreate response entity object.
     * @return status code of callback method.
     */
    @Override
    public int callJson(ResponseEntity responseEntity) {
        // The entity and its status are dereferenced without a check, so neither may be null. The
        // callback receives the status code taken from the entity.
        StatusInfo statusInfo = responseEntity.getStatus();
        if (LogX.isDebugEnable()) {
            // Only the status and error codes are logged here, never the entity itself.
            LogX.d(TAG, "In-App Response, uri: " + uri + ", statusCode: " +
                            statusInfo.getStatusCode() + ", errorCode: " + statusInfo.getErrorCode(),
                    true);
        } else {
            LogX.i(TAG, "In-App Response, uri: " + uri + ", statusCode: " +
                            statusInfo.getStatusCode() + ", errorCode: " + statusInfo.getErrorCode(),
                    true);
        }
        callback.onCallback(statusInfo.getStatusCode(), responseEntity);
        // Always 0, whatever the callback did.
        return 0;
    }

    /**
     * The {@link DatagramTransport.CallBack} onCallback proxy method for failures.
     *
     * @param statusCode Model status code.
     */
    @Override
    public void failure(int statusCode) {
        // A failure carries no body, so the callback gets the given code and null.
        call(statusCode, null);
    }

    /**
     * The session id is ignored.
     */
    @Override
    public void setSessionId(String sessionId) {

    }

    /**
     * The {@link DatagramTransport.CallBack} onCallback proxy method.
     *
     * @param statusCode the status code of callback method.
     * @param response the response message entity.
     * @return the status code of callback method.
     */
    public int call(int statusCode, IMessageEntity response) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (LogX.isDebugEnable()) {
            // The body is logged only at debug level. The info line below leaves it out.
            LogX.d(TAG, "In-App Response, uri: " + uri + ", statusCode: " +
                            statusCode + ", body: " + response,
                    true);
        } else {
            LogX.i(TAG, "In-App Response, uri: " + uri + ", statusCode: " +
                            statusCode,
                    true);
        }
        callback.onCallback(statusCode, response);
        NBSRunnableInstrumentation.sufRunMethod(this);
        // Always 0. Exceptions from the callback are not caught and reach the caller.
        return 0;
    }
}
