/*
 * Sends the reply for one AIDL request back through the caller's IAIDLCallback, always as a
 * DataBuffer stamped with the request's URI and version. There are two reply formats. call and
 * failure encode an IMessageEntity plus a ResponseHeader holding the status code, using the codec
 * chosen by the version. callJson wraps a JSON response header, built from requestHeader, and the
 * ResponseEntity body into one CoreBaseResponse; when the request header has no version, it
 * rebuilds an entity and takes the call path instead. setRequestHeader must run before callJson or
 * setSessionId, since both read requestHeader directly.
 */
package com.hihonor.cloudservice.core.common.message;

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
import com.hihonor.cloudservice.core.aidl.DataBuffer;
import com.hihonor.cloudservice.core.aidl.IAIDLCallback;
import com.hihonor.cloudservice.core.aidl.MessageCodec;
import com.hihonor.cloudservice.core.data.RequestHeader;
import com.hihonor.cloudservice.core.data.ResponseHeader;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.cloudservice.support.api.transports.IResult;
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
public class AIDLResponseImpl implements AIDLResponse {
    private static final String TAG = "AIDLResponseImpl";

    /**
     * Makes callJson track the API maintenance event only for the first JSON reply sent by this
     * instance; compareAndSet keeps that true even when replies come from several threads.
     */
    private AtomicBoolean isFirstRsp = new AtomicBoolean(true);

    private final IAIDLCallback callBack;

    /**
     * Taken from the incoming DataBuffer; every reply buffer reuses uri and version so it matches
     * the request, and version also selects the codec.
     */
    private final String uri;

    private final int version;

    /**
     * Used only by the tracking step in call(int, IMessageEntity), together with header.
     */
    private String transactionId;

    private RequestHeader header;

    /**
     * Source of the identity fields echoed in JSON reply headers; it must be set before callJson
     * or setSessionId.
     */
    private RequestHeaderForJson requestHeader;

    public AIDLResponseImpl(IAIDLCallback callBack, DataBuffer dataBuffer) {
        this.callBack = callBack;
        uri = dataBuffer.URI;
        version = dataBuffer.version;
    }

    /**
     * Echoes the request's service, API, app, package, transaction and session ids and adds the
     * status fields from statusInfo. If no request header was set, it uses one that only carries
     * the URI as API name, so the reply still names its API. resolution is written only when
     * non-empty. On a JSONException, the keys put before the failure are still returned.
     */
    private String buildRespJsonHeader(StatusInfo statusInfo) {
        if (requestHeader == null) {
            LogX.e(TAG, "buildRespJsonHeader failed for requestHeader is null", true);
            requestHeader = new RequestHeaderForJson();
            requestHeader.setOriginApiName(uri);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("srv_name", requestHeader.getSrvName());
            json.put("api_name", requestHeader.getOriginApiName());
            json.put("app_id", requestHeader.getOriginAppId());
            json.put("pkg_name", requestHeader.getPackageName());
            json.put("transaction_id", requestHeader.getTransactionId());
            json.put("session_id", requestHeader.getSessionId());
            json.put("status_code", statusInfo.getStatusCode());
            json.put("error_code", statusInfo.getErrorCode());
            json.put("error_reason", statusInfo.getErrorReason());
            if (!TextUtils.isEmpty(statusInfo.getResolution())) {
                json.put("resolution", statusInfo.getResolution());
            }
        } catch (JSONException e) {
            LogX.e(TAG, "catch JSONException " + e.getMessage(), true);
        }
        return json.toString();
    }

