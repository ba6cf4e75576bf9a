/*
 * Converts WidgetCardRuleEntity to and from a JSON object whose keys match its five property
 * names. fromJson matches each key against a fixed option list and collects the values into
 * nullable locals. It builds the entity only once the object closes, so every field must appear.
 * toJson always writes all five keys in declaration order. The Moshi instance passed in supplies
 * the int and string adapters reused for every field.
 */
package com.hihonor.hosmananger.cardevent.data.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetCardRuleEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetCardRuleEntity>() {
    /**
     * Order matters: selectName returns the position of a key in this list, so the when branches 0
     * to 4 below must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ruleId", "pkgName",
            "fingerPrint", "className", "mediaRuleList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "ruleId")

    /**
     * One string adapter is shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pkgName")

    override fun fromJson(reader: JsonReader): WidgetCardRuleEntity {
        var ruleId: Int? = null
        var pkgName: String? = null
        var fingerPrint: String? = null
        var className: String? = null
        var mediaRuleList: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so an extra field such
            // as "extra":1 is ignored; a key given twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any field throws here rather than falling through
                    // to the missing-property check.
                    ruleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleId",
                            "ruleId", reader)
                }
                1 -> {
                    pkgName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pkgName",
                            "pkgName", reader)
                }
                2 -> {
                    fingerPrint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fingerPrint",
                            "fingerPrint", reader)
                }
                3 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                            "className", reader)
                }
                4 -> {
                    mediaRuleList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaRuleList",
                            "mediaRuleList", reader)
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, so, for example, an object without
        // mediaRuleList fails here with a missing-property error.
        return WidgetCardRuleEntity(
            ruleId = ruleId ?: throw Util.missingProperty("ruleId", "ruleId", reader),
            pkgName = pkgName ?: throw Util.missingProperty("pkgName", "pkgName", reader),
            fingerPrint = fingerPrint ?: throw Util.missingProperty("fingerPrint", "fingerPrint",
                    reader),
            className = className ?: throw Util.missingProperty("className", "className", reader),
            mediaRuleList = mediaRuleList ?: throw Util.missingProperty("mediaRuleList",
                    "mediaRuleList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetCardRuleEntity?) {
        // Null values are rejected; callers that want to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ruleId")
        intAdapter.toJson(writer, value.ruleId)
        writer.name("pkgName")
        stringAdapter.toJson(writer, value.pkgName)
        writer.name("fingerPrint")
        stringAdapter.toJson(writer, value.fingerPrint)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.name("mediaRuleList")
        stringAdapter.toJson(writer, value.mediaRuleList)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(42).apply {
        append("GeneratedJsonAdapter(").append("WidgetCardRuleEntity").append(')')
    }.toString()
}
