/*
 * Sends a notice that a QR code was scanned, with the scanning user's ID, site, service token and
 * app ID. It reads back a confirmation window and an app ID from the reply. The constructor stores
 * every value once, and pack() writes them into a QrCodeScanNoticeReq document in a fixed order.
 * unPack() routes each reply tag to the success fields or the error fields, based on the result
 * code parsed so far. getResultBundle() then exposes the two success values beside the inherited
 * result.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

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

public class SetQrCodeScanNoticeRequest extends HttpRequest
{
    private static final String LOG_TAG = "SetQrCodeScanNoticeRequest";

    private static final String TAG_REQUESTNAME = "QrCodeScanNoticeReq";

    private static final String TAG_REQCLIENT_TYPE = "reqClientType";

    private static final String TAG_QRCODE = "qrCode";

    private static final String TAG_USERID = "userID";
    private static final String TAG_SITEID = "siteID";
    private static final String TAG_SERVICETOKEN = "serviceToken";
    private static final String TAG_APPID = "appID";

    private static final String TAG_QRSITEID = "qrSiteID";

    private static final String TAG_LUNGUAGE_CODE = "languageCode";

    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/qrCodeScanNotice";

    private String mReqClientType;

    private String mQrCode;

    /**
     * Holds the int default 0 until a successful reply supplies comfirmExpiredTime, so the bundle
     * reports 0 when that tag is absent.
     */
    private int mComfirmExpiredTime;

    /**
     * Stays null until a successful reply carries tvAppID.
     */
    private String mTvAppId;

    private String mUserID;
    private int mSiteID;
    private String mServiceToken;
    private String mAppID;
    private String mQrSiteID;

    /**
     * Takes every sent value up front and marks the request as needing authorization. There are no
     * setters, so the packed content is fixed once the request is built.
     */
    public SetQrCodeScanNoticeRequest(String qrCode, String reqClientType, String userID, int siteID,
            String servicetoken, String appID, String qrSiteID)
    {
        setNeedAuthorize(true);
        mQrCode = qrCode;
        mReqClientType = reqClientType;
        mUserID = userID;
        mSiteID = siteID;
        mServiceToken = servicetoken;
        mAppID = appID;
        mQrSiteID = qrSiteID;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String pack()
            throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream strWriter = new ByteArrayOutputStream();

        try
        {
            XmlSerializer xmlSerializer = XMLPackUtil.createFastXmlSerializer(strWriter);
            xmlSerializer.startDocument("UTF-8", true);

            xmlSerializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "51200");

            XMLPackUtil.setTextIntag(xmlSerializer, TAG_REQCLIENT_TYPE, mReqClientType);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_QRCODE, mQrCode);

            XMLPackUtil.setTextIntag(xmlSerializer, TAG_USERID, mUserID);
            // The int site is written as decimal text; for example, 5 becomes "5" and -1 becomes
            // "-1".
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_SITEID, String.valueOf(mSiteID));
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_SERVICETOKEN, mServiceToken);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_APPID, mAppID);

            // qrSiteID is optional: a null or empty value leaves the element out instead of
            // writing an empty tag.
            if (!TextUtils.isEmpty(mQrSiteID))
            {
                XMLPackUtil.setTextIntag(xmlSerializer, TAG_QRSITEID, mQrSiteID);
            }

            // The language code is read from the application context when pack() runs, not stored
            // at construction.
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_LUNGUAGE_CODE,
                    getLangCode(ApplicationContext.getInstance().getContext()));
            xmlSerializer.endTag(null, TAG_REQUESTNAME);
            xmlSerializer.endDocument();
            return strWriter.toString("UTF-8");
        }
        finally
        {
            // Any failure while closing is only logged and does not change the returned body.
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
    public void unPack(String responseXml)
            throws XmlPullParserException, IOException
    {
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(responseXml.getBytes("UTF-8"));
        int eventType = xmlPullParser.getEventType();

        while (XmlPullParser.END_DOCUMENT != eventType)
        {
            String tagName = xmlPullParser.getName();
            switch (eventType)
            {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // After resultCode is parsed, later start tags go to the success branch when
                    // it is 0 and to the error branch otherwise. Tags met before the result
                    // element are routed by whatever code the request already held.
                    if ("result".equals(tagName))
                    {
                        mResultCode = NumberUtil.parseIntOrNegative(xmlPullParser.getAttributeValue(null, "resultCode"));
                    }
                    if (mResultCode == 0)
                    {
                        if ("comfirmExpiredTime".equals(tagName))
                        {
                            // nextText() consumes the element's text and stops on its end tag, and
                            // the next() at the loop's end moves past that tag.
                            mComfirmExpiredTime = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
                        }
                        else if ("tvAppID".equals(tagName))
                        {
                            mTvAppId = xmlPullParser.nextText();
                        }
                    }
                    else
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
                case XmlPullParser.END_TAG:
                default:
                    break;
            }
            eventType = xmlPullParser.next();
        }
    }

    @Override
    public String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String getHostUrl()
    {
        return mHostUrl;
    }

    @Override
    public Bundle getResultBundle()
    {
        Bundle b = super.getResultBundle();
        // Both entries are added even when the request failed; they then hold 0 and null unless a
        // successful reply set them.
        b.putInt("comfirmExpiredTime", mComfirmExpiredTime);
        b.putString("tvAppID", mTvAppId);

        return b;
    }

    @Override
    public boolean isNeedUseSession()
    {
        return true;
    }
}
