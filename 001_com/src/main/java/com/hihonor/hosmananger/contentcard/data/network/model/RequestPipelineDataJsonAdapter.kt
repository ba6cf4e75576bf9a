/*
 * Converts RequestPipelineData to and from a JSON object with keys apiCode, apiVersion, headers
 * and body, using one Moshi adapter per property. fromJson requires apiCode and tracks the three
 * optional keys in a bit mask. It builds directly when all three were present, and otherwise
 * through a cached reflective constructor that supplies the data class defaults.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestPipelineDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RequestPipelineData>() {
  /**
   * The capacity of 41 is the exact result length (21 + 19 + 1 characters).
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RequestPipelineData").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("apiCode", "apiVersion",
      "headers", "body")

  private val apiCodeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "apiCode")

  private val apiVersionAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "apiVersion")

  private val headersAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(
          Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
          emptySet(), "headers")

  /**
   * Because this adapter is typed as Any, a body read back comes from Moshi's general object
   * adapter as maps, lists, strings, doubles, booleans or null.
   */
  private val bodyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "body")

  public override fun fromJson(reader: JsonReader): RequestPipelineData {
    var apiCode: String? = null
    var apiVersion: String? = null
    var headers: Map<String, String>? = null
    var body: Any? = null

    // Only bits 1 to 3 are ever cleared. apiCode has no default, so bit 0 stays set in every
    // outcome.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
       when (reader.selectName(options)) {
          // A JSON null for apiCode fails at once. An absent apiCode fails later through
          // Util.missingProperty.
          0 -> apiCode = apiCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiCode",
              "apiCode", reader)
          1 -> {
               apiVersion = apiVersionAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x2.inv()
          }
          2 -> {
               // An explicit "headers": null clears bit 2, so headers becomes null instead of the
               // empty-map default.
               headers = headersAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x4.inv()
          }
          3 -> {
               body = bodyAdapter.fromJson(reader)
               _mask0 = _mask0 and 0x8.inv()
          }
          -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
          }
       }
    }
    reader.endObject()
    // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared. Example: {"apiCode":"a"} leaves the mask at
    // -1, so the reflective path runs and apiVersion, headers and body take their defaults.
    if (_mask0 == 0xfffffff1.toInt()) {
      // All parameters default value
      return RequestPipelineData(
        apiCode = apiCode ?: throw Util.missingProperty("apiCode", "apiCode", reader),
        apiVersion = apiVersion,
        headers = headers,
        body = body,
      )
    } else {
      // Reflection call
      val localConstructor: Constructor<RequestPipelineData> =
              this.constructorRef ?:
              RequestPipelineData::class.java.getDeclaredConstructor(*arrayOf<Class<*>>(
              String::class.java,
              String::class.java,
              Map::class.java,
              Any::class.java,
              Int::class.javaPrimitiveType!!,
              Util.DEFAULT_CONSTRUCTOR_MARKER!!)).also { this.constructorRef = it }
      // Both branches repeat the apiCode check, so a missing apiCode fails before any
      // construction.
      return localConstructor.newInstance(
        apiCode ?: throw Util.missingProperty("apiCode", "apiCode", reader),
        apiVersion,
        headers,
        body,
        _mask0,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: RequestPipelineData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, nulls included. The writer's serializeNulls setting decides whether
    // null values appear.
    writer.beginObject()
    writer.name("apiCode")
    apiCodeAdapter.toJson(writer, value.apiCode)
    writer.name("apiVersion")
    apiVersionAdapter.toJson(writer, value.apiVersion)
    writer.name("headers")
    headersAdapter.toJson(writer, value.headers)
    writer.name("body")
    bodyAdapter.toJson(writer, value.body)
    writer.endObject()
  }

  /**
   * Holds the constructor after its first lookup, so later partial inputs skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<RequestPipelineData>? = null
}
