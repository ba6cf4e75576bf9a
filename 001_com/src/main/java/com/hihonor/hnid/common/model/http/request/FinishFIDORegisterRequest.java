/*
 * Builds the XML body that completes a FIDO authentication and reads the tokens returned on
 * success. The constructor takes the auth type, scene ID, credentials, server data, user ID,
 * risk-free key and an outgoing ID token, and adds device info, UUID and OS version from the
 * context. pack writes all of these under FinishFIDOAuthReq. unPack records the result and error
 * fields and, on success, picks idToken and fingerST out of the reply; getResultBundle then
 * exposes both.
 */
package com.hihonor.hnid.common.model.http.request;

import android.content.Context;
import android.os.Bundle;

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

public class FinishFIDORegisterRequest extends HttpRequest {
    private static final String TAG = "FinishFIDORegisterRequest";
    private static final String TAG_AUTH_TYPE = "authType";
    private static final String TAG_CREDENTIALS = "credentials";
    private static final String TAG_DEVICE_INFO = "deviceInfo";
    private static final String TAG_IDTOKEN = "idToken";
    private static final String TAG_OS_VERSION = "osVersion";
    private static final String TAG_REQUESTNAME = "FinishFIDOAuthReq";
    private static final String TAG_RISK_FREE_KEY = "riskfreeKey";
    private static final String TAG_SCENE_ID = "sceneID";
    private static final String TAG_SERVERDATA = "serverData";
    private static final String TAG_USER_ID = "userID";
    private static final String TAG_UUID = "uuid";
    private int mAuthType;
    private String mCredentials;
    private DeviceInfo mDeviceInfo;
    /**
     * Filled only from the fingerST element of a successful reply; null otherwise.
     */
    private String mFingerST;
    private String mHostUrl = (getBaseURLHttps() + "/IDM/finishFIDOAuth");
    /**
     * Token returned by the server, distinct from idToken, which holds the token sent in the
     * request.
     */
    private String mIdToken;
    private String mRiskFreeKey;
    private String mServerData;
    private int mSceneId;
    private String mUUID;
    private String mOsVersion;

    /**
     * Device info comes from DeviceInfo.getDeviceInfo; a null result drops the deviceInfo element
     * from the request.
     */
    public FinishFIDORegisterRequest(Context context, int authType, String credentials, String serverData, int sceneId, String userId, String riskFreeKey, String idToken) {
        this.mAuthType = authType;
        this.mCredentials = credentials;
        this.mServerData = serverData;
        this.mDeviceInfo = DeviceInfo.getDeviceInfo(context);
        this.mUUID = HnIdEncrypter.keepRaw(TerminalInfo.getUUid(context));
        this.mOsVersion = TerminalInfo.getAndroidOsVersion();
        this.mSceneId = sceneId;
        this.mUserId = userId;
        this.mRiskFreeKey = riskFreeKey;
        this.idToken = idToken;
    }

    /**
     * Declared after the constructor but assigned there like the other fields.
     */
    private String mUserId;
    private String idToken;


    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(stream);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            // The numeric auth type and scene ID are sent as decimal text, so scene 3 becomes "3".
            XMLPackUtil.setTextIntag(serializer, "authType", String.valueOf(this.mAuthType));
            XMLPackUtil.setTextIntag(serializer, "sceneID", String.valueOf(this.mSceneId));
            XMLPackUtil.setTextIntag(serializer, TAG_RISK_FREE_KEY, this.mRiskFreeKey);
            XMLPackUtil.setTextIntag(serializer, "idToken", this.idToken);
            XMLPackUtil.setTextIntag(serializer, TAG_CREDENTIALS, this.mCredentials);
            XMLPackUtil.setTextIntag(serializer, TAG_SERVERDATA, this.mServerData);
            XMLPackUtil.setTextIntag(serializer, TAG_USER_ID, this.mUserId);
            XMLPackUtil.setTextIntag(serializer, "uuid", this.mUUID);
            XMLPackUtil.setTextIntag(serializer, "osVersion", this.mOsVersion);
            if (this.mDeviceInfo != null) {
                serializer.startTag(null, TAG_DEVICE_INFO);
                DeviceInfo.setDeviceInfoInTag(serializer, this.mDeviceInfo);
                serializer.endTag(null, TAG_DEVICE_INFO);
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
                LogX.i(TAG, "finishFIDOAuth, ResultCode: " + this.mResultCode, true);
                if (this.mResultCode == 0) {
                    getSendListReqResult(parser, nodeName);
                } else if ("errorCode".equals(nodeName)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(nodeName)) {
                    this.mErrorDesc = parser.nextText();
                }
            }
        }
    }

    @Override
    public String getHostUrl() {
        return this.mHostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Reads the text of idToken and fingerST elements with nextText; any other element is only
     * logged. A failure while reading is caught and logged, and the field keeps its previous
     * value, so the exception does not propagate out of unPack.
     */
    private void getSendListReqResult(XmlPullParser parser, String nodeName) {
        try {
            if (TAG_IDTOKEN.equals(nodeName)) {
                this.mIdToken = parser.nextText();
            }
            if ("fingerST".equals(nodeName)) {
                this.mFingerST = parser.nextText();
                return;
            }
            LogX.i(TAG, "do nothing for node: " + nodeName, false);
        } catch (Throwable ce) {
            LogX.i(TAG, "getSendListReqResult error " + ce.getClass().getSimpleName(), true);
        }
    }

    /**
     * Both values are null in the bundle when the reply failed or lacked those elements.
     */
    @Override
    public Bundle getResultBundle() {
        Bundle valueBundle = super.getResultBundle();
        valueBundle.putString(TAG_IDTOKEN, this.mIdToken);
        valueBundle.putString("fingerST", this.mFingerST);
        return valueBundle;
    }
}
