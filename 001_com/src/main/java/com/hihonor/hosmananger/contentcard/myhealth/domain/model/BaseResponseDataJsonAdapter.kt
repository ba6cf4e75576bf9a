/*
 * Reads and writes BaseResponseData as a JSON object with the keys dataType, code, data and
 * mappingCode. One Int adapter serves all three integer fields, and a nullable String adapter
 * serves data. fromJson matches keys through the options table and records in mask0 whether data
 * appeared. It then calls the plain constructor, or, when data was absent, a reflective
 * constructor that fills in defaults and is cached in constructorRef. dataType, code and
 * mappingCode must be present and non-null; only data may be missing or null.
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

class BaseResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<BaseResponseData>() {
    /**
     * The order of these keys fixes the indices selectName returns, and the when branches in
     * fromJson depend on them, so reordering the strings would send values into the wrong fields.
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
     * Holds the default-filling constructor, looked up the first time an object arrives without
     * data. Concurrent first calls may each look it up before one write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BaseResponseData>? = null

    override fun fromJson(reader: JsonReader): BaseResponseData {
        var result0: Int? = null
        var result1: Int? = null
        var result2: String? = null
        var result3: Int? = null
        // Bit 2 (value 4) stands for data; while it stays set, the constructor uses data's
        // declared default. All bits start set.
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
                    // Clearing bit 4 marks data as supplied even when its JSON value is null, so
                    // an explicit null replaces the default.
                    mask0 = mask0 and 4.inv()
                }

                3 ->
                    result3 =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "mappingCode", "mappingCode", reader
                        )

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with only bit 4 cleared is -5, meaning data was read, so the ordinary constructor
        // applies.
        if (mask0 == -5) {
            return BaseResponseData(
                dataType = result0
                    ?: throw missingProperty("dataType", "dataType", reader),
                code = result1 ?: throw missingProperty("code", "code", reader),
                data = result2,
                mappingCode = result3
                    ?: throw missingProperty("mappingCode", "mappingCode", reader)
            )
        } else {
            // The extra Int parameter takes mask0; its set bit 4 tells the constructor to ignore
            // result2 and use data's declared default. The trailing null fills the
            // DEFAULT_CONSTRUCTOR_MARKER parameter.
            @kotlin.Suppress("UNCHECKED_CAST", "RedundantLambdaArrow")
            val localConstructor: Constructor<BaseResponseData> =
                this.constructorRef ?: BaseResponseData::class.java.getDeclaredConstructor(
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
                result3
                    ?: throw missingProperty("mappingCode", "mappingCode", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BaseResponseData?) {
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
        // Capacity 38 is the exact result length: 20 + 1 + 16 + 1.
        return buildString(38) {
            append("GeneratedJsonAdapter").append('(').append("BaseResponseData").append(')')
        }
    }
}
