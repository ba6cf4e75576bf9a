/*
 * Builds and handles an SMS-code login request. The constructor fills fields from the device, the
 * account memory cache and an optional request bundle. urlencode joins those fields into an
 * ampersand-separated key=value body for the URL that getHostUrl returns, and unUrlencode parses
 * the key=value response into either result fields or error fields. After success,
 * onRequestSuccess passes the Bundle built by getResultBundle to saveAccounts, which either stores
 * the account or only caches it while agreement or birthday steps are pending. Fields are public
 * and mutable, so setters called after construction change what the next urlencode writes.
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class LoginBySMSRequest extends HttpRequest {
    /**
     * Set to "1" or "0" by updateAccountMatch during construction and sent as the mA parameter.
     */
    public String accountMatched;
    /**
     * Default "0"; replaced in setAccountType, which forces "2" whenever smsCodeType is "1".
     */
    public String accountType = "0";
    public boolean apkFlag = true;
    public String ageGroupFlag;
    public String agrFlags;
    public String clientId;
    public String clientType = "7";
    public String countryCode;
    public DeviceInfo deviceInfo;
    /**
     * Holds "1" when checkScreenLockPwd found a screen lock and "0" otherwise; sent as dS.
     */
    public String deviceSecure;
    public String devicePlmn;
    /**
     * Replaced by the response's flag value; saveAccounts reads it back from the result bundle to
     * decide whether a birthday must still be set.
     */
    public String flag = "";
    public String fullUserAccount;
    public String hasPasswordFlag;
    public String headPictureUrl = "";
    public String homeCountry = "";
    public String idCardCode;
    public String langCode;
    public String loginChannel;
    public String loginUserName;
    /**
     * Evaluated once as a field initializer, so before the constructor body and before
     * setRequestDomain applies a site domain; nothing in this class recomputes it.
     */
    public String loginUrl = getBaseURLHttps() + "/IDM/loginBySMS";
    /**
     * Set to true only by saveAccounts, when no agreement update is needed but a birthday still
     * must be set; exported as setLoginBirthdayNeedSaveAccount.
     */
    public boolean needSaveBirthdayAccount = false;
    public String osVersion;
    public String realName;
    public String riskFlag;
    public String riskToken = "";
    public String riskfreeKey = "";
    public String securityLevel;
    public String smsCode;
    public String smsCodeType;
    public String terminalAlias;
    public String thirdFactorType;
    public String thirdFactorValue;
    public String timeStep;
    public String tokenType;
    public String totpKey;
    public String userAccount;
    /**
     * Stays at -2 unless a successful response carries a parsable userState.
     */
    public int userState = -2;
    public String userId;
    /**
     * Chooses which device identifiers getResultBundle exports.
     */
    public boolean udidSupported;
    public String uuid;
    public String verifyResult;
    public String weakPwdFlag;

    public final int getUserState() {
        return this.userState;
    }

    /**
     * Reads homeZone from the parsed response; an absent key leaves the zone untouched. Example:
     * "3" with a current zone of 1 calls setHomeZone(3), while "0" or the current value changes
     * nothing. Non-numeric text is logged and ignored.
     */
    public final void parseHomeZone(HashMap<String, String> result) {
        if (result.containsKey("homeZone")) {
            try {
                int homeZone = Integer.parseInt(result.get("homeZone"));
                if (homeZone != 0 && homeZone != getHomeZone()) {
                    setHomeZone(homeZone);
                }
            } catch (NumberFormatException e) {
                LogX.e("LoginBySMSRequest", "pares homeZone error.", true);
            }
        }
    }

    /**
     * Registers each listed server code with addUIHandlerErrorCode; it is called once from the
     * constructor.
     */
    public final void addUiErrorCodes() {
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002407);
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
        addUIHandlerErrorCode(70002402);
    }

    /**
     * Runs the CheckScreenLockOn use case through UseCaseHandler.await and reads the flag from the
     * returned Bundle. A null Bundle or a missing or false flag all yield "0".
     */
    public final String checkScreenLockPwd() {
        BaseBundle result = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        return result != null && result.getBoolean("CheckScreenLockOn", false) ? "1" : "0";
    }

    /**
     * Must run before urlencode and getResultBundle, both of which use deviceInfo;
     * setRequestDomain calls it as its last step.
     */
    public final void initDeviceInfo(Context context, int siteId) {
        LogX.i("LoginBySMSRequest", "initDeviceInfo.", true);
        this.deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteId);
    }

    /**
     * Returns true only when the account was saved for good. The account is built and marked
     * phone-verified before accountInfo is checked. When accountInfo is non-null and the account
     * is valid, the agreement state is first persisted. The result is true only if neither an
     * agreement update nor a birthday is needed. Every false outcome caches the account instead
     * and, when accountInfo exists, caches its countryIsoCode site info.
     */
    public final boolean saveAccounts(Context context, Bundle accountInfo) {
        LogX.i("LoginBySMSRequest", "enter saveAccounts", true);
        boolean result = false;
        HnAccount account = HnAccount.buildHnAccount(accountInfo);
        account.setPhoneVerified();
        if (accountInfo != null && account.isValidHnAccount()) {
            String agreeFlag = accountInfo.getString("agrFlags");
            boolean bNeedUpdate = BaseUtil.isCommonAgreeNeedUpdate(agreeFlag, account.getIsoCountryCode(), true);
            updateSpAgreeState(bNeedUpdate);
            boolean needSetBirthday = BaseUtil.isNeedSetBirthdayLoginBySMS(accountInfo.getString("flag"));
            // This repeats the bNeedUpdate check. When an agreement update is needed, result stays
            // false and needSaveBirthdayAccount is not touched.
            if (!BaseUtil.isCommonAgreeNeedUpdate(agreeFlag, account.getIsoCountryCode(), true)) {
                if (!needSetBirthday) {
                    result = true;
                } else {
                    this.needSaveBirthdayAccount = true;
                }
            }
            if (result) {
                HnIDMemCache.getInstance(context.getApplicationContext()).saveHnAccount(account, false);
            }
        }
        // This branch covers a null accountInfo, an invalid account, a pending agreement update
        // and a pending birthday.
        if (!result) {
            HnIDMemCache.getInstance(context.getApplicationContext()).setCachedHnAccount(account);
            if (accountInfo != null) {
                SiteCountryUtils.getInstance(context).saveCachedSiteCountryInfo(accountInfo.getString("countryIsoCode"));
            }
        }
        return result;
    }

    /**
     * The steps run in this order for a reason. smsCodeType is assigned before initRequestFields
     * because setAccountType, called inside it, reads smsCodeType. mRequestTokenType keeps the raw
     * token type, while initRequestFields may map it before storing it in tokenType. The slNumber
     * argument arrives as the securityLevel parameter. reqAccount must be non-null, since it is
     * lowercased there.
     */
    public LoginBySMSRequest(Context context, String reqAccount, String reqTokenType, String reqSmsCode, String clientId, String thirdFactorType, String thirdFactorValue, String smsCodeType, String slNumber, Bundle requestBundle) {
        this.mAuthType = 0;
        this.smsCodeType = smsCodeType;
        this.udidSupported = TerminalInfo.isUDIDSupport(context);
        this.mRequestTokenType = reqTokenType;
        setProtocalType(HttpRequest.ProtocalType.URLType);
        initRequestFields(context, reqAccount, reqTokenType, reqSmsCode, clientId, thirdFactorType, thirdFactorValue, slNumber, requestBundle);
        addUiErrorCodes();
        setApkFlag(BaseUtil.isAPKByPackageName(context));
        // Stores an empty push token through PushCaseManager each time a request is constructed.
        PushCaseManager.getInstance().savePushToken("");
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    /**
     * Splits the body on '&' and then on '='. A piece without '=' or with nothing after it is
     * skipped, and only the text between the first and second '=' becomes the value. A failed
     * decode stores null for that key. paramsKey ends as the key of the last stored pair, so its
     * value becomes the error description. Example:
     * "resultCode=5&errorDesc=%7B%22riskFlag%22%3A%221%22%7D" sets mErrorCode to 5 and riskFlag to
     * "1".
     */
    @Override
    public void unUrlencode(String originBody) {
        if (!TextUtils.isEmpty(originBody)) {
            String[] body = originBody.split("&");
            String paramsKey = "";
            HashMap<String, String> result = new HashMap<>();
            for (String param : body) {
                String[] paramSplit = param.split("=");
                String value = null;
                if (paramSplit.length > 1) {
                    try {
                        value = URLDecoder.decode(paramSplit[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        LogX.e("LoginBySMSRequest", "response decode error", true);
                    }
                    result.put(paramSplit[0], value);
                    paramsKey = paramSplit[0];
                }
            }
            if (result.containsKey("resultCode")) {
                // A non-numeric code becomes -1 and so takes the error path. If resultCode is
                // absent, mResultCode keeps its earlier value.
                this.mResultCode = NumberUtil.parseIntOrFallback(result.get("resultCode"), -1);
            }
            if (this.mResultCode == 0) {
                this.userId = result.get("userID");
                this.mTgc = result.get("TGC");
                this.weakPwdFlag = result.get("weakPwdFlag");
                this.agrFlags = result.get("agrFlags");
                String siteIdStr = result.get("siteID");
                try {
                    // A missing siteID makes parseInt(null) throw; the exception is caught and the
                    // global site id stays unchanged.
                    setGlobalSiteId(Integer.parseInt(siteIdStr));
                } catch (Exception e) {
                    LogX.e("LoginBySMSRequest", "pares siteId", true);
                }
                String strUserStatue = result.get("userState");
                try {
                    // A missing or non-numeric userState leaves the default -2.
                    this.userState = Integer.parseInt(strUserStatue);
                } catch (Exception e) {
                    LogX.e("LoginBySMSRequest", "pares mUserState err", true);
                }
                this.realName = result.get("realName");
                this.idCardCode = result.get("idCardCode");
                this.verifyResult = result.get("verifyResult");
                this.totpKey = result.get("totpK");
                this.timeStep = result.get("timeStep");
                String userAccountParam = result.get("userAccount");
                this.fullUserAccount = userAccountParam;
                // fullUserAccount always takes the response value, even null, but userAccount is
                // replaced only by non-empty text. Otherwise the account sent in the request is
                // kept for getResultBundle.
                if (!TextUtils.isEmpty(userAccountParam)) {
                    this.userAccount = this.fullUserAccount;
                }
                this.loginUserName = result.get("loginUserName");
                this.countryCode = result.get("countryCode");
                this.homeCountry = result.get("homeCountry");
                this.headPictureUrl = result.get("headPictureURL");
                this.riskfreeKey = result.get("riskfreeKey");
                this.flag = result.get("flag");
                this.ageGroupFlag = result.get("ageGroupFlag");
                this.securityLevel = result.get("sL");
                this.hasPasswordFlag = result.get("hasPassword");
                parseHomeZone(result);
                return;
            }
            // On failure errorCode mirrors resultCode, and the description is the value of the
            // last key=value pair in the body.
            this.mErrorCode = this.mResultCode;
            this.mErrorDesc = result.get(paramsKey);
            if (TextUtils.isEmpty(this.mErrorDesc)) {
                LogX.i("LoginBySMSRequest", "Errordesc is empty!", true);
                return;
            }
            LogX.v("LoginBySMSRequest", "mErrorCode:" + this.mErrorCode, true);
            try {
                // riskFlag is set only when the description is a JSON object with a riskFlag
                // entry. Otherwise it stays at its previous value, null on a new request.
                this.riskFlag = new JSONObject(this.mErrorDesc).getString("riskFlag");
            } catch (JSONException e) {
                LogX.i("LoginBySMSRequest", "no risk key", true);
            }
        }
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }

    /**
     * The parameter order is fixed, and values are appended as they are, so a null field is
     * written as the text null. app is the fixed account app id when apkFlag is set or tokenType
     * is empty; otherwise it is tokenType. Example start: "ver=80600&acT=0&ac=user1&sL=1&...".
     */
    @Override
    public String urlencode() {
        LogX.i("LoginBySMSRequest", "urlencode begin", true);
        String appId = (this.apkFlag || TextUtils.isEmpty(this.tokenType)) ? HnAccountConstants.HNID_APPID : this.tokenType;
        StringBuffer buff = new StringBuffer();
        buff.append("ver");
        buff.append("=");
        buff.append("80600");
        buff.append("&");
        buff.append("acT");
        buff.append("=");
        buff.append(this.accountType);
        buff.append("&");
        buff.append("ac");
        buff.append("=");
        buff.append(this.userAccount);
        buff.append("&");
        buff.append("sL");
        buff.append("=");
        buff.append(this.securityLevel);
        buff.append("&");
        buff.append("uL");
        buff.append("=");
        buff.append(this.mUpDateLevel);
        buff.append("&");
        buff.append("tmT");
        buff.append("=");
        buff.append(TerminalInfo.getTerminalType());
        buff.append("&");
        buff.append("clT");
        buff.append("=");
        buff.append(this.clientType);
        buff.append("&");
        buff.append("cn");
        buff.append("=");
        buff.append(this.loginChannel);
        buff.append("&");
        buff.append("os");
        buff.append("=");
        buff.append(this.osVersion);
        buff.append("&");
        buff.append("pl");
        buff.append("=");
        buff.append(this.devicePlmn);
        buff.append("&");
        buff.append("app");
        buff.append("=");
        buff.append(appId);
        buff.append("&");
        buff.append("dvN");
        buff.append("=");
        buff.append(this.terminalAlias);
        buff.append("&");
        buff.append("uuid");
        buff.append("=");
        buff.append(HnIdEncrypter.keepRaw(this.uuid));
        buff.append("&");
        buff.append("lang");
        buff.append("=");
        buff.append(this.langCode);
        buff.append("&");
        buff.append("cliID");
        buff.append("=");
        buff.append(this.clientId);
        buff.append("&");
        buff.append("smsCodeType");
        buff.append("=");
        buff.append(this.smsCodeType);
        // imsi is added only when SimChangeUtil returns non-empty text.
        String imsi = SimChangeUtil.getImsi();
        if (!TextUtils.isEmpty(imsi)) {
            buff.append("&");
            buff.append("imsi");
            buff.append("=");
            buff.append(imsi);
        }
        // The device parameters are inserted at this point, between imsi and dS.
        DeviceInfo.appendDeviceInfoQueryParams(buff, this.deviceInfo, ApplicationContext.getInstance().getContext());
        buff.append("&");
        buff.append("dS");
        buff.append("=");
        buff.append(this.deviceSecure);
        buff.append("&");
        buff.append("mA");
        buff.append("=");
        buff.append(this.accountMatched);
        buff.append("&");
        buff.append("sms");
        buff.append("=");
        buff.append(this.smsCode);
        // tfT and tfV are sent as a pair, and only when both are non-empty.
        if (!TextUtils.isEmpty(this.thirdFactorType) && !TextUtils.isEmpty(this.thirdFactorValue)) {
            buff.append("&");
            buff.append("tfT");
            buff.append("=");
            buff.append(this.thirdFactorType);
            buff.append("&");
            buff.append("tfV");
            buff.append("=");
            buff.append(this.thirdFactorValue);
        }
        buff.append("&");
        buff.append("riskToken");
        buff.append("=");
        buff.append(this.riskToken);
        BaseBundle requestInfo = new Bundle();
        requestInfo.putString("acT", this.accountType);
        requestInfo.putString("clT", this.clientType);
        requestInfo.putString("cn", this.loginChannel);
        requestInfo.putString("os", this.osVersion);
        return buff.toString();
    }

    @Override
    public String getHostUrl() {
        return this.loginUrl;
    }

    public final void setApkFlag(boolean apkFlag) {
        this.apkFlag = apkFlag;
    }

    @Override
    public String getAccountType() {
        return this.accountType;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Example: with smsCodeType "1" or "1" in any case, a call with "0" still stores "2". Any
     * other smsCodeType stores the argument.
     */
    public final void setAccountType(String accountType) {
        if ("1".equalsIgnoreCase(this.smsCodeType)) {
            this.accountType = "2";
        } else {
            this.accountType = accountType;
        }
    }

    /**
     * Adds mResultCode under both resultCode and errorCode, along with riskFlag, to the superclass
     * bundle.
     */
    @Override
    public Bundle getBasicInfo() {
        Bundle basicInfo = super.getBasicInfo();
        basicInfo.putInt("resultCode", this.mResultCode);
        basicInfo.putInt("errorCode", this.mResultCode);
        basicInfo.putString("riskFlag", this.riskFlag);
        return basicInfo;
    }

    /**
     * deviceInfo must be set, which the constructor ensures. When the UDID is supported, udid and
     * deviceId both carry DeviceID2 with type "9". Otherwise, device type "8" exports only udid
     * with type "9", and any other type exports deviceId, its own type and DeviceID2 as
     * subDeviceId.
     */
    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        bundle.putString("token", this.mTgc);
        bundle.putString("userId", this.userId);
        bundle.putString("weakPwdFlag", this.weakPwdFlag);
        bundle.putString("userName", this.userAccount);
        bundle.putString("tokenType", this.tokenType);
        bundle.putInt("siteId", getGlobalSiteId());
        bundle.putInt("userState", getUserState());
        bundle.putString("realName", this.realName);
        bundle.putString("idCardCode", this.idCardCode);
        bundle.putString("verifyResult", this.verifyResult);
        if (this.udidSupported) {
            bundle.putString("udid", this.deviceInfo.getDeviceID2());
            bundle.putString("deviceId", this.deviceInfo.getDeviceID2());
            bundle.putString("deviceType", "9");
        } else if ("8".equals(this.deviceInfo.getDeviceType())) {
            bundle.putString("udid", this.deviceInfo.getDeviceID2());
            bundle.putString("deviceType", "9");
        } else {
            bundle.putString("deviceId", this.deviceInfo.getDeviceID());
            bundle.putString("deviceType", this.deviceInfo.getDeviceType());
            bundle.putString("subDeviceId", this.deviceInfo.getDeviceID2());
        }
        bundle.putString("accountType", this.accountType);
        bundle.putString("agrFlags", this.agrFlags);
        bundle.putString("loginUserName", this.loginUserName);
        // An empty TOTP key is exported as ""; otherwise it passes through
        // HnIdEncrypter.keepPlain.
        bundle.putString("totpK", TextUtils.isEmpty(this.totpKey) ? "" : HnIdEncrypter.keepPlain(this.totpKey));
        bundle.putString("fullUserAccount", this.fullUserAccount);
        bundle.putString("countryIsoCode", this.countryCode);
        bundle.putString("homeCountry", this.homeCountry);
        bundle.putString("headPictureURL", this.headPictureUrl);
        bundle.putString("timeStep", this.timeStep);
        bundle.putString("uuid", this.uuid);
        bundle.putString("riskfreeKey", this.riskfreeKey);
        bundle.putString("flag", this.flag);
        bundle.putBoolean("setLoginBirthdayNeedSaveAccount", this.needSaveBirthdayAccount);
        bundle.putString("ageGroupFlag", this.ageGroupFlag);
        bundle.putString("siteDomain", getSiteDomain());
        bundle.putString("oauthDomain", getOauthDomain());
        bundle.putInt("homeZone", getHomeZone());
        bundle.putString("appBrand", BaseUtil.getManufacturer());
        // hasPwd is false only for the exact text "false"; null or any other value gives true.
        bundle.putBoolean("hasPwd", !"false".equals(this.hasPasswordFlag));
        bundle.putString("loginMethod", "01000");
        // An empty security level is stored back as "1" on the field itself, so a later urlencode
        // also sends "1".
        if (TextUtils.isEmpty(this.securityLevel)) {
            this.securityLevel = "1";
        }
        bundle.putString("sL", this.securityLevel);
        return bundle;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    public final void setTerminalAlias(String terminalAlias) {
        this.terminalAlias = terminalAlias;
    }

    public final void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * The cleanup and the saving of verifyResult always run. Accounts are saved unless the login
     * is for a third-party bind. getResultBundle is built before saveAccounts runs, so its
     * setLoginBirthdayNeedSaveAccount still holds the earlier value.
     */
    @Override
    public void onRequestSuccess(Context context) {
        HnIDMemCache.getInstance(context).safeRemoveInactiveEmailBundle();
        HnIDMemCache.getInstance(context).saveVerifyResult(this.verifyResult);
        if (!isLoginForThirdBind() && saveAccounts(context, getResultBundle())) {
            LogX.i("LoginBySMSRequest", "account is saved.", true);
        }
    }

    public final void setRiskToken(String riskToken) {
        this.riskToken = riskToken;
    }

    public final void setDeviceSecure(String deviceSecure) {
        this.deviceSecure = deviceSecure;
    }

    public final void setDevicePlmn(String devicePlmn) {
        this.devicePlmn = devicePlmn;
    }

    public final void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public final void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public final void setLanguageCode(String langCode) {
        this.langCode = langCode;
    }

    public final void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public final void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setThirdFactorType(String thirdFactorType) {
        this.thirdFactorType = thirdFactorType;
    }

    public void setThirdFactorValue(String thirdFactorValue) {
        this.thirdFactorValue = thirdFactorValue;
    }

    /**
     * The order matters here. userAccount is lowercased before updateAccountMatch compares it,
     * while accountType is derived from the original-case reqAccount. The appId argument is the
     * token type. The requestTokenType that tokenType stores also selects the channel and the
     * client type. setRequestDomain runs last and sets clientId, devicePlmn, langCode and
     * deviceInfo.
     */
    public final void initRequestFields(Context context, String reqAccount, String appId, String reqSmsCode, String clientId, String thirdFactorType, String thirdFactorValue, String securityLevel, Bundle requestBundle) {
        String requestTokenType = appId;
        // The cloud auth token type is sent as the account type instead.
        if (HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equalsIgnoreCase(requestTokenType)) {
            requestTokenType = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        }
        setTerminalAlias(TerminalInfo.getTerminalAliaName(context));
        setTokenType(requestTokenType);
        setDeviceSecure(checkScreenLockPwd());
        setUserAccount(reqAccount.toLowerCase(Locale.ENGLISH));
        updateAccountMatch(context);
        setAccountType(BaseUtil.checkAccountType(reqAccount));
        setUuid(TerminalInfo.getUUid(context));
        setSmsCode(reqSmsCode);
        setOsVersion(TerminalInfo.getAndroidOsVersion());
        setThirdFactorType(thirdFactorType);
        setThirdFactorValue(thirdFactorValue);
        setSecurityLevel(securityLevel);
        // The OOBE channel overrides any bundle value. With no bundle outside OOBE, loginChannel
        // stays null.
        if (DataAnalyseUtil.isFromOOBE()) {
            setLoginChannel("8000000");
        } else if (requestBundle != null) {
            String strLoginChannel = requestBundle.getString("loginChannel");
            // An empty channel or "0" counts as unset and falls back to the app's own channel for
            // this token type.
            if (TextUtils.isEmpty(strLoginChannel) || "0".equals(strLoginChannel)) {
                setLoginChannel(AppInfoUtil.getAppChannel(context, requestTokenType));
            } else {
                setLoginChannel(strLoginChannel);
            }
        }
        if (requestBundle != null) {
            // A bundle without riskToken replaces the "" default with null.
            setRiskToken(requestBundle.getString("riskToken"));
        }
        boolean isEmpty = TextUtils.isEmpty(this.riskToken);
        LogX.i("LoginBySMSRequest", "LoginBySMSRequest, riskToken is null: " + isEmpty, true);
        setClientType(AppInfoUtil.getAppClientType(context, requestTokenType));
        setRequestDomain(requestBundle, context);
    }

    /**
     * Without a bundle, siteId is 0 and no domain, zone or client id is applied. siteDomain picks
     * the two-argument setGlobalSiteId; oauthDomain and homeZone are applied only when non-empty
     * or non-zero. clientId is taken only from KEY_APP_ID here.
     */
    public final void setRequestDomain(Bundle bundle, Context context) {
        LogX.i("LoginBySMSRequest", "setRequestDomain start.", true);
        int siteId = 0;
        if (bundle != null) {
            siteId = bundle.getInt("siteId");
            String siteDomain = bundle.getString("siteDomain");
            String oauthDomain = bundle.getString("oauthDomain");
            int homeZone = bundle.getInt("homeZone", 0);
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
            setClientId(bundle.getString("KEY_APP_ID"));
        }
        // countryCode is still null at construction time, because only unUrlencode fills it.
        setDevicePlmn(TerminalInfo.getDevicePLMN(context, -999, siteId, this.countryCode));
        setLanguageCode(BaseUtil.getLanguageCode(context));
        initDeviceInfo(context, siteId);
    }

    /**
     * accountMatched is "1" when no account is cached, or when the cached account name equals
     * userAccount exactly; otherwise it is "0". Example: cached "User1" and request "User1"
     * lowercase to "user1", which does not equal "User1", so the result is "0".
     */
    public final void updateAccountMatch(Context context) {
        if (HnIDMemCache.getInstance(context).getHnAccount() != null) {
            if (HnIDMemCache.getInstance(context).getHnAccount() == null) {
                this.accountMatched = "0";
                return;
            }
            String account = this.userAccount;
            if (account == null || !account.equals(HnIDMemCache.getInstance(context).getHnAccount().getAccountName())) {
                this.accountMatched = "0";
                return;
            }
        }
        this.accountMatched = "1";
    }

    /**
     * Writes agreeState "1" when an agreement update is needed. Otherwise it first clears the
     * user's stored agreement choice and writes "0". Either value is persisted as JSON under
     * key_agree_info_v1.
     */
    public final void updateSpAgreeState(boolean bNeedUpdate) {
        LogX.i("LoginBySMSRequest", "enter updateSPAgreeState", true);
        String agreeState = "1";
        if (!bNeedUpdate) {
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).clearUserChooseAgreementTag();
            agreeState = "0";
        }
        LogX.i("LoginBySMSRequest", "update Local, agreeState = " + agreeState, true);
        PersistentPreferenceDataHelper.getInstance().saveString2File(ApplicationContext.getInstance().getContext(), "0", "key_agree_info_v1", AgreeStateUtil.buildAgreeStateJson(agreeState));
    }
}
