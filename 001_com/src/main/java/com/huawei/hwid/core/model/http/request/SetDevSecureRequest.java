/*
 * Builds the XML body of a setDevSecure request and parses the reply into result and error fields.
 * The constructor stores the encrypted UUID, user ID, service token, device info and operation
 * type, plus the application context. pack writes version, uuid, userID, serviceToken, appID and
 * languageCode, then an optional deviceInfo block, and ends with oprType. unPack reads resultCode
 * from the result element. On later start tags, when that code is non-zero, it also captures
 * errorCode and errorDesc into fields inherited from HttpRequest.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;

import com.huawei.hwid.common.constant.HwAccountConstants;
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

public class SetDevSecureRequest extends HttpRequest{
    public static final String TAG_DEVICE_INFO = "deviceInfo";
    private static final String LOG_TAG = "SetDevSecureRequest";
    private static final String TAG_LUNGUAGE_CODE = "languageCode";
    private static final String TAG_REQUESTNAME = "SetDevSecureReq";
    private static final String TAG_ST = "serviceToken";
    private static final String TAG_USERID = "userID";
    private static final String TAG_UUID = "uuid";
    private static final String TAG_APPID = "appID";
    private static final String TAG_OPT_TYPE = "oprType";
    private String mOprType;
    private String mHostUrl = (getBaseURLHttps() + "/IUserDeviceMng/setDevSecure");

    /**
     * 服务票据
     */
    private String mServiceToken;

    /**
     * UUID
     */
    private String mEncryptedUUID;
    private DeviceInfo mDeviceInfo;
    private String mUserID;
    private Context mContext;
    public SetDevSecureRequest(Context context, String mEncryptedUUID,
            DeviceInfo mDeviceInfo, String mOprType ,String mUserID , String ServiceToken) {
        this.mDeviceInfo = mDeviceInfo;
        this.mOprType = mOprType;
        this.mEncryptedUUID = mEncryptedUUID ;
        this.mUserID = mUserID;
        // Only the application context is kept, not the context passed in, and pack uses it to get
        // the language code. A null context fails here with a NullPointerException.
        mContext = context.getApplicationContext();
        this.mServiceToken = ServiceToken;
    }

    @Override
    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer serializer = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            serializer = XMLPackUtil.createFastXmlSerializer(bos);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, TAG_UUID, mEncryptedUUID);
            XMLPackUtil.setTextIntag(serializer, TAG_USERID, mUserID);
            XMLPackUtil.setTextIntag(serializer, TAG_ST, mServiceToken);
            XMLPackUtil.setTextIntag(serializer, TAG_APPID, HwAccountConstants.HWID_APPID);
            // The language code comes from the stored context at pack time, not at construction,
            // so it reflects the locale when the body is built.
            XMLPackUtil.setTextIntag(serializer, TAG_LUNGUAGE_CODE, BaseUtil.getLanguageCode(mContext));
            // The deviceInfo element is written only when device info was supplied. With null the
            // body simply lacks that element, and oprType is still written last.
            if (mDeviceInfo != null) {
                serializer.startTag(null, TAG_DEVICE_INFO);

                DeviceInfo.setDeviceInfoInTag(serializer, mDeviceInfo);

                serializer.endTag(null, TAG_DEVICE_INFO);
            }
            XMLPackUtil.setTextIntag(serializer, TAG_OPT_TYPE, mOprType);

            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            return bos.toString("UTF-8");
        } finally {
            // Closing in finally runs on both normal return and exception; a close failure is only
            // logged and does not replace the returned string.
            try {
                bos.close();
            } catch (IOException e) {
                LogX.e(LOG_TAG, "updataDeviceInfoRequest pack error", true);
            }
        }
    }

    @Override
    protected void unPack(String message) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(message.getBytes("UTF-8"));
        int type = parser.getEventType();
        String name = null;
        while (XmlPullParser.END_DOCUMENT != type) {
            name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:
                    if ("result".equals(name)) {
                        // resultCode is read from the result element's attribute, not from its
                        // text.
                        mResultCode =
                                NumberUtil.parseInt(parser.getAttributeValue(null, "resultCode"));
                    }
                    // The check runs on every start tag against the code read so far. errorCode
                    // and errorDesc are therefore captured only if they appear after result in the
                    // reply, and only when that code is non-zero.
                    if (mResultCode != 0) {
                        if ("errorCode".equals(name)) {
                            // nextText moves the parser to the element's end tag, so the
                            // parser.next() at the end of the loop continues after this element.
                            mErrorCode = NumberUtil.parseInt(parser.nextText());
                        } else if ("errorDesc".equals(name)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;

                default:
                    break;
            }
            type = parser.next();
        }
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    @Override
    protected String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }
}
