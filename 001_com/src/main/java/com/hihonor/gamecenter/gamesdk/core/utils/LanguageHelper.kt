/*
 * Builds a language-region tag such as "en-XX" from the system's preferred locale plus a device
 * country code passed in by the caller. Every lookup table is a string array read once from
 * resources when the object is first used, so the app context from AppContextProvider must be
 * ready before any member is touched. getLanguageRegionCode does the work. It normalises the
 * language and falls back to English for languages not in languageArray. For zh, en, fr, pt, es
 * and my it picks a region from the locale's country, then the device country, then a default
 * entry of that language's array. getLanguage and getAdaptedCountry are thin wrappers around it.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import java.util.Locale

object LanguageHelper {

    private const val TAG = "LanguageHelper"

    val res: Resources = AppContextProvider.sAppContext.resources
    /**
     * languageArray and regionArray are read at the same index in the default branch, so each
     * region entry must line up with the language at that position, and regionArray must be at
     * least as long as languageArray.
     */
    private val languageArray: Array<String> = res.getStringArray(R.array.game_sdk_languages)
    private val regionArray: Array<String> = res.getStringArray(R.array.game_sdk_regions)
    private val traditionalChineseLanguageRegionCode =
        res.getStringArray(R.array.Game_Sdk_Hant)
    private val englishLanguageRegionCode = res.getStringArray(R.array.game_sdk_en)
    private val franchLanguageRegionCode = res.getStringArray(R.array.game_sdk_fr)
    private val portugueseLanguageRegionCode = res.getStringArray(R.array.game_sdk_pt)
    private val spanishLanguageRegionCode = res.getStringArray(R.array.game_sdk_es)
    private val myanmarLanguageRegionCode = res.getStringArray(R.array.game_sdk_my)
    private val latinAmericaRegionCode = res.getStringArray(R.array.Game_Sdk_Latin_America)
    private val europeMarketRegionCode = res.getStringArray(R.array.Game_Sdk_Europe_Market)

    /**
     * 根据系统语言与设备国家码获取语言-地区码
     * @param delimiter 连接符号
     */
    fun getLanguageRegionCode(
        deviceCountryCode: String,
        delimiter: String = "-",
        withRegion: Boolean = false
    ): String {
        // The locale's own country is always tried before deviceCountryCode. withRegion only
        // matters for languages without a dedicated branch, and an unsupported language gets
        // English with a region even when withRegion is false.
        val locale = getSysPreferredLocale()
        var languageCode = locale.language
        val scriptCode = locale.script
        val countryCode = locale.country
        // fil is rewritten to tl before the lookup, so languageArray is matched against tl and any
        // returned tag starts with tl.
        if (languageCode == "fil") {
            languageCode = "tl"
        }
        // index is -1 when the language is missing from languageArray, which sends it to the
        // English fallback below with the first English region.
        val index = languageArray.indexOf(languageCode)
        languageCode = if (index < 0) {
            "en" + delimiter + (englishLanguageRegionCode[0])
        } else {
            when (languageCode) {
                "zh" -> {
                    when {
                        // The script comparison ignores case; a Hans script, and also an empty or
                        // any other script, yields zh with CN.
                        scriptCode.lowercase(Locale.ROOT) == "hans" -> {
                            "zh" + delimiter + "CN"
                        } // 简体
                        scriptCode.lowercase(Locale.ROOT) == "hant" -> {
                            // Example: with script Hant, a locale country not in the Hant array
                            // and a device country that is in it, the result is "zh" plus the
                            // delimiter plus the device country.
                            if (countryCode in traditionalChineseLanguageRegionCode) {
                                "zh" + delimiter + countryCode
                            } else if (deviceCountryCode in traditionalChineseLanguageRegionCode) {
                                "zh" + delimiter + deviceCountryCode
                            } else {
                                "zh" + delimiter + traditionalChineseLanguageRegionCode[0]
                            }
                        } // 繁体
                        else -> {
                            "zh" + delimiter + "CN"
                        }
                    }
                }
                "en" -> {
                    if (countryCode in englishLanguageRegionCode) {
                        "en" + delimiter + countryCode
                    } else if (deviceCountryCode in englishLanguageRegionCode) {
                        "en" + delimiter + deviceCountryCode
                    } else {
                        "en" + delimiter + englishLanguageRegionCode[0]
                    }
                }
                "fr" -> {
                    if (countryCode in franchLanguageRegionCode) {
                        "fr" + delimiter + countryCode
                    } else if (deviceCountryCode in franchLanguageRegionCode) {
                        "fr" + delimiter + deviceCountryCode
                    } else {
                        "fr" + delimiter + franchLanguageRegionCode[0]
                    }
                }
                "pt" -> {
                    if (countryCode in portugueseLanguageRegionCode) {
                        "pt" + delimiter + countryCode
                    } else if (deviceCountryCode in portugueseLanguageRegionCode) {
                        "pt" + delimiter + deviceCountryCode
                    } else {
                        "pt" + delimiter + portugueseLanguageRegionCode[0]
                    }
                }
                "es" -> {
                    // Spanish chooses a country in two steps. First it takes the locale country,
                    // else the device country, if it is in the Spanish array or the Latin America
                    // array, or equals US. Otherwise it takes the first Spanish entry.
                    var localeCountryCode = if (countryCode in spanishLanguageRegionCode ||
                        countryCode in latinAmericaRegionCode ||
                        countryCode == "US"
                    ) {
                        countryCode
                    } else if (deviceCountryCode in spanishLanguageRegionCode ||
                        deviceCountryCode in latinAmericaRegionCode ||
                        deviceCountryCode == "US"
                    ) {
                        deviceCountryCode
                    } else {
                        spanishLanguageRegionCode[0]
                    }

                    // In the second step, a chosen country that is in the Latin America array is
                    // replaced by US unless it equals the first Spanish entry. Example: a locale
                    // country found only in the Latin America array gives "es-US".
                    localeCountryCode =
                        if (localeCountryCode == spanishLanguageRegionCode[0] || localeCountryCode == "US" ||
                            localeCountryCode !in latinAmericaRegionCode
                        ) {
                            localeCountryCode
                        } else {
                            "US"
                        }
                    "es" + delimiter + localeCountryCode
                }
                "my" -> {
                    when {
                        // A locale with script qaag takes entry 1 of the Myanmar array ahead of
                        // any country check, so that array needs at least two entries.
                        scriptCode.lowercase(Locale.getDefault()) == "qaag" -> {
                            "my" + delimiter + myanmarLanguageRegionCode[1]
                        }
                        countryCode in myanmarLanguageRegionCode -> {
                            languageCode + delimiter + countryCode
                        }
                        deviceCountryCode in myanmarLanguageRegionCode -> {
                            languageCode + delimiter + deviceCountryCode
                        }
                        else -> {
                            languageCode + delimiter + myanmarLanguageRegionCode[0]
                        }
                    }
                }
                else -> {
                    if (withRegion) {
                        // Example: with withRegion true and the language at position 3 of
                        // languageArray, the result is that language, the delimiter and
                        // regionArray[3].
                        languageCode + delimiter + regionArray[index]
                    } else {
                        languageCode
                    }
                }
            }
        }

        CoreLog.d(TAG, "getLanguageCountryCode:$languageCode")
        return languageCode
    }

    fun getSysPreferredLocale(): Locale {
        return if (Build.VERSION.SDK_INT < 24)
            Locale.getDefault()
        else LocaleList.getDefault()[0]
    }

    fun getLanguage(deviceCountryCode: String): String {
        val language = getSysPreferredLocale().language
        CoreLog.i(TAG, "getLanguage language is: $language")
        // This always uses "-" and leaves withRegion false, so languages without a dedicated
        // branch come back as the bare language code.
        return getLanguageRegionCode(deviceCountryCode, "-")
    }

    fun getAdaptedCountry(deviceCountryCode: String): Locale {
        // The part of the code before the delimiter is lowercased and used as the language. Example:
        // "zh-TW" with device country HK gives Locale("zh", "HK").
        val languageCode = getLanguageRegionCode(deviceCountryCode).substringBefore("-").lowercase(Locale.getDefault())
        return Locale(languageCode, deviceCountryCode)
    }
}
