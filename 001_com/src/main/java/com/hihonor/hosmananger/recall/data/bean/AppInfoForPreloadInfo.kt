/*
 * Carries an app's package name, its landing page URL and a nested DeepLinkInfo, all nullable and
 * all bound to JSON keys.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInfoForPreloadInfo(
    @Json(name = "appPkgName") val appPkgName: String?,
    @Json(name = "landingPageUrl") val landingPageUrl: String?,
    @Json(name = "deepLinkAfterRecall")  val deepLinkAfterRecall: DeepLinkInfo?
) {
    /**
     * Builds the same text the data class would generate. The nested DeepLinkInfo is rendered
     * through its own toString, and a null one prints as null.
     */
    override fun toString(): String {
        return "AppInfoForPreloadInfo(" +
            "appPkgName=$appPkgName, " +
            "landingPageUrl=$landingPageUrl, " +
            "deepLinkAfterRecall=$deepLinkAfterRecall" +
            ")"
    }
}
