/*
 * Maps the device locale to the language code sent to the server, and tells whether the locale
 * belongs to a smaller internal set. Each query tries three keys in turn: the full lowercased
 * language code, then the code without country plus "-", then BaseUtil.getLanguage plus "-". The
 * first non-empty map value wins. LANG_MAP holds every INTERNAL_LANG_MAP entry, so any internal
 * language also has a server code.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Locale;

/**
 * Language util
 *
 */
public final class LanguageUtil {
    public static final String EN_US = "en-us";

    private static final String TAG = "LanguageUtil";

    /**
     * Keys ending in "-" match a language without its country; keys with a region after the dash
     * match the full code. The map is only written in the static block.
     */
    private static final HashMap<String, String> INTERNAL_LANG_MAP = new HashMap<String, String>();

    /**
     * Starts as a copy of INTERNAL_LANG_MAP; none of the later puts reuses an internal key, so
     * every internal mapping survives.
     */
    private static final HashMap<String, String> LANG_MAP = new HashMap<String, String>();

    static {
        INTERNAL_LANG_MAP.put("bo-", "bo-cn");
        INTERNAL_LANG_MAP.put("ug-", "ug-cn");
        INTERNAL_LANG_MAP.put("zh-hans-", "zh-cn");
        INTERNAL_LANG_MAP.put("zh-hant-", "zh-tw");

        INTERNAL_LANG_MAP.put("zh-hans-sg", "zh-cn");
        INTERNAL_LANG_MAP.put("zh-hans-mo", "zh-cn");
        INTERNAL_LANG_MAP.put("zh-hans-hk", "zh-cn");
        INTERNAL_LANG_MAP.put("zh-hans-cn", "zh-cn");

        INTERNAL_LANG_MAP.put("zh-hant-mo", "zh-hk");
        INTERNAL_LANG_MAP.put("zh-hant-hk", "zh-hk");
        INTERNAL_LANG_MAP.put("zh-hant-tw", "zh-tw");

        // Reached only when the full-code lookup misses and the code without country is "zh",
        // which gives "zh-cn".
        INTERNAL_LANG_MAP.put("zh-", "zh-cn");
        INTERNAL_LANG_MAP.put("zh-tw", "zh-tw");

        LANG_MAP.putAll(INTERNAL_LANG_MAP);

        LANG_MAP.put("be-", "be-by");
        LANG_MAP.put("bg-", "bg-bg");
        LANG_MAP.put("cs-", "cs-cz");
        LANG_MAP.put("da-", "da-dk");

        LANG_MAP.put("de-", "de-de");
        LANG_MAP.put("el-", "el-gr");
        LANG_MAP.put("fi-", "fi-fi");
        LANG_MAP.put("fr-", "fr-fr");

        LANG_MAP.put("hr-", "hr-hr");
        LANG_MAP.put("it-", "it-it");
        LANG_MAP.put("ja-", "ja-jp");
        LANG_MAP.put("kk-", "kk-kz");

        LANG_MAP.put("km-", "km-kh");
        LANG_MAP.put("lt-", "lt-lt");
        LANG_MAP.put("nb-", "nb-no");
        LANG_MAP.put("nl-", "nl-nl");

        LANG_MAP.put("pl-", "pl-pl");
        LANG_MAP.put("ro-", "ro-ro");
        LANG_MAP.put("ru-", "ru-ru");
        LANG_MAP.put("sk-", "sk-sk");

        LANG_MAP.put("sl-", "sl-si");
        LANG_MAP.put("sv-", "sv-se");
        LANG_MAP.put("th-", "th-th");
        LANG_MAP.put("tl-", "tl-ph");

        LANG_MAP.put("tr-", "tr-tr");
        LANG_MAP.put("uk-", "uk-ua");
        LANG_MAP.put("ur-", "ur-pk");

        LANG_MAP.put("te-", "te-in");
        LANG_MAP.put("mai-", "mai-in");
        LANG_MAP.put("mr-", "mr-in");
        LANG_MAP.put("ta-", "ta-in");
        LANG_MAP.put("ml-", "ml-in");
        LANG_MAP.put("am-", "am-et");
        LANG_MAP.put("or-", "or-in");
        LANG_MAP.put("gu-", "gu-in");

        LANG_MAP.put("ar-", "ar-eg");
        LANG_MAP.put("az-", "az-az");
        LANG_MAP.put("eu-", "eu-es");
        LANG_MAP.put("bn-", "bn-bd");
        LANG_MAP.put("bs-", "bs-ba");

        LANG_MAP.put("pt-pt", "pt-pt");
        LANG_MAP.put("pt-br", "pt-br");

        LANG_MAP.put("en-gb", "en-gb");
        LANG_MAP.put("en-qaag-", "en-gb");
        // A device code of "en-gb" hits the full-code key first and gives "en-gb"; "en-au" misses
        // it, then gives "en-us" through this key if its code without country is "en".
        LANG_MAP.put("en-", "en-us");

        LANG_MAP.put("my-zg", "my-zg");
        LANG_MAP.put("my-qaag-", "my-zg");
        LANG_MAP.put("my-", "my-mm");

        LANG_MAP.put("ca-", "ca-es");
        LANG_MAP.put("et-", "et-ee");
        LANG_MAP.put("gl-", "gl-es");
        LANG_MAP.put("ka-", "ka-ge");
        LANG_MAP.put("iw-", "iw-il");
        LANG_MAP.put("hi-", "hi-in");
        LANG_MAP.put("hu-", "hu-hu");
        LANG_MAP.put("in-", "in-id");
        LANG_MAP.put("jv-", "jv-id");
        LANG_MAP.put("ko-", "ko-kr");
        LANG_MAP.put("lo-", "lo-la");
        LANG_MAP.put("es-es", "es-es");
        LANG_MAP.put("es-us", "es-us");
        LANG_MAP.put("lv-", "lv-lv");
        LANG_MAP.put("mk-", "mk-mk");
        LANG_MAP.put("ms-", "ms-my");
        LANG_MAP.put("ne-", "ne-np");
        LANG_MAP.put("fa-", "fa-ir");
        LANG_MAP.put("sr-", "sr-latn");
        LANG_MAP.put("si-", "si-lk");
        LANG_MAP.put("uz-", "uz-uz");
        LANG_MAP.put("vi-", "vi-vn");
        LANG_MAP.put("pa-", "pa-in");
        LANG_MAP.put("sw-", "sw-ke");
        LANG_MAP.put("mn-", "mn-mn");
        LANG_MAP.put("mi-", "mi-nz");
        LANG_MAP.put("kn-", "kn-in");
        LANG_MAP.put("as-", "as-in");
    }

