/*
 * Converts QuickAppParamLinkModel to and from a JSON object with five keys: appName, deepLink,
 * minPlatformVersion, minVersionCode and pkgName. All five values go through a single String?
 * adapter, so each is held as a String. fromJson fills local variables with seen-flags, then sets
 * only the seen properties on a new model. toJson writes all five names in the order listed.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuickAppParamLinkModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickAppParamLinkModel>() {
    /**
     * The branch indices in fromJson follow this order: appName 0, deepLink 1, minPlatformVersion
     * 2, minVersionCode 3, pkgName 4. This list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appName", "deepLink",
            "minPlatformVersion", "minVersionCode", "pkgName")

    /**
     * This adapter is created once and shared by all five properties; the "appName" argument does
     * not limit which properties use it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "appName")

    override fun fromJson(reader: JsonReader): QuickAppParamLinkModel {
        var appName: String? = null
        var deepLink: String? = null
        var minPlatformVersion: String? = null
        var minVersionCode: String? = null
        var pkgName: String? = null
        var appNameSet = false
        var deepLinkSet = false
        var minPlatformVersionSet = false
        var minVersionCodeSet = false
        var pkgNameSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appName = stringAdapter.fromJson(reader)
                    appNameSet = true
                }
                1 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    deepLinkSet = true
                }
                2 -> {
                    minPlatformVersion = stringAdapter.fromJson(reader)
                    minPlatformVersionSet = true
                }
                3 -> {
                    // The String adapter reads through nextString, which also accepts a JSON
                    // number. For example, minVersionCode 1070 is stored as "1070" and written
                    // back by toJson as a quoted string.
                    minVersionCode = stringAdapter.fromJson(reader)
                    minVersionCodeSet = true
                }
                4 -> {
                    pkgName = stringAdapter.fromJson(reader)
                    pkgNameSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested structures, so
                    // unrecognised keys never abort parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys leave properties as QuickAppParamLinkModel() initialises them, which is
        // null. A repeated key keeps only its last value, since each read overwrites the local.
        return QuickAppParamLinkModel().apply {
            if (appNameSet) {
                this.appName = appName
            }
            if (deepLinkSet) {
                this.deepLink = deepLink
            }
            if (minPlatformVersionSet) {
                this.minPlatformVersion = minPlatformVersion
            }
            if (minVersionCodeSet) {
                this.minVersionCode = minVersionCode
            }
            if (pkgNameSet) {
                this.pkgName = pkgName
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuickAppParamLinkModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("deepLink")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("minPlatformVersion")
        stringAdapter.toJson(writer, value_.minPlatformVersion)
        writer.name("minVersionCode")
        stringAdapter.toJson(writer, value_.minVersionCode)
        writer.name("pkgName")
        stringAdapter.toJson(writer, value_.pkgName)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 = 21 + 22 + 1, the exact length of the built string.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("QuickAppParamLinkModel").append(')')
        }
    }
}
