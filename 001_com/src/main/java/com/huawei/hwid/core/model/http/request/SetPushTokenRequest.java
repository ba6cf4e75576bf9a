/*
 * Builds the XML body for a session-based call that registers a push token for a user, then reads
 * the server's result code and error details from the reply. The caller gives the user ID, token,
 * account name, encrypted UUID and optional device info to the constructor. pack() serializes
 * these into a SetPushTokenReq document, and unPack() fills the inherited result and error fields.
 * getResultBundle() returns the submitted token and account name next to the base result, so the
 * receiver can tell which token was sent.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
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

public class SetPushTokenRequest extends HttpRequest
{
    private static final String LOG_TAG = "SetPushTokenRequest";

    private static final String TAG_REQUESTNAME = "SetPushTokenReq";

    private static final String TAG_USERID = "userID";

    private static final String TAG_REQCLIENT_TYPE = "reqClientType";

    private static final String TAG_LUNGUAGE_CODE = "languageCode";

    private static final String TAG_PUSH_TOKEN = "pushToken";

    private static final String TAG_UUID = "uuid";

    /**
     * This initializer runs after the superclass constructor, so each instance keeps the endpoint
     * built from whatever getBaseURLHttps() returned at that moment.
     */
    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/setPushToken";

    /**
     * Sent unchanged in every packed request, because no constructor or setter here assigns it.
     */
    private String mReqClientType = "0";

    private String mUserID;

    private String mPushToken;

    private String mEncryptedUUID;

    private DeviceInfo mDeviceInfo;

    private String mAccountName;

    /**
     * Only this constructor sets the token, account name, UUID and device info. It also calls
     * setIsUIHandlerAllErrCode(true), which the no-argument constructor does not.
     */
    public SetPushTokenRequest(String userID, String pushToken, String accountName, String encryptedUUID,
            DeviceInfo deviceInfo)
    {
        setNeedAuthorize(true);
        setUserID(userID);
        mPushToken = pushToken;
        mAccountName = accountName;
        mDeviceInfo = deviceInfo;
        mEncryptedUUID = encryptedUUID;
        setIsUIHandlerAllErrCode(true);
    }

    /**
     * Leaves the user ID, token, UUID and device info null. setUserID is the only member that can
     * fill one of them before pack() runs.
     */
    public SetPushTokenRequest()
    {
        super();
        setNeedAuthorize(true);
    }

    @Override
    protected String pack()
            throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream strWriter = new ByteArrayOutputStream();
        try
        {
            XmlSerializer xmlSerializer = XMLPackUtil.createFastXmlSerializer(strWriter);
            xmlSerializer.startDocument("UTF-8", true);

            xmlSerializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "51200");

            XMLPackUtil.setTextIntag(xmlSerializer, TAG_USERID, mUserID);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_UUID, mEncryptedUUID);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_PUSH_TOKEN, mPushToken);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_REQCLIENT_TYPE, mReqClientType);

            XMLPackUtil.setTextIntag(xmlSerializer, TAG_LUNGUAGE_CODE, getLangCode(ApplicationContext.getInstance()
                    .getContext()));

            // When no device info was given, the whole deviceInfo wrapper is left out rather than
            // written empty.
            if (mDeviceInfo != null)
            {
                xmlSerializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(xmlSerializer, mDeviceInfo);
                xmlSerializer.endTag(null, "deviceInfo");
            }

            xmlSerializer.endTag(null, TAG_REQUESTNAME);
            xmlSerializer.endDocument();
            // Decodes the bytes as UTF-8 to match the encoding declared in startDocument above.
            return strWriter.toString("UTF-8");
        }
        finally
        {
            // A failure while closing is only logged, so it never replaces the returned body or an
            // exception already thrown from the try block.
            try
            {
                strWriter.close();
            }
            catch (IOException e)
            {
                LogX.e(LOG_TAG, "updataDeviceInfoRequest pack error", true);
            }
        }

    }

    @Override
    protected void unPack(String str)
            throws XmlPullParserException, IOException
    {
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(str.getBytes("UTF-8"));
        int eventType = xmlPullParser.getEventType();

        while (XmlPullParser.END_DOCUMENT != eventType)
        {
            String tagName = xmlPullParser.getName();
            switch (eventType)
            {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.START_TAG:
                    if ("result".equals(tagName))
                    {
                        mResultCode = NumberUtil.parseInt(xmlPullParser.getAttributeValue(null, "resultCode"));
                    }
                    // This check runs on every start tag, so errorCode and errorDesc are read only
                    // while a nonzero result code is held. A successful reply stores nothing
                    // beyond the result code.
                    if (mResultCode != 0)
                    {
                        if ("errorCode".equals(tagName))
                        {
                            // nextText() leaves the parser on the element's end tag, and the
                            // next() call below then steps past it.
                            mErrorCode = NumberUtil.parseInt(xmlPullParser.nextText());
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
            eventType = xmlPullParser.next();
        }
    }

    @Override
    protected String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String getHostUrl()
    {
        return mHostUrl;
    }

    public String getUserID()
    {
        return mUserID;
    }

    public void setUserID(String userID)
    {
        this.mUserID = userID;
    }

    @Override
    public Bundle getResultBundle()
    {
        Bundle b = super.getResultBundle();
        // Both values come from the constructor, not from the response, and are null if the
        // no-argument constructor was used.
        b.putString("pushToken", mPushToken);
        b.putString("userName", mAccountName);

        return b;
    }

    @Override
    public boolean isNeedUseSession()
    {
        return true;
    }
}
