/*
 * Builds the GET URL for an app scope lookup by appending a query string to the open gateway base
 * URL from Server. The query carries fixed service and format values, the URL-encoded app id, type
 * 2, the core package version name and, when a core context exists, a screen-off flag. The query
 * is rebuilt on every getURL or getHostURL call, so the screen flag reflects the moment of that
 * call. ScopeHttpHelper calls both methods and gets the same URL from each.
 */
package com.huawei.hms.auth.opengw;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.huawei.hms.config.Server;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.hutils.PackageUtils;
import com.huawei.hms.support.net.HttpRequest;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Request object for application management to apply for obtaining the scope.
 */
public final class GetAppScopeRequest implements HttpRequest {

    private static final String TAG = "GetAppScopeRequest";

    private final String appid;

    private final String nsp_svc = "nsp.scope.app.get";

    private final String nsp_fmt = "json";

    private final int type;

    private String ipAddress;

    public GetAppScopeRequest(String appid) {
        this.appid = appid;
        // Every request built here sends type=2 in the query.
        this.type = 2;
    }

    public String getAppID() {
        return appid;
    }

    /**
     * The result starts with '?', so getHostURL can append it straight to the base URL. Only appid
     * is URL-encoded, and a null appid yields an empty value, e.g. appid "a b" becomes
     * "appid=a+b".
     */
    private String toQueryString() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append('?');
        sb.append("nsp_svc");
        sb.append('=');
        sb.append(nsp_svc);
        sb.append('&');
        sb.append("nsp_fmt");
        sb.append('=');
        sb.append(nsp_fmt);
        sb.append('&');
        sb.append("appid");
        sb.append('=');
        sb.append(appid == null ? "" : URLEncoder.encode(appid, "UTF-8"));
        sb.append('&');
        sb.append("type");
        sb.append('=');
        sb.append(type);
        sb.append('&');
        sb.append("cVersion");
        sb.append('=');
        sb.append(PackageUtils.getPackageVersionName(AppContext.getCoreBaseContext()));
        // When there is no core context, getScreenState returns -1 and the blackScreen pair is
        // left out, so the query ends with the cVersion value.
        int screenState = getScreenState();
        if (screenState != -1) {
            sb.append('&');
            sb.append("blackScreen");
            sb.append('=');
            sb.append(screenState);
        }
        return sb.toString();
    }

    /**
     * Returns 1 when the screen is off, 0 when it is on, and -1 when there is no context.
     */
    private int getScreenState() {
        Context context = AppContext.getCoreBaseContext();
        if (context != null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isInteractive is used from API 20 (KITKAT_WATCH) on; older releases fall back to
            // isScreenOn.
            boolean isInteractive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? powerManager.isInteractive() : powerManager.isScreenOn();
            return !isInteractive ? 1 : 0;
        }
        return -1;
    }

    /**
     * Output the request.
     */
    @Override
    public String toString() {
        // Leaves out cVersion and blackScreen and ends with a trailing ", ".
        return "nsp_svc=" + nsp_svc + ", nsp_fmt=" + nsp_fmt + ", appid=" + appid + ", type=" + type + ", ";
    }

    /**
     * Set the IP address.
     *
     * @param ipAddress Forwarding HTTP IP address.
     */
    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public URL getURL() throws IOException {
        // Delegating makes both methods return an identical URL, and each call rebuilds the query
        // string.
        return getHostURL();
    }

    @Override
    public URL getHostURL() throws IOException {
        String server_url = Server.getOpenGatewayServerUrl();
        LogX.i(TAG, "open gateway url is " + server_url, false);

        LogX.i(TAG, "open gateway url size is " + server_url.length(), true);

        // The base URL is used as is, so it must not already contain a query string.
        return new URL(server_url + toQueryString());
    }
}
