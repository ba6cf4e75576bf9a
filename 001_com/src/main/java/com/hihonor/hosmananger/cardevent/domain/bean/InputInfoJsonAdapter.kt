/*
 * Converts InputInfo to and from JSON objects with Moshi. fromJson reads keys in any order and
 * hands each value to the string, nullable string or WidgetInfo adapter. For each defaulted
 * property it finds, it clears one bit in mask0. After the object closes, the mask picks either
 * the plain constructor or a cached reflective constructor that fills in Kotlin defaults for
 * missing keys.
 */
package com.hihonor.hosmananger.cardevent.domain.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class InputInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InputInfo>() {
  /**
   * selectName returns the position of a name in this list, so the when branches in fromJson must
   * follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mediaAppId", "type", "value",
      "traceId", "target", "widgetInfo")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "mediaAppId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableWidgetInfoAdapter: JsonAdapter<WidgetInfo?> =
      moshi.adapter(WidgetInfo::class.java, emptySet(), "widgetInfo")

  /**
   * Looked up on first need and then reused; concurrent first calls may each look it up and store
   * it.
   */
  @Volatile
  private var constructorRef: Constructor<InputInfo>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("InputInfo").append(')') }

  override fun fromJson(reader: JsonReader): InputInfo {
    var mediaAppId: String? = null
    var type: String? = null
    var value: String? = null
    var traceId: String? = null
    var target: String? = null
    var widgetInfo: WidgetInfo? = null
    // All bits start set, and bits 1 to 5 stand for type, value, traceId, target and widgetInfo. A
    // bit is cleared once its key is read, while bit 0 for mediaAppId, which has no default, stays
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null mediaAppId throws here, and an absent one throws later through missingProperty;
          // a repeated key overwrites the earlier value.
          mediaAppId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mediaAppId",
              "mediaAppId", reader)
        }
        1 -> {
          // An explicit JSON null still clears the bit, giving null just as the default would.
          type = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          value = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          traceId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null target throws instead of falling back to "cardManager".
          target = stringAdapter.fromJson(reader) ?: throw unexpectedNull("target", "target",
              reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          widgetInfo = nullableWidgetInfoAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffc1 is -1 with bits 1 to 5 cleared, so every defaulted key appeared, and the cast
    // holds because the target branch either assigned a string or threw.
    if (mask0 == 0xffffffc1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InputInfo(
          mediaAppId = mediaAppId ?: throw missingProperty("mediaAppId", "mediaAppId", reader),
          type = type,
          value = value,
          traceId = traceId,
          target = target as String,
          widgetInfo = widgetInfo
      )
    } else {
      // Example: {"mediaAppId":"a","type":"t"} leaves mask0 at 0xfffffffd, so this path runs. The
      // bits still set make the constructor give value, traceId and widgetInfo null and target
      // "cardManager".
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          InputInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, WidgetInfo::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          mediaAppId ?: throw missingProperty("mediaAppId", "mediaAppId", reader),
          type,
          value,
          traceId,
          target,
          widgetInfo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InputInfo?) {
    // Null input is rejected, so callers wrap the adapter with nullSafe(), and whether null fields
    // appear in output depends on the writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediaAppId")
    stringAdapter.toJson(writer, value_.mediaAppId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("traceId")
    nullableStringAdapter.toJson(writer, value_.traceId)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("widgetInfo")
    nullableWidgetInfoAdapter.toJson(writer, value_.widgetInfo)
    writer.endObject()
  }
}
