/*
 * Converts between JSON objects and WidgetParamModel using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table and reads its value through one shared
 * string adapter. It also records which keys appeared, and it builds the model and copies in those
 * values only after the object ends. toJson writes the same five keys in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Json Adapter for [WidgetParamModel]
 */
internal class WidgetParamModelJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetParamModel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0 to 4
     * branches in fromJson; for example, "showClassName" gives 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minAndroidApiLevel", "minVersion", "showClassName", "showPackageName", "versionCode"
    )

    /**
     * One adapter serves all five fields, since every field is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "minAndroidApiLevel")

    override fun fromJson(reader: JsonReader): WidgetParamModel {
        var minAndroidApiLevel: String? = null
        var minVersion: String? = null
        var showClassName: String? = null
        var showPackageName: String? = null
        var versionCode: String? = null

        // These flags mark keys that were present. A missing key leaves the model's default in
        // place, while a present key is copied even when its value is null.
        var minAndroidApiLevelSet = 0
        var minVersionSet = 0
        var showClassNameSet = 0
        var showPackageNameSet = 0
        var versionCodeSet = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minAndroidApiLevel = stringAdapter.fromJson(reader)
                    minAndroidApiLevelSet = 1
                }
                1 -> {
                    minVersion = stringAdapter.fromJson(reader)
                    minVersionSet = 1
                }
                2 -> {
                    showClassName = stringAdapter.fromJson(reader)
                    showClassNameSet = 1
                }
                3 -> {
                    showPackageName = stringAdapter.fromJson(reader)
                    showPackageNameSet = 1
                }
                4 -> {
                    versionCode = stringAdapter.fromJson(reader)
                    versionCodeSet = 1
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so parsing continues
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = WidgetParamModel()
        result.minAndroidApiLevel =
            if (minAndroidApiLevelSet == 0) result.minAndroidApiLevel else minAndroidApiLevel
        result.minVersion =
            if (minVersionSet == 0) result.minVersion else minVersion
        result.showClassName =
            if (showClassNameSet == 0) result.showClassName else showClassName
        result.showPackageName =
            if (showPackageNameSet == 0) result.showPackageName else showPackageName
        result.versionCode =
            if (versionCodeSet == 0) result.versionCode else versionCode
        return result
    }

    override fun toJson(writer: JsonWriter, value: WidgetParamModel?) {
        // A null model is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("minAndroidApiLevel")
        stringAdapter.toJson(writer, value.minAndroidApiLevel)
        writer.name("minVersion")
        stringAdapter.toJson(writer, value.minVersion)
        writer.name("showClassName")
        stringAdapter.toJson(writer, value.showClassName)
        writer.name("showPackageName")
        stringAdapter.toJson(writer, value.showPackageName)
        writer.name("versionCode")
        stringAdapter.toJson(writer, value.versionCode)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WidgetParamModel").append(')')
    }
}
