/*
 * Converts PathParam to and from JSON. fromJson reads path and query in any order, skips other
 * keys and calls the constructor with whatever it found, giving null for absent keys. toJson
 * writes both keys in that order.
 */
package com.hihonor.hosmananger.http.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PathParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PathParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path", "query")

    private val pathAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "path")

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi supplies a list adapter
     * whose elements go through its string adapter.
     */
    private val queryAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "query")

    override fun fromJson(reader: JsonReader): PathParam {
        var path: String? = null
        var query: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    path = pathAdapter.fromJson(reader)
                }
                1 -> {
                    query = queryAdapter.fromJson(reader)
                }
                -1 -> {
                    // A later duplicate of a known key overwrites the earlier one; unknown keys
                    // are discarded here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PathParam(
            path = path,
            query = query
        )
    }

    override fun toJson(writer: JsonWriter, value_: PathParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        pathAdapter.toJson(writer, value_.path)
        writer.name("query")
        queryAdapter.toJson(writer, value_.query)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 fits "GeneratedJsonAdapter(PathParam)" exactly.
        return buildString(31) { append("GeneratedJsonAdapter(").append("PathParam").append(')') }
    }
}
