/*
 * Reads and writes CardPresentInfoModel as a JSON object of five string fields, all handled by one
 * shared String adapter. fromJson matches keys against the options list and remembers which ones
 * appeared. After the closing brace it copies just those onto a new model, leaving the rest at
 * their null defaults. toJson writes all five keys in alphabetical order, however the input was
 * ordered.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CardPresentInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardPresentInfoModel>() {
    /**
     * Names are listed alphabetically and fromJson's branch numbers follow this order, so
     * brandName is 0 and serviceName is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandName", "brief",
            "cardName", "previewImg", "serviceName")

    /**
     * One adapter serves all five properties because they share the nullable String type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "brandName")

    /**
     * 42 is the exact length of the result: 21 for the prefix with its parenthesis, 20 for
     * CardPresentInfoModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CardPresentInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CardPresentInfoModel {
        var brandName: String? = null
        var brandNameSet = false
        var brief: String? = null
        var briefSet = false
        var cardName: String? = null
        var cardNameSet = false
        var previewImg: String? = null
        var previewImgSet = false
        var serviceName: String? = null
        var serviceNameSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Take {"brief":"x","extra":1}. selectName gives 1 for brief, which stores x and sets
            // briefSet to true. It then gives -1 for extra, whose name and value are skipped, and
            // the other four properties stay null.
            when (reader.selectName(this.options)) {
                0 -> {
                    brandName = this.stringAdapter.fromJson(reader)
                    brandNameSet = true
                }
                1 -> {
                    brief = this.stringAdapter.fromJson(reader)
                    briefSet = true
                }
                2 -> {
                    cardName = this.stringAdapter.fromJson(reader)
                    cardNameSet = true
                }
                3 -> {
                    previewImg = this.stringAdapter.fromJson(reader)
                    previewImgSet = true
                }
                4 -> {
                    serviceName = this.stringAdapter.fromJson(reader)
                    serviceNameSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the model's default values
        val result = CardPresentInfoModel()
        // Every default here is null, so for this model an explicit JSON null and a missing key
        // end the same way.
        result.brandName = if (brandNameSet) brandName else result.brandName
        result.brief = if (briefSet) brief else result.brief
        result.cardName = if (cardNameSet) cardName else result.cardName
        result.previewImg = if (previewImgSet) previewImg else result.previewImg
        result.serviceName = if (serviceNameSet) serviceName else result.serviceName
        return result
    }

    override fun toJson(writer: JsonWriter, value: CardPresentInfoModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // A null property is still handed to the String adapter, which writes a JSON null. Whether
        // the key then appears depends on the writer's serializeNulls setting.
        writer.name("brandName")
        this.stringAdapter.toJson(writer, value.brandName)
        writer.name("brief")
        this.stringAdapter.toJson(writer, value.brief)
        writer.name("cardName")
        this.stringAdapter.toJson(writer, value.cardName)
        writer.name("previewImg")
        this.stringAdapter.toJson(writer, value.previewImg)
        writer.name("serviceName")
        this.stringAdapter.toJson(writer, value.serviceName)
        writer.endObject()
    }
}
