/*
 * Reads and writes TypeElevenInfoModel as a JSON object with five String? properties, all handled
 * by one shared Moshi adapter. fromJson walks the object's names, decodes the known ones into
 * locals and marks each in a bitmask. After the object closes, it creates a model and overwrites
 * only the marked properties. toJson rejects a null model and writes all five names in the same
 * order as the options table.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [TypeElevenInfoModel]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "LocalVariableName")
public class TypeElevenInfoModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<TypeElevenInfoModel>() {
    /**
     * The when branches in fromJson match these indexes, and the seen0 bits follow them as well:
     * index 0 is bit 0x1 and index 4 ("iconUrl") is bit 0x10. The list and the branches must
     * therefore change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cornerMarkSmallLoc", "cornerMarkSmallSize",
            "cornerMarkSmallUrl", "iconSize", "iconUrl")

    /**
     * Every property of this model is a String?, so this single adapter covers all five reads and
     * writes.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "cornerMarkSmallLoc")

    public override fun fromJson(reader: JsonReader): TypeElevenInfoModel {
        var cornerMarkSmallLoc: String? = null
        var cornerMarkSmallSize: String? = null
        var cornerMarkSmallUrl: String? = null
        var iconSize: String? = null
        var iconUrl: String? = null
        var deserialized: TypeElevenInfoModel
        // One bit per known name. All five present gives 0x1F (31), while an empty object {}
        // leaves 0 and yields a model whose properties all stay null.
        var seen0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cornerMarkSmallLoc = stringAdapter.fromJson(reader)
                    // A repeated name overwrites the earlier value, so the last occurrence wins.
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    cornerMarkSmallSize = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    cornerMarkSmallUrl = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x4
                }
                3 -> {
                    iconSize = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x10
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops an unrecognised name together with its entire value, including nested
                    // structures, so parsing continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so any read error above leaves no partial
        // model.
        deserialized = TypeElevenInfoModel()
        // An explicit JSON null sets the bit and stores null, while an absent key keeps the
        // constructor's null. Because every default here is null, both cases give the same result,
        // but the bit test preserves the distinction.
        deserialized.cornerMarkSmallLoc = if (seen0 and 0x1 == 0) {
                    deserialized.cornerMarkSmallLoc
                } else {
                    cornerMarkSmallLoc
                }
        deserialized.cornerMarkSmallSize = if (seen0 and 0x2 == 0) {
                    deserialized.cornerMarkSmallSize
                } else {
                    cornerMarkSmallSize
                }
        deserialized.cornerMarkSmallUrl = if (seen0 and 0x4 == 0) {
                    deserialized.cornerMarkSmallUrl
                } else {
                    cornerMarkSmallUrl
                }
        deserialized.iconSize = if (seen0 and 0x8 == 0) {
                    deserialized.iconSize
                } else {
                    iconSize
                }
        deserialized.iconUrl = if (seen0 and 0x10 == 0) {
                    deserialized.iconUrl
                } else {
                    iconUrl
                }
        return deserialized
    }

    /**
     * Writes all five names whether or not their values are null; whether null entries appear in
     * the output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: TypeElevenInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cornerMarkSmallLoc")
        stringAdapter.toJson(writer, value.cornerMarkSmallLoc)
        writer.name("cornerMarkSmallSize")
        stringAdapter.toJson(writer, value.cornerMarkSmallSize)
        writer.name("cornerMarkSmallUrl")
        stringAdapter.toJson(writer, value.cornerMarkSmallUrl)
        writer.name("iconSize")
        stringAdapter.toJson(writer, value.iconSize)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.endObject()
    }

    /**
     * 41 = 21 characters for "GeneratedJsonAdapter(" + 19 for "TypeElevenInfoModel" + 1 for ")".
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TypeElevenInfoModel").append(')')
    }
}
