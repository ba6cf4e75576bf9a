/*
 * Converts DeviceTokenResponse to and from JSON, matching its three keys and routing each value
 * through one shared nullable String adapter. Since the class declares no defaults, reading needs
 * no presence mask: a missing key simply leaves its field null, and the primary constructor is
 * called directly.
 */
package com.hihonor.hosmananger.token.data.network.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for DeviceTokenResponse
 */
internal class DeviceTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "signKey", "level")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "deviceToken")

    override fun fromJson(reader: JsonReader): DeviceTokenResponse {
        reader.beginObject()
        var deviceToken: String? = null
        var signKey: String? = null
        var level: String? = null
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and unknown keys are skipped with
            // their values.
            when (reader.selectName(options)) {
                0 -> deviceToken = stringAdapter.fromJson(reader)
                1 -> signKey = stringAdapter.fromJson(reader)
                2 -> level = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceTokenResponse(
            deviceToken = deviceToken,
            signKey = signKey,
            level = level
        )
    }

    /**
     * A null value throws rather than being written as JSON null; all three names are always
     * written in this order.
     */
    override fun toJson(writer: JsonWriter, value: DeviceTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value.deviceToken)
        writer.name("signKey")
        stringAdapter.toJson(writer, value.signKey)
        writer.name("level")
        stringAdapter.toJson(writer, value.level)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of "GeneratedJsonAdapter(DeviceTokenResponse)".
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("DeviceTokenResponse").append(')')
        }
    }
}
