/*
 * Converts between JSON and HmTrackModel for Moshi, reading the "commonTrack" string list and the
 * "trackList" list of Track and skipping any other key. Both properties are mutable and the class
 * has a no-argument constructor. fromJson therefore builds the object first and then assigns only
 * the properties whose keys appeared, using one flag per key instead of a bit mask.
 */
package com.hihonor.hosmananger.appinstall.model

import com.hihonor.hosmananger.recall.data.bean.Track
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HmTrackModelJsonAdapter(moshi: Moshi) : JsonAdapter<HmTrackModel>() {
    /**
     * Index 0 is commonTrack and index 1 is trackList, the reverse of the declaration order in
     * HmTrackModel; fromJson's branches follow these indexes, not the class.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "commonTrack",
        "trackList"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "commonTrack",
    )

    private val listOfTrackAdapter: JsonAdapter<List<Track>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Track::class.java),
        emptySet(),
        "trackList",
    )

    override fun fromJson(reader: JsonReader): HmTrackModel {
        var commonTrack: List<String>? = null
        var commonTrackSet = false
        var trackList: List<Track>? = null
        var trackListSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their entire values are skipped, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    commonTrack = listOfStringAdapter.fromJson(reader)
                    commonTrackSet = true
                }
                1 -> {
                    trackList = listOfTrackAdapter.fromJson(reader)
                    trackListSet = true
                }
            }
        }
        reader.endObject()
        val result = HmTrackModel()
        // Only overwrite properties whose keys were present
        if (commonTrackSet) {
            // Assigning only when the key was seen leaves an absent property at the value
            // HmTrackModel gives it, which is null.
            result.commonTrack = commonTrack
        }
        if (trackListSet) {
            result.trackList = trackList
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HmTrackModel?) {
        // Null input throws instead of writing JSON null; nullSafe() is needed for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commonTrack")
        listOfStringAdapter.toJson(writer, value_.commonTrack)
        writer.name("trackList")
        listOfTrackAdapter.toJson(writer, value_.trackList)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HmTrackModel").append(')')
    }
}
