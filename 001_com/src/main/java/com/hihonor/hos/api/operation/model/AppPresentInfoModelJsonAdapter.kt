/*
 * Reads and writes AppPresentInfoModel as a JSON object with the single key "appName". The key is
 * matched by index through the options table, and its value is read with a String adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppPresentInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppPresentInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appName")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appName")

    /**
     * The flag keeps an explicit "appName": null apart from a missing key. The first sets the
     * property to null, while the second keeps what AppPresentInfoModel() starts with. Other keys
     * are skipped whole, so {"appName":"abc","x":[1,2]} gives appName "abc".
     */
    override fun fromJson(reader: JsonReader): AppPresentInfoModel {
        var appName: String? = null
        var appNameSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appName = stringAdapter.fromJson(reader)
                    appNameSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppPresentInfoModel().apply {
            this.appName = if (appNameSet == 1) appName else this.appName
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppPresentInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)

        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact result length: 21 + 19 + 1 characters.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("AppPresentInfoModel").append(')')
        }
    }
}
