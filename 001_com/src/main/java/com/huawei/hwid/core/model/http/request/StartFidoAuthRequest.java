/*
 * Builds the XML request that starts FIDO authentication for a user and scene, and extracts the
 * server's WebAuthn challenge from the reply. Each constructor records the user, auth type, scene
 * and Android OS version, and resolves the site and that site's device info. It uses the global
 * site id, or a site id passed in by the caller. pack writes these fields and adds a deviceInfo
 * element only if device info was found. unPack reads the result code first, and then either the
 * webAuthnRequest text on success or errorCode and errorDesc on failure. getResultBundle passes
 * the challenge on to callers.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class StartFidoAuthRequest extends HttpRequest {

    private static final String LOG_TAG = "StartFidoAuthRequest";

    private static final String TAG_AUTH_TYPE = "authType";

    private static final String TAG_OS_VERSION = "osVersion";

    private static final String TAG_REQUESTNAME = "StartFIDOAuthReq";

    private static final String TAG_SCENE_ID = "sceneID";

    private static final String TAG_USER_ID = "userID";

    private static final String TAG_VERSION = "version";

    private static final String TAG_WEB_AUTH_REQUEST = "webAuthnRequest";

    private DeviceInfo mDeviceInfo;

    private String mFidoAuthType;

    private String mHostUrl;

    /**
     * Sent as its decimal text, so a scene id of 5 becomes the element text "5".
     */
    private int mSceneId;

    private String mURL = "/IDM/startFIDOAuth";

    private String mUserId;

    private String mOsVersion;

    /**
     * Set only by unPack when the result code is 0, and read only by getResultBundle.
     */
    private String mWebAuthnRequest;

    public StartFidoAuthRequest(Context context, String userId, String authType, int sceneId) {
        LogX.i(LOG_TAG, "enter StartFidoAuthRequest", true);
        mHostUrl = getBaseURLHttps() + mURL;
        mUserId = userId;
        mSceneId = sceneId;
        mFidoAuthType = authType;
        mOsVersion = TerminalInfo.getAndroidOsVersion();
        // Resolves the site from the global site id of the context; the other constructor takes an
        // explicit site id.
        setRequestParams(context, BaseUtil.getGlobalSiteId(context));
    }

    public StartFidoAuthRequest(Context context, String userId, String authType, int sceneId, int siteID) {
        LogX.i(LOG_TAG, "enter StartFidoAuthRequest", true);
        mHostUrl = getBaseURLHttps() + mURL;
        mUserId = userId;
        mSceneId = sceneId;
        mFidoAuthType = authType;
        mOsVersion = TerminalInfo.getAndroidOsVersion();
        setRequestParams(context, siteID);
    }

    private void setRequestParams(Context context, int siteID) {
        LogX.i(LOG_TAG, "setRequestParams start.", true);
        setIsUIHandlerAllErrCode(true);
        setGlobalSiteId(siteID);
        // The device info is looked up for the same site the request is tagged with, and pack
        // copes with a null result.
        mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteID);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        LogX.i(LOG_TAG, "enter pack", true);
        String result = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(output);
            serializer.startDocument("UTF-8", true);

            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, TAG_VERSION, "51200");
            XMLPackUtil.setTextIntag(serializer, TAG_USER_ID, mUserId);
            XMLPackUtil.setTextIntag(serializer, TAG_SCENE_ID, String.valueOf(mSceneId));
            XMLPackUtil.setTextIntag(serializer, TAG_AUTH_TYPE, mFidoAuthType);
            XMLPackUtil.setTextIntag(serializer, TAG_OS_VERSION, mOsVersion);
            // If no device info was found, the deviceInfo element is left out entirely rather than
            // written empty.
            if (mDeviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, mDeviceInfo);
                serializer.endTag(null, "deviceInfo");
            }

            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            result = output.toString("UTF-8");
        } finally {

            try {
                output.close();
            } catch (IOException e) {
                LogX.e(LOG_TAG, e.getClass().getSimpleName(), true);
            }
        }
        return result;
    }

    @Override
    public void unPack(String responseData) throws XmlPullParserException, IOException {
        LogX.i(LOG_TAG, "enter unPack", true);
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(responseData.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String name = parser.getName();
            // Only start tags are inspected; text, end tags and the document start are stepped
            // past without further checks.
            if ((eventType == 0) || (eventType != XmlPullParser.START_TAG)) {
                // 0 = XmlPullParser.START_DOCUMENT
                eventType = parser.next();
                continue;
            }
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                // The error code starts out equal to the result code, so a failed reply without an
                // errorCode element still reports a code; a later errorCode element overwrites it.
                mErrorCode = mResultCode;
            }
            LogX.i(LOG_TAG, "StartFidoAuthRequest, ResultCode: " + mResultCode, true);

            // The branch depends on the result tag coming before the other tags. With
            // resultCode="0" the webAuthnRequest text is captured. With any other code, such as
            // "1", only errorCode and errorDesc are read.
            if (mResultCode == 0) {
                rspOk(parser, name);
            } else if ("errorCode".equals(name)) {
                // nextText leaves the parser on the element's end tag, and the following next()
                // moves past it.
                mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("errorDesc".equals(name)) {
                mErrorDesc = parser.nextText();
            }
            eventType = parser.next();
        }
    }

    private void rspOk(XmlPullParser parser, String name)
            throws XmlPullParserException, IOException {
        if (TAG_WEB_AUTH_REQUEST.equals(name)) {
            // The element's text is stored as is; an empty element leaves an empty string, which
            // getResultBundle then skips.
            mWebAuthnRequest = parser.nextText();
        }
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // A missing or empty challenge leaves the key out, so callers get only the base bundle's
        // contents.
        if (!TextUtils.isEmpty(mWebAuthnRequest)) {
            bundle.putString(TAG_WEB_AUTH_REQUEST, mWebAuthnRequest);
        }
        return bundle;
    }

    @Override
    public String getLangCode(Context context) {
        // Unlike the two-step request, this one supplies the language code of the context.
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }
}
