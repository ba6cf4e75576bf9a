/*
 * Converts BannerInfo to and from JSON with Moshi. The base and extra objects are nested by
 * handing each to its own adapter obtained from Moshi. Reading tolerates absent, repeated or
 * unknown keys. Writing names both keys in a fixed order and refuses a null BannerInfo.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerInfo>() {
    /**
     * Index 0 maps to bannerBaseInfo and index 1 to bannerExtInfo in the when block of fromJson.
     * Reordering one without the other swaps the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerBaseInfo",
        "bannerExtInfo")

    private val nullableBannerBaseInfoAdapter: JsonAdapter<BannerBaseInfo?> =
        moshi.adapter(BannerBaseInfo::class.java, emptySet(), "bannerBaseInfo")

    private val nullableBannerExtInfoAdapter: JsonAdapter<BannerExtInfo?> =
        moshi.adapter(BannerExtInfo::class.java, emptySet(), "bannerExtInfo")

    override fun fromJson(reader: JsonReader): BannerInfo {
        reader.beginObject()
        var bannerBaseInfo: BannerBaseInfo? = null
        var bannerExtInfo: BannerExtInfo? = null
        while (reader.hasNext()) {
            // An unmatched key yields -1, and both its name and its value are skipped, so nothing
            // is left half-read before the next hasNext check.
            val _name = reader.selectName(options)
            when (_name) {
                0 -> bannerBaseInfo = nullableBannerBaseInfoAdapter.fromJson(reader)
                1 -> bannerExtInfo = nullableBannerExtInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerInfo(
            bannerBaseInfo = bannerBaseInfo,
            bannerExtInfo = bannerExtInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerBaseInfo")
        nullableBannerBaseInfoAdapter.toJson(writer, value.bannerBaseInfo)
        writer.name("bannerExtInfo")
        nullableBannerExtInfoAdapter.toJson(writer, value.bannerExtInfo)
        writer.endObject()
    }

    /**
     * The capacity of 32 equals the length of the text built.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BannerInfo").append(')')
    }
}
