/*
 * Sends an input string and a numeric type to the server for a validity check, and parses a reply
 * saying whether the string is valid. The constructor stores the input and the type as a decimal
 * string. pack writes these values with a version and a language code taken from the
 * application-wide context. unPack fills the inherited result and error fields and mIsValid, and
 * getResultBundle adds the validity flag under "isValid".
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CheckInputValidateRequest extends HttpRequest
{
    private static final String TAG = "CheckInputValidateRequest";

    private static final String TAG_INPUTSTRING = "inputString";

    private static final String TAG_ISVALIDATE = "isValid";

    private static final String TAG_REQUESTNAME = "CheckInputStringReq";

    private static final String TAG_TYPE = "type";

    private static final String TAG_VERSION = "version";

    /**
     * The field initializer runs before the constructor body and uses the inherited
     * getBaseURLHttps.
     */
    private String mHostUrl = getBaseURLHttps()
            + "/IUserInfoMng/checkInputString";

    private String mInput;

    /**
     * Stays false unless the reply contains an isValid element.
     */
    private boolean mIsValid = false;

    private String mType;

    public CheckInputValidateRequest(String reqInput, int reqType)
    {
        this.mInput = reqInput;
        // Stored as text for the type element; for example, reqType 2 becomes "2".
        this.mType = String.valueOf(reqType);
    }

    public String pack()
            throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
            XmlSerializer serializer = XMLPackUtil
                    .createXmlSerializer(stream);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "CheckInputStringReq");
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil
                    .setTextIntag(serializer, "inputString", this.mInput);
            XMLPackUtil.setTextIntag(serializer, "type", this.mType);
            // This class holds no Context, so the language code comes from the application-wide
            // context singleton.
            XMLPackUtil.setTextIntag(serializer, "languageCode",
                    getLangCode(ApplicationContext.getInstance().getContext()));
            serializer.endTag(null, "CheckInputStringReq");
            serializer.endDocument();
            String packedString = stream.toString("UTF-8");
            return packedString;
        }
        finally
        {
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                LogX.e("CheckInputValidateRequest", e
                        .getClass().getSimpleName(), true);
            }
        }
    }

    public void unPack(String value)
            throws XmlPullParserException, IOException
    {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(value
                .getBytes("UTF-8"));
        int event = parser.getEventType();
        // The loop runs until END_DOCUMENT (1) and handles only START_TAG (2) events.
        while (1 != event)
        {
            String tag = parser.getName();
            if ((0 != event) && (2 == event))
            {
                if ("result".equals(tag))
                {
                    this.mResultCode = NumberUtil.parseIntOrNegative(parser
                            .getAttributeValue(null, "resultCode"));
                }
                // isValid, errorCode and errorDesc are read whatever the result code is.
                // Boolean.parseBoolean returns true only for "true" in any letter case, so any
                // other text, including an empty string, gives false.
                if ("isValid".equals(tag))
                {
                    this.mIsValid = Boolean.parseBoolean(parser.nextText());
                }
                else if ("errorCode".equals(tag))
                {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                }
                else if ("errorDesc".equals(tag))
                {
                    this.mErrorDesc = parser.nextText();
                }
            }
            event = parser.next();
        }
    }

    public String getHostUrl()
    {
        return this.mHostUrl;
    }

    public String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    public Bundle getResultBundle()
    {
        Bundle bundle = super.getResultBundle();
        // The flag is added to whatever bundle the base class builds.
        bundle.putBoolean("isValid", this.mIsValid);
        return bundle;
    }
}
