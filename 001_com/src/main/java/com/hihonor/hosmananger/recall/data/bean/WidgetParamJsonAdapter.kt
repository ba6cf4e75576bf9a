/*
 * Maps WidgetParam to and from a JSON object with five string keys, all handled by one shared
 * String adapter. fromJson walks the object once and matches each key by its index in the options
 * table, so keys may come in any order. An unknown key is skipped, and a repeated key keeps its
 * last value. The object is built only after endObject, with absent keys left null. toJson writes
 * all five keys in table order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetParamJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "minAndroidApiLevel", "minVersion", "showClassName", "showPackageName", "versionCode")

  /**
   * Shared by all five fields; the name passed is only that of the first field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "minAndroidApiLevel")

  /**
   * 33 is the exact length: a 21-character prefix, 11 for WidgetParam and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("WidgetParam").append(')') }

  override fun fromJson(reader: JsonReader): WidgetParam {
    var minAndroidApiLevel: String? = null
    var minVersion: String? = null
    var showClassName: String? = null
    var showPackageName: String? = null
    var versionCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minAndroidApiLevel = nullableStringAdapter.fromJson(reader)
        1 -> minVersion = nullableStringAdapter.fromJson(reader)
        2 -> showClassName = nullableStringAdapter.fromJson(reader)
        3 -> showPackageName = nullableStringAdapter.fromJson(reader)
        4 -> versionCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WidgetParam(
        minAndroidApiLevel = minAndroidApiLevel,
        minVersion = minVersion,
        showClassName = showClassName,
        showPackageName = showPackageName,
        versionCode = versionCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: WidgetParam?) {
    // A null value throws instead of writing JSON null; callers that need null output must wrap
    // this adapter in nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minAndroidApiLevel")
    nullableStringAdapter.toJson(writer, value_.minAndroidApiLevel)
    writer.name("minVersion")
    nullableStringAdapter.toJson(writer, value_.minVersion)
    writer.name("showClassName")
    nullableStringAdapter.toJson(writer, value_.showClassName)
    writer.name("showPackageName")
    nullableStringAdapter.toJson(writer, value_.showPackageName)
    writer.name("versionCode")
    nullableStringAdapter.toJson(writer, value_.versionCode)
    writer.endObject()
  }
}
