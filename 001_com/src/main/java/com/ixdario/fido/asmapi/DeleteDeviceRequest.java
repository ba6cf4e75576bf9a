/*
 * Builds the XML body of a delete-device call and reads the server's XML reply into the inherited
 * result and error fields. pack writes the version, the user id, the optional password and id
 * token, the device info and the language code. unPack sets mResultCode from the result element
 * and, when that code is nonzero, the error code and text. The host path is fixed when the object
 * is built.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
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

/**
 * Removes a trusted device from the account. The password (or the id token of a verified session)
 * proves that the owner asks; the device goes as its device info element.
 */
public class DeleteDeviceRequest extends HttpRequest {
    private static final String TAG = "DeleteDeviceRequest";

    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/delDevice";

    private String password;

    private String userId;

    private DeviceInfo deviceInfo;

    private String idToken;

    public DeleteDeviceRequest(Context context, String password, String userId, DeviceInfo deviceInfo, String idToken) {
        this.password = password;
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        this.idToken = idToken;
        setIsUIHandlerAllErrCode(true);
        setNeedAuthorize(true);
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "DelDeviceReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userID", userId);
            // Each proof is written only when non-empty, so a request may carry the password, the
            // id token, both or neither.
            if (!TextUtils.isEmpty(password)) {
                XMLPackUtil.setTextIntag(xml, "password", password);
            }
            if (!TextUtils.isEmpty(idToken)) {
                XMLPackUtil.setTextIntag(xml, "idToken", idToken);
            }
            DeviceInfo.setDeviceInfoInTag(xml, deviceInfo);
            // The language comes from the application context, not from the context passed to the
            // constructor.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "DelDeviceReq");
            xml.endDocument();
            return out.toString("UTF-8");
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        // Walks every event up to the end of the document and looks only at start tags. nextText
        // below leaves the parser on the matching end tag, so the loop's next() continues after
        // that element.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // This is tested at every tag, so errorCode and errorDesc are taken only when the
            // result code held at that point is nonzero. With result code 0 they are ignored.
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            }
        }
    }
}
