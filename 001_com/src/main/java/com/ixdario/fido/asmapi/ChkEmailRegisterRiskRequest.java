/*
 * Builds the request for the chkEmailRegisterRisk endpoint and reads its reply. The constructor
 * gathers the account values, client type, device info, register channel, uuid, country, language
 * and client id into public fields. pack writes those fields as a UTF-8 XML body, and unPack reads
 * the result code and riskFlag from the response. getBasicInfo adds the two parsed values to the
 * superclass bundle, so they hold meaningful data only after unPack has run.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ChkEmailRegisterRiskRequest extends HttpRequest {

    /**
     * Built from getBaseURLHttps() during field initialization, before the constructor body runs;
     * getHostUrl returns this value.
     */
    public String riskCheckUrl = getBaseURLHttps() + "/IDM/chkEmailRegisterRisk";

    public String accountType;

    public String userAccount;

    public String reqClientType;

    public String registerChannel;

    public String uuid;

    public String countryCode;

    public String languageCode;

    public String clientId;

    public DeviceInfo deviceInfo;

    /**
     * Stays null until unPack meets a riskFlag element; getBasicInfo passes it on unchanged.
     */
    public String riskFlag;

    /**
     * constructor
     *
     * @param context           context
     * @param accountType       accountType
     * @param userAccount       userAccount
     * @param appListType       appListType
     * @param userCenterChannel userCenterChannel
     * @param clientId          clientId
     */
    public ChkEmailRegisterRiskRequest(Context context, String accountType,
        String userAccount, int appListType, String intentChannel,
            String userCenterChannel, String countryCode, String clientId) {
        this.accountType = accountType;
        this.userAccount = userAccount;
        reqClientType = AppInfoUtil.getAppClientType(context, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        addUIHandlerErrorCode(70008800);
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, appListType);
        // The channel is chosen in this order: when DataAnalyseUtil.isFromOOBE() is true, it is
        // always 8000000. Otherwise an empty intent channel or "0" falls back to the app channel
        // derived from userCenterChannel, and any other value is used directly. For example,
        // intentChannel "0" outside OOBE gives AppInfoUtil.getAppChannel(context,
        // userCenterChannel).
        if (DataAnalyseUtil.isFromOOBE()) {
            setRegisterChannel("8000000");
        } else if (TextUtils.isEmpty(intentChannel) || "0".equals(intentChannel)) {
            setRegisterChannel(AppInfoUtil.getAppChannel(context, userCenterChannel));
        } else {
            setRegisterChannel(intentChannel);
        }
        // The terminal UUID goes through HnIdEncrypter.keepRaw before it is stored; pack sends
        // whatever that call returns.
        uuid = HnIdEncrypter.keepRaw(TerminalInfo.getUUid(context));

        this.countryCode = countryCode;
        //getLanguageCode
        languageCode = BaseUtil.getLanguageCode(context);
        this.clientId = clientId;
    }

    /**
     * setRegisterChannel
     *
     * @param registerChannel registerChannel
     */
    public final void setRegisterChannel(String registerChannel) {
        this.registerChannel = registerChannel;
    }

    /**
     * Adds mResultCode under both resultCode and errorCode, plus riskFlag, which is null if unPack
     * found no such element.
     */
    @Override
    public Bundle getBasicInfo() {
        Bundle bundle = super.getBasicInfo();
        bundle.putInt("resultCode", mResultCode);
        bundle.putInt("errorCode", mResultCode);
        bundle.putString("riskFlag", riskFlag);
        return bundle;
    }

    @Override
    public String getHostUrl() {
        return riskCheckUrl;
    }

    /**
     * getLangCode
     *
     * @param context context
     * @return languageCode
     */
    @Override
    public String getLangCode(Context context) {
        // Computes the language from the context at call time instead of returning the
        // languageCode field set in the constructor.
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * pack
     *
     * @return body
     * @throws IllegalArgumentException IllegalArgumentException
     * @throws IllegalStateException    IllegalStateException
     * @throws IOException              IOException
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // The body is serialized into an in-memory buffer, which the finally block closes; a
        // failure to close is only logged.
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        String packedString;

        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(outputStream);
            // The declaration states UTF-8, and the buffer is later decoded with the same charset.
            xmlSerializer.startDocument("UTF-8", Boolean.TRUE);
            xmlSerializer.startTag(null, "ChkEmailRegisterRiskReq ");

            // Elements are written in a fixed order: a constant version 60101 first, then the
            // constructor fields, and a constant clientType of 1 last.
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "version", "60101");
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "accountType", accountType);
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "userAccount", userAccount);
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "registerChannel", registerChannel);
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "uuid", uuid);

            XMLPackUtil.setTextIntag(xmlSerializer,
                    "countryCode", countryCode);
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "languageCode", languageCode);
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "clientID", clientId);
            XMLPackUtil.setTextIntag(xmlSerializer,
                    "clientType", "1");

            // The deviceInfo element is written only when getRegisterDeviceInfo returned an
            // object; DeviceInfo.setDeviceInfoInTag fills its children.
            if (deviceInfo != null) {
                xmlSerializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(xmlSerializer, deviceInfo);
                xmlSerializer.endTag(null, "deviceInfo");
            }

            xmlSerializer.endTag(null, "ChkEmailRegisterRiskReq ");
            xmlSerializer.endDocument();

            packedString = outputStream.toString("UTF-8");

            LogX.i("ChkEmailRegisterRiskRequest", "pack packedString ==" + packedString, false);
            return packedString;
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogX.e("ChkEmailRegisterRiskRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * unPack
     *
     * @param response response
     * @throws XmlPullParserException XmlPullParserException
     * @throws IOException            IOException
     */
    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
        LogX.i("ChkEmailRegisterRiskRequest", "unPack response ==" + response, false);
        // The response is converted to UTF-8 bytes for the parser; a null response throws
        // NullPointerException at getBytes.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(response
                .getBytes("UTF-8"));
        int eventType = parser.getEventType();
        // Visits every event until END_DOCUMENT and acts only on start tags, so the elements may
        // appear in any order or at any depth.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String tagName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tagName)) {
                        // The code comes from the resultCode attribute of a result element and is
                        // converted by NumberUtil.parseIntOrNegative; a later result element
                        // overwrites an earlier one.
                        mResultCode = NumberUtil.parseIntOrNegative(
                                parser.getAttributeValue(null,
                                        "resultCode"));
                    }
                    if ("riskFlag".equals(tagName)) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next() call below moves past the element.
                        riskFlag = parser.nextText();
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
    }

}
