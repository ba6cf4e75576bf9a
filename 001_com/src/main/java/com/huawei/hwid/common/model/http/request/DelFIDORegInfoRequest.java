/*
 * Builds an XML request asking the server to delete FIDO credential records for a user on this
 * device, and reads the result code and error details from the XML reply. The constructor gathers
 * the device info, the validated UUID and the OS version once. pack() then writes them, with the
 * user ID and credential IDs, under a DelFIDORecordsReq root element. unPack() walks the reply
 * with a pull parser and copies the result code into mErrorCode first, so callers see a code even
 * when no errorCode element follows.
 */
package com.huawei.hwid.common.model.http.request;

import android.content.Context;

import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.common.device.uuid.UuidValidator;
import hwid.core.account.util.AccountMasker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Request that deletes FIDO registration records.
 * 
 */
public class DelFIDORegInfoRequest extends HttpRequest {

    /**
     * User ID.
     */
    public static final String TAG_USER_ID = "userID";

    /**
     * CredentialIDs.
     */
    public static final String TAG_CREDENTIALIDS = "credentialIDs";

    /**
     * UUID.
     */
    public static final String TAG_UUID = "uuid";

    /**
     * OsVersion.
     */
    public static final String TAG_OS_VERSION = "osVersion";

    /**
     * DeviceInfo.
     */
    public static final String TAG_DEVICE_INFO = "deviceInfo";

    /**
     * HTTP URL.
     */
    public String mHostUrl = getBaseURLHttps() + "/IDM/delFIDORecords";

    /**
     * Sent as the userID element, exactly as passed to the constructor.
     */
    public String mUserId;

    /**
     * Holds whatever single string the caller passed; pack writes it as one credentialIDs element.
     */
    public String mCredentialIDs;

    public String mUUID;

    public String mOsVersion;

    public DeviceInfo mDeviceInfo;

    /**
     * Request name.
     */
    public static final String TAG_REQUESTNAME = "DelFIDORecordsReq";

    public static final String TAG = "DelFIDORegInfoRequest";

    /**
     * Total init.
     * 
     * @param context
     *            context
     */
    public DelFIDORegInfoRequest(final Context context, String userId, String credentialIDs) {
        // Uses the registration variant of the device info, keyed by this context's global site
        // ID; if this is null, pack leaves out the deviceInfo element.
        mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(context, BaseUtil.getGlobalSiteId(context));
        this.mUserId = userId;
        this.mCredentialIDs = credentialIDs;
        String uuid = TerminalInfo.getUUid(context);
        // The UUID goes through UuidValidator.validate before it is stored, so that check runs
        // once here and not on every pack.
        UuidValidator.validate(uuid);
        mUUID = uuid;
        mOsVersion = TerminalInfo.getAndroidOsVersion();
    }

    /**
     * get url.
     * 
     * @return url
     */
    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        // Returns null rather than a language code, unlike the sibling requests, which ask
        // BaseUtil for one.
        return null;
    }

    /**
     * Package the delete request.
     * 
     * @return xml format request
     * @throws IllegalArgumentException
     *             IllegalArgumentException
     * @throws IllegalStateException
     *             IllegalStateException
     * @throws IOException
     *             IOException
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        String xmlTag = TAG_REQUESTNAME;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
            xmlSer.startDocument("UTF-8", true);
            xmlSer.startTag(null, xmlTag);
            XMLPackUtil.setTextIntag(xmlSer, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSer, TAG_USER_ID, mUserId);
            XMLPackUtil.setTextIntag(xmlSer, TAG_CREDENTIALIDS, mCredentialIDs);
            XMLPackUtil.setTextIntag(xmlSer, TAG_UUID, mUUID);
            XMLPackUtil.setTextIntag(xmlSer, TAG_OS_VERSION, mOsVersion);
            // deviceInfo is optional: a null mDeviceInfo drops the element and all of its
            // children.
            if (mDeviceInfo != null) {
                xmlSer.startTag(null, TAG_DEVICE_INFO);
                DeviceInfo.setDeviceInfoInTag(xmlSer, mDeviceInfo);
                xmlSer.endTag(null, TAG_DEVICE_INFO);
            }

            xmlSer.endTag(null, xmlTag);
            xmlSer.endDocument();
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Unpackage the response from server.
     * 
     * @param xmlSeqData
     *            xml format response
     * @throws XmlPullParserException
     *             XmlPullParserException
     * @throws IOException
     *             IOException
     */
    @Override
    public void unPack(String xmlSeqData) throws XmlPullParserException, IOException {
        LogX.i(TAG, "enter unPack", true);
        XmlPullParser pullParser = XMLPackUtil.createXmlPullParser(xmlSeqData.getBytes("UTF-8"));

        int eventType = pullParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String name = pullParser.getName();
            switch (eventType) {
            case XmlPullParser.START_DOCUMENT:
                break;
            case XmlPullParser.START_TAG:
                // first tag result begin read result code
                if ("result".equals(name)) {
                    // The code is an attribute of the result element; mirroring it into mErrorCode
                    // means a failure reply without an errorCode child still reports it, e.g.
                    // resultCode 1 gives mErrorCode 1 until an errorCode element overwrites it.
                    mResultCode = AccountMasker.parseInt(pullParser.getAttributeValue(null, "resultCode"));
                    mErrorCode = mResultCode;
                }
                // This log runs for every start tag, not only for the result element.
                LogX.i(TAG, "delFIDORecords, ResultCode: " + mResultCode, true);

                // On success nothing else in the reply is used, so every later tag is skipped.
                if (mResultCode == 0) {
                    break;
                }

                // errorCode and errorDesc are read only while mResultCode is non-zero.
                if ("errorCode".equals(name)) {
                    // nextText returns the element's text and leaves the parser on its end tag;
                    // the next() call below then moves past it.
                    mErrorCode = AccountMasker.parseInt(pullParser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = pullParser.nextText();
                }

                break;
            default:
                break;
            }
            eventType = pullParser.next();
        }
    }
}
