/*
 * Maps CardParam to and from a JSON object that holds an integer cardType and three nested
 * parameter objects. Reading dispatches each key, by its position in the option list, to a
 * field-specific adapter, skips unknown keys and then constructs CardParam. Writing emits
 * cardType, jsParam, nativeParam and widgetParam in that order. Each nested adapter is fetched
 * from Moshi once, when this adapter is built, and is reused across calls.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class CardParamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardParam>() {
    /**
     * selectName returns 0 for "cardType" through 3 for "widgetParam". The when branches in
     * fromJson depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cardType",
            "jsParam",
            "nativeParam",
            "widgetParam",
        )

    /**
     * javaObjectType requests the boxed Integer adapter rather than the primitive int one, which
     * is what lets cardType be null. A value that is not a whole number within Int range makes the
     * read fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "cardType",
        )

    private val nullableJsParamAdapter: JsonAdapter<JsParam?> =
        moshi.adapter(
            JsParam::class.java,
            emptySet(),
            "jsParam",
        )

    private val nullableNativeParamAdapter: JsonAdapter<NativeParam?> =
        moshi.adapter(
            NativeParam::class.java,
            emptySet(),
            "nativeParam",
        )

    private val nullableWidgetParamAdapter: JsonAdapter<WidgetParam?> =
        moshi.adapter(
            WidgetParam::class.java,
            emptySet(),
            "widgetParam",
        )

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("CardParam").append(')')
        }

    override fun fromJson(reader: JsonReader): CardParam {
        reader.beginObject()
        // Keys absent from the input leave their fields null. For example, {"cardType":2} gives
        // CardParam(2, null, null, null).
        var cardType: Int? = null
        var jsParam: JsParam? = null
        var nativeParam: NativeParam? = null
        var widgetParam: WidgetParam? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cardType = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    jsParam = nullableJsParamAdapter.fromJson(reader)
                }

                2 -> {
                    nativeParam = nullableNativeParamAdapter.fromJson(reader)
                }

                3 -> {
                    widgetParam = nullableWidgetParamAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CardParam(
            cardType = cardType,
            jsParam = jsParam,
            nativeParam = nativeParam,
            widgetParam = widgetParam,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CardParam?,
    ) {
        // Only a null top-level value throws. The nested fields written below may be null and are
        // passed to their adapters as they are.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardType")
        nullableIntAdapter.toJson(
            writer,
            value_.cardType,
        )
        writer.name("jsParam")
        nullableJsParamAdapter.toJson(
            writer,
            value_.jsParam,
        )
        writer.name("nativeParam")
        nullableNativeParamAdapter.toJson(
            writer,
            value_.nativeParam,
        )
        writer.name("widgetParam")
        nullableWidgetParamAdapter.toJson(
            writer,
            value_.widgetParam,
        )
        writer.endObject()
    }
}
