/*
 * OkHttp interceptor that adds a "sign" header to requests lacking a non-blank "interfaceType"
 * header; other requests pass through untouched. It joins the names and values of a fixed set of
 * headers with "|" and signs the value string in one of two ways. Device-certificate verification
 * URLs are signed with a private key loaded lazily from a keystore and cached in privateKey. Every
 * other URL gets an HMAC-SHA256 keyed by either a preset key or a token manager's "sign_key". The
 * signature is appended as a new "sign" header before the request proceeds.
 */
package almeza;

import com.ixdario.fido.asmapi.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignInterceptor implements Interceptor {

    /**
     * The order of this list fixes the order of names and values in the signed strings.
     */
    public static final ArrayList<String> SIGNED_HEADER_NAMES = CollectionsKt.arrayListOf(new String[]{"x-app-pkg", "x-origin-udid", "x-request-nonce"});

    /**
     * Cached across requests on this interceptor instance; it stays null when loading fails, and
     * loading is tried again on the next request.
     */
    public Key privateKey;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        boolean isServiceCenter;
        String keyAlias;
        boolean hasUdidHeader;
        Key key;
        Pair pair;
        Intrinsics.checkNotNullParameter(chain, "chain");
        HosLogger.instance.logInfo("SignInterceptor, intercept");
        Request request = chain.request();
        String header = request.header("interfaceType");
        // A missing or blank interfaceType header marks a ServiceCenter request that needs
        // signing.
        if (header != null && !StringsKt.isBlank(header)) {
            isServiceCenter = false;
        } else {
            isServiceCenter = true;
        }
        if (!isServiceCenter) {
            HosLogger.instance.logInfo("non ServiceCenter interface");
            return chain.proceed(request);
        }
        String httpUrl = request.url().url().toString();
        Intrinsics.checkNotNullExpressionValue(httpUrl, "request.url.toUrl().toString()");
        // A mutable copy, so removing a name for one request leaves the shared list unchanged.
        List<String> headerNames = CollectionsKt.toMutableList(SIGNED_HEADER_NAMES);
        // These endpoints only sign the device id header when the request actually carries it
        if (StringsKt.contains(httpUrl, "cos-app/v1/sdk/resource/queryResourceByBizCode", false)
                || StringsKt.contains(httpUrl, "hmop/biz", false)) {
            Iterator<Pair<String, String>> it = request.headers().iterator();
            while (true) {
                if (it.hasNext()) {
                    // Header names are compared exactly, so only the lowercase spelling counts as
                    // present.
                    if (Intrinsics.areEqual(it.next().getFirst(), "x-origin-udid")) {
                        hasUdidHeader = true;
                        break;
                    }
                } else {
                    hasUdidHeader = false;
                    break;
                }
            }
            if (!hasUdidHeader) {
                headerNames.remove("x-origin-udid");
            }
        }
        // This match ignores case, unlike the two path checks above.
        if (StringsKt.contains(request.url().toString(), "auth/v1/verifyDeviceCertificate", true)) {
            StringBuilder fieldNamesBuilder = new StringBuilder();
            StringBuilder fieldValuesBuilder = new StringBuilder();
            int i = 0;
            // Builds the names string and the values string together. With the default list and no
            // udid header on the request, names become "x-app-pkg|x-origin-udid|x-request-nonce"
            // and values look like "pkg||nonce", because a missing header adds empty text.
            for (String headerName : headerNames) {
                int nextIndex = i + 1;
                if (!StringsKt.isBlank(headerName)) {
                    // The separator is left out only after the last list position; a blank name is
                    // skipped but still advances the index.
                    if (i == headerNames.size() - 1) {
                        fieldNamesBuilder.append(headerName);
                        String headerValue = request.header(headerName);
                        if (headerValue == null) {
                            headerValue = "";
                        }
                        fieldValuesBuilder.append(headerValue);
                    } else {
                        fieldNamesBuilder.append(headerName);
                        fieldNamesBuilder.append("|");
                        String headerValue = request.header(headerName);
                        if (headerValue == null) {
                            headerValue = "";
                        }
                        fieldValuesBuilder.append(headerValue);
                        fieldValuesBuilder.append("|");
                    }
                }
                i = nextIndex;
            }
            if (this.privateKey == null) {
                HonorKeyStoreManager keyStoreManager = HonorKeyStoreManager.instance;
                // The alias depends on the same global flag that selects the token registry in the
                // other branch.
                if (GlobalAppInfo.INSTANCE.isEnabled()) {
                    keyAlias = "alias_mms_service_honor_ecc";
                } else {
                    keyAlias = "alias_hos_honor_ecc";
                }
                Intrinsics.checkNotNullParameter(keyAlias, "privateKeyAlias");
                try {
                    long startTime = System.currentTimeMillis();
                    keyStoreManager.installProvider();
                    // The keystore type is requested by name after installProvider runs, and
                    // load(null) initializes it without an input stream.
                    KeyStore keyStore = KeyStore.getInstance("HwKeystore");
                    keyStore.load(null);
                    key = keyStore.getKey(keyAlias, null);
                    HosLogger.instance.logInfo("signData cost(getPrivateKey):" + (System.currentTimeMillis() - startTime) + "ms");
                } catch (Throwable th) {
                    HosLogger.instance.logException(th);
                    key = null;
                }
                this.privateKey = key;
            }
            HosLogger hosLogger = HosLogger.instance;
            hosLogger.logInfo("sign origin data sequence is %s", fieldNamesBuilder.toString());
            hosLogger.logInfo("sign origin data is %s", fieldValuesBuilder.toString());
            long signStartTime = System.currentTimeMillis();
            HonorKeyStoreManager signKeyStoreManager = HonorKeyStoreManager.instance;
            Key signingKey = this.privateKey;
            String fieldValues = fieldValuesBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(fieldValues, "fieldValuesBuilder.toString()");
            // Only the joined values are signed; the joined names travel alongside as the pair's
            // first element.
            String signData = signKeyStoreManager.signData(signingKey, StringsKt.encodeToByteArray(fieldValues));
            hosLogger.logInfo(StringBuilders.newBuilder("signData cost signResult [sum]:").append(System.currentTimeMillis() - signStartTime).append("ms").toString());
            hosLogger.logInfo("sign data is %s", signData);
            String fieldNames = fieldNamesBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(fieldNames, "fieldNamesBuilder.toString()");
            pair = new Pair(fieldNames, signData);
        } else {
            StringBuilder fieldNamesBuilder = new StringBuilder();
            StringBuilder fieldValuesBuilder = new StringBuilder();
            int i = 0;
            for (String headerName : headerNames) {
                int nextIndex = i + 1;
                if (!StringsKt.isBlank(headerName)) {
                    if (i == headerNames.size() - 1) {
                        fieldNamesBuilder.append(headerName);
                        String headerValue = request.header(headerName);
                        if (headerValue == null) {
                            headerValue = "";
                        }
                        fieldValuesBuilder.append(headerValue);
                    } else {
                        fieldNamesBuilder.append(headerName);
                        fieldNamesBuilder.append("|");
                        String headerValue = request.header(headerName);
                        if (headerValue == null) {
                            headerValue = "";
                        }
                        fieldValuesBuilder.append(headerValue);
                        fieldValuesBuilder.append("|");
                    }
                }
                i = nextIndex;
            }
            HosLogger logger = HosLogger.instance;
            logger.logInfo("signWithSignKey origin data is %s", fieldValuesBuilder.toString());
            String signKey = null;
            boolean usePresetKey = false;
            // A non-blank "sign" header selects the preset key and is replaced by the computed signature
            if (request.headers().names().contains("sign")) {
                String presetSign = request.header("sign");
                if (presetSign != null && !StringsKt.isBlank(presetSign)) {
                    // The incoming sign header is dropped so the request leaves with only the
                    // computed signature, not both.
                    request = request.newBuilder().removeHeader("sign").build();
                    signKey = PresetSignKey.value;
                    usePresetKey = true;
                }
            }
            if (!usePresetKey) {
                // Registry index 5 or 3 follows the global flag; without a JWT_TOKEN_NAME manager
                // or its headers, signKey stays null.
                HosStore tokenRegistry = HosStore.Companion.getInstance(GlobalAppInfo.INSTANCE.isEnabled() ? 5 : 3, RetrofitProvider.retrofit);
                Intrinsics.checkNotNullParameter("JWT_TOKEN_NAME", "tokenName");
                ConfigSource tokenProvider = tokenRegistry.getTokenManagers().get("JWT_TOKEN_NAME");
                Map<String, String> map;
                if (tokenProvider != null && (map = tokenProvider.getHeaders(false)) != null) {
                    signKey = map.get("sign_key");
                } else {
                    signKey = null;
                }
            }
            // Only whether a key exists is logged, never the key itself.
            logger.logInfo("signWithSignKey signKey is %s", signKey != null ? "<redacted>" : null);
            long signStartTime = System.currentTimeMillis();
            HonorKeyStoreManager signKeyStoreManager = HonorKeyStoreManager.instance;
            String fieldValues = fieldValuesBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(fieldValues, "fieldValuesBuilder.toString()");
            String signature = signKeyStoreManager.encryptByHmacSha256(signKey, fieldValues);
            logger.logInfo(StringBuilders.newBuilder("signWithSignKey cost signResult [sum]:").append(System.currentTimeMillis() - signStartTime).append("ms").toString());
            logger.logInfo("signWithSignKey data is %s", signature);
            Pair pair1 = new Pair(fieldNamesBuilder.toString(), signature);
            // Bundles the (names, signature) pair with the possibly rebuilt request so both leave
            // this branch.
            Pair pair2 = new Pair(pair1, request);
            request = (Request) pair2.getSecond();
            pair = (Pair) pair2.getFirst();
        }
        // Only the signature is added as a header; the joined names string is not sent.
        Headers headers = request.headers().newBuilder().addAll(Headers.Companion.of("sign", (String) pair.getSecond())).build();
        HosLogger.instance.logInfo("ServiceCenter interface, auto add headers:%s", headers);
        // The rebuilt request, not the original, continues down the chain.
        return chain.proceed(request.newBuilder().headers(headers).build());
    }
}
