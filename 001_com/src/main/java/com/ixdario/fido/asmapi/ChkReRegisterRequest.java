/*
 * Builds the XML body of a re-register check for an account and reads the XML reply into two flags
 * and a list of site records. The constructor captures account data, device info for a SIM slot
 * and the language; pack then serializes them, adding SIM and Wi-Fi details inside deviceInfo.
 * unPack walks the reply's pull-parser events, sending each start tag to parseElement and closing
 * site records on end tags, with both sharing inSiteInfoList and currentSiteInfo. getResultBundle
 * exposes what was parsed, so it reflects the reply only after unPack.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 查询是否为重注册账号接口请求.
 */
public class ChkReRegisterRequest extends HttpRequest {
    public String userAccount;

    public String accountType;

    public String authCode;

    public String countryCode;

    public String languageCode;

    public DeviceInfo deviceInfo;

    /**
     * Stays empty when the reply has no reRegisterFlag element, and getResultBundle passes that
     * empty string through unchanged.
     */
    public String reRegisterFlag = "";

    public String riskFlag = "";

    /**
     * Created only on a siteInfoList start tag, so it stays null for replies without one and is
     * replaced on each such tag.
     */
    public ArrayList<SiteInfo> siteInfoList;

    public String sceneId = "4";

    /**
     * Resolved from getBaseURLHttps during field initialization, before the constructor body runs,
     * and returned as is by getHostUrl.
     */
    public String hostUrl = getBaseURLHttps() + "/IDM/chkReRegister";

    public String reqClientType = "7";

    /**
     * Current pull-parser event; unPack overwrites it at start and advances it until END_DOCUMENT.
     */
    public int eventType = 0;

    /**
     * True between the siteInfoList start and end tags; while set, parseElement hands most inner
     * tags to SiteInfo parsing.
     */
    public boolean inSiteInfoList = false;

    /**
     * Record being filled between SiteInfo tags; unPack appends it to siteInfoList on the matching
     * end tag.
     */
    public SiteInfo currentSiteInfo = null;

