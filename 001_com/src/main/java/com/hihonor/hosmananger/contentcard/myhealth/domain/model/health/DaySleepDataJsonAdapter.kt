package com.hihonor.hosmananger.contentcard.myhealth.domain.model.health

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DaySleepDataJsonAdapter(moshi: Moshi) : JsonAdapter<DaySleepData>() {
  private val options = JsonReader.Options.of(
    "timestamp",
    "deepSleep",
    "lightSleep",
    "remSleep",
    "wideAwake",
    "sporadicNaps",
    "sleepQuality",
    "isNightSleep"
  )

  private val longAdapter = moshi.adapter(Long::class.java, emptySet(), "timestamp")
  private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "deepSleep")
  private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "isNightSleep")

  /**
   * Missing keys get the data class defaults (-1 for the six sleep values, 0 and false for the
   * others), not the zeros below.
   */
  override fun fromJson(reader: JsonReader): DaySleepData {
    var timestamp = 0L
    var deepSleep = 0
    var lightSleep = 0
    var remSleep = 0
    var wideAwake = 0
    var sporadicNaps = 0
    var sleepQuality = 0
    var isNightSleep = false
    // One bit per options index, from 0 for timestamp up to 7 for isNightSleep.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp",
            reader)
          mask = mask and -2
        }

        1 -> {
          deepSleep = intAdapter.fromJson(reader) ?: throw unexpectedNull("deepSleep", "deepSleep",
            reader)
          mask = mask and -3
        }

        2 -> {
          lightSleep = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("lightSleep", "lightSleep", reader)
          mask = mask and -5
        }

        3 -> {
          remSleep = intAdapter.fromJson(reader) ?: throw unexpectedNull("remSleep", "remSleep",
            reader)
          mask = mask and -9
        }

        4 -> {
          wideAwake = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("wideAwake", "wideAwake", reader)
          mask = mask and -17
        }

        5 -> {
          sporadicNaps = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("sporadicNaps", "sporadicNaps", reader)
          mask = mask and -33
        }

        6 -> {
          sleepQuality = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("sleepQuality", "sleepQuality", reader)
          mask = mask and -65
        }

        7 -> {
          // As with the numeric fields, an explicit null throws rather than meaning false.
          isNightSleep = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("isNightSleep", "isNightSleep", reader)
          mask = mask and -129
        }
      }
    }

    reader.endObject()
    // -256 has all eight low bits clear, so every key was present. If only remSleep and
    // sporadicNaps are missing, bits 3 and 5 stay set and the mask is -256 or 8 or 32 = -216.
    return if (mask == -256) {
      DaySleepData(
        timestamp,
        deepSleep,
        lightSleep,
        remSleep,
        wideAwake,
        sporadicNaps,
        sleepQuality,
        isNightSleep
      )
    } else {
      // The eight field types come first, then the Int mask and the marker. Keep this list in step
      // with the data class constructor, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor = this.constructorRef ?: DaySleepData::class.java.getDeclaredConstructor(
        java.lang.Long.TYPE,
        Int::class.java,
        Int::class.java,
        Int::class.java,
        Int::class.java,
        Int::class.java,
        Int::class.java,
        java.lang.Boolean.TYPE,
        Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        timestamp, deepSleep, lightSleep, remSleep, wideAwake, sporadicNaps, sleepQuality,
        isNightSleep, mask, null
      )
    }
  }

  /**
   * Writes every field. A -1 meaning not obtained is emitted as -1 rather than dropped, and
   * reading it back yields -1.
   */
  override fun toJson(writer: JsonWriter, value_: DaySleepData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("timestamp")
      longAdapter.toJson(writer, value_.timestamp)
      writer.name("deepSleep")
      intAdapter.toJson(writer, value_.deepSleep)
      writer.name("lightSleep")
      intAdapter.toJson(writer, value_.lightSleep)
      writer.name("remSleep")
      intAdapter.toJson(writer, value_.remSleep)
      writer.name("wideAwake")
      intAdapter.toJson(writer, value_.wideAwake)
      writer.name("sporadicNaps")
      intAdapter.toJson(writer, value_.sporadicNaps)
      writer.name("sleepQuality")
      intAdapter.toJson(writer, value_.sleepQuality)
      writer.name("isNightSleep")
      booleanAdapter.toJson(writer, value_.isNightSleep)
      writer.endObject()
    }
  }

  override fun toString(): String {
    return buildString(34) {
      append("GeneratedJsonAdapter(").append("DaySleepData")
      append(')')
    }
  }

  @Volatile
  private var constructorRef: Constructor<DaySleepData>? = null
}
