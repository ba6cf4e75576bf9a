/*
 * Converts ExerciseLength to and from a JSON object with the keys startTime, endTime and
 * motionType. fromJson reads known keys through a shared Long or Int adapter, skips unknown ones,
 * and records each read key by clearing a bit in a mask. A fully cleared low three bits builds the
 * object directly; otherwise the cached defaults constructor receives the mask and substitutes
 * class defaults for the unread keys. toJson writes all three keys unconditionally.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class ExerciseLengthJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExerciseLength>() {
  /**
   * Index order here is what the when branches in fromJson rely on: 0 startTime, 1 endTime, 2
   * motionType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime", "motionType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "startTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "motionType")

  @Volatile
  private var constructorRef: Constructor<ExerciseLength>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ExerciseLength").append(')') }

  public override fun fromJson(reader: JsonReader): ExerciseLength {
    var startTime: Long = 0L
    var endTime: Long = 0L
    var motionType: Int = 0
    reader.beginObject()
    // Bits 0 to 2 track startTime, endTime and motionType; a bit still set at the end means use
    // the class default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array, and leaves the mask
          // unchanged.
          reader.skipValue()
        }
        0 -> {
          startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          motionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("motionType", "motionType",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // With {"startTime":10,"endTime":20} the mask ends as 0xfffffffc, so this branch is skipped
    // and motionType becomes -1.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ExerciseLength(
          startTime = startTime,
          endTime = endTime,
          motionType = motionType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ExerciseLength> = this.constructorRef ?:
          ExerciseLength::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the three values, then the mask as the extra
      // Int, then null for the marker parameter.
      localConstructor.newInstance(
          startTime,
          endTime,
          motionType,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; callers needing null output must use a nullSafe wrapper of this adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: ExerciseLength?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startTime")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("motionType")
    intAdapter.toJson(writer, value_.motionType)
    writer.endObject()
  }
}
