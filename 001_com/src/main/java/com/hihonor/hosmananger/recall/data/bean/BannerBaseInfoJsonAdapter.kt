/*
 * Converts BannerBaseInfo to and from a JSON object with Moshi. fromJson walks the object's keys
 * once and matches each against a fixed name table. Every matched value goes through one shared
 * string adapter. toJson writes the eight keys back in the same fixed order. Between calls, the
 * instance keeps only the table and adapter built in its constructor.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerBaseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerBaseInfo>() {
    /**
     * The position in this list is the index that selectName returns, so it must stay aligned with
     * the when branches in fromJson: "coverPicUrl" gives 0 and "brand" gives 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverPicUrl", "target",
        "coverPicUnfoldUrl", "bannerName", "brief", "type", "bannerSize", "brand")

    /**
     * One adapter serves all eight string properties; Moshi resolves it once, when this adapter is
     * built.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "coverPicUrl")

    override fun fromJson(reader: JsonReader): BannerBaseInfo {
        reader.beginObject()
        var coverPicUrl: String? = null
        var target: String? = null
        var coverPicUnfoldUrl: String? = null
        var bannerName: String? = null
        var brief: String? = null
        var type: String? = null
        var bannerSize: String? = null
        var brand: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value. A repeated key
            // overwrites the earlier value, and a missing key leaves its property null.
            val _name = reader.selectName(options)
            when (_name) {
                0 -> coverPicUrl = nullableStringAdapter.fromJson(reader)
                1 -> target = nullableStringAdapter.fromJson(reader)
                2 -> coverPicUnfoldUrl = nullableStringAdapter.fromJson(reader)
                3 -> bannerName = nullableStringAdapter.fromJson(reader)
                4 -> brief = nullableStringAdapter.fromJson(reader)
                5 -> type = nullableStringAdapter.fromJson(reader)
                6 -> bannerSize = nullableStringAdapter.fromJson(reader)
                7 -> brand = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerBaseInfo(
            coverPicUrl = coverPicUrl,
            target = target,
            coverPicUnfoldUrl = coverPicUnfoldUrl,
            bannerName = bannerName,
            brief = brief,
            type = type,
            bannerSize = bannerSize,
            brand = brand
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerBaseInfo?) {
        // A null BannerBaseInfo is rejected with an exception instead of being written out.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverPicUrl")
        nullableStringAdapter.toJson(writer, value.coverPicUrl)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)
        writer.name("coverPicUnfoldUrl")
        nullableStringAdapter.toJson(writer, value.coverPicUnfoldUrl)
        writer.name("bannerName")
        nullableStringAdapter.toJson(writer, value.bannerName)
        writer.name("brief")
        nullableStringAdapter.toJson(writer, value.brief)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("bannerSize")
        nullableStringAdapter.toJson(writer, value.bannerSize)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.endObject()
    }

    /**
     * The capacity of 36 equals the length of the text produced.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BannerBaseInfo").append(')')
    }
}
