/*
 * Reads and writes CardInfo as a JSON object with three nested parts, handing each part to the
 * adapter Moshi supplies for its type. fromJson walks the keys, dispatches each by option index to
 * the matching nested adapter, discards unknown keys and assembles the result. toJson writes the
 * three keys in a fixed order. The nested adapters are looked up once, at construction, so the
 * Moshi instance must be able to supply adapters for CardBaseInfo, CardParam and PresentInfo when
 * this adapter is created.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class CardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cardBaseInfo",
            "cardParam",
            "presentInfo",
        )

    private val nullableCardBaseInfoAdapter: JsonAdapter<CardBaseInfo?> =
        moshi.adapter(
            CardBaseInfo::class.java,
            emptySet(),
            "cardBaseInfo",
        )

    private val nullableCardParamAdapter: JsonAdapter<CardParam?> =
        moshi.adapter(
            CardParam::class.java,
            emptySet(),
            "cardParam",
        )

    private val nullablePresentInfoAdapter: JsonAdapter<PresentInfo?> =
        moshi.adapter(
            PresentInfo::class.java,
            emptySet(),
            "presentInfo",
        )

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("CardInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): CardInfo {
        reader.beginObject()
        // Any part whose key is absent from the input stays null in the returned CardInfo. For
        // example, {"cardParam":{}} yields a null cardBaseInfo and a null presentInfo.
        var cardBaseInfo: CardBaseInfo? = null
        var cardParam: CardParam? = null
        var presentInfo: PresentInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cardBaseInfo = nullableCardBaseInfoAdapter.fromJson(reader)
                }

                1 -> {
                    cardParam = nullableCardParamAdapter.fromJson(reader)
                }

                2 -> {
                    presentInfo = nullablePresentInfoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CardInfo(
            cardBaseInfo = cardBaseInfo,
            cardParam = cardParam,
            presentInfo = presentInfo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CardInfo?,
    ) {
        // Only a null top-level value is rejected here. Null nested parts below are passed to
        // their own adapters as they are.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardBaseInfo")
        nullableCardBaseInfoAdapter.toJson(
            writer,
            value_.cardBaseInfo,
        )
        writer.name("cardParam")
        nullableCardParamAdapter.toJson(
            writer,
            value_.cardParam,
        )
        writer.name("presentInfo")
        nullablePresentInfoAdapter.toJson(
            writer,
            value_.presentInfo,
        )
        writer.endObject()
    }
}
