/*
 * Converts RecallListInfo to and from a JSON object with four keys: recallType and three app-info
 * objects. options fixes the index that selectName returns, and each index routes the value to one
 * of four delegate adapters built once from the Moshi instance passed in. Absent keys leave their
 * property null and unknown keys are skipped, so fromJson always reaches the constructor without a
 * defaults mask. toJson writes the same key set.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecallListInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RecallListInfo>() {

    /**
     * The position in this list must match the when branches in fromJson, from 0 for recallType
     * through 3 for appInfoForAGSdk.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recallType",
        "appInfoForUpdater",
        "appInfoForPreload",
        "appInfoForAGSdk"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "recallType")

    private val nullableAppInfoForUpdaterInfoAdapter: JsonAdapter<AppInfoForUpdaterInfo?> = moshi.adapter(
        AppInfoForUpdaterInfo::class.java, emptySet(), "appInfoForUpdater")

    private val nullableAppInfoForPreloadInfoAdapter: JsonAdapter<AppInfoForPreloadInfo?> = moshi.adapter(
        AppInfoForPreloadInfo::class.java, emptySet(), "appInfoForPreload")

    private val nullableAppInfoForAGSdkAdapter: JsonAdapter<AppInfoForAGSdk?> = moshi.adapter(
        AppInfoForAGSdk::class.java, emptySet(), "appInfoForAGSdk")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RecallListInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): RecallListInfo {
        var recallType: String? = null
        var appInfoForUpdaterInfo: AppInfoForUpdaterInfo? = null
        var appInfoForPreloadInfo: AppInfoForPreloadInfo? = null
        var appInfoForAGSdk: AppInfoForAGSdk? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; skipName then skipValue drop both
            // the name and its whole value, nested objects included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> recallType = nullableStringAdapter.fromJson(reader)
                1 -> appInfoForUpdaterInfo = nullableAppInfoForUpdaterInfoAdapter.fromJson(reader)
                2 -> appInfoForPreloadInfo = nullableAppInfoForPreloadInfoAdapter.fromJson(reader)
                3 -> appInfoForAGSdk = nullableAppInfoForAGSdkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The local names ending in Info map onto constructor parameters whose names lack that
        // suffix.
        return RecallListInfo(
            recallType = recallType,
            appInfoForUpdater = appInfoForUpdaterInfo,
            appInfoForPreload = appInfoForPreloadInfo,
            appInfoForAGSdk = appInfoForAGSdk
        )
    }

    /**
     * The null check comes before beginObject, so nothing is written when it throws.
     */
    override fun toJson(writer: JsonWriter, value_: RecallListInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recallType")
        nullableStringAdapter.toJson(writer, value_.recallType)
        writer.name("appInfoForUpdater")
        nullableAppInfoForUpdaterInfoAdapter.toJson(writer, value_.appInfoForUpdater)
        writer.name("appInfoForPreload")
        nullableAppInfoForPreloadInfoAdapter.toJson(writer, value_.appInfoForPreload)
        writer.name("appInfoForAGSdk")
        nullableAppInfoForAGSdkAdapter.toJson(writer, value_.appInfoForAGSdk)
        writer.endObject()
    }
}
