/*
 * Builds the XML request for a login that confirms a scanned QR code with a service token, and
 * parses the reply. The constructor sets everything pack() needs through setters: the token, the
 * package name as app id, the terminal UUID, device info, site ids, client type and login channel.
 * pack() then only reads fields. unPack() records the result code from the result tag and then
 * captures error details. Because the fields are public and mutable, pack() sends whatever values
 * they hold when it runs.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * QR code login request.
 */
public class QrLoginRequest extends HttpRequest {
    private static final String TAG = "QrLoginRequest";

    private static final String APP_ID_TAG = "appID";

    private static final String reqClientTypeTag = "reqClientType";

    public String url = getBaseURLHttps() + "/IUserInfoMng/qrCodeSTLogin";

    /**
     * Passed to setRequestTimes() in the constructor, so changing it later does not change the
     * request count already set.
     */
    public int retryTimes = 1;

    public String appId = "";

    public String uuid;

    public String serviceToken;

    public String userId;

    public String loginChannel;

    /**
     * The constructor always replaces this default with its clientType argument.
     */
    public String reqClientType = "7";

    public DeviceInfo deviceInfo;

    public String qrCode;

    public String qrSiteId;

    public String tvAppId;

    public String twoStepVerifyCode;

    public String verifyAccountType;

    public String verifyUserAccount;

    public QrLoginRequest(Context context, String accountType, String serviceToken, int globalSiteId,
                          String clientType, String qrCode, String loginChannel, String qrSiteId,
                          String tvAppId, String twoStepVerifyCode, String verifyAccountType,
                          String verifyUserAccount, Bundle data) {

        String mAccountType = accountType;
        // The normalized type is used only to look up a default login channel below. An empty
        // type, or one matching the cloud auth-token type ignoring case, is replaced by the
        // account type constant.
        if (HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equalsIgnoreCase(accountType) ||
                TextUtils.isEmpty(accountType)) {
            mAccountType = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        }

        this.qrCode = qrCode;
        this.twoStepVerifyCode = twoStepVerifyCode;
        this.verifyAccountType = verifyAccountType;
        this.verifyUserAccount = verifyUserAccount;

        reqClientType = clientType;
        mAuthType = 0;
        // The UUID goes through the same keepRaw call in setUUID.
        setServiceToken(HnIdEncrypter.keepRaw(serviceToken));
        // The package name becomes appId. pack() falls back to the account type constant only when
        // appId is null or empty.
        setAppId(context.getPackageName());
        setUUID(TerminalInfo.getUUid(context));
        loadDeviceInfo(context);
        setGlobalSiteId(globalSiteId);
        setRequestTimes(retryTimes);
        setQrSiteId(qrSiteId);
        setTvAppId(tvAppId);
        // A caller-supplied channel wins. Only a null or empty channel is derived from the app and
        // the normalized account type.
        setLoginChannel(TextUtils.isEmpty(loginChannel) ? AppInfoUtil.getAppChannel(context, mAccountType) : loginChannel);
        setIsUIHandlerAllErrCode(true);
    }

    public final void loadDeviceInfo(Context context) {
        this.deviceInfo = DeviceInfo.getDeviceInfo(context);
    }

    public final void setQrSiteId(String qrSiteId) {
        this.qrSiteId = qrSiteId;
    }

    public final void setTvAppId(String tvAppId) {
        this.tvAppId = tvAppId;
    }

    /**
     * Return the url.
     *
     * @return the url
     */
    @Override
    public String getHostUrl() {
        return url;
    }

    /**
     * Return the langCode.
     *
     * @param context the context
     * @return the langCode
     */
    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Pack the QR code login request to xml.
     *
     * @return xml string
     * @throws IllegalArgumentException the IllegalArgumentException
     * @throws IllegalStateException    the IllegalStateException
     * @throws IOException              the IOException
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String packedString;
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(out);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, "QrCodeSTLoginReq");
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "serviceToken", serviceToken);
            XMLPackUtil.setTextIntag(serializer, APP_ID_TAG, TextUtils.isEmpty(appId) ? HnAccountConstants.HONOR_ACCOUNT_TYPE : appId);
            serializer.startTag(null, "deviceInfo");

            // Device fields are nested inside a deviceInfo element and written from the object
            // loaded in the constructor.
            DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);

            serializer.endTag(null, "deviceInfo");
            XMLPackUtil.setTextIntag(serializer, reqClientTypeTag, reqClientType);
            // clientIP is always sent empty, and chkAcctChange and isGetAccount always as "0".
            XMLPackUtil.setTextIntag(serializer, "clientIP", "");
            XMLPackUtil.setTextIntag(serializer, "loginChannel", loginChannel);
            XMLPackUtil.setTextIntag(serializer, "uuid", uuid);
            XMLPackUtil.setTextIntag(serializer, "chkAcctChange", "0");
            XMLPackUtil.setTextIntag(serializer, "isGetAccount", "0");
            XMLPackUtil.setTextIntag(serializer, "qrCode", qrCode);
            // qrSiteID is the only conditional element: it is omitted when the site id is null or
            // empty, while the other tags go to setTextIntag whatever their value.
            if (!TextUtils.isEmpty(qrSiteId)) {
                XMLPackUtil.setTextIntag(serializer, "qrSiteID", qrSiteId);
            }
            XMLPackUtil.setTextIntag(serializer, "tvAppID", tvAppId);
            XMLPackUtil.setTextIntag(serializer, "twoStepVerifyCode", twoStepVerifyCode);
            XMLPackUtil.setTextIntag(serializer, "verifyAccountType", verifyAccountType);
            XMLPackUtil.setTextIntag(serializer, "verifyUserAccount", verifyUserAccount);
            // The language code comes from the application context, not from the context passed to
            // the constructor.
            XMLPackUtil.setTextIntag(serializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));

            serializer.endTag(null, "QrCodeSTLoginReq");

            serializer.endDocument();
            packedString = out.toString("UTF-8");
            LogX.i(TAG, "mTvAppId = " + tvAppId, false);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
        return packedString;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public final void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public final void setUUID(String uuid) {
        this.uuid = HnIdEncrypter.keepRaw(uuid);
    }

    /**
     * Parse xml stream.
     *
     * @param buf xml stream
     * @throws XmlPullParserException XmlPullParserException
     * @throws IOException            IOException
     */
    @Override
    public void unPack(String buf) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(buf.getBytes("UTF-8"));
        String tagName;
        int evtType = parser.getEventType();

        while (XmlPullParser.END_DOCUMENT != evtType) {
            tagName = parser.getName();
            if (evtType == XmlPullParser.START_TAG) {
                if ("result".equals(tagName)) { // resultCode
                    // tag
                    String resultCode = parser.getAttributeValue(null, "resultCode");
                    mResultCode = NumberUtil.parseIntOrNegative(resultCode);
                }
                // Values are captured only once a result tag has set a non-zero code: errorCode is
                // parsed to an int, and errorDesc and userID are kept as text. Tags that appear
                // before the result tag are checked against whatever code is already set.
                if (mResultCode != 0) {
                    if ("errorCode".equals(tagName)) { // errorCode tag
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(tagName)) {
                        mErrorDesc = parser.nextText();
                    } else if ("userID".equals(tagName)) {
                        userId = parser.nextText();
                    }
                }
            }
            evtType = parser.next();
        }
    }

}
