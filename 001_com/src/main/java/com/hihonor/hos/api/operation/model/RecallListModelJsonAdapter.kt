/*
 * Converts RecallListModel, the element type of RecallInfoModel.recallList, to and from a JSON
 * object with the keys appInfoForPreload, appInfoForUpdater and recallType. The nested objects go
 * to Moshi-supplied adapters for PreloadAppInfoModel and AppInfoModel, and recallType goes to a
 * String? adapter. fromJson records which keys it saw and sets only those on a new model. toJson
 * writes the three names in the options order, which differs from the property order in
 * RecallListModel.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecallListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecallListModel>() {
    /**
     * Here appInfoForPreload is index 0 and appInfoForUpdater is index 1, the reverse of their
     * declaration order in RecallListModel. The branches in fromJson follow this list rather than
     * the class, so changing only one of the two would swap the nested objects.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appInfoForPreload",
            "appInfoForUpdater", "recallType")

    private val preloadAppInfoModelAdapter: JsonAdapter<PreloadAppInfoModel?> = moshi.adapter(PreloadAppInfoModel::class.java,
            emptySet(), "appInfoForPreload")

    private val appInfoModelAdapter: JsonAdapter<AppInfoModel?> = moshi.adapter(AppInfoModel::class.java,
            emptySet(), "appInfoForUpdater")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "recallType")

    override fun fromJson(reader: JsonReader): RecallListModel {
        var appInfoForPreload: PreloadAppInfoModel? = null
        var appInfoForUpdater: AppInfoModel? = null
        var recallType: String? = null
        var appInfoForPreloadSet = false
        var appInfoForUpdaterSet = false
        var recallTypeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appInfoForPreload = preloadAppInfoModelAdapter.fromJson(reader)
                    appInfoForPreloadSet = true
                }
                1 -> {
                    appInfoForUpdater = appInfoModelAdapter.fromJson(reader)
                    appInfoForUpdaterSet = true
                }
                2 -> {
                    recallType = stringAdapter.fromJson(reader)
                    recallTypeSet = true
                }
                -1 -> {
                    // Unrecognised keys are consumed along with their values and otherwise
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because of the seen-flags, a payload holding only recallType leaves both nested objects
        // at their initial null; a key present with a null value also yields null.
        return RecallListModel().apply {
            if (appInfoForPreloadSet) {
                this.appInfoForPreload = appInfoForPreload
            }
            if (appInfoForUpdaterSet) {
                this.appInfoForUpdater = appInfoForUpdater
            }
            if (recallTypeSet) {
                this.recallType = recallType
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecallListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appInfoForPreload")
        preloadAppInfoModelAdapter.toJson(writer, value_.appInfoForPreload)
        writer.name("appInfoForUpdater")
        appInfoModelAdapter.toJson(writer, value_.appInfoForUpdater)
        writer.name("recallType")
        stringAdapter.toJson(writer, value_.recallType)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 = 21 + 15 + 1 characters, the exact string length.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("RecallListModel").append(')')
        }
    }
}
