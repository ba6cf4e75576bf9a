/*
 * OkHttp interceptor that writes per-source tokens into outgoing requests and retries once when
 * isTokenExpired flags a source. intercept builds a TokenParams whose tokenMap links each token
 * manager to the location named by the request's JWT_TOKEN_NAME header. For text, JSON or GET
 * requests it then collects each source's headers and passes them to rebuildRequest.
 * rebuildRequest puts each "token" value into a header, a query parameter or the body, and for
 * JSON bodies it uses findTokenInJsonObject and findTokenInJsonArray to choose the object to
 * update. After the response, isTokenExpired fills tokenExpiredResult, and the flagged sources are
 * asked for fresh headers before one rebuilt retry.
 */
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
 * Holds no fields; all per-call state lives in the TokenParams built inside intercept, so nothing
 * carries over from one call to the next.
 */
public final class DeviceTokenInterceptor implements Interceptor {
    /**
     * Walks the array in index order, looking for a JSON object that holds a token field. A nested
     * array is searched recursively and ends the walk only on a hit. The first JSONObject element
     * ends the walk at once, because findTokenInJsonObject never returns null. Returns null for an
     * empty array, or when only scalars and unmatched arrays are found. For example, [1, [2],
     * {"a":1}] returns the {"a":1} object even though nothing matches.
     */
    public final JSONObject findTokenInJsonArray(JSONArray jsonArray, Map<String, String> tokenFields) throws JSONException {
        int length = jsonArray.length();
        int i = 0;
        if (length > 0) {
            while (true) {
                int nextIndex = i + 1;
                Object element = jsonArray.get(i);
                if (element instanceof JSONArray) {
                    HosLogger.instance.logInfo("findTokenFromJsonObject, try to find sub JsonArray");
                    JSONObject found = findTokenInJsonArray((JSONArray) element, tokenFields);
                    if (found != null) {
                        return found;
                    }
                } else if (element instanceof JSONObject) {
                    HosLogger.instance.logInfo("findTokenFromJsonObject, try to find sub JSONObject");
                    return findTokenInJsonObject((JSONObject) element, tokenFields);
                }
                // Stops after the last index, since nextIndex is the count of elements visited so
                // far.
                if (nextIndex == length) {
                    return null;
                }
                i = nextIndex;
            }
        }
        return null;
    }

