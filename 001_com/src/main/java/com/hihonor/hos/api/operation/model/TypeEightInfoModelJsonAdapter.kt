/*
 * Converts between JSON objects and TypeEightInfoModel through Moshi, covering seven named
 * properties in both directions. fromJson matches each incoming name against the options table and
 * decodes its value with either the shared String? adapter or the shared Int? adapter. It records
 * in the seen0 bitmask which names appeared. Only after the whole object is consumed does it build
 * the model and copy in just the recorded values. toJson needs a non-null model and writes all
 * seven names in the options order, using adapters taken from the Moshi instance given to the
 * constructor.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [TypeEightInfoModel]
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier", "LocalVariableName")
public class TypeEightInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TypeEightInfoModel>() {
    /**
     * selectName returns the position of the matched name in this list, or -1 for any other name.
     * The when branches and the seen0 bits in fromJson are keyed to these positions, so reordering
     * the list would route values into the wrong properties; for example "isMantle" is index 3 and
     * therefore bit 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl", "iconSize", "iconUrl", "isMantle",
            "isPlayButton", "title", "topTitle")

    /**
     * One adapter is shared by all five String? properties; the name passed is only the first of
     * them.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "backgroundUrl")

    /**
     * Asking for the boxed Integer class rather than primitive int lets a JSON null reach isMantle
     * and isPlayButton as null; both Int? properties share this adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "isMantle")

    public override fun fromJson(reader: JsonReader): TypeEightInfoModel {
        var backgroundUrl: String? = null
        var iconSize: String? = null
        var iconUrl: String? = null
        var isMantle: Int? = null
        var isPlayButton: Int? = null
        var title: String? = null
        var topTitle: String? = null
        var deserialized: TypeEightInfoModel
        // Bit i is set once the name at options index i has been read. An absent key leaves its
        // bit clear, while an explicit JSON null still sets it; with all seven names present seen0
        // ends as 0x7F (127).
        var seen0 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a name repeats in the input, the later value overwrites this local and
                    // the bit simply stays set, so the last occurrence wins.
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
                    isMantle = integerAdapter.fromJson(reader)
                    seen0 = seen0 or 0x8
                }
                4 -> {
                    isPlayButton = integerAdapter.fromJson(reader)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x20
                }
                6 -> {
                    topTitle = stringAdapter.fromJson(reader)
                    seen0 = seen0 or 0x40
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // The model is created only after the object is fully consumed, so an exception while
        // reading leaves no partly filled instance.
        reader.endObject()
        // The no-argument constructor supplies each property's starting value, which any name
        // absent from the JSON keeps.
        deserialized = TypeEightInfoModel()
        // A clear bit keeps the constructor's value and a set bit takes the parsed one, even if
        // that is null. For input {"title":"x"}, seen0 is 0x20, so only title is replaced and the
        // other six keep their starting values.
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
        deserialized.isMantle = if (seen0 and 0x8 == 0) {
                    deserialized.isMantle
                } else {
                    isMantle
                }
        deserialized.isPlayButton = if (seen0 and 0x10 == 0) {
                    deserialized.isPlayButton
                } else {
                    isPlayButton
                }
        deserialized.title = if (seen0 and 0x20 == 0) {
                    deserialized.title
                } else {
                    title
                }
        deserialized.topTitle = if (seen0 and 0x40 == 0) {
                    deserialized.topTitle
                } else {
                    topTitle
                }
        return deserialized
    }

    /**
     * Every property is written in the fixed options order, whether or not it is set. A null value
     * goes through its adapter, and whether its name then appears depends on the writer's
     * serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: TypeEightInfoModel?) {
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
        writer.name("isMantle")
        integerAdapter.toJson(writer, value.isMantle)
        writer.name("isPlayButton")
        integerAdapter.toJson(writer, value.isPlayButton)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("topTitle")
        stringAdapter.toJson(writer, value.topTitle)
        writer.endObject()
    }

    /**
     * The capacity 40 is the 21 characters of "GeneratedJsonAdapter(" plus 18 for
     * "TypeEightInfoModel" plus the closing parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TypeEightInfoModel").append(')')
    }
}
