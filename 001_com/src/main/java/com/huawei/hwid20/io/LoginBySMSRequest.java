/*
 * Builds and sends an SMS-code login as a URL-encoded form request, then parses the server's
 * key=value reply and caches the logged-in account. The constructor collects device, account,
 * channel, domain and screen-lock data into fields. urlencode turns those fields into the request
 * body. unUrlencode fills the result fields from the reply, and getResultBundle and getBasicInfo
 * expose them. The fields are shared state, so the constructor must run before urlencode, and
 * unUrlencode must run before getResultBundle or onRequestSuccess read any result.
 */
package com.huawei.hwid20.io;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.push.PushCaseManager;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.usecase.CheckScreenLockOn;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.SimChangeUtil;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDEncrypter;
import com.huawei.hwid20.unifyexport.AgreeStateUtil;
import com.huawei.hwid20.util.NumberUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class for login by message verification code  request
 *
 */
public class LoginBySMSRequest extends HttpRequest {
    private static final String LOG_TAG = "LoginBySMSRequest";

    /**
     * Keys in the response pairs that unUrlencode reads into the result fields below.
     */
    private static final String TAG_LOGIN_AGRFLAGS = "agrFlags";

    private static final String TAG_LOGIN_TOTPK = "totpK";

    private static final String TAG_LOGIN_TIMPSTEP = "timeStep";

    private static final String TAG_LOGIN_HOME_COUNTRY = "homeCountry";

    private static final String TAG_LOGIN_HEAD_PICTURE_URL = "headPictureURL";

    private static final String TAG_LOGIN_USER_ID = "userID";

    private static final String TAG_LOGIN_WEEK_PWD = "weakPwdFlag";

    private static final String TAG_LOGIN_SITE_ID = "siteID";

    private static final String TAG_LOGIN_USERSTATE = "userState";

    private static final String TAG_LOGIN_LOGINUSERNAME = "loginUserName";

    private static final String TAG_LOGIN_COUNTRYCODE = "countryCode";

    private static final String TAG_LOGIN_USER_ACCOUNT = "userAccount";

    /**
     * Values sent as the mA parameter, chosen by setMainAcctLogin.
     */
    private static final String FLAG_MAINACC_FALSE = "0";

    private static final String FLAG_MAINACC_TRUE = "1";

    private static final String TAG_LOGIN_RISKFLAG = "riskFlag";

    /**
     * Values sent as the dS parameter, chosen by checkScreenLockPwd.
     */
    private static final String FLAG_LOCK_SCREENPWD = "1";

    private static final String FLAG_UNLOCK_SCREENPWD = "0";

    private static final String TAG_NET_TYPE = "netType=";

    private static final String TAG_WIFI_SSID = "wifiSSID=";

    private static final String TAG_RISK_FREE_KEY = "riskfreeKey";

    private static final String TAG_FLAG_KEY = "flag";

    private static final String TAG_AGE_GROUP_FLAG = "ageGroupFlag";

    /**
     * Set only by saveAccounts, when no agreement update is needed but a birthday must be set.
     * onRequestSuccess builds its bundle before saveAccounts runs, so only a later getResultBundle
     * call sees the new value.
     */
    boolean isSetBirthdayNeedSaveAccount = false;

    private String mUserID;

    private String mWeekPwdFlag;

    private String mAgrFlags;

    private String mTimpStep;

    private String mTotpKey;

    /**
     * Stays -2 when the reply has no userState or its value does not parse as an int.
     */
    private int mUserState = -2;

    private String mFullUserAccount;

    private String mCountryCode;

    private String mLoginUserName;

    private String mRiskFlag;

    /**
     * UUID of the mobile device
     */
    private String mUUID;

    /**
     * User account
     */
    private String mUserAccount;

    /**
     * Account type
     */
    private String mAccountType = "0";

    /**
     * Client type
     */
    private String mReqClientType = "7";

    /**
     * IDM/loginBySMS
     */
    private String mHostUrl = getBaseURLHttps() + "/IDM/loginBySMS";

    /**
     * Channel number
     */
    private String mLoginChannel;

    /**
     * OS version
     */
    private String mOsVersion;

    /**
     * PLMN code
     */
    private String mPlmn;

    /**
     * Application ID
     */
    private String mAppId;

    /**
     * Mobile device alias name
     */
    private String mDeviceAliasName;

