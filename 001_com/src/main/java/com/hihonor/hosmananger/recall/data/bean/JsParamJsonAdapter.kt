/*
 * Reads and writes JsParam as a JSON object whose five values are all optional strings, all going
 * through one shared nullable String adapter from Moshi. fromJson collects each known name into a
 * local and builds the object at the end; toJson writes the five names back in a fixed order, so
 * output order does not depend on input order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JsParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsParam>() {
    /**
     * Positions here give the numbers in the when below: minPlatformVersion is 0 through preload
     * at 4, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minPlatformVersion",
            "showPackageName", "showUrl", "versionCode", "preload")
    /**
     * One adapter serves all five fields, since each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "minPlatformVersion")

    /**
     * 29 is the exact length of the built text: 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("JsParam").append(')')
    }

    override fun fromJson(reader: JsonReader): JsParam {
        var minPlatformVersion: String? = null
        var showPackageName: String? = null
        var showUrl: String? = null
        var versionCode: String? = null
        var preload: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    minPlatformVersion = nullableStringAdapter.fromJson(reader)
                1 ->
                    showPackageName = nullableStringAdapter.fromJson(reader)
                2 ->
                    showUrl = nullableStringAdapter.fromJson(reader)
                3 ->
                    versionCode = nullableStringAdapter.fromJson(reader)

                4 ->
                    preload = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects included, so reading
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields never seen stay null; with a repeated name the last value is kept.
        return JsParam(
            minPlatformVersion = minPlatformVersion,
            showPackageName = showPackageName,
            showUrl = showUrl,
            versionCode = versionCode,
            preload = preload
        )
    }

    override fun toJson(writer: JsonWriter, value: JsParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("minPlatformVersion")
        nullableStringAdapter.toJson(writer, value.minPlatformVersion)
        writer.name("showPackageName")
        nullableStringAdapter.toJson(writer, value.showPackageName)
        writer.name("showUrl")
        nullableStringAdapter.toJson(writer, value.showUrl)
        writer.name("versionCode")
        nullableStringAdapter.toJson(writer, value.versionCode)

        writer.name("preload")
        nullableStringAdapter.toJson(writer, value.preload)

        writer.endObject()
    }
}
