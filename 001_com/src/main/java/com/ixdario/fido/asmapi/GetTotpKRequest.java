/*
 * HTTP request that fetches a totpK value and its timeStep from the getTotpK endpoint. pack
 * serializes a GetTotpKReq XML body from the service token, uuid, client type, language and
 * optional device info. unPack reads the reply into the inherited result and error fields, or into
 * totpKey and timeStep, and getResultBundle hands these back to the caller. The constructor
 * settings and isNeedUseSession mark it as an authorized, session-using call whose error codes all
 * go to the UI handler.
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

public class GetTotpKRequest extends HttpRequest {
    public DeviceInfo deviceInfo;
    public String reqClientType = "0";
    /**
     * Built during construction from getBaseURLHttps() plus the fixed path; getHostUrl returns
     * this value unchanged.
     */
    public String requestUrl = getBaseURLHttps() + "/IUserInfoMng/getTotpK";
    public String serviceToken;
    public String timeStep;
    public String totpKey;
    public String uuid;

    public GetTotpKRequest(String serviceToken, String uuid, DeviceInfo deviceInfo) {
        setNeedAuthorize(true);
        this.deviceInfo = deviceInfo;
        this.uuid = uuid;
        this.serviceToken = serviceToken;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getHostUrl() {
        return this.requestUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        // An empty or null totpKey becomes "" and never reaches HnIdEncrypter.keepPlain; timeStep
        // is copied as is and stays null if the reply lacked it.
        resultBundle.putString("totpK", TextUtils.isEmpty(this.totpKey) ? "" : HnIdEncrypter.keepPlain(this.totpKey));
        resultBundle.putString("timeStep", this.timeStep);
        return resultBundle;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer createFastXmlSerializer = XMLPackUtil.createFastXmlSerializer(byteArrayOutputStream);
            createFastXmlSerializer.startDocument("UTF-8", true);
            createFastXmlSerializer.startTag(null, "GetTotpKReq");
            XMLPackUtil.setTextIntag(createFastXmlSerializer, "version", "60101");
            XMLPackUtil.setTextIntag(createFastXmlSerializer, "uuid", this.uuid);
            XMLPackUtil.setTextIntag(createFastXmlSerializer, "serviceToken", HnIdEncrypter.keepRaw(this.serviceToken));
            XMLPackUtil.setTextIntag(createFastXmlSerializer, "appID", HnAccountConstants.HONOR_ACCOUNT_TYPE);
            XMLPackUtil.setTextIntag(createFastXmlSerializer, "reqClientType", this.reqClientType);
            XMLPackUtil.setTextIntag(createFastXmlSerializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            // The deviceInfo element is written only when device info was given; otherwise it is
            // left out of the body entirely.
            if (this.deviceInfo != null) {
                createFastXmlSerializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(createFastXmlSerializer, this.deviceInfo);
                createFastXmlSerializer.endTag(null, "deviceInfo");
            }
            createFastXmlSerializer.endTag(null, "GetTotpKReq");
            createFastXmlSerializer.endDocument();
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            // A close failure is only logged, so a successfully packed string is still returned.
            try {
                byteArrayOutputStream.close();
            } catch (IOException unused) {
                LogX.e("GetTotpkRequest", "updataDeviceInfoRequest pack error", true);
            }
        }
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        // The reply is parsed from its UTF-8 bytes, and every event up to END_DOCUMENT is visited,
        // but only START_TAG events are acted on.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next()) {
            String name = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if ("result".equals(name)) {
                    // resultCode comes from an attribute of the result element, not from its text.
                    this.mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                // The branch is chosen per tag from the result code read so far, so the result
                // element must come before the others: totpK and timeStep are kept only while the
                // code is 0, and errorCode and errorDesc only while it is not.
                if (this.mResultCode == 0) {
                    if ("totpK".equals(name)) {
                        this.totpKey = parser.nextText();
                    } else if ("timeStep".equals(name)) {
                        this.timeStep = parser.nextText();
                    }
                } else if ("errorCode".equals(name)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    this.mErrorDesc = parser.nextText();
                }
            }
        }
    }
}
