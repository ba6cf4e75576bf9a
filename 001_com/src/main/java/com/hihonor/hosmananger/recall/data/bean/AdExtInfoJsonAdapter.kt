/*
 * Converts AdExtInfo to and from a JSON object with one string key, buttonText, delegating the
 * value to a Moshi String adapter obtained once from the Moshi instance passed in.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * 对应的moshi数据解析器
 */
public class AdExtInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdExtInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buttonText")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "buttonText")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AdExtInfo").append(')') }

    override fun fromJson(reader: JsonReader): AdExtInfo {
        var buttonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for buttonText and -1 for any other key, whose name and value are
            // skipped so unknown keys are ignored; a repeated buttonText keeps its last value, and
            // a missing one leaves null.
            when (reader.selectName(this.options)) {
                0 -> buttonText = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdExtInfo(
            buttonText = buttonText,
        )
    }

    override fun toJson(writer: JsonWriter, info: AdExtInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttonText")
        this.nullableStringAdapter.toJson(writer, info.buttonText)
        writer.endObject()
    }
}
