/*
 * Reads and writes Extra as a JSON object with the keys reqId and mediaExtParam, using one
 * nullable String adapter for both. Missing keys and JSON nulls both leave a property null, so the
 * constructor is called directly. Both keys are always written, in options order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class ExtraJsonAdapter(moshi: Moshi) : JsonAdapter<Extra>() {
    /**
     * Index 0 maps to reqId and index 1 to mediaExtParam in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reqId", "mediaExtParam")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "reqId")

    /**
     * The capacity of 27 equals the length of "GeneratedJsonAdapter(Extra)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Extra").append(')')
    }

    override fun fromJson(reader: JsonReader): Extra {
        var reqId: String? = null
        var mediaExtParam: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reqId = nullableStringAdapter.fromJson(reader)
                1 -> mediaExtParam = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values; a repeated key keeps its
                    // last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Extra(
                reqId = reqId,
                mediaExtParam = mediaExtParam
        )
    }

    override fun toJson(writer: JsonWriter, value: Extra?) {
        // A null value throws; wrap this adapter with nullSafe() to allow JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reqId")
        nullableStringAdapter.toJson(writer, value.reqId)
        writer.name("mediaExtParam")
        nullableStringAdapter.toJson(writer, value.mediaExtParam)
        writer.endObject()
    }
}
