/*
 * Builds and parses one HTTP request carrying a user's real-name and identity-card details. The
 * constructor stores the inputs and registers error codes, pack writes them into an
 * UpdateRealNameInfoRequest XML body, and unPack reads the XML reply back into the same object. A
 * successful reply overwrites userId, idCardCode and realName and fills verifyResult and idToken,
 * which getResultBundle then passes on together with the result code. getHostUrl returns
 * updateUrl, and isNeedUseSession reports true to the base class.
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

public class RealNameUpdateRequest extends HttpRequest {
    public String userId;

    public String operationType;

    public String idCardType;

    public String idCardCode;

    public String realName;

    public String sourceApp;

    public String clientId;

    public String ocrChannel;

    public String idVerifyType;

    public String idCardExpiryDate;

    public String photo;

    public String languageCode;

    /**
     * verifyResult and idToken are never set by the constructor and stay null until unPack reads
     * them from a successful reply.
     */
    public String verifyResult;

    public String idToken;

    /**
     * Field initialisers run before the constructor body, so getBaseURLHttps is called while the
     * object is still being built.
     */
    public String updateUrl = getBaseURLHttps() + "/IRealName4Client/updateRealNameInfo";

    public String requestType = "7";

    public RealNameUpdateRequest(String userId,
                                 String operationType,
                                 String idCardType,
                                 String idCardCode,
                                 String realName,
                                 String sourceApp,
                                 String clientId,
                                 String ocrChannel,
                                 String idVerifyType,
                                 String idCardExpiryDate,
                                 String photo,
                                 String languageCode,
                                 String requestTokenType) {
        this.userId = userId;
        this.operationType = operationType;
        this.idCardType = idCardType;
        this.idCardCode = idCardCode;
        this.realName = realName;
        this.sourceApp = sourceApp;
        this.clientId = clientId;
        this.ocrChannel = ocrChannel;
        this.idVerifyType = idVerifyType;
        this.idCardExpiryDate = idCardExpiryDate;
        this.photo = photo;
        this.languageCode = languageCode;
        // The token type is stored in the inherited mRequestTokenType, not in a field of this
        // class.
        this.mRequestTokenType = requestTokenType;

        // Eleven error codes are registered with the base class through addUIHandlerErrorCode.
        this.addUIHandlerErrorCode(70007010);
        this.addUIHandlerErrorCode(70002107);
        this.addUIHandlerErrorCode(70009018);
        this.addUIHandlerErrorCode(10002002);
        this.addUIHandlerErrorCode(10001005);
        this.addUIHandlerErrorCode(10002003);
        this.addUIHandlerErrorCode(10002004);
        this.addUIHandlerErrorCode(10002005);
        this.addUIHandlerErrorCode(70009038);
        this.addUIHandlerErrorCode(70009040);
        this.addUIHandlerErrorCode(70001201);
    }

    @Override
    public String getHostUrl() {
        return updateUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // Starts from the base class bundle so its keys are kept. Fields that were never filled
        // are put as null strings.
        Bundle bundle = super.getResultBundle();
        bundle.putString("idCardCode", idCardCode);
        bundle.putString("realName", realName);
        bundle.putString("verifyResult", verifyResult);
        bundle.putString("idToken", idToken);
        bundle.putString("userId", userId);
        // Holds mResultCode as unPack last set it.
        bundle.putInt("resultCode", mResultCode);
        return bundle;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // The serializer writes into outputStream. endDocument flushes it, so the string read
            // afterwards holds the whole document.
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(outputStream);

            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "UpdateRealNameInfoRequest");
            // Every request carries the same fixed version value before the user fields.
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userId", userId);
            XMLPackUtil.setTextIntag(serializer, "operationType", operationType);
            XMLPackUtil.setTextIntag(serializer, "idCardType", idCardType);
            XMLPackUtil.setTextIntag(serializer, "idCardCode", idCardCode);
            XMLPackUtil.setTextIntag(serializer, "realName", realName);
            XMLPackUtil.setTextIntag(serializer, "sourceApp", sourceApp);
            // Tag names such as clientID and Photo differ from the field names. The tags written
            // here are what the XML body contains, so renaming a field does not change them.
            XMLPackUtil.setTextIntag(serializer, "clientID", clientId);
            XMLPackUtil.setTextIntag(serializer, "ocrChannel", ocrChannel);
            XMLPackUtil.setTextIntag(serializer, "idVerifyType", idVerifyType);
            XMLPackUtil.setTextIntag(serializer, "idCardExpiryDate", idCardExpiryDate);
            XMLPackUtil.setTextIntag(serializer, "Photo", photo);
            XMLPackUtil.setTextIntag(serializer, "languageCode", languageCode);
            serializer.endTag(null, "UpdateRealNameInfoRequest");
            serializer.endDocument();
            return outputStream.toString("UTF-8");
        } finally {
            // A failure while closing is only logged with its exception class name, and the packed
            // string is still returned.
            try {
                outputStream.close();
            } catch (IOException ioException) {
                LogX.e("UpdateRealNameInfoRequest", ioException.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        // The reply string is turned back into UTF-8 bytes because the parser is created from a
        // byte array.
        byte[] responseBytes = response.getBytes("UTF-8");

        XmlPullParser parser = XMLPackUtil.createXmlPullParser(responseBytes);

        // Runs until XmlPullParser.END_DOCUMENT (1). Only START_TAG events (2) are acted on, and
        // the tag name is read before the type is checked.
        for (int eventType = parser.getEventType(); 1 != eventType; eventType = parser.next()) {
            String tagName = parser.getName();
            if (eventType == 2) {
                // Reading resultCode here, before the branch below, lets that branch act on the
                // result tag's own code in the same pass.
                if ("result".equals(tagName)) {
                    this.mResultCode =
                            NumberUtil.parseIntOrNegative(
                                    parser.getAttributeValue(null, "resultCode"));
                }

                // While mResultCode is 0, each known tag is read with nextText, which moves the
                // parser to that tag's end. For example, a reply <result
                // resultCode="0"><userId>u1</userId></result> sets userId to "u1" if the code
                // parses to 0.
                if (0 == this.mResultCode) {
                    if ("userId".equals(tagName)) {
                        this.userId = parser.nextText();
                    }

                    if ("idCardCode".equals(tagName)) {
                        this.idCardCode = parser.nextText();
                    }

                    if ("realName".equals(tagName)) {
                        this.realName = parser.nextText();
                    }

                    if ("verifyResult".equals(tagName)) {
                        this.verifyResult = parser.nextText();
                    }

                    if ("idToken".equals(tagName)) {
                        this.idToken = parser.nextText();
                    }

                    if ("result".equals(tagName)) {
                        this.mResultCode =
                                NumberUtil.parseIntOrNegative(
                                        parser.getAttributeValue(null, "resultCode"));
                    }
                } else {
                    // With a non-zero code, every start tag's resultCode and resultDesc attributes
                    // are copied into mErrorCode and mErrorDesc when present. A missing or empty
                    // attribute leaves the earlier value in place.
                    String code = parser.getAttributeValue(null, "resultCode");
                    if (!TextUtils.isEmpty(code)) {
                        this.mErrorCode = NumberUtil.parseIntOrNegative(code);
                    }
                    String desc = parser.getAttributeValue(null, "resultDesc");
                    if (!TextUtils.isEmpty(desc)) {
                        this.mErrorDesc = desc;
                    }
                }
            }
        }
    }
}
