/*
 * Builds a login request that trades a temporary service token for an account session at the
 * loginByToken endpoint, then caches the resulting account. The constructor captures the caller's
 * inputs, the device info and the UUID, and urlencode turns them into the request body.
 * unUrlencode parses the response into mParseBundle and sets the result code. getResultBundle maps
 * the parsed fields onto the base result bundle, so it gives parsed data only after unUrlencode
 * has run. onRequestSuccess builds that bundle and saves the account from it.
 */
package com.hihonor.hnid.common.model.http.opengw.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.opengw.GwRequestUtils;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class UpLoginByTempSTRequest extends HttpRequest {
    private static final String TAG = "UpLoginByTempSTRequest";

    private static final String KEY_HAS_PASSWORD = "hasPassword";

    private Context mContext;

    private String mPreCode;

    private String mReqClientType;

    private String mLoginChannel;

    private String mTempServiceToken;

    private String mUserAccount;

    private String mAccountType;

    private String mAppPackageName;

    private String mHasPassword;

    private DeviceInfo mDeviceInfo;

    private String mUUID;

    private Bundle mParseBundle;

    /**
     * Sent as the scenario parameter; stays 0 unless setScenario is called before urlencode.
     */
    private int mScenario = 0;

    /**
     * Built once during field initialisation, before any constructor body runs, from the base
     * HTTPS URL.
     */
    private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/loginByToken";

    /**
     * Used as the loginMethod fallback in getResultBundle when the response has none;
     * setLoginMethod or a parsed response value replaces it.
     */
    private String mLoginMethod = "00000";

    public UpLoginByTempSTRequest(Context context, int loginChannel, String preCode, String tempServiceToken,
            String userAccount, String accountType, String appPackageName) {
        // Passes siteId 0, which the full constructor replaces with the global site id.
        this(context, loginChannel, preCode, tempServiceToken, userAccount, accountType, appPackageName, 0);
    }

    public UpLoginByTempSTRequest(Context context, int loginChannel, String preCode, String tempServiceToken,
            String userAccount, String accountType, String appPackageName, int siteId) {
        this.mContext = context;
        this.mPreCode = preCode;
        this.mReqClientType = "7";
        // The numeric channel becomes a string query value; for example 3 becomes "3".
        this.mLoginChannel = String.valueOf(loginChannel);
        this.mTempServiceToken = tempServiceToken;
        this.mUserAccount = userAccount;
        this.mAccountType = accountType;
        this.mAppPackageName = appPackageName;
        setProtocalType(ProtocalType.URLType);
        this.mAuthType = 0;
        // A site id of 0 falls back to the global site
        this.mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(this.mContext,
                siteId == 0 ? BaseUtil.getGlobalSiteId(this.mContext) : siteId);
        // Read once, so the request body and the result bundle carry the same UUID.
        this.mUUID = TerminalInfo.getUUid(context);
        setCallingPackageName(appPackageName);
    }

    @Override
    public String getHostUrl() {
        return this.mHostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        // Parsed fields are put over the base bundle; if no response was parsed, the base bundle
        // comes back without them.
        Bundle resultBundle = super.getResultBundle();
        Bundle bundle = new Bundle();
        Bundle parseBundle = this.mParseBundle;
        if (parseBundle != null) {
            // Side effect: the token is also kept in mTgc on the request.
            this.mTgc = parseBundle.getString("tgc");
            bundle.putString("token", this.mTgc);
            bundle.putString("userId", this.mParseBundle.getString("userId"));
            try {
                // A missing or non-numeric siteId makes parseInt throw; the error is logged and
                // the siteId key is left out.
                bundle.putInt("siteId", Integer.parseInt(this.mParseBundle.getString("siteId")));
            }
            catch (NumberFormatException e) {
                LogX.i("UpLoginByTempSTRequest", "siteId error", true);
            }
            // The parsed userAccount fills both userName and fullUserAccount.
            bundle.putString("userName", this.mParseBundle.getString("userAccount"));
            bundle.putString("fullUserAccount", this.mParseBundle.getString("userAccount"));
            bundle.putString("tokenType", this.mAppPackageName);
            bundle.putBoolean("isFromChooseAccount", false);
            bundle.putBoolean("isFromThirdAccount", isLoginForThirdBind());
            // With UDID support, ID2 becomes both udid and deviceId. For device type "8", ID2
            // becomes udid only. Otherwise, ID becomes deviceId, ID2 becomes subDeviceId, and the
            // device's own type is kept.
            if (TerminalInfo.isUDIDSupport(this.mContext)) {
                bundle.putString("udid", this.mDeviceInfo.getDeviceID2());
                bundle.putString("deviceId", this.mDeviceInfo.getDeviceID2());
                bundle.putString("deviceType", "9");
            }
            else if ("8".equals(this.mDeviceInfo.getDeviceType())) {
                bundle.putString("udid", this.mDeviceInfo.getDeviceID2());
                bundle.putString("deviceType", "9");
            }
            else {
                bundle.putString("deviceId", this.mDeviceInfo.getDeviceID());
                bundle.putString("subDeviceId", this.mDeviceInfo.getDeviceID2());
                bundle.putString("deviceType", this.mDeviceInfo.getDeviceType());
            }
            bundle.putString("sL", this.mParseBundle.getString("securityLevel"));
            bundle.putString("accountType", this.mParseBundle.getString("accountType"));
            bundle.putString("countryIsoCode", this.mParseBundle.getString("countryCode"));
            bundle.putString("nickName", this.mParseBundle.getString("nickName"));
            bundle.putString("accountAnonymous", this.mParseBundle.getString("accountAnonymous"));
            bundle.putString("loginUserName", this.mParseBundle.getString("loginUserName"));
            bundle.putString("uuid", this.mUUID);
            bundle.putString("homeCountry", this.mParseBundle.getString("homeCountry"));
            bundle.putString("headPictureURL", this.mParseBundle.getString("avatar"));
            // Domains are added only when non-empty, so empty values leave the keys absent.
            if (!TextUtils.isEmpty(getSiteDomain())) {
                bundle.putString("siteDomain", getSiteDomain());
            }
            if (!TextUtils.isEmpty(getOauthDomain())) {
                bundle.putString("oauthDomain", getOauthDomain());
            }
            bundle.putInt("homeZone", getHomeZone());
            bundle.putString("appBrand", BaseUtil.getManufacturer());
            String hasPassword = this.mParseBundle.getString("hasPassword");
            this.mHasPassword = hasPassword;
            // hasPwd is false only for the exact string "false"; a missing value (null) gives
            // true.
            bundle.putBoolean("hasPwd", !"false".equals(hasPassword));
            // The stored method is written back, so a later call falls back to the last value
            // seen.
            String loginMethod = this.mParseBundle.getString("loginMethod", this.mLoginMethod);
            this.mLoginMethod = loginMethod;
            bundle.putString("loginMethod", loginMethod);
        }
        resultBundle.putAll(bundle);
        return resultBundle;
    }

    @Override
    public void onRequestSuccess(Context context) {
        // Building the bundle also updates mTgc, mHasPassword and mLoginMethod before the account
        // is saved.
        Bundle resultBundle = getResultBundle();
        HnIDMemCache.getInstance(context).safeRemoveInactiveEmailBundle();
        saveAccounts(this.mContext, resultBundle);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return null;
    }

    public void setLoginMethod(String loginMethod) {
        this.mLoginMethod = loginMethod;
    }

    public void setScenario(int scenario) {
        this.mScenario = scenario;
    }

    @Override
    public void unPack(String response) throws XmlPullParserException, IOException {
    }

    @Override
    public void unUrlencode(String response) {
        // mResultCode changes only when resultCode is present and numeric; otherwise it keeps its
        // earlier value and the parse error is logged.
        this.mParseBundle = GwRequestUtils.parseResponse(response);
        Bundle bundle = this.mParseBundle;
        if (bundle != null) {
            String resultCode = bundle.getString("resultCode");
            if (!TextUtils.isEmpty(resultCode)) {
                try {
                    this.mResultCode = Integer.parseInt(resultCode);
                }
                catch (NumberFormatException e) {
                    LogX.e("UpLoginByTempSTRequest", "resultCode is not Integer", true);
                }
            }
        }
    }

    @Override
    public String urlencode() {
        LogX.i("UpLoginByTempSTRequest", "urlEnCode", true);
        StringBuffer stringBuffer = new StringBuffer();
        // The version is fixed; the other values come from the constructor fields, the device info
        // and the scenario.
        appendQueryParameter(stringBuffer, "version", "80600");
        appendQueryParameter(stringBuffer, "app", this.mAppPackageName);
        appendQueryParameter(stringBuffer, "reqClientType", this.mReqClientType);
        appendQueryParameter(stringBuffer, "loginChannel", this.mLoginChannel);
        appendQueryParameter(stringBuffer, "dvID", this.mDeviceInfo.getDeviceID());
        appendQueryParameter(stringBuffer, "dvID2", this.mDeviceInfo.getDeviceID2());
        appendQueryParameter(stringBuffer, "dvID3", this.mDeviceInfo.getDeviceID3());
        appendQueryParameter(stringBuffer, "dvT", this.mDeviceInfo.getDeviceType());
        appendQueryParameter(stringBuffer, "tmT", this.mDeviceInfo.getTerminalType());
        appendQueryParameter(stringBuffer, "tmC", this.mDeviceInfo.getTerminalCategory());
        appendQueryParameter(stringBuffer, "dvN", this.mDeviceInfo.getDeviceAliasName());
        appendQueryParameter(stringBuffer, "imsi", this.mDeviceInfo.getImsi());
        appendQueryParameter(stringBuffer, "userAccount", this.mUserAccount);
        appendQueryParameter(stringBuffer, "accountType", this.mAccountType);
        appendQueryParameter(stringBuffer, "secure", "0");
        appendQueryParameter(stringBuffer, "st", this.mTempServiceToken);
        appendQueryParameter(stringBuffer, "uuid", this.mUUID);
        appendQueryParameter(stringBuffer, "code", this.mPreCode);
        appendQueryParameter(stringBuffer, "scenario", String.valueOf(this.mScenario));
        return stringBuffer.toString();
    }

    private void saveAccounts(Context context, Bundle bundle) {
        HnAccount buildHnAccount = HnAccount.buildHnAccount(bundle);
        // An invalid account built from the bundle is dropped without an error, so nothing is
        // cached.
        if (buildHnAccount.isValidHnAccount()) {
            // The cache instance is looked up through the application context.
            HnIDMemCache.getInstance(context.getApplicationContext()).saveHnAccount(buildHnAccount, false);
        }
    }
}
