/*
 * Moshi adapter for AlgoInfoModel that maps the JSON keys algoId and algoTraceId to the model's
 * two nullable strings through a single String adapter. fromJson buffers values in locals, skips
 * unrecognized keys with skipName and skipValue, and fills a new model after the object closes.
 * toJson rejects a null model and writes both keys in order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlgoInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AlgoInfoModel>() {
    /**
     * Index 0 is algoId and index 1 is algoTraceId, and the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("algoId", "algoTraceId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "algoId")

    override fun fromJson(reader: JsonReader): AlgoInfoModel {
        var algoId: String? = null
        var algoId_set = false
        var algoTraceId: String? = null
        var algoTraceId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // algoId
                    algoId = stringAdapter.fromJson(reader)
                    algoId_set = true
                }

                1 -> {
                    // algoTraceId
                    algoTraceId = stringAdapter.fromJson(reader)
                    algoTraceId_set = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AlgoInfoModel()
        // If algoId never appeared, the model's default null is kept; if the key appeared more
        // than once, its last value is kept.
        result.algoId = if (algoId_set) algoId else result.algoId
        result.algoTraceId = if (algoTraceId_set) algoTraceId else result.algoTraceId
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AlgoInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("algoId")
        stringAdapter.toJson(writer, value_.algoId)
        writer.name("algoTraceId")
        stringAdapter.toJson(writer, value_.algoTraceId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AlgoInfoModel)"
}