    /**
     * 构造函数.
     *
     * @param context     上下文信息
     * @param userAccount 用户帐号
     * @param accountType 用户帐号类型
     * @param authCode    临时票据
     * @param countryCode 国家码
     * @param sceneId     场景ID，为空时使用默认值
     * @param slotId      卡槽ID
     */
    public ChkReRegisterRequest(Context context, String userAccount, String accountType, String authCode,
                                String countryCode, String sceneId, int slotId) {
        this.userAccount = userAccount;
        this.accountType = accountType;
        this.authCode = authCode;
        this.countryCode = countryCode;
        this.deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, slotId);
        this.languageCode = BaseUtil.getLanguageCode(context);
        setSceneId(sceneId);
        this.addUIHandlerErrorCode(70001201);
        this.addUIHandlerErrorCode(70002002);
        this.addUIHandlerErrorCode(70002039);
        this.addUIHandlerErrorCode(70002057);
        this.addUIHandlerErrorCode(70002058);
    }

    public final void setSceneId(String sceneId) {
        // Null or empty keeps the current value, so an empty sceneId from the constructor leaves
        // the default "4".
        if (!TextUtils.isEmpty(sceneId)) {
            this.sceneId = sceneId;
        }
    }

    // 解析xml
    public final void parseElement(XmlPullParser parser, String nodeName) throws XmlPullParserException, IOException {
        // The result attribute decides the branch for every later tag: with code 0 success fields
        // are read, otherwise only errorCode and errorDesc.
        if ("result".equals(nodeName)) {
            // 当前结点是result,获取resultCode,如果是0则继续，非0就失败
            String sTmp = parser.getAttributeValue(null, "resultCode");
            mResultCode = NumberUtil.parseIntOrNegative(sTmp);
        }
        // Tags met before the result element are judged by whatever mResultCode already holds from
        // the base request.
        if (mResultCode == 0) {
            if ("reRegisterFlag".equals(nodeName)) {
                reRegisterFlag = parser.nextText();
                LogX.i("ChkReRegisterRequest", "chkReRegister mReRegisterFlag: " + reRegisterFlag, true);
            } else if ("siteInfoList".equals(nodeName)) {
                inSiteInfoList = true;
                siteInfoList = new ArrayList<>();
            } else if ("SiteInfo".equals(nodeName)) {
                currentSiteInfo = new SiteInfo();
            } else if (inSiteInfoList) {
                SiteInfo.getSiteInfoInTag(parser, currentSiteInfo, nodeName);
            } else if ("riskFlag".equals(nodeName)) {
                riskFlag = parser.nextText();
                LogX.i("ChkReRegisterRequest", "chkReRegister mRiskFlag: " + riskFlag, true);
            }
        } else {
            if ("errorCode".equals(nodeName)) {
                mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("errorDesc".equals(nodeName)) {
                mErrorDesc = parser.nextText();
            }
        }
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
        // Extends the base bundle; the flags are empty strings and the list is null when the reply
        // lacked those elements.
        Bundle res = super.getResultBundle();
        res.putString("reRegisterFlag", reRegisterFlag);
        res.putString("riskFlag", riskFlag);
        res.putParcelableArrayList("siteInfoList", siteInfoList);
        return res;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer serializer = null;
        ByteArrayOutputStream oStream = new ByteArrayOutputStream();

        try {
            serializer = XMLPackUtil.createXmlSerializer(oStream);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "ChkReRegisterReq");

            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", reqClientType);
            XMLPackUtil.setTextIntag(serializer, "authCode", authCode);
            XMLPackUtil.setTextIntag(serializer, "sceneID", sceneId);
            XMLPackUtil.setTextIntag(serializer, "countryCode", countryCode);
            XMLPackUtil.setTextIntag(serializer, "languageCode", languageCode);

            // Without device info the whole deviceInfo element, including IMSI and Wi-Fi details,
            // is left out of the request.
            if (deviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, deviceInfo);
                // A non-empty custom IMSI replaces the SIM value, and imsi is written only if the
                // chosen value is non-empty.
                String simSerialNo = SimChangeUtil.getImsi();
                if (!TextUtils.isEmpty(getCustomImsi())) {
                    simSerialNo = getCustomImsi();
                }
                if (!TextUtils.isEmpty(simSerialNo)) {
                    XMLPackUtil.setTextIntag(serializer, "imsi", simSerialNo);
                }
                // netType is written only alongside a non-empty SSID, so an empty SSID omits both
                // elements.
                String wifiSSID = NetUtils.getWifiSSID(getGlobalSiteId(), ApplicationContext.getInstance().getContext());
                if (!TextUtils.isEmpty(wifiSSID)) {
                    XMLPackUtil.setTextIntag(serializer, "wifiSSID", wifiSSID);
                    XMLPackUtil.setTextIntag(serializer, "netType", NetUtils.getNetType(ApplicationContext.
                        getInstance().getContext()));
                }
                serializer.endTag(null, "deviceInfo");
            }

            serializer.endTag(null, "ChkReRegisterReq");
            serializer.endDocument();
            // Returns the XML as a UTF-8 string; a failure closing the byte stream in finally is
            // only logged and never replaces the result or a thrown error.
            return oStream.toString("UTF-8");
        } finally {
            try {
                oStream.close();
            } catch (IOException e) {
                LogX.e("ChkReRegisterRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    public final String getCustomImsi() {
        return "";
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        // Decodes the reply as UTF-8 bytes and clears site-parsing state so a repeated call starts
        // without a half-filled record.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));

        eventType = parser.getEventType();
        this.inSiteInfoList = false;
        this.currentSiteInfo = null;

        while (XmlPullParser.END_DOCUMENT != eventType) {
            String strTmp = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    parseElement(parser, strTmp);
                    break;
                case XmlPullParser.END_TAG:
                    // Closing a SiteInfo tag commits the current record; closing siteInfoList ends
                    // delegation of inner tags to SiteInfo parsing.
                    if ("SiteInfo".equals(strTmp)) {
                        if (currentSiteInfo != null) {
                            siteInfoList.add(currentSiteInfo);
                        }
                    } else if ("siteInfoList".equals(strTmp)) {
                        inSiteInfoList = false;
                    } else {
                        LogX.i("ChkReRegisterRequest", "nodeName is not siteInfo or siteInfoList.", true);
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
    }
}