    /**
     * The body must be a JSON object with a "class_name" key. That class is created through its
     * no-arg constructor, filled by JsonUtil from the same body, and sent through call(). For
     * example, {"class_name":"a.B",...} yields a populated a.B. A missing body, a missing key or a
     * class that can't be created each send failure(907135001) and return 1.
     */
    private int callEntity(ResponseEntity responseEntity) {
        String jsonBody = responseEntity.getBody();
        if (TextUtils.isEmpty(jsonBody)) {
            LogX.e(TAG, "Get jsonBody from responseEntity is empty", true);
            failure(907135001);
            return 1;
        }
        String className = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonBody);
            className = jsonObj.getString("class_name");
        } catch (JSONException err) {
            LogX.e(TAG, "Get response class wrong, exception:" + err.getMessage(), true);
        }
        if (TextUtils.isEmpty(className)) {
            LogX.e(TAG, "Get response class fail", true);
            failure(907135001);
            return 1;
        }
        try {
            IMessageEntity entity = (IMessageEntity) JsonUtil.jsonToEntity(jsonBody, Class.forName(className).newInstance());
            return call(entity);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException err) {
            LogX.e(TAG, "build IMessageEntity fail, exception: " + err.getMessage(), true);
            failure(907135001);
            return 1;
        }
    }

    /**
     * Second attempt after the callback threw an unexpected exception. It sends a header-only
     * buffer with status 907135001 and records an error event. Any exception here is only logged,
     * so there is no further retry.
     */
    private void callWhenException() {
        DataBuffer errorData = makeDataBuffer(907135001, null);
        try {
            callBack.call(errorData);
            BaseBuilder baseBuilder = new ErrorMaintenanceBuilder()
                    .withParams(907135001,
                            "",
                            "",
                            10003,
                            "AIDLResponseImpl",
                            "Exception when calling AIDL callBack.")
                    .build();
            TrackerHandler.getInstance().track(baseBuilder);
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
        }
    }

    /**
     * JSON-format counterpart of callWhenException: the header carries statusInfo and the body is
     * an empty JSON object.
     */
    private void callWhenExceptionForJson(StatusInfo statusInfo) {
        String respHeaderJson = buildRespJsonHeader(statusInfo);
        DataBuffer errorData = null;
        try {
            JSONObject emptyJson = new JSONObject();
            errorData = makeDataBuffer(respHeaderJson, emptyJson.toString(), null, null);
        } catch (JSONException e) {
            LogX.e(TAG, "catch JsonException" + e.getMessage(), true);
        }
        try {
            callBack.call(errorData);
            BaseBuilder baseBuilder = new ErrorMaintenanceBuilder()
                    .withParams(907135001,
                            "",
                            "",
                            10003,
                            "AIDLResponseImpl",
                            "Exception when calling AIDL callBack.")
                    .build();
            TrackerHandler.getInstance().track(baseBuilder);
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
        }
    }

    /**
     * The body is encoded only for a non-null result, so failure() sends a buffer that carries
     * just the status header. Each encode gets a new Bundle.
     */
    private DataBuffer makeDataBuffer(int statusCode, IMessageEntity result) {
        DataBuffer response = new DataBuffer(uri, version);
        MessageCodec codec = CodecLookup.find(response.version);
        if (result != null) {
            response.body = codec.encode(result, new Bundle());
        }

        ResponseHeader header = new ResponseHeader(statusCode);
        response.header = codec.encode(header, new Bundle());
        return response;
    }

    /**
     * Status 0 marks a successful reply; the instrumentation calls bracket the delivery.
     */
    @Override
    public int call(IMessageEntity result) {
        NBSRunnableInstrumentation.preRunMethod(this);
        int callResult = call(0, result);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return callResult;
    }

    @Override
    public int callJson(ResponseEntity responseEntity) {
        // An empty version marks the entity-style caller, whose body names its own result class;
        // it goes through callEntity instead of the JSON envelope.
        if (TextUtils.isEmpty(requestHeader.getVersion())) {
            return callEntity(responseEntity);
        }
        String respHeaderJson = buildRespJsonHeader(responseEntity.getStatus());
        DataBuffer response = null;
        try {
            response = makeDataBuffer(respHeaderJson,
                responseEntity.getBody(),
                responseEntity.getPendingIntent(),
                responseEntity.getIntent());
        } catch (JSONException e) {
            LogX.e(TAG, "catch JSONException." + e.getMessage(), true);
            // When the envelope can't be built, a generic error reply is sent instead and 1 is
            // returned.
            callWhenExceptionForJson(new StatusInfo(1, 907135001, ""));
            return 1;
        }

        LogX.i(TAG, "Response, uri: " + uri +
            ", statusCode: " + responseEntity.getStatus().getStatusCode() +
            ", errorCode: " + responseEntity.getStatus().getErrorCode(), true);

        // Only the first caller that flips the flag from true to false records the event; later
        // replies skip it.
        if (isFirstRsp.compareAndSet(true, false)) {
            BaseBuilder baseBuilder = new ApiMaintenanceBuilder()
                .withJSON(requestHeader,
                    "CloudService_APK_CORE_AIDL_CALLED",
                    responseEntity.getStatus(),
                    "rsp")
                .build();
            TrackerHandler.getInstance().track(baseBuilder);
        }
        try {
            callBack.call(response);
        } catch (DeadObjectException err) {
            LogX.e(TAG, "DeadObjectException when calling AIDL callBack." + err.getMessage(), true);
            return 1;
        } catch (RemoteException err) {
            LogX.e(TAG, "RemoteException when calling AIDL callBack." + err.getMessage(), true);
            return 1;
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
            callWhenExceptionForJson(new StatusInfo(1, 907135001, ""));
        }
        return 0;
    }

    @Override
    public void failure(int statusCode) {
        call(statusCode, null);
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public void setRequestHeader(RequestHeaderForJson requestHeader) {
        this.requestHeader = requestHeader;
    }

    @Override
    public void setSessionId(String sessionId) {
        // Writes into requestHeader, so the id shows up in every JSON reply header built
        // afterwards.
        requestHeader.setSessionId(sessionId);
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Returns 0 when the callback accepted the buffer, and also when it threw a generic exception
     * and the error reply was attempted. It returns 1 only on DeadObjectException or
     * RemoteException.
     */
    public int call(int statusCode, IMessageEntity result) {
        NBSRunnableInstrumentation.preRunMethod(this);
        DataBuffer response = makeDataBuffer(statusCode, result);
        int callResult = 1;

        // The result body is logged only at debug level; otherwise only the URI and status are
        // logged.
        if (LogX.isDebugEnable()) {
            LogX.d(TAG, "Response, uri: " + uri + ", statusCode: " + statusCode + ", body: " + result, true);
        } else {
            LogX.i(TAG, "Response, uri: " + uri + ", statusCode: " + statusCode, true);
        }

        // Tracking needs a status, so only results that implement IResult are recorded.
        if (result instanceof IResult) {
            StatusInfo statusInfo = ((IResult) result).getStatusInfo();
            BaseBuilder baseBuilder = new ApiMaintenanceBuilder()
                .withParams(header,
                    uri,
                    transactionId,
                    "rsp",
                    statusInfo,
                    "CloudService_APK_CORE_AIDL_CALLED")
                .build();
            TrackerHandler.getInstance().track(baseBuilder);
        }

        try {
            callBack.call(response);
            callResult = 0;
        } catch (DeadObjectException err) {
            LogX.e(TAG, "DeadObjectException when calling AIDL callBack." + err.getMessage(), true);
        } catch (RemoteException err) {
            LogX.e(TAG, "RemoteException when calling AIDL callBack." + err.getMessage(), true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception when calling AIDL callBack." + e.getMessage(), true);
            callWhenException();
            callResult = 0;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return callResult;
    }

    /**
     * No ResponseHeader is encoded here: the status travels inside respHeaderJson in the
     * CoreBaseResponse body, together with the optional PendingIntent and resolution Intent.
     */
    private DataBuffer makeDataBuffer(String respHeaderJson, String body, PendingIntent intent, Intent resolution)
        throws JSONException {
        DataBuffer response = new DataBuffer(uri, version);
        MessageCodec codec = CodecLookup.find(response.version);

        CoreBaseResponse baseResponse = new CoreBaseResponse(respHeaderJson, body, intent, resolution);
        response.body = codec.encode(baseResponse, new Bundle());

        return response;
    }
}
