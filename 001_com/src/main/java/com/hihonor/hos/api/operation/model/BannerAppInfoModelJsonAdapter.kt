/*
 * Converts BannerAppInfoModel to and from a JSON object with three string keys. fromJson matches
 * the keys by index, and toJson writes them back in the same alphabetical order. One shared String
 * adapter reads and writes every value.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerAppInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerAppInfoModel>() {
    /**
     * The index order is appId 0, appName 1, pkgName 2, and it must match the when branches below.
     * The model declares its properties in a different order, so the JSON key order follows this
     * list, not the class.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appId", "appName", "pkgName")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appId")

    override fun fromJson(reader: JsonReader): BannerAppInfoModel {
        var appId: String? = null
        var appName: String? = null
        var pkgName: String? = null
        var appIdSet = 0
        var appNameSet = 0
        var pkgNameSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appId = stringAdapter.fromJson(reader)
                    appIdSet = 1
                }
                1 -> {
                    appName = stringAdapter.fromJson(reader)
                    appNameSet = 1
                }
                2 -> {
                    pkgName = stringAdapter.fromJson(reader)
                    pkgNameSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only keys seen in the input overwrite the new instance. An absent key keeps its initial
        // value, while a JSON null sets the property to null, and a duplicated key leaves the last
        // value read.
        return BannerAppInfoModel().apply {
            this.appId = if (appIdSet == 1) appId else this.appId
            this.appName = if (appNameSet == 1) appName else this.appName
            this.pkgName = if (pkgNameSet == 1) pkgName else this.pkgName
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerAppInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)

        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)

        writer.name("pkgName")
        stringAdapter.toJson(writer, value_.pkgName)

        writer.endObject()
    }

    override fun toString(): String {
        // 40 = 21 + 18 + 1, the exact output length.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("BannerAppInfoModel").append(')')
        }
    }
}
