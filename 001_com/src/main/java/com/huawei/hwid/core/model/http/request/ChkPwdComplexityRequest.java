/*
 * Builds the XML body of a password complexity check and reads the server's verdict back. The
 * constructor sets the endpoint URL and stores the password. pack writes the password together
 * with a fixed version and the device language code. unPack walks the reply and fills the
 * inherited result code, error code and error description, or, on success, the weak-password flag.
 * getResultBundle adds that flag to the base bundle, so it only reflects the reply after unPack
 * has run.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.context.ApplicationContext;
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

public class ChkPwdComplexityRequest extends HttpRequest
{
    private static final String TAG_WEAKPWDFLAG = "weakPwdFlag";
    private static final String TAG_PWD = "password";
    private static final String TAG_LANGUAGE_CODE = "languageCode";
    private static final String TAG_REQUESTNAME = "ChkPwdComplexityReq";
    private static final String LOG_TAG = "ChkPwdComplexityRequest";
    private String mHostUrl;
    private String mPassword;
    /**
     * Starts at 1 and keeps that value when a successful reply has no weakPwdFlag tag or its text
     * fails to convert.
     */
    private int mWeakPwdFlag = 1;

    public ChkPwdComplexityRequest(String password)
    {
        this.mHostUrl =(getBaseURLHttps() + "/IUserInfoMng/chkPwdComplexity");
        setPassword(password);
        // Passes true to the base class's flag for handling all error codes, unlike requests that
        // register single codes one by one.
        setIsUIHandlerAllErrCode(true);
    }
    @Override
    protected String pack()throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try
        {
            XmlSerializer localFastXmlSerializer = XMLPackUtil.createXmlSerializer(localByteArrayOutputStream);
            // The second argument marks the document as standalone in the XML declaration.
            localFastXmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
            localFastXmlSerializer.startTag(null, "ChkPwdComplexityReq");
            XMLPackUtil.setTextIntag(localFastXmlSerializer, "version", "51200");
            XMLPackUtil.setTextIntag(localFastXmlSerializer, "password", this.mPassword);
            // The language code is read from the application context when pack runs, not when the
            // request is constructed.
            XMLPackUtil.setTextIntag(localFastXmlSerializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            localFastXmlSerializer.endTag(null, "ChkPwdComplexityReq");
            localFastXmlSerializer.endDocument();
            String xml = localByteArrayOutputStream.toString("UTF-8");
            return xml;
        }
        finally
        {
            try
            {
                // A failure to close the stream is only logged, so the XML string built in the try
                // block is still returned.
                localByteArrayOutputStream.close();
            }
            catch (IOException localIOException)
            {
                LogX.e("ChkPwdComplexityRequest", localIOException.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    protected void unPack(String xml)
        throws XmlPullParserException, IOException
    {
        XmlPullParser localXmlPullParser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        // The loop stops at END_DOCUMENT (1). START_DOCUMENT (0) and START_TAG (2) are the only
        // events given a case, so end tags and text fall to the default.
        for (int eventType = localXmlPullParser.getEventType(); ; eventType = localXmlPullParser.next())
        {
            if (eventType == 1)
                return;
            String name = localXmlPullParser.getName();
            switch (eventType)
            {
            default:
                break;
            case 0:
                break;
            case 2:
                if ("result".equals(name))
                    this.mResultCode =(NumberUtil.parseInt(localXmlPullParser.getAttributeValue(null, "resultCode")));
                // This check runs on every start tag. errorCode and errorDesc are therefore only
                // read after a nonzero result code has been set, which normally comes from a
                // result element earlier in the reply.
                if (this.mResultCode != 0)
                {
                    if ("errorCode".equals(name))
                        this.mErrorCode =(NumberUtil.parseInt(localXmlPullParser.nextText()));
                    else if ("errorDesc".equals(name))
                        this.mErrorDesc = localXmlPullParser.nextText();
                }
                else if ("weakPwdFlag".equals(name))
                {
                    try
                    {
                        // For example, a reply containing weakPwdFlag with text 0 sets the flag to
                        // 0. If the conversion throws, the flag keeps its previous value and only
                        // the exception's class name is logged.
                        this.mWeakPwdFlag = Integer.valueOf(NumberUtil.parseInt(localXmlPullParser.nextText())).intValue();
                    }
                    catch (Exception localException)
                    {
                        LogX.i("ChkPwdComplexityRequest", "e = " + localException.getClass().getSimpleName(), true);
                    }
                    LogX.i("ChkPwdComplexityRequest", "weakflag = " + this.mWeakPwdFlag, true);
                }
            }
        }
    }

    @Override
    public String getHostUrl()
    {
        return this.mHostUrl;
    }

    @Override
    public Bundle getResultBundle()
    {
        Bundle localBundle = super.getResultBundle();
        // Callers read the flag under the key weakPwdFlag, next to whatever the base class already
        // put in the bundle.
        localBundle.putInt("weakPwdFlag", this.mWeakPwdFlag);
        return localBundle;
    }

    private void setPassword(String password)
    {
        this.mPassword = password;
    }
    @Override
    protected String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }
}
