/*
 * Builds a QrCodeScanNoticeReq XML body from the scanned code, the user's id, site, service token
 * and app id, and sends it to the qrCodeScanNotice path. It then reads the reply's result code,
 * followed by either the confirm expiry and TV app id or the error code and description. The
 * framework calls pack for the body and unPack for the reply, and getResultBundle then hands the
 * parsed values to the caller. The request asks for authorization and a session, and leaves every
 * error code to the UI handler.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Tells the server that a signed-in phone scanned a QR code (QrCodeScanNoticeReq). On success it
 * reads the confirm expiry time and the TV app ID; on failure the error code and description.
 * The current form of the older version's SetQrCodeScanNoticeRequest.
 */
public class QrCodeScanNoticeRequest extends HttpRequest {
    private static final String TAG = "QrCodeScanNoticeRequest";

    /**
     * Built when the request is created, so it uses the base address that getBaseURLHttps gives at
     * that moment.
     */
    private final String url = getBaseURLHttps() + "/IUserInfoMng/qrCodeScanNotice";

    private final String reqClientType;

    private final String qrCode;

    private final String userId;

    private final int siteId;

    private final String serviceToken;

    private final String appId;

    private final String qrSiteId;

    /**
     * Stays 0 unless a reply with result code 0 carries the comfirmExpiredTime tag; tvAppId
     * likewise stays null without its tag.
     */
    private int comfirmExpiredTime;

    private String tvAppId;

    /**
     * qrSiteId is optional: null or empty leaves its tag out of the request.
     */
    public QrCodeScanNoticeRequest(String qrCode, String reqClientType, String userId, int siteId,
        String serviceToken, String appId, String qrSiteId) {
        setNeedAuthorize(true);
        this.qrCode = qrCode;
        this.reqClientType = reqClientType;
        this.userId = userId;
        this.siteId = siteId;
        this.serviceToken = serviceToken;
        this.appId = appId;
        this.qrSiteId = qrSiteId;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(out);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "QrCodeScanNoticeReq");
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(serializer, "qrCode", qrCode);
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "siteID", String.valueOf(siteId));
            XMLPackUtil.setTextIntag(serializer, "serviceToken", serviceToken);
            XMLPackUtil.setTextIntag(serializer, "appID", appId);
            // TextUtils.isEmpty is true for both null and "", so either value leaves the qrSiteID
            // tag out.
            if (!TextUtils.isEmpty(qrSiteId)) {
                XMLPackUtil.setTextIntag(serializer, "qrSiteID", qrSiteId);
            }
            // The language comes from the app-wide context, not from a context passed to the
            // request.
            XMLPackUtil.setTextIntag(serializer, "languageCode",
                getLangCode(ApplicationContext.getInstance().getContext()));
            serializer.endTag(null, "QrCodeScanNoticeReq");
            serializer.endDocument();
            return out.toString("UTF-8");
        } finally {
            // Closing a ByteArrayOutputStream does nothing, and a close error is only logged, so
            // the body built above is still returned.
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, "pack close error", true);
            }
        }
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tagName = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if ("result".equals(tagName)) {
                    mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                // The result element comes first: its code picks the success or the error tags.
                if (mResultCode == 0) {
                    // Example: <result resultCode="0"> followed by
                    // <comfirmExpiredTime>300</comfirmExpiredTime> and <tvAppID>abc</tvAppID> sets
                    // comfirmExpiredTime to 300 and tvAppId to "abc". With resultCode="1" those
                    // tags are skipped, and only errorCode and errorDesc are read.
                    if ("comfirmExpiredTime".equals(tagName)) {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so the next() below moves past the whole element.
                        comfirmExpiredTime = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("tvAppID".equals(tagName)) {
                        tvAppId = parser.nextText();
                    }
                } else {
                    if ("errorCode".equals(tagName)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(tagName)) {
                        mErrorDesc = parser.nextText();
                    }
                }
            }
            eventType = parser.next();
        }
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String getHostUrl() {
        return url;
    }

    @Override
    public Bundle getResultBundle() {
        // Adds the two reply values to the base result; the caller reads them under these keys,
        // and tvAppID is null when the reply lacked it.
        Bundle bundle = super.getResultBundle();
        bundle.putInt("comfirmExpiredTime", comfirmExpiredTime);
        bundle.putString("tvAppID", tvAppId);
        return bundle;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }
}
