/*
 * Holds a parsed site-and-country configuration in memory through one lazily created instance and
 * answers lookups on it: server domains and URLs per site ID, per-country feature flags, agreement
 * lists and layout IDs, allow and block lists, and named switches. Many lookups first call
 * initSiteCountryData, which calls updateData whenever a key collection is empty. updateData
 * clears every collection, refills it on a separate thread from IpCountryUtil.parseSiteCountryXML,
 * and waits at most 3 seconds on the main thread or 10 elsewhere. Several per-country answers come
 * from the country entries first, then from the matching site entry, then a built-in default. The
 * collections are mostly static, refilled in place and handed to callers directly, and registered
 * switch callbacks hear the current values after each reload.
 */
package com.hihonor.hnid.common.memcache;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixdario.fido.asmapi.ConfigChangeNotifier;
import com.ixdario.fido.asmapi.TingyunSiteInfo;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.AgrCfgInfo;
import com.hihonor.hnid.common.datatype.AgreementListInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.OAuthQrInfo;
import com.hihonor.hnid.common.datatype.SMSKeyInfo;
import com.hihonor.hnid.common.datatype.SharingCfgAppInfo;
import com.hihonor.hnid.common.datatype.SiteDefaultInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.SiteListInfo;
import com.hihonor.hnid.common.threadpool.storage.DatabaseThreadPool;
import com.hihonor.hnid.common.usecase.config.OneKeyAppConfig;
import com.hihonor.hnid.common.util.AgeUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HanziToPinyinUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.MagicAddonUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogConfig;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.mms.BlockPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Every field is either static or owned by the one instance from getInstance, so the split between
 * static and instance collections makes no difference to callers. Instance methods marked
 * synchronized lock that instance, while the static synchronized helpers lock the class object, a
 * separate monitor.
 */
public final class SiteCountryDataManager {
    /**
     * Compared with a country entry's getMobile(); together with SUPPORT_PHONE_REGISTER, checked
     * against getSupportPhoneReg(), it must equal 1 for a country to enter the phone-number
     * country lists.
     */
    public static final int ALLOW_BIND_PHONE = 1;
    /**
     * Fallback site IDs of getSiteIDByCountryISOCode: an unmatched country gives ASIA_SITE_ID on
     * overseas builds and CHINA_SITE_ID otherwise.
     */
    public static final int ASIA_SITE_ID = 5;
    /**
     * Value of the DvID3 configuration that makes isDvID3On return true; any other value,
     * including an empty one, gives false.
     */
    private static final String CFG_ON = "1";
    public static final int CHINA_SITE_ID = 1;
    /**
     * Last fallback of getPhoneRegex when neither the country nor the site entry supplies a
     * pattern; it accepts eleven digits, a three-digit prefix from the listed ranges followed by
     * eight more digits.
     */
    private static final String DEFAULT_CHINA_PHONE_REGEX = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-3,5-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$";
    /**
     * Agreement versions returned by getDefaultVersion when getVersion finds no matching
     * agreement; which one applies depends on the layout ID and the agreement ID.
     */
    private static final String DEFAULT_VERSION = "12020";
    private static final String DEFAULT_VERSION_CHINA = "26500";
    private static final String DEFAULT_VERSION_RUSSIA = "10004";
    /**
     * Compared with getMyDeviceDisplayOther() in isMyDeviceDisplayOther; only the value 1 makes
     * the check succeed.
     */
    private static final int DEVICE_OTHER_DISPLAY = 1;
    public static final String EMAIL_CONST = "email";
    /**
     * Value of the "hCChangeDisplay" configuration entry that makes isHcChangeDisplay return true.
     */
    private static final String IS_HC_CHANGE_DISPLAY = "1";
    public static final int JOIN_TRUSTCIRCLE_WITH_SECURITYCODE = 1;
    /**
     * isSupportTrustcircleByCountryISOCode accepts only JOIN_TRUST_CIRCLE_FROM_SETTING (1), so an
     * entry set to JOIN_TRUST_CIRCLE_FROM_SETTING_OR_OTHERAPP (2) reads as unsupported there.
     */
    public static final int JOIN_TRUST_CIRCLE_FROM_SETTING = 1;
    public static final int JOIN_TRUST_CIRCLE_FROM_SETTING_OR_OTHERAPP = 2;
    private static final String LAYOUT_ID_1 = "1";
    private static final String LAYOUT_ID_2 = "2";
    private static final String LAYOUT_ID_3 = "3";
    private static final String LAYOUT_ID_4 = "4";
    /**
     * Upper bound and fallback of getMinEmergencyCount; a configured value is used only when it
     * lies in 1..3.
     */
    private static final int MIN_EMERGENCY_COUNT_DEFAULT = 3;
    public static final String MOBILE_CONST = "mobile";
    private static final int NOT_CONFIG_MEMBERSHIP = -1;
    public static final int NOT_JOIN_TRUST_CIRCLE = 0;
    /**
     * Also used as the plain value 0: isNeedRegularPhoneByTelCode compares it with
     * getPhoneRegular(), and registerBindSecurityMobile compares it with the add-safe-phone flag.
     */
    private static final int NOT_NEED_REGULAR_PHONE_NUMBER = 0;
    /**
     * Values of the bio, face and fingerprint settings; those lookups return false on 0, true on
     * 1, and move on to the next entry for any other value.
     */
    private static final int NOT_SUPPORT_BIO_AUTH = 0;
    /**
     * Heartbeat settings follow the same 0/1 rule as the bio-auth values.
     */
    private static final int NOT_SUPPORT_HEARTBEAT = 0;
    public static final int NO_TRUSTCIRCLE_SECURITYCODE = 0;
    private static final int SUPPORT_BIO_AUTH = 1;
    private static final int SUPPORT_DEVICE_DETAIL_DATA_PROTECT = 1;
    private static final int SUPPORT_HEARTBEAT = 1;
    public static final int SUPPORT_JOIN_TRUSTCIRCLE = 1;
    public static final int SUPPORT_PHONE_REGISTER = 1;
    private static final int SUPPORT_WISE_DEVICE = 1;
    private static final String SWITCH_IS_OPEN = "1";
    private static final String SWITCH_NOT_OPEN = "0";

    private static final String TAG = "SiteCountryDataManager";
    public static final int UP_VERIFY_TRUSTCIRCLE_SECURITYCODE = 2;

    /**
     * Lookup tables for the layout-ID groups filled in the static block; only true is stored, so
     * an absent key is what makes a group check return false.
     */
    private static final HashMap<String, Boolean> M_LAYOUT_MAP_FOR_NORMAL = new HashMap<>();
    private static final HashMap<String, Boolean> M_LAYOUT_MAP_FOR_FIVE_SEVEN = new HashMap<>();
    private static final HashMap<String, Boolean> M_LAYOUT_MAP_FOR_CENTER_2 = new HashMap<>();
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static SiteCountryDataManager instance = null;
    // Held by an updateData worker while it clears and refills the collections.
    private static final ReentrantLock UPDATE_LOCK = new ReentrantLock();
    /**
     * Agreement configuration keyed by upper-case ISO country code, and by site ID written as a
     * decimal string; getAgreementListInfo and getLayoutId consult the country map first and the
     * site map second.
     */
    private static Map<String, AgrCfgInfo> mAgrCfgCountryMap = new HashMap<>();
    private static Map<String, AgrCfgInfo> mAgrCfgSiteIdMap = new HashMap<>();
    /**
     * Allow and block lists filled by each reload and returned to callers as these same list
     * objects; a later reload clears and refills them in place rather than replacing them.
     */
    private static ArrayList<String> mReadImeiAllowList = new ArrayList<>();
    private static ArrayList<String> mAuthInfoAllowList = new ArrayList<>();
    private static ArrayList<String> mDomainUrlAllowList = new ArrayList<>();
    private static ArrayList<String> mOOBEInterceptUrlList = new ArrayList<>();
    private static ArrayList<String> mRegisterAppsList = new ArrayList<>();
    private static final ArrayList<String> mRegisterAppsBlackList = new ArrayList<>();
    private static OneKeyAppConfig mOneKeyLoginAppConfig = new OneKeyAppConfig();
    //二维码相关的Url列表
    private static Map<String, String> mQrUrlListMap = new HashMap<>();
    /**
     * Switch name to string value, read through getSwitchManagerState, which turns an absent or
     * empty value into "".
     */
    private static Map<String, String> mSwitchMap = new HashMap<>();
    /**
     * A concurrent map, since entries are added and removed from lifecycle callbacks and from
     * getSwitchManagerState(key, callback) while the reload worker iterates it in
     * handleSwitchManagerCallback; one callback is kept per key.
     */
    private static Map<String, SwitchMapCallback> mSwitchCallbackMap = new ConcurrentHashMap<>();
    /**
     * Returned as is by getHostIpsList, which neither reloads nor copies it.
     */
    private static Map<String, String> hostIpsMap = new HashMap<>();
    private static ArrayList<String> mSpecialAuthAppIdList = new ArrayList<>();
    private static ArrayList<String> mDeviceModeList = new ArrayList<>();
    private static ArrayList<String> mRedPointShowOrderList = new ArrayList<>();
    private static ArrayList<String> mThirdAuthPackageNameList = new ArrayList<>();
    private static ArrayList<String> mSimChangeNoticeList = new ArrayList<>();
    /**
     * Returned as is by getCheckUpdateConfig, which does not trigger a reload, so it is empty
     * until another lookup has loaded data.
     */
    private static ArrayList<Integer> mCheckUpdateList = new ArrayList<>();
    /**
     * A copy-on-write list: isDataMigrateNotice iterates it without this object's monitor, and
     * such iteration works on a snapshot even if a reload clears the list meanwhile.
     */
    private static List<String> mDataMigrateNoticeList = new CopyOnWriteArrayList<>();
    //保存URL配置
    private static Map<String, String> mUrlListMap = new HashMap<>();
    private static OAuthQrInfo oauthQrInfo = new OAuthQrInfo();

    //国家/地区黑名单
    private static ArrayList<String> mCountryBlocklist = new ArrayList<>();

    /**
     * 家庭共享配置项
     */
    private static Map<String, String> mFamilyShareConfigMap = new HashMap<>();
    private static ArrayList<String> mHelpServiceSideBlackList = new ArrayList<>();
    private static ArrayList<String> mHelpServiceCodeBlackList = new ArrayList<>();
    private static Map<String, String> mShareBizFAQMap = new HashMap<>();
    private static ArrayList<TingyunSiteInfo> mTingyunSiteInfos = new ArrayList<>();
    /**
     * Copy-on-write like the data-migrate list; getBlockPlugins hands it out without holding the
     * monitor.
     */
    private static List<BlockPlugin> mBlockPlugins = new CopyOnWriteArrayList<>();
    /**
     * Public and filled in place by each reload; getSmSkeyList returns this same list, and an
     * empty list is one of the four conditions that trigger a reload.
     */
    public ArrayList<SMSKeyInfo> mSMSKeyInfoList = new ArrayList<>();
    /**
     * Site entries identified by getmSiteID(); the per-site lookups scan it linearly, and some of
     * them stop at the first entry with an ID while others keep the last.
     */
    public ArrayList<SiteListInfo> mSiteListInfoList = new ArrayList<>();
    /**
     * Country entries exactly as parsed; several per-country checks (age, membership, bio auth,
     * heartbeat and similar) read this raw list, matching ISO codes case-sensitively.
     */
    private ArrayList<SiteCountryInfo> mSiteCountryList = new ArrayList<>();
    /**
     * First element is a switch value, where "1" turns it on, and the remaining elements are
     * entries; see getInnerAppAgrDialogSwitch and getInnerAppAgrDialogList.
     */
    private final ArrayList<String> mConfigAgrDialogList = new ArrayList<>();
    /**
     * Default domains used when a site ID is not positive or a site gives none; unlike the
     * collections it is not cleared before a reload, and the parser writes into this same object.
     */
    private SiteDefaultInfo mSiteDefaultInfo = new SiteDefaultInfo();
    /**
     * Read in getCfgAppList under the list's own monitor, where each element is replaced by its
     * cloneAppInfo result.
     */
    private ArrayList<SharingCfgAppInfo> mCfgAppList = new ArrayList<>();
    private final ArrayList<String> mAccountCenterDisplayDialogList = new ArrayList<>();
    /**
     * Country entries after SiteCountryInfo.corectSiteCountryList has merged them with the site
     * list, sorted longest tel code first; many per-country lookups read this list, and an empty
     * one triggers a reload.
     */
    private CopyOnWriteArrayList<SiteCountryInfo> mCorrectedSiteCountryList =
            new CopyOnWriteArrayList<>();
    /**
     * Sorts by tel-code length, longest first. Example: codes "1", "123" and "12" end up as "123",
     * "12", "1"; Collections.sort is stable, so equal lengths keep their parsed order.
     */
    private static Comparator<SiteCountryInfo> comparator = new Comparator<SiteCountryInfo>() {
        @Override public int compare(SiteCountryInfo o1, SiteCountryInfo o2) {
            return o2.getmTelCode().length() - o1.getmTelCode().length();
        }
    };
    /**
     * Empty until a reload sets it from IpCountryUtil.getDvID3Cfg(); while it stays empty,
     * initSiteCountryData keeps reloading.
     */
    private String mDvID3Cfg = "";
    /**
     * Last value seen from IpCountryUtil.getAppStartPopDialog(); compared on each reload so that a
     * change can be announced.
     */
    private String appStartPopDialog = "";
    /**
     * Null until a reload assigns it, so getSamplingRandomseed may return null.
     */
    private Integer samplingRandomseed;

