/*
 * Sends a two-factor authentication setup request and reads back the account's TOTP key and time
 * step. The constructor registers a set of error codes through the base HttpRequest's
 * addUIHandlerErrorCode and stores the request fields. pack serialises those fields into an XML
 * request document, and unPack parses the XML reply into the result code, the error fields or the
 * returned values. getResultBundle then adds userId, totpK and timeStep to the base class's result
 * bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SetTwoFactorAuthRequest extends HttpRequest {
    private static final String TAG = "SetTwoFactorAuthRequest";

    public DeviceInfo deviceInfo;

    /**
     * totpKey and timeStep are set only by unPack, from a reply whose resultCode is 0; until then
     * getResultBundle puts null for them.
     */
    public String totpKey;

    public String userId;

    public String deviceSecure;

    public String uuid;

    public String timeStep;

    public String languageCode;

    /**
     * Set by a field initializer, so the base URL comes from getBaseURLHttps before the
     * constructor body runs.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/setTwoFacAuthV2";

    public SetTwoFactorAuthRequest(String userId, String deviceSecure, DeviceInfo deviceInfo, String uuid,
            String languageCode) {
        // Runs before the fields are assigned; because registerErrorCodes is final, a subclass
        // can't change what this constructor calls.
        registerErrorCodes();
        this.userId = userId;
        this.deviceSecure = deviceSecure;
        this.deviceInfo = deviceInfo;
        this.uuid = uuid;
        this.languageCode = languageCode;
    }

    public final void registerErrorCodes() {
        this.addUIHandlerErrorCode(70002039);
        this.addUIHandlerErrorCode(70002058);
        this.addUIHandlerErrorCode(70001201);
        this.addUIHandlerErrorCode(70002003);
        this.addUIHandlerErrorCode(70002057);
        this.addUIHandlerErrorCode(70002007);
        this.addUIHandlerErrorCode(70002002);
        this.addUIHandlerErrorCode(70002029);
        this.addUIHandlerErrorCode(70006007);
        this.addUIHandlerErrorCode(70002040);
        this.addUIHandlerErrorCode(70008804);
    }

    @Override
    public String getHostUrl() {
        return this.hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        // Ignores the languageCode field, which goes only into the XML body, and takes the code
        // from BaseUtil for the given context.
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle result = super.getResultBundle();
        // userId may differ from the constructor argument, since unPack overwrites it with the
        // reply's userID element.
        result.putString("userId", getUserID());
        result.putString("totpK", getTotpKey());
        result.putString("timeStep", getTimeStep());
        return result;
    }

    public final String getTotpKey() {
        return this.totpKey;
    }

    public final String getUserID() {
        return this.userId;
    }

    public final String getTimeStep() {
        return this.timeStep;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // 打包请求，返回xml字符串
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        // The stream is closed in finally whether serialisation succeeds or throws; a close
        // failure is only logged.
        try {
            XmlSerializer xmlSer = XMLPackUtil.createXmlSerializer(request);
            xmlSer.startDocument("UTF-8", true);

            xmlSer.startTag(null, "SetTwoFacAuthV2Req");
            // 以下内容写入到REQ中
            XMLPackUtil.setTextIntag(xmlSer, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSer, "userID", this.userId);
            // Only deviceInfo and uuid are optional; the other fields are always written as given.
            if (this.deviceInfo != null) {
                xmlSer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(xmlSer, this.deviceInfo);
                xmlSer.endTag(null, "deviceInfo");
            }
            if (!TextUtils.isEmpty(this.uuid)) {
                XMLPackUtil.setTextIntag(xmlSer, "uuid", this.uuid);
            }
            XMLPackUtil.setTextIntag(xmlSer, "deviceSecure", this.deviceSecure);
            XMLPackUtil.setTextIntag(xmlSer, "languageCode", this.languageCode);
            XMLPackUtil.setTextIntag(xmlSer, "reqClientType", "7");
            xmlSer.endTag(null, "SetTwoFacAuthV2Req");
            xmlSer.endDocument(); // xml生成完毕
            // Decodes the buffered bytes with the same UTF-8 encoding the document declares.
            return request.toString("UTF-8");
        } finally {
            try {
                request.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String xmlStr) throws XmlPullParserException, IOException {
        byte[] xmlBytes = xmlStr.getBytes("utf-8");
        XmlPullParser xmlParser = XMLPackUtil.createXmlPullParser(xmlBytes);
        int eventType = xmlParser.getEventType();
        // Element names are checked only on START_TAG events; text and end events just advance the
        // parser.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String name = xmlParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG: {
                    if ("result".equals(name)) {
                        // The result element's resultCode attribute, converted by
                        // NumberUtil.parseIntOrNegative, decides how every later start tag is
                        // read.
                        this.mResultCode = NumberUtil.parseIntOrNegative(
                                xmlParser.getAttributeValue(null, "resultCode"));
                    }

                    // Each start tag is routed by the most recently read result code. With 0,
                    // userID, totpK and timeStep are taken; otherwise only errorCode and errorDesc
                    // are. For example, a totpK element after resultCode 0 stores the key, while
                    // the same element after a non-zero code is ignored.
                    if (0 == this.mResultCode) {
                        if ("userID".equals(name)) {
                            // nextText returns the element's text and moves the parser to its end
                            // tag.
                            this.userId = xmlParser.nextText();
                        } else if ("totpK".equals(name)) {
                            this.totpKey = xmlParser.nextText();
                        } else if ("timeStep".equals(name)) {
                            this.timeStep = xmlParser.nextText();
                        }
                    } else {
                        if ("errorCode".equals(name)) {
                            this.mErrorCode = NumberUtil.parseIntOrNegative(
                                    xmlParser.nextText());
                        } else if ("errorDesc".equals(name)) {
                            this.mErrorDesc = xmlParser.nextText();
                        }
                    }

                    break;
                }
                default: {
                    break;
                }
            }
            eventType = xmlParser.next();
        }
    }
}
