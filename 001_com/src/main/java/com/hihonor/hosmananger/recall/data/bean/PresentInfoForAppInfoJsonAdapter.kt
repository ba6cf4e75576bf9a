/*
 * Converts PresentInfoForAppInfo to and from a single JSON object with Moshi. fromJson walks the
 * object's names, matches each against options by index, and reads the one known value through a
 * shared nullable string adapter. toJson writes that same key back. Both methods open and close
 * exactly one object, so the reader or writer must be positioned at an object's start.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "UNCHECKED_CAST", "HasPlatformType", "DEPRECATION")
class PresentInfoForAppInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PresentInfoForAppInfo>() {
    /**
     * selectName returns index 0 for appName and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appName",
    )

    override fun fromJson(reader: JsonReader): PresentInfoForAppInfo {
        reader.beginObject()
        var appName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the unknown name and its value keeps the reader aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0b0000000000000000 -> appName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PresentInfoForAppInfo(
            appName,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PresentInfoForAppInfo?) {
        // A null value is refused here, and wrapping the adapter with nullSafe() is the way to
        // write null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.apply {
            beginObject()
            name("appName")
            nullableStringAdapter.toJson(writer, value_.appName)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("PresentInfoForAppInfo").append(')')
        }
}
