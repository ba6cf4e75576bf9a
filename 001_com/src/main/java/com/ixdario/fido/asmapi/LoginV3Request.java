/*
 * Builds the URL-form body of a login call, parses the server's key=value reply, and on success
 * decides whether and how to cache the signed-in account. The constructor fills the public fields
 * from UserLoginData and AuthData through initFromLoginData and configureDomain. It also registers
 * the result codes meant for the UI handler. urlencode serialises those fields and finishes with
 * appendVerifyParams. unUrlencode turns the reply into a map and fills result fields through
 * parseExtraFields when resultCode is 0, or error fields through handleErrorResponse otherwise.
 * onRequestSuccess takes the Bundle from getResultBundle and passes it to saveAccounts or
 * saveInactiveEmailAccount, depending on userState.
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
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 登录请求（/IDM/loginV3）
 *
 */
public class LoginV3Request extends HttpRequest {

    public String loginPath = "/IDM/loginV3";

    /**
     * Computed once, while the object is built, from the base URL and the current loginPath, so
     * reassigning loginPath afterwards leaves hostUrl unchanged.
     */
    public String hostUrl = getBaseURLHttps() + loginPath;

    public Context context;

    public String userAccount;

    /**
     * The "0" default is replaced in the constructor by setAccountType. The value "2" is the only
     * one for which urlencode sends anonymousLoginID.
     */
    public String accountType = "0";

    public String loginUserName;

    public String smsCodeType;

    public String anonymousLoginId;

    public String nickName;

    public String accountAnonymous;

    public String accountExistState;

    public String realName;

    public String idCardCode;

    public String verifyResult;

    /**
     * Stays -2 when the reply has no parsable userState. onRequestSuccess treats only -1
     * specially, so -2 takes the normal saveAccounts path.
     */
    public int userState = -2;

    public String userId;

    public String deviceSecure;

    public String deviceName;

    public String osVersion;

    public String loginChannel;

    /**
     * The default is overwritten in initFromLoginData with the client type derived from the token
     * type.
     */
    public String clientType = "7";

    public String networkPlmn;

    public String countryCode;

    public String password;

    public String vAcctType;

    public String vAcct;

    public String vCode;

    public String weakPwdFlag;

    public String agreementFlags;

    public String fullUserAccount;

    public String riskToken = "";

    public String appId;

    public String language;

    public String totpKey;

    public String timeStep;

    public boolean udidSupported;

    public String uuid;

    public DeviceInfo deviceInfo;

    /**
     * Set by saveAccounts when the account qualifies for saving but a birthday must be set first.
     * It is exported as "setLoginBirthdayNeedSaveAccount".
     */
    public boolean birthdaySaveAccountNeeded = false;

    public String flag;

    public String riskfreeKey = null;

    /**
     * Copied from the quick-login marker of UserLoginData. When true, saveAccounts can cache the
     * account even if the agreement needs updating, as long as no forced phone binding is
     * required.
     */
    public boolean needBindPhoneCheck = false;

    public String homeCountry = "";

    public String headPictureUrl = "";

    /**
     * When true, isDifferentAccount always reports a different account, and configureDomain
     * ignores the domains passed in.
     */
    public boolean fromChooseAccount = false;

    public String clientId = "";

    public String otherInfo;

    public String riskFlag;

    public String extraFlag;
    public String ageGroupFlag;
    public String securityLevel;
    public String allowTCISToken;

    /**
     * Taken from the reply. saveInactiveEmailAccount refuses to store anything while this is
     * empty.
     */
    public String acctExpireTime;

    /**
     * While true, urlencode sends the default app id and ignores appId.
     */
    public boolean isApkPackage = true;

