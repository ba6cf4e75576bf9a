/*
 * Converts Walking objects to and from JSON with the keys distance, stepCadence, sportTime and
 * sportType. The first three have no default and must be present; only sportType defaults, to 2.
 * Required values start as null and are checked only after the whole object has been read, so a
 * missing key fails with missingProperty. Only sportType has a mask bit, and that bit decides
 * whether the plain constructor or the cached reflective constructor with defaults is used.
 * Writing always emits all four keys.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class WalkingJsonAdapter (
  moshi: Moshi,
) : JsonAdapter<Walking>() {
  /**
   * The selectName indices follow this order: distance is 0, stepCadence is 1, sportTime is 2 and
   * sportType is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("distance", "stepCadence", "sportTime",
      "sportType")

  /**
   * A single Int adapter serves all four properties because each one is an Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "distance")

  @Volatile
  private var constructorRef: Constructor<Walking>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Walking").append(')') }

  override fun fromJson(reader: JsonReader): Walking {
    // Null means the required key has not been read yet; a null that is still there after the loop
    // becomes a missingProperty error.
    var distance: Int? = null
    var stepCadence: Int? = null
    var sportTime: Int? = null
    // This placeholder is used only when the mask shows that sportType was read.
    var sportType: Int? = 0
    reader.beginObject()

    // Only bit 3, for sportType, is ever cleared. For example,
    // {"distance":10,"stepCadence":90,"sportTime":30} leaves the mask at -1, and the reflective
    // path gives sportType 2.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A required property clears no mask bit; its presence is tracked only through null.
          distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
              "distance", reader)
        }
        1 -> {
          stepCadence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stepCadence",
              "stepCadence", reader)
        }
        2 -> {
          sportTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportTime",
              "sportTime", reader)
        }
        3 -> {
          sportType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportType", "sportType", reader)
          // Clearing bit 3 tells the constructor to use the value read for sportType rather than
          // its default of 2.
          mask0 = mask0 and 0x0000000000000008.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is ~8, which means sportType was read, so every argument is known and no defaults
    // are needed.
    if (mask0 == 0x00000000fffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Walking(
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        stepCadence = stepCadence ?: throw Util.missingProperty("stepCadence", "stepCadence", reader),
        sportTime = sportTime ?: throw Util.missingProperty("sportTime", "sportTime", reader),
        sportType = sportType!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Walking> = this.constructorRef ?:
          Walking::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required values are checked before the call, so a missing key fails the same way on
      // both paths. The arguments are the four values, the mask and a null marker.
      return localConstructor.newInstance(
          distance ?: throw Util.missingProperty("distance", "distance", reader),
          stepCadence ?: throw Util.missingProperty("stepCadence", "stepCadence", reader),
          sportTime ?: throw Util.missingProperty("sportTime", "sportTime", reader),
          sportType,
          mask0,
          null)
    }
  }

  /**
   * Writes sportType even when it holds the default of 2, so reading the output back takes the
   * direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value: Walking?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("distance")
    intAdapter.toJson(writer, value.distance)
    writer.name("stepCadence")
    intAdapter.toJson(writer, value.stepCadence)
    writer.name("sportTime")
    intAdapter.toJson(writer, value.sportTime)
    writer.name("sportType")
    intAdapter.toJson(writer, value.sportType)
    writer.endObject()
  }
}
