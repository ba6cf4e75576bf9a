/*
 * Verifies a guardian's password as a URL-encoded form. The constructor fills every request field
 * from the login data and auth data, reading the cached account and checking the screen lock while
 * it does so. urlencode then writes those fields as the body, and unUrlencode splits the reply
 * into the result fields. getBasicInfo and getResultBundle hand the outcome to the caller, so they
 * give meaningful values only after a reply has been parsed.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

/**
 * Verifies a parent (guardian) account's password (IDM/verifyAcctPassword, a URL-encoded form), with
 * the code of a second factor where the login asked for one. The reply names the account (userId,
 * country, state, masked names, age group) and, when refused, the risk flag of its error text (the
 * older version's ParentLoginVerifyRequest).
 */
public class ParentAccountVerifyRequest extends HttpRequest {
    private static final String TAG = "LoginRequest";

    private final Context context;

    /**
     * Field initializers run before the constructor body, so this URL is built before
     * setBaseParams sets the site.
     */
    private final String hostUrl = getBaseURLHttps() + "/IDM/verifyAcctPassword";

    private String userAccount;

    private String loginID;

    private String password;

    private String smsCodeType;

    private String accountType = "0";

    private String appId;

    private String mainAcctLogin;

    private String deviceSecure;

    private String reqClientType = "7";

    private String languageCode;

    private DeviceInfo deviceInfo;

    private String verifyCode;

    private String verifyAccountType;

    private String verifyUserAccount;

    private String requestFlag;

    private boolean loginUseApk;

    private String userID;

    private String upToken;

    /**
     * Also serves as the fallback when the reply's userState is read, so -2 can stay after a
     * success.
     */
    private int userState = -2;

    private String countryCode;

    /**
     * Empty until a successful reply; after one it is null if the reply lacks the key, since
     * HashMap.get gives null.
     */
    private String homeCountry = "";

    private int bindMobilePhone;

    private String accountAnonymous;

    private String phoneAnonymous;

    private String secPhoneAnonymous;

    private String ageGroupFlag;

    private String tempSt;

    private String riskFlag;

    public ParentAccountVerifyRequest(Context context, UserLoginData userLoginData, AuthData authData) {
        // Null inputs are replaced with empty objects so that the reads below don't throw; the
        // request then goes out with whatever those empty objects hold.
        if (userLoginData == null) {
            LogX.e(TAG, "LoginRequest userLoginData null", true);
            userLoginData = new UserLoginData();
        }
        if (authData == null) {
            LogX.e(TAG, "LoginRequest authData null", true);
            authData = new AuthData();
        }
        mAuthType = 0;
        this.context = context;
        setProtocalType(ProtocalType.URLType);
        // Runs the screen-lock use case and reads the cached account, both during construction.
        setBaseParams(context, userLoginData);
        verifyCode = authData.getAuthCode();
        verifyAccountType = authData.getAuthType();
        verifyUserAccount = authData.getAuthAccount();
        requestFlag = authData.getFlag();
        setLoginForThirdBind(userLoginData.isFromThirdAccAccount());
        loginUseApk = BaseUtil.isAPKByPackageName(context);
        // Each of these server codes is registered through addUIHandlerErrorCode, one call per
        // code.
        int[] uiCodes = {70002003, 70001201, 70002001, 70001104, 70002067, 70002068, 70002069, 70002072, 70002080,
            70002082, 70002081, 70012072, 70001206, 70002071, 70002039, 70002002, 70002058, 70002057, 70008804,
            70002087, 70002083, 70007022, 70007023, 70007024, 70001106, 70002004, 70007001, 70007025};
        for (int code : uiCodes) {
            addUIHandlerErrorCode(code);
        }
    }

