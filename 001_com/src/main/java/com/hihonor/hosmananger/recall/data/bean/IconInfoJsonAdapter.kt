/*
 * Turns IconInfo to and from JSON objects by hand, passing each of the two fields to a nested
 * adapter got from Moshi at construction. Reading walks the object's names, fills the matching
 * local and skips the rest; writing emits both names in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IconInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IconInfo>() {
    /**
     * The order here sets what selectName returns below: 0 for iconBaseInfo, 1 for presentInfo, -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconBaseInfo", "presentInfo")
    private val nullableIconBaseInfoAdapter: JsonAdapter<IconBaseInfo?> =
        moshi.adapter(IconBaseInfo::class.java, emptySet(), "iconBaseInfo")
    private val nullablePresentInfoXAdapter: JsonAdapter<PresentInfoX?> =
        moshi.adapter(PresentInfoX::class.java, emptySet(), "presentInfo")

    /**
     * The capacity of 30 is the exact length of the text built: 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("IconInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): IconInfo {
        var iconBaseInfo: IconBaseInfo? = null
        var presentInfo: PresentInfoX? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    iconBaseInfo = nullableIconBaseInfoAdapter.fromJson(reader)

                1 ->
                    presentInfo = nullablePresentInfoXAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its field null; if a key repeats, the last value read wins.
        return IconInfo(
            iconBaseInfo = iconBaseInfo,
            presentInfo = presentInfo,
        )
    }

    override fun toJson(writer: JsonWriter, value: IconInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("iconBaseInfo")
        nullableIconBaseInfoAdapter.toJson(writer, value.iconBaseInfo)
        writer.name("presentInfo")
        nullablePresentInfoXAdapter.toJson(writer, value.presentInfo)
        writer.endObject()
    }
}
