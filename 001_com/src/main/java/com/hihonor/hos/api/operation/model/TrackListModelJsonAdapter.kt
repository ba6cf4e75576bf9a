/*
 * Reads and writes TrackListModel as a flat JSON object of four string keys, all handled by one
 * String adapter from Moshi. fromJson maps each recognised name to its slot by options index and
 * notes that the key was seen. It skips unknown keys, then creates the model and copies only the
 * keys it saw. toJson writes the four keys in options order and throws on a null model.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackListModel>() {
    /**
     * The names are alphabetical, so protocol is 1 and trackUrl is 3, although trackUrl is
     * declared second in the model.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventType", "protocol", "trackType",
            "trackUrl")

    /**
     * One nullable String adapter serves all four fields; the "eventType" argument only names the
     * field in error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eventType")

    override fun fromJson(reader: JsonReader): TrackListModel {
        var eventType: String? = null
        var protocol: String? = null
        var trackType: String? = null
        var trackUrl: String? = null
        // The flags keep "key missing" apart from "key set to null", so only keys that appeared
        // replace the model's initial values.
        var eventType_set = false
        var protocol_set = false
        var trackType_set = false
        var trackUrl_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its full value, arrays and objects
                    // included, so the reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    eventType = stringAdapter.fromJson(reader)
                    eventType_set = true
                }
                1 -> {
                    protocol = stringAdapter.fromJson(reader)
                    protocol_set = true
                }
                2 -> {
                    trackType = stringAdapter.fromJson(reader)
                    trackType_set = true
                }
                3 -> {
                    trackUrl = stringAdapter.fromJson(reader)
                    trackUrl_set = true
                }
            }
        }
        reader.endObject()
        val result = TrackListModel()
        result.eventType = if (eventType_set) eventType else result.eventType
        result.protocol = if (protocol_set) protocol else result.protocol
        result.trackType = if (trackType_set) trackType else result.trackType
        result.trackUrl = if (trackUrl_set) trackUrl else result.trackUrl
        return result
    }

    /**
     * Passing null throws rather than writing JSON null; wrap the adapter with nullSafe() for
     * nullable input.
     */
    override fun toJson(writer: JsonWriter, value_: TrackListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order follows the options list, eventType, protocol, trackType, trackUrl, not
        // the model's declaration order.
        writer.beginObject()
        writer.name("eventType")
        stringAdapter.toJson(writer, value_.eventType)
        writer.name("protocol")
        stringAdapter.toJson(writer, value_.protocol)
        writer.name("trackType")
        stringAdapter.toJson(writer, value_.trackType)
        writer.name("trackUrl")
        stringAdapter.toJson(writer, value_.trackUrl)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", plus 14 for "TrackListModel", plus 1 for ")"
     * gives 36.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("TrackListModel").append(')')
        }
}
