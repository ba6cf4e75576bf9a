/*
 * Converts ResourceAgingConfig to and from a JSON object with four long fields. fromJson matches
 * keys against jsonOptions and clears one bit in a mask for each field it reads. When all four
 * fields were read, it calls the primary constructor. Otherwise it calls a reflectively found
 * defaults constructor, so the class's own defaults fill the absent fields; constructorRef caches
 * that constructor. toJson writes the same four fields in the same order.
 */
package com.hihonor.hosmananger.track.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import almeza.JsonWriters
import java.lang.reflect.Constructor

public class ResourceAgingConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceAgingConfig?>() {
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("agingCheckInterval",
      "limitAgingTime", "limitAgingNum", "limitAgileAgingTime")

  /**
   * One primitive-long adapter is shared by all four fields, so a JSON null for any of them comes
   * back as null and is rejected below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "agingCheckInterval")

  /**
   * Caches the reflective constructor across calls. If two threads race, both look up the same
   * constructor and store the same value, so only the lookup is repeated.
   */
  @Volatile
  private var constructorRef: Constructor<ResourceAgingConfig>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ResourceAgingConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): ResourceAgingConfig {
    var agingCheckInterval: Long? = 0L
    var limitAgingTime: Long? = 0L
    var limitAgingNum: Long? = 0L
    var limitAgileAgingTime: Long? = 0L
    // Starts with every bit set. Bits 0 to 3 stand for the four fields in jsonOptions order and
    // are cleared as each field is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the field's index in jsonOptions, or -1 for an unknown name, whose name
      // and value are both skipped.
      when (reader.selectName(jsonOptions)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null raises an error instead of falling back to the class default;
          // only an absent key gets the default.
          agingCheckInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agingCheckInterval",
              "agingCheckInterval", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          limitAgingTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitAgingTime",
              "limitAgingTime", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          limitAgingNum = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitAgingNum",
              "limitAgingNum", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          limitAgileAgingTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitAgileAgingTime",
              "limitAgileAgingTime", reader)
          mask = mask and 0x00000008.inv()
        }
        else -> continue
      }
    }
    reader.endObject()
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    return if (mask == 0xfffffff0.toInt()) {
      ResourceAgingConfig(
        (agingCheckInterval as Number).toLong(),
        (limitAgingTime as Number).toLong(),
        (limitAgingNum as Number).toLong(),
        (limitAgileAgingTime as Number).toLong()
      )
    } else {
      @Suppress("DEPRECATION_ERROR", "INVISIBLE_MEMBER", "HIDDEN")
      val localConstructor: Constructor<ResourceAgingConfig> = this.constructorRef ?:
          ResourceAgingConfig::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // For fields whose mask bit is still set, the 0L locals passed here are ignored in favour of
      // the declared defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          agingCheckInterval, limitAgingTime, limitAgingNum, limitAgileAgingTime, mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ResourceAgingConfig?) {
    if (value == null) {
      // Null is rejected here; callers that need null output wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agingCheckInterval")
    // writeLongAndString receives the value, the adapter, the writer and the next field's name; no
    // separate writer.name call appears for the three fields after the first.
    JsonWriters.writeLongAndString(value.agingCheckInterval,longAdapter, writer, "limitAgingTime")
    JsonWriters.writeLongAndString(value.limitAgingTime,longAdapter, writer, "limitAgingNum")
    JsonWriters.writeLongAndString(value.limitAgingNum,longAdapter, writer, "limitAgileAgingTime")
    // The last field is written directly with no following name, and then the object is closed.
    longAdapter.toJson(writer, value.limitAgileAgingTime)
    writer.endObject()
  }
}
