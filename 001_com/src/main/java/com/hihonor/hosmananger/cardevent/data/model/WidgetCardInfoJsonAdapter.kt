/*
 * Converts WidgetCardInfo to and from a JSON object with keys pkgName, fingerPrint and className.
 * One nullable String adapter serves all three fields. All fields are nullable and have no
 * defaults, so fromJson needs no mask and no reflective constructor: it always calls the plain
 * constructor.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.JsonWriter as JsonStreamWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [WidgetCardInfo].
 */
class WidgetCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetCardInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pkgName", "fingerPrint", "className")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "widgetPkgName",
        )

    /**
     * Missing keys stay null, and JSON nulls are accepted as they are. If a key appears twice, the
     * last value wins.
     */
    override fun fromJson(reader: JsonReader): WidgetCardInfo {
        var widgetPkgName: String? = null
        var appFingerPrint: String? = null
        var widgetClassName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetPkgName = nullableStringAdapter.fromJson(reader)
                1 -> appFingerPrint = nullableStringAdapter.fromJson(reader)
                2 -> widgetClassName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WidgetCardInfo(
            widgetPkgName = widgetPkgName,
            appFingerPrint = appFingerPrint,
            widgetClassName = widgetClassName,
        )
    }

    override fun toJson(
        writer: JsonStreamWriter,
        info: WidgetCardInfo?,
    ) {
        // Only a null top-level object is rejected. Null fields inside it are passed to the
        // nullable adapter.
        if (info == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("pkgName")
        nullableStringAdapter.toJson(writer, info.widgetPkgName)
        writer.name("fingerPrint")
        nullableStringAdapter.toJson(writer, info.appFingerPrint)
        writer.name("className")
        nullableStringAdapter.toJson(writer, info.widgetClassName)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the name and ')'.
     */
    override fun toString(): String =
        StringBuilder(36)
            .apply {
                append("GeneratedJsonAdapter(")
                append("WidgetCardInfo")
                append(')')
            }.toString()
}
