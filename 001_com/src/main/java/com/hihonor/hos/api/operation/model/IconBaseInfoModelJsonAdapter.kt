/*
 * Maps IconBaseInfoModel to and from a JSON object with four string keys, all read and written
 * through one Moshi String adapter. fromJson collects each known key into a local with a matching
 * _set flag and skips any other key. It then copies only the flagged values onto a new model.
 * toJson writes all four names in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * MoshiAdapter IconBaseInfo
 *
 */
public class IconBaseInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IconBaseInfoModel>() {
    /**
     * The options are in alphabetical order, and that order sets the indices used in fromJson:
     * cpId 0, pState 1, serviceId 2, serviceUId 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cpId", "pState", "serviceId",
            "serviceUId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cpId")

    override fun fromJson(reader: JsonReader): IconBaseInfoModel {
        var cpId: String? = null
        var pState: String? = null
        var serviceId: String? = null
        var serviceUId: String? = null
        var cpId_set = false
        var pState_set = false
        var serviceId_set = false
        var serviceUId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"serviceId":"a","x":1}, selectName gives 2 for serviceId, so "a" is
            // stored; it then gives -1 for x, which is skipped with its value. The result has
            // serviceId "a", and the other three fields keep what the constructor gave them.
            when (reader.selectName(options)) {
                0 -> {cpId = stringAdapter.fromJson(reader)
                    cpId_set = true}
                1 -> {pState = stringAdapter.fromJson(reader)
                    pState_set = true}
                2 -> {serviceId = stringAdapter.fromJson(reader)
                    serviceId_set = true}
                3 -> {serviceUId = stringAdapter.fromJson(reader)
                    serviceUId_set = true}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = IconBaseInfoModel()
        result.cpId = if (cpId_set) cpId else result.cpId
        result.pState = if (pState_set) pState else result.pState
        result.serviceId = if (serviceId_set) serviceId else result.serviceId
        result.serviceUId = if (serviceUId_set) serviceUId else result.serviceUId
        return result
    }

    override fun toJson(writer: JsonWriter, value: IconBaseInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cpId")
        stringAdapter.toJson(writer, value.cpId)
        writer.name("pState")
        stringAdapter.toJson(writer, value.pState)
        writer.name("serviceId")
        stringAdapter.toJson(writer, value.serviceId)
        writer.name("serviceUId")
        stringAdapter.toJson(writer, value.serviceUId)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length: 21 for the prefix, 17 for the model name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("IconBaseInfoModel")
        append(')')
    }
}
