/*
 * Moshi adapter that reads and writes AdExtInfoModel as a JSON object whose one known key is
 * buttonText. fromJson scans the object, matches each name against a prebuilt options table, hands
 * the value to a String adapter taken from the Moshi instance, skips unknown keys, and then builds
 * a fresh model. toJson throws for a null model and otherwise writes buttonText through the same
 * String adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdExtInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdExtInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buttonText")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "buttonText")

    override fun fromJson(reader: JsonReader): AdExtInfoModel {
        var buttonText: String? = null
        // The _set flag tells a present key from an absent one: a JSON null still assigns null,
        // while a missing key keeps the model's own default.
        var buttonText_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // buttonText
                    buttonText = stringAdapter.fromJson(reader)
                    buttonText_set = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AdExtInfoModel()
        result.buttonText = if (buttonText_set) buttonText else result.buttonText
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AdExtInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AdExtInfoModel)"
}
