/*
 * Converts JumpRope to and from JSON objects through Moshi. fromJson walks the object's keys
 * against options and hands each value to a shared Int or Float adapter. It then builds JumpRope
 * directly when sportType was present, and otherwise through Kotlin's defaults constructor, found
 * by reflection once and cached in constructorRef. toJson writes all four fields back in a fixed
 * order. Apart from that cached constructor the adapter keeps no state between calls, so one
 * instance can serve repeated reads.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model.sport

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class JumpRopeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JumpRope>() {
    /**
     * The key order here fixes the selectName indices 0 to 3 that fromJson's when branches use, so
     * reordering keys means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("number", "calorie", "sportTime", "sportType")

    /**
     * This one Int adapter, requested under the name number, also reads and writes sportTime and
     * sportType.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "number",
        )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.java,
            emptySet(),
            "calorie",
        )

    @Volatile
    private var constructorRef: Constructor<JumpRope>? = null

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("JumpRope").append(')') }

    override fun fromJson(reader: JsonReader): JumpRope {
        var localNumber: Int? = null
        var localCalorie: Float? = null
        var localSportTime: Int? = null
        // 0 is only a placeholder: when sportType is absent the mask makes the constructor put in
        // 21 instead.
        var localSportType = 0
        // With all bits set, every defaultable parameter counts as missing; only bit 3,
        // sportType's parameter position, is ever cleared here.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (index -1) are skipped along with their values, and a repeated known
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null field fails here at once, while an
                    // absent key fails only after the loop, through missingProperty.
                    localNumber =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "number",
                            "number",
                            reader,
                        )
                }

                1 -> {
                    localCalorie =
                        floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "calorie",
                            "calorie",
                            reader,
                        )
                }

                2 -> {
                    localSportTime =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "sportTime",
                            "sportTime",
                            reader,
                        )
                }

                3 -> {
                    localSportType =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "sportType",
                            "sportType",
                            reader,
                        )
                    localMask = localMask and 0x00000008.inv()
                }

                else -> {}
            }
        }
        reader.endObject()

        val result: JumpRope
        // 0xFFFFFFF7 is -1 with only bit 3 cleared, meaning sportType was read, so the primary
        // constructor gets every value. For example, {"number":100,"calorie":12.5,"sportTime":600}
        // leaves the mask at -1, goes to the else branch and gets sportType 21.
        if (localMask == 0xFFFFFFF7.toInt()) {
            result =
                JumpRope(
                    number =
                        localNumber ?: throw MoshiUtil.missingProperty(
                            "number",
                            "number",
                            reader,
                        ),
                    calorie =
                        localCalorie ?: throw MoshiUtil.missingProperty(
                            "calorie",
                            "calorie",
                            reader,
                        ),
                    sportTime =
                        localSportTime ?: throw MoshiUtil.missingProperty(
                            "sportTime",
                            "sportTime",
                            reader,
                        ),
                    sportType = localSportType,
                )
        } else {
            // Reuse the cached synthetic defaults constructor when available
            val constructor =
                this.constructorRef ?: JumpRope::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // The arguments follow the looked-up signature: four values, the mask, then null for
            // the marker parameter. The bits left set for number, calorie and sportTime have no
            // defaults to apply, so those values must still be present or missingProperty is
            // thrown.
            result =
                constructor.newInstance(
                    localNumber ?: throw MoshiUtil.missingProperty("number", "number", reader),
                    localCalorie ?: throw MoshiUtil.missingProperty("calorie", "calorie", reader),
                    localSportTime ?: throw MoshiUtil.missingProperty("sportTime", "sportTime", reader),
                    localSportType,
                    localMask,
                    null,
                )
        }

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: JumpRope?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written every time, sportType included even when it holds 21, so
        // fromJson reads this output back through the direct-constructor path.
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(
            writer,
            value.number,
        )
        writer.name("calorie")
        floatAdapter.toJson(
            writer,
            value.calorie,
        )
        writer.name("sportTime")
        intAdapter.toJson(
            writer,
            value.sportTime,
        )
        writer.name("sportType")
        intAdapter.toJson(
            writer,
            value.sportType,
        )
        writer.endObject()
    }
}
