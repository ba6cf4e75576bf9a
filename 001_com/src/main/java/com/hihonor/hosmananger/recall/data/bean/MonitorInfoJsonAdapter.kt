/*
 * Converts MonitorInfo to and from JSON while honouring the Kotlin default values of its
 * adCommonTracks and jsEngineEvents parameters. fromJson records in a bit mask which of those two
 * keys were seen. When both were present, it calls the normal constructor. Otherwise it reflects
 * once for the constructor Kotlin provides for default arguments and caches it in constructorRef.
 * toJson writes all three keys.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonitorInfo>() {
    @Volatile
    private var constructorRef: Constructor<MonitorInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "trackList", "adCommonTracks", "jsEngineEvents"
    )

    private val nullableListOfTrackAdapter: JsonAdapter<List<Track?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Track::class.java), emptySet(),
            "trackList"
    )

    /**
     * One List<String> adapter serves both adCommonTracks and jsEngineEvents.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adCommonTracks")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MonitorInfo)"
    }

    override fun fromJson(reader: JsonReader): MonitorInfo {
        var trackList: List<Track?>? = null
        var adCommonTracks: List<String?>? = null
        var jsEngineEvents: List<String?>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    trackList = this.nullableListOfTrackAdapter.fromJson(reader)
                }
                1 -> {
                    adCommonTracks = this.nullableListOfStringAdapter.fromJson(reader)
                    // Bit 0x2 matches parameter index 1. Clearing it tells the defaults
                    // constructor to keep the parsed value.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    jsEngineEvents = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 0x2 and 0x4 cleared, meaning both defaulted keys were read; a JSON
        // null still counts as present. trackList has no default, so its key never touches the
        // mask.
        if (mask0 == -7) {
            return MonitorInfo(trackList, adCommonTracks, jsEngineEvents)
        }
        // Some defaulted parameters are missing: go through the synthetic defaults constructor
        val localConstructor = this.constructorRef ?: MonitorInfo::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Kotlin's defaults constructor takes the three values, then the mask, then a trailing
        // marker passed as null; set bits select the default. Example: if only adCommonTracks is
        // in the JSON, mask0 is -3, so jsEngineEvents takes its default of null.
        return localConstructor.newInstance(trackList, adCommonTracks, jsEngineEvents, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MonitorInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackList")
        this.nullableListOfTrackAdapter.toJson(writer, value_.trackList)
        writer.name("adCommonTracks")
        this.nullableListOfStringAdapter.toJson(writer, value_.adCommonTracks)
        writer.name("jsEngineEvents")
        this.nullableListOfStringAdapter.toJson(writer, value_.jsEngineEvents)
        writer.endObject()
    }
}
