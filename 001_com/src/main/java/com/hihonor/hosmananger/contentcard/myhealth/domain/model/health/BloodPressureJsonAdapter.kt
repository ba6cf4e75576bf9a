package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * All four fields have defaults, so any key may be omitted. Explicit nulls throw instead of
 * defaulting.
 */
internal class BloodPressureJsonAdapter(moshi: Moshi) : JsonAdapter<BloodPressure>() {
    private val options: Options = Options.a("timestamp", "highPressure", "lowPressure",
            "pressureType")

    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "timestamp")

    /**
     * One Int adapter is shared by highPressure, lowPressure and pressureType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "highPressure")

    @Volatile
    private var constructorCache: Constructor<BloodPressure>? = null

    override fun fromJson(reader: JsonReader): BloodPressure {
        var timestamp: Long? = 0
        var highPressure: Int? = 0
        var lowPressure: Int? = 0
        var pressureType: Int? = 0
        reader.b()
        // Bit i stands for parameter i in declaration order: timestamp 0, highPressure 1,
        // lowPressure 2, pressureType 3.
        var mask = -1
        while (reader.f()) {
            when (reader.u(options)) {
                -1 -> {
                    reader.z()
                    reader.A()
                }
                0 -> {
                    timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    highPressure = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highPressure",
                            "highPressure", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    lowPressure = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowPressure",
                            "lowPressure", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    pressureType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pressureType",
                            "pressureType", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.d()
        // 0xfffffff0 clears all four low bits. Example: only timestamp and highPressure give
        // 0xfffffffc, so lowPressure and pressureType take -1 from the class, not the local 0.
        return if (mask == 0xfffffff0.toInt()) {
            BloodPressure(
                timestamp!!, highPressure!!, lowPressure!!, pressureType!!)
        } else {
            val localConstructor: Constructor<BloodPressure>? = this.constructorCache
            val constructor: Constructor<BloodPressure> = if (localConstructor == null) {
                // The fourth Int parameter is the mask. The marker parameter comes last and is
                // passed as null.
                val newConstructor: Constructor<BloodPressure> =
                        BloodPressure::class.java.getDeclaredConstructor(Long::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                this.constructorCache = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            // Call the constructor using defaults, and mask indicating which parameters are absent.
            constructor.newInstance(timestamp, highPressure, lowPressure, pressureType, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BloodPressure?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("highPressure")
        intAdapter.toJson(writer, value_.highPressure)
        writer.name("lowPressure")
        intAdapter.toJson(writer, value_.lowPressure)
        writer.name("pressureType")
        intAdapter.toJson(writer, value_.pressureType)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is 21 + 13 + 1 characters.
        return StringBuilder(35).apply {
            append("GeneratedJsonAdapter(")
            append("BloodPressure")
            append(')')
        }.toString()
    }
}
