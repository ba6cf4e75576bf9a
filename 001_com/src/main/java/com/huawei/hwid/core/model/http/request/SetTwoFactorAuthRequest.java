/*
 * Sends a SetTwoFacAuthV2Req for a user and collects the userID, totpK and timeStep values that a
 * successful reply returns. The constructor registers a fixed list of error codes for UI handling
 * and stores the user, senceCode, device info, UUID and language code. pack() writes these into
 * the request document. unPack() fills either the three success fields or the error fields,
 * depending on the parsed result code. getResultBundle() reads the success fields back through
 * private getters.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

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

public class SetTwoFactorAuthRequest extends HttpRequest
{
    private static final String LOG_TAG = "SetTwoFactorAuthRequest";

    private static final String TAG_REQUESTNAME = "SetTwoFacAuthV2Req";

    private static final String TAG_USERID = "userID";

    private static final String TAG_REQCLIENT_TYPE = "reqClientType";

    private static final String TAG_DEVICE_SECURE = "deviceSecure";

    private static final String TAG_UUID = "uuid";

    private static final String TAG_LANGUAGE_CODE = "languageCode";

    private static final String TAG_TOTPK = "totpK";

    private static final String TAG_TIME_STEP = "timeStep";

    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/setTwoFacAuthV2";

    private String mUserID;

    /**
     * Filled from the constructor's senceCode argument and sent as the deviceSecure element.
     */
    private String mDeviceSecure;

    private DeviceInfo mDeviceInfo;

    private String mUuid;

    /**
     * Supplied by the caller and sent verbatim; pack() does not call getLangCode for this request.
     */
    private String mLanguageCode;

    private String mTotpK;

    private String mTimeStep;

    /**
     * Registers a listed set of UI error codes through handleUI instead of calling
     * setIsUIHandlerAllErrCode. No setters exist, so the sent values are fixed here.
     */
    public SetTwoFactorAuthRequest(String userId, String senceCode, DeviceInfo deviceInfo, String uuid,
            String languageCode)
    {
        handleUI();
        mUserID = userId;
        mDeviceSecure = senceCode;
        mDeviceInfo = deviceInfo;
        mUuid = uuid;
        mLanguageCode = languageCode;
    }

    @Override
    protected String pack()
            throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream strWriter = new ByteArrayOutputStream();

        try
        {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(strWriter);

            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "51200");
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_USERID, mUserID);
            // Device info and UUID are both optional. The deviceInfo wrapper is left out when the
            // info is null, and the uuid element is left out when the UUID is null or empty.
            if (mDeviceInfo != null)
            {
                xmlSerializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(xmlSerializer, mDeviceInfo);
                xmlSerializer.endTag(null, "deviceInfo");
            }
            if (!TextUtils.isEmpty(mUuid))
            {
                XMLPackUtil.setTextIntag(xmlSerializer, TAG_UUID, mUuid);
            }
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_DEVICE_SECURE, mDeviceSecure);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_LANGUAGE_CODE, mLanguageCode);
            // The client type is a literal rather than a field, so every request from this class
            // sends the same value.
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_REQCLIENT_TYPE, "7");
            xmlSerializer.endTag(null, TAG_REQUESTNAME);
            xmlSerializer.endDocument();
            return strWriter.toString("UTF-8");
        }
        finally
        {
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
                    // With result code 0, only userID, totpK and timeStep are captured and every
                    // other tag is ignored. With a nonzero code, only errorCode and errorDesc are
                    // read.
                    if (mResultCode == 0)
                    {
                        if (TAG_USERID.equals(tagName))
                        {
                            // This overwrites the user ID given to the constructor. The bundle
                            // therefore carries the server's value when the reply includes one,
                            // and the caller's value otherwise.
                            mUserID = xmlPullParser.nextText();
                        }
                        else if (TAG_TOTPK.equals(tagName))
                        {
                            mTotpK = xmlPullParser.nextText();
                        }
                        else if (TAG_TIME_STEP.equals(tagName))
                        {
                            mTimeStep = xmlPullParser.nextText();
                        }
                    }
                    else
                    {
                        if ("errorCode".equals(tagName))
                        {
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

    /**
     * Called once from the constructor, adding eleven error codes one call each, so they are
     * registered before the request is sent.
     */
    private void handleUI()
    {
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70002058);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002007);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002029);
        addUIHandlerErrorCode(70006007);
        addUIHandlerErrorCode(70002040);
        addUIHandlerErrorCode(70008804);
    }

    @Override
    public String getHostUrl()
    {
        return mHostUrl;
    }

    @Override
    protected String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * These private getters serve only getResultBundle. totpK and timeStep stay null unless a
     * successful reply set them.
     */
    private String getUserID()
    {
        return mUserID;
    }

    private String getTotpK()
    {
        return mTotpK;
    }

    private String getTimeStep()
    {
        return mTimeStep;
    }

    @Override
    public Bundle getResultBundle()
    {
        Bundle b = super.getResultBundle();
        // The bundle key is userId, which differs in case from the userID element name used in the
        // XML.
        b.putString("userId", getUserID());
        b.putString("totpK", getTotpK());
        b.putString("timeStep", getTimeStep());
        return b;
    }
}
