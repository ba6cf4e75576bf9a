/*
 * Converts Parameters to and from JSON for Moshi. fromJson matches each key against a fixed option
 * list, reads the value through one shared String adapter into a local, skips unknown keys, and
 * builds the object at the end. toJson writes all four keys in the order appId, key, path, type.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ParametersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Parameters>() {
  /**
   * These indices drive the when branches below, with appId at 0 and type at 3, so both must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appId", "key", "path", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appId")

  override fun fromJson(reader: JsonReader): Parameters {
    var appId: String? = null
    var key: String? = null
    var path: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value, and a missing key leaves null.
      when (reader.selectName(this.options)) {
        0 -> appId = this.stringAdapter.fromJson(reader)
        1 -> key = this.stringAdapter.fromJson(reader)
        2 -> path = this.stringAdapter.fromJson(reader)
        3 -> type = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Parameters(
        appId = appId,
        key = key,
        path = path,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: Parameters?) {
    if (value == null) {
      // Passing null throws, so nullable output needs the nullSafe() wrapper that the message
      // names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appId")
    this.stringAdapter.toJson(writer, value.appId)

    writer.name("key")
    this.stringAdapter.toJson(writer, value.key)

    writer.name("path")
    this.stringAdapter.toJson(writer, value.path)

    writer.name("type")
    this.stringAdapter.toJson(writer, value.type)

    writer.endObject()
  }

  /**
   * The capacity is 32: 21 for "GeneratedJsonAdapter(", 10 for "Parameters" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Parameters").append(')')
  }
}
