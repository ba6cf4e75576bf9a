/*
 * Reads and writes the JSON object for ResponseFreControlRule with Moshi, where the only known key
 * is "list". Reading matches keys by index against the options table, hands the list value to a
 * nested list adapter, and records in a bit mask whether the key appeared. When the key was seen,
 * the primary constructor is called. Otherwise a reflective constructor is used that takes the
 * mask, and it is looked up once and cached.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseFreControlRuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponseFreControlRule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val nullableListOfFreControlRuleJsonAdapter:
            JsonAdapter<List<FreControlRuleJson>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        FreControlRuleJson::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<ResponseFreControlRule>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ResponseFreControlRule").append(')') }

    override fun fromJson(reader: JsonReader): ResponseFreControlRule {
        var list: List<FreControlRuleJson>? = null
        // Every bit starts set, and bit 0 is cleared only once "list" has been read, so a set bit
        // 0 marks list as absent.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableListOfFreControlRuleJsonAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so {"list": null}
                    // counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"list": []} leaves mask0 at -2 and takes the direct constructor, while {}
        // leaves it at -1 and takes the reflective branch.
        if (mask0 == 0xfffffffe.toInt()) {

            return ResponseFreControlRule(
                list = list,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<ResponseFreControlRule>? = constructorRef
            if (localConstructor == null) {
                // The signature is (List, int mask, marker), and the result is kept in the
                // volatile field so later parses skip the lookup.
                localConstructor = ResponseFreControlRule::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            return localConstructor.newInstance(
                list,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseFreControlRule?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }

        writer.beginObject()
        writer.name("list")
        // The key is always written, and the value goes through the same nested adapter that
        // reading uses.
        nullableListOfFreControlRuleJsonAdapter.toJson(writer, value_.list)

        writer.endObject()
    }
}
