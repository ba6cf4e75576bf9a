/*
 * Translates TypeTwoInfoModel to and from a JSON object with four String? properties, using one
 * shared adapter from the given Moshi instance. fromJson identifies each name by its position in
 * the options table, stores the decoded value in a local and sets the matching seen0 bit. After
 * the object closes, it builds the model and applies only the flagged values. toJson writes all
 * four names in the options order, which is alphabetical rather than the class's declaration
 * order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [TypeTwoInfoModel]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "LocalVariableName")
public class TypeTwoInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TypeTwoInfoModel>() {
    /**
     * Alphabetical order puts iconSize at index 0, bit 0x1, and title at index 3, bit 0x8. The
     * when branches in fromJson assume exactly these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconSize", "iconUrl", "subTitle", "title")

    /**
     * All four properties are String?, so this one adapter serves every read and write.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "iconSize")

    public override fun fromJson(reader: JsonReader): TypeTwoInfoModel {
        var iconSize: String? = null
        var iconUrl: String? = null
        var subTitle: String? = null
        var title: String? = null
        var deserialized: TypeTwoInfoModel
        // A full object gives 0xF (15). An explicit null sets its bit just as a real value does,
        // while a missing key leaves it clear.
        var seen0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconSize = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x4
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x8
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped together with their whole value, so extra JSON
                    // fields never cause a failure here.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The model is created only after endObject succeeds, so a parse error leaves no partly
        // filled model.
        deserialized = TypeTwoInfoModel()
        // With {"subTitle":"s"}, seen0 is 0x4, so subTitle is set and the other three keep the
        // constructor's null; a repeated key would leave only its last value.
        deserialized.iconSize = if (seen0 and 0x1 == 0) {
                    deserialized.iconSize
                } else {
                    iconSize
                }
        deserialized.iconUrl = if (seen0 and 0x2 == 0) {
                    deserialized.iconUrl
                } else {
                    iconUrl
                }
        deserialized.subTitle = if (seen0 and 0x4 == 0) {
                    deserialized.subTitle
                } else {
                    subTitle
                }
        deserialized.title = if (seen0 and 0x8 == 0) {
                    deserialized.title
                } else {
                    title
                }
        return deserialized
    }

    /**
     * Output order is iconSize, iconUrl, subTitle, title. Null values are passed through, and
     * serializeNulls on the writer decides whether their names are kept.
     */
    public override fun toJson(writer: JsonWriter, value: TypeTwoInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconSize")
        stringAdapter.toJson(writer, value.iconSize)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 38 = 21 characters for "GeneratedJsonAdapter(" + 16 for "TypeTwoInfoModel" + 1 for ")".
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TypeTwoInfoModel").append(')')
    }
}
