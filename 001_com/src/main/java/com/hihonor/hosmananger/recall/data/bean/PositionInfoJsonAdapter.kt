/*
 * Reads and writes PositionInfo as a JSON object of four optional strings, routing every field
 * through one nullable String adapter taken from Moshi. Reading matches each name to an index in a
 * fixed option list, leaves absent keys null and skips unknown ones. Writing emits the fields in
 * the same fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PositionInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PositionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expectIndex", "indexWeight",
      "sortingIndex", "positionGroup")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "expectIndex")

  override fun fromJson(reader: JsonReader): PositionInfo {
    var expectIndex: String? = null
    var indexWeight: String? = null
    var sortingIndex: String? = null
    var positionGroup: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, from 0 for expectIndex up to 3 for
      // positionGroup, or -1 for an unknown key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> expectIndex = nullableStringAdapter.fromJson(reader)
        1 -> indexWeight = nullableStringAdapter.fromJson(reader)
        2 -> sortingIndex = nullableStringAdapter.fromJson(reader)
        3 -> positionGroup = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PositionInfo(
        expectIndex = expectIndex,
        indexWeight = indexWeight,
        sortingIndex = sortingIndex,
        positionGroup = positionGroup
    )
  }

  override fun toJson(writer: JsonWriter, value: PositionInfo?) {
    // A null PositionInfo is rejected here; callers that need null output use the adapter's
    // nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expectIndex")
    nullableStringAdapter.toJson(writer, value.expectIndex)
    writer.name("indexWeight")
    nullableStringAdapter.toJson(writer, value.indexWeight)
    writer.name("sortingIndex")
    nullableStringAdapter.toJson(writer, value.sortingIndex)
    writer.name("positionGroup")
    nullableStringAdapter.toJson(writer, value.positionGroup)
    writer.endObject()
  }

  /**
   * 34 matches the output length: 21 prefix characters, 12 for PositionInfo and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PositionInfo").append(')')
  }
}
