/*
 * Reads and writes FreControlResult as JSON. Three string keys are optional, but trigger is
 * mandatory. fromJson gathers values into nullable locals while scanning the object and checks for
 * trigger only after endObject, so the keys can come in any order. toJson writes all four keys in
 * the order they are declared.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

//noinspection SuspiciousIndentation
class FreControlResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreControlResult>() {
    /**
     * The indices follow this order: 0 identifies, 1 trigger, 2 frequencyCtrlId, 3
     * frequencyCtrlFlag.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("identifies", "trigger", "frequencyCtrlId", "frequencyCtrlFlag")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "identifies",
        )

    /**
     * This adapter uses the primitive boolean type, which matches the non-null trigger property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "trigger",
        )

    override fun fromJson(reader: JsonReader): FreControlResult {
        reader.beginObject()

        var identifies: String? = null
        // The local is nullable so that a trigger key that never appears can be told apart from
        // false.
        var trigger: Boolean? = null
        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> identifies = nullableStringAdapter.fromJson(reader)
                // An explicit "trigger": null is rejected at once with an unexpected-null error.
                1 ->

                    trigger =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "trigger",
                                "trigger",
                                reader,
                            )

                2 -> frequencyCtrlId = nullableStringAdapter.fromJson(reader)
                3 -> frequencyCtrlFlag = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If trigger never appeared, missingProperty is thrown. For example, {"identifies":"a"}
        // fails, while {"trigger":false} succeeds and leaves the three strings null.
        return FreControlResult(
            identifies = identifies,
            trigger =
                trigger
                    ?: throw Util.missingProperty("trigger", "trigger", reader),
            frequencyCtrlId = frequencyCtrlId,
            frequencyCtrlFlag = frequencyCtrlFlag,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FreControlResult?,
    ) {
        // Null input throws here, so nullable use requires nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("identifies")
        nullableStringAdapter.toJson(writer, value.identifies)

        writer.name("trigger")
        booleanAdapter.toJson(writer, value.trigger)

        writer.name("frequencyCtrlId")
        nullableStringAdapter.toJson(writer, value.frequencyCtrlId)

        writer.name("frequencyCtrlFlag")
        nullableStringAdapter.toJson(writer, value.frequencyCtrlFlag)
        writer.endObject()
    }

    /**
     * The result is a fixed label that names the target type.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter").append('(').append("FreControlResult")
            append(')')
        }
}
