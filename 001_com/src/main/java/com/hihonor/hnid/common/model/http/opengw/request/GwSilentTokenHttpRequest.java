/*
 * Builds a request to the OAuth silent_token path that sends a service token with need_code
 * "true", plus device, package and app-version fields in the body. Both constructors store the
 * values, pass the client id and package name to the base calling-identity setters, and build the
 * query string from client_id and an optional sdkVersion. When JSON sign-in parameters are
 * supplied, appendReqUrl adds their subSrcPackageName to the URL. The server host is looked up by
 * site id, so siteId must parse as an integer.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import android.text.TextUtils;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.util.UrlUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GwSilentTokenHttpRequest extends GwHttpRequest {
    private static final String TAG = "GwSilentTokenHttpRequest";

    private String clientId = null;

    private String grant_type = null;

    private String service_token = null;

    private String scope = null;

    private String device_type = null;

    private String package_name = null;

    private String siteId = null;

    private String device_id = null;

    private String app_version = null;

    private int sdkVersion;
    private String signInParams;
    private String extMobileId = null;
    private String isPermissionGranted = null;

    public GwSilentTokenHttpRequest(String clientId, String grantType, String serviceToken,
            String scope, String deviceType, String packageName, String siteId, String deviceId,
            int sdkVersion, String appVersion, String url, String signInParams, String extMobileId,
            String isPermissionGranted) {
        // buildQueryParams runs inside the delegated constructor, before signInParams is set; it
        // does not read signInParams, which only getSubSrcPackageName uses.
        this(clientId, grantType, serviceToken, scope, deviceType, packageName, siteId, deviceId,
                sdkVersion, appVersion, url, extMobileId, isPermissionGranted);
        this.signInParams = signInParams;
    }

    public GwSilentTokenHttpRequest(String clientId, String grantType, String serviceToken,
            String scope, String deviceType, String packageName, String siteId, String deviceId,
            int sdkVersion, String appVersion, String url, String extMobileId,
            String isPermissionGranted) {
        super(url);
        this.clientId = clientId;
        this.grant_type = grantType;
        this.service_token = serviceToken;
        this.scope = scope;
        this.device_type = deviceType;
        this.package_name = packageName;
        this.siteId = siteId;
        this.device_id = deviceId;
        this.app_version = appVersion;
        this.sdkVersion = sdkVersion;
        this.extMobileId = extMobileId;
        this.isPermissionGranted = isPermissionGranted;
        // Passes the client id and package name to the base class as the calling identity.
        setCallingClientId(clientId);
        setCallingPackageName(packageName);
        buildQueryParams();
    }

    private void buildQueryParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Zero leaves sdkVersion out. client_id is always put, even when null, because this map
        // uses put and not putIfNotNull.
        if (sdkVersion != 0) {
            params.put("sdkVersion", Integer.toString(sdkVersion));
        }
        params.put("client_id", clientId);
        otherQueryUrl = UrlUtil.buildQueryString(params);
    }

    /**
     * 获取在登录参数中存放的子包名
     */
    private String getSubSrcPackageName() {
        // Returns an empty string in three cases: signInParams is null or empty, it is not valid
        // JSON, or the key is absent, since optString yields "" for a missing key.
        String subPackageName = "";
        if (!TextUtils.isEmpty(signInParams)) {
            try {
                JSONObject jsonObject = new JSONObject(signInParams);
                subPackageName = jsonObject.optString("subSrcPackageName");
            } catch (JSONException e) {
                LogX.e(TAG, "getSubSrcPackageName JSONException", true);
            }
        }
        return subPackageName;
    }

    @Override
    public void appendReqUrl(StringBuilder url) {
        String subPackageName = getSubSrcPackageName();
        // The leading "&" assumes the builder already holds query parameters, and the value is
        // appended as-is without URL encoding. For example, signInParams
        // {"subSrcPackageName":"a.b"} appends "&subSrcPackageName=a.b".
        if (!TextUtils.isEmpty(subPackageName)) {
            url.append("&");
            url.append("subSrcPackageName");
            url.append("=");
            url.append(subPackageName);
        }
    }

    @Override
    public Map<String, String> buildParam() {
        // The core fields are put even when null, and need_code is always "true". extMobileId and
        // isPermissionGranted are added only when non-empty.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("grant_type", grant_type);
        params.put("service_token", service_token);
        params.put("scope", scope);
        params.put("device_type", device_type);
        params.put("package_name", package_name);
        params.put("siteId", siteId);
        params.put("device_id", device_id);
        params.put("need_code", "true");
        params.put("app_version", app_version);
        params.put("client_id", clientId);
        if (!TextUtils.isEmpty(extMobileId)) {
            params.put("extMobileId", extMobileId);
        }
        if (!TextUtils.isEmpty(isPermissionGranted)) {
            params.put("isPermissionGranted", isPermissionGranted);
        }
        return params;
    }

    @Override
    public String getRequestServerUrl() {
        // Throws NumberFormatException when siteId is null or not numeric, before any URL lookup.
        int site = Integer.parseInt(siteId);
        String url =
                SiteCountryDataManager.getInstance().getOauthServerUrlBySiteID(site) + "/oauth2/v3/silent_token";
        return url;
    }

    @Override
    public void recordRequestTimes(HnIDResponse response) {
        recordRequestTimes(0, response);
    }
}
