/*
 * Converts AppPkgParam to and from a JSON object with the keys appName and pkgName, using Moshi's
 * streaming reader and writer. Both fields go through one String adapter that is obtained from the
 * Moshi instance when the adapter is constructed.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppPkgParamJsonAdapter(moshi: Moshi) : JsonAdapter<AppPkgParam>() {
    /**
     * The order of the keys fixes the indices that selectName returns: 0 for appName and 1 for
     * pkgName.
     */
    val options: Options = Options.of("appName", "pkgName")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appName")

    override fun fromJson(reader: JsonReader): AppPkgParam {
        var appName: String? = null

        var pkgName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appName = stringAdapter.fromJson(reader)
                1 -> pkgName = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped along with its whole value, so extra fields in the
                    // input are ignored instead of causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent from the input leaves its field null. If a key appears twice, the
        // last value read is kept.
        return AppPkgParam(appName, pkgName)
    }

    override fun toJson(writer: JsonWriter, param: AppPkgParam?) {
        if (param == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        stringAdapter.toJson(writer, param.appName)
        writer.name("pkgName")
        stringAdapter.toJson(writer, param.pkgName)
        writer.endObject()
    }

    override fun toString(): String {
        val name = "AppPkgParam"
        return StringBuilder(33).append("GeneratedJsonAdapter(").append(name).append(')').toString()
    }
}
