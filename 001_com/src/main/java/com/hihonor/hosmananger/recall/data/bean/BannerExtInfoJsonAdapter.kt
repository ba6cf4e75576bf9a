/*
 * Converts BannerExtInfo to and from a JSON object with Moshi. Each of the two keys hands its
 * whole nested value to a type-specific adapter, which consumes that value itself. Any other key
 * is skipped. Writing names both keys in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerExtInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerExtInfo>() {
    /**
     * The order here fixes the indices matched in fromJson: "dpRelativeCardInfo" is 0 and
     * "adExtInfo" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dpRelativeCardInfo",
        "adExtInfo")

    /**
     * The nested adapters are looked up through Moshi once, at construction, and reused for every
     * read and write.
     */
    private val nullableDpRelativeCardInfoAdapter: JsonAdapter<DpRelativeCardInfo?> =
        moshi.adapter(DpRelativeCardInfo::class.java, emptySet(), "dpRelativeCardInfo")

    private val nullableAdExtInfoAdapter: JsonAdapter<AdExtInfo?> =
        moshi.adapter(AdExtInfo::class.java, emptySet(), "adExtInfo")

    override fun fromJson(reader: JsonReader): BannerExtInfo {
        reader.beginObject()
        var dpRelativeCardInfo: DpRelativeCardInfo? = null
        var adExtInfo: AdExtInfo? = null
        while (reader.hasNext()) {
            // A key that is not in the table returns -1, so its name and value are skipped; a
            // later duplicate key overwrites the earlier value.
            val _name = reader.selectName(options)
            when (_name) {
                0 -> dpRelativeCardInfo = nullableDpRelativeCardInfoAdapter.fromJson(reader)
                1 -> adExtInfo = nullableAdExtInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerExtInfo(
            dpRelativeCardInfo = dpRelativeCardInfo,
            adExtInfo = adExtInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerExtInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dpRelativeCardInfo")
        nullableDpRelativeCardInfoAdapter.toJson(writer, value.dpRelativeCardInfo)
        writer.name("adExtInfo")
        nullableAdExtInfoAdapter.toJson(writer, value.adExtInfo)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BannerExtInfo").append(')')
    }
}
