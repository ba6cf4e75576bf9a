/*
 * Static helpers that answer device, region and account questions for the rest of the app. They
 * report whether TalkBack is running, choose display names for country codes, read ROM region
 * system properties, and decide China or overseas status from the cached account or the ROM. Site
 * ids are classified by comparing them against literal numbers. The class also keeps the current
 * third-party account type, bind type and icon in static fields, which are written through setters
 * and read through getters. These fields are shared by every caller in the process and have no
 * synchronization. Third-party account types are mapped between the enum and numeric string codes.
 */
package com.hihonor.hnid.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.cloudservice.android.HnBuildExh;
import com.hihonor.cloudservice.hutils.RegionUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants.ThirdAccountType;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.regex.Pattern;

public class PropertyUtils {
    public static final int CHINA_SITE = 1;
    private static final String DEFAULT_COUNTRY = "CN";
    public static final String DEFAULT_LANGUAGE = "zh";
    private static final int EURO_SITE = 7;
    private static final int SINGAPORE_SITE = 5;
    private static final String TAG = "PropertyUtils";
    private static final String TALKBACK_SETTING_ACTIVITY_NAME = "com.android.talkback.TalkBackPreferencesActivity";
    /**
     * Null until the matching setter runs. Each setter call replaces the value for all later
     * readers.
     */
    private static String mThirdAccountType;
    private static String mThirdBindType;
    private static String mThirdIcon;

    /**
     * Returns the string "1" or "0" rather than a boolean. Any exception from the settings lookup
     * falls back to "0".
     */
    public static String accessibilityEnable(Context context) {
        String enable = "0";
        try {
            if (isScreenReaderEnabled(context)) {
                enable = "1";
            }
        } catch (Exception e) {
            LogX.e(TAG, "accessibilityEnable Exception: " + e.getClass().getSimpleName(), true);
        }
        LogX.i(TAG, "accessibilityEnable enable :" + enable, true);
        return enable;
    }

    /**
     * For "TW" on a device where isTwRomAndSimcard holds, the result is an empty string. Every
     * other code goes through the normal lookup.
     */
    public static String getDisplayCountryByCountryISOCode(String countryCode) {
        if ("TW".equalsIgnoreCase(countryCode) && isTwRomAndSimcard()) {
            return "";
        }
        return getNormalDisplayCountryByCountryISOCode(countryCode);
    }

    /**
     * Lookup order: the Magic add-on on qualifying UI versions; then fixed string resources for
     * TW, HK, MO and MK, matched case-insensitively; then the Locale name in the default locale.
     * Any exception, including a null code reaching the Locale constructor, returns "".
     */
    public static String getNormalDisplayCountryByCountryISOCode(String countryCode) {
        String displayCountry = "";
        try {
            if (MagicUtil.isAboveMagic101() && MagicUtil.isMagicUi()) {
                return MagicAddonUtils.getDisplayCountry(countryCode);
            }
            Locale locale = new Locale("", countryCode);
            Context context = ApplicationContext.getInstance().getContext();
            if (countryCode.equalsIgnoreCase("TW")) {
                return context.getString(R.string.CS_taiwan_Language);
            }
            if (countryCode.equalsIgnoreCase("HK")) {
                return context.getString(R.string.CS_hk_language);
            }
            if (countryCode.equalsIgnoreCase("MO")) {
                return context.getString(R.string.CS_mo_language);
            }
            if (countryCode.equalsIgnoreCase("MK")) {
                return context.getString(R.string.hnid_country_north_macedonia);
            }
            return locale.getDisplayCountry();
        } catch (Exception e) {
        }
        return displayCountry;
    }

    /**
     * The region property is preferred. Otherwise the whole locale property is lowercased, so
     * "zh-CN" becomes "zh-cn". If neither is set, the result is "".
     */
    public static String getROMRegion() {
        String region = HnBuildExh.getSystemProperties("ro.product.locale.region", "");
        if (!TextUtils.isEmpty(region)) {
            return region;
        }
        String locale = HnBuildExh.getSystemProperties("ro.product.locale", "");
        if (!TextUtils.isEmpty(locale)) {
            return locale.toLowerCase(Locale.US);
        }
        return "";
    }

