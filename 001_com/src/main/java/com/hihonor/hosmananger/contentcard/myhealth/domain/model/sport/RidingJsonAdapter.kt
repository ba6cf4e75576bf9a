/*
 * Converts Riding objects to and from JSON objects with the keys distance, sportTime and
 * sportType, and reads and writes all three through one shared Int adapter. fromJson walks the
 * object's names and records in a bit mask whether sportType appeared. It then builds Riding
 * either directly or through a cached reflected constructor that takes that mask. toJson writes
 * all three fields back in a fixed order.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class RidingJsonAdapter(moshi: Moshi) : JsonAdapter<Riding>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is distance, 1 is sportTime, 2
     * is sportType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "distance",
        "sportTime",
        "sportType"
    )

    /**
     * Looked up once when the adapter is built and reused to decode and encode every Int field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "distance")

    /**
     * Reflected constructor kept after first use; two threads making their first call at once may
     * each look it up, and the last store is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Riding>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Riding)"

    override fun fromJson(reader: JsonReader): Riding {
        var distance: Int? = null
        var sportTime: Int? = null
        var sportType: Int? = 0
        // Bit 2 stands for sportType; it starts set and is cleared only when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, while a key that is absent is only caught
                    // after the loop, by missingProperty.
                    distance = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("distance", "distance", reader)
                }

                1 -> {
                    sportTime = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sportTime", "sportTime",
                            reader)
                }

                2 -> {
                    sportType = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sportType", "sportType",
                            reader)
                    // Clearing bit 2 turns -1 into 0xfffffffb, the value tested after the loop.
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        if (mask0 == 0xfffffffb.toInt()) {
            return Riding(
                distance = distance ?: throw JsonErrors.missingProperty("distance", "distance", reader),
                sportTime = sportTime ?: throw JsonErrors.missingProperty("sportTime", "sportTime",
                        reader),
                sportType = sportType as Int
            )
        } else {
            // The defaults constructor fills in the parameters whose bits are still set in mask0
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            Riding::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE,
                Integer.TYPE, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are three ints, the mask and null for the marker parameter. Example:
            // {"distance":5,"sportTime":30} leaves mask0 at -1, so this call lets Riding supply
            // its own sportType.
            val result = localConstructor.newInstance(
                distance ?: throw JsonErrors.missingProperty("distance", "distance", reader),
                sportTime ?: throw JsonErrors.missingProperty("sportTime", "sportTime", reader),
                sportType,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: Riding?) {
        // A null value throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distance")
        intAdapter.toJson(writer, value_.distance)
        writer.name("sportTime")
        intAdapter.toJson(writer, value_.sportTime)
        // sportType is always written, even when it equals its default.
        writer.name("sportType"); intAdapter.toJson(writer, value_.sportType)
        writer.endObject()
    }
}
