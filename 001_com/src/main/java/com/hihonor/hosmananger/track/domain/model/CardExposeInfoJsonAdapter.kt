/*
 * Converts CardExposeInfo to and from JSON, mapping widgetContent to the key
 * widget_provider_content. fromJson records which of the two keys appeared in a bitmask. It calls
 * the plain constructor only when both keys appeared; otherwise it uses a cached reflective
 * defaults constructor so that declared defaults apply. toJson writes both keys unconditionally.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class CardExposeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CardExposeInfo?>() {
  /**
   * Index 0 is widget_provider_content and index 1 is duration; these indices match the mask bits
   * and the when branches below.
   */
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("widget_provider_content", "duration")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "widgetContent")

  /**
   * Holds the reflective defaults constructor after first use, so getDeclaredConstructor runs only
   * once per adapter in the normal case.
   */
  @Volatile
  private var constructorRef: Constructor<CardExposeInfo>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CardExposeInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): CardExposeInfo {
    var widgetContent: String? = null
    var duration: String? = null
    // Bit 0 stays set until widget_provider_content is read, and bit 1 stays set until duration is
    // read; an explicit null still clears the bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          widgetContent = stringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          duration = stringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        else -> continue
      }
    }
    reader.endObject()
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    return if (mask == 0xfffffffc.toInt()) {
      CardExposeInfo(widgetContent, duration)
    } else {
      @Suppress("DEPRECATION_ERROR", "INVISIBLE_MEMBER", "HIDDEN")
      val localConstructor: Constructor<CardExposeInfo> = this.constructorRef ?:
          CardExposeInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The mask selects which arguments are replaced by defaults; the final null fills the marker
      // parameter.
      localConstructor.newInstance(widgetContent, duration, mask, /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CardExposeInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON key here differs from the Kotlin property name, and it must stay in step with
    // jsonOptions so output can be read back.
    writer.name("widget_provider_content")
    stringAdapter.toJson(writer, value.widgetContent)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.endObject()
  }
}
