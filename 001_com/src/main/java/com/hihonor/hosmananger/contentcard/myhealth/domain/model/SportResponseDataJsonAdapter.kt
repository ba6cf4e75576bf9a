package com.hihonor.hosmananger.contentcard.myhealth.domain.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Reads and writes SportResponseData. dataType and code are required; data and mappingCode may be
 * omitted and then take the class defaults.
 */
internal class SportResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<SportResponseData>() {
    private val options: Options = Options.a("dataType", "code", "data", "mappingCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dataType")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "data")

    @Volatile
    private var constructorCache: Constructor<SportResponseData>? = null

    override fun fromJson(reader: JsonReader): SportResponseData {
        var dataType: Int? = null
        var code: Int? = null
        var data: String? = null
        var mappingCode: Int? = 0
        reader.b()
        // All bits start set, and a cleared bit marks a value that was present. Only bit 2 (data)
        // and bit 3 (mappingCode) are ever cleared.
        var mask: Int = -1
        while (reader.f()) {
            when (reader.u(options)) {
                -1 -> {
                    reader.z()
                    reader.A()
                }
                0 -> {
                    // An explicit null for dataType or code throws here. A missing key throws
                    // later, as a missing property.
                    dataType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType", "dataType", reader)
                }
                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    // An explicit null is accepted for data and still clears its bit.
                    data = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    mappingCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mappingCode", "mappingCode", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.d()
        // 0xfffffff3 has bits 2 and 3 both cleared, so every value came from JSON. mappingCode!!
        // holds because bit 3 is cleared only after a non-null read.
        return if (mask == 0xfffffff3.toInt()) {
            SportResponseData(
                dataType ?: throw Util.missingProperty("dataType", "dataType", reader),
                code ?: throw Util.missingProperty("code", "code", reader),
                data,
                mappingCode!!
            )
        } else {
            // Otherwise the defaults constructor is used. Example: with no mappingCode key the
            // mask is 0xfffffffb, and its set bit 3 discards the placeholder 0.
            val localConstructor: Constructor<SportResponseData>? = this.constructorCache
            val constructor: Constructor<SportResponseData> = if (localConstructor == null) {
                val newConstructor: Constructor<SportResponseData> =
                        SportResponseData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                this.constructorCache = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            // Call the constructor using defaults, and mask indicating which parameters are absent.
            constructor.newInstance(
                dataType ?: throw Util.missingProperty("dataType", "dataType", reader),
                code ?: throw Util.missingProperty("code", "code", reader),
                data,
                mappingCode, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SportResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataType")
        intAdapter.toJson(writer, value_.dataType)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("mappingCode")
        intAdapter.toJson(writer, value_.mappingCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is 21 + 17 + 1, the exact length of the three pieces.
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(")
            append("SportResponseData")
            append(')')
        }.toString()
    }
}
