package com.huawei.hwid.common.memcache;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.AgrCfgInfo;
import com.huawei.hwid.common.datatype.AgreementListInfo;
import com.huawei.hwid.common.datatype.OAuthQrInfo;
import com.huawei.hwid.common.datatype.SMSKeyInfo;
import com.huawei.hwid.common.datatype.SharingCfgAppInfo;
import com.huawei.hwid.common.datatype.SiteDefaultInfo;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.datatype.SiteListInfo;
import com.huawei.hwid.common.threadpool.storage.DatabaseThreadPool;
import com.huawei.hwid.common.usecase.config.OneKeyAppConfig;
import com.huawei.hwid.common.util.AgeUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.CommonUtil;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.EmuiAddonUtils;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.HanziToPinyinUtil;
import com.huawei.hwid.common.util.IpCountryUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Description: site and country information manager<br>
 * 
 */
public final class SiteCountryDataManager
{
    public static final String EMAIL_CONST = "email";

    public static final String MOBILE_CONST = "mobile";

    public static final int SUPPORT_DEVICE_DETAIL_DATA_PROTECT = 1;

    public static final int SUPPORT_BIO_AUTH = 1;

    public static final int UNSUPPORT_GUID_OPEN_HICLOUD = 0;

    public static final String TAG = "SiteCountryDataManager";

    public static final String IS_HC_CHANGE_DISPLAY = "1";

    public static final int SUPPORT_GUID_OPEN_HICLOUD = 1;

    public static final int ALLOW_BIND_PHONE = 1;

    public static final int SUPPORT_HEARTBEAT = 1;

    public static final int NOT_SUPPORT_HEARTBEAT = 0;

    public static final int SUPPORT_PHONE_REGISTER = 1;

    public static final int NOT_NEED_REGULAR_PHONE_NUMBER = 0;

    public static final int NOT_CONFIG_MEMBERSHIP = -1;

    public static final String CFG_ON = "1";

    public static final int SUPPORT_WISE_DEVICE = 1;

    public static final int SUPPORT_JOIN_TRUSTCIRCLE = 1;

    public static final int JOIN_TRUST_CIRCLE_FROM_SETTING = 1;

    public static final int JOIN_TRUST_CIRCLE_FROM_SETTING_OR_OTHERAPP = 2;

    public static final int NOT_JOIN_TRUST_CIRCLE = 0;

    public static final int NO_TRUSTCIRCLE_SECURITYCODE = 0;

    public static final int JOIN_TRUSTCIRCLE_WITH_SECURITYCODE = 1;

    public static final int UP_VERIFY_TRUSTCIRCLE_SECURITYCODE = 2;

    public static final int NOT_SUPPORT_BIO_AUTH = 0;

    public static final String LAYOUT_ID_1 = "1";

    public static final String LAYOUT_ID_2 = "2";

    public static final String LAYOUT_ID_3 = "3";

    public static final String LAYOUT_ID_4 = "4";

