/*
 * Builds and parses the XML exchange that activates an e-mail address with a code. The constructor
 * fixes the HTTPS endpoint, picks the site domain and fills the user id, code and language. pack
 * then writes these fields into an ActivateEMailReq document, and unPack reads the server reply
 * back into the result code, error fields, user id and otherInfo. getBasicInfo adds otherInfo only
 * when it holds a non-empty value, and unPack is the only method here that stores one, so
 * getBasicInfo is meant to be read after the response is parsed.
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

public class ActivateEmailRequest extends HttpRequest {

    public String activateCode;

    public String activateEmailUrl;

    public String clientIp;

    public String languageCode;

    public String otherInfo;

    /**
     * Sent unchanged as the reqClientType element by pack; nothing in this class reassigns it.
     */
    public String reqClientType = "7";

    public String userId;

    public ActivateEmailRequest(Context context, String userId, String emailActivateCode, Bundle otherItems, int globalSiteID, String rerionInfo) {
        // The endpoint is read from getBaseURLHttps once, at construction, and getHostUrl returns
        // this stored string afterwards.
        this.activateEmailUrl = getBaseURLHttps() + "/IUserInfoMng/activateEMail";
        setDomain(globalSiteID, rerionInfo);
        setUserId(userId);
        setActivateCode(emailActivateCode);
        setLanguageCode(getLangCode(context));
        // Registers four result codes with the base request through addUIHandlerErrorCode; how
        // they are handled is decided in HttpRequest.
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002058);
    }

    public void setActivateCode(String emailActivateCode) {
        // A null or empty code is stored as "" so pack writes an empty eMailActivateCode element
        // instead of handing null to the serializer.
        if (TextUtils.isEmpty(emailActivateCode)) {
            this.activateCode = "";
        } else {
            this.activateCode = emailActivateCode;
        }
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final void setDomain(int globalSiteId, String reginInfo) {
        LogX.i("RegisterActivateEmailAuthCodeRequest", "setRequestDomain start.", true);
        // A non-empty region string selects the two-argument setGlobalSiteId; a null or empty one
        // falls back to the site id alone.
        if (!TextUtils.isEmpty(reginInfo)) {
            setGlobalSiteId(globalSiteId, reginInfo);
        } else {
            setGlobalSiteId(globalSiteId);
        }
    }

    public void setUserId(String userId) {
        // Same normalisation as setActivateCode: null or empty becomes "".
        if (TextUtils.isEmpty(userId)) {
            this.userId = "";
        } else {
            this.userId = userId;
        }
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public Bundle getBasicInfo() {
        Bundle reqInfo = super.getBasicInfo();
        // The key is put only for a non-empty value, so the bundle from super carries no otherInfo
        // entry before a reply has set one.
        if (!TextUtils.isEmpty(this.otherInfo)) {
            reqInfo.putString("otherInfo", this.otherInfo);
        }
        return reqInfo;
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public String getHostUrl() {
        return this.activateEmailUrl;
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream ms = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(ms);
            // Elements are written in a fixed order: version, userID, eMailActivateCode,
            // reqClientType, languageCode, clientIP.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "ActivateEMailReq");
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", this.userId);
            XMLPackUtil.setTextIntag(serializer, "eMailActivateCode", this.activateCode);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", this.reqClientType);
            XMLPackUtil.setTextIntag(serializer, "languageCode", this.languageCode);
            XMLPackUtil.setTextIntag(serializer, "clientIP", this.clientIp);
            serializer.endTag(null, "ActivateEMailReq");
            serializer.endDocument();
            // Decoded with the same UTF-8 charset that the document header declares.
            return ms.toString("UTF-8");
        } finally {
            // A failure to close is only logged, so it cannot replace the returned string or an
            // exception already thrown by the serializer.
            try {
                ms.close();
            } catch (IOException iex) {
                LogX.e("RegisterActivateEmailAuthCodeRequest", iex.getClass().getSimpleName(), true);
            }
        }
    }

    @Override // com.hihonor.hnid.common.model.http.HttpRequest
    public void unPack(String response) throws XmlPullParserException, IOException {
        // response must not be null; getBytes on null throws NullPointerException before parsing
        // starts.
        XmlPullParser xpp = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));
        // Loops until XmlPullParser.END_DOCUMENT (1); only START_TAG events (2) are acted on.
        for (int eventType = xpp.getEventType(); 1 != eventType; eventType = xpp.next()) {
            String tagName = xpp.getName();
            if (eventType == 2) {
                if ("result".equals(tagName)) {
                    // The resultCode attribute of the result tag decides which branch every later
                    // start tag takes.
                    this.mResultCode = NumberUtil.parseIntOrNegative(xpp.getAttributeValue(null, "resultCode"));
                }
                // The check runs on each start tag, so userID is kept only when mResultCode is 0
                // at that point, normally after a result with code 0; with any other code,
                // errorCode, errorDesc and otherInfo are read instead.
                if (this.mResultCode == 0) {
                    if ("userID".equals(tagName)) {
                        // nextText moves past the element's text, and the loop's next() continues
                        // from there.
                        this.userId = xpp.nextText();
                    }
                } else if ("errorCode".equals(tagName)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(xpp.nextText());
                } else if ("errorDesc".equals(tagName)) {
                    this.mErrorDesc = xpp.nextText();
                } else if ("otherInfo".equals(tagName)) {
                    this.otherInfo = xpp.nextText();
                }
            }
        }
    }
}
