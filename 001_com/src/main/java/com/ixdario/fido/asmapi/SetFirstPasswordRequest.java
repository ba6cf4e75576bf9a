/*
 * Sends a setFirstPwd request carrying an account, a new password and an SMS code, using the
 * URL-encoded protocol type. The constructor copies the caller's values, reads the PLMN, sets the
 * site ID, fills a missing device ID or type from DeviceInfo and registers one error code.
 * urlencode produces the form body, and pack builds an equivalent XML document with the same
 * fields and version. The reply is read through unUrlencode, which hands it to the XML parser in
 * unPack to set the result and error fields.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SetFirstPasswordRequest extends HttpRequest {

    /**
     * Evaluated during object creation, before the constructor body runs, so the base URL is taken
     * before setGlobalSiteId is called.
     */
    public String url = getBaseURLHttps() + "/IUserInfoMng/setFirstPwd";

    public String deviceId;

    public String deviceType;

    /**
     * accountType
     */
    public String accountType;

    /**
     * userAccount
     */
    public String userAccount;

    /**
     * newPassword
     */
    public String newPassword;

    /**
     * smsAuthCode
     */
    public String smsAuthCode;

    /**
     * reloginFlag
     */
    public String reloginFlag;

    /**
     * plmn
     */
    public String plmn;

    /**
     * reqClientType
     */
    public String clientType = "7";

    /**
     * device information, used to fill in deviceType and deviceID when they are empty
     */
    public DeviceInfo deviceInfo;

    /**
     * constructer
     *
     * @param context
     * @param accountType
     * @param userAccount
     * @param newPassword
     * @param smsAuthCode
     * @param deviceType
     * @param deviceId
     * @param reloginFlag
     * @param countrySiteID
     */
    public SetFirstPasswordRequest(Context context, String accountType, String userAccount, String newPassword,
                                   String smsAuthCode, String deviceType, String deviceId, String reloginFlag, int countrySiteID) {
        this.accountType = accountType;
        this.userAccount = userAccount;
        this.newPassword = newPassword;
        this.smsAuthCode = smsAuthCode;
        // deviceId and deviceType must be assigned before initDeviceInfo runs, because it only
        // replaces values that are still null or empty.
        this.deviceType = deviceType;
        this.deviceId = deviceId;
        this.reloginFlag = reloginFlag;
        // The PLMN is read once here and then sent unchanged by both urlencode and pack.
        this.plmn = TerminalInfo.getDevicePLMN(context, -999);
        setProtocalType(ProtocalType.URLType);
        setGlobalSiteId(countrySiteID);
        initDeviceInfo(context, countrySiteID);
        registerErrorCode();
    }

    public final void registerErrorCode() {
        // Registers 70002039 through addUIHandlerErrorCode; it is the only code this request adds.
        addUIHandlerErrorCode(70002039);
    }

    public final void initDeviceInfo(Context context, int countrySiteID) {
        LogX.i("AddPasswordRequest", "initDeviceInfo.", true);
        // Values from the caller take priority. A deviceId of "abc" is kept, while null or "" is
        // replaced by the ID from DeviceInfo. The DeviceInfo itself also stays on the object.
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, countrySiteID);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = deviceInfo.getDeviceID();
        }

        if (TextUtils.isEmpty(deviceType)) {
            deviceType = deviceInfo.getDeviceType();
        }
    }

    /**
     * get method
     */
    @Override
    public String getHostUrl() {
        return url;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * urlencode
     *
     * @return
     */
    @Override
    public String urlencode() {
        // Fields are joined in a fixed order after ver=60101. Values are appended exactly as held,
        // and a null value shows up as the text null, for example plmn=null.
        StringBuffer urlencode = new StringBuffer();
        urlencode.append("ver=").append("60101");
        urlencode.append("&").append("accountType=").append(accountType);
        urlencode.append("&").append("userAccount=").append(userAccount);
        urlencode.append("&").append("newPassword=").append(newPassword);
        urlencode.append("&").append("smsAuthCode=").append(smsAuthCode);
        urlencode.append("&").append("deviceType=").append(deviceType);
        urlencode.append("&").append("deviceID=").append(deviceId);
        urlencode.append("&").append("reloginFlag=").append(reloginFlag);
        urlencode.append("&").append("plmn=").append(plmn);
        urlencode.append("&").append("reqClientType=").append(clientType);
        return urlencode.toString();
    }

    /**
     * unUrlencode
     *
     * @param urlstr
     */
    @Override
    public void unUrlencode(String urlstr) {
        try {
            // The reply is parsed as XML even on the URL-encoded protocol. Parse failures are only
            // logged, so mResultCode and the error fields keep whatever values they had.
            unPack(urlstr);
        } catch (XmlPullParserException e) {
            LogX.i("AddPasswordRequest", "unUrlencode XmlPullParserException : " + e.getMessage(), true);
        } catch (IOException e) {
            LogX.i("AddPasswordRequest", "unUrlencode IOException : " + e.getMessage(), true);
        }
    }

    /**
     * Constuct xml document
     *
     * @return the message to disk
     * @throws IOException
     * @throws IllegalStateException
     * @throws IllegalArgumentException
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream byteArrayoutputstream = null;
        byteArrayoutputstream = new ByteArrayOutputStream();
        // Unlike in unUrlencode, serialization errors are not caught here and reach the caller;
        // the finally block still closes the stream.
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(byteArrayoutputstream);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "setFirstPwdReq");
            // Carries the same version, 60101, as the ver parameter in urlencode.
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSerializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(xmlSerializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(xmlSerializer, "newPassword", newPassword);
            XMLPackUtil.setTextIntag(xmlSerializer, "smsAuthCode", smsAuthCode);
            XMLPackUtil.setTextIntag(xmlSerializer, "deviceType", deviceType);
            XMLPackUtil.setTextIntag(xmlSerializer, "deviceID", deviceId);
            XMLPackUtil.setTextIntag(xmlSerializer, "reloginFlag", reloginFlag);
            XMLPackUtil.setTextIntag(xmlSerializer, "plmn", plmn);
            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", clientType);
            xmlSerializer.endTag(null, "setFirstPwdReq");
            xmlSerializer.endDocument();
            String responseXML = byteArrayoutputstream.toString("UTF-8");
            return responseXML;
        } finally {
            try {
                byteArrayoutputstream.close();
            } catch (IOException e) {
                LogX.e("AddPasswordRequest", "IOException", true);
            }
        }
    }


    /**
     * @param xml
     * @throws IOException
     * @throws XmlPullParserException
     */
    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        byte[] byteContent = xml.getBytes("UTF-8");
        XmlPullParser parser = null;
        parser = XMLPackUtil.createXmlPullParser(byteContent);
        // get the event type of the parser
        int type = parser.getEventType();

        String name;
        while (XmlPullParser.END_DOCUMENT != type) {
            // getName is null for non-tag events, and the equals checks below tolerate that
            // because the literal is the receiver.
            name = parser.getName();
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // mResultCode comes from the resultCode attribute of the result tag. While it
                    // is 0, each start tag only logs success; otherwise errorCode and errorDesc
                    // tags fill the error fields.
                    if ("result".equals(name)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null,
                                "resultCode"));
                    }

                    if (mResultCode == 0) {
                        LogX.i("AddPasswordRequest", "RESPONSE_RESULT_OK", true);
                    } else if ("errorCode".equals(name)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    } else if ("errorDesc".equals(name)) {
                        mErrorDesc = parser.nextText();
                    }
                    break;
                default:
                    break;
            }
            type = parser.next();
        }
    }
}
