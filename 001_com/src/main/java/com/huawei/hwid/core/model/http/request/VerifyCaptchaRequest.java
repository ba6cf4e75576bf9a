/*
 * Builds a captcha-verification HTTP request that is sent in URL-encoded form and interprets its
 * reply. The constructor fixes the target URL from the HTTPS base plus the verifyCaptcha path, and
 * urlencode supplies the form body. unUrlencode reads the reply: a "successFlag:<0|1>" line maps
 * to a result code, while a reply with no colon goes to unPackErrorResp for XML parsing. The
 * result and error fields set there, plus the captcha, are then exposed through getResultBundle.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.IOException;
import java.net.URLDecoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VerifyCaptchaRequest extends HttpRequest {
    private static final String TAG = "VerifyCaptchaRequest";
    String mCaptcha;
    private String mHostUrl;

    private String mURL = "/IUserInfoMng/verifyCaptcha";
    private String prmVersion = "51200";

    public VerifyCaptchaRequest(String captcha) {
        this.mHostUrl = getBaseURLHttps() + this.mURL;
        this.mCaptcha = captcha;
        setProtocalType(ProtocalType.URLType);
        // 70002039 is the same code unUrlencode assigns when the server reports successFlag 0, so
        // that rejection is marked for UI handling.
        addUIHandlerErrorCode(70002039);
    }

    public String getHostUrl() {
        return this.mHostUrl;
    }

    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    public String urlencode() {
        StringBuffer buf = new StringBuffer();
        // Produces for example version=51200&captcha=abc&lang=<code>; the lang pair carries its
        // own leading ampersand.
        buf.append("version").append("=").append(this.prmVersion).append("&");
        buf.append("captcha").append("=").append(this.mCaptcha);
        buf.append("&lang").append("=").append(getLangCode(ApplicationContext.getInstance().getContext()));
        return buf.toString();
    }

    // A plain response looks like "successFlag:1"; anything else is parsed as an XML error response.
    public void unUrlencode(String urlString) {
        // Starts at -1 so that any reply not matching a known form, or one that throws while
        // decoding, is left as a failure.
        this.mResultCode = -1;
        try {
            String[] result = urlString.split(":");
            // For "successFlag:1" the split gives two parts, and only the text after the first
            // colon is decoded; any flag value other than 0 or 1 leaves the code at -1.
            if (result.length > 1) {
                String successFlagCode = URLDecoder.decode(result[1], "UTF-8");
                String successFlag = result[0].trim();
                successFlagCode = successFlagCode.trim();
                if ("successFlag".equals(successFlag) && "1".equals(successFlagCode)) {
                    this.mResultCode = 0;
                } else if ("successFlag".equals(successFlag) && "0".equals(successFlagCode)) {
                    this.mResultCode = 70002039;
                    this.mErrorCode = 70002039;
                }
            } else {
                unPackErrorResp(urlString);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "response decode error " + e.getClass().getSimpleName(), true);
        }
    }

    public void unPack(String rsp) throws XmlPullParserException, IOException {
    }

    protected void unPackErrorResp(String rsp) throws XmlPullParserException, IOException {
        XmlPullParser xmp = XMLPackUtil.createXmlPullParser(rsp.getBytes("UTF-8"));
        // Event types 1 and 2 are XmlPullParser END_DOCUMENT and START_TAG, so the loop walks the
        // whole document and looks only at opening tags.
        for (int eventType = xmp.getEventType(); 1 != eventType; eventType = xmp.next()) {
            String nodeName = xmp.getName();
            if (eventType != 0 && eventType == 2) {
                if ("result".equals(nodeName)) {
                    this.mResultCode = NumberUtil.parseIntOrNegative(xmp.getAttributeValue(null, "resultCode"));
                }
                // Once a result tag has set the code to 0, later errorCode and errorDesc tags are
                // skipped and only logged.
                if (this.mResultCode == 0) {
                    LogX.i(TAG, "error Response", true);
                } else if ("errorCode".equals(nodeName)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(xmp.nextText());
                    LogX.i(TAG, "mErrorCode :" + this.mErrorCode, true);
                } else if ("errorDesc".equals(nodeName)) {
                    this.mErrorDesc = xmp.nextText();
                }
            }
        }
    }

    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    public Bundle getResultBundle() {
        // Adds the submitted captcha to the parent's result bundle so callers can see which value
        // was checked.
        Bundle rs = super.getResultBundle();
        rs.putString("captcha", this.mCaptcha);
        return rs;
    }
}
