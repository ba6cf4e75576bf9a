/*
 * Serialises HealthResponseData to and from a JSON object with the keys dataType, code, data and
 * mappingCode. dataType and code are required and must be non-null, while data and mappingCode may
 * be left out. fromJson tracks which optional keys arrived in mask0 and then uses either the
 * direct constructor or a reflectively found constructor that fills in defaults, kept in
 * constructorRef after its first lookup. toJson always emits the four keys in the same order.
 */
package com.hihonor.hosmananger.contentcard.myhealth.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("ClassNaming")
class HealthResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<HealthResponseData>() {
    /**
     * selectName returns each key's position in this list, so the branch numbers in fromJson must
     * follow this order.
     */
    @kotlin.Suppress("ConstructorParameterNaming")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dataType",
        "code",
        "data",
        "mappingCode"
    )

    @kotlin.Suppress("ConstructorParameterNaming")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "dataType"
    )

    @kotlin.Suppress("ConstructorParameterNaming")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "data"
    )

    /**
     * Caches the defaulting constructor. Simultaneous first uses may repeat the lookup before one
     * result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<HealthResponseData>? = null

    override fun fromJson(reader: JsonReader): HealthResponseData {
        var result0: Int? = null
        var result1: Int? = null
        var result2: String? = null
        var result3 = 0
        // Bits 4 (data) and 8 (mappingCode) start set; each is cleared only when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    result0 =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "dataType", "dataType",
                            reader
                        )

                1 ->
                    result1 =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)

                2 -> {
                    result2 = stringAdapter.fromJson(reader)
                    // An explicit JSON null for data clears the bit as well, so null reaches the
                    // constructor instead of the default.
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    result3 =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "mappingCode", "mappingCode", reader
                        )
                    // mappingCode has a default here, so it is tracked in the mask. A JSON null is
                    // still refused, because the field is a non-null Int.
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // selectName does not consume a name it cannot match, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -13 (-1 without bits 4 and 8) means both optional keys were read. Example: dataType
        // 3, code 0 and a data string without mappingCode gives -1 & ~4 = -5, which takes the else
        // branch and yields mappingCode 101.
        if (mask0 == -13) {
            @Suppress("UNCHECKED_CAST")
            return HealthResponseData(
                dataType = result0
                    ?: throw missingProperty("dataType", "dataType", reader),
                code = result1
                    ?: throw missingProperty("code", "code", reader),
                data = result2,
                mappingCode = result3
            )
        } else {
            // Bits still set in mask0 make this constructor use the declared defaults, which for a
            // missing mappingCode is 101. The final null fills the DEFAULT_CONSTRUCTOR_MARKER
            // slot.
            @kotlin.Suppress("UNCHECKED_CAST", "RedundantLambdaArrow")
            val localConstructor: Constructor<HealthResponseData> =
                this.constructorRef
                    ?: HealthResponseData::class.java.getDeclaredConstructor(
                        Int::class.java,
                        Int::class.java,
                        String::class.java,
                        Int::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                result0
                    ?: throw missingProperty("dataType", "dataType", reader),
                result1
                    ?: throw missingProperty("code", "code", reader),
                result2,
                result3,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HealthResponseData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("dataType")
        intAdapter.toJson(writer, value.dataType)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("mappingCode")
        intAdapter.toJson(writer, value.mappingCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact result length: 20 + 1 + 18 + 1.
        return buildString(40) {
            append("GeneratedJsonAdapter").append('(').append("HealthResponseData").append(')')
        }
    }
}
