/*
 * Converts SceneBizResourceInfo to and from JSON objects with Moshi, using one adapter for the
 * three untyped fields and one for the Resource list. fromJson reads known names into locals,
 * skips others, and clears one mask bit for each name it reads. If all four names appeared it
 * calls the constructor directly. Otherwise the cached Kotlin defaults constructor fills in the
 * missing fields. toJson writes the four fields in a fixed order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SceneBizResourceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SceneBizResourceInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bizContext",
            "trackData",
            "bizData",
            "resources",
        )

    /**
     * One adapter serves all three Any fields; Moshi reads such values as maps, lists, strings,
     * doubles, booleans or null, and writes them by their runtime type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "bizContext",
        )

    private val nullableListOfResourceAdapter: JsonAdapter<List<Resource>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Resource::class.java),
            emptySet(),
            "resources",
        )

    @Volatile
    private var constructorRef: Constructor<SceneBizResourceInfo>? = null

    override fun fromJson(reader: JsonReader): SceneBizResourceInfo {
        var bizContext: Any? = null
        var trackData: Any? = null
        var bizData: Any? = null
        var resources: List<Resource>? = null
        // Each of the four names clears its own bit, 0 to 3, once it is read, even when its value
        // is null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bizContext = nullableAnyAdapter.fromJson(reader)
                    mask = (mask and 0x01.inv())
                }

                1 -> {
                    trackData = nullableAnyAdapter.fromJson(reader)
                    mask = (mask and 0x02.inv())
                }

                2 -> {
                    bizData = nullableAnyAdapter.fromJson(reader)
                    mask = (mask and 0x04.inv())
                }

                3 -> {
                    resources = nullableListOfResourceAdapter.fromJson(reader)
                    mask = (mask and 0x08.inv())
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF0 means all four names appeared. With only "resources" present the mask is
        // 0xFFFFFFF7, and the reflective path gives the three missing fields their declared null
        // defaults.
        if (mask == 0xFFFFFFF0.toInt()) {
            return SceneBizResourceInfo(
                bizContext = bizContext,
                trackData = trackData,
                bizData = bizData,
                resources = resources,
            )
        } else {
            // The parameter types are the erased ones: Any for the three object fields and raw
            // List for resources, followed by the int mask and the marker. The constructor is
            // cached after the first lookup.
            val localConstructor: Constructor<SceneBizResourceInfo> =
                this.constructorRef ?: SceneBizResourceInfo::class.java.getDeclaredConstructor(
                    Any::class.java,
                    Any::class.java,
                    Any::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                bizContext,
                trackData,
                bizData,
                resources,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SceneBizResourceInfo?,
    ) {
        // A null entity is rejected instead of being written as JSON null; wrapping with
        // nullSafe() handles nulls before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bizContext")
        nullableAnyAdapter.toJson(writer, value_.bizContext)

        writer.name("trackData")
        nullableAnyAdapter.toJson(writer, value_.trackData)

        writer.name("bizData")
        nullableAnyAdapter.toJson(writer, value_.bizData)

        writer.name("resources")
        nullableListOfResourceAdapter.toJson(writer, value_.resources)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("SceneBizResourceInfo").append(')')
        }
}
