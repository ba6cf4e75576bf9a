/*
 * Converts HosRecentEntity objects to and from JSON with Moshi. fromJson matches each name against
 * options and rejects JSON null for non-null fields. It also clears a bit in mask0 for each of the
 * four defaulted parameters it reads. When all four arrived, it calls the constructor directly;
 * otherwise it calls a synthetic Kotlin constructor that is found by reflection, cached in
 * constructorRef, and fills the missing defaults. toJson writes all ten fields in declaration
 * order.
 */
package com.hihonor.hosmananger.recentservice.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import almeza.JsonWriters
import java.lang.reflect.Constructor

public class HosRecentEntityJsonAdapter(moshi: Moshi) : JsonAdapter<HosRecentEntity>() {
  /**
   * The when branches in fromJson depend on the index positions here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "serviceId", "serviceUid",
      "resourceType", "clickTimestamp", "classifyInfo", "extraJs", "resource", "mediaAppId",
      "isComplete")

  /**
   * Also used for clickTimestamp.
   */
  private val entityIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "serviceId")

  /**
   * Adapter for non-null strings, also used for classifyInfo.
   */
  private val resourceTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "resourceType")

  private val completeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isComplete")

  @Volatile
  private var constructorRef: Constructor<HosRecentEntity>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HosRecentEntity").append(')') }

  override fun fromJson(reader: JsonReader): HosRecentEntity {
    var entityId: Long = 0
    var serviceId: String? = null
    var serviceUid: String? = null
    var resourceType: String? = null
    var clickTimestamp: Long = 0
    var classifyInfo: String? = null
    var extraJs: String? = null
    var resource: String? = null
    var mediaAppId: String? = null
    // Placeholder only: if isComplete is absent, bit 9 stays set and the constructor's default of
    // true is used instead of this false.
    var complete: Boolean = false
    // Example: {"resourceType":"a","classifyInfo":"b"} leaves mask0 at -1, so the else branch
    // builds an entity with id 0, clickTimestamp 0, mediaAppId null and isComplete true.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entityId = entityIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          // Clears bit 0 (value 1), which marks id, the first constructor argument.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> serviceId = stringAdapter.fromJson(reader)
        2 -> serviceUid = stringAdapter.fromJson(reader)
        3 -> {
          resourceType = resourceTypeAdapter.fromJson(reader)
          if (resourceType == null) {
              throw Util.unexpectedNull("resourceType", "resourceType", reader)
          }
        }
        4 -> {
          clickTimestamp = entityIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("clickTimestamp", "clickTimestamp", reader)
          // Clears bit 4 (value 16), which marks clickTimestamp.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Unlike the other string fields except resourceType, classifyInfo rejects JSON null.
          classifyInfo = resourceTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("classifyInfo", "classifyInfo", reader)
        }
        6 -> extraJs = stringAdapter.fromJson(reader)
        7 -> resource = stringAdapter.fromJson(reader)
        8 -> {
          mediaAppId = stringAdapter.fromJson(reader)
          // Clears bit 8 (value 256), which marks mediaAppId.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          complete = completeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isComplete",
              "isComplete", reader)
          // Clears bit 9 (value 512), which marks isComplete.
          mask0 = mask0 and 0xfffffdff.toInt()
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
    if (mask0 == -786) {
      @Suppress("UNCHECKED_CAST")
      return HosRecentEntity(
        id = entityId,
        serviceId = serviceId,
        serviceUid = serviceUid,
        resourceType = resourceType ?: throw Util.missingProperty("resourceType",
            "resourceType", reader),
        clickTimestamp = clickTimestamp,
        classifyInfo = classifyInfo ?: throw Util.missingProperty("classifyInfo",
            "classifyInfo", reader),
        extraJs = extraJs,
        resource = resource,
        mediaAppId = mediaAppId,
        isComplete = complete
      )
    } else {
      // The parameter list is the ten fields, then the int mask and Moshi's marker class; the
      // final null passed below fills the marker slot.
      val localConstructor: Constructor<HosRecentEntity> = this.constructorRef ?:
          HosRecentEntity::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with their defaults; set bits for
      // parameters without defaults have no effect.
      return localConstructor.newInstance(
          entityId,
          serviceId,
          serviceUid,
          resourceType ?: throw Util.missingProperty("resourceType", "resourceType", reader),
          clickTimestamp,
          classifyInfo ?: throw Util.missingProperty("classifyInfo", "classifyInfo", reader),
          extraJs,
          resource,
          mediaAppId,
          complete,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HosRecentEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    // The call receives serviceId as the next name, and no writer.name("serviceId") call follows
    // before its value; the same pattern applies below for classifyInfo.
    JsonWriters.writeLongAndString(value_.id, entityIdAdapter, writer, "serviceId")
    stringAdapter.toJson(writer, value_.serviceId)
    writer.name("serviceUid")
    stringAdapter.toJson(writer, value_.serviceUid)
    writer.name("resourceType")
    resourceTypeAdapter.toJson(writer, value_.resourceType)
    writer.name("clickTimestamp")
    JsonWriters.writeLongAndString(value_.clickTimestamp, entityIdAdapter, writer,
        "classifyInfo")
    resourceTypeAdapter.toJson(writer, value_.classifyInfo)
    writer.name("extraJs")
    stringAdapter.toJson(writer, value_.extraJs)
    writer.name("resource")
    stringAdapter.toJson(writer, value_.resource)
    writer.name("mediaAppId")
    stringAdapter.toJson(writer, value_.mediaAppId)
    writer.name("isComplete")
    completeAdapter.toJson(writer, value_.isComplete)
    writer.endObject()
  }
}
