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

/**
 * OkHttp interceptor that appends a computed "sign" header. Requests carrying a non-blank
 * "interfaceType" header pass through unchanged.
 */
public final class SignInterceptor implements Interceptor {

    /**
     * This order fixes the order of names and values in the signed text, so reordering changes
     * every signature.
     */
    public static final ArrayList<String> SIGNED_HEADER_NAMES = CollectionsKt.arrayListOf(new String[]{"x-app-pkg", "x-origin-udid", "x-request-nonce"});

    /**
     * Cached after the first lookup. A failed lookup leaves it null and is retried on the next
     * verification request.
     */
    public Key privateKey;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        boolean z;
        String str;
        boolean z4;
        Key key;
        Pair pair;
        Intrinsics.checkNotNullParameter(chain, "chain");
        HosLogger.instance.logInfo("SignInterceptor, intercept");
        Request request = chain.request();
        String header = request.header("interfaceType");
        if (header != null && !StringsKt.isBlank(header)) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            HosLogger.instance.logInfo("non ServiceCenter interface");
            return chain.proceed(request);
        }
        String httpUrl = request.url().url().toString();
        Intrinsics.checkNotNullExpressionValue(httpUrl, "request.url.toUrl().toString()");
        List<String> headerNames = CollectionsKt.toMutableList((java.util.Collection<String>) SIGNED_HEADER_NAMES);
        // These endpoints only sign the device id header when the request actually carries it
        if (StringsKt.contains(httpUrl, "cos-app/v1/sdk/resource/queryResourceByBizCode", false)
                || StringsKt.contains(httpUrl, "hmop/biz", false)) {
            Iterator<Pair<String, String>> it = request.headers().iterator();
            while (true) {
                if (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().getFirst(), "x-origin-udid")) {
                        z4 = true;
                        break;
                    }
                } else {
                    z4 = false;
                    break;
                }
            }
            if (!z4) {
                headerNames.remove("x-origin-udid");
            }
        }
        // Requests on the certificate verification path are signed with a key-store private key.
        // All others use HMAC-SHA256 with a sign key.
        if (StringsKt.contains(request.url().toString(), "auth/v1/verifyDeviceCertificate", true)) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            int i = 0;
            // Builds "name|name|name" and a matching value text. A missing header adds an empty
            // value but keeps its separator, e.g. pkg "a", udid "b", no nonce gives "a|b|".
            for (String str2 : headerNames) {
                int i2 = i + 1;
                if (!StringsKt.isBlank(str2)) {
                    // The index also counts blank names, so only the last listed name avoids the
                    // separator.
                    if (i == headerNames.size() - 1) {
                        sb.append(str2);
                        String header2 = request.header(str2);
                        if (header2 == null) {
                            header2 = "";
                        }
                        sb2.append(header2);
                    } else {
                        sb.append(str2);
                        sb.append("|");
                        String header3 = request.header(str2);
                        if (header3 == null) {
                            header3 = "";
                        }
                        sb2.append(header3);
                        sb2.append("|");
                    }
                }
                i = i2;
            }
            if (this.privateKey == null) {
                HonorKeyStoreManager keyStoreManager = HonorKeyStoreManager.instance;
                // The key alias depends on the global enabled flag.
                if (GlobalAppInfo.INSTANCE.isEnabled()) {
                    str = "alias_mms_service_honor_ecc";
                } else {
                    str = "alias_hos_honor_ecc";
                }
                Intrinsics.checkNotNullParameter(str, "privateKeyAlias");
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    keyStoreManager.installProvider();
                    // Any failure while loading the provider, store or key is logged and leaves
                    // the key null.
                    KeyStore keyStore = KeyStore.getInstance("HwKeystore");
                    keyStore.load(null);
                    key = keyStore.getKey(str, null);
                    HosLogger.instance.logInfo("signData cost(getPrivateKey):" + (System.currentTimeMillis() - currentTimeMillis) + "ms");
                } catch (Throwable th) {
                    HosLogger.instance.logException(th);
                    key = null;
                }
                this.privateKey = key;
            }
            HosLogger hosLogger = HosLogger.instance;
            hosLogger.logInfo("sign origin data sequence is %s", sb.toString());
            hosLogger.logInfo("sign origin data is %s", sb2.toString());
            long currentTimeMillis2 = System.currentTimeMillis();
            HonorKeyStoreManager keyStoreManager2 = HonorKeyStoreManager.instance;
            Key key3 = this.privateKey;
            String sb3 = sb2.toString();
            Intrinsics.checkNotNullExpressionValue(sb3, "fieldValuesBuilder.toString()");
            String signData = keyStoreManager2.signData(key3, StringsKt.encodeToByteArray(sb3));
            hosLogger.logInfo(StringBuilders.newBuilder("signData cost signResult [sum]:").append(System.currentTimeMillis() - currentTimeMillis2).append("ms").toString());
            hosLogger.logInfo("sign data is %s", signData);
            String sb4 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb4, "fieldNamesBuilder.toString()");
            // Holds the signed names and the signature. Only the signature is sent.
            pair = new Pair(sb4, signData);
        } else {
            StringBuilder sb5 = new StringBuilder();
            StringBuilder sb6 = new StringBuilder();
            int i3 = 0;
            for (String str3 : headerNames) {
                int i4 = i3 + 1;
                if (!StringsKt.isBlank(str3)) {
                    if (i3 == headerNames.size() - 1) {
                        sb5.append(str3);
                        String header4 = request.header(str3);
                        if (header4 == null) {
                            header4 = "";
                        }
                        sb6.append(header4);
                    } else {
                        sb5.append(str3);
                        sb5.append("|");
                        String header5 = request.header(str3);
                        if (header5 == null) {
                            header5 = "";
                        }
                        sb6.append(header5);
                        sb6.append("|");
                    }
                }
                i3 = i4;
            }
            HosLogger logger2 = HosLogger.instance;
            logger2.logInfo("signWithSignKey origin data is %s", sb6.toString());
            String signKey = null;
            boolean z3 = false;
            // A non-blank "sign" header selects the preset key and is replaced by the computed signature
            if (request.headers().names().contains("sign")) {
                String header6 = request.header("sign");
                if (header6 != null && !StringsKt.isBlank(header6)) {
                    // Dropping the caller's value keeps it from being sent next to the computed
                    // one.
                    request = request.newBuilder().removeHeader("sign").build();
                    signKey = PresetSignKey.value;
                    z3 = true;
                }
            }
            if (!z3) {
                // Otherwise the key is the "sign_key" token of the JWT provider. A missing
                // provider or token map leaves it null.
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
            // Logs only whether a key exists, never the key itself.
            logger2.logInfo("signWithSignKey signKey is %s", signKey != null ? "<redacted>" : null);
            long currentTimeMillis3 = System.currentTimeMillis();
            HonorKeyStoreManager keyStoreManager3 = HonorKeyStoreManager.instance;
            String sb7 = sb6.toString();
            Intrinsics.checkNotNullExpressionValue(sb7, "fieldValuesBuilder.toString()");
            String encryptByHmacSha256 = keyStoreManager3.encryptByHmacSha256(signKey, sb7);
            logger2.logInfo(StringBuilders.newBuilder("signWithSignKey cost signResult [sum]:").append(System.currentTimeMillis() - currentTimeMillis3).append("ms").toString());
            logger2.logInfo("signWithSignKey data is %s", encryptByHmacSha256);
            String sb8 = sb5.toString();
            Pair pair1 = new Pair(sb8, encryptByHmacSha256);
            // Carries the possibly rebuilt request along with the result, so the removed "sign"
            // header stays removed.
            Pair pair2 = new Pair(pair1, request);
            request = (Request) pair2.getSecond();
            pair = (Pair) pair2.getFirst();
        }
        // Adds "sign" to the existing headers rather than replacing any entry of that name.
        Headers headers = request.headers().newBuilder().addAll(Headers.Companion.of("sign", (String) pair.getSecond())).build();
        HosLogger.instance.logInfo("ServiceCenter interface, auto add headers:%s", headers);
        return chain.proceed(request.newBuilder().headers(headers).build());
    }
}
