/*
 * Moshi adapter for AppBaseInfoModel, whose only JSON key is appPkgName. fromJson walks the
 * object, reads appPkgName through the String adapter, skips every other key and its value, and
 * then copies the result into a new model. toJson throws for a null model and otherwise writes the
 * single key.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppBaseInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppBaseInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appPkgName")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appPkgName")

    override fun fromJson(reader: JsonReader): AppBaseInfoModel {
        var appPkgName: String? = null
        var appPkgName_set = false
        // beginObject requires the next token to be an object, so an array or bare string here
        // makes the reader throw instead of returning a model.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // appPkgName
                    appPkgName = stringAdapter.fromJson(reader)
                    appPkgName_set = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AppBaseInfoModel()
        result.appPkgName = if (appPkgName_set) appPkgName else result.appPkgName
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AppBaseInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appPkgName")
        stringAdapter.toJson(writer, value_.appPkgName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AppBaseInfoModel)"
}
