/*
 * Maps TypeNineInfoModel to and from a JSON object with two String? properties and one Int?
 * property. fromJson dispatches on each name's position in the options table, stores the decoded
 * value in a local and sets a bitmask bit. Once the object is closed, it copies only the flagged
 * values into a freshly constructed model. toJson writes all three names in the options order, not
 * in the class's declaration order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [TypeNineInfoModel]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "LocalVariableName")
public class TypeNineInfoModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<TypeNineInfoModel>() {
    /**
     * The names are listed alphabetically, so subTitle takes index 1 and bit 0x2, even though the
     * class declares it last. fromJson's branches depend on these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl", "subTitle", "title")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "backgroundUrl")

    /**
     * The boxed Integer type lets a JSON null become a null subTitle instead of requiring a
     * primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "subTitle")

    public override fun fromJson(reader: JsonReader): TypeNineInfoModel {
        var backgroundUrl: String? = null
        var subTitle: Int? = null
        var title: String? = null
        var deserialized: TypeNineInfoModel
        // All three names present gives 0x7; for {"subTitle":5}, only bit 0x2 is set.
        var seen0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    backgroundUrl = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x1
                }
                1 -> {
                    subTitle = integerAdapter.fromJson(reader)
                    seen0 = seen0 or 0x2
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x4
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes both the unknown name and its full value, so the next hasNext sees
                    // the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a failed read never yields a partial model; absent keys
        // keep the constructor's null.
        deserialized = TypeNineInfoModel()
        deserialized.backgroundUrl = if (seen0 and 0x1 == 0) {
                    deserialized.backgroundUrl
                } else {
                    backgroundUrl
                }
        deserialized.subTitle = if (seen0 and 0x2 == 0) {
                    deserialized.subTitle
                } else {
                    subTitle
                }
        deserialized.title = if (seen0 and 0x4 == 0) {
                    deserialized.title
                } else {
                    title
                }
        return deserialized
    }

    /**
     * Output order is backgroundUrl, subTitle, title, which follows the options table and differs
     * from the class's declaration order.
     */
    public override fun toJson(writer: JsonWriter, value: TypeNineInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundUrl")
        stringAdapter.toJson(writer, value.backgroundUrl)
        writer.name("subTitle")
        integerAdapter.toJson(writer, value.subTitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 39 = 21 characters for "GeneratedJsonAdapter(" + 17 for "TypeNineInfoModel" + 1 for ")".
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TypeNineInfoModel").append(')')
    }
}
