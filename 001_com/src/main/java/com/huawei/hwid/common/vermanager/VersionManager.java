/*
 * Lazily created singleton that fills the inherited setting fields once, in its constructor, and
 * serves them through the getters. Most stored values are relative paths starting with "/".
 * Several getters turn them into absolute https URLs by putting a domain from
 * SiteCountryDataManager in front, and read that domain on every call. The box-server and mobile
 * getters prefer a value from SiteCountryDataManager and fall back to the built-in one when it is
 * null or empty. Site-id arguments are ignored, and getOkHttpClient keeps the last client it built
 * in mHttpClient.
 */
package com.huawei.hwid.common.vermanager;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.network.HwIdOkHttpClient;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import g.N;

import java.io.IOException;

public final class VersionManager extends IHwVersionManager {
    public static final boolean HAS_SET_CHINA_ROM = false;
    public static final boolean IS_CHINA_ROM = true;
    public static final boolean IS_LOG_DEBUG = false;
    public static final String MY_CENTER_APPID = "YOUR_MY_CENTER_APPID";
    public static final String TAG = "ReleaseVersionManager";
    public static final boolean isTest = false;
    /**
     * Set once by getInstance and reused after that.
     */
    public static VersionManager mInstance = null;
    /**
     * Worked out once, when the class is initialized, from the core context: a test environment
     * wins over a dev environment, and the plain name is used when neither applies. Later changes
     * of environment do not update it.
     */
    public static final String appName = BaseUtil.isTestEnv(CoreApplication.getCoreBaseContext()) ? "idHonorTest"
            : BaseUtil.isDevEnv(CoreApplication.getCoreBaseContext()) ? "idHonorDev" : "idHonor";
    /**
     * Replaced on every successful getOkHttpClient call, and kept as it was when building fails.
     */
    public N mHttpClient;

    public VersionManager() {
        init();
    }

    /**
     * Both the synchronized modifier and the inner block lock VersionManager.class, so two threads
     * making the first call at once still create a single instance.
     */
    public static synchronized VersionManager getInstance() {
        VersionManager versionManager;
        synchronized (VersionManager.class) {
            if (mInstance == null) {
                mInstance = new VersionManager();
            }
            versionManager = mInstance;
        }
        return versionManager;
    }

    public String getQrUrl() {
        return this.mQrBaseUrl;
    }

    /**
     * The relative paths here are joined to a host elsewhere, and those ending in "?" expect a
     * query string to be added. The box-server value is a complete URL, and mMobile_URL is a
     * pattern, not a URL.
     */
    private void init() {
        this.logBakUrl = "/AccountServer";
        this.countrySitePropUrlForEuro = "/global_cfg_for_android_mobile_honor.xml?Version=60101";
        this.cityListPropUrl = "/globalCityList.xml?Version=60101";
        this.delUserBaseUrl = "/mobile/userCenter/delUser/index.html?";
        this.forgetByIdUrl = "/mobile/standard/resetPwd/forgetbyid.html?";
        this.noAuthCodeUrl = "/mobile/appealSelf/noAuthCode.html?";
        this.applyChangeAccountUrl = "/mobile/appealSelf/applyChangeAccount.html?";
        this.safeCenterUrl = "/securitycenter/securityCenter.html?";
        this.unfreezeAccountUrl = "/securitycenter/unfrozeAccount.html?";
        this.registerFaqUrl = "/portal/faq/";
        this.helpCenterFaqBaseUrl = "/portal/faq/helpCenterFaq.html?";
        this.stLoginUrl = "/mobile/stLogin.html?";
        this.privacyCenterUrl = "/mobile/userCenter/privacyCenter/index.html?";
        this.encounterProblemUrl = "/encounterProblems/index.html?";
        this.appKeyTencent = "YOUR_TENCENT_APP_KEY";
        this.mMoreServiceUrl = "/CAS/up/hwclient/welcome-statement/";
        this.mBOX_SERVER_URL = "https://qrlogin-test.example/oauth2/mobile/login.jsp";
        // Regular expression anchored at both ends: "[0-9]*" accepts hosts starting with "id",
        // "id1" or "id23", and the escaped dots match only a literal dot.
        this.mMobile_URL = "^https://id[0-9]*\\.account\\.example/qrcode/login\\.jsp$";
        this.mID_CAM_VERIFY_SERVER_URL = "/AMW/mobile/realNameQR.html";
        this.mCASThirdAccAuthUrl = "/thirdAcc/authorize";
        this.forgetPwdByEmergencyContactFaq = "/mobile/faq/";
        this.childManageUrl = "/mobile/children/stLogin.html?";
    }

    /**
     * On IOException the previous client is returned, or null if none was ever built; the context
     * argument plays no part.
     */
    public N getOkHttpClient(Context context, String url, int version) {
        try {
            LogX.i(TAG, "getSafeHttpClient", true);
            this.mHttpClient = HwIdOkHttpClient.getOkHttpClient(url, version, false);
        } catch (IOException ioe) {
            LogX.e(TAG, "IOException" + ioe.getClass().getSimpleName(), true);
        }
        return this.mHttpClient;
    }

