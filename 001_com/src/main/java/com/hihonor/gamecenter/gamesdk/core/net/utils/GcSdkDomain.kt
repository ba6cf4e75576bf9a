/*
 * Exposes two base URLs from string resources, read again through the application context on every
 * property access.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils

import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider

class GcSdkDomain {

    companion object {
        val GCUrl: String
            get() = AppContextProvider.sAppContext.getString(R.string.game_sdk_gc_url)

        val HAUrl: String
            get() = AppContextProvider.sAppContext.getString(R.string.game_sdk_ha_url)

    }
}
