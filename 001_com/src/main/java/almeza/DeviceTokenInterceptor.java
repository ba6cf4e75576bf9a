package almeza;

import com.ixdario.fido.asmapi.JsonParser2;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attaches token values from the registered ConfigSources to outgoing requests, as headers, query
 * parameters or body fields. If any source reports expiry after the response, it retries once with
 * force-updated values. The first request is sent before expiry is checked, so at most two
 * requests go out per call.
 */
public final class DeviceTokenInterceptor implements Interceptor {
    /**
     * Depth-first search of array elements for the object that should receive the token fields.
     * Nested arrays end the scan only on a non-null hit. The first JSONObject element always ends
     * it, because findTokenInJsonObject never returns null. An empty array, or one holding only
     * scalars and unmatched arrays, yields null.
     */
    public final JSONObject findTokenInJsonArray(JSONArray jsonArray, Map<String, String> map) throws JSONException {
        int length = jsonArray.length();
        int i = 0;
        if (length > 0) {
            while (true) {
                int i2 = i + 1;
                Object obj = jsonArray.get(i);
                if (obj instanceof JSONArray) {
                    HosLogger.instance.logInfo("findTokenFromJsonObject, try to find sub JsonArray");
                    JSONObject findTokenInJsonArray = findTokenInJsonArray((JSONArray) obj, map);
                    if (findTokenInJsonArray != null) {
                        return findTokenInJsonArray;
                    }
                } else if (obj instanceof JSONObject) {
                    HosLogger.instance.logInfo("findTokenFromJsonObject, try to find sub JSONObject");
                    return findTokenInJsonObject((JSONObject) obj, map);
                }
                if (i2 == length) {
                    return null;
                }
                i = i2;
            }
        }
        return null;
    }