    /*
     * Regular expression to check whether the phone format is correct.
     */
    public static final String DEFAULT_CHINA_PHONE_REGEX = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6,7])|(17[0,2,3,5-8])|(18[0-9])|(19[1,8,9]))\\d{8}$";

    public static final String DEFAULT_VERSION = "12020";

    /*
     * NOTICE:The default version is hard code for china site
     */
    public static final String DEFAULT_VERSION_CHINA = "26500";

    /*
     * NOTICE:The default version is hard code for russia site
     */
    public static final String DEFAULT_VERSION_RUSSIA = "10004";

    public static final int CHINA_SITE_ID = 1;

    public static final int MIN_EMERGENCY_COUNT_DEFAULT = 3;

    /*
     * To check which layout the current is suit for
     */
    public static final HashMap<String, Boolean> M_LAYOUT_MAP_FOR_NORMAL = new HashMap<String, Boolean>();

    public static final HashMap<String, Boolean> M_LAYOUT_MAP_FOR_FIVE_SEVEN = new HashMap<String, Boolean>();

    public static final HashMap<String, Boolean> M_LAYOUT_MAP_FOR_CENTER_2 = new HashMap<String, Boolean>();

    public static final int DEVICE_OTHER_DISPLAY = 1;

    public static SiteCountryDataManager instance = null;

    public ArrayList<SMSKeyInfo> mSMSKeyInfoList = new ArrayList<SMSKeyInfo>();

    public ArrayList<SiteListInfo> mSiteListInfoList = new ArrayList<SiteListInfo>();

    /**
     * Raw parsed entries. The country-then-site switch methods scan this list and match ISO codes
     * in exact case.
     */
    public ArrayList<SiteCountryInfo> mSiteCountryList = new ArrayList<SiteCountryInfo>();

    public SiteDefaultInfo mSiteDefaultInfo = new SiteDefaultInfo();

    /**
     * Static, but filled and cleared by the instance in updateData. Keys are upper-case country
     * codes, as the lookups assume.
     */
    public static Map<String, AgrCfgInfo> mAgrCfgCountryMap = new HashMap<String, AgrCfgInfo>();

    public static Map<String, AgrCfgInfo> mAgrCfgSiteIdMap = new HashMap<String, AgrCfgInfo>();
   
    public ArrayList<SharingCfgAppInfo> mCfgAppList = new ArrayList<SharingCfgAppInfo>();
   
    public static ArrayList<String> mReadImeiAllowList = new ArrayList<String>();

    public static ArrayList<String> mAuthInfoAllowList = new ArrayList<String>();

    public static ArrayList<String> mDomainUrlAllowList = new ArrayList<String>();

    public static ArrayList<String> mOOBEInterceptUrlList = new ArrayList<String>();

    public static ArrayList<String> mRegisterAppsList = new ArrayList<String>();

    public static OneKeyAppConfig mOneKeyLoginAppConfig = new OneKeyAppConfig();

    public static Map<String, String> mQrUrlListMap = new HashMap<String, String>();

    public static Map<String, String> mUrlListMap = new HashMap<String, String>();

    public static OAuthQrInfo oauthQrInfo = new OAuthQrInfo();

    public static ArrayList<String> mCountryBlocklist = new ArrayList<String>();

    /**
     * Null until a parse has assigned it.
     */
    public Integer samplingRandomseed;

    /**
     * Copy data from mSiteCountryList for corrected country code and ISO code .
     */
    public CopyOnWriteArrayList<SiteCountryInfo> mCorrectedSiteCountryList =
            new CopyOnWriteArrayList<SiteCountryInfo>();

    // whether to display the second certification flag.
    public String mDvID3Cfg = "";

    static
    {
        // Layout groups: normal is {1, 2}, five-seven is {3} and center 2 is {4}.
        // isNormalLayoutID, isSevFiveLayoutID and isCenter2LayoutID read these maps.
        M_LAYOUT_MAP_FOR_NORMAL.put(LAYOUT_ID_1, true);
        M_LAYOUT_MAP_FOR_NORMAL.put(LAYOUT_ID_2, true);
        M_LAYOUT_MAP_FOR_FIVE_SEVEN.put(LAYOUT_ID_3, true);
        M_LAYOUT_MAP_FOR_CENTER_2.put(LAYOUT_ID_4, true);
    }

    /**
     * <br> singleton
     */
    public synchronized static SiteCountryDataManager getInstance()
    {
        // Created lazily under the class lock. No data is parsed here; loading happens on first
        // access through initSiteCountryData.
        if (null == instance)
        {
            instance = new SiteCountryDataManager();
        }
        return instance;
    }

    /**
     * <br> obtain cas server url base on site id
     *
     * @param siteID - site id
     * @return cas server url
     */
    public synchronized String getCASServerUrlBySiteID(int siteID)
    {
        return "https://" + getCASServerDomainBySiteID(siteID) + "/CAS";
    }

    /**
     * <br> Obtain the cas domain of a site.
     *
     * @param siteID  ID of the site to be queried.
     * @return cas server domain
     */
    public synchronized String getCASServerDomainBySiteID(int siteID)
    {
        // innerInit virtual object.
        initSiteCountryData(true);
        String casServerDomain = "";

        // Only positive IDs are looked up. Zero or negative IDs use the default domain from
        // site.xml.
        if (siteID > 0)
        {
            // Traverse site information.
            for (SiteListInfo siteInfo : mSiteListInfoList)
            {
                // Check whether the site ID is the same.
                if (siteInfo.getmSiteID() == siteID)
                {
                    casServerDomain = siteInfo.getSiteCasDomain();
                    // Obtains the CAS server address specified for each site.
                    LogX.i(TAG, "1007find the site id " + siteID, true);
                    break;
                }
            }

            // If no server address exists, download the site data in the background.
            if (TextUtils.isEmpty(casServerDomain))
            {
                // The background download is not awaited and does not change what this call
                // returns: an unmatched site or an empty site domain gives "".
                casServerDomain = "";
                // Download site.xml data from the server.
                Context context = ApplicationContext.getInstance().getContext();
                GlobalDownloadUtil.downloadGlobalCountrySiteBackground(context,
                        null);
            }
        }
        else
        {
            if (TextUtils.isEmpty(casServerDomain))
            {
                casServerDomain = mSiteDefaultInfo.getCasDomain();
            }
        }

        return casServerDomain;
    }
    
    /**
     * <br>obtains the TmsServerUrlBySiteID.
     *
     * @param siteID
     * @return TmsServerUrlBySiteID
     */
    public synchronized String getTmsServerUrlBySiteID(int siteID)
    {
        return "https://" + getTmsDomainBySiteID(siteID) + "/minisite/cloudservice";
    }


    /**
     * <br> Obtain the tms domain of a site.
     *
     * @param siteID  ID of the site to be queried.
     * @return domain
     */
    public synchronized String getTmsDomainBySiteID(int siteID)
    {
        // innerInit virtual object.
        initSiteCountryData(true);
        // Starts from the default. A matching site replaces it even when that site's TMS domain is
        // empty, and no download is started here.
        String androidAuthServerDomain = mSiteDefaultInfo.getTmsDomain();
        LogX.i(TAG, "tmsDomain:" + androidAuthServerDomain, false);
        if (siteID > 0)
        {
            // Traverse site information.
            for (SiteListInfo siteInfo : mSiteListInfoList)
            {
                // Check whether the site ID is the same.
                if (siteInfo != null && siteInfo.getmSiteID() == siteID)
                {
                    // Obtains the address specified for each site.
                    androidAuthServerDomain = siteInfo.getmSiteTmsDomain();
                    break;
                }
            }
        }

        return androidAuthServerDomain;
    }

    /**
     * <br> obtain AMW server url base on site id
     *
     * @param siteID - site id
     * @return cas server url
     */
    public synchronized String getAMWServerUrlBySiteID(int siteID)
    {
        return "https://" + getCASServerDomainBySiteID(siteID) + "/AMW";
    }

    /**
     * <br> Obtain the AUTH domain of a site.
     *
     * @param siteID  ID of the site to be queried.
     * @return AUTH server domain
     */
    public synchronized String getASServerDomainBySiteID(int siteID)
    {
        // innerInit virtual object.
        initSiteCountryData(true);
        String androidAuthServerDomain = "";

        if (siteID > 0)
        {
            // Traverse site information.
            for (SiteListInfo siteInfo : mSiteListInfoList)
            {
                // Check whether the site ID is the same.
                if (siteInfo != null && siteInfo.getmSiteID() == siteID)
                {
                    // Obtains the address specified for each site.
                    androidAuthServerDomain = siteInfo.getSiteAsDomain();
                    break;
                }
            }

            // If no server address exists, download the site data in the background.
            if (TextUtils.isEmpty(androidAuthServerDomain))
            {
                androidAuthServerDomain = "";
                // Download site.xml data from the server.
                Context context = ApplicationContext.getInstance().getContext();
                GlobalDownloadUtil.downloadGlobalCountrySiteBackground(context,
                        null);
            }
        }
        else
        {
            if (TextUtils.isEmpty(androidAuthServerDomain))
            {
                androidAuthServerDomain = mSiteDefaultInfo.getAsDomain();
            }
        }
        return androidAuthServerDomain;
    }

    /**
     * <br> Obtain the AUTH url of a site.
     *
     * @param siteID  ID of the site to be queried.
     * @return AUTH url
     */
    public synchronized String getASServerUrlBySiteID(int siteID)
    {
        String androidAuthServerUrl;
        // Obtain the domain of the site.
        String androidAuthServerDomain = getASServerDomainBySiteID(siteID);
        androidAuthServerUrl = "https://" + androidAuthServerDomain + "/AccountServer";
        return androidAuthServerUrl;
    }

    /**
     * Obtain the name display setting of a country.
     *
     * @param index - country ISO code
     * @return name display, -1 if not found
     */
    public synchronized int getNameDisplayByCountryISOCode(String index)
    {
        int ret = -1;
        if (!TextUtils.isEmpty(index))
        {
            initSiteCountryData(true);
            // -1 stays the answer for an empty or unmatched code.
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(index))
                {
                    ret = siteCountryInfo.getNameDisplay();
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Obtain the name order setting of a country.
     *
     * @param index - country ISO code
     * @return NameOrderValue, -1 if not found
     */
    public synchronized int getNameOrderByCountryISOCode(String index)
    {
        int ret = -1;
        if (!TextUtils.isEmpty(index))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(index))
                {
                    ret = siteCountryInfo.getNameOrder();
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * <br> Checks whether the country or site supports trustcircle.
     *
     * @param siteISOCode - site code
     * @param siteId - site id, used when the code is empty
     * @return true if trustcircle is supported
     */
    public synchronized boolean isSupportTrustcircleByCountryISOCode(String siteISOCode, int siteId)
    {
        if (!TextUtils.isEmpty(siteISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                // Entries with the same code but another value are skipped, so a later entry with
                // 1 can still return true.
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode)
                        && siteCountryInfo.getTrustcircleSupport() == SUPPORT_JOIN_TRUSTCIRCLE)
                {
                    LogX.i(TAG, "country support trustcircle", true);
                    return true;
                }
            }
        }
        else
        {
            // Used only for an empty code. This branch does not load data, so before the first
            // parse it returns false.
            for (SiteListInfo siteListInfo : mSiteListInfoList)
            {
                if (siteListInfo.getmSiteID() == siteId
                        && siteListInfo.getTrustcircleSupport() == SUPPORT_JOIN_TRUSTCIRCLE)
                {
                    LogX.i(TAG, "site support trustcircle", true);
                    return true;
                }
            }
        }

        LogX.i(TAG, "not support trustcircle", true);
        return false;
    }

    /**
     * <br> Obtains the LoginPwdJoinTrustcircle list of a site .
     *
     * @param siteISOCode - site code
     * @param siteId - site id
     * @return LoginPwdJoinTrustcircle status
     */
    public synchronized int isSupportLoginPwdJoinTrustcircleByCountryISOCode(String siteISOCode,
            int siteId)
    {
        int loginpwdJoinTrustcircle = NOT_JOIN_TRUST_CIRCLE;
        if (!TextUtils.isEmpty(siteISOCode))
        {
            LogX.i(TAG, "site support loginpwd join trustcircle isocode = " + siteISOCode, true);
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    loginpwdJoinTrustcircle = siteCountryInfo.getLoginPwdJoinTrustcircle();
                    break;
                }
            }
        }
        else
        {
            // Used only for an empty code. This branch does not load data, so before the first
            // parse it returns NOT_JOIN_TRUST_CIRCLE.
            LogX.i(TAG, "site support loginpwd join trustcircle siteId", true);
            for (SiteListInfo siteListInfo : mSiteListInfoList)
            {
                if (siteListInfo.getmSiteID() == siteId)
                {
                    loginpwdJoinTrustcircle = siteListInfo.getLoginPwdJoinTrustcircle();
                    break;
                }
            }
        }

        return loginpwdJoinTrustcircle;
    }

    /**
     * <br> Obtains the SupportRegJoinTrustcircle list of a site .
     *
     * @param siteISOCode - site code
     * @return RegJoinTrustcircle status
     */
    public synchronized int isSupportRegJoinTrustcircleByCountryISOCode(String siteISOCode)
    {
        int joinTrustcircleAlways = NOT_JOIN_TRUST_CIRCLE;

        if (!TextUtils.isEmpty(siteISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    joinTrustcircleAlways = siteCountryInfo.getRegisterJoinTrustcircle();
                    break;
                }
            }
        }

        return joinTrustcircleAlways;
    }

    /**
     * Obtain site ID based on the mobile country code.
     *
     * @param mMcc - The mobile country code.
     * @return The site ID of which mcc.
     */
    public synchronized int getSiteIDByMCC(String mMcc)
    {
        int siteID = 0;

        // Returns 0 when no country matches. The first entry whose MCC value contains the argument
        // wins.
        if (!TextUtils.isEmpty(mMcc))
        {
            // innerInit virtual object.
            initSiteCountryData(true);
            // Traverse all site information.
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                // Check whether the mobile country code is the same.
                if (siteCountryInfo.getmMcc().contains(mMcc))
                {
                    // Obtains the corresponding sitecountryId.
                    siteID = siteCountryInfo.getmSiteID();
                    break;
                }
            }
        }
        return siteID;
    }

    /**
     * Obtain the site ID based on the ISO country code input.
     *
     * @param siteISOCode ISOCode of the country input by the user.
     * @return ID of the site corresponding to the country code, 0 if not found.
     */
    public synchronized int getSiteIDByCountryISOCode(String siteISOCode)
    {
        int siteID = 0;

        if (!TextUtils.isEmpty(siteISOCode))
        {
            // innerInit virtual object.
            initSiteCountryData(true);
            // Traverse the site and country list.
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                // Check whether the ISO country code is consistent.
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    // Obtain the corresponding site ID.
                    siteID = siteCountryInfo.getmSiteID();
                    break;
                }
            }
        }

        return siteID;
    }

    /**
     * <br> obtain SMS Key Element List.
     *
     * @return AutoRegSmsKey Element List
     */
    public synchronized List<SMSKeyInfo> getSmSkeyList()
    {
        initSiteCountryData(true);
        return mSMSKeyInfoList;
    }

    /**
     * <br> obtain AuthInfo allow list.
     *
     * @return AuthInfo allow list
     */
    public synchronized List<String> getAuthInfoAllowList()
    {
        initSiteCountryData(true);
        return mAuthInfoAllowList;
    }

    /**
     * <br> obtain ReadImei Domain Https list.
     *
     * @return ReadImei allow list Element List
     */
    public synchronized List<String> getReadImeiDomainHttpsList()
    {
        initSiteCountryData(true);
        return mReadImeiAllowList;
    }

    /**
     * Update data from site.xml.
     *
     * @param isShort isShort
     */
    public synchronized void initSiteCountryProp(Context context, boolean isShort)
    {
        // Same condition as initSiteCountryData. SiteCountryUtils is refreshed only when a reload
        // was needed and isShort is set.
        if (mSMSKeyInfoList.isEmpty() || mCorrectedSiteCountryList.isEmpty() || TextUtils.isEmpty(mDvID3Cfg)
                || mAgrCfgSiteIdMap.isEmpty())
        {
            initSiteCountryData(true);
            if (isShort)
            {
                // Update siteCountryUtils data.
                SiteCountryUtils.getInstance(context);
            }
        }
    }

    /**
     * <br>
     * Check whether country list of site XML is initialized. If no, country list is initialized.
     *
     * @param isShortTimeOut - whether to use the short wait time
     */
    public synchronized void initSiteCountryData(boolean isShortTimeOut)
    {
        // Data counts as loaded only when SMS keys, corrected countries, the dvID3 value and the
        // site agreement config are all present. If site.xml yields none of any one of them, every
        // call that passes through here parses again and waits up to the timeout.
        LogX.i(TAG, "enter innerInit", true);
        // Check whether the list is empty.
        if (mSMSKeyInfoList.isEmpty() || mCorrectedSiteCountryList.isEmpty() || TextUtils.isEmpty(mDvID3Cfg) || mAgrCfgSiteIdMap.isEmpty())
        {
            LogX.i(TAG, "need update", true);
            // Update data from site.xml.
            updateData(isShortTimeOut);

        }

        LogX.i(TAG, "out innerInit", true);
    }

    // Whether the locale country is CN, HK, MO or TW.
    public static synchronized boolean isSupportedCountry(Configuration config)
    {
        return "CN".equals(config.locale.getCountry()) || "HK".equalsIgnoreCase(config.locale.getCountry())
                || "MO".equalsIgnoreCase(config.locale.getCountry()) || "TW".equalsIgnoreCase(config.locale.getCountry());
    }

    /**
     * <br> Obtain the list of supported countries.
     *
     * @return List of sites that support registration and login.
     */
    public synchronized CopyOnWriteArrayList<SiteCountryInfo> getSupportHwIDCountryList()
    {
        LogX.i(TAG, "getSupportHwIDCountryList.", true);
        initSiteCountryData(true);
        return mCorrectedSiteCountryList;
    }

    public static final Comparator<SiteCountryInfo> PRESENT_COMPARATOR = new Comparator<SiteCountryInfo>()
    {
        @Override
        public int compare(SiteCountryInfo countryInfo1, SiteCountryInfo countryInfo2)
        {
            int result = 0;
            if (countryInfo1 == null || countryInfo2 == null)
            {
                return result;
            }

            // The configuration is read again for every comparison. For CN, HK, MO and TW locales
            // the display names are compared by pinyin, so Chinese names sort by pronunciation.
            // Elsewhere String.compareTo orders by UTF-16 code units, not by locale collation.
            Configuration config =
                    ApplicationContext.getInstance().getContext().getResources().getConfiguration();
            if (config != null)
            {
                if (SiteCountryDataManager.isSupportedCountry(config))
                {
                    result = HanziToPinyinUtil.getIntance()
                            .getPinyin(PropertyUtils.getDisplayCountryByCountryISOCode(countryInfo1.getISOCode()))
                            .compareTo(HanziToPinyinUtil.getIntance()
                                    .getPinyin(PropertyUtils.getDisplayCountryByCountryISOCode(countryInfo2.getISOCode())));
                }
                else
                {
                    result = PropertyUtils.getDisplayCountryByCountryISOCode(countryInfo1.getISOCode())
                            .compareTo(PropertyUtils.getDisplayCountryByCountryISOCode(countryInfo2.getISOCode()));
                }
            }
            else
            {
                // Without a configuration every pair compares as equal, so the stable sort leaves
                // the list unchanged.
                LogX.e(TAG, "configuration is null.", true);
            }
            return result;
        }

    };

    public static Comparator<SiteCountryInfo> comparator = new Comparator<SiteCountryInfo>()
    {
        public int compare(SiteCountryInfo s1, SiteCountryInfo s2)
        {
            // Orders by dialing-code length, longest first. For codes "1242" and "1" the result is
            // 1 - 4 = -3, so "1242" sorts ahead. Lengths are small, so the subtraction cannot
            // overflow.
            int pos = s2.getmTelCode().length() - s1.getmTelCode().length();
            return pos;
        }
    };

    /**
     * Sort the country list by display country name.
     *
     * @return sort country list
     */
    public synchronized CopyOnWriteArrayList<SiteCountryInfo> sortSupportHwIDCountryList()
    {
        // An empty list is returned as it is. No load is attempted here.
        if (mCorrectedSiteCountryList.isEmpty())
        {
            LogX.i(TAG, "country list is empty.", true);
        }
        else
        {
            // Sorted in a plain ArrayList copy, because the iterators of CopyOnWriteArrayList do
            // not support modification, and returned as a new list.
            ArrayList<SiteCountryInfo> tempContryInfoList =
                    new ArrayList<SiteCountryInfo>(mCorrectedSiteCountryList);
            Collections.sort(tempContryInfoList, PRESENT_COMPARATOR);
            // The shared list keeps the longest-code-first order built in updateData. Prefix
            // lookups by dialing code depend on that order.
            return new CopyOnWriteArrayList<SiteCountryInfo>(tempContryInfoList);
        }
        return mCorrectedSiteCountryList;
    }

    /**
     * Obtains the site country info by telephone code.
     *
     * @param subCountryCode -
     * @return site country info, null if not found
     */
    public synchronized SiteCountryInfo getSiteCountryInfoByTelcode(String subCountryCode)
    {
        SiteCountryInfo siteCountryInfo = null;
        if (!TextUtils.isEmpty(subCountryCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                // Exact match ignoring case. Where several countries share a code, the first one
                // in list order is returned.
                if (siteCountryInfoTmp.getmTelCode().equalsIgnoreCase(subCountryCode))
                {
                    siteCountryInfo = siteCountryInfoTmp;
                    break;
                }
            }
        }

        return siteCountryInfo;
    }

    /**
     * Obtains the site country info by telephone code and country name.
     *
     * @param subCountryCode -
     * @param locale -
     * @return site country info, null if not found
     */
    public synchronized SiteCountryInfo getSiteCountryInfoByTelcodeAndCountyName(String subCountryCode,
            String locale)
    {
        SiteCountryInfo siteCountryInfo = null;
        if (!TextUtils.isEmpty(subCountryCode) && !TextUtils.isEmpty(locale))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                // equalsIgnoreCase is called on the arguments, so a null code or name in an entry
                // simply fails to match.
                if (subCountryCode.equalsIgnoreCase(siteCountryInfoTmp.getmTelCode())
                        && locale.equalsIgnoreCase(siteCountryInfoTmp.getCountryName()))
                {
                    siteCountryInfo = siteCountryInfoTmp;
                    break;
                }
            }
        }

        return siteCountryInfo;
    }

    /**
     * <br> Obtain the site country info whose telephone code starts the given number.
     *
     * @param subCountryCode -
     * @return site country info, null if not found
     */
    public synchronized SiteCountryInfo getSiteCountryInfoByFullName(String subCountryCode)
    {
        SiteCountryInfo siteCountryInfo = null;
        if (!TextUtils.isEmpty(subCountryCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                // Takes the first prefix match, so the longest code wins only while the list keeps
                // the order built in updateData. A number starting "1242" then matches code "1242"
                // rather than "1".
                if (subCountryCode.startsWith(siteCountryInfoTmp.getmTelCode()))
                {
                    siteCountryInfo = siteCountryInfoTmp;
                    break;
                }
            }
        }

        return siteCountryInfo;
    }

    /**
     * <br> Obtain the information of sites that support registration and login based on the country ISOCode.
     *
     * @param siteISOCode -
     * @return site country info, an empty one if not found
     */
    public synchronized SiteCountryInfo getSiteCountryInfoByISOCode(String siteISOCode)
    {
        // Never null: an empty or unmatched code yields a fresh, empty SiteCountryInfo.
        SiteCountryInfo siteCountryInfo = new SiteCountryInfo();
        if (!TextUtils.isEmpty(siteISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                if (siteCountryInfoTmp.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    siteCountryInfo = siteCountryInfoTmp;
                    break;
                }
            }
        }

        return siteCountryInfo;
    }

    public synchronized SiteCountryInfo getSiteCountryInfoBySiteID(int siteId)
    {
        // siteId 0 skips the search and returns an empty SiteCountryInfo.
        SiteCountryInfo siteCountryInfo = new SiteCountryInfo();
        if (siteId != 0)
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                if (siteCountryInfoTmp.getmSiteID() == siteId)
                {
                    siteCountryInfo = siteCountryInfoTmp;
                    break;
                }
            }
        }

        return siteCountryInfo;
    }

    /**
     * <br> Obtain the list of sites that support registration and login based on the country ISOCode.
     *
     * @param siteISOCode - site code
     * @return list
     */
    public synchronized List<SiteCountryInfo> getSiteCountryInfoListByISOCode(String siteISOCode)
    {
        List<SiteCountryInfo> list = new ArrayList<SiteCountryInfo>();
        if (!TextUtils.isEmpty(siteISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    list.add(siteCountryInfo);
                }
            }
        }
        return list;
    }

    /**
     * <br> Obtain the list of country infos with the given ISO code.
     *
     * @param isoCode - country ISO code
     * @return list
     */
    public synchronized ArrayList<SiteCountryInfo> getCurCountryInfosByIsoCode(String isoCode)
    {
        ArrayList<SiteCountryInfo> list = new ArrayList<SiteCountryInfo>();
        if (!TextUtils.isEmpty(isoCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(isoCode))
                {
                    list.add(siteCountryInfo);
                }
            }
        }
        return list;
    }

    /**
     * <br> Obtains the list of countries that bind the phone number.
     *
     * @param siteID -
     * @param currentCountryISOCode - ISOCode of the current country
     * @return list
     */
    public synchronized ArrayList<SiteCountryInfo> getBindPhoneNumberCountryListBySiteID(int siteID,
            String currentCountryISOCode)
    {
        LogX.i(TAG, "Enter getBindPhoneNumberCountryListBySiteID", true);
        initSiteCountryData(true);
        ArrayList<SiteCountryInfo> siteCountryInfos = new ArrayList<SiteCountryInfo>();
        // Countries come out grouped by related site, in the order from getRelevanceSiteBySiteID,
        // and within a site in corrected-list order.
        List<String> reSiteIdList = getRelevanceSiteBySiteID(siteID);
        for (String curId : reSiteIdList)
        {
            int realSiteID = CommonUtil.paseInt(curId);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getmSiteID() == realSiteID)
                {
                    // Filter and add country whose phoneReg is "1" and mobile is "1".
                    if (siteCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER
                            && siteCountryInfo.getMobile() == ALLOW_BIND_PHONE)
                    {
                        // A country in the blocklist is only added when it is the current country.
                        if (!isInBlocklistByCountryISOCode(siteCountryInfo.getISOCode()))
                        {
                            siteCountryInfos.add(siteCountryInfo);
                        }
                        else
                        {
                            // currentCountryISOCode is dereferenced here, so it must be non-null
                            // whenever a blocklisted country is reached.
                            if (currentCountryISOCode.equalsIgnoreCase(siteCountryInfo.getISOCode()))
                            {
                                siteCountryInfos.add(siteCountryInfo);
                            }
                        }
                    }
                }
            }
        }
        return siteCountryInfos;
    }

    /**
     * <br> Obtain a list of countries that support SMS registration.
     *
     * @param siteID -
     * @param currentCountryISOCode - string
     * @param includeBlocklist - include blocklist
     * @return AutoRegisterPhone support country list
     */
    public synchronized ArrayList<SiteCountryInfo> getRegPhoneNumberCountryListBySiteID(int siteID,
            String currentCountryISOCode, boolean includeBlocklist)
    {
        LogX.i(TAG, "Enter getRegPhoneNumberCountryListBySiteID", true);
        initSiteCountryData(true);
        ArrayList<SiteCountryInfo> siteCountryInfoList = new ArrayList<SiteCountryInfo>();
        List<String> reSiteIdList = getRelevanceSiteBySiteID(siteID);
        for (String curId : reSiteIdList)
        {
            int realSiteID = CommonUtil.paseInt(curId);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getmSiteID() == realSiteID)
                {
                    // Filter and add country whose phoneReg is "1" and mobile is "1".
                    if (siteCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER
                            && siteCountryInfo.getMobile() == ALLOW_BIND_PHONE)
                    {
                        // A country in the blocklist is only added when it is the current country
                        // and the blocklist is included.
                        if (!isInBlocklistByCountryISOCode(siteCountryInfo.getISOCode()))
                        {
                            siteCountryInfoList.add(siteCountryInfo);
                        }
                        else if (includeBlocklist)
                        {
                            // Without includeBlocklist, blocklisted countries are left out even
                            // when they are the current country. currentCountryISOCode must be
                            // non-null when this branch runs.
                            if (currentCountryISOCode.equalsIgnoreCase(siteCountryInfo.getISOCode()))
                            {
                                siteCountryInfoList.add(siteCountryInfo);
                            }
                        }
                    }
                }
            }
        }

        return siteCountryInfoList;
    }

    /**
     * <br> obtain phone number regex
     *
     * @param siteID - site id
     * @return phone number regex
     */
    public synchronized String getPhoneRegex(int siteID)
    {
        // Reads the raw lists without initSiteCountryData, so before the first parse it returns
        // the China default. The first country match wins over any site entry.
        String phoneRegex = "";
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            if (mSiteCountryList.get(i).getmSiteID() == siteID)
            {
                phoneRegex = mSiteCountryList.get(i).getPhoneRegex();
                break;
            }
        }

        if (!TextUtils.isEmpty(phoneRegex))
        {
            return phoneRegex;
        }

        // The country-specific regular expression does not exist.
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            // This loop has no break, so the last site with a matching ID supplies the regex.
            if (mSiteListInfoList.get(i).getmSiteID() == siteID)
            {
                phoneRegex = mSiteListInfoList.get(i).getPhoneRegex();
            }
        }
        if (!TextUtils.isEmpty(phoneRegex))
        {
            return phoneRegex;
        }

        // Final fallback: 11 digits, a three-digit mobile prefix followed by 8 digits, e.g.
        // 13912345678.
        phoneRegex = DEFAULT_CHINA_PHONE_REGEX;
        return phoneRegex;
    }

    /**
     * <br> Obtains the automatic read phone number setting of a country.
     * 
     * @param iso - country ISO code
     * @return setting, -1 if not found
     */
    public synchronized int getAutomaticReadPhoneNumberByCountryISOCode(String iso)
    {
        int ret = -1;
        if (!TextUtils.isEmpty(iso))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(iso))
                {
                    ret = siteCountryInfo.getAutomaticReadPhoneNumber();
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Obtain the country ISOCode by the telephone code.
     *
     * @param tel - as the name said
     * @return ISO code, or the input when not found
     */
    public synchronized String getISOCodeByCountryCode(String tel)
    {
        // Empty or unmatched input is returned unchanged, so the result may be a dialing code
        // rather than an ISO code. The match is exact and case-sensitive.
        String iSOCode = tel;
        if (!TextUtils.isEmpty(tel))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getmTelCode().equals(tel))
                {
                    iSOCode = siteCountryInfo.getISOCode();
                    break;
                }
            }
        }
        return iSOCode;
    }

    /**
     * Obtain the country ISOCode by the mobile country code among countries that support SMS registration.
     *
     * @param mMcc - as the name said
     * @return cISOCode
     */
    public synchronized String getISOCodeByMCC(String mMcc)
    {
        String cISOCode = "";
        if (!TextUtils.isEmpty(mMcc))
        {
            initSiteCountryData(true);
            // Only countries that support phone registration in the MCC's site and its related
            // sites are considered. An unknown MCC gives site 0, so only site "0" is searched and
            // the result is usually "".
            List<SiteCountryInfo> siteCountryInfoList =
                    getSupportPhoneRegCountryInfosBySiteID(getSiteIDByMCC(mMcc));
            for (SiteCountryInfo siteCountryInfo : siteCountryInfoList)
            {
                // Check whether the mobile country code is the same.
                if (siteCountryInfo.getmMcc().contains(mMcc))
                {
                    cISOCode = siteCountryInfo.getISOCode();
                    break;
                }
            }
        }

        return cISOCode;
    }

    /**
     *
     * <br> Obtains the version of an agreement.
     *
     * @param agrType - agreement type
     * @param siteId - site id
     * @param countryISOCode - country code
     * @return agreement version
     */
    public String getVersion(String agrType, int siteId, String countryISOCode)
    {
        initSiteCountryData(true);

        ArrayList<AgreementListInfo> agrList =
                (ArrayList<AgreementListInfo>)getAgreementListInfo(countryISOCode,
                        siteId);
        // Not synchronized, unlike most getters. Each call below takes the manager lock on its
        // own.
        if (TextUtils.isEmpty(agrType))
        {
            return getDefaultVersion(countryISOCode, agrType, siteId);
        }

        for (AgreementListInfo agreementListInfo : agrList)
        {
            // A null entry ends the search with the default version, even if a later entry would
            // match.
            if (null == agreementListInfo)
            {
                return getDefaultVersion(countryISOCode, agrType, siteId);
            }
            if (agrType.equals(agreementListInfo.getID()))
            {
                return agreementListInfo.getVer();
            }
        }

        return getDefaultVersion(countryISOCode, agrType, siteId);
    }

    private String getDefaultVersion(String countryISOCode, String agrType, int siteID)
    {
        // Only agreement type "12" has layout-specific defaults: layout 1 gives
        // DEFAULT_VERSION_CHINA and layout 2 gives DEFAULT_VERSION_RUSSIA. Any other type or
        // layout gives DEFAULT_VERSION. Each layout check loads data and looks up the layout
        // again.
        if (isLayoutID1(countryISOCode, siteID) && "12".equals(agrType))
        {
            return DEFAULT_VERSION_CHINA;
        }
        else if (isLayoutID2(countryISOCode, siteID) && "12".equals(agrType))
        {
            return DEFAULT_VERSION_RUSSIA;
        }
        return DEFAULT_VERSION;
    }

    /**
     * <br> Obtain an agreement list based on the country code, falling back to the site id.
     *
     * @param countryCode
     * @param siteId
     * @return Agreement list,
     */
    public ArrayList<AgreementListInfo> getAgreementListInfo(String countryCode, int siteId)
    {
        LogX.i(TAG, " siteId: " + siteId, true);
        initSiteCountryData(true);
        if (!TextUtils.isEmpty(countryCode))
        {
            // Keys are looked up in upper case. The country entry wins when it has a non-empty
            // agreement list.
            AgrCfgInfo agrCfgInfo =
                    mAgrCfgCountryMap.get(countryCode.toUpperCase(Locale.getDefault()));
            if (agrCfgInfo != null && agrCfgInfo.getAgreements() != null && !agrCfgInfo.getAgreements().isEmpty())
            {
                return agrCfgInfo.getAgreements();
            }
            // The site map is consulted only when a country code was given. An empty code always
            // yields an empty list, whatever siteId is.
            agrCfgInfo = mAgrCfgSiteIdMap.get(String.valueOf(siteId));
            if (agrCfgInfo != null && agrCfgInfo.getAgreements() != null && !agrCfgInfo.getAgreements().isEmpty())
            {
                return agrCfgInfo.getAgreements();
            }
        }

        return new ArrayList<AgreementListInfo>();
    }

    /**
     *
     * <br> get agreement list accroding to LayoutId 3 (prolicy-mix layout)
     *
     * @param countryISOCode
     * @param siteId
     * @return agreement or empty list
     */
    public ArrayList<String> getLayout3AgreementIds(String countryISOCode, int siteId)
    {
        initSiteCountryData(true);
        List<AgreementListInfo> listAgrInfo = getAgreementListInfo(countryISOCode, siteId);
        ArrayList<String> tAgrids = new ArrayList<String>();
        for (AgreementListInfo layout3ListInfo : listAgrInfo)
        {
            String layout3AgridId = layout3ListInfo.getID();
            // IDs "7" and "13" are left out of the layout 3 list. All other IDs keep their
            // configured order.
            if (!layout3AgridId.equals("7") && !layout3AgridId.equals("13"))
            {
                tAgrids.add(layout3ListInfo.getID());
            }
        }
        return tAgrids;
    }

    /**
     *
     * <br> get agreement list accroding to country code
     *
     * @param countryISOCode
     * @param siteId
     * @return agreement or empty list
     */
    public ArrayList<String> getAgreementIds(String countryISOCode, int siteId)
    {
        initSiteCountryData(true);
        List<AgreementListInfo> listAgrInfo = getAgreementListInfo(countryISOCode, siteId);
        ArrayList<String> tAgrids = new ArrayList<String>();
        for (AgreementListInfo layout3ListInfo : listAgrInfo)
        {
            tAgrids.add(layout3ListInfo.getID());
        }
        return tAgrids;
    }

    /**
     * <br> Obtain the default advert state from the agreement with id "10".
     *
     * @param countryISOCode - country code
     * @return "agree" if the agreement is checked, otherwise "ignore"
     */
    public String getDefaultAdvertState(String countryISOCode)
    {
        initSiteCountryData(true);
        List<AgreementListInfo> listAgrInfo = getAgreementListInfo(countryISOCode,
                getInstance().getSiteIDByCountryISOCode(countryISOCode));
        for (AgreementListInfo agreementListInfo : listAgrInfo)
        {
            // Only agreement "10" is checked. Its checked flag must be exactly "1" to give
            // "agree", and a missing agreement gives "ignore".
            if ("10".equals(agreementListInfo.getID()))
            {
                return "1".equals(agreementListInfo.getChecked()) ? "agree" : "ignore";
            }
        }
        return "ignore";
    }

    /**
     *
     * <br> Used to determine whether an addNotice notice is processed as an agreement.
     *
     * @param noticeType
     * @return true if the noticeType is in the notice list, otherwise false
     */
    public boolean isNoticeId(String noticeType)
    {
        return HwAccountConstants.AGREE_NOTICE_LIST.contains(noticeType);
    }

    /**
     * NOTICE:This function obtain layout id bases country code
     *
     * @param countryCode - country code
     * @param siteId - site id
     * @return layout id
     */
    public String getLayoutId(String countryCode, int siteId)
    {
        LogX.i(TAG, "getLayoutId, countyr: " + countryCode + " ,site: " + siteId, false);
        initSiteCountryData(true);

        // An empty country code returns "" without trying the site map.
        if (TextUtils.isEmpty(countryCode))
        {
            return "";
        }
        AgrCfgInfo agrCfgInfo =
                mAgrCfgCountryMap.get(countryCode.toUpperCase(Locale.getDefault()));
        if (agrCfgInfo != null)
        {
            String uiLaouct = agrCfgInfo.getLayoutId();
            if (!TextUtils.isEmpty(uiLaouct))
            {
                return uiLaouct;
            }
        }
        agrCfgInfo = mAgrCfgSiteIdMap.get(String.valueOf(siteId));
        if (agrCfgInfo != null)
        {
            String uiLaouct = agrCfgInfo.getLayoutId();
            if (!TextUtils.isEmpty(uiLaouct))
            {
                return uiLaouct;
            }
        }

        return "";
    }

    /**
     * get agreement layout id accroding to country code
     *
     * @param countryISOCode
     * @param siteId
     * @return true:"1"
     */
    public static boolean isLayoutID1(String countryISOCode, int siteId)
    {
        return LAYOUT_ID_1.equals(getInstance().getLayoutId(countryISOCode, siteId));
    }

    /**
     * get agreement layout id accroding to country code
     *
     * @param countryISOCode
     * @param siteId
     * @return true:"2"
     */
    public static boolean isLayoutID2(String countryISOCode, int siteId)
    {
        return LAYOUT_ID_2.equals(getInstance().getLayoutId(countryISOCode, siteId));
    }

    /**
     * get agreement layout id accroding to country code
     *
     * @param countryISOCode
     * @param siteId
     * @return true:"3"
     */
    public static boolean isLayoutID3(String countryISOCode, int siteId)
    {
        return LAYOUT_ID_3.equals(getInstance().getLayoutId(countryISOCode, siteId));
    }

    /**
     * get agreement layout id accroding to country code
     *
     * @param countryISOCode
     * @param siteId
     * @return true:"4"
     */
    public static boolean isLayoutID4(String countryISOCode, int siteId)
    {
        return LAYOUT_ID_4.equals(getInstance().getLayoutId(countryISOCode, siteId));
    }

    /**
     * check the layout id
     *
     * @param layoutId
     * @return true:"1"
     */
    public static boolean isLayoutID1(String layoutId)
    {
        return LAYOUT_ID_1.equals(layoutId);
    }

    /**
     * check the layout id
     *
     * @param layoutId
     * @return true:"2"
     */
    public static boolean isLayoutID2(String layoutId)
    {
        return LAYOUT_ID_2.equals(layoutId);
    }

    /**
     * check the layout id
     *
     * @param layoutId
     * @return true:"3"
     */
    public static boolean isLayoutID3(String layoutId)
    {
        return LAYOUT_ID_3.equals(layoutId);
    }

    /**
     * check the layout id
     *
     * @param layoutId
     * @return true:"4"
     */
    public static boolean isLayoutID4(String layoutId)
    {
        return LAYOUT_ID_4.equals(layoutId);
    }

    /**
     * get agreement layout id accroding to layout id
     *
     * @param layoutId
     * @return true: {"1", "2"}
     */
    public static boolean isNormalLayoutID(String layoutId)
    {
        // An unknown ID, null included, gives false rather than unboxing a missing value.
        return (M_LAYOUT_MAP_FOR_NORMAL.get(layoutId) == null) ? false :
                M_LAYOUT_MAP_FOR_NORMAL.get(layoutId).booleanValue();
    }

    /**
     * get agreement layout id accroding to layout id
     *
     * @param layoutId
     * @return true: {"3"}
     */
    public static boolean isSevFiveLayoutID(String layoutId)
    {
        return (M_LAYOUT_MAP_FOR_FIVE_SEVEN.get(layoutId) == null) ? false :
                M_LAYOUT_MAP_FOR_FIVE_SEVEN.get(layoutId).booleanValue();
    }

    /**
     * get agreement layout id accroding to layout id
     *
     * @param layoutId
     * @return true: {"4"}
     */
    public static boolean isCenter2LayoutID(String layoutId)
    {
        return (M_LAYOUT_MAP_FOR_CENTER_2.get(layoutId) == null) ? false :
                M_LAYOUT_MAP_FOR_CENTER_2.get(layoutId).booleanValue();
    }

    /**
     * <br> Obtain the address of the log backup server.
     *
     * @return Site Backup Server Address
     */
    public synchronized String getLogBakServerDomain()
    {
        initSiteCountryData(true);
        LogX.i(TAG, "getLogBakServerDomain::= " + mSiteDefaultInfo.getLogDomain(), false);
        return mSiteDefaultInfo.getLogDomain();
    }

    /**
     * <br> Obtain the resource server address of the site.
     *
     * @return Resource Server Domain Name of the Site
     */
    public synchronized String getResServerDomain()
    {
        initSiteCountryData(true);
        LogX.i(TAG, "getResServerDomain::= "
                + mSiteDefaultInfo.getResDomain(), false);
        return mSiteDefaultInfo.getResDomain();
    }

    /**
     * <br> Obtain the "more" server address.
     *
     * @return more server domain
     */
    public synchronized String getMoreServerDomain()
    {
        initSiteCountryData(true);
        LogX.i(TAG, "getMoreServerDomain::= " + mSiteDefaultInfo.getMoreDomain(), false);
        return mSiteDefaultInfo.getMoreDomain();
    }

    /**
     * <br> Obtain the address of the ID verify server.
     *
     * @return Address of the ID verify server
     */
    public synchronized String getIDVerifyServerDomain()
    {
        initSiteCountryData(true);
        LogX.i(TAG, "getIDVerifyServerDomain::= " + mSiteDefaultInfo.getIDVerifyDomain(), false);
        return mSiteDefaultInfo.getIDVerifyDomain();
    }

    /**
     * <br> Obtains the countries of the relevant sites that support phone registration.
     *
     * @param siteID - interger
     * @return List
     */
    public synchronized List<SiteCountryInfo> getSupportPhoneRegCountryInfosBySiteID(int siteID)
    {
        initSiteCountryData(true);
        List<SiteCountryInfo> retCountryInfos = new ArrayList<SiteCountryInfo>();
        List<String> mRgSiteList = getRelevanceSiteBySiteID(siteID);
        for (String curId : mRgSiteList)
        {
            int realSiteID = CommonUtil.paseInt(curId);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                // A country is kept only if it allows both phone registration and binding a phone.
                if ((siteCountryInfo.getmSiteID() == realSiteID)
                        && siteCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER
                        && siteCountryInfo.getMobile() == ALLOW_BIND_PHONE)
                {
                    retCountryInfos.add(siteCountryInfo);
                }
            }
        }
        return retCountryInfos;
    }

    /**
     *
     * <br> Check whether the country is in the blocklist.
     *
     * @param currentCountryISOCode
     * @return true if in blacklist, false not in blacklist
     */
    public synchronized boolean isInBlocklistByCountryISOCode(String currentCountryISOCode)
    {
        if (TextUtils.isEmpty(currentCountryISOCode))
        {
            LogX.i(TAG, "countryISOCode is empty or null.", true);
            return false;
        }

        // When EmuiUtil.isAboveEMUI101() holds, the system region list decides. If that list is
        // empty the answer is false, and the site.xml blocklist is not consulted. That comparison
        // uses the caller's case as given.
        if (EmuiUtil.isAboveEMUI101())
        {
            List<String> strs =
                    EmuiAddonUtils.getBlackRegions(currentCountryISOCode);
            if (CollectionUtil.isNotEmpty(strs))
            {
                return strs.contains(currentCountryISOCode);
            }
        }
        else
        {
            if (mCountryBlocklist != null)
            {
                initSiteCountryData(true);
                // Upper-cased with Locale.ENGLISH so the result does not depend on the device
                // locale. The site.xml blocklist is therefore matched in upper case.
                return mCountryBlocklist.contains(currentCountryISOCode.toUpperCase(Locale.ENGLISH));
            }
        }

        return false;
    }

    /**
     * <br> Obtain the site IDs related to this site, including the site itself.
     *
     * @param siteID - site id
     * @return List
     */
    public synchronized List<String> getRelevanceSiteBySiteID(int siteID)
    {
        List<String> mRSiteList = new ArrayList<String>();
        for (SiteListInfo siteListInfo : mSiteListInfoList)
        {
            if (siteListInfo.getmSiteID() == siteID)
            {
                mRSiteList = siteListInfo.getmSmsCrossSitesList();
            }
        }

        // The site ID list must contain the site ID.
        if (!mRSiteList.contains(siteID + ""))
        {
            // The site itself is always included, compared as a string. Example: site 5 with
            // cross-sites [1, 3] gives [1, 3, 5], and an unknown site gives [5]. The own site
            // comes last, so lists built from this one follow the cross-site order. The loop above
            // has no break, so the last site with a matching ID supplies the list. No data is
            // loaded here.
            mRSiteList.add(siteID + "");
        }
        return mRSiteList;
    }

    /**
     * Obtains the information of sites that support registration and login.
     *
     * @param siteISOCode  ISOCode of the country corresponding to the site.
     * @return siteCountryInfo  Information about the site.
     */
    public synchronized SiteCountryInfo getSupportRegSiteCountryInfoByISOCode(String siteISOCode)
    {
        SiteCountryInfo supportRegSiteCountryInfo = null;
        if (!TextUtils.isEmpty(siteISOCode))
        {
            // innerInit virtual object.
            initSiteCountryData(true);

            // Traverse the site and country list.
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                // Check whether the ISO country code is consistent.
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    // Obtains the site and country information corresponding to the ISO country code.
                    if (siteCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER)
                    {
                        supportRegSiteCountryInfo = siteCountryInfo;
                        break;
                    }
                    else
                    {
                        // A site may contain multiple countries; take the first one that supports SMS registration.
                        int siteID = siteCountryInfo.getmSiteID();
                        List<SiteCountryInfo> supportPhoneRegCountryInfosBySiteID =
                                getSupportPhoneRegCountryInfosBySiteID(siteID);
                        // A country without phone registration is replaced by the first country of
                        // its site or related sites that has it. If there is none, the scan goes
                        // on to later entries with the same code and may still end with null.
                        if (supportPhoneRegCountryInfosBySiteID.size() > 0)
                        {
                            supportRegSiteCountryInfo = supportPhoneRegCountryInfosBySiteID.get(0);
                            break;
                        }
                    }
                }
            }
        }

        return supportRegSiteCountryInfo;
    }

    /**
     * <br> Obtain the information of sites that support registration and login based on the mcc.
     *
     * @param mccIn mcc
     * @return mcc site info
     */
    public synchronized SiteCountryInfo getSupportRegSiteCountryInfoByMcc(String mccIn)
    {
        SiteCountryInfo supportRegSiteCountryInfo = null;
        if (!TextUtils.isEmpty(mccIn))
        {
            // innerInit virtual object.
            initSiteCountryData(true);

            // Traverse the site and country list.
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                // Check whether the mobile country code matches.
                if (siteCountryInfo.getmMcc().contains(mccIn))
                {
                    if (siteCountryInfo.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER)
                    {
                        supportRegSiteCountryInfo = siteCountryInfo;
                        break;
                    }
                    else
                    {
                        // A site may contain multiple countries; take the first one that supports SMS registration.
                        int siteID = siteCountryInfo.getmSiteID();
                        List<SiteCountryInfo> supportPhoneRegCountryInfosBySiteID =
                                getSupportPhoneRegCountryInfosBySiteID(siteID);
                        // Same replacement as the ISO lookup. If no related country supports phone
                        // registration, later MCC matches are tried and the result may be null.
                        if (supportPhoneRegCountryInfosBySiteID.size() > 0)
                        {
                            supportRegSiteCountryInfo = supportPhoneRegCountryInfosBySiteID.get(0);
                            break;
                        }
                    }
                }
            }
        }
        return supportRegSiteCountryInfo;
    }

    /**
     * Whether to enable Wear features.
     *
     * @param isoCode country isoCode
     * @return The value return true means the switch is on.
     */
    public synchronized boolean isSupportWiseDevice(String isoCode)
    {
        if (TextUtils.isEmpty(isoCode))
        {
            return false;
        }
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(isoCode);
        // The site lookup above also runs initSiteCountryData, so the lists are loaded before they
        // are scanned. Only a value of 1 decides: a country set to 0 does not block a site set to
        // 1. ISO codes must match in exact case here.
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            // The switch is enabled or disabled based on the country ISOCode.
            if (mSiteCountryList.get(i).getISOCode().equals(isoCode)
                    && mSiteCountryList.get(i).getWiseDeviceSupport() == SUPPORT_WISE_DEVICE)
            {
                return true;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            // If the switch information cannot be obtained based on the country ISOCode, the switch is
            // enabled or disabled based on the siteID.
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getWiseDeviceSupport() == SUPPORT_WISE_DEVICE)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Get dvID3Cfg.
     *
     * @return dvID3Cfg
     */
    public synchronized boolean isDvID3On()
    {
        // Only "1" is on. Loading is tried again while the value is still empty.
        if (TextUtils.isEmpty(mDvID3Cfg))
        {
            initSiteCountryData(true);
        }
        return CFG_ON.equals(mDvID3Cfg);
    }

    /**
     * Whether the device detail data is protected for the country.
     *
     * @return true if protected
     */
    public synchronized boolean isDeviceDetailDataProtect(String isoCode)
    {
        if (TextUtils.isEmpty(isoCode))
        {
            return false;
        }
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(isoCode);
        // As in isSupportWiseDevice: only 1 decides at either level, and ISO codes must match in
        // exact case.
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            // Obtains the configuration when isocode is specified for the site and country.
            if (mSiteCountryList.get(i).getISOCode().equals(isoCode)
                    && mSiteCountryList.get(i).getDeviceDetailDataProtect() == SUPPORT_DEVICE_DETAIL_DATA_PROTECT)
            {
                return true;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getDeviceDetailDataProtect() == SUPPORT_DEVICE_DETAIL_DATA_PROTECT)
            {
                // Obtains the return value of the default site and country configuration corresponding to siteid.
                return true;
            }
        }
        return false;
    }

    /**
     * <br> Obtains the RegisterApplist.
     * 
     * @return RegisterApps
     */
    public synchronized ArrayList<String> getRegisterApps()
    {
        initSiteCountryData(true);
        return mRegisterAppsList;
    }

    /**
     * <br> Checks whether the package is in the register app list.
     *
     * @param packageName package name
     * @return true if contained
     */
    public boolean containRegisterApp(String packageName)
    {
        ArrayList<String> registerApps = getInstance().getRegisterApps();
        if (registerApps != null && registerApps.size() > 0)
        {
            LogX.i(TAG, "pkgName:" + packageName, false);
            // Exact, case-sensitive match on the package name. Not synchronized; the list is
            // fetched through the locked getter above.
            if (!TextUtils.isEmpty(packageName) && registerApps.contains(packageName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * <br> Obtains a copy of the sharing config app list.
     *
     * @return app list
     */
    public synchronized ArrayList<SharingCfgAppInfo> getCfgAppList()
    {
        initSiteCountryData(true);
        ArrayList<SharingCfgAppInfo> cfgAppList = new ArrayList<SharingCfgAppInfo>();
        // Entries are cloned so callers cannot change the cached ones. The list's own lock is held
        // while copying.
        synchronized (mCfgAppList)
        {
            if (!CollectionUtil.isEmpty(mCfgAppList))
            {
                for (SharingCfgAppInfo appInfo : mCfgAppList)
                {
                    cfgAppList.add(appInfo.cloneAppInfo());
                }
            }
        }
        return cfgAppList;
    }

    /**
     * <br> Obtains the TrustcircleSecurityCode of a country or site.
     * 
     * @param siteISOCode - country iso code
     * @param siteId - site id
     * @return TrustcircleSecurityCode
     */
    public synchronized int trustCircleSecurityCodeByCountryISOCode(String siteISOCode, int siteId)
    {
        int trustCircleSecurityCode = NO_TRUSTCIRCLE_SECURITYCODE;
        if (!TextUtils.isEmpty(siteISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    trustCircleSecurityCode = siteCountryInfo.getTrustcircleSecurityCode();
                    break;
                }
            }
        }
        else
        {
            // Used only for an empty code. This branch does not load data, so before the first
            // parse it returns 0.
            for (SiteListInfo siteListInfo : mSiteListInfoList)
            {
                if (siteListInfo.getmSiteID() == siteId)
                {
                    trustCircleSecurityCode = siteListInfo.getTrustcircleSecurityCode();
                    break;
                }
            }
        }

        return trustCircleSecurityCode;
    }

    /**
     * <br> Quick login is not supported.
     *
     * @param siteISOCode -
     * @return false
     */
    public synchronized boolean isSupportQuickLoginByCountryISOCode(String siteISOCode)
    {
        return false;
    }

    /**
     * <br> Obtains the SupportChildManage list of a site .
     *
     * @param siteISOCode -
     * @return ChildManage
     */
    public synchronized boolean isSupportChildManageByCountryISOCode(String siteISOCode)
    {
        if (!TextUtils.isEmpty(siteISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    // The first entry with the code decides, and later entries with the same code
                    // are not consulted.
                    return siteCountryInfo.isSupportChildManager(siteCountryInfo.getmSiteID());
                }
            }
        }

        return false;
    }

    /**
     * <br> Whether the default register method of the current country is phone and phone registration is
     * supported.
     *
     * @return isRegisterByPhone
     */
    public boolean registerMethodIsPhone(Context context)
    {
        boolean isRegisterByPhone = false;
        boolean supportPhoneRegister = false;
        String countyISOCode = BaseUtil.getCountry(context);
        int siteIDByCountryISOCode = getSiteIDByCountryISOCode(countyISOCode);
        String defaultMetod = getDefaultRegMethod(countyISOCode, siteIDByCountryISOCode);
        supportPhoneRegister = isSupportPhoneRegisterByCountryISOCode(countyISOCode);
        LogX.i(TAG, "defaultRegMethod:" + defaultMetod + ",supportPhoneRegister:"
                + supportPhoneRegister, false);
        // Both the default method must be mobile and the country must support phone registration.
        if (MOBILE_CONST.equalsIgnoreCase(defaultMetod) && supportPhoneRegister)
        {
            isRegisterByPhone = true;
        }
        return isRegisterByPhone;
    }

    /**
     *
     * <br> Check whether the heartbeat switch of the current area is turned on.
     *
     * @param countryCode - string
     * @return true||false
     */
    public synchronized boolean isSupportHeartbeat(String countryCode)
    {
        if (TextUtils.isEmpty(countryCode))
        {
            return false;
        }
        // The site lookup also loads the data. A country entry set to 1 or 0 settles the answer,
        // and other values fall through to the site. A site that is unconfigured or unknown gives
        // false.
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode);
        // Obtains the site and country list.
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            if (mSiteCountryList.get(i).getISOCode().equals(countryCode)
                    && mSiteCountryList.get(i).getHeartbeatSupport() == SUPPORT_HEARTBEAT)
            {
                return true;
            }
            if (mSiteCountryList.get(i).getISOCode().equals(countryCode)
                    && mSiteCountryList.get(i).getHeartbeatSupport() == NOT_SUPPORT_HEARTBEAT)
            {
                return false;
            }
        }
        // Obtain the site ID list.
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getHeartbeatSupport() == SUPPORT_HEARTBEAT)
            {
                return true;
            }
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getHeartbeatSupport() == NOT_SUPPORT_HEARTBEAT)
            {
                return false;
            }
        }
        return false;
    }

    public synchronized boolean isSupportFingerprintAuth(String countryCode)
    {
        if (TextUtils.isEmpty(countryCode))
        {
            return false;
        }
        // Same precedence as isSupportHeartbeat: a country value of 1 or 0 settles it, then the
        // site, then false.
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode);
        // Obtains the site and country list.
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            if (mSiteCountryList.get(i).getISOCode().equals(countryCode)
                    && mSiteCountryList.get(i).getSupportFingerprintAuth() == SUPPORT_BIO_AUTH)
            {
                return true;
            }
            if (mSiteCountryList.get(i).getISOCode().equals(countryCode)
                    && mSiteCountryList.get(i).getSupportFingerprintAuth() == NOT_SUPPORT_BIO_AUTH)
            {
                return false;
            }
        }
        // Obtain the site ID list.
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getSupportFingerprintAuth() == SUPPORT_BIO_AUTH)
            {
                return true;
            }
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getSupportFingerprintAuth() == NOT_SUPPORT_BIO_AUTH)
            {
                return false;
            }
        }
        return false;
    }

    public synchronized boolean isSupportFaceAuth(String countryCode)
    {
        if (TextUtils.isEmpty(countryCode))
        {
            return false;
        }
        // Same precedence as isSupportHeartbeat: a country value of 1 or 0 settles it, then the
        // site, then false.
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode);
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            // Obtains the configuration when isocode is specified for the site and country.
            if (mSiteCountryList.get(i).getISOCode().equals(countryCode)
                    && mSiteCountryList.get(i).getSupportFaceAuth() == SUPPORT_BIO_AUTH)
            {
                return true;
            }
            if (mSiteCountryList.get(i).getISOCode().equals(countryCode)
                    && mSiteCountryList.get(i).getSupportFaceAuth() == NOT_SUPPORT_BIO_AUTH)
            {
                return false;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            // If the switch information cannot be obtained based on the country ISOCode, the switch is
            // enabled or disabled based on the siteID.
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getSupportFaceAuth() == SUPPORT_BIO_AUTH)
            {
                return true;
            }
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getSupportFaceAuth() == NOT_SUPPORT_BIO_AUTH)
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Checks whether country list of site XML is initialized.
     *
     * @return If it returns True, innerInit is required..
     */
    public synchronized boolean isNeedInit()
    {
        // Check whether the mSmsKeyList list and country list are empty.
        boolean needInit = mSMSKeyInfoList.isEmpty() || mCorrectedSiteCountryList.isEmpty()
                || TextUtils.isEmpty(mDvID3Cfg) || mAgrCfgSiteIdMap.isEmpty();
        // Mirrors the condition in initSiteCountryData and initSiteCountryProp; the three checks
        // must stay in step.
        LogX.i(TAG, "needInit:" + needInit, true);
        return needInit;
    }

    /**
     * Checks whether the phone number of the telephone code needs the regular check.
     * 
     * @param telCode - telcode
     * @return flag withCountryCode
     */
    public synchronized boolean isNeedRegularPhoneByTelCode(String telCode)
    {
        if (!TextUtils.isEmpty(telCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                // The result is true unless a matching entry is set to 0. When several entries
                // share the code, any 0 gives false.
                if (siteCountryInfoTmp.getmTelCode().equalsIgnoreCase(telCode))
                {
                    if (NOT_NEED_REGULAR_PHONE_NUMBER == siteCountryInfoTmp.getPhoneRegular())
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * obtain default register method by Country code or SiteId.
     *
     * @param countryISOCode - country code
     * @param siteID - SiteId
     * @return register method. value: {"email","mobile"}
     */
    public synchronized String getDefaultRegMethod(String countryISOCode, int siteID)
    {
        // An empty country code returns email without looking at siteID.
        String defaultMetod = EMAIL_CONST;
        if (!TextUtils.isEmpty(countryISOCode))
        {
            // innerInit virtual object.
            initSiteCountryData(true);

            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(countryISOCode))
                {
                    if (EMAIL_CONST.equalsIgnoreCase(siteCountryInfo.getDefaultRegMethod()))
                    {
                        return EMAIL_CONST;
                    }
                    else if (MOBILE_CONST.equalsIgnoreCase(siteCountryInfo.getDefaultRegMethod()))
                    {
                        return MOBILE_CONST;
                    }
                    // A matching country with any value other than email or mobile stops the
                    // country scan and leaves the choice to the site.
                    break;
                }
            }
            // No Country code specified register mode, obtained through siteID
            for (SiteListInfo siteListInfo : mSiteListInfoList)
            {
                if (siteListInfo.getmSiteID() == siteID)
                {
                    if (EMAIL_CONST.equalsIgnoreCase(siteListInfo.getDefaultRegMethod()))
                    {
                        return EMAIL_CONST;
                    }
                    else if (MOBILE_CONST.equalsIgnoreCase(siteListInfo.getDefaultRegMethod()))
                    {
                        return MOBILE_CONST;
                    }
                    // Same for the site: other values fall through to the China-site rule below.
                    break;
                }
            }
            // Chinese mainland default to phone number mode
            if (CHINA_SITE_ID == siteID)
            {
                // Reached only when neither the country nor the site names email or mobile.
                defaultMetod = MOBILE_CONST;
            }
        }
        return defaultMetod;
    }

    // HC change cfg
    public synchronized boolean isHcChangeDisplay(String countryISOCode)
    {
        boolean isHcChangeDisplay = false;
        if (TextUtils.isEmpty(countryISOCode))
        {
            return isHcChangeDisplay;
        }
        // Only the exact value "1" enables it. Anything else, a missing value included, gives
        // false.
        String isUseNewDialog = ConfigUtil.getInstance().getConfigurationData("hCChangeDisplay", countryISOCode);
        LogX.e(TAG, "isHcChangeDisplayValue:" + isUseNewDialog, true);
        isHcChangeDisplay = IS_HC_CHANGE_DISPLAY.equals(isUseNewDialog) ? true : false;
        LogX.e(TAG, "display value is " + isHcChangeDisplay, true);

        return isHcChangeDisplay;
    }

    /**
     * <br> Check whether the GUIDE_OPEN_HICLOUD switch is enabled for the current region.
     *
     * @param countryISOCode string
     * @return true||false
     */
    public synchronized boolean isGuidOpenHiCloud(String countryISOCode)
    {
        boolean isGuidOpenHiCloud = false;
        if (TextUtils.isEmpty(countryISOCode))
        {
            return isGuidOpenHiCloud;
        }

        String configurationData =
                ConfigUtil.getInstance().getConfigurationData("guideHicloud", countryISOCode);
        try
        {
            // An empty, "ERROR" or non-numeric value falls back to site.xml. A numeric value
            // decides on its own, with only 1 meaning on.
            if (!TextUtils.isEmpty(configurationData) && !"ERROR".equalsIgnoreCase(configurationData))
            {
                int iIsUseNewDialog = Integer.parseInt(configurationData);
                isGuidOpenHiCloud = iIsUseNewDialog == SUPPORT_GUID_OPEN_HICLOUD;
                return isGuidOpenHiCloud;
            }
        }
        catch (NumberFormatException e)
        {
            return isGuidOpenHiCloudFormGlobal(countryISOCode);
        }
        return isGuidOpenHiCloudFormGlobal(countryISOCode);
    }

    /**
     * Obtain from sites.xml.
     * 
     * @param isoCode - iso country
     * @return flag open hicloud
     */
    public synchronized boolean isGuidOpenHiCloudFormGlobal(String isoCode)
    {
        // Also reached from isGuidOpenHiCloud. A country set to 0 settles false, but at site level
        // only 1 is checked, so any other site value gives false.
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(isoCode);

        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            // Obtains the configuration when isocode is specified for the site and country.
            if (mSiteCountryList.get(i).getISOCode().equals(isoCode)
                    && mSiteCountryList.get(i).getGuideOpenHicloud() == SUPPORT_GUID_OPEN_HICLOUD)
            {
                return true;
            }
            if (mSiteCountryList.get(i).getISOCode().equals(isoCode)
                    && mSiteCountryList.get(i).getGuideOpenHicloud() == UNSUPPORT_GUID_OPEN_HICLOUD)
            {
                return false;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            // If the switch information cannot be obtained based on the country ISOCode, the switch is
            // enabled or disabled based on the siteID.
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getGuidOpenHicloud() == SUPPORT_GUID_OPEN_HICLOUD)
            {
                // Obtains the return value of the default site and country configuration corresponding to siteid.
                return true;
            }
        }
        return false;
    }

    /**
     * <br> Check whether registration is supported for the country.
     *
     * @param countryISOCode string
     * @return true||false
     */
    public synchronized boolean isSupportRegisterByCountryISOCode(String countryISOCode)
    {
        boolean isSupportRegister = false;
        if (!TextUtils.isEmpty(countryISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                if (siteCountryInfoTmp.getISOCode().equalsIgnoreCase(countryISOCode))
                {
                    isSupportRegister = siteCountryInfoTmp.isSupportRegister();
                    break;
                }
            }
        }
        return isSupportRegister;
    }

    /**
     * <br> Check whether phone registration is supported for the country.
     *
     * @param countryISOCode
     * @return true||false
     */
    public synchronized boolean isSupportPhoneRegisterByCountryISOCode(String countryISOCode)
    {
        boolean isSupportPhoneRegister = false;
        if (!TextUtils.isEmpty(countryISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                if (siteCountryInfoTmp.getISOCode().equalsIgnoreCase(countryISOCode))
                {
                    // If the country field distribute_phoneregister is true then return.
                    if (siteCountryInfoTmp.getSupportPhoneReg() == SUPPORT_PHONE_REGISTER)
                    {
                        isSupportPhoneRegister = true;
                        break;
                    }
                }
            }
        }
        return isSupportPhoneRegister;
    }

    /**
     * <br> Check the AddSafePhoneFlag of the country, then of the site. Defaults to true only for the China site.
     * 
     * @param countryISOCode - country iso
     * @param siteId - site id
     * @return flag
     */
    public synchronized boolean registerBindSecurityMobile(String countryISOCode, int siteId)
    {
        if (!TextUtils.isEmpty(countryISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(countryISOCode))
                {
                    // 1 and 0 decide. Other values defer to the site, and then to the China-site
                    // default.
                    if (siteCountryInfo.getAddSafePhoneFlag() == 1)
                    {
                        return true;
                    }
                    else if (siteCountryInfo.getAddSafePhoneFlag() == 0)
                    {
                        return false;
                    }
                    break;
                }
            }

            // No Country code specified bind mode, obtained through siteID
            for (SiteListInfo siteListInfo : mSiteListInfoList)
            {
                if (siteListInfo.getmSiteID() == siteId)
                {
                    if (siteListInfo.getAddSafePhoneFlag() == 1)
                    {
                        return true;
                    }
                    else if (siteListInfo.getAddSafePhoneFlag() == 0)
                    {
                        return false;
                    }
                    break;
                }
            }
        }
        // Also the answer for an empty country code, which skips both lists.
        return CHINA_SITE_ID == siteId;
    }

    /**
     * <br> Obtain the youth age limit of the country or site when the person is younger than it.
     *
     * @param birthDate - birth date
     * @param currentDate - current date
     * @param countryISOCode - country iso
     * @param siteId - site id
     * @return youth age, or Integer.MAX_VALUE if not applicable
     */
    public synchronized int checkAndGetTeenageAge(String birthDate, String currentDate, String countryISOCode,
            int siteId)
    {
        LogX.i(TAG, "checkAndGetTeenageAge", true);
        // Stays -1 when the date cannot be read. -1 is below every positive youth age, so an
        // unreadable date counts as under age.
        int age = -1;
        try
        {
            age = AgeUtil.getAge(birthDate, currentDate);
        }
        catch (Exception e)
        {
            LogX.i(TAG, "getAge  Exception", true);
        }
        if (age < 0)
        {
            LogX.i(TAG, "invalid peopleAge", true);
        }
        // No data is loaded here. Before the first parse both lists are empty and the result is
        // Integer.MAX_VALUE.
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            SiteCountryInfo info = mSiteCountryList.get(i);
            // Country first, then site. The limit is returned only when the person is under it.
            // Example: youth age 14 and age 12 give 14; age 16 moves on to the site and then to
            // Integer.MAX_VALUE.
            if (info.getISOCode().equals(countryISOCode) && info.getYouthAge() > 0 && age < info.getYouthAge())
            {
                LogX.i(TAG, "get age form SiteCountryList", true);
                return info.getYouthAge();
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            SiteListInfo info = mSiteListInfoList.get(i);
            if (info.getmSiteID() == siteId && info.getYouthAge() > 0 && age < info.getYouthAge())
            {
                LogX.i(TAG, "get age form SiteListInfo", true);
                return info.getYouthAge();
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * <br> Check whether the person is below the child age of the country or site.
     * 
     * @param birthDate - birth date
     * @param currentDate - current date
     * @param countryISOCode - country iso
     * @param siteId - site id
     * @return true if child age
     */
    public synchronized boolean isChildAge(String birthDate, String currentDate, String countryISOCode,
            int siteId)
    {
        // The answer is false only when a configured child age is reached. An unreadable date (age
        // -1) or no configuration counts as a child. Example: child age 14 and age 15 give false;
        // age 13 gives true.
        int age = -1;
        try
        {
            age = AgeUtil.getAge(birthDate, currentDate);
        }
        catch (Exception e)
        {
            LogX.i(
                    TAG,
                    "getAge  Exception", true);
        }
        int siteIDIsoCode = 0;
        if (!TextUtils.isEmpty(countryISOCode))
        {
            SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
            siteIDIsoCode = siteCountryDataManager.getSiteIDByCountryISOCode(countryISOCode);
            // A country limit that is not reached does not settle it. A lower site limit can still
            // return false below.
            for (int i = 0; i < mSiteCountryList.size(); i++)
            {
                // If the configuration is obtained based on the country, the configuration is returned.
                if (mSiteCountryList.get(i).getISOCode().equals(countryISOCode)
                        && mSiteCountryList.get(i).getChildAge() > 0
                        && age >= 0
                        && age >= mSiteCountryList.get(i).getChildAge())
                {
                    LogX.i(TAG, "get age form SiteCountryList", true);
                    return false;
                }
            }
        }
        // Use the site of the country if found, otherwise the given site.
        int siteID = 0 < siteIDIsoCode ? siteIDIsoCode : siteId;
        // The country's own site wins over the siteId argument when the country is known.
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getChildAge() > 0
                    && age >= 0
                    && age >= mSiteListInfoList.get(i).getChildAge())
            {
                LogX.i(TAG, "get age form SiteListInfo", true);
                return false;
            }
        }
        // Otherwise, true is returned.
        return true;
    }

    /**
     * Obtain the OOBE login level of the country or its site.
     *
     * @param idVerifyCode country iso code
     * @return login level, 0 if not configured
     */
    public synchronized int getOobeLoginLevel(String idVerifyCode)
    {

        if (TextUtils.isEmpty(idVerifyCode))
        {
            return 0;
        }
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(idVerifyCode);

        // -1 means not configured at that level. A country value, 0 included, wins over the site.
        // No data is loaded except through the site lookup above.
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            SiteCountryInfo info = mSiteCountryList.get(i);
            // If the configuration is obtained based on the country, the configuration is returned.
            if (info != null && info.getISOCode().equals(idVerifyCode)
                    && info.getOobeLoginLevel() != -1)
            {
                return info.getOobeLoginLevel();
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            SiteListInfo info = mSiteListInfoList.get(i);
            // If the configuration cannot be obtained based on the country ISOCode, it is obtained based on the siteID.
            if (info != null && info.getmSiteID() == siteID
                    && info.getOobeLoginLevel() != -1)
            {
                return info.getOobeLoginLevel();
            }
        }
        // Otherwise, 0 is returned.
        return 0;

    }

    /**
     * <br> Obtain the membership of the logged in account's country, falling back to the site.
     *
     * @param siteId site id
     * @return membership, NOT_CONFIG_MEMBERSHIP if not configured
     */
    public synchronized int getMembership(int siteId)
    {
        HwAccount hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        int membership = NOT_CONFIG_MEMBERSHIP;
        // A country entry counts only when both the site and the logged-in account's country
        // match. No data is loaded here.
        if (hwAccount != null && !TextUtils.isEmpty(hwAccount.getIsoCountryCode()))
        {
            for (int i = 0; i < mSiteCountryList.size(); i++)
            {
                if (mSiteCountryList.get(i).getmSiteID() == siteId
                        && hwAccount.getIsoCountryCode().equals(mSiteCountryList.get(i).getISOCode()))
                {
                    membership = mSiteCountryList.get(i).getMembership();
                    break;
                }
            }
        }
        if (NOT_CONFIG_MEMBERSHIP != membership)
        {
            return membership;
        }
        // Used without an account, or when the country value is -1. This loop has no break, so the
        // last matching site wins.
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            if (mSiteListInfoList.get(i).getmSiteID() == siteId)
            {
                membership = mSiteListInfoList.get(i).getMembership();
            }
        }
        return membership;
    }

    private String getOauthDomainLoginStatus(Context context)
    {
        LogX.i(TAG, "getHwAccountFromDataBase init.", true);
        HwAccount mHwAccount;
        String oauthDomain = "";
        // Gives "" when no account is cached.
        mHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (mHwAccount != null)
        {
            oauthDomain = mHwAccount.getOauthDomain();
            LogX.i(TAG, "oauthDomain is: " + oauthDomain, true);
        }
        return oauthDomain;
    }

    /**
     * <br> Obtains the oauth domain of a site.
     *
     * @param siteID site id
     * @return oauth domain
     */
    public synchronized String getOauthServerDomainBySiteID(int siteID)
    {
        // innerInit virtual object.
        initSiteCountryData(true);
        String androidAuthServerDomain = "";

        if (siteID > 0)
        {
            // Traverse site information.
            for (SiteListInfo siteInfo : mSiteListInfoList)
            {
                // Check whether the site ID is the same.
                if (siteInfo != null && siteInfo.getmSiteID() == siteID)
                {
                    // Obtains the address specified for each site.
                    androidAuthServerDomain = siteInfo.getSiteDomainOAUTH();
                    break;
                }
            }

            // If no server address exists, download the site data in the background.
            if (TextUtils.isEmpty(androidAuthServerDomain))
            {
                // As with CAS and AS: the download is not awaited, so this call returns "" for an
                // unmatched site or an empty site domain.
                androidAuthServerDomain = "";
                // Download site.xml data from the server.
                Context context = ApplicationContext.getInstance().getContext();
                GlobalDownloadUtil.downloadGlobalCountrySiteBackground(context,
                        null);

            }

        }
        else
        {
            if (TextUtils.isEmpty(androidAuthServerDomain))
            {
                androidAuthServerDomain = mSiteDefaultInfo.getOauthDomain();
            }
        }

        return androidAuthServerDomain;
    }

    /**
     * <br> Obtain the oauth domain from data base.
     *
     * @return domain
     */
    private String getOauthUrlFromDatabase()
    {
        LogX.i(TAG, "getASUrlFromDatabase init.", true);
        String domain = getOauthDomainFromDataBase();
        if (!TextUtils.isEmpty(domain))
        {
            return domain;
        }
        
        LogX.i(TAG, "obtain domain from global file.", true);
        return mSiteDefaultInfo.getOauthDomain();
    }

    public String getOauthDomainFromDataBase()
    {
        LogX.i(TAG, "getOauthDomainFromDataBase start.", true);
        Context context = ApplicationContext.getInstance().getContext();

        // The account has been logged in. Obtain it from the database.
        return hasLogin(context) ? getOauthDomainLoginStatus(context) : "";
    }


    public boolean hasLogin(Context context)
    {
        return BaseUtil.checkHasAccount(context);
    }

    /**
     * Obtains the oauth domain of oauth server.
     *
     * @return oauth url string
     */
    public synchronized String getOauthServerDomain()
    {
        // Logged in, this is the account's stored domain; otherwise it is the default from
        // site.xml. That default is first read without loading data, so an empty result triggers a
        // load and a second read.
        String domain = getOauthUrlFromDatabase();
        if (TextUtils.isEmpty(domain))
        {
            initSiteCountryData(true);
            domain = mSiteDefaultInfo.getOauthDomain();
        }
        LogX.i(TAG, "getOauthServerDomain::= " + domain, false);
        return domain;
    }

    /**
     * <br> Obtains the oauth urll of a site.
     *
     * @param siteID site id
     * @return oauth url
     */
    public synchronized String getOauthServerUrlBySiteID(int siteID)
    {
        return "https://" + getOauthServerDomainBySiteID(siteID);
    }

    /**
     * <br> Obtains the one key login app config.
     *
     * @return one key login app config
     */
    public synchronized OneKeyAppConfig getOneKeyLoginAppConfig()
    {
        initSiteCountryData(true);
        return mOneKeyLoginAppConfig;
    }

    /**
     * <br> Obtain the oauth url of qr mobile domain.
     *
     * @return qr mobile url
     */
    public synchronized String getQrMobileUrl()
    {
        // HashMap.get returns null when the key is absent. These URL getters do not load site
        // data, so before the first parse they return null.
        String qrMobileUrl = mQrUrlListMap
                .get("mobile-url");
        LogX.i(TAG, "getQrMobileUrl::= " + qrMobileUrl, false);
        return qrMobileUrl;
    }

    /**
     * <br> get QrServer domain.
     * 
     * @param siteID site id
     * @return qr server domain
     */
    public synchronized String getQrServerDomainBySiteID(int siteID)
    {
        // innerInit virtual object.
        initSiteCountryData(true);

        // If no server address exists, the default value is used.
        String androidQrServerDomain = mSiteDefaultInfo.getQRDomain();

        // Non-positive IDs, unmatched sites and empty site domains all end with the default QR
        // domain.
        if (siteID > 0)
        {
            // Traverse site information.
            for (SiteListInfo siteInfo : mSiteListInfoList)
            {
                // Check whether the site ID is the same.
                if (siteInfo != null && siteInfo.getmSiteID() == siteID)
                {
                    // Obtains the address specified for each site.
                    androidQrServerDomain = siteInfo.getQrDomain();
                    break;
                }
            }

            // If no server address exists, the default value is used.
            if (TextUtils.isEmpty(androidQrServerDomain))
            {
                androidQrServerDomain = mSiteDefaultInfo.getQRDomain();
            }
        }

        return androidQrServerDomain;
    }

    /**
     * <br> get QrServer.
     * 
     * @param siteID site id
     * @return qr server url
     */
    public synchronized String getQrServerUrlBySiteID(int siteID)
    {
        return "https://" + getQrServerDomainBySiteID(siteID);
    }

    /**
     * <br> Obtain the oauth url of google login auth domain.
     *
     * @return google auth url
     */
    public synchronized String getGoogleAuthUrl()
    {
        // Null when the key is absent. No data is loaded here.
        String googleAuthUrl = mUrlListMap
                .get("google-auth-url");
        LogX.i(TAG, "getGoogleAuthUrl::= " + googleAuthUrl, false);
        return googleAuthUrl;
    }

    /**
     * <br> Obtain the oauth url of google login discovery domain.
     *
     * @return google discovery url
     */
    public synchronized String getGoogleDiscoveryUrl()
    {
        String googleDiscoveryUrl = mUrlListMap
                .get("google-discovery-url");
        LogX.i(TAG, "getGoogleDiscoveryUrl::= " + googleDiscoveryUrl, false);
        return googleDiscoveryUrl;
    }

    /**
     * <br> Obtain the oauth url of google login token domain.
     *
     * @return google token url
     */
    public synchronized String getGoogleTokenUrl()
    {
        String googleTokenUrl = mUrlListMap
                .get("google-token-url");
        LogX.i(TAG, "getGoogleTokenUrl::= " + googleTokenUrl, false);
        return googleTokenUrl;
    }

    /**
     * <br> Obtain the oauth url of google login domain.
     *
     * @return google url
     */
    public synchronized String getGoogleUrl()
    {
        String googleUrl = mUrlListMap
                .get("google-url");
        LogX.i(TAG, "getGoogleUrl::= " + googleUrl, false);
        return googleUrl;
    }

    /**
     * <br> Obtain the oauth url of weixin login domain.
     *
     * @return weixin url
     */
    public synchronized String getWeiXinUrl()
    {
        String weixinUrl = mUrlListMap.get("weixin-url");
        LogX.i(TAG, "getWeiXinUrl::= " + weixinUrl, false);
        return weixinUrl;
    }

    /**
     * <br> Obtain the oauth url of qq login domain.
     *
     * @return qq url
     */
    public synchronized String getQQUrl()
    {
        String qQUrl = mUrlListMap.get("qq-url");
        LogX.i(TAG, "getQQUrl::= " + qQUrl, false);
        return qQUrl;
    }

    /**
     * <br> Obtain the oauth url of weibo login domain.
     *
     * @return weibo url
     */
    public synchronized String getWeiBoUrl()
    {
        String weiboUrl = mUrlListMap.get("weibo-url");
        LogX.i(TAG, "getWeiBoUrl::= " + weiboUrl, false);
        return weiboUrl;
    }
    
    /**
     * <br> Obtain the url of HuaWei domain.
     *
     * @return HuaWei url
     */
    public synchronized String getHuaWeiUrl()
    {
        String huaweiUrl = mUrlListMap.get("huawei-url");
        LogX.i(TAG, "getHuaWeiUrl::= " + huaweiUrl, false);
        return huaweiUrl;
    }

    /**
     * <br> Obtain the oauth url of hicloud login domain.
     *
     * @return hicloud url
     */
    public synchronized String getHiCloudUrl()
    {
        String hicloudUrl = mUrlListMap.get("hicloud-url");
        LogX.i(TAG, "getHiCloudUrl::= " + hicloudUrl, false);
        return hicloudUrl;
    }

    /**
     * <br> Obtain the GeeApi domain.
     *
     * @return GeeApi url
     */
    public synchronized String getGeeApiUrl()
    {
        // Read straight from the default info without loading site data.
        String geeApiUrl = mSiteDefaultInfo.getGeeApiDomain();
        LogX.i(TAG, "getGeeApiDomain::= " + geeApiUrl, false);
        return geeApiUrl;
    }

    /**
     * <br> Obtain the GeeStatic domain.
     *
     * @return GeeStatic url
     */
    public synchronized String getGeeStaticUrl()
    {
        String geeStaticUrl = mSiteDefaultInfo.getGeeStaticDomain();
        LogX.i(TAG, "getGeeStaticDomain::= " + geeStaticUrl, false);
        return geeStaticUrl;
    }

    /**
     * <br> Obtain the marketing activity config.
     *
     * @return marketing activity config
     */
    public synchronized String getMarketingActivityCfg()
    {
        String marketingUrl = mUrlListMap
                .get("marketing-activity-cfg");
        LogX.i(TAG, "getWeiXinUrl::= " + marketingUrl, false);
        return marketingUrl;
    }

    /**
     * <br> Obtain the domain allow list for webview loading, including the oauth domain of the logged in account.
     *
     * @return ArrayList
     */
    public synchronized ArrayList<String> getWebViewLoadWhiteDomainArray()
    {
        initSiteCountryData(true);
        Context context = ApplicationContext.getInstance().getContext();
        if (hasLogin(context))
        {
            String domain = getOauthDomainLoginStatus(context);
            // The logged-in account's OAuth domain is added to the shared static list and stays
            // there until the next updateData clears it. The contains check keeps it from being
            // added twice.
            if (!TextUtils.isEmpty(domain) && !mDomainUrlAllowList.contains(domain))
            {
                LogX.i(TAG, "Need to add oauth domain:" + domain + " in domain url allow list.", false);
                mDomainUrlAllowList.add(domain);
            }
        }
        return mDomainUrlAllowList;
    }

    /**
     * <br> Obtain the OOBE self defined intercept url.
     *
     * @return ArrayList
     */
    public synchronized ArrayList<String> getOOBEInterceptUrlArray()
    {
        initSiteCountryData(true);
        return mOOBEInterceptUrlList;
    }

    /**
     * <br> Obtain the oauth oauthQrInfo.
     *
     * @return OAuthQrInfo
     */
    public synchronized OAuthQrInfo getOAuthQrInfo()
    {
        LogX.i(TAG, "getOAuthQrInfo", true);
        initSiteCountryData(true);
        return oauthQrInfo;
    }

    /**
     * Whether HC change is supported for the country.
     *
     * @param siteISOCode -
     * @return true if supported
     */
    public synchronized boolean isSupportHCChangeByCountryISOCode(String siteISOCode)
    {
        boolean isHCChange = false;
        if (!TextUtils.isEmpty(siteISOCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                // The first entry with the code decides.
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(siteISOCode))
                {
                    return siteCountryInfo.isSupportHCChange();
                }
            }
        }
        return isHCChange;
    }

    /**
     * <br> Check whether onekeylogin guide_open_hicloud switch is on.
     * 
     * @param registerCountryCode string
     * @return true||false
     */
    public synchronized boolean isOneKeyLoginGuideOpenHiCloud(String registerCountryCode)
    {
        boolean isGuidOpenHiCloud = false;
        if (TextUtils.isEmpty(registerCountryCode))
        {
            LogX.e(TAG, "registerCountryCode is empty.", true);
            return isGuidOpenHiCloud;
        }

        String configurationData =
                ConfigUtil.getInstance().getConfigurationData("guideHicloudOneKeyLogin",
                        registerCountryCode);
        // Unlike isGuidOpenHiCloud there is no site.xml fallback: empty, "ERROR" or non-numeric
        // values give false.
        if (!TextUtils.isEmpty(configurationData) && !"ERROR".equalsIgnoreCase(configurationData))
        {
            try
            {
                int iIsUseNewDialog = Integer.parseInt(configurationData);
                isGuidOpenHiCloud = iIsUseNewDialog == SUPPORT_GUID_OPEN_HICLOUD;
                return isGuidOpenHiCloud;
            }
            catch (NumberFormatException e)
            {
                LogX.e(TAG, "NumberFormatException", true);
                return false;
            }
        }
        LogX.e(TAG, "other exception", true);
        return isGuidOpenHiCloud;
    }

    /**
     * <br> Whether only the current country info should be shown.
     *
     * @param countryISOCode the current country ISO Code
     * @return is Only Show CurCountry Info
     */
    public synchronized boolean isOnlyShowCurCountryInfo(String countryISOCode)
    {
        // When the selected country is a country that supports SMS registration and does not support
        // binding to the mobile number, only the current country information can be displayed.
        return isSupportPhoneRegisterByCountryISOCode(countryISOCode)
                && !isAllowBindPhoneByCountryISOCode(countryISOCode);
    }

    /**
     *
     * <br> Check whether binding a phone number is allowed for the country.
     *
     * @param countryISOCode string
     * @return true||false
     */
    public synchronized boolean isAllowBindPhoneByCountryISOCode(String countryISOCode)
    {
        boolean isAllowBindPhone = false;
        if (!TextUtils.isEmpty(countryISOCode))
        {
            // innerInit virtual object.
            initSiteCountryData(true);

            for (SiteCountryInfo siteCountryInfoTmp : mCorrectedSiteCountryList)
            {
                // The first entry with the code decides. An unknown code gives false.
                if (siteCountryInfoTmp.getISOCode().equalsIgnoreCase(countryISOCode))
                {

                    // mobile.
                    isAllowBindPhone = siteCountryInfoTmp.isSupportMobile();

                    break;
                }
            }
        }
        return isAllowBindPhone;
    }

    /**
     * <br> Whether "my device" displays other devices for the country or its site.
     * 
     * @param countryISOCode - iso country code
     * @return isAllow
     */
    public synchronized boolean isMyDeviceDisplayOther(String countryISOCode)
    {
        boolean isAllow = false;
        if (TextUtils.isEmpty(countryISOCode))
        {
            return isAllow;
        }
        int siteID =
                SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryISOCode);
        // Only 1 decides at either level. A country with any other value leaves the answer to the
        // site.
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            // Obtains the configuration when isocode is specified for the site and country.
            if (mSiteCountryList.get(i).getISOCode().equals(countryISOCode)
                    && mSiteCountryList.get(i).getMyDeviceDisplayOther() == DEVICE_OTHER_DISPLAY)
            {
                return true;
            }
        }
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            // If the switch information cannot be obtained based on the country ISOCode, the switch is
            // enabled or disabled based on the siteID.
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getMyDeviceDisplayOther() == DEVICE_OTHER_DISPLAY)
            {
                // Obtains the return value of the default site and country configuration corresponding to siteid.
                return true;
            }
        }
        return isAllow;
    }

    /**
     * <br> Obtain the activity check interval of the country's site.
     *
     * @param isoCode - iso code
     * @return activity check interval, 0 if not found
     */
    public synchronized int getGlobalActivityCheckInterval(String isoCode)
    {
        if (TextUtils.isEmpty(isoCode))
        {
            return 0;
        }

        int minEmergencyCount = 0;

        // Obtain the site ID based on the ISO country code.
        SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
        int siteID = siteCountryDataManager.getSiteIDByCountryISOCode(isoCode);
        // Taken from the site only. It is 0 when the country or its site is unknown.
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            if (mSiteListInfoList.get(i).getmSiteID() == siteID)
            {
                minEmergencyCount = mSiteListInfoList.get(i).getActivityCheckInterval();
                break;
            }
        }
        return minEmergencyCount;
    }

    /**
     * <br> get app name display cfg.
     *
     * @param isoCode string
     * @return guide display setting, -1 if not found
     */
    public synchronized int getGuideDisplayByCountryISOCode(String isoCode)
    {
        int ret = -1;
        if (!TextUtils.isEmpty(isoCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(isoCode))
                {
                    ret = siteCountryInfo.getGuideDisplay();
                    break;
                }
            }
        }
        return ret;
    }
    
    /**
     * get marketing agreement position.
     *
     * @param isoCode string
     * @return position, -1 if not found
     */
    public synchronized int getMarketingAgrPositionByCountryISOCode(String isoCode)
    {
        int ret = -1;
        if (!TextUtils.isEmpty(isoCode))
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                if (siteCountryInfo.getISOCode().equalsIgnoreCase(isoCode))
                {
                    ret = siteCountryInfo.getMarketingAgrPosition();
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * <br> Obtains minEmergencyCount.
     *
     * @param isoCode - iso country
     * @return minEmergencyCount
     */
    public synchronized int getMinEmergencyCount(String isoCode)
    {
        if (TextUtils.isEmpty(isoCode))
        {
            return MIN_EMERGENCY_COUNT_DEFAULT;
        }

        int minEmergencyCount = 0;

        // Obtain the site ID based on the ISO country code.
        SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
        int siteID = siteCountryDataManager.getSiteIDByCountryISOCode(isoCode);
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            // Obtains the configuration when isocode is specified for the site and country.
            if (mSiteCountryList.get(i).getISOCode().equals(isoCode))
            {
                minEmergencyCount = mSiteCountryList.get(i).getEmergencyMinCount();
                break;
            }
        }
        // Valid values are 1 to 3. Anything else at country level falls through to the site.
        // Example: country 5 and site 2 give 2; country 0 with no site value gives 3.
        if (minEmergencyCount > 0 && minEmergencyCount <= MIN_EMERGENCY_COUNT_DEFAULT)
        {
            return minEmergencyCount;
        }

        // No break here, so the last matching site supplies the value.
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            // If the configuration cannot be obtained based on the country ISOCode, it is obtained based on the siteID.
            if (mSiteListInfoList.get(i).getmSiteID() == siteID)
            {
                minEmergencyCount = mSiteListInfoList.get(i).getEmergencyMinCount();
            }
        }

        if (minEmergencyCount > 0 && minEmergencyCount <= MIN_EMERGENCY_COUNT_DEFAULT)
        {
            return minEmergencyCount;
        }

        // If it cannot be found, the default value is used.
        return MIN_EMERGENCY_COUNT_DEFAULT;
    }

    /**
     * <br> Whether the country belongs to the China site.
     *
     * @param isoCode - iso country
     * @return true if in China site
     */
    public synchronized boolean isInChina(String isoCode)
    {
        if (TextUtils.isEmpty(isoCode))
        {
            return false;
        }

        return CHINA_SITE_ID == getSiteIDByCountryISOCode(isoCode);
    }

    /**
     * <br> Obtain the CUCC url.
     *
     * @return cucc url
     */
    public synchronized String getCUCCUrl()
    {
        String strCUCCDomain = mSiteDefaultInfo.getCUCCDomain();
        LogX.i(TAG, "getCUCCDomain::= " + strCUCCDomain, false);
        // The URL ends with "?" so callers append the query directly. No data is loaded here.
        return "https://" + strCUCCDomain + "/html/oauth/protocol2.html?";
    }

    /**
     * <br> Obtain the CUCCDomian.
     *
     * @return cucc domain
     */
    public synchronized String getCuccDomain()
    {
        // Null when the key is absent. No data is loaded here.
        String cuccDomain = mUrlListMap.get("cucc-domain");
        LogX.i(TAG, "getCuccDomain::= " + cuccDomain, false);
        return cuccDomain;
    }

    /**
     * <br> Obtain the CTCC url.
     *
     * @return ctcc url
     */
    public synchronized String getCTCCUrl()
    {
        String strCTCCDomain = mSiteDefaultInfo.getCTCCDomain();
        LogX.i(TAG, "getCTCCDomain::= " + strCTCCDomain, false);
        // The URL ends with "appKey=" so callers append the key directly. No data is loaded here.
        return "https://" + strCTCCDomain + "/agreementList.html?hidetop=true&appKey=";
    }

    /**
     *
     * <br> Obtain the Ctcc PreLoginDomain.
     *
     * @return domain
     */
    public synchronized String getCtccPreLoginDomain()
    {
        String ctccPreLoginDomain = mUrlListMap
                .get("ctcc-preLogin-domain");
        LogX.i(TAG, "getCtccPreLoginDomain::= " + ctccPreLoginDomain, false);
        return ctccPreLoginDomain;
    }

    /**
     *
     * <br> Obtain the Ctcc LogUploadDomain.
     *
     * @return domain
     */
    public synchronized String getCtccLogUploadDomain()
    {
        String ctccLogUploadDomain = mUrlListMap
                .get("ctcc-logUpload-domain");
        LogX.i(TAG, "getCtccLogUploadDomain::= " + ctccLogUploadDomain, false);
        return ctccLogUploadDomain;
    }

    /**
     *
     * <br> Obtain the ctcc GetTimeStampDomain.
     *
     * @return domain
     */
    public synchronized String getCtccGetTimeStampDomain()
    {
        String ctccGetTimeStampDomain = mUrlListMap
                .get("ctcc-getTimeStamp-domain");
        LogX.i(TAG, "getCtccGetTimeStampDomain::= " + ctccGetTimeStampDomain, false);
        return ctccGetTimeStampDomain;
    }

    /**
     * <br> Obtain the PingUrl.
     *
     * @return PingUrl
     */
    public synchronized String getPingUrl()
    {
        String pingUrl = mUrlListMap
                .get("ping-url");
        LogX.i(TAG, "getPingUrl::= " + pingUrl, false);
        return pingUrl;
    }

    /**
     * <br> Obtain the privacy center url.
     *
     * @return privacy center url
     */
    public synchronized String getPrivacyCenterUrl()
    {
        String privacycenterDomain = mSiteDefaultInfo.getPrivacycenterDomain();
        LogX.i(TAG, "getPrivacycenterDomain::= " + privacycenterDomain, false);
        // No data is loaded here. An empty domain still yields a URL string.
        return "https://" + privacycenterDomain + "/stInvalidate";
    }

    /**
     * <br> Obtain the forsafer license domain of a site.
     *
     * @param siteID site id
     * @return domain, empty when the site id is not positive
     */
    public synchronized String getForsaferLicenseDomainBySiteId(int siteID)
    {
        initSiteCountryData(true);
        String licenseDomain = "";
        // A non-positive ID returns "". A positive ID with no site domain falls back to the
        // default.
        if (siteID > 0)
        {
            for (SiteListInfo siteInfo : mSiteListInfoList)
            {
                if (siteInfo.getmSiteID() == siteID)
                {
                    licenseDomain = siteInfo.getForsaferLicenseDomain();
                    LogX.i(TAG, "find the site id " + siteID, true);
                    break;
                }
            }
            if (TextUtils.isEmpty(licenseDomain))
            {
                licenseDomain = mSiteDefaultInfo.getForsaferLicenseDomain();
            }
        }
        LogX.i(TAG, "getForsaferLicenseDomainBySiteId\uff1a", true);
        LogX.i(TAG, licenseDomain, false);
        return licenseDomain;
    }

    /**
     * <br> Obtain the forsafer license url of a site.
     *
     * @param siteID site id
     * @return license url
     */
    public synchronized String getForsaferLicenseUrlBySiteID(int siteID)
    {
        return "https://" + getForsaferLicenseDomainBySiteId(siteID) + "/compound_auth/v3/aliveLicense/license/check";
    }

    /**
     * <br> Obtain the forsafer ocr domain of a site.
     *
     * @param siteID site id
     * @return domain, empty when the site id is not positive
     */
    public synchronized String getForsaferOcrDomainBySiteId(int siteID)
    {
        initSiteCountryData(true);
        String ocrDomain = "";
        // A non-positive ID returns "". A positive ID with no site domain falls back to the
        // default.
        if (siteID > 0)
        {
            for (SiteListInfo siteInfo : mSiteListInfoList)
            {
                if (siteInfo.getmSiteID() == siteID)
                {
                    ocrDomain = siteInfo.getForsaferOcrDomain();
                    LogX.i(TAG, "find the site id " + siteID, true);
                    break;
                }
            }
            if (TextUtils.isEmpty(ocrDomain))
            {
                ocrDomain = mSiteDefaultInfo.getForsaferOcrDomain();
            }
        }
        LogX.i(TAG, "getForsaferOcrDomainBySiteId\uff1a", true);
        LogX.i(TAG, ocrDomain, false);
        return ocrDomain;
    }

    /**
     * <br> Obtain the forsafer ocr url of a site.
     *
     * @param siteID site id
     * @return ocr url
     */
    public synchronized String getForsaferOcrUrlBySiteID(int siteID)
    {
        return "https://" + getForsaferOcrDomainBySiteId(siteID) + "/ocrapi/v1/recogIdcard";
    }

    /**
     * <br> get Qr BoxServer Url.
     * 
     * @return boxServerUrl
     */
    public synchronized String getQrBoxServerUrl()
    {
        String boxServerUrl = mQrUrlListMap
                .get("box-server-url");
        LogX.i(TAG, "getBoxServerUrl::= " + boxServerUrl, false);
        return boxServerUrl;
    }

    /**
     * <br>
     * Parse site.xml in a background thread and wait for it, with a short or long timeout.
     */
    public synchronized void updateData(boolean isShortTimeout)
    {
        // Runs the parse on a new thread and waits for it at most 3 seconds (short) or 10 seconds
        // (long). The result of the wait is only logged. On timeout or interruption the method
        // returns while the thread keeps filling the collections, and callers go on with whatever
        // they hold at that moment. The method is synchronized, so every other synchronized getter
        // of the manager also waits for up to that long.
        LogX.i(TAG, "start countDownLatch innerinit", true);
        final CountDownLatch lock = new CountDownLatch(1);
        Thread initThread = new Thread(new Runnable()
        {
            public void run()
            {
                LogX.i(TAG, "start thread innerinit", true);
                try
                {
                    // Every collection handed to the parser is emptied first, so the parse starts
                    // from empty collections. mSiteDefaultInfo is passed to the parser but is not
                    // reset here.
                    mSiteCountryList.clear();
                    mSMSKeyInfoList.clear();
                    mSiteListInfoList.clear();
                    mCorrectedSiteCountryList.clear();
                    mAgrCfgCountryMap.clear();
                    mAgrCfgSiteIdMap.clear();
                    mCfgAppList.clear();
                    mReadImeiAllowList.clear();
                    mAuthInfoAllowList.clear();
                    mDomainUrlAllowList.clear();
                    mOOBEInterceptUrlList.clear();
                    mRegisterAppsList.clear();
                    mOneKeyLoginAppConfig.clear();
                    mQrUrlListMap.clear();
                    mUrlListMap.clear();
                    mCountryBlocklist.clear();
                    oauthQrInfo.clear();

                    // The parser fills the collections passed to it in place. Nothing is returned,
                    // so success shows only in what those collections hold afterwards.
                    IpCountryUtil.parseSiteCountryXML(ApplicationContext.getInstance().getContext(),
                            mSiteCountryList,
                            mSMSKeyInfoList,
                            mSiteListInfoList,
                            mSiteDefaultInfo,
                            mAgrCfgCountryMap,
                            mAgrCfgSiteIdMap,
                            mCfgAppList,
                            mReadImeiAllowList,
                            mAuthInfoAllowList,
                            mDomainUrlAllowList,
                            mOOBEInterceptUrlList,
                            mRegisterAppsList,
                            mOneKeyLoginAppConfig,
                            mQrUrlListMap,
                            mUrlListMap,
                            mCountryBlocklist,
                            oauthQrInfo);

                    // Obtain country list regulated by site.
                    ArrayList<SiteCountryInfo> listTmp = new ArrayList<SiteCountryInfo>();
                    // Builds the corrected list from the raw country list and the site list. The
                    // raw mSiteCountryList stays as parsed, and it is the list the
                    // country-then-site switch methods scan.
                    SiteCountryInfo.corectSiteCountryList(mSiteCountryList, listTmp,
                            mSiteListInfoList);

                    // Sort the parsed data by dialing code length.
                    Collections.sort(listTmp, comparator);
                    // listTmp has been sorted longest dialing code first, and Collections.sort is
                    // stable, so codes of equal length keep the parser's order. The corrected list
                    // is filled only after sorting, so it goes from empty straight to its final
                    // order. getSiteCountryInfoByFullName relies on this order.
                    mCorrectedSiteCountryList.addAll(listTmp);
                    // Obtain the DVID3CFG value.
                    mDvID3Cfg = IpCountryUtil.getDvID3Cfg();
                    // Obtain the sampling random seed.
                    samplingRandomseed = IpCountryUtil.getSamplingRandomseed();

                }
                catch (XmlPullParserException e)
                {
                    // Any exception skips the assignments of mDvID3Cfg and samplingRandomseed, so
                    // they keep their earlier values; an empty mDvID3Cfg makes the next
                    // initSiteCountryData call parse again.
                    LogX.i(TAG, "XmlPullParserException = "
                            + e.getClass().getSimpleName(), true);
                }
                catch (IOException e)
                {
                    LogX.i(TAG, "IOException = " + e.getClass().getSimpleName(), true);
                }
                catch (Exception e)
                {
                    LogX.i(TAG, "Exception = " + e.getClass().getSimpleName(), true);
                }
                finally
                {
                    LogX.i(TAG, "finish thread innerinit", true);
                    // Counted down in finally so that a failed parse ends the caller's wait at
                    // once instead of running to the timeout.
                    lock.countDown();
                }

            }
        });

        // The thread is not joined. Only the latch below links it to the caller.
        initThread.start();
        boolean retValue = false;

        // Wait until parsing finishes, or time out.
        long timeOut = isShortTimeout ? 3 : 10;
        try
        {
            // await returns false on timeout. The value is only logged and never changes what the
            // method does.
            retValue = lock.await(timeOut, TimeUnit.SECONDS);
        }
        catch (InterruptedException e)
        {
            LogX.e(TAG, "updateData InterruptedException", true);
        }
        LogX.i(TAG, "end countDownLatch innerinit awaitValue:" + retValue, true);
    }

    /**
     * <br> update the list of sites.
     *
     * @param list list
     * @return the list of sites
     */
    public synchronized ArrayList<SiteInfo> updateSiteInfoISOCodeByCountryCode(
            ArrayList<SiteInfo> list)
    {
        ArrayList<SiteInfo> listInfo = new ArrayList<SiteInfo>();

        // Output order follows the corrected country list, not the input. Inputs without a
        // matching code are dropped, and an input that matches several countries appears once per
        // country, each as a new SiteInfo.
        if (list != null && list.size() > 0)
        {
            initSiteCountryData(true);
            for (SiteCountryInfo siteCountryInfo : mCorrectedSiteCountryList)
            {
                for (SiteInfo info : list)
                {
                    // Exact, case-sensitive match of the dialing code.
                    if (siteCountryInfo.getmTelCode().equals(
                            info.getCy()))
                    {
                        SiteInfo siteInfo = new SiteInfo(info);
                        siteInfo.setISOCode(siteCountryInfo.getISOCode());
                        listInfo.add(siteInfo);
                    }
                }
            }
        }

        return listInfo;
    }

    /**
     * <br> Whether bio auth is supported for the country or its site.
     *
     * @param iSOCode - iso country
     * @return true if supported
     */
    @Deprecated
    public synchronized boolean isSupportBioAuth(String iSOCode)
    {
        if (TextUtils.isEmpty(iSOCode))
        {
            return false;
        }
        // Same precedence as isSupportHeartbeat: a country value of 1 or 0 settles it, then the
        // site, then false.
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(iSOCode);
        // Obtains the site and country list.
        for (int i = 0; i < mSiteCountryList.size(); i++)
        {
            if (mSiteCountryList.get(i).getISOCode().equals(iSOCode)
                    && mSiteCountryList.get(i).getSupportBioAuth() == SUPPORT_BIO_AUTH)
            {
                return true;
            }
            if (mSiteCountryList.get(i).getISOCode().equals(iSOCode)
                    && mSiteCountryList.get(i).getSupportBioAuth() == NOT_SUPPORT_BIO_AUTH)
            {
                return false;
            }
        }
        // Obtain the site ID list.
        for (int i = 0; i < mSiteListInfoList.size(); i++)
        {
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getSupportBioAuth() == SUPPORT_BIO_AUTH)
            {
                return true;
            }
            if (mSiteListInfoList.get(i).getmSiteID() == siteID
                    && mSiteListInfoList.get(i).getSupportBioAuth() == NOT_SUPPORT_BIO_AUTH)
            {
                return false;
            }
        }
        return false;
    }

    public synchronized Integer getSamplingRandomseed()
    {
        // Stays null until a parse has assigned it.
        initSiteCountryData(true);
        return samplingRandomseed;
    }

    /**
     * <br>
     * Saves the heartbeat-support config of the logged in account in a background thread.
     */
    public synchronized void saveGlobalDataToDb()
    {
        LogX.i(TAG, "Enter saveGlobalDataToDb", true);
        // Runs on the database pool, so isSupportHeartbeat below takes the manager lock from that
        // thread.
        DatabaseThreadPool.getInstance().execute(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = ApplicationContext.getInstance().getContext();
                HwAccount account = HwIDMemCache.getInstance(context).getHwAccount();
                // If you have not logged in, you do not need to save it.
                if (account == null)
                {
                    LogX.i(TAG, "Account is null, no need to save", true);
                    return;
                }

                // Accounts with site ID 0 are skipped, and nothing is written for them.
                if (account.getSiteIdByAccount() != 0)
                {
                    // Save whether heartbeat is supported in the sp file.
                    String countryISOCode = account.getIsoCountryCode();
                    boolean isSupportHeartbeat = isSupportHeartbeat(countryISOCode);
                    int heartbeatSupport = isSupportHeartbeat ? SUPPORT_HEARTBEAT : NOT_SUPPORT_HEARTBEAT;
                    LogX.i(TAG, "Start to save heartbeat-support config to sp. heartbeatSupport is "
                            + isSupportHeartbeat, true);
                    HwIDMemCache.getInstance(context).saveHeartbeatSp(heartbeatSupport);
                }
            }
        });
    }
}
