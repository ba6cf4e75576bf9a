/*
 * Sends a POST to the OAuth silent_token path carrying a service token with grant type
 * service_token and an S256 code challenge. The constructor stores every argument and at once
 * builds the query string into otherQueryUrl from client version, client id and an optional
 * sdkVersion. buildParam assembles the body anew on each call, with fresh random state and nonce
 * values. The server host is looked up by site id, so siteId must hold an integer string before
 * getRequestServerUrl is called.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.UrlUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GwSilentCodeHttpRequest extends GwHttpRequest {
    /**
     * Public constants matching the literal values buildParam sends for code_challenge_method and
     * grant_type.
     */
    public static final String CHALLENGE_METHOD_S256 = "S256";

    public static final String GRANT_TYPE_SERVICE_TOKEN = "service_token";

    private static final String TAG = "GwSilentCodeHttpRequest";

    private String clientId;

    private String clientVersion;

    private String serviceToken;

    private String scope;

    private String deviceType;

    private String packageName;

    private String siteId;

    private String deviceId;

    private String accessType;

    private String codeChallenge;

    private String carrierId;

    private int sdkVersion;

    /**
     * Thirteen arguments with url last, which goes to the superclass; no setters are shown, so the
     * query string built here from these fields stays fixed for the object's life.
     */
    public GwSilentCodeHttpRequest(String clientId, String clientVersion, String serviceToken, String scope, String deviceType, String packageName, String siteId, String deviceId, String accessType, String codeChallenge, String carrierId, int sdkVersion, String url) {
        super(url);
        this.clientId = clientId;
        this.clientVersion = clientVersion;
        this.serviceToken = serviceToken;
        this.scope = scope;
        this.deviceType = deviceType;
        this.packageName = packageName;
        this.siteId = siteId;
        this.deviceId = deviceId;
        this.accessType = accessType;
        this.codeChallenge = codeChallenge;
        this.carrierId = carrierId;
        this.sdkVersion = sdkVersion;
        buildQueryParams();
    }

    private void buildQueryParams() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.putIfNotNull(params, "client_version", this.clientVersion);
        CommonUtil.putIfNotNull(params, "client_id", this.clientId);
        // Zero means no SDK version, so the key is left out: 0 sends nothing, 30 adds
        // sdkVersion=30.
        if (this.sdkVersion != 0)
            params.put("sdkVersion", String.valueOf(this.sdkVersion));
        this.otherQueryUrl = UrlUtil.buildQueryString(params);
    }

    /**
     * A UUID string holds only hex digits and hyphens, which URLEncoder leaves unchanged, so the
     * result is the UUID text itself. If the checked encoding exception is thrown, it is logged
     * and an empty string is returned.
     */
    private String getRandomStr() {
        try {
            return URLEncoder.encode(UUID.randomUUID().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e("GwSilentCodeHttpRequest", "UnsupportedEncodingException", true);
            return "";
        }
    }

    @Override
    public Map<String, String> buildParam() {
        // state and nonce come from two separate getRandomStr calls, so they differ from each
        // other and from those of any earlier call. The fixed literals go through putIfNotNull
        // just like the optional fields.
        HashMap<String, String> params = new HashMap<>();
        CommonUtil.putIfNotNull(params, "grant_type", "service_token");
        CommonUtil.putIfNotNull(params, "service_token", this.serviceToken);
        CommonUtil.putIfNotNull(params, "scope", this.scope);
        CommonUtil.putIfNotNull(params, "device_type", this.deviceType);
        CommonUtil.putIfNotNull(params, "package_name", this.packageName);
        CommonUtil.putIfNotNull(params, "siteId", this.siteId);
        CommonUtil.putIfNotNull(params, "device_id", this.deviceId);
        // Constant values: a custom-scheme redirect URI, need_show_page "false" and
        // include_granted_scopes "true".
        CommonUtil.putIfNotNull(params, "redirect_uri", "honorid://redirect_url");
        CommonUtil.putIfNotNull(params, "need_show_page", Boolean.FALSE.toString());
        CommonUtil.putIfNotNull(params, "state", getRandomStr());
        CommonUtil.putIfNotNull(params, "nonce", getRandomStr());
        CommonUtil.putIfNotNull(params, "include_granted_scopes", Boolean.TRUE.toString());
        CommonUtil.putIfNotNull(params, "access_type", this.accessType);
        CommonUtil.putIfNotNull(params, "code_challenge_method", "S256");
        CommonUtil.putIfNotNull(params, "code_challenge", this.codeChallenge);
        CommonUtil.putIfNotNull(params, "carrier_id", this.carrierId);
        // client_id travels twice, here in the body and in the query string from buildQueryParams.
        CommonUtil.putIfNotNull(params, "client_id", this.clientId);
        return params;
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public String getRequestServerUrl() {
        // Integer.parseInt throws NumberFormatException when siteId is null or not numeric. For
        // example, siteId "1" yields the OAuth base URL for site 1 followed by
        // "/oauth2/v3/silent_token".
        return SiteCountryDataManager.getInstance().getOauthServerUrlBySiteID(Integer.parseInt(this.siteId)) + "/oauth2/v3/silent_token";
    }

    @Override
    public void recordRequestTimes(HnIDResponse response) {
        // Delegates to the two-argument overload with 0 as the first argument.
        recordRequestTimes(0, response);
    }
}
