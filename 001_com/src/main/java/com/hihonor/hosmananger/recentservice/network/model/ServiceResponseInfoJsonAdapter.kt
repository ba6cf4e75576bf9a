/*
 * Converts ServiceResponseInfo to and from a JSON object with the single key "resources". fromJson
 * walks the object's names and hands the resources value to a list adapter taken from the shared
 * Moshi instance. It also records in a bit mask whether that key appeared, and the mask picks
 * between the plain constructor and the synthetic defaults constructor, which is looked up once
 * and then cached. toJson writes the same single key back.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.hihonor.hosmananger.recall.data.bean.Resource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ServiceResponseInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<ServiceResponseInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("resources")

  private val nullableMutableListOfResourceAdapter:
      JsonAdapter<MutableList<Resource>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      Resource::class.java), emptySet(), "resources")

  /**
   * Cached reflective constructor; concurrent first calls may each look it up, and whichever write
   * lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceResponseInfo>? = null

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ServiceResponseInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): ServiceResponseInfo {
    var resources: MutableList<Resource>? = null
    // All bits set means every defaulted parameter is still missing; bit 0 stands for resources.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resources = nullableMutableListOfResourceAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x1.inv()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading "resources" clears bit 0, turning -1 into -2, so the plain constructor suffices; for
    // "{}" the mask stays -1 and the synthetic constructor applies the default null.
    return if (_mask0 == -2) {
      ServiceResponseInfo(
        resources = resources
      )
    } else {
      // Absent properties fall back to their defaults via the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ServiceResponseInfo> = this.constructorRef
          ?: ServiceResponseInfo::class.java.getDeclaredConstructor(
        MutableList::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
        resources,
        _mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServiceResponseInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resources")
    nullableMutableListOfResourceAdapter.toJson(writer, value_.resources)
    writer.endObject()
  }

}
