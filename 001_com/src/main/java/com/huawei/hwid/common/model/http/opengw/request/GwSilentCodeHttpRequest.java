/*
 * Builds the POST request for the OAuth server's silent_code endpoint, which trades a service
 * token for an authorization code without showing a page. The constructor stores every field and
 * then derives the inherited otherQueryUrl from the client version, client id and SDK version.
 * buildParam turns the remaining fields into form parameters with the service_token grant type and
 * the S256 challenge method. It also adds a fresh random state and nonce on every call.
 * getRequestServerUrl resolves the host from SiteCountryDataManager each time it is called.
 */
package com.huawei.hwid.common.model.http.opengw.request;

import com.huawei.hwid.common.constant.HwIDConstant;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.network.HwIDResponse;
import com.huawei.hwid.common.util.CommonUtil;
import com.huawei.hwid.common.util.UrlUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GwSilentCodeHttpRequest extends GwHttpRequest {
    public static final String TAG = "GwSilentCodeHttpRequest";

    public static final String GRANT_TYPE_SERVICE_TOKEN = "service_token";

    public static final String CHALLENGE_METHOD_S256 = "S256";

    public String clientId;

    public String clientVersion;

    public String serviceToken;

    public String scope;

    public String deviceType;

    public String packageName;

    public String siteId;

    public String deviceId;

    public String accessType;

    public String codeChallenge;

    public String carrierId;

    public int sdkVersion;

    public GwSilentCodeHttpRequest(String clientId, String clientVersion,
                                   String serviceToken, String scope,
                                   String deviceType, String packageName,
                                   String siteId, String deviceId, String accessType,
                                   String codeChallenge, String carrierId, int sdkVersion,
                                   String onFinish) {
        super(onFinish);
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
        // This must run last in the constructor because it reads clientVersion, clientId and
        // sdkVersion. Changing those fields later does not rebuild otherQueryUrl.
        buildQueryParams();
    }

    private void buildQueryParams() {
        Map<String, String> queryParams = new HashMap<>();
        CommonUtil.putIfNotNull(queryParams, "client_version", clientVersion);
        CommonUtil.putIfNotNull(queryParams, "client_id", clientId);
        // A zero SDK version counts as absent. For example, 0 leaves the parameter out and 12 adds
        // sdkVersion=12.
        if (sdkVersion != 0) {
            queryParams.put("sdkVersion", String.valueOf(sdkVersion));
        }
        otherQueryUrl = UrlUtil.buildQueryString(queryParams);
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
        // A new map is built on each call, so two calls produce different state and nonce values.
        HashMap<String, String> param = new HashMap<String, String>();
        CommonUtil.putIfNotNull(param, "grant_type",
            GRANT_TYPE_SERVICE_TOKEN);
        CommonUtil.putIfNotNull(param, "service_token",
            serviceToken);
        CommonUtil.putIfNotNull(param, "scope", scope);
        CommonUtil.putIfNotNull(param, "device_type", deviceType);
        CommonUtil.putIfNotNull(param, "package_name",
            packageName);
        CommonUtil.putIfNotNull(param, "siteId", siteId);
        CommonUtil.putIfNotNull(param, "device_id", deviceId);
        CommonUtil.putIfNotNull(param, "redirect_uri",
            HwIDConstant.ReqAccessTokenParm.HN_REDIRECT_URI);
        CommonUtil.putIfNotNull(param, "need_show_page",
            Boolean.FALSE.toString());
        // State and nonce each call getRandomStr on their own, so the two carry different UUIDs.
        CommonUtil.putIfNotNull(param, "state", getRandomStr());
        CommonUtil.putIfNotNull(param, "nonce",
            getRandomStr());
        CommonUtil.putIfNotNull(param, "include_granted_scopes",
            Boolean.TRUE.toString());
        CommonUtil.putIfNotNull(param, "access_type", accessType);
        // The method is fixed to S256, but this class never hashes anything. The caller must pass
        // codeChallenge already derived to match that method.
        CommonUtil.putIfNotNull(param, "code_challenge_method",
            CHALLENGE_METHOD_S256);
        CommonUtil.putIfNotNull(param, "code_challenge",
            codeChallenge);
        CommonUtil.putIfNotNull(param, "carrier_id", carrierId);
        CommonUtil.putIfNotNull(param, "client_id", clientId);
        return param;
    }

    @Override
    public String getRequestServerUrl() {
        // The domain is looked up on every call, so a site change made after construction is
        // picked up when the URL is built.
        String domain = SiteCountryDataManager.getInstance().getOauthServerDomain();
        return "https://" + domain
            + "/oauth2/v3/silent_code";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    private String getRandomStr() {
        // The empty string is returned only if encoding throws, and Java always supports UTF-8. A
        // UUID string holds only hex digits and hyphens, which URLEncoder leaves unchanged, so the
        // encoded value equals the raw UUID.
        String randomStr = "";
        try {
            randomStr = URLEncoder.encode(UUID.randomUUID().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "UnsupportedEncodingException", true);
        }
        return randomStr;
    }
}
