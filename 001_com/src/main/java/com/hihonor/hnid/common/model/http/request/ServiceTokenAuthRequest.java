/*
 * Builds a service-token authentication request, sends it either as an XML document (pack) or as a
 * URL-encoded query (urlencode), and reads the reply with unPack or unUrlencode. The constructors
 * collect everything the request carries up front: the token, the package name as app id, device
 * identifiers and type, the channel, the screen-lock state and, for Chinese sites, Wi-Fi details.
 * On a successful URL-encoded reply, handleResultOK stores the user id and agreement flags and may
 * replace the site domain, OAuth domain and home zone held in the base class. onRequestSuccess
 * then reads those values back through getResultBundle and compares them with the cached account,
 * so it depends on the reply having been parsed first.
 */
package com.hihonor.hnid.common.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ServiceTokenAuthRequest extends HttpRequest {
    /**
     * Sent as the dS parameter: "1" when checkScreenLockPwd finds a screen lock, "0" otherwise.
     */
    private static final String LOCK_SCREEN = "1";
    private static final String TAG = "ServiceTokenAuthRequest";
    private static final String TAG_ACCTCHANGEDFLAG = "acctChangedFlag";
    private static final String TAG_AGRFLAGS = "agrFlags";
    private static final String TAG_APP_ID = "appID";
    private static final String TAG_CHKACCTCHANGE = "chkAcctChange";
    private static final String TAG_CLIENT_IP = "clientIP";
    private static final String TAG_ISGETACCOUNT = "isGetAccount";
    private static final String TAG_ISGETAGRVERS = "isGetAgrVers";
    private static final String TAG_REGISTERCHANNEL = "loginChannel";
    private static final String TAG_REQCLIENT_TYPE = "reqClientType";
    private static final String TAG_REQUESTNAME = "ServiceTokenAuthReq";
    private static final String TAG_SERVICE_TOKEN = "serviceToken";
    private static final String TAG_USER_ID = "userID";
    private static final String UNLOCK_SCREEN = "0";
    private String mAgrFlags;
    private String mAppId;
    private String mChannel;
    private Context mContext;
    private String mDeviceId;
    private String mDeviceSecure;
    private String mDeviceType;
    private String mHostUrl;
    private String mIsGetAgrVers;
    private String mNetType;
    private String mReqClientType;
    private String mServiceToken;
    private String mTransID;
    private String mUniqueId;
    private String mUnitedId;
    private String mURL;
    private String mUUID;
    private String mUserID;
    private String mWifiSSID;
    private String terminalCategory;
    private boolean siteDomainHasChanged;

    public ServiceTokenAuthRequest() {
        // Stays "0" unless one of the constructors that take getAgrVers receives a non-empty
        // value.
        mIsGetAgrVers = "0";
        mAppId = "";
        mReqClientType = "7";
        // The endpoint path depends on isUseUrlEncode, and mHostUrl is the HTTPS base joined with
        // that path until setHostUrl replaces it.
        mURL = isUseUrlEncode() ? "/IUserInfoMng/stAuth" : "/IUserInfoMng/serviceTokenAuth";
        mHostUrl = getBaseURLHttps() + mURL;
        mUniqueId = "";
        mWifiSSID = "";
        mNetType = "";
        siteDomainHasChanged = false;
        mTransID = "";
        mAuthType = 0;
        setProtocalType(ProtocalType.URLType);
    }

    public ServiceTokenAuthRequest(Context context, String accountType, String serviceToken, int globalSiteId) {
        mIsGetAgrVers = "0";
        mAppId = "";
        mReqClientType = "7";
        mURL = isUseUrlEncode() ? "/IUserInfoMng/stAuth" : "/IUserInfoMng/serviceTokenAuth";
        mHostUrl = getBaseURLHttps() + mURL;
        mUniqueId = "";
        mWifiSSID = "";
        mNetType = "";
        siteDomainHasChanged = false;
        mTransID = "";
        mContext = context;
        // The cloud auth token type and an empty type both fall back to the account type
        String accountType2 = (HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equalsIgnoreCase(accountType) || TextUtils.isEmpty(accountType)) ? HnAccountConstants.HONOR_ACCOUNT_TYPE : accountType;
        // Sent as dvID in urlencode, separately from mDeviceId, which only goes into the XML
        // deviceInfo block.
        mUnitedId = TerminalInfo.getGdprUnitedId(mContext);
        mAuthType = 0;
        setProtocalType(ProtocalType.URLType);
        // The token is stored after passing through keepRaw, and serviceTokenRequestParamsCheck
        // later requires it to be printable.
        setServiceToken(HnIdEncrypter.keepRaw(serviceToken));
        setAppId(context.getPackageName());
        // With UDID support the device id is the UDID and the type is fixed at "9"; otherwise the
        // united id is used and getGdprUnitedType derives its type.
        if (TerminalInfo.isUDIDSupport(context)) {
            setDeviceId(TerminalInfo.getUDid(context));
            setDeviceType("9");
        } else {
            String deviceId = TerminalInfo.getGdprUnitedId(context);
            setDeviceId(deviceId);
            setDeviceType(TerminalInfo.getGdprUnitedType(context, deviceId));
        }
        setUUID(TerminalInfo.getUUid(context));
        setGlobalSiteId(globalSiteId);
        setLoginChannel(AppInfoUtil.getAppChannel(context, accountType2));
        // checkScreenLockPwd blocks until the use case answers, so building this request waits on
        // that check.
        setDeviceSecure(checkScreenLockPwd());
        setIsUIHandlerAllErrCode(true);
        // Outside Chinese sites these stay "", so urlencode leaves out wifiSSID and netType.
        if (PropertyUtils.isChineseSite(globalSiteId)) {
            mWifiSSID = NetUtils.getWifiSSID(context);
            mNetType = NetUtils.getNetType(context);
        }
        terminalCategory = TerminalInfo.getTerminalCategory(context);
    }

    public ServiceTokenAuthRequest(Context context, String accountType, String serviceToken, int globalSiteId, String getAgrVers) {
        // A null or empty getAgrVers leaves the "0" default set by the delegated constructor.
        this(context, accountType, serviceToken, globalSiteId);
        if (!TextUtils.isEmpty(getAgrVers)) {
            mIsGetAgrVers = getAgrVers;
        }
    }

    public ServiceTokenAuthRequest(String transID, Context context, String accountType, String serviceToken, int globalSiteId, String getAgrVers) {
        this(context, accountType, serviceToken, globalSiteId);
        // The transaction id only tags log lines.
        mTransID = transID;
        if (!TextUtils.isEmpty(getAgrVers)) {
            mIsGetAgrVers = getAgrVers;
        }
    }

    public void setDeviceSecure(String deviceSecure) {
        mDeviceSecure = deviceSecure;
    }

    private String checkScreenLockPwd() {
        // await runs the use case synchronously; if the result bundle lacks the key, the default
        // false yields UNLOCK_SCREEN.
        return new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0)).getBoolean("CheckScreenLockOn", false) ? LOCK_SCREEN : UNLOCK_SCREEN;
    }

    private void setAppId(String appId) {
        mAppId = appId;
    }

    private void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    private void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    private void setServiceToken(String serviceToken) {
        mServiceToken = serviceToken;
    }

    private void setUUID(String uuid) {
        mUUID = HnIdEncrypter.keepRaw(uuid);
    }

    public void setHostUrl(String hostUrl) {
        mHostUrl = hostUrl;
    }

    public void setLoginChannel(String channel) {
        mChannel = channel;
    }

    @Override
    public Bundle getResultBundle() {
        // Adds the agreement flags, the domains and the home zone to the base bundle; udid is
        // added only when mUniqueId is non-empty.
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString(TAG_AGRFLAGS, mAgrFlags);
        if (!TextUtils.isEmpty(mUniqueId)) {
            resultBundle.putString("udid", mUniqueId);
        }
        resultBundle.putString("siteDomain", getSiteDomain());
        resultBundle.putString("oauthDomain", getOauthDomain());
        resultBundle.putInt("homeZone", getHomeZone());
        return resultBundle;
    }

    public String getUserID() {
        return mUserID;
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }

    public boolean isSiteDomainHasChanged() {
        return siteDomainHasChanged;
    }

    @Override
    public void onRequestSuccess(Context context) {
        LogX.i(TAG, "onRequestSuccess mTransID:" + mTransID, true);
        // Token status becomes "0" on success, while unUrlencode writes "2" for error 70002001.
        AccountTools.saveTokenStatus(context, "0");
        HnIDMemCache memCache = HnIDMemCache.getInstance(context);
        HnAccount account = getHnAccount(memCache);
        if (account == null) {
            LogX.e(TAG, "account is null. mTransID:" + mTransID, true);
            return;
        }
        Bundle bundle = getResultBundle();
        String siteDomain = bundle.getString("siteDomain");
        String oauthDomain = bundle.getString("oauthDomain");
        int homeZone = bundle.getInt("homeZone", 0);
        // An update is needed when a non-empty site or OAuth domain differs from the account's,
        // ignoring case, or when a non-zero home zone differs. For example, the same siteDomain,
        // an empty oauthDomain and homeZone 0 cause no update.
        if ((!TextUtils.isEmpty(siteDomain) && !siteDomain.equalsIgnoreCase(account.getSiteDomain())) || ((!TextUtils.isEmpty(oauthDomain) && !oauthDomain.equalsIgnoreCase(account.getOauthDomain())) || (homeZone != 0 && homeZone != account.getHomeZone()))) {
            LogX.e(TAG, "need update domain. mTransID:" + mTransID, true);
            // Requests flagged as coming from choosing an account never save domains here.
            if (!isFromChooseAccount()) {
                // When logged in, the memory cache's saveAccountDomain is used; otherwise the
                // values are written into the account object found above.
                if (SiteCountryDataManager.getInstance().hasLogin(context)) {
                    memCache.saveAccountDomain(siteDomain, oauthDomain, homeZone);
                } else {
                    memCache.saveAccountDomainParams(account, siteDomain, oauthDomain, homeZone);
                }
            } else {
                LogX.e(TAG, "is from choose account. mTransID:" + mTransID, true);
            }
            // Within the update branch, a home zone that differs from the account's also clears
            // stored authorization info, again except when coming from choosing an account.
            if (homeZone != account.getHomeZone() && !isFromChooseAccount()) {
                HnIDApplicationContext.clearAuthorizationInfo(context);
            }
        }
    }

    private HnAccount getHnAccount(HnIDMemCache memCache) {
        LogX.i(TAG, "getHnAccount. mTransID:" + mTransID, true);
        // Prefers the cached account and falls back to getHnAccount on the cache; it may still
        // return null.
        HnAccount account = memCache.getCachedHnAccount();
        if (account == null) {
            return memCache.getHnAccount();
        }
        return account;
    }

    private void getRequestDomainByAccount() {
        Context context = ApplicationContext.getInstance().getContext();
        HnIDMemCache memCache = HnIDMemCache.getInstance(context);
        HnAccount account = getHnAccount(memCache);
        // The base-class domains are filled from the account only when an account exists and is
        // logged in; otherwise they keep their earlier values.
        if (account == null || !SiteCountryDataManager.getInstance().hasLogin(context)) {
            LogX.i(TAG, "hnAccount is null or hnAccount has not login. mTransID:" + mTransID, true);
            return;
        }
        setSiteDomain(account.getSiteDomain());
        setOauthDomain(account.getOauthDomain());
        setHomeZone(account.getHomeZone());
    }

    @Override
    public boolean serviceTokenRequestParamsCheck() {
        return BaseUtil.isPrintableStr(mServiceToken);
    }

    @Override
    public void unPack(String srcPack) throws XmlPullParserException, IOException {
        LogX.i(TAG, "enter unPack mTransID:" + mTransID, true);
        XmlPullParser xmlPullParser = XMLPackUtil.createXmlPullParser(srcPack.getBytes("UTF-8"));
        // In XmlPullParser, event 1 is END_DOCUMENT and event 2 is START_TAG, so the loop visits
        // every start tag until the document ends.
        for (int eventCode = xmlPullParser.getEventType(); 1 != eventCode; eventCode = xmlPullParser.next()) {
            String nodeName = xmlPullParser.getName();
            if (eventCode == 2) {
                if ("result".equals(nodeName)) {
                    mResultCode = CommonUtil.paseInt(xmlPullParser.getAttributeValue(null, "resultCode"));
                }
                // errorCode and errorDesc are read only after a non-zero resultCode has been seen,
                // so they count only when they follow the result element.
                if (mResultCode != 0) {
                    if ("errorCode".equals(nodeName)) {
                        mErrorCode = CommonUtil.paseInt(xmlPullParser.nextText());
                    } else if ("errorDesc".equals(nodeName)) {
                        mErrorDesc = xmlPullParser.nextText();
                    }
                }
            }
        }
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        LogX.i(TAG, "enter pack mTransID:" + mTransID, true);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(outStream);
            // Declares UTF-8 with standalone set to true.
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "80200");
            XMLPackUtil.setTextIntag(serializer, TAG_SERVICE_TOKEN, mServiceToken);
            // An empty app id falls back to the account type constant, the same rule urlencode
            // uses for app.
            XMLPackUtil.setTextIntag(serializer, TAG_APP_ID, TextUtils.isEmpty(mAppId) ? HnAccountConstants.HONOR_ACCOUNT_TYPE : mAppId);
            serializer.startTag(null, "deviceInfo");
            XMLPackUtil.setTextIntag(serializer, "deviceID", mDeviceId);
            XMLPackUtil.setTextIntag(serializer, "deviceType", mDeviceType);
            XMLPackUtil.setTextIntag(serializer, "terminalType", TerminalInfo.getTerminalTypeWhenXML());
            // The SSID is looked up again here by global site id rather than taken from mWifiSSID,
            // and netType is written only when an SSID is present.
            String wifiSSID = NetUtils.getWifiSSID(getGlobalSiteId(), ApplicationContext.getInstance().getContext());
            if (!TextUtils.isEmpty(wifiSSID)) {
                XMLPackUtil.setTextIntag(serializer, "wifiSSID", wifiSSID);
                XMLPackUtil.setTextIntag(serializer, "netType", NetUtils.getNetType(ApplicationContext.getInstance().getContext()));
            }
            serializer.endTag(null, "deviceInfo");
            XMLPackUtil.setTextIntag(serializer, TAG_REQCLIENT_TYPE, mReqClientType);
            XMLPackUtil.setTextIntag(serializer, TAG_CLIENT_IP, "");
            XMLPackUtil.setTextIntag(serializer, TAG_REGISTERCHANNEL, mChannel);
            XMLPackUtil.setTextIntag(serializer, "uuid", mUUID);
            XMLPackUtil.setTextIntag(serializer, TAG_CHKACCTCHANGE, "0");
            XMLPackUtil.setTextIntag(serializer, TAG_ISGETACCOUNT, "0");
            XMLPackUtil.setTextIntag(serializer, TAG_ISGETAGRVERS, mIsGetAgrVers);
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            // The XML is returned as UTF-8 text; the finally block closes the buffer and only logs
            // a failed close.
            return outStream.toString("UTF-8");
        } finally {
            try {
                outStream.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    @Override
    public void unUrlencode(String srcUrl) {
        LogX.i(TAG, "enter unUrlencode mTransID:" + mTransID, true);
        if (!TextUtils.isEmpty(srcUrl)) {
            // Splits the reply into pairs on '&' and '='. A pair with no value is skipped, and for
            // "a=b=c" only "b" is kept. Example: "resultCode=0&userID=12" gives resultCode "0" and
            // userID "12".
            String[] splitStrs = srcUrl.split("&");
            HashMap<String, String> kvp = new HashMap<>();
            String lastK = "";
            for (String s : splitStrs) {
                String[] pair = s.split("=");
                if (pair.length > 1) {
                    kvp.put(pair[0], pair[1]);
                    // lastK ends up as the key of the last pair that had a value; on error its
                    // value becomes mErrorDesc.
                    lastK = pair[0];
                }
            }
            // Without a resultCode key, mResultCode keeps whatever value it already had.
            if (kvp.containsKey("resultCode")) {
                mResultCode = CommonUtil.paseInt(kvp.get("resultCode"));
            }
            if (mResultCode == 0) {
                handleResultOK(kvp);
            } else {
                // The error code mirrors the result code, so the 70002001 check below sees the
                // server's result code.
                mErrorCode = mResultCode;
                String errorDesc = kvp.get(lastK);
                mErrorDesc = errorDesc;
                LogX.v(TAG, "mErrorCode:" + mErrorCode, true);
            }
            if (70002001 == mErrorCode) {
                AccountTools.saveTokenStatus(mContext, "2");
            }
        }
    }

    private void handleResultOK(HashMap<String, String> kvp) {
        LogX.i(TAG, "handleResultOK start. mTransID:" + mTransID, true);
        mUserID = kvp.get(TAG_USER_ID);
        mAgrFlags = kvp.get(TAG_AGRFLAGS);
        // Loads the logged-in account's domains first, so the reply values below are compared with
        // what is already stored.
        getRequestDomainByAccount();
        // A differing, non-empty siteDomain sets siteDomainHasChanged and replaces the domain;
        // when coming from choosing an account, none of these reply fields are applied.
        if (kvp.containsKey("siteDomain") && !isFromChooseAccount()) {
            String siteDomain = kvp.get("siteDomain");
            LogX.i(TAG, "tempSiteDomain:" + siteDomain, true);
            LogX.i(TAG, "getSiteDomain():" + getSiteDomain(), true);
            LogX.i(TAG, "siteDomainHasChanged:" + siteDomainHasChanged, true);
            // Example: reply "site.b" and a stored "SITE.B" match ignoring case, so the flag stays
            // false.
            if (!(TextUtils.isEmpty(siteDomain) || siteDomain.equalsIgnoreCase(getSiteDomain()))) {
                LogX.i(TAG, "siteDomainHasChanged", true);
                siteDomainHasChanged = true;
                setSiteDomain(siteDomain);
            }
        }
        if (kvp.containsKey("oauthDomain") && !isFromChooseAccount()) {
            String oauthDomain = kvp.get("oauthDomain");
            if (!TextUtils.isEmpty(oauthDomain) && !oauthDomain.equalsIgnoreCase(getOauthDomain())) {
                setOauthDomain(kvp.get("oauthDomain"));
            }
        }
        if (kvp.containsKey("homeZone") && !isFromChooseAccount()) {
            try {
                // A non-numeric homeZone is caught and logged; zero or an unchanged value leaves
                // the home zone as it is.
                int tempHomeZone = Integer.parseInt(kvp.get("homeZone"));
                if (tempHomeZone != 0 && tempHomeZone != getHomeZone()) {
                    setHomeZone(tempHomeZone);
                }
            } catch (NumberFormatException e) {
                LogX.e("TGC", "pares homeZone error. mTransID:" + mTransID, true);
            }
        }
    }

    @Override
    public String urlencode() {
        LogX.i(TAG, "enter urlencode mTransID:" + mTransID, true);
        // Builds the query in a fixed order; mServiceToken, mChannel and mUUID are appended as
        // they are, with no encoding done here.
        StringBuffer strBuffer = new StringBuffer();
        Context ctx = ApplicationContext.getInstance().getContext();
        strBuffer.append("ver=");
        strBuffer.append("80200");
        strBuffer.append("&");
        strBuffer.append("st=");
        strBuffer.append(mServiceToken);
        strBuffer.append("&");
        strBuffer.append("app=");
        strBuffer.append(TextUtils.isEmpty(mAppId) ? HnAccountConstants.HONOR_ACCOUNT_TYPE : mAppId);
        strBuffer.append("&");
        strBuffer.append("tmT=");
        strBuffer.append(TerminalInfo.getTerminalType());
        strBuffer.append("&");
        strBuffer.append("clT=");
        strBuffer.append(mReqClientType);
        strBuffer.append("&");
        strBuffer.append("cn=");
        strBuffer.append(mChannel);
        strBuffer.append("&");
        strBuffer.append("chg=");
        strBuffer.append("0");
        strBuffer.append("&");
        strBuffer.append("gAc=");
        strBuffer.append("0");
        strBuffer.append("&");
        strBuffer.append("uuid=");
        strBuffer.append(mUUID);
        strBuffer.append("&");
        strBuffer.append("agr=");
        strBuffer.append(mIsGetAgrVers);
        strBuffer.append("&");
        strBuffer.append("dS=");
        strBuffer.append(mDeviceSecure);
        // The language comes from getLangCode, which delegates to BaseUtil.
        strBuffer.append("&lang=");
        strBuffer.append(getLangCode(ctx));
        // The imsi parameter appears only when SimChangeUtil returns a non-empty value.
        String imsi = SimChangeUtil.getImsi();
        if (!TextUtils.isEmpty(imsi)) {
            strBuffer.append("&imsi=");
            strBuffer.append(imsi);
        }
        // dvT and dvID use the plain helper, while tmC, wifiSSID and netType use the IfNotEmpty
        // helper, since those three can be empty strings from construction.
        appendQueryParameter(strBuffer, "dvT", mDeviceType);
        appendQueryParameter(strBuffer, "dvID", mUnitedId);
        appendQueryParameterIfNotEmpty(strBuffer, "tmC", terminalCategory);
        appendQueryParameterIfNotEmpty(strBuffer, "wifiSSID", mWifiSSID);
        appendQueryParameterIfNotEmpty(strBuffer, "netType", mNetType);
        return strBuffer.toString();
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }
}
