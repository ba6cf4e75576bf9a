/*
 * Converts AverageSleepInfo to and from JSON through Moshi, matching field names against a fixed
 * option table and handing each value to a string or int adapter fetched from Moshi once, at
 * construction. fromJson gathers the three values into nullable locals while the object is open,
 * and builds the result only after endObject. toJson writes the same three names in a fixed order.
 * An explicit JSON null, a missing key or a null argument to toJson throws instead of falling back
 * to a default.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for AverageSleepInfo.
 */
@Suppress("UNUSED", "EmptyFunctionBlock", "UndocumentedPublicProperty", "TooManyFunctions")
class AverageSleepInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AverageSleepInfo>() {
    /**
     * selectName returns the position of a name in this table, so indexes 0, 1 and 2 must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "age",
            "sex",
            "sleepTimeSecond"
        )
    /**
     * One String adapter serves both string fields, age and sleepTimeSecond, even though it was
     * requested under the name age.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "age"
        )

    /**
     * Int::class.java is the primitive int type, and this adapter reads only sex.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "sex"
        )

    override fun fromJson(reader: JsonReader): AverageSleepInfo {
        reader.beginObject()
        var age: String? = null
        var sex: Int? = null
        var sleepTimeSecond: String? = null

        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here as unexpectedNull, which is a
                    // different error from the key being absent.
                    age = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "age", "age", reader
                    )
                }

                1 -> {
                    sex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sex", "sex", reader
                    )
                }

                2 -> {
                    sleepTimeSecond = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sleepTimeSecond", "sleepTimeSecond", reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty; for example
        // {"age":"30","sex":1} fails on sleepTimeSecond.
        return AverageSleepInfo(
            age = age ?: throw Util.missingProperty("age", "age", reader),
            sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
            sleepTimeSecond = sleepTimeSecond
                ?: throw Util.missingProperty(
                    "sleepTimeSecond", "sleepTimeSecond", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: AverageSleepInfo?) {
        // This adapter does not write JSON null itself, so callers that need nullable output must
        // wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("age")
        stringAdapter.toJson(writer, value.age)
        writer.name("sex")
        intAdapter.toJson(writer, value.sex)
        writer.name("sleepTimeSecond")
        stringAdapter.toJson(writer, value.sleepTimeSecond)
        writer.endObject()
    }

    /**
     * The capacity is 38 because "GeneratedJsonAdapter(" has 21 characters, "AverageSleepInfo" has
     * 16 and ")" has 1.
     */
    override fun toString(): String =
        buildString(capacity = 38) {
            append("GeneratedJsonAdapter(").append("AverageSleepInfo").append(')')
        }
}
