/*
 * Reads and writes ExitConditionJson with Moshi's streaming API. calendarDay goes through a
 * Boolean delegate and effectiveTimePeriod through a String delegate, both fetched from Moshi
 * once. It keeps no presence mask because the data class has no default values, so both arguments
 * are always passed.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExitConditionJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ExitConditionJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "calendarDay",
        "effectiveTimePeriod",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "calendarDay",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "effectiveTimePeriod",
    )

    override fun fromJson(reader: JsonReader): ExitConditionJson {
        // Both locals start null, so a missing key and an explicit JSON null both reach the
        // constructor as null.
        var calendarDay: Boolean? = null
        var effectiveTimePeriod: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the option order; unknown keys are skipped, and a repeated
            // key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> calendarDay = nullableBooleanAdapter.fromJson(reader)
                1 -> effectiveTimePeriod = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ExitConditionJson(calendarDay, effectiveTimePeriod)
    }

    override fun toJson(writer: JsonWriter, value_: ExitConditionJson?) {
        // A null value throws; wrap the adapter with nullSafe() to write one.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values.",
            )
        }

        writer.beginObject()
        writer.name("calendarDay")
        nullableBooleanAdapter.toJson(writer, value_.calendarDay)

        writer.name("effectiveTimePeriod")
        nullableStringAdapter.toJson(writer, value_.effectiveTimePeriod)

        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the class name and 1 for
        // ')'.
        return buildString(capacity = 39) {
            append("GeneratedJsonAdapter(").append("ExitConditionJson").append(')')
        }
    }
}
