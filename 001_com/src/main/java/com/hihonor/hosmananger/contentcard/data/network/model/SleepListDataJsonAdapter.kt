/*
 * Maps SleepListData to and from a JSON object whose only recognised key, ageDimen, holds a list
 * of AverageSleepInfo read through a Moshi list adapter. Every other key is skipped. fromJson uses
 * the plain constructor when ageDimen was present, and a cached reflective constructor otherwise.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SleepListDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SleepListData>() {
  /**
   * The capacity of 35 is the exact result length (21 + 13 + 1 characters).
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SleepListData").append(')')
  }

  /**
   * selectName matches the JSON name ageDimen, not the property name sleepList, and toJson writes
   * that same name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ageDimen")

  private val sleepListAdapter: JsonAdapter<List<AverageSleepInfo>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, AverageSleepInfo::class.java),
          emptySet(), "sleepList")

  public override fun fromJson(reader: JsonReader): SleepListData {
    var sleepList: List<AverageSleepInfo>? = null

    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
       when (reader.selectName(options)) {
          0 -> {
               sleepList = sleepListAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x1.inv()
          }
          -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
          }
       }
    }
    reader.endObject()
    // There are only two outcomes. The mask is 0xfffffffe when ageDimen appeared, even as null. It
    // stays -1 for input such as {}, which sends construction through reflection.
    if (_mask0 == 0xfffffffe.toInt()) {
      // All parameters default value
      return SleepListData(
        sleepList = sleepList,
      )
    } else {
      // Reflection call
      val localConstructor: Constructor<SleepListData> =
              this.constructorRef ?:
              SleepListData::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(
              List::class.java,
              Int::class.javaPrimitiveType!!,
              Util.DEFAULT_CONSTRUCTOR_MARKER!!)).also { this.constructorRef = it }
      // The still-set bit 0 makes the constructor use sleepList's default, and null fills the
      // marker parameter.
      return localConstructor.newInstance(
        sleepList,
        _mask0,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SleepListData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ageDimen")
    sleepListAdapter.toJson(writer, value.sleepList)
    writer.endObject()
  }

  /**
   * Found on the first input lacking ageDimen and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<SleepListData>? = null
}
