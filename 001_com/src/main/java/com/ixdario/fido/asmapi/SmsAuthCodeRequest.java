/*
 * Builds and parses the XML exchange for requesting an SMS verification code from the server. The
 * constructor picks one of two endpoint paths, settles the account type, fills the user, phone,
 * language, request type and PLMN fields, and loads device info. pack then writes those fields,
 * plus risk and captcha values fetched at that moment, into an SMSAuthCodeReq document. unPack
 * reads the reply into the inherited result, site and error fields.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.behavior.BehaviorVerifyManager;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SmsAuthCodeRequest extends HttpRequest {
    private static final String TAG = "GetSMSAuthCodeRequest";

    public String reqClientType = "7";

    public String languageCode;

    public String mobilePhone;

    public DeviceInfo deviceInfo;

    public String userAccount;

    public String accountType = "0";

    public int siteId = 0;

    public String plmn;

    public String smsReqType;

    public String hostUrl;

    public SmsAuthCodeRequest(Context context, String userAccount, String mobilePhone, String type, String accountType,
        int siteId, boolean authCode) {
        super();
        // authCode true targets getSMSAuthCode and false targets getSMSCodeAfterAuth, both under
        // getBaseURLHttps().
        if (authCode) {
            hostUrl = getBaseURLHttps() + "/IUserInfoMng/getSMSAuthCode";
        } else {
            hostUrl = getBaseURLHttps() + "/IUserInfoMng/getSMSCodeAfterAuth";
        }
        // Only third-party account types from the caller are kept. Any other value leaves
        // accountType at "0", so initParams replaces it; for example, a type neither PropertyUtils
        // check accepts ends up as BaseUtil.checkAccountType(userAccount).
        if (PropertyUtils.isChinaThirdAccount(accountType) || PropertyUtils.isOverSeaThirdAccount(accountType)) {
            setAccountType(accountType);
        }
        initParams(context, userAccount, mobilePhone, type);
        setGlobalSiteId(siteId);
        initDeviceInfo(context, siteId);
    }

    public final void initDeviceInfo(Context context, int siteId) {
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteId);
    }

    public final void initParams(Context context, String userAccount, String mobilePhone, String type) {
        setUserAccount(userAccount);
        setLanguageCode(BaseUtil.getLanguageCode(context));
        setSmsReqType(type);

        String tempType = BaseUtil.checkAccountType(userAccount);
        if (accountType.equals("0")) {
            setAccountType(tempType);
        }

        // The number is stored as BaseUtil.fomatPhoneNumberToStartWith00 returns it, so pack sends
        // that form rather than the caller's input.
        setMobilePhone(BaseUtil.fomatPhoneNumberToStartWith00(mobilePhone));
        setPlmn(TerminalInfo.getDevicePLMN(context, -999));

        // These codes are registered through the inherited addUIHandlerErrorCode each time a
        // request is constructed.
        addUIHandlerErrorCode(70002011);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70002028);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002030);
        addUIHandlerErrorCode(70001104);
        addUIHandlerErrorCode(70001102);
        addUIHandlerErrorCode(70008804);
        addUIHandlerErrorCode(70009032);
        addUIHandlerErrorCode(70008800);
        addUIHandlerErrorCode(70002083);
        addUIHandlerErrorCode(70008802);
        addUIHandlerErrorCode(70002080);
        addUIHandlerErrorCode(70002082);
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setPlmn(String plmn) {
        this.plmn = plmn;
    }

    public final void setSmsReqType(String type) {
        this.smsReqType = type;
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();

        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(byteOutputStream);
            // The document is declared UTF-8 with standalone set to true, matching the encoding
            // used to turn the stream into a string below.
            serializer.startDocument("UTF-8", true);
            // top tag
            serializer.startTag(null, "SMSAuthCodeReq");
            XMLPackUtil.setTextIntag(serializer, "version", "70600");
            XMLPackUtil.setTextIntag(serializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(serializer, "languageCode", languageCode);
            XMLPackUtil.setTextIntag(serializer, "smsReqType", smsReqType);
            XMLPackUtil.setTextIntag(serializer, "mobilePhone", mobilePhone);

            // The deviceInfo element is left out entirely when no device info was loaded; its
            // child tags come from DeviceInfo.setDeviceInfoInTag.
            if (deviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
                serializer.endTag(null, "deviceInfo");
            }

            XMLPackUtil.setTextIntag(serializer, "plmn", plmn);

            // The risk token, captcha transaction number and verification result are read when
            // pack runs rather than at construction, so a later pack sends their values at that
            // time.
            XMLPackUtil.setTextIntag(serializer, "riskToken", RiskTokenManager.getRiskTokens());

            XMLPackUtil.setTextIntag(serializer, "captchaTransNo", BehaviorVerifyManager.takeCaptchaTransNo());
            XMLPackUtil.setTextIntag(serializer, "randomCode", BehaviorVerifyManager.takeVerifyResult());

            serializer.endTag(null, "SMSAuthCodeReq");
            serializer.endDocument();

            return byteOutputStream.toString("UTF-8");
        } finally {
            // Closing runs whether or not serialization threw, and a close failure is only logged,
            // so it never replaces the returned string or an earlier exception.
            try {
                byteOutputStream.close();
            } catch (IOException e) {
                LogX.e(TAG, "IOException", true);
            }
        }
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public void unPack(String result) throws XmlPullParserException, IOException {
        byte[] temp = result.getBytes("UTF-8");
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(temp);
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            String tag = parser.getName();

            switch (event) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tag)) {
                        String resultCodeString = parser.getAttributeValue(null, "resultCode");
                        mResultCode = NumberUtil.parseIntOrNegative(resultCodeString);
                    }

                    // This check runs on every start tag, so siteID, errorCode and errorDesc are
                    // handled according to whatever result code is stored when each is reached;
                    // tags before the result tag see the value held beforehand.
                    if (0 == mResultCode) {
                        if ("siteID".equals(tag)) {
                            String siteIdString = parser.nextText();
                            // A siteID that does not parse leaves siteId unchanged; either way the
                            // current value is logged.
                            try {
                                siteId = Integer.parseInt(siteIdString);
                            } catch (Exception e) {
                                LogX.i(TAG, "rsp siteId is invalid", true);
                            }
                            LogX.i(TAG, "mSiteId: " + siteId, true);
                        }
                    } else {
                        if ("errorCode".equals(tag)) {
                            // nextText moves the parser to the element's end tag, and the next()
                            // at the bottom of the loop continues after it.
                            String errorCodeString = parser.nextText();
                            mErrorCode = NumberUtil.parseIntOrNegative(errorCodeString);
                        } else if ("errorDesc".equals(tag)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
    }
}
