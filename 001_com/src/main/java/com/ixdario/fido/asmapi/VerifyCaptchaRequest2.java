/*
 * Sends a captcha check as URL-encoded form data and reads a reply that is either one "key:value"
 * line or an XML document. The constructor stores the captcha, selects the URL protocol type and
 * registers 70002039 as an error code handled by the UI. urlencode builds the request body, and
 * unUrlencode sets the result fields. pack returns null and unPack does nothing, so XML replies
 * are reached only through unUrlencode. getResultBundle adds the captcha to the inherited result
 * bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.net.URLDecoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 机器人校验
 */
public class VerifyCaptchaRequest2 extends HttpRequest {
    public String captchaPath = "/IUserInfoMng/verifyCaptcha";

    /**
     * This depends on captchaPath being declared above it; if the order were swapped, the path
     * would still be null here and the URL would end in "null".
     */
    public String captchaUrl = getBaseURLHttps() + captchaPath;

    public String captcha;

    /**
     * VerifyCaptchaRequest2
     *
     * @param captcha captcha
     */
    public VerifyCaptchaRequest2(String captcha) {
        this.captcha = captcha;
        setProtocalType(ProtocalType.URLType);
        addUIHandlerErrorCode(70002039);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // No XML body is produced; the request is carried by the form built in urlencode.
        return null;
    }

    @Override
    public String urlencode() {
        // For captcha "ab12" the body is "version=60101&captcha=ab12&lang=" followed by the
        // current language code; the captcha is appended as given.
        return new StringBuffer().append("version=")
            .append("60101")
            .append("&")
            .append("captcha=")
            .append(captcha)
            .append("&lang=")
            .append(getLangCode(ApplicationContext.getInstance().getContext()))
            .toString();
    }

    @Override
    public String getHostUrl() {
        return this.captchaUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public void unUrlencode(String data) {
        // The result starts at -1, so any reply that matches none of the cases below leaves the
        // request marked as failed.
        mResultCode = -1;
        try {
            // Only the first two colon-separated pieces are used. The value is URL-decoded and
            // then trimmed, so "successFlag: 1" gives result 0, "successFlag:0" sets both codes to
            // 70002039, and any other key or value leaves -1.
            String[] split = data.split(":");
            if (split.length > 1) {
                String encodeResult = URLDecoder.decode(split[1], "UTF-8");
                String key = split[0].trim();
                String value = encodeResult.trim();
                if ("successFlag".equals(key) && "1".equals(value)) {
                    mResultCode = 0;
                } else if ("successFlag".equals(key) && "0".equals(value)) {
                    mResultCode = 70002039;
                    mErrorCode = 70002039;
                }
            } else {
                // No "key:value" pair, so the response is parsed as XML
                parseXmlResponse(data);
            }
        } catch (Throwable e) {
            // Any throwable, including an XML parse error, is logged by class name only, and the
            // result keeps whatever value it had reached.
            LogX.i("VerifyCaptchaRequest",
                "response decode error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Left empty; XML replies are parsed by parseXmlResponse when unUrlencode finds no "key:value"
     * pair.
     */
    @Override
    public void unPack(String response) throws org.xmlpull.v1.XmlPullParserException, IOException {
    }

    public void parseXmlResponse(String response) throws org.xmlpull.v1.XmlPullParserException, IOException {
        byte[] result = response.getBytes("UTF-8");
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(result);
        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String nodeName = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                if ("result".equals(nodeName)) {
                    mResultCode = NumberUtil
                        .parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }

                // At each start tag seen while the code is 0 a log line is written, and errorCode
                // and errorDesc are captured only while the code is nonzero.
                if (mResultCode == 0) {
                    LogX.i("VerifyCaptchaRequest", "error Response", true);
                } else {
                    if ("errorCode".equals(nodeName)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        LogX.i("VerifyCaptchaRequest", "mErrorCode :" + mErrorCode, true);
                    } else if ("errorDesc".equals(nodeName)) {
                        mErrorDesc = parser.nextText();
                    }
                }
            }
            eventType = parser.next();
        }
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // The inherited bundle is returned with the submitted captcha stored under "captcha".
        bundle.putString("captcha", this.captcha);
        return bundle;
    }
}
