/*
 * Builds the XML body of a password complexity check and reads the reply back into the fields that
 * HttpRequest and getResultBundle report. pack writes the request from the password given at
 * construction. unPack walks the reply's start tags, first taking the result code and then,
 * depending on it, either the error code and description or the weak-password flag, which
 * getResultBundle adds to the base bundle.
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

/**
 * Sends a password for a server-side complexity check. The only extra value read back is
 * weakPwdFlag, which the result bundle exposes (CheckPasswordComplexityEngine reads it).
 */
public class ChkPwdComplexityRequest extends HttpRequest {
    private static final String TAG = "ChkPwdComplexityRequest";

    /**
     * Built while the object is constructed, from whatever base HTTPS address getBaseURLHttps
     * returns at that moment.
     */
    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/chkPwdComplexity";

    private final String password;

    /**
     * Stays 1 when the reply holds no weakPwdFlag.
     */
    private int weakPwdFlag = 1;

    /**
     * The password is held as given and sent by pack; nothing here checks it for null or empty.
     */
    public ChkPwdComplexityRequest(String password) {
        this.password = password;
        setIsUIHandlerAllErrCode(true);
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
    public Bundle getResultBundle() {
        // Reads the field at call time, so a bundle taken before unPack, or after an error reply,
        // carries 1.
        Bundle bundle = super.getResultBundle();
        bundle.putInt("weakPwdFlag", weakPwdFlag);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "ChkPwdComplexityReq");
            XMLPackUtil.setTextIntag(xml, "version", "51200");
            XMLPackUtil.setTextIntag(xml, "password", password);
            // The language comes from the application context rather than a caller's context,
            // since pack takes no context argument.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "ChkPwdComplexityReq");
            xml.endDocument();
            return out.toString("UTF-8");
        } finally {
            try {
                // Only the exception's class name is logged; the returned string is already built
                // when close runs.
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // Each tag is judged by the result code known so far, so elements that come before the
            // result element fall under whatever mResultCode held beforehand.
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            } else if ("weakPwdFlag".equals(name)) {
                weakPwdFlag = NumberUtil.parseIntOrFallback(parser.nextText(), weakPwdFlag);
                LogX.i(TAG, "weakflag = " + weakPwdFlag, true);
            }
        }
    }
}
