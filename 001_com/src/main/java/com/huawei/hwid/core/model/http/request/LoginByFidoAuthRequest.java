/*
 * Builds and runs a FIDO-credential login call for an account. The constructor gathers device,
 * locale and caller data into fields, and pack serializes them into a LoginByFIDOAuthReq XML body.
 * unPack then reads the server's XML reply back into the same fields. After a successful call,
 * getResultBundle turns those fields into an account bundle, and onRequestSuccess decides whether
 * that account is saved as the logged-in account or only cached while agreement, phone-binding or
 * birthday steps are pending. The fields are shared mutable state, so pack must follow
 * construction and getResultBundle must follow unPack.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDEncrypter;
import com.huawei.hwid20.unifyexport.AgreeStateUtil;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Each instance serves one login attempt; its fields hold the request values and, after unPack,
 * the response values, and some of them (user ID, account type, country code) are overwritten by
 * the reply.
 */
public class LoginByFidoAuthRequest extends HttpRequest {
    private static final String LOG_TAG = "LoginByFidoAuthRequest";
    /**
     * These string flags are sent as mainAcctLogin in the request and are also reused as the
     * agreement-state value that updateSPAgreeState stores.
     */
    private static final String MAINACC_FALSE = "0";
    private static final String MAINACC_TRUE = "1";
    private static final String TAG_REQUESTNAME = "LoginByFIDOAuthReq";
    private static final String TAG_USER_ID = "userID";
    private static final String TAG_USER_ACCOUNT = "userAccount";
    private static final String TAG_HOME_COUNTRY = "homeCountry";
    private static final String TAG_HOME_ZONE = "homeZone";
    private static final String TAG_COUNTRY_CODE = "countryCode";
    private static final String TAG_SERVICE_TOKEN = "serviceToken";
    private static final String TAG_CREDENTIALS = "credentials";
    private static final String TAG_SERVER_DATA = "serverData";
    private static final String TAG_ACCOUNT_TYPE = "accountType";
    private static final String TAG_LOGIN_USER_NAME = "loginUserName";
    private static final String TAG_APP_ID = "appID";
    private static final String TAG_OS_VERSION = "osVersion";
    private static final String TAG_PLMN = "plmn";
    private static final String TAG_LANGUAGE_CODE = "languageCode";
    private static final String TAG_SITE_ID = "siteID";
    private static final String TAG_RISK_FREE_KEY = "riskFreeKey";
    private static final String TAG_USERSTATE = "userState";
    private static final String TAG_AVATAR = "avatar";
    private static final String TAG_AUTH_TYPE = "authType";
    private static final String TAG_CLIENT_ID = "clientID";
    private static final String TAG_DEVICE_SECURE = "deviceSecure";
    private static final String TAG_MAIN_ACCT_LOGIN = "mainAcctLogin";
    /**
     * Filled once by initDeviceInfo during construction; pack writes it inside the deviceInfo
     * element and getResultBundle reads its IDs, so both rely on it being set by then.
     */
    private DeviceInfo deviceInfo;
    /**
     * Set to true by saveAccounts when only a birthday step stands in the way of saving the
     * account; getResultBundle reports it under setLoginBirthdayNeedSaveAccount.
     */
    private boolean isSetBirthdayNeedSaveAccount = false;
    private boolean isSupportUdid;
    private String mRiskToken = "";
    private Context context;

    /**
     * Evaluated when the object is created, before the constructor body runs, so getHostUrl
     * returns whatever base HTTPS URL was configured at that moment.
     */
    private String mHostUrl = (getBaseURLHttps() + "/IDM/loginByFIDOAuth");
    private String mUserId = "";
    private String mClientID = "";
    private String authType;
    private String mCredentials;
    private String mServerData;
    private String mAccountType;
    private String mAppId;
    private String mCountryCode;
    private String mChannel;
    private String mOsVersion;
    private String mPlmn;
    private String mServiceToken;
    private String mUUID;
    private String mDeviceAliasName;
    private String mLanguageCode;
    private String mDeviceSecure;
    private String mMainAcctLogin;
    private String mUserState;
    private String mUserAccount;
    private String mLoginUserName;
    private String mHomeCountry;
    private String mAvatar;
    private String mRiskFreeKey;
    private String mAgrFlags;
    private String mFlags;
    private String mAgeGroupFlag;

