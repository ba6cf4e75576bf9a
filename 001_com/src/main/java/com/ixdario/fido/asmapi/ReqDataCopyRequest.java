/*
 * Builds and parses the XML for one authorized HTTP request to the reqDataCopy endpoint under the
 * base HTTPS URL. The constructor fills the public string fields through the setters. pack()
 * writes those fields as child elements of a ReqDataCopyReq document, and unPack() reads the reply
 * into the inherited result code, error code and description, or into userID on success. pack()
 * reads the fields as they are when it is called, so any setter calls must come before it.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ReqDataCopyRequest extends HttpRequest {
    public String accountType;
    public String authCode;
    public String zipPassword;
    public String userAccount;
    public String email;
    public String languageCode;
    public String userID;

    public String reqClientType = "7";

    /**
     * Computed once, when the object is created, from the inherited getBaseURLHttps() plus the
     * fixed path. getHostUrl returns this stored string, so an existing request keeps the base URL
     * it was built with.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/reqDataCopy";

    public ReqDataCopyRequest(Context context, String userName, String ak, String userAccount, String deviceID, String email, String transactionID, Bundle extras) {
        // Marks the request as needing authorization and takes the language code from the context
        // before copying the caller's values into the fields. The four addUIHandlerErrorCode calls
        // register those codes with the inherited request handling.
        setNeedAuthorize(true);
        setLanguageCode(BaseUtil.getLanguageCode(context));
        setUserID(userName);
        setAccountType(ak);
        setUserAccount(userAccount);
        setAuthCode(deviceID);
        setEmail(email);
        setZipPassword(transactionID);
        addUIHandlerErrorCode(70007002);
        addUIHandlerErrorCode(70008001);
        addUIHandlerErrorCode(70002070);
        addUIHandlerErrorCode(70002004);
    }

    public final void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public final void setUserID(String userId) {
        this.userID = userId;
    }

    public final void setZipPassword(String zipPassword) {
        this.zipPassword = zipPassword;
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream xmlOut = new ByteArrayOutputStream();
        try {
            // Elements are written in a fixed order, starting with the constant version value, and
            // each takes the current value of its field.
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(xmlOut);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "ReqDataCopyReq");
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", userID);
            XMLPackUtil.setTextIntag(xmlSerializer, "vAccountType", accountType);
            XMLPackUtil.setTextIntag(xmlSerializer, "vUserAccount", userAccount);
            XMLPackUtil.setTextIntag(xmlSerializer, "vAuthCode", authCode);
            XMLPackUtil.setTextIntag(xmlSerializer, "email", email);
            XMLPackUtil.setTextIntag(xmlSerializer, "zipPassword", zipPassword);
            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", languageCode);
            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", reqClientType);
            xmlSerializer.endTag(null, "ReqDataCopyReq");
            xmlSerializer.endDocument();
            // The serializer was started with UTF-8, so decoding the bytes with the same charset
            // returns the document text unchanged.
            return xmlOut.toString("UTF-8");
        } finally {
            // Closing runs on every path, including when serialization throws. A failure to close
            // is only logged by its exception class name, and it never replaces the returned
            // string or the original exception.
            try {
                xmlOut.close();
            } catch (IOException e) {
                LogX.e("ReqDataCopyRequest", e.getClass().getSimpleName(), true);
            }
        }

    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            String elementName = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if ("result".equals(elementName)) {
                    mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                // The result element must come before the elements it governs. While mResultCode
                // is nonzero, errorCode and errorDesc are read; once it is zero, only userID is
                // taken. For example, a reply with resultCode="0" and a userID element overwrites
                // the userID field.
                if (mResultCode != 0) {
                    if ("errorCode".equals(elementName)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(elementName)) {
                        mErrorDesc = parser.nextText();
                    }
                } else if ("userID".equals(elementName)) {
                    userID = parser.nextText();
                }
            }
        }
    }
}
