/*
 * Sends a URL-encoded form POST to the OAuth server's silent_token endpoint and turns the reply
 * into a Bundle. The constructor selects the URL protocol type and a connection timeout of 25. In
 * that mode urlencode builds the body and unUrlencode parses the reply, while pack returns an
 * empty string and unPack does nothing. The class stores the parsed reply in mParseundle, and
 * getResultBundle merges it over the base result. getResultBundle therefore depends on unUrlencode
 * having run first.
 */
package com.huawei.hwid.common.model.http.opengw.request;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.opengw.GwRequestUtils;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParserException;

public class UpSilentTokenHttpRequest extends HttpRequest {
    public static final String TAG = "GwSilentTokenHttpRequest2";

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

    public String otherQueryUrl;

    /**
     * Sent in the body under the key sL.
     */
    public String mLoginLevel;

    public Bundle mParseundle;

    public UpSilentTokenHttpRequest(Context context, String clientId, String grant_type, String service_token, String scope,
                                    String device_type, String package_name, String siteId,
                                    String device_id, int sdkVersion, String app_version, String onFinish, String loginLevel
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
        this.mLoginLevel = loginLevel;
        setProtocalType(ProtocalType.URLType);
        setConnectionTimeOut(25);
    }

    public UpSilentTokenHttpRequest(Context context, String clientId,
                                    String grantType, String serviceToken, String scope, String deviceType,
                                    String packageName, String siteId, String deviceId,
                                    int sdkVersion, String appVersion, String onFinish,
                                    String signInParams, String loginLevel) {
        // Chains to the main constructor and then additionally keeps signInParams.
        this(context, clientId, grantType, serviceToken, scope, deviceType,
                packageName, siteId, deviceId, sdkVersion, appVersion, onFinish, loginLevel);

        this.signInParams = signInParams;
    }


    @Override
    public String getUrlParam() {
        // Only client_id goes into the query suffix, prefixed with an ampersand and not
        // URL-encoded.
        return "&" + "client_id" + "=" + clientId;
    }

    @Override
    public String getHostUrl() {
        // The domain is resolved on every call, so it follows the current site data rather than
        // the data at construction.
        String domain = SiteCountryDataManager.getInstance().getOauthServerDomain();
        return "https://" + domain
                + "/oauth2/v3/silent_token";
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException,
            IOException {
        return "";
    }

    @Override
    public void unPack(String arg0) throws XmlPullParserException, IOException {
    }

    @Override
    public void unUrlencode(String content) {
        // The result code is set to 0 before parsing, whatever the content holds. Success or
        // failure must be read from the parsed Bundle.
        this.mResultCode = 0;
        mParseundle = GwRequestUtils.parseResponse(content);
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    /**
     * Build the URL-encoded request body
     *
     * @return encoded body, or an empty string if encoding fails
     */
    @Override
    public String urlencode() {
        LogX.i(TAG, "urlencode begin", true);
        // Pairs are written in a fixed order, with names and values UTF-8 encoded, so "openid
        // profile" becomes scope=openid+profile. Every string field used here must be non-null.
        // URLEncoder.encode throws NullPointerException on null, and only
        // UnsupportedEncodingException is caught.
        StringBuffer urlBuffer = new StringBuffer();
        try {
            urlBuffer.append(URLEncoder.encode("grant_type", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(grant_type, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("client_id", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(clientId, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("service_token", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(service_token, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("scope", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(scope, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("sL", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(mLoginLevel, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("device_type", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(device_type, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("package_name", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(package_name, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("siteId", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(siteId, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("device_id", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(device_id, "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("need_code", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(Boolean.toString(true), "UTF-8"))
                    .append("&")
                    .append(URLEncoder.encode("app_version", "UTF-8"))
                    .append("=")
                    .append(URLEncoder.encode(app_version, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, " encodeBodyParams UnsupportedEncodingException", true);
            // On encoding failure the whole body is dropped rather than sent partly built.
            return "";
        }
        return urlBuffer.toString();
    }

    @Override
    public Bundle getResultBundle() {
        // The base bundle is filled first, so parsed reply entries overwrite any keys it shares
        // with them. mParseundle must already be set by unUrlencode.
        Bundle result = super.getResultBundle();
        result.putAll(mParseundle);
        return result;
    }

    @Override
    public String getLangCode(Context context) {
        // The language code is taken from the given context through BaseUtil.
        return BaseUtil.getLanguageCode(context);
    }
}
