/*
 * Converts HosResponseTemplate<T> to and from JSON, with the adapter for data chosen from the
 * single type argument given at construction. fromJson collects the four known keys in any order
 * and calls the constructor directly, since no field has a default; a key that never appears
 * leaves its field null. toJson writes the four keys in declaration order.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class HosResponseTemplateJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<HosResponseTemplate<T>>() {
    /**
     * Fails with IllegalArgumentException unless exactly one type is given, because types[0] below
     * becomes the adapter for T.
     */
    init {
        require(types.size == 1) {
                    "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
                }
    }

    /**
     * The position of each name is the index selectName returns for the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "cnMessage", "code",
        "success")

    /**
     * For example, a List<String> type in types[0] makes data parse as a list of strings.
     */
    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cnMessage")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    override fun fromJson(reader: JsonReader): HosResponseTemplate<T> {
        var data: T? = null
        var cnMessage: String? = null
        var code: String? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }
                1 -> {
                    cnMessage = stringAdapter.fromJson(reader)
                }
                2 -> {
                    code = stringAdapter.fromJson(reader)
                }
                3 -> {
                    success = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys that selectName does not know (-1) are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HosResponseTemplate(
            data = data,
            cnMessage = cnMessage,
            code = code,
            success = success
        )
    }

    override fun toJson(writer: JsonWriter, value_: HosResponseTemplate<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.`data`)
        writer.name("cnMessage")
        stringAdapter.toJson(writer, value_.cnMessage)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is the exact length of "GeneratedJsonAdapter(HosResponseTemplate)".
        return buildString(41) { append("GeneratedJsonAdapter(").append("HosResponseTemplate").append(')') }
    }
}
