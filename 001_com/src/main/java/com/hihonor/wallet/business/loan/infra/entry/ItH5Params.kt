/*
 * Serializable, immutable settings for a web screen; only webStyle and url must be given, and
 * every other field falls back to its default.
 */
package com.hihonor.wallet.business.loan.infra.entry

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ItH5Params(
    val webStyle: String,
    val url: String,
    val title: String = "测试标题",
    val hideNavigationBar: Boolean = true,
    val showTitle: Boolean = true,
    val refreshTitleAfterLoad: Boolean = false,
    val titleTextColor: String = "#000000",
    val titleBackgroundColor: String = "#FF0000",
    val processHeight: Int = 0,
    val processColor: String = "#03DAC5",
) : Serializable {
    /**
     * These are shared string keys; nothing in this class reads them or checks webStyle against
     * them.
     */
    companion object{
        const val WEB_PLUGIN: String = "webPlugin"
        const val WEB_PAGE = "webPage"
        const val WEB_HTML = "webHtml"
    }
}
