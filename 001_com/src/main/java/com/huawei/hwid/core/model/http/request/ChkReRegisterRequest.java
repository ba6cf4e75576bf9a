/*
 * Sends a re-registration check for an account and parses the reply into two flags and an optional
 * list of sites. The constructor captures the account, auth code, country and scene, plus a
 * register-type device description. pack serializes these, adding the IMSI and Wi-Fi details when
 * they are available. unPack drives a pull parser: start tags go to startTag, and end tags close
 * site entries. mCanGetSiteInfo and mSiteInfoTemp carry state between those events. An opening
 * siteInfoList starts a new list, each SiteInfo start creates an entry that later start tags fill,
 * and the matching end tags add the entry and leave list mode.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.NetUtils;
import com.huawei.hwid.common.util.SimChangeUtil;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.util.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ChkReRegisterRequest extends HttpRequest {
    public static final String ACCOUNT_NOT_EXIST = "0";
    private static final String LOG_TAG = "ChkReRegisterRequest";
    private static final String TAG_ACCOUNT_TYPE = "accountType";
    private static final String TAG_AUTHCODE = "authCode";
    private static final String TAG_COUNTRYCODE = "countryCode";
    private static final String TAG_DEVICEINFO = "deviceInfo";
    private static final String TAG_IMSI = "imsi";
    private static final String TAG_ISCLOUD_SITEID = "siteID";
    private static final String TAG_ISCLOUD_SITEINFO = "SiteInfo";
    private static final String TAG_ISCLOUD_SITEINFOLIST = "siteInfoList";
    private static final String TAG_LANGUAGE_CODE = "languageCode";
    private static final String TAG_REQCLIENT_TYPE = "reqClientType";
    private static final String TAG_REQUESTNAME = "ChkReRegisterReq";
    private static final String TAG_REREGISTERFLAG = "reRegisterFlag";
    private static final String TAG_RISKFLAG = "riskFlag";
    private static final String TAG_SCENEID = "sceneID";
    private static final String TAG_USERACCOUNT = "userAccount";
    /**
     * Set to true only between the siteInfoList start and end tags. While it is true, start tags
     * other than reRegisterFlag, siteInfoList and SiteInfo are fed into the current site entry.
     */
    private boolean mCanGetSiteInfo;
    private String mAccountType;
    private String mAuthCode;
    private String mCountryCode;
    private DeviceInfo mDeviceInfo;
    private int mEventType;
    private String mHostUrl;
    private String mLanguageCode;
    private String mReRegisterFlag;
    private String mReqClientType;
    private String mRiskFlag;
    private String mSceneID;
    private ArrayList<SiteInfo> mSiteInfoList;
    /**
     * Holds the entry currently being filled. It is replaced by a fresh SiteInfo at each SiteInfo
     * start tag and appended to the list at that tag's end.
     */
    private SiteInfo mSiteInfoTemp;
    private String mUserAccount;

    public ChkReRegisterRequest(Context mContext, String userAccount, String accountType, String authCode,
            String countryCode, String sceneID, int eventType) {
        // These are defaults. mAccountType is overwritten by the argument a few lines below, so
        // the values that can survive are the empty flags, scene "4" and client type "7".
        this.mReRegisterFlag = "";
        this.mRiskFlag = "";
        this.mSceneID = "4";
        this.mHostUrl = (getBaseURLHttps() + "/IDM/chkReRegister");
        this.mAccountType = "0";
        this.mReqClientType = "7";
        this.mEventType = 0;
        this.mCanGetSiteInfo = false;
        this.mSiteInfoTemp = null;
        this.mUserAccount = userAccount;
        this.mAccountType = accountType;
        this.mAuthCode = authCode;
        this.mCountryCode = countryCode;
        // The eventType argument is only used to choose the device info. The mEventType field is
        // parser state that unPack overwrites.
        this.mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(mContext, eventType);
        this.mLanguageCode = BaseUtil.getLanguageCode(mContext);
        // Keeps the default scene "4" when sceneID is null or empty.
        setSceneID(sceneID);
        // Registers these specific error codes with the base class instead of flagging every code.
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70002058);
    }

    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(fos);
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            serializer.startTag(null, "ChkReRegisterReq");
            XMLPackUtil.setTextIntag(serializer, "version", "51200");
            XMLPackUtil.setTextIntag(serializer, "accountType", this.mAccountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount", this.mUserAccount);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", this.mReqClientType);
            XMLPackUtil.setTextIntag(serializer, "authCode", this.mAuthCode);
            XMLPackUtil.setTextIntag(serializer, "sceneID", this.mSceneID);
            XMLPackUtil.setTextIntag(serializer, "countryCode", this.mCountryCode);
            XMLPackUtil.setTextIntag(serializer, "languageCode", this.mLanguageCode);
            // When no device info was obtained, the whole deviceInfo element is left out,
            // including imsi, wifiSSID and netType.
            if (this.mDeviceInfo != null) {
                serializer.startTag(null, "deviceInfo");
                DeviceInfo.setDeviceInfoInTag(serializer, this.mDeviceInfo);
                String imsi = SimChangeUtil.getImsi();
                // getImsiInFile returns an empty string, so this branch never replaces the SIM
                // value. The imsi tag is written only when SimChangeUtil yields a non-empty value.
                if (!TextUtils.isEmpty(getImsiInFile())) {
                    imsi = getImsiInFile();
                }
                if (!TextUtils.isEmpty(imsi)) {
                    XMLPackUtil.setTextIntag(serializer, "imsi", imsi);
                }
                String wifiSSID = NetUtils.getWifiSSID(getGlobalSiteId(), ApplicationContext.getInstance().getContext());
                // netType is sent only together with a non-empty SSID.
                if (!TextUtils.isEmpty(wifiSSID)) {
                    XMLPackUtil.setTextIntag(serializer, "wifiSSID", wifiSSID);
                    XMLPackUtil.setTextIntag(serializer, "netType",
                            NetUtils.getNetType(ApplicationContext.getInstance().getContext()));
                }
                serializer.endTag(null, "deviceInfo");
            }
            serializer.endTag(null, "ChkReRegisterReq");
            serializer.endDocument();
            String xml = fos.toString("UTF-8");
            return xml;
        } finally {
            try {
                fos.close();
            } catch (IOException e2) {
                LogX.e(LOG_TAG, e2.getClass().getSimpleName(), true);
            }
        }
    }

    private void startTag(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // The result element carries the code as an attribute rather than as text, so it is read
        // without advancing the parser.
        if ("result".equals(tagName)) {
            this.mResultCode = NumberUtil.parseInt(parser.getAttributeValue(null, "resultCode"));
        }
        // In the success branch, order matters. reRegisterFlag is checked before list mode, so it
        // is read even inside a site list. riskFlag is checked after list mode, so a riskFlag tag
        // inside siteInfoList is passed to the site entry instead.
        if (this.mResultCode == 0) {
            if ("reRegisterFlag".equals(tagName)) {
                this.mReRegisterFlag = parser.nextText();
                LogX.i(LOG_TAG, "chkReRegister mReRegisterFlag: " + this.mReRegisterFlag, true);
            } else if (TAG_ISCLOUD_SITEINFOLIST.equals(tagName)) {
                this.mCanGetSiteInfo = true;
                this.mSiteInfoList = new ArrayList<>();
            } else if (TAG_ISCLOUD_SITEINFO.equals(tagName)) {
                this.mSiteInfoTemp = new SiteInfo();
            } else if (this.mCanGetSiteInfo) {
                SiteInfo.getSiteInfoInTag(parser, this.mSiteInfoTemp, tagName);
            } else if ("riskFlag".equals(tagName)) {
                this.mRiskFlag = parser.nextText();
                LogX.i(LOG_TAG, "chkReRegister mRiskFlag: " + this.mRiskFlag, true);
            }
        } else if ("errorCode".equals(tagName)) {
            this.mErrorCode = NumberUtil.parseInt(parser.nextText());
        } else if ("errorDesc".equals(tagName)) {
            this.mErrorDesc = parser.nextText();
        }
    }

    public String getHostUrl() {
        return this.mHostUrl;
    }

    protected void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        // The list-mode state is reset so each parse starts outside a site list. mSiteInfoList
        // itself is replaced only when a new siteInfoList tag appears.
        this.mEventType = parser.getEventType();
        this.mCanGetSiteInfo = false;
        this.mSiteInfoTemp = null;
        while (1 != this.mEventType) {
            String nodeName = parser.getName();
            switch (this.mEventType) {
                case 0:
                    break;
                case 2:
                    startTag(parser, nodeName);
                    break;
                // For END_TAG (3): the end of SiteInfo appends the pending entry if one was
                // started, the end of siteInfoList leaves list mode, and any other end tag is only
                // logged.
                case 3:
                    if (!TAG_ISCLOUD_SITEINFO.equals(nodeName)) {
                        if (!TAG_ISCLOUD_SITEINFOLIST.equals(nodeName)) {
                            LogX.i(LOG_TAG, "nodeName is not siteInfo or siteInfoList.", true);
                            break;
                        }
                        this.mCanGetSiteInfo = false;
                        break;
                    } else if (this.mSiteInfoTemp != null) {
                        this.mSiteInfoList.add(this.mSiteInfoTemp);
                        break;
                    }
                    break;
                default:
                    break;
            }
            // When startTag has called nextText, the parser already sits on that element's end
            // tag, so next() moves past it.
            this.mEventType = parser.next();
        }
    }

    public Bundle getResultBundle() {
        Bundle localBundle = super.getResultBundle();
        localBundle.putString("reRegisterFlag", this.mReRegisterFlag);
        localBundle.putString("riskFlag", this.mRiskFlag);
        // The list is null when a successful reply had no siteInfoList element, and also after an
        // error reply.
        localBundle.putParcelableArrayList("siteInfoList", this.mSiteInfoList);
        return localBundle;
    }

    protected String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    private void setSceneID(String sceneID) {
        if (!TextUtils.isEmpty(sceneID)) {
            this.mSceneID = sceneID;
        }
    }

    /**
     * Always returns an empty string, so pack always falls back to the SIM lookup.
     */
    private String getImsiInFile() {
        return "";
    }
}