    static {
        // Layout IDs "1" and "2" count as normal, "3" as five-seven and "4" as center-2; any other
        // ID belongs to none of these groups.
        M_LAYOUT_MAP_FOR_NORMAL.put(LAYOUT_ID_1, true);
        M_LAYOUT_MAP_FOR_NORMAL.put(LAYOUT_ID_2, true);
        M_LAYOUT_MAP_FOR_FIVE_SEVEN.put(LAYOUT_ID_3, true);
        M_LAYOUT_MAP_FOR_CENTER_2.put(LAYOUT_ID_4, true);
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private SiteCountryDataManager() {
    }

    /**
     * 获取协议的默认版本号
     * @param siteId 站点Id
     * @return 默认版本号
     */
    private String getDefaultVersion(String countryIso, String currentId, int siteId) {
        // Each layout check resolves the layout through getLayoutId, which may reload. Example:
        // layout "1" with currentId "12" gives DEFAULT_VERSION_CHINA, layout "2" with "12" gives
        // DEFAULT_VERSION_RUSSIA, and any other pairing gives DEFAULT_VERSION.
        if (SiteCountryDataManager.isLayoutID1(countryIso, siteId)
                && "12".equals(currentId)) {
            return DEFAULT_VERSION_CHINA;
        } else if (SiteCountryDataManager.isLayoutID2(countryIso, siteId)
                && "12".equals(currentId)) {
            return DEFAULT_VERSION_RUSSIA;
        }
        return DEFAULT_VERSION;
    }

    /**
     * Synchronized on the class, so two threads making the first call at the same moment still
     * share one instance.
     */
    public static synchronized SiteCountryDataManager getInstance() {
        if (null == instance) {
            instance = new SiteCountryDataManager();
        }
        return instance;
    }

    /**
     * 获取LoginStatus状态下域名地址
     * @param context 应用上下文
     * @return 域名
     */
    private String getOauthDomainLoginStatus(Context context) {
        // Returns the OAuth domain stored on the cached account, or "" when no account is cached;
        // both callers check hasLogin first.
        LogX.i(TAG, "getHnAccountFromDataBase init.", true);
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        String oauthDomain = "";
        if (hnAccount != null) {
            oauthDomain = hnAccount.getOauthDomain();
            LogX.i(TAG, "oauthDomain is: " + oauthDomain, true);
        }
        return oauthDomain;
    }

    /**
     * 获取Oauth服务地址
     * @return 地址信息
     */
    private String getOauthUrlFromDatabase() {
        // The account's stored domain wins; otherwise the default OAuth domain is read without a
        // reload, so before the first load it can still be empty, which getOauthServerDomain
        // handles.
        LogX.i(TAG, "getASUrlFromDatabase init.", true);
        String oauthDomain = getOauthDomainFromDataBase();
        if (!TextUtils.isEmpty(oauthDomain)) {
            return oauthDomain;
        }
        LogX.i(TAG, "obtain domain from global file.", true);
        return mSiteDefaultInfo.getOauthDomain();
    }

    /**
     * Static accessor that returns the shared list without calling initSiteCountryData, so it
     * stays empty until some other lookup has loaded the data.
     */
    public static ArrayList<String> getRedPointShowOrder() {
        return mRedPointShowOrderList;
    }

    /**
     * 判断是否为中心对齐Id
     * @param currentId id
     * @return true 为中心对齐
     */
    public static boolean isCenter2LayoutID(String currentId) {
        // Only ID "4" is mapped; null or any other ID falls through to false.
        if (null != M_LAYOUT_MAP_FOR_CENTER_2.get(currentId)) {
            return M_LAYOUT_MAP_FOR_CENTER_2.get(currentId);
        }
        return false;
    }

    /**
     * 是否在帮助与客服黑名单内
     * @param context 上下文
     * @return isInBlackList 在黑名单内返回true，否则false
     */
    public static synchronized boolean isInHelpServiceBlackList(final Context context) {
        // Locks the class object, not the instance, and reads the two lists as they are without
        // triggering a load; with no cached account the answer is false.
        boolean isInBlackList = false;
        HnAccount account =
                HnIDMemCache.getInstance(context).getHnAccount();
        if (null == account) {
            LogX.i(TAG, "hnAccount == null", true);
            return false;
        }
        int siteID = account.getSiteIdByAccount();
        // The site list holds decimal strings, so the numeric site ID is turned into one (site 5
        // is looked up as "5"); the country-code list is consulted only when the site is not
        // listed.
        if ((null != mHelpServiceSideBlackList) && (mHelpServiceSideBlackList.contains("" + siteID))) {
            isInBlackList = true;
        } else {
            String consumerBizCode = account.getIsoCountryCode();
            if ((null != mHelpServiceCodeBlackList)&& (mHelpServiceCodeBlackList.contains(consumerBizCode))) {
                isInBlackList = true;
            }
        }
        return isInBlackList;
    }

    public static boolean isLayoutID1(String countryIso, int siteId) {
        // Resolves the layout for the country or site through getLayoutId, which may reload, then
        // compares it; the single-argument overloads further down compare an ID the caller already
        // has.
        return LAYOUT_ID_1.equals(SiteCountryDataManager.getInstance().getLayoutId(countryIso, siteId));
    }

    public static boolean isLayoutID2(String countryIso, int siteId) {
        return LAYOUT_ID_2.equals(SiteCountryDataManager.getInstance().getLayoutId(countryIso, siteId));
    }

    public static boolean isLayoutID3(String countryIso, int siteId) {
        return LAYOUT_ID_3.equals(SiteCountryDataManager.getInstance().getLayoutId(countryIso, siteId));
    }

    public static boolean isLayoutID4(String countryIso, int siteId) {
        return LAYOUT_ID_4.equals(SiteCountryDataManager.getInstance().getLayoutId(countryIso, siteId));
    }

    /**
     * True for layout IDs "1" and "2"; null or any other ID gives false.
     */
    public static boolean isNormalLayoutID(String currentId) {
        if (null != M_LAYOUT_MAP_FOR_NORMAL.get(currentId)) {
            return M_LAYOUT_MAP_FOR_NORMAL.get(currentId);
        }
        return false;
    }

    /**
     * True only for layout ID "3".
     */
    public static boolean isSevFiveLayoutID(String currentId) {
        if (null != M_LAYOUT_MAP_FOR_FIVE_SEVEN.get(currentId)) {
            return M_LAYOUT_MAP_FOR_FIVE_SEVEN.get(currentId);
        }
        return false;
    }

    /**
     * Decides whether PRESENT_COMPARATOR compares pinyin forms: true when the system locale's
     * country is CN, HK, MO or TW.
     */
    private static synchronized boolean isSupportedCountry(Configuration systemConfig) {
        return "CN".equals(systemConfig.locale.getCountry())
                || "HK".equalsIgnoreCase(systemConfig.locale.getCountry())
                || "MO".equalsIgnoreCase(systemConfig.locale.getCountry())
                || "TW".equalsIgnoreCase(systemConfig.locale.getCountry());
    }

    private void syncAppStartPopDialogConfig() {
        // Notifies ConfigChangeNotifier only when the value changes and the previous one was not
        // empty, so the first value after start is stored silently. Example: "" to "a" stores "a"
        // without notice; "a" to "b" or "a" to "" notifies.
        boolean isOldDataEmpty = TextUtils.isEmpty(appStartPopDialog);
        String dialogUrl = IpCountryUtil.getAppStartPopDialog();
        if (!TextUtils.equals(appStartPopDialog, dialogUrl)) {
            appStartPopDialog = dialogUrl;
            if (!isOldDataEmpty) {
                ConfigChangeNotifier.onAppStartDialogChanged();
            }
        }
    }

    public synchronized int checkAndGetTeenageAge(String timeStringStangdard,
            String timeFormatStandard, String countryIsoCode, int siteId) {
        // Returns the youth age the person is still below, or Integer.MAX_VALUE when none applies;
        // both lists are read without calling initSiteCountryData, so they must already be loaded.
        LogX.i(TAG, "checkAndGetTeenageAge", true);
        // Stays -1 when AgeUtil.getAge throws; -1 is below every positive youth age, so an
        // unreadable birth date yields the first configured youth age.
        int age = -1;
        try {
            age = AgeUtil.getAge(timeStringStangdard, timeFormatStandard);
        } catch (Exception e) {
            LogX.i(TAG, "getAge  Exception", true);
        }
        if (age < 0) {
            LogX.i(TAG, "invalid peopleAge", true);
        }
        SiteCountryInfo sCountryInfo;
        // Raw country entries come first, matched by exact, case-sensitive ISO code; an entry
        // counts only when its youth age is positive and above the person's age. Example: age 15
        // against youth age 18 returns 18, while age 20 falls through.
        for (int i = 0; i < mSiteCountryList.size(); i++) {
            sCountryInfo = mSiteCountryList.get(i);
            if (sCountryInfo.getISOCode().equals(countryIsoCode)
                    && sCountryInfo.getYouthAge() > 0
                    && age < sCountryInfo.getYouthAge()) {
                LogX.i(TAG, "get age form SiteCountryList", true);
                return sCountryInfo.getYouthAge();
            }
        }
        // The site entry for siteId is tried next under the same rule, whichever country the site
        // covers.
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            SiteListInfo sSiteListInfo = mSiteListInfoList.get(i);
            if (sSiteListInfo.getmSiteID() == siteId
                    && sSiteListInfo.getYouthAge() > 0
                    && age < sSiteListInfo.getYouthAge()) {
                LogX.i(TAG, "get age form SiteListInfo", true);
                return sSiteListInfo.getYouthAge();
            }
        }
        // Integer.MAX_VALUE tells callers that no youth age applies to this person.
        return Integer.MAX_VALUE;
    }

    //根据注册应用黑白名单判断应用是否允许
    public boolean containRegisterApp(String pkgName) {
        LogX.i(TAG, "pkgName:" + pkgName, false);
        // A non-empty block list takes precedence: the package is allowed unless it is listed.
        // Only with an empty block list does a non-empty allow list apply, admitting listed
        // packages alone. Every other case, including an empty pkgName, returns true.
        ArrayList<String> blackList = SiteCountryDataManager.getInstance().getRegisterAppsBlackList();
        if (null != blackList && blackList.size() > 0) {
            if (!TextUtils.isEmpty(pkgName)) {
                return !blackList.contains(pkgName);
            }
        } else {
            if (null != mRegisterAppsList && !mRegisterAppsList.isEmpty()) {
                if (!TextUtils.isEmpty(pkgName)) {
                    return SiteCountryDataManager.mRegisterAppsList.contains(pkgName);
                }
            }
        }
        return true;
    }

    /**
     * Builds on the CAS domain of the site, not the AS domain, and appends "/AMW".
     */
    public synchronized String getAMWServerUrlBySiteID(int siteId) {
        return "https://"
                + getCASServerDomainBySiteID(siteId)
                + "/AMW";
    }

