/*
 * Reads and writes HwAdInfo as a JSON object with keys adId and material. adId goes through a
 * nullable string adapter, and material goes through the adapter Moshi supplies for Material. Both
 * properties are nullable and have no defaults, so fromJson calls the constructor directly without
 * reflection. A missing or null key leaves its property null, and unknown keys are skipped. toJson
 * rejects a null HwAdInfo.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HwAdInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HwAdInfo>() {
 private val options: JsonReader.Options = JsonReader.Options.of("adId", "material")
 private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
     emptySet(), "adId")
 private val nullableMaterialAdapter: JsonAdapter<Material?> = moshi.adapter(Material::class.java,
     emptySet(), "material")
 override fun toString(): String = buildString(30) {
 append("GeneratedJsonAdapter(").append("HwAdInfo").append(')') }
 override fun fromJson(reader: JsonReader): HwAdInfo {
 var adId: String? = null
 var material: Material? = null
 reader.beginObject()
 while (reader.hasNext()) {
 when (reader.selectName(options)) {
 0 -> adId = nullableStringAdapter.fromJson(reader)
 // The nested object is read completely by the Material adapter before the loop moves to the next
 // key.
 1 -> material = nullableMaterialAdapter.fromJson(reader)
 -1 -> { reader.skipName(); reader.skipValue() }
 } }
 reader.endObject()
 return HwAdInfo( adId = adId, material = material )
 }
 override fun toJson(writer: JsonWriter, value_: HwAdInfo?) {
 if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
 writer.beginObject()
 with(writer) {
     name("adId")
     nullableStringAdapter.toJson(this, value_ .adId)
     name("material")
     nullableMaterialAdapter.toJson(this, value_ .material)
 }
 writer.endObject()
 }
}
