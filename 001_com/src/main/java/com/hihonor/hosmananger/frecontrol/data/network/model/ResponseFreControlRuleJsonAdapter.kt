/*
 * Reads and writes ResponseFreControlRule as a JSON object with the single key bizData. fromJson
 * delegates the value to a nullable list adapter and clears bit 0 of mask0 once the key appears.
 * With the key present it calls the constructor directly; otherwise it builds through a reflective
 * defaults constructor cached in constructorRef. Unknown keys are skipped.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ResponseFreControlRuleJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseFreControlRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bizData")

  private val nullableListOfFreControlRuleJsonAdapter: JsonAdapter<List<FreControlRuleJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FreControlRuleJson::class.java),
      emptySet(), "bizData")

  @Volatile
  private var constructorRef: Constructor<ResponseFreControlRule>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ResponseFreControlRule").append(')')
   }

  override fun fromJson(reader: JsonReader): ResponseFreControlRule {
    var bizData1: List<FreControlRuleJson>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the request adapter, a JSON null is accepted and stored as a null list.
          bizData1 = nullableListOfFreControlRuleJsonAdapter.fromJson(reader)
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
    // -2 means the key was present, even with a null value, so the default is bypassed.
    if (mask0 == -2) {
      return ResponseFreControlRule(
        bizData = bizData1
      )
    } else {
      // With bizData missing, mask0 stays -1 and Kotlin's synthetic constructor fills bizData from
      // its default, null.
      val localConstructor: Constructor<ResponseFreControlRule> = this.constructorRef ?: 
          ResponseFreControlRule::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          bizData1, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseFreControlRule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bizData")
    // A null list goes through the delegate's null handling; whether the key then appears depends
    // on the writer's serializeNulls setting.
    nullableListOfFreControlRuleJsonAdapter.toJson(writer, value.bizData)
    writer.endObject()
  }
}
