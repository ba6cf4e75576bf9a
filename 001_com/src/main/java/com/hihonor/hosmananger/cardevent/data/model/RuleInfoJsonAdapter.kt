/*
 * Converts RuleInfo to and from JSON with Moshi, using one int adapter for all four keys. fromJson
 * reads the keys in any order and rejects JSON nulls. It tracks in mask0 which defaulted
 * properties appeared: bit 0 for maxReceptionTimes and bit 3 for highTemperatureAllowed. With both
 * present it calls the constructor directly; otherwise it calls the cached Kotlin defaults
 * constructor with the mask. Either way, a missing minReceptionInterval or lowBatteryAllowed
 * raises a missing-property error.
 */
package com.hihonor.hosmananger.cardevent.data.model

import com.squareup.moshi.internal.Util as JsonAdapterUtils
import com.squareup.moshi.JsonWriter as JsonStreamWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class RuleInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RuleInfo>() {
    /**
     * The order fixes the indices: 0 maxReceptionTimes, 1 minReceptionInterval, 2
     * lowBatteryAllowed, 3 highTemperatureAllowed, and -1 for anything else.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "maxReceptionTimes",
            "minReceptionInterval",
            "lowBatteryAllowed",
            "highTemperatureAllowed",
        )

    /**
     * Shared by all four properties; the label names only the first of them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "maxReceptionTimes",
        )

    /**
     * Looked up on first need and reused; concurrent first calls may each look it up and store
     * equal constructors.
     */
    @Volatile
    private var constructorRef: Constructor<RuleInfo>? = null

    override fun fromJson(reader: JsonReader): RuleInfo =
        run {
            // The 0 placeholders here and for highTemperatureAllowed are ignored by the defaults
            // constructor while their mask bits stay set.
            var maxReceptionTimes: Int? = 0
            // A set bit i means parameter i was not read and takes its default; only bits 0 and 3
            // are ever cleared.
            var mask0 = -1
            // Null means the key never appeared, which leads to a missing-property error after the
            // loop.
            var minReceptionInterval: Int? = null
            var lowBatteryAllowed: Int? = null
            var highTemperatureAllowed: Int? = 0

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        // Consume the unknown key and its value so the stream stays aligned.
                        reader.skipValue()
                        }

                    0 -> {
                        // A JSON null is an error, not a request for the default; only an absent
                        // key lets -1 apply.
                        maxReceptionTimes =
                            intAdapter.
                            fromJson(reader) ?: throw JsonAdapterUtils.unexpectedNull(
                                "maxReceptionTimes",
                                "maxReceptionTimes",
                                reader,
                            )
                        // Clears bit 0, which has the value 1.
                        mask0 = mask0 and 1.inv()
                        }

                    1 -> {
                        // Required, so there is no mask bit; its absence is caught only after the
                        // loop.
                        minReceptionInterval =
                            intAdapter.fromJson(reader) ?: throw JsonAdapterUtils.unexpectedNull(
                                "minReceptionInterval",
                                "minReceptionInterval",
                                reader,
                            )
                        }

                    2 -> {
                        lowBatteryAllowed =
                            intAdapter.
                            fromJson(reader) ?: throw JsonAdapterUtils.unexpectedNull(
                                "lowBatteryAllowed",
                                "lowBatteryAllowed",
                                reader,
                            )
                        }

                    3 -> {
                        highTemperatureAllowed =
                            intAdapter.
                            fromJson(reader) ?: throw JsonAdapterUtils.unexpectedNull(
                                "highTemperatureAllowed",
                                "highTemperatureAllowed",
                                reader,
                            )
                        // 0xfffffff7 is ~8, which clears bit 3 for the fourth parameter.
                        mask0 = mask0 and 0xfffffff7.toInt()
                        }
                    }
                }
            reader.endObject()
            // Example: all four keys give 0xfffffff6 and the direct call. Only keys 1, 2 and 3
            // give 0xfffffff7, so maxReceptionTimes becomes -1 while highTemperatureAllowed keeps
            // its JSON value.
            when (mask0) {
                // Both defaulted variables start non-null and are only assigned non-null values,
                // so the !! calls do not throw; the two required values are still checked.
                0xfffffff6.toInt() -> {
                    // All parameters with defaults are set
                    RuleInfo(
                        maxReceptionTimes = maxReceptionTimes!!,
                        minReceptionInterval =
                            minReceptionInterval
                                ?: throw JsonAdapterUtils.
                                missingProperty("minReceptionInterval",
                                  "minReceptionInterval",
                                  reader),
                        lowBatteryAllowed =
                            lowBatteryAllowed
                                 ?: throw JsonAdapterUtils.
                                 missingProperty("lowBatteryAllowed",
                            "lowBatteryAllowed",
                            reader),
                        highTemperatureAllowed = highTemperatureAllowed!!,
                    )
                    }

                else -> {
                    // Reflectively invoke the synthetic defaults constructor
                    @Suppress("UNCHECKED_CAST")
                    val localConstructor:
                        Constructor<RuleInfo> =
                        this.constructorRef
                            ?: RuleInfo::class.java.getDeclaredConstructor(
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                JsonAdapterUtils.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this.constructorRef = it }
                    // Arguments follow the declared order, then the mask and a null marker. With
                    // only the required keys, mask0 stays -1, giving maxReceptionTimes -1 and
                    // highTemperatureAllowed 3.
                    localConstructor.newInstance(
                        maxReceptionTimes,
                        minReceptionInterval
                                     ?: throw JsonAdapterUtils.missingProperty("minReceptionInterval",
                                "minReceptionInterval",
                                reader),
                        lowBatteryAllowed
                                     ?: throw JsonAdapterUtils.missingProperty("lowBatteryAllowed",
                                "lowBatteryAllowed",
                                reader),
                        highTemperatureAllowed,
                        mask0,
                        null,
                    )
                }
            }
        }

    override fun toJson(
        writer: JsonStreamWriter,
        value_: RuleInfo?,
    ) {
        if (value_ ==
            null
        ) {
            // Refuses null; callers wrap the adapter with nullSafe() to write nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four values are written, even those equal to their defaults.
        writer.beginObject()
        writer.name("maxReceptionTimes")
        intAdapter.toJson(writer, value_.maxReceptionTimes)
        writer.name("minReceptionInterval")
        intAdapter.toJson(writer, value_.minReceptionInterval)
        writer.name("lowBatteryAllowed")
        intAdapter.toJson(writer, value_.lowBatteryAllowed)
        writer.name("highTemperatureAllowed")
        intAdapter.toJson(writer, value_.highTemperatureAllowed)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(30).apply {
            // 30 = 20 + 1 + 8 + 1, the exact label length.
            append("GeneratedJsonAdapter").append('(').append("RuleInfo").append(')')
        }.toString()
}
