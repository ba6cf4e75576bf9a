package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the requests of the configured base URL to the address that the route service (GRS) gives
 * for the config's app, service and key, in the country of its region config (else the issue
 * country). A custom URL of the region config wins; without an address the request goes to the base
 * URL as it is. The address is looked up once and kept.
 */
public class GrsInterceptor extends BaseInterceptor {
    private final Context context;

    private final String baseUrl;

    private final GrsConfig grsConfig;

    private final XhttpContext xhttpContext;

    private volatile HttpUrl grsUrl;

    public GrsInterceptor(Context context, String baseUrl, GrsConfig grsConfig, XhttpContext xhttpContext) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.grsConfig = grsConfig;
        this.xhttpContext = xhttpContext;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl target = base == null ? null : getGrsUrl();
        if (target == null || !request.url().toString().startsWith(base.toString())) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    private HttpUrl getGrsUrl() {
        if (grsUrl == null && grsConfig != null) {
            String url = null;
            RegionConfig region = grsConfig.getRegionConfig();
            if (region != null && !TextUtils.isEmpty(region.customUrl())) {
                url = region.customUrl();
            } else {
                GrsBaseInfo info = new GrsBaseInfo(context);
                info.setAppName(grsConfig.getAppName());
                String country = region == null ? null : region.country();
                info.setSerCountry(TextUtils.isEmpty(country) ? info.getIssueCountry() : country);
                url = new GrsClient(context, info).synGetGrsUrl(grsConfig.getServiceName(), grsConfig.getKey());
            }
            XHttpLog.info("grs url of " + grsConfig.getServiceName() + ": " + (TextUtils.isEmpty(url) ? "empty" : "found"));
            if (!TextUtils.isEmpty(url)) {
                grsUrl = HttpUrl.parse(url);
                if (grsUrl != null) {
                    xhttpContext.setBaseUrl(url);
                }
            }
        }
        return grsUrl;
    }
}
