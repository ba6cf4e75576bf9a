/*
 * Builds, signs and sends one POST request to a service whose base URL and key pair come from
 * string resources. The constructor fills in the access key, date and nonce headers. execute runs
 * the call on the current thread and returns a response, while enqueue hands the call to the
 * dispatcher together with a callback. Both first call sign, which computes an HMAC-SHA256 over
 * the method, date, nonce, path and body and stores it as the Authorization header. They then set
 * the URL and the method.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.hihonor.kitassistant.service.http.bean.CommonRequest;
import com.hihonor.kitassistant.service.http.bean.CommonResponse;
import com.hihonor.kitassistant.service.log.LogUtil;
import com.hihonor.mms.permissionservice.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpRequestBuilder {

    public final String path;

    public Context context;

    public final CommonRequest request = new CommonRequest();

    public HttpRequestBuilder(Context context, String path) {
        this.context = context;
        this.path = path;
        Map<String, String> header = new HashMap<>();
        header.put("X-ACCESS-KEY", getKitAk());
        // One timestamp feeds both X-DATE and the nonce prefix, so the two carry the same
        // milliseconds. The nonce's random part is Math.random() * 9 + 1, which lies in [1, 10),
        // times 10^9, so it always has ten digits.
        long currentTimeMillis = System.currentTimeMillis();
        header.put("X-DATE", String.valueOf(currentTimeMillis));
        // timestamp, five zeros and a random ten-digit number
        header.put("X-NONCE", String.format(Locale.getDefault(),
                "%s00000%s", currentTimeMillis,
                String.valueOf((long) (Math.pow(10, 9) * (Math.random() * 9 + 1)))));
        request.addHeader(header);
    }

    /**
     * Reads the date, nonce and body from the given request but writes the Authorization header
     * onto this builder's own request; both callers here pass that same object. The signed text
     * joins the fields with bars, so method POST, path /v1/x and body {} give
     * "POST|<date>|<nonce>|/v1/x|{}".
     */
    public void sign(CommonRequest request) {
        String method = getMethod();
        String xDate = request.getHeaderValue("X-DATE");
        String xNonce = request.getHeaderValue("X-NONCE");
        String body = request.getRequestString();
        String originalStr = String.format(Locale.getDefault(), "%s|%s|%s|%s|%s",
                method, xDate, xNonce, path, body);
        String sk = getKitSk();
        // An empty string comes back when the content or the secret is empty or the hashing fails,
        // and it is still set as the header.
        String signature = hmacSha256(originalStr, sk);
        this.request.addHeader("Authorization", signature);
    }

    public CommonResponse execute() {
        sign(request);
        request.setUrl(buildUrl());
        request.setRequestMethod(getMethod());
        HttpHandler handler = HttpHandler.getInstance();
        NetRequest netRequest = handler.buildRequest(request);
        NetCall call = new NetCall(handler.client, netRequest, false);
        // The call is registered under the request and removed again in both the success branch
        // and the IOException branch.
        handler.callMap.put(request, call);
        // elapsedRealtime is monotonic, so the reported duration is not affected by wall-clock
        // changes.
        long startTime = SystemClock.elapsedRealtime();
        CommonResponse resp;
        try {
            resp = KitAssistantUtils.parseResponse(call.execute());
            long endTime = SystemClock.elapsedRealtime();
            reportIfNeed(String.valueOf(endTime - startTime), String.valueOf(resp.getCode()),
                KitAssistantUtils.getResultCode(resp));
            handler.callMap.remove(request);
        } catch (IOException e) {
            handler.callMap.remove(request);
            // An IOException becomes a response with code -10010 that carries the exception, and
            // it is reported with result code -1; other exceptions propagate.
            resp = new CommonResponse();
            resp.setCode(-10010);
            resp.setException(e);
            long endTime = SystemClock.elapsedRealtime();
            reportIfNeed(String.valueOf(endTime - startTime), String.valueOf(resp.getCode()),
                String.valueOf(-1));
        }
        return resp;
    }

    public final void enqueue(ResponseCallback responseCallback) {
        sign(request);
        request.setUrl(buildUrl());
        request.setRequestMethod(getMethod());
        HttpHandler handler = HttpHandler.getInstance();
        CallbackWrap callbackWrap = new CallbackWrap<>(responseCallback);
        NetRequest netRequest = handler.buildRequest(request);
        NetCall call = new NetCall(handler.client, netRequest, false);
        handler.callMap.put(request, call);
        long startTime = SystemClock.elapsedRealtime();
        TrackedCallback trackedCallback = new TrackedCallback(handler, startTime, request, callbackWrap);
        // compareAndSet lets only the first enqueue of this call through; any later attempt
        // throws.
        if (!call.executed.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
        }
        call.callStart();
        CallDispatcher dispatcher = call.client.dispatcher;
        NetCall.AsyncCall asyncCall = call.new AsyncCall(trackedCallback);
        // The ready queue and the host lookup run under the dispatcher's lock, so the running and
        // ready lists cannot change during the search.
        synchronized (dispatcher) {
            dispatcher.readyCalls.add(asyncCall);
            if (!call.forWebSocket) {
                // calls to the same host share one counter
                String host = asyncCall.host();
                NetCall.AsyncCall existingCall = null;
                // Running calls are searched before ready ones; the first call with an equal host
                // lends its callsPerHost counter, so calls to one host share a single counter
                // object.
                for (NetCall.AsyncCall other : dispatcher.runningCalls) {
                    if (Intrinsics.areEqual(other.host(), host)) {
                        existingCall = other;
                        break;
                    }
                }
                if (existingCall == null) {
                    for (NetCall.AsyncCall other : dispatcher.readyCalls) {
                        if (Intrinsics.areEqual(other.host(), host)) {
                            existingCall = other;
                            break;
                        }
                    }
                }
                if (existingCall != null) {
                    asyncCall.callsPerHost = existingCall.callsPerHost;
                }
            }
        }
        dispatcher.promoteAndExecute();
    }

    public String buildUrl() {
        // No separator is added, so the path must carry its own leading slash if the base URL
        // lacks a trailing one.
        return getBaseUrl() + path;
    }

    public String getMethod() {
        return "POST";
    }

    private String hmacSha256(String content, String secret) {
        String result = "";
        if (Objects.isNull(content) || content.length() == 0 || Objects.isNull(secret)
                || secret.length() == 0) {
            return result;
        }

        byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);
        byte[] secretBytes = secret.getBytes(StandardCharsets.UTF_8);
        byte[] hashData = hashWithHmacSha256(contentBytes, secretBytes);
        if (Objects.nonNull(hashData)) {
            // NO_WRAP keeps the Base64 text on one line, without the line breaks that the default
            // flag adds.
            result = Base64.encodeToString(hashData, Base64.NO_WRAP);
        }
        return result;
    }

    private byte[] hashWithHmacSha256(byte[] content, byte[] keyByte) {
        byte[] result = null;
        // Empty content or an empty key returns null, which hmacSha256 then turns into an empty
        // string.
        if (content == null || content.length == 0 || keyByte == null || keyByte.length == 0) {
            return result;
        }

        try {
            SecretKeySpec key = new SecretKeySpec(keyByte, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            result = mac.doFinal(content);
        } catch (Exception exception) {
            // falls back to an empty signature
        }
        return result;
    }

    private void reportIfNeed(String spendTime, String statusCode, String resultCode) {
        // The event parameters combine the request URL, the result code, the status code, the
        // elapsed milliseconds and the request's reason code.
        Map<String, String> params = KitAssistantUtils.buildReportParams(request.getUrl(), resultCode, statusCode,
                spendTime, request.getReasonCode());
        HiAnalyticsManager.getInstance().reportEvent("883701010001", params);
    }

    private String getKitAk() {
        String ak = "";
        // A missing context yields an empty access key after logging, so the header is still sent,
        // but empty.
        if (Objects.isNull(context)) {
            LogUtil.error("KitAssistantService_7.0.3.300", "BaseHttpBuilder -- getKitAk error.mContext is null");
        } else {
            ak = context.getString(R.string.kit_service_release_ak);
        }
        return ak;
    }

    private String getKitSk() {
        String ak = "";
        if (Objects.isNull(context)) {
            LogUtil.error("KitAssistantService_7.0.3.300", "BaseHttpBuilder -- getKitSk error.mContext is null");
        } else {
            ak = context.getString(R.string.kit_service_release_sk);
        }
        return ak;
    }

    private String getBaseUrl() {
        String baseUrl = "";
        if (Objects.isNull(context)) {
            LogUtil.error("KitAssistantService_7.0.3.300", "BaseHttpBuilder -- getBaseUrl error.mContext is null");
        } else {
            baseUrl = context.getString(R.string.kit_service_release_base_url);
        }
        return baseUrl;
    }
}
