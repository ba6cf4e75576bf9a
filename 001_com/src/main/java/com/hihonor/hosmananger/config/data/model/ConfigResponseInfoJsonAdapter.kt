package com.hihonor.hosmananger.config.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ConfigResponseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponseInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * A parameterized List type, so each element goes through Moshi's adapter for ConfigItemInfo.
     */
    private  val listAdapter: JsonAdapter<List<ConfigItemInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConfigItemInfo::class.java), emptySet(), "configList")
    override fun toString(): String =
        StringBuilder(40).apply {
            append("GeneratedJsonAdapter(")
            append("ConfigResponseInfo")
            append(')')
        }.toString()

    override fun toJson(writer: JsonWriter, value: ConfigResponseInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.configList)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConfigResponseInfo {
        var configList: List<ConfigItemInfo>? = null
        reader.b()
        while (reader.f()) {
            when (reader.u(options)) {
                // A JSON null for "list" throws unexpectedNull rather than yielding an empty list.
                0 -> configList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "configList",
                    "list", reader
                )
                -1 -> {
                    // Unknown name, skip.
                    reader.z()
                    reader.A()
                }
            }
        }
        reader.d()
        return ConfigResponseInfo(
            configList = configList ?: throw Util.missingProperty(
                "configList", "list", reader
            )
        )
    }
}
