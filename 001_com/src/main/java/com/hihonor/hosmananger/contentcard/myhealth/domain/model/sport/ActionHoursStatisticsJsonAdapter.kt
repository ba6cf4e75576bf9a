/*
 * Converts ActionHoursStatistics to and from JSON with Moshi, reading timestamp as Long and
 * sumValue as Int. fromJson clears bit 0 or 1 of the mask for each property read, so -4 means both
 * were present and the primary constructor is used. Any other mask goes to the reflective defaults
 * constructor, which is looked up once and cached. toJson opens an object, names timestamp and
 * passes both values with their adapters to helper writers.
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

class ActionHoursStatisticsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionHoursStatistics>() {
    /**
     * Key order fixes the selectName indexes 0 and 1 used by the cases below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("timestamp", "sumValue")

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
            "sumValue",
        )

    /**
     * Cached after the first lookup; volatile so the stored reference is visible across threads.
     */
    @Volatile private var constructor: Constructor<ActionHoursStatistics>? = null

    override fun fromJson(reader: JsonReader): ActionHoursStatistics {
        reader.beginObject()

        var timestamp = 0L
        var sumValue = 0
        // Bits 0 and 1 track timestamp and sumValue; the higher bits stay set, which is why a full
        // read yields -4 rather than 0.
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
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask is unchanged.
                    sumValue =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sumValue", "sumValue", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"sumValue":7} clears bit 1 only, leaving -3; bit 0 stays set, so the
        // constructor uses the 0L default for timestamp.
        if (mask == -0x4) {
            return ActionHoursStatistics(
                timestamp = timestamp,
                sumValue = sumValue,
            )
        } else {
            // Missing fields are filled by the synthetic defaults constructor, driven by the mask
            val localConstructor = this.constructor ?: ActionHoursStatistics::class.java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }

            // The extra Int in the lookup is the mask parameter; null fills the marker slot.
            return localConstructor.newInstance(
                timestamp, sumValue, mask, null
            )
        }
    }

    /**
     * Null throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ActionHoursStatistics?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("timestamp")
        JsonWriters.writeLongAndString(value.timestamp, longAdapter, writer, "sumValue")
        IntJsonWriter.writeIntJson(value.sumValue, intAdapter, writer)
    }

    /**
     * 43 is the exact length: 21 prefix characters, 21 for the class name and one parenthesis.
     */
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ActionHoursStatistics").append(')')
        }
    }
}
