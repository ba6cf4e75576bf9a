/*
 * Converts ClassifyInfo to and from a JSON object holding two nullable strings through Moshi.
 * fromJson accepts the names in any order and drops unknown ones, while toJson writes classifyCode
 * then classifyValue.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ClassifyInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClassifyInfo>() {
  /**
   * selectName returns the position in this list: 0 for "classifyCode" and 1 for "classifyValue",
   * matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classifyCode", "classifyValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "classifyCode")

  public override fun fromJson(reader: JsonReader): ClassifyInfo {
    var classifyCode: String? = null
    var classifyValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For a name outside the options, -1 leads skipName and skipValue to discard the pair. So
      // {"x":1,"classifyCode":"a"} yields classifyCode "a"; a repeated name keeps its last value.
      when (reader.selectName(options)) {
        0 -> classifyCode = nullableStringAdapter.fromJson(reader)
        1 -> classifyValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field missing from the JSON stays null, so {} gives ClassifyInfo(null, null).
    return ClassifyInfo(
        classifyCode = classifyCode,
        classifyValue = classifyValue
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ClassifyInfo?) {
    // A null value is rejected instead of being written as JSON null; nullSafe() wraps the adapter
    // to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classifyCode")
    nullableStringAdapter.toJson(writer, value_.classifyCode)
    writer.name("classifyValue")
    nullableStringAdapter.toJson(writer, value_.classifyValue)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ClassifyInfo").append(')') }
}
