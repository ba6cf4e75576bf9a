/*
 * Reads and writes ExitConditionJson as a JSON object with two optional keys: calendarDay as a
 * boolean and effectiveTimePeriod as a string. The value adapters are fetched from the given Moshi
 * once, when this adapter is built. fromJson makes one pass over the object and routes each
 * recognised key to its value adapter. toJson writes both keys back in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//noinspection SuspiciousIndentation
class ExitConditionJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExitConditionJson>() {
    /**
     * The order here sets the indices used in fromJson: 0 is calendarDay and 1 is
     * effectiveTimePeriod.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("calendarDay", "effectiveTimePeriod")

    /**
     * The boxed Boolean type lets a missing or null calendarDay stay null instead of needing a
     * default.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "calendarDay",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "effectiveTimePeriod",
        )

    override fun fromJson(reader: JsonReader): ExitConditionJson {
        reader.beginObject()

        var calendarDay: Boolean? = null
        var effectiveTimePeriod: String? = null

        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped along with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> calendarDay = nullableBooleanAdapter.fromJson(reader)
                1 -> effectiveTimePeriod = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys that are absent stay null, so {} gives ExitConditionJson(null, null).
        return ExitConditionJson(
            calendarDay = calendarDay,
            effectiveTimePeriod = effectiveTimePeriod,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ExitConditionJson?,
    ) {
        // A null top-level value is rejected here, so callers that may pass null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("calendarDay")
        nullableBooleanAdapter.toJson(writer, value.calendarDay)

        writer.name("effectiveTimePeriod")
        nullableStringAdapter.toJson(writer, value.effectiveTimePeriod)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter").append('(').append("ExitConditionJson")
            append(')')
        }
}
