/*
 * Reads and writes BannerInfoModel as a JSON object with two keys, bannerBaseInfo and
 * bannerExtInfo, handing each nested value to an adapter taken from Moshi at construction.
 * fromJson accepts the keys in any order, discards unknown ones, then fills a fresh model. toJson
 * always writes both keys, base info first.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerInfoModel>() {
    /**
     * Index 0 is bannerBaseInfo and 1 is bannerExtInfo; the when in fromJson switches on these
     * indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bannerBaseInfo", "bannerExtInfo")

    private val bannerBaseInfoAdapter: JsonAdapter<BannerBaseInfoModel?> =
        moshi.adapter(BannerBaseInfoModel::class.java, emptySet(), "bannerBaseInfo")
    private val bannerExtInfoAdapter: JsonAdapter<BannerExtInfoModel?> =
        moshi.adapter(BannerExtInfoModel::class.java, emptySet(), "bannerExtInfo")


    override fun fromJson(reader: JsonReader): BannerInfoModel {
        var bannerBaseInfo: BannerBaseInfoModel? = null
        var bannerBaseInfoSet = false

        var bannerExtInfo: BannerExtInfoModel? = null
        var bannerExtInfoSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bannerBaseInfo = bannerBaseInfoAdapter.fromJson(reader)
                    bannerBaseInfoSet = true
                }

                1 -> {
                    bannerExtInfo = bannerExtInfoAdapter.fromJson(reader)
                    bannerExtInfoSet = true
                }
            }
        }
        reader.endObject()
        // Both properties default to null, so a missing key and an explicit JSON null give the
        // same result here.
        return BannerInfoModel().apply {
            this.bannerBaseInfo = if (bannerBaseInfoSet) bannerBaseInfo else this.bannerBaseInfo
            this.bannerExtInfo = if (bannerExtInfoSet) bannerExtInfo else this.bannerExtInfo
        }
    }


    override fun toJson(writer: JsonWriter, value: BannerInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerBaseInfo")
        bannerBaseInfoAdapter.toJson(writer, value.bannerBaseInfo)

        writer.name("bannerExtInfo")
        bannerExtInfoAdapter.toJson(writer, value.bannerExtInfo)

        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerInfoModel)"
    }
}
