/*
 * Builds and parses the XML exchange for the chkUpdHomeCountry path under the base HTTPS URL. pack
 * writes a fixed version, the user ID and the language code under a ChkUpdHomeCountryReq root.
 * unPack reads the result code, then on success the user ID, or otherwise errorCode and errorDesc,
 * into the inherited result fields. userId is both the request input and the field the response
 * overwrites.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ChkUpdHomeCountryRequest extends HttpRequest {
    /**
     * Computed once when the object is created, from the inherited base HTTPS URL.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/chkUpdHomeCountry";

    public String userId;

    public String languageCode;

    public ChkUpdHomeCountryRequest(String userId, String languagecode) {
        this.userId = userId;
        this.languageCode = languagecode;
    }

    @Override public String getHostUrl() {
        return hostUrl;
    }

    @Override public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Returns the UTF-8 document text; the stream is closed in finally, and a close failure is
     * only logged.
     */
    @Override public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(outputStream);
            //<?xml version="1.0" encoding="UTF-8" standalone="yes?" >
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "ChkUpdHomeCountryReq");
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", userId);
            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", languageCode);
            xmlSerializer.endTag(null, "ChkUpdHomeCountryReq");
            xmlSerializer.endDocument();
            return outputStream.toString("UTF-8");
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogX.e("ChkUpdHomeCountryRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Only start tags are handled. Each tag is judged by the result code read so far, so the
     * result element must come before userID or the error elements for them to be taken.
     */
    @Override public void unPack(String text) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(text.getBytes("UTF-8"));
        for (int eventType = parser.getEventType();
            XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next()) {
            String name = parser.getName();
            if (eventType != XmlPullParser.START_TAG) {
                continue;
            }
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(
                    parser.getAttributeValue(null, "resultCode"));
            }
            if (0 == mResultCode) {
                if ("userID".equals(name)) {
                    userId = parser.nextText();
                }
            } else if ("errorCode".equals(name)) {
                mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("errorDesc".equals(name)) {
                mErrorDesc = parser.nextText();
            }
        }
    }
}
