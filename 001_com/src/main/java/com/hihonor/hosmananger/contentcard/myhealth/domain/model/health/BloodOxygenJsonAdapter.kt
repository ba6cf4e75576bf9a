package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Both fields have defaults, so either key may be missing. An explicit null still throws instead
 * of defaulting.
 */
internal class BloodOxygenJsonAdapter(moshi: Moshi) : JsonAdapter<BloodOxygen>() {
    private val options: Options = Options.a("timestamp", "bloodOxygen")

    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "timestamp")

    private val bloodOxygenAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bloodOxygen")

    @Volatile
    private var constructorCache: Constructor<BloodOxygen>? = null

    override fun fromJson(reader: JsonReader): BloodOxygen {
        // These zeros are placeholders. A missing field takes the class default instead, so
        // bloodOxygen becomes -1, not 0.
        var timestamp: Long? = 0
        var bloodOxygen: Int? = 0
        reader.b()
        var mask = -1
        while (reader.f()) {
            // Names outside options map to -1 and change neither the fields nor the mask.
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
                    bloodOxygen = bloodOxygenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bloodOxygen",
                            "bloodOxygen", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.d()
        // 0xfffffffc means bits 0 and 1 are cleared, so both keys were present. An empty object
        // leaves the mask at -1 and yields BloodOxygen(0, -1).
        return if (mask == 0xfffffffc.toInt()) {
            BloodOxygen(
                timestamp!!,
                bloodOxygen!!
            )
        } else {
            // The defaults constructor takes the two fields, then the Int mask, then the marker,
            // which is passed as null.
            val localConstructor: Constructor<BloodOxygen>? = this.constructorCache
            val constructor: Constructor<BloodOxygen> = if (localConstructor == null) {
                val newConstructor: Constructor<BloodOxygen> =
                        BloodOxygen::class.java.getDeclaredConstructor(Long::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorCache = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            // Call the constructor using defaults, and mask indicating which parameters are absent.
            constructor.newInstance(timestamp, bloodOxygen, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BloodOxygen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("bloodOxygen")
        bloodOxygenAdapter.toJson(writer, value_.bloodOxygen)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is 21 + 11 + 1 characters.
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(")
            append("BloodOxygen")
            append(')')
        }.toString()
    }
}
