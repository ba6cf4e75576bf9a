/*
 * Reads and writes RunningOutDoor as a JSON object keyed distance, stepCadence, sportTime and
 * sportType, and shares one Int adapter among the fields. fromJson clears one mask bit when
 * sportType is seen. When sportType was present it calls the primary constructor. Otherwise it
 * goes through a reflected defaults constructor that fills in sportType as 1. toJson always writes
 * all four keys in the same order.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class RunningOutDoorJsonAdapter(moshi: Moshi) : JsonAdapter<RunningOutDoor>() {
    /**
     * Each name's position is the number selectName returns for it, and the when branches depend
     * on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "distance",
        "stepCadence",
        "sportTime",
        "sportType"
    )

    /**
     * Obtained once per adapter instance and used for every Int field in fromJson and toJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "distance")

    /**
     * Filled lazily on the first decode that lacks sportType; concurrent first uses may both run
     * the lookup, which gives the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RunningOutDoor>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RunningOutDoor)"

    override fun fromJson(reader: JsonReader): RunningOutDoor {
        var distance: Int? = null
        var stepCadence: Int? = null
        var sportTime: Int? = null
        var sportType: Int? = 0
        // All bits set means that, so far, every defaultable parameter is taken as missing; only
        // bit 3, for sportType, is cleared below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 and is skipped with its value; if a key repeats, the
            // later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    distance = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("distance", "distance", reader)
                }

                1 -> {
                    // A JSON null for a known key throws at once; an absent distance, stepCadence
                    // or sportTime throws missingProperty after the loop.
                    stepCadence = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("stepCadence", "stepCadence",
                            reader)
                }

                2 -> {
                    sportTime = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sportTime", "sportTime",
                            reader)
                }

                3 -> {
                    sportType = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sportType", "sportType",
                            reader)
                    // Clearing bit 3 from -1 gives 0xfffffff7, which selects the direct
                    // constructor below.
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was read, so the primary constructor can be used
        if (mask0 == 0xfffffff7.toInt()) {
            return RunningOutDoor(
                distance = distance ?: throw JsonErrors.missingProperty("distance", "distance", reader),
                stepCadence = stepCadence ?: throw JsonErrors.missingProperty("stepCadence", "stepCadence",
                        reader),
                sportTime = sportTime ?: throw JsonErrors.missingProperty("sportTime", "sportTime", reader),
                sportType = sportType as Int
            )
        } else {
            // The defaults constructor fills in the parameters whose bits are still set in mask0
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            RunningOutDoor::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE,
                Integer.TYPE, Integer.TYPE, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are four ints, the mask and null for the marker parameter. Example:
            // {"distance":3000,"stepCadence":175,"sportTime":900} leaves mask0 at -1 and yields
            // sportType 1.
            val result = localConstructor.newInstance(
                distance ?: throw JsonErrors.missingProperty("distance", "distance", reader),
                stepCadence ?: throw JsonErrors.missingProperty("stepCadence", "stepCadence",
                        reader),
                sportTime ?: throw JsonErrors.missingProperty("sportTime", "sportTime", reader),
                sportType,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: RunningOutDoor?) {
        // Passing null throws rather than writing JSON null; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distance")
        intAdapter.toJson(writer, value_.distance)
        writer.name("stepCadence")
        intAdapter.toJson(writer, value_.stepCadence)
        writer.name("sportTime"); intAdapter.toJson(writer, value_.sportTime)
        // sportType is emitted even if it still has the default 1.
        writer.name("sportType"); intAdapter.toJson(writer, value_.sportType)
        writer.endObject()
    }
}
