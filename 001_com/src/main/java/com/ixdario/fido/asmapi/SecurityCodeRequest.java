/*
 * Represents one security-code request. The constructor fills the account and language fields, and
 * pack writes them as an XML GetSecurityCodeReq document. unPack reads the XML reply into the
 * inherited result, error code and error description fields, plus allSentList. getResultBundle
 * then exposes allSentList under the key allsentlist, alongside whatever the superclass bundle
 * holds.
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

public class SecurityCodeRequest extends HttpRequest {
    public String allSentList;
    /**
     * Field initializers run before the constructor body, so the URL is fixed from getBaseURLHttps
     * at construction, and getHostUrl returns it as set.
     */
    public String hostUrl = this.getBaseURLHttps() + "/IUserInfoMng/getSecurityCode";
    public String clientType = "7";
    public String userAccount;
    public String accountType;
    public String languageCode;

    @Override
    public String getHostUrl() {
        return this.hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    public SecurityCodeRequest(Context context, String userAccount, String accountType) {
        // userAccount must be assigned first: when accountType is null or empty, setAccountType
        // falls back to deriving the type from it.
        this.userAccount = userAccount;
        this.setAccountType(accountType);
        this.setLanguageCode(BaseUtil.getLanguageCode(context));
        this.addUIHandlerErrorCode(70001102);
        this.addUIHandlerErrorCode(70001104);
        this.addUIHandlerErrorCode(70001105);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("allsentlist", this.allSentList);
        return resultBundle;
    }

    public final void setAccountType(String accountType) {
        // TextUtils.isEmpty treats null and "" alike, so both trigger the derived account type.
        if (TextUtils.isEmpty(accountType)) {
            this.accountType = BaseUtil.checkAccountType(this.userAccount);
        } else {
            this.accountType = accountType;
        }
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        String result;
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(stream);
            // Elements are written in a fixed order: version 60101, userAccount, accountType,
            // languageCode, then reqClientType ("7" unless the field is changed).
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, "GetSecurityCodeReq");
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userAccount", this.userAccount);
            XMLPackUtil.setTextIntag(serializer, "accountType", this.accountType);
            XMLPackUtil.setTextIntag(serializer, "languageCode", this.languageCode);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", this.clientType);
            serializer.endTag(null, "GetSecurityCodeReq");
            serializer.endDocument();
            result = stream.toString("UTF-8");
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                LogX.e("GetSecurityCodeRequest", e.getClass().getSimpleName(), true);
            }

        }

        return result;
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        byte[] bytes = response.getBytes("UTF-8");
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(bytes);

        // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG, so the loop handles each start
        // tag until the document ends.
        for (int eventType = parser.getEventType(); 1 != eventType; eventType = parser.next()) {
            String name = parser.getName();
            if (eventType == 2) {
                if ("result".equals(name)) {
                    String resultCode = parser.getAttributeValue((String) null, "resultCode");
                    this.mResultCode = NumberUtil.parseIntOrNegative(resultCode);
                }

                // This branch is chosen for each tag using the result code read so far:
                // authCodeSentList is captured only if a result tag with resultCode 0 came before
                // it; otherwise errorCode and errorDesc are read.
                if (this.mResultCode == 0) {
                    if ("authCodeSentList".equals(name)) {
                        this.allSentList = parser.nextText();
                    }
                } else if ("errorCode".equals(name)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    this.mErrorDesc = parser.nextText();
                }
            }
        }

    }
}
