/*
 * Maps SettingsData to and from a JSON object keyed uuid and version. fromJson reads keys in any
 * order, skips unknown ones and tracks the keys it saw in a bitmask. If both keys were seen, it
 * builds the object directly. If not, it goes through the default-arguments constructor so that
 * absent fields keep their defaults. toJson always writes uuid first, then version.
 */
package com.hihonor.hosmananger.uuid.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class SettingsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SettingsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "version")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "version")

  @Volatile
  private var constructorRef: Constructor<SettingsData>? = null

  override fun fromJson(reader: JsonReader): SettingsData {
    var uuid: String? = null
    var version: Long? = null
    // Starts as all ones. Bit 0 stands for uuid and bit 1 for version, and a bit is cleared once
    // its key has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          version = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Only when both keys were read does the mask equal 0xfffffffc. For example, {"version":5}
    // clears just bit 1, leaving 0xfffffffd, so the reflective path runs and uuid gets its
    // default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters were read, call the primary constructor directly.
      return SettingsData(
          uuid = uuid,
          version = version
      )
    }
    // The extra Int parameter is the mask: its set bits make Kotlin use the defaults for those
    // fields, and the trailing null fills the marker slot. The reflective lookup happens once and
    // is cached; concurrent first calls may both perform it.
    val localConstructor: Constructor<SettingsData> = this.constructorRef ?:
        SettingsData::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it }
    return localConstructor.newInstance(
        uuid,
        version,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, settingsData: SettingsData?) {
    // Null input throws instead of producing JSON null.
    if (settingsData == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, settingsData.uuid)
    writer.name("version")
    nullableLongAdapter.toJson(writer, settingsData.version)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SettingsData").append(')') }
}
