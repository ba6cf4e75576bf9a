/*
 * Converts DataJson<T> to and from JSON for one concrete payload type, which Moshi supplies as the
 * single entry of types. fromJson reads the four optional fields and clears one bit of mask0 for
 * each key it sees. It then chooses between the plain constructor and a reflective call to the
 * Kotlin defaults constructor, depending on whether any key was missing. That reflected
 * constructor is looked up once and cached in a volatile field shared by all calls. toJson writes
 * the four names in a fixed order.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UnusedPrivateProperty", "UNCHECKED_CAST")
class DataJsonJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<DataJson<T>>() {
    /**
     * DataJson has the single type parameter T, so anything but exactly one type argument fails
     * construction with IllegalArgumentException.
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "cnMessage", "data", "success")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * The payload adapter is resolved from the actual type argument; for DataJson<FamilyListData>
     * it would be the FamilyListData adapter.
     */
    private val dataAdapter: JsonAdapter<T?> =
        moshi.adapter(types[0], emptySet(), "data")

    /**
     * javaObjectType asks for boxed Boolean, so success can hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<DataJson<T>>? = null

    override fun fromJson(reader: JsonReader): DataJson<T> {
        var code: String? = null
        var cnMessage: String? = null
        var data: T? = null
        var success: Boolean? = null

        // Bits 0 to 3 stand for code, cnMessage, data and success; a set bit means the key was
        // absent. Starting at -1 marks all four as absent.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                1 -> {
                    cnMessage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }

                2 -> {
                    // A JSON null still counts as present, because the bit is cleared and null is
                    // passed in as the argument.
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    success = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four low bits were cleared, so every key appeared. For
        // {"code":"0","data":{}} bits 0 and 2 are cleared, leaving 0xfffffffa, and the reflective
        // branch runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DataJson<T>(
                code = code,
                cnMessage = cnMessage,
                data = data,
                success = success
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DataJson<T>> = this.constructorRef ?:
            (DataJson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Any::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<DataJson<T>>).also { this.constructorRef = it }
            // mask0 is passed as the Kotlin defaults bitmask, so each parameter whose bit is still
            // set takes its declared default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                code,
                cnMessage,
                data,
                success,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null values are rejected here; nullable output needs a nullSafe() wrapper around this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: DataJson<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("cnMessage")
        stringAdapter.toJson(writer, value.cnMessage)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    /**
     * The capacity is 30 because "GeneratedJsonAdapter(" has 21 characters, "DataJson" has 8 and
     * ")" has 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("DataJson").append(')')
    }
}