    public LoginByFidoAuthRequest(Context context, String authType, String accountType, String userId,
            String credentials, String serverData, int siteId, Bundle bundle) {
        LogX.i(LOG_TAG, "enter LoginByFidoAuthRequest", true);
        this.context = context;
        this.authType = authType;
        // mAuthType is an inherited field, separate from the authType string sent in the request,
        // and is reset to 0 here.
        this.mAuthType = 0;
        this.mUserId = userId;
        this.mCredentials = credentials;
        this.mServerData = serverData;
        // The value stored is whatever BaseUtil.checkAccountType returns for the caller's type; a
        // successful reply may later replace it in rspOk.
        this.mAccountType = BaseUtil.checkAccountType(accountType);
        this.isSupportUdid = TerminalInfo.isUDIDSupport(context);
        setRequestParams(context, siteId, bundle);
    }

    /**
     * Order matters here: the PLMN lookup reads mCountryCode, which is still null because only
     * rspOk assigns it, and setMainAcctLogin likewise runs before any response has filled
     * mUserAccount.
     */
    private void setRequestParams(Context context, int siteId, Bundle bundle) {
        String externStr = "";
        LogX.i(LOG_TAG, "setRequestParams start.", true);
        setAppId(context.getPackageName());
        setMainAcctLogin();
        setOsVersion(TerminalInfo.getAndroidOsVersion());
        setDeviceAliasName(TerminalInfo.getTerminalAliaName(context));
        setPlmn(TerminalInfo.getDevicePLMN(context, -999, siteId, this.mCountryCode));
        setLang(BaseUtil.getLanguageCode(context));
        setGlobalSiteId(siteId);
        // Without a bundle, loginChannel and clientID keep their defaults (null and empty) and the
        // risk token stays the empty string; with a bundle that lacks "riskToken", getString
        // returns null and mRiskToken becomes null.
        if (bundle != null) {
            String loginChannel = bundle.getString("loginChannel");
            if (bundle.getString("KEY_APP_ID") != null) {
                setClientId(bundle.getString("KEY_APP_ID"));
            }
            externStr = bundle.getString("riskToken");
            setLoginChannel(loginChannel);
        }
        // The UUID is stored already transformed by HwIDEncrypter.encrypter4Srv, and that same
        // value is both sent in the request and returned in the result bundle.
        setUUID(TerminalInfo.getUUid(context));
        setDeviceSecure("1");
        setIsUIHandlerAllErrCode(true);
        setRiskToken(externStr);
        LogX.i(LOG_TAG, "LoginByFidoAuthRequest, riskToken is null: " + TextUtils.isEmpty(this.mRiskToken), true);
        initDeviceInfo(context, siteId);
    }

