/*
 * Handles JSON conversion for TypeSevenInfoModel, whose six properties are all nullable Strings
 * read and written through one shared Moshi adapter. fromJson loops over the object's names,
 * decodes known ones into locals and flags each in the seen0 bitmask. Unknown names are skipped
 * with their values. After the object closes, a new model is constructed and only the flagged
 * properties are overwritten. toJson requires a non-null model and emits the six names in the
 * options order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [TypeSevenInfoModel]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "LocalVariableName")
public class TypeSevenInfoModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<TypeSevenInfoModel>() {
    /**
     * Index order here drives both the when branches and the seen0 bits: "newIconSize" is index 3,
     * bit 0x8, and "titleColor" is index 5, bit 0x20. Inserting a name in the middle means
     * renumbering everything that follows it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl", "iconSize", "iconUrl", "newIconSize",
            "title", "titleColor")

    /**
     * A single adapter suffices because all six properties are String?.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "backgroundUrl")

    public override fun fromJson(reader: JsonReader): TypeSevenInfoModel {
        var backgroundUrl: String? = null
        var iconSize: String? = null
        var iconUrl: String? = null
        var newIconSize: String? = null
        var title: String? = null
        var titleColor: String? = null
        var deserialized: TypeSevenInfoModel
        // Six bits, one per known name, so a complete object yields 0x3F (63). A bit that stays
        // clear means the key was absent, not that it held null.
        var seen0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If backgroundUrl appears twice, the second value replaces the first and the
                    // bit stays set.
                    backgroundUrl = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    iconSize = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x4
                }
                3 -> {
                    newIconSize = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    titleColor = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x20
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value, nested objects and arrays included,
                    // which keeps the reader aligned on name/value pairs.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Creation is deferred until the whole object is consumed, so an exception above leaves no
        // half-built instance.
        deserialized = TypeSevenInfoModel()
        // A set bit copies the parsed value, null included, and a clear bit keeps the
        // constructor's null. For {"title":"a","iconUrl":null}, seen0 is 0x14, and only title and
        // iconUrl are assigned.
        deserialized.backgroundUrl = if (seen0 and 0x1 == 0) {
                    deserialized.backgroundUrl
                } else {
                    backgroundUrl
                }
        deserialized.iconSize = if (seen0 and 0x2 == 0) {
                    deserialized.iconSize
                } else {
                    iconSize
                }
        deserialized.iconUrl = if (seen0 and 0x4 == 0) {
                    deserialized.iconUrl
                } else {
                    iconUrl
                }
        deserialized.newIconSize = if (seen0 and 0x8 == 0) {
                    deserialized.newIconSize
                } else {
                    newIconSize
                }
        deserialized.title = if (seen0 and 0x10 == 0) {
                    deserialized.title
                } else {
                    title
                }
        deserialized.titleColor = if (seen0 and 0x20 == 0) {
                    deserialized.titleColor
                } else {
                    titleColor
                }
        return deserialized
    }

    /**
     * Emits all six names regardless of their values; null ones go through the adapter, and the
     * writer's serializeNulls setting decides whether they remain in the output.
     */
    public override fun toJson(writer: JsonWriter, value: TypeSevenInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundUrl")
        stringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("iconSize")
        stringAdapter.toJson(writer, value.iconSize)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("newIconSize")
        stringAdapter.toJson(writer, value.newIconSize)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("titleColor")
        stringAdapter.toJson(writer, value.titleColor)
        writer.endObject()
    }

    /**
     * 40 = 21 characters for "GeneratedJsonAdapter(" + 18 for "TypeSevenInfoModel" + 1 for ")".
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TypeSevenInfoModel").append(')')
    }
}
