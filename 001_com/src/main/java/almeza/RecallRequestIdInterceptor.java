/*
 * OkHttp interceptor that, for URLs containing queryResourceByCodes or queryResourceByBizCode,
 * copies the request's x-request-nonce header value into the JSON response as data.requestId.
 * intercept proceeds down the chain, finds the header, reads the whole body into a string and
 * hands it to putRequestId, which builds a replacement body with the original content type. Other
 * URLs and responses that promise no body pass through unchanged; exceptions are logged and
 * rethrown.
 */
package almeza;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Iterator;

import kotlin.Pair;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecallRequestIdInterceptor implements Interceptor {
    /**
     * Builds a new body from content; when requestId is null or blank, or parsing fails, the
     * content is returned as is, keeping the original media type when a body was given.
     */
    public final ResponseBody putRequestId(String requestId, String content, ResponseBody responseBody) {
        ResponseBody create;
        if (requestId == null || StringsKt.isBlank(requestId)) {
            ResponseBody.Companion companion = ResponseBody.Companion;
            if (responseBody == null) {
                return companion.create(content, (MediaType) null);
            }
            return companion.create(content, responseBody.contentType());
        }
        try {
            JSONObject jsonObj = new JSONObject(content);
            String data = jsonObj.optString("data");
            // optString yields "" for a missing data member, so the insertion is skipped; if data
            // exists but is not an object, getJSONObject throws and the catch returns the original
            // content.
            if (!(data == null || StringsKt.isBlank(data))) {
                jsonObj.getJSONObject("data").put("requestId", requestId);
            }
            String json = jsonObj.toString();
            Intrinsics.checkNotNullExpressionValue(json, "jsonObj.toString()");
            HosLogger.instance.logInfo("RecallRequestIdInterceptor-> putRequestId: data = " + json);
            ResponseBody.Companion companion2 = ResponseBody.Companion;
            return companion2.create(json, responseBody != null ? responseBody.contentType() : null);
        } catch (JSONException e) {
            HosLogger.instance.logWarning("RecallRequestIdInterceptor-> putRequestId: error = " + e);
            ResponseBody.Companion companion3 = ResponseBody.Companion;
            if (responseBody == null) {
                create = companion3.create(content, (MediaType) null);
            } else {
                create = companion3.create(content, responseBody.contentType());
            }
        }
        return create;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Object header;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        HosLogger.instance.logDebug("RecallRequestIdInterceptor-> request");
        try {
            Response proceed = chain.proceed(request);
            String url = request.url().url().toString();
            Intrinsics.checkNotNullExpressionValue(url, "request.url.toUrl().toString()");
            if (StringsKt.contains(url, "queryResourceByCodes", false) || StringsKt.contains(url, "queryResourceByBizCode", false)) {
                Response copy = proceed.newBuilder().build();
                ResponseBody body = copy.body();
                // Linear scan for the first header named exactly x-request-nonce, compared
                // case-sensitively; header ends up null when none matches.
                Iterator<Pair<String, String>> iterator = request.headers().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        header = iterator.next();
                        if (Intrinsics.areEqual(((Pair) header).getFirst(), "x-request-nonce")) {
                            break;
                        }
                    } else {
                        header = null;
                        break;
                    }
                }
                Pair pair = (Pair) header;
                String requestId = pair != null ? (String) pair.getSecond() : null;
                // promisesBody reports whether the response may carry a body, for example not for
                // a HEAD request; when it cannot, the response is returned untouched.
                if (HttpHeaders.promisesBody(copy)) {
                    String content;
                    // A null body is treated as empty content, which then either passes straight
                    // through or fails JSON parsing and comes back empty.
                    if (body == null || (content = body.string()) == null) {
                        content = "";
                    }
                    // The original body has already been read to the end, so the response must
                    // carry the rebuilt body rather than the consumed one.
                    return proceed.newBuilder().body(putRequestId(requestId, content, body)).build();
                }
                HosLogger.instance.logDebug("RecallRequestIdInterceptor-> promisesBody false");
                return proceed;
            }
            return proceed;
        } catch (Exception e) {
            HosLogger.instance.logWarning(ExceptionMessages.appendMessage(e, StringBuilderFactory.create("RecallRequestIdInterceptor-> err: ")));
            // The exception is rethrown so OkHttp callers still see the failure; logging only adds
            // context.
            throw e;
        }
    }
}
