/*
 * Reads and writes Permission as a JSON object with required permissionLabel and permissionDesc
 * strings, sharing one non-null String adapter. Reading fails in two ways: an explicit JSON null
 * throws at once, while a key that never appears throws only after the whole object is read.
 * Unknown keys are skipped.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PermissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Permission>() {
  private val options: JsonReader.Options = JsonReader.Options.of("permissionLabel",
      "permissionDesc")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "permissionLabel")

  override fun fromJson(reader: JsonReader): Permission {
    var permissionLabel: String? = null
    var permissionDesc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with an error naming the key; if the key repeats, the
        // last value wins.
        0 ->
          permissionLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissionLabel",
              "permissionLabel", reader)
        1 ->
          permissionDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissionDesc",
              "permissionDesc", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here was never present, because explicit nulls already threw above.
    return Permission(
        permissionLabel = permissionLabel ?: throw Util.missingProperty("permissionLabel",
            "permissionLabel", reader),
        permissionDesc = permissionDesc ?: throw Util.missingProperty("permissionDesc",
            "permissionDesc", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Permission?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permissionLabel")
    stringAdapter.toJson(writer, value.permissionLabel)
    writer.name("permissionDesc")
    stringAdapter.toJson(writer, value.permissionDesc)
    writer.endObject()
  }

  /**
   * 32 is the exact result length: 21 prefix characters, 10 for Permission and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Permission").append(')')
  }
}
