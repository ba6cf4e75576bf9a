/*
 * Maps IconPresentInfoModel to and from a JSON object with five string keys, all passed through
 * one Moshi String adapter. fromJson reads the keys in any order into locals, records which ones
 * were present and skips unknown keys. Only then does it copy the present values onto a model
 * built with its no-argument constructor. toJson checks for null and writes every key in the same
 * alphabetical order used for reading.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * MoshiAdapter IconPresentInfo
 *
 */
public class IconPresentInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IconPresentInfoModel>() {
    /**
     * The indices follow this list: brandName 0, brief 1, cornerMarkLargeUrl 2, iconUrl 3,
     * serviceName 4. Reordering the list without changing the when branches would store values in
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandName", "brief",
            "cornerMarkLargeUrl", "iconUrl", "serviceName")

    /**
     * The field name passed here is brandName, yet this one adapter reads and writes all five
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "brandName")

    override fun fromJson(reader: JsonReader): IconPresentInfoModel {
        var brandName: String? = null
        var brief: String? = null
        var cornerMarkLargeUrl: String? = null
        var iconUrl: String? = null
        var serviceName: String? = null
        var brandName_set = false
        var brief_set = false
        var cornerMarkLargeUrl_set = false
        var iconUrl_set = false
        var serviceName_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {brandName = stringAdapter.fromJson(reader)
                    brandName_set = true}
                1 -> {brief = stringAdapter.fromJson(reader)
                    brief_set = true}
                2 -> {cornerMarkLargeUrl = stringAdapter.fromJson(reader)
                    cornerMarkLargeUrl_set = true}
                3 -> {iconUrl = stringAdapter.fromJson(reader)
                    iconUrl_set = true}
                4 -> {serviceName = stringAdapter.fromJson(reader)
                    serviceName_set = true}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = IconPresentInfoModel()
        result.brandName = if (brandName_set) brandName else result.brandName
        result.brief = if (brief_set) brief else result.brief
        result.cornerMarkLargeUrl = if (cornerMarkLargeUrl_set) cornerMarkLargeUrl else result.cornerMarkLargeUrl
        result.iconUrl = if (iconUrl_set) iconUrl else result.iconUrl
        result.serviceName = if (serviceName_set) serviceName else result.serviceName
        return result
    }

    override fun toJson(writer: JsonWriter, value: IconPresentInfoModel?) {
        // A null model is rejected with a NullPointerException rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandName")
        stringAdapter.toJson(writer, value.brandName)
        writer.name("brief")
        stringAdapter.toJson(writer, value.brief)
        writer.name("cornerMarkLargeUrl")
        stringAdapter.toJson(writer, value.cornerMarkLargeUrl)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("serviceName")
        stringAdapter.toJson(writer, value.serviceName)
        writer.endObject()
    }

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IconPresentInfoModel")
        append(')')
    }
}
