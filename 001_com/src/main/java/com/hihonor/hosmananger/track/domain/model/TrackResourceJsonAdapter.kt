/*
 * Converts TrackResource to and from JSON by mapping fourteen keys onto its constructor
 * parameters, some under other names, such as "type" for mediaTag and "exposure" for
 * exposureResource. fromJson reads the keys in any order. It hands strings, the nested exposure
 * object and the boolean to three child adapters taken from the same Moshi instance, and records
 * in a bit mask which keys appeared. If every key was present it calls the constructor directly;
 * otherwise it calls the synthetic defaults constructor by reflection, cached after the first
 * lookup, and passes the mask so missing keys keep their declared defaults. toJson writes all
 * fourteen names in the same order.
 */
package com.hihonor.hosmananger.track.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class TrackResourceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TrackResource>() {
  /**
   * The position of each name sets the index that selectName returns, which in turn picks the when
   * branch and the mask bit, so the names must stay in constructor order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "recommendSwitch",
      "improveSwitch", "resource", "exposure", "actionName", "actionData", "actionState", "extra",
      "exceptionName", "customData", "eventTime", "uniqueId", "useJsEngineEvent")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mediaTag")

  /**
   * The nested exposure object is decoded by the Moshi adapter for ExposureResource, so the same
   * Moshi instance must be able to supply one.
   */
  private val exposureResourceAdapter: JsonAdapter<ExposureResource?> =
      moshi.adapter(ExposureResource::class.java, emptySet(), "exposureResource")

  /**
   * The boxed Boolean type lets a JSON null be read into useJsEngineEvent.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "useJsEngineEvent")

  /**
   * Volatile makes a constructor found by one thread visible to the others; if two threads race,
   * each may do the same lookup, with the same result.
   */
  @Volatile
  private var constructorRef: Constructor<TrackResource>? = null

  override fun fromJson(reader: JsonReader): TrackResource {
    var mediaTag: String? = null
    var recommendSwitch: String? = null
    var improveSwitch: String? = null
    var resourceString: String? = null
    var exposureResource: ExposureResource? = null
    var actionName: String? = null
    var actionData: String? = null
    var actionState: String? = null
    var extra: String? = null
    var exceptionName: String? = null
    var customData: String? = null
    var eventTime: String? = null
    var uniqueId: String? = null
    var useJsEngineEvent: Boolean? = null
    // All bits start set, and each recognised key clears its own bit, from bit 0 for "type" to bit
    // 13 for "useJsEngineEvent".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown name and its whole value, nested objects included, are consumed so the loop
          // continues at the next key.
          reader.skipValue()
        }
        0 -> {
          mediaTag = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          recommendSwitch = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          improveSwitch = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          resourceString = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null here leaves exposureResource null while still clearing bit 4.
          exposureResource = exposureResourceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          actionName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          actionData = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          actionState = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          extra = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          exceptionName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          customData = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          eventTime = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          uniqueId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // An explicit null also clears bit 13, so {"useJsEngineEvent": null} gives null rather
          // than the declared default of false.
          useJsEngineEvent = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffc000 is -1 with the low fourteen bits cleared, which happens only when all fourteen
    // keys appeared. Example: a payload with only "type" and "resource" clears bits 0 and 3 and
    // leaves 0xfffffff6. The reflective branch then runs, and the other twelve parameters,
    // including useJsEngineEvent's false, come from the defaults.
    return if (mask0 == 0xffffc000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TrackResource(
          mediaTag = mediaTag,
          recommendSwitch = recommendSwitch,
          improveSwitch = improveSwitch,
          resourceString = resourceString,
          exposureResource = exposureResource,
          actionName = actionName,
          actionData = actionData,
          actionState = actionState,
          extra = extra,
          exceptionName = exceptionName,
          customData = customData,
          eventTime = eventTime,
          uniqueId = uniqueId,
          useJsEngineEvent = useJsEngineEvent
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TrackResource> = this.constructorRef ?:
          TrackResource::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, ExposureResource::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      // The arguments must follow the order of the parameter types looked up above; the mask comes
      // after the fourteen values, and null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          mediaTag,
          recommendSwitch,
          improveSwitch,
          resourceString,
          exposureResource,
          actionName,
          actionData,
          actionState,
          extra,
          exceptionName,
          customData,
          eventTime,
          uniqueId,
          useJsEngineEvent,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TrackResource?) {
    // A null value is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // mediaTag is written back under "type", matching the rename on read, so a round trip keeps
    // the original key.
    stringAdapter.toJson(writer, value.mediaTag)
    writer.name("recommendSwitch")
    stringAdapter.toJson(writer, value.recommendSwitch)
    writer.name("improveSwitch")
    stringAdapter.toJson(writer, value.improveSwitch)
    writer.name("resource")
    stringAdapter.toJson(writer, value.resourceString)
    writer.name("exposure")
    // The nested exposure object is written by the same adapter that reads it.
    exposureResourceAdapter.toJson(writer, value.exposureResource)
    writer.name("actionName")
    stringAdapter.toJson(writer, value.actionName)
    writer.name("actionData")
    stringAdapter.toJson(writer, value.actionData)
    writer.name("actionState")
    stringAdapter.toJson(writer, value.actionState)
    writer.name("extra")
    stringAdapter.toJson(writer, value.extra)
    writer.name("exceptionName")
    stringAdapter.toJson(writer, value.exceptionName)
    writer.name("customData")
    stringAdapter.toJson(writer, value.customData)
    writer.name("eventTime")
    stringAdapter.toJson(writer, value.eventTime)
    writer.name("uniqueId")
    stringAdapter.toJson(writer, value.uniqueId)
    writer.name("useJsEngineEvent")
    booleanAdapter.toJson(writer, value.useJsEngineEvent)
    writer.endObject()
  }

  /**
   * Capacity 35 equals 21 characters of prefix, 13 for "TrackResource" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TrackResource").append(')') }
}
