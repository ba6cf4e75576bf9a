/*
 * Holds the four query parameters of a login code — channel, client type, QR code and QR site id —
 * and builds an instance by parsing a URI string.
 */
package com.huawei.hwid.ui.extend.setting;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

public class BoxLoginCode {

    public static final String TAG = "BoxLoginCode";

    public static final String CODE_CHANNEL = "loginChannel";

    public static final String CODE_CLIENT_TYPE = "reqClientType";

    public static final String CODE_QRCODE = "qRCode";

    public static final String CODE_QRSITEID = "qrSiteID";

    public String channel;

    public String qrCode;

    public String reqClientType;

    public String qrSiteID;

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

    public BoxLoginCode(String channel, String reqClientType, String qrCode, String qrSiteID) {
        this.channel = channel;
        this.reqClientType = reqClientType;
        this.qrCode = qrCode;
        this.qrSiteID = qrSiteID;
    }

    public static BoxLoginCode parseFromCode(String stringCode) {
        if (TextUtils.isEmpty(stringCode)) {
            LogX.i(TAG, "parseFromCode got code is null", true);
            return null;
        }
        BoxLoginCode ret;
        Uri uri = Uri.parse(stringCode);
        try {
            String channel = uri.getQueryParameter(CODE_CHANNEL);
            String reqClientType = uri.getQueryParameter(CODE_CLIENT_TYPE);
            String qrCode = uri.getQueryParameter(CODE_QRCODE);
            String qrSiteID = uri.getQueryParameter(CODE_QRSITEID);
            ret = new BoxLoginCode(channel, reqClientType, qrCode, qrSiteID);
        } catch (UnsupportedOperationException e) {
            ret = null;
            LogX.e(TAG, "ParseFromCode UnsupportedOperationException " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            ret = null;
            LogX.e(TAG, "ParseFromCode Exception " + e.getClass().getSimpleName(), true);
        }
        return ret;
    }

}
