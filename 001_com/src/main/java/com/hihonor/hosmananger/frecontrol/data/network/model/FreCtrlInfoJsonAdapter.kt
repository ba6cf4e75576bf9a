/*
 * Reads and writes FreCtrlInfo as a JSON object with Moshi. fromJson matches each name against
 * options by position, collects the three fields in local variables and builds the object only
 * after endObject. A missing required field, or one given as null, therefore throws instead of
 * producing an object. toJson writes all three names in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreCtrlInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreCtrlInfo>() {
    /**
     * The index of each name here is its case number in fromJson's when; reordering this list
     * without the cases would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlId",
        "frequencyCtrlFlag", "resourceStr")

    /**
     * One String adapter serves both required fields; a null it returns is turned into an error
     * where it is called.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "frequencyCtrlId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "resourceStr")

    override fun fromJson(reader: JsonReader): FreCtrlInfo {
        var frequencyCtrlId: String? = null
        var frequencyCtrlFlag: String? = null
        var resourceStr: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, while an absent field
                // throws only after the whole object has been read.
                0 -> frequencyCtrlId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("frequencyCtrlId", "frequencyCtrlId", reader)
                1 -> frequencyCtrlFlag = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("frequencyCtrlFlag", "frequencyCtrlFlag", reader)
                // resourceStr may be null or absent, and in both cases it stays null.
                2 -> resourceStr = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields in the input do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FreCtrlInfo(
            frequencyCtrlId = frequencyCtrlId
                ?: throw Util.missingProperty("frequencyCtrlId", "frequencyCtrlId", reader),
            frequencyCtrlFlag = frequencyCtrlFlag
                ?: throw Util.missingProperty("frequencyCtrlFlag", "frequencyCtrlFlag", reader),
            resourceStr = resourceStr
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreCtrlInfo?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe
        // handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frequencyCtrlId")
        stringAdapter.toJson(writer, value_.frequencyCtrlId)
        writer.name("frequencyCtrlFlag")
        stringAdapter.toJson(writer, value_.frequencyCtrlFlag)
        writer.name("resourceStr")
        // A null resourceStr is written as an explicit null or dropped, depending on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.resourceStr)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FreCtrlInfo").append(')')
    }
}
