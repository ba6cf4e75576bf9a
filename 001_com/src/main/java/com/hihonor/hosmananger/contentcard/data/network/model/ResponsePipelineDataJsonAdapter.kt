/*
 * Reads and writes ResponsePipelineData<T> as a JSON object with five optional keys. It is built
 * with the one type argument for T, from which it obtains a DataJson<T> adapter, and it shares one
 * String adapter across the four string fields. fromJson uses the plain constructor only when all
 * five keys appeared, and otherwise a cached reflective constructor that fills in defaults.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResponsePipelineDataJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<ResponsePipelineData<T>>() {
  /**
   * Checked before the fields are initialized, because dataAdapter reads types[0].
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The capacity of 42 is the exact result length (21 + 20 + 1 characters).
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ResponsePipelineData").append(')')
  }

  /**
   * Indices 0 to 4 follow this order and pick the when branch. For -1, the name and its value are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pipelineNum", "statusCode",
      "statusMessage", "errorMsg", "data")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pipelineNum")

  private val dataAdapter: JsonAdapter<DataJson<T>?> =
      moshi.adapter(
          Types.newParameterizedType(DataJson::class.java, types[0]),
          emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ResponsePipelineData<T> {
    var pipelineNum: String? = null
    var statusCode: String? = null
    var statusMessage: String? = null
    var errorMsg: String? = null
    var `data`: DataJson<T>? = null

    // Bits 0 to 4 stand for pipelineNum, statusCode, statusMessage, errorMsg and data. Reading a
    // key clears its bit whether the value is set or null.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
       when (reader.selectName(options)) {
          0 -> {
               pipelineNum = stringAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x1.inv()
          }
          1 -> {
               statusCode = stringAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x2.inv()
          }
          2 -> {
               statusMessage = stringAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x4.inv()
          }
          3 -> {
               errorMsg = stringAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x8.inv()
          }
          4 -> {
               `data` = dataAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x10.inv()
          }
          -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
          }
       }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the five low bits cleared. Example: {"statusCode":"0","data":{}} gives
    // 0xffffffed, so the reflective path runs and the other three fields take their defaults.
    if (_mask0 == 0xffffffe0.toInt()) {
      // All parameters default value
      return ResponsePipelineData(
        pipelineNum = pipelineNum,
        statusCode = statusCode,
        statusMessage = statusMessage,
        errorMsg = errorMsg,
        `data` = `data`,
      )
    } else {
      // Reflection call
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ResponsePipelineData<T>> =
              this.constructorRef ?:
              (ResponsePipelineData::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              DataJson::class.java,
              Int::class.javaPrimitiveType!!,
              Util.DEFAULT_CONSTRUCTOR_MARKER!!)) as Constructor<ResponsePipelineData<T>>).also { this.constructorRef = it }
      // The mask says which parameters to default, and the final null fills the marker parameter.
      // The unchecked cast above only adds T, which reflection cannot carry.
      return localConstructor.newInstance(
        pipelineNum,
        statusCode,
        statusMessage,
        errorMsg,
        `data`,
        _mask0,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ResponsePipelineData<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still named here. The writer's serializeNulls setting decides whether
    // they are emitted.
    writer.beginObject()
    writer.name("pipelineNum")
    stringAdapter.toJson(writer, value.pipelineNum)
    writer.name("statusCode")
    stringAdapter.toJson(writer, value.statusCode)
    writer.name("statusMessage")
    stringAdapter.toJson(writer, value.statusMessage)
    writer.name("errorMsg")
    stringAdapter.toJson(writer, value.errorMsg)
    writer.name("data")
    dataAdapter.toJson(writer, value.`data`)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<ResponsePipelineData<T>>? = null
}
