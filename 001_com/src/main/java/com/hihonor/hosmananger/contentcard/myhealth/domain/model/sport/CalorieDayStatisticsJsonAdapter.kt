/*
 * Converts CalorieDayStatistics to and from a JSON object with the keys timestamp, calorieTotalKal
 * and calorieTarget. fromJson matches each key against options and reads the value with the shared
 * Long or Int adapter. It also clears that property's bit in a mask. The mask then picks either
 * the plain constructor or the Kotlin defaults constructor, which fills in class defaults for keys
 * that never appeared. toJson always writes all three keys in the same order, so its output read
 * back takes the direct constructor path.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class CalorieDayStatisticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CalorieDayStatistics>() {
  /**
   * Indices must match the when branches in fromJson: 0 is timestamp, 1 is calorieTotalKal and 2
   * is calorieTarget.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "calorieTotalKal",
      "calorieTarget")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "calorieTotalKal")

  /**
   * Filled on the first partial object so later calls skip the reflective lookup; concurrent first
   * calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<CalorieDayStatistics>? = null

  /**
   * Capacity 42 is exactly 21 chars of prefix, 20 of the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CalorieDayStatistics").append(')') }

  public override fun fromJson(reader: JsonReader): CalorieDayStatistics {
    var timestamp: Long = 0L
    var calorieTotalKal: Int = 0
    var calorieTarget: Int = 0
    reader.beginObject()
    // A set bit i means property i was not read; -1 starts with every bit set.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default; only a
          // missing key gets the default.
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          calorieTotalKal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calorieTotalKal",
              "calorieTotalKal", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          calorieTarget = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calorieTarget",
              "calorieTarget", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, reached only when every key was read. For
    // {"timestamp":5} the mask is 0xfffffffe, so both Int fields get their class default of -1,
    // not the local 0.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CalorieDayStatistics(
          timestamp = timestamp,
          calorieTotalKal = calorieTotalKal,
          calorieTarget = calorieTarget
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CalorieDayStatistics> = this.constructorRef ?:
          CalorieDayStatistics::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          timestamp,
          calorieTotalKal,
          calorieTarget,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CalorieDayStatistics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("calorieTotalKal")
    intAdapter.toJson(writer, value_.calorieTotalKal)
    writer.name("calorieTarget")
    intAdapter.toJson(writer, value_.calorieTarget)
    writer.endObject()
  }
}
