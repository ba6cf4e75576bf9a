/*
 * Converts BaseInfo to and from a JSON object, using one shared nullable-string adapter for all
 * eight fields. fromJson walks the object's names, matches each one by position against options,
 * and fills a local that starts as null, so any absent key stays null. toJson writes the same
 * eight names in the same order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BaseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BaseInfo>() {
    /**
     * The order here sets the indexes tested in fromJson, from bannerUid at 0 to uniqueId at 7, so
     * adding or moving a key means renumbering the when branches.
     */
    private val options = JsonReader.Options.of(
        "bannerUid", "cardUid", "resourceId", "serviceUid", "resourceType",
        "relativeId", "sourceType", "uniqueId")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "bannerUid")

    public override fun fromJson(reader: JsonReader): BaseInfo {
        var bannerUid: String? = null
        var cardUid: String? = null
        var resourceId: String? = null
        var serviceUid: String? = null
        var resourceType: String? = null
        var relativeId: String? = null
        var sourceType: String? = null
        var uniqueId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index or -1; if a key appears twice in the input,
            // both values are read and the later one wins.
            when (reader.selectName(options)) {
                0 -> bannerUid = nullableStringAdapter.fromJson(reader)
                1 -> cardUid = nullableStringAdapter.fromJson(reader)
                2 -> resourceId = nullableStringAdapter.fromJson(reader)
                3 -> serviceUid = nullableStringAdapter.fromJson(reader)
                4 -> resourceType = nullableStringAdapter.fromJson(reader)
                5 -> relativeId = nullableStringAdapter.fromJson(reader)
                6 -> sourceType = nullableStringAdapter.fromJson(reader)
                7 -> uniqueId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects and arrays, so
                    // keys not listed in options do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BaseInfo(
                bannerUid = bannerUid,
                cardUid = cardUid,
                resourceId = resourceId,
                serviceUid = serviceUid,
                resourceType = resourceType,
                relativeId = relativeId,
                sourceType = sourceType,
                uniqueId = uniqueId
                )
    }

    public override fun toJson(writer: JsonWriter, value_: BaseInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("bannerUid")
        nullableStringAdapter.toJson(writer, value_.bannerUid)
        writer.name("cardUid")
        nullableStringAdapter.toJson(writer, value_.cardUid)
        writer.name("resourceId")
        nullableStringAdapter.toJson(writer, value_.resourceId)
        writer.name("serviceUid")
        nullableStringAdapter.toJson(writer, value_.serviceUid)
        writer.name("resourceType")
        nullableStringAdapter.toJson(writer, value_.resourceType)
        writer.name("relativeId")
        nullableStringAdapter.toJson(writer, value_.relativeId)
        writer.name("sourceType")
        nullableStringAdapter.toJson(writer, value_.sourceType)
        writer.name("uniqueId")
        nullableStringAdapter.toJson(writer, value_.uniqueId)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of the result: 21 characters for the prefix, 8 for BaseInfo
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("BaseInfo").append(')')
        }
}
