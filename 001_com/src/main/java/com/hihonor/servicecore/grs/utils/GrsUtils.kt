/*
 * Caches the issue country code that GrsApp reports, fetching it on first use, and reads a whole
 * asset file into a string; on an open or read failure it logs the error and returns an empty
 * string.
 */
package com.hihonor.servicecore.grs.utils

import android.content.Context
import com.hihonor.framework.network.grs.GrsApp
import com.hihonor.servicecore.utils.LogUtils
import java.io.IOException
import java.io.InputStreamReader
import kotlin.io.readText

/**
 * Grs utils
 */
object GrsUtils {
    /**
     * The value "UNKNOWN" marks the code as not yet fetched; it is shared for the whole process.
     */
    private var grsCountryCode: String = "UNKNOWN"

    /**
     * get grsCountryCode
     * @param context context
     * @return grsCountryCode
     */
    fun getGrsCountryCode(context: Context): String {
        // If the lookup itself returns "UNKNOWN", the next call asks GrsApp again.
        if (grsCountryCode == "UNKNOWN") {
            grsCountryCode = GrsApp.getInstance().getIssueCountryCode(context)
        }
        return grsCountryCode
    }

    /**
     * read json data
     * @param context context
     * @param name name
     * @return jsonData
     */
    fun readJsonData(context: Context, name: String): String {
        val assets = context.assets
        var jsonStr = ""
        try {
            // 打开输入流
            val inputReader = InputStreamReader(assets.open(name))
            inputReader.use {
                jsonStr = it.readText()
            }
            inputReader.close()
        } catch (e: IOException) {
            LogUtils.error(e)
        }
        // This stays empty when the asset is missing or unreadable, so callers cannot tell a
        // failure from an empty file.
        return jsonStr
    }
}
