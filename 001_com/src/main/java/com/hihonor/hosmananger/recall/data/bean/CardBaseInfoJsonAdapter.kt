/*
 * Converts CardBaseInfo to and from a JSON object of seven string fields, all read and written
 * through one shared nullable string adapter. Reading matches each key against a fixed option
 * list, fills local variables by index, skips unknown keys and then builds the object. Writing
 * emits the same seven keys in the same order. The option order, the index branches in fromJson
 * and the key names written in toJson must stay in step when a field is added or renamed.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class CardBaseInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardBaseInfo>() {
    /**
     * selectName returns indices 0 to 6 in this order. The keys "cardUId" and "serviceUId" map
     * onto the properties cardUid and serviceUid.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cardId",
            "cardSize",
            "cardUId",
            "pState",
            "serviceId",
            "previewType",
            "serviceUId",
        )

    /**
     * One adapter serves all seven keys because every field is a nullable String. "cardId" is only
     * the field name given with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "cardId",
        )

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("CardBaseInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): CardBaseInfo {
        reader.beginObject()
        // Every field starts as null, so a key missing from the input comes back as null in the
        // result. If a key appears twice, the later value overwrites the earlier one.
        var cardId: String? = null
        var cardSize: String? = null
        var cardUId: String? = null
        var pState: String? = null
        var serviceId: String? = null
        var previewType: String? = null
        var serviceUId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both its name and its value are consumed so the reader
                    // is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cardId = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    cardSize = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    cardUId = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    pState = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    serviceId = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    previewType = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    serviceUId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CardBaseInfo(
            cardId = cardId,
            cardSize = cardSize,
            cardUid = cardUId,
            pState = pState,
            serviceId = serviceId,
            previewType = previewType,
            serviceUid = serviceUId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CardBaseInfo?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardId")
        nullableStringAdapter.toJson(
            writer,
            value_.cardId,
        )
        writer.name("cardSize")
        nullableStringAdapter.toJson(
            writer,
            value_.cardSize,
        )
        writer.name("cardUId")
        nullableStringAdapter.toJson(
            writer,
            value_.cardUid,
        )
        writer.name("pState")
        nullableStringAdapter.toJson(
            writer,
            value_.pState,
        )
        writer.name("serviceId")
        nullableStringAdapter.toJson(
            writer,
            value_.serviceId,
        )
        writer.name("previewType")
        nullableStringAdapter.toJson(
            writer,
            value_.previewType,
        )
        writer.name("serviceUId")
        nullableStringAdapter.toJson(
            writer,
            value_.serviceUid,
        )
        writer.endObject()
    }
}
