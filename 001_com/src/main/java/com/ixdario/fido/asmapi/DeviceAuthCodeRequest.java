/*
 * Sends a get-device-auth-code request as XML and collects the three values of a successful
 * answer. pack writes the version, the operation type, the login status, the token when signed in,
 * the device id and type and the language code. unPack reads the result code, then either the
 * answer values (code 0) or the error code and text. getResultBundle adds the answer values to the
 * inherited bundle once unPack has run.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Asks the server for a device auth code for the self-service page (WebViewSelfServiceActivity's AuthHandler):
 * the page's operation type, whether a signed-in account asks ("1", with its token) or not ("0"), and the device.
 * The answer's devAuthCode, encryptKey and randomID go into the result bundle, where SelfServiceProxy reads them
 * to build the page's encrypted parameters.
 */
public class DeviceAuthCodeRequest extends HttpRequest {
    private static final String TAG = "DeviceAuthCodeRequest";

    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/getDevAuthCode";

    /**
     * Kept for pack, which derives the device id and type from it.
     */
    private final Context context;

    private final String oprType;

    private final String loginFlag;

    private final String token;

    /**
     * Filled by unPack only under a zero result code; otherwise they stay null.
     */
    private String devAuthCode;

    private String encryptKey;

    private String randomId;

    public DeviceAuthCodeRequest(Context context, String oprType, String loginFlag, String token) {
        this.context = context;
        this.oprType = oprType;
        this.loginFlag = loginFlag;
        this.token = token;
        setIsUIHandlerAllErrCode(true);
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
    public Bundle getResultBundle() {
        // Meant to be read after unPack. After a failed or incomplete answer, the three keys are
        // present with null values.
        Bundle bundle = super.getResultBundle();
        bundle.putString("devAuthCode", devAuthCode);
        bundle.putString("encryptKey", encryptKey);
        bundle.putString("randomID", randomId);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "GetDevAuthCodeReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "oprType", oprType);
            XMLPackUtil.setTextIntag(xml, "loginStatus", loginFlag);
            // The token goes out only when loginFlag is exactly "1" and a token exists. With "0",
            // or with "1" and an empty token, the request has no token element.
            if ("1".equals(loginFlag) && !TextUtils.isEmpty(token)) {
                XMLPackUtil.setTextIntag(xml, "token", token);
            }
            XMLPackUtil.setTextIntag(xml, "deviceID", TerminalInfo.getGdprUnitedId(context));
            // The device type is looked up from the same united id that is written as deviceID, so
            // both elements describe one device.
            XMLPackUtil.setTextIntag(xml, "deviceType", TerminalInfo.getGdprUnitedType(context,
                TerminalInfo.getGdprUnitedId(context)));
            // The language comes from the application context, while the device fields use the
            // constructor's context.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "GetDevAuthCodeReq");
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
        // Only start tags are examined. nextText consumes the element's text and stops on its end
        // tag, after which next() continues.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // The branch depends on the result code read so far. With 0, answer elements are read
            // and error elements are ignored. With any other code, only errorCode and errorDesc
            // are read, so a failed reply leaves the three answer fields null.
            if (mResultCode == 0) {
                if ("devAuthCode".equals(name)) {
                    devAuthCode = parser.nextText();
                } else if ("encryptKey".equals(name)) {
                    encryptKey = parser.nextText();
                } else if ("randomID".equals(name)) {
                    randomId = parser.nextText();
                }
            } else if ("errorCode".equals(name)) {
                mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("errorDesc".equals(name)) {
                mErrorDesc = parser.nextText();
            }
        }
    }
}