    /**
     * Returns the first object, this one or a nested one, that already holds a key from map, so
     * the token is overwritten where it already lives. Keys are visited in JSONObject iteration
     * order. The first nested JSONObject ends the search even without a match, while nested arrays
     * end it only on a hit. With no match the object itself is returned, so the result is never
     * null.
     */
    public final JSONObject findTokenInJsonObject(JSONObject jSONObject, Map<String, String> map) throws JSONException {
        HosLogger.instance.logInfo("findTokenFromJsonObject: %s", jSONObject);
        Iterator<String> keys = jSONObject.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "body.keys()");
        while (keys.hasNext()) {
            String next = keys.next();
            if (map.containsKey(next)) {
                HosLogger.instance.logInfo("findTokenFromJsonObject: %s, match key:%s", jSONObject, next);
                return jSONObject;
            }
            Object opt = jSONObject.get(next);
            if (opt instanceof JSONObject) {
                HosLogger.instance.logInfo("findTokenFromJsonObject, try to find sub JSONObject");
                return findTokenInJsonObject((JSONObject) opt, map);
            } else if (opt instanceof JSONArray) {
                HosLogger.instance.logInfo("findTokenFromJsonObject, try to find sub JsonArray");
                JSONObject findTokenInJsonArray = findTokenInJsonArray((JSONArray) opt, map);
                if (findTokenInJsonArray != null) {
                    return findTokenInJsonArray;
                }
            }
        }
        return jSONObject;
    }

    /**
     * Copies the request and writes each source's "token" entry into the location recorded for
     * that source. z is used only in the log line. Each source is refreshed and JWT_TOKEN_NAME is
     * removed inside the loop, so with an empty map the header stays on the request.
     */
    public final Request rebuildRequest(TokenParams tokenParams, Map<ConfigSource, ? extends Map<String, String>> map, boolean z) {
        String formBodyString = "";
        Request request = tokenParams.request;
        Request.Builder newBuilder = request.newBuilder();
        HttpUrl.Builder newBuilder2 = request.url().newBuilder();
        HosLogger.instance.logInfo("RequestRebuild isResponseExpired: " + z + " , request url : %s", request.url());
        Map hashMap = new HashMap();
        for (Map.Entry<ConfigSource, ? extends Map<String, String>> entry : map.entrySet()) {
            Iterator<Map.Entry<String, String>> it = entry.getValue().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                // Only the key "token" is carried over; other header entries of the source are
                // ignored.
                if (Intrinsics.areEqual(next.getKey(), "token")) {
                    String str = tokenParams.tokenMap.get(entry.getKey());
                    // The location is the JWT_TOKEN_NAME value stored for this source in
                    // intercept. A source without one falls back to the body.
                    String str2 = str == null ? "BODY" : str;
                    // Sources sharing a location share one map, so a later source's "token"
                    // replaces an earlier one. HashMap iteration order decides which one wins.
                    Object existing = hashMap.get(str2);
                    Map map3 = TypeIntrinsics.isMutableMap(existing) ? (Map) existing : null;
                    if (map3 == null) {
                        map3 = new HashMap();
                        hashMap.put(str2, map3);
                    }
                    map3.put(next.getKey(), next.getValue());
                }
            }
            entry.getKey().refresh();
            newBuilder.removeHeader("JWT_TOKEN_NAME");
        }
        Map map4 = (Map) hashMap.get("HEAD");
        if (map4 != null) {
            Iterator it2 = map4.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry2 = (Map.Entry) it2.next();
                newBuilder.header((String) entry2.getKey(), (String) entry2.getValue());
            }
        }
        Map map5 = (Map) hashMap.get("PATH");
        if (map5 != null) {
            // setQueryParameter replaces every existing value of that name instead of appending.
            for (Map.Entry entry3 : (Set<Map.Entry>) map5.entrySet()) {
                newBuilder2.setQueryParameter((String) entry3.getKey(), (String) entry3.getValue());
            }
        }
        Map map6 = (Map) hashMap.get("BODY");
        if (map6 != null) {
            String method = request.method();
            RequestBody body = request.body();
            // The body is read as text in its declared charset, or the default when none is
            // declared. A read failure yields an empty string.
            if (body != null) {
                String method2 = request.method();
                String bodyString;
                try {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    Charset charset = CharsetConstants.UTF8;
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        Charset bodyCharset = contentType.charset(charset);
                        if (bodyCharset != null) {
                            charset = bodyCharset;
                        }
                    }
                    bodyString = buffer.readString(charset);
                } catch (Throwable th) {
                    HosLogger.instance.logException(th);
                    bodyString = "";
                }
                RequestBody newBody = null;
                String jSONObject2;
                boolean isJsonBody = false;
                try {
                    JsonAdapter adapter = JsonParser2.INSTANCE.getMoshi().adapter(new JsonObjectTypeToken().getType());
                    Intrinsics.checkNotNullExpressionValue(adapter, "moshiBuild.adapter(objec…: TypeToken<T>() {}.type)");
                    JSONObject jSONObject = (JSONObject) adapter.fromJson(bodyString);
                    // A null parse result starts from an empty object, so the new body then holds
                    // only the token fields.
                    if (jSONObject == null) {
                        jSONObject = new JSONObject();
                    }
                    JSONObject findTokenInJsonObject = findTokenInJsonObject(jSONObject, map6);
                    for (Map.Entry entry4 : (Set<Map.Entry>) map6.entrySet()) {
                        // put overwrites an existing key. The found object sits inside the root,
                        // so serialising the root carries the change.
                        findTokenInJsonObject.put((String) entry4.getKey(), entry4.getValue());
                    }
                    jSONObject2 = jSONObject.toString();
                    Intrinsics.checkNotNullExpressionValue(jSONObject2, "bodyJsonObject.toString()");
                    try {
                        HosLogger.instance.logInfo("buildRequest createRequestFromBody jsonBody");
                        // isJsonBody becomes true only after parsing and serialising succeed. Any
                        // failure keeps the raw text, which then goes through the form check.
                        isJsonBody = true;
                    } catch (Throwable unused) {
                    }
                } catch (Throwable unused2) {
                    jSONObject2 = bodyString;
                }
                if (isJsonBody) {
                    newBody = RequestBody.Companion.create(jSONObject2, body.contentType());
                } else if (new Regex("^(\\s*[^；，,; =\\f\\n\\r\\t\\v]+\\s*=\\s*[^，；,; =\\f\\n\\r\\t\\v]+\\s*&?)*$").matches(jSONObject2)) {
                    FormBody formBody;
                    if (jSONObject2 == null) {
                        formBody = null;
                    } else {
                        // Splits on '&' and then on '='. Only the first two parts are kept and
                        // pieces without '=' are dropped, so "a=1&flag&b=x=y" gives a=1 and b=x.
                        String[] strArr = (String[]) StringsKt.split(jSONObject2, new String[]{"&"}, false, 0)
                                .toArray(new String[0]);
                        TreeMap treeMap = new TreeMap();
                        FormBody.Builder builder = new FormBody.Builder();
                        for (String str4 : strArr) {
                            String[] strArr4 = (String[]) StringsKt.split(str4, new String[]{"="}, false, 0)
                                    .toArray(new String[0]);
                            if (strArr4.length >= 2) {
                                treeMap.put(strArr4[0], strArr4[1]);
                                builder.addEncoded(strArr4[0], strArr4[1]);
                            }
                        }
                        formBody = builder.build();
                    }
                    FormBody.Builder builder2 = new FormBody.Builder();
                    if (formBody != null) {
                        int size = formBody.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            if (!map6.containsKey(formBody.name(i3))) {
                                builder2.addEncoded(formBody.encodedName(i3), formBody.encodedValue(i3));
                            }
                        }
                    }
                    // Token fields are appended after the existing fields; a same-named field
                    // already present was left out above.
                    for (Map.Entry entry5 : (Set<Map.Entry>) map6.entrySet()) {
                        builder2.add((String) entry5.getKey(), (String) entry5.getValue());
                    }
                    RequestBody build = builder2.build();
                    try {
                        Buffer buffer = new Buffer();
                        if (build != null) {
                            build.writeTo(buffer);
                        }
                        Charset charset = CharsetConstants.UTF8;
                        MediaType contentType = build != null ? build.contentType() : null;
                        if (contentType != null) {
                            Charset formCharset = contentType.charset(charset);
                            if (formCharset != null) {
                                charset = formCharset;
                            }
                        }
                        // The rebuilt form is turned back into text and wrapped with the original
                        // content type. If writing fails, formBodyString stays "" and the body is
                        // empty.
                        formBodyString = buffer.readString(charset);
                    } catch (Throwable th) {
                        HosLogger.instance.logException(th);
                    }
                    HosLogger.instance.logInfo("buildRequest createRequestFromBody formBody");
                    newBody = RequestBody.Companion.create(formBodyString, body.contentType());
                } else {
                    HosLogger.instance.logInfo("buildRequest createRequestFromBody unknown format body");
                    newBody = RequestBody.Companion.create(bodyString, body.contentType());
                }
                newBuilder.method(method2, newBody);
            } else if (StringsKt.equals(method, "GET", true)) {
                for (Map.Entry entry6 : (Set<Map.Entry>) map6.entrySet()) {
                    newBuilder2.setQueryParameter((String) entry6.getKey(), (String) entry6.getValue());
                }
            } else {
                HosLogger.instance.logInfo("buildRequest without body, return original request");
                for (Map.Entry entry7 : (Set<Map.Entry>) map6.entrySet()) {
                    newBuilder.header((String) entry7.getKey(), (String) entry7.getValue());
                }
            }
        }
        return newBuilder.url(newBuilder2.build()).build();
    }

    /**
     * Stores each source's isEnabled() result as its expiry flag and returns true if any flag is
     * true. Every source is evaluated, so tokenExpiredResult is complete for the retry loop. An
     * empty tokenMap returns false.
     */
    public final boolean isTokenExpired(TokenParams tokenParams) {
        boolean z = false;
        for (ConfigSource configSource : tokenParams.tokenMap.keySet()) {
            boolean isEnabled = configSource.isEnabled();
            tokenParams.tokenExpiredResult.put(configSource, Boolean.valueOf(isEnabled));
            if (z || isEnabled) {
                z = true;
            }
        }
        HosLogger.instance.logInfo("DeviceTokenInterceptor isTokenExpired: " + z);
        return z;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request2 = chain.request();
        // A request whose x-app-pkg value is non-null and is not blank skips token
        // handling entirely; only JWT_TOKEN_NAME is stripped.
        if (request2.headers().names().contains("x-app-pkg")) {
            String header = request2.header("x-app-pkg");
            if (header != null && !StringsKt.isBlank(header)) {
                return chain.proceed(request2.newBuilder().removeHeader("JWT_TOKEN_NAME").build());
            }
        }
        RequestBody body = request2.body();
        MediaType contentType = body != null ? body.contentType() : null;
        // Content type falls back from the body to the Content-Type header and then to
        // application/json, so a request with neither is treated as JSON.
        if (contentType == null) {
            String header2 = request2.header("Content-Type");
            contentType = header2 != null ? MediaType.Companion.parse(header2) : null;
            if (contentType == null) {
                contentType = MediaType.Companion.parse("application/json");
            }
        }
        HosLogger.instance.logInfo("DeviceTokenInterceptor host: %s, contentType: %s", request2.url(), contentType);
        HashMap<ConfigSource, String> hashMap = new HashMap<>();
        TokenParams tokenParams = new TokenParams(hashMap, new HashMap<>(), request2);
        Headers headers = request2.headers();
        Collection values = ((HashMap) HosStore.Companion.getInstance(GlobalAppInfo.INSTANCE.isEnabled() ? 5 : 3, RetrofitProvider.retrofit).getTokenManagers()).values();
        Intrinsics.checkNotNullExpressionValue(values, "tokenMap.values");
        for (Object value : CollectionsKt.toList(values)) {
            ConfigSource configSource = (ConfigSource) value;
            configSource.refresh();
            if (Intrinsics.areEqual("JWT_TOKEN_NAME", "JWT_TOKEN_NAME")) {
                configSource.refresh();
                String str2 = headers.get("JWT_TOKEN_NAME");
                // A source is tracked only when the request carries a non-empty JWT_TOKEN_NAME
                // header. Every source then gets the same value, so all of them share one
                // location.
                if (!(str2 == null || str2.length() == 0)) {
                    tokenParams.tokenMap.put(configSource, str2);
                }
            }
        }
        HosLogger.instance.logInfo("createTokenParams:%s", tokenParams);
        if (contentType != null && (Intrinsics.areEqual(contentType.type(), "text") || Intrinsics.areEqual(contentType.subtype(), "json")) || StringsKt.equals(request2.method(), "GET", true)) {
            HashMap hashMap2 = new HashMap();
            for (ConfigSource configSource2 : tokenParams.tokenMap.keySet()) {
                Map<String, String> headers2 = configSource2.getHeaders(false);
                if (!(headers2 == null || headers2.isEmpty())) {
                    hashMap2.put(configSource2, headers2);
                }
            }
            HosLogger.instance.logInfo("DeviceTokenInterceptor createToken: " + hashMap2.keySet());
            request = rebuildRequest(tokenParams, hashMap2, false);
        } else {
            request = request2;
        }
        Intrinsics.checkNotNullParameter(request, "<set-?>");
        // A retry is rebuilt from this already-modified request. JSON, query, header and form
        // tokens are overwritten there.
        tokenParams.request = request;
        Response proceed = chain.proceed(request);
        if (!isTokenExpired(tokenParams)) {
            return proceed;
        }
        HosLogger.instance.logInfo("DeviceTokenInterceptor responseExpired");
        HashMap hashMap3 = new HashMap();
        // The retry happens only if every expired source returns non-empty headers from
        // getHeaders(true). One empty result keeps the first response.
        boolean z = true;
        for (ConfigSource configSource3 : tokenParams.tokenMap.keySet()) {
            if (Intrinsics.areEqual(tokenParams.tokenExpiredResult.get(configSource3), Boolean.TRUE)) {
                HosLogger.instance.logInfo("DeviceTokenInterceptor responseExpired, readToken forceUpdate");
                Map<String, String> headers3 = configSource3.getHeaders(true);
                if (!z || headers3 == null || headers3.isEmpty()) {
                    z = false;
                }
                if (!(headers3 == null || headers3.isEmpty())) {
                    hashMap3.put(configSource3, headers3);
                }
            }
        }
        if (z) {
            proceed.close();
            return chain.proceed(rebuildRequest(tokenParams, hashMap3, true));
        }
        HosLogger.instance.logInfo("responseExpired, try to readToken failed, return old response");
        return proceed;
    }
}
