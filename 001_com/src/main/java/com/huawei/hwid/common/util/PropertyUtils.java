/*
 * Static helpers that answer device, locale and account questions for the rest of the app: which
 * site an account or id belongs to, which login type code an account type maps to, whether the
 * ROM, region or SIM matches a given market, and whether a screen reader is on. Account-based
 * checks read the current account from HwIDMemCache and fall back to ROM or SIM checks when none
 * is cached. System properties are read either through SystemPropertiesUtil or by reflection in
 * getSystemPropeties, which returns the caller's default on failure. The only mutable state is the
 * static third bind type, written and read through its accessor pair.
 */
package com.huawei.hwid.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hms.hutils.RegionUtils;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.log.LogX;

import device.base.env.props.SystemPropertiesUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyUtils {
    public static final String TAG = "PropertyUtils";
    public static final int CHINA_SITE = 1;
    public static final int SINGAPORE_SITE = 5;
    public static final int EURO_SITE = 7;
    public static final String DEFAULT_COUNTRY = "CN";
    public static final String DEFAULT_LANGUAGE = "zh";
    public static final String TALKBACK_SETTING_ACTIVITY_NAME = "com.android.talkback.TalkBackPreferencesActivity";

    /**
     * Process-wide value shared by every caller of setThirdBindType and getThirdBindType; it is
     * null until the setter first runs, and each call replaces the previous value.
     */
    public static String mThirdBindType;


    public static boolean isChinaROM() {
        return RegionUtils.isChinaROM();
    }

    /**
     * Decides only from the site id of the account cached in HwIDMemCache, so it is true just when
     * that account is on CHINA_SITE; with no cached account it returns false whatever arguments
     * are passed.
     */
    public static boolean isChineseAccount(Context context, String siteCountry, String chinaAccount) {
        HwAccount curHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (curHwAccount != null) {
            return isChineseSite(curHwAccount.getSiteIdByAccount());
        } else {
            return false;
        }

    }

    public static boolean isOverSeaThirdAccount(HwAccountConstants.ThirdAccountType type) {
        return HwAccountConstants.ThirdAccountType.GOOGLEPLUS == type
                || HwAccountConstants.ThirdAccountType.TWITTER == type
                || HwAccountConstants.ThirdAccountType.FACEBOOK == type;
    }

    /**
     * is china third account true:china account false:overSea account
     *
     * @param type
     * @return
     */
    public static boolean isChinaThirdAccount(HwAccountConstants.ThirdAccountType type) {
        return HwAccountConstants.ThirdAccountType.QQ == type
                || HwAccountConstants.ThirdAccountType.WEIXIN == type
                || HwAccountConstants.ThirdAccountType.WEIBO == type
                || HwAccountConstants.ThirdAccountType.HUAWEI == type;
    }

    public static void setThirdBindType(String type) {
        mThirdBindType = type;
    }

    public static String getThirdBindType() {
        return mThirdBindType;
    }

    /**
     * Maps an account type to the login type code that the String overloads of
     * isOverSeaThirdAccount and isChinaThirdAccount test; a null or unlisted type leaves the empty
     * string. For example FACEBOOK yields "27", which isOverSeaThirdAccount("27") then accepts.
     */
    public static String revertThirdAccountType(HwAccountConstants.ThirdAccountType type) {
        String loginType = "";
        if (HwAccountConstants.ThirdAccountType.WEIXIN.equals(type)) {
            loginType = "22";
        } else if (HwAccountConstants.ThirdAccountType.QQ.equals(type)) {
            loginType = "7";
        } else if (HwAccountConstants.ThirdAccountType.WEIBO.equals(type)) {
            loginType = "4";
        } else if (HwAccountConstants.ThirdAccountType.FACEBOOK.equals(type)) {
            loginType = "27";
        } else if (HwAccountConstants.ThirdAccountType.GOOGLEPLUS.equals(type)) {
            loginType = "24";
        } else if (HwAccountConstants.ThirdAccountType.TWITTER.equals(type)) {
            loginType = "25";
        } else if (HwAccountConstants.ThirdAccountType.HUAWEI.equals(type)) {
            loginType = "32";
        }
        LogX.i(TAG, "revertThirdAccountType " + loginType, true);
        return loginType;
    }

    public static boolean isOverSeaThirdAccount(String loginType) {
        return "24".equals(loginType) || "27".equals(loginType) || "25".equals(loginType);
    }

    /**
     * is china third account true:china account false:overSea account
     *
     * @param loginType
     * @return
     */
    public static boolean isChinaThirdAccount(String loginType) {
        return "7".equals(loginType) || "4".equals(loginType) || "22".equals(loginType);
    }


    /**
     * Site ids are plain ints compared with the constants above, e.g. 1 gives true while 5 and 7
     * give false.
     */
    public static boolean isChineseSite(int siteID) {
        LogX.i(TAG, "enter isChineseSite", true);
        LogX.i(TAG, "siteId: " + siteID, false);
        return siteID == CHINA_SITE;
    }

    public static boolean isNonSensitiveSite(int siteID) {
        // True for any site that is neither China, Singapore nor Euro: 1, 5 and 7 give false,
        // while e.g. 3 gives true.
        return !isChineseSite(siteID) && !isSensitiveSite(siteID) && !isSingaporeSite(siteID);
    }

    public static boolean isSingaporeSite(int siteID) {
        return siteID == SINGAPORE_SITE;
    }

    public static boolean isSensitiveSite(int siteID) {
        return siteID == EURO_SITE;
    }

    public static boolean isHasSocialModel() {
        LogX.i(TAG, "enter isHasSocialModel", true);
        // Probes for the class named here through HwInvoke.getClass and treats any non-null result
        // as the feature being present.
        if (HwInvoke.getClass("com.huawei.sns.ui.HomeActivity") != null) {
            LogX.i(TAG, "isHasSocialModel: true", true);
            return true;
        } else {
            LogX.i(TAG, "isHasSocialModel: false", true);
            return false;
        }
    }

    /**
     * get language of current
     * @return
     */
    public static boolean isUseSimpleChineseLanguage() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Language and country of the default locale must both match, ignoring case: zh_CN gives
        // true, while zh_TW or plain zh with no country gives false.
        if (DEFAULT_LANGUAGE.equalsIgnoreCase(language) && DEFAULT_COUNTRY.equalsIgnoreCase(country)) {
            return true;
        }
        return false;
    }

    /**
     * true-phone is in cryptApp model ,false-not in cryptApp model
     *
     * @param context
     * @return
     */
    public static boolean isPhoneStillInLockMode(Context context) {
        boolean result = false;
        // Below API 24 the result stays false without asking UserManager, since isUserUnlocked
        // only exists from that release on.
        if (Build.VERSION.SDK_INT >= 24) {
            // A null context or a missing UserManager is treated as unlocked, so the method
            // returns false instead of throwing.
            if (context == null || context.getSystemService(UserManager.class) == null ||
                    context.getSystemService(UserManager.class).isUserUnlocked()) {
                LogX.e(TAG, "isPhoneStillInLockMode false", true);
            } else {
                LogX.e(TAG, "isPhoneStillInLockMode true", true);
                result = true;
            }
        }
        LogX.e(TAG, "Build.VERSION.SDK_INT : " + Build.VERSION.SDK_INT + " isPhoneStillInLockMode " + result, true);
        return result;
    }

    public static boolean isEmui23Later() {
        String emuiVersion = BaseUtil.getEmuiVersion();
        boolean isEmui23Later = false;
        if (!TextUtils.isEmpty(emuiVersion)) {
            try {
                // Strips everything except digits and dots, e.g. "v3.1.0" becomes "3.1.0".
                String regx = "[^0-9.]";
                Pattern pattern = Pattern.compile(regx);
                Matcher matcher = pattern.matcher(emuiVersion);
                String result = matcher.replaceAll("").trim();
                int decimaIndex = result.indexOf(".");
                // With a dot after the first character, the text up to and including the first dot
                // is kept and the digits after it are appended: "3.1.0" becomes "3." plus "10",
                // giving "3.10", which parses to 3.1.
                if (decimaIndex > 0) {
                    String realVersion = result.substring(0, decimaIndex + 1);
                    String beforeDecimal = result.substring(decimaIndex + 1);
                    String regx2 = "[^0-9]";
                    Pattern pattern2 = Pattern.compile(regx2);
                    Matcher matcher2 = pattern2.matcher(beforeDecimal);
                    String result2 = matcher2.replaceAll("").trim();
                    // keep only the first dot so the version parses as a double
                    realVersion += result2;
                    result = realVersion;
                }
                // With no dot, or a dot at index 0, the stripped text is parsed as it is; an empty
                // result, such as from "abc", makes parseDouble throw and the catch leaves false.
                if (Double.parseDouble(result) >= 2.3) {
                    isEmui23Later = true;
                }
            } catch (NumberFormatException e) {
                LogX.e(TAG, "NumberFormatException format:", true);
            } catch (Exception e) {
                LogX.e(TAG, "error number format:", true);
            }
        }
        return isEmui23Later;
    }

    /**
     * is Tw zone true or not,
     *
     * @return if true for tw zone
     */
    public static boolean isTaiWanZone() {
        // Reads the hbc.country property with an empty default, so an unset property or a failed
        // lookup gives false.
        return "TW".equalsIgnoreCase(getSystemPropeties("hbc.country", ""));
    }

    /**
     * is huawei device
     *
     * @return
     */
    public static boolean isHuaweiROM() {
        // Any non-empty version string from BaseUtil counts as a match; null or empty gives false.
        String emuiVersion = BaseUtil.getEmuiVersion();
        boolean isHuawei = !TextUtils.isEmpty(emuiVersion);
        LogX.i(TAG, "isHuawei " + isHuawei, true);
        return isHuawei;
    }

    /**
     * is cn acccount
     *
     * @return
     */
    public static boolean isCNVersion(Context context) {
        // A cached account decides alone by its ISO country code, even on a China ROM; the ROM
        // check applies only when no account is cached.
        HwAccount curHwAccount = HwIDMemCache.getInstance(context).getHwAccount();
        if (curHwAccount == null) {
            if (PropertyUtils.isChinaROM()) {
                LogX.i(TAG, "isCNVersion ic CN ROM.", true);
                return true;
            }
        } else if (DEFAULT_COUNTRY.equalsIgnoreCase(curHwAccount.getIsoCountryCode())) {
            LogX.i(TAG, "isCNVersion ic CN account.", true);
            return true;
        }
        return false;
    }

    /**
     * rom is tw and simCard is tw
     * @return
     */
    public static boolean isTwRomAndSimcard() {
        boolean isTwModel = false;
        // Uses the application context held by ApplicationContext, not one supplied by the caller.
        HwAccount curHwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        if (curHwAccount != null) {
            // With an account, the zone property must be TW and either the SIM or the account's
            // ISO country must be TW; without one, the SIM itself must be TW.
            isTwModel = PropertyUtils.isTaiWanZone()
                    && (TerminalInfo.isTWSIMCard() || "tw".equalsIgnoreCase(curHwAccount.getIsoCountryCode()));
            LogX.i(TAG, "iso code " + curHwAccount.getIsoCountryCode(), true);

        } else {
            isTwModel = PropertyUtils.isTaiWanZone() && TerminalInfo.isTWSIMCard();
        }
        LogX.i(TAG, "Is TW model " + isTwModel, true);
        return isTwModel;
    }

    /**
     * is need dv id3
     * @param siteId
     * @return
     */
    public static boolean needDvID3(int siteId) {
        // All four must hold: isHuaweiROM false, the site not EURO_SITE, the flag in
        // SiteCountryDataManager on, and TerminalInfo.isKrRom false.
        return !PropertyUtils.isHuaweiROM() && !isSensitiveSite(siteId) && SiteCountryDataManager.getInstance().isDvID3On() && !TerminalInfo.isKrRom();
    }

    public static String getSystemPropeties(String key, String def) {
        String value = def;
        try {
            // Calls the platform SystemProperties.get(key, def) by reflection; because get is
            // static, the receiver passed to invoke is not used, and any of the caught reflection
            // failures leaves value at def.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[] { String.class, String.class });
            value = (String) method.invoke(clazz, new Object[] { key, def });
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException
            | ClassNotFoundException e) {
            LogX.e(TAG, "getProperty occurred error:", true);
        }
        return value;
    }

    public static boolean isScreenReaderEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // A missing ACCESSIBILITY_ENABLED setting defaults to 0, so accessibility then counts as
        // off.
        boolean isAccessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
        if (!isAccessibilityEnabled) {
            return false;
        }
        String enabledService = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // No enabled services list means no screen reader, even when accessibility itself is on.
        if(enabledService == null) {
            return false;
        }
        ComponentName talkbackService
                = new ComponentName("com.google.android.marvin.talkback",
                "com.google.android.marvin.talkback.TalkBackService");
        ComponentName staffTalkbackService
                = new ComponentName("com.bjbyhd.screenreader_huawei",
                "com.bjbyhd.screenreader_huawei.ScreenReaderService");
        // ENABLED_ACCESSIBILITY_SERVICES holds flattened package/class names, so a substring test
        // against flattenToString finds each service anywhere in the list.
        boolean isTalkbackEnabled = enabledService.contains(talkbackService.flattenToString());
        boolean isBenpaoEnabled = enabledService.contains(staffTalkbackService.flattenToString());
        LogX.i(TAG, "isScreenReaderEnabled::=" + isTalkbackEnabled + " || " + isBenpaoEnabled, true);

        return isTalkbackEnabled || isBenpaoEnabled;
    }


    public static String getROMRegion() {
        String app_romregion = "";
        // A non-empty region property is returned unchanged; only the ro.product.locale fallback
        // is lower-cased with Locale.US, and with neither set the result is the empty string.
        String temp = SystemPropertiesUtil.get("ro.product.locale.region", "");
        if(!TextUtils.isEmpty(temp)) {
            return temp;
        }
        temp  = SystemPropertiesUtil.get("ro.product.locale", "");

        if(!TextUtils.isEmpty(temp)) {
            app_romregion = temp.toLowerCase(Locale.US);
        }
        return app_romregion;
    }

    public static String accessibilityEnable(Context context) {
        // Returns "1" or "0" as a string; any exception from the settings lookups is logged and
        // reported as "0".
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


    public static String getDisplayCountryByCountryISOCode(String countryCode) {
        // A TW code on a device where isTwRomAndSimcard holds yields an empty name; every other
        // code, TW elsewhere included, goes to the normal lookup.
        if ("TW".equalsIgnoreCase(countryCode) && PropertyUtils.isTwRomAndSimcard()) {
            return "";
        }
        return getNormalDisplayCountryByCountryISOCode(countryCode);
    }

    public static String getNormalDisplayCountryByCountryISOCode(String countryCode) {
        String countryName = "";
        try {
            // When EmuiUtil.isAboveEMUI101 holds, the name comes from
            // EmuiAddonUtils.getDisplayCountry instead of the Locale and string resources.
            if (EmuiUtil.isAboveEMUI101()) {
                countryName = EmuiAddonUtils.getDisplayCountry(countryCode);
            } else {
                // The Locale is built before the code is compared, so a null code throws here and
                // the catch leaves the empty string.
                Locale locale = new Locale("", countryCode);
                Context context = ApplicationContext.getInstance().getContext();
                // TW, HK, MO and MK take their names from app string resources; other codes use
                // Locale.getDisplayCountry, which renders in the default locale's language, e.g.
                // "FR" gives "France" under an English locale.
                if(countryCode.equalsIgnoreCase("TW")) {
                    countryName = context.getString(R.string.CS_taiwan_Language);
                } else if(countryCode.equalsIgnoreCase("HK")) {
                    countryName = context.getString(R.string.CS_hk_language);
                } else if(countryCode.equalsIgnoreCase("MO")) {
                    countryName = context.getString(R.string.CS_mo_language);
                } else if(countryCode.equalsIgnoreCase("MK")) {
                    countryName = context.getString(R.string.hwid_country_north_macedonia);
                } else {
                    countryName = locale.getDisplayCountry();
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        return countryName;
    }
}