    /**
     * Is main account
     */
    private String mMainAcctLogin;

    /**
     * Screen lock
     */
    private String mDeviceSecure;

    /**
     * Request parameter - language
     */
    private String languageCode;

    /**
     * Support Udid or not
     */
    private boolean isSupportUdid;

    private String mSMSCode;

    private String mClientId;

    private DeviceInfo deviceInfo;

    private String mSmsCodeType;

    /**
     * OAID
     */
    private String mOaid;

    /**
     * Second-verification type
     */
    private String mTwoFactorType;

    /**
     * Second-verification value
     */
    private String mTwoFactorValue;
    /**
     * Replaced in the constructor by the package check. When it is false and mAppId is non-empty,
     * urlencode sends mAppId instead of the default app constant.
     */
    private boolean mIsLoginUseAPK = true;

    /**
     * These empty defaults last only until a successful reply. unUrlencode then assigns part.get,
     * which is null for any key the reply lacks.
     */
    private String mHomeCountry = "";

    private String mHeadPictureUrl = "";

    private String mRiskFreeKey = "";

    private String mFlag = "";

    private String mAgeGroupFlag;

    /**
     * Stays empty only when extra is null. With a non-null extra that has no riskToken key,
     * setBaseParams sets it to null.
     */
    private String mRiskToken = "";

    /**
     * @param context         Context
     * @param cachedAccount   :userName
     * @param appID           :appID
     * @param smsCode         :smsCode
     * @param decDeviceID     :DeviceID
     * @param twoFactorType   Second-verification type
     * @param twoFactorValue  Second-verification value
     * @param smsCodeType     SMS code type
     * @param extra           extra parameters
     */
    public LoginBySMSRequest(Context context, String cachedAccount, String appID, String smsCode,
                             String decDeviceID, String twoFactorType, String twoFactorValue, String smsCodeType,
                             Bundle extra) {
        mAuthType = 0;
        // Must be assigned before setBaseParams, because setAccountType reads mSmsCodeType to
        // decide the account type.
        mSmsCodeType = smsCodeType;
        isSupportUdid = TerminalInfo.isUDIDSupport(context);
        // Selects the URL-encoded form. This class builds its body in urlencode, while pack
        // returns null.
        setProtocalType(HttpRequest.ProtocalType.URLType);
        setBaseParams(context, cachedAccount, appID, smsCode, decDeviceID, twoFactorType,
                twoFactorValue, extra);
        // Registers the result codes that the base class's UI handler should treat specially.
        handleUI();
        setIsLoginUseAPK(BaseUtil.isAPKByPackageName(context));
        // Overwrites any saved push token with an empty string each time a request object is
        // built.
        PushCaseManager.getInstance().savePushToken("");
    }

    @Override
    protected String urlencode() {
        LogX.i(LOG_TAG, "urlencode begin", true);
        // For example, with mIsLoginUseAPK false and mAppId "x", app=x is sent. In every other
        // case the default constant is sent.
        String appid = HwAccountConstants.HWID_APPID;
        if (!mIsLoginUseAPK && !TextUtils.isEmpty(mAppId)) {
            appid = mAppId;
        }
        // Parameters are joined as key=value with '&' in a fixed order. Values are appended as
        // they are, without URL-encoding here.
        StringBuffer data = new StringBuffer();
        data.append("ver=").append("51200");
        data.append("&");
        data.append("acT=").append(mAccountType);
        data.append("&");
        data.append("ac=").append(mUserAccount);
        data.append("&");
        data.append("tmT=").append(TerminalInfo.getTerminalType());
        data.append("&");
        data.append("clT=").append(mReqClientType);
        data.append("&");
        data.append("cn=").append(mLoginChannel);
        data.append("&");
        data.append("os=").append(mOsVersion);
        data.append("&");
        data.append("pl=").append(mPlmn);
        data.append("&");
        data.append("app=").append(appid);
        data.append("&");
        data.append("dvN=").append(mDeviceAliasName);
        data.append("&");
        data.append("uuid=").append(
                HwIDEncrypter.encrypter4Srv(mUUID));
        data.append("&");
        data.append("lang=").append(languageCode);
        data.append("&");
        data.append("cliID=").append(mClientId);
        data.append("&");
        data.append("smsCodeType=").append(mSmsCodeType);
        String imsiInfo = SimChangeUtil.getImsi();
        // The imsi pair is added only when SimChangeUtil returns a non-empty value.
        if (!TextUtils.isEmpty(imsiInfo)) {
            data.append("&").append("imsi=")
                    .append(imsiInfo);
        }

        // DeviceInfo appends its own device query parameters from the object built in
        // initDeviceInfo.
        DeviceInfo.appendDeviceInfoQueryParams(data, deviceInfo);

        data.append("&").append("dS=").append(mDeviceSecure);
        data.append("&").append("mA=").append(mMainAcctLogin);
        data.append("&").append("sms=").append(mSMSCode);
        // Both halves must be non-empty. If a type is set but its value is empty, neither tfT nor
        // tfV is sent.
        if (!TextUtils.isEmpty(mTwoFactorType) && !TextUtils.isEmpty(mTwoFactorValue)) {
            data.append("&").append("tfT=").append(mTwoFactorType);
            data.append("&").append("tfV=").append(mTwoFactorValue);
        }

        // Always sent, even when empty, as "riskToken=".
        data.append("&").append("riskToken").append("=").append(mRiskToken);

        Bundle bundle = new Bundle();
        bundle.putString("acT", mAccountType);
        bundle.putString("clT", mReqClientType);
        bundle.putString("cn", mLoginChannel);
        bundle.putString("os", mOsVersion);
        return data.toString();
    }