    public synchronized String getASServerDomainBySiteID(int siteId) {
        // A positive site ID takes the AS domain of the first matching SiteListInfo; when that is
        // empty or the site is unknown, the result is "" and a background download of the global
        // country-site data starts. A non-positive ID uses the default AS domain.
        String url = "";
        initSiteCountryData();
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo != null && listInfo.getmSiteID() == siteId) {
                    url = listInfo.getSiteAsDomain();
                    break;
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = "";
                GlobalDownloadUtil.downloadGlobalCountrySiteBackground(ApplicationContext.getInstance().getContext(), null);
            }
        } else {
            // url is still "" on this branch, so the check always passes and the default domain is
            // taken.
            if (TextUtils.isEmpty(url)) {
                    url = this.mSiteDefaultInfo.getAsDomain();
            }
        }
        return url;
    }

    public synchronized String getASServerUrlBySiteID(int siteId) {
        // The domain from getASServerDomainBySiteID is joined as returned, with the scheme before
        // it and "/AccountServer" after it.
        return "https://"
                + getASServerDomainBySiteID(siteId)
                + "/AccountServer";
    }

    public synchronized String getAboutPrivacyUrl(Context context, String currentLanguage) {
        // Always uses the CHINA_SITE_ID domain, whatever site the caller is on, then appends fixed
        // query parameters plus the given language; an empty base URL is logged but still used.
        String aboutPrivacyUrl = getAboutPrivacyUrlBySiteId(context, SiteCountryDataManager.CHINA_SITE_ID);
        if (TextUtils.isEmpty(aboutPrivacyUrl)) {
            LogX.i(TAG, "Enter getAboutPrivacyUrl--getAboutPrivacyUrlBySiteId==null", true);
        }
        return aboutPrivacyUrl + "agrNo"
                + "=" + "2010028" + "&" + "country"
                + "=" + "cn" + "&" + "language" + "=" + currentLanguage + "&"
                + "branchId" + "=" + "2";
    }

    public synchronized String getAboutPrivacyUrlBySiteId(Context context, int siteId) {
        String amsDomain = getAmsDomainBySiteID(siteId);
        if (TextUtils.isEmpty(amsDomain)) {
            LogX.i(TAG, "Enter getAmsUrlBySiteId--amsDomainBySiteID==null", true);
        }
        // The path comes from IpCountryUtil.getAboutPrivacyParameter(), falling back to a string
        // resource only when that is empty and a context was given.
        String aboutPrivacyParameter = IpCountryUtil.getAboutPrivacyParameter();
        if (TextUtils.isEmpty(aboutPrivacyParameter) && context != null) {
            aboutPrivacyParameter = context.getString(R.string.hnid_about_privacy_parameter);
        }
        String aboutPrivacyUrl = "https://" + amsDomain + aboutPrivacyParameter;
        return aboutPrivacyUrl;
    }

    public synchronized String getAgrUrlBySiteId(Context context, int siteId, String agrNo, String country,
                                                 String branchId, String langCode) {
        // The base is the full AMS URL including its suffix, and the query parameters are appended
        // directly after it; no separator is added here.
        String amsDomain = getAmsUrlBySiteId(context, siteId);
        if (TextUtils.isEmpty(amsDomain)) {
            LogX.i(TAG, "Enter getAgrUrlBySiteId--amsUrlBySiteId==null", true);
        }
        StringBuffer amsUrl = new StringBuffer();
        amsUrl.append(amsDomain).append("agrNo").append("=")
                .append(agrNo).append("&").append("country")
                .append("=").append(country).append("&")
                .append("langCode").append("=")
                .append(langCode).append("&").append("branchId")
                .append("=").append(branchId);
        return amsUrl.toString();
    }

    public ArrayList<String> getAgreementIds(String countryIso, int siteId) {
        // Collects only the IDs of getAgreementListInfo, in the same order; empty when no
        // agreement configuration matches.
        initSiteCountryData();
        ArrayList<String> agreeIds = new ArrayList<>();
        ArrayList<AgreementListInfo> agreementListInfoArrayList =
                getAgreementListInfo(countryIso, siteId);
        for (AgreementListInfo info : agreementListInfoArrayList) {
            agreeIds.add(info.getID());
        }
        return agreeIds;
    }

    public synchronized ArrayList<AgreementListInfo> getAgreementListInfo(String countryIso, int siteId) {
        LogX.i(TAG, " siteId: " + siteId, true);
        initSiteCountryData();
        // An empty country code returns an empty list at once, without trying the site map.
        if (TextUtils.isEmpty(countryIso)) {
            return new ArrayList<AgreementListInfo>();
        }
        // Country keys are upper case, so "cn" and "CN" find the same entry; a country entry with
        // no agreements falls back to the site entry.
        AgrCfgInfo agreementCfg =
                mAgrCfgCountryMap.get(countryIso.toUpperCase(Locale.ENGLISH));
        if (null != agreementCfg) {
            ArrayList<AgreementListInfo> agreeInfoArrayList = agreementCfg.getAgreements();
            if (null != agreeInfoArrayList && !agreeInfoArrayList.isEmpty()) {
                return agreeInfoArrayList;
            }
        }
        // The site map is keyed by the site ID as a decimal string, e.g. site 5 as "5".
        agreementCfg = mAgrCfgSiteIdMap.get(String.valueOf(siteId));
        if (null != agreementCfg) {
            ArrayList<AgreementListInfo> agreeInfoArrayList = agreementCfg.getAgreements();
            if (null != agreeInfoArrayList && !agreeInfoArrayList.isEmpty()) {
                return agreeInfoArrayList;
            }
        }
        // A new empty list when neither map yields agreements; otherwise the list held by the
        // matching AgrCfgInfo is returned.
        return new ArrayList<AgreementListInfo>();
    }

    public synchronized String getAmsDomainBySiteID(int siteId) {
        // Starts from the default AMS domain and replaces it only when the matching site gives a
        // non-empty one; the first site with the ID ends the search, and no reload is triggered.
        String defaultAmsDomain = mSiteDefaultInfo.getDomainAms();
        LogX.i(TAG, "domainAms:" + defaultAmsDomain, false);
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo != null && listInfo.getmSiteID() == siteId) {
                    if (!TextUtils.isEmpty(listInfo.getDomainAms())) {
                        defaultAmsDomain = listInfo.getDomainAms();
                    }
                    break;
                }
            }
        }
        LogX.i(TAG, "domainAms2:" + defaultAmsDomain, false);
        return defaultAmsDomain;
    }

    public synchronized String getAmsUrlBySiteId(Context context, int siteId) {
        String amsDomain = getAmsDomainBySiteID(siteId);
        if (TextUtils.isEmpty(amsDomain)) {
            LogX.i(TAG, "Enter getAmsUrlBySiteId--amsDomainBySiteID==null", true);
        }
        // Suffix from IpCountryUtil.getAmsPrivacyCode(), or a string resource when that is empty
        // and a context exists.
        String amsUrlSuffix = IpCountryUtil.getAmsPrivacyCode();
        if (TextUtils.isEmpty(amsUrlSuffix) && context != null) {
            amsUrlSuffix = context.getString(R.string.hnid_ams_privacy_code);
        }
        String amsUrl = "https://" + amsDomain + amsUrlSuffix;
        return amsUrl;
    }

    /**
     * Not synchronized; returns the value stored by the last reload.
     */
    public String getAppStartPopDialog() {
        return appStartPopDialog;
    }

    public synchronized List<String> getAuthInfoAllowList() {
        // Triggers a reload when needed and returns the shared list itself.
        initSiteCountryData();
        return SiteCountryDataManager.mAuthInfoAllowList;
    }

    public synchronized int getAutomaticReadPhoneNumberByCountryISOCode(String countryISOCode) {
        // -1 when the code is empty or no corrected entry matches; ISO codes compare
        // case-insensitively and the first match decides.
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getAutomaticReadPhoneNumber();
                }
            }
        }
        return -1;
    }

    public synchronized ArrayList<SiteCountryInfo> getBindPhoneNumberCountryListBySiteID(int siteID, String countryCode) {
        ArrayList<SiteCountryInfo> phoneNumberCountryList = new ArrayList<>();
        int siteIDItem = 0;
        LogX.i(TAG, "Enter getBindPhoneNumberCountryListBySiteID", true);
        initSiteCountryData();
        // Visits the site and its related sites from getRelevanceSiteBySiteID in that list's
        // order, so results are grouped by site in the same order.
        List<String> list = getRelevanceSiteBySiteID(siteID);
        for (String site : list) {
            siteIDItem = CommonUtil.paseInt(site);
            SiteCountryInfo sCountryInfo;
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                // A country qualifies when its site is in the list, it supports phone registration
                // and allows binding, and it is not blocklisted; a blocklisted country still
                // qualifies when it is the caller's countryCode, which must then be non-null.
                if (sCountryInfo.getmSiteID() == siteIDItem
                        && sCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER
                        && sCountryInfo.getMobile() == ALLOW_BIND_PHONE
                        && (!isInBlocklistByCountryISOCode(sCountryInfo.getISOCode())
                        || countryCode.equalsIgnoreCase(sCountryInfo.getISOCode()))) {
                    phoneNumberCountryList.add(sCountryInfo);
                }
            }
        }
        return phoneNumberCountryList;
    }

    public List<BlockPlugin> getBlockPlugins() {
        // Not synchronized; an empty list triggers updateData, and after a timed-out wait the list
        // may still be empty or partly filled.
        if (mBlockPlugins == null || mBlockPlugins.size() == 0) {
            updateData();
        }
        return mBlockPlugins;
    }

    public synchronized String getCASServerDomainBySiteID(int siteId) {
        // Same rules as the AS lookup: an unknown site or an empty site domain gives "" plus a
        // background download, and non-positive IDs use the default CAS domain.
        String url = "";
        initSiteCountryData();
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo.getmSiteID() == siteId) {
                    url = listInfo.getSiteCasDomain();
                    LogX.i(TAG, "1007find the site id " + siteId, true);
                    break;
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = "";
                GlobalDownloadUtil.downloadGlobalCountrySiteBackground(ApplicationContext.getInstance().getContext(), null);
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                url = this.mSiteDefaultInfo.getCasDomain();
            }
        }
        return url;
    }

    public synchronized String getCASServerUrlBySiteID(int siteId) {
        return "https://"
                + getCASServerDomainBySiteID(siteId)
                + "/CAS";
    }

    public synchronized String getCSServerDomainBySiteID(int siteId) {
        // Mirrors the AS and CAS lookups, using the site's CS domain.
        String url = "";
        initSiteCountryData();
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo != null && listInfo.getmSiteID() == siteId) {
                    url = listInfo.getSiteCsDomain();
                    break;
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = "";
                GlobalDownloadUtil.downloadGlobalCountrySiteBackground(ApplicationContext.getInstance().getContext(), null);
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                    url = this.mSiteDefaultInfo.getCSDomain();
            }
        }
        return url;
    }

    public synchronized String getCSServerUrlBySiteID(int siteId) {
        // Only the scheme is added; no path follows the domain, unlike the AS and CAS URLs.
        return "https://"
                + getCSServerDomainBySiteID(siteId);
    }

    public synchronized String getCTCCUrl() {
        // Reads the default domain without a reload and appends a fixed agreement-list path that
        // ends with an empty appKey parameter.
        String ctccDomain = mSiteDefaultInfo.getCTCCDomain();
        LogX.i(TAG, "getCTCCDomain::= " + ctccDomain, false);
        return "https://" + ctccDomain + "/agreementList.html?hidetop=true&appKey=";
    }

    public synchronized String getCUCCUrl() {
        // Reads the default domain without a reload and appends a fixed protocol page path ending
        // in "?".
        String cuccDomain = mSiteDefaultInfo.getCUCCDomain();
        LogX.i(TAG, "getCUCCDomain::= " + cuccDomain, false);
        return "https://" + cuccDomain + "/html/oauth/protocol2.html?";
    }

    public synchronized ArrayList<SharingCfgAppInfo> getCfgAppList() {
        initSiteCountryData();
        // Returns a new list of cloneAppInfo results, built while holding the shared list's own
        // monitor; an empty shared list gives an empty result.
        ArrayList<SharingCfgAppInfo> list = new ArrayList<>();
        synchronized (mCfgAppList) {
            if (!CollectionUtil.isEmpty(mCfgAppList)) {
                for (SharingCfgAppInfo cfgAppInfo : mCfgAppList) {
                    list.add(cfgAppInfo.cloneAppInfo());
                }
            }
        }
        return list;
    }

    public synchronized ArrayList<Integer> getCheckUpdateConfig() {
        // Returns the shared list as is, without a reload.
        return mCheckUpdateList;
    }

    public synchronized String getCtccGetTimeStampDomain() {
        // The URL-map getters return null when the key is absent, since HashMap.get does, and none
        // of them triggers a reload.
        String ctccDomain = mUrlListMap.get("ctcc-getTimeStamp-domain");
        LogX.i(TAG, "getCtccGetTimeStampDomain::= " + ctccDomain, false);
        return ctccDomain;
    }

    public synchronized String getCtccLogUploadDomain() {
        String ctccDomain = mUrlListMap.get("ctcc-logUpload-domain");
        LogX.i(TAG, "getCtccLogUploadDomain::= " + ctccDomain, false);
        return ctccDomain;
    }

    public synchronized String getCtccPreLoginDomain() {
        String ctccDomain = mUrlListMap.get("ctcc-preLogin-domain");
        LogX.i(TAG, "getCtccPreLoginDomain::= " + ctccDomain, false);
        return ctccDomain;
    }

    public synchronized String getCuccDomain() {
        String cuccDomain = mUrlListMap.get("cucc-domain");
        LogX.i(TAG, "getCuccDomain::= " + cuccDomain, false);
        return cuccDomain;
    }

    public synchronized ArrayList<SiteCountryInfo> getCurCountryInfosByIsoCode(String isoCode) {
        SiteCountryInfo sCountryInfo;
        // Collects every corrected entry with this ISO code (case-insensitive) in corrected-list
        // order; empty for an empty code.
        ArrayList<SiteCountryInfo> sitelistBycode = new ArrayList<>();
        if (!TextUtils.isEmpty(isoCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if (sCountryInfo.getISOCode().equalsIgnoreCase(isoCode)) {
                    sitelistBycode.add(sCountryInfo);
                }
            }
        }
        return sitelistBycode;
    }

    public String getDefaultAdvertState(String countryISOCode) {
        initSiteCountryData();
        // Resolves the agreements of the country's own site and looks for agreement "10"; its
        // checked value "1" gives "agree", anything else or no such agreement gives "ignore".
        ArrayList<AgreementListInfo> agreeList =
                getAgreementListInfo(countryISOCode,
                        getInstance().getSiteIDByCountryISOCode(countryISOCode));
        for (AgreementListInfo info : agreeList) {
            if ("10".equals(info.getID())) {
                return ("1".equals(info.getChecked())) ?
                        "agree" : "ignore";
            }
        }
        return "ignore";
    }

    public synchronized String getDefaultRegMethod(String countryCode, int siteId) {
        SiteCountryInfo sCountryInfo;
        // An empty country code skips every lookup and gives EMAIL_CONST, even on the China site.
        if (!TextUtils.isEmpty(countryCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                // The first matching country decides when its method is "email" or "mobile" in any
                // letter case; any other value breaks out to the site check.
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryCode)) {
                    if (EMAIL_CONST.equalsIgnoreCase(sCountryInfo.getDefaultRegMethod())) {
                        return EMAIL_CONST;
                    }
                    if (MOBILE_CONST.equalsIgnoreCase(sCountryInfo.getDefaultRegMethod())) {
                        return MOBILE_CONST;
                    }
                    break;
                }
            }
            for (int i = 0; i < mSiteListInfoList.size(); i++) {
                SiteListInfo sSiteListInfo = mSiteListInfoList.get(i);
                // Then the first site entry for siteId, under the same rule.
                if (sSiteListInfo.getmSiteID() == siteId) {
                    if (EMAIL_CONST.equalsIgnoreCase(sSiteListInfo.getDefaultRegMethod())) {
                        return EMAIL_CONST;
                    }
                    if (MOBILE_CONST.equalsIgnoreCase(sSiteListInfo.getDefaultRegMethod())) {
                        return MOBILE_CONST;
                    }
                    break;
                }
            }
            // Example: a country and site with no usable method give MOBILE_CONST for site 1 and
            // EMAIL_CONST for any other site.
            if (CHINA_SITE_ID == siteId) {
                return MOBILE_CONST;
            }
        }
        return EMAIL_CONST;
    }

    public boolean getDeviceModeShow() {
        // Not synchronized; an empty list triggers updateData before the check.
        if (null == mDeviceModeList || mDeviceModeList.size() == 0) {
            SiteCountryDataManager.getInstance().updateData();
        }
        String deviceMode = DeviceInfo.getDeviceInfo(ApplicationContext.getInstance().getContext()).getTerminalType();
        if (null == mDeviceModeList
                || mDeviceModeList.size() <= 0
                || TextUtils.isEmpty(deviceMode)) {
            return false;
        }
        // Only the first list element is used, split at "|"; the device matches when its terminal
        // type contains any segment. An element made only of "|" splits into zero segments and
        // gives false.
        String[] modelList = mDeviceModeList.get(0).split("\\|");
        if (modelList.length <= 0) {
            return false;
        }
        for (String spec : modelList) {
            if (deviceMode.contains(spec)) {
                return true;
            }
        }
        return false;
    }

    public synchronized String getFamilyShareConfig(String key) {
        // A null or empty key, an absent entry and an empty value all give ""; the map is read
        // without a reload.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String result = mFamilyShareConfigMap.get(key);
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }

    public synchronized String getForsaferLicenseDomainBySiteId(int siteId) {
        initSiteCountryData();
        String domain = "";
        // Only positive site IDs are looked up: the site's domain is used, or the default when
        // that is empty or the site is unknown. A non-positive ID returns "", not the default.
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo.getmSiteID() == siteId) {
                    domain = listInfo.getForsaferLicenseDomain();
                    LogX.i(TAG, "find the site id " + siteId, true);
                    break;
                }
            }
            if (TextUtils.isEmpty(domain)) {
                domain = this.mSiteDefaultInfo.getForsaferLicenseDomain();
            }
        }
        LogX.i(TAG, "getForsaferLicenseDomainBySiteId：", true);
        LogX.i(TAG, domain, false);
        return domain;
    }

    public synchronized String getForsaferLicenseUrlBySiteID(int siteId) {
        // Appends a fixed check path to the domain from getForsaferLicenseDomainBySiteId.
        return "https://"
                + getForsaferLicenseDomainBySiteId(siteId)
                + "/compound_auth/v3/aliveLicense/license/check";
    }

    public synchronized String getForsaferOcrDomainBySiteId(int siteId) {
        initSiteCountryData();
        String domain = "";
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo.getmSiteID() == siteId) {
                    domain = listInfo.getForsaferOcrDomain();
                    LogX.i(TAG, "find the site id " + siteId, true);
                    break;
                }
            }
            if (TextUtils.isEmpty(domain)) {
                domain = this.mSiteDefaultInfo.getForsaferOcrDomain();
            }
        }
        LogX.i(TAG, "getForsaferOcrDomainBySiteId：", true);
        LogX.i(TAG, domain, false);
        return domain;
    }

    public synchronized String getForsaferOcrUrlBySiteID(int siteId) {
        return "https://"
                + getForsaferOcrDomainBySiteId(siteId)
                + "/ocrapi/v1/recogIdcard";
    }

    public synchronized String getGeeApiUrl() {
        // Returns the default domain as stored, without a scheme and without a reload.
        String geeApiDomain = this.mSiteDefaultInfo.getGeeApiDomain();
        LogX.i(TAG, "getGeeApiDomain::= " + geeApiDomain, false);
        return geeApiDomain;
    }

    public synchronized String getGeeStaticUrl() {
        String geeStaticDomain = this.mSiteDefaultInfo.getGeeStaticDomain();
        LogX.i(TAG, "getGeeStaticDomain::= " + geeStaticDomain, false);
        return geeStaticDomain;
    }

    public synchronized String getGoogleAuthUrl() {
        String googleUrl = mUrlListMap.get("google-auth-url");
        LogX.i(TAG, "getGoogleAuthUrl::= " + googleUrl, false);
        return googleUrl;
    }

    public synchronized String getGoogleDiscoveryUrl() {
        String googleUrl = mUrlListMap.get("google-discovery-url");
        LogX.i(TAG, "getGoogleDiscoveryUrl::= " + googleUrl, false);
        return googleUrl;
    }

    public synchronized String getGoogleTokenUrl() {
        String googleUrl = mUrlListMap.get("google-token-url");
        LogX.i(TAG, "getGoogleTokenUrl::= " + googleUrl, false);
        return googleUrl;
    }

    public synchronized String getGoogleUrl() {
        String googleUrl = mUrlListMap.get("google-url");
        LogX.i(TAG, "getGoogleUrl::= " + googleUrl, false);
        return googleUrl;
    }

    public synchronized String getMarketingActivityCfg() {
        String marketingUrl = mUrlListMap.get("marketing-activity-cfg");
        LogX.i(TAG, "getMarketingActivityCfg::= " + marketingUrl, false);
        return marketingUrl;
    }

    /**
     * Taken from the site of the country only; 0 when the country or its site is unknown.
     */
    public synchronized int getGlobalActivityCheckInterval(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return 0;
        }
        // getSiteIDByCountryISOCode may load data before the site list is scanned.
        int siteID = getSiteIDByCountryISOCode(countryISOCode);
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            // The first site entry with that ID decides, even when its interval is 0.
            if (mSiteListInfoList.get(i).getmSiteID() == siteID) {
                return mSiteListInfoList.get(i).getActivityCheckInterval();
            }
        }
        return 0;
    }

    public synchronized int getGuideDisplayByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        // -1 when the code is empty or unmatched; otherwise the first case-insensitive match gives
        // its guide-display value.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getGuideDisplay();
                }
            }
        }
        return -1;
    }

    public Map<String, String> getHostIpsList() {
        // Not synchronized; returns the shared map, which each reload clears and refills.
        return hostIpsMap;
    }

    public synchronized String getIDVerifyServerDomain() {
        // Default ID-verify domain after a possible reload; there is no per-site choice.
        initSiteCountryData();
        LogX.i(TAG, "getIDVerifyServerDomain::= " + mSiteDefaultInfo.getIDVerifyDomain(), false);
        return mSiteDefaultInfo.getIDVerifyDomain();
    }

    public synchronized String getISOCodeByCountryCode(String countryCode) {
        // The input is returned unchanged when it is empty or no entry has it as an exact tel
        // code; otherwise the first corrected entry with that tel code supplies the ISO code.
        String isoCode = countryCode;
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(countryCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getmTelCode()).equals(countryCode)) {
                    isoCode = sCountryInfo.getISOCode();
                    break;
                }
            }
        }
        return isoCode;
    }

    public synchronized String getISOCodeByMCC(String mcc) {
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(mcc)) {
            initSiteCountryData();
            // Two steps: getSiteIDByMCC finds the site of the first entry whose MCC text contains
            // mcc, then the phone-registration countries of that site and its related sites are
            // scanned with the same substring test. "" when nothing matches.
            List<SiteCountryInfo> phoneRegList = getSupportPhoneRegCountryInfosBySiteID(getSiteIDByMCC(mcc));
            for (int i = 0; i < phoneRegList.size(); i++) {
                sCountryInfo = phoneRegList.get(i);
                if ((sCountryInfo.getmMcc()).contains(mcc)) {
                    return sCountryInfo.getISOCode();
                }
            }
        }
        return "";
    }

    public synchronized ArrayList<String> getInnerAppAgrDialogConfig() {
        // Forces a full reload on every call, blocking up to 3 seconds on the main thread or 10
        // elsewhere, then returns the shared list.
        SiteCountryDataManager.getInstance().updateData();
        return mConfigAgrDialogList;
    }

    public synchronized ArrayList<String> getInnerAppAgrDialogList() {
        // Null when the list is empty or its first element is null; otherwise a copy without the
        // first element. Example: ["1", "a", "b"] gives ["a", "b"].
        if (mConfigAgrDialogList.isEmpty()) {
            return null;
        } else {
            ArrayList<String> newConfigAgrDialogList = new ArrayList<String>(mConfigAgrDialogList);
            if (null == newConfigAgrDialogList.get(0)) {
                return null;
            }
            newConfigAgrDialogList.remove(0);
            return newConfigAgrDialogList;
        }
    }

    public synchronized boolean getInnerAppAgrDialogSwitch() {
        getInnerAppAgrDialogConfig();
        // An empty list or a null first element counts as "0", so only a first element of "1"
        // turns the switch on.
        String propertyValue = mConfigAgrDialogList.isEmpty() ? "0" :
                (null != mConfigAgrDialogList.get(0) ? mConfigAgrDialogList.get(0) : "0");
        return "1".equals(propertyValue);
    }

    public ArrayList<String> getLayout3AgreementIds(String countryIso, int siteId) {
        initSiteCountryData();
        ArrayList<String> agreeIds = new ArrayList<>();
        ArrayList<AgreementListInfo> agreementListInfoArrayList =
                getAgreementListInfo(countryIso, siteId);
        for (AgreementListInfo info : agreementListInfoArrayList) {
            String id = info.getID();
            // Like getAgreementIds but leaves out agreement IDs "7" and "13".
            if (!id.equals("7") && !id.equals("13")) {
                agreeIds.add(info.getID());
            }
        }
        return agreeIds;
    }

    /**
     * Same precedence as getAgreementListInfo: the country's layout ID, then the site's, then "".
     * Synchronized like the other lookups.
     */
    public synchronized String getLayoutId(String countryIso, int siteId) {
        LogX.i(TAG, "getLayoutId, countyr: " + countryIso + " ,site: " + siteId, false);
        initSiteCountryData();
        if (TextUtils.isEmpty(countryIso)) {
            return "";
        }
        AgrCfgInfo agreementCfg =
                mAgrCfgCountryMap.get(countryIso.toUpperCase(Locale.ENGLISH));
        if (null != agreementCfg) {
            String currentId = agreementCfg.getLayoutId();
            if (!TextUtils.isEmpty(currentId)) {
                return currentId;
            }
        }
        agreementCfg = mAgrCfgSiteIdMap.get(String.valueOf(siteId));
        if (null != agreementCfg) {
            String currentId = agreementCfg.getLayoutId();
            if (!TextUtils.isEmpty(currentId)) {
                return currentId;
            }
        }
        return "";
    }

    public synchronized String getLogBakServerDomain() {
        initSiteCountryData();
        LogX.i(TAG, "getLogBakServerDomain::= " + mSiteDefaultInfo.getLogDomain(), false);
        return mSiteDefaultInfo.getLogDomain();
    }

    public synchronized String getMMSPluginDomainBySiteID(int siteId) {
        initSiteCountryData();
        // A positive ID returns the first matching site's value as stored, even when empty, and an
        // unknown site gives "" without starting a download; non-positive IDs use the default.
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo != null && listInfo.getmSiteID() == siteId) {
                    return listInfo.getDomainMMSPlugin();
                }
            }
            return "";
        } else {
            return mSiteDefaultInfo.getDomainMMSPlugin();
        }
    }

    public synchronized int getMarketingAgrPositionByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        // -1 for an empty or unmatched code; otherwise the marketing-agreement position of the
        // first case-insensitive match.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getMarketingAgrPosition();
                }
            }
        }
        return -1;
    }

    public synchronized int getMembership(int siteId) {
        int memberShip = -1;
        // Reads the raw lists without a reload. The country entry is consulted only for a cached
        // account with an ISO code, and only the entry with that code on this site counts; -1
        // there means not set.
        HnAccount currentHnAccount = HnIDMemCache
                .getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        if (currentHnAccount != null && !TextUtils.isEmpty(currentHnAccount.getIsoCountryCode())) {
            for (int i = 0; i < mSiteCountryList.size(); i++) {
                if (mSiteCountryList.get(i).getmSiteID() == siteId
                        && (currentHnAccount.getIsoCountryCode()
                        .equals(mSiteCountryList.get(i).getISOCode()))) {
                    memberShip = mSiteCountryList.get(i).getMembership();
                    break;
                }
            }
        }
        if (-1 != memberShip) {
            return memberShip;
        }
        // Falls back to the site entries; the loop has no break, so the last entry with the ID
        // wins, and -1 remains when none matches.
        for (int j = 0; j < mSiteListInfoList.size(); j++) {
            if (mSiteListInfoList.get(j).getmSiteID() == siteId) {
                memberShip = mSiteListInfoList.get(j).getMembership();
            }
        }
        return memberShip;
    }

    public synchronized int getMinEmergencyCount(String countryIso) {
        if (TextUtils.isEmpty(countryIso)) {
            return MIN_EMERGENCY_COUNT_DEFAULT;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        // Resolves the country's site up front; the site entry is consulted only when the
        // country's own value is outside 1..3.
        int countryId = manager.getSiteIDByCountryISOCode(countryIso);
        int minEmergencyCount = 0;
        // The first raw entry with exactly this ISO code (case-sensitive) sets the candidate
        // value.
        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if (mSiteCountryList.get(i).getISOCode().equals(countryIso)) {
                minEmergencyCount = mSiteCountryList.get(i).getEmergencyMinCount();
                break;
            }
        }
        if (minEmergencyCount > 0 && minEmergencyCount <= MIN_EMERGENCY_COUNT_DEFAULT) {
            return minEmergencyCount;
        }
        // The last matching site entry wins. Example: country value 5 is rejected and site value 2
        // is returned; a site value of 0 or 4 leads to the default 3.
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            if (mSiteListInfoList.get(i).getmSiteID() == countryId) {
                minEmergencyCount = mSiteListInfoList.get(i).getEmergencyMinCount();
            }
        }
        if (minEmergencyCount > 0 && minEmergencyCount <= MIN_EMERGENCY_COUNT_DEFAULT) {
            return minEmergencyCount;
        }
        return MIN_EMERGENCY_COUNT_DEFAULT;
    }

    public synchronized String getMoreServerDomain() {
        initSiteCountryData();
        LogX.i(TAG, "getMoreServerDomain::= " + mSiteDefaultInfo.getMoreDomain(), false);
        return mSiteDefaultInfo.getMoreDomain();
    }

    public synchronized String getMyHonorWelfareUrl() {
        String MYHONOR_WELFARE_URL_KEY = "myhonor-welfare_url";
        String myhonorWelfareDomain = mUrlListMap.get(MYHONOR_WELFARE_URL_KEY);
        LogX.i(TAG, "getGoogleTokenUrl::= " + myhonorWelfareDomain, BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
        return myhonorWelfareDomain;
    }

    public synchronized int getNameDisplayByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        // -1 for an empty or unmatched code; otherwise the name-display value of the first
        // case-insensitive match.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getNameDisplay();
                }
            }
        }
        return -1;
    }

    public synchronized int getNameOrderByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        // Same lookup as getNameDisplayByCountryISOCode, returning the name-order value instead.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getNameOrder();
                }
            }
        }
        return -1;
    }

    public synchronized OAuthQrInfo getOAuthQrInfo() {
        // Returns the shared object, which each reload clears and refills in place.
        LogX.i(TAG, "getOAuthQrInfo", true);
        initSiteCountryData();
        return oauthQrInfo;
    }

    public synchronized ArrayList<String> getOOBEInterceptUrlArray() {
        initSiteCountryData();
        return mOOBEInterceptUrlList;
    }

    public String getOauthDomainFromDataBase() {
        LogX.i(TAG, "getOauthDomainFromDataBase start.", true);
        // Not synchronized; "" unless BaseUtil.checkHasAccount reports an account, and then the
        // cached account's stored OAuth domain.
        Context context = ApplicationContext.getInstance().getContext();
        if (hasLogin(context)) {
            return getOauthDomainLoginStatus(context);
        }
        return "";
    }

    public synchronized String getOauthServerDomain() {
        // The database-and-default lookup runs before any reload, so when it comes back empty the
        // data is loaded and the default OAuth domain is read again.
        String url = getOauthUrlFromDatabase();
        if (TextUtils.isEmpty(url)) {
            initSiteCountryData();
            url = mSiteDefaultInfo.getOauthDomain();
        }
        LogX.i(TAG, "getOauthServerDomain::= " + url, false);
        return url;
    }

    public synchronized String getOauthServerDomainBySiteID(int siteId) {
        String url = "";
        // Same rules as the AS lookup, using the site's OAuth domain and the default OAuth domain
        // for non-positive IDs.
        initSiteCountryData();
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo != null && listInfo.getmSiteID() == siteId) {
                    url = listInfo.getSiteDomainOAUTH();
                    break;
                }
            }
            if (TextUtils.isEmpty(url)) {
                url = "";
                GlobalDownloadUtil.downloadGlobalCountrySiteBackground(ApplicationContext.getInstance().getContext(), null);
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                    url = this.mSiteDefaultInfo.getOauthDomain();
            }
        }
        return url;
    }

    public synchronized String getOauthServerUrlBySiteID(int siteId) {
        // Only the scheme is added; no path follows the domain.
        return "https://"
                + getOauthServerDomainBySiteID(siteId);
    }

    public synchronized OneKeyAppConfig getOneKeyLoginAppConfig() {
        initSiteCountryData();
        return mOneKeyLoginAppConfig;
    }

    public synchronized int getOobeLoginLevel(String countryISOCode) {
        // 0 for an empty code or when nothing is set. The first raw country entry with this exact
        // ISO code and a level other than -1 decides; null entries are skipped.
        if (TextUtils.isEmpty(countryISOCode)) {
            return 0;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        int countryId = manager.getSiteIDByCountryISOCode(countryISOCode);

        for (int i = 0; i < mSiteCountryList.size(); i++) {
            SiteCountryInfo sCountryInfo = mSiteCountryList.get(i);
            if (null == sCountryInfo) {
                continue;
            }
            if ((sCountryInfo.getISOCode()).equals(countryISOCode)) {
                if (-1 != sCountryInfo.getOobeLoginLevel()) {
                    return sCountryInfo.getOobeLoginLevel();
                }
            }
        }
        // Then the entries of the country's site, with -1 again meaning not set.
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            SiteListInfo sSiteListInfo = mSiteListInfoList.get(i);
            if (null == sSiteListInfo) {
                continue;
            }
            if (sSiteListInfo.getmSiteID() == countryId) {
                if (-1 != sSiteListInfo.getOobeLoginLevel()) {
                    return sSiteListInfo.getOobeLoginLevel();
                }
            }
        }
        return 0;
    }

    public synchronized String getOplogDomainBySiteID(int siteId) {
        initSiteCountryData();
        // Same pattern as the MMS plugin domain: an unknown positive site gives "", non-positive
        // IDs use the default.
        if (siteId > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo != null && listInfo.getmSiteID() == siteId) {
                    return listInfo.getDomainOpLog();
                }
            }
            return "";
        } else {
            return mSiteDefaultInfo.getDomainOplog();
        }
    }

    public synchronized String getPhoneRegex(int countryId) {
        // The parameter is compared with site IDs. The first raw country entry on that site gives
        // the pattern; when it is empty, the last site entry with the ID; when that is empty too,
        // the built-in default. No reload happens here.
        String validRegex = "";
        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if (mSiteCountryList.get(i).getmSiteID() == countryId) {
                validRegex = mSiteCountryList.get(i).getPhoneRegex();
                break;
            }
        }
        if (!TextUtils.isEmpty(validRegex)) {
            return validRegex;
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            if (mSiteListInfoList.get(i).getmSiteID() == countryId) {
                validRegex = mSiteListInfoList.get(i).getPhoneRegex();
            }
        }
        if (!TextUtils.isEmpty(validRegex)) {
            return validRegex;
        }
        return DEFAULT_CHINA_PHONE_REGEX;
    }

    public synchronized String getPingUrl() {
        String pingUrl = mUrlListMap.get("ping-url");
        LogX.i(TAG, "getPingUrl::= " + pingUrl, false);
        return pingUrl;
    }

    public synchronized String getPrivacyCenterUrl() {
        // Default privacy-center domain with a fixed path appended; no reload.
        String privacyCenterDomain = mSiteDefaultInfo.getPrivacycenterDomain();
        LogX.i(TAG, "getPrivacycenterDomain::= " + privacyCenterDomain, false);
        return "https://" + privacyCenterDomain + "/stInvalidate";
    }

    public synchronized String getQQUrl() {
        String qqUrl = mUrlListMap.get("qq-url");
        LogX.i(TAG, "getQQUrl::= " + qqUrl, false);
        return qqUrl;
    }

    public synchronized String getQrBoxServerUrl() {
        // Reads the QR URL map; null when the key is absent, and no reload is triggered.
        String boxServerUrl = mQrUrlListMap.get("box-server-url");
        LogX.i(TAG, "getBoxServerUrl::= " + boxServerUrl, false);
        return boxServerUrl;
    }

    public synchronized String getQrFamilyShareUrl() {
        String qrFamilyShareUrl = mQrUrlListMap.get("familyshare-url");
        LogX.i(TAG, "getQrFamilyShareUrlUrl::= " + qrFamilyShareUrl, false);
        return qrFamilyShareUrl;
    }

    public synchronized String getQrMobileUrl() {
        String qrMobileUrl = mQrUrlListMap.get("mobile-url");
        LogX.i(TAG, "getQrMobileUrl::= " + qrMobileUrl, false);
        return qrMobileUrl;
    }

    public synchronized String getQrServerDomainBySiteID(int siteId) {
        initSiteCountryData();
        // Starts with the default QR domain; a positive ID takes the first matching site's value,
        // and an empty result falls back to the default again. Example: an unknown site keeps the
        // default.
        String domain = mSiteDefaultInfo.getQRDomain();
        if (siteId <= 0) {
            return domain;
        }
        for (SiteListInfo listInfo : mSiteListInfoList) {
            if (listInfo != null && listInfo.getmSiteID() == siteId) {
                domain = listInfo.getQrDomain();
                break;
            }
        }
        if (TextUtils.isEmpty(domain)) {
            domain = mSiteDefaultInfo.getQRDomain();
        }
        return domain;
    }

    public synchronized String getQrServerUrlBySiteID(int siteId) {
        return "https://"
                + getQrServerDomainBySiteID(siteId);
    }

    public synchronized List<String> getReadImeiDomainHttpsList() {
        initSiteCountryData();
        List<String> imeiAllowList = SiteCountryDataManager.mReadImeiAllowList;
        return imeiAllowList;
    }

    public synchronized ArrayList<SiteCountryInfo> getRegPhoneNumberCountryListBySiteID(
            int siteID, String countryCode, boolean isLoginFlag) {
        ArrayList<SiteCountryInfo> regPhoneNumberCountryList = new ArrayList<>();
        SiteCountryInfo sCountryInfo;
        int siteIDItem = 0;
        LogX.i(TAG, "Enter getRegPhoneNumberCountryListBySiteID", true);
        initSiteCountryData();
        List<String> list = getRelevanceSiteBySiteID(siteID);
        for (String site : list) {
            siteIDItem = CommonUtil.paseInt(site);
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if (sCountryInfo.getmSiteID() == siteIDItem
                        && sCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER
                        && sCountryInfo.getMobile() == ALLOW_BIND_PHONE) {
                    // Countries off the blocklist are added at once; a blocklisted one only when
                    // isLoginFlag is set and it is the caller's countryCode, so outside login a
                    // blocklisted country is never offered.
                    if (!(isInBlocklistByCountryISOCode(sCountryInfo.getISOCode()))) {
                        regPhoneNumberCountryList.add(sCountryInfo);
                        continue;
                    }
                    if (isLoginFlag
                            && countryCode.equalsIgnoreCase(sCountryInfo.getISOCode())) {
                        regPhoneNumberCountryList.add(sCountryInfo);
                    }
                }
            }
        }
        return regPhoneNumberCountryList;
    }

    public synchronized ArrayList<String> getRegisterApps() {
        initSiteCountryData();
        return mRegisterAppsList;
    }

    public synchronized ArrayList<String> getRegisterAppsBlackList() {
        initSiteCountryData();
        return mRegisterAppsBlackList;
    }

    public synchronized List<String> getRelevanceSiteBySiteID(int siteId) {
        // Takes the cross-site list of the site entry with this ID, the last one if several, and
        // appends the ID itself when absent. Example: site 7 with cross sites ["3"] gives ["3",
        // "7"]; an unknown site gives ["7"]. It does not reload; its callers do.
        List<String> siteIdList = new ArrayList<>();
        for (SiteListInfo listInfo : mSiteListInfoList) {
            if (listInfo.getmSiteID() == siteId) {
                siteIdList = listInfo.getmSmsCrossSitesList();
            }
        }
        if (!siteIdList.contains("" + siteId)) {
            siteIdList.add("" + siteId);
        }
        return siteIdList;
    }

    public synchronized String getResServerDomain() {
        initSiteCountryData();
        LogX.i(TAG, "getResServerDomain::= " + mSiteDefaultInfo.getResDomain(), false);
        return mSiteDefaultInfo.getResDomain();
    }

    public synchronized Integer getSamplingRandomseed() {
        // Reloads when needed; the result is still null if no reload has assigned a value.
        initSiteCountryData();
        return samplingRandomseed;
    }

    public synchronized String getServerUrlBySiteID(int siteId) {
        // Same as getASServerUrlBySiteID without the "/AccountServer" path.
        return "https://"
                + getASServerDomainBySiteID(siteId);
    }

    public synchronized String getShareBizFAQUrl(String key) {
        // Same rules as getFamilyShareConfig: a null or empty key, an absent entry and an empty
        // value all give "".
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String result = mShareBizFAQMap.get(key);
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }

    public synchronized SiteCountryInfo getSiteCountryInfoByFullName(String fullName) {
        // Returns the first corrected entry whose tel code begins fullName. The list is sorted
        // longest tel code first, so with codes "1" and "123" the number "1234567" matches "123";
        // null when nothing matches.
        if (!TextUtils.isEmpty(fullName)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                SiteCountryInfo sCountryInfo = mCorrectedSiteCountryList.get(i);
                if (fullName.startsWith(sCountryInfo.getmTelCode())) {
                    return sCountryInfo;
                }
            }
        }
        return null;
    }

    public synchronized SiteCountryInfo getSiteCountryInfoByISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        // Returns an empty SiteCountryInfo instead of null when nothing matches, so callers always
        // receive an object.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo;
                }
            }
        }
        return new SiteCountryInfo();
    }

    public synchronized SiteCountryInfo getSiteCountryInfoBySiteID(int siteID) {
        SiteCountryInfo sCountryInfo;
        // Site ID 0 skips the search; otherwise the first corrected entry of that site, or an
        // empty SiteCountryInfo when there is none.
        if (0 != siteID) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if (sCountryInfo.getmSiteID() == siteID) {
                    return sCountryInfo;
                }
            }
        }
        return new SiteCountryInfo();
    }

    public synchronized SiteCountryInfo getSiteCountryInfoByTelCodeAndIsoCode(String telCode, String isoCode) {
        // All corrected entries with the tel code are gathered first; the one with the given ISO
        // code wins, and the first gathered entry is used when no ISO code is given or none has
        // it. Null for an empty tel code or no match.
        if (TextUtils.isEmpty(telCode)) {
            return null;
        }
        initSiteCountryData();
        if (mCorrectedSiteCountryList == null) {
            return null;
        }
        List<SiteCountryInfo> siteList = new ArrayList<SiteCountryInfo>();
        for (SiteCountryInfo info : mCorrectedSiteCountryList) {
            if (telCode.equalsIgnoreCase(info.getmTelCode())) {
                siteList.add(info);
            }
        }
        if (siteList.isEmpty()) {
            return null;
        } else if (TextUtils.isEmpty(isoCode)) {
            return siteList.get(0);
        } else {
            for (SiteCountryInfo info : siteList) {
                if (isoCode.equalsIgnoreCase(info.getISOCode())) {
                    return info;
                }
            }
            return siteList.get(0);
        }
    }

    public synchronized SiteCountryInfo getSiteCountryInfoByTelcode(String telcode) {
        SiteCountryInfo sCountryInfo;
        // Null for an empty or unmatched tel code; the first case-insensitive match is returned.
        if (!TextUtils.isEmpty(telcode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getmTelCode()).equalsIgnoreCase(telcode)) {
                    return sCountryInfo;
                }
            }
        }
        return null;
    }

    public synchronized SiteCountryInfo getSiteCountryInfoByTelcodeAndCountyName(String telcode, String countryName) {
        SiteCountryInfo sCountryInfo;
        // Both values must be non-empty and must match one entry, case-insensitively; otherwise
        // null.
        if (!TextUtils.isEmpty(telcode) && !TextUtils.isEmpty(countryName)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if (telcode.equalsIgnoreCase(sCountryInfo.getmTelCode()) &&
                        countryName.equalsIgnoreCase(sCountryInfo.getCountryName())) {
                    return sCountryInfo;
                }
            }
        }
        return null;
    }

    public synchronized List<SiteCountryInfo> getSiteCountryInfoListByISOCode(String countryISOCode) {
        List<SiteCountryInfo> sitelistBycode = new ArrayList<>();
        // Every corrected entry with this ISO code, case-insensitive; empty for an empty code.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                SiteCountryInfo sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    sitelistBycode.add(sCountryInfo);
                }

            }
        }
        return sitelistBycode;
    }

    public synchronized int getSiteIDByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        // Builds that are not overseas and have the global login switch closed always get
        // CHINA_SITE_ID, without looking at the code or loading data.
        if (!Features.isOverSeaVersion() && !BaseUtil.isGlobalLoginSwitchOpen()) {
            LogX.i(TAG, "getSiteIDByCountryISOCode return china site", true);
            return CHINA_SITE_ID;
        }
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getmSiteID();
                }
            }
        }
        // Empty or unmatched codes get ASIA_SITE_ID on overseas builds and CHINA_SITE_ID
        // otherwise; the latter case is reached only when the global login switch is open.
        return Features.isOverSeaVersion() ? ASIA_SITE_ID : CHINA_SITE_ID;
    }

    public synchronized int getSiteIDByMCC(String mcc) {
        SiteCountryInfo sCountryInfo;
        // The MCC test is a substring check on each entry's MCC text; 0 when mcc is empty or no
        // entry contains it.
        if (!TextUtils.isEmpty(mcc)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getmMcc()).contains(mcc)) {
                    return sCountryInfo.getmSiteID();
                }
            }
        }
        return 0;
    }

    public synchronized List<SMSKeyInfo> getSmSkeyList() {
        initSiteCountryData();
        return mSMSKeyInfoList;
    }

    public boolean getSpecialAuthAppIdShow(String appId, String appPkg) {
        // Not synchronized; an empty list triggers updateData. The first element holds
        // comma-separated app IDs compared with appId; appPkg only has to be non-empty, and appId
        // must be non-null once the list is loaded.
        if (null == mSpecialAuthAppIdList || mSpecialAuthAppIdList.size() == 0) {
            SiteCountryDataManager.getInstance().updateData();
        }
        if (null == mSpecialAuthAppIdList
                || mSpecialAuthAppIdList.size() <= 0
                || TextUtils.isEmpty(appPkg)) {
            return false;
        }
        String[] appIdList = mSpecialAuthAppIdList.get(0).split(",");
        if (appIdList.length <= 0) {
            return false;
        }
        for (String spec : appIdList) {
            if (appId.equals(spec)) {
                return true;
            }
        }
        return false;
    }

    public synchronized CopyOnWriteArrayList<SiteCountryInfo> getSupportHnIDCountryList() {
        LogX.i(TAG, "getSupportHnIDCountryList.", true);
        initSiteCountryData();
        // Returns the shared corrected list, not a copy; a reload clears and refills it in place.
        return mCorrectedSiteCountryList;

    }

    public synchronized List<SiteCountryInfo> getSupportPhoneRegCountryInfosBySiteID(int siteID) {
        List<SiteCountryInfo> sitelistBysiteid = new ArrayList<SiteCountryInfo>();
        SiteCountryInfo sCountryInfo;
        int siteIDItem = 0;
        initSiteCountryData();
        // Same site and support tests as the bind list but with no blocklist check; results follow
        // the order of the related-site list.
        List<String> list = getRelevanceSiteBySiteID(siteID);
        for (String site : list) {
            siteIDItem = CommonUtil.paseInt(site);
            for (int i = 0; i < this.mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if (sCountryInfo.getmSiteID() == siteIDItem
                        && sCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER
                        && sCountryInfo.getMobile() == ALLOW_BIND_PHONE) {
                    sitelistBysiteid.add(sCountryInfo);
                }
            }
        }
        return sitelistBysiteid;
    }

    public synchronized SiteCountryInfo getSupportRegSiteCountryInfoByISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int index = 0; index < mCorrectedSiteCountryList.size(); index++) {
                sCountryInfo = mCorrectedSiteCountryList.get(index);
                // A matching country that supports phone registration is returned itself;
                // otherwise the first phone-registration country of its site or related sites
                // stands in, and when there is none the scan continues with later entries of the
                // same code. Null when nothing qualifies.
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    if (sCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER) {
                        return sCountryInfo;
                    } else {
                        List<SiteCountryInfo> list = getSupportPhoneRegCountryInfosBySiteID(sCountryInfo.getmSiteID());
                        if (list.size() > 0) {
                            return list.get(0);
                        }

                    }
                }
            }
        }
        return null;
    }

    public synchronized SiteCountryInfo getSupportRegSiteCountryInfoByMcc(String mcc) {
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(mcc)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                // Same choice as the ISO-code variant, but entries are matched by a substring test
                // on their MCC text.
                if ((sCountryInfo.getmMcc()).contains(mcc)) {
                    if (sCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER) {
                        return sCountryInfo;
                    } else {
                        //搜索相同站点可以支持注册的国家
                        List<SiteCountryInfo> list = getSupportPhoneRegCountryInfosBySiteID(sCountryInfo.getmSiteID());
                        if (list.size() > 0) {
                            return list.get(0);
                        }

                    }
                }
            }
        }
        return null;
    }

    public synchronized String getSwitchManagerState(String name) {
        // Absent names and empty values both give ""; no reload is triggered.
        String result = mSwitchMap.get(name);
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }

    public boolean getThirdAuthPackageShow(String appPkg) {
        // Like getSpecialAuthAppIdShow, but the comma-separated first element is compared with
        // appPkg.
        if (null == mThirdAuthPackageNameList || mThirdAuthPackageNameList.size() == 0) {
            SiteCountryDataManager.getInstance().updateData();
        }

        if (null == mThirdAuthPackageNameList
                || mThirdAuthPackageNameList.size() <= 0
                || TextUtils.isEmpty(appPkg)) {
            return false;
        }
        String[] pkgnames = mThirdAuthPackageNameList.get(0).split(",");
        if (pkgnames.length <= 0) {
            return false;
        }
        for (String spec : pkgnames) {
            if (appPkg.equals(spec)) {
                return true;
            }
        }
        return false;
    }

    public synchronized TingyunSiteInfo getTingyunSiteInfoFromId(Context context, int siteId) {
        // Site ID 0 skips the search; otherwise the first TingyunSiteInfo with that ID is
        // returned. The fallback is a new entry for CHINA_SITE_ID built from string resources.
        if (0 != siteId) {
            initSiteCountryData();
            LogX.i(TAG, "getTingyunSiteInfoFromId size = " + mTingyunSiteInfos.size(), true);

            for (TingyunSiteInfo siteInfo : mTingyunSiteInfos) {
                if (siteInfo.getSiteId() == siteId) {
                    return siteInfo;
                }
            }
        }
        return new TingyunSiteInfo(CHINA_SITE_ID, BaseUtil.getString(context, R.string.honor_tingyun_china_host),
                BaseUtil.getString(context, R.string.tingyun_licence_key));
    }

    public synchronized String getTmsDomainBySiteID(int siteID) {
        initSiteCountryData();
        // Non-positive IDs get the default domain; a positive ID takes the first matching site's
        // value even when empty, and keeps the default only for an unknown site.
        String tmsDomain = mSiteDefaultInfo.getTmsDomain();
        LogX.i(TAG, "tmsDomain:" + tmsDomain, false);
        if (siteID <= 0) {
            return tmsDomain;
        }
        for (SiteListInfo listInfo : mSiteListInfoList) {
            if (listInfo != null && listInfo.getmSiteID() == siteID) {
                tmsDomain = listInfo.getmSiteTmsDomain();
                break;
            }

        }
        return tmsDomain;
    }

    public synchronized String getUrcDomainBySiteID(int siteID) {
        // Same override rule as getAmsDomainBySiteID: the site's value replaces the default only
        // when non-empty, and no reload is triggered.
        String urcDomain = mSiteDefaultInfo.getDomainUrc();
        LogX.i(TAG, "domainUrc:" + urcDomain, false);
        if (siteID > 0) {
            for (SiteListInfo listInfo : mSiteListInfoList) {
                if (listInfo != null && listInfo.getmSiteID() == siteID) {
                    if (!TextUtils.isEmpty(listInfo.getDomainUrc())) {
                        urcDomain = listInfo.getDomainUrc();
                    }
                    break;
                }
            }
        }
        LogX.i(TAG, "domainUrc2:" + urcDomain, false);
        return urcDomain;
    }

    public String getVersion(String currentId, int siteId, String countryCode) {
        initSiteCountryData();
        ArrayList<AgreementListInfo> agreeInfoArrayList = getAgreementListInfo(countryCode, siteId);
        // An empty currentId goes straight to the default version. Otherwise the version of the
        // first agreement with that ID is returned; a null entry met before it ends the search
        // with the default.
        if (TextUtils.isEmpty(currentId)) {
            return getDefaultVersion(countryCode, currentId, siteId);
        }
        for (AgreementListInfo info : agreeInfoArrayList) {
            if (info == null) {
                return getDefaultVersion(countryCode, currentId, siteId);
            }
            if (currentId.equals(info.getID())) {
                return info.getVer();
            }
        }
        return getDefaultVersion(countryCode, currentId, siteId);
    }

    public synchronized ArrayList<String> getWebViewLoadWhiteDomainArray() {
        initSiteCountryData();
        Context context = ApplicationContext.getInstance().getContext();
        // With an account present, the account's OAuth domain is added to the shared allow list
        // when absent; it stays there until the next reload clears the list.
        if (hasLogin(context)) {
            String oauthDomain = getOauthDomainLoginStatus(context);
            if (!TextUtils.isEmpty(oauthDomain)
                    && !mDomainUrlAllowList.contains(oauthDomain)) {
                LogX.i(TAG, "Need to add oauth domain:" + oauthDomain + " in domain url allow list.", false);
                mDomainUrlAllowList.add(oauthDomain);
            }
        }
        // Returns the shared list itself, including any domain added above.
        return mDomainUrlAllowList;
    }

    public synchronized String getWeiBoUrl() {
        String weiBoUrl = mUrlListMap.get("weibo-url");
        LogX.i(TAG, "getWeiBoUrl::= " + weiBoUrl, false);
        return weiBoUrl;
    }

    public synchronized String getWeiXinUrl() {
        String weiXinUrl = mUrlListMap.get("weixin-url");
        LogX.i(TAG, "getWeiXinUrl::= " + weiXinUrl, false);
        return weiXinUrl;
    }

    public synchronized ArrayList<String> getmAccountCenterDisplayDialogList() {
        // Returns the shared list without a reload.
        return mAccountCenterDisplayDialogList;
    }

    public void handleSwitchManagerCallback() {
        // Called by the reload worker after each reload; every registered callback gets the
        // current value of its key. Iterating the ConcurrentHashMap tolerates registrations made
        // meanwhile, and each getSwitchManagerState call waits for this object's monitor.
        if (!mSwitchCallbackMap.isEmpty()) {
            for (Map.Entry<String, SwitchMapCallback> entry : mSwitchCallbackMap.entrySet()) {
                SwitchMapCallback callback = entry.getValue();
                if (callback != null) {
                    callback.onSwitchState(getSwitchManagerState(entry.getKey()));
                }
            }
        }
    }

    public boolean hasLogin(Context context) {
        // Delegates to BaseUtil.checkHasAccount; not synchronized.
        return BaseUtil.checkHasAccount(context);
    }

    public synchronized void initSiteCountryData() {
        LogX.i(TAG, "enter innerInit", true);
        // Any of these four being empty counts as not loaded: SMS keys, corrected countries, the
        // DvID3 value and the site agreement map. Configuration that lacks one of them makes every
        // call reload again.
        if (mSMSKeyInfoList.isEmpty()
                || mCorrectedSiteCountryList.isEmpty()
                || TextUtils.isEmpty(mDvID3Cfg)
                || mAgrCfgSiteIdMap.isEmpty()) {
            LogX.i(TAG, "need update", true);
            updateData();
        }
        LogX.i(TAG, "out innerInit", true);
    }

    public synchronized void initSiteCountryProp(Context context, boolean isInitSite) {
        // Checks the same four conditions; only when data is absent does it load and, if
        // isInitSite is set, call SiteCountryUtils.getInstance(context).
        if (mSMSKeyInfoList.isEmpty()
                || mCorrectedSiteCountryList.isEmpty()
                || TextUtils.isEmpty(mDvID3Cfg)
                || mAgrCfgSiteIdMap.isEmpty()) {
            initSiteCountryData();
            if (isInitSite) {
                SiteCountryUtils.getInstance(context);
            }
        }
    }

    public synchronized boolean isAllowBindPhoneByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        // False for an empty or unmatched code; otherwise the first case-insensitive match answers
        // through isSupportMobile().
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.isSupportMobile();
                }
            }
        }
        return false;
    }

    public synchronized boolean isChildAge(String timeStringStangdard,
            String timeFormatStandard, String countryIsoCode, int siteId) {
        SiteCountryDataManager manager = SiteCountryDataManager.getInstance();

        // -1 when the birth date cannot be read; such an age never reaches a threshold, so the
        // method then reports a child.
        int age = -1;
        try {
            age = AgeUtil.getAge(timeStringStangdard, timeFormatStandard);
        } catch (Exception e) {
            LogX.i(TAG, "getAge  Exception", true);
        }
        int countryId = 0;
        if (!TextUtils.isEmpty(countryIsoCode)) {
            // The country's own site replaces the siteId argument whenever it is positive, so
            // siteId matters only for an empty country code or a non-positive mapping.
            countryId = manager.getSiteIDByCountryISOCode(countryIsoCode);
            // Not a child (false) as soon as a raw entry with this exact code sets a positive
            // child age that the age reaches. Example: child age 14 and age 16 give false; age 10
            // moves on to the site check.
            for (int i = 0; i < mSiteCountryList.size(); i++) {
                if (mSiteCountryList.get(i).getISOCode().equals(countryIsoCode)
                        && mSiteCountryList.get(i).getChildAge() > 0
                        && age >= 0
                        && age >= mSiteCountryList.get(i).getChildAge()) {
                    LogX.i(TAG, "get age form SiteCountryList", true);
                    return false;
                }
            }
        }
        if (countryId > 0) {
            siteId = countryId;
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            if (mSiteListInfoList.get(i).getmSiteID() == siteId
                    && mSiteListInfoList.get(i).getChildAge() > 0
                    && age >= 0
                    && age >= mSiteListInfoList.get(i).getChildAge()) {
                LogX.i(TAG, "get age form SiteListInfo", true);
                return false;
            }
        }
        // True when no entry shows the age reached, including when no child age is configured at
        // all.
        return true;
    }

    public boolean isDataMigrateNotice(String fileName) {
        //判断是否以配置列表中的某一前缀开头
        boolean result = false;
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // An empty list triggers updateData first; iterating the copy-on-write list works on a
        // snapshot, so a reload running meanwhile does not disturb the loop.
        if (null == mDataMigrateNoticeList || mDataMigrateNoticeList.size() == 0) {
            SiteCountryDataManager.getInstance().updateData();
        }

        if (null == mDataMigrateNoticeList || mDataMigrateNoticeList.size() == 0) {
            return false;
        }
        for (String dataMigrateNotice : mDataMigrateNoticeList) {
            if (!TextUtils.isEmpty(dataMigrateNotice) && fileName.startsWith(dataMigrateNotice)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public synchronized boolean isDeviceDetailDataProtect(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return false;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        // True when a raw entry with this exact ISO code has the flag set to 1, or else the
        // country's site entry has it; no other value makes it true.
        int countryId = manager.getSiteIDByCountryISOCode(countryISOCode);

        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if ((mSiteCountryList.get(i).getISOCode()).equals(countryISOCode)
                    && mSiteCountryList.get(i).getDeviceDetailDataProtect() == SUPPORT_DEVICE_DETAIL_DATA_PROTECT) {
                return true;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            if (mSiteListInfoList.get(i).getmSiteID() == countryId
                    && mSiteListInfoList.get(i).getDeviceDetailDataProtect() == SUPPORT_DEVICE_DETAIL_DATA_PROTECT) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isDvID3On() {
        // Loads data only while the value is empty; true only for the configured value "1".
        if (TextUtils.isEmpty(mDvID3Cfg)) {
            initSiteCountryData();
        }
        return CFG_ON.equals(mDvID3Cfg);
    }

    public synchronized boolean isHcChangeDisplay(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return false;
        }
        // Reads "hCChangeDisplay" for the country through ConfigUtil rather than from this
        // manager's lists; "1" gives true.
        String isHcChangeDisplayValue = ConfigUtil.getInstance().
                getConfigurationData("hCChangeDisplay", countryISOCode);
        LogX.e(TAG, "isHcChangeDisplayValue:" + isHcChangeDisplayValue, true);
        boolean display = IS_HC_CHANGE_DISPLAY.equals(isHcChangeDisplayValue);
        LogX.e(TAG, "display value is " + display, true);
        return display;
    }

    public synchronized boolean isInBlocklistByCountryISOCode(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            LogX.i(TAG, "countryISOCode is empty or null.", true);
            return false;
        }
        // Where MagicUtil.isAboveMagic101() holds, only MagicAddonUtils.getBlackRegions decides,
        // and an empty result means not blocked; the configured country blocklist is not consulted
        // on that path.
        if (MagicUtil.isAboveMagic101()) {
            List<String> blackRegions = MagicAddonUtils.getBlackRegions(countryISOCode);
            if (CollectionUtil.isNotEmpty(blackRegions)) {
                return blackRegions.contains(countryISOCode);
            }

        } else {
            // Otherwise the configured blocklist is loaded if needed and searched with the code in
            // upper case.
            if (null != mCountryBlocklist) {
                initSiteCountryData();
                return mCountryBlocklist.contains(countryISOCode.toUpperCase(Locale.ENGLISH));
            }
        }
        return false;
    }

    public synchronized boolean isInChina(String countryIsoCode) {
        if (TextUtils.isEmpty(countryIsoCode)) {
            return false;
        }
        // True when the country maps to CHINA_SITE_ID; on builds where getSiteIDByCountryISOCode
        // always answers CHINA_SITE_ID, every non-empty code counts.
        return CHINA_SITE_ID == getSiteIDByCountryISOCode(countryIsoCode);
    }

    public synchronized boolean isIsoCodeInCountryList(String isoCode) {
        if (TextUtils.isEmpty(isoCode)) {
            return false;
        }
        initSiteCountryData();
        for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
            SiteCountryInfo sCountryInfo =
                    mCorrectedSiteCountryList.get(i);
            if ((sCountryInfo.getISOCode()).equalsIgnoreCase(isoCode)) {
                return true;
            }

        }
        return false;
    }

    public synchronized boolean isMyDeviceDisplayOther(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return false;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        // True when a raw entry with this exact code, or else the country's site entry, has the
        // display-other value 1.
        int countryId = manager.getSiteIDByCountryISOCode(countryISOCode);

        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if ((mSiteCountryList.get(i).getISOCode())
                    .equals(countryISOCode)
                    && mSiteCountryList.get(i).getMyDeviceDisplayOther() == DEVICE_OTHER_DISPLAY) {
                return true;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            if (mSiteListInfoList.get(i).getmSiteID() == countryId
                    && mSiteListInfoList.get(i).getMyDeviceDisplayOther() == DEVICE_OTHER_DISPLAY) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isNeedInit() {
        boolean isNeed;
        // Same four-part test as initSiteCountryData, reported instead of acted on.
        isNeed = mSMSKeyInfoList.isEmpty()
                || mCorrectedSiteCountryList.isEmpty()
                || TextUtils.isEmpty(mDvID3Cfg)
                || mAgrCfgSiteIdMap.isEmpty();
        LogX.i(TAG, "needInit:" + isNeed, true);
        return isNeed;
    }

    public synchronized boolean isNeedRegularPhoneByTelCode(String telCode) {
        SiteCountryInfo sCountryInfo;
        // False only if some corrected entry with this tel code sets phone regularity to 0; any
        // other value, no match or an empty code give true.
        if (!TextUtils.isEmpty(telCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if (sCountryInfo.getmTelCode().equalsIgnoreCase(telCode)) {
                    if (sCountryInfo.getPhoneRegular() == NOT_NEED_REGULAR_PHONE_NUMBER) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean isNoticeId(String agrId) {
        // Membership test against HnAccountConstants.AGREE_NOTICE_LIST.
        return HnAccountConstants.AGREE_NOTICE_LIST.contains(agrId);
    }

    public synchronized boolean isOnlyShowCurCountryInfo(String countryISOCode) {
        // True when phone registration is supported but binding a phone is not; both checks may
        // reload data.
        return isSupportPhoneRegisterByCountryISOCode(countryISOCode)
                && !(isAllowBindPhoneByCountryISOCode(countryISOCode));
    }

    public boolean isSimChangeNotice(String fileName) {
        //判断是否以配置列表中的某一前缀开头
        boolean result = false;
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // Same prefix check as isDataMigrateNotice, on the SIM-change list; an empty list triggers
        // updateData first.
        if (null == mSimChangeNoticeList || mSimChangeNoticeList.size() == 0) {
            SiteCountryDataManager.getInstance().updateData();
        }

        if (null == mSimChangeNoticeList || mSimChangeNoticeList.size() == 0) {
            return false;
        }
        for (String simChangeNotice : mSimChangeNoticeList) {
            if (!TextUtils.isEmpty(simChangeNotice) && fileName.startsWith(simChangeNotice)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Deprecated
    public synchronized boolean isSupportBioAuth(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return false;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        // Raw country entries with this exact code decide first: 1 gives true, 0 gives false, any
        // other value moves on. Then the country's site entries under the same rule, null entries
        // skipped; false when neither decides.
        int countryId = manager.getSiteIDByCountryISOCode(countryISOCode);

        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if ((mSiteCountryList.get(i).getISOCode())
                    .equals(countryISOCode) &&
                    mSiteCountryList.get(i).getSupportBioAuth() == SUPPORT_BIO_AUTH) {
                return true;
            }
            if ((mSiteCountryList.get(i).getISOCode()).equals(countryISOCode)
                    && mSiteCountryList.get(i).getSupportBioAuth() == NOT_SUPPORT_BIO_AUTH) {
                return false;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            SiteListInfo sSiteListInfo = mSiteListInfoList.get(i);
            if (null == sSiteListInfo) {
                continue;
            }
            if (sSiteListInfo.getmSiteID() == countryId
                    && sSiteListInfo.getSupportBioAuth() == SUPPORT_BIO_AUTH) {
                return true;
            }
            if (sSiteListInfo.getmSiteID() == countryId
                    && sSiteListInfo.getSupportBioAuth() == NOT_SUPPORT_BIO_AUTH) {
                return false;
            }
        }
        return false;
    }

    public synchronized boolean isSupportChildManageByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        // Delegates to the first matching entry's own isSupportChildManager, passing its site ID.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.isSupportChildManager(sCountryInfo.getmSiteID());
                }
            }
        }
        return false;
    }

    public synchronized boolean isSupportFaceAuth(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return false;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        // Same two-stage 1/0 rule as isSupportBioAuth, applied to the face-auth value.
        int countryId = manager.getSiteIDByCountryISOCode(countryISOCode);

        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if ((mSiteCountryList.get(i).getISOCode())
                    .equals(countryISOCode)
                    && mSiteCountryList.get(i).getSupportFaceAuth() == SUPPORT_BIO_AUTH) {
                return true;
            }
            if ((mSiteCountryList.get(i).getISOCode())
                    .equals(countryISOCode)
                    && mSiteCountryList.get(i).getSupportFaceAuth() == NOT_SUPPORT_BIO_AUTH) {
                return false;
            }

        }
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            if (mSiteListInfoList.get(i).getmSiteID()
                    == countryId
                    && mSiteListInfoList.get(i).getSupportFaceAuth() == SUPPORT_BIO_AUTH) {
                return true;
            }
            if (mSiteListInfoList.get(i)
                    .getmSiteID() == countryId
                    && mSiteListInfoList.get(i).getSupportFaceAuth()
                    == NOT_SUPPORT_BIO_AUTH) {
                return false;
            }
        }
        return false;
    }

    public synchronized boolean isSupportFingerprintAuth(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return false;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        // Same two-stage 1/0 rule as isSupportBioAuth, applied to the fingerprint value.
        int countryId = manager.getSiteIDByCountryISOCode(countryISOCode);

        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if ((mSiteCountryList.get(i).getISOCode()).equals(countryISOCode)
                    && mSiteCountryList.get(i).getSupportFingerprintAuth() == SUPPORT_BIO_AUTH) {
                return true;
            }
            if ((mSiteCountryList.get(i).getISOCode())
                    .equals(countryISOCode)
                    && mSiteCountryList.get(i).getSupportFingerprintAuth() == NOT_SUPPORT_BIO_AUTH) {
                return false;
            }

        }
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            if (mSiteListInfoList.get(i).getmSiteID() == countryId
                    && mSiteListInfoList.get(i).getSupportFingerprintAuth() == SUPPORT_BIO_AUTH) {
                return true;
            }
            if (mSiteListInfoList.get(i).getmSiteID() == countryId
                    && mSiteListInfoList.get(i).getSupportFingerprintAuth()
                    == NOT_SUPPORT_BIO_AUTH) {
                return false;
            }

        }
        return false;
    }

    public synchronized boolean isSupportHCChangeByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.isSupportHCChange();
                }
            }
        }
        return false;
    }

    public synchronized boolean isSupportHeartbeat(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return false;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        // Same two-stage 1/0 rule on the heartbeat value; saveGlobalDataToDb stores this result
        // for the account's country.
        int countryId = manager.getSiteIDByCountryISOCode(countryISOCode);

        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if ((mSiteCountryList.get(i).
                    getISOCode()).equals(countryISOCode)
                    && mSiteCountryList.get(i).getHeartbeatSupport() == SUPPORT_HEARTBEAT) {
                return true;
            }
            if ((mSiteCountryList.get(i).
                    getISOCode()).equals(countryISOCode)
                    && mSiteCountryList.get(i).getHeartbeatSupport() == NOT_SUPPORT_HEARTBEAT) {
                return false;
            }
        }

        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            SiteListInfo sSiteListInfo = mSiteListInfoList.get(i);
            if (null == sSiteListInfo) {
                continue;
            }
            if (sSiteListInfo.getmSiteID() == countryId
                    && sSiteListInfo.getHeartbeatSupport() == SUPPORT_HEARTBEAT) {
                return true;
            }
            if (sSiteListInfo.getmSiteID() == countryId
                    && sSiteListInfo.getHeartbeatSupport() == NOT_SUPPORT_HEARTBEAT) {
                return false;
            }
        }
        return false;
    }

    public synchronized int isSupportLoginPwdJoinTrustcircleByCountryISOCode(String countryISOCode, int siteId) {
        SiteCountryInfo sCountryInfo;
        // With an ISO code only the country entry is consulted, with no site fallback; the siteId
        // argument is used only for an empty code. NOT_JOIN_TRUST_CIRCLE (0) when nothing matches.
        if (!TextUtils.isEmpty(countryISOCode)) {
            LogX.i(TAG, "site support loginpwd join trustcircle isocode = " + countryISOCode, true);
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getLoginPwdJoinTrustcircle();
                }
            }
        } else {
            LogX.i(TAG, "site support loginpwd join trustcircle siteId", true);
            for (int j = 0; j < mSiteListInfoList.size(); j++) {

                if (mSiteListInfoList.get(j).getmSiteID() == siteId) {
                    return mSiteListInfoList.get(j).getLoginPwdJoinTrustcircle();
                }
            }
        }
        return NOT_JOIN_TRUST_CIRCLE;
    }

    public synchronized boolean isSupportPhoneRegisterByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)
                        && sCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized boolean isSupportQuickLoginByCountryISOCode(String countryISOCode) {
        // Fixed answer; the country code is not consulted.
        return false;
    }

    public synchronized int isSupportRegJoinTrustcircleByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getRegisterJoinTrustcircle();
                }
            }
        }
        return NOT_JOIN_TRUST_CIRCLE;
    }

    public synchronized boolean isSupportRegisterByCountryISOCode(String countryISOCode) {
        SiteCountryInfo sCountryInfo;
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.isSupportRegister();
                }
            }
        }
        return false;
    }

    public synchronized boolean isSupportTrustcircleByCountryISOCode(String countryISOCode, int siteId) {
        SiteCountryInfo sCountryInfo;
        // Same country-or-site split as the login-password variant, but only a value of 1 counts
        // as supported.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)
                        && sCountryInfo.getTrustcircleSupport() == JOIN_TRUST_CIRCLE_FROM_SETTING) {
                    LogX.i(TAG, "country support trustcircle", true);
                    return true;
                }
            }
        } else {
            for (int j = 0; j < mSiteListInfoList.size(); j++) {
                if (mSiteListInfoList.get(j).getmSiteID() == siteId
                        && mSiteListInfoList.get(j).getTrustcircleSupport()
                        == JOIN_TRUST_CIRCLE_FROM_SETTING) {
                    LogX.i(TAG, "site support trustcircle", true);
                    return true;
                }
            }
        }
        LogX.i(TAG, "not support trustcircle", true);
        return false;
    }

    public synchronized boolean isSupportWiseDevice(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode)) {
            return false;
        }
        SiteCountryDataManager manager =
                SiteCountryDataManager.getInstance();
        // True when a raw entry with this exact code, or else the country's site entry, has the
        // wise-device value 1.
        int countryId = manager.getSiteIDByCountryISOCode(countryISOCode);

        for (int i = 0; i < mSiteCountryList.size(); i++) {
            if ((mSiteCountryList.get(i).getISOCode())
                    .equals(countryISOCode)
                    && mSiteCountryList.get(i).getWiseDeviceSupport() == SUPPORT_WISE_DEVICE) {
                return true;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++) {
            if (mSiteListInfoList.get(i).getmSiteID() == countryId
                    && mSiteListInfoList.get(i).getWiseDeviceSupport() == SUPPORT_WISE_DEVICE) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean registerBindSecurityMobile(String countryISOCode,
            int countryId) {
        SiteCountryInfo sCountryInfo;
        // An empty ISO code skips both lookups, and the answer then depends only on countryId
        // being CHINA_SITE_ID.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    // Flag 1 means true and 0 means false; any other value stops the country scan
                    // and defers to the site entry.
                    if (sCountryInfo.getAddSafePhoneFlag() == SUPPORT_PHONE_REGISTER) {
                        return true;
                    } else if (sCountryInfo.getAddSafePhoneFlag() == NOT_NEED_REGULAR_PHONE_NUMBER) {
                        return false;
                    }
                    break;
                }
            }
            for (int i = 0; i < mSiteListInfoList.size(); i++) {
                SiteListInfo sListInfo = mSiteListInfoList.get(i);
                if (sListInfo.getmSiteID() == countryId) {
                    if (sListInfo.getAddSafePhoneFlag() == SUPPORT_PHONE_REGISTER) {
                        return true;
                    } else if (sListInfo.getAddSafePhoneFlag() == NOT_NEED_REGULAR_PHONE_NUMBER) {
                        return false;
                    }
                    break;
                }
            }
        }
        // Example: neither entry sets the flag, so site 1 gives true and site 5 gives false.
        return CHINA_SITE_ID == countryId;
    }

    public boolean registerMethodIsPhone(Context context) {
        // True only when the default registration method for the device's country is mobile and
        // the country supports phone registration; both lookups may reload data.
        String countryIso = BaseUtil.getCountry(context);
        String defaultRegMethod = getDefaultRegMethod(countryIso, getSiteIDByCountryISOCode(countryIso));
        boolean supportPhoneRegister = isSupportPhoneRegisterByCountryISOCode(countryIso);
        LogX.i(TAG, "defaultRegMethod:" + defaultRegMethod + ",supportPhoneRegister:" + supportPhoneRegister, false);
        return MOBILE_CONST.equalsIgnoreCase(defaultRegMethod) && supportPhoneRegister;
    }

    public void registerSwitchStateListener(LifecycleOwner owner, String key, SwitchMapCallback callback) {
        if (null == owner) {
            LogX.w(TAG, "Invalid lifecycle owner. ", true);
            return;
        }
        if (TextUtils.isEmpty(key)) {
            LogX.w(TAG, "Invalid key. ", true);
            return;
        }
        // The observer stores the callback on ON_CREATE and removes the key on ON_DESTROY; an
        // owner already past creation still gets ON_CREATE replayed when the observer is added.
        // Entries are keyed by key alone, so a later registration for the same key replaces the
        // earlier callback.
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> {
            switch (event) {
                case ON_CREATE:
                    mSwitchCallbackMap.put(key, callback);
                    break;
                case ON_DESTROY:
                    mSwitchCallbackMap.remove(key);
                    break;
                default:
                    break;
            }
        });
    }

    public synchronized void saveGlobalDataToDb() {
        LogX.i(TAG, "Enter saveGlobalDataToDb", true);
        // Work runs on the database thread pool and the method returns at once. Nothing is saved
        // without a cached account or with site ID 0; otherwise the heartbeat support of the
        // account's country is stored as 1 or 0.
        DatabaseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Context context = ApplicationContext.getInstance().getContext();
                HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
                if (account == null) {
                    LogX.i(TAG, "Account is null, no need to save", true);
                    return;
                }
                int siteId = account.getSiteIdByAccount();
                if (siteId != 0) {
                    String consumerBizCode = account.getIsoCountryCode();
                    // isSupportHeartbeat is synchronized, so the pool thread waits while this
                    // manager is busy, for example while updateData waits for its worker.
                    boolean isSupportHeartbeat = isSupportHeartbeat(consumerBizCode);
                    LogX.i(TAG, "Start to save heartbeat-support config to sp. " +
                            "heartbeatSupport is " + isSupportHeartbeat, true);
                    HnIDMemCache.getInstance(context).saveHeartbeatSp(isSupportHeartbeat ? 1 : 0);
                }
            }
        });
    }

    /**
     * Returns a copy of the corrected list sorted by display name. The shared list keeps the
     * longest-tel-code-first order set by updateData, so prefix matching in
     * getSiteCountryInfoByFullName is unaffected.
     */
    public synchronized CopyOnWriteArrayList<SiteCountryInfo> sortSupportHnIDCountryList() {
        if (mCorrectedSiteCountryList.isEmpty()) {
            LogX.i(TAG, "country list is empty.", true);
        } else {
            ArrayList<SiteCountryInfo> sortList = new ArrayList<>(mCorrectedSiteCountryList);
            Collections.sort(sortList, PRESENT_COMPARATOR);
            return new CopyOnWriteArrayList<>(sortList);
        }
        // An empty list is returned as the shared object itself, not a copy.
        return mCorrectedSiteCountryList;
    }

    public synchronized int trustCircleSecurityCodeByCountryISOCode(String countryISOCode, int siteId) {
        SiteCountryInfo sCountryInfo;
        // The country entry answers when an ISO code is given, the site entry only when the code
        // is empty; NO_TRUSTCIRCLE_SECURITYCODE (0) when nothing matches.
        if (!TextUtils.isEmpty(countryISOCode)) {
            initSiteCountryData();
            for (int i = 0; i < mCorrectedSiteCountryList.size(); i++) {
                sCountryInfo = mCorrectedSiteCountryList.get(i);
                if ((sCountryInfo.getISOCode()).equalsIgnoreCase(countryISOCode)) {
                    return sCountryInfo.getTrustcircleSecurityCode();
                }
            }
        } else {
            for (int i = 0; i < mSiteListInfoList.size(); i++) {
                if (mSiteListInfoList.get(i).getmSiteID() == siteId) {
                    return mSiteListInfoList.get(i).getTrustcircleSecurityCode();
                }
            }
        }
        return NO_TRUSTCIRCLE_SECURITYCODE;
    }

    public synchronized void updateData() {
        LogX.i(TAG, "start countDownLatch innerinit", true);
        // The wait is 3 seconds on the main thread and 10 elsewhere. Because this method is
        // synchronized, every other synchronized lookup waits as long as this call does.
        int waitSeconds = 3;
        boolean isMain = Looper.myLooper() == Looper.getMainLooper();
        if (!isMain) {
            waitSeconds = 10;
        }
        boolean isFinished = false;
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // A new thread per call does the clearing and parsing; the calling thread only waits on
        // the latch.
        new Thread(new Runnable() {
            private void doUpdateLogConfig() {
                // Passes the "logX-write-thread" switch value to the log configuration; an absent
                // switch gives "".
                String isOpen = getSwitchManagerState("logX-write-thread");
                LogConfig logConfig = new LogConfig();
                logConfig.setLocalLogFileSwitch(isOpen);
                LogX.updateLogConfig(logConfig);
            }

            @Override
            public void run() {
                LogX.i(TAG, "start thread innerinit", true);
                UPDATE_LOCK.lock();
                try {
                    // Everything the parser fills is cleared first; mSiteDefaultInfo is left as it
                    // is and parsed into directly. Readers that do not hold this object's monitor
                    // can see the collections empty or partly filled from here on.
                    SiteCountryDataManager.this.mSiteCountryList.clear();
                    SiteCountryDataManager.this.mSMSKeyInfoList.clear();
                    SiteCountryDataManager.this.mSiteListInfoList.clear();
                    SiteCountryDataManager.this.mCorrectedSiteCountryList.clear();
                    SiteCountryDataManager.mAgrCfgCountryMap.clear();
                    SiteCountryDataManager.mAgrCfgSiteIdMap.clear();
                    SiteCountryDataManager.this.mCfgAppList.clear();
                    SiteCountryDataManager.mReadImeiAllowList.clear();
                    SiteCountryDataManager.mAuthInfoAllowList.clear();
                    SiteCountryDataManager.mDomainUrlAllowList.clear();
                    SiteCountryDataManager.mOOBEInterceptUrlList.clear();
                    SiteCountryDataManager.mRegisterAppsList.clear();
                    SiteCountryDataManager.mRegisterAppsBlackList.clear();
                    SiteCountryDataManager.mOneKeyLoginAppConfig.clear();
                    SiteCountryDataManager.mQrUrlListMap.clear();
                    SiteCountryDataManager.mUrlListMap.clear();
                    SiteCountryDataManager.mCountryBlocklist.clear();
                    SiteCountryDataManager.oauthQrInfo.clear();
                    SiteCountryDataManager.mSwitchMap.clear();
                    SiteCountryDataManager.hostIpsMap.clear();
                    SiteCountryDataManager.mSpecialAuthAppIdList.clear();
                    SiteCountryDataManager.mThirdAuthPackageNameList.clear();
                    SiteCountryDataManager.mSimChangeNoticeList.clear();
                    SiteCountryDataManager.mCheckUpdateList.clear();
                    SiteCountryDataManager.mDataMigrateNoticeList.clear();
                    SiteCountryDataManager.mDeviceModeList.clear();
                    SiteCountryDataManager.mFamilyShareConfigMap.clear();
                    SiteCountryDataManager.mHelpServiceSideBlackList.clear();
                    SiteCountryDataManager.mHelpServiceCodeBlackList.clear();
                    SiteCountryDataManager.mShareBizFAQMap.clear();
                    SiteCountryDataManager.this.mConfigAgrDialogList.clear();
                    SiteCountryDataManager.mTingyunSiteInfos.clear();
                    SiteCountryDataManager.this.mAccountCenterDisplayDialogList.clear();
                    SiteCountryDataManager.mRedPointShowOrderList.clear();
                    SiteCountryDataManager.mBlockPlugins.clear();
                    Context context = ApplicationContext.getInstance().getContext();
                    // Fills all cleared collections in one pass; an exception here leaves whatever
                    // was filled so far, and the corrected list stays empty, so the next
                    // initSiteCountryData call reloads.
                    IpCountryUtil.parseSiteCountryXML(context, SiteCountryDataManager.this.mSiteCountryList,
                            SiteCountryDataManager.this.mSMSKeyInfoList, SiteCountryDataManager.this.mSiteListInfoList,
                            SiteCountryDataManager.this.mSiteDefaultInfo, SiteCountryDataManager.mAgrCfgCountryMap,
                            SiteCountryDataManager.mAgrCfgSiteIdMap, SiteCountryDataManager.this.mCfgAppList,
                            SiteCountryDataManager.mReadImeiAllowList, SiteCountryDataManager.mAuthInfoAllowList,
                            SiteCountryDataManager.mDomainUrlAllowList, SiteCountryDataManager.mOOBEInterceptUrlList,
                            SiteCountryDataManager.mRegisterAppsList, SiteCountryDataManager.mRegisterAppsBlackList,
                            SiteCountryDataManager.mOneKeyLoginAppConfig, SiteCountryDataManager.mQrUrlListMap,
                            SiteCountryDataManager.mUrlListMap, SiteCountryDataManager.mCountryBlocklist,
                            SiteCountryDataManager.oauthQrInfo, SiteCountryDataManager.mSwitchMap,
                            SiteCountryDataManager.hostIpsMap, SiteCountryDataManager.mSpecialAuthAppIdList,
                            SiteCountryDataManager.mThirdAuthPackageNameList, SiteCountryDataManager.mSimChangeNoticeList,
                            SiteCountryDataManager.mDeviceModeList, SiteCountryDataManager.mFamilyShareConfigMap,
                            SiteCountryDataManager.mDataMigrateNoticeList, SiteCountryDataManager.mCheckUpdateList,
                            SiteCountryDataManager.mHelpServiceSideBlackList, SiteCountryDataManager.mHelpServiceCodeBlackList,
                            SiteCountryDataManager.mShareBizFAQMap, SiteCountryDataManager.this.mConfigAgrDialogList,
                            SiteCountryDataManager.mTingyunSiteInfos, SiteCountryDataManager.this.mAccountCenterDisplayDialogList,
                            SiteCountryDataManager.mRedPointShowOrderList, SiteCountryDataManager.mBlockPlugins);
                    // Corrected entries are built in a temporary list and sorted before one
                    // addAll, so the copy-on-write list copies its array once rather than once per
                    // element.
                    ArrayList<SiteCountryInfo> tmpSiteCountryList = new ArrayList<>();
                    SiteCountryInfo.corectSiteCountryList(SiteCountryDataManager.this.mSiteCountryList,
                            tmpSiteCountryList, SiteCountryDataManager.this.mSiteListInfoList);
                    // Longest tel code first; getSiteCountryInfoByFullName relies on this order
                    // for prefix matching.
                    Collections.sort(tmpSiteCountryList, SiteCountryDataManager.comparator);
                    SiteCountryDataManager.this.mCorrectedSiteCountryList.addAll(tmpSiteCountryList);
                    // These values are assigned only after the parse and correction succeed; on an
                    // exception they keep their previous values.
                    SiteCountryDataManager.this.mDvID3Cfg = IpCountryUtil.getDvID3Cfg();
                    SiteCountryDataManager.this.samplingRandomseed = IpCountryUtil.getSamplingRandomseed();
                    SiteCountryDataManager.this.syncAppStartPopDialogConfig();
                    // ConfigChangeNotifier hears about the reload only when every step above
                    // succeeded.
                    ConfigChangeNotifier.onDataUpdated();
                } catch (XmlPullParserException e) {
                    LogX.i(TAG, "XmlPullParserException = " + e.getClass().getSimpleName(), true);
                } catch (IOException e) {
                    LogX.i(TAG, "IOException = " + e.getClass().getSimpleName(), true);
                } catch (Exception e) {
                    LogX.i(TAG, "Exception = " + e.getClass().getSimpleName(), true);
                } finally {
                    LogX.i(TAG, "finish thread innerinit", true);
                    // Released in the finally block, so a parsing failure does not block the next
                    // worker.
                    UPDATE_LOCK.unlock();
                    // Counting down after the unlock means updateData returns only once the lock
                    // is free again.
                    countDownLatch.countDown();
                }
                // These steps run after the latch, even when parsing failed, so the caller may
                // already have returned; doUpdateLogConfig and handleSwitchManagerCallback read
                // switches through synchronized getSwitchManagerState and wait for the monitor if
                // needed.
                DataLoadManager.getInstance().dataLoadCompleted();
                doUpdateLogConfig();
                handleSwitchManagerCallback();
            }
        }).start();
        try {
            // If the wait times out, the method returns while the worker may still be filling the
            // collections, and the caller reads whatever is there so far. A following updateData
            // call starts a second worker, which waits for the first before it clears and refills
            // the collections. An interrupt ends the wait early and is handled like a timeout.
            isFinished = countDownLatch.await(waitSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LogX.e(TAG, "updateData InterruptedException", true);
        }
        LogX.i(TAG, "end countDownLatch innerinit awaitValue:" + isFinished, true);
    }

    public synchronized ArrayList<SiteInfo> updateSiteInfoISOCodeByCountryCode(ArrayList<SiteInfo> oldSiteInfoList) {
        ArrayList<SiteInfo> newSiteInfoList = new ArrayList<>();
        // Null or empty input returns an empty list without loading data.
        if (oldSiteInfoList != null
                && oldSiteInfoList.size() > 0) {
            initSiteCountryData();
            // Output follows the corrected country order, not the input order. Each input whose
            // getCy() equals a country's tel code is copied with that country's ISO code, so an
            // input shared by two countries gives two copies and an input matching none is
            // dropped.
            for (SiteCountryInfo sCountryInfo : mCorrectedSiteCountryList) {
                for (SiteInfo siteInfo : oldSiteInfoList) {
                    if ((sCountryInfo.getmTelCode()).equals(siteInfo.getCy())) {
                        SiteInfo siteinfo = new SiteInfo(siteInfo);
                        siteinfo.setISOCode(sCountryInfo.getISOCode());
                        newSiteInfoList.add(siteinfo);
                    }
                }
            }
        }
        return newSiteInfoList;
    }

    public static boolean isLayoutID1(String currentId) {
        // Compares an ID the caller already has; null gives false.
        return LAYOUT_ID_1.equals(currentId);
    }

    public static boolean isLayoutID2(String currentId) {
        return LAYOUT_ID_2.equals(currentId);
    }

    public static boolean isLayoutID3(String currentId) {
        return LAYOUT_ID_3.equals(currentId);
    }

    public static boolean isLayoutID4(String currentId) {
        return LAYOUT_ID_4.equals(currentId);
    }

    public void getSwitchManagerState(String key, SwitchMapCallback callback) {
        // Registers the callback under key and calls it at once with the current value; later
        // reloads call it again through handleSwitchManagerCallback, and no lifecycle event
        // removes it.
        mSwitchCallbackMap.put(key, callback);
        if (null != callback) {
            callback.onSwitchState(getSwitchManagerState(key));
        }
    }

    //监听到开关状态变化后的回调对象
    public interface SwitchMapCallback {
        /**
         * Receives a switch value as returned by getSwitchManagerState, "" when unset.
         */
        void onSwitchState(String state);
    }

    /**
     * Orders countries by their localized display name, comparing HanziToPinyinUtil.getPinyin
     * forms when the system locale country is CN, HK, MO or TW; the configuration is read on every
     * comparison.
     */
    public static final Comparator<SiteCountryInfo> PRESENT_COMPARATOR =
            new Comparator<SiteCountryInfo>() {
                @Override
                public int compare(SiteCountryInfo firstCountry, SiteCountryInfo scCb) {
                    // A null side compares equal to anything, so it keeps its position under the
                    // stable sort.
                    if (firstCountry == null || scCb == null) {
                        return 0;
                    }
                    android.content.res.Configuration systemConfig = ApplicationContext
                            .getInstance().getContext().getResources().getConfiguration();
                    if (systemConfig == null) {
                        LogX.e(TAG, "configuration is null.", true);
                        return 0;
                    }
                    // Example: under a CN locale the pinyin forms of the two display names are
                    // compared, not the names themselves.
                    if (isSupportedCountry(systemConfig)) {
                        return HanziToPinyinUtil.getIntance().getPinyin(
                                PropertyUtils.getDisplayCountryByCountryISOCode(
                                        firstCountry.getISOCode())).compareTo(
                                HanziToPinyinUtil.getIntance()
                                        .getPinyin(PropertyUtils
                                                .getDisplayCountryByCountryISOCode(
                                                        scCb.getISOCode())));

                    } else {
                        // Other locales compare display names with String.compareTo, which orders
                        // by UTF-16 code values and is case-sensitive.
                        return PropertyUtils.getDisplayCountryByCountryISOCode(
                                firstCountry.getISOCode()).compareTo(
                                PropertyUtils.getDisplayCountryByCountryISOCode(scCb
                                        .getISOCode()));
                    }
                }
            };
}
