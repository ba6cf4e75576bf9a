/*
 * Converts RequestFreControlReport to and from a JSON object whose only key is
 * frequencyCtrlIdList. fromJson reads that key through a Moshi list-of-String adapter, skips
 * unknown keys and clears bit 0 of mask0 when the key is seen. It then builds the object directly,
 * or through a reflective defaults constructor that is looked up once and kept in constructorRef.
 * That constructor receives the mask, so Kotlin substitutes the empty default for an absent list.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RequestFreControlReportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestFreControlReport>() {
  private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlIdList")

  private val listOfNullableStringAdapter: JsonAdapter<List<String?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "frequencyCtrlIdList")

  @Volatile
  private var constructorRef: Constructor<RequestFreControlReport>? = null

  /**
   * 45 is 21 prefix characters, 23 for the class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RequestFreControlReport").append(')')
      }

  override fun fromJson(reader: JsonReader): RequestFreControlReport {
    var frequencyCtrlIdList: List<String?>? = null
    // Each bit left set marks a property that falls back to its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            frequencyCtrlIdList = listOfNullableStringAdapter.fromJson(reader)
            if (frequencyCtrlIdList == null) {
          // A JSON null for the whole list is an error, although the list's elements are typed as
          // nullable.
          throw Util.unexpectedNull("frequencyCtrlIdList", "frequencyCtrlIdList", reader)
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
    // A mask of 0xfffffffe means the one property was supplied. Any other value, such as -1 for an
    // absent key, goes through the defaults constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return RequestFreControlReport(
        frequencyCtrlIdList = frequencyCtrlIdList!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RequestFreControlReport> = this.constructorRef ?:
          RequestFreControlReport::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The constructor is cached so that reflection is not repeated on later calls.
              this.constructorRef = it }
      return localConstructor.newInstance(
      frequencyCtrlIdList,
      mask0,
      null
    )
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestFreControlReport?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frequencyCtrlIdList")
    listOfNullableStringAdapter.toJson(writer, value.frequencyCtrlIdList)
    writer.endObject()
  }
}
