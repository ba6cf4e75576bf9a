/*
 * Converts NativeParam to and from a JSON object holding one optional serviceKey string, using a
 * single nullable String adapter from Moshi for both directions; an absent or null serviceKey
 * reads as null.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NativeParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NativeParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceKey")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serviceKey")

  override fun fromJson(reader: JsonReader): NativeParam {
    var serviceKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> serviceKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NativeParam(
        serviceKey = serviceKey
    )
  }

  override fun toJson(writer: JsonWriter, value: NativeParam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceKey")
    nullableStringAdapter.toJson(writer, value.serviceKey)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact result length: 21 prefix characters, 11 for NativeParam and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("NativeParam").append(')')
  }
}
