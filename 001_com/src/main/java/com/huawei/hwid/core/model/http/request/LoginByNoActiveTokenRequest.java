/*
 * Builds the XML body for a login request that exchanges a no-active token, parses the server's
 * XML reply, and stores the resulting account. The constructor reads login, device, locale,
 * channel and site details from UserLoginData and the device into fields, and some setters there
 * depend on fields set before them. pack() writes those fields as an XML body for the URL fixed in
 * the constructor, and unPack() copies the reply into result, error and account fields.
 * getResultBundle() exposes those fields as a Bundle, and onRequestSuccess() passes that bundle to
 * saveAccounts(), which records the agreement state and then either saves the account fully or
 * only caches it.
 */
package com.huawei.hwid.core.model.http.request;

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
import com.huawei.hwid.common.util.NetUtils;
import com.huawei.hwid.common.util.SimChangeUtil;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDEncrypter;
import com.huawei.hwid20.unifyexport.AgreeStateUtil;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;
import com.huawei.hwid20.util.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * One instance holds both the request inputs and the parsed reply, so it serves a single login
 * attempt: the constructor fills the inputs, unPack() fills the reply fields, and
 * getResultBundle() reads both kinds of field.
 */
public class LoginByNoActiveTokenRequest extends HttpRequest {
    private static final String LOCK_SCREENPWD = "1";

    private static final String LOG_TAG = "LoginByNoActiveTokenRequest";

    /**
     * Written as mainAcctLogin when an account is cached and its name differs from the account
     * logging in; MAINACC_TRUE is written in every other case.
     */
    private static final String MAINACC_FALSE = "0";

    private static final String MAINACC_TRUE = "1";

    private static final String TAG_ACCOUNT_ANONYMOUS = "accountAnonymous";

    private static final String TAG_ACCOUNT_TYPE = "accountType";

    private static final String TAG_ACCT_EXPIRE_TIME = "acctExpireTime";

    private static final String TAG_AGE_GROUP_FLAG = "ageGroupFlag";

    private static final String TAG_AGRFLAGS = "agrFlags";

    private static final String TAG_ALLOW_TCISTOKEN = "allowTCISToken";

    private static final String TAG_APP_ID = "appID";

    private static final String TAG_AVATAR = "avatar";

    private static final String TAG_BIND_MOBILE_PHONE = "bindMobilePhone";

    private static final String TAG_CAPTCHA_TYPE = "captchaType";

    private static final String TAG_CLIENT_ID = "clientID";

    private static final String TAG_COUNTRY_CODE = "countryCode";

    private static final String TAG_DEVICE_SECURE = "deviceSecure";

    private static final String TAG_FLAG = "flag";

    private static final String TAG_HEAD_PICTURE_URL = "headPictureURL";

    private static final String TAG_HOME_COUNTRY = "homeCountry";

    private static final String TAG_HOME_ZONE = "homeZone";

    private static final String TAG_IMSI = "imsi";

    private static final String TAG_LANGUAGE_CODE = "languageCode";

    private static final String TAG_LOGIN_CHANNEL = "loginChannel";

    private static final String TAG_LOGIN_USER_NAME = "loginUserName";

    private static final String TAG_LOGIN_USER_NAME_FALG = "loginUserNameFlag";

    private static final String TAG_MAIN_ACCT_LOGIN = "mainAcctLogin";

    private static final String TAG_NET_TYPE = "netType=";

    private static final String TAG_NICKNAME = "nickName";

    private static final String TAG_NO_ACTIVE_TOEKN = "noActiveToken";

    private static final String TAG_OS_VERSION = "osVersion";

    private static final String TAG_PLMN = "plmn";

    private static final String TAG_REQUESTNAME = "LoginByNoActiveSTReq";

    private static final String TAG_REQ_ClIENT_TYPE = "reqClientType";

    private static final String TAG_RISKFLAG = "riskFlag";

