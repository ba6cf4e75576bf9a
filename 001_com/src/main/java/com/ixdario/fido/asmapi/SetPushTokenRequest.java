/*
 * Builds the authorised, session-bound HTTP request that sends a user's push tokens to the
 * setPushToken endpoint, and reads the server's reply. The constructor stores the user ID, token
 * list, user name, UUID and device info. pack later turns these fields into a SetPushTokenReq XML
 * body. unPack parses the response into the inherited result, error code and error description
 * fields, and getResultBundle adds the user name to the base result bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SetPushTokenRequest extends HttpRequest {

    /**
     * Each pair is one token: getFirst is the token value and getSecond its type.
     */
    public ArrayList<StringPair2> pushTokens;

    public DeviceInfo mDeviceInfo;

    public String uuid;

    public String userName;

    public String userId;

    /**
     * Written unchanged into the reqClientType element, because no shown code reassigns it.
     */
    public String reqClientType = "0";

    /**
     * Built when the instance is created, before the constructor body runs, and getHostUrl returns
     * it as the request address.
     */
    public String pushTokenUrl = getBaseURLHttps() + "/IUserInfoMng/setPushToken";

    /**
     * Sets the inherited authorisation and error-handling flags and stores the inputs that pack
     * serialises later.
     */
    public SetPushTokenRequest(String userId, ArrayList<StringPair2> pushTokens, String userName, String uuid, DeviceInfo deviceInfo) {
        setNeedAuthorize(true);
        setUserID(userId);
        this.pushTokens = pushTokens;
        this.userName = userName;
        this.mDeviceInfo = deviceInfo;
        this.uuid = uuid;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getHostUrl() {
        return pushTokenUrl;
    }

    @Override
    public Bundle getResultBundle() {
        // Adds userName to the base class's bundle so whoever handles the result can see which
        // user the call was for.
        Bundle bundle = super.getResultBundle();
        bundle.putString("userName", userName);
        return bundle;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * The value stored here is what pack writes into the userID element.
     */
    public void setUserID(String userID) {
        userId = userID;
    }

    /**
     * Writes the elements in a fixed order: version, userID, uuid, the optional token list,
     * reqClientType, languageCode, then the optional deviceInfo. The whole document is encoded as
     * UTF-8.
     */
    @Override
    public String pack() throws IllegalArgumentException,
            IllegalStateException, IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSerial = XMLPackUtil.createFastXmlSerializer(outStream);
            xmlSerial.startDocument("UTF-8", Boolean.TRUE);
            xmlSerial.startTag(null, "SetPushTokenReq");
            XMLPackUtil.setTextIntag(xmlSerial, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSerial, "userID", userId);
            XMLPackUtil.setTextIntag(xmlSerial, "uuid", uuid);
            // A null or empty list leaves out pushTokenInfoList entirely instead of writing an
            // empty element. For example, two pairs produce two pushTokenInfo children, each
            // holding pushToken and pushTokenType.
            if (pushTokens != null && pushTokens.size() > 0) {
                xmlSerial.startTag(null, "pushTokenInfoList");
                for (int i = 0; i < pushTokens.size(); i++) {
                    xmlSerial.startTag(null, "pushTokenInfo");
                    XMLPackUtil.setTextIntag(xmlSerial, "pushToken", pushTokens.get(i).getFirst());
                    XMLPackUtil.setTextIntag(xmlSerial, "pushTokenType", pushTokens.get(i).getSecond());
                    xmlSerial.endTag(null, "pushTokenInfo");
                }
                xmlSerial.endTag(null, "pushTokenInfoList");
            }
            XMLPackUtil.setTextIntag(xmlSerial, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(xmlSerial, "languageCode",
                    getLangCode(ApplicationContext.getInstance().getContext()));
            // Without device info the deviceInfo element is left out.
            if (mDeviceInfo != null) {
                xmlSerial.startTag(null, "deviceInfo");
                {
                    DeviceInfo.setDeviceInfoInTag(xmlSerial, mDeviceInfo);
                }
                xmlSerial.endTag(null, "deviceInfo");
            }
            xmlSerial.endTag(null, "SetPushTokenReq");

            xmlSerial.endDocument();

            String xml = outStream.toString("UTF-8");
            // Logs the full request body before returning it.
            LogX.d("ss", xml, true);

            return xml;
        } finally {
            // Closing runs whether serialising succeeded or threw; a failure to close is only
            // logged and does not replace the result or the original exception.
            try {
                outStream.close();
            } catch (IOException ex) {
                LogX.e("SetPushTokenRequest", "updataDeviceInfoRequest pack error", true);
            }
        }
    }

    @Override
    public void unPack(String soap) throws XmlPullParserException, IOException {
        byte[] databuf = soap.getBytes("UTF-8");
        XmlPullParser xmlPull = XMLPackUtil.createXmlPullParser(databuf);
        int event = xmlPull.getEventType();
        while (XmlPullParser.END_DOCUMENT != event) {
            // On events that are not tags the name can be null, so each test calls equals on the
            // literal instead.
            String datatmp = xmlPull.getName();

            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(datatmp)) {
                        // The resultCode attribute of the result element sets mResultCode.
                        mResultCode = NumberUtil.parseIntOrNegative(
                                xmlPull.getAttributeValue(null, "resultCode"));
                    }
                    // errorCode and errorDesc are read only after a non-zero result code has been
                    // set, so they are ignored if they appear before the result element.
                    if (mResultCode != 0) {
                        if ("errorCode".equals(datatmp)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(xmlPull.nextText());
                        } else if ("errorDesc".equals(datatmp)) {
                            mErrorDesc = xmlPull.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
            event = xmlPull.next();
        }
    }


}
