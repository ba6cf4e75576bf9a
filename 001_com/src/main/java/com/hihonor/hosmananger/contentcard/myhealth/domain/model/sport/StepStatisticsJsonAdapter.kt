/*
 * Converts StepStatistics objects to and from JSON objects with the keys timestamp, step and
 * stepTarget, using the Long and Int adapters from the given Moshi. Each key that is read clears
 * one bit in a mask. StepStatistics gives every property a default, so any key that is missing
 * falls back to it through a reflective constructor that takes the mask. For example, {"step":500}
 * yields timestamp 0, step 500 and stepTarget -1. Writing always emits all three keys.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class StepStatisticsJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<StepStatistics>() {
  /**
   * The name order sets the selectName indices: timestamp is 0, step is 1 and stepTarget is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "step", "stepTarget")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "step")

  /**
   * Looked up on the first incomplete read and then reused; volatile so that the cached value is
   * visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<StepStatistics>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StepStatistics").append(')') }

  override fun fromJson(reader: JsonReader): StepStatistics {
    var timestamp: Long? = 0L
    var step: Int? = 0
    // These zeros are placeholders and differ from the class defaults of -1; the mask makes sure a
    // missing key gets the default instead.
    var stepTarget: Int? = 0
    reader.beginObject()

    // For example, {"step":500} clears only bit 1, which leaves 0xfffffffd. The set bits 0 and 2
    // select the defaults for timestamp and stepTarget.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present but null is rejected rather than turned into the default.
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0x0000000000000001.inv()
        }
        1 -> {
          step = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step", "step", reader)
          mask0 = mask0 and 0x0000000000000002.inv()
        }
        2 -> {
          stepTarget = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepTarget",
              "stepTarget", reader)
          mask0 = mask0 and 0x0000000000000004.inv()
        }
      }
    }
    reader.endObject()
    // Equal to ~7 only when all three keys were read.
    return if (mask0 == 0x00000000fffffff8.toInt()) {
      StepStatistics(
        timestamp = timestamp!!,
        step = step!!,
        stepTarget = stepTarget!!
      )
    } else {
      // Signature: Long timestamp, Int step, Int stepTarget, Int mask, then the marker type, which
      // receives null.
      val localConstructor: Constructor<StepStatistics> = this.constructorRef ?:
          StepStatistics::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          timestamp,
          step, stepTarget, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: StepStatistics?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("step")
    intAdapter.toJson(writer, value.step)
    writer.name("stepTarget")
    intAdapter.toJson(writer, value.stepTarget)
    writer.endObject()
  }
}
