/*
 * Builds, sends as a URL-form body and parses the response of a password check against the account
 * server at "/IDM/verifyAcctPassword". The constructor copies login data and optional verification
 * data into fields, normalising account name, account type, app id, client type, lock-screen state
 * and device info along the way. urlencode then joins those fields into "key=value&..." text, with
 * buildUrl adding the verification and device-state pairs. unUrlencode parses the server's
 * "key=value&..." reply into fields, which getBasicInfo and getResultBundle expose as Bundles.
 * Those Bundles only hold server values after unUrlencode has run; before that they carry the
 * field defaults.
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.push.PushCaseManager;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.utils.ScreenReaderUtils;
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

public class ParentLoginVerifyRequest extends HttpRequest {
    /**
     * Keys read from the server response. Most also name entries in the returned Bundles; userID
     * and countryCode are republished under "userId" and "countryIsoCode".
     */
    private static final String TAG_ACCOUNTANONYMOUS = "accountAnonymous";

    private static final String TAG_PHONE_ANONYMOUS = "phoneAnonymous";

    private static final String TAG_AGE_GROUP_FLAG = "ageGroupFlag";

    private static final String TAG_SEC_PHONE_ANONYMOUS = "secPhoneAnonymous";

    private static final String TAG_HOME_COUNTRY = "homeCountry";

    private static final String TAG_BIND_MOBILE_PHONE = "bindMobilePhone";

    private static final String TAG_USER_ID = "userID";

    private static final String TAG_UP_TOKEN = "upToken";

    private static final String TAG_USERSTATE = "userState";

    private static final String TAG_COUNTRYCODE = "countryCode";

    private static final String TAG_TEMP_ST = "tmpST";

    private static final String TAG_RISKFLAG = "riskFlag";

    private static final String LOG_TAG = "LoginRequest";

    /**
     * Values sent as the "dS" parameter, chosen by checkScreenLockPwd.
     */
    private static final String LOCK_SCREENPWD = "1";

    private static final String UNLOCK_SCREENPWD = "0";

    /**
     * Values sent as the "mA" parameter, chosen by setMainAcctLogin.
     */
    private static final String MAINACC_TRUE = "1";

    private static final String MAINACC_FALSE = "0";

    /**
     * Key of the last pair buildUrl appends, which always carries an empty value.
     */
    private static final String TAG_TCIS = "tcis";

    private Context mContext;

    private String mUserAccount;

    private String mLoginID;

    private String mPassword;

    /**
     * Default only; setBaseParams replaces it with AppInfoUtil.getAppClientType for the request's
     * token type.
     */
    private String mReqClientType = "7";

    private String mURL = "/IDM/verifyAcctPassword";

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this host is fixed before setRequestDomain runs.
     */
    private String mHostUrl = getBaseURLHttps() + mURL;

    private String mMainAcctLogin;

    private String mDeviceSecure;

    private String mSmsCodeType;

    /**
     * Overwritten by setAccountType during construction, so "0" is never sent unless
     * checkAccountType returns it.
     */
    private String mAccountType = "0";

    private String mVerifyCode;

    private String mVerifyUserAccount;

    private String mVerifyAccountType;

    private String mRequestFlag;

    private String mUserID;

    private String mUpToken;

    private String mCountryCode;
    
    /**
     * unUrlencode may replace this with null when a successful reply lacks homeCountry.
     */
    private String mHomeCountry = "";

    private String mOtherInfo;

    private String languageCode;

    /**
     * Stays 0 when the reply has no numeric bindMobilePhone, because parse failures are caught and
     * ignored.
     */
    private int mBindMobilePhone;

    private String mAccountAnonymous;

    private String mPhoneAnonymous;

    private String mSecPhoneAnonymous;

    private String mAgeGroupFlag;

    private String mTempSt;

    /**
     * The constructor always overwrites this from BaseUtil.isAPKByPackageName. urlencode only uses
     * mAppId when this is false.
     */
    private boolean mIsLoginUseAPK = true;

    /**
     * Stays -2 unless a successful reply carries a numeric userState, and getResultBundle passes
     * that value on unchanged.
     */
    private int mUserState = -2;

    private DeviceInfo deviceInfo;

    private String mRiskFlag;

    /**
     * Null inputs are logged and replaced with fresh default objects, so the setters below run
     * either way.
     */
    public ParentLoginVerifyRequest(Context context, UserLoginData userLoginData, AuthData authData) {
        if (null == userLoginData) {
            LogX.e(LOG_TAG, "LoginRequest userLoginData null", true);
            userLoginData = new UserLoginData();
        }
        
        if (null == authData) {
            LogX.e(LOG_TAG, "LoginRequest authData null", true);
            authData = new AuthData();
        }

        mAuthType = 0;
        mContext = context;

        // URL type matches this class: urlencode and unUrlencode carry the exchange, while pack
        // and unPack do nothing.
        setProtocalType(ProtocalType.URLType);

        // Runs first because it sets the account, sms-code type, app id and domain that urlencode
        // reads later.
        setBaseParams(context, userLoginData);

        // These verification values reach the request only when the auth code is non-empty; see
        // buildUrl.
        setVerifyCode(authData.getAuthCode());
        setVerifyAccountType(authData.getAuthType());
        setVerifyUserAccount(authData.getAuthAccount());
        setFlag(authData.getFlag());

        setLoginForThirdBind(userLoginData.isFromThirdAccAccount());

        setIgnoreTCISConfig(userLoginData.isIgnoreTCISConfig());

        handleUI();
        setIsLoginUseAPK(BaseUtil.isAPKByPackageName(context));

        PushCaseManager.getInstance().savePushToken("");
        addUIHandlerErrorCode(70007001);
        addUIHandlerErrorCode(70007025);
        addUIHandlerErrorCode(70002004);
    }

    /**
     * Declared after the constructor but still initialised before its body runs, so
     * setBaseParams's write to mIsFromChooseAccount is not overwritten by this false.
     */
    private String mAppId;

    private boolean mIsFromChooseAccount = false;

    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    /**
     * Picks HNID_APPID unless the login is not from the APK and mAppId is non-empty. For example,
     * a non-APK caller whose reqTokenType is "x" sends "appId=x". Only userAccount and password
     * pass through encodeParam.
     */
    @Override
    public String urlencode() {
        LogX.i(LOG_TAG, "enter urlencode", true);
        String appId = HnAccountConstants.HNID_APPID;
        if (!mIsLoginUseAPK && !TextUtils.isEmpty(mAppId)) {
            appId = mAppId;
        }

        // Values other than the account and password are appended without URL encoding, and a null
        // field appears as the text "null", so an unset mLoginID is sent as "anonymousLoginID=null".
        StringBuffer paramHW = new StringBuffer();
        paramHW.append("version=");
        paramHW.append("51200");
        paramHW.append("&");
        paramHW.append("accountType=");
        paramHW.append(mAccountType);
        paramHW.append("&");
        paramHW.append("userAccount=");
        paramHW.append(encodeParam(mUserAccount));
        paramHW.append("&");
        paramHW.append("anonymousLoginID=");
        paramHW.append(mLoginID);
        paramHW.append("&");
        paramHW.append("password=");
        paramHW.append(encodeParam(mPassword));
        paramHW.append("&");
        paramHW.append("reqClientType=");
        paramHW.append(mReqClientType);
        paramHW.append("&");
        paramHW.append("appId=");
        paramHW.append(appId);
        paramHW.append("&lang=");
        paramHW.append(languageCode);
        paramHW.append("&clientVersion=");
        paramHW.append(BaseUtil.getClientVersion(mContext));
        DeviceInfo.appendDeviceInfoQueryParams(paramHW, deviceInfo);
        // Sent as the integer returned by ScreenReaderUtils, appended after the device-info pairs.
        int screenReaderEnable = ScreenReaderUtils.isScreenReaderEnable(mContext);
        paramHW.append("&");
        paramHW.append("talkback=");
        paramHW.append(screenReaderEnable);

        // buildUrl appends the optional verification block and the dS, mA and tcis pairs to the
        // same buffer.
        return buildUrl(paramHW).toString();
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. Java requires UTF-8 support,
     * so in practice the fallback that returns the raw text is not reached.
     */
    private String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.w(LOG_TAG, "param encode error", true);
            return String.valueOf(value);
        }
    }
    /**
     * With code "123", type "1", account "a" and no flag, this appends "&vCode=123&vAcT=1&vAc=a",
     * then always "&dS=..&mA=..&tcis=". An empty or null code skips the whole vCode/vAcT/vAc/flag
     * block.
     */
    private StringBuffer buildUrl(StringBuffer paramHW) {
        if (!TextUtils.isEmpty(mVerifyCode)) {
            try {
                // verification codes of account type "-2" are sent URL-encoded
                if ("-2".equals(mVerifyAccountType)) {
                    // The encoded value replaces mVerifyCode itself, so the field holds the
                    // encoded form after this call.
                    mVerifyCode = URLEncoder.encode(mVerifyCode, "UTF-8");
                }

            } catch (UnsupportedEncodingException e) {
                LogX.w(LOG_TAG, "in getTerminalType Unsupported encoding exception", true);
            }

            paramHW.append("&");
            paramHW.append("vCode=");
            paramHW.append(mVerifyCode);
            paramHW.append("&");
            paramHW.append("vAcT=");
            paramHW.append(mVerifyAccountType);
            paramHW.append("&");
            paramHW.append("vAc=");
            paramHW.append(mVerifyUserAccount);

            if (!TextUtils.isEmpty(mRequestFlag)) {
                paramHW.append("&");
                paramHW.append("flag=");
                paramHW.append(mRequestFlag);
            }
        }

        // dS and mA are appended whether or not a verification code was set, using values fixed
        // during construction.
        paramHW.append("&");
        paramHW.append("dS=");
        paramHW.append(mDeviceSecure);
        paramHW.append("&");
        paramHW.append("mA=");
        paramHW.append(mMainAcctLogin);
        paramHW.append("&");
        paramHW.append(TAG_TCIS + "=");
        paramHW.append("");

        return paramHW;
    }

    /**
     * Splits on "&" and then "=", and keeps only the second piece as the value. So "a=b=c" stores
     * "b", while "a=" and "a" are dropped because split discards trailing empty strings. A value
     * that fails to decode is stored as null.
     */
    @Override
    public void unUrlencode(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }

        String[] responses = input.split("&");
        HashMap<String, String> responseMap = new HashMap<String, String>();
        String value = null;
        for (String response : responses) {
            String[] tmpStrings = response.split("=");
            if (tmpStrings.length > 1) {
                try {
                    value = URLDecoder.decode(tmpStrings[1], "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    value = null;
                    LogX.e(LOG_TAG, "response decode error", true);
                }
                responseMap.put(tmpStrings[0], value);
            }
        }

        // If resultCode is missing, mResultCode keeps the value it already had, and that value
        // decides the branch below.
        if (responseMap.containsKey("resultCode")) {
            mResultCode = NumberUtil.parseIntOrNegative(responseMap.get("resultCode"));
        }

        // On success, every field is read with get, so an absent key leaves that field null,
        // except for the two numeric fields below.
        if (mResultCode == 0) {
            mUserID = responseMap.get(TAG_USER_ID);
            mUpToken = responseMap.get(TAG_UP_TOKEN);
            String userStateString = responseMap.get(TAG_USERSTATE);
            try {
                // Integer.parseInt throws on null or non-numeric text, and the catch keeps the
                // previous mUserState, normally -2.
                mUserState = Integer.parseInt(userStateString);
            } catch (Exception e) {
                LogX.e("TGC", "pares mUserState err", true);
            }
            mCountryCode = responseMap.get(TAG_COUNTRYCODE);
            mHomeCountry = responseMap.get(TAG_HOME_COUNTRY);
            
            String bindMobilePhoneString = responseMap.get(TAG_BIND_MOBILE_PHONE);
            try {
                mBindMobilePhone = Integer.parseInt(bindMobilePhoneString);
            } catch(Exception e) {
                LogX.e("TGC", "pares mBindMobilePhone err", true);
            }

            mAccountAnonymous = responseMap.get(TAG_ACCOUNTANONYMOUS);
            mPhoneAnonymous = responseMap.get(TAG_PHONE_ANONYMOUS);
            mSecPhoneAnonymous = responseMap.get(TAG_SEC_PHONE_ANONYMOUS);
            mAgeGroupFlag = responseMap.get(TAG_AGE_GROUP_FLAG);

            mTempSt = responseMap.get(TAG_TEMP_ST);
        } else {
            // Error replies also copy the code into mErrorCode and hand any otherInfo to
            // HnIDMemCache so later screens can read it.
            mErrorCode = mResultCode;
            if (responseMap.containsKey("otherInfo")) {
                mOtherInfo = responseMap.get("otherInfo");
                HnIDMemCache.getInstance(mContext).saveOtherInfo(mOtherInfo);
            }

            if (responseMap.containsKey("errorDesc")) {
                mErrorDesc = responseMap.get("errorDesc");
            }

            // errorDesc may be a JSON object holding riskFlag. Any failure, whether the text is
            // not JSON, the key is absent or no description exists, leaves mRiskFlag unchanged.
            try {
                JSONObject jsonObject = new JSONObject(mErrorDesc);
                mRiskFlag = jsonObject.getString(TAG_RISKFLAG);
            } catch (JSONException e) {
                LogX.i(LOG_TAG, "no risk key", true);
            } catch (Exception e) {
                LogX.i(LOG_TAG, "Exception", true);
            }
            LogX.v(LOG_TAG, "mErrorCode:" + mErrorCode, true);
        }
    }

    /**
     * Depends on mSmsCodeType already being set, which setBaseParams guarantees by calling
     * setSmsCodeType first. With sms type "1" the result is "2" whatever checkAccountType
     * returned; otherwise that result is kept.
     */
    private void setAccountType(String accountType) {
        if ("1".equalsIgnoreCase(mSmsCodeType)) {
            mAccountType = "2";
        } else {
            mAccountType = accountType;
        }
    }

    private void setUserAccount(String userAccount) {
        mUserAccount = userAccount;
    }

    private void setLoginID(String loginID) {
        mLoginID = loginID;
    }

    private void setPassword(String password) {
        mPassword = password;
    }

    private void setReqClientType(String reqClientType) {
        mReqClientType = reqClientType;
    }

    private void setLang(String Lang) {
        languageCode = Lang;
    }

    private int getUserState() {
        return mUserState;
    }

    private void setMainAcctLogin(Context context) {
        if (HnIDMemCache.getInstance(context).getHnAccount() != null) {
            if (HnIDMemCache.getInstance(context).getHnAccount() == null) {
                mMainAcctLogin = MAINACC_FALSE;
                return;
            }

            if (mUserAccount == null
                    || !mUserAccount.equals(HnIDMemCache.getInstance(context).getHnAccount()
                            .getAccountName())) {
                mMainAcctLogin = MAINACC_FALSE;
                return;
            }
        }
        mMainAcctLogin = MAINACC_TRUE;

    }

    private void setDeviceSecure(String deviceSecure) {
        mDeviceSecure = deviceSecure;
    }

    private void setAppId(String appId) {
        mAppId = appId;
    }

    private void setVerifyCode(String verifyCode) {
        mVerifyCode = verifyCode;
    }

    private void setVerifyUserAccount(String verifyUserAccount) {
        mVerifyUserAccount = verifyUserAccount;
    }

    private void setFlag(String flag) {
        mRequestFlag = flag;
    }

    private void setVerifyAccountType(String verifyAccountType) {
        mVerifyAccountType = verifyAccountType;
    }

    private void setSmsCodeType(String smsCodeType) {
        mSmsCodeType = smsCodeType;
    }

    private void setIsLoginUseAPK(boolean isLoginUseAPK) {
        mIsLoginUseAPK = isLoginUseAPK;
    }

    /**
     * Both "resultCode" and "errorCode" carry mResultCode. riskFlag is null unless an error reply
     * supplied it.
     */
    @Override
    public Bundle getBasicInfo() {
        Bundle bundle = super.getBasicInfo();
        bundle.putInt("resultCode", mResultCode);
        bundle.putInt("errorCode", mResultCode);

        bundle.putString(TAG_RISKFLAG, mRiskFlag);
        return bundle;
    }

    /**
     * Called before a successful unUrlencode, it returns userState -2, bindMobilePhone 0,
     * homeCountry "" and null strings.
     */
    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        bundle.putString("userId", mUserID);
        bundle.putString(TAG_UP_TOKEN, mUpToken);
        bundle.putInt(TAG_USERSTATE, getUserState());
        bundle.putString("countryIsoCode", mCountryCode);
        bundle.putString(TAG_HOME_COUNTRY, mHomeCountry);
        LogX.i(LOG_TAG,"mHomeCountry is empty =="+TextUtils.isEmpty(mHomeCountry), true);
        LogX.i(LOG_TAG,"mCountryCode is empty=="+TextUtils.isEmpty(mCountryCode), true);
        bundle.putInt(TAG_BIND_MOBILE_PHONE, mBindMobilePhone);
        bundle.putString(TAG_ACCOUNTANONYMOUS, mAccountAnonymous);
        bundle.putString(TAG_PHONE_ANONYMOUS, mPhoneAnonymous);
        bundle.putString(TAG_SEC_PHONE_ANONYMOUS, mSecPhoneAnonymous);
        bundle.putString(TAG_AGE_GROUP_FLAG, mAgeGroupFlag);
        bundle.putString(TAG_TEMP_ST, mTempSt);
        bundle.putString("appBrand", BaseUtil.getManufacturer());
        return bundle;
    }

    /**
     * The order matters: sms type before account type, and user account before setMainAcctLogin.
     * getUserName must be non-null because it is lowercased at once. Locale.ENGLISH keeps the
     * lowercase mapping the same on every device language.
     */
    private void setBaseParams(Context context, UserLoginData userLoginData) {
        String reqJSONTokenType = userLoginData.getReqTokenType();
        // An empty token type falls back to the account-type constant, which then serves as both
        // app id and client-type lookup key.
        if (TextUtils.isEmpty(reqJSONTokenType)) {
            reqJSONTokenType = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        }
        mIsFromChooseAccount = userLoginData.isFromChooseAccount();

        setUserAccount(userLoginData.getUserName().toLowerCase(Locale.ENGLISH));
        setLoginID(userLoginData.getLoginID());
        setSmsCodeType(userLoginData.getSmsCodeType());
        setAccountType(BaseUtil.checkAccountType(userLoginData.getUserName()));
        setPassword(userLoginData.getAnonymousPassW());
        setAppId(reqJSONTokenType);
        setMainAcctLogin(context);
        // checkScreenLockPwd waits for its use case to finish, so construction blocks the calling
        // thread until then.
        setDeviceSecure(checkScreenLockPwd());
        setReqClientType(AppInfoUtil.getAppClientType(context, reqJSONTokenType));
        // Read before setRequestDomain and reused by initDeviceInfo, so both use the same site id.
        int siteID = userLoginData.getSiteID();
        setRequestDomain(userLoginData);
        setLang(BaseUtil.getLanguageCode(context));
        initDeviceInfo(context, siteID);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    @Override
    public void unPack(String inMessage) throws XmlPullParserException, IOException {
    }

    /**
     * When the login comes from choosing an account, siteDomain and oauthDomain are ignored and
     * only the site id is set. A homeZone of 0 leaves the home zone untouched.
     */
    private void setRequestDomain(UserLoginData userLoginData) {
        LogX.i(LOG_TAG, "setRequestDomain start.", true);
        String siteDomain = userLoginData.getSiteDomain();
        String oauthDomain = userLoginData.getOauthDomain();
        int homeZone = userLoginData.getHomeZone();
        int siteID = userLoginData.getSiteID();
        if (mIsFromChooseAccount) {
            setFromChooseAccount(true);
        }

        if (!TextUtils.isEmpty(siteDomain) && !mIsFromChooseAccount) {
            setGlobalSiteId(siteID, siteDomain);
        } else {
            setGlobalSiteId(siteID);
        }

        if (!TextUtils.isEmpty(oauthDomain) && !mIsFromChooseAccount) {
            setOauthDomain(oauthDomain);
        }
        if (homeZone != 0) {
            setHomeZone(homeZone);
        }
    }

    private void initDeviceInfo(Context context, int siteId) {
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteId);
    }

    /**
     * Adds result codes through the base class's addUIHandlerErrorCode; the constructor adds three
     * more after this call.
     */
    private void handleUI() {
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70001104);
        addUIHandlerErrorCode(70002067);
        addUIHandlerErrorCode(70002068);
        addUIHandlerErrorCode(70002069);
        addUIHandlerErrorCode(70002072);
        addUIHandlerErrorCode(70002080);
        addUIHandlerErrorCode(70002082);
        addUIHandlerErrorCode(70002081);
        addUIHandlerErrorCode(70012072);
        addUIHandlerErrorCode(70002080);
        addUIHandlerErrorCode(70001206);
        addUIHandlerErrorCode(70002071);
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002058);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70008804);
        addUIHandlerErrorCode(70002087);
        addUIHandlerErrorCode(70002083);
        addUIHandlerErrorCode(70007022);
        addUIHandlerErrorCode(70007023);
        addUIHandlerErrorCode(70007024);
        addUIHandlerErrorCode(70001106);
        addUIHandlerErrorCode(70002004);
    }

    // "1" when a screen lock password is set, otherwise "0"
    private String checkScreenLockPwd() {
        UseCaseHandler instance = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        Bundle responseValue = instance.await(new CheckScreenLockOn(),
                new CheckScreenLockOn.RequestValues(0));
        if (responseValue == null) {
            return UNLOCK_SCREENPWD;
        }
        return responseValue.getBoolean("CheckScreenLockOn", false) ? LOCK_SCREENPWD
                : UNLOCK_SCREENPWD;
    }

    /**
     * Reads the language each time it is called, unlike languageCode, which urlencode sends as it
     * was captured during construction.
     */
    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }

    public void setIgnoreTCISConfig(boolean isIgnoreTCISConfig) {

    }
}
