/*
 * Converts MaterialDataItem to and from JSON with Moshi. fromJson matches each key against options
 * and reads all three fields through one shared nullable string adapter. It records in a bitmask
 * which keys appeared, and the mask picks either the plain constructor or a default-arguments
 * constructor that is looked up by reflection and cached in constructorRef. toJson writes the
 * three fields in a fixed order.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import almeza.StringBuilderHelper
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
class MaterialDataItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MaterialDataItem>() {
    /**
     * The index order here fixes the when branches in fromJson: 0 is materialType, 1 is
     * materialKey and 2 is materialDetail, so reordering these names would swap fields.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("materialType", "materialKey", "materialDetail")
    /**
     * One nullable adapter serves all three fields because all are String?, so a JSON null yields
     * null rather than an error.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "materialType")

    /**
     * Filled lazily on the first read that lacks a key; two threads racing here each store an
     * equivalent constructor.
     */
    @Volatile
    var constructorRef: Constructor<MaterialDataItem>? = null
    override fun fromJson(reader: JsonReader): MaterialDataItem {
        var materialType: String? = null
        var materialKey: String? = null
        var materialDetail: String? = null
        // Each property read clears its bit; if all are cleared, no defaults are needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName gives -1 for a key not in options, and its value is skipped so
                    // unknown keys are ignored; a repeated known key simply overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    materialType = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }

                1 -> {
                    materialKey = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    materialDetail = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were seen. Example: if only
        // materialKey is present, -1 and -3 gives -3, so bits 0 and 2 stay set and the
        // default-arguments constructor fills materialType and materialDetail with their defaults.
        return if (mask0 == -8) {
            MaterialDataItem(materialType, materialKey, materialDetail)
        } else {
            (this.constructorRef ?: MaterialDataItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let {
                this.constructorRef = it
                it
            }).newInstance(materialType, materialKey, materialDetail, mask0, null)
        }
    }

    /**
     * A null value throws. Null fields are still handed to stringAdapter, so whether they appear
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MaterialDataItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("materialType")
            this.stringAdapter.toJson(writer, value_.materialType)
            writer.name("materialKey")
            this.stringAdapter.toJson(writer, value_.materialKey)
            writer.name("materialDetail")
            this.stringAdapter.toJson(writer, value_.materialDetail)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return StringBuilderHelper.appendAndVerify(
            StringBuilder(38),
            "GeneratedJsonAdapter(",
            "MaterialDataItem",
            ')',
            "StringBuilder(capacity).\u2026builderAction).toString()"
        )
    }
}
