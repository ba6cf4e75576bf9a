/*
 * Builds the XML body of a request that sets an account's two-step verification option, and reads
 * the result code from the server's XML reply. The constructor stores every value and fixes the
 * target URL, so no later setup is needed before pack. pack writes the fields in a fixed order and
 * nests the device details in a deviceInfo element. unPack only looks for the resultCode attribute
 * of a result element and stores it in mResultCode.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SetTwoStepVerifyRequest extends HttpRequest {
    public static final String INTERFACE_AUTO_CODE_FREE_KEY = "authCodeFreeKey";
    public static final String INTERFACE_CLIENT_TYPE = "clientType";
    public static final String INTERFACE_FORCE_TWO_STEP_VERIFY = "forceTwoStepVerify";
    public static final String INTERFACE_ID_TOKEN = "idToken";
    public static final String INTERFACE_LANGUAGE_CODE = "languageCode";
    public static final String INTERFACE_RISK_FREE_KEY = "riskFreeKey";
    public static final String INTERFACE_USER_ID = "userID";
    public static final String INTERFACE_UUID = "uuid";
    public static final String TAG_VERSION = "version";
    private static final String TAG = "SetTwoStepVerifyRequest";

    private static final String TAG_REQUESTNAME = "SetTwoStepVerifyReq";

    /**
     * Sent as the clientType element; it keeps the value "1" because nothing in this class assigns
     * it.
     */
    private String mClientType = "1";

    private DeviceInfo mDeviceInfo;

    /**
     * Holds the parser's current event type while unPack loops; it is written at the start of each
     * unPack call, so a stale value never carries over.
     */
    private int mEventType;

    private String mForceTwoStepVerify;

    private String mAuthCodeFreeKey;

    private String mHostUrl;

    private String mIdToken;

    private String mLanguageCode;

    private String mRiskFreeKey;

    private String mURL = "/IUserInfoMng/setTwoStepVerify";

    private String mUserID;

    private String mUuid;

    public SetTwoStepVerifyRequest(String userID, String uuid, DeviceInfo deviceInfo, String languageCode,
                                   String forceTwoStepVerify, String authFreeKey, String idToken, String riskFreeKey) {
        // mURL is set by its field initializer, which runs before the constructor body, so the
        // full https address is ready here and getHostUrl just returns it.
        mHostUrl = getBaseURLHttps() + mURL;
        mUserID = userID;
        mUuid = uuid;
        // pack reads this object's fields without a null check, so a null deviceInfo makes pack
        // throw a NullPointerException.
        mDeviceInfo = deviceInfo;
        mLanguageCode = languageCode;
        mForceTwoStepVerify = forceTwoStepVerify;
        mAuthCodeFreeKey = authFreeKey;
        mIdToken = idToken;
        mRiskFreeKey = riskFreeKey;

    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        String result = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(output);

            serializer.startDocument("UTF-8", true);

            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, "userID", mUserID); // userID
            XMLPackUtil.setTextIntag(serializer, "forceTwoStepVerify", mForceTwoStepVerify); // forceTwoStepVerify
            XMLPackUtil.setTextIntag(serializer, "authCodeFreeKey", mAuthCodeFreeKey); // authCodeFreeKey
            // riskFreeKey is written only when authCodeFreeKey is null or empty, so a non-empty
            // authCodeFreeKey keeps riskFreeKey out of the request.
            if (TextUtils.isEmpty(mAuthCodeFreeKey)) {
                XMLPackUtil.setTextIntag(serializer, "riskFreeKey", mRiskFreeKey);
                if (mRiskFreeKey == null) {

                    XMLPackUtil.setTextIntag(serializer, "riskFreeKey", "");
                }
            }
            XMLPackUtil.setTextIntag(serializer, "idToken", mIdToken); // idToken
            XMLPackUtil.setTextIntag(serializer, "uuid", mUuid); // uuid
            XMLPackUtil.setTextIntag(serializer, "languageCode", mLanguageCode); // languageCode
            XMLPackUtil.setTextIntag(serializer, "clientType", mClientType); // clientType

            // The four device fields go inside one deviceInfo element, after all the top-level
            // fields.
            serializer.startTag(null, "deviceInfo");
            XMLPackUtil.setTextIntag(serializer, "deviceID", mDeviceInfo.getDeviceID());
            XMLPackUtil.setTextIntag(serializer, "deviceType", mDeviceInfo.getDeviceType());
            XMLPackUtil.setTextIntag(serializer, "terminalType", mDeviceInfo.getTerminalType());
            XMLPackUtil.setTextIntag(serializer, "deviceAliasName", mDeviceInfo.getDeviceAliasName());

            serializer.endTag(null, "deviceInfo");
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            // Decoding as UTF-8 matches the encoding declared in startDocument; if any earlier
            // step throws, result stays null and the exception propagates.
            result = output.toString("UTF-8");
        } finally {

            // The stream is closed whether or not serialization succeeded, and a close failure is
            // only logged so that it cannot replace an already built result.
            try {
                output.close();
            } catch (IOException e) {
                LogX.e("SetTwoStepVerifyRequest", e.getClass().getSimpleName(), true);
            }
        }
        return result;
    }

    @Override
    public String getLangCode(Context context) {
        // Returns null; the language still reaches the server through the languageCode element
        // that pack writes.
        return null;
    }

    @Override
    public void unPack(String responseData) throws XmlPullParserException, IOException {
        // The reply is turned back into UTF-8 bytes for the parser, so responseData must not be
        // null.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(responseData.getBytes("UTF-8"));
        mEventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != mEventType) {
            String name = parser.getName();
            // Every other tag and event is ignored; if the reply holds several result elements,
            // the last one's resultCode is kept.
            if (mEventType == XmlPullParser.START_TAG && "result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // Advancing at the end of every pass is what ends the loop once END_DOCUMENT is
            // reached.
            mEventType = parser.next();
        }
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }
}
