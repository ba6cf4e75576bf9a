/*
 * Requests QR login information as a URL-encoded request and reads a JSON reply. unUrlencode
 * stores the reply's content string, takes qrSiteID and qRCode from the query part of that string
 * and qrToken from the JSON itself. getResultBundle must run afterwards, since it packs those
 * fields and flags an empty content as failure.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class QrInfoRequest extends HttpRequest {
    private static final String TAG = "GetQrInfoRequest";
    public String urlPath = "/DimensionalCode/getqrInfo";
    public String loginChannel = "7000700";
    public int urlType = 1;
    public String qrInfoContent = "";
    public String qrSiteId = "";
    public String qrToken = "";
    public String qrCode = "";
    public Context context;

    /**
     * An empty loginChannel keeps the 7000700 default and a urlType of zero or less keeps 1;
     * clientType is stored as the token type.
     */
    public QrInfoRequest(Context c, String loginChannel, int urlType, String clientType) {
        context = c;
        mAuthType = 0;
        if (!TextUtils.isEmpty(loginChannel)) {
            this.loginChannel = loginChannel;
        }
        if (urlType > 0) {
            this.urlType = urlType;
        }
        mRequestTokenType = clientType;
        // Marked as URL type; in this class only urlencode and unUrlencode build the body and read
        // the reply, since pack returns null and unPack is empty.
        setProtocalType(ProtocalType.URLType);
    }

    @Override
    public String urlencode() {
        StringBuffer urlEntity;
        // Values are appended without escaping, e.g.
        // version=60101&appID=…&loginChannel=7000700&reqClientType=701&confirmFlag=1&lang=<language
        // code>.
        urlEntity = new StringBuffer().append("version=").append("60101")
                .append("&").append("appID=").append(HnAccountConstants.HNID_APPID)
                .append("&").append("loginChannel=").append(loginChannel)
                .append("&").append("reqClientType=").append("701")
                .append("&").append("confirmFlag=").append("1")
                .append("&").append("lang=").append(getLangCode(context));

        return urlEntity.toString();
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String getLangCode(Context ctx) {
        return BaseUtil.getLanguageCode(ctx);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    @Override
    public void unPack(String responseXml) throws XmlPullParserException, IOException {
    }

    @Override
    public void unUrlencode(String response) {
        try {
            // Success codes are set before parsing; if content is missing, getString throws,
            // qrInfoContent stays empty and getResultBundle later turns both codes into -1.
            mResultCode = 0;
            mResponseCode = 200;
            JSONObject resultJson = new JSONObject(response);
            qrInfoContent = resultJson.getString("content");
            if (TextUtils.isEmpty(qrInfoContent)) {
                return;
            }
            // the query parameters follow the '?' in the content
            String content = qrInfoContent.substring(qrInfoContent.indexOf("?") + 1, qrInfoContent.length());

            // With no '?', indexOf gives -1 and the whole content is parsed. For
            // x?qrSiteID=5&qRCode=ab%3D the map gets qrSiteID→5 and qRCode→ab=; a pair with no
            // value is skipped, and splitting on '=' keeps only the text before a second '='.
            String[] param = content.split("&");
            Map<String, String> responseMap = new HashMap<>();
            for (String keyvalue : param) {
                String[] key_value = keyvalue.split("=");
                String value = null;
                if (key_value.length > 1) {
                    try {
                        value = URLDecoder.decode(key_value[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        LogX.e(TAG, "response decode error", true);
                        value = null;
                    }
                    responseMap.put(key_value[0], value);
                }
            }
            // A missing key yields null: qrSiteId becomes an empty string in the bundle, while
            // qrCode is passed on as null.
            qrSiteId = responseMap.get("qrSiteID");
            // qrToken comes from the top-level JSON, not from the content query, and keeps its
            // empty default when absent.
            if (resultJson.has("qrToken")) {
                qrToken = resultJson.getString("qrToken");
            }
            qrCode = responseMap.get("qRCode");

        } catch (JSONException e) {
            LogX.e(TAG, "json error " + e.getClass().getSimpleName(), true);
        } catch (Throwable r) {
            LogX.e(TAG, "json Throwable " + r.getClass().getSimpleName(), true);
        }
    }

    @Override
    public Bundle getResultBundle() {
        // The failure codes are set before super.getResultBundle() is called.
        if (TextUtils.isEmpty(qrInfoContent)) {
            mResultCode = -1;
            mResponseCode = -1;
        }
        Bundle retBundle = super.getResultBundle();
        retBundle.putString("qrinfo", qrInfoContent);
        retBundle.putString("qrSiteID", qrSiteId == null ? "" : qrSiteId);
        retBundle.putString("qrCode", qrCode);
        retBundle.putString("qrToken", qrToken);
        return retBundle;
    }

    @Override
    public String getHostUrl() {
        return getQrURLHttps(urlType) + urlPath;
    }

    @Override
    public boolean isNeedSaveAllCookie() {
        return true;
    }

}