    @Override
    protected void unUrlencode(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // Splits the reply on '&' and then each pair on '='. A pair such as "key=" gives one part
        // and is skipped. For "a=b=c" only "b" is kept as the value.
        String[] parts = data.split("&");
        HashMap<String, String> part = new HashMap<String, String>();
        String key = "";
        for (String temp : parts) {
            String[] p = temp.split("=");
            if (p.length > 1) {
                String value = null;
                try {
                    // If decoding throws, the key is still stored, with a null value.
                    value = URLDecoder.decode(p[1], "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogX.e(LOG_TAG, "response decode error", true);
                }
                part.put(p[0], value);
                // Keeps the last stored key in reply order. The error branch uses that pair's
                // value as the error description.
                key = p[0];
            }
        }

        if (part.containsKey("resultCode")) {
            // A resultCode that does not parse becomes -1. Without the key, mResultCode keeps its
            // inherited value.
            mResultCode = NumberUtil.parseInt(part.get("resultCode"), -1);
        }

        // Result code 0 means success. Any other value goes to the error branch.
        if (0 == this.mResultCode) {
            mUserID = part.get(TAG_LOGIN_USER_ID);
            mTgc = part.get("TGC");
            mWeekPwdFlag = part.get(TAG_LOGIN_WEEK_PWD);
            mAgrFlags = part.get(TAG_LOGIN_AGRFLAGS);
            // save site
            String siteID = part.get(TAG_LOGIN_SITE_ID);
            try {
                // A missing or non-numeric siteID throws inside parseInt. The error is logged and
                // the global site id stays unchanged.
                setGlobalSiteId(Integer.parseInt(siteID));
            } catch (Exception e) {
                LogX.e(LOG_TAG, "pares siteId", true);
            }
            String state = part.get(TAG_LOGIN_USERSTATE);
            try {
                mUserState = Integer.parseInt(state);
            } catch (Exception e) {
                LogX.e(LOG_TAG, "pares mUserState err", true);
            }
            mTotpKey = part.get(TAG_LOGIN_TOTPK);
            mTimpStep = part.get(TAG_LOGIN_TIMPSTEP);
            mFullUserAccount = part.get(TAG_LOGIN_USER_ACCOUNT);
            // The account name from the server replaces the lowercased input, so getResultBundle
            // reports it as userName.
            if (!TextUtils.isEmpty(mFullUserAccount)) {
                mUserAccount = mFullUserAccount;
            }
            mLoginUserName = part.get(TAG_LOGIN_LOGINUSERNAME);
            mCountryCode = part.get(TAG_LOGIN_COUNTRYCODE);
            mHomeCountry = part.get(TAG_LOGIN_HOME_COUNTRY);
            mHeadPictureUrl = part.get(TAG_LOGIN_HEAD_PICTURE_URL);
            mRiskFreeKey = part.get(TAG_RISK_FREE_KEY);
            mFlag = part.get(TAG_FLAG_KEY);
            mAgeGroupFlag = part.get(TAG_AGE_GROUP_FLAG);
            // Done last, so the home zone is updated only after all other success fields are read.
            handleHomeZone(part);
        } else {
            // The error code mirrors the result code.
            this.mErrorCode = this.mResultCode;
            mErrorDesc = part.get(key);
            if (TextUtils.isEmpty(mErrorDesc)) {
                LogX.i(LOG_TAG, "Errordesc is empty!", true);
                return;
            }
            LogX.v(LOG_TAG, "mErrorCode:" + mErrorCode, true);

            JSONObject jsonObject = null;
            try {
                // The error description may be a JSON object. When it parses and has riskFlag,
                // that value is kept for getBasicInfo. Otherwise mRiskFlag is left unchanged.
                jsonObject = new JSONObject(mErrorDesc);
                mRiskFlag = jsonObject.getString(TAG_LOGIN_RISKFLAG);
            } catch (JSONException e) {
                LogX.i(LOG_TAG, "no risk key", true);
            }
        }
    }

    private void handleHomeZone(HashMap<String, String> part) {
        if (part.containsKey("homeZone")) {
            try {
                int homeZone = Integer.parseInt(part
                        .get("homeZone"));
                // Zero and the current home zone are ignored. For example, homeZone=0 leaves the
                // stored zone as it is.
                if (0 != homeZone && homeZone != getHomeZone()) {
                    setHomeZone(homeZone);
                }
            } catch (NumberFormatException e) {
                LogX.e(LOG_TAG, "pares homeZone error.", true);
            }
        }
    }



    private void setClientID(String clientID) {
        mClientId = clientID;
    }

    private void setLoginReqClientType(String reqClientType) {
        mReqClientType = reqClientType;
    }

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    private void setAccountType(String accountType) {
        // SMS code type "1" forces account type "2", whatever checkAccountType returned for the
        // account string.
        if ("1".equalsIgnoreCase(mSmsCodeType)) {
            mAccountType = "2";
        } else {
            mAccountType = accountType;
        }
    }

    private void setUserAccount(String account) {
        mUserAccount = account;
    }

    private void setLang(String language) {
        languageCode = language;
    }

    private void setUuidInLoginRequest(String uuid) {
        mUUID = uuid;
    }

    private void setSMSCode(String smsCode) {
        mSMSCode = smsCode;
    }

    private void setLoginChannel(String channel) {
        mLoginChannel = channel;
    }

    private void setLoginOsVersion(String osversion) {
        mOsVersion = osversion;
    }

    private void setPlmn(String plmn) {
        mPlmn = plmn;
    }

    private void setRiskToken(String riskToken) {
        mRiskToken = riskToken;
    }

    /**
     * Sets second-verification type
     *
     * @param twoFactorType
     */
    public void setTwoFactorType(String twoFactorType) {
        mTwoFactorType = twoFactorType;
    }

    /**
     * Sets second-verification value
     *
     * @param twoFactorValue
     */
    public void setTwoFactorValue(String twoFactorValue) {
        mTwoFactorValue = twoFactorValue;
    }

    private int getUserState() {
        return mUserState;

    }

    /**
     * Compares the lowercased account with the cached account's name, case-sensitively, so it must
     * run after setUserAccount. With no cached account the flag is "1". With a cached account it
     * is "1" only on an exact name match, for example input "ABC" becomes "abc" and matches a
     * cached "abc".
     */
    private void setMainAcctLogin(Context context) {
        if (HwIDMemCache.getInstance(context).getHwAccount() == null) {
            // no cached account: treated as main account login
            mMainAcctLogin = FLAG_MAINACC_TRUE;
        } else {
            if (HwIDMemCache.getInstance(context).getHwAccount() == null) {
                mMainAcctLogin = FLAG_MAINACC_FALSE;
            } else {
                if (mUserAccount == null) {
                    mMainAcctLogin = FLAG_MAINACC_FALSE;
                } else if (mUserAccount
                        .equals(HwIDMemCache.getInstance(context).getHwAccount().getAccountName())) {
                    mMainAcctLogin = FLAG_MAINACC_TRUE;
                } else {
                    mMainAcctLogin = FLAG_MAINACC_FALSE;
                }
            }
        }
    }

    private void setIsLoginUseAPK(boolean isLoginUseAPK) {
        this.mIsLoginUseAPK = isLoginUseAPK;

    }

    private void setDeviceSecure(String deviceSecure) {
        mDeviceSecure = deviceSecure;
    }

    private void setLoginAppId(String appId) {
        mAppId = appId;
    }

    private void setDeviceAliasName(String aliasName) {
        mDeviceAliasName = aliasName;
    }

    @Override
    public Bundle getResultBundle() {
        // Extends the base bundle with the parsed login results and device identifiers.
        Bundle bundle = super.getResultBundle();
        bundle.putString("token", mTgc);
        bundle.putString("userId", mUserID);
        bundle.putString("weakPwdFlag", mWeekPwdFlag);
        bundle.putString("userName", mUserAccount);
        bundle.putString("tokenType", mAppId);
        bundle.putInt("siteId", getGlobalSiteId());
        bundle.putInt("userState", getUserState());

        // The device id keys depend on UDID support and the device type. With UDID support, both
        // udid and deviceId hold deviceID2. With type "8", only udid is set. In both of these
        // cases deviceType is reported as "9". Otherwise the raw deviceID, type and a subDeviceId
        // are reported.
        if (isSupportUdid) {
            bundle.putString("udid", deviceInfo.getDeviceID2());
            bundle.putString("deviceId", deviceInfo.getDeviceID2());
            bundle.putString("deviceType",
                    "9");
        } else if ("8".equals(deviceInfo.getDeviceType())) {
            bundle.putString("udid", deviceInfo.getDeviceID2());
            bundle.putString("deviceType", "9");
        } else {
            bundle.putString("deviceId", deviceInfo.getDeviceID());
            bundle.putString("deviceType", deviceInfo.getDeviceType());
            bundle.putString("subDeviceId", deviceInfo.getDeviceID2());
        }

        bundle.putString("accountType", mAccountType);
        bundle.putString("agrFlags", mAgrFlags);
        bundle.putString("loginUserName", mLoginUserName);
        // The TOTP key arrives encrypted and is decrypted only when it is present. Otherwise an
        // empty string is stored.
        bundle.putString("totpK", TextUtils.isEmpty(mTotpKey) ? "" : HwIDEncrypter
                .decrypter4Srv(mTotpKey));
        bundle.putString("fullUserAccount", mFullUserAccount);
        bundle.putString("countryIsoCode", mCountryCode);
        bundle.putString("homeCountry", mHomeCountry);
        bundle.putString("headPictureURL", mHeadPictureUrl);
        bundle.putString("timeStep", mTimpStep);
        bundle.putString("uuid", mUUID);
        bundle.putString("riskfreeKey", mRiskFreeKey);
        bundle.putString("flag", mFlag);
        bundle.putBoolean("setLoginBirthdayNeedSaveAccount",
                isSetBirthdayNeedSaveAccount);
        bundle.putString(TAG_AGE_GROUP_FLAG, mAgeGroupFlag);
        bundle.putString("siteDomain", getSiteDomain());
        bundle.putString("oauthDomain", getOauthDomain());

        bundle.putInt("homeZone", getHomeZone());
        bundle.putString("appBrand", BaseUtil.getManufacturer());
        return bundle;
    }

    @Override
    public Bundle getBasicInfo() {
        Bundle basicInfo = super.getBasicInfo();
        basicInfo.putInt("resultCode", mResultCode);
        // errorCode is filled from mResultCode as well, so both keys carry the same value.
        basicInfo.putInt("errorCode", mResultCode);
        basicInfo.putString(TAG_LOGIN_RISKFLAG, mRiskFlag);

        return basicInfo;
    }

    @Override
    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    @Override
    protected void unPack(String responseBody) throws XmlPullParserException, IOException {
    }

    private void setBaseParams(Context context, String cachedAccount, String appID, String smsCode,
                               String decDeviceID, String twoFactorType, String twoFactorValue, Bundle extra) {

        // One specific auth-token type is mapped to the account-type constant before appID is used
        // for the app id, the channel and the client type below.
        if (HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE.equalsIgnoreCase(appID)) {
            appID = HwAccountConstants.HUAWEI_ACCOUNT_TYPE;
        }

        setDeviceAliasName(TerminalInfo.getTerminalAliaName(context));
        setLoginAppId(appID);

        setDeviceSecure(checkScreenLockPwd());

        // cachedAccount must be non-null, since toLowerCase is called on it directly.
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        setUserAccount(cachedAccount.toLowerCase(Locale.ENGLISH));
        setMainAcctLogin(context);
        // The account type is detected from the original, not the lowercased, account string.
        setAccountType(BaseUtil.checkAccountType(cachedAccount));
        setUuidInLoginRequest(TerminalInfo.getUUid(context));
        setSMSCode(smsCode);
        setLoginOsVersion(TerminalInfo.getAndroidOsVersion());
        setTwoFactorType(twoFactorType);
        setTwoFactorValue(twoFactorValue);
        // A login from the setup flow always uses the fixed channel. Otherwise a channel from
        // extra is used unless it is empty or "0", in which case the app's own channel is used.
        // When extra is null the channel stays null.
        if (DataAnalyseUtil.isFromOOBE()) {
            setLoginChannel("8000000");// OOBE channel id
        } else {
            if (null != extra) {
                String channel = extra.getString("loginChannel");
                if (!TextUtils.isEmpty(channel) && !"0".equals(channel)) {
                    setLoginChannel(channel);
                } else {
                    setLoginChannel(AppInfoUtil.getAppChannel(context, appID));
                }
            }
        }
        if (null != extra) {
            String riskToken = extra.getString("riskToken");
            setRiskToken(riskToken);
        }
        // Logs only whether the risk token is empty, not its value.
        LogX.i(LOG_TAG, "LoginBySMSRequest, riskToken is null: " + TextUtils.isEmpty(mRiskToken),
                true);
        setLoginReqClientType(AppInfoUtil.getAppClientType(context, appID));
        // Runs last because it reads mCountryCode, which is still null here since only unUrlencode
        // assigns it. It also builds deviceInfo, which urlencode needs.
        setRequestDomain(extra, context);
    }

    private void setRequestDomain(Bundle extra, Context context) {
        LogX.i(LOG_TAG, "setRequestDomain start.", true);
        // siteId defaults to 0 when extra is null. Bundle.getInt also returns 0 when the key is
        // absent.
        int siteId = 0;
        if (null != extra) {
            siteId = extra.getInt("siteId");
            String siteDomain = extra.getString("siteDomain");
            String oauthDomain = extra.getString("oauthDomain");
            int homeZone = extra.getInt("homeZone", 0);
            // When a site domain is supplied, it is stored together with the site id. Otherwise
            // only the id is stored.
            if (!TextUtils.isEmpty(siteDomain)) {
                setGlobalSiteId(siteId, siteDomain);
            } else {
                setGlobalSiteId(siteId);
            }
            if (!TextUtils.isEmpty(oauthDomain)) {
                setOauthDomain(oauthDomain);
            }
            // A home zone of 0 means none was supplied, so the current zone is kept.
            if (0 != homeZone) {
                setHomeZone(homeZone);
            }
            setClientID(extra.getString("KEY_APP_ID"));
        }
        // PLMN
        setPlmn(TerminalInfo.getDevicePLMN(context, -999, siteId, mCountryCode));
        setLang(BaseUtil.getLanguageCode(context));

        initDeviceInfo(context, siteId);
    }

    private void initDeviceInfo(Context context, int siteId) {
        LogX.i(LOG_TAG, "initDeviceInfo.", true);
        // Built with the same siteId used for the PLMN lookup. getResultBundle reads it without a
        // null check.
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteId);
    }

