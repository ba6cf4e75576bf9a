/*
 * Converts TempBaseInfoModel to and from a JSON object with three string keys, using one nullable
 * String adapter taken from the Moshi instance at construction. fromJson matches each name against
 * a precomputed options table and stores the value with a flag saying the key appeared. Only after
 * the object closes does it build the model and copy the flagged fields into it. toJson writes all
 * three keys in a fixed order, and it rejects a null model unless the caller wraps the adapter
 * with nullSafe().
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TempBaseInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TempBaseInfoModel>() {
    /**
     * selectName returns a key's position in this list, so the list order fixes the 0, 1 and 2
     * branches below; for example, a "layoutType" key yields 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconSize", "layoutType", "serviceId")

    /**
     * One String adapter serves all three fields; the last argument only names the field in Moshi
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "iconSize")

    override fun fromJson(reader: JsonReader): TempBaseInfoModel {
        var iconSize: String? = null
        var layoutType: String? = null
        var serviceId: String? = null
        // The flags tell an absent key apart from a key present with JSON null, so an explicit
        // null replaces the model's initial value while a missing key keeps it.
        var iconSize_set = false
        var layoutType_set = false
        var serviceId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    iconSize = stringAdapter.fromJson(reader)
                    iconSize_set = true
                }
                1 -> {
                    layoutType = stringAdapter.fromJson(reader)
                    layoutType_set = true
                }
                2 -> {
                    serviceId = stringAdapter.fromJson(reader)
                    serviceId_set = true
                }
            }
        }
        reader.endObject()
        val result = TempBaseInfoModel()
        result.iconSize = if (iconSize_set) iconSize else result.iconSize
        result.layoutType = if (layoutType_set) layoutType else result.layoutType
        result.serviceId = if (serviceId_set) serviceId else result.serviceId
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TempBaseInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconSize")
        stringAdapter.toJson(writer, value_.iconSize)
        writer.name("layoutType")
        stringAdapter.toJson(writer, value_.layoutType)
        writer.name("serviceId")
        stringAdapter.toJson(writer, value_.serviceId)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 for "GeneratedJsonAdapter(", plus 17 for
     * "TempBaseInfoModel", plus 1 for ")" gives 39.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("TempBaseInfoModel").append(')')
        }
}
