/*
 * Converts GeoInfo to and from a JSON object with keys lon, lat and coodSystem, using Moshi string
 * adapters for each value. fromJson accepts the keys in any order and rejects a lon or lat that is
 * missing or null. It also records in a bitmask whether coodSystem appeared. When coodSystem did
 * not appear, fromJson finds the default-argument constructor once by reflection, caches it, and
 * calls it with that mask. toJson passes all three properties to their adapters in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeoInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GeoInfo>() {
 /**
  * The position of each name here is what selectName returns, so the numbered branches in fromJson
  * must keep this order.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("lon", "lat", "coodSystem")
 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
     "lon")
 private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
     emptySet(), "coodSystem")
 /**
  * Cached across calls; concurrent first calls may each look the constructor up and store the same
  * one.
  */
 @Volatile
 private var constructorRef: Constructor<GeoInfo>? = null
 override fun toString(): String = buildString(29) {
 append("GeneratedJsonAdapter(").append("GeoInfo").append(')') }
 override fun fromJson(reader: JsonReader): GeoInfo {
 var lon: String? = null
 var lat: String? = null
 var coodSystem: String? = null
 // Bits still set mark properties absent from the JSON, so their defaults apply
 var mask0 = -1
 reader.beginObject()
 while (reader.hasNext()) {
 when (reader.selectName(options)) {
 0 -> lon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon",
     reader)
 1 -> lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
     reader)
 2 -> {
 coodSystem = nullableStringAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 2).inv()
 }
 -1 -> { reader.skipName(); reader.skipValue() }
 } }
 reader.endObject()
 // With coodSystem present, mask0 is -1 with bit 2 cleared, which is -5, so the plain constructor
 // runs. If coodSystem is absent, mask0 stays -1, and its set bit 2 tells the constructor to use
 // its default.
 if (mask0 == (1 shl 2).inv()) {
 return GeoInfo(
 lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
 lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
 coodSystem = coodSystem )
 } else {
 // Defaults are filled in by the synthetic constructor
 val localConstructor: Constructor<GeoInfo> = this.constructorRef
     ?: GeoInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
     String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
     .also { this.constructorRef = it }
 return localConstructor.newInstance(
 lon ?: throw Util.missingProperty("lon", "lon", reader),
 lat ?: throw Util.missingProperty("lat", "lat", reader),
 coodSystem, mask0, null )
 }
 }
 override fun toJson(writer: JsonWriter, value_: GeoInfo?) {
 if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
 writer.beginObject()
 with(writer) {
     name("lon")
     stringAdapter.toJson(this, value_ .lon)
     name("lat")
     stringAdapter.toJson(this, value_ .lat)
     name("coodSystem")
     nullableStringAdapter.toJson(this, value_ .coodSystem)
 }
 writer.endObject()
 }
}
