/*
 * Reads and writes IconBaseInfo as a JSON object with seven keys: five nullable strings, a
 * nullable string list and a nullable CategoryInfo. fromJson records in a bitmask whether tags and
 * categoryInfo were seen, because those two parameters have constructor defaults. If both
 * appeared, it calls the constructor directly. Otherwise it uses the reflective default-argument
 * constructor, which it looks up once and caches. toJson writes every key in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IconBaseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<IconBaseInfo>() {
 /**
  * The JSON key serviceUid maps to the property serviceUId; the order of these names drives the
  * numbered branches in fromJson.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("cpId", "pState", "serviceId",
     "serviceUid", "iconSize", "tags", "categoryInfo")
 /**
  * One string adapter serves all five string properties.
  */
 private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
     emptySet(), "cpId")
 private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
     moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
     "tags")
 private val nullableCategoryInfoAdapter: JsonAdapter<CategoryInfo?> =
     moshi.adapter(CategoryInfo::class.java, emptySet(), "categoryInfo")
 /**
  * Shared by all fromJson calls on this adapter; a race on first use only repeats the lookup.
  */
 @Volatile
 private var constructorRef: Constructor<IconBaseInfo>? = null
 override fun toString(): String = buildString(34) {
 append("GeneratedJsonAdapter(").append("IconBaseInfo").append(')') }
 override fun fromJson(reader: JsonReader): IconBaseInfo {
 var cpId: String? = null
 var pState: String? = null
 var serviceId: String? = null
 var serviceUId: String? = null
 var iconSize: String? = null
 var tags: List<String>? = null
 var categoryInfo: CategoryInfo? = null
 // Bits still set mark properties absent from the JSON, so their defaults apply
 var mask0 = -1
 reader.beginObject()
 while (reader.hasNext()) {
 when (reader.selectName(options)) {
 0 -> cpId = nullableStringAdapter.fromJson(reader)
 1 -> pState = nullableStringAdapter.fromJson(reader)
 2 -> serviceId = nullableStringAdapter.fromJson(reader)
 3 -> serviceUId = nullableStringAdapter.fromJson(reader)
 4 -> iconSize = nullableStringAdapter.fromJson(reader)
 // Clearing bit 5 records that tags was present even when its value is JSON null, so an explicit
 // null is kept instead of the default.
 5 -> {
 tags = nullableListOfStringAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 5).inv()
 }
 6 -> {
 categoryInfo = nullableCategoryInfoAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 6).inv()
 }
 -1 -> { reader.skipName(); reader.skipValue() }
 } }
 reader.endObject()
 // With both keys present, mask0 is -1 with bits 5 and 6 cleared, which is -97. If only tags
 // appeared, bit 6 stays set and the constructor substitutes the default for categoryInfo.
 if (mask0 == ((1 shl 5) or (1 shl 6)).inv()) {
 return IconBaseInfo( cpId = cpId, pState = pState, serviceId = serviceId,
 serviceUId = serviceUId, iconSize = iconSize, tags = tags, categoryInfo = categoryInfo )
 } else {
 // Defaults are filled in by the synthetic constructor
 val localConstructor: Constructor<IconBaseInfo> = this.constructorRef
     ?: IconBaseInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
     String::class.java, String::class.java, String::class.java, List::class.java,
     CategoryInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
     .also { this.constructorRef = it }
 // The trailing null fills the marker parameter that sets the default-argument constructor apart
 // from the plain one.
 return localConstructor.newInstance(cpId, pState, serviceId, serviceUId, iconSize, tags,
     categoryInfo, mask0, null)
 }
 }
 override fun toJson(writer: JsonWriter, value_: IconBaseInfo?) {
 if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
 writer.beginObject()
 with(writer) {
     name("cpId")
     nullableStringAdapter.toJson(this, value_ .cpId)
     name("pState")
     nullableStringAdapter.toJson(this, value_ .pState)
     name("serviceId")
     nullableStringAdapter.toJson(this, value_ .serviceId)
     name("serviceUid")
     nullableStringAdapter.toJson(this, value_ .serviceUId)
     name("iconSize")
     nullableStringAdapter.toJson(this, value_ .iconSize)
     name("tags")
     nullableListOfStringAdapter.toJson(this, value_ .tags)
     name("categoryInfo")
     nullableCategoryInfoAdapter.toJson(this, value_ .categoryInfo)
 }
 writer.endObject()
 }
}
