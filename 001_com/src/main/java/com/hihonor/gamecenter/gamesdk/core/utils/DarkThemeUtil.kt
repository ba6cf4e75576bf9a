package com.hihonor.gamecenter.gamesdk.core.utils

import android.content.Context
import android.content.res.Configuration
import android.net.Uri

/**
 * The dark theme of the system, for pages and web content.
 */
object DarkThemeUtil {
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    /** Adds themeMode=dark or light to the url, for the page to follow the system. */
    fun getDarkThemeURL(context: Context, url: String?): String? {
        if (url.isNullOrEmpty()) {
            return url
        }
        val theme = if (isDarkTheme(context)) "dark" else "light"
        return Uri.parse(url).buildUpon().appendQueryParameter("themeMode", theme).build().toString()
    }
}