    private static final String TAG_RISK_FREE_KEY = "riskFreeKey";

    private static final String TAG_SERVICE_TOKEN = "serviceToken";

    private static final String TAG_SITE_ID = "siteID";

    private static final String TAG_SMSCODETYPE = "smsCodeType=";

    private static final String TAG_TIMPSTEP = "timeStep";

    private static final String TAG_TOTPK = "totpK";

    private static final String TAG_TWO_STEP = "twoStep";

    private static final String TAG_UP_TOKEN = "upToken";

    private static final String TAG_USERSTATE = "userState";

    private static final String TAG_USER_ACCOUNT = "userAccount";

    private static final String TAG_USER_ID = "userID";

    private static final String TAG_USER_NAME = "username";

    private static final String TAG_UUID = "uuid";

    private static final String TAG_WEEK_PWD = "weakPwdFlag";

    /**
     * Sent as deviceSecure when the screen-lock check gives no bundle or reports false;
     * checkScreenLockPwd() returns the literal "1" otherwise.
     */
    private static final String UNLOCK_SCREENPWD = "0";

    /**
     * Filled by initDeviceInfo() at the end of setBaseParams(); pack() and getResultBundle() both
     * read it, so neither can run before the constructor finishes.
     */
    private DeviceInfo deviceInfo;

    /**
     * Set to true by saveAccounts() when the reply's flag asks for a birthday; getResultBundle()
     * exports it as setLoginBirthdayNeedSaveAccount.
     */
    boolean isSetBirthdayNeedSaveAccount = false;

    /**
     * When true, getResultBundle() reports the second device ID as both udid and deviceId, with
     * device type "9".
     */
    boolean isSupportUdid;

    private String mAccountAnonymous;

    private String mAccountType;

    private String mAcctExpireTime;

    private String mAgeGroupFlag;

    private String mAgrFlags;

    private String mAllowTCISToken;

    private String mAppId;

    private String mClientID;

    private String mCountryCode;

    private String mDeviceSecure;

    private String mFlag;

    private String mFullUserAccount;

    private String mHeadPictureUrl;

    private String mHomeCountry;

    private String mHostUrl;

    private boolean mIsFromChooseAccount;

    private boolean mIsFromQuickLogin;

    /**
     * Defaults to true, and the constructor overwrites it last from the package check; while it is
     * true, pack() sends the fixed app ID constant instead of mAppId.
     */
    private boolean mIsLoginUseAPK;

    private String mLanguageCode;

    private String mLoginChannel;

    private String mLoginUserName;

    private String mMainAcctLogin;

    private String mNickName;

    private String mNoActiveToken;

    private String mOsVersion;

    private String mOtherInfo;

    private String mPlmn;

    private String mReqClientType;

    private String mRiskFlag;

    private String mRiskFreeKey;

    /**
     * Starts as an empty string so that pack() always writes a riskToken element, even when
     * UserLoginData has none.
     */
    private String mRiskToken;

    private int mSiteId;

    private String mSmsCodeType;

    private String mTimeStep;

    private String mTotpKey;

    private String mURL;

    private String mUUID;

    private String mUserAccount;

    private String mUserID;

    private String mUserName;

    private int mUserState;

    private String mWeekPwdFlag;