    private void handleUI() {
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70001104);
        addUIHandlerErrorCode(70002067);
        addUIHandlerErrorCode(70002068);
        addUIHandlerErrorCode(70002071);
        addUIHandlerErrorCode(70002058);
        addUIHandlerErrorCode(70008804);
        addUIHandlerErrorCode(70002069);
        addUIHandlerErrorCode(70002082);
        addUIHandlerErrorCode(70002081);
        addUIHandlerErrorCode(70012072);
        addUIHandlerErrorCode(70002072);
        addUIHandlerErrorCode(70002080);
        addUIHandlerErrorCode(70002083);
        addUIHandlerErrorCode(70010001);
        addUIHandlerErrorCode(70010002);
        addUIHandlerErrorCode(70010003);
        addUIHandlerErrorCode(70010004);
        addUIHandlerErrorCode(70001106);
        addUIHandlerErrorCode(70001206);
    }

    private boolean saveAccounts(Context context, Bundle bundle) {
        boolean agreeResult = false;
        LogX.i(LOG_TAG, "enter saveAccounts", true);
        boolean value = true;
        // The account is built from the result bundle. Its validity decides whether it is saved
        // for good or only cached.
        HwAccount hwAccount = HwAccount.buildHwAccount(bundle);
        if (null == bundle || !hwAccount.isValidHwAccount()) {
            value = false;
        } else {
            String agrState = bundle.getString(TAG_LOGIN_AGRFLAGS);
            // The agreement state is written to preferences before the save decision, whatever
            // that decision turns out to be.
            updateSPAgreeState(BaseUtil.isCommonAgreeNeedUpdate(agrState, hwAccount.getIsoCountryCode(),
                    true));
            boolean isSetBirthdayNeed = BaseUtil
                    .isNeedSetBirthdayLoginBySMS(bundle.getString(TAG_FLAG_KEY));
            boolean isAgreeNeedUpdate = BaseUtil.isCommonAgreeNeedUpdate(agrState, hwAccount.getIsoCountryCode(),
                    true);
            // The save goes ahead only when no agreement update and no birthday setup are pending.
            // For example, no update with birthday needed gives false and sets
            // isSetBirthdayNeedSaveAccount. An update needed gives false and leaves the flag
            // untouched.
            agreeResult = isAgreeNeedUpdate ? false : !isSetBirthdayNeed;
            value = agreeResult;
            if (!isAgreeNeedUpdate && isSetBirthdayNeed) {
                isSetBirthdayNeedSaveAccount = true;
            }
        }
        // A true result persists the account. A false result only caches it in memory and stores
        // its country ISO code.
        if (value) {
            HwIDMemCache.getInstance(context.getApplicationContext()).saveHwAccount(hwAccount,
                    false);

        } else {
            HwIDMemCache.getInstance(context.getApplicationContext()).setCachedHwAccount(hwAccount);
            if (null != bundle) {
                String countryIso = bundle.getString("countryIsoCode");
                SiteCountryUtils.getInstance(context).saveCachedSiteCountryInfo(countryIso);
            }
        }
        return value;
    }

    private void updateSPAgreeState(boolean isCommonAgreeNeedUpdate) {
        LogX.i(LOG_TAG, "enter updateSPAgreeState", true);
        // Writes "1" when a common agreement update is needed and "0" otherwise. The value is
        // stored as JSON under a fixed preference key.
        String agreeState = "0";
        if (isCommonAgreeNeedUpdate) {
            agreeState = "1";
        }
        LogX.i(LOG_TAG, "update Local, agreeState = " + agreeState, true);
        PersistentPreferenceDataHelper.getInstance().saveString2File(
                ApplicationContext.getInstance().getContext(), "0",
                "key_agree_info_v1", AgreeStateUtil.getAgreeInfoJson(agreeState));
    }

    private String checkScreenLockPwd() {
        String result = null;
        CheckScreenLockOn screenLockOn = new CheckScreenLockOn();
        UseCaseHandler useCaseHandler = new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance());
        CheckScreenLockOn.RequestValues requestValues = new CheckScreenLockOn.RequestValues(
                0);
        // Blocks the calling thread until the screen-lock use case returns on the thread-pool
        // scheduler.
        Bundle bundle = useCaseHandler.await(screenLockOn, requestValues);
        boolean isOn = false;
        // A null bundle or a missing CheckScreenLockOn key counts as no screen lock, giving "0".
        if (null != bundle && bundle.getBoolean("CheckScreenLockOn", false)) {
            isOn = true;
        }
        result = isOn ? FLAG_LOCK_SCREENPWD : FLAG_UNLOCK_SCREENPWD;
        return result;
    }

    @Override
    public void onRequestSuccess(Context context) {
        // Clears the inactive email bundle before the account is saved.
        HwIDMemCache.getInstance(context).safeRemoveInactiveEmailBundle();
        // getResultBundle is built here, after unUrlencode has filled the result fields, and
        // passed to saveAccounts.
        if (saveAccounts(context, getResultBundle())) {
            LogX.i(LOG_TAG, "account is saved.", true);
        }
    }

    @Override
    protected String getLangCode(Context context) {
        // Uses the same language lookup as the lang parameter set in setRequestDomain.
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public boolean isNeedSaveSession() {
        // Always true for this request.
        return true;
    }
}
