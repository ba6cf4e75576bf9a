/*
 * Maps NativeParamModel to and from a JSON object with one string key, serviceKey. It skips every
 * other key on read and passes serviceKey to the String adapter on write.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NativeParamModelJsonAdapter(moshi: Moshi) : JsonAdapter<NativeParamModel>() {
  val options: JsonReader.Options = JsonReader.Options.of("serviceKey")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "serviceKey")

  override fun fromJson(reader: JsonReader): NativeParamModel {
    var serviceKey: String? = null
    var serviceKey_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Only index 0 can match, since the options list holds one name, and a repeated
          // serviceKey keeps its last value.
          serviceKey = this.stringAdapter.fromJson(reader)
          serviceKey_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = NativeParamModel()
    // Without the key, the model keeps its null default.
    result.serviceKey = if (serviceKey_set) serviceKey else result.serviceKey
    return result
  }

  override fun toJson(writer: JsonWriter, value_: NativeParamModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("serviceKey")
      this.stringAdapter.toJson(writer, value_.serviceKey)
      writer.endObject()
    }
  }

  /**
   * Capacity 38 is the label's exact length: 21 prefix characters, 16 for NativeParamModel and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NativeParamModel").append(')')
   }
}
