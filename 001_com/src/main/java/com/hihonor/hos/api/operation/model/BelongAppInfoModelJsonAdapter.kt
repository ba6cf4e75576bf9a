/*
 * Converts BelongAppInfoModel to and from a JSON object. The three string keys share one string
 * adapter, while the numeric id uses a separate Long adapter; both are fetched from Moshi at
 * construction. fromJson matches keys against an alphabetically ordered table, skips unknown ones
 * and fills a new model afterwards. toJson writes the four keys in that same alphabetical order
 * and throws on a null model.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BelongAppInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BelongAppInfoModel>() {
    /**
     * Indexes follow this alphabetical list, so "id" is 2, which is why branch 2 reads through the
     * Long adapter instead of the string one.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appIconUrl",
        "appName",
        "id",
        "packageName"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appIconUrl")
    /**
     * javaObjectType requests the boxed java.lang.Long, so this adapter can yield null for a JSON
     * null; Long::class.java would be the primitive long.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")


    override fun fromJson(reader: JsonReader): BelongAppInfoModel {
        var appIconUrl: String? = null
        var appIconUrlSet = false
        var appName: String? = null
        var appNameSet = false
        var id: Long? = null
        var idSet = false
        var packageName: String? = null
        var packageNameSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    appIconUrl = stringAdapter.fromJson(reader)
                    appIconUrlSet = true
                }

                1 -> {
                    appName = stringAdapter.fromJson(reader)
                    appNameSet = true
                }

                2 -> {
                    // A fractional or out-of-range number under "id" cannot be read as a Long and
                    // makes the read throw.
                    id = longAdapter.fromJson(reader)
                    idSet = true
                }

                3 -> {
                    packageName = stringAdapter.fromJson(reader)
                    packageNameSet = true
                }
            }
        }
        reader.endObject()
        // Every property defaults to null, so absent keys and explicit nulls both leave the
        // property null.
        return BelongAppInfoModel().apply {
            this.appIconUrl = if (appIconUrlSet) appIconUrl else this.appIconUrl
            this.appName = if (appNameSet) appName else this.appName
            this.id = if (idSet) id else this.id
            this.packageName = if (packageNameSet) packageName else this.packageName
        }
    }


    override fun toJson(writer: JsonWriter, value: BelongAppInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appIconUrl")
        stringAdapter.toJson(writer, value.appIconUrl)
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("packageName")
        stringAdapter.toJson(writer, value.packageName)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(BelongAppInfoModel)"
    }
}
