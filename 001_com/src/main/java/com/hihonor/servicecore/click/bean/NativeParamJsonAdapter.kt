/*
 * Converts NativeParam to and from JSON for Moshi. fromJson walks the object one key at a time,
 * matches each name against a fixed option list, reads the value through one shared String adapter
 * into a local variable, and builds the data class once the object closes. toJson writes the same
 * five keys back in a fixed order. The option list, the when branches and the written names must
 * all name the same keys.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NativeParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NativeParam>() {
  /**
   * The index order here must match the when branches in fromJson, with appName at 0 and pkgName
   * at 4. Reordering one without the other puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName",
      "deepLink", "minAndroidApiLevel", "minVersionCode", "pkgName")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  override fun fromJson(reader: JsonReader): NativeParam {
    var appName: String? = null
    var deepLink: String? = null
    var minAndroidApiLevel: String? = null
    var minVersionCode: String? = null
    var pkgName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins. A key that never
      // appears leaves its local null.
      when (reader.selectName(this.options)) {
        0 -> appName = this.stringAdapter.fromJson(reader)
        1 -> deepLink = this.stringAdapter.fromJson(reader)
        2 -> minAndroidApiLevel = this.stringAdapter.fromJson(reader)
        3 -> minVersionCode = this.stringAdapter.fromJson(reader)
        4 -> pkgName = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returned -1 without consuming the name, so the name and then its value are
          // both skipped to reach the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NativeParam(
        appName = appName,
        deepLink = deepLink,
        minAndroidApiLevel = minAndroidApiLevel,
        minVersionCode = minVersionCode,
        pkgName = pkgName
    )
  }

  override fun toJson(writer: JsonWriter, value: NativeParam?) {
    if (value == null) {
      // Null input throws instead of writing JSON null, so a caller that needs null output wraps
      // the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    this.stringAdapter.toJson(writer, value.appName)

    writer.name("deepLink")
    this.stringAdapter.toJson(writer, value.deepLink)

    writer.name("minAndroidApiLevel")
    this.stringAdapter.toJson(writer, value.minAndroidApiLevel)

    writer.name("minVersionCode")
    this.stringAdapter.toJson(writer, value.minVersionCode)

    writer.name("pkgName")
    this.stringAdapter.toJson(writer, value.pkgName)

    writer.endObject()
  }

  /**
   * The capacity is 33: 21 characters for "GeneratedJsonAdapter(", 11 for "NativeParam" and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("NativeParam").append(')')
  }
}
