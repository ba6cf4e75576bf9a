/*
 * Builds the XML body of a request that deletes a user's real-name identity data, and parses the
 * server's XML reply. The constructor only copies its arguments, while the instance initializer
 * fixes the endpoint and the request type. pack writes the fields in a fixed tag order. unPack
 * fills mResultCode, mErrorCode, mErrorDesc, userId and refusalCause, which getBasicInfo then
 * partly exposes in a Bundle. The request is marked as needing a session.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class DeleteRealNameInfoRequest extends HttpRequest {

    public String userId;
    public String deleteUser;
    public String idCardType;
    public String idCardCode;
    public String realName;
    public String sourceApp;
    public String clientId;
    public String ocrChannel;
    public String idVerifyType;
    public String photo;
    public String languageCode;
    public String idToken;
    public String authCode;
    public String userAccount;
    public String accountType;
    /**
     * Set only by unPack, and only when the reply carries a nonzero result code.
     */
    public String refusalCause;
    public String requestType;
    public String hostUrl;
    {
        // Instance initializers run after the superclass constructor and before the constructor
        // body, so getBaseURLHttps is resolved once at construction and the URL stays fixed for
        // the object's life.
        this.hostUrl = getBaseURLHttps() + "/IRealName4Client/deleteRealNameInfo";
        this.requestType = "7";
    }

    public DeleteRealNameInfoRequest(String userId, String deleteUser, String idCardType, String idCardCode,
        String realName, String sourceApp, String clientId, String ocrChannel, String idVerifyType,
        String photo, String languageCode, String requesttokentype, String idToken, String authCode,
        String userAccount, String accountType) {
        this.userId = userId;
        this.deleteUser = deleteUser;
        this.idCardType = idCardType;
        this.idCardCode = idCardCode;
        this.realName = realName;
        this.sourceApp = sourceApp;
        this.clientId = clientId;
        this.ocrChannel = ocrChannel;
        this.idVerifyType = idVerifyType;
        this.photo = photo;
        this.languageCode = languageCode;
        // The token type goes into the inherited mRequestTokenType, not into a field of this
        // class.
        this.mRequestTokenType = requesttokentype;
        this.idToken = idToken;
        this.authCode = authCode;
        this.userAccount = userAccount;
        this.accountType = accountType;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public Bundle getBasicInfo() {
        Bundle bundle = super.getBasicInfo();
        // These fields come from the reply, so the bundle is meaningful only after unPack has run.
        bundle.putString("refusalCause", this.refusalCause);
        bundle.putInt("resultCode", this.mResultCode);
        return bundle;
    }

    @Override
    public String getHostUrl() {
        return this.hostUrl;
    }

    /**
     * The language code is taken from the device context through BaseUtil.
     */
    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(outputStream);
            // Declares a standalone UTF-8 document, the same encoding used to turn the stream into
            // a string below.
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            serializer.startTag(null, "DeleteRealNameInfoRequest");
            // A fixed protocol version is sent with every request, whatever the field values are.
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userId", this.userId);
            // This is the only optional element and is left out when deleteUser is null or empty.
            // Every other field is passed to setTextIntag as it is, null or not.
            if (!TextUtils.isEmpty(deleteUser)) {
                XMLPackUtil.setTextIntag(serializer, "deleteUser", this.deleteUser);
            }
            XMLPackUtil.setTextIntag(serializer, "idCardType", this.idCardType);
            XMLPackUtil.setTextIntag(serializer, "idCardCode", this.idCardCode);
            XMLPackUtil.setTextIntag(serializer, "realName", this.realName);
            XMLPackUtil.setTextIntag(serializer, "sourceApp", this.sourceApp);
            // Tag names are the wire contract and some differ in case from the field names, such
            // as clientID and Photo, so keep them exactly as written.
            XMLPackUtil.setTextIntag(serializer, "clientID", this.clientId);
            XMLPackUtil.setTextIntag(serializer, "ocrChannel", this.ocrChannel);
            XMLPackUtil.setTextIntag(serializer, "idVerifyType", this.idVerifyType);
            XMLPackUtil.setTextIntag(serializer, "Photo", this.photo);
            XMLPackUtil.setTextIntag(serializer, "languageCode", this.languageCode);
            XMLPackUtil.setTextIntag(serializer, "idToken", this.idToken);
            XMLPackUtil.setTextIntag(serializer, "authCode", this.authCode);
            XMLPackUtil.setTextIntag(serializer, "userAccount", this.userAccount);
            XMLPackUtil.setTextIntag(serializer, "accountType", this.accountType);

            serializer.endTag(null, "DeleteRealNameInfoRequest");
            serializer.endDocument();
            return outputStream.toString("UTF-8");
        } finally {
            // Closing runs whether serialization succeeded or threw. A close failure is logged by
            // exception class only and does not replace the returned string.
            try {
                outputStream.close();
            } catch (IOException e) {
                LogX.e("DeleteRealNameInfoRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String responseXml) throws XmlPullParserException, IOException {
        // Event types follow the XmlPullParser constants, where 1 is END_DOCUMENT and 2 is
        // START_TAG.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(responseXml.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        do {
            // Reaching the end of the document is the only way out of the loop other than an
            // exception.
            if (1 == eventType) {
                return;
            }
            String tagName = parser.getName();
            if (eventType == 2) {
                // The resultCode attribute is parsed with parseIntOrNegative and decides how the
                // later tags are read.
                if ("result".equals(tagName)) {
                    this.mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                // The result code is checked on every start tag, so tags before the result element
                // are judged by whatever mResultCode held beforehand. For example, <result
                // resultCode="0"><userId>u1</userId></result> sets mResultCode to 0 and userId to
                // u1. A nonzero code makes errorCode, errorDesc and refusalCause the only tags
                // read.
                if (this.mResultCode == 0) {
                    if ("userId".equals(tagName)) {
                        userId = parser.nextText();
                    }
                } else if ("errorCode".equals(tagName)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(tagName)) {
                    this.mErrorDesc = parser.nextText();
                } else if ("refusalCause".equals(tagName)) {
                    refusalCause = parser.nextText();
                }
            }
            // nextText already moves the parser onto the matching end tag, so this step advances
            // to the next event.
            eventType = parser.next();
        } while (true);
    }
}
