/*
 * Builds the XML body of the set-two-step-verify call and reads one value back from the reply.
 * Every field arrives through the constructor. pack writes the fields under SetTwoStepVerifyReq
 * with a fixed version and client type and a nested deviceInfo element. unPack walks the reply to
 * fill mResultCode. The endpoint is fixed when the object is built.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Turns the account's two-step verification on or off (SetTwoStepVerify; the older version's
 * SetTwoStepVerifyRequest): the user, the device, and the key that proves the check (an auth-code free key, else
 * the risk free key). Only the reply's result code is read.
 */
public class TwoStepVerifyRequest extends HttpRequest {
    private static final String TAG = "TwoStepVerifyRequest";

    /**
     * Evaluated once, at construction, from getBaseURLHttps, so getHostUrl returns that same
     * string for the object's life.
     */
    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/setTwoStepVerify";

    private String userId;

    private String uuid;

    private DeviceInfo deviceInfo;

    private String languageCode;

    private String forceTwoStepVerify;

    private String authCodeFreeKey;

    private String idToken;

    private String riskFreeKey;

    public TwoStepVerifyRequest(String userId, String uuid, DeviceInfo deviceInfo, String languageCode,
            String forceTwoStepVerify, String authCodeFreeKey, String idToken, String riskFreeKey) {
        this.userId = userId;
        this.uuid = uuid;
        this.deviceInfo = deviceInfo;
        this.languageCode = languageCode;
        this.forceTwoStepVerify = forceTwoStepVerify;
        this.authCodeFreeKey = authCodeFreeKey;
        this.idToken = idToken;
        this.riskFreeKey = riskFreeKey;
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    /**
     * The body carries the language code it was given.
     */
    @Override
    public String getLangCode(Context context) {
        return null;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "SetTwoStepVerifyReq");
            XMLPackUtil.setTextIntag(xml, "version", "51200");
            XMLPackUtil.setTextIntag(xml, "userID", userId);
            XMLPackUtil.setTextIntag(xml, "forceTwoStepVerify", forceTwoStepVerify);
            // The auth-code free key is always written, and the risk free key only when the
            // auth-code free key is null or empty. For example, authCodeFreeKey "" with
            // riskFreeKey "k" sends both tags, while authCodeFreeKey "a" drops riskFreeKey. A null
            // riskFreeKey is written as "".
            XMLPackUtil.setTextIntag(xml, "authCodeFreeKey", authCodeFreeKey);
            if (TextUtils.isEmpty(authCodeFreeKey)) {
                XMLPackUtil.setTextIntag(xml, "riskFreeKey", riskFreeKey == null ? "" : riskFreeKey);
            }
            XMLPackUtil.setTextIntag(xml, "idToken", idToken);
            XMLPackUtil.setTextIntag(xml, "uuid", uuid);
            XMLPackUtil.setTextIntag(xml, "languageCode", languageCode);
            XMLPackUtil.setTextIntag(xml, "clientType", "1");
            // deviceInfo must not be null here, because its four fields are read without a check.
            xml.startTag(null, "deviceInfo");
            XMLPackUtil.setTextIntag(xml, "deviceID", deviceInfo.getDeviceID());
            XMLPackUtil.setTextIntag(xml, "deviceType", deviceInfo.getDeviceType());
            XMLPackUtil.setTextIntag(xml, "terminalType", deviceInfo.getTerminalType());
            XMLPackUtil.setTextIntag(xml, "deviceAliasName", deviceInfo.getDeviceAliasName());
            xml.endTag(null, "deviceInfo");
            xml.endTag(null, "SetTwoStepVerifyReq");
            xml.endDocument();
            // The body is read out before the finally block closes the stream.
            return out.toString("UTF-8");
        } finally {
            // A failure to close is only logged and does not stop the body from being returned.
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
        // Every event is visited up to the end of the document. If the reply held several result
        // elements, the last one's resultCode would win; a reply without one leaves mResultCode as
        // it was.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "result".equals(parser.getName())) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
        }
    }
}
