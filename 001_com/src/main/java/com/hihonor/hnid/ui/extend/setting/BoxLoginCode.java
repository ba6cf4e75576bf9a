package com.hihonor.hnid.ui.extend.setting;

import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * Holds the four query parameters read from a box login code URI.
 */
public class BoxLoginCode {
    public static final String CODE_CHANNEL = "loginChannel";
    public static final String CODE_CLIENT_TYPE = "reqClientType";
    public static final String CODE_QRCODE = "qRCode";
    public static final String CODE_QRSITEID = "qrSiteID";
    private static final String TAG = "BoxLoginCode";
    private String channel;
    private String qrCode;
    private String qrSiteID;
    private String reqClientType;

    public BoxLoginCode(String str, String str2, String str3, String str4) {
        channel = str;
        reqClientType = str2;
        qrCode = str3;
        qrSiteID = str4;
    }

    /**
     * Returns null for null or empty input. Missing parameters leave null fields.
     */
    public static BoxLoginCode parseFromCode(String str) {
        BoxLoginCode boxLoginCode = null;
        if (TextUtils.isEmpty(str)) {
            LogX.i(TAG, "parseFromCode got code is null", true);
            return null;
        }
        Uri parse = Uri.parse(str);
        try {
            // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
            // "mailto:x?qRCode=1", and null is returned then.
            boxLoginCode = new BoxLoginCode(parse.getQueryParameter("loginChannel"), parse.getQueryParameter("reqClientType"), parse.getQueryParameter(CODE_QRCODE), parse.getQueryParameter(CODE_QRSITEID));
            return boxLoginCode;
        } catch (UnsupportedOperationException e) {
            LogX.e(TAG, "ParseFromCode UnsupportedOperationException " + e.getClass().getSimpleName(), true);
            return boxLoginCode;
        } catch (Exception e2) {
            LogX.e(TAG, "ParseFromCode Exception " + e2.getClass().getSimpleName(), true);
            return boxLoginCode;
        }
    }

    public String getChannel() {
        return channel;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQrSiteID() {
        return qrSiteID;
    }

    public String getReqClientType() {
        return reqClientType;
    }
}
