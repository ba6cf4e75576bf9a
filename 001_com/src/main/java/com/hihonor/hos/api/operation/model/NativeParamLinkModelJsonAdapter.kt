/*
 * Maps NativeParamLinkModel to and from a JSON object of five string keys. A single String
 * adapter, fetched once from Moshi, reads and writes every key. fromJson collects values in local
 * variables with matching set flags and builds the model only after the object ends. toJson writes
 * all five keys in the same order as the options list.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NativeParamLinkModelJsonAdapter(moshi: Moshi) : JsonAdapter<NativeParamLinkModel>() {
  /**
   * The index order here is appName 0, deepLink 1, minAndroidApiLevel 2, minVersionCode 3 and
   * pkgName 4, and the when branches below test exactly these numbers.
   */
  val options: JsonReader.Options = JsonReader.Options.of("appName", "deepLink", "minAndroidApiLevel",
      "minVersionCode", "pkgName")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appName")

  override fun fromJson(reader: JsonReader): NativeParamLinkModel {
    var appName: String? = null
    var deepLink: String? = null
    var minAndroidApiLevel: String? = null
    var minVersionCode: String? = null
    var pkgName: String? = null
    // A set flag turns true even when the value read was null, so an explicit null still
    // overwrites the default.
    var appName_set = false
    var deepLink_set = false
    var minAndroidApiLevel_set = false
    var minVersionCode_set = false
    var pkgName_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appName = this.stringAdapter.fromJson(reader)
          appName_set = true
        }
        1 -> {
          deepLink = this.stringAdapter.fromJson(reader)
          deepLink_set = true
        }
        2 -> {
          // minAndroidApiLevel and minVersionCode are kept as strings exactly as read, with no
          // numeric check at this point.
          minAndroidApiLevel = this.stringAdapter.fromJson(reader)
          minAndroidApiLevel_set = true
        }
        3 -> {
          minVersionCode = this.stringAdapter.fromJson(reader)
          minVersionCode_set = true
        }
        4 -> {
          pkgName = this.stringAdapter.fromJson(reader)
          pkgName_set = true
        }
        -1 -> {
          // Any key outside the options list is discarded together with its value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = NativeParamLinkModel()
    result.appName = if (appName_set) appName else result.appName
    result.deepLink = if (deepLink_set) deepLink else result.deepLink
    result.minAndroidApiLevel = if (minAndroidApiLevel_set) minAndroidApiLevel else
        result.minAndroidApiLevel
    result.minVersionCode = if (minVersionCode_set) minVersionCode else result.minVersionCode
    result.pkgName = if (pkgName_set) pkgName else result.pkgName
    return result
  }

  override fun toJson(writer: JsonWriter, value_: NativeParamLinkModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("appName")
      this.stringAdapter.toJson(writer, value_.appName)
      writer.name("deepLink")
      this.stringAdapter.toJson(writer, value_.deepLink)
      writer.name("minAndroidApiLevel")
      this.stringAdapter.toJson(writer, value_.minAndroidApiLevel)
      writer.name("minVersionCode")
      this.stringAdapter.toJson(writer, value_.minVersionCode)
      writer.name("pkgName")
      this.stringAdapter.toJson(writer, value_.pkgName)
      writer.endObject()
    }
  }

  /**
   * Capacity 42 is the label's exact length: 21 prefix characters, 20 for NativeParamLinkModel and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NativeParamLinkModel").append(')')
   }
}
