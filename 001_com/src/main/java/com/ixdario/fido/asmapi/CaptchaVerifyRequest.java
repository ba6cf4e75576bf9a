/*
 * Sends captcha verification values to the server and reads back a success flag. The constructor
 * stores the validate, seccode and challenge strings and builds the endpoint. pack writes them,
 * with a fixed version and the current language code, into a VerifyJYCaptchaReq document. unPack
 * fills successFlag or the inherited error fields from the reply. getResultBundle exposes
 * successFlag, which stays null unless the reply carried a zero result code and a successFlag tag.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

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

public class CaptchaVerifyRequest extends HttpRequest
{
    public String verifyUrl;
    public String successFlag;
    public String validate;
    public String seccode;
    public String challenge;
    /**
     * Field initializers run before the constructor body, so this path is set when verifyUrl is
     * built; reassigning it later does not change verifyUrl.
     */
    public String captchaPath = "/IDM/verifyJYCaptcha";
    public CaptchaVerifyRequest(String vali, String seccd, String chal)
    {
        verifyUrl = getBaseURLHttps() + captchaPath;
        validate = vali;
        seccode = seccd;
        challenge = chal;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getHostUrl()
    {
        return verifyUrl;
    }

    @Override
    public String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle()
    {
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("successFlag", successFlag);
        return resultBundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException
    {
        String data;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try
        {
            XmlSerializer packXml = XMLPackUtil.createXmlSerializer(outputStream);
            packXml.startDocument("UTF-8", true);
            packXml.startTag(null, "VerifyJYCaptchaReq");
            XMLPackUtil.setTextIntag(packXml, "version", "60101");
            // validate and seccode are omitted when null or empty, while challenge is written
            // without that check.
            if (!TextUtils.isEmpty(this.validate))
            {
                XMLPackUtil.setTextIntag(packXml, "validate", this.validate);
            }
            if (!TextUtils.isEmpty(this.seccode))
            {
                XMLPackUtil.setTextIntag(packXml, "seccode", this.seccode);
            }
            XMLPackUtil.setTextIntag(packXml, "challenge", this.challenge);
            // The language code comes from the application-wide context at pack time, not from a
            // context passed in.
            XMLPackUtil.setTextIntag(packXml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            packXml.endTag(null, "VerifyJYCaptchaReq");
            packXml.endDocument();
            data = outputStream.toString("UTF-8");
        }
        finally
        {
            try
            {
                // Close errors are caught and logged by class name only, so they never hide an
                // exception from building the XML.
                outputStream.close();
            }
            catch (IOException e)
            {
                LogX.e("VerifyJyCaptchaRequest", e.getClass().getSimpleName(), true);
            }
        }
        return data;
    }

    @Override
    public void unPack(String ret) throws XmlPullParserException, IOException
    {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(ret.getBytes("UTF-8"));
        // The literals match XmlPullParser's constants: 1 is END_DOCUMENT and 2 is START_TAG.
        for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next())
        {
            String name = parser.getName();
            if (eventType == 2)
            {
                if ("result".equals(name))
                {
                    this.mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                // Once a result tag sets a zero code, only successFlag is read; a nonzero code
                // sends later tags to the errorCode and errorDesc branches instead.
                if (this.mResultCode == 0)
                {
                    if ("successFlag".equals(name))
                    {
                        this.successFlag = parser.nextText();
                    }
                }
                else if ("errorCode".equals(name))
                {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                }
                else if ("errorDesc".equals(name))
                {
                    this.mErrorDesc = parser.nextText();
                }
            }
        }
    }
}
