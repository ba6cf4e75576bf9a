/*
 * Carries a single mutable url string, empty by default.
 */
package com.hihonor.gamecenter.gamesdk.core.bean.unionActivity

data class ActivitiesJsOpenBrowserDataBean(
    var url: String = ""
)
