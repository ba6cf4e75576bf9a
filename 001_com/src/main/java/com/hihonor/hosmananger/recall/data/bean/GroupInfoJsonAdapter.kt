/*
 * Reads and writes GroupInfo as a JSON object whose only recognised key is extInfo, handing the
 * value to a nullable string adapter.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GroupInfo>() {
 private val options: JsonReader.Options = JsonReader.Options.of("extInfo")
 private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
     emptySet(), "extInfo")
 override fun toString(): String = buildString(31) {
 append("GeneratedJsonAdapter(").append("GroupInfo").append(')') }
 override fun fromJson(reader: JsonReader): GroupInfo {
 var extInfo: String? = null
 reader.beginObject()
 while (reader.hasNext()) {
 // Unknown keys come back as -1 and are skipped. If extInfo is absent or null the result holds
 // null, and a repeated key keeps its last value.
 when (reader.selectName(options)) {
 0 -> extInfo = nullableStringAdapter.fromJson(reader)
 -1 -> { reader.skipName(); reader.skipValue() }
 } }
 reader.endObject()
 return GroupInfo( extInfo = extInfo )
 }
 override fun toJson(writer: JsonWriter, value_: GroupInfo?) {
 // This check covers only the GroupInfo itself; a null extInfo is passed on to the string adapter.
 if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
 writer.beginObject()
 writer.name("extInfo")
 nullableStringAdapter.toJson(writer, value_ .extInfo)
 writer.endObject()
 }
}