    private void setBaseParams(Context context, UserLoginData userLoginData) {
        String tokenType = userLoginData.getReqTokenType();
        // An empty token type falls back to the account type; the result also becomes appId and
        // picks the client type.
        if (TextUtils.isEmpty(tokenType)) {
            tokenType = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        }
        String userName = userLoginData.getUserName();
        // The English locale keeps the lowercasing the same on every device language; a null name
        // stays null here and is later encoded as the text "null".
        userAccount = userName == null ? null : userName.toLowerCase(Locale.ENGLISH);
        loginID = userLoginData.getLoginID();
        smsCodeType = userLoginData.getSmsCodeType();
        // A login by SMS code sends the account as a phone number.
        accountType = "1".equalsIgnoreCase(smsCodeType) ? "2" : BaseUtil.checkAccountType(userName);
        password = userLoginData.getAnonymousPassW();
        appId = tokenType;
        // isMainAccount compares against userAccount, so this line must stay after userAccount is
        // set.
        mainAcctLogin = isMainAccount(context) ? "1" : "0";
        deviceSecure = isScreenLocked() ? "1" : "0";
        reqClientType = AppInfoUtil.getAppClientType(context, tokenType);
        boolean fromChooseAccount = userLoginData.isFromChooseAccount();
        if (fromChooseAccount) {
            setFromChooseAccount(true);
        }
        int siteId = userLoginData.getSiteID();
        // The login's site and OAuth domains are used only when the login did not come from
        // choosing an account; otherwise only the site id is set.
        if (!TextUtils.isEmpty(userLoginData.getSiteDomain()) && !fromChooseAccount) {
            setGlobalSiteId(siteId, userLoginData.getSiteDomain());
        } else {
            setGlobalSiteId(siteId);
        }
        if (!TextUtils.isEmpty(userLoginData.getOauthDomain()) && !fromChooseAccount) {
            setOauthDomain(userLoginData.getOauthDomain());
        }
        // A home zone of 0 is not passed on.
        if (userLoginData.getHomeZone() != 0) {
            setHomeZone(userLoginData.getHomeZone());
        }
        languageCode = BaseUtil.getLanguageCode(context);
        deviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteId);
    }

    /**
     * The account signed in on this device, or none: the verification is then for the main account.
     */
    private boolean isMainAccount(Context context) {
        com.hihonor.hnid.common.account.HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        return account == null || (userAccount != null && userAccount.equals(account.getAccountName()));
    }

    private boolean isScreenLocked() {
        Bundle result = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
        // A null bundle or a missing key counts as unlocked, which sends dS=0.
        return result != null && result.getBoolean("CheckScreenLockOn", false);
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context ctx) {
        return BaseUtil.getLanguageCode(ctx);
    }

    @Override
    public boolean isNeedSaveSession() {
        return true;
    }

    @Override
    public String pack() {
        return null;
    }

    @Override
    public void unPack(String content) {
        // The reply is URL-encoded: unUrlencode reads it.
    }

    @Override
    public String urlencode() {
        // The stored appId is sent only when the app is not running as the account APK and appId
        // is not empty; with loginUseApk true, HNID_APPID goes out even if an appId was given.
        String clientAppId = !loginUseApk && !TextUtils.isEmpty(appId) ? appId : HnAccountConstants.HNID_APPID;
        StringBuffer params = new StringBuffer();
        // Only the account and the password pass through encodeParam; loginID, reqClientType and
        // the other values are appended as they are.
        params.append("version=51200&accountType=").append(accountType)
                .append("&userAccount=").append(encodeParam(userAccount))
                .append("&anonymousLoginID=").append(loginID)
                .append("&password=").append(encodeParam(password))
                .append("&reqClientType=").append(reqClientType)
                .append("&appId=").append(clientAppId)
                .append("&lang=").append(languageCode)
                .append("&clientVersion=").append(BaseUtil.getClientVersion(context));
        DeviceInfo.appendDeviceInfoQueryParams(params, deviceInfo, context);
        params.append("&talkback=").append(ScreenReaderUtils.getTalkBackState(context));
        // The verification parameters are sent only when there is a code; the code is encoded only
        // for type "-2", and if encoding fails the raw code goes out.
        if (!TextUtils.isEmpty(verifyCode)) {
            String code = verifyCode;
            if ("-2".equals(verifyAccountType)) {
                try {
                    code = URLEncoder.encode(verifyCode, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogX.w(TAG, "encode verify code failed", true);
                }
            }
            params.append("&vCode=").append(code)
                    .append("&vAcT=").append(verifyAccountType)
                    .append("&vAc=").append(verifyUserAccount);
            if (!TextUtils.isEmpty(requestFlag)) {
                params.append("&flag=").append(requestFlag);
            }
        }
        // dS and mA close every body, and tcis is always sent empty.
        params.append("&dS=").append(deviceSecure).append("&mA=").append(mainAcctLogin).append("&tcis=");
        return params.toString();
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null value into "null" before encoding; on an encoding
            // failure the unencoded text is returned.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.w(TAG, "param encode error", true);
            return String.valueOf(value);
        }
    }

    @Override
    public void unUrlencode(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        HashMap<String, String> response = new HashMap<>();
        // Pairs with no value are skipped, and a pair that fails to decode is logged and dropped;
        // a repeated key keeps its last value, and only the text up to a second raw "=" is kept,
        // so "a=b=c" gives "b".
        for (String pair : input.split("&")) {
            String[] keyValue = pair.split("=");
            if (keyValue.length > 1) {
                try {
                    response.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    LogX.e(TAG, "response decode error", true);
                }
            }
        }
        // Without a resultCode the code keeps its earlier value, and that value alone decides
        // between the success and the error branch.
        if (response.containsKey("resultCode")) {
            mResultCode = NumberUtil.parseIntOrNegative(response.get("resultCode"));
        }
        // On success, the string fields come straight from the map, so any missing key leaves
        // null.
        if (mResultCode == 0) {
            userID = response.get("userID");
            upToken = response.get("upToken");
            userState = NumberUtil.parseIntOrFallback(response.get("userState"), userState);
            countryCode = response.get("countryCode");
            homeCountry = response.get("homeCountry");
            bindMobilePhone = NumberUtil.parseIntOrFallback(response.get("bindMobilePhone"), bindMobilePhone);
            accountAnonymous = response.get("accountAnonymous");
            phoneAnonymous = response.get("phoneAnonymous");
            secPhoneAnonymous = response.get("secPhoneAnonymous");
            ageGroupFlag = response.get("ageGroupFlag");
            tempSt = response.get("tmpST");
            return;
        }
        mErrorCode = mResultCode;
        if (response.containsKey("otherInfo")) {
            mOtherInfo = response.get("otherInfo");
            // The error's otherInfo is also saved in the memory cache.
            HnIDMemCache.getInstance(context).saveOtherInfo(mOtherInfo);
        }
        if (response.containsKey("errorDesc")) {
            mErrorDesc = response.get("errorDesc");
        }
        // A missing errorDesc, text that is not JSON, or JSON without riskFlag is caught here, and
        // riskFlag stays null.
        try {
            riskFlag = new JSONObject(mErrorDesc).getString("riskFlag");
        } catch (JSONException | RuntimeException e) {
            LogX.i(TAG, "no risk key", true);
        }
    }

    @Override
    public Bundle getBasicInfo() {
        Bundle bundle = super.getBasicInfo();
        bundle.putInt("resultCode", mResultCode);
        // Both keys carry mResultCode, so they hold the same value.
        bundle.putInt("errorCode", mResultCode);
        bundle.putString("riskFlag", riskFlag);
        return bundle;
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        bundle.putString("userId", userID);
        bundle.putString("upToken", upToken);
        bundle.putInt("userState", userState);
        bundle.putString("countryIsoCode", countryCode);
        bundle.putString("homeCountry", homeCountry);
        bundle.putInt("bindMobilePhone", bindMobilePhone);
        bundle.putString("accountAnonymous", accountAnonymous);
        bundle.putString("phoneAnonymous", phoneAnonymous);
        bundle.putString("secPhoneAnonymous", secPhoneAnonymous);
        bundle.putString("ageGroupFlag", ageGroupFlag);
        bundle.putString("tmpST", tempSt);
        // The manufacturer is read when the bundle is built, not taken from the reply.
        bundle.putString("appBrand", BaseUtil.getManufacturer());
        return bundle;
    }
}
