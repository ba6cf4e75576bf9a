/*
 * Converts a ConfigItemEntity to and from a JSON object for Moshi. Both directions hand each field
 * value to one of two adapters taken from the given Moshi instance: a nullable String adapter for
 * key and value, and a nullable Int adapter for version.
 */
package com.hihonor.hosmananger.config.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigItemEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConfigItemEntity>() {

    /**
     * selectName returns a name's position in this list, so the 0, 1 and 2 branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key",
            "value", "version")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "key")

    /**
     * javaObjectType requests the boxed Integer type, so a JSON null can be read here.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "version")

    override fun fromJson(reader: JsonReader): ConfigItemEntity {
        // A field missing from the input stays null, so an empty object gives an entity with all
        // three fields null.
        var key: String? = null
        var value: String? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> version = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigItemEntity(
                key = key,
                value = value,
                version = version
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigItemEntity?) {
        if (value_ == null) {
            // A null entity is rejected here rather than written out as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ConfigItemEntity").append(')')
    }
}
