/*
 * Converts RecentService objects to and from JSON objects with Moshi. fromJson matches each name
 * to its position in options and clears a bit in mask0 for each defaulted argument it reads. If
 * every defaulted argument arrived, it calls the constructor directly. Otherwise it calls a
 * synthetic constructor that is found by reflection, cached in constructorRef, and fills in the
 * defaults. toJson writes all eight fields in a fixed order using the same child adapters.
 */
package com.hihonor.hosmananger.recentservice.data.bean

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import almeza.JsonWriters
import java.lang.reflect.Constructor

public class RecentServiceJsonAdapter(moshi: Moshi) : JsonAdapter<RecentService>() {
  /**
   * The when branches in fromJson follow the order of these names, because selectName returns the
   * index of a listed name or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceId", "serviceUid",
      "resourceType", "clickTimestamp", "classifyInfo", "extraJs", "resource", "mediaAppId")

  /**
   * Shared by every nullable string field, not only serviceId.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "serviceId")

  private val resourceTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "resourceType")

  private val clickTimestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "clickTimestamp")

  @Volatile
  private var constructorRef: Constructor<RecentService>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RecentService").append(')') }

  override fun fromJson(reader: JsonReader): RecentService {
    var serviceId: String? = null
    var serviceUid: String? = null
    var resourceType: String? = null
    // Placeholder for when the field is absent: bit 3 then stays set, so the constructor's own
    // default is used instead.
    var clickTimestamp: Long? = 0L
    var classifyInfo: String? = null
    var extraJs: String? = null
    var resource: String? = null
    var mediaAppId: String? = null
    // All bits set means every defaulted argument is missing; reading a field clears its bit.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> serviceId = stringAdapter.fromJson(reader)
        1 -> serviceUid = stringAdapter.fromJson(reader)
        2 -> {
          resourceType = resourceTypeAdapter.fromJson(reader)
          if (resourceType == null) {
              throw Util.unexpectedNull("resourceType", "resourceType", reader)
          }
        }
        3 -> {
          clickTimestamp = clickTimestampAdapter.fromJson(reader)
          if (clickTimestamp == null) {
              throw Util.unexpectedNull("clickTimestamp", "clickTimestamp", reader)
          }
          // Clears bit 3 (value 8), which marks the fourth constructor argument.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> classifyInfo = stringAdapter.fromJson(reader)
        5 -> extraJs = stringAdapter.fromJson(reader)
        6 -> resource = stringAdapter.fromJson(reader)
        7 -> {
          mediaAppId = stringAdapter.fromJson(reader)
          // Clears bit 7 (value 128), which marks the eighth argument.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every parameter with a default value was read, so the primary constructor is enough.
    if (mask0 == -137) {
      @Suppress("UNCHECKED_CAST")
      return RecentService(
        serviceId = serviceId,
        serviceUid = serviceUid,
        resourceType = resourceType ?: throw Util.missingProperty("resourceType",
            "resourceType", reader),
        clickTimestamp = clickTimestamp!!,
        classifyInfo = classifyInfo,
        extraJs = extraJs,
        resource = resource,
        mediaAppId = mediaAppId
      )
    } else {
      // Kotlin's default-argument constructor takes the eight fields, then the int mask and a
      // marker; the final null passed below fills the marker slot.
      val localConstructor: Constructor<RecentService> = this.constructorRef ?:
          RecentService::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          serviceId,
          serviceUid,
          resourceType ?: throw Util.missingProperty("resourceType", "resourceType", reader),
          clickTimestamp,
          classifyInfo,
          extraJs,
          resource,
          mediaAppId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecentService?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("serviceId")
    stringAdapter.toJson(writer, value_.serviceId)
    writer.name("serviceUid")
    stringAdapter.toJson(writer, value_.serviceUid)
    writer.name("resourceType")
    resourceTypeAdapter.toJson(writer, value_.resourceType)
    writer.name("clickTimestamp")
    // The call receives the next field's name, classifyInfo, and no separate writer.name call
    // follows before that field's value.
    JsonWriters.writeLongAndString(value_.clickTimestamp, clickTimestampAdapter, writer,
        "classifyInfo")
    stringAdapter.toJson(writer, value_.classifyInfo)
    writer.name("extraJs")
    stringAdapter.toJson(writer, value_.extraJs)
    writer.name("resource")
    stringAdapter.toJson(writer, value_.resource)
    writer.name("mediaAppId")
    stringAdapter.toJson(writer, value_.mediaAppId)
    writer.endObject()
  }
}
