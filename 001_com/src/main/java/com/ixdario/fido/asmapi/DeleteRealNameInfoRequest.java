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

/**
 * Builds the real-name deletion request. pack() writes the XML body, and unPack() reads the reply
 * into the result, error and refusal fields.
 */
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
    public String refusalCause;
    public String requestType;
    public String hostUrl;
    {
        // The instance initializer runs before the constructor body, so every instance gets this
        // URL and request type whatever arguments are passed.
        this.hostUrl = getBaseURLHttps() + "/IRealName4Client/deleteRealNameInfo";
        this.requestType = "7";
    }

    /**
     * requesttokentype goes to the inherited token-type field, not to a field of this class.
     * refusalCause stays null until a reply is unpacked.
     */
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
        // unPack() sets refusalCause only when the result code is non-zero, so after a successful
        // reply it holds its earlier value.
        bundle.putString("refusalCause", this.refusalCause);
        bundle.putInt("resultCode", this.mResultCode);
        return bundle;
    }

    @Override
    public String getHostUrl() {
        return this.hostUrl;
    }

    @Override
    public String getLangCode(Context paramContext) {
        return BaseUtil.getLanguageCode(paramContext);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer localXmlSerializer = XMLPackUtil.createXmlSerializer(localByteArrayOutputStream);
            localXmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
            localXmlSerializer.startTag(null, "DeleteRealNameInfoRequest");
            XMLPackUtil.setTextIntag(localXmlSerializer, "version", "60101");
            XMLPackUtil.setTextIntag(localXmlSerializer, "userId", this.userId);
            // deleteUser is the only tag skipped when null or empty. Every other tag is passed to
            // setTextIntag without a check.
            if (!TextUtils.isEmpty(deleteUser)) {
                XMLPackUtil.setTextIntag(localXmlSerializer, "deleteUser", this.deleteUser);
            }
            XMLPackUtil.setTextIntag(localXmlSerializer, "idCardType", this.idCardType);
            XMLPackUtil.setTextIntag(localXmlSerializer, "idCardCode", this.idCardCode);
            XMLPackUtil.setTextIntag(localXmlSerializer, "realName", this.realName);
            XMLPackUtil.setTextIntag(localXmlSerializer, "sourceApp", this.sourceApp);
            XMLPackUtil.setTextIntag(localXmlSerializer, "clientID", this.clientId);
            XMLPackUtil.setTextIntag(localXmlSerializer, "ocrChannel", this.ocrChannel);
            XMLPackUtil.setTextIntag(localXmlSerializer, "idVerifyType", this.idVerifyType);
            XMLPackUtil.setTextIntag(localXmlSerializer, "Photo", this.photo);
            XMLPackUtil.setTextIntag(localXmlSerializer, "languageCode", this.languageCode);
            XMLPackUtil.setTextIntag(localXmlSerializer, "idToken", this.idToken);
            XMLPackUtil.setTextIntag(localXmlSerializer, "authCode", this.authCode);
            XMLPackUtil.setTextIntag(localXmlSerializer, "userAccount", this.userAccount);
            XMLPackUtil.setTextIntag(localXmlSerializer, "accountType", this.accountType);

            localXmlSerializer.endTag(null, "DeleteRealNameInfoRequest");
            localXmlSerializer.endDocument();
            return localByteArrayOutputStream.toString("UTF-8");
        } finally {
            try {
                localByteArrayOutputStream.close();
            } catch (IOException localIOException) {
                LogX.e("DeleteRealNameInfoRequest", localIOException.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String paramString) throws XmlPullParserException, IOException {
        // Event type 1 is END_DOCUMENT and 2 is START_TAG. The loop reads events until the
        // document ends.
        XmlPullParser localXmlPullParser = XMLPackUtil.createXmlPullParser(paramString.getBytes("UTF-8"));
        int i = localXmlPullParser.getEventType();
        do {
            if (1 == i) {
                return;
            }
            String str = localXmlPullParser.getName();
            if (i == 2) {
                if ("result".equals(str)) {
                    this.mResultCode = NumberUtil.parseIntOrNegative(localXmlPullParser.getAttributeValue(null, "resultCode"));
                }
                // This tests mResultCode as it stands at each tag, so the result tag must come
                // before the userId or error tags. On success, userId overwrites the value that
                // was sent.
                if (this.mResultCode == 0) {
                    if ("userId".equals(str)) {
                        userId = localXmlPullParser.nextText();
                    }
                } else if ("errorCode".equals(str)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(localXmlPullParser.nextText());
                } else if ("errorDesc".equals(str)) {
                    this.mErrorDesc = localXmlPullParser.nextText();
                } else if ("refusalCause".equals(str)) {
                    refusalCause = localXmlPullParser.nextText();
                }
            }
            i = localXmlPullParser.next();
        } while (true);
    }
}
