/*
 * Verifies a carrier token with the server through an XML request. The constructor copies the
 * token data from CarrierData, chooses the login channel, reads the PLMN and registers error
 * codes; setDeviceInfo and setSecurityLevel must be called before pack for their values to be
 * sent. unPack reads the result code and then either the success fields or errorCode and
 * errorDesc, and getResultBundle hands the success fields to the caller.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.CarrierData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class VerifyCarrierTokenRequest extends HttpRequest {
    private static final String TAG = "VerifyCarrierTokenRequest";
    /**
     * Element names shared by pack and unPack; TAG_ANONYMOUS_PHONE and TAG_ANONYMOUS_PHONE_RSP
     * hold the same name, so the reply's anonyMobilePhone overwrites the value that was sent.
     */
    private static final String TAG_CARRIER_TYPE = "carrierType";
    private static final String TAG_CARRIER_TOKEN_OR_CODE = "carrierTokenOrCode";
    private static final String TAG_AUTH_CODE = "authCode";
    private static final String TAG_APP_ID = "appID";
    private static final String TAG_ANONYMOUS_PHONE = "anonyMobilePhone";
    private static final String TAG_PLMN = "plmn";
    private static final String TAG_SL = "sL";
    private static final String TAG_ANONYMOUS_PHONE_RSP = "anonyMobilePhone";
    private static final String TAG_ANONYMOUS_PHONE_SMSCODE = "smsCode";
    private static final String TAG_FLAG = "flag";
    /**
     * The reply's mobilePhone element is stored in encryptedNumber and returned under that key.
     */
    private static final String TAG_ENCRYPTED_NUMBER = "mobilePhone";
    private static final String TAG_SITE_ID = "siteID";
    private static final String TAG_CREATE_TIME = "createTime";
    private static final String TAG_NICK_NAME = "nickName";
    private static final String TAG_AVATAR = "avatar";
    private static final String TAG_NEXT_STEP = "nextStep";
    private static final String TAG_LOGIN_ID = "loginID";
    /**
     * carrierType, carrierToken, authCode and anonyMobilePhone come from CarrierData in the
     * constructor; the fields from smsCode to loginId are filled only by unPack.
     */
    public int carrierType;
    public String carrierToken;
    public String authCode;
    //安全等级
    public String securityLevel;
    public String appId;
    /**
     * Resolved once at construction from getBaseURLHttps().
     */
    public String url = getBaseURLHttps() + "/IDM/verifyCarrierToken";
    public String anonyMobilePhone;
    public String smsCode;
    public String flag;
    public String encryptedNumber;
    /**
     * Integer reply fields stay 0 when their element is absent, since unPack assigns them only
     * when the tag appears.
     */
    public int siteId;
    public String createTime;
    public String nickName;
    public String avatar;
    public int nextStep;
    public String loginId;
    public Context context;
    public DeviceInfo deviceInfo;
    public String plmn;

    /**
     * Sent as the reqClientType element of every request.
     */
    public String reqClientType = "7";
    /**
     * 终端渠道
     */
    public String loginChannel;

    /**
     * Constructor
     *
     * @param ctx       Context
     * @param data      CarrierData
     * @param channelID String
     * @param pkgName   String
     * @param timeout   connection timeout
     */
    public VerifyCarrierTokenRequest(Context ctx, CarrierData data, String channelID, String pkgName, int timeout) {
        context = ctx;

        CarrierData assignedData = data;
        // A null CarrierData is replaced by one built from 0 and three empty strings, so the
        // getters below always have an object to read.
        if (null == assignedData) {
            assignedData = new CarrierData(0, "", "", "");
        }

        carrierType = assignedData.getCarrierType();
        carrierToken = assignedData.getCarrierTokenOrCode();
        anonyMobilePhone = assignedData.getAnonymousPhone();
        authCode = assignedData.getAuthCode();

        appId = HnAccountConstants.HNID_APPID;
        setConnectionTimeOut(timeout);

        String assignedPackageName = pkgName;
        // An empty pkgName, or one equal ignoring case to the cloud auth-token type constant, is
        // replaced by the account-type constant before it is used for the channel lookup.
        if (TextUtils.isEmpty(assignedPackageName) || HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equalsIgnoreCase(assignedPackageName)) {
            assignedPackageName = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        }

        // Channel precedence: OOBE always uses 8000000; otherwise an empty or "0" channelID falls
        // back to the app channel of the package, e.g. channelID "0" with package P gives
        // AppInfoUtil.getAppChannel(ctx, P); any other channelID is used as given.
        if (DataAnalyseUtil.isFromOOBE()) {
            setLoginChannel("8000000");
        } else if (TextUtils.isEmpty(channelID) || "0".equals(channelID)) {
            setLoginChannel(AppInfoUtil.getAppChannel(ctx, assignedPackageName));
        } else {
            setLoginChannel(channelID);
        }

        // The PLMN is read once here; pack sends this stored value unless setPlmn replaces it.
        setPlmn(TerminalInfo.getDevicePLMN(ctx, -999, 1, ""));
        // Eight result codes are registered with the base request through addUIHandlerErrorCode.
        addUIHandlerErrorCode(70001105);
        addUIHandlerErrorCode(70002100);
        addUIHandlerErrorCode(70002101);
        addUIHandlerErrorCode(70002102);
        addUIHandlerErrorCode(70002103);
        addUIHandlerErrorCode(70002104);
        addUIHandlerErrorCode(70002106);
        addUIHandlerErrorCode(70001102);
   }

    /**
     * set deviceInfo
     *
     * @param deviceInfo DeviceInfo
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        // Optional: while null, pack leaves out the deviceInfo element entirely.
        this.deviceInfo = deviceInfo;
    }

    /**
     * setSecurityLevel
     *
     * @param securityLevel String
     */
    public void setSecurityLevel(String securityLevel) {
        // Written as the sL element by pack; stays null unless this is called.
        this.securityLevel = securityLevel;
    }

    /**
     * Set plmn
     * @param plmn Strings
     */
    public final void setPlmn(String plmn) {
        // Final because the constructor calls it, so a subclass cannot change what construction
        // does through this method.
        this.plmn = plmn;
    }

    /**
     * Set login channel
     * @param loginChannel 终端渠道
     */
    public final void setLoginChannel(String loginChannel) {
        // Called by the constructor with the channel chosen there; a later call replaces it before
        // pack.
        this.loginChannel = loginChannel;
    }

    @Override
    public String getHostUrl() {
        return url;
    }

    @Override
    public String getLangCode(Context ctx) {
        return BaseUtil.getLanguageCode(ctx);
    }

    @Override
    public Bundle getResultBundle() {
        // Keys mostly mirror the field names, except loginID for loginId; fields the reply did not
        // carry are null, or 0 for siteId and nextStep.
        Bundle result = super.getResultBundle();
        result.putString("anonyMobilePhone", anonyMobilePhone);
        result.putString("smsCode", smsCode);
        result.putString("flag", flag);
        result.putInt("siteId", siteId);
        result.putString("encryptedNumber", encryptedNumber);
        result.putString("createTime", createTime);
        result.putString("nickName", nickName);
        result.putString("avatar", avatar);
        result.putInt("nextStep", nextStep);
        result.putString("loginID", loginId);
        return result;
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Elements are written in a fixed order: version 90700, carrierType,
            // carrierTokenOrCode, authCode only when non-empty, reqClientType, languageCode,
            // loginChannel, appID, anonyMobilePhone, sL, deviceInfo only when set, then plmn.
            XmlSerializer xmlSerializer = XMLPackUtil.createFastXmlSerializer(byteArrayOutputStream);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "VerifyCarrierTokenReq");
            String versionCode = "90700";
            XMLPackUtil.setTextIntag(xmlSerializer, "version", versionCode);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_CARRIER_TYPE, String.valueOf(carrierType));
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_CARRIER_TOKEN_OR_CODE, carrierToken);
            if (!TextUtils.isEmpty(authCode)) {
                XMLPackUtil.setTextIntag(xmlSerializer, TAG_AUTH_CODE, authCode);
            }

            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", reqClientType);
            String langCode = getLangCode(context);
            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", langCode);
            XMLPackUtil.setTextIntag(xmlSerializer, "loginChannel", loginChannel);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_APP_ID, appId);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_ANONYMOUS_PHONE, anonyMobilePhone);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_SL, securityLevel);
            if (null != deviceInfo) {
                xmlSerializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(xmlSerializer, deviceInfo);
                xmlSerializer.endTag(null, "deviceInfo");
            }
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_PLMN, plmn);

            xmlSerializer.endTag(null, "VerifyCarrierTokenReq");
            xmlSerializer.endDocument();
            // The stream is closed in finally; a close failure is only logged, so the result or
            // the original exception still comes through.
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        // The branch is chosen per start tag from the current mResultCode, so fields are read
        // correctly only when the result element comes before them in the reply.
        XmlPullParser xmlParser = XMLPackUtil.createXmlPullParser(response.getBytes(StandardCharsets.UTF_8));
        int eventType = xmlParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String nodeName = xmlParser.getName();
            if (XmlPullParser.START_TAG == eventType) {
                if ("result".equals(nodeName)) {
                    mResultCode = NumberUtil.parseIntOrNegative(xmlParser.getAttributeValue(null,
                            "resultCode"));
                }

                // Each nextText() moves the parser to the element's end tag, and the next() below
                // continues after it.
                if (0 == mResultCode) {
                    if (TAG_ANONYMOUS_PHONE_RSP.equals(nodeName)) {
                        anonyMobilePhone = xmlParser.nextText();
                    } else if (TAG_ANONYMOUS_PHONE_SMSCODE.equals(nodeName)) {
                        smsCode = xmlParser.nextText();
                    } else if (TAG_FLAG.equals(nodeName)) {
                        flag = xmlParser.nextText();
                    } else if (TAG_ENCRYPTED_NUMBER.equals(nodeName)) {
                        encryptedNumber = xmlParser.nextText();
                    } else if (TAG_SITE_ID.equals(nodeName)) {
                        siteId = NumberUtil.parseIntOrNegative(xmlParser.nextText());
                    }  else if (TAG_CREATE_TIME.equals(nodeName)) {
                        createTime = xmlParser.nextText();
                    } else if (TAG_NICK_NAME.equals(nodeName)) {
                        nickName = xmlParser.nextText();
                    } else if (TAG_AVATAR.equals(nodeName)) {
                        avatar = xmlParser.nextText();
                    } else if (TAG_NEXT_STEP.equals(nodeName)) {
                        nextStep = NumberUtil.parseIntOrNegative(xmlParser.nextText());
                    } else if (TAG_LOGIN_ID.equals(nodeName)) {
                        loginId = xmlParser.nextText();
                    }
                } else {
                    // With a non-zero result only errorCode and errorDesc are kept; every other
                    // start tag, including the result element itself, is logged by name.
                    if ("errorCode".equals(nodeName)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(xmlParser.nextText());
                    } else if ("errorDesc".equals(nodeName)) {
                        mErrorDesc = xmlParser.nextText();
                    } else {
                        LogX.e(TAG, "nodeName:" + nodeName, false);
                    }
                }
            }
            eventType = xmlParser.next();
        }
    }
}