    /**
     * The assignments before setBaseParams() are defaults that it may overwrite. A null
     * userLoginData is replaced by an empty instance, so the rest of the setup runs against
     * default values rather than failing here.
     */
    public LoginByNoActiveTokenRequest(Context context, UserLoginData userLoginData, AuthData authData,
                                       String singleToken) {
        this.mReqClientType = "7";
        this.mURL = "/IDM/loginByNoActiveST";
        // The host URL is fixed here, before setBaseParams() applies the site and domain from
        // UserLoginData, and getHostUrl() returns this stored value.
        this.mHostUrl = getBaseURLHttps() + this.mURL;
        this.mAccountType = "0";
        this.mUserState = -2;
        this.mRiskFreeKey = null;
        this.mIsLoginUseAPK = true;
        this.mIsFromQuickLogin = false;
        this.mHomeCountry = "";
        this.mHeadPictureUrl = "";
        this.mIsFromChooseAccount = false;
        this.mClientID = "";
        this.mRiskToken = "";
        if (userLoginData == null) {
            LogX.e(LOG_TAG, "LoginRequest userLoginData null", true);
            userLoginData = new UserLoginData();
        }
        this.mAuthType = 0;
        this.isSupportUdid = TerminalInfo.isUDIDSupport(context);
        setBaseParams(context, userLoginData, singleToken);
        setLoginForThirdBind(userLoginData.isFromThirdAccAccount());
        handleUI();
        // Runs after setBaseParams(), so this value replaces the constructor's default of true
        // before pack() chooses the app ID.
        setIsLoginUseAPK(BaseUtil.isAPKByPackageName(context));
        PushCaseManager.getInstance().savePushToken("");
    }

    /**
     * Returns true only when the account was fully saved. That needs five things: not a
     * third-party bind, a valid account, no birthday to set, a quick login, and no forced phone
     * binding. In every
     * other case only the cached account and its site country are kept. The agreement state is
     * written first in every case where the bundle is non-null.
     */
    private boolean saveAccounts(Context context, boolean z, Bundle bundle) {
        HwAccount buildHwAccount = HwAccount.buildHwAccount(bundle);
        if (bundle == null) {
            return false;
        }
        String string = bundle.getString(TAG_AGRFLAGS);
        String isoCountryCode = buildHwAccount.getIsoCountryCode();
        boolean z3 = false;
        updateSPAgreeState(BaseUtil.isCommonAgreeNeedUpdate(string, isoCountryCode, true));
        if (!z && buildHwAccount.isValidHwAccount()) {
            String string2 = bundle.getString(TAG_FLAG);
            if (BaseUtil.isNeedSetBirthday(string2)) {
                this.isSetBirthdayNeedSaveAccount = true;
                bundle.putBoolean("setLoginBirthdayNeedSaveAccount", true);
            } else if (this.mIsFromQuickLogin && !BaseUtil.isNeedForceBindPhone(string2, false, isFromChooseAccount(context, buildHwAccount))) {
                HwIDMemCache.getInstance(context.getApplicationContext()).saveHwAccount(buildHwAccount,
                        isFromChooseAccount(context, buildHwAccount));
                z3 = true;
            }
        }
        if (!z3) {
            HwIDMemCache.getInstance(context.getApplicationContext()).setCachedHwAccount(buildHwAccount);
            SiteCountryUtils.getInstance(context).saveCachedSiteCountryInfo(bundle.getString("countryIsoCode"));
        }
        return z3;
    }

    /**
     * Maps both of these codes to 4050, which handleUI() registers for UI handling. For example,
     * 70002016 becomes 4050 and 70002003 passes through unchanged. It is applied to both the
     * result code and the error code.
     */
    private int transformErrorCode(int i) {
        if (70002015 == i || 70002016 == i) {
            return 4050;
        }
        return i;
    }

