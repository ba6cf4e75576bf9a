/*
 * Moshi String adapter that reads JSON null as an empty string; writing passes the value through,
 * so null is written as JSON null.
 */
package com.hihonor.hos.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * 将 JSON null 读取为空字符串
 */
object NullStringAdapter : JsonAdapter<String>() {
    @FromJson
    override fun fromJson(reader: JsonReader): String? {
        return if (reader.peek() != JsonReader.Token.NULL) {
            reader.nextString()
        } else {
            // Consumes the null token so the reader moves past it.
            reader.nextNull<Unit>()
            ""
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
