/*
 * Serializes FrequencyCtrlInfoModel as a flat JSON object of two strings that share one String
 * adapter. fromJson accepts any key order and ignores extra keys. It keeps presence flags, so
 * absent keys leave the new model's null defaults. toJson writes frequencyCtrlFlag before
 * frequencyCtrlId.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FrequencyCtrlInfoModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<FrequencyCtrlInfoModel>() {
    /**
     * Because the names are sorted, frequencyCtrlFlag is index 0 and frequencyCtrlId is index 1 in
     * the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("frequencyCtrlFlag",
            "frequencyCtrlId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "frequencyCtrlFlag")

    /**
     * 44 is 21 for the prefix, 22 for FrequencyCtrlInfoModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FrequencyCtrlInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FrequencyCtrlInfoModel {
        var frequencyCtrlFlag: String? = null
        var frequencyCtrlFlagSet = false
        var frequencyCtrlId: String? = null
        var frequencyCtrlIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    frequencyCtrlFlag = this.stringAdapter.fromJson(reader)
                    frequencyCtrlFlagSet = true
                }
                1 -> {
                    frequencyCtrlId = this.stringAdapter.fromJson(reader)
                    frequencyCtrlIdSet = true
                }
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value leaves the loop positioned on the next
                    // key or at the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the model's default values
        val result = FrequencyCtrlInfoModel()
        // Both defaults are null, so an explicit JSON null and an absent key give the same result
        // here.
        result.frequencyCtrlFlag =
                if (frequencyCtrlFlagSet) frequencyCtrlFlag else result.frequencyCtrlFlag
        result.frequencyCtrlId = if (frequencyCtrlIdSet) frequencyCtrlId else result.frequencyCtrlId
        return result
    }

    override fun toJson(writer: JsonWriter, value: FrequencyCtrlInfoModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // A null flag or id is passed on to the String adapter as null rather than skipped here.
        writer.name("frequencyCtrlFlag")
        this.stringAdapter.toJson(writer, value.frequencyCtrlFlag)
        writer.name("frequencyCtrlId")
        this.stringAdapter.toJson(writer, value.frequencyCtrlId)
        writer.endObject()
    }
}
