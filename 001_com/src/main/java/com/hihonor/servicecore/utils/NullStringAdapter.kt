/*
 * Moshi adapter for String that reads a JSON null as "" and so never returns null from fromJson,
 * while a null value is written back out as JSON null.
 */
package com.hihonor.servicecore.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Consumes the null token with nextNull so the reader moves past it before "" is returned.
 */
internal object NullStringAdapter : JsonAdapter<String>() {
    @FromJson
    override fun fromJson(reader: JsonReader): String? = if (reader.peek() != NULL) {
        reader.nextString()
    } else {
        reader.nextNull<Unit>()
        ""
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
