/*
 * Maps H5Param to and from a JSON object with the keys appName and deepLink. Parsing accepts the
 * keys in any order and matches them through a prebuilt Options table. Writing always emits both
 * keys in a fixed order. One String adapter serves both fields.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class H5ParamJsonAdapter(moshi: Moshi) : JsonAdapter<H5Param>() {
    val options: Options = Options.of("appName", "deepLink")
    /**
     * This adapter serves deepLink too, even though it is requested under the appName field name.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appName")

    override fun fromJson(reader: JsonReader): H5Param {
        var appName: String? = null

        var deepLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appName = stringAdapter.fromJson(reader)
                // Keys may arrive in any order, and a duplicate key overwrites the value read
                // earlier.
                1 -> deepLink = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return H5Param(appName, deepLink)
    }

    override fun toJson(writer: JsonWriter, param: H5Param?) {
        if (param == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, param.appName)
        writer.name("deepLink")
        stringAdapter.toJson(writer, param.deepLink)
        writer.endObject()
    }

    override fun toString(): String {
        val name = "H5Param"
        // The capacity of 29 is 21 for the prefix, 7 for H5Param and 1 for the closing
        // parenthesis.
        return StringBuilder(29).append("GeneratedJsonAdapter(").append(name).append(')').toString()
    }
}
