/*
 * Builds the request that activates an email address with a code. The constructor picks the server
 * domain from the site ID and the optional language, stores the user ID and code as non-null
 * strings, and takes the language code from the context. pack() writes an ActivateEMailReq XML
 * body, and unPack() reads the reply. On success, the reply's userID replaces the stored one. On
 * failure, unPack() fills the error code, the description and any otherInfo, and getBasicInfo then
 * exposes otherInfo to callers.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class RegisterActivateEmailAuthCodeRequest extends HttpRequest {
    private static final String LOG_TAG = "RegisterActivateEmailAuthCodeRequest";

    private static final String TAG_REQUESTNAME = "ActivateEMailReq";

    private static final String TAG_USER_ID = "userID";

    private static final String TAG_EMAIL_ACTIVATE_CODE = "eMailActivateCode";

    private static final String TAG_REQCLIENT_TYPE = "reqClientType";

    private static final String TAG_LANGUAGECODE = "languageCode";

    private static final String TAG_CLIENT_IP = "clientIP";

    private String muserId;

    private String mEmailActivateCode;

    /**
     * Default client type, which setReqClientType can replace before pack() runs.
     */
    private String mReqClientType = "7";

    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/activateEMail";

    /**
     * Set once in the constructor from getLangCode(context), independent of the lang argument.
     */
    private String mLanguageCode;

    /**
     * Filled by unPack() only from a reply whose result code is not 0.
     */
    private String mOtherInfo;

    private String mClientIp;

    /**
     * The lang argument only steers domain selection, while languageCode is taken from the
     * context. Four error codes are registered for UI handling.
     */
    public RegisterActivateEmailAuthCodeRequest(Context context, String userId, String activeCode, Bundle param,
            int siteId, String lang) {
        setRequestDomain(siteId, lang);
        setUserId(userId);
        setEmailActivateCode(activeCode);
        setLang(getLangCode(context));
        this.addUIHandlerErrorCode(70002001);
        this.addUIHandlerErrorCode(70002039);
        this.addUIHandlerErrorCode(70002057);
        this.addUIHandlerErrorCode(70002058);
    }

    /**
     * A non-empty lang selects the two-argument site setter. For example, (1, "en") calls
     * setGlobalSiteId(1, "en"), while (1, "") or (1, null) calls setGlobalSiteId(1).
     */
    private void setRequestDomain(int siteId, String lang) {
        LogX.i(LOG_TAG, "setRequestDomain start.", true);

        if (!TextUtils.isEmpty(lang)) {
            setGlobalSiteId(siteId, lang);
        } else {
            setGlobalSiteId(siteId);
        }
    }

    /**
     * Null or empty input is stored as "", so pack() receives a non-null user ID.
     */
    public void setUserId(String userID) {
        if (TextUtils.isEmpty(userID)) {
            muserId = "";
        } else {
            muserId = userID;
        }
    }

    /**
     * Null or empty input is stored as "", so pack() receives a non-null code.
     */
    public void setEmailActivateCode(String activateCode) {
        if (TextUtils.isEmpty(activateCode)) {
            mEmailActivateCode = "";
        } else {
            mEmailActivateCode = activateCode;
        }
    }

    @Override
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    public void setReqClientType(String reqClientType) {
        mReqClientType = reqClientType;
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    /**
     * Elements are written in a fixed order; clientIP comes from mClientIp, which stays null
     * unless setClientIP was called. The stream is closed in finally, and a failure to close is
     * only logged.
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer serializer;
        ByteArrayOutputStream bOutput = new ByteArrayOutputStream();
        try {
            serializer = XMLPackUtil.createXmlSerializer(bOutput);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, TAG_USER_ID, muserId);
            XMLPackUtil.setTextIntag(serializer, TAG_EMAIL_ACTIVATE_CODE, mEmailActivateCode);
            XMLPackUtil.setTextIntag(serializer, TAG_REQCLIENT_TYPE, mReqClientType);
            XMLPackUtil.setTextIntag(serializer, TAG_LANGUAGECODE, mLanguageCode);
            XMLPackUtil.setTextIntag(serializer, TAG_CLIENT_IP, mClientIp);

            serializer.endTag(null, TAG_REQUESTNAME);

            serializer.endDocument();
            return bOutput.toString("UTF-8");

        } finally {
            try {
                bOutput.close();
            } catch (IOException e) {
                LogX.e(LOG_TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * The result code comes from parseIntOrNegative on the result tag's attribute. With a zero
     * result only userID is read; a result that is not 0 collects errorCode, errorDesc and
     * otherInfo.
     */
    @Override
    public void unPack(String packedString) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(packedString.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        String tagTemp;
        while (XmlPullParser.END_DOCUMENT != eventType) {
            tagTemp = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:

                    if ("result".equals(tagTemp)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }

                    if (mResultCode == 0) {
                        if (TAG_USER_ID.equals(tagTemp)) {
                            // The returned ID replaces the one that was sent, and no comparison is
                            // made between them.
                            this.muserId = parser.nextText();
                        }
                    } else if ("errorCode".equals(tagTemp)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(tagTemp)) {
                        mErrorDesc = parser.nextText();
                    } else if ("otherInfo".equals(tagTemp)) {
                        mOtherInfo = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
    }

    @Override
    public Bundle getBasicInfo() {
        // otherInfo is added to the base bundle only when a failed reply carried a non-empty
        // value; otherwise the base bundle is returned as it is.
        Bundle b = super.getBasicInfo();
        if (!TextUtils.isEmpty(mOtherInfo)) {
            b.putString("otherInfo", mOtherInfo);
        }
        return b;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    private void setLang(String lang) {
        this.mLanguageCode = lang;
    }

    /**
     * This must be called before pack() for the clientIP element to carry a value.
     */
    public void setClientIP(String ip) {
        this.mClientIp = ip;
    }
}
