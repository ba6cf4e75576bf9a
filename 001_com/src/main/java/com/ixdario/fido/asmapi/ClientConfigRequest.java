/*
 * Requests client configuration from the server as an HTTP request. pack writes an XML body
 * carrying country, config and data version, and unPack reads the XML reply into the inherited
 * result and error fields. A successful reply with a non-empty country list is kept whole in
 * response and saved through ConfigUtil. getResultBundle exposes it under the key "response".
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ClientConfigRequest extends HttpRequest {
    private static final String TAG = "GetClientConfigurationRequest";

    public String response;

    public String country;

    public String config;

    public String dataVer;

    public String url;

    public int countryCount;

    public ClientConfigRequest(String country, String config, String dataVersion) {
        countryCount = 0;
        // The endpoint is fixed at construction from the base HTTPS URL, and getHostUrl returns it
        // unchanged.
        url = this.getBaseURLHttps() + "/IDM/getClientConfiguration";
        response = "";
        this.country = country;
        this.config = config;
        this.dataVer = dataVersion;
    }


    @Override
    public String getHostUrl() {
        return this.url;
    }


    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // The reply is added only when the parent supplies a bundle; it stays empty unless unPack
        // accepted a country list.
        if (bundle != null) {
            bundle.putString("response", this.response);
        }

        return bundle;
    }


    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        String xmlString;
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(out);
            xmlSerializer.startDocument("UTF-8", Boolean.TRUE);
            xmlSerializer.startTag(null, "GetClientConfigurationReq");
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "40300");
            // Null or empty inputs are written as empty elements, so the body always contains
            // country, config and dataVer tags. For example, a null country gives
            // <country></country>.
            if (!TextUtils.isEmpty(this.country)) {
                XMLPackUtil.setTextIntag(xmlSerializer, "country", this.country);
            } else {
                XMLPackUtil.setTextIntag(xmlSerializer, "country", "");
            }

            if (!TextUtils.isEmpty(this.config)) {
                XMLPackUtil.setTextIntag(xmlSerializer, "config", this.config);
            } else {
                XMLPackUtil.setTextIntag(xmlSerializer, "config", "");
            }
            LogX.i(TAG, "Request dataVer = " + dataVer, true);
            if (!TextUtils.isEmpty(this.dataVer)) {
                XMLPackUtil.setTextIntag(xmlSerializer, "dataVer", dataVer);
            } else {
                XMLPackUtil.setTextIntag(xmlSerializer,"dataVer","");
            }
            xmlSerializer.endTag(null, "GetClientConfigurationReq");
            xmlSerializer.endDocument();
            // The buffer is decoded as UTF-8 to match the encoding declared in startDocument.
            xmlString = out.toString("UTF-8");
        } finally {


            // A failed close is only logged; the built XML is still returned.
            try {
                out.close();
            } catch (IOException e) {

                String msg = e.getClass().getSimpleName();
                LogX.e(TAG, msg, true);
            }

        }

        return xmlString;
    }


    @Override
    public void unPack(String responseString) throws XmlPullParserException, IOException {


        byte[] reponseStr = responseString.getBytes("UTF-8");
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(reponseStr);

        // Walks the parser events until end of document and acts only on start tags (event 2).
        for (int eventType = parser.getEventType(); 1 != eventType; eventType = parser.next()) {
            String name = parser.getName();

            if (eventType == 2) {
                if ("result".equals(name)) {
                    // The result element must come before CountryList, because the success check
                    // below reads mResultCode at that point.
                    mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                } else if ("dataVer".equals(name)) {
                    LogX.i(TAG, "Response dataVer = " + parser.nextText(), true);
                } else if ("errorCode".equals(name)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    this.mErrorDesc = parser.nextText();
                } else if ("CountryList".equals(name)) {
                    this.countryCount = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "size"));
                    // Success needs result code 0 and a positive size. The whole reply text, not
                    // only the list, is then stored and saved, and the response code is set to
                    // 200.
                    if (this.mResultCode == 0 && this.countryCount > 0) {
                        this.response = responseString;
                        this.mResponseCode = 200;
                        LogX.i(TAG, "mResultCode is success.", true);
                        ConfigUtil.getInstance().saveConfigurationFromServer(response);
                    } else {
                        this.response = "";
                        if ("errorCode".equals(name)) {
                            this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(name)) {
                            this.mErrorDesc = parser.nextText();
                        }
                    }

                    // Parsing stops at the first CountryList, so later elements are not read and
                    // the timestamp below is not saved on this path.
                    return;
                }
            }
        }

        // Reached only when no CountryList was found; a zero result code then records the
        // configuration timestamp without new data.
        if (this.mResultCode == 0) {
            ConfigUtil.getInstance().saveConfigurationTimestamp();
        }

    }
}
