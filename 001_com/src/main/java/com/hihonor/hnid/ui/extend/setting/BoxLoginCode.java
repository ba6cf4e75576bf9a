/*
 * Parses a login code string as a URI into a value object. It reads four query parameters named by
 * the CODE_* constants, and the getters return them unchanged. Empty input yields null. A
 * parameter missing from the query becomes a null field. Any exception during parsing is logged
 * and yields null.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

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

    public BoxLoginCode(String channel, String reqClientType, String qrCode, String qrSiteID) {
        this.channel = channel;
        this.reqClientType = reqClientType;
        this.qrCode = qrCode;
        this.qrSiteID = qrSiteID;
    }

    public static BoxLoginCode parseFromCode(String code) {
        BoxLoginCode boxLoginCode = null;
        if (TextUtils.isEmpty(code)) {
            LogX.i(TAG, "parseFromCode got code is null", true);
            return null;
        }
        Uri uri = Uri.parse(code);
        try {
            boxLoginCode = new BoxLoginCode(uri.getQueryParameter("loginChannel"), uri.getQueryParameter("reqClientType"), uri.getQueryParameter(CODE_QRCODE), uri.getQueryParameter(CODE_QRSITEID));
            return boxLoginCode;
        } catch (UnsupportedOperationException e) {
            LogX.e(TAG, "ParseFromCode UnsupportedOperationException " + e.getClass().getSimpleName(), true);
            return boxLoginCode;
        } catch (Exception e) {
            LogX.e(TAG, "ParseFromCode Exception " + e.getClass().getSimpleName(), true);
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
