/*
 * Converts PositionInfoModel to and from a JSON object using Moshi, handling the keys expectIndex,
 * indexWeight, positionGroup and sortingIndex. fromJson reads each value into a local variable and
 * sets a seen-flag for it. It then builds a fresh model and copies over only the values whose keys
 * appeared. toJson always writes all four names in a fixed order. The three Int properties share
 * one Int? adapter, and positionGroup uses a String? adapter. Both adapters are obtained once from
 * the Moshi instance at construction.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PositionInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PositionInfoModel>() {
    /**
     * selectName returns positions in this list, so the branches in fromJson must follow the same
     * order; for example, "positionGroup" yields 2. Inserting or reordering a name here without
     * renumbering those branches would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expectIndex", "indexWeight",
            "positionGroup", "sortingIndex")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "expectIndex")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "positionGroup")

    override fun fromJson(reader: JsonReader): PositionInfoModel {
        var expectIndex: Int? = null
        var indexWeight: Int? = null
        var positionGroup: String? = null
        var sortingIndex: Int? = null
        var expectIndexSet = false
        var indexWeightSet = false
        var positionGroupSet = false
        var sortingIndexSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1. A key repeated in the input is read again and
            // overwrites the local, so its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    expectIndex = integerAdapter.fromJson(reader)
                    expectIndexSet = true
                }
                1 -> {
                    indexWeight = integerAdapter.fromJson(reader)
                    indexWeightSet = true
                }
                2 -> {
                    positionGroup = stringAdapter.fromJson(reader)
                    positionGroupSet = true
                }
                3 -> {
                    sortingIndex = integerAdapter.fromJson(reader)
                    sortingIndexSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes cleanly at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The seen-flags leave properties for absent keys at whatever PositionInfoModel() sets
        // them to, while a key present with JSON null still assigns null. For {"sortingIndex":3},
        // only sortingIndex is assigned and the other three keep their initial values.
        return PositionInfoModel().apply {
            if (expectIndexSet) {
                this.expectIndex = expectIndex
            }
            if (indexWeightSet) {
                this.indexWeight = indexWeight
            }
            if (positionGroupSet) {
                this.positionGroup = positionGroup
            }
            if (sortingIndexSet) {
                this.sortingIndex = sortingIndex
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: PositionInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expectIndex")
        // Null properties still pass through the adapter. Whether the key then appears as null in
        // the output depends on the writer's serializeNulls setting.
        integerAdapter.toJson(writer, value_.expectIndex)
        writer.name("indexWeight")
        integerAdapter.toJson(writer, value_.indexWeight)
        writer.name("positionGroup")
        stringAdapter.toJson(writer, value_.positionGroup)
        writer.name("sortingIndex")
        integerAdapter.toJson(writer, value_.sortingIndex)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is exactly the length of the built string: 21 characters for the prefix, 17 for the
        // class name and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("PositionInfoModel").append(')')
        }
    }
}
