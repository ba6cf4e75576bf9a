/*
 * Reads and writes RequestFreControlRule as a JSON object with the one key ruleFlagList, using
 * Moshi. fromJson walks the object, hands the value to a list-of-strings adapter, and records in a
 * bit mask whether the key was seen. The mask then picks between the plain constructor and a
 * reflective defaults constructor, which is cached in constructorRef after first use. toJson
 * always writes the key.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RequestFreControlRuleJsonAdapter(moshi: Moshi) : JsonAdapter<RequestFreControlRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ruleFlagList")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "ruleFlagList")

  /**
   * Volatile so a constructor cached by one thread is seen by others; if two threads race, both
   * only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RequestFreControlRule>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestFreControlRule").append(')')
   }

  override fun fromJson(reader: JsonReader): RequestFreControlRule {
    var ruleFlagList1: List<String>? = null
    // Bit 0 cleared means ruleFlagList was read: -1 and -2 gives -2, so mask0 == -2 at the end
    // means the parameter was supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this key throws here instead of producing a null list.
          ruleFlagList1 = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ruleFlagList", "ruleFlagList", reader)
          mask0 = mask0 and -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      // Only reached after ruleFlagList1 was assigned, so the !! cannot fail.
      return RequestFreControlRule(
        ruleFlagList = ruleFlagList1!!
      )
    } else {
      // Key absent: mask0 stays -1, and passing it with the marker to Kotlin's synthetic
      // constructor makes the declared default value be used for ruleFlagList.
      val localConstructor: Constructor<RequestFreControlRule> = this.constructorRef ?: 
          RequestFreControlRule::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          ruleFlagList1, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestFreControlRule?) {
    // This adapter is not null-safe by itself; nulls must be handled by a nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleFlagList")
    listOfStringAdapter.toJson(writer, value.ruleFlagList)
    writer.endObject()
  }
}
