/*
 * Converts MineRequestParam to and from JSON with Moshi, with a required "strategy" string and a
 * required "requestPipeline" array. fromJson accepts the keys in any order and rejects a JSON null
 * for either field when it is read. It also rejects a missing field after the object closes.
 * Parsing of each array element goes to the adapter Moshi supplies for RequestPipelineData. toJson
 * writes strategy, then requestPipeline.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import almeza.StringBuilderHelper

@Suppress("NAME_SHADOWING", "DEPRECATION")
class MineRequestParamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MineRequestParam>() {
    val options: JsonReader.Options = JsonReader.Options.of("strategy", "requestPipeline")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "strategy")
    /**
     * The parameterized List type lets Moshi choose the element adapter for RequestPipelineData.
     * An empty array [] is accepted, and only null is rejected.
     */
    val requestPipelineAdapter: JsonAdapter<List<RequestPipelineData>> = moshi.adapter(Types.newParameterizedType(List::class.java, RequestPipelineData::class.java), emptySet(), "requestPipeline")

    override fun fromJson(reader: JsonReader): MineRequestParam {
        var strategy: String? = null
        var requestPipeline: List<RequestPipelineData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose value
            // is then skipped whatever its shape.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    strategy = this.stringAdapter.fromJson(reader)
                    if (strategy == null) {
                        throw Util.unexpectedNull("strategy",
                            "strategy",
                            reader)
                    }
                }

                1 -> {
                    // A failure inside any element propagates out of fromJson, and no partial
                    // object is returned.
                    requestPipeline = this.requestPipelineAdapter.fromJson(reader)
                    if (requestPipeline == null) {
                        throw Util.unexpectedNull("requestPipeline",
                            "requestPipeline",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        if (strategy == null) {
            throw Util.missingProperty("strategy",
                "strategy",
                reader)
        }
        // Example: {"strategy":"a"} passes the strategy check and fails here with
        // Util.missingProperty for requestPipeline.
        if (requestPipeline == null) {
            throw Util.missingProperty("requestPipeline",
                "requestPipeline",
                reader)
        }
        return MineRequestParam(strategy, requestPipeline)
    }

    override fun toJson(writer: JsonWriter, value_: MineRequestParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("strategy")
            this.stringAdapter.toJson(writer, value_.strategy)
            writer.name("requestPipeline")
            this.requestPipelineAdapter.toJson(writer, value_.requestPipeline)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return StringBuilderHelper.appendAndVerify(
            StringBuilder(38),
            "GeneratedJsonAdapter(",
            "MineRequestParam",
            ')',
            "StringBuilder(capacity).\u2026builderAction).toString()"
        )
    }
}