    public LoginV3Request(Context context, UserLoginData userLoginData, AuthData authInfo) {
        // Null arguments are replaced by default-constructed objects after logging, so
        // construction continues with whatever defaults those classes supply.
        if (null == userLoginData) {
            LogX.e("LoginRequest", "LoginRequest userLoginData null", true);
            userLoginData = new UserLoginData();
        }
        if (null == authInfo) {
            LogX.e("LoginRequest", "LoginRequest authData null", true);
            authInfo = new AuthData();
        }
        this.mAuthType = 0;
        this.context = context;
        this.udidSupported = TerminalInfo.isUDIDSupport(context);
        setProtocalType(HttpRequest.ProtocalType.URLType);
        // Runs first because it sets the account, site, domains and device info that urlencode and
        // getResultBundle read later.
        initFromLoginData(context, userLoginData);
        // USER DATA
        setVerifyCode(authInfo.getAuthCode());
        setVerifyAccountType(authInfo.getAuthType());
        setAuthAccount(authInfo.getAuthAccount());
        setExtraFlag(authInfo.getFlag());
        setLoginForThirdBind(userLoginData.isFromThirdAccAccount());
        onLoginFlagChanged(userLoginData.isIgnoreTCISConfig());
        setRiskToken(userLoginData.getRiskToken());
        setSecurityLevel(userLoginData.getLoginLevel());
        setUpDateLevel(userLoginData.getUpdateLevel());
        LogX.i("LoginRequest",
                "LoginV3Request, riskToken is null: " + TextUtils.isEmpty(riskToken), true);
        addUiErrorCodes();
        // Decides whether urlencode sends appId or the fixed default app id.
        setApkPackage(BaseUtil.isAPKByPackageName(context));
        PushCaseManager.getInstance().savePushToken("");
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }

    @Override
    public String urlencode() {
        LogX.i("LoginRequest", "enter urlencode", true);
        // Token type choice, for example: isApkPackage true gives the default id whatever appId
        // holds; isApkPackage false with appId "x" gives "x"; false with an empty appId falls back
        // to the default.
        String tokenType = HnAccountConstants.HNID_APPID;
        if (isApkPackage || TextUtils.isEmpty(appId)) {
            tokenType = HnAccountConstants.HNID_APPID;
        } else {
            tokenType = appId;
        }
        // Parameters are appended in a fixed order. Each value is appended exactly as held in its
        // field, with no per-field encoding here.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append("ver=").append("90700").append("&");
        urlBuffer.append("acT=").append(accountType).append("&");
        urlBuffer.append("sL=").append(securityLevel).append("&");
        urlBuffer.append("uL=").append(mUpDateLevel).append("&");
        urlBuffer.append("ac=").append(userAccount).append("&");
        urlBuffer.append("pw=").append(password).append("&");
        urlBuffer.append("tmT=").append(TerminalInfo.getTerminalType()).append("&");
        urlBuffer.append("clT=").append(clientType).append("&");
        urlBuffer.append("cn=").append(loginChannel).append("&");
        urlBuffer.append("os=").append(osVersion).append("&");
        urlBuffer.append("pl=").append(networkPlmn).append("&");
        // 根据入参判断tokenType的取值
        urlBuffer.append("app=").append(tokenType).append("&");
        urlBuffer.append("dvN=").append(deviceName).append("&");
        urlBuffer.append("uuid=").append(HnIdEncrypter.keepRaw(uuid));
        urlBuffer.append("&lang=").append(language);
        urlBuffer.append("&cliID=").append(clientId);
        // The IMSI parameter is added only when a non-empty IMSI is available.
        String imsi = SimChangeUtil.getImsi();
        if (!TextUtils.isEmpty(imsi)) {
            urlBuffer.append("&imsi=").append(imsi);
        }

        if (!TextUtils.isEmpty(smsCodeType)) {
            urlBuffer.append("&").append("smsCodeType=").append(smsCodeType);
        }

        // For example, if smsCodeType was "1", setAccountType forced accountType to "2", so a
        // non-empty anonymousLoginId is sent. With any other account type it is left out.
        boolean isAppend = !TextUtils.isEmpty(anonymousLoginId) && "2".equals(accountType);
        if (isAppend) {
            urlBuffer.append("&anonymousLoginID=").append(anonymousLoginId);
        }
        // Uses the deviceInfo prepared by initDeviceInfo during construction.
        DeviceInfo.appendDeviceInfoQueryParams(urlBuffer, deviceInfo, context);
        int talkbackState = ScreenReaderUtils.getTalkBackState(context);
        urlBuffer.append("&").append("talkback=").append(talkbackState);
        // Verification, device-security, account-state and risk parameters always come last.
        urlBuffer = appendVerifyParams(urlBuffer);
        return urlBuffer.toString();
    }

