/*
 * Asks the server to assess the registration risk of an email account and reads back a risk flag.
 * The constructor gathers everything up front: the client type from app info, device info for the
 * loading type, the registration channel chosen by priority, an encrypted terminal UUID and the
 * language code. pack only writes these stored values, a fixed clientType and an optional
 * deviceInfo block. unPack reads the result code and riskFlag, and getBasicInfo exposes them.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDEncrypter;
import com.huawei.hwid20.util.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ChkEmailRegisterRiskRequest extends HttpRequest
{
    private static final String NODE_RESULT = "result";

    private static final String TAG = "ChkEmailRegisterRiskRequest";

    private static final String TAG_ACCOUNT_TYPE = "accountType";

    private static final String TAG_CLIENT_ID = "clientID";

    private static final String TAG_CLIENT_TYPE = "clientType";

    private static final String TAG_COUNTRYISOCODE = "countryCode";

    private static final String TAG_DEVICEINFO = "deviceInfo";

    private static final String TAG_LANGUAGECODE = "languageCode";

    private static final String TAG_REGISTERCHANNEL = "registerChannel";

    private static final String TAG_REQCLIENT_TYPE = "reqClientType";

    private static final String TAG_REQUESTNAME = "ChkEmailRegisterRiskReq ";

    private static final String TAG_RISKFLAG = "riskFlag";

    private static final String TAG_USER_ACCOUNT = "userAccount";

    private String mAccountType;

    private String mClientId;

    private String mCountryCode;

    /**
     * Null when DeviceInfo.getRegisterDeviceInfo returns none; pack then leaves out the deviceInfo
     * element.
     */
    private DeviceInfo mDeviceInfo;

    private String mHostUrl = getBaseURLHttps()
            + "/IDM/chkEmailRegisterRisk";

    private String mLanguageCode;

    private String mRegisterChannel;

    /**
     * Taken from AppInfoUtil for the account type in the constructor, not passed in by the caller.
     */
    private String mReqClientType;

    private String mRiskFlag;

    private String mUserAccount;

    private String mUuid;

    public ChkEmailRegisterRiskRequest(Context context, String accountType,
            String userAccount, int loadingType, String registerChannel,
            String defaultRegisterChannel, String countryCode, String clientId)
    {
        this.mAccountType = accountType;
        this.mUserAccount = userAccount;
        this.mReqClientType = AppInfoUtil.getAppClientType(context,
                HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        addUIHandlerErrorCode(70008800);
        this.mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(context,
                loadingType);
        // Channel priority: the OOBE check wins, with a fixed value. Otherwise an empty or "0"
        // registerChannel falls back to the app channel, looked up with defaultRegisterChannel.
        // Otherwise the caller's value is used. For example, "0" outside OOBE gives the app
        // channel.
        if (DataAnalyseUtil.isFromOOBE())
        {
            setRegisterChannel("8000000");
        }
        else if ((TextUtils.isEmpty(registerChannel))
                || ("0".equals(registerChannel)))
        {
            setRegisterChannel(AppInfoUtil.getAppChannel(context,
                    defaultRegisterChannel));
        }
        else
        {
            setRegisterChannel(registerChannel);
        }
        // The terminal UUID passes through HwIDEncrypter.encrypter4Srv before it is stored, so
        // pack sends only the encrypted form.
        this.mUuid = HwIDEncrypter.encrypter4Srv(TerminalInfo
                .getUUid(context));
        this.mCountryCode = countryCode;
        // The language code is captured once at construction. pack uses this stored value, not
        // getLangCode.
        this.mLanguageCode = BaseUtil.getLanguageCode(context);
        this.mClientId = clientId;
    }

    protected String pack()
            throws IllegalArgumentException, IllegalStateException, IOException
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
            XmlSerializer serializer = XMLPackUtil
                    .createXmlSerializer(stream);
            serializer.startDocument("UTF-8", true);
            // The same literal is passed to endTag below; the two strings must stay identical for
            // the element to close.
            serializer.startTag(null, "ChkEmailRegisterRiskReq ");
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, "accountType",
                    this.mAccountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount",
                    this.mUserAccount);
            XMLPackUtil.setTextIntag(serializer, "reqClientType",
                    this.mReqClientType);
            XMLPackUtil.setTextIntag(serializer, "registerChannel",
                    this.mRegisterChannel);
            XMLPackUtil.setTextIntag(serializer, "uuid", this.mUuid);
            XMLPackUtil.setTextIntag(serializer, "countryCode",
                    this.mCountryCode);
            XMLPackUtil.setTextIntag(serializer, "languageCode",
                    this.mLanguageCode);
            XMLPackUtil.setTextIntag(serializer, "clientID",
                    this.mClientId);
            // clientType is always the literal "1", unlike the other elements, which come from
            // fields.
            XMLPackUtil.setTextIntag(serializer, "clientType",
                    "1");
            // The deviceInfo wrapper is written only when device info exists. Its children are
            // written by DeviceInfo.setDeviceInfoInTag.
            if (this.mDeviceInfo != null)
            {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, this.mDeviceInfo);
                serializer.endTag(null, "deviceInfo");
            }
            serializer.endTag(null, "ChkEmailRegisterRiskReq ");
            serializer.endDocument();
            String packedString = stream.toString("UTF-8");
            LogX.i("ChkEmailRegisterRiskRequest", "pack packedString ==" + packedString, false);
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
                LogX.e("ChkEmailRegisterRiskRequest", e
                        .getClass().getSimpleName(), true);
            }
        }
    }

    private void setRegisterChannel(String registerChannel)
    {
        this.mRegisterChannel = registerChannel;
    }

    protected void unPack(String value)
            throws XmlPullParserException, IOException
    {
    	LogX.i("ChkEmailRegisterRiskRequest", "unPack response ==" + value, false);
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(value.getBytes("UTF-8"));
        int event = parser.getEventType();
        while (1 != event)
        {
            String tag = parser.getName();

            // Only START_TAG events are examined. This parser reads no errorCode or errorDesc
            // elements.
            if (2 == event)
            {
                if ("result".equals(tag))
                {
                    this.mResultCode = NumberUtil.parseInt(parser
                            .getAttributeValue(null, "resultCode"));
                }

                // riskFlag is read whatever the result code is, and stays null if the reply has no
                // such element.
                if ("riskFlag".equals(tag))
                {
                    this.mRiskFlag = parser.nextText();
                }
            }
            event = parser.next();
        }
    }

    /**
     * The base bundle is extended with the result code under both "resultCode" and "errorCode",
     * and with the possibly null risk flag.
     */
    public Bundle getBasicInfo()
    {
        Bundle bundle = super.getBasicInfo();
        bundle.putInt("resultCode", this.mResultCode);
        bundle.putInt("errorCode", this.mResultCode);
        bundle.putString("riskFlag", this.mRiskFlag);
        return bundle;
    }

    public String getHostUrl()
    {
        return this.mHostUrl;
    }

    /**
     * Returns the language code for the given context; pack and the constructor do not call this
     * method.
     */
    protected String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }
}
