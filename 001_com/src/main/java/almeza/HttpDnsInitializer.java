/*
 * Configures the shared HttpDns instance once a DNS token can be found. The token comes from the
 * config store first. If that entry is missing or empty, the "token" value of a bundled asset JSON
 * is read instead and Base64-decoded to UTF-8 text. A cache lifetime in hours, with the text "24"
 * as default, is read from the same store. Without a usable token, or when the lifetime does not
 * parse as a long, init is not called and the method only logs.
 */
package almeza;

import android.content.Context;
import android.content.res.AssetManager;

import kotlin.text.Charsets;
import kotlin.io.CloseableKt;
import com.ixdario.fido.asmapi.ConfigStore;
import com.ixdario.fido.asmapi.HttpDns;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import com.ixdario.fido.asmapi.TencentDnsResolver;
import com.hihonor.servicecore.utils.LogUtils;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpDnsInitializer {
    public static final HttpDnsInitializer instance = new HttpDnsInitializer();

    public final void initHttpDns() {
        ConfigStore configStore = ConfigStore.INSTANCE;
        // The default "24" applies when the store has no entry; the value stays text until it is
        // parsed below.
        String cacheTimeOut = configStore.getValue(GlobalConfigKt.getHosGlobalContext(), "hosDnsFile", "HosHttpDnsCacheTimeOut", "24");
        Context hosGlobalContext = GlobalConfigKt.getHosGlobalContext();
        HttpDns.HttpDnsConfig httpDnsConfig = null;
        String dnsToken = configStore.getValue(hosGlobalContext, "hosDnsFile", "HosHttpDnsToken", null);
        // A token found in the config store is used as it is; only the asset fallback below goes
        // through Base64 decoding.
        if (dnsToken == null || dnsToken.length() == 0) {
            Object[] args = new Object[0];
            Intrinsics.checkNotNullParameter(args, "args");
            LogUtils.Facade.debug(StringConcat.concat("hos_manager_", "Hos HttpDns token is null"), Arrays.copyOf(args, 0));
            // 配置中没有token时，从assets中的配置文件读取
            String token = null;
            try {
                AssetManager assets = GlobalConfigKt.getHosGlobalContext().getAssets();
                InputStream assetLocalFile;
                // assets.open throws an IOException (FileNotFoundException) for a missing file,
                // and the outer catch logs it, leaving token null.
                if (assets != null && (assetLocalFile = assets.open("hos_dns_config.json")) != null) {
                    Charset charset = Charsets.UTF_8;
                    Reader inputStreamReader = new InputStreamReader(assetLocalFile, charset);
                    // An InputStreamReader is not a BufferedReader, so this takes the wrapping
                    // branch with an 8192-char buffer.
                    boolean alreadyBuffered = inputStreamReader instanceof BufferedReader;
                    BufferedReader bufferedReader = alreadyBuffered ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                    try {
                        String readText = TextStreamsKt.readText(bufferedReader);
                        try {
                            // getString throws JSONException when the text is not a JSON object or
                            // has no "token" key. The error is logged and token stays null, so the
                            // method ends at the blank check below.
                            token = new JSONObject(readText).getString("token");
                        } catch (JSONException e) {
                            String parseError = "Hos HttpDns token parse error:" + e.getMessage();
                            Object[] parseErrorArgs = new Object[0];
                            Intrinsics.checkNotNullParameter(parseErrorArgs, "args");
                            LogUtils.Facade.warn("hos_manager_" + parseError, Arrays.copyOf(parseErrorArgs, 0));
                            token = null;
                        }
                    } catch (Throwable e) {
                        // Any failure while reading closes the reader with that failure attached
                        // and rethrows it. An IOException then reaches the outer catch, and any
                        // other throwable leaves the method.
                        CloseableKt.closeFinally(bufferedReader, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(bufferedReader, null);
                }
            } catch (IOException e) {
                String loadError = StringBuilderFactory.create("Hos HttpDns token load error:").append(e.getMessage()).toString();
                Object[] loadErrorArgs = new Object[0];
                Intrinsics.checkNotNullParameter(loadErrorArgs, "args");
                LogUtils.Facade.warn(StringConcat.concat("hos_manager_", loadError), Arrays.copyOf(loadErrorArgs, 0));
            }
            if (token != null) {
                // decodeBase64 returns null for text that is not valid Base64, which counts as no
                // token; valid input is read as UTF-8 text.
                ByteString decodedToken = ByteString.Companion.decodeBase64(token);
                if (decodedToken != null) {
                    dnsToken = decodedToken.utf8();
                } else {
                    dnsToken = null;
                }
            } else {
                dnsToken = null;
            }
        }
        // A token that is null, empty or only whitespace, from either source, ends the method here
        // before any HttpDns setup.
        if (dnsToken == null || StringsKt.isBlank(dnsToken)) {
            Object[] args = new Object[0];
            Intrinsics.checkNotNullParameter(args, "args");
            LogUtils.Facade.debug(StringConcat.concat("hos_manager_", "dnsToken is null or blank"), Arrays.copyOf(args, 0));
            return;
        }
        if (cacheTimeOut != null) {
            // A non-numeric lifetime leaves httpDnsConfig null, so init is skipped even with a
            // valid token. For example, "24" gives a 24-hour cache TTL, while "24h" gives no init
            // at all.
            Number parsedTimeOut = StringsKt.toLongOrNull(cacheTimeOut);
            if (parsedTimeOut != null) {
                long cacheHours = parsedTimeOut.longValue();
                httpDnsConfig = new HttpDns.HttpDnsConfig.Builder().setIpCallbacksLegacy(TencentDnsResolver.createWithToken(dnsToken)).setResolver(new DnsEventListener()).setCacheTtlLegacy(cacheHours, TimeUnit.HOURS).build();
            }
        }
        Object[] args = new Object[0];
        Intrinsics.checkNotNullParameter(args, "args");
        LogUtils.Facade.debug(StringConcat.concat("hos_manager_", "Hos httpDns init."), Arrays.copyOf(args, 0));
        if (httpDnsConfig != null) {
            HttpDns.getInstance().init(GlobalConfigKt.getHosGlobalContext(), httpDnsConfig);
        }
    }
}
