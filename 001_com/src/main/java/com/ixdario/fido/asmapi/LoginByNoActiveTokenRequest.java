/*
 * Builds, sends and interprets a login request that authenticates with a no-active token. The
 * constructor gathers account, device, channel, domain and risk data into fields through
 * initRequestFields. pack serializes those fields into the XML body posted to loginUrl, and unPack
 * reads the XML reply into result or error fields. getResultBundle exposes the parsed reply as a
 * Bundle, and onRequestSuccess feeds that bundle to handleLoginResult, which updates the cached
 * account, the site country and the stored agreement state. The fields are shared mutable state,
 * so the order is construct, pack, unPack, then read results.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.push.PushCaseManager;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class LoginByNoActiveTokenRequest extends HttpRequest {
    public String accountTypeFlag;
    public String appId;
    public String clientId = "";
    public String deviceSecure;
    public String loginChannel;
    public String mainAcctLogin;
    public String noActiveToken;
    public String osVersion;
    public String plmn;
    /**
     * Default client type that initRequestFields replaces with the app's own client type.
     */
    public String reqClientType = "7";
    public String riskToken = "";
    public boolean udidSupport;
    public String userAccount;
    /**
     * Set by handleLoginResult when the reply says a birthday must be set; reported in the result
     * bundle so the birthday step knows to save the account.
     */
    public boolean setLoginBirthdayNeedSaveAccount = false;
    public String accountAnonymous;
    public String ageGroupFlag;
    public String agrFlags;
    public String timeStep;
    public String totpK;
    public int userState = -2;
    public int siteId;
    public String otherInfo;
    public String nickName;
    public String riskFlag;
    public String headPictureUrl = "";
    public String homeCountry = "";
    public String countryCode;
    public String fullUserAccount;
    public String languageCode;
    public String loginFlag;
    public String loginPath = "/IDM/loginByNoActiveST";
    /**
     * Computed once during field initialization, so changing loginPath afterwards does not change
     * the URL that getHostUrl returns.
     */
    public String loginUrl = getBaseURLHttps() + this.loginPath;
    public String loginUserName;
    public String riskfreeKey = null;
    public String uuid;
    public String userId;
    public String username;
    /**
     * Request default, overwritten by setAccountType and again by an accountType tag in the reply.
     */
    public String accountType = "0";
    /**
     * Decides in pack whether the fixed app ID is sent instead of appId.
     */
    public boolean isApkPackage = true;
    public boolean isForceBindPhone = false;
    public boolean isFromChooseAccount = false;
    public String weakPwdFlag;
    public String allowTcisToken;
    public String acctExpireTime;
    public DeviceInfo deviceInfo;

    /**
     * The constructor does the network-independent setup: fields, the third-bind flag, UI error
     * codes and the APK flag. It also clears the stored push token.
     */
    public LoginByNoActiveTokenRequest(Context context, UserLoginData userLoginData, AuthData authData,
            String noActiveToken) {
        if (userLoginData == null) {
            LogX.e("LoginByNoActiveTokenRequest", "LoginRequest userLoginData null", true);
            // A null argument is replaced by empty login data, so construction continues with
            // default values instead of failing at the first getter.
            userLoginData = new UserLoginData();
        }
        mAuthType = 0;
        this.udidSupport = TerminalInfo.isUDIDSupport(context);
        initRequestFields(context, userLoginData, noActiveToken);
        setLoginForThirdBind(userLoginData.isFromThirdAccAccount());
        registerErrorCodes();
        setApkPackage(BaseUtil.isAPKByPackageName(context));
        PushCaseManager.getInstance().savePushToken("");
    }

    public final int getUserState() {
        return this.userState;
    }

    public final void parseXmlField(XmlPullParser parser, String name)
            throws XmlPullParserException, IOException {
        if ("loginUserName".equals(name)) {
            this.loginUserName = parser.nextText();
        } else if ("userAccount".equals(name)) {
            // fullUserAccount always takes the reply value, but userAccount is only overwritten
            // when that value is non-empty, so an empty tag keeps the account that was sent.
            this.fullUserAccount = parser.nextText();
            if (!TextUtils.isEmpty(this.fullUserAccount)) {
                this.userAccount = this.fullUserAccount;
            }
        } else if ("accountType".equals(name)) {
            this.accountType = parser.nextText();
        } else if ("countryCode".equals(name)) {
            this.countryCode = parser.nextText();
        } else if ("totpK".equals(name)) {
            this.totpK = parser.nextText();
        } else if ("timeStep".equals(name)) {
            this.timeStep = parser.nextText();
        } else if ("homeCountry".equals(name)) {
            this.homeCountry = parser.nextText();
        } else if ("headPictureURL".equals(name)) {
            this.headPictureUrl = parser.nextText();
        } else if ("flag".equals(name)) {
            this.loginFlag = parser.nextText();
        } else if ("agrFlags".equals(name)) {
            this.agrFlags = parser.nextText();
        } else if ("ageGroupFlag".equals(name)) {
            this.ageGroupFlag = parser.nextText();
        }
    }

    /**
     * Registers codes that the base request hands to the UI handler. 4050 is also the code that
     * mapErrorCode produces.
     */
    public final void registerErrorCodes() {
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70002071);
        addUIHandlerErrorCode(4050);
        addUIHandlerErrorCode(70001206);
    }

    public final String checkScreenLockPwd() {
        // Runs the CheckScreenLockOn use case synchronously through await and blocks until the
        // bundle returns.
        BaseBundle bundleToCheckScreenLockPwd = new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance())
                .await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        // A null bundle or a missing key counts as no screen lock, giving "0". The result becomes
        // deviceSecure in the request.
        boolean devicePwdFlg = bundleToCheckScreenLockPwd != null
                && bundleToCheckScreenLockPwd.getBoolean("CheckScreenLockOn", false);
        return devicePwdFlg ? "1" : "0";
    }

    public final void setDeviceInfo(Context context, int plmnID) {
        this.deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, plmnID);
    }

    /**
     * Returns false for a null account, and true whenever the login came from choosing an account.
     * Otherwise it compares user IDs with the cached account: cached "u1" against "u2" is new,
     * while no cached account or an empty ID gives false.
     */
    public final boolean isNewAccount(Context context, HnAccount hnAccount) {
        if (hnAccount == null) {
            return false;
        }
        if (this.isFromChooseAccount) {
            return true;
        }
        String account = hnAccount.getUserIdByAccount();

        HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(context.getApplicationContext());
        HnAccount cachedHnAccount = hnIDMemCache.getHnAccount();
        if ((cachedHnAccount != null) && (!TextUtils.isEmpty(account))) {
            return !account.equals(cachedHnAccount.getUserIdByAccount());
        }
        return false;
    }

    public final void parseResultField(XmlPullParser parser, String name)
            throws XmlPullParserException, IOException {
        if ("userID".equals(name)) {
            this.userId = parser.nextText();
        } else if ("upToken".equals(name)) {
            // The upToken value is stored as the request's token and is later returned as "token".
            this.mTgc = parser.nextText();
        } else if ("siteID".equals(name)) {
            String siteIdText = parser.nextText();
            try {
                // If parsing fails, the failure is only logged: siteId keeps its previous value
                // and the global site ID is not updated.
                this.siteId = Integer.parseInt(siteIdText);
                setGlobalSiteId(this.siteId);
            } catch (Exception e) {
                LogX.e("TGC", "pares siteId err", true);
            }
        } else if ("username".equals(name)) {
            this.username = parser.nextText();
            if (TextUtils.isEmpty(this.username)) {
                // An empty username is replaced with the literal "ThirdAccount".
                this.username = "ThirdAccount";
            }
        } else if ("homeZone".equals(name)) {
            String strHomeZone = parser.nextText();
            try {
                int homeZone = Integer.parseInt(strHomeZone);
                // A zero home zone, or one equal to the current zone, leaves the setting
                // unchanged; only a new non-zero zone is applied.
                if ((homeZone != 0) && (homeZone != getHomeZone())) {
                    setHomeZone(homeZone);
                }
            } catch (NumberFormatException e) {
                LogX.e("LoginByNoActiveTokenRequest", "rsp homeZone Exception", true);
            }
        } else {
            // Any tag not handled here falls through to parseXmlField, which silently ignores
            // unknown names.
            parseXmlField(parser, name);
        }
    }

    /**
     * Returns true only when the account was saved through the quick-login bind branch. Otherwise
     * the account is just placed in the cache, and the site country is cached as well.
     */
    public final boolean handleLoginResult(Context aContext, boolean isLoginForThirdBind,
            Bundle bundle) {
        boolean isHnAccountSaved = false;
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        if (bundle == null) {
            return false;
        }
        String agrFlags = bundle.getString("agrFlags");
        // The agreement state is saved from the reply flags and the account country before any
        // branching, so it is updated even on the third-bind path.
        saveAgreeState(BaseUtil.isCommonAgreeNeedUpdate(agrFlags, hnAccount.getIsoCountryCode(),
                true));
        if ((!isLoginForThirdBind) && (hnAccount.isValidHnAccount())) {
            String loginFlag = bundle.getString("flag");
            // True only for quick login where the reply flag does not require binding a phone.
            boolean usingThirdBindFlow = (this.isForceBindPhone) &&
                    (!BaseUtil.isNeedForceBindPhone(loginFlag, false,
                            isNewAccount(aContext, hnAccount)));
            // The birthday requirement is checked first; it defers the save, so an account needing
            // a birthday is not saved here even under quick login.
            if (BaseUtil.isNeedSetBirthday(loginFlag)) {
                // The birthday step saves the cached account once the birthday is set.
                this.setLoginBirthdayNeedSaveAccount = true;
            } else if (usingThirdBindFlow) {
                HnIDMemCache memCacheInstance = HnIDMemCache
                        .getInstance(aContext.getApplicationContext());
                boolean isNewAccount = isNewAccount(aContext, hnAccount);
                memCacheInstance.saveHnAccount(hnAccount, isNewAccount);
                isHnAccountSaved = true;
            }
        }
        // Reached for third-bind logins, invalid accounts, the birthday case and non-quick logins
        // alike.
        if (!isHnAccountSaved) {
            HnIDMemCache.getInstance(aContext.getApplicationContext())
                    .setCachedHnAccount(hnAccount);

            // countryIsoCode in this bundle is the reply's countryCode, as placed by
            // getResultBundle.
            String countryIsoCode = bundle.getString("countryIsoCode");
            SiteCountryUtils.getInstance(aContext).saveCachedSiteCountryInfo(countryIsoCode);
        }
        return isHnAccountSaved;
    }

    @Override
    public Bundle getBasicInfo() {
        Bundle basicInfo = super.getBasicInfo();
        // Both keys carry mResultCode, so a caller reading errorCode gets the result code, not
        // mErrorCode.
        basicInfo.putInt("resultCode", this.mResultCode);
        basicInfo.putInt("errorCode", this.mResultCode);
        basicInfo.putString("riskFlag", this.riskFlag);
        if (!TextUtils.isEmpty(this.otherInfo)) {
            basicInfo.putString("otherInfo", this.otherInfo);
        }
        return basicInfo;
    }

    @Override
    public String getHostUrl() {
        return this.loginUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        bundle.putString("token", this.mTgc);
        bundle.putString("userId", this.userId);
        bundle.putString("weakPwdFlag", this.weakPwdFlag);
        bundle.putInt("siteId", getGlobalSiteId());
        bundle.putInt("userState", getUserState());
        bundle.putString("userName", this.userAccount);
        bundle.putString("username", this.username);
        bundle.putString("tokenType", this.appId);
        bundle.putBoolean("isFromChooseAccount", this.isFromChooseAccount);
        // Picks the device identifiers from three cases. With UDID support, udid and deviceId are
        // both ID2, with type "9". For device type "8", only udid is set, also with type "9".
        // Otherwise deviceId, subDeviceId and the device's own type are sent. deviceInfo is always
        // set by the constructor.
        if (this.udidSupport) {
            bundle.putString("udid", this.deviceInfo.getDeviceID2());
            bundle.putString("deviceId", this.deviceInfo.getDeviceID2());
            bundle.putString("deviceType", "9");
        } else if ("8".equals(this.deviceInfo.getDeviceType())) {
            bundle.putString("udid", this.deviceInfo.getDeviceID2());
            bundle.putString("deviceType", "9");
        } else {
            bundle.putString("deviceId", this.deviceInfo.getDeviceID());
            bundle.putString("subDeviceId", this.deviceInfo.getDeviceID2());
            bundle.putString("deviceType", this.deviceInfo.getDeviceType());
        }
        bundle.putString("accountType", this.accountType);
        bundle.putString("agrFlags", this.agrFlags);
        bundle.putString("fullUserAccount", this.fullUserAccount);
        bundle.putString("countryIsoCode", this.countryCode);

        bundle.putString("nickName", this.nickName);

        bundle.putString("accountAnonymous", this.accountAnonymous);
        bundle.putString("loginUserName", this.loginUserName);
        // An empty or null totpK yields an empty string; otherwise the value passes through
        // HnIdEncrypter.keepPlain.
        String plainTotpK = TextUtils.isEmpty(this.totpK) ? "" : HnIdEncrypter.keepPlain(this.totpK);
        bundle.putString("totpK", plainTotpK);
        bundle.putString("timeStep", this.timeStep);
        bundle.putString("uuid", this.uuid);
        bundle.putString("homeCountry", this.homeCountry);
        LogX.i("LoginByNoActiveTokenRequest",
                "mHomeCountry is empty ==" + TextUtils.isEmpty(this.homeCountry),
                true);
        LogX.i("LoginByNoActiveTokenRequest",
                "mCountryCode is empty==" + TextUtils.isEmpty(this.countryCode),
                true);
        bundle.putString("headPictureURL", this.headPictureUrl);
        bundle.putString("flag", this.loginFlag);
        bundle.putString("riskfreeKey", this.riskfreeKey);
        bundle.putBoolean("setLoginBirthdayNeedSaveAccount", this.setLoginBirthdayNeedSaveAccount);
        bundle.putString("ageGroupFlag", this.ageGroupFlag);
        bundle.putString("allowTCISToken", this.allowTcisToken);
        // Only present when the reply's otherInfo JSON contained acctExpireTime.
        if (!TextUtils.isEmpty(this.acctExpireTime)) {
            bundle.putString("acctExpireTime", this.acctExpireTime);
        }
        bundle.putString("siteDomain", getSiteDomain());
        bundle.putString("oauthDomain", getOauthDomain());
        bundle.putInt("homeZone", getHomeZone());
        bundle.putString("appBrand", BaseUtil.getManufacturer());
        return bundle;
    }

    public final void initRequestFields(Context context, UserLoginData userLoginData,
            String noActiveToken) {
        String reqTokenType = userLoginData.getReqTokenType();
        // Token type defaults to the Honor account constant when the caller gave none. It drives
        // the app ID and the channel and client-type lookups below.
        if (TextUtils.isEmpty(reqTokenType)) {
            reqTokenType = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        }
        this.isFromChooseAccount = userLoginData.isFromChooseAccount();
        // Locale.ENGLISH keeps lowercasing independent of the device language, since the Turkish
        // locale, for example, maps "I" to a dotless i.
        setUserAccount(userLoginData.getUserName().toLowerCase(Locale.ENGLISH));
        // Must run before setAccountType, which reads accountTypeFlag.
        setAccountTypeFlag(userLoginData.getSmsCodeType());
        setAccountType(BaseUtil.checkAccountType(userLoginData.getUserName()));
        setUuid(TerminalInfo.getUUid(context));
        setAppId(reqTokenType);
        // Must run after setUserAccount, because it compares userAccount with the cached account
        // name.
        setMainAcctLogin(context);
        setDeviceSecure(checkScreenLockPwd());
        setOsVersion(TerminalInfo.getAndroidOsVersion());
        // During OOBE the channel is fixed at "8000000". Otherwise the caller's channel is used,
        // unless it is empty or "0", in which case the app's channel for the token type is looked
        // up.
        if (!DataAnalyseUtil.isFromOOBE()) {
            String appChannel = userLoginData.getAppChannel();
            if ((TextUtils.isEmpty(appChannel)) || ("0".equals(appChannel))) {
                setLoginChannel(AppInfoUtil.getAppChannel(context, reqTokenType));
            } else {
                setLoginChannel(appChannel);
            }
        } else {
            setLoginChannel("8000000");
        }
        setReqClientType(AppInfoUtil.getAppClientType(context, reqTokenType));
        int siteId = userLoginData.getSiteID();
        applyDomainSettings(userLoginData);
        this.isForceBindPhone = userLoginData.isFromQuickLogin();
        setClientId(userLoginData.getClientID());
        // Only the PLMN string is kept; the site ID argument is not stored by setPlmn.
        setPlmn(siteId, TerminalInfo.getDevicePLMN(context, -999, siteId, this.countryCode));
        setLanguageCode(BaseUtil.getLanguageCode(context));
        setRiskToken(userLoginData.getRiskToken());
        LogX.i("LoginByNoActiveTokenRequest",
                "LoginByNoActiveSTRequest, riskToken is null: " +
                        TextUtils.isEmpty(this.riskToken), true);
        // The login data's site ID is what gets passed to DeviceInfo as plmnID.
        setDeviceInfo(context, siteId);
        this.noActiveToken = noActiveToken;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }

    public final void setApkPackage(boolean apkPackage) {
        this.isApkPackage = apkPackage;
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Sets "1" when no account is cached or the cached account name equals userAccount, and "0"
     * otherwise. For example, cached "a@x" with userAccount "b@x" gives "0".
     */
    public final void setMainAcctLogin(Context context) {
        if ((HnIDMemCache.getInstance(context).getHnAccount() != null)) {
            if (HnIDMemCache.getInstance(context).getHnAccount() == null) {
                this.mainAcctLogin = "0";
            } else if ((this.userAccount == null) || (
                    !this.userAccount.equals(HnIDMemCache.getInstance(context).getHnAccount()
                            .getAccountName()))) {
                this.mainAcctLogin = "0";
            } else {
                this.mainAcctLogin = "1";
            }
        } else {
            this.mainAcctLogin = "1";
        }
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setPlmn(int plmnID, String devicePLMN) {
        this.plmn = devicePLMN;
    }

    public final void setReqClientType(String reqClientType) {
        this.reqClientType = reqClientType;
    }

    @Override
    public void onRequestSuccess(Context aContext) {
        // The inactive-email bundle is dropped first, then the freshly built result bundle goes
        // through handleLoginResult.
        HnIDMemCache.getInstance(aContext).safeRemoveInactiveEmailBundle();
        boolean isSaved = handleLoginResult(aContext, isLoginForThirdBind(), getResultBundle());
        if (isSaved) {
            LogX.i("LoginByNoActiveTokenRequest", "isSaved = true", true);
        }
    }

    public final void applyDomainSettings(UserLoginData userLoginData) {
        LogX.i("LoginByNoActiveTokenRequest", "setRequestDomain start.", true);
        String siteDomain = userLoginData.getSiteDomain();
        String oauthDomain = userLoginData.getOauthDomain();
        int homeZone = userLoginData.getHomeZone();
        int siteId = userLoginData.getSiteID();
        // A non-empty site domain is stored together with the site ID. An empty oauth domain or a
        // zero home zone leaves the existing value in place.
        if (!TextUtils.isEmpty(siteDomain)) {
            setGlobalSiteId(siteId, siteDomain);
        } else {
            setGlobalSiteId(siteId);
        }
        if (!TextUtils.isEmpty(oauthDomain)) {
            setOauthDomain(oauthDomain);
        }
        if (homeZone != 0) {
            setHomeZone(homeZone);
        }
    }

    @Override
    public String pack()
            throws IllegalArgumentException, IllegalStateException, IOException {
        // Builds a LoginByNoActiveSTReq document with fixed version "60101", the account and token
        // fields, client and device data, and a nested deviceInfo element.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(outputStream);

            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, "LoginByNoActiveSTReq");
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "accountType", this.accountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount", this.userAccount);

            XMLPackUtil.setTextIntag(serializer, "noActiveToken", this.noActiveToken);

            String packAppId = HnAccountConstants.HNID_APPID;
            // The fixed app ID is sent unless the request is not an APK package and appId is
            // non-empty.
            if ((!this.isApkPackage) && (!TextUtils.isEmpty(this.appId))) {
                packAppId = this.appId;
            }
            XMLPackUtil.setTextIntag(serializer, "appID", packAppId);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", this.reqClientType);
            XMLPackUtil.setTextIntag(serializer, "loginChannel", this.loginChannel);
            XMLPackUtil.setTextIntag(serializer, "osVersion", this.osVersion);
            XMLPackUtil.setTextIntag(serializer, "plmn", this.plmn);
            XMLPackUtil.setTextIntag(serializer, "uuid", this.uuid);
            XMLPackUtil.setTextIntag(serializer, "languageCode", this.languageCode);
            XMLPackUtil.setTextIntag(serializer, "deviceSecure", this.deviceSecure);
            XMLPackUtil.setTextIntag(serializer, "mainAcctLogin", this.mainAcctLogin);
            XMLPackUtil.setTextIntag(serializer, "clientID", this.clientId);
            XMLPackUtil.setTextIntag(serializer, "riskToken", this.riskToken);

            serializer.startTag(null, "deviceInfo");

            DeviceInfo.setDeviceInfoInTag(serializer, this.deviceInfo);

            String wifiSSID = NetUtils.getWifiSSID(getGlobalSiteId(),
                    ApplicationContext.getInstance().getContext());
            // netType is only sent together with a non-empty Wi-Fi SSID.
            if (!TextUtils.isEmpty(wifiSSID)) {
                XMLPackUtil.setTextIntag(serializer, "wifiSSID", wifiSSID);

                String netType = NetUtils.getNetType(ApplicationContext.getInstance().getContext());
                XMLPackUtil.setTextIntag(serializer, "netType", netType);
            }

            String imsi = SimChangeUtil.getImsi();

            if (!TextUtils.isEmpty(imsi)) {
                XMLPackUtil.setTextIntag(serializer, "imsi", imsi);
            }

            serializer.endTag(null, "deviceInfo");

            serializer.endTag(null, "LoginByNoActiveSTReq");
            serializer.endDocument();

            return outputStream.toString("UTF-8");
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogX.e("LoginByNoActiveTokenRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    public final void setRiskToken(String riskToken) {
        this.riskToken = riskToken;
    }

    public final void setAccountTypeFlag(String accountTypeFlag) {
        this.accountTypeFlag = accountTypeFlag;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setAccountType(String accountType) {
        // A flag of "1", in any case, forces account type "2" regardless of the argument.
        if ("1".equalsIgnoreCase(this.accountTypeFlag)) {
            this.accountType = "2";
        } else {
            this.accountType = accountType;
        }
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setDeviceSecure(String pwdFlg) {
        this.deviceSecure = pwdFlg;
    }

    public final void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public final int mapErrorCode(int resultCode) {
        // Collapses 70002015 and 70002016 into 4050; any other code, for example 70002003, is
        // returned unchanged.
        return ((70002015 != resultCode) && (70002016 != resultCode)) ? resultCode : 4050;
    }

    public final void saveAgreeState(boolean isNeedSyncState) {
        // true is stored as "1" and false as "0", wrapped in agreement-state JSON under
        // key_agree_info_v1.
        int isNeedFlag = !isNeedSyncState ? 0 : 1;
        LogX.i("LoginByNoActiveTokenRequest", "update Local, agreeState = " + isNeedFlag, true);
        PersistentPreferenceDataHelper.getInstance()
                .saveString2File(ApplicationContext.getInstance().getContext(), "0",
                        "key_agree_info_v1", AgreeStateUtil.buildAgreeStateJson(isNeedFlag + ""));
    }

    @Override
    public void unPack(String responseString) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil
                .createXmlPullParser(responseString.getBytes("UTF-8"));

        // In XmlPullParser, event 1 is END_DOCUMENT and event 2 is START_TAG, so the loop visits
        // each start tag until the document ends.
        for (int event = parser.getEventType(); 1 != event; event = parser.next()) {
            String name = parser.getName();

            if (event == 2) {
                if ("result".equals(name)) {
                    String resultCode = parser.getAttributeValue(null, "resultCode");
                    this.mResultCode = NumberUtil.parseIntOrNegative(resultCode);
                    // The result code is mapped as soon as it is read, so the check below and
                    // getBasicInfo already see 4050 in place of the two mapped codes.
                    this.mResultCode = mapErrorCode(this.mResultCode);
                }
                // While the result code is 0, every start tag, including result itself, goes to
                // parseResultField. Any other code means only the errorCode, errorDesc and
                // otherInfo tags are read.
                if (this.mResultCode == 0) {
                    parseResultField(parser, name);
                } else if ("errorCode".equals(name)) {
                    this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                    this.mErrorCode = mapErrorCode(this.mErrorCode);
                } else if ("errorDesc".equals(name)) {
                    this.mErrorDesc = parser.nextText();
                } else if ("otherInfo".equals(name)) {
                    this.otherInfo = parser.nextText();
                    try {
                        // otherInfo is kept raw for getBasicInfo. If it parses as JSON with an
                        // acctExpireTime key, that value is URL-decoded; a missing key or invalid
                        // JSON leaves acctExpireTime unset.
                        JSONObject jsonObject = new JSONObject(this.otherInfo);
                        String acctExpireTimeTemp = jsonObject.getString("acctExpireTime");
                        this.acctExpireTime = URLDecoder.decode(acctExpireTimeTemp, "UTF-8");
                        LogX.i("LoginByNoActiveTokenRequest",
                                "acctExpireTime = " + this.acctExpireTime, true);
                    } catch (JSONException e) {
                        LogX.i("LoginByNoActiveTokenRequest", "no acctExpireTime", true);
                    } catch (Exception e) {
                        LogX.i("LoginByNoActiveTokenRequest", "Exception", true);
                    }
                }
            }
        }
    }
}
