/*
 * Converts H5ParamLinkModel to and from a JSON object with the keys appName and deepLink, and one
 * Moshi String adapter reads and writes both values. fromJson accepts the keys in any order and
 * skips unknown ones. It sets a field on a freshly built model only when that field's key
 * appeared. toJson writes both keys, always in the same order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * MoshiAdapter h5ParamLink
 *
 */
public class H5ParamLinkModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<H5ParamLinkModel>() {
    /**
     * selectName returns a key's position in this list, so appName is 0 and deepLink is 1, which
     * matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appName",
        "deepLink")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "appName")

    override fun fromJson(reader: JsonReader): H5ParamLinkModel {
        var appName: String? = null
        var deepLink: String? = null
        var appName_set = false
        var deepLink_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {appName = stringAdapter.fromJson(reader)
                    appName_set = true}
                1 -> {deepLink = stringAdapter.fromJson(reader)
                    deepLink_set = true}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = H5ParamLinkModel()
        // An absent key leaves the value the constructor set. A key seen more than once keeps its
        // last value, because each occurrence reassigns the local.
        result.appName = if (appName_set) appName else result.appName
        result.deepLink = if (deepLink_set) deepLink else result.deepLink
        return result
    }

    override fun toJson(writer: JsonWriter, value: H5ParamLinkModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("deepLink")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("H5ParamLinkModel")
        append(')')
    }
}
