/*
 * Converts SpaceEntity to and from JSON objects with Moshi, using a shared String adapter and a
 * boxed Int adapter. fromJson reads known names, skips others, and marks in a bitmask which of the
 * three defaulted fields were seen. It then builds the object either directly or through the
 * cached Kotlin defaults constructor. toJson writes the four fields in declaration order.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SpaceEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpaceEntity>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "spaceCode",
            "bannerWidth",
            "bannerHeight",
            "specTransCount",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "spaceCode",
        )

    /**
     * Uses the boxed Integer type so that specTransCount can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "specTransCount",
        )

    @Volatile
    private var constructorRef: Constructor<SpaceEntity>? = null

    override fun fromJson(reader: JsonReader): SpaceEntity {
        var spaceCode: String? = null
        var bannerWidth: String? = null
        var bannerHeight: String? = null
        var specTransCount: Int? = null
        // Reading spaceCode leaves bit 0 set because that parameter has no default; the other
        // three names clear bits 1 to 3.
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
                    spaceCode = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    bannerWidth = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x02.inv())
                }

                2 -> {
                    bannerHeight = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x04.inv())
                }

                3 -> {
                    specTransCount = nullableIntAdapter.fromJson(reader)
                    mask = (mask and 0x08.inv())
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF1 has bits 1 to 3 cleared and bit 0 set, so the direct call needs bannerWidth,
        // bannerHeight and specTransCount all present, and a missing spaceCode just stays null.
        // With only spaceCode and bannerWidth the mask is 0xFFFFFFFD, and the reflective path
        // runs.
        if (mask == 0xFFFFFFF1.toInt()) {
            return SpaceEntity(
                spaceCode = spaceCode,
                bannerWidth = bannerWidth,
                bannerHeight = bannerHeight,
                specTransCount = specTransCount,
            )
        } else {
            // Int::class.javaObjectType matches the boxed specTransCount parameter, while
            // javaPrimitiveType matches the int mask that follows the four values.
            val localConstructor: Constructor<SpaceEntity> =
                this.constructorRef ?: SpaceEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                spaceCode,
                bannerWidth,
                bannerHeight,
                specTransCount,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        spaceEntity: SpaceEntity?,
    ) {
        // A null entity is rejected; the adapter must be wrapped with nullSafe() to write one.
        if (spaceEntity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("spaceCode")
        nullableStringAdapter.toJson(writer, spaceEntity.spaceCode)

        writer.name("bannerWidth")
        nullableStringAdapter.toJson(writer, spaceEntity.bannerWidth)

        writer.name("bannerHeight")
        nullableStringAdapter.toJson(writer, spaceEntity.bannerHeight)

        writer.name("specTransCount")
        nullableIntAdapter.toJson(writer, spaceEntity.specTransCount)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("SpaceEntity").append(')')
        }
}
