/*
 * Converts WeightStatistics to and from JSON objects with Moshi. fromJson matches each key against
 * options. It decodes recordTime and measureTime through the shared Long adapter and bmi and
 * weightKilo through the shared Float adapter, clearing one mask bit per property it reads. When
 * all four are read it calls the plain constructor. Otherwise it looks up the defaults constructor
 * by reflection once, caches it in the volatile field, and passes the mask so the properties whose
 * bits are still set get defaults.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import almeza.JsonWriters
import java.lang.reflect.Constructor

class WeightStatisticsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeightStatistics>() {
    /**
     * selectName returns indexes 0 to 3 in this key order, matching the cases in fromJson's when;
     * reordering keys without the cases would store values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("recordTime", "measureTime", "bmi", "weightKilo")

    /**
     * One adapter serves both Long properties; the name argument only labels lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "recordTime",
        )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType,
            emptySet(),
            "bmi",
        )

    /**
     * Null until the first object with a missing property is read; a race only makes two threads
     * perform the same lookup before one store wins.
     */
    @Volatile private var constructor: Constructor<WeightStatistics>? = null

    override fun fromJson(reader: JsonReader): WeightStatistics {
        reader.beginObject()

        // These zero starting values are placeholders: on the constructor path they are passed for
        // unread properties but ignored, because those mask bits stay set.
        var recordTime = 0L
        var measureTime = 0L
        var bmi = 0.0f
        var weightKilo = 0.0f
        // All 32 bits start set; bits 0 to 3 stand for recordTime, measureTime, bmi and
        // weightKilo.
        var mask = -0x1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result is rejected with Util.unexpectedNull's exception, which names
                    // the property, the JSON key and the reader path; a repeated key overwrites
                    // the earlier value and leaves its bit cleared.
                    recordTime =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "recordTime",
                                "recordTime",
                                reader,
                            )
                    mask = mask and 1.inv()
                }
                1 -> {
                    measureTime =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "measureTime",
                                "measureTime",
                                reader,
                            )
                    mask = mask and 2.inv()
                }
                2 -> {
                    bmi =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bmi", "bmi", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    weightKilo =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "weightKilo",
                                "weightKilo",
                                reader,
                            )
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown keys are consumed name and value so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading all four keys clears bits 0 to 3, giving -16 (-0x10); reading only
        // recordTime and bmi leaves -6, with bits 1 and 3 set, so the reflective path supplies
        // measureTime and weightKilo.
        if (mask == -0x10) {
            return WeightStatistics(
                recordTime = recordTime,
                measureTime = measureTime,
                bmi = bmi,
                weightKilo = weightKilo,
            )
        } else {
            // Missing fields are filled by the synthetic defaults constructor, driven by the mask
            val localConstructor = this.constructor ?: WeightStatistics::class.java
                .getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }

            // Arguments must follow the looked-up parameter types: four values, the mask, then
            // null for the marker slot.
            return localConstructor.newInstance(
                recordTime, measureTime, bmi, weightKilo, mask, null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null, so nullable fields need this adapter
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: WeightStatistics?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recordTime")
        // Values go out in the order recordTime, measureTime, bmi, weightKilo; the key strings
        // measureTime and bmi are handed to the JsonWriters helper instead of writer.name.
        JsonWriters.writeLongAndString(value.recordTime, longAdapter, writer, "measureTime")
        JsonWriters.writeLongAndString(value.measureTime, longAdapter, writer, "bmi")
        floatAdapter.toJson(writer, value.bmi)
        writer.name("weightKilo")
        floatAdapter.toJson(writer, value.weightKilo)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 prefix characters, 16 for the class name and one closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("WeightStatistics").append(')')
        }
    }
}
