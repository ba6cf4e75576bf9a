/*
 * Reads and writes PresentInfo as a flat JSON object with five string keys. fromJson starts every
 * field at null and loops while names remain. It maps each recognized name to its index in options
 * and reads the value with one shared nullable string adapter. Unmatched names and their values
 * are skipped. toJson emits all five keys in a fixed order, passing null fields to the string
 * adapter as they are.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "UNCHECKED_CAST", "HasPlatformType", "DEPRECATION")
class PresentInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PresentInfo>() {
    /**
     * The order here fixes the indices the when branches test: brandName is 0, brief 1, cardName
     * 2, previewImg 3 and serviceName 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brandName", "brief", "cardName", "previewImg", "serviceName")
    /**
     * All five fields are String?, so this one adapter serves them all, although the field name
     * passed in is brandName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "brandName",
    )

    override fun fromJson(reader: JsonReader): PresentInfo {
        reader.beginObject()
        // A key absent from the JSON leaves its field null. If a key appears twice, the value read
        // last wins.
        var brandName: String? = null
        var brief: String? = null
        var cardName: String? = null
        var previewImg: String? = null
        var serviceName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0b0000000000000000 -> brandName = nullableStringAdapter.fromJson(reader)
                0b0000000000000001 -> brief = nullableStringAdapter.fromJson(reader)
                0b0000000000000010 -> cardName = nullableStringAdapter.fromJson(reader)
                0b0000000000000011 -> previewImg = nullableStringAdapter.fromJson(reader)
                0b0000000000000100 -> serviceName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PresentInfo(
            brandName,
            brief,
            cardName,
            previewImg,
            serviceName,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PresentInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.apply {
            beginObject()
            name("brandName")
            nullableStringAdapter.toJson(writer, value_.brandName)
            name("brief")
            nullableStringAdapter.toJson(writer, value_.brief)
            name("cardName")
            nullableStringAdapter.toJson(writer, value_.cardName)
            name("previewImg")
            nullableStringAdapter.toJson(writer, value_.previewImg)
            name("serviceName")
            nullableStringAdapter.toJson(writer, value_.serviceName)
            endObject()
        }
    }

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("PresentInfo").append(')')
        }
}
