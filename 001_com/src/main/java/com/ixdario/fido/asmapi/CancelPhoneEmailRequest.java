/*
 * Builds, sends and reads a request that cancels a phone number or email on an account; it asks
 * for authorization and a session. The constructor captures the user, account and device values.
 * pack() turns those values into the XML body sent to the URL from getHostUrl(). unPack() reads
 * the reply into the result code, the error fields and userId, and getResultBundle() hands userId
 * back to the caller.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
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

public class CancelPhoneEmailRequest extends HttpRequest {
    /**
     * Built in the field initializer, which runs before the constructor body, from the parent's
     * base HTTPS address plus the fixed endpoint path.
     */
    public String cancelPhoneEmailUrl = getBaseURLHttps() + "/IDM/cancelPhoneEmail";

    public int reqClientType;

    public String uuid;

    public String userId;

    public DeviceInfo deviceInfo;
    public String accountType;
    public String userAccount;

    public CancelPhoneEmailRequest(String userId, Context context, String userAccount, String accountType) {
        registerErrorCodes();
        setNeedAuthorize(true);
        this.userId = userId;
        // The device identifier, client type and device info are captured once here, so pack()
        // writes the values from construction time.
        uuid = TerminalInfo.getUUIDEn4Srv(context);
        reqClientType = 7;
        deviceInfo = DeviceInfo.getDeviceInfo(context);
        deviceInfo.setDeviceAliasName(TerminalInfo.getTerminalMartetingName(context));
        this.accountType = accountType;
        this.userAccount = userAccount;
        setIsUIHandlerAllErrCode(true);
    }

    public final void registerErrorCodes() {
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70002058);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70008804);
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002029);
        addUIHandlerErrorCode(70002040);
        addUIHandlerErrorCode(70002007);
        addUIHandlerErrorCode(70006007);
    }

    @Override
    public String getHostUrl() {
        return cancelPhoneEmailUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // Adds userId to the parent's bundle. After a successful unPack() this is the value the
        // server returned, not the one passed in.
        Bundle data = super.getResultBundle();
        data.putString("userId", getUserID());
        return data;
    }

    public final String getUserID() {
        return userId;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createFastXmlSerializer(out);
            xmlSerializer.startDocument("UTF-8", true);

            xmlSerializer.startTag(null, "CancelPhoneEmailReq");

            XMLPackUtil.setTextIntag(xmlSerializer, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSerializer, "uuid", uuid);
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", userId);
            XMLPackUtil.setTextIntag(xmlSerializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(xmlSerializer, "accountType", accountType);
            // The client type goes out as decimal text, so 7 becomes "7". The language code comes
            // from the application context, not the constructor's context.
            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", String.valueOf(reqClientType));
            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));

            xmlSerializer.endTag(null, "CancelPhoneEmailReq");
            xmlSerializer.endDocument();
            // Decodes the buffer as UTF-8, the same encoding declared in startDocument.
            return out.toString("UTF-8");
        } finally {
            // Closing runs even when serialization throws. A close failure is only logged, so it
            // cannot replace the method's return value or its exception.
            try {
                out.close();
            } catch (IOException e) {
                LogX.e("CancelPhoneEmailRequest", "CancelPhoneEmailRequest pack error", true);
            }
        }
    }


    @Override
    public void unPack(String respons) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(respons.getBytes("UTF-8"));
        String eventName;
        int evenType;
        evenType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != evenType) {
            eventName = parser.getName();
            switch (evenType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("result".equals(eventName)) {
                        String resultCode = parser.getAttributeValue(null, "resultCode");
                        // The resultCode attribute of the result element decides which of the
                        // later tags are read.
                        mResultCode = NumberUtil.parseIntOrNegative(resultCode);
                    }
                    // Tags before the result element are tested against whatever mResultCode
                    // already held. For example, <result resultCode="0"/><userID>u1</userID> sets
                    // userId to "u1". A non-zero code instead fills mErrorCode and mErrorDesc and
                    // leaves userId unchanged.
                    if (mResultCode == 0) {
                        if ("userID".equals(eventName)) {
                            // nextText() leaves the parser on this element's end tag, so the
                            // next() call below carries on after it.
                            userId = parser.nextText();
                        }
                    } else {
                        if ("errorCode".equals(eventName)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(eventName)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
            evenType = parser.next();
        }
    }
}
