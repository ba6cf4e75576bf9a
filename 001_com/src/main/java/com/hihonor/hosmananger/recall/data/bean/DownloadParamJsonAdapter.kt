/*
 * Reads and writes DownloadParam as a JSON object with the keys detailId and partnerId, using one
 * nullable String adapter for both. Both properties accept null, so a missing key just leaves its
 * property null; no defaults mask or reflective constructor is needed, and the constructor is
 * called directly. Both keys are always written, in options order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class DownloadParamJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadParam>() {
    /**
     * Index 0 maps to detailId and index 1 to partnerId in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("detailId", "partnerId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "detailId")

    /**
     * The capacity of 35 equals the length of "GeneratedJsonAdapter(DownloadParam)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DownloadParam").append(')')
    }

    override fun fromJson(reader: JsonReader): DownloadParam {
        var detailId: String? = null
        var partnerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> detailId = nullableStringAdapter.fromJson(reader)
                1 -> partnerId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values; a repeated key keeps its
                    // last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadParam(
                detailId = detailId,
                partnerId = partnerId
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadParam?) {
        // A null value throws; wrap this adapter with nullSafe() to allow JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detailId")
        nullableStringAdapter.toJson(writer, value.detailId)
        writer.name("partnerId")
        nullableStringAdapter.toJson(writer, value.partnerId)
        writer.endObject()
    }
}
