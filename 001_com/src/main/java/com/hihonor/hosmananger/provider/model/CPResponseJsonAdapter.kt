/*
 * Reads and writes CPResponse JSON for one type argument T, passing each field to a Moshi adapter
 * fetched once at construction. fromJson matches keys against a fixed option list and skips
 * unknown ones. It tracks in a bitmask which defaulted fields were present, then calls the primary
 * constructor when both were and otherwise a reflectively found, cached Kotlin default-arguments
 * constructor. toJson writes all four fields in declaration order.
 */
package com.hihonor.hosmananger.provider.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class CPResponseJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<CPResponse<T>>() {
    init {
        // The single entry in types is the concrete T, used below to build the data adapter.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data",
            "isZipReal")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
            moshi.adapter(types[0], emptySet(), "data")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isZipReal")

    /**
     * Looked up on first need and reused; volatile so a reference set by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<CPResponse<T>>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CPResponse").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CPResponse<T> {
        var code: Int? = null
        var message: String? = null
        var data: T? = null
        var isZipReal: Boolean = false
        // All bits start set; bit 2 (value 4) is cleared when data is read and bit 3 (value 8)
        // when isZipReal is read, so a cleared bit means the value came from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                    }
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> {
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                    }
                3 -> {
                    isZipReal = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isZipReal", "isZipReal", reader)
                    mask0 = mask0 and 0x00000008.inv()
                    }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both defaulted fields were present.
        // Example: JSON with code, message and data but no isZipReal leaves mask0 at 0xfffffffb,
        // which takes the reflective path so the default false applies.
        if (mask0 == 0xfffffff3.toInt()) {
            return CPResponse<T>(
                    code = code ?: throw Util.missingProperty("code", "code", reader),
                    message = message,
                    data = data,
                    isZipReal = isZipReal
            )
        } else {
            val localConstructor: Constructor<CPResponse<T>> = this.constructorRef
                    ?: (CPResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, Any::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            as Constructor<CPResponse<T>>)
                            .also { constructorRef = it }
            // The mask tells this constructor which arguments to replace with their defaults; code
            // is still required on both paths.
            return localConstructor
                    .newInstance(code ?: throw Util.missingProperty("code", "code", reader),
                            message, data, isZipReal, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CPResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("isZipReal")
        booleanAdapter.toJson(writer, value_.isZipReal)
        writer.endObject()
    }
}
