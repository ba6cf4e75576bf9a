/*
 * Converts SceneBizDeviceInfo to and from JSON with Moshi, using one String adapter for both keys.
 * fromJson clears bit 0 for os and bit 1 for osv as they appear. It then calls the constructor
 * directly when both keys were present, or a cached reflective defaults constructor otherwise. As
 * a result, a missing os becomes "android", while an explicit null stays null.
 */
package com.hihonor.hosmananger.scenebiz.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class SceneBizDeviceInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SceneBizDeviceInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("os", "osv")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "os")

  @Volatile
  private var constructorRef: Constructor<SceneBizDeviceInfo>? = null

  /**
   * Capacity 40 is 21 for the prefix, 18 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SceneBizDeviceInfo").append(')') }

  override fun fromJson(reader: JsonReader): SceneBizDeviceInfo {
    var os: String? = null
    var osv: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, name first and then value, and never fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          os = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          osv = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both clear. Example: {"osv":"12"} leaves mask 0xfffffffe;
    // bit 0 is still set, so the defaults constructor sets os to "android".
    return if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SceneBizDeviceInfo(
          os = os,
          osv = osv
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (or cache it)
      val localConstructor: Constructor<SceneBizDeviceInfo> =
          this.constructorRef ?:
          SceneBizDeviceInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          os,
          osv,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SceneBizDeviceInfo?) {
    // Null instances are not written; callers must wrap the adapter with nullSafe() to serialize
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("os")
    nullableStringAdapter.toJson(writer, value_.os)
    writer.name("osv")
    nullableStringAdapter.toJson(writer, value_.osv)
    writer.endObject()
  }
}
