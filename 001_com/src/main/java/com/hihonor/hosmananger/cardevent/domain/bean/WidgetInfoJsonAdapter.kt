/*
 * Converts WidgetInfo to and from JSON with Moshi and uses one nullable string adapter for all
 * four keys. fromJson reads keys in any order, skips unknown ones and clears one mask bit for each
 * key it finds. The final mask chooses between the plain constructor and a cached reflective one
 * that applies defaults for missing keys. toJson writes the four names in a fixed order.
 */
package com.hihonor.hosmananger.cardevent.domain.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WidgetInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WidgetInfo>() {
  /**
   * The order must match the when branches in fromJson, since selectName returns the list index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widgetHostAppPkg",
      "widgetProviderClsName", "widgetId", "showId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "widgetHostAppPkg")

  /**
   * Filled on first use and reused; concurrent first calls may each look up and store the
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<WidgetInfo>? = null

  /**
   * 32 is the length of the appended text.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WidgetInfo").append(')') }

  override fun fromJson(reader: JsonReader): WidgetInfo {
    var widgetHostAppPkg: String? = null
    var widgetProviderClsName: String? = null
    var widgetId: String? = null
    var showId: String? = null
    // Bits 0 to 3 map to widgetHostAppPkg, widgetProviderClsName, widgetId and showId. Each bit is
    // cleared when its key is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, however nested, are dropped, so extra fields do not
          // break parsing.
          reader.skipValue()
        }
        0 -> {
          widgetHostAppPkg = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          widgetProviderClsName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          widgetId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          showId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four bits were cleared, so every key was present.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WidgetInfo(
          widgetHostAppPkg = widgetHostAppPkg,
          widgetProviderClsName = widgetProviderClsName,
          widgetId = widgetId,
          showId = showId
      )
    } else {
      // Example: {"widgetId":"7"} leaves mask0 at 0xfffffffb, and set bits 0, 1 and 3 make the
      // constructor use null defaults for the other three fields. These are the same values the
      // plain path would give.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          WidgetInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
          widgetHostAppPkg,
          widgetProviderClsName,
          widgetId,
          showId,
          mask0,
          null
      )
    }
  }

  /**
   * Null input throws, so callers wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: WidgetInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widgetHostAppPkg")
    nullableStringAdapter.toJson(writer, value_.widgetHostAppPkg)
    writer.name("widgetProviderClsName")
    nullableStringAdapter.toJson(writer, value_.widgetProviderClsName)
    writer.name("widgetId")
    nullableStringAdapter.toJson(writer, value_.widgetId)
    writer.name("showId")
    nullableStringAdapter.toJson(writer, value_.showId)
    writer.endObject()
  }
}
