/*
 * Converts DeviceInfo to and from a two-key JSON object through one shared String adapter.
 * fromJson accepts the keys in any order and skips unknown ones. It rejects a null value at once
 * and a missing key only after the object is closed. toJson always writes os before osv.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceInfo>() {

    /**
     * Index 0 is os and index 1 is osv, matching the branches in fromJson.
     */
    private val options: Options = Options.of("os", "osv")
    /**
     * Used for both os and osv.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "os")

    override fun fromJson(reader: JsonReader): DeviceInfo {
        var os: String? = null
        var osv: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // If a key repeats, the last value wins.
            when (reader.selectName(options)) {
                0 -> os = stringAdapter.fromJson(reader) ?: throw unexpectedNull("os", "os", reader)
                1 -> osv = stringAdapter.fromJson(reader) ?: throw unexpectedNull("osv", "osv", reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // os is checked first, so an object lacking both keys reports os.
        return DeviceInfo(
            os = os ?: throw missingProperty("os", "os", reader),
            osv = osv ?: throw missingProperty("osv", "osv", reader)
        )
    }

    /**
     * Throws on null, so callers with nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DeviceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("os")
            stringAdapter.toJson(writer, value.os)
            writer.name("osv")
            stringAdapter.toJson(writer, value.osv)
            writer.endObject()
        }
    }

    /**
     * Capacity 32 equals the length of the result: 21 for the prefix, 10 for DeviceInfo and 1 for
     * the parenthesis.
     */
    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(").append("DeviceInfo").append(')')
        .toString()
}
