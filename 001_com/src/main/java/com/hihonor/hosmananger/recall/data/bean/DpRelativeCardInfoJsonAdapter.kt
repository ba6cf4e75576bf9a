/*
 * Reads and writes DpRelativeCardInfo as a JSON object, handing each nested value to the adapter
 * that Moshi supplies for CardBaseInfo or CardParam. An absent key and a JSON null both leave the
 * property null, so the constructor is called directly and no defaults mask is kept. toJson always
 * writes both keys in options order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class DpRelativeCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DpRelativeCardInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardBaseInfo", "cardParam")

    /**
     * Resolved once, when this adapter is built; nested objects are parsed by whatever adapter the
     * Moshi instance provides for CardBaseInfo, and any error it raises passes straight out of
     * fromJson.
     */
    private val nullableCardBaseInfoAdapter: JsonAdapter<CardBaseInfo?> =
            moshi.adapter(CardBaseInfo::class.java, emptySet(), "cardBaseInfo")

    private val nullableCardParamAdapter: JsonAdapter<CardParam?> =
            moshi.adapter(CardParam::class.java, emptySet(), "cardParam")

    /**
     * The capacity of 40 equals the length of "GeneratedJsonAdapter(DpRelativeCardInfo)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DpRelativeCardInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DpRelativeCardInfo {
        var cardBaseInfo: CardBaseInfo? = null
        var cardParam: CardParam? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardBaseInfo = nullableCardBaseInfoAdapter.fromJson(reader)
                1 -> cardParam = nullableCardParamAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their whole values, including nested
                    // objects; a repeated key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DpRelativeCardInfo(
                cardBaseInfo = cardBaseInfo,
                cardParam = cardParam
        )
    }

    override fun toJson(writer: JsonWriter, value: DpRelativeCardInfo?) {
        // A null value throws; wrap this adapter with nullSafe() to allow JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardBaseInfo")
        nullableCardBaseInfoAdapter.toJson(writer, value.cardBaseInfo)
        writer.name("cardParam")
        nullableCardParamAdapter.toJson(writer, value.cardParam)
        writer.endObject()
    }
}
