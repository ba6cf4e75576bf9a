/*
 * Converts FrequencyReportItem to and from a JSON object with three required string members, all
 * read and written through one shared String adapter. fromJson collects each member into a
 * nullable local while looping over the object's names. It builds the item only after endObject,
 * so a member given as JSON null fails at once, while an absent member fails at the end. toJson
 * writes the members in a fixed order and rejects a null item.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * FrequencyReportItem 对应的 Moshi 适配器。
 */
class FrequencyReportItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FrequencyReportItem>() {
    /**
     * selectName returns the index in this list, so 0, 1 and 2 must match the when branches below.
     */
    private val options = JsonReader.Options.of("freqCtrlId", "freqCtrlFlag", "conditionId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "freqCtrlId")

    override fun fromJson(reader: JsonReader): FrequencyReportItem {
        reader.beginObject()
        var freqCtrlId: String? = null
        var freqCtrlFlag: String? = null
        var conditionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last one wins.
                0 -> freqCtrlId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("freqCtrlId", "freqCtrlId", reader)
                1 -> freqCtrlFlag = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("freqCtrlFlag", "freqCtrlFlag", reader)
                2 -> conditionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conditionId", "conditionId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value of any other member, nested objects or arrays
                    // included, so extra members are ignored rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its name never appeared. For example,
        // {"freqCtrlId":"a","freqCtrlFlag":"b"} throws a missing-property error for conditionId.
        return FrequencyReportItem(
            freqCtrlId = freqCtrlId ?: throw Util.missingProperty("freqCtrlId", "freqCtrlId", reader),
            freqCtrlFlag = freqCtrlFlag
                ?: throw Util.missingProperty("freqCtrlFlag", "freqCtrlFlag", reader),
            conditionId = conditionId ?: throw Util.missingProperty("conditionId", "conditionId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FrequencyReportItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freqCtrlId")
        stringAdapter.toJson(writer, value_.freqCtrlId)
        writer.name("freqCtrlFlag")
        stringAdapter.toJson(writer, value_.freqCtrlFlag)
        writer.name("conditionId")
        stringAdapter.toJson(writer, value_.conditionId)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact text length: 21 for the prefix, 19 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FrequencyReportItem").append(')')
    }
}
