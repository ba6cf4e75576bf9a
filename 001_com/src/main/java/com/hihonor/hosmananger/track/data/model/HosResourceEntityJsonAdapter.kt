/*
 * Converts HosResourceEntity to and from a JSON object with Moshi, using eight fixed key names.
 * fromJson reads keys in any order into locals and rejects JSON null for the non-nullable string
 * and Long properties. It also records in a bitmask which of the properties at positions 2, 4, 5,
 * 6 and 7 were read. When all of those were read, the constructor is called directly; otherwise a
 * reflective constructor that takes the mask is looked up once, cached in constructorRef and
 * reused. toJson writes the keys in a fixed order.
 */
package com.hihonor.hosmananger.track.data.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class HosResourceEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HosResourceEntity>() {

  @Volatile
  private var constructorRef: Constructor<HosResourceEntity>? = null

  /**
   * selectName returns a key's index in this list, or -1 for any other key. The when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("uniqueId", "resourceStr", "packageName", "time", "lastUseTime", "channelType", "bizData", "extra")

  /**
   * Shared by uniqueId, resourceStr and channelType; fromJson turns a null result into
   * unexpectedNull.
   */
  private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uniqueId")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "packageName")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HosResourceEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): HosResourceEntity {
    var uniqueId: String? = null
    var resourceStr: String? = null
    var packageName: String? = null
    var time: Long? = null
    // Used only on the direct-constructor path. If lastUseTime is absent, bit 0x10 stays set and
    // the reflective constructor supplies the value instead.
    var lastUseTime: Long = 0L
    var channelType: String? = null
    var bizData: String? = null
    var extra: String? = null
    // A set bit marks a defaulted property that was not read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uniqueId = requiredStringAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("uniqueId", "uniqueId", reader)
        1 -> resourceStr = requiredStringAdapter.fromJson(reader)
            ?: throw JsonUtil.unexpectedNull("resourceStr", "resourceStr", reader)
        2 -> {
          packageName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so that null replaces the
          // constructor default.
          mask0 = mask0 and 0x4.inv()
        }
        3 -> time = longAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("time", "time", reader)
        4 -> {
          lastUseTime = longAdapter.fromJson(reader) ?: throw
              JsonUtil.unexpectedNull("lastUseTime", "lastUseTime", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          channelType = requiredStringAdapter.fromJson(reader) ?: throw
            JsonUtil.unexpectedNull("channelType", "channelType", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          bizData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          extra = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Drops unknown keys together with their values, so the keys after them still parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -245 is -1 with bits 0x4, 0x10, 0x20, 0x40 and 0x80 (sum 244) cleared, meaning all five of
    // those keys were read. For example, JSON lacking only extra leaves 0x80 set, so mask0 is -117
    // and the else branch runs.
    if (mask0 == -245) {
      // A missing required key throws missingProperty here. The cast of channelType holds because
      // its bit is cleared only after a non-null read.
      return HosResourceEntity(
          uniqueId = uniqueId ?: throw JsonUtil.missingProperty("uniqueId", "uniqueId", reader),
          resourceStr = resourceStr ?: throw JsonUtil.missingProperty("resourceStr", "resourceStr",
              reader),
          packageName = packageName,
          time = time ?: throw JsonUtil.missingProperty("time", "time", reader),
          lastUseTime = lastUseTime,
          channelType = channelType as String,
          bizData = bizData,
          extra = extra)
    } else {
      // Some defaulted properties are missing, so the synthetic defaults constructor is used
      val localConstructor: Constructor<HosResourceEntity> = this.constructorRef
          ?: HosResourceEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter types looked up above: eight values, then the mask, then
      // null for the marker parameter.
      return localConstructor.newInstance(
          uniqueId ?: throw JsonUtil.missingProperty("uniqueId", "uniqueId", reader),
          resourceStr ?: throw JsonUtil.missingProperty("resourceStr", "resourceStr", reader),
          packageName,
          time ?: throw JsonUtil.missingProperty("time", "time", reader),
          lastUseTime,
          channelType,
          bizData,
          extra,
          mask0,
          null)
    }
  }

  /**
   * The key order here is fixed and does not depend on the order fromJson accepts. A null value
   * throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: HosResourceEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueId")
    requiredStringAdapter.toJson(writer, value.uniqueId)
    writer.name("resourceStr")
    requiredStringAdapter.toJson(writer, value.resourceStr)
    writer.name("packageName")
    nullableStringAdapter.toJson(writer, value.packageName)
    writer.name("time")
    longAdapter.toJson(writer, value.time)
    writer.name("lastUseTime")
    longAdapter.toJson(writer, value.lastUseTime)
    writer.name("channelType")
    requiredStringAdapter.toJson(writer, value.channelType)
    writer.name("bizData")
    nullableStringAdapter.toJson(writer, value.bizData)
    writer.name("extra")
    nullableStringAdapter.toJson(writer, value.extra)
    writer.endObject()
  }
}
