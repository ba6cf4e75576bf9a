/*
 * Answers which market region a country code belongs to by checking it against string arrays in
 * the SDK's resources, one array per region. The Europe-market check first builds a Locale through
 * getAdaptedCountry and then matches that Locale's country part. Every call reads its array anew
 * from AppContextProvider.sAppContext.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import java.util.Locale

object AMSCountryCodeHelper {
    private const val TAG = "AMSCountryCodeHelper"

    /**
     * 是否全球市场
     */
    fun isGlobalMarketCountryCode(countryCode: String): Boolean {
        // Array.contains compares with equals, so the match is exact and case-sensitive.
        val resArray = AppContextProvider.sAppContext.resources.getStringArray(R.array.game_sdk_ams_country_code)
        return resArray.contains(countryCode)
    }

    /**
     * 是否非洲亚欧拉美
     */
    fun isAALACountryCode(countryCode: String): Boolean {
        val resArray =
            AppContextProvider.sAppContext.resources.getStringArray(R.array.game_sdk_asia_africa_latin_america)
        return resArray.contains(countryCode)
    }

    /**
     * 是否国内市场
     */
    fun isChinaCountryCode(countryCode: String): Boolean {
        val resArray = AppContextProvider.sAppContext.resources.getStringArray(R.array.game_sdk_china)
        return resArray.contains(countryCode)
    }

    /**
     * 是否俄罗斯市场
     */
    fun isRussiaCountryCode(countryCode: String): Boolean {
        val resArray = AppContextProvider.sAppContext.resources.getStringArray(R.array.game_sdk_russia)
        return resArray.contains(countryCode)
    }

    /**
     * 是否欧洲市场
     */
    fun isEuropeCountryCode(countryCode: String): Boolean {
        val resArray = AppContextProvider.sAppContext.resources.getStringArray(R.array.game_sdk_europe)
        return resArray.contains(countryCode)
    }

    fun isEuropeMarketCountryCode(deviceCountryCode: String): Boolean {
        val locale = getAdaptedCountry(deviceCountryCode)
        val resArray = AppContextProvider.sAppContext.resources.getStringArray(R.array.game_sdk_europe_market)
        // The Locale constructor uppercases the country, so a lowercase deviceCountryCode can
        // still match an uppercase entry.
        return resArray.contains(locale.country)
    }

    /**
     * 返回正确的国家对象（有些不正确的会改正过来）
     */
    fun getAdaptedCountry(deviceCountryCode: String): Locale {
        // Keeps only the part before "-" of what LanguageHelper returns, lowercased in the default
        // locale, e.g. "zh-CN" becomes "zh".
        val languageRegionCode =
            LanguageHelper.getLanguageRegionCode(deviceCountryCode).substringBefore("-").lowercase(Locale.getDefault())
        return Locale(languageRegionCode, deviceCountryCode)
    }
}
