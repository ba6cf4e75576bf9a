/*
 * HTTP request that asks the server's checkInputString endpoint whether a string is valid for a
 * numeric type. pack serialises the input string, the type, a fixed version and the device
 * language code into a CheckInputStringReq XML body. unPack walks the XML reply and fills the
 * inherited result and error fields and the isValid flag. getResultBundle then exposes isValid
 * alongside the base bundle contents.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CheckInputStringRequest extends HttpRequest {

    /**
     * The field initialiser builds this once per request from the inherited HTTPS base URL.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/checkInputString";

    public String inputString;

    public String type;

    /**
     * Stays false unless the reply has an isValid element whose text is a case-insensitive "true";
     * any other text, or no element at all, leaves it false.
     */
    public boolean isValid = false;

    /**
     * 构造函数 CheckInputStringRequest.
     *
     * @param inputString inputString
     * @param type        类型
     */

    public CheckInputStringRequest(String inputString, int type) {
        this.inputString = inputString;
        // The type is sent as decimal text; for example, type 3 becomes "3".
        this.type = String.valueOf(type);
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context mContext) {
        return BaseUtil.getLanguageCode(mContext);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream outOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(outOutputStream);
            // Writes the XML declaration with UTF-8 encoding and standalone set to true.
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, "CheckInputStringReq");
            XMLPackUtil.setTextIntag(serializer, "version",
                    "60101");
            XMLPackUtil.setTextIntag(serializer, "inputString", inputString);
            XMLPackUtil.setTextIntag(serializer, "type", type);
            XMLPackUtil.setTextIntag(serializer, "languageCode",
                    getLangCode(ApplicationContext.getInstance().getContext()));
            serializer.endTag(null, "CheckInputStringReq");
            serializer.endDocument();
            // Decodes the buffer with the same UTF-8 charset that the serializer declared.
            return outOutputStream.toString("UTF-8");
        } finally {
            // Closing a ByteArrayOutputStream does not discard its bytes. A failure here is only
            // logged, so it cannot replace the returned body or an exception thrown earlier.
            try {
                outOutputStream.close();
            } catch (IOException e) {
                LogX.e("CheckInputValidateRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String rcvData) throws XmlPullParserException, IOException {
        // A null rcvData throws NullPointerException here, before any parsing.
        XmlPullParser mParser = XMLPackUtil.createXmlPullParser(
                rcvData.getBytes("UTF-8"));
        int eventType = mParser.getEventType();
        // 循环直到文档结束
        while (XmlPullParser.END_DOCUMENT != eventType) {
            // The name is read on every event but used only when the event is a start tag.
            String name = mParser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if ("result".equals(name)) {
                    // resultCode comes from an attribute of the result element, not from its text.
                    mResultCode = NumberUtil
                            .parseIntOrNegative(mParser.getAttributeValue(null,
                                    "resultCode"));
                } else if ("isValid".equals(name)) {
                    // nextText consumes the element's text and leaves the parser on the end tag,
                    // so the next call below moves past that tag.
                    isValid = Boolean.parseBoolean(mParser.nextText());
                } else if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(mParser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = mParser.nextText();
                }
            }
            // Advances on every event, including unmatched tags, until END_DOCUMENT ends the loop.
            eventType = mParser.next();
        }
    }

    /**
     * getResultBundle
     *
     * @return Bundle
     */
    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // Callers read the verdict from the "isValid" key. It is false whenever unPack saw no
        // isValid element.
        bundle.putBoolean("isValid", isValid);
        return bundle;
    }
}
