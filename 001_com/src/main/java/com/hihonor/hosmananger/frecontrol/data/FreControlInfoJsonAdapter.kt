/*
 * Reads and writes FreControlInfo as a JSON object with two optional string keys: frequencyCtrlId
 * and frequencyCtrlFlag. fromJson reads the keys in any order into locals, ignores unknown keys,
 * and then builds the object. toJson writes both keys in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//noinspection SuspiciousIndentation
class FreControlInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreControlInfo>() {
    /**
     * Index 0 maps to frequencyCtrlId and index 1 to frequencyCtrlFlag in the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("frequencyCtrlId", "frequencyCtrlFlag")

    /**
     * This single String adapter serves both fields, because both have the same nullable String
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "frequencyCtrlId",
        )

    override fun fromJson(reader: JsonReader): FreControlInfo {
        reader.beginObject()

        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = null

        while (reader.hasNext()) {
            // If a key appears twice, the last value wins. Any other key gives -1, and its name
            // and value are skipped.
            when (reader.selectName(options)) {
                0 -> frequencyCtrlId = nullableStringAdapter.fromJson(reader)
                1 -> frequencyCtrlFlag = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // {"frequencyCtrlFlag":"1"} gives FreControlInfo(null, "1"), because keys that never
        // appear leave their locals null.
        return FreControlInfo(
            frequencyCtrlId = frequencyCtrlId,
            frequencyCtrlFlag = frequencyCtrlFlag,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FreControlInfo?,
    ) {
        // A null value throws here instead of writing JSON null. Wrap the adapter with nullSafe()
        // when null input is possible.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("frequencyCtrlId")
        nullableStringAdapter.toJson(writer, value.frequencyCtrlId)

        writer.name("frequencyCtrlFlag")
        nullableStringAdapter.toJson(writer, value.frequencyCtrlFlag)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter").append('(').append("FreControlInfo")
            append(')')
        }
}
