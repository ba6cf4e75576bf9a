/*
 * Maps RecallInfoModel to and from a JSON object with the keys appInfoForUpdater, downloadType and
 * recallList. Each value is delegated to an adapter that Moshi supplies: one for AppInfoModel, a
 * nullable Int adapter, and a List<RecallListModel> adapter built from a parameterized type.
 * Through that list adapter, each element is converted by the adapter Moshi resolves for
 * RecallListModel. fromJson assigns only the keys that appeared, and toJson always writes all
 * three names.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecallInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecallInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appInfoForUpdater",
            "downloadType", "recallList")

    private val appInfoModelAdapter: JsonAdapter<AppInfoModel?> = moshi.adapter(AppInfoModel::class.java,
            emptySet(), "appInfoForUpdater")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "downloadType")

    /**
     * Types.newParameterizedType keeps the element type of List<RecallListModel>, which a plain
     * List::class.java would lose. Moshi needs that element type to choose the element adapter;
     * for example, [{"recallType":"x"}] becomes one RecallListModel.
     */
    private val recallListAdapter: JsonAdapter<List<RecallListModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RecallListModel::class.java), emptySet(), "recallList")

    override fun fromJson(reader: JsonReader): RecallInfoModel {
        var appInfoForUpdater: AppInfoModel? = null
        var downloadType: Int? = null
        var recallList: List<RecallListModel>? = null
        var appInfoForUpdaterSet = false
        var downloadTypeSet = false
        var recallListSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0, 1 and 2 follow the options order: appInfoForUpdater, downloadType,
            // recallList.
            when (reader.selectName(options)) {
                0 -> {
                    appInfoForUpdater = appInfoModelAdapter.fromJson(reader)
                    appInfoForUpdaterSet = true
                }
                1 -> {
                    downloadType = integerAdapter.fromJson(reader)
                    downloadTypeSet = true
                }
                2 -> {
                    recallList = recallListAdapter.fromJson(reader)
                    recallListSet = true
                }
                -1 -> {
                    // Unknown keys are ignored by consuming both the name and the value, which
                    // keeps the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"downloadType":1}, only downloadType is set, and appInfoForUpdater and recallList
        // keep their initial null. An explicit "recallList":null also leaves null, whereas []
        // gives an empty list.
        return RecallInfoModel().apply {
            if (appInfoForUpdaterSet) {
                this.appInfoForUpdater = appInfoForUpdater
            }
            if (downloadTypeSet) {
                this.downloadType = downloadType
            }
            if (recallListSet) {
                this.recallList = recallList
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecallInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appInfoForUpdater")
        appInfoModelAdapter.toJson(writer, value_.appInfoForUpdater)
        writer.name("downloadType")
        integerAdapter.toJson(writer, value_.downloadType)
        writer.name("recallList")
        recallListAdapter.toJson(writer, value_.recallList)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 = 21 + 15 + 1 characters, the exact string length.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("RecallInfoModel").append(')')
        }
    }
}
