/*
 * Sends a retry-logout request as XML to the /IDM/retryLogout path and reads the numeric result
 * code from the reply. pack writes version, userID, uuid and sceneID under one RetryLogoutReq
 * element; unPack sets mResultCode from the result element's resultCode attribute.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class RetryLogoutRequest extends HttpRequest {
    private static final String TAG = "SendLogOutInfoRequest";
    /**
     * Built once when the object is created, from getBaseURLHttps() at that moment.
     */
    public String retryLogoutUrl = getBaseURLHttps() + "/IDM/retryLogout";
    public String userId;
    public String uuid;
    public String sceneId;

    public RetryLogoutRequest(String userId, String uuid, String sceneId) {
        this.userId = userId;
        this.uuid = uuid;
        this.sceneId = sceneId;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // The stream is closed in finally whether serialization succeeds or throws; a close
        // failure is only logged, so the XML string or the original exception still propagates.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "RetryLogoutReq");
            // Element order is fixed: version, userID, uuid, sceneID.
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "uuid", uuid);
            XMLPackUtil.setTextIntag(serializer, "sceneID", sceneId);
            serializer.endTag(null, "RetryLogoutReq");
            serializer.endDocument();
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }


    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {

        // The reply is parsed as UTF-8 and every event is scanned up to END_DOCUMENT; if several
        // result elements appear, the last one's resultCode wins.
        XmlPullParser xmlParser = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));
        int eventType = xmlParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String nodeName = xmlParser.getName();

            if ((XmlPullParser.START_TAG == eventType) && "result".equals(nodeName)) {
                mResultCode = NumberUtil.parseIntOrNegative(xmlParser.getAttributeValue(null, "resultCode"));
            }
            eventType = xmlParser.next();
        }
    }

    @Override
    public String getHostUrl() {
        return retryLogoutUrl;
    }

    @Override
    public String getLangCode(Context ctx) {
        return BaseUtil.getLanguageCode(ctx);
    }
}
