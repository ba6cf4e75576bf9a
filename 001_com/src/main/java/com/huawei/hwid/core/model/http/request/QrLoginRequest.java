/*
 * Builds a QR-code login request and reads its reply. The full constructor gathers the caller's
 * token, QR code and verification data, and takes device details from the Context. pack() writes
 * these fields into a QrCodeSTLoginReq XML body, and unPack() reads the server reply into the
 * inherited result and error fields and into mUserID. The no-argument constructor only sets the
 * auth type and the URL protocol type, so it leaves the token, QR code and device info unset. The
 * target URL is mHostUrl, which setHostUrl can replace.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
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

public class QrLoginRequest extends HttpRequest {
    private static final String TAG = "QrLoginRequest";

    private static final String TAG_REQUESTNAME = "QrCodeSTLoginReq";

    private static final String TAG_SERVICE_TOKEN = "serviceToken";

    private static final String TAG_APP_ID = "appID";

    private static final String TAG_REQCLIENT_TYPE = "reqClientType";

    private static final String TAG_USER_ID = "userID";

    private static final String TAG_CLIENT_IP = "clientIP";

    private static final String TAG_REGISTERCHANNEL = "loginChannel";

    private static final String TAG_CHKACCTCHANGE = "chkAcctChange";

    private static final String TAG_ISGETACCOUNT = "isGetAccount";

    private static final String TAG_QRCODE = "qrCode";

    private static final String TAG_QRSITEID = "qrSiteID";

    private static final String TAG_TWO_STEP_VERIFY_CODE = "twoStepVerifyCode";

    private static final String TAG_VERIFY_ACCOUNT_TYPE = "verifyAccountType";

    private static final String TAG_VERIFY_USER_ACCOUNT = "verifyUserAccount";

    private static final String TAG_LANGUAGE_CODE = "languageCode";

    private String mQrCode;

    private String mAppId = "";

    private String mChannel;

    /**
     * Field initializers run before the constructor body, so this address is built from
     * getBaseURLHttps() before setGlobalSiteId is called below.
     */
    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/qrCodeSTLogin";

    private String mServiceToken;

    private String mUUID;

    private String mUserID;

    /**
     * Default client type; the full constructor overwrites it with the caller's reqClientType,
     * even when that is null.
     */
    private String mReqClientType = "7";

    private String mQrSiteID;

    private String mTwoStepVerifyCode;

    private String mVerifyAccountType;

    private String mVerifyUserAccount;

    private String mTvAppId;

    /**
     * Device info sent with the request.
     */
    private DeviceInfo deviceInfo;

    /**
     * Handed to setRequestTimes by the full constructor; no code here changes it from 1.
     */
    private int mReqTimes = 1;

    /**
     * Only this constructor sets the protocol type; every request field keeps its initializer
     * value, e.g. mAppId stays "" and mReqClientType stays "7".
     */
    public QrLoginRequest() {
        mAuthType = 0;
        setProtocalType(HttpRequest.ProtocalType.URLType);
    }

    public QrLoginRequest(Context context, String accountType, String serviceToken, int siteId, String reqClientType,
                          String qrCode, String needAcctChangeChannel,
                          String qrSiteId, String tvAppId, String twoStepVerifyCode, String verifyAccountType,
                          String verifyUserAccount, Bundle options) {
        // A cloud auth-token type or an empty type is treated as the plain account type; the
        // normalized value is used only for the channel lookup further down.
        if (HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE.equalsIgnoreCase(accountType)
                || TextUtils.isEmpty(accountType)) {
            accountType = HwAccountConstants.HUAWEI_ACCOUNT_TYPE;
        }

        mQrCode = qrCode;
        mTwoStepVerifyCode = twoStepVerifyCode;
        mVerifyAccountType = verifyAccountType;
        mVerifyUserAccount = verifyUserAccount;

        mReqClientType = reqClientType;

        mAuthType = 0;
        // The token is encrypted before it is stored, so pack() writes the encrypted form; setUUID
        // treats the UUID the same way.
        setServiceToken(HwIDEncrypter.encrypter4Srv(serviceToken));
        // The calling package name becomes the app ID; pack() falls back to the account type
        // constant only when this is empty.
        setAppId(context.getPackageName());
        setUUID(TerminalInfo.getUUid(context));
        setDeviceInfo(context);
        setGlobalSiteId(siteId);
        setRequestTimes(mReqTimes);
        setQrSiteID(qrSiteId);
        setTvAppId(tvAppId);
        // An explicit channel wins; otherwise the channel is looked up from the context and the
        // normalized account type.
        String appChannel = TextUtils.isEmpty(needAcctChangeChannel) ? AppInfoUtil.getAppChannel(context,
                accountType) : needAcctChangeChannel;
        setLoginChannel(appChannel);
        // Sets the inherited UI error-handling flag instead of registering single codes with
        // addUIHandlerErrorCode.
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    protected String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Walks the reply with a pull parser. The resultCode attribute of the result tag sets
     * mResultCode. While that code is not 0, the errorCode, errorDesc and userID elements are
     * captured.
     */
    @Override
    protected void unPack(String packedString) throws XmlPullParserException, IOException {

        XmlPullParser parser = XMLPackUtil.createXmlPullParser(packedString.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        String tagTemp;
        while (XmlPullParser.END_DOCUMENT != eventType) {
            tagTemp = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:

                    if ("result".equals(tagTemp)) {
                        mResultCode = NumberUtil.parseInt(parser.getAttributeValue(null, "resultCode"));
                    }

                    // The check runs for every start tag, including those before result, against
                    // whatever mResultCode holds at that moment; once it is 0, the remaining tags
                    // in that event are skipped.
                    if (mResultCode == 0) {
                        break;
                    } else if ("errorCode".equals(tagTemp)) {
                        mErrorCode = NumberUtil.parseInt(parser.nextText());
                    } else if ("errorDesc".equals(tagTemp)) {
                        mErrorDesc = parser.nextText();
                    } else if ("userID".equals(tagTemp)) {
                        mUserID = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
    }

    /**
     * Elements are written in a fixed order inside QrCodeSTLoginReq. The stream is closed in
     * finally. If the close fails, only the exception's class name is logged, so the packed string
     * is still returned, while serialization errors propagate to the caller.
     */
    @Override
    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer serializer;
        ByteArrayOutputStream bOutput = new ByteArrayOutputStream();
        try {
            serializer = XMLPackUtil.createXmlSerializer(bOutput);
            serializer.startDocument("UTF-8", true);

            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, TAG_SERVICE_TOKEN, mServiceToken);
            String appId = mAppId;
            if (TextUtils.isEmpty(mAppId)) {
                appId = HwAccountConstants.HUAWEI_ACCOUNT_TYPE;
            }
            XMLPackUtil.setTextIntag(serializer, TAG_APP_ID, appId);
            serializer.startTag(null, "deviceInfo");
            DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
            serializer.endTag(null, "deviceInfo");
            XMLPackUtil.setTextIntag(serializer, TAG_REQCLIENT_TYPE, mReqClientType);
            // clientIP is always sent empty, and chkAcctChange and isGetAccount are fixed to "0".
            XMLPackUtil.setTextIntag(serializer, TAG_CLIENT_IP, "");
            XMLPackUtil.setTextIntag(serializer, TAG_REGISTERCHANNEL, mChannel);
            XMLPackUtil.setTextIntag(serializer, "uuid", mUUID);
            XMLPackUtil.setTextIntag(serializer, TAG_CHKACCTCHANGE, "0");
            XMLPackUtil.setTextIntag(serializer, TAG_ISGETACCOUNT, "0");
            XMLPackUtil.setTextIntag(serializer, TAG_QRCODE, mQrCode);
            // qrSiteID is left out entirely when it is null or empty; the other elements are
            // passed to setTextIntag whatever their value.
            if (!TextUtils.isEmpty(mQrSiteID)) {
                XMLPackUtil.setTextIntag(serializer, TAG_QRSITEID, mQrSiteID);
            }
            XMLPackUtil.setTextIntag(serializer, "tvAppID", mTvAppId);
            XMLPackUtil.setTextIntag(serializer, TAG_TWO_STEP_VERIFY_CODE, mTwoStepVerifyCode);
            XMLPackUtil.setTextIntag(serializer, TAG_VERIFY_ACCOUNT_TYPE, mVerifyAccountType);
            XMLPackUtil.setTextIntag(serializer, TAG_VERIFY_USER_ACCOUNT, mVerifyUserAccount);
            // The language code is read from the application-wide context when pack() runs, not
            // from the context given to the constructor.
            XMLPackUtil.setTextIntag(serializer, TAG_LANGUAGE_CODE, getLangCode(ApplicationContext.getInstance().getContext()));
            serializer.endTag(null, TAG_REQUESTNAME);

            serializer.endDocument();
            String packedStr = bOutput.toString("UTF-8");
            LogX.i(TAG, "mTvAppId = " + mTvAppId, false);
            return packedStr;
        } finally {
            try {
                bOutput.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    public void setHostUrl(String hostUrl) {
        mHostUrl = hostUrl;
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    private void setServiceToken(String serviceToken) {
        mServiceToken = serviceToken;
    }

    private void setAppId(String appId) {
        mAppId = appId;
    }

    /**
     * This setter is the only writer of mUUID, so the field holds the encrypted form of the
     * terminal UUID.
     */
    private void setUUID(String uuid) {
        mUUID = HwIDEncrypter.encrypter4Srv(uuid);
    }

    private void setLoginChannel(String channel) {
        mChannel = channel;
    }

    /**
     * Stays null until unPack() sees a userID element in a reply whose result code is not 0.
     */
    public String getUserID() {
        return mUserID;
    }

    private void setDeviceInfo(Context context) {
        // Device details are captured once at construction; pack() serializes this snapshot inside
        // the deviceInfo element.
        deviceInfo = DeviceInfo.getDeviceInfo(context);
    }

    private void setQrSiteID(String qrSiteID) {
        mQrSiteID = qrSiteID;
    }

    private void setTvAppId(String tvAppId) {
        mTvAppId = tvAppId;
    }
}
