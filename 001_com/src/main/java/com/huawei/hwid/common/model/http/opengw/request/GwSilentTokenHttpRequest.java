/*
 * Builds the request for the OAuth server's silent_token endpoint, sending a service token and
 * device details with need_code set to true. The constructor fixes otherQueryUrl from client_id
 * and a non-zero SDK version. The longer constructor also keeps signInParams, a JSON string that
 * appendReqUrl reads later to add a subSrcPackageName query parameter. buildParam copies the
 * stored fields into the form map.
 */
package com.huawei.hwid.common.model.http.opengw.request;

import android.text.TextUtils;

import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.network.HwIDResponse;
import com.huawei.hwid.common.util.UrlUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GwSilentTokenHttpRequest extends GwHttpRequest {
    public static final String TAG = "GwSilentTokenHttpRequest";

    public String clientId;

    public String grant_type;

    public String service_token;

    public String scope;

    public String device_type;

    public String package_name;

    public String siteId;

    public String device_id;

    public String app_version;

    public int sdkVersion;

    public String signInParams;

    public GwSilentTokenHttpRequest(String clientId, String grantType,
            String serviceToken, String scope, String deviceType,
            String packageName, String siteId, String deviceId, int sdkVersion,
            String appVersion, String onFinish, String signInParams) {
        // Chaining runs buildQueryParams before signInParams is assigned. This is harmless,
        // because signInParams is read only later, when appendReqUrl runs.
        this(clientId, grantType, serviceToken, scope, deviceType,
                packageName, siteId, deviceId, sdkVersion, appVersion,
                onFinish);
        this.signInParams = signInParams;
    }

    public GwSilentTokenHttpRequest(String clientId, String grant_type, String service_token, String scope,
                                    String device_type, String package_name, String siteId,
                                    String device_id, int sdkVersion, String app_version, String onFinish
    ) {
        super(onFinish);
        this.clientId = clientId;
        this.grant_type = grant_type;
        this.service_token = service_token;
        this.scope = scope;
        this.device_type = device_type;
        this.package_name = package_name;
        this.siteId = siteId;
        this.device_id = device_id;
        this.app_version = app_version;
        this.sdkVersion = sdkVersion;
        buildQueryParams();
    }


    private void buildQueryParams() {
        Map<String, String> queryParams = new HashMap<>();
        if (sdkVersion != 0) {
            queryParams.put("sdkVersion", Integer.toString(sdkVersion));
        }
        // client_id is added whatever its value, unlike sdkVersion, which is skipped when it is 0.
        queryParams.put("client_id", clientId);

        otherQueryUrl = UrlUtil.buildQueryString(queryParams);
    }

    @Override
    public void appendReqUrl(StringBuilder serverUrl) {
        String subSrcPackageName = getSubSrcPackageName();
        // Nothing is appended when signInParams is empty, is not valid JSON, or lacks the key. For
        // example, {"subSrcPackageName":"a.b"} appends &subSrcPackageName=a.b.
        if (TextUtils.isEmpty(subSrcPackageName)) {
            return;
        }

        // The value is appended exactly as parsed, with a leading ampersand that expects serverUrl
        // to already hold a query part.
        serverUrl.append("&");
        serverUrl.append("subSrcPackageName");
        serverUrl.append("=");
        serverUrl.append(subSrcPackageName);
    }

    private String getSubSrcPackageName() {
        String subSrcPackageName = "";
        if (!TextUtils.isEmpty(signInParams)) {
            try {
                JSONObject jo = new JSONObject(signInParams);
                // optString gives an empty string for a missing key, so the caller handles a
                // missing key the same way as an empty value.
                subSrcPackageName = jo.optString("subSrcPackageName");
            } catch (JSONException e) {
                // A parse failure is only logged, and the method still returns the initial empty
                // string.
                LogX.e(TAG, "getSubSrcPackageName JSONException", true);
            }
        }

        return subSrcPackageName;
    }

    @Override
    public void recordRequestTimes(HwIDResponse requestResult) {
        recordRequestTimes(0, requestResult);
    }


    /**
     * Build request parameters
     *
     * @return parameter map
     */
    @Override
    public Map<String, String> buildParam() {
        // Plain put is used, so fields that are null end up as null map values.
        HashMap<String, String> param = new HashMap<>();
        param.put("grant_type", grant_type);
        param.put("service_token", service_token);
        param.put("scope", scope);
        param.put("device_type", device_type);
        param.put("package_name", package_name);
        param.put("siteId", siteId);
        param.put("device_id", device_id);
        // need_code is always sent as the string true.
        param.put("need_code", Boolean.TRUE.toString());
        param.put("app_version", app_version);
        param.put("client_id", clientId);
        return param;
    }

    @Override
    public String getRequestServerUrl() {
        String domain = SiteCountryDataManager.getInstance().getOauthServerDomain();
        return "https://" + domain
                + "/oauth2/v3/silent_token";
    }

}
