/*
 * Builds a URL-type login request, sends it as a query string, parses the key=value reply and
 * decides where the logged-in account is stored. The constructor gathers values from
 * UserLoginData, AuthData, terminal utilities and the in-memory account cache into fields.
 * urlencode serializes those fields, together with the optional verification part from buildUrl.
 * unUrlencode and its helpers copy the reply back into the same fields. onRequestSuccess packs
 * them with getResultBundle and hands that bundle to either saveAccounts or
 * saveEmailNoActiveAccount, so those fields must be filled by the parse before it runs.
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
import com.hihonor.hnid.common.push.PushCaseManager;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDEncrypter;
import com.huawei.hwid.core.utils.ScreenReaderUtils;
import com.huawei.hwid20.unifyexport.AgreeStateUtil;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class LoginRequest extends HttpRequest {
    private static final String LOCK_SCREENPWD = "1";
    private static final String LOG_TAG = "LoginRequest";
    private static final String MAINACC_FALSE = "0";
    private static final String MAINACC_TRUE = "1";
    private static final String TAG_ACCOUNTANONYMOUS = "accountAnonymous";
    private static final String TAG_ACCT_EXPIRE_TIME = "acctExpireTime";
    private static final String TAG_AGE_GROUP_FLAG = "ageGroupFlag";
    private static final String TAG_AGRFLAGS = "agrFlags";
    private static final String TAG_ALLOW_TCISTOKEN = "allowTCISToken";
    private static final String TAG_COUNTRYCODE = "countryCode";
    private static final String TAG_FLAG = "flag";
    private static final String TAG_HEAD_PICTURE_URL = "headPictureURL";
    private static final String TAG_HOME_COUNTRY = "homeCountry";
    private static final String TAG_LOGINUSERNAME = "loginUserName";
    private static final String TAG_NICKNAME = "nickName";
    private static final String TAG_RISKFLAG = "riskFlag";
    private static final String TAG_RISK_FREE_KEY = "riskfreeKey";
    private static final String TAG_SITE_ID = "siteID";
    private static final String TAG_SMSCODETYPE = "smsCodeType=";
    private static final String TAG_TIMPSTEP = "timeStep";
    private static final String TAG_TOTPK = "totpK";
    private static final String TAG_USERSTATE = "userState";
    private static final String TAG_USER_ACCOUNT = "userAccount";
    private static final String TAG_USER_ID = "userID";
    private static final String TAG_WEEK_PWD = "weakPwdFlag";
    private static final String UNLOCK_SCREENPWD = "0";
    /**
     * Set to true by saveAccounts only when the birthday step is the sole thing blocking the save.
     * onRequestSuccess builds its bundle before calling saveAccounts, so the true value appears
     * only in later getResultBundle calls.
     */
    boolean isSetBirthdayNeedSaveAccount;
    private DeviceInfo deviceInfo;
    private String languageCode;
    private Context mContext;
    private String mAccountAnonymous;
    private String mAcctExpireTime;
    private String mAccountType;
    private String mAgeGroupFlag;
    private String mAgrFlags;
    private String mAllowTCISToken;
    private String mAppId;
    private String mCountryCode;
    private String mDeviceAliasName;
    private String mDeviceSecure;
    /**
     * Holds the flag returned in the reply. The flag sent in the request is kept separately in
     * mRequestFlag.
     */
    private String mFlag;
    private String mFullUserAccount;
    private String mHeadPictureUrl;
    private String mHomeCountry;
    private String mHostUrl;
    private boolean mIsLoginUseAPK;
    private String mLoginChannel;
    private String mLoginID;
    private String mLoginUserName;
    private String mMainAcctLogin;
    private String mNickName;
    private String mOsVersion;
    private String mOtherInfo;
    private String mPassword;
    private String mPlmn;
    private String mRequestFlag;
    private String mRiskFlag;
    private String mRiskFreeKey;
    private String mSmsCodeType;
    private String mTimpStep;
    private String mTotpKey;
    private String mUUID;
    private String mUserAccount;
    private String mUserID;
    private String mVerifyAccountType;
    private String mVerifyCode;
    private String mVerifyUserAccount;
    private String mWeekPwdFlag;
    /**
     * Chosen once in the constructor. It selects which device identifiers getResultBundle exposes.
     */
    private boolean isSupportUdid;
    /**
     * -2 marks "not parsed". It stays -2 when the reply lacks userState or holds a non-numeric
     * one. onRequestSuccess then takes the saveAccounts path, because only -1 diverts to the
     * inactive-email branch.
     */
    private int mUserState;
    private String mReqClientType;
    private String mURL;
    private boolean mIsFromQuickLogin;
    private boolean mIsFromChooseAccount;
    private String mRiskToken;
    private String mClientID;

    /**
     * Field defaults come first because the helper calls below read some of them. For example,
     * urlencode sends mClientID, and setRequestDomain reads mIsFromChooseAccount after
     * setBaseParams assigns it.
     */
    public LoginRequest(Context context, UserLoginData userLoginData, AuthData authData) {
        this.isSetBirthdayNeedSaveAccount = false;
        this.mUserState = -2;
        this.mReqClientType = "7";
        this.mURL = "/IDM/loginV3";
        // The host URL is fixed here from the base URL plus mURL. Changing mURL after construction
        // does not change getHostUrl.
        this.mHostUrl = getBaseURLHttps() + this.mURL;
        this.mAccountType = "0";
        this.mRiskFreeKey = null;
        this.mIsLoginUseAPK = true;
        this.mIsFromQuickLogin = false;
        this.mHomeCountry = "";
        this.mHeadPictureUrl = "";
        this.mIsFromChooseAccount = false;
        this.mClientID = "";
        this.mRiskToken = "";
        // A null argument is replaced by a fresh default instance, so the getters called below
        // never run on null.
        if (userLoginData == null) {
            LogX.e("LoginRequest", "LoginRequest userLoginData null", true);
            userLoginData = new UserLoginData();
        }
        if (authData == null) {
            LogX.e("LoginRequest", "LoginRequest authData null", true);
            authData = new AuthData();
        }
        this.mAuthType = 0;
        this.mContext = context;
        this.isSupportUdid = TerminalInfo.isUDIDSupport(context);
        this.setProtocalType(HttpRequest.ProtocalType.URLType);
        // setBaseParams runs before the AuthData setters. It fills the account, device, channel
        // and domain fields that urlencode and getResultBundle read later.
        this.setBaseParams(context, userLoginData);
        this.setVerifyCode(authData.getAuthCode());
        this.setVerifyAccountType(authData.getAuthType());
        this.setVerifyUserAccount(authData.getAuthAccount());
        this.setFlag(authData.getFlag());
        this.setLoginForThirdBind(userLoginData.isFromThirdAccAccount());
        this.setIgnoreTCISConfig(userLoginData.isIgnoreTCISConfig());
        this.setRiskToken(userLoginData.getRiskToken());
        LogX.i("LoginRequest", "LoginV3Request, riskToken is null: " + TextUtils.isEmpty(this.mRiskToken), true);
        this.handleUI();
        // Overrides the true default with the package check. This decides which app value
        // urlencode sends.
        this.setIsLoginUseAPK(BaseUtil.isAPKByPackageName(context));
        // An empty push token is saved every time a login request is constructed.
        PushCaseManager.getInstance().savePushToken("");
    }

    /**
     * Parameters are appended in a fixed order, and values are appended as stored. Only uuid is
     * encrypted, and vCode is URL-encoded only in the case handled by buildUrl. The result ends
     * with the talkback flag, followed by the verification and device-security parts added by
     * buildUrl.
     */
    public String urlencode() {
        LogX.i("LoginRequest", "enter urlencode", true);
        // APK builds always send HNID_APPID. Other builds send mAppId, falling back to HNID_APPID
        // when it is empty.
        String s = this.mIsLoginUseAPK ?
                HnAccountConstants.HNID_APPID :
                (TextUtils.isEmpty((CharSequence) this.mAppId) ?
                        HnAccountConstants.HNID_APPID :
                        this.mAppId);
        // The version parameter is the literal 51200. acT carries the value chosen by
        // setAccountType.
        final StringBuffer sb = new StringBuffer();
        sb.append("ver=").append("51200").append("&").append("acT=").append(this.mAccountType).append("&")
                .append("ac=").append(this.mUserAccount).append("&").append("pw=").append(this.mPassword)
                .append("&").append("tmT=").append(TerminalInfo.getTerminalType()).append("&").append("clT=")
                .append(this.mReqClientType).append("&").append("cn=").append(this.mLoginChannel).append("&")
                .append("os=").append(this.mOsVersion).append("&").append("pl=").append(this.mPlmn).append("&")
                .append("app=").append(s).append("&").append("dvN=").append(this.mDeviceAliasName).append("&")
                .append("uuid=").append(HwIDEncrypter.encrypter4Srv(this.mUUID)).append("&lang=")
                .append(this.languageCode).append("&cliID=").append(this.mClientID);
        // imsi is added only when SimChangeUtil returns a non-empty value, so the parameter may be
        // absent.
        final String imsi = SimChangeUtil.getImsi();
        if (!TextUtils.isEmpty((CharSequence) imsi)) {
            sb.append("&imsi=").append(imsi);
        }
        if (!TextUtils.isEmpty((CharSequence) this.mSmsCodeType)) {
            sb.append("&").append("smsCodeType=").append(this.mSmsCodeType);
        }
        // anonymousLoginID needs both a login ID and account type "2". For example, smsCodeType
        // "1" with loginID "abc" makes setAccountType choose "2", so "&anonymousLoginID=abc" is
        // appended.
        final boolean hasAnonymousLoginId = !TextUtils.isEmpty((CharSequence) this.mLoginID) && "2".equals(this.mAccountType);
        if (hasAnonymousLoginId) {
            sb.append("&anonymousLoginID=").append(this.mLoginID);
        }
        // Device parameters come from the DeviceInfo built in initDeviceInfo during construction.
        DeviceInfo.appendDeviceInfoQueryParams(sb, this.deviceInfo);
        final int screenReaderEnable = ScreenReaderUtils.isScreenReaderEnable(this.mContext);
        // The screen-reader state is appended as the integer returned by ScreenReaderUtils, just
        // before buildUrl adds its tail.
        return this.buildUrl(sb.append("&").append("talkback=").append(screenReaderEnable)).toString();
    }

    /**
     * Appends the verification block only when a verify code exists. The flag= parameter sits
     * inside that block, so mRequestFlag is sent only with a verify code. The device-secure,
     * main-account, tcis and riskToken parameters are appended in every case.
     */
    private StringBuffer buildUrl(final StringBuffer sb) {
        if (!TextUtils.isEmpty((CharSequence) this.mVerifyCode)) {
            try {
                // Only verify account type "-2" gets URL encoding, for example "a b" becomes
                // "a+b". The encoded text is written back into mVerifyCode, so each call of
                // urlencode encodes the stored value once more.
                if ("-2".equals(this.mVerifyAccountType)) {
                    this.mVerifyCode = URLEncoder.encode(this.mVerifyCode, "UTF-8");
                }
            } catch (UnsupportedEncodingException ex) {
                // If UTF-8 is unsupported, the code is appended unencoded and the request still
                // goes out.
                LogX.w("LoginRequest", "in getTerminalType Unsupported encoding exception", true);
            }
            sb.append("&").append("vCode=").append(this.mVerifyCode).append("&").append("vAcT=")
                    .append(this.mVerifyAccountType).append("&").append("vAc=").append(this.mVerifyUserAccount);
            if (!TextUtils.isEmpty((CharSequence) this.mRequestFlag)) {
                sb.append("&").append("flag=").append(this.mRequestFlag);
            }
        }
        // mDeviceSecure is "1" or "0" from checkScreenLockPwd. mMainAcctLogin is "1" or "0" from
        // setMainAcctLogin.
        sb.append("&").append("dS=").append(this.mDeviceSecure).append("&").append("mA=")
                .append(this.mMainAcctLogin).append("&").append("tcis=").append("").append("&")
                .append("riskToken").append("=").append(this.mRiskToken);
        return sb;
    }

    /**
     * Parses the reply into a map first, then branches on resultCode. A zero code fills the
     * success fields. Any other code is handled by doUnUrlEncodeElse. An empty reply leaves every
     * field unchanged.
     */
    public void unUrlencode(final String s) {
        if (!TextUtils.isEmpty((CharSequence) s)) {
            final String[] pairs = s.split("&");
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            for (int i = 0; i < pairs.length; ++i) {
                // split("=") splits at every '=', and only the part after the first one is kept.
                // So "k=a=b" stores "a", and "k=" yields one element and is skipped. A repeated
                // key keeps its last value.
                final String[] keyValue = pairs[i].split("=");
                if (keyValue.length > 1) {
                    String decode = null;
                    try {
                        // If UTF-8 decoding fails, the key is still stored, but with a null value.
                        decode = URLDecoder.decode(keyValue[1], "UTF-8");
                    } catch (UnsupportedEncodingException ex) {
                        LogX.e("LoginRequest", "response decode error", true);
                    }
                    hashMap.put(keyValue[0], decode);
                }
            }
            if (hashMap.containsKey("resultCode")) {
                // Without a resultCode key, mResultCode keeps whatever value it already held
                // before the parse.
                this.mResultCode = NumberUtil.parseIntOrNegative(hashMap.get("resultCode"));
            }
            if (this.mResultCode == 0) {
                this.mUserID = hashMap.get("userID");
                this.mWeekPwdFlag = hashMap.get("weakPwdFlag");
                this.mTgc = hashMap.get("TGC");
                this.mAgrFlags = hashMap.get("agrFlags");
                final String userState = hashMap.get("userState");
                try {
                    // A missing userState makes parseInt throw, and the broad catch keeps the -2
                    // default.
                    this.mUserState = Integer.parseInt(userState);
                } catch (Exception ex) {
                    LogX.e("TGC", "pares mUserState err", true);
                }
                this.mFullUserAccount = hashMap.get("userAccount");
                // The account returned by the server replaces the lower-cased login name only when
                // it is non-empty.
                if (!TextUtils.isEmpty((CharSequence) this.mFullUserAccount)) {
                    this.mUserAccount = this.mFullUserAccount;
                }
                this.mLoginUserName = hashMap.get("loginUserName");
                this.mNickName = hashMap.get("nickName");
                this.mAccountAnonymous = hashMap.get("accountAnonymous");
                this.mCountryCode = hashMap.get("countryCode");
                this.mTotpKey = hashMap.get("totpK");
                this.mTimpStep = hashMap.get("timeStep");
                this.mHomeCountry = hashMap.get("homeCountry");
                this.mHeadPictureUrl = hashMap.get("headPictureURL");
                this.handelOtherInfo(hashMap);
            } else {
                this.doUnUrlEncodeElse(hashMap);
            }
        }
    }

    /**
     * flag, riskfreeKey and ageGroupFlag are overwritten even when absent, becoming null.
     * allowTCISToken and acctExpireTime change only when their keys are present.
     */
    private void handelOtherInfo(final HashMap<String, String> hashMap) {
        this.mFlag = hashMap.get("flag");
        this.mRiskFreeKey = hashMap.get("riskfreeKey");
        this.mAgeGroupFlag = hashMap.get("ageGroupFlag");
        if (hashMap.containsKey("allowTCISToken")) {
            this.mAllowTCISToken = hashMap.get("allowTCISToken");
        }
        // The server home zone is ignored for chosen-account logins, for zero, and for a value
        // equal to the current one. For example, a current zone 1 and reply "homeZone=3" set it to
        // 3.
        if (hashMap.containsKey("homeZone") && !this.isFromChooseAccount()) {
            try {
                final int homeZone = Integer.parseInt(hashMap.get("homeZone"));
                if (homeZone != 0 && homeZone != this.getHomeZone()) {
                    this.setHomeZone(homeZone);
                }
            } catch (NumberFormatException ex) {
                // A non-numeric or null homeZone value is logged, and the existing zone is kept.
                LogX.e("LoginRequest", "rsp homeZone Exception", true);
            }
        }
        if (hashMap.containsKey("acctExpireTime")) {
            this.mAcctExpireTime = hashMap.get("acctExpireTime");
        }
    }

    /**
     * On failure, errorCode mirrors resultCode, and otherInfo, when present, is also cached in
     * HnIDMemCache.
     */
    private void doUnUrlEncodeElse(final HashMap<String, String> hashMap) {
        this.mErrorCode = this.mResultCode;
        if (hashMap.containsKey("otherInfo")) {
            this.mOtherInfo = hashMap.get("otherInfo");
            HnIDMemCache.getInstance(this.mContext).saveOtherInfo(this.mOtherInfo);
        }
        if (hashMap.containsKey("errorDesc")) {
            this.mErrorDesc = hashMap.get("errorDesc");
        }
        // riskFlag is read from errorDesc parsed as JSON. A non-JSON or missing description, or a
        // missing riskFlag key, is caught, and mRiskFlag keeps its prior value.
        try {
            this.mRiskFlag = new JSONObject(this.mErrorDesc).getString("riskFlag");
        } catch (JSONException ex) {
            LogX.i("LoginRequest", "no risk key", true);
        } catch (Exception ex) {
            LogX.i("LoginRequest", "Exception", true);
        }
        LogX.v("LoginRequest", "mErrorCode:" + this.mErrorCode, true);
    }

    @Override
    public String getHostUrl() {
        return this.mHostUrl;
    }

    public void unPack(final String s) throws XmlPullParserException, IOException {
    }

    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    /**
     * Reads mSmsCodeType, so setSmsCodeType must run first, as it does in setBaseParams.
     * smsCodeType "1" in any case forces "2" and discards the value checked from the user name.
     */
    private void setAccountType(final String mAccountType) {
        if ("1".equalsIgnoreCase(this.mSmsCodeType)) {
            this.mAccountType = "2";
        } else {
            this.mAccountType = mAccountType;
        }
    }

    private void setUserAccount(final String mUserAccount) {
        this.mUserAccount = mUserAccount;
    }

    private void setLoginID(final String mLoginID) {
        this.mLoginID = mLoginID;
    }

    private void setPassword(final String mPassword) {
        this.mPassword = mPassword;
    }

    private void setReqClientType(final String mReqClientType) {
        this.mReqClientType = mReqClientType;
    }

    private void setLang(final String languageCode) {
        this.languageCode = languageCode;
    }

    private void setUuidInLoginRequest(final String mUUID) {
        this.mUUID = mUUID;
    }

    private void setLoginChannel(final String mLoginChannel) {
        this.mLoginChannel = mLoginChannel;
    }

    private void setOsVersion(final String mOsVersion) {
        this.mOsVersion = mOsVersion;
    }

    private void setClientId(final String mClientID) {
        this.mClientID = mClientID;
    }

    public void setIgnoreTCISConfig(final boolean ignoreTCISConfig) {
    }

    private void setPlmn(final int siteId, final String mPlmn) {
        this.mPlmn = mPlmn;
    }

    private int getUserState() {
        return this.mUserState;
    }

    /**
     * Yields "1" when no account is cached, or when the cached account name equals mUserAccount
     * exactly. It yields "0" when a different or unnamed login account is used. mUserAccount is
     * already lower-cased and the comparison is case-sensitive, so a cached name with capitals
     * gives "0".
     */
    private void setMainAcctLogin(final Context context) {
        if (HnIDMemCache.getInstance(context).getHnAccount() != null) {
            if (HnIDMemCache.getInstance(context).getHnAccount() == null) {
                this.mMainAcctLogin = "0";
                return;
            }
            if (this.mUserAccount == null || !this.mUserAccount.equals((Object) HnIDMemCache.getInstance(context).getHnAccount().getAccountName())) {
                this.mMainAcctLogin = "0";
                return;
            }
        }
        this.mMainAcctLogin = "1";
    }

    private void setDeviceSecure(final String mDeviceSecure) {
        this.mDeviceSecure = mDeviceSecure;
    }

    private void setAppId(final String mAppId) {
        this.mAppId = mAppId;
    }

    private void setVerifyCode(final String mVerifyCode) {
        this.mVerifyCode = mVerifyCode;
    }

    private void setVerifyUserAccount(final String mVerifyUserAccount) {
        this.mVerifyUserAccount = mVerifyUserAccount;
    }

    private void setFlag(final String mRequestFlag) {
        this.mRequestFlag = mRequestFlag;
    }

    private void setVerifyAccountType(final String mVerifyAccountType) {
        this.mVerifyAccountType = mVerifyAccountType;
    }

    private void setSmsCodeType(final String mSmsCodeType) {
        this.mSmsCodeType = mSmsCodeType;
    }

    private void setDeviceAliasName(final String mDeviceAliasName) {
        this.mDeviceAliasName = mDeviceAliasName;
    }

    private void setRiskToken(final String mRiskToken) {
        this.mRiskToken = mRiskToken;
    }

    private void setIsLoginUseAPK(final boolean mIsLoginUseAPK) {
        this.mIsLoginUseAPK = mIsLoginUseAPK;
    }

    /**
     * Both resultCode and errorCode take mResultCode. On failure, doUnUrlEncodeElse copies the
     * same value into mErrorCode.
     */
    public Bundle getBasicInfo() {
        final Bundle basicInfo = super.getBasicInfo();
        basicInfo.putInt("resultCode", this.mResultCode);
        basicInfo.putInt("errorCode", this.mResultCode);
        basicInfo.putString("riskFlag", this.mRiskFlag);
        return basicInfo;
    }

    /**
     * Packs the request inputs and the parsed reply into one bundle. onRequestSuccess passes that
     * bundle to the save methods, which build the HnAccount from it.
     */
    @Override
    public Bundle getResultBundle() {
        final Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("token", this.mTgc);
        resultBundle.putString("userId", this.mUserID);
        resultBundle.putString("weakPwdFlag", this.mWeekPwdFlag);
        resultBundle.putInt("siteId", this.getGlobalSiteId());
        resultBundle.putInt("userState", this.getUserState());
        resultBundle.putString("userName", this.mUserAccount);
        // tokenType reports the requested token type, not the app value sent in urlencode, which
        // APK builds always replace with HNID_APPID.
        resultBundle.putString("tokenType", this.mAppId);
        resultBundle.putBoolean("isFromChooseAccount", this.mIsFromChooseAccount);
        resultBundle.putBoolean("isFromThirdAccount", this.isLoginForThirdBind());
        // Three device layouts are used. With UDID support, udid and deviceId both carry DeviceID2
        // and the type is "9". With device type "8", only udid is set, also with type "9".
        // Otherwise the bundle carries deviceId, subDeviceId and the device's own type.
        if (this.isSupportUdid) {
            resultBundle.putString("udid", this.deviceInfo.getDeviceID2());
            resultBundle.putString("deviceId", this.deviceInfo.getDeviceID2());
            resultBundle.putString("deviceType", "9");
        } else if ("8".equals(this.deviceInfo.getDeviceType())) {
            resultBundle.putString("udid", this.deviceInfo.getDeviceID2());
            resultBundle.putString("deviceType", "9");
        } else {
            resultBundle.putString("deviceId", this.deviceInfo.getDeviceID());
            resultBundle.putString("subDeviceId", this.deviceInfo.getDeviceID2());
            resultBundle.putString("deviceType", this.deviceInfo.getDeviceType());
        }
        resultBundle.putString("accountType", this.mAccountType);
        resultBundle.putString("agrFlags", this.mAgrFlags);
        resultBundle.putString("fullUserAccount", this.mFullUserAccount);
        resultBundle.putString("countryIsoCode", this.mCountryCode);
        resultBundle.putString("nickName", this.mNickName);
        resultBundle.putString("accountAnonymous", this.mAccountAnonymous);
        resultBundle.putString("loginUserName", this.mLoginUserName);
        // The TOTP key from the reply is decrypted here. An empty or absent key is reported as ""
        // rather than null.
        resultBundle.putString("totpK", TextUtils.isEmpty((CharSequence) this.mTotpKey) ? "" : HwIDEncrypter.decrypter4Srv(this.mTotpKey));
        resultBundle.putString("timeStep", this.mTimpStep);
        resultBundle.putString("uuid", this.mUUID);
        resultBundle.putString("homeCountry", this.mHomeCountry);
        LogX.i("LoginRequest", "mHomeCountry is empty ==" + TextUtils.isEmpty((CharSequence) this.mHomeCountry), true);
        LogX.i("LoginRequest", "mCountryCode is empty==" + TextUtils.isEmpty((CharSequence) this.mCountryCode), true);
        resultBundle.putString("headPictureURL", this.mHeadPictureUrl);
        resultBundle.putString("flag", this.mFlag);
        resultBundle.putString("riskfreeKey", this.mRiskFreeKey);
        resultBundle.putBoolean("setLoginBirthdayNeedSaveAccount", this.isSetBirthdayNeedSaveAccount);
        resultBundle.putString("ageGroupFlag", this.mAgeGroupFlag);
        resultBundle.putString("allowTCISToken", this.mAllowTCISToken);
        // siteDomain and oauthDomain are added only when non-empty, so readers must allow for
        // missing keys.
        if (!TextUtils.isEmpty((CharSequence) this.getSiteDomain())) {
            resultBundle.putString("siteDomain", this.getSiteDomain());
        }
        if (!TextUtils.isEmpty((CharSequence) this.getOauthDomain())) {
            resultBundle.putString("oauthDomain", this.getOauthDomain());
        }
        // homeZone may come from the request data or from the reply, as applied in
        // setRequestDomain and handelOtherInfo.
        resultBundle.putInt("homeZone", this.getHomeZone());
        if (!TextUtils.isEmpty((CharSequence) this.mAcctExpireTime)) {
            resultBundle.putString("acctExpireTime", this.mAcctExpireTime);
        }
        resultBundle.putString("appBrand", BaseUtil.getManufacturer());
        return resultBundle;
    }

    /**
     * Call order matters here. setSmsCodeType precedes setAccountType, which reads it.
     * setUserAccount precedes setMainAcctLogin, which compares against it. The user name is
     * lower-cased for sending, but the account type is checked on the original name. A null user
     * name would throw here.
     */
    private void setBaseParams(final Context context, final UserLoginData userLoginData) {
        String s = userLoginData.getReqTokenType();
        // An empty requested token type falls back to HONOR_ACCOUNT_TYPE. That value is also used
        // for the app ID, channel and client type lookups.
        if (TextUtils.isEmpty((CharSequence) s)) {
            s = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        }
        this.mIsFromChooseAccount = userLoginData.isFromChooseAccount();
        this.setUserAccount(userLoginData.getUserName().toLowerCase(Locale.ENGLISH));
        this.setLoginID(userLoginData.getLoginID());
        this.setSmsCodeType(userLoginData.getSmsCodeType());
        this.setAccountType(BaseUtil.checkAccountType(userLoginData.getUserName()));
        this.setPassword(userLoginData.getAnonymousPassW());
        this.setUuidInLoginRequest(TerminalInfo.getUUid(context));
        this.setAppId(s);
        this.setMainAcctLogin(context);
        this.setDeviceSecure(this.checkScreenLockPwd());
        this.setDeviceAliasName(TerminalInfo.getTerminalAliaName(context));
        this.setOsVersion(TerminalInfo.getAndroidOsVersion());
        // Channel choice: an OOBE flow uses the fixed channel 8000000. Otherwise the caller's
        // channel is used unless it is empty or "0". In that case it is looked up for the token
        // type, for example an empty channel with the default token type.
        if (DataAnalyseUtil.isFromOOBE()) {
            this.setLoginChannel("8000000");
        } else {
            final String mappChannel = userLoginData.getmAppChannel();
            if (TextUtils.isEmpty((CharSequence) mappChannel) || "0".equals(mappChannel)) {
                this.setLoginChannel(AppInfoUtil.getAppChannel(context, s));
            } else {
                this.setLoginChannel(mappChannel);
            }
        }
        this.setReqClientType(AppInfoUtil.getAppClientType(context, s));
        final int siteID = userLoginData.getSiteID();
        // Sets the site and domains before the PLMN lookup. mCountryCode is filled only by
        // unUrlencode, so it is still null when getDevicePLMN runs during construction.
        this.setRequestDomain(userLoginData);
        this.mIsFromQuickLogin = userLoginData.isFromQuickLogin();
        this.setClientId(userLoginData.getmClientID());
        this.setPlmn(siteID, TerminalInfo.getDevicePLMN(context, -999, siteID, this.mCountryCode));
        this.setLang(BaseUtil.getLanguageCode(context));
        // deviceInfo is created here. getResultBundle reads it without a null check.
        this.initDeviceInfo(context, siteID);
    }

    /**
     * Chosen-account logins ignore any supplied site domain and OAuth domain and use the site ID
     * alone. A home zone of 0 leaves the inherited zone unchanged.
     */
    private void setRequestDomain(final UserLoginData userLoginData) {
        LogX.i("LoginRequest", "setRequestDomain start.", true);
        final String siteDomain = userLoginData.getSiteDomain();
        final String oauthDomain = userLoginData.getOauthDomain();
        final int homeZone = userLoginData.getHomeZone();
        final int siteID = userLoginData.getSiteID();
        if (this.mIsFromChooseAccount) {
            this.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty((CharSequence) siteDomain) && !this.mIsFromChooseAccount) {
            this.setGlobalSiteId(siteID, siteDomain);
        } else {
            this.setGlobalSiteId(siteID);
        }
        if (!TextUtils.isEmpty((CharSequence) oauthDomain) && !this.mIsFromChooseAccount) {
            this.setOauthDomain(oauthDomain);
        }
        if (homeZone != 0) {
            this.setHomeZone(homeZone);
        }
    }

    private void initDeviceInfo(final Context context, final int siteId) {
        this.deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteId);
    }

    /**
     * Registers these 22 result codes through the inherited addUIHandlerErrorCode. The constructor
     * calls this once.
     */
    private void handleUI() {
        this.addUIHandlerErrorCode(70002003);
        this.addUIHandlerErrorCode(70001201);
        this.addUIHandlerErrorCode(70002001);
        this.addUIHandlerErrorCode(70001104);
        this.addUIHandlerErrorCode(70002067);
        this.addUIHandlerErrorCode(70002068);
        this.addUIHandlerErrorCode(70002069);
        this.addUIHandlerErrorCode(70002072);
        this.addUIHandlerErrorCode(70002080);
        this.addUIHandlerErrorCode(70002082);
        this.addUIHandlerErrorCode(70002081);
        this.addUIHandlerErrorCode(70012072);
        this.addUIHandlerErrorCode(70002071);
        this.addUIHandlerErrorCode(70002039);
        this.addUIHandlerErrorCode(70002002);
        this.addUIHandlerErrorCode(70002058);
        this.addUIHandlerErrorCode(70002057);
        this.addUIHandlerErrorCode(70008804);
        this.addUIHandlerErrorCode(70002087);
        this.addUIHandlerErrorCode(70001106);
        this.addUIHandlerErrorCode(70002004);
        this.addUIHandlerErrorCode(70001206);
    }

    /**
     * Writes "1" when the common agreement needs an update, and "0" otherwise. The agreement JSON
     * goes to key key_agree_info_v1 through the application-wide context, not mContext.
     */
    private void updateSPAgreeState(final boolean isAgreeNeedUpdate) {
        LogX.i("LoginRequest", "enter updateSPAgreeState", true);
        String s;
        if (!isAgreeNeedUpdate) {
            s = "0";
        } else {
            s = "1";
        }
        LogX.i("LoginRequest", "update Local, agreeState = " + s, true);
        PersistentPreferenceDataHelper.getInstance().saveString2File(ApplicationContext.getInstance().getContext(), "0", "key_agree_info_v1", AgreeStateUtil.getAgreeInfoJson(s));
    }

    /**
     * Returns false for a null bundle, and nothing is cached in that case. Otherwise the agreement
     * state is written first, and then the account is either saved as the current account or only
     * cached as pending.
     */
    private boolean saveAccounts(final Context applicationContext, final boolean isThirdBind, final Bundle bundle) {
        LogX.i("LoginRequest", "enter saveAccounts", true);
        if (bundle == null) {
            LogX.i("LoginRequest", "bundle is null", true);
            return false;
        }
        final HnAccount buildHwAccount = HnAccount.buildHwAccount(bundle);
        boolean isSaved = true;
        final boolean commonAgreeNeedUpdate = BaseUtil.isCommonAgreeNeedUpdate(bundle.getString("agrFlags"), buildHwAccount.getIsoCountryCode(), true);
        this.updateSPAgreeState(commonAgreeNeedUpdate);
        // Third-party binds and invalid accounts are never saved. They fall through to the pending
        // cache below.
        if (isThirdBind || !buildHwAccount.isValidHnAccount()) {
            isSaved = false;
        }
        else {
            final String string = bundle.getString("flag");
            final boolean needSetBirthday = BaseUtil.isNeedSetBirthday(string);
            LogX.i("LoginRequest", "isNeedSetBirthdayFirst:" + needSetBirthday, true);
            // A quick login is saved whenever no forced phone binding is needed, even with a
            // pending agreement or birthday step. This check is made before the one below.
            final boolean isQuickLoginSave = (this.mIsFromQuickLogin && !BaseUtil.isNeedForceBindPhone(string, false, this.isFromChooseAccount(applicationContext, buildHwAccount)));
            final boolean isNoPendingStep = !commonAgreeNeedUpdate && !BaseUtil.isNeedBindSecPhone(string, false, this.isFromChooseAccount(applicationContext, buildHwAccount)) && !BaseUtil.isNeedForceBindPhone(string, false, this.isFromChooseAccount(applicationContext, buildHwAccount));
            if (isQuickLoginSave) {
                isSaved = true;
            }
            else if (isNoPendingStep) {
                // With nothing else pending, a needed birthday still blocks the save and sets the
                // flag. For example, no quick login, no agreement update, no phone binding, and
                // birthday needed give isSaved false and a cached account.
                if (!needSetBirthday) {
                    isSaved = true;
                }
                else {
                    this.isSetBirthdayNeedSaveAccount = true;
                    isSaved = false;
                }
            }
            else {
                isSaved = false;
            }
            LogX.i("LoginRequest", "isNeedSaveAccountFinal:" + isSaved, true);
            if (isSaved) {
                HnIDMemCache.getInstance(applicationContext.getApplicationContext()).saveHwAccount(buildHwAccount, this.isFromChooseAccount(applicationContext, buildHwAccount));
            }
        }
        // An unsaved account is kept as the cached account, together with the country code from
        // the bundle, for later steps.
        if (!isSaved) {
            HnIDMemCache.getInstance(applicationContext.getApplicationContext()).setCachedHwAccount(buildHwAccount);
            SiteCountryUtils.getInstance(applicationContext).saveCachedSiteCountryInfo(bundle.getString("countryIsoCode"));
        }
        return isSaved;
    }

    /**
     * Blocks on the CheckScreenLockOn use case through the thread-pool scheduler. A null result
     * counts as no screen lock, "0".
     */
    private String checkScreenLockPwd() {
        final Bundle await = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        if (await == null) {
            return "0";
        }
        return await.getBoolean("CheckScreenLockOn", false) ? "1" : "0";
    }

    @Override
    public void onRequestSuccess(final Context context) {
        final Bundle resultBundle = this.getResultBundle();
        HnIDMemCache.getInstance(context).safeRemoveInactiveEmailBundle();
        if (this.mUserState != -1) {
            LogX.i("LoginRequest", "isSaved = " + this.saveAccounts(context, this.isLoginForThirdBind(), resultBundle), true);
        } else {
            LogX.i("LoginRequest", "no active email account isSaved = " + this.saveEmailNoActiveAccount(context, this.isLoginForThirdBind(), resultBundle), true);
        }
    }

    /**
     * Saves only a complete inactive-email session. It refuses third-party binds, OOBE, a
     * different chosen account, or a missing expire time, TGC or user ID. It then adds tgcTTL,
     * tgc, userId and appBrand to the passed bundle itself before caching it.
     */
    private boolean saveEmailNoActiveAccount(final Context context, final boolean isThirdBind, final Bundle bundle) {
        LogX.i("LoginRequest", "saveEmailNoActiveAccount start.", true);
        final HnAccount buildHwAccount = HnAccount.buildHwAccount(bundle);
        if (isThirdBind || DataAnalyseUtil.isFromOOBE()) {
            return false;
        }
        if (!TextUtils.isEmpty((CharSequence) buildHwAccount.getUserIdByAccount()) && this.isFromChooseAccount(context, buildHwAccount)) {
            return false;
        }
        if (TextUtils.isEmpty((CharSequence) this.mAcctExpireTime) || TextUtils.isEmpty((CharSequence) this.mTgc) || TextUtils.isEmpty((CharSequence) this.mUserID)) {
            LogX.i("LoginRequest", "no active email data is null", true);
            return false;
        }
        bundle.putString("tgcTTL", this.mAcctExpireTime);
        bundle.putString("tgc", this.mTgc);
        bundle.putString("userId", this.mUserID);
        bundle.putString("appBrand", BaseUtil.getManufacturer());
        HnIDMemCache.getInstance(context).safeSaveInactiveEmailBundle(bundle);
        LogX.i("LoginRequest", "email no active saved", true);
        return true;
    }

    public String getLangCode(Context ctx) {
        return BaseUtil.getLanguageCode(ctx);
    }

    /**
     * A null account gives false. When the flag is not set, the result is also false if no account
     * is cached or the new account has no user ID.
     */
    private boolean isFromChooseAccount(final Context context, final HnAccount hwAccount) {
        boolean isFromChoose = false;
        if (hwAccount == null) {
            return false;
        }
        if (this.mIsFromChooseAccount) {
            isFromChoose = true;
        }
        else {
            // a different account than the one currently cached counts as chosen
            final String userIdByAccount = hwAccount.getUserIdByAccount();
            final HnAccount currentAccount = HnIDMemCache.getInstance(context.getApplicationContext()).getHnAccount();
            if (currentAccount != null && !TextUtils.isEmpty((CharSequence) userIdByAccount) && !userIdByAccount.equals(currentAccount.getUserIdByAccount())) {
                return true;
            }
        }
        return isFromChoose;
    }

    /**
     * Returns true unconditionally.
     */
    public boolean isNeedSaveSession() {
        return true;
    }
}
