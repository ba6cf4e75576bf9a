/*
 * Sends the result of one AIDL request back to the client through its callback, using the
 * operation uri and codec version taken from the request payload. There are two response formats.
 * The entity path encodes a ResponseHeader status code plus an optional entity body. The JSON path
 * builds a JSON header string from the stored RequestHeaderForJson and a StatusInfo, then wraps
 * header, body and any intents in a CoreBaseResponse. callJson chooses between them by whether the
 * JSON request header has a version.
 */
package com.hihonor.cloudservice.framework;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.bridge.CoreBaseResponse;
import com.hihonor.cloudservice.bridge.JsonUtil;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.core.aidl.CodecLookup;
import com.hihonor.cloudservice.core.aidl.MessageCodec;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.core.common.message.RequestHeaderForJson;
import com.hihonor.cloudservice.core.data.RequestHeader;
import com.hihonor.cloudservice.core.data.ResponseHeader;
import com.hihonor.cloudservice.faultreport.ReportCode;
import com.hihonor.cloudservice.framework.aidl.DataBuffer;
import com.hihonor.cloudservice.framework.aidl.IServiceCallback;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.cloudservice.tracker.impl.builder.ApiMaintenanceBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.ErrorMaintenanceBuilder;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AIDLInvokeResponseImpl implements AIDLResponse {
    private static final String TAG = "AIDLInvokeResponseImpl";

    /**
     * Remote client callback; every response built here goes out through its onResult.
     */
    private final IServiceCallback callBack;

    private final String uri;

    private final int version;

    private RequestHeader header;

    private String transactionId;

    private RequestHeaderForJson requestHeader;

    /**
     * Starts true and is flipped once by compareAndSet in callJson, so the maintenance event is
     * tracked for the first JSON response only, even under concurrent calls.
     */
    private AtomicBoolean isFirstRsp = new AtomicBoolean(true);

    /**
     * Only the operation and version are kept from the payload. Every response buffer reuses them,
     * so the codec matches the version the request arrived with.
     */
    public AIDLInvokeResponseImpl(IServiceCallback callBack, DataBuffer payload) {
        this.callBack = callBack;
        this.uri = payload.operation;
        this.version = payload.version;
    }

    private String buildRespJsonHeader(StatusInfo statusInfo) {
        // Without a stored request header, a fresh one is built that knows only the api name (the
        // uri), so the JSON can still be produced.
        if (requestHeader == null) {
            LogX.e(TAG, "buildRespJsonHeader failed for requestHeader is null", true);
            requestHeader = new RequestHeaderForJson();
            requestHeader.setOriginApiName(uri);
        }
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("srv_name", requestHeader.getSrvName());
            jobj.put("api_name", requestHeader.getOriginApiName());
            jobj.put("app_id", requestHeader.getOriginAppId());
            jobj.put("pkg_name", requestHeader.getPackageName());
            jobj.put("transaction_id", requestHeader.getTransactionId());
            jobj.put("session_id", requestHeader.getSessionId());
            jobj.put("status_code", statusInfo.getStatusCode());
            jobj.put("error_code", statusInfo.getErrorCode());
            jobj.put("error_reason", statusInfo.getErrorReason());
            // The resolution key is added only when non-empty; otherwise it is left out of the
            // JSON entirely.
            if (!TextUtils.isEmpty(statusInfo.getResolution())) {
                jobj.put("resolution", statusInfo.getResolution());
            }
        } catch (JSONException jsonException) {
            LogX.e(TAG, "catch JSONException " + jsonException.getMessage(), true);
        }

        return jobj.toString();
    }

    /**
     * Legacy fallback for JSON responses. It reads class_name from the body, creates that class by
     * reflection, fills it from the JSON, and sends it through the entity path. It returns 1 after
     * sending a failure when the body is empty, the class name is missing, or instantiation fails.
     */
    private int callEntity(ResponseEntity responseEntity) {
        String jsonBody = responseEntity.getBody();
        if (TextUtils.isEmpty(jsonBody)) {
            LogX.e(TAG, "Get jsonBody from responseEntity is empty", true);
            failure(ReportCode.InternalError.EVENT_ID);
            return 1;
        }
        String className = null;
        try {
            JSONObject jobj = new JSONObject(jsonBody);
            className = jobj.getString("class_name");
        } catch (JSONException jsonException) {
            LogX.e(TAG, "Get response class wrong, exception:" + jsonException.getMessage(), true);
        }
        if (TextUtils.isEmpty(className)) {
            LogX.e(TAG, "Get response class fail", true);
            failure(ReportCode.InternalError.EVENT_ID);
            return 1;
        }
        IMessageEntity entity = null;
        try {
            // The class needs an accessible no-argument constructor and must implement
            // IMessageEntity; a non-entity class would fail at the cast, which is not one of the
            // caught exceptions.
            entity = (IMessageEntity) JsonUtil.jsonToEntity(jsonBody, Class.forName(className).newInstance());
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException exception) {
            LogX.e(TAG, "build IMessageEntity fail, exception: " + exception.getMessage(), true);
            failure(ReportCode.InternalError.EVENT_ID);
            return 1;
        }
        return call(entity);
    }

    /**
     * Fallback after an unexpected callback error: it sends a header-only buffer whose status is
     * the InternalError EVENT_ID, then tracks an error event.
     */
    private void callWhenException() {
        DataBuffer buffer = makeDataBuffer(ReportCode.InternalError.EVENT_ID, null);
        try {
            callBack.onResult(buffer);
            BaseBuilder builder = new ErrorMaintenanceBuilder()
                    .withParams(ReportCode.InternalError.EVENT_ID, "", "",
                            ReportCode.InternalError.AidlCallback,
                            "AIDLInvokeResponseImpl", "Exception when calling AIDL callBack.").build();
            TrackerHandler.getInstance().track(builder);
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack.", true);
        }
    }

    /**
     * JSON counterpart of callWhenException: an empty JSON object body with a header built from
     * the given status.
     */
    private void callWhenExceptionForJson(StatusInfo statusInfo) {
        String respHeader = buildRespJsonHeader(statusInfo);
        DataBuffer buffer = null;
        try {
            buffer = makeDataBuffer(respHeader, new JSONObject().toString(), null, null);
        } catch (JSONException e) {
            LogX.e(TAG, "catch JsonException" + e.getMessage(), true);
        }
        try {
            callBack.onResult(buffer);
            BaseBuilder builder = new ErrorMaintenanceBuilder()
                    .withParams(ReportCode.InternalError.EVENT_ID, "", "",
                            ReportCode.InternalError.AidlCallback,
                            "AIDLInvokeResponseImpl", "Exception when calling AIDL callBack.").build();
            TrackerHandler.getInstance().track(builder);
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
        }
    }

    /**
     * The header always carries the status code, while the body bundle is set only for a non-null
     * entity. failure therefore produces a header-only buffer.
     */
    private DataBuffer makeDataBuffer(int statusCode, IMessageEntity body) {
        DataBuffer dataBuffer = new DataBuffer(uri, version);
        // The codec is chosen by the request's version, so the client decodes with the scheme it
        // asked for.
        MessageCodec codec = CodecLookup.find(dataBuffer.version);
        if (body != null) {
            dataBuffer.body = codec.encode(body, new Bundle());
        }
        IMessageEntity headerEntity = new ResponseHeader(statusCode);
        dataBuffer.header = codec.encode(headerEntity, new Bundle());
        return dataBuffer;
    }

    /**
     * call the aidl client with responEntity
     *
     * @param body aidl core interface response entity {@link IMessageEntity}
     * @return exec result, 0 means success, other means fail
     */
    @Override
    public int call(IMessageEntity body) {
        // Entity results always go out with status 0.
        NBSRunnableInstrumentation.preRunMethod(this);
        int result = call(0, body);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    /**
     * call the aidl client with jsonResponEntity
     *
     * @param responseEntity aidl core interface response entity {@link ResponseEntity}
     * @return exec result, 0 means success, other means fail
     */
    @Override
    public int callJson(ResponseEntity responseEntity) {
        // An empty version selects the older entity format through callEntity; any other version
        // uses the JSON header format.
        if (TextUtils.isEmpty(requestHeader.getVersion())) {
            return callEntity(responseEntity);
        }
        String respHeader = buildRespJsonHeader(responseEntity.getStatus());
        DataBuffer buffer = null;
        try {
            buffer = makeDataBuffer(respHeader, responseEntity.getBody(), responseEntity.getPendingIntent(),
                    responseEntity.getIntent());
        } catch (JSONException e) {
            LogX.e(TAG, "catch JSONException." + e.getMessage(), true);
        }
        LogX.i(TAG, "Response, uri: " + uri + ", statusCode: " + responseEntity.getStatus().getStatusCode()
                + ", errorCode: " + responseEntity.getStatus().getErrorCode(), true);

        // Only the first JSON response per instance is reported to the tracker; later calls skip
        // it.
        if (isFirstRsp.compareAndSet(true, false)) {
            BaseBuilder builder = new ApiMaintenanceBuilder()
                    .withJSON(requestHeader, "CloudService_APK_CORE_AIDL_CALLED",
                            responseEntity.getStatus(), "rsp").build();
            TrackerHandler.getInstance().track(builder);
        }

        try {
            // DeadObjectException and RemoteException return 1 with no retry. Any other exception
            // sends an error response with status 1 and error code EVENT_ID, and still returns 0.
            callBack.onResult(buffer);
        } catch (DeadObjectException e) {
            LogX.e(TAG, "DeadObjectException when calling AIDL callBack." + e.getMessage(), true);
            return 1;
        } catch (RemoteException e) {
            LogX.e(TAG, "RemoteException when calling AIDL callBack." + e.getMessage(), true);
            return 1;
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
            StatusInfo statuInfo = new StatusInfo(1, ReportCode.InternalError.EVENT_ID, "");
            callWhenExceptionForJson(statuInfo);
            return 0;
        }
        return 0;
    }

    /**
     * call the failed result to aidl client
     *
     * @param statusCode failed status code
     */
    @Override
    public void failure(int statusCode) {
        // A null body means only the ResponseHeader with this status code is encoded.
        call(statusCode, null);
    }

    /**
     * set the request header
     *
     * @param header request header
     */
    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    /**
     * set the jsonRequestHeader
     *
     * @param header jsonrequestHeader
     */
    public void setRequestHeader(RequestHeaderForJson header) {
        this.requestHeader = header;
    }

    @Override
    public void setSessionId(String sessionId) {
        requestHeader.setSessionId(sessionId);
    }

    /**
     * set the transactionId
     *
     * @param transactionId transactionId
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * call the status code with responEntity
     *
     * @param statusCode aidl response code
     * @param body aidl core interface response entity {@link IMessageEntity}
     * @return exec result, 0 means success, other means fail
     */
    public int call(int statusCode, IMessageEntity body) {
        // The instrumentation pre-hook here is matched by a post-hook on each return path. The two
        // remote exceptions return 1, while any other exception falls through to callWhenException
        // and the method returns 0.
        NBSRunnableInstrumentation.preRunMethod(this);
        DataBuffer buffer = makeDataBuffer(statusCode, body);
        LogX.d(TAG, "Response, uri: " + uri + ", statusCode: " + statusCode + ", body: " + body, false);
        LogX.i(TAG, "Response, uri: " + uri + ", statusCode: " + statusCode, true);
        try {
            callBack.onResult(buffer);
        } catch (DeadObjectException e) {
            LogX.e(TAG, "DeadObjectException when calling AIDL callBack.", true);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return 1;
        } catch (RemoteException e) {
            LogX.e(TAG, "RemoteException when calling AIDL callBack.", true);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return 1;
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack.", true);
            callWhenException();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return 0;
    }

    /**
     * Unlike the int overload, this puts everything into the body as one encoded CoreBaseResponse
     * and leaves the header unset. The JSON header travels inside that body as a string.
     */
    private DataBuffer makeDataBuffer(String respHeader, String body, PendingIntent pendingIntent, Intent resolvedIntent)
            throws JSONException {
        DataBuffer dataBuffer = new DataBuffer(uri, version);
        MessageCodec codec = CodecLookup.find(dataBuffer.version);
        CoreBaseResponse baseResponse = new CoreBaseResponse(respHeader, body, pendingIntent, resolvedIntent);
        dataBuffer.body = codec.encode(baseResponse, new Bundle());
        return dataBuffer;
    }
}
