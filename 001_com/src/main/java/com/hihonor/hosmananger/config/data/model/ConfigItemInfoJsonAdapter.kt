package com.hihonor.hosmananger.config.data.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ConfigItemInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigItemInfo>() {

    /**
     * The name order fixes the indices 0, 1 and 2 matched in fromJson; change both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "version")

    private  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    private  val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

    override fun toString(): String =
        StringBuilder(36).apply {
            append("GeneratedJsonAdapter(")
            append("ConfigItemInfo")
            append(')')
        }.toString()

    override fun toJson(writer: JsonWriter, value: ConfigItemInfo?) {
        if (value == null) {
            // Null is rejected here; callers that need null output wrap the adapter in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("version")
        integerAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * No field is required, so missing or null fields stay null in the result.
     */
    override fun fromJson(reader: JsonReader): ConfigItemInfo {
        var key: String? = null
        var value: String? = null
        var version: Int? = null
        reader.b()

        while (reader.f()) {
            when (reader.u(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> version = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.z()
                    reader.A()
                }
            }
        }
        reader.d()
        return ConfigItemInfo(
            key = key,
            value = value,
            version = version
        )
    }
}
