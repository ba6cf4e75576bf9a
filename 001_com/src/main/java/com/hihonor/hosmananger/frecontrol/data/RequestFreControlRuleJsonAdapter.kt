/*
 * Serializes RequestFreControlRule as a JSON object with a single ruleFlagList key, using a Moshi
 * List<String> adapter. During parsing, unknown keys are skipped and bit 0 of mask0 is cleared
 * once ruleFlagList is read. Afterwards the mask chooses between the ordinary constructor and a
 * cached reflective defaults constructor. The defaults constructor gets the mask as an argument
 * and fills in the empty list when the key was missing.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RequestFreControlRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestFreControlRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ruleFlagList")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), setOf(), "ruleFlagList")

  @Volatile
  private var constructorRef: Constructor<RequestFreControlRule>? = null

  /**
   * 43 equals the 21-character prefix plus the 21-character class name plus ')'.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestFreControlRule").append(')')
      }

  override fun fromJson(reader: JsonReader): RequestFreControlRule {
    var ruleFlagList: List<String>? = null
    // Each bit left set marks a property that falls back to its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            ruleFlagList = listOfStringAdapter.fromJson(reader)
            if (ruleFlagList == null) {
          // A null list makes parsing fail with the field name and reader path, and no default is
          // used.
          throw Util.unexpectedNull("ruleFlagList", "ruleFlagList", reader)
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
    // The key was read when mask0 equals 0xfffffffe. Input without it keeps mask0 at -1 and goes
    // to the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return RequestFreControlRule(
        ruleFlagList = ruleFlagList!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RequestFreControlRule> = this.constructorRef ?:
          RequestFreControlRule::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments are the list, which may still be null, the mask and a null marker, so the
      // constructor replaces the list with its default.
      return localConstructor.newInstance(
      ruleFlagList,
      mask0,
      null
    )
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestFreControlRule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleFlagList")
    listOfStringAdapter.toJson(writer, value.ruleFlagList)
    writer.endObject()
  }
}
