/*
 * Converts FreReportInfo to and from a JSON object for Moshi. fromJson reads keys in any order
 * into six locals, matching each name through the options table and skipping unknown keys with
 * their values. It builds the object only after endObject consumes the closing brace. toJson
 * writes all six keys in declaration order. Both directions share one nullable String adapter
 * taken from the Moshi instance at construction.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FreReportInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FreReportInfo>() {
  /**
   * selectName returns a position in this list, so the order must match the when branches 0 to 5
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("noticePkg", "identifies",
      "mediaAppId", "sessionId", "distinctId", "cpPath")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "noticePkg")

  /**
   * The capacity of 35 is the exact length of the result: 21 characters for the prefix, 13 for the
   * class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FreReportInfo").append(')') }

  override fun fromJson(reader: JsonReader): FreReportInfo {
    var noticePkg: String? = null
    var identifies: String? = null
    var mediaAppId: String? = null
    var sessionId: String? = null
    var distinctId: String? = null
    var cpPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, and a key absent from the input leaves its
      // field null.
      when (reader.selectName(options)) {
        0 -> noticePkg = nullableStringAdapter.fromJson(reader)
        1 -> identifies = nullableStringAdapter.fromJson(reader)
        2 -> mediaAppId = nullableStringAdapter.fromJson(reader)
        3 -> sessionId = nullableStringAdapter.fromJson(reader)
        4 -> distinctId = nullableStringAdapter.fromJson(reader)
        5 -> cpPath = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FreReportInfo(
        noticePkg = noticePkg,
        identifies = identifies,
        mediaAppId = mediaAppId,
        sessionId = sessionId,
        distinctId = distinctId,
        cpPath = cpPath
    )
  }

  override fun toJson(writer: JsonWriter, value_: FreReportInfo?) {
    if (value_ == null) {
      // A null value throws here instead of being written as JSON null; the message points callers
      // to nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noticePkg")
    nullableStringAdapter.toJson(writer, value_.noticePkg)
    writer.name("identifies")
    nullableStringAdapter.toJson(writer, value_.identifies)
    writer.name("mediaAppId")
    nullableStringAdapter.toJson(writer, value_.mediaAppId)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("distinctId")
    nullableStringAdapter.toJson(writer, value_.distinctId)
    writer.name("cpPath")
    nullableStringAdapter.toJson(writer, value_.cpPath)
    writer.endObject()
  }
}
