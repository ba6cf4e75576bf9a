/*
 * Converts the MaterialAppInfo model to and from a JSON object with 27 named keys, using Moshi's
 * streaming JsonReader and JsonWriter. fromJson walks the object key by key and matches each key
 * against options to find its property. It hands the value to one of four child adapters, fetched
 * once from the Moshi instance at construction, and then builds MaterialAppInfo from the collected
 * locals. toJson writes the same keys, in the same order, through the same child adapters. All
 * fields of the adapter are fixed when it is constructed.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MaterialAppInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaterialAppInfo>() {
    /**
     * Key table for selectName. A key's position here is the index that the when in fromJson
     * branches on, so inserting, removing or reordering a name shifts every later branch. For
     * example, moving "size" ahead of "icon" would send icon values into size. Matching is exact
     * and case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appId", "packageName", "appName", "description", "developerName", "packageType", "openUrl",
        "versionCode", "versionName", "icon", "secCategory", "thirdCategory", "size", "sizeDesc",
        "downloads", "downloadDesc", "stars", "releaseDate", "memo", "downloadLink", "downloadParam",
        "adWapUrl", "adDeepLink", "clickWapUrl", "clickDeepLink", "privacyUrl", "permission"
    )

    /**
     * One String adapter serves all 23 string properties, and the "appId" argument only labels
     * lookup errors. A JSON null gives null, and a JSON number comes back in its string form, so
     * "versionCode": 12 reads as "12".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appId")

    /**
     * Boxed Int adapter used for packageType and size. Reading goes through JsonReader.nextInt, so
     * 3 and "3" both give 3, while 3.5 or a value beyond Int range makes it throw
     * JsonDataException.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "packageType")

    private val nullableDownloadParamAdapter: JsonAdapter<DownloadParam?> = moshi.adapter(DownloadParam::class.java, emptySet(), "downloadParam")

    /**
     * Types.newParameterizedType builds the List<Permission> type, so Moshi pairs its collection
     * adapter with Permission's element adapter.
     */
    private val nullableListOfPermissionAdapter: JsonAdapter<List<Permission>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Permission::class.java), emptySet(),
            "permission"
    )

    /**
     * Fixed label returned when the adapter is printed; it does not depend on any parsed data.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(MaterialAppInfo)"
    }

    /**
     * Reads exactly one JSON object. Keys absent from the input leave their property null, and an
     * empty object {} gives an instance with all 27 properties null. A repeated key keeps its last
     * value, because each match overwrites the local. A JSON null in place of the whole object
     * makes beginObject throw.
     */
    override fun fromJson(reader: JsonReader): MaterialAppInfo {
        var appId: String? = null
        var packageName: String? = null
        var appName: String? = null
        var description: String? = null
        var developerName: String? = null
        var packageType: Int? = null
        var openUrl: String? = null
        var versionCode: String? = null
        var versionName: String? = null
        var icon: String? = null
        var secCategory: String? = null
        var thirdCategory: String? = null
        var size: Int? = null
        var sizeDesc: String? = null
        var downloads: String? = null
        var downloadDesc: String? = null
        var stars: String? = null
        var releaseDate: String? = null
        var memo: String? = null
        var downloadLink: String? = null
        var downloadParam: DownloadParam? = null
        var adWapUrl: String? = null
        var adDeepLink: String? = null
        var clickWapUrl: String? = null
        var clickDeepLink: String? = null
        var privacyUrl: String? = null
        var permission: List<Permission>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key when it matches an entry of options and returns that
            // entry's index. Otherwise it returns -1 and leaves the key unread.
            when (reader.selectName(this.options)) {
                0 -> {
                    appId = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    packageName = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    appName = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    developerName = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    packageType = this.nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    openUrl = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    versionCode = this.nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    versionName = this.nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    icon = this.nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    secCategory = this.nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    thirdCategory = this.nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    size = this.nullableIntAdapter.fromJson(reader)
                }
                13 -> {
                    sizeDesc = this.nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    downloads = this.nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    downloadDesc = this.nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    stars = this.nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    releaseDate = this.nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    memo = this.nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    downloadLink = this.nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    // Delegates the whole nested object to the DownloadParam adapter, which
                    // consumes it fully before the loop reads the next key.
                    downloadParam = this.nullableDownloadParamAdapter.fromJson(reader)
                }
                21 -> {
                    adWapUrl = this.nullableStringAdapter.fromJson(reader)
                }
                22 -> {
                    adDeepLink = this.nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    clickWapUrl = this.nullableStringAdapter.fromJson(reader)
                }
                24 -> {
                    clickDeepLink = this.nullableStringAdapter.fromJson(reader)
                }
                25 -> {
                    privacyUrl = this.nullableStringAdapter.fromJson(reader)
                }
                26 -> {
                    // An empty array yields an empty list, not null. Only a missing key or a JSON
                    // null leaves permission null.
                    permission = this.nullableListOfPermissionAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key must be consumed as name then value, in that order, or the
                    // next selectName would meet the stray value. skipValue drops nested objects
                    // and arrays whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the reader sits after it, which a caller reading an enclosing array
        // or object depends on.
        reader.endObject()
        // Arguments are passed by position, so their order must match MaterialAppInfo's primary
        // constructor parameters exactly.
        return MaterialAppInfo(appId, packageName, appName, description, developerName, packageType, openUrl, versionCode, versionName, icon, secCategory, thirdCategory, size, sizeDesc, downloads, downloadDesc, stars, releaseDate, memo, downloadLink, downloadParam, adWapUrl, adDeepLink, clickWapUrl, clickDeepLink, privacyUrl, permission)
    }

    /**
     * Writes every property under the same key it is read from, in options order. A null instance
     * is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: MaterialAppInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // When a property is null, JsonWriter drops the pending name unless serializeNulls is
        // enabled. So "appId": null is only emitted with serializeNulls on; otherwise the key is
        // absent, and fromJson reads it back as null anyway.
        writer.name("appId")
        this.nullableStringAdapter.toJson(writer, value_.appId)
        writer.name("packageName")
        this.nullableStringAdapter.toJson(writer, value_.packageName)
        writer.name("appName")
        this.nullableStringAdapter.toJson(writer, value_.appName)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("developerName")
        this.nullableStringAdapter.toJson(writer, value_.developerName)
        writer.name("packageType")
        this.nullableIntAdapter.toJson(writer, value_.packageType)
        writer.name("openUrl")
        this.nullableStringAdapter.toJson(writer, value_.openUrl)
        writer.name("versionCode")
        this.nullableStringAdapter.toJson(writer, value_.versionCode)
        writer.name("versionName")
        this.nullableStringAdapter.toJson(writer, value_.versionName)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("secCategory")
        this.nullableStringAdapter.toJson(writer, value_.secCategory)
        writer.name("thirdCategory")
        this.nullableStringAdapter.toJson(writer, value_.thirdCategory)
        writer.name("size")
        this.nullableIntAdapter.toJson(writer, value_.size)
        writer.name("sizeDesc")
        this.nullableStringAdapter.toJson(writer, value_.sizeDesc)
        writer.name("downloads")
        this.nullableStringAdapter.toJson(writer, value_.downloads)
        writer.name("downloadDesc")
        this.nullableStringAdapter.toJson(writer, value_.downloadDesc)
        writer.name("stars")
        this.nullableStringAdapter.toJson(writer, value_.stars)
        writer.name("releaseDate")
        this.nullableStringAdapter.toJson(writer, value_.releaseDate)
        writer.name("memo")
        this.nullableStringAdapter.toJson(writer, value_.memo)
        writer.name("downloadLink")
        this.nullableStringAdapter.toJson(writer, value_.downloadLink)
        writer.name("downloadParam")
        this.nullableDownloadParamAdapter.toJson(writer, value_.downloadParam)
        writer.name("adWapUrl")
        this.nullableStringAdapter.toJson(writer, value_.adWapUrl)
        writer.name("adDeepLink")
        this.nullableStringAdapter.toJson(writer, value_.adDeepLink)
        writer.name("clickWapUrl")
        this.nullableStringAdapter.toJson(writer, value_.clickWapUrl)
        writer.name("clickDeepLink")
        this.nullableStringAdapter.toJson(writer, value_.clickDeepLink)
        writer.name("privacyUrl")
        this.nullableStringAdapter.toJson(writer, value_.privacyUrl)
        writer.name("permission")
        this.nullableListOfPermissionAdapter.toJson(writer, value_.permission)
        writer.endObject()
    }
}
