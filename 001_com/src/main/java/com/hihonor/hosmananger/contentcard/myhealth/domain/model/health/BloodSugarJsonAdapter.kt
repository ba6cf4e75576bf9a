package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Reads and writes the four BloodSugar fields. A missing key falls back to the class default
 * through the mask path in fromJson.
 */
class BloodSugarJsonAdapter(moshi: Moshi) : JsonAdapter<BloodSugar>() {
  private val options = JsonReader.Options.of(
    "recordTime",
    "measureTime",
    "timeRange",
    "measureValue"
  )
  private val longAdapter = moshi.adapter(Long::class.java, emptySet(), "recordTime")
  private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "timeRange")
  private val floatAdapter = moshi.adapter(Float::class.java, emptySet(), "measureValue")

  override fun fromJson(reader: JsonReader): BloodSugar {
    var recordTime = 0L
    var measureTime = 0L
    var timeRange = 0
    var measureValue = 0f
    // Bit i stays set while the i-th name in options is absent. Each match clears it. Reading only
    // recordTime and timeRange leaves -1 and -2 and -5 = -6.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of falling back to a default. If a key repeats, the last
          // value is kept.
          recordTime = longAdapter.fromJson(reader) ?:
            throw unexpectedNull("recordTime", "recordTime", reader)
          mask = mask and -2
        }

        1 -> {
          measureTime = longAdapter.fromJson(reader) ?:
            throw unexpectedNull("measureTime", "measureTime", reader)
          mask = mask and -3
        }
        2 -> {
          timeRange = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("timeRange", "timeRange", reader)
          mask = mask and -5
        }

        3 -> {
          measureValue = floatAdapter.fromJson(reader) ?:
            throw unexpectedNull("measureValue", "measureValue", reader)
          mask = mask and -9
        }

        -1 -> {
          // selectName does not consume an unmatched name, so it is skipped before its value.
          // Unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // -16 has the low four bits clear, so every field was present and the plain constructor gets
    // them all.
    return if (mask == -16) {
      BloodSugar(
        recordTime,
        measureTime,
        timeRange,
        measureValue
      )
    } else {
      // This is Kotlin's synthetic defaults constructor. It takes the fields, then the mask (a set
      // bit means use the declared default), then a marker passed as null. The constructor is
      // cached after the first lookup; if two threads race, both resolve the same constructor.
      val localConstructor = this.constructorRef ?: BloodSugar::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Float::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        recordTime,
        measureTime,
        timeRange,
        measureValue,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BloodSugar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("recordTime")
      longAdapter.toJson(writer, value_.recordTime)
      writer.name("measureTime")
      longAdapter.toJson(writer, value_.measureTime)
      writer.name("timeRange")
      intAdapter.toJson(writer, value_.timeRange)
      writer.name("measureValue")
      floatAdapter.toJson(writer, value_.measureValue)
      writer.endObject()
    }
  }

  override fun toString(): String {
    return buildString(32) {
      append("GeneratedJsonAdapter(").append("BloodSugar")
      append(')')
    }
  }

  @Volatile
  private var constructorRef: Constructor<BloodSugar>? = null
}
