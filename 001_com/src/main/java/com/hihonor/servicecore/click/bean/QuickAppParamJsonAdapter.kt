/*
 * Converts QuickAppParam to and from JSON for Moshi. fromJson matches each key against a fixed
 * option list, reads matched values through one shared String adapter into locals, skips unknown
 * keys, and constructs the data class after the object closes. toJson writes the five keys back in
 * one fixed order. The option list, the when branches and the written names must stay in step.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class QuickAppParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuickAppParam>() {
  /**
   * The position in this list is the index that selectName returns, with appName at 0 and pkgName
   * at 4. The when branches rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName",
      "deepLink", "minPlatformVersion", "minVersionCode", "pkgName")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  override fun fromJson(reader: JsonReader): QuickAppParam {
    var appName: String? = null
    var deepLink: String? = null
    var minPlatformVersion: String? = null
    var minVersionCode: String? = null
    var pkgName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value replaces the earlier one. A key that never appears
      // leaves its local null.
      when (reader.selectName(this.options)) {
        0 -> appName = this.stringAdapter.fromJson(reader)
        1 -> deepLink = this.stringAdapter.fromJson(reader)
        2 -> minPlatformVersion = this.stringAdapter.fromJson(reader)
        3 -> minVersionCode = this.stringAdapter.fromJson(reader)
        4 -> pkgName = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A -1 result leaves the unmatched name unread, so the name and then its value are
          // skipped before the loop checks for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QuickAppParam(
        appName = appName,
        deepLink = deepLink,
        minPlatformVersion = minPlatformVersion,
        minVersionCode = minVersionCode,
        pkgName = pkgName
    )
  }

  override fun toJson(writer: JsonWriter, value: QuickAppParam?) {
    // A null value throws instead of producing JSON null, and callers that need null output wrap
    // the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    this.stringAdapter.toJson(writer, value.appName)

    writer.name("deepLink")
    this.stringAdapter.toJson(writer, value.deepLink)

    writer.name("minPlatformVersion")
    this.stringAdapter.toJson(writer, value.minPlatformVersion)

    writer.name("minVersionCode")
    this.stringAdapter.toJson(writer, value.minVersionCode)

    writer.name("pkgName")
    this.stringAdapter.toJson(writer, value.pkgName)

    writer.endObject()
  }

  /**
   * The capacity is 35: 21 for "GeneratedJsonAdapter(", 13 for "QuickAppParam" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("QuickAppParam").append(')')
  }
}
