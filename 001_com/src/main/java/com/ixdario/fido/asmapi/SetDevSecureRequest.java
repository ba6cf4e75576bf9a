/*
 * Builds and reads the XML exchange for a setDevSecure request sent over HTTPS. The constructor
 * stores the caller's identifiers, the device info and the application context. pack writes these
 * into a SetDevSecureReq document with a fixed version, the app ID and the current language code.
 * unPack copies the result code into the inherited fields and, when that code is nonzero, the
 * error code and description as well. getHostUrl returns the endpoint built from the base HTTPS
 * URL when the object is created.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SetDevSecureRequest extends HttpRequest {
    public Context appContext;

    /**
     * Field initializers run after super() and before the constructor body, so the base URL is
     * read once at construction.
     */
    public String setDevSecureUrl = getBaseURLHttps() + "/IUserDeviceMng/setDevSecure";

    public DeviceInfo deviceInfo;

    public String oprType;

    public String uuid;

    public String userId;

    public String serviceToken;

    /**
     * setDevSecure Construct
     * 
     * @param context context
     * @param uuid uuid
     * @param deviceInfo deviceInfo
     * @param oprType oprType
     * @param userID userId
     * @param serviceToken serviceToken
     */
    public SetDevSecureRequest(Context context, String uuid, DeviceInfo deviceInfo, String oprType, String userID,
            String serviceToken) {
        super();
        this.deviceInfo = deviceInfo;
        this.oprType = oprType;
        this.uuid = uuid;
        this.userId = userID;
        // The context must be non-null; only its application context is kept and used for the
        // language lookup in pack.
        this.appContext = context.getApplicationContext();
        this.serviceToken = serviceToken;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createFastXmlSerializer(stream);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "SetDevSecureReq");
            // Elements are written in call order, so the receiver sees version, uuid, userID,
            // serviceToken, appID, languageCode, an optional deviceInfo and then oprType.
            XMLPackUtil.setTextIntag(xml, "version", "60101");
            XMLPackUtil.setTextIntag(xml, "uuid", uuid);
            XMLPackUtil.setTextIntag(xml, "userID", userId);
            XMLPackUtil.setTextIntag(xml, "serviceToken", serviceToken);
            XMLPackUtil.setTextIntag(xml, "appID", HnAccountConstants.HNID_APPID);
            XMLPackUtil.setTextIntag(xml, "languageCode", BaseUtil.getLanguageCode(appContext));
            // A null deviceInfo leaves out the whole element rather than writing an empty one.
            if (deviceInfo != null) {
                xml.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(xml, deviceInfo);
                xml.endTag(null, "deviceInfo");
            }
            XMLPackUtil.setTextIntag(xml, "oprType", oprType);
            xml.endTag(null, "SetDevSecureReq");
            xml.endDocument();
            // The document is declared, serialized and read back as UTF-8, so the returned string
            // matches the declared encoding.
            return stream.toString("UTF-8");
        } finally {
            try {
                // An IOException from close is logged and swallowed, so it never replaces the
                // packed result or an earlier exception.
                stream.close();
            } catch (IOException e) {
                LogX.e(SetDevSecureRequest.class.getSimpleName(), "updataDeviceInfoRequest pack error", true);
            }
        }

    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        byte[] xmlResult = response.getBytes("UTF-8");
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xmlResult);
        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String nodeName = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                // The resultCode attribute of a result element sets mResultCode.
                if ("result".equals(nodeName)) {
                    mResultCode = NumberUtil.parseIntOrNegative(
                            parser.getAttributeValue(null, "resultCode"));
                }
                // errorCode and errorDesc are read only while mResultCode is nonzero; with the
                // result element first, a zero code skips them.
                if (mResultCode != 0) {
                    if ("errorCode".equals(nodeName)) {
                        // nextText consumes the element's text and stops on its end tag, and the
                        // next() below then moves past it.
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(nodeName)) {
                        mErrorDesc = parser.nextText();
                    }
                }
            }
            eventType = parser.next();
        }
    }

    @Override
    public String getHostUrl() {
        return setDevSecureUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }
}
