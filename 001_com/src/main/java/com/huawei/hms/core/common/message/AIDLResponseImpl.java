/*
 * Sends replies to the remote client over an IAIDLCallback, each wrapped in a DataBuffer tagged
 * with the request URI and codec version. Entity replies go through call(int, IMessageEntity),
 * which encodes a ResponseHeader and an optional body. JSON replies go through callJson, which
 * builds a JSON header from requestHeader and the status and encodes both inside a
 * CoreBaseResponse. If the request header has no version, callJson turns the JSON body back into
 * an entity and uses the entity path. requestHeader must be set before callJson or setSessionId.
 */
package com.huawei.hms.core.common.message;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hms.bridge.CoreBaseResponse;
import com.hihonor.hms.bridge.ResponseEntity;
import com.huawei.hms.core.aidl.CodecLookup;
import com.huawei.hms.core.aidl.DataBuffer;
import com.huawei.hms.core.aidl.IAIDLCallback;
import com.huawei.hms.core.aidl.MessageCodec;
import com.huawei.hms.core.data.RequestHeader;
import com.huawei.hms.core.data.ResponseHeader;

import common.sdk.core.report.EventReporter;
import common.sdk.core.status.JsonUtil;
import common.sdk.core.status.StatusInfo;
import common.sdk.core.support.log.LogUtil;
import common.sdk.core.support.message.entity.IMessageEntity;
import common.sdk.core.support.message.entity.StatusMessageEntity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AIDLResponseImpl implements AIDLResponse {
    public static final String TAG = "AIDLResponseImpl";

    /**
     * Binder callback into the client; every reply ends in callBack.call.
     */
    public final IAIDLCallback callBack;

    /**
     * Codec version taken from the incoming buffer; it selects the MessageCodec for every reply.
     */
    public final int version;

    public final String uri;

    /**
     * Entity-path header, used only for event reporting in call.
     */
    public RequestHeader header;

    public String transactionId;
    /**
     * Header of the request; its version selects the reply format in callJson, and its fields are
     * echoed into the JSON reply header.
     */
    public RequestHeaderForJson requestHeader;

    /**
     * Lets only the first JSON reply on this object be reported as an event; compareAndSet keeps
     * that true even under concurrent calls.
     */
    public AtomicBoolean isFirstRsp = new AtomicBoolean(true);

    public AIDLResponseImpl(IAIDLCallback callback, DataBuffer buffer) {
        this.callBack = callback;
        this.uri = buffer.URI;
        this.version = buffer.version;
    }

    @Override
    public int call(IMessageEntity body) {
        return call(0, body);
    }

    @Override
    public int callJson(ResponseEntity response) {
        // An empty version means the client expects the entity format, so the JSON body is
        // converted instead of being sent as JSON.
        if (TextUtils.isEmpty(requestHeader.getVersion())) {
            return callEntity(response);
        }
        // 构建 Response 的 XHead
        String jsonHeader = buildRespJsonHeader(response.getStatus());
        DataBuffer buffer = null;
        try {
            buffer = makeDataBuffer(jsonHeader, response.getBody(),
                    response.getPendingIntent(), response.getIntent());
        } catch (JSONException e) {
            LogUtil.error(TAG, "catch JSONException." + e.getMessage());
        }
        LogUtil.info(TAG, "Response, uri: " + uri + ", statusCode: " + response.getStatus().getStatusCode() +
                ", errorCode: " + response.getStatus().getErrorCode());
        if (isFirstRsp.compareAndSet(true, false)) {
            EventReporter.getInstance().reportJsonCall(requestHeader, "HMS_APK_CORE_AIDL_CALLED", response.getStatus(), "rsp");
        }
        try {
            // A dead or failing binder returns ERROR with no retry. Any other exception triggers
            // one fallback JSON reply with 907135001, and SUCCESS is returned.
            callBack.call(buffer);
        } catch (DeadObjectException e) {
            LogUtil.error(TAG, "DeadObjectException when calling AIDL callBack." + e.getMessage());
            return ERROR;
        } catch (RemoteException e) {
            LogUtil.error(TAG, "RemoteException when calling AIDL callBack." + e.getMessage());
            return ERROR;
        } catch (Exception e) {
            LogUtil.error(TAG, "Exception when calling AIDL callBack." + e.getMessage());
            StatusInfo statusInfo = new StatusInfo(1, 907135001, "");
            callWhenExceptionForJson(statusInfo);
            return SUCCESS;
        }
        return SUCCESS;
    }

    private int callEntity(ResponseEntity response) {
        // Example: a body such as {"class_name":"a.B",...} instantiates a.B, fills it through
        // JsonUtil and sends it with call. An empty body, a missing class_name or a reflection
        // failure each ends in failure(907135001).
        String jsonBody = response.getBody();
        if (TextUtils.isEmpty(jsonBody)) {
            LogUtil.error(TAG, "Get jsonBody from responseEntity is empty");
            failure(907135001);
            return ERROR;
        }
        String className = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonBody);
            className = jsonObject.getString("class_name");
        } catch (JSONException e) {
            LogUtil.error(TAG, "Get response class wrong, exception:" + e.getMessage());
        }
        if (TextUtils.isEmpty(className)) {
            LogUtil.error(TAG, "Get response class fail");
            failure(907135001);
            return ERROR;
        }
        try {
            Object object = Class.forName(className).newInstance();
            JsonUtil.jsonToEntity(jsonBody, object);
            return call((IMessageEntity) object);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            LogUtil.error(TAG, "build IMessageEntity fail, exception: " + e.getMessage());
        }
        failure(907135001);
        return ERROR;
    }

    private String buildRespJsonHeader(StatusInfo statusInfo) {
        // A null requestHeader is replaced by an empty one whose API name is the URI. The
        // replacement is kept, so later replies reuse it.
        if (requestHeader == null) {
            LogUtil.error(TAG, "buildRespJsonHeader failed for requestHeader is null");
            requestHeader = new RequestHeaderForJson();
            requestHeader.setOriginApiName(uri);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("srv_name", requestHeader.getSrvName());
            jsonObject.put("api_name", requestHeader.getOriginApiName());
            jsonObject.put("app_id", requestHeader.getOriginAppId());
            jsonObject.put("pkg_name", requestHeader.getPackageName());
            jsonObject.put("transaction_id", requestHeader.getTransactionId());
            jsonObject.put("session_id", requestHeader.getSessionId());
            jsonObject.put("status_code", statusInfo.getStatusCode());
            jsonObject.put("error_code", statusInfo.getErrorCode());
            jsonObject.put("error_reason", statusInfo.getErrorReason());
            // resolution is added only when non-empty, so clients may find the key absent.
            if (!TextUtils.isEmpty(statusInfo.getResolution())) {
                jsonObject.put("resolution", statusInfo.getResolution());
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, "catch JSONException " + e.getMessage());
        }
        return jsonObject.toString();
    }

    @Override
    public void failure(int errorCode) {
        // Sends the error code as the status code, with no body.
        call(errorCode, null);
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public void setRequestHeader(RequestHeaderForJson requestHeader) {
        this.requestHeader = requestHeader;
    }

    @Override
    public void setSessionId(String value) {
        // Used after a new session is created, so JSON replies carry that session id.
        requestHeader.setSessionId(value);
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int call(int statusCode, IMessageEntity body) {
        // statusCode is encoded into the ResponseHeader, and a non-null body into the buffer body.
        // Only StatusMessageEntity bodies are reported to EventReporter.
        DataBuffer buffer = makeDataBuffer(statusCode, body);
        // Full bodies appear only in debug logs.
        if (LogUtil.isDebugEnabled()) {
            LogUtil.debug(TAG, "Response, uri: " + uri + ", statusCode: " + statusCode
                    + ", body: " + body);
        } else {
            LogUtil.info(TAG, "Response, uri: " + uri + ", statusCode: " + statusCode);
        }
        if (body instanceof StatusMessageEntity) {
            StatusInfo statusInfo = ((StatusMessageEntity)body).getStatusInfo();
            EventReporter.getInstance().reportCall(header, uri, transactionId, "rsp",
                    statusInfo, "HMS_APK_CORE_AIDL_CALLED");
        }
        try {
            callBack.call(buffer);
        } catch (DeadObjectException e) {
            LogUtil.error(TAG, "DeadObjectException when calling AIDL callBack.", e);
            return ERROR;
        } catch (RemoteException e) {
            LogUtil.error(TAG, "RemoteException when calling AIDL callBack.", e);
            return ERROR;
        } catch (Exception e) {
            LogUtil.error(TAG, "Exception when calling AIDL callBack.", e);
            callWhenException();
        }
        return SUCCESS;
    }

    private void callWhenException() {
        // Single fallback with no body; if it also fails, that is only logged, so there is no
        // retry loop.
        DataBuffer buffer = makeDataBuffer(907135001, null);
        try {
            callBack.call(buffer);
            EventReporter.getInstance().reportException(907135001, "",
                    "", 10003,
                    TAG, "Exception when calling AIDL callBack.");
        } catch (Exception e) {
            LogUtil.error(TAG, "Exception when calling AIDL callBack.", e);
        }
    }

    private void callWhenExceptionForJson(StatusInfo statusInfo) {
        // JSON counterpart of callWhenException: sends the given status with an empty "{}" body.
        String jsonHeader = buildRespJsonHeader(statusInfo);
        DataBuffer buffer = null;
        try {
            buffer = makeDataBuffer(jsonHeader, new JSONObject().toString(), null, null);
        } catch (JSONException e) {
            LogUtil.error(TAG, "catch JsonException" + e.getMessage());
        }
        try {
            callBack.call(buffer);
            EventReporter.getInstance().reportException(907135001, "",
                    "", 10003,
                    TAG, "Exception when calling AIDL callBack.");
        } catch (Exception e) {
            LogUtil.error(TAG, "Exception when calling AIDL callBack." + e.getMessage());
        }
    }

    private DataBuffer makeDataBuffer(int statusCode, IMessageEntity body) {
        DataBuffer buffer = new DataBuffer(uri, version);
        MessageCodec codec = CodecLookup.find(buffer.version);
        // A null body leaves buffer.body unset, as in failure replies.
        if (body != null) {
            buffer.body = codec.encode(body, new Bundle());
        }
        buffer.header = codec.encode(new ResponseHeader(statusCode), new Bundle());
        return buffer;
    }

    private DataBuffer makeDataBuffer(String xHead, String body, PendingIntent pendingIntent,
            Intent intent) throws JSONException {
        DataBuffer buffer = new DataBuffer(uri, version);
        MessageCodec codec = CodecLookup.find(buffer.version);
        // Header and body travel together inside one CoreBaseResponse in buffer.body;
        // buffer.header stays unset on this path.
        CoreBaseResponse response = new CoreBaseResponse(xHead, body, pendingIntent, intent);
        buffer.body = codec.encode(response, new Bundle());
        return buffer;
    }
}
