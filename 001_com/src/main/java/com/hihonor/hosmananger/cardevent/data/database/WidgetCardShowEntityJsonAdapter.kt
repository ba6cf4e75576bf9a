/*
 * Converts WidgetCardShowEntity to and from a JSON object with the keys widgetId,
 * lastNotifyTimestamp, currentNotifyTimes and widgetProviderName. fromJson reads the keys in any
 * order into nullable locals, matching them through a fixed option list. It builds the entity only
 * after the object ends, so all four keys must be present and non-null. toJson writes all four
 * keys in that fixed order, using separate string, long and int adapters taken from the supplied
 * Moshi.
 */
package com.hihonor.hosmananger.cardevent.data.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetCardShowEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetCardShowEntity>() {
    /**
     * selectName returns an index into this list, so the branches 0 to 3 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widgetId",
            "lastNotifyTimestamp", "currentNotifyTimes", "widgetProviderName")

    /**
     * Shared by widgetId and widgetProviderName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "widgetId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "lastNotifyTimestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "currentNotifyTimes")

    override fun fromJson(reader: JsonReader): WidgetCardShowEntity {
        var widgetId: String? = null
        var lastNotifyTimestamp: Long? = null
        var currentNotifyTimes: Int? = null
        var widgetProviderName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the list return -1 and are skipped with their values, so
            // {"widgetId":"w1","foo":true,...} still parses; a key given twice keeps its later
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                            "widgetId", reader)
                }
                1 -> {
                    // A JSON null here throws at once instead of leaving the field unset.
                    lastNotifyTimestamp = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lastNotifyTimestamp", "lastNotifyTimestamp", reader)
                }
                2 -> {
                    // currentNotifyTimes goes through the int adapter, so a non-integer or
                    // out-of-range number fails to parse.
                    currentNotifyTimes = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("currentNotifyTimes", "currentNotifyTimes",
                            reader)
                }
                3 -> {
                    widgetProviderName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("widgetProviderName", "widgetProviderName",
                            reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null. For example, {"widgetId":"w1"} alone
        // fails here with a missing-property error for lastNotifyTimestamp, the first unset field
        // checked.
        return WidgetCardShowEntity(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader),
            lastNotifyTimestamp = lastNotifyTimestamp ?: throw
                    Util.missingProperty("lastNotifyTimestamp", "lastNotifyTimestamp", reader),
            currentNotifyTimes = currentNotifyTimes ?: throw
                    Util.missingProperty("currentNotifyTimes", "currentNotifyTimes", reader),
            widgetProviderName = widgetProviderName ?: throw
                    Util.missingProperty("widgetProviderName", "widgetProviderName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetCardShowEntity?) {
        // A null entity is rejected; wrap the adapter with nullSafe() to allow writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widgetId")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("lastNotifyTimestamp")
        longAdapter.toJson(writer, value.lastNotifyTimestamp)
        writer.name("currentNotifyTimes")
        intAdapter.toJson(writer, value.currentNotifyTimes)
        writer.name("widgetProviderName")
        stringAdapter.toJson(writer, value.widgetProviderName)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(42).apply {
        append("GeneratedJsonAdapter(").append("WidgetCardShowEntity").append(')')
    }.toString()
}
