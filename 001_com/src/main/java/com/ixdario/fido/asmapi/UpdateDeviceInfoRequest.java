/*
 * Authorized HTTP request that sends a user's device information to the updDeviceInfo endpoint as
 * XML and reads back the outcome. The constructor stores the user ID and device info; pack
 * serializes them with fixed version and client type values plus the current language code, and
 * unPack parses the response into the inherited result code, error code and error description.
 * pack reads userId and deviceInfo when it runs, so setters called after construction change the
 * body sent.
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * pd update device info httprequest.
 *
 */

public class UpdateDeviceInfoRequest extends HttpRequest {

    public String userId;

    public String reqClientType = "7";

    public DeviceInfo deviceInfo;
    /**
     * Built during field initialization from getBaseURLHttps, so the base URL is read once when
     * the object is created and getHostUrl just returns it.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserDeviceMng/updDeviceInfo";


    public UpdateDeviceInfoRequest(String userID, DeviceInfo deviceInfo, Bundle param) {

        this.setNeedAuthorize(true);
        this.setUserID(userID);
        this.setDeviceInfo(deviceInfo);
        addUIHandlerErrorCode(70002013);
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * getHostUrl
     *
     * @return hostUrl
     */
    @Override
    public String getHostUrl() {
        return this.hostUrl;
    }

    @Override
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream bos;
        bos = new ByteArrayOutputStream();
        XmlSerializer serializer;
        try {
            serializer = XMLPackUtil.createFastXmlSerializer(bos);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "UpdDeviceInfoReq");
            //version
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            // userID
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            // reqClientType
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientType);
            //languageCode
            XMLPackUtil.setTextIntag(serializer, "languageCode",
                    getLangCode(ApplicationContext.getInstance().getContext()));

            // When no device info is set, the deviceInfo element is left out entirely rather than
            // written empty.
            if (deviceInfo != null) {
                /** 不为空的时候设置传输*/
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setupdateDeviceInfoInTag(serializer, deviceInfo);
                serializer.endTag(null, "deviceInfo");
            }
            serializer.endTag(null, "UpdDeviceInfoReq");
            serializer.endDocument();
            // The string is built before the finally block closes the stream; closing a
            // ByteArrayOutputStream does not affect its buffer.
            return bos.toString("UTF-8");
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                // A close failure is only logged, so it never replaces the returned string or an
                // exception already thrown from the try block.
                LogX.e("UpdDeviceInfoRequest", "updataDeviceInfoRequest pack error", true);
            }
        }
    }

    public final void setUserID(String userID) {

        this.userId = userID;
    }

    @Override
    public void unPack(String resp) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(resp.getBytes("UTF-8"));
        String tag;
        int event = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != event) {
            tag = parser.getName();
            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tag)) {
                        // The result code is taken from the resultCode attribute of the result
                        // element, not from its text.
                        mResultCode = NumberUtil.parseIntOrNegative(
                                parser.getAttributeValue(null, "resultCode"));
                    }
                    // While mResultCode is 0, errorCode and errorDesc elements are ignored; any
                    // other value lets those later tags fill mErrorCode and mErrorDesc.
                    if (0 == mResultCode) {
                        break;
                    }
                    if ("errorCode".equals(tag)) {
                        // nextText consumes the element's text and leaves the parser on its end
                        // tag, which the following parser.next call steps past.
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(tag)) {
                        mErrorDesc = parser.nextText();
                    }
                    break;
                default:
                    break;
            }
            event = parser.next();
        }

    }
}
