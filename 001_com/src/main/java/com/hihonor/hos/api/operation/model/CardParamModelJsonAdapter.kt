/*
 * Converts CardParamModel to and from a JSON object with the keys cardType, jsParam, nativeParam
 * and widgetParam. Each value is passed to a nested adapter that is looked up from the Moshi
 * instance once, at construction. Reading walks the object once and records each recognised key's
 * value and whether that key appeared. It then copies only the keys that appeared onto a freshly
 * constructed model, so absent keys keep that model's defaults. Writing emits all four keys in a
 * fixed order every time.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CardParamModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardParamModel>() {
    /**
     * fromJson's when branches match on the order of this list. selectName returns 0 for cardType
     * through 3 for widgetParam, and -1 for any other name, so inserting a name shifts every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardType", "jsParam",
            "nativeParam", "widgetParam")

    /**
     * The boxed Integer type lets this adapter produce null for a JSON null, which the nullable
     * cardType can then hold.
     */
    private val cardTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cardType")
    private val jsParamAdapter: JsonAdapter<JSParamModel?> = moshi.adapter(JSParamModel::class.java,
            emptySet(), "jsParam")
    private val nativeParamAdapter: JsonAdapter<NativeParamModel?> = moshi.adapter(
            NativeParamModel::class.java, emptySet(), "nativeParam")
    private val widgetParamAdapter: JsonAdapter<WidgetParamModel?> = moshi.adapter(
            WidgetParamModel::class.java, emptySet(), "widgetParam")

    /**
     * The capacity of 36 is the exact length of the result: 21 characters for the prefix and
     * opening parenthesis, 14 for CardParamModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CardParamModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CardParamModel {
        var cardType: Int? = null
        // Each Set flag separates a key sent as JSON null from a key that was absent. For
        // {"cardType": null}, cardType becomes null and its flag becomes true, so the model's
        // default is overwritten with null.
        var cardTypeSet = false
        var jsParam: JSParamModel? = null
        var jsParamSet = false
        var nativeParam: NativeParamModel? = null
        var nativeParamSet = false
        var widgetParam: WidgetParamModel? = null
        var widgetParamSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated in the object, it is read each time and the last value wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    cardType = this.cardTypeAdapter.fromJson(reader)
                    cardTypeSet = true
                }
                1 -> {
                    jsParam = this.jsParamAdapter.fromJson(reader)
                    jsParamSet = true
                }
                2 -> {
                    nativeParam = this.nativeParamAdapter.fromJson(reader)
                    nativeParamSet = true
                }
                3 -> {
                    widgetParam = this.widgetParamAdapter.fromJson(reader)
                    widgetParamSet = true
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value. This keeps the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the model's default values
        val result = CardParamModel()
        result.cardType = if (cardTypeSet) cardType else result.cardType
        result.jsParam = if (jsParamSet) jsParam else result.jsParam
        result.nativeParam = if (nativeParamSet) nativeParam else result.nativeParam
        result.widgetParam = if (widgetParamSet) widgetParam else result.widgetParam
        return result
    }

    override fun toJson(writer: JsonWriter, value: CardParamModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in this order whatever order they were read in. Null properties are
        // handed to their adapters as they are, not left out here.
        writer.name("cardType")
        this.cardTypeAdapter.toJson(writer, value.cardType)
        writer.name("jsParam")
        this.jsParamAdapter.toJson(writer, value.jsParam)
        writer.name("nativeParam")
        this.nativeParamAdapter.toJson(writer, value.nativeParam)
        writer.name("widgetParam")
        this.widgetParamAdapter.toJson(writer, value.widgetParam)
        writer.endObject()
    }
}
