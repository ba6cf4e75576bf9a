/*
 * Converts MediaRuleInfo to and from JSON with Moshi. fromJson reads both keys through nullable
 * String and RuleInfo adapters and skips any other key. It then calls the constructor directly,
 * because neither property has a default, so an absent key or an explicit null both leave that
 * property null. toJson writes both keys in a fixed order.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.JsonWriter as JsonStreamWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class MediaRuleInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaRuleInfo>() {
    /**
     * selectName maps mediaPkgName to 0, ruleInfo to 1 and unknown keys to -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mediaPkgName", "ruleInfo")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mediaPkgName",
        )

    private val nullableRuleInfoAdapter: JsonAdapter<RuleInfo?> =
        moshi.adapter(
            RuleInfo::class.java,
            emptySet(),
            "ruleInfo",
        )

    override fun fromJson(reader: JsonReader): MediaRuleInfo =
        run {
            var mediaPkgName: String? = null
            var ruleInfo: RuleInfo? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Skipping the name and then the value keeps the reader on the next key.
                        reader.skipName()
                        reader.skipValue()
                        }

                    0 -> {
                        mediaPkgName = nullableStringAdapter.fromJson(reader)
                        }

                    1 -> {
                        // Errors raised while reading the nested RuleInfo, such as a missing
                        // required field, propagate and abort this read.
                        ruleInfo = nullableRuleInfoAdapter.fromJson(reader)
                        }
                    }
                }
            reader.endObject()
            MediaRuleInfo(
                mediaPkgName = mediaPkgName,
                ruleInfo = ruleInfo,
            )
        }

    override fun toJson(
        writer: JsonStreamWriter,
        value_: MediaRuleInfo?,
    ) {
        if (value_ ==
            null
        ) {
            // Throws instead of writing null; wrap with nullSafe() for nullable output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaPkgName")
        nullableStringAdapter.toJson(writer, value_.mediaPkgName)
        writer.name("ruleInfo")
        nullableRuleInfoAdapter.toJson(writer, value_.ruleInfo)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(35).apply {
            // 35 = 20 + 1 + 13 + 1, the exact label length.
            append("GeneratedJsonAdapter").append('(').append("MediaRuleInfo").
            append(')')
        }.toString()
}
