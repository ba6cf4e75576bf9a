/*
 * Reads and writes MineResponse<T> as a JSON object with the keys responsePipeline, code and
 * cnMessage. It is built with the one type argument for T, which it nests into a
 * List<ResponsePipelineData<T>> adapter from Moshi. fromJson records the keys it saw in a bit
 * mask. It then builds through the plain constructor or through a cached reflective one that
 * applies defaults.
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

class MineResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<MineResponse<T>>() {
  /**
   * This runs before the property initializers, so a wrong count fails here rather than as an
   * index error on types[0].
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The capacity of 34 is the exact result length (21 + 12 + 1 characters).
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MineResponse").append(')')
  }

  /**
   * selectName returns 0 to 2 in this order, or -1 for any other name, and the when branches in
   * fromJson rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responsePipeline", "code",
      "cnMessage")

  private val responsePipelineAdapter: JsonAdapter<List<ResponsePipelineData<T>>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java,
              Types.newParameterizedType(ResponsePipelineData::class.java, types[0])),
          emptySet(), "responsePipeline")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  public override fun fromJson(reader: JsonReader): MineResponse<T> {
    var responsePipeline: List<ResponsePipelineData<T>>? = null
    var code: String? = null
    var cnMessage: String? = null

    // All bits start set. Reading responsePipeline, code or cnMessage clears bit 0, 1 or 2, even
    // for a JSON null. A repeated key overwrites the earlier value.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
       when (reader.selectName(options)) {
          0 -> {
               responsePipeline = responsePipelineAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x1.inv()
          }
          1 -> {
               code = stringAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x2.inv()
          }
          2 -> {
               cnMessage = stringAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x4.inv()
          }
          -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
          }
       }
    }
    reader.endObject()
    // Example: input holding only code gives 0xfffffffd, not 0xfffffff8, so the reflective branch
    // runs and the other two fields take their declared defaults.
    if (_mask0 == 0xfffffff8.toInt()) {
      // All parameters default value
      return MineResponse(
        responsePipeline = responsePipeline,
        code = code,
        cnMessage = cnMessage,
      )
    } else {
      // Reflection call
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MineResponse<T>> =
              this.constructorRef ?:
              (MineResponse::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(
              List::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType!!,
              Util.DEFAULT_CONSTRUCTOR_MARKER!!)) as Constructor<MineResponse<T>>).also { this.constructorRef = it }
      // Set bits in the mask tell this constructor which arguments to default, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
        responsePipeline,
        code,
        cnMessage,
        _mask0,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MineResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responsePipeline")
    responsePipelineAdapter.toJson(writer, value.responsePipeline)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("cnMessage")
    stringAdapter.toJson(writer, value.cnMessage)
    writer.endObject()
  }

  /**
   * Filled on the first partial input and reused after that. Volatile makes a stored value visible
   * to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<MineResponse<T>>? = null
}
