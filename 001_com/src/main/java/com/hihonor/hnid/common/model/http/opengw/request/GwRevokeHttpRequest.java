/*
 * Builds the token revocation request. Unlike the other gateway requests, client_id may arrive
 * after construction. So buildQuery rebuilds the query part for GwHttpRequest.getReqUrl each time
 * setClientId runs, which keeps the address and the body in step.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.server.ServerUrls;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Revokes an app's access token at the site's OAuth server (/oauth2/v3/revoke), which ends the app's
 * authorization.
 */
public class GwRevokeHttpRequest extends GwHttpRequest {
    private final String token;

    private final int sdkVersion;

    private final int siteId;

    /**
     * This field is not final: it stays null until setClientId is called, and buildParam reads it
     * at send time.
     */
    private String clientId;

    public GwRevokeHttpRequest(String token, int sdkVersion, int siteId) {
        // Leaves the package name empty, and the op log then reports it that way.
        this(token, "", sdkVersion, siteId);
    }

    public GwRevokeHttpRequest(String token, String packageName, int sdkVersion, int siteId) {
        super(packageName);
        this.token = token;
        this.sdkVersion = sdkVersion;
        this.siteId = siteId;
        buildQuery();
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
        // Without this rebuild, otherQueryUrl would still be the one built in the constructor,
        // before any client id was known.
        buildQuery();
    }

    private void buildQuery() {
        Map<String, String> query = new HashMap<>();
        CommonUtil.putIfNotNull(query, "client_id", clientId);
        // A zero sdkVersion is left out of the address.
        if (sdkVersion != 0) {
            query.put("sdkVersion", String.valueOf(sdkVersion));
        }
        this.otherQueryUrl = UrlUtil.buildQueryString(query);
    }

    @Override
    public Map<String, String> buildParam() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.putIfNotNull(params, "token", token);
        CommonUtil.putIfNotNull(params, "client_id", clientId);
        return params;
    }

    @Override
    public String getRequestServerUrl() {
        return SiteCountryDataManager.getInstance().getOauthServerUrlBySiteID(siteId)
            + ServerUrls.GW.OPEN_GW_REVOKE_URL;
    }
}
