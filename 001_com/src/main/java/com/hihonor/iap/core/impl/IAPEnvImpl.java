/*
 * Decides which backend environment and region the in-app payment client talks to, and supplies
 * the matching URLs and the cached service status. reset picks an environment from the IGrs env
 * flag, the debug setting and the stored EnvConfig, then fills drUrls through setProEnv, setDevEnv
 * or setTestEnv. getCountryUrl later maps a country code to one of those five URLs. getSerCountry
 * resolves the country, which drives the region checks, the base URL lookup and the IPS URL that
 * loadIpsBaseUrl caches in IpsConfig until reset clears it. checkEnv reuses a status stored in
 * MmkvStore for up to 24 hours; otherwise requestEnvStatus fetches it and writes it back.
 */
package com.hihonor.iap.core.impl;

import retrofit2.Response;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.UserInfo2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.LocalConfig;
import com.hihonor.iap.core.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.env.EnvConfig;
import com.hihonor.iap.core.env.EnvConfigManager;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.IpsConfig;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class IAPEnvImpl implements IAPEnv {
    public static final String PRO_WITH_DEBUG = "PRO_WITH_DEBUG";

    public static final String TEST_WITH_RELEASE = "TEST_WITH_RELEASE";

    /**
     * Reassigned on every reset. The gray and IPS lookups read it, and the set*Env methods write
     * its currentEnv, so it must be assigned before any of them run.
     */
    public volatile EnvConfig envConfig;

    /**
     * Loaded once, on the first reset, and kept afterwards; it supplies every preset DR and IPS
     * URL.
     */
    public LocalConfig localConfig;

    /**
     * Environment name chosen by reset. It can differ from envConfig.currentEnv, because
     * setTestEnv rewrites that field to "test" for an unknown name while this one keeps the name
     * reset read.
     */
    public String currentEnv;

    /**
     * Holds one URL per region key. setProEnv, setDevEnv and setTestEnv each overwrite all five
     * entries, and getCountryUrl reads them.
     */
    public final HashMap<DR, String> drUrls = new HashMap<>();

    /**
     * Runs reset with isFirst true, so the stored token is kept and the environment and DR URLs
     * are ready before any getter is used.
     */
    public IAPEnvImpl() {
        reset(true);
        IapLogUtils.printlnInfo("IAPEnvImpl", "Env reset");
    }

    @Override
    @Nullable
    public EnvConfig getEnvConfig() {
        return this.envConfig;
    }

    @Override
    @Nullable
    public LocalConfig getLocalConfig() {
        return this.localConfig;
    }

    @Override
    public String getBaseUrl() {
        // Resolves the root address for the current country; the three-argument overload sets the
        // lookup order.
        return getBaseUrl(this.getSerCountry(), "com.hihonor.iap.core",
                "ROOT");
    }

    /**
     * Falls back to the resolved country when given none, upper-cases it with Locale.ROOT, and
     * checks the five region sets in order, so a code present in two sets takes the first match. A
     * code in none of them returns an empty string; otherwise the result is whatever drUrls holds
     * for that key.
     */
    public final String getCountryUrl(String serCountry) {
        if (TextUtils.isEmpty(serCountry)) {
            serCountry = getSerCountry();
        }

        IapLogUtils.printlnDebug("IAPEnvImpl", "iap getPresetBaseUrl " + serCountry);
        serCountry = serCountry.toUpperCase(Locale.ROOT);
        if (this.isChina(serCountry)) {
            return this.drUrls.get(DR.DR1);
        } else if (this.isAsiaPacific(serCountry)) {
            return this.drUrls.get(DR.DR2);
        } else if (this.isEurope(serCountry)) {
            return this.drUrls.get(DR.DR3);
        } else if (this.isRussia(serCountry)) {
            return this.drUrls.get(DR.DR4);
        }  else if (this.isIran(serCountry)) {
            return this.drUrls.get(DR.DR5);
        } else {
            return "";
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getSerCountry() {
        // 1. 优先从 SharedPreferences 或 UserInfo 中获取
        String region = null;
        // When user info exists, the region is taken from its access token. Otherwise it comes
        // from the cached iap_country_code value, and on a cache miss from the user's access
        // token, which is then cached.
        UserInfo2 userinfo = IapServiceManagerUtils.getIUser().getUserInfo();
        if (userinfo != null) {
            IapLogUtils.printlnDebug("IAPEnvImpl", "getRegion From userinfo");
            region = userinfo.getAccessToken();
        } else {
            IapLogUtils.printlnDebug("IAPEnvImpl", "getRegion From user");
            region = MmkvStore.getString("iap_country_code");
            if (TextUtils.isEmpty(region)) {
                IapLogUtils.printlnDebug("IAPEnvImpl", "getRegion region is null");
                region = IapServiceManagerUtils.getIUser().getAccessToken();
                MmkvStore.putString("iap_country_code", region);
            }
        }

        // An empty value is normalised to null before the IGrs issue-country fallback.
        if (!TextUtils.isEmpty(region)) {
            IapLogUtils.printlnInfo("IAPEnvImpl", "User Country: " + region);
        } else {
            region = null;
        }

        // 2. 备选从 Grs 获取
        if (TextUtils.isEmpty(region)) {
            region = IapServiceManagerUtils.getIGrs().getIssueCountry();
            IapLogUtils.printlnInfo("IAPEnvImpl", "Grs Country: " + region);

        }

        // 3. 最终保底 fallback
        if (TextUtils.isEmpty(region)) {
            // Used when neither source yields a value. getCountryUrl upper-cases it before its
            // region checks; getCurrentSite and useNativeCashier pass it on unchanged.
            region = "cn";
            IapLogUtils.printlnError("IAPEnvImpl", "no find country, so default code, isCnFlavor:" + 1 + ", country: " + region);
        }

        return region;
    }


    @Override
    public void reloadIpsBaseUrl() {
        // loadIpsBaseUrl returns at once if IpsConfig already holds a URL, so this recomputes only
        // after reset has cleared it.
        String country = getSerCountry();
        loadIpsBaseUrl(country);

        // 兜底：如果仍未设置（网络加载失败），用 local fallback
        if (TextUtils.isEmpty(IpsConfig.getIpsBaseUrl())) {
            IapLogUtils.printlnError("IAPEnvImpl", "ips base url reload fail , so set local");
            String ipsEnv = "";
            if (getEnvConfig() != null) {
                EnvConfig config = getEnvConfig();
                ipsEnv = config.currentIpsEnv;
            }
            if (TextUtils.isEmpty(ipsEnv)) {
                ipsEnv = currentEnv;
            }
            IpsConfig.setIpsBaseUrl(getLocalIpsUrl(country, ipsEnv));
        }
    }

    @Override
    public String getBaseUrl(String serCountry, String addrPkgNameX,
            String addrName) {
        // Caches the IPS URL as a side effect before the base URL is resolved.
        loadIpsBaseUrl(serCountry);

        // 根地址名统一转小写
        if ("com.hihonor.iap.core".equals(addrPkgNameX)
                && "ROOT".equalsIgnoreCase(addrName)) {
            // For the core package, a root name in any case, such as "ROOT" or "Root", is passed
            // on as "root".
            addrName = "ROOT".toLowerCase(Locale.ROOT);
        }

        String envUrl;
        // debug环境直接取本地地址，否则从grs获取，获取失败再取本地地址
        if (IapServiceManagerUtils.getIAPContext().isDebug()) {
            IapLogUtils.printlnInfo("IAPEnvImpl", "debugEnv get envUrl from local ");
            envUrl = getCountryUrl(serCountry);
        } else {
            envUrl = IapServiceManagerUtils.getIGrs().getGrsUrl(serCountry, addrPkgNameX,
                    addrName);

            if (TextUtils.isEmpty(envUrl)) {
                envUrl = getCountryUrl(serCountry);
            } else {
                IapLogUtils.printlnInfo("IAPEnvImpl", "get envUrl by grs succeed");
            }
        }

        return envUrl;
    }

    // 从网络获取ips地址
    public final String getGrsIpsUrl(String serCountry, String serviceName) {
        // Looks up the IPS service name under a fixed address package on IGrs. An empty result
        // makes loadIpsBaseUrl fall back to getLocalIpsUrl.
        String ipsUrl = IapServiceManagerUtils.getIGrs().getGrsUrl(serCountry, "com.hihonor.it.ips.new",
                serviceName);
        IapLogUtils.printlnDebug("IAPEnvImpl", "getGrsIpsUrl--serCountry: " + serCountry + ", ipsUrl:" + ipsUrl);
        return ipsUrl;
    }


    // 获取本地地址
    public final String getLocalIpsUrl(String serCountry, String ipsEnv) {
        String ipsUrl;
        // For "pro" the URL depends on region: Europe first, then Asia-Pacific, and any other
        // country gets the CN cloud URL. "test2" and "test3" have their own URLs; every other
        // name, including "dev" and "test", uses the T1 URL. localConfig must already be loaded by
        // reset.
        switch (ipsEnv) {
            case "pro":
                if (isEurope(serCountry)) {
                    ipsUrl = localConfig.getIpsUrlProEu();
                } else if (isAsiaPacific(serCountry)) {
                    ipsUrl = localConfig.getIpsUrlProAp();
                } else   {
                    ipsUrl = localConfig.getIpsUrlProCnCloud();
                }
                break;
            case "test2":
                ipsUrl = localConfig.getIpsUrlT2();
                break;
            case "test3":
                ipsUrl = localConfig.getIpsUrlT3();
                break;
            default:
                ipsUrl = localConfig.getIpsUrlT1();
                break;
        }
        IapLogUtils.printlnDebug("IAPEnvImpl", "grs local ipsUrl:" + ipsUrl);
        return ipsUrl;
    }

    /**
     * Keys of drUrls. getCountryUrl maps DR1 to DR5 to the China, Asia-Pacific, Europe, Russia and
     * Iran country sets.
     */
    public enum DR {
        DR1,
        DR2,
        DR3,
        DR4,
        DR5
    }

    @Override
    public String getCurrentSite() {
        // Checks the raw country from getSerCountry, without upper-casing it, in the same order as
        // getCountryUrl. Returns null when no set contains it.
        String serCountry = getSerCountry();
        if (isChina(serCountry)) {
            return "China";
        } else if (isAsiaPacific(serCountry)) {
            return "AsiaPacific";
        } else if (isEurope(serCountry)) {
            return "Europe";
        } else if (isRussia(serCountry)) {
            return "Russia";
        } else if (isIran(serCountry)) {
            return "Iran";
        } else {
            return null;
        }
    }

    @Override
    public String getCurrentEnv() {
        return this.currentEnv;
    }

    @Override
    public int[] getAmsAgrType() {
        // Builds a new array on each call, so a caller's changes never reach other callers.
        return new int[]{1099, 1100};
    }

    @Override
    public void setProEnv() {
        // Writes envConfig.currentEnv, so envConfig must not be null. All five DR entries are
        // replaced with the production URLs.
        this.envConfig.currentEnv = "pro";
        drUrls.put(DR.DR1, this.localConfig.getDr1UrlPro());
        drUrls.put(DR.DR2, this.localConfig.getDr2UrlPro());
        drUrls.put(DR.DR3, this.localConfig.getDr3UrlPro());
        drUrls.put(DR.DR4, this.localConfig.getDr4UrlPro());
        drUrls.put(DR.DR5, this.localConfig.getDr5UrlPro());
    }

    @Override
    public void setDevEnv() {
        // Same pattern as setProEnv, using the dev URLs.
        this.envConfig.currentEnv = "dev";
        drUrls.put(DR.DR1, this.localConfig.getDr1Urldev());
        drUrls.put(DR.DR2, this.localConfig.getDr2UrlDev());
        drUrls.put(DR.DR3, this.localConfig.getDr3UrlDev());
        drUrls.put(DR.DR4, this.localConfig.getDr4UrlDev());
        drUrls.put(DR.DR5, this.localConfig.getDr5UrlDev());
    }

    @Override
    public void setTestEnv(String testEnv) {
        this.envConfig.currentEnv = testEnv;
        // An unknown name such as "staging" falls to the default branch. That branch loads the
        // plain test URLs and rewrites envConfig.currentEnv to "test".
        switch (testEnv) {
            case "test2":
                drUrls.put(DR.DR1, this.localConfig.getDr1UrlTest2());
                drUrls.put(DR.DR2, this.localConfig.getDr2UrlTest2());
                drUrls.put(DR.DR3, this.localConfig.getDr3UrlTest2());
                drUrls.put(DR.DR4, this.localConfig.getDr4UrlTest2());
                drUrls.put(DR.DR5, this.localConfig.getDr5UrlTest2());
                break;
            case "test3":
                drUrls.put(DR.DR1, this.localConfig.getDr1UrlTest3());
                drUrls.put(DR.DR2, this.localConfig.getDr2UrlTest3());
                drUrls.put(DR.DR3, this.localConfig.getDr3UrlTest3());
                drUrls.put(DR.DR4, this.localConfig.getDr4UrlTest3());
                drUrls.put(DR.DR5, this.localConfig.getDr5UrlTest3());
                break;
            case "test":
            default:
                this.envConfig.currentEnv = "test";
                drUrls.put(DR.DR1, this.localConfig.getDr1UrlTest());
                drUrls.put(DR.DR2, this.localConfig.getDr2UrlTest());
                drUrls.put(DR.DR3, this.localConfig.getDr3UrlTest());
                drUrls.put(DR.DR4, this.localConfig.getDr4UrlTest());
                drUrls.put(DR.DR5, this.localConfig.getDr5UrlTest());
                break;
        }
    }

    /**
     * 重置。环境变化时。更新环境地址
     * @param isFirst
     */
    @Override
    public void reset(boolean isFirst) {
        try {
            // Clears cached state first. The last status-check time is stored as -1, and checkEnv
            // treats any negative time as no valid cache. The cached country is dropped so
            // getSerCountry resolves it again, and the IPS URL is emptied so loadIpsBaseUrl
            // recomputes it. The token is removed only on later resets, not on the first.
            IapLogUtils.printlnInfo("IAPEnvImpl", "clearDataCache--init:" + isFirst);
            MmkvStore.putInt("iap_check_env_last_update_time", -1);
            MmkvStore.removeKey( "iap_country_code");
            // 清空ips地址
            IpsConfig.setIpsBaseUrl("");
            if (!isFirst) {
                MmkvStore.removeKey("iap_token");
            }
        } catch (Exception e) {
            // Failures while clearing are logged, and the environment setup below still runs.
            ExceptionLogger.logError(e, new StringBuilder("clear data cache error: "), "IAPEnvImpl");
        }

        // localConfig is loaded only once, while envConfig is reloaded on every reset.
        if (this.localConfig == null) {
            this.localConfig = EnvConfigManager.getLocalConfig(AppContextHolder2.getInstance().getContext(), "IAPEnvImpl");
        }

        this.envConfig = EnvConfigManager.getEnvConfig();

        // Outside debug builds the IPS environment override and both gray flags are cleared.
        // loadIpsBaseUrl then falls back to currentEnv, and gray sees isGray as false.
        if (!IapServiceManagerUtils.getIAPContext().isDebug()) {
            this.envConfig.currentIpsEnv = "";
            this.envConfig.isIpsGray = false;
            this.envConfig.isGray = false;
        }

        IapLogUtils.printlnInfo("IAPEnvImpl", " reSet  " + this.envConfig.currentEnv + ", init: " + isFirst);

        // Environment priority: the TEST_WITH_RELEASE flag forces test, the PRO_WITH_DEBUG flag
        // forces pro, a debug build follows envConfig.currentEnv, and anything else gets pro.
        String envFlag = IapServiceManagerUtils.getIGrs().getEnvFlag();
        if (TextUtils.equals(envFlag, IAPEnvImpl.TEST_WITH_RELEASE)) {
            IapLogUtils.printlnInfo("IAPEnvImpl", "TEST_WITH_RELEASE iap env test");
            this.currentEnv = "test";
            this.setTestEnv("test");
        } else if (TextUtils.equals(envFlag, IAPEnvImpl.PRO_WITH_DEBUG)) {
            IapLogUtils.printlnInfo("IAPEnvImpl", "PRO_WITH_DEBUG iap env test");
            this.currentEnv = "pro";
            this.setProEnv();
        } else if (IapServiceManagerUtils.getIAPContext().isDebug()) {
            if (this.envConfig != null) {
                this.currentEnv = this.envConfig.currentEnv;
                // Both currentEnv and the DR URLs follow the stored name. "test2" and "test3" keep
                // their own URLs, while any unrecognised name gets the plain test ones.
                switch (this.envConfig.currentEnv) {
                    case "dev":
                        IapLogUtils.printlnInfo("IAPEnvImpl", "iap env dev");
                        this.setDevEnv();
                        break;
                    case "pro":
                        IapLogUtils.printlnInfo("IAPEnvImpl", "iap env pro");
                        this.setProEnv();
                        break;
                    case "test":
                    case "test2":
                    case "test3":
                    default:
                        IapLogUtils.printlnInfo("IAPEnvImpl", "iap env test");
                        this.setTestEnv(this.currentEnv);
                        break;
                }
            }
        } else {
            this.currentEnv = "pro";
            IapLogUtils.printlnInfo("IAPEnvImpl", "iap env pro");
            this.setProEnv();
        }
        if (this.envConfig != null) {
            IapLogUtils.printlnDebug("IAPEnvImpl", "reSet-end-env: " + envConfig);
        }
    }

    @Override
    public boolean isChina(String country) {
        return IAPEnv.DR1Countries.contains(country);
    }

    @Override
    public boolean isAsiaPacific(String country) {
        return IAPEnv.DR2Countries.contains(country);
    }

    @Override
    public boolean isEurope(String country) {
        return IAPEnv.DR3Countries.contains(country);
    }

    @Override
    public boolean isRussia(String country) {
        return IAPEnv.DR4Countries.contains(country);
    }

    @Override
    public boolean isIran(String country) {
        return IAPEnv.DR5Countries.contains(country);
    }

    @Override
    public void checkEnv(EnvListener envListener, boolean refresh) {
        String serCountry = getSerCountry();
        if (refresh) {
            requestEnvStatus(envListener, serCountry);

        } else {
            //判断本地是否有标记
            boolean isEnvCache = MmkvStore.containsKey("iap_service_status") && MmkvStore.containsKey("iap_show_entrance");
            if (isEnvCache) {
                long lastTime = MmkvStore.getLongOrDefault("iap_check_env_last_update_time", 0);
                long interval = 24 * 60 * 60 * 1000;
                // The cache is reused when the last update is more than 0 ms and at most 24 hours
                // (86,400,000 ms) old. A negative time, a future time or an older one forces a new
                // request. For example, an update 3 hours ago gives 10,800,000 ms, which is within
                // the interval.
                if (lastTime >= 0 && System.currentTimeMillis() - lastTime > 0 &&  System.currentTimeMillis() - lastTime <= interval) {//如果最后更新时间小于24小时就使用上次的缓存结果
                    SupportIapServiceResponse supportResponse = this.getCachedSupportResponse();
                    int serviceStatus = supportResponse.getServiceStatus();
                    // Status 0, 3 or -1 reports the service as unavailable. -1 is also the status
                    // the cached response holds when no status was ever stored.
                    if (serviceStatus == 0 || serviceStatus == 3 || serviceStatus == -1) {
                        envListener.envStatus(false, supportResponse);
                    } else {
                        envListener.envStatus(true, supportResponse);
                    }
                    return;
                }
            }

            requestEnvStatus(envListener, serCountry);
        }
    }

    public final void requestEnvStatus(EnvListener envListener, String serCountry) {
        HashMap<String, Object> map = new HashMap<>();
        // Country and isSupportAm are sent only when the country is non-empty and getBaseUrl,
        // which also caches the IPS URL, returns a non-empty URL. Otherwise the request goes out
        // with an empty body map.
        if (!TextUtils.isEmpty(serCountry) && !TextUtils.isEmpty(getBaseUrl())) {
            map.put("country", serCountry);
            map.put("isSupportAm", ConfigUtil.isAMGroup());
        }
        // The call runs on the IO scheduler, and the listener is invoked on the Android main
        // thread.
        ServiceLocator.getDefault().get(IAP.class).checkSupportIapService(map, IapUtils.bundleToMap(ConfigUtil.getCommonHttpHeader()))
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SupportIapServiceResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<SupportIapServiceResponse> response) {
                        if (response.isSuccessful()) {
                            SupportIapServiceResponse supportResponse = response.getData();
                            // A successful response without data reports unavailable with the
                            // previously cached result and leaves the cache untouched.
                            if (supportResponse == null) {
                                envListener.envStatus(false, getCachedSupportResponse());
                            } else {
                                IapLogUtils.printlnInfo("IAPEnvImpl", "supportIapServiceResponse net = " + supportResponse.toString());
                                int serviceStatus = supportResponse.getServiceStatus();
                                boolean showEntrance = supportResponse.isShowEntrance();
                                boolean fidoEnabled = supportResponse.getFidoEnabled();
                                AnalyticsDataManager.getCurrentInstance().setCashierCode(serviceStatus);
                                // Persists the fields that getCachedSupportResponse and checkEnv
                                // read back, writing the update time last. An empty or missing
                                // method list is stored as an empty string.
                                MmkvStore.putInt("iap_service_status", serviceStatus);
                                MmkvStore.putBoolean("iap_show_entrance", showEntrance);
                                MmkvStore.putBoolean("iap_fido_enabled", fidoEnabled);
                                if(supportResponse.getPaymentMethods() != null && supportResponse.getPaymentMethods().size() > 0){
                                    MmkvStore.putString("iap_support_payment_methods", new Gson().toJson(supportResponse.getPaymentMethods()));
                                }else{
                                    MmkvStore.putString("iap_support_payment_methods","");
                                }
                                MmkvStore.putLong("iap_check_env_last_update_time", System.currentTimeMillis());
                                if (serviceStatus == 0 || serviceStatus == 3 || serviceStatus == -1) {
                                    envListener.envStatus(false, supportResponse);
                                } else {
                                    envListener.envStatus(true, supportResponse);
                                }
                            }
                        } else {
                            // A failed result or a transport error reports unavailable with the
                            // last cached values, which default to status -1 when nothing was
                            // stored.
                            envListener.envStatus(false, getCachedSupportResponse());
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        envListener.envStatus(false, getCachedSupportResponse());
                    }
                });

    }

    @Override
    public boolean useNativeCashier() {
        String serCountry = getSerCountry();
        // True only for countries in the Europe, Asia-Pacific or China sets; Russia, Iran and
        // unknown countries return false.
        return isEurope(serCountry) || isAsiaPacific(serCountry) || isChina(serCountry);
    }

    @Nullable
    @Override
    public String gray() {
        // Uses a local copy of envConfig, loading one from EnvConfigManager if the field is null.
        // "gray" is returned only when isGray is set and either the TEST_WITH_RELEASE flag is
        // present or the build is debug; every other case returns null.
        String envFlage = IapServiceManagerUtils.getIGrs().getEnvFlag();
        EnvConfig envConfigLocal = this.envConfig;
        if (envConfigLocal == null) {
            envConfigLocal = EnvConfigManager.getEnvConfig();
        }
        if (TextUtils.equals(envFlage, IAPEnvImpl.TEST_WITH_RELEASE)) {
            if (envConfigLocal.isGray) {
                IapLogUtils.printlnInfo("IAPEnvImpl", "TEST_WITH_RELEASE gray env");
                return "gray";
            } else {
                IapLogUtils.printlnInfo("IAPEnvImpl", "TEST_WITH_RELEASE not gray env");
            }
        } else if (IapServiceManagerUtils.getIAPContext().isDebug()) {
            if (envConfigLocal.isGray) {
                IapLogUtils.printlnInfo("IAPEnvImpl", "gray env");
                return "gray";
            } else {
                IapLogUtils.printlnInfo("IAPEnvImpl", "not gray env");
            }
        }
        return null;
    }

    @Override
    public String getAtAppId() {
        // Chooses between two fixed ids by whether currentEnv is exactly "pro", so dev and every
        // test environment get the test id.
        return this.currentEnv.equals("pro") ? "YOUR_PRO_AT_APP_ID" : "YOUR_TEST_AT_APP_ID";
    }

    @Override
    public boolean isEnableFingerPay() {
        // Requires both the FIDO flag cached by requestEnvStatus and the current UUID in the
        // stored fingerPayEnabledUser set. A missing set gives false.
        boolean originIap = MmkvStore.getBoolean("iap_fido_enabled", false);
        Set<String> fingerPayUserUUIDs = MmkvStore.getStringSet("fingerPayEnabledUser");
        boolean isUserContain = fingerPayUserUUIDs != null && fingerPayUserUUIDs.contains(ConfigUtil.getUUid());
        return originIap && isUserContain;
    }

    @Override
    public boolean isSupportPayPal() {
        SupportIapServiceResponse supportResponse = this.getCachedSupportResponse();
        List<String> paymentMethods = supportResponse.getPaymentMethods();
        // Checks the cached method list for the exact lower-case entry "paypal". A missing or
        // unparsable list gives false.
        return paymentMethods != null && paymentMethods.contains("paypal");
    }

    public final SupportIapServiceResponse getCachedSupportResponse() {
        // Rebuilds the response purely from MmkvStore, defaulting the status to -1 and both flags
        // to false when nothing was stored.
        int serviceStatus = MmkvStore.getIntOrDefault("iap_service_status", -1);
        boolean showEntrance = MmkvStore.getBoolean("iap_show_entrance", false);
        boolean fidoEnabled = MmkvStore.getBoolean("iap_fido_enabled", false);
        String jsonString = MmkvStore.getStringOrDefault("iap_support_payment_methods", "");
        SupportIapServiceResponse supportIapServiceResponse  = new SupportIapServiceResponse();
        supportIapServiceResponse.setServiceStatus(serviceStatus);
        supportIapServiceResponse.setShowEntrance(showEntrance);
        supportIapServiceResponse.setFidoEnabled(fidoEnabled);
        // Payment methods are stored as a JSON string list. Malformed JSON is logged and the list
        // is left unset instead of failing.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>(){}.getType();
                List<String> list = gson.fromJson(jsonString, type);
                supportIapServiceResponse.setPaymentMethods(list);
            } catch (JsonSyntaxException e) {
                IapLogUtils.printlnInfo("IAPEnvImpl", "supportIapServiceResponse  json err " + e.getMessage());
            }
        }
        IapLogUtils.printlnInfo("IAPEnvImpl", "supportIapServiceResponse cache = " + supportIapServiceResponse.toString());
        return supportIapServiceResponse;
    }

    @Override
    public void loadIpsBaseUrl(String serCountry) {
        // A non-empty URL in IpsConfig short-circuits the lookup, so changes to country or
        // environment take effect only after reset clears it.
        if (!TextUtils.isEmpty(IpsConfig.getIpsBaseUrl())) {
            IapLogUtils.printlnInfo("IAPEnvImpl", "loadIpsBaseUrl-- cache");
            return;
        }

        if (TextUtils.isEmpty(serCountry)) {
            serCountry = getSerCountry();
        }

        // envConfig.currentIpsEnv overrides currentEnv when set; reset clears it outside debug
        // builds.
        String ipsEnv = "";
        if (getEnvConfig() != null) {
            EnvConfig config = getEnvConfig();
            ipsEnv = config.currentIpsEnv;
        }
        if (TextUtils.isEmpty(ipsEnv)) {
            ipsEnv = currentEnv;
        }

        IapLogUtils.printlnInfo("IAPEnvImpl", "loadIpsBaseUrl-ipsEnv: " + ipsEnv);

        String ipsUrl;
        // Each environment maps to an IGrs service name. Any name other than pro, test2 and test3,
        // including dev and test, uses "ipsDevTest". An empty answer falls back to the preset URL
        // for the same country and environment.
        switch (ipsEnv) {
            case "pro":
                ipsUrl = getGrsIpsUrl(serCountry, "ipsUrlPro");
                break;
            case "test2":
                ipsUrl = getGrsIpsUrl(serCountry, "ipsOvTest");
                break;
            case "test3":
                ipsUrl = getGrsIpsUrl(serCountry, "ipsOsDev");
                break;
            default:
                ipsUrl = getGrsIpsUrl(serCountry, "ipsDevTest");
                break;
        }
        if (TextUtils.isEmpty(ipsUrl)) {
            ipsUrl = getLocalIpsUrl(serCountry, ipsEnv);
        }

        IapLogUtils.printlnDebug("IAPEnvImpl", "loadIpsBaseUrl-country: " + serCountry + ", ips: " + ipsUrl);
        IpsConfig.setIpsBaseUrl(ipsUrl);
    }

}
