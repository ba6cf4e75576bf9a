/*
 * Converts CalorieDay to and from JSON with Moshi. fromJson reads timestamp through the Long
 * adapter and calorieKal through the Int adapter, clearing mask bit 0 or 1 as each arrives and
 * skipping unknown keys. Only when both are read does it call the primary constructor. Otherwise
 * it looks up the defaults constructor by reflection once, caches it, and lets the mask pick
 * defaults for what was missing. toJson names timestamp and hands both values to helper writers.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import almeza.IntJsonWriter
import almeza.JsonWriters
import java.lang.reflect.Constructor

class CalorieDayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CalorieDay>() {
    /**
     * selectName indexes 0 and 1 follow this order and must match the when cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("timestamp", "calorieKal")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "timestamp",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "calorieKal",
        )

    /**
     * Looked up on first need and reused; volatile so the cached value is seen across threads.
     */
    @Volatile private var constructor: Constructor<CalorieDay>? = null

    override fun fromJson(reader: JsonReader): CalorieDay {
        reader.beginObject()

        var timestamp = 0L
        // Placeholder only: an unread calorieKal keeps its mask bit set, so the constructor uses
        // -1 instead of this 0.
        var calorieKal = 0
        var mask = -0x1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    calorieKal =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("calorieKal", "calorieKal", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields never fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: an empty object {} leaves mask -1, so both defaults apply: timestamp 0L and
        // calorieKal -1.
        if (mask == -0x4) {
            return CalorieDay(
                timestamp = timestamp,
                calorieKal = calorieKal,
            )
        } else {
            // Missing fields are filled by the synthetic defaults constructor, driven by the mask
            val localConstructor = this.constructor ?: CalorieDay::class.java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }

            // The order must match the looked-up types: timestamp, calorieKal, mask, then null for
            // the marker.
            return localConstructor.newInstance(
                timestamp, calorieKal, mask, null
            )
        }
    }

    /**
     * Null throws here; wrap with nullSafe() for nullable use.
     */
    override fun toJson(writer: JsonWriter, value: CalorieDay?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("timestamp")
        JsonWriters.writeLongAndString(value.timestamp, longAdapter, writer, "calorieKal")
        IntJsonWriter.writeIntJson(value.calorieKal, intAdapter, writer)
    }

    /**
     * 32 is the exact length: 21 prefix characters, 10 for the class name and one parenthesis.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("CalorieDay").append(')')
        }
    }
}
