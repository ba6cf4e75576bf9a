/*
 * Decides whether the device language is Chinese by lower-casing the device language tag and
 * mapping it to one of a few supported codes. The mapping uses an exact table lookup or prefix
 * rules, and the resulting code is checked against the three Chinese variants.
 */
package almeza;

import kotlin.text.StringsKt;
import com.ixdario.fido.asmapi.DeviceInfoUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public final class LanguageResolver {
    public static final LanguageResolver INSTANCE = new LanguageResolver();

    // Maps lower-case locale tags to the supported language codes
    public static final HashMap<String, String> languageMap = new HashMap<>();

    static {
        // Lookups are exact, so a prefix-like key such as zh- matches only the literal tag zh-,
        // while longer tags reach the prefix checks below.
        languageMap.put("bo-", "bo-cn");
        languageMap.put("bo-cn", "bo-cn");
        languageMap.put("ug-", "ug-cn");
        languageMap.put("ug-cn", "ug-cn");
        languageMap.put("zh-hans-", "zh-cn");
        languageMap.put("zh-hant-", "zh-tw");
        languageMap.put("zh-hans-sg", "zh-cn");
        languageMap.put("zh-hans-mo", "zh-cn");
        languageMap.put("zh-hans-hk", "zh-cn");
        languageMap.put("zh-hans-cn", "zh-cn");
        languageMap.put("zh-hant-mo", "zh-hk");
        languageMap.put("zh-hant-hk", "zh-hk");
        languageMap.put("zh-hant-tw", "zh-tw");
        languageMap.put("zh-", "zh-cn");
        languageMap.put("zh-cn", "zh-cn");
        languageMap.put("zh-tw", "zh-tw");
        languageMap.put("en-", "en-us");
    }

    public final boolean isChineseLanguage() {
        String languageTag = DeviceInfoUtils.getLanguageTag();
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String key = languageTag.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase(locale)");
        Object[] keyArgs = new Object[2];
        keyArgs[0] = key;
        HashMap<String, String> map = languageMap;
        Object mappedValue = map.get(key);
        boolean isChinese = true;
        keyArgs[1] = mappedValue;
        Intrinsics.checkNotNullParameter(keyArgs, "args");
        HosLogger.instance.logDebug("getLanguage is key is %s, value is %s", Arrays.copyOf(keyArgs, 2));

        String language;
        // Example: zh-Hant-SG becomes zh-hant-sg, which is not a key, so it falls to the zh-hant-
        // prefix and becomes zh-tw; en-GB matches nothing and becomes en-us.
        if (map.containsKey(key)) {
            language = map.get(key);
        } else if (StringsKt.startsWith(key, "ug-", false)) {
            language = "ug-cn";
        } else if (StringsKt.startsWith(key, "bo-", false)) {
            language = "bo-cn";
        } else if (StringsKt.startsWith(key, "zh-hans-", false)) {
            language = "zh-cn";
        } else if (StringsKt.startsWith(key, "zh-hant-", false)) {
            language = "zh-tw";
        } else if (StringsKt.startsWith(key, "zh-", false)) {
            language = "zh-cn";
        } else {
            language = "en-us";
        }

        boolean result;
        // Only zh-cn, zh-hk and zh-tw count as Chinese; ug-cn and bo-cn return false despite their
        // cn suffix.
        if (Intrinsics.areEqual(language, "zh-cn")) {
            result = isChinese;
        } else if (Intrinsics.areEqual(language, "zh-hk")) {
            result = isChinese;
        } else if (Intrinsics.areEqual(language, "zh-tw")) {
            result = isChinese;
        } else {
            result = false;
        }

        String message = StringConcat.concat("isZhLanguage, language:", language);
        Object[] noArgs = new Object[0];
        Intrinsics.checkNotNullParameter(noArgs, "args");
        HosLogger.instance.logInfo("hos_manager_" + message, Arrays.copyOf(noArgs, 0));
        return result;
    }
}
