/*
 * Converts ReportEventEntity to and from a JSON object, using separate adapters for the required
 * type string, the optional value string and the optional list of ReportEventExtra. fromJson loops
 * over the object's names into nullable locals. Only type is checked, both when it is read as JSON
 * null and when it is absent. toJson writes type, value and extra in that fixed order and rejects
 * a null entity.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * 系统事件接口 model 对应的 Moshi 适配器。
 */
class ReportEventEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportEventEntity>() {
    private val options = JsonReader.Options.of("type", "value", "extra")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * This covers the same String type as stringAdapter, but a JSON null for value is kept as null
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")
    /**
     * Built from the parameterized List<ReportEventExtra> type, so each element is converted by
     * the adapter Moshi resolves for ReportEventExtra.
     */
    private val nullableListOfReportEventExtraAdapter:
        JsonAdapter<List<ReportEventExtra>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReportEventExtra::class.java),
        emptySet(), "extra"
    )

    override fun fromJson(reader: JsonReader): ReportEventEntity {
        reader.beginObject()
        var type: String? = null
        var value: String? = null
        var extra: List<ReportEventExtra>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null and a missing name both leave value null, so the two cases cannot be
                // told apart after parsing.
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> extra = nullableListOfReportEventExtraAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type can throw here; value and extra stay null when their names never appeared.
        return ReportEventEntity(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value,
            extra = extra,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportEventEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("extra")
        nullableListOfReportEventExtraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact text length: 21 for the prefix, 17 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReportEventEntity").append(')')
    }
}
