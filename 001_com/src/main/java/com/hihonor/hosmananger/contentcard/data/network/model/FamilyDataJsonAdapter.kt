/*
 * Converts FamilyData to and from JSON through Moshi, with one String adapter reading all three
 * required fields. fromJson matches keys against the option table and collects values into locals
 * named after the JSON keys. Only after the object is closed does it build FamilyData, renaming
 * avatarUrl to familyIconUrl and familyNickName to familyName. toJson reverses that mapping and
 * writes the JSON names in a fixed order. Explicit nulls, missing keys and a null value passed to
 * toJson all throw.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for FamilyData.
 */
@Suppress("UNUSED", "EmptyFunctionBlock", "UndocumentedPublicProperty", "TooManyFunctions")
class FamilyDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FamilyData>() {
    /**
     * The table holds JSON names, not Kotlin property names, and its order gives the indexes used
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "familyId",
            "avatarUrl",
            "familyNickName"
        )
    /**
     * This one adapter handles all three fields, even though it was requested under the name
     * familyId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "familyId"
        )

    override fun fromJson(reader: JsonReader): FamilyData {
        reader.beginObject()
        var familyId: String? = null
        var avatarUrl: String? = null
        var familyNickName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    familyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "familyId", "familyId", reader
                    )
                }

                1 -> {
                    // The error names both the Kotlin property and the JSON key, so a failure on
                    // avatarUrl is reported as familyIconUrl.
                    avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "familyIconUrl", "avatarUrl", reader
                    )
                }

                2 -> {
                    // A repeated key overwrites the earlier value; an explicit null stops parsing
                    // right here.
                    familyNickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "familyName", "familyNickName", reader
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
        // Any key that never appeared raises missingProperty; for example {"familyId":"1"} fails
        // first on familyIconUrl, because the arguments are checked in order.
        return FamilyData(
            familyId = familyId ?: throw Util.missingProperty("familyId", "familyId", reader),
            familyIconUrl = avatarUrl
                ?: throw Util.missingProperty(
                    "familyIconUrl", "avatarUrl", reader
                ),
            familyName = familyNickName
                ?: throw Util.missingProperty(
                    "familyName", "familyNickName", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: FamilyData?) {
        // Nulls are rejected here; nullable output needs a nullSafe() wrapper around this adapter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("familyId")
        stringAdapter.toJson(writer, value.familyId)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value.familyIconUrl)
        writer.name("familyNickName")
        stringAdapter.toJson(writer, value.familyName)
        writer.endObject()
    }

    /**
     * The capacity is 32 because "GeneratedJsonAdapter(" has 21 characters, "FamilyData" has 10
     * and ")" has 1.
     */
    override fun toString(): String =
        buildString(capacity = 32) {
            append("GeneratedJsonAdapter(").append("FamilyData").append(')')
        }
}
