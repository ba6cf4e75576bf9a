/*
 * Converts StaticHeartRate to and from a JSON object with Moshi. fromJson reads names in any
 * order, stores each known value in a local and clears one mask bit per property, and it skips
 * unknown names. When all four properties were seen, it calls the plain constructor. Otherwise it
 * passes the mask to a reflective constructor, which is cached after its first lookup, so missing
 * properties get their declared defaults rather than the zero locals. toJson always writes all
 * four properties.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class StaticHeartRateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StaticHeartRate>() {
    /**
     * The index selectName returns follows this order, and the when branches in fromJson rely on
     * it: 0 timestamp, 1 maxRestingValue, 2 minRestingValue, 3 restingAveValue.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("timestamp","maxRestingValue","minRestingValue",
            "restingAveValue")

    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "timestamp")

    /**
     * One adapter serves all three Int properties, and fromJson rejects a JSON null for any of
     * them with an error naming the property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "maxRestingValue")

    @Volatile
    private var constructorRef: Constructor<StaticHeartRate>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("StaticHeartRate").append(')')
        }

    override fun fromJson(reader: JsonReader): StaticHeartRate = reader.run {
        beginObject()
        var timestamp__ = 0L

        var maxRestingValue_ = 0

        var minRestingValue_ = 0

        var restingAveValue_ = 0

        // Bits 0 to 3 track timestamp, maxRestingValue, minRestingValue and restingAveValue, and a
        // bit is cleared only when that name is read.
        var mask0 = -1
        while (hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp__ = timestampAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    maxRestingValue_ = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "maxRestingValue", "maxRestingValue", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    minRestingValue_ = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "minRestingValue", "minRestingValue", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    restingAveValue_ = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "restingAveValue", "restingAveValue", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        // Reading every property leaves 0xfffffff0. Example: {"timestamp":5,"restingAveValue":60}
        // clears bits 0 and 3, leaving 0xfffffff6, so the reflective branch runs.
        when (mask0) {
            0xfffffff0.toInt() -> StaticHeartRate(
                timestamp = timestamp__,
                maxRestingValue = maxRestingValue_,
                minRestingValue = minRestingValue_,
                restingAveValue = restingAveValue_
            )
            // Not all parameters are in the call! we need to use the reflective constructor
            else -> {
                // The parameters are the four properties, then the Int mask and the marker; this
                // list must match the class's constructor order.
                val localConstructor: Constructor<StaticHeartRate> = constructorRef ?: 
                    StaticHeartRate::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { result ->
                    constructorRef = result
                }

                // In the example, set bits 1 and 2 give maxRestingValue and minRestingValue their
                // default -1 instead of the local 0, while timestamp is 5 and restingAveValue is
                // 60.
                localConstructor.newInstance(
                    timestamp__,
                    maxRestingValue_,
                    minRestingValue_,
                    restingAveValue_,
                    mask0,
                    null
                )
            }
        }
    }

    /**
     * A null value throws, so nullable use needs nullSafe(). Properties still at -1 are written as
     * -1, not left out.
     */
    override fun toJson(writer: JsonWriter, value: StaticHeartRate?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()

            writer.name("timestamp")
            timestampAdapter.toJson(writer, value.timestamp)

            writer.name("maxRestingValue")
            intAdapter.toJson(writer, value.maxRestingValue)

            writer.name("minRestingValue")
            intAdapter.toJson(writer, value.minRestingValue)

            writer.name("restingAveValue")
            intAdapter.toJson(writer, value.restingAveValue)

            endObject()
        }
    }
}
