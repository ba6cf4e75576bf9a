/*
 * Reads and writes HosResponseForSceneBiz as a JSON object with the keys data, msg and code. The
 * class has no defaults and every property is nullable. A missing key therefore just leaves its
 * local null, and the constructor is called directly with no mask or reflective lookup.
 */
package com.hihonor.hosmananger.scenebiz.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HosResponseForSceneBizJsonAdapter(moshi: Moshi) :
  JsonAdapter<HosResponseForSceneBiz>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "msg", "code")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "data")

  /**
   * Shared by msg and code, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("HosResponseForSceneBiz").append(')')
  }

  override fun fromJson(reader: JsonReader): HosResponseForSceneBiz {
    var data: Any? = null
    var msg: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the Moshi instance uses its standard Object adapter, data comes back as a map, list,
        // string, double, boolean or null, matching the JSON value.
        0 -> data = nullableAnyAdapter.fromJson(reader)
        1 -> msg = nullableStringAdapter.fromJson(reader)
        2 -> code = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HosResponseForSceneBiz(
        data = data,
        msg = msg,
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: HosResponseForSceneBiz?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written in fixed order, even when a value is null.
    writer.beginObject()
    writer.name("data")
    nullableAnyAdapter.toJson(writer, value_.data)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

}
