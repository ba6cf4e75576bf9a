/*
 * Builds the XML body for deleting FIDO credential records and reads the result code of the reply.
 * The constructor captures the user ID, the credential IDs string, the device UUID, the Android OS
 * version and the registration device info. pack writes these under DelFIDORecordsReq, and unPack
 * fills the result code, error code and error description inherited from HttpRequest.
 */
package com.hihonor.hnid.common.model.http.request;

import android.content.Context;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.common.datatype.DeviceInfo;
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

public class DelFIDORegInfoRequest extends HttpRequest {
    private static final String TAG = "DelFIDORegInfoRequest";
    private static final String TAG_CREDENTIALIDS = "credentialIDs";
    private static final String TAG_DEVICE_INFO = "deviceInfo";
    private static final String TAG_OS_VERSION = "osVersion";
    private static final String TAG_REQUESTNAME = "DelFIDORecordsReq";
    private static final String TAG_USER_ID = "userID";
    private static final String TAG_UUID = "uuid";
    private DeviceInfo mDeviceInfo;
    private String mCredentialIDs;
    private String mHostUrl = (getBaseURLHttps() + "/IDM/delFIDORecords");
    private String mUserId;
    private String mUUID;
    private String mOsVersion;

    /**
     * Device info is looked up for the global site ID of this context; if it comes back null, pack
     * leaves the deviceInfo element out.
     */
    public DelFIDORegInfoRequest(Context context, String userId, String credentialIDs) {
        this.mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(context, BaseUtil.getGlobalSiteId(context));
        this.mUserId = userId;
        this.mCredentialIDs = credentialIDs;
        this.mUUID = HnIdEncrypter.keepRaw(TerminalInfo.getUUid(context));
        this.mOsVersion = TerminalInfo.getAndroidOsVersion();
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // The serialized document is returned as UTF-8 text; the stream is closed in finally, and
        // a failure to close is only logged.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(stream);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", this.mUserId);
            // The credential IDs are sent as one text value, exactly as passed to the constructor.
            XMLPackUtil.setTextIntag(serializer, TAG_CREDENTIALIDS, this.mCredentialIDs);
            XMLPackUtil.setTextIntag(serializer, "uuid", this.mUUID);
            XMLPackUtil.setTextIntag(serializer, "osVersion", this.mOsVersion);
            // The device fields are nested inside a deviceInfo element written by
            // DeviceInfo.setDeviceInfoInTag.
            if (this.mDeviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, this.mDeviceInfo);
                serializer.endTag(null, "deviceInfo");
            }
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            return stream.toString("UTF-8");
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String xmlStr) throws XmlPullParserException, IOException {
        LogX.i(TAG, "enter unPack", true);
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xmlStr.getBytes("UTF-8"));
        for (int event = parser.getEventType(); 1 != event; event = parser.next()) {
            String nodeName = parser.getName();
            if (2 == event) {
                if ("result".equals(nodeName)) {
                    this.mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    this.mErrorCode = this.mResultCode;
                }
                // Logged on every start tag, not only on result.
                LogX.i(TAG, "delFIDORecords, ResultCode: " + this.mResultCode, true);
                if (this.mResultCode != 0) {
                    if ("errorCode".equals(nodeName)) {
                        this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(nodeName)) {
                        this.mErrorDesc = parser.nextText();
                    }
                }
            }
        }
    }

    @Override
    public String getHostUrl() {
        return this.mHostUrl;
    }

    /**
     * Returns null, so this request supplies no language code.
     */
    @Override
    public String getLangCode(Context context) {
        return null;
    }
}
