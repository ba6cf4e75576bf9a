/*
 * Reads and writes TrackUrls as a JSON object with the keys event and trackUrl, both handled by
 * one String adapter. fromJson accepts the keys in any order, skips other keys and leaves missing
 * keys null. toJson writes both keys in a fixed order and throws when given a null TrackUrls.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<TrackUrls>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "trackUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "event")

  /**
   * 31 is the exact length: a 21-character prefix, 9 for TrackUrls and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TrackUrls").append(')') }

  override fun fromJson(reader: JsonReader): TrackUrls {
    var event: String? = null
    var trackUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> event = nullableStringAdapter.fromJson(reader)
        1 -> trackUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackUrls(
        event = event,
        trackUrl = trackUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackUrls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    nullableStringAdapter.toJson(writer, value_.event)
    writer.name("trackUrl")
    nullableStringAdapter.toJson(writer, value_.trackUrl)
    writer.endObject()
  }
}
