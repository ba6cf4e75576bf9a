/*
 * Abstract contract for looking up service URLs and settings. Each setting has a public string
 * field that starts empty and a matching abstract getter. Getters that take an int get a site id,
 * named siteId in VersionManager, so values may vary by site. Implementations also supply an HTTP
 * client of type N, a public key text and a writable open-gateway URL.
 */
package com.huawei.hwid.common.vermanager;

import android.content.Context;

import g.N;

public abstract class IHwVersionManager {
    public static final int MAX_GLOBAL_SITEID = 999;
    public static final int MIN_GLOBAL_SITEID = 1;
    /**
     * All fields start as empty strings rather than null, so a getter that returns a field its
     * subclass never assigns gives an empty string.
     */
    public String appKeyTencent = "";
    public String applyChangeAccountUrl = "";
    public String baseUrlHttps = "";
    public String childManageUrl = "";
    public String cityListPropUrl = "";
    public String countrySitePropUrlForEuro = "";
    public String delUserBaseUrl = "";
    public String encounterProblemUrl = "";
    public String forgetByIdUrl = "";
    public String forgetPwdByEmergencyContactFaq = "";
    public String headPicUrl = "";
    public String helpCenterFaqBaseUrl = "";
    public String logBakUrl = "";
    public String mBOX_SERVER_URL = "";
    public String mCASThirdAccAuthUrl = "";
    public String mID_CAM_VERIFY_SERVER_URL = "";
    public String mMobile_URL = "";
    public String mMoreServiceUrl = "";
    public String mQrBaseUrl = "";
    public String mSNSUrl = "";
    public String noAuthCodeUrl = "";
    public String openGwAuthFullUrlV2 = "";
    public String privacyCenterUrl = "";
    public String registerFaqUrl = "";
    public String safeCenterUrl = "";
    public String stLoginUrl = "";
    public String unfreezeAccountUrl = "";

    public abstract String getAppKeyTencent();

    /**
     * VersionManager names this int siteId and returns the same path whatever its value.
     */
    public abstract String getApplyChangeAccountUrl(int i);

    public abstract String getBaseUrlHttps();

    public abstract String getBoxServerUrl();

    public abstract String getCASThirdAccAuthUrl();

    public abstract String getChildManageUrl();

    public abstract String getCityListPropUrl();

    public abstract String getCountrySitePropForEuro();

    public abstract String getDelUserBaseUrl(int i);

    public abstract String getEncounterProblemBaseUrl(int i);

    public abstract String getForgetByIDUrl(int i);

    public abstract String getForgetPwdByEmergencyContactFaq();

    public abstract String getHeadPicUrl();

    public abstract String getHelpCenterFaqBaseUrl(int i);

    public abstract String getIdCamVerifyServerURL();

    public abstract String getLogBakUrl();

    public abstract String getMobileUrl();

    public abstract String getMoreServiceUrl();

    public abstract String getNoAuthCodeUrl(int i);

    /**
     * Builds and returns an N from the given URL and the int; VersionManager passes both to
     * HwIdOkHttpClient.
     */
    public abstract N getOkHttpClient(Context context, String url, int i);

    public abstract String getOpenGwAuthFullUrlV2();

    public abstract String getPrivacyCenterUrl(int i);

    public abstract String getQrUrl();

    public abstract String getRegisterFaqUrl(int i);

    public abstract String getSNSUrl();

    public abstract String getSafeCenterUrl(int i);

    public abstract String getStLoginUrl(int i);

    public abstract String getUnfreezeAccountUrl(int i);

    public abstract String getUpAsPublicKey();

    /**
     * The only setter declared; its value is read back through getOpenGwAuthFullUrlV2.
     */
    public abstract void setOpenGwAuthFullUrlV2(String openGwAuthFullUrlV2);
}
