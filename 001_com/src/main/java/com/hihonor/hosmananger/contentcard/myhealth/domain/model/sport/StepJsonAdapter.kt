/*
 * Converts Step objects to and from JSON objects with the keys startTime, endTime and step, using
 * the Long and Int adapters from the given Moshi. While reading, a bit mask records which of the
 * three keys appeared. When all three appear, the public constructor is called. Otherwise a
 * reflective Step constructor that also takes the mask is looked up once, cached in constructorRef
 * and reused. Writing always emits all three keys in the same order.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class StepJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<Step>() {
  /**
   * The order of the names sets the indices that selectName returns: startTime is 0, endTime is 1
   * and step is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime", "step")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "startTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "step")

  /**
   * Filled by the first read that lacks a key and reused after that; volatile so that other
   * threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Step>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Step").append(')') }

  override fun fromJson(reader: JsonReader): Step {
    // These zeros are only placeholders; the reflective path ignores any value whose mask bit is
    // still set.
    var startTime: Long? = 0L
    var endTime: Long? = 0L
    var step: Int? = 0
    reader.beginObject()

    // Bits 0 to 2 start set and are cleared as startTime, endTime and step are read. For example,
    // if only startTime is present the mask ends at 0xfffffffe, so endTime and step take the
    // constructor's defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields never fail the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "startTime", reader)
          mask0 = mask0 and 0x0000000000000001.inv()
        }
        1 -> {
          endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
              reader)
          mask0 = mask0 and 0x0000000000000002.inv()
        }
        2 -> {
          step = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step", "step", reader)
          mask0 = mask0 and 0x0000000000000004.inv()
        }
      }
    }
    reader.endObject()
    // Reading all three keys clears bits 0 to 2, which leaves 0xfffffff8; only then are the
    // placeholders known to be replaced.
    return if (mask0 == 0x00000000fffffff8.toInt()) {
      Step(
        startTime = startTime!!,
        endTime = endTime!!,
        step = step!!
      )
    } else {
      // The constructor takes the three property values, then the Int mask, then a marker
      // argument; null is passed for the marker.
      val localConstructor: Constructor<Step> = this.constructorRef ?:
          Step::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          startTime,
          endTime,
          step, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Step?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("startTime")
    longAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    longAdapter.toJson(writer, value.endTime)
    writer.name("step")
    intAdapter.toJson(writer, value.step)
    writer.endObject()
  }
}
