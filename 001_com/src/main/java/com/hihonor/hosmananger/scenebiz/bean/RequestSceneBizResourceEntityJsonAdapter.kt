/*
 * Converts RequestSceneBizResourceEntity to and from JSON objects with Moshi. fromJson matches
 * each key against options and reads the value with the adapter for that property's type. It
 * clears one bit of a mask for each key it sees, and the mask then picks between the plain
 * constructor and a cached reflective defaults constructor. toJson writes the seven properties in
 * the same order as options. The child adapters come from the Moshi instance passed in, so
 * AccessInfo and SceneBizDeviceInfo follow whatever adapters that instance holds.
 */
package com.hihonor.hosmananger.scenebiz.bean

import com.hihonor.hosmananger.recall.data.bean.AccessInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 *@Description 场景化请求信息
 */
internal class RequestSceneBizResourceEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RequestSceneBizResourceEntity>() {
  /**
   * The index of each name here is both its case number in fromJson and the mask bit it clears:
   * accessInfo is 0 (bit 0) and queryParam is 6 (bit 6).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessInfo", "deviceInfo",
      "paramInfo", "bizCode", "apiVersion", "pathParam", "queryParam")

  private val nullableAccessInfoAdapter: JsonAdapter<AccessInfo?> =
      moshi.adapter(AccessInfo::class.java, emptySet(), "accessInfo")

  private val nullableSceneBizDeviceInfoAdapter: JsonAdapter<SceneBizDeviceInfo?> =
      moshi.adapter(SceneBizDeviceInfo::class.java, emptySet(), "deviceInfo")

  /**
   * paramInfo has no fixed type, so Moshi's Object adapter yields maps, lists, strings, doubles,
   * booleans or null, as the JSON holds them.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "paramInfo")

  /**
   * A single String adapter is shared by bizCode, apiVersion, pathParam and queryParam.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bizCode")

  @Volatile
  private var constructorRef: Constructor<RequestSceneBizResourceEntity>? = null

  /**
   * Capacity 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RequestSceneBizResourceEntity").append(')') }

  override fun fromJson(reader: JsonReader): RequestSceneBizResourceEntity {
    var accessInfo: AccessInfo? = null
    var deviceInfo: SceneBizDeviceInfo? = null
    var paramInfo: Any? = null
    var bizCode: String? = null
    var apiVersion: String? = null
    var pathParam: String? = null
    var queryParam: String? = null
    // Every bit starts set; any bit still set at the end tells the defaults constructor to use
    // that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName does not consume an unknown name, so the name is skipped before its value;
          // unknown keys are ignored rather than failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accessInfo = nullableAccessInfoAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          deviceInfo = nullableSceneBizDeviceInfoAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          paramInfo = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          bizCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          apiVersion = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          pathParam = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          queryParam = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all clear, so every key was present, even if its value was
    // null. Example: JSON with only bizCode leaves mask 0xfffffff7 and takes the reflective path
    // with six defaults; since every default is null, the result equals the direct call.
    return if (mask == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RequestSceneBizResourceEntity(
          accessInfo = accessInfo,
          deviceInfo = deviceInfo,
          paramInfo = paramInfo,
          bizCode = bizCode,
          apiVersion = apiVersion,
          pathParam = pathParam,
          queryParam = queryParam
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (or cache it)
      val localConstructor: Constructor<RequestSceneBizResourceEntity> =
          this.constructorRef ?:
          RequestSceneBizResourceEntity::class.java.getDeclaredConstructor(AccessInfo::class.java,
          SceneBizDeviceInfo::class.java, Any::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // The mask is passed just before the marker; the constructor uses the default for each set
      // bit and ignores the argument in that position.
      localConstructor.newInstance(
          accessInfo,
          deviceInfo,
          paramInfo,
          bizCode,
          apiVersion,
          pathParam,
          queryParam,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RequestSceneBizResourceEntity?) {
    // A null entity is rejected here, so nulls must be handled by a nullSafe() wrapper before they
    // reach this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessInfo")
    nullableAccessInfoAdapter.toJson(writer, value_.accessInfo)
    writer.name("deviceInfo")
    nullableSceneBizDeviceInfoAdapter.toJson(writer, value_.deviceInfo)
    writer.name("paramInfo")
    nullableAnyAdapter.toJson(writer, value_.paramInfo)
    writer.name("bizCode")
    nullableStringAdapter.toJson(writer, value_.bizCode)
    writer.name("apiVersion")
    nullableStringAdapter.toJson(writer, value_.apiVersion)
    writer.name("pathParam")
    nullableStringAdapter.toJson(writer, value_.pathParam)
    writer.name("queryParam")
    nullableStringAdapter.toJson(writer, value_.queryParam)
    writer.endObject()
  }
}
