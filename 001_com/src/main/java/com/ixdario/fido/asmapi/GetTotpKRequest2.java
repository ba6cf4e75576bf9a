/*
 * Describes the authorized, session-using request that fetches totpK and timeStep. pack()
 * serializes the uuid, service token, client type, language and optional device info into a
 * GetTotpKReq XML body. unPack() reads the reply: first the result code, then either those two
 * values or the error code and description. getResultBundle() adds the two values to the inherited
 * result bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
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

public class GetTotpKRequest2 extends HttpRequest {
    public String uuid;
    public String serviceToken;
    public String reqClientType = "0";
    /**
     * Computed during field initialization, after the superclass constructor has run; getHostUrl
     * returns it unchanged.
     */
    public String totpUrl = getBaseURLHttps() + "/IUserInfoMng/getTotpK";
    public DeviceInfo deviceInfo;

    public String totpK;

    public String timeStep;

    public GetTotpKRequest2(String mSt, String mUuid, DeviceInfo mDeviceInfo) {
        setNeedAuthorize(true);
        deviceInfo = mDeviceInfo;
        uuid = mUuid;
        serviceToken = mSt;
        setIsUIHandlerAllErrCode(true); // don't handler any error code
    }

    @Override
    public String getHostUrl() {
        return this.totpUrl;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(output);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "GetTotpKReq");

            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "uuid", uuid);
            // The token passes through HnIdEncrypter.keepRaw before being written; version and
            // appID are fixed values.
            XMLPackUtil.setTextIntag(serializer, "serviceToken", HnIdEncrypter.keepRaw(serviceToken));
            XMLPackUtil.setTextIntag(serializer, "appID", HnAccountConstants.HONOR_ACCOUNT_TYPE);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(serializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));

            // With no DeviceInfo the deviceInfo element is left out entirely rather than written
            // empty.
            if (null != deviceInfo) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
                serializer.endTag(null, "deviceInfo");
            }

            serializer.endTag(null, "GetTotpKReq");
            serializer.endDocument();
            return output.toString("UTF-8");
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                LogX.e("GetTotpkRequest", "updataDeviceInfoRequest pack error", true);
            }
        }
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        int eventType = parser.getEventType();

        // Single pass over the events: only start tags are acted on, and nextText moves the parser
        // to the matching end tag before next() is called.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String name = parser.getName();

            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(name)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser
                                .getAttributeValue(null, "resultCode"));
                    }
                    // Evaluated on every start tag with the current mResultCode, so the result
                    // element must come before the payload for its code to steer it. With
                    // resultCode="0", totpK and timeStep are stored; with resultCode="1", the same
                    // document fills errorCode and errorDesc instead.
                    if (0 == mResultCode) {
                        if ("totpK".equals(name)) {
                            totpK = parser.nextText();
                        } else if ("timeStep".equals(name)) {
                            timeStep = parser.nextText();
                        }
                    } else {
                        if ("errorCode".equals(name)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(name)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
            }
            eventType = parser.next();
        }
    }

    @Override
    public Bundle getResultBundle() {
        // An empty or null totpK is stored as an empty string, otherwise as passed through
        // HnIdEncrypter.keepPlain; timeStep is stored as received and may be null.
        Bundle rspBundle = super.getResultBundle();
        rspBundle.putString("totpK",
                TextUtils.isEmpty(totpK) ? "" : HnIdEncrypter.keepPlain(totpK));
        rspBundle.putString("timeStep", timeStep);
        return rspBundle;
    }

}