    /**
     * Writes the request elements in a fixed order under one LoginByFIDOAuthReq root, with a
     * nested deviceInfo element holding the DeviceInfo fields, terminal type and alias name. The
     * XML is returned as a UTF-8 string; a failure to close the byte stream in finally is only
     * logged.
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        LogX.i(LOG_TAG, "enter pack", true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "51200");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", this.mUserId);
            XMLPackUtil.setTextIntag(xmlSerializer, "credentials", this.mCredentials);
            XMLPackUtil.setTextIntag(xmlSerializer, "serverData", this.mServerData);
            XMLPackUtil.setTextIntag(xmlSerializer, "accountType", this.mAccountType);
            XMLPackUtil.setTextIntag(xmlSerializer, "authType", this.authType);
            String tag = TAG_APP_ID;
            String appId = this.mAppId;
            // If no app ID was set, HnAccountConstants.HONOR_ACCOUNT_TYPE is sent instead; the
            // field itself is left unchanged, so getResultBundle still reports mAppId as
            // tokenType.
            if (TextUtils.isEmpty(appId)) {
                appId = HnAccountConstants.HONOR_ACCOUNT_TYPE;
            }
            XMLPackUtil.setTextIntag(xmlSerializer, tag, appId);
            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", "7");
            XMLPackUtil.setTextIntag(xmlSerializer, "loginChannel", this.mChannel);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_OS_VERSION, this.mOsVersion);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_PLMN, this.mPlmn);
            XMLPackUtil.setTextIntag(xmlSerializer, "uuid", this.mUUID);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_LANGUAGE_CODE, this.mLanguageCode);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_DEVICE_SECURE, this.mDeviceSecure);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_MAIN_ACCT_LOGIN, this.mMainAcctLogin);
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_CLIENT_ID, this.mClientID);
            XMLPackUtil.setTextIntag(xmlSerializer, "riskToken", this.mRiskToken);
            xmlSerializer.startTag(null, "deviceInfo");
            DeviceInfo.setDeviceInfoInTag(xmlSerializer, this.deviceInfo);
            XMLPackUtil.setTextIntag(xmlSerializer, "terminalType", TerminalInfo.getTerminalTypeWhenXML());
            XMLPackUtil.setTextIntag(xmlSerializer, "deviceAliasName", this.mDeviceAliasName);
            xmlSerializer.endTag(null, "deviceInfo");
            XMLPackUtil.setTextIntag(xmlSerializer, "loginType", String.valueOf(1));
            xmlSerializer.endTag(null, TAG_REQUESTNAME);
            xmlSerializer.endDocument();
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogX.e(LOG_TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Walks every parser event until END_DOCUMENT (1) and acts only on START_TAG (2) events. A
     * result element sets both mResultCode and mErrorCode from its resultCode attribute. While the
     * result code is 0, each start tag is handed to rspOk; otherwise errorCode and errorDesc
     * elements overwrite the error fields. The check runs per tag, so it applies to the tags that
     * follow the result element.
     */
    @Override
    public void unPack(String str) throws XmlPullParserException, IOException {
        LogX.i(LOG_TAG, "enter unPack", true);
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(str.getBytes(StandardCharsets.UTF_8));
        for (int eventType = parser.getEventType(); 1 != eventType; eventType = parser.next()) {
            String name = parser.getName();
            if (eventType != 0 && eventType == 2) {
                if ("result".equals(name)) {
                    this.mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    this.mErrorCode = this.mResultCode;
                }
                LogX.i(LOG_TAG, "LoginByFidoRequest, ResultCode: " + this.mResultCode, true);
                if (this.mResultCode == 0) {
                    rspOk(parser, name);
                } else if ("errorCode".equals(name)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    this.mErrorDesc = parser.nextText();
                }
            }
        }
    }

    /**
     * Copies the text of each recognised success element into its field and ignores unknown tags.
     * Response values overwrite the request's mUserId and mAccountType. siteID goes through
     * Integer.parseInt, so non-numeric text throws NumberFormatException out of unPack, whereas
     * homeZone is parsed with NumberUtil.
     */
    private void rspOk(XmlPullParser xmlPullParser, String str) throws XmlPullParserException, IOException {
        if ("homeZone".equals(str)) {
            this.mHomeZone = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
        } else if ("countryCode".equals(str)) {
            this.mCountryCode = xmlPullParser.nextText();
        } else if ("serviceToken".equals(str)) {
            this.mServiceToken = xmlPullParser.nextText();
        } else if ("userAccount".equals(str)) {
            this.mUserAccount = xmlPullParser.nextText();
        } else if ("userID".equals(str)) {
            this.mUserId = xmlPullParser.nextText();
        } else if ("accountType".equals(str)) {
            this.mAccountType = xmlPullParser.nextText();
        } else if ("loginUserName".equals(str)) {
            this.mLoginUserName = xmlPullParser.nextText();
        } else if ("homeCountry".equals(str)) {
            this.mHomeCountry = xmlPullParser.nextText();
        } else if ("userState".equals(str)) {
            this.mUserState = xmlPullParser.nextText();
        } else if ("avatar".equals(str)) {
            this.mAvatar = xmlPullParser.nextText();
        } else if ("riskFreeKey".equals(str)) {
            this.mRiskFreeKey = xmlPullParser.nextText();
        } else if ("agrFlags".equals(str)) {
            this.mAgrFlags = xmlPullParser.nextText();
        } else if ("flag".equals(str)) {
            this.mFlags = xmlPullParser.nextText();
        } else if ("ageGroupFlag".equals(str)) {
            this.mAgeGroupFlag = xmlPullParser.nextText();
        } else if ("siteID".equals(str)) {
            setGlobalSiteId(Integer.parseInt(xmlPullParser.nextText()));
        }
    }

    @Override
    public String getHostUrl() {
        return this.mHostUrl;
    }

