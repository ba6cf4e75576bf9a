/*
 * Reads and writes PreloadAppInfoModel as a JSON object with two string keys, appPkgName and
 * landingPageUrl, using one String? adapter for both. fromJson tracks which keys appeared and
 * assigns only those onto a new model. toJson always emits both names in that order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PreloadAppInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreloadAppInfoModel>() {
    /**
     * selectName returns 0 for appPkgName and 1 for landingPageUrl, which matches the branches in
     * fromJson; -1 marks any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appPkgName", "landingPageUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "appPkgName")

    override fun fromJson(reader: JsonReader): PreloadAppInfoModel {
        var appPkgName: String? = null
        var landingPageUrl: String? = null
        var appPkgNameSet = false
        var landingPageUrlSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appPkgName = stringAdapter.fromJson(reader)
                    appPkgNameSet = true
                }
                1 -> {
                    landingPageUrl = stringAdapter.fromJson(reader)
                    landingPageUrlSet = true
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra fields in the
                    // payload are ignored rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because both properties start null, an absent key and an explicit JSON null both end up
        // as null here.
        return PreloadAppInfoModel().apply {
            if (appPkgNameSet) {
                this.appPkgName = appPkgName
            }
            if (landingPageUrlSet) {
                this.landingPageUrl = landingPageUrl
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreloadAppInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appPkgName")
        stringAdapter.toJson(writer, value_.appPkgName)
        writer.name("landingPageUrl")
        stringAdapter.toJson(writer, value_.landingPageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 matches the output length: 21 + 19 + 1 characters.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("PreloadAppInfoModel").append(')')
        }
    }
}