    /**
     * Returns the first object, this one or a nested one, that already holds a key from tokenFields, so
     * the token is overwritten where it already lives. Keys are visited in JSONObject iteration
     * order. The first nested JSONObject ends the search even without a match, while nested arrays
     * end it only on a hit. With no match the object itself is returned, so the result is never
     * null.
     */
    public final JSONObject findTokenInJsonObject(JSONObject body, Map<String, String> tokenFields) throws JSONException {
        HosLogger.instance.logInfo("findTokenFromJsonObject: %s", body);
        Iterator<String> keys = body.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "body.keys()");
        while (keys.hasNext()) {
            String key = keys.next();
            if (tokenFields.containsKey(key)) {
                HosLogger.instance.logInfo("findTokenFromJsonObject: %s, match key:%s", body, key);
                return body;
            }
            Object value = body.get(key);
            if (value instanceof JSONObject) {
                HosLogger.instance.logInfo("findTokenFromJsonObject, try to find sub JSONObject");
                return findTokenInJsonObject((JSONObject) value, tokenFields);
            } else if (value instanceof JSONArray) {
                HosLogger.instance.logInfo("findTokenFromJsonObject, try to find sub JsonArray");
                JSONObject found = findTokenInJsonArray((JSONArray) value, tokenFields);
                if (found != null) {
                    return found;
                }
            }
        }
        return body;
    }

    /**
     * Copies the request and writes each source's "token" entry into the location recorded for
     * that source. isResponseExpired is used only in the log line. Each source is refreshed and JWT_TOKEN_NAME is
     * removed inside the loop, so with an empty headersBySource the header stays on the request.
     */
    public final Request rebuildRequest(TokenParams tokenParams, Map<ConfigSource, ? extends Map<String, String>> headersBySource, boolean isResponseExpired) {
        String formBodyString = "";
        Request request = tokenParams.request;
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        HosLogger.instance.logInfo("RequestRebuild isResponseExpired: " + isResponseExpired + " , request url : %s", request.url());
        // Maps a location name (HEAD, PATH, BODY or any other stored string) to the token fields
        // bound for it. Only the key "token" is collected, so each location holds at most one
        // field, and a later source overwrites an earlier one at the same location in HashMap
        // iteration order.
        Map fieldsByLocation = new HashMap();
        for (Map.Entry<ConfigSource, ? extends Map<String, String>> entry : headersBySource.entrySet()) {
            Iterator<Map.Entry<String, String>> it = entry.getValue().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> header = it.next();
                if (Intrinsics.areEqual(header.getKey(), "token")) {
                    // The location comes from tokenMap, which intercept fills from the request's
                    // JWT_TOKEN_NAME header, and a source absent there defaults to BODY. Example:
                    // tokenMap {A: "HEAD"} with A's headers {token: t1, other: x} gives {HEAD:
                    // {token: t1}}.
                    String storedLocation = tokenParams.tokenMap.get(entry.getKey());
                    String location = storedLocation == null ? "BODY" : storedLocation;
                    Object existing = fieldsByLocation.get(location);
                    // Existing values are always the HashMaps created just below, so this check
                    // lets them be reused.
                    Map locationFields = TypeIntrinsics.isMutableMap(existing) ? (Map) existing : null;
                    if (locationFields == null) {
                        locationFields = new HashMap();
                        fieldsByLocation.put(location, locationFields);
                    }
                    locationFields.put(header.getKey(), header.getValue());
                }
            }
            entry.getKey().refresh();
            requestBuilder.removeHeader("JWT_TOKEN_NAME");
        }
        // HEAD fields replace any same-named header already on the request.
        Map headFields = (Map) fieldsByLocation.get("HEAD");
        if (headFields != null) {
            Iterator it2 = headFields.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry field = (Map.Entry) it2.next();
                requestBuilder.header((String) field.getKey(), (String) field.getValue());
            }
        }
        // PATH fields replace every existing query parameter of the same name, so the URL keeps
        // one value per token key.
        Map pathFields = (Map) fieldsByLocation.get("PATH");
        if (pathFields != null) {
            for (Map.Entry field : (Set<Map.Entry>) pathFields.entrySet()) {
                urlBuilder.setQueryParameter((String) field.getKey(), (String) field.getValue());
            }
        }
        // BODY fields go into the body when there is one, into the query string for a bodiless
        // GET, and into headers for any other bodiless method.
        Map bodyFields = (Map) fieldsByLocation.get("BODY");
        if (bodyFields != null) {
            String method = request.method();
            RequestBody body = request.body();
            if (body != null) {
                String method2 = request.method();
                String bodyString;
                try {
                    // Reads the whole body as text, using the charset from its content type and
                    // falling back to UTF8. Any failure is logged and processing continues with an
                    // empty string, which fails JSON parsing and matches the form regex below.
                    // Such a body is resent as a form holding only the token fields.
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
                String newBodyString;
                boolean isJsonBody = false;
                try {
                    // Parses with the shared Moshi instance into a JSONObject, and a null result
                    // is treated as an empty object. Any throw, including one for a form or other
                    // non-JSON body, leaves isJsonBody false and keeps the original text.
                    JsonAdapter adapter = JsonParser2.INSTANCE.getMoshi().adapter(new JsonObjectTypeToken().getType());
                    Intrinsics.checkNotNullExpressionValue(adapter, "moshiBuild.adapter(objec…: TypeToken<T>() {}.type)");
                    JSONObject bodyJsonObject = (JSONObject) adapter.fromJson(bodyString);
                    if (bodyJsonObject == null) {
                        bodyJsonObject = new JSONObject();
                    }
                    // put on the object that findTokenInJsonObject picked overwrites the token
                    // there, or adds it to the object where the search stopped. Because that
                    // object is part of bodyJsonObject, serializing the root carries the change.
                    JSONObject target = findTokenInJsonObject(bodyJsonObject, bodyFields);
                    for (Map.Entry field : (Set<Map.Entry>) bodyFields.entrySet()) {
                        target.put((String) field.getKey(), field.getValue());
                    }
                    newBodyString = bodyJsonObject.toString();
                    Intrinsics.checkNotNullExpressionValue(newBodyString, "bodyJsonObject.toString()");
                    try {
                        HosLogger.instance.logInfo("buildRequest createRequestFromBody jsonBody");
                        isJsonBody = true;
                    } catch (Throwable unused) {
                    }
                } catch (Throwable unused2) {
                    newBodyString = bodyString;
                }
                // JSON bodies are resent with the updated text and the original content type.
                if (isJsonBody) {
                    newBody = RequestBody.Companion.create(newBodyString, body.contentType());
                } else if (new Regex("^(\\s*[^；，,; =\\f\\n\\r\\t\\v]+\\s*=\\s*[^，；,; =\\f\\n\\r\\t\\v]+\\s*&?)*$").matches(newBodyString)) {
                    FormBody formBody;
                    if (newBodyString == null) {
                        formBody = null;
                    } else {
                        // Because the regex bars = inside keys and values, each piece splits into
                        // exactly two parts, except an empty piece such as the one after a
                        // trailing &, which has one part and is dropped. Example: a=1& gives the
                        // pieces a=1 and empty, so only a=1 is kept, still in encoded form.
                        String[] pairs = StringsKt.split(newBodyString, new String[]{"&"}, false, 0)
                                .toArray(new String[0]);
                        TreeMap treeMap = new TreeMap();
                        FormBody.Builder builder = new FormBody.Builder();
                        for (String pair : pairs) {
                            String[] parts = StringsKt.split(pair, new String[]{"="}, false, 0)
                                    .toArray(new String[0]);
                            if (parts.length >= 2) {
                                treeMap.put(parts[0], parts[1]);
                                builder.addEncoded(parts[0], parts[1]);
                            }
                        }
                        formBody = builder.build();
                    }
                    // Copies each existing field in order, still encoded, except those whose
                    // decoded name matches a token key.
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    if (formBody != null) {
                        int size = formBody.size();
                        for (int i = 0; i < size; i++) {
                            if (!bodyFields.containsKey(formBody.name(i))) {
                                formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                            }
                        }
                    }
                    // Token fields are appended after the existing fields; a same-named field
                    // already present was left out above.
                    for (Map.Entry field : (Set<Map.Entry>) bodyFields.entrySet()) {
                        // add encodes the token name and value, unlike the addEncoded copies
                        // above.
                        formBuilder.add((String) field.getKey(), (String) field.getValue());
                    }
                    RequestBody newFormBody = formBuilder.build();
                    // Serializes the new form back to text with its content type's charset,
                    // falling back to UTF8. On failure the error is logged and the empty
                    // formBodyString set at the top is sent.
                    try {
                        Buffer buffer = new Buffer();
                        if (newFormBody != null) {
                            newFormBody.writeTo(buffer);
                        }
                        Charset charset = CharsetConstants.UTF8;
                        MediaType contentType = newFormBody != null ? newFormBody.contentType() : null;
                        if (contentType != null) {
                            Charset formCharset = contentType.charset(charset);
                            if (formCharset != null) {
                                charset = formCharset;
                            }
                        }
                        formBodyString = buffer.readString(charset);
                    } catch (Throwable th) {
                        HosLogger.instance.logException(th);
                    }
                    HosLogger.instance.logInfo("buildRequest createRequestFromBody formBody");
                    // The rebuilt form text is sent under the original body's content type, not
                    // the form's own.
                    newBody = RequestBody.Companion.create(formBodyString, body.contentType());
                } else {
                    HosLogger.instance.logInfo("buildRequest createRequestFromBody unknown format body");
                    // A body that is neither JSON nor a form is resent unchanged and without the
                    // token.
                    newBody = RequestBody.Companion.create(bodyString, body.contentType());
                }
                // Keeps the original method while swapping in the new body.
                requestBuilder.method(method2, newBody);
            } else if (StringsKt.equals(method, "GET", true)) {
                for (Map.Entry field : (Set<Map.Entry>) bodyFields.entrySet()) {
                    urlBuilder.setQueryParameter((String) field.getKey(), (String) field.getValue());
                }
            } else {
                HosLogger.instance.logInfo("buildRequest without body, return original request");
                for (Map.Entry field : (Set<Map.Entry>) bodyFields.entrySet()) {
                    requestBuilder.header((String) field.getKey(), (String) field.getValue());
                }
            }
        }
        // The URL builder is applied last so the PATH and GET query changes take effect; header
        // and body edits are already on requestBuilder.
        return requestBuilder.url(urlBuilder.build()).build();
    }

    /**
     * Records each source's isEnabled result in tokenExpiredResult and returns true when at least
     * one is true. The loop keeps going after a hit so every source gets an entry, and an empty
     * tokenMap yields false. intercept uses the recorded flags to pick which sources to ask again
     * with getHeaders(true).
     */
    public final boolean isTokenExpired(TokenParams tokenParams) {
        boolean isExpired = false;
        for (ConfigSource configSource : tokenParams.tokenMap.keySet()) {
            boolean isEnabled = configSource.isEnabled();
            tokenParams.tokenExpiredResult.put(configSource, Boolean.valueOf(isEnabled));
            if (isExpired || isEnabled) {
                isExpired = true;
            }
        }
        HosLogger.instance.logInfo("DeviceTokenInterceptor isTokenExpired: " + isExpired);
        return isExpired;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request originalRequest = chain.request();
        // A request whose x-app-pkg value is non-null and is not blank skips token
        // handling entirely; only JWT_TOKEN_NAME is stripped.
        if (originalRequest.headers().names().contains("x-app-pkg")) {
            String appPkg = originalRequest.header("x-app-pkg");
            if (appPkg != null && !StringsKt.isBlank(appPkg)) {
                return chain.proceed(originalRequest.newBuilder().removeHeader("JWT_TOKEN_NAME").build());
            }
        }
        // The content type comes from the body, then from the Content-Type header, and otherwise
        // defaults to application/json. A bodiless request without that header therefore counts as
        // JSON below.
        RequestBody body = originalRequest.body();
        MediaType contentType = body != null ? body.contentType() : null;
        if (contentType == null) {
            String contentTypeHeader = originalRequest.header("Content-Type");
            contentType = contentTypeHeader != null ? MediaType.Companion.parse(contentTypeHeader) : null;
            if (contentType == null) {
                contentType = MediaType.Companion.parse("application/json");
            }
        }
        HosLogger.instance.logInfo("DeviceTokenInterceptor host: %s, contentType: %s", originalRequest.url(), contentType);
        HashMap<ConfigSource, String> tokenMap = new HashMap<>();
        TokenParams tokenParams = new TokenParams(tokenMap, new HashMap<>(), originalRequest);
        Headers headers = originalRequest.headers();
        // Iterates a list copy of the token managers from HosStore, whose argument depends on
        // GlobalAppInfo.isEnabled(). Each manager is refreshed before its location is read.
        Collection values = ((HashMap) HosStore.Companion.getInstance(GlobalAppInfo.INSTANCE.isEnabled() ? 5 : 3, RetrofitProvider.retrofit).getTokenManagers()).values();
        Intrinsics.checkNotNullExpressionValue(values, "tokenMap.values");
        for (Object value : CollectionsKt.toList(values)) {
            ConfigSource configSource = (ConfigSource) value;
            configSource.refresh();
            if (Intrinsics.areEqual("JWT_TOKEN_NAME", "JWT_TOKEN_NAME")) {
                configSource.refresh();
                // The JWT_TOKEN_NAME header value names the token location, which rebuildRequest
                // reads as HEAD, PATH or BODY, and every registered source gets that same
                // location. When the header is absent or empty no source is registered, so no
                // token is written and isTokenExpired returns false.
                String tokenLocation = headers.get("JWT_TOKEN_NAME");
                if (!(tokenLocation == null || tokenLocation.length() == 0)) {
                    tokenParams.tokenMap.put(configSource, tokenLocation);
                }
            }
        }
        HosLogger.instance.logInfo("createTokenParams:%s", tokenParams);
        if (contentType != null && (Intrinsics.areEqual(contentType.type(), "text") || Intrinsics.areEqual(contentType.subtype(), "json")) || StringsKt.equals(originalRequest.method(), "GET", true)) {
            HashMap headersBySource = new HashMap();
            for (ConfigSource configSource : tokenParams.tokenMap.keySet()) {
                // Sources whose getHeaders(false) result is null or empty are left out, so
                // rebuildRequest neither refreshes them nor removes JWT_TOKEN_NAME on their
                // account.
                Map<String, String> sourceHeaders = configSource.getHeaders(false);
                if (!(sourceHeaders == null || sourceHeaders.isEmpty())) {
                    headersBySource.put(configSource, sourceHeaders);
                }
            }
            HosLogger.instance.logInfo("DeviceTokenInterceptor createToken: " + headersBySource.keySet());
            request = rebuildRequest(tokenParams, headersBySource, false);
        } else {
            request = originalRequest;
        }
        Intrinsics.checkNotNullParameter(request, "<set-?>");
        // A retry is rebuilt from this already-modified request. JSON, query, header and form
        // tokens are overwritten there.
        tokenParams.request = request;
        Response response = chain.proceed(request);
        if (!isTokenExpired(tokenParams)) {
            return response;
        }
        HosLogger.instance.logInfo("DeviceTokenInterceptor responseExpired");
        HashMap refreshedHeaders = new HashMap();
        boolean canRetry = true;
        for (ConfigSource configSource : tokenParams.tokenMap.keySet()) {
            // Only sources flagged true in tokenExpiredResult are asked again, this time with
            // getHeaders(true).
            if (Intrinsics.areEqual(tokenParams.tokenExpiredResult.get(configSource), Boolean.TRUE)) {
                HosLogger.instance.logInfo("DeviceTokenInterceptor responseExpired, readToken forceUpdate");
                Map<String, String> sourceHeaders = configSource.getHeaders(true);
                // canRetry turns false once any flagged source returns null or empty headers, and
                // it stays false. In that case the first response is returned as it is.
                if (!canRetry || sourceHeaders == null || sourceHeaders.isEmpty()) {
                    canRetry = false;
                }
                if (!(sourceHeaders == null || sourceHeaders.isEmpty())) {
                    refreshedHeaders.put(configSource, sourceHeaders);
                }
            }
        }
        if (canRetry) {
            // Closes the first response before the second proceed, releasing its body and
            // connection. Only one retry is made, rebuilt from the already-modified request in
            // tokenParams and using only the refreshed sources.
            response.close();
            return chain.proceed(rebuildRequest(tokenParams, refreshedHeaders, true));
        }
        HosLogger.instance.logInfo("responseExpired, try to readToken failed, return old response");
        return response;
    }
}
