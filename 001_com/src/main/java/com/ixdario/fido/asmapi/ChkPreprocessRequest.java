/*
 * Builds the XML body for a preprocessing check on a user account and parses the server's reply.
 * The constructor reads account, channel, token type, operation and site id from a Bundle and
 * resolves device info. pack() serializes those fields, and unPack() walks the reply, recording
 * the result code and then either captcha fields or error details. getResultBundle() returns the
 * collected captcha fields together with the result code, so it holds useful data only after
 * unPack() has run.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * ChkPreprocessRequest.class
 */
public class ChkPreprocessRequest extends HttpRequest {

    private static final String CLASS_NAME = "ChkPreprocessRequest";

    public String userAccount;

    public String loginChannel;

    public DeviceInfo deviceInfo;

    public String requestTokenType;

    /**
     * Built at construction from the base HTTPS address and returned unchanged by getHostUrl().
     */
    public String chkPreprocessUrl = getBaseURLHttps() + "/IUserInfoMng/chkPreprocessV2";

    /**
     * Shared by readCaptchaField() and getResultBundle(): parsed captcha strings collect here, and
     * the result code is added to the same instance, so callers get one Bundle holding both.
     */
    public Bundle captchaParams = new Bundle();

    public int operation;

    public ChkPreprocessRequest(Bundle data) {
        this.userAccount = data.getString("userAccount");
        this.loginChannel = data.getString("loginChannel");
        this.requestTokenType = data.getString("requestTokenType");
        // Bundle.getInt yields 0 when the key is absent, so a missing operation is sent as "0";
        // missing string keys leave their fields null.
        this.operation = data.getInt("operation");
        setGlobalSiteId(data.getInt("siteIdNotLoginIn"));
        Context context = ApplicationContext.getInstance().getContext();
        // Device info is resolved once here, so pack() reads the stored object instead of querying
        // the device again.
        this.deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, BaseUtil.getGlobalSiteId(context));
    }

    /**
     * Copies the text of only the eight listed tags into captchaParams, keyed by the tag name
     * itself, and ignores any other tag. nextText() consumes the element's text and moves the
     * parser to its end tag.
     */
    public final void readCaptchaField(XmlPullParser parser, String tagName) throws IOException, XmlPullParserException {
        switch (tagName) {
            case "apiServer":
            case "staticServer":
            case "gt":
            case "challenge":
            case "captchaType":
            case "captchaId":
            case "captchaTransNo":
            case "needImageCode":
                captchaParams.putString(tagName, parser.nextText());
                break;
            default:
                break;
        }
    }

    /**
     * Return the url.
     *
     * @return the url
     */
    @Override
    public String getHostUrl() {
        return chkPreprocessUrl;
    }

    /**
     * Return the langCode.
     *
     * @param context the context
     * @return the langCode
     */
    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Return the getResultBundle.
     *
     * @return the getResultBundle
     */
    @Override
    public Bundle getResultBundle() {
        // Overwrites any earlier resultCode entry, so calling this more than once returns the
        // latest code.
        captchaParams.putInt("resultCode", getResultCode());
        return captchaParams;
    }

    /**
     * Pack the preprocess check request to xml.
     *
     * @return xml string
     * @throws IllegalArgumentException the IllegalArgumentException
     * @throws IllegalStateException    the IllegalStateException
     * @throws IOException              the IOException
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(out);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, "ChkPreprocessV2Req");
            XMLPackUtil.setTextIntag(serializer, "version", "81300");
            XMLPackUtil.setTextIntag(serializer, "accountType", BaseUtil.checkAccountType(this.userAccount));
            XMLPackUtil.setTextIntag(serializer, "userAccount", this.userAccount);
            XMLPackUtil.setTextIntag(serializer, "loginChannel", this.loginChannel);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", AppInfoUtil.
                getAppClientType(ApplicationContext.getInstance().getContext(), requestTokenType));
            XMLPackUtil.setTextIntag(serializer, "deviceId", this.deviceInfo.getDeviceID());
            XMLPackUtil.setTextIntag(serializer, "deviceType", this.deviceInfo.getDeviceType());
            // Concatenating with an empty string turns the int into its decimal text, e.g. 2
            // becomes "2".
            XMLPackUtil.setTextIntag(serializer, "operation", operation + "");
            serializer.endTag(null, "ChkPreprocessV2Req");
            serializer.endDocument();
            return out.toString("UTF-8");
        } finally {
            // Closing a ByteArrayOutputStream does not affect its contents. A close failure is
            // only logged, so it cannot replace the returned string or an exception already
            // thrown.
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(CLASS_NAME, "IOException", true);
            }
        }
    }

    @Override
    public void unPack(String buf) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(buf.getBytes("UTF-8"));

        String tagName;
        int evtType = parser.getEventType();

        while (XmlPullParser.END_DOCUMENT != evtType) {
            tagName = parser.getName();
            if (evtType == XmlPullParser.START_TAG) {
                if ("result".equals(tagName)) {
                    String resultCode = parser.getAttributeValue(null, "resultCode");
                    mResultCode = NumberUtil.parseIntOrNegative(resultCode);
                }
                // The branch is chosen per start tag from the code seen so far. While the code is
                // 0, each tag is offered to readCaptchaField. Once a result tag sets a non-zero
                // code, only errorCode and errorDesc are captured.
                if (mResultCode == 0) {
                    readCaptchaField(parser, tagName);
                } else {
                    if ("errorCode".equals(tagName)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(tagName)) {
                        mErrorDesc = parser.nextText();
                    }
                }
            }

            evtType = parser.next();
        }
    }

    @Override
    public void unUrlencode(String buf) {
        // Both overrides delegate to the base class without changing its behavior.
        super.unUrlencode(buf);
    }

    @Override
    public String urlencode() {
        return super.urlencode();
    }
}
