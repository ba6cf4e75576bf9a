/*
 * Reads and writes RecallInfo as a JSON object with the keys appInfoForUpdater, downloadType and
 * recallList, each handled by its own delegate adapter. fromJson starts every property at null,
 * fills it when its key appears in any order, and skips unknown keys together with their values.
 * Because the class declares no defaults, fromJson calls the constructor directly without a mask.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecallInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RecallInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "appInfoForUpdater",
        "downloadType",
        "recallList"
    )

    private val nullableAppInfoForUpdaterInfoAdapter: JsonAdapter<AppInfoForUpdaterInfo?> = moshi.adapter(
        AppInfoForUpdaterInfo::class.java, emptySet(), "appInfoForUpdater")

    /**
     * javaObjectType asks for java.lang.Integer rather than primitive int, so the delegate can
     * return null for a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "downloadType")

    private val nullableListOfRecallListInfoAdapter: JsonAdapter<List<RecallListInfo>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecallListInfo::class.java), emptySet(), "recallList")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RecallInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): RecallInfo {
        var appInfoForUpdater: AppInfoForUpdaterInfo? = null
        var downloadType: Int? = null
        var recallList: List<RecallListInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appInfoForUpdater = nullableAppInfoForUpdaterInfoAdapter.fromJson(reader)
                1 -> downloadType = nullableIntAdapter.fromJson(reader)
                2 -> recallList = nullableListOfRecallListInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RecallInfo(
            appInfoForUpdater = appInfoForUpdater,
            downloadType = downloadType,
            recallList = recallList
        )
    }

    /**
     * The key order in the output is fixed here and does not depend on the order in which keys
     * were read.
     */
    override fun toJson(writer: JsonWriter, value_: RecallInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appInfoForUpdater")
        nullableAppInfoForUpdaterInfoAdapter.toJson(writer, value_.appInfoForUpdater)
        writer.name("downloadType")
        nullableIntAdapter.toJson(writer, value_.downloadType)
        writer.name("recallList")
        nullableListOfRecallListInfoAdapter.toJson(writer, value_.recallList)
        writer.endObject()
    }
}
