/*
 * Builds the HTTP GET request for the open gateway's app scope service. getURL and getHostURL
 * return the same URL: the configured gateway base URL followed by a query string with the service
 * name, json format, the URL-encoded app id, a fixed type of 2, the core context's package version
 * name and, when a context exists, a screen-off flag. getHeaderParam separately supplies request
 * headers naming the calling package, the app id, the signed-in account's user id and the terminal
 * UUID. ScopeHttpHelper combines both when it sends the request.
 */
package com.hihonor.cloudservice.auth.opengw;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import com.hihonor.cloudservice.config.Server;
import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.cloudservice.support.net.HttpRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public final class GetAppScopeRequest implements HttpRequest {
    public static final String NSP_SVC = "nsp.scope.app.get";
    private static final String TAG = "GetAppScopeRequest";
    /**
     * Copied from NSP_SVC and sent as the nsp_svc query value.
     */
    private final String nsp_svc = NSP_SVC;
    private final String nsp_fmt = "json";
    private final String appid;
    private final String callingPackageName;

    private String ipAddress;
    /**
     * Sent unchanged as the type query parameter on every request.
     */
    private final int type = 2;

    public GetAppScopeRequest(String appID, String callingPackage) {
        this.appid = appID;
        this.callingPackageName = callingPackage;
    }

    public String getAppID() {
        return this.appid;
    }

    public void setIPAddress(String ip) {
        this.ipAddress = ip;
    }

    @Override // com.hihonor.cloudservice.support.net.HttpRequest
    public URL getURL() throws IOException {
        return getHostURL();
    }

    @Override // com.hihonor.cloudservice.support.net.HttpRequest
    public URL getHostURL() throws IOException {
        String url = Server.getOpenGatewayServerUrl();
        LogX.i(TAG, "open gateway url is " + url, false);
        LogX.i(TAG, "open gateway url size is " + url.length(), true);
        // toQueryString always starts with '?', so the configured gateway URL is expected to carry
        // no query of its own.
        return new URL(url + toQueryString());
    }

    private String toQueryString() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append('?');
        sb.append("nsp_svc");
        sb.append('=');
        sb.append(this.nsp_svc);
        sb.append('&');
        sb.append("nsp_fmt");
        sb.append('=');
        sb.append(this.nsp_fmt);
        sb.append('&');
        sb.append("appid");
        sb.append('=');
        // A null app id produces an empty value ("appid=&"). Otherwise the id is form-encoded in
        // UTF-8, so "a b" becomes "a+b".
        sb.append(this.appid == null ? "" : URLEncoder.encode(this.appid, "UTF-8"));
        sb.append('&');
        sb.append("type");
        sb.append('=');
        sb.append(this.type);
        sb.append('&');
        sb.append("cVersion");
        sb.append('=');
        // The version name is appended as is, without URL encoding.
        sb.append(PackageUtils.getPackageVersionName(AppContext.getCoreBaseContext()));
        int blackScreenState = getScreenState();
        // The parameter is left out only when no context exists. With the screen off, the query
        // ends in "&blackScreen=1".
        if (blackScreenState != -1) {
            sb.append('&');
            sb.append("blackScreen");
            sb.append('=');
            sb.append(blackScreenState);
        }
        return sb.toString();
    }

    // 1 when the screen is off, 0 when on, -1 when no context is available
    private int getScreenState() {
        Context appContext = AppContext.getCoreBaseContext();
        if (appContext != null) {
            // "power" is the PowerManager system service. isInteractive() being false is reported
            // as 1.
            return !((PowerManager) appContext.getSystemService("power")).isInteractive() ? 1 : 0;
        }
        return -1;
    }

    public HashMap<String, String> getHeaderParam() {
        HashMap<String, String> header = new HashMap<>();
        // A null or empty calling package falls back to the default package name, so the PKG
        // header is always present.
        if (!TextUtils.isEmpty(this.callingPackageName)) {
            header.put("PKG", this.callingPackageName);
        } else {
            header.put("PKG", "com.hihonor.id");
        }
        if (!TextUtils.isEmpty(this.appid)) {
            header.put("APPID", this.appid);
        }
        Context context = ApplicationContext.getInstance().getContext();
        // The in-memory cached account is tried first, then getHnAccount. UID is sent only when
        // one of them returns an account.
        HnAccount userAccount = HnIDMemCache.getInstance(context).getCachedHnAccount();
        if (userAccount == null) {
            userAccount = HnIDMemCache.getInstance(context).getHnAccount();
        }
        if (userAccount != null) {
            header.put("UID", userAccount.getUserIdByAccount());
        }
        // The literal "NULL" is the value treated as "no UUID", and only then is the UUID header
        // skipped.
        if (!TerminalInfo.getUUid(context).equals("NULL")) {
            header.put("UUID", TerminalInfo.getUUid(context));
        }
        return header;
    }

    @Override // java.lang.Object
    public String toString() {
        // Only the fixed query fields and the app id are printed. The IP address and headers are
        // not.
        return "nsp_svc=" + this.nsp_svc + ", nsp_fmt=" + this.nsp_fmt + ", appid=" + this.appid + ", type=" + this.type + ", ";
    }
}
