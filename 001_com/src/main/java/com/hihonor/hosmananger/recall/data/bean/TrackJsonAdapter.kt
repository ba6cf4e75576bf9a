/*
 * Converts Track to and from a JSON object with the keys eventType, protocol, trackUrl and
 * trackType. fromJson accepts these keys in any order and matches each one against the options
 * table. It passes each value to either the shared String adapter or a boxed Double adapter, and
 * builds Track after the object closes. Unknown keys are skipped and absent keys stay null. toJson
 * writes all four keys in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackJsonAdapter(moshi: Moshi) : JsonAdapter<Track>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("eventType", "protocol", "trackUrl", "trackType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "eventType")

  /**
   * The boxed Double class is requested so that protocol can hold null rather than a primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "protocol")

  /**
   * 27 is the exact length: a 21-character prefix, 5 for Track and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Track").append(')') }

  override fun fromJson(reader: JsonReader): Track {
    var eventType: String? = null
    var protocol: Double? = null
    var trackUrl: String? = null
    var trackType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventType = nullableStringAdapter.fromJson(reader)
        1 -> protocol = nullableDoubleAdapter.fromJson(reader)
        2 -> trackUrl = nullableStringAdapter.fromJson(reader)
        3 -> trackType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Track(
        eventType = eventType,
        protocol = protocol,
        trackUrl = trackUrl,
        trackType = trackType
    )
  }

  override fun toJson(writer: JsonWriter, value_: Track?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventType")
    nullableStringAdapter.toJson(writer, value_.eventType)
    writer.name("protocol")
    nullableDoubleAdapter.toJson(writer, value_.protocol)
    writer.name("trackUrl")
    nullableStringAdapter.toJson(writer, value_.trackUrl)
    writer.name("trackType")
    nullableStringAdapter.toJson(writer, value_.trackType)
    writer.endObject()
  }
}
