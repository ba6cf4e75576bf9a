/*
 * Converts ExerciseLengthStatistics to and from a JSON object with one key per property. fromJson
 * walks the object once and matches each name to an index in options. It reads the value with the
 * single Long adapter or the shared Int adapter, clearing that property's bit in an eight-bit
 * mask. When all eight keys were seen it calls the constructor directly. Otherwise it passes the
 * mask to the cached defaults constructor, which keeps the class defaults for unread keys. toJson
 * always emits all eight keys in the options order.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class ExerciseLengthStatisticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExerciseLengthStatistics>() {
  /**
   * Positions 0 to 7 here must match the when branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "walkDuration", "runDuration",
      "rideDuration", "workoutDuration", "swimDuration", "targetWorkoutDuration", "unknownDuration")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "timestamp")

  /**
   * This one Int adapter serves all seven Int properties; the name passed is only the property it
   * was first requested for.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "walkDuration")

  @Volatile
  private var constructorRef: Constructor<ExerciseLengthStatistics>? = null

  /**
   * Capacity 46 is 21 prefix chars plus 24 for the class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ExerciseLengthStatistics").append(')') }

  public override fun fromJson(reader: JsonReader): ExerciseLengthStatistics {
    var timestamp: Long = 0L
    var walkDuration: Int = 0
    var runDuration: Int = 0
    var rideDuration: Int = 0
    var workoutDuration: Int = 0
    var swimDuration: Int = 0
    var targetWorkoutDuration: Int = 0
    var unknownDuration: Int = 0
    reader.beginObject()
    // Bit 0 is timestamp and bits 1 to 7 follow the Int properties in options order; a set bit
    // means not read.
    var mask0 = -1
    while (reader.hasNext()) {
      // selectName returns the options index, or -1 for any other key. A key repeated in the
      // object is read again and the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          walkDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walkDuration", "walkDuration",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          runDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runDuration", "runDuration",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          rideDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideDuration", "rideDuration",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          workoutDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workoutDuration",
              "workoutDuration", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          swimDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("swimDuration", "swimDuration",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // JSON null for any property throws via Util.unexpectedNull, naming the property and the
          // reader's path, instead of using -1.
          targetWorkoutDuration = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("targetWorkoutDuration", "targetWorkoutDuration", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          unknownDuration = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("unknownDuration", "unknownDuration", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all cleared. For {"timestamp":1,"runDuration":30} the mask
    // is 0xfffffffa, so this fails and the other six durations become -1.
    return if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ExerciseLengthStatistics(
          timestamp = timestamp,
          walkDuration = walkDuration,
          runDuration = runDuration,
          rideDuration = rideDuration,
          workoutDuration = workoutDuration,
          swimDuration = swimDuration,
          targetWorkoutDuration = targetWorkoutDuration,
          unknownDuration = unknownDuration
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ExerciseLengthStatistics> = this.constructorRef ?:
          ExerciseLengthStatistics::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The constructor was looked up with one Long, eight Ints (seven properties plus the mask)
      // and the marker type. That is why the mask goes after the eight values and null fills the
      // marker slot.
      localConstructor.newInstance(
          timestamp,
          walkDuration,
          runDuration,
          rideDuration,
          workoutDuration,
          swimDuration,
          targetWorkoutDuration,
          unknownDuration,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, even those still at -1, so output read back by fromJson always takes
   * the direct constructor path.
   */
  public override fun toJson(writer: JsonWriter, value_: ExerciseLengthStatistics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("walkDuration")
    intAdapter.toJson(writer, value_.walkDuration)
    writer.name("runDuration")
    intAdapter.toJson(writer, value_.runDuration)
    writer.name("rideDuration")
    intAdapter.toJson(writer, value_.rideDuration)
    writer.name("workoutDuration")
    intAdapter.toJson(writer, value_.workoutDuration)
    writer.name("swimDuration")
    intAdapter.toJson(writer, value_.swimDuration)
    writer.name("targetWorkoutDuration")
    intAdapter.toJson(writer, value_.targetWorkoutDuration)
    writer.name("unknownDuration")
    intAdapter.toJson(writer, value_.unknownDuration)
    writer.endObject()
  }
}
