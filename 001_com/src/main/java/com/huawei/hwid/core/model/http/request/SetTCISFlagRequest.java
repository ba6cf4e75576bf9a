/*
 * Sends a user's setTCISFlag value together with allowTCISToken to the IDM setTCISFlag endpoint,
 * then reads the result and error details of the reply. The constructor passes its arguments
 * through three public setters, which can also be called later to change what pack() writes.
 * pack() also adds the device UDID and serial number, read through the stored Context when the
 * body is built. The nested SetTCISFlagCallBack handles the outcome, and both its handlers only
 * write a log line.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SetTCISFlagRequest extends HttpRequest
{
    private static final String LOG_TAG = "SetTCISFlagRequest";

    private static final String TAG_REQUESTNAME = "SetTCISFlagReq";

    private static final String TAG_USER_ID = "userID";

    private static final String TAG_ALLOWTCISTOKEN = "allowTCISToken";

    private static final String TAG_SETTCISFLAG = "setTCISFlag";

    private static final String TAG_UDID = "udid";

    private static final String TAG_SN = "sn";

    private String mHostUrl = getBaseURLHttps() + "/IDM/setTCISFlag";

    private String mUserID;

    private String mAllowTCISToken;

    /**
     * Kept so that pack() can look up device identifiers, so it must still be usable when the body
     * is built rather than only at construction.
     */
    private Context mContext;

    private int mSetTCISFlag;

    /**
     * Holds the parser event between loop passes as instance state; after a complete parse it
     * remains at END_DOCUMENT.
     */
    private int mEventType;

    /**
     * Setters are used here instead of direct assignment, so the constructor and later updates
     * store values the same way.
     */
    public SetTCISFlagRequest(Context context, String userID, String allowTCISToken, int TCISFlag)
    {
        setNeedAuthorize(true);
        mContext = context;
        setUserID(userID);
        setAllowTCISToken(allowTCISToken);
        setTCISFlag(TCISFlag);
    }

    public void setUserID(String userID)
    {
        mUserID = userID;
    }

    public void setAllowTCISToken(String allowTCISToken)
    {
        mAllowTCISToken = allowTCISToken;
    }

    public void setTCISFlag(int TCISFlag)
    {
        mSetTCISFlag = TCISFlag;
    }

    @Override
    public String pack()
            throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream strWriter = new ByteArrayOutputStream();
        try
        {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(strWriter);

            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "51200");
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_USER_ID, mUserID);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_ALLOWTCISTOKEN, mAllowTCISToken);
            // The UDID and serial number are fetched again on every pack() call instead of being
            // cached.
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_UDID, TerminalInfo.getUDid(mContext));
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_SN, TerminalInfo.getSerialNo(mContext));
            // The flag is sent as decimal text; for example, 1 becomes "1".
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_SETTCISFLAG, String.valueOf(mSetTCISFlag));
            xmlSerializer.endTag(null, TAG_REQUESTNAME);
            xmlSerializer.endDocument();
            return strWriter.toString("UTF-8");
        }
        finally
        {
            // A close failure logs only the exception class name and does not affect the returned
            // body.
            try
            {
                strWriter.close();
            }
            catch (IOException e)
            {
                LogX.e(LOG_TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String content)
            throws XmlPullParserException, IOException
    {
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        mEventType = xmlPullParser.getEventType();

        while (XmlPullParser.END_DOCUMENT != mEventType)
        {
            String tagName = xmlPullParser.getName();
            switch (mEventType)
            {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.START_TAG:
                    if ("result".equals(tagName))
                    {
                        mResultCode = NumberUtil.parseIntOrNegative(xmlPullParser.getAttributeValue(null, "resultCode"));
                    }
                    // Error tags are read only while the parsed result code is nonzero. A
                    // successful reply keeps nothing beyond the result code.
                    if (mResultCode != 0)
                    {
                        if ("errorCode".equals(tagName))
                        {
                            mErrorCode = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
                        }
                        else if ("errorDesc".equals(tagName))
                        {
                            mErrorDesc = xmlPullParser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Moves past the end tag that nextText() may have stopped on, or simply on to the next
            // event.
            mEventType = xmlPullParser.next();
        }
    }

    @Override
    public String getHostUrl()
    {
        return mHostUrl;
    }

    @Override
    public String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Being static, it holds no reference to a request. It receives the result bundle in both
     * handlers but reads nothing from it.
     */
    public static final class SetTCISFlagCallBack extends RequestCallback
    {
        public SetTCISFlagCallBack(Context context)
        {
            super(context);
        }

        @Override
        public void onSuccess(Bundle b)
        {
            LogX.i(LOG_TAG, "SetTCISFlagCallBack onSuccess.", true);
        }

        @Override
        public void onFail(Bundle b)
        {
            LogX.i(LOG_TAG, "SetTCISFlagCallBack onFail.", true);
        }
    }
}
