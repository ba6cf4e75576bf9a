/*
 * Reads and writes ExposureData as a JSON object with the keys showId, state, time and duration,
 * using Moshi's streaming reader and writer. Decoding matches each key against a prebuilt options
 * table and hands the value to a shared String or Long adapter. It builds the object only after
 * the closing brace, and fails when any field was absent or null. Encoding writes all four fields
 * in a fixed order.
 */
package com.hihonor.hos.api.operation.views.model

import com.squareup.moshi.internal.Util as JsonAdapterErrors
import com.squareup.moshi.JsonWriter as JsonStreamWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

internal class ExposureDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExposureData>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is showId, 1 is state, 2 is time
   * and 3 is duration.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showId", "state", "time", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "showId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

  override fun toString(): String = "GeneratedJsonAdapter(ExposureData)"

  override fun fromJson(reader: JsonReader): ExposureData {
    var showId: String? = null
    var state: String? = null
    var time: Long? = null
    var duration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options, and those key-value pairs are skipped, so
      // extra fields in the input are tolerated. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> showId = stringAdapter.fromJson(reader)
            ?: throw JsonAdapterErrors.unexpectedNull("showId", "showId", reader)
        1 -> state = stringAdapter.fromJson(reader)
            ?: throw JsonAdapterErrors.unexpectedNull("state", "state", reader)
        2 -> time = longAdapter.fromJson(reader)
            ?: throw JsonAdapterErrors.unexpectedNull("time", "time", reader)
        3 -> duration = longAdapter.fromJson(reader)
            ?: throw JsonAdapterErrors.unexpectedNull("duration", "duration", reader)
      }
    }
    reader.endObject()
    // A key never seen leaves its local null. For example, an object with only showId and state
    // fails on time with a missing-property error.
    return ExposureData(
        showId = showId ?: throw JsonAdapterErrors.missingProperty("showId", "showId", reader),
        state = state ?: throw JsonAdapterErrors.missingProperty("state", "state", reader),
        time = time ?: throw JsonAdapterErrors.missingProperty("time", "time", reader),
        duration = duration ?: throw JsonAdapterErrors.missingProperty("duration", "duration", reader)
    )
  }

  override fun toJson(writer: JsonStreamWriter, value_: ExposureData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showId")
    stringAdapter.toJson(writer, value_.showId)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
