/*
 * Converts RequestFreControlInfo to and from a JSON object whose only key, freqCtrFilterParam,
 * holds an array decoded element by element through Moshi's list adapter. fromJson records in a
 * one-bit mask whether the key appeared. If it did, fromJson calls the constructor directly. If it
 * did not, fromJson calls the synthetic defaults constructor so the class's empty-list default
 * applies. That constructor is found by reflection on first need and kept in constructorRef for
 * later calls.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/** JsonAdapter for [RequestFreControlInfo]. */
internal class RequestFreControlInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestFreControlInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("freqCtrFilterParam")

  /**
   * Built as a parameterized List<FreqCtrFilterParam> type, so Moshi supplies a collection adapter
   * that handles each element with the FreqCtrFilterParam adapter.
   */
  private val listOfFreqCtrFilterParamAdapter: JsonAdapter<List<FreqCtrFilterParam>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FreqCtrFilterParam::class.java),
      emptySet(), "freqCtrFilterParam")

  @Volatile
  private var constructorRef: Constructor<RequestFreControlInfo>? = null

  override fun fromJson(reader: JsonReader): RequestFreControlInfo {
    var freqCtrFilterParam: List<FreqCtrFilterParam>? = null
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for the array throws unexpectedNull; only an absent key falls
          // back to the default.
          freqCtrFilterParam = listOfFreqCtrFilterParamAdapter.fromJson(reader) ?:
          throw unexpectedNull("freqCtrFilterParam", "freqCtrFilterParam", reader)
          // Clearing bit 0x01 marks parameter 0 as supplied. The 0xfffffffe check below is exactly
          // -1 with this bit cleared.
          mask = mask and (0x01 as Int).inv()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are present.
      return RequestFreControlInfo(
          freqCtrFilterParam = freqCtrFilterParam as List<FreqCtrFilterParam>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          RequestFreControlInfo::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // When the key was absent, mask is still -1 and freqCtrFilterParam is null, so the
      // constructor substitutes listOf() for it.
      return localConstructor.newInstance(
          freqCtrFilterParam,
          mask,
          null
      )
    }
  }

  override fun toJson(
    writer: JsonWriter,
    value_: RequestFreControlInfo?
  ) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freqCtrFilterParam")
    listOfFreqCtrFilterParamAdapter.toJson(writer, value_.freqCtrFilterParam)
    writer.endObject()
  }

  /**
   * 43 is the exact length of GeneratedJsonAdapter(RequestFreControlInfo).
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestFreControlInfo").append(')') }
}