    public String getBaseUrlHttps() {
        return this.baseUrlHttps;
    }

    /**
     * This getter and the siteId getters below all ignore siteId and give the same path for every
     * site.
     */
    public String getHelpCenterFaqBaseUrl(int siteId) {
        return this.helpCenterFaqBaseUrl;
    }

    public String getNoAuthCodeUrl(int siteId) {
        return this.noAuthCodeUrl;
    }

    public String getApplyChangeAccountUrl(int siteId) {
        return this.applyChangeAccountUrl;
    }

    public String getSafeCenterUrl(int siteId) {
        return this.safeCenterUrl;
    }

    public String getRegisterFaqUrl(int siteId) {
        return this.registerFaqUrl;
    }

    public String getUnfreezeAccountUrl(int siteId) {
        return this.unfreezeAccountUrl;
    }

    public String getForgetByIDUrl(int siteId) {
        return this.forgetByIdUrl;
    }

    public String getDelUserBaseUrl(int siteId) {
        return this.delUserBaseUrl;
    }

    public String getStLoginUrl(int siteId) {
        return this.stLoginUrl;
    }

    public String getPrivacyCenterUrl(int siteId) {
        return this.privacyCenterUrl;
    }

    public String getEncounterProblemBaseUrl(int siteId) {
        return this.encounterProblemUrl;
    }

    public String getMoreServiceUrl() {
        return "https://" + SiteCountryDataManager.getInstance().getMoreServerDomain() + this.mMoreServiceUrl;
    }

    public String getAppKeyTencent() {
        return this.appKeyTencent;
    }

    public String getHeadPicUrl() {
        return this.headPicUrl;
    }

    /**
     * A null or empty server value falls back to the built-in box-server URL.
     */
    public String getBoxServerUrl() {
        String boxUrl = SiteCountryDataManager.getInstance().getQrBoxServerUrl();
        if (TextUtils.isEmpty(boxUrl)) {
            return this.mBOX_SERVER_URL;
        }
        return boxUrl;
    }

    /**
     * When the server gives nothing, the fallback is the pattern set in init rather than a plain
     * URL.
     */
    public String getMobileUrl() {
        String baseUrl = SiteCountryDataManager.getInstance().getQrMobileUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return this.mMobile_URL;
        }
        return baseUrl;
    }

    public String getSNSUrl() {
        return this.mSNSUrl;
    }

    public String getIdCamVerifyServerURL() {
        return "https://" + SiteCountryDataManager.getInstance().getIDVerifyServerDomain() + this.mID_CAM_VERIFY_SERVER_URL;
    }

    /**
     * Joins the log-backup domain to "/AccountServer" on each call.
     */
    public String getLogBakUrl() {
        return "https://" + SiteCountryDataManager.getInstance().getLogBakServerDomain() + this.logBakUrl;
    }

    public String getCityListPropUrl() {
        return this.cityListPropUrl;
    }

    public String getCountrySitePropForEuro() {
        return this.countrySitePropUrlForEuro;
    }

    public String getUpAsPublicKey() {
        return "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEApTHR+vc7bBJvFrnjZJzJmRrCb9ZJlueytbLChKZ8EOCCyXNwmfTwTsvOfL+R/ly7GmCFOeIYkajAmMjiHIhfIfikvdBsIvRIw89j2Q7fGuDh3cx3hpnP3JyWE8kybhqvlfsjYyzFEem9a33T8f28OLq1uazBnwWS/7SHAAw5dLGaV02EwNe6JQZk+pjzyT7GV7hKCJq0jxCz8NVmCyuum+doBGSbsNZEIrnOAAT7AK9UdYZBkQ1K4ObB11jNHj5dGSlkJGJepxYZGKqPzyFBvg+/spOZRwlhnq4wmuqB4XuDy5I1sV714bYXwYdel68eWanc/FlnUL0hOwKF9e/bQfS+wcNrOtvjgrXBBOcz+fJNjIX8UiuH07HoHzASD0ClPtQx2gk1fbLgSae8novOcnRV2/re5jou0eav7Lu7FQeRW2eSNUzbVrPw7PqPFGDKs+vZrM7rT9oXOnLi4IJ05R5dpYnV6HAcTXUqjpDPTlAucki3QSj/OqaNsdQzuZEtAgMBAAE=";
    }

    public String getCASThirdAccAuthUrl() {
        return this.mCASThirdAccAuthUrl;
    }

    /**
     * Stores the value as given, null included, with no checks.
     */
    public void setOpenGwAuthFullUrlV2(String openGwAuthFullUrlV2) {
        this.openGwAuthFullUrlV2 = openGwAuthFullUrlV2;
    }

    public String getOpenGwAuthFullUrlV2() {
        return this.openGwAuthFullUrlV2;
    }

    public String getForgetPwdByEmergencyContactFaq() {
        return this.forgetPwdByEmergencyContactFaq;
    }

    public String getChildManageUrl() {
        return this.childManageUrl;
    }
}
