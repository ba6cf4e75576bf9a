/*
 * Turns the device's current locale into a language tag such as en-GB or zh-HK, using the locale's
 * country or script to choose a regional variant. It also reads the bare system language, tests
 * for Chinese, joins strings in a language-dependent way and overrides the display locale.
 * getLanguageCode() takes the top locale and passes it to getLanguageCode(Locale). That method
 * switches on the bare language and hands off to a per-language helper, which checks the country
 * lists above. Languages without a helper are returned unchanged. The class keeps no state of its
 * own, so every result depends on the default locale at the moment of the call.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * LanguageCodeUtils
 *
 */
public class LanguageCodeUtils {

    /**
     * LanguageCodeUtils TAG
     */
    public static final String TAG = LanguageCodeUtils.class.getSimpleName();

    /**
     * english
     */
    public static final String ENGLISH = "en";

    /**
     * Chinese
     */
    public static final String CHINESE = "zh";

    /**
     * Spanish
     */
    public static final String SPANISH = "es";

    /**
     * French
     */
    public static final String FRENCH = "fr";

    /**
     * Portuguese
     */
    public static final String PORTUGUESE = "pt";

    /**
     * Burmese
     */
    public static final String BURMESE = "my";

    /**
     * Philippines
     */
    public static final String PHILIPPINES = "fil";

    /**
     * en-US
     */
    public static final String ENGLISH_US_CODE = "en-US";

    /**
     * en-GB
     */
    public static final String ENGLISH_GB_CODE = "en-GB";

    /**
     * es-ES
     */
    public static final String SPANISH_ES_CODE = "es-ES";

    /**
     * es-US
     */
    public static final String SPANISH_US_CODE = "es-US";

    /**
     * fr-FR
     */
    public static final String CODE_FRENCH = "fr-FR";

    /**
     * pt-PT
     */
    public static final String PORTUGUESE_PT_CODE = "pt-PT";

    /**
     * pt-BR
     */
    public static final String PORTUGUESE_BR_CODE = "pt-BR";

    /**
     * zh-CN
     */
    public static final String SIMPLIFIED_CHINESE = "zh-CN";

    /**
     * zh-HK
     */
    public static final String TRADITIONAL_CHINESE_HK = "zh-HK";

    /**
     * zh-TW
     */
    public static final String TRADITIONAL_CHINESE_TW = "zh-TW";

    /**
     * my-MM
     */
    public static final String BURMESE_MM_CODE = "my-MM";

    /**
     * my-ZG
     */
    public static final String BURMESE_ZG_CODE = "my-ZG";

    /**
     * tl
     */
    public static final String CODE_PHILIPPINES = "tl";

    /**
     * ug
     */
    public static final String TIBETAN_UG_CODE = "ug";

    /**
     * bo
     */
    public static final String TIBETAN_BO_CODE = "bo";

    /**
     * Hans
     */
    public static final String SIMPLIFIED = "Hans";

    /**
     * Hant
     */
    public static final String TRADITIONAL = "Hant";

    /**
     * HK
     */
    public static final String HK = "HK";

    /**
     * MO
     */
    public static final String MO = "MO";

    /**
     * script Code
     */
    public static final String BURMESE_SCRIPT_CODE = "Qaag";

    /**
     * Portuguese (Portugal) countries portuguese_pt
     */
    public static final List<String> PORTUGUESE_PT_COUNTRIES =
            Arrays.asList("AO", "CH", "CV", "GQ", "GW", "LU", "MO", "MZ", "PT", "ST", "TL");

    /**
     * Spain (USA) Spanish_US countries spanish_us_countries
     */
    public static final List<String> SPAIN_US_COUNTRIES =
            Arrays.asList("AR", "BO", "BR", "BZ", "CL", "CO", "CR", "CU", "DO", "EC", "GT", "HN", "MX", "NI", "PA", "PE",
                    "PR", "PY", "SV", "US", "UY", "VE");

