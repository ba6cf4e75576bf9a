/*
 * Converts ParamInfo to and from a JSON object holding one array, serviceUids. The element work is
 * handed to a List<String> adapter built from a parameterized type. fromJson skips unknown keys.
 * It throws if serviceUids is null or absent. toJson writes the one key.
 */
package com.hihonor.hosmananger.recentservice.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ParamInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParamInfo>() {

    private val options: Options = Options.of("serviceUids")
    /**
     * Types.newParameterizedType builds the generic List<String> type, so Moshi returns a list
     * adapter for string elements rather than one for a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "serviceUids"
    )

    override fun fromJson(reader: JsonReader): ParamInfo {
        var serviceUids: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // An empty array passes this check; only a JSON null fails it.
            when (reader.selectName(options)) {
                0 -> serviceUids = listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("serviceUids", "serviceUids", reader)

                -1 -> {
                    // Skips both the unmatched name and its whole value, including any nested
                    // array or object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached after endObject, so a missing serviceUids is reported only once the whole object
        // has been read.
        return ParamInfo(
            serviceUids = serviceUids ?: throw missingProperty(
                "serviceUids",
                "serviceUids",
                reader
            )
        )
    }

    /**
     * A null ParamInfo throws here rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ParamInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("serviceUids")
            listOfStringAdapter.toJson(writer, value.serviceUids)
            writer.endObject()
        }
    }

    /**
     * Capacity 31 equals the result length: 21 for the prefix, 9 for ParamInfo and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(31)
            .append("GeneratedJsonAdapter(").append("ParamInfo").append(')')
            .toString()
    }
}
