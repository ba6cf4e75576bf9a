/*
 * Reads and writes ResponseTemplate<T> for one concrete T, given as the single entry of types. The
 * payload goes through an adapter resolved for that type, both string fields share one nullable
 * string adapter, and success uses a boxed Boolean adapter. fromJson keeps the last value seen for
 * each key, skips unknown keys, and calls the constructor directly because no field has a default.
 */
package com.hihonor.hosmananger.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

class ResponseTemplateJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ResponseTemplate<T>>() {
  init {
    // Moshi passes one Type per type parameter; ResponseTemplate has only T, so any other count is
    // rejected when the adapter is built.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "cnMessage", "code",
      "success")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cnMessage")

  /**
   * javaObjectType requests java.lang.Boolean, so a JSON null can be held.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")


  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ResponseTemplate").append(')')
   }

  override fun fromJson(reader: JsonReader): ResponseTemplate<T> {
    // Stays null when the data key is missing.
    var data1: T? = null
    var cnMessage: String? = null
    var code: String? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data1 = dataAdapter.fromJson(reader) 
        1 -> cnMessage = stringAdapter.fromJson(reader)
        2 -> code = stringAdapter.fromJson(reader)
        3 -> success = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The cast is unchecked, so a missing or null data value reaches the constructor as null
    // whatever T is.
    return ResponseTemplate<T>(
        data = data1 as T,
        cnMessage = cnMessage,
        code = code,
        success = success
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ResponseTemplate<T>?) {
    // Not null-safe by itself; callers need nullSafe to write a null template.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, `value`.`data`)
    writer.name("cnMessage")
    stringAdapter.toJson(writer, `value`.cnMessage)
    writer.name("code")
    stringAdapter.toJson(writer, `value`.code)
    writer.name("success")
    booleanAdapter.toJson(writer, `value`.success)
    writer.endObject()
  }
}
