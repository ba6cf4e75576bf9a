/*
 * Converts ReportInfo to and from a flat JSON object of seven string keys, all handled by one
 * nullable String adapter from the supplied Moshi. No defaults mask is kept. A key that is absent,
 * unknown or explicitly null leaves its property null, and the primary constructor is always
 * called.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportInfo>() {

    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson
     * rely on it; reordering one without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "launchId",
        "activityId",
        "requestId",
        "displayExpirationTime",
        "apiCode",
        "spaceCode",
        "recallSpaceCode"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "launchId"
    )

    override fun fromJson(reader: JsonReader): ReportInfo {
        var launchId: String? = null
        var activityId: String? = null
        var requestId: String? = null
        var displayExpirationTime: String? = null
        var apiCode: String? = null
        var spaceCode: String? = null
        var recallSpaceCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> launchId = nullableStringAdapter.fromJson(reader)
                1 -> activityId = nullableStringAdapter.fromJson(reader)
                2 -> requestId = nullableStringAdapter.fromJson(reader)
                3 -> displayExpirationTime = nullableStringAdapter.fromJson(reader)
                4 -> apiCode = nullableStringAdapter.fromJson(reader)
                5 -> spaceCode = nullableStringAdapter.fromJson(reader)
                6 -> recallSpaceCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional and follow the constructor's declared order, which matches
        // options.
        return ReportInfo(launchId, activityId, requestId, displayExpirationTime, apiCode, spaceCode, recallSpaceCode)
    }

    override fun toJson(writer: JsonWriter, it: ReportInfo?) {
        // Null is refused rather than encoded; wrapping with nullSafe writes JSON null instead.
        if (it == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, each paired with its property, null or
        // not.
        writer.name("launchId")
        nullableStringAdapter.toJson(writer, it.launchId)
        writer.name("activityId")
        nullableStringAdapter.toJson(writer, it.activityId)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, it.requestId)
        writer.name("displayExpirationTime")
        nullableStringAdapter.toJson(writer, it.displayExpirationTime)
        writer.name("apiCode")
        nullableStringAdapter.toJson(writer, it.apiCode)
        writer.name("spaceCode")
        nullableStringAdapter.toJson(writer, it.spaceCode)
        writer.name("recallSpaceCode")
        nullableStringAdapter.toJson(writer, it.recallSpaceCode)
        writer.endObject()
    }

    /**
     * Capacity 32 equals 21 characters of prefix, 10 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ReportInfo").append(')')
    }
}
