/*
 * Converts the generic ResponseTemplate to and from JSON, taking the concrete type argument for T
 * from the types array it is built with. The payload under "data" goes to an adapter resolved for
 * that type, so ResponseTemplate<DeviceTokenResponse>, for example, reads its data through the
 * DeviceTokenResponse adapter, while cnMessage and code share one String adapter and success uses
 * a Boolean adapter.
 */
package com.hihonor.hosmananger.token.data.network.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class ResponseTemplateJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<ResponseTemplate<T>>() {
    /**
     * This block sits above the property initializers, so it runs first: a wrong-sized types array
     * fails here with a clear message before types[0] is indexed.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "cnMessage", "code", "success")
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cnMessage")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    /**
     * Though the return type is nullable, this always returns a template; absent keys leave their
     * fields null.
     */
    override fun fromJson(reader: JsonReader): ResponseTemplate<T>? {
        reader.beginObject()
        var data: T? = null
        var cnMessage: String? = null
        var code: String? = null
        var success: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> cnMessage = stringAdapter.fromJson(reader)
                2 -> code = stringAdapter.fromJson(reader)
                3 -> success = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseTemplate(
            data = data,
            cnMessage = cnMessage,
            code = code,
            success = success,
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseTemplate<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("cnMessage")
        stringAdapter.toJson(writer, value.cnMessage)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length of "GeneratedJsonAdapter(ResponseTemplate)".
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ResponseTemplate").append(')')
        }
    }
}
