package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BodyTempJsonAdapter(moshi: Moshi) : JsonAdapter<BodyTemp>() {
  private val options = JsonReader.Options.of(
    "measureTime",
    "temperature",
    "temperatureType"
  )

  private val longAdapter = moshi.adapter(Long::class.java, emptySet(), "measureTime")
  private val floatAdapter = moshi.adapter(Float::class.java, emptySet(), "temperature")
  private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "temperatureType")

  override fun fromJson(reader: JsonReader): BodyTemp {
    var measureTime = 0L
    var temperature = 0f
    // This is only a placeholder. When temperatureType is absent its bit stays set and the
    // constructor applies the declared -1, not this 0.
    var temperatureType = 0
    // Same presence mask over three fields: bit 0 measureTime, bit 1 temperature, bit 2
    // temperatureType.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          measureTime = longAdapter.fromJson(reader) ?:
            throw unexpectedNull("measureTime", "measureTime", reader)
          mask = mask and -2
        }

        1 -> {
          temperature = floatAdapter.fromJson(reader) ?:
            throw unexpectedNull("temperature", "temperature", reader)
          mask = mask and -3
        }

        2 -> {
          temperatureType = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("temperatureType", "temperatureType", reader)
          mask = mask and -5
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // -8 means bits 0 to 2 are clear, so all three keys were read. If only temperature arrives,
    // the mask is -1 and -3 = -3, and measureTime and temperatureType take their defaults.
    return if (mask == -8) {
      BodyTemp(
        measureTime,
        temperature,
        temperatureType
      )
    } else {
      // The parameters are the three field types, the mask, then the marker, in the same order as
      // the newInstance arguments. Changing the class's constructor without this list makes the
      // lookup fail.
      val localConstructor = this.constructorRef ?: BodyTemp::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        Float::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        measureTime,
        temperature,
        temperatureType,
        mask,
        null
      )
    }
  }

  /**
   * Always writes all three keys, including a temperatureType of -1.
   */
  override fun toJson(writer: JsonWriter, value_: BodyTemp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("measureTime")
      longAdapter.toJson(writer, value_.measureTime)
      writer.name("temperature")
      floatAdapter.toJson(writer, value_.temperature)
      writer.name("temperatureType")
      intAdapter.toJson(writer, value_.temperatureType)
      writer.endObject()
    }
  }

  override fun toString(): String {
    return buildString(30) {
      append("GeneratedJsonAdapter(").append("BodyTemp")
      append(')')
    }
  }

  @Volatile
  private var constructorRef: Constructor<BodyTemp>? = null
}