    private void setAppId(String str) {
        this.mAppId = str;
    }

    private void setLoginChannel(String str) {
        this.mChannel = str;
    }

    private void setUUID(String str) {
        this.mUUID = HwIDEncrypter.encrypter4Srv(str);
    }

    private void setOsVersion(String str) {
        this.mOsVersion = str;
    }

    private void setPlmn(String str) {
        this.mPlmn = str;
    }

    private void setLang(String str) {
        this.mLanguageCode = str;
    }

    private void setClientId(String str) {
        this.mClientID = str;
    }

    /**
     * Sends "1" when no account is cached in HnIDMemCache. With a cached account it sends "1" only
     * if mUserAccount equals that account's name. Because this runs from the constructor before
     * unPack assigns mUserAccount, mUserAccount is null at that point, so a cached account gives
     * "0". The inner null check repeats the outer one on a fresh cache lookup.
     */
    private void setMainAcctLogin() {
        if (HnIDMemCache.getInstance(this.context).getHnAccount() != null) {
            if (HnIDMemCache.getInstance(this.context).getHnAccount() == null) {
                this.mMainAcctLogin = MAINACC_FALSE;
                return;
            }
            String str = this.mUserAccount;
            if (str == null || !str.equals(HnIDMemCache.getInstance(this.context).getHnAccount().getAccountName())) {
                this.mMainAcctLogin = MAINACC_FALSE;
                return;
            }
        }
        this.mMainAcctLogin = MAINACC_TRUE;
    }

    private void setDeviceAliasName(String str) {
        this.mDeviceAliasName = str;
    }

    /**
     * The constructor sets this to "1"; because the setter is public, callers can change the value
     * before pack runs.
     */
    public void setDeviceSecure(String str) {
        this.mDeviceSecure = str;
    }

    private void setRiskToken(String str) {
        this.mRiskToken = str;
    }

    public String getUserID() {
        return this.mUserId;
    }

