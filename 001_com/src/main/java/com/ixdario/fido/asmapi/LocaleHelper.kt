/*
 * Maps the device locale onto the small set of language tags the app supports, in two styles.
 * getSupportedLocale yields lowercase tags from SUPPORTED_LANGUAGES, or DEFAULT_LANGUAGE.
 * getLocaleTag and getCurrentLanguage yield mixed-case tags from the first entry of the default
 * LocaleList. The country lookup reads the configuration of WalletContext.context.
 */
package com.ixdario.fido.asmapi

import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import com.hihonor.cloud.common.log.LogX
import java.util.Locale

object LocaleHelper {
    var DEFAULT_LANGUAGE = "en-us"

    val CHINESE_LANGUAGE = "zh-cn"

    private val SUPPORTED_LANGUAGES = arrayListOf("bo-cn", "en-us", "ug-cn", "zh-cn", "zh-hk", "zh-tw")

    private val SPECIAL_COUNTRIES = listOf(
        "AO",
        "CH",
        "CV",
        "GQ",
        "GW",
        "LU",
        "MO",
        "MZ",
        "ST",
        "TL"
    )

    private val AMERICAS_COUNTRIES = listOf(
        "AR", "BO", "BR", "BZ", "CL", "CO", "CR", "CU", "DO", "EC", "GT", "HN", "MX", "NI", "PA", "PE", "PR", "PY",
        "SV", "US", "UY", "VE"
    )

    private val ENGLISH_COUNTRIES = listOf(
        "AG", "AI", "AT", "AU", "BB", "BE", "BM", "BS", "BW", "BZ", "CC", "CH", "CK", "CM", "CX", "CY", "DE", "DG",
        "DK", "DM", "ER", "FI", "FJ", "FK", "FM", "GB", "GD", "GG", "GH", "GI", "GM", "GY", "HK", "IE", "IL", "IM",
        "IN", "IO", "JE", "JM", "KE", "KI", "KN", "KY", "LC", "LR", "LS", "MG", "MM", "MO", "MS", "MT", "MU", "MW",
        "MY", "NA", "NF", "NG", "NL", "NR", "NU", "NZ", "PG", "PK", "PN", "PW", "RW", "SB", "SC", "SD", "SE", "SG",
        "SH", "SI", "SL", "SS", "SX", "SZ", "TC", "TK", "TO", "TT", "TV", "TZ", "UG", "VC", "TG", "TU", "WS", "ZA",
        "ZM", "ZW", "ZG"
    )

    /**
     * The script decides the Chinese variants first; with no script the language is matched by
     * substring, so en_US gives en-us and zh gives zh-cn, and anything unmatched becomes
     * language-country, such as fr-FR.
     */
    private fun getLanguageTag(locale: Locale): String {
        val language: String = locale.language
        val script: String = locale.script
        val country: String = locale.country
        LogX.logInfo(LogTagUtils.getTag(this), "script=$script,language=$language,country=$country")

        if (script == "Hans") {
            return "zh-CN"
        }

        if (script == "Hant") {
            return if (country == "HK" || country == "MO") {
                "zh-HK"
            } else {
                "zh-TW"
            }
        }

        // Without a script, pick the first supported tag that contains the language
        if (script.isBlank()) {
            SUPPORTED_LANGUAGES.forEach {
                if (it.contains(language)) {
                    return it
                }
            }
        }

        return "${language}-${country}"
    }

    fun getCountryCode(): String {
        // Returns the country of the configuration locale, which is empty when that locale has
        // none.
        val locale: Locale = WalletContext.context.resources.configuration.locale
        return locale.country
    }

    fun getSupportedLocale(): String {
        val locale: Locale = Locale.getDefault()
        // Lowercasing lets zh-CN match zh-cn in the list; fr-FR becomes fr-fr, is not listed, and
        // falls back to DEFAULT_LANGUAGE.
        val localeTag = getLanguageTag(locale).lowercase(Locale.getDefault())
        return if (!SUPPORTED_LANGUAGES.contains(localeTag)) {
            DEFAULT_LANGUAGE
        } else localeTag
    }

    fun getCurrentLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Before API 24 only the bare lowercase language is returned, such as en.
            getLocaleTag(true)
        } else WalletContext.context.resources.configuration.locale.language.lowercase(Locale.getDefault())
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getLocaleTag(underline: Boolean): String {
        // An empty locale list yields an empty string.
        if (LocaleList.getDefault().isEmpty) {
            return ""
        }
        val locale = LocaleList.getDefault()[0]
        return if (underline) {
            // Maps the system language tag onto one of the tags the app supports
            val tag = locale.toLanguageTag()
            // Order matters: en-GB is checked before the general en prefix, so en-GB stays en-GB
            // while en-AU becomes en-US; any unlisted language, such as fr-FR, maps to zh-CN.
            when {
                tag.startsWith("zh-Hans") -> "zh-CN"

                tag == "zh-Hant-CN" -> "zh-HK"

                tag == "zh-Hant-TW" -> "zh-TW"

                tag == "zh-Hant-HK" -> "zh-HK"

                tag == "en-GB" -> "en-GB"

                tag == "en-US" || tag.startsWith("en") -> "en-US"

                tag.startsWith("bo") -> "bo"

                tag.startsWith("ug") -> "ug"

                else -> "zh-CN"
            }
        } else {
            // The non-underline form joins the language and the lowercased country, so en_US gives
            // en-us.
            val language: String = locale.language
            val country: String = locale.country.lowercase(Locale.getDefault())
            "$language-$country"
        }
    }
}
