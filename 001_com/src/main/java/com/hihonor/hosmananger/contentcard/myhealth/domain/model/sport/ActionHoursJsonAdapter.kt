/*
 * Converts ActionHours to and from JSON objects with Moshi. fromJson reads timestamp through the
 * Long adapter and duration and status through one shared Int adapter, clearing mask bits 0, 1 and
 * 2 as each is read. With all three present it calls the primary constructor. Otherwise the cached
 * reflective defaults constructor receives the mask and gives unread properties their 0L or -1
 * defaults. toJson starts an object, names timestamp and hands the three values with their
 * adapters to helper writers.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import almeza.IntJsonWriter
import almeza.JsonIntWriter
import almeza.JsonWriters
import java.lang.reflect.Constructor

class ActionHoursJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionHours>() {
    /**
     * selectName's indexes 0, 1 and 2 must stay aligned with the when cases below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("timestamp", "duration", "status")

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
            "duration",
        )

    /**
     * Filled lazily on the first object missing a property; volatile so other threads see the
     * cached lookup.
     */
    @Volatile private var constructor: Constructor<ActionHours>? = null

    override fun fromJson(reader: JsonReader): ActionHours {
        reader.beginObject()

        var timestamp = 0L
        // Zero is not the property default; for an unread duration or status the mask bit stays
        // set and the constructor substitutes -1.
        var duration = 0
        var status = 0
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
                    duration =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    status =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values, leaving the mask untouched.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"timestamp":5,"status":2} clears bits 0 and 2, leaving -6, not -8, so duration
        // takes its -1 default through the reflective path.
        if (mask == -0x8) {
            return ActionHours(
                timestamp = timestamp,
                duration = duration,
                status = status,
            )
        } else {
            // Missing fields are filled by the synthetic defaults constructor, driven by the mask
            val localConstructor = this.constructor ?: ActionHours::class.java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }

            // Arguments follow the looked-up parameter types: three values, the mask, then null
            // for the marker.
            return localConstructor.newInstance(
                timestamp, duration, status, mask, null
            )
        }
    }

    /**
     * Null throws here; wrap with nullSafe() to allow JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ActionHours?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timestamp")
        JsonWriters.writeLongAndString(value.timestamp, longAdapter, writer, "duration")
        JsonIntWriter.writeJsonInt(value.duration, intAdapter, writer, "status")
        IntJsonWriter.writeIntJson(value.status, intAdapter, writer)
    }

    /**
     * 33 is the exact length: 21 prefix characters, 11 for the class name and one parenthesis.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ActionHours").append(')')
        }
    }
}
