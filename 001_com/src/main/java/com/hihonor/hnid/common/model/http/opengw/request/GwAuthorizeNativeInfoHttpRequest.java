/*
 * Builds the request for the texts of the native authorization page. As with the other gateway
 * requests, the constructor computes the query part once for GwHttpRequest.getReqUrl, and
 * buildParam gives the URL-encoded POST body. getRequestServerUrl picks the OAuth host of the
 * given site and adds the nativeinfo path. client_id is sent twice, once in the address and once
 * in the body.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.server.ServerUrls;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.UrlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the site's OAuth server what the native authorization page shows for an app (/oauth2/v3/authorize_nativeinfo):
 * the app's name and logo, the texts of the requested scopes, and the extra texts named by extInfoKeys (in
 * "ext_info").
 */
public class GwAuthorizeNativeInfoHttpRequest extends GwHttpRequest {
    private final String clientId;

    private final String lang;

    private final String scope;

    private final String extInfoKeys;

    private final String state;

    private final int siteId;

    public GwAuthorizeNativeInfoHttpRequest(String clientId, String clientVersion, String lang, String scope,
        String extInfoKeys, String state, int sdkVersion, String packageName, int siteId) {
        super(packageName);
        this.clientId = clientId;
        this.lang = lang;
        this.scope = scope;
        this.extInfoKeys = extInfoKeys;
        this.state = state;
        this.siteId = siteId;
        Map<String, String> query = new HashMap<>();
        CommonUtil.putIfNotNull(query, "client_version", clientVersion);
        CommonUtil.putIfNotNull(query, "client_id", clientId);
        // Zero means no sdkVersion in the address; any other value is sent as its decimal text.
        if (sdkVersion != 0) {
            query.put("sdkVersion", String.valueOf(sdkVersion));
        }
        this.otherQueryUrl = UrlUtil.buildQueryString(query);
    }

    @Override
    public Map<String, String> buildParam() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.putIfNotNull(params, "client_id", clientId);
        // lang, scope and ext_info_keys are passed through as the caller formatted them; this
        // class neither splits nor checks them.
        CommonUtil.putIfNotNull(params, "lang", lang);
        CommonUtil.putIfNotNull(params, "scope", scope);
        CommonUtil.putIfNotNull(params, "ext_info_keys", extInfoKeys);
        // state is sent as given, and nothing here checks it.
        CommonUtil.putIfNotNull(params, "state", state);
        return params;
    }

    @Override
    public String getRequestServerUrl() {
        return SiteCountryDataManager.getInstance().getOauthServerUrlBySiteID(siteId)
            + ServerUrls.GW.OPEN_GW_AUTHORIZE_NATIVEINFO_URL;
    }
}