    /**
     * defValue is returned only when the reflective call throws. When the property is unset, the
     * call itself supplies "unknown", so isTaiWanZone then compares "unknown" with "TW" and gets
     * false.
     */
    private static String getSystemPropeties(String key, String defValue) {
        String value = defValue;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            // SystemProperties.get is static, so the receiver passed to invoke is ignored.
            value = (String) spClz.getMethod("get", new Class[]{String.class, String.class}).invoke(spClz, new Object[]{key, "unknown"});
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException | ClassNotFoundException e) {
            LogX.e(TAG, "getProperty occurred error:", true);
        }
        return value;
    }

    public static String getThirdBindType() {
        return mThirdBindType;
    }

    public static String getThirdIcon() {
        return mThirdIcon;
    }

    public static String getmThirdAccountType() {
        return mThirdAccountType;
    }

    /**
     * With no cached account, the ROM decides. With an account, only its ISO country code decides,
     * and the ROM is not consulted.
     */
    public static boolean isCNVersion(Context context) {
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null) {
            if (isChinaROM()) {
                LogX.i(TAG, "isCNVersion ic CN ROM.", true);
                return true;
            }
        } else if ("CN".equalsIgnoreCase(hnAccount.getIsoCountryCode())) {
            LogX.i(TAG, "isCNVersion ic CN account.", true);
            return true;
        }
        return false;
    }

    public static boolean isChinaROM() {
        return RegionUtils.isChinaROM();
    }

    public static boolean isChinaThirdAccount(ThirdAccountType type) {
        return ThirdAccountType.QQ == type || ThirdAccountType.WEIXIN == type || ThirdAccountType.WEIBO == type || ThirdAccountType.HW == type;
    }

    /**
     * The result depends only on the cached account's site id. A null account gives false.
     */
    public static boolean isChineseAccount(Context context, String termNode, String headIcon) {
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        return hnAccount != null && isChineseSite(hnAccount.getSiteIdByAccount());
    }

    public static boolean isChineseSite(int siteID) {
        LogX.i(TAG, "enter isChineseSite", true);
        LogX.i(TAG, "siteId: " + siteID, false);
        return siteID == 1;
    }

    public static boolean isHwROM() {
        boolean isHw = !TextUtils.isEmpty(BaseUtil.getMagicVersion());
        LogX.i(TAG, "isHw " + isHw, true);
        return isHw;
    }

    /**
     * Strips everything except digits and dots, then removes any further dots after the first. For
     * example, "v2.3.0" becomes "2.3.0" and then "2.30", which parses as 2.3, giving true. "1.10"
     * becomes 1.1, giving false. A leading dot or an empty result fails to parse and returns
     * false.
     */
    public static boolean isMagic23Later() {
        String magicVersion = BaseUtil.getMagicVersion();
        if (TextUtils.isEmpty(magicVersion)) {
            return false;
        }
        try {
            String version = Pattern.compile("[^0-9.]").matcher(magicVersion).replaceAll("").trim();
            int index = version.indexOf(".");
            // index > 0 skips strings that start with a dot. Those keep all their dots, and
            // parseDouble then rejects them when there is more than one.
            if (index > 0) {
                version = version.substring(0, index + 1) + Pattern.compile("[^0-9]").matcher(version.substring(index + 1)).replaceAll("").trim();
            }
            if (Double.parseDouble(version) >= 2.3d) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            LogX.e(TAG, "NumberFormatException format:", true);
        } catch (Exception e) {
            LogX.e(TAG, "error number format:", true);
        }
        return false;
    }

    /**
     * True for any site id other than 1, 7 and 5.
     */
    public static boolean isNonSensitiveSite(int siteID) {
        return !isChineseSite(siteID) && !isSensitiveSite(siteID) && !isSingaporeSite(siteID);
    }

    public static boolean isOverSeaAccount(HnAccount account) {
        return account != null && !isChineseSite(account.getSiteIdByAccount());
    }

    public static boolean isOverSeaThirdAccount(ThirdAccountType type) {
        return ThirdAccountType.GOOGLEPLUS == type || ThirdAccountType.TWITTER == type || ThirdAccountType.FACEBOOK == type;
    }

    /**
     * Always false below API 24. From API 24 it is true only when the context and UserManager are
     * present and the user is not yet unlocked. A null context gives false.
     */
    public static boolean isPhoneStillInLockMode(Context context) {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= 24) {
            if (!(context == null || context.getSystemService(UserManager.class) == null || context.getSystemService(UserManager.class).isUserUnlocked())) {
                ret = true;
            }
            if (ret) {
                LogX.e(TAG, "isPhoneStillInLockMode true", true);
            } else {
                LogX.e(TAG, "isPhoneStillInLockMode false", true);
            }
        }
        LogX.e(TAG, "Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT + " isPhoneStillInLockMode " + ret, true);
        return ret;
    }

    /**
     * Requires both the global accessibility flag set to 1 and the enabled-services string
     * containing the TalkBack component name. The check is a substring match, and a missing
     * setting gives false.
     */
    private static boolean isScreenReaderEnabled(Context context) {
        boolean enable = false;
        if (context == null) {
            return false;
        }
        boolean isCompatibleKit = false;
        if (Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled", 0) == 1) {
            isCompatibleKit = true;
        }
        if (!isCompatibleKit) {
            return false;
        }
        String settingValue = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        if (settingValue == null) {
            return false;
        }
        if (settingValue.contains(new ComponentName("com.google.android.marvin.talkback", "com.google.android.marvin.talkback.TalkBackService").flattenToString())) {
            enable = true;
        }
        LogX.i(TAG, "isScreenReaderEnabled::=" + enable, true);
        return enable;
    }

    public static boolean isSensitiveSite(int siteID) {
        return siteID == 7;
    }

    public static boolean isSingaporeSite(int siteID) {
        return siteID == 5;
    }

    public static boolean isTaiWanZone() {
        return "TW".equalsIgnoreCase(getSystemPropeties("hbc.country", ""));
    }

    /**
     * With a cached account, it needs a TW zone plus either a TW SIM or a "tw" account country.
     * Without an account, it needs a TW zone plus a TW SIM.
     */
    public static boolean isTwRomAndSimcard() {
        HnAccount hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        boolean isTW = false;
        if (hnAccount != null) {
            if (isTaiWanZone() && (TerminalInfo.isTWSIMCard() || "tw".equalsIgnoreCase(hnAccount.getIsoCountryCode()))) {
                isTW = true;
            }
            LogX.i(TAG, "iso code " + hnAccount.getIsoCountryCode(), true);
        } else if (isTaiWanZone() && TerminalInfo.isTWSIMCard()) {
            isTW = true;
        }
        LogX.i(TAG, "Is TW model " + isTW, true);
        return isTW;
    }

    /**
     * Only a default locale of zh with country CN counts. zh_TW and zh_HK give false.
     */
    public static boolean isUseSimpleChineseLanguage() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        return "zh".equalsIgnoreCase(language) && "CN".equalsIgnoreCase(country);
    }

    /**
     * All four conditions must hold: not a Magic ROM, site not 7, the DvID3 switch on, and not a
     * KR ROM.
     */
    public static boolean needDvID3(int siteId) {
        return !isHwROM() && !isSensitiveSite(siteId) && SiteCountryDataManager.getInstance().isDvID3On() && !TerminalInfo.isKrRom();
    }

    /**
     * Calling equals on the constant makes a null type safe. Null or any unlisted type returns "".
     */
    public static String revertThirdAccountType(ThirdAccountType type) {
        String thirdAccountType = "";
        if (ThirdAccountType.WEIXIN.equals(type)) {
            thirdAccountType = "22";
        } else if (ThirdAccountType.QQ.equals(type)) {
            thirdAccountType = "7";
        } else if (ThirdAccountType.WEIBO.equals(type)) {
            thirdAccountType = "4";
        } else if (ThirdAccountType.FACEBOOK.equals(type)) {
            thirdAccountType = "27";
        } else if (ThirdAccountType.GOOGLEPLUS.equals(type)) {
            thirdAccountType = "24";
        } else if (ThirdAccountType.TWITTER.equals(type)) {
            thirdAccountType = "25";
        } else if (ThirdAccountType.HW.equals(type)) {
            thirdAccountType = "32";
        }
        LogX.i(TAG, "revertThirdAccountType " + thirdAccountType, true);
        return thirdAccountType;
    }

    public static void setThirdBindType(String bindType) {
        mThirdBindType = bindType;
    }

    public static void setThirdIcon(String iconUrl) {
        mThirdIcon = iconUrl;
    }

    public static void setmThirdAccountType(String thirdAccountType) {
        mThirdAccountType = thirdAccountType;
    }

    /**
     * Matches the codes that revertThirdAccountType gives for QQ, WEIBO and WEIXIN.
     */
    public static boolean isChinaThirdAccount(String thirdAccountType) {
        return "7".equals(thirdAccountType) || "4".equals(thirdAccountType) || "22".equals(thirdAccountType);
    }

    /**
     * Matches the codes that revertThirdAccountType gives for GOOGLEPLUS, FACEBOOK and TWITTER.
     */
    public static boolean isOverSeaThirdAccount(String thirdAccountType) {
        return "24".equals(thirdAccountType) || "27".equals(thirdAccountType) || "25".equals(thirdAccountType);
    }
}
