/*
 * Converts BannerBaseInfoModel to and from a JSON object of eight string keys. fromJson reads
 * members in whatever order they arrive and maps each key to an index through the options table.
 * It stores each value, marks it as seen, and then builds the model from the seen values only.
 * toJson always writes the eight keys in alphabetical order. A single String adapter handles every
 * value in both directions.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerBaseInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerBaseInfoModel>() {
    /**
     * Positions 0 through 7 here are the branch numbers in fromJson; for example, "coverPicUrl" is
     * 5 and "type" is 7. A new key must be added here and given its own branch, otherwise
     * selectName returns -1 and its value is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerName", "bannerSize", "brand", "brief", "coverPicUnfoldUrl", "coverPicUrl", "target", "type")

    /**
     * Shared by all eight keys; the "bannerName" argument only labels lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bannerName")

    /**
     * Unknown keys are skipped whole, so {"type":"x","extra":{"a":1}} yields type "x" and leaves
     * the other seven properties at their initial values. A present key with JSON null does set
     * its property to null, which is why each value has its own flag.
     */
    override fun fromJson(reader: JsonReader): BannerBaseInfoModel {
        var bannerName: String? = null
        var bannerSize: String? = null
        var brand: String? = null
        var brief: String? = null
        var coverPicUnfoldUrl: String? = null
        var coverPicUrl: String? = null
        var target: String? = null
        var type: String? = null
        var bannerNameSet = 0
        var bannerSizeSet = 0
        var brandSet = 0
        var briefSet = 0
        var coverPicUnfoldUrlSet = 0
        var coverPicUrlSet = 0
        var targetSet = 0
        var typeSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bannerName = stringAdapter.fromJson(reader)
                    bannerNameSet = 1
                }
                1 -> {
                    bannerSize = stringAdapter.fromJson(reader)
                    bannerSizeSet = 1
                }
                2 -> {
                    brand = stringAdapter.fromJson(reader)
                    brandSet = 1
                }
                3 -> {
                    brief = stringAdapter.fromJson(reader)
                    briefSet = 1
                }
                4 -> {
                    coverPicUnfoldUrl = stringAdapter.fromJson(reader)
                    coverPicUnfoldUrlSet = 1
                }
                5 -> {
                    coverPicUrl = stringAdapter.fromJson(reader)
                    coverPicUrlSet = 1
                }
                6 -> {
                    target = stringAdapter.fromJson(reader)
                    targetSet = 1
                }
                7 -> {
                    type = stringAdapter.fromJson(reader)
                    typeSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs after the loop to consume the closing brace, leaving an enclosing reader positioned
        // at the next token.
        reader.endObject()
        return BannerBaseInfoModel().apply {
            this.bannerName = if (bannerNameSet == 1) bannerName else this.bannerName
            this.bannerSize = if (bannerSizeSet == 1) bannerSize else this.bannerSize
            this.brand = if (brandSet == 1) brand else this.brand
            this.brief = if (briefSet == 1) brief else this.brief
            this.coverPicUnfoldUrl = if (coverPicUnfoldUrlSet == 1) coverPicUnfoldUrl else this.coverPicUnfoldUrl
            this.coverPicUrl = if (coverPicUrlSet == 1) coverPicUrl else this.coverPicUrl
            this.target = if (targetSet == 1) target else this.target
            this.type = if (typeSet == 1) type else this.type
        }
    }

    /**
     * Every property is passed on even when null. With a writer whose serializeNulls is off, those
     * keys are left out of the output entirely.
     */
    override fun toJson(writer: JsonWriter, value_: BannerBaseInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerName")
        stringAdapter.toJson(writer, value_.bannerName)

        writer.name("bannerSize")
        stringAdapter.toJson(writer, value_.bannerSize)

        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)

        writer.name("brief")
        stringAdapter.toJson(writer, value_.brief)

        writer.name("coverPicUnfoldUrl")
        stringAdapter.toJson(writer, value_.coverPicUnfoldUrl)

        writer.name("coverPicUrl")
        stringAdapter.toJson(writer, value_.coverPicUrl)

        writer.name("target")
        stringAdapter.toJson(writer, value_.target)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 + 19 + 1 characters, the exact result length.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("BannerBaseInfoModel").append(')')
        }
    }
}
