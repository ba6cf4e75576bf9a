/*
 * Builds an OAuth silent-token request and turns its response into a result bundle. The
 * constructors store the grant fields and register the client id and package as the caller.
 * getHostUrl picks the OAuth server for the site, and urlencode writes the form body. unUrlencode
 * stores the parsed response, which getResultBundle then merges over the base bundle. The client
 * id travels twice: in the body and again through getUrlParam.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.opengw.GwRequestUtils;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParserException;

public class UpSilentTokenHttpRequest extends HttpRequest {

    private static final String TAG = "UpSilentTokenHttpRequest";

    private String clientId;

    private String grant_type;

    private String service_token;

    private String scope;

    private String device_type;

    private String package_name;

    private String app_version;

    private String siteId;

    private String device_id;

    private String mLoginLevel;

    private int sdkVersion;

    private Bundle mParseundle;

    private String signInParams;

    protected String otherQueryUrl;

    public UpSilentTokenHttpRequest(Context context, String clientId, String grantType, String serviceToken, String scope, String deviceType, String packageName, String siteId, String deviceId, int sdkVersion, String appVersion, String requestParam, String loginLevel) {
        // The request parameter string is handed to the base request constructor.
        super(requestParam);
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
        this.mLoginLevel = loginLevel;
        setProtocalType(ProtocalType.URLType);
        // Records the client id and package on the base request as the calling identity.
        setCallingClientId(clientId);
        setCallingPackageName(packageName);
    }

    @Override
    public String getHostUrl() {
        // siteId must be a numeric string, or parseInt throws NumberFormatException; for example
        // "1" resolves the site-1 OAuth server and appends the silent_token path.
        return SiteCountryDataManager.getInstance().getOauthServerUrlBySiteID(Integer.parseInt(this.siteId)) + "/oauth2/v3/silent_token";
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        // Null until unUrlencode has run or when parsing yields nothing; then only the base bundle
        // is returned.
        Bundle bundle = this.mParseundle;
        if (bundle != null) {
            resultBundle.putAll(bundle);
        }
        return resultBundle;
    }

    @Override
    public String getUrlParam() {
        // Appended to the URL in addition to the client_id field in the body.
        return "&client_id=" + this.clientId;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return "";
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
    }

    @Override
    public void unUrlencode(String response) {
        // The code is set to 0 for any response, so the outcome of the grant shows only in the
        // parsed fields that getResultBundle merges.
        this.mResultCode = 0;
        this.mParseundle = GwRequestUtils.parseResponse(response);
    }

    @Override
    public String urlencode() {
        LogX.i(TAG, "urlencode begin", true);
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Each key and value is UTF-8 encoded and written as key=value joined by "&".
            // need_code is always "true", and app_version comes last with no trailing separator.
            // Every string field must be non-null, because URLEncoder.encode throws on null.
            stringBuffer.append(URLEncoder.encode("grant_type", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.grant_type, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("client_id", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.clientId, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("service_token", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.service_token, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("scope", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.scope, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("sL", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.mLoginLevel, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("device_type", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.device_type, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("package_name", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.package_name, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("siteId", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.siteId, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("device_id", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.device_id, "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("need_code", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode("true", "UTF-8")).append(String.valueOf("&"));
            stringBuffer.append(URLEncoder.encode("app_version", "UTF-8")).append("=");
            stringBuffer.append(URLEncoder.encode(this.app_version, "UTF-8"));
            return stringBuffer.toString();
        }
        catch (UnsupportedEncodingException e) {
            // Any encoding failure yields an empty body instead of a partial one.
            LogX.e(TAG, " encodeBodyParams UnsupportedEncodingException", true);
            return "";
        }
    }

    public UpSilentTokenHttpRequest(Context context, String clientId, String grantType, String serviceToken, String scope, String deviceType, String packageName, String siteId, String deviceId, int sdkVersion, String appVersion, String requestParam, String signInParams, String loginLevel) {
        // Does the same as the shorter constructor, then also stores signInParams.
        this(context, clientId, grantType, serviceToken, scope, deviceType, packageName, siteId, deviceId, sdkVersion, appVersion, requestParam, loginLevel);
        this.signInParams = signInParams;
    }
}