    /**
     * Maps the response fields onto the bundle keys that saveAccounts passes to
     * HnAccount.buildHwAccount. mUserState goes through Integer.parseInt, so a reply without
     * userState makes this method throw NumberFormatException.
     */
    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("token", this.mServiceToken);
        resultBundle.putString("userId", this.mUserId);
        resultBundle.putString("userName", this.mUserAccount);
        resultBundle.putString("tokenType", this.mAppId);
        resultBundle.putInt("siteId", getGlobalSiteId());
        resultBundle.putInt("userState", Integer.parseInt(this.mUserState));
        resultBundle.putString("agrFlags", this.mAgrFlags);
        resultBundle.putString("flag", this.mFlags);
        resultBundle.putString("ageGroupFlag", this.mAgeGroupFlag);
        // With UDID support, the second device ID is reported as both udid and deviceId with the
        // fixed deviceType "9". Otherwise the primary ID and its own type are used, and the second
        // ID goes under subDeviceId.
        if (this.isSupportUdid) {
            resultBundle.putString("udid", this.deviceInfo.getDeviceID2());
            resultBundle.putString("deviceType", "9");
            resultBundle.putString("deviceId", this.deviceInfo.getDeviceID2());
        } else {
            resultBundle.putString("deviceId", this.deviceInfo.getDeviceID());
            resultBundle.putString("deviceType", this.deviceInfo.getDeviceType());
            resultBundle.putString("subDeviceId", this.deviceInfo.getDeviceID2());
        }
        resultBundle.putString("accountType", this.mAccountType);
        resultBundle.putString("loginUserName", this.mLoginUserName);
        resultBundle.putString("countryIsoCode", this.mCountryCode);
        resultBundle.putString("homeCountry", this.mHomeCountry);
        resultBundle.putString("headPictureURL", this.mAvatar);
        resultBundle.putString("uuid", this.mUUID);
        resultBundle.putString("riskfreeKey", this.mRiskFreeKey);
        resultBundle.putString("siteDomain", getSiteDomain());
        resultBundle.putString("oauthDomain", getOauthDomain());
        resultBundle.putInt("homeZone", getHomeZone());
        resultBundle.putString("fullUserAccount", this.mUserAccount);
        // Reflects the flag at call time: onRequestSuccess builds the bundle before saveAccounts
        // may set it, so only later calls see true.
        resultBundle.putBoolean("setLoginBirthdayNeedSaveAccount", this.isSetBirthdayNeedSaveAccount);
        resultBundle.putString("appBrand", BaseUtil.getManufacturer());
        return resultBundle;
    }

    private void initDeviceInfo(Context context, int i) {
        this.deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, i);
    }

    /**
     * The inactive-email bundle is cleared from the memory cache before the account is saved or
     * cached.
     */
    @Override
    public void onRequestSuccess(Context context) {
        HnIDMemCache.getInstance(context).safeRemoveInactiveEmailBundle();
        if (saveAccounts(context, getResultBundle())) {
            LogX.i(LOG_TAG, "account is saved.", true);
        }
    }

    /**
     * The language code is looked up fresh on each call rather than taken from mLanguageCode,
     * which was captured at construction.
     */
    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * Saves the account as the active one only when it is valid and no step remains: agreement
     * update, secondary-phone binding, forced phone binding, or birthday. For example, a valid
     * account whose flag needs only a birthday sets isSetBirthdayNeedSaveAccount and returns
     * false. Whenever the result is false, including for an invalid account, the account is cached
     * with setCachedHwAccount and its country code is cached for site lookup. The agreement state
     * is persisted first, whatever the outcome; a null bundle returns false before any of this
     * happens.
     */
    private boolean saveAccounts(Context context, Bundle bundle) {
        boolean z = false;
        if (bundle == null) {
            return false;
        }
        HnAccount buildHwAccount = HnAccount.buildHwAccount(bundle);
        boolean isCommonAgreeNeedUpdate = BaseUtil.isCommonAgreeNeedUpdate(bundle.getString("agrFlags"), buildHwAccount.getIsoCountryCode(), true);
        updateSPAgreeState(isCommonAgreeNeedUpdate);
        if (buildHwAccount.isValidHnAccount()) {
            String string = bundle.getString("flag");
            boolean isNeedSetBirthday = BaseUtil.isNeedSetBirthday(string);
            if (!(isCommonAgreeNeedUpdate
                    || BaseUtil.isNeedBindSecPhone(string, false, isFromChooseAccount(context, buildHwAccount))
                    || BaseUtil.isNeedForceBindPhone(string, false, isFromChooseAccount(context, buildHwAccount)))) {
                if (!isNeedSetBirthday) {
                    z = true;
                } else {
                    LogX.i(LOG_TAG, "needSetBirthdayFirst", true);
                    this.isSetBirthdayNeedSaveAccount = true;
                    z = false;
                }
            }
            if (z) {
                HnIDMemCache.getInstance(context.getApplicationContext()).saveHwAccount(buildHwAccount, isFromChooseAccount(context, buildHwAccount));
            }
        }
        if (!z) {
            HnIDMemCache.getInstance(context.getApplicationContext()).setCachedHwAccount(buildHwAccount);
            SiteCountryUtils.getInstance(context).saveCachedSiteCountryInfo(bundle.getString("countryIsoCode"));
        }
        return z;
    }

    /**
     * Stores "1" when agreements need updating and "0" otherwise, wrapped as JSON by
     * AgreeStateUtil, under key_agree_info_v1 in the persistent preference file.
     */
    private void updateSPAgreeState(boolean z) {
        String str;
        if (z) {
            str = MAINACC_TRUE;
        } else {
            str = MAINACC_FALSE;
        }
        LogX.i(LOG_TAG, "update Local, agreeState = " + str, true);
        PersistentPreferenceDataHelper.getInstance().saveString2File(ApplicationContext.getInstance().getContext(), "0", "key_agree_info_v1", AgreeStateUtil.getAgreeInfoJson(str));
    }

    /**
     * Returns true only when an account is already cached, the new account has a non-empty user
     * ID, and that ID differs from the cached account's ID, meaning the login switches to a
     * different account.
     */
    private boolean isFromChooseAccount(Context context, HnAccount hwAccount) {
        if (hwAccount == null) {
            return false;
        }
        String userIdByAccount = hwAccount.getUserIdByAccount();
        HnAccount currentAccount = HnIDMemCache.getInstance(context.getApplicationContext()).getHnAccount();
        if (currentAccount == null || TextUtils.isEmpty(userIdByAccount) || userIdByAccount.equals(currentAccount.getUserIdByAccount())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }
}