    /**
     * 追加验证码、锁屏状态及风控参数
     */
    public final StringBuffer appendVerifyParams(StringBuffer urlBuffer) {
        // The vCode, vAcT and vAc trio, and the optional flag, are sent only when a verification
        // code is present.
        if (!TextUtils.isEmpty(vCode)) {
            try {
                // Only type "-2" gets its code URL-encoded as UTF-8. The encoded form replaces the
                // vCode field itself rather than a local copy.
                if ("-2".equals(vAcctType)) {
                    vCode = URLEncoder.encode(vCode, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                LogX.w("LoginRequest", "in getTerminalType Unsupported encoding exception", true);
            }
            urlBuffer.append("&").append("vCode=").append(vCode);
            urlBuffer.append("&").append("vAcT=").append(vAcctType);
            urlBuffer.append("&").append("vAc=").append(vAcct);
            if (!TextUtils.isEmpty(extraFlag)) {
                urlBuffer.append("&").append("flag=").append(extraFlag);
            }
        }
        // These four parameters are appended on every call. tcis is always sent with an empty
        // value.
        urlBuffer.append("&").append("dS=").append(deviceSecure);
        urlBuffer.append("&").append("mA=").append(accountExistState);
        urlBuffer.append("&").append("tcis=").append("");
        urlBuffer.append("&").append("riskToken").append("=").append(riskToken);
        return urlBuffer;
    }

    @Override
    public void unUrlencode(String inString) {
        // An empty reply returns at once, leaving mResultCode and every parsed field as they were.
        if (TextUtils.isEmpty(inString)) {
            return;
        }
        String[] param = inString.split("&");
        HashMap<String, String> nValuePair = new HashMap<String, String>();

        for (String pair : param) {
            // A pair with no value, such as "x=", splits to a single element and is dropped. A
            // repeated key keeps the value of its last occurrence.
            String[] nv = pair.split("=");
            if (nv.length > 1) {
                String decodeResult = null;
                try {
                    // If decoding fails, the key is still stored, mapped to null.
                    decodeResult = URLDecoder.decode(nv[1], "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogX.e("LoginRequest", "response decode error", true);
                }
                nValuePair.put(nv[0], decodeResult);
            }
        }
        // When resultCode is absent, mResultCode keeps whatever value it already had.
        if (nValuePair.containsKey("resultCode")) {
            mResultCode = NumberUtil.parseIntOrNegative(nValuePair.get("resultCode"));
        }

        if (mResultCode == 0) {
            // 成功请求
            userId = nValuePair.get("userID");
            weakPwdFlag = nValuePair.get("weakPwdFlag");
            mTgc = nValuePair.get("TGC");
            agreementFlags = nValuePair.get("agrFlags");
            realName = nValuePair.get("realName");
            idCardCode = nValuePair.get("idCardCode");
            verifyResult = nValuePair.get("verifyResult");

            String userStateStr = nValuePair.get("userState");
            try {
                // A missing or non-numeric userState throws here, and the catch leaves the
                // previous value, -2 by default.
                userState = Integer.parseInt(userStateStr);
            } catch (Exception e) {
                LogX.e("TGC", "pares mUserState err", true);
            }
            // 服务端返回userAccount时更新userAccount
            fullUserAccount = nValuePair.get("userAccount");
            // The account sent in the request is replaced only when the server returns a non-empty
            // one.
            if (!TextUtils.isEmpty(fullUserAccount)) {
                userAccount = fullUserAccount;
            }
            loginUserName = nValuePair.get("loginUserName");
            nickName = nValuePair.get("nickName");
            accountAnonymous = nValuePair.get("accountAnonymous");
            countryCode = nValuePair.get("countryCode");
            totpKey = nValuePair.get("totpK");
            timeStep = nValuePair.get("timeStep");
            homeCountry = nValuePair.get("homeCountry");
            headPictureUrl = nValuePair.get("headPictureURL");
            parseExtraFields(nValuePair);

        } else {
            // 错误请求
            handleErrorResponse(nValuePair);
        }
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // This request builds and parses its body through urlencode and unUrlencode, so pack
        // returns null and unPack does nothing.
        return null;
    }

    @Override
    public void unPack(String inString) throws XmlPullParserException, IOException {

    }

    @Override
    public void onRequestSuccess(Context context) {
        // The result bundle is built before anything is saved, so it reflects the fields as parsed
        // from the reply.
        Bundle respValueBundle = getResultBundle();
        // Any previously held inactive-email bundle is removed first, so only the outcome of this
        // login can be left in the cache.
        HnIDMemCache.getInstance(context).safeRemoveInactiveEmailBundle();
        HnIDMemCache.getInstance(context).saveVerifyResult(verifyResult);
        boolean isSaved = false;
        // userState -1 selects the inactive-email path. Every other value, including the unparsed
        // default -2, goes through saveAccounts. The returned flag is only logged.
        if (userState != -1) {
            isSaved = saveAccounts(context, isLoginForThirdBind(), respValueBundle);
            LogX.i("LoginRequest", "isSaved = " + isSaved, true);
        } else {
            isSaved = saveInactiveEmailAccount(
                    context, isLoginForThirdBind(), respValueBundle);
            LogX.i("LoginRequest", "no active email account isSaved = "
                    + isSaved, true);
        }
    }

    /**
     * userState为-1时保存未激活的邮箱账号
     */
    public final boolean saveInactiveEmailAccount(Context context, boolean isLoginForThirdBind, Bundle respValueBundle) {
        // Returns true only after the bundle is stored in HnIDMemCache.
        LogX.i("LoginRequest", "saveEmailNoActiveAccount start.", true);
        HnAccount hnAccount = HnAccount.buildHnAccount(respValueBundle);
        boolean isSaved = false;

        // Nothing is stored for a third-party bind login or during OOBE.
        if (isLoginForThirdBind || DataAnalyseUtil.isFromOOBE()) {
            return isSaved;
        }
        String accountServer = hnAccount.getUserIdByAccount();
        // 与已缓存的账号不一致时不保存
        if (!TextUtils.isEmpty(accountServer)) {
            if (isDifferentAccount(context, hnAccount)) {
                return isSaved;
            }
        }

        // All three values come from the reply (acctExpireTime via parseExtraFields); if any one
        // is empty the account is not stored.
        if (TextUtils.isEmpty(acctExpireTime) || TextUtils.isEmpty(mTgc) || TextUtils.isEmpty(userId)) {
            LogX.i("LoginRequest", "no active email data is null", true);
            return isSaved;
        }

        // The bundle passed in is modified in place before being cached.
        respValueBundle.putString("tgcTTL", acctExpireTime);
        respValueBundle.putString("tgc", mTgc);
        respValueBundle.putString("userId", userId);
        respValueBundle.putString("appBrand", BaseUtil.getManufacturer());
        HnIDMemCache.getInstance(context).safeSaveInactiveEmailBundle(
                respValueBundle);
        isSaved = true;
        LogX.i("LoginRequest", "email no active saved", true);
        return isSaved;
    }

    /**
     * 保存用户信息
     */
    public final boolean saveAccounts(Context context, boolean isLoginForThirdBind, Bundle respValueBundle) {
        LogX.i("LoginRequest", "enter saveAccounts", true);
        // A null bundle returns false before the agreement state is touched.
        if (null == respValueBundle) {
            LogX.i("LoginRequest", "bundle is null", true);
            return false;
        }
        HnAccount hnAccount = HnAccount.buildHnAccount(respValueBundle);
        hnAccount.setPasswordVerified();
        // The agreement check uses the returned agreement flags and the account's country.
        // updateAgreeState persists the result whether or not the account is later saved.
        boolean needUpdate = BaseUtil.isCommonAgreeNeedUpdate(
                respValueBundle.getString("agrFlags"), hnAccount.getIsoCountryCode(), true);
        updateAgreeState(needUpdate);
        boolean isNeedSaveAccount = false;
        // 第三方绑定登录时不缓存账号
        if (!isLoginForThirdBind && hnAccount.isValidHnAccount()) {
            String gflag = respValueBundle.getString("flag");
            boolean isNeedSetBirthdayFirst = BaseUtil.isNeedSetBirthday(gflag);
            LogX.i("LoginRequest", "isNeedSetBirthdayFirst:"
                    + isNeedSetBirthdayFirst, true);

            // The quick-login path, for example needBindPhoneCheck true and no forced binding,
            // saves the account even when needUpdate is true.
            boolean isQuickLoginWithoutForceBind = needBindPhoneCheck
                    && !BaseUtil.isNeedForceBindPhone(gflag, false,
                    isDifferentAccount(context, hnAccount));
            // 协议不需要强制更新 && 不需要二次验证绑定手机 && 不需要强制绑定手机
            boolean isNoUpdateOrBindRequired = !needUpdate
                    && !BaseUtil.isNeedBindSecPhone(gflag, false, isDifferentAccount(context, hnAccount))
                    && !BaseUtil.isNeedForceBindPhone(gflag, false, isDifferentAccount(context, hnAccount));
            // 满足任一条件即保存账号：
            // 1、快速登录且不需要强制绑定手机；
            // 2、无需更新协议和绑定手机，且不需要强制设置生日
            // 需要强制设置生日时不保存，只记录标志
            if (isQuickLoginWithoutForceBind) {
                isNeedSaveAccount = true;
            } else if (isNoUpdateOrBindRequired) {
                // With no agreement update and no phone binding needed, a required birthday only
                // sets birthdaySaveAccountNeeded and leaves the account unsaved.
                if (isNeedSetBirthdayFirst) {
                    birthdaySaveAccountNeeded = true;
                } else {
                    isNeedSaveAccount = true;
                }
            }
            LogX.i("LoginRequest", "isNeedSaveAccountFinal:"
                    + isNeedSaveAccount, true);
            if (isNeedSaveAccount) {
                // The different-account result is passed along, so the cache learns whether this
                // login replaces another account.
                HnIDMemCache.getInstance(context.getApplicationContext())
                        .saveHnAccount(hnAccount, isDifferentAccount(context, hnAccount));
            }
        }
        // When the account is not saved, it is still kept as the cached account, and the returned
        // country code is stored for later use.
        if (!isNeedSaveAccount) {
            HnIDMemCache.getInstance(context.getApplicationContext()).setCachedHnAccount(hnAccount);
            // 保存国家码信息
            String countryCode = respValueBundle.getString("countryIsoCode");
            SiteCountryUtils.getInstance(context).saveCachedSiteCountryInfo(countryCode);
        }
        return isNeedSaveAccount;
    }

    public final boolean isDifferentAccount(Context context, HnAccount hnAccount) {
        // A null account returns false. Choosing an account from a list always returns true.
        if (null == hnAccount) {
            return false;
        }
        if (fromChooseAccount) {
            return true;
        }
        String serverID = hnAccount.getUserIdByAccount();
        HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(context.getApplicationContext());
        HnAccount memCacheAccount = hnIDMemCache.getHnAccount();
        // True only when a cached account and a server user id both exist and their ids differ.
        // For example, with no cached account the result is false.
        return !(memCacheAccount == null || TextUtils.isEmpty(serverID)) &&
                !serverID.equals(memCacheAccount.getUserIdByAccount());
    }

    public final void initDeviceInfo(Context context, int siteID) {
        // Must run before getResultBundle, which dereferences deviceInfo. The constructor ensures
        // this through initFromLoginData.
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteID);
    }

    /**
     * 更新用户协议展示状态
     */
    public final void updateAgreeState(boolean needUpdate) {
        LogX.i("LoginRequest", "enter updateSPAgreeState", true);
        // needUpdate true stores "1". Otherwise the user's agreement choice tag is cleared and "0"
        // is stored.
        String agreeState = "1";
        if (!needUpdate) {
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).clearUserChooseAgreementTag();
            agreeState = "0";
        }
        LogX.i("LoginRequest", "update Local, agreeState = " + agreeState, true);
        // The state is written as JSON under "key_agree_info_v1" in the preference file named "0".
        PersistentPreferenceDataHelper.getInstance().
                saveString2File(ApplicationContext.getInstance().getContext(),
                        "0",
                        "key_agree_info_v1",
                        AgreeStateUtil.buildAgreeStateJson(agreeState));
    }

    public final void handleErrorResponse(HashMap<String, String> nValuePair) {
        // The result code doubles as the error code.
        mErrorCode = mResultCode;

        if (nValuePair.containsKey("otherInfo")) {
            otherInfo = nValuePair.get("otherInfo");
            // otherInfo is also placed in HnIDMemCache, so it stays reachable after this request
            // object is gone.
            HnIDMemCache.getInstance(context).saveOtherInfo(otherInfo);
        }
        if (nValuePair.containsKey("errorDesc")) {
            mErrorDesc = nValuePair.get("errorDesc");
        }
        try {
            // riskFlag is read from errorDesc only when that text is JSON containing the key. On
            // any exception the previous riskFlag value is kept.
            JSONObject errorJson = new JSONObject(mErrorDesc);
            riskFlag  = errorJson.getString("riskFlag");
        } catch (JSONException e) {
            LogX.i("LoginRequest", "no risk key", true);
        } catch (Exception e) {
            LogX.i("LoginRequest", "Exception", true);
        }
        LogX.v("LoginRequest", "mErrorCode:" + mErrorCode, true);
    }

    public final void initFromLoginData(Context context, UserLoginData userLoginData) {
        // An empty token type falls back to the account-type constant. The result feeds appId, the
        // channel lookup and the client type.
        String tokenType = userLoginData.getReqTokenType();
        if (TextUtils.isEmpty(tokenType)) {
            tokenType = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        }

        // Set before configureDomain, which reads this flag.
        this.fromChooseAccount = userLoginData.isFromChooseAccount();
        setUserAccount(userLoginData.getUserName().toLowerCase(Locale.ENGLISH));
        setAnonymousLoginId(userLoginData.getLoginID());
        // Must precede setAccountType, which forces type "2" when smsCodeType is "1".
        setSmsCodeType(userLoginData.getSmsCodeType());
        // The account type is derived from the original user name, not the lowercased copy.
        setAccountType(BaseUtil.checkAccountType(userLoginData.getUserName()));
        setPassword(userLoginData.getAnonymousPassW());
        setUuid(TerminalInfo.getUUid(context));
        setAppId(tokenType);
        // Runs after setUserAccount, because it compares the cached account name with userAccount.
        updateAccountExistState(context);

        // checkScreenLockPwd waits on a use-case result, so construction blocks until the
        // screen-lock check finishes.
        setDeviceSecure(checkScreenLockPwd());
        setDeviceName(TerminalInfo.getTerminalAliaName(context));
        setOsVersion(TerminalInfo.getAndroidOsVersion());

        // OOBE logins always use a fixed channel. Otherwise an empty or "0" channel is replaced by
        // the one derived from the token type.
        if (DataAnalyseUtil.isFromOOBE()) {
            setLoginChannel("8000000");
        } else {
            String loginChannel = userLoginData.getAppChannel();
            if (TextUtils.isEmpty(loginChannel) || "0".equals(loginChannel)) {
                setLoginChannel(AppInfoUtil.getAppChannel(context, tokenType));
            } else {
                setLoginChannel(loginChannel);
            }
        }
        setClientType(AppInfoUtil.getAppClientType(context, tokenType));
        int siteID = userLoginData.getSiteID();
        configureDomain(userLoginData);
        needBindPhoneCheck = userLoginData.isFromQuickLogin();
        setClientId(userLoginData.getClientID());
        setNetworkPlmn(siteID, TerminalInfo.getDevicePLMN(context, -999, siteID, countryCode));
        setLanguage(BaseUtil.getLanguageCode(context));
        // Device info is built last, using the same site id that configureDomain used.
        initDeviceInfo(context, siteID);
    }

    /**
     * 根据登录数据设置站点、域名和归属地
     *
     * @param userLoginData 登录数据
     */
    public final void configureDomain(UserLoginData userLoginData) {
        LogX.i("LoginRequest", "setRequestDomain start.", true);
        String siteDomain = userLoginData.getSiteDomain();
        String oauthDomain = userLoginData.getOauthDomain();
        int homeZone = userLoginData.getHomeZone();
        int siteID = userLoginData.getSiteID();

        // 从选择账号进入时不使用传入的域名
        if (fromChooseAccount) {
            setFromChooseAccount(true);
        }
        // A passed site domain is used only when it is non-empty and the login did not come from
        // choosing an account; otherwise only the site id is set.
        if (!TextUtils.isEmpty(siteDomain) && !fromChooseAccount) {
            setGlobalSiteId(siteID, siteDomain);
        } else {
            setGlobalSiteId(siteID);
        }
        if (!TextUtils.isEmpty(oauthDomain) && !fromChooseAccount) {
            setOauthDomain(oauthDomain);
        }
        // A homeZone of 0 leaves the current home zone unchanged.
        if (homeZone != 0) {
            setHomeZone(homeZone);
        }
    }

    /**
     * Called from the constructor with the ignore-TCIS setting; this class does nothing with it.
     */
    public void onLoginFlagChanged(boolean flag) {

    }


    public final void addUiErrorCodes() {
        // Registers each listed result code with the superclass through addUIHandlerErrorCode.
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002001);
        addUIHandlerErrorCode(70002404);
        addUIHandlerErrorCode(70002405);
        addUIHandlerErrorCode(70001104);
        addUIHandlerErrorCode(70002067);
        addUIHandlerErrorCode(70002068);
        addUIHandlerErrorCode(70002069);
        addUIHandlerErrorCode(70002072);
        addUIHandlerErrorCode(70002080);
        addUIHandlerErrorCode(70002082);
        addUIHandlerErrorCode(70002081);
        addUIHandlerErrorCode(70012072);
        addUIHandlerErrorCode(70002071);
        addUIHandlerErrorCode(70002039);
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002058);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70008804);
        addUIHandlerErrorCode(70002087);
        addUIHandlerErrorCode(70001106);
        addUIHandlerErrorCode(70002004);
        addUIHandlerErrorCode(70001206);
        addUIHandlerErrorCode(70002401);
    }

    public final int getUserState() {
        return userState;
    }

    public final void setApkPackage(boolean isApkPackage) {
        this.isApkPackage = isApkPackage;

    }

    @Override
    public Bundle getResultBundle() {
        // Adds this request's fields to the superclass bundle. Most values are null when the login
        // failed or the reply lacked them.
        Bundle respValueBundle = super.getResultBundle();
        respValueBundle.putString("token", mTgc);
        respValueBundle.putString("userId", userId);
        respValueBundle.putString("weakPwdFlag", weakPwdFlag);
        respValueBundle.putInt("siteId", getGlobalSiteId());
        respValueBundle.putInt("userState", getUserState());
        respValueBundle.putString("userName", userAccount);
        respValueBundle.putString("tokenType", appId);
        respValueBundle.putBoolean("isFromChooseAccount", fromChooseAccount);
        respValueBundle.putBoolean("isFromThirdAccount", isLoginForThirdBind());
        respValueBundle.putString("realName", realName);
        respValueBundle.putString("idCardCode", idCardCode);
        respValueBundle.putString("verifyResult", verifyResult);

        // UDID support exports the second device id as both udid and deviceId with type "9". A
        // device of type "8" exports it only as udid, also with type "9". Any other device exports
        // both ids and its own type.
        if (udidSupported) {
            respValueBundle.putString("udid", deviceInfo.getDeviceID2());
            respValueBundle.putString("deviceId", deviceInfo.getDeviceID2());
            respValueBundle.putString("deviceType", "9");
        } else if ("8".equals(deviceInfo.getDeviceType())) {
            respValueBundle.putString("udid", deviceInfo.getDeviceID2());
            respValueBundle.putString("deviceType", "9");
        } else {
            respValueBundle.putString("deviceId", deviceInfo.getDeviceID());
            respValueBundle.putString("subDeviceId", deviceInfo.getDeviceID2());
            respValueBundle.putString("deviceType", deviceInfo.getDeviceType());
        }

        respValueBundle.putString("sL", securityLevel);
        respValueBundle.putString("accountType", accountType);
        respValueBundle.putString("agrFlags", agreementFlags);
        respValueBundle.putString("fullUserAccount", fullUserAccount);
        respValueBundle.putString("countryIsoCode", countryCode);
        respValueBundle.putString("nickName", nickName);
        respValueBundle.putString("accountAnonymous", accountAnonymous);
        respValueBundle.putString("loginUserName", loginUserName);
        // An empty TOTP key is exported as "" and a non-empty one passes through
        // HnIdEncrypter.keepPlain.
        respValueBundle.putString("totpK", TextUtils.isEmpty(totpKey) ? "" : HnIdEncrypter.keepPlain(totpKey));
        respValueBundle.putString("timeStep", timeStep);
        respValueBundle.putString("uuid", uuid);
        respValueBundle.putString("homeCountry", homeCountry);
        LogX.i("LoginRequest",
                "mHomeCountry is empty ==" + TextUtils.isEmpty(homeCountry), true);
        LogX.i("LoginRequest",
                "mCountryCode is empty==" + TextUtils.isEmpty(countryCode), true);
        respValueBundle.putString("headPictureURL", headPictureUrl);
        respValueBundle.putString("flag", flag);
        respValueBundle.putString("riskfreeKey", riskfreeKey);
        respValueBundle.putBoolean("setLoginBirthdayNeedSaveAccount",
                birthdaySaveAccountNeeded);
        respValueBundle.putString("ageGroupFlag", ageGroupFlag);

        respValueBundle.putString("allowTCISToken", allowTCISToken);
        // The domain keys are added only when non-empty, so a reader must handle their absence.
        if (!TextUtils.isEmpty(getSiteDomain())) {
            respValueBundle.putString("siteDomain", getSiteDomain());
        }
        if (!TextUtils.isEmpty(getOauthDomain())) {
            respValueBundle.putString("oauthDomain", getOauthDomain());
        }
        respValueBundle.putInt("homeZone", getHomeZone());
        respValueBundle.putString("loginMethod", "10000");
        // acctExpireTime is exported only when the reply included it.
        if (!TextUtils.isEmpty(acctExpireTime)) {
            respValueBundle.putString("acctExpireTime", acctExpireTime);
        }
        respValueBundle.putString("appBrand", BaseUtil.getManufacturer());
        return respValueBundle;
    }

    @Override
    public Bundle getBasicInfo() {
        Bundle result = super.getBasicInfo();
        // resultCode and errorCode are both filled from mResultCode.
        result.putInt("resultCode", mResultCode);
        result.putInt("errorCode", mResultCode);
        result.putString("riskFlag", riskFlag);
        return result;
    }

    /**
     * 检查是否设置了锁屏密码
     *
     * @return 1 已设置 0 未设置或查询失败
     */
    public final String checkScreenLockPwd() {
        // Runs the screen-lock check through the shared thread pool and waits for its result. A
        // null result, or a missing or false flag, all give "0".
        UseCaseHandler mUseCaseHandler = new UseCaseHandler(
                UseCaseThreadPoolScheduler.getInstance());
        CheckScreenLockOn mCheckScreenLockOn = new CheckScreenLockOn();
        CheckScreenLockOn.RequestValues mRequestValues = new CheckScreenLockOn.RequestValues(0);
        BaseBundle result = mUseCaseHandler.await(mCheckScreenLockOn, mRequestValues);
        if (result == null) {
            return "0";
        }
        if (result.getBoolean("CheckScreenLockOn", false)) {
            return "1";
        }

        return "0";
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    public final void parseExtraFields(HashMap<String, String> nValuePair) {
        // These three are overwritten on every successful parse, becoming null when absent from
        // the reply.
        flag = nValuePair.get("flag");
        riskfreeKey = nValuePair.get("riskfreeKey");
        ageGroupFlag = nValuePair.get("ageGroupFlag");
        // sL and allowTCISToken change only when the reply contains them, so the values sent in
        // the request survive otherwise.
        if (nValuePair.containsKey("sL")) {
            securityLevel = nValuePair.get("sL");
        }
        if (nValuePair.containsKey("allowTCISToken")) {
            allowTCISToken = nValuePair.get("allowTCISToken");
        }

        if (nValuePair.containsKey("homeZone")) {
            // For example, with a current zone of 1, a reply of "3" sets 3. A reply of "0" is
            // ignored, and a non-numeric value is only logged. The check is skipped entirely after
            // choosing an account.
            if(!isFromChooseAccount()) {
                try {
                    int homeZone = Integer.parseInt(nValuePair.get("homeZone"));
                    // 服务端返回的归属地与当前归属地不同时，更新当前归属地
                    if (homeZone != 0 && homeZone != getHomeZone()) {
                        setHomeZone(homeZone);
                    }
                } catch (NumberFormatException e) {
                    LogX.e("LoginRequest", "rsp homeZone Exception", true);
                }
            }
        }
    
        if (nValuePair.containsKey("acctExpireTime")) {
            acctExpireTime = nValuePair.get("acctExpireTime");
        }
    }

    public final void setClientId(String clientID) {
        this.clientId = clientID;
    }


    public final void setVerifyCode(String inVCode) {
        vCode = inVCode;
    }

    public final void setVerifyAccountType(String inVCodeType) {
        vAcctType = inVCodeType;
    }

    public final void setAuthAccount(String inVerifyAccount) {
        vAcct = inVerifyAccount;
    }

    public final void setRiskToken(String riskToken) {
        this.riskToken = riskToken;
    }

    public final void setSecurityLevel(String level) {
        this.securityLevel = level;
    }

    public final void setLanguage(String lang) {
        this.language = lang;
    }

    public final void setUserAccount(String inUserAccount) {
        userAccount = inUserAccount;
    }

    public final void setAccountType(String inAccountType) {
        // smsCodeType "1" forces "2" whatever is passed in, so smsCodeType must be set first.
        if ("1".equalsIgnoreCase(smsCodeType)) {
            this.accountType = "2";
        } else {
            this.accountType = inAccountType;
        }
    }

    public final void setPassword(String inPassword) {
        password = inPassword;
    }

    public final void setAppId(String tokenType) {
        appId = tokenType;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setDeviceSecure(String deviceSecure) {
        this.deviceSecure = deviceSecure;
    }

    public final void updateAccountExistState(Context context) {
        if (HnIDMemCache.getInstance(context).getHnAccount() != null) {
            if (HnIDMemCache.getInstance(context).getHnAccount() == null) {
                accountExistState = "0";
                return;
            }

            if (userAccount == null
                    || !userAccount.equals(HnIDMemCache.getInstance(context)
                    .getHnAccount().getAccountName())) {
                accountExistState = "0";
                return;
            }
        }
        accountExistState = "1";
    }

    public final void setAnonymousLoginId(String inAnonymousLoginId) {
        anonymousLoginId = inAnonymousLoginId;
    }

    public final void setSmsCodeType(String inSmsCodeType) {
        smsCodeType = inSmsCodeType;
    }

    public final void setNetworkPlmn(int siteID, String plmn) {
        networkPlmn = plmn;
    }

    public final void setClientType(String clType) {
        this.clientType = clType;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setLoginChannel(String cn) {
        this.loginChannel = cn;
    }

    public final void setExtraFlag(String flag) {
        extraFlag = flag;
    }
}
