/*
 * Reads and writes JSParamModel as a JSON object with Moshi, using one shared String adapter for
 * all five fields. fromJson sends each matched key index to its local variable and skips unknown
 * keys. It builds the model after the closing brace. toJson emits the keys in the alphabetical
 * order of the options list, not in the model's declaration order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class JSParamModelJsonAdapter(moshi: Moshi) : JsonAdapter<JSParamModel>() {
    // 设置反序列化的key值
    private val options = JsonReader.Options.of("minPlatformVersion", "preload", "showPackageName", "showUrl", "versionCode")
    // 设置反序列化的类型
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "minPlatformVersion")

    // 具体反序列化过程
    override fun fromJson(reader: JsonReader): JSParamModel {
        // The locals follow the alphabetical options list, which differs from the model's property
        // order.
        var minPlatformVersion: String? = null
        var preload: String? = null
        var showPackageName: String? = null
        var showUrl: String? = null
        var versionCode: String? = null

        // flag1 to flag5 pair with the locals above in the same order; a key never seen leaves its
        // flag at 0 and its property null.
        var flag1 = 0
        var flag2 = 0
        var flag3 = 0
        var flag4 = 0
        var flag5 = 0


        reader.beginObject()

        while (reader.hasNext()) {
            // Indices follow the alphabetical options list. For input
            // {"showUrl":"x","preload":"1"}, selectName yields 3 and then 1, setting showUrl and
            // then preload.
            when (reader.selectName(options)) {
                0 -> {
                    minPlatformVersion = stringAdapter.fromJson(reader)
                    flag1 = 1
                }

                1 -> {
                    preload = stringAdapter.fromJson(reader)
                    flag2 = 1
                }

                2 -> {
                    showPackageName = stringAdapter.fromJson(reader)
                    flag3 = 1
                }

                3 -> {
                    showUrl = stringAdapter.fromJson(reader)
                    flag4 = 1
                }

                4 -> {
                    versionCode = stringAdapter.fromJson(reader)
                    flag5 = 1
                }

                -1 -> {
                    // Index -1 means the name is not in options; skipping both the name and the
                    // value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return JSParamModel().apply {
            this.minPlatformVersion = if (flag1 != 0) {
                minPlatformVersion
            } else {
                null
            }

            this.preload = if (flag2 != 0) {
                preload
            } else {
                null
            }

            this.showPackageName = if (flag3 != 0) {
                showPackageName
            } else {
                null
            }

            this.showUrl = if (flag4 != 0) {
                showUrl
            } else {
                null
            }

            this.versionCode = if (flag5 != 0) {
                versionCode
            } else {
                null
            }
        }

    }

    /**
     * A null model throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: JSParamModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minPlatformVersion")
        stringAdapter.toJson(writer, value_.minPlatformVersion)
        writer.name("preload")
        stringAdapter.toJson(writer, value_.preload)
        writer.name("showPackageName")
        stringAdapter.toJson(writer, value_.showPackageName)
        writer.name("showUrl")
        stringAdapter.toJson(writer, value_.showUrl)
        writer.name("versionCode")
        stringAdapter.toJson(writer, value_.versionCode)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for the prefix, 12 for JSParamModel and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String  = buildString(34) {
        append("GeneratedJsonAdapter(").append("JSParamModel").append(')')
    }
}
