/*
 * Converts PresentInfoX to and from a JSON object of six string keys. fromJson sets every field to
 * null, then consumes name/value pairs until the object ends. Each name is resolved to its
 * position in options, and a single nullable string adapter reads the value. Unknown keys are
 * discarded together with their values, and keys never seen stay null. toJson refuses a null
 * object, then writes the six keys in the same order as options.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "UNCHECKED_CAST", "HasPlatformType", "DEPRECATION")
class PresentInfoXJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PresentInfoX>() {
    /**
     * The position in this list is the index selectName returns: brandName 0, brief 1,
     * cornerMarkLargeUrl 2, iconUrl 3, serviceName 4, dynamicIconUrl 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brandName",
        "brief",
        "cornerMarkLargeUrl",
        "iconUrl",
        "serviceName",
        "dynamicIconUrl",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "brandName",
    )

    override fun fromJson(reader: JsonReader): PresentInfoX {
        reader.beginObject()
        var brandName: String? = null
        var brief: String? = null
        var cornerMarkLargeUrl: String? = null
        var iconUrl: String? = null
        var serviceName: String? = null
        var dynamicIconUrl: String? = null
        // Each pass consumes one name and its value. For example, {"iconUrl":"a","x":1} sets
        // iconUrl through index 3 and skips x through -1.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0b0000000000000000 -> brandName = nullableStringAdapter.fromJson(reader)
                0b0000000000000001 -> brief = nullableStringAdapter.fromJson(reader)
                0b0000000000000010 -> cornerMarkLargeUrl = nullableStringAdapter.fromJson(reader)
                0b0000000000000011 -> iconUrl = nullableStringAdapter.fromJson(reader)
                0b0000000000000100 -> serviceName = nullableStringAdapter.fromJson(reader)
                // Index 5, written in binary as 101, is dynamicIconUrl, the last entry in options.
                0b0000000000000101 -> dynamicIconUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PresentInfoX(
            brandName,
            brief,
            cornerMarkLargeUrl,
            iconUrl,
            serviceName,
            dynamicIconUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PresentInfoX?) {
        // A null object cannot be written directly; the caller must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.apply {
            beginObject()
            // Keys are written in options order, and whether a null field's key appears in the
            // output depends on the writer's serializeNulls setting.
            name("brandName")
            nullableStringAdapter.toJson(writer, value_.brandName)
            name("brief")
            nullableStringAdapter.toJson(writer, value_.brief)
            name("cornerMarkLargeUrl")
            nullableStringAdapter.toJson(writer, value_.cornerMarkLargeUrl)
            name("iconUrl")
            nullableStringAdapter.toJson(writer, value_.iconUrl)
            name("serviceName")
            nullableStringAdapter.toJson(writer, value_.serviceName)
            name("dynamicIconUrl")
            nullableStringAdapter.toJson(writer, value_.dynamicIconUrl)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("PresentInfoX").append(')')
        }
}