    /**
     * English GB countries english_gb_countries
     */
    public static final List<String> ENGLISH_GB_COUNTRIES =
            Arrays.asList("AG", "AI", "AT", "AU", "BB", "BE", "BM", "BS", "BW", "BZ", "CC", "CH", "CK", "CM", "CX", "CY", "DE",
                    "DG", "DK", "DM", "ER", "FI", "FJ", "FK", "FM", "GB", "GD", "GG", "GH", "GI", "GM", "GY", "HK", "IE",
                    "IL", "IM", "IN", "IO", "JE", "JM", "KE", "KI", "KN", "KY", "LC", "LR", "LS", "MG", "MM", "MO", "MS",
                    "MT", "MU", "MW", "MY", "NA", "NF", "NG", "NL", "NR", "NU", "NZ", "PG", "PK", "PN", "PW", "RW", "SB",
                    "SC", "SD", "SE", "SG", "SH", "SI", "SL", "SS", "SX", "SZ", "TC", "TK", "TO", "TT", "TV", "TZ", "UG",
                    "VC", "TG", "TU", "WS", "ZA", "ZM", "ZW", "ZG");

    /**
     * append Result
     *
     * @param list           list
     * @param splitSeparator splitSeparator
     * @return str
     */
    public static String getAppendResult(List<String> list, String splitSeparator) {
        // The list must be non-null, because size() is read first. An empty list yields "" and a
        // single element is returned as is, with no separator.
        StringBuilder stringBuilder = new StringBuilder();
        if (list.size() <= 0) {
            return "";
        } else if (list.size() == 1) {
            return list.get(0);
        }
        // For a bare "zh" system language the elements are joined with no separator; every other
        // language gets the separator between them.
        if (TextUtils.equals(getSystemLanguageCode(), CHINESE)) {
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                stringBuilder.append(s);
            }
            return stringBuilder.toString();
        } else {
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                String s = iterator.next();
                stringBuilder.append(s).append(splitSeparator);
            }
            String joined = stringBuilder.toString();
            // A separator is appended after every element, so the trailing one is cut off here;
            // for example ["a","b"] with ", " builds "a, b, " and returns "a, b". The separator
            // must be non-null on this path.
            return joined.substring(0, joined.length() - splitSeparator.length());
        }
    }

    /**
     * burmese Code
     *
     * @param script script
     * @return str
     */
    private static String getBurmeseCode(String script) {
        // Only the script code Qaag selects my-ZG. An empty or any other script, including a
        // locale with no script at all, falls to my-MM.
        if (BURMESE_SCRIPT_CODE.equals(script)) {
            return BURMESE_ZG_CODE;
        } else {
            return BURMESE_MM_CODE;
        }
    }

    /**
     * chinese Code
     *
     * @param locale locale
     * @return str
     */
    private static String getChineseCode(Locale locale) {
        // Only the script decides between simplified and traditional Chinese; the country matters
        // only for traditional. A zh locale with no script, such as plain zh_CN, skips both
        // branches and returns the bare "zh".
        String language = locale.getLanguage();
        String script = locale.getScript();
        String country = locale.getCountry();
        IapLogUtils.printlnInfo(TAG, "script=" + script + ",country=" + country);
        if (SIMPLIFIED.equals(script)) {
            language = SIMPLIFIED_CHINESE;
        } else if (TRADITIONAL.equals(script)) {
            // Traditional script with Hong Kong or Macau gives zh-HK, so zh-Hant-MO maps to zh-HK;
            // any other traditional country, including none, gives zh-TW.
            if (HK.equals(country) || MO.equals(country)) {
                language = TRADITIONAL_CHINESE_HK;
            } else {
                language = TRADITIONAL_CHINESE_TW;
            }
        }
        return language;
    }

    /**
     * english Code
     *
     * @param country country
     * @return str
     */
    private static String getEnglishCode(String country) {
        // The country must match the upper-case two-letter entries exactly. For example, IN gives
        // en-GB, while CA or an empty country gives en-US.
        if (ENGLISH_GB_COUNTRIES.contains(country)) {
            return ENGLISH_GB_CODE;
        } else {
            return ENGLISH_US_CODE;
        }
    }

    /**
     * french Code
     *
     * @return str
     */
    private static String getFrenchCode() {
        // French always maps to fr-FR, whatever the country.
        return CODE_FRENCH;
    }

    /**
     * lang Code
     *
     * @return str
     */
    public static String getLanguageCode() {
        Locale locale;
        // LocaleList exists from API 24 onward; on older releases the JVM default locale is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return getLanguageCode(locale);
    }

    /**
     * fil Code
     *
     * @return str
     */
    private static String getPhilippinesCode() {
        // The fil language always maps to tl, whatever the country.
        String language;
        language = CODE_PHILIPPINES;
        return language;
    }

    /**
     * portugues
     *
     * @param country country
     * @return str
     */
    private static String getPortugueseCode(String country) {
        String language;
        // For example, MZ gives pt-PT, while BR or an empty country gives pt-BR.
        if (PORTUGUESE_PT_COUNTRIES.contains(country)) {
            language = PORTUGUESE_PT_CODE;
        } else {
            language = PORTUGUESE_BR_CODE;
        }
        return language;
    }

    /**
     * spain Code
     *
     * @param country country
     * @return str
     */
    private static String getSpanishCode(String country) {
        String language;
        // For example, MX gives es-US, while ES or an empty country gives es-ES.
        if (SPAIN_US_COUNTRIES.contains(country)) {
            language = SPANISH_US_CODE;
        } else {
            language = SPANISH_ES_CODE;
        }
        return language;
    }

    /**
     * system Language Code
     *
     * @return str
     */
    public static String getSystemLanguageCode() {
        Locale locale;
        // Reads the same top locale as getLanguageCode() but returns only its bare language part,
        // so zh-Hant-TW yields "zh".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "";
        } else {
            IapLogUtils.printlnInfo(TAG, "language=" + language);
        }
        return language;
    }

    /**
     * is Chinese Language
     *
     * @return boolean
     */
    public static boolean isChineseLanguage() {
        boolean language = false;
        String systemLanguageCode = getSystemLanguageCode();
        // The value compared is a bare language, so any Chinese locale, simplified or traditional,
        // reports as Chinese through the "zh" match.
        if (TextUtils.equals(systemLanguageCode, CHINESE) || TextUtils.equals(systemLanguageCode, TRADITIONAL_CHINESE_HK)
                || TextUtils.equals(systemLanguageCode, TRADITIONAL_CHINESE_TW)) {
            language = true;
        }
        return language;
    }

    /**
     * set Show Language
     *
     * @param context      context
     * @param languageCode languageCode
     */
    public static void setShowLanguage(Context context, String languageCode) {
        // The whole argument becomes the language of a new Locale, with no country or script split
        // out of it.
        Locale locale = new Locale(languageCode);
        // Changes the process-wide default Locale first, then applies the same locale to the given
        // context's Resources so that strings loaded through that context follow it.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * language Code
     *
     * @param locale locale
     * @return str
     */
    public static String getLanguageCode(Locale locale) {
        // A null locale or one with an empty language yields "", and none of the helpers is
        // called.
        if (locale == null) {
            return "";
        }
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        } else {
            IapLogUtils.printlnInfo(TAG, "language=" + language);
        }
        // For example, Locale("es","AR") gives es-US, Locale("zh","","Hans") style locales give
        // zh-CN, and Locale("de","DE") has no case, so it returns "de".
        switch (language) {
            case ENGLISH:
                return getEnglishCode(locale.getCountry());
            case CHINESE:
                return getChineseCode(locale);
            case SPANISH:
                return getSpanishCode(locale.getCountry());
            case FRENCH:
                return getFrenchCode();
            case PORTUGUESE:
                return getPortugueseCode(locale.getCountry());
            case BURMESE:
                return getBurmeseCode(locale.getScript());
            case PHILIPPINES:
                return getPhilippinesCode();
            default:
                return language;
        }
    }
}
