/*
 * Converts TransmissionInfo to and from JSON by handing the nested trackInfo object to the
 * TrackInfo adapter that Moshi supplies. Unknown keys are skipped, and an absent trackInfo leaves
 * the field null.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransmissionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransmissionInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("trackInfo")

    /**
     * Moshi resolves this through TrackInfoJsonAdapter, so parsing trackData and applying its
     * default happen there.
     */
    private val trackInfoAdapter: JsonAdapter<TrackInfo?> =
            moshi.adapter(TrackInfo::class.java, emptySet(), "trackInfo")

    override fun fromJson(reader: JsonReader): TransmissionInfo {
        var trackInfo: TrackInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trackInfo = trackInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is called directly because trackInfo has no default, so no mask is kept.
        return TransmissionInfo(
            trackInfo = trackInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransmissionInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackInfo")
        trackInfoAdapter.toJson(writer, value_.trackInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the length of "GeneratedJsonAdapter(TransmissionInfo)".
        return buildString(38) { append("GeneratedJsonAdapter(").append("TransmissionInfo").append(')') }
    }
}
