/*
 * Converts FreqCtrFilterParam to and from JSON with Moshi. Both constructor parameters are
 * nullable and have no defaults, so the reader needs no presence mask or reflective constructor:
 * any key that is absent simply stays null. The writer always emits both names in the same order
 * that they are read.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FreqCtrFilterParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreqCtrFilterParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("identifies",
        "frequencyCtrlInfoList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "identifies")

    /**
     * Built from a parameterized List<FreCtrlInfo> type, so each element is decoded by whatever
     * adapter the Moshi instance provides for FreCtrlInfo.
     */
    private val nullableListOfFreCtrlInfoAdapter: JsonAdapter<List<FreCtrlInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FreCtrlInfo::class.java),
            emptySet(), "frequencyCtrlInfoList")

    override fun fromJson(reader: JsonReader): FreqCtrFilterParam {
        var identifies: String? = null
        var frequencyCtrlInfoList: List<FreCtrlInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values. A repeated known
                    // key overwrites its earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> identifies = nullableStringAdapter.fromJson(reader)
                1 -> frequencyCtrlInfoList = nullableListOfFreCtrlInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object {} yields both fields null and does not throw.
        return FreqCtrFilterParam(
            identifies = identifies,
            frequencyCtrlInfoList = frequencyCtrlInfoList
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreqCtrFilterParam?) {
        // A null value throws instead of writing JSON null. Callers that need null support use
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("identifies")
        nullableStringAdapter.toJson(writer, value_.identifies)
        writer.name("frequencyCtrlInfoList")
        nullableListOfFreCtrlInfoAdapter.toJson(writer, value_.frequencyCtrlInfoList)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FreqCtrFilterParam").append(')')
    }
}
