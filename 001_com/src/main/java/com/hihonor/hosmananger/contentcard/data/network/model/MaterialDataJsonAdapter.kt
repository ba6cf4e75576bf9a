/*
 * Converts MaterialData to and from JSON with Moshi, passing the "materialList" array to a
 * List<MaterialDataItem> adapter resolved from the Moshi instance. fromJson tracks with a one-bit
 * mask whether the key appeared. It then builds the object directly, or through a cached
 * default-arguments constructor when the key was absent.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import almeza.StringBuilderHelper
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
class MaterialDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MaterialData>() {
    val options: JsonReader.Options = JsonReader.Options.of("materialList")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * MaterialDataItem elements rather than for an untyped list.
     */
    val materialListAdapter: JsonAdapter<List<MaterialDataItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MaterialDataItem::class.java), emptySet(), "materialList")

    /**
     * Used only when "materialList" is absent, and cached on the first such read.
     */
    @Volatile
    var constructorRef: Constructor<MaterialData>? = null
    override fun fromJson(reader: JsonReader): MaterialData {
        var materialList: List<MaterialDataItem>? = null
        // Each property read clears its bit; if all are cleared, no defaults are needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    materialList = this.materialListAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the key was read, even as JSON null, which gives
        // MaterialData(null). If the key is absent the mask stays -1, and the constructor applies
        // the property's default.
        return if (mask0 == -2) {
            MaterialData(materialList)
        } else {
            (this.constructorRef ?: MaterialData::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let {
                this.constructorRef = it
                it
            }).newInstance(materialList, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MaterialData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("materialList")
            this.materialListAdapter.toJson(writer, value_.materialList)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return StringBuilderHelper.appendAndVerify(
            StringBuilder(34),
            "GeneratedJsonAdapter(",
            "MaterialData",
            ')',
            "StringBuilder(capacity).\u2026builderAction).toString()"
        )
    }
}
