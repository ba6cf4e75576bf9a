package com.hihonor.hnid.common.vermanager;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.network.HnIdOkHttpClient;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import okhttp3.OkHttpClient;

public final class VersionManager extends IHnVersionManager {
    public static final String MY_CENTER_APPID = "YOUR_MY_CENTER_APPID";
    private static final String TAG = "ReleaseVersionManager";
    /**
     * Computed once when the class loads, from the core base context, so a later environment
     * change does not alter it.
     */
    public static final String appName = BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext()) ? "idHonorTest" : "idHonor";
    public static final boolean isShowUpdateAgreement = true;
    public static final boolean isTest = false;
    public static final boolean IS_LOG_DEBUG = false;
    public static final boolean IS_CHINA_ROM = true;
    public static final boolean HAS_SET_CHINA_ROM = false;
    private static VersionManager mInstance = null;
    /**
     * Set only by getOkHttpClient; stays null until a build succeeds.
     */
    private OkHttpClient mHttpClient;

    private VersionManager() {
        init();
    }

    /**
     * Both the method and the block take the class lock, so concurrent first calls create one
     * instance and init() runs once.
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

    /**
     * Paths are relative and callers supply scheme and host; values ending in '?' expect query
     * parameters to be appended. mSNSUrl, mQrBaseUrl, baseUrlHttps, headPicUrl and
     * openGwAuthFullUrlV2 are not set here and keep the base-class default.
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
        this.appKeyTencent = "";
        this.mMoreServiceUrl = "/CAS/up/hwclient/welcome-statement/";
        // This and mMobile_URL are regular expressions, with escaped dots and ^ or $ anchors, for
        // matching URLs rather than for loading them.
        this.mBOX_SERVER_URL = "/oauth2/mobile/login\\.jsp$";
        this.mMobile_URL = "^https://[a-z]{0,10}id[\\w-]{0,20}\\.cloud\\.hihonor\\.com/qrcode/login\\.jsp$";
        this.mID_CAM_VERIFY_SERVER_URL = "/AMW/mobile/realNameQR.html";
        this.mCASThirdAccAuthUrl = "/thirdAcc/authorize";
        this.forgetPwdByEmergencyContactFaq = "/mobile/faq/";
        this.childManageUrl = "/mobile/children/stLogin.html?";
    }

    @Override
    public String getAppKeyTencent() {
        return this.appKeyTencent;
    }

    @Override
    public String getApplyChangeAccountUrl(int id) {
        return this.applyChangeAccountUrl;
    }

    @Override
    public String getMoreServiceUrl() {
        return "https://" + SiteCountryDataManager.getInstance().getMoreServerDomain() + this.mMoreServiceUrl;
    }

    @Override
    public String getLogBakUrl() {
        return "https://" + SiteCountryDataManager.getInstance().getLogBakServerDomain() + this.logBakUrl;
    }

    @Override
    public String getNoAuthCodeUrl(int id) {
        return this.noAuthCodeUrl;
    }

    @Override
    public OkHttpClient getOkHttpClient(Context context, String pinning, int key) {
        LogX.i(TAG, "getSafeHttpClient", true);
        try {
            // An IOException leaves mHttpClient unchanged, so the caller gets the previous client,
            // or null if no build has succeeded yet.
            this.mHttpClient = HnIdOkHttpClient.getOkHttpClient(pinning, key, false);
        } catch (IOException e) {
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        }
        return this.mHttpClient;
    }

    @Override
    public String getSNSUrl() {
        return this.mSNSUrl;
    }

    @Override
    public String getRegisterFaqUrl(int id) {
        return this.registerFaqUrl;
    }

    @Override
    public String getSafeCenterUrl(int id) {
        return this.safeCenterUrl;
    }

    @Override
    public String getUnfreezeAccountUrl(int id) {
        return this.unfreezeAccountUrl;
    }

    @Override
    public String getBaseUrlHttps() {
        return this.baseUrlHttps;
    }

    /**
     * siteId selects nothing here; every site gets the same relative path, as with the other
     * int-taking getters in this class.
     */
    @Override
    public String getDelUserBaseUrl(int siteId) {
        return this.delUserBaseUrl;
    }

    @Override
    public String getForgetByIDUrl(int id) {
        return this.forgetByIdUrl;
    }

    @Override
    public String getChildManageUrl() {
        return this.childManageUrl;
    }

    @Override
    public String getQrUrl() {
        return this.mQrBaseUrl;
    }

    @Override
    public String getCityListPropUrl() {
        return this.cityListPropUrl;
    }

    @Override
    public String getCountrySitePropForEuro() {
        return this.countrySitePropUrlForEuro;
    }

    @Override
    public String getMobileUrl() {
        String tempUrl = SiteCountryDataManager.getInstance().getQrMobileUrl();
        // TextUtils.isEmpty treats null like "", so either falls back to the built-in anchored
        // pattern.
        return TextUtils.isEmpty(tempUrl) ? this.mMobile_URL : tempUrl;
    }

    @Override
    public String getBoxServerUrl() {
        String tempUrl = SiteCountryDataManager.getInstance().getQrBoxServerUrl();
        // The fallback joins a string resource with the path pattern; without a core context the
        // result is "", not null.
        if (TextUtils.isEmpty(tempUrl)) {
            Context mcontext = CoreApplication.getCoreBaseContext();
            if (mcontext == null) {
                return "";
            }
            tempUrl = mcontext.getString(R.string.honor_lf) + this.mBOX_SERVER_URL;
        }
        return tempUrl;
    }

    @Override
    public String getUpAsPublicKey() {
        // Read from resources on each call; nothing is cached.
        return BaseUtil.getString(R.string.up_as_public_key);
    }

    @Override
    public String getFamilyInvitationUrl() {
        String tempUrl = SiteCountryDataManager.getInstance().getQrFamilyShareUrl();
        if (TextUtils.isEmpty(tempUrl)) {
            // Fallback reads the family_share_qr_url resource through ApplicationContext.
            tempUrl = ApplicationContext.getInstance().getContext().getString(R.string.family_share_qr_url);
        }
        return tempUrl;
    }

    @Override
    public String getOpenGwAuthFullUrlV2() {
        return this.openGwAuthFullUrlV2;
    }

    @Override
    public String getHeadPicUrl() {
        return this.headPicUrl;
    }

    @Override
    public String getIdCamVerifyServerURL() {
        String mBaseUrl = SiteCountryDataManager.getInstance().getIDVerifyServerDomain();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://");
        stringBuilder.append(mBaseUrl);
        stringBuilder.append(this.mID_CAM_VERIFY_SERVER_URL);
        return stringBuilder.toString();
    }

    @Override
    public String getCASThirdAccAuthUrl() {
        return this.mCASThirdAccAuthUrl;
    }

    @Override
    public String getStLoginUrl(int siteId) {
        return this.stLoginUrl;
    }

    @Override
    public String getPrivacyCenterUrl(int siteId) {
        return this.privacyCenterUrl;
    }

    @Override
    public String getEncounterProblemBaseUrl(int siteId) {
        return this.encounterProblemUrl;
    }

    @Override
    public void setOpenGwAuthFullUrlV2(String url) {
        // Stores the value as given, null included, and getOpenGwAuthFullUrlV2 returns it
        // unchanged.
        this.openGwAuthFullUrlV2 = url;
    }

    @Override
    public String getHelpCenterFaqBaseUrl(int id) {
        return this.helpCenterFaqBaseUrl;
    }

    @Override
    public String getForgetPwdByEmergencyContactFaq() {
        return this.forgetPwdByEmergencyContactFaq;
    }
}
