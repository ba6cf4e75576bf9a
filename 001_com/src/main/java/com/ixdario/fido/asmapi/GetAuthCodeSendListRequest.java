/*
 * Builds an authorized, session-using XML request from a user, account, scene and device identity,
 * then parses the reply into a list of account entries (type, account, state) plus risk and
 * fingerprint flags. The constructor captures the parameters and device data, and pack serializes
 * them into a GetAuthCodeSendListReq document. unPack walks the response: the result element's
 * resultCode decides whether later tags are read as payload through getSendListReqResult or as
 * errorCode and errorDesc. getResultBundle then exposes what was parsed.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetAuthCodeSendListRequest extends HttpRequest {
    public String userId;

    public String uuid;

    public int clientType;

    public DeviceInfo deviceInfo;

    public String accountType;

    public String userAccount;

    public String sceneId;

    public String chkFrequentlyDev;

    public String fingerPrintState;

    public String frequentlyDev;

    /**
     * Filled during unPack with one SentInfo per userAcctInfo element, appended at that element's
     * end tag in document order.
     */
    public ArrayList<SentInfo> authCodeSendList = new ArrayList<SentInfo>();

    /**
     * Entry currently being filled; a new one is created at each userAcctInfo start tag, and the
     * field tags that follow write into it.
     */
    public SentInfo currentSentInfo;

    /**
     * riskfreeKey stays null and useFIDOFingerAuth stays false when the response omits their tags,
     * and getResultBundle reports those defaults as they are.
     */
    public String riskfreeKey = null;

    public String riskFlag;

    public boolean useFIDOFingerAuth = false;

    /**
     * Field initializers run before the constructor body, so the URL is taken from
     * getBaseURLHttps() once, at construction.
     */
    public String url = getBaseURLHttps() + "/IUserInfoMng/getAuthCodeSendList";

    public GetAuthCodeSendListRequest(String userId, Context context, String accountType, String userAccount,
                                      String sceneId, String chkFrequentlyDev, String fingerPrintState) {
        setNeedAuthorize(true);
        this.userId = userId;
        this.uuid = TerminalInfo.getUUIDEn4Srv(context);
        this.clientType = 7;
        this.deviceInfo = DeviceInfo.getDeviceInfo(context);
        // Dereferences the result of getDeviceInfo, so that call must return a non-null object for
        // construction to complete; the alias is replaced with the marketing name.
        this.deviceInfo.setDeviceAliasName(TerminalInfo.getTerminalMartetingName(context));
        this.accountType = accountType;
        this.userAccount = userAccount;
        this.sceneId = sceneId;
        this.chkFrequentlyDev = chkFrequentlyDev;
        this.fingerPrintState = fingerPrintState;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getHostUrl() {
        return this.url;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // Callers read these values under these exact keys; riskFlag is published under "flag".
        bundle.putParcelableArrayList("authCodeSendList", this.authCodeSendList);
        bundle.putString("frequentlyDev", frequentlyDev);
        bundle.putString("riskfreeKey", riskfreeKey);
        bundle.putString("flag", riskFlag);
        bundle.putBoolean("useFIDOFingerAuth", useFIDOFingerAuth);
        return bundle;
    }

    /**
     * Handles one start tag of a successful response. Each nextText() call reads the element's
     * text and leaves the parser on its end tag, so that end tag never reaches unPack's END_TAG
     * case. Any Throwable is logged by class name only and swallowed, so one bad field does not
     * stop the rest of the parse.
     */
    public final void getSendListReqResult(XmlPullParser parser, String curTag) {
        try {
            if ("userAcctInfo".equals(curTag)) {
                currentSentInfo = new SentInfo();
            } else if ("accountType".equals(curTag)) {
                currentSentInfo.setAuthAccountType(parser.nextText());
            } else if ("userAccount".equals(curTag)) {
                currentSentInfo.setName(parser.nextText());
            } else if ("accountState".equals(curTag)) {
                currentSentInfo.setSentFlag(parser.nextText());
            } else if ("frequentlyDev".equals(curTag)) {
                frequentlyDev = parser.nextText();
            } else if ("riskfreeKey".equals(curTag)) {
                riskfreeKey = parser.nextText();
            } else if ("riskFlag".equals(curTag)) {
                riskFlag = parser.nextText();
            } else if ("useFIDOFingerAuth".equals(curTag)) {
                // Boolean.parseBoolean is true only for "true" in any letter case; "1", "yes" or
                // empty text give false.
                useFIDOFingerAuth = Boolean.parseBoolean(parser.nextText());
            } else {
                LogX.i("GetAuthCodeSendListRequest", "do nothing for node: " + curTag, false);
            }

        } catch (Throwable e) {
            LogX.i("GetAuthCodeSendListRequest", "getSendListReqResult error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // Elements are written in a fixed order; the optional ones are skipped when
        // TextUtils.isEmpty is true, that is, for null or "".
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(os);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "GetAuthCodeSendListReq");
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "uuid", uuid);
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(serializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(serializer, "sceneID", sceneId);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", String.valueOf(clientType));
            if (!TextUtils.isEmpty(fingerPrintState)) {
                XMLPackUtil.setTextIntag(serializer, "fingerPrintState", fingerPrintState);
            }
            // The language code comes from the application context, not from the context passed to
            // the constructor.
            XMLPackUtil.setTextIntag(serializer, "languageCode",
                    getLangCode(ApplicationContext.getInstance().getContext()));
            if (!TextUtils.isEmpty(chkFrequentlyDev)) {
                XMLPackUtil.setTextIntag(serializer, "chkFrequentlyDev", chkFrequentlyDev);
            }
            if (deviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
                serializer.endTag(null, "deviceInfo");
            }
            serializer.endTag(null, "GetAuthCodeSendListReq");
            serializer.endDocument();
            // Decoded as UTF-8 to match the encoding declared in startDocument.
            String data = os.toString("UTF-8");
            LogX.i("GetAuthCodeSendListRequest", "GetAuthCodeSendListRequest : " + sceneId, true);
            return data;
        } finally {
            // A failure closing the stream is only logged, so the packed string is still returned.
            try {
                os.close();
            } catch (IOException e) {
                LogX.e("GetAuthCodeSendListRequest", "GetAuthCodeSendListRequest pack error", true);
            }
        }
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String curTag = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(curTag)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }

                    if (mResultCode == 0) {
                        // Example for resultCode 0: the userAcctInfo start tag creates an entry,
                        // then accountType, userAccount and accountState set its fields, and the
                        // userAcctInfo end tag below adds it to authCodeSendList.
                        getSendListReqResult(parser, curTag);
                    } else {
                        if ("errorCode".equals(curTag)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(curTag)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // userAcctInfo text is never read with nextText, so its end tag does arrive
                    // here, and each such end tag appends the current entry.
                    if ("userAcctInfo".equals(curTag)) {
                        authCodeSendList.add(currentSentInfo);
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
    }
}
