/*
 * Builds and reads the XML for a request to the cleanSecurityCode endpoint under the HTTPS base
 * URL. The constructor marks the request as needing authorization, and isNeedUseSession asks for
 * the session. pack writes the version, language, user ID, client type and optional device info
 * into a CleanSecurityCodeReq document. unPack reads the result code from the reply and, when it
 * is non-zero, the error code and description, storing them in the inherited result fields.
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

public class CleanSecurityCodeRequest extends HttpRequest {

    public String userId;
    /**
     * Client type sent unchanged in every packed request.
     */
    public String reqClientType = "7";
    public DeviceInfo deviceInfo;
    /**
     * Evaluated when the object is constructed, so this request keeps the base URL in effect at
     * that time.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/cleanSecurityCode";

    public CleanSecurityCodeRequest(String userId, DeviceInfo deviceInfo) {
        super();
        // Authorization is required, and the inherited flag set below makes the UI side handle
        // every error code.
        setNeedAuthorize(true);
        this.userId = userId;
        this.deviceInfo = deviceInfo;

        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serizlizer = XMLPackUtil.createFastXmlSerializer(byteArrayOutputStream);
            // Declares UTF-8 with standalone set, which matches the UTF-8 decoding of the buffer
            // at the end.
            serizlizer.startDocument("UTF-8", true);
            serizlizer.startTag(null, "CleanSecurityCodeReq");
            XMLPackUtil.setTextIntag(serizlizer, "version", "60101");
            XMLPackUtil.setTextIntag(serizlizer, "languageCode",
                    getLangCode(ApplicationContext.getInstance().getContext()));
            XMLPackUtil.setTextIntag(serizlizer, "userID", userId);
            XMLPackUtil.setTextIntag(serizlizer, "reqClientType", reqClientType);
            // Without device info the deviceInfo element is left out entirely rather than written
            // empty.
            if (null != deviceInfo) {
                serizlizer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serizlizer, deviceInfo);
                serizlizer.endTag(null, "deviceInfo");
            }
            serizlizer.endTag(null, "CleanSecurityCodeReq");
            serizlizer.endDocument();
            // Converted before the finally block closes the stream, so the returned text is
            // already complete.
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            // 手动释放资源
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogX.e("CleanSecurityCodeRequest", "updataDeviceInfoRequest pack error", true);
            }
        }
    }

    @Override
    public void unPack(String xmlStr) throws XmlPullParserException, IOException {
        // The reply string is encoded as UTF-8 bytes for the pull parser; a null xmlStr throws
        // here.
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(xmlStr.getBytes("UTF-8"));
        int eventType = xmlPullParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tag = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tag)) {
                        // The resultCode attribute of the result element is parsed with
                        // NumberUtil.parseIntOrNegative and decides whether the error elements are
                        // read.
                        mResultCode = NumberUtil.parseIntOrNegative(xmlPullParser.getAttributeValue(null, "resultCode"));
                    }

                    // if it is not success, then parse error code
                    if (0 != mResultCode) {
                        // The check uses mResultCode as it stands when the tag is reached. Error
                        // elements that come before the result element are read only if the field
                        // already holds a non-zero value. With resultCode 0 they are ignored.
                        if ("errorCode".equals(tag)) {
                            // nextText moves the parser to the element's end tag, and the loop's
                            // next call continues from there.
                            mErrorCode = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
                        } else if ("errorDesc".equals(tag)) {
                            mErrorDesc = xmlPullParser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Advances once per pass until END_DOCUMENT ends the loop.
            eventType = xmlPullParser.next();
        }
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    /**
     * the result bundle
     *
     * @return Bundle
     */
    @Override
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    /**
     * <br> Description:获取语言码<br>
     *
     * @param context
     * @return String
     */
    @Override
    public String getLangCode(Context context) {
        // Delegates to BaseUtil for the given context; pack passes in the application context.
        return BaseUtil.getLanguageCode(context);
    }
}
