/*
 * Builds the XML body of a retry-logout request and reads the server's result code from the reply.
 * The constructor stores a user ID, a UUID and a scene ID. pack writes them under a RetryLogoutReq
 * root after a fixed version element. unPack scans the reply for a result element and stores its
 * resultCode attribute in the mResultCode field inherited from HttpRequest. getHostUrl returns the
 * endpoint fixed when the object was built.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SendLogOutInfoRequest extends HttpRequest {
    public static final String TAG_REQUESTNAME = "RetryLogoutReq";
    public static final String TAG_SCENEID = "sceneID";
    public static final String TAG_USERID = "userID";
    public static final String TAG_UUID = "uuid";
    public static final String TAG_VERSION = "version";
    private static final String TAG = "SendLogOutInfoRequest";
    /**
     * Set once per object by appending the retryLogout path to the HTTPS base URL from
     * HttpRequest; getHostUrl returns it unchanged.
     */
    private String mHostUrl = (getBaseURLHttps() + "/IDM/retryLogout");

    /**
     * UID
     */
    private String mUserId;

    private String msceneID;

    /**
     * UUID
     */
    private String mUuid;

    /**
     * The three values are kept as given with no checks, and pack reads them later.
     */
    public SendLogOutInfoRequest(String mUserId, String mUuid, String msceneID) {
        this.mUserId = mUserId;
        this.mUuid = mUuid;
        this.msceneID = msceneID;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer serializer = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            serializer = XMLPackUtil.createXmlSerializer(bos);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, TAG_VERSION, "51200");
            XMLPackUtil.setTextIntag(serializer, TAG_USERID, mUserId);
            XMLPackUtil.setTextIntag(serializer, TAG_UUID, mUuid);
            XMLPackUtil.setTextIntag(serializer, TAG_SCENEID, msceneID);
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            return bos.toString("UTF-8");
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String message) throws XmlPullParserException, IOException {
        // Pull-parses the reply until END_DOCUMENT and acts only on a START_TAG named result. If
        // the reply has no such element, mResultCode keeps whatever value it had before.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(message.getBytes("UTF-8"));
        int type = parser.getEventType();
        String name = null;
        while (XmlPullParser.END_DOCUMENT != type) {
            name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    if ("result".equals(name)) {
                        mResultCode =
                                NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }
                    default:
                        break;
            }
            // Advancing at the end of each pass means the event read by getEventType before the
            // loop is handled first.
            type = parser.next();
        }
    }

    /**
     * Get the request URL
     *
     * @return The request URL
     */
    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }
}
