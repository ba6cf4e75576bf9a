/*
 * Reads and writes RequestFreControlInfo as a JSON object with the one key freqCtrFilterParam, and
 * hands the list itself to a Moshi list adapter. fromJson notes in a bit mask whether the key
 * appeared. It then calls the plain constructor, or a reflective Kotlin defaults constructor
 * cached in constructorRef, so that a missing list gets its default. toJson writes the key even
 * when the list is empty.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RequestFreControlInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestFreControlInfo>() {
  /**
   * selectName returns 0 for freqCtrFilterParam and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("freqCtrFilterParam")

  private val listOfFreqCtrFilterParamAdapter: JsonAdapter<List<FreqCtrFilterParam>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FreqCtrFilterParam::class.java),
      setOf(), "freqCtrFilterParam")

  @Volatile
  private var constructorRef: Constructor<RequestFreControlInfo>? = null

  /**
   * The capacity of 43 is 21 characters of prefix, 21 of class name and one parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestFreControlInfo").append(')')
      }

  override fun fromJson(reader: JsonReader): RequestFreControlInfo {
    var freqCtrFilterParam: List<FreqCtrFilterParam>? = null
    // Each bit left set marks a property that falls back to its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            freqCtrFilterParam = listOfFreqCtrFilterParamAdapter.fromJson(reader)
            if (freqCtrFilterParam == null) {
          // An explicit JSON null is rejected here and does not fall back to the empty default.
          throw Util.unexpectedNull("freqCtrFilterParam", "freqCtrFilterParam", reader)
        }

        mask0 = mask0 and 1.inv()
        }
        -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Only bit 0 cleared means the key was present, so the plain constructor is enough. For
    // example, the input {} leaves mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      return RequestFreControlInfo(
        freqCtrFilterParam = freqCtrFilterParam!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RequestFreControlInfo> = this.constructorRef ?:
          RequestFreControlInfo::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
      freqCtrFilterParam,
      mask0,
      null
    )
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestFreControlInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("freqCtrFilterParam")
    listOfFreqCtrFilterParamAdapter.toJson(writer, value.freqCtrFilterParam)
    writer.endObject()
  }
}