    @Override // com.huawei.hwid.common.model.http.HttpRequest
    protected String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            XmlSerializer createXmlSerializer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
            createXmlSerializer.startDocument("UTF-8", true);
            createXmlSerializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(createXmlSerializer, "version", "51200");
            XMLPackUtil.setTextIntag(createXmlSerializer, "accountType", this.mAccountType);
            XMLPackUtil.setTextIntag(createXmlSerializer, "userAccount", this.mUserAccount);
            XMLPackUtil.setTextIntag(createXmlSerializer, "noActiveToken", this.mNoActiveToken);
            // Example: with mIsLoginUseAPK true, the constant is sent even if mAppId holds a token
            // type. Only when the flag is false and mAppId is non-empty does mAppId go on the
            // wire.
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_APP_ID, (this.mIsLoginUseAPK || TextUtils.isEmpty(this.mAppId)) ? HwAccountConstants.HWID_APPID : this.mAppId);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_REQ_ClIENT_TYPE, this.mReqClientType);
            XMLPackUtil.setTextIntag(createXmlSerializer, "loginChannel", this.mLoginChannel);
            XMLPackUtil.setTextIntag(createXmlSerializer, "osVersion", this.mOsVersion);
            XMLPackUtil.setTextIntag(createXmlSerializer, "plmn", this.mPlmn);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_UUID, this.mUUID);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_LANGUAGE_CODE, this.mLanguageCode);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_DEVICE_SECURE, this.mDeviceSecure);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_MAIN_ACCT_LOGIN, this.mMainAcctLogin);
            XMLPackUtil.setTextIntag(createXmlSerializer, TAG_CLIENT_ID, this.mClientID);
            XMLPackUtil.setTextIntag(createXmlSerializer, "riskToken", this.mRiskToken);
            createXmlSerializer.startTag(null, "deviceInfo");
            DeviceInfo.setDeviceInfoInTag(createXmlSerializer, this.deviceInfo);
            // The SSID lookup takes the global site ID that setRequestDomain() set earlier.
            // netType is written only together with a non-empty SSID, and imsi only when one is
            // available, so either may be absent from deviceInfo.
            String wifiSSID = NetUtils.getWifiSSID(getGlobalSiteId(), ApplicationContext.getInstance().getContext());
            if (!TextUtils.isEmpty(wifiSSID)) {
                XMLPackUtil.setTextIntag(createXmlSerializer, "wifiSSID", wifiSSID);
                XMLPackUtil.setTextIntag(createXmlSerializer, "netType",
                        NetUtils.getNetType(ApplicationContext.getInstance().getContext()));
            }
            String imsi = SimChangeUtil.getImsi();
            if (!TextUtils.isEmpty(imsi)) {
                XMLPackUtil.setTextIntag(createXmlSerializer, TAG_IMSI, imsi);
            }
            createXmlSerializer.endTag(null, "deviceInfo");
            createXmlSerializer.endTag(null, TAG_REQUESTNAME);
            createXmlSerializer.endDocument();
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogX.e(LOG_TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    // com.huawei.hwid.common.model.http.HttpRequest
    public boolean isNeedSaveSession() {
        return true;
    }

    /**
     * Registers the codes whose errors go to UI handling, among them 4050, which
     * transformErrorCode() produces from two server codes.
     */
    private void handleUI() {
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70002071);
        addUIHandlerErrorCode(4050);
        addUIHandlerErrorCode(70001206);
    }

    /**
     * Saves "1" when the agreement needs updating and "0" otherwise. The value goes through
     * AgreeStateUtil into the JSON stored under key_agree_info_v1.
     */
    private void updateSPAgreeState(boolean z) {
        String str = "0";
        if (z) {
            str = "1";
        }
        LogX.i(LOG_TAG, "update Local, agreeState = " + str, true);
        PersistentPreferenceDataHelper.getInstance().saveString2File(
            ApplicationContext.getInstance().getContext(), "0", "key_agree_info_v1",
            AgreeStateUtil.getAgreeInfoJson(str));
    }

    /**
     * Returns true when the caller marked the login as coming from account choice. It also returns
     * true when an account is already cached and the new account's user ID is non-empty and
     * differs from the cached one. With no cached account, or an empty new user ID, it returns
     * false.
     */
    private boolean isFromChooseAccount(Context context, HwAccount hwAccount) {
        boolean z = false;
        if (hwAccount == null) {
            return false;
        }
        if (this.mIsFromChooseAccount) {
            return true;
        }
        String userIdByAccount = hwAccount.getUserIdByAccount();
        HwAccount hwAccount2 = HwIDMemCache.getInstance(context.getApplicationContext()).getHwAccount();
        if (hwAccount2 != null && !TextUtils.isEmpty(userIdByAccount) && !userIdByAccount.equals(hwAccount2.getUserIdByAccount())) {
            z = true;
        }
        return z;
    }

    /**
     * Runs the CheckScreenLockOn use case and waits for its result bundle. A null bundle or a
     * missing key both count as no screen lock, so the value sent is "0".
     */
    private String checkScreenLockPwd() {
        Bundle bundle = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        return (bundle == null || !bundle.getBoolean("CheckScreenLockOn", false)) ? UNLOCK_SCREENPWD : "1";
    }

    @Override
    public void onRequestSuccess(Context context) {
        HwIDMemCache.getInstance(context).safeRemoveInactiveEmailBundle();
        if (saveAccounts(context, isLoginForThirdBind(), getResultBundle())) {
            LogX.i(LOG_TAG, "isSaved = true", true);
        }
    }

    /**
     * An SMS code type of "1" forces account type "2" whatever the name check gives, so
     * setSmsCodeType() must run before this in setBaseParams().
     */
    private void setAccountType(String str) {
        if ("1".equalsIgnoreCase(this.mSmsCodeType)) {
            this.mAccountType = "2";
        } else {
            this.mAccountType = str;
        }
    }

    private void setUserAccount(String str) {
        this.mUserAccount = str;
    }

    private void setReqClientType(String str) {
        this.mReqClientType = str;
    }

    private void setLang(String str) {
        this.mLanguageCode = str;
    }

    private void setUuidInLoginRequest(String str) {
        this.mUUID = str;
    }

    private void setLoginChannel(String str) {
        this.mLoginChannel = str;
    }

    private void setOsVersion(String str) {
        this.mOsVersion = str;
    }

    private void setClientId(String str) {
        this.mClientID = str;
    }

    private void setPlmn(int i, String str) {
        this.mPlmn = str;
    }

    private int getUserState() {
        return this.mUserState;
    }

    // The login counts as main-account login unless a different account is already cached.
    private void setMainAcctLogin(Context context) {
        // Compares the cached account's name with mUserAccount, so setUserAccount() must run
        // first. setBaseParams() calls it before this method.
        if (HwIDMemCache.getInstance(context).getHwAccount() != null) {
            if (HwIDMemCache.getInstance(context).getHwAccount() == null) {
                this.mMainAcctLogin = MAINACC_FALSE;
                return;
            }
            if (this.mUserAccount == null
                    || !this.mUserAccount.equals(HwIDMemCache.getInstance(context).getHwAccount().getAccountName())) {
                this.mMainAcctLogin = MAINACC_FALSE;
                return;
            }
        }
        this.mMainAcctLogin = MAINACC_TRUE;
    }

    private void setDeviceSecure(String str) {
        this.mDeviceSecure = str;
    }

    private void setAppId(String str) {
        this.mAppId = str;
    }

    private void setSmsCodeType(String str) {
        this.mSmsCodeType = str;
    }

    private void setRiskToken(String str) {
        this.mRiskToken = str;
    }

    private void setIsLoginUseAPK(boolean z) {
        this.mIsLoginUseAPK = z;
    }

    @Override
    // com.huawei.hwid.common.model.http.HttpRequest
    protected void unPack(String str) throws XmlPullParserException, IOException {
        String message;
        XmlPullParser createXmlPullParser = XMLPackUtil.createXmlPullParser(str.getBytes("UTF-8"));
        int eventType = createXmlPullParser.getEventType();
        while (true) {
            int i = 1;
            if (i != eventType) {
                String name = createXmlPullParser.getName();
                if (eventType != 0 && eventType == 2) {
                    if ("result".equals(name)) {
                        this.mResultCode = transformErrorCode(NumberUtil.parseInt(createXmlPullParser.getAttributeValue(null, "resultCode")));
                    }
                    if (this.mResultCode == 0) {
                        rspOk(createXmlPullParser, name);
                    } else if ("errorCode".equals(name)) {
                        this.mErrorCode = transformErrorCode(NumberUtil.parseInt(createXmlPullParser.nextText()));
                    } else if ("errorDesc".equals(name)) {
                        this.mErrorDesc = createXmlPullParser.nextText();
                    } else if ("otherInfo".equals(name)) {
                        this.mOtherInfo = createXmlPullParser.nextText();
                        try {
                            // otherInfo is stored as it arrives. acctExpireTime is URL-decoded
                            // from its JSON only when present, and a missing key or bad JSON is
                            // just logged, leaving mAcctExpireTime unset.
                            this.mAcctExpireTime = URLDecoder.decode(new JSONObject(this.mOtherInfo).getString(TAG_ACCT_EXPIRE_TIME), "UTF-8");
                            message = "acctExpireTime = " + this.mAcctExpireTime;
                        } catch (JSONException e) {
                            message = "no acctExpireTime";
                        } catch (Exception e2) {
                            message = "Exception";
                        }
                        LogX.i(LOG_TAG, message, true);
                    }
                }
                eventType = createXmlPullParser.next();
            } else {
                return;
            }
        }
    }

    /**
     * Handles one element of a successful reply. Tag names not matched here fall through to
     * handleOther(), and tags neither method knows are ignored.
     */
    private void rspOk(XmlPullParser xmlPullParser, String str) throws XmlPullParserException, IOException {
        if ("userID".equals(str)) {
            this.mUserID = xmlPullParser.nextText();
        } else if (TAG_UP_TOKEN.equals(str)) {
            // The upToken value is kept in the base class's mTgc, which getResultBundle() exports
            // under "token".
            this.mTgc = xmlPullParser.nextText();
        } else if (TAG_SITE_ID.equals(str)) {
            String nextText = xmlPullParser.nextText();
            try {
                // A siteID that is not a number is logged, and the global site ID keeps the value
                // set from UserLoginData.
                this.mSiteId = Integer.parseInt(nextText);
                setGlobalSiteId(this.mSiteId);
            } catch (Exception e) {
                LogX.e("TGC", "pares siteId err", true);
            }
        } else if (TAG_USER_NAME.equals(str)) {
            this.mUserName = xmlPullParser.nextText();
            if (TextUtils.isEmpty(this.mUserName)) {
                // An empty username is replaced with the fixed text "ThirdAccount", so the
                // exported username is never empty after this tag is seen.
                this.mUserName = "ThirdAccount";
            }
        } else if (TAG_HOME_ZONE.equals(str)) {
            try {
                int parseInt = Integer.parseInt(xmlPullParser.nextText());
                // A zone of 0 or the current zone leaves the home zone alone. For example, 2
                // replaces a current 1, but 0 never clears it.
                if (!(parseInt == 0 || parseInt == getHomeZone())) {
                    setHomeZone(parseInt);
                }
            } catch (NumberFormatException e2) {
                LogX.e(LOG_TAG, "rsp homeZone Exception", true);
            }
        } else {
            handleOther(xmlPullParser, str);
        }
    }

    private void handleOther(XmlPullParser xmlPullParser, String str) throws XmlPullParserException, IOException {
        if (TAG_LOGIN_USER_NAME.equals(str)) {
            this.mLoginUserName = xmlPullParser.nextText();
        } else if (TAG_USER_ACCOUNT.equals(str)) {
            // The full account is always stored, but it replaces mUserAccount only when non-empty.
            // mUserAccount is what getResultBundle() exports as userName.
            this.mFullUserAccount = xmlPullParser.nextText();
            if (!TextUtils.isEmpty(this.mFullUserAccount)) {
                this.mUserAccount = this.mFullUserAccount;
            }
        } else if (TAG_ACCOUNT_TYPE.equals(str)) {
            this.mAccountType = xmlPullParser.nextText();
        } else if (TAG_COUNTRY_CODE.equals(str)) {
            this.mCountryCode = xmlPullParser.nextText();
        } else if (TAG_TOTPK.equals(str)) {
            this.mTotpKey = xmlPullParser.nextText();
        } else if (TAG_TIMPSTEP.equals(str)) {
            this.mTimeStep = xmlPullParser.nextText();
        } else if (TAG_HOME_COUNTRY.equals(str)) {
            this.mHomeCountry = xmlPullParser.nextText();
        } else if (TAG_HEAD_PICTURE_URL.equals(str)) {
            this.mHeadPictureUrl = xmlPullParser.nextText();
        } else if ("flag".equals(str)) {
            this.mFlag = xmlPullParser.nextText();
        } else if ("agrFlags".equals(str)) {
            this.mAgrFlags = xmlPullParser.nextText();
        } else if (TAG_AGE_GROUP_FLAG.equals(str)) {
            this.mAgeGroupFlag = xmlPullParser.nextText();
        }
    }

    @Override
    public Bundle getBasicInfo() {
        Bundle basicInfo = super.getBasicInfo();
        basicInfo.putInt("resultCode", this.mResultCode);
        basicInfo.putInt("errorCode", this.mResultCode);
        basicInfo.putString("riskFlag", this.mRiskFlag);
        if (!TextUtils.isEmpty(this.mOtherInfo)) {
            basicInfo.putString("otherInfo", this.mOtherInfo);
        }
        return basicInfo;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("token", this.mTgc);
        resultBundle.putString("userId", this.mUserID);
        resultBundle.putString(TAG_WEEK_PWD, this.mWeekPwdFlag);
        resultBundle.putInt("siteId", getGlobalSiteId());
        resultBundle.putInt(TAG_USERSTATE, getUserState());
        resultBundle.putString("userName", this.mUserAccount);
        resultBundle.putString(TAG_USER_NAME, this.mUserName);
        resultBundle.putString("tokenType", this.mAppId);
        resultBundle.putBoolean("isFromChooseAccount", this.mIsFromChooseAccount);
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
        // The TOTP key is decrypted only when one was received; otherwise an empty string is
        // stored instead of null.
        resultBundle.putString("totpK", TextUtils.isEmpty(this.mTotpKey) ? "" : HwIDEncrypter.decrypter4Srv(this.mTotpKey));
        resultBundle.putString("timeStep", this.mTimeStep);
        resultBundle.putString("uuid", this.mUUID);
        resultBundle.putString("homeCountry", this.mHomeCountry);
        LogX.i(LOG_TAG, "mHomeCountry is empty ==" + TextUtils.isEmpty(this.mHomeCountry), true);
        LogX.i(LOG_TAG, "mCountryCode is empty==" + TextUtils.isEmpty(this.mCountryCode), true);
        resultBundle.putString("headPictureURL", this.mHeadPictureUrl);
        resultBundle.putString("flag", this.mFlag);
        resultBundle.putString("riskfreeKey", this.mRiskFreeKey);
        resultBundle.putBoolean("setLoginBirthdayNeedSaveAccount", this.isSetBirthdayNeedSaveAccount);
        resultBundle.putString("ageGroupFlag", this.mAgeGroupFlag);
        resultBundle.putString("allowTCISToken", this.mAllowTCISToken);
        if (!TextUtils.isEmpty(this.mAcctExpireTime)) {
            resultBundle.putString(TAG_ACCT_EXPIRE_TIME, this.mAcctExpireTime);
        }
        // The site domain, OAuth domain and home zone are read from the base class, so they
        // reflect any siteID or homeZone updates made while parsing the reply.
        resultBundle.putString("siteDomain", getSiteDomain());
        resultBundle.putString("oauthDomain", getOauthDomain());
        resultBundle.putInt("homeZone", getHomeZone());
        resultBundle.putString("appBrand", BaseUtil.getManufacturer());
        return resultBundle;
    }

    /**
     * Order matters here: the SMS code type comes before the account type, the user account before
     * the main-account check, and setRequestDomain() before initDeviceInfo(). The no-active token
     * is assigned last. A missing token type falls back to a constant, and that value drives the
     * app ID, channel and client type.
     */
    private void setBaseParams(Context context, UserLoginData userLoginData, String str) {
        String reqTokenType = userLoginData.getReqTokenType();
        if (TextUtils.isEmpty(reqTokenType)) {
            reqTokenType = HwAccountConstants.HUAWEI_ACCOUNT_TYPE;
        }
        this.mIsFromChooseAccount = userLoginData.isFromChooseAccount();
        // The user name is lowercased with an English locale before it is sent. The account-type
        // check just below still gets the original name.
        setUserAccount(userLoginData.getUserName().toLowerCase(Locale.ENGLISH));
        setSmsCodeType(userLoginData.getSmsCodeType());
        setAccountType(BaseUtil.checkAccountType(userLoginData.getUserName()));
        setUuidInLoginRequest(TerminalInfo.getUUid(context));
        setAppId(reqTokenType);
        setMainAcctLogin(context);
        setDeviceSecure(checkScreenLockPwd());
        setOsVersion(TerminalInfo.getAndroidOsVersion());
        // Login from OOBE always uses the fixed channel. Otherwise the caller's channel is used,
        // unless it is empty or "0"; in that case the channel is derived from the app and token
        // type.
        if (DataAnalyseUtil.isFromOOBE()) {
            setLoginChannel("8000000");
        } else {
            String str2 = userLoginData.getmAppChannel();
            if (TextUtils.isEmpty(str2) || "0".equals(str2)) {
                setLoginChannel(AppInfoUtil.getAppChannel(context, reqTokenType));
            } else {
                setLoginChannel(str2);
            }
        }
        setReqClientType(AppInfoUtil.getAppClientType(context, reqTokenType));
        int siteID = userLoginData.getSiteID();
        setRequestDomain(userLoginData);
        this.mIsFromQuickLogin = userLoginData.isFromQuickLogin();
        setClientId(userLoginData.getmClientID());
        setPlmn(siteID, TerminalInfo.getDevicePLMN(context, -999, siteID, this.mCountryCode));
        setLang(BaseUtil.getLanguageCode(context));
        setRiskToken(userLoginData.getRiskToken());
        LogX.i(LOG_TAG, "LoginByNoActiveSTRequest, riskToken is null: " + TextUtils.isEmpty(this.mRiskToken), true);
        initDeviceInfo(context, siteID);
        this.mNoActiveToken = str;
    }

    /**
     * Applies the site from UserLoginData, attaching its domain only when one is given. An empty
     * OAuth domain or a zero home zone leaves the current base-class value in place.
     */
    private void setRequestDomain(UserLoginData userLoginData) {
        LogX.i(LOG_TAG, "setRequestDomain start.", true);
        String siteDomain = userLoginData.getSiteDomain();
        String oauthDomain = userLoginData.getOauthDomain();
        int homeZone = userLoginData.getHomeZone();
        int siteID = userLoginData.getSiteID();
        if (!TextUtils.isEmpty(siteDomain)) {
            setGlobalSiteId(siteID, siteDomain);
        } else {
            setGlobalSiteId(siteID);
        }
        if (!TextUtils.isEmpty(oauthDomain)) {
            setOauthDomain(oauthDomain);
        }
        if (homeZone != 0) {
            setHomeZone(homeZone);
        }
    }

    private void initDeviceInfo(Context context, int i) {
        this.deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, i);
    }

    @Override
    public String getHostUrl() {
        return this.mHostUrl;
    }

    @Override
    protected String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }
}
