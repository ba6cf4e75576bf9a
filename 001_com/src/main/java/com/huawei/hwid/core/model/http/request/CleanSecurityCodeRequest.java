/*
 * Asks the server to clear a user's security code, as a request that needs authorization and uses
 * a session. pack writes the user ID, client type "7", the current language code and, when
 * present, nested device info. unPack records only the result code and, when that code is nonzero,
 * the error code and description. getResultBundle adds nothing, so callers receive only what the
 * base class supplies.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.util.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CleanSecurityCodeRequest extends HttpRequest {
    private static final String LOG_TAG = "CleanSecurityCodeRequest";
    private static final String TAG_LANGUAGE_CODE = "languageCode";
    private static final String TAG_REQCLIENT_TYPE = "reqClientType";
    private static final String TAG_REQUESTNAME = "CleanSecurityCodeReq";
    private static final String TAG_USERID = "userID";
    /**
     * Fixed client type, the same value ChkReRegisterRequest sends.
     */
    private String mReqClientType = "7";

    private String mHostUrl = (getBaseURLHttps() + "/IUserInfoMng/cleanSecurityCode");

    private DeviceInfo mDeviceInfo;

    private String mUserID;

    public CleanSecurityCodeRequest(String userID, DeviceInfo deviceInfo) {
        // Asks the base class to treat this request as authorized; isNeedUseSession below also
        // returns true.
        setNeedAuthorize(true);
        this.mUserID = userID;
        this.mDeviceInfo = deviceInfo;
        // Passes true to the base class's flag for handling all error codes, so no single codes
        // are registered here.
        setIsUIHandlerAllErrCode(true);
    }

    public Bundle getResultBundle() {
        Bundle localBundle = super.getResultBundle();
        return localBundle;
    }

    public String getHostUrl() {
        return this.mHostUrl;
    }

    protected String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        try {
            // This request uses createFastXmlSerializer, while the other requests in this package
            // call createXmlSerializer.
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(fos);
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            // The language is looked up from the application context when pack runs.
            XMLPackUtil.setTextIntag(serializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            XMLPackUtil.setTextIntag(serializer, "userID", this.mUserID);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", this.mReqClientType);
            // Without device info the deviceInfo element is left out entirely. Otherwise its
            // fields are written between the opening and closing tags.
            if (this.mDeviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, this.mDeviceInfo);
                serializer.endTag(null, "deviceInfo");
            }
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            String xml = fos.toString("UTF-8");
            return xml;
        } finally {
            try {
                // A close failure is only logged, and the XML string built in the try block is
                // still returned.
                fos.close();
            } catch (IOException e2) {
                LogX.e(LOG_TAG, "updataDeviceInfoRequest pack error", true);
            }
        }
    }

    protected void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        // The loop runs until END_DOCUMENT (1). The switch has no default case, so events other
        // than START_DOCUMENT (0) and START_TAG (2) simply advance the parser.
        while (1 != eventType) {
            String nodeName = parser.getName();
            switch (eventType) {
                case 0:
                    break;
                case 2:
                    if ("result".equals(nodeName)) {
                        this.mResultCode = NumberUtil.parseInt(parser.getAttributeValue(null, "resultCode"));
                    }
                    // A successful reply carries nothing beyond the result code, so every later
                    // start tag is skipped.
                    if (this.mResultCode == 0) {
                        break;
                    } else if ("errorCode".equals(nodeName)) {
                        this.mErrorCode = NumberUtil.parseInt(parser.nextText());
                        break;
                    } else if ("errorDesc".equals(nodeName)) {
                        this.mErrorDesc = parser.nextText();
                        break;
                    } else {
                        break;
                    }
            }
            eventType = parser.next();
        }
    }

    /**
     * Always true, so this request is sent within a session regardless of its state.
     */
    public boolean isNeedUseSession() {
        return true;
    }
}
