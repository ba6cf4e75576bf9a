/*
 * Converts SdkData to and from a JSON object with the keys uuid and version. fromJson records in a
 * bitmask which keys it saw. When both keys are present, it calls the primary constructor.
 * Otherwise it calls the Kotlin default-arguments constructor, so each missing field gets its
 * declared default. toJson writes both keys in a fixed order.
 */
package com.hihonor.hosmananger.uuid.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class SdkDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SdkData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "version")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "version")

  @Volatile
  private var constructorRef: Constructor<SdkData>? = null

  override fun fromJson(reader: JsonReader): SdkData {
    var uuid: String? = null
    var version: Long? = null
    // All bits start set. Reading uuid clears bit 0 and reading version clears bit 1; unknown keys
    // leave the mask unchanged.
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
    // Both bits cleared gives 0xfffffffc. For {"uuid":"a"} only bit 0 is cleared, so the mask is
    // 0xfffffffe and the code falls through to the default-arguments path.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters were read, call the primary constructor directly.
      return SdkData(
          uuid = uuid,
          version = version
      )
    }
    // This synthetic constructor takes the two fields, the mask and a marker. Each set bit makes
    // Kotlin use that parameter's default. The constructor is looked up by reflection once and
    // kept in the volatile field; two threads that both start cold may each look it up.
    val localConstructor: Constructor<SdkData> = this.constructorRef ?:
     SdkData::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it }
    return localConstructor.newInstance(
        uuid,
        version,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, SdkData: SdkData?) {
    if (SdkData == null) {
      // A null value is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, SdkData.uuid)
    writer.name("version")
    nullableLongAdapter.toJson(writer, SdkData.version)
    writer.endObject()
  }

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("SdkData").append(')') }
}
