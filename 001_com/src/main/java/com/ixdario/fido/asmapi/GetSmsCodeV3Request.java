/*
 * Builds the XML body of a request sent to a getSMSCodeV3 endpoint, and reads the reply's result
 * code, error details and site ID. The constructor picks the endpoint from the scene ID.
 * setupParams then fills the account, device, language, channel, phone and PLMN fields and
 * registers a list of error codes. pack writes those fields into an SMSCodeV3Req document, adding
 * the screen-reader state and values from RiskTokenManager and BehaviorVerifyManager at that
 * moment. unPack walks the response with a pull parser.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetSmsCodeV3Request extends HttpRequest
{
    /**
     * Default that is kept when the constructor is given an empty or null accountType.
     */
    public String accountType = "2";

    public String reqClientType = "7";

    public String userAccount;

    public String languageCode;

    public DeviceInfo deviceInfo;

    public String loginChannel;

    public String mobilePhone;

    /**
     * Stays 0 unless a reply with result code 0 carries a siteID that parses as an int.
     */
    public int siteId = 0;

    /**
     * The constructor overwrites this default with its argument, even when that argument is null.
     */
    public String sceneId = "2";

    public String plmn;

    /**
     * Set once in the constructor and returned by getHostUrl.
     */
    public String mHostUrl;

    /**
     * Kept so that pack can read the screen-reader state through it.
     */
    public Context context;

    public GetSmsCodeV3Request(Context context, String account, String mobile, String appid, int type,
                               String sceneId, String accountType)
    {
        // Scenes "1" and "5" use the getSMSCodeV3Authed path, and any other value, null included,
        // uses getSMSCodeV3. For example, sceneId "3" gives the HTTPS base URL followed by
        // /IDM/getSMSCodeV3.
        if (!"1".equals(sceneId) && !"5".equals(sceneId))
        {
            mHostUrl = getBaseURLHttps() + "/IDM/getSMSCodeV3";
        }
        else
        {
            mHostUrl = getBaseURLHttps() + "/IDM/getSMSCodeV3Authed";
        }
        this.context = context;
        this.sceneId = sceneId;
        if (!TextUtils.isEmpty(accountType))
        {
            this.accountType = accountType;
        }
        setupParams(context, account, mobile, appid, type);
    }

    /**
     * Fills the fields that pack writes out. The type argument is passed only to
     * DeviceInfo.getRegisterDeviceInfo.
     */
    public final void setupParams(Context context, String account, String mobile, String appid, int type)
    {
        setUserAccount(account);
        setDeviceInfo(DeviceInfo.getRegisterDeviceInfo(context, type));
        setLanguageCode(BaseUtil.getLanguageCode(context));
        // When DataAnalyseUtil reports an OOBE origin, the channel is the fixed string 8000000
        // instead of the channel looked up for appid.
        if (DataAnalyseUtil.isFromOOBE())
        {
            setLoginChannel("8000000");
        }
        else
        {
            setLoginChannel(AppInfoUtil.getAppChannel(context, appid));
        }
        // The phone is stored as BaseUtil.fomatPhoneNumberToStartWith00 returns it, not as it was
        // passed in.
        setMobilePhone(BaseUtil.fomatPhoneNumberToStartWith00(mobile));
        setPlmn(TerminalInfo.getDevicePLMN(context, -999));
        // Each of these codes is handed to the inherited addUIHandlerErrorCode, one call per code.
        addUIHandlerErrorCode(70002011);
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70002028);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002030);
        addUIHandlerErrorCode(70001104);
        addUIHandlerErrorCode(70001102);
        addUIHandlerErrorCode(70008804);
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70009032);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002090);
        addUIHandlerErrorCode(70002111);
        addUIHandlerErrorCode(70001206);
        addUIHandlerErrorCode(70008800);
        addUIHandlerErrorCode(70002083);
        addUIHandlerErrorCode(70008802);
        addUIHandlerErrorCode(70002080);
        addUIHandlerErrorCode(70002082);
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    public final void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    public final void setMobilePhone(String mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public final void setPlmn(String plmn)
    {
        this.plmn = plmn;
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

    @Override
    public boolean isNeedSaveSession()
    {
        return true;
    }

    /**
     * Writes the fields as child elements of SMSCodeV3Req, in this fixed order and in UTF-8, and
     * returns the text. The stream is closed in finally whether or not writing succeeds.
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        try
        {
            XmlSerializer xmlSerializer = XMLPackUtil.createFastXmlSerializer(bas);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "SMSCodeV3Req");
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "70600");
            XMLPackUtil.setTextIntag(xmlSerializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(xmlSerializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", languageCode);
            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(xmlSerializer, "loginChannel", loginChannel);
            XMLPackUtil.setTextIntag(xmlSerializer, "sceneID", sceneId);
            XMLPackUtil.setTextIntag(xmlSerializer, "mobilePhone", mobilePhone);
            // Device info is nested only when it is set. The other fields go to setTextIntag as
            // they are, including nulls.
            if (null != deviceInfo)
            {
                xmlSerializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(xmlSerializer, deviceInfo);
                xmlSerializer.endTag(null, "deviceInfo");
            }
            XMLPackUtil.setTextIntag(xmlSerializer, "plmn", plmn);
            // The value is the string form of whatever ScreenReaderUtils reports for the stored
            // context.
            XMLPackUtil.setTextIntag(xmlSerializer, "talkback",
                String.valueOf(ScreenReaderUtils.getTalkBackState(context)));
            XMLPackUtil.setTextIntag(xmlSerializer, "riskToken", RiskTokenManager.getRiskTokens());
            // The captcha and verify values come from static BehaviorVerifyManager state at pack
            // time, not from fields of this request.
            XMLPackUtil.setTextIntag(xmlSerializer, "captchaTransNo",
                BehaviorVerifyManager.takeCaptchaTransNo());
            XMLPackUtil.setTextIntag(xmlSerializer, "randomCode", BehaviorVerifyManager.takeVerifyResult());
            xmlSerializer.endTag(null, "SMSCodeV3Req");
            xmlSerializer.endDocument();
            // Read only after endDocument, which closes open tags and flushes the serializer into
            // bas.
            String result = bas.toString("UTF-8");
            // the bundle is filled but not used further
            BaseBundle bundle = new Bundle();
            bundle.putString("version", "60101");
            bundle.putString("accountType", accountType);
            bundle.putString("reqClientType", reqClientType);
            bundle.putString("languageCode", languageCode);
            return result;
        }
        finally
        {
            // Closing a ByteArrayOutputStream does not discard its bytes. A failure here is only
            // logged by exception class name.
            try
            {
                bas.close();
            }
            catch (IOException e)
            {
                LogX.e("GetSMSCodeV3Request", e.getClass().getSimpleName(), true);
            }
        }
    }

    public void setLoginChannel(String loginChannel)
    {
        this.loginChannel = loginChannel;
    }

    public final void setUserAccount(String userAccount)
    {
        this.userAccount = userAccount;
    }

    /**
     * Visits every parser event until END_DOCUMENT. The result element's resultCode attribute sets
     * mResultCode, and later tags are read as success or error fields depending on that code.
     */
    @Override
    public void unPack(String response) throws XmlPullParserException, IOException
    {
        // The response text is turned into UTF-8 bytes for the parser.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        String tagName;
        while (XmlPullParser.END_DOCUMENT != eventType)
        {
            tagName = parser.getName();
            if (XmlPullParser.START_TAG == eventType)
            {
                if ("result".equals(tagName))
                {
                    mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                LogX.v("GetSMSCodeV3Request", "mResultCode: ", true);
                // Each start tag is routed by the current mResultCode, so tags that come before
                // the result element see the value it held before parsing.
                if (mResultCode == 0)
                {
                    if ("siteID".equals(tagName))
                    {
                        String siteIdStr = parser.nextText();
                        try
                        {
                            // An unparsable siteID is logged and leaves siteId at its earlier
                            // value, which is 0 unless something set it before.
                            siteId = Integer.parseInt(siteIdStr);
                        }
                        catch (Exception e)
                        {
                            LogX.i("GetSMSCodeV3Request", "rsp siteId[" + siteIdStr + "] is invalid", true);
                        }
                        LogX.i("GetSMSCodeV3Request", "mSiteId: " + siteId, true);
                    }
                }
                else
                {
                    // With a nonzero result code, errorCode and errorDesc fill the inherited error
                    // fields.
                    if ("errorCode".equals(tagName))
                    {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    }
                    else if ("errorDesc".equals(tagName))
                    {
                        mErrorDesc = parser.nextText();
                    }
                }

            }
            // After nextText the parser sits on the element's end tag, so next moves on past it.
            eventType = parser.next();
        }
    }
}
