/*
 * Maps DpRelativeCardInfoModel to and from JSON by handing cardBaseInfo and cardParam to their own
 * Moshi adapters. Reading collects the two values with presence flags and applies them to a new
 * model after the object ends. Writing emits both keys in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DpRelativeCardInfoModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<DpRelativeCardInfoModel>() {
    /**
     * cardBaseInfo matches index 0 and cardParam index 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardBaseInfo", "cardParam")

    private val cardBaseInfoAdapter: JsonAdapter<CardBaseInfoModel?> =
            moshi.adapter(CardBaseInfoModel::class.java, emptySet(), "cardBaseInfo")
    private val cardParamAdapter: JsonAdapter<CardParamModel?> =
            moshi.adapter(CardParamModel::class.java, emptySet(), "cardParam")

    /**
     * 45 is the 21-character prefix, plus the 23-character class name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DpRelativeCardInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DpRelativeCardInfoModel {
        var cardBaseInfo: CardBaseInfoModel? = null
        var cardBaseInfoSet = false
        var cardParam: CardParamModel? = null
        var cardParamSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // With {"cardParam":{},"cardBaseInfo":null}, the loop handles cardParam first through
            // index 1. It then sets cardBaseInfo to null with its flag true.
            when (reader.selectName(this.options)) {
                0 -> {
                    cardBaseInfo = this.cardBaseInfoAdapter.fromJson(reader)
                    cardBaseInfoSet = true
                }
                1 -> {
                    cardParam = this.cardParamAdapter.fromJson(reader)
                    cardParamSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the model's default values
        val result = DpRelativeCardInfoModel()
        // The order of these assignments does not depend on the order the keys arrived in.
        result.cardBaseInfo = if (cardBaseInfoSet) cardBaseInfo else result.cardBaseInfo
        result.cardParam = if (cardParamSet) cardParam else result.cardParam
        return result
    }

    override fun toJson(writer: JsonWriter, value: DpRelativeCardInfoModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cardBaseInfo")
        this.cardBaseInfoAdapter.toJson(writer, value.cardBaseInfo)
        writer.name("cardParam")
        this.cardParamAdapter.toJson(writer, value.cardParam)
        writer.endObject()
    }
}
