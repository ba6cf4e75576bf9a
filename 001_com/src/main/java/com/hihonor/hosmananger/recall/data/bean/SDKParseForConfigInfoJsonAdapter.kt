/*
 * Reads and writes SDKParseForConfigInfo as a JSON object with the keys sdkVersionCode, eventTime
 * and paramInfo. Both string fields share one nullable String adapter. Every constructor parameter
 * is nullable with no default, so fromJson starts each local at null and calls the constructor
 * directly, with no mask or reflection. A key that is missing from the input leaves its field
 * null, and keys not in the list are skipped.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class SDKParseForConfigInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SDKParseForConfigInfo>() {
    /**
     * Key order fixes the selectName indices 0, 1 and 2 used in fromJson below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sdkVersionCode", "eventTime", "paramInfo")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "sdkVersionCode",
            )

    /**
     * javaObjectType asks for the boxed Long adapter, so a JSON null reads as null rather than
     * failing the way a primitive long would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(
                    Long::class.javaObjectType,
                    emptySet(),
                    "eventTime",
            )

    override fun fromJson(reader: JsonReader): SDKParseForConfigInfo {
        var sdkVersionCode: String? = null
        var eventTime: Long? = null
        var paramInfo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Each match overwrites the local, so if a key appears twice the last value wins.
                0 ->
                        sdkVersionCode = nullableStringAdapter.fromJson(reader)

                1 ->
                        eventTime = nullableLongAdapter.fromJson(reader)

                2 ->
                        paramInfo = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SDKParseForConfigInfo(
                sdkVersionCode = sdkVersionCode,
                eventTime = eventTime,
                paramInfo = paramInfo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SDKParseForConfigInfo?,
    ) {
        // A null value throws; callers wanting JSON null must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written in the same order as options, whatever their values.
        writer.beginObject()
        writer.name("sdkVersionCode")
        nullableStringAdapter.toJson(writer, value_.sdkVersionCode)
        writer.name("eventTime")
        nullableLongAdapter.toJson(writer, value_.eventTime)
        writer.name("paramInfo")
        nullableStringAdapter.toJson(writer, value_.paramInfo)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    override fun toString(): String =
            buildString(
                    capacity = 43,
                    builderAction = {
                        append("GeneratedJsonAdapter(SDKParseForConfigInfo)")
                    },
            )
}
