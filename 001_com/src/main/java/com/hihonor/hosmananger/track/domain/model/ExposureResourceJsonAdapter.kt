/*
 * Converts ExposureResource to and from a JSON object with seven string keys that match its
 * properties. fromJson reads the keys in any order into locals and clears one bit of a mask for
 * each key it sees. It then calls the plain constructor if every key appeared. Otherwise it calls
 * a defaults constructor, found by reflection and cached in constructorRef, which takes the mask
 * so that absent keys get the class's own defaults. toJson writes the same seven names in a fixed
 * order through one shared string adapter.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class ExposureResourceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExposureResource>() {
  /**
   * Key order here fixes the index that selectName returns, and each index matches one branch and
   * one mask bit below, so adding or reordering a key means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showId", "state", "time",
      "duration", "wakeUpId", "isHaveAdv", "loseAdvReason")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "showId")

  @Volatile
  private var constructorRef: Constructor<ExposureResource>? = null

  override fun fromJson(reader: JsonReader): ExposureResource {
    var showId: String? = null
    var state: String? = null
    var time: String? = null
    var duration: String? = null
    var wakeUpId: String? = null
    var isHaveAdv: String? = null
    var loseAdvReason: String? = null
    // All 32 bits start set and key i clears bit i, so any bit still set among the low seven marks
    // a property whose JSON key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next key, so unrecognised
          // keys do not stop parsing.
          reader.skipValue()
        }
        0 -> {
          showId = stringAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null replaces the default instead of
          // falling back to it; a repeated key just overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          state = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          time = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          duration = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          wakeUpId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isHaveAdv = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          loseAdvReason = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, which happens only when every key was
    // seen. Example: JSON with just showId and time leaves 0xfffffffa, so the reflective branch
    // runs.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ExposureResource(
          showId = showId,
          state = state,
          time = time,
          duration = duration,
          wakeUpId = wakeUpId,
          isHaveAdv = isHaveAdv,
          loseAdvReason = loseAdvReason
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ExposureResource> = this.constructorRef ?:
          ExposureResource::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, and the mask tells the
      // synthetic constructor which arguments to replace with defaults.
      localConstructor.newInstance(
          showId,
          state,
          time,
          duration,
          wakeUpId,
          isHaveAdv,
          loseAdvReason,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ExposureResource?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showId")
    stringAdapter.toJson(writer, value.showId)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("time")
    stringAdapter.toJson(writer, value.time)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("wakeUpId")
    stringAdapter.toJson(writer, value.wakeUpId)
    writer.name("isHaveAdv")
    stringAdapter.toJson(writer, value.isHaveAdv)
    writer.name("loseAdvReason")
    stringAdapter.toJson(writer, value.loseAdvReason)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of the result: 21 characters for the prefix, 16 for the class
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ExposureResource").append(')') }
}