    /**
     * Passes flag false, so an unmapped locale yields en-us rather than its raw code.
     */
    public static String getLanguage(Context ctx) {
        return getLanguage(ctx, false);
    }

    /**
     * Is internal language
     *
     * @return true if is internal language
     */
    public static boolean isInternalLanguage() {
        LogX.i(TAG, "Enter isInternalLanguage", true);
        Context ctx = ApplicationContext.getInstance().getContext();
        // With no application context yet, the locale counts as not internal.
        if (ctx == null) {
            return false;
        }
        String languageCode = BaseUtil.getLanguageCode(ctx).toLowerCase(Locale.getDefault());
        String languageFirst = INTERNAL_LANG_MAP.get(languageCode);

        if (!TextUtils.isEmpty(languageFirst)) {
            return true;
        }
        String languageCodeWithoutCountry = BaseUtil.getLanguageCodeWithoutCountry(ctx);
        // Second try: for example, a code without country of "zh-hant" becomes the key "zh-hant-"
        // and matches.
        String language = INTERNAL_LANG_MAP.get(languageCodeWithoutCountry.toLowerCase(Locale.getDefault()) + "-");

        if (!TextUtils.isEmpty(language)) {
            return true;
        }
        // Third try uses BaseUtil.getLanguage as returned, without the lowercasing that the first
        // two lookups apply.
        language = INTERNAL_LANG_MAP.get(BaseUtil.getLanguage(ctx) + "-");
        return !TextUtils.isEmpty(language);
    }

    /**
     * Get server language
     *
     * @param ctx context
     * @param flag whether to fall back to the raw language code instead of en-us
     * @return server language
     */
    public static String getLanguage(Context ctx, boolean flag) {
        LogX.i(TAG, "Enter getLanguage", true);
        if (ctx == null) {
            return EN_US;
        }
        // First try: for example, a device code of "zh-Hant-HK" lowercases to "zh-hant-hk" and
        // returns "zh-hk" here.
        String languageCode = BaseUtil.getLanguageCode(ctx).toLowerCase(Locale.getDefault());
        String languageFirst = LANG_MAP.get(languageCode);
        if (!TextUtils.isEmpty(languageFirst)) {
            // Looks the key up a second time; the value equals languageFirst, because the map does
            // not change after class initialization.
            return LANG_MAP.get(languageCode);
        }
        String languageCodeWithoutCountry = BaseUtil.getLanguageCodeWithoutCountry(ctx);
        String language = LANG_MAP.get(languageCodeWithoutCountry.toLowerCase(Locale.getDefault()) + "-");

        if (!TextUtils.isEmpty(language)) {
            return LANG_MAP.get(languageCodeWithoutCountry.toLowerCase(Locale.getDefault()) + "-");
        }
        String languageKey = BaseUtil.getLanguage(ctx) + "-";
        language = LANG_MAP.get(languageKey);
        if (!TextUtils.isEmpty(language)) {
            return LANG_MAP.get(languageKey);
        }
        // Reached only when no key matched. With flag true, an unmapped code such as "xx-yy" is
        // returned as is; with flag false, or with an empty code, the result is en-us.
        if (flag && !TextUtils.isEmpty(languageCode)) {
            return languageCode;
        }
        return EN_US;
    }

    /**
     * Get server language
     *
     * @return server language
     */
    public static String getLanguage() {
        LogX.i(TAG, "Enter getLanguage2", true);
        // A null application context leads to en-us through the null check in getLanguage(Context,
        // boolean).
        return getLanguage(ApplicationContext.getInstance().getContext());
    }
}
