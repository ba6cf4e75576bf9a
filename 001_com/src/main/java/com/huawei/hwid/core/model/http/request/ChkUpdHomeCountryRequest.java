/*
 * Asks the server about updating a user's home country, sending a user ID and language code and
 * reading back the result. pack writes the values stored by the constructor with a fixed version
 * number. unPack fills the inherited result code, error code and error description, and on success
 * replaces mUserID with the userID returned by the server. The host URL is built in a field
 * initializer from the base HTTPS address.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;

import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.util.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ChkUpdHomeCountryRequest extends HttpRequest {
    private static final String TAG = "ChkUpdHomeCountryRequest";
    private static final String TAG_IF_BIND_CARD = "ifBindCard";
    private static final String TAG_LANGUAGE_CODE = "languageCode";
    private static final String TAG_REQUESTNAME = "ChkUpdHomeCountryReq";
    private static final String TAG_USER_ID = "userID";
    private static final String TAG_VERSION = "version";
    /**
     * Field initializers run before the constructor body, so the URL is fixed when the object is
     * created.
     */
    private String mHostUrl = (getBaseURLHttps() + "/IUserInfoMng/chkUpdHomeCountry");
    private String mLanguageCode;
    private String mUserID;

    public ChkUpdHomeCountryRequest(String userID, String languageCode) {
        this.mUserID = userID;
        this.mLanguageCode = languageCode;
    }

    public String getHostUrl() {
        return this.mHostUrl;
    }

    protected String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(fos);
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            serializer.startTag(null, "ChkUpdHomeCountryReq");
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, "userID", this.mUserID);
            // This uses the language code passed to the constructor. The getLangCode override
            // reads the device language separately and is not called here.
            XMLPackUtil.setTextIntag(serializer, "languageCode", this.mLanguageCode);
            serializer.endTag(null, "ChkUpdHomeCountryReq");
            serializer.endDocument();
            String xml = fos.toString("UTF-8");
            return xml;
        } finally {
            try {
                fos.close();
            } catch (IOException e2) {
                LogX.e(TAG, e2.getClass().getSimpleName(), true);
            }
        }
    }

    protected void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        // Parsing continues until END_DOCUMENT (1). Only START_TAG (2) events are examined;
        // everything else just advances the parser.
        while (1 != eventType) {
            String nodeName = parser.getName();
            switch (eventType) {
                case 0:
                    break;
                case 2:
                    if ("result".equals(nodeName)) {
                        this.mResultCode = NumberUtil.parseInt(parser.getAttributeValue(null, "resultCode"));
                    }
                    // Once a zero result code is set, only userID is read. With a nonzero code,
                    // the errorCode and errorDesc texts are taken instead.
                    if (this.mResultCode == 0) {
                        if ("userID".equals(nodeName)) {
                            // nextText leaves the parser on the userID end tag, and the following
                            // next() steps past it.
                            this.mUserID = parser.nextText();
                            break;
                        }
                    } else if ("errorCode".equals(nodeName)) {
                        this.mErrorCode = NumberUtil.parseInt(parser.nextText());
                        break;
                    } else if ("errorDesc".equals(nodeName)) {
                        this.mErrorDesc = parser.nextText();
                        break;
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
    }
}
