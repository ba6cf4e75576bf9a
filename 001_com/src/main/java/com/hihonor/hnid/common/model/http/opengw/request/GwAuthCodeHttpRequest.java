/*
 * Builds the OAuth 2.0 authorization-code token exchange for the open gateway. The constructor
 * fixes the address's query part (client_version, client_id, sdkVersion) once, and
 * GwHttpRequest.getReqUrl appends it after getRequestServerUrl. buildParam supplies the form
 * fields that GwHttpRequest encodes as the POST body, and the host comes from the site id.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.server.ServerUrls;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Trades an authorization code for the app's tokens at the site's OAuth server (/oauth2/v3/token), with the
 * PKCE verifier whose challenge went out with the authorization.
 */
public class GwAuthCodeHttpRequest extends GwHttpRequest {
    private final String code;

    private final String clientId;

    private final String codeVerifier;

    private final String redirectUri;

    private final int siteId;

    public GwAuthCodeHttpRequest(String code, String clientId, String packageName, String codeVerifier,
        String redirectUri, String clientVersion, int sdkVersion, int siteId) {
        super(packageName);
        this.code = code;
        this.clientId = clientId;
        this.codeVerifier = codeVerifier;
        this.redirectUri = redirectUri;
        this.siteId = siteId;
        Map<String, String> query = new HashMap<>();
        CommonUtil.putIfNotNull(query, "client_version", clientVersion);
        CommonUtil.putIfNotNull(query, "client_id", clientId);
        // A zero sdkVersion leaves the parameter out; 5, say, adds sdkVersion=5.
        if (sdkVersion != 0) {
            query.put("sdkVersion", String.valueOf(sdkVersion));
        }
        // This must be set here: getReqUrl reads otherQueryUrl, and no other method of this class
        // rebuilds it.
        this.otherQueryUrl = UrlUtil.buildQueryString(query);
    }

    @Override
    public Map<String, String> buildParam() {
        Map<String, String> params = new HashMap<>();
        // This is the standard grant type that tells the token endpoint to redeem a code.
        // client_id is sent both here and in the address.
        CommonUtil.putIfNotNull(params, "grant_type", "authorization_code");
        CommonUtil.putIfNotNull(params, "code", code);
        CommonUtil.putIfNotNull(params, "client_id", clientId);
        CommonUtil.putIfNotNull(params, "redirect_uri", redirectUri);
        CommonUtil.putIfNotNull(params, "code_verifier", codeVerifier);
        return params;
    }

    @Override
    public String getRequestServerUrl() {
        return SiteCountryDataManager.getInstance().getOauthServerUrlBySiteID(siteId)
            + ServerUrls.GW.opengwOauthUrl;
    }
}
