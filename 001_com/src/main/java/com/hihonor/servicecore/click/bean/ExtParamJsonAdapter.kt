/*
 * Reads and writes ExtParam as a JSON object that holds the single key yybRtExtData. The string
 * value is handed to a Moshi String adapter, which is created once for each adapter instance.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtParamJsonAdapter(moshi: Moshi) : JsonAdapter<ExtParam>() {
    val options: Options = Options.of("yybRtExtData")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "yybRtExtData")

    override fun fromJson(reader: JsonReader): ExtParam {
        var yybRtExtData: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> yybRtExtData = stringAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is consumed together with its value, which leaves the reader
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appears, yybRtExtData stays null.
        return ExtParam(yybRtExtData)
    }

    override fun toJson(writer: JsonWriter, param: ExtParam?) {
        if (param == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("yybRtExtData")
        stringAdapter.toJson(writer, param.yybRtExtData)
        writer.endObject()
    }

    override fun toString(): String {
        val name = "ExtParam"
        // The capacity of 30 equals the length of the result: 21 characters of prefix, 8 for
        // ExtParam and 1 for the closing parenthesis.
        return StringBuilder(30).append("GeneratedJsonAdapter(").append(name).append(')').toString()
    }
}
